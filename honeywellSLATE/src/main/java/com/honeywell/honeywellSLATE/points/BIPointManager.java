package com.honeywell.honeywellSLATE.points;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Both methods return an int result; the interface does not fix what its values mean.
 */
public interface BIPointManager
    extends BInterface
{

    public static final Type TYPE = begin$TYPE();

    /**
     * Resolves the interface's class through its helper's cache the first time the class loads.
     */
    static Type begin$TYPE()
    {
        Class class1 = BIPointManager$1.bIPointManagerClass;
        if( class1 == null )
        {
            BIPointManager$1.bIPointManagerClass = class1 = BIPointManager$1.loadClass( "[Lcom.honeywell.honeywellSLATE.points.BIPointManager;",
                                                                                        false );
        }
        return Sys.loadType( class1 );
    }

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
