/*
 * Holds a single alert label string as a BVector element, whose facet has the st element type and
 * the number 8 passed to CustomeFacetsUtil.makeFacets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTopAlphaNumericAlertLabel extends BVector
{
	/**
	 * The label defaults to the empty string and is read and written as a plain String.
	 */
	public static final Property alertLabel = newProperty(0, "",CustomeFacetsUtil.makeFacets(BCustomeElementType.st,8,null))/*@ alertLabel {just="true"} @*/;

	public String getAlertLabel(){return getString(alertLabel);}
	public void setAlertLabel(String v){setString(alertLabel,v,null);}

	public Type getType() {return TYPE;}
	public static final Type TYPE = Sys.loadType(BTopAlphaNumericAlertLabel.class);
}
