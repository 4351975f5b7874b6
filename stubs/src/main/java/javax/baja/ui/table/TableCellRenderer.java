// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

/** Decides how a cell looks (the stand-in draws nothing; the code asks it for colours). */
public class TableCellRenderer
{
  /** One cell of a table. */
  public static class Cell
  {
    public Cell(BTable table, int row, int column, Object value)
    {
      this.table = table;
      this.row = row;
      this.column = column;
      this.value = value;
    }

    public BTable table;
    public int row;
    public int column;
    public Object value;
  }

  public BBrush getForeground(Cell cell) { return BBrush.makeSolid(BColor.black); }
}
