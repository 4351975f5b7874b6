/*
 * Defines the coarse timer settings of the KF simulation in two forms: as plain int tick counts,
 * and as frozen enum instances whose ordinals carry the same numbers written in hex. The private
 * constructor limits instances to the listed constants. The two make methods look values up
 * through the type's enum range, one by ordinal and one by tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Coarse timer tick counts used by the KF simulation.
 */
public class BKFCoarseTimerEnum extends BFrozenEnum {

////////////////////////////////////////////////////////////////
// Symbolic tags
////////////////////////////////////////////////////////////////
   public final static int CT_TWO_SECONDS = 2;
   
   /**
    * These int constants give each timeout count directly, for arithmetic and comparison without
    * going through an enum instance.
    */
   public final static int CT_SAVING_SCHEDULE = 3;
   public final static int CT_SETPOINT_TIMEOUT = 5;
   public final static int CT_DEFAULT_TIMEOUT = 24;
   public final static int CT_BACKLIGHT_TIMEOUT = 5;
   public final static int CT_2_SECONDS = 2; /* 2 SECONDS              */
   public final static int CT_4_SECONDS = 4; /* 4 SECONDS              */
   public final static int CT_6_SECONDS = 4; /* 6 SECONDS              */
   public final static int CT_8_SECONDS = 5; /* 8 SECONDS              */
   public final static int CT_10_SECONDS = 6; /* 10 SECONDS             */
   public final static int CT_20_SECONDS = 11; /* 20 SECONDS             */
   public final static int CT_30_SECONDS = 16; /* 30 SECONDS             */
   public final static int CT_1_MINUTES = 31; /* 1 MINUTES              */
   public final static int CT_2_MINUTES = 61; /* 2 MINUTES              */
   public final static int CT_5_MINUTES = 151; /* 5 MINUTES              */
   public final static int CT_8P_5_MINUTES = 255;/* 8P5 MINUTES            */

   /**
    * Each instance's ordinal equals the int constant with the same suffix, written in hex, e.g.
    * 0x18 is 24 for the default timeout and 0x97 is 151 for five minutes.
    */
   public final static BKFCoarseTimerEnum Ct_TWO_SECONDS = new BKFCoarseTimerEnum(0x02);
   
   public final static BKFCoarseTimerEnum Ct_SAVING_SCHEDULE = new BKFCoarseTimerEnum(0x03);
   public final static BKFCoarseTimerEnum Ct_SETPOINT_TIMEOUT = new BKFCoarseTimerEnum(0x05);
   public final static BKFCoarseTimerEnum Ct_DEFAULT_TIMEOUT = new BKFCoarseTimerEnum(0x18);
   public final static BKFCoarseTimerEnum Ct_BACKLIGHT_TIMEOUT = new BKFCoarseTimerEnum(0x05);
   public final static BKFCoarseTimerEnum Ct_2_SECONDS = new BKFCoarseTimerEnum(0x02);/* 2 SECONDS              */
   public final static BKFCoarseTimerEnum Ct_4_SECONDS = new BKFCoarseTimerEnum(0x04); /* 4 SECONDS              */
   public final static BKFCoarseTimerEnum Ct_6_SECONDS = new BKFCoarseTimerEnum(0x04);/* 6 SECONDS              */
   public final static BKFCoarseTimerEnum Ct_8_SECONDS = new BKFCoarseTimerEnum(0x05);/* 8 SECONDS              */
   public final static BKFCoarseTimerEnum Ct_10_SECONDS = new BKFCoarseTimerEnum(0x06);/* 10 SECONDS             */
   public final static BKFCoarseTimerEnum Ct_20_SECONDS = new BKFCoarseTimerEnum(0x0B);/*20 SECONDS */
   public final static BKFCoarseTimerEnum Ct_30_SECONDS = new BKFCoarseTimerEnum(0x10); /*30 SECONDS */
   public final static BKFCoarseTimerEnum Ct_1_MINUTES = new BKFCoarseTimerEnum(0x1F); /*1 MINUTES */
   public final static BKFCoarseTimerEnum Ct_2_MINUTES = new BKFCoarseTimerEnum(0x3D);/* 2 MINUTES              */
   public final static BKFCoarseTimerEnum Ct_5_MINUTES = new BKFCoarseTimerEnum(0x97);/* 5 MINUTES              */
   public final static BKFCoarseTimerEnum Ct_8p5_MINUTES = new BKFCoarseTimerEnum(0xff);          /* 8P5 MINUTES            */

   /**
    * Private, so instances come only from the static constants of this class.
    */
   private BKFCoarseTimerEnum(int ordinal) {
      super(ordinal);
   }

   /**
    * Ct_TWO_SECONDS serves only as a handle to the shared enum range, and the result is cast back
    * to this class.
    */
   public static BKFCoarseTimerEnum make(int ordinal) {
      return (BKFCoarseTimerEnum) Ct_TWO_SECONDS.getRange().get(ordinal, false);
   }

   /**
    * Looks the value up by its tag in the same range and casts the result.
    */
   public static BKFCoarseTimerEnum make(String tag) {
      return (BKFCoarseTimerEnum) Ct_TWO_SECONDS.getRange().get(tag);
   }
//Java support
   public static final Type TYPE = Sys.loadType(BKFCoarseTimerEnum.class);

   /**
    * Returns the Baja type that Sys.loadType registers in the TYPE field.
    */
   @Override
   public Type getType() {
      return TYPE;
   }
}
