// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.chart;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** Holds a chart (its child "chart"), its controller and whether it zooms. */
public class BChartPane extends BWidget
{
  public BChartPane(BWidget chart) { add("chart", chart); }

  public void setController(ChartController controller) { this.controller = controller; }

  public void setZoomEnabled(boolean zoomEnabled) { this.zoomEnabled = zoomEnabled; }

  private ChartController controller = new ChartController();
  private boolean zoomEnabled = true;

  public static final Type TYPE = Sys.loadType(BChartPane.class);
  public Type getType() { return TYPE; }
}
