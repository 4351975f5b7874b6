/*
 * Declares a frozen Baja enum with the same four names and ordinals as BScheduleOccEventEnums
 * (Unconfigured 255, StandBy 3, Occupied 0, Unoccupied 1), and resolves an ordinal or a tag to the
 * shared constant through this type's own range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BScheduleUnoccEventEnums extends BFrozenEnum
{
  private BScheduleUnoccEventEnums(int ordinal) { super(ordinal); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int UNCONFIGURED = 255;

  public static final int STAND_BY = 3;

  public static final int OCCUPIED = 0;

  public static final int UNOCCUPIED = 1;

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////
  
  public static final BScheduleUnoccEventEnums Unconfigured = new BScheduleUnoccEventEnums(UNCONFIGURED);
  /**
   * The values match the other schedule enum one for one, but the classes are distinct types, so
   * an instance of one cannot be cast to the other; convert by ordinal through make instead.
   */
  public static final BScheduleUnoccEventEnums StandBy = new BScheduleUnoccEventEnums(STAND_BY);
  public static final BScheduleUnoccEventEnums Occupied = new BScheduleUnoccEventEnums(OCCUPIED);
  public static final BScheduleUnoccEventEnums Unoccupied = new BScheduleUnoccEventEnums(UNOCCUPIED);

   public static final BScheduleUnoccEventEnums make(int ordinal)
   { 
     // Unconfigured only opens the range every instance shares.
     return (BScheduleUnoccEventEnums)Unconfigured.getRange().get(ordinal, false);
   }

   public static final BScheduleUnoccEventEnums make(String tag)
   { 
     return (BScheduleUnoccEventEnums)Unconfigured.getRange().get(tag);
   }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   public final Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BScheduleUnoccEventEnums.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
