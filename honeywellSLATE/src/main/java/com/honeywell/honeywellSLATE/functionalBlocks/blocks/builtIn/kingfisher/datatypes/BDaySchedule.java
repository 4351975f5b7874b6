package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDaySchedule has labelIndex, startEventIndex, endEventIndex, copyFlag,
 * reserved properties and getters setter for those properties.
 * 
 */

public class BDaySchedule extends BVector {
    /*
    Property "LabelIndex"
    @summary Property for LabelIndex
    */
    public static final Property labelIndex = newProperty(0, 0xff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
     /**
     *LabelIndex Point
     * 
     */
    public float getLabelIndex() {
        // All three index fields default to 0xff, the unsigned 8-bit maximum.
        return getFloat(labelIndex);
    }
    /**
     * Set the LabelIndex
     */
    public void setLabelIndex(float v) {
        setFloat(labelIndex, v, null);
    }

    /*
    Property "startEventIndex"
    @summary Property for startEventIndex
    */
    public static final Property startEventIndex = newProperty(0, 0xff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

     /**
     *startEventIndex Point
     * 
     */
      public float getStartEventIndex() {
      return getFloat(startEventIndex);
     }
       /**
       * Set the startEventIndex
       */
       public void setStartEventIndex(float v) {
      setFloat(startEventIndex, v, null);
      }
    
    /*
    Property "endEventIndex"
    @summary Property for endEventIndex
    */
    public static final Property endEventIndex = newProperty(0, 0xff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    /**
     *endEventIndex Point
     * 
     */
    public float getEndEventIndex() {
        return getFloat(endEventIndex);
    }
    /**
     * Set the endEventIndex
     */
    public void setEndEventIndex(float v) {
        setFloat(endEventIndex, v, null);
    }
    
    /*
    Property "copyFlag"
    @summary Property for copyFlag
    */
    public static final Property copyFlag = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 0x00, 0x01, null));
    
    /**
     * copyFlag Point
     * 
     */
    public float getCopyFlag() {
        return getFloat(copyFlag);
    }
    /**
     * Set the copyFlag
     */
    public void setCopyFlag(float v) {
        setFloat(copyFlag, v, null);
    }
    
    /*
    Property "reserved"
    @summary Property for reserved
    */
    public static final Property reserved = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 0x01, 0x07, null));
    
    /**
     *reserved Point
     * 
     */
    public float getReserved() {
        return getFloat(reserved);
    }
    /**
     * Set the reserved
     */
    public void setReserved(float v) {
        setFloat(reserved, v, null);
    }

    /*-
    class BDaySchedule "BDaySchedule"
    @summary BDaySchedule class
    */
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDaySchedule.class);
  
}
