/*
 * Set-point bean: adds a string sValue slot, defaulting to "0", to the BPointBean slots. At
 * construction it marks itself with the xl10_nci internal point type.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkSetPtBean extends BPointBean
{
    public String getSValue() { return getString(sValue); }
    public void setSValue(String v) { setString(sValue, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "sValue"
    ////////////////////////////////////////////////////////////////
    public static final Property sValue = newProperty(0, "0", null);
    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNetworkSetPtBean.class);

    public BNetworkSetPtBean()
    {
    	// Replaces the inherited internalTypeOfObject default of make(0), so every bean built
    	// through this constructor reports xl10_nci from the start.
    	setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);    	
    }
}
