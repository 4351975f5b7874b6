// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.nav;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;

/** Makes the popup menu of a component (an agent on the component's type). */
public class BComponentMenuAgent extends BObject
{
  public BComponentMenuAgent() {}

  /** The standard component menu (see ComponentMenu). */
  public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    return ComponentMenu.make(owner, new BObject[] { target });
  }

  public static final Type TYPE = Sys.loadType(BComponentMenuAgent.class);
  public Type getType() { return TYPE; }
}
