// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** Root of every framework object. */
public class BObject
  implements BInterface
{
  public Type getType() { return Sys.loadType(getClass()); }

  public BComponent asComponent() { return (BComponent)this; }
  public BValue asValue() { return (BValue)this; }

  public BIcon getIcon() { return null; }

  public String toString(Context cx) { return toString(); }

  public boolean equivalent(Object o) { return equals(o); }

  public boolean isNull() { return false; }

  public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

  /** The lexicon of the object's module. */
  public javax.baja.util.Lexicon getLexicon() { return javax.baja.util.Lexicon.make(getType().getModule().getModuleName()); }

  public javax.baja.agent.AgentList getAgents(Context cx) { return new javax.baja.agent.AgentList(getType()); }

  public static final Type TYPE = Sys.loadType(BObject.class);
}
