package com.honeywell.generic.ui.framework;

/**
 * A session of the UI framework: the named beans that live while a wizard is open.
 */
public interface IUIFwSession
{
  /**
   * The id is the decimal value of the controller's counter when the session was opened.
   */
  public String getId();

  public Object getBean(String name);

  public void addBean(String name, Object bean);
}
