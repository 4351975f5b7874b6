package com.honeywell.generic.ui.framework;

/**
 * A validator of a request: returns false, with the forward set, to stop the request.
 */
public abstract class AbstractValidator
{
  public abstract boolean validate()
    throws Exception;

  public IUIFwRequest getRequest()
  {
    return request;
  }

  public IUIFwResponse getResponse()
  {
    // Unlike the action's getter, this returns null until init has run, and nothing is created in
    // its place.
    return response;
  }

  void init(IUIFwRequest request, IUIFwResponse response)
  {
    this.request = request;
    this.response = response;
  }

  private IUIFwRequest request;
  private IUIFwResponse response;
}
