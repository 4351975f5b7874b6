/*
 * Session id from openSession's counter, plus its named beans.
 */
package com.honeywell.generic.ui.framework;

class UIFwSession extends UIFwBeans implements IUIFwSession
{
  UIFwSession(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  private String id;
}
