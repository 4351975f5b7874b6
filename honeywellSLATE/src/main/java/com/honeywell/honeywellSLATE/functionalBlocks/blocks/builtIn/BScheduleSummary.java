/*
 * Shows eight day rows, each a toggle button beside a bar that paints one day's schedule as
 * colored time segments, plus a time scale placed in the same grid. Choosing a day, by its button
 * or by pressing its bar, fills that bar's border pane black, stores the index in currentIndex and
 * fires selectionChanged with the index as a BInteger. setSchedule turns a BScheduleDay's
 * configured events into segment lengths in milliseconds with matching colors, and
 * setSelectedSchedule does the same for the current day. A right press on a bar opens the menu
 * given to setScheduleBarPopupMenu.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;

import java.util.Arrays;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BMenu;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;

public class BScheduleSummary extends BCanvasPane
{
  /**
   * Sizes every per-day array and the constructor loop; the array constructor rejects any other
   * length.
   */
  public final static int NOOFDAYS = 8;
  /**
   * setSchedule reads only this many events from each BScheduleDay.
   */
  public final static int NOOFEVENTS = 4;
  private static final int DAYBUTTONWIDTH = 50;
  /**
   * Fired by changeSelection with the chosen day index wrapped in a BInteger.
   */
  public static final Topic selectionChanged = newTopic(0, null);

////////////////////////////////////////////////////////////////
// Initializers
////////////////////////////////////////////////////////////////

  private final void initFields() {
    currentIndex = 0;
    scheduleBar = new BRectPercentBar[NOOFDAYS];
    scheduleSelector = new BBorderPane[NOOFDAYS];
    menu = null;
    dayButton = new BToggleButton[NOOFDAYS];
    gridPane = new BGridPaneEx(1 + NOOFDAYS, 2, 150, 30);
    selected = 0;
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  public BScheduleSummary()
  {
    initFields();

    setViewSize(BSize.make(600.0, 350.0));

    gridPane.setColumnWidth(0, DAYBUTTONWIDTH);
    gridPane.setColumnWidth(1, 490);
    gridPane.setColumnAlign(BHalign.center);
    DaySelectCommand[] daySelectCommand = new DaySelectCommand[NOOFDAYS];

    SelectDay[] selectDay = new SelectDay[NOOFDAYS];
    BCanvasPane[] buttonPlacePane = new BCanvasPane[NOOFDAYS];
    ToggleCommandGroup selectDays = new ToggleCommandGroup();

    // Each day i gets a button labelled from lexicon key ScheduleSummary.day<i>, a bar wrapped in
    // a border pane whose fill marks selection, a command tying them together, and a mouse
    // subscriber on the bar.
    for (int i = 0; i < NOOFDAYS; i++)
    {
      String day = getTextFromLexicon("day" + i);
      dayButton[i] = new BToggleButton(day);
      buttonPlacePane[i] = new BCanvasPane();
      // The holder is 48 by 25, two pixels narrower than the 50-wide button column.
      buttonPlacePane[i].setViewSize(BSize.make(DAYBUTTONWIDTH - 2, DAYBUTTONWIDTH / 2));
      buttonPlacePane[i].add("button", dayButton[i]);
      scheduleBar[i] = new BRectPercentBar();
      scheduleSelector[i] = new BBorderPane(scheduleBar[i], BBorder.NULL);
      scheduleSelector[i].setPadding(BInsets.make(3));
      scheduleSelector[i].setMargin(BInsets.make(2));
      // one day in milliseconds
      scheduleBar[i].setMax(86400000.0);
      // The command keeps the border pane and index so that selecting it can paint the highlight
      // and report which day was chosen.
      daySelectCommand[i] = new DaySelectCommand(dayButton[i], day, scheduleSelector[i], i);
      selectDay[i] = new SelectDay(dayButton[i]);
      // Pressing the bar itself selects the day, so both button and bar act as selectors.
      selectDay[i].subscribe(scheduleBar[i]);
      dayButton[i].setCommand(daySelectCommand[i], false, false);
      selectDays.add(daySelectCommand[i]);
    }

    BVerticalTimeBar vTimeBar = new BVerticalTimeBar();
    BBorderPane v = new BBorderPane(vTimeBar, BInsets.make(5));

    BScheduleContainer.addToGrid(1, 0, 1, gridPane, new BWidget[] { v }, 0);
    BScheduleContainer.addToGrid(NOOFDAYS, 1, 0, gridPane, buttonPlacePane, 0);
    BScheduleContainer.addToGrid(NOOFDAYS, 1, 1, gridPane, scheduleSelector, 0);
    this.add("Grid", gridPane);
  }

  public BScheduleSummary(BScheduleDay[] schedule)
  {
    this();
    // A null array fails here with a NullPointerException; any length other than eight throws
    // IllegalArgumentException.
    if (schedule.length != NOOFDAYS)
    {
      throw new java.lang.IllegalArgumentException("There are only "
                + BScheduleSummary.NOOFDAYS + " schedules in the T7350 controller");
    }
    else
    {
      for (int i = 0; i < schedule.length; i++)
      {
        setSchedule(i, schedule[i]);
      }
    }
  }

  /**
   * Goes through the button rather than changeSelection; an index outside 0 to 7 throws
   * ArrayIndexOutOfBoundsException.
   */
  public void setSelectedIndex(int index) {
    dayButton[index].setSelected(true);
  }

  public int getSelectedIndex() {
    // The last index passed to changeSelection, or 0 until a day is chosen.
    return currentIndex;
  }

  public void setSelectedSchedule(BScheduleDay schedule) {
    setSchedule(currentIndex, schedule);
  }

  public void setSchedule(int dayIndex, BScheduleDay schedule)
  {
    // Counts which of the first four events have a state ordinal other than 0xFF; dayIndex must be
    // 0 to 7.
    BScheduleEvent[] event = new BScheduleEvent[NOOFEVENTS];
    int noEvents = 0;
    for (int i = 0; i < event.length; i++)
    {
      event[i] = schedule.getEvent(i);
      if (event[i].getState().getOrdinal() != 0xFF) //Unconfigured
        noEvents++;
    }
    // With nothing configured, the whole bar is one segment of 100 in the unconfigured color.
    if (noEvents == 0)
      scheduleBar[dayIndex].drawRect(new double[] { 100 }, new BColor[] { BScheduleDay.UNCONFIGUREDCOLOR });
    else
    {
      BScheduleEvent[] usedEvents = new BScheduleEvent[noEvents];
      int count = 0;
      for (int i = 0; i < event.length; i++)
      {
        if (event[i].getState().getOrdinal() != 0xFF) //Unconfigured
          usedEvents[count++] = event[i];
      }
      // The duration arithmetic below relies on usedEvents being in ascending start-time order
      // after this sort.
      Arrays.sort(usedEvents);
      // One slot more than events: slot 0 runs from midnight to the first event in the
      // unconfigured color, and slot k+1 carries event k's color for the gap up to the next event
      // or to midnight.
      double[] values = new double[usedEvents.length + 1];
      BColor[] colors = new BColor[usedEvents.length + 1];
      long accumulator = 0;
      double sum = 0.0;
      int 			i;
        
    	boolean sameState = false;
    	
      colors[0] = BScheduleDay.UNCONFIGUREDCOLOR;
      // For events at 06:00 and 18:00 the values become 21600000, 43200000 and 21600000, and the
      // colors are unconfigured, then the first event's state, then the second's.
      for (i = 0; i < values.length - 1; i++)
      {
    		sameState = false;
        long millis = usedEvents[i].getStartTime().getTimeOfDayMillis();
        long eventTimeMillis = millis - accumulator;
        values[i] = (double) eventTimeMillis;
        // Events sharing a start time take the color of the first of them
        for (int j = i; j >= 0; j--)
        {
    			// Scanning j downward overwrites the color on each match, so the lowest matching j
    			// wins; a later event at the same time also yields a zero-length segment.
    			if (usedEvents[i].getStartTime().getTimeOfDayMillis() == 
          		usedEvents[j].getStartTime().getTimeOfDayMillis())
    			{
    				colors[i + 1] = BScheduleDay.getStateColor(usedEvents[j].getState().getOrdinal());
    				sameState = true;
    			}
        }
      	if (!sameState)
      		colors[i + 1] = BScheduleDay.getStateColor(usedEvents[i].getState().getOrdinal());
        accumulator += eventTimeMillis;
      }
      // The last segment runs from the latest event to the end of the day, so the values always
      // sum to the 86400000 maximum set in the constructor.
      long lastPercentage = 24 * 60 * 60 * 1000;
      lastPercentage -= accumulator;
      values[i] = (double) lastPercentage;
      scheduleBar[dayIndex].displayValues(values, colors);
    }
  }

  /**
   * Until this is called, menu is null and right presses on a bar open nothing.
   */
  public void setScheduleBarPopupMenu(BMenu menu) {
    this.menu = menu;
  }

////////////////////////////////////////////////////////////////
//  Widget
////////////////////////////////////////////////////////////////
  /**
   * Class for the select day buttons.
   */
  private class DaySelectCommand extends ToggleCommand {

    /**
     * Selecting fills the border pane around the bar black and reports the index; deselecting
     * clears the fill; in both cases the superclass then stores the toggle state.
     */
    public void setSelected(boolean selected) {
      if (selected) {
        enclosing.setFill(BBrush.makeSolid(BColor.black));
        changeSelection(index);
      }
      else
       enclosing.setFill(BBrush.NULL);
      super.setSelected(selected);
    }
    
    DaySelectCommand(BWidget widget, String name, BBorderPane enclosing, int i) {
      super(widget, name);
      this.enclosing = enclosing;
      index = i;
     }

    BBorderPane enclosing;
    int index;
  }

  private class SelectDay extends WidgetSubscriber
  {
    /**
     * Reached through the subscription on a day's bar; the cast holds because the constructor
     * gives every button a DaySelectCommand.
     */
    public void mousePressed(BMouseEvent event)
    {
      ((DaySelectCommand) but.getCommand()).setSelected(true);
      if (event.isButton3Down() && menu != null)
        menu.open(event);
    }

    private final void initFields() {
      but = null;
    }

    public SelectDay(BToggleButton s)
    {
      initFields();
      but = s;
    }

    BToggleButton but;
  }

  /**
   * Updates currentIndex and fires the topic without touching the buttons or highlights.
   */
  public void changeSelection(int t)
  {
    currentIndex = t;
    fireSelectionChanged(BInteger.make(t));
  }

  private final String getTextFromLexicon(String tag) {
    // Prefixes the tag, so day0 is looked up as ScheduleSummary.day0 in BScheduleMenu.lx.
    return BScheduleMenu.lx.getText("ScheduleSummary." + tag);
  }

////////////////////////////////////////////////////////////////
//  Topic
////////////////////////////////////////////////////////////////

  public void fireSelectionChanged(BInteger event)
  {
    // Listeners get the day index as the event argument, with no context.
    fire(selectionChanged, event, null);
  }

////////////////////////////////////////////////////////////////
//  Fields
////////////////////////////////////////////////////////////////

  private BGridPaneEx gridPane;
  /**
   * Popup for right presses on the bars; null means none.
   */
  private BMenu menu;
  private int currentIndex;
  private int selected;


  private BToggleButton[] dayButton;
  private BRectPercentBar[] scheduleBar;
  private BBorderPane[] scheduleSelector;

  public static final Type TYPE = Sys.loadType(BScheduleSummary.class);
  public Type getType() { return TYPE; }
}
