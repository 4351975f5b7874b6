/*
 * Defines the fixed set of seven batch operations as a Baja frozen enum, each an int ordinal
 * paired with one instance. BSpyderBatchOpJob stores one of these values and invokes the device
 * action whose name is that value's tag, so the tag also picks which action runs.
 */
package com.honeywell.honeywellSLATE.network.jobs;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBatchJobOpEnum extends BFrozenEnum {

  private BBatchJobOpEnum(int ordinal) {
    super(ordinal);
  }

  /**
   * Ordinals run from 0 to 6 with no gaps, and each constant is passed to exactly one instance
   * below.
   */
  public static final int BATCH_DOWNLOAD = 0;

  public static final int LEARN_LOGIC = 1;

  public static final int SYNC_FROM_FIELD_DEVICE_TO_WIRESHEET = 2;

  public static final int SYNC_FROM_DATABASE_DEVICE_TO_WIRESHEET = 3;

  public static final int SET_MODE_TO_AUTO = 4;

  public static final int COMPILE = 5;

  public static final int VALIDATE = 6;

  public static final BBatchJobOpEnum batchDownload = new BBatchJobOpEnum(BATCH_DOWNLOAD);

  public static final BBatchJobOpEnum learnLogic = new BBatchJobOpEnum(LEARN_LOGIC);

  public static final BBatchJobOpEnum syncFromFieldDeviceToWiresheet =
      new BBatchJobOpEnum(BBatchJobOpEnum.SYNC_FROM_FIELD_DEVICE_TO_WIRESHEET);
      
  public static final BBatchJobOpEnum syncFromDatabaseDeviceToWiresheet =
	      new BBatchJobOpEnum(BBatchJobOpEnum.SYNC_FROM_DATABASE_DEVICE_TO_WIRESHEET);
  
  public static final BBatchJobOpEnum setModeToAuto =
	      new BBatchJobOpEnum(BBatchJobOpEnum.SET_MODE_TO_AUTO);
  
  public static final BBatchJobOpEnum compile =
	      new BBatchJobOpEnum(BBatchJobOpEnum.COMPILE);
  
  public static final BBatchJobOpEnum validate =
	      new BBatchJobOpEnum(BBatchJobOpEnum.VALIDATE);

//////////////////////////////////////////////////////////////////
// Factory
//////////////////////////////////////////////////////////////////

  public static final BBatchJobOpEnum make(int ordinal) {
    // Looks the ordinal up in the enum range shared by all instances, reached through
    // batchDownload; for example, make(4) returns setModeToAuto.
    return (BBatchJobOpEnum) batchDownload.getRange().get(ordinal, false);
  }

  public static final BBatchJobOpEnum make(String tag) {
    // Looks the tag up in the same range, so the string must match an instance's tag.
    return (BBatchJobOpEnum) batchDownload.getRange().get(tag);
  }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public final Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBatchJobOpEnum.class);

}
