/*
 * Builds the property slots of a stage driver function block (block ID 12, version 1.0) and gives
 * short descriptions for them. createStageDriverProperties adds six slots, each with facets
 * holding an ID, a PropType code and range, enum or precision data. It skips any slot that already
 * exists, so calls from started and createProperties can repeat safely. getFBSlotDescrips reads
 * the slot array to label the fixed slots and each STAGE slot.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStageDriver extends BHoneywellComponent  {

	public void started() {
		// Properties are created only while the block ID still reads -1, and
		// createStageDriverProperties sets it to 12. This runs before super.started() so the slots
		// exist when the base class starts.
		if ((short)-1 == getNBlockID())
			createStageDriverProperties();

		super.started();
	}

	public void createProperties() {
		createStageDriverProperties();
	}

	// Set Icon for component
	public BIcon getIcon() {
		return (BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/stage_driver.png"));
	}

	public void createStageDriverProperties() {
		// Set version no and block id
		float fBlockVersion = (float)1.0;
		int nBlockId = 12;
		setFBlockVersion(fBlockVersion);
		setNBlockID(nBlockId);
		int nPropertyCount = 6;
		String sSlotName = null;
		// Each slot number from 1 to 6 becomes the ID facet, and its branch picks the name and
		// PropType: 0 for nStagesActive and runtimeReset, 5 for STAGE1, 7 for leadLag and maxStgs,
		// and 8 for stage1_pvid.
		for (int nSlotCnt = 1; nSlotCnt <= nPropertyCount; nSlotCnt++) {
			BFacets objFacet;
			int nPropertyType = 0;
			objFacet = BFacets.make("ID", BInteger.make(nSlotCnt)); 
			if (nSlotCnt == 1) {
				sSlotName = "nStagesActive";
				nPropertyType = 0;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
				// Adding min, max, precision facets
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MIN, BDouble.make("0.0")));
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MAX, BDouble.make("255.0")));
				objFacet = BFacets.make(objFacet, BFacets.make(BFacets.PRECISION, BInteger.make(0)));
			} else if (nSlotCnt == 2) {
				sSlotName = "runtimeReset";
				nPropertyType = 0;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
				// Adding min, max facets
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MIN, BDouble.make("0.0")));
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MAX, BDouble.make("255.0")));
			} else if (nSlotCnt == 3) {
				sSlotName = "STAGE1";
				nPropertyType = 5;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
				// Adding min, enum, precision facets
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MIN, "NA"));
				String[] oEnumRange = {"False","True"};
				int[] nRangeValues = {0,1};				
				BEnumRange enumRange = (BEnumRange) BEnumRange.make(nRangeValues,oEnumRange);
				objFacet=BFacets.make(objFacet, BFacets.makeEnum(enumRange));
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.PRECISION, BInteger.make(1)));
			} else if (nSlotCnt == 4) {
				sSlotName = "leadLag";
				nPropertyType = 7;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
				// Adding min, enum, precision facets
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MIN, "NA"));
				String[] oEnumRange = {"LL_FOLO","LL_FOFO","LL_RUNEQ"};
				int[] nRangeValues = {0,1,2};
				BEnumRange enumRange = (BEnumRange) BEnumRange.make(nRangeValues,oEnumRange);
				objFacet=BFacets.make(objFacet, BFacets.makeEnum(enumRange));
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.PRECISION, BInteger.make(0)));
			} else if (nSlotCnt == 5) {
				sSlotName = "maxStgs";
				nPropertyType = 7;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
				// Adding min, max, precision facets
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MIN, BDouble.make("0.0")));
				objFacet = BFacets.make(objFacet,BFacets.make(BFacets.MAX, BDouble.make("255.0")));
				objFacet = BFacets.make(objFacet, BFacets.make(BFacets.PRECISION, BInteger.make(0)));
			} else if (nSlotCnt == 6) {
				sSlotName = "stage1_pvid";
				nPropertyType = 8;
				objFacet = BFacets.make(objFacet,BFacets.make("PropType", BInteger.make(nPropertyType)));
			}
			// Adding precision facet
			if (7 != nPropertyType && 5 != nPropertyType && 8 != nPropertyType)
				objFacet = BFacets.make(objFacet, BFacets.make(BFacets.PRECISION, BInteger.make(6)));

			try {
				// An existing slot is left untouched, so repeated calls neither duplicate it nor
				// reset its value.
				if (get(SlotPath.escape(sSlotName)) == null) {
					// Each PropType is added with its own flag value. Types 0, 5 and 7 get a
					// BStatusNumeric with null status.
					if (0 == nPropertyType)
						add(sSlotName, new BStatusNumeric(0.0, BStatus.nullStatus),
								268435464,
								objFacet, null);
					else if (5 == nPropertyType)
						add(sSlotName, new BStatusNumeric(0.0, BStatus.nullStatus), 9,
								objFacet, null);
					else if (7 == nPropertyType) {
						// maxStgs is the only type 7 slot that starts at 1.0 instead of 0.0.
						if (sSlotName == "maxStgs") {
							add(sSlotName, new BStatusNumeric(1.0,
									BStatus.nullStatus), 
									268435460,
									objFacet, null);
						} else {
							add(sSlotName, new BStatusNumeric(0.0,
									BStatus.nullStatus), 
									268435460,
									objFacet, null);
						}
					} else if(8 == nPropertyType)
						add(sSlotName, BInteger.MAX ,Flags.HIDDEN, objFacet, null);
				}
			} catch (Exception e1) {
				// A failed add is only printed, and the loop moves on to the next slot, so the
				// block can end up with fewer than six slots.
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Stage slots are numbered by their position among names starting with "STAGE", not by the
	 * digits in their names. The text has no spaces, so the first match becomes "Stage1output".
	 * stage1_pvid differs in case and is not counted.
	 */
	public HashMap getFBSlotDescrips() {

		HashMap hmShortDescrip = new HashMap();
		hmShortDescrip.put("nStagesActive", "Number of stages active");
		hmShortDescrip.put("runtimeReset", "stage number runtime to be reset to 0");
		hmShortDescrip.put("leadLag", "Configuration parameter for StageDriver block");
		hmShortDescrip.put("maxStgs", "Maximum stages available for switching on");
		
		Slot slotArray[] = getSlotsArray();
		int stageNum = 1;
		for (int j = 1; j <= slotArray.length; j++) {
			if(slotArray[j-1].getName().startsWith("STAGE")) {
				hmShortDescrip.put(slotArray[j-1].getName(), new StringBuffer("Stage").append(stageNum).append("output").toString());
				stageNum++;
			}
		}
		return hmShortDescrip;
	}

	public static final Type TYPE = Sys.loadType(BStageDriver.class);

	@Override
	public Type getType() {
		return TYPE;
	}

	public BStageDriver() {
	}

	/**
	 * With true, adds an empty freshComp child unless one already exists. The no-argument
	 * constructor adds nothing.
	 */
	public BStageDriver(boolean createBHoneywellComponent) {
		if (createBHoneywellComponent && get("freshComp") == null) {
			add("freshComp", new BComponent());
		}
	}
}
