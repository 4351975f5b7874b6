// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

/** BACnetPropertyValue: a property id, optional array index (-1), encoded value and priority (-1: none). */
public class NBacnetPropertyValue
{
  public NBacnetPropertyValue(int propertyId, byte[] propertyValue, int priority)
  {
    this(propertyId, -1, propertyValue, priority);
  }

  public NBacnetPropertyValue(int propertyId, int propertyArrayIndex, byte[] propertyValue, int priority)
  {
    this.propertyId = propertyId;
    this.propertyArrayIndex = propertyArrayIndex;
    this.propertyValue = propertyValue;
    this.priority = priority;
  }

  public int getPropertyId() { return propertyId; }
  public int getPropertyArrayIndex() { return propertyArrayIndex; }
  public byte[] getPropertyValue() { return propertyValue; }
  public int getPriority() { return priority; }

  private final int propertyId;
  private final int propertyArrayIndex;
  private final byte[] propertyValue;
  private final int priority;
}
