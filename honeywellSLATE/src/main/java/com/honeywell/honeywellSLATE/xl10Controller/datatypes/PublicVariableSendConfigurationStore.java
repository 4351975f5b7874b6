/*
 * Builds the send table as one list: the checkSum struct at index 0, the length struct at index 1,
 * then one PublicVariableSendConfigurationDescriptor for each slot of the model's
 * PublicVariableSendTable capacity. The list stays null until addDetails runs, through the
 * two-argument constructor or by a direct call. Every accessor except getData reads the list, so
 * using them before addDetails throws NullPointerException. Descriptor slot n lives at list index
 * n + 2. setCheckSum and setCrc write the same struct.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class PublicVariableSendConfigurationStore implements ISpyderDatatype
{
    private SpyderDataStruct checkSum;
    private SpyderDataStruct length;
    private ArrayList alPublicVariableSendConfigStore;


    public PublicVariableSendConfigurationStore()
    {
        initFields();
    }

    public PublicVariableSendConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
    {
        initFields();
        addDetails(modelInfo);
    }

    public void addDetails(ModelInfo modelInfo)
    {
        // Rebuilding on each call puts the same checkSum and length structs back at the head, so
        // header values set earlier survive while every descriptor is replaced by a fresh default.
        alPublicVariableSendConfigStore = new ArrayList();

        alPublicVariableSendConfigStore.add(checkSum);
        alPublicVariableSendConfigStore.add(length);

        // With a capacity of 3, for example, the list ends up with five entries: two headers and
        // three descriptors.
        short nCapacity = modelInfo.getFileVariables("PublicVariableSendTable").getCapacity();
        for (int nIndex = 0; nIndex < nCapacity; nIndex++)
        {
            PublicVariableSendConfigurationDescriptor objPublicVariableSendConfigurationDescriptor = new PublicVariableSendConfigurationDescriptor();
            alPublicVariableSendConfigStore.add(objPublicVariableSendConfigurationDescriptor);
        }

        return;
    }

    public void setPublicVariableSendConfiguration(int nIndex, PublicVariableSendConfigurationDescriptor objPublicVariableSendConfigurationDescriptor)
    {
        // Slot 0 maps to list position 2. Because set never grows the list, nIndex must lie in
        // 0..capacity-1, otherwise IndexOutOfBoundsException is thrown.
        alPublicVariableSendConfigStore.set(nIndex + 2, objPublicVariableSendConfigurationDescriptor);
    }

    public float getCheckSum()
    {
        return (((BFloat) ((SpyderDataStruct) alPublicVariableSendConfigStore.get(0)).getValue()).getFloat());
    }

    public void setCheckSum(float nVal)
    {
        ((SpyderDataStruct) alPublicVariableSendConfigStore.get(0)).setValue(BFloat.make(nVal));
    }

    /**
     * Writes the same index-0 struct as setCheckSum, so the shared interface's CRC and this
     * class's checksum are one value.
     */
    public void setCrc(float nVal)
    {
        ((SpyderDataStruct) alPublicVariableSendConfigStore.get(0)).setValue(BFloat.make(nVal));
    }

    public float getLength()
    {
        return (((BFloat) ((SpyderDataStruct) alPublicVariableSendConfigStore.get(1)).getValue()).getFloat());
    }

    public void setLength(float nVal)
    {
        ((SpyderDataStruct) alPublicVariableSendConfigStore.get(1)).setValue(BFloat.make(nVal));
    }

    public void clearData()
    {
        // Only the list is dropped; the checkSum and length fields keep their structs, and a later
        // addDetails puts them back at the head.
        alPublicVariableSendConfigStore = null;
    }

    public ArrayList getData()
    {
        // Returns the live list, not a copy, so a caller's changes reach this store.
        return alPublicVariableSendConfigStore;
    }

    public Object getDataItem(int nIndex)
    {
        // Uses the same n + 2 mapping as setPublicVariableSendConfiguration, with no bounds
        // handling: an index past capacity - 1 throws IndexOutOfBoundsException.
        return alPublicVariableSendConfigStore.get(nIndex + 2);
    }

    private final void initFields()
    {
        checkSum = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
        alPublicVariableSendConfigStore = null;
    }

}
