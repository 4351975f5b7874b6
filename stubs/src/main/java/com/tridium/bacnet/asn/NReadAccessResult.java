// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import java.util.Vector;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;

/** ReadAccessResult: an object and the NReadPropertyResults read from it, in request order. */
public class NReadAccessResult
{
  public NReadAccessResult(BBacnetObjectIdentifier objectId, Vector results)
  {
    this.objectId = objectId;
    this.results = results;
  }

  public BBacnetObjectIdentifier getObjectId() { return objectId; }
  public Vector getListOfResults() { return results; }

  private final BBacnetObjectIdentifier objectId;
  private final Vector results;
}
