package com.honeywell.honeywellSLATE.xl10Controller.device;

import javax.baja.sys.BInterface;
import javax.baja.sys.BString;
import javax.baja.util.Lexicon;

/**
 * This Class has function for Checking the License
 */

public interface ISpyderLicense extends BInterface
{

	/**
	 * 
	 * This method checks the brand and model of the particular device. 
	 * 
	 * @param iXL10Booster
	 */
	public boolean brandModelExists(ISpyderLicense iXL10Booster);
	
	/**
	 * This method handles the license
	 * 
	 * @param checkLicense
	 */
	public void licenseCheck(BString checkLicense);
	
	/**
	 * 
	 * The method calls the license check based on log in name and the particular brand
	 * @param checkLicense
	 */
	public void doLicenseCheck(BString checkLicense);
	
	/**
	 * 
	 * This method reads the brand of the particular device
	 * @param device
	 */
	public int readDeviceBrand(String device) throws Exception;

	/**
	 * This method reads the tool brand
	 * @return int
	 */
	public int readToolBrand();

	/**
	 * This method returns the license corresponding to the features
	 * @return String[]
	 */
	String[] getFeatureToCheck();

    /**
     * Lexicon used for localized messages about the device license.
     */
    public Lexicon getDeviceLexicon();
}
