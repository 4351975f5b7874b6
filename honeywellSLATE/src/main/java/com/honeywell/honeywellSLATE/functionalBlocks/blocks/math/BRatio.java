package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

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

/**
 * Five-input ratio block; IgnoreInvalidInput and the operation mode are dynamic slots added by
 * generateRatioProperties instead of static properties.
 */
public class BRatio
    extends BHoneywellComponent
{

/* ------------------------------------------------------------------------
 * Properties
 * ------------------------------------------------------------------------
 */

    /**
     * Slot for the {@code x} property.
     * This is Input 1 of Ratio block
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getX
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setX
     */
    public static final Property x = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
    BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    /**
     * Get the {@code x} property.
     * This is Input 1 of Ratio block
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x
     */
    public BStatusNumeric getX() { return (BStatusNumeric) get(x); }

    /**
     * Set the {@code x} property.
     * This is Input 1 of Ratio block
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x
     */
    public void setX(BStatusNumeric v) { set(x, v, null); }

    /**
     * Slot for the {@code x1} property.
     * This is Input 2 of Ratio block
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getX1
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setX1
     */
    public static final Property x1 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
    BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
    /**
       * Get the {@code x1} property.
       * This is Input 2 of Ratio block
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x1
       */
      public BStatusNumeric getX1() { return (BStatusNumeric) get(x1); }

      /**
    * Set the {@code x1} property.
    * This is Input 2 of Ratio block
    * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x1
    */
      public void setX1(BStatusNumeric v) { set(x1, v, null); }

        /**
               * Slot for the {@code y1} property.
               * This is Input 3 of Ratio block
               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getY1
               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setY1
               */
              public static final Property y1 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
              BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
            /**
               * Get the {@code y1} property.
               * This is Input 3 of Ratio block
               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#y1
               */
              public BStatusNumeric getY1() { return (BStatusNumeric) get(y1); }

              /**
            * Set the {@code y1} property.
            * This is Input 3 of Ratio block
            * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#y1
            */
              public void setY1(BStatusNumeric v) { set(y1, v, null); }

                /**
                       * Slot for the {@code x2} property.
                       * This is Input 4 of Ratio block
                       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getX2
                       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setX2
                       */
                      public static final Property x2 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
                      BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

                      /**
                       * Get the {@code x2} property.
                       * This is Input 4 of Ratio block
                       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x2
                       */
                      public BStatusNumeric getX2() { return (BStatusNumeric) get(x2); }

                      /**
                    * Set the {@code x2} property.
                    * This is Input 4 of Ratio block
                    * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#x2
                    */
                      public void setX2(BStatusNumeric v) { set(x2, v, null); }

                        /**
                               * Slot for the {@code y2} property.
                               * This is Input 5 of Ratio block
                               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getY2
                               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setY2
                               */
                              public static final Property y2 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus),
                              BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

                              /**
                               * Get the {@code y2} property.
                               * This is Input 5 of Ratio block
                               * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#y2
                               */
                              public BStatusNumeric getY2() { return (BStatusNumeric) get(y2); }

                              /**
                            * Set the {@code y2} property.
                            * This is Input 5 of Ratio block
                            * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#y2
                            */
                              public void setY2(BStatusNumeric v) { set(y2, v, null); }

      /**
       * Slot for the {@code OUTPUT} property.
       * This shows the Ratio  output
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getOUTPUT
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setOUTPUT
       */
      public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus),
      BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));

      /**
       * Get the {@code OUTPUT} property.
       * This shows the Ratio output
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#OUTPUT
       */
      public BStatusNumeric getOUTPUT() { return (BStatusNumeric) get(OUTPUT); }

      /**
       * Set the {@code OUTPUT} property.
       * This shows the Ratio output
       * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#OUTPUT
       */
      public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }




    /**
     * Slot for the {@code output_pvid} property.
     * This is Integer  PVPID FB NAME
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#getOutput_pvid
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#setOutput_pvid
     */
    public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX,
    BFacets.make("PropType", BInteger.make(8)));

    /**
     * Get the {@code output_pvid} property.
     * This is Integer  PVPID FB NAME
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#output_pvid
     */
    public int getOutput_pvid() { return getInt(output_pvid); }

    /**
     * Set the {@code output_pvid} property.
     * This is Integer  PVPID FB NAME
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio#output_pvid
     */
    public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

    public BRatio() {}

    public BRatio(boolean fresh)
    {
        // The marker child is added only when fresh is set and no child of that name exists yet.
        if (fresh && get("freshComp") == null)
            add("freshComp", new BComponent());
    }

    /**
     * Invoked when component is started.
     * Creates the block properties if the block id is not yet set.
     */
    public void started()
    {
              // Block ID -1 marks a block whose dynamic slots have not been generated; after
              // generation the ID is 36, so a restart skips this.
              if(-1 == getNBlockID())
                        generateRatioProperties();
          super.started();

    }

    /**
     * No ID check here, so calling it on a block that already has its slots would try to add
     * "operation" and "IgnoreInvalidInput" again.
     */
    public void createProperties(){
        generateRatioProperties();
    }

    public BIcon getIcon()
    {

        // The icon location is resolved from the module that owns TYPE.
        return BIcon.make(new StringBuffer("module://"+TYPE.getModule().getModuleName()+"/icons/math_func_ratio.png").toString());
    }


    public void generateRatioProperties()
    {

        // The ID is set before the slots are added, unlike in BMultiply; if an add below throws,
        // the ID is already 36 and started will not retry.
        setFBlockVersion(1.0f);
        setNBlockID(36);
        // Descriptions and ordinals correspond by position: 0 UNLIMITED, 1 VAV_FLOW_BAL, 2
        // ENDPT_LIMITED.
        String[] description = new String[]{"UNLIMITED","VAV_FLOW_BAL","ENDPT_LIMITED"};
        int[] ranges = new int[]{0,1,2};
        BEnumRange range =  BEnumRange.make(ranges, description);
        BFacets configParamOperationFacet  = BFacets.make(BFacets.make("ID",BInteger.make(10),"PropType", BInteger.make(7), "min", BString.make("NA")),BFacets.make("range",range,"precision",BInteger.make(0)));
        // The operation slot defaults to 2, which is ENDPT_LIMITED in the range above, and carries
        // ID 10.
        add("operation",new BStatusNumeric(2, BStatus.nullStatus),268435460,configParamOperationFacet,null);
        // IgnoreInvalidInput here uses ID 7, whereas BMultiply gives its slot of the same name ID
        // 10.
        BFacets facets = BFacets.make(BFacets.make( BFacets.make( "ID", BInteger.make(7),
                                            "PropType", BInteger.make(7),
                                            "min", BString.make("NA")),
                                            BFacets.makeEnum(BEnumRange.make(new int[]{0},new String[]{"FALSE"}))),
                                            "precision", BInteger.make(0));
        // The flags match those used for the operation slot; the default is 0 with null status.
        add("IgnoreInvalidInput",new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460,facets,null);
    }

    /**
   * Returns the descriptions of the block slots.
   * @return HashMap
   */
  public HashMap getFBSlotDescrips(){
     // A new map on each call; IgnoreInvalidInput and output_pvid have no entry.
     HashMap desc = new HashMap();
     desc.put("x", "Input_1 for Ratio");
     desc.put("x1", "Input_2 for Ratio");
     desc.put("y1", "Input_3 for Ratio");
     desc.put("x2", "Input_4 for Ratio");
     desc.put("y2", "Input_5 for Ratio");
     desc.put("OUTPUT", "Results in Ratio of X X1 X2 Y1 Y2");
     desc.put("operation", "Configuration Parameter For Ratio");
     return desc;
 }

/* ------------------------------------------------------------------------
 * Baja Runtime Type (global variables)
 * ------------------------------------------------------------------------
 */

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BRatio.class);

}
