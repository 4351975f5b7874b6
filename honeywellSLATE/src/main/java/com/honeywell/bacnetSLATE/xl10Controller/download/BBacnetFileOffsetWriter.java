package com.honeywell.bacnetSLATE.xl10Controller.download;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.StoreIDInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BFileOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.BProxyDataOffsetInfo;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.batchJob.BValueList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * This class is used to Write the Offset info boolean proxy data to the controller
 * using Bacnet
 * 
 */
@NiagaraType
public class BBacnetFileOffsetWriter extends BBacnetFileWriter
{
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetFileOffsetWriter.class);
	
	/***
	 * Download Orchestration Method - Controller specific
	 */
	public boolean download(ISpyderDevice device,
			BValueList byteArrayList, boolean fullDownload) 
	{	
		// a changed proxy file offset forces a full download
		if(!fullDownload 
			&& isProxyFileOffsetChanged((BBacnetSpyder)device))
		{
			// Upgrading to a full download also makes writeFileOffset run below, so the offset
			// file is written before the main data.
			fullDownload = true;
		}		
		// Must run before writeFileOffset, which reads objDevice and the state fields that this
		// call sets up.
		initilaizeDownload(device, byteArrayList, fullDownload);
		
		// write offset info file
		if(fullDownload)
			writeFileOffset();
		
		// Only the data download is caught here; a failure in writeFileOffset propagates to the
		// caller instead of returning false.
		try					
		{
			download(); // default download method in BBacnetFileWriter
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Download Failed... ",e);
			return false;
		}
	}
	
	/***
	 * Method to check if the proxy file offset info has to be written again
	 */
	private boolean isProxyFileOffsetChanged(BBacnetSpyder device){
		ISpyderDataManager objSpyderDataManager = device.getSpyderDataManager();
		BBitSet binaryModified = device.getBinaryModified();
		
		BComponent objFullProxyDataInfo = objSpyderDataManager.getFullProxyDataInfo();
		BProxyDataOffsetInfo[] proxyFullDataOffsetInfo = (BProxyDataOffsetInfo[])objFullProxyDataInfo.getChildren(BProxyDataOffsetInfo.class);
		
		// only relevant when bit 31 of the binary modified flags is set
		if(BUtilityClass.getBit(binaryModified, 31)){
			// A full proxy info with exactly two offset entries is treated the same as having
			// none, and forces a rewrite.
			if(null == proxyFullDataOffsetInfo || 2 == proxyFullDataOffsetInfo.length){
				return true;
			}
		}
		else 
			return false;
		
		// Bit 31 is set here, so a full set of offset entries is present; the write is still
		// needed when the optimized proxy info has no offset entries.
		BComponent objQuickProxyDataInfo = objSpyderDataManager.getOptimizedProxyDataInfo();
		BProxyDataOffsetInfo[] proxyQuickDataOffsetInfo = (BProxyDataOffsetInfo[])objQuickProxyDataInfo.getChildren(BProxyDataOffsetInfo.class);
		
		if(null == proxyQuickDataOffsetInfo || 0 == proxyQuickDataOffsetInfo.length){
			return true;
		}
			
		return false;
	}
	
	/**
	 * Write CImboxFile offset section data.
	 */
	private void writeFileOffset()
	{
		try{	
			state = 0;		    
	
			// Sets the inherited event field; the halt call below overwrites the shared static
			// event in BBacnetFileUtil, not this one.
			event = 6;
			boolean pgmHalted = BBacnetFileUtil.haltTheProgramObject(
									FILE_OFFSET_NUMBER,
									objDevice);		
	
			// The program object must be halted before its file is written; otherwise the write is
			// skipped and the check below fails.
			if (pgmHalted){
				nRetValOfFileWrite = writeFileOffsetSection();
			}	
			
			// validation of internal structure
			if (!nRetValOfFileWrite||!pgmHalted){
				// Thrown inside the try, so the catch below rethrows it with the same message.
				throw new LocalizableRuntimeException("honeywellSLATEtool",
													"Cannot Write Offset File");
			}
			
			// The program is restarted only after a successful write, so a failed write leaves it
			// halted.
			boolean pgmReRan = BBacnetFileUtil.reRunProgramObject(
					FILE_OFFSET_NUMBER,
					objDevice);
			
			if (!pgmReRan){
				throw new LocalizableRuntimeException("honeywellSLATEtool",
													"Cannot Write Offset File");
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool",ex.getMessage());
		}
	}	
	
	private boolean writeFileOffsetSection()
	{		
		try{
			FunctionalBlockUIUtil.LOG.message("Writing File Offset store for Bacnet...");
			// Get the Compiled firmware model
			int iFirmwareModel = objDevice.getCompiledFwModel();
			
		    BFileOffsetStore objFileOffsetStore = new BFileOffsetStore();
			StoreIDInfo.fillFileOffsetStore(objDevice, objFileOffsetStore, iFirmwareModel);
			
			
			//////////////////////////////////////////////////////////////
			////  Write the offset store to the controller at offset 0  // 
			//////////////////////////////////////////////////////////////
			ByteArrayConversionUtil objByteArrayConversionUtil = new ByteArrayConversionUtil();
			// During convert of the offset store to byte[], CRC and length will be 0s
			// Both CRC and length will be filled later
			nOffset = 0;		
			// First pass: CRC and length are still zero, so this array only gives the size and the
			// bytes that the CRC covers.
			arrData = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(objFileOffsetStore);
		
			// Now, get the CRC & length
			arrDataForCRCCalculation = new byte[arrData.length - 4];
			// Leave out the first 4 bytes which are for CRC and length that are still 0s
			System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
			// The CRC covers only the bytes after the 4-byte header, so neither header field
			// affects the CRC.
			char fCRCValue = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,arrDataForCRCCalculation.length);
			
			// Fill the CRC value in the firmware specific file offset store object
			objFileOffsetStore.setCrc(fCRCValue);
			// The stored length counts only the bytes after the header, e.g. 36 for a 40-byte
			// store.
			objFileOffsetStore.setLength(arrDataForCRCCalculation.length);
			
			// Second pass: the same store serialized again, now with the CRC and length filled in.
			arrDataToBeWritten = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(objFileOffsetStore);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length);
			// Object type 10 is the BACnet File object type.
			BBacnetObjectIdentifier objFileID = BBacnetObjectIdentifier.make(
					10,
					FILE_OFFSET_NUMBER);
			
			BBacnetFileUtil.writeFileData(objDevice,
					objFileID,
					nOffset,
					arrDataToBeWritten);
			FunctionalBlockUIUtil.LOG.message("Written File Offset Store");
			// Sets 3 on success and 4 on failure; the caller decides only from the returned
			// boolean.
			state = 3;
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			state = 4;
			return false;
		}
	}
	
	/**
	 * Used both as the File object instance and as the Program object instance in BBacnetFileUtil.
	 */
	protected static int FILE_OFFSET_NUMBER = 0x130;//304
}
