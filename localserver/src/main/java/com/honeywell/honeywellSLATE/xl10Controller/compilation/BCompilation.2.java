/*
 * Builds the XML maps that a SLATE compile run uses, writes descriptor files into the station's
 * shared device folder, and launches the external build tools. InitSlateCompileVars saves a
 * running station, resets the six XML roots to empty "doc" elements, clears the BACnet collections
 * and loads the binding map. AddSlatePVID and AddSlateFunctionBlock then append entries to those
 * roots. CompileSlate writes the tool descriptor, resets the counters, saves the pre-compile files
 * and, if asked, runs five tools in sequence. RunExternal launches each tool and sets the error
 * and warning flags from what the tool writes to stderr.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import javax.baja.file.BFileSystem;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.xml.XElem;
import javax.baja.xml.XWriter;

public class BCompilation 
    extends BComponent
     implements ICompiler
{
    /**
     * These six roots stay null until InitSlateCompileVars gives each a fresh "doc" element, so
     * the Add methods that append to xmlPvidMap, xmlFBTempMap and xmlFBMap need that call to have
     * run first.
     */
    public XElem xmlPvidTempMap=null;
    public XElem xmlFBTempMap=null;
    public XElem xmlBlockTempMap=null;
    public XElem xmlIOBlocks=null;
    public XElem xmlPvidMap=null;
    public XElem xmlFBMap=null;
    /**
     * These BACnet collections are only cleared here in InitSlateCompileVars, never in
     * CompileSlate, so they carry over between compiles unless the init runs again.
     */
    public Hashtable SlateBACNETObjectNames = new Hashtable();
    public Map SlateBACNETTable= new TreeMap();
    public ArrayList SlateBACNETData = new ArrayList();
    /**
     * CompileSlate resets the PVID, MR, table, section and register counters at each run. The
     * BACnet object counters are reset only in InitSlateCompileVars.
     */
    public int SlatePVIDCounter=0;
    public int SlateMRCounter=0;
    public int SlateFBCounter=0;
    public int SlatePVIDStoreTableCounter=0;
    public int SlateConstantTableCounter=0;
    public int SlateMRTableCounter=0;
    public int SlateNVRAMTableCounter=0;
    public int SlateBACNETObjectCounter=0;
    public int SlateAutoBACNETObjectCounter=0;
    public int SlateTotalSections=0;
    public int SlateTotalRegisters=0;    
    /**
     * Set true just before StationPacker runs. From then on, CompileSlate returns right after
     * rewriting the tool descriptor.
     */
    public boolean SlateCompiled=false;
    /**
     * Cleared at the start of each CompileSlate run and set by RunExternal. Once set, a later tool
     * in the same run cannot clear them.
     */
    public boolean SlateCompilerErrors=false;
    public boolean SlateCompilerWarnings=false;
    public String sStationName;
    public String sDeviceName;
    /**
     * Indexed by function block number. Each row must hold at least 13 ints: column 0 is the enum
     * type, columns 1 to 9 are params and columns 10 to 12 are configs, as
     * AddSlateFunctionBlockTemp reads them.
     */
    public int [][] arrPVIDMatrix;
    /**
     * Added to the wiresheet's function block count to give SlateFBCounter.
     */
    public int nNumOfStageDriverAddBlocks;
    
    /**
     * Cast to BComponent wherever the device name is needed, so the object assigned here must also
     * be a BComponent.
     */
    public ISpyderDevice objDevice;
    public BIApplication objApplication;   

    /**
     * The temp entry is written first. The permanent <pvid> then gets the given PVID, fixed "0"
     * values for both Slate PVID fields and "-1" for both table indexes. The float is written
     * through Float.toString, so a data value of 5 becomes "5.0".
     */
    public void AddSlatePVID(int iPvid, String sType, String sSubType, String sName, float data, String sModRegister)
    {
        //Add to Temp PVID Map    
        AddSlatePVIDTemp(iPvid,sType,sSubType,sName,data,sModRegister);
 
        XElem xPVID = new XElem();
        xPVID.setName("pvid");

        XElem xSpyderPVID = new XElem();
        xSpyderPVID.setName("spyder_pvid");
        xSpyderPVID.addText(Integer.toString(iPvid));

        XElem xSlatePVID = new XElem();
        xSlatePVID.setName("Slate_pvid");
        xSlatePVID.addText(Integer.toString(0));
        
        XElem xSlateSourcePVID = new XElem();
        xSlateSourcePVID.setName("Slate_src_pvid");
        xSlateSourcePVID.addText(Integer.toString(0));
        
        XElem xType = new XElem();
        xType.setName("type");
        xType.addText(sType);

	    XElem xSubType = new XElem();
	    xSubType.setName("subtype");
	    xSubType.addText(sSubType);
	    
        XElem xName = new XElem();
        xName.setName("name");
        xName.addText(sName);  
        
        XElem xData = new XElem();
        xData.setName("data");
        xData.addText(Float.toString(data));                

        XElem xIndex = new XElem();
        xIndex.setName("tableindex");
        // Both indexes start at "-1", which marks them as not yet assigned.
        xIndex.addText("-1");

        XElem xNVRAMIndex = new XElem();
        xNVRAMIndex.setName("nvramindex");
        xNVRAMIndex.addText("-1");

        XElem xModRegister = new XElem();
        xModRegister.setName("modregister");
        xModRegister.addText(sModRegister);

        // The children are appended in a fixed order: ids, type, subtype, name, data, indexes,
        // then the register.
        xPVID.addContent(xSpyderPVID);
        xPVID.addContent(xSlatePVID);
        xPVID.addContent(xSlateSourcePVID);
        xPVID.addContent(xType);
        xPVID.addContent(xSubType);
        xPVID.addContent(xName);
        xPVID.addContent(xData);
        
        xPVID.addContent(xIndex);
        xPVID.addContent(xNVRAMIndex);
        
        xPVID.addContent(xModRegister);
        
        // Throws NullPointerException if InitSlateCompileVars has not yet created xmlPvidMap.
        xmlPvidMap.addContent(xPVID);

    }
    /**
     * The temp form joins sheet and block names with a colon, so sheet "Main" and block "Add1"
     * give "Main:Add1". It then copies all 13 matrix columns of row iBlockNumber into the entry. A
     * null matrix, a block number past the last row or a row shorter than 13 throws before
     * anything is appended.
     */
    public void AddSlateFunctionBlockTemp(int iBlockNumber, String sSheetName, String sBlockName, String sBlockType)
    {
    	XElem xFBlock = new XElem();
	    xFBlock.setName("functionblock");
	    
        XElem xBlockNumber = new XElem();
        xBlockNumber.setName("blocknumber");
        xBlockNumber.addText(Integer.toString(iBlockNumber));
        
        XElem xBlockName = new XElem();
        xBlockName.setName("blockname");
        xBlockName.addText(sSheetName + ":" + sBlockName);        
        
        XElem xBlockType = new XElem();
        xBlockType.setName("blocktype");
        xBlockType.addText(sBlockType);
        
        XElem xBlockEnumType = new XElem();
        xBlockEnumType.setName("blockenumtype");
        // Column 0 of the block's matrix row holds the enum type. Columns 1 to 9 below hold the
        // nine params.
        xBlockEnumType.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][0]));

        XElem xBlockParam1 = new XElem();
        xBlockParam1.setName("blockparam1");
        xBlockParam1.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][1]));
        
        XElem xBlockParam2 = new XElem();
        xBlockParam2.setName("blockparam2");
        xBlockParam2.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][2]));

        XElem xBlockParam3 = new XElem();
        xBlockParam3.setName("blockparam3");
        xBlockParam3.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][3]));
        
        XElem xBlockParam4 = new XElem();
        xBlockParam4.setName("blockparam4");
        xBlockParam4.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][4]));
        
        XElem xBlockParam5 = new XElem();
        xBlockParam5.setName("blockparam5");
        xBlockParam5.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][5])); 
        
        XElem xBlockParam6 = new XElem();
        xBlockParam6.setName("blockparam6");
        xBlockParam6.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][6]));

        XElem xBlockParam7 = new XElem();
        xBlockParam7.setName("blockparam7");
        xBlockParam7.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][7]));
        
        XElem xBlockParam8 = new XElem();
        xBlockParam8.setName("blockparam8");
        xBlockParam8.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][8]));
        
        XElem xBlockParam9 = new XElem();
        xBlockParam9.setName("blockparam9");
        xBlockParam9.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][9])); 
        
        XElem xBlockConfig1 = new XElem();
        xBlockConfig1.setName("blockconfig1");
        // Columns 10 to 12 hold the three config values.
        xBlockConfig1.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][10]));
        
        XElem xBlockConfig2 = new XElem();
        xBlockConfig2.setName("blockconfig2");
        xBlockConfig2.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][11]));

        XElem xBlockConfig3 = new XElem();
        xBlockConfig3.setName("blockconfig3");
        xBlockConfig3.addText(Integer.toString(arrPVIDMatrix[iBlockNumber][12]));        

        
        xFBlock.addContent(xBlockNumber);
        xFBlock.addContent(xBlockName);
        xFBlock.addContent(xBlockType);        
        xFBlock.addContent(xBlockEnumType);
        
        xFBlock.addContent(xBlockParam1);
        xFBlock.addContent(xBlockParam2);
        xFBlock.addContent(xBlockParam3);
        xFBlock.addContent(xBlockParam4);
        xFBlock.addContent(xBlockParam5);
        xFBlock.addContent(xBlockParam6);
        xFBlock.addContent(xBlockParam7);
        xFBlock.addContent(xBlockParam8);
        xFBlock.addContent(xBlockParam9);
        
        xFBlock.addContent(xBlockConfig1);
        xFBlock.addContent(xBlockConfig2);
        xFBlock.addContent(xBlockConfig3);
        
        // The entry is added only after every matrix read succeeded, so a partial block never
        // reaches the temp map.
        xmlFBTempMap.addContent(xFBlock); 
    }

    /**
     * Calls the temp builder first, so a bad block number throws before xmlFBMap is touched. The
     * permanent entry keeps the sheet and block names as separate children and holds only four
     * fields.
     */
    public void AddSlateFunctionBlock(int iBlockNumber, String sSheetName, String sBlockName, String sBlockType)
    {
        //Add to Temp Map
        AddSlateFunctionBlockTemp(iBlockNumber, sSheetName, sBlockName, sBlockType);    	
    	
	    XElem xFBlock = new XElem();
	    xFBlock.setName("functionblock");
	    
	    XElem xBlockNumber = new XElem();
	    xBlockNumber.setName("blocknumber");
	    xBlockNumber.addText(Integer.toString(iBlockNumber));
	    
        XElem xSheetName = new XElem();
        xSheetName.setName("sheetname");
        xSheetName.addText(sSheetName);

	    
	    XElem xBlockName = new XElem();
	    xBlockName.setName("blockname");
	    xBlockName.addText(sBlockName);	    

	    XElem xBlockType = new XElem();
	    xBlockType.setName("blocktype");
	    xBlockType.addText(sBlockType);

	    xFBlock.addContent(xBlockNumber);
        xFBlock.addContent(xSheetName);
	    xFBlock.addContent(xBlockName);
	    xFBlock.addContent(xBlockType);
	    
	    xmlFBMap.addContent(xFBlock);
 
    }
    /**
     * Prepares the shared state that a compile run needs. It must run before any Add method,
     * because those methods append to the roots it creates.
     */
    private void InitSlateCompileVars()
    {
    	//Save Station Before Compiling (only if it is running)
    	BStation station;
    	// Sys.getStation() can return null when no station is loaded, so the save happens only for
    	// a present, running station.
    	if ((station = Sys.getStation()) != null && station.isRunning())
    	{
    		station.save();
    	}
        xmlPvidTempMap=null;
        xmlPvidTempMap=new XElem();
        xmlPvidTempMap.setName("doc");

        xmlFBTempMap=null;
        xmlFBTempMap=new XElem();
        xmlFBTempMap.setName("doc");
                
        xmlBlockTempMap=null;
        xmlBlockTempMap=new XElem();
        xmlBlockTempMap.setName("doc");        
        
        xmlIOBlocks=null;
        xmlIOBlocks=new XElem();
        xmlIOBlocks.setName("doc");    

        xmlPvidMap=null;
        xmlPvidMap=new XElem();
        xmlPvidMap.setName("doc");

        xmlFBMap=null;
        xmlFBMap=new XElem();
        xmlFBMap.setName("doc");        
        
        // The BACnet collections and counters are emptied before LoadSlateBindingMap runs last,
        // with every root and table already fresh.
        SlateBACNETTable.clear();
        SlateBACNETData.clear();
        SlateBACNETObjectNames.clear();
        SlateBACNETObjectCounter=0;
        SlateAutoBACNETObjectCounter=0;
        LoadSlateBindingMap();
    }

    /**
     * With runExternal false, the run stops after the pre-compile files are saved and progress
     * reaches 50.
     */
    private void CompileSlate(boolean runExternal)
    {
    	//write the device info the external tools (SlateCompiler,..etc) read
   		WriteExternalToolInfoXML();

    	if (SlateCompiled) return;
        
        SlateCompilerErrors = false;
        SlateCompilerWarnings = false;
        BComponent[] arrFunctionBlocks = new BComponent[1];
        arrFunctionBlocks = objApplication.getListOfFunctionBlocks();       
        
        // For example, 12 wiresheet blocks plus 2 stage driver add blocks give a count of 14.
        SlateFBCounter = arrFunctionBlocks.length + nNumOfStageDriverAddBlocks;
        SlatePVIDCounter=0;
        SlateMRCounter=0;
    
        SlatePVIDStoreTableCounter=0;
        SlateConstantTableCounter=0;
        SlateMRTableCounter=0;
        SlateNVRAMTableCounter=0;
        SlateTotalSections=0;
        SlateTotalRegisters=0;
        
        //Writing Temp Files
    	setJobStatusText("Saving Pre-Compile Files..");
        // The block IO map is built before the five save steps that write the temp and IO files.
        CreateBlockIOMap();
        SaveSlateTempBlockIOMapXML();
        SaveSlateIOBlockListXML();        
        SaveSlateTempPvidMapXML();
        SaveSlateTempFBEMapXML();
    	// Keeps any config set file that is already on disk and writes a default one only when
    	// none exists.
    	WriteConfigSetInfoXML();
        setJobProgress(50);
        
        if (runExternal)
        {
	        setJobStatusText("Compiling Wiresheet...");
	        // Each tool runs only after the previous one has closed its stderr, since RunExternal
	        // reads that stream to the end before it returns.
	        RunExternal("SlateCompiler");
	        setJobProgress(60);

	        setJobStatusText("Compiling Module Configuration...");
	        RunExternal("SlateModuleConfigBuild");
	        setJobProgress(70);
	
	        setJobStatusText("Compiling BACnet/Modbus...");
	        RunExternal("SlateNetworkVisibilityBuild"); 
	        setJobProgress(80);
	
	        setJobStatusText("Compiling Text Strings...");
	        RunExternal("SlateTextBuild"); 
	        setJobProgress(90);
	        
	        // The flag is set whatever errors the earlier tools reported, and before StationPacker
	        // runs, so a failed pack still counts as compiled.
	        SlateCompiled = true;
	        setJobStatusText("Creating System Build File...");
	        RunExternal("StationPacker");
	        setJobProgress(100);
        }
    }

    /**
     * Removes <user home>/stations/<sStationName>/shared/<sDeviceName>.zip. It uses the name
     * fields rather than objDevice, and any failure is silently ignored.
     */
    public void DeleteBuildFile()
    {   
    	try
    	{
	        String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + sStationName +
	        File.separator + "shared" + File.separator + sDeviceName + ".zip"; 
	        File f = new File(strFilePath); 
	        if (f.exists()) f.delete();        
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    /**
     * Runs inside doPrivileged so that the process launch and file reads use this code's own
     * permissions. Any exception is caught inside, so callers never see one.
     */
    public void RunExternal(final String executable) {            
        AccessController.doPrivileged(new PrivilegedAction<Void>() {
            @Override
            public Void run() {
                Process runJob = null;
                try {
                    // With "/" as the separator, user home "/h", station "S" and device "D", this
                    // gives "/h/stations/S/shared/D/", with a trailing separator.
                    String devicePath = String.format("%s%sstations%s%s%sshared%s%s%s", Sys.getNiagaraUserHome(), File.separator, File.separator,
                    objDevice.getStationName().getString(), File.separator, File.separator, ((BComponent)objDevice).getName(), File.separator);
                    // The tool is looked up as <Niagara home>/slate/bin/<executable>.
                    String executablePath = String.format("%s%s%s%s%s", Sys.getNiagaraHome(), File.separator, "slate", File.separator, "bin" + 
                    		File.separator + executable);
                    // Passed as an argument array with no shell, so a space in a path stays part
                    // of one argument.
                    String[] command = new String[] { executablePath, devicePath, objDevice.getVirtualFileName().toString() };
                    DebugOut("");
                    DebugOut("Starting External Module Compiling...");
                    runJob = Runtime.getRuntime().exec(command);
                    // Standard output is drained on its own thread, so a tool that writes more
                    // than the pipe holds does not block before closing stderr.
                    final InputStream cmdStdOut = runJob.getInputStream();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                while (cmdStdOut.read() != -1);
                                cmdStdOut.close();
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                    InputStream cmdStdErr = null;
                    cmdStdErr = runJob.getErrorStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(cmdStdErr));
                    String errMsg = "";
                    String line;                    
                    // This blocks until the tool closes stderr. Only stderr's lines are kept, and
                    // they are joined with no separator.
                    while ((line = br.readLine()) != null) {
                        errMsg += line;
                    }
                    cmdStdErr.close();
                    
                    DebugOut("External Module Compiling Exit: "+errMsg);
                    DebugOut("");

                    // A keyword counts only when it starts after the first character. For example,
                    // "3 Errors" finds "Errors" at index 2 and sets the flag, while a message that
                    // begins with "Errors" finds index 0 and does not.
                    if (errMsg.indexOf("Errors") > 0)
                    {
                    	SlateCompilerErrors=true;
                    }
                    if (errMsg.indexOf("Warnings") > 0)
                    {
                    	SlateCompilerWarnings=true;
                    }
                } catch (Exception e) {
                    // Failures are logged and fail the build. The compile steps that follow
                    // still run.
                    System.out.println("Exception in RunExternal:" + e.getMessage());
                    e.printStackTrace();
                    SlateCompilerErrors=true;
                }
                return null;
            }
        });
    }
    /**
     * Writes a default SlateConfigSet.xml with a doc/config_info root holding web and wire_sheet
     * sections. Each section has author and company set to "Unknown", the device component's name
     * and version "1.0". The path comes from the sStationName and sDeviceName fields.
     */
    public void WriteConfigSetInfoXML()
    {
        try
        {
			// Taken from the device component, while the file path below uses the sDeviceName
			// field, so the two names can differ.
			String deviceName = ((BComponent)objDevice).getName();

			String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + sStationName + 
			File.separator + "shared" + File.separator + sDeviceName + File.separator + "SlateConfigSet.xml";
			File f = new File(strFilePath);
			//keep an existing config set file
			if (f.exists() && !f.isDirectory()) return;

			XElem xRoot = new XElem();
			xRoot.setName("doc");
	
			XElem xConfigInfo = new XElem();
			xConfigInfo.setName("config_info");
			
			XElem xWeb = new XElem();
			xWeb.setName("web");
			
			XElem xWebDesigner = new XElem();
			xWebDesigner.setName("designer");
			
			XElem xWebDesignerAuthor = new XElem();
			xWebDesignerAuthor.setName("author");
			xWebDesignerAuthor.addText("Unknown");
			
			XElem xWebDesignerCompany = new XElem();
			xWebDesignerCompany.setName("company");
			xWebDesignerCompany.addText("Unknown");

			XElem xWebName = new XElem();
			xWebName.setName("name");
			xWebName.addText(deviceName);

			XElem xWebVersion = new XElem();
			xWebVersion.setName("version");
			xWebVersion.addText("1.0");
			
			XElem xWireSheet = new XElem();
			xWireSheet.setName("wire_sheet");
			
			XElem xWireSheetDesigner = new XElem();
			xWireSheetDesigner.setName("designer");
			
			XElem xWireSheetDesignerAuthor = new XElem();
			xWireSheetDesignerAuthor.setName("author");
			xWireSheetDesignerAuthor.addText("Unknown");
			
			XElem xWireSheetDesignerCompany = new XElem();
			xWireSheetDesignerCompany.setName("company");
			xWireSheetDesignerCompany.addText("Unknown");
			
			XElem xWireSheetName = new XElem();
			xWireSheetName.setName("name");
			xWireSheetName.addText(deviceName);
			
			XElem xWireSheetVersion = new XElem();
			xWireSheetVersion.setName("version");
			xWireSheetVersion.addText("1.0");			
			
			xWebDesigner.addContent(xWebDesignerAuthor);
			xWebDesigner.addContent(xWebDesignerCompany);
			xWeb.addContent(xWebDesigner);
			xWeb.addContent(xWebName);			
			xWeb.addContent(xWebVersion);
			
			xWireSheetDesigner.addContent(xWireSheetDesignerAuthor);
			xWireSheetDesigner.addContent(xWireSheetDesignerCompany);
			xWireSheet.addContent(xWireSheetDesigner);
			xWireSheet.addContent(xWireSheetName);			
			xWireSheet.addContent(xWireSheetVersion);
			
			xConfigInfo.addContent(xWeb);
			xConfigInfo.addContent(xWireSheet);
			
			xRoot.addContent(xConfigInfo);
			// The file is created only when it was missing, so any edits made to an existing one
			// are kept.
			XWriter xw = new XWriter(new File(strFilePath));
			xRoot.write(xw);
			xw.close();
		}
        catch(Exception e)
        {
        	// Failures are logged and not rethrown, so CompileSlate goes on with its remaining
        	// steps.
        	e.printStackTrace();
        	DebugOut(e.toString());        	        	
        }    	
    }
    
    /**
     * Writes SlateDeviceInfo.xml, which lists the station and device names, their paths, the
     * database path and the device's virtual file name. Names come from objDevice, not from the
     * string fields.
     */
    public void WriteExternalToolInfoXML()
    {
		try
		{

			String strStationName = objDevice.getStationName().getString();
			String deviceName = ((BComponent)objDevice).getName();
			// The device folder path ends in a separator, as the one RunExternal passes to the
			// tools does.
			String strFilePath = String.format("%s%sstations%s%s%sshared%s%s%s", Sys.getNiagaraUserHome(), File.separator, File.separator,
				strStationName, File.separator, File.separator, deviceName, File.separator);
			
			String strStationPath = String.format("%s%sstations%s%s%s", Sys.getNiagaraUserHome(), File.separator, File.separator,
					strStationName, File.separator);
			
			// This resolves to <user
			// home>/stations/<station>/shared/slate/bin/SlateDeviceInfo.xml.
			String sExternalToolPath = String.format("%s%sstations%s%s%sshared%s%s%sbin%sSlateDeviceInfo.xml", Sys.getNiagaraUserHome(), 
			File.separator, File.separator, strStationName, File.separator, File.separator, "slate", File.separator, File.separator);
			File file = new File(sExternalToolPath);
			// The file is created through the Baja file system before the XWriter below opens it.
			BFileSystem.INSTANCE.makeFile(BFileSystem.INSTANCE.localFileToPath(file));
			// The database path sits under the Niagara home, not the user home, and ends in a
			// separator.
			String sSlateDBPath = String.format("%s%sSlate%sdatabase%s", Sys.getNiagaraHome(), File.separator, File.separator, File.separator);
			// The ".bog" suffix is added here only. RunExternal passes the bare virtual file name.
			String sDeviceVirtualFileName = objDevice.getVirtualFileName().toString() + ".bog";
			

			File objDir = new File(strFilePath);
			// mkdir creates only the last folder level, so this works only when the parent shared
			// folder already exists.
			if (!objDir.isDirectory()) objDir.mkdir();
			XElem xRoot = new XElem();
			xRoot.setName("doc");

			XElem xStationName = new XElem();
			xStationName.setName("station_name");
			xStationName.addText(strStationName);
			
			XElem xStationPath = new XElem();
			xStationPath.setName("station_path");
			xStationPath.addText(strStationPath);

			XElem xDeviceName = new XElem();
			xDeviceName.setName("device_name");
			xDeviceName.addText(deviceName);

			XElem xDevicePath = new XElem();
			xDevicePath.setName("device_path");
			xDevicePath.addText(strFilePath);

			XElem xDatabasePath = new XElem();
			xDatabasePath.setName("database_path");
			xDatabasePath.addText(sSlateDBPath);  
			
			XElem xDeviceVirtualFileName = new XElem();
			xDeviceVirtualFileName.setName("device_virtual_file_name");
			xDeviceVirtualFileName.addText(sDeviceVirtualFileName);		
			

			
			// The virtual file name is written before the database path, so the element order
			// differs from the order of the builders above.
			xRoot.addContent(xStationName);
			xRoot.addContent(xStationPath);
			xRoot.addContent(xDeviceName);
			xRoot.addContent(xDevicePath);
			xRoot.addContent(xDeviceVirtualFileName);
			xRoot.addContent(xDatabasePath);

			XWriter xw = new XWriter(new File(sExternalToolPath));
			xRoot.write(xw);
			xw.close();
		}
		catch(Exception e)
		{
			// Errors are logged and swallowed, so CompileSlate continues even when the descriptor
			// could not be written.
			e.printStackTrace();
			DebugOut(e.toString());	        	
		}        
    }
    
    
    
}
