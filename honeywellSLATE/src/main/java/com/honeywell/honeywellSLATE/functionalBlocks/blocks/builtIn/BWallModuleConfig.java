package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reads and writes the block's config bytes through the "value" facet of the WallModuleType and
 * OverrideType slots.
 */
public class BWallModuleConfig extends BObject implements
    IFunctionBlockConfig
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
// @formatter:off

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWallModuleConfig.class);

  //endregion Type

// @formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	/* 
	Config1: Read-Write parameter with Unsigned 8 bit
				values 0-Module Type
								
	*/
public short getConfig1(BHoneywellComponent fb)
		{
			short value = 0;
    BFacets config1 = fb.getSlotFacets(fb.getSlot("WallModuleType"));

    try {
			// A missing slot or a non-BDouble value is printed and yields 0; the double is
			// truncated to int and then narrowed to short.
			value = (short) ((BDouble) config1.get("value")).getInt();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
    return value;
}

	/* 
	Config 2: Read-Write parameter with Unsigned 8 bit
				values 0-WM_Override Enable Type
								
	*/
	public short getConfig2(BHoneywellComponent fb)
		{
			short value =0;
    BFacets config2 = fb.getSlotFacets(fb.getSlot("OverrideType"));

    try {
			value= (short) ((BDouble) config2.get("value")).getInt();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
    return value;
}

	/*
	Config 3: Read-Write parameter with Unsigned 8 bit
				values 0-Not Used
								
	*/	
	public short getConfig3(BHoneywellComponent fb)
		{
			// Config 3 has no backing slot, so it always reads as 0.
			return 0;
		}


public void setConfig1(BHoneywellComponent fb, byte config) {
    try {
		 Slot cfg1Slot = fb.getSlot("WallModuleType");
		 // The new value is merged into the slot's existing facets, so ID, type and enum range
		 // stay in place; a negative byte is stored as a negative number.
		 fb.setFacets(cfg1Slot,BFacets.make(fb.getSlotFacets(cfg1Slot),
					BFacets.make("value", BDouble.make(Integer.toString(config)))));
} catch (Exception ex) {
	ex.printStackTrace();
}
}

public void setConfig2(BHoneywellComponent fb, byte config) {
try {
	Slot cfg2Slot = fb.getSlot("OverrideType");
	fb.setFacets(cfg2Slot,BFacets.make(fb.getSlotFacets(cfg2Slot),
			BFacets.make("value", BDouble.make(Integer.toString(config)))));
} catch (Exception ex) {
	ex.printStackTrace();
}
}

public void setConfig3(BHoneywellComponent fb, byte config) {
	// Config 3 is Not Used, this function is just place holder.
}	
}
