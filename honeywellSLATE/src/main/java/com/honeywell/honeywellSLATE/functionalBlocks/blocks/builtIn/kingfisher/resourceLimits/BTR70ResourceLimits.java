/*
 * Supplies the TR70 limits as fixed parameter and table counts plus per-file-type sizes.
 * getFileSize starts from a base size for each fileType, subtracts for the V2 and V3 models, then
 * subtracts 4 for the soft-area flag. The inherited getWarnFileSize takes 90% of that result.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTR70ResourceLimits extends BAbstractResourceLimits{

	public Type getType() {
		return TYPE;
	}

	public int getFileSize(int fileType, boolean loadSoftAreaFlag, boolean isUseV2Model, boolean isUseV3Model) {	
		
		int filesize = 0;
		// Cleared only for file types 4 and 5, which have no space here, so the soft-area
		// deduction leaves them at 0.
		boolean loadSoftAreaApplicable = true;
		
		
		switch(fileType){
		case 0:
			filesize = 14;
			break;
		case 1:
			filesize = 900;
			if(isUseV2Model) filesize -= 22;
			if(isUseV3Model) filesize -= 40;
			break;
		case 2:
			filesize = 90;
			if(isUseV2Model) filesize -= 2;
			break;
		case 3:
			filesize = 16;
			break;
		case 4:
			filesize = 0;
			loadSoftAreaApplicable = false;
			break;
		case 5:
			filesize = 0;
			loadSoftAreaApplicable = false;
		}
		// For example, fileType 1 with V2, V3 and the flag gives 900 - 22 - 40 - 4 = 834, and the
		// warning size is (int)(834 * 0.9) = 750. An unmatched fileType stays 0 and returns -4
		// when the flag is set.
		if(loadSoftAreaFlag && loadSoftAreaApplicable)
			filesize -= 4;
		
		return filesize;
	}

	public int getTotalFileSize() {
		return 1020;
	}

	public int getInParamaterLimit() {
		return 30;
	}

	@Override
	public int getOutParameterLimit() {
		return 19;
	}

	@Override
	public int getInOutParameterLimit() {
		return 10;
	}

	@Override
	public int getSensorParameterLimit() {
		return 3;
	}

	@Override
	public int getOffsetParameterLimit() {
		return 3;
	}

	@Override
	public int getPVIDSendTableGroupIndicesLimit() {
		return 96;
	}

	@Override
	public int getPVIDGroupTableEntriesLimit() {
		return 16;
	}

	@Override
	public int getSchedulePVIDsLimit() {
		return 0;
	}

	@Override
	public int getFailDetectLimit() {
		return 48;
	}

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BTR70ResourceLimits.class);


	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
