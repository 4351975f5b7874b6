// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.agent;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

/** One agent (view) registered on a type. */
public class AgentInfo
{
  public AgentInfo(Type agentType) { this.agentType = agentType; }

  public Type getAgentType() { return agentType; }
  public String getAgentId() { return agentType.getTypeSpec(); }
  public String getDisplayName(Context cx) { return agentType.getDisplayName(cx); }
  public BObject getInstance() { return agentType.getInstance(); }

  public String toString() { return getAgentId(); }

  private final Type agentType;
}
