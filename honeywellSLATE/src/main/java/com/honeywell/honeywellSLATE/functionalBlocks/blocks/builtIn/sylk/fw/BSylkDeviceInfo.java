/*
 * Holds the identifying data read for a sylk device: a model enum, a firmware version string,
 * hardware model number, device type and firmware revision major/minor numbers, and two read-only
 * power requirements in milliwatts. Each value is a framework property read and written with a
 * null context. The only derived value is the file count, which is chosen from deviceTypeMinor.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.units.BUnit;

/**
 * Major model information of a sylk device.
 * <P><B>model</B> is the model of sylk device.
 * <P><B>firmwareVersion</B> is the firmware version of sylk device.
 * <P><B>hwModelNumber</B> is the hardware model number of the sylk device.
 */
public class BSylkDeviceInfo
  extends BStruct
{
  /*<---------------Model---------------------------->*/
  public static final javax.baja.sys.Property model = newProperty(
    0,
    BEnumWallModuleModel.tr70,
    null);
    
    
  /**
   * The getter casts the stored value to BEnum; the default given at property creation is the tr70
   * entry of BEnumWallModuleModel.
   */
  public BEnum getModel() { return (BEnum)get(model); }
  public void  setModel(BEnum v) { set(model, v, null); }
  
  /*<---------------firmwareVersion---------------------------->*/
  public static final javax.baja.sys.Property firmwareVersion = newProperty(
    0,
    "",
    null);
    
    
  /**
   * Defaults to an empty string, so an unread version shows as "".
   */
  public String getFirmwareVersion() { return getString(firmwareVersion); }
  public void   setFirmwareVersion(String v) { setString(firmwareVersion, v, null); }
  
  /*<---------------hwModelNumber---------------------------->*/
  public static final javax.baja.sys.Property hwModelNumber = newProperty(
    0,
    0,
    null);
    
    
  public int  getHwModelNumber() { return getInt(hwModelNumber); }
  public void setHwModelNumber(int v) { setInt(hwModelNumber, v, null); }
  
    /*<---------------DeviceTypeMajor---------------------------->*/
  public static final javax.baja.sys.Property deviceTypeMajor = newProperty(
    0,
    0,
    null);
    
    
  public int  getDeviceTypeMajor() { return getInt(deviceTypeMajor); }
  public void setDeviceTypeMajor(int v) { setInt(deviceTypeMajor, v, null); }
  
    /*<---------------DeviceTypeMinor---------------------------->*/
  public static final javax.baja.sys.Property deviceTypeMinor = newProperty(
    0,
    0,
    null);
    
    
  /**
   * getNumberofFilesCount reads this value, so changing it changes the file count.
   */
  public int  getDeviceTypeMinor() { return getInt(deviceTypeMinor); }
  public void setDeviceTypeMinor(int v) { setInt(deviceTypeMinor, v, null); }
  
    /*<---------------FirmwareRevMajor---------------------------->*/
  public static final javax.baja.sys.Property fwRevMajor = newProperty(
    0,
    0,
    null);
    
    
  public int  getFwRevMajor() { return getInt(fwRevMajor); }
  public void setFwRevMajor(int v) { setInt(fwRevMajor, v, null); }
  
    /*<---------------FirmwareRevMinor---------------------------->*/
  public static final javax.baja.sys.Property fwRevMinor = newProperty(
    0,
    0,
    null);
       
  public int  getFwRevMinor() { return getInt(fwRevMinor); }
  public void setFwRevMinor(int v) { setInt(fwRevMinor, v, null); }
  
  /*<---------------maxPwrReq---------------------------->*/
  public static final javax.baja.sys.Property maxPowerReq = newProperty(
    Flags.READONLY,
    0,
    BFacets.make("units",BUnit.getUnit("milliwatt")));
    
    
  /**
   * Flagged READONLY with milliwatt unit facets, so users cannot edit it, but code still writes it
   * through this setter.
   */
  public float  getMaxPowerReq() { return getFloat(maxPowerReq); }
  public void setMaxPowerReq(float v) { setFloat(maxPowerReq, v, null); }
  /*<---------------normalizedPwrReq---------------------------->*/
  public static final javax.baja.sys.Property normalizedPowerReq = newProperty(
    Flags.READONLY,
    0,
    BFacets.make("units",BUnit.getUnit("milliwatt")));
    
    
  /**
   * Same unit and read-only rule as maxPowerReq.
   */
  public float  getNormalizedPowerReq() { return getFloat(normalizedPowerReq); }
  public void setNormalizedPowerReq(float v) { setFloat(normalizedPowerReq, v, null); }
  
  /**
   * A deviceTypeMinor of 0 gives 4 files; any other value, such as 1 or even a negative number,
   * gives 6.
   */
  public int getNumberofFilesCount(){
    int fileCount = 0;
		if (getDeviceTypeMinor() == 0)
		    fileCount = 4;
	   else
	       fileCount = 6;
    return fileCount; 
  }
  
  /**
   * TYPE is loaded once in the static initializer by Sys.loadType, and getType returns that shared
   * instance.
   */
  public javax.baja.sys.Type getType() { return TYPE; }
  public static final javax.baja.sys.Type TYPE;
  static { TYPE = Sys.loadType(BSylkDeviceInfo.class); } 

}
