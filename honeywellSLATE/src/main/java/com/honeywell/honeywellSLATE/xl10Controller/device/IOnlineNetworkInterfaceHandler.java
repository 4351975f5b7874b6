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
    
    public void forceWrite(BComponent p0);
    
    public boolean checkAndSetDeviceInUse(float p0);

    public void setDeviceInUse(float p0);

    public boolean isDeviceInUseSet(float p0);

    public double getDeviceHeartBeatTime();

    public void resetDeviceInUse();
    
    public void forceRead(BComponent p0);
    
    public void disableProxies(BString p0);
    
    public void enableProxies(BString p0);
    
    public BVector getApplVerDetails(BString p0);
    
    public String getPointsChanged();

    public void setPointsChanged(String p0);
    
    public int readDeviceBrand(String p0) throws Exception ;
    
    public int getRevisionNumberFromApplVer() throws Exception;


    public void readToolVersion(String p0) throws Exception;
    
    public BString getToolVersion();
    public void setToolVersion(BString p0);
    
    public String getFirmwareVersion();
    public void setFirmwareVersion(String p0);
    
    public void updateNCIField(BComponent p0, String p1, BIOPointInterface p2, Map p3);
    
    public String readEnumValueFromNVField(String p0, String p1);
    
    public String readFromNVField(String p0, String p1);

    public void writeToNVField(String p0, String p1, int p2);
    
    public void writeToNVField(String p0, String p1, String p2);
    
    public String getUnitDataTypeNameOfPoint(BInputPoint p0, BPiranhaModeEnum p1);
    
    public BInteger getOnlineDeviceInstanceNumber();

    public BBoolean confirmOnlineDeviceIsSpyder(BInteger p0);
    
    public void enableDisableAlarms();
    
    public void pingDevice();
    
    public String readControllerModelFromDevice();

    public String readGUIDFromController();
    
}
