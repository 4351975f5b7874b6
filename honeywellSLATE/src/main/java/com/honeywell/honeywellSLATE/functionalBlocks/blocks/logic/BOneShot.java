/*
 * Defines a one-shot logic block with three slots generated at run time: a boolean input x, an
 * onTime delay in seconds and a boolean output Y. Construction builds the False/True enum range
 * first. generateOneShotProperties then sets block version 1.0 and block ID 3, and passes each
 * slot with its facets to the inherited generateProperties. started() generates only while the
 * block ID is -1, whereas createProperties() always does, and getFBSlotDescrips maps the slot
 * names to help text.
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

public class BOneShot extends BHoneywellComponent
{
	@Override
	public Type getType() { return TYPE; }
	@Override
	public void started() {
		// The ID stays -1 only until generation sets it to 3, which keeps a restarted block from
		// getting its slots twice.
		if(-1 == getNBlockID()){	
			generateOneShotProperties();
		}
		super.started();
	}
	@Override
	public void createProperties() {
		// Generates unconditionally, with no block ID check.
		generateOneShotProperties();
	}
	public BIcon getIcon(){
		return BIcon.make("module://"+TYPE.getModule().getModuleName()+"/icons/one_shot.png");
	}
	/**
	 * Hidden integer slot defaulting to BInteger.MAX. Its PropType of 8 marks it as something
	 * other than a block parameter for facet scans that default to 8.
	 */
	public static final Property y_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
	public int getY_pvid() { return getInt(y_pvid); }
	public void setY_pvid(int v) { setInt(y_pvid, v, null); }

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BOneShot.class);

	public void generateOneShotProperties(){


		float fpBlockVersion=1.0f;
		int nnFuncBlockID=3;
		int nPropCount=3;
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
		this.setNBlockID(nnFuncBlockID);
		// The start value is 3 - nPropCount + 1. With nPropCount at 3 this is 1, so all three
		// slots 1..3 are made. A smaller nPropCount would drop the leading slots, not the trailing
		// ones.
		for(int nCount = 3-nPropCount+1;nCount<=3;nCount++)
		{
			if (nCount==1){
				nPropType=0;
				strPropName="x";
				// Building a new facet set from the ID keeps the previous slot's facets out of
				// this one.
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==2){
				nPropType=2;
				strPropName="onTime";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}
			else if(nCount==3){
				nPropType=5;
				strPropName="Y";
				facets = BFacets.make("ID",nCount);
				facets = BFacets.make(facets,BFacets.make("PropType",nPropType));
			}

			// PropType here is 0, 2 or 5, so this branch runs for all three slots.
			if (nPropType!=8){
				// x and Y are boolean: each gets a text min of NA, the False/True enum facet and
				// negate "0", which BOneShotConfig reads and rewrites.
				if( ( nPropType==0 ) || (nPropType==5) ) {
					facetMin = BFacets.make("min","NA");
					facets   = BFacets.make(facets,facetMin);

					facetEnum = BFacets.makeEnum(objEnumRange);
					facets   = BFacets.make(facets,facetEnum);

					facetNegate = BFacets.make("negate","0");
					facets      = BFacets.make(facets,facetNegate);
				}
				// onTime takes 0..65535 seconds, a wider range than the 0..32767 delays of the AND
				// and OR blocks.
				if( (nPropType==2) ) {
					facetMin = BFacets.make("min",BDouble.make("0"));
					facets   = BFacets.make(facets,facetMin);

					facetMax = BFacets.make("max",BDouble.make("65535"));			
					facets   = BFacets.make(facets,facetMax);

					facetUnit = BFacets.make("unit",BUnit.make("sec", BDimension.DEFAULT));
					facets    = BFacets.make(facets,facetUnit);					
				}

				facetPrecision = BFacets.make("precision",BInteger.make(6));
				facets    = BFacets.make(facets,facetPrecision);
			}

			// Each slot starts at the text default 0.0.
			generateProperties(strPropName,nPropType,facets,strDefaultVal);	
		}
	}


	@Override
	public HashMap getFBSlotDescrips()
	{
		HashMap map = new HashMap();
		// Keys repeat the slot names from generateOneShotProperties so each text is matched to the
		// right slot.
		map.put("x","When x changes from false to true, y will be set to TRUE");
		map.put("onTime","Time for which the output will be TRUE ( in Seconds )");
		map.put("Y" , "Output for One Shot block");
		return map;
	}


	String[] EnumTag;
	int[] EnumOrdinalValue;
	BEnumRange objEnumRange;

	/**
	 * The range maps ordinal 0 to False and 1 to True. Generation reads it, so each constructor
	 * builds it before any slots are made.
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
	public BOneShot(){
		initEnums();
	}

    /**
	 * Initializes the "freshComp" property.
	 */
	public BOneShot(boolean freshComp)
	{
		initEnums();
		// Adds the freshComp child only when requested and not already present.
		if (freshComp && get("freshComp")==null)
			add("freshComp",new BComponent());
	}


}
