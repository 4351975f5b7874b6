// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class BasicContext implements Context
{
  public BasicContext() { this(null, null); }
  public BasicContext(BFacets facets) { this(null, facets); }
  public BasicContext(Context base, BFacets facets)
  {
    this.base = base;
    this.facets = facets;
  }

  public BFacets getFacets()
  {
    BFacets f = facets == null ? BFacets.NULL : facets;
    if (base != null && base.getFacets() != null) f = BFacets.make(base.getFacets(), f);
    return f;
  }

  public BObject getFacet(String name) { return getFacets().get(name); }

  public String getLanguage() { return base != null ? base.getLanguage() : java.util.Locale.getDefault().getLanguage(); }

  public String toString() { return "BasicContext" + getFacets(); }

  private final Context base;
  private final BFacets facets;
}
