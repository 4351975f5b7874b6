/*
 * Subscribes to Baja component events but discards each event it receives, doing nothing.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

public class ObjectSubscriber extends Subscriber
{
  public void event(BComponentEvent event)
  {
  }

}
