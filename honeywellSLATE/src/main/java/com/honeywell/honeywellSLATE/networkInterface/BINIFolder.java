/*
 * Declares, as a Baja interface type, a folder of network objects. The objects can be added,
 * renamed, replaced, removed and looked up by name, listed as all, fixed or custom-only objects,
 * and counted. Alongside them it exposes a device class, a UUID string, a modified flag and four
 * flag pairs (control NV RAM, NI change, revision, compile status), each with a setter and a
 * getter, plus the manager returned by getManager.
 */
package com.honeywell.honeywellSLATE.networkInterface;

import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINIFolder
  extends BInterface
{
  public static final Type TYPE = Sys.loadType(BINIFolder.class);
  /**
   * String keys for the flags and for the mandatory-name list; ClearBindingFlag and
   * MandatoryNetworkObjNames have no setter or getter declared in this interface.
   */
  public static final String CONTROL_NV_RAM_FLAG = "ControlNvRamFlag";
  public static final String NI_CHANGE_FLAG = "NIChangeFlag";
  public static final String REVISION_FLAG = "RevisionFlag";
  public static final String COMPILE_STATUS_FLAG = "CompileStatusFlag";
  public static final String CLEAR_BINDING_FLAG = "ClearBindingFlag";
  public static final String MANDATORY_NETWORK_OBJ_NAMES = "MandatoryNetworkObjNames";

  public BComponent[] getListOfNetworkObjects(BComponent obj, int nvtype);

  public BComponent[] getListOfNetworkObjects(BComponent obj);

  public BComponent[] getListOfNetworkObjects();

  public void moveRequiredNetworkObject(BINIFolder ni_source);

  public String getDeviceClass();

  public void setDeviceClass(String cls);

  public BComponent[] getListOfCustomObjectsOnly(BComponent obj);

  public BComponent[] getListOfFixedObjects(BComponent obj);

  public String getIndexFileEntryNameForNIuuid();

  public BComponent getNetworkObject(String name);

  public int getCountOfAllNetworkObjectsInNIFolder();

  public void setControlNvRamFlag(boolean b);

  public boolean getControlNvRamFlag();

  public void setCompileStatusFlag(int v);

  public int getCompileStatusFlag();

  public void setRevisionFlag(int rev);

  public int getRevisionFlag();

  public void setNIChangeFlag(boolean b);

  public boolean getNIChangeFlag();

  public void addObject(INetworkObject obj, String name);

  public void setObjectName(String old_name, String new_name);

  public void setObject(INetworkObject np, String name);

  public void removeObject(String name);

  public INetworkObject getObject(String name);

  public void setNIuuid(String s);

  public String getNIuuid();

  public int getNIModifiedFlag();

  public void setNIModifiedFlag(int flag);

  public String[] getAllMandatoryFixedAndCustomNetworkObjNames();

  public BINIManager getManager();
}
