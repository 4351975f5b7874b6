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
* This class wraps around BACNet AnalogValues in
* BACNet objects/values
*/
public class BAnalogValueInput extends BNetworkInput implements ICovIncrement
{
 // property senDelta
 /**
  * Slot for the <code>senDelta</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#getSenDelta
  *@see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#setSenDelta
  */
 public static final Property senDelta = newProperty(0, 0, null);

 /**
  * Get the <code>senDelta</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#senDelta
  */
 public float getSenDelta() {return getFloat(senDelta);}

 /**
  * Set the <code>senDelta</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#senDelta
  */
 public void setSenDelta(float v) {setFloat(senDelta, v, null);}

 // property objectType
 /**
  * Slot for the <code>objectType</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#getObjectType
  *@see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#setObjectType
  */
 public static final Property objectType = newProperty(0, BBacnetObjectType.analogValue, null);

 /**
  * Get the <code>objectType</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#objectType
  */
 public BBacnetObjectType getObjectType() {return (BBacnetObjectType)get(objectType);}

 /**
  * Set the <code>objectType</code> property.
  * @see com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput#objectType
  */
 public void setObjectType(BBacnetObjectType v) {set(objectType, v, null);}

 /**
  * Sensor delta and object type are Baja properties; object type defaults to analogValue.
  */
 public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BAnalogValueInput.class);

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

    public BAnalogValueInput() {}

    /**
     * The freshComp child is added at most once, with slot flags 4; false leaves the component
     * unchanged.
     */
    public BAnalogValueInput(boolean fresh)
    {
      // add the freshComp marker child when requested
      if(fresh && get("freshComp") == null)
        add("freshComp", new BComponent(), Flags.HIDDEN);
    }
}
