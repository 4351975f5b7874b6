package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.networkInterface.units.SensorUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import java.util.Iterator;
import java.util.Map;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class BCompilation
    extends BComponent
    implements ICompiler
{
    public static final Type TYPE;

    public SpyderUnits spyderUnits;
    
    public Context tx;
    Linearization objLinMapValue;
    Map mapLinearization;
    public int nStartAnalogInput;
    public int nStartScalarIndex;
    public int nStartUnitIndex;
    public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;
    public AnalogInputModeStore objAnalogInputModeStore;
    public int nScalarIndex;
    public int nUsedInScalar;
    public int nUnitConfigIndex;
    public int nAnalogInputCounter;
    int nMaxUnits;
    public int nMaxScalar;
    Array arrSensorName;
    public ModelInfo objModelInfo;

    /**
     * Offset, entry count and index of one linearization table.
     */
    class Linearization
    {
        int nOffset;
        int nCount;
        int nIndex;
    }


    private final int fillAIType(BModulatingInput objModulatingInput,
                                 String sensorType,
                                 String physicalQuantity,
                                 boolean bLoading)
    {
        if(nUnitConfigIndex > (nStartUnitIndex+ nMaxUnits))
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                  "UnitsLimitReached");

        // Sensor names are loaded on first use
        if (arrSensorName == null)
        {
            arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
        }

        int nBaseType;
        try
        {
            float[] fLimits = new float[4];

            if (sensorType.equalsIgnoreCase("CustomResistive")
                || sensorType.equalsIgnoreCase("CustomVoltage"))
            {
                fLimits[0] = ((BFloat) objModulatingInput.get("OutputLow")).getFloat();
                fLimits[1] = ((BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            }
            else
            {
                fLimits[0] = ((BFloat) objModulatingInput.get("OutputLow")).getFloat();
                fLimits[1] = ((BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            }

            fLimits[2] = ((BFloat) objModulatingInput.get("SensorLow")).getFloat();
            fLimits[3] = ((BFloat) objModulatingInput.get("SensorHigh")).getFloat();
            if (fLimits[3] < fLimits[2])
            {
                fLimits[3] = fLimits[3] + fLimits[2];
                fLimits[2] = fLimits[3] - fLimits[2];
                fLimits[3] = fLimits[3] - fLimits[2];
            }

            int nIndex = getUnitIdIndex(fLimits[0],
                                        fLimits[1],
                                        fLimits[2],
                                        fLimits[3]);

            if(nScalarIndex >= (nStartScalarIndex+ nMaxScalar))
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                      "ScalarDataTypeLimitReached");

            //Create the Scalar Data Type Config from the Input Modulating point
            ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();

            Units objUnits = spyderUnits.getCategoryByUnitName(physicalQuantity).
                getUnitByName(physicalQuantity);

            String scaling =String.valueOf(objUnits.getRes());
            String sBaseType = objUnits.getType();
            nBaseType = 255;

            if (sBaseType.equalsIgnoreCase("F32"))
            {
                nBaseType = 0;
            }
            if (sBaseType.equalsIgnoreCase("U16") || sBaseType.equalsIgnoreCase("UInt16"))
            {
                nBaseType = 1;
            }
            if (sBaseType.equalsIgnoreCase("SInt16") || sBaseType.equalsIgnoreCase("S16"))
            {
                nBaseType = 2;
            }
            if (sBaseType.equalsIgnoreCase("SB") || sBaseType.equalsIgnoreCase("SByte") || sBaseType.equalsIgnoreCase("S8"))
            {
                nBaseType = 4;
            }
            if (sBaseType.equalsIgnoreCase("UB") || sBaseType.equalsIgnoreCase("UByte") || sBaseType.equalsIgnoreCase("U8")||sBaseType.equalsIgnoreCase("E8"))
            {
                nBaseType = 3;
            }
            if (sBaseType.startsWith("UBIT")||sBaseType.startsWith("ubit"))
            {
                nBaseType = 5;
            }

            objScalarDataTypeConfig.setScaling(Float.parseFloat(scaling));
            objScalarDataTypeConfig.setBasetype(Float.parseFloat(Integer.toString(nBaseType)));
            objScalarDataTypeConfig.setUnits(nIndex);

            for (int i = nStartScalarIndex; i < nScalarIndex; i++)
            {
                ScalarDataTypeConfiguration objScalarDataTypeConfigTemp = (ScalarDataTypeConfiguration)
                    objScalarDataTypeConfigStore.getDataItem(i);

                if (objScalarDataTypeConfigTemp != null)
                {
                    if ((objScalarDataTypeConfigTemp.getBasetype() == objScalarDataTypeConfig.getBasetype())
                        && (objScalarDataTypeConfigTemp.getScaling() == objScalarDataTypeConfig.getScaling())
                        && (objScalarDataTypeConfigTemp.getUnits() == objScalarDataTypeConfig.getUnits()))
                    {
                        return i;
                    }
                }
            }

            if (nScalarIndex > nUsedInScalar)
            {
                int nUnusedSlotIndex = -1;
                for (int i = 0; i < nScalarIndex; i++)
                {
                    ScalarDataTypeConfiguration objScalarDataTypeConfigTemp =
                        (ScalarDataTypeConfiguration) objScalarDataTypeConfigStore.
                        getDataItem(i + 1);
                    if (objScalarDataTypeConfigTemp == null)
                    {
                        nUnusedSlotIndex = i;
                        break;
                    }
                }

                if (nUnusedSlotIndex != -1)
                {
                    objScalarDataTypeConfigStore.addData(objScalarDataTypeConfig);
                    nUsedInScalar++;
                    return nUnusedSlotIndex + 1;
                }
            }

            objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex, objScalarDataTypeConfig);
            nUsedInScalar++;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return nScalarIndex++;
    }

    private final int getLinearizationIndex(String sensorType)
    {
        try
        {
            int nLinearizationIndex = 0;
            Iterator value;
            if (mapLinearization.size() > 0)
            {
                if ( (mapLinearization.containsKey(sensorType)) == true)
                {
                    objLinMapValue = (Linearization) mapLinearization.get(sensorType);
                    return objLinMapValue.nOffset;
                }
                else
                {

                    value = mapLinearization.values().iterator();
                    objLinMapValue = new Linearization();

                    int nMaxOffset = -1;
                    Linearization objLinMapValueMax = new Linearization();
                    objLinMapValueMax.nCount = 0;
                    objLinMapValueMax.nIndex = nLinearizationIndex;
                    objLinMapValueMax.nOffset = 0;

                    // The new table goes after the table with the highest offset
                    while (value.hasNext())
                    {
                        objLinMapValue = (Linearization) value.next();
                        nLinearizationIndex++;

                        if (objLinMapValue.nOffset > nMaxOffset)
                        {
                            objLinMapValueMax = objLinMapValue;
                            nMaxOffset = objLinMapValue.nOffset;
                        }

                    }

                    objLinMapValue = new Linearization();
                    objLinMapValue.nOffset = objLinMapValueMax.nOffset + objLinMapValueMax.nCount;
                    objLinMapValue.nCount = spyderUnits.getLinearizationTableData(sensorType).length;
                    objLinMapValue.nIndex = nLinearizationIndex;
                    mapLinearization.put(sensorType, objLinMapValue);
                    return objLinMapValue.nOffset;
                }
            }
            else
            {
                objLinMapValue = new Linearization();
                objLinMapValue.nOffset = objLinMapValue.nOffset + objLinMapValue.nCount;
                objLinMapValue.nCount = spyderUnits.getLinearizationTableData(sensorType).length;
                objLinMapValue.nIndex = nLinearizationIndex;
                mapLinearization.put(sensorType, objLinMapValue);
                return objLinMapValue.nOffset;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    private final boolean hasLinearizationData(String sensorType)
    {
        if (sensorType.equalsIgnoreCase("Kntc20") ||
            sensorType.equalsIgnoreCase("Pt1000") ||
            sensorType.equalsIgnoreCase("CustomResistive") ||
            sensorType.equalsIgnoreCase("Kntc20_TR20_Series"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private final float[] getLimitsForStandardSensors(BModulatingInput objModulatingInput,
        String sensorType,
        String physicalQuantity)
    {
        float nCountsLow;
        float nCountsHigh;

        float[] sensorLimits = new float[4];
        try
        {
            float sensorLow = ((BFloat)objModulatingInput.get("SensorLow")).getFloat();
            float sensorHigh = ((BFloat)objModulatingInput.get("SensorHigh")).getFloat();
            float outputLow = ( (BFloat) objModulatingInput.get("OutputLow")).getFloat();
            float outputHigh = ( (BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            float inputLow = ( (BFloat) objModulatingInput.get("InputLow")).getFloat();
            float inputHigh = ( (BFloat) objModulatingInput.get("InputHigh")).getFloat();
            
            LinearizationData[] arrLinizationData = spyderUnits.getLinearizationTableData(sensorType);
            int nTableSize = arrLinizationData.length;

            if (sensorType.equalsIgnoreCase("C7400A")
                || sensorType.equalsIgnoreCase("C7632A")
                || sensorType.equalsIgnoreCase("C7632B")
                || sensorType.equalsIgnoreCase("C7600B")
                || sensorType.equalsIgnoreCase("H7655A"))
            {
                nCountsLow = getCountsOutValues(arrLinizationData, inputLow);
                nCountsHigh = getCountsOutValues(arrLinizationData, inputHigh);
            }
            else
            {   
                SensorUnits objSensorUnits = spyderUnits.getSensorUnit(sensorType);
                nCountsLow = getCountsOutValues(arrLinizationData, objSensorUnits.getLow());
                nCountsHigh = getCountsOutValues(arrLinizationData, objSensorUnits.getHigh());
            }
            
            sensorLimits[0] = nCountsLow; 
            sensorLimits[1] = nCountsHigh;

            if (((BInteger) objModulatingInput.get("InvalidType")).getInt() == 0)
            {
                if (sensorType.equalsIgnoreCase("C7400A")
                    || sensorType.equalsIgnoreCase("C7632A")
                    || sensorType.equalsIgnoreCase("C7632B")
                    || sensorType.equalsIgnoreCase("C7600B") 
                    || sensorType.equalsIgnoreCase("H7655A"))
                {
                    float fSlope = (outputHigh - outputLow) / (inputHigh - inputLow);
                    float fYIntercept = outputLow - (fSlope * inputLow);
                    float fInputLow = (sensorLow - fYIntercept) / fSlope;
                    float fInputHigh = (sensorHigh - fYIntercept) / fSlope;

                    nCountsLow = getCountsOutValues(arrLinizationData, fInputLow);
                    nCountsHigh = getCountsOutValues(arrLinizationData, fInputHigh);
                }
                else
                {
                    String category = BIOComponent.objMIInfo.getSensorProperty(sensorType, "DataType");
                    BUnit sensorUnits = BUtilityClass.getUnit(category);
                    BUnit objUnit = BUtilityClass.getUnit(physicalQuantity);

                    sensorLow = (float)objUnit.convertTo(sensorUnits, sensorLow);
                    sensorHigh= (float)objUnit.convertTo(sensorUnits, sensorHigh);

                    nCountsLow = getCountsOutValues(arrLinizationData, sensorLow);
                    nCountsHigh = getCountsOutValues(arrLinizationData, sensorHigh);
                }

                //Swap so that the low limit is below the high limit
                if (nCountsLow > nCountsHigh)
                {
                    nCountsLow = nCountsLow + nCountsHigh;
                    nCountsHigh = nCountsLow - nCountsHigh;
                    nCountsLow = nCountsLow - nCountsHigh;
                }

                sensorLimits[2] = nCountsLow;
                sensorLimits[3] = nCountsHigh;
            }
            else
            {
                sensorLimits[2] = arrLinizationData[0].getCountsOut();
                sensorLimits[3] = arrLinizationData[nTableSize - 1].getCountsOut();

                //Swap so that the low limit is below the high limit
                if (sensorLimits[2] > sensorLimits[3])
                {
                    sensorLimits[2] = sensorLimits[2] + sensorLimits[3];
                    sensorLimits[3] = sensorLimits[2] - sensorLimits[3];
                    sensorLimits[2] = sensorLimits[2] - sensorLimits[3];
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return sensorLimits;

    }

    /**
     * Returns the counts-out limits for custom sensors:
     * [input low, input high, sensor low, sensor high]
     */
    private final float[] getLimitsForCustomSensors(BModulatingInput objModulatingInput, String categoryName , String unitName )
    {
        float fCountsOutLow = 0;
        float fCountsOutHigh = 0;
        float[] sensorLimits = new float[4];

        try
        {
            float fInputLow = (( BFloat) objModulatingInput.get("InputLow")).getFloat( );
            float fInputHigh = (( BFloat) objModulatingInput.get("InputHigh")).getFloat( );
            float fOutputLow = ( (BFloat) objModulatingInput.get("OutputLow")).getFloat();
            float fOutputHigh = ( (BFloat) objModulatingInput.get("OutputHigh")).getFloat();

            float nSensorLow = ( (BFloat) objModulatingInput.get("SensorLow")).getFloat();
            float nSensorHigh = ( (BFloat) objModulatingInput.get("SensorHigh")).getFloat();

            LinearizationData[] arrLinizationData = spyderUnits.getLinearizationTableData(categoryName);
            int nTableSize = arrLinizationData.length;

            if(categoryName.equalsIgnoreCase("CustomResistive"))
            {
                //Input range of custom resistive sensors is scaled down by 1000
                fInputLow /= 1000;
                fInputHigh /= 1000;
            }
            
            fCountsOutLow = getCountsOutValues(arrLinizationData, fInputLow);
            fCountsOutHigh = getCountsOutValues(arrLinizationData, fInputHigh);

            sensorLimits[0] = fCountsOutLow;
            sensorLimits[1] = fCountsOutHigh;

            if (((BInteger) objModulatingInput.get("InvalidType")).getInt() == 0)
            {
                if(arrSensorName.contains(categoryName))
                {   
                    float fSlope = (fOutputHigh - fOutputLow) / (fInputHigh - fInputLow);
                    float fYIntercept = fOutputLow - (fSlope * fInputLow);
                    float fInputLowTemp = (nSensorLow - fYIntercept) / fSlope;
                    float fInputHighTemp = (nSensorHigh - fYIntercept) / fSlope;

                    fCountsOutLow = getCountsOutValues(arrLinizationData, fInputLowTemp);
                    fCountsOutHigh = getCountsOutValues(arrLinizationData, fInputHighTemp);

                    //Swap so that the low limit is below the high limit
                    if (fCountsOutLow > fCountsOutHigh)
                    {
                        fCountsOutLow = fCountsOutLow + fCountsOutHigh;
                        fCountsOutHigh = fCountsOutLow - fCountsOutHigh;
                        fCountsOutLow = fCountsOutLow - fCountsOutHigh;
                    }

                    sensorLimits[2] = fCountsOutLow;
                    sensorLimits[3] = fCountsOutHigh;
                }

            }
            else
            {
                sensorLimits[2] = arrLinizationData[0].getCountsOut();
                sensorLimits[3] = arrLinizationData[nTableSize - 1].getCountsOut();

                //Swap so that the low limit is below the high limit
                if (sensorLimits[2] > sensorLimits[3])
                {
                    sensorLimits[2] = sensorLimits[2] + sensorLimits[3];
                    sensorLimits[3] = sensorLimits[2] - sensorLimits[3];
                    sensorLimits[2] = sensorLimits[2] - sensorLimits[3];
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return sensorLimits;
    }
   
    private final float getCountsOutValues(LinearizationData[] arrLinearizationData, float actualValue)
    {
        float fCountsOut = 0;

        float fActLowBaja = 0;
        float fActHighBaja = 0;
        float fCountsOutLow = 0;
        float fCountsOutHigh = 0;

        if (null != arrLinearizationData)
        {
            float fLowest = arrLinearizationData[0].getActualValue();
            float fHighest = arrLinearizationData[1].getActualValue();

            // Find the table segment that holds the value and interpolate linearly in it
            for (int i = 0; i < (arrLinearizationData.length - 1); i++)
            {
                float actLowarrayVal = arrLinearizationData[i].getActualValue();
                float actHigharrayVal = arrLinearizationData[i + 1].getActualValue();

                if (((actualValue >= actLowarrayVal) && (actualValue <= actHigharrayVal)) ||
                    ((actualValue <= actLowarrayVal) && (actualValue >= actHigharrayVal)))
                {
                    fActLowBaja = actLowarrayVal;
                    fActHighBaja = actHigharrayVal;

                    fCountsOutLow = arrLinearizationData[i].getCountsOut();
                    fCountsOutHigh = arrLinearizationData[i + 1].getCountsOut();
                    break;
                }
            }

            float fSlope = (fCountsOutHigh - fCountsOutLow) / (fActHighBaja - fActLowBaja);
            float fYIntercept = fCountsOutLow - (fSlope * fActLowBaja);

            fCountsOut = (fSlope * actualValue) + fYIntercept;
        }

        return fCountsOut;
    }

    private final void configureAnalogInput(BModulatingInput objModulatingInput, int nLocalIndex, BBinaryInput objBinaryInput)
    {
        AnalogInputConfiguration objAnalogInputConfiguration = null;
        AnalogInputMode objAnalogInputMode = null;

        String xmlName = this.objModelInfo.getFixedIoXMLName();
        String optionName = "DontSensorCalibrate";
        String terminal = "Terminal";
        String attibute = "PinNo";

        try
        {
            objAnalogInputConfiguration = new AnalogInputConfiguration();

            if (null != objModulatingInput)
            {
                new BAXUtil(xmlName).getAbsAttributeFromXml(optionName, terminal, attibute);
                BInputPoint objInputPoint = (BInputPoint) objModulatingInput.getParent();
                String physicalQuantity;
                String sensorType = objModulatingInput.getSensorName();
                String dataType_Ser = objModulatingInput.getDataType(getLexicon());
                physicalQuantity = dataType_Ser;

                float fBacNetUnitType = spyderUnits.getCategoryByUnitName(physicalQuantity).
                    getUnitByName(physicalQuantity).getBacnet();

                String aiName = objModulatingInput.getParent().getName();

                int nRawUnits = fillAIRawUnits(objModulatingInput,sensorType,physicalQuantity,true);

                objAnalogInputConfiguration.setRawUnits(nRawUnits);

                int nScalarTypeIndex = fillAIType(objModulatingInput,sensorType,physicalQuantity,true);

                objAnalogInputConfiguration.setIDatatype(nScalarTypeIndex);

                hasLinearizationData(sensorType);

                if(-1 != fBacNetUnitType)
                    objAnalogInputConfiguration.setToolUnits(fBacNetUnitType);

                objAnalogInputConfiguration.setAiName(aiName);

                String parentRelativePath =
                    ((BComponent) objModulatingInput.getParent()).getNavOrd().relativizeToSession().toString();
                String strKey;
                strKey = parentRelativePath + '/'+"out";
                addPVIDToMap(strKey,nStartAnalogInput + nLocalIndex);
                
                String strBlockUUID="";
                if(objModulatingInput.getParent().get("blockUUID")!=null){
                    strBlockUUID = objModulatingInput.getParent().get("blockUUID").toString();
                }
                String strMappingRes = GetBindingMRfromBlockUUID(strBlockUUID);

                AddSlatePVID(nStartAnalogInput + nLocalIndex, "Float", "Modulating Input",
                        objModulatingInput.getParent().getParent().getName()+':'+objModulatingInput.getParent().getName(), 0, strMappingRes);
                
                objInputPoint.setPVID(nStartAnalogInput + nLocalIndex, tx);
            }
            else if (null != objBinaryInput)
            {
                /*
                 * The input terminal is a binary input. Configure its Scalar Data Type
                 * and the Analog Input Configuration properties.
                 */
                int nAnalogValue = -1;
                int nBinaryUnitType = -1;
                if (((BBoolean) objBinaryInput.get("InputState")).getBoolean())
                {
                    nAnalogValue = getUnitIdIndex(1630, 1630.001f, 0, 4095);
                    nBinaryUnitType = getUnitIdIndex(1f,0f,0,1);
                }
                else
                {
                    nAnalogValue = getUnitIdIndex(1630, 1630.001f, 0, 4095);
                    nBinaryUnitType = getUnitIdIndex(0f,1f,0,1);
                }

                //Create the Scalar Data Type Config from the Input Binary point
                //Add a Scalar Data Type for the Binary Input if it does not already exist
                BInputPoint objInputPoint = (BInputPoint) objBinaryInput.getParent();
                ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();
                objScalarDataTypeConfig.setScaling(1);
                objScalarDataTypeConfig.setBasetype(0f);
                objScalarDataTypeConfig.setUnits(nBinaryUnitType);
                if(nScalarIndex >= (nStartScalarIndex+ nMaxScalar))
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                          "ScalarDataTypeLimitReached");

                boolean bDuplicate = false;
                int nBinaryDataTypeIndex = nScalarIndex ;

                for (int i = nStartScalarIndex; i < nScalarIndex; i++)
                {
                    ScalarDataTypeConfiguration objScalarDataTypeConfigTemp = (ScalarDataTypeConfiguration)
                        objScalarDataTypeConfigStore.getDataItem(i);

                    if (objScalarDataTypeConfigTemp != null)
                    {
                        if ((objScalarDataTypeConfigTemp.getBasetype() == objScalarDataTypeConfig.getBasetype())
                            && (objScalarDataTypeConfigTemp.getScaling() == objScalarDataTypeConfig.getScaling())
                            && (objScalarDataTypeConfigTemp.getUnits() == objScalarDataTypeConfig.getUnits()))
                        {
                            nBinaryDataTypeIndex = i;
                            bDuplicate = true;
                            break;
                        }
                    }
                }

                if(!bDuplicate)
                {
                    objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex,objScalarDataTypeConfig);
                    nUsedInScalar++;nBinaryDataTypeIndex = nScalarIndex++;
                }

                int nLinIndex  = 255;
                String aiName = objBinaryInput.getParent().getName();

                objAnalogInputConfiguration.setRawUnits(nAnalogValue);
                objAnalogInputConfiguration.setIDatatype(nBinaryDataTypeIndex);

                objAnalogInputConfiguration.setLinIndex(nLinIndex);
                objAnalogInputConfiguration.setAiName(aiName);

                objAnalogInputConfiguration.setToolUnits(new Float("255"));

                objAnalogInputMode = new AnalogInputMode();
                objAnalogInputMode.setAiMode(BDynamicEnum.make(BDynamicEnum.make(1)));

                objAnalogInputModeStore.setAnalogInputMode(nLocalIndex, objAnalogInputMode);

                String parentRelativePath =
                    ((BComponent) objBinaryInput.getParent()).getNavOrd().relativizeToSession().toString();
                String strKey;
                strKey = parentRelativePath + '/'+"out";
                addPVIDToMap(strKey,nStartAnalogInput + nLocalIndex);
                
                String strBlockUUID="";
                if(objBinaryInput.getParent().get("blockUUID")!=null){
                    strBlockUUID = objBinaryInput.getParent().get("blockUUID").toString();
                }

                AddSlatePVID(nStartAnalogInput + nLocalIndex, "Float", "Modulating Input",
                        objBinaryInput.getParent().getParent().getName()+':'+objBinaryInput.getParent().getName(), 0, GetBindingMRfromBlockUUID(strBlockUUID));
                objInputPoint.setPVID(nStartAnalogInput + nLocalIndex, tx);
            }
            if(nAnalogInputCounter < (nLocalIndex+1))
            {
                nAnalogInputCounter = nLocalIndex+1;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
