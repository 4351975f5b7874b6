/*
 * Supplies the TR71 limits, which have larger file sizes and parameter counts than TR70.
 * getFileSize picks a base size for each fileType, subtracts the V2 and V3 model deductions, then
 * subtracts 4 more when the soft-area flag is set.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTR71ResourceLimits extends BAbstractResourceLimits{

	public Type getType() {
		return TYPE;
	}

	public int getFileSize(int fileType, boolean loadSoftAreaFlag, boolean isUseV2Model, boolean isUseV3Model) {

		int filesize = 0;

		// fileType 1 is the only type with a V3 deduction, and an unmatched fileType keeps the
		// starting 0.
		switch(fileType){
		case 0:
			filesize = 14;
			break;
		case 1:
			filesize = 4200;
			if(isUseV2Model) filesize -= 22;
			if(isUseV3Model) filesize -= 40;
			break;
		case 2:
			filesize = 750;
			if(isUseV2Model) filesize -= 2;
			break;
		case 3:
			filesize = 16;
			break;
		case 4:
			filesize = 4100;
			if(isUseV2Model) filesize -= 14;
			break;
		case 5:
			filesize = 120;
			if(isUseV2Model) filesize -= 8;
			break;
		}

		// Unlike TR70, this applies to every file type, including 4 and 5. For example, fileType 4
		// with V2 and the flag gives 4100 - 14 - 4 = 4082.
		if(loadSoftAreaFlag)
			filesize -= 4;

		return filesize;
	}

	public int getTotalFileSize() {
		return 2000;
	}

	public int getInParamaterLimit() {
		return 250;
	}

	@Override
	public int getOutParameterLimit() {
		return 255;
	}

	@Override
	public int getInOutParameterLimit() {
		return 125;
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
		return 256;
	}

	@Override
	public int getPVIDGroupTableEntriesLimit() {
		return 50;
	}

	@Override
	public int getSchedulePVIDsLimit() {
		return 0;
	}

	@Override
	public int getFailDetectLimit() {
		return 256;
	}

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BTR71ResourceLimits.class);


	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
