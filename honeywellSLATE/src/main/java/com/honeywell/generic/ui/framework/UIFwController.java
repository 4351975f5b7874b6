package com.honeywell.generic.ui.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * The UI framework's controller: reads the configuration of the named requests, keeps the
 * sessions, and runs a submitted request through its validators and its action.
 *
 * The configuration file holds a <session> element with the beans each new session starts
 * with, and one <request name action> element per request, with the form beans created with
 * the request, its validators in order and its forwards; a forward with a request attribute
 * goes on to run that request with the same request object.
 */
public class UIFwController
{
  public static UIFwController getInstance()
  {
    return INSTANCE;
  }

  public synchronized void loadConfiguration(BOrd cfg)
    throws Exception
  {
    // Everything is built in local maps and stored only at the end, so a parse failure keeps the
    // previous configuration.
    XElem root = XParser.make(((BIFile)cfg.get()).getInputStream()).parse();
    HashMap loaded = new HashMap();
    XElem[] elems = root.elems("request");
    for (int i = 0; i < elems.length; i++)
    {
      RequestCfg request = new RequestCfg();
      request.action = elems[i].get("action", null);
      request.beans = beans(elems[i]);
      XElem[] validators = elems[i].elems("validator");
      for (int j = 0; j < validators.length; j++)
        request.validators.add(validators[j].get("class"));
      XElem[] forwards = elems[i].elems("forward");
      for (int j = 0; j < forwards.length; j++)
      {
        String name = forwards[j].get("name");
        request.forwards.put(name, new UIFwForwardCfg(name, forwards[j].get("request", null)));
      }
      // A later request with the same name replaces an earlier one.
      loaded.put(elems[i].get("name"), request);
    }
    XElem session = root.elem("session");
    // Without a session element, new sessions start with no beans.
    sessionBeans = session == null ? new HashMap() : beans(session);
    requests = loaded;
  }

  public synchronized String openSession()
  {
    // Ids count up from "1", so a closed session's id is not handed out again.
    String id = String.valueOf(++lastSessionId);
    UIFwSession session = new UIFwSession(id);
    addBeans(session, sessionBeans);
    sessions.put(id, session);
    return id;
  }

  public synchronized IUIFwSession getSession(String sessionId)
  {
    return (IUIFwSession)sessions.get(sessionId);
  }

  public synchronized void closeSession(String sessionId)
  {
    sessions.remove(sessionId);
  }

  /**
   * An unknown session id gives a request with a null session; an unknown name gives one with no
   * form beans.
   */
  public IUIFwRequest createRequest(String sessionId, String actionName)
  {
    UIFwRequest request = new UIFwRequest(actionName, getSession(sessionId));
    RequestCfg cfg = (RequestCfg)requests.get(actionName);
    if (cfg != null)
      addBeans(request, cfg.beans);
    return request;
  }

  public IUIFwResponse submitRequest(IUIFwRequest request)
  {
    UIFwResponse response = new UIFwResponse(request.getSession());
    // Linking the request lets response.getBean fall back to the request's beans.
    response.request = request;
    String name = request.getActionName();
    // A forward that names another request goes on to it; the chain is no longer than the configuration.
    for (int hops = 0; name != null && hops <= requests.size(); hops++)
    {
      RequestCfg cfg = (RequestCfg)requests.get(name);
      // An unknown request name ends the chain and keeps the forward set so far.
      if (cfg == null)
        break;
      // Forward names of each hop are looked up in that hop's request only.
      response.setForwards(cfg.forwards);
      if (run(cfg, request, response))
        break;
      // Only a configured forward can name a next request; an unset or unknown forward name ends
      // the chain.
      name = response.getForwardCfg().getRequest();
      // The next request sets its own forward; one that sets none answers "".
      if (name != null)
        response.setForward(null);
    }
    return response;
  }

  /** Runs the validators, then the action; true when a validator stopped the request. */
  private boolean run(RequestCfg cfg, IUIFwRequest request, UIFwResponse response)
  {
    try
    {
      for (int i = 0; i < cfg.validators.size(); i++)
      {
        // Validators and actions are new instances on every run, so they keep no state between
        // requests; each class needs a public no-argument constructor.
        AbstractValidator validator = (AbstractValidator)Class.forName((String)cfg.validators.get(i)).newInstance();
        validator.init(request, response);
        if (!validator.validate())
          return true;
      }
      if (cfg.action != null)
      {
        AbstractAction action = (AbstractAction)Class.forName(cfg.action).newInstance();
        action.init(request, response);
        action.execute();
      }
      return false;
    }
    catch (Exception e)
    {
      // Any exception, including a class that cannot be loaded, is logged and stops the chain like
      // a failed validator.
      LOG.log(Level.SEVERE, "request " + request.getActionName() + " failed", e);
      return true;
    }
  }

  private static HashMap beans(XElem parent)
  {
    HashMap beans = new HashMap();
    XElem[] elems = parent.elems("bean");
    for (int i = 0; i < elems.length; i++)
      beans.put(elems[i].get("name"), elems[i].get("class"));
    return beans;
  }

  /** Adds a fresh instance of each configured bean. */
  private static void addBeans(UIFwBeans to, HashMap beans)
  {
    Iterator names = beans.keySet().iterator();
    while (names.hasNext())
    {
      String name = (String)names.next();
      try
      {
        // A bean that cannot be created is skipped, and the remaining beans are still added.
        to.addBean(name, Class.forName((String)beans.get(name)).newInstance());
      }
      catch (Exception e)
      {
        LOG.log(Level.WARNING, "bean " + name + " not created", e);
      }
    }
  }

  private static class RequestCfg
  {
    String action;
    HashMap beans;
    ArrayList validators = new ArrayList();
    HashMap forwards = new HashMap();
  }

  private static final UIFwController INSTANCE = new UIFwController();
  private static final Logger LOG = Logger.getLogger("uifw");

  private HashMap requests = new HashMap();
  private HashMap sessionBeans = new HashMap();
  private HashMap sessions = new HashMap();
  private int lastSessionId;
}
