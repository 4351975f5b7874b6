// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.config;

import java.io.ByteArrayOutputStream;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.io.FileData;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.asn.AsnInputStream;

/** The station's copy of a device's File object. */
public class BBacnetFile extends BBacnetObject
{
  /**
   * Reads a whole file from a device: its File_Size, then AtomicReadFile (stream access) in
   * pieces that fit the device's APDU, until the end of the file.
   */
  public static byte[] readFile(BBacnetDevice device, BBacnetObjectIdentifier fileId) throws BacnetException
  {
    BBacnetComm comm = ((javax.baja.bacnet.BBacnetNetwork)device.getNetwork()).getBacnetComm();
    int size = (int)new AsnInputStream(comm.readProperty(device.getAddress(), fileId, 42)).readUnsignedLong();
    int chunk = Math.max(1, device.getMaxAPDULengthAccepted() - 30);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int start = 0;
    while (start < size)
    {
      FileData d = comm.atomicReadFileStream(device.getAddress(), fileId, start, Math.min(chunk, size - start));
      byte[] b = d.getFileData();
      out.write(b, 0, b.length);
      start += b.length;
      if (d.isEndOfFile() || b.length == 0) break;
    }
    return out.toByteArray();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetFile.class);
}
