package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.driver.BDevice;
import javax.baja.job.BJob;

/**
 * To compile the device which implements ISpyderCompile
 * 
 */
public interface ICompiler
{
  /** 
   * To compile the device which implements ISpyderCompile
   * 
   * @param device BDevice object
   * @throws Exception for all possible errors
   */ 
  public void compile(BDevice device, int iFwModel, boolean forceCompile) throws Exception;
  
  /**
   * To cleanup the memory once every compilation steps are completed
   * This method will be called at the end of every compilation, 
   * immaterial of success/failure of compilation. This method will be 
   * called to clean up unwanted memory usage of the compilation
   * primarily. 
   */
  public void cleanup();
  
  /**
   * Set the network compiler for the compiler.
   * 
   * @param networkCompilation network compiler object
   */          
  public void setNetworkCompiler(INetworkCompilationInterface networkCompilation); 
  
  /**
   * Get the network compiler of the compiler.
   * 
   * @return networkCompilation network compiler object
   */        
  public INetworkCompilationInterface getNetworkCompiler();
  
  /**
   * Set the job to compiler
   * 
   * @param job the compilation job
   */
  public void setJob(BJob job);

  /**
   * Generates Network objects present in the control program
   * @param objDevice - The device implementing ISpyderDevice
   * @param iFwModel - FW model Id to be used for compilation
   */
  public void generateNetworkObjects(ISpyderDevice objDevice, int iFwModel ) throws Exception ;
  
  /**
   * Function to be called to initialize the Firmware model before starting compilation
   *   
   * @param arg fw_model_version
   * 
   */
  public void setFwModel(final int arg);
  ////////////////////////////////////////////////////////////////
  // Constants
  ////////////////////////////////////////////////////////////////
  
  int                           CONTROL_NV_RAM                                                        = 0;
  /**
   * These constants are binary store indexes, also used as bit positions in the binary-modified
   * bitset.
   */
  int                           ANALOG_INPUT_OFFSET                                                   = 1;
  int                           ANALOG_INPUT_MODE                                                     = 2;
  int                           ANALOG_OUTPUT_MODE                                                    = 3;
  int                           DAY_LIGHT_SAVING                                                      = 4;
  int                           SCHEDULE                                                              = 5;
  int                           HOLIDAY                                                               = 6;
  int                           HEART_BEAT                                                            = 7;
  int                           DEVICE_NAME                                                           = 8;
  int                           ALARM_DISABLE                                                         = 9;
  int                           NV_CONFIG                                                             = 10;
  int                           NV_PER_FIELD_CONFIG                                                   = 11;
  int                           CONTROL_LOOP                                                          = 12;
  int                           CONTROL_CONSTANT                                                      = 13;
  int                           ANALOG_INPUT_LINEAR_CONFIG                                            = 14;
  int                           ANALOG_INPUT_CONFIG                                                   = 15;
  int                           DIGITAL_INPUT_CONFIG                                                  = 16;
  int                           ANALOG_OUTPUT_CONFIG                                                  = 17;
  int                           DIGITAL_OUTPUT_CONFIG                                                 = 18;
  int                           FLOATING_MOTOR_CONFIG                                                 = 19;
  int                           UNIT_CONFIG                                                           = 20;
  int                           SCALAR_DATATYPE_CONFIG                                                = 21;
  int                           STRUCTURED_CONFIG                                                     = 22;
  int                           SCHEDULER_CONFIG                                                      = 23;
  int                           WALLMODULE_CONFIG                                                     = 24;
  int                           CONTROL_VARIABLE                                                      = 25;
  int                           PUBLIC_VARIABLE_GROUP_CONFIG                                          = 26;
  int                           PUBLIC_VARIABLE_SEND_CONFIG                                           = 27;

  int                           WM_BUS_DEVICE_ADDRESS                                                 = 28;
  int                           WM_FAIL_DETECT_CONFIG                                                 = 29;
  int                           ALARM_TYPE_CONFIG                                                     = 30;
  int                           PROXY_FILE                                                            = 31;
  /**
   * 32 is shared across store layouts, while 33 and 34 each have two names, the LON entries and
   * the SV entries. Code that reads either pair gets the same store index.
   */
  int                           APP_GUID                                              = 32;
  int                           LON_SI_DATA                                                           = 33;
  int                           LON_APP_INIT_DATA                                                     = 34;
  int                           SV_CONFIG                                                = 33;
  int                           SV_MAP_ENTRY_CONFIG                                      = 34;
  
  int                           BACNET_BINDINGS                                                       = 35;
  
  int							BOAC_CONFIG															= 36;	

  /**
   * One more than the highest index (36), so it can serve as an array size for the stores.
   */
  int                           MAX_NUM_OF_STORES                                                     = 37;
  

}
