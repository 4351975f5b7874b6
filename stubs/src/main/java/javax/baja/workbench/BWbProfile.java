// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.sidebar.BWbSideBar;

/** Decides what a workbench shell shows: which side bars, and where its nav tree starts. */
public class BWbProfile extends BObject
{
  public BWbProfile() {}

  public BWbProfile(BWbShell shell) { this.shell = shell; }

  public BWbShell getShell() { return shell; }

  /** Whether the shell may show a side bar of this type (any, by default). */
  public boolean hasSideBar(TypeInfo type) { return true; }

  /** The side bars a shell opens with (none by default). */
  public BWbSideBar[] getDefaultSideBars() { return new BWbSideBar[0]; }

  /** Where the shell's navigation starts: the local host. */
  public BOrd getNavRootOrd() { return BOrd.make("local:"); }

  private BWbShell shell;

  public static final Type TYPE = Sys.loadType(BWbProfile.class);
  public Type getType() { return TYPE; }
}
