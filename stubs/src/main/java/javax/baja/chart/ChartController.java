// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.chart;

/** Handles the input events of a chart pane. */
public class ChartController
{
  public ChartController() {}
}
