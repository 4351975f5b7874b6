/*
 * Holds an immutable description of one data element: its element type, optional minimum, maximum
 * and invalid value, scaling by resolution and offset, byte and bit position, and length.
 * Instances come from the static constants, the make factories or the decode methods, and each
 * goes through a private constructor that first resets every field with init. The value has two
 * serial forms: a binary one that encode writes and decode reads in a fixed field order, and a
 * space-separated text one that encodeToString builds and decodeFromString parses.
 * getDataByteLength maps the element type ordinal to a byte count.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCustomeQualifiers
  extends BSimple
{
  
  /**
   * DEFAULT and NONE are separate objects with the same values: element type na, no limits,
   * resolution 1, offset 0, invalid value NaN and length 0. Because of this, equals reports them
   * as equal.
   */
  public static final BCustomeQualifiers DEFAULT = new BCustomeQualifiers();

  public static final BCustomeQualifiers NONE = new BCustomeQualifiers();
  /**
   * ENUM and S32 keep every other field at the init defaults, so they differ from NONE only in
   * element type.
   */
  public static final BCustomeQualifiers ENUM = new BCustomeQualifiers(BCustomeElementType.e8);
  /**
   * Boolean: resolution 1 and length 1, with no limits and no invalid value.
   */
  public static final BCustomeQualifiers BOOLEAN = new BCustomeQualifiers(BCustomeElementType.b8, false, 0.0F, 
    false, 0.0F, 1.0F, 0.0F, false, 0, 0, false, Float.NaN, 1);
  /**
   * The four-float constructor turns on both limits, so this constant has minimum -32768, maximum
   * 32767 and resolution 1, with no invalid value.
   */
  public static final BCustomeQualifiers SIGNED_LONG1 = new BCustomeQualifiers(BCustomeElementType.s16, -32768.0F, 
    32767.0F, 1.0F);
  public static final BCustomeQualifiers UNSIGNED_LONG1 = new BCustomeQualifiers(BCustomeElementType.u16, 0.0F, 
    65535.0F, 1.0F);
  
  public static final BCustomeQualifiers S32 = new BCustomeQualifiers(BCustomeElementType.s32);
 
  /**
   * The hour and minute ranges, 0 to 23 and 0 to 59, are both stored as u8.
   */
  public static final BCustomeQualifiers HOUR = new BCustomeQualifiers(BCustomeElementType.u8, 0.0F, 23.0F, 1.0F);
  public static final BCustomeQualifiers MINUTE = new BCustomeQualifiers(BCustomeElementType.u8, 0.0F, 59.0F, 1.0F);

  public static final Type TYPE;
  public final Type getType() { return TYPE; }
  
  /**
   * init sets this to na before each constructor overwrites it.
   */
  private BCustomeElementType elemtype;
  
  /**
   * Sets only the type and the length; limits, scaling and offsets stay at their init defaults.
   */
  public static final BCustomeQualifiers make(BCustomeElementType elemtype, int length) { return new BCustomeQualifiers(elemtype, length); }
  
  public static final BCustomeQualifiers make(BCustomeElementType elemtype, boolean hasMinimum, float minimum, 
                                              boolean hasMaximum, float maximum, float resolution, 
                                              float offset, boolean hasOffset, int byteOffset, int bitOffset, 
                                              boolean hasInvalid, float invalidValue, int length)
  {
    return new BCustomeQualifiers(elemtype, hasMinimum, minimum, hasMaximum, maximum, resolution, offset, 
      hasOffset, byteOffset, bitOffset, hasInvalid, 
      invalidValue, length);
  }
  
  /**
   * Marks both limits and the invalid value as present; offsets and length stay at their defaults.
   */
  public static final BCustomeQualifiers make(BCustomeElementType elemtype, float minimum, float maximum, 
                                              float resolution, float invalidValue)
  {
    return new BCustomeQualifiers(elemtype, minimum, maximum, resolution, invalidValue);
  }
  
  /**
   * Compares all thirteen stored values: the floats through BFloat.equals, and the flags and ints
   * through ==.
   */
  public final boolean equals(Object o)
  {
    if (!(o instanceof BCustomeQualifiers)) return false;
    BCustomeQualifiers oo = (BCustomeQualifiers)o;
    if ((oo.elemtype.equals(elemtype)) && (BFloat.equals(oo.resolution, resolution)) && (BFloat.equals(oo.offset, offset)) && (
      oo.hasMinimum == hasMinimum) && (BFloat.equals(oo.minimum, minimum)) && (
      oo.hasMaximum == hasMaximum) && (BFloat.equals(oo.maximum, maximum)) && (oo.hasOffset == hasOffset) && (
      oo.byteOffset == byteOffset) && (oo.bitOffset == bitOffset) && (oo.length == length) && (
      oo.hasInvalid == hasInvalid) && (BFloat.equals(oo.invalidValue, invalidValue))) {
      return true;
    }
    return false;
  }
  
  // Like equals, but ignores the minimum and maximum limits
  public final boolean canCopyFrom(Object o)
  {
    if (!(o instanceof BCustomeQualifiers)) return false;
    BCustomeQualifiers oo = (BCustomeQualifiers)o;
    // This check also skips the hasMinimum and hasMaximum flags, so two values that differ only in
    // whether their limits are set still match.
    if ((oo.elemtype.equals(elemtype)) && (BFloat.equals(oo.resolution, resolution)) && (BFloat.equals(oo.offset, offset)) && (
      oo.hasOffset == hasOffset) && (
      oo.byteOffset == byteOffset) && (oo.bitOffset == bitOffset) && (oo.length == length) && (
      oo.hasInvalid == hasInvalid) && (BFloat.equals(oo.invalidValue, invalidValue))) {
      return true;
    }
    return false;
  }
  
  public final int getDataByteLength()
    throws Exception
  {
    // Fixed-size types return their width: u16 (ordinal 4) gives 2 and f64 (17) gives 8. st and na
    // (14, 15) return the stored length, and the five types from 9 to 13 return 0.
    switch (elemtype.getOrdinal())
    {
    case 0: 
    case 1: 
    case 2: 
    case 6: 
    case 7: 
      return 1;
    case 3: 
    case 4: 
      return 2;
    case 5: 
    case 8: 
    case 16: 
      return 4;
    case 17: 
      return 8;
    case 14: 
    case 15: 
      return length;
    case 9: 
    case 10: 
    case 11: 
    case 12: 
    case 13: 
      return 0;
    }
    // Any other ordinal reaches this throw.
    throw new Exception("Unsupported element type in BCustomeElementQualifier.getDataByteLenth() " + elemtype);
  }
  
  public final String toString(Context cx)
  {
    return encodeToString();
  }
  
  /**
   * Writes the element type and then twelve fields in a fixed order. decode must read them back in
   * exactly this order, so any change here needs the same change there.
   */
  public final void encode(DataOutput out)
    throws IOException
  {
    elemtype.encode(out);
    out.writeBoolean(hasMinimum);out.writeFloat(minimum);
    out.writeBoolean(hasMaximum);out.writeFloat(maximum);
    out.writeFloat(resolution);out.writeFloat(offset);
    out.writeBoolean(hasOffset);out.writeInt(byteOffset);out.writeInt(bitOffset);
    out.writeBoolean(hasInvalid);out.writeFloat(invalidValue);
    out.writeInt(length);
  }
  
  public final BObject decode(DataInput in)
    throws IOException
  {
    // Java evaluates these arguments left to right, so each read lines up with the constructor
    // parameter in the same position and with the order in which encode wrote it.
    return new BCustomeQualifiers((BCustomeElementType)elemtype.decode(in), in
      .readBoolean(), in.readFloat(), in.readBoolean(), in.readFloat(), in
      .readFloat(), in.readFloat(), in.readBoolean(), in.readInt(), in
      .readInt(), in.readBoolean(), in.readFloat(), in.readInt());
  }
  
  /**
   * Builds the text form from the element tag plus name=value pairs, each followed by a space. For
   * SIGNED_LONG1 the result is the s16 tag, then res=1.0 off=0.0 min=-32768.0 max=32767.0, ending
   * with a trailing space.
   */
  public final String encodeToString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(elemtype.getTag()).append(' ');
    // byt= is written only when hasOffset is true, whatever the element type.
    if (hasOffset) sb.append("byt=").append(byteOffset).append(' ');
    switch (elemtype.getOrdinal())
    {
      // The numeric types carry scaling and limits. C8, B8 and E8 carry their length and limits.
      case 8: case 16: case 17: case 5: case 2: 
      case 3: case 4: case 1: 
        sb.append("res=").append(resolution).append(' ');
        sb.append("off=").append(offset).append(' ');
        addMinMax(sb); break;
      case 0: case 6: case 7: 
        sb.append("len=").append(length).append(' ');
        addMinMax(sb); break;
      // st and na print only their length, so their limits, scaling and invalid value are not kept
      // in the text form and come back as defaults when it is parsed.
      case 14: case 15: 
        sb.append("len=").append(length).append(' '); break;
      case 9: 
      case 10: 
      case 11: 
      case 12: 
      case 13: 
        // These five types are the only ones that print a bit position.
        sb.append("bit=").append(bitOffset).append(' ');
        sb.append("len=").append(length).append(' ');
        addMinMax(sb); break;
    }
    return sb.toString();
  }
  
  /**
   * Each entry appears only when its flag is set, so an absent limit leaves no trace and parses
   * back as absent.
   */
  private final void addMinMax(StringBuffer sb)
  {
    if (hasMinimum) sb.append("min=").append(minimum).append(' ');
    if (hasMaximum) sb.append("max=").append(maximum).append(' ');
    if (hasInvalid) sb.append("invld=").append(invalidValue).append(' ');
  }
  
  public final BObject decodeFromString(String s)
    throws IOException
  {
    // The first token must be an element type tag; an empty string makes nextToken throw
    // NoSuchElementException.
    StringTokenizer tokens = new StringTokenizer(s, " ");
    BCustomeElementType e = (BCustomeElementType)elemtype.decodeFromString(tokens.nextToken());
    
    // These locals start at the same defaults as init, so any name the string leaves out takes its
    // default value.
    float resolution = 1.0F;
    float offset = 0.0F;
    boolean hasMinimum = false;float minimum = 0.0F;
    boolean hasMaximum = false;float maximum = 0.0F;
    boolean hasOffset = false;
    int byteOffset = 0;
    int bitOffset = 0;
    boolean hasInvalid = false;float invalidValue = Float.NaN;
    int length = 0;
    while (tokens.hasMoreTokens())
    {
      String nv = tokens.nextToken();
      int i = nv.indexOf('=');
      // Tokens without = are skipped, and names not matched below are ignored. A malformed number
      // throws NumberFormatException from the parse call.
      if (i < 0) {
        continue;
      }
      String n = nv.substring(0, i);
      String v = nv.substring(i + 1);
      if (n.equals("res")) {
        resolution = Float.parseFloat(v);
      } else if (n.equals("off")) {
        offset = Float.parseFloat(v);
      } else if (n.equals("min"))
      {
        minimum = Float.parseFloat(v);
        hasMinimum = true;
      }
      else if (n.equals("max"))
      {
        maximum = Float.parseFloat(v);
        hasMaximum = true;
      }
      else if (n.equals("byt"))
      {
        byteOffset = Integer.parseInt(v);
        hasOffset = true;
      }
      else if (n.equals("bit"))
      {
        // Reading bit= also sets hasOffset, the same flag that byt= sets.
        bitOffset = Integer.parseInt(v);
        hasOffset = true;
      }
      else if (n.equals("len")) {
        length = Integer.parseInt(v);
      } else if (n.equals("invld"))
      {
        invalidValue = Float.parseFloat(v);
        hasInvalid = true;
      }
    }
    return new BCustomeQualifiers(e, hasMinimum, minimum, hasMaximum, maximum, resolution, 
      offset, hasOffset, byteOffset, bitOffset, hasInvalid, invalidValue, length);
  }
  
  public final BCustomeElementType getElemtype()
  {
    return elemtype;
  }
  
  public final float getResolution()
  {
    return resolution;
  }
  
  public final float getOffset()
  {
    return offset;
  }
  
  public final int getByteOffset()
  {
    return byteOffset;
  }
  
  public final int getBitOffset()
  {
    return bitOffset;
  }
  
  public final int getSize()
  {
    // Returns the same length as getLength.
    return length;
  }
  
  public final int getLength()
  {
    return length;
  }
  
  public final boolean hasOffset()
  {
    return hasOffset;
  }
  
  public final boolean hasMinimum()
  {
    return hasMinimum;
  }
  
  public final float getMinimum()
  {
    return minimum;
  }
  
  public final boolean hasMaximum()
  {
    return hasMaximum;
  }
  
  public final float getMaximum()
  {
    return maximum;
  }
  
  public final boolean hasInvalidValue()
  {
    return hasInvalid;
  }
  
  public final float getInvalidValue()
  {
    return invalidValue;
  }
  
  /**
   * Each constructor calls init after these initializers run, so the values set by init are the
   * ones that take effect.
   */
  private boolean hasMinimum = false;
  private float minimum = 0.0F;
  private boolean hasMaximum = false;
  private float maximum = 0.0F;
  private float resolution = 1.0F;
  private float offset = 0.0F;
  private boolean hasOffset = false;
  private int byteOffset = 0;
  private int bitOffset = 0;
  private boolean hasInvalid = false;
  private float invalidValue = Float.NaN;
  private int length = 0;
  
  /**
   * Resets every field to the defaults that NONE shows. Each constructor calls it first and then
   * overwrites only the values it was given.
   */
  private final void init()
  {
    elemtype = BCustomeElementType.na;
    resolution = 1.0F;
    offset = 0.0F;
    hasMinimum = false;
    minimum = 0.0F;
    hasMaximum = false;
    maximum = 0.0F;
    hasOffset = false;
    byteOffset = 0;
    bitOffset = 0;
    hasInvalid = false;
    invalidValue = Float.NaN;
    length = 0;
  }
  
  private BCustomeQualifiers() { init(); }
  
  private BCustomeQualifiers(BCustomeElementType elemtype)
  {
    init();
    this.elemtype = elemtype;
  }
  
  private BCustomeQualifiers(BCustomeElementType elemtype, int length) { init();
    this.elemtype = elemtype;
    this.length = length; }
  
  private BCustomeQualifiers(BCustomeElementType elemtype, boolean hasMinimum, float minimum, boolean hasMaximum, float maximum, float resolution, float offset, boolean hasOffset, int byteOffset, int bitOffset, boolean hasInvalid, float invalidValue, int length) { init();
    this.elemtype = elemtype;
    this.hasMinimum = hasMinimum;this.minimum = minimum;
    this.hasMaximum = hasMaximum;this.maximum = maximum;
    this.resolution = resolution;this.offset = offset;
    this.hasOffset = hasOffset;this.byteOffset = byteOffset;this.bitOffset = bitOffset;
    this.hasInvalid = hasInvalid;this.invalidValue = invalidValue;
    this.length = length;
  }
  
  /**
   * Marks both limits as present with no invalid value; the range constants such as HOUR and
   * MINUTE use it.
   */
  private BCustomeQualifiers(BCustomeElementType elemtype, float minimum, float maximum, float resolution)
  {
    init();
    this.elemtype = elemtype;
    hasMinimum = true;this.minimum = minimum;
    hasMaximum = true;this.maximum = maximum;
    this.resolution = resolution;
  }
  
  private BCustomeQualifiers(BCustomeElementType elemtype, float minimum, float maximum, float resolution, float invalidValue)
  {
    init();
    this.elemtype = elemtype;
    hasMinimum = true;this.minimum = minimum;
    hasMaximum = true;this.maximum = maximum;
    this.resolution = resolution;
    hasInvalid = true;
    this.invalidValue = invalidValue;
  }
  
  static
  {
    TYPE = Sys.loadType(BCustomeQualifiers.class);
  }
}
