/*
 * Holds four untyped maps for in slots, out slots, in-out slots and the send table. The
 * constructor creates all four empty, so the getters return a live map rather than null unless a
 * setter was given null.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import java.util.HashMap;
import java.util.Map;

public class LinksInfo {

    private Map mapInSlot;

    private Map mapOutSlot;
    
    private Map mapInOutSlot;
    
   private Map mapSendTable   ;  

    public Map getMapInSlot() {
        return mapInSlot;
    }
    
    /**
     * Stores the caller's map reference itself, so later changes through either reference are seen
     * by both.
     */
    public void setMapInSlot(Map mapInSlot) {
        this.mapInSlot = mapInSlot;
    }
    
    public Map getMapOutSlot() {
        return mapOutSlot;
    }
    
    public void setMapOutSlot(Map mapOutSlot) {
        this.mapOutSlot = mapOutSlot;
    }
    
    public Map getMapInOutSlot() {
        return mapInOutSlot;
    }
    
    public void setMapInOutSlot(Map mapInOutSlot) {
        this.mapInOutSlot = mapInOutSlot;
    }

    public Map getMapSendTable() {
        return mapSendTable;
    }
    
    public void setMapSendTable(Map mapSendTable) {
        this.mapSendTable = mapSendTable;
    }

    /**
     * Runs from the constructor, and any earlier maps are replaced with new empty HashMaps.
     */
    private final void initMaps() {
        mapInSlot = new HashMap();
        mapOutSlot = new HashMap();
        mapInOutSlot = new HashMap();     
        mapSendTable = new HashMap();
    }
        
   public LinksInfo() {
        initMaps();
    } 
   
   

}
