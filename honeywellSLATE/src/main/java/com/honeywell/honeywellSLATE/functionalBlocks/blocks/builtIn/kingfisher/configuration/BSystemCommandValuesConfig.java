package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds five integer settings for system command values: off defaults to 255, auto to 0, cool to
 * 1, heat to 2 and emergency to 3.
 */
public class BSystemCommandValuesConfig extends BComponent {
      /* -
      Property "sysOff"
      @summary Property for system off
      */
     public static final Property sysOff = newProperty(0, 255, null);

    /**
     * Get the sysOff
     */
    public int getSysOff() {
        return getInt(sysOff);
    }

    /**
     * SET the sysOff
     */
    public void setSysOff(int v) {
        setInt(sysOff, v, null);
    }
    
    /*-
     Property "sysAuto"
     @summary Property for system auto
     */
     public static final Property sysAuto = newProperty(0, 0, null);
     
    /**
     * Get the sysAuto
     */
     public int getSysAuto() {
        return getInt(sysAuto);
     }

     /**
     * SET the sysAuto
     */
     public void setSysAuto(int v) {
        setInt(sysAuto, v, null);
     }
  
     /*-
     Property "sysHeat"
     @summary Property for system Heat
     */
     public static final Property sysHeat = newProperty(0, 2, null);
     
    /**
     * Get the sysHeat
     */
     public int getSysHeat() {
        return getInt(sysHeat);
     }

     /**
     * SET the sysHeat
     */
     public void setSysHeat(int v) {
        setInt(sysHeat, v, null);
     }
  
     /*-
     Property "sysCool"
     @summary Property for system Cool
     */
     public static final Property sysCool = newProperty(0, 1, null);
     
    /**
     * Get the sysCool
     */
     public int getSysCool() {
        return getInt(sysCool);
     }

     /**
     * SET the sysCool
     */
     public void setSysCool(int v) {
        setInt(sysCool, v, null);
     }
     
      /*-
     Property "sysEmergency"
     @summary Property for system Emergency
     */
     public static final Property sysEmergency = newProperty(0, 3, null);
     
    /**
     * Get the sysEmergency
     */
     public int getSysEmergency() {
        return getInt(sysEmergency);
     }

     /**
     * SET the sysEmergency
     */
     public void setSysEmergency(int v) {
        setInt(sysEmergency, v, null);
     }
    /*-
     class BSystemCommandValuesConfig "BSystemCommandValuesConfig"
      @summary BSystemCommandValuesConfig class
     */
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSystemCommandValuesConfig.class);

    
}
