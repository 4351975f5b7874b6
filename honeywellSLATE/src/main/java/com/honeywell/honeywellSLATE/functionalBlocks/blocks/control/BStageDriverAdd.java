/*
 * Builds the ten property slots of a stage driver add block with block ID 42 and sets its version
 * to 1.0. started and createProperties both run createStageDriverAddProperties. That method
 * derives each slot's name and PropType from its number, adds range or enum facets to match, and
 * adds only the slots that are missing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Stage driver add block with block ID 42 and ten slots. Slot 1 (stgStatusIn) has PropType 0, slots
 * 2 to 9 (STAGE1 to STAGE8) have PropType 5 and slot 10 (firstStgNum) has PropType 7.
 */
public class BStageDriverAdd extends BHoneywellComponent{
	public static final String DEFAULT_VALUE = "0.0";

	@Override
	public Type getType()
	{
		return TYPE;
	}	
	public static final Type TYPE = Sys.loadType(BStageDriverAdd.class);
	
	/**
	 * The result of getNBlockID is discarded, and properties are built on every start. The
	 * per-slot existence check keeps this from duplicating slots.
	 */
	public void started() {
		getNBlockID();
		createStageDriverAddProperties();
	}

	public void createProperties() {
		createStageDriverAddProperties();
	}
	
	public void stopped()
	{}

	public void createStageDriverAddProperties() {

		float fBlockVersion = (float)1.0;
		int nBlockId = 42;
		setFBlockVersion(fBlockVersion);
		setNBlockID(nBlockId);
		
		int nPropertyCount=10; 
		int  nSlotCnt;
		int nRangeCount=0;
		int nRange=0;
		BFacets objFacet;
		String sSlotName = null;
		String sSlotEnum=null;
		BEnumRange  objEnumRange;
		String[] oEnumRange = null;
		int[] nRangeValues =null ;
		String sMinErrorVal = "-2147483648";
		String sMaxErrorVal = "2147483647";
		int  nPropertyType = 0;
		for(nSlotCnt = 1 ; nSlotCnt <=  nPropertyCount; nSlotCnt++)
		{
				// Slot number 10 maps to firstStgNum (type 7) and 1 maps to stgStatusIn (type 0).
				// Any other number maps to the STAGE slot one lower, so slot 4 becomes STAGE3 with
				// type 5.
				objFacet = BFacets.make("ID", nSlotCnt);
				
				if(nSlotCnt >= 10){
					
					sSlotName = "firstStgNum";
					nPropertyType = 7;
					objFacet = BFacets.make(objFacet, BFacets.make("PropType", nPropertyType));
				}
				else
				if(nSlotCnt == 1){
					
					sSlotName = "stgStatusIn";
					nPropertyType = 0;
					objFacet = BFacets.make(objFacet, BFacets.make("PropType", nPropertyType));
				}
				else{
					sSlotName = "STAGE" + (nSlotCnt - 1);
					nPropertyType = 5;
					objFacet = BFacets.make(objFacet, BFacets.make("PropType", nPropertyType));
				}
			
				// The two numeric slots are limited to 1 through 255. STAGE slots get a MIN of
				// "NA" instead of a range, and every slot gets precision 6.
				if(nPropertyType == 0 || 7 == nPropertyType){
					objFacet = BFacets.make(objFacet, BFacets.make(BFacets.MIN,BDouble.make(1.0)));
					objFacet = BFacets.make(objFacet, BFacets.make(BFacets.MAX,BDouble.make(255.0)));
				}
				else
					objFacet = BFacets.make(objFacet, BFacets.make(BFacets.MIN,"NA"));
				objFacet = BFacets.make(objFacet, BFacets.make(BFacets.PRECISION,BInteger.make(6)));
				
				// If boolean type property, add enum type facet
				if(nPropertyType != 0  && 7 != nPropertyType){
				String variableType = "LOGIC_IN_OUT";
				nRangeCount = 2;
				int count = 0;
				oEnumRange = new String[nRangeCount];
				nRangeValues = new int[nRangeCount];
				while (count < nRangeCount)
				{
					if(count ==0)
					{
						oEnumRange[count] = "False";
						nRange = Integer.parseInt("0");
					}
					else if(count == 1)
					{
						oEnumRange[count] = "True"; 
						nRange =  Integer.parseInt("1");	
					}
					
					nRangeValues[count] = nRange;     	    			
					count++;	
				}
				objEnumRange = (BEnumRange) BEnumRange.make(nRangeValues,oEnumRange);
				objFacet=BFacets.make(objFacet, BFacets.makeEnum(objEnumRange));
				}
				
				try
				{
					// Missing slots are added at 0.0 with null status. firstStgNum uses flag
					// 268435460, and the other nine slots fall through to the last branch with
					// 268435464.
					if (get(SlotPath.escape(sSlotName)) == null) {
						if (7 == nPropertyType)					
							add(sSlotName, new BStatusNumeric(0.0, BStatus.nullStatus),
									268435460, objFacet, null);
						else if(4 == nPropertyType)
							add(sSlotName, new BStatusNumeric(0.0, BStatus.nullStatus), 9,
									objFacet, null);
						else
							add(sSlotName, new BStatusNumeric(0.0, BStatus.nullStatus), 268435464,
									objFacet, null);
					}
				}
				catch (Exception e1)
				{
					// A failed add is printed, and the loop continues with the next slot.
					e1.printStackTrace();
				}
		
		}

	}

	public BStageDriverAdd()
	{}

	/**
	 * Adds an empty freshComp child only when asked to and only when none exists yet.
	 */
	public BStageDriverAdd(boolean createBHoneywellComponent) 
    {  
        if(createBHoneywellComponent)
        {
           if(get("freshComp") == null)
           {
               add("freshComp", new BComponent());
           }
        }
    }
}
