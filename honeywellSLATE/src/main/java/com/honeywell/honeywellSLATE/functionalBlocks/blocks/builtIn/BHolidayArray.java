package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Java class for the list of holidays
 */
public class BHolidayArray
    extends BComponent
{
    /**
     * Slot for the {@code Holiday1} property.
     * Holiday 1
     * @see #getHoliday1
     * @see #setHoliday1
     */
    public static final Property Holiday1 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday1} property.
    * Holiday 1
    * @see #Holiday1
    */
    public BHoliday getHoliday1()
    {
        return (BHoliday) get(Holiday1);
    }

    /**
     * Set the {@code Holiday1} property.
     * Holiday 1
     * @see #Holiday1
     */
    public void setHoliday1(BHoliday holiday1)
    {
        set(Holiday1, holiday1, null);
    }

    /**
     * Slot for the {@code Holiday2} property.
     * Holiday 2.
     * @see #getHoliday2
     * @see #setHoliday2
     */
    public final static Property Holiday2 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday2} property.
    * Holiday 2
    * @see #Holiday2
    */
    public BHoliday getHoliday2()
    {
        return (BHoliday) get(Holiday2);
    }

    /**
     * Set the {@code Holiday2} property.
     * Holiday 2
     * @see #Holiday2
     */
    public void setHoliday2(BHoliday holidays2)
    {
        set(Holiday2, holidays2, null);
    }

    /**
     * Slot for the {@code Holiday3} property.
     * Holiday3
     * @see #getHoliday3
     * @see #setHoliday3
     */
    public final static Property Holiday3 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday3} property.
    * Holiday 3.
    * @see #Holiday3
    */
    public BHoliday getHoliday3()
    {
        return (BHoliday) get(Holiday3);
    }

    /**
     * Set the {@code Holiday3} property.
     * @see #Holiday3
     */
    public void setHoliday3(BHoliday holidays3)
    {
        set(Holiday3, holidays3, null);
    }

    /**
     * Slot for the {@code Holiday4} property.
     * holiday 4.
     * @see #getHoliday4
     * @see #setHoliday4
     */
    public final static Property Holiday4 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday4} property.
    * Holiday 4.
    * @see #Holiday4
    */
    public BHoliday getHoliday4()
    {
        return (BHoliday) get(Holiday4);
    }

    /**
     * Set the {@code Holiday4} property.
     * @see #Holiday4
     */
    public void setHoliday4(BHoliday holidays4)
    {
        set(Holiday4, holidays4, null);
    }

    /**
     * Slot for the {@code Holiday5} property.
     * holiday 5.
     * @see #getHoliday5
     * @see #setHoliday5
     */
    public final static Property Holiday5 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday5} property.
    * Holiday 5.
    * @see #Holiday5
    */
    public BHoliday getHoliday5()
    {
        return (BHoliday) get(Holiday5);
    }

    /**
     * Set the {@code Holiday5} property.
     * @see #Holiday5
     */
    public void setHoliday5(BHoliday holidays5)
    {
        set(Holiday5, holidays5, null);
    }

    /**
     * Slot for the {@code Holiday6} property.
     * holiday 6.
     * @see #getHoliday6
     * @see #setHoliday6
     */
    public final static Property Holiday6 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday6} property.
    * Holiday 6.
    * @see #Holiday6
    */
    public BHoliday getHoliday6()
    {
        return (BHoliday) get(Holiday6);
    }

    /**
     * Set the {@code Holiday6} property.
     * @see #Holiday6
     */
    public void setHoliday6(BHoliday holidays6)
    {
        set(Holiday6, holidays6, null);
    }

    /**
     * Slot for the {@code Holiday7} property.
     * holiday 7.
     * @see #getHoliday7
     * @see #setHoliday7
     */
    public final static Property Holiday7 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday7} property.
    * Holiday 7.
    * @see #Holiday7
    */
    public BHoliday getHoliday7()
    {
        return (BHoliday) get(Holiday7);
    }

    /**
     * Set the {@code Holiday7} property.
     * @see #Holiday7
     */
    public void setHoliday7(BHoliday holidays7)
    {
        set(Holiday7, holidays7, null);
    }

    /**
     * Slot for the {@code Holiday8} property.
     * holiday 8.
     * @see #getHoliday8
     * @see #setHoliday8
     */
    public final static Property Holiday8 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday8} property.
    * Holiday 8.
    * @see #Holiday8
    */
    public BHoliday getHoliday8()
    {
        return (BHoliday) get(Holiday8);
    }

    /**
     * Set the {@code Holiday8} property.
     * @see #Holiday8
     */
    public void setHoliday8(BHoliday holidays8)
    {
        set(Holiday8, holidays8, null);
    }

    /**
     * Slot for the {@code Holiday9} property.
     * holiday 9.
     * @see #getHoliday9
     * @see #setHoliday9
     */
    public final static Property Holiday9 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday9} property.
    * Holiday 9.
    * @see #Holiday9
    */
    public BHoliday getHoliday9()
    {
        return (BHoliday) get(Holiday9);
    }

    /**
     * Set the {@code Holiday9} property.
     * @see #Holiday9
     */
    public void setHoliday9(BHoliday holidays9)
    {
        set(Holiday9, holidays9, null);
    }

    /**
     * Slot for the {@code Holiday10} property.
     * holiday 10.
     * @see #getHoliday10
     * @see #setHoliday10
     */
    public final static Property Holiday10 = newProperty(0, new BHoliday(), null);

    /**
    * Get the {@code Holiday10} property.
    * holiday 10.
    * @see #Holiday10
    */
    public BHoliday getHoliday10()
    {
        return (BHoliday) get(Holiday10);
    }

    /**
     * Set the {@code Holiday10} property.
     * @see #Holiday10
     */
    public void setHoliday10(BHoliday holidays10)
    {
        set(Holiday10, holidays10, null);
    }

    public static final Type TYPE = Sys.loadType(BHolidayArray.class);

    /**
     * Return the static TYPE constant for this class.
     */
    public Type getType()
    {
        return TYPE;
    }

    public BHolidayArray()
    {
    }

    /**
     * Returns the holiday at the given zero-based index, or null if the index is out of range.
     */
    public BHoliday getHoliday(int index)
    {
        BHoliday returnVal = null;
        // Cases must stay in step with the Holiday1 to Holiday10 properties; a new slot needs both
        // a property and a case here.
        switch (index)
        {
            case 0:
                returnVal = this.getHoliday1();
                break;
            case 1:
                returnVal = this.getHoliday2();
                break;
            case 2:
                returnVal = this.getHoliday3();
                break;
            case 3:
                returnVal = this.getHoliday4();
                break;
            case 4:
                returnVal = this.getHoliday5();
                break;
            case 5:
                returnVal = this.getHoliday6();
                break;
            case 6:
                returnVal = this.getHoliday7();
                break;
            case 7:
                returnVal = this.getHoliday8();
                break;
            case 8:
                returnVal = this.getHoliday9();
                break;
            case 9:
                returnVal = this.getHoliday10();
                break;
        }
        return returnVal;
    }

}
