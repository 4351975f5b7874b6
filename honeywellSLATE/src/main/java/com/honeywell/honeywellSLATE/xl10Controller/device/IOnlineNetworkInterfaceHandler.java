/*
 * Declares what an online device handler offers its callers: forced reads and writes of
 * components, a device-in-use mark keyed by a float number, proxy switching, version and brand
 * queries, and NV field access by name. Holds no state and sets no call order of its own;
 * implementations decide both.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;

import java.util.Map;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;

public interface IOnlineNetworkInterfaceHandler
{
    
    public void forceWrite(BComponent component);
    
    /**
     * Shares its float key with setDeviceInUse, isDeviceInUseSet and resetDeviceInUse, so callers
     * pass the same number to each.
     */
    public boolean checkAndSetDeviceInUse(float inUseNumber);

    public void setDeviceInUse(float inUseNumber);

    public boolean isDeviceInUseSet(float inUseNumber);

    public double getDeviceHeartBeatTime();

    public void resetDeviceInUse();
    
    public void forceRead(BComponent component);
    
    public void disableProxies(BString p0);
    
    public void enableProxies(BString p0);
    
    public BVector getApplVerDetails(BString moduleName);
    
    public String getPointsChanged();

    public void setPointsChanged(String pointsChanged);
    
    /**
     * Declares a checked Exception, like the two version reads after it, so every caller must
     * catch or rethrow it.
     */
    public int readDeviceBrand(String p0) throws Exception ;
    
    public int getRevisionNumberFromApplVer() throws Exception;


    public void readToolVersion(String controllerName) throws Exception;
    
    public BString getToolVersion();
    public void setToolVersion(BString toolVersion);
    
    public String getFirmwareVersion();
    public void setFirmwareVersion(String firmwareVersion);
    
    /**
     * The Map is raw, so implementations get its entries without compile-time key or value types.
     */
    public void updateNCIField(BComponent p0, String p1, BIOPointInterface p2, Map p3);
    
    public String readEnumValueFromNVField(String fieldName, String valueToReturn);
    
    public String readFromNVField(String fieldName, String valueToReturn);

    public void writeToNVField(String fieldName, String value, int index);
    
    /**
     * Java picks between the two overloads by the third argument: writeToNVField("a", "b", 0)
     * calls the indexed form, while a String third argument calls this one.
     */
    public void writeToNVField(String objectName, String fieldName, String value);
    
    public String getUnitDataTypeNameOfPoint(BInputPoint point, BPiranhaModeEnum blockMode);
    
    public BInteger getOnlineDeviceInstanceNumber();

    public BBoolean confirmOnlineDeviceIsSpyder(BInteger instanceNum);
    
    public void enableDisableAlarms();
    
    public void pingDevice();
    
    public String readControllerModelFromDevice();

    public String readGUIDFromController();
    
}
