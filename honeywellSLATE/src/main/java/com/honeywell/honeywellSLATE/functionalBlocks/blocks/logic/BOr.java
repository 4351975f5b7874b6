/*
 * Defines an OR/NOR logic block with nine slots generated at run time: six boolean inputs, true
 * and false delays in seconds, and a boolean OUTPUT. The constructors build the False/True enum
 * range used by the boolean slots. generateOrProperties stamps block version 1.0 and block ID 1,
 * then hands each slot and its facets to the inherited generateProperties. started() does this
 * only while the block ID is -1, createProperties() does it every time, and getFBSlotDescrips
 * gives help text keyed by the slot names.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BOr extends BHoneywellComponent
{
	@Override
	public Type getType() { return TYPE; }
	@Override
	public void started() {
		// A block ID of -1 means the slots were never generated. Generation moves it to 1, so the
		// slots are not added again on a later start.
		if(-1 == getNBlockID()){	
			generateOrProperties();
		}
		// Runs after generation so the base start-up works on the complete slot set.
		super.started();
	}
	@Override
	public void createProperties() {
		// There is no block ID guard here, so every call regenerates.
		generateOrProperties();
	}
	public BIcon getIcon(){
		return BIcon.make("module://"+TYPE.getModule().getModuleName()+"/icons/or.png");
	}

	/**
	 * Slot for the {@code Output_pvid} property.
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BOr#getOutput_pvid
	 * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BOr#setOutput_pvid
	 */
	public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
    /**
     * Reads the hidden slot, which starts at BInteger.MAX. Its PropType of 8 keeps facet scans
     * that default to 8 from treating it as a parameter.
     */
    public int getOutput_pvid() { return getInt(output_pvid); }
	public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////
	
	public static final Type TYPE = Sys.loadType(BOr.class);


	public void generateOrProperties(){
		float fpBlockVersion=1.0f;
		int nnFuncBlockID=1;
		int nPropCount=9;
		String strDefaultVal="0.0";
		int nPropType = 0;
		String strPropName = null;
		BFacets facets = BFacets.DEFAULT;
		BFacets facetMin=null;
		BFacets facetMax=null;
		BFacets facetEnum=null;
		BFacets facetNegate=null;
		BFacets facetUnit=null;
		BFacets facetPrecision=null;

		this.setFBlockVersion(fpBlockVersion);
		// Writing ID 1 here is what turns off the -1 check in started().
		this.setNBlockID(nnFuncBlockID);

		// The counter picks the slot. Counts 1-6 give in1..in6 with PropType 0, counts 7-8 give
		// trueDelay and falseDelay with PropType 2, and count 9 gives OUTPUT with PropType 5. The
		// same number goes into the ID facet.
		for(int nCount=1;nCount<=nPropCount;nCount++){
			if (nCount==1){
				nPropType=0;
				strPropName="in1";				
				// Every branch rebuilds facets from the ID alone, dropping whatever the previous
				// slot had.
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==2){
				nPropType=0;
				strPropName="in2";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==3){
				nPropType=0;
				strPropName="in3";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==4){
				nPropType=0;
				strPropName="in4";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==5){
				nPropType=0;
				strPropName="in5";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==6){
				nPropType=0;
				strPropName="in6";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}			
			else if(nCount==7){
				nPropType=2;
				strPropName="trueDelay";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==8){
				nPropType=2;
				strPropName="falseDelay";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==9){
				nPropType=5;
				strPropName="OUTPUT";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			// The only types used are 0, 2 and 5, so all nine slots pass this test.
			if (nPropType!=8){

				// Inputs and OUTPUT get a text min of NA, the False/True enum and a negate flag
				// starting at "0".
				if( ( nPropType==0 ) || (nPropType==5) ) {
					facetMin = BFacets.make("min","NA");
					facets   = BFacets.make(facets,facetMin);
					// objEnumRange comes from initEnums, which runs in both constructors before
					// any generation.
					facetEnum = BFacets.makeEnum(objEnumRange);
					facets   = BFacets.make(facets,facetEnum);

					facetNegate = BFacets.make("negate","0");
					facets      = BFacets.make(facets,facetNegate);
				}
				// trueDelay and falseDelay range over 0..32767 with a seconds unit.
				if( (nPropType==2) ) {
					facetMin = BFacets.make("min", BDouble.make("0"));
					facets   = BFacets.make(facets,facetMin);

					facetMax = BFacets.make("max",BDouble.make("32767"));
					facets   = BFacets.make(facets,facetMax);

					facetUnit = BFacets.make("unit",BUnit.make("sec", BDimension.DEFAULT));
					facets    = BFacets.make(facets,facetUnit);
				}

				// Precision 6 is added to every slot regardless of type.
				facetPrecision = BFacets.make("precision",BInteger.make(6));
				facets    = BFacets.make(facets,facetPrecision);				
			}

			// All slots share the text default 0.0.
			generateProperties(strPropName,nPropType,facets,strDefaultVal);	
		}
	}


	@Override
	public HashMap getFBSlotDescrips()
	{
		// Descriptions are keyed by the exact slot names produced in generateOrProperties.
		HashMap map = new HashMap();
		map.put("in1","Input_1 for OR/NOR block");
		map.put("in2","Input_2 for OR/NOR block 2");
		map.put("in3","Input_3 for OR/NOR block 3 ");
		map.put("in4","Input_4 for OR/NOR block 4");
		map.put("in5","Input_5 for OR/NOR block 5");
		map.put("in6","Input_6 for OR/NOR block 6");
		map.put("trueDelay","Time for which the output would be False before it changes to True ( in Seconds )");
		map.put("falseDelay","Time for which the output would be True before it changes to False (in Seconds) ");
		map.put("OUTPUT" , "Output for OR/NOR block");
		return map;
	}


	String[] EnumTag;
	int[] EnumOrdinalValue;
	BEnumRange objEnumRange;

	/**
	 * Ordinal 0 is False and 1 is True, the pair shown by every boolean slot of this block.
	 */
	private final void initEnums(){
		EnumTag = new String[] { "False", "True" };
		EnumOrdinalValue = new int[]{ 0, 1};
		objEnumRange = BEnumRange.make(EnumOrdinalValue,EnumTag);
	}

	// Constructors ////////////////////////////////////////////////////////////
	/**
	 * Default constructor.
	 */
	public BOr()
	{
		initEnums();
	}

	/**
	 * Initializes the "freshComp" property.
	 */
	public BOr(boolean freshComp)
	{
		initEnums();
		// The freshComp child is added only when the flag is set and no slot of that name exists.
		if (freshComp && get("freshComp")==null)
			add("freshComp",new BComponent());
	}


}
