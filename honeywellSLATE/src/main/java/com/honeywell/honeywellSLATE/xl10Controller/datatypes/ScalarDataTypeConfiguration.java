/*
 * Holds one scalar data type entry as three SpyderDataStructs carrying BFloat values: scaling,
 * tagged f32, and basetype and units, both tagged u8. The accessors convert between plain floats
 * and the stored BFloat. getData returns the structs in the order scaling, basetype, units. After
 * clearData nulls the fields, any accessor throws NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ScalarDataTypeConfiguration implements ISpyderDatatype
{
    private SpyderDataStruct scaling;
    private SpyderDataStruct basetype;
    private SpyderDataStruct units;

    public ScalarDataTypeConfiguration()
    {
        initFields();
    }

    public float getScaling()
    {
        return (((BFloat) scaling.getValue()).getFloat());
    }

    public void setScaling(float nVal)
    {
        scaling.setValue(BFloat.make(nVal));
    }

    public float getBasetype()
    {
        return (((BFloat) basetype.getValue()).getFloat());
    }

    public void setBasetype(float nVal)
    {
        basetype.setValue(BFloat.make(nVal));
    }

    public float getUnits()
    {
        return (((BFloat) units.getValue()).getFloat());
    }

    public void setUnits(float nVal)
    {
        units.setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        scaling = null;
        basetype = null;
        units = null;
    }

    /**
     * Each call returns a new list, but it holds the live structs rather than copies.
     */
    public ArrayList getData()
    {
        ArrayList objList = new ArrayList();

        objList.add(scaling);
        objList.add(basetype);
        objList.add(units);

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
     * No CRC or length is kept per entry, so this setter and setLength do nothing.
     */
    public void setCrc(float nVal)
    {
    }

    public void setLength(float nVal)
    {
    }

    private final void initFields()
    {
        scaling = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null);
        // basetype starts at 255 while scaling and units start at 0, so getBasetype on a fresh
        // entry returns 255.0.
        basetype = new SpyderDataStruct(0, BFloat.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
        units = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    }

}
