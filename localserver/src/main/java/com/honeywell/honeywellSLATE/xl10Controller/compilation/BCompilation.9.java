/*
 * Turns an input component, either a modulating input or a binary input, into an analog input
 * configuration for the controller. It gives the input a point ID and, for a binary input, a
 * shared scalar data type slot. Count values come from a sensor's linearization table:
 * getCountsOutValues interpolates one value, and the two limit helpers use it to build four
 * counts, two for the sensor's range and two for the user's entered limits. The instance fields
 * carry state across calls: the stores receive the results, nScalarIndex and nUsedInScalar grow as
 * scalar slots are used, and nAnalogInputCounter tracks the highest ordinal seen. objModelInfo,
 * the stores and the start offsets have to be set before configureAnalogInput runs.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.networkInterface.units.SensorUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import javax.baja.nre.util.Array;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * The public fields below are written from outside and then read and updated by
 * configureAnalogInput, so one instance keeps its counters across successive inputs.
 */
public class BCompilation extends BComponent implements ICompiler {

    public static final Type TYPE = Sys.loadType(BCompilation.class);

    /**
     * Source of the linearization tables, sensor unit ranges and unit lookups used by every count
     * and unit calculation here.
     */
    public SpyderUnits spyderUnits = SpyderUnits.getInstance();
    /**
     * Context passed to setPVID on each input point; it stays null unless a caller sets it.
     */
    public Context tx = null;
    /**
     * Base offsets: an input with ordinal i gets point ID nStartAnalogInput + i, and scalar slots
     * are searched and filled from nStartScalarIndex upward.
     */
    public int nStartAnalogInput, nStartScalarIndex;
    public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;
    public AnalogInputConfigurationStore objAnalogInputConfigurationStore;
    public AnalogInputModeStore objAnalogInputModeStore;
    /**
     * nScalarIndex is the next free scalar slot, nUsedInScalar counts the slots filled here,
     * nAnalogInputCounter holds one more than the highest ordinal configured, and nMaxScalar caps
     * how many slots past nStartScalarIndex may be used.
     */
    public int nScalarIndex, nUsedInScalar, nAnalogInputCounter, nMaxScalar;
    /**
     * Custom sensor names whose entered limits are converted in getLimitsForCustomSensors; other
     * custom sensors keep zero for those limits.
     */
    Array arrSensorName;

    /**
     * Read first in configureAnalogInput for the fixed IO file name, outside its try block, so if
     * it is null that call throws before configuring anything.
     */
    public ModelInfo objModelInfo = null;

    /**
     * This function calculates the limit values for standard sensors This
     * function is used only for the standard temperature sensor names.
     */
    private float[] getLimitsForStandardSensors(BModulatingInput objModInput, String stSensor, String stUnit) {
        // Returns counts in a fixed layout: [0] and [1] are the range ends, and [2] and [3] are
        // the low and high limits. Any exception, such as a missing slot, is printed, and the
        // array comes back with whatever was filled so far and zeros elsewhere.
        float[] arrReturnValue = new float[4];
        
        try {
            float fEnteredLow   = ((BFloat) objModInput.get("SensorLow")).getFloat();
            float fEnteredHigh  = ((BFloat) objModInput.get("SensorHigh")).getFloat();
            float fOutputLow    = ((BFloat) objModInput.get("OutputLow")).getFloat();
            float fOutputHigh   = ((BFloat) objModInput.get("OutputHigh")).getFloat();
            float fInputLow 	= ((BFloat) objModInput.get("InputLow")).getFloat();
            float fInputHigh 	= ((BFloat) objModInput.get("InputHigh")).getFloat();

            // A null table makes the length read throw, which the catch turns into an all-zero
            // result.
            LinearizationData[] arrLinData      = spyderUnits.getLinearizationTableData(stSensor);

            int nLinDataLength                  =arrLinData.length;

          
            // These sensors are scaled from their entered input range
            if (stSensor.equalsIgnoreCase("C7400A") || stSensor.equalsIgnoreCase("C7632A") ||stSensor.equalsIgnoreCase("C7632B") ||stSensor.equalsIgnoreCase("C7600B") ||  stSensor.equalsIgnoreCase("H7655A"))
            {
                arrReturnValue[0] = getCountsOutValues(arrLinData, fInputLow);
                arrReturnValue[1] = getCountsOutValues(arrLinData, fInputHigh);
            }
            else
            {
                // Other standard sensors take their range from the fixed sensor unit low and high
                // and ignore the input range slots.
                SensorUnits sensorUnits = spyderUnits.getSensorUnit(stSensor);
                arrReturnValue[0] = getCountsOutValues(arrLinData, sensorUnits.getLow());
                arrReturnValue[1] = getCountsOutValues(arrLinData, sensorUnits.getHigh());

            }
            // Zero means the entered limits are used; any other value falls back to the first and
            // last counts of the whole table.
            int nInvalidType    = ((BInteger) objModInput.get("InvalidType")).getInt();

            if (0==nInvalidType)
            {
                if (stSensor.equalsIgnoreCase("C7400A") || stSensor.equalsIgnoreCase("C7632A") ||stSensor.equalsIgnoreCase("C7632B") ||stSensor.equalsIgnoreCase("C7600B") ||stSensor.equalsIgnoreCase("H7655A"))
                {
                    // Inverts the straight line from input to output to find the input value of
                    // each entered limit. For example, InputLow 0, InputHigh 10, OutputLow 0 and
                    // OutputHigh 100 give slope 10 and intercept 0, so an entered low of 20 is
                    // looked up as 2.
                    float fSlope        = (fOutputHigh - fOutputLow)/ (fInputHigh - fInputLow);
                    float fIntercept    = fOutputLow - (fSlope * fInputLow);
                    float fVoltsX1      = (fEnteredLow - fIntercept)/fSlope;
                    float fVoltsX2      = (fEnteredHigh - fIntercept)/fSlope;
                    arrReturnValue[2]   = getCountsOutValues(arrLinData, fVoltsX1);
                    arrReturnValue[3]   = getCountsOutValues(arrLinData, fVoltsX2);
                } else {
                            	 // Entered limits are in the point's unit stUnit, so they are
                            	 // converted to the sensor's base DataType unit to match the
                            	 // table's actual values.
                            	 String stBaseType = BIOComponent.objMIInfo.getSensorProperty(stSensor, "DataType");
                            	 BUnit base  = BUtilityClass.getUnit(stBaseType);
                            	 BUnit inUnit   = BUtilityClass.getUnit(stUnit);
                
                            	 float len = (float) inUnit.convertTo(base, fEnteredLow);
                            	 float hi = (float) inUnit.convertTo(base, fEnteredHigh);
                
                        	     float fCountsLow = getCountsOutValues(arrLinData, len);
                        	     float fCountsHigh = getCountsOutValues(arrLinData, hi);
                        	                      	           	 
                        	 arrReturnValue[2]   = fCountsLow;
                        	 arrReturnValue[3]   = fCountsHigh;
                        
                }

                // Swaps by sum and difference so the smaller count lands in [2]: [2]=5 and [3]=3
                // become 8 and 5, then 3 and 5. A descending table can give the high limit the
                // lower count, and this step undoes that.
                if (arrReturnValue[2]> arrReturnValue[3])
                {
                    arrReturnValue[2]=arrReturnValue[2]+arrReturnValue[3];
                    arrReturnValue[3]=arrReturnValue[2]-arrReturnValue[3];
                    arrReturnValue[2]=arrReturnValue[2]-arrReturnValue[3];
                }
            }
            else
            {
                // The table may run in either direction, so the first and last entries are swapped
                // below when the first has more counts.
                arrReturnValue[2]=arrLinData[0].getCountsOut();
                arrReturnValue[3]=arrLinData[nLinDataLength-1].getCountsOut();

                if (arrReturnValue[2]> arrReturnValue[3])
                {
                    arrReturnValue[2]=arrReturnValue[2]+arrReturnValue[3];
                    arrReturnValue[3]=arrReturnValue[2]-arrReturnValue[3];
                    arrReturnValue[2]=arrReturnValue[2]-arrReturnValue[3];
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrReturnValue;

    }

    /**
     * This function calculates the limit values for custom sensors. This
     * function is used only for the custom sensor's names
     */
    private float[] getLimitsForCustomSensors(
            BModulatingInput objModInput, String stSensor, String stUnit) {
    	 // Uses the same four-count layout and error handling as getLimitsForStandardSensors, but
    	 // the range counts always come from InputLow and InputHigh.
    	 float[] arrReturnValue = new float[4];

        try {
            float fInputLow 		= ((BFloat) objModInput.get("InputLow")).getFloat();          //InputLow
            float fInputHigh 		= ((BFloat) objModInput.get("InputHigh")).getFloat();         //InputHigh
            float fOutputLow 		= ((BFloat) objModInput.get("OutputLow")).getFloat();         //OutputLow
            float fOutputHigh 		= ((BFloat) objModInput.get("OutputHigh")).getFloat();        //OutputHigh 
            float fEnteredLow 		= ((BFloat) objModInput.get("SensorLow")).getFloat();  
            float fEnteredHigh 		= ((BFloat) objModInput.get("SensorHigh")).getFloat();
            LinearizationData[] arrLinData = spyderUnits.getLinearizationTableData(stSensor);
            int nLinDataLength =arrLinData.length;

            // For CustomResistive both input bounds are divided by 1000 before lookup, and the
            // scaled values also feed the slope below; for example, an InputHigh of 10000 is
            // looked up as 10.
            if (stSensor.equalsIgnoreCase("CustomResistive")) {
                fInputLow /= 1000;
                fInputHigh /= 1000;
            }

            arrReturnValue[0] = getCountsOutValues(arrLinData, fInputLow);
            arrReturnValue[1] = getCountsOutValues(arrLinData, fInputHigh);
            
          

            int nInvalidType = ((BInteger) objModInput.get("InvalidType")).getInt();

            // Zero enables entered limits, but only for sensors in arrSensorName; other custom
            // sensors leave [2] and [3] at zero.
            if (0 == nInvalidType) {
                if (arrSensorName.contains(stSensor)) {
                    // Uses the same inversion as the standard case: InputLow 1, InputHigh 5,
                    // OutputLow 0 and OutputHigh 100 give slope 25 and intercept -25, so an
                    // entered low of 50 maps to 3.
                    float fSlope = ((fOutputHigh - fOutputLow) / (fInputHigh - fInputLow));
                    float fIntercept = (fOutputLow - (fSlope * fInputLow));
                    float fOhmX1 = ((fEnteredLow - fIntercept) / fSlope);
                    float fOhmX2 = ((fEnteredHigh - fIntercept) / fSlope);
                    arrReturnValue[2] = getCountsOutValues(arrLinData, fOhmX1);
                    arrReturnValue[3] = getCountsOutValues(arrLinData, fOhmX2);

                    if (arrReturnValue[2] > arrReturnValue[3]) {
                        arrReturnValue[2] = arrReturnValue[2] + arrReturnValue[3];
                        arrReturnValue[3] = arrReturnValue[2] - arrReturnValue[3];
                        arrReturnValue[2] = arrReturnValue[2] - arrReturnValue[3];
                    }
                }
            }
            else {
                arrReturnValue[2] = arrLinData[0].getCountsOut();
                arrReturnValue[3] = arrLinData[nLinDataLength - 1].getCountsOut();

                if (arrReturnValue[2] > arrReturnValue[3]) {
                    arrReturnValue[2] = arrReturnValue[2] + arrReturnValue[3];
                    arrReturnValue[3] = arrReturnValue[2] - arrReturnValue[3];
                    arrReturnValue[2] = arrReturnValue[2] - arrReturnValue[3];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrReturnValue;
    }

    /**
     * This function returns its corresponding counts out value for a given
     * it's Actual Value, interpolated linearly within the table.
     */
    private float getCountsOutValues(LinearizationData[] arrLinData, float fValue) {
        // Interpolates on the first adjacent pair of entries whose actual values bracket fValue in
        // either direction, so ascending and descending tables both work. For example, entries (0,
        // 100) and (10, 200) give slope 10 and intercept 100, so 5 maps to 150. A null table
        // returns 0.
        float fValue1 = 0.0F, fValue2 = 0.0F, fCountsOut1 = 0.0F, fCountsOut2 = 0.0F, CountsOutValue = 0.0F;
        if (arrLinData != null) {
            // Index 1 is read here, so a non-null table needs at least two entries; both values
            // are replaced inside the loop.
            float curr = arrLinData[0].getActualValue();
            float next = arrLinData[1].getActualValue();
            int i = 0;
            for (i = 0; i < (arrLinData.length - 1); i++) {
                curr = arrLinData[i].getActualValue();
                next = arrLinData[i + 1].getActualValue();
                if (((fValue >= curr) && (fValue <= next)) || ((fValue <= curr) && (fValue >= next))) {
                    fValue1 = curr;
                    fValue2 = next;
                    fCountsOut1 = arrLinData[i].getCountsOut();
                    fCountsOut2 = arrLinData[i + 1].getCountsOut();
                    break;
                }
            }

            // If no pair brackets fValue, the endpoints stay zero and 0/0 makes the result NaN
            // rather than an extrapolated value.
            float fSlope = ((fCountsOut2 - fCountsOut1) / (fValue2 - fValue1));
            float fIntercept = (fCountsOut1 - (fSlope * fValue1));
            CountsOutValue = ((fSlope * fValue) + fIntercept);
        }
        return CountsOutValue;
    }

    /**
     * Configures an analog input from a modulating input or a binary input.
     */
    private void configureAnalogInput(BModulatingInput objModInput, int iOrdinalIndex, BBinaryInput objBinInput) {

        // Only one of objModInput and objBinInput is used, and the modulating one is checked
        // first; if both are null, an empty configuration is still stored at iOrdinalIndex.
        int   nAIType;
        BInputPoint     objBinaryInputPoint = null;
        String          objSensorType           = null;
        String          strUnit                 = null;
        int             nRawUnits               = 0;
        String          strName                 = null;
        String          sFixedIoFilePath        = objModelInfo.getFixedIoXMLName();
        
        try {
            AnalogInputConfiguration objAnalogInputConfig = new AnalogInputConfiguration();

            if (null != objModInput) {
                BAXUtil objDontCalibrateList = new BAXUtil(sFixedIoFilePath);
                objDontCalibrateList.getAbsAttributeFromXml("DontSensorCalibrate", "Terminal", "PinNo");

                BInputPoint objModInputPoint    = (BInputPoint) objModInput.getParent();
                objSensorType                   = objModInput.getSensorName();
                strUnit		                    = objModInput.getDataType(getLexicon());

                // The BACnet number of the point's unit becomes the tool units below, unless it is
                // -1.
                float   fToolUnits              = spyderUnits.getCategoryByUnitName(strUnit).getUnitByName(strUnit).getBacnet();
                strName                         = objModInput.getParent().getName();

                // In the modulating case, raw units and the data type index come from
                // fillAIRawUnits and fillAIType rather than being built inline as in the binary
                // case.
                objAnalogInputConfig.setRawUnits(fillAIRawUnits(objModInput,objSensorType,strUnit,true));
                objAnalogInputConfig.setIDatatype(fillAIType(objModInput,objSensorType,strUnit,true));
                
                if (this.hasLinearizationData(objSensorType)) 
                {
                }

               // Set the engineering unit in AnalogInput
                if(-1 != fToolUnits)
                {
                    objAnalogInputConfig.setToolUnits(fToolUnits);
                }

                objAnalogInputConfig.setAiName(strName);
                // The point's session-relative ORD plus "/out" is keyed to point ID
                // nStartAnalogInput + iOrdinalIndex; a start of 100 and an ordinal of 3 give ID
                // 103. The same ID goes to AddSlatePVID and setPVID, so all three agree.
                String strNameToMap = ((BComponent)objModInput.getParent()).getNavOrd().relativizeToSession().toString();
                strNameToMap += "/out";
                addPVIDToMap(strNameToMap, (nStartAnalogInput + iOrdinalIndex));
                
                // Without a blockUUID slot, the empty string is passed to
                // GetBindingMRfromBlockUUID.
                String sBlockUUID = "";
                if (objModInput.getParent().get("blockUUID") != null) {
                    sBlockUUID = objModInput.getParent().get("blockUUID").toString();
                }
                String sBlockMR = this.GetBindingMRfromBlockUUID(sBlockUUID);
                // The PVID label is the grandparent name and the point name joined by a colon,
                // with a default value of 0.
                this.AddSlatePVID((nStartAnalogInput + iOrdinalIndex), "Float", "Modulating Input", objModInput.getParent().getParent().getName()+":"+objModInput.getParent().getName(),0.00f, sBlockMR);
               
                objModInputPoint.setPVID((nStartAnalogInput + iOrdinalIndex), tx);

            } else if (null != objBinInput) {
                // InputState sets the order of the first two arguments to getUnitIdIndex: (1, 0)
                // when true and (0, 1) when false. Raw units are the same either way.
                boolean diType = ((BBoolean) objBinInput.get("InputState")).getBoolean();

                if (diType) {
                    nRawUnits = this.getUnitIdIndex(1630.0F, 1630.001F, 0.0F, 4095.0F);
                    nAIType = this.getUnitIdIndex(1.0F, 0.0F, 0.0F, 1.0F);
                } else {
                    nRawUnits = this.getUnitIdIndex(1630.0F, 1630.001F, 0.0F, 4095.0F);
                    nAIType = this.getUnitIdIndex(0.0F, 1.0F, 0.0F, 1.0F);
                }

                objBinaryInputPoint = (BInputPoint) objBinInput.getParent();

                // The candidate scalar type has scaling 1, base type 0 and the unit index just
                // found; inputs whose three fields match share one slot.
                ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();
                objScalarDataTypeConfig.setScaling((float) 1.0F);
                objScalarDataTypeConfig.setBasetype((float) 0.0F);
                objScalarDataTypeConfig.setUnits(nAIType);

                // The scalar table holds nMaxScalar entries starting at nStartScalarIndex. The
                // check happens before the search, so a full table throws even when a matching
                // entry already exists. The exception is printed below and passed on to the caller.
                if (nScalarIndex >= (nStartScalarIndex + nMaxScalar)) {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "ScalarDataTypeLimitReached");
                }
                // Searches the slots already handed out; a match reuses its index and nothing new
                // is stored.
                boolean isUsed = false;
                nAIType = nScalarIndex;
                for (int i = nStartScalarIndex;i < nScalarIndex; i++) {
                    ScalarDataTypeConfiguration objTemp = (ScalarDataTypeConfiguration) objScalarDataTypeConfigStore.getDataItem(i);
                    if (objTemp != null) {
                        if ((objTemp.getBasetype() == objScalarDataTypeConfig.getBasetype()) && (objTemp.getScaling() == objScalarDataTypeConfig.getScaling()) && (objTemp.getUnits() == objScalarDataTypeConfig.getUnits())) {
                            nAIType = i;
                            isUsed = true;
                            break;
                        }
                    }
                }

                
                
                // Store the scalar configuration only if no matching one is stored yet
                if (!isUsed) {
                    // The post-increment stores at the current slot and then advances: with
                    // nStartScalarIndex 10, nScalarIndex 12 and no match, the type goes to slot
                    // 12, nAIType becomes 12 and nScalarIndex becomes 13.
                    objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex, objScalarDataTypeConfig);
                    nUsedInScalar = nUsedInScalar + 1;
                    nAIType=nScalarIndex++;
                }

                // Binary inputs get linearization index 255 and tool units 255, unlike the
                // modulating case.
                int nLinIndex = 255;

                strName = objBinInput.getParent().getName();

                objAnalogInputConfig.setRawUnits(nRawUnits);
                objAnalogInputConfig.setIDatatype(nAIType);
                objAnalogInputConfig.setLinIndex(nLinIndex);
                objAnalogInputConfig.setAiName(strName);
                objAnalogInputConfig.setToolUnits(new Float(255));

                // Only binary inputs get an analog input mode, here mode 1, stored under the same
                // ordinal as the configuration.
                AnalogInputMode objAnalogInputMode = new AnalogInputMode();
                objAnalogInputMode.setAiMode(BDynamicEnum.make(BDynamicEnum.make(1)));
                objAnalogInputModeStore.setAnalogInputMode(iOrdinalIndex, objAnalogInputMode);
                String strNameToMap = ((BComponent)objBinInput.getParent()).getNavOrd().relativizeToSession().toString();
                strNameToMap += "/out";
                addPVIDToMap(strNameToMap, (nStartAnalogInput + iOrdinalIndex));
               
                String sBlockUUID = "";
                if (objBinInput.getParent().get("blockUUID") != null) {
                    sBlockUUID = objBinInput.getParent().get("blockUUID").toString();
                }
                // Labelled "Modulating Input" as in the other branch, with the same point ID
                // scheme.
                this.AddSlatePVID((nStartAnalogInput + iOrdinalIndex), "Float", "Modulating Input", objBinInput.getParent().getParent().getName()+":"+objBinInput.getParent().getName(),0.00f, GetBindingMRfromBlockUUID(sBlockUUID));
                objBinaryInputPoint.setPVID((nStartAnalogInput + iOrdinalIndex), tx); 

            }

            // Stored even when both inputs are null.
            objAnalogInputConfigurationStore.setAnalogInputConfiguration(iOrdinalIndex, objAnalogInputConfig);

            // Keeps nAnalogInputCounter as a high-water mark: configuring ordinal 4 raises it to
            // at least 5, and a lower ordinal later leaves it unchanged.
            if (nAnalogInputCounter < (iOrdinalIndex + 1)) {
                nAnalogInputCounter = iOrdinalIndex + 1;
            }

        } catch (Exception e) {
            // Rethrows after printing, so a full scalar table or a failed lookup stops the caller;
            // checked exceptions are wrapped in RuntimeException.
            e.printStackTrace();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }

    }

    
}
