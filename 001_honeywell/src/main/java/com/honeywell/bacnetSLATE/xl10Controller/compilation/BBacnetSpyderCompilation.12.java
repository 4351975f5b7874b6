package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.download.BacnetDebugFileWriter;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import java.util.ArrayList;
import java.util.HashMap;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;

public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
    public BBacnetBindingsHeaderFile objBindingsHeader;
    public BSvMapStore objSvMapStore;
    public BSvConfigStore objSvConfigStore;
    public BVector objMainBOACFlashObject;

    BSpyderIICompilation objMainCompiler;

    ArrayList alBacnetNetworkObjects;

    private UnitsMap objUnitsMap;
    private HashMap objFloatConstantsMap;
    private HashMap objByteConstantsMap;
    private HashMap objStringsInFlashMap;
    private HashMap objUnitConstantMap;

    private boolean paddingBytesRequiredForFirstObjectsUserProps;
    private boolean paddingBytesRequiredAfterConstants;
    private boolean firstAIUserProps;

    private boolean eventStateFlag;
    private boolean outOfServiceFlag;

    public int nSvMapCounter;
    public int nSvConfigCounter;
    private int nSvmapCountForValidation;
    private int nBacnetObjectsCounter;
    private int nConstantsAndStringsCounter;
    private int[] offsetsToRD;
    private int offsetToSvMapForRangeDescriptor;
    private int offsetConstantsAndFlashStrings;
    private int offsetToStateTextAndUserProps;
    private int offsetRangeDescriptorsEnd;
    private int offsetForFirstObjectsStateText;
    private int offsetForFirstObjectsUserProps;
    private int offsetToObjectListEntry;
    private int nStateTextAndUserPropCounter;
    private int nObjListEntryCounter;
    private int nPaddingBytesCounter;
    private int nRangeDescriptor;
    private int currentPosition;
    private int currOffsetInMap;

    private int nLength;						//Length Of DataType
    private int nLengthForCRCCalculation;
    private int nCapacity;						//Table Capacity
    private int nSize;							//Size of each entry
    private int nOffset;						//Offset of the file variable

    private byte[] arrData;
    protected byte[] arrDataForCRCCalculation;
    protected byte[] arrDataToBeWritten;

    protected IChecksumCRCGenerator checksumCRCGenerator;

    BSpyderCompileUtility objSpyderCompileUtility;

    protected BIApplication objApplication;

    ByteArrayConversionUtil objByteConversionUtil;

    private Context tx;

    /**
     * Generates WM Bus Fail Detect Store
     */
    private final void generateWMBusFailDetectStore()
    {
        try{

      		FunctionalBlockUIUtil.LOG.message("Transferring WM bus fail detect store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("WallModuleBusFailDetect");

            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Converting to byte array in big endian format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmFailDetectConfigurationStore);
            // The first 4 bytes of the serialized store are the header (length and checksum), so
            // the CRC covers only the bytes after them; the header fields are set afterwards and
            // must not feed into their own checksum.
            arrDataForCRCCalculation= new byte[arrData.length-4];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);

            char crcValue=checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);

            //Setting the length
            nLength = objMainCompiler.wmFailDetectCounter * nSize;

            //Setting WM fail detect configuration store property values
            objMainCompiler.wmFailDetectConfigurationStore.setCheckSum(crcValue);
            objMainCompiler.wmFailDetectConfigurationStore.setLength(nLength);

            // Buffer size is the entry bytes plus the 4-byte header; for example 3 entries of size
            // 6 give a stored length of 18 and a written buffer of 22 bytes.
            nLength=(objMainCompiler.wmFailDetectCounter * nSize) + 4;

            //Writing the header 4 bytes(length & checksum) to the final array and Appending the arrData to arrDataToBeWritten array.
            arrDataToBeWritten = new byte[nLength];
            //Getting data in Byte Array in Big Endian Format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmFailDetectConfigurationStore);
            // Only nLength bytes are copied, so any serialized bytes past the used entries are
            // dropped from the written block.
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, arrDataToBeWritten.length);


            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            // The second argument selects the slot of this block in the compiled data list; each
            // generator passes its own value, so two stores must not share one.
            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 29);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During WM_FAIL_DETECT_CONFIG compile");
        }
    }


    /**
     * Generates Alarm Type Store
     */
    private final void generateAlarmTypeStore()
    {
      try{

      		FunctionalBlockUIUtil.LOG.message("Transferring Alarm type store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("AlarmType");

            nCapacity 	= fileVariables.getCapacity();
            // The size of one alarm type entry is the count of non-null data items among the first
            // three, so it ranges from 0 to 3.
            int count=0;

            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(0)!=null)
            	count+=1;
            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(1)!=null)
            	count+=1;
            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(2)!=null)
            	count+=1;

            nSize = count;
            // The offset is read by a second lookup of the same file variable; it is used only in
            // the log message below.
            nOffset 	= objMainCompiler.objModelInfo.getFileVariables("AlarmType").getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.alarmTypeConfigurationStore);

            nLength = objMainCompiler.numberOfAlarmTypes * nSize;
            // Unlike the other stores, the CRC buffer is sized from the used entries rather than
            // from the serialized array, so the copy below needs at least nLength bytes after the
            // 4-byte header.
            arrDataForCRCCalculation= new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
            char crcValue=checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);

            objMainCompiler.alarmTypeConfigurationStore.setCheckSum(crcValue);
            objMainCompiler.alarmTypeConfigurationStore.setLength(nLength);

            // For example 4 alarm types with 2 data items each give a stored length of 8 and a
            // written buffer of 12 bytes.
            nLength = (objMainCompiler.numberOfAlarmTypes * nSize) + 4;

            arrDataToBeWritten= new byte[nLength];
            //Get data in Byte Array in Big Endian Format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.alarmTypeConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, arrDataToBeWritten.length);

            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);
            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 30);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
            throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During ALARM_TYPE_CONFIG compile");
        }
    }



    /**
     * Generates SV Config store.
     */

    private final void generateSvConfigStore()
    {
        try {

       		FunctionalBlockUIUtil.LOG.message("Transferring Sv Config Store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("SvConfig");
            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Convert the header information generated into bytes
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvConfigStore);
            nLength = nSvConfigCounter * nSize;
            // The CRC buffer holds everything after the header, but only the first nLength bytes
            // are copied and checksummed, so unused capacity does not change the CRC.
            byte[] crcBytes = new byte[arrData.length - 4];
            System.arraycopy(arrData, 4, crcBytes, 0, nLength);
            char crcValue= checksumCRCGenerator.calculateCRCChecksum(crcBytes, nLength);

            // The CRC must be set before the store is serialized again below, otherwise the
            // written header carries the previous value.
            objSvConfigStore.setCrc(crcValue);

            nLength = nSvConfigCounter * nSize;
            objSvConfigStore.setLength(nLength);
            nLength = (nSvConfigCounter * nSize) + 4;
            //Write the header (4 bytes i.e.length & checksum) to the final array and append the arrData array(for the sv objects) to the dataToBeWritten array
            arrDataToBeWritten = new byte[nLength];
            //Get data in Byte Array in Little Endian Format, with the header fields swapped
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvConfigStore);
            // Swaps the 2 bytes at index 0.
            BUtilityClass.swapByteArray(arrData,0,2);
            // Swaps the 2 bytes at index 2; both swaps must run on the freshly serialized array,
            // since swapping the earlier one would leave the written header unswapped.
            BUtilityClass.swapByteArray(arrData,2,2);

            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 33);

        	FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
        	throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SV_CONFIG compile");
        }

    }


    /**
     * Generates SV Map store.
     */

    private final void generateSvMapConfigStore()
    {
        try{

      		FunctionalBlockUIUtil.LOG.message("Transferring Sv Map Config Store...");

            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("SvMapEntryConfig");

            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Convert the header information generated into bytes
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
            nLength = nSvMapCounter * nSize;
            byte[] crcBytes = new byte[arrData.length - 4];
            // Same layout rule as the SV config store: bytes after the 4-byte header, limited to
            // the entries in use, are checksummed.
            System.arraycopy(arrData, 4, crcBytes, 0, nLength);
            char crcValue= checksumCRCGenerator.calculateCRCChecksum(crcBytes, nLength);

            objSvMapStore.setCrc(crcValue);

            nLength = nSvMapCounter * nSize;
            objSvMapStore.setLength(nLength);

            nLength = (nSvMapCounter * nSize) + 4;

            //Write the header (4 bytes i.e.length & checksum) to the final array and append the arrData array(for the sv objects) to the dataToBeWritten array
            arrDataToBeWritten = new byte[nLength];
            //Get data in Byte Array in Little Endian Format, with the header fields swapped
        	arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
            // The header fields are swapped back to big endian, matching the SV config store.
            BUtilityClass.swapByteArray(arrData,0,2);
            BUtilityClass.swapByteArray(arrData,2,2);

            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 34);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
        	throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SV_MAP_ENTRY_CONFIG compile");
        }
    }



    /**
     * Returns the binding header generated from compiler
     */
    public final BBacnetBindingsHeaderFile getObjBOACBindingsHeader()
    {
        return objBindingsHeader;
    }

    /**
     * Writes objMainCompiler to the debug file.
     */
    public void writeToDebugFile()
    {
        try
        {
            BacnetDebugFileWriter bacnetDebugFileWriter = null;
            bacnetDebugFileWriter = new BacnetDebugFileWriter();
            // Any failure while writing the debug file is only logged, so the compile itself never
            // fails because of it.
            bacnetDebugFileWriter.writeToDebugFile(objMainCompiler);
            bacnetDebugFileWriter = null;
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("Exception - ",  e );
        }

    }

    /**
     * Returns the main BOAC flash object.
     */
    public final BVector getObjMainBOACFlashObject()
    {
        return objMainBOACFlashObject;
    }

    /**
     * With requestClassObject false this returns the component type of the named class, which is
     * null unless the name denotes an array class.
     */
    static Class loadClass(String name, boolean requestClassObject )
    {
        try 
        {
            Class cls = Class.forName( name );
            return requestClassObject ? cls : cls.getComponentType();
        } 
        catch (ClassNotFoundException e) 
        {
        	String error = e.getMessage();
            // The checked lookup failure is turned into an error so callers need not declare it.
            throw new NoClassDefFoundError(error);
        }
    }

    /**
     * This method initializes the member variables.
     */
    private final void resetState()
    {
    	alBacnetNetworkObjects = null;
    	objUnitsMap = new UnitsMap();

    	objFloatConstantsMap = new HashMap();

    	objByteConstantsMap = new HashMap();

    	objStringsInFlashMap = new HashMap();

    	objUnitConstantMap = new HashMap();

    	paddingBytesRequiredForFirstObjectsUserProps = false;

    	paddingBytesRequiredAfterConstants = false;

    	firstAIUserProps = true;

    	eventStateFlag = true;
    	outOfServiceFlag = true;

    	nSvmapCountForValidation = 0;

    	nBacnetObjectsCounter = 0;
    	nConstantsAndStringsCounter = 0;

    	// Nine slots are reserved for the range descriptor offsets.
    	offsetsToRD = new int[9];
    	offsetToSvMapForRangeDescriptor = 0;
    	offsetConstantsAndFlashStrings = 0;
    	offsetToStateTextAndUserProps = 0;
    	offsetRangeDescriptorsEnd = 0;
    	offsetForFirstObjectsStateText = 0;
    	offsetForFirstObjectsUserProps = 0;
    	offsetToObjectListEntry = 0;
    	nStateTextAndUserPropCounter = 0;
    	nObjListEntryCounter = 0;
    	nPaddingBytesCounter = 0;
    	nRangeDescriptor = 0;
    	currentPosition = 0;
    	currOffsetInMap = 0;
    	nLength = 0;
    	nLengthForCRCCalculation = 0;
    	nCapacity = 0;
    	nSize = 0;
    	nOffset = 0;

    	arrData = null;
    	arrDataForCRCCalculation = null;
    	arrDataToBeWritten = null;

    	checksumCRCGenerator=null;
    	objSpyderCompileUtility=null;
    	objApplication=null;
    	// Only the byte conversion helper is created here; the other helpers stay null until
    	// assigned.
    	objByteConversionUtil = new ByteArrayConversionUtil();

    	tx = null;
    }

    public BBacnetSpyderCompilation()
    {
    	resetState();
    }

}
