package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

/**
 * A network compiler must have, initialize, generateConfigBinaries,generateParamBinaries
 * and a freeResources method for final clean up if any.
 * 
 * The concrete objects are responsible for their components.
 *
 */
public interface INetworkCompilationInterface
{
    ////////////////////////////////////////////////////////////////
    // Setup
    ////////////////////////////////////////////////////////////////
    
    /**
     * Call to perform network compilation pre compile functionality
     * 
     * @param compiler BCompilation object
     * @return true (Add code for implementing the functionality on overriding the method)
     */
    public boolean preCompile(BCompilation compiler);
    
    /**
     * Call to perform network compilation post compile functionality
     * 
     * @param cx Context to access TableManager
     * @return true (Add code for implementing the functionality on overriding the method)
     */
    public boolean postCompile(Context cx);
    
    /**
     * Call to compile network Block Inputs
     * 
     * @return true (Add code for implementing the functionality on overriding the method)
     */
    public boolean compileNetworkInputs();

    /**
     * Call to compile network Block Outputs
     * 
     * @return true (Add code for implementing the functionality on overriding the method)
     */
    public boolean compileNetworkOutputs();

    /**
     * A method to allow implementors of this interface the ability
     * to perform cleanup and release open files or streams or any 
     * other open resources
     */
    public void freeResources();
        
    /**
     * Initialize network compilation steps
     * 
     * @return true (Add code for implementing the functionality on overriding the method)
     * @throws Exception for all possible errors
     */
    public boolean initialize() throws Exception;
    
    /**
     * Call to compile network Block Inputs to support Option Disjunction (OD)
     * 
     * @param compiler BCompilation object
     */
    public void compileNetworkInputsForOD(BCompilation compiler);
    
    /**
     * Call to compile network Block Outputs to support Option Disjunction (OD)
     */
    public void compileNetworkOutputsForOD();
    
    /**
     * Compile the output and input for priority override block.
     * 
     * @return true  if compilation successful.
     */
    public boolean compilePriorityOverrideBlock(BComponent netObject,boolean isDisabled);
    
    /**
     * Write to ASCII file
     */
    public void writeToDebugFile();
    
    /** 
     * call for configuration binary generation 
     * 
     * @param device ISpyderCompile object
     * @param configData BValueList object
     * @param forceCompile boolean
     */
    public void generateConfigBinaries(ISpyderCompile device, BValueList configData, 
                                       boolean forceCompile);
    
    /** 
     * call for parameter binary generation 
     * 
     * @param device ISpyderCompile object
     * @param configData BValueList object
     * @param forceCompile boolean
     */
    public void generateParamBinaries(ISpyderCompile device, BValueList configData, 
                                      boolean forceCompile);

    /** 
     * call to generate net objects 
     * 
     * @param compiler BCompilation object
     * @param fw_model_version ModelID of the fw to be compiled for
     * @return boolean returns false if there is some exception
     */
    public boolean generateNetworkObjects(BCompilation compiler, int fw_model_version);
    
    /**
     * Get the GUID byte array of the given string
     * @param device
     * @param guidString - String which holds the GUID
     * @return - byte array for the given GUID string
     */
    public byte[] getGUIDByteArray(ISpyderCompile device, String guidString);
    
    /**
     * Set main compiler for network compiler
     * @param compiler
     */ 
    public void setMainCompiler(ICompiler compiler);
}
