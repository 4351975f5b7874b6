// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.asn;

import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.io.AsnException;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;

/** Decoding of single encoded values. */
public class AsnUtil
{
  public static int fromAsnEnumerated(byte[] encoded) throws AsnException
  {
    return new AsnInputStream(encoded).readEnumerated();
  }

  /**
   * Decodes the next application-tagged value as a station value, by its tag; an enumerated value
   * takes the range of the prototype (a frozen enum's value when it is one), a null value answers
   * the prototype.
   */
  public static BValue decode(AsnInputStream in, BValue proto) throws AsnException
  {
    byte[] e = in.readEncodedElement();
    if ((e[0] & 0x08) != 0) throw new AsnException("context-tagged value where an application value was expected");
    AsnInputStream one = new AsnInputStream(e);
    switch ((e[0] & 0xFF) >> 4)
    {
      case 0: one.readNull(); return proto != null ? proto : BString.make("null");
      case 1: return BBoolean.make(one.readBoolean());
      case 2: return one.readUnsigned();
      case 3: return one.readSigned();
      case 4: return one.readFloat();
      case 5: return BDouble.make(one.readDouble());
      case 6: return BString.make(javax.baja.bacnet.datatypes.BBacnetOctetString.make(one.readOctetString()).toString());
      case 7: return BString.make(one.readCharacterString());
      case 8: return BBacnetBitString.make(one.readBitString());
      case 9:
        int ord = one.readEnumerated();
        if (proto instanceof BFrozenEnum && ((BEnum)proto).getRange().isOrdinal(ord)) return ((BEnum)proto).getRange().get(ord);
        if (proto instanceof BEnum) return BDynamicEnum.make(ord, ((BEnum)proto).getRange());
        return BDynamicEnum.make(ord);
      case 10: return one.readDate();
      case 11: return one.readTime();
      case 12: return one.readObjectIdentifier();
    }
    throw new AsnException("application tag " + ((e[0] & 0xFF) >> 4) + " not known");
  }

  private AsnUtil() {}
}
