package com.honeywell.generic.ui.framework;

/**
 * The answer to a request: the forward that the validators and the action set, and their beans.
 */
public interface IUIFwResponse
{
  public UIFwForwardCfg getForwardCfg();

  /**
   * A null name sets the forward to the empty name "".
   */
  public void setForward(String forwardName);

  public Object getBean(String name);

  public void addBean(String name, Object bean);

  public IUIFwSession getSession();
}
