package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BParameter
 */
public class BParameter
        extends BVector {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


    ////////////////////////////////////////////////////////////////
// Property "PVID"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>PVID</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getPVID
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setPVID
     */
    public static final Property PVID = newProperty
            (0, (float) 65535,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

    /**
     * Get the <code>PVID</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#PVID
     */
    public float getPVID() {
        // PVID takes the first two bytes of the eight-byte row and defaults to 65535, the all-ones
        // u16 value. BParameterStore swaps only these two bytes on load.
        return getFloat(PVID);
    }

    /**
     * Set the <code>PVID</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#PVID
     */
    public void setPVID(float v) {
        // Nothing here checks the u16 range. Values are kept as floats.
        setFloat(PVID, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "topRoom"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>topRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getTopRoom
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setTopRoom
     */
    public static final Property topRoom = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 0, 1, null));

    /**
     * Get the <code>topRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#topRoom
     */
    public float getTopRoom() {
        // The ub flags that follow run through byte 2, bits 0 to 7, in declaration order: topRoom,
        // topSetpoint, outside, humidity, middleRoom, temperature, middleSetpoint, override. Each
        // flag is one bit, so only 0 or 1 fits.
        return getFloat(topRoom);
    }

    /**
     * Set the <code>topRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#topRoom
     */
    public void setTopRoom(float v) {
        // The setter does not clamp the value to one bit.
        setFloat(topRoom, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "topSetpoint"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>topSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getTopSetpoint
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setTopSetpoint
     */
    public static final Property topSetpoint = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 1, 1, null));

    /**
     * Get the <code>topSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#topSetpoint
     */
    public float getTopSetpoint() {
        // topSetpoint is byte 2, bit 1.
        return getFloat(topSetpoint);
    }

    /**
     * Set the <code>topSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#topSetpoint
     */
    public void setTopSetpoint(float v) {
        // Like every flag setter here, this accepts any float.
        setFloat(topSetpoint, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "outside"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>outside</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getOutside
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setOutside
     */
    public static final Property outside = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 2, 1, null));

    /**
     * Get the <code>outside</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#outside
     */
    public float getOutside() {
        // outside is byte 2, bit 2.
        return getFloat(outside);
    }

    /**
     * Set the <code>outside</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#outside
     */
    public void setOutside(float v) {
        setFloat(outside, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "humidity"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>humidity</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getHumidity
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setHumidity
     */
    public static final Property humidity = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 3, 1, null));

    /**
     * Get the <code>humidity</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#humidity
     */
    public float getHumidity() {
        // humidity is byte 2, bit 3.
        return getFloat(humidity);
    }

    /**
     * Set the <code>humidity</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#humidity
     */
    public void setHumidity(float v) {
        setFloat(humidity, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "middleRoom"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>middleRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getMiddleRoom
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setMiddleRoom
     */
    public static final Property middleRoom = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 4, 1, null));

    /**
     * Get the <code>middleRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#middleRoom
     */
    public float getMiddleRoom() {
        // middleRoom is byte 2, bit 4.
        return getFloat(middleRoom);
    }

    /**
     * Set the <code>middleRoom</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#middleRoom
     */
    public void setMiddleRoom(float v) {
        setFloat(middleRoom, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "temperature"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>temperature</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getTemperature
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setTemperature
     */
    public static final Property temperature = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 5, 1, null));

    /**
     * Get the <code>temperature</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#temperature
     */
    public float getTemperature() {
        // temperature is byte 2, bit 5.
        return getFloat(temperature);
    }

    /**
     * Set the <code>temperature</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#temperature
     */
    public void setTemperature(float v) {
        setFloat(temperature, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "middleSetpoint"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>middleSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getMiddleSetpoint
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setMiddleSetpoint
     */
    public static final Property middleSetpoint = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 6, 1, null));

    /**
     * Get the <code>middleSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#middleSetpoint
     */
    public float getMiddleSetpoint() {
        // middleSetpoint is byte 2, bit 6.
        return getFloat(middleSetpoint);
    }

    /**
     * Set the <code>middleSetpoint</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#middleSetpoint
     */
    public void setMiddleSetpoint(float v) {
        setFloat(middleSetpoint, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "override"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>override</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getOverride
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setOverride
     */
    public static final Property override = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 7, 1, null));

    /**
     * Get the <code>override</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#override
     */
    public float getOverride() {
        // override is the last bit of byte 2. The next flag starts a new byte.
        return getFloat(override);
    }

    /**
     * Set the <code>override</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#override
     */
    public void setOverride(float v) {
        setFloat(override, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "timeRemaining"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>timeRemaining</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getTimeRemaining
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setTimeRemaining
     */
    public static final Property timeRemaining = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 0, 1, null));

    /**
     * Get the <code>timeRemaining</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#timeRemaining
     */
    public float getTimeRemaining() {
        // Byte 3 holds eight more one-bit flags, starting with timeRemaining at bit 0 and ending
        // with decimal1 at bit 7.
        return getFloat(timeRemaining);
    }

    /**
     * Set the <code>timeRemaining</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#timeRemaining
     */
    public void setTimeRemaining(float v) {
        setFloat(timeRemaining, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "percentage"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>percentage</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getPercentage
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setPercentage
     */
    public static final Property percentage = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 1, 1, null));

    /**
     * Get the <code>percentage</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#percentage
     */
    public float getPercentage() {
        // percentage is byte 3, bit 1.
        return getFloat(percentage);
    }

    /**
     * Set the <code>percentage</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#percentage
     */
    public void setPercentage(float v) {
        setFloat(percentage, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "litersPerSecond"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>litersPerSecond</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getLitersPerSecond
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setLitersPerSecond
     */
    public static final Property litersPerSecond = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 2, 1, null));

    /**
     * Get the <code>litersPerSecond</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#litersPerSecond
     */
    public float getLitersPerSecond() {
        // litersPerSecond is byte 3, bit 2.
        return getFloat(litersPerSecond);
    }

    /**
     * Set the <code>litersPerSecond</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#litersPerSecond
     */
    public void setLitersPerSecond(float v) {
        setFloat(litersPerSecond, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "cfm"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>cfm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getCfm
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setCfm
     */
    public static final Property cfm = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 3, 1, null));

    /**
     * Get the <code>cfm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#cfm
     */
    public float getCfm() {
        // cfm is byte 3, bit 3.
        return getFloat(cfm);
    }

    /**
     * Set the <code>cfm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#cfm
     */
    public void setCfm(float v) {
        setFloat(cfm, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "inches"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>inches</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getInches
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setInches
     */
    public static final Property inches = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 4, 1, null));

    /**
     * Get the <code>inches</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#inches
     */
    public float getInches() {
        // inches is byte 3, bit 4.
        return getFloat(inches);
    }

    /**
     * Set the <code>inches</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#inches
     */
    public void setInches(float v) {
        setFloat(inches, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "centimeters"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>centimeters</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getCentimeters
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setCentimeters
     */
    public static final Property centimeters = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 5, 1, null));

    /**
     * Get the <code>centimeters</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#centimeters
     */
    public float getCentimeters() {
        // centimeters is byte 3, bit 5.
        return getFloat(centimeters);
    }

    /**
     * Set the <code>centimeters</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#centimeters
     */
    public void setCentimeters(float v) {
        setFloat(centimeters, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "ppm"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>ppm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getPpm
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setPpm
     */
    public static final Property ppm = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 6, 1, null));

    /**
     * Get the <code>ppm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#ppm
     */
    public float getPpm() {
        // ppm is byte 3, bit 6.
        return getFloat(ppm);
    }

    /**
     * Set the <code>ppm</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#ppm
     */
    public void setPpm(float v) {
        setFloat(ppm, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "decimal1"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>decimal1</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getDecimal1
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setDecimal1
     */
    public static final Property decimal1 = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 7, 1, null));

    /**
     * Get the <code>decimal1</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#decimal1
     */
    public float getDecimal1() {
        // decimal1 ends byte 3, and decimal2 starts byte 4 at bit 0.
        return getFloat(decimal1);
    }

    /**
     * Set the <code>decimal1</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#decimal1
     */
    public void setDecimal1(float v) {
        setFloat(decimal1, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "decimal2"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>decimal2</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getDecimal2
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setDecimal2
     */
    public static final Property decimal2 = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 0, 1, null));

    /**
     * Get the <code>decimal2</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#decimal2
     */
    public float getDecimal2() {
        // Byte 4 holds decimal2, colon, am, editable and enableInvalid on bits 0 to 4. reserveBit
        // then fills bits 5 to 7.
        return getFloat(decimal2);
    }

    /**
     * Set the <code>decimal2</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#decimal2
     */
    public void setDecimal2(float v) {
        setFloat(decimal2, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "colon"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>colon</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getColon
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setColon
     */
    public static final Property colon = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 1, 1, null));

    /**
     * Get the <code>colon</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#colon
     */
    public float getColon() {
        // colon is byte 4, bit 1.
        return getFloat(colon);
    }

    /**
     * Set the <code>colon</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#colon
     */
    public void setColon(float v) {
        setFloat(colon, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "am"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>am</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getAm
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setAm
     */
    public static final Property am = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 2, 1, null));

    /**
     * Get the <code>am</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#am
     */
    public float getAm() {
        // am is byte 4, bit 2.
        return getFloat(am);
    }

    /**
     * Set the <code>am</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#am
     */
    public void setAm(float v) {
        setFloat(am, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "editable"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>editable</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getEditable
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setEditable
     */
    public static final Property editable = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 3, 1, null));

    /**
     * Get the <code>editable</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#editable
     */
    public float getEditable() {
        // editable is byte 4, bit 3.
        return getFloat(editable);
    }

    /**
     * Set the <code>editable</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#editable
     */
    public void setEditable(float v) {
        setFloat(editable, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "enableInvalid"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>enableInvalid</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getEnableInvalid
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setEnableInvalid
     */
    public static final Property enableInvalid = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 4, 1, null));

    /**
     * Get the <code>enableInvalid</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#enableInvalid
     */
    public float getEnableInvalid() {
        // enableInvalid is byte 4, bit 4, the last single-bit flag in that byte.
        return getFloat(enableInvalid);
    }

    /**
     * Set the <code>enableInvalid</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#enableInvalid
     */
    public void setEnableInvalid(float v) {
        setFloat(enableInvalid, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "reserveBit"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>reserveBit</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getReserveBit
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setReserveBit
     */
    public static final Property reserveBit = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 4, 5, 3, null));

    /**
     * Get the <code>reserveBit</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#reserveBit
     */
    public float getReserveBit() {
        // reserveBit is three bits wide despite its name, covering byte 4 bits 5 to 7, so its
        // values run from 0 to 7.
        return getFloat(reserveBit);
    }

    /**
     * Set the <code>reserveBit</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#reserveBit
     */
    public void setReserveBit(float v) {
        // The setter does not check the three-bit range.
        setFloat(reserveBit, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "labelIndex"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>labelIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getLabelIndex
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setLabelIndex
     */
    public static final Property labelIndex = newProperty
            (0, (float) 255,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

    /**
     * Get the <code>labelIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#labelIndex
     */
    public float getLabelIndex() {
        // labelIndex and limitIndex are u8 fields with no facet offsets. By position they fill
        // bytes 5 and 6, between the flag bytes and byte 7. Both default to 255, the all-ones
        // byte.
        return getFloat(labelIndex);
    }

    /**
     * Set the <code>labelIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#labelIndex
     */
    public void setLabelIndex(float v) {
        // The value is not checked against the u8 range of 0 to 255.
        setFloat(labelIndex, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "limitIndex"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>limitIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getLimitIndex
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setLimitIndex
     */
    public static final Property limitIndex = newProperty
            (0, (float) 255,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

    /**
     * Get the <code>limitIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#limitIndex
     */
    public float getLimitIndex() {
        // limitIndex also defaults to 255.
        return getFloat(limitIndex);
    }

    /**
     * Set the <code>limitIndex</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#limitIndex
     */
    public void setLimitIndex(float v) {
        setFloat(limitIndex, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "reserveBits"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>reserveBits</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getReserveBits
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setReserveBits
     */
    public static final Property reserveBits = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 7, 0, 7, null));

    /**
     * Get the <code>reserveBits</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#reserveBits
     */
    public float getReserveBits() {
        // reserveBits covers byte 7, bits 0 to 6, seven bits in all, so its values run from 0 to
        // 127. It shares byte 7 with enumeration.
        return getFloat(reserveBits);
    }

    /**
     * Set the <code>reserveBits</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#reserveBits
     */
    public void setReserveBits(float v) {
        setFloat(reserveBits, v, null);
    }
    ////////////////////////////////////////////////////////////////
// Property "enumeration"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>enumeration</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#getEnumeration
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#setEnumeration
     */
    public static final Property enumeration = newProperty
            (0, (float) 0,
             CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 7, 7, 1, null));

    /**
     * Get the <code>enumeration</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#enumeration
     */
    public float getEnumeration() {
        // enumeration is the top bit of byte 7 and the last bit of the eight-byte row.
        return getFloat(enumeration);
    }

    /**
     * Set the <code>enumeration</code> property.
     *
     * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter#enumeration
     */
    public void setEnumeration(float v) {
        setFloat(enumeration, v, null);
    }

    //endregion Property "enumeration"

    //region Type

    /**
     * Get the TYPE Type.
     */
    public Type getType() {
        // TYPE is fixed when the class loads.
        return TYPE;
    }

    /**
     * Type define
     */
    public static final Type TYPE = Sys.loadType(BParameter.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
