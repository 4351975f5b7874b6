/*
 * Runs a modal dialog that calibrates a controller's airflow, either as a two-point calibration of
 * maximum and minimum flow or as a K factor calibration, as picked by the type index given to the
 * constructor. Radio-button toggle commands set the selected action in nFlowCalType, and the
 * Start/Set and Calibrate buttons route through initiateCalibration, which either starts a
 * one-second timer task or cancels it and writes results. While seeking, the controller is put
 * into a manual override mode with a target flow and its proxies are disabled; HandleTimer then
 * samples box flow, damper position and velocity pressure each tick until flow settles or time
 * runs out. Flow counts as settled once a counter of in-tolerance readings at an unchanged damper
 * position reaches four, or the damper reverses direction; the user then types the measured flow,
 * and the dialog computes and writes new limits or a K factor. doInitialSetup must be called after
 * construction because it creates the timer.
 */
package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.flowBalancing;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import com.honeywell.unitsystems.BUnitSystem;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * Holds both the widgets and the calibration state. The timer task and the button and command
 * handlers are inner classes that read and write these fields directly, so the same fields are
 * touched from widget event handlers and from the java.util.Timer thread.
 */
public class BFlowCalibrationDialog extends BDialog
{
	public static final Type TYPE = Sys.loadType(BFlowCalibrationDialog.class);

	/*************************************************
	 *   Constants
	 *************************************************/
	public static final int NO_CALIBRATE = 0x00 ;
	public static final int CALIBRATE = 0x01 ;

	/**
	 * Arguments for enableDisableControls. SETPT_SELECTED and RESET_SELECTED are also passed
	 * there, and they share the values 3 and 4 with MIN_DISABLE and NO_DISABLE_2_PT, so they take
	 * those cases.
	 */
	public static final int ALL_DISABLE_2_PT = 0x05 ;
	public static final int MAX_MIN_DISABLE = 0x00 ;
	public static final int MIN_DISABLE = 0x03 ;
	public static final int NO_DISABLE_2_PT = 0x04 ;

	/**
	 * K factor cases of enableDisableControls, used only in K factor mode, where bRadioKFactor
	 * exists.
	 */
	public static final int ALL_DISABLE_K = 0x06 ;
	public static final int NO_DISABLE_K = 0x07 ;

	/**
	 * Values for writeFlowCalibrationFlag; doInitialSetup reads the flag back to decide which
	 * radios start enabled.
	 */
	public static final int NO_CALIB_DONE = 0x00 ;
	public static final int MAX_CALIB_DONE = 0x01 ;

	/**
	 * Values of nFlowCalType, the action picked with the radio buttons. The timer task and both
	 * button handlers switch on it.
	 */
	public static final int MAX_SELECTED = 0x00 ;
	public static final int MIN_SELECTED = 0x01 ;
	public static final int K_SELECTED = 0x02 ;
	public static final int SETPT_SELECTED = 0x03 ;
	public static final int RESET_SELECTED = 0x04 ;

	/**
	 * Mode values passed to writeControllerMode: MAXIMUM for max and K factor seeking, MINIMUM for
	 * min seeking, OFF_NORMAL to release. terminateCalibration treats a read-back of 6 or 7 as a
	 * still-active override.
	 */
	public static final int HVO_MAXIMUM = 0x07;
	public static final int HVO_MINIMUM = 0x06;
	public static final int HVO_OFF_NORMAL = 0x00;

	/**
	 * Action codes for changeManualOverride. Any other code writes nothing but still waits the 4
	 * seconds.
	 */
	public static final int SET_MODE_ONLY_ACTION = 0x00;
	public static final int SET_MODE_AND_FLOW_ACTION = 0x01;

	/**
	 * Indexed by nFlowcalibrationType in the constructor, so only the types 0 and 1 are accepted
	 * there.
	 */
	public static final String [] arrTitle = {
			"Two Point Flow Calibration",
			"K Factor Flow Calibration"
	};
	//Various values for Flow calibration types
	public static final int TWO_POINT_FLOWCALIBRATION = 0x00 ;
	public static final int K_FACTOR_FLOW_CALIBRATION = 0x01 ;

	//Time Options for Flow Calibration through Controller
	public static final String AVERAGE = "Average 5 readings and continue";
	public static final String CONTINUE = "Continue seeking stable flow with a new time period";
	public static final String QUIT = "Quit";

	/**
	 * Written as both min and max flow when the Reset action is confirmed.
	 */
	public static final float FLOAT_INVALID = Float.MAX_VALUE;

	public static final String KFACTOR_FLOW_UNIT = "cfm";
	public static final String KFACTOR_PRESS_UNIT = "in/wc";

	/********************************************
	 * Class Variables
	 ********************************************/

	ISpyderDevice objDevice;
	/**
	 * Every controller read and write in this class goes through this object; it must be set
	 * before buildDialog, because createMiddlePane reads the flow unit from it.
	 */
	IFlowCalibrationPoints objPointsReadWrite;

	BEdgePane content;

	BRadioButton bRadioMax,
	bRadioMin,
	bRadioSetpt,
	bRadioReset,
	bRadioKFactor;

	//Order of this statics should be the same as the order of Editbox along with its Labels and Units
	BLabel bLUnit1, bLStatic1, bLUnit2, bLStatic2, bLUnit3, bLStatic3, bLUnit4, bLStatic4, bLUnit5, bLStatic5;
	BFloatTextField bIEdit1, bIEdit2, bIEdit3, bIEdit4, bIEdit5;

	//Use the above static controls to use in this array
	BFloatTextField[] bITmpEdit;
	/**
	 * Row i of the flow grid is bITmpEdit[i], bITmpStatic[i] and bITmpUnit[i]. The arrays are
	 * sized five in initialize and filled in createMiddlePane, and the type commands loop over
	 * indexes 0 to 4.
	 */
	BLabel[] bITmpStatic, bITmpUnit;

	BButton bBCalibrateStatusBtn, bBStartStopBtn, bBHelpBtn, butClose, butClear;
	/**
	 * Read-only log; lines enter only through updateTheStatusWindow, newest on top.
	 */
	BTextEditorPane bStatusText;

	BWidget wMainContainer;
	BCanvasPane pCanvasPane;
	BBorderPane pLeftPane, pRightPane, pCenterPane;

	BLabel lblFlowSetpoint, lblDisplayedFlow, lblMeasuredFlow, lblDamperPos, lblTimeRemaining;
	BTextField txtFlowSetpoint, txtDisplayedFlow, txtMeasuredFlow, txtDamperPos, txtTimeRemaining;

	BRadioButton rbtnAverage, rbtnContinue, rbtnQuit;
	BIntegerTextField tfTimePeriod;
	BButton btnOK;
	BDialog dlgSelect;

	ContinueCommand contCmd;
	AverageCommand avgCmd;
	ExitCommand exitCmd;

	MaxTypeCommand bMax;
	MinTypeCommand bMin;
	SetptTypeCommand bSetpoint;
	ResetTypeCommand bReset;
	KFactorTypeCommand bKFactor;

	/**
	 * Task scheduled by startTimerToSeekStableFlow; cancelled through cancelTimerTask on
	 * completion, timeout, stop or calibrate.
	 */
	ActionBasedTimerTask bActionBasedTimerTask;
	
	// cached point values and calibration state
	boolean bActionBasedTimerTaskOn, bCalComplete;
	/**
	 * Refreshed on every Start press, only logged in calibrateForMaxFlowType.
	 */
	float fDuctArea;
	float fStableFlow;
	int nCounter, nVelSenPressCtr, nDispFlowCtr;
	
	/**
	 * 0 while idle or seeking, 1 once stable flow is reached or an average was declined and a
	 * measured value is awaited. Calibrate acts only at 1, and Start/Stop stops the run at 1.
	 */
	int nButtonState = 0;
	float fMaxValue, fMinValue, fCurrDamperPos;
	/**
	 * Two slots despite the name: the damper reading before last and the last one, shifted in
	 * HandleTimer.
	 */
	float last3DamperPos[] = new float[2];
	float arrStableFlow[] = new float[10];
	/**
	 * Five velocity pressure samples per seek, reallocated and NaN-filled at each start so
	 * unfilled slots can be skipped when averaging.
	 */
	float arrVelSenPress[];
	/**
	 * Five box-flow samples per seek, averaged by the Average option for two-point calibration.
	 */
	float arrDisplayedFlow[];
	/**
	 * Set by HandleTimer when the damper magnitude reverses; ends the seek like a full counter
	 * does.
	 */
	boolean bDirectionChanged;
	int nDamperPosCtr;
	float fKFactor, fVelPressure, fOldKFactor;
	/**
	 * Target flow written with the override; the stability tolerance is 0.5% of it.
	 */
	float fMinOrMaxFlow;
	int nManOverrideState;
	float fValue1, fValue2, fValue3;
	/**
	 * fElapsedTime counts down the seconds remaining from fTotalTime, and the Time Remaining row
	 * shows it.
	 */
	float fElapsedTime, fTotalTime, fErrTolerant;
	int nFlowCalibFlag;
	/**
	 * Last string logged; a repeat of the same reference is dropped.
	 */
	String strPrev;
	/**
	 * Created only in doInitialSetup, so startTimerTask needs that call first.
	 */
	Timer objCommonTimer;
	/**
	 * nFlowCalType is the selected action (MAX_SELECTED to SETPT_SELECTED); nFlowcalibrationType
	 * is the dialog mode, fixed at construction to TWO_POINT_FLOWCALIBRATION or
	 * K_FACTOR_FLOW_CALIBRATION.
	 */
	int nFlowCalType;
	int nFlowcalibrationType;
	Lexicon lexicon;
	BUnitSystem objUnitSystem;
	/**
	 * strFlowUnit comes from the points object in createMiddlePane and serves as the device flow
	 * unit when converting to cfm.
	 */
	String strFlowUnit, strBaseUnit;
	BRelTime maxDefProxyPolicy;
	BRelTime minDefProxyPolicy;
	BRelTime maxDefPolicy;
	BRelTime minDefPolicy;
	SpyderUnits spyderUnits;

	
	public Type getType()
	{
		return TYPE;
	}

	/*******************************************
	 * Initial values of the controls
	 * Read from the controller
	 *******************************************/
	
	public void doInitialSetup()
	{
		// Must run before any seek is started, since startTimerTask schedules on this timer.
		objCommonTimer = new Timer();
		// Selecting Setpoint fires SetptTypeCommand.setSelected(true), which reads the setpoints
		// and fills the rows, so the points object must already be set.
		bSetpoint.setSelected(true);

		nFlowCalibFlag = objPointsReadWrite.readFlowCalibrationFlag();
		FunctionalBlockUIUtil.LOG.trace("FlowCalibFlag = " + nFlowCalibFlag);

		if(nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
		{
			// With flag 0 SETPT_SELECTED (value 3) takes the MIN_DISABLE case, so Minimum is
			// disabled until a maximum calibration is done; with flag 1 RESET_SELECTED (value 4)
			// takes NO_DISABLE_2_PT and enables all four radios. Other flag values change nothing.
			switch(nFlowCalibFlag)
			{
			case NO_CALIB_DONE:
				enableDisableControls(SETPT_SELECTED);
				break;
			case MAX_CALIB_DONE:
				enableDisableControls(RESET_SELECTED);
				break;
			}

		}
		else if(K_FACTOR_FLOW_CALIBRATION ==  nFlowcalibrationType)
			enableDisableControls(NO_DISABLE_K);
	}

	//Builds the dialog content
	private final BEdgePane buildDialog()
	{
		// Only the center region is used; the border pane draws a solid frame around the middle
		// pane.
		content = new BEdgePane(null, null, null,null, new BBorderPane(createMiddlePane(), BBorder.solid));

		return content;
	}

	private final BPane createMiddlePane()
	{
		//Radio buttons - Maximum Minimum and setpoint

		BGridPaneEx gridPaneRadio = null;
		// Setpoint and Reset exist in both modes; Maximum/Minimum or K Factor are added depending
		// on the mode.
		bRadioSetpt = new BRadioButton("Setpoint");
		bRadioReset = new BRadioButton("Reset");

		bSetpoint = new SetptTypeCommand(this, "Setpoint");
		bReset = new ResetTypeCommand(this, "Reset");

		bRadioSetpt.setCommand(bSetpoint, false, false);
		bRadioReset.setCommand(bReset, false, false);

		if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
		{
			bRadioMax = new BRadioButton("Maximum");
			bRadioMin = new BRadioButton("Minimum");

			bMax = new MaxTypeCommand(this, "Maximum");
			bMin = new MinTypeCommand(this, "Minimum");

			bRadioMax.setCommand(bMax, false, false);
			bRadioMin.setCommand(bMin, false, false);

			// Four radio rows in two-point mode and three in K factor mode.
			gridPaneRadio = new BGridPaneEx(4, 1, 120, 20);
			gridPaneRadio.setWidget(bRadioMax, 0, 0);
			gridPaneRadio.setWidget(bRadioMin, 1, 0);
			gridPaneRadio.setWidget(bRadioSetpt, 2, 0);
			gridPaneRadio.setWidget(bRadioReset, 3, 0);
		}
		else if (K_FACTOR_FLOW_CALIBRATION == nFlowcalibrationType)
		{
			bRadioKFactor = new BRadioButton("K Factor");

			bKFactor = new KFactorTypeCommand(this, "KFactor");
			bRadioKFactor.setCommand(bKFactor, false, false);

			gridPaneRadio = new BGridPaneEx(3, 1, 120, 20);
			gridPaneRadio.setWidget(bRadioKFactor, 0, 0);
			gridPaneRadio.setWidget(bRadioSetpt, 1, 0);
			gridPaneRadio.setWidget(bRadioReset, 2, 0);
		}

		// If the type is neither 0 nor 1, gridPaneRadio is still null at this point.
		gridPaneRadio.setRowGap(10);
		gridPaneRadio.setColumnAlign(BHalign.left);
		gridPaneRadio.setRowAlign(BValign.top);
		gridPaneRadio.setHalign(BHalign.left);
		gridPaneRadio.setValign(BValign.top);
		gridPaneRadio.setColumnGap(10);

		//Left pane containing Labels/text controls

		bLStatic1 = new BLabel("Flow setpoint");
		// bITmpStatic, bITmpEdit and bITmpUnit were allocated by initialize, which the constructor
		// runs before this method.
		bITmpStatic[0] = bLStatic1;

		bLStatic2 = new BLabel("Displayed Flow");
		bITmpStatic[1] = bLStatic2;

		bLStatic3 = new BLabel("Measured Flow");
		bITmpStatic[2] = bLStatic3;

		bLStatic4 = new BLabel("Damper Position");
		bITmpStatic[3] = bLStatic4;

		bLStatic5 = new BLabel("Time Remaining");
		bITmpStatic[4] = bLStatic5;

		bIEdit1 = new BFloatTextField();
		bITmpEdit[0] = bIEdit1;

		bIEdit2 = new BFloatTextField();
		bITmpEdit[1] = bIEdit2;

		bIEdit3 = new BFloatTextField();
		bITmpEdit[2] = bIEdit3;

		bIEdit4 = new BFloatTextField();
		bITmpEdit[3] = bIEdit4;

		bIEdit5 = new BFloatTextField();
		bITmpEdit[4] = bIEdit5;

		// The three flow rows share the controller's flow unit; the damper row is in percent and
		// the time row in seconds.
		strFlowUnit = objPointsReadWrite.getFlowUnit();		
		String strDamperUnit = "%";
		String strTimeUnit = "s";

		bLUnit1 = new BLabel(strFlowUnit, BHalign.left);
		bITmpUnit[0] = bLUnit1;

		bLUnit2 = new BLabel(strFlowUnit, BHalign.left);
		bITmpUnit[1] = bLUnit2;

		bLUnit3 = new BLabel(strFlowUnit, BHalign.left);
		bITmpUnit[2] = bLUnit3;

		bLUnit4 = new BLabel(strDamperUnit, BHalign.left);
		bITmpUnit[3] = bLUnit4;

		bLUnit5 = new BLabel(strTimeUnit, BHalign.left);
		bITmpUnit[4] = bLUnit5;

		//Label/text controls
		BGridPaneEx gridPaneSetPoint = new BGridPaneEx(5, 3);
		gridPaneSetPoint.setColumnAlign(BHalign.left);
		gridPaneSetPoint.setRowAlign(BValign.top);
		gridPaneSetPoint.setHalign(BHalign.left);
		gridPaneSetPoint.setValign(BValign.top);
		gridPaneSetPoint.setColumnGap(10);
		gridPaneSetPoint.setRowGap(10);

		gridPaneSetPoint.setWidget(bLStatic1, 0, 0);
		gridPaneSetPoint.setWidget(bLStatic2, 1, 0);
		gridPaneSetPoint.setWidget(bLStatic3, 2, 0);
		gridPaneSetPoint.setWidget(bLStatic4, 3, 0);
		gridPaneSetPoint.setWidget(bLStatic5, 4, 0);

		gridPaneSetPoint.setWidget(bIEdit1, 0, 1);
		gridPaneSetPoint.setWidget(bIEdit2, 1, 1);
		gridPaneSetPoint.setWidget(bIEdit3, 2, 1);
		gridPaneSetPoint.setWidget(bIEdit4, 3, 1);
		gridPaneSetPoint.setWidget(bIEdit5, 4, 1);

		gridPaneSetPoint.setWidget(bLUnit1, 0, 2);
		gridPaneSetPoint.setWidget(bLUnit2, 1, 2);
		gridPaneSetPoint.setWidget(bLUnit3, 2, 2);
		gridPaneSetPoint.setWidget(bLUnit4, 3, 2);
		gridPaneSetPoint.setWidget(bLUnit5, 4, 2);

		bBCalibrateStatusBtn = new BButton("Calibrate");
		bBStartStopBtn = new BButton("Start");
		// The help command is bound to this dialog's shell; whether the button is usable is
		// decided below from the workbench shell type.
		bBHelpBtn = new BButton(new HelpCommand(getShell()), true,false);
		bStatusText = new BTextEditorPane(20, 50);

		//Title and label for action cluster
		BBorderPane bReset = new BBorderPane(gridPaneRadio);
		// This local bReset is the Action border pane and hides the ResetTypeCommand field of the
		// same name for the rest of the method.
		bReset.setBorder(BBorder.make(1));
		bReset.setLabel(new BLabel("Action"));
		bReset.setContent(gridPaneRadio);

		//Title and label for flow setpoint cluster
		BBorderPane bSetPoint = new BBorderPane(gridPaneSetPoint);
		bSetPoint.setBorder(BBorder.make(1));
		bSetPoint.setLabel(new BLabel("Flow setpoints"));

		BFlowPane pRight = new BFlowPane();

		pRight.setAlign(BHalign.right);

		bBCalibrateStatusBtn.setHalign(BHalign.right);
		bBStartStopBtn.setHalign(BHalign.right);

		pRight.add("calibbutt", bBCalibrateStatusBtn);
		pRight.add("StartStopBtn", bBStartStopBtn);

		//Place the two clusters so as to appear in a horizontal manner
		BGridPaneEx gridPaneHorizontal = new BGridPaneEx(1, 2, 150, 200);
		gridPaneHorizontal.setColumnGap(20);
		gridPaneHorizontal.setColumnWidth(1, 300);
		gridPaneHorizontal.setRowAlign(BValign.top);
		gridPaneHorizontal.setHalign(BHalign.left);
		gridPaneHorizontal.setWidget(bReset, 0, 0);
		gridPaneHorizontal.setWidget(bSetPoint, 0, 1);

		BGridPaneEx gridPaneVertical = new BGridPaneEx(1, 1, 470, 120);
		gridPaneVertical.setWidget(bStatusText, 0, 0);
		// The user cannot type into the status pane; only updateTheStatusWindow and
		// clearTheStatusWindow change it.
		bStatusText.getEditor().setEditable(false);
		gridPaneVertical.setHalign(BHalign.left);

		// Grouping the first cluster and second cluster so that they
		// appear vertically one below the other
		BGridPane pMiddlePane = new BGridPane(1);
		BFlowPane pHelpButton = new BFlowPane();
		pHelpButton.setAlign(BHalign.right);
		// butClose and butClear are created in initialize, so they exist before this layout code.
		butClose.setHalign(BHalign.right);
		butClear.setHalign(BHalign.right);

		bBHelpBtn.setHalign(BHalign.right);

		pHelpButton.add("Help", bBHelpBtn);
		// blank labels push Clear and Close to the right
		for(int count = 0; count < 37; count++)
		{
			pHelpButton.add("blank" + count, new BLabel(" "));
		}
		pHelpButton.add("Clear", butClear);
		pHelpButton.add("Close", butClose);

		// Close goes through close(), which refuses while a seek flag is set and otherwise
		// restores proxies and override before closing.
		new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				close(event.getWidget());
			}
		}.subscribe(butClose);

		new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				clearTheStatusWindow();
			}
		}.subscribe(butClear);
		BWbShell shell = BWbShell.getWbShell(this);
		shell.getType();
		// Help opens documentation in the workbench, so it is only enabled when the dialog sits in
		// a workbench frame.
		if (shell instanceof BNiagaraWbFrame)
		{
			bBHelpBtn.setEnabled(true);
		}
		else
		{
			bBHelpBtn.setEnabled(false);
		}


		// Rows from top: action and setpoint clusters, Calibrate/Start buttons, status pane,
		// Help/Clear/Close.
		pMiddlePane.add("grid1", gridPaneHorizontal);
		pMiddlePane.add("buttonPane", pRight);
		pMiddlePane.add("StatusPane", gridPaneVertical);
		pMiddlePane.add("buttonPane1", pHelpButton);
		bBHelpBtn.setText("Help");

		pMiddlePane.setValign(BValign.top);
		pMiddlePane.setColumnAlign(BHalign.right);
		pMiddlePane.setRowAlign(BValign.top);


		return pMiddlePane;
	}

	private final void addToCommandGroup()
	{
		// One toggle group holds the mode's action commands so only one radio is selected at a
		// time.
		ToggleCommandGroup tg = new ToggleCommandGroup();

		tg.add(bSetpoint);
		tg.add(bReset);

		if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
		{
			tg.add(bMax);
			tg.add(bMin);
		}
		else if(K_FACTOR_FLOW_CALIBRATION ==  nFlowcalibrationType)
			tg.add(bKFactor);

		bRadioSetpt.requestFocus();

	}

	/**
	 * Prepends the line so the newest message is on top; for example logging "A" then "B" yields
	 * "B\nA\n" above any earlier text.
	 */
	private final void updateTheStatusWindow(String str)
	{
		// Reference comparison: a call with the very same String object as the previous call is
		// ignored, while an equal but distinct string is still logged.
		if(strPrev == str)
			return;

		strPrev = str;
		String strText = bStatusText.getText();
		StringBuffer sbText = new StringBuffer();

		str += '\n';
		sbText.append(str);
		sbText.append(strText);

		str = sbText.toString();

		bStatusText.setText(str);
	}

	private final void clearTheStatusWindow()
	{
		bStatusText.setText("");
	}

	//Set the values of the text boxes with updated values
	private final boolean updateValuesToControls()
	{
		// Shows fValue1, fValue2, fValue3, the damper position and the remaining seconds in rows 1
		// to 5; the result is always true.
		bIEdit1.setText(String.valueOf(fValue1));
		bIEdit2.setText(String.valueOf(fValue2));
		bIEdit3.setText(String.valueOf(fValue3));
		bIEdit4.setText(String.valueOf(fCurrDamperPos));
		bIEdit5.setText(String.valueOf(fElapsedTime));

		return true;
	}

	private final void changeBtnText(BButton btn, String lable)
	{
		btn.setText(lable);
	}

	private final void enableButton(BButton btn, boolean bEnable)
	{
		btn.setEnabled(bEnable);
	}

	//Different calibration types need to follow different paths with the start and stop button
	private final void stopCalibrationAndUpdateBtnStatus()
	{
		// Ends a run from the Start/Stop button: resets the button, zeroes the time row, logs a
		// per-action message, locks the measured-flow field, restores radios, cancels any running
		// task and returns nButtonState to 0.
		FunctionalBlockUIUtil.LOG.trace("In stopCalibrationAndUpdateBtnStatus");
		changeBtnText(bBStartStopBtn, "Start");
		enableButton(bBCalibrateStatusBtn, false);
		bIEdit5.setText(String.valueOf(0.f));
		switch(nFlowCalType)
		{
		case MAX_SELECTED:
			updateTheStatusWindow(lexicon.getText("MaxCalibTerminated"));
			enableDisableOptions(true);
			bIEdit3.setEnabled(false);
			bIEdit3.setEditable(false);
			bIEdit3.repaint();
			// SETPT_SELECTED equals MIN_DISABLE, so after a stopped max run all radios except
			// Minimum are enabled.
			enableDisableControls(SETPT_SELECTED);
			break;
		case MIN_SELECTED:
			updateTheStatusWindow(lexicon.getText("MinCalibTerminated"));
			bIEdit3.setEnabled(false);
			bIEdit3.setEditable(false);
			bIEdit3.repaint();
			// A stopped min run re-enables all four two-point radios.
			enableDisableControls(NO_DISABLE_2_PT);
			break;
		case K_SELECTED:
			updateTheStatusWindow(lexicon.getText("KFactorCalibTerminated"));
			enableDisableOptions(true);
			bIEdit3.setEnabled(false);
			bIEdit3.setEditable(false);
			bIEdit3.repaint();
			enableDisableControls(NO_DISABLE_K);
			break;
		default:
			//Invalid type
			break;
		}

		// The task is only cancelled when the seek flag is set; the flag is cleared with it so
		// close() is no longer refused.
		if(bActionBasedTimerTaskOn)
		{
			cancelTimerTask(bActionBasedTimerTask);
			bActionBasedTimerTaskOn = false;
		}

		nButtonState = 0;
	}

	private final void enableDisableOptions(boolean bEnable)
	{
		// Touches only the radios of the current mode; the other mode's radios were never created.
		if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
		{
			bRadioMax.setEnabled(bEnable);
			bRadioMin.setEnabled(bEnable);
		}
		else if (K_FACTOR_FLOW_CALIBRATION == nFlowcalibrationType)
			bRadioKFactor.setEnabled(bEnable);

		bRadioSetpt.setEnabled(bEnable);
		bRadioReset.setEnabled(bEnable);
	}

	/**
	 * Two-point cases use bRadioMax and bRadioMin and K cases use bRadioKFactor, so callers must
	 * pass a case of the current mode. MAX_MIN_DISABLE leaves Setpoint and Reset as they are, and
	 * values 1 and 2 match no case.
	 */
	private final void enableDisableControls(int btnstatus)
	{
		switch (btnstatus)
		{
		case ALL_DISABLE_2_PT:
			bRadioMax.setEnabled(false);
			bRadioMin.setEnabled(false);
			bRadioSetpt.setEnabled(false);
			bRadioReset.setEnabled(false);
			break;

		case MAX_MIN_DISABLE:
			bRadioMax.setEnabled(false);
			bRadioMin.setEnabled(false);

			break;

		case MIN_DISABLE:
			bRadioMax.setEnabled(true);
			bRadioMin.setEnabled(false);
			bRadioSetpt.setEnabled(true);
			bRadioReset.setEnabled(true);
			break;

		case NO_DISABLE_2_PT:
			bRadioMax.setEnabled(true);
			bRadioMin.setEnabled(true);
			bRadioSetpt.setEnabled(true);
			bRadioReset.setEnabled(true);

			break;

		case ALL_DISABLE_K:
			bRadioKFactor.setEnabled(false);
			bRadioSetpt.setEnabled(false);
			bRadioReset.setEnabled(false);
			break;

		case NO_DISABLE_K:
			bRadioKFactor.setEnabled(true);
			bRadioSetpt.setEnabled(true);
			bRadioReset.setEnabled(true);
			break;
		}

	}

	/**
	 * Writes the setpoints typed in the rows. Two-point mode needs row 1 (max) above row 2 (min)
	 * and writes both; K factor mode needs row 1 above the controller's min flow setpoint and
	 * writes it as the K factor setpoint.
	 */
	private final void handleSetptSelection()
	{
		boolean bMax = false;
		boolean bMin = false;

		// Float.parseFloat throws NumberFormatException on text that is not a number, leaving the
		// method before any write.
		fValue1 = Float.parseFloat(bIEdit1.getText());
		fValue2 = Float.parseFloat(bIEdit2.getText());

		if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
		{
			// For example 800 and 200 writes both; 200 and 800 shows the error dialog, leaves both
			// results false and so also logs SetptsNotConf.
			if (fValue1 > fValue2)
			{
				bMax = objPointsReadWrite.writeMaxFlowSetpoint(fValue1);
				bMin = objPointsReadWrite.writeMinFlowSetpoint(fValue2);
			}
			else
				BDialog.error(this, lexicon.getText("MaxGTMin"));

			if (!(bMax && bMin)) 
			{
				updateTheStatusWindow(lexicon.getText("SetptsNotConf"));
				return;
			}
		}
		else if (K_FACTOR_FLOW_CALIBRATION == nFlowcalibrationType)
		{
			// In K factor mode row 2 is hidden, so the comparison value is read from the
			// controller instead of the field.
			fValue2 = objPointsReadWrite.readMinFlowSetpoint();
			boolean bK = false;

			if (fValue1 > fValue2) 
				bK = objPointsReadWrite.writeKFactorSetpoint(fValue1);
			else 
				BDialog.error(this, lexicon.getText("KFacGTMin") + ' ' + fValue2);

			if (!bK) 
			{
				updateTheStatusWindow(lexicon.getText("SetptsNotConf"));
				return;
			}
		}

		FunctionalBlockUIUtil.LOG.trace("fValue1 = " + fValue1 + "fValue2 = " + fValue2);
		updateTheStatusWindow(lexicon.getText("SetptsConf"));
	}

	/**
	 * Builds the modal prompt shown when a seek times out, offering to average the samples, seek
	 * again for a new period, or quit; OK runs handleSelection and closing the window runs
	 * handleQuit.
	 */
	private final BDialog displayOptions()
	{
		BLabel stblInstruction = new BLabel(lexicon.getText("NoStableFlow"));
		rbtnAverage = new BRadioButton(lexicon.getText("AvgFiveReadings"));
		rbtnContinue = new BRadioButton(lexicon.getText("NewTimePeriod"));
		rbtnQuit = new BRadioButton(lexicon.getText("QuitCalib"));
		tfTimePeriod = new BIntegerTextField();
		// The new period for the Continue option must lie between 60 and 480 seconds; the field is
		// enabled only while Continue is selected.
		tfTimePeriod.setLimitCheck(60, 480, "Enter values between 60 to 480 seconds");
		tfTimePeriod.setEnabled(false);
		BLabel lblUnit = new BLabel("seconds");
		btnOK = new BButton("Ok");

		BWidget wDialogContainer = new BWidget();

		avgCmd = new AverageCommand(this, lexicon.getText("AvgFiveReadings"));
		contCmd = new ContinueCommand(this, lexicon.getText("NewTimePeriod"));
		exitCmd = new ExitCommand(this, lexicon.getText("QuitCalib"));

		rbtnAverage.setCommand(avgCmd, false, false);
		rbtnContinue.setCommand(contCmd, false, false);
		rbtnQuit.setCommand(exitCmd, false, false);

		ToggleCommandGroup tgcmd = new ToggleCommandGroup();
		tgcmd.add(avgCmd);
		tgcmd.add(contCmd);
		tgcmd.add(exitCmd);

		rbtnAverage.requestFocus();

		stblInstruction.setBounds(10, 10, 280, 20);
		rbtnAverage.setBounds(10, 40, 280, 20);
		rbtnContinue.setBounds(10, 70, 280, 20);
		tfTimePeriod.setBounds(10, 100, 100, 20);
		lblUnit.setBounds(125, 100, 40, 20);
		rbtnQuit.setBounds(10, 130, 280, 20);
		btnOK.setBounds(230, 150, 60, 21);

		wDialogContainer.add("Label", stblInstruction);
		wDialogContainer.add("Average", rbtnAverage);
		wDialogContainer.add("Continue", rbtnContinue);
		wDialogContainer.add("Time", tfTimePeriod);
		wDialogContainer.add("Unit", lblUnit);
		wDialogContainer.add("Quit", rbtnQuit);
		wDialogContainer.add("OK", btnOK);

		wDialogContainer.setBounds(370, 270, 300, 150);
		BBorderPane bBorderPane = new BBorderPane(wDialogContainer);

		// Modal and owned by this dialog; the title string is passed as is.
		dlgSelect = new BDialog(this, "Honeywell Spyder", true, bBorderPane);

		new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				handleSelection(event.getWidget());
				dlgSelect.close();
			}
		}.subscribe(btnOK);

		new WidgetSubscriber()
		{
			// Closing the prompt with the window control is treated as Quit.
			public final void windowClosing(final BWindowEvent event)
			{
				handleQuit();
				dlgSelect.close();
			}
		}.subscribe(dlgSelect);

		return dlgSelect;
	}

	/**
	 * Acts on the option picked in the timeout prompt; w is the OK button and serves as the owner
	 * of any dialogs shown here.
	 */
	private final void  handleSelection(BWidget w)
	{
		float fAverage = 0.0f;

		if(rbtnAverage.getSelected())
		{	
			if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
			{
				// Divides by the array length, 5, including slots never written in this run, which
				// hold 0 from allocation. Readings 100, 102, 98, 100 and 100 average to 100.
				for (int i = 0; i < arrDisplayedFlow.length; i++)
				{
					fAverage += arrDisplayedFlow[i];
					FunctionalBlockUIUtil.LOG.trace("arrDisplayedFlow[" + i + "]: " + arrDisplayedFlow[i]);
				}
				fAverage /= arrDisplayedFlow.length;
				if (BDialog.confirm(w, "Averaged value is " + fAverage + ". Write to controller?") == BDialog.YES) 
				{
					if (nFlowCalType == MAX_SELECTED) 
					{
						fMaxValue = fAverage;
						fMinValue = objPointsReadWrite.readMinFlow();

						if (fMaxValue <= fMinValue) 
						{
							// The cast applies before the division, so it is integer division: an
							// average of 301.7 gives a min of 301 / 2 = 150.
							fMinValue = (int) fMaxValue / 2;
							BDialog.message(w, lexicon.getText("MinAdjusted"));
						}
						boolean max = objPointsReadWrite.writeMaxFlow(fMaxValue);
						boolean min = objPointsReadWrite.writeMinFlow(fMinValue);

						if (!max || !min) 
						{
							updateTheStatusWindow(lexicon.getText("MaxFlowNotWritten"));
						}

						// The completion line and the MAX_CALIB_DONE flag follow whether or not
						// the writes succeeded; the flag then lets Minimum be chosen.
						updateTheStatusWindow(lexicon.getText("MaxComplete"));
						objPointsReadWrite.writeFlowCalibrationFlag(MAX_CALIB_DONE);
						enableDisableControls(NO_DISABLE_2_PT);
						nButtonState = 0;
						changeBtnText(bBStartStopBtn, "Start");
					}
					else if (nFlowCalType == MIN_SELECTED) 
					{
						// For a min run the average is written as is, with no comparison against
						// the max flow.
						boolean min = objPointsReadWrite.writeMinFlow(fAverage);
						if (!min)
							updateTheStatusWindow(lexicon.getText("MinFlowNotWritten"));

						updateTheStatusWindow(lexicon.getText("MinComplete"));
						objPointsReadWrite.writeFlowCalibrationFlag(NO_CALIB_DONE);
						enableDisableControls(MIN_DISABLE);
						nButtonState = 0;
						changeBtnText(bBStartStopBtn, "Start");
					}
					bIEdit3.setEnabled(false);
					bIEdit3.setEditable(false);
					bIEdit3.repaint();
				}
				else
				{
					// Declining the average switches to manual entry: the measured-flow field
					// opens and nButtonState 1 makes the Calibrate button act.
					updateTheStatusWindow("Enter value for calibration.");
					bIEdit3.setEnabled(true);
					bIEdit3.setEditable(true);
					changeBtnText(bBStartStopBtn, "Start");
					enableButton(bBCalibrateStatusBtn, true);
					enableButton(bBStartStopBtn, false);
					nButtonState = 1;
					enableDisableOptions(false);
				}

			}
			else
			{
				// K factor calibration has no averaging path, so it goes straight to manual entry
				// of the measured flow.
				updateTheStatusWindow("No averaging for K factor calibration.");
				updateTheStatusWindow("Enter value for calibration.");
				bIEdit3.setEnabled(true);
				bIEdit3.setEditable(true);
				changeBtnText(bBStartStopBtn, "Start");
				enableButton(bBCalibrateStatusBtn, true);
				nButtonState = 1;
				enableDisableOptions(false);
			}
		}
		else if(rbtnContinue.getSelected())
		{
			//Look for new steady state with new timer
			FunctionalBlockUIUtil.LOG.trace("Continuing...");
			// Integer.parseInt throws on an empty or non-numeric field. The new period restarts
			// the whole seek, including a fresh override and sample arrays.
			int nTimePeriod = Integer.parseInt(tfTimePeriod.getText());
			startTimerToSeekStableFlow(nFlowCalType, nTimePeriod);
		}
		else if(rbtnQuit.getSelected())
		{
			handleQuit();
		}
	}

	private final void handleQuit()
	{
		// Releases the override by writing HVO_OFF_NORMAL, which also blocks for 4 seconds inside
		// changeManualOverride.
		updateTheStatusWindow(lexicon.getText("CalibComplete"));

		changeManualOverride(SET_MODE_ONLY_ACTION, HVO_OFF_NORMAL, -1.f);
		bIEdit3.setEnabled(false);
		bIEdit3.setEditable(false);
		bIEdit3.repaint();
		changeBtnText(bBStartStopBtn, "Start");
		enableDisableOptions(true);

		// SETPT_SELECTED and RESET_SELECTED here act as MIN_DISABLE and NO_DISABLE_2_PT, giving
		// the same radio states as after a stopped run.
		if(nFlowCalType == MAX_SELECTED)
			enableDisableControls(SETPT_SELECTED);
		else if(nFlowCalType == MIN_SELECTED)
			enableDisableControls(RESET_SELECTED);
		else if(nFlowCalType == K_SELECTED)
			enableDisableControls(NO_DISABLE_K);

		nButtonState = 0;
	}

	/**
	 * Closing with the window control takes the same path as the Close button.
	 */
	public void windowClosing(BWindowEvent evt)
	{
		close(evt.getWidget());
	}

	// refuses to close while a calibration is running
	public void close(BWidget dlg)
	{
		// The flag stays set from the start of a seek until it is stopped, times out or is
		// calibrated, so closing is refused in all that time.
		if(bActionBasedTimerTaskOn)
		{
			BDialog.message(dlg, "Calibration in progress." +
			"Stop calibration and close the window.");
			return;
		}

		// Proxies are re-enabled and the override handled before the dialog is closed.
		this.terminateCalibration(dlg);
		super.close();
	}

	// Enable the proxies again and, if the controller is still in
	// manual override, let the user release it
	private final void terminateCalibration(BWidget w)
	{
		try
		{

			// Undoes disableProxies from the seek start; this runs on every close, whether or not
			// a seek was run.
			objPointsReadWrite.enableProxies();
			nManOverrideState = objPointsReadWrite.readControllerMode();

			//only when the controller is in 6/7 manual override
			if ((nManOverrideState == HVO_MAXIMUM) || (nManOverrideState == HVO_MINIMUM))
			{

				//Dialog box to present the option to write to the controller if
				//the manual override is 6 and 7
				if (BDialog.confirm(w, lexicon.getText("ManualPos")) == BDialog.YES)
				{
					// YES releases the override to normal mode and returns; the write blocks for 4
					// seconds.
					changeManualOverride(SET_MODE_ONLY_ACTION, HVO_OFF_NORMAL, -1.f);

					return;
				}
				else
				{
					// NO keeps the controller in its current override by writing the mode just
					// read back, then waits 4 seconds as changeManualOverride does.
					boolean bResult = objPointsReadWrite.writeControllerMode(nManOverrideState);

					if (!bResult)
					{
						updateTheStatusWindow(lexicon.getText("ModeNotSet"));
						return;
					}

					try
					{
						Thread.sleep(4000);
					}
					catch (InterruptedException e)
					{
						//Do nothing
					}

				}
			}

		} catch (Exception e)
		{
			// Any exception is only printed; close() still calls super.close() afterwards.
			e.printStackTrace();
		}

	}

	/**
	 * Shared by the Start/Stop and Calibrate buttons. With no seek flag set it starts a 90-second
	 * seek; with the flag set and nButtonState 1 it cancels the task and writes the calibration;
	 * with the flag set and nButtonState 0 it is a Stop during seeking.
	 */
	private final void initiateCalibration(int nFlowType, BWidget w)
	{

		FunctionalBlockUIUtil.LOG.trace("bActionBasedTimerTaskOn: " + bActionBasedTimerTaskOn);
		FunctionalBlockUIUtil.LOG.trace("nButtonState: " + nButtonState);

		if(bActionBasedTimerTaskOn)
		{

			//initiate the calibration with bActionBasedTimerTaskOn being cancelled
			if (nButtonState == 1)
			{
				// The Calibrate handler sets the seek flag just before calling, so this branch is
				// reached even after HandleTimer already cancelled the task.
				cancelTimerTask(bActionBasedTimerTask);
				calibrateForFlowType(nFlowType, w);
				bActionBasedTimerTaskOn = false;
				nButtonState = 0;
				FunctionalBlockUIUtil.LOG.trace("Cancelled Timer task");
			}
			else
			{
				//Stop button has been pressed
				if (nFlowType == MAX_SELECTED)
				{
					// Stop pressed while still seeking: the per-action message is logged and the
					// radios restored as in stopCalibrationAndUpdateBtnStatus.
					FunctionalBlockUIUtil.LOG.trace("In initiateCalibration - Max Flow Type");
					updateTheStatusWindow(lexicon.getText("MaxCalibTerminated"));
					bIEdit3.setEnabled(false);
					bIEdit3.setEditable(false);
					bIEdit3.repaint();
					enableDisableControls(SETPT_SELECTED);
				}
				else if (nFlowType == MIN_SELECTED)
				{
					updateTheStatusWindow(lexicon.getText("MinCalibTerminated"));
					bIEdit3.setEnabled(false);
					bIEdit3.setEditable(false);
					bIEdit3.repaint();
					enableDisableControls(RESET_SELECTED);

				}
				else if (nFlowType == K_SELECTED)
				{
					updateTheStatusWindow(lexicon.getText("KFactorCalibTerminated"));
					bIEdit3.setEnabled(false);
					bIEdit3.setEditable(false);
					bIEdit3.repaint();
					enableDisableControls(NO_DISABLE_K);
				}
			}

			// Both branches finish by cancelling the task, clearing the flag and re-enabling
			// Start.
			cancelTimerTask(bActionBasedTimerTask);
			changeBtnText(bBStartStopBtn, "Start");
			enableButton(bBCalibrateStatusBtn, false);
			enableButton(bBStartStopBtn, true);
			bActionBasedTimerTaskOn = false;
		}
		else
		{
			//Nothing is on and initiate a new timer
			//Currently giving 30sec*3
			startTimerToSeekStableFlow(nFlowType, 90);
		}
	}

	/**
	 * Takes the typed measured flow as the new maximum and writes it with the cached minimum,
	 * which calibrateForFlowType has just re-read.
	 */
	private final void calibrateForMaxFlowType(BWidget w)
	{	
		boolean bMax = false;
		boolean bMin = false;

		fValue3 = Float.parseFloat(bIEdit3.getText());

		FunctionalBlockUIUtil.LOG.trace("In CalibrateForMaxFlowType = Duct Area = " + fDuctArea + "fCurrentFlow = " + fValue3);
		FunctionalBlockUIUtil.LOG.trace("calibrateForMaxFlowType - FCurrentFlow = " + fValue3);

		// Truncated toward zero: a typed 850.6 gives a maximum of 850.
		fMaxValue = (int) fValue3;

		// If the new maximum is not above the minimum, the minimum becomes half of it; 850.6 gives
		// (int) 850.6 / 2 = 425.
		if (fMaxValue <= fMinValue)
		{
			fMinValue = (int) fValue3 / 2;
			BDialog.message(w, lexicon.getText("MinAdjusted"));
		}

		FunctionalBlockUIUtil.LOG.trace("In calibrateForMaxFlowType - fMaxValue =" + fMaxValue + " fMinValue = " + fMinValue);
		bMax = objPointsReadWrite.writeMaxFlow(fMaxValue);
		bMin = objPointsReadWrite.writeMinFlow(fMinValue);

		if (!bMax || !bMin)
		{
			updateTheStatusWindow(lexicon.getText("MaxFlowNotWritten"));
		}
		updateTheStatusWindow(lexicon.getText("MaxComplete"));
		// Marks the maximum as done and enables every two-point radio so the minimum can be
		// calibrated next.
		objPointsReadWrite.writeFlowCalibrationFlag(MAX_CALIB_DONE);
		enableDisableControls(NO_DISABLE_2_PT);
	}

	/**
	 * Takes the typed measured flow as the new minimum, checked against the maximum just re-read
	 * from the controller.
	 */
	private final void calibrateForMinFlowType(BWidget w)
	{
		boolean bMin = false;

		fValue3 = Float.parseFloat(bIEdit3.getText());

		fMinValue = (int) fValue3;

		// For example a max of 800 and a typed 820 lands here; 150.9 gives a minimum of 150 and
		// goes to the write below.
		if (fMinValue >= fMaxValue)
		{
			// Confirming only logs a status line; nothing is written in this branch.
			if (BDialog.confirm(w, lexicon.getText("ExceedsLimits")) == BDialog.YES)
			{
				if (fValue3 >= fMaxValue)
					updateTheStatusWindow(lexicon.getText("ExceedingMaxFlow"));
			}
			else
			{
				updateTheStatusWindow(lexicon.getText("MinCalibTerminated"));
				bIEdit3.setEnabled(false);
				bIEdit3.setEditable(false);
				bIEdit3.repaint();
				enableDisableControls(NO_DISABLE_2_PT);
			}
		}
		else
		{
			bMin = objPointsReadWrite.writeMinFlow(fMinValue);
			if (!bMin)
				updateTheStatusWindow(lexicon.getText("MinFlowNotWritten"));

			updateTheStatusWindow(lexicon.getText("MinComplete"));
			// Writes flag 0 and leaves Minimum disabled, so a later min run needs a new max first.
			objPointsReadWrite.writeFlowCalibrationFlag(NO_CALIB_DONE);
			enableDisableControls(MIN_DISABLE);
		}
	}

	/**
	 * Computes K = flow / sqrt(velocity pressure - offset) from the measured flow in cfm and the
	 * pressures in in/wc, then writes it if the user agrees.
	 */
	private final void calibrateForKFactorType(BWidget w)
	{
		float fAverage = 0.f;
		float fPressOffset;
		float fConvertedFlowValue;
		float fConvertedPresOffsetValue;
		// Both pressure units are resolved once; every sample and the offset are converted from
		// the controller's pressure unit to in/wc.
		BUnit vpUnit = spyderUnits.getUnit("Pressure","in/wc");
		BUnit vpDevUnit = spyderUnits.getUnit("Pressure",objPointsReadWrite.getPressureUnit());
		float fConvertedVPValue;

		//average of the velocity pressure readings, converted to in/wc
		int nSamples = 0;
		// NaN slots were never filled during the run and are skipped. If none was filled, nSamples
		// stays 0 and the float division 0f / 0 gives NaN.
		for (int count = 0; count < arrVelSenPress.length; count++)
		{
			if (Float.isNaN(arrVelSenPress[count]))
				continue;
			fConvertedVPValue = (float)objUnitSystem.convertToUnit(vpDevUnit,vpUnit,arrVelSenPress[count]);
			fAverage = fAverage + fConvertedVPValue;
			nSamples++;
		}

		// The divisor is the number of stored samples. Slots that were never filled hold NaN
		// from the run start and are skipped.
		fAverage /= nSamples;

		fValue3 = Float.parseFloat(bIEdit3.getText());
		// The offset is read in the controller's pressure unit and converted like the samples.
		fPressOffset = objPointsReadWrite.readPressureOffset();

		BUnit flUnit = spyderUnits.getUnit("Volumetric Flow","cfm");
		BUnit flUnitDev = spyderUnits.getUnit("Volumetric Flow",strFlowUnit);
		
		fConvertedFlowValue = (float)objUnitSystem.convertToUnit(flUnitDev,flUnit,fValue3);
		fConvertedPresOffsetValue = (float)objUnitSystem.convertToUnit(vpDevUnit,vpUnit,fPressOffset);
		FunctionalBlockUIUtil.LOG.trace("*************Calibrating K Factor*****************");
		FunctionalBlockUIUtil.LOG.trace("fConvertedFlowValue: " + fConvertedFlowValue);
		FunctionalBlockUIUtil.LOG.trace("fAverage: " + fAverage);
		FunctionalBlockUIUtil.LOG.trace("fPressOffset: " + fConvertedPresOffsetValue);

		// For 1000 cfm and an average of 1.0 in/wc with no offset, K is 1000 / 1 = 1000; an
		// average of 0.25 gives 1000 / 0.5 = 2000. An average below the offset makes Math.sqrt
		// return NaN.
		fKFactor = fConvertedFlowValue / (float)Math.sqrt((fAverage - fConvertedPresOffsetValue));
		if (BDialog.confirm(w, "New K Factor value is " + fKFactor
				+". Write to controller?") == BDialog.YES)
		{
			boolean bMax = objPointsReadWrite.writeKFactor(fKFactor);
			if (!bMax)
				updateTheStatusWindow(lexicon.getText("KFactorNotWritten"));
			else
				updateTheStatusWindow(lexicon.getText("KFactorComplete"));
		}
		else
		{
			
			updateTheStatusWindow(lexicon.getText("KFactorCalibTerminated"));
		}
		// Whatever the answer, all K factor radios are enabled again.
		enableDisableControls(NO_DISABLE_K);
	}

	/**
	 * Re-reads the controller values the chosen calibration compares against, then runs it and
	 * locks the measured-flow field.
	 */
	private final void calibrateForFlowType(int nFlowType, BWidget w)
	{
		//Read the points once more and cache the values 
		if(nFlowType == MAX_SELECTED)
		{
			fMinValue = objPointsReadWrite.readMinFlow();
			fMaxValue = objPointsReadWrite.readMaxFlow();
		}

		if(MIN_SELECTED == nFlowType)
		{
			fMaxValue = objPointsReadWrite.readMaxFlow();
		}

		if(K_SELECTED == nFlowType)
		{
			fKFactor = objPointsReadWrite.readKFactor();
		}

		// The switch reads the field nFlowCalType rather than the parameter; both callers pass
		// that field, so they agree.
		switch(nFlowCalType)
		{
		case MAX_SELECTED:
			//Select the max flow
			calibrateForMaxFlowType(w);
			break;
		case MIN_SELECTED:
			//Select the min flow
			calibrateForMinFlowType(w);
			break;
		case K_SELECTED:
			//Select the K factor type
			calibrateForKFactorType(w);
			break;
		default:
			//No Type selected
			break;
		}

		bIEdit3.setEnabled(false);
		bIEdit3.setEditable(false);
		bIEdit3.repaint();
	}

	/**
	 * Runs on the java.util.Timer thread once per second; SETPT_SELECTED and RESET_SELECTED ticks
	 * do nothing.
	 */
	class ActionBasedTimerTask extends TimerTask
	{
		public void run()
		{
			switch(nFlowCalType)
			{
			case MAX_SELECTED:
				//Select the max flow
				HandleTimer(MAX_SELECTED);
				break;
			case MIN_SELECTED:
				//Select the min flow
				HandleTimer(MIN_SELECTED);
				break;
			case K_SELECTED:
				//Select the K factor type
				HandleTimer(K_SELECTED);
				break;
			default:
				//No Type selected
				break;
			}
		}
	}

	/**
	 * One tick of the seek. It reads the setpoint, box flow and damper position, stores samples,
	 * updates the stability counters and either declares stable flow, opens the timeout prompt or
	 * counts one second down.
	 */
	private final void HandleTimer(int nFlowType)
	{
		// Only K and MAX refresh fValue1 here; for MIN_SELECTED neither branch matches, so fValue1
		// keeps its earlier value.
		if((K_SELECTED == nFlowType) || (MAX_SELECTED == nFlowType))
		{
			//fValue1 holds max
			fValue1 = objPointsReadWrite.readMaxFlowSetpoint();
		}
		else if(MAX_SELECTED == nFlowType)
		{
			fValue1 = objPointsReadWrite.readMinFlowSetpoint();
		}

		// Box flow is what calibration should look for.
		fValue2 = objPointsReadWrite.readBoxFlow();
		fCurrDamperPos = objPointsReadWrite.readDamperPosition();

		// While a measured value is awaited, the tick only refreshes the displayed readings and
		// counts down.
		if (nButtonState == 1)
		{
			fElapsedTime--;
			bIEdit1.setText(String.valueOf(fValue1));
			bIEdit2.setText(String.valueOf(fValue2));
			bIEdit4.setText(String.valueOf(fCurrDamperPos));
			bIEdit5.setText(String.valueOf(fElapsedTime));
			return;
		}

		//Update this value to the controls
		fValue3 = fValue2;
		float fStableFlow = fValue2;

		// Completion is decided from counters left by earlier ticks, so this tick's samples are
		// still stored before the complete branch returns.
		if(nCounter >= 4 || bDirectionChanged)
			bCalComplete = true;

		// Stores at indexes 0 to 4 on five ticks, resets on the sixth without storing, and stores
		// at 0 again on the seventh.
		if(nVelSenPressCtr > 4)
			nVelSenPressCtr = 0;
		else
		{
			arrVelSenPress[nVelSenPressCtr++] = objPointsReadWrite.readVelocityPressureSensor();
		}

		if(nDispFlowCtr > 4)
			nDispFlowCtr = 0;
		else
			arrDisplayedFlow[nDispFlowCtr++] = fStableFlow;

		// Half a percent of the target: a target of 800 gives 4, so readings strictly between 796
		// and 804 count as on target.
		fErrTolerant = (float)0.5/(float)100 * fMinOrMaxFlow;

		// The seek flag is left set, so Calibrate reaches the cancel-and-calibrate branch of
		// initiateCalibration and close() stays refused until then.
		if(bCalComplete)
		{
			updateTheStatusWindow(lexicon.getText("StableFlow"));
			bIEdit3.setEnabled(true);
			bIEdit3.setEditable(true);
			changeBtnText(bBStartStopBtn, "Stop");
			enableButton(bBCalibrateStatusBtn, true);
			enableButton(bBStartStopBtn, false);
			nButtonState = 1;
			enableDisableOptions(false);
			nCounter = 0;
			nVelSenPressCtr = 0;
			nDispFlowCtr = 0;
			cancelTimerTask(bActionBasedTimerTask);
			return;
		}
		else if(nCounter < 4 && bDirectionChanged == false)
		{
			arrStableFlow[nCounter] = fStableFlow;
			// Readings outside tolerance leave nCounter and the direction flag unchanged; they do
			// not reset the count.
			if(Math.abs(fStableFlow - fMinOrMaxFlow) < fErrTolerant)
			{

				// True from the second tick on, when slot 0 holds the first damper reading.
				if(fElapsedTime < fTotalTime)
				{
					//Check if the same damper position
												
					if(last3DamperPos[(nDamperPosCtr > 1? 1:0)] == fCurrDamperPos)
					{
						nCounter++;
					}
					else
						nCounter = 0;

				}
				// True from the third tick on, when both slots are filled. Positions 40, 35, then
				// 38 show a fall then a rise in magnitude and count as a reversal, as do 35, 40,
				// 38.
				if(fElapsedTime < fTotalTime - 1)
				{
					if((Math.abs(last3DamperPos[0]) > Math.abs(last3DamperPos[1])) && (Math.abs(last3DamperPos[1]) < Math.abs(fCurrDamperPos)))
						bDirectionChanged = true;
					else if((Math.abs(last3DamperPos[0]) < Math.abs(last3DamperPos[1])) && (Math.abs(last3DamperPos[1]) > Math.abs(fCurrDamperPos)))						
						bDirectionChanged = true;					
				}
			}
		}
		updateValuesToControls();

		// Keeps only the two latest positions: on the third and later ticks slot 1 moves to slot 0
		// and the new reading goes into slot 1.
		if(nDamperPosCtr > 1)
		{
			last3DamperPos[0] = last3DamperPos[1];
			nDamperPosCtr = 1;
		}

		last3DamperPos[nDamperPosCtr++] = fCurrDamperPos;
		//Initiate a modal dialog box here asking the user to select the 3 options
		if((fElapsedTime <= 0) && bCalComplete == false)
		{
			// Reached on the tick that sees zero seconds left: with 90 seconds that is the 91st
			// tick, 90 seconds after the start. The prompt is opened from the Timer thread and the
			// task is cancelled first.
			cancelTimerTask(bActionBasedTimerTask);
			bActionBasedTimerTaskOn = false;

			BDialog dlgSelect = displayOptions();
			dlgSelect.open(370, 270, 330, 230);
			FunctionalBlockUIUtil.LOG.trace("Cancelled Timer task");
			return;
		}
		// Decremented only when the seek goes on, so the row shows the seconds left after this
		// tick.
		fElapsedTime--;
		bIEdit5.setText(String.valueOf(fElapsedTime));
	}

	//Manual override management
	private final void changeManualOverride(int nAction, int nValue, float flow)
	{
		// Writes the override mode and, for SET_MODE_AND_FLOW_ACTION, the target flow; a failed
		// write logs a status line and returns without waiting.
		if(nAction == SET_MODE_ONLY_ACTION)
		{
			//Set the value
			boolean bResult = objPointsReadWrite.writeControllerMode(nValue);
			if (!bResult)
			{
				updateTheStatusWindow(lexicon.getText("ModeNotSet"));
				return;
			}
		}
		else  if(1 == nAction)
		{
			//The set mode and flow action
			boolean bResult = objPointsReadWrite.writeControllerMode(nValue);
			if (!bResult)
			{
				updateTheStatusWindow(lexicon.getText("ModeNotSet"));
				return;
			}

			// The flow is written only after the mode write has succeeded.
			bResult = objPointsReadWrite.writeControllerFlow(flow);
			if (!bResult)
			{
				updateTheStatusWindow(lexicon.getText("FlowNotSet"));
				return;
			}
		}

		//wait for 4 seconds
		try
		{
			// Blocks the calling thread for 4 seconds; when called from a button handler the
			// dialog does not respond in that time.
			Thread.sleep(4000);
		}
		catch (InterruptedException e)
		{
			//Do nothing
		}
	}

	/**
	 * The first run is at once and then every nInterval milliseconds at a fixed rate;
	 * objCommonTimer must already exist from doInitialSetup.
	 */
	private final ActionBasedTimerTask startTimerTask(int nInterval)
	{
		ActionBasedTimerTask task = new ActionBasedTimerTask();
		objCommonTimer.scheduleAtFixedRate(task, 0, nInterval);
		return task;
	}

	/**
	 * Null-safe; cancels only this task, the shared Timer stays usable for the next seek.
	 */
	public void cancelTimerTask(TimerTask task)
	{
		if(null != task)
			task.cancel();
	}

	//Entry point to the Flow seeking activity
	//The method will perform the following actions
	//1. Update the status window routines
	//2. Radio buttons enabling and disables
	//3. Cache the member variables
	//4. Override the controller with MAX or min flow
	//5. Disable proxies
	//6. schedule a timer task
	private final void startTimerToSeekStableFlow(int nFlowCalType, int nTimeInterval)
	{
		// The parameter nFlowCalType hides the field; the task reads the field, which the callers
		// keep equal to the parameter.
		enableDisableOptions(false);
		changeBtnText(bBStartStopBtn, "Stop");
		updateTheStatusWindow(lexicon.getText("SeekingStableFlow"));

		// The Flow Setpoint row shows the max flow setpoint for max and K factor runs; for a min
		// run fValue1 keeps its earlier value.
		if (nFlowCalType == MAX_SELECTED || nFlowCalType == K_SELECTED)
		{
			fValue1 = objPointsReadWrite.readMaxFlowSetpoint();
		}
		else
		if (nFlowCalType == MAX_SELECTED)
		{
			fValue1 = objPointsReadWrite.readMinFlowSetpoint();
		}
		// BOX FLOW used as the calibration method
		fValue2 = objPointsReadWrite.readBoxFlow();//Flow
		fCurrDamperPos = objPointsReadWrite.readDamperPosition();
		fValue3 = fValue2;

		updateValuesToControls();

		//override the controller with Manual override and max flow
		if (nFlowCalType == MAX_SELECTED)
		{
			// Each override write waits 4 seconds after success, so Start blocks for that long
			// before proxies are disabled.
			fMinOrMaxFlow = objPointsReadWrite.readMaxFlowSetpoint();
			changeManualOverride(SET_MODE_AND_FLOW_ACTION, HVO_MAXIMUM,
					fMinOrMaxFlow);
		}
		else
		if (nFlowCalType == MIN_SELECTED)
		{
			fMinOrMaxFlow = objPointsReadWrite.readMinFlowSetpoint();
			changeManualOverride(SET_MODE_AND_FLOW_ACTION, HVO_MINIMUM,
					fMinOrMaxFlow);
		}
		else
		if (nFlowCalType == K_SELECTED) 
		{
			// A K factor run uses maximum override with the K factor setpoint as its target flow
			// and tolerance basis.
			fMinOrMaxFlow = objPointsReadWrite.readKFactorSetpoint();
			changeManualOverride(SET_MODE_AND_FLOW_ACTION, HVO_MAXIMUM,
					fMinOrMaxFlow);
		}

		//Disable the proxies and get ready for seeking stable flow
		objPointsReadWrite.disableProxies();

		// NaN marks slots that receive no sample before calibration, so calibrateForKFactorType
		// can skip them.
		arrVelSenPress = new float[5];
		Arrays.fill(arrVelSenPress, Float.NaN);
		// Displayed-flow slots start at 0, and the Average option includes any unfilled slot as 0.
		arrDisplayedFlow = new float[5];

		// fTotalTime stays fixed during the run; HandleTimer compares fElapsedTime against it to
		// know which tick it is on.
		fElapsedTime = nTimeInterval;
		fTotalTime = nTimeInterval;
		nCounter = 0;
		nDamperPosCtr = 0;
		nVelSenPressCtr = 0;
		nDispFlowCtr = 0;

		bActionBasedTimerTaskOn = true;
		bCalComplete = false;
		bDirectionChanged = false;

		bIEdit5.setText(String.valueOf(fElapsedTime));
		FunctionalBlockUIUtil.LOG.trace("bCalComplete: " + bCalComplete);
		// One-second ticks starting at once; the counters above must be reset before scheduling,
		// since the first tick runs immediately.
		bActionBasedTimerTask = startTimerTask(1000);
	}

	//Initialise member variables
	private final void initialize()
	{
		// Allocates the row arrays and the Close/Clear buttons needed by createMiddlePane and sets
		// the calibration state to its idle values.
		bITmpEdit = new BFloatTextField[5];
		bITmpStatic = new BLabel[5];
		bITmpUnit = new BLabel[5];
		butClose = new BButton("Close");
		butClear = new BButton("Clear Status");

		bActionBasedTimerTaskOn = false;
		bCalComplete = false;
		nCounter = 0;
		nVelSenPressCtr = 0;
		nDispFlowCtr = 0;
		nButtonState = 0;
		fMaxValue = 0;
		fMinValue = 0;
		fCurrDamperPos = 0;
		last3DamperPos = new float[2];
		arrStableFlow = new float[10];
		arrVelSenPress = new float[5];
		arrDisplayedFlow = new float[5];
		bDirectionChanged = false;
		nDamperPosCtr = 0;
		fKFactor = 0;
		fVelPressure = 0;
		fOldKFactor = 0;
		fMinOrMaxFlow = 0;
		nManOverrideState = 0;
		fElapsedTime = 0;
		fTotalTime = 0;
		fErrTolerant = 0;
		nFlowCalibFlag = 0;
		// 3 is SETPT_SELECTED, so Start/Set acts as Set until another action is chosen.
		nFlowCalType = 3;
		// Unit system and unit lookup used by calibrateForKFactorType to convert pressures and
		// flow.
		objUnitSystem = BUnitSystem.make("default");
		spyderUnits = SpyderUnits.getInstance();
	}
	/*************************************************
	 * Constructor
	 *************************************************/
	public BFlowCalibrationDialog()
	{
		// Builds no content; the points object, timer and lexicon stay unset.
		initialize();
	}

	// Argument constructor for a titled dialog with content
	public BFlowCalibrationDialog(BWidget parent, ISpyderDevice objDevice, 
			IFlowCalibrationPoints objPointsReadWrite,
			int nFlowcalibrationType)
	{

		// The type picks the title from arrTitle, so it must be 0 or 1.
		super(parent, arrTitle[nFlowcalibrationType], true);

		// initialize must come first so the row arrays and buttons exist; the type and points
		// object must be set before buildDialog, which branches on the type and reads the flow
		// unit.
		initialize();

		this.nFlowcalibrationType = nFlowcalibrationType ;
		this.objDevice = objDevice;
		// The device must be a BComponent, as the cast requires.
		BUtilityClass.customLease((BComponent)((BComponent)objDevice).getParent(), 1);
		this.objPointsReadWrite = objPointsReadWrite;
		// build the display
		setContent(buildDialog());

		// group the commands
		addToCommandGroup();

		// do interaction
		new Button2Sbr().subscribe(bBStartStopBtn);
		// Start/Set/Stop and Calibrate are wired only after buildDialog has created them.
		new Button1Sbr().subscribe(bBCalibrateStatusBtn);

		// Set after the layout is built; the lexicon messages are first used by later button and
		// command handlers.
		lexicon = Lexicon.make(Sys.getModuleForClass(getClass()).getModuleName());

	}

	////////////////////////////Callbacks////////////////////////////////////////////////
	class ContinueCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute and enables the
		 * time period field while this option is selected
		 */
		public void setSelected(boolean selected)
		{
			// The time field follows the selection both ways, so leaving Continue disables it
			// again.
			super.setSelected(selected);
			tfTimePeriod.setEnabled(selected);
		}

		/**
		 * Constructor for the ContinueCommand instance
		 *
		 * @param owner the BWidget that owns this command
		 * @param name Name of the instance
		 */
		public ContinueCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class AverageCommand extends ToggleCommand
	{
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);
		}

		public AverageCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class ExitCommand extends ToggleCommand
	{
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);
		}

		public ExitCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class MaxTypeCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute
		 * to the boolean value.  If selected = true
		 * then the RadioButton will appear to be ON
		 * if false then the radioButton will appear to be OFF
		 */
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);
			if(selected == false)
				return;

			else
			{
				//handle flow type selection
				FunctionalBlockUIUtil.LOG.trace("Max selected");

				// While a seek runs, picking Maximum only logs a message; nFlowCalType keeps the
				// running action.
				if(bActionBasedTimerTaskOn)
				{
					updateTheStatusWindow(lexicon.getText("ContinuingCalib"));
					return;
				}

				nFlowCalType = MAX_SELECTED;

				//Show the controls, edit boxes disabled
				for (int count = 0; count <= 4; count++)
				{
					// All five rows are shown and locked; the measured-flow field opens only once
					// stable flow is reached.
					bITmpEdit[count].setVisible(true);

					bITmpEdit[count].setEnabled(false);
					bITmpStatic[count].setVisible(true);
					bITmpUnit[count].setVisible(true);
				}

				enableButton(bBCalibrateStatusBtn, false);
				changeBtnText(bBStartStopBtn, "Start");
				enableButton(bBStartStopBtn, true);

				bITmpStatic[0].setText("Flow Setpoint");
				bITmpStatic[1].setText("Displayed Flow");				

				String strFlowUnit = objPointsReadWrite.getFlowUnit();
				bLUnit1.setText(strFlowUnit);
				bLUnit2.setText(strFlowUnit);
				bLUnit3.setText(strFlowUnit);

				// The Flow Setpoint row shows the max flow setpoint; flow and damper position are
				// read once for display.
				fValue1 = objPointsReadWrite.readMaxFlowSetpoint();//Set point
				fValue2 = objPointsReadWrite.readBoxFlow();//Flow
				fCurrDamperPos = objPointsReadWrite.readDamperPosition();
				fValue3 = fValue2;

				updateValuesToControls();
			}
		}

		/**
		 * Constructor for the MaxTypeCommand instance
		 *
		 * @param owner the BWidget that owns this command
		 * @param name Name of the instance
		 */
		public MaxTypeCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class MinTypeCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute
		 * to the boolean value.  If selected = true
		 * then the RadioButton will appear to be ON
		 * if false then the radioButton will appear to be OFF
		 */
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);

			if(selected == false)
			{
			}
			else
			{
				// While a seek runs, picking Minimum only logs a message and keeps the running
				// action.
				if(bActionBasedTimerTaskOn)
				{
					updateTheStatusWindow(lexicon.getText("ContinuingCalib"));
					return;
				}

				//handle flow type selection
				nFlowCalType = MIN_SELECTED;

				//Show the controls, edit boxes disabled
				for (int count = 0; count <= 4; count++)
				{
					bITmpEdit[count].setVisible(true);

					bITmpEdit[count].setEnabled(false);
					bITmpStatic[count].setVisible(true);
					bITmpUnit[count].setVisible(true);
				}

				enableButton(bBCalibrateStatusBtn, false);
				changeBtnText(bBStartStopBtn, "Start");
				enableButton(bBStartStopBtn, true);

				bITmpStatic[0].setText("Flow Setpoint");
				bITmpStatic[1].setText("Displayed Flow");
				
				String strFlowUnit = objPointsReadWrite.getFlowUnit();
				bLUnit1.setText(strFlowUnit);
				bLUnit2.setText(strFlowUnit);
				bLUnit3.setText(strFlowUnit);
								
				// The Flow Setpoint row shows the min flow setpoint for a min run.
				fValue1 = objPointsReadWrite.readMinFlowSetpoint();//Set point
				fValue2 = objPointsReadWrite.readBoxFlow();//Flow
				fCurrDamperPos = objPointsReadWrite.readDamperPosition();
				fValue3 = fValue2;

				updateValuesToControls();
				
				FunctionalBlockUIUtil.LOG.trace("Min selected");
			}
		}

		/**
		 * Constructor for the MinTypeCommand instance
		 *
		 * @param owner the BWidget that owns this command
		 * @param name Name of the instance
		 */
		public MinTypeCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class KFactorTypeCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute
		 * to the boolean value.  If selected = true
		 * then the RadioButton will appear to be ON
		 * if false then the radioButton will appear to be OFF
		 */
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);

			if(selected == false)
			{
			}
			else
			{
				//handle flow type selection
				FunctionalBlockUIUtil.LOG.trace("K Factor selected");

				// While a seek runs, picking K Factor only logs a message and keeps the running
				// action.
				if(bActionBasedTimerTaskOn)
				{
					updateTheStatusWindow(lexicon.getText("ContinuingCalib"));
					return;
				}

				nFlowCalType = K_SELECTED;

				//Show the controls, edit boxes disabled
				for (int count = 0; count <= 4; count++)
				{
					bITmpEdit[count].setVisible(true);

					bITmpEdit[count].setEnabled(false);
					bITmpStatic[count].setVisible(true);
					bITmpUnit[count].setVisible(true);
				}

				enableButton(bBCalibrateStatusBtn, false);
				changeBtnText(bBStartStopBtn, "Start");
				enableButton(bBStartStopBtn, true);

				bITmpStatic[0].setText("Flow Setpoint");
				bITmpStatic[1].setText("Displayed Flow");				
				
				String strFlowUnit = objPointsReadWrite.getFlowUnit();
				bLUnit1.setText(strFlowUnit);
				bLUnit2.setText(strFlowUnit);
				bLUnit3.setText(strFlowUnit);
				
				// A K factor run displays the max flow setpoint as its Flow Setpoint.
				fValue1 = objPointsReadWrite.readMaxFlowSetpoint();//Set point
				fValue2 = objPointsReadWrite.readBoxFlow();//Flow
				fCurrDamperPos = objPointsReadWrite.readDamperPosition();
				fValue3 = fValue2;

				updateValuesToControls();
			}
		}

		public KFactorTypeCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class SetptTypeCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute
		 * to the boolean value.  If selected = true
		 * then the RadioButton will appear to be ON
		 * if false then the radioButton will appear to be OFF
		 */
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);

			if(selected == false)
			{
			}
			else
			{
				//handle flow type selection
				int nNumCntrlToDisable = 0;
					
				// Setpoint is not blocked during a seek, unlike the other actions, and it always
				// switches nFlowCalType.
				String strFlowUnit = objPointsReadWrite.getFlowUnit();
				
				nFlowCalType = SETPT_SELECTED;
				
				if(nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
				{
					// Two-point mode exposes rows 1 and 2 for maximum and minimum; K factor mode
					// exposes only row 1.
					nNumCntrlToDisable = 2;
					bITmpStatic[0].setText("Maximum Flow");
					bITmpStatic[1].setText("Minimum Flow");
					
					bLUnit1.setText(strFlowUnit);
					bLUnit2.setText(strFlowUnit);					
					bLUnit1.setVisible(true);
					bLUnit2.setVisible(true);					
											
					fValue1 = objPointsReadWrite.readMaxFlowSetpoint();
					fValue2 = objPointsReadWrite.readMinFlowSetpoint();
				}
				else if(K_FACTOR_FLOW_CALIBRATION == nFlowcalibrationType)
				{
					nNumCntrlToDisable = 1;
					bITmpStatic[0].setText("Flow");
					
					bLUnit1.setText(strFlowUnit);									
					bLUnit1.setVisible(true);									
										
					// In K factor mode fValue2 is not refreshed; row 2 is hidden.
					fValue1 = objPointsReadWrite.readKFactorSetpoint();
				}
				//Show and enable only the first nNumCntrlToDisable controls
				
				for (int count = 0; count <= 4; count++)
				{
					boolean bEnableCntrl = false;
					
					if(count < nNumCntrlToDisable)
						bEnableCntrl = true;
					
					bITmpEdit[count].setVisible(bEnableCntrl);
										
					bITmpEdit[count].setEnabled(bEnableCntrl);								
					bITmpStatic[count].setVisible(bEnableCntrl);
					bITmpUnit[count].setVisible(bEnableCntrl);
				}
				
				FunctionalBlockUIUtil.LOG.trace("BSetpointCommand selected");
				enableButton(bBCalibrateStatusBtn, false);
				// The button reads Set here; Button2Sbr routes SETPT_SELECTED to
				// handleSetptSelection.
				changeBtnText(bBStartStopBtn, "Set");
				enableButton(bBStartStopBtn, true);
				
				updateValuesToControls();//These are setpoint not pressure
			}
		}

		/**
		 * Constructor for the SetptTypeCommand instance
		 *
		 * @param owner the BWidget that owns this command
		 * @param name Name of the instance
		 */
		public SetptTypeCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	class ResetTypeCommand extends ToggleCommand
	{
		/**
		 * Sets the selected attribute
		 * to the boolean value.  If selected = true
		 * then the RadioButton will appear to be ON
		 * if false then the radioButton will appear to be OFF
		 */
		public void setSelected(boolean selected)
		{
			super.setSelected(selected);

			// Checked before the selection direction, so during a seek neither selecting nor
			// leaving Reset does anything beyond logging.
			if (bActionBasedTimerTaskOn) 
			{
				updateTheStatusWindow(lexicon.getText("ContinuingCalib"));
				return;
			}

			if (selected == false)
			{
				FunctionalBlockUIUtil.LOG.trace("Before switch");
				// Leaving Reset re-selects the radio of nFlowCalType; no code in this class sets
				// nFlowCalType to RESET_SELECTED, so that case only guards the switch.
				switch (nFlowCalType)
				{
				case MAX_SELECTED:
					bRadioMax.requestFocus();
					bRadioMax.setSelected(true);
					break;
				case MIN_SELECTED:
					bRadioMin.requestFocus();
					bRadioMin.setSelected(true);
					break;
				case K_SELECTED:
					bRadioKFactor.requestFocus();
					bRadioKFactor.setSelected(true);
					break;
				case SETPT_SELECTED:
					bRadioSetpt.requestFocus();
					bRadioSetpt.setSelected(true);
					break;
				case RESET_SELECTED:
					break;
				}
			} 
			else
			{
				//Check with user to reset the values
				if (BDialog.confirm(getOwner(), lexicon.getText("ResetToDefault")) == BDialog.YES)
				{
					// Two confirmations are needed; declining either one goes back to Setpoint
					// without writing.
					if (BDialog.confirm(getOwner(), lexicon.getText("ConfirmReset")) == BDialog.YES)
					{
						// Min and max flow are reset to FLOAT_INVALID and the K factor to 1000.
						boolean mMin = objPointsReadWrite.writeMinFlow(FLOAT_INVALID);
						boolean mMax = objPointsReadWrite.writeMaxFlow(FLOAT_INVALID);
						boolean mK = objPointsReadWrite.writeKFactor(1000.0f);
						// Only when all three writes succeed is the flag cleared and the Minimum
						// radio locked in two-point mode; a partial failure logs ResetFail and
						// leaves the Reset radio selected.
						if (mMin && mMax && mK) 
						{
							updateTheStatusWindow(lexicon.getText("ResetSuccess"));
							if (nFlowcalibrationType == TWO_POINT_FLOWCALIBRATION)
								enableDisableControls(MIN_DISABLE);
							objPointsReadWrite.writeFlowCalibrationFlag(NO_CALIB_DONE);
							nFlowCalType = SETPT_SELECTED;
							bRadioSetpt.requestFocus();
							bRadioSetpt.setSelected(true);
						}
						else
							updateTheStatusWindow(lexicon.getText("ResetFail"));
					}
					else
					{
						nFlowCalType = SETPT_SELECTED;
						//Restore the default state
						bRadioSetpt.requestFocus();
						bRadioSetpt.setSelected(true);

					}
				}
				else
				{
					nFlowCalType = SETPT_SELECTED;
					//Restore the default state
					bRadioSetpt.requestFocus();
					bRadioSetpt.setSelected(true);

				}
			}
		}

		/**
		 * Constructor for the ResetTypeCommand instance
		 *
		 * @param owner the BWidget that owns this command
		 * @param name Name of the instance
		 */
		public ResetTypeCommand(BWidget owner, String name)
		{
			super(owner, name);
		}
	}

	//Help button command
	class HelpCommand extends Command
	{
		public final CommandArtifact doInvoke()
		{
			// Opens the flow calibration help page in the workbench that holds the Help button.
			WbMain.openHelp(BWbShell.getWbShell(bBHelpBtn),
					BOrd.make("local:|module://docHoneywellSpyder/doc/FlowCalibration/FlowCalibration.html"));
			return null;
		}

		HelpCommand(BWidgetShell shell)
		{
			super(shell, BFlowCalibrationDialog.this.getLexicon(), "Help");
		}
	}

	//Handler for the Start/Stop/Set button
	class Button2Sbr extends WidgetSubscriber
	{
		public final void actionPerformed(final BWidgetEvent event)
		{
			// With nButtonState 1 the button acts as Stop; otherwise it starts or stops a seek for
			// the calibration actions, or writes setpoints for Setpoint.
			if (nButtonState == 1) 
			{
				FunctionalBlockUIUtil.LOG.trace("Calibration is on and the user pressed Stop");
				stopCalibrationAndUpdateBtnStatus();
				nButtonState = 0;
				bIEdit3.setEnabled(false);
				bIEdit3.setEditable(false);
				bIEdit3.repaint();
				
			}
			else 
			{
				// The duct area is refreshed on each press; only calibrateForMaxFlowType logs it.
				fDuctArea = objPointsReadWrite.readDuctArea();
				switch (nFlowCalType) 
				{
				case MAX_SELECTED:
					initiateCalibration(MAX_SELECTED, event.getWidget());
					break;
				case MIN_SELECTED:
					initiateCalibration(MIN_SELECTED, event.getWidget());
					break;
				case K_SELECTED:
					initiateCalibration(K_SELECTED, event.getWidget());
					break;
				case SETPT_SELECTED:
					handleSetptSelection();
					break;
				}
			}

		}
	}

	//Handler for the Calibrate button
	class Button1Sbr extends WidgetSubscriber
	{
		public final void actionPerformed(final BWidgetEvent event)
		{
			// Acts only while a measured value is awaited; at other times the press is ignored.
			if(0x01 == nButtonState)
			{
				// Setting the flag sends initiateCalibration to the cancel-and-calibrate branch
				// even when HandleTimer has already cancelled the task.
				bActionBasedTimerTaskOn = true;
				initiateCalibration(nFlowCalType , event.getWidget());
			}
		}
	}
}
