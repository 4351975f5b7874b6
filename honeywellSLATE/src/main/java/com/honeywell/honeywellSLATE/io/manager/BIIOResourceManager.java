/*
 * Declares one operation, named for calculating and setting memory for an I/O point. It takes the
 * point, a physical surrogate, the owning macro, the I/O type, the kind of logic change, the wire
 * widget, and slot and component context, and returns an int.
 */
package com.honeywell.honeywellSLATE.io.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Unlike BIIOManager, this does not extend BInterface, yet it still resolves a TYPE through
 * Sys.loadType.
 */
public interface BIIOResourceManager {

	public static final Type TYPE = Sys.loadType(BIIOResourceManager.class);
	
	public int calculateAndSetMemory(BIOPointInterface target,
								        BIPhysicalPointInterface surrogate,
	                                    BIMacro logic,
	                                    BIOTypesEnum ioType,
	                                    BLogicModifiedEnum modifyType,
	                                    BWidget wire,
	                                    Slot slot,
	                                    BComponent comp,
	                                    Slot propName);                      
}
