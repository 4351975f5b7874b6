// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import java.util.ArrayList;
import java.util.List;

import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.stack.BBacnetStack;

/**
 * The BACnet network: its devices, the station's local device and the stack the devices are
 * reached through. The station has one: the last one started (or made, when none is started).
 */
public class BBacnetNetwork extends BDeviceNetwork
{
  public static final Property localDevice = newProperty(0, new BLocalBacnetDevice(), null);
  public BLocalBacnetDevice getLocalDevice() { return (BLocalBacnetDevice)get(localDevice); }

  public static final Property bacnetComm = newProperty(0, new BBacnetStack(), null);
  public BBacnetComm getBacnetComm() { return (BBacnetComm)get(bacnetComm); }

  public BBacnetNetwork()
  {
    synchronized (BBacnetNetwork.class) { if (theNetwork == null) theNetwork = this; }
  }

  /** The station's BACnet network. */
  public static synchronized BBacnetNetwork bacnet()
  {
    if (theNetwork == null) theNetwork = new BBacnetNetwork();
    return theNetwork;
  }

  /** The station's local BACnet device. */
  public static BLocalBacnetDevice localDevice() { return bacnet().getLocalDevice(); }

  public void started() throws Exception
  {
    super.started();
    synchronized (BBacnetNetwork.class) { theNetwork = this; }
  }

  /** Every BACnet device under this network, folders included. */
  public BBacnetDevice[] getDeviceList()
  {
    List<BBacnetDevice> l = new ArrayList<BBacnetDevice>();
    collect(this, l, BBacnetDevice.class);
    return l.toArray(new BBacnetDevice[l.size()]);
  }

  private static BBacnetNetwork theNetwork;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNetwork.class);
}
