/*
 * Keeps the scalar configuration table as one list: crc at index 0, length at index 1, then one
 * ScalarDataTypeConfiguration for each slot of the model's ScalarConfig capacity. Callers address
 * entries by an external index that begins at the model's ScalarDataType start value, which
 * addDetails saves in nStartIndex. The list position is index + 2 - nStartIndex. The list stays
 * null until addDetails runs, and every accessor except getData needs it. Only getDataItem turns
 * an out-of-range index into null instead of throwing.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ScalarDataTypeConfigurationStore implements ISpyderDatatype
{
    private SpyderDataStruct crc;
    private SpyderDataStruct length;
    private int nStartIndex;
    private ArrayList alScalarDataTypeConfigStore;

    public ScalarDataTypeConfigurationStore()
    {
        initFields();
    }

    public ScalarDataTypeConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        initFields();
        addDetails(spyderDevice, modelInfo);
    }

    public void addDetails(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {

        alScalarDataTypeConfigStore = new ArrayList();

        alScalarDataTypeConfigStore.add(crc);
        alScalarDataTypeConfigStore.add(length);

        short nCapacity = modelInfo.getFileVariables("ScalarConfig").getCapacity();
        // nStartIndex must be set here before any indexed access, because both index mappings
        // subtract it.
        nStartIndex = modelInfo.getStartValues("ScalarDataType");
        // The loop only counts, so the number of entries equals the capacity whatever the start:
        // with start 100 and capacity 4 it runs 100..103 and fills list positions 2..5.
        for (int nIndex = nStartIndex; nIndex < (nStartIndex + nCapacity); nIndex++)
        {
            ScalarDataTypeConfiguration scalarDataTypeConfiguration = new ScalarDataTypeConfiguration();
            alScalarDataTypeConfigStore.add(scalarDataTypeConfiguration);
        }

        return;
    }

    public void addData(ScalarDataTypeConfiguration objScalarDataTypeConfiguration)
    {
        // The passed configuration is appended. Appending grows the list
        // past the capacity that was sized from the model.
        ScalarDataTypeConfiguration objSDTC = objScalarDataTypeConfiguration;
        alScalarDataTypeConfigStore.add(objSDTC);
    }

    public void setScalarDataTypeConfig(int nIndex, ScalarDataTypeConfiguration objScalarDataTypeConfiguration)
    {
        // Worked example: start 100 and nIndex 101 give (101 + 2) - 100 = 3, the second entry. An
        // index outside start..start+capacity-1 either throws IndexOutOfBoundsException or, for
        // start-2 and start-1, overwrites a header struct.
        int nArrayIndex = (nIndex + 2) - nStartIndex;
        alScalarDataTypeConfigStore.set(nArrayIndex, objScalarDataTypeConfiguration);
    }

    public float getCrc()
    {
        return (((BFloat) ((SpyderDataStruct) alScalarDataTypeConfigStore.get(0)).getValue()).getFloat());
    }

    public void setCrc(float nVal)
    {
        ((SpyderDataStruct) alScalarDataTypeConfigStore.get(0)).setValue(BFloat.make(nVal));
    }

    public float getLength()
    {
        return (((BFloat) ((SpyderDataStruct) alScalarDataTypeConfigStore.get(1)).getValue()).getFloat());
    }

    public void setLength(float nVal)
    {
        ((SpyderDataStruct) alScalarDataTypeConfigStore.get(1)).setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        // Only the list is dropped; crc, length and nStartIndex keep their values.
        alScalarDataTypeConfigStore = null;
    }

    public ArrayList getData()
    {
        // Returns the live list, not a copy.
        return alScalarDataTypeConfigStore;
    }

    public Object getDataItem(int nIndex)
    {
        Object dataItem = null;

        // Same mapping as setScalarDataTypeConfig. Indexes start-2 and start-1 land on the crc and
        // length structs rather than yielding null.
        int nArrayIndex = (nIndex + 2) - nStartIndex;
        try
        {
            dataItem = alScalarDataTypeConfigStore.get(nArrayIndex);
        }
        catch (IndexOutOfBoundsException e)
        {
            // index outside the store: null is returned
        }

        return dataItem;
    }

    private final void initFields()
    {
        crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        // A zero start means a store built without addDetails maps index n to position n + 2.
        nStartIndex = 0;
        alScalarDataTypeConfigStore = null;
    }

}
