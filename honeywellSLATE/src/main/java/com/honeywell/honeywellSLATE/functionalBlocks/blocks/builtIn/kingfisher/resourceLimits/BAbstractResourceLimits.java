package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the resource limits of the TR modules; each module type
 * extends it following TR<<ModuleType>> in the nomenclature.
 */
public abstract class BAbstractResourceLimits extends BStruct{

	public Type getType() {
		return TYPE;
	}
	
	/**
	 * fileType selects a file, from 0 to 5 in the shown subclasses. The V2, V3 and soft-area flags
	 * only shrink the base size.
	 */
	public abstract int getFileSize(int fileType, boolean loadSoftAreaFlag, boolean isUseV2Model, boolean isUseV3Model);
	

	public abstract int getTotalFileSize();
	/**
	 * Warning threshold is 90% of getFileSize, truncated by the int cast. For example, 862 * 0.9 =
	 * 775.8 gives 775.
	 */
	public int getWarnFileSize(int fileType, boolean loadSoftAreaFlag, boolean isUseV2Model, boolean isUseV3Model){
		int filesize = getFileSize(fileType, loadSoftAreaFlag, isUseV2Model, isUseV3Model);
		return (int) (filesize * 0.9);
	}

	/**
	 * Each subclass returns a fixed per-model limit. Callers compare counts against these values.
	 */
	public abstract int getInParamaterLimit();
	public abstract int getOutParameterLimit();
	public abstract int getInOutParameterLimit();
	public abstract int getSensorParameterLimit();
	public abstract int getOffsetParameterLimit();
	public abstract int getPVIDSendTableGroupIndicesLimit();
	public abstract int getPVIDGroupTableEntriesLimit();
	public abstract int getSchedulePVIDsLimit();
	public abstract int getFailDetectLimit();
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BAbstractResourceLimits.class);


	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
