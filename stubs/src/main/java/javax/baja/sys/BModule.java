// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A module: a name, the packages of its classes, and its resources (lexicon, version). */
public final class BModule extends BObject
{
  BModule(String name, String pkg, String vendorVersion)
  {
    this.name = name;
    this.pkg = pkg;
    this.vendorVersion = vendorVersion == null ? "1.0" : vendorVersion;
  }

  public String getModuleName() { return name; }

  public javax.baja.util.Version getVendorVersion() { return new javax.baja.util.Version(vendorVersion); }

  /** Throws ModuleIncompatibleException when this module's version is below the minimum. */
  public void checkVendor(String vendor, javax.baja.util.Version min)
  {
    if (min != null && getVendorVersion().compareTo(min) < 0)
      throw new ModuleIncompatibleException(name + " " + vendorVersion + " is older than " + min);
  }

  public javax.baja.util.Lexicon getLexicon() { return javax.baja.util.Lexicon.make(name); }

  public String toString() { return name; }

  public static final Type TYPE = Sys.loadType(BModule.class);

  final String name;
  final String pkg;
  final String vendorVersion;
}
