/*
 * Holds a one-byte home screen value followed by a growing set of one-bit row flags in a BKFStore.
 * Its override of the swap hook is empty, since every field is either a u8 or a one-bit ub and so
 * has no byte order.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BFloat;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWMConfig extends BKFStore
{
/**
 * The home screen value defaults to 0xff, the largest u8 value, rather than 0.
 */
public static final Property currentHomeScreen                 = newProperty(0, 0xff,CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null))/*@ currentHomeScreen {just="true"} @*/;
public float getCurrentHomeScreen(){return getFloat(currentHomeScreen);}
public void setCurrentHomeScreen(float v){setFloat(currentHomeScreen,v,null);}

//region Type

public Type getType() {return TYPE;}
public static final Type TYPE = Sys.loadType(BWMConfig.class);

//endregion Type

@Override
public void changeEndinessAndUpdateTableLength(byte[] bTemp,int nLengthCounter,int nloc) 
{
	
}

// Each row is a single bit, eight rows per byte starting after the home screen byte.
public void addRows(int nCount)
{
	for(int index = 0; index < nCount; index++)
	{
		// Existing rows are skipped, so a repeat call with a larger count only adds the new ones.
		if(getProperty("row" + index) == null)
		{
			// Example: index 10 gets byte 1 + 10 / 8 = 2 and bit 10 % 8 = 2. Each new row starts
			// as 0.0.
			add("row"+index,BFloat.make(0.0F),0,CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1 + index / 8,index % 8,1,null),null);
		}
	}
}
}
