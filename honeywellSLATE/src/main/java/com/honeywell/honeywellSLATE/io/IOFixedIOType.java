package com.honeywell.honeywellSLATE.io;

/**
 * This class refers to Exceptional Modulating Output/Modulating Output/Binary Output/Sensor Types attribute values.
 * 
 *
 */
public class IOFixedIOType {
	private float        fTravelTime;
	/**
	 * May stay null because IOFixedIOInfo reads ModOutputType with a null default.
	 */
	private String       modOutputType;
	private String       strIOType;
	private String       strSensorType;
	private short        terminalOne;
	private short        terminalTwo;

	/* Methods  for getter and setter methods*/
	public String getIOType() {
		return strIOType;
	}

	public String getModOutputType() {
		return modOutputType;
	}

	public String getSensorType() {
		return strSensorType;
	}

	public short getTerminalOne() {
		return terminalOne;
	}

	public short getTerminalTwo() {
		return terminalTwo;
	}

	/**
	 * A value of -1 here comes from IOFixedIOInfo.load and means the TravelTime attribute was
	 * absent.
	 */
	public float getTravelTime() {
		return fTravelTime;
	}
	/**
	 * Sets the travel time.
	 * @param travelTime the travel time value
	 */
	public void setFTravelTime(float travelTime) {
		fTravelTime = travelTime;
	}
	/**
	 * Sets the Modulating Output type.
	 * @param modOutType Modulating Output type
	 */
	public void setModOutputType(String modOutType) {
		modOutputType = modOutType;
	}

	public void setStrIOType(String strIOType) {
		this.strIOType = strIOType;
	}
	/**
	 * Sets the sensor type.
	 * @param strSensorType sensor type value
	 */
	public void setStrSensorType(String strSensorType) {
		this.strSensorType = strSensorType;
	}

	public void setTerminalOne(short terminalOne) {
		this.terminalOne = terminalOne;
	}

	public void setTerminalTwo(short terminalTwo) {
		this.terminalTwo = terminalTwo;
	}

	private final void initFields() {
		fTravelTime = 0;
		modOutputType = null;
		strIOType = null;
		strSensorType = null;
		terminalOne = 0;
		terminalTwo = 0;
	}

	public IOFixedIOType() {
		initFields();
	}
}
