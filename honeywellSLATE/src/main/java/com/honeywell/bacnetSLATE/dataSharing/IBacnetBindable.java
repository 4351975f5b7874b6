/*
 * Declares what a BACnet binding manager must offer for one device. An implementation receives a
 * BBacnetDevice through initialse, writes push and poll link lists to the controller, and reads
 * those tables back as BVectors. It also clears, learns and resolves links, and tracks obsolete
 * links and object references. Shared string keys, network object type codes and integer error
 * codes live here so callers and implementations use the same values.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;

public interface IBacnetBindable 
{
   /* Some strings */
  public static final String SOURCE_DEVICE = "src_device";
  public static final String TARGET_DEVICE = "trg_device";
  public static final String SOURCE_OBJECT_REF = "src_object_ref";
  public static final String TARGET_OBJECT_REF = "trg_object_ref";
  public static final String BACNET_LINK = "bacnet_link";
  public static final String BACNET_NEW_LINK = "bacnet_new_link";
  public static final String LINK_MANAGER = "BacnetNetMgmt";
  public static final String BACNET_BINDING_UTIL = "BacnetBindingUtil";
  public static final String OBSOLETE_LINK_LIST = "obsolete_link_list";
  public static final String OBSOLETE_LINK = "obsoletelink";
  
	/* Network object type */
  public static final int NETWORK_INPUT 	= 	0x0;
  /**
   * Network object types are the plain ints 0, 1 and 2, so any int can be passed where one is
   * expected.
   */
  public static final int NETWORK_OUTPUT 	= 	0x1;
  public static final int NETWORK_SETPOINT 	= 	0x2;
  
  /* Hardcoded prefix strings */
  public static final String DEF_OBJECT_NAME_PREFIX = "obj";
  public static final String DEF_PROPERTY_NAME_PREFIX = "prop";
  public static final String PRESENT_VALUE_TAG = "presentValue";
  public static final String PRIORITY_TAG = "priority";
  public static final String RELIQUISH_DEFAULT_TAG = "reliquishDefault";
  
  /*Object Reference name */
  public static final String BACNET_OBJ_REFERENCE_NAME = "bacnet_obj_reference_name";
  
  /* Error Codes for Write Bindings */
  
  public static final int DEVICE_JOB_NOERROR = 0;
  /**
   * String messages sit among the int codes; DEVICE_INUSE is text for the DEVICE_IN_USE condition,
   * and 1 is unassigned in this group.
   */
  public static final String INVALID_FD_GPU_SVINDEX_NWOBJTYPE = "Invalid FD or GPU or SV index or NWObjtype ";
  public static final int INVALID_LINK = 8;
  public static final int DEVICE_IN_USE = 2;
  public static final String DEVICE_INUSE = "Device In Use";
  public static final int DEVICE_OFF_LINE = 3;
  public static final int DEVICE_NOT_INSYNC = 4;
  public static final int DEVICE_NOT_SPYDER = 5;
  public static final int DEVICE_BRAND_CHECK_FAILS = 6;
  public static final int LICENSE_CHECK_FAILED = 7;

  public static final int AOBO_OBJECTREFERENCE_COUNT = 17;
  /* Error Codes for resolve conflict */
  
  public static final int INVALID_INSTANCENUMBER	= 1;
  public static final int DUPLICATE_INSTANCENUMBER	= 2;
  public static final int INVALID_FD_GPU_SV_INDEX_NWOBJTYPE_NUMBER = 9;
  
   
  
  public void      initialse(BBacnetDevice device);
  public int       writeBindingsToController(List pushlinks, List pollLinks);
  public BVector  readPushTableFromController();
  public BVector  readPollTableFromController();
  public BBoolean  checkDeviceState();
  public boolean   checkIfDeviceIsSpyder(); 
  public int  isDeviceCommissioned();
  public List  resolveObsoleteLinks(BBacnetDevice dev, List links);
  public int 	getBindType(BComponent src,BComponent dest);
  public BInteger clearBindings();
  public void removeObsoleteLinks(BBacnetDevice currDevice);
  public BInteger learnLinks();
  public void enableDisableAlarms(BBacnetDevice currDevice);
  public void addObjReference(BComponent cmp); 
  public void removeObjReference(BBacnetObjReference cmp);
  public void addObsoleteLinkToList(BComponent cmp);
  /**
   * Takes a BVector, the type that readPushTableFromController and readPollTableFromController
   * return, so a table read back can be turned into BindingInfo entries.
   */
  public BindingInfo[]  getBindingsFromTable(BVector slateBvector);
  public void removeObsoleteLinksOnlyIfLinksAreAdded(BBacnetDevice currDevice, List linksAddedinSpyder); 

}
