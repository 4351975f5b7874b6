/*
 * Describes a packed tool configuration record as a BVector whose properties each carry
 * CustomeFacetsUtil facets with an element type: ub for bit fields, eb for enum bit fields, and u8
 * or u16 for whole bytes and words. Two bytes of bit fields come first, then seven u16 fields, a
 * byte of bit fields, the u16 password and a final u8, which is twenty bytes if the fields sit in
 * declaration order. Numeric fields are stored and returned as floats through getFloat and
 * setFloat, while the two enum fields hold BDynamicEnum values. changeEndinessAndUpdateTableLength
 * reverses the byte order of the u16 fields inside a raw buffer that holds this record.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BToolConfig extends BVector {

/**
 * In the ub and eb facets the three numbers read as byte index, first bit and bit width, the same
 * way BWMConfig.addRows builds them. Byte 0 is filled by widths 1, 1, 1, 4 and 1 at bits 0, 1, 2,
 * 3 and 7, which adds up to exactly eight bits.
 */
public static final Property temperatureUnit = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,0,0,1,null))/*@ temperatureUnit {just="true"} @*/;
/**
 * The field is one bit wide, yet like every numeric field here it is stored and returned as a
 * float, with a default of 0.
 */
public float getTemperatureUnit(){return getFloat(temperatureUnit);}
public void setTemperatureUnit(float v){setFloat(temperatureUnit,v,null);}

public static final Property clockFormat = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,0,1,1,null))/*@ clockFormat {just="true"} @*/;
public float getClockFormat(){return getFloat(clockFormat);}
public void setClockFormat(float v){setFloat(clockFormat,v,null);}

public static final Property commandedOverride = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,0,2,1,null))/*@ commandedOverride {just="true"} @*/;
public float getCommandedOverride(){return getFloat(commandedOverride);}
public void setCommandedOverride(float v){setFloat(commandedOverride,v,null);}

/**
 * This four-bit enum field defaults to a BDynamicEnum made from BSysModeTypeEnum.Sys_NONE. The
 * getter casts get() to BDynamicEnum, so any other value type stored here would throw a
 * ClassCastException on read.
 */
public static final Property systemMode = newProperty(0, BDynamicEnum.make(BSysModeTypeEnum.Sys_NONE),CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,0,3,4,null))/*@ systemMode {just="true"} @*/;
public BDynamicEnum getSystemMode(){return (BDynamicEnum) get(systemMode);}
public void setSystemMode(BDynamicEnum v){set(systemMode,v,null);}

public static final Property reserved1 = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,0,7,1,null))/*@ reserved1 {just="true"} @*/;
public float getReserved1(){return getFloat(reserved1);}
public void setReserved1(float v){setFloat(reserved1,v,null);}

/**
 * Byte 1 is packed as fanSelection in bits 0..1, passwordEnabled in bit 2 and reserved2 in bits
 * 3..7, again eight bits in all.
 */
public static final Property fanSelection = newProperty(0, BDynamicEnum.make(BFanTypeEnum.Fan_NONE),CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,1,0,2,null))/*@ fanSelection {just="true"} @*/;
public BDynamicEnum getFanSelection(){return (BDynamicEnum) get(fanSelection);}
public void setFanSelection(BDynamicEnum v){set(fanSelection,v,null);}

public static final Property passwordEnabled = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1,2,1,null))/*@ passwordEnabled {just="true"} @*/;
public float getPasswordEnabled(){return getFloat(passwordEnabled);}
public void setPasswordEnabled(float v){setFloat(passwordEnabled,v,null);}

public static final Property reserved2 = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1,3,5,null))/*@ reserved2 {just="true"} @*/;
public float getReserved2(){return getFloat(reserved2);}
public void setReserved2(float v){setFloat(reserved2,v,null);}

/**
 * Unlike the bit fields, u16 facets carry no byte or bit numbers. The six PVID fields default to
 * 0xffff, the largest u16 value, while applicationID and password default to 0.
 */
public static final Property fanSetpointPVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ fanSetpointPVID {just="true"} @*/;
public float getFanSetpointPVID(){return getFloat(fanSetpointPVID);}
public void setFanSetpointPVID(float v){setFloat(fanSetpointPVID,v,null);}

public static final Property sysModeSetpointPVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ sysModeSetpointPVID {just="true"} @*/;
public float getSysModeSetpointPVID(){return getFloat(sysModeSetpointPVID);}
public void setSysModeSetpointPVID(float v){setFloat(sysModeSetpointPVID,v,null);}

public static final Property occupancyStatusPVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ occupancyStatusPVID {just="true"} @*/;
public float getOccupancyStatusPVID(){return getFloat(occupancyStatusPVID);}
public void setOccupancyStatusPVID(float v){setFloat(occupancyStatusPVID,v,null);}

public static final Property systemStatusPVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ systemStatusPVID {just="true"} @*/;
public float getSystemStatusPVID(){return getFloat(systemStatusPVID);}
public void setSystemStatusPVID(float v){setFloat(systemStatusPVID,v,null);}

public static final Property occupancyOverridePVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ occupancyOverridePVID {just="true"} @*/;
public float getOccupancyOverridePVID(){return getFloat(occupancyOverridePVID);}
public void setOccupancyOverridePVID(float v){setFloat(occupancyOverridePVID,v,null);}

public static final Property nciBypassTimePVID = newProperty(0, 0xffff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ nciBypassTimePVID {just="true"} @*/;
public float getNciBypassTimePVID(){return getFloat(nciBypassTimePVID);}
public void setNciBypassTimePVID(float v){setFloat(nciBypassTimePVID,v,null);}

/**
 * Last of the seven consecutive 16-bit fields at bytes 2..15, all of which
 * changeEndinessAndUpdateTableLength swaps.
 */
public static final Property applicationID = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ applicationID {just="true"} @*/;
public float getApplicationID(){return getFloat(applicationID);}
public void setApplicationID(float v){setFloat(applicationID,v,null);}

/**
 * Byte 16 follows the seven words, with scheduleTimeStep in bits 0..5 and reserved3 in bits 6..7.
 * Because this byte holds only bit fields, the swap loop steps over it.
 */
public static final Property scheduleTimeStep = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,16,0,6,null))/*@ scheduleTimeStep {just="true"} @*/;
public float getScheduleTimeStep(){return getFloat(scheduleTimeStep);}
public void setScheduleTimeStep(float v){setFloat(scheduleTimeStep,v,null);}

public static final Property reserved3 = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,16,6,2,null))/*@ reserved3 {just="true"} @*/;
public float getReserved3(){return getFloat(reserved3);}
public void setReserved3(float v){setFloat(reserved3,v,null);}

/**
 * This is the only u16 after byte 16, so its bytes at offsets 17 and 18 are the pair that the last
 * swapByteArray call reverses.
 */
public static final Property password = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null))/*@ password {just="true"} @*/;
public float getPassword(){return getFloat(password);}
public void setPassword(float v){setFloat(password,v,null);}

/**
 * This single trailing byte has no byte order, so changeEndinessAndUpdateTableLength leaves it
 * alone.
 */
public static final Property reserveByte = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ reserveByte {just="true"} @*/;
public float getReserveByte(){return getFloat(reserveByte);}
public void setReserveByte(float v){setFloat(reserveByte,v,null);}

//region Type

public Type getType() {return TYPE;}
public static final Type TYPE = Sys.loadType(BToolConfig.class);

//endregion Type

// Swaps the byte order of the 16-bit fields at offsets 2..14 and 17.
public void changeEndinessAndUpdateTableLength(byte[] bTemp,int nLengthCounter,int nloc) 
{
	// i runs 1..7, so the swapped offsets are 2, 4, 6, 8, 10, 12 and 14 from nLengthCounter, the seven
	// 16-bit fields after the two packed bytes. Byte 16 holds only bit fields, so it is skipped.
	for (int i = 1; i < 8; i++) 
	{
		// Example: with nLengthCounter 40, the loop swaps the pairs at 42-43, 44-45 and so on up
		// to 54-55, and the call after the loop swaps 57-58. The buffer must therefore reach at
		// least index nLengthCounter + 18.
		BUtilityClass.swapByteArray(bTemp, nLengthCounter+ (i * 2), 2);
	}
	// The loop covers offsets 2..15; this call handles offset 17. nloc is not used by this method.
	BUtilityClass.swapByteArray(bTemp, nLengthCounter+17, 2);
}
}
