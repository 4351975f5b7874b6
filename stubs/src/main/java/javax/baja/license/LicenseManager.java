// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.license;

/**
 * The licence manager. The stand-in always refuses: no feature is licensed, a feature check
 * throws FeatureNotLicensedException and the feature list is empty.
 */
public class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  private LicenseManager() {}

  /** Throws FeatureNotLicensedException: nothing is licensed. */
  public Feature getFeature(String vendor, String feature)
  {
    throw new FeatureNotLicensedException(vendor + ":" + feature);
  }

  /** No licensed features. */
  public Feature[] getFeatures()
  {
    return new Feature[0];
  }
}
