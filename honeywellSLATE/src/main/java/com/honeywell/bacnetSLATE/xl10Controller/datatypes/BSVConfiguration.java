/*
 * Holds one shared-variable configuration header as frozen numeric properties. The first eight are
 * u8 timestamp parts; the next eight are u16 counts and offsets for the shared-variable map, the
 * Tx and Rx flag areas, the shared bit table and the nv bit table; a final property is u32. Every
 * field defaults to an int 0 and is read and written through float accessors. setTimeStamp is the
 * one method that fills several fields at once, splitting a BAbsTime into the eight timestamp
 * parts so that each fits its u8 width.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSVConfiguration
  extends BVector
{
  /**
   * Flags 0, int default 0, tagged u8; the seven timestamp properties after it use the same
   * pattern.
   */
  public static final Property timeStampYear = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public static final Type TYPE;

  public float getTimeStampYear() {
    return getFloat(timeStampYear);
  }
  public void setTimeStampYear(float v) { setFloat(timeStampYear, v, null); } 

  public static final Property timeStampMonth = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampMonth() {
    return getFloat(timeStampMonth);
  }
  public void setTimeStampMonth(float v) { setFloat(timeStampMonth, v, null); } 

  public static final Property timeStampDay = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampDay() {
    return getFloat(timeStampDay);
  }
  public void setTimeStampDay(float v) { setFloat(timeStampDay, v, null); } 

  public static final Property timeStampDayOfWeek = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampDayOfWeek() {
    return getFloat(timeStampDayOfWeek);
  }
  public void setTimeStampDayOfWeek(float v) { setFloat(timeStampDayOfWeek, v, null); } 

  public static final Property timeStampHour = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampHour() {
    return getFloat(timeStampHour);
  }
  public void setTimeStampHour(float v) { setFloat(timeStampHour, v, null); } 

  public static final Property timeStampMinute = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampMinute() {
    return getFloat(timeStampMinute);
  }
  public void setTimeStampMinute(float v) { setFloat(timeStampMinute, v, null); } 

  public static final Property timeStampSecond = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampSecond() {
    return getFloat(timeStampSecond);
  }
  public void setTimeStampSecond(float v) { setFloat(timeStampSecond, v, null); } 

  public static final Property timeStampMilliSecond = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

  public float getTimeStampMilliSecond() {
    return getFloat(timeStampMilliSecond);
  }
  public void setTimeStampMilliSecond(float v) { setFloat(timeStampMilliSecond, v, null); } 

  /**
   * From here the counts and offsets are tagged u16, so each fits 0 to 65535.
   */
  public static final Property sharedVarCount = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSharedVarCount() {
    return getFloat(sharedVarCount);
  }
  public void setSharedVarCount(float v) { setFloat(sharedVarCount, v, null); } 

  public static final Property sharedVarMapOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSharedVarMapOffset() {
    return getFloat(sharedVarMapOffset);
  }
  public void setSharedVarMapOffset(float v) { setFloat(sharedVarMapOffset, v, null); } 

  /**
   * svTxFlafOffset and svRxFlafOffset are separate u16 fields with the same shape.
   */
  public static final Property svTxFlafOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSvTxFlafOffset() {
    return getFloat(svTxFlafOffset);
  }
  public void setSvTxFlafOffset(float v) { setFloat(svTxFlafOffset, v, null); } 

  public static final Property svRxFlafOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSvRxFlafOffset() {
    return getFloat(svRxFlafOffset);
  }
  public void setSvRxFlafOffset(float v) { setFloat(svRxFlafOffset, v, null); } 

  public static final Property sharedBitCount = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSharedBitCount() {
    return getFloat(sharedBitCount);
  }
  public void setSharedBitCount(float v) { setFloat(sharedBitCount, v, null); } 

  public static final Property sharedBitTableOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getSharedBitTableOffset() {
    return getFloat(sharedBitTableOffset);
  }
  public void setSharedBitTableOffset(float v) { setFloat(sharedBitTableOffset, v, null); } 

  public static final Property nvBitCount = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getNvBitCount() {
    return getFloat(nvBitCount);
  }
  public void setNvBitCount(float v) { setFloat(nvBitCount, v, null); } 

  public static final Property nvBitTableOffset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public float getNvBitTableOffset() {
    return getFloat(nvBitTableOffset);
  }
  public void setNvBitTableOffset(float v) { setFloat(nvBitTableOffset, v, null); } 

  /**
   * The only u32 field in this struct.
   */
  public static final Property unused = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));

  static { 
    TYPE = Sys.loadType(BSVConfiguration.class);
  }

  public float getUnused() {
    return getFloat(unused);
  }
  public void setUnused(float v) { setFloat(unused, v, null); } 

  public Type getType() { return TYPE; } 

  /**
   * Copies each part of the BAbsTime into its own field. Each int result widens to float on the
   * way into its setter. Example: 14:05:09.987 gives hour 14, minute 5, second 9 and a millisecond
   * field of 98. No other field of the struct is touched.
   */
  public void setTimeStamp(BAbsTime abstTime){
	  // 2024 becomes 124. The result stays within the u8 tag only up to the year 2155, since 1900
	  // + 255 = 2155.
	  setTimeStampYear(abstTime.getYear()-1900); // year stored as offset from 1900
	  setTimeStampMonth(abstTime.getMonth().getMonthOfYear());
	  setTimeStampDay(abstTime.getDay());
	  // Stores the weekday's enum ordinal, not its name.
	  setTimeStampDayOfWeek(abstTime.getWeekday().getOrdinal());
	  setTimeStampHour(abstTime.getHour());
	  setTimeStampMinute(abstTime.getMinute());
	  setTimeStampSecond(abstTime.getSecond());
	  // Integer division truncates, so 987 ms gives 98 and 5 ms gives 0. The result is 0 to 99,
	  // which fits the u8 tag.
	  setTimeStampMilliSecond(abstTime.getMillisecond()/10); // stored in units of 10 ms
  }
}
