package com.honeywell.honeywellSLATE.networkInterface.units;

/**
 * One unit entry from Spyder_Units.xml. The constants MIN to TYPE select which attribute getValue,
 * getValueAsFloat and Category.getUnitAttributes return.
 */
public class Units {
    public static final int MIN = 0;
    public static final int MAX = 1;
    public static final int SDELTA = 2;
    public static final int PRECISION = 3;
    public static final int INDEX = 4;
    public static final int RES = 5;
    public static final int LOW = 6;
    public static final int HIGH = 7;
    public static final int TYPE = 8;

    private String name;
    private String disName;
    private short bacnet;
    private String symbol;
    private float low;
    private float high;
    private float min;
    private float max;
    private short sdelta;
    private String type;
    private float res;
    private short precision;
    private short index;
    private String oneByteIDT;
    private String twoByteIDT;
    private short snvtIndex;
    private boolean isSnvt;

    /**
     * Returns a textual representation of the object
     *
     * @return The representation of the object
     */
    public String toString() {
        StringBuffer rtnValue = new StringBuffer();

        rtnValue.append(new StringBuffer("Name '")
                                    .append(name)
                                    .append("' - Bacnet '")
                                    .append(bacnet)
                                    .append("' - symbol '")
                                    .append(symbol)
                                    .append("' - low '")
                                    .append(low)
                                    .append("' - high '")
                                    .append(high)
                                    .append("' - min '")
                                    .append(min)
                                    .append("' - max '")
                                    .append(max)
                                    .append("' - sdelta '")
                                    .append(sdelta)
                                    .append("' - type '")
                                    .append(type)
                                    .append("' - res '")
                                    .append(res)
                                    .append("' - precision '")
                                    .append(precision)
                                    .append("' - index '")
                                    .append(index)
                                    .append(" - oneByteIDT '")
                                    .append(oneByteIDT)
                                    .append("' - twoByteIDT '")
                                    .append(twoByteIDT)
                                    .append("' - snvtIndex '")
                                    .append(snvtIndex)
                                    .append("' - isSnvt '")
                                    .append(isSnvt)
                                    .append('\'')
                                    .toString());

        return rtnValue.toString();
    }

    /**
     * Gets the disName attribute of the Units object
     *
     * @return The disName value
     */
    public String getDisName() {
        return disName;
    }

    /**
     * Gets the name attribute of the Units object
     *
     * @return The name value
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the bacnet attribute of the Units object
     *
     * @return The bacnet value
     */
    public short getBacnet() {
        return bacnet;
    }

    /**
     * Gets the symbol attribute of the Units object
     *
     * @return The symbol value
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * Gets the low attribute of the Units object
     *
     * @return The low value
     */
    public float getLow() {
        return low;
    }

    /**
     * Gets the high attribute of the Units object
     *
     * @return The high value
     */
    public float getHigh() {
        return high;
    }

    /**
     * Gets the min attribute of the Units object
     *
     * @return The min value
     */
    public float getMin() {
        return min;
    }

    /**
     * Gets the max attribute of the Units object
     *
     * @return The max value
     */
    public float getMax() {
        return max;
    }

    /**
     * Gets the sdelta attribute of the Units object
     *
     * @return The sdelta value
     */
    public short getSdelta() {
        return sdelta;
    }

    /**
     * Gets the type attribute of the Units object
     *
     * @return The type value
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the res attribute of the Units object
     *
     * @return The res value
     */
    public float getRes() {
        return res;
    }

    /**
     * Gets the precision attribute of the Units object
     *
     * @return The precision value
     */
    public short getPrecision() {
        return precision;
    }

    /**
     * Gets the index attribute of the Units object
     *
     * @return The index value
     */
    public short getIndex() {
        return index;
    }

    /**
     * Gets the oneByteIDT attribute of the Units object
     *
     * @return The oneByteIDT value
     */
    public String getOneByteIDT() {
        return oneByteIDT;
    }

    /**
     * Gets the twoByteIDT attribute of the Units object
     *
     * @return The twoByteIDT value
     */
    public String getTwoByteIDT() {
        return twoByteIDT;
    }

    /**
     * Gets the snvtIndex attribute of the Units object
     *
     * @return The snvtIndex value
     */
    public short getSnvtIndex() {
        return snvtIndex;
    }

    /**
     * Gets the snvt attribute of the Units object
     *
     * @return The snvt value
     */
    public boolean isSnvt() {
        return isSnvt;
    }

    /**
     * Gets the valueAsFloat attribute of the Units object
     *
     * @param attributeIndex one of MIN, MAX, SDELTA, PRECISION, INDEX or RES
     * @return The valueAsFloat value
     */
    public float getValueAsFloat(int attributeIndex) {
        // LOW, HIGH, TYPE and any unknown index all return 0.0.
        switch (attributeIndex) {
            case MIN:
                return min;

            case MAX:
                return max;

            case SDELTA:
                return sdelta;

            case PRECISION:
                return precision;

            case INDEX:
                return index;

            case RES:
                return res;

            default:
                return 0.0F;
        }
    }

    /**
     * Gets the value attribute of the Units object
     *
     * @param type one of the attribute constants MIN to TYPE
     * @return The value value
     */
    public String getValue(int type) {
        String value = null;

        // An unknown type returns null.
        switch (type) {
            case MIN:
                value = String.valueOf(min);

                break;

            case MAX:
                value = String.valueOf(max);

                break;

            case SDELTA:
                value = String.valueOf(sdelta);

                break;

            case PRECISION:
                value = String.valueOf(precision);

                break;

            case INDEX:
                value = String.valueOf(index);

                break;

            case RES:
                value = String.valueOf(res);

                break;

            case LOW:
                value = String.valueOf(low);

                break;

            case HIGH:
                value = String.valueOf(high);

                break;

            case TYPE:
                value = this.type;

                break;
        }

        return value;
    }

    /**
     * Resets every field except isSnvt, which the constructor sets right afterward.
     */
    private final void clearFields() {
        name = null;
        disName = null;
        bacnet = 0;
        symbol = null;
        low = 0;
        high = 0;
        min = 0;
        max = 0;
        sdelta = 0;
        type = null;
        res = 0;
        precision = 0;
        index = 0;
        oneByteIDT = null;
        twoByteIDT = null;
        snvtIndex = 0;
        
    }

    /** Creates a new Units object */
    public Units(String name, String disName, short bacnet, String symbol, float low, float high, float min,
        float max, short sdelta, String type, float res, short precision, short index,
        String oneByteIDT, String twoByteIDT, short snvtIndex, boolean isSnvt) {
        clearFields();

        this.name = name;
        this.disName = disName;
        this.bacnet = bacnet;
        this.symbol = symbol;
        this.low = low;
        this.high = high;
        this.min = min;
        this.max = max;
        this.sdelta = sdelta;
        this.type = type;
        this.res = res;
        this.precision = precision;
        this.index = index;
        
        this.oneByteIDT = oneByteIDT;
        this.twoByteIDT = twoByteIDT;
        this.snvtIndex = snvtIndex;
        this.isSnvt = isSnvt;
    }
}
