// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.ModuleRegistry;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The agents of an object: those registered (agent lines of the module files) on its type or a
 * supertype, the ones on the nearest type first (in file order among those on the same type).
 */
public class AgentList
{
  public AgentList(Type type)
  {
    List<Integer> dist = new ArrayList<Integer>();
    for (ModuleRegistry.Rec r : ModuleRegistry.getRecs().values())
      for (String[] a : r.agents)
      {
        try
        {
          Type on = Sys.getType(a[1]);
          if (!type.is(on)) continue;
          Type agent = Sys.getType(a[0]);
          if (indexOf(agent.getTypeSpec()) >= 0) continue;
          int d = 0;
          for (Class k = type.getTypeClass(); k != on.getTypeClass() && k.getSuperclass() != null
               && on.getTypeClass().isAssignableFrom(k.getSuperclass()); k = k.getSuperclass()) ++d;
          int i = dist.size();
          while (i > 0 && dist.get(i - 1) > d) --i;
          dist.add(i, d);
          list.add(i, new AgentInfo(agent));
        }
        catch (RuntimeException e) {}
      }
  }

  public int size() { return list.size(); }
  public AgentInfo get(int index) { return list.get(index); }
  public AgentInfo[] list() { return list.toArray(new AgentInfo[list.size()]); }

  /** Adds the agent of that type spec (one whose type is not found is left out, as in the constructor). */
  public void add(String agentId)
  {
    try { if (indexOf(agentId) < 0) list.add(new AgentInfo(Sys.getType(agentId))); }
    catch (RuntimeException e) {}
  }

  public void remove(int index) { list.remove(index); }

  public void remove(String agentId)
  {
    int i = indexOf(agentId);
    if (i >= 0) list.remove(i);
  }

  public void toTop(int index) { list.add(0, list.remove(index)); }

  public void toTop(String agentId)
  {
    int i = indexOf(agentId);
    if (i >= 0) toTop(i);
  }

  public int indexOf(String agentId)
  {
    for (int i = 0; i < list.size(); ++i)
      if (list.get(i).getAgentId().equals(agentId) || list.get(i).getDisplayName(null).equals(agentId)) return i;
    return -1;
  }

  private final List<AgentInfo> list = new ArrayList<AgentInfo>();
}
