package com.honeywell.bacnetSLATE.dataSharing;

import javax.baja.sys.BComponent;

/**
 * List of obsolete links.
 *  
 */
public class BObsoleteLinksList
extends BComponent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BObsoleteLinksList.class);

  /**
   * Plain container; obsolete links are added to it as child slots.
   */
  public javax.baja.sys.Type getType() { return TYPE; }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BObsoleteLinksList()
  {
	  
  }
}
