/*
 * Drives the home-screen step of the wall-module configuration: it lists the home screen options
 * stored in the session's configuration, previews the selected one on a simulated LCD, and lets
 * the user add, edit, remove, reorder and mark a default option. Changes go to the controller as
 * named requests, and each result is read from the response's forward name. mapHSList links the
 * plain option names to their configs, while list items carry a "(Default)" suffix. The left,
 * middle and right dropdowns share mapParam and the previous-selection fields so option lists and
 * segment bits stay consistent. The constructor builds placeholders, makeStaticReferences binds
 * the real widgets, and load fills them.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BLcdUtils;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions.ActionGetAllSensors;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BMenu;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.text.TextController;
import javax.baja.ui.text.commands.Backspace;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.nav.tree.NavTreeController;
import javax.baja.workbench.nav.tree.NavTreeSubject;

/**
 * Everything runs on shared instance state. Subscribers are registered once, at the end of
 * makeStaticReferences, and each handler reads and writes the same list, maps and
 * previous-selection strings.
 */
public class BHomeScreenPane extends BKFPaneBase
{
	public static final Type TYPE = Sys.loadType(BHomeScreenPane.class);
	/**
	 * Static, so it is shared by every instance of the pane; it is incremented after each
	 * successful save of a new home screen.
	 */
	static int staticHSCount = 0;
	/**
	 * Suffix appended to the list text of the default home screen. Every lookup strips it with
	 * indexOf and substring before using the name as a mapHSList key, e.g. "HomeScreen1(Default)"
	 * becomes "HomeScreen1".
	 */
	public static final String DEFAULT_NAME = "(Default)";
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Controller and session id are copied from BSBusConfigDialog's statics in initFields, and
	 * every request this pane creates uses them.
	 */
	UIFwController cntl;
	String sessionId ;

	BLabel lblHomeScreen,lblHomeScreenTopLine,lbl2HomeScreen;
	BList listHomeScreen;

	BLabel upDownLabel;
	BButton btnHMScrSetAsDefault, btnHMScrAdd, btnHMScrEdit,
	btnHMScrRemove, btnHMScrUp, btnHMScrDown, btnHMScrSave,btnHMScrCancel;

	BBorderPane  paneNewHomeDetails;

	BStringTextField tfHMScrnOptionName;
	BTextField tfHMScrnDescription;
	BRadioButton rbHMMultipleParameter, rbHMSingleParameter;
	BCheckBox cbHMSetAsDefault;

	BBorderPane  paneHSSagments;
	BLabel labelTopHSSegments;
	BBorderPane treePane;	
	BWidget previewWidget;
	BBorderPane  previewPane; 
	BButton btnNext,btnMid, btnPrevious;
	BLabel linePreview, lblPreview;

	/**
	 * Prefix of the preview caption, which is built as prefix + " ( name )" + " Preview:".
	 */
	String previewText;

	/**
	 * Scratch holder for the widget lists returned by the segment display. Items are read by fixed
	 * position, so the order of those lists is a contract with BDisplaySegments.
	 */
	ArrayList paramList;

	BListDropDown lddLeftParam, lddRightParam,lddMidParam;
	BStringTextField tfSingleHomeOptionText;

	/**
	 * Tells Save and Cancel whether the details pane was opened by Edit (true) or Add (false).
	 * This decides which request is sent and whether Cancel removes the placeholder list item.
	 */
	boolean editClicked;
	/**
	 * Set while the details pane is open. unload refuses to leave the step when it is set and Save
	 * is still enabled.
	 */
	boolean detailsPageOpen;
	/**
	 * true while the single parameter option is selected; keeps the radio button handlers from processing the same option twice
	 */
	boolean singleParamHSWasSelected;
	
	/**
	 * Home screen name without the default suffix, mapped to its BHomeScreenDetailsConfig. It is
	 * rebuilt by setHSList and kept in step by Save and Remove.
	 */
	HashMap mapHSList;

	/**
	 * After getInitialParameters it holds exactly "NONE" at index 0 and "More" at index 1. Setting
	 * a dropdown to index 0 therefore selects "NONE".
	 */
	BList listAllInitialParams;
	BTreeViewPane treeutility;

	/**
	 * Option key of the form "category.parameterName", mapped to its parameter config. Save copies
	 * entries from here into the home screen config, and only keys present here are ever removed
	 * from the option lists.
	 */
	HashMap mapParam;
	HashMap allSensorsMap;

	/**
	 * Backing option lists for the left, middle and right dropdowns. setListToLDD copies them into
	 * the dropdowns whenever either side changes.
	 */
	BList listLeftParamOptions , listMidParamOptions ,listRightParamOptions;
	BLabel lblLeft, lblRight, lblMiddle ;
	BLabel lblSPHSLabel;
	BLabel lblSPHSDropDown; 
	BListDropDown lddSPHSMidParam;
	BDisplaySegments objDisplaySagments;
	BDisplaySegments objPreviewSegments;
	BListDropDown lddLeftPreview,lddMidPreview,lddRightPreview;
	BTextField tfMidParamPreview;
	/**
	 * Previous selections of the three dropdowns, starting at "NONE". The change handlers compare
	 * against them to detect a real change and to know which option to drop from the list.
	 */
	String leftPreSelected;
	String rightPreSelected;
	String middlePreSelected;
	BNavTree navTree;
	BBorderPane paneTree;
	ToggleCommandGroup inputStateGroup;
	BCategoriesAndParameterPane paneCategParam;
	/**
	 * Segment selection computed by updateHSBitSet from the previous and new parameter bitsets;
	 * the dropdown handlers push it to the editing display.
	 */
	BBitSet objHSBitset;

	BHomeScreenConfig objHSConfig;
	BHomeScreenDlgPane objHomeScreenDialog;

	/**
	 * Binds the fields to the named children of the loaded layout, then wires the subscribers.
	 * objDisplaySagments and objPreviewSegments must already exist (initFields does this), because
	 * their init() results are placed into panes here.
	 */
	public void makeStaticReferences(BWidget widget) 
	{
		lblHomeScreen = (BLabel) widget.get("Home_Screen_Label");
		lblHomeScreen.setFont(BFont.make("bold 12pt sans-serif"));
		
		lblHomeScreenTopLine = (BLabel) widget.get("Home_Screen_topLine");
		lblHomeScreenTopLine.setBackground(BBrush.makeSolid(BColor.black));
		
		lbl2HomeScreen = (BLabel) widget.get("Home_Screen_Label_2");
		
		listHomeScreen = (BList) widget.get("Home_Screen_List");

		btnHMScrSetAsDefault = (BButton) widget.get("HM_Scr_Set_As_Default_Btn");
		
		btnHMScrAdd = (BButton) widget.get("HM_Scr_Add_Btn");
		btnHMScrEdit = (BButton) widget.get("HM_Scr_Edit_Btn");
		btnHMScrRemove = (BButton) widget.get("HM_Scr_Remove_Btn");
		btnHMScrUp = (BButton) widget.get("HM_Scr_Up_Btn");		
		btnHMScrUp.setImage(BImage.make(BIcon.make("module://"+ TYPE.getModule().getModuleName() +
				"/icons/arrowUp.png")));
		btnHMScrDown = (BButton) widget.get("HM_Scr_Down_Btn");
		btnHMScrDown.setImage(BImage.make(BIcon.make("module://"+ TYPE.getModule().getModuleName() +
				"/icons/arrowDown.png")));

		paneNewHomeDetails = (BBorderPane) widget.get("New_Home_Details");
		paneNewHomeDetails.setVisible(false);

		upDownLabel = (BLabel) widget.get("HM_Up_Down_label");
		upDownLabel.setText(new BUtilityClass().getTextFromLexicon("HM_upDownLabel"));
		upDownLabel.setHalign(BHalign.left);

		tfHMScrnOptionName = (BStringTextField) widget.get("HM_Scrn_Option_Name_Txt");
		// Adds "-" and "/" to the characters the option name may not start with.
		tfHMScrnOptionName.setInvalidStartTextChars(tfHMScrnOptionName.getInvalidStartTextChars() + "-/");
		// 32 is the same value getNewHSName passes to the unique-name generator, so generated
		// names match the field's limit.
		tfHMScrnOptionName.setMaximumLength(32);
		
		
		tfHMScrnDescription = (BTextField) widget.get("HM_Scrn_Description_Txt");
		// The description field gets a controller that backs out any keystroke that makes the text
		// longer than 255 characters.
		tfHMScrnDescription.setController(new DescriptionTextController(255));

		rbHMMultipleParameter = (BRadioButton) widget.get("HM_Multiple_Parameter_Rdo");
		rbHMSingleParameter = (BRadioButton) widget.get("HM_Single_Parameter_Rdo");
		// Both radio buttons get toggle commands, and these are put into one ToggleCommandGroup
		// below so that selecting one deselects the other.
		rbHMMultipleParameter.setCommand(new ToggleCommand(rbHMMultipleParameter,"MultipleParameter"),false,false);
		rbHMSingleParameter.setCommand(new ToggleCommand(rbHMSingleParameter,"SingleParameter"),false,false);		

		inputStateGroup = new ToggleCommandGroup();
		inputStateGroup.add((ToggleCommand) rbHMMultipleParameter.getCommand());
		inputStateGroup.add((ToggleCommand) rbHMSingleParameter.getCommand());

		cbHMSetAsDefault = (BCheckBox) widget.get("HM_Set_as_Default_Chk");

		btnHMScrSave = (BButton) widget.get("HM_Scrn_Save_Btn");
		btnHMScrCancel = (BButton) widget.get("HM_Scrn_Cancel_Btn");

		paneHSSagments = (BBorderPane) widget.get("HM_Segment_Pane");
		paneHSSagments.setBorder(BBorder.none);
		// init() builds the segment widget, and it has to run before showLabelsToSelect and
		// getMultiHomeOptions below use the display.
		previewWidget = objDisplaySagments.init();
		paneHSSagments.setContent(previewWidget);

		labelTopHSSegments =(BLabel) widget.get("HM_Segment_Pane_Label");
		labelTopHSSegments.setFont(BFont.make("bold 12pt sans-serif"));

		objDisplaySagments.showLabelsToSelect();
		objDisplaySagments.initializeLabelsSubscribers();

		//Get the default list
		this.getInitialParameters();
		// Multi-parameter widgets come in dropdown/label pairs: left at 0 and 1, right at 2 and 3,
		// middle at 4 and 5.
		paramList = objDisplaySagments.getMultiHomeOptions();
		lddLeftParam =  (BListDropDown) paramList.get(0);
		lblLeft =  (BLabel) paramList.get(1);
		lddRightParam =  (BListDropDown) paramList.get(2);
		lblRight =  (BLabel) paramList.get(3);
		lddMidParam =  (BListDropDown) paramList.get(4);
		lblMiddle =  (BLabel) paramList.get(5);

		// Single-parameter widgets: caption label at 0, label text field at 1, dropdown at 2 and
		// its label at 3.
		paramList = objDisplaySagments.getSingleHomeOptions();
		lblSPHSLabel = (BLabel)paramList.get(0);
		tfSingleHomeOptionText = (BStringTextField)paramList.get(1);
		// Despite the variable name, this array is passed to setUnAllowableCharacters for the
		// single-parameter label field.
		char allowableCharMiddleParam [] = {'!', '@', '#', '$', '%', '^', '&',
				'*', '(', ')', '=', '+', '|', ';', ':', '"', '<', '>', '?' ,',',
				'.', ']', '[', '}', '{', ' ', '`', '~', '\'', '\\'};
			tfSingleHomeOptionText.setUnAllowableCharacters(allowableCharMiddleParam);
			tfSingleHomeOptionText.setInvalidStartTextChars(tfSingleHomeOptionText.getInvalidStartTextChars() + "-/");
		tfSingleHomeOptionText.enableDefaultCheck(false);
		lddSPHSMidParam = (BListDropDown) paramList.get(2);
		lblSPHSDropDown = (BLabel) paramList.get(3);

		paneTree = (BBorderPane) widget.get("tree_pane");

		linePreview = (BLabel) widget.get("HM_Preview_Line");
		linePreview.setBackground(BBrush.makeSolid(BColor.black));

		previewPane = (BBorderPane) widget.get("HM_Preview_Segments_Pane");
		previewPane.setBorder(BBorder.none);
		previewPane.setContent(objPreviewSegments.init());
		// Of the preview keys, only Next starts enabled; showPreviewPane enables and disables it
		// again depending on the item count.
		btnNext = objPreviewSegments.getRightKey();
		btnMid = objPreviewSegments.getMiddleKey();
		btnMid.setEnabled(false);
		btnPrevious = objPreviewSegments.getLeftKey();
		btnPrevious.setEnabled(false);

		lblPreview = (BLabel) widget.get("HM_Preview_Label");
		lblPreview.setHalign(BHalign.left);

		objPreviewSegments.showLabelsToSelect();
		// These preview references come from objDisplaySagments, not objPreviewSegments, so they
		// point at the same dropdowns and text field as the editing widgets bound above.
		ArrayList objArray = objDisplaySagments.getMultiHomeOptions();
		lddLeftPreview = (BListDropDown) objArray.get(0);
		lddRightPreview = (BListDropDown) objArray.get(2);
		lddMidPreview = (BListDropDown) objArray.get(4);

		objArray = objDisplaySagments.getSingleHomeOptions();
		tfMidParamPreview = (BTextField)objArray.get(1);

		// Only one home screen can be selected at a time, and every handler relies on
		// getSelectedIndex and getSelectedItem.
		listHomeScreen.setMultipleSelection(false);
		instantiateSubscriberForHSPane();		
		instantiateSubscriberForHSDetails();
	}

	/**Show and hide all the items required for Preview*/
	private final void showPreviewPane(boolean show) 
	{
		// When asked to show, this returns at once with no list or an empty list and leaves the
		// visibility of the preview widgets as it was. Hiding always goes through.
		if(show)
		{
			if(listHomeScreen == null)
			{
				return;	
			}
			if(listHomeScreen.getItemCount() == 0)
			{
				return;
			}
		}
		// Clears the shared LCD buffer before the widgets are toggled, so segments from the
		// previous preview are not drawn again.
		BLcdUtils.clearLCDBuffer(BBitSet.EMPTY);
		linePreview.setVisible(show);
		lblPreview.setVisible(show);
		previewPane.setVisible(show);		
		btnNext.setVisible(show);
		btnMid.setVisible(show);
		btnPrevious.setVisible(show);

		if(show)		
		{
			// With nothing selected, the first item is selected so that the preview always has a
			// home screen to show.
			if(-1 == listHomeScreen.getSelectedIndex())
			{

				if(listHomeScreen.getItemCount() == 0)
				{
					objPreviewSegments.getNextKeyReference().setVisible(false);
					return;
				}

				objPreviewSegments.getNextKeyReference().setVisible(true);
				listHomeScreen.setSelectedIndex(0);
			}
			btnNext.setEnabled(true);
			objPreviewSegments.getNextKeyReference().setVisible(true);	
			// With exactly one home screen there is nothing to cycle to, so all three preview keys
			// are disabled and the next-key marker is hidden.
			if(1 == listHomeScreen.getItemCount())
			{
				btnNext.setEnabled(false);
				btnPrevious.setEnabled(false);
				btnMid.setEnabled(false);
				objPreviewSegments.getNextKeyReference().setVisible(false);

			}	

			// setButtonSetAsDefault calls toString on the selected item, so it needs the selection
			// that is guaranteed above.
			setButtonSetAsDefault();

			String strHSPreviewName = listHomeScreen.getSelectedItem().toString();
			// Strips the default suffix to get the map key, e.g. "Lobby(Default)" becomes "Lobby".
			int defaultLength = strHSPreviewName.indexOf(DEFAULT_NAME);
			if(defaultLength >= 0){
				strHSPreviewName = strHSPreviewName.substring(0,defaultLength);	
			}

			lblPreview.setText(previewText+" ( "+strHSPreviewName+" )"+" Preview:");
			BHomeScreenDetailsConfig objConfigHSDetails = (BHomeScreenDetailsConfig) mapHSList.get(strHSPreviewName);

			if(objConfigHSDetails != null)
			{
				// A config saved without a "bitSet" slot is previewed with BBitSet.DEFAULT.
				BBitSet bitSetHS = (BBitSet) objConfigHSDetails.get("bitSet");
				if(null == bitSetHS)
				{
					bitSetHS = BBitSet.DEFAULT;
				}
				try 
				{
					// A failure while drawing labels is only trace-logged, and the parameter
					// values are still shown.
					objPreviewSegments.showLabelSegForHomeScreen(bitSetHS);
				} 
				catch (Exception e) 
				{
					BUtilityClass.LOG.trace(e.getMessage(), e);
				}
				displayPreviewParameters(objConfigHSDetails);
			}
		}
	} 
	private final void swapDefaultHS(int selectedIndex)
	{

	}


	/**Show preview and set the parameter in the segments of preview*/

	private final void displayPreviewParameters(BHomeScreenDetailsConfig objConfigHSDetails) 
	{
		// param1 is the left value, param2 the middle one and param3 the right one, matching the
		// slots Save writes.
		BParamDetailsConfig param1 = (BParamDetailsConfig) objConfigHSDetails.get("param1");
		BParamDetailsConfig midParam = (BParamDetailsConfig) objConfigHSDetails.get("param2");
		BParamDetailsConfig param3 = (BParamDetailsConfig) objConfigHSDetails.get("param3");

		// The middle value shows "----" when setPreviewValue cannot render the parameter, and
		// blank when no middle parameter is stored.
		if(midParam != null)
		{
			boolean b = setPreviewValue( midParam , 0);
			if(!b)
			{
				objPreviewSegments.showValueInMiddlePosition("----");
			}
		}
		else
		{
			objPreviewSegments.showValueInMiddlePosition("");
		}
		// Option type 0 is a multi-parameter screen and 1 a single-parameter screen; Save sets
		// these from the radio buttons.
		if(objConfigHSDetails.getOptionType() == 0)
		{

			if(param1 != null)
			{
				boolean b = setPreviewValue (param1, 1); 
				// Left and right fall back to three dashes, not the four used in the middle.
				if(!b)
					objPreviewSegments.showValuesInLeftPosition("---");
			}
			else
			{
				objPreviewSegments.showValuesInLeftPosition("");
			}

			if(param3 != null)
			{
				boolean b = setPreviewValue (param3, 2); 
				if(!b)
					objPreviewSegments.showValuesInRightPosition("---");
			}
			else
			{
				objPreviewSegments.showValuesInRightPosition("");
			}

			// With only a middle parameter, its name is written into the alphanumeric segments as
			// the screen's label.
			if(param1 == null && param3 == null && midParam != null)
			{
				try 
				{
					objPreviewSegments.showLabelInAlphaNumSegments(midParam.getParameterName());
				} 
				catch (Exception e) 
				{
					BUtilityClass.LOG.trace(e.getMessage(), e);
				}
			}

		}
		else if(1 == objConfigHSDetails.getOptionType())
		{
			// Single-parameter screens blank the side values, hide the side dropdowns and show the
			// stored labelName text in the alphanumeric segments.
			try 
			{
				objPreviewSegments.showValuesInLeftPosition("");
				objPreviewSegments.showValuesInRightPosition("");

				ArrayList objArray = objPreviewSegments.getSingleHomeOptions();
				lddLeftPreview.setVisible(false);
				lddRightPreview.setVisible(false);
				tfMidParamPreview = (BTextField)objArray.get(1);
				if(objConfigHSDetails.get("labelName") !=null)
				{
					tfMidParamPreview.setText(objConfigHSDetails.get("labelName")+"");
				}
				objPreviewSegments.showLabelInAlphaNumSegments(tfMidParamPreview.getText());
			} 
			catch (Exception e) 
			{
				BUtilityClass.LOG.trace(e.getMessage(), e);
			}
		}
	}

	/***
	 * @param objConfigParam The BParamDetailsConfig object of the parameter
	 * @param type 0 for the middle, 1 for the left, 2 for the right position
	 */
	private final boolean setPreviewValue(BParamDetailsConfig objConfigParam, int type ) 
	{
		// Position codes here are 0 middle, 1 left and 2 right, which differs from the 0 left, 1
		// middle, 2 right order used by the dialogs and the duplicate check. It returns false when
		// nothing could be rendered, so the caller can show dashes.
		boolean b = true;

		BEnumParameterTypeDrpDown objParameterType = (BEnumParameterTypeDrpDown)objConfigParam.getParameterType();

		// Only these four parameter types have a displayable default value. Time is handled only
		// for the middle position, and every other case returns false.
		if ( objParameterType == BEnumParameterTypeDrpDown.ValueFromWallModule 
				|| objParameterType == BEnumParameterTypeDrpDown.SensorOffsetValue  
				|| objParameterType == BEnumParameterTypeDrpDown.ValueFromController  
				|| objParameterType == BEnumParameterTypeDrpDown.DynamicValue 
				)
		{
			if (objConfigParam.getIsEnumerator())
			{ 
				// For enumerations the preview shows the tag of the default enum value, with
				// slot-path escaping removed.
				String strTemp = SlotPath.unescape(objConfigParam.getDefaultEnum().getTag());
				if(type == 0)
				{

					BBitSet bitSet = BBitSet.EMPTY;
					StringBuffer str = new StringBuffer(SlotPath.unescape(objConfigParam.getDefaultEnum().getTag()));
					// Short middle labels are padded with spaces: for a length of 2 the loop runs
					// i = 2, 3, 4 and appends 3 spaces, giving 5 characters.
					if(str.length() < 4)
					{
						int length = str.length();
						for(int i = length ; i<= 4; i++)
						{
							str.append(" ");	
						}
					}

					// The middle enum text is rendered through dispLabel7 into a fresh bitset, and
					// that bitset replaces the preview display.
					bitSet = BLcdUtils.dispLabel7(str, bitSet);

					objPreviewSegments.refresh(bitSet);
					// After the refresh, the Next key is shown and enabled again when there is
					// more than one home screen to cycle through.
					if(1 < listHomeScreen.getItemCount() )
					{
						objPreviewSegments.getNextKeyReference().setVisible(true);
						objPreviewSegments.getRightKey().setEnabled(true);
					}
				}


				else if(type == 1)
					objPreviewSegments.showValuesInLeftPosition(strTemp );
				else if(type == 2)	
					objPreviewSegments.showValuesInRightPosition(strTemp );

			}
			else if(!objConfigParam.getIsEnumerator() && objConfigParam.get("defaultText") != null)
			{
				// Numeric defaults are rounded to the configured number of decimals via
				// setPrecisionAndRoundOff, with 6 passed as its third argument.
				BFloat parambFloat = (BFloat) objConfigParam.get("defaultText");
				float pMidparamFl = parambFloat.getFloat();
				int precision =BInteger.make(objConfigParam.get("noOfDecimals")+"").getInt();
				String temString = BUtilityClass.setPrecisionAndRoundOff(pMidparamFl,precision , 6 )+"";
				int indexDot = temString.indexOf(".");

				// With zero decimals only the text before the first dot is shown, e.g. "21.0"
				// becomes "21"; otherwise the rounded text is shown as it is.
				if(BInteger.make(objConfigParam.get("noOfDecimals")+"").getInt() == 0 )
				{
					if(type == 0)
						objPreviewSegments.showValueInMiddlePosition(temString.substring(0, indexDot));
					else if(type == 1)
						objPreviewSegments.showValuesInLeftPosition(temString.substring(0, indexDot) );
					else if(type == 2)	
						objPreviewSegments.showValuesInRightPosition(temString.substring(0, indexDot) );
				}
				else
				{
					if(type == 0)
						objPreviewSegments.showValueInMiddlePosition(temString);     
					else if(type == 1)
						objPreviewSegments.showValuesInLeftPosition(temString );
					else if(type == 2)	
						objPreviewSegments.showValuesInRightPosition(temString );
				}
			}
			else
			{
				b = false;
			}
		}
		else if(  type == 0 && objParameterType == BEnumParameterTypeDrpDown.Time )
		{

			// Time-of-day (timeComponent 0) shows "--:--" placeholders in the middle; other time
			// components give false.
			BInteger bInTimeComp = BInteger.make(objConfigParam.get("timeComponent").toString());

			if( bInTimeComp.getInt() == 0 )
			{
				objPreviewSegments.showTimeInHours("--","--");
			}
			else
			{
				b = false;
			}
		}
		else
		{
			b = false;
		}
		return b;
	}

	/**
	 * Loads the home screen config from the session's wall module bean, refills the list and
	 * option lists, and registers this pane as the container's active one. Every list button is
	 * then disabled, and Add is turned back on so that an empty configuration can still get a
	 * first screen.
	 */
	public void load() throws StepContainerException
	{
		super.load();
		BSBusWallModule objSBusWallModule = (BSBusWallModule )cntl.getSession(sessionId).getBean("sBusWallModule") ;
		objHSConfig = objSBusWallModule.getKFConfiguration().getHomeScreenConfig();
		setHSList(objHSConfig);
		this.getInitialParameters();
		((BKFContainer) getContainer()).setActivePane(this);
		paneNewHomeDetails.setVisible(false);
		enableDisableWidgets(false);
		btnHMScrAdd.setEnabled(true);
		if(listHomeScreen.getItemCount() != 0)
		{
			enableDisableWidgets(true);
		}
		// The button states are set before the preview is forced visible; setPreviewAndBtnStatus
		// also hides the details pane.
		setPreviewAndBtnStatus();
		showPreviewPane(true);		
	}
	
	/**
	 * Validation on leaving the step runs only when the LCD checkbox on the general settings page
	 * is selected. Throwing StepContainerException keeps the user on this step.
	 */
	public void unload() throws StepContainerException
	{
		BGeneralSettingsPane generalPage = (BGeneralSettingsPane)getContainer().getStep("General_Settings_pane").getWidget();
		BCheckBox chkBoxStatic = generalPage.lcdChkBox ;
		boolean staticIsEnabled = chkBoxStatic.getSelected();
		if(!staticIsEnabled)
		{
			return;
		}
		// An open details pane with Save still enabled is treated as unsaved work and blocks
		// leaving.
		if(detailsPageOpen)
		{
			if(btnHMScrSave.getEnabled())
			throw  new StepContainerException(new BUtilityClass().getTextFromLexicon("unloadErrorInCategoryPane"));
		}
		
		// The controller decides whether the configuration is acceptable. The forward names
		// noHomeScreen and noDefaultHSPresent block leaving with a lexicon message, and success
		// lets it proceed.
		IUIFwRequest request = cntl.createRequest(sessionId, "actionHSOnUnload");
		IUIFwResponse response = cntl.submitRequest(request);
		if(response.getForwardCfg().getName().equalsIgnoreCase("noHomeScreen"))
		{
			throw  new StepContainerException(new BUtilityClass().getTextFromLexicon("BHomeScreenPane.NoHSConfiguredMsg"));
		}
		if(response.getForwardCfg().getName().equalsIgnoreCase("noDefaultHSPresent"))
		{
			throw  new StepContainerException(new BUtilityClass().getTextFromLexicon("BHomeScreenPane.NoDefaultHSPresent"));
		}
		if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
		{

		}
	}
	
	/**
	 * The list is reloaded only for LCD models, but the details-open flag is always cleared so
	 * unload will not block on a stale edit.
	 */
	public void reset()
	{
		if(((BKFContainer) getContainer()).isLCDModel())
		{
			initializeWidgets();
		}
		detailsPageOpen = false;
	}

	private final void initializeWidgets()
	{
		
		// The request is created only to reach the session's wall module bean; it is not submitted
		// here.
		IUIFwRequest request = cntl.createRequest(sessionId, "actionHSOnLoad");
		BSBusWallModule busModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule") ;
		objHSConfig = busModule.getKFConfiguration().getHomeScreenConfig();
		setHSList(objHSConfig);
	}

	/** Load initial all the HS names in the list*/

	private final void setHSList(BHomeScreenConfig objHSConfig)
	{

		// A null config leaves the list as it is; otherwise the list is cleared first, so an empty
		// config results in an empty list.
		if(objHSConfig == null)
			return;
		listHomeScreen.removeAllItems();
		int homeScreenCount = objHSConfig.getDynamicPropertiesArray().length;
		if(homeScreenCount == 0){
			return;	
		}
		else
		{			
			homeScreenCount = objHSConfig.getDynamicPropertiesArray().length;				
			mapHSList.clear();

			// Slots are read by the names HS0 to HS(n-1), where n is the number of dynamic
			// properties. swapHSInConfig keeps these names matching the list order, and null slots
			// are skipped.
			for (int iCount = 0; iCount< homeScreenCount; iCount++)
			{
				final String strHmScrnCount = "HS"+iCount;
				BHomeScreenDetailsConfig objConfigHSDetails = (BHomeScreenDetailsConfig )objHSConfig.get(strHmScrnCount);
				if(objConfigHSDetails != null)
				{
					mapHSList.put(objConfigHSDetails.getHomescreenName(), objConfigHSDetails);
					// The default screen's list text gets the suffix, while its map key stays the
					// plain name.
					if(objConfigHSDetails.getSetAsDefault())
					{
						String strHSName = objConfigHSDetails.getHomescreenName() +          DEFAULT_NAME;
						listHomeScreen.addItem(strHSName);
					}
					else
					{
						listHomeScreen.addItem(objConfigHSDetails.getHomescreenName());

					}
				}
			}
			if( homeScreenCount > 0 )
			{
				listHomeScreen.setSelectedIndex(0);
			}
			setButtonSetAsDefault();

		}
	}	

	/**
	 * Resets the shared list and all three option lists to "NONE" and "More". Any parameter option
	 * added during an edit is discarded, so callers must reset the previous-selection fields to
	 * match.
	 */
	public BList getInitialParameters()
	{
		listAllInitialParams.removeAllItems();
		listLeftParamOptions.removeAllItems();
		listMidParamOptions.removeAllItems();
		listRightParamOptions.removeAllItems();
		listAllInitialParams.addItem("NONE");
		listAllInitialParams.addItem("More");
		copyList(listLeftParamOptions, listAllInitialParams);
		copyList(listMidParamOptions, listAllInitialParams);
		copyList(listRightParamOptions, listAllInitialParams);
		return listAllInitialParams;
	}

	/**
	 * One pass strips the suffix from every item that carries it, so at most one default remains
	 * marked. When bSetAsDefault is true, the item matching the name (case-insensitive) gets the
	 * suffix back and the set-as-default button is disabled. Passing false only clears the marks.
	 */
	public void setDefaultHSInUI(String defaultHSName,boolean bSetAsDefault) 
	{

		String strHsName = defaultHSName;
		int homeScrcount = listHomeScreen.getItemCount();

		for(int iLoop = 0 ; iLoop  < homeScrcount ; iLoop++)
		{
			String strHomeScrListVal = listHomeScreen.getItem(iLoop).toString();
			int defaultLength = -1;
			defaultLength = strHomeScrListVal.indexOf(DEFAULT_NAME);
			if(defaultLength >= 0)
			{
				strHomeScrListVal = strHomeScrListVal.substring(0,defaultLength);
				listHomeScreen.setItem(iLoop, strHomeScrListVal);
			}
			if(bSetAsDefault)
			{
				if(strHomeScrListVal.equalsIgnoreCase(strHsName))
				{
					listHomeScreen.setItem(iLoop, strHsName+DEFAULT_NAME);
					btnHMScrSetAsDefault.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Toggles the list and all six list buttons together. Callers that need Add while the list is
	 * empty re-enable it afterwards.
	 */
	private final void enableDisableWidgets(boolean bValue)
	{
		
		listHomeScreen.setEnabled(bValue);
		btnHMScrAdd.setEnabled(bValue);
		btnHMScrEdit.setEnabled(bValue);
		btnHMScrRemove.setEnabled(bValue);
		btnHMScrSetAsDefault.setEnabled(bValue);
		btnHMScrUp.setEnabled(bValue);
		btnHMScrDown.setEnabled(bValue);

	}
	public void instantiateSubscriberForHSPane ()
	{
		new WidgetSubscriber()
		{
			// Set as default: with no selection an error dialog is shown, and an item already
			// carrying the suffix returns without sending anything.
			public final void actionPerformed(BWidgetEvent event) 
			{

				if(-1 == listHomeScreen.getSelectedIndex()){
					BDialog.error(getShell(),"No Home Screen Selected","Please select at lease one home screen");
					return;
				}
				IUIFwRequest request = cntl.createRequest(sessionId, "actionSetAsDefault");
				String selectedHomeScreenName = listHomeScreen.getSelectedItem().toString();
				if((selectedHomeScreenName.indexOf(DEFAULT_NAME)) >= 0)
				{
					return;
				}
				// The controller receives the list text; the early return above guarantees it has
				// no default suffix.
				request.addBean("defaultHSName",selectedHomeScreenName);
				IUIFwResponse res = cntl.submitRequest(request);			
				if(res.getForwardCfg().getName().equalsIgnoreCase("success"))
				{
					// On success the list marks are moved; on an "error" forward only a trace
					// message is written and the list is unchanged.
					setDefaultHSInUI(selectedHomeScreenName, true);
					swapDefaultHS(listHomeScreen.getSelectedIndex());				
				}
				else if(res.getForwardCfg().getName().equalsIgnoreCase("error"))
				{
					BUtilityClass.LOG
					.trace("Some error Occured while setting default home screen");
				}
			}



		} .subscribe(btnHMScrSetAsDefault);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Add opens the details pane in new mode. The option lists and all three previous
				// selections are reset to "NONE" before the dropdowns are refilled, so the change
				// handlers start from a consistent state.
				detailsPageOpen = true;
				editClicked = false;
				//hide panels
				showPreviewPane(false);
				//Show the Details pane
				paneNewHomeDetails.setVisible(true);		

				//Show the segment Panel on Panels
				paneHSSagments.setVisible(true);
				labelTopHSSegments.setVisible(true);



				//Show Save button of Details Page and enable it
				btnHMScrSave.setVisible(true);
				btnHMScrSave.setEnabled(true);


				//Get the initial parameters default				
				getInitialParameters();
				leftPreSelected = "NONE";
				rightPreSelected = "NONE";
				middlePreSelected = "NONE";


				tfSingleHomeOptionText.setText("");
				// A placeholder item with a generated name is added and selected. Save later
				// overwrites the item at the selected index, and Cancel removes it.
				String strNewHSName = getNewHSName();

				// The very first home screen is pre-checked as default; later ones are not.
				if(listHomeScreen.getItemCount() >0)
				{
					cbHMSetAsDefault.setSelected(false);
				}
				else
				{
					cbHMSetAsDefault.setSelected(true);
				}

				listHomeScreen.addItem(strNewHSName);
				listHomeScreen.setSelectedItem(strNewHSName);

				//Set text in the text box
				tfHMScrnOptionName.setText(strNewHSName);
				tfHMScrnDescription.setText("");

				//Default rb
				rbHMMultipleParameter.setSelected(true);
				singleParamHSWasSelected = false;

				//Other details items default
				lblSPHSLabel.setVisible(false);
				tfSingleHomeOptionText.setVisible(false);

				setListToLDD(lddLeftParam,listAllInitialParams);
				lddLeftParam.setVisible(true);
				lddLeftParam.setSelectedIndex(0);
				lblLeft.setVisible(true);

				setListToLDD(lddRightParam,listAllInitialParams);
				lddRightParam.setVisible(true);
				lddRightParam.setSelectedIndex(0);
				lblRight.setVisible(true);

				setListToLDD(lddMidParam,listAllInitialParams);
				lddMidParam.setVisible(true);
				lddMidParam.setSelectedIndex(0);
				lblMiddle.setVisible(true);			

				// The editing display starts from the default segment selection.
				try {
					objDisplaySagments.showSelectedLabels(BBitSet.DEFAULT);
				} catch (Exception e) {

					BUtilityClass.LOG.trace(e.getMessage(), e);
				}		
				// The list and its buttons stay disabled until Save or Cancel closes the details
				// pane.
				enableDisableWidgets(false);	

			}

		} .subscribe(btnHMScrAdd);



		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Edit on an empty list does nothing; a list with no selection shows a dialog
				// instead.
				if(listHomeScreen == null || listHomeScreen.getItemCount() ==0 )
					return;
				if(-1 == listHomeScreen.getSelectedIndex())
				{
					BDialog.open(null, "Edit",
							"No home screen selected", 1);
					return;
				}
				//Hide preview pane
				showPreviewPane(false);

				//Show the Details pane
				paneNewHomeDetails.setVisible(true);
				//Disable saved button 
				btnHMScrSave.setEnabled(false);
				//Show the segment Panel on Panels
				paneHSSagments.setVisible(true);
				labelTopHSSegments.setVisible(true);
				detailsPageOpen = true;
				editClicked =true;
				BHomeScreenDetailsConfig objConfigHSDetails = null;

				getInitialParameters();
				String strOointHSName =listHomeScreen.getSelectedItem().toString();

				int defaultLength = strOointHSName.indexOf(DEFAULT_NAME);
				if(defaultLength >= 0){
					strOointHSName = strOointHSName.substring(0,defaultLength);	
				}

				// The stored config is looked up by the stripped name and used to fill the form.
				objConfigHSDetails = (BHomeScreenDetailsConfig)mapHSList.get(strOointHSName);
				tfHMScrnOptionName.setText(strOointHSName);
				tfHMScrnDescription.setText(objConfigHSDetails.getDescription());

				cbHMSetAsDefault.setSelected(objConfigHSDetails.getSetAsDefault());


				// Multi-parameter configs show the side dropdowns. Single-parameter configs hide
				// them and show the stored label text instead.
				if(objConfigHSDetails.getOptionType() == 0)
				{
					rbHMMultipleParameter.setSelected(true);
					singleParamHSWasSelected = false;
					lddLeftParam.setVisible(true);
					lddRightParam.setVisible(true);
					lblSPHSLabel.setVisible(false);
					tfSingleHomeOptionText.setVisible(false);

				}
				else
				{
					lddLeftParam.setVisible(false);
					lddRightParam.setVisible(false);
					lblSPHSLabel.setVisible(true);
					tfSingleHomeOptionText.setVisible(true);
					if(objConfigHSDetails.get("labelName") != null)
					{
						tfSingleHomeOptionText.setText(objConfigHSDetails.get("labelName")+"");
					}
					rbHMSingleParameter.setSelected(true);
					singleParamHSWasSelected =true;
				}

				paneHSSagments.setVisible(true);
				labelTopHSSegments.setVisible(true);
				lddMidParam.setVisible(true);

				// setLddAndMap adds each stored parameter back into its option list and mapParam
				// and returns its key. Recording the keys as the previous selections lets a later
				// change remove the right option.
				leftPreSelected = setLddAndMap(objConfigHSDetails,lddLeftParam,listLeftParamOptions,"param1");
				middlePreSelected = setLddAndMap(objConfigHSDetails,lddMidParam,listMidParamOptions,"param2");
				rightPreSelected = setLddAndMap(objConfigHSDetails,lddRightParam,listRightParamOptions,"param3");

				// A config without stored segments is shown with the default selection.
				BBitSet bitSet = (BBitSet) objConfigHSDetails.get("bitSet");
				if(null == bitSet)
				{
					bitSet = BBitSet.DEFAULT;
				}
				try 
				{
					objDisplaySagments.showSelectedLabels(bitSet);
				} 

				catch (Exception e) 
				{

					BUtilityClass.LOG.trace(e.getMessage(), e);
				}

				enableDisableWidgets(false);
			}
		} .subscribe(btnHMScrEdit);



		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// The request is created before the checks; its hsDetailsConfig bean is replaced
				// below with the config of the selected screen.
				IUIFwRequest request = cntl.createRequest(sessionId, "actionRemoveHS");
				BHomeScreenDetailsConfig objDetailConfig = (BHomeScreenDetailsConfig) request.getBean("hsDetailsConfig");				
				paneNewHomeDetails.setVisible(false);
				if(listHomeScreen.getItemCount() == 0  )
				{
					BDialog.open(null, "Remove",
							"No home screen present", 1);
					return;
				}

				if(-1 == listHomeScreen.getSelectedIndex()){
					BDialog.open(null, "Remove",
							"No home screen selected", 1);
					return;
				}

				String textMsg = new BUtilityClass().getTextFromLexicon("BHomeScreenPane.RemoveHSWarningMsg");
				String titleMsg = new BUtilityClass().getTextFromLexicon("BHomeScreenPane.RemoveHSWarningTitle");

				int result = BDialog.confirm(getShell(), titleMsg, textMsg);

				if (8 == result)
					return;

				// The stripped name is the mapHSList key, while the full list text, suffix
				// included, is needed to remove the list item.
				String strSelectedHomeScreenName = null;
				String strHomeScreenNameForList=null;
				if(-1 != listHomeScreen.getSelectedIndex())
				{
					strSelectedHomeScreenName = listHomeScreen.getSelectedItem().toString();
					strHomeScreenNameForList = strSelectedHomeScreenName;
					int selectedLength = -1;
					selectedLength = strSelectedHomeScreenName.indexOf(DEFAULT_NAME);
					if(selectedLength >= 0){
						strSelectedHomeScreenName = strSelectedHomeScreenName.substring(0,selectedLength);	
					}
					objDetailConfig =(BHomeScreenDetailsConfig) mapHSList.get(strSelectedHomeScreenName);
					request.addBean("hsDetailsConfig", objDetailConfig);
				}
				IUIFwResponse response = cntl.submitRequest(request);

				// On an "error" forward the exception is created only to be trace-logged, and the
				// list and map stay unchanged.
				if("error".equalsIgnoreCase(response.getForwardCfg().getName()))
				{
					try
					{
						throw new Exception("Exception occured while removing Home screen");
					}
					catch (Exception e) 
					{
						BUtilityClass.LOG.trace(e.getMessage(), e);
					}
				}
				else
				{
					// After a removal the first remaining item is selected and the set-as-default
					// button follows its suffix. An emptied list hides the preview and leaves only
					// Add enabled.
					listHomeScreen.removeItem(strHomeScreenNameForList);
					mapHSList.remove(strSelectedHomeScreenName);
					if(listHomeScreen.getItemCount() != 0)
					{
						listHomeScreen.setSelectedIndex(0);
						if((listHomeScreen.getSelectedItem().toString().indexOf(DEFAULT_NAME)) >= 0)
						{
							btnHMScrSetAsDefault.setEnabled(false);
						}
						else
						{
							btnHMScrSetAsDefault.setEnabled(true);
						}
						showPreviewPane(true);
					}
					else
					{
						listHomeScreen.setSelectedIndex(-1);
						showPreviewPane(false);
						enableDisableWidgets(false);
						btnHMScrAdd.setEnabled(true);
					}
				}
				setPreviewAndBtnStatus();
				return;
			}

		} .subscribe(btnHMScrRemove);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{

				// Move up swaps the selected item with the one above, both in the list and in the
				// config slots. Example: at index 2 the items at 2 and 1 trade places, HS2 and HS1
				// are swapped, and the selection moves to 1.
				int selectedIndex = listHomeScreen.getSelectedIndex();
				String selectedItem = (String)listHomeScreen.getSelectedItem();				
				if(-1 == selectedIndex)
				{
					return;
				}
				if(1 <= selectedIndex)
				{
					btnHMScrDown.setEnabled(true);
					String temp  = (String) listHomeScreen.getItem(selectedIndex-1);
					listHomeScreen.setItem(selectedIndex,temp);
					listHomeScreen.setItem(selectedIndex-1, selectedItem);
					listHomeScreen.setSelectedIndex(selectedIndex-1);					

					BKFConfig objKFConfig = ((BSBusWallModule)
							cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();

					swapHSInConfig(objKFConfig,selectedIndex,selectedIndex-1);
					// Marks the configuration as modified so the reordering counts as a change.
					objKFConfig.setOtherConfigurationModified(true);
				}
				// Moving from index 1 to index 0 reaches the top, so Up is disabled.
				if(1 == selectedIndex)
				{
					btnHMScrUp.setEnabled(false);
				}
				listHomeScreen.getVscrollBar().setPosition(listHomeScreen.getSelectedIndex());
				showPreviewPane(true);				
			}

		} .subscribe(btnHMScrUp);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{

				int selectedIndex = listHomeScreen.getSelectedIndex();
				String selectedItem = (String)listHomeScreen.getSelectedItem();
				// The item moves down only when it is not last. Example: with 4 items, indices 0
				// to 2 satisfy 4-1-1 >= index.
				if((listHomeScreen.getItemCount()-1)-1 >= selectedIndex)
				{
					btnHMScrUp.setEnabled(true);
					String temp  = (String) listHomeScreen.getItem(selectedIndex+1);
					listHomeScreen.setItem(selectedIndex,temp);
					listHomeScreen.setItem(selectedIndex+1, selectedItem);				
					listHomeScreen.setSelectedIndex(selectedIndex+1);

					BKFConfig objKFConfig = ((BSBusWallModule)
							cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();

					swapHSInConfig(objKFConfig,selectedIndex,selectedIndex+1);	
					objKFConfig.setOtherConfigurationModified(true);
				}


				// When the moved item started at count-2 it is now last, so Down is disabled.
				if(listHomeScreen.getItemCount() == selectedIndex+2)
				{
					btnHMScrDown.setEnabled(false);
				}
				listHomeScreen.getVscrollBar().setPosition(listHomeScreen.getSelectedIndex());
				showPreviewPane(true);
			}

		} .subscribe(btnHMScrDown);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				setPreviewAndBtnStatus();
			}
			// Releasing the mouse with nothing selected hides the preview and leaves only the list
			// and Add usable; otherwise the buttons and preview follow the selection.
			public final void mouseReleased(BMouseEvent event) 
			{
				super.mouseReleased(event);
				if(-1 == listHomeScreen.getSelectedIndex())
				{
					showPreviewPane(false);
					enableDisableWidgets(false);
					listHomeScreen.setEnabled(true);	
					btnHMScrAdd.setEnabled(true);
					return;
				}
				showPreviewPane(true);
				enableDisableWidgets(true);
				setPreviewAndBtnStatus();
			}
			// setPreviewAndBtnStatus hides the details pane, so keyboard navigation refreshes the
			// preview only while that pane is closed.
			public final void keyPressed(BKeyEvent event) 
			{
				if(!paneNewHomeDetails.getVisible())
					setPreviewAndBtnStatus();
			}
		} .subscribe(listHomeScreen);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{

				// Next wraps around: with 3 items, index 2 goes to 0 and any other index goes to
				// index+1.
				int selectedIndex = listHomeScreen.getSelectedIndex();

				if(selectedIndex == listHomeScreen.getItemCount()-1)
				{
					listHomeScreen.setSelectedIndex(0);
				}
				else
				{
					listHomeScreen.setSelectedIndex(selectedIndex+1);
				}


				if((listHomeScreen.getSelectedItem().toString().indexOf(DEFAULT_NAME)) >= 0)
				{
					btnHMScrSetAsDefault.setEnabled(false);
				}
				else
				{
					btnHMScrSetAsDefault.setEnabled(true);
				}

				listHomeScreen.getVscrollBar().setPosition(listHomeScreen.getSelectedIndex());
				setPreviewAndBtnStatus();
				showPreviewPane(true);
			}

		} .subscribe(btnNext);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Previous wraps the other way: index 0 goes to the last item.
				int selectedIndex = listHomeScreen.getSelectedIndex();	
				int itemCount = listHomeScreen.getItemCount();
				if(selectedIndex == 0)
				{
					listHomeScreen.setSelectedIndex(itemCount-1);
				}
				else
				{
					listHomeScreen.setSelectedIndex(selectedIndex-1);					
				}
				showPreviewPane(true);	
			}

		} .subscribe(btnPrevious);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				btnHMScrSave.setEnabled(true);
			}

		} .subscribe(cbHMSetAsDefault);
	}
	private final void swapHSInConfig(BKFConfig objKFConfig,int selectedIndex,int changedIndex)
	{
		// Both slots are removed and added back under each other's names. setHSList reads slots by
		// name, so HSi again matches list position i whatever order the dynamic slots end up in.
		String prevHS = "HS"+selectedIndex;
		String nextHS = "HS"+changedIndex;
		BHomeScreenConfig objHSConfig = objKFConfig.getHomeScreenConfig();
		BHomeScreenDetailsConfig prevHSDetails =(BHomeScreenDetailsConfig) objHSConfig.get(prevHS);
		BHomeScreenDetailsConfig changedHSDetails = (BHomeScreenDetailsConfig) objHSConfig.get(nextHS);
		objHSConfig.remove(prevHS);
		objHSConfig.remove(nextHS);
		objHSConfig.add(prevHS, changedHSDetails);
		objHSConfig.add(nextHS, prevHSDetails);
		return;
	}


	private final void setPreviewAndBtnStatus() 
	{
		// No selection or an empty list only hides the preview. Otherwise the preview is shown,
		// the details pane closed and the buttons set from the selection.
		int selectedIndex = listHomeScreen.getSelectedIndex();
		if(-1 == selectedIndex || listHomeScreen.getItemCount()==0)
		{
			showPreviewPane(false);	
			return;
		}
		showPreviewPane(true);
		paneNewHomeDetails.setVisible(false);
		if((listHomeScreen.getSelectedItem().toString().indexOf(DEFAULT_NAME)) >= 0)
		{
			btnHMScrSetAsDefault.setEnabled(false);
		}
		else
		{
			btnHMScrSetAsDefault.setEnabled(true);
		}

		int itemCount = listHomeScreen.getItemCount();

		if(-1 == selectedIndex)
		{
			return;			
		}

		// Up and Down follow the position: a single item disables both, the first item allows only
		// Down, the last only Up, and anything in between allows both.
		if(1 == itemCount)
		{
			btnHMScrUp.setEnabled(false);
			btnHMScrDown.setEnabled(false);
		}
		else if(selectedIndex==0 )
		{
			btnHMScrUp.setEnabled(false);
			btnHMScrDown.setEnabled(true);
		}
		else if(itemCount-1 == selectedIndex)
		{
			btnHMScrUp.setEnabled(true);
			btnHMScrDown.setEnabled(false);
		}
		else
		{
			btnHMScrUp.setEnabled(true);
			btnHMScrDown.setEnabled(true);
		}

	}

	public void instantiateSubscriberForHSDetails ()
	{
		new WidgetSubscriber()
		{
			// Clicking a segment label on the editing display counts as a change and enables Save.
			public final void mousePressed(BMouseEvent event) 
			{
				btnHMScrSave.setEnabled(true);
			}

		} .subscribe(objDisplaySagments.getLabelSegmentsToSubscribe(),1,null);


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Edit sends actionSaveEditedHS with the previous config attached as
				// oldHSDetailsConfig, and Add sends actionSaveNewHS. Both requests carry an
				// hsDetailsConfig bean that is filled from the form below.
				IUIFwRequest request = null;
				if( editClicked)
				{
					request = cntl.createRequest(sessionId, "actionSaveEditedHS");
					String strSelectedHS = listHomeScreen.getSelectedItem().toString();
					String strHsName = strSelectedHS;
					int flength = strHsName.indexOf(DEFAULT_NAME);
					if(flength >=0)
					{
						strHsName = strHsName.substring(0,flength);	
					}	
					BHomeScreenDetailsConfig objOldHSDetailConfig =(BHomeScreenDetailsConfig) mapHSList.get(strHsName);
					request.addBean("oldHSDetailsConfig", objOldHSDetailConfig); 
				}
				else
				{
					request = cntl.createRequest(sessionId, "actionSaveNewHS");
				}		
				BHomeScreenDetailsConfig objDetailConfig =
					(BHomeScreenDetailsConfig) request.getBean("hsDetailsConfig");

				objDetailConfig.setHomescreenName(tfHMScrnOptionName.getText());
				objDetailConfig.setDescription(tfHMScrnDescription.getText());
				objDetailConfig.setSetAsDefault(cbHMSetAsDefault.getSelected());
				BFacets fHs = null;

				if ( rbHMMultipleParameter.getSelected() )
				{

					// A multi-parameter screen needs at least one of the three dropdowns set to
					// something other than "NONE".
					boolean bmidNONEselected = lddMidParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE") ;
					boolean bLeftNONEselected = lddLeftParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE") ;
					boolean bRightNONEselected = lddRightParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE") ;				

					if(bmidNONEselected && bLeftNONEselected && bRightNONEselected)
					{
						String textMsg = new BUtilityClass().getTextFromLexicon(
								"BHomeScreenPane.NoParamSelectedInMPHSMsg");
						BDialog.error(getShell(), new BUtilityClass().getTextFromLexicon(
								"BHomeScreenPane.NoParamSelectedInHSTitle"),
								textMsg);				
						return;
					}

					objDetailConfig.setOptionType(0);
					if( !lddLeftParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE")   )
					{
						String strTreeNodeName = lddLeftParam.getSelectedItem().toString();
						if (mapParam.get(strTreeNodeName) != null) {
							// The left parameter is stored as a copy of the mapParam entry under
							// param1, and the right one as param3 further down.
							objDetailConfig.add("param1", (BParamDetailsConfig)((BParamDetailsConfig)mapParam.get(strTreeNodeName)).newCopy());


							final String strSlotKey = strTreeNodeName;
							// The category facet is the text before the first dot of the option
							// key, e.g. "Zone.Setpoint" gives the category "Zone"; setLddAndMap
							// rebuilds the key from it later.
							String strCategory = strSlotKey.substring(0, strSlotKey.indexOf("."));

							fHs = BFacets.make("categoryName", strCategory);
							objDetailConfig.setFacets(objDetailConfig.getSlot("param1") , fHs);	
						}


					}

					if( !lddRightParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE")  )
					{
						String strTreeNodeName = lddRightParam.getSelectedItem().toString();
						if (mapParam.get(strTreeNodeName) != null) {
							objDetailConfig.add("param3", (BParamDetailsConfig)((BParamDetailsConfig)mapParam.get(strTreeNodeName)).newCopy());


							final String strSlotKey = strTreeNodeName;
							String strCategory = strSlotKey.substring(0, strSlotKey.indexOf("."));

							fHs = BFacets.make("categoryName", strCategory);
							objDetailConfig.setFacets(objDetailConfig.getSlot("param3") , fHs);	


						}


					}
				}
				else
				{
					// A single-parameter screen needs a middle parameter and a label that passes
					// isNameValid; the label is stored as the labelName slot.
					if( lddMidParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE") )
					{
						String textMsg = new BUtilityClass().getTextFromLexicon(
								"BHomeScreenPane.NoParamSelectedInSPHSMsg");
						BDialog.error(getShell(), new BUtilityClass().getTextFromLexicon(
								"BHomeScreenPane.NoParamSelectedInHSTitle"),
								textMsg);				
						return;
					}

					objDetailConfig.setOptionType(1);	
					String singleParamHSLabel = tfSingleHomeOptionText.getText();

					if(!isNameValid(singleParamHSLabel))
					{
						BDialog.error(getShell(), new BUtilityClass()
								.getTextFromLexicon("BHomeScreenPane.SingleParamHSLabelInvalidTitle"),
								new BUtilityClass().getTextFromLexicon("BHomeScreenPane.SingleParamHSLabelInvalidMsg"));
						return;
					}
					objDetailConfig.add("labelName", BString.make(singleParamHSLabel));
				}

				// The middle parameter is written as param2 in both modes, again as a copy with
				// its category facet.
				if( !lddMidParam.getList().getSelectedItem().toString().equalsIgnoreCase("NONE"))
				{
					String strTreeNodeName = lddMidParam.getSelectedItem().toString();	

					if (mapParam.get(strTreeNodeName) != null) {
						objDetailConfig.add("param2", (BParamDetailsConfig)((BParamDetailsConfig)mapParam.get(strTreeNodeName)).newCopy());			   	

						final String strSlotKey = strTreeNodeName;
						String strCategory = strSlotKey.substring(0, strSlotKey.indexOf("."));

						fHs = BFacets.make("categoryName", strCategory);
						objDetailConfig.setFacets(objDetailConfig.getSlot("param2") , fHs);	

					}

				}
				// Selected segments are rejected when no parameter slot was written, for example
				// when a chosen key was not found in mapParam.
				if(!objDisplaySagments.getSelectedLabel().equals(BBitSet.EMPTY) && objDetailConfig.get("param1") == null && objDetailConfig.get("param2") == null && objDetailConfig.get("param3") == null)
				{
					String textMsg = new BUtilityClass().getTextFromLexicon(
							"BHomeScreenPane.NoSegmentsSelectedForHSMsg");
					BDialog.error(getShell(), new BUtilityClass().getTextFromLexicon(
							"BHomeScreenPane.NoSegmentsSelectedForHSTitle"),
							textMsg);				
					return;
				}



				// The current segment selection is saved with the config, and showPreviewPane
				// reads it back as "bitSet".
				objDetailConfig.add("bitSet", objDisplaySagments.getSelectedLabel());

				IUIFwResponse res = cntl.submitRequest(request);
				if(res.getForwardCfg().getName().equalsIgnoreCase("success"))
				{
					String strSaveHSName = objDetailConfig.getHomescreenName();
					if( editClicked)
					{
						BHomeScreenDetailsConfig objOldHSDetailConfig =(BHomeScreenDetailsConfig) res.getBean("oldHSDetailsConfig");
						String strOldHSName = objOldHSDetailConfig.getHomescreenName();

						// A rename replaces the list entry and moves the map key; the name
						// comparison is case-sensitive.
						if(!strOldHSName.equals(strSaveHSName))
						{
							int selectIndex = listHomeScreen.getSelectedIndex();
							listHomeScreen.setItem(selectIndex, strSaveHSName);
							mapHSList.remove(strOldHSName);
							mapHSList.put(strSaveHSName, objDetailConfig);

						}
						else
						{
							mapHSList.put(strOldHSName, objDetailConfig);
						}
						// When the default flag changed, the suffixes are redistributed. When a
						// default screen was only renamed, setItem above dropped its suffix, so it
						// is put back here.
						if(objOldHSDetailConfig.getSetAsDefault() != cbHMSetAsDefault.getSelected())
						{
							setDefaultHSInUI(strSaveHSName, cbHMSetAsDefault.getSelected());
							swapDefaultHS(listHomeScreen.getSelectedIndex());
						}
						else if( objOldHSDetailConfig.getSetAsDefault() && strOldHSName.compareTo(strSaveHSName) != 0 )
						{
							listHomeScreen.setItem(listHomeScreen.getSelectedIndex(), strSaveHSName+DEFAULT_NAME);	
							btnHMScrSetAsDefault.setEnabled(false);
						}

						editClicked =false;
						paneNewHomeDetails.setVisible(false);
					}	
					else
					{
						// A new screen replaces the placeholder item at the selected index and is
						// registered in mapHSList under its saved name.
						listHomeScreen.setItem(listHomeScreen.getSelectedIndex(), strSaveHSName);
						mapHSList.put(strSaveHSName, objDetailConfig);		
						if(cbHMSetAsDefault.getSelected())
						{
							setDefaultHSInUI(strSaveHSName, true);
							swapDefaultHS(listHomeScreen.getSelectedIndex());
						}	

						staticHSCount++;
					}		

					detailsPageOpen = false;
				}	
				else
				{
					// Each failure forward shows its own dialog and returns, which leaves the
					// details pane open so the user can correct the form.
					if(res.getForwardCfg().getName().equalsIgnoreCase("InvalidName"))
					{
						BDialog.error(getShell(),new BUtilityClass()
								.getTextFromLexicon("BHomeScreenPane.HSNameInvalidTitle"),
								new BUtilityClass().getTextFromLexicon("BHomeScreenPane.HSNameInvalidMsg"));
						return;
					}
					if(res.getForwardCfg().getName().equalsIgnoreCase("BlankName"))
					{
						BDialog.error(getShell(),new BUtilityClass()
								.getTextFromLexicon("BHomeScreenPane.HSNameInvalidTitle"),
								new BUtilityClass().getTextFromLexicon("BHomeScreenPane.HSNameInvalidMsg"));
						return;
					}
					if(res.getForwardCfg().getName().equalsIgnoreCase("NameExists"))
					{
						String textMsg = new BUtilityClass()
						.getTextFromLexicon("BHomeScreenPane.HSNameExistsMsg");
						BDialog.error(getShell(),new BUtilityClass()
								.getTextFromLexicon("BHomeScreenPane.HSNameExistsTitle"),
								textMsg);
						return;
					}
					if(res.getForwardCfg().getName().equalsIgnoreCase("homeScreenCountExceeded")){
						BDialog
						.error(
								getShell(),
								new BUtilityClass()
								.getTextFromLexicon("BHomeScreenPane.HSCountValidationMessageTitle"),
								new BUtilityClass()
						.getTextFromLexicon("BHomeScreenPane.HSCountValidationMessage"));
						return;
					}

					if (res.getForwardCfg().getName().equalsIgnoreCase("error")) {
						BUtilityClass.LOG.trace("error occured while saving home screen");
						return;
					}
					if (res.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed")) {
						BDialog
						.error(
								getShell(),
								BUtilityClass.lx
								.getText("FinishClick.TotalParamCountExceed.title"),
								BUtilityClass.lx
								.getText("FinishClick.TotalParamCountExceed"));
						return;
					}
					if (res.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed")) {
						BDialog
						.error(
								getShell(),
								BUtilityClass.lx
								.getText("BKFContainer.Label.Limit.Exceed.Error.Title"),
								BUtilityClass.lx
								.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
						return;
					}
				}
				// After a successful save the list buttons return, the set-as-default button is
				// disabled when the saved screen is the default, and the pane closes.
				enableDisableWidgets(true);
				btnHMScrSetAsDefault.setEnabled(cbHMSetAsDefault.getSelected() ? false : true);
				paneNewHomeDetails.setVisible(false);
				setPreviewAndBtnStatus();
				listHomeScreen.requestFocus();
			}

			// Rejects null or empty labels and labels starting with a digit or an underscore. For
			// example "1abc" and "_x" fail while "Lobby" passes; the digit test relies on parseInt
			// of the first character succeeding.
			private final boolean isNameValid(String strName) 
			{
				boolean bValidName  = true;
				if(strName == null || strName.equals(""))
				{
					return false;
				}
				char firstChar = strName.charAt(0);
				try {
					Integer.parseInt( String.valueOf(firstChar) );
					return false;
				} catch (NumberFormatException e) {
				} 
				String str = String.valueOf(firstChar);
				if(str.compareTo("_") == 0)
				{
					return false;
				}
				return bValidName;
			}

		} .subscribe(btnHMScrSave);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event)
			{
				// Cancel closes the pane without saving. In add mode the placeholder item is
				// removed and the previous index selected, so cancelling at index 0 leaves no
				// selection.
				paneNewHomeDetails.setVisible(false);
				enableDisableWidgets(true);
				detailsPageOpen = false;
				if(!editClicked)
				{

					int selectedIndex = listHomeScreen.getSelectedIndex();
					listHomeScreen.removeItem(selectedIndex);	
					listHomeScreen.setSelectedIndex(selectedIndex-1);
					// When the placeholder was the only item, just Add stays enabled.
					if(listHomeScreen.getItemCount() == 0)
					{
						enableDisableWidgets(false);
						btnHMScrAdd.setEnabled(true);		
					}

				}
				setPreviewAndBtnStatus();
				listHomeScreen.requestFocus();		
			}

		} .subscribe(btnHMScrCancel);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{

				// Nothing is rebuilt unless the new selection differs from leftPreSelected; the
				// previous selection is still recorded and the limit check still runs.
				String strTreeNodeName = (String) lddLeftParam.getList().getSelectedItem();       			
				BParamDetailsConfig objParam =(BParamDetailsConfig)mapParam.get(strTreeNodeName);
				final String strLeftSelected = strTreeNodeName; 


				final String strPreviouLeftSelected = leftPreSelected;
				if(!strPreviouLeftSelected.equals(strLeftSelected))
				{
					// "More" builds a read-only parameter tree and opens the picker dialog with
					// position code 0 for left. After the dialog closes the dropdown selection is
					// read again, and an unchanged selection returns early.
					if("More".equalsIgnoreCase(strTreeNodeName))
					{
						treeutility = new BTreeViewPane();
						treeutility.createTree(null, "foo");
						DefaultNavTreeModel model = new DefaultNavTreeModel(treeutility.root);		    	 
						navTree = new BNavTree(model);
						model.updateTree();
						model.setRootVisible(false);
						navTree.relayoutSync();
						navTree.setReadonly(true);
						MyTreeController1 objCntl = new MyTreeController1();
						navTree.setController(objCntl);
						BTreePane paneTree = new BTreePane(navTree);
						objHomeScreenDialog = new BHomeScreenDlgPane(getShell(),BHomeScreenPane.this,paneTree,mapParam,lddLeftParam,listLeftParamOptions,
								btnHMScrSave,leftPreSelected,0);					objHomeScreenDialog.openDialog();
								strTreeNodeName = lddLeftParam.getList().getSelectedItem().toString();				
								final String strTreeNodeNameForBitset = strTreeNodeName; 

								if(strTreeNodeName.compareTo(strPreviouLeftSelected) == 0)
								{
									return;
								}
								objParam =(BParamDetailsConfig)mapParam.get(strTreeNodeName);
								// The old option is removed (only keys found in mapParam, so
								// "NONE" and "More" stay) and the dropdown is rebuilt from its
								// list with the new choice selected.
								removePreviouslySelected(strPreviouLeftSelected,listLeftParamOptions);
								setListToLDD(lddLeftParam, listLeftParamOptions);
								lddLeftParam.setSelectedItem(strTreeNodeNameForBitset);
								btnHMScrSave.setEnabled(true);		    		
					}
					else
					{
						btnHMScrSave.setEnabled(true);
						removePreviouslySelected(strPreviouLeftSelected,listLeftParamOptions);
						setListToLDD(lddLeftParam, listLeftParamOptions);
						lddLeftParam.setSelectedItem(strTreeNodeName);
					}
					// The other two dropdowns are rebuilt from their lists and reselected from
					// their previous selections, falling back to "NONE" when null.
					setListToLDD(lddRightParam, listRightParamOptions);
					if(rightPreSelected != null)
					{
						lddRightParam.getList().setSelectedItem(rightPreSelected);
					}
					else
					{
						lddRightParam.getList().setSelectedItem("NONE");
					}
					setListToLDD(lddMidParam, listMidParamOptions);
					if(middlePreSelected != null)
					{
						lddMidParam.getList().setSelectedItem(middlePreSelected);
					}
					else
					{
						lddMidParam.getList().setSelectedItem("NONE");
					}
					// The segment bits of the old parameter are replaced with those of the new
					// one, and the result is shown on the editing display.
					if(!strPreviouLeftSelected.equals(strTreeNodeName))
					{
						BParamDetailsConfig objPrevParam =(BParamDetailsConfig)mapParam.get(strPreviouLeftSelected);
						updateHSBitSet(objPrevParam, objParam);			
					}

					try {
						objDisplaySagments.showSelectedLabels(objHSBitset);
					} catch (Exception e) {
						BUtilityClass.LOG.trace(e.getMessage(), e);
					}
				}

				leftPreSelected = strTreeNodeName;

				// Non-enumerated parameters are checked for a high limit above 999.
				if(objParam != null && !objParam.getIsEnumerator())
				{
					showLimitWarning(objParam);
				}
				return;
			}

		} .subscribe(lddLeftParam.getList());


		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{

				// Mirrors the left handler for the right dropdown, using rightPreSelected,
				// listRightParamOptions and position code 2 for the picker dialog.
				String strTreeNodeName = (String) lddRightParam.getList().getSelectedItem();       			

				BParamDetailsConfig objRightPrm =(BParamDetailsConfig)mapParam.get(strTreeNodeName); 
				final String strRightSelected = strTreeNodeName;
				final String strPreviousRightSelected= rightPreSelected ;

				if(!strPreviousRightSelected.equals(strRightSelected))
				{	
					if("More".equalsIgnoreCase(strTreeNodeName))
					{
						treeutility = new BTreeViewPane();
						treeutility.createTree(null, "foo");

						DefaultNavTreeModel model = new DefaultNavTreeModel(treeutility.root);		    	 
						navTree = new BNavTree(model);
						model.updateTree();
						model.setRootVisible(false);
						navTree.relayoutSync();
						navTree.setReadonly(true);
						MyTreeController1 objCntl = new MyTreeController1();
						navTree.setController(objCntl);

						BTreePane paneTree = new BTreePane(navTree);
						objHomeScreenDialog = new BHomeScreenDlgPane(getShell(),BHomeScreenPane.this,paneTree,mapParam,lddRightParam,listRightParamOptions,
								btnHMScrSave,rightPreSelected,2);
						objHomeScreenDialog.openDialog();


						strTreeNodeName = lddRightParam.getList().getSelectedItem().toString();						

						if(strPreviousRightSelected.compareTo(strTreeNodeName) == 0)
						{
							return;
						}
						objRightPrm =(BParamDetailsConfig)mapParam.get(strTreeNodeName);
						removePreviouslySelected(strPreviousRightSelected,listRightParamOptions);
						setListToLDD(lddRightParam, listRightParamOptions);
						lddRightParam.getList().setSelectedItem(strTreeNodeName);
						btnHMScrSave.setEnabled(true);	

					}	    		      	 
					else
					{		
						btnHMScrSave.setEnabled(true);
						removePreviouslySelected(strPreviousRightSelected,listRightParamOptions);
						setListToLDD(lddRightParam, listRightParamOptions);
						lddRightParam.getList().setSelectedItem(strTreeNodeName);
					}

					setListToLDD(lddLeftParam, listLeftParamOptions);
					if(leftPreSelected != null)
					{
						lddLeftParam.getList().setSelectedItem(leftPreSelected);
					}
					else
					{
						lddLeftParam.getList().setSelectedItem("NONE");
					}
					setListToLDD(lddMidParam, listMidParamOptions);
					if(middlePreSelected != null)
					{
						lddMidParam.getList().setSelectedItem(middlePreSelected);
					}
					else
					{
						lddMidParam.getList().setSelectedItem("NONE");
					}
					if(!strPreviousRightSelected.equals(strTreeNodeName))
					{
						BParamDetailsConfig objPrevParam =(BParamDetailsConfig)mapParam.get(strPreviousRightSelected);
						updateHSBitSet(objPrevParam, objRightPrm);
					}

					try {
						objDisplaySagments.showSelectedLabels(objHSBitset);
					} catch (Exception e) {
						BUtilityClass.LOG.trace(e.getMessage(), e);
					}
				}

				rightPreSelected = strTreeNodeName;

				if(objRightPrm != null && !objRightPrm.getIsEnumerator())
				{
					showLimitWarning(objRightPrm);
				}
				return;	    	

			}

		} .subscribe(lddRightParam.getList());

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Mirrors the left handler for the middle dropdown with position code 1. It also
				// copies the chosen parameter's name into the single-parameter label while that
				// field is visible.
				String strMidParam = (String) lddMidParam.getList().getSelectedItem();
				BParamDetailsConfig objMidParam =(BParamDetailsConfig)mapParam.get(strMidParam);
				final String strMidSelected = strMidParam;
				final String strPreviousMidSelected = middlePreSelected;
				if(!strPreviousMidSelected.equals(strMidSelected))
				{
					if("More".equalsIgnoreCase(strMidParam))
					{
						treeutility = new BTreeViewPane();
						treeutility.createTree(null, "foo");

						DefaultNavTreeModel model = new DefaultNavTreeModel(treeutility.root);		    	 
						navTree = new BNavTree(model);
						model.updateTree();
						model.setRootVisible(false);
						navTree.setReadonly(true);
						MyTreeController1 objCntl = new MyTreeController1();
						navTree.setController(objCntl);
						BTreePane paneTree = new BTreePane(navTree);
						objHomeScreenDialog = new BHomeScreenDlgPane(getShell(),BHomeScreenPane.this,paneTree,mapParam,lddMidParam,listMidParamOptions,
								btnHMScrSave,middlePreSelected,1);
						objHomeScreenDialog.openDialog();


						strMidParam = lddMidParam.getList().getSelectedItem().toString();						

						if(strPreviousMidSelected.compareTo(strMidParam) == 0)
						{
							return;
						}
						objMidParam =(BParamDetailsConfig)mapParam.get(strMidParam);
						removePreviouslySelected(strPreviousMidSelected,listMidParamOptions);
						setListToLDD(lddMidParam, listMidParamOptions);
						lddMidParam.getList().setSelectedItem(strMidParam);
						btnHMScrSave.setEnabled(true);	
					}
					else
					{			
						btnHMScrSave.setEnabled(true);
						removePreviouslySelected(strPreviousMidSelected,listMidParamOptions);
						setListToLDD(lddMidParam, listMidParamOptions);
						lddMidParam.getList().setSelectedItem(strMidParam);
					}	

					setListToLDD(lddLeftParam, listLeftParamOptions);

					if(leftPreSelected != null)
					{
						lddLeftParam.getList().setSelectedItem(leftPreSelected);
					}
					else
					{
						lddLeftParam.getList().setSelectedItem("NONE");
					}

					setListToLDD(lddRightParam, listRightParamOptions);

					if(rightPreSelected != null)
					{
						lddRightParam.getList().setSelectedItem(rightPreSelected);
					}

					else
					{
						lddRightParam.getList().setSelectedItem("NONE");
					}

					if(!strPreviousMidSelected.equals(strMidParam))
					{
						BParamDetailsConfig objPrevParam =(BParamDetailsConfig)mapParam.get(strPreviousMidSelected);
						updateHSBitSet(objPrevParam, objMidParam);
					}
				}

				//Changing the UI for single parameter
				if(tfSingleHomeOptionText.getVisible())
				{
					if(objMidParam!= null)
					{
						tfSingleHomeOptionText.setText(objMidParam.getParameterName());
					}
					else
					{
						tfSingleHomeOptionText.setText("");
					}
				}

				// The segment display is refreshed only on a real change of the middle selection.
				if(!strPreviousMidSelected.equals(strMidSelected))
				{
					try {
						objDisplaySagments.showSelectedLabels(objHSBitset);
					} catch (Exception e) {
						BUtilityClass.LOG.trace(e.getMessage(), e);
					}
				}
				middlePreSelected = strMidParam;

			}
		} .subscribe(lddMidParam.getList());

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				// Switching to multiple parameters does nothing if single was not active.
				// Otherwise the side lists go back to "NONE" and "More", their previous selections
				// are reset, and the side widgets are shown.
				if(!singleParamHSWasSelected)
				{
					return;
				}
				singleParamHSWasSelected = false;
				lblSPHSLabel.setVisible(false);
				tfSingleHomeOptionText.setVisible(false);
				btnHMScrSave.setEnabled(true);

				copyList(listLeftParamOptions, listAllInitialParams);
				setListToLDD(lddLeftParam, listLeftParamOptions);
				copyList(listRightParamOptions, listAllInitialParams);
				setListToLDD(lddRightParam, listRightParamOptions);
				leftPreSelected = "NONE";
				rightPreSelected = "NONE";

				lddLeftParam.setVisible(true);
				lddLeftParam.setSelectedIndex(0);
				lblLeft.setVisible(true);

				lddRightParam.setVisible(true);
				lddRightParam.setSelectedIndex(0);
				lblRight.setVisible(true);

				lblMiddle.setVisible(true);
			}
		} .subscribe(rbHMMultipleParameter);

		new WidgetSubscriber()
		{
			public final void actionPerformed(BWidgetEvent event) 
			{
				
				// Switching to single parameter hides the side dropdowns and fills the label field
				// with the middle parameter's name when one is selected.
				if(singleParamHSWasSelected)
				{
					return;
				}
				singleParamHSWasSelected = true;
				btnHMScrSave.setEnabled(true);

				lblLeft.setVisible(false);
				lblRight.setVisible(false);			

				lddLeftParam.setVisible(false);
				lddRightParam.setVisible(false);

				lblSPHSLabel.setVisible(true);
				tfSingleHomeOptionText.setVisible(true);
				String strMidSelected_Tmp = (String) lddMidParam.getList().getSelectedItem();

				if((strMidSelected_Tmp != null) && (!strMidSelected_Tmp.equalsIgnoreCase("NONE")))
				{
					BParamDetailsConfig objMidParam =(BParamDetailsConfig)mapParam.get(strMidSelected_Tmp);
					String singleHSLabel = objMidParam.getParameterName();
					tfSingleHomeOptionText.setText(singleHSLabel);
					leftPreSelected = "None" ;
					rightPreSelected = "None";			
				}
				return;
			}
		} .subscribe(rbHMSingleParameter);


		new WidgetSubscriber()
		{
			// Any key press in the name, description or label fields counts as a change and
			// enables Save.
			public final void keyPressed(BKeyEvent event) 
			{
				btnHMScrSave.setEnabled(true);
			}
		} .subscribe(tfHMScrnOptionName);

		new WidgetSubscriber()
		{
			public final void keyPressed(BKeyEvent event) 
			{
				btnHMScrSave.setEnabled(true);
			}
		} .subscribe(tfHMScrnDescription);

		new WidgetSubscriber()
		{
			public final void keyTyped(BKeyEvent event) 
			{
				super.keyReleased(event);
				btnHMScrSave.setEnabled(true);
			}
		} .subscribe(tfSingleHomeOptionText);
	}


	/**
	 * Uses endsWith, while other code uses indexOf; both detect the suffix as appended by
	 * setHSList and setDefaultHSInUI. A selected item is required.
	 */
	private final void setButtonSetAsDefault()
	{
		String strCurSelHS = listHomeScreen.getSelectedItem().toString();
		if(strCurSelHS.endsWith(DEFAULT_NAME))
		{
			btnHMScrSetAsDefault.setEnabled(false);
		}
		else
		{
			btnHMScrSetAsDefault.setEnabled(true);
		}
	}

	/**
	 * Only keys registered in mapParam are removed from the option list, so "NONE", "More" and
	 * unknown keys are left in place.
	 */
	private final boolean removePreviouslySelected(String stringToRemove, BList listOfParams)
	{
		BParamDetailsConfig objConfig = (BParamDetailsConfig)mapParam.get( stringToRemove);
		if(objConfig == null)
		{
			return true;
		}
			
			if (objConfig != null) 
			{
				listOfParams.removeItem(stringToRemove);
				return true;
			} 
			return false;
	}

	/**
	 * Position codes are 0 left, 1 middle and 2 right; each code checks the other two dropdowns.
	 * The whole item list of each dropdown is searched, not just its selection, and a hit shows an
	 * error dialog and returns true.
	 */
	boolean isParameterSelectedInOtherDropDown (int currentIndex, String strCurrSelectedParam)
	{
		boolean bShowError = false;

		if(0 == currentIndex)
		{
			bShowError = isParameterPresentInLDD(lddRightParam, strCurrSelectedParam);
			if(!bShowError)
			{
				bShowError  = isParameterPresentInLDD(lddMidParam, strCurrSelectedParam);
			}
		}
		if(1 == currentIndex)
		{
			bShowError = isParameterPresentInLDD(lddRightParam, strCurrSelectedParam);
			if(!bShowError)
			{
				bShowError  = isParameterPresentInLDD(lddLeftParam, strCurrSelectedParam);
			}		
		}
		if(2 == currentIndex)
		{
			bShowError = isParameterPresentInLDD(lddMidParam, strCurrSelectedParam);
			if(!bShowError)
			{
				bShowError = isParameterPresentInLDD(lddLeftParam, strCurrSelectedParam);
			}
		}
		if(bShowError)
		{
			String strMessage = strCurrSelectedParam + " "
			+ new BUtilityClass().getTextFromLexicon("BHomeScreenPane.ParamSelectedTwiceInSameHS");
			BDialog.error(((BKFContainer)getContainer()).getShell(), "Error", strMessage );
			return true;
		}
		return false;
	}

	/**
	 * Exact, case-sensitive match against every item; null never matches.
	 */
	private final boolean isParameterPresentInLDD(BListDropDown objLDD, String strCurrSelectedParam)
	{
		boolean bShowError = false;
		if (strCurrSelectedParam == null)
			return false;
		int iTotalParam = objLDD.getList().getItemCount();
		for (int i = 0; i < iTotalParam; i++)
		{
			if (strCurrSelectedParam.compareTo(
					objLDD.getList().getItem(i).toString()) == 0)
			{
				bShowError = true;
				break;
			}
		}
		return bShowError;
	}

	/**
	 * Returns true after showing an error when a time-of-day parameter is placed at position 0 or
	 * 2.
	 */
	boolean isTimeOfDaySelectedInLeftRight(BParamDetailsConfig objParamDetailsConfig, int currentIndex)
	{
		if(7 == objParamDetailsConfig.getParameterType().getOrdinal())// time of day
		{
			if(((BInteger)objParamDetailsConfig.get("timeComponent")).getInt() == 0) // time of day
			{
				if(currentIndex == 0 || 2 == currentIndex)// not to show message for middle
				{
					//Show error here
					String mesageText = new BUtilityClass().getTextFromLexicon("BHomeScreenPane.TimeOfDaySelectedMsg");
					BDialog.error(((BKFContainer)getContainer()).getShell(), "Error", mesageText );
					return true;
				}				
			}
		}
		return false;
	}

	/**
	 * Show warning dialog if limit of parameter is greater than 999
	 */
	private final void showLimitWarning(BParamDetailsConfig objParamDetailsConfig)
	{
		if(objParamDetailsConfig == null)
			return;
		
		// Parameters whose actual type is 0, and sensor parameters, are never checked.
		if(BKFResourceOptimization.getActualType(objParamDetailsConfig) == 0 
				|| ActionGetAllSensors.isSensorParameter(objParamDetailsConfig))
		{
			return;
		}
		
		if(objParamDetailsConfig.get("highLimit") instanceof BFloat)
		{
			// The high limit is truncated with getInt, so 999.5 gives 999 and no warning, while
			// 1000.0 warns.
			if(999 < ((BFloat)objParamDetailsConfig.get("highLimit")).getInt())
			{
				String mesageText = BUtilityClass.lx.getText("BHomeScreenPane.LimitExceedWarningMsg");
				BDialog.warning(getShell(), BUtilityClass.lx.getText("BHomeScreenPane.LimitExceedWarningTitle"), mesageText);
			}
		}
	}
	
	/** Get a unique name for a new home screen */
	public String getNewHSName() 
	{
		// The generator receives the base name "HomeScreen", every current name with its suffix
		// removed, and the seed "HomeScreen1"; the first element of its result becomes the
		// placeholder name.
		Array objHmScrList = new Array(String.class); 
		String strLastName = "HomeScreen";
		objHmScrList.add(strLastName);
		for (int iCount = 0; iCount < listHomeScreen.getItemCount(); iCount++) 
		{
			String name = listHomeScreen.getItem(iCount).toString();
			final int indexOf = name.indexOf(DEFAULT_NAME);
			if (indexOf >= 0) 
			{
				name = name.substring(0, indexOf);
			}
			objHmScrList.add(name);
		}

		BUniqueNameGenerator objGenName = new BUniqueNameGenerator(objHmScrList, strLastName + 1,32, false);
		Array arra = new Array(String.class);
		arra = objGenName.generateUniqueName(objHmScrList, strLastName + 1);
		return arra.get(0).toString();	
	}

	/**Take parameter name from HS config and set to list, ldd and map	 */
	private final String setLddAndMap(BHomeScreenDetailsConfig objConfigHSDetails , 
			BListDropDown objLDD , BList objParaList ,final String paramName)
	{

		// A stored parameter becomes the option key "category.parameterName", which is added to
		// the option list, selected and registered in mapParam. Without one, index 0 ("NONE") is
		// selected and "NONE" returned.
		BParamDetailsConfig objParam = (BParamDetailsConfig) objConfigHSDetails.get(paramName);
		String strSlot = "NONE";
		if(objParam != null)
		{
			BFacets fs = objConfigHSDetails.getSlotFacets(objConfigHSDetails.getSlot(paramName));
			// Reads the categoryName facet that Save attaches to each parameter slot.
			String strCategoryName = fs.getFacets().getFacet("categoryName").toString();
			String strParamName = objParam.getParameterName();
			strSlot = strCategoryName + '.' + strParamName;
			objParaList.addItem(strSlot);
			setListToLDD(objLDD,objParaList);
			objLDD.getList().setSelectedItem(strSlot);
			mapParam.put(strSlot,objParam);
		}
		else
		{
			setListToLDD(objLDD,objParaList);
			objLDD.getList().setSelectedIndex(0);
			strSlot = "NONE";
		}

		return strSlot;

	}

	/**if present param is selected for same position then do nothing
	.otherwise compare with present bitset and subtract removed param from bitset 		 */
	private final void updateHSBitSet(BParamDetailsConfig objMidParam1, BParamDetailsConfig objMidParam2)
	{
		// With both parameters the old bits give way to the new ones. A missing side is treated as
		// BBitSet.DEFAULT, and when both are null objHSBitset stays as it was.
		if(objMidParam2 != null)
		{
			if(objMidParam1 != null)
			{
				objHSBitset = changeHSBitset(objMidParam1.getParameterBitset(),objMidParam2.getParameterBitset(),objDisplaySagments.getSelectedLabel());				
			}
			else
			{
				
				objHSBitset = changeHSBitset(BBitSet.DEFAULT,objMidParam2.getParameterBitset(),objDisplaySagments.getSelectedLabel());
			}
		}
		else if(objMidParam1 != null)
		{
			objHSBitset = changeHSBitset(objMidParam1.getParameterBitset(),BBitSet.DEFAULT,objDisplaySagments.getSelectedLabel());
		}
	}

	/**
	 * The first argument is cleared and filled with the items of the second.
	 */
	public void copyList(BList  src,BList dst)
	{
		src.removeAllItems();
		for(int i = 0;i<dst.getItemCount();i++)
		{
			src.addItem(dst.getItem(i));
		}
	}


	/**
	 * For bits 0 to 14, a bit set in the old parameter but not in the new one is cleared, each bit
	 * of the new parameter is set, and every other bit keeps its current value. Example: current
	 * {1,2,5}, old {1,2}, new {2,3} gives {2,3,5}.
	 */
	private final BBitSet changeHSBitset(BBitSet leftParamBitset,BBitSet rightParamBitset, 
			final BBitSet selectedLabelBitset)
	{ 
		BBitSet bitSetFinal = selectedLabelBitset;



		for (int i = 0; i < 15 ; i++ )
		{

			if (BUtilityClass.getBit(leftParamBitset, i) )
			{
				if(!BUtilityClass.getBit(rightParamBitset, i) )
					bitSetFinal = BUtilityClass.makeBitSet(bitSetFinal, i, false);

			}

			if (BUtilityClass.getBit(rightParamBitset, i) )
			{
				bitSetFinal = BUtilityClass.makeBitSet(bitSetFinal, i, true);	
			}
		}

		return bitSetFinal;


	}

	/**
	 * Replaces the dropdown's items with the list's items, in order; the selection has to be set
	 * again by the caller.
	 */
	public static void setListToLDD(BListDropDown  ldd,BList list)
	{

		ldd.getList().removeAllItems();
		for(int i=0;i < list.getItemCount(); i++ )
		{
			ldd.getList().addItem(list.getItem(i));
		}							
	}

	/**
	 * Creates placeholders so that fields exist before makeStaticReferences replaces many of them
	 * with widgets from the layout. The controller and session id are read once here, so
	 * BSBusConfigDialog must have set them before the pane is constructed.
	 */
	private final void initFields() 
	{
		cntl = BSBusConfigDialog.c;
		sessionId = BSBusConfigDialog.sessionId;
		lblHomeScreen = new BLabel();
		lbl2HomeScreen = new BLabel();
		listHomeScreen = new BList();
		upDownLabel = new BLabel();
		btnHMScrSetAsDefault = new BButton();
		btnHMScrAdd = new BButton();
		btnHMScrEdit = new BButton();
		btnHMScrRemove = new BButton();
		btnHMScrUp = new BButton();
		btnHMScrDown = new BButton();
		btnHMScrSave = new BButton();
		btnHMScrCancel = new BButton();
		paneNewHomeDetails = new  BBorderPane();
		tfHMScrnOptionName = new BStringTextField();
		rbHMMultipleParameter = new BRadioButton();
		rbHMSingleParameter = new BRadioButton();
		cbHMSetAsDefault = new BCheckBox();
		paneHSSagments = new BBorderPane();
		treePane = new BBorderPane();
		previewText = "Home Screen Option ";
		paramList = new ArrayList();
		listAllInitialParams = new BList();
		treeutility = new BTreeViewPane();
		singleParamHSWasSelected = false;
		mapHSList = new HashMap();
		mapParam = new HashMap();
		allSensorsMap = new HashMap();
		listLeftParamOptions =  new BList();
		listMidParamOptions = new BList();
		listRightParamOptions =  new BList();
		lddSPHSMidParam = new  BListDropDown();
		objDisplaySagments = new BDisplaySegments();
		objPreviewSegments = new BDisplaySegments();
		leftPreSelected = "NONE";
		rightPreSelected = "NONE";
		middlePreSelected = "NONE";
		paneTree = new BBorderPane();
		objHSBitset = BBitSet.DEFAULT;

	}

	public BHomeScreenPane()
	{
		initFields();
		// Applies the start-character rule to the placeholder name field; makeStaticReferences
		// applies it again to the bound field.
		tfHMScrnOptionName.setInvalidStartTextChars(tfHMScrnOptionName.getInvalidStartTextChars() + "-/");
	}

	/** Text controller limiting the description to a maximum length */
	private class DescriptionTextController extends TextController
	{
		boolean bKeyTyped = false;
		int nTextBoxLength = 0;

		/**
		 * The key is processed first, then the length is checked. Text longer than the limit, or
		 * any exception during the check, causes one Backspace, which removes the character just
		 * typed; a limit of 0 disables the check.
		 */
		public void keyTyped(BKeyEvent event)
		{
			bKeyTyped = true;
			super.keyTyped(event);
			try
			{
				// remove the typed character again when the text gets too long
				if(nTextBoxLength != 0 && getEditor().getText().length() > nTextBoxLength)
				{
					bKeyTyped = false;
					new Backspace(getEditor()).invoke();
					return;
				}
			}
			catch(Exception e)
			{
				bKeyTyped = false;
				new Backspace(getEditor()).invoke();
			}
			bKeyTyped = false;
		}

		public DescriptionTextController(int nTextBoxLength)
		{
			this.nTextBoxLength = nTextBoxLength;
		}
	}

	/**
	 * Used for the parameter picker tree: the context menu is null and dragged, pulsed and
	 * released mouse events are overridden with empty handlers.
	 */
	class MyTreeController1 extends NavTreeController
	{

		protected BMenu makePopup(NavTreeSubject nodes)
		{
			return null;
		}

		public void mouseDragged(BMouseEvent event)
		{
		}
		public void mousePulsed(BMouseEvent event)
		{
		}
		public void mouseReleased(BMouseEvent event)
		{
		}
	}
}
