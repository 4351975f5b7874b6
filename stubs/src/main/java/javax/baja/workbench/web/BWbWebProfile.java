// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.web;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/** The workbench profile used from a browser. */
public class BWbWebProfile extends BWbProfile implements BIWebProfile
{
  public BWbWebProfile() {}

  public BWbWebProfile(BWbShell shell) { super(shell); }

  public static final Type TYPE = Sys.loadType(BWbWebProfile.class);
  public Type getType() { return TYPE; }
}
