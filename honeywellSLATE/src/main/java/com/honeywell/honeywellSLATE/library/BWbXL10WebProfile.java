package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.sidebar.BWbSideBar;
import javax.baja.workbench.web.BWbWebProfile;

/**
 * BWbXL10WebProfile defines the profile for the XL10 side bars
 **/

public class BWbXL10WebProfile extends BWbWebProfile
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() 
  { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BWbXL10WebProfile.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public boolean hasSideBar( TypeInfo type )
  {
      BUtilityClass.LOG.trace("hasSideBar is called") ;

      try{
        // An instance is built from the type info just to test its class; if building it throws,
        // the base rule decides.
        Object instance = type.getInstance();
        // The XL10 side bar is always allowed, whatever the base profile says.
        if( instance instanceof BXL10NextGenLibSideBar ) {
            return true;
        }
      } catch( Exception exx ) {
        exx.printStackTrace();
      }
      return super.hasSideBar( type );
  }

  public BWbSideBar[] getDefaultSideBars()
  {
    
    // A null result from the base class is treated as an empty list.
    BWbSideBar[] sideBars = super.getDefaultSideBars();
    int sideBarsLength = 0;
      

    // Make sure that the sideBars array is not null
    if (sideBars != null)
    {
        // Set the sideBarsLength to be the length of the returned
        // instance of the sideBarsArray
        sideBarsLength = sideBars.length;

    }
    
    // Now, set up the array for the next step: for setting the newly 
    // added side bars to the appropriate increment of [plus] one
    BWbSideBar[] destSideBars = new BWbSideBar[sideBarsLength + 1];

    // Now: begin the process assignment for the copied sideBar entries
    for (int cnt = 0; cnt < sideBarsLength; ++cnt)
    {
        // Assign each of the source elements to the destination elements
        destSideBars[cnt] = sideBars[cnt];
    }
    
    // Finally: add the new sideBar to the newly built array
    destSideBars[sideBarsLength] = new BXL10NextGenLibSideBar();     

    // Return the newly built array
    return destSideBars;
  }
  

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BWbXL10WebProfile(BWbShell shell)
  {
    super( shell );
    
    BUtilityClass.LOG.trace("BWbXL10WebProfile(BWbShell shell) is called") ;
  }
  
  /**
   * The no-argument constructor leaves the profile without a shell.
   */
  public BWbXL10WebProfile()
  {
    BUtilityClass.LOG.trace("BWbXL10WebProfile() is called") ;
  }
}
