package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;

import javax.baja.agent.AgentList;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.bacnet.point.BBacnetPointFolder;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Point device extension of a Spyder device; submits the offline discovery
 * job and converts plain BACnet point folders into Spyder point folders.
 */
public class BBacnetSpyderPointDeviceExt
  extends BBacnetPointDeviceExt
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Action "submitOfflineDiscoveryJob"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>submitOfflineDiscoveryJob</code> action.
   * The Action to submit offline discovery job
   * @see com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt#submitOfflineDiscoveryJob()
   */
  public static final Action submitOfflineDiscoveryJob = newAction(Flags.HIDDEN, null);
  
  /**
   * Invoke the <code>submitOfflineDiscoveryJob</code> action.
   * The Action to submit offline discovery job
   * @see com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt#submitOfflineDiscoveryJob
   */
  public BOrd submitOfflineDiscoveryJob() { return (BOrd)invoke(submitOfflineDiscoveryJob, null); }

  //endregion Actions

  //region Type

  /**
   * @return the <code>Type</code> for this instance of BBacnetSpyderPointDeviceExt.
   */
  public Type getType() { 
	  return TYPE; 
  }
  
  public static final Type TYPE = Sys.loadType(BBacnetSpyderPointDeviceExt.class);

  //endregion Type

  @Override
  public Type getDeviceType()
  {
	  return BBacnetSpyder.TYPE;
  }

  @Override
  public Type getProxyExtType()
  {
  	return BBacnetProxyExt.TYPE;
  }
  
  @Override
  public Type getPointFolderType()
  {
	  return BBacnetSpyderPointFolder.TYPE;
  }

  /**
   * Only a BacnetSpyder device is a legal parent.
   *
   * @param parent the parent to validate
   * @return true if parent is a BacnetSpyder otherwise false
   */
  @Override
  public final boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BBacnetSpyder;
  }

  /**
   * 
   * The Action to submit offline discovery job
  * @see com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt#submitOfflineDiscoveryJob
   * @param cx
   */
  public BOrd doSubmitOfflineDiscoveryJob(final Context cx) {
	  // A device in fatal fault submits no job and returns a null ord.
	  if (this.device().isFatalFault())
		  return null;
	  final BBacnetSpyderOfflineDiscoverPointsJob job = new BBacnetSpyderOfflineDiscoverPointsJob(this);
	  return job.submit(cx);
  }
  
  public AgentList getAgents(Context cx)
  {
	AgentList acions = super.getAgents(cx);
	// The standard BACnet point manager is removed so only the Spyder manager is offered.
	acions.remove("bacnet:BacnetPointManager");
    return acions;
  }
  
  public String toString(Context cx) { return getName(); }
  
  public void convertProxyDeviceExtension() {
	  Class typ = BBacnetPointFolder.class;
	  // Direct child folders are converted; a nested plain folder is converted here only below a
	  // folder that is already a Spyder folder.
	  BBacnetPointFolder[] fold = (BBacnetPointFolder[])getChildren(typ); // NOTE: only one level below a spyder point folder is converted
	  int k, k_len;
	  for(k = 0, k_len = fold.length; k < k_len; ++k) {
		  final String typeName = fold[k].getType().getTypeName();
		  // The type name test matches the plain folder type exactly, so subclasses of the BACnet
		  // folder are left alone.
		  if (!(fold[k] instanceof BBacnetSpyderPointFolder) && typeName.equals(BBacnetPointFolder.TYPE.getTypeName()))
		  {
			  convertToSpyderPointFolder(fold[k]);
		  }
		  else if (fold[k] instanceof BBacnetSpyderPointFolder)
		  {
			 BBacnetPointFolder subfolder = fold[k];
			 Class type = BBacnetPointFolder.class;
			 BBacnetPointFolder[] subfolders = (BBacnetPointFolder[])subfolder.getChildren(type);
			 for (int j = 0; j < subfolders.length; j++)
			 {
				 if (!(subfolders[j] instanceof BBacnetSpyderPointFolder) && subfolders[j].getType().getTypeName().equals(BBacnetPointFolder.TYPE.getTypeName()))
				 {
					 convertToSpyderPointFolder(subfolders[j]);
				 }
			 }
		  }
	  }
  }
  
  public void convertToSpyderPointFolder(BBacnetPointFolder fold)
  {
	  BComponent parent;
	  BBacnetSpyderPointFolder folder, converted;
	  Property prop;
	  String propName;
	  int tempSlot;
	  propName = fold.getName();
	  parent = (BComponent) fold.getParent();
	  folder = new BBacnetSpyderPointFolder();  
	  for(tempSlot = 0; tempSlot < fold.getPropertiesArray().length; tempSlot++) {
	 	 
		  prop = (Property)fold.getPropertiesArray()[tempSlot];
		  // Property values are copied into the new folder before the old one is removed, since
		  // removal detaches the originals.
		  folder.add(prop.getName(), fold.get(prop.getName()).newCopy());
	  }
	  // The old folder is removed before the new one is added under the same name, so the slot
	  // name is free again.
	  parent.remove(propName);
	  parent.add(propName, folder);
	  // The folder is fetched again through the parent so that recursion works on the mounted
	  // instance.
	  converted = (BBacnetSpyderPointFolder) parent.get(propName);
	  BBacnetPointFolder[] subfolders = (BBacnetPointFolder[])converted.getChildren(BBacnetPointFolder.class);
	  int k, k_len;
	  // Plain folders inside the converted folder are converted recursively at every depth.
	  for (k = 0, k_len = subfolders.length; k < k_len; ++k) {
		  if (!(subfolders[k] instanceof BBacnetSpyderPointFolder) && subfolders[k].getType().getTypeName().equals(BBacnetPointFolder.TYPE.getTypeName()))
		  {
			  convertToSpyderPointFolder(subfolders[k]);
		  }
	  }
  }
  
  public void added(Property prop, Context cx)
  {
	  super.added(prop, cx);
	  // During station startup folders are left as loaded; conversion happens only for later
	  // additions.
	  if (BDeviceUtil.isStationStartup())
		  return;
	  // A plain BACnet point folder added here is replaced by a Spyder point folder.
	  if (prop.getType().getTypeName().equals(BBacnetPointFolder.TYPE.getTypeName()))
	  {
		  BBacnetPointFolder fold = (BBacnetPointFolder)get(prop.getName());
		  convertToSpyderPointFolder(fold);
	  }
  }
  
}
