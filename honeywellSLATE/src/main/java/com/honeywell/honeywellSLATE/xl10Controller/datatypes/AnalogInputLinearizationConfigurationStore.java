/*
 * Keeps the linearization table as one flat list: crc in slot 0, length in slot 1, then one
 * AnalogInputLinearizationConfiguration per entry of the model's "Linearization" capacity. The
 * list starts null, so addDetails or the two-argument constructor must run before the accessors.
 * Indexed methods add two to skip the header.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogInputLinearizationConfigurationStore implements
		ISpyderDatatype {

	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	/**
	 * Package-visible, so other classes in this package can read or replace the list directly.
	 */
	ArrayList alAnalogInputLinearizationConfigStore;

	public AnalogInputLinearizationConfigurationStore() {
		initFields();
	}

	public AnalogInputLinearizationConfigurationStore(ISpyderDevice spyder,
			ModelInfo info) {
		initFields();
		addDetails(spyder, info);
	}

	/**
	 * The spyder argument is not read. Each call builds a fresh list, and crc and length keep
	 * their values because the same objects are added again.
	 */
	public void addDetails(ISpyderDevice spyder, ModelInfo info) {

		// crc and length occupy the first two entries, the configurations follow
		alAnalogInputLinearizationConfigStore = new ArrayList();
		alAnalogInputLinearizationConfigStore.add(crc);
		alAnalogInputLinearizationConfigStore.add(length);
		short capacity = info.getFileVariables("Linearization").getCapacity();

		for (int cnt = 0; cnt < capacity; cnt++) {
			alAnalogInputLinearizationConfigStore.add(new AnalogInputLinearizationConfiguration());
		}
	}

	public void setAnalogInputLinearConfig(int index, AnalogInputLinearizationConfiguration objAnalogInputLinearConfig) {
		// Index 0 replaces list slot 2. With capacity 4 the list size is 6, so index 4 targets
		// slot 6 and throws IndexOutOfBoundsException.
		alAnalogInputLinearizationConfigStore.set(index + 2, objAnalogInputLinearConfig);
	}

	public float getCrc() {
		return ((BFloat) ((SpyderDataStruct) (alAnalogInputLinearizationConfigStore
				.get(0))).getValue()).getFloat();
	}

	public void setCrc(float value) {
		((SpyderDataStruct) (alAnalogInputLinearizationConfigStore.get(0)))
				.setValue(BFloat.make(value));
	}

	public float getLength() {

		return ((BFloat) ((SpyderDataStruct) (alAnalogInputLinearizationConfigStore
				.get(1))).getValue()).getFloat();
	}

	public void setLength(float value) {
		((SpyderDataStruct) (alAnalogInputLinearizationConfigStore.get(1)))
				.setValue(BFloat.make(value));
	}

	public void clearData() {
		this.alAnalogInputLinearizationConfigStore = null;
	}

	public ArrayList getData() {
		return alAnalogInputLinearizationConfigStore;
	}

	public Object getDataItem(int index) {
		return alAnalogInputLinearizationConfigStore.get(index + 2);
	}

	private final void initFields() {
		crc = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAnalogInputLinearizationConfigStore = null;
	}

}
