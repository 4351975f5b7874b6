/*
 * Contract for tracking a controller's memory and block resources while logic is edited. Memory is
 * held in five BMemoryStructure pools: float RAM, byte RAM, flash, NV RAM and loop static, each
 * with a getter and a setter. Edits are sized by calculateMemoryForTheObject, which returns int
 * arrays. The new and old arrays are then passed to validateObjectEdit and
 * updateMemoryForTheObject. Problems reach widgets through raiseNotification and
 * createErrorWarningMessageAndRaiseNotification.
 */
package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import java.util.List;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public interface BIResourceManager {

	/**
	 * Fields in an interface are implicitly public, static and final, so these modifiers change
	 * nothing.
	 */
	public static final int FlOATING_RAM_COUNT = 6;
	public static final int PWM_RAM_COUNT = 4;
	/**
	 * Niagara Type loaded through Sys.loadType when the interface is initialized.
	 */
	public static final Type TYPE = Sys.loadType(BIResourceManager.class);

	/**
	 * Memory queries and setters take the memory type as a BInteger rather than an int or an enum.
	 */
	public int getActualUsedMemory(BInteger memType);

	public void started() throws Exception;

	public void updateMemoryStructures(BInteger bLandingIndex,
			BMemoryStructure memStructStore);

	public void updateCounters(int nInputarray[]);

	public void resetResourceCounters(BIMacro biMacro);

	public int getFreeBlockCount();

	public void setUsedBlockCount(int blockUsed);

	public int getActualFreeMemory(BInteger memoryType);

	public void setActualMemory(BInteger memoryType, BInteger nIntValue);

	public void setPotentialMemory(BInteger memoryType, BInteger nIntValue);

	public void validateAndUpdateUnitStore(BIPhysicalPointInterface piIO,
			boolean checkLimit, BWidget notificationSource);

	public int getFreeRamPoolCount();

	public int getMaxRamPoolCount();

	public int getUsedRamPoolCount();

	/**
	 * Counts go in the order float, byte, flash, NV RAM, loop static, calibration;
	 * freeActualDeletedMemory uses the same order without calibration.
	 */
	public void setRamPoolCount(int floatCount, int byteCount, int flashCount,
			int nvRAMCount, int loopStaticCount, int calibCount);

	/**
	 * Same counts plus a flag marking an import, so an implementation can treat imported content
	 * separately.
	 */
	public void setRamPoolCount(int floatCount, int byteCount, int flashCount,
			int nvRAMCount, int loopStaticCount, int calibCount,
			boolean isImportCase);

	public boolean isResourceManagerCheckEnabled();

	public IValidator getValidator();

	public void setValidator(IValidator validator);

	public BComponent getParamMapObject();

	public void setParamMapObject(BComponent component);

	public void checkComponentReordered(BComponent component);

	public boolean checkIfTheNameExist(String name);

	public void checkComponentNameForIllegalCharacters(String name,
			int opcodeName);

	public void setStartFlag(boolean value);

	public int[] calculateMemoryForTheObject(BComponent obj);

	/**
	 * Overload for placing a component elsewhere: it takes the target, its new parent, the number
	 * of points in a group and whether the call comes from an editor.
	 */
	public int[] calculateMemoryForTheObject(BComponent target,
			BComponent newParent, int nNoOfPointInaGrp, boolean isEditor);

	public int[] calculateMemoryForTheObject(BComponent objs[]);

	/**
	 * Returns a two-dimensional array covering the input and output point arrays together.
	 */
	public int[][] calculateMemoryForThePoints(BIOPointInterface inputRef[],
			BIOPointInterface outputRef[]);

	/**
	 * This method and updateMemoryForTheObject both take the new sizes first and the old sizes
	 * second, so callers must keep that order.
	 */
	public boolean validateObjectEdit(int newMem[], int oldMem[]);

	public int updateMemoryForTheObject(int newMem[], int oldMem[]);

	public void setBResourceManagerChecking(boolean test);

	public boolean getBResourceManagerChecking();

	public boolean validateAndUpdateParamMap(String oldCompName,
			String newCompName, boolean checkMemory);

	public int getNotificationFlag();

	public void setNotificationFlag(int notificationFlag);

	/**
	 * Two overloads, with and without an explicit message text; both take a source widget, a
	 * notification source widget and a message type.
	 */
	public void raiseNotification(BWidget source, BWidget notificationSource,
			int msgType, String msg);

	public void raiseNotification(BWidget source, BWidget notificationSource,
			int msgType);

	public void recreateParamMapObject(Map componentTypes);

	public int[] getNoOfFloatByteMemoryForLinks(BComponent destComp);

	public BMemoryStructure getMemFloatRAM();

	public BMemoryStructure getMemByteRAM();

	public BMemoryStructure getMemFlash();

	public BMemoryStructure getMemNvRAM();

	public BMemoryStructure getMemLoopStatic();

	public void setNMaxRamPoolCount(int count);

	public void setNMaxLoopStaticCount(int maxLoopStaticCount);

	public void setMemFloatRAM(BMemoryStructure memStructure);

	public void setMemByteRAM(BMemoryStructure memStructure);

	public void setMemFlash(BMemoryStructure memStructure);

	public void setMemNvRAM(BMemoryStructure memStructure);

	public void setMemLoopStatic(BMemoryStructure memStructure);

	public void createErrorWarningMessageAndRaiseNotification(List errorList, List warningList);

	public IControllerSpecificInfo getModelParserObject();

	public DisplayDetails[] getDisplayDetails(boolean isEdit);

	public BITerminalAssignmentHandler getTerminalAssignmentHandler();

	public void freeActualDeletedMemory(int floatCount, int byteCount,
			int flashCount, int nvRAMCount, int loopStaticCount);

	/**
	 * Takes the component, its logic container and slot, the parent and the parent slot, and how
	 * the logic was modified; returns an int.
	 */
	public int calculateAndSetMemory(BComponent component,
			BIMacro logicContainer, Slot slotObject, BComponent parent,
			Slot parentSlot, BLogicModifiedEnum logicModified);

	/**
	 * Counter and limit resets take BInteger values, unlike the int counts used by
	 * setRamPoolCount.
	 */
	public void resetMemoryCounters(BInteger floatCount, BInteger byteCount, BInteger flashCount);

	public void resetRamPoolLimit(BInteger ramPoolCount, BInteger loopStaticCount);
	
}
