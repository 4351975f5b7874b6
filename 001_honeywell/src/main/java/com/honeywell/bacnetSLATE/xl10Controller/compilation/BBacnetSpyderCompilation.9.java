package com.honeywell.bacnetSLATE.xl10Controller.compilation;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFileHeaderForBOAC;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;

import javax.baja.batchJob.BValueList;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;

/** this class represents Spyder II compilation platform */
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
	//Folder storing the Network Information.
	BINIFolder objNIFolder;
	
	//The Bacnet Spyder device being compiled.
	BBacnetSpyder objSLATEdevice;

	//Reference to the Spl. class for compilation.
	BSpyderIICompilation objMainCompiler;
	
	//Length of the File to be written.
	private int nLength;

	//Length used for CRC Calculation.
	private int nLengthForCRCCalculation;
	
	//Capacity of the File.
	private int nCapacity;
	
	//Size of single record of File.
	private int nSize;     
	
	//Offset of the File.
	private int nOffset;
	
	//Byte Array for storing File Data int the Big Endian Format.  
	private byte[] arrData; 
	
	//Byte Array for storing Data required for CRC Calculation.
	protected byte[] arrDataForCRCCalculation;
	
	//Byte Array for storing final From of Data which will be written on Device.
	protected byte[] arrDataToBeWritten; 
	
	//Instance of IChecksumCRCGenerator to get CRC calculated using this interface.
	protected IChecksumCRCGenerator checksumCRCGenerator; 
	
	// Reference to the application
	protected BIApplication objApplication;

	//Converts stores into byte arrays.
	ByteArrayConversionUtil objByteConversionUtil;

	/** Binary BOAC profile configuration store */
	private final void generateBOACBinaries(ISpyderCompile options)
	{
		FunctionalBlockUIUtil.LOG.message("Transferring BOAC Profile Config  store...");

		BVector objBacnetBOACFile = getObjMainBOACFlashObject();
		
		byte[] bStoreInByteFormat = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);

		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setLength(bStoreInByteFormat.length);
		
		byte[] bFileDataInByteFormat = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);
		
		// The first 4 serialized bytes are left out of the CRC because they hold the header's CRC
		// and length fields; a 100-byte image gives 96 CRC bytes starting at index 4.
		nLengthForCRCCalculation = bFileDataInByteFormat.length - 4;
		
		arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
		
		System.arraycopy(bFileDataInByteFormat, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
		
		char nCRC16 = BCRCGenerator.calculateCRCChecksumForBOAC(arrDataForCRCCalculation,nLengthForCRCCalculation);
		
		// nLength is the full image size again (CRC bytes plus the 4 skipped bytes), matching
		// bFileDataInByteFormat.length.
		nLength = nLengthForCRCCalculation + 4;
		
		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setCrc(nCRC16);
		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setLength(bFileDataInByteFormat.length);
		
		// Serialized a third time so the emitted bytes carry the CRC and length just set on the
		// header.
		byte[] bTempData =  objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);
		
		nOffset = 0;
		
		BUtilityClass.LOG.message("Data length: " + bTempData.length + " Offset: " + nOffset);
		
		// Slot 36 of the compiled data list holds the BOAC profile store; other stores use slots 0
		// to 6 and 9.
		objMainCompiler.updateCompiledDataList(BBlob.make(bTempData), 36);
		
		FunctionalBlockUIUtil.LOG.message("Transferred");
	}

	/** Binary of BOAC binding header file */
	public static byte[] generateBindingHeaderBinaries(ISpyderCompile options)
	{
		// The header is placed in a vector and read back so the converter serializes it as a named
		// child of that vector.
		BBacnetBindingsHeaderFile objBindingHeaderFile = new BBacnetBindingsHeaderFile(); //compile BACnet Binding header
		BVector objBindingHdrFlashObject=new BVector();
		objBindingHdrFlashObject.add("binding_hr_store",objBindingHeaderFile );
		objBindingHeaderFile = (BBacnetBindingsHeaderFile) objBindingHdrFlashObject.get("binding_hr_store");
		
		ByteArrayConversionUtil objByteConverter=new  ByteArrayConversionUtil();
		
		// First pass only measures the serialized size so the length field can be filled in before
		// the CRC is taken.
		byte[] byteForLength=objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
		objBindingHeaderFile.setLength(byteForLength.length);
		
		//For Calculating CRC16
		byte[] bytesForCRC =objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
			
		int nDataLengthForCRC;
		// As with the BOAC store, the first 4 bytes are excluded from the CRC and every byte after
		// them is covered.
		nDataLengthForCRC = bytesForCRC.length - 4;
		
		byte[] arrDataForCrc = new byte[nDataLengthForCRC];
		
	    System.arraycopy(bytesForCRC, 4, arrDataForCrc,0,nDataLengthForCRC);
		
		objBindingHeaderFile.setCrc(BCRCGenerator.calculateCRCChecksumForBOAC(arrDataForCrc,nDataLengthForCRC));
		
		// Re-serialized after setting the CRC; the returned bytes are the final header image, not
		// the CRC input.
		bytesForCRC =objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
		
		return bytesForCRC;
	}
	/** Generate store to be sent to the field device */
	public void generateParamBinaries(ISpyderCompile options, BValueList list, boolean bGenerateBlank)
	{
		// A blank build also marks the device to clear its bindings.
		if(bGenerateBlank)
			objSLATEdevice.setClearBindingFlag(true);
		
		checksumCRCGenerator = objMainCompiler.checksumCRCGenerator;
		
		// Any stale write marker from an earlier build is removed so it exists only when this
		// build asks for the NVRAM to be written.
		if (objSLATEdevice.get("writeControlNvRAM") != null)
			objSLATEdevice.remove("writeControlNvRAM");

		// The control NVRAM store is rebuilt when there is no previous list, the device flag asks
		// for it, or a blank build is requested; otherwise slot 0 is reused from the given list.
		if (list == null || objSLATEdevice.getControlNvRamFlag() || bGenerateBlank)
		{
			generateControlNvRAMStore();
			// The marker is added only for the flag or blank cases, not when the rebuild happened
			// only because the list was null.
			if (objSLATEdevice.getControlNvRamFlag() || bGenerateBlank)
				if (objSLATEdevice.get("writeControlNvRAM") == null)
					objSLATEdevice.add("writeControlNvRAM", new BComponent(), 4);
		}
		else{
			// Reuses the previously compiled control NVRAM blob; the list must then hold a BBlob
			// at index 0.
			objMainCompiler.updateCompiledDataList((BBlob)list.get(0), 0);
		}
		
		// These stores are always regenerated, whatever the list holds.
		generateAIOffsetStore();
		generateAIModeStore();
		generateAOModeStore();
		generateDLSStore();
		generateScheduleStore();
		generateHolidayStore();
		// The alarm disable store is rebuilt unless a previous list exists and the NI folder has
		// no clear-binding flag; then its blob is reused from index 9 of the list.
		if(list==null || ((BBacnetNIFolder)objNIFolder).getClearBindingFlag())
		{
			generateAlarmDisableStore();
		}
		else{
			objMainCompiler.updateCompiledDataList((BBlob)list.get(9), 9);
		}
	}

	/** Binary control NVRAM of Spyder II */
	private final void generateControlNvRAMStore()  
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Control NVRAM store for Bacnet...");
			
			nCapacity = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getCapacity();
			nSize = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getSize();
			nOffset = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlNVRAMStore);
			
			// Only the records actually used are covered, not the full capacity; with 10 records
			// of 8 bytes the CRC spans 80 bytes starting after the 4-byte header.
			nLength = objMainCompiler.nNVRAMCounter * nSize;
			
			arrDataForCRCCalculation = new byte[nLength];
			
		    // Bytes 0 to 3 of the serialized store hold the CRC and length, so the CRC input
		    // starts at index 4.
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLength);
			
		    char nCRC16 = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLength);
			
			// The CRC and length must be set before the second serialization so the written bytes
			// include them.
			objMainCompiler.objControlNVRAMStore.setCrc(nCRC16);
			objMainCompiler.objControlNVRAMStore.setLength(nLength);
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlNVRAMStore);
			
			// The written image is the 4 header bytes plus the used records; anything serialized
			// beyond that is dropped.
			nLength = objMainCompiler.nNVRAMCounter * nSize + 4;
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);

			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);
			
			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 0);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
				BUtilityClass.LOG.trace("Exception - ", e);
				// Any failure is logged and rethrown as a localizable runtime error, so one bad
				// store aborts the whole build.
				throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	/** Binary analog input offset store of Spyder II */
	private final void generateAIOffsetStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Anlog Input Offset store for Bacnet...");

			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogInputOffset");
			
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			BFloat floatValue = null;

			BComponent rowComp = null;
			BIOPointInterface ioPoint = null;
			BOrd ordPoint = null;
			BValue valTemp = null;
			
			// Exactly seven offset entries, AV_UICalOffset0 to AV_UICalOffset6, are filled.
			for(int nIndex=0;nIndex < 7; nIndex++)
			{
				rowComp = objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR)
				.getNetworkObject("AV_UICalOffset" + nIndex);
				
				// A missing network object or an unresolved point gives a 0.0 offset rather than
				// an error.
				if( rowComp != null)
				{
					valTemp = rowComp.get("PresentValue");
					// PresentValue may be an ord to resolve against the device's component space
					// or the point itself.
					if( valTemp instanceof BOrd ) 
					{
						ordPoint = (BOrd) valTemp;
						ioPoint = (BIOPointInterface) ordPoint.resolve(objSLATEdevice.getComponentSpace()).get();
					}
					else if( valTemp instanceof BIOPointInterface)
					{
						ioPoint = (BIOPointInterface) valTemp;
					}
					// ioPoint is not reset per iteration, so a row whose PresentValue is neither
					// type reuses the previous row's point.
					if(ioPoint != null) 
					{
						// The offset comes from the point's "value" facet, defaulting to "0.0"
						// when absent.
						floatValue = BFloat.make(ioPoint.getFacets().gets("value", "0.0"));
					}
					else
					{
						floatValue = BFloat.make(0.0f);
					}
				}
				else
				{
					floatValue = BFloat.make(0.0f);
				}
				objMainCompiler.objAnalogInputOffsetStore.setValue(nIndex, floatValue);
			}
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputOffsetStore);
			
			// Unlike the NVRAM store, this CRC covers the full capacity; 7 entries of 4 bytes give
			// 28 bytes.
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objAnalogInputOffsetStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogInputOffsetStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputOffsetStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			// Slot 1 holds the analog input offset store; the following stores use slots 2 to 6 in
			// call order.
			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 1);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	/** Binary analog input mode store of Spyder II */
	private final void generateAIModeStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring AI mode store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogInputMode");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputModeStore);
			
			// The CRC spans all capacity records after the 4 header bytes, independent of how many
			// are in use.
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			// CRC and length are stored on the object before re-serializing, so the second byte
			// array is the one written.
			objMainCompiler.objAnalogInputModeStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogInputModeStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputModeStore);
			
			// Final size is capacity times record size plus the 4 header bytes.
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 2);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}

	/** Binary analog output mode store of Spyder II */
	private final void generateAOModeStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring AO MOde store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogOutputMode");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputModeStore);
			
			// Same layout as the other stores: 4 header bytes, then capacity times size data bytes
			// under the CRC.
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objAnalogOutputModeStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogOutputModeStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputModeStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 3);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	
	/** Binary DLS Specification store of Spyder II */
	private final void generateDLSStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring DLS store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("DayLightSavings");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			// Length and CRC cover the full capacity of the daylight savings file.
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDayLightSpecStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objDayLightSpecStore.setCrc(nCRCAndLength);
			objMainCompiler.objDayLightSpecStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDayLightSpecStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 4);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}

	/** Binary schedule configuration store of Spyder II */
	private final void generateScheduleStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Sched store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("Schedule");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			// The schedule store is handled the same way as the other fixed-capacity stores and
			// lands in slot 5.
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScheduleEventConfigurationStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objScheduleEventConfigurationStore.setCrc(nCRCAndLength);
			objMainCompiler.objScheduleEventConfigurationStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScheduleEventConfigurationStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 5);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	/** Binary holiday specification store of Spyder II */
	private final void generateHolidayStore() 
	{
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Holiday store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("Holiday");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objHolidayStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objHolidayStore.setCrc(nCRCAndLength);
			objMainCompiler.objHolidayStore.setLength(nLength);

			// Here the final length is computed before re-serializing; the order does not matter
			// because it is only used for the copy below.
			nLength = nCapacity * nSize + 4;
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objHolidayStore);
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 6);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
}
