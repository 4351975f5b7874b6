package com.honeywell.honeywellSLATE.xl10Controller;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.ArrayList;
import java.util.Map;

import javax.baja.space.BComponentSpace;

/**
 * Interface with the list of methods used for logging the errors and providing
 * the detailed description of the same error while generating the Logic file.
 */
public interface ISpyderLogger
{
	
	/**
	 * Log Error messages
	 * @param error
	 * @param correctiveAction
	 */
	public void logError(String error, String correctiveAction);

	/**
	 * Log Warning messages
	 * @param warning
	 * @param correctiveAction
	 */
	public void logWarning(String warning, String correctiveAction);

	/**
	 * Log Action messages
	 * @param action
	 * @param reason
	 */
	public void logAction(String action, String reason);

	
	/**
	 * Log Invalid point messages
	 * @param strPointName
	 * @param strNavigationPath
	 */
	public void logInvalidPoint( String strPointName, String strNavigationPath );
	
	/** Log invalid points found in Discovered devices messages */
	public void logInvalidHWPoint( String strPointName, String strNavOrd );
	
	/** Log unused FunctionBlocks found in logic */
	public void logUnusedBlock( String strFunctionBlockName, String strNavOrd );
		
	/** Log FunctionBlocks to be fixed */
	public void logBlockToFix( BHoneywellComponent functionBlock );
	
	/**
	 * Returns list of Error strings.
	 * @return
	 */
	public Map getErrors();

	/**
	 * Returns list of Warnings strings.
	 * @return
	 */
	public Map getWarnings();

	/**
	 * Returns list of Action strings.
	 * @return
	 */
	public Map getActionsTaken();

	/**
	 * Returns list of Invalid point strings.
	 * @return
	 */
	public Map getInvalidPoints();

	/**
	 * Returns list of Invalid Discovered device's point strings.
	 * @return
	 */
	public Map getInvalidHWPoints();

	/**
	 * Returns list of Invalid links/ knobs' point strings.
	 * @return
	 */
	public Map getInvalidLinksKnobs();

	/**
	 * Returns list of Duplicate Object names.
	 * @return
	 */
	public Map getDuplicateObjNames();
	
	/**
	 * Returns list of Unused Blocks.
	 * @return
	 */
	public Map getUnusedBlocks();
	
	/**
	 * Return list of Blocks which needs to be fixed for construction
	 * @param fromCompSpace
	 * @return
	 */
	public ArrayList getBlocksToFix( BComponentSpace fromCompSpace );
	
	/** Returns number of blocks which needs to be fixed */
	public int getNumberOfFixableBlocks();

	/**
	 * Method to set the device name in logger while adding the device for the first time.
	 * @param deviceName
	 */
	public void setDeviceName( String deviceName );
	
	/**
	 * Method to set the device model in logger while adding the device for the first time.
	 * @param nDeviceModel
	 */
	public void setDeviceModel( String nDeviceModel );
	
	/**
	 * Method to get Device Name.
	 */
	public String getDeviceName();
	
	/**
	 * Method to get Device model. 
	 */
	public String getDeviceModel();

	
	/**
	 * Method to set Firmware Model 
	 */
	public void setFirmwareModel( int nFirmwareModel );
	
	/**
	 * Method to get Firmware Model 
	 */
	public int getFirmwareModel();

	
	/**
	 * Reads the controller model, which is kept apart from the device and firmware models.
	 */
	public String getControllerModel();

	
	/** Sets the controller model */
	public void setControllerModel( String nControllerModel );
	
	/**
	 * Empties the published actions list so a new run starts with no actions recorded.
	 */
	public void clearActionsMap();	
	
}
