/*
 * Fills the configuration-byte interface for a block with no packed configuration: each of the
 * three getters returns 0, and each setter returns without reading its byte or touching the block.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHystRelConfig extends BObject implements IFunctionBlockConfig {
	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BHystRelConfig.class);
	@Override
	public short getConfig1(BHoneywellComponent objFunctionBlock) {
		short nConfig1 = 0;

		return nConfig1;

	}

	@Override
	public short getConfig2(BHoneywellComponent objFunctionBlock) {
		short nConfig2 = 0;

		return nConfig2;
	}

	/**
	 * The incoming byte is discarded, so a write followed by getConfig1 still reports 0.
	 */
	@Override
	public void setConfig1(BHoneywellComponent objFunctionBlock, byte bConfigData1) {

	}

	@Override
	public void setConfig2(BHoneywellComponent objFunctionBlock, byte bConfigData2) {

	}

	@Override
	public short getConfig3(BHoneywellComponent objFunctionBlock) {
		short nConfig3 = 0;

		return nConfig3;
	}

	@Override
	public void setConfig3(BHoneywellComponent objFunctionBlock, byte bConfigData3) {

	}
}
