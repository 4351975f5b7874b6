/*
 * Keeps a simulated wall clock in the clockTime property and copies it into the controller's
 * network time objects. calculateTime sets the clock from the simulation mode's start time. When
 * the device's daylight-savings settings are enabled, it moves the clock into a time zone built
 * from those settings. updateCurrentTime then advances the clock one second per call and adds or
 * removes the daylight hour at transitions. updateNviNvoTime writes the clock's date and time
 * fields into the input time object, and from there into the output time object; both updaters use
 * whatever clockTime holds, which is BAbsTime.DEFAULT until calculateTime has run.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BMonth;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.BWeekday;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.timezone.DstRule;

public class BSimulationClock extends BComponent
{

  /**
   * Simulated current time; written by calculateTime and updateCurrentTime and read by
   * updateNviNvoTime.
   */
  public static final Property clockTime=newProperty(0,BAbsTime.DEFAULT,null);
  public BAbsTime getClockTime(){return (javax.baja.sys.BAbsTime)get(clockTime);}
  public void setClockTime(BAbsTime v){set(clockTime,v,null);}

  public static final Type TYPE = Sys.loadType(BSimulationClock.class);
  public Type getType() { return TYPE; }

  /**
   * Network objects of the control program, collected once in the constructor and handed to each
   * NI manager to look up the time objects.
   */
  BComponent[] variable;
  /**
   * Time objects found by the latest updateNviNvoTime call; they keep their values between calls.
   */
  INetworkObject objNviTime;
  INetworkObject objNvoTime;

  ISpyderDevice ObjDeviceComp;
  BSimulationMode ObjSimMode;
  BApplicationLogic objStationSideAppLogic;
  DstRule objDstStartRule, objDstEndRule;
  BTimeZone objTimeZone;
  BStatus objStatus = BStatus.ok;
  /**
   * Starts true, so the first departure from daylight time removes an hour; after that, an entry
   * into daylight time must set it again before another hour is removed.
   */
  boolean bIsInDaylightTime = true;
  private boolean init = true;
  BWaitObject objWait = new BWaitObject();

  /**
   * The device must be a BComponent with a ControlProgram child of type BApplicationLogic,
   * otherwise the casts here fail during construction.
   */
  public BSimulationClock(ISpyderDevice comp,BSimulationMode ObjSimMode)
  {
    ObjDeviceComp = comp;
    objStationSideAppLogic = (BApplicationLogic)((BComponent)comp).get("ControlProgram");
    this.ObjSimMode = ObjSimMode;
    variable=objStationSideAppLogic.getListOfNetworkObjects();
  }

  /**
   * Calculates the time.
   */
  public void  calculateTime()
  {
      BAbsTime startTime = null;
    
      // The start time is read again on every call, so calling calculateTime again resets the
      // clock to the simulation start.
      startTime = ObjSimMode.getStartTimeOfSimulation();
     
      BUtilityClass.LOG.trace("BSimulationClock----Start time from Screen "+(ObjSimMode.getStartTimeOfSimulation()));

      try
      {

          int startday = 0;
          int startmonth = 0;
          int endday = 0;
          int endmonth = 0;

          // With no device the clock is left unchanged and only a trace is written.
          if (ObjDeviceComp !=null)
          {
              BDayLightSavings objDayLightSavings=ObjDeviceComp.getDaylightSavings();
              if ( objDayLightSavings !=null)
              {
                  if(objDayLightSavings.getEnableDisableFlag())
                  {
                      startday=objDayLightSavings.getStartDay();
                      startmonth=objDayLightSavings.getStartMonth();

                      if (objDstStartRule != null)
                      {
                          objDstStartRule = null;
                      }

                      // Start and end rules come from createDstRule, which returns null for a day
                      // code it does not recognize.
                      objDstStartRule = createDstRule(startday, startmonth, startTime);
                      BUtilityClass.LOG.trace("dst rule created for startdate ");

                      endday=objDayLightSavings.getEndDay();
                      endmonth=objDayLightSavings.getEndMonth();

                      if (objDstEndRule != null)
                      {
                          objDstEndRule = null;
                      }
                      objDstEndRule = createDstRule(endday,endmonth, startTime);
                      BUtilityClass.LOG.trace("dst rule created for end date");

                  
                      int dstoffset = 0;                    
                      // The UTC offset is applied to the clock time separately; the
                      // time zone itself is built with zero offsets.
                      int utcOffset = startTime.getTimeZone().getUtcOffset();
                      if (objTimeZone != null)
                      {
                          objTimeZone = null;
                      }
                      // The zone has zero UTC offset and a daylight offset of 0, so it only
                      // decides when inDaylightTime changes, and updateCurrentTime shifts the hour
                      // itself. Re-expressing the start time in this zone and adding the start
                      // zone's UTC offset in milliseconds makes the fields show the start zone's
                      // standard local time; e.g. 08:00 at UTC-5 outside daylight time is 13:00 in
                      // this zone and 08:00 after adding -5 hours.
                      objTimeZone = BTimeZone.make("MyTimeZone",0,dstoffset,objDstStartRule,objDstEndRule);
                      // Set the time with the new timezone object.
                      setClockTime(BAbsTime.make(startTime,objTimeZone));
                      // Shift the clock time by the UTC offset.
                      setClockTime(getClockTime().add(BRelTime.make(utcOffset)));
                      BUtilityClass.LOG.trace("BSimulationClock-----Time in Clock Object is " + getClockTime());
                  }
                  else
                  {
                      BUtilityClass.LOG.trace("BSimulationClock----Daylight Savings flag disabled");

                      // Disabled daylight savings uses the start time unchanged, in its own zone.
                      setClockTime(startTime);
                  }
              }
              else
              {
                  BUtilityClass.LOG.trace("Error----BSimulationClock-----Day Light Savings Object =====  NULL");
                  setClockTime(startTime);
              }

          BAbsTime  curTime = Clock.time();
          BUtilityClass.LOG.trace("System Time before clock start is "
                  + curTime.getMinute()+" m "+curTime.getSecond()+" s");

         
          }
          else
          {
              BUtilityClass.LOG.trace("Error----BSimulationClock-----Station Device Object =====  NULL");
          }

      }
    catch(Exception ex)
    {
      // Any exception is only traced, so the clock keeps whatever value it held when the exception
      // was thrown.
      BUtilityClass.LOG.trace("Exception in SimulationClock run");
    }
  }

  public void updateCurrentTime()
  {
      BUtilityClass.LOG.trace("Daylight Savings is " + getClockTime().inDaylightTime());
      BUtilityClass.LOG.trace("Actual Daylight Savings is " + bIsInDaylightTime);
      boolean wasInDaylightTime = getClockTime().inDaylightTime();
      // Each call is one simulated second, no matter how much real time passes between calls.
      setClockTime(getClockTime().add(BRelTime.make(1000L)));
      boolean isInDaylightTime = getClockTime().inDaylightTime();
      // Entering daylight time moves the clock ahead one hour, e.g. a clock reaching a 02:00:00
      // start transition is moved to 03:00:00.
      if (!wasInDaylightTime && isInDaylightTime)
      {
          // just moved into daylight time
          bIsInDaylightTime = true;
          BUtilityClass.LOG.trace("BSimulationClock-----Adding daylight savings adjustments with "
                  + getClockTime().getTimeZone().getDaylightAdjustment());
          setClockTime(getClockTime().add(BRelTime.makeHours(1)));
      }
      else if (wasInDaylightTime && !isInDaylightTime && bIsInDaylightTime)
      {
          // have just moved out of daylight time, remove the daylight savings hour
          bIsInDaylightTime = false;
          // Leaving daylight time moves the clock back one hour only while the flag is set;
          // clearing the flag stops a second subtraction if the clock, moved back, reaches the end
          // transition again.
          BUtilityClass.LOG.trace("BSimulationClock-----Subtracting daylight savings adjustments with "
                  + getClockTime().getTimeZone().getDaylightAdjustment());
          setClockTime(getClockTime().subtract(BRelTime.makeHours(1)));
      }

      BUtilityClass.LOG.trace("BSimulationClock-----Current Time from SimulationClock is "+ getClockTime());
      BUtilityClass.LOG.trace("BSimulationClock-----Current Time from SimulationClock is "+ getClockTime().getMinute() + " m "+getClockTime().getSecond()+" s");
  }   

    public void updateNviNvoTime()
    {
        BInputPoint yearFieldNvi = null;
        BInputPoint monthFieldNvi = null;
        BInputPoint dayFieldNvi = null;
        BInputPoint hourFieldNvi = null;
        BInputPoint minuteFieldNvi = null;
        BInputPoint secondFieldNvi = null;

        BOutputPoint yearFieldNvo = null;
        BOutputPoint monthFieldNvo = null;
        BOutputPoint dayFieldNvo = null;
        BOutputPoint hourFieldNvo = null;
        BOutputPoint minuteFieldNvo = null;
        BOutputPoint secondFieldNvo = null;
        
        
        double yearDefaultValueNviVal = 0;
        double monthDefaultValueNviVal = 0;
        double dayDefaultValueNviVal = 0;
        double hourDefaultValueNviVal = 0;
        double minuteDefaultValueNviVal = 0;
        double secondDefaultValueNviVal = 0;
        
       
        int newYearValue;
        int newMonthValue;
        int newDayValue;        
        int newHourValue;
        int newMinuteValue;
        int newSecondValue;
                
        // The NI managers come from the controller model's application manager for this control
        // program.
        BINIManager[] niManager = BUtilityClass.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).
                                        getApplicationManager().getNIManagers(objStationSideAppLogic);
        
        // Each manager overwrites both time objects, so only the last manager's result is kept;
        // with no managers, the objects from the previous call remain.
        for (int i = 0; i < niManager.length; i++)
        {
            objNviTime = niManager[i].getInputTimeObject(variable);
            objNvoTime = niManager[i].getOutputTimeObject(variable);
        }
        
       // Without an input time object nothing is written, not even to the output object.
       if (objNviTime == null)
        return;
       
       // Each named field must be a BInputPoint, or the cast fails.
       yearFieldNvi = (BInputPoint)objNviTime.getField("year");
       monthFieldNvi = (BInputPoint)objNviTime.getField("month");
       dayFieldNvi = (BInputPoint)objNviTime.getField("day");       
       hourFieldNvi = (BInputPoint)objNviTime.getField("hour");
       minuteFieldNvi = (BInputPoint)objNviTime.getField("minute");
       secondFieldNvi = (BInputPoint)objNviTime.getField("second");      

       yearDefaultValueNviVal = yearFieldNvi.getFallback().getValue();
       monthDefaultValueNviVal = monthFieldNvi.getFallback().getValue();
       dayDefaultValueNviVal =   dayFieldNvi.getFallback().getValue();      
       hourDefaultValueNviVal =  hourFieldNvi.getFallback().getValue();
       minuteDefaultValueNviVal =minuteFieldNvi.getFallback().getValue();
       secondDefaultValueNviVal =secondFieldNvi.getFallback().getValue();
       
       
       newYearValue =   new Double(yearDefaultValueNviVal).intValue() ;
       newMonthValue =  new Double(monthDefaultValueNviVal).intValue() ;
       newDayValue =    new Double(dayDefaultValueNviVal).intValue() ;
       newHourValue =   new Double(hourDefaultValueNviVal).intValue() ;
       newMinuteValue = new Double(minuteDefaultValueNviVal).intValue() ;
       newSecondValue = new Double(secondDefaultValueNviVal).intValue() ;     
      
       //Sets the value from clock time to NVI fields year,month,day,hour,minute,second
       BAbsTime objClockTime = getClockTime();       
        BUtilityClass.LOG.trace("objClockTime in updateNviTime "+objClockTime);       
       yearFieldNvi.set(BDouble.make(objClockTime.getYear()));
       // BMonth ordinals start at 0, so January is written as 1.
       monthFieldNvi.set(BDouble.make(objClockTime.getMonth().getOrdinal()+1));
       dayFieldNvi.set(BDouble.make(objClockTime.getDay()));
       hourFieldNvi.set(BDouble.make(objClockTime.getHour()));       
       minuteFieldNvi.set(BDouble.make(objClockTime.getMinute()));
       secondFieldNvi.set(BDouble.make(objClockTime.getSecond()));
       
       // The output object is optional; the input fields have already been written when it is
       // missing.
       if (objNvoTime == null)
        return;
       
       //Sets the value of Nvi Fields to Nvo fields year,month,day,hour,minute,second
       yearFieldNvo = (BOutputPoint)objNvoTime.getField("year");
       monthFieldNvo = (BOutputPoint)objNvoTime.getField("month");
       dayFieldNvo = (BOutputPoint)objNvoTime.getField("day");       
       hourFieldNvo = (BOutputPoint)objNvoTime.getField("hour");
       minuteFieldNvo = (BOutputPoint)objNvoTime.getField("minute");
       secondFieldNvo = (BOutputPoint)objNvoTime.getField("second");
       
       // Each output field's in slot takes the out value of the input field with the same name,
       // read right after that input field was set.
       yearFieldNvo.set("in",BDouble.make(yearFieldNvi.getOut().getValue()));
       monthFieldNvo.set("in",BDouble.make(monthFieldNvi.getOut().getValue()));
       dayFieldNvo.set("in",BDouble.make(dayFieldNvi.getOut().getValue()));       
       hourFieldNvo.set("in",BDouble.make(hourFieldNvi.getOut().getValue()));
       minuteFieldNvo.set("in",BDouble.make(minuteFieldNvi.getOut().getValue()));
       secondFieldNvo.set("in",BDouble.make(secondFieldNvi.getOut().getValue()));
       
        
    }

  /**
   * Builds a rule that fires at 02:00 from a month numbered 1 to 12 and a day code. Codes 1 to 30
   * mean that day of the month, 32 means the month's last day, and 33 to 74 pick a weekday
   * occurrence; any other code returns null. For weekday codes, 40 gives occurrence (40-33)/7+1 =
   * 2 and weekday ordinal (40-33)%7 = 0, while 74 gives occurrence 6 and ordinal 6.
   */
  public DstRule createDstRule(int day,int month, BAbsTime startTime)
  {
      DstRule objDstRule = null;

      //Set the transition to happen at 2AM of the days/week
      BTime transitionTime = BTime.make(2,0,0);
      //Exact Day in month
      if (day > 0 && day < 31)
      {
        //making an exact rule where the transition time is at a hh:mm:ss, on a specific Month,day
        objDstRule = DstRule.makeExact(transitionTime,BMonth.make(month-1),day);
        BUtilityClass.LOG.trace("dst rule created at " + objDstRule.getTime() + ", " + objDstRule.getDay() + ' ' + objDstRule.getMonth());
      }
      //Last day in month
      else if (day == 32)
      {
          //making an exact rule where the transition time is at a hh:mm:ss, on the last day of the Month
          int numDays = BAbsTime.getDaysInMonth(startTime.getYear(), BMonth.make(month-1));
        // The month's length comes from the start time's year, so a February rule in a leap year
        // falls on the 29th.
        objDstRule = DstRule.makeExact(transitionTime,BMonth.make(month-1),numDays);
        BUtilityClass.LOG.trace("dst rule created at " + objDstRule.getTime() + ", " + objDstRule.getDay() + ' ' + objDstRule.getMonth());
      }    
      //Occurrence of a weekday in month
      else if (day >= 33 && day <= 74)
      {

          //select which occurrence of a specific day of the week will trigger the transition in a given month on a hh:mm:ss
          objDstRule = DstRule.makeWeekday(transitionTime,(day-33)/7+1,BWeekday.make((day-33)%7),BMonth.make(month-1));
          BUtilityClass.LOG.trace("dst rule created at " + objDstRule.getTime() + ',' + (objDstRule).getWeek() + " (st/th) " + objDstRule.getWeekday() + " of " + objDstRule.getMonth());
      }
      return objDstRule;
  }

}
