/*
 * Resource manager component for a library macro item. On start it gets a controller-specific info
 * object from the factory for the parent macro's controller model, then makes sure a hidden
 * "Validator" child exists with a units validator; on stop it removes that child, so each start
 * builds a fresh one. getTerminalAssignmentHandler looks up a handler through the root macro's
 * Spyder device or the model factory. The memory, pool and notification methods do no accounting:
 * they return zero-filled arrays, 0, true, false, null or a new BMemoryStructure, or do nothing.
 * The parent must be a BIMacro for start-up and parser lookup to work.
 */
package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ResourceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BLibValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import java.util.List;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BLibResourceManager extends BComponent implements BIResourceManager {
	/**
	 * Slot for the <code>startFlag</code> property.
	 * @see #getStartFlag
	 */
	public static final Property startFlag = newProperty(0, true, null);
	public static final Type TYPE;
	
	/**
	 * Set by initializeParserObject() during started() and returned by getModelParserObject(); it
	 * stays null until a start gets past the early return.
	 */
	IControllerSpecificInfo objParser;
	
	/* (non-Javadoc)
	 * Class initialization
	 */
	static
	{
		TYPE = Sys.loadType(BLibResourceManager.class);
	}
	
	/**
	 * Get the <code>startFlag</code> property.
	 * @see #startFlag
	 */
	public boolean getStartFlag() { return getBoolean(startFlag); } 
	/**
	 * Set the <code>startFlag</code> property.
	 * @see #startFlag
	 */
	public void setStartFlag(boolean v) { setBoolean(startFlag, v, null); }
	
	// Component's Type
	/* (non-Javadoc)
	 * @see javax.baja.sys.BComponent#getType()
	 */
	@Override
	public Type getType() { return TYPE; }
	
	
	
	@Override
	public void started() throws Exception
	{try{
		
		super.started();
		
		
		// If the parent is missing or not a BIMacro, this line throws. The catch at the end of the
		// method swallows the error, so no parser or Validator is set up.
		BIMacro theParent=(BIMacro)getParent();
		theParent.getControllerModel();
			// The early return happens only when both are false: the flag is unset and the library
			// item is not loaded. The parent is also cast to BILibItem here.
			if(!getStartFlag() && !((BILibItem)this.getParent()).isLoaded()) {
				return;
			}
		
		// The parser object is resolved before the Validator is built, so getModelParserObject()
		// has a value once start-up finishes.
		initializeParserObject();
		// set up the Validator object
		IValidator aLibValidator = (IValidator)get("Validator");
		// A Validator that is already present, for example one added through setValidator(), is
		// reused rather than replaced.
		if( aLibValidator == null )
		{
			aLibValidator = new BLibValidator();
			BUtilityClass.LOG.trace("@@ BLibResourceManager: - validator is null");
			// The Validator is added as a hidden child slot; stopped() removes it, so a new
			// one is created on each start.
			this.add("Validator", (BValue)aLibValidator, Flags.HIDDEN);
			
		}
		
		// The units validator is created and initialized only when missing. It is initialized with
		// the parent macro and that macro's controller model string.
		if( aLibValidator.getUnitsValidator() == null )
		{
			aLibValidator.setUnitsValidator(aLibValidator.getNewUnitsValidator());
			BUnitsValidator newUnitsValidator = aLibValidator.getUnitsValidator();
			String controllerModel = theParent.getControllerModel();
			newUnitsValidator.initialize(theParent,controllerModel);
		}
		
	}
	catch(Exception ex)
	{
		// Every exception in started(), including one from super.started(), is printed and
		// dropped. The method therefore never propagates a start-up failure and may leave the
		// component partly initialized.
		ex.printStackTrace();
	}
		return;
		
	}
	
	/*
	 * Removes the Validator when the component stops.
	 */
	
	@Override
	public void stopped() throws Exception {
		
		super.stopped();
		// remove the Validator Object
		if (this.get("Validator") != null ) {
			this.remove("Validator");
		}
		
		return;
		
	}
	@Override
	public IValidator getValidator() {
		return (IValidator)get("Validator");
	}
	/**
	 * Adds the slot without the HIDDEN flag used in started() when absent; otherwise replaces the
	 * existing value in place.
	 */
	public void setValidator(IValidator aValidator) {

		if ( this.get("Validator") == null ) {
			this.add("Validator", (BValue)aValidator);
		} else {
			this.set("Validator", (BValue)aValidator);
		}
	}
	@Override
	public int getNotificationFlag() {
		return 0;
	}
	@Override
	public void setNotificationFlag(int aFlag) {
		
	}
	
	@Override
	public BComponent getParamMapObject(){
		return null;
	}
	
	@Override
	public void setParamMapObject(BComponent paramMapObject){
		
	}
	
	@Override
	public IControllerSpecificInfo getModelParserObject() {
		return objParser;
	}
	
	/**
	 * A Spyder device found on the root macro takes priority and becomes the handler's container.
	 * Otherwise the model factory for the zone macro's controller model supplies the handler, with
	 * the macro as container. If the root macro cannot be found, both stay null and the method
	 * returns null.
	 */
	@Override
	public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
		BComponent spyderLib = null;
		BITerminalAssignmentHandler libTermAsgnHandler = null;
		BIMacro aZoneMacro = null;
		
		try {
			// A NullPointerException from a missing parent or root macro is caught, so the method
			// falls through to the null checks below instead of failing.
			aZoneMacro = BUtilityClass.getRootMacroItemFromComp((BComponent)this.getParent());
			spyderLib = (BComponent)aZoneMacro.getSpyder();
		} catch ( NullPointerException ex ) {
			// just go with it
		}
		
		
		if ( spyderLib != null ) {
			
			libTermAsgnHandler = ( (ISpyderDevice)spyderLib ).getTerminalAssignmentHandler();
			libTermAsgnHandler.setContainer((ISpyderDevice)spyderLib);
		} else if ( aZoneMacro != null ) {
			
			libTermAsgnHandler = BUtilityClass.getModelFactoryReference(aZoneMacro.getControllerModel()).getTerminalAssignmentHandler();
			libTermAsgnHandler.setContainer(aZoneMacro);
			
		}
		
		return libTermAsgnHandler;
	}
	
	/**
	 * Called only from started(). A null parent leaves objParser unchanged, so it keeps any value
	 * from an earlier start.
	 */
	private final void initializeParserObject() {
		
		BIMacro aMacroItem = (BIMacro)this.getParent();
		
		if ( aMacroItem == null ) {
			return;		// cannot do much about it!
		}
		objParser = 
			BUtilityClass.getModelFactoryReference(aMacroItem.getControllerModel()).getControllerSpecificInfo();
	}

	@Override
	public DisplayDetails[] getDisplayDetails(boolean abDemandDetails) {
		return null;
	}
	@Override
	public int[] calculateMemoryForTheObject(BComponent aCmp) {
		// The argument is ignored, and every element is 0. The same applies to the other
		// calculateMemoryForTheObject overloads.
		int[] memArr = new int[13];
		return memArr;
	}
	@Override
	public int[] calculateMemoryForTheObject(BComponent aCmp,
			BComponent aSrcComp, int aSrcIndex, boolean isLogicTypeLink) {
		return new int[13];
	}
	public int[] calculateMemoryForTheObject(BComponent[] aCmpArr) {
		return new int[13];
	}
	@Override
	public int[][] calculateMemoryForThePoints(BIOPointInterface[] anOptArr,
			BIOPointInterface[] anOptArr2) {
		// Ignores both point arrays and returns a 5-by-2 table of zeros.
		return new int[5][2];
	}
	@Override
	public void checkComponentNameForIllegalCharacters(String theName,
			int thePointType) {
		// Both name and reorder checks delegate to static helpers in ResourceUtil, so their
		// behaviour is the same as wherever those helpers are used.
		ResourceUtil.checkComponentNameForIllegalCharactersStat(theName, thePointType);
	}
	@Override
	public void checkComponentReordered(BComponent theComp) {
		ResourceUtil.checkComponentReorderedStat(theComp);
	}
	@Override
	public boolean checkIfTheNameExist(String theName) {
		// Always reports that the name is not taken, so callers never see a duplicate-name
		// conflict from this manager.
		return false;
	}
	@Override
	public void createErrorWarningMessageAndRaiseNotification(List aListOfError,
			List aListOfWarning) {
		
	}
	@Override
	public int[] getNoOfFloatByteMemoryForLinks(BComponent aCmp) {
		// Returns null rather than an empty array, so callers must handle null.
		return null;
	}
	@Override
	public void recreateParamMapObject(Map aPrevMapObject) {
		
	}
	@Override
	public void raiseNotification(BWidget theWidget, BWidget theWidget2,
			int theData, String theAlias) {
		
	}
	@Override
	public void raiseNotification(BWidget theWidget, BWidget theWidget2,
			int theData) {
		
	}
	@Override
	public void setActualMemory(BInteger aRamSize, BInteger aFlashSize) {
		
	}
	@Override
	public void setPotentialMemory(BInteger aRamSize, BInteger aFlashSize) {
		
	}
	@Override
	public void setUsedBlockCount(int aMemory) {
		
	}
	@Override
	public void setNMaxLoopStaticCount(int aSize) {
		
	}
	@Override
	public void setMemFloatRAM(BMemoryStructure theMemStruct) {
		
	}
	@Override
	public void setMemByteRAM(BMemoryStructure theMemStruct) {
		
	}
	@Override
	public void setMemFlash(BMemoryStructure theMemStruct) {
		
	}
	@Override
	public void setMemNvRAM(BMemoryStructure theMemStruct) {
		
	}
	@Override
	public void setMemLoopStatic(BMemoryStructure theMemStruct) {
		
	}
	
	
	@Override
	public void validateAndUpdateUnitStore(BIPhysicalPointInterface point,boolean isNetworkUnit, BWidget dockTable){}
	
	@Override
	public boolean validateAndUpdateParamMap(String aName, String aMappingInfo,
			boolean waitForUser) {
		// Always accepts the mapping without consulting the user, whatever waitForUser says.
		return true;
	}
	@Override
	public void setRamPoolCount(int numOfPools, int nAPoolFloatSize,
			int nNviPoolFloatSize, int nAPoolByteSize, int nNviPoolByteSize,
			int nGPRefreshCount) {
		
		
		
	}
	@Override
	public void setRamPoolCount(int numOfPools, int nAPoolFloatSize,
			int nNviPoolFloatSize, int nAPoolByteSize, int nNviPoolByteSize,
			int nGPRefreshCount, boolean isGpRequired) {
		
		
		
	}
	@Override
	public boolean validateObjectEdit(int[] memRules, int[] validMap) {
		
		// Every edit passes validation; the memory rules and map are not examined.
		return true;
	}
	
	@Override
	public int updateMemoryForTheObject(int[] memRules, int[] newMemory) {
		
		return 0;
	}
	@Override
	public void updateCounters(int[] counters) {
		
	}
	@Override
	public void resetResourceCounters(BIMacro macroItem) {
		
	}
	@Override
	public void freeActualDeletedMemory(int flotByte, int byteByte,
			int flashByte, int nvRamByte, int loopStatic) {
		
		
	}
	@Override
	public boolean getBResourceManagerChecking() {
		// Checking always reports enabled; the setter below does not change this.
		return true;
	}
	@Override
	public void setBResourceManagerChecking(boolean isCheckingEnabled) {
		
		
	}
	@Override
	public boolean isResourceManagerCheckEnabled() {
		return true;
	}
	
	@Override
	public int calculateAndSetMemory(BComponent comp,BIMacro newParent,Slot logicInfoSlot,BComponent srcComp,Slot srcSlot,BLogicModifiedEnum theLogicModifiedEnum) {
		// No memory is computed or recorded for the component, its new parent or the link source.
		return 0;
	}
	
	@Override
	public void updateMemoryStructures(BInteger anIndex, BMemoryStructure resourceBlock) {
		
	}
	
	/**
	 * Each getter builds a new BMemoryStructure on every call, so changes made to a returned
	 * object are not kept by this manager.
	 */
	@Override
	public BMemoryStructure getMemFloatRAM() { return new BMemoryStructure(); }
	@Override
	public BMemoryStructure getMemByteRAM() { return new BMemoryStructure(); }
	@Override
	public BMemoryStructure getMemFlash() { return new BMemoryStructure(); }
	@Override
	public BMemoryStructure getMemNvRAM() { return new BMemoryStructure(); }
	@Override
	public BMemoryStructure getMemLoopStatic() { return new BMemoryStructure(); }
	/**
	 * Pool counts are all 0, so the free count never differs from the used or maximum count.
	 */
	@Override
	public int getMaxRamPoolCount() { return 0; }
	@Override
	public int getUsedRamPoolCount() { return 0; }
	@Override
	public int getFreeRamPoolCount() { return 0; }
	/**
	 * Used and free memory are 0 for every memory type.
	 */
	@Override
	public int getActualUsedMemory(BInteger memType) { return 0; }
	@Override
	public int getActualFreeMemory(BInteger memType) { return 0; }
	@Override
	public void setNMaxRamPoolCount(int maxPoolCount) { }


	@Override
	public int getFreeBlockCount() {
		return 0;
	}


	@Override
	public void resetMemoryCounters(BInteger actualSize,
			BInteger potentialSize, BInteger maxActualSize) {
		
	}


	@Override
	public void resetRamPoolLimit(BInteger size, BInteger maxLimit) {
	}


}
