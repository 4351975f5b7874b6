/*
 * Declares a frozen Baja enum of four tail operations, NoChange, Absolute, Integer and Fractional,
 * with ordinals 0 to 3, NoChange as the default, and lookup by ordinal or tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTailOperationEnum extends BFrozenEnum
{
  private BTailOperationEnum(int ordinal) { super(ordinal); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

public static final int NO_CHANGE = 0;
public static final int ABSOLUTE = 1;
public static final int INTEGER = 2;
public static final int FRACTIONAL = 3;

/**
 * These instances pass literal ordinals rather than the constants above, so changing a constant's
 * number also means changing the literal here.
 */
public static final BTailOperationEnum NoChange = new BTailOperationEnum(0);
public static final BTailOperationEnum Absolute = new BTailOperationEnum(1);
/**
 * Inside this class an expression such as Integer.parseInt resolves to this field, not
 * java.lang.Integer, so that class must be written out in full here.
 */
public static final BTailOperationEnum Integer = new BTailOperationEnum(2);
public static final BTailOperationEnum Fractional = new BTailOperationEnum(3);

    public static final BTailOperationEnum make(int ordinal) 
    { 
        return (BTailOperationEnum)NoChange.getRange().get(ordinal, false); 
    }

    public static final BTailOperationEnum make(String tag) 
    { 
        return (BTailOperationEnum)NoChange.getRange().get(tag);
    }

    public final Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTailOperationEnum.class);

    public static final BTailOperationEnum DEFAULT = NoChange;

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
