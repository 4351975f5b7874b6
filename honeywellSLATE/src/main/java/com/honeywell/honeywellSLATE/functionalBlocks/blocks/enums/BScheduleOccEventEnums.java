/*
 * Declares a frozen Baja enum with four schedule occupancy values, Unconfigured, StandBy, Occupied
 * and Unoccupied, and resolves an ordinal or a tag to the shared constant through the type's enum
 * range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BScheduleOccEventEnums extends BFrozenEnum
{
  private BScheduleOccEventEnums(int ordinal) { super(ordinal); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int UNCONFIGURED = 255;

  /**
   * The ordinals are 0, 1, 3 and 255, declared out of numeric order; 2 has no value in this enum.
   */
  public static final int STAND_BY = 3;

  public static final int OCCUPIED = 0;

  public static final int UNOCCUPIED = 1;

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////
  
  public static final BScheduleOccEventEnums Unconfigured = new BScheduleOccEventEnums(UNCONFIGURED);
  public static final BScheduleOccEventEnums StandBy = new BScheduleOccEventEnums(STAND_BY);
  public static final BScheduleOccEventEnums Occupied = new BScheduleOccEventEnums(OCCUPIED);
  public static final BScheduleOccEventEnums Unoccupied = new BScheduleOccEventEnums(UNOCCUPIED);

   public static final BScheduleOccEventEnums make(int ordinal)
   { 
     // Unconfigured is only the handle into the range all instances share, so the lookup result
     // does not depend on which constant is used.
     return (BScheduleOccEventEnums)Unconfigured.getRange().get(ordinal, false);
   }

   public static final BScheduleOccEventEnums make(String tag)
   { 
     return (BScheduleOccEventEnums)Unconfigured.getRange().get(tag);
   }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   public final Type getType() { return TYPE; }
   /**
    * Registers the class with the Niagara type system; getType hands back this object.
    */
   public static final Type TYPE = Sys.loadType(BScheduleOccEventEnums.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
