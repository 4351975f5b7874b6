package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.baja.batchJob.BValueList;
import javax.baja.driver.BDevice;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * XL10 Job class used to perform Application Compilation
 */
public class BCompilation extends BComponent implements ICompiler
{
  public static final Type TYPE;

  // pre Compile PVID map
  public XElem xmlPvidTempMap;
  // pre Compile FB Block map
  public XElem xmlFBTempMap;
  // pre Compile Block I/O map
  public XElem xmlBlockTempMap;
  // IO Block list
  public XElem xmlIOBlocks;
  // MR-Function Blocks Binding List
  public XElem xmlFBBindingsRoot;
  // Slate Module XML file
  public XElem xmlSlateModuleListDoc;
  // Mapping : collection of Blocks with unique MR number
  public Hashtable FBBindingTable;
  public boolean SlateCompilerErrors;
  public boolean SlateCompilerWarnings;
  // old Session blob list
  public BValueList oldBlobList;
  private BJob job;

  // Station & Device Name strings for the Slate Build System
  public String sStationName;
  public String sDeviceName;

  // Slate, Network, and Wiresheet data compilation variables
  public ISpyderDevice objDevice;
  public Context tx;
  private String compLinkedToOverrideSlotPath;
  private Array arrCompLinedToLEDSlot;
  private Array arrCompLinedToWM;
  public BIApplication objApplication;
  public String strApplicationUUID;
  public INetworkCompilationInterface objNetworkCompiler;
  public Map mapSourceSlots;
  private int iFwModel;

  ///////////////////////////////////////////////
  // Function: LoadSlateModuleList()
  ///////////////////////////////////////////////////////////////////////////////
  // Description: Opens and initializes the Slate Module XML file
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  ///////////////////////////////////////////////////////////////////////////////
  public void LoadSlateModuleList()
  {
    // init anchor to non-existent slate module list file
    xmlSlateModuleListDoc = null;

    // dim a string to hold the slate module list
    String sModuleFile;

    // All per-device files live under <baja home>/stations/<station>/<device>/. If sStationName or
    // sDeviceName is null, the literal text "null" becomes part of the path.
    sModuleFile = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "modules.xml";

    try  { //try & call
      // Any read or parse failure leaves the module list null; callers must treat null as meaning
      // there is no module list.
      xmlSlateModuleListDoc = XParser.make( new File(sModuleFile) ).parse();
    }
    catch( Exception exc ) {
      xmlSlateModuleListDoc = null;
    }
  }

  /////////////////////////////////////////
  // Function: LoadSlateBindingMap()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Opens and initializes the Slate Binding XML file
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  public void LoadSlateBindingMap(  )
  {
    xmlFBBindingsRoot = null;
    // FBBindingTable must already exist, or this line throws before the try block. The table is
    // cleared first so that a failed parse leaves it holding only what was read before the
    // failure.
    FBBindingTable.clear();  // clear hash table before filling

    String sBindingFile = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "modulebindings.xml";
    String sBlockUUID;
    String sBlockMRNBR;

    try  { //try & call
      xmlFBBindingsRoot = XParser.make( new File(sBindingFile) ).parse();

      // XML load critical failure leaves the table empty
      if( xmlFBBindingsRoot != null  )
      {
        // Each child element of the root is expected to hold "blockUUID" and "resourceid"
        // elements. If one is missing, the exception ends the whole load, and the entries added
        // before it stay in the table.
        for( int i=0; i < xmlFBBindingsRoot.elems().length; i++)
        {
          // get the UUID and MR number for FB binding
          sBlockUUID =  xmlFBBindingsRoot.elem(i).elem("blockUUID").text().string();
          sBlockMRNBR = xmlFBBindingsRoot.elem(i).elem("resourceid").text().string();

          // make sure there is not an conflicting entry and MR is not blank before we add
          if( ( FBBindingTable.get(sBlockUUID) == null ) && ( sBlockMRNBR.length() > 0 ) )
          {
            // got a fresh hash table entry so put it in the collection
            FBBindingTable.put(sBlockUUID,sBlockMRNBR);
          }
        }
        // end of for loop
      }
    } // End of TRY
    catch( Exception exc )
    {
      // A missing or unreadable binding file is not an error: the root is nulled and the table
      // keeps whatever was read before the failure.
      xmlFBBindingsRoot = null;
    }
    // End of CATCH
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: GetBindingMRfromBlockUUID(String)
  /////////////////////////////////////////////////////////////////////////////
  // Description: Returns MR number for Module
  //
  // Inputs:
  // String Module UUID
  //
  // Outputs:
  // String Module MR number if valid entry, else ""
  //
  /////////////////////////////////////////////////////////////////////////////
  public String GetBindingMRfromBlockUUID(String sBlockUUID)
  {
    // Returns "" rather than null for an unknown UUID, so callers can test length instead of null.
    // For example, a UUID never read from modulebindings.xml gives "".
    if( FBBindingTable.get(sBlockUUID) != null)
    {
      return FBBindingTable.get(sBlockUUID).toString();
    }
    else
    {
      return "";
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempPvidMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store FBE & to PVID mapping to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempPvidMapXML()
  {
    String sSlateXmlPvidMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompilePvidMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlPvidTempMap == null )
    {
      // Nothing is written when the map was never built, so any file left by an earlier compile
      // stays in place.
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlPvidMap ) );

      // Write the Pinlist xml Doc to File
      xmlPvidTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc ){
      // Write failures are only logged to the compile log and never abort the compile.
      DebugOut( exc.toString( ));
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempBlockIOMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store Block IO to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempBlockIOMapXML()
  {
    String sSlateXmlBlockMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileBlockIOMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlBlockTempMap == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlBlockMap ) );

      // Write the Block IO xml Doc to File
      xmlBlockTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateIOBlockListXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store I/O Blocks to a file
  //              for the Slate build logic to use for installation
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateIOBlockListXML()
  {
    String sSlateIOBlockList = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileIOBlockList.xml";

    // Sanity Check for Root Node Existance
    if( xmlIOBlocks == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateIOBlockList ) );

      // Write the I/O Block list xml Doc to File
      xmlIOBlocks.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempFBEMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store FBE to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempFBEMapXML()
  {
    String sSlateXmlFBMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileFBEMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlFBTempMap == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlFBMap ) );

      // Write the FB map xml Doc to File
      xmlFBTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: DebugOut(String)
  /////////////////////////////////////////////////////////////////////////////
  // Description: Run time debug logs the string to file
  //
  // Inputs:
  // String
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void DebugOut(String logString)
  {
   try
    {
      // string to hold file name and path
      String BTCompileLog = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlateCompile.txt";

      // Opens in append mode so that each call adds one line. DebugClear truncates the same file
      // at the start of a compile.
      FileWriter     logFile     = new FileWriter(BTCompileLog, true);
      BufferedWriter logOutput   = new BufferedWriter(logFile);

      logOutput.write(logString);
      logOutput.newLine();

      logOutput.close();
    }
    catch(Exception e)
    {
      // Logging must never throw into the compile, so failures go only to standard error.
      System.err.println("Error: " + e.getMessage());
    }
  }

  private final void DebugClear()
  {
    // clear the compiler log file
    try
    {
      // string to hold file name and path
      String BTCompileLog = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlateCompile.txt";

      // Append is false, so the log is truncated. It is left holding a single empty line.
      FileWriter logFile = new FileWriter(BTCompileLog, false);
      BufferedWriter logOutput = new BufferedWriter(logFile);

      logOutput.write("");
      logOutput.newLine();

      logOutput.close();
    }
    catch(Exception e)
    {
      System.err.println("Error: " + e.getMessage());
    }
  }

  public void setNetworkCompiler(INetworkCompilationInterface objNetworkCompiler){
    this.objNetworkCompiler = objNetworkCompiler;
  }

  public INetworkCompilationInterface getNetworkCompiler(){
    return objNetworkCompiler;
  }

  // Method for updating the array of components which are linked to LED slot
  private final void updateComponentsLinkedToLEDSlot (BComponent linkedComponent){

    if (linkedComponent instanceof BOutputPoint){

      int componentOrd = ((BOutputPoint)linkedComponent).getInternalTypeOfObject().getOrdinal();

      // Only output points whose internal type ordinal is 52 or 53 are counted as linked to the
      // wall module LED slot; any other output type is ignored.
      if (componentOrd == 52 || componentOrd == 53){

        arrCompLinedToLEDSlot.add(linkedComponent);

      }
    }
  }

  // Records the source of a link whose target is a wall module block
  private final void udpateWMLinkedCompArray (BComponent source, BComponent target){
        if(target.getType().getTypeName().equals(BWallModule.TYPE.getTypeName())) {
            arrCompLinedToWM.add(source.getSlotPathOrd());
        }
  }

  // Collects the source slots of all valid links into the blocks of the control program
  private final void fillUsedSlotList(ISpyderDevice objISpyderDevice) {
    // The map and both arrays are rebuilt on each call, so results from an earlier device do not
    // carry over.
    mapSourceSlots = new HashMap();
    BApplicationManager appMan = new BApplicationManager();
    // Assumes the device has a "ControlProgram" child that is a BApplicationLogic. If it is
    // missing or of another type, the call fails with a NullPointerException or a
    // ClassCastException before any link is read.
    BComponent[] controlBlks = ((BApplicationLogic)((BComponent)objISpyderDevice).get("ControlProgram")).getListOfBlocksInLogic();
    arrCompLinedToLEDSlot = new Array(BComponent.class);
    arrCompLinedToWM = new Array(BOrd.class);
    for (int i = 0 ; i < controlBlks.length ; i++) {
      BComponent ltoC = controlBlks[i];
      Slot[] inputSlots = ltoC.getSlotsArray();
      for (int j = 0 ; j < inputSlots.length ; j++) {
        BLink[] blinks = ltoC.getLinks(inputSlots[j]);
        for(int k = 0 ; k < blinks.length ; k++) {
          BComponent sourceComponent = null;
          String sourceSlotName = null;
          Slot sSlot = null;
          boolean ioBlockFlag = false;
          try {
            sourceComponent = appMan.getActualSourceComponent(blinks[k],
                ltoC,
                inputSlots[j].getName());

            // links whose target is an invalid IO point are skipped
            BComponent targetComponent =  appMan.getActualTargetComponent(blinks[k].getKnob(),ltoC) ;
            if(targetComponent instanceof BIOPointInterface)
            {
              if (((BIOPointInterface)targetComponent).isPointInvalid())
                ioBlockFlag = true;
            }

            if (sourceComponent != null) {
              sourceSlotName = appMan.getActualSourceSlotName(blinks[k],
                  ltoC,
                  inputSlots[j].getName());
            }

            if (sourceSlotName != null) {
              sSlot = sourceComponent.getSlot(sourceSlotName);
            }
          }
          catch (Exception ex) {
            BUtilityClass.LOG.trace("BCompilation: Unresolved Exception is thrown as the link is not valid.");
          }

          // A link is recorded only when its source slot resolved and its target is not an invalid
          // IO point. Links that threw while resolving leave sSlot null and are dropped here
          // instead of failing the compile.
          if(sSlot != null && ioBlockFlag==false) {
            // The key is the source slot path ord, a dot, and the slot name. Two links from the
            // same source slot produce the same key, so the later put replaces the earlier entry.
            mapSourceSlots.put(String.valueOf(sourceComponent.getSlotPathOrd()) + '.' + sourceSlotName, sSlot);

            // Updates comp list for LED slot
            if (sourceComponent.getType().getTypeName().equalsIgnoreCase(BWallModule.TYPE.getTypeName())&& sourceSlotName.equalsIgnoreCase("LED")) {
              updateComponentsLinkedToLEDSlot (ltoC);
            }

            // Remember the first block whose override slot is linked to an IO
            if (compLinkedToOverrideSlotPath == null) {
              compLinkedToOverrideSlotPath = BUtilityClass.isOverrideSlotLinkedToIO(sourceComponent,
                  inputSlots[j].getName(),
                  ltoC);
            }
            udpateWMLinkedCompArray(sourceComponent, ltoC);
          }
        }
      }
    }
  }

  public void generateNetworkObjects(ISpyderDevice objISpyderDevice, int model) throws Exception{

    // The device is set before initialize runs.
    objDevice = objISpyderDevice;
    initialize();
    objNetworkCompiler.generateNetworkObjects(this,model);

  }

  /*****************************************************************
   *  Compile Method - Main Execution
   *****************************************************************/
  public void compile(BDevice objBDevice, int FWModel, boolean bLinkTableCompile) throws Exception
  {
    boolean bCompile = true;

    // Without a station name none of the per-device file paths can be built, so compile returns
    // quietly without reporting failure.
    if (sStationName == null) return;

    try{
      DebugClear();
      DebugOut("");
      DebugOut("Compiling with Slate AX Tool Version "+ NiagaraVersionHelper.getToolVersion());
      DebugOut("");


      DebugOut("Starting Slate Device Compiling...");

      DebugOut("");
      InitSlateCompileVars();

      objDevice = (ISpyderDevice)objBDevice;

      this.iFwModel = FWModel;

      // The non-short-circuit & makes every stage run even after an earlier one fails, so the log
      // lists every failing stage. Once false, bCompile stays false.
      bCompile = bCompile & initialize();

      // Requires setNetworkCompiler to have been called; otherwise this line throws and the catch
      // below reports it as a compile failure.
      objNetworkCompiler.preCompile(this);

      strApplicationUUID = objDevice.getAppUUID();

      /*****************************************************************
       *  Compiled FBE
       *****************************************************************/
      DebugOut("Compile Modulating Inputs...");
      setJobStatusText("Compiling Modulating Inputs...");

      bCompile = (bCompile & compileModulatingInputs());


      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Modulating Inputs");
      }

      DebugOut("");

      // Compile Binary Inputs ( Binary input blocks )
      DebugOut("Compile Binary Inputs...");
      setJobStatusText("Compiling Binary Inputs...");
      bCompile = (bCompile & compileBinaryInputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Binary Inputs");
      }

      DebugOut("");

      // Compile Modulating Network Inputs ( Network Variable Inputs )
      DebugOut("Compile Network Inputs...");
      setJobStatusText("Compiling Network Inputs...");

      bCompile = (bCompile & objNetworkCompiler.compileNetworkInputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Inputs");
      }

      DebugOut("");
      // Compile the Wiresheet Logic ( control functions )
      DebugOut("Compile Function Blocks...");
      setJobStatusText("Compiling Function Blocks...");
      bCompile = (bCompile & compileFunctionBlocks());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Function Blocks");
      }

      DebugOut("");
      // Compile  Network Outputs ( Network Variable Outputs )
      DebugOut("Compile Network Outputs...");
      setJobStatusText("Compiling Network Outputs...");

      bCompile = (bCompile & objNetworkCompiler.compileNetworkOutputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Outputs");
      }

      DebugOut("");

      // Compile Binary Outputs ( Binary I/O Variables )
      DebugOut("Compile Binary Outputs...");
      setJobStatusText("Compiling Binary Outputs...");
      bCompile = (bCompile & compileBinaryOutputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Binary Outputs");
      }


      DebugOut("");
      // Compile Modulating Outputs
      DebugOut("Compile Modulating Outputs...");
      setJobStatusText("Compiling Modulating Outputs...");
      bCompile = (bCompile & compileModulatingOutputs());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Modulating Outputs");
      }


      DebugOut("");
      // Compile Analog Outputs
      DebugOut("Compile Analog Outputs...");
      setJobStatusText("Compiling Analog Outputs...");
      bCompile = (bCompile & compileAnalogOutputMode());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Analog Outputs");
      }

      // incrementing progress bar
      setJobProgress(40);

      DebugOut("");
      DebugOut("Compile Control Variables Store...");
      setJobStatusText("Compiling Control Variables..");
      bCompile = (bCompile & compileControlVariablesStore());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Control Variables");
      }


      // incrementing progress bar
      setJobProgress(45);

      // The previous compiled data is captured before the network post-compile, while it still
      // holds the old session's blobs.
      oldBlobList = objDevice.getSpyderDataManager().getCompiledData();

      // Compiling Network the Object
      DebugOut("");
      DebugOut("Compile Network Objects...");
      setJobStatusText("Compiling Network Objects..");
      try {
        bCompile = (bCompile & objNetworkCompiler.postCompile(tx));
      }
      catch (Exception ex) {
        // A message containing "row1000" is taken to mean the network object limit was exceeded,
        // so the log shows the more specific text. Either way the exception is rethrown.
        if (ex.getMessage() != null && ex.getMessage().indexOf("row1000")!=-1)
             DebugOut("Internal Wiresheet Error: Too many Network Objects - more than 1000.");
       else  DebugOut("Internal Wiresheet Error: Network Objects");
        throw new Exception(ex);
      }
      if (bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Objects");
      }

      // Assumes tx is a Transaction; the model is recorded and the transaction committed even if
      // bCompile is false. Only Slate compiler errors fail the job below.
      objDevice.setCompiledFwModel(FWModel);
      ((Transaction)tx).commit();

      DebugOut("");

      // CALL THE Slate Compiler

      CompileSlate();

      // Look for Slate Compiler Errors / Warnings
      if(SlateCompilerErrors )
      {
        DebugOut( "Compile Slate Completed with Errors." );
        DebugErrorOut( "Compile Slate Completed with Errors." );

        // delete the old build file
        DeleteBuildFile();
        // The job is marked failed before the exception is thrown, and the catch below rewraps it
        // with the module name.
        job.setJobState(BJobState.failed);
        throw new LocalizableRuntimeException("honeywellSLATEtool",
            BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
      }
      else if( SlateCompilerWarnings )
      {
        DebugOut( "Compile Slate Completed with Warnings." );
        DebugErrorOut( "Compile Slate Completed with Warnings." );
        setJobStatusText("Build System Completed with Warnings");
      }
      else
      {
        // Normal build, output the build complete for the state, but no errors or warnings
        DebugOut( "Compile Slate Complete." );
        DebugErrorOut( "Compile Slate Complete." );
        setJobStatusText("Build System Completed Successfully");
      }

    }catch(Exception ex){
      BUtilityClass.LOG.trace("BCompilation - Failed", ex);
      // Every failure, including the Slate error above, is rethrown as a
      // LocalizableRuntimeException carrying only the message. The original is kept only in the
      // trace log.
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),ex.getMessage());
    }
    finally
    {
      // Runs on success and on failure alike.
      cleanup();
    }
  }

 /**
 * Get the ControlProgram component
 * Returns ControlProgram as BIApplication, if no control program is found, null is returned
 */
  public BIApplication getControlProgramObject() throws LocalizableRuntimeException
  {

    BValue obj = ((BComponent)objDevice).get("ControlProgram");

    if(obj!=null){
      // The control program must implement both BIApplication and BIMacro; anything else is an
      // error rather than a null result.
      if (obj instanceof BIApplication && obj instanceof BIMacro) {
        // A ControlProgram child on this compilation component takes priority over the device's
        // own.
        if(this.get("ControlProgram")!=null){
          objApplication = (BIApplication)this.get("ControlProgram");
        }else{
          objApplication = (BIApplication)obj;
       }
        return objApplication;
      } else {
          throw new LocalizableRuntimeException(BCompilation.TYPE.getModule().getModuleName(),"BIApplication or BIMacro Interface not implemented by Application class");
      }
    }else{
        // A device without a ControlProgram gives null, not an exception.
        return null;
    }

  }

 /**
 * Get the ISpyderDevice object
 */
  public BDevice getDeviceObject() throws Exception
  {

    if(objDevice!=null){
        return (BDevice)objDevice;
    }else{
        // Thrown when neither compile nor generateNetworkObjects has set the device yet.
        throw new Exception("Device object is null:");
    }
  }

}
