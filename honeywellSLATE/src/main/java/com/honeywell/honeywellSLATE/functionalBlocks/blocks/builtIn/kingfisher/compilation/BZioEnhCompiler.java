package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPasswordConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOut;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOutTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFiveStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFourStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlphaNumericAlertLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlphaNumericAlertLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlphaNumericAlertLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlphaNumericAlertLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * this class extends the base class to compile the various parameters defined in the Kingfisher tool configuration
 * to the equivalent SylkDeviceSore objects.
 */
public class BZioEnhCompiler extends BBasicKFCompiler
{

    public Type getType() { return TYPE; }

    /**
     * this method takes the information passed by GUI and added into the objects of compiler calsses as required.
     * 
     * @param config object contains GUI data needs to be compiler
     */

    public int[] homeScreenAdded(BHomeScreenDetailsConfig config, int[] selectedHomeScreens, int row)
    {
        int[] ret = super.homeScreenAdded(config, selectedHomeScreens, row);

        BHomeScreenTimeOut timeOutTable = new BHomeScreenTimeOut();
        // As the walmodulenavigation table step value is 0.094 , the sliders in
        // the Config GUI provide the desired Update Rate
        // in seconds but in the ZioEnh table time out is mentioned in steps

        timeOutTable.setTimeOutValue(Math.round(config.getHomeScreenUpdateRate() / 0.094f));
        // Download the HS timeout details to file section 4
        StringBuffer rowID = new StringBuffer();
        // The row key comes from nHSOptionsIndex, so its value after super.homeScreenAdded decides
        // which row this timeout fills.
        rowID = rowID.append("row").append(nHSOptionsIndex);
        objHomeScreenTimeOutTableStore.add(rowID.toString(), timeOutTable);
        // The length counter drives the section-four offset for the timeout table, so it must be
        // incremented once for every row added.
        int lengh = objHomeScreenTimeOutTableStore.getLengthCounter();
        objHomeScreenTimeOutTableStore.setLengthCounter(++lengh);
        return ret;
    }

    public BSylkDeviceStore compileKF(BSBusWallModule objSBusWallModule, List objListOfSpyderOutPVIDs,
            Map hiddenPVIDsRemoved, Map outHidden, List inKFPVIDs, int spyderAddress, ISpyderDevice spyderDevice)
    {
        this.objSBusWallModule = objSBusWallModule;
        this.device = spyderDevice;
        compileKF(objSBusWallModule.getKFConfiguration(), objListOfSpyderOutPVIDs, true, hiddenPVIDsRemoved, outHidden,
            inKFPVIDs, spyderAddress);

        objSylkDeviceStore = getSylkDeviceStore();
        return objSylkDeviceStore;
    }

    /**
     * This method is to generate the equivalent DeviceStore (Download) and RuntimeData (RunTime) objects from GUI data.
     */

    protected BSylkDeviceStore getSylkDeviceStore()
    {
        BSylkDeviceStore storeObj = super.getSylkDeviceStore();
        // Section four is sent with file ID 4 and read-only and write-only both 0. Section five
        // below uses file ID 5 with write-only set to 1. Both poll every 6.0 and go to the
        // configured wall module address.
        BProxyFileDescriptor fileDescFileSectionFour = new BProxyFileDescriptor();
        fileDescFileSectionFour.setDestAddr(objKFConfig.getGeneralSettingsConfig().getWallModuleAdress().getOrdinal());
        fileDescFileSectionFour.setPollInterval(6.0F);
        fileDescFileSectionFour.setFileID(4);
        fileDescFileSectionFour.setReadOnly(0.0F);
        fileDescFileSectionFour.setWriteOnly(0.0F);

        // formFileSectionFour needs the compiled enumeration, label and timeout stores, so this
        // runs only after compileKF has filled them.
        BKFFileSectionFourStore objKFFileSectionFourStore = formFileSectionFour(new BKFFileSectionFourStore());
        objKFFileSectionFourStore.add("descriptor", fileDescFileSectionFour);

        storeObj.add("FileSection4", objKFFileSectionFourStore);

        BProxyFileDescriptor fileDescFileSectionFive = new BProxyFileDescriptor();
        fileDescFileSectionFive.setDestAddr(objKFConfig.getGeneralSettingsConfig().getWallModuleAdress().getOrdinal());
        fileDescFileSectionFive.setPollInterval(6.0F);
        fileDescFileSectionFive.setFileID(5);
        fileDescFileSectionFive.setReadOnly(0.0F);
        fileDescFileSectionFive.setWriteOnly(1.0F);

        BKFFileSectionFiveStore objKFFileSectionFiveStore = formFileSectionFive(new BKFFileSectionFiveStore());
        objKFFileSectionFiveStore.add("descriptor", fileDescFileSectionFive);

        storeObj.add("FileSection5", objKFFileSectionFiveStore);

        return storeObj;
    }

    /**
     * this method is to compile global tool configuration
     */

    protected boolean compileToolConfig()
    {
        super.compileToolConfig();

        objPswdConfig = objKFConfig.getPasswordConfig();

        // The password is copied into the tool config only when protection is on; otherwise the
        // base class values stay as they are.
        if (objPswdConfig.getEnablePwdProtection())
        {
            objToolConfig.setPasswordEnabled(1.0F);
            objToolConfig.setPassword(objPswdConfig.getPassword());
        }
        return true;
    }

    /**
     * this method takes the information passed by GUI and added into the objects of compiler calsses as required.
     */

    public int parameterAdded(BParamDetailsConfig config, boolean isViewedFormatChanged, int originalParamIndex,
            boolean isStateIndexChanged, int stateIndex, int extendedLabelIndex, int paramColumn)
    {
        try
        {
            // Schedule parameters are not compiled here
            if (config.getParamFacets().getb("forSchedule", false))
            {
                // Schedule parameters use no index; the next free index is returned unchanged.
                return nParameterIndex;
            }

            // increment the parameter counter
            int nParamIndex = nParameterIndex++;

            // create a new parameter element
            BParameter objSBParameter = new BParameter();

            /*
             * add the parameter to its respective category. Input parameter - inPVIDCounter, output parameter -
             * outPVIDCounter and input-output parameter - inOutPVIDCounter
             */
            if (config.getParameterType().getOrdinal() == 0)// Input Parameter
            {
                int inPVIDCounterValue = inPVIDCounter++;
                // to compile Spyder params for spyder input param
                addEntryToInKFPVIDMap(inPVIDCounterValue);
                objSBParameter.setPVID(inPVIDCounterValue);

            }
            else if (1 == config.getParameterType().getOrdinal())// Output Parameter
            {

                int outPVIDCounterValue = outPVIDCounter++;
                objSBParameter.setPVID(outPVIDCounterValue);

                // add the value to the kf table
                addRowToKFSendTable(1, outPVIDCounterValue);

                // add output parameter to setpoint table
                addRowToWMSetPointsTable(config);
            }
            else if (2 == config.getParameterType().getOrdinal())// Input-Output Parameter
            {
                int inOutPVIDCounterValue = inOutPVIDCounter++;
                objSBParameter.setPVID(inOutPVIDCounterValue);

                // download the input-output parameters to send interval table
                addRowToKFSendTable(2, inOutPVIDCounterValue);
                // to compile Spyder params for spyder input param
                addEntryToInKFPVIDMap(inOutPVIDCounterValue);
            }
            else if (3 == config.getParameterType().getOrdinal())// IND_TEMP
            {
                // PVID for the temperature sensor
                objSBParameter.setPVID(8192.0F);

                // add it into send tables
                addRowToKFSendTable(0, 8192);

                if (config.get("defaultSensor") != null)
                {
                    objSensorCalibration
                            .setTempCalibration(((BFloat) config.get("defaultSensor")).getFloat());

                }

                if (config.get("tempUnit") != null)
                {
                    if (1 == ((BInteger) config.get("tempUnit")).getInt())
                    {
                        objToolConfig.setTemperatureUnit(1.0F);
                    }
                    else
                    {
                        objToolConfig.setTemperatureUnit(0.0F);
                    }
                }
            }
            else if (4 == config.getParameterType().getOrdinal())// CO2
            {
                objSBParameter.setPVID(8194.0F);

                // add it into send tables

                addRowToKFSendTable(0, 8194);

                if (config.get("defaultSensor") != null)
                {
                    objSensorCalibration.setCo2Calibration(((BFloat) config.get("defaultSensor"))
                            .getFloat());

                }

            }
            else if (5 == config.getParameterType().getOrdinal())// IND_HUMIDITY
            {
                objSBParameter.setPVID(8193.0F);

                addRowToKFSendTable(0, 8193);

                if (config.get("defaultSensor") != null)
                {
                    objSensorCalibration.setHumidityCalibration(((BFloat) config.get("defaultSensor"))
                            .getFloat());

                }

            }

            // the pvids 16384, 16385 and 16386 are used here instead of 8192, 8193 and 8194
            
            else if (6 == config.getParameterType().getOrdinal())// TEMP/HMDT/CO2
            {
                // If "Sensor" is missing or not 0, 1 or 2, no PVID is set and the parameter keeps
                // the default from BParameter.
                if (config.get("Sensor") != null
                        && ((BInteger) config.get("Sensor")).getInt() == 0)
                {
                    objSBParameter.setPVID(16384.0F);

                    if (config.get("defaultText") != null)
                    {
                        objSensorCalibration.setTempCalibration(((BFloat) config
                                .get("defaultText")).getFloat());

                    }

                }
                else if (config.get("Sensor") != null
                        && 1 == ((BInteger) config.get("Sensor")).getInt())
                {
                    objSBParameter.setPVID(16385.0F);
                    if (config.get("defaultText") != null)
                    {
                        objSensorCalibration.setHumidityCalibration(((BFloat) config
                                .get("defaultText")).getFloat());

                    }

                }
                else if (config.get("Sensor") != null
                        && 2 == ((BInteger) config.get("Sensor")).getInt())
                {

                    objSBParameter.setPVID(16386.0F);
                    if (config.get("defaultText") != null)
                    {
                        objSensorCalibration.setCo2Calibration(((BFloat) config.get("defaultText"))
                                .getFloat());

                    }

                }

            }
            else if (7 == config.getParameterType().getOrdinal())// Time Parameter
            {
                // Both casts assume the time parameter config always has "timeComponent" and
                // "autoBind". If either is missing, a NullPointerException is thrown here, and the
                // catch below turns it into a compile failure.
                int selectedFormat = ((BInteger) config.get("timeComponent")).getInt();
                boolean isFormatModified = ((BBoolean) config.get("autoBind")).getBoolean();
                if (isFormatModified)
                {
                    // automatically bind the pvid for time parameters depending on the components selected
                    switch (selectedFormat)
                    {
                        case 0:
                            int inPVIDCounterValue = inPVIDCounter++;
                            objSBParameter.setPVID(inPVIDCounterValue);
                            objSBParameter.setColon(1.0F);
                            // The new input PVID is mapped to 49408 in the hidden map only when
                            // that map was given to compileKF.
                            if (inHidden != null)
                            {
                                inHidden.put(new Integer(inPVIDCounterValue), new Integer(49408));
                            }

                            break;
                        case 1:
                            objSBParameter.setAm(1.0F);
                            // Time components other than case 0 bind to fixed PVIDs 49152 to 49156
                            // and use no counter slot. A selectedFormat outside 0 to 5 leaves the
                            // PVID unset.
                            addRowsToKFSendTableAndFailDetectTableForTimeParams(objSBParameter, 49155);
                            break;
                        case 2:
                            addRowsToKFSendTableAndFailDetectTableForTimeParams(objSBParameter, 49156);

                            break;
                        case 3:
                            addRowsToKFSendTableAndFailDetectTableForTimeParams(objSBParameter, 49154);

                            break;
                        case 4:

                            addRowsToKFSendTableAndFailDetectTableForTimeParams(objSBParameter, 49153);

                            break;
                        case 5:
                            addRowsToKFSendTableAndFailDetectTableForTimeParams(objSBParameter, 49152);

                            break;
                    }
                }
                else
                {
                    int inOutPVIDCounterValue = inOutPVIDCounter++;
                    objSBParameter.setPVID(inOutPVIDCounterValue);
                    if (1 == ((BInteger) config.get("timeComponent"))
                            .getInt())
                    {
                        objSBParameter.setAm(1.0F);
                    }

                    addEntryToInKFPVIDMap(inOutPVIDCounterValue);

                    // download the elements of TimeParams to send interval table
                    addRowToKFSendTable(2, inOutPVIDCounterValue);
                }
            }

            // to support the new feature in the parameter,no of decimal places
            if (config.get("noOfDecimals") != null)
            {
                if (1 == ((BInteger) config.get("noOfDecimals"))
                        .getInt())
                {
                    objSBParameter.setDecimal1(1.0F);
                }
                else if (2 == ((BInteger) config
                        .get("noOfDecimals")).getInt())
                {
                    objSBParameter.setDecimal2(1.0F);
                }
            }
            // to support the new feature in the parameter, select null checkbox
            if ((config.get("allowNullChk") != null)
                    && (((BBoolean) config.get("allowNullChk")).getBoolean()))
            {
                objSBParameter.setEnableInvalid(1.0F);
            }

            // add the WM parameter to the an array
            // if the param is viewable, add it's to  the WM config array

            if (config.getViewableByTenant())
            {
                // Every parameter gets one WM config flag, 1 if the tenant can view it and 0 if
                // not. The flag is packed 8 per byte: index 10 goes to byte 2, bit 2. The row key
                // is 1-based while the parameter store key is 0-based.
                objWMConfig.add("row" + (nParamIndex + 1), BFloat.make(1.0F), 0, CustomeFacetsUtil
                        .makeFacets(BCustomeElementType.ub, (nParamIndex / 8) + 1, nParamIndex % 8, 1, null), null);

                int nTemp = objWMConfig.getLengthCounter();
                nTemp++;
                objWMConfig.setLengthCounter(nTemp);
                // set the wm parameter property as editable

                if (config.getEditableByTenant())
                {
                    objSBParameter.setEditable(1.0F);
                }

            }
            else
            {
                objWMConfig.add("row" + (nParamIndex + 1), BFloat.make(0.0F), 0, CustomeFacetsUtil
                        .makeFacets(BCustomeElementType.ub, (nParamIndex / 8) + 1, nParamIndex % 8, 1, null), null);

                int nTemp = objWMConfig.getLengthCounter();
                nTemp++;
                objWMConfig.setLengthCounter(nTemp);

            }

            // add the reference to the alert label array
            if (-255 != originalParamIndex)
            {
                objSBParameter.setLabelIndex(originalParamIndex);
            }

            // add the limit index to the kingfisher parameter
            if (-255 != stateIndex)
            {
                objSBParameter.setLimitIndex(stateIndex);
            }

            // to set parameter as an enumeration
            if (config.getIsEnumerator())
            {

                objSBParameter.setEnumeration(1.0F);
            }

            // Bits 0 to 14 of the parameter bitset map in fixed order onto the display flags;
            // reordering these lines changes what the device shows.
            BBitSet objBitSet = config.getParameterBitset();
            objSBParameter.setTopRoom(getBitValue(objBitSet, 0));
            objSBParameter.setTopSetpoint(getBitValue(objBitSet, 1));
            objSBParameter.setOutside(getBitValue(objBitSet, 2));
            objSBParameter.setHumidity(getBitValue(objBitSet, 3));
            objSBParameter.setMiddleRoom(getBitValue(objBitSet, 4));
            objSBParameter.setTemperature(getBitValue(objBitSet, 5));
            objSBParameter.setMiddleSetpoint(getBitValue(objBitSet, 6));
            objSBParameter.setOverride(getBitValue(objBitSet, 7));
            objSBParameter.setTimeRemaining(getBitValue(objBitSet, 8));
            objSBParameter.setPercentage(getBitValue(objBitSet, 9));
            objSBParameter.setLitersPerSecond(getBitValue(objBitSet, 10));
            objSBParameter.setCfm(getBitValue(objBitSet, 11));
            objSBParameter.setInches(getBitValue(objBitSet, 12));
            objSBParameter.setCentimeters(getBitValue(objBitSet, 13));
            objSBParameter.setPpm(getBitValue(objBitSet, 14));

            StringBuffer keyString = new StringBuffer();
            keyString = keyString.append("row").append(nParamIndex);
            // The length counter must match the number of stored parameter rows, since it is read
            // elsewhere as the row count.
            objParameterStore.add(keyString.toString(), objSBParameter);
            int lengthCounter = objParameterStore.getLengthCounter();
            objParameterStore.setLengthCounter(++lengthCounter);
            return nParamIndex;
        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace("Exception - ", e);
            throw new LocalizableRuntimeException("honeywellSLATEtool", BApplicationLogic.TYPE.getModule().getLexicon()
                    .getText("Compile.compileFailed"));
        }
    }

    /**
     * Descrition: This function forms file section four store from EnumerationStore, EnumerationLabelStore and
     * HomeScreenTable Stores. All these are put one after orther and prefixed with 4 bytes of descriptor key.
     * 
     * @param fileSectionFourStore the store to fill
     * @return the filled store
     */

    protected BKFFileSectionFourStore formFileSectionFour(BKFFileSectionFourStore fileSectionFourStore)
    {
        // The first table starts at byte 20, after the section header. Any change to the header
        // fields shifts every offset below and the checksum span.
        int nCurrentOffSet = 20;// offset of the first table

        // finds the lengths of enumeration store

        int nEnumerationStoreLength = objEnumerationStore.getLengthCounter() * 3;

        // Finds the lengths of enumeration label store

        int nEnumerationLabelStoreLength = objEnumerationLabelStore.getLengthCounter() * 5;

        // Finds the lnegth of HS Time Out Store

        int nHomeScreenTimeOutTableStoreLength = objHomeScreenTimeOutTableStore.getLengthCounter() * 2;

        fileSectionFourStore.setNumberOfTable(6.0F);

        // Setting the offsets
        fileSectionFourStore.setTableTwoPointFiveOffset(nCurrentOffSet);

        fileSectionFourStore.setTableTwoPointSixOffset(nCurrentOffSet);

        fileSectionFourStore.setTableTwoPointSevenOffset(nCurrentOffSet);

        fileSectionFourStore.setTableTwoPointEightOffset(nCurrentOffSet);

        // Tables 2.5 to 2.8 carry no data in this compiler, so they all share offset 20. Each
        // later table starts where the one before it ends: enumeration rows take 3 bytes each,
        // enumeration labels 5 and home-screen timeouts 2.
        nCurrentOffSet += nEnumerationStoreLength;

        fileSectionFourStore.setTableTwoPointNineOffset(nCurrentOffSet);

        nCurrentOffSet += nEnumerationLabelStoreLength;

        fileSectionFourStore.setTableSixteenOffset(nCurrentOffSet);

        nCurrentOffSet += nHomeScreenTimeOutTableStoreLength;

        fileSectionFourStore.setEndOfLastTablePlusOneOffset(nCurrentOffSet);

        // Setting the table values and creating the store

        // setting the enumeration store values

        if (objEnumerationStore.getParent() != null)
        {
            fileSectionFourStore.setEnumerationStore(objEnumerationStore);

        }
        else
        {
            fileSectionFourStore.setEnumerationStore((BVector) objEnumerationStore.newCopy());

        }

        // setting enumeration label store values

        if (objEnumerationLabelStore.getParent() != null)
        {
            fileSectionFourStore.setEnumerationLabelStore(objEnumerationLabelStore);
        }
        else
        {
            fileSectionFourStore.setEnumerationLabelStore((BVector) objEnumerationLabelStore.newCopy());

        }

        // setting the Home Screen Time Out values

        if (objHomeScreenTimeOutTableStore.getParent() != null)
        {
            fileSectionFourStore.setHomeScreenTimeOutTableStore(objHomeScreenTimeOutTableStore);
        }
        else
        {
            fileSectionFourStore.setHomeScreenTimeOutTableStore((BVector) objHomeScreenTimeOutTableStore.newCopy());

        }

        // find the length of the File section four

        int nFileSectionFourLength = nCurrentOffSet - 4;

        fileSectionFourStore.setLength(nFileSectionFourLength);

        // find the checksum of the file section four

        byte[] tempArray = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(fileSectionFourStore);

        byte[] fileSectionFourArr = new byte[nFileSectionFourLength];

        // copying the file section four data so as to remove the descriptor key

        System.arraycopy(tempArray, 4, fileSectionFourArr, 0, nFileSectionFourLength);

        fileSectionFourStore.setChecksum(objChecksumGenerator.calculateCRCChecksum(fileSectionFourArr,
            fileSectionFourArr.length));

        return fileSectionFourStore;

    }

    /**
     * Descrition: This function forms file section five store from TopAlphaNumericAlertLabel and
     * MiddleAlphaNumericAlertLabel Stores. All these are put one after orther and prefixed with 4 bytes of descriptor
     * key.
     * 
     * @param fileSectionFiveStore the store to fill
     * @return the filled store
     */

    private final BKFFileSectionFiveStore formFileSectionFive(BKFFileSectionFiveStore fileSectionFiveStore)
    {
        // The first table in section five starts at byte 12. Top alert labels take 8 bytes per row
        // and middle alert labels 4, so 3 top rows and 2 middle rows end at 12+24+8 = 44, which
        // gives a length of 40.
        int nCurrentOffSet = 12;// offset of the first table

        // finds the lengths of top alphanumeric alert label store
        int nTopAlertStoreTotalLength = objTopAlphaNumericAlertLabelStore.getLengthCounter() * 8;

        // Finds the lengths of middle alphanumeric alert label store
        int nMiddleAlertStoreTotalLength = objMiddleAlphaNumericAlertLabelStore.getLengthCounter() * 4;

        fileSectionFiveStore.setNumberOfTable(2.0F);

        // Setting the offsets

        fileSectionFiveStore.setTableFourteenOffset(nCurrentOffSet);

        nCurrentOffSet += nTopAlertStoreTotalLength;

        fileSectionFiveStore.setTableFifteenOffset(nCurrentOffSet);

        nCurrentOffSet += nMiddleAlertStoreTotalLength;

        fileSectionFiveStore.setEndOfLastTablePlusOneOffset(nCurrentOffSet);

        // setting the values of the both the stores and creating the store

        if (objTopAlphaNumericAlertLabelStore.getParent() != null)
        {
            fileSectionFiveStore.setTopAlphaNumericAlertLabelStore(objTopAlphaNumericAlertLabelStore);
        }
        else
        {
            fileSectionFiveStore.setTopAlphaNumericAlertLabelStore((BVector) objTopAlphaNumericAlertLabelStore.newCopy());
        }

        if (objMiddleAlphaNumericAlertLabelStore.getParent() != null)
        {
            fileSectionFiveStore.setMiddleAlphaNumericAlertLabelStore(objMiddleAlphaNumericAlertLabelStore);
        }
        else
        {
            fileSectionFiveStore
                    .setMiddleAlphaNumericAlertLabelStore((BVector) objMiddleAlphaNumericAlertLabelStore.newCopy());
        }

        // find the length of the File section five
        // calaulate total size of alert labels
        int nFileSectionFiveTotalLength = nCurrentOffSet - 4;

        fileSectionFiveStore.setLength(nFileSectionFiveTotalLength);

        // find the checksum of the file section five

        byte[] tempArray = objByteArrayConversionUtil.toByteArrayInBigEndianFormat(fileSectionFiveStore);
        byte[] fileSectionFiveArray = new byte[nFileSectionFiveTotalLength];

        System.arraycopy(tempArray, 4, fileSectionFiveArray, 0, nFileSectionFiveTotalLength);

        fileSectionFiveStore.setChecksum(objChecksumGenerator.calculateCRCChecksum(fileSectionFiveArray,
            fileSectionFiveArray.length));

        return fileSectionFiveStore;

    }

    /**
     * this method is initiates compilation process for parameters, alarms and schedules
     * 
     * @param objKFConfig configuration data needs to be compile
     * @param objListOfSpyderOutPVIDs
     * @param compilationForDownload this flag is used path compiler methods for download only
     * @param inOutHidden
     * @param inHidden
     * @param inKFPVIDs
     * @param spyderAddress
     */
    protected boolean compileKF(BKFConfig objKFConfig, List objListOfSpyderOutPVIDs, boolean compilationForDownload,
            Map inOutHidden, Map inHidden, List inKFPVIDs, int spyderAddress)
    {
        // The order matters. initialize must run first because it resets the stores. The optimizer
        // rearranges the GUI data before any compile step reads it. compileToolConfig must run
        // before compileAlertLabels, which reads objPswdConfig again. cleanUp runs last.
        BKFResourceOptimization compilerOptimizer = new BKFResourceOptimization(this);

        this.inKFPVIDs = inKFPVIDs;
        this.inOutHidden = inOutHidden;
        this.inHidden = inHidden;
        this.spyderAddress = spyderAddress;
        this.compilationForDownload = compilationForDownload;
        this.objKFConfig = objKFConfig;
        this.objListOfSpyderOutPVIDs = objListOfSpyderOutPVIDs;

        // this method initializes all the objects of class needs clearance on download operation
        initialize();

        /*
         * compiler optimizer's process method take the existing GUI data and arrange it for optimum usage of KF
         * PVIDs
         */
        compilerOptimizer.process(objKFConfig);

        // method for compiling wall module navigation
        compileWallModuleNavigation();

        // compiles the enumeration and alarm labels for BEnumerationStore and
        // BEnumerationLabelStore
        compileKFEnums();

        // compiles tool configuration as required by the GUI
        compileToolConfig();

        // compiles the top and middle alert labels
        compileAlertLabels();

        // compile the hidden categories based on the selection in the GUI
        addHiddenCategoryIfNeeded();

        // compile the group table operation form GUI
        if (this.compilationForDownload)
        {
            compileGroupTable();

        }

        // calls the method for removing the gui data from compiler roes and free the memory
        compilerOptimizer.cleanUp();

        return true;
    }

    /**
     * this method is used to initialize the objects with appropriated data formats as required by the compiler for
     * processing
     */

    protected boolean initialize()
    {
        super.initialize();
        objTopAlphaNumericAlertLabelStore = new BTopAlphaNumericAlertLabelStore();
        objMiddleAlphaNumericAlertLabelStore = new BMiddleAlphaNumericAlertLabelStore();
        objHomeScreenTimeOutTableStore = new BHomeScreenTimeOutTableStore();
        return true;
    }

    /**
     * Builds one top alert label row for every BTopAlertLabelTypes ordinal and one middle alert
     * label row for every BMiddleAlertLabelTypes ordinal, in range order. A validator checks each
     * display tag against the lexicon property of the same tag.
     */
    protected void compileAlertLabels()
    {
        BEnumRange objEnumRange = BTopAlertLabelTypes.make(0).getRange();
        // Fetching the list form properties files
        // properties file offers labels defined in validators
        // initialising the properties from the lexicon
        // Validators offers the default labels required, which were missed by
        // bajadoc
        // these labels are offered as the keys in the properties

        int ordinals[] = objEnumRange.getOrdinals();
        int loopVar;
        String tag;
        String tempString;
        Properties props = getLexicon().getModuleProperties();
        BTopAlphaNumericAlertLabel objTopAlphaNumericAlertLabel;
        for (loopVar = 0; loopVar < ordinals.length; loopVar++)
        {
            tag = objEnumRange.getTag(loopVar);
            objTopAlphaNumericAlertLabel = new BTopAlphaNumericAlertLabel();

            tempString = objEnumRange.getDisplayTag(loopVar, null);

            objPswdConfig = objKFConfig.getPasswordConfig();

            // When password protection is on, the Password entry shows the user's configured label
            // instead of the default display tag.
            if (objPswdConfig.getEnablePwdProtection() && tag.equals(BTopAlertLabelTypes.Password.getTag()))
            {
                tempString = objPswdConfig.getPwdLabel();
            }

            objTopAlphaNumericAlertLabel.setAlertLabel(TopAlertLabelValidator.getValidTopAlertLabel(tempString, props
                    .getProperty(tag)));
            StringBuffer rowId = new StringBuffer();
            // The row indexes are fields that only cleanup resets, so calling this again without
            // cleanup appends after the earlier rows. The length counter follows the index, not
            // the rows added in this call.
            rowId = rowId.append("row").append(nTopAlertLabelIndex++);

            objTopAlphaNumericAlertLabelStore.add(rowId.toString(), objTopAlphaNumericAlertLabel);
            objTopAlphaNumericAlertLabelStore.setLengthCounter(nTopAlertLabelIndex);

        }
        BEnumRange objMiddleAlertEnumRange = BMiddleAlertLabelTypes.make(0).getRange();
        ordinals = objMiddleAlertEnumRange.getOrdinals();

        BMiddleAlphaNumericAlertLabel objMiddleAlphaNumericAlertLabel;
        for (loopVar = 0; loopVar < ordinals.length; loopVar++)
        {
            tag = objMiddleAlertEnumRange.getTag(loopVar);
            objMiddleAlphaNumericAlertLabel = new BMiddleAlphaNumericAlertLabel();
            objMiddleAlphaNumericAlertLabel.setAlertLabel(MiddleAlertLabelValidator.getValidMiddleAlertLabel(
                objMiddleAlertEnumRange.getDisplayTag(loopVar, null), props.getProperty(tag)));
            StringBuffer rowId = new StringBuffer();
            rowId = rowId.append("row").append(nMiddleAlertLabelIndex++);
            objMiddleAlphaNumericAlertLabelStore.add(rowId.toString(), objMiddleAlphaNumericAlertLabel);
            objMiddleAlphaNumericAlertLabelStore.setLengthCounter(nMiddleAlertLabelIndex);

        }

    }

    /**
     * This function is to assign the equivalent binary values for the data entered in the GUI
     * 
     * @param inAlarmsMap
     * @return result of the base class compilation
     */

    public boolean compileFailDetectTable(List inAlarmsMap)
    {

        return (super.compileFailDetectTable(inAlarmsMap));

    }

    public BEnumerationStore getObjEnumerationStore()
    {
        return objEnumerationStore;
    }

    public void setObjEnumerationStore(BEnumerationStore objEnumerationStore)
    {
        this.objEnumerationStore = objEnumerationStore;
    }

    public BEnumerationLabelStore getObjEnumerationLabelStore()
    {
        return objEnumerationLabelStore;
    }

    /**
     * Desc: Getter for HomeScreenTimeOutTable Store.
     * 
     * @return HomeScreenTimeOutTable Store.
     */

    public BHomeScreenTimeOutTableStore getObjHomeScreenTimeOutTableStore()
    {
        return objHomeScreenTimeOutTableStore;
    }

    /**
     * Desc: Setter function for HomeScreenTimeOutTable Store.
     * 
     * @param objHomeScreenTimeOutTableStore HomeScreenTimeOutTable store.
     */

    public void setObjHomeScreenTimeOutTableStore(BHomeScreenTimeOutTableStore objHomeScreenTimeOutTableStore)
    {
        this.objHomeScreenTimeOutTableStore = objHomeScreenTimeOutTableStore;
    }

    public void setObjEnumerationLabelStore(BEnumerationLabelStore objEnumerationLabelStore)
    {
        this.objEnumerationLabelStore = objEnumerationLabelStore;
    }

    public void cleanup()
    {
        super.cleanup();
        // Each store is emptied before its reference is dropped, so anything else still holding
        // the store sees it empty. The home-screen timeout store is cleared twice, which is
        // harmless.
        if (objEnumerationStore != null)
        {
            objEnumerationStore.removeAll();

        }
        if (objHomeScreenTimeOutTableStore != null)
        {
            objHomeScreenTimeOutTableStore.removeAll();

        }
        if (objEnumerationLabelStore != null)
        {
            objEnumerationLabelStore.removeAll();

        }
        if (objTopAlphaNumericAlertLabelStore != null)
        {
            objTopAlphaNumericAlertLabelStore.removeAll();

        }
        if (objMiddleAlphaNumericAlertLabelStore != null)
        {
            objMiddleAlphaNumericAlertLabelStore.removeAll();

        }
        if (objHomeScreenTimeOutTableStore != null)
        {
            objHomeScreenTimeOutTableStore.removeAll();

        }

        objTopAlphaNumericAlertLabelStore = null;
        objMiddleAlphaNumericAlertLabelStore = null;
        objEnumerationStore = null;
        objEnumerationLabelStore = null;
        objHomeScreenTimeOutTableStore = null;
        nTopAlertLabelIndex = 0;
        nMiddleAlertLabelIndex = 0;
        m_nFileSectionFourLength = 0;

    }

    public BTopAlphaNumericAlertLabelStore getObjTopAlphaNumericAlertLabelStore()
    {
        return objTopAlphaNumericAlertLabelStore;
    }

    public void setObjTopAlphaNumericAlertLabelStore(
            BTopAlphaNumericAlertLabelStore objTopAlphaNumericAlertLabelStore)
    {
        this.objTopAlphaNumericAlertLabelStore = objTopAlphaNumericAlertLabelStore;
    }

    public BMiddleAlphaNumericAlertLabelStore getObjMiddleAlphaNumericAlertLabelStore()
    {
        return objMiddleAlphaNumericAlertLabelStore;
    }

    public void setObjMiddleAlphaNumericAlertLabelStore(
            BMiddleAlphaNumericAlertLabelStore objMiddleAlphaNumericAlertLabelStore)
    {
        this.objMiddleAlphaNumericAlertLabelStore = objMiddleAlphaNumericAlertLabelStore;
    }

    ///////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////

    protected BEnumerationStore objEnumerationStore;

    protected BEnumerationLabelStore objEnumerationLabelStore;

    protected BPasswordConfig objPswdConfig;

    protected BTopAlphaNumericAlertLabelStore objTopAlphaNumericAlertLabelStore;

    protected BMiddleAlphaNumericAlertLabelStore objMiddleAlphaNumericAlertLabelStore;

    protected BTopAlphaNumericAlertLabel topAlphaNumericAlertLabel;

    protected BMiddleAlphaNumericAlertLabel middleAlphaNumericAlertLabel;

    // to store Time out table details
    protected BHomeScreenTimeOutTableStore objHomeScreenTimeOutTableStore;

    private int nTopAlertLabelIndex;

    private int nMiddleAlertLabelIndex;

    private int m_nFileSectionFourLength;

    ///////////////////////////////////////////////////////////////
    // Class Declaration
    ///////////////////////////////////////////////////////////////

    public static final Type TYPE = Sys.loadType(BZioEnhCompiler.class);

}
