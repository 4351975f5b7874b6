// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.collection;

/** A column of a table: its name. */
public class Column
{
  public Column(String name) { this.name = name; }

  public String getName() { return name; }

  public String toString() { return name; }

  private final String name;
}
