// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.registry;

/** Registry data of an installed module. */
public class ModuleInfo
{
  public ModuleInfo(String name) { this.name = name; }

  public String getModuleName() { return name; }

  public String toString() { return name; }

  private final String name;
}
