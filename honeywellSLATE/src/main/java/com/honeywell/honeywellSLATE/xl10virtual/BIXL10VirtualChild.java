/*
 * Declares what a component nested under an XL10 virtual parent exposes: finding that parent as an
 * interface or a component, leasing it, subscribing and unsubscribing it, and giving its own nav
 * ord.
 */
package com.honeywell.honeywellSLATE.xl10virtual;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIXL10VirtualChild extends BInterface
{

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIXL10VirtualChild.class);
  public  BIXL10VirtualParent getVirtualParent();

  public  BComponent getVirtualParentComponent();

  /**
   * The int overload takes the lease length in seconds, and the no-argument form leaves the length
   * to the implementation.
   */
  public  void leaseVirtualParent(int timeoutSec);

  public  void leaseVirtualParent();

  public  void subscribeVirtualParent();

  public  void unsubscribeVirtualParent();

  public  BOrd getNavOrd();
}
