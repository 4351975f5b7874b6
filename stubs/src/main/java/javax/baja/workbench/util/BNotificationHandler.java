// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.util;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

/** Shows a raised notification in a workbench shell (an agent on the notification's type). */
public class BNotificationHandler extends BObject
{
  public BNotificationHandler() {}

  public void handle(BWbShell shell, BNotification notification, Context cx) {}

  /** Passes a notification to each handler that is an agent on its type. */
  public static void dispatch(BWbShell shell, BNotification notification, Context cx)
  {
    AgentList agents = notification.getAgents(cx);
    for (int i = 0; agents != null && i < agents.size(); ++i)
    {
      AgentInfo info = agents.get(i);
      if (info.getAgentType().is(BNotificationHandler.class)) ((BNotificationHandler)info.getInstance()).handle(shell, notification, cx);
    }
  }

  public static final Type TYPE = Sys.loadType(BNotificationHandler.class);
  public Type getType() { return TYPE; }
}
