// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.transfer;

/** The kind of data an envelope carries. */
public class TransferFormat
{
  /** Components marked in a drag or a copy (a javax.baja.space.Mark). */
  public static final TransferFormat mark = new TransferFormat("mark");

  public TransferFormat(String name) { this.name = name; }

  public String getName() { return name; }

  public String toString() { return name; }

  private final String name;
}
