/*
 * Prepares the occupancy-override settings when their screen loads, working on the
 * occupancy-override config inside the "sBusWallModule" session bean. execute passes the
 * status-display choice to the "resourceOptimization" session bean unless it is 2, and makes sure
 * the three selected flags and three status labels exist as dynamic properties, filling labels
 * from saved override details where it can. It then stores the five-slot enabled array built by
 * getOccupancyValueStatus. The static helpers share one slot order: occupied, unoccupied, bypass,
 * standby, null.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BString;

public class ActionOccupancyOverrideOnLoad extends AbstractAction
{
	/**
	 * A RuntimeException at any step is logged at trace level and leaves no forward set, so
	 * "success" is reached only when every step finishes.
	 */
	@Override
	public void execute() throws Exception
	{
		try
		{
			// Setting the values of Occupancy value status array
			//
			IUIFwRequest request = getRequest();
			// BKF and config come from the same module bean; BKF is needed as the argument to the
			// resource optimization call below.
			BKFConfig BKF = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BOccupancyOverrideConfig config = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration()
					.getOccupancyOverrideConfig();
			BOccupancyValuesConfig occupancyValueStatus = config.getOccupancyValuesConfig();
			BKFResourceOptimization resourceOptimization = (BKFResourceOptimization) request.getSession()
					.getBean("resourceOptimization");

			// A display value of 2 skips the optimization call; any other value, for example 0, is
			// passed on together with true.
			if (2 != config.getOccupnacyStatusDisplay())
			{
				resourceOptimization.occupancyStatusSelected(BKF, config.getOccupnacyStatusDisplay(), true);
			}

			// On a load where the flag is not yet a property, it is added as false and the label
			// lookup is skipped. Only a later load, with the flag present and no label yet,
			// derives the label from "OccOverrideDetails".
			if (config.getProperty("isOccupiedSelected") == null)
			{
				// If Session bean object is empty
				//
				config.add("isOccupiedSelected", BBoolean.make(false));
			}
			else if (config.getProperty("occupiedStatusLabel") == null)
			{
				// A null label leaves the property absent; the empty-string fallback further down
				// then creates it.
				String occStatusLbl = ActionSaveOverrideDetailsConfig.getOverrideStatusLabelOnFrmSesn((BOverrideDetailsConfig) config
						.get("OccOverrideDetails"));
				if (occStatusLbl != null)
				{
					config.add("occupiedStatusLabel", BString.make(occStatusLbl));
				}
			}

			// Same first-load versus later-load pattern as the occupied branch, using
			// "UnOccOverrideDetails".
			if (config.getProperty("isUnOccupiedSelected") == null)
			{
				// If Session bean object is empty
				//
				config.add("isUnOccupiedSelected", BBoolean.make(false));
			}
			else if (config.getProperty("unOccupiedStatusLabel") == null)
			{
				String unOccStatusLbl = ActionSaveOverrideDetailsConfig.getOverrideStatusLabelOnFrmSesn((BOverrideDetailsConfig) config
						.get("UnOccOverrideDetails"));
				if (unOccStatusLbl != null)
				{
					config.add("unOccupiedStatusLabel", BString.make(unOccStatusLbl));
				}

			}

			// Same pattern again for standby, using "StandbyOverrideDetails".
			if (config.getProperty("isStandbySelected") == null)
			{
				// If Session bean object is empty
				//
				config.add("isStandbySelected", BBoolean.make(false));

			}
			else if (config.getProperty("standbyStatusLabel") == null)
			{
				String standbyStatusLbl = ActionSaveOverrideDetailsConfig.getOverrideStatusLabelOnFrmSesn((BOverrideDetailsConfig) config
						.get("StandbyOverrideDetails"));
				if (standbyStatusLbl != null)
				{
					config.add("standbyStatusLabel", BString.make(standbyStatusLbl));
				}
			}

			// These fallbacks make sure all three label properties exist when execute finishes,
			// holding "" where no saved label was found.
			if (config.getProperty("occupiedStatusLabel") == null)
			{
				config.add("occupiedStatusLabel", BString.make(""));
			}

			if (config.getProperty("unOccupiedStatusLabel") == null)
			{
				config.add("unOccupiedStatusLabel", BString.make(""));
			}

			if (config.getProperty("standbyStatusLabel") == null)
			{
				config.add("standbyStatusLabel", BString.make(""));
			}

			// Must run after the three flags are added above, because getOccupancyValueStatus
			// casts each flag property to BBoolean.
			config.setOccupancyValueStatusArray(getOccupancyValueStatus(config));
			this.getResponse().setForward("success");
		}
		catch (RuntimeException ex)
		{
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	/**
	 * <b>Description: </b><br>
	 * To set the boolean value for the occupancy status.
	 * 
	 * @param occupancyValueStatus
	 * @param occupancyValues
	 * @param occupancyValueStatusArray
	 */
	public static void populateOccupancyValueInSessionBean(BOccupancyValuesConfig occupancyValueStatus, int[] occupancyValues,
			boolean[] occupancyValueStatusArray)
	{
		// Slot i copies occupancyValues[i] when occupancyValueStatusArray[i] is true, and
		// otherwise writes NOT_CONFIGURED. Both arrays need at least five elements. Example:
		// status {true,false,true,true,false} with values {0,1,2,3,255} gives occupied 0,
		// unoccupied NOT_CONFIGURED, bypass 2, standby 3, null NOT_CONFIGURED.
		if (occupancyValueStatusArray[0])
		{
			occupancyValueStatus.setOccupied(occupancyValues[0]);
		}
		else
		{
			occupancyValueStatus.setOccupied(BUtilityClass.NOT_CONFIGURED);
		}
		if (occupancyValueStatusArray[1])
		{
			occupancyValueStatus.setUnoccupied(occupancyValues[1]);
		}
		else
		{
			occupancyValueStatus.setUnoccupied(BUtilityClass.NOT_CONFIGURED);
		}
		if (occupancyValueStatusArray[2])
		{
			occupancyValueStatus.setBypass(occupancyValues[2]);
		}
		else
		{
			occupancyValueStatus.setBypass(BUtilityClass.NOT_CONFIGURED);
		}
		if (occupancyValueStatusArray[3])
		{
			occupancyValueStatus.setStandby(occupancyValues[3]);
		}
		else
		{
			occupancyValueStatus.setStandby(BUtilityClass.NOT_CONFIGURED);
		}
		if (occupancyValueStatusArray[4])
		{
			occupancyValueStatus.setNull(occupancyValues[4]);
		}
		else
		{
			occupancyValueStatus.setNull(BUtilityClass.NOT_CONFIGURED);
		}
	}

	/**
	 * <b>Description: </b><br>
	 * To generate the default occupancy values.
	 * 
	 * @param occupancyValueStatus
	 * @return int[]
	 */
	public static int[] generateOccupancyValueConfig(BOccupancyValuesConfig occupancyValueStatus)
	{
		occupancyValueStatus.getNull();
		int[] defaultValues = new int[5];
		int[] occupancyValueStatusConfigArray = new int[5];
		defaultValues[0] = occupancyValueStatus.getOccupied();
		defaultValues[1] = occupancyValueStatus.getUnoccupied();
		defaultValues[2] = occupancyValueStatus.getBypass();
		defaultValues[3] = occupancyValueStatus.getStandby();
		defaultValues[4] = occupancyValueStatus.getNull();
		// The returned codes are fixed at 0, 1, 2, 3 and 255 in slot order, whatever the config
		// currently holds.
		occupancyValueStatusConfigArray[0] = 0;
		occupancyValueStatusConfigArray[1] = 1;
		occupancyValueStatusConfigArray[2] = 2;
		occupancyValueStatusConfigArray[3] = 3;
		occupancyValueStatusConfigArray[4] = 255;
		return occupancyValueStatusConfigArray;
	}

	/**
	 * <b>Description: </b><br>
	 * To set the value for the occupancy values as like generated config array.
	 * 
	 * @param occupancyValueStatus
	 * @return boolean []
	 */
	public static boolean[] getOccupancyValueStatus(BOccupancyOverrideConfig occupancyValueStatus)
	{
		// When the display value is 2, the first four slots follow the selected flags. Any other
		// value turns all four on. Slot 4 is on when any flag is set, whatever the display value.
		boolean[] occupancyValueStatusConfig = new boolean[5];
		int value = occupancyValueStatus.getOccupnacyStatusDisplay();
		// The three flags must already be BBoolean properties on the config, as execute makes
		// sure.
		boolean isOccupiedSelected = ((BBoolean) occupancyValueStatus.get("isOccupiedSelected")).getBoolean();
		boolean isUnOccupiedSelected = ((BBoolean) occupancyValueStatus.get("isUnOccupiedSelected")).getBoolean();
		boolean isStandbySelected = ((BBoolean) occupancyValueStatus.get("isStandbySelected")).getBoolean();
		if (2 == value && !isOccupiedSelected)
		{
			occupancyValueStatusConfig[0] = false;
		}
		else
		{
			occupancyValueStatusConfig[0] = true;
		}
		if (2 == value && !isUnOccupiedSelected)
		{
			occupancyValueStatusConfig[1] = false;
		}
		else
		{
			occupancyValueStatusConfig[1] = true;
		}

		// The bypass slot follows the occupied flag. Example: value 2, occupied true, the other
		// flags false gives {true,false,true,false,true}.
		if (2 == value && !isOccupiedSelected)
		{
			occupancyValueStatusConfig[2] = false;
		}
		else
		{
			occupancyValueStatusConfig[2] = true;
		}

		if (2 == value && !isStandbySelected)
		{
			occupancyValueStatusConfig[3] = false;
		}
		else
		{
			occupancyValueStatusConfig[3] = true;
		}

		// Example: value 0 with all flags false gives {true,true,true,true,false}.
		if (!isOccupiedSelected && !isUnOccupiedSelected && !isStandbySelected)
		{
			occupancyValueStatusConfig[4] = false;
		}
		else
		{
			occupancyValueStatusConfig[4] = true;
		}

		return occupancyValueStatusConfig;
	}
}
