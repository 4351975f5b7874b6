// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.transfer.BTransferWidget;

/**
 * A table: holds its model, selection (multiple unless turned off), controller and cell renderer.
 * Its input events go to the controller; a change of selection fires modified.
 */
public class BTable extends BTransferWidget
{
  /** Height of the header and of each row, for locating mouse events. */
  public static final double ROW_HEIGHT = 20;
  /** Width of each column, for locating mouse events. */
  public static final double COLUMN_WIDTH = 100;

  public BTable() { this(new DefaultTableModel(new String[0])); }

  public BTable(TableModel model)
  {
    setModel(model);
    setController(new TableController());
  }

  public TableModel getModel() { return model; }

  public void setModel(TableModel model)
  {
    if (this.model != null) this.model.table = null;
    this.model = model;
    model.table = this;
    selection.clear();
    selectionChanged();
  }

  public TableSelection getSelection() { return selection; }

  public void setSelection(TableSelection selection)
  {
    selection.table = this;
    this.selection = selection;
    selection.trim(model.getRowCount());
    selectionChanged();
  }

  public TableController getController() { return controller; }

  public void setController(TableController controller)
  {
    controller.table = this;
    this.controller = controller;
  }

  public TableCellRenderer getCellRenderer() { return renderer; }

  public void setCellRenderer(TableCellRenderer renderer) { this.renderer = renderer; }

  public boolean isMultipleSelection() { return multipleSelection; }

  public void setMultipleSelection(boolean multipleSelection) { this.multipleSelection = multipleSelection; }

  /** Column widths are not kept: nothing is drawn. */
  public void sizeColumnsToFit() {}

  public void mousePressed(BMouseEvent event) { controller.mousePressed(event); }
  public void mouseReleased(BMouseEvent event) { controller.mouseReleased(event); }
  public void keyPressed(BKeyEvent event) { controller.keyPressed(event); }
  public void focusGained(BFocusEvent event) { controller.focusGained(event); }

  void modelChanged()
  {
    selection.trim(model.getRowCount());
    selectionChanged();
  }

  /** Fires modified if the selected rows differ from when it last fired. */
  void selectionChanged()
  {
    String now = java.util.Arrays.toString(selection.getRows());
    if (now.equals(lastFired)) return;
    lastFired = now;
    fireModified(new BWidgetEvent(0, this));
  }

  protected String getDumpValue()
  {
    StringBuffer s = new StringBuffer();
    for (int r = 0; r < model.getRowCount(); ++r)
    {
      s.append(r == 0 ? "" : " | ").append(selection.isSelected(r) ? "*" : "");
      for (int c = 0; c < model.getColumnCount(); ++c) s.append(c == 0 ? "" : ", ").append(model.getValueAt(r, c));
    }
    return s.toString();
  }

  private TableModel model;
  private TableSelection selection = new TableSelection(this);
  private TableController controller;
  private TableCellRenderer renderer = new TableCellRenderer();
  private boolean multipleSelection = true;
  private String lastFired = "[]";

  public static final Type TYPE = Sys.loadType(BTable.class);
  public Type getType() { return TYPE; }
}
