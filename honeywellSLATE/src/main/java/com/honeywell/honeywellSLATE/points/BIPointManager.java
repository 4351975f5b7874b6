/*
 * Defines a Baja interface with two operations, each taking a source component and slot plus a
 * target component and slot and returning an int. TYPE registers it with the type system, and the
 * meaning of the int results is left to implementers.
 */
package com.honeywell.honeywellSLATE.points;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPointManager
    extends BInterface
{

    public static final Type TYPE = Sys.loadType( BIPointManager.class );

    public abstract int checkKnobAddTo(
                                        BComponent component,
                                        Slot slot,
                                        BComponent component1,
                                        Slot slot1 );

    public abstract int knobAddedTo(
                                     BComponent component,
                                     Slot slot,
                                     BComponent component1,
                                     Slot slot1 );
}
