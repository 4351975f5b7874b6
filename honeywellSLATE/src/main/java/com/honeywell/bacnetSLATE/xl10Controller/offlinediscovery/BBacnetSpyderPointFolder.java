package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;

import javax.baja.agent.AgentList;
import javax.baja.bacnet.point.BBacnetPointFolder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Point folder of a Spyder device; plain BACnet point folders added to it
 * are converted into Spyder point folders.
 */
public class BBacnetSpyderPointFolder
  extends BBacnetPointFolder
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//region Type

  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetSpyderPointFolder.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * BacnetSpyderPointFolder is allowed to have a BacnetSpyderPointDeviceExt or a BacnetSpyderPointFolder
   * as parent.
   *
   * @param parent the parent to validate
   * @return true if parent is a BacnetSpyderPointDeviceExt or BacnetSpyderPointFolder otherwise false
   */
  @Override
public final boolean isParentLegal(BComponent parent)
  {
	// Spyder folders may nest in each other or sit directly under the Spyder device extension; any
	// other parent is refused.
	boolean obj = false;
	if (parent instanceof BBacnetSpyderPointDeviceExt) obj = true;
	if (parent instanceof BBacnetSpyderPointFolder) obj = true; //allow for bacnetSpyderPointFolder
    return (obj);
  }
  
  public AgentList getAgents(Context cx)
  {
    AgentList acions = super.getAgents(cx);
    acions.remove("bacnet:BacnetPointManager");
    return acions;
  }
  
  public String toString(Context cx)
  { 
	  return "SpyderPointFolder:" + getName(); 
  }

  public void added(Property prop, Context cx)
  {
	  super.added(prop, cx);
	  if (BDeviceUtil.isStationStartup())
		  return;
	  // Only the exact plain folder type is replaced; the conversion itself is done by the device
	  // extension.
	  if (prop.getType().getTypeName().equals(BBacnetPointFolder.TYPE.getTypeName()))
	  {
		 BBacnetPointFolder fold = (BBacnetPointFolder)get(prop.getName());
		 BBacnetSpyderPointDeviceExt ext = (BBacnetSpyderPointDeviceExt)getDeviceExt();
		 // Without a Spyder device extension the plain folder stays as it is.
		 if (ext != null)
			ext.convertToSpyderPointFolder(fold);
	  }
  }
  
  
}
