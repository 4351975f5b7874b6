package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds actual and potential resource usage plus object counts; subclasses give the size, legend
 * and values used for graphs and tables.
 */
public abstract class BResourceCounters extends BObject {

//	Fields
	public final static Type TYPE;

	//Fields to hold the count of resources used during actual mode
	public int nActualFloatUsage;
	public int nActualByteUsage;
	public int nActualFlashUsage;
	public int nActualNVRAMUsage;
	public int nActualLoopStaticUsage;


//	Fields to hold the count of resources used during potential mode other than LINK objects
	public int nPotentialFloatUsage;
	public int nPotentialByteUsage;
	public int nPotentialFlashUsage;
	public int nPotentialNVRAMUsage;
	public int nPotentialLoopStaticUsage;

//	Fields to hold the count of number of objects
	public int nPoolCount; 		// Current Pool count
	public int nLoopStaticCount; // Current LoopStatic count
	public int nFDCount;
	public int nGPRefreshCount;	//Scan Update
	public int nSnapShotCount;
	public int nPwmCount;
	public int nFloatingMotorCount;
	public int nFBCount; 		//Number of Function Block count
	public int nMTONvCount;		//Number of MTONV count
	
//	HashSet and HashMap for use N times memory calculation for Float and Byte Constants
	public Set setOfConstants;
	public Map mapOfConstants;

//	Getters
	/**
	 * getType() returns TYPE
	 */
	public Type getType() { return TYPE; }
	/**
	 * getValues is expected to line up with the display names for the graph and tabular views.
	 */
	public abstract int getSize();
	public abstract int getNumberOfRAMPoolCounters();
	public abstract String[] getDisplayNamesForGraph();
	public abstract String[] getDisplayNamesForTabularView();
	public abstract String getStringLegend();
	
	public abstract double[] getValues();


	/* (non-Javadoc)
	 * Class initialization
	 */
	static
	{
		TYPE = Sys.loadType(BResourceCounters.class);
	}


//	Here we initialize the collections
	private final void initCollections(){
		//Cannot instantiate an interface.Hence use the implemented classes.

		setOfConstants = new HashSet();
		mapOfConstants = new HashMap();
	}

	public BResourceCounters() {
		// The collections are set before any subclass constructor body runs, so subclasses can use
		// them at once.
		initCollections();
	}
}
