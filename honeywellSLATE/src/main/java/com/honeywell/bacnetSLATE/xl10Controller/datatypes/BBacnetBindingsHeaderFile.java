/*
 * Models the header of a BACnet bindings file as a vector of numeric properties: CRC, a validation
 * word, a length, a count and offset for read properties, a count and offset for write properties,
 * and two spare words. Every field is held as a float and tagged u16, except length, which is
 * tagged u32. All fields start at 0 except validation, which starts at 65535, the all-ones u16
 * value.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnet binding header file class */
public class BBacnetBindingsHeaderFile extends BVector

{

  //****************************************************************************
  // Properties
  //****************************************************************************  
  /** property for CRC value. */
  public static final Property crc = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  public float getCrc() { return getFloat(crc);}
  /**
   * The parameter has the same name as the static Property crc, so the class-qualified name is
   * needed to pass the Property rather than the float. The other setters use the same pattern.
   */
  public void setCrc(float crc) { setFloat(BBacnetBindingsHeaderFile.crc, crc, null); }

  /** property for validation value. */
  public static final Property validation = newProperty(0, BFloat.make(65535.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  /**
   * Returns 65535 until something sets it, the largest u16 value.
   */
  public float getValidation() { return getFloat(validation);}
  public void setValidation(float validation) { setFloat(BBacnetBindingsHeaderFile.validation, validation, null); }

  /** property for length. */
  public static final Property length = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));
  /**
   * Length is the only field tagged u32, a 32-bit field, while the others are 16-bit.
   */
  public float getLength() { return getFloat(length);}
  public void setLength(float length) { setFloat(BBacnetBindingsHeaderFile.length, length, null); }
  
  /** property for number of Read props. */
  public static final Property numReadProps = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  /**
   * Read properties are described by a count and an offset. Both are u16, so each ranges from 0 to
   * 65535.
   */
  public float getNumReadProps() { return getFloat(numReadProps);}
  public void setNumReadProps(float numReadProps) { setFloat(BBacnetBindingsHeaderFile.numReadProps, numReadProps, null); }
  
  /** property for offset Read props. */
  public static final Property offsetReadProps = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  public float getOffsetReadProps() { return getFloat(offsetReadProps);}
  public void setOffsetReadProps(float offsetReadProps) { setFloat(BBacnetBindingsHeaderFile.offsetReadProps, offsetReadProps, null); }
  
  /** property for number of write props. */
  public static final Property numWriteProps = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  /**
   * The write pair mirrors the read pair: a u16 count in numWriteProps and a u16 offset in
   * offsetWriteProps.
   */
  public float getNumWriteProps() { return getFloat(numWriteProps);}
  public void setNumWriteProps(float numWriteProps) { setFloat(BBacnetBindingsHeaderFile.numWriteProps, numWriteProps, null); }
  
  /** property for offset write props. */
  public static final Property offsetWriteProps = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  public float getOffsetWriteProps() { return getFloat(offsetWriteProps);}
  public void setOffsetWriteProps(float offsetWriteProps) { setFloat(BBacnetBindingsHeaderFile.offsetWriteProps, offsetWriteProps, null); }
  
  /** property for future use1. */
  public static final Property future1 = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  /**
   * future1 and future2 are spare u16 fields that start at 0.
   */
  public float getFuture1() { return getFloat(future1);}
  public void setFuture1(float future1) { setFloat(BBacnetBindingsHeaderFile.future1, future1, null); }
  
  /** property for future use2. */
  public static final Property future2 = newProperty(0, BFloat.make(0.0f), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  public float getFuture2() { return getFloat(future2);}
  public void setFuture2(float future2) { setFloat(BBacnetBindingsHeaderFile.future2, future2, null); }
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetBindingsHeaderFile.class);

}
