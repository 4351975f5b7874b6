package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSystemStatusValuesConfig store the values for SysOff, SysHeat,
 * SysCool, SysReheat. It has Getter and Setter of all the four
 * properties.
 */
public class BSystemStatusValuesConfig extends BComponent {
     /* -
      Property "sysOff"
      @summary Property for system off
     */
     public static final Property sysOff = newProperty(0, 255, null);
     
    /**
     * Get the sysOff
     */
    public int getSysOff() {
        // Status defaults differ from the command defaults: off is 255, cool 0, reheat 1 and heat
        // 2.
        return getInt(sysOff);
    }

    /**
     * SET the sysOff
     */
    public void setSysOff(int v) {
        setInt(sysOff, v, null);
    }
    
    /*-
     Property "sysHeat"
     @summary Property for system heat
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
     @summary Property for system cool
     */
     public static final Property sysCool = newProperty(0, 0, null);
     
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
     Property "sysReheat"
     @summary Property for system reheat
     */
     public static final Property sysReheat = newProperty(0, 1, null);
     
    /**
     * Get the sysReheat
     */
     public int getSysReheat() {
        return getInt(sysReheat);
     }

     /**
     * SET the sysReheat
     */
     public void setSysReheat(int v) {
        setInt(sysReheat, v, null);
     }
     
    /*-
     class BSystemStatusValuesConfig "BSystemStatusValuesConfig"
     @summary BSystemStatusValuesConfig class
     */

    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSystemStatusValuesConfig.class);

    
}
