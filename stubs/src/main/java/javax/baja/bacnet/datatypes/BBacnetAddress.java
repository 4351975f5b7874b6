// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetAddress: a network number (0 the local network, 65535 all networks) and a MAC address. */
public class BBacnetAddress extends BStruct
{
  public static final int LOCAL_NETWORK = 0;
  public static final int GLOBAL_NETWORK = 0xFFFF;

  public static final Property networkNumber = newProperty(0, LOCAL_NETWORK, null);
  public int getNetworkNumber() { return getInt(networkNumber); }
  public void setNetworkNumber(int v) { setInt(networkNumber, v, null); }

  public static final Property macAddress = newProperty(0, BBacnetOctetString.DEFAULT, null);
  public BBacnetOctetString getMacAddress() { return (BBacnetOctetString)get(macAddress); }
  public void setMacAddress(BBacnetOctetString v) { set(macAddress, v, null); }

  public BBacnetAddress() {}

  public BBacnetAddress(int networkNumber, byte[] mac)
  {
    setNetworkNumber(networkNumber);
    setMacAddress(BBacnetOctetString.make(mac));
  }

  /** Same network number and MAC address. */
  public boolean equals(Object o)
  {
    if (!(o instanceof BBacnetAddress)) return false;
    BBacnetAddress a = (BBacnetAddress)o;
    return a.getNetworkNumber() == getNetworkNumber() && a.getMacAddress().equals(getMacAddress());
  }
  public int hashCode() { return getNetworkNumber() * 31 + getMacAddress().hashCode(); }

  public String toString() { return getNetworkNumber() + ":" + getMacAddress(); }

  /** Every device on every network. */
  public static final BBacnetAddress GLOBAL_BROADCAST_ADDRESS = new BBacnetAddress(GLOBAL_NETWORK, new byte[0]);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetAddress.class);
}
