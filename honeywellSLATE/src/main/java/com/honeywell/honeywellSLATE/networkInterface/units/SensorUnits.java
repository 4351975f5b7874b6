package com.honeywell.honeywellSLATE.networkInterface.units;

/**
 * The low and high values of one sensor together with its limits. A value missing from the file is
 * stored as 0.
 */
public class SensorUnits {
    private float low;
    private float high;
    private float lowLimit;
    private float highLimit;

    /**
     * Returns a textual representation of the object
     *
     * @return The representation of the object
     */
    public String toString() {
        StringBuffer rtnValue = new StringBuffer();

        rtnValue.append(new StringBuffer("Low '")
                                    .append(low)
                                    .append("' - high '")
                                    .append(high)
                                    .append("' - lowLimit '")
                                    .append(lowLimit)
                                    .append("' - highLimit '")
                                    .append(highLimit)
                                    .append('\'')
                                    .toString());

        return rtnValue.toString();
    }

    /**
     * Gets the low attribute of the SensorUnits object
     *
     * @return The low value
     */
    public float getLow() {
        return low;
    }

    /**
     * Gets the high attribute of the SensorUnits object
     *
     * @return The high value
     */
    public float getHigh() {
        return high;
    }

    /**
     * Gets the low Limit attribute of the SensorUnits object
     *
     * @return The low Limit value
     */
    public float getLowLimit() {
        return lowLimit;
    }

    /**
     * Gets the high Limit attribute of the SensorUnits object
     *
     * @return The high Limit value
     */
    public float getHighLimit() {
        return highLimit;
    }

    private final void clearFields() {
        low = 0;
        high = 0;
        lowLimit = 0;
        highLimit = 0;
    }

    /** Creates a new SensorUnits object */
    public SensorUnits (float low, float high, float lowLimit, float highLimit) {
        // The fields are reset before they are assigned.
        clearFields();

        this.low = low;
        this.high = high;
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
    }
}
