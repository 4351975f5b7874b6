// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.license;

/** A licensed feature with its attributes. The stand-in's licence manager grants none. */
public abstract class Feature
{
  public abstract String getFeatureName();

  public abstract String get(String attrName);
}
