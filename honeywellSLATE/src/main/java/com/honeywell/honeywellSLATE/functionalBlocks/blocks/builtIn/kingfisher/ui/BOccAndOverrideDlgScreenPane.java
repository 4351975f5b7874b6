/*
 * Builds the occupancy override settings dialog from an XML layout, then binds public fields to
 * the named widgets in that layout so callers can read and set them. init asks BLayoutUtilKF to
 * create the panes from the module XML and attach them under this widget. makeStaticReferences
 * takes the built widget tree, looks up each control by its layout name and casts it. The names
 * and types here must therefore match the XML, or a cast fails with a ClassCastException. It also
 * groups the three override-type radio buttons, fixes the spinner ranges and pairs each minimum
 * spinner with its maximum spinner.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.common.BLayoutUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;

import javax.baja.gx.BFont;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.pane.BBorderPane;

public class BOccAndOverrideDlgScreenPane extends BWidget implements IStaticReferenceCallback {

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE;

	static {
		TYPE = Sys.loadType(BOccAndOverrideDlgScreenPane.class);
	}

	/**
	 * Text comes from this class's lexicon. initPanes runs before doParentAssignment so that there
	 * are panes to attach to this widget. Only the first of the widgets that doParentAssignment
	 * returns is handed back to the caller.
	 */
	public BWidget init() {
		BLayoutUtilKF layoutUtil = new BLayoutUtilKF(false,
				"local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/kingfisher/ui/uiframework/KFOccOverrideSettings.xml",
				BAXUtilKF.getLexicon(getClass()));
		layoutUtil.initPanes();
		BWidget[] widgets = layoutUtil.doParentAssignment(this);
		return widgets[0];
	}

	/**
	 * These widget fields are assigned only in makeStaticReferences, so they stay null until it
	 * has run on the built layout.
	 */
	public BRadioButton rbContinuousOverride;
	public BRadioButton rbTimedOverrideInHours;
	public BRadioButton rbTimedOverrideInDays;
	public ToggleCommandGroup tcgOverrideTypeGroup;

	public BBorderPane bpTimedOverrideDetails;
	BFont boldLabelFont;
	public BLabel lblMinTime;
	public BLabel lblMaxTime;

	public BLabel lblOverrideDlgNote;

	public BHoneywellSpinner spnMinTimeDays;
	public BHoneywellSpinner spnMinTimeHours;
	public BHoneywellSpinner spnMinTimeMinutes;
	public BLabel lblMinTimeDays;
	public BLabel lblMinTimeHours;
	public BLabel lblMinTimeMinutes;

	public BHoneywellSpinner spnMaxTimeDays;
	public BHoneywellSpinner spnMaxTimeHours;
	public BHoneywellSpinner spnMaxTimeMinutes;
	public BLabel lblMaxTimeDays;
	public BLabel lblMaxTimeHours;
	public BLabel lblMaxTimeMinutes;

	public BCheckBox cbNetworkBypassTime;

	public BButton btOk;
	public BButton btCancel;

	/**
	 * Every lookup below goes through aBWidget.get with a layout name, so aBWidget must be the
	 * tree built from the override settings XML.
	 */
	public void makeStaticReferences(BWidget aBWidget) {
		boldLabelFont = BFont.make("Arial", 11.0, 1);

		rbContinuousOverride = (BRadioButton) aBWidget.get("Override_Type_Dlg_Cont_Rdo");
		rbContinuousOverride.setCommand(new ToggleCommand(rbContinuousOverride, "continuousOverride"), false, false);
		rbTimedOverrideInHours = (BRadioButton) aBWidget.get("Override_Type_Dlg_Timed_Hours_Rdo");
		rbTimedOverrideInHours.setCommand(new ToggleCommand(rbTimedOverrideInHours, "timedOverrideHours"), false,
				false);
		rbTimedOverrideInDays = (BRadioButton) aBWidget.get("Override_Type_Dlg_Timed_Days_Rdo");
		rbTimedOverrideInDays.setCommand(new ToggleCommand(rbTimedOverrideInDays, "timedOverrideDays"), false, false);
		// Putting the three toggle commands in one ToggleCommandGroup makes choosing one override
		// type clear the other two radio buttons.
		tcgOverrideTypeGroup = new ToggleCommandGroup();
		// These casts hold because setCommand above installed a ToggleCommand on each radio
		// button.
		this.tcgOverrideTypeGroup.add((ToggleCommand) this.rbContinuousOverride.getCommand());
		this.tcgOverrideTypeGroup.add((ToggleCommand) this.rbTimedOverrideInHours.getCommand());
		this.tcgOverrideTypeGroup.add((ToggleCommand) this.rbTimedOverrideInDays.getCommand());

		// The border pane's label is cast to BLabel so that the font made at the top of this
		// method can be set on it.
		bpTimedOverrideDetails = (BBorderPane) aBWidget.get("Timed_Override_Details");
		((BLabel) bpTimedOverrideDetails.getLabel()).setFont(boldLabelFont);
		lblMinTime = (BLabel) aBWidget.get("lbl_Min_Time");
		lblMaxTime = (BLabel) aBWidget.get("lbl_Max_Time");

		cbNetworkBypassTime = (BCheckBox) aBWidget.get("Network_Bypass_Time");

		// Day spinners run from 1 to 99, hour spinners from 0 to 24 and minute spinners from 0 to
		// 59. The maximum spinners below get the same bounds as their minimum counterparts.
		spnMinTimeDays = (BHoneywellSpinner) aBWidget.get("spinner_Min_Days");
		spnMinTimeDays.setMaximumValue(99);
		spnMinTimeDays.setMinimumValue(1);
		spnMinTimeHours = (BHoneywellSpinner) aBWidget.get("spinner_Min_Hours");
		spnMinTimeHours.setMaximumValue(24);
		spnMinTimeHours.setMinimumValue(0);
		spnMinTimeMinutes = (BHoneywellSpinner) aBWidget.get("spinner_Min_Minutes");
		spnMinTimeMinutes.setMaximumValue(59);
		spnMinTimeMinutes.setMinimumValue(0);
		lblMinTimeDays = (BLabel) aBWidget.get("lbl_Min_Days");
		lblMinTimeHours = (BLabel) aBWidget.get("lbl_Min_Hours");
		lblMinTimeMinutes = (BLabel) aBWidget.get("lbl_Min_Minutes");

		spnMaxTimeDays = (BHoneywellSpinner) aBWidget.get("spinner_Max_Days");
		spnMaxTimeDays.setMaximumValue(99);
		spnMaxTimeDays.setMinimumValue(1);
		spnMaxTimeHours = (BHoneywellSpinner) aBWidget.get("spinner_Max_Hours");
		spnMaxTimeHours.setMaximumValue(24);
		spnMaxTimeHours.setMinimumValue(0);
		spnMaxTimeMinutes = (BHoneywellSpinner) aBWidget.get("spinner_Max_Minutes");
		spnMaxTimeMinutes.setMaximumValue(59);
		spnMaxTimeMinutes.setMinimumValue(0);

		// Spinners of the same unit are cross-linked: each maximum spinner is given its minimum
		// spinner's text field, and each minimum spinner is given its maximum spinner's. Days pair
		// with days, hours with hours and minutes with minutes.
		spnMaxTimeDays.setMinTextField(this.spnMinTimeDays.getTextField());
		spnMinTimeDays.setMaxTextField(this.spnMaxTimeDays.getTextField());

		spnMaxTimeHours.setMinTextField(this.spnMinTimeHours.getTextField());
		spnMinTimeHours.setMaxTextField(this.spnMaxTimeHours.getTextField());

		spnMaxTimeMinutes.setMinTextField(this.spnMinTimeMinutes.getTextField());
		spnMinTimeMinutes.setMaxTextField(this.spnMaxTimeMinutes.getTextField());

		lblMaxTimeDays = (BLabel) aBWidget.get("lbl_Max_Days");
		lblMaxTimeHours = (BLabel) aBWidget.get("lbl_Max_Hours");
		lblMaxTimeMinutes = (BLabel) aBWidget.get("lbl_Max_Minutes");

		btOk = (BButton) aBWidget.get("Override_Details_OK");
		btCancel = (BButton) aBWidget.get("Override_Details_Cancel");

		lblOverrideDlgNote = (BLabel) aBWidget.get("Override_Type_Dlg_Note");
	}

}
