/*
 * Reports configuration for the runtime accumulate block through IFunctionBlockConfig, and the
 * block has nothing to configure: all three getters return 0 whatever component is passed in, and
 * all three setters discard their byte. A caller that writes a config value and then reads it back
 * gets 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRunTimeAccumulateConfig extends BObject implements IFunctionBlockConfig {


	@Override
	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BRunTimeAccumulateConfig.class);
	
	@Override
	public short getConfig1(BHoneywellComponent self) {
		return 0x00;
	}

	@Override
	public short getConfig2(BHoneywellComponent self) {
		return 0x00;
	}

	@Override
	public void setConfig1(BHoneywellComponent self, byte config1) {
	}

	@Override
	public void setConfig2(BHoneywellComponent self, byte config2) {
	}

	@Override
	public short getConfig3(BHoneywellComponent self) {
		return 0x00;
	}

	@Override
	public void setConfig3(BHoneywellComponent self, byte config3) {
		
	}

}
