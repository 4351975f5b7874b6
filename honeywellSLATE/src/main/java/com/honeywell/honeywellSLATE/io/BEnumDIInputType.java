package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

  /**
   * Frozen enum: the set of ordinals is fixed at load time by the static instances below.
   */
  public final class BEnumDIInputType extends BFrozenEnum
  {

    ///////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////

    /**
     * Factory method for the range.
     */
    public static final BEnumDIInputType make(int ordinal)
    {
      // With checkValid false, an unknown ordinal is not checked here and the cast result must be
      // handled by the caller.
      return (BEnumDIInputType)Maintained.getRange().get(ordinal, false);
    }

    /**
     * Factory method for the range.
     */
    public static final BEnumDIInputType make(String tag)
    {
      // Looks the tag up in the range; an unknown tag is not turned into a default here.
      return (BEnumDIInputType)Maintained.getRange().get(tag);
    }

    /**
     * Private ctor to prevent external subclassing.
     */
    private BEnumDIInputType(int ordinal)
    {
      // Private so the static constants below stay the only members of the range.
      super(ordinal);
    }

    ///////////////////////////////////////////////////////////////
    // Types
    ///////////////////////////////////////////////////////////////
    
    /** Type 0 for the Maintained type. */
    public static final int MAINTAINED = 0;

    /** Type 1 for the Momentary type. */
    public static final int MOMENTARY = 1;

    /** Type 2 for the Counter type. */
    public static final int COUNTER = 2;

    /** Type 3 for the Pulse Meter type. */
    public static final int PULSE_METER = 3;
    
    /**Undefined Type.This type used for Binary without input type */
    public static final int UN_DEFINED = 255;


    ///////////////////////////////////////////////////////////////
    // Range
    ///////////////////////////////////////////////////////////////

    /** Static range for DI Input Type*/
    public static final BEnumDIInputType Maintained = new BEnumDIInputType(MAINTAINED);
    
    /** Static range for DI Input Type*/    
    public static final BEnumDIInputType Momentary =  new BEnumDIInputType(MOMENTARY);

    /** Static range for DI Input Type*/
    public static final BEnumDIInputType Counter = new BEnumDIInputType(COUNTER);    

    /** Static range for DI Input Type*/
    public static final BEnumDIInputType PulseMeter = new BEnumDIInputType(PULSE_METER);
    
    /** Static range for DI Input Type used for points without IO fields */
    public static final BEnumDIInputType UnDefined = new BEnumDIInputType(UN_DEFINED);

   /////////////////////////////////////////////////////////////////
    // Class Type
    /////////////////////////////////////////////////////////////////

    public static final Type TYPE = Sys.loadType(BEnumDIInputType.class);
    
    /////////////////////////////////////////////////////////////////
    // Object
    /////////////////////////////////////////////////////////////////

    public final Type getType() { return TYPE; }

}
