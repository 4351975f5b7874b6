/*
 * Declares the callbacks an XL10 virtual parent receives about subscription and component use,
 * plus its own nav ord.
 */
package com.honeywell.honeywellSLATE.xl10virtual;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIXL10VirtualParent extends BInterface
{
  // ////////////////////////////////////////////////////////////
  // Type
  // ////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIXL10VirtualParent.class);

  /**
   * Comes in pairs, subscribed with unsubscribed and componentInUse with componentNotInUse.
   */
  public void subscribed();

  public void unsubscribed();

  public BOrd getNavOrd();

  public void componentInUse();

  public void componentNotInUse();

}
