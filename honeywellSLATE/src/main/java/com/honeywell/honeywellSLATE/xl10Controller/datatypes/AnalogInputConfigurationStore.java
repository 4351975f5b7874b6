/*
 * Keeps the analog input configuration table as one flat list: slot 0 holds crc, slot 1 holds
 * length, and later slots hold one AnalogInputConfiguration per block. The list starts null, so
 * addDetails or the two-argument constructor must run before any accessor. Indexed methods add two
 * to skip the header slots.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogInputConfigurationStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
    private SpyderDataStruct length;
	private ArrayList alAnalogInputConfigStore;
	public AnalogInputConfigurationStore(){
		initFields();
	}
	public AnalogInputConfigurationStore(ISpyderDevice spyder, ModelInfo info){
		initFields();
		addDetails(spyder, info);
	}
	/**
	 * The spyder argument is not read here. A capacity of 0 leaves only the two header slots. A
	 * repeat call builds a new list but reuses the crc and length objects, so their values carry
	 * over.
	 */
	public void addDetails( ISpyderDevice spyder, ModelInfo info) {
		// crc and length occupy the first two entries, the configurations follow
		alAnalogInputConfigStore = new ArrayList();
        alAnalogInputConfigStore.add(crc);
		alAnalogInputConfigStore.add(length);
		short noOfBlocks = info.getFileVariables("AnalogInput").getCapacity();
		for(int cnt=0; cnt < noOfBlocks;cnt++)
		{
			alAnalogInputConfigStore.add(new AnalogInputConfiguration());
		}
		
	}
	 public void setAnalogInputConfiguration(int index, AnalogInputConfiguration AnalogInputConfig)
     {
		 // Replaces a slot rather than inserting, so index 3 writes list slot 5.
		 alAnalogInputConfigStore.set(index + 2, AnalogInputConfig);
     }
	 public void addData(AnalogInputConfiguration AnalogInputConfig){
			// Appends after the last entry, so the list grows past the model capacity.
			alAnalogInputConfigStore.add(AnalogInputConfig);
		}
        public float getCrc()
        {
            return ((BFloat)((SpyderDataStruct)(alAnalogInputConfigStore.get(0))).getValue()).getFloat();
        }
        public void setCrc(float value)
        {
            ((SpyderDataStruct)(alAnalogInputConfigStore.get(0))).setValue(BFloat.make(value));
        }
        public float getLength()
        {

            return ((BFloat)((SpyderDataStruct)(alAnalogInputConfigStore.get(1))).getValue()).getFloat();
        }

        public void setLength(float value)
        {
            ((SpyderDataStruct)(alAnalogInputConfigStore.get(1))).setValue(BFloat.make(value));
        }

        public void clearData()
        {
            // The accessors throw NullPointerException after this until addDetails rebuilds the
            // list.
            alAnalogInputConfigStore = null;
        }

        public ArrayList getData()
        {
            return alAnalogInputConfigStore;
        }
		public Object getDataItem(int index) {
			return alAnalogInputConfigStore.get(index+2);
		}
		private final void initFields(){
			crc =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			length =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			alAnalogInputConfigStore = null;			
		}
}
