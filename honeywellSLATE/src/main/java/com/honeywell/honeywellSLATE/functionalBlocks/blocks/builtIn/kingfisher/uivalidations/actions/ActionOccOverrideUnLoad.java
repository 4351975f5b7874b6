/*
 * Validates the occupancy values when the user leaves the override page, and commits them to the
 * session configuration only if they pass. The five submitted values are checked for range and for
 * clashes among the enabled slots. When the occupancy command is enabled, the code then checks
 * that an override is selected. Forwards are tried in a fixed order:
 * noSelectionMadeAndOccValuesNotUnique, occValuesNotUnique, overrideNotSelected, then success.
 * Only the success path marks the configuration as modified, and only if a value changed.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;

public class ActionOccOverrideUnLoad extends AbstractAction{
	
	public ActionOccOverrideUnLoad(){
		
		
	}
	
	@Override
    public void execute() throws Exception {

		try
		{
			//Get occupancy related configuration object from session
			IUIFwRequest req = getRequest();
																			
			BOccupancyOverrideConfig occupancyOverrideConfig = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
			BOccupancyValuesConfig occupancyValuesConfig = occupancyOverrideConfig.getOccupancyValuesConfig();
			BOccupancyValuesConfig navBValuesBean = (BOccupancyValuesConfig) req.getBean("occupancyValuesConfig");
					
			//Check if values are modified
			boolean isValuesModified = false;
			
			// The comparison is made before the copy further down, which would make both sides
			// equal; any one of the five values differing counts as a change.
			if(navBValuesBean.getOccupied() != occupancyValuesConfig.getOccupied()
					|| navBValuesBean.getUnoccupied() != occupancyValuesConfig.getUnoccupied()
					|| navBValuesBean.getBypass() != occupancyValuesConfig.getBypass()
					|| navBValuesBean.getStandby() != occupancyValuesConfig.getStandby()
					|| navBValuesBean.getNull() != occupancyValuesConfig.getNull())
			{
				isValuesModified = true;
			}
			
			// Each flag tells whether the value at the same index takes part in the range and
			// uniqueness check.
			boolean occupancyValueStatusArray[] = ActionOccupancyOverrideOnLoad.getOccupancyValueStatus(occupancyOverrideConfig);				
			
			// The order is occupied, unoccupied, bypass, standby, null, and the status array is
			// read with these same indexes.
			int[] occValueArray = new int[5];
			
			occValueArray[0] = navBValuesBean.getOccupied();
			occValueArray[1] = navBValuesBean.getUnoccupied();			
			occValueArray[2] = navBValuesBean.getBypass();
			occValueArray[3] = navBValuesBean.getStandby();
			occValueArray[4] = navBValuesBean.getNull();
			
			boolean isUnique = isOccValuesUnique(occValueArray,occupancyValueStatusArray);
						
			// When the values clash and the command is enabled with none of occupied, unoccupied
			// or standby selected, the combined error forward wins over the plain uniqueness one.
			if(isUnique==false && occupancyOverrideConfig.getEnableOccupancyCommand())
			{	
				if(((BBoolean)occupancyOverrideConfig.get("isOccupiedSelected")).getBoolean()==false
						&& ((BBoolean)occupancyOverrideConfig.get("isUnOccupiedSelected")).getBoolean()==false 
						&& ((BBoolean)occupancyOverrideConfig.get("isStandbySelected")).getBoolean()==false)
				{
					getResponse().setForward("noSelectionMadeAndOccValuesNotUnique");
					return;
				}
			}
			
			if(isUnique==false)
			{
				getResponse().setForward("occValuesNotUnique");
				return;
			}
			else
			{
				// Values reach the session only after passing the check, so an occValuesNotUnique
				// forward leaves the stored values untouched.
				occupancyValuesConfig.setOccupied(navBValuesBean.getOccupied());
				occupancyValuesConfig.setUnoccupied(navBValuesBean.getUnoccupied());
				occupancyValuesConfig.setBypass(navBValuesBean.getBypass());
				occupancyValuesConfig.setStandby(navBValuesBean.getStandby());
				occupancyValuesConfig.setNull(navBValuesBean.getNull());
			}
			
			// This check runs after the copy, so an overrideNotSelected forward keeps the new
			// values but does not set the modified flag.
			if(occupancyOverrideConfig.getEnableOccupancyCommand()==true)
			{				
				if(((BBoolean)occupancyOverrideConfig.get("isOccupiedSelected")).getBoolean()==false
					&& ((BBoolean)occupancyOverrideConfig.get("isUnOccupiedSelected")).getBoolean()==false 
					&& ((BBoolean)occupancyOverrideConfig.get("isStandbySelected")).getBoolean()==false)
				{
					getResponse().setForward("overrideNotSelected");
					return;
				}
			}
			if(isValuesModified==true){
				((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().setOtherConfigurationModified(true);
			}
								
			getResponse().setForward("success");							
		}
		catch (Exception e) 
		{
			// On failure only a trace log is written, and no forward is set.
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
    }
	
	// Enabled values must lie within 0..255 and differ from each other
	private static final boolean isOccValuesUnique(int [] array, boolean [] statusArray)
	{
		// The flag starts true and turns false at the first out-of-range or repeated value among
		// the enabled entries.
		boolean isUnique = true;
		
			// Both array and statusArray must hold at least five entries, or this loop throws
			// ArrayIndexOutOfBoundsException.
			for(int i=0;i<5;i++)
			{
				if(statusArray[i])
				{
					// Example: with all five enabled, the values {1, 0, 2, 3, 255} pass, while 256
					// or -1 at any enabled index fails here.
					if(i != 4 && (array[i] < 0 || 256 <= array[i]))
					{
						isUnique = false;
						break;
					}
					else
					{
						// Index 4 gets the same 0..255 bound in this separate branch.
						if(i == 4 && (array[i] < 0 || 256 <= array[i]))
						{
							isUnique = false;
							break;
						}	
					}
				}
				else
				{
					// A disabled entry is neither range-checked nor used as the base of a
					// comparison.
					continue;
				}
				for(int j=i+1;j<5;j++)
				{					
					// Disabled later entries are skipped, so two slots may share a value when
					// either one is disabled; for example, {1, 1, ...} fails only if indexes 0 and
					// 1 are both enabled.
					if(statusArray[j])
					{	
						if(array[i]==array[j])
						{
							isUnique = false;
							// This break leaves only the inner loop; the outer loop keeps running,
							// but isUnique cannot become true again.
							break;
						}
					}
					else
					{
						continue;
					}
				}
			}
		return isUnique;
	}
}
