/*
 * Builds and runs a modal diagnostics window for a device's modulating and binary outputs, with
 * the device-specific reading, writing and mode queries left to abstract methods. InvokeUI stores
 * the device and calls CreateUIandSetDefaults, which first has the subclass fill arrMONames and
 * arrBONames, then builds one bordered pane per output kind and fills each row through reset. Each
 * widget array is created with the same length as its name array, so index i in every array refers
 * to the same output. Refresh re-reads the mode and every value into the same widgets. save copies
 * the edit widgets into objSave and then calls the subclass write hook.
 */
package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.diagnostics;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

public abstract class BDiagnosticsDialog extends BDialog
{

	/**
	 * Niagara type registration for this class, returned by getType.
	 */
	public static final Type TYPE = Sys.loadType(BDiagnosticsDialog.class);


	/**
	 * Lexicon for this dialog's own messages; the column headers and the note use BUtilityClass.lx
	 * instead.
	 */
	public static final Lexicon lx = BAXUtil.getLexicon(BDiagnosticsDialog.class);

	/**
	 * Device under diagnosis, set by InvokeUI; CreateUIandSetDefaults casts it to BComponent for
	 * the window title, so it must be a component.
	 */
	public com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice ObjBXL10NextGen = null;
	/**
	 * Maps each output name (the label text) to the string value to write; entries are overwritten
	 * per name and never cleared here, so repeated saves accumulate.
	 */
	public Map objSave = new HashMap();

	/**
	 * Modulating-output row widgets, all allocated by CreateUIforModOp with arrMONames.length
	 * entries and indexed in step with arrMONames.
	 */
	protected BWidget[] ModOpNameLabelWidget;
	protected BWidget[] ModOpActualTextWidget;
	protected BWidget[] ModOpEditTextWidget;
	protected BWidget[] ModOpActualUnitLabelWidget;
	protected BWidget[] ModOpEditUnitLabelWidget;
	protected BWidget[] ModOpCheckBoxManual;
	
	
	/**
	 * Binary-output row widgets, allocated by CreateUIforBinaryOp with arrBONames.length entries
	 * and indexed in step with arrBONames.
	 */
	protected BWidget[] BinaryOpNameLabelWidget;
	protected BWidget[] BinaryOpActualDropDownWidget;
	protected BWidget[] BinaryOpEditDropDownWidget;
	protected BWidget[] BinaryOpCheckBoxManual;

	protected BButton bbSet;
	protected BButton bbRefresh;
	protected BButton bbClose;
	protected BButton bbHelp;

	/**
	 * Read-only display of the controller mode; CreateUIandSetDefaults and Refresh set it to
	 * Manual or Auto and the build disables it.
	 */
	protected BTextField tfMode = new BTextField("Auto", 10);

	protected BGridPane ModOpGridPane;
	/**
	 * Column holding the output panes and the note; it stays null when neither output kind has
	 * names, which selects the error branch.
	 */
	protected BGridPane CommmonGridPane;

	/**
	 * The window that is actually opened; this instance only builds it, and later errors and Close
	 * use it as the owner.
	 */
	protected BDialog ObjNewDialog;

	/**
	 * Filled by readOutputNames; a null entry leaves that row's widgets blank, and a null or empty
	 * array means no pane of that kind.
	 */
	public String[] arrMONames;
	public String[] arrBONames;
	
	public BDiagnosticsDialog() {
	}

	public BDiagnosticsDialog(BWidget parent, String title, boolean modal, BWidget content) {
		super(parent, title, modal, content);
	}
	
	public Type getType() { return TYPE; }

	/**
	 * Entry point: the device must be stored before CreateUIandSetDefaults because the subclass
	 * hooks and the title read it.
	 */
	public void InvokeUI(ISpyderDevice ObjSpyder,BWidget parent){
		ObjBXL10NextGen=ObjSpyder;
		CreateUIandSetDefaults(parent);	    
	}
	/**
	 * Steps run in a fixed order: read names, read mode, build panes, wire buttons, open the
	 * window; a failure in either of the first two shows an error and returns before any window
	 * exists.
	 */
	public void CreateUIandSetDefaults(BWidget parent){
		try{
			// Must come first, since getAndSetModulatingOutput and getAndSetBinaryOutput size
			// their widgets from the arrays this fills.
			readOutputNames();	    
		}catch(Exception e){
			e.printStackTrace();        	
			BDialog.error(parent,"Diagnostics",lx.getText("DeviceFaultError"),lx.getText("DeviceFaultErrorReason"));
			return;
		}
		
		//CHeck Controller Mode
		boolean isManual=false;
		try{
			isManual = isControllerInManualMode();
		}catch(Exception e){
			e.printStackTrace();				
			BDialog.error(ObjNewDialog,lx.getText("DeviceFaultError"));
			return;
		}
		if(isManual)
			tfMode.setText("Manual");
		else
			tfMode.setText("Auto");

		
		// Each builder returns null when its name array is null or empty; for example 2 modulating
		// names and 0 binary names give a column holding only the modulating pane.
		BBorderPane objTempMOPane = getAndSetModulatingOutput();
		BBorderPane objTempBinaryPane = getAndSetBinaryOutput();
		BCanvasPane objNotePane = new BCanvasPane();
		objNotePane.setViewSize(BSize.make(500, 20));
		objNotePane.add("noteLabel",new BLabel(BUtilityClass.lx.getText("BDiagnostics.Note"), BFont.DEFAULT, BHalign.left));
		// The note is hidden whenever the mode panel is shown, because both depend on
		// isDeviceModeVisible with opposite results.
		if(isDeviceModeVisible())
			objNotePane.setVisible(false);
		// Chooses which of the two panes go into the column; only the both-null case leaves
		// CommmonGridPane unset.
		if(objTempMOPane == null || objTempBinaryPane == null){
			//at most one of the MO and Binary panes is available
			if(objTempMOPane != null){
				CommmonGridPane = new BGridPane(1);
				CommmonGridPane.add("TempModOpPane", objTempMOPane);
			} else if(objTempBinaryPane != null) {
				CommmonGridPane = new BGridPane(1);
				CommmonGridPane.add("TempBinaryOpPane", objTempBinaryPane);
			} else {
				//Both MO and BinaryOp pane are null
				BUtilityClass.LOG.trace("No ModOp Pane Created");
			}
		} else {
			//We have both MO and Binary op panes
			CommmonGridPane = new BGridPane(1);
			CommmonGridPane.add("TempModOpPane", objTempMOPane);
			CommmonGridPane.add("TempBinaryOpPane", objTempBinaryPane);	
		}		
		
		//If no panes are available, show an error dialog instead
		if(CommmonGridPane != null)	{
			// Added after the output panes so the note sits below them in the single-column grid.
			CommmonGridPane.add("NotePane",objNotePane);			
			if(isDeviceModeVisible())		
				objNotePane.setVisible(false);
			
			bbSet = new BButton("Set");
			
			BCanvasPane objTempCanvasPane = new BCanvasPane();
			objTempCanvasPane.add("bbSet", bbSet);
			objTempCanvasPane.setViewSize(BSize.make(60, 20));

			bbRefresh = new BButton("Refresh");
			BCanvasPane objRefreshCanvasPane = new BCanvasPane();
			objRefreshCanvasPane.add("bbRefresh", bbRefresh);
			objRefreshCanvasPane.setViewSize(BSize.make(60, 20));

			bbClose = new BButton("Close");
			BCanvasPane objCloseCanvasPane = new BCanvasPane();
			objCloseCanvasPane.add("bbClose", bbClose);
			objCloseCanvasPane.setViewSize(BSize.make(60, 20));

			bbHelp = new BButton("Help");
			BCanvasPane objCanvasHelpPane = new BCanvasPane();
			objCanvasHelpPane.add("bbHelp",bbHelp);
			objCanvasHelpPane.setViewSize(BSize.make(60, 20));

			// Four columns give one row of buttons in the order Help, Set, Refresh, Close, 20
			// pixels apart.
			BGridPane ObjTempGridPane = new BGridPane(4);
			ObjTempGridPane.add("helpCanvasPane",objCanvasHelpPane);
			ObjTempGridPane.add("setCanvasPane",objTempCanvasPane);
			ObjTempGridPane.add("refreshCanvasPane",objRefreshCanvasPane);
			ObjTempGridPane.add("closeCanvasPane",objCloseCanvasPane);
			ObjTempGridPane.setColumnGap(20);

			// The large right inset of 100 pushes the button row left inside the bottom area.
			BBorderPane objButtonBorderPane = new BBorderPane(ObjTempGridPane,BBorder.none,BInsets.make(25,10,10,100));

			tfMode.setEnabled(false);
			BGridPane objTempGridPane = new BGridPane(1);
			objTempGridPane.add("ModeLabel",new BLabel("Current Mode:"));
			objTempGridPane.add("tfMode",tfMode);
			objTempGridPane.setRowGap(5);
			// The mode panel is shown only when the subclass reports the device mode as visible.
			objTempGridPane.setVisible(isDeviceModeVisible());		
			
			//					Add the mode and button panes to the bottom grid pane		
			BGridPane objBGridpane = new BGridPane(2);
			objBGridpane.add("objTempGridPane",objTempGridPane);
			objBGridpane.add("buttonBorderPane",objButtonBorderPane);
			objBGridpane.setColumnGap(5);
			// Outer padding around the output column, which is then stacked above the mode and
			// button row.
			BBorderPane objTempBPane = new BBorderPane(CommmonGridPane,BBorder.none,BInsets.make(20,20,20,40));
			CommmonGridPane.setRowGap(20);
			
			BGridPane objBGridpaneSuperParent = new BGridPane(1);
			objBGridpaneSuperParent.add("tempTopBorderPane",objTempBPane);
			objBGridpaneSuperParent.add("BotttomGridPane",objBGridpane);
			objBGridpaneSuperParent.setRowGap(20);

			BBorderPane objBBorderPane2 = new BBorderPane(objBGridpaneSuperParent,BBorder.none,BInsets.make(10,10,10,10));

			//			Add listeners to BButton's
			InstantiateSubscribers();

			//					Create a New Form WIndow 
			String objTitle = lx.getText("Diagnostics")+" screen of "+((BComponent)ObjBXL10NextGen).getName();
			// Turns escaped characters from the component's slot name back into readable text for
			// the title, for example a $20 escape becomes a space.
			objTitle = SlotPath.unescape(objTitle);
			// Anonymous subclass so that closing by the title bar also passes through
			// PromptUserForAutoMode, just like the Close button.
			ObjNewDialog = new BDialog(parent,objTitle, true, objBBorderPane2)
			{
				public void windowClosing(BWindowEvent paramBWindowEvent)
				{
					PromptUserForAutoMode(paramBWindowEvent.getWidget());
					close();
				}
			};
			// Help is enabled only when the dialog's shell is a BNiagaraWbFrame.
			Object objFrame = BWbShell.getWbShell(ObjNewDialog);
			if(objFrame instanceof BNiagaraWbFrame) {
				bbHelp.setEnabled(true);
			} else {
				bbHelp.setEnabled(false);
			}
			// Fixed size because every cell uses fixed view sizes.
			ObjNewDialog.setResizable(false);
			ObjNewDialog.setBoundsCenteredOnScreen();
			ObjNewDialog.open();
		} else {
			// Couldn't create the Panes
			BDialog.error(parent,lx.getText("Diagnostics"),lx.getText("BDiagnosticsDialog.OutputsNotConfigured"));
		}
	}

	/**
	 * Only Refresh and Close get listeners here; both act on fields set during
	 * CreateUIandSetDefaults, so this must run after the buttons exist.
	 */
	protected void InstantiateSubscribers() 
	{
		//Refresh Button Click
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent paramBWidgetEvent)
			{
				Refresh();
			}
		}
		.subscribe(bbRefresh);

		//Close BButton Click		
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent paramBWidgetEvent)
			{			
			    // Runs the mode prompt before closing, with the pressed button as its parent.
			    PromptUserForAutoMode(paramBWidgetEvent.getWidget());
				ObjNewDialog.close();
			}			
		}
		.subscribe(bbClose);
	}

	/**
	 * Hook run before the window closes; the base body is empty, so subclasses override it to ask
	 * about restoring automatic mode.
	 */
	protected void PromptUserForAutoMode(BWidget parent){
	}
	
	//Refresh the contents of BGridPane
	public void Refresh()
	{	
		int iResult=0;
		boolean isInManualMode=false;
		try{
			// A mode read failure aborts the whole refresh, leaving the values on screen
			// unchanged.
			isInManualMode = isControllerInManualMode();
		}catch(Exception e){
			e.printStackTrace();				
			BDialog.error(ObjNewDialog,lx.getText("DeviceFaultError"));
			return;
		}
		if(isInManualMode)
			tfMode.setText("Manual");
		else
			tfMode.setText("Auto");
		
		// Modulating outputs are refreshed before binary ones; each loop catches per row, so one
		// failed output does not stop the rest.
		resetModulatingOutput();
		resetBinaryOutput();
	}	

	
	/**
	 * Re-reads every modulating output into its existing widgets; it relies on the widget arrays
	 * built earlier having the same length as arrMONames.
	 */
	public void resetModulatingOutput(){
		BUtilityClass.LOG.trace("...resetModulatingOutput...");	
		
		if(arrMONames != null && arrMONames.length > 0) {
			for(int i=0;i<arrMONames.length;i++) {	
				try{
					if(arrMONames[i] != null) {					
						//Read Modulating Output for All
						reset(arrMONames[i],ModOpActualTextWidget[i],ModOpEditTextWidget[i]);
					}
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		} else {
			//no Modulating output names, just return
			return;
		}	
		
	}
	
	public void resetBinaryOutput(){
		BUtilityClass.LOG.trace("...resetBinaryOutput..");
		
		if(arrBONames != null && arrBONames.length > 0) {
			BUtilityClass.LOG.trace("objBinaryComp.len = "+arrBONames.length);
			for(int i=0;i<arrBONames.length;i++) {
				try{
					if(arrBONames[i] != null) {
						reset(arrBONames[i],BinaryOpActualDropDownWidget[i],BinaryOpEditDropDownWidget[i]);
						// Repaints the read-only dropdown so the new selection shows even though
						// the widget is disabled.
						BinaryOpActualDropDownWidget[i].repaint();
					}			
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		} else {
			//no binary output names, just return
			return;
		}	
		
	}

//	AddModOp
	public BBorderPane getAndSetModulatingOutput()
	{
		// Stays null when there are no modulating names, which tells CreateUIandSetDefaults to
		// leave this pane out.
		BBorderPane BMpane = null;
		
		if(arrMONames != null && arrMONames.length > 0) {
			BUtilityClass.LOG.trace("objModComp.len = "+arrMONames.length);		
			// Allocates all modulating widget arrays before the loop below writes into them.
			BMpane = CreateUIforModOp(arrMONames.length);

			for(int i=0;i<arrMONames.length;i++) {
				try{
					if(arrMONames[i] != null) {
						BUtilityClass.LOG.trace("ModOp Name ="+arrMONames[i]);	
						
						//Set the Name Label
						((BLabel)ModOpNameLabelWidget[i]).setText(arrMONames[i]);
						((BFloatTextField)ModOpActualTextWidget[i]).setEnabled(false);
					
						//Set the Check Box for Mode 
						boolean isVisible = isModeVisibleForOuput();
						// The checkbox shows whether an output is in manual mode; when such an
						// output is manual its edit field is enabled, otherwise it keeps the
						// default from isDefaultOutputEditAllowed.
						ModOpCheckBoxManual[i].setVisible(isVisible);
						if(isVisible){
							boolean isOutputInMode = isOutputInManualMode(arrMONames[i]);
							((BCheckBox)ModOpCheckBoxManual[i]).setSelected(isOutputInMode);
							if(isOutputInMode){
								ModOpEditTextWidget[i].setEnabled(true);
							}
						}				
							
						//Read Modulating Output for All
						reset(arrMONames[i],ModOpActualTextWidget[i],ModOpEditTextWidget[i]);
					}
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		} else {
			//no Modulating output names, just return
			return BMpane;
		}		

		return BMpane;
	}

	/**
	 * Reads one output and writes the same display value into both the read-only and the editable
	 * widget, choosing float or dropdown handling by the widget's runtime class.
	 */
	public void reset(String strMONames, BWidget objActualText, BWidget objEditText) {
		BUtilityClass.LOG.trace("...reset called...");
		String value = null;
		try {
			// A read failure is swallowed and leaves value null, which then goes through the same
			// isInvalid test as any other reading.
			value = getValuesFromControllerForDiagnostics(strMONames);
		} catch (Exception e) {
		}
		
		BUtilityClass.LOG.trace("reset value ="+value);
		if(objActualText instanceof BFloatTextField){
			Object ObjRead = null;
			String retVal = null;
			// Valid readings are parsed and formatted with BUtilityClass.getFormatter(3); a
			// reading that is not numeric but not flagged invalid throws NumberFormatException to
			// the caller's catch.
			if(!BHoneywellUtil.isInvalid(value)){
				double dtemp = Double.parseDouble(value);
			    retVal = BUtilityClass.getFormatter(3).format(dtemp);
			} else {
				retVal = BHoneywellUtil.getDisplayInvalidValue();
			}

			((BFloatTextField)objActualText).setText(retVal);
			((BFloatTextField)objEditText).setText(retVal);
			
			//Set the Precision for this FloatTextField
			((BFloatTextField)objActualText).setPrecisionCheck(3);
			((BFloatTextField)objEditText).setPrecisionCheck(3);
		} else {
			// For binary outputs the reading is truncated to an index: "1.0" gives 1 (True) and
			// "0.7" gives 0 (False); an invalid reading selects index 0.
			if(objActualText instanceof BListDropDown){
				int iRetVal = 0;				
				if(!BHoneywellUtil.isInvalid(value)){
					iRetVal = (int)Float.parseFloat(value); 
				}
				((BListDropDown)objActualText).setSelectedIndex(iRetVal);
				((BListDropDown)objEditText).setSelectedIndex(iRetVal);
			}
		}
	}


	
	/**
	 * Method to Save all the Binary and Modulating Outputs and write them to the controller
	 */
	public void save(){
		
		// Binary values are stored first and modulating ones second, and only then is the write
		// hook called, so the subclass sees a fully populated objSave.
		saveBinaryOutputs();
		
		saveModualtingOutputs();
		
		setValuesToControllerAfterDiagnostics();
		
	}

	/**
	 * Stores each binary output as its selected index in text form, "0" for False or "1" for True,
	 * keyed by the label text; one try spans the loop, so an exception skips the remaining rows
	 * and shows its message.
	 */
	public void saveBinaryOutputs() {
		if(BinaryOpNameLabelWidget != null) {
			try
			{
				for(int i=0;i<BinaryOpNameLabelWidget.length;i++)
				{
					BUtilityClass.LOG.trace("Bin"+i+": "+((BLabel)BinaryOpNameLabelWidget[i]).getText());
					String strBinaryOpName = ((BLabel)BinaryOpNameLabelWidget[i]).getText();
					String strOutputVal =  String.valueOf(((BListDropDown)(BinaryOpEditDropDownWidget[i])).getSelectedIndex());
					objSave.put(strBinaryOpName,strOutputVal);					
				}
			} catch(Exception e) {
				e.printStackTrace();
				BDialog.error(ObjNewDialog,e.getMessage());
			}
		}
	}
	
	/**
	 * Stores the edit field's raw text for each modulating output with no range check, keyed by
	 * the label text; an exception stops the loop and is reported.
	 */
	public void saveModualtingOutputs(){
		if(ModOpNameLabelWidget != null)
		{
			try
			{
				for(int i=0;i<ModOpNameLabelWidget.length;i++)
				{
					String strMOName = ((BLabel)ModOpNameLabelWidget[i]).getText();
					String strMOVal = ((BFloatTextField)ModOpEditTextWidget[i]).getText();
					objSave.put(strMOName,strMOVal);	
				}
			} catch(Exception e) {
				e.printStackTrace();
				BDialog.error(ObjNewDialog,e.getMessage());
			}
		}
	}
	
	/**
	 * Applies a 0 to 100 limit, matching the percent unit shown beside the fields, and then checks
	 * the field against it; strTempName is passed to the limit check, and a failed check is thrown
	 * to the caller.
	 */
	public void validateModualtingOutputs(BFloatTextField ObjFTF,String strTempName) throws Exception{
		ObjFTF.setLimitCheck(0.0F, 100.0F,strTempName);
		ObjFTF.validateRange();
	}
	
	//Add Binary Output
	public BBorderPane getAndSetBinaryOutput()
	{
		// Stays null when there are no binary names, so the caller leaves this pane out.
		BBorderPane bBPane1 = null;
		if(arrBONames != null && arrBONames.length > 0) {
			bBPane1 = CreateUIforBinaryOp(arrBONames.length);
			
			for(int i=0;i<arrBONames.length;i++) {
				try{
					if(arrBONames[i] != null) {
						BUtilityClass.LOG.trace("BinaryOp Name ="+arrBONames[i]);	
						
						//Set the Name Label
						((BLabel)BinaryOpNameLabelWidget[i]).setText(arrBONames[i]);
						((BListDropDown)BinaryOpActualDropDownWidget[i]).setEnabled(false);
						((BListDropDown)BinaryOpActualDropDownWidget[i]).getList().addItem("False");
						((BListDropDown)BinaryOpActualDropDownWidget[i]).getList().addItem("True");
						((BListDropDown)BinaryOpEditDropDownWidget[i]).getList().addItem("False");
						((BListDropDown)BinaryOpEditDropDownWidget[i]).getList().addItem("True");
						
						//Set the Check Box for Mode 
						boolean isVisible = isModeVisibleForOuput();
						// Same manual-mode rule as the modulating rows: a manual output gets an
						// editable dropdown, otherwise the default enablement applies.
						BinaryOpCheckBoxManual[i].setVisible(isVisible);
						if(isVisible){
							boolean isOutputInMode = isOutputInManualMode(arrBONames[i]);
							((BCheckBox)BinaryOpCheckBoxManual[i]).setSelected(isOutputInMode);
							if(isOutputInMode){
								BinaryOpEditDropDownWidget[i].setEnabled(true);
							}
						}	
									
						//Read Binary Output for All
						reset(arrBONames[i],BinaryOpActualDropDownWidget[i],BinaryOpEditDropDownWidget[i]);
					}			
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			//no binary output names, just return
			return null;
		}		
				
		return bBPane1;
	}

	/**
	 * Lays out a header row of four bold labels over four columns of fixed-size cells: name,
	 * current value with a percent unit, edit value with a percent unit, and the manual checkbox.
	 */
	public BBorderPane CreateUIforModOp(int iLength){

		ModOpNameLabelWidget = CreateWidgets("javax.baja.ui.BLabel",iLength);
		ModOpActualTextWidget = CreateWidgets("com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField",iLength);	
		ModOpEditTextWidget = CreateWidgets("com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField",iLength);		
		ModOpActualUnitLabelWidget = CreateWidgets("javax.baja.ui.BLabel",iLength);
		ModOpEditUnitLabelWidget = CreateWidgets("javax.baja.ui.BLabel",iLength);
		ModOpCheckBoxManual = CreateWidgets("javax.baja.ui.BCheckBox",iLength);
		
		BCanvasPane objTempCanvasPane1[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane2[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane3[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane4[] = new BCanvasPane[iLength];
		
		
		//Add Label Canvas Panes
		BCanvasPane objModOpNameLabelCanvasPane = new BCanvasPane();
		// Fixed 110 by 20 cells keep each header aligned with the matching column of rows below.
		objModOpNameLabelCanvasPane.setViewSize(BSize.make(110, 20));
		objModOpNameLabelCanvasPane.add("ModOpNameLabel", new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.Name"), BFont.make("sans-serif",12, 1), BHalign.left));

		BCanvasPane objCurrentValueCanvasPane = new BCanvasPane();
		objCurrentValueCanvasPane.setViewSize(BSize.make(110, 20));
		objCurrentValueCanvasPane.add("CurrentValLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.CurrentValue"), BFont.make("sans-serif",12, 1) , BHalign.left));

		BCanvasPane objEditValueCanvasPane = new BCanvasPane();
		objEditValueCanvasPane.setViewSize(BSize.make(110, 20));
		objEditValueCanvasPane.add("EditValueLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.EditValue"), BFont.make("sans-serif",12, 1) , BHalign.left));

		BCanvasPane objSetCanvasPane = new BCanvasPane();
		objSetCanvasPane.setViewSize(BSize.make(120, 20));
		objSetCanvasPane.add("setLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.Set"), BFont.make("sans-serif",12, 1) , BHalign.left));
		
		BGridPane ObjTempGridPane = new BGridPane(4);
		ObjTempGridPane.add("ObjModOpNameCanvasPane", objModOpNameLabelCanvasPane);
		ObjTempGridPane.add("ObjCurrentValueCanvasPane", objCurrentValueCanvasPane);
		ObjTempGridPane.add("ObjEditValueCanvasPane", objEditValueCanvasPane);
		ObjTempGridPane.add("ObjSetCanvasPane", objSetCanvasPane);	
		
		// Only the Set header is hidden here; the row checkboxes are shown or hidden separately by
		// isModeVisibleForOuput.
		if(isDeviceModeVisible())
			objSetCanvasPane.setVisible(false);
		
		ObjTempGridPane.setColumnGap(20);
		
		for(int i=0;i<iLength;i++)
		{

			objTempCanvasPane1[i] = new BCanvasPane();
			objTempCanvasPane1[i].setViewSize(BSize.make(110, 20));
			objTempCanvasPane1[i].add("ModOpNameLabelWidget"+i,ModOpNameLabelWidget[i]);	
			((BLabel)ModOpNameLabelWidget[i]).setHalign(BHalign.left);
			
			objTempCanvasPane2[i] = new BCanvasPane();
			objTempCanvasPane2[i].setViewSize(BSize.make(110, 20));		
			BGridPane objTempGridPane1 = new BGridPane(2);
			objTempGridPane1.add("ModOpActualTextWidget"+i,ModOpActualTextWidget[i]);
			objTempGridPane1.add("ModOpActualUnitLabelWidget"+i,ModOpActualUnitLabelWidget[i]);
			objTempCanvasPane2[i].add("objTempActualGridPane"+i,objTempGridPane1);			
			((BLabel)ModOpActualUnitLabelWidget[i]).setText("%");
			
			objTempCanvasPane3[i] = new BCanvasPane();
			objTempCanvasPane3[i].setViewSize(BSize.make(110, 20));		
			BGridPane objTempGridPane2 = new BGridPane(2);
			// Sets the default editability; getAndSetModulatingOutput may enable it later for
			// outputs in manual mode.
			ModOpEditTextWidget[i].setEnabled(isDefaultOutputEditAllowed());
			objTempGridPane2.add("ModOpEditTextWidget"+i,ModOpEditTextWidget[i]);
			objTempGridPane2.add("ModOpEditUnitLabelWidget"+i,ModOpEditUnitLabelWidget[i]);
			objTempCanvasPane3[i].add("objTempEditGridPane",objTempGridPane2);
			((BLabel)ModOpEditUnitLabelWidget[i]).setText("%");
			
			objTempCanvasPane4[i] = new BCanvasPane();
			objTempCanvasPane4[i].setViewSize(BSize.make(110, 20));
			objTempCanvasPane4[i].add("ModOpSetWidget"+i,ModOpCheckBoxManual[i]);
			((BCheckBox)ModOpCheckBoxManual[i]).setHalign(BHalign.left);
			
		}

		//add all gridpane to the parent gridpane
		BGridPane col1 = new BGridPane(1,objTempCanvasPane1);
		// Each column is a one-wide grid built from the per-row cells, so the rows line up across
		// columns by their equal cell heights.
		BGridPane col2 = new BGridPane(1,objTempCanvasPane2);
		BGridPane col3 = new BGridPane(1,objTempCanvasPane3);
		BGridPane col4 = new BGridPane(1,objTempCanvasPane4);

		col1.setRowGap(15);
		col2.setRowGap(15);
		col3.setRowGap(15);
		col4.setRowGap(15);

		// Assigns the field; the binary builder uses a local of the same name, so this field
		// always holds the modulating grid.
		ModOpGridPane = new BGridPane(4);
		ModOpGridPane.add("Column1GridPane", col1);
		ModOpGridPane.add("Column2GridPane", col2);
		ModOpGridPane.add("Column3GridPane", col3);
		ModOpGridPane.add("Column4GridPane", col4);
		ModOpGridPane.setColumnGap(20);

		//Create parent gridpane
		BGridPane bgpain12 = new BGridPane(1);
		
		bgpain12.add("objModOpLabelsGrid",ObjTempGridPane);
		bgpain12.add("ModOpGridPane",ModOpGridPane);
		bgpain12.setRowGap(10);
		//Now wrap in a border pane
		BBorderPane objBBorderPane1 = new BBorderPane(bgpain12,BBorder.solid,BInsets.make(10,20,20,10));
		// Titles the bordered box so the two output sections can be told apart.
		objBBorderPane1.setLabel(new BLabel("Modulating Output Diagnostics"));

		return objBBorderPane1;
	}


	//For Binary Op
	public BBorderPane CreateUIforBinaryOp(int iLength){

		BinaryOpNameLabelWidget = CreateWidgets("javax.baja.ui.BLabel",iLength);
		BinaryOpActualDropDownWidget = CreateWidgets("javax.baja.ui.BListDropDown",iLength);	
		BinaryOpEditDropDownWidget = CreateWidgets("javax.baja.ui.BListDropDown",iLength);		
		BinaryOpCheckBoxManual = CreateWidgets("javax.baja.ui.BCheckBox",iLength);		

		BCanvasPane objTempCanvasPane1[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane2[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane3[] = new BCanvasPane[iLength];
		BCanvasPane objTempCanvasPane4[] = new BCanvasPane[iLength];

		//Add Label Canvas Panes
		BCanvasPane objModOpNameLabelCanvasPane = new BCanvasPane();
		objModOpNameLabelCanvasPane.setViewSize(BSize.make(100, 20));
		objModOpNameLabelCanvasPane.add("ModOpNameLabel", new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.Name"), BFont.make("sans-serif",12, 1), BHalign.left));

		BCanvasPane objCurrentValueCanvasPane = new BCanvasPane();
		objCurrentValueCanvasPane.setViewSize(BSize.make(100, 20));
		objCurrentValueCanvasPane.add("CurrentValLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.CurrentValue"), BFont.make("sans-serif",12, 1) , BHalign.left));

		BCanvasPane objEditValueCanvasPane = new BCanvasPane();
		objEditValueCanvasPane.setViewSize(BSize.make(100, 20));
		objEditValueCanvasPane.add("EditValueLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.EditValue"), BFont.make("sans-serif",12, 1) , BHalign.left));

		BCanvasPane objSetCanvasPane = new BCanvasPane();
		objSetCanvasPane.setViewSize(BSize.make(120, 20));
		objSetCanvasPane.add("setLabel",new BLabel(BUtilityClass.lx.getText("BDiagnosticsDialog.Set"), BFont.make("sans-serif",12, 1) , BHalign.left));
		
		BGridPane ObjTempGridPane = new BGridPane(4);
		ObjTempGridPane.add("ObjBinaryOpNameCanvasPane", objModOpNameLabelCanvasPane);
		ObjTempGridPane.add("ObjCurrentValueCanvasPane", objCurrentValueCanvasPane);
		ObjTempGridPane.add("ObjEditValueCanvasPane", objEditValueCanvasPane);
		ObjTempGridPane.add("ObjBOSetCanvasPane", objSetCanvasPane);		
		ObjTempGridPane.setColumnGap(30);
		
		if(isDeviceModeVisible())
			objSetCanvasPane.setVisible(false);
		
		for(int i=0;i<iLength;i++){
			objTempCanvasPane1[i] = new BCanvasPane();
			objTempCanvasPane1[i].setViewSize(BSize.make(100, 20));
			objTempCanvasPane1[i].add("BinaryOpNameLabelWidget"+i,BinaryOpNameLabelWidget[i]);			
			((BLabel)BinaryOpNameLabelWidget[i]).setHalign(BHalign.left);
			
			objTempCanvasPane2[i] = new BCanvasPane();
			objTempCanvasPane2[i].setViewSize(BSize.make(100, 20));		
			objTempCanvasPane2[i].add("BinaryOpActualDropDownWidget"+i,BinaryOpActualDropDownWidget[i]);
			
			objTempCanvasPane3[i] = new BCanvasPane();
			objTempCanvasPane3[i].setViewSize(BSize.make(100, 20));
			// Default editability; getAndSetBinaryOutput enables the dropdown for outputs in
			// manual mode.
			BinaryOpEditDropDownWidget[i].setEnabled(isDefaultOutputEditAllowed());
			objTempCanvasPane3[i].add("BinaryOpEditDropDownWidget"+i,BinaryOpEditDropDownWidget[i]);
			
			objTempCanvasPane4[i] = new BCanvasPane();
			objTempCanvasPane4[i].setViewSize(BSize.make(100, 20));
			objTempCanvasPane4[i].add("BinaryOpSetWidget"+i,BinaryOpCheckBoxManual[i]);
			((BCheckBox)BinaryOpCheckBoxManual[i]).setHalign(BHalign.left);
		
		}

		//add all gridpane to the parent gridpane
		BGridPane col1 = new BGridPane(1,objTempCanvasPane1);
		BGridPane col2 = new BGridPane(1,objTempCanvasPane2);
		BGridPane col3 = new BGridPane(1,objTempCanvasPane3);
		BGridPane col4 = new BGridPane(1,objTempCanvasPane4);

		col1.setRowGap(15);
		col2.setRowGap(15);
		col3.setRowGap(15);
		col4.setRowGap(15);

		// Local grid that shadows the field of the same name, leaving the field pointing at the
		// modulating grid.
		BGridPane ModOpGridPane = new BGridPane(4);
		ModOpGridPane.add("Column1GridPane", col1);
		ModOpGridPane.add("Column2GridPane", col2);
		ModOpGridPane.add("Column3GridPane", col3);
		ModOpGridPane.add("Column4GridPane", col4);
		ModOpGridPane.setColumnGap(30);

		//Create parent gridpane
		BGridPane bgpain12 = new BGridPane(1);
		
		bgpain12.add("objBinaryOpLabelsGrid",ObjTempGridPane);
		bgpain12.add("BinaryOpGridPane",ModOpGridPane);
		bgpain12.setRowGap(10);
		//Now wrap in a border pane
		BBorderPane objBBorderPane1 = new BBorderPane(bgpain12,BBorder.solid,BInsets.make(10,20,20,20));
		objBBorderPane1.setLabel(new BLabel("Binary Output Diagnostics"));

		return objBBorderPane1;
	}


	/**
	 * Creates iLength widgets of the named class through its no-argument constructor, except
	 * BFloatTextField, which is matched by a case-insensitive name compare and built with empty
	 * text and 12 columns.
	 */
	public BWidget[] CreateWidgets(String className,int iLength){
		BWidget bWidget[] = new BWidget[iLength];
		try{
			for(int i=0;i<iLength;i++){
				if(className.equalsIgnoreCase("com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField")){
					bWidget[i] = new BFloatTextField("",12);
				} else {
					bWidget[i] = (BWidget)Class.forName(className).newInstance();
				}
			}
			return bWidget;
		}catch(Exception e){
			BUtilityClass.LOG.trace("Error in Creating MultipleWidgets...");
			e.printStackTrace();
		}
		return bWidget;
	}


	/**
	 * Closing this dialog's own window goes through the same mode prompt as the opened diagnostics
	 * window.
	 */
	public void windowClosing(BWindowEvent paramBWindowEvent)
	{
        PromptUserForAutoMode(paramBWindowEvent.getWidget());
		close();
	}


	/**
	 * Returns one output's current reading as text, which reset then tests with
	 * BHoneywellUtil.isInvalid and parses.
	 */
	public abstract String getValuesFromControllerForDiagnostics(String strName) throws Exception;
	public abstract void setValuesToControllerAfterDiagnostics();
	
	/**
	 * Controller mode hooks; CreateUIandSetDefaults and Refresh use the query to set the mode
	 * text.
	 */
	public abstract boolean isControllerInManualMode() throws Exception;
	public abstract void setControllerInManualMode() throws Exception;
	public abstract void setControllerInAutoMode() throws Exception;
	
	/**
	 * Must fill arrMONames and arrBONames; throwing here makes CreateUIandSetDefaults show a
	 * device fault and stop.
	 */
	public abstract void readOutputNames() throws Exception;
	public abstract boolean isDeviceModeVisible();
	
	/**
	 * Per-output hooks controlling the manual checkbox visibility, its checked state and the
	 * default editability of the edit widgets.
	 */
	public abstract boolean isModeVisibleForOuput();
	public abstract boolean isOutputInManualMode(String outputName);
	public abstract boolean isDefaultOutputEditAllowed();
	
}
