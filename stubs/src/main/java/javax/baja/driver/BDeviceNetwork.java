// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A driver network: holds the devices of one field bus (directly or in folders). */
public abstract class BDeviceNetwork extends BComponent
{
  /** Every device under this network, folders included. */
  public BDevice[] getDevices()
  {
    List<BDevice> l = new ArrayList<BDevice>();
    collect(this, l, BDevice.class);
    return l.toArray(new BDevice[l.size()]);
  }

  /** The devices of a class under a component, through folders but not into devices. */
  protected static <T> void collect(BComponent c, List<T> out, Class<T> cls)
  {
    BComponent[] kids = c.getChildComponents();
    for (int i = 0; i < kids.length; i++)
    {
      if (kids[i] instanceof BDevice) { if (cls.isInstance(kids[i])) out.add(cls.cast(kids[i])); }
      else collect(kids[i], out, cls);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
