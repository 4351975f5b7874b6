// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.treetable;

import javax.baja.ui.table.TableCellRenderer;

/** The cell renderer of a tree table. */
public class TreeTableCellRenderer extends TableCellRenderer
{
}
