/*
 * Holds a request's action name and session, plus inherited named beans that createRequest fills
 * with fresh instances of configured beans.
 */
package com.honeywell.generic.ui.framework;

class UIFwRequest extends UIFwBeans implements IUIFwRequest
{
  UIFwRequest(String actionName, IUIFwSession session)
  {
    this.actionName = actionName;
    this.session = session;
  }

  public String getActionName()
  {
    return actionName;
  }

  public IUIFwSession getSession()
  {
    return session;
  }

  private String actionName;
  private IUIFwSession session;
}
