package com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIOTypesEnum is a frozen enum which contains the possible IO types
 *
 *
 */
public final class BIOTypesEnum extends BFrozenEnum
{

  //region Enum Range Definitions
  public static final int BINARY_INPUT = 0;
  /**
   * Ordinals 0 to 5 run without a gap over the concrete IO types.
   */
  public static final int BINARY_OUTPUT = 1;
  public static final int MODULATING_INPUT = 2;
  /**
   * The three modulating outputs take 3, 4 and 5, with one ordinal for each output style.
   */
  public static final int MODULATING_OUTPUT_ANALOG = 3;
  public static final int MODULATING_OUTPUT_FLOATING = 4;
  public static final int MODULATING_OUTPUT_PWM = 5;
  /**
   * DEFAULT stands apart at 0xff, which is 255, so new concrete types can be added at 6 and up
   * without moving it.
   */
  public static final int DEFAULT = 0xff;
  //endregion Enum Range Definitions

  //region Enum Range Instances
  public static final BIOTypesEnum BinaryInput = new BIOTypesEnum(BINARY_INPUT);
  public static final BIOTypesEnum BinaryOutput = new BIOTypesEnum(BINARY_OUTPUT);
  public static final BIOTypesEnum ModulatingInput = new BIOTypesEnum(MODULATING_INPUT);
  public static final BIOTypesEnum ModulatingOutputAnalog = new BIOTypesEnum(MODULATING_OUTPUT_ANALOG);
  public static final BIOTypesEnum ModulatingOutputFloating = new BIOTypesEnum(MODULATING_OUTPUT_FLOATING);
  public static final BIOTypesEnum ModulatingOutputPwm = new BIOTypesEnum(MODULATING_OUTPUT_PWM);
  /**
   * Default is a declared member, so make(255) returns it rather than failing.
   */
  public static final BIOTypesEnum Default = new BIOTypesEnum(DEFAULT);
  //endregion Enum Range Instances

  //region Type

  @Override
  public final Type getType() { return TYPE; }
  /**
   * TYPE is loaded from this class, so the instances above make up the range it sees.
   */
  public static final Type TYPE = Sys.loadType(BIOTypesEnum.class);

  //endregion Type

  //region Factory Methods
  /**
   * Factory method using ordinal.
   */
  public static final BIOTypesEnum make(int ordinal)
  {
    // The false argument makes any ordinal from 6 to 254 fail rather than produce a dynamic value.
    return (BIOTypesEnum)BinaryInput.getRange().get(ordinal, false);
  }

  /**
   * Factory method with enum tag.
   */
  public static final BIOTypesEnum make(String tag)
  {
    // The tag has to match an instance name exactly.
    return (BIOTypesEnum)BinaryInput.getRange().get(tag);
  }
  //endregion Factory Methods

  //region Constructor
  /**
   * Private constructor.
   */
  private BIOTypesEnum(int ordinal)
  {
    super(ordinal);
  }
  //endregion Constructor

}
