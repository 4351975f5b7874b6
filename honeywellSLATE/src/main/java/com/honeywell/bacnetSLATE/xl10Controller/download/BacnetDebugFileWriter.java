package com.honeywell.bacnetSLATE.xl10Controller.download;

import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetSpyderCompilation;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFileHeaderForBOAC;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVMapConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationCC1;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpec;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidaySchedule;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableGroupConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableSendConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WMFailDetectConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

public class BacnetDebugFileWriter
{
	private static final byte INITIAL_CHECKSUM_VAL = (byte) 0xFF;
	int nSize;
	int nBytes;
	byte[] toConfigFile;
	int nOffset;
	int nLength;
	String strTotalLength;
	String strCRC;
	String strOffset;
	byte[] offset;
	byte[] length;
	File objDebugFile;
	String strDebugFilePath;
	String strDeviceName;
	String strFileHeader;
	String strProgramID;
	PrintWriter objDebugFileWriter;
	File objDebugDir;
	File svStoresData;
	PrintWriter svStoresFileWriter;
	File objConfigFile;
	File objParamFile;
	PrintWriter objConfigWriter;
	PrintWriter objParamWriter;
	File objConfigHexFile;
	File objParamHexFile;
	PrintWriter objConfigHexFileWriter;
	PrintWriter objParamHexFileWriter;
	BSpyderIICompilation objCompiler;
	IControllerSpecificInfo objModelParser;
	BIApplication objApplication;
	ByteArrayConversionUtil objByteConversionUtil;
	BCompilationCC1 objCompilerCC1;
	
	/**
	 * Entry point that records the compiler, application and device name and, for a device that is
	 * not loaded, creates the per-device output folder under the station folder of the Baja home.
	 */
	public void writeToDebugFile(BSpyderIICompilation objCompiler) throws Exception {
		this.objCompiler = objCompiler;
		this.objApplication = objCompiler.objApplication;
		strDeviceName = ((BBacnetSpyder)objCompiler.objDevice).getName();
		strFileHeader = "#Piranha Config File for "+strDeviceName;
		// The flag comes from isLoaded(), so the folder is set up only when the device reports not
		// loaded; otherwise objDebugDir stays unset.
		boolean isOffline = objCompiler.objDevice.isLoaded();
		if(!isOffline)
		{
			String strStationName = objCompiler.objDevice.getStationName().getString();
			// Example path: <bajaHome>/stations/<station>/<device>; mkdir makes only the last
			// level, so the station folder must already exist.
			strDebugFilePath = Sys.getBajaHome()+File.separator+"stations"+File.separator+strStationName+File.separator+strDeviceName;
			objDebugDir = new File(strDebugFilePath);
			if(!objDebugDir.isDirectory())
				objDebugDir.mkdir();
			// Both assignments replace the header set above; the parameter-file text is the value
			// left for the .cfg and .prm writers.
			strFileHeader = "#Piranha Config File for  "+strDeviceName;
			strFileHeader = "#Piranha Parameter File for  "+strDeviceName;
		}
	}
	
	//Writes the BACNET BOAC Bindings header to a hex file.
	private final void writeBOACBindingsHexFile() throws Exception
	{
		objParamHexFile = new File(objDebugDir,"BoacBindings263.hex");
		objParamHexFile.createNewFile();
		objParamHexFileWriter = new PrintWriter(new FileWriter(objParamHexFile));
		// Fixed opening record. Its last byte is the record checksum:
		// 0x02+0x00+0x00+0x02+0x00+0x00 = 4, and 256-4 = 0xFC.
		objParamHexFileWriter.print(":020000020000FC");
		nOffset = 0;
		//Converting to byte array to get length.
		BBacnetSpyderCompilation spyderCompiler = (BBacnetSpyderCompilation)objCompiler.getNetworkCompiler();
		BBacnetBindingsHeaderFile objBOACBindingsHeader = spyderCompiler.getObjBOACBindingsHeader();
		objByteConversionUtil = new ByteArrayConversionUtil();
		// First pass only measures the serialized size so it can be stored in the header's length
		// field.
		byte[] toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBOACBindingsHeader);
		nLength = toConfigFile.length;
		objBOACBindingsHeader.setLength(nLength);
		// Second pass carries the real length, so the CRC below covers the final bytes.
		toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBOACBindingsHeader);
		// The first 4 bytes hold the length and CRC fields, so the CRC runs over everything after
		// them; a header shorter than 4 bytes makes this size negative.
		byte[] toBeSwappedData = new byte[nLength-4];      //removing length and crc
		System.arraycopy(toConfigFile, 4, toBeSwappedData, 0, (nLength-4));
		char crcValue = BCRCGenerator.calculateCRCChecksumForBOAC(toBeSwappedData, (nLength-4));
		// The CRC is set after the copy, and writeHexFile reserializes the header, so the written
		// bytes include it.
		objBOACBindingsHeader.setCrc(crcValue);
		//to write data into hexFile
		writeHexFile(objBOACBindingsHeader, objParamHexFileWriter, nOffset, nLength, false);
		objParamHexFileWriter.println();
		// Standard end-of-file record; its checksum is 256-1 = 0xFF.
		objParamHexFileWriter.print(":00000001FF");
		objParamHexFileWriter.close();
	}
	
	//Writes the BACNET BOAC Object list to a hex file.
	private final void writeBOACProfileHexFile() throws Exception
	{
		objParamHexFile = new File(objDebugDir,"BoacProfile262.hex");
		objParamHexFile.createNewFile();
		objParamHexFileWriter = new PrintWriter(new FileWriter(objParamHexFile));
		objParamHexFileWriter.print(":020000020000FC");
		nOffset = 0;
		//Converting to byte array to get length.
		BBacnetSpyderCompilation spyderCompiler = (BBacnetSpyderCompilation)objCompiler.getNetworkCompiler();
		BVector objMainBOACFlashObject = spyderCompiler.getObjMainBOACFlashObject();
		objByteConversionUtil = new ByteArrayConversionUtil();
		byte[] toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objMainBOACFlashObject);
		nLength = toConfigFile.length;
		((BFileHeaderForBOAC)objMainBOACFlashObject.get("header")).setLength(toConfigFile.length);		
		toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objMainBOACFlashObject);
		byte[] toBeSwappedData = new byte[nLength-4]; //removing length and crc
		System.arraycopy(toConfigFile, 4, toBeSwappedData, 0, (nLength-4));
		char crcValue = BCRCGenerator.calculateCRCChecksumForBOAC(toBeSwappedData, (nLength-4));
		((BFileHeaderForBOAC)objMainBOACFlashObject.get("header")).setCrc(crcValue);
		((BFileHeaderForBOAC)objMainBOACFlashObject.get("header")).setLength(toConfigFile.length);		
		//to write data into hexFile
		writeHexFile(objMainBOACFlashObject, objParamHexFileWriter, nOffset, nLength, false);	
		objParamHexFileWriter.println();
		objParamHexFileWriter.print(":00000001FF");
		objParamHexFileWriter.close();
	}
	
	/**
	 * Writes a fixed proxy file with no data from the compiler; each line ends in its own
	 * sum-to-zero checksum byte.
	 */
	private final void writeProxyHexFile() throws Exception{
		objParamHexFile = new File(objDebugDir,"Prx303.hex");
		objParamHexFile.createNewFile();
		objParamHexFileWriter = new PrintWriter(new FileWriter(objParamHexFile));
		objParamHexFileWriter.println(":020000020000FC");
		objParamHexFileWriter.println(":02000000FFFF00");
		objParamHexFileWriter.println(":020002000000FC");
		objParamHexFileWriter.print(":00000001FF");
		objParamHexFileWriter.close();
	}
	
	/**
	 * Writes the parameter hex file as a chain of blocks, each placed at the offset given by the
	 * model's file variable for that block.
	 */
	private final void writeParamHexFile() throws Exception
	{
		objParamHexFile = new File(objDebugDir,"Prm302.hex");
		objParamHexFile.createNewFile();
		objParamHexFileWriter = new PrintWriter(new FileWriter(objParamHexFile));
		objParamHexFileWriter.print(":020000020000FC");
		FileVariable objFile = objCompiler.objModelInfo.getFileVariables("ControlNonVolatile");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		int nCapacity = objFile.getCapacity();
		// Only the used NV RAM entries are written, not the full capacity; e.g. 12 entries of 4
		// bytes give 48 data bytes plus the 4-byte length/CRC header.
		nLength = objCompiler.nNVRAMCounter * nSize;
		// The +4 on every block covers the 2-byte CRC and 2-byte length words that precede the
		// data.
		writeHexFile(objCompiler.objControlNVRAMStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objParamHexFileWriter.println();
		// Fixed records written between the NV RAM block and the mode blocks; their addresses and
		// checksums are fixed and do not follow the model offsets.
		objParamHexFileWriter.println(":0207D400FFFF25");
		objParamHexFileWriter.println(":1007D60000200000000000000000000000000000F3");
		objParamHexFileWriter.println(":1007E6000000000000000000000000000000000003");
		objParamHexFileWriter.print(":0207F600000001");
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogInputMode");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		// Mode, daylight, schedule and holiday blocks are written at full capacity, so unused
		// slots are included.
		nLength = nCapacity*nSize;
		writeHexFile(objCompiler.objAnalogInputModeStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogOutputMode");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		nLength = nCapacity*nSize;
		writeHexFile(objCompiler.objAnalogOutputModeStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("DayLightSavings");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		nLength = nCapacity * nSize;
		writeHexFile(objCompiler.objDayLightSpecStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("Schedule");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		nLength = nCapacity * nSize;
		writeHexFile(objCompiler.objScheduleEventConfigurationStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("Holiday");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		nLength = nCapacity * nSize; 
		writeHexFile(objCompiler.objHolidayStore, objParamHexFileWriter, nOffset, nLength + 4, true);
		objParamHexFileWriter.println();
		// Fixed closing records for this file, followed by the end-of-file record.
		objParamHexFileWriter.println(":0208D200FFFF26");
		objParamHexFileWriter.println(":1008D400001F0000000000000000000000000000F5");
		objParamHexFileWriter.println(":1008E4000000000000000000000000000000000004");
		objParamHexFileWriter.println(":0108F4000003");
		objParamHexFileWriter.print(":00000001FF");
		objParamHexFileWriter.close();
	}
	
	/**
	 * Writes the configuration hex file. Block order follows the sequence below, and each block's
	 * address comes from the model's file variable rather than from the order.
	 */
	private final void writeConfigHexFile() throws Exception
	{
		objConfigHexFile = new File(objDebugDir,"Cfg301.hex");
		objConfigHexFile.createNewFile();
		objConfigHexFileWriter = new PrintWriter(new FileWriter(objConfigHexFile));
		objConfigHexFileWriter.print(":020000020000FC");
		FileVariable objFile = objCompiler.objModelInfo.getFileVariables("NvConfig");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		int nCapacity = objFile.getCapacity();
		// NV config is sized by the network compiler's own counter, not by the capacity.
		nLength = ((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).nNvConfigCounter * nSize;
		writeHexFile(((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).objBacnetNvConfigStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("ControlLoop");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nCapacity = objFile.getCapacity();
		// When the loop table is not full, one extra entry is written. Example: capacity 100, 40
		// blocks of 16 bytes gives 40*16+16 = 656 bytes.
		if(objCompiler.nBlockCount == nCapacity)
			nLength = objCompiler.nBlockCount * nSize;
		else
			nLength = objCompiler.nBlockCount * nSize + nSize;
		writeHexFile(objCompiler.objControlLoopStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("ControlConstants");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		// Constants are sized by nConstantsCount; nLength is not updated here and still holds the
		// control loop value.
		writeHexFile(objCompiler.objControlConstants, objConfigHexFileWriter, nOffset, (objCompiler.nConstantsCount * nSize) + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("Linearization");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nLinearizationIndex * nSize;
		writeHexFile(objCompiler.objAnalogInputLinearizationConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);	
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogInput");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nAnalogInputCounter * nSize;
		writeHexFile(objCompiler.objAnalogInputConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);	
		objFile = objCompiler.objModelInfo.getFileVariables("DigitalInput");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nDigitalInputCounter * nSize;
		writeHexFile(objCompiler.objDigitalInputConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogOutput");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nAnalogOutputCounter * nSize;
		writeHexFile(objCompiler.objAnalogOutputConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("DigitalOutput");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nDigitalOutputCounter * nSize;
		writeHexFile(objCompiler.objDigitalOutputConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);		
		
		objFile = objCompiler.objModelInfo.getFileVariables("FloatingMotor");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.nFloatingMotorIndex * nSize;
		
		// Micro models keep floating motor data in the CC1 store, so the compiler must then be a
		// BCompilationCC1 or the cast throws.
		if(BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
			objCompilerCC1 = (BCompilationCC1) objCompiler;
			writeHexFile(objCompilerCC1.objFloatingMotorStoresCC1, objConfigHexFileWriter, nOffset, nLength + 4, true);	
		} else {
			writeHexFile(objCompiler.objFloatingMotorConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		}

		objFile = objCompiler.objModelInfo.getFileVariables("UnitConfig");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		// Only entries added after the start index are written; e.g. index 10 with start 4 and
		// size 20 gives 120 bytes.
		nLength = (objCompiler.nUnitConfigIndex - objCompiler.nStartUnitIndex) * nSize;
		writeHexFile(objCompiler.objUnitConfigStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("ScalarConfig");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = (objCompiler.nScalarIndex - objCompiler.nStartScalarIndex) * nSize;
		writeHexFile(objCompiler.objScalarDataTypeConfigStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objConfigHexFileWriter.println();
		// Fixed records between the scalar block and the scheduler block.
		objConfigHexFileWriter.println(":023BCA00FFFFFB");
		objConfigHexFileWriter.print(":023BCC000000F7");
		objFile = objCompiler.objModelInfo.getFileVariables("Scheduler");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = nCapacity * nSize;
		writeHexFile(objCompiler.objSchedulerConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("WallModule");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = nCapacity * nSize;
		writeHexFile(objCompiler.objWallModuleConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("ControlVariables");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = nCapacity * nSize; 
		writeHexFile(objCompiler.objNumberOfControlVariables, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("PublicVariableGroupTable");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.pvidGroupCount * nSize;	
		writeHexFile(objCompiler.publicVariableGroupConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("PublicVariableSendTable");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.pvidSendCount * nSize;		
		writeHexFile(objCompiler.publicVariableSendConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("WallModuleBusFailDetect");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.wmFailDetectCounter * nSize;		
		writeHexFile(objCompiler.wmFailDetectConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("AlarmType");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.numberOfAlarmTypes * nSize;		
		writeHexFile(objCompiler.alarmTypeConfigurationStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("WallModuleBusDeviceAddress");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = objCompiler.wmBusDeviceCount * nSize;		
		writeHexFile(objCompiler.wmBusDeviceAddressStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		//bacnet controller data
		objFile = objCompiler.objModelInfo.getFileVariables("SvConfig");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = ((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).nSvConfigCounter * nSize;		
		writeHexFile(((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).objSvConfigStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objFile = objCompiler.objModelInfo.getFileVariables("SvMapEntryConfig");
		nCapacity = objFile.getCapacity();
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = ((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).nSvMapCounter * nSize;		
		writeHexFile(((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).objSvMapStore, objConfigHexFileWriter, nOffset, nLength + 4, true);
		objConfigHexFileWriter.println();
		objConfigHexFileWriter.println(":00000001FF");
		objConfigHexFileWriter.close();
	}

	/**
	 * Dumps the SV config and SV map stores as uppercase hex text, big-endian, with no separators
	 * or line breaks inside a store.
	 */
	private final void writeSVMapStores() {
		try {
			objApplication = objCompiler.objApplication;
		strDeviceName = ((BBacnetSpyder)objCompiler.objDevice).getName();
		svStoresData = new File(objDebugDir,"SVStores.txt");
		svStoresData.createNewFile();
		svStoresFileWriter = new PrintWriter(new FileWriter(svStoresData));
		svStoresFileWriter.println("SV Config Data");
		// Uses objByteConversionUtil from the constructor or the last hex write; it must not be
		// null here.
		byte byteSVConfigStore[] = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).objSvConfigStore);
		for(int i =0; i < byteSVConfigStore.length; i++)
		{
			svStoresFileWriter.print(BCRCGenerator.byteToHex(byteSVConfigStore[i]).toUpperCase());
		}
		svStoresFileWriter.flush();
		svStoresFileWriter.println();
		svStoresFileWriter.println();
		svStoresFileWriter.println("SV MAP DATA");
			byte byteSVMapStore[] = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)objCompiler.getNetworkCompiler()).objSvMapStore);
			for(int i =0; i < byteSVMapStore.length; i++)
			{
				svStoresFileWriter.print(BCRCGenerator.byteToHex(byteSVMapStore[i]).toUpperCase());	
			}
		svStoresFileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}	

	/**
	 * Writes a human-readable text dump of every store. Any exception stops the dump, prints a
	 * stack trace and leaves the file as written so far.
	 */
	private final void writeDebugFile() {
		try {
		this.objCompiler = this.objCompiler;
		objApplication = this.objCompiler.objApplication;
		strDeviceName = ((BBacnetSpyder)this.objCompiler.objDevice).getName();
		objDebugFile = new File(objDebugDir,"SpyderDebug.txt");
		objDebugFile.createNewFile();
		objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
		objDebugFileWriter.println("Control Loop Configuration Store");
		objDebugFileWriter.println("No  LType  LVar1  LVar2  LVar3  LVar4  LVar5  LVar6  LVar7  LVar8  LVar9  Cnfg1  Cnfg2  Cnfg3");
		objDebugFileWriter.flush();
		// Prints a row for each of nNumFBs blocks, up to nBlockCount real ones; the number column
		// is padded to 4 characters for up to 3 digits.
		for (int i = 0; i < this.objCompiler.nNumFBs ; i++) {
			if (i < 10)
				objDebugFileWriter.print(i + "   ");
			else if (i < 100)
				objDebugFileWriter.print(i + "  ");
			else
				objDebugFileWriter.print(i + " ");
			for (int j = 0; j <13 ; j++) {
				String strTemp = null;
				if (j == 0) {
					// Rows past nBlockCount show 127 as the loop type instead of the matrix value.
					if (i < this.objCompiler.nBlockCount)
						strTemp = Integer.toString(this.objCompiler.arrPVIDMatrix[i][j]);
					else
						strTemp = "127";
				} else
					strTemp = Integer.toString(this.objCompiler.arrPVIDMatrix[i][j]);
				objDebugFileWriter.print(strTemp);
				// Pads each value to a 7-character column; values longer than 5 characters get no
				// padding and push later columns right.
				switch (strTemp.length()) {
				case 1:
					objDebugFileWriter.print("      ");
					break;
				case 2:
					objDebugFileWriter.print("     ");
					break;
				case 3:
					objDebugFileWriter.print("    ");
					break;
				case 4:
					objDebugFileWriter.print("   ");
					break;
				case 5:
					objDebugFileWriter.print("  ");
					break;
				}				
			}
			objDebugFileWriter.println();
			objDebugFileWriter.flush();
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println("Control Constants Byte Array");
		for (int i = 0; i < this.objCompiler.arrConstants.length; i++) {
			objDebugFileWriter.print(this.objCompiler.arrConstants[i]+ ", ");
			objDebugFileWriter.flush();
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		
		objDebugFileWriter.println("Bacnet Nv Configuration Descriptor");		
		objDebugFileWriter.println("No  SenDelta  AlarmID      PVID            TimeOut    NvType    UpdateInterval  FDEnabled   GPUEnabled    initToInvalid    isHostOutput");	
		BBacnetNvConfigStore objBacnetNvConfigStore = ((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objBacnetNvConfigStore;
		BComponent[] arrBacnetNvConfigData = (BComponent [])objBacnetNvConfigStore.getChildren(BBacnetNvConfigurationDescriptor.class);
		for(int i = 0;i<arrBacnetNvConfigData.length ; i++){
			// Rows are fetched by the name "row"+i, so the child order must match the row
			// numbering.
			if(arrBacnetNvConfigData[i].getType().getTypeName().compareToIgnoreCase("BacnetNvConfigurationDescriptor")==0){		
				String strTemp = null;
				if(i<11)
					objDebugFileWriter.print(i + "  ");
				else
					objDebugFileWriter.print(i + "  ");
				BBacnetNvConfigurationDescriptor objBacnetNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objBacnetNvConfigStore.get("row"+i);
				strTemp = Integer.toString((int) objBacnetNvConfigDescriptor.getSenDelta());
				objDebugFileWriter.print(strTemp);
				// Only lengths handled by a case get padding; any other length prints with no gap.
				switch (new Integer((int) objBacnetNvConfigDescriptor.getSenDelta()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				case 3:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getAlarmID());
				switch (new Integer((int) objBacnetNvConfigDescriptor.getAlarmID()).toString().length()) {
				case 1:
					objDebugFileWriter.print("        ");
					break;
				case 2:
					objDebugFileWriter.print("       ");
					break;
				case 3:
					objDebugFileWriter.print("      ");
					break;
				}
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getPvid()+"          ");
				switch (new Integer((int) objBacnetNvConfigDescriptor.getPvid()).toString().length()) {
				case 1:
					objDebugFileWriter.print("        ");
					break;
				case 2:
					objDebugFileWriter.print("       ");
					break;
				case 3:
					objDebugFileWriter.print("      ");
					break;
				}
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getTimeOut());
				switch (new Integer((int) objBacnetNvConfigDescriptor.getTimeOut()).toString().length()) {
				case 1:
					objDebugFileWriter.print("        ");
					break;
				case 2:
					objDebugFileWriter.print("       ");
					break;
				case 3:
					objDebugFileWriter.print("      ");
					break;
				}
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getNvType());
				switch (new Integer((int) objBacnetNvConfigDescriptor.getNvType()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				}
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getUpdateInterval()+"          ");
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getFdEnabled()+"           ");
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getGpuEnabled()+"          ");
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getInitToInvalid()+"              ");
				objDebugFileWriter.print(objBacnetNvConfigDescriptor.getIsHostOutput()+"             ");
				objDebugFileWriter.println();
			}			
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Bacnet Sv Configuration Data");
		objDebugFileWriter.println("No  timeStampYear  timeStampMonth  timeStampDay  timeStampDayOfWeek  timeStampHour  timeStampMinute  timeStampSecond  timeStampMilliSecond  sharedVarCount  sharedVarMapOffset svTxFlafOffset svRxFlafOffset sharedBitCount  sharedBitTableOffset nvBitCount nvBitTableOffset unused  ");
		Property[] arrSVConfigData = ((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore.getPropertiesArray();
		for(int i = 0;i<arrSVConfigData.length ; i++){
			
			if(arrSVConfigData[i].getType().getTypeName().compareToIgnoreCase("SVConfiguration")==0){		
				// The printed number is i-1, so the first property is counted as a non-row entry.
				if(i<19)
					objDebugFileWriter.print(i-1 + "   ");
				else
					objDebugFileWriter.print(i-1 + "  ");
				BSVConfiguration objSVConfiguration = (BSVConfiguration)((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore.get(arrSVConfigData[i]);
				objDebugFileWriter.print(objSVConfiguration.getTimeStampYear()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampMonth()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampDay()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampDayOfWeek()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampHour()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampMinute()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampSecond()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getTimeStampMilliSecond()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSharedVarCount()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSharedVarMapOffset()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSvTxFlafOffset()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSvRxFlafOffset()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSharedBitCount()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getSharedBitTableOffset()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getNvBitCount()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getNvBitTableOffset()+"          ");
				objDebugFileWriter.print(objSVConfiguration.getUnused()+"          ");
			}
			objDebugFileWriter.flush();
			objDebugFileWriter.flush();
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Bacnet Sv MAP Configuration Data");	
		objDebugFileWriter.println("No  typeFlag  size  position  overrideBit    ");
		Property[] arrSvMapConfigData = ((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore.getPropertiesArray();
		for(int i = 0;i<arrSvMapConfigData.length ; i++){			
			if(arrSvMapConfigData[i].getType().getTypeName().compareToIgnoreCase("SVMapConfiguration")==0){	
				// Same i-1 numbering as the SV config table.
				if(i<6)
					objDebugFileWriter.print(i-1 + "   ");
				else
					objDebugFileWriter.print(i-1 + "  ");
				BSVMapConfiguration objSvMapConfig = (BSVMapConfiguration)((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore.get(arrSvMapConfigData[i]);
				objDebugFileWriter.print(objSvMapConfig.getTypeFlag()+"          ");
				objDebugFileWriter.print(objSvMapConfig.getSize()+"          ");
				objDebugFileWriter.print(objSvMapConfig.getPosition()+"          ");
				objDebugFileWriter.print(objSvMapConfig.getOverrideBit()+"          ");
				objDebugFileWriter.println();
				
			}
			objDebugFileWriter.flush();
			objDebugFileWriter.flush();
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Scalar Data Type Configuration");
		objDebugFileWriter.println("No  Scaling   BaseType  Units");
		ArrayList arrScalarConfigData = objCompiler.objScalarDataTypeConfigStore.getData();
		for (int i = 0; i < arrScalarConfigData.size(); i++) {
			if (arrScalarConfigData.get(i) instanceof ScalarDataTypeConfiguration) {
				// The number shown is nStartScalarIndex+i-2; e.g. start 5 and i 2 prints 5, so the
				// first two list entries are treated as non-rows.
				if(i<4)
					objDebugFileWriter.print(objCompiler.nStartScalarIndex + i - 2+ "   ");
				else
					objDebugFileWriter.print(objCompiler.nStartScalarIndex + i - 2 + "  ");
				ScalarDataTypeConfiguration objScalarConfig = (ScalarDataTypeConfiguration) arrScalarConfigData.get(i);
				objDebugFileWriter.print(objScalarConfig.getScaling());
				// Padding is based on Float.toString length; e.g. 1.5 has length 3 and gets 7
				// spaces to fill a 10-character column.
				switch (new Float(objScalarConfig.getScaling()).toString().length()) {
				case 1:
					objDebugFileWriter.print("         ");
					break;
				case 2:
					objDebugFileWriter.print("        ");
					break;
				case 3:
					objDebugFileWriter.print("       ");
					break;
				case 4:
					objDebugFileWriter.print("      ");
					break;
				case 5:
					objDebugFileWriter.print("     ");
					break;
				case 6:
					objDebugFileWriter.print("    ");
					break;
				case 7:
					objDebugFileWriter.print("   ");
					break;
				case 8:
					objDebugFileWriter.print("  ");
					break;
				case 9:
					objDebugFileWriter.print(" ");
					break;
				}
				objDebugFileWriter.print(objScalarConfig.getBasetype());
				switch (Integer.toString((int) objScalarConfig.getBasetype()).length()) {
				case 1:
					objDebugFileWriter.print("         ");
					break;
				case 2:
					objDebugFileWriter.print("        ");
					break;
				case 3:
					objDebugFileWriter.print("       ");
					break;
				}
				objDebugFileWriter.println((int) objScalarConfig.getUnits());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Unit Configuration");
		objDebugFileWriter.println("No  Low        High         LowLimit   HighLimit");
		ArrayList arrUnitDescriptionData = objCompiler.objUnitConfigStore.getData();
		for(int i = 0;i<arrUnitDescriptionData.size();i++){
			if(arrUnitDescriptionData.get(i) instanceof UnitConfigurationDescription){
				// Same start-index numbering as the scalar table.
				if(i<9)
					objDebugFileWriter.print(objCompiler.nStartUnitIndex + i - 2+ "   ");
				else
				objDebugFileWriter.print(objCompiler.nStartUnitIndex + i - 2+ "  ");
				UnitConfigurationDescription objUnitConfigDescription = (UnitConfigurationDescription)arrUnitDescriptionData.get(i);
				objDebugFileWriter.print(objUnitConfigDescription.getLow());
				switch (new Float(objUnitConfigDescription.getLow()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				case 3:
					objDebugFileWriter.print("        ");
					break;
				case 4:
					objDebugFileWriter.print("       ");
					break;
				case 5:
					objDebugFileWriter.print("      ");
					break;
				case 6:
					objDebugFileWriter.print("     ");
					break;
				case 7:
					objDebugFileWriter.print("    ");
					break;
				case 8:
					objDebugFileWriter.print("   ");
					break;
				case 9:
					objDebugFileWriter.print("  ");
					break;
				case 10:
					objDebugFileWriter.print(" ");
					break;
				}
				objDebugFileWriter.print(objUnitConfigDescription.getHigh());
				switch (new Float(objUnitConfigDescription.getHigh()).toString().length()) {
				case 1:
					objDebugFileWriter.print("            ");
					break;
				case 2:
					objDebugFileWriter.print("           ");
					break;
				case 3:
					objDebugFileWriter.print("          ");
					break;
				case 4:
					objDebugFileWriter.print("         ");
					break;
				case 5:
					objDebugFileWriter.print("        ");
					break;
				case 6:
					objDebugFileWriter.print("       ");
					break;
				case 7:
					objDebugFileWriter.print("      ");
					break;
				case 8:
					objDebugFileWriter.print("     ");
					break;
				case 9:
					objDebugFileWriter.print("    ");
					break;
				case 10:
					objDebugFileWriter.print("   ");
					break;
				case 11:
					objDebugFileWriter.print("  ");
					break;
				}
				objDebugFileWriter.print(objUnitConfigDescription.getLowLimit());
				switch (new Float(objUnitConfigDescription.getLowLimit()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				case 3:
					objDebugFileWriter.print("        ");
					break;
				case 4:
					objDebugFileWriter.print("       ");
					break;
				case 5:
					objDebugFileWriter.print("      ");
					break;
				case 6:
					objDebugFileWriter.print("     ");
					break;
				case 7:
					objDebugFileWriter.print("    ");
					break;
				case 8:
					objDebugFileWriter.print("   ");
					break;
				case 9:
					objDebugFileWriter.print("  ");
					break;
				}
				objDebugFileWriter.println(objUnitConfigDescription.getHighLimit());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Control Non Volatile Initial Values");
		ArrayList nvRAMStore = objCompiler.objControlNVRAMStore.getData();
		// Starts at 2, so the first two entries are skipped; only Float entries are printed.
		for(int i = 2;i<nvRAMStore.size();i++){
			String strType = ((SpyderDataStruct)nvRAMStore.get(i)).getType().getTypeName();
			if(strType.compareToIgnoreCase("Float")==0){
				BFloat floatData = (BFloat)((SpyderDataStruct)nvRAMStore.get(i)).getValue();
				objDebugFileWriter.print(floatData.getFloat()+", ");
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Analog Input Configuration");
		objDebugFileWriter.println("No  RawUnits  Type  Lin.Index  ToolUnits  Name");
		ArrayList arrAnalogInputData = objCompiler.objAnalogInputConfigurationStore.getData();
		for(int i = 0;i<arrAnalogInputData.size();i++){
			if(arrAnalogInputData.get(i) instanceof AnalogInputConfiguration){
				objDebugFileWriter.print(i + "   ");
				AnalogInputConfiguration objAnalogInputConfig = (AnalogInputConfiguration)arrAnalogInputData.get(i);
				objDebugFileWriter.print(objAnalogInputConfig.getRawUnits());
				switch (new Integer((int) objAnalogInputConfig.getRawUnits()).toString().length()) {
				case 1:
					objDebugFileWriter.print("         ");
					break;
				case 2:
					objDebugFileWriter.print("        ");
					break;
				case 3:
					objDebugFileWriter.print("       ");
					break;
				}
				objDebugFileWriter.print(objAnalogInputConfig.getIDatatype());
				switch (new Integer((int) objAnalogInputConfig.getIDatatype()).toString().length()) {
				case 1:
					objDebugFileWriter.print("     ");
					break;
				case 2:
					objDebugFileWriter.print("    ");
					break;
				case 3:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.print(objAnalogInputConfig.getLinIndex());
				switch (new Integer((int) objAnalogInputConfig.getLinIndex()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				case 3:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.print(objAnalogInputConfig.getToolUnits());
				switch (new Integer((int) objAnalogInputConfig.getToolUnits()).toString().length()) {
				case 1:
					objDebugFileWriter.print("          ");
					break;
				case 2:
					objDebugFileWriter.print("         ");
					break;
				case 3:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.println(objAnalogInputConfig.getAiName());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Analog Input Mode ");
		objDebugFileWriter.println("No  Mode");
		ArrayList arrAnalogInputModeData = objCompiler.objAnalogInputModeStore.getData();
		for(int i = 0;i<arrAnalogInputModeData.size();i++){
			if(arrAnalogInputModeData.get(i) instanceof AnalogInputMode){
				objDebugFileWriter.print(i + "   ");
				AnalogInputMode objAnalogInputMode = (AnalogInputMode)arrAnalogInputModeData.get(i);
				objDebugFileWriter.println(objAnalogInputMode.getAiMode().getEnum().getOrdinal());
			}			
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Analog Output Configuration");
		objDebugFileWriter.println("No  PVID    Units  DO  Name");
		ArrayList arrAnalogOutputData = objCompiler.objAnalogOutputConfigurationStore.getData();
		for(int i = 0;i<arrAnalogOutputData.size();i++){
			if(arrAnalogOutputData.get(i) instanceof AnalogOutputConfiguration){
				objDebugFileWriter.print(i + "   ");
				AnalogOutputConfiguration objAnalogOutputConfig = (AnalogOutputConfiguration)arrAnalogOutputData.get(i);
				String strPVID = Integer.toString((int) objAnalogOutputConfig.getNPVID());
				objDebugFileWriter.print("0x"+strPVID);
				switch (strPVID.length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				case 4:
					objDebugFileWriter.print("    ");
					break;
				case 5:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.print(objAnalogOutputConfig.getNUnitId());
				switch (new Integer((int) objAnalogOutputConfig.getNUnitId()).toString().length()) {
				case 1:
					objDebugFileWriter.print("      ");
					break;
				case 2:
					objDebugFileWriter.print("     ");
					break;
				}
				objDebugFileWriter.print(objAnalogOutputConfig.getAsDO()+"   ");
				objDebugFileWriter.println(objAnalogOutputConfig.getAoName());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Analog Output Mode ");
		objDebugFileWriter.println("No  Mode");
		ArrayList arrAnalogOutputModeData = objCompiler.objAnalogOutputModeStore.getData();
		for(int i = 0;i<arrAnalogOutputModeData.size();i++){
			if(arrAnalogOutputModeData.get(i) instanceof AnalogOutputMode){
				objDebugFileWriter.print(i + "   ");
				AnalogOutputMode objAnalogOutputMode = (AnalogOutputMode)arrAnalogOutputModeData.get(i);
				objDebugFileWriter.println(objAnalogOutputMode.getAoMode().getEnum().getOrdinal());
			}			
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Digital Input Configuration");
		objDebugFileWriter.println("No  PVID    Name");
		ArrayList arrDigitalInputData = objCompiler.objDigitalInputConfigurationStore.getData();
		for(int i = 0;i<arrDigitalInputData.size();i++){
			if(arrDigitalInputData.get(i) instanceof DigitalInputConfiguration){
				objDebugFileWriter.print(i + "   ");
				DigitalInputConfiguration objDigitalInputConfig = (DigitalInputConfiguration)arrDigitalInputData.get(i);
				String strPVID = Integer.toString((int) objDigitalInputConfig.getNPVID());
				objDebugFileWriter.print(strPVID);
				switch (strPVID.length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				case 4:
					objDebugFileWriter.print("    ");
					break;
				case 5:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.println(objDigitalInputConfig.getDIName());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Digital Output Configuration");
		objDebugFileWriter.println("No  PVID    Behaviour  Period  OntimeZero  OntimeFull  name");
		ArrayList arrDigitalOutputData = objCompiler.objDigitalOutputConfigurationStore.getData();
		for(int i = 0;i<arrDigitalOutputData.size();i++){
			if(arrDigitalOutputData.get(i) instanceof DigitalOutputConfiguration){
				objDebugFileWriter.print(i + "   ");
				DigitalOutputConfiguration objDigitalOutputConfig = (DigitalOutputConfiguration)arrDigitalOutputData.get(i);
				String strPVID = Integer.toString((int) objDigitalOutputConfig.getNPVID());
				objDebugFileWriter.print(strPVID);
				switch (strPVID.length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				case 4:
					objDebugFileWriter.print("    ");
					break;
				case 5:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.print(objDigitalOutputConfig.getDoBehaviour().getEnum().getOrdinal()+"          ");
				
				objDebugFileWriter.print((int) objDigitalOutputConfig.getPwmPeriod());
				switch (new Integer((int) objDigitalOutputConfig.getPwmPeriod()).toString().length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				case 4:
					objDebugFileWriter.print("    ");
					break;
				case 5:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.print((int) objDigitalOutputConfig.getPwmOnTimeZero());
				switch (new Integer((int) objDigitalOutputConfig.getPwmOnTimeZero()).toString().length()) {
				case 1:
					objDebugFileWriter.print("           ");
					break;
				case 2:
					objDebugFileWriter.print("          ");
					break;
				case 3:
					objDebugFileWriter.print("         ");
					break;
				case 4:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.print((int) objDigitalOutputConfig.getPwmOnTimeFull());
				switch (new Integer((int) objDigitalOutputConfig.getPwmOnTimeFull()).toString().length()) {
				case 1:
					objDebugFileWriter.print("           ");
					break;
				case 2:
					objDebugFileWriter.print("          ");
					break;
				case 3:
					objDebugFileWriter.print("         ");
					break;
				case 4:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.println(objDigitalOutputConfig.getDoName());
				objDebugFileWriter.flush();
			}
		}
		
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Floating Motor Configuration");
		objDebugFileWriter.print("No  PVID    TravelTime  PowerUpDelay  CloseOutput  OpenOutput  ReverseAction  PowerUpSync  ");
		objDebugFileWriter.println("AutoSync  AutoSyncInterval  DriveResolution");
		ArrayList arrFloatingMotorData = null;
		// Reads from the same store that writeConfigHexFile chose for this model.
		if(BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
			objCompilerCC1 = (BCompilationCC1) objCompiler;
			arrFloatingMotorData = objCompilerCC1.objFloatingMotorStoresCC1.getData();
		} else {
			arrFloatingMotorData = objCompiler.objFloatingMotorConfigurationStore.getData();
		}
		
		for(int i = 0;i<arrFloatingMotorData.size();i++){
			if(arrFloatingMotorData.get(i) instanceof FloatingMotorConfiguration){
				objDebugFileWriter.print(i + "   ");
				FloatingMotorConfiguration objFloatingMotorConfig = (FloatingMotorConfiguration)arrFloatingMotorData.get(i);
				String strPVID = Integer.toString((int) objFloatingMotorConfig.getNPVID());
				objDebugFileWriter.print("0x"+strPVID);
				switch (strPVID.length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				case 4:
					objDebugFileWriter.print("    ");
					break;
				case 5:
					objDebugFileWriter.print("   ");
					break;
				}
				objDebugFileWriter.print((int) objFloatingMotorConfig.getTravelTime());
				switch (new Integer((int) objFloatingMotorConfig.getTravelTime()).toString().length()) {
				case 1:
					objDebugFileWriter.print("           ");
					break;
				case 2:
					objDebugFileWriter.print("          ");
					break;
				case 3:
					objDebugFileWriter.print("         ");
					break;
				case 4:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.print((int) objFloatingMotorConfig.getPowerUpDelayTime());
				switch (new Integer((int) objFloatingMotorConfig.getPowerUpDelayTime()).toString().length()) {
				case 1:
					objDebugFileWriter.print("             ");
					break;
				case 2:
					objDebugFileWriter.print("            ");
					break;
				case 3:
					objDebugFileWriter.print("           ");
					break;
				case 4:
					objDebugFileWriter.print("          ");
					break;
				}
				objDebugFileWriter.print((int) objFloatingMotorConfig.getCloseOutput()+"            ");
				objDebugFileWriter.print((int) objFloatingMotorConfig.getOpenOutput()+"             ");
				objDebugFileWriter.print(objFloatingMotorConfig.getReverseAction());
				switch (new Boolean(objFloatingMotorConfig.getReverseAction()).toString().length()) {
				case 1:
					objDebugFileWriter.print("              ");
					break;
				case 2:
					objDebugFileWriter.print("             ");
					break;
				case 3:
					objDebugFileWriter.print("            ");
					break;
				case 4:
					objDebugFileWriter.print("           ");
					break;
				case 5:
					objDebugFileWriter.print("          ");
					break;
				}
				objDebugFileWriter.print(objFloatingMotorConfig.getPowerUpSync().getEnum().getOrdinal()+"            ");
				objDebugFileWriter.print(objFloatingMotorConfig.getAutoSync().getEnum().getOrdinal()+"         ");
				objDebugFileWriter.print(objFloatingMotorConfig.getAutoSyncInterval());
				switch (new Integer((int) objFloatingMotorConfig.getAutoSyncInterval()).toString().length()) {
				case 1:
					objDebugFileWriter.print("                ");
					break;
				case 2:
					objDebugFileWriter.print("               ");
					break;
				case 3:
					objDebugFileWriter.print("              ");
					break;
				case 4:
					objDebugFileWriter.print("             ");
					break;
				}
				objDebugFileWriter.println(objFloatingMotorConfig.getDriveResolution());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Linearization Table");
		objDebugFileWriter.println("No  CountsIn  CountsOut");
		ArrayList linTable = objCompiler.objAnalogInputLinearizationConfigurationStore.getData();
		for(int i = 0;i<linTable.size();i++){
			if(linTable.get(i) instanceof AnalogInputLinearizationConfiguration){
				if(i< 10)
					objDebugFileWriter.print(i+"   ");
				else if(i<100)
					objDebugFileWriter.print(i+"  ");
				else
					objDebugFileWriter.print(i+" ");
				AnalogInputLinearizationConfiguration objLinData = (AnalogInputLinearizationConfiguration)linTable.get(i);
				objDebugFileWriter.print(objLinData.getCountsIn());
				switch (new Integer((int) objLinData.getCountsIn()).toString().length()) {
				case 1:
					objDebugFileWriter.print("         ");
					break;
				case 2:
					objDebugFileWriter.print("        ");
					break;
				case 3:
					objDebugFileWriter.print("       ");
					break;
				case 4:
					objDebugFileWriter.print("      ");
					break;
				}
				objDebugFileWriter.println(objLinData.getCountsOut());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Daylight Savings");
		objDebugFileWriter.println("Season        Month  Day");
		objDebugFileWriter.print("Spring/Start  ");
		// Entry 0 is printed as the start of daylight saving and entry 1 as the end.
		DayLightSpec daylight_start = (DayLightSpec) objCompiler.objDayLightSpecStore.getDataItem(0);
		objDebugFileWriter.print(daylight_start.getMonth());
		switch (new Integer((int) daylight_start.getMonth()).toString().length()) {
		case 1:
			objDebugFileWriter.print("      ");
			break;
		case 2:
			objDebugFileWriter.print("     ");
			break;
		}
		objDebugFileWriter.println(daylight_start.getDay());
		DayLightSpec daylight_end = (DayLightSpec) objCompiler.objDayLightSpecStore.getDataItem(1);
		objDebugFileWriter.print("Fall/End      ");
		objDebugFileWriter.print(daylight_end.getMonth());
		switch (new Integer((int) daylight_end.getMonth()).toString().length()) {
		case 1:
			objDebugFileWriter.print("      ");
			break;
		case 2:
			objDebugFileWriter.print("     ");
			break;
		}
		objDebugFileWriter.print(daylight_end.getDay());
		objDebugFileWriter.flush();
		objDebugFileWriter.println();
		objDebugFileWriter.println();		
		objDebugFileWriter.println("WallModule Block");
		objDebugFileWriter.println("WMType  WMOType  BPTime  STIn  SptIn  OvrrBtn  EffOIn  STOut  SptOut  Ovrr  LED");
		// Only the first wall module entry is printed.
		WallModuleConfiguration objWallModuleData = (WallModuleConfiguration)objCompiler.objWallModuleConfigurationStore.getDataItem(0);
		objDebugFileWriter.print(objWallModuleData.getWMType().getEnum().getOrdinal()+"       ");
		objDebugFileWriter.print(objWallModuleData.getWMOverrideType().getEnum().getOrdinal()+"        ");
		objDebugFileWriter.print(objWallModuleData.getBypassTime());
		switch (new Integer((int) objWallModuleData.getBypassTime()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getSpaceTempIn());
		switch (new Integer((int) objWallModuleData.getSpaceTempIn()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getSetpointIn());
		switch (new Integer((int) objWallModuleData.getSetpointIn()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getOverrideButton());
		switch (new Integer((int) objWallModuleData.getOverrideButton()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getEffectiveOverrideIn());
		switch (new Integer((int) objWallModuleData.getEffectiveOverrideIn()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getSpaceTempOut());
		switch (new Integer((int) objWallModuleData.getSpaceTempOut()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getSetpointOut());
		switch (new Integer((int) objWallModuleData.getSetpointOut()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.print(objWallModuleData.getOverride());
		switch (new Integer((int) objWallModuleData.getOverride()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		case 4:
			objDebugFileWriter.print("    ");
			break;
		case 5:
			objDebugFileWriter.print("   ");
			break;
		}
		objDebugFileWriter.println(objWallModuleData.getLED());
		objDebugFileWriter.flush();
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Scheduler");
		objDebugFileWriter.println("Current State   Next State   Tuncos");
		objDebugFileWriter.print(objCompiler.objSchedulerConfigurationStore.getCurrState());
		// Only lengths 1, 4 and 5 get padding; other lengths print with no gap.
		switch (new Integer((int) objCompiler.objSchedulerConfigurationStore.getCurrState()).toString().length()) {
		case 1:
			objDebugFileWriter.print("               ");
			break;
		case 4:
			objDebugFileWriter.print("            ");
			break;
		case 5:
			objDebugFileWriter.print("           ");
			break;
		}
		objDebugFileWriter.print(objCompiler.objSchedulerConfigurationStore.getNextState());
		switch (new Integer((int) objCompiler.objSchedulerConfigurationStore.getNextState()).toString().length()) {
		case 1:
			objDebugFileWriter.print("            ");
			break;
		case 4:
			objDebugFileWriter.print("         ");
			break;
		case 5:
			objDebugFileWriter.print("        ");
			break;
		}
		objDebugFileWriter.println(objCompiler.objSchedulerConfigurationStore.getTuncos());
		objDebugFileWriter.flush();
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Schedule Events");
		objDebugFileWriter.println("No  State   Time High   Time Low");
		ArrayList schedule_events = objCompiler.objScheduleEventConfigurationStore.getData();
		for (int i = 0; i < schedule_events.size(); i++) {
			if (schedule_events.get(i) instanceof ScheduleEventConfiguration) {
				// Numbering is i-1; rows with i-1 of 100 or more are printed with no number.
				if (i - 1 < 10)
					objDebugFileWriter.print(i - 1 + "   ");
				else if (i - 1 < 100)
					objDebugFileWriter.print(i - 1 + "  ");
				ScheduleEventConfiguration one_event = (ScheduleEventConfiguration) schedule_events.get(i);
				objDebugFileWriter.print(one_event.getState().getEnum().getOrdinal());
				switch (new Integer(one_event.getState().getEnum().getOrdinal()).toString().length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 3:
					objDebugFileWriter.print("     ");
					break;
				}
				objDebugFileWriter.print(one_event.getTimeHigh());
				switch (new Integer((int) one_event.getTimeHigh()).toString().length()) {
				case 1:
					objDebugFileWriter.print("           ");
					break;
				case 2:
					objDebugFileWriter.print("          ");
					break;
				case 3:
					objDebugFileWriter.print("         ");
					break;
				case 4:
					objDebugFileWriter.print("        ");
					break;
				}
				objDebugFileWriter.println(one_event.getTimeLow());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Holiday Store");
		objDebugFileWriter.println("No  Month   Day   Duration");
		ArrayList holidays = objCompiler.objHolidayStore.getData();
		for (int i = 0; i < holidays.size(); i++) {
			if (holidays.get(i) instanceof HolidaySchedule) {
				if (i < 10)
					objDebugFileWriter.print(i + "   ");
				else
					objDebugFileWriter.print(i + "  ");
				HolidaySchedule one_holiday = (HolidaySchedule) holidays.get(i);
				objDebugFileWriter.print(one_holiday.getMonth());
				switch (new Integer((int) one_holiday.getMonth()).toString().length()) {
				case 1:
					objDebugFileWriter.print("       ");
					break;
				case 2:
					objDebugFileWriter.print("      ");
					break;
				}
				objDebugFileWriter.print(one_holiday.getDay());
				switch (new Integer((int) one_holiday.getDay()).toString().length()) {
				case 1:
					objDebugFileWriter.print("     ");
					break;
				case 2:
					objDebugFileWriter.print("    ");
					break;
				}
				objDebugFileWriter.println(one_holiday.getDuration());
				objDebugFileWriter.flush();
			}
		}
		objDebugFileWriter.println();
		objDebugFileWriter.println();
		objDebugFileWriter.println("Number of control variables");
		objDebugFileWriter.println("Float   Non Volatile   Byte   Constants");
		objDebugFileWriter.print(objCompiler.objNumberOfControlVariables.getControlFloat().getInt());
		switch (new Integer(objCompiler.objNumberOfControlVariables.getControlFloat().getInt()).toString().length()) {
		case 1:
			objDebugFileWriter.print("       ");
			break;
		case 2:
			objDebugFileWriter.print("      ");
			break;
		case 3:
			objDebugFileWriter.print("     ");
			break;
		}
		objDebugFileWriter.print(objCompiler.objNumberOfControlVariables.getControlNonVolatile().getInt());
		switch (new Integer(objCompiler.objNumberOfControlVariables.getControlNonVolatile().getInt()).toString().length()) {
		case 1:
			objDebugFileWriter.print("              ");
			break;
		case 2:
			objDebugFileWriter.print("             ");
			break;
		case 3:
			objDebugFileWriter.print("            ");
			break;
		}
		objDebugFileWriter.print(objCompiler.objNumberOfControlVariables.getControlDigital().getInt());
		switch (new Integer(objCompiler.objNumberOfControlVariables.getControlDigital().getInt()).toString().length()) {
		case 1:
			objDebugFileWriter.print("      ");
			break;
		case 2:
			objDebugFileWriter.print("     ");
			break;
		case 3:
			objDebugFileWriter.print("    ");
			break;
		}
		objDebugFileWriter.print(objCompiler.objNumberOfControlVariables.getControlConstant().getInt());
		objDebugFileWriter.flush();
		
		// objCompiler is declared as BSpyderIICompilation, so this test is true whenever
		// objCompiler is not null.
		if(this.objCompiler instanceof BSpyderIICompilation){
			BSpyderIICompilation objSpyderIICompiler = this.objCompiler;
			objDebugFileWriter.println();
			objDebugFileWriter.println();
			objDebugFileWriter.println("PVID Group table");
			objDebugFileWriter.println("Dest. Addr.   Send Interval");
			ArrayList arrOfPvidGroup = objSpyderIICompiler.publicVariableGroupConfigurationStore.getData();
			for (int i = 0; i < arrOfPvidGroup.size(); i++) {
				if (arrOfPvidGroup.get(i) instanceof PublicVariableGroupConfigurationDescriptor) {
					PublicVariableGroupConfigurationDescriptor objPvidGroupConfigDescr = (PublicVariableGroupConfigurationDescriptor)arrOfPvidGroup.get(i);
					objDebugFileWriter.print(objPvidGroupConfigDescr.getDestAddr());
					printTabSpace(objDebugFileWriter, 14, Integer.toString((int) objPvidGroupConfigDescr.getDestAddr()).length());
					objDebugFileWriter.println(objPvidGroupConfigDescr.getSendInterval());
					objDebugFileWriter.flush();
				}
			}
			objDebugFileWriter.println();
			objDebugFileWriter.println();
			objDebugFileWriter.println("PVID Send table");
			objDebugFileWriter.println("GroupID  DestPVID  LocalPVID");
			ArrayList arrOfPvids = objSpyderIICompiler.publicVariableSendConfigurationStore.getData();
			for (int i = 0; i < arrOfPvids.size(); i++) {
				if (arrOfPvids.get(i) instanceof PublicVariableSendConfigurationDescriptor) {
					PublicVariableSendConfigurationDescriptor objPublicVariableSendConfigDescr = (PublicVariableSendConfigurationDescriptor)arrOfPvids.get(i);
					objDebugFileWriter.print(objPublicVariableSendConfigDescr.getGroupID());
					printTabSpace(objDebugFileWriter, 9, Integer.toString((int) objPublicVariableSendConfigDescr.getGroupID()).length());
					objDebugFileWriter.print(objPublicVariableSendConfigDescr.getDestPVID());
					printTabSpace(objDebugFileWriter, 10, Integer.toString((int) objPublicVariableSendConfigDescr.getDestPVID()).length());
					objDebugFileWriter.println(objPublicVariableSendConfigDescr.getLocalPVID());
					objDebugFileWriter.flush();
				}
			}
			objDebugFileWriter.println();
			objDebugFileWriter.println();
			objDebugFileWriter.println("Wall module bus device address");
			// Only the first entry of the address store is printed, as an integer.
			SpyderDataStruct objSpyderDataStruct = (SpyderDataStruct)objSpyderIICompiler.wmBusDeviceAddressStore.getDataItem(0);
			BFloat objFloat = (BFloat)objSpyderDataStruct.getValue();
			objDebugFileWriter.println(objFloat.getInt());
			objDebugFileWriter.println();
			objDebugFileWriter.println();
			objDebugFileWriter.println("Wallmodule fail detect");
			objDebugFileWriter.println("LocalPVID  AlarmID");
			ArrayList arrOfWMFailureDetect = objSpyderIICompiler.wmFailDetectConfigurationStore.getData();
			for (int i = 0; i < arrOfWMFailureDetect.size(); i++) {
				if (arrOfWMFailureDetect.get(i) instanceof WMFailDetectConfigurationDescriptor) {
					WMFailDetectConfigurationDescriptor objWMFailDetectConfigurationDescriptor = (WMFailDetectConfigurationDescriptor)arrOfWMFailureDetect.get(i);
					objDebugFileWriter.print(objWMFailDetectConfigurationDescriptor.getLocalPVID());
					printTabSpace(objDebugFileWriter, 11, Integer.toString((int) objWMFailDetectConfigurationDescriptor.getLocalPVID()).length());
					objDebugFileWriter.println(objWMFailDetectConfigurationDescriptor.getAlarmID());
					objDebugFileWriter.flush();
				}
			}
			objDebugFileWriter.println();
			objDebugFileWriter.println();
			objDebugFileWriter.println("Alarm type");
			objDebugFileWriter.println("AlarmType            Start  End");
			ArrayList arrOfAlarmTypeConfig = objSpyderIICompiler.alarmTypeConfigurationStore.getData();
			for (int i = 0; i < arrOfAlarmTypeConfig.size(); i++) {
				if (arrOfAlarmTypeConfig.get(i) instanceof AlarmTypeConfiguration) {
					AlarmTypeConfiguration objAlarmTypeConfig = (AlarmTypeConfiguration)arrOfAlarmTypeConfig.get(i);
					String strAlarmType = objAlarmTypeConfig.getAlarmType().getEnum().getTag() + "(" + objAlarmTypeConfig.getAlarmType().getEnum().getOrdinal() + ")";
					objDebugFileWriter.print(strAlarmType);
					printTabSpace(objDebugFileWriter, 21, strAlarmType.length());
					objDebugFileWriter.print(objAlarmTypeConfig.getStartOfRange());
					printTabSpace(objDebugFileWriter, 7, Integer.toString((int) objAlarmTypeConfig.getStartOfRange()).length());
					objDebugFileWriter.println(objAlarmTypeConfig.getEndOfRange());
					objDebugFileWriter.flush();
				}
			}
		}
		objDebugFileWriter.close();
		} catch (Exception e) {
		    e.printStackTrace();
		    }
	}

	/**
	 * Writes the text .cfg file. Each block gets a header line made of a 2-character tag, the
	 * length, the CRC bytes and the offset, followed by hex data lines.
	 */
	private final void writeConfigFile() throws Exception {
		try {
		objConfigFile = new File(objDebugDir,"Cfg.cfg");
		objConfigFile.createNewFile();
		objConfigWriter = new PrintWriter(new FileWriter(objConfigFile));
		objConfigWriter.println(strFileHeader);
		FileVariable objFile = objCompiler.objModelInfo.getFileVariables("ControlLoop");
		nOffset = objFile.getOffset();
		int nCapacity = objFile.getCapacity();
		nSize = objFile.getSize();
		if(objCompiler.nBlockCount == nCapacity)
			nLength = objCompiler.nBlockCount * nSize;
		else
			nLength = objCompiler.nBlockCount * nSize + nSize;
		// Serialized before the length is changed, so bytes 0-1 hold the CRC as stored and the
		// data stays unchanged.
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlLoopStore);
		nLength = (int)objCompiler.objControlLoopStore.getLength();
		// The length is raised by 2 only to read back the header value, then restored, so later
		// writes see the original length.
		objCompiler.objControlLoopStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlLoopStore);
		// Bytes 2-3 of the big-endian form are the length field.
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objControlLoopStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("03"+strTotalLength+strCRC+strOffset);
		// Uses the same one-extra-entry rule as the hex file; the +4 covers the CRC and length
		// words.
		if(objCompiler.nBlockCount == nCapacity)
			nBytes = objCompiler.nBlockCount * nSize + 4;
			else
			nBytes = objCompiler.nBlockCount * nSize + nSize + 4;					
		// Index 0-1 is the CRC already shown in the header line, so data starts at 2. A newline
		// follows every 32 bytes: at i = 33, 65, ...
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]).toUpperCase());
			if((i-1) % 32 == 0)
				objConfigWriter.println();
		}
		// If the data fills its last line exactly, "0000" is written on a line of its own;
		// otherwise the open line is ended.
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlConstants);
		objFile = objCompiler.objModelInfo.getFileVariables("ControlConstants");
		nOffset = objFile.getOffset();
		nSize = objFile.getSize();
		nLength = (int)objCompiler.objControlConstants.getLength();
		objCompiler.objControlConstants.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlConstants);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objControlConstants.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("04"+strTotalLength+strCRC+strOffset);
		// The constants block is sized by nFlashCounter, with nSize taken from the
		// ControlConstants variable.
		nBytes = objCompiler.nFlashCounter * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]).toUpperCase());
			if((i-1) % 32 == 0)
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2)) {
			objConfigWriter.println();			
		}
		else {
			objConfigWriter.println("0000");
		}
		// added this data only if the NI is changed.
		if(objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getNIChangeFlag()) {
			toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore);
			objFile = objCompiler.objModelInfo.getFileVariables("SvConfig");
			nLength = (int)((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore.getLength();
			// The length is raised by 2 only to read back the header value, then restored.
			((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore.setLength(nLength+2);
			length = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore);
			strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
			((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvConfigStore.setLength(nLength);		
			nOffset = objFile.getOffset();
			strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
			strOffset = toOffsetString(objFile.getOffset());
			objConfigWriter.println("05"+strTotalLength+strCRC+strOffset);	
			// nSize here is the SvConfig entry size.
			nSize = objFile.getSize();
			nLength = ((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).nSvConfigCounter * nSize + 4;
			nBytes = nLength;
			for(int i =2;i<nBytes;i++){
				objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]).toUpperCase());
				if((i-1) % 32 == 0)
					objConfigWriter.println();
			}
			if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
				objConfigWriter.println();
			else
				objConfigWriter.println("0000");
			toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore);
			objFile = objCompiler.objModelInfo.getFileVariables("SvMapEntryConfig");
			nLength = (int)((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore.getLength();
			nOffset = objFile.getOffset();
			((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore.setLength(nLength+2);
			length = objByteConversionUtil.toByteArrayInBigEndianFormat(((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore);
			strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
			((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).objSvMapStore.setLength(nLength);
			strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
			strOffset = toOffsetString(objFile.getOffset());
			objConfigWriter.println("06"+strTotalLength+strCRC+strOffset);
			nSize = objFile.getSize();
			nLength = ((BBacnetSpyderCompilation)this.objCompiler.getNetworkCompiler()).nSvMapCounter * nSize + 4;
			nBytes = nLength;
			for(int i =2;i<nBytes;i++){
				objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]).toUpperCase());
				if((i-1) % 32 == 0)					
					objConfigWriter.println();
			}
			if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
				objConfigWriter.println();
			else
				objConfigWriter.println("0000");
		}
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputLinearizationConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("Linearization");
		nLength = (int)objCompiler.objAnalogInputLinearizationConfigurationStore.getLength();
		nOffset = objFile.getOffset();
		objCompiler.objAnalogInputLinearizationConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputLinearizationConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objAnalogInputLinearizationConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("07"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objCompiler.nLinearizationIndex * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogInput");
		nLength = (int)objCompiler.objAnalogInputConfigurationStore.getLength();
		objCompiler.objAnalogInputConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objAnalogInputConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("08"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		// From here on, blocks are written at full capacity.
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDigitalInputConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("DigitalInput");
		nLength = (int)objCompiler.objDigitalInputConfigurationStore.getLength();
		objCompiler.objDigitalInputConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDigitalInputConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objDigitalInputConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("09"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogOutputConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogOutput");
		nLength = (int)objCompiler.objAnalogOutputConfigurationStore.getLength();
		objCompiler.objAnalogOutputConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogOutputConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objAnalogOutputConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("0A"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDigitalOutputConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("DigitalOutput");
		nLength = (int)objCompiler.objDigitalOutputConfigurationStore.getLength();
		objCompiler.objDigitalOutputConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDigitalOutputConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objDigitalOutputConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("0B"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		if(BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
			objCompilerCC1 = (BCompilationCC1) objCompiler;
			toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompilerCC1.objFloatingMotorStoresCC1);
			objFile = objCompiler.objModelInfo.getFileVariables("FloatingMotor");
			nLength = (int)objCompilerCC1.objFloatingMotorStoresCC1.getLength();
			objCompilerCC1.objFloatingMotorStoresCC1.setLength(nLength+2);
			length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompilerCC1.objFloatingMotorStoresCC1);
			strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
			objCompilerCC1.objFloatingMotorStoresCC1.setLength(nLength);
			strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
			strOffset = toOffsetString(objFile.getOffset());
			objConfigWriter.println("0C"+strTotalLength+strCRC+strOffset);
		} else {
			toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objFloatingMotorConfigurationStore);
			objFile = objCompiler.objModelInfo.getFileVariables("FloatingMotor");
			nLength = (int)objCompiler.objFloatingMotorConfigurationStore.getLength();
			objCompiler.objFloatingMotorConfigurationStore.setLength(nLength+2);
			length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objFloatingMotorConfigurationStore);
			strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
			objCompiler.objFloatingMotorConfigurationStore.setLength(nLength);
			strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
			strOffset = toOffsetString(objFile.getOffset());
			objConfigWriter.println("0C"+strTotalLength+strCRC+strOffset);
		}
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objUnitConfigStore);
		objFile = objCompiler.objModelInfo.getFileVariables("UnitConfig");
		nLength = (int)objCompiler.objUnitConfigStore.getLength();
		objCompiler.objUnitConfigStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objUnitConfigStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objUnitConfigStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("0D"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = ((objCompiler.nUnitConfigIndex - objCompiler.nStartUnitIndex)* nSize) + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objScalarDataTypeConfigStore);
		objFile = objCompiler.objModelInfo.getFileVariables("ScalarConfig");
		nLength = (int)objCompiler.objScalarDataTypeConfigStore.getLength();
		objCompiler.objScalarDataTypeConfigStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objScalarDataTypeConfigStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objScalarDataTypeConfigStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("0E"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = ((objCompiler.nScalarIndex - objCompiler.nStartScalarIndex)* nSize) + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objSchedulerConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("Scheduler");
		nLength = (int)objCompiler.objSchedulerConfigurationStore.getLength();
		objCompiler.objSchedulerConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objSchedulerConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objSchedulerConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("14"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objWallModuleConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("WallModule");
		nLength = (int)objCompiler.objWallModuleConfigurationStore.getLength();
		objCompiler.objWallModuleConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objWallModuleConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objWallModuleConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("17"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objNumberOfControlVariables);
		objFile = objCompiler.objModelInfo.getFileVariables("ControlVariables");
		nLength = (int)objCompiler.objNumberOfControlVariables.getLength();
		objCompiler.objNumberOfControlVariables.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objNumberOfControlVariables);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objNumberOfControlVariables.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objConfigWriter.println("1A"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objConfigWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objConfigWriter.println();
		}						
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objConfigWriter.println();
		else
			objConfigWriter.println("0000");
		objConfigWriter.close();
		} catch (Exception e) {
		    e.printStackTrace();
		    }
	}
	
	/**
	 * Writes one block as hex records. The first is type 02 with the block offset as its address
	 * and bytes 0-1 as its data; the rest are 16-byte type-00 data records starting at offset+2.
	 */
	private final void writeHexFile(ISpyderDatatype objSpyderDatatype, PrintWriter objFileWriter, int nOffset, int nLength, boolean isFlafRequired) {
		objFileWriter.print("\n");
		byte[] toConfigFile = null;
		if(isFlafRequired)
			toConfigFile = setChecksumLengthAndReturnByteArray(objSpyderDatatype, nLength);
		else{
			objByteConversionUtil = new ByteArrayConversionUtil();
			toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
		}
		// Pads to 4 uppercase hex digits; offsets above 0xFFFF keep all their digits, which makes
		// the record longer.
		String offsetString = Integer.toHexString(nOffset).toUpperCase();
		switch (offsetString.length()) {
		case 0:
			offsetString = "0000" ;
			break;
		case 1:
			offsetString = "000"+offsetString;
			break;
		case 2:
			offsetString = "00"+offsetString;
			break;
		case 3:
			offsetString = "0" + offsetString;
			break;
		}
		String strChecksumLen = "" + BCRCGenerator.byteToHex(toConfigFile[0]) + BCRCGenerator.byteToHex(toConfigFile[1]);
		String strExtendedLinearAddress = "02" + offsetString + "00" + strChecksumLen.toUpperCase();
		byte[] exLinearByteArr = getByteArray(strExtendedLinearAddress);
		// The record checksum is taken over every byte after the colon, e.g. 02 0000 02 0000 gives
		// 0xFC.
		String hexData = BCRCGenerator.byteToHex(calculateCRCChecksum(exLinearByteArr, exLinearByteArr.length));
		objFileWriter.print(":"+strExtendedLinearAddress + hexData.toUpperCase());
		int nOffsetIncrementor = nOffset + 2; 
		int nDataIncrementor = 2;
		// Stops at the end of the array or at nLength, whichever comes first; nLength includes the
		// 4 header bytes.
		for(int i = 2;i < toConfigFile.length && i < nLength;i = i + 16) {
			objFileWriter.print("\n");
			offsetString = Integer.toHexString(nOffsetIncrementor).toUpperCase();
			switch (offsetString.length()) {
				case 0:
					offsetString = "0000" ;
					break;
				case 1:
					offsetString = "000"+offsetString;
					break;
				case 2:
					offsetString = "00"+offsetString;
					break;
				case 3:
					offsetString = "0" + offsetString;
					break;
			}
			nOffsetIncrementor = nOffsetIncrementor + 16;
			// The last record can be shorter than 16 bytes when nLength is reached inside it.
			byte[] dataRecord = getBytes(toConfigFile, nDataIncrementor, nLength);
			String dataLengthString = Integer.toHexString(dataRecord.length).toUpperCase();
			switch (dataLengthString.length()) {
			case 0:
				dataLengthString = "00" ;
				break;
			case 1:
				dataLengthString = "0"+dataLengthString;
				break;
			}
			nDataIncrementor = nDataIncrementor + 16;
			String strData = getData(dataRecord);
			
			String strLine = dataLengthString + offsetString + "00" + strData.toUpperCase();
			byte[] lineByteArr = getByteArray(strLine);
			// Has no effect on the output.
			printByteArray(lineByteArr);
			String checkSumLineData = BCRCGenerator.byteToHex(calculateCRCChecksum(lineByteArr, lineByteArr.length));
			objFileWriter.print(":"+strLine + checkSumLineData.toUpperCase());
		}
	}
	
	/**
	 * BVector form of writeHexFile with the same record layout.
	 */
	private final void writeHexFile(BVector objSpyderDatatype, PrintWriter objFileWriter, int nOffset, int nLength, boolean isFlafRequired) {
		objFileWriter.print("\n");
		byte[] toConfigFile = null;
		if(isFlafRequired)
			toConfigFile = setChecksumLengthAndReturnByteArray(objSpyderDatatype, nLength);
		else{
			objByteConversionUtil = new ByteArrayConversionUtil();
			toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
		}
		String offsetString = Integer.toHexString(nOffset).toUpperCase();
		switch (offsetString.length()) {
		case 0:
			offsetString = "0000" ;
			break;
		case 1:
			offsetString = "000"+offsetString;
			break;
		case 2:
			offsetString = "00"+offsetString;
			break;
		case 3:
			offsetString = "0" + offsetString;
			break;
		}
		String strChecksumLen = "" + BCRCGenerator.byteToHex(toConfigFile[0]) + BCRCGenerator.byteToHex(toConfigFile[1]);
		String strExtendedLinearAddress = "02" + offsetString + "00" + strChecksumLen.toUpperCase();
		byte[] exLinearByteArr = getByteArray(strExtendedLinearAddress);
		String hexData = BCRCGenerator.byteToHex(calculateCRCChecksum(exLinearByteArr, exLinearByteArr.length));
		objFileWriter.print(":"+strExtendedLinearAddress + hexData.toUpperCase());
		int nOffsetIncrementor = nOffset + 2; 
		int nDataIncrementor = 2;
		for(int i = 2;i < toConfigFile.length && i < nLength;i = i + 16) {
			objFileWriter.print("\n");
			offsetString = Integer.toHexString(nOffsetIncrementor).toUpperCase();
			switch (offsetString.length()) {
				case 0:
					offsetString = "0000" ;
					break;
				case 1:
					offsetString = "000"+offsetString;
					break;
				case 2:
					offsetString = "00"+offsetString;
					break;
				case 3:
					offsetString = "0" + offsetString;
					break;
			}
			nOffsetIncrementor = nOffsetIncrementor + 16;
			byte[] dataRecord = getBytes(toConfigFile, nDataIncrementor, nLength);
			String dataLengthString = Integer.toHexString(dataRecord.length).toUpperCase();
			switch (dataLengthString.length()) {
			case 0:
				dataLengthString = "00" ;
				break;
			case 1:
				dataLengthString = "0"+dataLengthString;
				break;
			}
			nDataIncrementor = nDataIncrementor + 16;
			String strData = getData(dataRecord);
			
			String strLine = dataLengthString + offsetString + "00" + strData.toUpperCase();
			byte[] lineByteArr = getByteArray(strLine);
			printByteArray(lineByteArr);
			String checkSumLineData = BCRCGenerator.byteToHex(calculateCRCChecksum(lineByteArr, lineByteArr.length));
			objFileWriter.print(":"+strLine + checkSumLineData.toUpperCase());
		}
	}
	
	/**
	 * Turns each pair of hex characters into one byte, e.g. "02ABFC" gives {0x02, 0xAB, 0xFC}.
	 */
	private final byte[] getByteArray(String data) {
		byte[] buf = null;
		if(data.length()%2 == 0)
			buf = new byte[data.length()/2];
		else
			buf = new byte[data.length()/2 + 1];		
		for (int i = 0; i < data.length(); i+=2) {  
			buf[i/2] = (byte) Integer.parseInt(data.substring(i, i+2), 16);
		}
		return buf;		
	}
	
	/**
	 * Builds strings it never uses, so calling it writes nothing.
	 */
	private final void printByteArray(byte[] dataByte){		
		for(int i=0; i<dataByte.length; i++){
			String strData = java.lang.Byte.toString(dataByte[i]);
			String str = "";
			switch (strData.length()) {
			case 0:
				str = "00" ;
				break;
			case 1:
				str = "0"+strData;
				break;
			}
		}
	}
	
	/**
	 * Returns up to 16 bytes from nStart. When nLen is reached first, the array is cut to the
	 * bytes actually copied; when the data array runs out first, the unused slots stay 0.
	 */
	private final byte[] getBytes(byte[] arrData, int nStart, int nLen) {
		byte[] arrBytes = new byte[16];
		// fill in 16 bytes
		int nIncrementer = 0;
		for (; nIncrementer < 16 && nStart + nIncrementer < arrData.length && nStart + nIncrementer < nLen; nIncrementer++) {
			arrBytes[nIncrementer] = arrData[nStart + nIncrementer];
		}
		if (nStart + nIncrementer >= nLen) {
			// make new array.
			arrBytes = new byte[nIncrementer];
			for (int i = 0; i < nIncrementer; i++) {
				arrBytes[i] = arrData[nStart + i];
			}
			return arrBytes;
		}
		return arrBytes;
	}

	private final String getData(byte[] arrData) {
		String strData = new String();
		for (int i = 0; i < arrData.length; i++) {
			strData = strData
					+ BCRCGenerator.byteToHex(arrData[i]);
		}
		return strData;
	}
	
	/**
	 * Intel HEX style checksum: the byte sum wraps mod 256 and its two's complement is returned,
	 * so sum+result = 0 mod 256. A zero sum returns 0.
	 */
	private final byte calculateCRCChecksum(byte[] data, int length) {
        byte crc = 0x00;
        byte extract;
        for (int i = 0; i < length; i++) {
            extract = data[i];
            crc += extract;            
        }
        return (byte)(256 - crc);
    }

	/**
	 * Recomputes the CRC over the data after the 4 header bytes, stores it with the length
	 * (nLength-4), and returns the bytes to write.
	 */
	private final byte[] setChecksumLengthAndReturnByteArray(ISpyderDatatype objSpyderDatatype, int nLength){
	objByteConversionUtil = new ByteArrayConversionUtil();
	byte[] tempData = null;	
		// SV stores are serialized little-endian; all other stores big-endian.
		if((objSpyderDatatype instanceof BSvMapStore) || (objSpyderDatatype instanceof BSvConfigStore)){			
			tempData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
		}
		else		
			tempData = objByteConversionUtil.toByteArrayInBigEndianFormat(objSpyderDatatype);	
		BChecksumGenerator bChecksumGenerator = new BChecksumGenerator();
		byte[] toBeSwappedData = new byte[nLength-4];      //removing length and crc
		System.arraycopy(tempData, 4, toBeSwappedData, 0, toBeSwappedData.length);
		char crcValue = bChecksumGenerator.calculateCRCChecksum(toBeSwappedData, toBeSwappedData.length);
		objSpyderDatatype.setCrc(crcValue);
		objSpyderDatatype.setCrc(crcValue);
		objSpyderDatatype.setLength(toBeSwappedData.length);
		byte[] toConfigFile = null;
		if((objSpyderDatatype instanceof BSvMapStore) || (objSpyderDatatype instanceof BSvConfigStore)){
			toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
			//  swap the byte order of the crc and length words
			BUtilityClass.swapByteArray(toConfigFile, 0, 2);
			BUtilityClass.swapByteArray(toConfigFile, 2, 2);
		}
		else
			toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objSpyderDatatype);
		
		return toConfigFile;
	}
	
	/**
	 * BVector form; CRC and length are written only into the slots that exist, named crc, checkSum
	 * or length.
	 */
	private final byte[] setChecksumLengthAndReturnByteArray(BVector objSpyderDatatype, int nLength){
		objByteConversionUtil = new ByteArrayConversionUtil();
		byte[] tempData = null;	
			if((objSpyderDatatype instanceof BSvMapStore) || (objSpyderDatatype instanceof BSvConfigStore)){			
				tempData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
			}
			else		
				tempData = objByteConversionUtil.toByteArrayInBigEndianFormat(objSpyderDatatype);	
			BChecksumGenerator bChecksumGenerator = new BChecksumGenerator();
			byte[] toBeSwappedData = new byte[nLength-4];      //removing length and crc
			System.arraycopy(tempData, 4, toBeSwappedData, 0, toBeSwappedData.length);
			char crcValue = bChecksumGenerator.calculateCRCChecksum(toBeSwappedData, toBeSwappedData.length);
			if(objSpyderDatatype.get("crc") != null)
				objSpyderDatatype.set("crc", BFloat.make(crcValue));
			if(objSpyderDatatype.get("checkSum") != null)
				objSpyderDatatype.set("checkSum", BFloat.make(crcValue));
			if(objSpyderDatatype.get("length") != null)
				objSpyderDatatype.set("length", BFloat.make(toBeSwappedData.length));
			byte[] toConfigFile = null;
			if((objSpyderDatatype instanceof BSvMapStore) || (objSpyderDatatype instanceof BSvConfigStore)){
				toConfigFile = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSpyderDatatype);
				//  swap the byte order of the crc and length words
				BUtilityClass.swapByteArray(toConfigFile, 0, 2);
				BUtilityClass.swapByteArray(toConfigFile, 2, 2);
			}
			else
				toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objSpyderDatatype);
			
			return toConfigFile;
		}
	
	/**
	 * Writes the text .prm file using the same header-line and 32-byte line layout as
	 * writeConfigFile.
	 */
	private final void writeParamFile() throws Exception{
		try {		
		objParamFile = new File(objDebugDir,"Prm.prm");
		objParamFile.createNewFile();
		objParamWriter = new PrintWriter(new FileWriter(objParamFile));
		objParamWriter.println(strFileHeader);
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlNVRAMStore);
		FileVariable objFile = objCompiler.objModelInfo.getFileVariables("ControlNonVolatile");
		nLength = (int)objCompiler.objControlNVRAMStore.getLength();
		objCompiler.objControlNVRAMStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objControlNVRAMStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objControlNVRAMStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("10"+strTotalLength+strCRC+strOffset);	
		nSize = objFile.getSize();
		// NV RAM is sized by nNVRAMCounter; the other parameter blocks are written at full
		// capacity.
		nBytes = objCompiler.nNVRAMCounter * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputModeStore);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogInputMode");
		nLength = (int)objCompiler.objAnalogInputModeStore.getLength();
		objCompiler.objAnalogInputModeStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogInputModeStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objAnalogInputModeStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("18"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogOutputModeStore);
		objFile = objCompiler.objModelInfo.getFileVariables("AnalogOutputMode");
		nLength = (int)objCompiler.objAnalogOutputModeStore.getLength();
		objCompiler.objAnalogOutputModeStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objAnalogOutputModeStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objAnalogOutputModeStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("19"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");				
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDayLightSpecStore);
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDayLightSpecStore);
		objFile = objCompiler.objModelInfo.getFileVariables("DayLightSavings");
		nLength = (int)objCompiler.objDayLightSpecStore.getLength();
		objCompiler.objDayLightSpecStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objDayLightSpecStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objDayLightSpecStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("13"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objScheduleEventConfigurationStore);
		objFile = objCompiler.objModelInfo.getFileVariables("Schedule");
		nLength = (int)objCompiler.objScheduleEventConfigurationStore.getLength();
		objCompiler.objScheduleEventConfigurationStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objScheduleEventConfigurationStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objScheduleEventConfigurationStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("15"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");
		toConfigFile = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objHolidayStore);
		objFile = objCompiler.objModelInfo.getFileVariables("Holiday");
		nLength = (int)objCompiler.objHolidayStore.getLength();
		objCompiler.objHolidayStore.setLength(nLength+2);
		length = objByteConversionUtil.toByteArrayInBigEndianFormat(objCompiler.objHolidayStore);
		strTotalLength = ""+BCRCGenerator.byteToHex(length[2])+BCRCGenerator.byteToHex(length[3]);
		objCompiler.objHolidayStore.setLength(nLength);
		strCRC = ""+BCRCGenerator.byteToHex(toConfigFile[0])+BCRCGenerator.byteToHex(toConfigFile[1]);
		strOffset = toOffsetString(objFile.getOffset());
		objParamWriter.println("16"+strTotalLength+strCRC+strOffset);
		nSize = objFile.getSize();
		nBytes = objFile.getCapacity() * nSize + 4;
		for(int i =2;i<nBytes;i++){
			objParamWriter.print(BCRCGenerator.byteToHex(toConfigFile[i]));
			if((i-1) % 32 == 0)					
				objParamWriter.println();
		}
		if((((nBytes - 2) % 32) != 0) || (nBytes == 2))
			objParamWriter.println();
		else
			objParamWriter.println("0000");		
		objParamWriter.close();
		} catch (Exception e) {
		    e.printStackTrace();
		    }
	}
	
	/**
	 * Pads to 4 lowercase hex digits, e.g. 300 gives "012c"; values of 4096 or more are not
	 * padded, and values above 0xFFFF give more than 4 digits.
	 */
	private final String toOffsetString(int nOffset){
		String offset = null;
		if(nOffset == 0)
			offset = "0000";
		else if(nOffset < 16)
			offset = "000"+Integer.toHexString(nOffset);
		else if(nOffset < 256)
			offset = "00"+Integer.toHexString(nOffset);
		else if(nOffset < 4096)
			offset = "0"+Integer.toHexString(nOffset);
		else
			offset = Integer.toHexString(nOffset);
		return offset;
	}
	
	/**
	 * Prints nSpaceLength-nStrLength spaces; nothing is printed when the text is as long as the
	 * column or longer.
	 */
	private final void printTabSpace( PrintWriter objDebugFileWriter, int nSpaceLength, int nStrLength){
		for(int j = 0; j < nSpaceLength - nStrLength; j++)
			objDebugFileWriter.print(" ");
	}
	
	private final void initFields() {
		nSize = 0;
		nBytes = 0;
		// The model parser is a shared instance from getInstance().
		objModelParser = BBacnetXL10NextGenParser.getInstance();
		objApplication = null;
		objByteConversionUtil = null;
		objCompilerCC1 = null;
	}
	
	public BacnetDebugFileWriter() {
		initFields();
		// Created after initFields clears the field, so writers that use it without making their
		// own never see null.
		objByteConversionUtil = new ByteArrayConversionUtil();
	}

}
