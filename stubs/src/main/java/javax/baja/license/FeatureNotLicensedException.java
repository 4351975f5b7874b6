// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.license;

/** A feature check failed: the feature is not licensed. */
public class FeatureNotLicensedException extends RuntimeException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
