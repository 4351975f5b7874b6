/*
 * Holds one entry of a public-variable send table. It keeps three values, group ID, destination
 * PVID and local PVID, each in a SpyderDataStruct that carries a BFloat and facets tagged u8 for
 * the group and u16 for both IDs. The getters and setters convert between plain floats and the
 * stored BFloat. getData hands back the three structs in the order group, destination, local.
 * After clearData nulls the fields, any getter or setter throws NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class PublicVariableSendConfigurationDescriptor implements ISpyderDatatype
{
    private SpyderDataStruct groupID;
    private SpyderDataStruct destPVID;
    private SpyderDataStruct localPVID;

    public PublicVariableSendConfigurationDescriptor()
    {
        initFields();
    }

    public float getGroupID()
    {
        return (((BFloat) groupID.getValue()).getFloat());
    }

    public void setGroupID(float nVal)
    {
        groupID.setValue(BFloat.make(nVal));
    }

    public float getDestPVID()
    {
        return (((BFloat) destPVID.getValue()).getFloat());
    }

    public void setDestPVID(float nVal)
    {
        destPVID.setValue(BFloat.make(nVal));
    }

    public float getLocalPVID()
    {
        return (((BFloat) localPVID.getValue()).getFloat());
    }

    public void setLocalPVID(float nVal)
    {
        localPVID.setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        groupID = null;
        destPVID = null;
        localPVID = null;
    }

    /**
     * Builds a new list on each call, but it holds the live structs, so setting a value on a
     * returned struct changes this descriptor too.
     */
    public ArrayList getData()
    {
        ArrayList objList = new ArrayList();

        objList.add(groupID);
        objList.add(destPVID);
        objList.add(localPVID);

        return objList;
    }

    /**
     * Always returns null; the fields are reached through getData or the typed accessors.
     */
    public Object getDataItem(int nIndex)
    {
        return null;
    }

    /**
     * Kept empty because a single descriptor carries no CRC or length field of its own.
     */
    public void setCrc(float nVal)
    {
    }

    /**
     * Also empty, for the same reason as setCrc.
     */
    public void setLength(float nVal)
    {
    }

    private final void initFields()
    {
        // Every field starts at 0, so a fresh descriptor reads 0.0 from all three getters.
        groupID = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
        destPVID = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        localPVID = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    }

}
