/*
 * A modal dialog for how a device runs its simulation: continuous, a fixed number of steps or a
 * timed duration, with an optional start time and an ASAP or normal speed. InvokeUI builds the
 * widgets from an XML layout and hands the dialog itself to that layout as the callback;
 * makeStaticReferences binds the named widgets and the event handlers; then InvokeUI fills them
 * from the device's mode object. The radio buttons switch which input fields are shown. On OK,
 * checkSimulationChanges validates the entries and classifies the edit, the user is asked to
 * confirm, and the settings are written back only after a Yes.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.simulation.station.BSimulationMode;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BBorderPaneEx;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Shares the parsed inputs (nHours, nMins, nSecs, nNoOfSteps) and isError between
 * checkSimulationChanges and the OK handler, which reads them right after that method returns.
 */
public class BSimulationTypeDialog extends BDialog implements IStaticReferenceCallback
{

	/**
	 * Owner of the confirmation dialogs opened from the OK handler; the constructor sets it by
	 * casting the parent widget.
	 */
	BWbComponentView ObjView;
	BApplicationLogic objLogic;
	/**
	 * Widgets built from the layout file; index 0 becomes the dialog content, and its size sets
	 * the first dialog size.
	 */
	BWidget[] panes;
	String xmlPath;

	BButton objHelpButton, objOKButton, objCanButton;
	BBorderPaneEx ObjBorderPane;
	BRadioButton timeSim, contSim, stepSim;
	ToggleCommandGroup simSpeedGroup;

	BBorderPaneEx simSpeedPane;
	BRadioButton simASAP, simNormal;
	ToggleCommandGroup buttonsGroup;
	BGridPane objGridPane, objDurationGridPane;
	BCheckBox objCheck;
	BWbFieldEditor dateEditor;
	BLabel objLabel, objNoSteps, objHLabel, objMLabel, objSLabel;
	BTextField objHours, objMins, objSecs, nosTextField;
	IDeviceMode ObjDeviceComp;

	/**
	 * Start time as stored when the dialog opened; checkSimulationChanges compares the editor's
	 * value against it.
	 */
	private BAbsTime preTime;
	/**
	 * Step count and duration as stored when the dialog opened; an edit counts as a change only
	 * when the entries differ from these.
	 */
	private int simulationSteps;
	private BTime simulationTime;
	private String simulationType;
	private int nHours;
	private int nMins;
	private int nSecs;
	private int nNoOfSteps;
	/**
	 * Set true only by failed validation in checkSimulationChanges; while it is true, OK writes
	 * nothing and leaves the dialog open so the user can correct the input.
	 */
	private boolean isError;
	BPiranhaMode objSimMode;

	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BSimulationTypeDialog.class);

	/**
	 * The widget fields read below are assigned only in makeStaticReferences, so that callback
	 * must have run before they are used here.
	 */
	public void InvokeUI(String xmlPath, IDeviceMode objDeviceComp)
	{
		this.xmlPath = xmlPath;
		this.ObjDeviceComp = objDeviceComp;
		setTitle("Simulation Settings");
		setModal(true);
		BLayoutUtil layout = new BLayoutUtil(xmlPath);
		panes = layout.initPanes();
		layout.doParentAssignment(this);
		this.setContent(panes[0]);
		this.setSize(panes[0].getWidth(), panes[0].getHeight());

		// Every value shown in the dialog comes from this mode object, and the OK handler later
		// writes back to the same device's mode object.
		objSimMode = objDeviceComp.getObjPiranhaMode();
		BUtilityClass.customLease(objSimMode, 0, 100L);

		int simType = objSimMode.getModeOfSimulation();
		preTime = objSimMode.getStartTimeOfSimulation();



		// The stored start time is shown and made editable only when the device has one set;
		// otherwise the editor keeps the current minute from makeStaticReferences and stays
		// read-only.
		if (objSimMode.getIsStartTimeSimulationSet())
		{
			try
			{
				dateEditor.loadValue(preTime);
				objCheck.setSelected(true);
				dateEditor.setReadonly(false);
			}
			catch (Exception e)
			{
				BUtilityClass.LOG.trace("Error: " + e);
			}
		}

		// The step count and the duration fields are filled for every mode, even while hidden, so
		// switching the radio button later shows the stored values.
		simulationSteps = objSimMode.getNoOfSimulationSteps();
		nosTextField.setText(String.valueOf(simulationSteps));

		simulationTime = objSimMode.getDurationOfSimulation();
		objHours.setText(String.valueOf(simulationTime.getHour()));
		objMins.setText(String.valueOf(simulationTime.getMinute()));
		objSecs.setText(String.valueOf(simulationTime.getSecond()));


		// Exactly one of the two speed buttons is selected, so the OK handler always finds a
		// selection in simSpeedGroup.
		boolean isASAP = objSimMode.getDoSimulationASAP();
		if (isASAP)
		{
			simASAP.setSelected(true);
			simNormal.setSelected(false);
		}
		else
		{
			simASAP.setSelected(false);
			simNormal.setSelected(true);
		}



		// simulation modes: 2 = continuous, 3 = step, 4 = time
		if (simType == 2)
		{
			contSim.setSelected(true);
			enableContinuousWidget();
		}
		else if (simType == 3)
		{
			stepSim.setSelected(true);
			enableStepWidget();
		}
		else if (simType == 4)
		{
			timeSim.setSelected(true);
			enableTimeWidget();
		}

		BUtilityClass.customLease(objSimMode, 2);

		open(300, 300, 420, 280);
		this.setResizable(false);
	}


	/**
	 * Layout callback that turns the named widgets into fields, sets the first state of the dialog
	 * and wires the handlers. The names passed to get must match those in the layout file; a
	 * missing name gives a null, and a wrong widget class gives a ClassCastException.
	 */
	public void makeStaticReferences(BWidget thisWidget)
	{
		BWidget[] childWidget = thisWidget.getChildWidgets();

		// Sets the alignment of direct children only; nested widgets are aligned one by one below.
		for (int i = 0; i < childWidget.length; i++)
		{
			if (childWidget[i] instanceof BLabel)
			{
				((BLabel) childWidget[i]).setHalign(BHalign.left);
			}
			else if (childWidget[i] instanceof BButton)
			{
				((BButton) childWidget[i]).setHalign(BHalign.center);
			}
		}

		objLabel = (BLabel) thisWidget.get("tp_label");
		objLabel.setHalign(BHalign.left);
		objNoSteps = (BLabel) thisWidget.get("tp_label2");
		objNoSteps.setHalign(BHalign.left);
		// The steps label and field, the duration fields and tp_label start hidden; InvokeUI then
		// shows the set that fits the stored mode.
		objNoSteps.setVisible(false);

		ObjBorderPane = (BBorderPaneEx) thisWidget.get("simmode");

		timeSim = (BRadioButton) thisWidget.get("rb_time");
		contSim = (BRadioButton) thisWidget.get("rb_continuous");
		stepSim = (BRadioButton) thisWidget.get("rb_step");

		simSpeedPane = (BBorderPaneEx) thisWidget.get("simspeed");
		simASAP = (BRadioButton) thisWidget.get("rb_asap");
		simNormal = (BRadioButton) thisWidget.get("rb_normal");

		objHours = (BTextField) thisWidget.get("tp_hours");
		objMins = (BTextField) thisWidget.get("tp_minutes");
		objSecs = (BTextField) thisWidget.get("tp_secs");
		objHours.setText("00");
		objMins.setText("00");
		objSecs.setText("00");

		objHLabel = (BLabel) thisWidget.get("tp_hLabel");
		objMLabel = (BLabel) thisWidget.get("tp_mLabel");
		objSLabel = (BLabel) thisWidget.get("tp_sLabel");

		// The strings given to these commands are the labels that the OK handler and
		// checkSimulationChanges later match, and the same three strings are assigned to
		// simulationType, so they must stay identical in all three places.
		timeSim.setCommand(new ToggleCommand(timeSim, "TimeSimulation"), false, false);
		contSim.setCommand(new ToggleCommand(contSim, "ContinuousSimulation"), false, false);
		stepSim.setCommand(new ToggleCommand(stepSim, "StepSimulation"), false, false);

		simASAP.setCommand(new ToggleCommand(simASAP, "SimulateASAP"), false, false);
		simNormal.setCommand(new ToggleCommand(simNormal, "SimulateNormal"), false, false);

		objHelpButton = (BButton) thisWidget.get("bb_IpHelp");
		objOKButton = (BButton) thisWidget.get("bb_IpOk");
		objCanButton = (BButton) thisWidget.get("bb_IpCancel");

		objHelpButton.setHalign(BHalign.center);
		objOKButton.setHalign(BHalign.center);
		objCanButton.setHalign(BHalign.center);

		// Each group lets only one of its commands be selected at a time, making the buttons act
		// as radio sets.
		buttonsGroup = new ToggleCommandGroup();
		buttonsGroup.add((ToggleCommand) contSim.getCommand());
		buttonsGroup.add((ToggleCommand) timeSim.getCommand());
		buttonsGroup.add((ToggleCommand) stepSim.getCommand());

		simSpeedGroup = new ToggleCommandGroup();
		simSpeedGroup.add((ToggleCommand) simASAP.getCommand());
		simSpeedGroup.add((ToggleCommand) simNormal.getCommand());

		objCheck = (BCheckBox) thisWidget.get("tp_check");
		objGridPane = (BGridPane) thisWidget.get("tp_gridpane");
		objGridPane.setColumnCount(1);

		// A date editor is built in code rather than taken from the layout, and is placed into
		// tp_gridpane as its only column.
		dateEditor = BWbFieldEditor.makeFor(BAbsTime.DEFAULT);

		// Seconds are dropped, so at 10:15:42 the editor shows 10:15; it stays read-only until the
		// check box is ticked.
		BAbsTime time = Clock.time();
		dateEditor.loadValue(BAbsTime.make(time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMinute()));
		dateEditor.setReadonly(true);
		objGridPane.add(null, dateEditor);

		nosTextField = (BTextField) thisWidget.get("tp_NOS");
		nosTextField.setVisibleColumns(10);
		nosTextField.setText("0");
		nosTextField.setVisible(false);

		objLabel.setVisible(false);
		objHours.setVisible(false);
		objMins.setVisible(false);
		objSecs.setVisible(false);
		objHLabel.setVisible(false);
		objMLabel.setVisible(false);
		objSLabel.setVisible(false);

		InstantiateSubscribers();
		// Help opens through the workbench frame's help viewer, so the button is disabled under
		// any other shell.
		if (getOwner().getShell() instanceof BNiagaraWbFrame)
		{
			objHelpButton.setEnabled(true);
		}
		else
		{
			objHelpButton.setEnabled(false);
		}
	}



	/**
	 * Attaches the handlers for OK, Help, Cancel, the three mode buttons and the start-time check
	 * box; it is called once, from makeStaticReferences.
	 */
	public void InstantiateSubscribers()
	{
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				try
				{

					BPiranhaMode objPiranhaMode = null;
					objPiranhaMode = ObjDeviceComp.getObjPiranhaMode();
					int nChoice = 2;

					// The speed flag is written before the change check and the confirmation, so
					// it is stored even when the user answers No or validation fails.
					if (simSpeedGroup.getSelected().getLabel().equalsIgnoreCase("SimulateASAP"))
					{
						objPiranhaMode.setDoSimulationASAP(true);
					}
					else if (simSpeedGroup.getSelected().getLabel().equalsIgnoreCase("SimulateNormal"))
					{
						objPiranhaMode.setDoSimulationASAP(false);
					}

					// Maps the stored mode code to the label text so checkSimulationChanges can
					// tell whether the selected type differs; for any other code, simulationType
					// keeps its earlier value, "" after construction.
					if (objPiranhaMode.getModeOfSimulation() == 2)
					{
						simulationType = "ContinuousSimulation";
					}
					else if (objPiranhaMode.getModeOfSimulation() == 3)
					{
						simulationType = "StepSimulation";
					}
					else if (objPiranhaMode.getModeOfSimulation() == 4)
					{
						simulationType = "TimeSimulation";
					}

					// If checkSimulationChanges throws, for example on non-numeric text in a
					// number field, sChange stays "" and isError stays false, so no confirmation
					// opens, nothing is written and the dialog closes.
					String sChange = "";
					isError = false;
					try
					{
						sChange = checkSimulationChanges(event.getWidget());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}


					// A NOT_CHANGED result opens no confirmation, so nChoice keeps 2 and only the
					// speed flag has been stored.
					if (!isError && sChange.equals("SIMULATION_CHANGED"))
					{

						nChoice = BDialog.open(ObjView, "Simulation Type Change Confirmation", "Changing simulation type while simulation is running will cause simulation to be restarted.\nDo you want to continue?", BDialog.YES_NO,
								BDialog.WARNING_ICON);
					}
					else if (!isError && sChange.equals("SIMULATION_VALUE_CHANGED"))
					{
						nChoice = BDialog.open(ObjView, "Simulation Setup Change Confirmation", "Do you want to change the Simulation Setup", BDialog.YES_NO, BDialog.WARNING_ICON);
					}

					// 4 is the "Yes" answer
					if (nChoice == 4)
					{

						// With the box unticked, the start time is reset to the present moment and
						// the flag is cleared.
						if (objCheck.isSelected())
						{
							objPiranhaMode.setStartTimeOfSimulation((BAbsTime) dateEditor.saveValue());
							objPiranhaMode.setIsStartTimeSimulationSet(true);
						}
						else
						{
							objPiranhaMode.setStartTimeOfSimulation(Clock.time());
							objPiranhaMode.setIsStartTimeSimulationSet(false);
						}

						// Duration and step count are written only for their own mode; for
						// example, choosing continuous leaves the stored duration and steps
						// untouched.
						if (buttonsGroup.getSelected().getLabel().equalsIgnoreCase("TimeSimulation"))
						{
							objPiranhaMode.setModeOfSimulation(4);
							objPiranhaMode.setDurationOfSimulation(BTime.make(nHours, nMins, nSecs));
							isError = false;
						}
						else if (buttonsGroup.getSelected().getLabel().equalsIgnoreCase("ContinuousSimulation"))
						{
							objPiranhaMode.setModeOfSimulation(2);
							isError = false;
						}
						else if (buttonsGroup.getSelected().getLabel().equalsIgnoreCase("StepSimulation"))
						{
							objPiranhaMode.setModeOfSimulation(3);
							objPiranhaMode.setNoOfSimulationSteps(nNoOfSteps);
							isError = false;
						}


						// When the device is simulating right now, the application logic is told
						// through logicModified that the simulation type changed.
						if (BPiranhaModeEnum.SimulationMode == ObjDeviceComp.getEffectiveMode())
						{
							BSimulationMode objMode = (BSimulationMode) objPiranhaMode;
							boolean recomputeShutdownTime = false;
							try
							{
								if (objLogic.logicModified(BLogicModifiedEnum.xl10_SimulationTypeChanged, ObjDeviceComp) == 0)
								{
									recomputeShutdownTime = true;
								}
								else
								{
									recomputeShutdownTime = false;
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				catch (Exception e)
				{
					BUtilityClass.LOG.trace("The Exception is:" + e.getMessage());
				}

				// Reached after every path through the handler, including the logged exception
				// path, so only a validation error keeps the dialog open.
				if (!isError)
				{
					close();
				}
			}
		}
		.subscribe(objOKButton);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// Fixed help page for simulation setup, opened in the owner's workbench shell.
				BOrd objBS = BOrd.make("local:|module://docHoneywellSpyder/doc/Simulation/SimulationSetup.html");
				WbMain.openHelp((BWbShell) getOwner().getShell(), objBS);
			}
		}
		.subscribe(objHelpButton);

		// Cancel and the window close button both close the dialog without writing any of the
		// settings.
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				close();
			}
		}
		.subscribe(objCanButton);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				enableTimeWidget();
			}
		}
		.subscribe(timeSim);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				enableContinuousWidget();
			}
		}
		.subscribe(contSim);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				enableStepWidget();
			}
		}
		.subscribe(stepSim);

		// The start-time editor can be edited only while the check box is ticked.
		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				if (!objCheck.isSelected())
					dateEditor.setReadonly(true);
				else if (objCheck.isSelected())
					dateEditor.setReadonly(false);
			}
		}
			.subscribe(objCheck);
	}

	/**
	 * Continuous mode needs no extra input, so every duration and step widget is hidden.
	 */
	private final void enableContinuousWidget()
	{
		objHours.setVisible(false);
		objMins.setVisible(false);
		objSecs.setVisible(false);
		objHLabel.setVisible(false);
		objMLabel.setVisible(false);
		objSLabel.setVisible(false);

		objHours.setEditable(false);
		objMins.setEditable(false);
		objSecs.setEditable(false);

		objLabel.setVisible(false);
		objNoSteps.setVisible(false);
		nosTextField.setVisible(false);

	}

	/**
	 * Shows only the steps label and field; the duration fields are hidden but their editability
	 * is left as it was.
	 */
	private final void enableStepWidget()
	{
		objHours.setVisible(false);
		objMins.setVisible(false);
		objSecs.setVisible(false);
		objHLabel.setVisible(false);
		objMLabel.setVisible(false);
		objSLabel.setVisible(false);

		objLabel.setVisible(false);
		objNoSteps.setVisible(true);
		nosTextField.setVisible(true);

	}

	/**
	 * Shows the hours, minutes and seconds fields with their labels and tp_label, and makes the
	 * fields editable again after enableContinuousWidget locked them.
	 */
	private final void enableTimeWidget()
	{
		objHours.setVisible(true);
		objMins.setVisible(true);
		objSecs.setVisible(true);
		objHLabel.setVisible(true);
		objMLabel.setVisible(true);
		objSLabel.setVisible(true);

		objLabel.setVisible(true);
		objNoSteps.setVisible(false);
		nosTextField.setVisible(false);

		objHours.setEditable(true);
		objMins.setEditable(true);
		objSecs.setEditable(true);

	}


	public void windowClosing(BWindowEvent event)
	{
		this.close();
	}

	/**
	 * Returns NOT_CHANGED, SIMULATION_CHANGED when the device is simulating right now, or
	 * SIMULATION_VALUE_CHANGED when it is not. As side effects it also parses the selected mode's
	 * input into nHours, nMins and nSecs or nNoOfSteps, and sets isError after showing a message
	 * when that input is invalid.
	 */
	private final String checkSimulationChanges(BWidget thisWidget) throws Exception
	{
		String sChange = "NOT_CHANGED";
		// The start-time tests run first, and the mode checks below can only overwrite sChange
		// with the same category, so a changed start time is never lost. A changed time counts
		// only while the box is ticked; ticking or unticking the box alone also counts.
		if (objCheck.isSelected() && preTime.compareTo(dateEditor.saveValue()) != 0)
		{

			if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
			{
				sChange = "SIMULATION_CHANGED";
			}
			else
			{
				sChange = "SIMULATION_VALUE_CHANGED";
			}
		}
		else if (objCheck.isSelected() != objSimMode.getIsStartTimeSimulationSet())
		{

			if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
			{
				sChange = "SIMULATION_CHANGED";
			}
			else
			{
				sChange = "SIMULATION_VALUE_CHANGED";
			}

		}

		// Integer.parseInt throws NumberFormatException on empty or non-numeric text, and that
		// exception propagates to the caller.
		if (buttonsGroup.getSelected().getLabel().equalsIgnoreCase("TimeSimulation"))
		{

			nHours = Integer.parseInt(objHours.getText());
			nMins = Integer.parseInt(objMins.getText());
			nSecs = Integer.parseInt(objSecs.getText());

			// Limits a duration to under one day: for example 24:00:00 or 1:60:00 is rejected, and
			// 00:00:00 is rejected by the next test as a zero duration.
			if (nHours < 0 || nHours > 23 || nMins < 0 || nMins > 59 || nSecs < 0 || nSecs > 59)
			{
				BDialog.message(thisWidget, "Time entered is not Valid");
				isError = true;
			}
			else if (nSecs == 0 && nMins == 0 && nHours == 0)
			{
				BDialog.message(thisWidget, "Duration should be greater than Zero seconds");
				isError = true;
			}
			else if ((simulationTime.getHour() == nHours) && (simulationTime.getMinute() == nMins) && (simulationTime.getSecond() == nSecs))
			{
				// TODO -- actually we enter this 'else if' only if nothing has changed!?!?!?!
				if (simulationTime.getHour() == nHours || simulationTime.getMinute() == nMins || simulationTime.getSecond() == nSecs)
				{

					if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
					{
						if (!simulationType.equals(buttonsGroup.getSelected().getLabel()))
						{
							sChange = "SIMULATION_CHANGED";
						}
					}
					else
					{
						if (!simulationType.equals(buttonsGroup.getSelected().getLabel()))
						{
							sChange = "SIMULATION_VALUE_CHANGED";
						}
					}
				}
			}
			else
			{

				if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
				{
					sChange = "SIMULATION_CHANGED";
				}
				else
				{
					sChange = "SIMULATION_VALUE_CHANGED";
				}
			}
		}
		else if (buttonsGroup.getSelected().getLabel().equalsIgnoreCase("StepSimulation"))
		{
			// Read only when step mode is selected; otherwise nNoOfSteps keeps its last value,
			// which is not written because the OK handler stores it only for step mode.
			nNoOfSteps = Integer.parseInt(nosTextField.getText());
			// Zero and negative counts are rejected; for example, "0" shows the message and keeps
			// the dialog open.
			if (nNoOfSteps <= 0)
			{
				BDialog.message(thisWidget, "Number of Simulation Steps should be greater than 0 ");
				isError = true;
			}
			else
			{
				if (simulationSteps != nNoOfSteps)
				{

					if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
					{
						sChange = "SIMULATION_CHANGED";
					}
					else
					{
						sChange = "SIMULATION_VALUE_CHANGED";
					}
				}
				else if (simulationSteps == nNoOfSteps)
				{
					if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode"))
					{
						if (!simulationType.equals(buttonsGroup.getSelected().getLabel()))
						{
							sChange = "SIMULATION_CHANGED";
						}
					}
					else
					{
						if (!simulationType.equals(buttonsGroup.getSelected().getLabel()))
						{
							sChange = "SIMULATION_VALUE_CHANGED";
						}
					}
				}
			}
		}
		else
		{

			// In continuous mode there is no value to check, so only a change of type counts.
			if (!ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode") && !simulationType.equals(buttonsGroup.getSelected().getLabel()))
			{

				sChange = "SIMULATION_VALUE_CHANGED";
			}
			else if (ObjDeviceComp.getEffectiveMode().getTag().equals("SimulationMode") && !simulationType.equals(buttonsGroup.getSelected().getLabel()))
			{

				sChange = "SIMULATION_CHANGED";
			}
		}
		return sChange;
	}

	/**
	 * Clears every widget reference and resets the working values, for example the duration to
	 * 00:00:00 and the type to an empty string.
	 */
	private final void resetFields()
	{
		ObjView = null;
		objLogic = null;

		objHelpButton = null;
		objOKButton = null;
		objCanButton = null;
		ObjBorderPane = null;
		timeSim = null;
		contSim = null;
		stepSim = null;
		simSpeedGroup = null;
		simSpeedPane = null;
		simASAP = null;
		simNormal = null;
		buttonsGroup = null;
		objGridPane = null;
		objDurationGridPane = null;
		objCheck = null;
		objLabel = null;
		objNoSteps = null;
		objHLabel = null;
		objMLabel = null;
		objSLabel = null;
		objHours = null;
		objMins = null;
		objSecs = null;
		nosTextField = null;
		ObjDeviceComp = null;

		preTime = null;
		simulationSteps = 0;
		simulationTime = BTime.make(0, 0, 0);
		simulationType = "";
		nHours = 0;
		nMins = 0;
		nSecs = 0;
		nNoOfSteps = 0;
		isError = false;
		objSimMode = null;
	}

	/**
	 * The parent must be a BWbComponentView, or the cast below throws; it also serves as the owner
	 * of the confirmation dialogs. The title passed here is empty because InvokeUI sets it later.
	 */
	public BSimulationTypeDialog(BWidget parent, BApplicationLogic caller)
	{
		super(parent, "", true);
		resetFields();
		// Assigned after resetFields, which would otherwise clear them again.
		ObjView = (BWbComponentView) parent;
		objLogic = caller;
	}
}
