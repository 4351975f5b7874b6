/*
 * Describes an application version record as a vector of typed properties: CRC, length, a GUID
 * blob, revision, brand, major and minor version, application type, an unused blob and a reserved
 * word. Each numeric field is held as a float, and its facet records the field type, u16 or u8.
 * The two blob fields use the na type, with facet sizes of 16 and 5.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BBlob;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetApplVerNew extends BVector
{
  public static final Property crc = newProperty(0, 0,
                                                 CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  /**
   * Returns a float. Every u16 value up to 65535 fits exactly, since a float holds whole numbers
   * exactly up to 16,777,216.
   */
  public float getCrc()
  {
    return getFloat(crc);
  }

  /**
   * Stores the value with a null context, as every setter in this class does.
   */
  public void setCrc(float v)
  {
    setFloat(crc, v, null);
  }

  public static final Property length = newProperty(0, 0,
                                                    CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getLength()
  {
    return getFloat(length);
  }

  public void setLength(float v)
  {
    setFloat(length, v, null);
  }

  public static final Property guID = newProperty(0, BBlob.DEFAULT,
                                                  CustomeFacetsUtil.makeFacets(BCustomeElementType.na, 16, null));

  /**
   * Returns the stored blob, which is BBlob.DEFAULT until a GUID is set.
   */
  public BBlob getGuID()
  {
    return (BBlob) get(guID);
  }

  /**
   * The facet on guID carries a size of 16 for this blob.
   */
  public void setGuID(BBlob v)
  {
    set(guID, v, null);
  }

  public static final Property revisionNumber = newProperty(0, 0,
                                                            CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,
                                                                       null));

  public float getRevisionNumber()
  {
    return getFloat(revisionNumber);
  }

  public void setRevisionNumber(float v)
  {
    setFloat(revisionNumber, v, null);
  }

  public static final Property brandID = newProperty(0, 0,
                                                     CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getBrandID()
  {
    return getFloat(brandID);
  }

  public void setBrandID(float v)
  {
    setFloat(brandID, v, null);
  }

  public static final Property majorVer = newProperty(0, 0,
                                                      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  /**
   * Major and minor versions are u8 fields, so values from 0 to 255 match their declared type.
   */
  public float getMajorVer()
  {
    return getFloat(majorVer);
  }

  public void setMajorVer(float v)
  {
    setFloat(majorVer, v, null);
  }

  public static final Property minorVer = newProperty(0, 0,
                                                      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getMinorVer()
  {
    return getFloat(minorVer);
  }

  public void setMinorVer(float v)
  {
    setFloat(minorVer, v, null);
  }

  public static final Property typeOfAppl = newProperty(0, 0,
                                                        CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getTypeOfAppl()
  {
    return getFloat(typeOfAppl);
  }

  public void setTypeOfAppl(float v)
  {
    setFloat(typeOfAppl, v, null);
  }

  public static final Property unused = newProperty(0, BBlob.DEFAULT,
                                                    CustomeFacetsUtil.makeFacets(BCustomeElementType.na, 5, null));

  /**
   * Returns the unused blob, which is BBlob.DEFAULT by default. Its facet carries a size of 5.
   */
  public BBlob getUnused()
  {
    return (BBlob) get(unused);
  }

  public void setUnused(BBlob v)
  {
    set(unused, v, null);
  }

  public static final Property reserved = newProperty(0, 0,
                                                      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  /**
   * Reserved is a u16 field that starts at 0.
   */
  public float getReserved()
  {
    return getFloat(reserved);
  }

  public void setReserved(float v)
  {
    setFloat(reserved, v, null);
  }

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBacnetApplVerNew.class);
}
