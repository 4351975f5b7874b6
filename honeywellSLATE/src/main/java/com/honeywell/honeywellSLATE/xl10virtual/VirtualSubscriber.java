/*
 * Subscriber whose event method ignores every component event it receives.
 */
package com.honeywell.honeywellSLATE.xl10virtual;

import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

public class VirtualSubscriber extends Subscriber
{
  public VirtualSubscriber()
  {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void event(BComponentEvent event)
  {
  }
}
