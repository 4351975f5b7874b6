package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BDayEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BMonthEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BWeekDayEnum;

import java.util.ArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Java class for the day, month, duration of the holiday.
 */
public class BHoliday
    extends BComponent
{
    /**
     * Slot for the {@code day} property.
     * @see #getDay
     * @see #setDay
     */
    public static final Property day = newProperty(0, BDayEnum.make(0), null);

    /**
    * Get the {@code day} property.
    * @see #day
    */
    public BDayEnum getDay()
    {
        return (BDayEnum) get(day);
    }

    /**
     * Set the {@code day} property.
     * @see #day
     */
    public void setDay(BDayEnum day)
    {
        set(BHoliday.day, day, null);
    }

    /**
     * Slot for the {@code month} property.
     * Holds a BMonthEnum object.
     * @see #getMonth
     * @see #setMonth
     */
    public static final Property month = newProperty(0, BMonthEnum.make(0), null);

    /**
    * Get the {@code month} property.
    * @see #month
    */
    public BMonthEnum getMonth()
    {
        return (BMonthEnum) get(month);
    }

    /**
     * Set the {@code month} property.
     * @see #month
     */
    public void setMonth(BMonthEnum month)
    {
        set(BHoliday.month, month, null);
    }

    /**
     * Slot for the {@code duration} property.
     * Duration in days [1 - 255], default 1.
     * @see #getDuration
     * @see #setDuration
     */
    public static final Property duration = newProperty(0, 1, null);

    /**
    * Get the {@code duration} property.
    * Duration
    * @see #duration
    */
    public int getDuration()
    {
        return getInt(duration);
    }

    /**
     * Set the {@code duration} property.
     * Duration
     * @see #duration
     */
    public void setDuration(int duration)
    {
        setInt(BHoliday.duration, duration, null);
    }

    public static final Type TYPE = Sys.loadType(BHoliday.class);

    /**
     * Return the static TYPE constant for this class.
     */
    public Type getType()
    {
        return TYPE;
    }

    private static final BDayEnum ObjDayEnum = BDayEnum.make(0);

    public final static BEnumRange DAYRANGE = BHoliday.ObjDayEnum.getRange(); //range

    private static final BMonthEnum ObjMonthEnum = BMonthEnum.make(0);

    public final static BEnumRange MONTHRANGE = BHoliday.ObjMonthEnum.getRange(); //range

    /**
     * Built from ordinal 32 rather than 0 only to obtain the range; any valid ordinal yields the
     * same range.
     */
    private static final BWeekDayEnum ObjWeekDayEnum = BWeekDayEnum.make(32);

    public final static BEnumRange WEEKDAYRANGE = BHoliday.ObjWeekDayEnum.getRange(); //range

    /**
     * Invalid value for month
     */
    public final static byte INVALIDMONTH = 0;

    /**
     * Invalid value for day
     */
    public final static byte INVALIDDAY = 0;

    /**
     * Invalid value for duration
     */
    public final static byte INVALIDDURATION = 0x00;

    // Total number of bytes for all the holidays
    private final static int HOLIDAYDATALENGTH = 30;

    //Duration offset
    private final static int DURATIONOFFSET = 0;

    //day offset
    private final static int DAYOFFSET = DURATIONOFFSET + 1;

    //month offset
    private final static int MONTHOFFSET = DAYOFFSET + 1;

    //Bytes to hold one holiday
    private final static int ONEHOLIDAYLENGTH = MONTHOFFSET + 1;

    // Range for the duration of holiday which is lowest
    private final static int LOWESTDURATION = 1;

    // Range for the duration of holiday which is highest
    private final static int HIGHESTDURATION = 255;

    public BHoliday()
    {
    }

    /**
     * Sets the day ordinal.
     */
    public synchronized void setDay(int day)
    {
        // Goes through setHoliday so the new day is checked together with the current month and
        // duration.
        setHoliday(day, this.getMonth().getOrdinal(), this.getDuration());
    }

    /**
     * Sets the month ordinal.
     */
    public synchronized void setMonth(int month)
    {
        setHoliday(this.getDay().getOrdinal(), month, this.getDuration());
    }

    /**
     * All three values are validated before any is written, so an invalid argument leaves every
     * property unchanged. For example, duration 0 or 256 throws and nothing changes.
     */
    public synchronized void setHoliday(int day, int month, int duration)
    {
        if (DAYRANGE.isOrdinal(day) && MONTHRANGE.isOrdinal(month))
        {

            // Same bounds as LOWESTDURATION and HIGHESTDURATION.
            if (duration <= 255 && duration >= 1)
            {
                this.setDay((BDayEnum) DAYRANGE.get(day));
                this.setMonth((BMonthEnum) MONTHRANGE.get(month));
                this.setDuration(duration);
            }
            else
            {
                throw new IllegalArgumentException("Duration should be with in range [1, 255]");
            }
        }
        else
        {
            throw new IllegalArgumentException("Invalid day and/or month for Piranaha");
        }
    }

    public boolean isConfigured()
    {
        // Ordinal 0 for day or month marks an unset holiday; the property defaults are ordinal 0,
        // so a new BHoliday counts as unconfigured.
        if (this.getDay().getOrdinal() == 0 || this.getMonth().getOrdinal() == 0)
        {
            return false;
        }
        return true;
    }

    public String toString(Context cx)
    {
        if (!isConfigured())
            return "UnConfigured Holiday";
        String fg = "";
        // Month first, then day, for example "<month> <day> for 3 day(s)", with both names taken
        // from the lexicon.
        fg += BScheduleMenu.lx.getText(this.getMonth().getDisplayTag(null)) + ' ';
        fg += BScheduleMenu.lx.getText(this.getDay().getDisplayTag(null));
        fg += " for ";
        fg += this.getDuration() + " day(s)";
        return fg;
    }

    public boolean equivalent(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // Identity or equals on the base type counts as a match before the field comparison.
        if (super.equals(obj))
            return true;
        if (!(obj instanceof BHoliday))
        {
            return false;
        }
        BHoliday objHoliday = (BHoliday) obj;
        // Matches on day, month and duration only; custom names are ignored, so two
        // BCustomHolidays with different names can be equivalent.
        if (this.getDay().equals(objHoliday.getDay()) && this.getMonth().equals(objHoliday.getMonth())
            && (this.getDuration() == objHoliday.getDuration()))
        {
            return true;
        }
        return false;
    }

    public static BHoliday[] getConfiguredHolidays(BSchedule schedule)
    {
        // The return value is discarded.
        schedule.getSlotsArray();
        BHolidayArray listOfHolidays = schedule.getListOfHolidays();

        // One entry per slot, read by index; getHoliday only covers indices 0 to 9, and any index
        // beyond that comes back null, which would fail at isConfigured below.
        BHoliday[] Holidays = new BHoliday[listOfHolidays.getSlotCount()];

        for (int i = 0; i < Holidays.length; i++)
        {
            Holidays[i] = listOfHolidays.getHoliday(i);
        }

        ArrayList configuredHoldayList = new ArrayList();
        for (int i = 0; i < Holidays.length; i++)
        {
            if (Holidays[i].isConfigured())
            {
                configuredHoldayList.add(Holidays[i]);
            }
        }
        configuredHoldayList.trimToSize();
        // Returns null, not an empty array, when nothing is configured, so callers must check for
        // null.
        if (configuredHoldayList.size() == 0)
        {
            return null;
        }
        BHoliday[] configuredHolidays = new BHoliday[configuredHoldayList.size()];
        configuredHoldayList.toArray(configuredHolidays);
        return configuredHolidays;
    }

    public static String getTextFromLexicon(String key)
    {
        // Lexicon keys are prefixed with "Holiday.", so key "Name" looks up "Holiday.Name".
        return BScheduleMenu.lx.getText(new StringBuffer("Holiday.").append(key).toString());
    }

}
