// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.batchJob;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A list of values, held as the dynamic properties v0, v1, ... */
public class BValueList extends BComponent
{
  public static BValueList make(BValue[] values)
  {
    BValueList l = new BValueList();
    if (values != null) for (int i = 0; i < values.length; ++i) l.add("v" + i, values[i] == null ? null : values[i].newCopy());
    return l;
  }

  public BValueList() {}

  /** The value at the index. */
  public BValue get(int index) { return get("v" + index); }

  public int size()
  {
    int n = 0;
    while (get("v" + n) != null) ++n;
    return n;
  }

  public BValue[] toArray()
  {
    List<BValue> l = new ArrayList<BValue>();
    for (int i = 0; get("v" + i) != null; ++i) l.add(get("v" + i));
    return l.toArray(new BValue[l.size()]);
  }

  public static final Type TYPE = Sys.loadType(BValueList.class);
  public Type getType() { return TYPE; }
}
