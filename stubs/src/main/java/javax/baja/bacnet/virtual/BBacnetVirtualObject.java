// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.virtual;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

/** A BACnet object of a device, shown under the device's virtual gateway; its children are its properties. */
public class BBacnetVirtualObject extends BVirtualComponent
{
  public static final Property facets = newProperty(Flags.READONLY, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }

  public BBacnetVirtualObject() { this.objectId = BBacnetObjectIdentifier.DEFAULT; }

  /** @param name the object's identifier in its name form (e.g. analogValue_1) */
  public BBacnetVirtualObject(String name)
  {
    BBacnetObjectIdentifier id = BBacnetObjectIdentifier.DEFAULT;
    try { id = (BBacnetObjectIdentifier)BBacnetObjectIdentifier.DEFAULT.decodeFromString(name); }
    catch (java.io.IOException e) {}
    this.objectId = id;
  }

  public BBacnetObjectIdentifier getObjectId() { return objectId; }

  private final BBacnetObjectIdentifier objectId;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetVirtualObject.class);
}
