package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base contract for modulating outputs; the analog and floating variants extend it.
 */
public interface BIModulatingOutput extends BIPhysicalPointInterface {

  /////////////////////////////////////////////////////////////
  // A class must implement this interface if it can have
  // an Analog Output enumerated user-type.
  /////////////////////////////////////////////////////////////
  
  ///////////////////////////////////////////////////////////////
  // Class Type
  ///////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BIModulatingOutput.class);
      
  /**
   * Get the DynamicField Names based on the given Output Type
   * @param outputType
   */
  public String[] getDynamicFieldNames(String outputType);
  
  
  /**
   * get the DefaultOutputType based on the Controller Type
   * @param modelInfo
   * @param addrLabel
   */
  public String getDefaultOutputType(IOModelInfo modelInfo, String addrLabel);

  
  /**
   * get the DefaultOutputTypefor the IOType
   * @param modelInfo
   */
  public String getDefaultOutputType(IOModelInfo modelInfo);
  
  
  /**
   * Get the DefaultOutputType based on the Controller Type and AOIndex
   * @param modelInfo
   * @param port
   */
  public String getDefaultOutputType(IOModelInfo modelInfo, int port);
  
  /**
   * Get the Final Output Type
   */
  public String getOutputType(IOModelInfo modelInfo, int port);
  
  /**
   * Adds the analog output unit details.
   */
  void addAnalogOutputUnitDetails();
  
  /**
   * Removes the analog output unit details.
   */
  void removeAnalogOutputUnitDetails();

}
