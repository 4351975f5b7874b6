package com.honeywell.generic.ui.framework;

/**
 * A named request of one user step, with the beans the UI fills in.
 */
public interface IUIFwRequest
{
  public String getActionName();

  public Object getBean(String name);

  public void addBean(String name, Object bean);

  public void clearBeans();

  /**
   * Null when the request was created for a session id that was not open.
   */
  public IUIFwSession getSession();
}
