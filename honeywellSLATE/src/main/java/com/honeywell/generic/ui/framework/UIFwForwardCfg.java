package com.honeywell.generic.ui.framework;

/**
 * A forward of a request: its name and, where it goes on to another request, that request's name.
 */
public class UIFwForwardCfg
{
  public UIFwForwardCfg(String name, String request)
  {
    this.name = name;
    this.request = request;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Null when this forward ends the chain instead of going on to another request.
   */
  public String getRequest()
  {
    return request;
  }

  private String name;
  private String request;
}
