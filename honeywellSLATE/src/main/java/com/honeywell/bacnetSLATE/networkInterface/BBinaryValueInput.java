package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
* This class wraps around BACNet BinaryValues in
* BACNet objects/values
*/
public class BBinaryValueInput extends BNetworkInput
{
  // property objectType
  /**
   * Slot for the <code>objectType</code> property.
   * @see com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput#getObjectType
   * @see com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput#setObjectType
   */
  public static final Property objectType = newProperty(0, BBacnetObjectType.binaryValue, null);

  /**
   * Get the <code>objectType</code> property.
   * @see com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput#objectType
   */
  public BBacnetObjectType getObjectType() {return (BBacnetObjectType)get(objectType);}

  /**
   * Set the <code>objectType</code> property.
   * @see com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput#objectType
   */
  public void setObjectType(BBacnetObjectType v) {set(objectType, v, null);}

  /**
   * Binary variant has no sensor delta and does not implement ICovIncrement; object type defaults
   * to binaryValue.
   */
  public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BBinaryValueInput.class);

     //Restore the associated BACnet object when started
     public void started() throws Exception
     {
       // The parent start runs first so the component is started before its BACnet object is
       // restored.
       super.started();
       // A restore failure is only traced, so startup continues whatever the restorer throws.
       try
       {
         (new BBACnetObjectRestorer()).restore(this);
       }
       catch(Exception e)
       {
         //Ignore exceptions here
         BUtilityClass.LOG.trace("Exception restoring the BACnet object: '" + getName() + '\'', e);
       }

   // Runs after the restore, so skipStarted only cuts off what follows, not the restore itself.
   BComplex parentComp = this.getParent();
   // stop here if the parent macro asks to skip the started handling
   if(parentComp!=null && parentComp instanceof BIMacro)
   {
     BIMacro fbContainer = (BIMacro)parentComp;
     if(fbContainer.getSkipStarted())
       return;
   }
 }

 public BBinaryValueInput() {}

 /**
  * The freshComp child is added at most once, with slot flags 4; false leaves the component
  * unchanged.
  */
 public BBinaryValueInput(boolean fresh)
 {
   // add the freshComp marker child when requested
   if(fresh && get("freshComp") == null)
     add("freshComp", new BComponent(), Flags.HIDDEN);
 }

}
