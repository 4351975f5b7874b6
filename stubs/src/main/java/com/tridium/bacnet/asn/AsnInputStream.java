// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import java.nio.charset.StandardCharsets;

import javax.baja.bacnet.datatypes.BBacnetDate;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetTime;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.io.AsnException;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;

/**
 * Decodes BACnet application-tagged primitive values (ASHRAE 135, clause 20.2) from a buffer.
 * Each read takes the next value; a value of another type, or the end of the buffer, throws
 * AsnException.
 */
public class AsnInputStream
{
  public AsnInputStream() {}

  public AsnInputStream(byte[] buffer) { setBuffer(buffer); }

  public void setBuffer(byte[] buffer)
  {
    this.buf = buffer;
    this.pos = 0;
  }

  /** Back to the start of the buffer. */
  public void reset() { pos = 0; }

  /** Octets not yet read. */
  public int available() { return buf == null ? 0 : buf.length - pos; }

  public BValue readNull() throws AsnException
  {
    readTag(AsnConst.NULL);
    return null;
  }

  public boolean readBoolean() throws AsnException
  {
    int lvt = readTagLvt(AsnConst.BOOLEAN);
    return lvt != 0;
  }

  public long readUnsignedLong() throws AsnException
  {
    return readUnsignedContent(readTag(AsnConst.UNSIGNED));
  }

  public int readUnsignedInt() throws AsnException { return (int)readUnsignedLong(); }

  public BBacnetUnsigned readUnsigned() throws AsnException
  {
    return BBacnetUnsigned.make(readUnsignedLong());
  }

  public int readInteger() throws AsnException
  {
    int len = readTag(AsnConst.SIGNED);
    if (len < 1 || len > 4) throw new AsnException("signed integer of " + len + " octets");
    need(len);
    int v = (byte)buf[pos++];
    for (int i = 1; i < len; i++) v = (v << 8) | (buf[pos++] & 0xFF);
    return v;
  }

  public BInteger readSigned() throws AsnException { return BInteger.make(readInteger()); }

  public float readReal() throws AsnException
  {
    int len = readTag(AsnConst.REAL);
    if (len != 4) throw new AsnException("real of " + len + " octets");
    return Float.intBitsToFloat(readInt32());
  }

  public BFloat readFloat() throws AsnException { return BFloat.make(readReal()); }

  public double readDouble() throws AsnException
  {
    int len = readTag(AsnConst.DOUBLE);
    if (len != 8) throw new AsnException("double of " + len + " octets");
    long hi = readInt32() & 0xFFFFFFFFL;
    long lo = readInt32() & 0xFFFFFFFFL;
    return Double.longBitsToDouble((hi << 32) | lo);
  }

  public byte[] readOctetString() throws AsnException
  {
    int len = readTag(AsnConst.OCTET_STRING);
    need(len);
    byte[] b = new byte[len];
    System.arraycopy(buf, pos, b, 0, len);
    pos += len;
    return b;
  }

  public boolean[] readBitString() throws AsnException
  {
    int len = readTag(AsnConst.BIT_STRING);
    if (len < 1) throw new AsnException("bit string without unused-bits octet");
    need(len);
    int unused = buf[pos++] & 0xFF;
    int n = (len - 1) * 8 - unused;
    if (n < 0) throw new AsnException("bit string of " + n + " bits");
    boolean[] bits = new boolean[n];
    for (int i = 0; i < n; i++) bits[i] = (buf[pos + i / 8] & (0x80 >> (i % 8))) != 0;
    pos += len - 1;
    return bits;
  }

  public String readCharacterString() throws AsnException
  {
    int len = readTag(AsnConst.CHARACTER_STRING);
    if (len < 1) throw new AsnException("character string without character set");
    need(len);
    int charset = buf[pos] & 0xFF;
    String s;
    switch (charset)
    {
      case 0: s = new String(buf, pos + 1, len - 1, StandardCharsets.UTF_8); break;
      case 4: s = new String(buf, pos + 1, len - 1, StandardCharsets.UTF_16BE); break;
      case 5: s = new String(buf, pos + 1, len - 1, StandardCharsets.ISO_8859_1); break;
      default: throw new AsnException("character set " + charset + " not supported");
    }
    pos += len;
    return s;
  }

  public int readEnumerated() throws AsnException
  {
    return (int)readUnsignedContent(readTag(AsnConst.ENUMERATED));
  }

  public BBacnetDate readDate() throws AsnException
  {
    int len = readTag(AsnConst.DATE);
    if (len != 4) throw new AsnException("date of " + len + " octets");
    int y = buf[pos++] & 0xFF, m = buf[pos++] & 0xFF, d = buf[pos++] & 0xFF, w = buf[pos++] & 0xFF;
    return BBacnetDate.make(y + 1900, m, d, w);
  }

  public BBacnetTime readTime() throws AsnException
  {
    int len = readTag(AsnConst.TIME);
    if (len != 4) throw new AsnException("time of " + len + " octets");
    int h = buf[pos++] & 0xFF, m = buf[pos++] & 0xFF, s = buf[pos++] & 0xFF, c = buf[pos++] & 0xFF;
    return BBacnetTime.make(h, m, s, c);
  }

  public BBacnetObjectIdentifier readObjectIdentifier() throws AsnException
  {
    int len = readTag(AsnConst.OBJECT_IDENTIFIER);
    if (len != 4) throw new AsnException("object identifier of " + len + " octets");
    return BBacnetObjectIdentifier.makeId(readInt32());
  }

  /**
   * The next complete element (an application-tagged value, or a context-tagged value or
   * constructed value with its opening and closing tags), as its encoded octets.
   */
  public byte[] readEncodedElement() throws AsnException
  {
    int start = pos;
    skipElement();
    byte[] b = new byte[pos - start];
    System.arraycopy(buf, start, b, 0, b.length);
    return b;
  }

////////////////////////////////////////////////////////////////
// Decoding
////////////////////////////////////////////////////////////////

  private void skipElement() throws AsnException
  {
    need(1);
    int first = buf[pos] & 0xFF;
    boolean context = (first & 0x08) != 0;
    int lvt = first & 0x07;
    int tagNumber = readTagNumber();
    if (context && lvt == 6)
    {
      // constructed: up to the matching closing tag
      while (true)
      {
        need(1);
        int b = buf[pos] & 0xFF;
        if ((b & 0x0F) == 0x0F && (b & 0x08) != 0)
        {
          int save = pos;
          int n = readTagNumber();
          if (n == tagNumber) return;
          pos = save;
        }
        skipElement();
      }
    }
    if (context && lvt == 7) throw new AsnException("unexpected closing tag " + tagNumber);
    int len = (!context && tagNumber == AsnConst.BOOLEAN) ? 0 : readLength(lvt);
    need(len);
    pos += len;
  }

  private int readTag(int expected) throws AsnException
  {
    int lvt = readTagLvt(expected);
    return readLength(lvt);
  }

  /** Reads the tag octet(s) of an application tag, checking its number; answers its LVT field. */
  private int readTagLvt(int expected) throws AsnException
  {
    need(1);
    int first = buf[pos] & 0xFF;
    if ((first & 0x08) != 0)
      throw new AsnException("context tag found where application tag " + expected + " was expected");
    int tagNumber = readTagNumber();
    if (tagNumber != expected)
      throw new AsnException("application tag " + tagNumber + " found where " + expected + " was expected");
    return first & 0x07;
  }

  private int readTagNumber() throws AsnException
  {
    need(1);
    int first = buf[pos++] & 0xFF;
    int tagNumber = first >> 4;
    if (tagNumber == 0x0F)
    {
      need(1);
      tagNumber = buf[pos++] & 0xFF;
    }
    return tagNumber;
  }

  private int readLength(int lvt) throws AsnException
  {
    if (lvt < 5) return lvt;
    if (lvt > 5) throw new AsnException("opening or closing tag where a value was expected");
    need(1);
    int b = buf[pos++] & 0xFF;
    if (b < 254) return b;
    if (b == 254)
    {
      need(2);
      int v = ((buf[pos] & 0xFF) << 8) | (buf[pos + 1] & 0xFF);
      pos += 2;
      return v;
    }
    return readInt32();
  }

  private long readUnsignedContent(int len) throws AsnException
  {
    if (len < 1 || len > 8) throw new AsnException("unsigned value of " + len + " octets");
    need(len);
    long v = 0;
    for (int i = 0; i < len; i++) v = (v << 8) | (buf[pos++] & 0xFF);
    return v;
  }

  private int readInt32() throws AsnException
  {
    need(4);
    int v = ((buf[pos] & 0xFF) << 24) | ((buf[pos + 1] & 0xFF) << 16) | ((buf[pos + 2] & 0xFF) << 8) | (buf[pos + 3] & 0xFF);
    pos += 4;
    return v;
  }

  private void need(int n) throws AsnException
  {
    if (buf == null) throw new AsnException("no buffer to decode");
    if (n < 0 || pos + n > buf.length) throw new AsnException("end of encoded data");
  }

  private byte[] buf;
  private int pos;
}
