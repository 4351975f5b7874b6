/*
 * Holds one modulating (analog) input of a controller and converts between its raw input range and
 * engineering units. Limits come from sensor data in the model info and the SpyderUnits tables.
 * They are mapped through a straight line set by InputLow/InputHigh and OutputLow/OutputHigh, or
 * through a unit-system conversion, and the results are written to SensorLow/SensorHigh and to the
 * parent point's facets. getDefaultSensorLimits caches the selected sensor, its limits, precision
 * and units in fields, and validateSensorLimits reuses them, so it must be called later.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BAnalogInputModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.unitsystems.BUnitSystem;

import java.util.ArrayList;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * Class of a physical modulating input object belonging to the component
 * container being added.
 */

public class BModulatingInput extends BIOComponent implements BIModulatingInput
{
	// ///////////////////////////////////////////////////////////////
	// Class Object
	// ///////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BModulatingInput.class);
	
	
	/**
	 * Shared unit lookup used by every method here to turn unit names into precision, min/max and
	 * element-type data.
	 */
	SpyderUnits spyderUnits = SpyderUnits.getInstance();
	/**
	 * Default constructor.
	 */
	public BModulatingInput()
	{
		// Slope and intercept start at zero, so any mapping done before a slope is calculated
		// gives 0.
		fSlope = 0;
		fYIntercept = 0;
	}

	public BModulatingInput(IControllerSpecificInfo objControllerInfo)
	{
		// Passes the controller info to the base component. The slope and intercept are then reset
		// just as in the default constructor.
		super(objControllerInfo);
		
		fSlope = 0;
		fYIntercept = 0;
	}
	
	/**
	 * Get the type of this component container.
	 */
	
	public Type getType() { return TYPE; }
	
	// Helper functions
	public BAnalogInputModeEnum getInputUnit(IOModelInfo objMIInfo)
	{
		
		// Uses the passed model info, not any field of the same name. A fixed IO of a fixed type
		// is always Undefined. Otherwise the InputUnit text decides: "volts" gives Voltage, "ohms"
		// gives Resistive, ignoring case, and any other text stays Undefined.
		BAnalogInputModeEnum baiInputUnit = BAnalogInputModeEnum.Undefined;
		if(objMIInfo.isFixedIO(this))
		{
			
			if(objMIInfo.isFixedIoType(this))
				return BAnalogInputModeEnum.Undefined;
		}
		String strInputUnit = this.get("InputUnit").toString();

		if(strInputUnit.equalsIgnoreCase("volts"))
			baiInputUnit = BAnalogInputModeEnum.Voltage;
		else if(strInputUnit.equalsIgnoreCase("ohms"))
			baiInputUnit = BAnalogInputModeEnum.Resistive;
		return baiInputUnit;
	}
	
	public String getDataType()
	{
		// The parent must be a BNumericPoint whose facets carry a "units" BUnit, or the casts
		// fail.
		return ((BUnit)((BNumericPoint)this.getParent()).getFacets().get("units")).getUnitName(); 
	}
	
	/**
	 * Get the sensor name for the configured sensor type
	 */
	public String getSensorName()
	{
		// Calls the lease helper on this component before reading SensorType, then maps that
		// integer code to its sensor name through the model info.
		BUtilityClass.customLease(this,0,100);
		return objMIInfo.getSensorNameByType(((BInteger)this.get("SensorType")).getInt());
	}
	
	public void setDataType(String strNewUnit)throws Exception
	{
		// Works on a copy of the parent's facets. The four unit-bound keys are removed first, so
		// the values from the new unit replace them rather than clash with them.
		BFacets objFacets = (BFacets) ((BNumericPoint)this.getParent()).getFacets().newCopy();
		
		objFacets = BFacets.makeRemove(objFacets, "units");
		objFacets = BFacets.makeRemove(objFacets, "precision");
		objFacets = BFacets.makeRemove(objFacets, "min");
		objFacets = BFacets.makeRemove(objFacets, "max");

		
			// The unit name must exist in SpyderUnits, because its category and unit are used
			// without a null check.
			Units objUnit =spyderUnits.getCategoryByUnitName(strNewUnit).getUnitByName(strNewUnit);
			objFacets = BFacets.make(objFacets,BFacets.make("units",BUtilityClass.getUnit(objUnit.getName())));
			objFacets = BFacets.make(objFacets,BFacets.make("precision",objUnit.getPrecision()));
			objFacets = BFacets.make(objFacets,BFacets.make("min",BDouble.make(objUnit.getMin())));	
			objFacets = BFacets.make(objFacets,BFacets.make("max",BDouble.make(objUnit.getMax())));
			BCustomeElementType objDefElemType = null;
			String strElementType = objUnit.getType();
			// Any of the bit-width types UBIT1 to UBIT7 maps to the single ub element type. Every
			// other type is looked up by its lowercase tag in the element-type range.
			if(strElementType.equalsIgnoreCase("UBIT1") || strElementType.equalsIgnoreCase("UBIT2") || strElementType.equalsIgnoreCase("UBIT3") || strElementType.equalsIgnoreCase("UBIT4")
					|| strElementType.equalsIgnoreCase("UBIT5") || strElementType.equalsIgnoreCase("UBIT6") || strElementType.equalsIgnoreCase("UBIT7"))
			{
				objDefElemType = BCustomeElementType.ub;
			}
			else
			{	
				objDefElemType = (BCustomeElementType) BCustomeElementType.na.getRange().get(strElementType.toLowerCase());
			}
			// The chosen element type's tag is stored under "type". The finished facet set then
			// replaces the parent's facets in one call.
			objFacets = BFacets.make(objFacets,BFacets.make("type",BString.make(objDefElemType.getTag())));
			
			((BNumericPoint)this.getParent()).setFacets(objFacets);
	}
	/**
	 * Get the data type (unit name) of the parent point
	 */
	
	public String getDataType(Lexicon lexicon)
	{
		// The lexicon argument is not read. The stored unit text may be a unit name or a display
		// name, and both resolve to the canonical unit name.
		String strDataType = ((BUnit)((BNumericPoint)this.getParent()).getFacets().get("units")).getUnitName();
    	String strValue = null;
    	Units objUnit = null;
    	Category objCategory = null;
    	
        objCategory = spyderUnits.getCategoryByUnitName(strDataType); 
        if(objCategory != null)
       		objUnit = objCategory.getUnitByName(strDataType);
       	else if(objCategory == null)
       	{
       		// Falls back to display-name lookup when no category matches the text as a unit name.
       		objCategory = spyderUnits.getCategoryByUnitDisplayName(strDataType);
       		objUnit = objCategory.getUnitByDisplayName(strDataType);
       	}
       	strValue = objUnit.getName(); 
       	return strValue;
	}
	/**
	 * Convert the generic Modulating Input To CustomIO
	 */
	public void convertToCustomIO(IOModelInfo objMIInfo) throws Exception
	{
		BInteger biInputType = null;
		// The sub type is found from the current sensor's name. A null or empty sub type leaves
		// the component untouched.
		String strSubType = ioCommonInfo.getModInputSubType(getSensorName());
         
		if(strSubType != null && strSubType.compareTo("") != 0)
		{
			String strSensorType = ioCommonInfo.getSensorType(strSubType);
			biInputType = BInteger.make(strSensorType);
			// SensorType is written first, because getSensorName, and through it setSensorLimits,
			// reads it back.
			this.set("SensorType", biInputType);
			try{
			    //to set data type
				ArrayList alSensorTypes = ioCommonInfo.getModulatingInputInfo().getSensorTypeList();

				for(int i=0;alSensorTypes != null && i<alSensorTypes.size();i++)
				{
					IOSensorType objSensorList = (IOSensorType) alSensorTypes.get(i);

					// The entry's short sensor type is compared as decimal text with the looked-up
					// type. Each match applies its data type to the parent facets.
					if( (new Short(objSensorList.getSensorType()).toString().equalsIgnoreCase(strSensorType) ))
					{
						setDataType(objSensorList.getDataType());
					}
				}
			}catch(Exception ex)
			{
				// A failure while setting the data type is only logged. Classification and limits
				// are still updated afterwards.
				BUtilityClass.LOG.error("Error setting SensorType:"+ex.getMessage());
			}
			this.setIoClassification(BIOClassficationEnum.Custom);
			// Runs after setDataType, because the limits are rounded with the precision of the
			// parent's current unit.
			setSensorLimits();
		}
	}
	private final boolean isStandardSensor(String strSelectedSensorName)
	{
		boolean isStandardSensor = false;
		
		// Only the two custom sensor names, compared ignoring case, count as non-standard. Every
		// other name is treated as standard.
		if(strSelectedSensorName.compareToIgnoreCase("CustomResistive") != 0 && strSelectedSensorName.compareToIgnoreCase("CustomVoltage") != 0)
			isStandardSensor = true;
		
		return isStandardSensor;
	}
	/**
	 * Fits the line through (InputLow, OutputLow) and (InputHigh, OutputHigh) from the component's
	 * own properties. For example, input 0..10 and output 0..100 gives slope 10 and intercept 0.
	 */
	private final void calculateSlopeAndIntercept(String strSelectedSensorName, String strUnitType)throws Exception
	{
		float fInputLow = ((BFloat)this.get("InputLow")).getFloat(); 
		float fInputHigh = ((BFloat)this.get("InputHigh")).getFloat(); 
		float fOutputLow = ((BFloat)this.get("OutputLow")).getFloat();  
		float fOutputHigh = ((BFloat)this.get("OutputHigh")).getFloat();
		
		Category category = spyderUnits.getCategoryByUnitName(strUnitType);
		Units units = category.getUnitByName(strUnitType);
		// The unit's precision is used only to round the default values restored below.
		short sPrecision = units.getPrecision();
		
		if (0== (fOutputHigh - fOutputLow))
		{
			// With equal output bounds the slope is undefined. Both bounds are reset to the
			// sensor's defaults and an ArithmeticException tells the caller that no slope was set.
			this.set("OutputLow", BFloat.make((float) BUtilityClass.setPrecision(Double.parseDouble(objMIInfo.getSensorProperty(strSelectedSensorName, "OutputLow")), sPrecision)));
			this.set("OutputHigh", BFloat.make((float) BUtilityClass.setPrecision(Double.parseDouble(objMIInfo.getSensorProperty(strSelectedSensorName, "OutputHigh")), sPrecision)));
			throw (new java.lang.ArithmeticException());
		}	
		if (0 == (fInputHigh - fInputLow ))
		{
			// Equal input bounds would divide by zero. The input bounds are reset the same way
			// before the exception is thrown.
			this.set("InputLow", BFloat.make((float) BUtilityClass.setPrecision(Double.parseDouble(objMIInfo.getSensorProperty(strSelectedSensorName, "InputLow")), sPrecision)));
			this.set("InputHigh", BFloat.make((float) BUtilityClass.setPrecision(Double.parseDouble(objMIInfo.getSensorProperty(strSelectedSensorName, "InputHigh")), sPrecision)));
			throw (new java.lang.ArithmeticException());
		}
		
		fSlope = (fOutputHigh - fOutputLow) / (fInputHigh - fInputLow);
		fYIntercept = fOutputLow - (fSlope * fInputLow);

	}
	/**
	 * Set the SensorHigh and SensorLow limits for
	 * CustomIO on the ServiceTool
	 */
	public void setSensorLimits()
	{
		try
		{	
			
			// Any failure in this block, including the ArithmeticException from a degenerate
			// range, is printed and leaves SensorLow/SensorHigh as they were.
			String strSelectedSensorName = getSensorName();
			float fLowLimit = Float.parseFloat(objMIInfo.getSensorProperty(strSelectedSensorName, "SensorLow"));
			float fHighLimit = Float.parseFloat(objMIInfo.getSensorProperty(strSelectedSensorName, "SensorHigh"));
			String strDataType = getDataType(BIOMenu.lx);
			if(fLowLimit>fHighLimit)
			{
				// Swaps the two values without a temporary. Low 10 and high 2 become low 12, then
				// high 10, then low 2.
				fLowLimit = fLowLimit + fHighLimit;
				fHighLimit = fLowLimit - fHighLimit;
				fLowLimit = fLowLimit - fHighLimit;
			}
			calculateSlopeAndIntercept(strSelectedSensorName,strDataType);

			// Maps the raw sensor limits into output units with the fitted line.
			fLowLimit = ((fSlope * fLowLimit) + fYIntercept);
			fHighLimit = ((fSlope * fHighLimit) + fYIntercept);
			
			// A negative slope reverses the mapped order, so the values are swapped again. For
			// example, slope -1 turns 2..10 into -2..-10, which becomes -10..-2.
			if(fLowLimit>fHighLimit)
			{
				fLowLimit = fLowLimit + fHighLimit;
				fHighLimit = fLowLimit - fHighLimit;
				fLowLimit = fLowLimit - fHighLimit;
			}

			Category category = spyderUnits.getCategoryByUnitName(strDataType);
			Units units = category.getUnitByName(strDataType);
			short precision =  units.getPrecision();
			
			// The low and high limits are rounded to the unit's precision, with mode 0 for the low
			// and mode 1 for the high.
			float fSensorLowRounded = (float) BUtilityClass.setPrecisionAndRoundOff(fLowLimit ,precision,0);
			float fSensorHighRounded = (float) BUtilityClass.setPrecisionAndRoundOff(fHighLimit ,precision,1);
		
			this.set("SensorLow", BFloat.make(fSensorLowRounded));
			this.set("SensorHigh", BFloat.make(fSensorHighRounded));
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * get Sensor Type
	 */
	public String[] getSensorTypes(String[] strSensorName, Lexicon lx)
	{
		// Each of these lookups returns one value of the named property per sensor name, in the
		// same order. The lexicon argument is not used.
		return objMIInfo.getSensorPropertyArray(strSensorName, "SensorType");
	}

	/**
	 * Get Data Category for Sensor Type
	 */
	public String[] getSensorDataCategories(String[] strSensorName, Lexicon lx)
	{
		// One data category per sensor name, taken from the model info.
		return objMIInfo.getSensorPropertyArray(strSensorName, "DataCategory");
	}

	/**
	 * Get Data Unit for Sensor Type
	 */
	public String[] getSensorDataTypes(String[] strSensorName, Lexicon lx)
	{
		return objMIInfo.getSensorPropertyArray(strSensorName, "DataType");
	}

	/**
	 * Get Input Low for Sensor Type
	 */
	public String[] getSensorInputLows(String[] strSensorName, Lexicon lx)
	{
		// One InputLow value per sensor name, taken from the model info.
		return objMIInfo.getSensorPropertyArray(strSensorName, "InputLow");
	}

	/**
	 * Get Input High for Sensor Type
	 */
	public String[] getSensorInputHighs(String[] strSensorName, Lexicon lx)
	{
		return objMIInfo.getSensorPropertyArray(strSensorName, "InputHigh");
	}

	/**
	 * Get Output Low for Sensor Type
	 */
	public String[] getSensorOutputLows(String[] strSensorName, Lexicon lx)
	{
		// One OutputLow value per sensor name, taken from the model info.
		return objMIInfo.getSensorPropertyArray(strSensorName, "OutputLow");
	}

	/**
	 * Get Output High for Sensor Type
	 */
	public String[] getSensorOutputHighs(String[] strSensorName, Lexicon lx)
	{
		return objMIInfo.getSensorPropertyArray(strSensorName, "OutputHigh");
	}

	/**
	 * Get Sensor Input Unit for Sensor Type
	 */
	public String[] getSensorInputUnits(String[] strSensorName, Lexicon lx)
	{
		return objMIInfo.getSensorPropertyArray(strSensorName, "InputUnit");
	}

	/**
	 * Get Sensor UnitType Precision
	 */
	public String[] getSensorInputUnitPrecisions(String[] strSensorName, Lexicon lx)
	{
		// One input-unit precision per sensor name, taken from the model info.
		return objMIInfo.getSensorPropertyArray(strSensorName, "InputUnitPrecision");
	}

	/**
	 * a hand shaking method used obtain the modulating input
	 * Sensor Low Limit
	 */
	public String[] getSensorLows(String[] strSensorName, Lexicon lx)
	{
		return objMIInfo.getSensorPropertyArray(strSensorName, "SensorLow");
	}

	/**
	 * Get the Modulating input Sensor
	 * high limit from the model info
	 */
	public String[] getSensorHighs(String[] strSensorName, Lexicon lx)
	{
		// The paired SensorHigh lookup, which getDefaultSensorLimits indexes with the selected
		// sensor's position.
		return objMIInfo.getSensorPropertyArray(strSensorName, "SensorHigh");
	}
	/**
	 * This method is used for obtain the
	 * Sensor High and Low limits 
	 * from the linearization table
	 */
	public Array getSensorHighAndLowLimit(String strSelectedSensor)
	{
		LinearizationData[] objLinData;
		float fSensorLow= 0.0f;
		float fSensorHigh= 0.0f;
		try{
			// The first and last rows of the linearization table give the low and high actual
			// values. An empty table or a failed lookup leads to the catch, and the method returns
			// null.
			objLinData = spyderUnits.getLinearizationTableData(strSelectedSensor);
			fSensorLow= objLinData[0].getActualValue();
			fSensorHigh= objLinData[objLinData.length-1].getActualValue();
			//if Resistive type, multiply by 1000
			if("CustomResistive".compareToIgnoreCase(strSelectedSensor) == 0)
			{
				// For example, a table end of 1.5 becomes 1500.
				fSensorLow= fSensorLow*1000;
				fSensorHigh= fSensorHigh*1000;
			}
			// Index 0 holds the low limit and index 1 the high limit.
			Array arrLimits = new Array();
			arrLimits.add(0,BFloat.make(fSensorLow));
			arrLimits.add(1,BFloat.make(fSensorHigh));
			return arrLimits;

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * get the DefaultLimits based on the selected sensor
	 */
	
	public Array getDefaultSensorLimits(String[] strSensorName,String strSelectedSensorName,String strSensorUnitType,boolean firstCall,Array arrLimits,float[] fLowandHigh)
	{
		// fLowandHigh supplies the results when firstCall is false. In that case no limits are
		// recalculated and the input values are returned as they are.
		float fSensorHigh=fLowandHigh[1];
		float fSensorLow=fLowandHigh[0];
		String strSensorDataType = null;
		boolean allValidLimits = true;
		// The selected sensor name is cached for validateSensorLimits. It must appear in
		// strSensorName, because its index selects the matching entries of every per-sensor array.
		this.strSelectedSensorName= strSelectedSensorName;
		Array arrSensorName = new Array(strSensorName);
		int intIndex = arrSensorName.indexOf(this.strSelectedSensorName);
		
		String[] strSensorDataTypes = getSensorDataTypes(strSensorName, null);
		String[] strSensorLows = null;
		String[] strSensorHighs = null;

				
		Units units = null; 
		units =  spyderUnits.getCategoryByUnitName(strSensorUnitType).getUnitByName(strSensorUnitType);
		short sPrecision = units.getPrecision();
		
		// The precision is cached for the custom branch and for validateSensorLimits.
		this.sPrecison = sPrecision;
		
		strSensorLows = getSensorLows((String[])arrSensorName.array(), null);
		strSensorHighs = getSensorHighs((String[])arrSensorName.array(), null);
			
		// The raw limits are also cached in fields, since validateSensorLimits maps the same
		// values again.
		fLowLimit  = Float.parseFloat(strSensorLows[intIndex]);
		fHighLimit = Float.parseFloat(strSensorHighs[intIndex]);

		if(fLowLimit>fHighLimit)
		{
			fLowLimit = fLowLimit + fHighLimit;
			fHighLimit = fLowLimit - fHighLimit;
			fLowLimit = fLowLimit - fHighLimit;
		}
		
		// The unit system, base unit and selected unit set here are reused by the unit-conversion
		// branch of validateSensorLimits.
		this.objUnitSystem = BUnitSystem.make("default");

		if(isStandardSensor(strSelectedSensorName))
		{
			
			strSensorDataType = strSensorDataTypes[intIndex];
			// The sensor's native data type is the source unit. The unit type the caller chose is
			// the target.
			baseUnit = spyderUnits.getUnit(strSensorDataType);
			
			if(strSensorDataType != null && (!BUtilityClass.isCounter(strSensorDataType) || !BUtilityClass.isPulseMeter(strSensorDataType)))
				selectedUnit = BUtilityClass.getUnit(strSensorUnitType);
			else
				selectedUnit = BUtilityClass.getUnit(strSensorUnitType);
			
			if(firstCall)
			{
				float fSensorLowTemp = 0.0f;
						
				float fSensorHighTemp = 0.0f;
		
				//	These sensors use the linear equation from the entered limits
				//	instead of a unit conversion
						   
				if(	strSelectedSensorName.compareToIgnoreCase("C7400A") == 0 || 
					strSelectedSensorName.compareToIgnoreCase("C7632A") == 0 ||
					strSelectedSensorName.compareToIgnoreCase("C7632B") == 0 ||
					strSelectedSensorName.compareToIgnoreCase("C7600B") == 0 ||
					strSelectedSensorName.compareToIgnoreCase("H7655A")==0)
				 {
					// arrLimits must hold input low, input high, output low and output high, in
					// that order. Here a degenerate range shows the dialog, and the
					// ArithmeticException is not caught in this branch, so it reaches the caller.
					calculateSlopeAndIntercept(arrLimits);
					fSensorLowTemp = (fSlope * fLowLimit+fYIntercept);
					fSensorHighTemp  = (fSlope * fHighLimit+fYIntercept);
				}
				else									  	 
				{
					fSensorLowTemp = (float)objUnitSystem.convertToUnit(baseUnit, selectedUnit, fLowLimit);
					fSensorHighTemp = (float)objUnitSystem.convertToUnit(baseUnit, selectedUnit, fHighLimit);
				}
				
				
				if(fSensorLowTemp>fSensorHighTemp)
				{
					fSensorLowTemp = fSensorLowTemp + fSensorHighTemp;
					fSensorHighTemp = fSensorLowTemp - fSensorHighTemp;
					fSensorLowTemp = fSensorLowTemp - fSensorHighTemp;
				}
				
		
				// Rounded with mode 0 for the low and mode 1 for the high, as in setSensorLimits.
				fSensorLow = (float) BUtilityClass.setPrecisionAndRoundOff(fSensorLowTemp,sPrecision,0);
				fSensorHigh = (float) BUtilityClass.setPrecisionAndRoundOff(fSensorHighTemp,sPrecision,1);
				firstCall = false;
			}
		}
		else // for customIO
		{
			if(firstCall)
			{
				try {
					// In the custom branch an equal-bounds range is caught. It clears
					// allValidLimits and keeps the incoming limits, while other errors are only
					// printed.
					calculateSlopeAndIntercept(arrLimits);
					float fSensorLowTemp = (fSlope * fLowLimit + fYIntercept);
					float fSensorHighTemp = (fSlope * fHighLimit + fYIntercept);

					fSensorLow = fSensorLowTemp;
					fSensorHigh = fSensorHighTemp;
					
					if(fSensorLow>fSensorHigh)
					{
						fSensorLow = fSensorLow + fSensorHigh;
						fSensorHigh = fSensorLow - fSensorHigh;
						fSensorLow = fSensorLow - fSensorHigh;
					}

					fSensorLow = (float) BUtilityClass.setPrecisionAndRoundOff(fSensorLow,sPrecison,0);
					fSensorHigh = (float) BUtilityClass.setPrecisionAndRoundOff(fSensorHigh,sPrecison,1);

				} catch (ArithmeticException e) {
					allValidLimits = false;
				}catch (Exception ex ){
					ex.printStackTrace();
				}
				firstCall = false;
				
				
			}
		}
		// The result array holds firstCall (false once limits are computed), then the low limit,
		// the high limit, and whether the entered ranges were usable.
		Array arrSensors = new Array();
		arrSensors.add(0,BBoolean.make(firstCall));
		arrSensors.add(1,BFloat.make(fSensorLow));
		arrSensors.add(2,BFloat.make(fSensorHigh));
		arrSensors.add(3,BBoolean.make(allValidLimits));
		return arrSensors;
	}
	/**
	 * Same line fit as the property-based version, but the four bounds come from the array in the
	 * order input low, input high, output low, output high. A degenerate range shows an error
	 * dialog instead of restoring defaults.
	 */
	private final void calculateSlopeAndIntercept(Array arrLimitValues)  
	{
		float fInputLow = ((BFloat)(arrLimitValues.get(0))).getFloat(); 
		float fInputHigh = ((BFloat)arrLimitValues.get(1)).getFloat();
		float fOuputLow = ((BFloat)arrLimitValues.get(2)).getFloat();
		float fOutputHigh = ((BFloat)arrLimitValues.get(3)).getFloat();
		
		if (0== (fOutputHigh - fOuputLow))
		{
			BDialog.error(null,"Honeywell Spyder","Invalid Limits entered. Output Low is equal to Output High");
			throw (new java.lang.ArithmeticException());
		}	
		if (0 == (fInputHigh - fInputLow ))
		{
			BDialog.error(null,"Honeywell Spyder","Invalid Limits entered. Input Low is equal to Input High");
			throw (new java.lang.ArithmeticException());
		}

		// Overwrites the shared slope and intercept that every caller reads right after this call.
		fSlope = (fOutputHigh - fOuputLow) / (fInputHigh - fInputLow);
		fYIntercept = fOuputLow - (fSlope * fInputLow);
	}

	/**
	 * Depends on the fields set by getDefaultSensorLimits. Before that call, the sensor name and
	 * units are unset.
	 */
	public Array validateSensorLimits(float fSensorLow,float fSensorHigh,Array arrLimits)
	{
		// Each flag is set when its value falls outside the expected range. The flags are inverted
		// when returned, so true in the result means the value is inside the range.
		boolean isValidInputTemp = false;
		boolean isValidOutputTemp = false;
		float fSensorHighPrecision = 0;
		float fSensorLowPrecision = 0;
				
		if(isStandardSensor(strSelectedSensorName))
		{
		
			if(	strSelectedSensorName.compareToIgnoreCase("C7400A") == 0 ||
				strSelectedSensorName.compareToIgnoreCase("C7632A") == 0 || 
				strSelectedSensorName.compareToIgnoreCase("C7632B") == 0 ||
				strSelectedSensorName.compareToIgnoreCase("C7600B") == 0 ||
				strSelectedSensorName.compareToIgnoreCase("H7655A") == 0 )
			{
				calculateSlopeAndIntercept(arrLimits);
				fSensorLowPrecision = (fSlope * fLowLimit + fYIntercept);
				fSensorHighPrecision  = (fSlope * fHighLimit + fYIntercept);	
			}
			else
			{
				// Only the unit-conversion path rounds the expected range. The linear paths
				// compare against unrounded values.
				fSensorLowPrecision = (float)objUnitSystem.convertToUnit(baseUnit, selectedUnit, fLowLimit);
				fSensorHighPrecision = (float)objUnitSystem.convertToUnit(baseUnit, selectedUnit, fHighLimit);
				
				fSensorLowPrecision =  (float) BUtilityClass.setPrecisionAndRoundOff(fSensorLowPrecision,sPrecison,0);
				fSensorHighPrecision =  (float) BUtilityClass.setPrecisionAndRoundOff(fSensorHighPrecision,sPrecison,1);
			}	
			if(fSensorLowPrecision>fSensorHighPrecision)
			{
				fSensorLowPrecision = fSensorLowPrecision + fSensorHighPrecision;	
				fSensorHighPrecision = fSensorLowPrecision - fSensorHighPrecision;
				fSensorLowPrecision = fSensorLowPrecision - fSensorHighPrecision;
			}
			// For example, with an expected range of 0..100, a sensorLow of -5 sets the flag, and
			// index 0 of the result becomes false.
			if(fSensorLow<fSensorLowPrecision || fSensorLow > fSensorHighPrecision)
			{
				isValidInputTemp = true;
			}

			if(fSensorHigh>fSensorHighPrecision || fSensorHigh < fSensorLowPrecision)
			{
				isValidOutputTemp = true;
			}
		}
		else
		{
			// Custom sensors always use the line fitted from arrLimits. An equal-bounds range
			// propagates as an ArithmeticException.
			calculateSlopeAndIntercept(arrLimits);
			fSensorLowPrecision = (fSlope * fLowLimit + fYIntercept);
			fSensorHighPrecision  = (fSlope * fHighLimit+ fYIntercept);

			if(fSensorLowPrecision>fSensorHighPrecision)
			{
				fSensorLowPrecision = fSensorLowPrecision + fSensorHighPrecision;	
				fSensorHighPrecision = fSensorLowPrecision - fSensorHighPrecision;
				fSensorLowPrecision = fSensorLowPrecision - fSensorHighPrecision;
			}
			if(fSensorLow<fSensorLowPrecision || fSensorLow > fSensorHighPrecision)
			{
				isValidInputTemp = true;
			}

			if(fSensorHigh<fSensorLowPrecision || fSensorHigh > fSensorHighPrecision)
			{
				isValidOutputTemp = true;
			}
		}
		// The result holds low-in-range, high-in-range, then the expected low and high limits.
		Array arrValid = new Array();
		arrValid.add(0,BBoolean.make(!isValidInputTemp));
		arrValid.add(1,BBoolean.make(!isValidOutputTemp));
		arrValid.add(2,BFloat.make(fSensorLowPrecision));
		arrValid.add(3,BFloat.make(fSensorHighPrecision));
		return arrValid;
	}
		
	public boolean compareIOObjects(BIPhysicalPointInterface objPhyPointInterface)
	{
		BModulatingInput objPoint = null;
				
		try
		{
			// A non-modulating argument fails the cast, and the method returns false.
			objPoint = (BModulatingInput)objPhyPointInterface;
			// Returns true only when the two inputs use different terminals. Equal terminal
			// numbers give false.
			if (objPoint.getTerminal1() == this.getTerminal1())
			{
				return false;
			}
			return true;
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}
	/**
	 * Method to save Terminal Number in components
	 */
	public void SaveTerminalId(int intTerminal)
	{
		set("Terminal1",BInteger.make(intTerminal));
	}
	/**
	 * Package-visible slope and intercept of the last line fit, shared by both fitting methods and
	 * every caller that maps limits.
	 */
	float fSlope;
	float fYIntercept;
	private String strSelectedSensorName; 
	/**
	 * Raw sensor limits, ordered low to high and cached by getDefaultSensorLimits.
	 */
	private float fLowLimit;
	private float fHighLimit;
	/**
	 * Source and target units for the unit-conversion path. They are set only for standard
	 * sensors.
	 */
	private BUnit baseUnit;
	private BUnit selectedUnit;
	private BUnitSystem objUnitSystem;
	/**
	 * Precision of the selected unit type, cached by getDefaultSensorLimits.
	 */
	private int sPrecison; 
	
	
}
