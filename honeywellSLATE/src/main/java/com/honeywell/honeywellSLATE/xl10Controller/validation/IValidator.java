package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.job.ICancelableJob;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract interface IValidator extends BInterface
{
	public Type TYPE = Sys.loadType(IValidator.class);
	/**
	 * Status values for getValidationError and setValidationError; they differ from the validation
	 * mode constants below, which start at 1.
	 */
	public final int ERRORS = 0;
	public final int WARNINGS = 1;
	public final int SUCCESS = 2;
	public final int TRANSACTION_FAILED = 3;
	/**
	 * Mode values passed as validationMode; the combined mode 3 equals the sum of modes 1 and 2.
	 */
	public static final int VALIDATE_ONLY = 1; // validation only
	public static final int COMPATIBILITYCHECK_ONLY = 2; // compatibility check only
	public static final int VALIDATE_AND_CHECKCOMPATIBILITY = 3; // validation and compatibility check

	/*
	 * This method returns the status of validation checks.
	 */
	public int getValidationError();
	
	/*
	 * This method sets the status of validation checks.
	 */
	public void setValidationError(int validationError);
	
	/**returns the BLonSpyderLogger**/
	public BLonSpyderLogger getLogger();
	
	/*
	 * Validates the logic of the given macro.
	 */
	public BSpyderValidator validateLogic(BIMacro macro, String sPath, ICancelableJob job, int validationMode, int whichFBlocks);
	
	/*
	 * This method sets the oldModel value.
	 */
	public void setOldModel(String sPath);
	
	/**
	 * Ends a validation run on the given macro, after validateLogic.
	 */
	public void endValidate(BIMacro macro);
      
    /*
     * This method reassigns the terminals of the function block to a new model.
     */
    public void reassignTerminals(BIApplication oApplication, String sOldModel);
    
    public ISpyderLogger getSpyderLogger();
    public void setSpyderLogger(ISpyderLogger iLogger);

    /**
      * Method that fixes the objects/functional blocks to a new spyder model configuration.
     */
    public boolean fixFunctionalBlockDefinition(BHoneywellComponent honeywellComponent,boolean isStrict);
    
    /**
     * Overload applying the same fix to a list of BACnet objects instead of a single component.
     */
    public boolean fixFunctionalBlockDefinition(ArrayList bacnetObjList,boolean isStrict);

    public boolean generateWarnings(BIMacro macro, String sOldModel);
    
    public void initializeResourceManager(BIMacro macro, BComponent[] originalOrdsMap);
    
    public void setUnitsValidator(BUnitsValidator unitsValidator);
  	
    /**
     * Both arguments hold component maps: the original set and the recent set, compared against
     * the units store.
     */
    public boolean validateUnitsStore(BComponent[] originalOrdsMap, BComponent[] recentOrdsMap);
	  
    public boolean updateUnitsStore(BComponent[] originalOrdsMap, BComponent[] recentOrdsMap);
	
    public void createFixedNetworkObjects(BIApplication oApplication, String sOldRevision);
	
    public void createMandatoryNetworkObjects(BIApplication oApplication);
    
    public BUnitsValidator getUnitsValidator();
    
    public BUnitsValidator getNewUnitsValidator();
    
    public boolean handleSpecialBlocks(BIMacro macro);
    
    /**
     * The Map is used as the binding database; isLogicToBinding selects the direction in which
     * memory use is counted.
     */
    public int calculatePriorityOverrideBlockMemUsage(BComponent oComponent, Map bindDB, String sPropertyPath, boolean isLogicToBinding);
    
    /** This function checks if the same priority is used in binding and in logic**/
    public boolean isSamePriorityUsedinLogicAndBinding(BComponent bComp);
    
    /**
     * Overload that reassigns terminals for a whole device rather than one application.
     */
    public void reassignTerminals(ISpyderDevice oDevice, String sOldModel);
    
    /**
     * Releases state kept between validation calls.
     */
    public void cleanUp();
    
    public int getHiddenNetworkObjectsCount(BIApplication recentApplication);

}
