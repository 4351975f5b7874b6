// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** Root of every framework object. */
public class BObject
  implements BInterface
{
  public Type getType() { return Sys.loadType(getClass()); }

  public boolean isComponent() { return false; }
  public boolean isComplex() { return false; }
  public boolean isSimple() { return false; }
  public boolean isValue() { return false; }

  public BComponent asComponent() { return (BComponent)this; }
  public BComplex asComplex() { return (BComplex)this; }
  public BValue asValue() { return (BValue)this; }
  public BSimple asSimple() { return (BSimple)this; }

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
