/*
 * Downloads a compiled controller image to a BACnet device. It first writes a few device-object
 * properties, then writes sections into the parameter, configuration, proxy, bindings and BOAC
 * file objects on the device. Each file follows the same pattern: halt the program object for that
 * file number, write its sections, then re-run it, and turn any failed step into a
 * LocalizableRuntimeException. Sections come from the byte list passed in, indexed by store
 * number. On a partial download a section is sent only when the same index is set in the device's
 * binary-modified bit set. A caller runs download or quickDownload and then endDownload, which
 * writes the device's app UUID into the parameter file and clears the per-download fields. Scratch
 * fields such as the data buffer and the offset, and the static state and event codes, are
 * overwritten by every section write.
 */
package com.honeywell.bacnetSLATE.xl10Controller.download;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ISpyderConstants;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.tridium.bacnet.asn.AsnOutputStream;

import java.io.IOException;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * One instance keeps per-download fields (device, byte list, modified bits, proxy writer) from
 * download or quickDownload until endDownload, so starting a second download on the same instance
 * overwrites the first one's fields.
 */
public class BBacnetFileWriter extends BObject implements IDeviceFileWriter {
	/**
	 * Assigned once in the static block through Sys.loadType and returned by getType.
	 */
	public static final Type TYPE;
	/**
	 * Each writer has its own encoder, so downloads running at once on different writers do not
	 * share it. Each property writer resets it before encoding.
	 */
	public AsnOutputStream asnOut = new AsnOutputStream();
	/**
	 * File instance numbers, all used with object type 10 and all assigned in the static block:
	 * configuration 301, parameter 302, proxy 303 and BOAC 262. The bindings file uses the literal
	 * 263 instead of a field.
	 */
	private static int CONFIG_FILE_NUMBER;
	private static int PARAM_FILE_NUMBER;
	private static int PROXY_FILE_NUMBER;
	/**
	 * Public and not final, so code outside this class can read or reassign the BOAC file number
	 * that writeBOACConfigFile and writeBOACProfileConfigFile use.
	 */
	public static int BOAC_CONFIG_FILE_NUMBER;		
	
	/**
	 * Taken from the device at the start of a download. Bit i set means byteList entry i is sent
	 * on a partial download; with fullDownload true the bits are not consulted at all.
	 */
	private BBitSet binaryModified;
	/**
	 * State and event codes. state and event are static, so every writer in the process shares
	 * them. Each file wrapper sets DS_IDLE and INIT before writing, and the section writers then
	 * set state to 3 on success or 4 on failure.
	 */
	public static final int DS_IDLE = 0;
	public static final int INIT = 6;
	
	protected static final int DS_FILE_TRANSFER_SUCCESSFUL = 3;
	protected static final int DS_FAIL_EXIT = 4;
	public  static int state;
	public  static int event;
	
	/**
	 * Set by the device constructor, initilaizeDownload or quickDownload. The cast to
	 * BBacnetSpyder means a device of any other class fails with ClassCastException at that point.
	 */
	protected BBacnetSpyder objDevice;
	/**
	 * When true, every store is sent whatever its modified bit says, and download also writes the
	 * bindings header and BOAC file unconditionally.
	 */
	private boolean fullDownload;
	
	/**
	 * Compiled sections indexed by store number. The parameter file uses 0 to 6 and 9, the
	 * configuration file uses 10, 12 to 30, 33 and 34, the application version uses 32, the
	 * bindings file 35 and the BOAC file 36.
	 */
	BValueList byteList; 
	/**
	 * Starts as a BChecksumGenerator. It is replaced by the device-specific generator from
	 * BSpyderCompileUtility when the application version is written, and set to null by cleanUp.
	 */
	IChecksumCRCGenerator checksumCRCGenerator;
	byte[]  arrData;
	/**
	 * Replaced with a fresh byte copy by every section write. It holds only the most recent
	 * section.
	 */
	byte[]	arrDataToBeWritten;
	
	/**
	 * Byte offset inside the target file for the current section. It is 0 for the bindings and
	 * BOAC files and comes from the device model's file variables for the parameter and
	 * configuration stores.
	 */
	int nOffset;
	byte[]  arrDataForCRCCalculation;
	int nLength;
		
	/**
	 * initFields sets this to null, so both constructors create it after calling initFields.
	 * Swapping that order would leave it null and break both public serialising methods.
	 */
	private ByteArrayConversionUtil objByteConversionUtil;
	/**
	 * Created on each proxy write and kept so that endDownload can finish it. It stays null after
	 * quickDownload, which never writes the proxy file.
	 */
	BBacnetKFFileWriter kfFileWriter;
	
	/**
	 * Result of the last section-group write. It is assigned only when the halt succeeded, so a
	 * failed halt leaves the previous value, but every wrapper tests it together with the halt
	 * result and so still rejects that case.
	 */
	protected boolean nRetValOfFileWrite;
	/**
	 * Leaves objDevice null until initilaizeDownload or quickDownload supplies a device.
	 */
	public BBacnetFileWriter() {
		initFields();
		objByteConversionUtil = new ByteArrayConversionUtil();
		checksumCRCGenerator = new BChecksumGenerator();
	}
	public Type getType() { return TYPE; }
	/**
	 * Only the device is stored here. The byte list and modified bits stay null until a download
	 * starts.
	 */
	public BBacnetFileWriter(BBacnetDevice device) {
		initFields();
		objByteConversionUtil = new ByteArrayConversionUtil();
		checksumCRCGenerator = new BChecksumGenerator();
		objDevice= (BBacnetSpyder) device ;
	
	}
	/**
	 * Stores the inputs, reads the modified bits, marks the device in use, then writes an all-0xFF
	 * GUID into the parameter file before anything else. If that GUID write fails, the exception
	 * leaves here and download returns false without writing any other part.
	 */
	protected void initilaizeDownload(ISpyderDevice device,BValueList bvl,boolean isFulDownload) {
		byteList = bvl;
		objDevice= (BBacnetSpyder) device ;
		fullDownload = isFulDownload;
		binaryModified = objDevice.getBinaryModified();
		((IOnlineNetworkInterfaceHandler) objDevice).setDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
		setGUID("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
		
	}
	/**
	 * The order is fixed: device properties, parameter file, configuration file, proxy file, then
	 * the optional bindings header and BOAC file. Every step throws on failure and aborts the
	 * rest, so the modified bits are cleared only after all steps succeed. After a failure the
	 * bits stay set for a retry.
	 */
	protected boolean download() throws Exception {
		writeDeviceID();
		writeDeviceName();
		writeAPDUTimeout();
		writeAPDURetries();
		writeMaxInfoFrames();
		writeParameterFile();
		writeConfigurationFile();
		writeProxyFile(fullDownload);
		// The bindings header is written when the device's clear-binding flag is set or on a full
		// download. On a partial download with the flag clear, the bindings file is left
		// untouched.
		if(objDevice.getClearBindingFlag() || this.fullDownload){
			writeBindingsHeader();
		}
		// The BOAC file is written when the device has a slot named "WriteNetworkImage", whatever
		// its value, or on a full download.
		if(objDevice.get("WriteNetworkImage") != null || this.fullDownload){
			writeBOACConfigFile();
		}
		// Resetting to DEFAULT means the next partial download sends only stores modified after
		// this point.
		objDevice.setBinaryModified(BBitSet.DEFAULT); 
		return true;	
	}
	/**
	 * Any exception from initialisation or the write steps is logged at trace level and becomes
	 * false. endDownload is not called here, so restoring the app UUID and clearing the fields is
	 * left to the caller.
	 */
	public boolean download(ISpyderDevice device,BValueList bvl,boolean isFulDownload) {
		try{
			initilaizeDownload(device, bvl, isFulDownload);
			download();		

			return true;
		}
		catch (Exception ee){
			BUtilityClass.LOG.trace("Download Failed... ", ee);
			return false;
		}
	}
	/**
	 * Halts program object 262, writes blob 36 and re-runs the object. This method has no catch
	 * block, so its LocalizableRuntimeExceptions reach download unwrapped. Failures inside the
	 * profile write are caught there and come back as false.
	 */
	private final void writeBOACConfigFile(){
		boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(BOAC_CONFIG_FILE_NUMBER, objDevice);
		if(boolBeforePO) {
			nRetValOfFileWrite  = writeBOACProfileConfigFile();
		}
		// A failed halt or failed write reaches the else branch with "Cannot Write BOAC File". A
		// successful write followed by a failed re-run gives "Cannot Write BOAC binding File"
		// instead.
		if (nRetValOfFileWrite && boolBeforePO){
			if(!BBacnetFileUtil.reRunProgramObject(BOAC_CONFIG_FILE_NUMBER, objDevice))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
		}
		else
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC File");
	}
	/**
	 * Halts program object 303, lets a new BBacnetKFFileWriter write the proxy data with the
	 * full-download flag, then re-runs the object. The catch block rewraps any RuntimeException
	 * with only its message, so the original exception is not attached.
	 */
	private final void writeProxyFile(boolean isFulDownload){
		try{
			state = DS_IDLE;
			event = INIT;
			
			// A new writer replaces any earlier one, and endDownload finishes only the writer
			// created here.
			kfFileWriter = new com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetKFFileWriter();
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(PROXY_FILE_NUMBER, objDevice); 
			//Halt the proxy file
			if (boolBeforePO){
				nRetValOfFileWrite = kfFileWriter.writeProxyFile(objDevice, byteList,isFulDownload);
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write Proxy File");
			if(!BBacnetFileUtil.reRunProgramObject(PROXY_FILE_NUMBER, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write Proxy File");
			}
		}catch(RuntimeException ex){
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Delegates to the device, which writes its own instance number. Any exception from it passes
	 * straight to download.
	 */
	private final void writeDeviceID(){
		objDevice.writeDeviceInstance();		
	}
	/**
	 * Encodes the device's max-info-frames value as an ASN.1 unsigned integer and writes it as
	 * property 63 of object type 8, with the configured object's instance number. A
	 * BacnetException is recorded for retry before it is rethrown; any other exception is rethrown
	 * without being recorded.
	 */
	private final void writeMaxInfoFrames() {
		try {

			int number = objDevice.getMaxInfoFrames();
			// reset clears bytes left from the previous property write. Without it this value
			// would be appended to them.
			asnOut.reset();
			asnOut.writeUnsignedInteger(number);
			byte[] data = asnOut.toByteArray();
			objDevice.writeProperty(8, objDevice.getConfig().getObjectId().getInstanceNumber(), 63, data);

		}
		catch (BacnetException ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
		catch (Exception e) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}

	}
	/**
	 * Writes the configured APDU timeout as property 11 of object type 8, passing
	 * getObjectId().getId() as the instance argument. An IOException is rethrown without a retry
	 * record; any other exception is recorded with the device for retry first.
	 */
	private final void writeAPDUTimeout() {

		try {

			long apduTimeoutLong = objDevice.getConfig().getDeviceObject().getApduTimeout().getLong();
			asnOut.reset();
			asnOut.writeUnsignedInteger(apduTimeoutLong);
			byte[] data = asnOut.toByteArray();
			objDevice.writeProperty(8, objDevice.getConfig().getObjectId().getId(), 11, data);

		}
		catch (IOException ex) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
		catch (Exception ee){
			objDevice.checkAndAddRetryDownloadProp(ee);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ee.getMessage());
		}
	}
	/**
	 * Writes the configured number of APDU retries as property 73 of object type 8, using the
	 * instance number. IOException and other exceptions are split the same way as in the APDU
	 * timeout write.
	 */
	private final void writeAPDURetries() {

		try {

			long numberOfApduRetriesLong = objDevice.getConfig().getDeviceObject().getNumberOfAPDURetries().getUnsigned();
			asnOut.reset();
			asnOut.writeUnsignedInteger(numberOfApduRetriesLong);
			byte[] data = asnOut.toByteArray();
			objDevice.writeProperty(8, objDevice.getConfig().getObjectId().getInstanceNumber(), 73, data);

		}
		catch (IOException ex) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
		catch (Exception ee){
			objDevice.checkAndAddRetryDownloadProp(ee);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ee.getMessage());
		}

	}

	/**
	 * Writes blob 35 whole at offset 0 of file object 263. When the store is skipped on a partial
	 * download it still returns true and leaves state unchanged. Any failure is recorded for retry
	 * on the device and reported as false, which writeBindingsHeader turns into an exception.
	 */
	private final boolean writeBindingsFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 35))){
				BBlob binary = (BBlob)byteList.get(35);
				FunctionalBlockUIUtil.LOG.message("Writing Bindings File..");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = 0;
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,263);			
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written Bindings File is SUCCESSFUL");
				state = DS_FILE_TRANSFER_SUCCESSFUL;
			}
			
			return true;
				
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			objDevice.checkAndAddRetryDownloadProp(ex);
			return false;
		}
	}
	/**
	 * Serialises objBinding little-endian, stores its total length and a CRC in the
	 * "binding_hr_store" header, and writes the result to file 263 at offset 0. Any exception,
	 * including a missing or wrongly typed header child, gives false with no retry record. This
	 * method does not halt or re-run program object 263 itself.
	 */
	public boolean writeBindingsFile(BVector objBinding)
	{
		try{
			FunctionalBlockUIUtil.LOG.message("Writing Bindings File..");
            BBacnetBindingsHeaderFile objBASHr = (BBacnetBindingsHeaderFile)objBinding.get("binding_hr_store");
            
            
		            
	        	// The first serialisation only measures the total size, which goes into the header
	        	// before the CRC is computed. For example, a 120-byte image stores length 120.
	        	arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBinding);	
		        objBASHr.setLength(arrData.length);
	        	
		    // The image is serialised again so that the CRC covers the header with its new length.
		    // The first 4 bytes are left out, so a 120-byte image gives a CRC over bytes 4 to 119,
		    // which is 116 bytes.
		    arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBinding);
		    arrDataForCRCCalculation = new byte[arrData.length - 4];
			System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
			int nCalculatedCRC = BCRCGenerator.calculateCRCChecksumForBOAC(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
            // The char cast keeps the low 16 bits of the result; for example, 0x1ABCD is stored as
            // 0xABCD.
            objBASHr.setCrc((char)nCalculatedCRC);
            // nLength works out to the full image length again: 120 - 4 = 116, and 116 + 4 = 120.
            int nDataLength = arrData.length - 4;   
            nLength = nDataLength + 4;
            // The third serialisation carries the CRC. Only its first nLength bytes are copied, so
            // if this image were shorter than the earlier one the copy would throw and the method
            // would return false.
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBinding);   
            arrDataToBeWritten = new byte[nLength];
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
			BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,263);			
			nOffset = 0;
			BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
			BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
			FunctionalBlockUIUtil.LOG.message("Written Bindings File is SUCCESSFUL");
			state = DS_FILE_TRANSFER_SUCCESSFUL;
			
			return true;
				
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			return false;
		}
	}
	/**
	 * Writes blob 36 whole at offset 0 of the BOAC file object. On a partial download it is
	 * skipped unless bit 36 is set, and it still returns true.
	 */
	private final  boolean writeBOACProfileConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 36))){
				BBlob binary = (BBlob)byteList.get(36);
				FunctionalBlockUIUtil.LOG.message("Writing BOAC Profile Config "+" store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = 0;
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,BOAC_CONFIG_FILE_NUMBER);			
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
				state = DS_FILE_TRANSFER_SUCCESSFUL;
			}
			
			return true;
				
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			objDevice.checkAndAddRetryDownloadProp(ex);
			return false;
		}
	}
	/**
	 * Halts program object 302, writes the parameter sections and re-runs the object. Both failure
	 * texts mention BOAC whichever file failed, so the message alone does not identify the
	 * parameter file.
	 */
	protected void writeParameterFile() throws Exception {
		try{
			state = DS_IDLE;
			event = INIT;
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(PARAM_FILE_NUMBER, objDevice); 
			if (boolBeforePO){
				nRetValOfFileWrite  = writeParamterFileSections();
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC File");
			if(!BBacnetFileUtil.reRunProgramObject(PARAM_FILE_NUMBER, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			}
		}catch(RuntimeException ex){
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Like the other file wrappers, a failed halt, bindings write or re-run aborts the download,
	 * and link status is updated only when the write and the re-run both succeed.
	 */
	private final void writeBindingsHeader(){
		try{
			state = DS_IDLE;
			event = INIT;
			// Halts program object 263, the same number writeBindingsFile writes to, before the
			// blob is sent.
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(263, objDevice); 
			if (boolBeforePO){
				nRetValOfFileWrite  = writeBindingsFile();
				
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			if(!BBacnetFileUtil.reRunProgramObject(263, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			}
			
			// When no binding util is found for the device, the write still counts as successful
			// and no link status is changed.
			BBacnetBindingUtil bacBindingUtil = LinkUtil.getBacnetBindingUtil(objDevice);
			if(bacBindingUtil != null)
				bacBindingUtil.updateLinkStatus(objDevice);
			
		}catch(RuntimeException ex){
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Writes the parameter-file stores in this order. The first store that throws stops the rest
	 * and the method returns false. The alarm-disable store is written only when the device's
	 * clear-binding flag is set.
	 */
	protected boolean writeParamterFileSections(){
		try{
			writeControlNvRAMStore();
			writeAIOffsetStore();
			writeAIModeStore();
			writeAOModeStore();
			writeDLSStore();
			writeScheduleStore();
			writeHolidayStore();
			writeAlarmDisableStore();
			state = DS_FILE_TRANSFER_SUCCESSFUL;
			return true;
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			return false;
		}
	}
	/**
	 * Sends blob 10 into configuration file 301 at the offset of the model's "NvConfig" file
	 * variable. Like every configuration-store writer, it is skipped on a partial download when
	 * its bit is clear, records any failure for retry and rethrows it wrapped.
	 */
	private final void writeNvConfigStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 10))){
				BBlob binary = (BBlob)byteList.get(10);
				FunctionalBlockUIUtil.LOG.message("Writing Nv Config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("NvConfig").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 12 at the "ControlLoop" offset. For example, a partial download with only bit 12
	 * set writes just this store into file 301.
	 */
	private final void writeControlLoopStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 12))){
				BBlob binary = (BBlob)byteList.get(12);
				FunctionalBlockUIUtil.LOG.message("Writing Control Loop "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("ControlLoop").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 13 at the "ControlConstants" offset of file 301.
	 */
	private final void writeControlConstantStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 13))){
				BBlob binary = (BBlob)byteList.get(13);
				FunctionalBlockUIUtil.LOG.message("Writing Control Constants "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("ControlConstants").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 14 at the "Linearization" offset of file 301.
	 */
	private final void writeAILinearizationStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 14))){
				BBlob binary = (BBlob)byteList.get(14);
				FunctionalBlockUIUtil.LOG.message("Writing AI LInearization "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("Linearization").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 16 at the "DigitalInput" offset. writeConfigFileID calls the analog-input writer
	 * for blob 15 before this one.
	 */
	private final void writeDIStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 16))){
				BBlob binary = (BBlob)byteList.get(16);
				FunctionalBlockUIUtil.LOG.message("Writing DI "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("DigitalInput").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 15 at the "AnalogInput" offset of file 301.
	 */
	private final void writeAIStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 15))){
				BBlob binary = (BBlob)byteList.get(15);
				FunctionalBlockUIUtil.LOG.message("Writing AI "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("AnalogInput").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 17 at the "AnalogOutput" offset of file 301.
	 */
	private final void writeAOStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 17))){
				BBlob binary = (BBlob)byteList.get(17);
				FunctionalBlockUIUtil.LOG.message("Writing AO "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("AnalogOutput").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 18 at the "DigitalOutput" offset of file 301.
	 */
	private final void writeDOStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 18))){
				BBlob binary = (BBlob)byteList.get(18);
				FunctionalBlockUIUtil.LOG.message("Writing DO "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("DigitalOutput").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 19 at the "FloatingMotor" offset of file 301.
	 */
	private final void writeFMStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 19))){
				BBlob binary = (BBlob)byteList.get(19);
				FunctionalBlockUIUtil.LOG.message("Writing Floating motor "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("FloatingMotor").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 20 at the "UnitConfig" offset of file 301.
	 */
	private final void writeUnitStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 20))){
				BBlob binary = (BBlob)byteList.get(20);
				FunctionalBlockUIUtil.LOG.message("Writing unit Config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("UnitConfig").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 21 at the "ScalarConfig" offset of file 301.
	 */
	private final void writeScalarStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 21))){
				BBlob binary = (BBlob)byteList.get(21);
				FunctionalBlockUIUtil.LOG.message("Writing Scalar Config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("ScalarConfig").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 23 at the "Scheduler" offset of file 301.
	 */
	private final void writeSchedulerStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 23))){
				BBlob binary = (BBlob)byteList.get(23);
				FunctionalBlockUIUtil.LOG.message("Writing Scheduler "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("Scheduler").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 24 at the "WallModule" offset of file 301.
	 */
	private final void writeWallModuleStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 24))){
				BBlob binary = (BBlob)byteList.get(24);
				FunctionalBlockUIUtil.LOG.message("Writing Wallmodule "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("WallModule").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 25 at the "ControlVariables" offset of file 301.
	 */
	private final void writeControlVariableStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 25))){
				BBlob binary = (BBlob)byteList.get(25);
				FunctionalBlockUIUtil.LOG.message("Writing Num of control variables "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("ControlVariables").getOffset();	
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
			
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Halts program object 301, writes every configuration store through writeConfigFileID and
	 * re-runs the object. A failed halt or failed store gives "Cannot Write BOAC File"; a failed
	 * re-run gives "Cannot Write BOAC binding File".
	 */
	protected void writeConfigurationFile() throws Exception{
		try{
			state = DS_IDLE;
			event = INIT;
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(CONFIG_FILE_NUMBER, objDevice); 
			//Halt the configuration file
			if (boolBeforePO){
				nRetValOfFileWrite  = writeConfigFileID();
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC File");
			if(!BBacnetFileUtil.reRunProgramObject(CONFIG_FILE_NUMBER, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			}
		}catch(RuntimeException ex){
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Calls the store writers in ascending blob order: 10, 12 to 30, then 33 and 34. The first one
	 * that throws stops the rest, sets state to failure and returns false, so stores before it are
	 * already on the device when the caller raises its exception.
	 */
	private final boolean writeConfigFileID(){
		try{
			writeNvConfigStoreToConfigFile();
		    writeControlLoopStoreToConfigFile();
			writeControlConstantStoreToConfigFile();
			writeAILinearizationStoreToConfigFile();
			writeAIStoreToConfigFile();
			writeDIStoreToConfigFile();
			writeAOStoreToConfigFile();
			writeDOStoreToConfigFile();
			writeFMStoreToConfigFile();
			writeUnitStoreToConfigFile();
			writeScalarStoreToConfigFile();
			writeStructuredStore();
			writeSchedulerStoreToConfigFile();
			writeWallModuleStoreToConfigFile();
			writeControlVariableStoreToConfigFile();
			writePVIDGroupTableStoreToConfigFile();
			writePVIDSendTableToConfigFile();
			writeWMDeviceBusAddressStoreToConfigFile();
			writeWMBusFailDetectStoreToConfigFile();
			writeAlarmTypeStoreToConfigFile();
			writeSvConfigStoreToConfigFile();
			writeSvMapConfigStoreToConfigFile();
			state = DS_FILE_TRANSFER_SUCCESSFUL;
			return true;
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			return false;
		}
	}
	/**
	 * Sends blob 22 at the "StructuredConfig" offset of file 301. It is called between the scalar
	 * (21) and scheduler (23) stores.
	 */
	private final void writeStructuredStore(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 22))){
				BBlob binary = (BBlob)byteList.get(22);
				FunctionalBlockUIUtil.LOG.message("Writing structured Config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("StructuredConfig").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(Exception ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 33 at the "SvConfig" offset. Only NumberFormatException and BacnetException are
	 * caught here; any other exception leaves unwrapped and without a retry record, and
	 * writeConfigFileID then catches it.
	 */
	private final void writeSvConfigStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 33))){
				BBlob binary = (BBlob)byteList.get(33);
				FunctionalBlockUIUtil.LOG.message("Writing Sv config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("SvConfig").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 34 at the "SvMapEntryConfig" offset, with the same narrow catch as the Sv config
	 * writer.
	 */
	private final void writeSvMapConfigStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 34))){
				BBlob binary = (BBlob)byteList.get(34);
				FunctionalBlockUIUtil.LOG.message("Writing Sv Map config "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("SvMapEntryConfig").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	
	/**
	 * Sends blob 26 at the "PublicVariableGroupTable" offset. A BacnetException is recorded for
	 * retry; a NumberFormatException is only rewrapped.
	 */
	private final void writePVIDGroupTableStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 26))){
				BBlob binary = (BBlob)byteList.get(26);
				FunctionalBlockUIUtil.LOG.message("Writing PVID group table "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("PublicVariableGroupTable").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
		catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}

	}
	/**
	 * Sends blob 27 at the "PublicVariableSendTable" offset of file 301.
	 */
	private final void writePVIDSendTableToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 27))){
				BBlob binary = (BBlob)byteList.get(27);
				FunctionalBlockUIUtil.LOG.message("Writing PVID send table "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("PublicVariableSendTable").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 28 at the "WallModuleBusDeviceAddress" offset of file 301.
	 */
	private final void writeWMDeviceBusAddressStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 28))){
				BBlob binary = (BBlob)byteList.get(28);
				FunctionalBlockUIUtil.LOG.message("Writing WM bus device address "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("WallModuleBusDeviceAddress").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 29 at the "WallModuleBusFailDetect" offset of file 301.
	 */
	private final void writeWMBusFailDetectStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 29))){
				BBlob binary = (BBlob)byteList.get(29);
				FunctionalBlockUIUtil.LOG.message("Writing WM bus fail detect "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("WallModuleBusFailDetect").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}

	/**
	 * Sends blob 30 at the "AlarmType" offset of file 301, the last store before the two Sv
	 * stores.
	 */
	private final void writeAlarmTypeStoreToConfigFile(){
		try{
			if(this.fullDownload || (BUtilityClass.getBit(binaryModified, 30))){
				BBlob binary = (BBlob)byteList.get(30);
				FunctionalBlockUIUtil.LOG.message("Writing Alarm type "+"store...");
				arrDataToBeWritten = binary.copyBytes();
				nOffset = objDevice.getModelInfo().getFileVariables("AlarmType").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier fileId = BBacnetObjectIdentifier.make(10,CONFIG_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,fileId,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}
		}catch(NumberFormatException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
		catch(BacnetException ex){
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Halts program object 302, writes the application-version block carrying strGUID and re-runs
	 * the object. Unlike the other wrappers it catches every Exception, so a checked exception
	 * also leaves as a LocalizableRuntimeException. It is called with all F's at the start of a
	 * download and with the device's app UUID in endDownload.
	 */
	protected void setGUID(String strGUID){	
		try{	  
			state = DS_IDLE;
			event = INIT;
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(PARAM_FILE_NUMBER, objDevice);
			if (boolBeforePO){
				nRetValOfFileWrite  = writeApplVerDetailsToParamFile(strGUID);
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC File");
			if(!BBacnetFileUtil.reRunProgramObject(PARAM_FILE_NUMBER, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			}
		}catch(Exception ex){
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Builds the application-version block from blob 32 with the GUID, the next revision number
	 * and a CRC, then writes it to file 302 at the "ApplVerNew" offset. If byteList is still null,
	 * as when endDownload runs after cleanUp, the device's compiled data is used instead.
	 */
	private final boolean writeApplVerDetailsToParamFile(String strGUID){
		try{
			if (byteList == null)
				byteList = objDevice.getSpyderDataManager().getCompiledData();
			BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER);

			byte[] arrData = new byte[16];
			// Only this exact upper-case string takes the all-0xFF path. Any other value must be a
			// 36-character dashed UUID; a shorter string makes substring throw, which the catch
			// turns into false.
			if (strGUID.compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == 0) {
				for (int i = 0; i < arrData.length; i++)
					arrData[i] = (byte) Integer.parseInt("FF", 16);
			} else {
				// Strip the four dashes of the UUID text to leave 32 hex digits
				String strGUIDVal = (new StringBuffer(strGUID)).deleteCharAt(8).deleteCharAt(12).deleteCharAt(16).deleteCharAt(20).toString();
				StringBuffer strGUIDBuf = new StringBuffer(strGUIDVal);
				FunctionalBlockUIUtil.LOG.trace("strGUID is " +strGUIDVal);
				String strGUIDHex = strGUIDBuf.toString();
				// Each pair of hex digits becomes one byte; for example, "1a" becomes 26 and "ff"
				// becomes (byte) 255, which is -1.
				for (int i = 0; i < arrData.length; i++)
					arrData[i] = (byte) Integer.parseInt(strGUIDHex.substring(i * 2, i * 2 + 2), 16);
			}
			// Blob 32 is the compiled application-version section. The 16 GUID bytes overwrite its
			// bytes 4 to 19, so the blob must be at least 20 bytes long or arraycopy throws.
			BBlob binary = (BBlob) byteList.get(32);
			byte[] arrApplVer = binary.copyBytes();

			System.arraycopy(arrData, 0, arrApplVer, 4, arrData.length);

			// When blob 32 equals the dummy bytes, nothing is written, state is not changed and
			// the method still returns true.
			if(false == binary.equals(BBlob.make(ISpyderConstants.BYTES_DUMMY))){
				FunctionalBlockUIUtil.LOG.message("Writing App GUID");
				checksumCRCGenerator = BSpyderCompileUtility.getChecksumCRCGenerator(objDevice);

				arrDataToBeWritten = arrApplVer;

				BUtilityClass.LOG.trace("Current Revision number - ::" + objDevice.getRevisionNumber());
				// The revision number plus one goes big-endian into bytes 20 and 21; for example,
				// revision 7 is written as 0x00 0x08. The char cast keeps only the low 16 bits of
				// the sum.
				byte[] arrRevisionNumber = ByteArrayConversionUtil.convertCharToBigEndianByteArray((char)(objDevice.getRevisionNumber() + 1));
				System.arraycopy(arrRevisionNumber, 0, arrDataToBeWritten, 20, arrRevisionNumber.length);

				FileVariable objFileVariable = objDevice.getModelInfo().getFileVariables("ApplVerNew");
				nCapacity = objFileVariable.getCapacity();
				nSize = objFileVariable.getSize();

				// The CRC covers capacity times size bytes starting at byte 4; for example,
				// capacity 1 and size 30 give a CRC over bytes 4 to 33. The block must hold at
				// least 4 + nLength bytes or the copy throws.
				nLength = nCapacity * nSize;
				
				byte[] arrDataToBeApplied = new byte[nLength];
				System.arraycopy(arrDataToBeWritten, 4, arrDataToBeApplied, 0, arrDataToBeApplied.length);

				char calculatedCRC = checksumCRCGenerator.calculateCRCChecksum(arrDataToBeApplied, nLength);
				
				// The CRC goes big-endian into bytes 0 and 1, after the GUID and revision are in
				// place so that it covers them. Bytes 2 and 3 keep the values from blob 32.
				byte[] arrCRC = ByteArrayConversionUtil.convertCharToBigEndianByteArray(calculatedCRC);
				System.arraycopy(arrCRC, 0, arrDataToBeWritten, 0, arrCRC.length);

				// The whole block, CRC included, is written at the model's "ApplVerNew" offset in
				// the parameter file.
				nOffset = objDevice.getModelInfo().getFileVariables("ApplVerNew").getOffset();
				BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " " + "Offset: " + nOffset);
				BBacnetFileUtil.writeFileData(objDevice, objID, nOffset, arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");

				state = DS_FILE_TRANSFER_SUCCESSFUL;
			}
			return true;
		}catch (NumberFormatException e) {
			state = DS_FAIL_EXIT;
			return false;
		}
		catch (Exception ex) {
			state = DS_FAIL_EXIT;
			objDevice.checkAndAddRetryDownloadProp(ex);
			return false;
		}
	}
	/**
	 * Writes the device's component name as an ASN.1 character string to property 77 of object
	 * type 8. Any failure is recorded for retry and replaced with a fixed message, so the cause's
	 * own message is dropped.
	 */
	private final void writeDeviceName() throws Exception{ 

		try{
			String strDeviceName = objDevice.getName();
			asnOut.reset();
			asnOut.writeCharacterString(strDeviceName);
			byte[] data = asnOut.toByteArray();
			objDevice.writeProperty(8, objDevice.getConfig().getDeviceObject().getObjectId().getId(), 77, data);

		}
		catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Device Name Cannot be Written");
		}
	}
	/**
	 * A partial download of only the device properties and the daylight-saving, schedule and
	 * holiday stores of the parameter file. fullDownload is false, so each store is sent only when
	 * its modified bit is set. Any exception gives false with no logging, and the modified bits
	 * are not reset here.
	 */
	public boolean quickDownload(ISpyderDevice device,BValueList bvl) {
		try{
			byteList = bvl;
			objDevice= (BBacnetSpyder) device ;
			binaryModified = objDevice.getBinaryModified();
			fullDownload = false;
			objDevice.setDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
			// As in a full download, the GUID is set to all 0xFF before anything else, and
			// endDownload writes the real UUID afterwards.
			setGUID("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
			writeDeviceName();
			writeDeviceID();
			writeAPDUTimeout();
			writeAPDURetries();
			writeMaxInfoFrames();
			return writeParameterFileForQuickDownload();
		}
		catch (Exception ex) {
			return false;
		}  
	}
	/**
	 * The same halt, write and re-run sequence as writeParameterFile, but a RuntimeException is
	 * turned into a false return instead of being thrown.
	 */
	private final boolean writeParameterFileForQuickDownload() throws Exception{
		boolean written = true;
		try{
			state = DS_IDLE;
			event = INIT;
			boolean boolBeforePO = BBacnetFileUtil.haltTheProgramObject(PARAM_FILE_NUMBER, objDevice); 
			//Halt the parameter file
			if (boolBeforePO){
				nRetValOfFileWrite  = writeParameterFileSectionsForQuickDownload();
			}
			if (!(nRetValOfFileWrite && boolBeforePO))
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC File");
			if(!BBacnetFileUtil.reRunProgramObject(PARAM_FILE_NUMBER, objDevice)){
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
			}
		}catch(RuntimeException ex){
			written =  false;
		}
		return written;
	}
	/**
	 * Writes blobs 4, 5 and 6 in that order. The first failure stops the rest and returns false.
	 */
	private final boolean writeParameterFileSectionsForQuickDownload(){
		try{
			writeDLSStore();
			writeScheduleStore();
			writeHolidayStore();
			state = DS_FILE_TRANSFER_SUCCESSFUL;
			return true;
		}catch(Exception ex){
			state = DS_FAIL_EXIT;
			return false;
		}
	}
	/**
	 * Writes the device's app UUID over the all-0xFF GUID and finishes the proxy writer if one was
	 * created. cleanUp runs in finally, so the fields are cleared even when the GUID write throws,
	 * and that exception still reaches the caller.
	 */
	public void endDownload() {
		try{
			setGUID(objDevice.getAppUUID());
			if(kfFileWriter != null)
				kfFileWriter.endDownload();
		}finally{
			cleanUp();
		}

	}
	/**
	 * Returns the low 16 bits of the value, high byte first; for example, 0x1234 gives {0x12,
	 * 0x34} and 0x12345 gives {0x23, 0x45}.
	 */
	protected byte[] intToByteArr2(int nByteValue)
	{
	    byte[] b = new byte[2];
	    b[0] = (byte) (nByteValue >> 8);
	    b[1] = (byte) (nByteValue);
	    return b;
	}
	/**
	 * Sends blob 0 at the "ControlNonVolatile" offset of parameter file 302. Like the other
	 * parameter-store writers, it records any failure for retry and rethrows it wrapped, which
	 * writeParamterFileSections turns into false.
	 */
	private final void writeControlNvRAMStore() {

		try {	 
			if (this.fullDownload || (BUtilityClass.getBit(binaryModified, 0))){
				BBlob binary = (BBlob)byteList.get(0);	  
				FunctionalBlockUIUtil.LOG.message("Writing Control NVRAM store for Bacnet...");   			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("ControlNonVolatile").getOffset();				

				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}



	/**
	 * The AI offset store is written on a full download, or on a partial download when bit 1 is
	 * set.
	 */
	private final void writeAIOffsetStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 1)){
				BBlob binary = (BBlob)byteList.get(1);	  
				FunctionalBlockUIUtil.LOG.message("Writing Anlog Input Offset store for Bacnet...");   			
				arrDataToBeWritten = binary.copyBytes();
				// The offset comes from the model's "AnalogInputOffset" file variable, so each
				// store lands in its own region of file 302.
				nOffset = objDevice.getModelInfo().getFileVariables("AnalogInputOffset").getOffset();
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER);			
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 2 at the "AnalogInputMode" offset of file 302.
	 */
	private final void writeAIModeStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 2)){
				BBlob binary = (BBlob)byteList.get(2);	  
				FunctionalBlockUIUtil.LOG.message("Writing AI mode store...");    			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("AnalogInputMode").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}			
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 3 at the "AnalogOutputMode" offset of file 302.
	 */
	private final void writeAOModeStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 3)){
				BBlob binary = (BBlob)byteList.get(3);	  
				FunctionalBlockUIUtil.LOG.message("Writing AO MOde store...");    			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("AnalogOutputMode").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 4 at the "DayLightSavings" offset of file 302. Full downloads and quick downloads
	 * both use it.
	 */
	private final void writeDLSStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 4)){
				BBlob binary = (BBlob)byteList.get(4);	  
				FunctionalBlockUIUtil.LOG.message("Writing DLS store...");    			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("DayLightSavings").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 5 at the "Schedule" offset of file 302. Full downloads and quick downloads both
	 * use it.
	 */
	private final void writeScheduleStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 5)){
				BBlob binary = (BBlob)byteList.get(5);	  
				FunctionalBlockUIUtil.LOG.message("Writing Sched store..."); 			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("Schedule").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 6 at the "Holiday" offset of file 302. Full downloads and quick downloads both
	 * use it.
	 */
	private final void writeHolidayStore() {

		try {	 
			if (this.fullDownload || BUtilityClass.getBit(binaryModified, 6)){
				BBlob binary = (BBlob)byteList.get(6);	  
				FunctionalBlockUIUtil.LOG.message("Writing Holiday store..."); 			

				arrDataToBeWritten = binary.copyBytes();

				nOffset = objDevice.getModelInfo().getFileVariables("Holiday").getOffset();				
				BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
				BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER);	    			    				
				BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
				FunctionalBlockUIUtil.LOG.message("Written");
			}	
		}catch (Exception ex) {
			objDevice.checkAndAddRetryDownloadProp(ex);
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}
	}
	/**
	 * Sends blob 9 at the "AlarmDisable" offset only while the device's clear-binding flag is set.
	 * Otherwise it returns true without writing anything, even on a full download. Unlike the
	 * bindings and BOAC writers it throws on failure instead of returning false.
	 */
	private final boolean writeAlarmDisableStore() {
		if(objDevice.getClearBindingFlag()){
			try {	 
				if (this.fullDownload || BUtilityClass.getBit(binaryModified, 9)){
					BBlob binary = (BBlob)byteList.get(9);	  
					FunctionalBlockUIUtil.LOG.message("Writing Alarm Disable store...");   			

					arrDataToBeWritten = binary.copyBytes();

					nOffset = objDevice.getModelInfo().getFileVariables("AlarmDisable").getOffset();				
					BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
					BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER);	    			    				
					BBacnetFileUtil.writeFileData(objDevice, objID, nOffset, arrDataToBeWritten);
					FunctionalBlockUIUtil.LOG.message("Written");
					state = DS_FILE_TRANSFER_SUCCESSFUL;
				}
				return true;
			}catch (Exception ex) {
				state = DS_FAIL_EXIT;
				objDevice.checkAndAddRetryDownloadProp(ex);
				throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
			}
		}
		return true;
	}
	
	/**
	 * Serialises the store big-endian, stores a CRC of every byte after the first 4 together with
	 * that byte count as its length, then serialises it again and writes it to file 302 at the
	 * "AlarmDisable" offset. For example, a 64-byte image gets length 60 and a CRC over bytes 4 to
	 * 63. Failures are thrown, not recorded for retry.
	 */
	public boolean writeAlarmDisableStore(AlarmDisableStore objAlrmDis) {
		try {
			ByteArrayConversionUtil byteArrUtil = new ByteArrayConversionUtil();
			byte[] arrData = byteArrUtil.toByteArrayInBigEndianFormat(objAlrmDis);
			byte[] arrDataForCRCCalculation = new byte[arrData.length - 4];
			System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
			BChecksumGenerator bChckSumGen = new BChecksumGenerator();
			int nCalculatedCRC = bChckSumGen.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
			objAlrmDis.setCrc((char)nCalculatedCRC);
			objAlrmDis.setLength(arrDataForCRCCalculation.length);
			
			FunctionalBlockUIUtil.LOG.message("Writing Alarm Disable store...");
			FileVariable objFileVariable = objDevice.getModelInfo().getFileVariables("AlarmDisable");
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset=objFileVariable.getOffset();
			nLength = nCapacity * nSize;
			// The shared converter produces the final bytes. They include the CRC and length set
			// above, which the local converter's first image did not carry.
			arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objAlrmDis);
			BUtilityClass.LOG.message("Data length: "+arrDataToBeWritten.length+" "+"Offset: "+nOffset);
			BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER);			
			BBacnetFileUtil.writeFileData(objDevice,objID,nOffset,arrDataToBeWritten);
			FunctionalBlockUIUtil.LOG.message("Written");
			state =DS_FILE_TRANSFER_SUCCESSFUL;
			return true;
		}catch (Exception ex) {
			state = DS_FAIL_EXIT;
			throw new LocalizableRuntimeException("honeywellSLATEtool", ex.getMessage());
		}	
	}
	/**
	 * Drops the per-download data but keeps objDevice and the byte converter, so the same writer
	 * can start another download. The next GUID write falls back to the device's compiled data
	 * because byteList is now null.
	 */
	private final void cleanUp() {
		byteList=null;
		binaryModified = null;
		checksumCRCGenerator = null;
		arrData=null;
		arrDataToBeWritten=null;
		kfFileWriter = null;
	}
	/**
	 * Called by both constructors before the converter is created; see objByteConversionUtil.
	 */
	private final void initFields()
	{
		byteList = null;
		binaryModified = null;
		fullDownload = false;
		objByteConversionUtil = null;
	}
	/**
	 * Scratch values for a file variable's capacity and size, set by the application-version write
	 * and the public alarm-disable write.
	 */
	int nCapacity, nSize;
	static {
		TYPE = Sys.loadType(BBacnetFileWriter.class);
		CONFIG_FILE_NUMBER = 301;
		PARAM_FILE_NUMBER = 302;
		PROXY_FILE_NUMBER = 303;
		BOAC_CONFIG_FILE_NUMBER = 262;

	}
}
