/*
 * Supplies the validator used for library logic, where most checks are no-ops that return fixed
 * results: true for validations, 0 or null for counts, memory figures and loggers. Only a few
 * methods do real work. handleSpecialBlocks passes the macro to each network-interface manager.
 * The units validator is kept as a child slot named "UnitsValidator". getCopy copies the parent's
 * "Validator" child. initializeResourceManager restarts the macro's resource manager. Callers that
 * expect a logger or a validated result from this class get null back.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.job.ICancelableJob;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Dummy Implementation of Validator for Library hardware
 */
public class BLibValidator extends BSpyderValidator implements IValidator 
{
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BLibValidator.class);

  public Type getType()
  {
	  return TYPE;
  }

  /**
   * Reports every network object set as valid without inspecting either array, so empty or null
   * arrays also give true.
   */
  public boolean validateNetworkObjects(BComponent[] listOfNetworkPoints, BComponent[] listOfBindAndCxfBlocks)
  {
	  return true;
  }
  
  public void reassignTerminals(BIApplication applicationLogic, String oldTrioModel)
  {
	  return;
  }
  
  public void setValidationError (int errorCode)
  {
	  return;
  }
  
  /**
   * Always 0, because setValidationError discards the code it is given.
   */
  public int getValidationError()
  {
	  return 0;
  }

  public void createFixedNetworkObjects(BIApplication app)
  {
  
  }
  
  public void createMandatoryNetworkObjects(BIApplication app)
  {
  
  }
  
  public void setOldModel(String oldModel)
  {
  
  }
  
  /**
   * Returns null since setOldModel keeps nothing; callers must allow a null model here.
   */
  public String getOldModel()
  {
  	return null;
  }
  /**
   * return null
   */
  public BLonSpyderLogger getLogger()
  {
	return null;
  }

  public boolean  validateTemperatureSetpointCalculator(String oldTrioModel)
  {
	  return true;
  }

  public boolean handleSpecialBlocks(BIMacro logicObject)
  {
	  // Finds the model factory from the macro's controller model, then asks its application
	  // manager for the network-interface managers that apply to this macro.
	  BINIManager[] nimanagerArray = BUtilityClass.getModelFactoryReference(logicObject.getControllerModel()).getApplicationManager().getNIManagers(logicObject );
	  
	  // Each manager handles the macro's special blocks in array order; an empty array does
	  // nothing and still returns true.
	  for(int index = 0; index < nimanagerArray.length; index++)
	  {
		  nimanagerArray[index].handleSpecialBlocks(logicObject);
	  }
	  
	  return true ;
  }
  
  /**
   * return true
   */
  public boolean validateMemoryUsage(BIMacro logicObject, String trioModel)
  {
	  return true ;
  }

  public boolean validateFunctionBlocks(BIMacro logicObject, String trioModel)
  {
  	return true;
  }

  public void calculateMemoryUsage()
  {
  	
  }
  
	public boolean generateWarnings (BIMacro logicObject, String oldModel)
  {
  	return true;
  }
	
  public boolean validateInputsAndOutputs (BIApplication logic, String trioModel) 
  {
  	return true;
  }  

  public void initializeResourceUsageCounters(BIMacro logicContainerObject)
  {
  	
  }
  
  public boolean validateUnitsStore (BComponent[] listOfNetworkPoints, BComponent[] listOfBindAndCxfBlocks)
  {
  	return true;
  }  
  
  public boolean updateUnitsStore (BComponent[] listOfNetworkPoints, BComponent[] listOfBindAndCxfBlocks)
  {
  	return true;
  }  

  public BUnitsValidator getUnitsValidator()
  {
  	// Gives null until setUnitsValidator has created the child slot, since get on a missing slot
  	// name yields null.
  	return (BUnitsValidator)get("UnitsValidator");
  }
  
  public void setUnitsValidator(BUnitsValidator unitsValidator)
  {
  	// The first call must add the named slot; later calls replace its value with set, so the slot
  	// is never added twice.
  	if(get("UnitsValidator") == null)
		add("UnitsValidator",unitsValidator);
  	else
  		set("UnitsValidator", unitsValidator);
  }
  
  public BUnitsValidator getNewUnitsValidator()
  {
  	return new BUnitsValidator();
  }

  public void started() throws Exception
  {
  	super.started();
  }

  public boolean listInvalidPoints(boolean isPointDeleted, BSpyderValidator validator )
  {
  	return true;
  }

  public IValidator getCopy()
  {
  	Object copy = null;
  	// Copies the component in the parent's "Validator" slot rather than this object, so the parent
  	// must be a BComponent that holds that slot.
  	return ((IValidator)((BComponent)getParent()).get("Validator").newCopy());
  }

  public BSpyderValidator validateLogic(BComponent logic)
  {
  	return this;
  }

  public void initializeResourceManager(BIMacro logic, BComponent[] listOfDBlocksInLogic)
  {
	// Restarts the macro's resource manager; the list of blocks passed in is not consulted.
	BIResourceManager rManager = logic.getResourceManagerObject();
	try
	{
		// The start flag is held false for the whole started() call and set true only once it
		// returns.
		rManager.setStartFlag(false);
		rManager.started();
		rManager.setStartFlag(true);
	}
	catch(Exception e)
	{
		// A failed restart is logged at trace level and swallowed, leaving the start flag false.
		FunctionalBlockUIUtil.LOG.trace("Exception in Lib Validator", e);
	}
	
  	return;
  }

public BLonSpyderLogger getSpyderLogger() {
	// Not supported by Library logic
	return null;
}

public void setSpyderLogger(ISpyderLogger spyderLogger) {
	// Not supported by Library logic
}
/**
 * Returns null, so any caller that uses the result of this overload must handle null.
 */
public BSpyderValidator validateLogic(BIMacro logic, String trioModel,
		ICancelableJob job, int isDownload, int dataFileVersion) {
	return null;
}

public boolean validateFirmwareCheckforIO(BIApplication application,String modelFactoryTrioVersion) {
	// Library Function Blocks do not support IO validation
	return true;
}

public Map calculateMemoryUsage(BIMacro logicObject, BComponent[] allFuntionalblocks) {
	// Not supported by Library logic
	return null;
}

public int calculatePriorityOverrideBlockMemUsage(BComponent functionBlock,
		Map calculatedMemoryUsage, String functionBlockName,
		boolean addBlockMemoryUsage) {
	// Not supported by Library logic
	return 0;
}

public void createFixedNetworkObjects(BIApplication applicationLogic, String trioModel) {
	// Not supported by Library logic
	
	
}

public BComponent[] getListOfHiddenNetworkObjects(
		BIApplication applicationLogic) {
	// Not supported by Library logic
	return null;
}

public int getHiddenNetworkObjectsCount(BIApplication applicationLogic) {
	// Not supported by Library logic
	return 0;
}

public int getNumberOfNetworkObjectFields(BComponent[] listOfNetworkPoints) {
	// Not supported by Library logic
	return 0;
}

public boolean isTempSetPoint(BComponent component)
{
	return false;
}
public void reassignTerminals(ISpyderDevice device, String oldTrioModel) {
	// Not supported by Library logic
	
}

public boolean isSamePriorityUsedinLogicAndBinding (BComponent currentBlock)
{
	return false;
}

public boolean validateModelCompatibility(int iTargetVersion)
{
	return true;
}

  public void validateLinks(BIMacro aMacro)
  {
	  
  }

  public boolean validateAlarms() {
	return true;
}

}
