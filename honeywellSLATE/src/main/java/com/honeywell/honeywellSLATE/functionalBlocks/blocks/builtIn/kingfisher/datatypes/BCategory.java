/*
 * Describes one category row as a Niagara vector with a label index and a parameter count. The
 * facets mark each value as an unsigned 8-bit number, and both are read and written as floats.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCategory extends BVector {
        /**
         * The default 0xff is 255, the largest u8 value.
         */
        public static final Property labelIndex = newProperty(0, 0xff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
       /**
       *CategoryLabelIndex Point
       * 
       */
       public float getLabelIndex() {
       return getFloat(labelIndex);
      }
       /**
       * Set the CategoryLabelIndex
       */
       public void setLabelIndex(float v) {
      setFloat(labelIndex, v, null);
      }
   
     /**
      * The parameter count starts at 0 until it is set.
      */
     public static final Property noOfParameters = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
       /**
       * noOfParameters Point
       */
       public float getNoOfParameters() {
       return getFloat(noOfParameters);
      }
       /**
       * Set the noOfParameters
       */
       public void setNoOfParameters(float v) {
      setFloat(noOfParameters, v, null);
      }
  
  
    public Type getType() {
        // Returns the handle registered by Sys.loadType below.
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BCategory.class);
}
