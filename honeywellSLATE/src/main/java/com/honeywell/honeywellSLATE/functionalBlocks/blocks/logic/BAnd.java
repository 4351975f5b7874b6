/*
 * Defines an AND/NAND logic block whose slots are built at run time rather than declared
 * statically. The constructors first build a False/True enum range. generateAndProperties then
 * sets block version 1.0 and block ID 0, and hands nine named slots with their facets to the
 * inherited generateProperties. started() runs that generation only while the block ID is still
 * -1, while createProperties() runs it whenever called. getFBSlotDescrips supplies help text keyed
 * by the same slot names.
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

public class BAnd extends BHoneywellComponent
{
	@Override
	public Type getType() { return TYPE; }
	@Override
	public void started() {
		// A block ID of -1 marks a block whose slots were never generated. Generation sets the ID
		// to 0, so a block that already has its slots does not get them added again on start.
		if(-1 == getNBlockID()){	
			generateAndProperties();
		}
		// Slots are generated before the base start-up runs, so the base logic sees the full slot
		// set.
		super.started();
	}
	@Override
	public void createProperties() {
		// Unlike started(), this regenerates without checking the block ID.
		generateAndProperties();
	}
	public BIcon getIcon(){
		return BIcon.make("module://"+TYPE.getModule().getModuleName()+"/icons/and.png");
	}

	/**
	 * Hidden integer slot starting at BInteger.MAX. Its PropType of 8 makes the config classes'
	 * facet scans, which treat 8 as the default for non-parameters, skip it.
	 */
	public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
	public int getOutput_pvid() { return getInt(output_pvid); }
	public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////
	
	public static final Type TYPE = Sys.loadType(BAnd.class);

	public void generateAndProperties(){
		float fpBlockVersion=1.0f;
		int nnFuncBlockID=0;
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
		// Setting the ID here is what stops started() from generating the slots a second time.
		this.setNBlockID(nnFuncBlockID);
		// The counter fixes slot order. Counts 1-6 make in1..in6 with PropType 0, counts 7 and 8
		// make the two delays with PropType 2, and count 9 makes OUTPUT with PropType 5. The
		// counter value also becomes each slot's ID facet.
		for(int nCount=1;nCount<=nPropCount;nCount++){
			if (nCount==1){
				nPropType=0;
				strPropName="in1";				
				// Each branch starts a fresh facet set from the ID, so facets from the previous
				// slot do not leak into this one.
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
			// None of the nine slots uses PropType 8, so each one gets the range and precision
			// facets below.
			if (nPropType!=8){

				// Boolean-style slots get a text min of NA, the False/True enum facet and a negate
				// value of "0". The config class later reads and rewrites that negate string.
				if( ( nPropType==0 ) || (nPropType==5) ) {
					facetMin = BFacets.make("min","NA");
					facets   = BFacets.make(facets,facetMin);
					// objEnumRange is filled by initEnums in both constructors, which is why it is
					// ready by the time slots are generated.
					facetEnum = BFacets.makeEnum(objEnumRange);
					facets   = BFacets.make(facets,facetEnum);

					facetNegate = BFacets.make("negate","0");
					facets      = BFacets.make(facets,facetNegate);
				}
				// Delay slots are limited to 0..32767 and carry a seconds unit.
				if( (nPropType==2) ) {
					facetMin = BFacets.make("min", BDouble.make("0"));
					facets   = BFacets.make(facets,facetMin);

					facetMax = BFacets.make("max",BDouble.make("32767"));
					facets   = BFacets.make(facets,facetMax);

					facetUnit = BFacets.make("unit",BUnit.make("sec", BDimension.DEFAULT));
					facets    = BFacets.make(facets,facetUnit);
				}

				facetPrecision = BFacets.make("precision",BInteger.make(6));
				facets    = BFacets.make(facets,facetPrecision);				
			}

			// Every slot, whatever its type, starts from the text default 0.0.
			generateProperties(strPropName,nPropType,facets,strDefaultVal);	
		}
	}


	@Override
	public HashMap getFBSlotDescrips()
	{
		// Keys must match the slot names made in generateAndProperties for the descriptions to
		// line up with their slots.
		HashMap map = new HashMap();
		map.put("in1","Input_1 for AND/NAND block");
		map.put("in2","Input_2 for AND/NAND block 2");
		map.put("in3","Input_3 for AND/NAND block 3 ");
		map.put("in4","Input_4 for AND/NAND block 4");
		map.put("in5","Input_5 for AND/NAND block 5");
		map.put("in6","Input_6 for AND/NAND block 6");
		map.put("trueDelay","Time for which the output would be False before it changes to True ( in Seconds )");
		map.put("falseDelay","Time for which the output would be True before it changes to False (in Seconds) ");
		map.put("OUTPUT" , "Output for AND/NAND block");
		return map;
	}


	String[] EnumTag;
	int[] EnumOrdinalValue;
	BEnumRange objEnumRange;
	/**
	 * Builds the two-entry range mapping ordinal 0 to False and 1 to True, shared by every boolean
	 * slot this block generates.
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
	public BAnd()
	{	
		//Handle BEnums
		initEnums();
	}

    /**
	 * Initializes the "freshComp" property.
	 */
	public BAnd(boolean freshComp)
	{
		//Handle BEnums
		initEnums();
		// Adds the child only when asked and only when no freshComp slot exists yet, so an
		// existing slot of that name is left alone.
		if (freshComp && get("freshComp")==null)
			add("freshComp",new BComponent());
	}


}
