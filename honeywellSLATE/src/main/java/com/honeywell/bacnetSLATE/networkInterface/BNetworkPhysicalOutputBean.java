/*
 * Adds seven configuration slots to the common BPointBean set: a fail detection switch and time, a
 * relinquish value, a refresh switch and time, a sensor delta and a logic command priority. Each
 * accessor pair reads or writes one framework property through the inherited getX/setX calls. The
 * values therefore live in the component's slot table and persist with it, not in Java fields.
 * Every setter passes a null context.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is to store moved properties for binary output and binary value network representation.
 */
public class BNetworkPhysicalOutputBean extends BPointBean
{   
    /**
     * Fail detection switch, off by default. failDetectTime holds the time that goes with it.
     */
    public boolean getBFailDetect() { return getBoolean(bFailDetect); }
    public void setBFailDetect(boolean v) { setBoolean(bFailDetect, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "bFailDetect"
    ////////////////////////////////////////////////////////////////
    public static final Property bFailDetect = newProperty(0, false, null);
    /**
     * Defaults to 60 and is stored as a plain int with no range check here, so zero or negative
     * values are accepted as given.
     */
    public int getFailDetectTime() { return getInt(failDetectTime); }
    public void setFailDetectTime(int v) { setInt(failDetectTime, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "failDetectTime"
    ////////////////////////////////////////////////////////////////
    public static final Property failDetectTime = newProperty(0, 60, null);
    public float getRelinquishValue() { return getFloat(relinquishValue); }
    public void setRelinquishValue(float v) { setFloat(relinquishValue, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "relinquishValue"
    ////////////////////////////////////////////////////////////////
    public static final Property relinquishValue = newProperty(0, 0, null);
    /**
     * Refresh switch. Unlike the fail detection switch, it starts enabled.
     */
    public boolean getBGPURefresh() { return getBoolean(bGPURefresh); }
    public void setBGPURefresh(boolean v) { setBoolean(bGPURefresh, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "bGPURefresh"
    ////////////////////////////////////////////////////////////////
    public static final Property bGPURefresh = newProperty(0, true, null);
    /**
     * Time paired with bGPURefresh. It defaults to 60 and, like failDetectTime, is stored without
     * any range check.
     */
    public int getGpuRefreshTime() { return getInt(gpuRefreshTime); }
    public void setGpuRefreshTime(int v) { setInt(gpuRefreshTime, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "gpuRefreshTime"
    ////////////////////////////////////////////////////////////////
    public static final Property gpuRefreshTime = newProperty(0, 60, null);
    public float getSenDelta() { return getFloat(senDelta); }
    public void setSenDelta(float v) { setFloat(senDelta, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "senDelta"
    ////////////////////////////////////////////////////////////////
    public static final Property senDelta = newProperty(0, 0, null);
    /**
     * Defaults to 12. The setter stores any int, so the caller must keep the value in whatever
     * range the consumer of this slot expects.
     */
    public int getLogicCommandPriority() { return getInt(logicCommandPriority); }
    public void setLogicCommandPriority(int v) { setInt(logicCommandPriority, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "logicCommandPriority"
    ////////////////////////////////////////////////////////////////
    public static final Property logicCommandPriority = newProperty(0, 12, null);    
    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }

    /**
     * Registers this class with the framework type system. getType returns this TYPE, so the
     * component is seen as this subclass, with the seven slots above added to those inherited from
     * BPointBean.
     */
    public static final Type TYPE = Sys.loadType(BNetworkPhysicalOutputBean.class);
}
