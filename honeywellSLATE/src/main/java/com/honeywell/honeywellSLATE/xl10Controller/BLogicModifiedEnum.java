/*
 * Defines a fixed set of nineteen kinds of application change, with ordinals 0 to 18, each an int
 * constant paired with one shared instance built from it. Callers take an instance straight from a
 * static field, or look one up with make by ordinal or by tag. Both lookups go through the enum
 * range that the frozen-enum base class builds for this type. The constructor is private, so these
 * instances are the only ones, and values can be compared by identity.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum is used when some change happen to application like addition of block, any config change for any block (ex: NCI block), addition of link, removal of link etc.
 * Whenever these changes happen corresponding enum type is raised and sent to controller for processing
 */
public final class BLogicModifiedEnum
  extends BFrozenEnum
{
  //////////////////////////////////////////////////////////////////
  // Constants
  //////////////////////////////////////////////////////////////////
  
  public static final int XL_10_ADDITION_OF_BLOCK           = 0;
  /**
   * Ordinals run from 0 with no gaps. Each int here must stay equal to the ordinal passed to its
   * matching instance below, because make(int) resolves an instance by that number.
   */
  public static final int XL_10_ADDITION_OF_LINK            = 1;
  public static final int XL_10_REMOVAL_OF_BLOCK            = 2;
  public static final int XL_10_REMOVAL_OF_LINK             = 3;
  public static final int XL_10_RENAMED                     = 4;
  public static final int XL_10_POINT_CONVERSION            = 5;
  
  /**
   * Ordinals 6 to 13 cover edits to configuration and values rather than structural changes to
   * blocks and links.
   */
  public static final int XL_10_CONFIG_CHANGED              = 6;
  public static final int XL_10_IOCONFIG_CHANGED            = 7;
  public static final int XL_10_CONSTANT_VALUE_CHANGED      = 8;
  public static final int XL_10_NCI_VALUE_CHANGED           = 9;
  public static final int XL_10_SCHEDULE_CONFIG_CHANGED     = 10;
  public static final int XL_10_DESCRIPTION_CHANGED         = 11;
  public static final int XL_10_SIMULATION_TYPE_CHANGED     = 12;
  public static final int XL_10_MODEL_CHANGED               = 13;
  
  /**
   * Ordinals 14 and 15 are the two change kinds grouped under NCI configuration below.
   */
  public static final int XL_10_TERMINAL_ASSIGNMENT_CHANGED = 14;
  public static final int XL_10_CONTROLLER_SUMMARY_CHANGED  = 15;
  
  public static final int XL_10_IMPORT_XML					= 16;
  
  public static final int XL_10_APPLICATION_DETAILS_CHANGED = 17;
  
  /**
   * Reordering holds the last ordinal, 18, so a new kind would take 19 and need its own instance
   * below.
   */
  public static final int XL_10_REORDERED				    = 18;
  
  //////////////////////////////////////////////////////////////////
  // Enum Definitions
  //////////////////////////////////////////////////////////////////
  
  public static final BLogicModifiedEnum xl10_AdditionOfBlock              = new BLogicModifiedEnum(XL_10_ADDITION_OF_BLOCK);
  /**
   * Each instance is built from its int constant, so make(1) returns this exact object.
   */
  public static final BLogicModifiedEnum xl10_AdditionOfLink               = new BLogicModifiedEnum(XL_10_ADDITION_OF_LINK                );
  public static final BLogicModifiedEnum xl10_RemovalOfBlock               = new BLogicModifiedEnum(XL_10_REMOVAL_OF_BLOCK   );
  public static final BLogicModifiedEnum xl10_RemovalOfLink                = new BLogicModifiedEnum(XL_10_REMOVAL_OF_LINK    );
  public static final BLogicModifiedEnum xl10_Renamed                      = new BLogicModifiedEnum(XL_10_RENAMED            );
  public static final BLogicModifiedEnum xl10_PointConversion              = new BLogicModifiedEnum(XL_10_POINT_CONVERSION);
  
  //APM related enum types
  public static final BLogicModifiedEnum xl10_ConfigChanged                = new BLogicModifiedEnum(XL_10_CONFIG_CHANGED         );
  public static final BLogicModifiedEnum xl10_IOConfigChanged              = new BLogicModifiedEnum(XL_10_IOCONFIG_CHANGED       );
  public static final BLogicModifiedEnum xl10_ConstantValueChanged         = new BLogicModifiedEnum(XL_10_CONSTANT_VALUE_CHANGED );
  public static final BLogicModifiedEnum xl10_NciValueChanged              = new BLogicModifiedEnum(XL_10_NCI_VALUE_CHANGED      );
  public static final BLogicModifiedEnum xl10_ScheduleConfigChanged        = new BLogicModifiedEnum(XL_10_SCHEDULE_CONFIG_CHANGED);
  public static final BLogicModifiedEnum xl10_DescriptionChanged           = new BLogicModifiedEnum(XL_10_DESCRIPTION_CHANGED);
  public static final BLogicModifiedEnum xl10_SimulationTypeChanged        = new BLogicModifiedEnum(XL_10_SIMULATION_TYPE_CHANGED);
  public static final BLogicModifiedEnum xl10_ModelChanged                 = new BLogicModifiedEnum(XL_10_MODEL_CHANGED);
  
  //Nci Configuration enum types
  public static final BLogicModifiedEnum xl10_TerminalAssignmentChanged    = new BLogicModifiedEnum(XL_10_TERMINAL_ASSIGNMENT_CHANGED);
  public static final BLogicModifiedEnum xl10_ControllerSummaryChanged     = new BLogicModifiedEnum(XL_10_CONTROLLER_SUMMARY_CHANGED );
  
  //Import XML enum type
  public static final BLogicModifiedEnum xl10_ImportXml                    = new BLogicModifiedEnum(XL_10_IMPORT_XML);
  
  //Application Details configuration enum type
  public static final BLogicModifiedEnum xl10_ApplicationDetailsChanged    = new BLogicModifiedEnum(XL_10_APPLICATION_DETAILS_CHANGED);
  
  /**
   * This is the last instance, so the range holds exactly these nineteen values.
   */
  public static final BLogicModifiedEnum xl10_Reordered                    = new BLogicModifiedEnum(XL_10_REORDERED);
  
  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BLogicModifiedEnum.class);
  
  /**
   * Returns the type that TYPE loads once, so every instance reports the same type.
   */
  public final Type getType()
  {
    return TYPE;
  }
  
  //////////////////////////////////////////////////////////////////
  // Construction
  //////////////////////////////////////////////////////////////////
 
  public static final BLogicModifiedEnum make(int ordinal)
  {
    // Every instance reaches the same range, so the first one serves for the lookup; for example,
    // make(4) yields xl10_Renamed.
    return (BLogicModifiedEnum) xl10_AdditionOfBlock.getRange().get(ordinal,false);
  } 
  
  public static final BLogicModifiedEnum make(String tag)
  {
    // Looks up by tag within that same range, so the result is always one of the nineteen shared
    // instances.
    return (BLogicModifiedEnum) xl10_AdditionOfBlock.getRange().get(tag);
  }
  
  /**
   * Kept private so that code outside this class cannot build an ordinal beyond the nineteen
   * declared.
   */
  private BLogicModifiedEnum(int ordinal)
  {
    super(ordinal);
  }
}
