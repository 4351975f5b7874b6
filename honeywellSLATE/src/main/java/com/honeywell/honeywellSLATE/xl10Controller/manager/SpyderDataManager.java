package com.honeywell.honeywellSLATE.xl10Controller.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ISpyderConstants;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.util.BBitSet;

public abstract class SpyderDataManager implements ISpyderDataManager {

	/** Name of the Spyder data container component. */
	protected static final String SPYDER_DATA_CONTAINER_NAME = "binaryContainer";
	
	/** Device this configuration manager handles. */
	protected ISpyderDevice device;
	
	protected BSpyderDataContainer objSpyderDataContainer;
	
	protected BSpyderCompileUtility objSpyderCompileUtility;
	
	/**
	 * Initializes the configuration manager. 
	 */
	private final void initialize() {
		if (objSpyderDataContainer == null)
			objSpyderDataContainer = getSpyderDataContainer((BComponent) device);
	}
	
	
	/**
	 * This function is used for storing the compiled binaries in the repository.
	 * 
	 * @param objSpyderCompiler
	 *            The compiled binaries to be stored.
	 */
	public boolean storeCompiledData(BValueList objSpyderCompiler){
		if(objSpyderCompiler == null)
			return false;
	
		// Looks up the container again instead of trusting the cached field, since the slot may
		// have been replaced; if it is missing this throws.
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		
		// Add when the slot is absent and set when present; adding an existing slot name would
		// fail.
		if (objSpyderDataContainer.get("binaries") == null)
			objSpyderDataContainer.add("binaries",objSpyderCompiler, Flags.READONLY);
		else
			objSpyderDataContainer.set("binaries", objSpyderCompiler);
		
		return true;
	}
	
	public void storeCompiledData(BBlob[] binaries) {
		// Null entries are replaced first so every list position holds a blob and later code can
		// index slots by position.
		storeCompiledData(BValueList.make(fillNullEntries(binaries)));
	}
	
	/**
	 * If any binary blob is null then it is filled using a dummy blob value.
	 * 
	 * @param binaries
	 *            binaries from which null values need to be removed.
	 * @return the binaries array with null values replaced by dummy blobs
	 */
	private final static BBlob[] fillNullEntries(BBlob[] binaries) {
		// The caller's array is modified in place; a null array throws here.
		for (int i = 0; i < binaries.length; ++i) {
			if (binaries[i] == null)
				binaries[i] = BBlob.make(ISpyderConstants.BYTES_DUMMY);
		}
		return binaries;
	}
	
	/**
	 * This method is used to clear the compiled data (in binaries) container. It
	 * should be called whenever there is some change in Spyder that calls for
	 * re-compilation.
	 */
	public void clearAllBinaryInfo(){
		// Removes every derived artefact so a later compile starts from an empty container; a
		// missing container is a no-op.
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if (objSpyderDataContainer != null) {
			if (objSpyderDataContainer.get("binaries") != null) {
				objSpyderDataContainer.remove("binaries");
			}
			if (objSpyderDataContainer.get("ns") != null) {
				objSpyderDataContainer.remove("ns");
			}
			if (objSpyderDataContainer.get("aiOffset") != null) {
				objSpyderDataContainer.remove("aiOffset");
			}
			
			if (objSpyderDataContainer.get("fullProxyInfo") != null) {
				objSpyderDataContainer.remove("fullProxyInfo");
			}
			
			if (objSpyderDataContainer.get("optProxyInfo") != null) {
				objSpyderDataContainer.remove("optProxyInfo");
			}
			
			if (objSpyderDataContainer.get("crcCorrectProxyInfo") != null) {
				objSpyderDataContainer.remove("crcCorrectProxyInfo");
			}
		}
	}
	
	/**
	 * This method adds the index value for an object. This method is used during compilation when
	 * we allow persisting the index value of an object in point/persistence of device object
	 * @param component persistence or point to persist
	 * @param offsetIndex index for the object
	 */
	public static void updateOffsetIndexToComponent(BComponent component, int offsetIndex){		
		// Creates the slot on first use and overwrites it afterwards, so repeated compiles keep a
		// single offset slot.
		if(((BInteger)component.get("offset")) == null)
			component.add("offset",BInteger.make(offsetIndex) , Flags.READONLY);
		else
			component.set("offset", BInteger.make(offsetIndex));
	}
		
	/**
	 * This method is used to return the compiled data (in binaries) from repository.
	 * 
	 * @return the binaries
	 */
	public BValueList getCompiledData(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return null;
		
		return (BValueList)objSpyderDataContainer.get("binaries");
	}
	
	/**
	 * This method returns whether the binary data is available or not. It is used
	 * while evaluating whether a sync operation from field device is required or
	 * not.
	 * 
	 * @return True, if the binary data is available, otherwise false.
	 */
	public boolean isCompiledDataAvailable(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return false;		
		
		BValueList objValueList = (BValueList)objSpyderDataContainer.get("binaries"); 
		if(objValueList == null)
			return false;
		
		return true;
	}
	
	protected static BSpyderDataContainer getSpyderDataContainer(BComponent component) {
		BSpyderDataContainer objSpyderDataContainerLocal = (BSpyderDataContainer) component
				.get(SPYDER_DATA_CONTAINER_NAME);
		if (objSpyderDataContainerLocal == null) {
			// Creates the container on first use, so callers of this helper never get null.
			component.add(SPYDER_DATA_CONTAINER_NAME, new BSpyderDataContainer(), 5);
			objSpyderDataContainerLocal = (BSpyderDataContainer) component
					.get(SPYDER_DATA_CONTAINER_NAME);
		}

		return objSpyderDataContainerLocal;
	}
	
	protected void addNsContainer(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return;
		// Adds without checking for an existing slot, so a second call before removeNSList would
		// fail on the duplicate name.
		objSpyderDataContainer.add("ns", new BComponent(), Flags.READONLY);	
	}
	
	protected void addAIOffsetContainer(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return;
		// Same rule as the ns container: remove before re-adding.
		objSpyderDataContainer.add("aiOffset", new BComponent(), Flags.READONLY);
	}
	
	/**
	 * This method is used to remove the object, containing "ns" list, from Repository
	 */	
	public void removeNSList(){
		// Uses the cached field without looking it up again; it throws if the container was never
		// set.
		if(((BComponent)objSpyderDataContainer.get("ns")) != null)
			objSpyderDataContainer.remove("ns");
	}
	
	public void removeAIOffsetList(){
		if(((BComponent)objSpyderDataContainer.get("aiOffset")) != null)
			objSpyderDataContainer.remove("aiOffset");
	}
	
	/**
	 * This method is used to get the container, containing "ns" component,saved in Repository
	 * @return BComponent object containing "ns" list
	 */
	public BComponent getNSContainer(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return null;	
		
		BComponent objNSContainer = (BComponent)objSpyderDataContainer.get("ns");
				
		return objNSContainer;
	}

	public BComponent getAIOffsetContainer(){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		if(objSpyderDataContainer == null)
			return null;	
		
		BComponent objAIOffsetContainer = (BComponent)objSpyderDataContainer.get("aiOffset");
				
		return objAIOffsetContainer;
	}
	
	public void updateParamBinariesDuringSyncFromFieldDevice( byte[] binarySchnd, byte[] binaryHoln,byte[] byteValDls ){
		byte[] byteValSchnd =  binarySchnd;
		byte[] byteValHoln = binaryHoln;		
		byte[] byteDls =byteValDls;		
		BValueList list = getCompiledData();
		if(list == null)
			return;
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		// Blob slots are fixed by position: 4 holds daylight savings, 5 schedule, 6 holiday. The
		// bytes are stored as given, with no CRC recalculated and no modified flag changed.
		objBlobArray[5] = BBlob.make(byteValSchnd);
		objBlobArray[6] = BBlob.make(byteValHoln);
		objBlobArray[4] = BBlob.make(byteDls);
		storeCompiledData(BValueList.make(objBlobArray));
	}
	
	/**
	 * This method is used to modify the proxy information 
	 */
	public void updateProxyFileData(byte[] proxyByteArray){
		BValueList list = getCompiledData();
		if(list == null)
			return;
		
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		// Slot 31 holds the proxy file; the list must have at least 32 entries or this throws.
		objBlobArray[31] = BBlob.make(proxyByteArray);
		
		storeCompiledData(BValueList.make(objBlobArray));
	}
	
	
	/**This method is used to update the day light savings binaries
	 * @param objDayLightStore DayLightSpecStore object
	 */
	private final void updateDLSBinaries(DayLightSpecStore objDayLightStore){
		BValueList list = getCompiledData();
		
		// Assumes compiled data exists; the public caller returns early when the list is null.
		BBlob objBlobDlsOld = (BBlob)list.get(4);
		
		ByteArrayConversionUtil objByteArrayConversionUtil = new ByteArrayConversionUtil();
		FileVariable file = device.getModelInfo().getFileVariables("DayLightSavings");
		// The store is sized to the file's capacity times its element size, e.g. capacity 10 of
		// size 8 gives 80 bytes.
		int dlsLength = file.getCapacity() * file.getSize();

		objDayLightStore.setLength(dlsLength);
		byte[] byteValDlsStore = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(objDayLightStore);
		
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		BBlob objBlobDlsStoreNew = BBlob.make(calculateAndUpdateCRC(byteValDlsStore));
		objBlobArray[4] = objBlobDlsStoreNew;
		
		BBitSet objBitSet = ((ISpyderCompile)device).getBinaryModified();
		
		// Sets the bit for slot 4 in the modified bit set when old and new bytes differ.
		objBitSet = BSpyderCompileUtility.compareBytesAndUpdateFlag(objBlobDlsOld,objBlobDlsStoreNew,4,objBitSet);
		
		storeCompiledData(BValueList.make(objBlobArray));

		((ISpyderCompile)device).setBinaryModified(objBitSet);
		
	}
	
	/**This method is used to update the schedule binaries
	 * @param objScheduleStore ScheduleEventConfigurationStore object
	 * @param objHolidayStore HolidayStore object
	 */	
	private final void updateScheduleBinaries(ScheduleEventConfigurationStore objScheduleStore, HolidayStore objHolidayStore){
		BValueList list = getCompiledData();
		
		BBlob objBlobSchedule = (BBlob)list.get(5);
		BBlob objBlobHoliday =  (BBlob)list.get(6);
		
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		
		FileVariable file = device.getModelInfo().getFileVariables("Schedule");
		int scheduleLength = file.getCapacity() * file.getSize();
		objScheduleStore.setLength(scheduleLength);
		
		file = device.getModelInfo().getFileVariables("Holiday");
		int holidayLength = file.getCapacity() * file.getSize();
		objHolidayStore.setLength(holidayLength);
		
		ByteArrayConversionUtil objByteArrayConversionUtil = new ByteArrayConversionUtil();
		byte[] byteValSchedule = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(objScheduleStore);
		byte[] byteValHoliday = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(objHolidayStore);
		
		//update CRC of schedule and holiday
		byte[] byteValScheduleNew = calculateAndUpdateCRC(byteValSchedule);
		byte[] byteValHolidayNew = calculateAndUpdateCRC(byteValHoliday);
	
		objBlobArray[5] = BBlob.make(byteValScheduleNew);
		objBlobArray[6] = BBlob.make(byteValHolidayNew);
		
		BBitSet objBitSet = ((ISpyderCompile)device).getBinaryModified();
		
		// Compares against the blobs read at the start, before the array entries were replaced.
		objBitSet = BSpyderCompileUtility.compareBytesAndUpdateFlag(objBlobSchedule,objBlobArray[5],5,objBitSet);    
		objBitSet = BSpyderCompileUtility.compareBytesAndUpdateFlag(objBlobHoliday,objBlobArray[6],6,objBitSet);
		
		storeCompiledData(BValueList.make(objBlobArray));
		
		((ISpyderCompile)device).setBinaryModified(objBitSet);
	}
	
	/**
	 * This method compiles the schedule block and updates the schedule and holiday binaries.
	 * @param objSchedule
	 * 	schedule block to compile
	 */
	public void updateScheduleBinaries(BSchedule objSchedule){
		// Leases the cached container before reading; it may be null here if the device component
		// had none at construction.
		BUtilityClass.customLease(objSpyderDataContainer, 1);
		BValueList list = getCompiledData();
		if(list == null)
			return;
		// A fresh compile utility is created on each call, unlike the daylight path, which reuses
		// an existing one.
		objSpyderCompileUtility = new BSpyderCompileUtility((ISpyderCompile)device);
		
		ScheduleEventConfigurationStore objScheduleStore = new ScheduleEventConfigurationStore(device,device.getModelInfo());
						
		HolidayStore objHolidayStore = new HolidayStore(device,device.getModelInfo());
		BCompilation.compileScheduleBlockForInputs(objSchedule,objScheduleStore,objHolidayStore,(ISpyderCompile)device,device.getModelInfo());		
		
		updateScheduleBinaries(objScheduleStore,objHolidayStore);
	}
	
	/**Method to update the day light savings binaries
	 */
	public void updateDLSBinaries(){
		BUtilityClass.customLease(objSpyderDataContainer, 1);
		BValueList list = getCompiledData();
		if(list == null)
			return;
		if(objSpyderCompileUtility == null)
			objSpyderCompileUtility = new BSpyderCompileUtility((ISpyderCompile)device);
		
		DayLightSpecStore objDayLightStore = new DayLightSpecStore(device,device.getModelInfo());
		
		// A failed compile is only traced; the store is still written to slot 4.
		if(!BCompilation.compileDaylightSavings(objDayLightStore,device))
			BUtilityClass.LOG.trace("DayLight saving is NOT updated to binary");
			
		updateDLSBinaries(objDayLightStore);
	}
	
	/**
	 * This method will update the control NVRAM binaries
	 * @param map
	 */
	public void updateControlNvRamBinaries(Map map){
		Iterator itr = map.keySet().iterator();
		
		int objKey = 0;
		int i =0;
		BValueList list = getCompiledData();
		if(list == null)
			return;
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		
		// The old blob is kept unchanged so it can be compared with the new bytes below; copyBytes
		// gives a separate array to edit.
		BBlob objByteBlobOld = (BBlob)list.get(0);
		byte[] objByteBlobArray = (byte[])objByteBlobOld.copyBytes();
		
		while(itr.hasNext()){
			 Integer temp = (Integer)itr.next();
			 objKey = temp.intValue();
			 byte[] arr = ByteArrayConversionUtil.convertF32ToByteArray((Float)map.get(temp));
			 // Each value is a 4-byte float placed after the 4-byte header, so key 0 lands at
			 // bytes 4..7 and key 3 at bytes 16..19. A key beyond the blob's capacity makes
			 // arraycopy throw.
			 System.arraycopy(arr, 0, objByteBlobArray, 4 + (objKey*4), 4); 
			 i++;
		 }
		byte[] byteValFinal = calculateAndUpdateCRC(objByteBlobArray);
        objBlobArray[0] = BBlob.make(byteValFinal);
        
        BBitSet objBitSet = ((ISpyderCompile) device).getBinaryModified();
		// The comparison must use the old blob read before the edit; comparing against the stored
		// list after the store would always see equal bytes.
		BBitSet objNewBitSet = BSpyderCompileUtility.compareBytesAndUpdateFlag(objByteBlobOld,BBlob.make(byteValFinal),0,objBitSet);
		storeCompiledData(BValueList.make(objBlobArray));
		
		((ISpyderCompile) device).setBinaryModified(objNewBitSet);
	}
	
	/**
	 * This method will update the ai offset binaries
	 * @param map
	 */
	public void updateAIOffsetBinaries(Map map){
		Iterator itr = map.keySet().iterator();
		
		int objKey = 0;
		int i =0;
		BValueList list = getCompiledData();
		if(list == null)
			return;
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		
		BBlob objByteBlobOld = (BBlob)list.get(1);
		byte[] objByteBlobArray = (byte[])objByteBlobOld.copyBytes();
		
		while(itr.hasNext()){
			 Integer temp = (Integer)itr.next();
			 objKey = temp.intValue();
			 byte[] arr = ByteArrayConversionUtil.convertF32ToByteArray((Float)map.get(temp));
			 // Same layout as blob 0: key k occupies bytes 4+4k to 7+4k of blob 1, e.g. key 2
			 // writes bytes 12..15.
			 System.arraycopy(arr, 0, objByteBlobArray, 4 + (objKey*4), 4); 
			 i++;
		 }
		byte[] byteValFinal = calculateAndUpdateCRC(objByteBlobArray);
        objBlobArray[1] = BBlob.make(byteValFinal);
        
        BBitSet objBitSet = ((ISpyderCompile) device).getBinaryModified();
		BBitSet objNewBitSet = BSpyderCompileUtility.compareBytesAndUpdateFlag(objByteBlobOld,BBlob.make(byteValFinal),1,objBitSet);
		storeCompiledData(BValueList.make(objBlobArray));
		
		((ISpyderCompile) device).setBinaryModified(objNewBitSet);
	}
	
	public void updateAIOffsetBinaries(int i, float val){
		BUtilityClass.customLease(objSpyderDataContainer, 1);
		BValueList list = getCompiledData();		
		if(list == null)
			return;
		
		BBlob[] objBlobArray = (BBlob[])list.toArray();
		BBlob objByteBlobOld = (BBlob)list.get(1);
		byte[] objByteBlobArray = (byte[])objByteBlobOld.copyBytes();
		
		byte[] arr = ByteArrayConversionUtil.convertF32ToByteArray(val);
		// Writes into blob 1 like the map variant but leaves the device's binary-modified bit set
		// untouched.
		System.arraycopy(arr, 0, objByteBlobArray, 4 + (i*4), 4);
		byte[] byteValFinal = calculateAndUpdateCRC(objByteBlobArray);
		objBlobArray[1] =  BBlob.make(byteValFinal);
		
		storeCompiledData(BValueList.make(objBlobArray));		
	}
	
	/**
	 * Computes the CRC over the data following the 4 byte header and writes it
	 * into the first 2 bytes of the array.
	 */
	private final byte[] calculateAndUpdateCRC(byte[] dataByteArray ){
		IChecksumCRCGenerator objIChecksumCRCGenerator = BSpyderCompileUtility.getChecksumCRCGenerator((ISpyderCompile) device);			
		// Bytes 0..3 form the header and are excluded from the CRC; an array shorter than 4 bytes
		// makes the length negative and the array allocation throws.
		int arrayLen =  dataByteArray.length - 4;
		byte[] byteArr = new byte[arrayLen];
		System.arraycopy(dataByteArray, 4, byteArr, 0 ,arrayLen );
		byte[] crc = ByteArrayConversionUtil.convertCharToBigEndianByteArray(objIChecksumCRCGenerator.calculateCRCChecksum(byteArr, arrayLen));
		// Only bytes 0 and 1 receive the big-endian CRC; bytes 2 and 3 keep whatever the caller
		// put there. The same array is changed in place and returned.
		System.arraycopy(crc, 0, dataByteArray, 0, 2);
		return dataByteArray;
	}
	
	public void updateFullProxyDataInfo(Map map){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		// Old entries are cleared first so stale p-slots from a previous map do not remain
		// alongside the new ones.
		clearFullProxyDataInfo();
		BComponent objProxyComp = getFullProxyDataInfo();
		
		Set keyset = map.keySet();
		Iterator iterator = keyset.iterator();
		int i=0;
			while(iterator.hasNext()){
				Integer mapKey = (Integer)iterator.next();
				int value = ((Integer)map.get(mapKey)).intValue();
				int key = mapKey.intValue();
				// Slot names p0, p1, ... follow the map's iteration order, not key order; each
				// entry stores the key and value pair.
				objProxyComp.add(new StringBuffer("p").append(i++).toString(),new BProxyDataOffsetInfo(key, value),1);
			}
	}
	
	public void updateOptimizedProxyDataInfo (Map map){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		clearOptimizedProxyDataInfo();
		
		BComponent objProxyComp = getOptimizedProxyDataInfo();
		Set keyset = map.keySet();
		Iterator iterator = keyset.iterator();
		int i=0;
			while(iterator.hasNext()){
				Integer mapKey = (Integer)iterator.next();
				int value = ((Integer)map.get(mapKey)).intValue();
				int key = mapKey.intValue();
				objProxyComp.add(new StringBuffer("p").append(i++).toString(),new BProxyDataOffsetInfo(key, value),1);
			}
	}
	
	public void updateCrcCorrectionProxyInfo (Map map){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		
		// Unlike the full and optimized variants this does not clear first, so a second call adds
		// to the existing p-slots and reuses names starting from p0.
		BComponent objProxyComp = getCrcCorrectionProxyDataInfo();
		Set keyset = map.keySet();
		Iterator iterator = keyset.iterator();
		int i=0;
			while(iterator.hasNext()){
				Integer mapKey = (Integer)iterator.next();
				int mapValue = ((Integer)map.get(mapKey)).intValue();
				int offsetIndex = mapKey.intValue();
				objProxyComp.add(new StringBuffer("p").append(i++).toString(),new BProxyDataOffsetInfo(offsetIndex, mapValue),1);
			}
	}
	
	
	public BComponent getCrcCorrectionProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		// The container is assumed to exist; a null lookup throws.
		BComponent objComp = (BComponent)objSpyderDataContainer.get("crcCorrectProxyInfo");
		if(objComp == null){
			objSpyderDataContainer.add("crcCorrectProxyInfo", new BComponent());
			objComp =  (BComponent)objSpyderDataContainer.get("crcCorrectProxyInfo");
		}
		return objComp;
	}
	
	public void clearCrcCorrectionProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		BComponent objComp = (BComponent)objSpyderDataContainer.get("crcCorrectProxyInfo");
		if(objComp != null)
			objComp.removeAll();
	}
	
	
	
	public void clearFullProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		BComponent objComp = (BComponent)objSpyderDataContainer.get("fullProxyInfo");
		if(objComp != null)
			objComp.removeAll();
	}
	
	public void clearOptimizedProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		BComponent objComp = (BComponent)objSpyderDataContainer.get("optProxyInfo");
		if(objComp != null)
			objComp.removeAll();
	}
	
	public BComponent getFullProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		BComponent objComp = (BComponent)objSpyderDataContainer.get("fullProxyInfo");
		if(objComp == null){
			objSpyderDataContainer.add("fullProxyInfo",new BComponent(),Flags.READONLY);
			objComp =  (BComponent)objSpyderDataContainer.get("fullProxyInfo");
		}
		return objComp;
	}
	
	public BComponent getOptimizedProxyDataInfo(){
		objSpyderDataContainer =  (BSpyderDataContainer) ((BComponent) device).get(SPYDER_DATA_CONTAINER_NAME);
		BComponent objComp = (BComponent)objSpyderDataContainer.get("optProxyInfo");
		if(objComp == null){
			objSpyderDataContainer.add("optProxyInfo",new BComponent(),Flags.READONLY);
			objComp =  (BComponent)objSpyderDataContainer.get("optProxyInfo");
		}
		return objComp;
	}
	
	/**
	 * This method extracts the index value from offset. The offset is typically in the form :
	 * slot0,slot1,slot2,slot3
	 * @param offset to extract the number 
	 * @return index extracted from offset
	 */
	protected int getOffsetIndexForAIOffsetValue(String offset){
		
		// Only the last character is parsed, so "slot3" gives 3 but "slot12" gives 2. A non-digit
		// ending throws NumberFormatException.
		return Integer.parseInt(offset.substring(offset.length()-1,offset.length()));
	}
	
	/**
	 * This method updates the NS or AI Offset box list for the physical io point passed and new range selected.
	 * @param phyPoint 
	 * @param selectedRange
	 */
	public abstract void updateNSOrAIOffsetList(BIOPointInterface phyPoint, float selectedRange);
	
	/**
	 * This method updates the NS or AI Offset box list for the physical io point passed, network object and new range selected.
	 * @param phyPoint 
	 * @param ioObj network object
	 * @param range selected
	 */
	public abstract void updateNSOrAIOffsetList(BIOPointInterface phyPoint,INetworkObject ioObj, float range);
	
	
	private final void resetFields(){
		device 						  		=  	null;
		objSpyderDataContainer		=	null;
		objSpyderCompileUtility				=	null;
	}
	
	/**
	 * Creates a new configuration manager.
	 * 
	 * @param device
	 *            Device to handle.
	 */
	public SpyderDataManager(ISpyderDevice device) {
		// Fields are nulled before the device is set so initialize sees no stale container and
		// looks it up afresh.
		resetFields();
		this.device = device;

		initialize();
	}

}
