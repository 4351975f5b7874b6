// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** Context of a call: carries facets (and a few well known markers). */
public interface Context
{
  Context copying = new BasicContext(BFacets.make("copying", true));
  Context decoding = new BasicContext(BFacets.make("decoding", true));
  Context commit = new BasicContext(BFacets.make("commit", true));
  Context NULL = null;

  BFacets getFacets();
  BObject getFacet(String name);
  String getLanguage();
}
