package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;

/**
 * Callback for updating or deleting Kingfisher resources. Each method receives the configuration
 * from before the change, so the old and new resource can be compared. The optimization object is
 * passed to every method that can reuse resources.
 */
public interface IKFResUpdationCallback extends IKFResAdditionCallback {

	/**
	 * @param oldConfig
	 * @param oldParamConfig old parameter resource which is updated.
	 * @param updatedParamConfig holds the actual parameter configuration.
	 * @param strPvidResourceName
	 * @param bKFResourceOptimization
	 */
    public boolean parameterUpdated(BKFConfig oldConfig, BParamDetailsConfig oldParamConfig, BParamDetailsConfig updatedParamConfig, String strPvidResourceName, BKFResourceOptimization bKFResourceOptimization);
	
	/**
	 * @param oldConfig
	 * @param oldParamConfig holds the deleted parameter resource.
	 */
	public boolean parameterDeleted(BKFConfig oldConfig, BParamDetailsConfig oldParamConfig, String strPvidResourceName, BKFResourceOptimization bKFResourceOptimization);
	
	/**
	 * @param oldConfig
	 * @param oldOccConfig old category resource which is updated.
	 * @param updatedOccConfig holds the actual category configuration.
	 */
    public boolean categoryUpdated(BKFConfig oldConfig, BCategoryDetailsConfig oldOccConfig, BCategoryDetailsConfig updatedOccConfig, BKFResourceOptimization bKFResourceOptimization);


	/**
	 * @param oldConfig
	 * @param oldOccConfig holds the deleted category resource.
	 */
	public boolean categoryDeleted(BKFConfig oldConfig, BCategoryDetailsConfig oldOccConfig, BKFResourceOptimization bKFResourceOptimization);

	
	/**
	 * @param oldConfig
	 * @param oldOccOverConfig old Occupancy override resource which is updated.
	 * @param updatedOccOverConfig holds the actual Occupancy override configuration.
	 */
    public boolean occupancyOverrideUpdated(BKFConfig oldConfig, BOverrideDetailsConfig oldOccOverConfig, BOverrideDetailsConfig updatedOccOverConfig, BKFResourceOptimization bKFResourceOptimization);
	
	/**
	 * @param oldConfig
	 * @param oldOccOverConfig holds the deleted Occupancy override resource.
	 */
	public boolean occupancyOverrideDeleted(BKFConfig oldConfig, BOverrideDetailsConfig oldOccOverConfig, BKFResourceOptimization bKFResourceOptimization);


	/**
	 * @param oldConfig
	 * @param oldHomeScreenConfig old home screen resource which is updated.
	 * @param updatedHomeScreenConfig holds the actual home screen configuration.
	 */
    public boolean homeScreenUpdated(BKFConfig oldConfig, BHomeScreenDetailsConfig oldHomeScreenConfig, BHomeScreenDetailsConfig updatedHomeScreenConfig, BKFResourceOptimization bKFResourceOptimization);
	
	/**
	 * @param oldConfig
	 * @param oldHomeScreenConfig holds the deleted home screen resource.
	 */
	public boolean homeScreenDeleted(BKFConfig oldConfig, BHomeScreenDetailsConfig oldHomeScreenConfig, BKFResourceOptimization bKFResourceOptimization);

	/**
	 * @param oldConfig
	 * @param oldSysCmdScheduleConfig SysCommand schedule type.
	 */
	public boolean scheduleCommandUpdated(BKFConfig oldConfig, BScheduleConfig oldSysCmdScheduleConfig, BKFResourceOptimization bKFResourceOptimization);

	/**
	 * Called with only the previous configuration, so any new alert labels must come from the
	 * implementation's own current state.
	 */
	public boolean alertLabelsUpdated(BKFConfig oldConfig);
	
	/**
	 * The previous configuration is the only input; the current defaults come from the
	 * implementation.
	 */
	public boolean updateHomeScreenDefaultSet(BKFConfig oldConfig); 	 
}
