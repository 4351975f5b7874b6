/*
 * Turns a layout file into a simulated segment display and drives which of its widgets show. init
 * builds the widget tree from the layout file. makeStaticReferences then looks up each named
 * child, styles it, adds the alphanumeric and numeric polygons to the simulation pane, and fills
 * the ordered lists of widgets. refresh maps each bit of a BBitSet to the visibility of the widget
 * at the same position in alDisplaySegments, then enables a soft key only if one of its widgets is
 * visible. The remaining BIKFDisplay methods pass the call to the segment helper objects that
 * makeStaticReferences creates and hands their lists.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.common.BLayoutUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.kitpx.BBoundLabel;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.shape.BPolygon;
import javax.baja.util.BBitSet;

/**
 * This class is the parent of all segments ex., LabelSegments, NumericSegments and AlphaNumericSegments.
 * it used to add the segments.
 *
 */
public class BDisplaySegments extends BWidget implements IStaticReferenceCallback, BIKFDisplay {

	/**
	 * TYPE must stay declared above the icon path fields, because static fields initialize in
	 * textual order and each path reads TYPE.getModule().
	 */
	public static final Type TYPE = Sys.loadType(BDisplaySegments.class);

	@Override
	public Type getType() {
		return TYPE;
	}

	/**
	 * Builds the widget tree from the simulation layout file found through a local module ord,
	 * with text taken from this class's lexicon.
	 */
	@Override
	public BWidget init() {
		BLayoutUtilKF objLayoutUtil = new BLayoutUtilKF(false,
				"local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks"
						+ "/builtIn/kingfisher/ui/simulationui/KFSimulationDesign.xml",
				BAXUtilKF.getLexicon(this.getClass()));
		objLayoutUtil.initPanes();
		// initPanes must run before doParentAssignment, which links the created panes to this
		// widget and returns the resulting widgets.
		BWidget[] widgets = objLayoutUtil.doParentAssignment(this);

		// Only the first returned widget is handed back as the root, so the array must hold at
		// least one widget.
		return widgets[0];
	}

	/*
	 * Below Strings are the path of icons used in simulation UI.
	 */
	public static String OCC_HOUSE_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_house.png";
	public static String OCC_OUT_MAN_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_out_man.png";
	public static String OCC_IN_MAN_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_in_man.png";
	public static String FAN_BLADE_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_blade.png";
	public static String FAN_SPEED1_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed1.png";
	public static String FAN_SPEED2_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed2.png";
	public static String FAN_SPEED3_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed3.png";
	public static String SYSTEM_FLAME_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/sys_heat.png";
	public static String SYSTEM_FLAKE_PATH = "module://" + TYPE.getModule().getModuleName() + "/icons/sys_cold.png";

	/**
	 * The gray variants follow the same pattern with a _gray suffix on each file name; this class
	 * itself only loads the coloured icons.
	 */
	public static String OCC_HOUSE_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_house_gray.png";
	public static String OCC_OUT_MAN_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_out_man_gray.png";
	public static String OCC_IN_MAN_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/occ_in_man_gray.png";
	public static String FAN_BLADE_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_blade_gray.png";
	public static String FAN_SPEED1_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed1_gray.png";
	public static String FAN_SPEED2_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed2_gray.png";
	public static String FAN_SPEED3_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/fan_speed3_gray.png";
	public static String SYSTEM_FLAME_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/sys_heat_gray.png";
	public static String SYSTEM_FLAKE_PATH_GRAY = "module://" + TYPE.getModule().getModuleName() + "/icons/sys_cold_gray.png";

	/*
	 * System status and mode labels
	 */

	BLabel lblSystemColon, lblSysOff, lblSysAuto, lblSysCool, lblSysEmDot, lblSysHeat;
	BBoundLabel blblSysFlake, blblSysFlame;
	/**
	 * Public so other code can reach the pane that holds the whole display;
	 * initializeDisplaySegments also adds every alphanumeric and numeric polygon into its content.
	 */
	public BBorderPane simBorderPane;
	/*
	 * Value labels (room, setpoint, humidity, outside, temperature)
	 */
	BBoundLabel blblLeftRoom, blblLeftSetpoint, blblRightHumidity, blblRightOutside, blblHumPercent;
	BBoundLabel blblMiddleRoom, blblMiddleSetpoint, blblMiddleTemperature;

	/*
	 * Override labels and unit labels
	 */

	BLabel lblRemaining, lblOverride;
	BBoundLabel blblPercentSym, blblPPM, blblAM, blblCFM, blblPM, blblLSlashS, blblCM, blblInch;
	/*
	 * Left key labels
	 */
	BLabel lblLeftKeyPrev, lblLeftKeyDone, lblLeftKeySet, lblLeftHomeScreen;
	BLabel lblLeftKeyFan;

	/*
	 * Middle key labels
	 */
	BLabel lblMiddleKeyEdit, lblMiddleKeyCancel, lblMiddleKeySet;
	BLabel lblMiddleKeyViewMore, lblMiddleKeyOverride; /* Right key labels */

	BLabel lblRightKeyNext, lblRightKeySystem, lblRightKeyAndSymbol, lblRightKeyViewMore, lblRightKeyParameter;
	BLabel lblFanOff, lblFanAuto, lblFanOn;
	/*
	 * Fan blade and speed labels
	 */
	BBoundLabel blblFanBlade, blblFanSpeed1, blblFanSpeed2, blblFanSpeed3;
	/**
	 * Pane around the fan blade icon; initializeDisplaySegments never looks it up, so it stays
	 * null.
	 */
	BBorderPane bpFanBlade; /* Occupancy override labels */

	BLabel lblOverrideStandBy;
	BBorderPane bpOccHouseGroup, bpUnOccOutManGroup;
	BBoundLabel blblOccHouseSym, blblOccInManSym, blblOccOutManSym;
	BLabel lblOccupiedLabel, lblOccUnOccLabel; /* Grouped panes for humidity percent and key labels */

	BBorderPane bpHumPercentGroup;
	BBorderPane bpSetHomeScreenGroup;
	BBorderPane bpSetViewMoreGroup;

	/*
	 * These are selectable multiple options for home screen options
	 */
	BListDropDown lddLeftHomeScreenOption, lddRightHomeScreenOption, lddMidHomeScreenOption;
	BLabel lblLeftHomeOptionLabel, lblRightHomeOptionLabel, lblMidHomeOptionLabel; /*
																					 * These are selectable single
																					 * options for home screen options
																					 */

	BLabel lblSingleHomeOptionLabel;
	BStringTextField tfSingleHomeOptionText;

	/**
	 * The three physical soft-key buttons; updateDisplayButtonStatus enables each one only while
	 * one of the widgets in its key list is visible.
	 */
	BButton leftKey, middleKey, rightKey;

	/*
	 * This group contains two colon (:) labels.
	 */
	BBorderPane bpColonGroup;
	BLabel lblColon1, lblColon2;

	BLabel lblBottomLine, lblTopLine, lblBottomMidLine1, lblBottomMidLine2;

	/*
	 * Segment Classes reference
	 */

	BAlphaNumericSegments objAlphaNumSegments;
	/**
	 * The alphanumeric and numeric segment objects come from the layout by name, while the other
	 * four helpers are created in makeStaticReferences and receive their widget lists there.
	 */
	BNumericSegments objNumericSegments;
	LabelSegments objLabelSegments;
	OccupancyOverrideSegments objOverrideSegments;
	FanSegments objFanSegments;
	SystemStatusAndModeSegments objSysStatusModeSegments;

	/**
	 * Set to null by initFields and never given another value in this class.
	 */
	BCanvasPane cpAlphaNumSeg;

	/**
	 * Raw lists of widgets. The position of each entry matters: in alDisplaySegments it is the bit
	 * index read by refresh, and the helper classes get the other lists in the order built here.
	 */
	ArrayList alAlphaNumSegments, alNumericSegments, alDisplaySegments, alLabelSegments, alOverrideSegments,
			alFanSegments, alSystemStatusSegments, alSystemModeSegments, alLeftKeysList, alMiddleKeysList,
			alRightKeysList;
	/**
	 * Created in initializeDisplaySegments; until then they are null from initFields.
	 */
	BFont topSystemStatusFont, selectLabelFont, selectUnitFont;

	/*
	 * This method will call after the simulation design is loaded to the
	 * memory(used to update the reference of the segments). Because with out static
	 * references the iterate and update methods are will not work.
	 */
	@Override
	public void makeStaticReferences(BWidget parentReference) {

		// New lists on every call, so a second call starts from empty lists instead of adding each
		// widget a second time.
		alLabelSegments = new ArrayList();
		alOverrideSegments = new ArrayList();
		alSystemStatusSegments = new ArrayList();
		alSystemModeSegments = new ArrayList();
		alFanSegments = new ArrayList();
		// The four helpers are created here; objAlphaNumSegments and objNumericSegments come from
		// the layout inside initializeDisplaySegments instead.
		objLabelSegments = new LabelSegments();
		objOverrideSegments = new OccupancyOverrideSegments();
		objFanSegments = new FanSegments();
		objSysStatusModeSegments = new SystemStatusAndModeSegments();
		// Must run first: it fills every widget field and creates alAlphaNumSegments and
		// alNumericSegments, which populateDisplaySegmentList indexes directly.
		initializeDisplaySegments(parentReference);
		// Builds the bit-index order that refresh and hideAllSegments walk; it needs at least 80
		// alphanumeric and 30 numeric entries, or get throws IndexOutOfBoundsException.
		populateDisplaySegmentList();
		populateLabelSegmentList();
		// Each populate call fills its list before the list is given to its helper, so the helper
		// sees the full list.
		objLabelSegments.setLabelSegments(alLabelSegments);
		populateFanSegmentList();
		objFanSegments.setFanSegments(alFanSegments);
		populateOverrideSegmentList();
		objOverrideSegments.setOverrideSegments(alOverrideSegments);
		populateSystemStatusSegmentList();
		objSysStatusModeSegments.setSystemStatusSegments(alSystemStatusSegments);
		populateSystemModeSegmentList();
		objSysStatusModeSegments.setSystemModeSegments(alSystemModeSegments);
		// The colon pane is looked up in initializeDisplaySegments and is also entry 120 of
		// alDisplaySegments.
		objNumericSegments.setColonGroup(bpColonGroup);
		// Ends with every mapped widget hidden, so the display stays blank until the first
		// refresh.
		hideAllSegments();
	}

	/**
	 * Looks up each child by its name in the layout and casts it to the expected widget class. A
	 * missing name or a widget of another class makes the style call or the cast fail here.
	 */
	private final void initializeDisplaySegments(BWidget parentReference) {

		// The buttons are kept for updateDisplayButtonStatus and the getLeftKey, getMiddleKey and
		// getRightKey getters.
		leftKey = (BButton) parentReference.get("bt_left_button");
		middleKey = (BButton) parentReference.get("bt_middle_button");
		rightKey = (BButton) parentReference.get("bt_right_button");

		// The status and unit fonts share size 9, while the value and key labels use size 11.
		topSystemStatusFont = BFont.make("Arial", 9, 1);
		selectLabelFont = BFont.make("Arial", 11, 1);
		selectUnitFont = BFont.make("Arial", 9, 1);

		// The whole simulation area is drawn with a solid border and a yellow-green fill, which
		// the black bars set below stand out against.
		simBorderPane = (BBorderPane) parentReference.get("bpane_simulationUI");
		simBorderPane.setBorder(BBorder.solid);
		simBorderPane.setFill(BBrush.makeSolid(BColor.yellowGreen));
		lblSystemColon = (BLabel) parentReference.get("lbl_system_colon");
		lblSystemColon.setFont(topSystemStatusFont);

		lblSysOff = (BLabel) parentReference.get("lbl_off");
		lblSysOff.setFont(topSystemStatusFont);

		lblSysAuto = (BLabel) parentReference.get("lbl_auto");
		lblSysAuto.setFont(topSystemStatusFont);

		lblSysCool = (BLabel) parentReference.get("lbl_cool");
		lblSysCool.setFont(topSystemStatusFont);

		lblSysEmDot = (BLabel) parentReference.get("lbl_em_dot");
		lblSysEmDot.setFont(topSystemStatusFont);

		lblSysHeat = (BLabel) parentReference.get("lbl_heat");
		lblSysHeat.setFont(topSystemStatusFont);

		blblSysFlake = (BBoundLabel) parentReference.get("lbl_system_cool_icon");
		// Each icon label gets its image from the module icon path declared above; a wrong path
		// shows up as a missing image, not as an error here.
		blblSysFlake.setImage(BImage.make(BOrd.make(SYSTEM_FLAKE_PATH)));

		blblSysFlame = (BBoundLabel) parentReference.get("lbl_system_heat_icon");
		blblSysFlame.setImage(BImage.make(BOrd.make(SYSTEM_FLAME_PATH)));

		blblLeftRoom = (BBoundLabel) parentReference.get("lbl_left_room");
		blblLeftRoom.setFont(selectLabelFont);

		blblLeftSetpoint = (BBoundLabel) parentReference.get("lbl_left_setpoint");
		blblLeftSetpoint.setFont(selectLabelFont);

		blblRightHumidity = (BBoundLabel) parentReference.get("lbl_right_humidity");
		blblRightHumidity.setFont(selectLabelFont);

		bpHumPercentGroup = (BBorderPane) parentReference.get("bpane_hum_percent");
		bpHumPercentGroup.setBorder(BBorder.none);

		blblHumPercent = (BBoundLabel) parentReference.get("lbl_hum_percent");
		blblHumPercent.setFont(selectLabelFont);

		blblRightOutside = (BBoundLabel) parentReference.get("lbl_right_outside");
		blblRightOutside.setFont(selectLabelFont);

		lblOverride = (BLabel) parentReference.get("lbl_override");
		lblOverride.setFont(selectLabelFont);

		blblMiddleRoom = (BBoundLabel) parentReference.get("lbl_middle_room");
		blblMiddleRoom.setFont(selectLabelFont);

		blblMiddleSetpoint = (BBoundLabel) parentReference.get("lbl_middle_setpoint");
		blblMiddleSetpoint.setFont(selectLabelFont);

		blblMiddleTemperature = (BBoundLabel) parentReference.get("lbl_middle_temperature");
		blblMiddleTemperature.setFont(selectLabelFont);

		lblRemaining = (BLabel) parentReference.get("lbl_remaining");
		lblRemaining.setFont(selectLabelFont);

		blblPercentSym = (BBoundLabel) parentReference.get("lbl_percent_sym");
		blblPercentSym.setFont(selectUnitFont);
		blblPPM = (BBoundLabel) parentReference.get("lbl_ppm");
		blblPPM.setFont(selectUnitFont);
		blblAM = (BBoundLabel) parentReference.get("lbl_am");
		blblAM.setFont(selectUnitFont);
		blblCFM = (BBoundLabel) parentReference.get("lbl_cfm");
		blblCFM.setFont(selectUnitFont);
		blblPM = (BBoundLabel) parentReference.get("lbl_pm");
		blblPM.setFont(selectUnitFont);
		blblLSlashS = (BBoundLabel) parentReference.get("lbl_ls");
		blblLSlashS.setFont(selectUnitFont);
		blblCM = (BBoundLabel) parentReference.get("lbl_cm");
		blblCM.setFont(selectUnitFont);
		blblInch = (BBoundLabel) parentReference.get("lbl_inch");
		blblInch.setFont(selectUnitFont);
		/*
		 * Left-hand side-keys label reference
		 */

		lblLeftKeyPrev = (BLabel) parentReference.get("lbl_left_prev");
		lblLeftKeyPrev.setFont(selectLabelFont);

		lblLeftKeyDone = (BLabel) parentReference.get("lbl_left_done");
		lblLeftKeyDone.setFont(selectLabelFont);

		bpSetHomeScreenGroup = (BBorderPane) parentReference.get("bPane_left_set_homescreen");
		bpSetHomeScreenGroup.setBorder(BBorder.none);

		lblLeftKeySet = (BLabel) parentReference.get("lbl_left_set");
		lblLeftKeySet.setFont(selectLabelFont);

		lblLeftHomeScreen = (BLabel) parentReference.get("lbl_left_homescreen");
		lblLeftHomeScreen.setFont(selectLabelFont);

		lblLeftKeyFan = (BLabel) parentReference.get("lbl_left_fan");
		lblLeftKeyFan.setFont(selectLabelFont);

		/*
		 * Middle Keys labels reference
		 */
		lblMiddleKeyEdit = (BLabel) parentReference.get("lbl_mid_edit");
		lblMiddleKeyEdit.setFont(selectLabelFont);

		lblMiddleKeyCancel = (BLabel) parentReference.get("lbl_mid_cancel");
		lblMiddleKeyCancel.setFont(selectLabelFont);

		bpSetViewMoreGroup = (BBorderPane) parentReference.get("bPane_mid_set_viewmore");
		bpSetViewMoreGroup.setBorder(BBorder.none);

		lblMiddleKeySet = (BLabel) parentReference.get("lbl_mid_set");
		lblMiddleKeySet.setFont(selectLabelFont);
		lblMiddleKeyViewMore = (BLabel) parentReference.get("lbl_mid_viewmore");
		lblMiddleKeyViewMore.setFont(selectLabelFont);

		lblMiddleKeyOverride = (BLabel) parentReference.get("lbl_mid_override");
		lblMiddleKeyOverride.setFont(selectLabelFont);

		lblRightKeyNext = (BLabel) parentReference.get("lbl_right_next");
		lblRightKeyNext.setFont(selectLabelFont);

		lblRightKeySystem = (BLabel) parentReference.get("lbl_right_system");

		lblRightKeySystem.setFont(selectLabelFont);

		lblRightKeyAndSymbol = (BLabel) parentReference.get("lbl_right_and_sym");
		// The & text is set in code instead of the layout, so this label always shows & whatever
		// the layout says.
		lblRightKeyAndSymbol.setText("&");
		lblRightKeyAndSymbol.setFont(selectLabelFont);

		lblRightKeyViewMore = (BLabel) parentReference.get("lbl_right_viewmore");
		lblRightKeyViewMore.setFont(selectLabelFont);

		lblRightKeyParameter = (BLabel) parentReference.get("lbl_right_parameter");
		lblRightKeyParameter.setFont(selectLabelFont);

		/*
		 * Fan off, auto & on labels reference
		 */
		lblFanOff = (BLabel) parentReference.get("lbl_fan_off");
		lblFanOff.setFont(selectLabelFont);

		lblFanAuto = (BLabel) parentReference.get("lbl_fan_auto");
		lblFanAuto.setFont(selectLabelFont);

		lblFanOn = (BLabel) parentReference.get("lbl_fan_on");
		lblFanOn.setFont(selectLabelFont);

		/*
		 * Fan Images BBoundLabel(fan blade, fan speed1, fan speed2,fan speed3)
		 */
		blblFanBlade = (BBoundLabel) parentReference.get("lbl_fan_blade");
		blblFanBlade.setImage(BImage.make(BOrd.make(FAN_BLADE_PATH)));

		blblFanSpeed1 = (BBoundLabel) parentReference.get("lbl_fan_speed1");
		blblFanSpeed1.setImage(BImage.make(BOrd.make(FAN_SPEED1_PATH)));

		blblFanSpeed2 = (BBoundLabel) parentReference.get("lbl_fan_speed2");
		blblFanSpeed2.setImage(BImage.make(BOrd.make(FAN_SPEED2_PATH)));

		blblFanSpeed3 = (BBoundLabel) parentReference.get("lbl_fan_speed3");
		blblFanSpeed3.setImage(BImage.make(BOrd.make(FAN_SPEED3_PATH)));

		/*
		 * labels for override & Occupied label images
		 */

		bpOccHouseGroup = (BBorderPane) parentReference.get("bPane_occ_house_segments");

		blblOccHouseSym = (BBoundLabel) parentReference.get("lbl_override_house_sym");
		blblOccHouseSym.setImage(BImage.make(BOrd.make(OCC_HOUSE_PATH)));

		lblOccupiedLabel = (BLabel) parentReference.get("lbl_override_occupied");
		lblOccupiedLabel.setFont(selectLabelFont);

		bpOccHouseGroup.setBorder(BBorder.none);

		blblOccInManSym = (BBoundLabel) parentReference.get("lbl_override_occ_in_man");
		blblOccInManSym.setImage(BImage.make(BOrd.make(OCC_IN_MAN_PATH)));

		lblOverrideStandBy = (BLabel) parentReference.get("lbl_override_standby");
		lblOverrideStandBy.setFont(selectLabelFont);

		bpUnOccOutManGroup = (BBorderPane) parentReference.get("bPane_unocc_outman_segments");

		blblOccOutManSym = (BBoundLabel) parentReference.get("lbl_override_out_man");
		blblOccOutManSym.setImage(BImage.make(BOrd.make(OCC_OUT_MAN_PATH)));

		lblOccUnOccLabel = (BLabel) parentReference.get("lbl_override_unocc_label");
		lblOccUnOccLabel.setFont(selectLabelFont);

		bpUnOccOutManGroup.setBorder(BBorder.none);

		/* Option to display multiple home options */
		lddLeftHomeScreenOption = (BListDropDown) parentReference.get("ldd_left_home_option");
		lblLeftHomeOptionLabel = (BLabel) parentReference.get("lbl_left_home_label");
		// The home-screen option dropdowns and labels start hidden and are not in
		// alDisplaySegments, so refresh and hideAllSegments never change them; getMultiHomeOptions
		// hands them out.
		lddLeftHomeScreenOption.setVisible(false);
		lblLeftHomeOptionLabel.setVisible(false);

		lddRightHomeScreenOption = (BListDropDown) parentReference.get("ldd_right_home_option");
		lblRightHomeOptionLabel = (BLabel) parentReference.get("lbl_right_home_label");
		lddRightHomeScreenOption.setVisible(false);
		lblRightHomeOptionLabel.setVisible(false);

		lddMidHomeScreenOption = (BListDropDown) parentReference.get("ldd_mid_home_option");
		lblMidHomeOptionLabel = (BLabel) parentReference.get("lbl_mid_home_label");
		lddMidHomeScreenOption.setVisible(false);
		lblMidHomeOptionLabel.setVisible(false);

		/* Option to display single home option */
		tfSingleHomeOptionText = (BStringTextField) parentReference.get("tf_single_home_text");
		// the custom home option text may not start with '-' or '/'
		tfSingleHomeOptionText.setInvalidStartTextChars(tfSingleHomeOptionText.getInvalidStartTextChars() + "-/");
		// custom title length is limited to 8
		tfSingleHomeOptionText.setMaximumLength(8);
		lblSingleHomeOptionLabel = (BLabel) parentReference.get("lbl_single_home_label");
		// The single home option field and its label start hidden as well and are reached only
		// through getSingleHomeOptions.
		tfSingleHomeOptionText.setVisible(false);
		lblSingleHomeOptionLabel.setVisible(false);

		bpColonGroup = (BBorderPane) parentReference.get("bPane_colon");
		bpColonGroup.setBorder(BBorder.none);

		lblColon1 = (BLabel) parentReference.get("lbl_colon1");
		lblColon2 = (BLabel) parentReference.get("lbl_colon2");
		// The colon dots and the divider lines are drawn as labels with a black background, so
		// they show as solid black marks.
		lblColon1.setBackground(BBrush.makeSolid(BColor.black));
		lblColon2.setBackground(BBrush.makeSolid(BColor.black));

		lblBottomMidLine1 = (BLabel) parentReference.get("lbl_bottom_midline1");
		lblBottomMidLine1.setBackground(BBrush.makeSolid(BColor.black));
		lblBottomMidLine2 = (BLabel) parentReference.get("lbl_bottom_midline2");
		lblBottomMidLine2.setBackground(BBrush.makeSolid(BColor.black));

		lblBottomLine = (BLabel) parentReference.get("lbl_bottomLine");
		lblBottomLine.setBackground(BBrush.makeSolid(BColor.black));

		lblTopLine = (BLabel) parentReference.get("lbl_topLine");
		lblTopLine.setBackground(BBrush.makeSolid(BColor.black));

		/*
		 * Alphanumeric and numeric segments are added to the simulation pane
		 */

		objAlphaNumSegments = (BAlphaNumericSegments) parentReference.get("alphaNum_segments");
		// createAlphaNumSegment returns the polygons; populateDisplaySegmentList indexes positions
		// 0 to 79 of this list.
		alAlphaNumSegments = objAlphaNumSegments.createAlphaNumSegment();
		BPolygon segment;
		for (int alphaIndex = 0; alphaIndex < alAlphaNumSegments.size(); alphaIndex++) {

			segment = (BPolygon) alAlphaNumSegments.get(alphaIndex);
			// Each polygon joins the simulation pane under the name alphaNumSeg plus its index,
			// e.g. alphaNumSeg0 for the first, so the names stay unique.
			simBorderPane.getContent().add("alphaNumSeg" + alphaIndex, segment);
		}

		objNumericSegments = (BNumericSegments) parentReference.get("numeric_segments");
		// populateDisplaySegmentList indexes positions 0 to 29 of this list.
		alNumericSegments = objNumericSegments.createNumericSegment();

		for (int i = 0; i < alNumericSegments.size(); i++) {

			// Both branches add the entry the same way, e.g. with 30 entries numericSeg28 and
			// numericSeg29 take the else branch and are still added under their index names.
			if (i < (alNumericSegments.size() - 2)) {
				simBorderPane.getContent().add("numericSeg" + i, (BWidget) alNumericSegments.get(i));
			} else {
				simBorderPane.getContent().add("numericSeg" + i, (BWidget) alNumericSegments.get(i));
			}
		}
	}

	/**
	 * Populates the buttons value to alLeftKeysList list.
	 */
	public void populateLeftKeysList() {

		// Left key widgets for isKeySegmentsVisible; makeStaticReferences does not call this, so
		// until it runs the list is the empty one from initFields and the left key gets disabled.
		alLeftKeysList = new ArrayList();
		alLeftKeysList.add(lblLeftKeyPrev);
		alLeftKeysList.add(lblLeftKeyDone);
		alLeftKeysList.add(lblLeftKeyFan);
		alLeftKeysList.add(bpSetHomeScreenGroup);
	}

	/**
	 * Populates the buttons value to alMiddleKeysList list.
	 */

	public void populateMiddleKeysList() {
		// Middle key widgets for isKeySegmentsVisible; until this runs the list is the empty one
		// from initFields.
		alMiddleKeysList = new ArrayList();
		alMiddleKeysList.add(lblMiddleKeyEdit);
		alMiddleKeysList.add(lblMiddleKeyCancel);
		alMiddleKeysList.add(lblMiddleKeyOverride);
		alMiddleKeysList.add(bpSetViewMoreGroup);
	}

	/**
	 * Populates the buttons value to alRightKeysList list.
	 */

	public void populateRightKeysList() {
		// Right key widgets, including the & symbol; lblRightKeySystem is also in the system mode
		// list and is entry 144 of alDisplaySegments.
		alRightKeysList = new ArrayList();
		alRightKeysList.add(lblRightKeyNext);
		alRightKeysList.add(lblRightKeySystem);
		alRightKeysList.add(lblRightKeyAndSymbol);
		alRightKeysList.add(lblRightKeyViewMore);
		alRightKeysList.add(lblRightKeyParameter);
	}

	/**
	 * This method is used to update the left, right and middle keys status.
	 */
	public void updateDisplayButtonStatus() {

		// Called at the end of every refresh, so each button follows the visibility of its key
		// labels after every new bit set.
		leftKey.setEnabled(isKeySegmentsVisible(alLeftKeysList));
		middleKey.setEnabled(isKeySegmentsVisible(alMiddleKeysList));
		rightKey.setEnabled(isKeySegmentsVisible(alRightKeysList));

	}

	/**
	 * This method returns the status of the left,right and middle keys (visible or
	 * not).
	 *
	 * @param keysList widgets shown for one key
	 * @return true if any of the widgets is visible
	 */
	public static boolean isKeySegmentsVisible(ArrayList keysList) {
		// Returns at the first visible widget. An empty list gives false, and any entry that is
		// not a BWidget throws ClassCastException.
		boolean isSegmentVisible = false;
		for (int i = 0; i < keysList.size(); i++) {

			if (((BWidget) keysList.get(i)).getVisible()) {
				isSegmentVisible = true;
				break;
			}
		}
		return isSegmentVisible;
	}

	/**
	 * Returns the field itself, not a copy, so changes by a caller reach the list the label helper
	 * holds; it returns null before makeStaticReferences.
	 */
	public List getLabelSegment() {
		ArrayList labelList = null;
		if (alLabelSegments != null) {
			labelList = alLabelSegments;
		}
		return labelList;
	}

	/**
	 * Seventeen entries, matching the length of the array built by getLabelSegmentsToSubscribe;
	 * lblOverride and lblRemaining are also in the override list.
	 */
	public void populateLabelSegmentList() {
		alLabelSegments.add(blblLeftRoom);
		alLabelSegments.add(blblLeftSetpoint);
		alLabelSegments.add(blblRightOutside);
		alLabelSegments.add(bpHumPercentGroup);
		alLabelSegments.add(blblMiddleRoom);
		alLabelSegments.add(blblMiddleTemperature);
		alLabelSegments.add(blblMiddleSetpoint);
		alLabelSegments.add(lblOverride);
		alLabelSegments.add(lblRemaining);
		alLabelSegments.add(blblPercentSym);
		alLabelSegments.add(blblLSlashS);
		alLabelSegments.add(blblCFM);
		alLabelSegments.add(blblInch);
		alLabelSegments.add(blblCM);
		alLabelSegments.add(blblPPM);
		alLabelSegments.add(blblRightHumidity);
		alLabelSegments.add(blblHumPercent);

	}

	/**
	 * Eleven widgets, including the house and person icon panes and the middle Override key label;
	 * the helper looks them up by position.
	 */
	public void populateOverrideSegmentList() {
		alOverrideSegments.add(lblRemaining);
		alOverrideSegments.add(lblOverride);
		alOverrideSegments.add(lblOverrideStandBy);
		alOverrideSegments.add(bpUnOccOutManGroup);
		alOverrideSegments.add(bpOccHouseGroup);
		alOverrideSegments.add(blblOccInManSym);
		alOverrideSegments.add(lblMiddleKeyOverride);
		alOverrideSegments.add(blblOccHouseSym);
		alOverrideSegments.add(lblOccupiedLabel);
		alOverrideSegments.add(blblOccOutManSym);
		alOverrideSegments.add(lblOccUnOccLabel);
	}

	/**
	 * Eight fan widgets: the left Fan key label, the blade and three speed icons, then the On,
	 * Auto and Off labels.
	 */
	public void populateFanSegmentList() {
		alFanSegments.add(lblLeftKeyFan);
		alFanSegments.add(blblFanBlade);
		alFanSegments.add(blblFanSpeed1);
		alFanSegments.add(blblFanSpeed2);
		alFanSegments.add(blblFanSpeed3);
		alFanSegments.add(lblFanOn);
		alFanSegments.add(lblFanAuto);
		alFanSegments.add(lblFanOff);
	}

	/**
	 * Three entries; lblSystemColon is the first entry here and also the first entry of the system
	 * mode list, so both helpers change the same widget.
	 */
	public void populateSystemStatusSegmentList() {
		alSystemStatusSegments.add(lblSystemColon);
		alSystemStatusSegments.add(blblSysFlake);
		alSystemStatusSegments.add(blblSysFlame);
	}

	/**
	 * Seven entries, ending with the right System key label that also belongs to the right key
	 * list.
	 */
	public void populateSystemModeSegmentList() {
		alSystemModeSegments.add(lblSystemColon);
		alSystemModeSegments.add(lblSysEmDot);
		alSystemModeSegments.add(lblSysHeat);
		alSystemModeSegments.add(lblSysOff);
		alSystemModeSegments.add(lblSysAuto);
		alSystemModeSegments.add(lblSysCool);
		alSystemModeSegments.add(lblRightKeySystem);
	}

	/**
	 * Bit i sets the visibility of alDisplaySegments entry i, e.g. bit 0 shows Done, bit 2 shows
	 * the left Fan label, and bit 159 the set/view-more pane. Bits beyond entry 159 are never
	 * read, and alDisplaySegments must already exist.
	 */
	@Override
	public void refresh(BBitSet simulationData) {
		for (int i = 0; i < alDisplaySegments.size(); i++) {

			// Every entry is written on every call, so a cleared bit hides a widget a previous
			// refresh showed.
			if (BUtilityClass.getBit(simulationData, i)) {
				((BWidget) alDisplaySegments.get(i)).setVisible(true);
			} else {
				((BWidget) alDisplaySegments.get(i)).setVisible(false);
			}
		}
		// Button enabling is derived after all visibility writes, so it reflects the new state.
		updateDisplayButtonStatus();
	}

	/**
	 * Hides only the widgets mapped in alDisplaySegments; the home option widgets and the key
	 * buttons are left as they are.
	 */
	public void hideAllSegments() {

		for (int i = 0; i < alDisplaySegments.size(); i++) {
			((BWidget) alDisplaySegments.get(i)).setVisible(false);
		}
	}

	/*
	 * The position of each widget in this list is the bit index used by refresh().
	 */
	public void populateDisplaySegmentList() {

		// Holds 160 entries, indices 0 to 159. Inserting or removing an entry shifts every later
		// bit, so the code that builds the BBitSet must change with it.
		alDisplaySegments = new ArrayList();
		alDisplaySegments.add(lblLeftKeyDone);
		alDisplaySegments.add(lblLeftKeyPrev);
		alDisplaySegments.add(lblLeftKeyFan);
		alDisplaySegments.add(bpSetHomeScreenGroup);
		alDisplaySegments.add(blblFanBlade);
		alDisplaySegments.add(blblFanSpeed1);
		alDisplaySegments.add(blblFanSpeed2);
		alDisplaySegments.add(blblFanSpeed3);
		alDisplaySegments.add(lblFanOn);
		alDisplaySegments.add(lblFanAuto);
		alDisplaySegments.add(lblFanOff);

		alDisplaySegments.add(lblRemaining);

		// The alphanumeric polygons go in groups of ten, each a label, seven polygons, a label and
		// three polygons, e.g. indices 12 to 18 hold alphanumeric 75, 77, 74, 73, 70, 78, 79, and
		// 20 to 22 hold 71, 76, 72.
		alDisplaySegments.add(alAlphaNumSegments.get(75));
		alDisplaySegments.add(alAlphaNumSegments.get(77));
		alDisplaySegments.add(alAlphaNumSegments.get(74));
		alDisplaySegments.add(alAlphaNumSegments.get(73));
		alDisplaySegments.add(alAlphaNumSegments.get(70));
		alDisplaySegments.add(alAlphaNumSegments.get(78));
		alDisplaySegments.add(alAlphaNumSegments.get(79));

		/* BBoundLabel labels for Middle Temperature label */
		alDisplaySegments.add(blblMiddleTemperature);

		alDisplaySegments.add(alAlphaNumSegments.get(71));
		alDisplaySegments.add(alAlphaNumSegments.get(76));
		alDisplaySegments.add(alAlphaNumSegments.get(72));

		/* BBoundLabel object for setpoint label */
		alDisplaySegments.add(blblMiddleSetpoint);

		alDisplaySegments.add(alAlphaNumSegments.get(65));
		alDisplaySegments.add(alAlphaNumSegments.get(67));
		alDisplaySegments.add(alAlphaNumSegments.get(64));
		alDisplaySegments.add(alAlphaNumSegments.get(63));
		alDisplaySegments.add(alAlphaNumSegments.get(60));
		alDisplaySegments.add(alAlphaNumSegments.get(68));
		alDisplaySegments.add(alAlphaNumSegments.get(69));

		/* BBoundLabel for Middle room label */
		alDisplaySegments.add(blblMiddleRoom);

		alDisplaySegments.add(alAlphaNumSegments.get(61));
		alDisplaySegments.add(alAlphaNumSegments.get(66));
		alDisplaySegments.add(alAlphaNumSegments.get(62));

		/* Override label */
		alDisplaySegments.add(lblOverride);

		alDisplaySegments.add(alAlphaNumSegments.get(55));
		alDisplaySegments.add(alAlphaNumSegments.get(57));
		alDisplaySegments.add(alAlphaNumSegments.get(54));
		alDisplaySegments.add(alAlphaNumSegments.get(53));
		alDisplaySegments.add(alAlphaNumSegments.get(50));
		alDisplaySegments.add(alAlphaNumSegments.get(58));
		alDisplaySegments.add(alAlphaNumSegments.get(59));

		/* Humidity percent group */
		alDisplaySegments.add(bpHumPercentGroup);

		alDisplaySegments.add(alAlphaNumSegments.get(51));
		alDisplaySegments.add(alAlphaNumSegments.get(56));
		alDisplaySegments.add(alAlphaNumSegments.get(52));

		/* Right side outside label */
		alDisplaySegments.add(blblRightOutside);
		alDisplaySegments.add(alAlphaNumSegments.get(45));
		alDisplaySegments.add(alAlphaNumSegments.get(47));
		alDisplaySegments.add(alAlphaNumSegments.get(44));
		alDisplaySegments.add(alAlphaNumSegments.get(43));
		alDisplaySegments.add(alAlphaNumSegments.get(40));
		alDisplaySegments.add(alAlphaNumSegments.get(48));
		alDisplaySegments.add(alAlphaNumSegments.get(49));

		/* ----- System EM> Text Segment --- */
		alDisplaySegments.add(lblSysEmDot);
		alDisplaySegments.add(alAlphaNumSegments.get(41));
		alDisplaySegments.add(alAlphaNumSegments.get(46));
		alDisplaySegments.add(alAlphaNumSegments.get(42));

		/* ------ System HEAT text segment --- */
		alDisplaySegments.add(lblSysHeat);
		alDisplaySegments.add(alAlphaNumSegments.get(35));
		alDisplaySegments.add(alAlphaNumSegments.get(37));
		alDisplaySegments.add(alAlphaNumSegments.get(34));
		alDisplaySegments.add(alAlphaNumSegments.get(33));
		alDisplaySegments.add(alAlphaNumSegments.get(30));
		alDisplaySegments.add(alAlphaNumSegments.get(38));
		alDisplaySegments.add(alAlphaNumSegments.get(39));

		// Right side System flake icon
		alDisplaySegments.add(blblSysFlake);

		alDisplaySegments.add(alAlphaNumSegments.get(31));
		alDisplaySegments.add(alAlphaNumSegments.get(36));
		alDisplaySegments.add(alAlphaNumSegments.get(32));

		alDisplaySegments.add(blblSysFlame);
		alDisplaySegments.add(alAlphaNumSegments.get(25));
		alDisplaySegments.add(alAlphaNumSegments.get(27));
		alDisplaySegments.add(alAlphaNumSegments.get(24));
		alDisplaySegments.add(alAlphaNumSegments.get(23));
		alDisplaySegments.add(alAlphaNumSegments.get(20));
		alDisplaySegments.add(alAlphaNumSegments.get(28));
		alDisplaySegments.add(alAlphaNumSegments.get(29));
		// Bit 79, the colon that follows the system label, shared with both system segment lists.
		alDisplaySegments.add(lblSystemColon);
		alDisplaySegments.add(alAlphaNumSegments.get(21));
		alDisplaySegments.add(alAlphaNumSegments.get(26));
		alDisplaySegments.add(alAlphaNumSegments.get(22));
		alDisplaySegments.add(lblSysOff);
		alDisplaySegments.add(alAlphaNumSegments.get(15));
		alDisplaySegments.add(alAlphaNumSegments.get(17));
		alDisplaySegments.add(alAlphaNumSegments.get(14));
		alDisplaySegments.add(alAlphaNumSegments.get(13));
		alDisplaySegments.add(alAlphaNumSegments.get(10));
		alDisplaySegments.add(alAlphaNumSegments.get(18));
		alDisplaySegments.add(alAlphaNumSegments.get(19));
		alDisplaySegments.add(lblSysAuto);

		alDisplaySegments.add(alAlphaNumSegments.get(11));
		alDisplaySegments.add(alAlphaNumSegments.get(16));
		alDisplaySegments.add(alAlphaNumSegments.get(12));
		alDisplaySegments.add(lblSysCool);
		alDisplaySegments.add(alAlphaNumSegments.get(5));
		alDisplaySegments.add(alAlphaNumSegments.get(7));
		alDisplaySegments.add(alAlphaNumSegments.get(4));
		alDisplaySegments.add(alAlphaNumSegments.get(3));
		alDisplaySegments.add(alAlphaNumSegments.get(0));
		alDisplaySegments.add(alAlphaNumSegments.get(8));
		alDisplaySegments.add(alAlphaNumSegments.get(9));

		alDisplaySegments.add(blblLeftSetpoint);
		alDisplaySegments.add(alAlphaNumSegments.get(1));
		alDisplaySegments.add(alAlphaNumSegments.get(6));
		alDisplaySegments.add(alAlphaNumSegments.get(2));
		alDisplaySegments.add(blblLeftRoom);

		// Bits 108 to 111 are occupancy widgets; the house and person icons beside them sit inside
		// the two panes.
		alDisplaySegments.add(lblOverrideStandBy);
		alDisplaySegments.add(
				bpUnOccOutManGroup);
		alDisplaySegments.add(bpOccHouseGroup);
		alDisplaySegments.add(
				blblOccInManSym);

		// Bits 112 to 119 are the unit labels, from Inch to Percent.
		alDisplaySegments.add(blblInch);
		alDisplaySegments.add(blblLSlashS);
		alDisplaySegments.add(blblCFM);
		alDisplaySegments.add(blblPPM);
		alDisplaySegments.add(blblCM);
		alDisplaySegments.add(blblPM);
		alDisplaySegments.add(blblAM);
		alDisplaySegments.add(blblPercentSym);

		// Bit 120; the numeric segment object also gets this pane through setColonGroup.
		alDisplaySegments.add(bpColonGroup);
		// The 30 numeric segments go in as 23 entries at bits 121 to 143, then the right System
		// label at bit 144, then 7 entries at bits 145 to 151.
		alDisplaySegments.add(alNumericSegments.get(25));
		alDisplaySegments.add(alNumericSegments.get(27));
		alDisplaySegments.add(alNumericSegments.get(26));
		alDisplaySegments.add(alNumericSegments.get(24));
		alDisplaySegments.add(alNumericSegments.get(23));
		alDisplaySegments.add(alNumericSegments.get(22));
		alDisplaySegments.add(alNumericSegments.get(21));
		alDisplaySegments.add(alNumericSegments.get(29));
		alDisplaySegments.add(alNumericSegments.get(18));
		alDisplaySegments.add(alNumericSegments.get(20));
		alDisplaySegments.add(alNumericSegments.get(19));
		alDisplaySegments.add(alNumericSegments.get(17));
		alDisplaySegments.add(alNumericSegments.get(16));
		alDisplaySegments.add(alNumericSegments.get(15));
		alDisplaySegments.add(alNumericSegments.get(14));
		alDisplaySegments.add(alNumericSegments.get(28));
		alDisplaySegments.add(alNumericSegments.get(11));
		alDisplaySegments.add(alNumericSegments.get(13));
		alDisplaySegments.add(alNumericSegments.get(12));
		alDisplaySegments.add(alNumericSegments.get(10));
		alDisplaySegments.add(alNumericSegments.get(9));
		alDisplaySegments.add(alNumericSegments.get(8));
		alDisplaySegments.add(alNumericSegments.get(7));
		// Bit 144; this System label also belongs to the system mode list and the right key list.
		alDisplaySegments.add(lblRightKeySystem);
		alDisplaySegments.add(alNumericSegments.get(4));
		alDisplaySegments.add(alNumericSegments.get(6));
		alDisplaySegments.add(alNumericSegments.get(5));
		alDisplaySegments.add(alNumericSegments.get(3));
		alDisplaySegments.add(alNumericSegments.get(2));
		alDisplaySegments.add(alNumericSegments.get(1));
		alDisplaySegments.add(alNumericSegments.get(0));

		/* Right key segments of the display added into the list */
		alDisplaySegments.add(lblRightKeyNext);
		alDisplaySegments.add(lblRightKeyViewMore);
		alDisplaySegments.add(lblRightKeyAndSymbol);
		alDisplaySegments.add(lblRightKeyParameter);

		/* Middle key segments (cancel, edit, override, set/view more) added into the list */
		alDisplaySegments.add(lblMiddleKeyCancel);
		alDisplaySegments.add(lblMiddleKeyEdit);
		alDisplaySegments.add(lblMiddleKeyOverride);
		alDisplaySegments.add(bpSetViewMoreGroup);

	}

	/**
	 * Builds a new list on each call, in pairs of dropdown then label, for the left, right and
	 * middle positions.
	 */
	public ArrayList getMultiHomeOptions() {

		ArrayList multiHomeOptions = new ArrayList();
		multiHomeOptions.add(lddLeftHomeScreenOption);
		multiHomeOptions.add(lblLeftHomeOptionLabel);
		multiHomeOptions.add(lddRightHomeScreenOption);
		multiHomeOptions.add(lblRightHomeOptionLabel);
		multiHomeOptions.add(lddMidHomeScreenOption);
		multiHomeOptions.add(lblMidHomeOptionLabel);

		return multiHomeOptions;
	}

	/**
	 * Also a new list per call; the middle dropdown and its label appear here as well as in the
	 * multiple-option list.
	 */
	public ArrayList getSingleHomeOptions() {

		ArrayList singleHomeOptions = new ArrayList();
		singleHomeOptions.add(lblSingleHomeOptionLabel);
		singleHomeOptions.add(tfSingleHomeOptionText);
		singleHomeOptions.add(lddMidHomeScreenOption);
		singleHomeOptions.add(lblMidHomeOptionLabel);

		return singleHomeOptions;
	}

	@Override
	public void showLabelsToSelect() {
		// This call and the label methods below pass straight to the label helper, which holds
		// alLabelSegments.
		objLabelSegments.showLabelsToSelect();

	}

	@Override
	public void showSelectedLabels(BBitSet selLabel) throws Exception {
		// Exceptions from the label helper are passed on to the caller, unlike the numeric calls
		// below.
		objLabelSegments.showSelectedLabels(selLabel);
	}

	@Override
	public void showSelectedHomeScreen(BBitSet selHomeScreen) throws Exception {
		objLabelSegments.showSelectedHomeScreen(selHomeScreen);

	}

	@Override
	public BBitSet getSelectedLabel() {
		return objLabelSegments.getSelectedLabel();

	}

	@Override
	public void initializeLabelsSubscribers() {
		objLabelSegments.initializeLabelsSubscribers();
	}

	@Override
	public void showLabelSegForParam(BBitSet selParam) throws Exception {
		// Both the parameter and the home screen variants go to showSelectedLabelsWithoutBorder
		// with their bit set.
		objLabelSegments.showSelectedLabelsWithoutBorder(selParam);
	}

	@Override
	public void showLabelSegForHomeScreen(BBitSet selHomeScreen) throws Exception {
		objLabelSegments.showSelectedLabelsWithoutBorder(selHomeScreen);
	}

	@Override
	public void showOverrideRemainingTime(String hours, String minutes) {
		// Any exception from the numeric helper is logged at trace level and dropped, so the
		// caller gets no sign that the display was not updated.
		try {
			objNumericSegments.showOverrideRemainingTime(hours, minutes);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public void showOverrideRemainingTime(String minutes) {
		try {
			objNumericSegments.showOverrideRemainingTime(minutes);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}

	}

	@Override
	public void showTimeInHours(String hours, String minutes) {
		try {
			// Uses the same two-argument numeric call as showOverrideRemainingTime, passing hours
			// and minutes unchanged.
			objNumericSegments.showOverrideRemainingTime(hours, minutes);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public void showTimeInDays(String days) {
		try {
			// Days go to the one-argument numeric call, the same one the minutes-only override
			// time uses.
			objNumericSegments.showOverrideRemainingTime(days);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public void showValueInMiddlePosition(String value) {
		try {
			objNumericSegments.showValueInMiddlePosition(value);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public void showFanSegment(int index, boolean show) {
		// The fan, override and system calls pass index and flag unchanged to the helpers, which
		// read the lists given to them in makeStaticReferences.
		objFanSegments.showFanSegment(index, show);
	}

	@Override
	public void showFanDisabledSegment(int index, boolean show) {
		objFanSegments.showFanDisabledSegment(index, show);
	}

	@Override
	public void showOccOverrideSegment(int index, boolean show) {
		objOverrideSegments.showOccOverrideSegment(index, show);
	}

	@Override
	public void showOccOverrideDisabledSegment(int index, boolean show) {
		objOverrideSegments.showOccOverrideDisabledSegment(index, show);
	}

	@Override
	public void showSystemStatusSegment(int index, boolean show) {
		objSysStatusModeSegments.showSystemStatusSegment(index, show);
	}

	@Override
	public void showSystemStatusDisabledSegment(int index, boolean show) {
		objSysStatusModeSegments.showSystemStatusDisabledSegment(index, show);
	}

	@Override
	public void showSystemModeSegment(int index, boolean show) {
		objSysStatusModeSegments.showSystemModeSegment(index, show);
	}

	@Override
	public void showSystemModeDisabledSegment(int index, boolean show) {
		objSysStatusModeSegments.showSystemModeDisabledSegment(index, show);

	}

	@Override
	public void showLabelInAlphaNumSegments(String label) throws Exception {
		// Exceptions propagate here, whereas the left and right value calls below catch them and
		// log at trace level.
		objAlphaNumSegments.showLabelInAlphaNumSegments(label);
	}

	/**
	 * Writes a value into the alphanumeric segments at the left position; failures are logged at
	 * trace level and dropped.
	 */
	@Override
	public void showValuesInLeftPosition(String value) {
		try {
			objAlphaNumSegments.showValuesInLeftPosition(value);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public void showValuesInRightPosition(String value) {
		try {
			objAlphaNumSegments.showValuesInRightPosition(value);
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}

	@Override
	public BLabel getDoneKeyReference() {
		// Returns the widget itself, so a caller that changes it changes the displayed Done label;
		// it is entry 0 of alDisplaySegments.
		return lblLeftKeyDone;
	}

	@Override
	public void hideAllNumericSegments() {
		objNumericSegments.hideAllNumericSegments();
	}

	@Override
	public void hideAllAlphaNumericSegments() {
		objAlphaNumSegments.hideAllAlphaNumericSegments();
	}

	@Override
	public BLabel getNextKeyReference() {
		return lblRightKeyNext;
	}

	@Override
	public BLabel getMiddleKeyCancelReference() {
		return lblMiddleKeyCancel;
	}

	/**
	 * The button getters return null until makeStaticReferences has run.
	 */
	public BButton getLeftKey() {
		return leftKey;
	}

	public BButton getMiddleKey() {
		return middleKey;
	}

	public BButton getRightKey() {
		return rightKey;
	}

	/**
	 * The array length equals the list size, 17 after makeStaticReferences; each entry is cast to
	 * BComponent, and the method throws NullPointerException if it is called earlier.
	 */
	public BComponent[] getLabelSegmentsToSubscribe() {

		BComponent[] labelSegments = new BComponent[alLabelSegments.size()];

		for (int i = 0; i < alLabelSegments.size(); i++) {
			labelSegments[i] = (BComponent) alLabelSegments.get(i);
		}

		return labelSegments;
	}

	/**
	 * Only sets defaults; the widgets are found later when makeStaticReferences is called with the
	 * parent widget.
	 */
	public BDisplaySegments() {
		initFields();
	}


	/**
	 * Most lists start as null and are built in makeStaticReferences.
	 */
	private final void initFields() {
		cpAlphaNumSeg = null;
		alAlphaNumSegments = null;
		alNumericSegments = null;
		alDisplaySegments = null;
		alLabelSegments = null;
		alOverrideSegments = null;
		alFanSegments = null;
		alSystemStatusSegments = null;
		alSystemModeSegments = null;
		// The three key lists start empty rather than null, so isKeySegmentsVisible can run before
		// the populate key methods and returns false.
		alLeftKeysList = new ArrayList();
		alMiddleKeysList = new ArrayList();
		alRightKeysList = new ArrayList();

		topSystemStatusFont = null;
		selectLabelFont = null;
		selectUnitFont = null;
	}

}
