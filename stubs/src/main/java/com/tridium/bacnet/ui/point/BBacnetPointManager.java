// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.ui.point;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;

/** The manager view of the BACnet points of a device (on its points extension or a point folder). */
public class BBacnetPointManager extends BAbstractManager
{
  public BBacnetPointManager() {}

  protected MgrController makeController() { return new BacnetPointController(this); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointManager.class);
}
