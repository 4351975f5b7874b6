package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * BWbXL10Profile is the Workbench profile for XL10.
 **/

public class BWbXL10Profile extends BWbProfile
{
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbXL10Profile.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * The no-argument constructor leaves the profile without a shell.
   */
  public BWbXL10Profile()
  {
  }
  
  public BWbXL10Profile(BWbShell shell)
  {
    // The shell must reach the base profile before anything else in this constructor.
    super( shell );
    
    BUtilityClass.LOG.trace("BWbXL10Profile(BWbShell shell) is called") ;

  }
}
