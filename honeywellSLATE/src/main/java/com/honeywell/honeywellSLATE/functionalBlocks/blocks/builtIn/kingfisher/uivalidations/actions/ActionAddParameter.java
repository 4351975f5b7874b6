/*
 * Adds a new parameter, taken from the form's tempParam slot, to a stored category of the
 * wall-module configuration held in the session. execute finds the category, enforces a
 * 253-parameter limit and a unique name, then cross-checks sensor defaults. A temperature,
 * humidity or CO2 parameter pushes its default into the matching sensor-offset parameters through
 * updateDefaultValue. A sensor-offset parameter pushes its default into the matching wall-module
 * parameters through updateSensorDefaultValue. Either check can reject the add and leaves the
 * failing parameter's name in the static paramName for execute to report; after the add,
 * setParamInHS can move home-screen entries over to this category.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations.ValidationForLowHighLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BProperty;

/**
 * ActionAddParameter
 *	This class is for validate Parameter details
 */

public class ActionAddParameter extends AbstractAction
{
	/**
	 * Sets one of the forwards maxParamCountPerCategory, invalidForOffset, invalidForSensors or
	 * success; when the stored category is missing or the parameter name is already taken, no
	 * forward is set at all.
	 */
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();					
			// The session bean sBusWallModule supplies both the home-screen configuration and the
			// stored categories; the request bean below holds the category being edited, with the
			// proposed parameter in its tempParam slot.
			BHomeScreenConfig hsConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig();
			BCategoryParameterConfig categParamConfig = ((BSBusWallModule)(request.getSession().getBean("sBusWallModule"))).getKFConfiguration().getCategoryParameterConfig();			
			BCategoryDetailsConfig	categoryConfig    = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
			String categoryName = categoryConfig.getCategoryName();
			
			// Slot names are escaped, so the lookup must use SlotPath.escape on the plain category
			// name to find the stored category.
			BCategoryDetailsConfig catDetailsConfig = (BCategoryDetailsConfig) categParamConfig.get(SlotPath.escape(categoryName));
			if(catDetailsConfig!=null)
			{
				String parameterName = ((BParamDetailsConfig)categoryConfig.get("tempParam")).getParameterName();
			
				BParamDetailsConfig[] paramConfigArr = (BParamDetailsConfig[])catDetailsConfig.getChildren(BParamDetailsConfig.class);

				// maximum number of parameters per category
				if(paramConfigArr!= null && paramConfigArr.length>=253)
				{
					// The limit counts existing parameters only: a category holding 252 passes and
					// receives its 253rd, while one already holding 253 is refused here before the
					// name is checked.
					getResponse().setForward("maxParamCountPerCategory");
					return;
				}
				// Only a name not yet used as a slot in the category is added; a duplicate falls
				// through without any forward.
				if(catDetailsConfig.get(SlotPath.escape(parameterName)) ==null)
				{					
					catDetailsConfig.setCheckNeeded(false);
					// The stored parameter is a copy of tempParam, so the form bean's component is
					// not itself placed into the configuration.
					BParamDetailsConfig comp = (BParamDetailsConfig) categoryConfig.get("tempParam").newCopy();	
					BEnumParameterTypeDrpDown enumParamType	=	(BEnumParameterTypeDrpDown) comp.getParameterType();

					BKFConfig config   = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration();
					try
					{
						// Failures while notifying the resource optimization bean are logged at
						// trace level and swallowed, so the add goes on.
						BKFResourceOptimization optimization = (BKFResourceOptimization)(getRequest().getSession()
								.getBean("resourceOptimization"));
						optimization.parameterAdded(config, comp, categoryName);
					}
					catch(Exception e)	{BUtilityClass.LOG.trace(e.getMessage(), e);}

					if(enumParamType == BEnumParameterTypeDrpDown.TemperatureFromWallModule ||
							enumParamType == BEnumParameterTypeDrpDown.HumidityFromWallModule ||
							enumParamType == BEnumParameterTypeDrpDown.CO2FromWallModule)
					{
						// On failure, paramName was set by updateDefaultValue to the offset
						// parameter whose limits rejected this default.
						if(!updateDefaultValue(categParamConfig,comp,enumParamType))
						{
							getResponse().addBean("offsetParamName", paramName);
							getResponse().setForward("invalidForOffset");
							return;
						}
					}
					else if(enumParamType == BEnumParameterTypeDrpDown.SensorOffsetValue)
					{
						//call offset value part
						if(!updateSensorDefaultValue(categParamConfig,comp,BInteger.make(comp.get("Sensor").toString()).getInt()))
						{
							// The Sensor slot's text is parsed as the sensor index (0 temperature,
							// 1 humidity, 2 CO2) passed to updateSensorDefaultValue; paramName
							// then names the wall-module parameter that failed.
							getResponse().addBean("sensorParamName", paramName);
							getResponse().setForward("invalidForSensors");
							return;
						}
					}

					// Reached only after the sensor checks have passed, so a rejected parameter is
					// never added to the category.
					catDetailsConfig.add(SlotPath.escape(parameterName),comp);
					
					// Home-screen entries are retargeted only when this flag is set and an
					// adjacent category name exists.
					if(categoryConfig.isRemoveChkOnHSNotNeeded() && categoryConfig.getAdjaceentCategoryName() != null)
					{
						
						if(((BParamDetailsConfig)(categoryConfig.get("tempParam"))).isMoveDown())
						{
							// The property must be fetched after the add, because it exists only
							// once the copy is in the category; isMoveDown puts it first in the
							// slot order.
							BProperty prty = catDetailsConfig.getProperty(SlotPath.escape(parameterName));
							catDetailsConfig.reorderToTop(prty);
						}
						setParamInHS(hsConfig,comp , categoryName, categoryConfig.getAdjaceentCategoryName());
					}
					// Flags the whole KF configuration as modified only on the success path.
					config.setOtherConfigurationModified(true);	
					getResponse().setForward("success");
					
				}
			}
		} catch (RuntimeException e) {BUtilityClass.LOG.trace(e.getMessage(), e);}
	}

	/**
	 * Scans every parameter of every category; each SensorOffsetValue parameter whose Sensor index
	 * matches the new type (0 temperature, 1 humidity, 2 CO2) is validated and then gets the new
	 * defaultSensor copied into its defaultText. Matches are updated one by one as found, so a
	 * later failure returns false after earlier matches were already changed.
	 */
	public static boolean updateDefaultValue(BCategoryParameterConfig categoryParamConfig,BParamDetailsConfig newParam,BEnumParameterTypeDrpDown type)
	{
		BCategoryDetailsConfig [] category = (BCategoryDetailsConfig [])categoryParamConfig.getChildren(BCategoryDetailsConfig.class);
		for(int i=0;i< category.length;i++)
		{
			BParamDetailsConfig[] paramdetail = (BParamDetailsConfig[])category[i].getChildren(BParamDetailsConfig.class);
			for(int j=0;j<paramdetail.length;j++)
			{
				BParamDetailsConfig paramDetailConfig = paramdetail[j];
				BEnumParameterTypeDrpDown paramType = (BEnumParameterTypeDrpDown)paramDetailConfig.getParameterType();

				if(paramType == BEnumParameterTypeDrpDown.SensorOffsetValue)
				{
					int sensorSelected = BInteger.make(paramDetailConfig.get("Sensor").toString()).getInt();
					Integer.parseInt(paramDetailConfig.get("noOfDecimals").toString());
					if(sensorSelected == 0 && type == BEnumParameterTypeDrpDown.TemperatureFromWallModule)
					{
						
						// The offset parameter's limits and decimals are checked against the new
						// parameter's defaultSensor value.
						if(!validateDefaultValue(paramDetailConfig,newParam))
						{
							paramName = "";
							paramName = paramdetail[j].getParameterName();
							return false;
						}
						paramdetail[j].set("defaultText", newParam.get("defaultSensor"));						
					}
					else if(sensorSelected == 1 && type == BEnumParameterTypeDrpDown.HumidityFromWallModule)
					{
						if(!validateDefaultValue(paramDetailConfig,newParam))
						{
							paramName = "";
							paramName = paramdetail[j].getParameterName();
							return false;
						}
						paramdetail[j].set("defaultText", newParam.get("defaultSensor"));						
					}
					else if(sensorSelected == 2 && type == BEnumParameterTypeDrpDown.CO2FromWallModule)
					{
						if(!validateDefaultValue(paramDetailConfig,newParam))
						{
							paramName = "";
							paramName = paramdetail[j].getParameterName();
							return false;
						}
						paramdetail[j].set("defaultText", newParam.get("defaultSensor"));						
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks the new parameter's defaultSensor against the offset parameter's decimals and, where
	 * set as BFloat, its lowLimit and highLimit; a limit that is not a BFloat is passed to the
	 * helper as 0 but not range-checked.
	 */
	private static final boolean validateDefaultValue(BParamDetailsConfig paramConfig,BParamDetailsConfig newParam  )
	{
		boolean isInRange = false;
		float low = 0F;float high = 0F;

		if(paramConfig.get("lowLimit") instanceof BFloat)
			low = ((BFloat)paramConfig.get("lowLimit")).getFloat();

		if(paramConfig.get("highLimit") instanceof BFloat)
			high= ((BFloat)paramConfig.get("highLimit")).getFloat();

		float defaultSensor = ((BFloat)newParam.get("defaultSensor")).getFloat();
		int nodecimalSelected = ((BInteger)paramConfig.get("noOfDecimals")).getInt();

		// The helper's result is negated, so true from chkIfInValidValue means the value is
		// rejected.
		isInRange = !ValidationForLowHighLimits.chkIfInValidValue(nodecimalSelected,new Float[] {new Float( low),new Float( high),new Float( defaultSensor)});

		if(!isInRange)
		{
			return false;
		}
		// Example: lowLimit 10.0, highLimit 50.0, default 55.0 passes this check, then fails the
		// high check below and returns false.
		if(paramConfig.get("lowLimit") instanceof BFloat)
		{
			if(defaultSensor < low)
			{
				return false;
			}
		}
		if(paramConfig.get("highLimit") instanceof BFloat)
		{
			if(defaultSensor > high)
			{
				return false;
			}
		}
		return true ;

	}
	/**
	 * The reverse of updateDefaultValue: the new parameter is a sensor offset, and each
	 * wall-module parameter matching sensorIndex gets its defaultSensor set from the new
	 * parameter's defaultText once that value passes the range and decimals checks.
	 */
	public static boolean updateSensorDefaultValue(BCategoryParameterConfig categoryParamConfig,BParamDetailsConfig newParam,int sensorIndex)
	{
		BCategoryDetailsConfig [] category = (BCategoryDetailsConfig []) categoryParamConfig.getChildren(BCategoryDetailsConfig.class);
		for(int i=0;i< category.length;i++)
		{
			BParamDetailsConfig[] paramdetail = (BParamDetailsConfig[]) category[i].getChildren(BParamDetailsConfig.class);
			for(int j=0;j<paramdetail.length;j++)
			{
				BParamDetailsConfig paramDetailConfig = paramdetail[j];
				BEnumParameterTypeDrpDown paramType = (BEnumParameterTypeDrpDown) paramdetail[j].getParameterType();
				if(sensorIndex == 0 && paramType == BEnumParameterTypeDrpDown.TemperatureFromWallModule)
				{
					// Decimals come from the existing wall-module parameter, while the value
					// tested is the new offset parameter's defaultText.
					int noOfDecimals = BInteger.make(paramDetailConfig.get("noOfDecimals").toString()).getInt();
					float defaultTextFieldValue = ((BFloat)newParam.get("defaultText")).getFloat();
					boolean isvalidLimitValue =  chkIfInvalidLimit(defaultTextFieldValue);
					boolean isValidDecimal =  chkIfValueMatchesTheDecimalsSelected(noOfDecimals, defaultTextFieldValue);
					// Example: defaultText 10000 fails the range check and returns false with
					// paramName naming this wall-module parameter; 25.0 at matching decimals is
					// copied into defaultSensor.
					if(!isvalidLimitValue || !isValidDecimal)
					{
						
						paramName = "";
						paramName = paramdetail[j].getParameterName();
						return false;
					}
					paramdetail[j].set("defaultSensor", newParam.get("defaultText"));
				}
				else if(sensorIndex == 1 && paramType == BEnumParameterTypeDrpDown.HumidityFromWallModule)
				{
					int noOfDecimals = BInteger.make(paramDetailConfig.get("noOfDecimals").toString()).getInt();
					float defaultTextFieldValue = ((BFloat)newParam.get("defaultText")).getFloat();
					boolean isvalidLimitValue = chkIfInvalidLimit(defaultTextFieldValue);
					boolean isValidDecimal = chkIfValueMatchesTheDecimalsSelected(noOfDecimals, defaultTextFieldValue);
					if(!isvalidLimitValue || !isValidDecimal)
					{
						paramName = "";
						paramName = paramdetail[j].getParameterName();
						return false;
					}
					paramdetail[j].set("defaultSensor", newParam.get("defaultText"));
				}
				else if(sensorIndex == 2 && paramType == BEnumParameterTypeDrpDown.CO2FromWallModule)
				{
					int noOfDecimals = BInteger.make(paramDetailConfig.get("noOfDecimals").toString()).getInt();
					float defaultTextFieldValue = ((BFloat)newParam.get("defaultText")).getFloat();
					boolean isvalidLimitValue = chkIfInvalidLimit(defaultTextFieldValue);
					boolean isValidDecimal = chkIfValueMatchesTheDecimalsSelected(noOfDecimals, defaultTextFieldValue);
					if(!isvalidLimitValue || !isValidDecimal)
					{
						paramName = "";
						paramName = paramdetail[j].getParameterName();
						return false;
					}
					paramdetail[j].set("defaultSensor", newParam.get("defaultText"));
				}
			}
		}
		return true;
	}

	/**
	 * Returns true when the value lies within -999 to 9999 inclusive, so -999 and 9999 both pass
	 * and 10000 fails.
	 */
	private static final boolean chkIfInvalidLimit(float value)
	{
		boolean isValid = true;
		if(value > NINE_NINE_NINE_NINE || value < MINUS_NINE_NINE_NINE)
		{
			isValid = false;
		}
		return isValid;
	}
	//Updates the category facet of home screen parameters matching the given parameter and adjacent category.
	public static void setParamInHS(BHomeScreenConfig hsConfig,BParamDetailsConfig newParam,String newCategoryName,String adjacentCategoryName)
	{
		BHomeScreenConfig hsConfi = hsConfig;
		// Expects the home-screen children to be named HS0 up to HS(n-1), where n is the count of
		// dynamic properties, and each cast assumes every such slot holds a
		// BHomeScreenDetailsConfig.
		int length = hsConfi.getDynamicPropertiesArray().length;
		for(int i=0;i<length;i++)
		{
			BHomeScreenDetailsConfig hsDetailsConfig=(BHomeScreenDetailsConfig)hsConfi.get("HS"+i);
			if(hsDetailsConfig.get("param1") !=null)
			{
				BParamDetailsConfig hsParamconfig = (BParamDetailsConfig)hsDetailsConfig.get("param1");
				BFacets facet = hsDetailsConfig.getSlotFacets(hsDetailsConfig.getSlot("param1"));
				if(facet !=null)
				{
					// An entry is retargeted only when both the parameter name matches and its
					// categoryName facet equals adjacentCategoryName.
					String	categoryName = facet.getFacets().getFacet("categoryName").toString();
					if((newParam.getParameterName().compareTo(hsParamconfig.getParameterName())==0) && (adjacentCategoryName.compareTo(categoryName)==0))
					{
						// The new facets hold only categoryName, so any other facets on the slot
						// are replaced.
						BFacets	categoryFacets	=	BFacets.make("categoryName", newCategoryName);
						hsDetailsConfig.setFacets(hsDetailsConfig.getSlot("param1"), categoryFacets);
					}
				}

			}
			if(hsDetailsConfig.get("param2") !=null)
			{
				BParamDetailsConfig hsParamconfig = (BParamDetailsConfig)hsDetailsConfig.get("param2");
				BFacets facet = hsDetailsConfig.getSlotFacets(hsDetailsConfig.getSlot("param2"));
				if(facet !=null)
				{
					String	categoryName = facet.getFacets().getFacet("categoryName").toString();
					if(newParam.getParameterName().equals(hsParamconfig.getParameterName()) && adjacentCategoryName.equals(categoryName))
					{
						BFacets	categoryFacets	=	BFacets.make("categoryName", newCategoryName);
						hsDetailsConfig.setFacets(hsDetailsConfig.getSlot("param2"), categoryFacets);
					}
				}
			}
			if(hsDetailsConfig.get("param3") !=null)
			{
				BParamDetailsConfig hsParamconfig = (BParamDetailsConfig)hsDetailsConfig.get("param3");
				BFacets facet = hsDetailsConfig.getSlotFacets(hsDetailsConfig.getSlot("param3"));
				if(facet !=null)
				{
					String	categoryName = facet.getFacets().getFacet("categoryName").toString();
					if(newParam.getParameterName().equals(hsParamconfig.getParameterName()) && adjacentCategoryName.equals(categoryName))
					{
						BFacets	categoryFacets	=	BFacets.make("categoryName", newCategoryName);
						hsDetailsConfig.setFacets(hsDetailsConfig.getSlot("param3"), categoryFacets);
					}
				}
			}
		}
	}

	/**
	 * Returns true when the helper reports the single value as not invalid for the selected number
	 * of decimals.
	 */
	private static final boolean chkIfValueMatchesTheDecimalsSelected(int noOfDecimalsSelected, float valuetoValidate)
	{
		boolean isMatching = true;
		isMatching = ValidationForLowHighLimits.chkIfInValidValue(noOfDecimalsSelected, new Float[] {new Float(valuetoValidate)});
		if(isMatching)
		{
			return false;
		}
		return true;
	}

	/**
	 * Bounds for chkIfInvalidLimit.
	 */
	final static int NINE_NINE_NINE_NINE = 9999; 
	final static int MINUS_NINE_NINE_NINE= -999; 
	final static float NINE_NINE_NINE_DOT_NINE = Float.parseFloat("999.9");
	final static float MINUS_NINE_NINE_DOT_NINE = Float.parseFloat("-99.9");
	final static float NINE_NINE_DOT_NINE_NINE = Float.parseFloat("99.99");
	final static float MINUS_NINE_DOT_NINE_NINE = Float.parseFloat("-9.99");

	/**
	 * Static, so shared by all requests: the two update methods write the failing parameter's name
	 * here just before returning false, and execute reads it into the response.
	 */
	static String paramName;
	static	int	noOfDecimalsSelected	= 0;


}
