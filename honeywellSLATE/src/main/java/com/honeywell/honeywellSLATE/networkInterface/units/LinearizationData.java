package com.honeywell.honeywellSLATE.networkInterface.units;

/**
 * One point of a linearization table, read from the actual value and the counts-in and counts-out
 * values of one table entry.
 */
public class LinearizationData {
    private float actualValue;
    private int countsIn;
    private int countsOut;

    /**
     * Returns a textual representation of the object
     *
     * @return The representation of the object
     */
    public String toString() {
        StringBuffer rtnValue = new StringBuffer();

        rtnValue.append(new StringBuffer("Actual Value '")
                                    .append(actualValue)
                                    .append("' - CountsIn '")
                                    .append(countsIn)
                                    .append("' - CountsOut '")
                                    .append(countsOut)
                                    .append('\'')
                                    .toString());

        return rtnValue.toString();
    }

    /**
     * Gets the actualValue attribute of the LinearizationData object
     *
     * @return The actualValue value
     */
    public float getActualValue() {
        return actualValue;
    }

    /**
     * Gets the countsIn attribute of the LinearizationData object
     *
     * @return The countsIn value
     */
    public int getCountsIn() {
        return countsIn;
    }

    /**
     * Gets the countsOut attribute of the LinearizationData object
     *
     * @return The countsOut value
     */
    public int getCountsOut() {
        return countsOut;
    }

    private final void clearFields() {
        actualValue = 0;
        countsIn = 0;
        countsOut = 0;
    }

    /** Creates a new LinearizationData object */
    public LinearizationData(float actualValue, int countsIn, int countsOut) {
        // The fields are reset before they are assigned, so no value carries over.
        clearFields();

        this.actualValue = actualValue;
        this.countsIn = countsIn;
        this.countsOut = countsOut;
    }
}
