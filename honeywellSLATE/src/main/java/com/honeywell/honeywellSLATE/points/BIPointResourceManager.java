/*
 * Defines a Baja interface with one operation, calculateAndSetMemory. It receives resource, knob
 * and object components, the target and object slots, the root macro, a logic-modified enum value
 * and a widget, and returns an int. TYPE registers the interface with the Baja type system when
 * the interface is initialized.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public interface BIPointResourceManager
    extends BInterface
{

    public static final Type TYPE = Sys.loadType( BIPointResourceManager.class );

    public abstract int calculateAndSetMemory(
                                               BComponent resourceComponentValue,
                                               BComponent knobComponentValue,
                                               Slot toSlot,
                                               BComponent objectComponentValue,
                                               Slot objectSlot,
                                               BIMacro rootMacro,
                                               BLogicModifiedEnum modifiedEnumValue,
                                               BWidget findWidget );
}
