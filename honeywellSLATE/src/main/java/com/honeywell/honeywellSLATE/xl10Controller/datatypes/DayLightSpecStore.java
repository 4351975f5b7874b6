/*
 * Keeps a CRC, a length and a run of DayLightSpec entries in one list with a fixed layout: index 0
 * is the crc struct, index 1 the length struct, and every later index one DayLightSpec. The
 * two-argument constructor sizes that run from the model's DayLightSavings file-variable capacity.
 * The accessors then index into the list, with spec positions offset by two.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class  DayLightSpecStore implements ISpyderDatatype
{
   private void initFields()
   {
      crc=new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null),null);
      length=new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null),null);
      alDayLightSpecStore= null; 
   }
    private SpyderDataStruct crc;
    private SpyderDataStruct length;
    private ArrayList alDayLightSpecStore = null;
    public DayLightSpecStore()
    {
        initFields();
    }
    /**
     * Method setDayLightSpec Zero indexed
     *  
     * @param index
     * @param spec
     */
    public void setDayLightSpec(int index, DayLightSpec spec)
    {
        // Spec index 0 lands at list position 2; with a capacity of 3 the list has 5 entries, so
        // indexes 0 to 2 are valid and index 3 throws from ArrayList.set.
        alDayLightSpecStore.set(2+index, spec);
    }
    public float getCrc()
    {
        // Reads through the list rather than the crc field, so it needs addDetails to have built
        // the list first.
        return ((BFloat) ((SpyderDataStruct) alDayLightSpecStore.get(0)).getValue()).getFloat();
    }
    public void setCrc(float crc)
    {
        ((SpyderDataStruct) alDayLightSpecStore.get(0)).setValue(BFloat.make(crc));
    }
    public float getLength()
    {
        return ((BFloat) ((SpyderDataStruct) alDayLightSpecStore.get(1)).getValue()).getFloat();
    }
    public void setLength(float len)
    {
        ((SpyderDataStruct) alDayLightSpecStore.get(1)).setValue(BFloat.make(len));
    }
    public void clearData()
    {
        alDayLightSpecStore = null;
    }
    public ArrayList getData()
    {
        return alDayLightSpecStore;
    }
    /**
     * Method getDataItem Zero indexed
     */
    public Object getDataItem(int index)
    {
        // Same offset as setDayLightSpec: item 0 is the first DayLightSpec, never the crc struct.
        return alDayLightSpecStore.get(index + 2);
    }

    public DayLightSpecStore(ISpyderDevice Spyder, ModelInfo mi)
    {
        initFields();
        addDetails(mi);
    }
    
    private void addDetails(ModelInfo mi)
    {
        addDetails(mi.getFileVariables("DayLightSavings").getCapacity());
    }
    
    private void addDetails(int count)
    {
        alDayLightSpecStore = new ArrayList();
        alDayLightSpecStore.add(crc);
        alDayLightSpecStore.add(length);
        for (int i = 0; i < count; ++i)
        {
            DayLightSpec dayLightSpec = new DayLightSpec();
            alDayLightSpecStore.add(dayLightSpec);
        }
    }
}
