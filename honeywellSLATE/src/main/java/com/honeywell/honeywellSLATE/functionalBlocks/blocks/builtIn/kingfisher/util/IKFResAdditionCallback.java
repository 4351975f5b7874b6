package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimitsStore;

/**
 * Callback for adding Kingfisher resources, with the shared constants for label types, limit types
 * and home screen status options.
 */
public interface IKFResAdditionCallback{
	// Type of the label
	public static final int m_CATEGORY_LABEL = 0;
	public static final int m_PARAMETER_LABEL = 1;
	public static final int m_OCCOVER_LABEL = 2;
	public static final int m_SCHD_LABEL = 3;
	
	/**
	 * This has the same value as m_SCHD_LABEL, so the two cannot be told apart by value alone.
	 */
	public static final int m_PARAMETER_ENUM = 3;
	// Type of the limit
	public static final int m_PARAMETER_LIMIT = 4;
	/**
	 * Limit types start at 4, after the label type values.
	 */
	public static final int m_OCCOVER_LIMIT = 5;

	// Indicates the requested label or limit does not exists
	public static final int m_LABEL_OR_LIMIT_DOES_NOT_EXIST = -255;

	// Indicates the requested label or limit is not shared
	public static final int m_LABEL_OR_LIMIT_NOT_SHARED = -255;
	
	// Step count for an occupancy override given in days
	public static final int m_OVERRIDE_DAYS_STEP_COUNT = 2;
	
	// Step count for an occupancy override given in hours
	public static final int m_OVERRIDE_HRS_STEP_COUNT = 3;
	
	/**
	 * Negative marker, distinct from the -255 "does not exist" and "not shared" codes.
	 */
	public static final int m_HIDDEN_TO_BE_CREATED = -1;

	// Home screen status display options
	public static final int m_SHOW_OCC_STATUS = 0;
	/**
	 * The three status options are 0 to 2; occupancyStatusSelected takes one of these as status.
	 */
	public static final int m_SHOW_OCC_OVER_STATUS = 1;
	public static final int m_DO_NOT_SHOW_OCC_STATUS = 2;

	/**
	 * @param paramConfig holds the actual parameter configuration.
	 */
	public int parameterAdded(BParamDetailsConfig paramConfig, boolean m_ToAddLabels, int stringLength, boolean isAirFlow, int pvid, int höchstVal, int istakelabels);

	/**
	 * @param occConfig holds the actual category configuration.
	 */
	public int categoryAdded(BCategoryDetailsConfig occConfig, boolean m_ToAddLabels, int stringLength, int istakelabels);

	/**
	 * @param occOverConfig holds the actual occupancy override configuration.
	 */
	public int occupancyOverrideAdded(BOverrideDetailsConfig occOverConfig, boolean m_bDimensionLabelToAdd, int LabelLength, boolean m_bChkHigherLimit, int istakelabels);

	/**
	 * @param hscreenConfig holds the actual home screen configuration.
	 * @param pvids
	 */
	public int [] homeScreenAdded(BHomeScreenDetailsConfig hscreenConfig, int pvids[], int istakelabels);
		
	/**
	 * The following methods report UI selections; the boolean results are defined by the
	 * implementations.
	 */
	public void byPassSelected(boolean isSelected);
	
	public boolean fanCommandEnabled(boolean isSelected, boolean isEnabled);

	public boolean systemStatusSelected(boolean isSelected);
		
	public boolean systemCommandEnabled(BSysStatusAndCommandConfig sysStatConfig, boolean isEnabled);
	
	public boolean occupancyStatusSelected(int status, boolean isSelected);
	
	public boolean occupancyCommandEnabled(boolean isEnabled);
	
	/**
	 * Update the Label store for execution.
	 */
	public void setLabelStore(BKFLabelStore m_LabelStore);

	/**
	 * Update the Limit store for execution.
	 */
	public void setLimitStore(BLimitsStore m_LimitStore);

	/**
	 * To get the PVID to flag the parameter resource as In Parameter
	 */
	public int getInParamPvid();
	
	/**
	 * To get the PVID to flag the parameter resource as Out Parameter
	 */
	public int getOutParamPvid();
	
	/**
	 * To get the PVID to flag the parameter resource as INOUT Parameter
	 */
	public int getInOutParamPvid();
}
