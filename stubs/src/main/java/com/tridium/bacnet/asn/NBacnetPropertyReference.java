// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

/** BACnetPropertyReference: a property id with an optional array index (-1: none). */
public class NBacnetPropertyReference
{
  public NBacnetPropertyReference(int propertyId) { this(propertyId, -1); }

  public NBacnetPropertyReference(int propertyId, int propertyArrayIndex)
  {
    this.propertyId = propertyId;
    this.propertyArrayIndex = propertyArrayIndex;
  }

  public int getPropertyId() { return propertyId; }
  public int getPropertyArrayIndex() { return propertyArrayIndex; }

  public String toString()
  {
    return propertyId + (propertyArrayIndex < 0 ? "" : "[" + propertyArrayIndex + "]");
  }

  private final int propertyId;
  private final int propertyArrayIndex;
}
