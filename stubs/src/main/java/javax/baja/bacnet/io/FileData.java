// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.io;

/** The answer to an AtomicReadFile (stream access): the octets read and whether the file ended. */
public class FileData
{
  public FileData(int fileStartPosition, byte[] fileData, boolean endOfFile)
  {
    this.fileStartPosition = fileStartPosition;
    this.fileData = fileData;
    this.endOfFile = endOfFile;
  }

  public int getFileStartPosition() { return fileStartPosition; }
  public byte[] getFileData() { return fileData; }
  public boolean isEndOfFile() { return endOfFile; }

  private final int fileStartPosition;
  private final byte[] fileData;
  private final boolean endOfFile;
}
