// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A named member of a complex: a property, an action or a topic. */
public interface Slot
{
  String getName();
  String getDefaultDisplayName(Context cx);
  int getDefaultFlags();
  BFacets getFacets();
  boolean isFrozen();
  boolean isDynamic();
  boolean isProperty();
  boolean isAction();
  boolean isTopic();
  Property asProperty();
}
