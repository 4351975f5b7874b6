/*
 * Validates a controller application against the selected model and logs each finding through
 * getLogger(): links and knobs, function block counts, versions and constant ranges, memory usage,
 * unused blocks and device-specific rules. validateLogic stores the model and the job, then
 * doValidateLogic calls initialize. initialize builds a new units validator, then setDataMembers
 * sets the model parsers, device, IO validator and logger identity, and fillSourceSlotList builds
 * mapSourceSlots before any check runs. A check that finds a problem logs it and returns false,
 * and several OR a bit into the validation error kept by the subclass. Subclasses supply the
 * memory calculation, network object, alarm and model compatibility checks.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BAverage;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMaximum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMinimum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDivide;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BExponential;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMultiply;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelSpecificInfo;
import com.honeywell.honeywellSLATE.job.ICancelableJob;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BMemoryDetails;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BResourceCounters;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * This class is used to validate the links, memory usage
 */
public abstract class BSpyderValidator extends BComponent implements IValidator
{
	/**
	 * Name of the device child component whose doValidateApplication action
	 * validateApplicationTypeAndFeatures invokes.
	 */
	private static final String ACTIONS_SLOT_NAME 		= "Actions";
	public static final Type TYPE 						= Sys.loadType(BSpyderValidator.class);
	@Override
    public Type getType()
	{
        return TYPE;
    }
	/**
	 * Method name looked up by reflection on the Actions component; the lookup ignores case.
	 */
	private static final String VALIDATE_APPLICATION    = "doValidateApplication";

	/**
	 * The name of binary input block.
	 */
	public static final String BINARY_INPUT = "Binary Input";

	public static final String FUNCTION_BLOCK = "Function Block";
	/**
	 * The name of modulating output block.
	 */
	public static final String MODULATING_OUTPUT = "Modulating Output";

	/**
	 * The name of binary output block.
	 */
	public static final String BINARY_OUTPUT = "Binary Output";

	/**
	 * The name of software input block.
	 */
	public static final String SOFTWARE_INPUT = "Software Input";

	/**
	 * Static, so one buffer is shared by every validator instance.
	 */
	public static final StringBuffer strUnitTestingDebug = new StringBuffer();

	/**
	 * Reference of the BIOValidator.
	 */
	protected BIOValidator objIOValidator;

	/**
	 * objApplication
	 */
	public BIMacro objApplication;
	/**
	 * objDevice
	 */
	protected ISpyderDevice objDevice;
	/**
	 * strDeviceModel
	 */
	public String strDeviceModel;
	/**
	 * modelParseReference
	 */
	public IControllerSpecificInfo objModelParser;
	/**
	 * selectedparseReference
	 */
	public IControllerSpecificInfo objSelectedParser;
	/**
	 * resourceManagerObject
	 */
	public BIResourceManager objResourceManager;

	/**
	 * Validates the Units for the applications
	 */
	public BUnitsValidator objUnitsValidator ;


	/**
	 * units Validator copy
	 */
	public BUnitsValidator objUnitsValidatorCopy;

	/**
	 * Supplies the message and correction texts for the entries logged here; each instance starts
	 * with the shared BUtilityClass lexicon.
	 */
	public Lexicon	lexicon = BUtilityClass.lx;

	/**
	 * rsrCounterVar
	 */
	public BResourceCounters objRsrCounterVar;

	/**
	 * Map of source slots
	 */
	protected Map mapSourceSlots;

	/**
	 * Holds the first non-null result of BUtilityClass.isOverrideSlotLinkedToIO seen while
	 * fillSourceSlotList runs; later links do not replace it once it is set.
	 */
	protected String compLinkedToOverrideSlotPath;

	/**
	 * Job of the current validateLogic call, polled by isJobCanceled between stages and cleared by
	 * cleanUp.
	 */
	private ICancelableJob currentJob;

	/**
	 * Number of schedule blocks found by the last function block validation.
	 */
	protected int arrScheduleBlocksLengh = -1;

	/**
	 * Must run after the units validator is in place, because the new BIOValidator receives the
	 * current objUnitsValidator; initialize creates that validator first for BIApplication
	 * containers. Both parser fields are filled from the same model, so they start out alike until
	 * initializeResourceManager replaces objModelParser or validateExponentialBlockLimit replaces
	 * objSelectedParser.
	 */
	public void setDataMembers(BIMacro objApp, String strNewModel)
	{
		/* get object of the model factory */
		objModelParser = BUtilityClass.getModelFactoryReference(strNewModel).getControllerSpecificInfo();
		objSelectedParser = BUtilityClass.getModelFactoryReference(strNewModel).getControllerSpecificInfo();
		objApplication = objApp;
		// The device is resolved only once; a device found by an earlier call is kept.
		if (objDevice == null)
		{
			objDevice = 	(ISpyderDevice) BUtilityClass.getRootLibItem((BILibItem) objApplication);
		}
		objIOValidator = new BIOValidator(this, objDevice, strNewModel, objUnitsValidator);
		strDeviceModel = strNewModel;
		objResourceManager = objApp.getResourceManagerObject();

		// The logger's device name is the name of the container's parent, falling back to
		// "Application" when there is no parent or its name is null.
		String strLogicName = "Application";
		if (((BComponent)objApplication).getParent() != null)
		{
			strLogicName = ((BComponent)objApplication).getParent().getName();
		}
		strLogicName = (strLogicName != null) ? strLogicName : "Application";

		getLogger().setDeviceName(strLogicName);
		String strModelName = objApp.getModelInfo(strNewModel).getDisplayName();
		getLogger().setDeviceModel(strModelName);

		// Firmware and controller model are read from the device, which must be resolved by this
		// point.
		getLogger().setFirmwareModel(objDevice.getCompiledFwModel());
		getLogger().setControllerModel(objDevice.getControllerModel());

	}

	/******************************************************************************************************
	 * Method
	 * Name :BSpyderValidator.endValidate.
	 * param app BIMacro object
	 * Description Sets the validation status flag of the application depending on the logged errors.
	 * <p>
	 ****************************************************************************************************/
	public void endValidate(BIMacro app)
	{
		// Any error in the logger's error map marks the application with validation status flag 2;
		// otherwise the flag is set to 0.
		if(getLogger().getErrorsMap().size() > 0)
		{
			BUtilityClass.setValidationStatusFlag(app,2);
		}
		else
		{
			BUtilityClass.setValidationStatusFlag(app,0);
		}
	}

	/******************************************************************************************************
	 * Method
	 * Name :BSpyderValidator.isNetworkObjNameDuplicate.
	 * param cmp Network Object component
	 * param pairSet
	 * param nameSet
	 * param strInnerFolder
	 * Description This method is used to collect duplicate Object names for logging the errors.
	 * <p>
	 ****************************************************************************************************/
	protected boolean isNetworkObjNameDuplicate(BComponent cmp,Map pairSet,Set nameSet,String strInnerFolder)
	{
	    // A duplicate is detected by the set not growing: if adding the name leaves nameSet the
	    // same size, the name was already seen. On a duplicate, two entries are logged: one for
	    // the current component and one for the first component recorded under that name in
	    // pairSet. Each entry is that component's slot path with strInnerFolder removed and the
	    // name appended. Components without a slot path are ignored and recorded in neither
	    // collection.
	    String strObjName = cmp.getName();
	    if(cmp.getSlotPathOrd() == null)
	    	return false;

	    int nSizeBeforeAddName = nameSet.size();
	    nameSet.add(strObjName); // this add the name in the set
	    if(nSizeBeforeAddName+1 != nameSet.size())
	    {
	    	String slotPathComp =  cmp.getSlotPathOrd().toString();
	    	slotPathComp = BUtilityClass.removeNIFolderString(slotPathComp, strInnerFolder);
	    	String strObjFulPath = new StringBuffer().append(slotPathComp).append(strObjName).toString();
	    	getLogger().logDuplicateObjNames(strObjName,strObjFulPath);

	    	// pairSet keeps the slot path of the first component with this name and is not updated
	    	// on a duplicate, so a third duplicate again logs that first path.
	    	slotPathComp =  pairSet.get(strObjName).toString();
	    	slotPathComp = BUtilityClass.removeNIFolderString(slotPathComp, strInnerFolder);
	    	strObjFulPath = new StringBuffer().append(slotPathComp).append(strObjName).toString();
	    	getLogger().logDuplicateObjNames(strObjName,strObjFulPath);
	    	return true;
	    }
	    else
	    {
	    	pairSet.put(strObjName,cmp.getSlotPathOrd());
	    	return false;
	    }
	}

	/**
	 * This method is used to initialize all the parameters of classes
	 * @param app
	 * @param strModel
	 */
	protected void initialize(BIMacro app, String strModel)
	{

		// The order matters. The device is resolved first. The old UnitsValidator child is removed
		// so that doValidateLogic can add the new one in its finally block. setDataMembers needs
		// the new units validator for the IO validator it builds. The validation error is zeroed
		// and the logger reset before fillSourceSlotList runs. Any exception stops the remaining
		// steps and is only traced.
		try
		{
			if (objDevice == null)
			{
				objDevice =(ISpyderDevice) BUtilityClass.getRootLibItem((BILibItem) app);
			}

			if (get("UnitsValidator")!= null)
			{
				remove("UnitsValidator");
			}

			// Only BIApplication containers get a fresh units validator; for other macros
			// objUnitsValidator keeps whatever it held before. A failure in its initialize is
			// traced and validation goes on.
			if(app instanceof BIApplication)
			{
				// To Create a separate object for Unit Validator
				objUnitsValidator = getNewUnitsValidator();
				try
				{
					objUnitsValidator.initialize(app, strModel);
				}
				catch (Exception e)
				{
					BUtilityClass.LOG.trace("Exception while initializing Unit Validator - ", e);
				}
			}

			setDataMembers(app, strModel);
			setValidationError(0);

			getLogger().initialize();

			fillSourceSlotList(objDevice);
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception in Initializer Block ", e);
		}
	}

	/**
	 * This method is used to store the Input slot and its source slot in map for validation purpose.
	 * @param objDevice
	 */
	public void fillSourceSlotList(ISpyderDevice objDevice)
	{
		// A new map replaces any earlier one, so each call reflects the current links of the
		// device's ControlProgram.
		mapSourceSlots = new HashMap();

		BApplicationManager objApplicationManager = new BApplicationManager();
		BApplicationLogic objLogicObj = (BApplicationLogic) ((BComponent)objDevice).get("ControlProgram");
		BComponent[] arrFuncBlocks = objLogicObj.getListOfBlocksInLogic();

		for (int i = 0; i < arrFuncBlocks.length; i++)
		{
			BComponent comp = arrFuncBlocks[i];
			Slot[] sourceSlots = comp.getSlotsArray();

			// Every slot of every block is visited. Each link is followed through
			// BApplicationManager to the component and slot that really supply the value, so a
			// link routed through intermediate containers is recorded under its real source.
			for (int j = 0; j < sourceSlots.length; j++)
			{
				BLink[] links = comp.getLinks(sourceSlots[j]);
				for (int k = 0; k < links.length; k++)
				{
					String actualSourceSlotName = null;
					BComponent actualSourceComp = null;
					Slot actualSourceSlot = null;
					// A link whose source cannot be resolved is printed, traced and skipped; it
					// adds nothing to the map.
					try{
						actualSourceComp = objApplicationManager.getActualSourceComponent(links[k], comp, sourceSlots[j].getName());
						if (actualSourceComp != null)
							actualSourceSlotName = objApplicationManager.getActualSourceSlotName(links[k], comp, sourceSlots[j].getName());
						if (actualSourceSlotName != null)
							actualSourceSlot = actualSourceComp.getSlot(actualSourceSlotName);
					}catch(Exception e){
						e.printStackTrace();
						BUtilityClass.LOG.trace("BValidator: Unresolved Exception is thrown as the link is not valid.");
					}
					if (actualSourceSlot != null)
					{
						// The key is the source component's slot path, a dot and the source slot
						// name; a source at slot:/Logic/Add1 with slot out gives
						// slot:/Logic/Add1.out. Several links from the same source slot share one
						// entry.
						mapSourceSlots.put(new StringBuffer().append(actualSourceComp.getSlotPathOrd()).append('.').append(actualSourceSlotName).toString(), actualSourceSlot);
						if(compLinkedToOverrideSlotPath == null)
							compLinkedToOverrideSlotPath = BUtilityClass.isOverrideSlotLinkedToIO(actualSourceComp, sourceSlots[j].getName(), comp);
					}
				}
			}
		}
	}

	/**
	 * Validates the model compatibility and the links and knobs of the logic.
	 * @param app
	 * @param strModel
	 * @param executingJob
	 * @param validationMode
	 * @param iObjectsAddedToIO
	 */
	public BSpyderValidator validateLogic(BIMacro app, String strModel,ICancelableJob executingJob,int validationMode,int iObjectsAddedToIO) 
	{
		// The model is stored through setOldModel because doValidateLogic reads it back with
		// getOldModel when it calls initialize.
		setOldModel(strModel);
		currentJob = executingJob;
		return doValidateLogic((BComponent)app, validationMode,iObjectsAddedToIO);
	}

	/**
	 * With no job attached, validation is never treated as canceled.
	 */
	private final boolean isJobCanceled()
	{
		if(currentJob != null)
		{
			return currentJob.isJobCanceled();
		}
		else
		{
			return false;
		}
	}

	public BSpyderValidator doValidateLogic( BComponent cmp, int validationMode,int iObjectsAddedToIO)
	{
		BIMacro objApp = (BIMacro)cmp;
		// A container without a component space is not mounted. Validation then moves to this
		// validator's grandparent and climbs while the parent is still a BIMacro, so the outermost
		// macro in that chain is validated instead.
		if(((BComponent)objApp).getComponentSpace() == null)
		{
			BComponent parent = (BComponent)((BComponent)getParent()).getParent();
			while(parent.getParent() instanceof BIMacro)
			{
				parent =  (BComponent)parent.getParent();
			}
			objApp = (BIMacro)parent;
		}
		initialize(objApp, getOldModel());
		try
		{
			// Modes 2 and 3 check the model compatibility; mode 2 stops there.
			if(validationMode == 2 || validationMode == 3)
			{
				validateModelCompatibility(iObjectsAddedToIO);
				if(validationMode == 2)
					return this;
			}

			// The block list comes from the root macro of the application, so the links and knobs
			// of every block in the whole logic are checked, not only those in the given
			// container.
			BComponent[] arrEachLogicBlockList = ((BIApplication)BUtilityClass.getRootMacroItem(objApp)).getListOfBlocksInLogic();

			// Cancellation is checked after the model stage and after the link stage; a canceled
			// run returns without the completion message.
			if(isJobCanceled())
				return this;

			FunctionalBlockUIUtil.LOG.message("Validating Links and knobs...");
			validateLinksAndKnobs(objApp, arrEachLogicBlockList);
			if(!isJobCanceled())
			{
				FunctionalBlockUIUtil.LOG.message("Validation completed with NO errors");
			}
			return this;
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception in validation ", e);
			return this;
		}
		finally
		{
			// initialize removed the UnitsValidator child, so it is added back here on every exit
			// path, including early returns and exceptions.
			if (get("UnitsValidator")== null)
			{
				add("UnitsValidator", objUnitsValidator);
			}

		}
	}

	/**
	 * Returns true only when these checks log no warning and both validateExponentialBlockLimit
	 * and validateApplicationTypeAndFeatures pass; the cast on the last call needs objApp to be a
	 * BIApplication. Unused blocks are found by set difference: candidate blocks go into
	 * map_defined_fb keyed by slot path, and the real source of every link goes into map_used_fb.
	 * What is defined but never used is reported. An exception is traced and returns err as
	 * reached so far.
	 */
	public boolean generateWarnings(final BIMacro objApp, final String modelfrom)
	{
		FunctionalBlockUIUtil.LOG.message("Generating warnings...");
		boolean 	err = true;
		Array 		arrList = new Array(BComponent.class);

		HashMap 	map_defined_fb = new HashMap();
		HashMap 	map_used_fb = new HashMap();

		try
		{
			BApplicationManager objApplicationManager = new BApplicationManager();
			BComponent blkarr[] = objApp.getListOfBlocksInLogic();

			boolean isLinkvalid = false;
			boolean isAlarmBlock = false;
			for(int i = 0;i < blkarr.length ;i++)
			{
				BComponent objComp =  blkarr[i];
				String blkName = objComp.getDisplayName(null);

				boolean isNVObj = false;
				boolean isAOObj = false;
				boolean isDOObj = false;
				boolean isAIObj = false;
				boolean isDIObj = false;

				// cmpName is the slot path after its first colon, so slot:/Logic/Add1 gives
				// /Logic/Add1; the display name is used when there is no slot path.
				BOrd path = objComp.getSlotPathOrd();
				String cmpName = null;
				if (path != null)
				{
					String strPath = path.toString();
					int index = strPath.indexOf(":");
					cmpName = strPath.substring(index+1);
				}
				else
				{
					cmpName = blkName;
				}

				// These flags record the point's internal type; they exempt physical inputs and
				// outputs from the unused report and choose the unit and priority checks below.
				if(objComp instanceof BIOPointInterface)
				{
					isAIObj = BXL10NextGenPointType.xl10_ai == ((BIOPointInterface) objComp).getInternalTypeOfObject();

					isDIObj = BXL10NextGenPointType.xl10_di == ((BIOPointInterface) objComp).getInternalTypeOfObject();

					isAOObj = BXL10NextGenPointType.xl10_ao == ((BIOPointInterface) objComp).getInternalTypeOfObject();

					isDOObj = BXL10NextGenPointType.xl10_do == ((BIOPointInterface) objComp).getInternalTypeOfObject();

					isNVObj = BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface) objComp).getInternalTypeOfObject();

				}

				// Input points and function blocks are candidates for the unused report, except
				// physical AI or DI points. Temperature setpoint blocks are excluded from every
				// check in this loop, because continue skips their link checks too.
				if((objComp instanceof BInputPoint) || (objComp instanceof BHoneywellComponent ))
				{
					if(this.isTempSetPoint(objComp)){
						continue;
					}
					if(!(isAIObj || isDIObj))
					{
						map_defined_fb.put(objComp.getSlotPathOrd(),objComp);
					}
				}
				else if (objComp instanceof BOutputPoint)
				{
					// An output point is a candidate only when it has no links at all and is not a
					// physical AO or DO point; an output point with any link is never reported as
					// unused.
					if(objComp.getLinks().length==0)
					{
						// take care ofr dynamic change in logic
						if((!isAOObj) && (!isDOObj))
						map_defined_fb.put(objComp.getSlotPathOrd(),objComp);
					}
				}

				Slot[] slotcollection =  objComp.getSlotsArray();
				BObject sourceComp = null;

				for(int j = 0; j< slotcollection.length ;j++)
				{
					BLink[] linklist = objComp.getLinks(slotcollection[j]);

					// Checked until an Alarm slot with a link is found
					if(!isLinkvalid)
					{
						if(objComp instanceof BAlarm)
						{
							isAlarmBlock = true;
							// The Alarm warning at the end is logged only when Alarm blocks exist
							// and no slot of any of them carried a link; once one linked Alarm
							// slot is found, no further Alarm slot is examined.
							isLinkvalid = linklist.length > 0;
						}
					}

					for(int k = 0;k< linklist.length;k++)
					{
						try{
							// Resolves the link's source ord in the block's component space; a
							// failed resolution is only traced.
							sourceComp = linklist[k].getSourceOrd().resolve(objComp.getComponentSpace()).get();
						}catch(UnresolvedException e){
							BUtilityClass.LOG.trace("BValidator: Unresolved Exception is thrown as the link is not valid.");
						}
						// A link whose source resolves to the block's own parent counts as ad hoc
						// and is not reported as sourceless, even when no actual source component
						// is found.
						boolean isAdHocBlock = (objComp.getParent()==sourceComp)?true:false;
						BComponent newSComp = null;
						try{
							newSComp = objApplicationManager.getActualSourceComponent(linklist[k], objComp, slotcollection[j].getName());
						}catch(Exception e){
							BUtilityClass.LOG.trace("BValidator: Unresolved Exception is thrown as the link is not valid.");
						}
						// Warns when neither an actual source component nor an ad hoc parent
						// source was found; the message names the target block path and the link's
						// target slot.
						if (!(newSComp != null || isAdHocBlock))
						{
							err = false;
							String sourceSlotPath = cmpName;

								String slotName = linklist[k].getTargetSlotName();
								String strTmp1 = new StringBuffer().append("Incoming link to the ").append(sourceSlotPath).append('.').append(slotName).append(" does not have a valid source.").toString();
								String strTmp2 = new StringBuffer().append(lexicon.getText("Correction.InvalidLink")).append(" to the ").append(sourceSlotPath).append('.').append(slotName).append(" or connect a valid source to it.").toString();

								getLogger().logWarning(strTmp1,strTmp2);
						}

						// For a network output point, the target's UnitName facet is compared,
						// ignoring case, with the unit of its source. The source unit is the
						// UnitName facet for NVI or NCI sources, or the data type of the IOComp
						// child for AI sources. Any other source leaves sourceUnitName null and is
						// not compared.
						if(newSComp != null && isNVObj)
						{
							String keyName = "UnitName";
							String targetUnitName = ((BIOPointInterface) objComp).getFacets().get(keyName).toString();
							String sourceUnitName = null;
							String sourceBlkName = newSComp.getDisplayName(null);

							boolean isSourceNVI = false;
							boolean isSourceNCI = false;
							boolean isSourceAI = false;

							if(newSComp instanceof BIOPointInterface)
							{

								isSourceNVI = BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) newSComp).getInternalTypeOfObject();

								isSourceNCI = BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) newSComp).getInternalTypeOfObject();

								isSourceAI = BXL10NextGenPointType.xl10_ai == ((BIOPointInterface) newSComp).getInternalTypeOfObject();

							}
							if(isSourceNVI || isSourceNCI)
							{
								sourceUnitName = ((BIOPointInterface) newSComp).getFacets().get(keyName).toString();
							}
							else if (isSourceAI)
							{
								sourceUnitName = ((BModulatingInput)newSComp.get("IOComp")).getDataType(lexicon);
							}
							if (targetUnitName!=null && sourceUnitName!=null && !(targetUnitName.equalsIgnoreCase(sourceUnitName)))
							{
								err = false;
								String strTmp1 = new StringBuffer().append( sourceBlkName ).append( ' ').append(lexicon.getText("Validation.And")).append( ' ').append(blkName).append(' ').toString();
								strTmp1 =  new StringBuffer().append(strTmp1).append(lexicon.getText("Validation.DisUnit")).toString();
								strTmp1 = new StringBuffer().append(strTmp1).append(sourceUnitName).append(' ').append(lexicon.getText("Validation.Unit")).append(' ').append(sourceBlkName).append('.').toString();
								strTmp1 = new StringBuffer().append(strTmp1).append(targetUnitName).append(' ').append(lexicon.getText("Validation.Unit")).append(' ').append(blkName).append('.').toString();

								getLogger().logWarning(strTmp1, lexicon.getText("Correction.DisCon"));

							}
						}

						// Override Block RO
						if(objComp instanceof BWallModule)
						{
							// Only links into the wall module's Override slot are checked. The
							// only legal source is a DI point, and on micro models it must also
							// have InputType 0, InputState true and a fast digital terminal per
							// the model's IO information. Any other source is illegal, and the
							// warning text differs between micro and other models.
							String slotName = slotcollection[j].getName();
							if (slotName != null && "Override".equals(slotName))
							{
								boolean isMicroModel = BUtilityClass.isMicroModel(strDeviceModel);
								boolean legalsource = true;
								if(newSComp instanceof BIOPointInterface
										&& BXL10NextGenPointType.xl10_di == ((BIOPointInterface) newSComp).getInternalTypeOfObject())
								{
									BComponent ioComp =  (BComponent)newSComp.get("IOComp");
									int terminal = ((BBinaryInput)ioComp).getTerminal1();
									if(isMicroModel)
									{
										String strInputType = ioComp.get("InputType").toString();
										BBoolean strInputState = BBoolean.make(ioComp.get("InputState").toString());
										boolean isFastInput = new IOModelSpecificInfo(objApp.getModelInfo()).isFastDigitalPin(terminal, strDeviceModel);
										legalsource = ( (Integer.parseInt(strInputType)==0) && (strInputState==BBoolean.TRUE) && (isFastInput));
									}
								}
								else
								{
									legalsource = false;
								}


								if(!legalsource )
								{
									err = false;
									if(isMicroModel)
									{
										String strTmp1 = lexicon.getText("Validation.Override.FastDigital");
										String strTmp2 = lexicon.getText("Correction.Override.FastDigital");
										getLogger().logWarning(strTmp1, strTmp2);
									}
									else
									{
										String strTmp1 = lexicon.getText("Validation.Override");
										String strTmp2 = lexicon.getText("Correction.Override");
										getLogger().logWarning(strTmp1, strTmp2);
									}
								}
							}
						}
						// When the link's real source is a wall module's LED slot, the target must
						// be an AO point whose first terminal the terminal assignment handler
						// reports as an analog output address; every other target draws a warning.
						if(newSComp instanceof BWallModule)
						{
							String sourceSlotName = null;
						try{
							sourceSlotName = objApplicationManager.getActualSourceSlotName(linklist[k], objComp, slotcollection[j].getName());
						}catch(Exception e){
							BUtilityClass.LOG.trace("BValidator: Unresolved Exception is thrown as the link is not valid.");
						}
							if(sourceSlotName != null && "LED".equals(sourceSlotName))
							{
								boolean isvalidLink = false;
								if(objComp instanceof BIOPointInterface)

									if (BXL10NextGenPointType.xl10_ao == ((BIOPointInterface) objComp).getInternalTypeOfObject())
								{
										BComponent ioComp =  (BComponent)objComp.get("IOComp");
										int terminalVal = ((BModulatingOutput)ioComp).getTerminal1();
										IOAddressDetails instAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{terminalVal});
										if(getTerminalAssigmentHandler().isAnalogOutputAddress(instAddressDetails))
												isvalidLink = true;
								}


								if(!isvalidLink)
								{
									err = false;
									String strTmp1 = lexicon.getText("Validation.LED");
									String strTmp2 = lexicon.getText("Correction.LED");
									getLogger().logWarning(strTmp1, strTmp2);
								}
							}

						}
						// Every resolved real source is recorded as used, which later removes it
						// from the unused candidates.
						if(newSComp != null)
						{
							map_used_fb.put(newSComp.getSlotPathOrd(), newSComp);
						}
					}
				}

				// Physical AO and DO points that use the same priority in logic and in a binding
				// get a warning naming their path.
				if (isAOObj || isDOObj )
				{
					if (isSamePriorityUsedinLogicAndBinding(objComp))
					{
						err = false;
						BOrd path1 = objComp.getSlotPathOrd();
						String cmpName1 = null;
						if (path1 != null)
						{
							String strPath = path1.toString();
							int index = strPath.indexOf(":");
							cmpName1 = strPath.substring(index+1);
						}
						else
						{
							cmpName1 = blkName;
						}
						String strTmp1 = new StringBuffer().append(cmpName1).append(" is involved in binding").toString();
						String strTmp2 = lexicon.getText("Correction.AOBOSamePriorityUsedInLogicAndBinding");
						getLogger().logWarning(strTmp1, strTmp2);
					}
				}
			}

			if(isAlarmBlock)
			{
				if(!isLinkvalid)
				{
					err = false;
					String strTmp1 = lexicon.getText("Validation.Alarm");
					String strTmp2 = lexicon.getText("Correction.NoAction");
					getLogger().logWarning(strTmp1, strTmp2);
				}
			}

			// Removing each used component from map_defined_fb leaves only the unused candidates.
			// A Priority Override block that is used as a source but has no links of its own also
			// draws a warning here.
			Iterator ite = map_used_fb.values().iterator();
			int index = 0;
			BComponent targetComponent = null;
			while(ite.hasNext())
			{
				targetComponent = (BComponent)ite.next();

				if (map_defined_fb.containsKey(targetComponent.getSlotPathOrd() ) )
				{
					map_defined_fb.remove(targetComponent.getSlotPathOrd());
					// Validation for Priority override to ensure widget connector has link from input and knobs
					if(targetComponent instanceof BPriorityOverride && targetComponent.getLinks().length == 0)
					{
							err = false;
							String strTmp1 = new StringBuffer().append(targetComponent.getSlotPathOrd()).append(' ').append(lexicon.getText("Validation.InvalidLink.PriorityOverrideNoLink")).toString();
							String strTmp2 = lexicon.getText("Correction.NoAction");
							getLogger().logWarning(strTmp1, strTmp2);
					}
				}
				index++;
			}
			int bcount = 0;

			// Each remaining candidate logs a generic warning plus an unused block entry with its
			// name and path, and sets bit 0x40 of the validation error. A function block that is
			// never the real source of any link, for example, stays in the map and is reported.
			ite = map_defined_fb.values().iterator();
			while(ite.hasNext())
			{
				targetComponent = (BComponent)ite.next();
				arrList.add(targetComponent);
				err = false;

				String strTempMessage = lexicon.getText("Validation.UnusedBlocks");
				String strTempCorrection = lexicon.getText("Correction.UnusedBlocks");
				getLogger().logWarning(strTempMessage, strTempCorrection);
				getLogger().logUnusedBlock(targetComponent.getName(), targetComponent.getSlotPathOrd().toString());
				setValidationError(getValidationError() | 0x40);

				bcount++;
			}

			err &= validateExponentialBlockLimit((BComponent)objApp, strDeviceModel);

			err &= validateApplicationTypeAndFeatures(objApp, ((BIApplication)objApp).getListOfNetworkObjects());

		}catch(Exception e)
		{

			BUtilityClass.LOG.trace("Exception in Listing unused block ", e);

		}
		finally
		{
			if(map_defined_fb!=null){
				map_defined_fb.clear();
				map_defined_fb = null;
			}
			if(map_used_fb!=null){
				map_used_fb.clear();
				map_used_fb = null;
			}
			if(arrList !=null)arrList = null;
		}
		return err;
	}

	/**
	 * Each call points the resource manager's handler at objApplication before returning it, so
	 * objApplication must already be set, as setDataMembers does.
	 */
	public BITerminalAssignmentHandler getTerminalAssigmentHandler()
	{
		BITerminalAssignmentHandler hande = objApplication.getResourceManagerObject().getTerminalAssignmentHandler();
		hande.setContainer(objApplication);
		return hande;
	}

	/**
	 * Collects the Schedule, WallModule, Sylk device, PriorityOverride and HoneywellComponent
	 * children of objApplication in one pass. It then checks total function block usage against
	 * the model's ControlLoop capacity, and per class the support, version and instance limits. It
	 * also checks the definitions of the arithmetic blocks and the ranges of constant parameters.
	 * Returns false when any error is logged; an exception is traced and returns the result so
	 * far.
	 */
	public boolean validateFunctionBlocks()
	{
		boolean err = true;
		Map 	map = new HashMap();
		String newModel = objApplication.getControllerModel();
		try
		{
			Map map1 = new HashMap();
			BComponent[] wallModule = null;
			BComponent[] sylklist = null;
			BComponent[] schedule = null;
			BComponent[] priority = null;
			BUtilityClass objBUtility = new BUtilityClass();
			int arrCount = 5;
			// The order of this array fixes the indexes used to read resultList below.
			String[] arrBlkAddr = new String[]{BSchedule.TYPE.getTypeName(), BWallModule.TYPE.getTypeName(),BISylkDevice.TYPE.getTypeName(),"PriorityOverride",BUtilityClass.HoneywellComponent};
			Array[] arrHold = objBUtility.initailiseArrayOfChildComponents(arrCount);
			Map resultList = objBUtility.getAllChildComponentOfType((BComponent)objApplication, arrBlkAddr, arrHold, map1);
			schedule = (BComponent[])resultList.get(arrBlkAddr[0]);
			wallModule = (BComponent[])resultList.get(arrBlkAddr[1]);
			sylklist = (BComponent[])resultList.get(arrBlkAddr[2]);
			priority = (BComponent[])resultList.get(arrBlkAddr[3]);
			BComponent[] fBlocks = (BComponent[])resultList.get(arrBlkAddr[4]);

			if(fBlocks != null){
				short  fbCapability = objApplication.getModelInfo(strDeviceModel).getFileVariables("ControlLoop").getCapacity();
				int fbCount = fBlocks.length;
				IValidator validatorSkeleton = objApplication.getResourceManagerObject().getValidator();
				int priorityOverrideCount = 0;
				// Each Priority Override block adds the usage reported by
				// calculatePriorityOverrideBlockMemUsage of the resource manager's validator.
				for(int index=0; index<priority.length; index++){
					priorityOverrideCount += validatorSkeleton.calculatePriorityOverrideBlockMemUsage(priority[index],null,null,false);
				}
				// Usage is the HoneywellComponent count minus the Schedule, WallModule, Sylk and
				// PriorityOverride counts, plus extra blocks for large Stage Drivers and the
				// priority override usage. For example, 40 components with 5 schedules and 2
				// priority overrides give 33. A 14-stage Stage Driver adds 2 and an override usage
				// of 4 adds 4, for 39. That is an error if the capacity is below 39.
				int availableFB = fbCount - (schedule.length + wallModule.length + sylklist.length + priority.length);
				int overFlowFB = getNumberOfStageDriverAdd(fBlocks);
				if((availableFB + overFlowFB + priorityOverrideCount) > fbCapability)
				{
					err = false;
					String strTmp1 = new StringBuffer().append(lexicon.getText("Validation.FBExceeds")).append(' ').append(lexicon.getText("Limit")).append('=').append(fbCapability).append('.').append(lexicon.getText("Usage")).append('=').append((availableFB + overFlowFB + priorityOverrideCount)).toString();
					String strTmp2 = lexicon.getText("Correction.FB");
					getLogger().logError(strTmp1, strTmp2);
					// Sets bit 0x20 of the validation error when the usage exceeds the capacity.
					setValidationError(getValidationError() | 0x20);
				}

				for (int i = 0; i< fBlocks.length; i++){
					BHoneywellComponent fb = (BHoneywellComponent) fBlocks[i];
					String className = fb.getType().getTypeName();

					// Unsupported classes are reported; supported classes must match the version
					// the model lists for them, compared as a float.
					if(!objSelectedParser.getFbSupported(strDeviceModel, className))
					{
						err = false;
						String strTmp1 = new StringBuffer().append(className).append(' ').append(lexicon.getText("Validation.NotSupported")).toString();
						String strTmp2 = lexicon.getText("Correction.FBNotSupported");

						getLogger().logError(strTmp1, strTmp2);
					}
					else{
						if( fb.getFBlockVersion() !=   Float.parseFloat(objSelectedParser.getFBClassDetails(strDeviceModel, className, "version")))
						{
							err = false;
							String strTmp1 = new StringBuffer().append(lexicon.getText("Validation.FBDiffVersion")).append(' ').append(className).append(' ').append(lexicon.getText("Supported")).toString();
							String strTmp2 = lexicon.getText("Correction.FBNotSupported");
							getLogger().logError(strTmp1, strTmp2);
						}
					}

					boolean tempflag = false;

					// The map counts instances per class name: the first instance stores 1 and
					// each later one adds 1. The counts are checked against each class's maxLimit
					// after the loop.
					if(map.size()==0)
						map.put(className,new Integer(1));
					else
					{
						if(map.containsKey(className))
						{
							Integer nCount =(Integer) map.get(className);
							int val = nCount.intValue() + 1;
							map.put(className,new Integer(val));
							tempflag = true;
						}
						else
							tempflag = false;
						if(! tempflag)
							map.put(className,new Integer(1));
					}
					// Temperature setpoint calculator blocks also go through the subclass check,
					// and a false result logs an error.
					if(className.compareToIgnoreCase("TemperatureSetpointCalculator")==0){
						boolean tempStptVal = validateTemperatureSetpointCalculator(className);
						if(!tempStptVal)
						{
							err = false;
							String strTmp1 = lexicon.getText("Validation.TempSetptsNotFound");
							String strTmp2 = lexicon.getText("Correction.TempSetptsNotFound");
							getLogger().logError(strTmp1, strTmp2);
						}
					}




					// The block is passed to logBlockToFix when either collection has findings,
					// but only the entries in list are logged as errors and fail the check.
					List lst = new ArrayList();
					Map list = new HashMap();

					validateFunctionalBlockDefinition(fb, lst, list);

					if(lst.size()>0||list.size()>0)
					getLogger().logBlockToFix(fb);

					if (list.size()>0)
					{
						for (Iterator lt=list.keySet().iterator();lt.hasNext();)
						{
							String strTmp = (String)lt.next();
							String strTmp2 = (String) list.get(strTmp);
							getLogger().logError(strTmp, strTmp2);
						}
						err = false;
					}



				}
				if(map.size() != 0)
				{
					Iterator keyStrings = map.keySet().iterator();
					Iterator values = map.values().iterator();

					while(keyStrings.hasNext())
					{
						String className = (String ) keyStrings.next();
						Integer noOfInstaces = (Integer) values.next();

						// A maxLimit of "NA" means no limit for the class. For Alarm, the limit of
						// the application's own controller model is read from objModelParser too,
						// and an "NA" there overrides the selected model's limit. Keys and values
						// come from two iterators over the same HashMap, which visit its entries
						// in the same order.
						String nCountModel=objSelectedParser.getFBClassDetails(strDeviceModel,className,"maxLimit");
						String nActualCount = null;
						// Check for plugin blocks.
							if(className.compareToIgnoreCase("Alarm")==0)
							{
								nActualCount=objModelParser.getFBClassDetails(newModel,className,"maxLimit");
							}
						if(nActualCount!=null)
						{
							if (nActualCount.equalsIgnoreCase("NA")) nCountModel=nActualCount;

						}
						if((nCountModel!=null) && (nCountModel.compareToIgnoreCase("NA")!=0))
						{
							int val2 = Integer.parseInt(nCountModel);
							if (noOfInstaces.intValue() > val2){
								// Other models are covered by the warning in
								// validateExponentialBlockLimit.
								if(className.compareToIgnoreCase("Exponential")==0)
								{
									// Exceeding the Exponential limit is an error only for these models
									if((strDeviceModel.equalsIgnoreCase("Model1")) || (strDeviceModel.equalsIgnoreCase("Model2")) || (strDeviceModel.equalsIgnoreCase("Model3")))
									{
										err = false;
										String strTmp1 = new StringBuffer().append(lexicon.getText("Validation.FBNumber")).append(' ').append(className).append(' ').append(lexicon.getText("Validation.FBExceeded")).append(' ').append(nCountModel).toString();
										String strTmp2 = lexicon.getText("Correction.FBNumber");
										getLogger().logError(strTmp1, strTmp2);
									}
								}
								else{
									err = false;
									if(className.compareToIgnoreCase("WallModule")==0)
									{
										// WallModule is reported under the name
										// ConventionalWallModule.
										className = "ConventionalWallModule";
									}
									String strTmp1 = new StringBuffer().append(lexicon.getText("Validation.FBNumber")).append(' ').append(className).append(' ').append(lexicon.getText("Validation.FBExceeded")).append(' ').append(nCountModel).toString();
									String strTmp2 = lexicon.getText("Correction.FBNumber");

									getLogger().logError(strTmp1, strTmp2);
								}
							}
						}
					}
				}
			}

			// Constant parameters are selected by their PropType facet: type 3 always, and types 1
			// and 2 only when the slot carries the user-defined-2 flag. The value and both bounds
			// are rounded to PARAM_PRECISION before they are compared, so a difference beyond that
			// precision does not count.
			int propType = 8;
			for(int i = 0; i< fBlocks.length;i++)
			{
				BComponent comp = fBlocks[i];
				Slot[] slotCollection = comp.getSlotsArray();
				for(int j = 0; j< slotCollection.length;j++){
					if(slotCollection[j] == null)
						continue;
					Property eachProperty = slotCollection[j].asProperty();
					String temp = eachProperty.getFacets().gets("PropType", null);
					if(temp!=null)
						propType = Integer.parseInt(temp);
					if(propType != 8 &&(propType == 3 || propType == 1 &&  Flags.isUserDefined2(comp,eachProperty) || propType == 2 &&  Flags.isUserDefined2(comp,eachProperty) ))
					{
						double value =((BStatusNumeric) comp.get(slotCollection[j].getName())).getValue();
						Double minVal = BUtilityClass.getMinValueOfProperty((BHoneywellComponent)comp,eachProperty.getName());
						Double maxVal = BUtilityClass.getMaxValueOfProperty((BHoneywellComponent)comp,eachProperty.getName());
						if(minVal!=null && maxVal !=null)
						{
							double tempRoundOffMinVal = BUtilityClass.setPrecision(minVal, BHoneywellComponent.PARAM_PRECISION);
							double tempRoundOffMaxVal = BUtilityClass.setPrecision(maxVal, BHoneywellComponent.PARAM_PRECISION);

							value = BUtilityClass.setPrecision(value, BHoneywellComponent.PARAM_PRECISION);
							if(value < tempRoundOffMinVal || value > tempRoundOffMaxVal)
							{
								err = false;
								String strTmp1 = new StringBuffer().append( lexicon.getText("Validation.FBConstant")).append(' ').append(comp.getName()).append('.').append(eachProperty.getName()).toString();
								String strTmp2 = lexicon.getText("Correction.FBConstant");
								getLogger().logError(strTmp1, strTmp2);
							}
						}
					}
				}
			}


			// Recorded only when every check finishes without an exception; otherwise the earlier
			// value, initially -1, stays.
			arrScheduleBlocksLengh = schedule.length;

		}catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception in FB Validation ", e);
		}
		return err;
	}

	/**
	 * Called for each TemperatureSetpointCalculator block with its class name; false logs the
	 * missing setpoints error.
	 */
	public abstract boolean validateTemperatureSetpointCalculator(String className);


	/**
	 * This version checks nothing and returns false; subclasses can override it.
	 */
	public boolean validateInputsAndOutputs(BComponent[] arrEachLogicBlockList){
				return false;
	}

	/**
	 * Each Stage Driver with more than 5 stages in maxStgs adds one block for every started group
	 * of 8 extra stages, that is ceil((stages - 5) / 8). For example, 13 stages add 1, 14 stages
	 * add 2, and 5 or fewer add nothing. A runtime failure is traced and the count so far is
	 * returned.
	 */
	private final int getNumberOfStageDriverAdd(BComponent[] fBlocks)
	{
		int extraStageAddCount = 0;
		try{
			for(int i=0; i<fBlocks.length; i++){
				if(fBlocks[i].getType().getTypeName().compareToIgnoreCase("StageDriver")==0)
				{
					int noOfStages = (int)((BStatusNumeric) fBlocks[i].get("maxStgs")).getValue();
					if(noOfStages >5){
						int extraStageCount = noOfStages - 5;
						int extraStageBlocks = extraStageCount/8;
						if(extraStageCount%8==0){
							extraStageAddCount+=extraStageBlocks;
						}else{
							extraStageAddCount+=(extraStageBlocks+1);
						}
					}
				}
			}
		}catch(RuntimeException e){
			BUtilityClass.LOG.trace("Exception in FB Validation ", e);
		}
		return extraStageAddCount;
	}


	/**
	 * Factory that initialize uses for each new units validator; subclasses can return their own
	 * type.
	 */
	public BUnitsValidator getNewUnitsValidator(){
		return new BUnitsValidator();
	}

	/**
	 * @return objUnitsValidator
	 */
	public BUnitsValidator getUnitsValidator()
	{
		// The field is refreshed from the UnitsValidator child slot, so it becomes null if read
		// while initialize has removed the child and doValidateLogic has not yet added it back.
		objUnitsValidator = (BUnitsValidator) get("UnitsValidator");
		return objUnitsValidator;
	}


	/**
	 * @param testUnitsValidator set objUnitsValidator
	 */
	public void setUnitsValidator(BUnitsValidator testUnitsValidator)
	{
		// Adds the child when it is absent and replaces it otherwise; the objUnitsValidator field
		// is not changed here.
		if (get("UnitsValidator")== null)
		{
			add("UnitsValidator", testUnitsValidator);
		}
		else
		{	
			set("UnitsValidator", testUnitsValidator);
		}
	}

	/**
	 * validateMemoryUsage and initializeResourceManager call this and then read the usage counters
	 * from objRsrCounterVar.
	 */
	public abstract Map calculateMemoryUsage (BIMacro objApplication, BComponent[] arrBlocksList);

	/**
	 * This method is used to validate the Memory Usage count.
	 * It checks whether each counter exceeds the count limit of the counter
	 * @param arrBlocksList
	 * @return true or false
	 */
	public boolean validateMemoryUsage(BComponent[] arrBlocksList)
	{
		// Each counter is compared with the range of the matching memory structure of the selected
		// model; exceeding one logs an error, and any failure sets bit 1 of the validation error.
		// An exception, such as one from a missing memory structure, is printed and leaves err as
		// it was, so the bit is set only for errors already found.
		boolean err = true;
		try
		{
			calculateMemoryUsage(objApplication, arrBlocksList);

			int nFloatRange, nByteRange, nFlashRange, nNvRamRange, nRamPool;

			nFloatRange = objApplication.getModelInfo(strDeviceModel).getMemoryStructure("ControlFloat").getRange();

			nByteRange = objApplication.getModelInfo(strDeviceModel).getMemoryStructure("ControlByte").getRange();

			nFlashRange = objApplication.getModelInfo(strDeviceModel).getMemoryStructure("ControlFlash").getRange();

			nNvRamRange = objApplication.getModelInfo(strDeviceModel).getMemoryStructure("ControlNvRam").getRange();

			nRamPool = objApplication.getModelInfo(strDeviceModel).getMemoryStructure("RamPool").getRange();

			// The RAM pool count is compared as it stands in objRsrCounterVar;
			// initializeResourceManager is where this class derives it.
			if (objRsrCounterVar.nPoolCount > nRamPool)
			{
				err = false;
				String strTmp1 = lexicon.getText("Validation.RamPoolExceeds");
				String strTmp2 = lexicon.getText("Correction.RAMPool");
				getLogger().logError(strTmp1, strTmp2);
			}

			if (objRsrCounterVar.nActualFloatUsage > nFloatRange)
			{
				err = false;
				String strTmp1 =lexicon.getText("Validation.FloatExceeds");
				String strTmp2 =lexicon.getText("Correction.Float");
				getLogger().logError(strTmp1, strTmp2);
			}
			if (objRsrCounterVar.nActualByteUsage > nByteRange)
			{
				err = false;

				String strTmp1 = lexicon.getText("Validation.ByteExceeds");
				String strTmp2 = lexicon.getText("Correction.Byte");
				getLogger().logError(strTmp1, strTmp2);
			}
			if (objRsrCounterVar.nActualFlashUsage > nFlashRange)
			{
				err = false;
				String strTmp1 = lexicon.getText("Validation.FlashExceeds");
				String strTmp2 = lexicon.getText("Correction.Flash");
				getLogger().logError(strTmp1, strTmp2);
			}
			if (objRsrCounterVar.nActualNVRAMUsage > nNvRamRange)
			{
				err = false;
				String strTmp1 =lexicon.getText("Validation.NVRAMExceeds");
				String strTmp2 =lexicon.getText("Correction.NVRAM");
				getLogger().logError(strTmp1, strTmp2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
			if(!err) setValidationError(getValidationError() | 1);

		return err;
	}
	/**
	 * Refreshes the resource manager for app in steps. It restarts the manager, builds
	 * mapSourceSlots if absent and recomputes memory usage. It then pushes the five memory
	 * structures, the RAM pool counts and the constant parameter map to the manager, and finally
	 * lets the subclass reset its usage counters. Only NumberFormatException is caught; the
	 * finally block clears mapSourceSlots on every exit, even when an earlier call built it.
	 */
	public void initializeResourceManager(BIMacro app, BComponent[] arrBlocksList)
	{

		try
		{
			BIMacro objApp = app;

			objModelParser =
			BUtilityClass.getModelFactoryReference(app.getControllerModel()).getControllerSpecificInfo();

			objResourceManager = objApp.getResourceManagerObject();
			// objApplication is set only when no earlier call has set it.
			if(objApplication == null)
				objApplication = objApp;
			try
			{
				// The start flag is lowered around started() and raised again afterwards; a
				// failure is printed and processing continues.
				objResourceManager.setStartFlag(false);
				objResourceManager.started();
				objResourceManager.setStartFlag(true);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			if (objDevice == null)
			{
				objDevice = (ISpyderDevice)BUtilityClass.getRootLibItem((BILibItem) objApp);
			}
			if(mapSourceSlots == null) fillSourceSlotList(objDevice);


			calculateMemoryUsage(objApp, arrBlocksList);
			// Each structure takes its start location and range from the model of app and its
			// actual and potential usage from the counters. The indexes passed are 0 for float, 1
			// for byte, 3 for flash, 2 for NVRAM and 4 for loop static.
			BMemoryStructure memFloat = new BMemoryStructure();
			memFloat.setNStartPVID((objApp.getModelInfo().getMemoryStructure("ControlFloat")).getStartLoc());
			memFloat.setNMaxNumVars((objApp.getModelInfo().getMemoryStructure("ControlFloat")).getRange());
			memFloat.setNActualUsedMemory(objRsrCounterVar.nActualFloatUsage);
			memFloat.setNPotentialUsedMemory(objRsrCounterVar.nPotentialFloatUsage);
			objResourceManager.updateMemoryStructures(BInteger.make(0),memFloat);

			BMemoryStructure memByte = new BMemoryStructure();
			memByte.setNStartPVID((objApp.getModelInfo().getMemoryStructure("ControlByte")).getStartLoc());
			memByte.setNMaxNumVars((objApp.getModelInfo().getMemoryStructure("ControlByte")).getRange());
			memByte.setNActualUsedMemory(objRsrCounterVar.nActualByteUsage);
			memByte.setNPotentialUsedMemory(objRsrCounterVar.nPotentialByteUsage);
			objResourceManager.updateMemoryStructures(BInteger.make(1),memByte);

			BMemoryStructure memFlash = new BMemoryStructure();
			memFlash.setNStartPVID((objApp.getModelInfo().getMemoryStructure("ControlFlash")).getStartLoc());
			memFlash.setNMaxNumVars((objApp.getModelInfo().getMemoryStructure("ControlFlash")).getRange());
			memFlash.setNActualUsedMemory(objRsrCounterVar.nActualFlashUsage);
			memFlash.setNPotentialUsedMemory(objRsrCounterVar.nPotentialFlashUsage);
			objResourceManager.updateMemoryStructures(BInteger.make(3),memFlash);

			BMemoryStructure memNvRam = new BMemoryStructure();
			memNvRam.setNStartPVID((objApp.getModelInfo().getMemoryStructure("ControlNvRam")).getStartLoc());
			memNvRam.setNMaxNumVars((objApp.getModelInfo().getMemoryStructure("ControlNvRam")).getRange());
			memNvRam.setNActualUsedMemory(objRsrCounterVar.nActualNVRAMUsage);
			memNvRam.setNPotentialUsedMemory(objRsrCounterVar.nPotentialNVRAMUsage);
			objResourceManager.updateMemoryStructures(BInteger.make(2),memNvRam);

			BMemoryStructure memloopStatic = new BMemoryStructure();
			memloopStatic.setNStartPVID((objApp.getModelInfo().getMemoryStructure("LoopStatic")).getStartLoc());
			memloopStatic.setNMaxNumVars((objApp.getModelInfo().getMemoryStructure("LoopStatic")).getRange());
			memloopStatic.setNActualUsedMemory(objRsrCounterVar.nActualLoopStaticUsage);
			memloopStatic.setNPotentialUsedMemory(objRsrCounterVar.nPotentialLoopStaticUsage);
			objResourceManager.updateMemoryStructures(BInteger.make(4),memloopStatic);

			// The pool count weighs each float as 4 and adds the byte, loop static, PWM, floating
			// motor, FD, MTO NV, GP refresh and snapshot counts unchanged. For example, 10 floats,
			// 20 bytes and 5 loop statics, with the other counts 0, give 40 + 20 + 5 = 65.
			objRsrCounterVar.nPoolCount = (objRsrCounterVar.nActualFloatUsage * 4) + objRsrCounterVar.nActualByteUsage + objRsrCounterVar.nActualLoopStaticUsage + objRsrCounterVar.nPwmCount + objRsrCounterVar.nFloatingMotorCount + objRsrCounterVar.nFDCount + objRsrCounterVar.nMTONvCount + objRsrCounterVar.nGPRefreshCount + objRsrCounterVar.nSnapShotCount;

			objResourceManager.setRamPoolCount(objRsrCounterVar.nPoolCount,objRsrCounterVar.nLoopStaticCount,objRsrCounterVar.nFDCount,objRsrCounterVar.nGPRefreshCount,objRsrCounterVar.nSnapShotCount,objRsrCounterVar.nMTONvCount,false);

			objResourceManager.recreateParamMapObject(objRsrCounterVar.mapOfConstants);
			initializeResourceUsageCounters(objApp);


		}catch (NumberFormatException e)
		{
			e.printStackTrace();
		}finally{
			if(mapSourceSlots!=null)
			{
				mapSourceSlots.clear();
				mapSourceSlots = null;
			}
		}
	}

	public abstract void initializeResourceUsageCounters(BIMacro app);

	public abstract int getNumberOfNetworkObjectFields(BComponent[] networkObjectList);

	/*
	 * checks validity of links & knobs of all the blocks
	 */
	public boolean validateLinksAndKnobs(final BIMacro app, final BComponent[] arrEachLogicBlockList)
	{
		// Only function blocks and output points are checked; for each one
		// BUtilityClass.hasValidLink fills a fresh map with invalid entries and their codes. The
		// result turns false once any block has invalid links, because
		// updateErrorLogForInvalidLinks returns false for any non-empty map. An exception stops
		// the scan and is traced with its message.
		boolean validLinks = true;
		try{
			for(int i = 0;i< arrEachLogicBlockList.length; i++){
				TreeMap<String,Integer> invalidLinks = new TreeMap<String, Integer>();
				if(arrEachLogicBlockList[i] instanceof BHoneywellComponent){
					BUtilityClass.hasValidLink(arrEachLogicBlockList[i], true, invalidLinks);
				}else if(arrEachLogicBlockList[i] instanceof BOutputPoint){
					BUtilityClass.hasValidLink(arrEachLogicBlockList[i], true, invalidLinks);
				}
				if(invalidLinks.size()>0){
					validLinks = updateErrorLogForInvalidLinks(app, invalidLinks);
				}
			}
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception - BSpyderValidator - validateLinksAndKnobs - " + e.getMessage());
		}

		return validLinks;
	}

	/**
	 * Entries are logged in sorted key order because invalidLinks is a TreeMap. A key with the
	 * no-source code has three parts, split by getErrorString, and logs an invalid link entry, an
	 * error and bit 0x80 of the validation error. Any other key is a slot path, an @ and an ord
	 * resolved against app, and it logs one error naming the component path from its first slash
	 * plus the slot path.
	 */
	private final boolean updateErrorLogForInvalidLinks(final BIMacro app, final TreeMap<String,Integer> invalidLinks) {
		String [] validationString = new String[3];
		boolean isValid = true;
		if(invalidLinks.size()>0){
			if(isValid){
				isValid = false;
			}
			Set<String> olsKeyComponents = invalidLinks.keySet();
			for(String strKey:olsKeyComponents){
				int errorCode = Integer.parseInt(invalidLinks.get(strKey).toString());
				if(BUtilityClass.INVALID_LINK_NO_SOURCE.intValue() == errorCode){
					validationString = getErrorString(strKey);
					String[] errorString = formInvalidLinkKnobErrorString(errorCode);
					if(errorString!=null){
						getLogger().logInvalidLinkKnob(BUtilityClass.lx.getText("Validation.invalidLinks", new Object[]{validationString[0] ,validationString[1]}),validationString[2]);
						getLogger().logError(errorString[0], errorString[1]);
						setValidationError(getValidationError() | 0x80);
					}
				}else{
					// For the key in1@slot:/Logic/Add1, the component resolves from
					// slot:/Logic/Add1 and the message ends with /Logic/Add1:in1.
					BComponent sourceComponent = (BComponent)BOrd.make(strKey.substring(strKey.indexOf("@")+1)).resolve((BObject)app).get();
					String slotPath = strKey.substring(0,strKey.indexOf("@"));
					String[] errorString = formInvalidLinkKnobErrorString(errorCode);
					String fullPath = sourceComponent.getSlotPathOrd().toString();
					String finalSlotPathErrorString = errorString[0]+' '+fullPath.substring(fullPath.indexOf("/"))+':'+slotPath;
					if(errorString!=null){
						getLogger().logError(finalSlotPathErrorString, errorString[1]);
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Follows the same flow as updateErrorLogForInvalidLinks for knob entries, keyed on the
	 * no-target code and logging an invalid knob entry instead.
	 */
	private final boolean updateErrorLogForInvalidKnobs(final BIMacro app, final TreeMap<String,Integer> invalidKnobs) {
		String [] validationString = new String[3];
		boolean isValid = true;
		if(invalidKnobs.size()>0){
			if(isValid){
				isValid = false;
			}
			Set<String> olsKeyComponents = invalidKnobs.keySet();
			for(String strKey:olsKeyComponents){
				int errorCode = Integer.parseInt(invalidKnobs.get(strKey).toString());
				if(BUtilityClass.INVALID_KNOB_NO_TARGET.intValue() == errorCode){
					validationString = getErrorString(strKey);
					String[] errorString = formInvalidLinkKnobErrorString(errorCode);
					if(errorString!=null){
						getLogger().logInvalidLinkKnob(BUtilityClass.lx.getText("Validation.invalidKnobs", new Object[]{validationString[0] ,validationString[1]}),validationString[2]);
						getLogger().logError(errorString[0], errorString[1]);
						setValidationError(getValidationError() | 0x80);
					}
				}else{
					BComponent sourceComponent = (BComponent)BOrd.make(strKey.substring(strKey.indexOf("@")+1)).resolve((BObject)app).get();
					String slotPath = strKey.substring(0,strKey.indexOf("@"));
					String[] errorString = formInvalidLinkKnobErrorString(errorCode);
					String fullPath = sourceComponent.getSlotPathOrd().toString();
					String finalSlotPathErrorString = errorString[0]+' '+fullPath.substring(fullPath.indexOf("/"))+':'+slotPath;
					if(errorString!=null){
						getLogger().logError(finalSlotPathErrorString, errorString[1]);
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Splits a key of the form a@b&c into the part before @, the part between @ and &, and the
	 * part after &; for x@y&z it returns x, y and z. A key without either separator makes
	 * substring throw.
	 */
	private final String[] getErrorString(final String strKey) {
		String [] strings = new String[3];
		strings[0] = strKey.substring(0,strKey.indexOf("@"));
        strings[1] = strKey.substring(strKey.indexOf("@")+1,strKey.indexOf("&"));
        strings[2] = strKey.substring(strKey.indexOf("&")+1,strKey.length());
		return strings;
	}

	/**
	 * Maps an error code from BUtilityClass to a message and correction pair. The no-source and
	 * no-target codes share one pair, and an unknown code yields null.
	 */
	private final String[] formInvalidLinkKnobErrorString(final int errorCode)
	{

		if(BUtilityClass.CONSTANT_TO_CONNECTOR.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.Cnst2Cnctr"),lexicon.getText("Correction.InvalidLink")};
		}else if(BUtilityClass.CONNECTOR_TO_CONSTANT.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.Cnctr2Cnst"),lexicon.getText("Correction.InvalidLink")};
		}else if(BUtilityClass.CONSTANT_VALUE_NOT_SYNC.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.CnstOOSync"),lexicon.getText("Correction.InvalidLink")};
		}else if(BUtilityClass.HAS_MORE_LINKS.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.MultiLinks"), lexicon.getText("Correction.MultiLinks")};
		}else if(BUtilityClass.INVALID_KNOB_PO.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidKnob.POKnob"),lexicon.getText("Correction.POKnob")};
		}else if(BUtilityClass.INVALID_LINK_PO.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.POLink"),lexicon.getText("Correction.POLink")};
		}else if(BUtilityClass.NO_LINK_PO.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidLink.PriorityOverrideNoLink"),lexicon.getText("Correction.NoAction")};
		}else if(BUtilityClass.NO_KNOB_PO.intValue() == errorCode){
			return new String[]{lexicon.getText("Validation.InvalidKnob.PriorityOverrideNoKnob"),lexicon.getText("Correction.NoAction")};
		}else if(BUtilityClass.MAXIMUM_KNOB_PO.intValue() == errorCode){
			return new String[]{"PO block can have only one valid knob.","Delete any one knob of PO."};
		}else if(BUtilityClass.INVALID_LINK_NO_SOURCE.intValue() == errorCode || BUtilityClass.INVALID_KNOB_NO_TARGET.intValue() == errorCode){
			return new String[]{BUtilityClass.lx.getText("Validation.invalidLinkKnobError1"), BUtilityClass.lx.getText("Validation.invalidLinkKnobCorrection1")};
		}
		return null;
	}

	/**
	 * Only the listed arithmetic and aggregate block types are checked, all on their
	 * IgnoreInvalidInput slot. A nonzero value adds a message and correction to map, which
	 * validateFunctionBlocks logs as an error. A missing slot or an enum range with more than one
	 * entry adds to lst instead.
	 */
	public void validateFunctionalBlockDefinition(BHoneywellComponent comp, List lst, Map map)
	{
		try{
			if(comp instanceof BAdd||comp instanceof BSubtract|| comp instanceof BMultiply|| comp instanceof BDivide|| comp instanceof BRatio|| comp instanceof BAverage || comp instanceof BMaximum || comp instanceof BMinimum )
			{
				BOrd path = ((BComponent)comp).getSlotPathOrd();
				String cmpName = null;
				if (path != null)
				{
					String strPath = path.toString();
					int index = strPath.indexOf(":");
					cmpName = strPath.substring(index+1);
				}
				if(cmpName == null)
					cmpName = comp.getName();
					Slot tempSlot = comp.getSlot("IgnoreInvalidInput");
					if(tempSlot!=null)
					{
						BFacets facet1 = tempSlot.getFacets();
						if(facet1!=null)
						{

							int range =0;
							range = (int)((BStatusNumeric) comp.get("IgnoreInvalidInput")).getValue();
							if(range != 0 )
							{
								String strTempMessage = new StringBuffer().append("Ignore Invalid Input configuration selected in ").append(cmpName).append(" is not supported by the selected model.").toString();
								String strTempCorrection = new StringBuffer().append("Uncheck the configuration from the configuration dialog or select the auto rectify checkbox below, to allow the tool to correct it.").toString();
								map.put(strTempMessage,strTempCorrection);
							}
						// A range facet whose text is NA is not treated as an enum and is skipped.
						if (!facet1.get("range").toString().equalsIgnoreCase("NA"))
							if (((BEnumRange)facet1.get("range")).getOrdinals().length > 1)
							{
								lst.add(new StringBuffer().append("Ignore Invalid Input property in ").append(cmpName).append(" has invalid range as per selected model.").toString());
							}
						}
					}
					else
					{
						lst.add(new StringBuffer().append("Missing property Ignore Invalid Input in ").append(((BComponent)comp).getNavOrd()).append(" as per selected model.").toString());
					}
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	}

	/**
	 * Brings the IgnoreInvalidInput slot of the listed block types in line with
	 * validateFunctionalBlockDefinition. A missing slot is added with value 0, and when fix is
	 * true the value is reset to 0. Every change notifies the parent through logicModified, so the
	 * parent must be a BIMacro. The result is always true; runtime failures are printed.
	 */
	public boolean fixFunctionalBlockDefinition(BHoneywellComponent comp, boolean fix)
	{
		boolean result = true;

			try{
		if(comp instanceof BAdd||comp instanceof BSubtract|| comp instanceof BMultiply|| comp instanceof BDivide|| comp instanceof BRatio || comp instanceof BAverage|| comp instanceof BMaximum|| comp instanceof BMinimum)
		{

				Slot tempSlot = comp.getSlot("IgnoreInvalidInput");
				if(tempSlot!=null)
				{
					BFacets facet1 = tempSlot.getFacets();
					if(facet1!=null)
					{
						// The range is narrowed to the single entry FALSE (ordinal 0), or set so when
						// missing; a non-enum range such as "NA" is left as it is. The value is reset
						// to 0 only when fix is true.
						if (facet1.get("range") instanceof BEnumRange ? ((BEnumRange)facet1.get("range")).getOrdinals().length !=1 : facet1.get("range") == null)
						{
							String[] newvalues = new String[]{"FALSE"};
							// BBoolean.FALSE gives false, so the single ordinal is 0.
							int[] ranges = new int[]{BBoolean.FALSE.getBoolean()?1:0};
							BFacets newFacets = BFacets.make(facet1 , BFacets.makeEnum(BEnumRange.make(ranges, newvalues)));
							comp.setFacets(tempSlot, newFacets);
							((BIMacro)comp.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
						}
						if(fix)
						{
							((BStatusNumeric) comp.get("IgnoreInvalidInput")).setValue(0.0);
							((BIMacro)comp.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
						}
					}
				}
				else if(tempSlot == null && (comp instanceof BAdd || comp instanceof BSubtract|| comp instanceof BMultiply|| comp instanceof BDivide|| comp instanceof BMaximum|| comp instanceof BMinimum|| comp instanceof BAverage || comp instanceof BRatio))
				{
					// The added slot gets facets ID 7 for Ratio and 10 for the others, PropType 7,
					// min NA, the FALSE-only enum range, precision 0 and the flags value shown.
					BFacets defdispName = null;
					if (comp instanceof BRatio )
						defdispName = BFacets.make("ID", 7);
					else
						defdispName = BFacets.make("ID", 10);
					BFacets connectionreq = BFacets.make(defdispName , BFacets.make("PropType", 7));
					BFacets rangefacets = BFacets.make(connectionreq , BFacets.make("min","NA"));
					String[] values = new String[]{"FALSE"};
					int[] ranges = new int[]{BBoolean.FALSE.getBoolean()?1:0};
					BFacets rangeFC = BFacets.make(rangefacets , BFacets.makeEnum(BEnumRange.make(ranges, values)));
					BFacets facetsValue = BFacets.make(rangeFC ,BFacets.make("precision",BInteger.make(0)));
					comp.add ("IgnoreInvalidInput",  new BStatusNumeric(0.0,BStatus.nullStatus), 268435460, facetsValue,null );
					((BIMacro)comp.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
				}

		}
				}catch (RuntimeException e) {
					e.printStackTrace();
				}
		return result;
	}

	/**
	 * Applies the single-block method to each block in turn; the value returned is that of the
	 * last block, or true for an empty list.
	 */
	public boolean fixFunctionalBlockDefinition(ArrayList arrClashBlocks, boolean overrideExistingLinks){

			boolean result = true;

			Iterator itr = arrClashBlocks.iterator();
			while(itr.hasNext()){

				BHoneywellComponent comp = (BHoneywellComponent)itr.next();
				result = fixFunctionalBlockDefinition(comp,overrideExistingLinks);

			}
			return result;
	}




	/**
	 * Counts the Exponential blocks under app. For models other than the three listed, it warns
	 * once there are 20 or more, quoting the maxLimit the selected parser gives for Exponential.
	 * As a side effect, objSelectedParser is replaced by the parser for model. Returns true when
	 * no warning was logged, which includes the case of no Exponential blocks.
	 */
	public boolean validateExponentialBlockLimit(BComponent app, String model) {
		boolean validationStatus = true;
		BUtilityClass objUtilityManager = new BUtilityClass();
		Map map = new HashMap();
		BComponent[] exponential = null;
		String blockName[] = new String[]{BExponential.TYPE.getTypeName()};
		Array[] arrHold = objUtilityManager.initailiseArrayOfChildComponents(blockName.length);
		exponential   = (BComponent[]) objUtilityManager.getAllChildComponentOfType(app,blockName, arrHold, map).get(blockName[0]);
		if((exponential!=null)&&(exponential.length > 0)){
			objSelectedParser = BUtilityClass.getModelFactoryReference(model).getControllerSpecificInfo();
			int maxCount = Integer.parseInt(objSelectedParser.getFBDetails("Exponential", "maxLimit"));
			if((exponential.length >= 20) && !(model.equalsIgnoreCase("Model1") || model.equalsIgnoreCase("Model2") || model.equalsIgnoreCase("Model3"))){
				validationStatus = false;
				getLogger().logWarning(lexicon.getText("Validation.Exponential.Exceeded",new Object []{new StringBuffer().append(maxCount).toString()}), lexicon.getText("Correction.FBNumber"));
			}

			}

		return validationStatus;
	}

	/**
	 * This method is used to update the "floatRAM" count corresponding to key in map
	 * @param map Map which holds the count for each key.
	 * @param key It is a key whose floatRAM count need to be incremented.
	 */
	public static void updateFloatUsage(Map map, String key)
	{
		// The key must already map to a BMemoryDetails, which is changed in place and put back
		// under the same key; a missing key throws NullPointerException.
		BMemoryDetails objMemory = (BMemoryDetails)map.get(key);
		objMemory.floatRAM = objMemory.floatRAM + 1;
		map.put(key,objMemory);
	}

	/**
	 * This method is used to update the "byteRAM" count corresponding to key in map
	 * @param map Map which holds the count for each key.
	 * @param key It is a key whose byteRAM count need to be incremented.
	 */
	public static void updateByteUsage(Map map, String key)
	{
		// Same pattern as updateFloatUsage, for the byte RAM count.
		BMemoryDetails objMemory = (BMemoryDetails)map.get(key);
		objMemory.byteRAM = objMemory.byteRAM + 1;
		map.put(key,objMemory);
	}
	/**
	 * This method is used to update the "Flash" count corresponding to key in map
	 * @param map Map which holds the count for each key.
	 * @param key It is a key whose Flash count need to be incremented.
	 */
	public static void updateFlashUsage(Map map, String key)
	{
		// Same pattern as updateFloatUsage, for the flash count.
		BMemoryDetails objMemory = (BMemoryDetails)map.get(key);
		objMemory.flash = objMemory.flash + 1;
		map.put(key,objMemory);
	}

	/**
	 * This method is used to update the "NVRAM" count corresponding to key in map
	 * @param map Map which holds the count for each key.
	 * @param key It is a key whose NVRAM count need to be incremented.
	 */
	public static void updateNVRAMUsage(Map map, String key)
	{
		// Same pattern as updateFloatUsage, for the NVRAM count.
		BMemoryDetails objMemory = (BMemoryDetails)map.get(key);
		objMemory.NVRAM = objMemory.NVRAM + 1;
		map.put(key,objMemory);
	}

	/**
	 * Copies the network objects into a vector and passes it to the doValidateApplication action of the
	 * device's Actions component; the validation errors it reports are logged as warnings.
	 *
	 * @param app BIMacro object
	 * @param networkObjList , List of network objects.
	 * @return result of the action, true when the device has no Actions, false when the device or the action is missing
	 */
	@SuppressWarnings("deprecation")
	protected boolean validateApplicationTypeAndFeatures(BIMacro app, BComponent[] networkObjList)
	{
		// The device is resolved from app only when no earlier call has set it.
		if (objDevice == null)
		{
			objDevice = 	(ISpyderDevice) BUtilityClass.getRootLibItem((BILibItem) app);
		}
		if(objDevice == null) {
			BUtilityClass.LOG.trace("validateApplicationTypeAndFeatures - Device is null. This should never happen");
			return false;
		}

		BComponent actions = (BComponent)((BComponent)objDevice).get(ACTIONS_SLOT_NAME);
		if (actions == null)
		{
			BUtilityClass.LOG.trace("validateApplicationTypeAndFeatures - There is no Actions available under device");
			return true;
		}

		Class actionCls = ((Object)actions).getClass();
		BVector logicObject = new BVector();
		// Network objects are copied into the vector by name; the first object with a given name
		// is kept and later ones with the same name are left out.
		for (int i = 0; i < networkObjList.length; i++)
		{
			if (logicObject.get(networkObjList[i].getName()) == null)
				logicObject.add(networkObjList[i].getName(), networkObjList[i].newCopy());
		}

		BBoolean objBoolean = null;
		try{
			// The first public method whose name matches, ignoring case, is invoked with the
			// vector as its only argument. A failed invocation is traced and leaves the result
			// null, so the method returns false.
			Method[] methods = actionCls.getMethods();
			Object[]  param = new Object[]{logicObject};
			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().equalsIgnoreCase(VALIDATE_APPLICATION))
				{
					objBoolean = (BBoolean)methods[i].invoke(actions, param);
					break;
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace("Exception in invoking action class: ", e);
		}

		if (objBoolean == null)
		{
			BUtilityClass.LOG.trace("validate Application action not found");
			return false;
		}
		boolean validationStatus = objBoolean.getBoolean();
		// On failure, BUtilityClass.customLease is applied to the action component. Each property
		// of its validationErrors vector is then logged as a warning with one shared correction
		// text.
		if(!objBoolean.getBoolean()){
			BUtilityClass.customLease(actions, 1);
			BVector validationError = (BVector) actions.get("validationErrors");
			SlotCursor<Property> sc = validationError.getProperties();
			while (sc.next())
			{
				String message = sc.get().toString();
				getLogger().logWarning(message, lexicon.get("Correction.Invalid.Application"));
			}
		}
		return validationStatus;
	}


	/**
	 * Cleans up the memory for the resources.
	 */
	public void cleanUp() {
		// Drops the source slot map, cleans up the units validator and detaches the job, so
		// isJobCanceled reports false until the next validateLogic.
		if (mapSourceSlots !=null){
			mapSourceSlots.clear();
			mapSourceSlots = null;
		}
		if(objUnitsValidator != null){
			objUnitsValidator.cleanUp();
		}
		currentJob = null;
	}

	public abstract BComponent[] getListOfHiddenNetworkObjects(BIApplication app);

	public abstract boolean validateNetworkObjects(BComponent[] xl10networkObjectList,BComponent[] xl10hiddenNetworkObjectList);

	public abstract boolean listInvalidPoints(boolean showErrors, BSpyderValidator _validator);

	public abstract String getOldModel();

	public abstract void setOldModel(String _oldModel);

	/**
	 * The checks here OR bits 1, 0x20, 0x40 and 0x80 into this value, and initialize resets it to
	 * 0.
	 */
	public abstract int getValidationError();

	public abstract void setValidationError(int _validationError);
	public 	abstract boolean validateAlarms();
	/**
	 * Case-insensitive linear search that returns true at the first match and false for an empty
	 * array.
	 */
	protected static boolean isExistInArray(String[] models, String key) {
		boolean result = false;
		for (int l = 0; l< models.length; l++)
		{
			if(models[l].equalsIgnoreCase(key))
				{
					result = true;
					break;
				}
		}
		return result;
	}

	/**
	 * Called by doValidateLogic in modes 2 and 3 with the count passed to validateLogic.
	 */
	public  abstract boolean validateModelCompatibility(int iObjectsAddedToIO);
	/**
	 * generateWarnings skips every check for a block on which this returns true.
	 */
	public abstract boolean isTempSetPoint(BComponent compToBeDeleted);
}
