package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BStep;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWindowEvent;

/*This class similar to BDialog used by all the fbs to display
the schedule type
 */
public class BScheduleDialog extends BDialog {
  public static final Type TYPE;

  String sXmlPath;
  BSchedule ObjSchedule;
  BScheduleContainer ObjScheduleContainer;
  BButton bbHolidayOk;
  BScheduleDialog dialog ;

  static
  {
	  TYPE = Sys.loadType(BScheduleDialog.class);
  }
  
  public Type getType() { return TYPE; }  
  
/*This function sets the schedule property on the FB.
Passed in parameter is the xml path that has the 
property file, this path represents the property 
file for the schedule type.
This property functions must be called to show 
the dialog 
 */
	public void InvokeUI(final String sFileName , 
			BSchedule Schedule ,
			BWidget TargetWidget)
	{	

		 sXmlPath = sFileName;
		 ObjSchedule = Schedule;

		 // The schedule is leased before the container reads it.
		 BUtilityClass.customLease(ObjSchedule, 5);

		 ObjScheduleContainer=new BScheduleContainer(false,sFileName,Schedule);

		 // A second dialog is created and shown; this instance only holds the references, and the
		 // new dialog is kept in the dialog field.
		 dialog = new BScheduleDialog(TargetWidget,BScheduleMenu.lx.getText("Schedule") , true);
		 dialog.setResizable(false);

		 
		 // The container must be reset against the dialog before its steps are read, since the two
		 // panes are taken from pages 0 and 1.
		 ObjScheduleContainer.reset(dialog);	
		 BStep[] pages=ObjScheduleContainer.getSteps();
		 BCustomTabbedPane ObjPane=new BCustomTabbedPane(ObjScheduleContainer);
		 ObjPane.addPane(BScheduleContainer.getTextFromLexicon("Schedule_Pane"),pages[0].getWidget());
		 ObjPane.addPane(BScheduleContainer.getTextFromLexicon("Holidays_Pane"),pages[1].getWidget());

		 dialog.setContent(ObjPane);
		 // Opened at a fixed position and size of 650 by 600 pixels.
		 dialog.open(200,120,650,600);	



	}



	public void windowClosing(BWindowEvent event)
	{
		// Closing the window simply closes the dialog.
		close();  
	}


	private void resetDialog ()
	{
		dialog=null;
	}

	//////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////

	public BScheduleDialog()
	{
		resetDialog ();
	}  

	public BScheduleDialog(final BWidget parent, String title, boolean modal)
	{

		super(parent,title,modal);

		// Both constructors clear the dialog field; it is filled only by InvokeUI.
		resetDialog ();

	}



}
