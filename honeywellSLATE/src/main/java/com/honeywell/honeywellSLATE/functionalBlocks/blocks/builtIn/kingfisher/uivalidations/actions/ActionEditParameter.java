/*
 * Applies an edit of one wall-module parameter from the UI. The edited copy, held as "tempParam"
 * in the request's category bean, is compared with the stored parameter of the same category,
 * found by its original name, and is then saved in place or under a new name. Before saving,
 * single fields are swapped between the two objects to find out which kind of change was made. The
 * result goes into four instance flags, which setFlag turns into at most one modified marker on
 * the configuration. Sensor and offset defaults are validated through ActionAddParameter, and
 * editHS refreshes home-screen entries that show the parameter. A rename is also carried into
 * lowLimit and highLimit references by modifyAssociatedParameter.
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
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

public class ActionEditParameter extends AbstractAction  
{

	/**
	 * Constructor.
	 */
	public ActionEditParameter()
	{
		// The constructor starts needFlag as true and the other three flags as false. On every
		// path that reaches setFlag, execute reassigns setHomeScreenFlag and needFlag.
		// setOffsetFlag and setSetPointFlag are assigned only for their matching parameter types;
		// otherwise they keep their earlier values.
		initialize();
	}

	
	@Override
	public void execute() throws Exception 
	{
		try
		{
			IUIFwRequest request = this.getRequest();
			// The stored configuration comes from the session bean "sBusWallModule". The edited
			// values come from the request bean "categoryDetailsConfig", whose "tempParam" child
			// holds the parameter as submitted.
			BCategoryParameterConfig objcategoryParameterConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
			BHomeScreenConfig objHomeScreenConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig();
			BCategoryDetailsConfig objCategoryDetailsConfig = (BCategoryDetailsConfig) request.getBean("categoryDetailsConfig");
			BParamDetailsConfig objTempParamDetailsConfig = (BParamDetailsConfig)(objCategoryDetailsConfig.get("tempParam"));

			// Without a "tempParam" child nothing is changed and no forward is set.
			if(objTempParamDetailsConfig!=null)
			{

				String strParamName = objTempParamDetailsConfig.getParameterName();
				String strOriginalParamName = objTempParamDetailsConfig.getOriginalParamName();
				String strCatName = objCategoryDetailsConfig.getCategoryName();
				// Slots are keyed by SlotPath-escaped names, so the plain category and parameter
				// names are escaped before each lookup. A missing category or missing stored
				// parameter forwards to "error".
				if((objcategoryParameterConfig.get(SlotPath.escape(strCatName))!= null))
				{
					BCategoryDetailsConfig objCategoryDetailsCfg = (BCategoryDetailsConfig)objcategoryParameterConfig.get(SlotPath.escape(strCatName));
					// The stored parameter is looked up by its original name, so the lookup still
					// succeeds when the user has typed a new name.
					if((objCategoryDetailsCfg.get(SlotPath.escape(strOriginalParamName))!=null))
					{
						BParamDetailsConfig objcloneParamDetailsConfig = (BParamDetailsConfig)objCategoryDetailsCfg.get(SlotPath.escape(strOriginalParamName));
						BKFConfig objKFConf = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration();
						boolean tempViewableByTenants = objTempParamDetailsConfig.getViewableByTenant();
						String strTempDescription = objTempParamDetailsConfig.getDescription();
						// Borrowing viewableByTenant and description from the stored parameter
						// makes the two objects equivalent only if nothing else differs. In that
						// case the home screen counts as modified exactly when the submitted
						// viewableByTenant differs from the stored one.
						objTempParamDetailsConfig.setViewableByTenant(objcloneParamDetailsConfig.getViewableByTenant());
						objTempParamDetailsConfig.setDescription(objcloneParamDetailsConfig.getDescription());
						if((objTempParamDetailsConfig.equivalent(objcloneParamDetailsConfig)))
						{
							if((tempViewableByTenants) ==(objcloneParamDetailsConfig.getViewableByTenant()))
							{
								/* Won't modify Homescreen */
								setHomeScreenFlag = false;
							}
							else
							{
								/* Will modify Homescreen */
								setHomeScreenFlag = true;
							}

						}
						else
						{
							setHomeScreenFlag = false;
						}				
						// viewableByTenant is restored while description is still the stored one.
						// Equivalence now means the description is the only possible difference,
						// which leaves needFlag false. Any other difference, including
						// viewableByTenant, sets it.
						objTempParamDetailsConfig.setViewableByTenant(tempViewableByTenants);
						if((objTempParamDetailsConfig.equivalent(objcloneParamDetailsConfig)))
						{
							needFlag = false;
						}
						else
						{
							needFlag = true;
						}
						// The submitted description is put back so that it is what gets saved.
						objTempParamDetailsConfig.setDescription(strTempDescription);
						//comparing old and new parameter value for floating point parameter
						BEnum objParameterType = objTempParamDetailsConfig.getParameterType();
						if(objParameterType!= null)
						{
							String strPrevValue="";
							BFloat objFloat = null;

							// The three wall-module sensor types repeat the swap on
							// "defaultSensor". The submitted value is kept as a string for
							// comparison and as a BFloat for restoring. The stored value is copied
							// in, or 99999 when the stored parameter has none. A missing submitted
							// "defaultSensor" makes toString throw, and the outer catch logs it.
							if((objParameterType== BEnumParameterTypeDrpDown.HumidityFromWallModule)||(objParameterType== BEnumParameterTypeDrpDown.CO2FromWallModule)||(objParameterType== BEnumParameterTypeDrpDown.TemperatureFromWallModule))
							{
								strPrevValue =objTempParamDetailsConfig.get("defaultSensor").toString();
								objFloat= (BFloat)objTempParamDetailsConfig.get("defaultSensor");

								if(objcloneParamDetailsConfig.get("defaultSensor")!=null)
								{
									objTempParamDetailsConfig.set("defaultSensor", objcloneParamDetailsConfig.get("defaultSensor"));
								}
								else 
								{
									objTempParamDetailsConfig.set("defaultSensor", BFloat.make("99999"));
								}
								if((objTempParamDetailsConfig.equivalent(objcloneParamDetailsConfig)))
								{				
									// setOffsetFlag is true only if everything else is equal and
									// the string forms of the submitted and stored defaults
									// differ. For example, submitted 21.5 against stored 22.0 with
									// all else equal gives true.
									if(strPrevValue.compareTo(objcloneParamDetailsConfig.get("defaultSensor").toString())==0)
									{
										setOffsetFlag = false;
									}
									else
									{					
										setOffsetFlag= true;						
									}


								}
								else
								{
										setOffsetFlag = false;
								}	

								if(objTempParamDetailsConfig.get("defaultSensor")!=null)
								{
									// The submitted defaultSensor is restored before saving.
									objTempParamDetailsConfig.set("defaultSensor", objFloat);
								}
							}	

							else if((!(objTempParamDetailsConfig.getIsEnumerator())&&((objParameterType == BEnumParameterTypeDrpDown.SensorOffsetValue)||(objParameterType == BEnumParameterTypeDrpDown.ValueFromWallModule))))
							{
								strPrevValue =objTempParamDetailsConfig.get("defaultText").toString();
								objFloat= (BFloat)objTempParamDetailsConfig.get("defaultText");

								// The stored value is copied in only when the submitted parameter
								// has a "defaultText".
								if(objTempParamDetailsConfig.get("defaultText")!=null) 
								{
									if(objcloneParamDetailsConfig.get("defaultText")!=null)
									{
										objTempParamDetailsConfig.set("defaultText", objcloneParamDetailsConfig.get("defaultText"));
									}
									else
									{
										objTempParamDetailsConfig.set("defaultText", BFloat.make("99999"));
									}

								}

								if((objTempParamDetailsConfig.equivalent(objcloneParamDetailsConfig)))
								{							
									if(strPrevValue.compareTo(objcloneParamDetailsConfig.get("defaultText").toString())==0)
									{
										if(objParameterType  == BEnumParameterTypeDrpDown.SensorOffsetValue)
										{
											setOffsetFlag = false;

										}
										else
										{
											setSetPointFlag= false;
										}

									}
									else
									{
										if(objParameterType == BEnumParameterTypeDrpDown.SensorOffsetValue)
										{
											setOffsetFlag = true;

										}
										else
										{
											setSetPointFlag= true;
										}
									}
								}							
								else
								{	
									if(objParameterType  == BEnumParameterTypeDrpDown.SensorOffsetValue)
									{
										setOffsetFlag = false;

									}
									else
									{
										setSetPointFlag= false;
									}
								}	


								if(objTempParamDetailsConfig.get("defaultText")!=null) 
								{

									// The submitted defaultText is restored so the edited value is
									// what gets saved.
									objTempParamDetailsConfig.set("defaultText", objFloat);
								}
							}
						}


						// This copy carries the original name, so editHS can still match
						// home-screen entries that hold the old parameter name after a rename.
						BParamDetailsConfig objTempTempParam = (BParamDetailsConfig) objTempParamDetailsConfig.newCopy();
						objTempTempParam.setOriginalParamName(strOriginalParamName);

						// An unchanged name updates the stored slot in place. A new name renames
						// the slot first and then overwrites it.
						if(strOriginalParamName.compareTo(strParamName)==0)
						{

							/** 
							 *  Notify the resource optimization that the parameter details changed.
							 */
							((BKFResourceOptimization)this.getRequest().getSession().getBean("resourceOptimization")).parameterUpdated(objKFConf, objTempParamDetailsConfig, objcloneParamDetailsConfig, strCatName);

							if(objCategoryDetailsCfg.get(SlotPath.escape(strOriginalParamName))!=null)
							{
								
								if((objParameterType  == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (objParameterType  == BEnumParameterTypeDrpDown.HumidityFromWallModule) || (objParameterType  == BEnumParameterTypeDrpDown.CO2FromWallModule))
								{
									// The resource optimization has already been notified when
									// these validations run. A failed validation forwards to
									// "invalidForOffset" or "invalidForSensors" and returns
									// without saving, passing ActionAddParameter.paramName as the
									// page bean.
									if(!ActionAddParameter.updateDefaultValue(objcategoryParameterConfig, objTempParamDetailsConfig, (BEnumParameterTypeDrpDown) objParameterType))
									{
										getResponse().addBean("offsetParamName", ActionAddParameter.paramName);
										getResponse().setForward("invalidForOffset");
										return;
									}
								}
								else if(objParameterType  == BEnumParameterTypeDrpDown.SensorOffsetValue)
								{
									// The "Sensor" slot is parsed as an integer from its string
									// form and passed as the int argument of the validation.
									if(!ActionAddParameter.updateSensorDefaultValue(objcategoryParameterConfig, objTempParamDetailsConfig, BInteger.make( objTempParamDetailsConfig.get("Sensor").toString()).getInt()))
									{
										getResponse().addBean("sensorParamName", ActionAddParameter.paramName);
										getResponse().setForward("invalidForSensors");
										return;
									}
								}
								
								// A fresh copy is stored so that the saved slot is a separate
								// object from the request's tempParam.
								objCategoryDetailsCfg.set(SlotPath.escape(strOriginalParamName), objTempParamDetailsConfig.newCopy());
								editHS(objHomeScreenConfig,objTempTempParam,objCategoryDetailsCfg.getCategoryName());
								// setFlag runs only after validation and saving, so the
								// configuration is marked modified only for edits that were
								// accepted.
								setFlag(objKFConf);
								getResponse().setForward("success");

							}
						}
						else
						{

							/** 
							 *  Notify the resource optimization that the parameter details changed.
							 */
							((BKFResourceOptimization)this.getRequest().getSession().getBean("resourceOptimization")).parameterUpdated(objKFConf, objTempParamDetailsConfig, objcloneParamDetailsConfig, strCatName);
							
							if((objParameterType  == BEnumParameterTypeDrpDown.TemperatureFromWallModule) || (objParameterType  == BEnumParameterTypeDrpDown.HumidityFromWallModule) || (objParameterType  == BEnumParameterTypeDrpDown.CO2FromWallModule))
							{
								if(!ActionAddParameter.updateDefaultValue(objcategoryParameterConfig, objTempParamDetailsConfig, (BEnumParameterTypeDrpDown) objParameterType))
								{
									getResponse().addBean("offsetParamName", ActionAddParameter.paramName);
									getResponse().setForward("invalidForOffset");
									return;
								}
							}
							else if(objParameterType  == BEnumParameterTypeDrpDown.SensorOffsetValue)
							{
								if(!ActionAddParameter.updateSensorDefaultValue(objcategoryParameterConfig, objTempParamDetailsConfig, BInteger.make( objTempParamDetailsConfig.get("Sensor").toString()).getInt()))
								{
									getResponse().addBean("sensorParamName", ActionAddParameter.paramName);
									getResponse().setForward("invalidForSensors");
									return;
								}
							}													
							
							// The slot is renamed before the set, so the following set finds a
							// slot under the new escaped name.
							objCategoryDetailsCfg.rename(objCategoryDetailsCfg.getProperty(SlotPath.escape(strOriginalParamName)), SlotPath.escape(strParamName));
							objCategoryDetailsCfg.set(SlotPath.escape(strParamName),objTempParamDetailsConfig.newCopy());
							editHS(objHomeScreenConfig,objTempTempParam,objCategoryDetailsCfg.getCategoryName());
							/** checking whether the renamed parameter is used as lowlimit or highlimit and if so replacing
							 * the renamed parameter name in lowlimit or highlimit.
							 */
							modifyAssociatedParameter(objcategoryParameterConfig, objCategoryDetailsCfg.getCategoryName(), strOriginalParamName, strParamName);
							// The modified marker is set after the home screen and the limit
							// references have been updated.
							setFlag(objKFConf);
							getResponse().setForward("success");
						}
					}
					else
					{
						getResponse().setForward("error");
					}
				}
				else
				{
					getResponse().setForward("error");
				}

			}
		}
		catch(Exception e)
		{
			// Any exception is only logged at trace level, and no forward is set in that case.
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}

	/**
	 * @param objCategoryParameter
	 * @param strCategoryName
	 * @param oldValue
	 * @param newValue
	 * 
	 * This method will update lowlimit and highlimit while rename parameter
	 */

	private final void modifyAssociatedParameter(final BCategoryParameterConfig objCategoryParameter, final String strCategoryName, 
			final String oldValue, final String newValue)
	{

		// Every category is scanned, not only the edited one, because a limit in any category may
		// refer to "Category.Parameter".
		BCategoryDetailsConfig[] objCategoryDetails= (BCategoryDetailsConfig[])objCategoryParameter.getChildren(BCategoryDetailsConfig.class);
		for(int i=0; i<objCategoryDetails.length; i++)
		{
			BCategoryDetailsConfig objSubCategoryDetails= objCategoryDetails[i]; 
			BParamDetailsConfig[] objParamDetails =(BParamDetailsConfig[])objSubCategoryDetails.getChildren(BParamDetailsConfig.class);
			for(int j=0; j<objParamDetails.length; j++)
			{
				//checking lowlimit for associated parameter
				if(objParamDetails[j].get("lowLimit") instanceof BString){
					BString objLowLimit = (BString) objParamDetails[j].get("lowLimit");
					String strLowLimit=objLowLimit.getString();
					// Only limits stored as BString are treated as references. For example, in
					// category "Zone", renaming "Setpt" to "CoolSp" turns a lowLimit of
					// "Zone.Setpt" into "Zone.CoolSp". Other strings and non-string limits are
					// left unchanged.
					if(strLowLimit.equals(strCategoryName+"."+oldValue))
					{
						objParamDetails[j].set("lowLimit", BString.make(strCategoryName+"."+newValue));
					}
				}
				//checking higherlimit for associated parameter
				if(objParamDetails[j].get("highLimit") instanceof BString){	
					BString objHighLimit = (BString) objParamDetails[j].get("highLimit");
					String strHigherLimit = objHighLimit.getString();
					if(strHigherLimit.equals(strCategoryName+"."+oldValue))
					{
						objParamDetails[j].set("highLimit", BString.make(strCategoryName+"."+newValue));
					}
				}	
			}	
		}	
	}

	/**
	 * Sets at most one marker, in the priority order home screen, set point, offset, other. If all
	 * four flags are false, the configuration stays unmarked. For example, a change to
	 * viewableByTenant alone sets both setHomeScreenFlag and needFlag, but only the home-screen
	 * marker is set.
	 */
	private final void setFlag(BKFConfig objKfConfig)
	{
		if(this.setHomeScreenFlag)
		{
			objKfConfig.setHomeScreenModified(true);
		}
		else if(this.setSetPointFlag)
		{
			objKfConfig.setSetPointModified(true);
		}
		else if(this.setOffsetFlag)
		{
			objKfConfig.setOffsetModified(true);
		}
		else if(this.needFlag)
		{
			objKfConfig.setOtherConfigurationModified(true);
		}

	}
	/**
	 *  Method to find the home screen entries (param1, param2, param3) which refer to the
	 *  edited parameter of the given category and replace them with a copy of the
	 *  edited parameter, keeping their parameter bitset.
	 * @param objHomeScreenConfig
	 * @param objParamDetailConfig
	 * @param strCategoryName
	 */
	public static  void editHS(BHomeScreenConfig  objHomeScreenConfig,BParamDetailsConfig objParamDetailConfig, String strCategoryName)
	{

		BHomeScreenConfig  objHomeScreenCfg = objHomeScreenConfig;
		// Entries are read as "HS0", "HS1" and so on, up to the count of dynamic properties. Each
		// index in that range must name an existing entry, or the following get call fails on
		// null.
		int size = objHomeScreenCfg.getDynamicPropertiesArray().length;

		for(int i=0;i < size;i++)
		{
			BHomeScreenDetailsConfig objHomeScreenDetailsCfg =(BHomeScreenDetailsConfig)objHomeScreenCfg.get("HS"+i);
			if(objHomeScreenDetailsCfg.get("param1")!=null)
			{
				BParamDetailsConfig param1 = 	(BParamDetailsConfig)objHomeScreenDetailsCfg.get("param1");
				// The slot's "categoryName" facet identifies the shown parameter's category. An
				// entry is replaced only when both that category and the original parameter name
				// match, and the replacement copy keeps the entry's own parameter bitset.
				BFacets facets= objHomeScreenDetailsCfg.getSlotFacets(objHomeScreenDetailsCfg.getSlot("param1"));
				if(facets != null)
				{
					String strFacetCategoryName= facets.getFacets().getFacet("categoryName").toString();
					if(objParamDetailConfig.getOriginalParamName().compareTo(param1.getParameterName())==0)
					{
						if(strCategoryName.compareTo(strFacetCategoryName)==0)
						{
							BParamDetailsConfig cloneParam = (BParamDetailsConfig)objParamDetailConfig.newCopy();
							cloneParam.setParameterBitset(param1.getParameterBitset());
							objHomeScreenDetailsCfg.set("param1", cloneParam);
						}
					}
				}
			}

			if(objHomeScreenDetailsCfg.get("param2")!=null)
			{
				BParamDetailsConfig param2 = 	(BParamDetailsConfig)objHomeScreenDetailsCfg.get("param2");
				BFacets facets= objHomeScreenDetailsCfg.getSlotFacets(objHomeScreenDetailsCfg.getSlot("param2"));
				if(facets != null)
				{
					String strFacetCategoryName= facets.getFacets().getFacet("categoryName").toString();
					if(objParamDetailConfig.getOriginalParamName().equals(param2.getParameterName()))
					{
						if(strCategoryName.equals(strFacetCategoryName))
						{
							BParamDetailsConfig cloneParam = (BParamDetailsConfig)objParamDetailConfig.newCopy();
							cloneParam.setParameterBitset(param2.getParameterBitset());
							objHomeScreenDetailsCfg.set("param2", cloneParam);
							// For option type 1, the entry's labelName follows the parameter name;
							// it is set, or added when absent.
							if(objHomeScreenDetailsCfg.getOptionType() == 1)
							{
								if(objHomeScreenDetailsCfg.get("labelName")!= null)
								{
									objHomeScreenDetailsCfg.set("labelName", BString.make(cloneParam.getParameterName()));
								}
								else
								{
									objHomeScreenDetailsCfg.add("labelName", BString.make(cloneParam.getParameterName()));
								}
							}
						}
					}
				}
			}

			if(objHomeScreenDetailsCfg.get("param3")!=null)
			{
				BParamDetailsConfig param3 = 	(BParamDetailsConfig)objHomeScreenDetailsCfg.get("param3");

				BFacets facets= objHomeScreenDetailsCfg.getSlotFacets(objHomeScreenDetailsCfg.getSlot("param3"));
				if(facets != null)
				{
					String strFacetCategoryName= facets.getFacets().getFacet("categoryName").toString();
					if(objParamDetailConfig.getOriginalParamName().equals(param3.getParameterName()))
					{
						if(strCategoryName.equals(strFacetCategoryName))
						{
							BParamDetailsConfig cloneParam = (BParamDetailsConfig)objParamDetailConfig.newCopy();
							cloneParam.setParameterBitset(param3.getParameterBitset());
							objHomeScreenDetailsCfg.set("param3", cloneParam);
						}
					}
				}
			}

		}		
	}

	/////////////////////////////////////////////////////////////////
	// Utility Methods
	/////////////////////////////////////////////////////////////////

	private final void initialize()
	{
		this.setHomeScreenFlag=false;
		this.needFlag=true;
		this.setSetPointFlag = false;
		this.setOffsetFlag = false;		
	}

	//////////////////////////////////////////////////////////////
	// Attributes
	//////////////////////////////////////////////////////////////

	boolean setHomeScreenFlag;
	/**
	 * needFlag drives the generic "other configuration modified" marker and has the lowest
	 * priority in setFlag.
	 */
	boolean needFlag;
	boolean setSetPointFlag;
	boolean setOffsetFlag;
}
