package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.units.BUnit;

/**
 * Carries a BCustomeQualifiers (element type, scaling, limits, placement, invalid marker) in a
 * slot's facets and reads it back. The keys are the ones of BCustomeQualifiers.encodeToString:
 * "type" (the element tag), "res", "off", "min", "max", "byt", "bit", "len" and "invld", each
 * written only where encodeToString writes it, so other code can read "type", "res", "bit" and
 * "len" straight from the facets. A unit, when given, goes in as "units".
 */
public final class CustomeFacetsUtil
{

  /**
   * Facets for an element of the given type with default scaling and no limits.
   */
  public static BFacets makeFacets(BCustomeElementType type, BUnit units)
  {
    // Example: for u16 this gives type, res 1.0 and off 0.0 only; for st it gives type and len 0.
    return makeFacets(type, false, 0.0F, false, 0.0F, 1.0F, 0.0F, false, 0, 0, false, Float.NaN, 0, units);
  }

  /**
   * Facets for an element of the given length: the number of characters of an st, the number of
   * bytes of an na.
   */
  public static BFacets makeFacets(BCustomeElementType type, int length, BUnit units)
  {
    // For a numeric type the length is dropped, because only st, na and the bit field types write
    // len.
    return makeFacets(type, false, 0.0F, false, 0.0F, 1.0F, 0.0F, false, 0, 0, false, Float.NaN, length, units);
  }

  /**
   * Facets for a bit field: byteOffset is the byte index from the structure's bit field mark,
   * bitOffset the shift within that byte and length the width in bits.
   */
  public static BFacets makeFacets(BCustomeElementType type, int byteOffset, int bitOffset, int length, BUnit units)
  {
    // hasOffset true makes byt appear for any type. bit and len are written only for eb, esb, bb,
    // ub and sb.
    return makeFacets(type, false, 0.0F, false, 0.0F, 1.0F, 0.0F, true, byteOffset, bitOffset, false, Float.NaN, 
      length, units);
  }

  /**
   * Facets for a numeric element with both limits set; offset is the scaling offset (callers pass
   * 0).
   */
  public static BFacets makeFacets(BCustomeElementType type, float minimum, float maximum, float offset, BUnit units)
  {
    // For st or na, minimum and maximum are dropped, because only the numeric and bit field groups
    // write limits.
    return makeFacets(type, true, minimum, true, maximum, 1.0F, offset, false, 0, 0, false, Float.NaN, 0, units);
  }

  /**
   * Facets for every qualifier, in the argument order of BCustomeQualifiers.make.
   */
  public static BFacets makeFacets(BCustomeElementType type, boolean hasMinimum, float minimum, 
                                   boolean hasMaximum, float maximum, float resolution, float offset, 
                                   boolean hasOffset, int byteOffset, int bitOffset, 
                                   boolean hasInvalid, float invalidValue, int length, BUnit units)
  {
    // type is always present. BFacets is immutable, so each later BFacets.make(facets, ...)
    // returns a merged copy that must be assigned back.
    BFacets facets = BFacets.make("type", BString.make(type.getTag()));
    if (hasOffset) facets = BFacets.make(facets, BFacets.make("byt", BInteger.make(byteOffset)));
    boolean limits = false;
    // A type not listed in any case falls through with only type, the optional byt and units.
    switch (type.getOrdinal())
    {
      case BCustomeElementType.F32: case BCustomeElementType.U32: case BCustomeElementType.F64: 
      case BCustomeElementType.S32: case BCustomeElementType.U8: case BCustomeElementType.S16: 
      case BCustomeElementType.U16: case BCustomeElementType.S8: 
        facets = BFacets.make(facets, BFacets.make("res", BFloat.make(resolution)));
        facets = BFacets.make(facets, BFacets.make("off", BFloat.make(offset)));
        limits = true; break;
      case BCustomeElementType.ST: case BCustomeElementType.NA: 
        facets = BFacets.make(facets, BFacets.make("len", BInteger.make(length))); break;
      case BCustomeElementType.EB: case BCustomeElementType.ESB: case BCustomeElementType.BB: 
      case BCustomeElementType.UB: case BCustomeElementType.SB: 
        facets = BFacets.make(facets, BFacets.make("bit", BInteger.make(bitOffset)));
        facets = BFacets.make(facets, BFacets.make("len", BInteger.make(length)));
        limits = true; break;
    }
    // min, max and invld are written only when their has-flag is true. A NaN invalidValue is never
    // written unless hasInvalid is set.
    if (limits)
    {
      if (hasMinimum) facets = BFacets.make(facets, BFacets.make("min", BFloat.make(minimum)));
      if (hasMaximum) facets = BFacets.make(facets, BFacets.make("max", BFloat.make(maximum)));
      if (hasInvalid) facets = BFacets.make(facets, BFacets.make("invld", BFloat.make(invalidValue)));
    }
    // units is added for every type, including those that get no other qualifier.
    if (units != null) facets = BFacets.make(facets, BFacets.make("units", units));
    return facets;
  }

  /**
   * Reads the qualifiers back from facets made by makeFacets. The type tag is matched without
   * regard to case; facets without a known type give BCustomeQualifiers.DEFAULT.
   */
  public static BCustomeQualifiers getQualifiers(BFacets facets)
  {
    if (facets == null) return BCustomeQualifiers.DEFAULT;
    BObject tag = facets.get("type");
    if (tag == null) return BCustomeQualifiers.DEFAULT;
    BCustomeElementType type;
    try
    {
      // Only the tag is lowercased, so this finds only types whose tag is all lower case.
      type = BCustomeElementType.make(tag.toString().toLowerCase());
    }
    catch (Exception e)
    {
      // An unknown tag is treated like a missing one, so reading never fails on it.
      return BCustomeQualifiers.DEFAULT;
    }
    if (type == null) return BCustomeQualifiers.DEFAULT;
    boolean hasMinimum = facets.get("min") != null;
    boolean hasMaximum = facets.get("max") != null;
    boolean hasInvalid = facets.get("invld") != null;
    // Either byt or bit counts as an offset; whichever is absent reads back as 0.
    boolean hasOffset = facets.get("byt") != null || facets.get("bit") != null;
    // Absent keys fall back to the values the short makeFacets writes: res 1.0, off 0.0 and len 0,
    // with invld NaN.
    return BCustomeQualifiers.make(type, hasMinimum, facets.getf("min", 0.0F), hasMaximum, facets.getf("max", 0.0F), 
      facets.getf("res", 1.0F), facets.getf("off", 0.0F), hasOffset, facets.geti("byt", 0), facets.geti("bit", 0), 
      hasInvalid, facets.getf("invld", Float.NaN), facets.geti("len", 0));
  }

  private CustomeFacetsUtil() {}
}
