package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BKFLable
 */
public class BKFLable 
    extends BVector
{ 
    
    //################################ Parameters Start ################################
        /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "labelName"

  /**
   * Slot for the {@code labelName} property.
   * @see #getLabelName
   * @see #setLabelName
   */
  public static final Property labelName = newProperty(0, "",CustomeFacetsUtil.makeFacets(BCustomeElementType.st, 8, null));
  
  /**
   * Get the {@code labelName} property.
   * @see #labelName
   */
  public String getLabelName() { return getString(labelName); }
  
  /**
   * Set the {@code labelName} property.
   * @see #labelName
   */
  public void setLabelName(String v) {setString(labelName, v, null); }
  //endregion Property "labelName"

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFLable.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    //################################ Parameters End ################################    
}
