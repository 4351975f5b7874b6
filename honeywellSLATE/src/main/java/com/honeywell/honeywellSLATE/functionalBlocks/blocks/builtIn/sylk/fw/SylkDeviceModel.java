package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import javax.baja.xml.XElem;

/**
 * Identity comes only from majorType and minorType. sylkDeviceName does not count.
 */
public class SylkDeviceModel {

    private int majorType;

    private int minorType;

    private String sylkDeviceName;
    /**
     * Important Method. This method is used by java.util.List.contains()
     * method to compare the majorType and minorType value of the 2 SylkDevice 
     * Object.
     * @param other object which will be compared against this one.
     * @return Returns boolean value true, if both object majorType and minorType are same, else returns false. 
     */
    public boolean equals(Object other) {
        if (!(other instanceof SylkDeviceModel)) {
            return false;
        }
        SylkDeviceModel otherSylkDeviceModel = (SylkDeviceModel) other;

        if ((otherSylkDeviceModel.getMajorType() == getMajorType())
                && (otherSylkDeviceModel.getMinorType() == getMinorType())) {
            return true;
        }
        return false;
    }

    /**
     * load method is to load XElem values to SYlkDeviceModel object var
     */
    public void load(XElem XElem) {
        setMajorType(XElem.geti("hwMajor"));
        setMinorType(XElem.geti("hwMinor"));
        setSylkDeviceName(XElem.get("name"));
    }

    public int getMajorType() {
        return majorType;
    }

    public void setMajorType(int majorType) {
        this.majorType = majorType;
    }

    public int getMinorType() {
        return minorType;
    }

    public void setMinorType(int minorType) {
        this.minorType = minorType;
    }

    public String getSylkDeviceName() {
        return sylkDeviceName;
    }

    public void setSylkDeviceName(String sylkDeviceName) {
        this.sylkDeviceName = sylkDeviceName;
    }

}
