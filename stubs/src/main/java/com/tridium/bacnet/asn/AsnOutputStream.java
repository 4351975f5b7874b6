// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.baja.bacnet.datatypes.BBacnetDate;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetTime;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

/**
 * Encodes BACnet application-tagged primitive values (ASHRAE 135, clause 20.2).
 * reset() empties the stream; toByteArray() answers what was written since.
 */
public class AsnOutputStream extends ByteArrayOutputStream
{
  public AsnOutputStream() { super(); }

  public void writeNull() { writeTag(AsnConst.NULL, false, 0); }

  public void writeBoolean(boolean b) { writeTag(AsnConst.BOOLEAN, false, b ? 1 : 0); }
  public void writeBoolean(BBoolean b) { writeBoolean(b.getBoolean()); }

  public void writeUnsignedInteger(long v) { writeUnsignedContent(AsnConst.UNSIGNED, v); }
  public void writeUnsigned(BBacnetUnsigned v) { writeUnsignedInteger(v.getUnsigned()); }

  public void writeSignedInteger(int v)
  {
    int n = 1;
    while (n < 4 && (v < -(1 << (8 * n - 1)) || v >= (1 << (8 * n - 1)))) n++;
    writeTag(AsnConst.SIGNED, false, n);
    for (int i = n - 1; i >= 0; i--) write((v >> (8 * i)) & 0xFF);
  }
  public void writeSignedInteger(BInteger v) { writeSignedInteger(v.getInt()); }

  public void writeReal(double v)
  {
    writeTag(AsnConst.REAL, false, 4);
    writeInt32(Float.floatToIntBits((float)v));
  }

  public void writeDouble(double v)
  {
    writeTag(AsnConst.DOUBLE, false, 8);
    long bits = Double.doubleToLongBits(v);
    writeInt32((int)(bits >>> 32));
    writeInt32((int)bits);
  }

  public void writeOctetString(byte[] b)
  {
    writeTag(AsnConst.OCTET_STRING, false, b.length);
    write(b, 0, b.length);
  }

  /** Character set 0 (ISO 10646 UTF-8). */
  public void writeCharacterString(String s)
  {
    byte[] b = s.getBytes(StandardCharsets.UTF_8);
    writeTag(AsnConst.CHARACTER_STRING, false, b.length + 1);
    write(AsnConst.CHARSET_UTF8);
    write(b, 0, b.length);
  }
  public void writeCharacterString(BString s) { writeCharacterString(s.getString()); }

  public void writeBitString(boolean[] bits)
  {
    int n = (bits.length + 7) / 8;
    writeTag(AsnConst.BIT_STRING, false, n + 1);
    write(n * 8 - bits.length);
    for (int i = 0; i < n; i++)
    {
      int b = 0;
      for (int j = 0; j < 8; j++)
      {
        int k = i * 8 + j;
        if (k < bits.length && bits[k]) b |= 0x80 >> j;
      }
      write(b);
    }
  }

  public void writeEnumerated(int v) { writeUnsignedContent(AsnConst.ENUMERATED, v & 0xFFFFFFFFL); }
  public void writeEnumerated(BEnum e) { writeEnumerated(e.getOrdinal()); }

  public void writeDate(BBacnetDate d)
  {
    writeTag(AsnConst.DATE, false, 4);
    write(d.getYear() - 1900);
    write(d.getMonth());
    write(d.getDayOfMonth());
    write(d.getDayOfWeek());
  }

  public void writeTime(BBacnetTime t)
  {
    writeTag(AsnConst.TIME, false, 4);
    write(t.getHour());
    write(t.getMinute());
    write(t.getSecond());
    write(t.getHundredth());
  }

  public void writeObjectIdentifier(int objectType, int instanceNumber)
  {
    writeTag(AsnConst.OBJECT_IDENTIFIER, false, 4);
    writeInt32(BBacnetObjectIdentifier.make(objectType, instanceNumber).getId());
  }
  public void writeObjectIdentifier(BBacnetObjectIdentifier id)
  {
    writeObjectIdentifier(id.getObjectType(), id.getInstanceNumber());
  }

  /** Context tag opening / closing a constructed value. */
  public void writeOpeningTag(int tagNumber) { writeTagOctets(tagNumber, true, 6); }
  public void writeClosingTag(int tagNumber) { writeTagOctets(tagNumber, true, 7); }

////////////////////////////////////////////////////////////////
// Encoding
////////////////////////////////////////////////////////////////

  private void writeUnsignedContent(int tag, long v)
  {
    int n = 1;
    while (n < 8 && (v >>> (8 * n)) != 0) n++;
    writeTag(tag, false, n);
    for (int i = n - 1; i >= 0; i--) write((int)(v >>> (8 * i)) & 0xFF);
  }

  private void writeInt32(int v)
  {
    write(v >>> 24); write((v >>> 16) & 0xFF); write((v >>> 8) & 0xFF); write(v & 0xFF);
  }

  /** A tag with its length (or, for an application BOOLEAN, its value). */
  void writeTag(int tagNumber, boolean context, int length)
  {
    if (length < 5)
    {
      writeTagOctets(tagNumber, context, length);
      return;
    }
    writeTagOctets(tagNumber, context, 5);
    if (length < 254) write(length);
    else if (length < 65536) { write(254); write(length >> 8); write(length & 0xFF); }
    else { write(255); writeInt32(length); }
  }

  private void writeTagOctets(int tagNumber, boolean context, int lvt)
  {
    int cls = context ? 0x08 : 0;
    if (tagNumber <= 14) write((tagNumber << 4) | cls | lvt);
    else { write(0xF0 | cls | lvt); write(tagNumber); }
  }
}
