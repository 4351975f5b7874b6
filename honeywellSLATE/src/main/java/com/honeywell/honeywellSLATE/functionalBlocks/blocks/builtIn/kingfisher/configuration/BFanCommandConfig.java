/*
 * Holds a wall module's fan command settings as three boolean properties and a nested
 * BFanCommandValuesConfig that carries the numeric fan codes. getFilteredFanStates fills a
 * five-element array that each instance owns, choosing a fixed pattern by output type, and returns
 * that same array.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@SuppressWarnings("serial")
public class BFanCommandConfig extends BComponent
{
	///////////////////////////////////////////////////////////////////////////
	// EnableFanCommand
	///////////////////////////////////////////////////////////////////////////
	
	/*-
	  <property name="enableFanCommand" type="boolean" default="false" />
	 */

	public static final Property enableFanCommand = newProperty(0,false,null);
	public boolean getEnableFanCommand() {return getBoolean(enableFanCommand);}
	public void setEnableFanCommand(boolean v) {setBoolean(enableFanCommand,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// ShowFanCommandValuesConfig
	///////////////////////////////////////////////////////////////////////////
	
	/*-
	  <property name="showFanCommandValuesConfig" type="boolean" default="false" />
	 */

	public static final Property showFanCommandValuesConfig = 
		newProperty(0,false,null);
	public boolean getShowFanCommandValuesConfig() {return getBoolean(showFanCommandValuesConfig);}
	public void setShowFanCommandValuesConfig(boolean v) {setBoolean(showFanCommandValuesConfig,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanCommandValuesConfig
	///////////////////////////////////////////////////////////////////////////
	
	/*-
	  <property name="fanCommandValuesConfig" type="BFanCommandValuesConfig"/>
	
	 */

	public static final Property fanCommandValuesConfig = 
		newProperty(0,new BFanCommandValuesConfig(),null);
	/**
	 * The default is a fresh BFanCommandValuesConfig, so a new instance starts with that class's
	 * defaults of 0 through 5.
	 */
	public BFanCommandValuesConfig getFanCommandValuesConfig() {return(BFanCommandValuesConfig)get(fanCommandValuesConfig);} 
	public void setFanCommandValuesConfig(BFanCommandValuesConfig v) {set(fanCommandValuesConfig,v,null);}
	
	///////////////////////////////////////////////////////////////////////////
	// EnableNetworkSetpoint
	///////////////////////////////////////////////////////////////////////////
	
	/*-
	  <property name="enableNetworkSetpoint" type="boolean" default="false" />
	 */

	public static final Property enableNetworkSetpoint = newProperty(0,false,null);
	public boolean getEnableNetworkSetpoint() {return getBoolean(enableNetworkSetpoint);}
	public void setEnableNetworkSetpoint(boolean v) {setBoolean(enableNetworkSetpoint,v,null);}
	
	///////////////////////////////////////////////////////////////////////////
	// Constructor & Variable Declaration
	///////////////////////////////////////////////////////////////////////////
	 
	public static final String FAN_STATUS = "FanStatus";
	public static final String DEFAULT_FAN_STATE = "DefaultFanState";
	/**
	 * Allocated once per instance in init and reused. Every call to getFilteredFanStates returns
	 * this same array object, so a later call overwrites what an earlier caller holds.
	 */
	public int[] filteredFanStates;
	 
	///////////////////////////////////////////////////////////////////////////
	// TYPE
	///////////////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BFanCommandConfig.class);

	/* ------------------------------------------------------------
	 *  BObject
	 * ------------------------------------------------------------ */

	public Type getType() { return TYPE; }

	/**
	 * Output type 1 yields {2,3,0,0,0}, type 2 yields {2,1,3,0,0}, and type 3 yields {3,1,4,5,6}.
	 * Any other value leaves the array unchanged, which is all zeros on a fresh instance or else
	 * the last pattern written.
	 */
	public int[] getFilteredFanStates(int outputType){
		switch(outputType){
		case 1:
			filteredFanStates[0] = 2;
			filteredFanStates[1] = 3;
			filteredFanStates[2] = 0;
			filteredFanStates[3] = 0;
			filteredFanStates[4] = 0;
			break;

		case 2:
			filteredFanStates[0] = 2;
			filteredFanStates[1] = 1;
			filteredFanStates[2] = 3;
			filteredFanStates[3] = 0;
			filteredFanStates[4] = 0;
			break;
		case 3:
			filteredFanStates[0] = 3;
			filteredFanStates[1] = 1;
			filteredFanStates[2] = 4;
			filteredFanStates[3] = 5;
			filteredFanStates[4] = 6;
			break;
		}
		return filteredFanStates;
	}
	private final void init()
	{
		// Must run before getFilteredFanStates, which writes indexes 0 to 4 without checking
		// length.
		filteredFanStates = new int[5];
	}
	
	public BFanCommandConfig() 
	{		
		super();
		init();
	}
   
}
