package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BTailOperationEnum;

/**
 * Two-input multiply block; the result goes to Y and may be post-processed by the tail operation
 * inherited from BMath.
 */
public class BMultiply
    extends BMath

{

/* -----------------------------------------
 * Component
 * -----------------------------------------
 */

    public BMultiply() {}

    public BMultiply(boolean fresh)
    {
        // The marker child is added only once, so constructing twice on the same component does
        // not duplicate it.
        if (fresh && get("freshComp") == null)
            add("freshComp", new BComponent());
    }

/* ------------------------------------------------------------------------
 * Properties
 * ------------------------------------------------------------------------
 */

    /**
     * Slot for the {@code x1} property.
     * This is Input 1 of block
     * @see #getX1
     * @see #setX1
     */
    public static final Property x1 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
          BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

    /**
     * Get the {@code x1} property.
     * This is Input 1 of block
     * @see #x1
     */
    public BStatusNumeric getX1() { return (BStatusNumeric) get(x1); }


    /**
     * Set the {@code x1} property.
     * This is Input 1 of block
     * @see #x1
     */
    public void setX1(BStatusNumeric v) { set(x1, v, null); }

    /**
     * Slot for the {@code x2} property.
     * This is Input 2 of block
     * @see #getX2
     * @see #setX2
     */
    public static final Property x2 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
          BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

    /**
     * Get the {@code x2} property.
     * This is Input 2 of block
     * @see #x2
     */
    public BStatusNumeric getX2() { return (BStatusNumeric) get(x2); }


    /**
     * Set the {@code x2} property.
     * This is Input 2 of block
     * @see #x2
     */
    public void setX2(BStatusNumeric v) { set(x2, v, null); }

    /**
     * Slot for the {@code Y} property.
     * This is Output FB Block
     * @see #getY
     * @see #setY
     */
    public static final Property Y = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus),
          BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));

    /**
     * Get the {@code Y} property.
     * This is Output FB Block
     * @see #Y
     */
    public BStatusNumeric getY() { return (BStatusNumeric) get(Y); }

    /**
     * Set the {@code Y} property.
     * This is Output FB Block
     * @see #Y
     */
    public void setY(BStatusNumeric v) { set(Y, v, null); }

   /**
    * Slot for the {@code y_pvid} property.
    * This is Integer  PVPID FB NAME
    * @see #getY_pvid
    * @see #setY_pvid
    */
   public static final Property y_pvid = newProperty(Flags.HIDDEN, BInteger.MAX,
         BFacets.make("PropType", BInteger.make(8)));

   /**
    * Get the {@code y_pvid} property.
    * This is Integer  PVPID FB NAME
    * @see #y_pvid
    */
   public int getY_pvid() { return getInt(y_pvid); }

   /**
    * Set the {@code y_pvid} property.
    * This is Integer  PVPID FB NAME
    * @see #y_pvid
    */
   public void setY_pvid(int v) { setInt(y_pvid, v, null); }

   /**
    * Slot for the {@code tailOperation} property.
    * This is Tail Operation Slot
    * @see #getTailOperation
    * @see #setTailOperation
    */
   public static final Property tailOperation = newProperty(Flags.READONLY, new BStatusNumeric(0.0D, BStatus.nullStatus),
        BFacets.make(BFacets.make(BFacets.make("ID", BInteger.make(12), "PropType", BInteger.make(7), "min", BString.make("NA")), "precision", BInteger.make(0)),
                BFacets.make("range", BEnumRange.make(Sys.loadType(BTailOperationEnum.class)))));


   /**
    * Get the {@code tailOperation} property.
     * This is Operation for result
    * @see #tailOperation
    */
   public BStatusNumeric getTailOperation() {
          // Named slot "tailOperation" is the one BMath.applyTailOperation and BMulConfig read by
          // string, so renaming it breaks both.
          return (BStatusNumeric) get(tailOperation);
   }

   /**
    * Set the {@code tailOperation} property.
     * This is Operation for result
    * @see #tailOperation
    */
   public void setTailOperation(BStatusNumeric v) { set(tailOperation, v, null); }

    /**
     * Invoked when component is started.
     * Creates the block properties if the block id is not yet set.
     */
    public void started()
    {
        // A block ID of -1 means the dynamic slots have not been created yet; once
        // createMultiplyProperties sets the ID to 31, a restart does not add them again.
        if((-1 == getNBlockID()))
             createMultiplyProperties();
       // The dynamic slots are added before the superclass start runs, so start-up logic there
       // already sees them.
       super.started();
    }

    /**
     * Unlike started, this adds the slots unconditionally; calling it when they already exist
     * would add IgnoreInvalidInput a second time.
     */
    public void createProperties(){
             createMultiplyProperties();
    }

/* ------------------------------------------------------------------------
 * Methods
 * ------------------------------------------------------------------------
 */

    public Type getType() { return TYPE; }

    public BIcon getIcon()
    {
        // The icon path is built from the module that owns TYPE, so it follows the module name at
        // run time.
        return BIcon.make(new StringBuffer("module://"+TYPE.getModule().getModuleName()+"/icons/math_func_multiply.png").toString());
    }



    public void createMultiplyProperties()
    {
        // IgnoreInvalidInput is a dynamic slot with ID 10 and a single-entry enum range,
        // defaulting to 0 with null status.
        add("IgnoreInvalidInput",new BStatusNumeric(0.0D, BStatus.nullStatus),268435460,
             BFacets.make(BFacets.make(BFacets.make( "ID", BInteger.make(10),
                                                 "PropType", BInteger.make(7),
                                                 "min", BString.make("NA")),
                                       BFacets.makeEnum(BEnumRange.make(new int[]{0},new String[]{"FALSE"}))),
                          "precision", BInteger.make(0)),null);

        // The version and the block ID 31 are set after the slot is added; the ID is what stops
        // started from repeating this.
        setFBlockVersion(1.0f);
        setNBlockID(31);

    }

    /**
    * Returns the descriptions of the block slots.
    * @return HashMap
    */
    public HashMap getFBSlotDescrips(){
       // A new map is built on each call; IgnoreInvalidInput and y_pvid have no description here.
       HashMap desc = new HashMap();
       desc.put("x1", "Input_1 for Multiply block");
       desc.put("x2", "Input_2 for Multiply block");
       desc.put("Y", "Results in X1 INTO X2");
       desc.put("tailOperation", "Operation to be applied to output Y");
       return desc;
   }

/* ------------------------------------------------------------------------
 * Baja Runtime Type (global variables)
 * ------------------------------------------------------------------------
 */

    public static final Type TYPE = Sys.loadType(BMultiply.class);
}
