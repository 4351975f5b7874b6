/*
 * Defines a fixed set of point kinds as a Baja frozen enum, with one singleton per kind and an int
 * constant holding the same ordinal. The ordinals are not contiguous: constants and inputs use 0
 * to 4 and outputs use 51 to 53. BTerminalDetails.addIOTerminal compares a point's kind against
 * xl10_ai, xl10_ao, xl10_di and xl10_do to choose which terminal to add.
 */
package com.honeywell.honeywellSLATE.points;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <code>BXL10NextGenPointType</code> defines the NextGenSpyder ControlPoints' internal type.
 */
public final class BXL10NextGenPointType
	extends BFrozenEnum
	{

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    
  
  public static final int XL_10_CONSTANT 				= 0;
  public static final int XL_10_NVI						= 1;
  public static final int XL_10_NCI						= 2;
  public static final int XL_10_AI						= 3;
  public static final int XL_10_DI						= 4;
  /**
   * Output kinds start at 51, so ordinals 5 to 50 match no instance.
   */
  public static final int XL_10_NVO						= 51;
  public static final int XL_10_AO						= 52;
  public static final int XL_10_DO						= 53;


  /**
   * Each instance passes the same ordinal as its int constant above, so the two lists must be
   * changed together.
   */
  public static final BXL10NextGenPointType xl10_constant= new BXL10NextGenPointType(0);
  public static final BXL10NextGenPointType xl10_nvi 	= new BXL10NextGenPointType(1);
  public static final BXL10NextGenPointType xl10_nci 	= new BXL10NextGenPointType(2);

  public static final BXL10NextGenPointType xl10_ai		= new BXL10NextGenPointType(3);
  public static final BXL10NextGenPointType xl10_di		= new BXL10NextGenPointType(4);

  public static final BXL10NextGenPointType xl10_nvo	= new BXL10NextGenPointType(51);
	public static final BXL10NextGenPointType xl10_ao		= new BXL10NextGenPointType(52);
	public static final BXL10NextGenPointType xl10_do		= new BXL10NextGenPointType(53);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /** 
   * The Baja Type identifier.
   */
  public static final Type TYPE;

  static
  {
    TYPE = Sys.loadType(BXL10NextGenPointType.class);
  }

  /**
   * @return This class's Baja Type
   */
  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// Factory
////////////////////////////////////////////////////////////////

  public static final BXL10NextGenPointType make(int ordinal)
  {
    // Any instance's range covers all eight values, so xl10_constant serves here; passing false
    // skips the range check on the ordinal.
    return (BXL10NextGenPointType)xl10_constant.getRange().get(ordinal, false);
  }

  public static final BXL10NextGenPointType make(String tag)
  {
    // Frozen enum tags come from the field names, so "xl10_ai" yields the instance with ordinal 3.
    return (BXL10NextGenPointType)xl10_constant.getRange().get(tag);
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BXL10NextGenPointType(int ordinal)
  {
    // The constructor is private, so the eight static instances are the only values that exist.
    super(ordinal);
  }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  }
