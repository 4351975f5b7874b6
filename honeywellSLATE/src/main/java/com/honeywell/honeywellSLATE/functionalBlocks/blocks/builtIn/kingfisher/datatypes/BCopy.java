/*
 * Holds one copy row as a Niagara vector: a source PVID and a destination PVID, each marked with
 * u16 facets and exposed through float getters and setters.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BCopy class contains the
 * source and destination PVIDs.
 */

public class BCopy extends BVector {
    /**
     * Casting 0xffffffff to char keeps only the low 16 bits, so the default is 0xFFFF, which is
     * 65535, the largest u16 value.
     */
    public static final Property sourcePVID = newProperty(0, (char) 0xffffffff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
       /**
       * SourcePVID Point
       * 
       */
       public float getSourcePVID() {
       return getFloat(sourcePVID);
      }
       /**
       * Set the SourcePVID
       */
       public void setSourcePVID(float v) {
      setFloat(sourcePVID, v, null);
      }
      
     /**
      * Uses the same default as the source, 0xFFFF.
      */
     public static final Property destinationPVID = newProperty(0, (char) 0xffffffff, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
       /**
       * destinationPVID Point
       */
       public float getDestinationPVID() {
       return getFloat(destinationPVID);
      }
       /**
       * Set the destinationPVID
       */
       public void setDestinationPVID(float v) {
      setFloat(destinationPVID, v, null);
      }
     
     
  /**
   * Returns the handle registered by Sys.loadType below.
   */
  public Type getType() { return TYPE; }
  /*-
   class BCopy "BCopy"
   @summary BCopy class
   */
  public static final Type TYPE = Sys.loadType(BCopy.class);

}
