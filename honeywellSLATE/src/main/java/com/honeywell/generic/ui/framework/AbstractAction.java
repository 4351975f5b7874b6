package com.honeywell.generic.ui.framework;

/**
 * The action of a request: runs once the request's validators have passed, and sets the forward.
 */
public abstract class AbstractAction
{
  public abstract void execute()
    throws Exception;

  public IUIFwRequest getRequest()
  {
    return request;
  }

  public IUIFwResponse getResponse()
  {
    // Before init the response is null, so one with no session is created here; this getter never
    // returns null.
    if (response == null)
      response = new UIFwResponse(null);
    return response;
  }

  public IUIFwSession getSession()
  {
    return request.getSession();
  }

  void init(IUIFwRequest request, IUIFwResponse response)
  {
    this.request = request;
    this.response = response;
  }

  private IUIFwRequest request;
  private IUIFwResponse response;
}
