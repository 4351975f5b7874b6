package com.honeywell.bacnetSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.functionalBlocks.FBSpyder2Info;

public class FBSpyderBacnetInfo extends FBSpyder2Info
{

  	/**
	 * This function checks if we-tool supports the firmware version.
	 * @param fv firmware version
	 * @return true if we-tool supports the firmware version, otherwise false
	 */
  	public boolean isFirmwareVersionMatches(String fv)
  	{
  	  // Exact string comparison, so "6.12.0" or " 6.12" does not match; a null version throws
  	  // NullPointerException.
  	  if (fv.equals("1.0") || fv.equals("1.1")
  			  || fv.equals("6.12") || fv.equals("6.13") || fv.equals("6.14")
  			  || fv.equals("6.15") || fv.equals("6.16"))
    	return true;
  	  return false;
  	}

	public String getSimulationForFB(String fbName)
	{
		// Only PriorityOverride gets the BACnet simulation block; every other name falls back to
		// the parent mapping.
		if (fbName.equals("PriorityOverride"))
			return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.deviceModes.simulation.simulationblocks.BBacnetSimulationPO";
		return super.getSimulationForFB(fbName);
	}
}
