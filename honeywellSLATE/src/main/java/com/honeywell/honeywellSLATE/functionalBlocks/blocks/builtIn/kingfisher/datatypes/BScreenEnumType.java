/*
 * Fixed enumeration of the nine TEC block screens, from tenant through override. Each screen has
 * an int ordinal from 0 to 8 and one shared instance.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum class is used to store screen names of BKF TEC block  
 *
 */
public final class BScreenEnumType extends BFrozenEnum {

  private BScreenEnumType(int ordinal) { super(ordinal); } 

  /**
   * Each int constant is the ordinal passed to the matching instance below, so a switch on the
   * ordinal can use these constants.
   */
  public static final int TENANT = 0;
  public static final int CONTRACTOR = 1;
  public static final int SYS_MODE = 2;
  public static final int VIEW_MORE = 3;
  public static final int HS_OPTIONS = 4;
  public static final int VM_SETTINGS = 5;
  public static final int CATEGORY = 6;
  public static final int PARAMETER = 7;
  public static final int OVERRIDE = 8;
  public static final BScreenEnumType Tenant = new BScreenEnumType(TENANT);
  public static final BScreenEnumType Contractor = new BScreenEnumType(CONTRACTOR);
  public static final BScreenEnumType Sys_MODE = new BScreenEnumType(SYS_MODE);
  public static final BScreenEnumType View_MORE = new BScreenEnumType(VIEW_MORE);
  public static final BScreenEnumType Hs_OPTIONS = new BScreenEnumType(HS_OPTIONS);
  public static final BScreenEnumType Vm_SETTINGS = new BScreenEnumType(VM_SETTINGS);
  public static final BScreenEnumType Category = new BScreenEnumType(CATEGORY);
  public static final BScreenEnumType Parameter = new BScreenEnumType(PARAMETER);
  public static final BScreenEnumType Override = new BScreenEnumType(OVERRIDE);

  public final Type getType() { return TYPE; }
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BScreenEnumType.class);}
  /**
   * Both make methods look the value up in the shared range, reached through Tenant; any constant
   * would serve. The constructor is private, so the result can only be one of the nine constants
   * declared here.
   */
  public static final BScreenEnumType make(int ordinal)
  {
    return (BScreenEnumType)Tenant.getRange().get(ordinal, false);
  }
  
  public static final BScreenEnumType make(String tag)
  {
    return (BScreenEnumType)Tenant.getRange().get(tag);
  }
}
