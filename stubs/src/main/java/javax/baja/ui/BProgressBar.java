// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A progress bar: its value (percent). */
public class BProgressBar extends BWidget
{
  public BProgressBar() {}

  public void setValue(int value) { this.value = value; }

  public void setMin(int min) { this.min = min; }
  public void setMax(int max) { this.max = max; }
  public void setTextPattern(String textPattern) { this.textPattern = textPattern; }

  protected String getDumpValue() { return String.valueOf(value); }

  private int value;
  private int min, max = 100;
  private String textPattern;

  public static final Type TYPE = Sys.loadType(BProgressBar.class);
}
