// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetRecipient, in its address form. */
public class BBacnetRecipient extends BStruct
{
  public static final Property address = newProperty(0, new BBacnetAddress(), null);
  public BBacnetAddress getAddress() { return (BBacnetAddress)get(address); }
  public void setAddress(BBacnetAddress v) { set(address, v, null); }

  public BBacnetRecipient() {}

  public BBacnetRecipient(BBacnetAddress a)
  {
    setAddress(new BBacnetAddress(a.getNetworkNumber(), a.getMacAddress().getBytes()));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetRecipient.class);
}
