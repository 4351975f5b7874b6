// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.io;

import java.util.Vector;

import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetRecipient;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BACnet services the station asks of a device at an address. Confirmed services throw
 * BacnetException for the device's error (and TransactionException when it does not answer).
 */
public abstract class BBacnetComm extends BComponent
{
  /** ReadProperty of a whole property: its encoded value. */
  public byte[] readProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId)
    throws BacnetException
  {
    return readProperty(address, objectId, propertyId, -1);
  }

  /** ReadProperty of one array element (index 0: the array's size; -1: the whole property). */
  public abstract byte[] readProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex)
    throws BacnetException;

  /** WriteProperty (array index -1 for none), without priority. */
  public void writeProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex, byte[] encodedValue)
    throws BacnetException
  {
    writeProperty(address, objectId, propertyId, propertyArrayIndex, encodedValue, -1);
  }

  /** WriteProperty at a priority (1..16, -1 for none). */
  public abstract void writeProperty(BBacnetAddress address, BBacnetObjectIdentifier objectId, int propertyId, int propertyArrayIndex, byte[] encodedValue, int priority)
    throws BacnetException;

  /**
   * ReadPropertyMultiple of one object.
   * @param propertyReferences NBacnetPropertyReferences
   * @return its NReadPropertyResults, in order
   */
  public abstract Vector readPropertyMultiple(BBacnetAddress address, BBacnetObjectIdentifier objectId, Vector propertyReferences)
    throws BacnetException;

  /**
   * ReadPropertyMultiple.
   * @param readAccessSpecs NReadAccessSpecs
   * @return NReadAccessResults, in order
   */
  public abstract Vector readPropertyMultiple(BBacnetAddress address, Vector readAccessSpecs)
    throws BacnetException;

  /**
   * WritePropertyMultiple.
   * @param writeAccessSpecs NWriteAccessSpecs
   */
  public abstract void writePropertyMultiple(BBacnetAddress address, Vector writeAccessSpecs)
    throws BacnetException;

  /** AtomicReadFile, stream access. */
  public abstract FileData atomicReadFileStream(BBacnetAddress address, BBacnetObjectIdentifier fileId, int fileStartPosition, int requestedOctetCount)
    throws BacnetException;

  /** AtomicWriteFile, stream access; answers the start position the device used. */
  public abstract int atomicWriteFileStream(BBacnetAddress address, BBacnetObjectIdentifier fileId, int fileStartPosition, byte[] fileData)
    throws BacnetException;

  /** Who-Is (unconfirmed) for a range of device instances; -1 for all. */
  public abstract void whoIs(BBacnetAddress address, int lowLimit, int highLimit)
    throws BacnetException;

  /** UTCTimeSynchronization (unconfirmed) to a recipient, with the station's time. */
  public abstract void utcTimeSynch(BBacnetRecipient recipient)
    throws BacnetException;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetComm.class);
}
