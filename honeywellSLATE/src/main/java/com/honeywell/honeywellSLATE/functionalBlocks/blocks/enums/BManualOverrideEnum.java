/*
 * Declares a frozen Baja enum with three fixed values, Occupied, StandBy and Null, and maps an
 * ordinal or a tag back to the matching shared constant through the type's enum range.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BManualOverrideEnum extends BFrozenEnum
{
  private BManualOverrideEnum(int ordinal) { super(ordinal); }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////   
  public static final int OCCUPIED = 0;
 
  /**
   * The ordinals are not contiguous: only 0, 3 and 255 exist here, so 1 and 2 name no value of
   * this enum.
   */
  public static final int STAND_BY = 3;
  
  public static final int NULL = 255;

  public static final BManualOverrideEnum Occupied = new BManualOverrideEnum(OCCUPIED);
  public static final BManualOverrideEnum StandBy = new BManualOverrideEnum(STAND_BY);
  public static final BManualOverrideEnum Null = new BManualOverrideEnum(NULL);

  public static final BManualOverrideEnum make(int ordinal) 
  { 
    // Occupied is only a handle: every instance of the class shares one range, so any of the three
    // constants would give the same lookup.
    return (BManualOverrideEnum)Occupied.getRange().get(ordinal, false); 
  }
  
  public static final BManualOverrideEnum make(String tag) 
  { 
    return (BManualOverrideEnum)Occupied.getRange().get(tag);
  } 
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////    
  
  public final Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BManualOverrideEnum.class); 
 
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
