package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

// Builds the Slate XML documents, runs the external compiler tools and registers BACnet objects.
public class BCompilation extends BComponent implements ICompiler {

    // Class Data Variables
//////////////////////////////////////////////////////////////////////////////////////////
    public XElem xmlPvidTempMap;
    public XElem xmlFBTempMap;
    public XElem xmlBlockTempMap;
    public XElem xmlIOBlocks;
    public XElem xmlPvidMap;
    public XElem xmlFBMap;
    public XElem xmlSlateModuleTypesDoc;
    public Hashtable SlateModuleTypes;
    public Hashtable SlateBACNETObjectNames;
    public Map SlateBACNETTable;
    public ArrayList SlateBACNETData;
    public int SlatePVIDCounter;
    public int SlateMRCounter;
    public int SlateFBCounter;
    public int SlatePVIDStoreTableCounter;
    public int SlateConstantTableCounter;
    public int SlateMRTableCounter;
    public int SlateNVRAMTableCounter;
    public int SlateBACNETObjectCounter;
    public int SlateAutoBACNETObjectCounter;
    public int SlateTotalSections;
    public int SlateTotalRegisters;
    public boolean SlateCompiled;
    public boolean SlateCompilerErrors;
    public boolean SlateCompilerWarnings;
    public String sStationName;
    public String sDeviceName;
    public int[][] arrPVIDMatrix;
    public ISpyderDevice objDevice;
    public BIApplication objApplication;
    public int nNumOfStageDriverAddBlocks;

    /**
     * One BACnet object entry; its position in SlateBACNETData is the index stored in the table
     * and name map.
     */
    public class BACNETObjectData {
        public int iObjectNumber;
        public String sObjectName;
        public String sObjectDesc;
        public int iObjectType;
        public int iObjectUnits;
        public String sModReg;
        public int iModReg;
        public float fRelinquishValue;
        public int iPriorityValue;

        BACNETObjectData(int iObjectNumber, String sObjectName, String sObjectDesc, int iObjectType, String sModReg, int iObjectUnits) {
            this.iObjectNumber = iObjectNumber;
            this.sObjectName = sObjectName;
            this.sObjectDesc = sObjectDesc;
            this.iObjectType = iObjectType;
            this.sModReg = sModReg;
            this.iObjectUnits = iObjectUnits;
            this.iModReg = 0;
            this.fRelinquishValue = 0.0F;
            // Defaults are priority 12 and relinquish 0.0; SlateAddBACNETObject overwrites both
            // right after construction.
            this.iPriorityValue = 12;
        }
    }

    // Public Member Functions
//////////////////////////////////////////////////////////////////////////////////////////
    public void AddSlateIOBlock(String slatePvidNameTagBinding, String modbusRegisterTagBinding) {
        XElem newDeviceElem = new XElem();
        newDeviceElem.setName("block");

        XElem objItem1Elem = new XElem();
        objItem1Elem.setName("blockname");
        objItem1Elem.addText(slatePvidNameTagBinding);

        XElem objItem2Elem = new XElem();
        objItem2Elem.setName("blockwires");
        objItem2Elem.addText(modbusRegisterTagBinding);

        newDeviceElem.addContent(objItem1Elem);
        newDeviceElem.addContent(objItem2Elem);
        this.xmlIOBlocks.addContent(newDeviceElem);
    }

    public void AddSlatePoint(String slatePvidNameTagBinding, String tagBinding, String pvid, String units, String Description) {
        XElem newDeviceElem = new XElem();
        newDeviceElem.setName("block");
        XElem objItem1Elem = new XElem();
        objItem1Elem.setName("blockname");
        objItem1Elem.addText(slatePvidNameTagBinding);
        XElem objItem2Elem = new XElem();
        objItem2Elem.setName("blocktype");
        objItem2Elem.addText(tagBinding);
        XElem objItem3Elem = new XElem();
        objItem3Elem.setName("blockunits");
        objItem3Elem.addText(units);
        XElem objItem4Elem = new XElem();
        objItem4Elem.setName("blockUUID");
        objItem4Elem.addText(pvid);
        newDeviceElem.addContent(objItem1Elem);
        newDeviceElem.addContent(objItem2Elem);
        newDeviceElem.addContent(objItem3Elem);
        newDeviceElem.addContent(objItem4Elem);
        int iObjectNumber;
        // Only network points carry a description element; the Description argument is unused for
        // other types.
        if(tagBinding.equals("Network Input") || tagBinding.equals("Network Output") || tagBinding.equals("Network Setpoint")) {
            XElem objItem5Elem = new XElem();
            objItem5Elem.setName("blockdescription");
            objItem5Elem.addText(Description);
            newDeviceElem.addContent(objItem5Elem);
        }
        if(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding) != null) {
            // The name map stores the index into SlateBACNETData as a string, so it is parsed back
            // to an int; the entry must have been added by SlateAddBACNETObject, which pairs each
            // name with its list position.
            iObjectNumber = Integer.parseInt(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding).toString());
            int iBacNetType = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).iObjectType;
            XElem objItem6Elem = new XElem();
            objItem6Elem.setName("blockBACnetType");
            objItem6Elem.addText(Integer.toString(iBacNetType));
            newDeviceElem.addContent(objItem6Elem);
        }
        // Output points always get relinquish and priority elements, falling back to 0.0 and 12
        // when no BACnet object is registered for the block name.
        if(tagBinding.equals("Modulating Output") || tagBinding.equals("Binary Output")) {
            float fRelinquishValue = 0.0F;
            int iPriorityValue = 12;
            if(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding) != null) {
                iObjectNumber = Integer.parseInt(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding).toString());
                fRelinquishValue = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).fRelinquishValue;
                iPriorityValue = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).iPriorityValue;
            }

            XElem objItem7Elem = new XElem();
            objItem7Elem.setName("blockrelinquish");
            objItem7Elem.addText(Float.toString(fRelinquishValue));
            newDeviceElem.addContent(objItem7Elem);
            XElem objItem8Elem = new XElem();
            objItem8Elem.setName("blockpriority");
            objItem8Elem.addText(Integer.toString(iPriorityValue));
            newDeviceElem.addContent(objItem8Elem);
        }

        this.xmlBlockTempMap.addContent(newDeviceElem);
    }

    /**
     * The slate_pvid element starts at 0 here; the cxProgram argument is not written to the
     * document.
     */
    public void AddSlatePVIDTemp(int autoPvid, String dataType, String subtype, String pointName, float dataValue, String cxProgram) {
        XElem pvidElem = new XElem();
        pvidElem.setName("pvid");
        XElem autoPvidElem = new XElem();
        autoPvidElem.setName("auto_pvid");
        autoPvidElem.addText(Integer.toString(autoPvid));
        XElem pvidTempElem = new XElem();
        pvidTempElem.setName("slate_pvid");
        pvidTempElem.addText(Integer.toString(0));
        XElem pvidNameElem = new XElem();
        pvidNameElem.setName("name");
        pvidNameElem.addText(pointName);
        XElem pvidSubTypeElem = new XElem();
        pvidSubTypeElem.setName("subtype");
        pvidSubTypeElem.addText(subtype);
        XElem pvidObjTypeElem = new XElem();
        pvidObjTypeElem.setName("datatype");
        pvidObjTypeElem.addText(dataType);
        XElem pvidDataElem = new XElem();
        pvidDataElem.setName("datavalue");
        pvidDataElem.addText(Float.toString(dataValue));
        pvidElem.addContent(autoPvidElem);
        pvidElem.addContent(pvidTempElem);
        pvidElem.addContent(pvidNameElem);
        pvidElem.addContent(pvidSubTypeElem);
        pvidElem.addContent(pvidObjTypeElem);
        pvidElem.addContent(pvidDataElem);
        this.xmlPvidTempMap.addContent(pvidElem);
    }

    /**
     * Every PVID goes into both the temporary map and the main map, so each call adds one entry to
     * each document.
     */
    public void AddSlatePVID(int pvid, String type, String subtype, String name, float data, String modbusRegister) {
        this.AddSlatePVIDTemp(pvid, type, subtype, name, data, modbusRegister);
        XElem pvidElem = new XElem();
        pvidElem.setName("pvid");
        XElem spyderPvidElem = new XElem();
        spyderPvidElem.setName("spyder_pvid");
        spyderPvidElem.addText(Integer.toString(pvid));
        XElem slatePvidElem = new XElem();
        slatePvidElem.setName("Slate_pvid");
        slatePvidElem.addText(Integer.toString(0));
        XElem slateSrcPvidElem = new XElem();
        slateSrcPvidElem.setName("Slate_src_pvid");
        slateSrcPvidElem.addText(Integer.toString(0));
        XElem pvidTypeElem = new XElem();
        pvidTypeElem.setName("type");
        pvidTypeElem.addText(type);
        XElem pvidSubTypeElem = new XElem();
        pvidSubTypeElem.setName("subtype");
        pvidSubTypeElem.addText(subtype);
        XElem pvidNameElem = new XElem();
        pvidNameElem.setName("name");
        pvidNameElem.addText(name);
        XElem pvidDataElem = new XElem();
        pvidDataElem.setName("data");
        pvidDataElem.addText(Float.toString(data));
        XElem pvidTableIndexElem = new XElem();
        pvidTableIndexElem.setName("tableindex");
        // Table and NVRAM indexes start at -1 in the main map.
        pvidTableIndexElem.addText("-1");
        XElem pvidNVRAMIndexElem = new XElem();
        pvidNVRAMIndexElem.setName("nvramindex");
        pvidNVRAMIndexElem.addText("-1");
        XElem pvidMRElem = new XElem();
        pvidMRElem.setName("modregister");
        pvidMRElem.addText(modbusRegister);
        pvidElem.addContent(spyderPvidElem);
        pvidElem.addContent(slatePvidElem);
        pvidElem.addContent(slateSrcPvidElem);
        pvidElem.addContent(pvidTypeElem);
        pvidElem.addContent(pvidSubTypeElem);
        pvidElem.addContent(pvidNameElem);
        pvidElem.addContent(pvidDataElem);
        pvidElem.addContent(pvidTableIndexElem);
        pvidElem.addContent(pvidNVRAMIndexElem);
        pvidElem.addContent(pvidMRElem);
        this.xmlPvidMap.addContent(pvidElem);
    }


    /**
     * The index selects a row of arrPVIDMatrix that must hold at least 13 columns: column 0 is the
     * enum type, 1 to 9 the parameters and 10 to 12 the config values.
     */
    public void AddSlateFunctionBlockTemp(int index, String sheetName, String blockName, String strSlateFunctionBlockType) {
        XElem fbElem = new XElem();
        fbElem.setName("functionblock");
        XElem fbIndexElem = new XElem();
        fbIndexElem.setName("blocknumber");
        fbIndexElem.addText(Integer.toString(index));
        XElem fbSheetElem = new XElem();
        fbSheetElem.setName("blockname");
        // The temporary map joins sheet and block with a colon, for example "Sheet1" and "Add3"
        // become "Sheet1:Add3", while the main map keeps them as separate elements.
        fbSheetElem.addText(sheetName + ':' + blockName);
        XElem fbTypeElem = new XElem();
        fbTypeElem.setName("blocktype");
        fbTypeElem.addText(strSlateFunctionBlockType);
        XElem fbEnumElem = new XElem();
        fbEnumElem.setName("blockenumtype");
        fbEnumElem.addText(Integer.toString(this.arrPVIDMatrix[index][0]));
        XElem fbPVID1Elem = new XElem();
        fbPVID1Elem.setName("blockparam1");
        fbPVID1Elem.addText(Integer.toString(this.arrPVIDMatrix[index][1]));
        XElem fbPVID2Elem = new XElem();
        fbPVID2Elem.setName("blockparam2");
        fbPVID2Elem.addText(Integer.toString(this.arrPVIDMatrix[index][2]));
        XElem fbPVID3Elem = new XElem();
        fbPVID3Elem.setName("blockparam3");
        fbPVID3Elem.addText(Integer.toString(this.arrPVIDMatrix[index][3]));
        XElem fbPVID4Elem = new XElem();
        fbPVID4Elem.setName("blockparam4");
        fbPVID4Elem.addText(Integer.toString(this.arrPVIDMatrix[index][4]));
        XElem fbPVID5Elem = new XElem();
        fbPVID5Elem.setName("blockparam5");
        fbPVID5Elem.addText(Integer.toString(this.arrPVIDMatrix[index][5]));
        XElem fbPVID6Elem = new XElem();
        fbPVID6Elem.setName("blockparam6");
        fbPVID6Elem.addText(Integer.toString(this.arrPVIDMatrix[index][6]));
        XElem fbPVID7Elem = new XElem();
        fbPVID7Elem.setName("blockparam7");
        fbPVID7Elem.addText(Integer.toString(this.arrPVIDMatrix[index][7]));
        XElem fbPVID8Elem = new XElem();
        fbPVID8Elem.setName("blockparam8");
        fbPVID8Elem.addText(Integer.toString(this.arrPVIDMatrix[index][8]));
        XElem fbPVID9Elem = new XElem();
        fbPVID9Elem.setName("blockparam9");
        fbPVID9Elem.addText(Integer.toString(this.arrPVIDMatrix[index][9]));
        XElem fbPVID10Elem = new XElem();
        fbPVID10Elem.setName("blockconfig1");
        fbPVID10Elem.addText(Integer.toString(this.arrPVIDMatrix[index][10]));
        XElem fbPVID11Elem = new XElem();
        fbPVID11Elem.setName("blockconfig2");
        fbPVID11Elem.addText(Integer.toString(this.arrPVIDMatrix[index][11]));
        XElem fbPVID12Elem = new XElem();
        fbPVID12Elem.setName("blockconfig3");
        fbPVID12Elem.addText(Integer.toString(this.arrPVIDMatrix[index][12]));
        fbElem.addContent(fbIndexElem);
        fbElem.addContent(fbSheetElem);
        fbElem.addContent(fbTypeElem);
        fbElem.addContent(fbEnumElem);
        fbElem.addContent(fbPVID1Elem);
        fbElem.addContent(fbPVID2Elem);
        fbElem.addContent(fbPVID3Elem);
        fbElem.addContent(fbPVID4Elem);
        fbElem.addContent(fbPVID5Elem);
        fbElem.addContent(fbPVID6Elem);
        fbElem.addContent(fbPVID7Elem);
        fbElem.addContent(fbPVID8Elem);
        fbElem.addContent(fbPVID9Elem);
        fbElem.addContent(fbPVID10Elem);
        fbElem.addContent(fbPVID11Elem);
        fbElem.addContent(fbPVID12Elem);
        this.xmlFBTempMap.addContent(fbElem);
    }

    /**
     * Each function block is written to both the temporary and the main map, temporary first.
     */
    public void AddSlateFunctionBlock(int index, String sheetName, String blockName, String strSlateFunctionBlockType) {
        this.AddSlateFunctionBlockTemp(index, sheetName, blockName, strSlateFunctionBlockType);
        XElem fbElem = new XElem();
        fbElem.setName("functionblock");
        XElem fbIndexElem = new XElem();
        fbIndexElem.setName("blocknumber");
        fbIndexElem.addText(Integer.toString(index));
        XElem fbSheetElem = new XElem();
        fbSheetElem.setName("sheetname");
        fbSheetElem.addText(sheetName);
        XElem blockNameElem = new XElem();
        blockNameElem.setName("blockname");
        blockNameElem.addText(blockName);
        XElem fbTypeElem = new XElem();
        fbTypeElem.setName("blocktype");
        fbTypeElem.addText(strSlateFunctionBlockType);
        fbElem.addContent(fbIndexElem);
        fbElem.addContent(fbSheetElem);
        fbElem.addContent(blockNameElem);
        fbElem.addContent(fbTypeElem);
        this.xmlFBMap.addContent(fbElem);
    }

    // Private Member Functions
    ///////////////////////////////////////////////////////////////////////////
    private final void InitSlateCompileVars() {
        // A running station is saved first so the files on disk match the current configuration
        // before the maps are rebuilt.
        BStation sysStation = Sys.getStation();

        if (sysStation != null && sysStation.isRunning())
            sysStation.save();


        this.xmlPvidTempMap = null;
        this.xmlPvidTempMap = new XElem();
        this.xmlPvidTempMap.setName("doc");

        this.xmlFBTempMap = null;
        this.xmlFBTempMap = new XElem();
        this.xmlFBTempMap.setName("doc");

        this.xmlBlockTempMap = null;
        this.xmlBlockTempMap = new XElem();
        this.xmlBlockTempMap.setName("doc");

        this.xmlIOBlocks = null;
        this.xmlIOBlocks = new XElem();
        this.xmlIOBlocks.setName("doc");

        this.xmlPvidMap = null;
        this.xmlPvidMap = new XElem();
        this.xmlPvidMap.setName("doc");

        this.xmlFBMap = null;
        this.xmlFBMap = new XElem();
        this.xmlFBMap.setName("doc");

        // The BACnet table, list and name map are cleared together and both counters reset,
        // keeping stored indexes aligned with list positions.
        this.SlateBACNETTable.clear();
        this.SlateBACNETData.clear();
        this.SlateBACNETObjectNames.clear();
        this.SlateBACNETObjectCounter = 0;
        this.SlateAutoBACNETObjectCounter = 0;

        // Binding data is reloaded only after the maps are reset, so it populates empty documents.
        this.LoadSlateBindingMap();
    }

    private final void CompileSlate() {
        // The tool info file is rewritten on every call, even when SlateCompiled is already true
        // and nothing else runs.
        this.WriteExternalToolInfoXML();
        // Once SlateCompiled is set, later calls skip the whole build until something outside this
        // method clears it.
        if(!this.SlateCompiled) {
            this.SlateCompilerErrors = false;
            this.SlateCompilerWarnings = false;
            // Function block numbering starts after all application blocks plus the added stage
            // driver blocks.
            this.SlateFBCounter = this.objApplication.getListOfFunctionBlocks().length + this.nNumOfStageDriverAddBlocks;
            this.SlatePVIDCounter = 0;
            this.SlateMRCounter = 0;
            this.SlatePVIDStoreTableCounter = 0;
            this.SlateConstantTableCounter = 0;
            this.SlateMRTableCounter = 0;
            this.SlateNVRAMTableCounter = 0;
            this.SlateTotalSections = 0;
            this.SlateTotalRegisters = 0;
            this.setJobStatusText("Saving Pre-Compile Files..");
            // The block map must be built before the save calls below write the temporary XML
            // files that the external tools read.
            this.CreateBlockIOMap();
            this.SaveSlateTempBlockIOMapXML();
            this.SaveSlateIOBlockListXML();
            this.SaveSlateTempPvidMapXML();
            this.SaveSlateTempFBEMapXML();
            this.WriteConfigSetInfoXML();
            this.setJobProgress(50);
            this.setJobStatusText("Compiling Wiresheet...");
            // The tools run in this fixed order, each after the previous process's error stream
            // has closed.
            this.RunExternal("SlateCompiler");
            this.setJobProgress(60);
            this.setJobStatusText("Compiling Module Configuration...");
            this.RunExternal("SlateModuleConfigBuild");
            this.setJobProgress(70);
            this.setJobStatusText("Compiling BACnet/Modbus...");
            this.RunExternal("SlateNetworkVisibilityBuild");
            this.setJobProgress(80);
            this.setJobStatusText("Compiling Text Strings...");
            this.RunExternal("SlateTextBuild");
            this.setJobProgress(90);
            // The flag is set before packing, so a failing StationPacker run still leaves the
            // build marked as compiled.
            this.SlateCompiled = true;
            this.setJobStatusText("Creating System Build File...");
            this.RunExternal("StationPacker");
            this.setJobProgress(100);
        }
    }


    public void DeleteBuildFile() {
        try {
            String sBuild = Sys.getBajaHome();
            sBuild += (File.separator + "stations");
            sBuild += (File.separator + this.sStationName);
            // The build file is the device name with .zip beside the device folder; failures to
            // delete are silently ignored.
            sBuild += (File.separator + this.sDeviceName);

            sBuild += ".zip";

            File file = new File(sBuild);

            if (file.exists()) file.delete();
        } catch (Exception ex1) {
        }
    }

    public void RunExternal(String fileName) {
        try {
            String sStation = Sys.getBajaHome();

            sStation += (File.separator + "stations");
            sStation += (File.separator + this.objDevice.getStationName().getString());
            sStation += (File.separator + ((BComponent)this.objDevice).getName());
            sStation += File.separator;

            String sCommand = "";
            sCommand += Sys.getBajaHome();

            sCommand += (File.separator + "slate");
            sCommand += (File.separator + "bin");
            sCommand += (File.separator + fileName);
            sCommand += (" " + sStation);
            sCommand += (" " + objDevice.getVirtualFileName().toString());

            DebugOut("");
            DebugOut("Starting External Module Compiling...");

            // The command is a single string split on whitespace, so a station or device path
            // containing spaces splits into extra arguments for the tool.
            Process proc = Runtime.getRuntime().exec(sCommand);

            // Collect the tool's error output to detect errors and warnings
            InputStream inputStream = proc.getErrorStream();
            BufferedReader bufferedReaderERR = new BufferedReader(new InputStreamReader(inputStream));
            String lineERR = "";
            String str = "";
            // Error lines are joined with no separator, so the keyword search runs over one
            // continuous string.
            while ((lineERR = bufferedReaderERR.readLine()) != null) {
                str = (str + lineERR);
            }
            inputStream.close();
            DebugOut("External Module Compiling Exit: " + str);
            DebugOut("");

            // A match at position 0 is not counted, so output that begins with "Errors" or
            // "Warnings" leaves the flags unchanged; flags are only ever set here, never cleared.
            if (str.indexOf("Errors") > 0) this.SlateCompilerErrors = true;
            if (str.indexOf("Warnings") > 0) this.SlateCompilerWarnings = true;

        } catch (Exception ex1) {
        }
    }

    public void WriteConfigSetInfoXML() {
        try {
            String sDevName = ((BComponent)this.objDevice).getName();

            String sStation = Sys.getBajaHome();

            sStation += (File.separator + "stations");
            sStation += (File.separator + this.sStationName);
            sStation += (File.separator + this.sDeviceName);
            sStation += (File.separator + "SlateConfigSet.xml");

            File fileCfg = new File(sStation);
            // An existing config file is kept as is; the defaults below are written only when the
            // file is absent.
            if (fileCfg.exists() && !fileCfg.isDirectory())
                return;
            else {
                XElem root = new XElem();
                root.setName("doc");

                XElem sec0 = new XElem();
                sec0.setName("config_info");

                XElem elemweb = new XElem();
                elemweb.setName("web");

                XElem elemdesc = new XElem();
                elemdesc.setName("designer");

                XElem obj = new XElem();
                obj.setName("author");
                obj.addText("Unknown");

                XElem obj2 = new XElem();
                obj2.setName("company");
                obj2.addText("Unknown");

                XElem namesave = new XElem();
                namesave.setName("name");
                namesave.addText(sDevName);

                XElem nameversion = new XElem();
                nameversion.setName("version");
                nameversion.addText("1.0");

                XElem elemwire = new XElem();
                elemwire.setName("wire_sheet");
                XElem elemdesc2 = new XElem();
                elemdesc2.setName("designer");

                XElem obj3 = new XElem();
                obj3.setName("author");
                obj3.addText("Unknown");

                XElem obj4 = new XElem();
                obj4.setName("company");
                obj4.addText("Unknown");

                XElem namesave2 = new XElem();
                namesave2.setName("name");
                namesave2.addText(sDevName);

                XElem nameversion2 = new XElem();
                nameversion2.setName("version");
                nameversion2.addText("1.0");

                elemdesc.addContent(obj);
                elemdesc.addContent(obj2);
                elemweb.addContent(elemdesc);
                elemweb.addContent(namesave);
                elemweb.addContent(nameversion);

                elemdesc2.addContent(obj3);
                elemdesc2.addContent(obj4);
                elemwire.addContent(elemdesc2);
                elemwire.addContent(namesave2);
                elemwire.addContent(nameversion2);

                sec0.addContent(elemweb);
                sec0.addContent(elemwire);

                root.addContent(sec0);

                XWriter objAdsinfo = new XWriter(new File(sStation));
                root.write(objAdsinfo);
                objAdsinfo.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.DebugOut(ex.toString());
        }
    }

    public void WriteExternalToolInfoXML() {
        try {
            String sStationName = this.objDevice.getStationName().getString();
            String sDevName = ((BComponent)this.objDevice).getName();

            String sDevFile = Sys.getBajaHome();
            sDevFile += (File.separator + "stations");
            sDevFile += (File.separator + sStationName);
            sDevFile += (File.separator + sDevName);
            sDevFile += File.separator;

            String sStationPath = Sys.getBajaHome();
            sStationPath += (File.separator + "stations");
            sStationPath += (File.separator + sStationName);
            sStationPath += File.separator;

            String sBinPath = Sys.getBajaHome();
            // This path uses "Slate" while RunExternal uses "slate"; on a case-sensitive file
            // system these are different folders.
            sBinPath += (File.separator + "Slate");
            sBinPath += (File.separator + "bin");
            sBinPath += File.separator;

            String sDBPath = Sys.getBajaHome();
            sDBPath += (File.separator + "Slate");
            sDBPath += (File.separator + "database");
            sDBPath += File.separator;

            String sDevViFile = this.objDevice.getVirtualFileName().toString();
            sDevViFile += ".bog";

            File dirpath = new File(sDevFile);
            // Only the last directory level is created; if the station directory is missing, the
            // device directory is not made and the later write targets the bin folder anyway.
            if (!dirpath.isDirectory()) dirpath.mkdir();

            XElem root = new XElem();
            root.setName("doc");

            XElem elemetxxx = new XElem();
            elemetxxx.setName("station_name");
            elemetxxx.addText(sStationName);

            XElem elemetoom = new XElem();
            elemetoom.setName("station_path");
            elemetoom.addText(sStationPath);

            XElem elemetxxx2 = new XElem();
            elemetxxx2.setName("device_name");
            elemetxxx2.addText(sDevName);

            XElem elemetoom2 = new XElem();
            elemetoom2.setName("device_path");
            elemetoom2.addText(sDevFile);


            XElem elemetdom5 = new XElem();
            elemetdom5.setName("database_path");
            elemetdom5.addText(sDBPath);

            XElem elemetdom3 = new XElem();
            elemetdom3.setName("device_virtual_file_name");
            elemetdom3.addText(sDevViFile);

            root.addContent(elemetxxx);
            root.addContent(elemetoom);
            root.addContent(elemetxxx2);
            root.addContent(elemetoom2);
            root.addContent(elemetdom3);
            root.addContent(elemetdom5);

            // The info file is written under the Slate bin folder, which each external tool is
            // expected to read, so it must be written before any RunExternal call.
            XWriter objAdsinfo = new XWriter(new File(sBinPath + "SlateDeviceInfo.xml"));
            root.write(objAdsinfo);
            objAdsinfo.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            this.DebugOut(ex.toString());
        }
    }

    public void SlateAddBACNETObject(int iObjectNumber, String sObjectName, String sObjectDesc, String sBlockName, int iObjectType, String sModReg, int iObjectUnits, float fRelinquishValue, int iPriorityValue) {
        // A units value of 0 is replaced with 256 before storing, so callers passing 0 get 256 in
        // the BACnet data.
        if (iObjectUnits == 0) iObjectUnits = 256;
        BACNETObjectData objBACNETInfo = new BACNETObjectData(iObjectNumber, sObjectName, sObjectDesc, iObjectType, sModReg, iObjectUnits);
        objBACNETInfo.iPriorityValue = iPriorityValue;
        objBACNETInfo.fRelinquishValue = fRelinquishValue;
        this.SlateBACNETData.add(objBACNETInfo);
        // The table key is the object number zero-padded to six digits, for example 42 becomes
        // "000042"; numbers above 999999 produce longer keys, and a repeated number overwrites the
        // earlier table entry.
        String strBACNETNum = new DecimalFormat("000000").format(iObjectNumber);
        // The table value is the current counter, which equals the new object's index in
        // SlateBACNETData because the list add and the counter increment always happen together.
        this.SlateBACNETTable.put(strBACNETNum, Integer.toString(this.SlateBACNETObjectCounter));

        // Only objects with a non-empty block name can be found by name from AddSlatePoint; a
        // repeated block name points at the most recently added object.
        if (sBlockName.length() > 0) this.SlateBACNETObjectNames.put(sBlockName, Integer.toString(this.SlateBACNETObjectCounter));

        // Incrementing last keeps the counter equal to the list size, which the index values
        // stored above rely on.
        this.SlateBACNETObjectCounter += 1;
    }


    public void LoadSlateModuleTypes() {
        this.xmlSlateModuleTypesDoc = null;
        this.SlateModuleTypes.clear();


        String sDataFile = Sys.getBajaHome();
        sDataFile += (File.separator + "Slate");
        sDataFile += (File.separator + "database");
        sDataFile += (File.separator + "SlateModuleList.xml");

        String strModuleType = "";
        String strModuleFile = "";

        try {
            this.xmlSlateModuleTypesDoc = XParser.make(new File(sDataFile)).parse();
            // A missing document or missing data element returns with an empty type table.
            if (this.xmlSlateModuleTypesDoc == null) return;


            XElem xmlModulesData = this.xmlSlateModuleTypesDoc.elem("data");
            if (xmlModulesData == null) return;

            for (int i = 0; i < xmlModulesData.elems().length; i++) {
                strModuleType = xmlModulesData.elem(i).elem("identifier").text().string();
                strModuleFile = xmlModulesData.elem(i).elem("file").text().string();

                // The first entry for an identifier wins; later duplicates in the module list are
                // ignored.
                if (this.SlateModuleTypes.get(strModuleType) == null)
                    this.SlateModuleTypes.put(strModuleType, strModuleFile);
            }
        } catch (Exception ex) {
            // Any parse failure leaves the document null and the type table possibly partly filled
            // from entries read before the failure.
            this.xmlSlateModuleTypesDoc = null;
        }
    }

}
