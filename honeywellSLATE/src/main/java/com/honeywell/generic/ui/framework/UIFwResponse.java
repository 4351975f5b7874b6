package com.honeywell.generic.ui.framework;

import java.util.HashMap;

/**
 * The response to a submitted request. Its forward is never null: with none set its name is "".
 */
public class UIFwResponse extends UIFwBeans implements IUIFwResponse
{
  public UIFwResponse(IUIFwSession session)
  {
    // A response made here has no forwards, so every forward name resolves with no next request.
    this(session, new HashMap());
  }

  UIFwResponse(IUIFwSession session, HashMap forwards)
  {
    this.session = session;
    this.forwards = forwards;
  }

  public UIFwForwardCfg getForwardCfg()
  {
    UIFwForwardCfg cfg = (UIFwForwardCfg)forwards.get(forward);
    // An unknown name still gets a forward of that name, with no next request.
    return cfg != null ? cfg : new UIFwForwardCfg(forward, null);
  }

  public void setForward(String forwardName)
  {
    forward = forwardName == null ? "" : forwardName;
  }

  /** A bean added to the response, or else one of the request it answers. */
  public Object getBean(String name)
  {
    Object bean = super.getBean(name);
    return bean != null || request == null ? bean : request.getBean(name);
  }

  public IUIFwSession getSession()
  {
    return session;
  }

  void setForwards(HashMap forwards)
  {
    this.forwards = forwards;
  }

  IUIFwRequest request;
  private IUIFwSession session;
  private HashMap forwards;
  private String forward = "";
}
