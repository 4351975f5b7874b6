// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

/**
 * One property's part of a ReadPropertyMultiple answer: its encoded value, or the error the
 * device gave for it (then the value is null).
 */
public class NReadPropertyResult
{
  public NReadPropertyResult(int propertyId, int propertyArrayIndex, byte[] propertyValue)
  {
    this.propertyId = propertyId;
    this.propertyArrayIndex = propertyArrayIndex;
    this.propertyValue = propertyValue;
    this.errorClass = -1;
    this.errorCode = -1;
  }

  public NReadPropertyResult(int propertyId, int propertyArrayIndex, int errorClass, int errorCode)
  {
    this.propertyId = propertyId;
    this.propertyArrayIndex = propertyArrayIndex;
    this.propertyValue = null;
    this.errorClass = errorClass;
    this.errorCode = errorCode;
  }

  public int getPropertyId() { return propertyId; }
  public int getPropertyArrayIndex() { return propertyArrayIndex; }
  public byte[] getPropertyValue() { return propertyValue; }

  public boolean isError() { return errorClass >= 0; }
  public int getErrorClass() { return errorClass; }
  public int getErrorCode() { return errorCode; }

  private final int propertyId;
  private final int propertyArrayIndex;
  private final byte[] propertyValue;
  private final int errorClass;
  private final int errorCode;
}
