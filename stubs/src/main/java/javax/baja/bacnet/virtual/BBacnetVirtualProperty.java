// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.virtual;

import javax.baja.bacnet.io.AsnException;
import javax.baja.status.BStatus;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnUtil;

/** One property of a BACnet object: its identifier, its value and the status of that value. */
public class BBacnetVirtualProperty extends BVirtualComponent
{
  public static final Property propertyId = newProperty(Flags.READONLY, 0, null);
  public int getPropertyId() { return getInt(propertyId); }

  public static final Property value = newProperty(Flags.READONLY, BString.DEFAULT, null);
  public BValue getValue() { return get(value); }

  public static final Property status = newProperty(Flags.READONLY, "", null);
  public String getStatus() { return getString(status); }

  public static final Property facetControlled = newProperty(Flags.READONLY | Flags.HIDDEN, false, null);
  public boolean getFacetControlled() { return getBoolean(facetControlled); }

  public BBacnetVirtualProperty() {}

  public BBacnetVirtualProperty(int id, BValue v, String statusFlag, boolean isFacetControlled)
  {
    setInt(propertyId, id, null);
    if (v != null) set(value, v.newCopy(), null);
    setString(status, statusFlag == null ? "" : statusFlag, null);
    setBoolean(facetControlled, isFacetControlled, null);
  }

  /** Takes the value read from the device (encoded), decoded as the value it holds. */
  public void fromEncodedValue(byte[] encoded, BStatus st, Context cx)
  {
    try
    {
      BValue v = AsnUtil.decode(new AsnInputStream(encoded), getValue());
      set(value, v, cx);
      setString(status, st == null ? "" : st.toString(), cx);
    }
    catch (AsnException e)
    {
      setString(status, "fault: " + e.getMessage(), cx);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetVirtualProperty.class);
}
