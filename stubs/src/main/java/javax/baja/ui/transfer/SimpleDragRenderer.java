// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.transfer;

import javax.baja.space.Mark;

/** Shows what a drag carries (nothing is drawn here). */
public class SimpleDragRenderer
{
  public SimpleDragRenderer(Mark mark) { this.mark = mark; }

  public Mark getMark() { return mark; }

  private final Mark mark;
}
