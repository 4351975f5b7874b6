/*
 * Holds the system status and command settings of a block as Niagara properties: four boolean
 * flags, plus two nested components that carry the integer values for the command and status
 * modes. It also keeps one five-slot command array. getfilteredSysCommands rewrites that array in
 * place for an option from 1 to 5 and hands the same array back to every caller.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the config settings for System Command and System Status.
 */
public class BSysStatusAndCommandConfig extends BComponent {
    
    /**
     * Called only from the instance initializer, so the array exists before getfilteredSysCommands
     * first runs; without it the first call would throw a NullPointerException.
     */
    private void initFilteredSysCommands() {
        // Five slots fit case 5, the longest list. A new int array starts as all zeros, so an
        // unmatched option on a fresh object returns five zeros.
        filteredSysCommands = new int[5];
    }
    /*-
     Property "ShowSystemStatus"
     @summary Property for ShowSystemStatus
     */
    public static final Property showSystemStatus = newProperty(0, false, null);
    
    /**
     * Get the ShowSystemStatus
     */
    public boolean getShowSystemStatus() {
        return getBoolean(showSystemStatus);
    }

    /**
     * Set the ShowSystemStatus.
     */
    public void setShowSystemStatus(boolean v) {
        // Passing null as the context sets the value with no extra context for change handlers;
        // the same pattern is used by every setter here.
        setBoolean(showSystemStatus, v, null);
    }
    
    /*-
     Property "EnableSystemCommand"
     @summary Property for EnableSystemCommand
     */
    public static final Property enableSystemCommand = newProperty(0, false, null);
    
    /**
     * Get the EnableSystemCommand
     */
    public boolean getEnableSystemCommand() {
        return getBoolean(enableSystemCommand);
    }

     /**
     * Set the EnableSystemCommand.
     */
    public void setEnableSystemCommand(boolean v) {
        setBoolean(enableSystemCommand, v, null);
    }
 
     /*-
     Property "ShowSysAdvancedSettings"
     @summary Property for ShowSysAdvancedSettings
     */
    public static final Property showSysAdvancedSettings = newProperty(0, false, null);
    
    /**
     * Get the ShowSysAdvancedSettings
     */
    public boolean getShowSysAdvancedSettings() {
        return getBoolean(showSysAdvancedSettings);
    }
    
    /**
     * Set the ShowSysAdvancedSettings.
     */
    public void setShowSysAdvancedSettings(boolean v) {
        setBoolean(showSysAdvancedSettings, v, null);
    }
    
    /*-
     Property "sysCmdValuesConfig"
     @summary Property for the advanced settings of system command
     */
    public static final Property sysCmdValuesConfig = newProperty(0, new BSystemCommandValuesConfig(), null);

    public BSystemCommandValuesConfig getSysCmdValuesConfig() {
        // Returns the child component held in the slot, cast to its type, so changes made through
        // it change this configuration.
        return(BSystemCommandValuesConfig) get(sysCmdValuesConfig); 
    }
    
    /**
     * Replaces the whole nested command values component rather than copying single values into
     * the one already there.
     */
    public void setSysCmdValuesConfig(BSystemCommandValuesConfig v) {
        set(sysCmdValuesConfig,v, null); 
    }
    
    /*-
     Property "sysStatusValuesConfig"
     @summary Property for the advanced settings of system status
     */
    public static final Property sysStatusValuesConfig = newProperty(0, new BSystemStatusValuesConfig(), null);

    public BSystemStatusValuesConfig getSysStatusValuesConfig() {
        // Works like the command getter above, for the nested status values component.
        return(BSystemStatusValuesConfig) get(sysStatusValuesConfig); 
    }
    
    public void setSysStatusValuesConfig(BSystemStatusValuesConfig v) {
        set(sysStatusValuesConfig,v, null); 
    }
    
    /*-
     Property "enableNetworkSetpoint"
     @summary Property for EnableNetworkSetpoint
     */
     public static final Property enableNetworkSetpoint = newProperty(0, false, null);
    
     /**
     * Get the EnableNetworkSetpoint
     */
    public boolean getEnableNetworkSetpoint() {
        return getBoolean(enableNetworkSetpoint);
    }
    
    /**
     * SET the EnableNetworkSetpoint
     */
    public void setEnableNetworkSetpoint(boolean v) {
        setBoolean(enableNetworkSetpoint, v, null);
    }

    /*-
     class BSysStatusAndCommandConfig "BSysStatusAndCommandConfig"
     @summary BSysStatusAndCommandConfig class
     */

    public Type getType() {
        // Returns the handle from Sys.loadType so the Niagara framework finds the slots declared
        // in this class.
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSysStatusAndCommandConfig.class);
    public static final String SYSTEM_COMMAND = "SysCommand";
    public static final String DEFAULT_SYSTEM_COMMAND = "DefaultSysCommand";
    /**
     * Shared output of getfilteredSysCommands; it is public, so outside code can also change its
     * contents between calls.
     */
    public int[] filteredSysCommands ;
    
    // Fills the shared command array for the given option; other options leave it unchanged.
    public int[] getfilteredSysCommands(int sysCmdSupportedValues){
        // Each case writes all five slots, so no value from an earlier option survives. An option
        // outside 1 to 5 matches no case and leaves whatever the last call wrote. Example: option
        // 3 gives [3, 1, 4, 0, 0], and a later option 2 gives [4, 1, 0, 0, 0].
        switch(sysCmdSupportedValues){
            case 1:
                filteredSysCommands[0] = 3;
                filteredSysCommands[1] = 1;
                // Slots after the listed entries are set to 0.
                filteredSysCommands[2] = 0;
                filteredSysCommands[3] = 0;
                filteredSysCommands[4] = 0;
                break;
            case 2:
                filteredSysCommands[0] = 4;
                filteredSysCommands[1] = 1;
                filteredSysCommands[2] = 0;
                filteredSysCommands[3] = 0;
                filteredSysCommands[4] = 0;
                break;
            case 3:
                filteredSysCommands[0] = 3;
                filteredSysCommands[1] = 1;
                filteredSysCommands[2] = 4;
                filteredSysCommands[3] = 0;
                filteredSysCommands[4] = 0;
                break;
            case 4:
                // Options 4 and 5 share the same first four values; option 5 only adds a fifth
                // entry, 5.
                filteredSysCommands[0] = 2;
                filteredSysCommands[1] = 1;
                filteredSysCommands[2] = 3;
                filteredSysCommands[3] = 4;
                filteredSysCommands[4] = 0;
             break;
            case 5:
                filteredSysCommands[0] = 2;
                filteredSysCommands[1] = 1;
                filteredSysCommands[2] = 3;
                filteredSysCommands[3] = 4;
                filteredSysCommands[4] = 5;
                
             break;
        }
        // The same array object is returned every time, so a caller that keeps it sees later calls
        // change its contents.
        return filteredSysCommands ;
    }
    
      {  
          // Instance initializer: it runs for every new object before any constructor body, so the
          // array is always created.
          initFilteredSysCommands();
      }
      
}
