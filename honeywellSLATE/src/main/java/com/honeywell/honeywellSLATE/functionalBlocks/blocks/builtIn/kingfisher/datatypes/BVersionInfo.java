/*
 * Describes a version information record as a BVector of nine numeric properties: eight u8 bytes
 * followed by one u16, which is ten bytes if the fields sit in declaration order. Every value,
 * whatever its width, is stored and returned as a float with a default of 0. No byte-swap method
 * is defined here, unlike the records built on BKFStore or BToolConfig.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVersionInfo extends BVector
{
/**
 * Each u8 field spans one byte. The float setters accept any value and do no range check of their
 * own, so keeping values within 0..255 is left to the caller.
 */
public static final Property deviceType                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ deviceType {just="true"} @*/;
/**
 * The getter returns a float even for a one-byte value, so callers that need an integer must
 * convert it themselves.
 */
public float getDeviceType(){return getFloat(deviceType);}
public void setDeviceType(float v){setFloat(deviceType,v,null);}

public static final Property osModelNumber                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ osModelNumber {just="true"} @*/;
public float getOsModelNumber(){return getFloat(osModelNumber);}
public void setOsModelNumber(float v){setFloat(osModelNumber,v,null);}

public static final Property majorRevision                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ majorRevision {just="true"} @*/;
public float getMajorRevision(){return getFloat(majorRevision);}
public void setMajorRevision(float v){setFloat(majorRevision,v,null);}

public static final Property minorRevision                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ minorRevision {just="true"} @*/;
public float getMinorRevision(){return getFloat(minorRevision);}
public void setMinorRevision(float v){setFloat(minorRevision,v,null);}

public static final Property bugRevision                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ bugRevision {just="true"} @*/;
public float getBugRevision(){return getFloat(bugRevision);}
public void setBugRevision(float v){setFloat(bugRevision,v,null);}

public static final Property wmAddress                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ wmAddress {just="true"} @*/;
public float getWmAddress(){return getFloat(wmAddress);}
public void setWmAddress(float v){setFloat(wmAddress,v,null);}

public static final Property deviceTypeMinor                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ deviceTypeMinor {just="true"} @*/;
public float getDeviceTypeMinor(){return getFloat(deviceTypeMinor);}
public void setDeviceTypeMinor(float v){setFloat(deviceTypeMinor,v,null);}

public static final Property reservedByte                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ reservedByte {just="true"} @*/;
public float getReservedByte(){return getFloat(reservedByte);}
public void setReservedByte(float v){setFloat(reservedByte,v,null);}

/**
 * This is the only two-byte field, and it sits at the end of the record. Unlike the u8 fields
 * before it, its byte order would matter in a raw buffer, yet this class swaps nothing.
 */
public static final Property reservedBytes                         = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ reservedBytes {just="true"} @*/;
public float getReservedBytes(){return getFloat(reservedBytes);}
public void setReservedBytes(float v){setFloat(reservedBytes,v,null);}

//region Type

public Type getType() {return TYPE;}
/**
 * TYPE registers the class through Sys.loadType, and getType returns it so the framework can
 * identify instances.
 */
public static final Type TYPE = Sys.loadType(BVersionInfo.class);

//endregion Type
}
