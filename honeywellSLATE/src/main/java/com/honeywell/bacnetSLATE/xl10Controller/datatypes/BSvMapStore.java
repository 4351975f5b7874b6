/*
 * Models the SvMap store the same way as the config store: frozen crc and length, then dynamic
 * BSVMapConfiguration rows named from row0 upward, one per capacity slot.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSvMapStore extends BVector 
{

   public static final Property crc = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
   public float getCrc() { return getFloat(crc); }
   public void setCrc(float v) { setFloat(crc, v, null); }

   public static final Property length = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
   public float getLength() { return getFloat(length); }
   public void setLength(float v) { setFloat(length, v, null); }

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BSvMapStore.class);

   public void addDynamicProperties(ISpyderDevice device,ModelInfo modelInfo) {
      // The capacity is read from the model's SvMapEntryConfig file variables, and the loop index
      // is joined into each row name, so a capacity of 2 yields row0 and row1.
      short capacity=modelInfo.getFileVariables("SvMapEntryConfig").getCapacity();
      for (int i = 0; i < capacity; i++) {
         // Skipping names that already exist lets the method run again on a store that already
         // holds rows without adding a second row of the same name; rows beyond the current
         // capacity stay.
         if(this.getProperty("row"+i)==null){
            this.add("row"+i, new BSVMapConfiguration());
         }
      }
   }
   public BSvMapStore(ISpyderDevice device,ModelInfo modelInfo) {
      addDynamicProperties(device, modelInfo);
   }
   /**
    * Builds a store with no rows.
    */
   public BSvMapStore() {
   }
}
