package com.honeywell.honeywellSLATE.functionalBlocks;

/**
 * Provides functional block information for Spyder 2 devices
 *
 */
public class FBSpyder2Info extends FBSpyder1Info{
	
	/**
	 * Returns the Category Type of a Function block
	 * used only to return the category for functional block - SBusWallModule.
	 */
	public String getCategoryTypeForFB(String fBlockType) {
		// SBusWallModule is the only type answered here; every other type is passed to
		// FBSpyder1Info.
		String categoryType = null;
		if(fBlockType.equals("SBusWallModule")) {
			categoryType = "BUILT_IN";
		} else
			categoryType = super.getCategoryTypeForFB(fBlockType);
		return categoryType;
	}
	
	/**
	 * returns the Maximum limit for a Function block
	 * used only to return the maximum limit for functional block - SBusWallModule.
	 */
	public String getMaxLimitForFB(String fBlockType) {
		String maxLimitString = null;
		if(fBlockType.equals("SBusWallModule")) {
			// A limit of four wall-module blocks, returned as a string to match the other limit
			// values.
			maxLimitString = "4";
		} else
			maxLimitString = super.getMaxLimitForFB(fBlockType);
		return maxLimitString;
	}
	
	/**
	 * returns the Simulation fun block class name of a functional block passed
	 * used only to return the Simulation Block class name for functional block - SBusWallModule.
	 */
	public String getSimulationForFB(String fBlockType) {
		String simulationFBClassName = null;
		if(fBlockType.equals("SBusWallModule")) {
			// This is a fully qualified name that starts with the module prefix, the same
			// "module.Class" form other lookups split at the first dot.
			simulationFBClassName = "honeywellSLATEtool.com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks.BSimulationWallModule";
		} else
			simulationFBClassName = super.getSimulationForFB(fBlockType);
		return simulationFBClassName;
	}
	
	/**
	 * returns if a functional block is supported for Spyder 2.
	 * used only to return if functional block - SBusWallModule is supported for Spyder 2.
	 */
	public boolean isFBSupported(String fBlockType) {
		// SBusWallModule is always supported; other types take the answer from the parent class.
		boolean supported = true;
		if(fBlockType.equals("SBusWallModule")) {
			supported = true;
		} else
			supported = super.isFBSupported(fBlockType);
		return supported;
	}
	
	/**
	 * Returns the Description of a Function Block
	 * used only to return description for functional block - SBusWallModule.
	 */
	public String getDescriptionForFB(String fBlockType) {
		String description = null;
		if(fBlockType.equals("SBusWallModule")) {
			description = "Handles the Wall Module Interface for KF.";
		} else
			description = super.getDescriptionForFB(fBlockType);
		return description;
	}
	
	/**
	 * Returns the Help path of a function block
	 * used only to return help path for functional block - SBusWallModule.
	 */
	public String getHelpFilePathForFB(String fBlockType) {
		String helpPath = null;
		if(fBlockType.equals("SBusWallModule")) {
			// The help path is an ORD into the doc module, not a plain file system path.
			helpPath = "local:|module://docHoneywellSpyder/doc/FunctionBlocks/BuiltIn/SBusWallModule.html";
		}else
			helpPath = super.getHelpFilePathForFB(fBlockType);
		return helpPath;
	}
	
	/**
	 * Returns the Version of the function block.
	 * used only to return version for functional block - SBusWallModule.
	 */
	public String getVersionForFB(String fBlockType) {
		String version = null;
		if(fBlockType.equals("SBusWallModule")) {
			version = "1.0";
		} else
			version = super.getVersionForFB(fBlockType);
		return version;
	}
	
	/**
	 * returns the Icon path of functional block.
	 * used only to return the icon path for functional block - SBusWallModule.
	 */
	public String getIconForFB(String fBlockType) {
		String iconName = null;
		if(fBlockType.equals("SBusWallModule")) {
			iconName = "wall_module_interface.png";
		}else
			iconName = super.getIconForFB(fBlockType);
		return iconName;
	}
}
