// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.job;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One point found by a point discovery: a property (propertyId, a tag) of a BACnet object, its
 * value and facets. An object row (pointType 0) has property rows below it, discovered on demand;
 * a property row is pointType 1.
 */
public class BDiscoveryPoint extends BComponent
{
  public static final int OBJECT = 0;
  public static final int PROPERTY = 1;

  public static final Property objectName = newProperty(0, "", null);
  public String getObjectName() { return getString(objectName); }

  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }

  public static final Property propertyId = newProperty(0, "", null);
  public String getPropertyId() { return getString(propertyId); }

  public static final Property value = newProperty(0, BString.DEFAULT, null);
  public BValue getValue() { return get(value); }

  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }

  public static final Property pointType = newProperty(0, OBJECT, null);
  public int getPointType() { return getInt(pointType); }

  public BDiscoveryPoint() {}

  public BDiscoveryPoint(String name, BBacnetObjectIdentifier id, String property, BValue v, BFacets f, boolean hasChildren)
  {
    setString(objectName, name == null ? "" : name, null);
    set(objectId, id, null);
    setString(propertyId, property == null ? "" : property, null);
    if (v != null) set(value, v.newCopy(), null);
    if (f != null) set(facets, f, null);
    setInt(pointType, hasChildren ? OBJECT : PROPERTY, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscoveryPoint.class);
}
