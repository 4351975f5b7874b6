package com.honeywell.bacnetSLATE.xl10Controller.compilation;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFileHeaderForBOAC;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.Version;

public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
    BSpyderIICompilation objMainCompiler;
    public int nSvMapCounter;
    public int nNvConfigCounter;
    protected byte[] arrDataToBeWritten;
    protected BIApplication objApplication;
    public BBacnetNvConfigStore objBacnetNvConfigStore;
	protected IChecksumCRCGenerator checksumCRCGenerator;

    private final BVector calculateAndSetCRCAndLengthBOACFlashData(BVector vParam, byte[] arrBACnetData)
    {
        int arrBACnetDataLength = 0;
        char        crcCheckSum;
        byte[]      tempData;


        arrBACnetDataLength = arrBACnetData.length;
        // The first 8 bytes of the serialized flash data are excluded from the CRC; a 100-byte
        // image gives a 92-byte CRC input. Input shorter than 8 bytes makes the array size
        // negative and throws.
        tempData = new byte[arrBACnetDataLength - 8];
        System.arraycopy(arrBACnetData, 8, tempData, 0, tempData.length);
        crcCheckSum = BCRCGenerator.calculateCRCChecksumForBOAC(tempData, tempData.length);
        
        ((BFileHeaderForBOAC) (vParam.get("header"))).setCrc(crcCheckSum);
        ((BFileHeaderForBOAC) (vParam.get("header"))).setLength(arrBACnetDataLength);

        return (BVector) vParam;
    }

    private final BBacnetNvConfigStore calculateAndSetCRCAndLengthNvConfigStore(BBacnetNvConfigStore vParam, byte[] arrBACnetData)
    {
        BChecksumGenerator  objChecksumGen = null;
        byte[]              tempData = null;

        // Each NV configuration row takes 11 bytes after a 4-byte prefix; 10 rows give a 110-byte
        // CRC input taken from bytes 4..113. nNvConfigCounter must match the rows already
        // serialized or arraycopy throws.
        tempData = new byte[nNvConfigCounter * 11];
        System.arraycopy(arrBACnetData, 4, tempData, 0, tempData.length);
        objChecksumGen = new BChecksumGenerator();
        vParam.setCrc(objChecksumGen.calculateCRCChecksum(tempData, tempData.length));
        vParam.setLength(tempData.length);

        return (BBacnetNvConfigStore) vParam;
    }

    private final BSvMapStore calculateAndSetCRCAndLengthSvmapStore(BSvMapStore vParam, byte[] arrBACnetData)
    {
        BChecksumGenerator  objChecksumGen = null;
        byte[]              tempData = null;

        // Each SV map entry takes 6 bytes after a 4-byte prefix; 5 entries give a 30-byte CRC
        // input from bytes 4..33.
        tempData = new byte[nSvMapCounter * 6];
        System.arraycopy(arrBACnetData, 4, tempData, 0, tempData.length);
        objChecksumGen = new BChecksumGenerator();
        vParam.setCrc(objChecksumGen.calculateCRCChecksum(tempData, tempData.length));
        vParam.setLength(tempData.length);

        return (BSvMapStore) vParam;
    }

    public static File objDebugFile;
    public static PrintWriter objDebugFileWriter;

    private final void printBOACHexData(BVector vBOACHexData)
    {
        int len = 0;
        int count = 1;
        String tempData = null;
        byte[] flashArrayBytes = null;
        byte[] BOACHexArrayBytes = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        flashArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(vBOACHexData);
        // Serializes once to compute the CRC and length, then again so the dumped bytes include
        // the updated header.
        vBOACHexData = calculateAndSetCRCAndLengthBOACFlashData(vBOACHexData, flashArrayBytes);

        BOACHexArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(vBOACHexData);
        // The hex dump is written only at the most verbose log severity and only when the device
        // is not loaded.
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "SampleBOAChexFile.txt");
                objDebugFile.createNewFile();
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));

                for (int i = 0; i < BOACHexArrayBytes.length;)
                {
                    // Integer.toHexString sign-extends negative bytes, for example 0xF0 gives
                    // "fffffff0", so only the last two characters are kept; a single digit gets a
                    // leading zero.
                    tempData = Integer.toHexString(BOACHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print("0x" + tempData.substring(len - 2, len).toUpperCase() + ", ");
                    }
                    else
                    {
                        objDebugFileWriter.print("0x0" + tempData.toUpperCase() + ", ");
                    }

                    // count starts at 1, so a line break follows every 12th byte.
                    if (count == 12)
                    {
                        objDebugFileWriter.println();
                        count = 0;
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    private final void printNvConfigurationhexData(BBacnetNvConfigStore vNvConfigStore)
    {
        int i = 0;
        int len = 0;
        int count = 1;
        String tempData = null;
        BBacnetNvConfigStore objNvConfigStore;
        byte[] NvConfigHexArrayBytes = null;
        byte[] nvConfigByteArray = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        nvConfigByteArray = objBytearrConvUtil.toByteArrayInBigEndianFormat(vNvConfigStore);
        objNvConfigStore = calculateAndSetCRCAndLengthNvConfigStore(vNvConfigStore, nvConfigByteArray);

        NvConfigHexArrayBytes = objBytearrConvUtil.toByteArrayInBigEndianFormat(objNvConfigStore);
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "NvConfigHexFile.txt");
                objDebugFile.createNewFile();
                // Uses the shared static writer; if opening fails, the loop below throws on a null
                // writer and the empty catch discards it.
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            try
            {
                for (i = 0; i < NvConfigHexArrayBytes.length;)
                {
                    tempData = Integer.toHexString(NvConfigHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print(tempData.substring(len - 2, len).toUpperCase());
                    }
                    else
                    {
                        objDebugFileWriter.print("0" + tempData.toUpperCase());
                    }
                    // count starts at 1 and is reset to 4 after each row, so the first row breaks
                    // after 15 bytes, presumably a 4-byte prefix plus the first 11-byte
                    // descriptor, and each later row after 11 bytes. Extra spaces split each row
                    // into fields.
                    if (count - 4 == 11)
                    {
                        count = 4;
                        objDebugFileWriter.println();
                    }
                    if (count - 4 == 4)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 6)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 8)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 9)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 10)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (RuntimeException ex)
            {

            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    private final void printSvMapHexData(BSvMapStore vSvMapStore)
    {
        int i = 0;
        int len = 0;
        int count = 1;
        String tempData = null;
        BSvMapStore objSvMapStore;
        byte[] SvMapHexArrayBytes = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        // The CRC is computed over the big-endian form, but the dump below uses the little-endian
        // form.
        objSvMapStore = calculateAndSetCRCAndLengthSvmapStore(vSvMapStore, objBytearrConvUtil.toByteArrayInBigEndianFormat(vSvMapStore));

        SvMapHexArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "SvMapHexFile.txt");
                objDebugFile.createNewFile();
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            try
            {
                for (i = 0; i < SvMapHexArrayBytes.length;)
                {
                    tempData = Integer.toHexString(SvMapHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print(tempData.substring(len - 2, len).toUpperCase());
                    }
                    else
                    {
                        objDebugFileWriter.print("0" + tempData.toUpperCase());
                    }
                    // Rows wrap on the same pattern as the NV config dump: the first row after 10
                    // bytes, then every 6 bytes per SV map entry.
                    if (count - 4 == 6)
                    {
                        count = 4;
                        objDebugFileWriter.println();
                    }
                    if (count - 4 == 1)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 2)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 4)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (RuntimeException ex)
            {

            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    private final void printNvConfigurationStore(BBacnetNvConfigStore vParam)
    {
        BBacnetNvConfigurationDescriptor objNvConfigDecriptor;
        ByteArrayConversionUtil        objBytearrConvUtil;
        objBytearrConvUtil = new ByteArrayConversionUtil();

        byte[] nvConfigByteArray = objBytearrConvUtil.toByteArrayInBigEndianFormat(vParam);
        vParam = calculateAndSetCRCAndLengthNvConfigStore(vParam, nvConfigByteArray);
        // The serialized result is discarded; only the CRC and length set on vParam persist.
        objBytearrConvUtil.toByteArrayInBigEndianFormat(vParam);

        // Returns early unless logging is at the most verbose severity and the device is not
        // loaded, as in the other dump methods.
        if (BUtilityClass.LOG.getSeverity() != 0 || objMainCompiler.objDevice.isLoaded() == true)
        {
            return;
        }

        try
        {
            String strStationName = null;
            String strHome = null;
            File fileDir = null;
            strStationName = objMainCompiler.objDevice.getStationName().getString();

            // Debug folder of the station
            strHome = Sys.getBajaHome() + File.separator +
                "stations" + File.separator + strStationName + File.separator +
                "Debug";
            fileDir = new File(strHome);
            if (!fileDir.isDirectory())
            {
                fileDir.mkdir();
            }

            objDebugFile = new File(fileDir, "SampleNvConfigFile.txt");
            objDebugFile.createNewFile();
            objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
        }
        catch (Exception ex)
        {
            BUtilityClass.LOG.trace("Exception - ", ex);
        }
        try
        {
            objDebugFileWriter.println();
            objDebugFileWriter.println();
            objDebugFileWriter.println("Nv Configuration Descriptor");
            objDebugFileWriter.println("No  SenDelta  AlarmID      PVID            TimeOut    NvType    UpdateInterval  FDEnabled   GPUEnabled    initToInvalid    isHostOutput");
            // Rows are read from the objBacnetNvConfigStore field, not from vParam.
            Property[] propArray = objBacnetNvConfigStore.getDynamicPropertiesArray();
            String rowNo = null;

            for (int counter = 0; counter < propArray.length; ++counter)
            {
                if (propArray[counter].getType().getTypeName().compareToIgnoreCase("BacnetNvConfigurationDescriptor") == 0)
                {
                    // Rows are looked up by the name "row" plus the property index, so the dynamic
                    // property names must follow that pattern.
                    rowNo = "row" + counter;
                    if (counter < 11)
                    {
                        objDebugFileWriter.print(counter + "  ");
                    }
                    else
                    {
                        objDebugFileWriter.print(counter + "  ");
                    }
                    
                    objNvConfigDecriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(rowNo);
                    String temp = "";

                    temp = temp + (int) objNvConfigDecriptor.getSenDelta();
                    objDebugFileWriter.print(temp);
                    int temp1 = 0;

                    temp1 = ((new Integer((int)objNvConfigDecriptor.getSenDelta())).toString()).length();
                    // The padding only handles 1 to 3 digit values; longer values get no padding
                    // and shift the columns.
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("          ");
                            break;

                        case 2: objDebugFileWriter.print("         ");
                            break;

                        case 3: objDebugFileWriter.print("        ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getAlarmID());
                    temp1 = (new Integer((int)objNvConfigDecriptor.getAlarmID())).toString().length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getPvid() + "          ");
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getPvid())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getTimeOut());
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getTimeOut())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getNvType());
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getNvType())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("          ");
                            break;

                        case 2: objDebugFileWriter.print("         ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getUpdateInterval() + "          ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getFdEnabled() + "           ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getGpuEnabled() + "          ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getInitToInvalid() + "              ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getIsHostOutput() + "             ");
                    objDebugFileWriter.println();
                }
            }
        }
        catch (RuntimeException ex)
        {

        }
        finally
        {
            try
            {
                objDebugFileWriter.close();
            }
            catch (Exception ignore)
            {

            }
        }
    }

    public byte[] getGUIDByteArray(ISpyderCompile device, String GUID)
    {
        return getAppNewVerByteArray(device, GUID);
    }

    // Builds the application version record for the given GUID
    public byte[] getAppNewVerByteArray(ISpyderCompile sptd, String GUID)
    {
        byte[] appNewVarArr = null;
        BBacnetSpyder objSPTD = (BBacnetSpyder) sptd;
        BApplicationLogic objAppl = (BApplicationLogic) objSPTD.get("ControlProgram");
        BBacnetApplVerNew objApplicationVersion = new BBacnetApplVerNew();
        byte[] tmpByte = null;
        int nMajNo = 0;
        int nMinNo = 0;
        IChecksumCRCGenerator _objCRCGen = null;
        int majorVer = 0;
        int minorVer = 0;
        _objCRCGen = BSpyderCompileUtility.getChecksumCRCGenerator(sptd);

        // 0xFF fills every byte of the image ID when the GUID is the all-F default.
        int defaultGUID = Integer.parseInt("FF", 16);
        byte[] NewImageID = new byte[16];

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();

        if (GUID.compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == 0)
        {
            //Update with default value
            for (int index = 0; index < NewImageID.length; index++)
            {
                NewImageID[index] = (byte)defaultGUID;
            }
        }
        else
        {
            StringBuffer strNewGUID = new StringBuffer(GUID);

            // Strip the four dashes of the GUID
            int index1 = 8;
            strNewGUID=strNewGUID.deleteCharAt(index1);
            int index2 = 12;
            strNewGUID=strNewGUID.deleteCharAt(index2);
            int index3 = 16;
            strNewGUID=strNewGUID.deleteCharAt(index3);
            int index4 = 20;
            strNewGUID=strNewGUID.deleteCharAt(index4);

            String resultantGUID = strNewGUID.toString();

            StringBuffer guidBuffer = new StringBuffer(resultantGUID);
       
            FunctionalBlockUIUtil.LOG.trace("strGUID is " + resultantGUID);

            GUID = guidBuffer.toString();

            for (int index = 0; index < NewImageID.length; index++)
            {
                // Each pair of hex digits becomes one byte, so the stripped GUID must have at
                // least 32 hex characters.
                NewImageID[index] = (byte) Integer.parseInt(GUID.substring(index * 2, ((index * 2) + 2)), 16);
            }
        }

        FunctionalBlockUIUtil.LOG.message("Forming GUID " + GUID + " of length " + GUID.length() / 2 + " bytes");
        objApplicationVersion.setGuID(BBlob.make(NewImageID));

        // The default GUID record skips revision, version, brand and application type, so those
        // fields keep their defaults.
        if (GUID.compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") != 0)
        {
            if (objSPTD != null)
            {
                int nRevisionCount = 0;

                nRevisionCount = objSPTD.nRevisionNumber;
                objApplicationVersion.setRevisionNumber(nRevisionCount);

                objSPTD.setRevisionNumber(nRevisionCount);

                BString str = (BString) objSPTD.get("versionNumber");

                if (str !=null)
                {
                    String devVersion = str.getString();

                    // A versionNumber string takes priority over the device's major and minor
                    // getters; Version.get(0) and get(1) need at least two parts.
                    Version ver = new Version(devVersion);
                    majorVer = ver.get(0);
                    minorVer = ver.get(1);
                }
                else
                {
                    majorVer = objSPTD.getMajorVersion();
                    minorVer = objSPTD.getMinorVersion();
                }

                objApplicationVersion.setMajorVer(majorVer);
                objApplicationVersion.setMinorVer(minorVer);
                objApplicationVersion.setBrandID(objSPTD.nBrandID);

            }

            nMajNo = objAppl.getAppFeatures();
            nMinNo = objAppl.getLogicCategory();
            // Application features go in the high byte and logic category in the low byte;
            // features 2 and category 5 give 0x0205.
            nMajNo = nMajNo << 8;
            objApplicationVersion.setTypeOfAppl(nMajNo | nMinNo);
        }

        tmpByte = objBytearrConvUtil.toByteArrayInBigEndianFormat(objApplicationVersion);
        FileVariable objFileVariable = null;
        
        objFileVariable = this.objMainCompiler.objModelInfo.getFileVariables("ApplVerNew");
        int objVariablecapacity = 0;
        int objFileVariableSize = 0;

        objVariablecapacity = objFileVariable.getCapacity();
        objFileVariable.getOffset();
        objFileVariableSize = objFileVariable.getSize();

        int nTotalSize = objVariablecapacity * objFileVariableSize;
        
        // Length is set before the CRC is computed, so it is part of the record that is serialized
        // again below.
        objApplicationVersion.setLength(nTotalSize);
        byte[] tempByte = new byte[nTotalSize];
        // The CRC covers capacity*size bytes starting after the first 4 bytes of the serialized
        // record; with capacity 1 and size 24, bytes 4..27 are checksummed.
        System.arraycopy(tmpByte, 4, tempByte, 0, tempByte.length);
        objApplicationVersion.setCrc(_objCRCGen.calculateCRCChecksum(tempByte, nTotalSize));
        // Serialized again so the returned bytes carry the length and CRC just set.
        appNewVarArr = objBytearrConvUtil.toByteArrayInBigEndianFormat(objApplicationVersion);

        int nArrayLength = (objVariablecapacity * objFileVariableSize) + 4;
        byte[] byteArr = new byte[nArrayLength];

        // Copies the first capacity*size+4 bytes, so the serialized record must be at least that
        // long or arraycopy throws; the method returns the full array, not this copy.
        System.arraycopy(appNewVarArr, 0, byteArr, 0, byteArr.length);

        return appNewVarArr;
    }

    public void generateConfigBinaries(ISpyderCompile objDevice, BValueList objMCTValueList, boolean applRequiresDownload)
    {
        // The generator must be taken from the main compiler before any store is generated.
        checksumCRCGenerator = objMainCompiler.checksumCRCGenerator;
        generateNvConfigStore();
        
       generateControlLoopStore();
        generateControlConstantStore();
        generateAILinearizationStore();
        	
        generateAIStore();
        generateDIStore();
        generateAOStore();
        generateDOStore();
        generateFMStore();
        generateUnitStore();
        		
        generateScalarStore();
        
        generateStructuredStore();
        generateSchedulerStore();
        generateWallModuleStore();
        generateControlVariableStore();
        generatePVIDGroupTableStore();
        generatePVIDSendTable();
        generateWMDeviceBusAddressStore();
        generateWMBusFailDetectStore();
        generateAlarmTypeStore();

        // Previously compiled images are reused unless there is no list, the network image
        // changed or a download is required; otherwise they are generated again.
        boolean NItoNCFlag = ((BApplicationLogic) objMainCompiler.objApplication).getNIChangeFlag(IBacnetConstants.NI_FOLDER_STR);

        // Entries 33 and 34 are reused only when a value list exists, the network image is
        // unchanged and no download is required. The same test governs entry 36 below.
        if (objMCTValueList != null && !NItoNCFlag && !applRequiresDownload)
        {
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(33), 33);
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(34), 34);
        }
        else
        {
            BBacnetSpyder objSPTD = (BBacnetSpyder) objMainCompiler.objDevice;

            if (NItoNCFlag && objSPTD.get("WriteNetworkImage") == null)
            {
                // Marks the device so the network image is written; it is added only once.
                objSPTD.add("WriteNetworkImage", new BComponent(), 4);
            }
            generateSvConfigStore();
            generateSvMapConfigStore();
        }

        BBacnetNIFolder niFolderComponent = (BBacnetNIFolder) objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

        // Bindings, entry 35, are regenerated when there is no list, the clear-binding flag is set
        // or a download is required; otherwise the previous blob is kept.
        if (objMCTValueList == null || niFolderComponent.getClearBindingFlag() || applRequiresDownload)
        {
            FunctionalBlockUIUtil.LOG.message("Tranferring Bindings File..");
            arrDataToBeWritten = generateBindingHeaderBinaries(objDevice);
            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + 0);
            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 35);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        else
        {
            objMainCompiler.updateCompiledDataList((BBlob)objMCTValueList.get(35), 35);
        }

        if (objMCTValueList != null && !NItoNCFlag && !applRequiresDownload)
        {
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(36), 36);
        }
        else
        {
            generateBOACBinaries(objDevice);
        }
    }


}
