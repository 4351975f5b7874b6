/*
 * Validates and prepares the BACnet network objects of a controller application. It checks them
 * against the model's resource limits, instance-number ranges, unique names and the fixed and
 * mandatory object lists read from the model's XML, and it counts the RAM, flash and pool usage
 * that those limits are compared with. calculateMemoryUsage fills the shared objRsrCounterVar
 * counters, which validateNetworkObjects and initializeResourceUsageCounters later read, so it
 * must run first for their results to match the current application. Several methods replace the
 * inherited objResourceManager with the one of the sub-application they are given, and the IO
 * validator is built lazily and then reused. IO, function-block, schedule and Sylk checks are
 * delegated to BIOValidator and SpyderIIValidations, and all messages go through one lazily
 * created logger.
 */
package com.honeywell.bacnetSLATE.xl10Controller.validation;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetSpyderCompilation;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetMemoryDetails;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetResourceCounters;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.ui.DetailedMemoryUsage;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BFBResourceCalculator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BIOResourceCalculator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BIOValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.SpyderIIValidations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

/**
 * Adds BACnet checks on top of BSpyderValidator. The base class supplies objApplication,
 * objDevice, strDeviceModel, objResourceManager, objRsrCounterVar and the lexicon used for
 * messages, and the methods here read or replace those fields in place.
 */
public class BBacnetValidator extends BSpyderValidator 
implements IValidator{

    /* ----------------------------------------------------------------
     * Property
     * ---------------------------------------------------------------- */


    ////////////////////////////////////////////////////////////////
	// property: OldModel
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>OldModel</code> property.
	 * @see #getOldModel
	 * @see #setOldModel
	 */
	public static final Property OldModel = newProperty(0, "", null);
	
	/**
	 * Get the <code>OldModel</code> property.
	 * @see #OldModel
	 */
	public String getOldModel() { return getString(OldModel); }
	
	/**
	 * Set the <code>OldModel</code> property.
	 * @see #OldModel
	 */
	public void setOldModel(String v) { setString(OldModel, v, null); }
	
	////////////////////////////////////////////////////////////////
	// action: unitsValidatorAction
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>getUnitsValidatorAction</code> action.
	 * @see #getUnitsValidatorAction
	 */
	public static final Action getUnitsValidatorAction = newAction(0,null);
	
	/**
	 * Invoke the <code>getUnitsValidatorAction</code> action.
	 * @see #getUnitsValidatorAction
	 */
	public BComponent getUnitsValidatorAction() { return (BComponent)invoke(getUnitsValidatorAction, null, null); }
	
	/**
	 * Slot for the <code>setUnitsValidatorAction</code> action.
	 * @see #setUnitsValidatorAction
	 */
	public static final Action setUnitsValidatorAction = newAction(Flags.HIDDEN,new BComponent(), null);
	
	/**
	 * Invoke the <code>setUnitsValidatorAction</code> action.
	 * @see #setUnitsValidatorAction
	 */
	public void setUnitsValidatorAction(BComponent v) { invoke(setUnitsValidatorAction, v, null); }
  
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////  
    public Type getType() { return TYPE; }
    /**
     * Registers the class with the Baja type system; getType returns it, so the slots declared
     * above, including the two unit-validator actions, are found on every instance.
     */
    public static final Type TYPE = Sys.loadType(BBacnetValidator.class);
    /* ----------------------------------------------------------------
     * Fields
     * ---------------------------------------------------------------- */

    private static final String AV_InUse              = "AV_InUse";

    /**
     * One calculator per validator, reused for every object: it computes memory for network
     * inputs, outputs and set points and supplies the base ord that validateFields and
     * customBOCanBeMadeFixed resolve ord-valued fields against.
     */
    BBOResourceCalculator objBOResourceCalculator;
    /**
     * Bit mask of error categories. validateNetworkObjects ORs in value 1 for a device-name or
     * resource-limit failure, and listInvalidPoints ORs value 4 into the validator it is given, so
     * bits set earlier are kept.
     */
    private int         				 validationError = 0;
    /**
     * Stays null until getLogger first needs it; setLogger or setSpyderLogger may replace it so
     * that messages go to a caller's logger.
     */
    private BLonSpyderLogger        	 logger = null;

    /**
     * Lexicon of the device class, exposed for other code; the messages in this class are read
     * through the inherited lexicon field.
     */
    public static final Lexicon lx = BBacnetSpyder.lx;

    /**
     * Instantiate an BBacnetValidator with associated objects
     */
    public BBacnetValidator()
    {
        super();
        this.objBOResourceCalculator = new BBOResourceCalculator();
        // Replaces the base counter object with the BACnet subtype, because this class casts
        // objRsrCounterVar to BBacnetResourceCounters everywhere to reach fields such as nSVCount
        // and nActualBOACFlashUsage; a base-type counter would make those casts throw.
        // calculateMemoryUsage replaces it again with a fresh instance on each run.
        this.objRsrCounterVar        = new BBacnetResourceCounters();
    }
    /**
     * @return Returns the validationError.
     */
    public int getValidationError()
    {
        return this.validationError;
    }
    /**
     * @param validationError The validationError to set.
     */
    public void setValidationError(int validationError)
    {
        this.validationError = validationError;
    }
    /**
     * @return Returns the logger.
     */
    public BLonSpyderLogger getLogger()
    {
        // Every logging call in this class goes through getLogger rather than the field, so
        // logError and logAction are never called on a null logger.
        if(null == this.logger)
        {
            this.logger = new BLonSpyderLogger();
        }
        return this.logger;
    }
    /**
     * @param logger The logger to set.
     */
    public void setLogger(BLonSpyderLogger logger)
    {
        this.logger = logger;
    }

    /**
     * Method to validate Network objects against the memory limits, their fields, instance ids and names
     * @param arrAllDoNetworkObjects
     * @param arrAllFbNetworkObjects
     * @return status
     */
    public boolean validateNetworkObjects(BComponent[]  arrAllDoNetworkObjects,
                                          BComponent[]  arrAllFbNetworkObjects)
    {
        // Runs all checks in sequence and folds them into one flag instead of returning early, so
        // a single pass logs every problem found. The limit checks compare against the counters
        // left by the most recent calculateMemoryUsage run. An exception that escapes the steps
        // makes the result false, and a RuntimeException in the failure-detect count returns false
        // at once.
        boolean     bReturnValue   = true;
        try
        {
            // validate device name first
            if(!validateDeviceName())
            {
                // A device name that matches a network object name fails the validation, but the
                // remaining checks still run and log.
                bReturnValue = false;
            }
            // The cast requires objResourceManager to be a BBacnetRM; any other type throws
            // ClassCastException, which the outer catch turns into false.
            int nHostSVLimit      = ((BBacnetRM)this.objResourceManager).getMaxHostSVRam();
            int nBoacSVLimit      = ((BBacnetRM)this.objResourceManager).getMaxBoacSVRam();
            int nBoacFlashLimit   = ((BBacnetRM)this.objResourceManager).getMaxBoacFlash();
            int nSVLimit          = ((BBacnetRM)this.objResourceManager).getNMaxSVCount();

            // Each usage is compared with a strict greater-than, so usage equal to the limit
            // passes: with an SV limit of 100, a count of 100 is accepted and 101 logs
            // SVCountExceeds.
            if(((BBacnetResourceCounters)this.objRsrCounterVar).nSVCount               > nSVLimit)
            {
                bReturnValue = false;
                getLogger().logError(lexicon.getText("Validation.SVCountExceeds"), lexicon.getText("Correction.SVCount"));
            }
            if(((BBacnetResourceCounters)this.objRsrCounterVar).nActualhostRAMUsage    > nHostSVLimit)
            {
                bReturnValue = false;
                getLogger().logError(lexicon.getText("Validation.HostRamExceeds"), lexicon.getText("Correction.HostRam"));
            }
            if(((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACRAMUsage    > nBoacSVLimit)
            {
                bReturnValue = false;
                getLogger().logError(lexicon.getText("Validation.BOACRamExceeds"), lexicon.getText("Correction.BOACRam"));
            }
            if(((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACFlashUsage  > nBoacFlashLimit)
            {
                bReturnValue = false;
                getLogger().logError(lexicon.getText("Validation.BOACFlashExceeds"),lexicon.getText("Correction.BOACFlash"));
            }

            // At this point a false flag can come from the device-name check or from any of the
            // four limits; all of them set the same bit value 1, and OR keeps bits already set
            // elsewhere.
            if(!bReturnValue)
            {
                this.setValidationError(getValidationError() | 1);
            }
            boolean     duplicateNameFound    = false;
            // The map and set are passed to isNetworkObjNameDuplicate on every iteration and keep
            // their contents, so a name met on an earlier object can be matched by a later one.
            HashMap                       netObjToDeviceNameMap      = new HashMap();
            HashSet                       duplicateNetworkNames      = new HashSet();
            String                        strName                    = null;

            for(int nCnt = 0; nCnt < arrAllFbNetworkObjects.length; nCnt++)
            {
                strName = arrAllFbNetworkObjects[nCnt].getName();
                // validateFields checks that the object's ord fields lead to a point in the same
                // application tree as the object; an object that fails is reported as corrupt by
                // name.
                if(!validateFields(arrAllFbNetworkObjects[nCnt]))
                {
                    bReturnValue = false;
                    getLogger().logError(strName + ' ' + lexicon.getText("Validation.CorruptBO"), lexicon.getText("Correction.CorruptBO"));
                }
                int nObjectInstanceID = ((IBACnetNwObject)arrAllFbNetworkObjects[nCnt]).getObjectId();

                // The allowed instance range depends on the object type passed with the id; the
                // correction text quotes 0 - 65535.
                if(!BacnetSpyderUtil.checkRangeOfObjectIds(((IBACnetNwObject)arrAllFbNetworkObjects[nCnt]).getObjectType(), nObjectInstanceID))
                {
                    bReturnValue = false;
                    getLogger().logError(strName +  ' ' + lexicon.getText("Validation.InvalidInstanceNo"), lexicon.getText("Correction.InvalidInstanceNo") + " 0 - 65535");
                }
                // The flag only records that at least one duplicate was seen, so the
                // duplicate-name error is logged once after the loop instead of once per object.
                if(isNetworkObjNameDuplicate(
                        arrAllFbNetworkObjects[nCnt],
                        netObjToDeviceNameMap,
                        duplicateNetworkNames,
                        IBacnetConstants.NI_FOLDER_STR))
                {
                    duplicateNameFound = true;
                }
            }
            if(duplicateNameFound)
            {
                getLogger().logError(lexicon.getText("Validation.DuplicateNvName"), lexicon.getText("Correction.DuplicateNvName"));
            }

            // Pairs of object type and instance id must be unique over the same FB-side objects
            // whose ids were range-checked above.
            if(!validateUniqueInstanceNumber(arrAllFbNetworkObjects))
            {
                bReturnValue = false;
            }
            // Bitwise & instead of && makes validateFixedBOs run, and log its own errors, even
            // when earlier checks have already failed.
            bReturnValue = bReturnValue & validateFixedBOs(arrAllDoNetworkObjects);
            // Following code is added to check point's facets range's type(Custom BO uses)
           for (int nCnt = 0; nCnt < arrAllDoNetworkObjects.length; nCnt++) {
                if( (arrAllDoNetworkObjects[nCnt] instanceof BIOPointInterface)){
                     BFacets facets = ((BIOPointInterface)arrAllDoNetworkObjects[nCnt]).getFacets();
                     if (facets != null){
                    	 validateCustomeEnumRange(arrAllDoNetworkObjects[nCnt],facets);
                    	 if( facets.get("bit") != null)
						 {
							getLogger().logError(lexicon.getText("Validation.BitField"), lexicon.getText("Correction.BitField"));
						 }
                     }
                    
                }
            }
            try
			{
				/*
				 * Count of Failure detect objects cannot exceed the limit defined for the model. 
				 */
				int nFailureDetectCount = 0;
				int nFDLimit = 0;
				// The failure-detect count runs only when objSelectedParser and strDeviceModel are
				// set; the limit is the start of the model's "NVAlarmID" value range.
				if (this.objSelectedParser != null && strDeviceModel != null)
				{
					nFDLimit = this.objApplication.getModelInfo(strDeviceModel).getStartValueRange(
							"NVAlarmID");
					if (arrAllFbNetworkObjects != null)
					{
						for (int nCntDO = 0; nCntDO < arrAllFbNetworkObjects.length; nCntDO++)
						{
							if (arrAllFbNetworkObjects[nCntDO] instanceof IFailDetect)
							{
								// The object named AV_InUse is left out of the count, the same
								// exclusion calculateMemoryUsage applies when it counts
								// failure-detect memory.
								if (!arrAllFbNetworkObjects[nCntDO].getName().equals(AV_InUse))
								{
									if (((IFailDetect)arrAllFbNetworkObjects[nCntDO]).getBFailDetect())
									{
										nFailureDetectCount ++;
									}
								}
							}
						}
	                   
	                   // A limit of 0 turns the check off. With limit 8 and nine flagged objects,
	                   // the error shows Limit=8 and Usage=9 and the validation fails.
	                   if(nFDLimit != 0 && nFailureDetectCount > nFDLimit)
	                   {
	                       bReturnValue = false;
	                       getLogger().logError(lexicon.getText("Validation.ObjectsFDExceeds") + ' ' + lexicon.getText("Validation.Limit") + '=' + 
	                                            nFDLimit + ' ' + lexicon.getText("Validation.Usage") + '=' + nFailureDetectCount, lexicon.getText("Correction.ObjectsFDExceeds"));
	                   }

					}
				}
			} catch (RuntimeException re)
			{
				//exception while API call
				return false;
			}
        }
        catch(Exception e)
        {
            // Any other exception, for example from casting an element to IBACnetNwObject, makes
            // the whole validation fail.
            bReturnValue = false;
        }
        return bReturnValue;
    }
    /**
     * Method to validate the enum range of a point used by a custom BO
     * @param comp
     * @param facet
     */
    private final void validateCustomeEnumRange(BComponent comp,BFacets facet)
    {
    	// Looks up the backend BACnet objects bound to the point and checks the point's enum range
    	// against the first of them only. When that object's type ordinal is 19 the range is
    	// checked with the second argument true; otherwise it is checked with false, and only when
    	// the point has a unit string that is not a standard enum unit. A non-null result from
    	// isEnumRangeValid logs "<object>.<point>: " with the EnumRange message. Exceptions are
    	// traced and the point is skipped.
    	INetworkObject [] comp1 = null;
    	try
		{
    		// The manager is found by type name through the application manager, so the cast holds
    		// only when the application registers a BBACnetObjectManager for that name.
    		BBACnetObjectManager backEndObjectManagerSpyder2 = (BBACnetObjectManager) objApplication.getApplicationManager().getTypeSpecificNiManager(objApplication, BBACnetObjectManager.TYPE.getTypeName());
    		comp1 = backEndObjectManagerSpyder2.getBackendNetworkObject((BIApplication)objApplication, null, (BIOPointInterface) comp);
			String strUnit = ((BIOPointInterface)comp).getUnitString(); 
			if (comp1 != null && comp1.length != 0){
					if(facet.get("range") != null)
					{
						if(((IBACnetNwObject)comp1[0]).getObjectType().getOrdinal() == 19)
						{
							if(BacnetSpyderUtil.isEnumRangeValid((BEnumRange)facet.get("range"),true) !=null)
							{
								this.getLogger().
								logError(((BComponent)comp1[0]).getName()+'.'+comp.getName()+": "+lexicon.getText("Validation.EnumRange"), lexicon.getText("Correction.EnumRange"));
							}
						}
						else
						if(strUnit!= null && !BUtilityClass.isUnitOfTypeStdEnum(strUnit))
						{
							if(BacnetSpyderUtil.isEnumRangeValid((BEnumRange)facet.get("range"),false) !=null)
							{
								this.getLogger().
								logError(((BComponent)comp1[0]).getName()+'.'+comp.getName()+": "+lexicon.getText("Validation.EnumRange"), lexicon.getText("Correction.EnumRange"));
							}
						}
					}
			}
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception occured while validating custom enum range in BacnetValidator: ",e);
		}
    	
    }
    /**
     * Returns true when the point is linked and a priority slot of one of its backend BACnet
     * objects, named "<objectName>_priority<n>", takes part in a binding on the device. If any
     * link's actual source is a BPriorityOverride, n comes from link target slot names through
     * checkBindingForPO; otherwise n is the logic command priority, through checkBinding. A null
     * point, a point without links and any exception all give false.
     */
    public boolean isSamePriorityUsedinLogicAndBinding(BComponent comp)
    {
    	if(comp == null)
    		return false;
    	try
    	{
			boolean isLinkResent   		= false;
			boolean isLinkwithPO   		= false;
			BComponent comp1 				= null;
			int priorityUsedinlogic 		= 0;
			
			// Loading the slots first makes the link slots visible to getLinks on a component
			// whose slots have not been loaded yet.
			comp.loadSlots();
		    BLink links[] =  comp.getLinks();
		    if(links!= null && links.length > 0)
		    	isLinkResent = true;
		    if(isLinkResent)
		    {
		    	String controllerModel = objApplication.getControllerModel();
		    	final BIApplicationManager iAppManager = BUtilityClass.getModelFactoryReference(controllerModel).getApplicationManager();
		    	BBACnetObjectManager backEndObjectManagerSpyder2 = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference(controllerModel).getNIManager();
		    	// The device is taken to be the application's parent; if it is not a BBacnetSpyder
		    	// the cast throws and the catch below returns false.
		    	BBacnetSpyder spyder2 = ((BBacnetSpyder)((BComponent)objApplication).getParent());
		    	INetworkObject comp1s[] = backEndObjectManagerSpyder2.getBackendNetworkObject((BIApplication)objApplication, null, (BIOPointInterface) comp);
			    for(int nCnt = 0; nCnt < links.length; nCnt++)
			    {
			       // getActualSourceComponent follows each link back to its real source; an
			       // UnresolvedException for a broken link is traced and leaves comp1 holding the
			       // source found for an earlier link, or null.
			       String  strSourcePoperty = links[nCnt].getTargetSlotName();
			       if(strSourcePoperty != null)
			       {
				       try
		 				{
							 comp1 = iAppManager.getActualSourceComponent(links[nCnt], comp, strSourcePoperty);
		 				}
		 				catch (UnresolvedException ex)
		 				{
		 					BUtilityClass.LOG.trace("BBacnetValidator: Unresolved Exception is thrown as the link is not valid.");
		 				}
				       if(comp1!= null)
				       {
				    	   if(comp1 instanceof BPriorityOverride)
				    	   {
				    		   isLinkwithPO = true;
				    	   }
				       }
			       }
			    }
			    
			    if(isLinkwithPO)
				{
					// checkBindingForPO is given comp1, which is the source resolved for the last
					// link examined.
					return checkBindingForPO(comp1, iAppManager, spyder2, comp1s, backEndObjectManagerSpyder2);
				}
			    // priorityUsedinlogic starts at 0 and is replaced inside checkBinding by each
			    // IPriorityArray object's logic command priority.
			    return checkBinding(comp, priorityUsedinlogic, backEndObjectManagerSpyder2, spyder2, comp1s);
		    }
		    return false;
    	}
    	 catch (Exception e)
      	{
      		return false;
      	}
    }
    
    /**
     * Walks the backend objects in order and returns true at the first whose slot
     * "<objectName>_priority<n>" is involved in a binding on the device. n is the object's logic
     * command priority when it implements IPriorityArray, else the value carried over from an
     * earlier object or the argument; an object X with logic priority 16 is checked as
     * "X_priority16". A null manager or array, or no match, gives false.
     */
    private final boolean checkBinding(BComponent comp, int priorityUsedinlogic, BBACnetObjectManager backEndObjectManagerSpyder2, BBacnetSpyder spyder2, INetworkObject[] comp1s)
    {
    	boolean isSamePriority = false;
		if(backEndObjectManagerSpyder2 != null && comp1s != null)
    	 {
    		  for(int i =0; i < comp1s.length; i++)
    		  {
    			if(comp1s[i] instanceof IBACnetNwObject)
    	    	{
    				if(comp1s[i] instanceof IPriorityArray)
    				{
    					priorityUsedinlogic = ((IPriorityArray)comp1s[i]).getLogicCommandPriority();
    				}
    				 isSamePriority = backEndObjectManagerSpyder2.isAOBOPrioritySlotInvolvedInBinding(((IBACnetNwObject)comp1s[i]).getObjectName()+"_priority"+priorityUsedinlogic, spyder2);
    			  	if(isSamePriority)
    			  		return isSamePriority;
    			  	else
    			  		continue;
    	  		}
    		  }
    	  }
    	return isSamePriority;
    }
    
    /**
     * For every link into the component whose source resolves, reads the priority number from the
     * link's target slot name and checks each backend object's "<objectName>_priority<n>" slot for
     * a binding, returning true at the first hit. Target slot names must have the form
     * priority<number>; any other form makes substring or parseInt throw, and the caller's catch
     * turns that into false.
     */
    private final boolean checkBindingForPO(BComponent comp, BIApplicationManager iAppManager, BBacnetSpyder spyder2, INetworkObject[] comp1s, BBACnetObjectManager backEndObjectManagerSpyder2)
    {
    	boolean isSamePriority = false;
    	BComponent compr = null;
    	BLink links1[]  		= comp.getLinks();  
    	for(int nCnt1 = 0; nCnt1 < links1.length; nCnt1++)
	     {
	       String  strSourcePoperty = links1[nCnt1].getTargetSlotName();
	       try
			{
				compr = iAppManager.getActualSourceComponent(links1[nCnt1], comp, strSourcePoperty);
			}
			catch (UnresolvedException ex)
			{
				BUtilityClass.LOG.trace("BBacnetValidator: Unresolved Exception is thrown as the link is not valid.");
			}
	       if(compr != null)
	       {
	    	   // The number starts right after the eight characters of "priority": for target slot
	    	   // "priority12", substring(8) is "12", so each backend object is checked as
	    	   // "<objectName>_priority12".
	    	   int length = "priority".length();
               String priority = strSourcePoperty.substring(length);
               int priority1 = Integer.parseInt(priority);
         
	    	   if(comp1s != null)
	    	   {
	    		   for(int j = 0; j < comp1s.length; j++)
	    	      	{
	    				 if(comp1s[j] instanceof IBACnetNwObject)
	    	    	 	{
	    						isSamePriority = backEndObjectManagerSpyder2.isAOBOPrioritySlotInvolvedInBinding(((IBACnetNwObject)comp1s[j]).getObjectName()+"_priority"+priority1, spyder2);
	    	    	 	}
	    	    	 	
	    	    	 	if(isSamePriority)
	    		  		return isSamePriority;
	    		  	else
	    		  		continue;
	    	   }
	       }
	      }
	    }
    	return isSamePriority;
    }
    
    /**
     * Fails when any object returned by getListOfNetworkObjects(null, 7) has the device's name,
     * compared ignoring case; each match logs its own error. A null application passes.
     */
    private final boolean validateDeviceName(){
		boolean bReturnValue = true;
		BIApplication objSys24Appl = (BIApplication)this.objApplication;
		if(null != objSys24Appl){
		BComponent []arrBapplicationItems = objSys24Appl.getListOfNetworkObjects(null,7);
			for(int nCnt = 0; nCnt < arrBapplicationItems.length; nCnt++){
				if(arrBapplicationItems[nCnt].getName().equalsIgnoreCase(((BComponent)this.objDevice).getName())){
					bReturnValue = false;
					getLogger().logError(lexicon.getText("Validation.InvalidDeviceNameError"), lexicon.getText("Correction.InvalidDeviceNameError"));
				}
			}
		
		}
		return bReturnValue;
    }

    /**
     * Method to validate Network objects for duplicate Instance Id
     * @param arrAllDoNetworkObjects
     * @return true if there is no duplicate instance id.
     */
    private final boolean validateUniqueInstanceNumber(BComponent[]  arrAllDoNetworkObjects)
    {
        // An empty BComponent serves as a scratch set: each object adds a slot named by its type
        // tag followed by its instance id, and the component refuses a second slot of the same
        // name with DuplicateSlotException. For two objects with the same tag and id 5, the first
        // add succeeds and the second is logged as a duplicate; each further repeat is logged too.
        boolean bReturnValue = true;
        try
        {
            // To store unique ids.
            BComponent objectContainer = new BComponent();  // Container to store object instance ids for search - so they must be unique
           
            for(int nCnt = 0; nCnt < arrAllDoNetworkObjects.length; nCnt++)
            {
                IBACnetNwObject bacnetNwObject  = ((IBACnetNwObject)arrAllDoNetworkObjects[nCnt]);
                String  strObjectID             = bacnetNwObject.getObjectType().getTag();
                int     nInstanceId             = bacnetNwObject.getObjectId();

                try {
                    objectContainer.add(strObjectID+nInstanceId, new BStatusNumeric());
                } catch (DuplicateSlotException e) {
                    bReturnValue = false;
                    getLogger().logError(((BComponent)bacnetNwObject).getName() +  ' ' + lexicon.getText("Validation.DuplicateInstanceNo") + ' ' + nInstanceId, lexicon.getText("Correction.DuplicateInstanceNo"));
                }
            }
        }
        catch (Exception ex)
        {
            // Any other exception, such as an element that is not an IBACnetNwObject, stops the
            // scan and is only traced, so the result reflects the objects checked before it.
            BUtilityClass.LOG.trace("Exception: ",ex);
        }
        return bReturnValue;
    }

    /**
     * Method to make sure that objects in the application are of valid/currupted
     * @param obj The object...
     * @return true if object is ok
     */
    public boolean validateFields(BComponent obj)
    {
        // Returns false for a null object. Walks the object's fields in order: a point value is
        // accepted and skipped, the first ord-valued field is resolved and its owner compared with
        // the object's owner after which the loop stops, and any other value type logs an error
        // and gives false. An object with no fields passes.
        BValue objValue;
        Property[] flds;
        boolean retValue = false;
        
        try
        {
            if(null == obj)
            {
                return retValue;
            }
            
            retValue              =  true;
            flds                  = ((INetworkObject)obj).getFields();
            for(int j=0;j<flds.length;j++){
                objValue = obj.get(flds[j]);
                if(objValue.getType().is(BOrd.TYPE))
                {
                	BComponent resolvedComponent;
                	BComponent OwnerBComponent;
                    try
                    {
                        // Resolving through getBaseOrd(this) anchors relative ords at the
                        // validator's position; an ord that does not resolve, or resolves to a
                        // non-component, throws and is reported as false.
                        resolvedComponent = (BComponent) ((BOrd)objValue).resolve(objBOResourceCalculator.getBaseOrd(this)).get();
                        OwnerBComponent   = (BComponent) obj.getParent();
                        retValue &= checkParents(resolvedComponent, OwnerBComponent);
                        // The loop ends after the first ord field, so later fields are not
                        // examined once an ord has been checked.
                        break;
                    }
                    catch(Exception e)
                    {
                        retValue = false;
                        break;
                    }
                }
                else if(objValue instanceof BIOPointInterface)
                {
                    continue;
                }
                else
                {
                    retValue = false;
                    FunctionalBlockUIUtil.LOG.error("The field "+flds[j].getName()+" is of wrong type for the BO "+obj.getName());
                    break;
                }
                
            }
            return retValue;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    /**
     * Method to compare parents of a BO and target
     * @param resolvedComponent
     * @param OwnerBComponent
     * @return
     */
    private final boolean checkParents(BComponent resolvedComponent, BComponent  OwnerBComponent)
    {   
        // Lifts each component while its parent is a macro, then requires both to land on the same
        // component. A point in macro A whose parent is macro B, with B's parent not a macro,
        // lifts to B; an owner whose parent is B also lifts to B, and the check passes.
        while(resolvedComponent.getParent() instanceof BIMacro)
        {
            resolvedComponent= (BComponent)resolvedComponent.getParent();
        }   
        while(OwnerBComponent.getParent() instanceof BIMacro)
        {
            OwnerBComponent= (BComponent)OwnerBComponent.getParent();
        }   
            
        if(!resolvedComponent.equals(OwnerBComponent))
        {
            return false;
        }
        return true;
   }

    /**
     * Method to validation of Fixed and Mandatory BOs
     * @param arrAllNetworkObjects array of all network objects to be validated
     */
    public boolean validateFixedBOs(BComponent[] arrAllNetworkObjects)
    {
        // Makes two passes. First, every NI folder object of category "Custom" (ignoring case)
        // must not use a name from the fixed or mandatory list in the model's XML. Second, every
        // given object that is not a BNetworkInput, BNetworkSetPoint or BNetworkOutput and sits
        // directly in the application is checked against both lists. Each clash logs an error; any
        // exception returns false.
        boolean boolValidationResult = true;
        try
        {
        	BComponent[] arrDONames = ((BIApplication)this.objApplication).getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();

            ModelInfo modelInfo = objApplication.getModelInfo(this.strDeviceModel);

            //Get mandatory BOs
            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
            
            //Get fixed BOs
            String strFixedXMLName = modelInfo.getFixedObjectXMLName();
        		
            // The generator reads the mandatory and fixed object XML named by the model info; both
            // name lists below come from it.
            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(strMandatoryXMLName,
            							this.objResourceManager, strFixedXMLName);
            
            //Now get the String Arrays
            String[]  strFixedObjectNamesArray = objBacnetFixedObjectGenerator.getFixedObjectList();
            String[]  strMandatoryObjectNamesArray     = objBacnetFixedObjectGenerator.getMandatoryObjectList();
            
            //Now do the checks.
            for (int i = 0; i < arrDONames.length; i++)
            {
                String strObjectCategory =
                               ((INetworkObject)arrDONames[i]).getObjectCategory();
                String strObjectName = arrDONames[i].getName();
                //Make sure that the fixed BOs defined in the XML are not custom in the application.
                if (strObjectCategory.compareToIgnoreCase("Custom") == 0)
                {
                	//Cannot have user defined/custom BOs with the same names as the fixed BOs defined in the XML - IsFixedBO
                	if(isExistInArray(strFixedObjectNamesArray, strObjectName))
                	{
                		getLogger().logError(strObjectName +  ' ' + lexicon.getText("Validation.IsFixedBO"), lexicon.getText("Correction.IsFixedBO"));
                		boolValidationResult = false;
                	}
                	//Cannot have user defined/custom BOs with the same names as the mandatory BOs defined in the XML - IsMandatoryBO
                	if(isExistInArray(strMandatoryObjectNamesArray, strObjectName))
                	{
                		getLogger().logError(strObjectName + ' ' + lexicon.getText("Validation.IsMandatoryBO") , lexicon.getText("Correction.IsFixedBO"));
                		boolValidationResult = false;
                	}
                }
                
            }


            //Make sure that the other objects of the application do not use the names of the fixed or mandatory BOs defined in the XML
            for (int i = 0; i < arrAllNetworkObjects.length; i++)
            {
                if ((!(arrAllNetworkObjects[i] instanceof BNetworkInput)) &&
                 	(!(arrAllNetworkObjects[i] instanceof BNetworkSetPoint)) &&
                 	(!(arrAllNetworkObjects[i] instanceof BNetworkOutput))){
                	// Only objects whose parent is the application itself are checked, so objects
                	// nested deeper, for example inside macros, are not compared with the reserved
                	// names.
                	if ((BComponent)arrAllNetworkObjects[i].getParent() == objApplication
                	 && arrAllNetworkObjects[i] != null) {
                		String strObjectName = arrAllNetworkObjects[i].getName();
                    	//Cannot have user defined/custom BOs with the same names as the fixed BOs defined in the XML - IsFixedBO
                    	if(isExistInArray(strFixedObjectNamesArray, strObjectName))
                    	{
                    		getLogger().logError(strObjectName +  ' ' + lexicon.getText("Validation.IsFixedBO"), lexicon.getText("Correction.IsFixedBOother"));
                    		boolValidationResult = false;
                    	}
                    	//Cannot have user defined/custom BOs with the same names as the mandatory BOs defined in the XML - IsMandatoryBO
                    	if(isExistInArray(strMandatoryObjectNamesArray, strObjectName))
                    	{
                    		getLogger().logError(strObjectName +  ' ' + lexicon.getText("Validation.IsMandatoryBO"), lexicon.getText("Correction.IsFixedBOother"));
                    		boolValidationResult = false;
                    	}
                    }
                }
            }

            return boolValidationResult;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

	/**
	 * This method checks whether Mandatory or Fixed BOs are already present in the sub-application or not.
	 * @param objSubApplication
	 * @return
	 */
	public boolean areFixedBOsPresent(BIApplication objSubApplication)
	{
		// Starts each counter at its list size and decrements once per listed name that appears
		// among the NI folder objects (case-sensitive compareTo). The result is true only when
		// both counters reach 0: four fixed names with three found leaves 1 and gives false, while
		// empty lists give true. It also replaces objResourceManager with the sub-application's,
		// and any exception returns false so that callers add the objects again.
		boolean isPresent = false;
		int fixedCount = 0;
		int mandatoryCount = 0;

		try
		{
			this.objResourceManager = objSubApplication.getResourceManagerObject();
			ModelInfo modelInfo = objSubApplication.getModelInfo();

            //Get mandatory BOs
            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
            
            //Get fixed BOs
            String strFixedXMLName = modelInfo.getFixedObjectXMLName();
        		
            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(strMandatoryXMLName,
            						this.objResourceManager, strFixedXMLName);
            
            //Get the list of all NOs in the subApplication
			BComponent []arrBapplicationItems     = objSubApplication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
       
            //Get the String arrays
            String[]  strFixedObjectNamesArray      = objBacnetFixedObjectGenerator.getFixedObjectList();
            String[]  strMandatoryObjectNamesArray  = objBacnetFixedObjectGenerator.getMandatoryObjectList();
            
            //Now check if they exist in the application.
            // Do the count at the same time.
            fixedCount = strFixedObjectNamesArray.length;
            mandatoryCount = strMandatoryObjectNamesArray.length;

            for (int i = 0; i < strFixedObjectNamesArray.length; i++)
            {
	            for(int j = 0; j < arrBapplicationItems.length; j++)
	            {
		            String strName = arrBapplicationItems[j].getName();
		            if(strFixedObjectNamesArray[i].compareTo(strName) == 0)
		            {
			            //Found a match, need to reduce the count of fixed object, then break
			            fixedCount--;
			            //break from the inner j loop but continue the outer i loop
			            break;
		            }
	            }
            }

            for (int i = 0; i < strMandatoryObjectNamesArray.length; i++)
            {
	            for(int j = 0; j < arrBapplicationItems.length; j++)
	            {
		            String strName = arrBapplicationItems[j].getName();
		            if(strMandatoryObjectNamesArray[i].compareTo(strName) == 0)
		            {
			            //Found a match, need to reduce the count of mandatory object, then break
			            mandatoryCount--;
			            //break from the inner j loop but continue the outer i loop
			            break;
		            }
	            }
            }
	} catch(Exception e)
	{

		//If there is an exception encountered then it is safer to say that the BOs are not present and take the danger of adding them
		//again.
		return false;
	}
	if(fixedCount == 0 && mandatoryCount == 0)
	{
		isPresent = true;
	}
	return isPresent;
	}

	/**
	 * Resolves the name conflicts with the mandatory and fixed objects, then turns the Fixed_Dropable
	 * objects of the application that are no longer in the fixed object list into custom objects
	 * with a unique name.
	 */
	public void createFixedNetworkObjects(BIApplication objSubApplication, String strApplicationName)
	{
		// Renames user objects that clash with mandatory names first and fixed names second, then
		// looks for Fixed_Dropable objects whose names are no longer in the fixed list. Each one
		// gets a unique name, is turned into a Custom object, and marks the sub-application
		// modified and its compile and NI-change flags. Any exception is printed and rethrown as a
		// LocalizableRuntimeException.
		try{
			if (objSubApplication instanceof BIApplication)
			{
				this.objResourceManager =
					objSubApplication.getResourceManagerObject();
				ModelInfo modelInfo = objSubApplication.getModelInfo();

	            //Get mandatory BOs
	            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
	            
	            //Get fixed BOs
	            String strFixedXMLName = modelInfo.getFixedObjectXMLName();

	            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(strMandatoryXMLName,
	            						this.objResourceManager, strFixedXMLName);

	            //Get the String arrays
	            String[]  strFixedObjectNamesArray
	                    = objBacnetFixedObjectGenerator.getFixedObjectList();

	          // The list is read before the conflict renames, but it holds the components
	          // themselves, so the getName calls below see the new names.
	          BComponent[] arrNO = objSubApplication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();

				//Resolve the conflicts first with the mandatory or Fixed objects defined in the XML
				resolveMandatoryBOConflicts(objSubApplication);
				resolveFixedBOConflicts(objSubApplication);

           		String[] arrUnmatchedNames = new String[strFixedObjectNamesArray.length];
           		Array arrFixedBOExistingNames = new Array(strFixedObjectNamesArray);
           		
           		 // Fills arrUnmatchedNames with each fixed name that has no Fixed_Dropable object
           		 // of the same name (ignoring case); the array is sized for the case where none
           		 // match, and nUnmatchFixedBOCnt counts the entries filled.
           		 int nUnmatchFixedBOCnt = 0;
 				//Find fixed objects of the list which are not present as Fixed_Dropable objects in the sub-application
 				for (int i = 0; i < strFixedObjectNamesArray.length; i++)
               {
                   boolean bFound = false;
                   for (int j = 0; j < arrNO.length; j++)
                   {
                       if ((arrNO[j] != null) && 
                    		   ((INetworkObject)arrNO[j]).getObjectCategory().equalsIgnoreCase("Fixed_Dropable"))
                       {
                           String strName = arrNO[j].getName();
                           if (strName.compareToIgnoreCase(strFixedObjectNamesArray[i]) == 0)
                           {
                               bFound = true;

                               break;
                           }
                       }
                   }

                   if (!bFound)
                   {
                       arrUnmatchedNames[nUnmatchFixedBOCnt++] = strFixedObjectNamesArray[i];
                   }
               }

               // Find FixedDropable BOs in App which are not in the fixed object list
               for (int i = 0; i < arrNO.length; i++)
               {
                   if (((INetworkObject)arrNO[i]).getObjectCategory().equalsIgnoreCase("Fixed_Dropable"))
                   {
                       String strName = arrNO[i].getName();
                       if (!arrFixedBOExistingNames.contains(strName))
                       {
                       		   //Found a Fixed BO
                       		   BComponent objParent = (BComponent)arrNO[i].getParent();
                       		   // The taken names are read again for each object, so a name
                       		   // generated for an earlier object in this loop is already excluded
                       		   // for the next.
                       		   String[] strNITree = objSubApplication.
                                                         getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).
                                                         getAllMandatoryFixedAndCustomNetworkObjNames();
                       		   BUniqueNameGenerator bufFieldName = new BUniqueNameGenerator(strNITree,
                                                                         strName, 16, false);
                              // The first name of the generated set is used.
                              String strUniqueName = bufFieldName.generateUniqueNameSet().get(0).toString();
						   	  // The rename goes through the parent because the object's name is
						   	  // the parent's slot name for it.
						   	  objParent.rename(objParent.getProperty(strName), strUniqueName);
                       		   //change the category from FixedDroppable to normal custom
						   	  ((INetworkObject)arrNO[i]).setObjectCategory("Custom");
                       		   //Mark the subapp modified
						   	  objSubApplication.setModifiedFlag(1);
						   	  
						   	  BUtilityClass.setApplicationLogicCompileStatus((BComponent)objSubApplication,null,
 								 3, BBacnetNIFolder.TYPE.getTypeName());						   	  
                             BUtilityClass.setNIChangeFlag((BComponent)objSubApplication,null,
 								 3, BBacnetNIFolder.TYPE.getTypeName());
                       }
                   }
            }
          }
		}
		catch(Exception e){
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}

	}

	/**
	 * Adds the mandatory objects defined for the model which are missing in the sub-application.
	 */
	public void createMandatoryNetworkObjects(BIApplication objSubApplication)
	{
		try{
			// For each mandatory name with no object of category "Mandatory" of the same name
			// (ignoring case), reads its XML element, builds an AVI, AVO or AVS object through the
			// generator, adds it to the NI folder, logs the addition and raises the modified,
			// compile and NI-change flags. Elements of any other object type are skipped.
			// Exceptions are swallowed, so objects added before a failure remain.
			if (objSubApplication instanceof BIApplication)
			{
				BIApplication objDestApp = objSubApplication;
				this.objResourceManager =
					objSubApplication.getResourceManagerObject();

				ModelInfo modelInfo = objSubApplication.getModelInfo();

	            //Get mandatory BOs
	            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
	            
	            //Get fixed BOs
	            String strFixedXMLName = modelInfo.getFixedObjectXMLName();

	            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(strMandatoryXMLName,
	            						this.objResourceManager, strFixedXMLName);

            //Get list of Mandatory Objects
		 String[]  arrMandatoryObjListFromUpdatedPIT = objBacnetFixedObjectGenerator.getMandatoryObjectList();

	          	BComponent[] arrNO = objSubApplication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();

           		String[] arrUnmatchedMandatoryNames = new String[arrMandatoryObjListFromUpdatedPIT.length];
		 		 int nUnmatchMandatoryBOCnt = 0;
		 		//Find Mandatory BOs in the list which are not in the sub-app
		 		for (int i = 0; i < arrMandatoryObjListFromUpdatedPIT.length; i++)
		 		{
		 			boolean bFound = false;
		 			for (int j = 0; j < arrNO.length; j++)
		 			{
		 				if ((arrNO[j] != null) && 
 							((INetworkObject)arrNO[j]).getObjectCategory().compareToIgnoreCase("Mandatory") == 0)
 				{
 					String strName = arrNO[j].getName();
		 					if (strName.compareToIgnoreCase(arrMandatoryObjListFromUpdatedPIT[i]) == 0)
		 					{
		 						bFound = true;
		 						break;
		 					}
 				}
 			}

		 			if (!bFound)
		 			{
		 				arrUnmatchedMandatoryNames[nUnmatchMandatoryBOCnt++] = arrMandatoryObjListFromUpdatedPIT[i];
		 			}
		 		}
		 		
		 		for (int i = 0; i < nUnmatchMandatoryBOCnt; i++)
		 		{
		 			XElem configFields = objBacnetFixedObjectGenerator.getMandatoryXElem(arrUnmatchedMandatoryNames[i]);
		 			String strObjectType = configFields.get("objectType");
		 				// The folder is looked up again for every missing object and cast to
		 				// BBacnetNIFolder for the getObject and removeObject calls below.
		 				BBacnetNIFolder niFolder = (BBacnetNIFolder)objDestApp.getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
 				if (strObjectType.compareToIgnoreCase("AVI") == 0)
		 			{
		 					BNetworkInput objNI = (BNetworkInput)objBacnetFixedObjectGenerator.createAVI(configFields, "Mandatory");
 					if (objNI != null)
		 					{
		 					final String strObjectName = configFields.name();		 						
								// If the folder already holds an object under the new object's
								// name it is removed first, so the add then places the new object
								// in its place.
								if(niFolder.getObject(objNI.getName()) == null )
								{
									// SlotPath.escape turns characters that are not allowed in
									// slot names into escapes, so the XML element name can be used
									// as the slot name.
									niFolder.add(SlotPath.escape(strObjectName),objNI,null);
								}
								else
								{
									niFolder.removeObject(objNI.getName());
									niFolder.add(SlotPath.escape(strObjectName),objNI,null);
								}								

		 						getLogger().logAction(lexicon.getText("Action.AddedMandatoryBO") + ' ' + strObjectName, lexicon.getText("Reason.AddedMandatoryBO"));
								BUtilityClass.setNIModifiedFlag(objSubApplication,BBacnetNIFolder.TYPE.getTypeName());
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objSubApplication,null,
		 								 3, BBacnetNIFolder.TYPE.getTypeName());
								BUtilityClass.setNIChangeFlag((BComponent)objSubApplication,null,
		 								 3, BBacnetNIFolder.TYPE.getTypeName());
		 					}
		 				}
 				else if (strObjectType.compareToIgnoreCase("AVO") == 0)
		 			{

		 				BNetworkObject objNO = (BNetworkObject)objBacnetFixedObjectGenerator.createAVO(configFields, "Mandatory");
		 					if (objNO != null)
		 					{
		 						final String strObjectName = configFields.name(); 
 								if(niFolder.getObject(objNO.getName()) == null )
								{
									niFolder.add(SlotPath.escape(strObjectName),objNO,null);
								}
								else
								{
									niFolder.removeObject(objNO.getName());
									niFolder.add(SlotPath.escape(strObjectName),objNO,null);
								}								

		 						getLogger().logAction(lexicon.getText("Action.AddedMandatoryBO") + ' ' + strObjectName, lexicon.getText("Reason.AddedMandatoryBO"));
								BUtilityClass.setNIModifiedFlag(objSubApplication,BBacnetNIFolder.TYPE.getTypeName());
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objSubApplication,null,
		 								 3, BBacnetNIFolder.TYPE.getTypeName());
								BUtilityClass.setNIChangeFlag((BComponent)objSubApplication,null,
		 								 3, BBacnetNIFolder.TYPE.getTypeName());		 											 								
		 					}
		 				}
 				else if (strObjectType.compareToIgnoreCase("AVS") == 0)
 {
                  BNetworkSetPoint objNS = (BNetworkSetPoint)objBacnetFixedObjectGenerator.createAVS(configFields, "Mandatory");
                  if(objNS != null) {
                      final String strObjectName = configFields.name();
                      if(niFolder.getObject(objNS.getName()) == null) {
                          niFolder.add(SlotPath.escape(strObjectName),objNS,null);
                      } else {
                          niFolder.removeObject(objNS.getName());
                          niFolder.add(SlotPath.escape(strObjectName),objNS,null);
                      }
                      getLogger().logAction(lexicon.getText("Action.AddedMandatoryBO") + ' ' + strObjectName, lexicon.getText("Reason.AddedMandatoryBO"));
                      BUtilityClass.setNIModifiedFlag(objSubApplication,BBacnetNIFolder.TYPE.getTypeName());
                      BUtilityClass.setApplicationLogicCompileStatus((BComponent)objSubApplication,null,
 		 								 3, BBacnetNIFolder.TYPE.getTypeName());
						BUtilityClass.setNIChangeFlag((BComponent)objSubApplication,null,
		 								 3, BBacnetNIFolder.TYPE.getTypeName());		 											 								
                                   }
                                 }
		 		}
			}
		}
		catch(Exception e){
		}
		
	}

  /**
	 * Method renames the existing user defined objects that use the names of
	 * the mandatory objects
	 */

  protected void resolveMandatoryBOConflicts(BIApplication macro) {
        // Renames every object from getListOfNetworkObjects(null, 3) whose name equals a mandatory
        // name ignoring case, to the first unique name the generator builds from the folder's
        // mandatory, fixed and custom names, and logs each rename. It also replaces
        // objResourceManager with the macro's. A RuntimeException is traced and keeps the renames
        // already made.
        try {
            ModelInfo modelInfo = macro.getModelInfo();
            this.objResourceManager = macro.getResourceManagerObject();
            
            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
            String strFixedXMLName = modelInfo.getFixedObjectXMLName();

            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(
                    strMandatoryXMLName, this.objResourceManager, strFixedXMLName);
            
            String[] strMandatoryObjectNamesArray = objBacnetFixedObjectGenerator.getMandatoryObjectList();
            BComponent[] arrDONames = macro.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects(null,
                    3);
            BComponent compUser = null;
            BComponent compUDOnameParent = null;
            
            String[] strExistingNames = macro.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
            
            
            for (int i = 0; i < arrDONames.length; i++) {
                compUser = arrDONames[i];
                for (int j = 0; j < strMandatoryObjectNamesArray.length; j++) {
                    if (compUser.getName().equalsIgnoreCase(strMandatoryObjectNamesArray[j])) {
                        final String compUDOName = compUser.getName();
                        compUDOnameParent = (BComponent) compUser.getParent();
                        
                        BUniqueNameGenerator bufFieldName = new BUniqueNameGenerator(strExistingNames,
                                compUDOName, 16, false);
                        String strUniqueName = bufFieldName.generateUniqueNameSet().get(0).toString(); 
                        compUDOnameParent.rename(compUDOnameParent.getProperty(compUDOName),strUniqueName);
                        
                        // log the rename for the user
                        getLogger().logAction(
                                "The BO " + compUDOName + ' ' + lexicon.getText("Action.ResolveBONames") + ' ' + strUniqueName,
                                lexicon.getText("Reason.ResolveBONames"));
                    }
                }
            }
        } catch (RuntimeException ex) {
            FunctionalBlockUIUtil.LOG.trace("Exception in resolveMandatoryBOConflicts ", ex);
        }
    }

    /**
     * Method renames the existing user defined objects that use the names of
     * the fixed objects
     */
    protected void resolveFixedBOConflicts(BIApplication macro) {
        // Same procedure as resolveMandatoryBOConflicts, applied to the fixed-name list and to the
        // objects from getListOfNetworkObjects(null, 1).
        try {
            ModelInfo modelInfo = macro.getModelInfo();
            this.objResourceManager = macro.getResourceManagerObject();
            
            String strMandatoryXMLName = modelInfo.getMandatoryObjectXMLName();
            String strFixedXMLName = modelInfo.getFixedObjectXMLName();

            BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(
                    strMandatoryXMLName, this.objResourceManager, strFixedXMLName);
            
            String[] strFixedObjectNamesArray = objBacnetFixedObjectGenerator.getFixedObjectList();
            BComponent[] arrDONames = macro.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects(null,
                    1);
            BComponent compUser = null;
            BComponent compUDOnameParent = null;
            
            
            String[] strExistingNames = macro.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
            
            for (int i = 0; i < arrDONames.length; i++) {
                compUser = arrDONames[i];
                for (int j = 0; j < strFixedObjectNamesArray.length; j++) {
                    if (compUser.getName().equalsIgnoreCase(strFixedObjectNamesArray[j])) {
                        final String compUDOName = compUser.getName();
                        compUDOnameParent = (BComponent) compUser.getParent();
                        
                        BUniqueNameGenerator bufFieldName = new BUniqueNameGenerator(strExistingNames,
                                compUDOName, 16, false);
                        String strUniqueName = bufFieldName.generateUniqueNameSet().get(0).toString(); 
                        compUDOnameParent.rename(compUDOnameParent.getProperty(compUDOName),strUniqueName);
                        
                        // log the rename for the user
                        getLogger().logAction(
                        		"The BO " + compUDOName + ' ' + lexicon.getText("Action.ResolveBONames") + ' ' + strUniqueName,
                                lexicon.getText("Reason.ResolveBONames"));  
                    }
                }
            }
        } catch (RuntimeException ex) {
            FunctionalBlockUIUtil.LOG.trace("Exception in resolveFixedBOConflicts ", ex);
        }
    }
	
	/**
	 * This API checks a Network object of the application against the fixed object of the same name
	 * defined in the XML.
	 * @param pUserDefinedObject
	 * @param objFixedObjectsXMLWrapper
	 * @return
	 */
	public boolean customBOCanBeMadeFixed(INetworkObject pUserDefinedObject, BBACnetFixedObjectGenerator objFixedObjectsXMLWrapper)
	{
		// This value is set to true only when every check below passes.
		boolean boolCanBeConverted = false;

		//Check what is the type of the BO, AVI(BNetworkInput), AVO (BNetworkOut) or AVS(BNetworkSetPoint)
		boolean bIsNI = pUserDefinedObject instanceof BNetworkInput ? true : false;

		// The same-named fixed object's XML type decides the class the user object needs: AVI
		// needs a BNetworkInput whose failure-detect flag matches when both sides implement
		// IFailDetect, AVO needs a BNetworkOutput with the same GPU refresh flag, and AVS needs a
		// BNetworkSetPoint. Any other XML type gives false. The field-by-field comparison below
		// then has to pass as well.
		boolean bIsNO = pUserDefinedObject instanceof BNetworkOutput ? true : false;
		
		boolean bIsNS = pUserDefinedObject instanceof BNetworkSetPoint ? true : false;

		String strObjectName = ((BComponent)pUserDefinedObject).getName();

		//First get the element from the master XML reader.
		XElem pXMLNode = objFixedObjectsXMLWrapper.getFixedXElem(strObjectName);

		//First get whether the corresponding object is AVI or AVO or AVS in XML
		String strObjectTypeInXML = objFixedObjectsXMLWrapper.getFixedObjectType(strObjectName);
		// Built from the XML element with category "Fixed", so its fields, facets and category can
		// be compared with the user object's.
		INetworkObject xmlNWObject = null;
		//if type is AVI, only then it can be made the Fixed_Dropable object
		if (strObjectTypeInXML.compareToIgnoreCase("AVI") == 0)
		{
			if (bIsNI == false)
			{
				return false;
			}

			// first find the settings in the AVI defined in the XML
			xmlNWObject = objFixedObjectsXMLWrapper.createAVI(pXMLNode, "Fixed");

			//The Fail Detect properties of the custom BO and the BO in XML have to match.
			if ((pUserDefinedObject instanceof IFailDetect) && (xmlNWObject instanceof IFailDetect))
			{
				boolean boolUserFailDetectProp = ((IFailDetect)pUserDefinedObject).getBFailDetect();
				boolean boolXMLFailDetectProp = ((IFailDetect)xmlNWObject).getBFailDetect();
				if (boolUserFailDetectProp != boolXMLFailDetectProp)
				{
					return false;
				}
			}
			
		}
		//if type is AVO, only then it can be made the Fixed_Dropable object
		else if (strObjectTypeInXML.compareToIgnoreCase("AVO") == 0)
		{
			if (bIsNO == false)
				return false;

			// first find the settings in the AVO defined in the XML
			xmlNWObject = objFixedObjectsXMLWrapper.createAVO(pXMLNode, "Fixed");

			//It also needs to have the same GPU refresh flag value.
			boolean boolGPUflagUser = ((BNetworkOutput)pUserDefinedObject).getBGPURefresh();
			boolean boolGPUflagXML = ((BNetworkOutput)xmlNWObject).getBGPURefresh();

			if (boolGPUflagUser != boolGPUflagXML)
			{
				return false;
			}

		}
		
		// if type is AVS, only then it can be made the Fixed_Dropable object
		else if(strObjectTypeInXML.compareToIgnoreCase("AVS") == 0)
		{
			if(bIsNS == true)
			{
				// first find the settings in the AVS defined in the XML
				xmlNWObject = objFixedObjectsXMLWrapper.createAVS(pXMLNode, "Fixed");								
			}
			else
			{
				return false;
			}			
		}
		else
		{
			return false;
		}

		// Here get whether the xmlNWObject is marked fixed or dropable
		String strSubAppObjctCatInXMLFile = null;
		boolean boolFixedDroppableFlagInXMLFile = false;
		strSubAppObjctCatInXMLFile = xmlNWObject.getObjectCategory();
		// Only a Fixed_Dropable XML object allows the user object's fields to be ords; otherwise
		// an ord field gives false below.
		if (strSubAppObjctCatInXMLFile.compareToIgnoreCase("Fixed_Dropable") == 0)
		{
			boolFixedDroppableFlagInXMLFile = true;
		}
		
		/* Now iterate through the fields of both the objects.
		 Ord fields are resolved, then the unit of each field is compared with the field of xmlNWObject,
		 and for set points also the value.
		 */
		BValue objPropertyOnUserDefinedObject = null, objPropertyOnXMLObject = null;

		//Array for xmlNWObject fields
		Property[] arrFieldsofxmlNWObject = xmlNWObject.getFields();
        //Array for pUserDefinedObject fields.
        Property[] arrFieldsofpUserDefinedObject = pUserDefinedObject.getFields();

		//both the field arrays should be of the same length. If they are not, there is problem with the backend object.
		if (arrFieldsofxmlNWObject.length == arrFieldsofpUserDefinedObject.length)
		{
			// Fields are paired by index, so both getFields arrays must list corresponding fields
			// in the same order; arrays of different length give false.
			for (int nCnt = 0; nCnt < arrFieldsofpUserDefinedObject.length; nCnt++)
			{
				BIOPointInterface objCustomProperty = null;
				//Get the property on user defined object.
				objPropertyOnUserDefinedObject = ((BComponent)pUserDefinedObject).get(arrFieldsofpUserDefinedObject[nCnt]);
				if (objPropertyOnUserDefinedObject.getType().is(BOrd.TYPE))
				{
					if (boolFixedDroppableFlagInXMLFile == false)
					{
						return false;
					}
					else
					{
						//if it is of Ord type, then resolve it and compare it with the element in xmlNWObject
						try
						{
							// An ord field must resolve to a point; a resolve failure or a
							// non-point target gives false.
							objCustomProperty = (BIOPointInterface) ((BOrd)objPropertyOnUserDefinedObject).resolve(objBOResourceCalculator.getBaseOrd(this)).get();
						}
						catch(Exception e)
						{
							return false;
						}
					}
				}
                else if(objPropertyOnUserDefinedObject instanceof BIOPointInterface)
                {
                    objCustomProperty = (BIOPointInterface)objPropertyOnUserDefinedObject;
                }
                else
                {
                    return false;
                }
                //Get the property on XMl object.
                objPropertyOnXMLObject = ((BComponent)xmlNWObject).get(arrFieldsofxmlNWObject[nCnt]);
                BFacets pXMLObjectFacets = ((BIOPointInterface)objPropertyOnXMLObject).getFacets();
				BFacets pUserDefinedObjectFacets = objCustomProperty.getFacets();
				// Both facets must carry a UnitName entry; a missing one throws
				// NullPointerException, which is not caught here and reaches the caller.
				String strXMLObjectUnitType = pXMLObjectFacets.get("UnitName").toString();
				String strUserDefinedObjectUnitType = pUserDefinedObjectFacets.get("UnitName").toString();
				
				//they should be of same unit type
				if (strUserDefinedObjectUnitType.compareToIgnoreCase(strXMLObjectUnitType) != 0)
				{
					return false;
				}

				// For set points the values have to match too.
				if(bIsNS == true){
					String strXMLObjectPropertyValue = pXMLObjectFacets.get("value").toString();
					String strUserDefinedObjectValue = pUserDefinedObjectFacets.get("value").toString();
					float fXMLObjectPropertyValue;
					float fUserDefinedObjectValue;
					// Values are compared as floats, not strings, so "72" and "72.0" both parse to
					// 72.0 and match; a value that does not parse throws NumberFormatException to
					// the caller.
					fXMLObjectPropertyValue = Float.parseFloat(strXMLObjectPropertyValue);
					fUserDefinedObjectValue = Float.parseFloat(strUserDefinedObjectValue);
					if(fXMLObjectPropertyValue != fUserDefinedObjectValue)
					{
						return false;
					}					
				}		
			}
		}
		else
		{
			return false;
		}

		boolCanBeConverted = true;
		return boolCanBeConverted;
	}

    /**
     * Method to validate Input/Output/SetPoints.
     * @param arrAllNetworkObjects
     * @return
     */
    public boolean validateInputsAndOutputs(BComponent[]  arrAllNetworkObjects)
    {
        // A new BIOValidator is built for each call from this validator, the device, the model and
        // the units validator, and does all of the work.
        BBacnetValidator objBBacnetValidator    = this;
        BIOValidator     validator              = new BIOValidator(objBBacnetValidator, this.objDevice, strDeviceModel, objUnitsValidator);
        return validator.validateInputsAndOutputs(arrAllNetworkObjects);
    }
    
    /**
     * Method to validate Temperature Setpoit Calculator
     * @return true if validation passes
     */
    public boolean validateTemperatureSetpointCalculator(String strSubAppName)
    {
        // Counts the NI folder objects named like one of six fixed set-point names, ignoring case.
        // The result is true only when the count is exactly 6; for example, five of them present
        // gives 5 and false.
        int   nNameCount     = 0;
        boolean bReturnValue = false;
        BComponent []arrBapplicationItems = ((BIApplication)objApplication).getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
		for(int nCntLoop = 0; nCntLoop < arrBapplicationItems.length; nCntLoop++)
        {
		    String strName = arrBapplicationItems[nCntLoop].getName();
		    if(strName.compareToIgnoreCase("AV_occupiedCool") == 0)
		    {
		       nNameCount++;
		    }
		    else if(strName.compareToIgnoreCase("AV_standbyCool") == 0)
		    {
		        nNameCount++;
		    }
		    else if(strName.compareToIgnoreCase("AV_unoccupiedCool") == 0)
		    {
		        nNameCount++;
		    }
		    else if(strName.compareToIgnoreCase("AV_occupiedHeat") == 0)
		    {
		        nNameCount++;
		    }
		    else if(strName.compareToIgnoreCase("AV_standbyHeat") == 0)
		    {
		        nNameCount++;
		    }
		    else if(strName.compareToIgnoreCase("AV_unoccupiedHeat") == 0)
		    {
		        nNameCount++;
		    }
		    else
		    {
		        continue;
		    }
        }
        if(nNameCount == 6)
        {
            bReturnValue = true;
        }
        return bReturnValue;
    }

	/**
	 * Method to validate functional block definition
	 * @param objFBCopy objFBCopy
	 * @param v
	 * @param arrBoNames
	 */
	public void validateFunctionalBlockDefinition(BHoneywellComponent objFBCopy, java.util.List v, java.util.Map arrBoNames) {
		// Delegates to the shared SpyderIIValidations check, which fills the given list and reads
		// the map as that method defines.
		SpyderIIValidations.validateFunctionalBlockDefinition(objFBCopy, v, arrBoNames);
	}

    /**
     * Method to validate Unit String in case of a change
     * @param arrDeleteItems
     * @param arrCreateItems
     */
    public boolean validateUnitsStore(BComponent[]  arrDeleteItems, BComponent[]  arrCreateItems)
    {
        // Works on a copy: the get action returns the UnitsValidator slot, newCopy clones it into
        // objUnitsValidatorCopy, updateUnitsStore runs, and the hidden set action writes the copy
        // back into that slot. A RuntimeException before the write-back is traced, leaves the
        // stored validator unchanged and returns false.
        boolean bReturnValue = false;
        try
        {
            this.objUnitsValidatorCopy = (BUnitsValidator)this.getUnitsValidatorAction().newCopy();

            bReturnValue = updateUnitsStore(arrDeleteItems, arrCreateItems);

            this.setUnitsValidatorAction(this.objUnitsValidatorCopy);
        }
        catch (RuntimeException ex)
        {
            FunctionalBlockUIUtil.LOG.trace("Exception in Unit store validation ", ex);
        }
        return bReturnValue;
    }
    /**
     * @param arrDeleteItems
     * @param arrCreateItems
     */
    public boolean updateUnitsStore(BComponent[] arrDeleteItems, BComponent[] arrCreateItems)
    {
        // Builds the IO validator on first use, taking this validator's grandparent as the
        // application when objApplication is null. Deleted items are handled before created ones.
        // Modulating inputs are always passed on, while modulating outputs are passed on only when
        // their default output type for the model's IO spec is "Analog". Each call receives the
        // item's parent component. The first created item that fails validation returns false, and
        // a RuntimeException also gives false.
        boolean bReturnValue = true;
        BBoolean objBoolRet = BBoolean.TRUE;

        try
        {
          if(objIOValidator == null){
            if (objApplication == null) {
              objApplication = (BIMacro)((BComponent)this).getParent().getParent();
            }
            objIOValidator = new BIOValidator(this, objApplication, strDeviceModel);
          }
        ModelInfo modelInfo = objApplication.getModelInfo();

        if(arrDeleteItems != null)
        {
            for (int i = 0; i < arrDeleteItems.length; i++)
            {
                BComponent deletedItem = arrDeleteItems[i];
                if (deletedItem instanceof BModulatingInput)
                {
                    objIOValidator.deleteModulatingInput( (BComponent)deletedItem.getParent());
                }
                else if (deletedItem instanceof BModulatingOutput)
                {
                    BIApplication objSubApp = (BIApplication)((BComponent)this.getParent()).getParent();

                    IOModelInfo info = SpyderIOModels.getIOModelSpecInfo(modelInfo.getModelSpecificIOXmlName());                    
                    String strOutputType = ((BModulatingOutput)deletedItem).getDefaultOutputType(info);

                    if (strOutputType.equalsIgnoreCase("Analog"))
                    {
                        objIOValidator.deleteModulatingOutput( (BComponent)deletedItem.getParent());
                    }
                }
            }
        }

        if(arrCreateItems != null)
        {
            for (int i = 0; i < arrCreateItems.length; i++)
            {
                BComponent createdItem = arrCreateItems[i];
                if (createdItem instanceof BModulatingInput)
                {
                    objBoolRet = objIOValidator.validateModulatingInput( (BComponent)createdItem.getParent());
                }
                else if (createdItem instanceof BModulatingOutput)
                {
                  
                  IOModelInfo info = SpyderIOModels.getIOModelSpecInfo(modelInfo.getModelSpecificIOXmlName());                    
                  String strOutputType = ((BModulatingOutput)createdItem).getDefaultOutputType(info);

                  if (strOutputType.equalsIgnoreCase("Analog"))
                  {
                      objBoolRet = objIOValidator.validateModulatingOutput( (BComponent)createdItem.getParent());
                  }
                }
              // objBoolRet keeps the last result across iterations; because a FALSE returns at
              // once, an item of another type always sees TRUE here.
              if(objBoolRet == BBoolean.FALSE){
                bReturnValue = false;
                return bReturnValue;
              }
            }
        }
      } catch (final RuntimeException ex) {
        bReturnValue = false;
        return bReturnValue;
      }
            
      return bReturnValue;
    }
    
    /*
     * Method to update Memories used for Hidden Objects (Fixed & Mandatory)
     */
    private final void updateMemUsageForHiddenObjects(String strDeviceModel)
    {
       // For these four models the counters start from fixed values for the objects that are not
       // listed in the application; for any other model they stay as constructed.
       if("ModelBACnet1".equals(strDeviceModel) ||
                  "ModelBACnet2".equals(strDeviceModel) ||
                  "ModelBACnet3".equals(strDeviceModel) ||
                  "ModelBACnet4".equals(strDeviceModel))
        {
        	((BBacnetResourceCounters)objRsrCounterVar).nSVCount 				=  63;                  
        	((BBacnetResourceCounters)objRsrCounterVar).nActualhostRAMUsage 	=  2142;
            ((BBacnetResourceCounters)objRsrCounterVar).nActualBOACRAMUsage 	=  2142;                        
        }
    }

    /**
     * Method to calculate memory utilization of the sub-application.
     * @param objMacro
     * @param arrLonObjectFBs objects in sub-application.
     */
    public Map calculateMemoryUsage(BIMacro objMacro, BComponent[]  arrLonObjectFBs)
    {
    	// Rebuilds all usage counters for the given objects and returns a map of the totals and
    	// three per-slot-path detail maps: control loops, software points and hardware points.
    	// Each object is classified by point type and interface, charged for failure detect, GPU
    	// refresh and its category's memory, and then charged the resource manager's SV, host RAM
    	// and BOAC RAM figures. BOAC flash and the pool total are computed after the loop.
    	Map mapLonObjectFBs 		= new HashMap();
        try
        {
            // Fresh counters on every run keep totals from accumulating across calls; the
            // hidden-object figures are added right after.
            objRsrCounterVar               = new BBacnetResourceCounters();
            SortedMap controlLoops         = new TreeMap();
            SortedMap swPoints             = new TreeMap();
            SortedMap hwPoints             = new TreeMap();
            String 	  strSlotPath          = null;
            int       cPoolCounter;

            this.objResourceManager             = objMacro.getResourceManagerObject();
            
            //Add the memory used by the hidden (mandatory and fixed) objects of the model
           
           updateMemUsageForHiddenObjects(objMacro.getControllerModel());
           
            // Every flag is reset for each object, so no classification carries over from the
            // previous one.
            for(int nCnt = 0; nCnt < arrLonObjectFBs.length; nCnt++){
        	boolean  bIsModulatingOutput = false;
                boolean  bIsBinaryOutput     = false;
                boolean  bIsBinaryInput      = false;
     		boolean bIsPhysicalOutput	 = false;
    		boolean isFDSelected 	     = false;
    		boolean isGPURefresh         = false;
                boolean  bIsPointInvalidOPinput = false;                
                boolean  bIsPointInvalidOP   = false;
                boolean   bIsNvo             = false;
                boolean   bIsNci           = false;
                boolean bIsNvi              = false;
            BComponent objComponent = arrLonObjectFBs[nCnt];
            strSlotPath             = objComponent.getSlotPathOrd().toString();

            BBacnetMemoryDetails memoryUsed = null;
                if(objComponent instanceof BIOPointInterface) {
                    if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsNvi = true;
                    }
                    if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsNci = true;
                    }
                    if (BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsNvo = true;
                    }
                    boolean isAnalog = false;
                    if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        isAnalog = true;
                    }
                    if (BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsModulatingOutput = true;
                    }
                    if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsBinaryInput = true;
                    }
                    if (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)objComponent).getInternalTypeOfObject()){
                        bIsBinaryOutput = true;
                    }
                    // bIsPointInvalidOP marks an invalid ai, ao, di or do point;
                    // bIsPointInvalidOPinput marks an invalid nvi, nci or nvo point.
                    if((((BIOPointInterface)objComponent).isPointInvalid()) &&
                            (isAnalog  ||  bIsModulatingOutput || bIsBinaryInput || bIsBinaryOutput )){
                        bIsPointInvalidOP = true;
                    }
                    if((((BIOPointInterface)objComponent).isPointInvalid()) &&
                            (bIsNvi ||  bIsNci || bIsNvo )){
                        bIsPointInvalidOPinput = true;
                    }
                }
                
                if(objComponent instanceof INetworkPhysicalOutput){
                	bIsPhysicalOutput = true;
                }

                // Failure detect adds one unit per flagged object, AV_InUse excepted; physical
                // outputs are charged later from the point they are mapped to.
                if (objComponent instanceof IFailDetect) {
					if (!(objComponent.getName().equals(AV_InUse))) {
						isFDSelected = ((IFailDetect) objComponent).getBFailDetect();
						if (isFDSelected)
						{
							//For a Physical NO the FD memory is calculated below from the point it is mapped to.
							if (!bIsPhysicalOutput)
							{
								((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount ++;
							}
						}
					}
				}
                

                if (objComponent instanceof IGpuRefresh) {
					isGPURefresh = ((IGpuRefresh) objComponent).getBGPURefresh();
					if (isGPURefresh) 
					{
						//For a Physical NO the GPU memory is calculated below from the point it is mapped to.
						if (!(bIsPhysicalOutput))
						{
							// A physical input is charged GPU refresh only when its PresentValue
							// point exists and is valid.
							if (objComponent instanceof INetworkPhysicalInput) 
							{
								// count only when the present value point is valid
								BIOPointInterface fieldPointPv = null;
								fieldPointPv = ((IBACnetNwObject) objComponent).getField("PresentValue");

								if (fieldPointPv != null && !fieldPointPv.isPointInvalid())
									((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount ++;
							} else 
							{
								((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount ++;
							}
						}
					}
				}
				
            // The first field of a physical output is resolved, as an ord in the macro's component
            // space or used directly as a point. Only a valid mapped point is charged. With no
            // links, failure detect adds 16 and GPU refresh adds 1. Otherwise only the first
            // link's source counts: for a BPriorityOverride, n is its valid link count; for any
            // other source, n is the point's link count. Failure detect then adds 16 - n and GPU
            // refresh adds n + 1, so three links add 13 and 4.
            if(bIsPhysicalOutput){
                        /*
                         * get the the mapped Output from the AVO
                         */
                        INetworkObject objNO = (INetworkObject) (INetworkPhysicalOutput)objComponent;
                        Property[] arrField = objNO.getFields();
                        BValue objValue = ((BComponent)objNO).get(arrField[0]);
                        BIOPointInterface ioPointToAvoMapped;
                        if (objValue instanceof BOrd){
                            ioPointToAvoMapped = (BIOPointInterface)((BOrd)objValue).resolve(((BComponent)objMacro).getComponentSpace()).get();
                        }else{
                            ioPointToAvoMapped = (BIOPointInterface)objValue;
                        }

                        if(ioPointToAvoMapped != null && !ioPointToAvoMapped.isPointInvalid()){
                /*
                 * get The AVO to which it is bound
                 */
                BComponent objcompTemp = (BComponent)ioPointToAvoMapped;
                BLink[] arlAVOLinks	 = objcompTemp.getLinks();

                int nLinks		 	 = arlAVOLinks.length;
                if(nLinks == 0){                                                   
                            if (isFDSelected){
                                ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount = ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount + 16;
                            }
                            if (isGPURefresh) {
                                     ((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount ++;
                            }                        
                }else if(nLinks > 0) {
                    		final BIApplicationManager objLinkRsovler = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
                    		BComponent compr = null;
                	try {
                    		compr = objLinkRsovler.getActualSourceComponent(arlAVOLinks[0], (BComponent)ioPointToAvoMapped, arlAVOLinks[0].getTargetSlotName());
                           }
                          catch (UnresolvedException ex)
					{
						BUtilityClass.LOG.trace("BBacnetValidator: Unresolved Exception is thrown as the link is not valid.");
					}
                    	
                    // An unresolved link leaves compr null, and then the output adds nothing for
                    // failure detect or GPU refresh.
                    if(compr != null){
                        if(compr instanceof BPriorityOverride){
                            /*
                             * get the size of the priority array
                             */
                            int nAVolinks = ((BPriorityOverride)(Object)compr).getValidLinksCount(compr);
                            if (isFDSelected){
                                ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount = ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount +   (16 - nAVolinks);
                            }
                            if (isGPURefresh) {
                                ((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount += nAVolinks + 1;
                            }
                        }else {
                            if (isFDSelected){
                                ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount = ((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount +   (16 - nLinks);
                            }
                            if (isGPURefresh) {
                                ((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount += nLinks + 1 ;
                            }
                        }
                    }
                }
                        }
            }
            		// Exactly one branch of this chain runs per object, tried in order: network
            		// inputs, outputs and set points go to the object calculator, and function
            		// blocks get a "Function Block" entry in controlLoops before
            		// BFBResourceCalculator runs. After those come binary inputs, valid modulating
            		// outputs, then nvi and nci points.
            		if(objComponent instanceof INetworkInput){
				objBOResourceCalculator.calculateNIMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent, swPoints, strSlotPath);
            		}
            		else if(objComponent instanceof INetworkOutput){
				objBOResourceCalculator.calculateNOMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent);
            		}
            		else if(objComponent instanceof INetworkSetPoint) {
                                boolean  bIsPointInvalidCI = false;
                                // A calibration-offset set point whose modulating input is invalid
                                // adds no memory.
                                if(objComponent instanceof BUICalOffsetObject)
                                {
                                  BIOPointInterface correspondingAI = ((BUICalOffsetObject)objComponent).getCorrespondingModulatingInput();
                                  if(correspondingAI != null)
                                  {
                                    if(correspondingAI.isPointInvalid())
                                    {
                                      bIsPointInvalidCI = true;
                                    }
                                  }
                                }
                                if(!bIsPointInvalidCI)
                                {
                                  objBOResourceCalculator.calculateNSMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent, swPoints, strSlotPath);
                                }
            }
            		else if(objComponent.getType().is(BHoneywellComponent.TYPE)){
                                memoryUsed = new BBacnetMemoryDetails();
                                memoryUsed.type = "Function Block";
                                controlLoops.put(strSlotPath, memoryUsed);
                                BFBResourceCalculator.calculateFBMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent, objMacro, controlLoops, strSlotPath,mapSourceSlots);
            }
          else if(bIsBinaryInput){
              BBacnetMemoryDetails point;
              point = new BBacnetMemoryDetails();
              point.type = "Binary Input";
              hwPoints.put(strSlotPath, point);
              // An invalid binary input still gets an hwPoints entry, marked invalid, but no
              // memory is calculated for it.
              if(bIsPointInvalidOP)
              {
                point.invalid = true;
                	}
                else
                {
                  BIOResourceCalculator.calculateDIPointMemoryUsage(this.objRsrCounterVar, objComponent, objMacro, hwPoints, strSlotPath, mapSourceSlots, compLinkedToOverrideSlotPath);
                }
            }
          else if(!(bIsPointInvalidOP) && bIsModulatingOutput){
            BIOResourceCalculator.calculateAOPointMemoryUsage(this.objRsrCounterVar, objComponent, objMacro);
            		}
		else if(bIsNvi){
			objBOResourceCalculator.calculateNIPointMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent, objMacro, swPoints, strSlotPath,mapSourceSlots);
                }
                                else if(bIsNci){
                                  boolean  bIsPointInvalidCI = false;
                                  if(objComponent instanceof BUICalOffsetObject)
                                  {
                                    BIOPointInterface correspondingAI = ((BUICalOffsetObject)objComponent).getCorrespondingModulatingInput();
                                    if(correspondingAI != null)
                                    {
                                      if(correspondingAI.isPointInvalid())
                                      {
                                        bIsPointInvalidCI = true;
                                      }
                                    }
                                  }
                                  if(!bIsPointInvalidCI)
                                  {
                                    objBOResourceCalculator.calculateNSPointMemoryUsage((BBacnetResourceCounters)this.objRsrCounterVar, objComponent, objMacro, swPoints, strSlotPath,mapSourceSlots);
                                  }
		}
                                // Every modulating or binary output adds one float and one NVRAM
                                // unit to the totals even when invalid, but its hwPoints entry,
                                // which replaces any earlier one for the slot path, shows those
                                // units only when the point is valid.
                                if(bIsModulatingOutput || bIsBinaryOutput){
            		((BBacnetResourceCounters)this.objRsrCounterVar).nActualFloatUsage        ++;
            		((BBacnetResourceCounters)this.objRsrCounterVar).nActualNVRAMUsage        ++;
                                    BBacnetMemoryDetails poCounter = new BBacnetMemoryDetails();
                                    if(bIsModulatingOutput)
                                    {
                                        poCounter.type = "Modulating Output";
                                    }
                                    if(bIsBinaryOutput)
                                    {
                                        poCounter.type = "Binary Output";
                                    }                                    
            		if(bIsPointInvalidOP){
                                        poCounter.invalid = true;
                                    }
                                    else{
                                        poCounter.NVRAM ++;
                                        poCounter.floatRAM ++;
 					}
                                    hwPoints.put(strSlotPath, poCounter);
                                }
                              // For an invalid binary input the entry was put above. For an
                              // invalid nvi or nci point the entry must already have been put by
                              // the point calculators; a missing entry throws, and the outer catch
                              // then returns a map without entries.
                              if(bIsPointInvalidOP && bIsBinaryInput )
                              {
                                  BBacnetMemoryDetails point = (BBacnetMemoryDetails)hwPoints.get(strSlotPath);
                                  point.invalid = true;
                                  hwPoints.put(strSlotPath,point);
                              } 
                        else if(bIsPointInvalidOPinput && !( bIsNvo ))
                {
                    BBacnetMemoryDetails point = (BBacnetMemoryDetails)swPoints.get(strSlotPath);
                    point.invalid = true;
                    swPoints.put(strSlotPath,point);
                }		                 
                
            		// Each BACnet object is charged here unless its PresentValue point (physical
            		// input or output) or the calibration offset's modulating input is invalid.
            		// Entries 14, 15 and 16 of the resource manager's array are stored as the
            		// object's SV count, host RAM and BOAC RAM, replacing values already in its
            		// detail, and are added to the totals. A missing detail is created with the
            		// object's category as its type.
            		if(objComponent instanceof IBACnetNwObject)
            		{
				BIOPointInterface fieldPointPv = null;
                                boolean  isFieldPointInvalid = false;
            			if ((objComponent instanceof INetworkPhysicalOutput) || (objComponent instanceof INetworkPhysicalInput)) 
				{ 
                                   fieldPointPv = ((IBACnetNwObject) objComponent).getField("PresentValue");
                                }                                                                                        
                                else if(objComponent instanceof BUICalOffsetObject)
                                {
                                  fieldPointPv = ((BUICalOffsetObject)objComponent).getCorrespondingModulatingInput();
                                }
                                if(fieldPointPv != null)
                                {
                                  if(fieldPointPv.isPointInvalid())
                                  {
                                    isFieldPointInvalid = true;
                                  }
                                } 
            		if(!isFieldPointInvalid){
                		memoryUsed                    = (BBacnetMemoryDetails)swPoints.get(strSlotPath);
                			if (memoryUsed == null)
	                		{
                                                 memoryUsed = new BBacnetMemoryDetails();
                                                 memoryUsed.type    = ((IBACnetNwObject)objComponent).getObjectCategory();
                                		}

					int[] objMemoryDetails = objResourceManager.calculateMemoryForTheObject(objComponent, null, 0, false);

                		memoryUsed.SVCount = objMemoryDetails[14];
                		memoryUsed.hostRAM = objMemoryDetails[15];
                  memoryUsed.BOACRAM = objMemoryDetails[16];

			((BBacnetResourceCounters)this.objRsrCounterVar).nSVCount += objMemoryDetails[14]; 						
			((BBacnetResourceCounters)this.objRsrCounterVar).nActualhostRAMUsage += objMemoryDetails[15]; 						
			((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACRAMUsage += objMemoryDetails[16]; 						

                		swPoints.put(strSlotPath, memoryUsed);
				}
			}
   		}

			//get the actual BOAC file size
			BBacnetSpyderCompilation compiler                     = new BBacnetSpyderCompilation();
			(((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACFlashUsage) =
									compiler.getBOACFileSize((BIApplication)objMacro, (BBacnetSpyder)BUtilityClass.getRootLibItem((BILibItem)objMacro));
			
			// The pool is four per float plus PWM and floating-motor counts plus bytes, loop
			// statics, failure-detect and GPU-refresh counts each rounded up to even. For example,
			// 10 floats, 5 bytes, 0 loop statics, 1 PWM, 0 motors, 3 failure detects and 2 GPU
			// refreshes give 40 + 6 + 0 + 1 + 0 + 4 + 2 = 53.
			cPoolCounter				  = (((BBacnetResourceCounters)this.objRsrCounterVar).nActualFloatUsage) * 4;															
			cPoolCounter				 += ((((BBacnetResourceCounters)this.objRsrCounterVar).nActualByteUsage) + ((((BBacnetResourceCounters)this.objRsrCounterVar).nActualByteUsage) % 2));								
			cPoolCounter				 += ((((BBacnetResourceCounters)this.objRsrCounterVar).nActualLoopStaticUsage) + ((((BBacnetResourceCounters)this.objRsrCounterVar).nActualLoopStaticUsage) % 2));
			cPoolCounter                 += (((BBacnetResourceCounters)this.objRsrCounterVar).nPwmCount);															
			cPoolCounter                 += (((BBacnetResourceCounters)this.objRsrCounterVar).nFloatingMotorCount);																		
			cPoolCounter				 += ((((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount) + ((((BBacnetResourceCounters)this.objRsrCounterVar).nFDCount) % 2));														
			cPoolCounter				 += ((((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount) + ((((BBacnetResourceCounters)this.objRsrCounterVar).nGPRefreshCount) % 2));
			((BBacnetResourceCounters)this.objRsrCounterVar).nPoolCount = cPoolCounter;
			
			((BBacnetResourceCounters)this.objRsrCounterVar).nLoopStaticCount               = ((BBacnetResourceCounters)this.objRsrCounterVar).nActualLoopStaticUsage;
			// The map is filled only here, so an exception anywhere above returns it without
			// entries.
			mapLonObjectFBs.put(DetailedMemoryUsage.TOTAL_MEMORY, this.objRsrCounterVar);
            mapLonObjectFBs.put(DetailedMemoryUsage.CONTROL_LOOPS, controlLoops);
            mapLonObjectFBs.put(DetailedMemoryUsage.SWPOINTS, swPoints);
            mapLonObjectFBs.put(DetailedMemoryUsage.HWPOINTS, hwPoints);
        }
        catch (Exception ex)
        {
          FunctionalBlockUIUtil.LOG.trace("Exception in Memory Usage Calculation ", ex);
        }

    return mapLonObjectFBs;
  }


	/**
	 * Validate Memory Usage against the Limits.
	 * @param arrLonObjectFBs
	 * @return
	 */
	public boolean validateMemoryUsage(BComponent[]  arrLonObjectFBs)
		{
		// Bitwise & instead of && runs both the base check and the Sylk-specific check, so both
		// log their findings even when the first already fails.
		SpyderIIValidations objSpyder2Validation = new SpyderIIValidations(this, objApplication);
		return super.validateMemoryUsage(arrLonObjectFBs) & objSpyder2Validation.validateMemoryUsage(arrLonObjectFBs);
	}

	/**
	 * Lazily builds the IO validator for the device and model; when any invalid point is listed
	 * for the application, it ORs value 4 into the error mask of the validator passed in and
	 * returns false. Otherwise the flag passed in is returned unchanged.
	 */
	public boolean listInvalidPoints(boolean bReturnValue, BSpyderValidator objValidator) {
		// first find the invalid points on the models.
		if (objApplication instanceof BIApplication) {
			if(objIOValidator==null) {
				objIOValidator = new BIOValidator(this, objDevice, strDeviceModel, null);
			}
			if(objIOValidator.listInvalidPoints((BIApplication) objApplication).length>0)
			{
				bReturnValue = false;	
				objValidator.setValidationError(objValidator.getValidationError() | 4);
			}
		}
		return bReturnValue;
	}
    
    /**
     * Initialize the counters.
     * @param sysItem
     */
    public void initializeResourceUsageCounters(
            BIMacro sysItem)
    {
        // Array layout passed to updateCounters: 0 host RAM, 1 object count, 2 BOAC RAM, 3 SV
        // count, 4 BOAC flash, 5 function-block count.
        int   arrResourceCount[] = new int[6];
        arrResourceCount[0]      = ((BBacnetResourceCounters)this.objRsrCounterVar).nActualhostRAMUsage;                                      // ActualhostRAMUsage
        if(sysItem instanceof BIApplication )
        {
          BIApplication objApp = (BIApplication)sysItem;
          BComponent[]     arrNetworkObjects;
          arrNetworkObjects        = objApp.getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
          int hiddenObjectCount = getHiddenNetworkObjectsCount(objApp);
          int noOfHiddenObject = 0;
          noOfHiddenObject += hiddenObjectCount;
          // Listed objects plus hidden mandatory and fixed objects; for a macro that is not a
          // BIApplication, slot 1 keeps Java's default 0.
          arrResourceCount[1] = arrNetworkObjects.length + noOfHiddenObject;
        }
        
        arrResourceCount[2] = ((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACRAMUsage;                       			// ActualBOACRAMUsage
        arrResourceCount[3] = ((BBacnetResourceCounters)this.objRsrCounterVar).nSVCount;                     			  // SVCount		
        arrResourceCount[4] = ((BBacnetResourceCounters)this.objRsrCounterVar).nActualBOACFlashUsage;                					  //ActualBOACFlashUsage
        arrResourceCount[5] = this.objRsrCounterVar.nFBCount;                          			// nFBCount
        objResourceManager.updateCounters(arrResourceCount);
    }

    /**
     * Reassigning the terminals is not required for an application.
     * @param objApplication
     * @param strPasteIn
     */
    public void reassignTerminals(BIApplication objApplication, String strPasteIn)
    {
    }
    /**
     * works as a broker
     * @return
     */
    
    public boolean handleSpecialBlocks(BIMacro objSys24App){
    	// A new object manager is created on each call and does the work; the result is true
    	// whatever that call did.
    	boolean bSuccessFullyDeleted = true;
    	BINIManager backEndObjectManagerSpyder3 = (BINIManager)new BBACnetObjectManager();
    	backEndObjectManagerSpyder3.handleSpecialBlocks(objSys24App);
    	return bSuccessFullyDeleted;
    }
    
    
    
  	/**
  	 * Adapter for the ISpyderLogger interface; it creates the logger on first use like getLogger.
  	 */
  	public ISpyderLogger getSpyderLogger()
	{
		return this.getLogger();
	}
    
	/**
	 * The cast requires a BLonSpyderLogger; any other ISpyderLogger throws ClassCastException.
	 */
	public void setSpyderLogger(ISpyderLogger objLogger)
	{
		this.setLogger((BLonSpyderLogger)objLogger);
	}

	/**
	 * Applies the per-block overload to each element, which must be a BHoneywellComponent, and
	 * returns true regardless of the individual results.
	 */
	public boolean fixFunctionalBlockDefinition(java.util.ArrayList objFBList, boolean bFixLogicOut)	{
		
		Iterator it = objFBList.iterator();
		while(it.hasNext())
		{
			BHoneywellComponent  objFBCopy	=  (BHoneywellComponent)it.next();
			fixFunctionalBlockDefinition(objFBCopy, bFixLogicOut);
		}
		return true;
	}

	public boolean fixFunctionalBlockDefinition(BHoneywellComponent objFBCopy, boolean bFixLogicOut){
		return (SpyderIIValidations.fixFunctionalBlockDefinition(objFBCopy, bFixLogicOut));
	}


	/**
	 * Always 0 for this validator.
	 */
	public int getNumberOfNetworkObjectFields(BComponent[] arrCollectionCopy) {
	
		return 0;
	}

	/**
	 * Always 0 for this validator.
	 */
	public int calculatePriorityOverrideBlockMemUsage(BComponent objLink, java.util.Map objBOArray, String strToSlotPathofPO, boolean bDoMap) {
		return 0;
	}
   
  /**
   * Handler that getUnitsValidatorAction reaches through invoke; returns the value of the dynamic
   * "UnitsValidator" slot cast to BComponent.
   */
  public BComponent doGetUnitsValidatorAction() {
    return (BComponent)get("UnitsValidator");
  }
   
  /**
   * Handler for the hidden set action; stores the given component in the "UnitsValidator" slot,
   * which validateUnitsStore uses to write its updated copy back.
   */
  public void doSetUnitsValidatorAction(BComponent v) {
    set("UnitsValidator", v);
  }

	/**
	 * Always true for this validator.
	 */
	public boolean validateAlarms() {
		return true;
	}

	/**
	 * This method is used to validate all the schedule objects like ScheduleDict,
	 * ExcptionCalendar, Sylk Devices, etc
	 */
	public boolean validateFunctionBlocks() {
		// Runs the base function-block checks, then logs a warning when the root device reports a
		// schedule export, and finally ANDs in the Sylk device check. Bitwise & makes the Sylk
		// check run even after a failure. The warning does not change the result.
		boolean bReturnValue = super.validateFunctionBlocks();
		if(BUtilityClass.deviceExists(objApplication)) {
			BApplicationLogic mainApp = (BApplicationLogic) BUtilityClass.getRootMacroItem(objApplication);
			ISpyderDevice objSpyder = ((ISpyderDevice) mainApp.getParent());
			if (objSpyder.validateScheduleObject()) {
		  getLogger().logWarning(BUtilityClass.lx.getText("Validation.Schedule.ContainsScheduleExport"),
		  BUtilityClass.lx.getText("Correction.NoAction"));
			}
		}
		SpyderIIValidations objSpyder2Validation = new SpyderIIValidations(this, objApplication);
		bReturnValue = bReturnValue & objSpyder2Validation.validateSylkDevices(arrScheduleBlocksLengh);
		return bReturnValue;
		
	}
	
	/**
	 * Returns true only for an IO point whose first backend BACnet object has a temperature
	 * set-point name according to BacnetSpyderUtil; the lookup runs through the root macro's
	 * type-specific NI manager.
	 */
	public boolean isTempSetPoint(BComponent objCompToBind)
	{
		if(objCompToBind instanceof BIOPointInterface){
			INetworkObject[] arrObj = null;
			BIMacro macro = BUtilityClass.getRootMacroItem(objApplication);
			BIApplicationManager iAppManager = macro.getApplicationManager();
		    BINIManager backEndObjectManagerSpyder3 	= iAppManager.getTypeSpecificNiManager(macro, BBACnetObjectManager.TYPE.getTypeName());
			arrObj = backEndObjectManagerSpyder3.getBackendNetworkObject((BIApplication)macro, null, (BIOPointInterface)objCompToBind);
			if(arrObj != null && arrObj[0] != null){
				if(arrObj[0] instanceof IBACnetNwObject){
					if(BacnetSpyderUtil.isNwObjNameForTempSetPt(((IBACnetNwObject)arrObj[0]).getObjectName())){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Mandatory objects come first, then fixed ones, both found in the BACnet NI folder through a
	 * generator built from the model's XML names.
	 */
	public BComponent [] getListOfHiddenNetworkObjects(BIApplication application) {
		ModelInfo objModelInfo = application.getModelInfo();
		String strMandatoryXMLName = objModelInfo.getMandatoryObjectXMLName();
		String strFixedXMLName = objModelInfo.getFixedObjectXMLName();
		BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(
				strMandatoryXMLName, application.getResourceManagerObject(),
				strFixedXMLName);
		BBacnetNIFolder objBBacnetNiFolder = (BBacnetNIFolder) application.getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
		BComponent[] arrMandatoryObjects = objBBacnetNiFolder.getListOfMandatoryObjects(objBacnetFixedObjectGenerator);
		BComponent[] arrFixedObjects = objBBacnetNiFolder.getListOfFixedObjects(objBacnetFixedObjectGenerator);
        Array arrAllObjects = new Array(BComponent.class);
        arrAllObjects.addAll(arrMandatoryObjects);
        arrAllObjects.addAll(arrFixedObjects);
        return (BComponent[]) arrAllObjects.trim();
	}
	
	/**
	 * Sum of the mandatory and fixed object counts the generator reports for the application;
	 * initializeResourceUsageCounters adds it to the listed objects.
	 */
	public int getHiddenNetworkObjectsCount(BIApplication application) {
		ModelInfo objModelInfo = application.getModelInfo();
		String strMandatoryXMLName = objModelInfo.getMandatoryObjectXMLName();
		String strFixedXMLName = objModelInfo.getFixedObjectXMLName();
		BBACnetFixedObjectGenerator objBacnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(
				strMandatoryXMLName, application.getResourceManagerObject(),
				strFixedXMLName);
		int mandatoryObjCount = objBacnetFixedObjectGenerator.getMandatoryObjectsCount(application);
		int fixedObjCount = objBacnetFixedObjectGenerator.getFixedObjectsCount(application);
		return mandatoryObjCount + fixedObjCount;
	}

	/**
	 * Method to reassign the terminals of Pins that are mapped to FBs and no longer connected.
	 */
	public void reassignTerminals(ISpyderDevice objApplication,
			String pasteIn) {

		// The IO validator is created with this device and its model only when none exists yet; an
		// existing one is reused as it is.
		if (objIOValidator == null)
			objIOValidator = new BIOValidator(this, objApplication, objApplication.getControllerModel(), null);
		objIOValidator.reassignTerminals(objApplication, pasteIn);
	}

	  /**
	   * The Sylk compatibility check receives the flash figure unchanged and decides the result.
	   */
	  public boolean validateModelCompatibility(int nSpyderLoadFlash)
	  {
       SpyderIIValidations objSpyder2Validation = new SpyderIIValidations(this, objApplication);
       return objSpyder2Validation.validateSylkDeviceCompatibility(nSpyderLoadFlash);
	  }	

	/**
	 * Passes straight through to the base class's logic validation.
	 */
	public BSpyderValidator doValidateLogic(BComponent component, int i, int i1) {
		return super.doValidateLogic(component, i, i1);
	}

}
