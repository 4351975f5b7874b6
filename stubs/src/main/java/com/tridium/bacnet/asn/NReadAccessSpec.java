// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import java.util.Vector;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

/** ReadAccessSpecification: an object and the property references to read from it. */
public class NReadAccessSpec
{
  public NReadAccessSpec(BBacnetObjectIdentifier objectId, int propertyId)
  {
    this.objectId = objectId;
    this.refs = new Vector();
    refs.add(new NBacnetPropertyReference(propertyId));
  }

  /** @param refs a list of NBacnetPropertyReference */
  public NReadAccessSpec(BBacnetObjectIdentifier objectId, Vector refs)
  {
    this.objectId = objectId;
    this.refs = refs;
  }

  public BBacnetObjectIdentifier getObjectId() { return objectId; }

  /** The NBacnetPropertyReferences asked for. */
  public Vector getListOfPropertyReferences() { return refs; }

  private final BBacnetObjectIdentifier objectId;
  private final Vector refs;
}
