/*
 * Reads fixed I/O settings from an XML tree. load builds one IOFixedIOType per child of the
 * FixedIo element and stores it in a sorted map under the element's name, then fills a
 * DontSensorCalibrateInfo from the DontSensorCalibrate children. Call load before getFixedIOType,
 * because the map stays null until then.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.xml.XElem;

/**
 * This class refers to the Exceptional Modulating Output/Modulating Output/Binary Output/Sensor Types.
 *
 */
public class IOFixedIOInfo {
	
	private DontSensorCalibrateInfo dontSensorCalibrate;
	private Map	mapFixedIOType;
	public IOFixedIOType m_IOFixedIOType;

	public DontSensorCalibrateInfo getDontSensorCalibrate() {
		return dontSensorCalibrate;
	}

	public IOFixedIOType getFixedIOType(final String key) {
		return (IOFixedIOType) mapFixedIOType.get(key);
	}

	public void load(final XElem rootElem) {
		// A new map is made on each call, so reloading drops every entry from the earlier load.
		mapFixedIOType = new TreeMap();
		XElem FixedIO = rootElem.elem("FixedIo");
		XElem[] fixedIOChildren = FixedIO.elems();
		for (int i = 0; i < fixedIOChildren.length; i++) {
			IOFixedIOType fixedIOType = new IOFixedIOType();
			fixedIOType.setStrIOType(fixedIOChildren[i].get("IoType"));
			fixedIOType.setStrSensorType(fixedIOChildren[i].get("SensorType"));
			// When these optional attributes are absent, the output type falls back to null and
			// the travel time to -1.
			fixedIOType.setModOutputType(fixedIOChildren[i].get("ModOutputType", null));
			fixedIOType.setFTravelTime(fixedIOChildren[i].getf("TravelTime", -1));
			fixedIOType.setTerminalOne((short) fixedIOChildren[i].geti("Terminal1"));
			fixedIOType.setTerminalTwo((short) fixedIOChildren[i].geti("Terminal2"));
			// A repeated element name replaces the earlier entry under that key.
			mapFixedIOType.put(fixedIOChildren[i].name(), fixedIOType);
		}

		XElem dontSensorCalibrateElem = rootElem.elem("DontSensorCalibrate");
		XElem[] dontSensorCalibrateNodes = dontSensorCalibrateElem.elems();
		dontSensorCalibrate = new DontSensorCalibrateInfo();

		for (int i = 0; i < dontSensorCalibrateNodes.length; i++) {
			dontSensorCalibrate.setPinNo((short) dontSensorCalibrateNodes[i].geti("PinNo"));
			dontSensorCalibrate.setTerminalName(dontSensorCalibrateNodes[i].get("n"));
		}
	}

	private final void initFields() {
		dontSensorCalibrate = null;
		mapFixedIOType = null;
	}

	public IOFixedIOInfo() {
		initFields();
	}
	
}
