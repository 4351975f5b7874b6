/*
 * Builds and drives the holiday editing page of the schedule dialog. makeStaticReferences takes
 * the help, OK and cancel buttons and five border panes from a prebuilt widget tree. It fills each
 * pane with a grid of widgets made in createPanes and wires the event handlers. reset then binds
 * the page to a schedule block, its dialog and container, and loads the block's configured
 * holidays into the list. The user picks a month plus either a day or a weekday and a duration,
 * then adds or removes entries; save writes the list into the block's ten holiday slots.
 * makeStaticReferences must run before reset, because reset uses the list, model, command and
 * field that it creates.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BPaneBase;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BButtonEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BDefaultIntegerField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;

public class BHolidayPage extends BPaneBase
{
    public static final Type TYPE =Sys.loadType(BHolidayPage.class);

    public Type getType() { return TYPE; }
    /**
     * Names looked up in the widget tree passed to makeStaticReferences; each must resolve to a
     * BBorderPaneEx or the cast there fails.
     */
    private static String selectionPage="selectHolPane";
    private static String startDatePage="stDatePane";
    private static String holListPage="holListPane";
    private static String addSubPage="addSubPane";
    private static String loadUSPage="loadUSHoliday";

    private static BHalign labelHALIGN =  BHalign.left;
    /**
     * Taken from BScheduleContainer, so the grids here use the alignment values that class
     * defines.
     */
    private static BHalign HALIGN =  BScheduleContainer.HALIGN;

    private static BValign labelVALIGN = BScheduleContainer.labelVALIGN;
    private static BValign VALIGN = BScheduleContainer.VALIGN;
    /**
     * Count of border panes and grids; makeStaticReferences fills exactly this many slots, indices
     * 0 to 4.
     */
    private static final int noOfPanes=5;
    private static int leftMarginInsets=0;
    private static int topMarginInsets=0;

    // Variable declarations

    BSchedule ObjScheduleBlock;

    /**
     * Slot of each pane in grids and borderPane, assigned in makeStaticReferences in the order
     * selection 0, start date 1, add/remove 2, holiday list 3, load US 4; createPanes relies on
     * them being set first.
     */
    private int selectionPaneIndex,startDatePaneIndex,holidayListPaneIndex,addSubPaneIndex,loadUSPaneIndex;
    private BGridPaneEx [] grids;
    private BBorderPaneEx [] borderPane;

    private BRadioButton [] radioButtons;
    private BListDropDown [] dropDown;

    private BLabel [] label;
    private BButton [] button;

    // ELement Objects

    private HolidayListModel listModel;
    private BList holidayList;
    private BEnumDropDown ddMonth,ddWeekDay;
    private BButton butAdd, butRemove,butLoadUS;
    private BListDropDown ddDay;

    private ToggleCommand cmdSelectDate,cmdSelectWeekDay;
    private BRadioButton rbWeekDay,rbSpecificDate ;
    private BLabel lbMonth,lbDate,lbWeekDay,lbDuration;
    private BDefaultIntegerField txfDuration;

    /**
     * Next free slot in label, dropDown and button; createPanes advances these as it fills the
     * arrays, and they are only set to zero in initializeFields.
     */
    private int currentLabel,currentRadio,currentDropDown,currentButton;
    BScheduleDialog parent;
    BScheduleContainer ObjScheduleContainer;

    private BHoliday  [] objPrevConfiguredHolidays;//Current Configured Holidays
    /**
     * Wrapper buttons from the widget tree and the plain BButton each one holds in its ctrl field;
     * the handlers subscribe to the plain buttons.
     */
    BButtonEx bbeHolidayHelp,bbeHolidayOk,bbeHolidayCancel;
    BButton bbHolidayHelp,bbHolidayOk,bbHolidayCancel;

  public BHolidayPage()
  {
               // Only allocates the arrays; no widget exists until makeStaticReferences runs.
               initializeFields();
  }


   /**
    * Wires the page to the prebuilt widget tree wd and creates every widget that reset and save
    * use, so it has to run before them.
    */
   public void makeStaticReferences(BWidget wd)
   {
              int counter=0;

              bbeHolidayHelp= (BButtonEx)wd.get("bb_HolidayHelp");
              bbHolidayHelp = (BButton)bbeHolidayHelp.ctrl;
              bbeHolidayOk = (BButtonEx)wd.get("bb_HolidayOk");
              bbHolidayOk = (BButton)bbeHolidayOk.ctrl;
              bbeHolidayCancel = (BButtonEx)wd.get("bb_HolidayCancel");
              bbHolidayCancel = (BButton)bbeHolidayCancel.ctrl;

              // Help stays disabled unless the shell that is later passed to WbMain.openHelp is a
              // BNiagaraWbFrame.
              if(BScheduleMenu.scheduleWbShell instanceof BNiagaraWbFrame)
                bbHolidayHelp.setEnabled(true);
              else
                bbHolidayHelp.setEnabled(false);

              new WidgetSubscriber() {
                //Special Inner class for button help
                public final void actionPerformed(BWidgetEvent event)
                 {
                    BComponent Obj=ObjScheduleBlock;

                    // Climbs while the parent is a macro, so Obj ends at the outermost enclosing
                    // BIMacro; if the block's own parent is not a macro, Obj stays the block and
                    // no help opens.
                    while(Obj.getParent()instanceof BIMacro)
                       Obj=(BComponent)Obj.getParent();
                    BIMacro parentLogicObject =null;
                    if(Obj instanceof BIMacro)
                    {
                        parentLogicObject =(BIMacro)Obj;
                        // The help path is looked up per controller model and per schedule block
                        // type name, under the key holidayHelpFilePath.
                        String helpFilePath=BUtilityClass.getModelFactoryReference(parentLogicObject.getControllerModel()).getControllerSpecificInfo().
                        getFBClassDetails(parentLogicObject.getControllerModel(),ObjScheduleBlock.getType().getTypeName(),"holidayHelpFilePath");
                        WbMain.openHelp(BScheduleMenu.scheduleWbShell, BOrd.make(helpFilePath));
                    }
                 }
              }.subscribe(bbHolidayHelp);

              new WidgetSubscriber() {
                //Special Inner class for Click
                public final void actionPerformed(BWidgetEvent event)
                 {
                     // The dialog closes only when saving succeeded; on failure saveContainer has
                     // already shown the error and the dialog stays open.
                     if(saveContainer())
                     {
                        parent.close();
                     }
                 }
              }.subscribe(bbHolidayOk);

              new WidgetSubscriber() {
                //Special Inner class for Click
                public final void actionPerformed(BWidgetEvent event)
                 {

                     // Closes without calling saveContainer, so this handler leaves the schedule
                     // block unchanged.
                     parent.close();
                 }
              }.subscribe(bbHolidayCancel);

              // Each index is recorded before counter advances, so the indices are 0 through 4 in
              // this order; createPanes and the loop below reach panes only through them.
              selectionPaneIndex = counter;
              borderPane[counter++]=(BBorderPaneEx)wd.get(selectionPage);
              startDatePaneIndex = counter;
              borderPane[counter++]=(BBorderPaneEx)wd.get(startDatePage);
              addSubPaneIndex = counter;
              borderPane[counter++]=(BBorderPaneEx)wd.get(addSubPage);
              holidayListPaneIndex = counter;
              borderPane[counter++]=(BBorderPaneEx)wd.get(holListPage);
              loadUSPaneIndex = counter;
              borderPane[counter++]=(BBorderPaneEx)wd.get(loadUSPage);

              createPanes();

              // grids[index] pairs with borderPane[index]: each grid is sized to its pane's
              // current width and height at the margin offsets (both 0) and then set as that
              // pane's content.
              for(int index=0;index<grids.length;index++)
              {
                 grids[index].setBounds(leftMarginInsets ,
                                        topMarginInsets ,
                                        borderPane[index].getWidth(),
                                        borderPane[index].getHeight());
                 borderPane[index].setContent(grids[index]);

                 grids[index].setHalign(HALIGN);
                 grids[index].setValign(VALIGN);
                 grids[index].setColumnAlign(labelHALIGN);
                 grids[index].setRowAlign(labelVALIGN);
              }

               new WidgetSubscriber() {
               //Special Inner class for List Selection Change
               //This class subscribes the event generated while
               //Changing the selection of List.
                public final void modified(BWidgetEvent event)
                {
                    // Month ordinals are one above Calendar's zero-based months, so one is
                    // subtracted; for example ordinal 2 becomes Calendar month 1, February.
                    int monthSelected=ddMonth.getSelectedOrdinal() - 1, days, selectedDay = 1;
                    boolean daySelected=false;
                    days=getNoOfDaysInMonth(monthSelected);
                    BList ddlDaylist=ddDay.getList();
                    if(ddDay.getSelectedIndex() >= 0)
                    {
                        /*
                         * Cover for the case where the number of days for the
                         * older month were more than the days in the new month
                         */
                      selectedDay=Integer.parseInt((String)ddDay.getSelectedItem());
                      // Example: day 31 picked in a 31-day month, then a switch to a 30-day month,
                      // leaves day 30 selected.
                      if(selectedDay > days)
                         selectedDay = days;
                      daySelected=true;
                    }
                    // Rebuilds the day list as 1 up to the month's length; if no day was selected
                    // before, none is selected afterwards.
                    ddlDaylist.getSelection().deselectAll();
                    ddlDaylist.removeAllItems();
                    for(int dayCount=1;dayCount<=days;dayCount++)
                    {
                        ddlDaylist.addItem(String.valueOf(dayCount));
                    }
                    if(daySelected)
                      ddDay.setSelectedItem(String.valueOf(selectedDay));
                }
            }.subscribe(ddMonth);//Subcribes changes in Start Date

          //Creates Command for Selection of WeekDay

          cmdSelectWeekDay=new ToggleCommand(rbWeekDay, getTextFromLexicon("SelectWeekDay") )
          {
              // Weekday mode puts the weekday label and drop-down at setWidget positions 2,0 and
              // 3,0, the same positions date mode uses, so the two modes replace each other's
              // widgets; then month and weekday go back to their first entries.
              public final void setSelected(boolean b)
              {
                  if (b)
                  {
                     grids[startDatePaneIndex].setWidget(ddWeekDay, 3, 0);
                     grids[startDatePaneIndex].setWidget(lbWeekDay, 2, 0);
                     ddMonth.getList().getSelection().deselectAll();//Clear List Selection
                     ddMonth.setSelectedIndex(0);
                     ddWeekDay.setSelectedIndex(0);
                  }
                  // super.setSelected runs for both true and false, so the toggle state also
                  // updates on deselection.
                  super.setSelected(b);

              }
         };

          /**
            * Creates Command for Specific date dropDown selection.
          */

          cmdSelectDate=new ToggleCommand(rbSpecificDate, getTextFromLexicon("SelectSpecificDate"))
          {
              public final void setSelected(boolean b)
              {
                  if (b)
                  {
                     // Date mode shows the day drop-down and preselects today's month and day,
                     // adding one to Calendar's zero-based month to get the drop-down ordinal.
                     grids[startDatePaneIndex].setWidget(ddDay, 3, 0);
                     grids[startDatePaneIndex].setWidget(lbDate, 2, 0);
                     int month=getCurrentMonth();
                     ddMonth.getList().getSelection().deselectAll();//Clear List Selection
                     ddMonth.setSelectedOrdinal(month + 1);
                     ddDay.setSelectedItem(String.valueOf(getCurrentDate()));
                  }
                 super.setSelected(b);
              }
          };

          // Adding both commands to one group makes the two radio buttons mutually exclusive.
          ToggleCommandGroup tcg=new ToggleCommandGroup();//to group both radiobuttons
          tcg.add(cmdSelectDate);
          tcg.add(cmdSelectWeekDay);
          rbSpecificDate.setCommand(cmdSelectDate,false,false);
          rbWeekDay.setCommand(cmdSelectWeekDay,false,false);

          //Inner class for add button
          new WidgetSubscriber()
          {
              public final void actionPerformed(BWidgetEvent event)
              {
                  // In date mode the first value is the day number; in weekday mode it is the
                  // weekday ordinal, so setHoliday gets either kind through the same parameter.
                  BHoliday objHoliday=new BHoliday();
                  int date=0,monthNumber=0,duration=0;
                  if(cmdSelectDate.isSelected())
                    date= Integer.parseInt((String)ddDay.getSelectedItem());
                  else
                     date= ddWeekDay.getSelectedOrdinal();
                  monthNumber=ddMonth.getSelectedOrdinal();
                  duration=txfDuration.getValue();

                  try
                  {
                    // If setHoliday throws, its message is shown and nothing is added to the list.
                    objHoliday.setHoliday(date,monthNumber,duration);
                  }
                  catch (Exception e)
                  {
                     BDialog.error(butAdd, e.getMessage());
                     return;
                  }
                  // Entries go into the list only; the schedule block is unchanged until save
                  // runs.
                  holidayList.addItem(objHoliday );

              }
          }.subscribe(butAdd);

          //Inner class for Remove button
          new WidgetSubscriber()
          {
              public final void actionPerformed(BWidgetEvent event)
              {
                  // Removes every selected entry, since the list allows multiple selection.
                  holidayList.removeSelectedItems();
              }
          }.subscribe(butRemove);

          new WidgetSubscriber()
          {
              public final void actionPerformed(BWidgetEvent event)
              {
                  // The model adds these holidays itself; the handler does not clear the list
                  // first.
                  listModel.loadUSHolidays();
              }
          }.subscribe(butLoadUS);
   }

   /**
    * Binds the page to a schedule block, its dialog and container, and refills the list from the
    * block's configured holidays; makeStaticReferences must have run already.
    */
   public void reset(BSchedule scheduleBlock,BScheduleDialog parent,BScheduleContainer parentContainer)
   {
       this.ObjScheduleBlock=scheduleBlock;
       this.parent=parent;

       this.ObjScheduleContainer  =parentContainer;

       //getting the configured holidays from the Schedule object
       BHoliday  objHolidayList[] = BHoliday.getConfiguredHolidays(ObjScheduleBlock);
       // code for placing the items on the list
       holidayList.removeAllItems();
       // A null result leaves the list empty after the clear above.
       if(objHolidayList!=null)
       listModel.addHolidays(objHolidayList);

       // Each reset starts in specific-date mode with today's month and day and a duration of 1.
       cmdSelectDate.setSelected(true);
       txfDuration.setValue(1);
   }

    public void load()throws StepContainerException
    {
              super.load();
    }

    public void unload()throws StepContainerException
    {
               super.unload();
    }


    /**
    * Saves all panes of the container.
    * @return true if the save succeeded, false if an error was shown
    */

    public boolean saveContainer()
    {
       // Any LocalizableRuntimeException from the transfer check or from savePanes is shown to the
       // user and reported as false.
       try
       {
           BUtilityClass.isDownloadOrUploadInProgress(ObjScheduleBlock);
           ObjScheduleContainer.savePanes();
           return true;
       }
       catch (LocalizableRuntimeException lre)
       {
           BDialog.error(parent,"Error",lre.getMessage());
           return false;
       }       
    }


    /**
     * Writes the list into the schedule block's holiday slots. It first writes a copy to decide
     * whether the parent macro enters engineering mode. It then writes the real block and, if that
     * changed the block, notifies the device and macro.
     */
    public void save()
    {
       BSchedule copySchedule = null;
       BSchedule scheduleObject= null;
       BHolidayArray holLst=null;
       BHoliday objHolArr[]=null;
       BHoliday objCopiedHolidays[]=null;
       // Snapshot of the block before any change; both comparisons below are made against it.
       copySchedule = (BSchedule)ObjScheduleBlock.newCopy();
       copySchedule.copyFrom(ObjScheduleBlock);

       // get the holidays Configured in the List
       objHolArr=listModel.getConfiguredHolidays();
       if(objHolArr != null && objHolArr.length > 0)
       {
          // Deep copies of the list's holidays go into the comparison copy; the real block later
          // receives the model's own objects.
          objCopiedHolidays =new BHoliday[objHolArr.length];
          for(int holCnt=0;holCnt < objHolArr.length;holCnt++)
          {
              objCopiedHolidays[holCnt]=new BHoliday();
              objCopiedHolidays[holCnt]=(BHoliday)objHolArr[holCnt].newCopy();
              objCopiedHolidays[holCnt].copyFrom(objHolArr[holCnt]);
          }
       }

       //Get a copy of the schedule Object
       scheduleObject = (BSchedule)ObjScheduleBlock.newCopy();
       scheduleObject.copyFrom(ObjScheduleBlock);

       //Get the Holidays defined
       Property HolProp[];
       // Properties are used in array order, so slot i receives list entry i.
       holLst = scheduleObject.getListOfHolidays();
       HolProp= holLst.getPropertiesArray();

       //Set all the holidays to default values
       for(int index=0;index< 10;index++)
       {
            // All ten slots are cleared first so that slots past the end of the list end up empty
            // instead of keeping old holidays; HolProp must have at least ten entries.
            BHoliday objTempHoliday= new BHoliday();
            objTempHoliday.setDay(0);//Even if one is 0 set back as no holiday is selected
            objTempHoliday.setMonth(0);
            objTempHoliday.setDuration(1);//dummy value
            holLst.set(HolProp[index],objTempHoliday, null);
       }

       if(objCopiedHolidays != null)
       {
           // Fills slots from 0 upward; the list must hold no more holidays than there are slots.
           for(int index=0;index<objCopiedHolidays.length;index++)
           {
                holLst.set(HolProp[index],objCopiedHolidays[index], null);
           }
       }

       scheduleObject.setListOfHolidays(holLst);

       // Engineering mode is requested only when the new holidays make the copy differ from the
       // snapshot.
       if(!copySchedule.equivalent(scheduleObject))
       {
            // The block's direct parent must be a BIMacro, or this cast throws ClassCastException.
            BIMacro parentLogicObject =(BIMacro)(BComponent)ObjScheduleBlock.getParent();
           //set Engineering mode
           parentLogicObject.isInEngineeringMode(BLogicModifiedEnum.xl10_ScheduleConfigChanged, null);
       }


       // Repeats the clear-then-fill on the real block, this time with the list's own holiday
       // objects.
       holLst = ObjScheduleBlock.getListOfHolidays();
       HolProp= holLst.getPropertiesArray();
       for(int index=0;index< 10;index++)
       {
            BHoliday objTempHoliday= new BHoliday();
            objTempHoliday.setDay(0);
            objTempHoliday.setMonth(0);
            objTempHoliday.setDuration(1);
            holLst.set(HolProp[index],objTempHoliday, null);
       }
       if(objHolArr != null)
       {
           for(int index=0;index<objHolArr.length;index++)
           {
                holLst.set(HolProp[index],objHolArr[index], null);
           }
       }

       ObjScheduleBlock.setListOfHolidays(holLst);

       // Downstream updates run only when writing the real block changed it and a device exists
       // for the macro.
       if(!copySchedule.equivalent(ObjScheduleBlock))
       {

           BIMacro parentLogicObject = (BIMacro)(BComponent)ObjScheduleBlock.getParent();
           if(BUtilityClass.deviceExists(parentLogicObject))
           {
              BComponent objLogicInput =(BComponent)BUtilityClass.getRootMacroItem(parentLogicObject);
              // The root macro item's parent must be an ISpyderDevice for this cast to succeed.
              ISpyderDevice parentDevice=(ISpyderDevice)objLogicInput.getParent();
              // Schedule binaries are regenerated only for compile status flag values 0 and 4; the
              // holiday-modified and logic-modified calls below run for any flag.
              if((parentDevice.getCompileStatusFlag()==0) ||
                     (4==parentDevice.getCompileStatusFlag()))
              {
                  parentDevice.getSpyderDataManager().updateScheduleBinaries(ObjScheduleBlock);
              }
              BUtilityClass.setHolidayModified(parentLogicObject,null);
              parentLogicObject.logicModified(BLogicModifiedEnum.xl10_ScheduleConfigChanged,null);
           }
       }
    }

    ////////////////////////////////////////////////////////////////
    // Utility Methods...
    ////////////////////////////////////////////////////////////////
   private final void createPanes()
   {
        // Creates every widget and the five grids and stores them in the arrays and fields. It
        // relies on the pane indices set in makeStaticReferences and fills label, dropDown and
        // button through their counters. A second call on the same instance would run past the
        // ends of those arrays.
        int counter=0,startIndex=0;
        String strSelectWeekDay=getTextFromLexicon("SelectWeekDay");
        String strSelectSpecificDate=getTextFromLexicon("SelectSpecificDate");

        rbWeekDay = radioButtons[counter++]= new BRadioButton(strSelectWeekDay);
        rbSpecificDate = radioButtons[counter++]=new BRadioButton(strSelectSpecificDate);

        // The selection grid holds the two radio buttons, added horizontally from index 0.
        grids[selectionPaneIndex]=new BGridPaneEx(1,2,200,20);
        BScheduleContainer.addToGridHorizontal(grids[selectionPaneIndex], startIndex, 0, radioButtons);

        lbMonth= setCurrentLabel("Month");
        lbDate= setCurrentLabel("Date");
        lbWeekDay= setCurrentLabel("WeekDay");
        lbDuration= setCurrentLabel("Duration");

        // dropDown slots: 0 month, 1 day, 2 weekday.
        currentDropDown=0;
        int [] monthOrds=BHoliday.MONTHRANGE.getOrdinals();
        // The month range is rebuilt without the first ordinal of MONTHRANGE: entry i takes
        // ordinal i+1 and its tag, so both arrays are one shorter than monthOrds.
        String [] monthTags=new String[monthOrds.length-1];
        int[] tempMonthOrds=new int[monthOrds.length-1];
        for(int index=0;index < monthOrds.length-1;index++)
        {
            monthTags[index]=BHoliday.MONTHRANGE.getTag(monthOrds[index+1]);
            tempMonthOrds[index]=monthOrds[index+1];
        }
        BEnumRange monthEnum=BEnumRange.make(tempMonthOrds,monthTags);
        dropDown[currentDropDown++]=ddMonth=new BEnumDropDown(monthEnum,BScheduleMenu.lx);

        // The day list starts empty; the month listener fills it with the day numbers of the
        // chosen month.
        dropDown[currentDropDown++] = ddDay = new BListDropDown();

        dropDown[currentDropDown++] = ddWeekDay = new BEnumDropDown(BHoliday.WEEKDAYRANGE,BScheduleMenu.lx);
        txfDuration=new BDefaultIntegerField(1,2,true);

        // Start-date grid: month label and drop-down first, duration after them; positions 2,0 and
        // 3,0 are filled later by whichever toggle command is selected.
        grids[startDatePaneIndex]=new BGridPaneEx(6,1,150,20);
        BWidget [] individualWidget=	{
                                            lbMonth,
                                            ddMonth
                                        };
        addToGrid(grids[startDatePaneIndex],individualWidget);

        individualWidget= new BWidget[]
		{
			lbDuration,
			txfDuration
		};

        // Passes startColIndex 0 and startRowIndex 4 for the duration label and field.
        addToGrid( 0,4, grids[startDatePaneIndex],individualWidget);

        borderPane[addSubPaneIndex].setBorder(BBorder.none);
        button[currentButton++]=butAdd =new BButton(getTextFromLexicon("Add"));
        button[currentButton++]=butRemove =new BButton(getTextFromLexicon("Remove"));

        grids[addSubPaneIndex]=new BGridPaneEx(2,1);
        //set button width to same
        grids[addSubPaneIndex].setColumnWidth(0, 80);
        grids[addSubPaneIndex].setRowGap(10);

        individualWidget= new BWidget[] {
                                    butAdd,
                                    butRemove
                             };
        addToGrid( grids[addSubPaneIndex],individualWidget);
        /**
        * Declare ListBox
        * An Object of this list box becomes part of private variable
        * Which is initialised in method makeStaticReferences()
        * Which will be then used to
        * 1. Add item to list box
        * 2. Set/Reset selection of item in list box
        */

        holidayList = new BList();
        listModel=new HolidayListModel();
        holidayList.setModel(listModel);
        // Multiple selection lets Remove delete several holidays at once.
        holidayList.setMultipleSelection(true);
        borderPane[holidayListPaneIndex].setBorder(BBorder.none);
        grids[holidayListPaneIndex]=new BGridPaneEx(1,1,220,180);
        BWidget [] holListWidget =	{
                                            holidayList
                                        };
        addToGrid(grids[holidayListPaneIndex],holListWidget);

        borderPane[loadUSPaneIndex].setBorder(BBorder.none);
        button[currentButton++]=butLoadUS =new BButton(getTextFromLexicon("LoadUSHolidays"));

        grids[loadUSPaneIndex]=new BGridPaneEx(1,1);
        BWidget [] loadUSWidget =	{
                                        butLoadUS
                                    };
        addToGrid(grids[loadUSPaneIndex],loadUSWidget);

   }

   /**
    * Zero-based month from the system clock, as Calendar.MONTH returns it, with 0 for January.
    */
   private final int getCurrentMonth()
   {

        GregorianCalendar gc=new GregorianCalendar();
        return gc.get(Calendar.MONTH);
   }

   /**
    * Today's day of the month, counting from 1.
    */
   private final int getCurrentDate()
   {

        GregorianCalendar gc=new GregorianCalendar();
        return gc.get(Calendar.DATE);
   }

    /**
     * Day count of the given zero-based month in the current year, so February gives 28 or 29
     * depending on the year the code runs in.
     */
    private   final  int getNoOfDaysInMonth(int monthNumber)
    {
        GregorianCalendar gc=new GregorianCalendar();
        // start at the first day so a short month does not roll over into the next one
        gc.set(Calendar.DAY_OF_MONTH,1);
        gc.set(Calendar.MONTH,monthNumber);
        // Example: monthNumber 3, April, gives 30.
        return (gc.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Places the widgets from index 0, passing the widget count as the first argument.
     */
    private final void addToGrid(BGridPaneEx objGridPaneEx, BWidget [] individualWidget)
    {
        int startIndex=0;

        BScheduleContainer.addToGrid(individualWidget.length, startIndex,  objGridPaneEx, individualWidget,0);
    }

    /**
     * Passes the grid's row count together with the given startIndex.
     */
    private final void addToGrid( int startIndex,BGridPaneEx objGridPaneEx,  BWidget [] individualWidget)
    {
        BScheduleContainer.addToGrid(objGridPaneEx.getRowCount(),0,  startIndex, objGridPaneEx, individualWidget,0);
    }

    private final void addToGrid( int startColIndex,int startRowIndex, BGridPaneEx objGridPaneEx,  BWidget [] individualWidget)
    {
        BScheduleContainer.addToGrid(individualWidget.length, startRowIndex,  startColIndex, objGridPaneEx, individualWidget ,0);
    }

    /**
     * Stores a left-aligned label with lexicon text in the next label slot and returns it; the
     * label array has room for four.
     */
    private final BLabel setCurrentLabel(String strCurrentLabelName)
    {

        label[currentLabel++]=new BLabel(getTextFromLexicon(strCurrentLabelName));
        label[currentLabel-1].setHalign(labelHALIGN);
        return label[currentLabel-1];
    }

    ////////////////////////////////////////////////////////////////
    // Lexicon
    ////////////////////////////////////////////////////////////////

   private static final String getTextFromLexicon(String key)
   {
        // Keys are prefixed with Holiday., so Add is looked up as Holiday.Add.
        return  BScheduleMenu.lx.getText("Holiday."+key);
   }

   /**
    * Array sizes match what createPanes stores: five panes and grids, two radio buttons, three
    * drop-downs, four labels and three buttons.
    */
   private final void initializeFields()
   {
        ObjScheduleBlock=null;
        grids = new BGridPaneEx[noOfPanes];
        borderPane = new BBorderPaneEx[noOfPanes];

        radioButtons=new BRadioButton[2];
        dropDown=new BListDropDown[3];

        label=new BLabel[4];
        button=new BButton[3];
        currentLabel=0;currentRadio=0;currentDropDown=0;currentButton=0;

        parent=null;
        ObjScheduleContainer=null;
        objPrevConfiguredHolidays= null;
        
   }
}
