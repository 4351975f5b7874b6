// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import java.util.Vector;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

/** WriteAccessSpecification: an object and the NBacnetPropertyValues to write to it. */
public class NWriteAccessSpec
{
  /** @param values a list of NBacnetPropertyValue */
  public NWriteAccessSpec(BBacnetObjectIdentifier objectId, Vector values)
  {
    this.objectId = objectId;
    this.values = values;
  }

  public BBacnetObjectIdentifier getObjectId() { return objectId; }
  public Vector getListOfProperties() { return values; }

  private final BBacnetObjectIdentifier objectId;
  private final Vector values;
}
