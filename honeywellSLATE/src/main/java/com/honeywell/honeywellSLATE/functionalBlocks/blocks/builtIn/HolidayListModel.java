/*
 * Backs a holiday list editor that holds at most ten BHoliday items and rejects entries that are
 * unconfigured or equivalent to one already listed, reporting each rejection in an error dialog.
 * The constructor builds six preset US holidays. loadUSHolidays adds whichever presets are
 * missing, and addHolidays swaps any incoming holiday that matches a preset for the preset
 * instance before adding it. getConfiguredHolidays reads the list back as an array.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.ui.BDialog;
import javax.baja.ui.list.DefaultListModel;

public class HolidayListModel
    extends DefaultListModel
{
  public static final int MAX_PIRAHANA_HOLIDAY = 10;
  private static final int MAXUSHOLIDAY = 6;

  /**
   * Filled once in the constructor; getUSHoliday returns these same instances, so list entries can
   * share objects with this array.
   */
  private BCustomHoliday[] USHolidays = new BCustomHoliday[MAXUSHOLIDAY];

  /**
   * Turns a tag name into its ordinal in BHoliday's day range; getMonth does the same with the
   * month range.
   */
  private final int getDay(String str)
  {
    return BHoliday.DAYRANGE.get(str).getOrdinal();
  }

  private final int getMonth(String str)
  {
    return BHoliday.MONTHRANGE.get(str).getOrdinal();
  }

  public BHoliday[] getConfiguredHolidays()
  {
    
    // Returns null rather than an empty array when the list is empty, which makes loadUSHolidays
    // skip its already-configured check.
    if(getItemCount() <= 0) 
      return null;
    
    BHoliday[] holidays = new BHoliday[getItemCount()];
    for(int i = 0; i < holidays.length; i++)
    {
      holidays[i] = (BHoliday) getItem(i);
    }
    
    return holidays;
  }
  public void addHolidays(BHoliday[] tempHoliday)
  {
    for(int i =0; i< tempHoliday.length; i++)
    {
      // Replaces the caller's array element in place when a preset matches, so the caller sees the
      // preset objects afterwards.
      BCustomHoliday holiday = getUSHoliday(tempHoliday[i]);
      if(holiday != null)
        tempHoliday[i] = holiday;
      addItem(tempHoliday[i]);
      
    }
  }


  public void addItem(BImage image,Object object)
  {
    // Checks run in order: cap, validity, then duplicate; the first that fails shows its dialog
    // and the item is dropped.
    if (getItemCount() >= MAX_PIRAHANA_HOLIDAY)
    {
      BDialog.error(getList(), MAX_PIRAHANA_HOLIDAY+" " + getTextFromLexicon("MxCountReached"));
      return;
    }

    if(! (object instanceof BHoliday && ((BHoliday)object).isConfigured()))
    {
      BDialog.error(getList(), "Cannot add an invalid Holiday: " + object.toString());
      return;
    }

    BHoliday hol = (BHoliday) object;

    if(isHolidayPresent(hol))
    {
      BDialog.error(getList(), getTextFromLexicon("AlreadyConfig") );
      return;
    }

    super.addItem(image, hol);
  }

  private final boolean isHolidayPresent(BHoliday aHoliday)
  {
    
    for(int i = 0; i < getItemCount(); ++i)
    {
      // Duplicates are judged by equivalent, not by identity.
      if(((BHoliday)getItem(i)).equivalent(aHoliday))
      {
        return true;
      }
    }

    return false;
  }

  private final BCustomHoliday getUSHoliday(BHoliday aHoliday)
  {
    for(int i = 0; i < USHolidays.length; ++i)
    {
      if(aHoliday.equivalent(USHolidays[i]))
      {
        return USHolidays[i];
      }
    }

    return null;
  }

  public void loadUSHolidays()
  {
   
    BHoliday[] vec =  getConfiguredHolidays();
    List intersection = new ArrayList();
    List temp = new ArrayList();
    if (vec != null)
    {
      for (int i = 0; i < vec.length; i++)
      {
        intersection.add(vec[i]);
      }
      for (int i = 0; i < USHolidays.length; i++)
      {
        temp.add(USHolidays[i]);
      }
      // containsAll compares with equals, unlike the equivalent check used when adding.
      if (intersection.containsAll(temp))
      {
        BDialog.error(getList(), getTextFromLexicon("USHolidaysAlreadyConfigured"));
        return;
      }
    }
    
    if (getItemCount() >= MAX_PIRAHANA_HOLIDAY)
    {
      BDialog.error(getList(), MAX_PIRAHANA_HOLIDAY+" " + getTextFromLexicon("MxCountReached"));
      return;
    }

    for(int i = 0; i < USHolidays.length; ++i)
    {
      if(!isHolidayPresent(USHolidays[i]))
      {
        // Capacity is rechecked before each add, and presets already added stay if the cap is hit
        // partway; with eight items and no presets present, two are added and the third raises the
        // error.
        if (getItemCount() >= MAX_PIRAHANA_HOLIDAY)
        {
          BDialog.error(getList(), getTextFromLexicon("AddUSHolidayCountWrong") );
          return;
        }
        addItem(USHolidays[i]);
      }
    }
  }

  private final String getTextFromLexicon(String aKey)
  {
    // Keys are prefixed with the class name, so MemDay is looked up as HolidayListModel.MemDay.
    return BScheduleMenu.lx.getText("HolidayListModel." + aKey);
  }

  public HolidayListModel()
  {

    for(int i = 0; i < USHolidays.length; i++)
    {
      USHolidays[i] = new BCustomHoliday();
    }

    int cnt = 0;

    // Each preset gets a day ordinal, a month ordinal, a numeric third argument and a lexicon
    // name; cnt walks indices 0..5, one per array slot.
    USHolidays[cnt++].setHoliday(getDay("WeekDay1"), getMonth("MonthJanuary"), 1, getTextFromLexicon("Jan1"));
    USHolidays[cnt++].setHoliday(getDay("WeekDayLastMonday"), getMonth("MonthMay"), 1, getTextFromLexicon("MemDay"));
    USHolidays[cnt++].setHoliday(getDay("WeekDay4"), getMonth("MonthJuly"), 1, getTextFromLexicon("Jul4"));
    USHolidays[cnt++].setHoliday(getDay("WeekDayFirstMonday"), getMonth("MonthSeptember"), 1, getTextFromLexicon("LaborDay"));
    USHolidays[cnt++].setHoliday(getDay("WeekDayFourthThursday"), getMonth("MonthNovember"), 2, getTextFromLexicon("ThanksGive"));
    USHolidays[cnt++].setHoliday(getDay("WeekDay24"), getMonth("MonthDecember"), 2, getTextFromLexicon("Christmas"));

  }


}
