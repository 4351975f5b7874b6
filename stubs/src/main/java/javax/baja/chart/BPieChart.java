// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.chart;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A pie chart: holds its slice names and values (nothing is drawn). */
public class BPieChart extends BWidget
{
  public BPieChart(String[] names, double[] values)
  {
    this.names = names;
    this.values = values;
  }

  protected String getDumpValue()
  {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < names.length; ++i) s.append(i == 0 ? "" : ", ").append(names[i]).append('=').append(values[i]);
    return s.toString();
  }

  private final String[] names;
  private final double[] values;

  public static final Type TYPE = Sys.loadType(BPieChart.class);
  public Type getType() { return TYPE; }
}
