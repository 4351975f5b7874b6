/*
 * Fails with a localized error when the module registry holds the module named by MOD_HONS, and
 * otherwise returns silently.
 */
package com.honeywell.honeywellSLATE.util;

import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Sys;

public final class ModuleChecker
{
  /**
   * getModule reports a missing module by throwing ModuleNotFoundException, which is caught, so a
   * missing module counts as compatible.
   */
  public static final void checkModuleCompatibility()
  {
    try
    {
      if (Sys.getRegistry().getModule(MOD_HONS) != null)
        throw new LocalizableRuntimeException("honeywellSLATEtool", "spyder.modules.not.compatible");
   }
    catch (ModuleNotFoundException moduleNotFound)
    {	
    	moduleNotFound.getMessage();
    }
  }

  private static final String MOD_HONS = "honeywellSpyder";

  private ModuleChecker()
  {
  }
}
