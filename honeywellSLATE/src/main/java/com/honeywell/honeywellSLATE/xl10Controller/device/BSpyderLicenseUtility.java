/*
 * Decides whether a Spyder device may be used, based on the brand it reports and the tool's
 * license, and throws LocalizableRuntimeException with a lexicon key when it may not.
 * doLicenseCheck reads the brand over the network, skips iLC-brand devices that are not Spyder-i,
 * then checks the brand ID and finally looks for at least one licensed feature. The device given
 * to the constructor is cast to ISpyderDevice, ISpyderDownload and IOnlineNetworkInterfaceHandler,
 * so it must implement all of them. readToolBrand maps the license's brand string onto the same
 * integer IDs.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Brand and license checks for Spyder devices.
 */
public class BSpyderLicenseUtility extends BObject
{        

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BSpyderLicenseUtility.class);
	
	public static final int WEBS_BRAND = 1;
	public static final int VYKON_BRAND = 2;
	public static final int HONEYWELL_BRAND = 3;
	public static final int COMFORT_POINT_BRAND = 4;
	/**
	 * Shares the value 1 with WEBS_BRAND, so the two cannot be told apart by ID.
	 */
	public static final int WEBS_OPEN_BRAND = 1;
	public static final int SPYDER_iLC = 5; 
	public static final int NOVAR_BRAND = 6;
	
	//Honeywell brand name
	public static final String STR_HONEYWELL_BRAND = "Honeywell";  
	
	//Device being license-checked
	ISpyderLicense objDevice;

	public void doLicenseCheck(BString spyderName)
	{
		int nDeviceBrandID = -1;
		try
		{
			nDeviceBrandID = getDeviceBrandId(spyderName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any read failure, including a failed cast in getDeviceBrandId, ends up as this
			// CouldNotReadBrand error.
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), objDevice.getDeviceLexicon().getText("CouldNotReadBrand"));
		}

		// iLC brand on a device that is not a Spyder-i device needs no further check
		if (isSpyderiLCBrand(nDeviceBrandID) && !isSpyderIDevice(((ISpyderDevice) objDevice).getHwId()))
		{
			// For example, brand 5 on hardware ID 4 returns here with no feature check, while
			// brand 5 on hardware ID 2 goes on and is accepted by isDeviceBrandIdValid with a
			// forced full download.
			return;
		}
		// Check for Device Brand id validity
			if (isDeviceBrandIdValid(nDeviceBrandID))
			{
				// Check for right features.
				boolean isFeatureNotLicensed = true;
				/**
				 * get the feature list to check.
				 */
				String[] featureToCheckList = objDevice.getFeatureToCheck();
				// Stops at the first feature that checkFeature reports as licensed under the
				// vendor "Honeywell". An exception counts as unlicensed for that entry, and an
				// empty list ends in FeatureNotLicensed.
				for (int i=0; i<featureToCheckList.length; i++)
				{
					try
					{
						if (BUtilityClass.checkFeature("Honeywell", featureToCheckList[i]))
						{
							isFeatureNotLicensed = false;
							break;
						}
					}
					catch (Exception e)
					{
					}
				}

				if (isFeatureNotLicensed)
				{
					throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "FeatureNotLicensed");
				}
			}
			else
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BrandIDMismatch");
			}
		
		
	}  
    // *******************************************************************************************************
    
    private final boolean isSpyderiLCBrand(int nDeviceBrandID)
	{
    	if (SPYDER_iLC == nDeviceBrandID)
    	{
    		return true;
    	}
		return false;
    }
    
    // *******************************************************************************************************

    private final boolean isSpyderIDevice(int nHWID)
	{
		// Hardware IDs 1, 2 and 3 are the only ones treated as Spyder-i devices.
		if(nHWID == 1 || nHWID == 2 || nHWID == 3)
		{
			return true;
		}
		else
			return false;
	}
    
    // *******************************************************************************************************
    
	protected boolean isDeviceBrandIdValid(int deviceBrandId)
	{
		// For example, brand 7 on hardware ID 1 is valid and sets both full-download flags; brand
		// 7 on hardware ID 5 is invalid; brands 2, 3, 4 and 6 are invalid on any hardware.
		boolean isValid = false;
		
		// WEBs brand and brand ID 0 are valid.
		if (WEBS_BRAND == deviceBrandId)
			return true;
		BUtilityClass.LOG.trace("@@ BrandCheck - Brand is NOT Webs (1)");
		if (0 == deviceBrandId)
			return true;
		BUtilityClass.LOG.trace( "@@ BrandCheck - Brand ID is Not 0");
		// Any other brand ID that is not ComfortPoint, Vykon, Honeywell or Novar is accepted
		// on Spyder-i devices, with a forced full download.
		if ( !((COMFORT_POINT_BRAND == deviceBrandId) || (VYKON_BRAND == deviceBrandId) || (HONEYWELL_BRAND == deviceBrandId) 
			||(NOVAR_BRAND == deviceBrandId)) && isSpyderIDevice(((ISpyderDevice) objDevice).getHwId()))
		{
			BUtilityClass.LOG.trace("@@ BrandCheck - Brand ID undefined...doing full download");
			((ISpyderDownload) objDevice).setUserOptionFullDownloadFlag(true);
			((ISpyderDownload) objDevice).setForceFullDownloadFlag(true);
			isValid = true;
		}

		return isValid;
	}
	
    // *******************************************************************************************************
	
	protected int getDeviceBrandId(BString spyderName) throws Exception    
	{
		int nBrandID = -1;
		// A value of -1 or any other unlisted value from the device is judged by the Spyder-i rule
		// in isDeviceBrandIdValid.
		nBrandID = ((IOnlineNetworkInterfaceHandler) objDevice).readDeviceBrand(spyderName.getString());
		BUtilityClass.LOG.trace( "@@ BrandCheck - nBrandID read from device-:: " + nBrandID);
		return nBrandID;
	}
	
	/**
	 * @return the tool brand from the license
	 */
	public String getToolBrand(ISpyderLicense obj)
	{
		String brand = null;
		try
		{
			try
			{
				// Reads the brandId attribute of the Tridium "brand" license feature. Any failure
				// is rethrown as a localizable exception carrying the message "Brand or feature
				// does not exist".
				brand = Sys.getLicenseManager().getFeature("Tridium", "brand").get("brandId");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new FeatureNotLicensedException("Brand or feature does not exist");
			}
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), e.getMessage());
		}
		
		return brand;
	}

	
	/**
	 * Maps the tool brand to a brand ID.
	 */
    public int readToolBrand()
	{
		// Stays -1 when the brand string matches none of the names. The comparison ignores case,
		// so "webs" gives 1. SPYDER_iLC is never produced here.
		int nToolBrandID = -1;
		String strBrand="";
		strBrand = getToolBrand(objDevice);
		BUtilityClass.LOG.trace("strBrand: readToolBrand: "+strBrand);
		if(strBrand.equalsIgnoreCase("WEBs"))
		{
			nToolBrandID = WEBS_BRAND;
		}
		else if (strBrand.equalsIgnoreCase("Vykon"))
		{
			nToolBrandID = VYKON_BRAND;
		}
		else if (strBrand.equalsIgnoreCase(STR_HONEYWELL_BRAND))
		{
			nToolBrandID = HONEYWELL_BRAND;
		}
		else if (strBrand.equalsIgnoreCase("ComfortPoint"))
		{
			nToolBrandID = COMFORT_POINT_BRAND;
		}
		else if(strBrand.equalsIgnoreCase("Novar"))
		{
			nToolBrandID = NOVAR_BRAND;
		}
		BUtilityClass.LOG.trace("nToolBrandID: readToolBrand: "+nToolBrandID);
		return nToolBrandID;
	}
    
    // *******************************************************************************************************
    
	/////////////////////////////////////////////////////////////////
   	// Constructor
   	//////////////////////////////////////////////////////////////////
    
    private final void initFields()
	{
    	objDevice=null;
	}
	
	/**
	 * Sets the device that every check reads from and casts.
	 */
	public BSpyderLicenseUtility(ISpyderLicense iSpyderLicense)
	{
		initFields();
		objDevice=iSpyderLicense;
	}
}
