/*
 * Checks and repairs a controller application. Static methods check arithmetic blocks (add,
 * subtract, multiply, divide, ratio, average, maximum, minimum) for an IgnoreInvalidInput slot
 * with a two-value enum range, and can add or rewrite that slot. Instance methods check wall
 * module resource use and the Sylk devices of the application against the limits of a controller
 * model. The instance checks share the validator, the application and the lexicon set in the
 * constructor. Each failed check logs a localized message and correction text through the
 * validator's logger and makes its method return false, and validateSylkDevices combines six
 * private device checks.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BAverage;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMaximum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMinimum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkDeviceModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkModelInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDivide;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMultiply;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class SpyderIIValidations
{
	/**
	 * Supplies the logger that every instance check writes its errors and warnings to.
	 */
	IValidator objValidator = null;
	/**
	 * Application whose model info, controller model and Sylk devices the instance checks read.
	 */
	BIMacro objApplication = null;
	/**
	 * Source of all message and correction texts, looked up by key.
	 */
	Lexicon lexicon = null;

	// Reports a missing IgnoreInvalidInput slot, or one with a wrong enum range, on arithmetic blocks.
	public static void validateFunctionalBlockDefinition(BHoneywellComponent component,List lstResults,Map mapInvalidConnection)
	{
		// Only these eight block types are checked; any other component adds nothing to
		// lstResults.
		if(component instanceof BAdd || component instanceof BSubtract || component instanceof BMultiply || component instanceof BDivide || component instanceof BRatio || component instanceof BAverage || component instanceof BMaximum || component instanceof BMinimum)
		{
			String blockName = null;
			// The block name for messages is taken from the slot path when there is one.
			BOrd objBOrd  = ((BComponent)component).getSlotPathOrd();
			if(objBOrd == null)
			{
				blockName = component.getName();
			}
			else
			{
				String strPath = objBOrd.toString();
				// Keeps the text after the first colon, so a path such as "slot:/App/Add1" gives
				// "/App/Add1".
				blockName = strPath.substring(strPath.indexOf(":")+1);
			}

			Slot ignoreInvalidSlot = component.getSlot("IgnoreInvalidInput");

			if(ignoreInvalidSlot != null)
			{
				BFacets facets = ignoreInvalidSlot.getFacets();

				// A range facet of "NA" means there is no enum range to check, so nothing is
				// reported for it.
				if(facets != null &&
						!facets.get("range").toString().equalsIgnoreCase("NA"))
				{
					BEnumRange range = (BEnumRange)facets.get("range");
					// Any enum range other than exactly two ordinals is reported; both FALSE/TRUE
					// and any other two-value range pass.
					if(range.getOrdinals().length!=2)
					{
						lstResults.add(new StringBuffer().append("Ignore Invalid Input property in ").append(blockName).append(" has invalid range as per selected model.").toString());
					}
				}
			}
			else
			{
				// A missing slot produces a different message from a slot with a bad range, so a
				// block reports at most one of the two.
				lstResults.add(new StringBuffer().append("Missing property Ignore Invalid Input in ").append(blockName).append(" as per selected model.").toString());
			}
		}
	}

// Repairs or adds the IgnoreInvalidInput slot of the block
	public static boolean fixFunctionalBlockDefinition(BHoneywellComponent component,boolean bFixAll)
	{
		Slot ignoreInvalidSlot = null;
		// Never changes, so this method returns true for every component, including blocks that
		// were not touched.
		boolean bStatus = true;

		if(component instanceof BAdd || component instanceof BSubtract || component instanceof BMultiply || component instanceof BDivide || component instanceof BRatio || component instanceof BAverage || component instanceof BMaximum || component instanceof BMinimum)
		{
			// The assignment inside the test keeps the slot for the repair branch below.
			if((ignoreInvalidSlot = component.getSlot("IgnoreInvalidInput")) != null)
			{
				BFacets ignoreInvalidFacets = ignoreInvalidSlot.getFacets();

				if(ignoreInvalidFacets != null)
				{
					// Reading the range as null when it is not a BEnumRange lets the test below
					// tell a missing range apart from a non-enum value.
					BEnumRange objBEnumRange = ignoreInvalidFacets.get("range") instanceof BEnumRange ? (BEnumRange)ignoreInvalidFacets.get("range") : null;

					// The range is rewritten when it is missing or does not have exactly two ordinals;
					// a two-ordinal range or a non-enum value such as "NA" is left untouched.
					if(objBEnumRange == null ? ignoreInvalidFacets.get("range") == null : objBEnumRange.getOrdinals().length!=2)
					{
						String[] tags = new String[2];
						int[] ordinals = new int[2];

						tags[0] = "FALSE";
						tags[1] = "TRUE";
						ordinals[0] = 0;
						ordinals[1] = 1;

						// Builds the same FALSE(0)/TRUE(1) range that a newly added slot gets
						// below.
						BEnumRange range = BEnumRange.make(ordinals, tags);
                        BFacets enumFacet = BFacets.makeEnum(range);
						// The enum facet is merged into the existing facets, so keys such as ID
						// and PropType are kept and only the range is replaced.
						ignoreInvalidFacets = BFacets.make(ignoreInvalidFacets, enumFacet);
						component.setFacets(ignoreInvalidSlot, ignoreInvalidFacets);
						((BIMacro)component.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
					}
				}
			}
			else if(ignoreInvalidSlot == null)
			{
				BUtilityClass.LOG.trace(new StringBuffer().append("Ignore Invalid Input Slot missing. Will be added for ").append(component.getName()).toString());

				if(component instanceof BAdd || component instanceof BSubtract || component instanceof BMultiply || component instanceof BDivide || component instanceof BMaximum || component instanceof BMinimum || component instanceof BAverage || component instanceof BRatio)
				{

				    // New slots get ID 10, except ratio blocks, which get ID 7.
				    BFacets blkIdFacet = BFacets.make("ID",10);

				        if(component instanceof BRatio)
				        {
				            blkIdFacet = BFacets.make("ID",7);
				        }

					// The facets are built up one merge at a time: ID, PropType 7, min "NA", the
					// enum range, then precision 0.
					BFacets propTypeFacet =	BFacets.make(blkIdFacet,BFacets.make("PropType",7));

					BFacets minMaxFacet = BFacets.make(propTypeFacet,BFacets.make("min","NA"));

					String[] tags = new String[2];
					int[] ordinals = new int[2];

					tags[0] = "FALSE";
					tags[1] = "TRUE";
					ordinals[0] = 0;
					ordinals[1] = 1;

					BEnumRange range = BEnumRange.make(ordinals, tags);
					BFacets facetEnum =	BFacets.make(minMaxFacet,BFacets.makeEnum(range));
					BInteger value = BInteger.make(0);

	            	BFacets facetPrecision =	BFacets.make(facetEnum, BFacets.make("precision",value));
	            	// The slot starts at 0.0 with null status, which matches the FALSE ordinal of
	            	// the range.
	            	component.add("IgnoreInvalidInput",new BStatusNumeric(0.0,BStatus.nullStatus),268435460,facetPrecision,null);
	            	((BIMacro)component.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
				}
			}
		}

		return bStatus;
	}

	// Repairs every block in the list
	public static boolean fixFunctionalBlockDefinition(ArrayList lstComponents,boolean bFixAll)
	{
		// Every element must be a BHoneywellComponent or the cast throws; blocks that are not
		// arithmetic types are passed through unchanged.
		for(int i=0; i<lstComponents.size(); i++)
		{
			fixFunctionalBlockDefinition((BHoneywellComponent)lstComponents.get(i), bFixAll);
		}
		return true;
	}

	/**
	 * Checks each wall module among the children and returns false if any module exceeds any limit
	 * of its selected model.
	 */
	public boolean validateMemoryUsage(BComponent[] children)
	{
		boolean isValidationSuccess = true;
		BSBusWallModule wm;
		BKFResourceCounter objResourceCounter;
		BKFResourceOptimization objResourceOptimization;
		BKFConfig kfConfig;
		BComponent rbComponent[] = null;

		// The Array is typed by BComponent, so trim() can be cast to BComponent[].
		Array array = new Array(BComponent.class);

		for (int i=0; i<children.length; i++)
		{
			if( children[i] instanceof BSBusWallModule)
			{
				// Only wall modules are collected; other children are ignored, and with none the
				// method returns true.
				array.add(children[i]);
			}

		}
		rbComponent = (BComponent[]) array.trim();
		try
		{
			for(int j=0; j<rbComponent.length; j++)
			{
				// A new counter per module keeps counts from one module out of the next.
				objResourceCounter = new BKFResourceCounter();
				objResourceOptimization = new BKFResourceOptimization(objResourceCounter);

				wm = (BSBusWallModule)rbComponent[j];
				kfConfig = wm.getKFConfiguration();
				// Limits come from the model selected in the module's own general settings.
				objResourceCounter.setResourceLimits(ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)kfConfig.getGeneralSettingsConfig().getModelSelected()));
				// Optimization runs on a copy of the configuration rather than on the module's own
				// configuration object.
				BKFConfig temp = (BKFConfig)kfConfig.newCopy();
				objResourceOptimization.process(temp);
				// A copy of the filled counter is stored on the module.
				BKFResourceCounter newCounter = (BKFResourceCounter)objResourceCounter.newCopy();
				// The slot is set when it already exists and added otherwise, since adding a slot
				// name that is already present fails.
				if(rbComponent[j].get("kfResourceCounter") != null)
				{
					rbComponent[j].set("kfResourceCounter", newCounter);
				}
				else
				{
					rbComponent[j].add("kfResourceCounter", newCounter);
				}

				// The limit checks count the module's own configuration, not the optimized copy.
				ZioResourceCounter objZioResourceCounter = ZioResourceCounter.count(kfConfig);

				BAbstractResourceLimits res = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)kfConfig.getGeneralSettingsConfig().getModelSelected());

				// File sizes 1, 2 and 4 are compared with the limits for the same file numbers;
				// any one over its limit logs one error.
				if(objZioResourceCounter.getFile1Size() > res.getFileSize(1, false, false, false)
						|| objZioResourceCounter.getFile2Size() >  res.getFileSize(2, false, false, false)
						|| objZioResourceCounter.getFile4Size() >  res.getFileSize(4, false, false, false)
						)
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFMemoryUsageExceeded"), lexicon.getText("Correction.KFMemoryUsageExceeded"));
				}
				// Each parameter limit below is checked on its own, so one module can log several
				// errors.
				if(objZioResourceCounter.getInParamCount() > res.getInParamaterLimit())
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFINParameterExceeded"), lexicon.getText("Correction.KFINParameterExceeded"));
				}
				if(objZioResourceCounter.getOutParamCount() > res.getOutParameterLimit())
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFOUTParameterExceeded"), lexicon.getText("Correction.KFOUTParameterExceeded"));
				}
				if(objZioResourceCounter.getInOutParamCount() > res.getInOutParameterLimit())
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFInOutParameterExceeded"), lexicon.getText("Correction.KFInOutParameterExceeded"));
				}
				if(objZioResourceCounter.getActualSensorParamCount() > res.getSensorParameterLimit())
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFSensorParameterExceeded"), lexicon.getText("Correction.KFSensorParameterExceeded"));
				}

				if(objZioResourceCounter.getActualSensorOffsetParamCount() > res.getOffsetParameterLimit())
				{
					isValidationSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.KFOffsetParameterExceeded"), lexicon.getText("Correction.KFOffsetParameterExceeded"));
				}



			}
		}


		catch (RuntimeException re)
		{
			BUtilityClass.LOG.trace("Exception in Memory Calculation ", re);
		}
		return isValidationSuccess;

	}


	/**
	 * Validates Sylk Device With Controller Compatibility as per the Model Selected
	 * @return true, if valid
	 */
	public boolean validateSylkDeviceCompatibility(int modelSelected)
	{
		boolean isValidationSuccess = true;
		BApplicationLogic objSpyderApplication = (BApplicationLogic)objApplication;
		{
			BISylkDevice[] arrDevicesExisting = null;
			arrDevicesExisting = SylkUtility.getAllSylkDevices(objSpyderApplication);
			// With no devices there is nothing to check, so the method returns true without
			// reading model info.
			if( arrDevicesExisting != null && arrDevicesExisting.length != 0 )
			{
				// Builds a description of the devices present, with one model entry per device,
				// for comparison with what the model allows.
				SylkModelInfo sylkModelInfo = new SylkModelInfo();
				for( int i = 0; i < arrDevicesExisting.length; i++)
				{
					BISylkDevice existingDevice = arrDevicesExisting[i];
					BSylkDeviceInfo sylkDeviceInfo = existingDevice.getDeviceInfo();

					SylkDeviceModel sylkDeviceModel = new SylkDeviceModel();
					sylkDeviceModel.setSylkDeviceName(sylkDeviceInfo.getModel().getTag());
					sylkDeviceModel.setMajorType(sylkDeviceInfo.getDeviceTypeMajor());
					sylkDeviceModel.setMinorType(sylkDeviceInfo.getDeviceTypeMinor());
					sylkModelInfo.addSylkDeviceModel(sylkDeviceModel);
				}
				// The device count is recorded as the maximum needed; for example, three devices
				// ask the model to support at least three.
				sylkModelInfo.setMaxDevicesSupported(arrDevicesExisting.length);

				// Model info for the model ordinal passed in by the caller
				SylkModelInfo model = objSpyderApplication.getModelInfo(objSpyderApplication.getControllerModel(),modelSelected).getSylkModelInfo();
				isValidationSuccess = model.isCompatible(sylkModelInfo);
				if( !isValidationSuccess )
				{
					// Model selected on panel is not compatible with existing devices on panel
					int maxDevicesAllowed = model.getMaxDevicesSupported();
					String strSupportedDevices = model.getSupportedSylkModelsAsString();
					// The message gets the model's device limit followed by ". " and the list of
					// supported device models.
					objValidator.getLogger().logError(lexicon.getText("Validation.NoCompatibleModel",new Object[]{maxDevicesAllowed + ". ", strSupportedDevices}) , lexicon.getText("Correction.NoCompatibleModel"));
					return false;
				}
			}
		}
		return isValidationSuccess;
	}



	public boolean validateSylkDevices(int modelSelectedOrdinal)
	{
		boolean isValidationSuccess = true;
		// Devices are read from the ControlProgram child of the application's parent.
		BISylkDevice[] devices = SylkUtility.getAllSylkDevices((BApplicationLogic)((BComponent)((BComponent)objApplication).getParent()).get("ControlProgram"));

		// The non-short-circuit & makes all six checks run, so each one logs its own messages even
		// after an earlier one fails.
		isValidationSuccess &= validateSylkModels(devices) &
		validateSylkAddressConflicts(devices) &
		validateSylkPowerUsages(devices) &
		validateScheduleBlockPresence(devices,modelSelectedOrdinal) &
		validateSpyderSendtableLimit(devices) &
		validateSpyderProxySizeLimit(devices);

		return isValidationSuccess;
	}

	/**
	 * If any of passed links are connected to passed slot or not
	 * @param lnks
	 * @param component
	 * @return  true if any of the passed link is connected to passed slot
	 */
	public boolean validateLinks(BLink[] lnks,BComponent component)
	{
		// Uses the application manager of the factory for the application's controller model.
		BIApplicationManager objComponentManager = BUtilityClass.getModelFactoryReference(objApplication.getControllerModel()).getApplicationManager();
		for(int i=0;i< lnks.length;i++)
		{
			// A link counts as connected when the manager resolves an actual source component for
			// it.
			BComponent cmp = objComponentManager.getActualSourceComponent(lnks[i],component,lnks[i].getTargetSlotName());

			if((cmp) != null)
				return true;
		}

		// Also reached for an empty link array.
		return false;
	}

	// At most one device of model ordinal 1 or 2 (TR70) is allowed
	// Returns false if a second one is found
	private final boolean validateSylkModels(BISylkDevice[] devices)
	{
		boolean isSuccess = true;
		int c = 0;
		for(int i=0; i<devices.length; i++)
		{
			int v = devices[i].getDeviceInfo().getModel().getOrdinal();
			if( v == 1 || v == 2)
			{
				// The counter is incremented before the comparison, so the first such device gives
				// 1 and passes and the second gives 2 and fails.
				if(1 < ++c)
				{
					isSuccess = false;
					objValidator.getLogger().logError(lexicon.getText("Validation.sylkModel.TR70"), lexicon.getText("Correction.sylkModel.TR70"));
					break;
				}
			}

		}

		return isSuccess;
	}


	/**
	 * Validates sylk address conflicts for devices on controller
	 * @param devices
	 * @return true if exists no conflicts
	 */
	// No two devices may share a Sylk address; stops at the first shared address found
	private final boolean validateSylkAddressConflicts(BISylkDevice[] devices)
	{
		// Two flags keep the TR70 address result apart from the shared-address result; both must
		// hold to pass.
		boolean isSuccess = true;
		boolean isSuccess1 = true;
		BISylkDevice deviceA;
		BISylkDevice deviceB;
		int vendorId;
		for (int i=0 ; i<devices.length; i++)
		{
			deviceA = devices[i];
			vendorId =deviceA.getDeviceInfo().getModel().getOrdinal();
			// TR70 devices (model ordinal 1 or 2) must use Sylk address 1
			if( (vendorId ==  1 || vendorId ==  2) && 1 != deviceA.getSylkAddress())
			{
				objValidator.getLogger().logError(lexicon.getText("Validation.sylkAddressConflict.TR70",new String[]{deviceA.asHoneywellComponent().getSlotPath().toString()}), lexicon.getText("Correction.sylkAddressConflict.TR70"));
				// A TR70 address error is logged for each such device reached, and scanning
				// continues.
				isSuccess1 = false;
			}
			// Each device is compared with every other device, so a shared address is found at the
			// lower index of the pair.
			for( int j=0 ; j<devices.length ; j++ )
			{
				if( i != j )
				{
					deviceB = devices[j];
					if ( (deviceA.getSylkAddress() == deviceB.getSylkAddress()) )
					{
						isSuccess = false;
						objValidator.getLogger().logError(new StringBuffer().append(deviceA.asHoneywellComponent().getSlotPath().toString()).append("  ").append(lexicon.getText("Validation.sylkAddressConflict.connector")).append("  ").append(deviceB.asHoneywellComponent().getSlotPath().toString()).append(' ').append(lexicon.getText("Validation.sylkAddressConflict")).toString(), lexicon.getText("Correction.sylkAddressConflict"));
						// Devices after the first conflict are not checked for the TR70 address
						// rule.
						return isSuccess & isSuccess1;
					}
				}
			}
		}

		return isSuccess & isSuccess1;
	}


	/**
	 * Validates power usage on Sylk bus with Controller
	 * @param devices
	 * @return  true, if exists no power usage violation
	 */
	private final boolean validateSylkPowerUsages(BISylkDevice[] devices)
	{
		boolean isSuccess = true;
		float totalPower = 0.0f;
		for (int i=0 ; i<devices.length; i++)
		{
			// Adds the maximum power requirement of every device; for example, 400 + 300 + 300 =
			// 1000, which is over the limit of 950 below.
			totalPower += devices[i].getDeviceInfo().getMaxPowerReq();
		}

		// With no devices the total is 0 and the check passes.
		if( totalPower > 950.0f)
		{
				isSuccess = false;
				objValidator.getLogger().logError(lexicon.getText("Validation.powerUsage"), lexicon.getText("Correction.powerUsage"));
		}

		return isSuccess;
	}


	/**
	 * Warns when a wall module has a schedule editable by Zio while model 0 is selected
	 * @param devices
	 * @param modelSelected
	 * @return false if the warning was logged, otherwise true
	 */
	private final boolean validateScheduleBlockPresence(BISylkDevice[] devices, int modelSelected)
	{
		boolean isSuccess = true;
		boolean scheduleBlockExists = false;
		for(int i=0; i< devices.length; i++ )
		{
			BHoneywellComponent aHComp = devices[i].asHoneywellComponent();
			if( aHComp instanceof BSBusWallModule )
			{

				// Only wall modules are inspected, and the loop stops at the first module whose
				// schedule is editable by Zio.
				if(((BSBusWallModule)aHComp).getKFConfiguration().getScheduleConfig().getScheduleEditableByZio())
				{
					scheduleBlockExists = true;
					break;
				}

			}
		}


			if( modelSelected == 0 & scheduleBlockExists == true  )
			{
				isSuccess = false;
				// Logged as a warning, yet the false result still makes validateSylkDevices return
				// false.
				objValidator.getLogger().logWarning(lexicon.getText("Validation.scheduleBlock.not.present"), lexicon.getText("Correction.scheduleBlock.not.present"));
			}

		return isSuccess;
	}


	/**
	 * Validates the total size of the devices in the proxy file
	 */
	private final boolean validateSpyderProxySizeLimit(BISylkDevice[] devices)
	{
		boolean isSuccess = true;
		BISylkDevice device;
		int totalProxySize = 0;
		for(int i=0; i<devices.length; i++)
		{
			device = devices[i];
			// For example, devices of size 3000 and 2000 give 5000, which is over 4950 and logs
			// the error.
			totalProxySize  += device.getSizeInProxyFile();
		}


		if(totalProxySize > 4950)
		{
			isSuccess = false;
			objValidator.getLogger().logError(lexicon.getText("Validation.proxyfile.size.exceeded"), lexicon.getText("Validation.proxyfile.size.exceeded"));
		}

		return isSuccess;
	}


	/**
	 * Validates Spyder file parameters of device in send file referred to public send table
	 */
	private final boolean validateSpyderSendtableLimit(BISylkDevice[] devices)
	{
		boolean isSuccess = true;
		BISylkDevice device;
		int totalHiddenSendFileEntries = 0;
		int totalVisibleSendFileEntriesConnected = 0;
		for(int i=0; i<devices.length; i++)
		{

			device = devices[i];
			// Hidden IN parameters count toward the send table whether they are linked or not.
			totalHiddenSendFileEntries += device.getHiddenINParamCount();

			BComponent rootObject = device.asHoneywellComponent();
			Property properties[]  = rootObject.getPropertiesArray();

			for (int count = 0; count < properties.length; count++)
			{
				final Property property = properties[count];
				int propType = 8;
				// A PropType facet must hold an integer string; any other text makes parseInt
				// throw.
				String propTypeString = property.getFacets().gets("PropType", null);
				if(propTypeString != null)
				{
					propType = Integer.parseInt(propTypeString);
				}
				// Properties without a PropType facet default to 8 and are skipped
				if(propType != 8)
				{
					// Only PropType 0 or -1 is counted, and only when linked
					boolean isOUTParam = false , isExposedParam = false , isEligibleForResourceCounting = false;
					if(propType == 0) isOUTParam = true;
					if(propType == -1) isExposedParam = true;
					if(isOUTParam || isExposedParam) isEligibleForResourceCounting = true;
					// The link check runs only for eligible properties, through validateLinks on
					// the device component.
					if(isEligibleForResourceCounting && validateLinks(rootObject.getLinks(property),rootObject))
					{
						totalVisibleSendFileEntriesConnected++;
					}
				}
			}
		}

		// For example, devices with 3 and 4 hidden parameters and 5 linked properties give 12
		// entries; with a capacity of 10 the error reports 12 and 10.
		int totalSendEntries = totalHiddenSendFileEntries + totalVisibleSendFileEntriesConnected;
		// Send table capacity comes from the model info
		short maxNumOfPublicVariableSend = objApplication.getModelInfo().getFileVariables("PublicVariableSendTable").getCapacity();

		// The short capacity is widened to int for the comparison.
		if(totalSendEntries > maxNumOfPublicVariableSend)
		{
			isSuccess = false;
			objValidator.getLogger().logError(lexicon.getText("Validation.spyder.send.entries.exceeds",new Object[]{new Integer(totalSendEntries),new Integer(maxNumOfPublicVariableSend)}), lexicon.getText("Correction.spyder.send.entries.exceeds"));
		}

		return isSuccess;
	}


	private final void initLexicon()
	{
		// The shared lexicon from BUtilityClass is used rather than one loaded per instance.
		lexicon = BUtilityClass.lx;
	}

	/**
	 * Creates the validations for the given validator and application
	 * @param objValidator
	 * @param objApplication
	 */
	public SpyderIIValidations(IValidator objValidator, BIMacro objApplication)
	{
		// The lexicon is set first; null arguments are only traced and are still stored, so later
		// instance checks depend on callers passing non-null values.
		initLexicon();
		if(objApplication == null)
		{
			BUtilityClass.LOG.trace("objSpyderApplication is null");
		}
		if(objValidator == null)
		{
			BUtilityClass.LOG.trace("objValidator is null");
		}
		this.objValidator = objValidator;
		this.objApplication = objApplication;
	}
}
