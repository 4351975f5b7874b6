// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.collection;

import java.util.List;
import javax.baja.sys.BObject;

/** Rows of values under named columns. */
public interface BITable extends BICollection
{
  List<Column> getColumns();
  int size();
  BObject get(int row, Column column);
}
