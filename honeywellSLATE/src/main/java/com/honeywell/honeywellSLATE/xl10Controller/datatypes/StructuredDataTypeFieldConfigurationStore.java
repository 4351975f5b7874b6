/*
 * Builds the structured field table: crc at list index 0, length at index 1, then one
 * FieldDescriptor for each slot of the model's StructuredConfig capacity. External field indexes
 * begin at the model's StructuredFixed start value, which is saved in nStartIndex. They map to
 * list index (nIndex - nStartIndex) + 2. The list stays null until addDetails runs, so header and
 * indexed accessors need the two-argument constructor or a direct addDetails call.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class StructuredDataTypeFieldConfigurationStore implements ISpyderDatatype
{
    private SpyderDataStruct crc;
    private SpyderDataStruct length;
    /**
     * Holds the capacity read in addDetails; the loop there is sized by it.
     */
    private int nMaxValue;
    private int nStartIndex;
    private ArrayList alStructuredDataTypeFieldConfigStore;

    public StructuredDataTypeFieldConfigurationStore()
    {
        initFields();
    }

    public StructuredDataTypeFieldConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        initFields();
        addDetails(spyderDevice, modelInfo);
    }

    public void addDetails(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        alStructuredDataTypeFieldConfigStore = new ArrayList();

        alStructuredDataTypeFieldConfigStore.add(crc);
        alStructuredDataTypeFieldConfigStore.add(length);

        nMaxValue = modelInfo.getFileVariables("StructuredConfig").getCapacity();
        // The start must be stored before any indexed access, because both index mappings subtract
        // it.
        nStartIndex = modelInfo.getStartValues("StructuredFixed");

        // Adds nMaxValue descriptors whatever the start: start 20 and capacity 3 cover indexes
        // 20..22 at list positions 2..4.
        for (int i = nStartIndex; i < (nStartIndex + nMaxValue); i++)
        {
            alStructuredDataTypeFieldConfigStore.add(new FieldDescriptor());
        }
        return;
    }

    public void setFieldDescriptor(int nIndex, FieldDescriptor objFieldDescriptor)
    {
        // Index 21 with start 20 gives (21 - 20) + 2 = 3. No bounds check is made, so indexes
        // start-2 and start-1 replace a header struct, and others outside the range throw
        // IndexOutOfBoundsException.
        int elementIndex = (nIndex - nStartIndex) + 2;
        alStructuredDataTypeFieldConfigStore.set(elementIndex, objFieldDescriptor);
    }

    public float getCrc()
    {
        return (((BFloat) ((SpyderDataStruct) alStructuredDataTypeFieldConfigStore.get(0)).getValue()).getFloat());
    }

    public void setCrc(float nVal)
    {
        ((SpyderDataStruct) alStructuredDataTypeFieldConfigStore.get(0)).setValue(BFloat.make(nVal));
    }

    public float getLength()
    {
        return (((BFloat) ((SpyderDataStruct) alStructuredDataTypeFieldConfigStore.get(1)).getValue()).getFloat());
    }

    public void setLength(float nVal)
    {
        ((SpyderDataStruct) alStructuredDataTypeFieldConfigStore.get(1)).setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        // Only the list is dropped; crc, length, nMaxValue and nStartIndex keep their values.
        alStructuredDataTypeFieldConfigStore = null;
    }

    public ArrayList getData()
    {
        // Returns the live list, not a copy.
        return alStructuredDataTypeFieldConfigStore;
    }

    public Object getDataItem(int nIndex)
    {
        // Same mapping as setFieldDescriptor, so indexes start-2 and start-1 return the crc and
        // length structs.
        int elementIndex = (nIndex - nStartIndex) + 2;
        return alStructuredDataTypeFieldConfigStore.get(elementIndex);
    }

    private final void initFields()
    {
        crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        // Zero defaults make a store built without addDetails map index n to position n + 2.
        nMaxValue = 0;
        nStartIndex = 0;
        alStructuredDataTypeFieldConfigStore = null;
    }

}
