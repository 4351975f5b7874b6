// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Marks a workbench profile used from a browser (files are then under the nav root). */
public interface BIWebProfile extends BInterface
{
  public static final Type TYPE = Sys.loadType(BIWebProfile.class);
}
