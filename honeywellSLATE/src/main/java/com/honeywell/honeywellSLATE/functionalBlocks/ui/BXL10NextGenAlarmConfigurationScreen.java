package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Array;

public class BXL10NextGenAlarmConfigurationScreen extends BXL10Dialog
{

	public Type getType()
	{
	    return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BXL10NextGenAlarmConfigurationScreen.class);

	private BXL10NextGenAlarmConfigurationScreen dialog = null;

	public static final BFont appFont                      = BFont.make("11pt Tahoma");
	public static final BFont appBoldFont                = BFont.make("bold 11pt Tahoma");
    static final BBrush        appRGB                       = BColor.make(200,200,200).toBrush();
    public static final UiLexicon lexicon = new UiLexicon(BXL10NextGenAlarmConfigurationScreen.class);

    String[] oldValue;
    String[] oldPropType;
    String[] oldShowProperty;
    String[] oldDescirption;


    boolean bFbModified                    = false;
    boolean bOnlyDescriptionModified       = false;
    boolean bOnlyOut_OutsaveModified       = false;
    int     bShowWarning                   = 0;
    boolean bDeviceExist                   = true;
    IDeviceMode objDevice                  = null;
    boolean bDonotCloseDialog              = false;
    boolean bCheckForParamExist            = false;
    BCheckBox PROP_CHK_BOX                 = null;
    Map mapParamValuesIndex                = null;

    boolean bResourceManagerChecking                   = false;
    BComponent paramMapObject                          = null;
    IControllerSpecificInfo objModelParser             = null;
    BIResourceManager objResourceManager               = null;
    double fPropMin;
    double fPropMax;

    int nUISlotCount                            = 0;
    int nLastSelectedRowIndex                   = 0;
    int nFreeByteCount                          = 0;
    int nFreeFlashCount                         = 0;
    int nFreeFloatCount                         = 0;
    int nFreeNvRamCount                         = 0;
    int nFreeRamPoolCount                       = 0;
    int nColoumnCount                           = 5;
    int nUsedByteCount                          = 0;
    int nUsedFlashCount                         = 0;
    int nUsedFloatCount                         = 0;
    int nUsedNvRamCount                         = 0;
    int nUsedRamPoolCount                       = 0;
    String[] sPropMin;
    String[] sPropMax;
    String[] strPropName;
    String[] strPropValue;
    String[] strPropType;
    int[] nPropTypeIndex;
    String[] strPropDescription;
    String[] strPropHidden;
    BTable objPropertyTable                     = null;
    MyWidgetSubscriber subscriber               = null;
    DefaultTableModel ObjTableModel             = null;
    BHoneywellComponent objInvokingComponent          = null;
    BHoneywellComponent objTempInvokingComponent      = null;
    BList PropList                              = null;
    BListDropDown PROP_CMBBox                   = null;
    BList EnumList                              = null;
    BListDropDown ENUM_CMBBox                   = null;

    BButton OK_BTN                     = null;
    BButton APPLY_BTN                  = null;
    BButton CANCEL_BTN                 = null;
    BButton HELP_BTN                   = null;
    BCheckBox Neg_CHKBox               = null;
    BStringTextField FBNameTextBox             = null;
    BStringTextField FBTypeTextBox             = null;
    BStringTextField PropNameTextBox           = null;
    BStringTextField FBDescriptionTextBox      = null;
    BStringTextField PropDescriptionTextBox    = null;
    BFloatTextField PropValueTextBox       = null;

    BLabel FB_NAME_LBL                 = null;
    BLabel FB_TYPE_LBL                 = null;
    BLabel PROP_NAME_LBL               = null;
    BLabel FB_DESC_LBL                 = null;
    BLabel PROP_DESC_LBL               = null;
    BLabel PROP_CMB_TYPE_LBL           = null;
    BLabel PROP_TXT_VALUE_LBL          = null;
    BLabel PROP_ENUM_VALUE_LBL         = null;


    BLabel PROP_NGT_LBL                = null;
    BLabel SHOW_HIDE_PROP              = null;


    private final boolean isResourceManagerAvailable()
    {
      boolean bReturnValue = false;

      BIMacro objMacroItem = (BIMacro)objInvokingComponent.getParent();
      objResourceManager = objMacroItem.getResourceManagerObject();
      objModelParser   = BUtilityClass.getModelFactoryReference(objMacroItem.getControllerModel()).getControllerSpecificInfo();

      paramMapObject = objResourceManager.getParamMapObject();

      BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel()).getApplicationManager();

      // bCheckForParamExist becomes true only if some link on the block resolves to an actual
      // source component. It gates all param map bookkeeping in checkForParam.
      BLink[] destLinks = objInvokingComponent.getLinks();
      if(destLinks.length == 0)
          bCheckForParamExist = false;

      if(destLinks.length > 0)
      {
          for (int nLinkCount = 0; nLinkCount < destLinks.length; nLinkCount++)
          {
              String sPropName = destLinks[nLinkCount].getSourceSlotName();
              BComponent sourcComponent = applicationManager.getActualSourceComponent(destLinks[nLinkCount], objInvokingComponent, sPropName);
              if(sourcComponent != null)
              {
                  bCheckForParamExist = true;
                  break;
              }
          }
      }

      bDeviceExist = BUtilityClass.deviceExists(objMacroItem);

      // Without a device, the method returns false before objDevice is set, so resource checks
      // stay off and objDevice stays null.
      if(!bDeviceExist)
            return false;

      objDevice = (IDeviceMode)((BComponent)((BComponent)objResourceManager).getParent()).getParent();

      // Resource checking is on only when a device exists and the resource manager has its check
      // enabled.
      if(objResourceManager.isResourceManagerCheckEnabled())
          bReturnValue = true;

      return bReturnValue;
    }

    private final void getMemoryFreeUsedCounters()
    {
       // memory kinds: 0 = float, 1 = byte, 2 = NV RAM, 3 = flash
       nFreeFloatCount   = objResourceManager.getActualFreeMemory(BInteger.make(0));
       nFreeByteCount    = objResourceManager.getActualFreeMemory(BInteger.make(1));
       nFreeFlashCount   = objResourceManager.getActualFreeMemory(BInteger.make(3));
       nFreeNvRamCount   = objResourceManager.getActualFreeMemory(BInteger.make(2));
       nFreeRamPoolCount = objResourceManager.getFreeRamPoolCount();

       // Used counters restart at zero so that later writes reflect only this session's changes.
       nUsedByteCount    = 0;
       nUsedFlashCount   = 0;
       nUsedFloatCount   = 0;
       nUsedNvRamCount   = 0;
       nUsedRamPoolCount = 0;
    }

    public void initializeClassParameters(BComponent p_InvokingComponent, BWidget dialogWindow)
    {

        objInvokingComponent = (BHoneywellComponent)p_InvokingComponent;
        // A detached copy of the block is kept as a snapshot. Apply takes a new one after each
        // commit.
        objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
        objTempInvokingComponent.copyFrom(objInvokingComponent);

        bResourceManagerChecking = isResourceManagerAvailable();

        if(bResourceManagerChecking == true)
            getMemoryFreeUsedCounters();

        nUISlotCount = 0;
        Slot[] objSlots = p_InvokingComponent.getSlotsArray();
        int nIndex = 0;
        for (nIndex = 0; nIndex < objSlots.length; nIndex++)
        {
            try
            {
                BFacets objPropFacets = objSlots[nIndex].getFacets();
                // Slots without a PropType facet default to 8 and are not shown. This count sizes
                // every parallel array below, so the second loop must use the same test.
                int nArg1 = objPropFacets.geti( "PropType", 8);
                if(nArg1 != 8)
                    nUISlotCount++;
            }

            catch(Exception e){}
        }



        nIndex = 0;
        int nIndex1 = 0;
        sPropMin = new String[nUISlotCount];
        sPropMax = new String[nUISlotCount];
        nPropTypeIndex = new int[nUISlotCount];
        strPropValue   = new String[nUISlotCount];
        strPropName = new String[nUISlotCount];
        strPropType = new String[nUISlotCount];
        strPropDescription = new String[nUISlotCount];
        strPropHidden = new String[nUISlotCount];

        oldValue     = new String[nUISlotCount];
        oldPropType  = new String[nUISlotCount];
        oldShowProperty   = new String[nUISlotCount];
        oldDescirption = new String[nUISlotCount];

        Object description = null;
        HashMap map = objInvokingComponent.getFBSlotDescrips();
        // nIndex1 counts only rows that were filled without an exception. It becomes the row count
        // for generateScreen, and entries past it stay null.
        for(nIndex = 0; nIndex < objSlots.length; nIndex++)
        {
        	try
        	{
                BFacets objPropFacets = objSlots[nIndex].getFacets();
                int nArg1 = objPropFacets.geti( "PropType", 8);
                if(nArg1 != 8)
                {
                	nPropTypeIndex[nIndex1] = nArg1;
                	strPropName[nIndex1] = objSlots[nIndex].getName();
                	String sArg1 = objPropFacets.get("min").toString();
                	// A min of "NV" marks a property with no numeric range, so min, max and value
                	// all hold "NV" and no limit check is applied later.
                	if(sArg1.compareToIgnoreCase("NV") == 0)
                	{
                		sPropMin[nIndex1] = "NV";
                		sPropMax[nIndex1] = "NV";
                		strPropValue[nIndex1] = "NV";
                	}

                	else if(sArg1.compareToIgnoreCase("NA") == 0)
                	{
                	   sPropMin[nIndex1] = "NA";
                	   sPropMax[nIndex1] = "NA";

                   	   String strRange = (objPropFacets.get("range")).toString();
                   	   if(!strRange.equalsIgnoreCase("NA"))
                   	   {
                           BStatusNumeric objNumeric = (BStatusNumeric)objInvokingComponent.get(objSlots[nIndex].getName());
                           // The numeric value is truncated to int to look up the enum tag. For
                           // example, 2.0 maps to the tag of ordinal 2.
                           int nVal = (int)objNumeric.getValue();
                           BEnumRange objEnumRange = (BEnumRange)objPropFacets.get("range");
                           String sValue = objEnumRange.getTag(nVal);
                           strPropValue[nIndex1] = sValue;
                	   }
                	}
                	else
                	{
	                   sPropMin[nIndex1] = sArg1;
	                   sPropMax[nIndex1] = objPropFacets.get("max").toString();

	                   double dArg1 = ((BStatusNumeric)objInvokingComponent.get(objSlots[nIndex].getName())).getValue();
	                   // The value is formatted with the slot facets and then passed through
	                   // recreateValueString, so the table text matches what the editor shows.
	                   strPropValue[nIndex1] = BUtilityClass.recreateValueString(BDouble.toString(dArg1, objPropFacets));
                	}

                	BLink[] objLink = objInvokingComponent.getLinks(objSlots[nIndex]);
                	// A slot is shown if it has the summary flag or any link. A linked slot must
                	// stay visible, which is also why the checkbox is locked on for linked rows
                	// later.
                	if(Flags.isSummary(objInvokingComponent, objSlots[nIndex]) || objLink.length != 0)
                    	strPropHidden[nIndex1] = "YES";
                	else strPropHidden[nIndex1] = "NO";

                	// property types: 0 = connector only, 1/2 = connector or constant, 4/5 = outputs
                	if(nArg1 == 0)
                	{
                	   strPropType[nIndex1] = "CONNECTOR_ONLY";
                	   strPropValue[nIndex1] = " ";
                	}
                	else if(nArg1 == 1 || nArg1 == 2)
                	{
                 	  if(Flags.isUserDefined2(objInvokingComponent, objSlots[nIndex]))
                 	  {
                		  strPropType[nIndex1] = "CONSTANT";
                	  }
                	  else
                		strPropType[nIndex1] = "CONNECTOR";
                	}
                	else if(nArg1 == 4 || nArg1 == 5)
                	{
                		// Output and connector rows carry no editable value, so a blank is stored.
                		// compareFbStructure ignores values of connector rows only.
                		strPropValue[nIndex1] = " ";
                   	  if(Flags.isUserDefined2(objInvokingComponent, objSlots[nIndex]))
                   	  {
                		  strPropType[nIndex1] = "OUT_SAVE";
                	  }
                	  else
                		strPropType[nIndex1] = "OUT";
                	  // "NA" marks outputs as having no show-property choice. The table shows an
                	  // empty cell, and the checkbox is disabled for them.
                	  strPropHidden[nIndex1] = "NA";
                	}

                	if(map != null)
                      description = map.get(objSlots[nIndex].getName());

                    if(description == null)
                        strPropDescription[nIndex1] = "Description";
                    else
                        strPropDescription[nIndex1] = (String)description;

                  // The old* arrays are the baseline that compareFbStructure tests against. Apply
                  // refreshes them after each commit.
                  oldValue[nIndex1]         = strPropValue[nIndex1];
                  oldPropType[nIndex1]      = strPropType[nIndex1];
                  oldShowProperty[nIndex1]  = strPropHidden[nIndex1];
                  oldDescirption[nIndex1]   = strPropDescription[nIndex1];

			      nIndex1++;
                }
             }

            catch(Exception e){}
        }

        String[] columnNames = {new String("Name"), new String("Type"), new String("Value"), new String("Show Property"), new String("Description")};
        ObjTableModel = new DefaultTableModel(columnNames);

        generateScreen(nIndex1, dialogWindow);
    }

    private final void generateScreen(int nRowCount, BWidget dialogWindow)
    {
          for(int nIndex = 0; nIndex < nRowCount; nIndex++)
          {
            try
            {
                Object object[] = new Object[nColoumnCount];
                object[0] = strPropName[nIndex];
                object[1] = strPropType[nIndex];
                if(strPropType[nIndex].equalsIgnoreCase("CONNECTOR") || strPropType[nIndex].equalsIgnoreCase("CONNECTOR_ONLY") || strPropType[nIndex].equalsIgnoreCase("OUT") || strPropType[nIndex].equalsIgnoreCase("OUT_SAVE"))
                    object[2] = " ";
                else object[2] = strPropValue[nIndex];
                if(strPropHidden[nIndex].equalsIgnoreCase("NA"))
                    object[3] = "";
                else object[3] = strPropHidden[nIndex];
                object[4] = strPropDescription[nIndex];
                ObjTableModel.addRow(object);
            }
            catch(Exception e){}
                 }

            FBNameTextBox.setText(objInvokingComponent.getName());
            String sFullFBTypeName = new String(objInvokingComponent.getType().toString());
            int nIndex = sFullFBTypeName.indexOf(":");
            // Only the part after the first colon is shown. For example, "module:Alarm" shows as
            // "Alarm". With no colon, indexOf gives -1 and the whole string is kept.
            String sFBTypeName = sFullFBTypeName.substring(nIndex + 1, sFullFBTypeName.length());
            FBTypeTextBox.setText(sFBTypeName);

            BWidget objFBNameTypeTitle[] = {FB_NAME_LBL, FBNameTextBox, FB_TYPE_LBL, FBTypeTextBox};
            BWidget objFBDescTitle[] = {FB_DESC_LBL, FBDescriptionTextBox};
            BGridPane gridFBInfoPane = new BGridPane(4, objFBNameTypeTitle);
            gridFBInfoPane.setHalign(BHalign.left);
            gridFBInfoPane.setValign(BValign.top);
            gridFBInfoPane.setColumnGap(10.0);

            BGridPane gridFBDescPane = new BGridPane(2, objFBDescTitle);
            gridFBDescPane.setHalign(BHalign.left);
            gridFBDescPane.setValign(BValign.top);
            gridFBDescPane.setColumnGap(10.0);

            BWidget[] objArrayEdgePaneTop = {gridFBInfoPane, gridFBDescPane};
            BGridPane edgePaneTop = new BGridPane(1, objArrayEdgePaneTop);
            edgePaneTop.setHalign(BHalign.left);
            edgePaneTop.setValign(BValign.top);
            edgePaneTop.setRowGap(10.0);

            BBorderPane frameFBInfoPane = new BBorderPane(edgePaneTop, "Block Description");

            objPropertyTable.setModel(ObjTableModel);
            objPropertyTable.setMultipleSelection(false);

            BBorderPane framePropPane = new BBorderPane(objPropertyTable,"Block Configuration");
            BEdgePane edgePaneMiddle    = new BEdgePane();
            edgePaneMiddle.setCenter(framePropPane);

            BSplitPane splitPanelHorizontal       = new BSplitPane(frameFBInfoPane,edgePaneMiddle);
            splitPanelHorizontal.setOrientation(BOrientation.vertical);
            splitPanelHorizontal.setDividerPosition(38);
            splitPanelHorizontal.setMoveableDivider(false);

            // Row 0 fills the editor first. This requires at least one shown property, or the
            // array access fails.
            PropNameTextBox.setText(strPropName[0]);
            PropNameTextBox.setEnabled(false);
            // This placeholder text is replaced by setBottomFrameObjectValues(0) below, before the
            // dialog opens.
            PropDescriptionTextBox.setText("strPropDescription");

            BWidget objArrayPropName[]  = {PROP_NAME_LBL,PropNameTextBox,PROP_CMB_TYPE_LBL,PROP_CMBBox};
            BWidget objArrayPropValue[]  = {PROP_TXT_VALUE_LBL, PropValueTextBox};
            BWidget objArrayEnumValue[]  = {PROP_ENUM_VALUE_LBL, ENUM_CMBBox};
            BWidget objArrayNGTValue[]  = {PROP_NGT_LBL, Neg_CHKBox};
            BWidget objArraySHOW_HIDE_PROP[] = {SHOW_HIDE_PROP, PROP_CHK_BOX};

            BWidget objPropDesc[] = {PROP_DESC_LBL, PropDescriptionTextBox};

            BWidget objArrayButton[]  = {OK_BTN, APPLY_BTN, CANCEL_BTN};
            BGridPane gridPanelPropName = new BGridPane(4,objArrayPropName);
            gridPanelPropName.setColumnGap(8.0);

            BGridPane gridPanelPropValue = new BGridPane(2,objArrayPropValue);
            gridPanelPropValue.setColumnGap(8.0);

            BGridPane gridPanelEnumValue = new BGridPane(2,objArrayEnumValue);
            gridPanelEnumValue.setColumnGap(8.0);

            BGridPane gridPanelNGTValue = new BGridPane(2,objArrayNGTValue);
            gridPanelPropValue.setColumnGap(8.0);

            BGridPane gridPanelSHOW_HIDE_PROP = new BGridPane(2,objArraySHOW_HIDE_PROP);
            gridPanelSHOW_HIDE_PROP.setColumnGap(12.0);

            BGridPane gridPanelPropDesc = new BGridPane(2,objPropDesc);
            gridPanelPropDesc.setColumnGap(8.0);

            BFlowPane flowPaneButton = new BFlowPane(BHalign.right, 15, 15);
            flowPaneButton.add("Ok", OK_BTN);
            flowPaneButton.add("Apply", APPLY_BTN);
            flowPaneButton.add("Cancel", CANCEL_BTN);
            flowPaneButton.doLayout(objArrayButton);

            BWidget[] objHelpButton = {HELP_BTN};
            BFlowPane flowPaneHelpButton = new BFlowPane(BHalign.left, 15, 15);
            flowPaneHelpButton.add("Help", HELP_BTN);
            flowPaneHelpButton.doLayout(objHelpButton);

            BSplitPane object = new BSplitPane(flowPaneHelpButton,flowPaneButton);
            object.setMoveableDivider(false);

            BBorderPane frameBottom = new BBorderPane(object, "");

            BIMacro parent = (BIMacro)((BComponent)objInvokingComponent).getParent();
            objModelParser = BUtilityClass.getModelFactoryReference(parent.getControllerModel()).getControllerSpecificInfo();
            ModelInfo prop = parent.getModelInfo();
            // -1 means the model has no FBAlarmID start. The index then starts at NVAlarmID and
            // moves past the fail-detect NVs of the device.
            int nAlarmCount = prop.getStartValues("FBAlarmID");
            if(-1 == nAlarmCount)
            {
                nAlarmCount = prop.getStartValues("NVAlarmID");
                // objDevice is null when no device exists (isResourceManagerAvailable returns
                // before setting it), and it is passed to this call as-is.
                nAlarmCount += BUtilityClass.getCountOfFailDetectNVs((ISpyderDevice)objDevice);
            }

            BUtilityClass objBUtilClass = new BUtilityClass();
            BIMacro objMacroItem = BUtilityClass.getRootMacroItem((BIMacro)objInvokingComponent.getParent());
            HashMap map1 = new HashMap();
            String[] objType = new String[1];
            objType[0] = BAlarm.TYPE.getTypeName();
            Array[] listAllAlarmComps = objBUtilClass.initailiseArrayOfChildComponents(objType.length);
            BComponent objAllAlarmComps[] = (BComponent[])objBUtilClass.getAllChildComponentOfType((BComponent)objMacroItem, objType, listAllAlarmComps, map1).get(objType[0]);

            // the alarm bit index is offset by this block's position among all alarm blocks
            for(int i = 0; i < objAllAlarmComps.length; i++)
            {
                if(objAllAlarmComps[i].equals(objInvokingComponent))
                {
                    nAlarmCount += i;
                    break;
                }
            }

            // For example, nAlarmCount 19 gives field error_2 and bit 3, because each field holds
            // 8 bits.
            int nByteCount = nAlarmCount / 8;
            String sAlarmErrorValue = "error_" + nByteCount;
			BLabel errorText = new BLabel("Alarm Status can be read at nvoError bit position: " + nAlarmCount + " (Field: " + sAlarmErrorValue + ", Bit: " + nAlarmCount%8 + ")");

            BSplitPane framePropBottomPane = new BSplitPane(frameBottom, errorText);
            framePropBottomPane.setOrientation(BOrientation.vertical);
            framePropBottomPane.setDividerPosition(80);
            framePropBottomPane.setMoveableDivider(false);

            BWidget objPropGrid[] = {gridPanelPropName, gridPanelPropValue, gridPanelEnumValue, gridPanelNGTValue, gridPanelSHOW_HIDE_PROP, gridPanelPropDesc};

            PROP_ENUM_VALUE_LBL.setVisible(false);
            ENUM_CMBBox.setVisible(false);

            // nColoumnCount is always 5 in this class, so the negate controls never appear.
            if(nColoumnCount == 5)
            {
                PROP_NGT_LBL.setVisible(false);
                Neg_CHKBox.setVisible(false);
            }

            // This must run after the enum widgets are hidden, because it shows either the text
            // field or the enum list for row 0.
            setBottomFrameObjectValues(0);

            BGridPane objPropGridPane = new BGridPane(1, objPropGrid);
            objPropGridPane.setHalign(BHalign.left);
            objPropGridPane.setValign(BValign.top);
            objPropGridPane.setColumnGap(10.0);
            objPropGridPane.setRowGap(5);

            BBorderPane fullFramePropPane = new BBorderPane(objPropGridPane, "Configuration Editor");

            BSplitPane finalSplitPane = new BSplitPane(splitPanelHorizontal, fullFramePropPane);
            finalSplitPane.setOrientation(BOrientation.vertical);
            finalSplitPane.setDividerPosition(62);
            finalSplitPane.setMoveableDivider(false);

            BEdgePane fullBottomPane = new BEdgePane();
            fullBottomPane.setCenter(finalSplitPane);
            fullBottomPane.setBottom(framePropBottomPane);

            String sInvokingComponentName = objInvokingComponent.toString();

            StringBuffer str = new StringBuffer(sInvokingComponentName);
            String DescriptionValue = null;


            try
            {
                // Only the first space is removed from the component's string form to build the
                // name used for the details lookup. If there is no space, the exception is
                // swallowed and the name is kept as it is.
                sInvokingComponentName = str.deleteCharAt(sInvokingComponentName.indexOf(" ")).toString();
            }
            catch(Exception e){}

            String sDefaultInvokingComponentName = null;
            sDefaultInvokingComponentName = objInvokingComponent.getDisplayName(null);

            DescriptionValue = objModelParser.getFBDetails(sInvokingComponentName, "description");

            if(DescriptionValue != null)
                FBDescriptionTextBox.setText(DescriptionValue);
            else FBDescriptionTextBox.setText(" ");

            subscriber = new MyWidgetSubscriber();
            subscriber.subscribe(PROP_CMBBox);

            subscriber.subscribe(HELP_BTN);
            subscriber.subscribe(OK_BTN);
            subscriber.subscribe(APPLY_BTN);
            subscriber.subscribe(CANCEL_BTN);
            subscriber.subscribe(objPropertyTable);

            BBorderPane cp  = new BBorderPane(fullBottomPane);

            // Help opens only inside a Workbench frame, because the Help action needs one to pass
            // to WbMain.openHelp.
            if(BXL10NextGenFbMenuCommands.FbShell instanceof BNiagaraWbFrame)
                HELP_BTN.setEnabled(true);
            else HELP_BTN.setEnabled(false);

            // The visible dialog is a second instance that wraps the content built here. Its
            // constructor resets its own fields, while this instance keeps all editing state and
            // handles events through the subscriber.
            dialog = new BXL10NextGenAlarmConfigurationScreen((BIXL10VirtualChild)objInvokingComponent, dialogWindow, sDefaultInvokingComponentName, true, cp);
            dialog.setResizable(false);
            // The dialog opens at a fixed position and size, and it cannot be resized (set above).
            dialog.open(250, 130, 500, 520);
    }

    private final double getCurrentValueOfPTR(String sPTRName, String sMinOrMax)
    {
    	double dReturnValue = 0.0;
    	int nCount = 0;
    	// This strips the "PTR_" prefix. For example, "PTR_HighLimit" becomes "HighLimit", which
    	// is then looked up among the shown property names.
    	sPTRName = sPTRName.substring(4);
    	
    	for(nCount = 0; nCount < strPropName.length; nCount++)
    	{
    		if(strPropName[nCount].equalsIgnoreCase(sPTRName))
    		{
    			// A connector row has no current value, so the pointed-to property's own min or
    			// max bound is used instead. A constant row returns its current value.
    			if(strPropType[nCount].equalsIgnoreCase("CONNECTOR") || strPropType[nCount].equalsIgnoreCase("CONNECTOR_ONLY"))
    			{
    				if(sMinOrMax != null && sMinOrMax.equalsIgnoreCase("MINIMUM"))
    				{
    					dReturnValue = Double.parseDouble(sPropMin[nCount]);
    					break;
    				}
    				else if(sMinOrMax != null && sMinOrMax.equalsIgnoreCase("MAXIMUM"))
    				{
    					dReturnValue = Double.parseDouble(sPropMax[nCount]);
    					break;
    				}
    			}
    			else
    			{
    				dReturnValue = Double.parseDouble(strPropValue[nCount]);
    				break;
    			}
    		}
    	}  	
    	    	
    	// The method returns 0.0 when no property matches the name, or when a connector row is
    	// asked with a key other than MINIMUM or MAXIMUM.
    	return dReturnValue; 		
    }

    private final void setBottomFrameObjectValues(int row)
    {
       PROP_CMBBox.setEnabled(true);
       if(PropList.getItemCount() > 0)
           PropList.removeAllItems();

       if(PropValueTextBox.getEnabled() != true)
           PropValueTextBox.setEnabled(true);

                 PROP_TXT_VALUE_LBL.setVisible(true);
                 PropValueTextBox.setVisible(true);
                 PROP_ENUM_VALUE_LBL.setVisible(false);
                 ENUM_CMBBox.setVisible(false);


             PropValueTextBox.setText(" ");

             PropNameTextBox.setText(strPropName[row]);
             PropDescriptionTextBox.setText(strPropDescription[row]);

             if(strPropHidden[row].equalsIgnoreCase("NA")) {
                 PROP_CHK_BOX.setSelected(false);
                 PROP_CHK_BOX.setEnabled(false);
             } else {
                 if (strPropHidden[row].equalsIgnoreCase("YES"))
                     PROP_CHK_BOX.setSelected(true);
                 else {
                     PROP_CHK_BOX.setSelected(false);
                 }
                 PROP_CHK_BOX.setEnabled(true);
             }



             // Limits are set only for numeric rows. "NA" (enum) and "NV" rows keep whatever
             // limits the field already had.
             if((sPropMin[row].compareToIgnoreCase("NA") != 0) && (sPropMin[row].compareToIgnoreCase("NV") != 0))
             {
                 String sArg1 = sPropMin[row];
                 // A "PTR_" bound is taken from another property, so this row's range follows that
                 // property's current value or range.
                 if(sArg1.startsWith("PTR_"))
                     fPropMin = getCurrentValueOfPTR(sArg1, "MINIMUM");
                 else
                        fPropMin = Float.parseFloat(sPropMin[row]);
                 sArg1 = sPropMax[row];
                 if(sArg1.startsWith("PTR_"))
                     fPropMax = getCurrentValueOfPTR(sArg1, "MAXIMUM");
                 else
                        fPropMax = Float.parseFloat(sPropMax[row]);
                 // Values entered outside [fPropMin, fPropMax] fail validateRangeForDouble. The
                 // range error message quotes these same fields.
                 PropValueTextBox.setLimitCheck(fPropMin, fPropMax, strPropName[row]);
                 PropValueTextBox.setPrecisionCheck(6);
             }


                 // Enum rows swap the text field for a dropdown filled with the tags of the slot's
                 // range, in ordinal order.
                 if(sPropMin[row].compareToIgnoreCase("NA") == 0)
                 {
                     PROP_TXT_VALUE_LBL.setVisible(false);
                      PropValueTextBox.setVisible(false);
                     PROP_ENUM_VALUE_LBL.setVisible(true);
                     ENUM_CMBBox.setVisible(true);
                     if(EnumList.getItemCount() > 0)
                        EnumList.removeAllItems();

                    BFacets objPropFacets = objInvokingComponent.getSlot(strPropName[row]).getFacets();
                    String strRange = objPropFacets.get("range").toString();
                    if(!strRange.equalsIgnoreCase("NA"))
                    {
                        BEnumRange objEnumRange = (BEnumRange)objPropFacets.get("range");
                        int [] nEnum = objEnumRange.getOrdinals();
                        for (int nCount = 0; nCount < nEnum.length; nCount++)
                        {
                            String sValue = objEnumRange.getTag(nEnum[nCount]);
                            EnumList.addItem(sValue);
                        }
                    }
                }

    BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel()).getApplicationManager();

    // Type 0 only offers CONNECTOR_ONLY. The type choice and the value are locked, and only
    // show-property can change, and only while the slot has no link.
    if(nPropTypeIndex[row] == 0)
    {
        Slot objSourceToSlot    = objInvokingComponent.getSlot(strPropName[row]);
        BLink[] objDestLinks          = objInvokingComponent.getLinks(objSourceToSlot);

        if(objDestLinks != null && objDestLinks.length > 0)
        {
            PROP_CHK_BOX.setEnabled(false);
            PROP_CHK_BOX.setSelected(true);
        }

        if(objDestLinks != null && objDestLinks.length == 0)
        {
            PROP_CHK_BOX.setEnabled(true);
            if(strPropHidden[row].equalsIgnoreCase("YES"))
                PROP_CHK_BOX.setSelected(true);
            else PROP_CHK_BOX.setSelected(false);
        }

        PropList.addItem("CONNECTOR_ONLY");
        PROP_CMBBox.setSelectedIndex(0);
        PROP_CMBBox.setEnabled(false);

      if(PropValueTextBox.isVisible())
            PropValueTextBox.setEnabled(false);
      else if(ENUM_CMBBox.isVisible())
            ENUM_CMBBox.setEnabled(false);
        }

        else if(nPropTypeIndex[row] == 1)
        {
        Slot objSourceToSlot    = objInvokingComponent.getSlot(strPropName[row]);
        BLink[] objDestLinks          = objInvokingComponent.getLinks(objSourceToSlot);

        if(objDestLinks != null && objDestLinks.length > 0)
        {
            PROP_CHK_BOX.setEnabled(false);
            PROP_CHK_BOX.setSelected(true);
        }

        PropList.addItem("CONNECTOR");
        PropList.addItem("CONSTANT");

      if(strPropType[row].equalsIgnoreCase("CONNECTOR"))
      {

            if(objDestLinks != null && objDestLinks.length == 0)
            {
                PROP_CHK_BOX.setEnabled(true);
                if(strPropHidden[row].equalsIgnoreCase("YES"))
                    PROP_CHK_BOX.setSelected(true);
                else PROP_CHK_BOX.setSelected(false);
            }

          PROP_CMBBox.setSelectedIndex(0);

          if(PropValueTextBox.isVisible())
              PropValueTextBox.setEnabled(false);
          else if(ENUM_CMBBox.isVisible())
              ENUM_CMBBox.setEnabled(false);

          // Code 25 flags a flash shortage. The warning is shown only when OK or Apply commits.
          if(bResourceManagerChecking)
          {
             if(nFreeFlashCount < 0)
                 bShowWarning = 25;
             else if(nFreeFlashCount >= 0)
                 bShowWarning = 0;
          }
      }

      else if(strPropType[row].equalsIgnoreCase("CONSTANT"))
      {
          if(objDestLinks != null && objDestLinks.length == 0)
          {
              PROP_CHK_BOX.setEnabled(true);
              if(strPropHidden[row].equalsIgnoreCase("YES"))
                    PROP_CHK_BOX.setSelected(true);
              else PROP_CHK_BOX.setSelected(false);
          }

          PROP_CMBBox.setSelectedIndex(1);

          if(PropValueTextBox.isVisible())
          {
              // When the source feeds several knobs, the value is read-only here and the property
              // must stay shown.
              if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[row]), objInvokingComponent))
              {
                  PropValueTextBox.setEnabled(false);
                  PROP_CHK_BOX.setEnabled(false);
                  PROP_CHK_BOX.setSelected(true);
              }
              else
                  PropValueTextBox.setEnabled(true);
              PropValueTextBox.setText(strPropValue[row]);
          }
          else if(ENUM_CMBBox.isVisible())
          {
              ENUM_CMBBox.setEnabled(true);
              ENUM_CMBBox.setSelectedItem(strPropValue[row]);
          }
      }
        }

        else if(nPropTypeIndex[row] == 2)
        {
        Slot objSourceToSlot    = objInvokingComponent.getSlot(strPropName[row]);
        BLink[] objDestLinks          = objInvokingComponent.getLinks(objSourceToSlot);

        if(objDestLinks != null && objDestLinks.length > 0)
        {
            PROP_CHK_BOX.setEnabled(false);
            PROP_CHK_BOX.setSelected(true);
        }

        PropList.addItem("CONSTANT");
        PropList.addItem("CONNECTOR");

    if(strPropType[row].equalsIgnoreCase("CONSTANT"))
    {
            if(objDestLinks != null && objDestLinks.length == 0)
        {
                    PROP_CHK_BOX.setEnabled(true);
                    if(strPropHidden[row].equalsIgnoreCase("YES"))
                        PROP_CHK_BOX.setSelected(true);
                    else PROP_CHK_BOX.setSelected(false);
            }

            PROP_CMBBox.setSelectedIndex(0);

          if(PropValueTextBox.isVisible()){
              if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[row]), objInvokingComponent)) {
                  PropValueTextBox.setEnabled(false);
                  PROP_CHK_BOX.setEnabled(false);
                  PROP_CHK_BOX.setSelected(true);
              } else
                  PropValueTextBox.setEnabled(true);
              PropValueTextBox.setText(strPropValue[row]);
          }
          else if(ENUM_CMBBox.isVisible())
          {
              ENUM_CMBBox.setEnabled(true);
              ENUM_CMBBox.setSelectedItem(strPropValue[row]);
          }
    }

    else if(strPropType[row].equalsIgnoreCase("CONNECTOR"))
    {
                if(objDestLinks != null && objDestLinks.length == 0)
                {
                  PROP_CHK_BOX.setEnabled(true);
                  if(strPropHidden[row].equalsIgnoreCase("YES"))
                    PROP_CHK_BOX.setSelected(true);
                  else PROP_CHK_BOX.setSelected(false);
                }

           PROP_CMBBox.setSelectedIndex(1);

          if(PropValueTextBox.isVisible())
              PropValueTextBox.setEnabled(false);
          else if(ENUM_CMBBox.isVisible())
               ENUM_CMBBox.setEnabled(false);

          if(bResourceManagerChecking)
          {
             if(nFreeFlashCount < 0)
                 bShowWarning = 25;
             else if(nFreeFlashCount >= 0)
                 bShowWarning = 0;
          }
        }
      }

    else if(nPropTypeIndex[row] == 4 ||
            nPropTypeIndex[row] == 5)
    {
        PROP_CHK_BOX.setEnabled(false);
        PROP_CHK_BOX.setSelected(true);

        PropList.addItem("OUT");
        PropList.addItem("OUT_SAVE");
        if(PropValueTextBox.isVisible())
            PropValueTextBox.setEnabled(false);
        else if(ENUM_CMBBox.isVisible())
            ENUM_CMBBox.setEnabled(false);

        if(strPropType[row].equalsIgnoreCase("OUT"))
        {
            PROP_CMBBox.setSelectedIndex(0);

            if(bResourceManagerChecking)
            {
                // Code 29 flags an NV RAM shortage for OUT.
                if(nFreeNvRamCount <= 0)
                    bShowWarning = 29;
                else bShowWarning = 0;
            }
        }

        else
        {
            PROP_CMBBox.setSelectedIndex(1);

            if(bResourceManagerChecking)
            {
                if(nPropTypeIndex[row] == 4)
                {
                    // For type 4, the byte checks below run afterwards, and their result replaces
                    // the code set here.
                    if(nFreeFloatCount < 0)
                        bShowWarning = 27;
                    else if(nFreeRamPoolCount < 4)
                        bShowWarning = 26;
                    else bShowWarning = 0;
                }

                if(nFreeByteCount < 0)
                    bShowWarning = 28;
                else if(nFreeRamPoolCount < 0)
                    bShowWarning = 26;
                else bShowWarning = 0;
            }
        }
    }

    // This re-selects the row the editor belongs to, so the table highlight matches the editor
    // even when a move was refused.
    objPropertyTable.getSelection().select(nLastSelectedRowIndex,true);
    }


   private final void setLastSelectedContent()
   {
      // The dropdown choice is written back to the arrays and to the table row. This is the only
      // place the editor content reaches strPropType and strPropValue.
      if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONNECTOR"))
      {
          strPropType[nLastSelectedRowIndex] = "CONNECTOR";
          ObjTableModel.set(nLastSelectedRowIndex, 1, "CONNECTOR");
          ObjTableModel.set(nLastSelectedRowIndex, 2, "");

          // A connector keeps no value. "0.0" is stored only when the text field was editable.
          if(PropValueTextBox.isEnabled())
          {
            strPropValue[nLastSelectedRowIndex] = "0.0";
            ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
          }
          else if(ENUM_CMBBox.isVisible())
        	    ObjTableModel.set(nLastSelectedRowIndex,2," ");
      }

    else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONSTANT"))
      {
        strPropType[nLastSelectedRowIndex] = "CONSTANT";
        ObjTableModel.set(nLastSelectedRowIndex, 1, "CONSTANT");

        if(PropValueTextBox.isVisible())
        {
            strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
            ObjTableModel.set(nLastSelectedRowIndex,2,PropValueTextBox.getText());
        }
        else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
        {
            strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
            ObjTableModel.set(nLastSelectedRowIndex,2,ENUM_CMBBox.getSelectedItem());
        }
      }

      else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("OUT"))
      {
          // Going from OUT_SAVE to OUT frees one NV RAM slot. In return the output needs RAM: one
          // float and 4 pool units for type 4, or one byte and 1 pool unit for type 5.
          if(bResourceManagerChecking && strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0)
          {
              nFreeNvRamCount++;
              nUsedNvRamCount--;
          }

          if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0 && bResourceManagerChecking)
          {
              if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
              {
                  nFreeFloatCount--;
                  nUsedFloatCount++;
                  nFreeRamPoolCount -= 4;
                  nUsedRamPoolCount += 4;
              }
              else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
              {
                  nFreeByteCount--;
                  nUsedByteCount++;
                  nFreeRamPoolCount--;
                  nUsedRamPoolCount++;
              }
          }

         strPropType[nLastSelectedRowIndex] = "OUT";
         ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT");
      }

     else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("OUT_SAVE"))
     {
              // Going from OUT to OUT_SAVE is the exact reverse of the block above. Counters
              // change only when the stored type actually differs, so re-selecting the same type
              // has no effect.
              if(bResourceManagerChecking && strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0)
             {
                nFreeNvRamCount--;
                nUsedNvRamCount++;
             }

          if(strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0 && bResourceManagerChecking)
          {
              if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
              {
                  nFreeFloatCount++;
                  nUsedFloatCount--;
                  nFreeRamPoolCount += 4;
                  nUsedRamPoolCount -= 4;
              }
              else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
              {
                  nFreeByteCount++;
                  nUsedByteCount--;
                  nFreeRamPoolCount++;
                  nUsedRamPoolCount--;
              }
          }

         strPropType[nLastSelectedRowIndex] = "OUT_SAVE";
         ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT_SAVE");
     }

     else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONSTANT_ONLY"))
     {
         if(PropValueTextBox.isVisible())
         {
            strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
            ObjTableModel.set(nLastSelectedRowIndex,2,PropValueTextBox.getText());
         }
         else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
         {
             strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
             ObjTableModel.set(nLastSelectedRowIndex,2,ENUM_CMBBox.getSelectedItem());
         }
     }


     else
     {
         if(PropValueTextBox.isVisible())
         {
            strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
            ObjTableModel.set(nLastSelectedRowIndex,2,PropValueTextBox.getText());
         }
         else if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
         {
             strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
             ObjTableModel.set(nLastSelectedRowIndex,2,ENUM_CMBBox.getSelectedItem());
         }
     }

     // Show-property is always taken from the checkbox. It is written as YES or NO, even for
     // output rows that began as "NA".
     if(PROP_CHK_BOX.isSelected())
     {
         ObjTableModel.set(nLastSelectedRowIndex,3,"YES");
         strPropHidden[nLastSelectedRowIndex] = "YES";
     }
     else
     {
         ObjTableModel.set(nLastSelectedRowIndex,3,"NO");
         strPropHidden[nLastSelectedRowIndex] = "NO";
     }

     ObjTableModel.set(nLastSelectedRowIndex,4,PropDescriptionTextBox.getText());
     strPropDescription[nLastSelectedRowIndex] = PropDescriptionTextBox.getText();
   }

   /**
    * This writes the used counts into memory kinds 0–3 and the RAM pool, then re-reads the free
    * counts, so the in-dialog used counters start again from zero.
    */
   private final void setMemoryCounters()
   {
       objResourceManager.setActualMemory(BInteger.make(0), BInteger.make(nUsedFloatCount));
       objResourceManager.setActualMemory(BInteger.make(1), BInteger.make(nUsedByteCount));
       objResourceManager.setActualMemory(BInteger.make(3), BInteger.make(nUsedFlashCount));
       objResourceManager.setActualMemory(BInteger.make(2), BInteger.make(nUsedNvRamCount));
       objResourceManager.setRamPoolCount(nUsedRamPoolCount, 0, 0, 0, 0, 0);

       getMemoryFreeUsedCounters();
   }



   private final void setPropertyFacets()
   {
       bDonotCloseDialog = false;
       boolean bDuplicateFlag = false;
        // The duplicate check runs only when the name differs ignoring case. It looks at siblings
        // in the macro and at names known to the resource manager.
        if(!FBNameTextBox.getText().equalsIgnoreCase(objInvokingComponent.getName()))
        {
            if(((BIMacro)objInvokingComponent.getParent()).checkForDuplicateName((BComponent)objInvokingComponent.getParent(), FBNameTextBox.getText()))
                bDuplicateFlag = true;

            if(objResourceManager.checkIfTheNameExist(FBNameTextBox.getText()))
                bDuplicateFlag = true;
        }

       Slot objDestToSlot = null;
       double dValue = 0.0;
       if(!bDuplicateFlag)
       {
        for(int nIndex = 0; nIndex < nUISlotCount; nIndex++)
        {
        try
        {
              // Each row is applied on its own. An exception is only traced and does not stop the
              // remaining rows.
              objDestToSlot = objInvokingComponent.getSlot(strPropName[nIndex]);
              BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel()).getApplicationManager();

              if(objDestToSlot != null)
          {
            if(strPropType[nIndex].equalsIgnoreCase("CONNECTOR_ONLY"))
            {
            	if(strPropHidden[nIndex].equalsIgnoreCase("YES"))
                    objInvokingComponent.setFlags(objDestToSlot, 268435464);
                else objInvokingComponent.setFlags(objDestToSlot, 268435456);
            }
            else if(strPropType[nIndex].equalsIgnoreCase("CONNECTOR"))
            {
            	if(Flags.isUserDefined2(objInvokingComponent, objDestToSlot))
            	{
            		// Moving from constant to connector removes each link's slot, found by the
            		// link's display name, and resets the value to 0 with null status.
            		BLink[] objDestLinks = objInvokingComponent.getLinks(objDestToSlot);
            	    for(int k = 0; k < objDestLinks.length; k++)
            	    {
            	    	Slot objLinkSlot = objInvokingComponent.getSlot(objDestLinks[k].getDisplayName(null));
            	    	objInvokingComponent.remove(objLinkSlot.asProperty());
            	    }
                	BStatusNumeric objNumValue = new BStatusNumeric(0.0, BStatus.nullStatus);
                	objInvokingComponent.set(objDestToSlot.asProperty(), objNumValue);
            	}
                    if(strPropHidden[nIndex].equalsIgnoreCase("YES"))
                    	objInvokingComponent.setFlags(objDestToSlot, 268435464);
                    else objInvokingComponent.setFlags(objDestToSlot, 268435456);
               }
               else if(strPropType[nIndex].equalsIgnoreCase("CONSTANT"))
                {
            	String sValue = strPropValue[nIndex];
                    // An empty value leaves the slot value unchanged. Enum ("NA") and no-value ("NV")
                    // rows are not parsed here; an enum tag is written below. Any other value that
                    // does not parse throws here and skips the rest of this row.
                    if(sValue != null && sValue.length() != 0 && sPropMin[nIndex].compareToIgnoreCase("NA") != 0 && sPropMin[nIndex].compareToIgnoreCase("NV") != 0)
                    {
                        dValue = Double.valueOf(sValue).doubleValue();
                        BStatusNumeric objNumValue = new BStatusNumeric(dValue, BStatus.ok);
                        objInvokingComponent.set(objDestToSlot.asProperty(), objNumValue);
                    }

                    if(Flags.isUserDefined2(objInvokingComponent, objDestToSlot) == false)
                	{
                    	BLink[] objDestLinks = objInvokingComponent.getLinks(objDestToSlot);
                	    for(int k = 0; k < objDestLinks.length; k++)
                	    {
                	    	Slot objLinkSlot = objInvokingComponent.getSlot(objDestLinks[k].getDisplayName(null));
                	    	objInvokingComponent.remove(objLinkSlot.asProperty());
                	    }

                        sValue = strPropValue[nIndex];
                        if(sValue != null && sValue.length() != 0 && sPropMin[nIndex].compareToIgnoreCase("NA") != 0 && sPropMin[nIndex].compareToIgnoreCase("NV") != 0)
                        {
                            dValue = Double.valueOf(sValue).doubleValue();
                            BStatusNumeric objNumValue = new BStatusNumeric(dValue, BStatus.ok);
                            objInvokingComponent.set(objDestToSlot.asProperty(), objNumValue);
                        }
                	}

                	// Constant input points feeding this slot get their "value" facet replaced by
                	// the new text, so the source and the block show the same value.
                	BLink[] destLinks = objInvokingComponent.getLinks(objDestToSlot);
                for (int nCount = 0; nCount < destLinks.length; nCount++)
                {
                   BComponent sourcComponent = applicationManager.getActualSourceComponent(destLinks[nCount], objInvokingComponent, strPropName[nIndex]);
                   if(sourcComponent != null && sourcComponent instanceof BInputPoint)
                   {
                	   if( ((BInputPoint)sourcComponent).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                       ((BInputPoint)sourcComponent).setInternalFacets(BFacets.make(((BInputPoint)sourcComponent).getFacets(), BFacets.make("value",strPropValue[nIndex])));
                   }
                }

                    if(strPropHidden[nIndex].equalsIgnoreCase("YES"))
                    	objInvokingComponent.setFlags(objDestToSlot, 805306376);
                    else objInvokingComponent.setFlags(objDestToSlot, 805306368);
            }

            else if(strPropType[nIndex].equalsIgnoreCase("CONSTANT_ONLY"))
                {
                BLink[] destLinks = objInvokingComponent.getLinks(objDestToSlot);
                for (int nCount = 0; nCount < destLinks.length; nCount++)
                {
                   BComponent sourcComponent = applicationManager.getActualSourceComponent(destLinks[nCount], objInvokingComponent, strPropName[nIndex]);
                   if(sourcComponent != null && sourcComponent instanceof BInputPoint)
                   {
                	   if( ((BInputPoint)sourcComponent).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                       ((BInputPoint)sourcComponent).setInternalFacets(BFacets.make(((BInputPoint)sourcComponent).getFacets(), BFacets.make("value", strPropValue[nIndex])));
                   }
                }

                String sValue = strPropValue[nIndex];
                if(sValue != null && sValue.length() != 0)
                {
                    dValue = Double.valueOf(sValue).doubleValue();
                    BStatusNumeric objNumValue = new BStatusNumeric(dValue, BStatus.ok);
                    objInvokingComponent.set(objDestToSlot.asProperty(), objNumValue);
                }

                    if(strPropHidden[nIndex].equalsIgnoreCase("YES"))
                    	objInvokingComponent.setFlags(objDestToSlot, 805306376);
                    else objInvokingComponent.setFlags(objDestToSlot, 805306368);
                }

            else if(strPropType[nIndex].equalsIgnoreCase("OUT"))
               {
            	// The flag word depends on which of the user-defined 3 and 4 flags are already
            	// set, so those two bits survive the write.
            	if(Flags.isUserDefined3(objInvokingComponent, objDestToSlot) && Flags.isUserDefined4(objInvokingComponent, objDestToSlot))
                    objInvokingComponent.setFlags(objDestToSlot, -1073741815);
                    else if(Flags.isUserDefined3(objInvokingComponent, objDestToSlot))
                    	objInvokingComponent.setFlags(objDestToSlot, 1073741833);
                    else if(Flags.isUserDefined4(objInvokingComponent, objDestToSlot))
                    	objInvokingComponent.setFlags(objDestToSlot, -2147483639);
                    else objInvokingComponent.setFlags(objDestToSlot, 9);
                }

            else if(strPropType[nIndex].equalsIgnoreCase("OUT_SAVE"))
                {
                    if(Flags.isUserDefined3(objInvokingComponent, objDestToSlot) && Flags.isUserDefined4(objInvokingComponent, objDestToSlot))
                    	objInvokingComponent.setFlags(objDestToSlot, -536870903);
                   else if(Flags.isUserDefined3(objInvokingComponent, objDestToSlot))
                    	objInvokingComponent.setFlags(objDestToSlot, 1610612745);
                   else if(Flags.isUserDefined4(objInvokingComponent, objDestToSlot))
                    	objInvokingComponent.setFlags(objDestToSlot, -1610612727);
                    else objInvokingComponent.setFlags(objDestToSlot, 536870921);

                }

                BFacets objPropFacets = objDestToSlot.getFacets();
                // Enum values are written as the index of the matching tag in the ordinal list,
                // not as the ordinal itself. For example, the tag at position 2 stores 2.0.
                if((nPropTypeIndex[nIndex] < 4 || nPropTypeIndex[nIndex] == 7) && (sPropMin[nIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nIndex].compareToIgnoreCase("NV") == 0))
                {
                	if(sPropMin[nIndex].compareToIgnoreCase("NA") == 0)
                	{
                	   String strRange = (objPropFacets.get("range")).toString();
                	   if(!strRange.equalsIgnoreCase("NA"))
                	   {
                		   BEnumRange objEnumRange = (BEnumRange)objPropFacets.get("range");
                		   int [] nEnum = objEnumRange.getOrdinals();
                		   for(int nCount = 0; nCount < nEnum.length; nCount++)
                		   {
                		      String sEnum = (objEnumRange.getTag(nEnum[nCount]));
                		      if(sEnum.compareToIgnoreCase(strPropValue[nIndex]) == 0)
                		      {
                		    	  dValue = ((BDouble)BDouble.make(nCount)).getDouble();
                		    	  BStatusNumeric objNumValue = new BStatusNumeric(dValue, BStatus.ok);
                           	      objInvokingComponent.set(objDestToSlot.asProperty(), objNumValue);
                		    	  break;
                		      }
                		   }
                	   }
                	}
                }
          }
          }
          catch(Exception e)
            {
              BUtilityClass.LOG.trace("Exception in setPropertyFacets: " + e);
            }
        }

        // This comparison is case-sensitive, so a name that changes only in case is renamed
        // without the duplicate check above.
        if(!FBNameTextBox.getText().equals(objInvokingComponent.getName()))
        {
            BComponent parent = (BComponent)objInvokingComponent.getParent();
            // The new name is escaped, so characters that are illegal in a slot name are encoded
            // rather than rejected.
            parent.rename(objInvokingComponent.getParent().getProperty(objInvokingComponent.getName()), SlotPath.escape(FBNameTextBox.getText()));
        }
       }

       else if(bDuplicateFlag)
       {
           // A duplicate name sets bDonotCloseDialog, which stops OK from closing the dialog. No
           // property is written in this case.
           bDonotCloseDialog = true;
           BDialog.error(dialog.getOwner(), lexicon.get("nameErrorTitle"), "Function block " + lexicon.get("nameError"));
       }
    }


    /**
     * Three flags, only ever set here: any description change; an output switching between OUT and
     * OUT_SAVE; or any other value, type or show-property change (bFbModified). Values of
     * connector rows and "NA" show-property are ignored.
     */
    private final void compareFbStructure()
    {
        int nCount = 0;

        for(nCount = 0; nCount < nUISlotCount; nCount++)
        {
            if(!oldDescirption[nCount].equalsIgnoreCase(strPropDescription[nCount]))
            {
                bOnlyDescriptionModified = true;
                break;
            }
        }

        for(nCount = 0; nCount < nUISlotCount; nCount++)
        {
            if(oldPropType[nCount].equalsIgnoreCase("OUT") || oldPropType[nCount].equalsIgnoreCase("OUT_SAVE"))
            {
                if(!oldPropType[nCount].equalsIgnoreCase(strPropType[nCount]))
                {
                    bOnlyOut_OutsaveModified = true;
                    break;
                }
            }
        }

        for(nCount = 0; nCount < nUISlotCount; nCount++)
        {
            // Connector rows hold no real value, so their text is not compared.
            if(!(oldPropType[nCount].equalsIgnoreCase("CONNECTOR_ONLY") || oldPropType[nCount].equalsIgnoreCase("CONNECTOR")))
            {
                if(!oldValue[nCount].equalsIgnoreCase(strPropValue[nCount]))
                {
                    bFbModified = true;
                    break;
                }
            }

            // A type change between OUT and OUT_SAVE is counted only under
            // bOnlyOut_OutsaveModified.
            if(!(oldPropType[nCount].equalsIgnoreCase("OUT") || oldPropType[nCount].equalsIgnoreCase("OUT_SAVE")))
            {
                if(!oldPropType[nCount].equalsIgnoreCase(strPropType[nCount]))
                {
                    bFbModified = true;
                    break;
                }
            }


            if(!oldShowProperty[nCount].equalsIgnoreCase("NA"))
            {
                if(!oldShowProperty[nCount].equalsIgnoreCase(strPropHidden[nCount]))
                {
                    bFbModified = true;
                    break;
                }
            }

        }

    }

    public boolean checkForParam(String sNewValue, boolean bCheckInMap)
    {
        // bReturnValue is never changed, so every path returns true. A shortage is reported only
        // through bShowWarning code 25.
        boolean bReturnValue = true;

        // With no linked source resolved in isResourceManagerAvailable, no param map bookkeeping
        // is done at all.
        if(bCheckForParamExist == false)
            return true;

        // The old value is read from the table before setLastSelectedContent writes the new one,
        // so callers must run this method first; otherwise old and new would be the same and the
        // param map counts would not change.
        String sOldValue = ObjTableModel.getValueAt(nLastSelectedRowIndex, 2).toString();
        if(sOldValue.equals(" ") || sOldValue.equals(""))
            sOldValue = null;

        try
        {
        if(sOldValue != null)
            sOldValue = BFloat.make(sOldValue).toString();
        }
        catch(NumberFormatException e)
        {
        sOldValue = null;
        }

        BUtilityClass.LOG.trace("sOldValue: " + sOldValue);
        BUtilityClass.LOG.trace("sNewValue: " + sNewValue);

        String sOldConnectionType = ObjTableModel.getValueAt(nLastSelectedRowIndex, 1).toString();

        // the param map counts how many constants share each value; each distinct value uses one flash slot
        if( sOldConnectionType.compareToIgnoreCase("CONSTANT") == 0 ||
            sOldConnectionType.compareToIgnoreCase("CONSTANT_ONLY") == 0 ||
            sOldConnectionType.compareToIgnoreCase("CONNECTOR") == 0)
        {
            try
              {
                  Slot[] slotArray = paramMapObject.getSlotsArray();

                  // With bCheckInMap false, the method returns before the param map or the flash
                  // counters are touched.
                  if(!bCheckInMap)
                      return bReturnValue;

                  // A row that had no constant now gets a value: add the key with count 1 and use
                  // one flash slot, or raise the count of a key that already exists.
                  if(sOldValue == null && sNewValue != null)
                  {
                    BStatusNumeric objStatusValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(sNewValue));
                    {
                        if(objStatusValue == null)
                        {
                             BStatusNumeric objNewStatusValue = new BStatusNumeric(1.0);
                             paramMapObject.add(SlotPath.escape(sNewValue), objNewStatusValue);
                             nFreeFlashCount--;
                             nUsedFlashCount++;
                             if(nFreeFlashCount < 0)
                             {
                               bShowWarning = 25;
                               return true;
                            }
                            else if(nFreeFlashCount >= 0)
                                bShowWarning = 0;

                             return true;
                        }
                        else
                        {
                            // The count is held as a BStatusNumeric value. For example, 2.0
                            // becomes 3 here when a third constant takes the same value.
                            int nParamCount = new Double(objStatusValue.getValue()).intValue();
                            nParamCount++;
                            objStatusValue.setValue(nParamCount);
                        }
                      }
                  }

                  // The constant is dropped. If this row was the last user of the value (count 1),
                  // the key is removed and one flash slot is freed; otherwise the count goes down
                  // by one.
                  if(sOldValue != null && sNewValue == null)
                  {
                      if(slotArray.length != 0)
                      {
                        BStatusNumeric objStatusValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(sOldValue));
                            if(objStatusValue != null)
                            {
                                int nParamCount = new Double(objStatusValue.getValue()).intValue();
                                if(1 == nParamCount)
                                {
                                     paramMapObject.remove(SlotPath.escape(sOldValue));
                                     nFreeFlashCount++;
                                     nUsedFlashCount--;
                                }
                                else objStatusValue.setValue(--nParamCount);

                                if(nFreeFlashCount < 0)
                                {
                                  bShowWarning = 25;
                                  return true;
                               }
                               else if(nFreeFlashCount >= 0)
                                   bShowWarning = 0;

                                return true;
                            }
                      }
                }

                // The value changed. The new key is incremented or created, and the old key is
                // decremented or removed. For example, old 5.0 with count 1 and new 7.0 absent
                // gives a net change of zero flash slots.
                if(sOldValue != null && sNewValue != null)
                {
                    if(sOldValue.compareToIgnoreCase(sNewValue) != 0)
                    {
                        if(slotArray.length != 0)
                        {
                            int nParamCount = 0;
                            BStatusNumeric objStatusValueDec = (BStatusNumeric)paramMapObject.get(SlotPath.escape(sOldValue));
                            BStatusNumeric objStatusValueInc = (BStatusNumeric)paramMapObject.get(SlotPath.escape(sNewValue));

                            if(objStatusValueInc != null)
                            {
                                nParamCount = new Double(objStatusValueInc.getValue()).intValue();
                                nParamCount++;
                                objStatusValueInc.setValue(nParamCount);

                                if(objStatusValueDec != null)
                                {
                                    nParamCount = new Double(objStatusValueDec.getValue()).intValue();
                                    if(1 == nParamCount)
                                    {
                                         paramMapObject.remove(SlotPath.escape(sOldValue));
                                         nFreeFlashCount++;
                                         nUsedFlashCount--;
                                    }
                                    else objStatusValueDec.setValue(--nParamCount);
                                }
                            }
                            else if(objStatusValueInc == null && objStatusValueDec != null)
                            {
                               nParamCount = new Double(objStatusValueDec.getValue()).intValue();
                               if(1 == nParamCount)
                               {
                                    paramMapObject.remove(SlotPath.escape(sOldValue));
                                    nFreeFlashCount++;
                                    nUsedFlashCount--;
                               }
                               else objStatusValueDec.setValue(--nParamCount);

                               objStatusValueInc = new BStatusNumeric(1.0);
                               paramMapObject.add(SlotPath.escape(sNewValue), objStatusValueInc);
                               nFreeFlashCount--;
                               nUsedFlashCount++;
                            }


                            {
                                if(nFreeFlashCount < 0)
                                {
                                bShowWarning = 25;
                              }
                              else if(nFreeFlashCount >= 0)
                                  bShowWarning = 0;

                              return true;
                           }
                        }
                    }

                }
              }

              catch(Exception e){}
        }

        return bReturnValue;

    }


   private final void resetFields()
   {
     oldValue    = null;
     oldPropType = null;
     oldShowProperty = null;
     oldDescirption = null;
     bFbModified                    = false;
     bOnlyDescriptionModified       = false;
     bOnlyOut_OutsaveModified       = false;
     bShowWarning                   = 0;
     bDeviceExist                   = true;
     objDevice                      = null;
     bDonotCloseDialog              = false;
     bCheckForParamExist            = false;
     PROP_CHK_BOX                   = null;

    bResourceManagerChecking                   = false;
     paramMapObject                             = null;
     objModelParser                             = null;
     objResourceManager                         = null;
     nUISlotCount                               = 0;
     nLastSelectedRowIndex                      = 0;
     nFreeByteCount                             = 0;
     nFreeFlashCount                            = 0;
     nFreeFloatCount                            = 0;
     nFreeNvRamCount                            = 0;
     nFreeRamPoolCount                          = 0;
     nColoumnCount                              = 5;
     nUsedByteCount                             = 0;
     nUsedFlashCount                            = 0;
     nUsedFloatCount                            = 0;
     nUsedNvRamCount                            = 0;
     nUsedRamPoolCount                          = 0;
     objPropertyTable                           = null;
     subscriber                                 = null;
     ObjTableModel                              = null;
     objInvokingComponent                       = null;
     objTempInvokingComponent                   = null;
     PropList                                   = null;
    PROP_CMBBox                                = null;
    EnumList                                   = null;
    ENUM_CMBBox                                = null;
     Neg_CHKBox                  = null;
    FBNameTextBox               = null;
    FBTypeTextBox               = null;
    PropNameTextBox             = null;
    FBDescriptionTextBox        = null;
    PropDescriptionTextBox      = null;
    PropValueTextBox            = null;
    dialog                      = null;
   }

    public BXL10NextGenAlarmConfigurationScreen(BIXL10VirtualChild invokingComponent, BWidget owner, String title, boolean dialog, BWidget content)
    {
      super(invokingComponent, owner, title, dialog, content);
      // The field initialisers run before this, and resetFields then sets them to null or zero
      // again.
      resetFields();
    }

    public BXL10NextGenAlarmConfigurationScreen()
    {
       resetFields();
       objPropertyTable = new BTable();
       objPropertyTable.sizeColumnsToFit();
       objPropertyTable.setController(new NvTableController());

       FB_NAME_LBL                        = new BLabel("Block Name: ");
       FBNameTextBox                  = new BStringTextField();
       FBNameTextBox.setMaximumLength(30);


       FB_TYPE_LBL                        = new BLabel("Block Type: ");
       FBTypeTextBox                  = new BStringTextField();
       FBTypeTextBox.setEnabled(false);
       FBTypeTextBox.setMaximumLength(20);
       FBTypeTextBox.setVisibleColumns(20);

       PROP_NAME_LBL                      = new BLabel("Property Name: ");
       PropNameTextBox                = new BStringTextField();

       FB_DESC_LBL                        = new BLabel("Description: ");
       FBDescriptionTextBox           = new BStringTextField();

       FBDescriptionTextBox.setEditable(false);
       FBDescriptionTextBox.setVisibleColumns(52);
       PROP_DESC_LBL                      = new BLabel("Property Description: ");
       PropDescriptionTextBox         = new BStringTextField();
       PropDescriptionTextBox.setStartLetterCheck(false);
       PropDescriptionTextBox.setMaximumLength(45);
       PropDescriptionTextBox.setVisibleColumns(45);
       PropDescriptionTextBox.enableDefaultCheck(false);

       PropValueTextBox         = new BFloatTextField();
       Neg_CHKBox               = new BCheckBox();
       OK_BTN                    = new BButton("OK");
       OK_BTN.setPreferredSize(50,10);
       APPLY_BTN                 = new BButton("Apply");
       APPLY_BTN.setPreferredSize(50,10);
       CANCEL_BTN                = new BButton("Cancel");
       CANCEL_BTN.setPreferredSize(50,10);

       HELP_BTN                  = new BButton("Help");
       HELP_BTN.setPreferredSize(50,10);
       PropList = new BList();
       PROP_CMBBox = new BListDropDown();
       // PropList and EnumList point to the dropdowns' own lists, so items added to them appear in
       // the dropdowns.
       PropList = PROP_CMBBox.getList();
       EnumList = new BList();
       ENUM_CMBBox = new BListDropDown();
       EnumList = ENUM_CMBBox.getList();

       PROP_CMB_TYPE_LBL                 = new BLabel("Property Type: ");
       PROP_TXT_VALUE_LBL                = new BLabel("Property Value: ");
       PROP_ENUM_VALUE_LBL                = new BLabel("Property Value: ");
       PROP_NGT_LBL                = new BLabel("Property Negate: ");
       SHOW_HIDE_PROP              = new BLabel("Show Property: ");
         PROP_CHK_BOX              = new BCheckBox();

    }

    public void windowClosing(BWindowEvent event)
    {
        close();
    }


   /**
    * Header clicks are consumed, so the table is never re-sorted and row i always matches index i
    * of the parallel arrays.
    */
   class NvTableController extends TableController
    {

    NvTableController()
    {

    }
     protected void headerPressed(BMouseEvent objEvent, int i)
    {
        // header clicks are ignored
    }

    }

    class MyWidgetSubscriber extends WidgetSubscriber
    {

      /**
       * -1 means no row, and the dropdown handler then skips the link checks.
       */
      int nRowIndex                               = 0;

      private final void resetFields()
      {
           nRowIndex                               = 0;
     }


        MyWidgetSubscriber()
        {
            resetFields();
        }

       /**
        * Only dropdown changes are handled. A CONNECTOR choice blanks the value and disables
        * editing, and a CONSTANT choice enables editing unless the source feeds several knobs.
        */
       public void modified(BWidgetEvent event)
       {
           BWidget widget = event.getWidget();

            BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(((BIMacro)((BComponent)objResourceManager).getParent()).getControllerModel()).getApplicationManager();

           if(widget instanceof BListDropDown)
           {
               if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONNECTOR"))
              {
                  if(nRowIndex != -1)
                  {
                    String PropNameTemp1 = strPropName[nRowIndex];
                    Slot slot = objInvokingComponent.getSlot(PropNameTemp1);
                    BLink[] objDestLinks = objInvokingComponent.getLinks(slot);
                    if(objDestLinks != null && objDestLinks.length > 0)
                    {
                        PropValueTextBox.setText(" ");
                        PropValueTextBox.setEnabled(false);
                        PROP_CHK_BOX.setSelected(true);
                        PROP_CHK_BOX.setEnabled(false);
                    }
                    else if(objDestLinks.length == 0)
                    {
                        PROP_CHK_BOX.setSelected(true);
                        if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
                            PROP_CHK_BOX.setSelected(true);
                        else PROP_CHK_BOX.setSelected(false);
                    }
                  }

                  if(PropValueTextBox.isVisible())
                  {
                    PropValueTextBox.setText(" ");
                    PropValueTextBox.setEnabled(false);
                   }
                  else if(ENUM_CMBBox.isVisible())
                      ENUM_CMBBox.setEnabled(false);
              }
            else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONSTANT"))
            {
                if(nRowIndex != -1)
                {
                  String PropNameTemp1 = strPropName[nRowIndex];
                  Slot slot = objInvokingComponent.getSlot(PropNameTemp1);
                  BLink[] objDestLinks = objInvokingComponent.getLinks(slot);
                  if(objDestLinks != null && objDestLinks.length == 0)
                  {
                      PropValueTextBox.setText(" ");
                      PropValueTextBox.setEnabled(true);
                      // The value text comes from nLastSelectedRowIndex, which is the row being
                      // edited, because table clicks update it before the dropdown can change.
                      PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
                      PROP_CHK_BOX.setEnabled(true);
                      if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
                          PROP_CHK_BOX.setSelected(true);
                      else PROP_CHK_BOX.setSelected(false);
                  }

                  if(objDestLinks != null && objDestLinks.length > 0)
                  {
                        PROP_CHK_BOX.setEnabled(false);

                      if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
                          PROP_CHK_BOX.setSelected(true);
                      else PROP_CHK_BOX.setSelected(false);

                      if(PropValueTextBox.isVisible())
                      {
                          PropValueTextBox.setText(" ");
                          PropValueTextBox.setEnabled(true);
                          PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
                      }
                      }

                   for (int nCount = 0; nCount < objDestLinks.length; nCount++)
                   {
                      BComponent sourcComponent = applicationManager.getActualSourceComponent(objDestLinks[nCount], objInvokingComponent, strPropName[nRowIndex]);
                       if(sourcComponent != null)
                       {
                       if(sourcComponent instanceof BInputPoint)
                       {
                           // A linked source that is not a constant point leaves the value
                           // editable.
                           if( ((BInputPoint)sourcComponent).getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
                           {
                           PropValueTextBox.setEnabled(true);
                           if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
                               PROP_CHK_BOX.setSelected(true);
                           else PROP_CHK_BOX.setSelected(false);
                           }
                       }
                       else
                       {
                           PropValueTextBox.setEnabled(true);
                           if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
                               PROP_CHK_BOX.setSelected(true);
                           else PROP_CHK_BOX.setSelected(false);
                       }
                     }
                    }

                   if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nRowIndex]),objInvokingComponent))
                   {
                   if(PropValueTextBox.isVisible())
                   {
                     PropValueTextBox.setEnabled(false);
                     PropValueTextBox.setText(strPropValue[nRowIndex]);
                  }
                   PROP_CHK_BOX.setEnabled(false);
                   PROP_CHK_BOX.setSelected(true);
                   }

                  if(ENUM_CMBBox.isVisible())
                  {
                      ENUM_CMBBox.setEnabled(true);
                      ENUM_CMBBox.setSelectedItem(strPropValue[nLastSelectedRowIndex]);
                      // If the stored value is not one of the tags, the first enum entry is
                      // selected.
                      if(ENUM_CMBBox.getSelectedItem() == null)
                          ENUM_CMBBox.setSelectedIndex(0);
                      }
             }
              }
          }
        }


       /**
        * Leaving a numeric row first validates its value and updates the param map. If that fails,
        * the old row is re-selected and the edit stays.
        */
       public void keyReleased(BKeyEvent event)
    {
        BWidget widget = event.getWidget();
        if(widget instanceof BTable)
        {
            BTable objTestTable = (BTable)widget;
            TableSelection objTableSelection = objTestTable.getSelection();
            int nIndex = objTableSelection.getRow();
            if(nIndex != -1)
            {
               nRowIndex = nIndex;
               if (nIndex != nLastSelectedRowIndex)
               {
                   if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") != 0) && (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") != 0))
                    {
                       if(PropValueTextBox.isEnabled())
                       {
                        try
                        {
                           if(PropValueTextBox.validateRangeForDouble())
                           {
                                 // Going through Float normalises the text, for example "5"
                                 // becomes "5.0", to match the key format used in checkForParam.
                                 String sNewValue = new Float(PropValueTextBox.getText()).toString();
                                 if(checkForParam(sNewValue, true))
                            {
                                  setLastSelectedContent();
                                 nLastSelectedRowIndex = nIndex;
                                 setBottomFrameObjectValues(nIndex);
                            }
                            else
                            {
                                objTableSelection.select(nLastSelectedRowIndex,true);
                                               BDialog.message(dialog.getOwner(), "Not Enough Byte Memory For Current Value.");
                            }
                            }
                           }
                           catch(NumberFormatException e)
                           {
                               objTableSelection.select(nLastSelectedRowIndex,true);
                               BDialog.message(dialog.getOwner(), "Invalid Range for " + strPropName[nLastSelectedRowIndex] + ". Valid range is between [" + fPropMin + ", " + fPropMax + "]");
                             }
                    }
                       else
                     {
                        // A disabled field means the row holds no constant now, so its old param
                        // map entry is released.
                        checkForParam(null, true);
                        setLastSelectedContent();
                       nLastSelectedRowIndex = nIndex;
                       setBottomFrameObjectValues(nIndex);
                   }
                   }
                   else if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
                   {
                       setLastSelectedContent();
                      nLastSelectedRowIndex = nIndex;
                     setBottomFrameObjectValues(nIndex);
                   }
           }
        }
        }
    }

    /**
     * This has the same row-change rules as keyReleased, for mouse clicks.
     */
    public void mouseReleased(BMouseEvent event)
    {
        BWidget widget = event.getWidget();
        if(widget instanceof BTable)
        {
            BTable objTestTable = (BTable)widget;
            TableSelection objTableSelection = objTestTable.getSelection();
            int nIndex = objTableSelection.getRow();

            if(nIndex != -1)
            {
               nRowIndex = nIndex;
               if (nIndex != nLastSelectedRowIndex)
               {
                   if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") != 0) && (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") != 0))
                    {
                       if(PropValueTextBox.isEnabled())
                       {
                        try
                        {
                           if(PropValueTextBox.validateRangeForDouble())
                           {
                                 String sNewValue = new Float(PropValueTextBox.getText()).toString();
                                 if(checkForParam(sNewValue, true))
                            {
                               setLastSelectedContent();
                              nLastSelectedRowIndex = nIndex;
                             setBottomFrameObjectValues(nIndex);
                            }
                            else
                            {
                                objTableSelection.select(nLastSelectedRowIndex,true);
                                BDialog.message(dialog.getOwner(), "Not Enough Byte Memory For Current Value.");
                            }
                           }
                           }
                          catch(NumberFormatException e)
                          {
                             objTableSelection.select(nLastSelectedRowIndex,true);
                             BDialog.message(dialog.getOwner(), "Invalid Range for " + strPropName[nLastSelectedRowIndex] + ". Valid range is between [" + fPropMin + ", " + fPropMax + "]");
                          }
                      }
                     else
                     {
                        checkForParam(null, true);
                        setLastSelectedContent();
                      nLastSelectedRowIndex = nIndex;
                     setBottomFrameObjectValues(nIndex);
                   }
               }
                   else if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
                   {
                       setLastSelectedContent();
                      nLastSelectedRowIndex = nIndex;
                     setBottomFrameObjectValues(nIndex);
                   }
           }
        }
        }
    }

           public void actionPerformed(BWidgetEvent event)
           {
               BWidget widget = event.getWidget();

           int nIndex = 0;
               if(widget instanceof BButton)
               {
                   String sButtonTitle = ((BButton)widget).getText();

                   if(sButtonTitle.compareToIgnoreCase("OK") == 0)
                   {
                        try
                        {
                        	// Throws LocalizableRuntimeException while a download or upload runs,
                        	// which aborts the commit before anything is written.
                        	BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());

                            if(!FBNameTextBox.getText().equals(objInvokingComponent.getName()))
                            {
                                BIMacro objMacroItem = (BIMacro)objInvokingComponent.getParent();
                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
                            }
                        }

                         catch(LocalizableRuntimeException e)
                         {
                             BDialog.error(event.getWidget(), "Error", e.getMessage());
                             return;
                         }

                    String name = FBNameTextBox.getText();

                    // An empty name is refused before any change is made.
                    if(name.equalsIgnoreCase("") || name == null)
                    {
                        BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
                        return;
                    }

                    boolean bNameChanged = false;

                    if(FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) != 0)
                        bNameChanged = true;

                     if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") != 0) && (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") != 0))
                     {
                         if(PropValueTextBox.isEnabled())
                         {
                          try
                          {
                             if(PropValueTextBox.validateRangeForDouble())
                             {
                                   String sNewValue = new Float(PropValueTextBox.getText()).toString();
                                 if(checkForParam(sNewValue, true))
                                 {
                                    setLastSelectedContent();
                                     // The engineering-mode check runs before memory, the param
                                     // map or facets are written, so an error return leaves the
                                     // block unchanged.
                                     compareFbStructure();
                                     if(bFbModified)
                                     {
                                            try
                                            {
                                                ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                         }
                                            catch(LocalizableRuntimeException e)
                                            {
                                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                                return;
                                            }
                                             }

                                         else if(bOnlyOut_OutsaveModified)
                                         {
                                            try
                                                {
                                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                                            }
                                                catch(LocalizableRuntimeException e)
                                                {
                                                    BDialog.error(event.getWidget(), "Error", e.getMessage());
                                                    return;
                                                }
                                         }

                                         else if(bOnlyDescriptionModified)
                                         {
                                            try
                                            {
                                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                                            }
                                            catch(LocalizableRuntimeException e)
                                            {
                                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                                return;
                                            }
                                         }

                                    if(bResourceManagerChecking)
                                    {
                                     setMemoryCounters();
                                     objResourceManager.setParamMapObject(paramMapObject);
                                    }

                                    // Memory counters and the param map are saved before the
                                    // facets. A duplicate name still keeps those counter updates.
                                    setPropertyFacets();


                                    if(bFbModified)
                                     {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);

                                          // On rename, logicModified is not raised here for
                                          // structural changes, because the rename was already
                                          // checked as xl10_Renamed.
                                          if(!bNameChanged)
                                          {
                                            BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                    objMacroItem.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);

                                    }
                                       }
                                    }

                                    if(bOnlyOut_OutsaveModified)
                                     {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(),null, true);
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                          BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                                       }
                                    }

                                    if(bOnlyDescriptionModified)
                                     {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                          BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                                       }
                                    }

                                    // The dialog closes only if setPropertyFacets accepted the
                                    // name. Any pending code from bShowWarning is shown first.
                                    if(!bDonotCloseDialog)
                                    {
                                         if(BUtilityClass.isErrorCodeWarning(bShowWarning))
                                            BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
                                         dialog.close();
                                      }
                                 }
                                else
                                 BDialog.message(dialog.getOwner(), "Not Enough Byte Memory For Current Value.");
                                }
                               }
                              catch(NumberFormatException e)
                              {
                              BDialog.message(dialog.getOwner(), "Invalid Range for " + strPropName[nLastSelectedRowIndex] + ". Valid range is between [" + fPropMin + ", " + fPropMax + "]");
                              }
                      }
                         else
                         {
                            checkForParam(null, true);
                            setLastSelectedContent();
                             compareFbStructure();
                             if(bFbModified)
                             {
                                    try
                                    {
                                        ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                   }
                                    catch(LocalizableRuntimeException e)
                                    {
                                        BDialog.error(event.getWidget(), "Error", e.getMessage());
                                        return;
                                    }
                                     }

                                else if(bOnlyOut_OutsaveModified)
                                 {
                                        try
                                        {
                                        BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                                            }
                                        catch(LocalizableRuntimeException e)
                                        {
                                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                                            return;
                                        }
                                     }

                                    else if(bOnlyDescriptionModified)
                                    {
                                        try
                                        {
                                        BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                                            }
                                        catch(LocalizableRuntimeException e)
                                        {
                                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                                            return;
                                        }
                                     }

                                 if(bResourceManagerChecking)
                                 {
                                   setMemoryCounters();
                                 objResourceManager.setParamMapObject(paramMapObject);
                                 }
                                 setPropertyFacets();

                                 if(bFbModified)
                                     {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);

                                      if(!bNameChanged)
                                      {
                                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                                objMacroItem.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                        }
                                    }
                                }

                                if(bOnlyOut_OutsaveModified)
                                 {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(),null, true);
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                          BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                          objMacroItem.logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                                       }
                                    }

                                    if(bOnlyDescriptionModified)
                                     {
                                       BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                                       if(bDeviceExist == true)
                                       {
                                          BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                          BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                          objMacroItem.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                                       }
                                    }

                                 if(!bDonotCloseDialog)
                                 {
                                    if(BUtilityClass.isErrorCodeWarning(bShowWarning))
                                         BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
                                     dialog.close();
                                  }
                             }
                     }

                   else if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
                   {
                      setLastSelectedContent();

                      compareFbStructure();
                     if(bFbModified)
                     {
                            try
                            {
                                ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                         }
                            catch(LocalizableRuntimeException e)
                            {
                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                return;
                            }
                             }

                        else if(bOnlyOut_OutsaveModified)
                         {
                                try
                                {
                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                        objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                                    }
                                catch(LocalizableRuntimeException e)
                                {
                                    BDialog.error(event.getWidget(), "Error", e.getMessage());
                                    return;
                                }
                             }

                            else if(bOnlyDescriptionModified)
                            {
                                try
                                {
                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                        objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                                    }
                                catch(LocalizableRuntimeException e)
                                {
                                    BDialog.error(event.getWidget(), "Error", e.getMessage());
                                    return;
                                }
                             }

                          if(bResourceManagerChecking)
                         {
                           setMemoryCounters();
                         objResourceManager.setParamMapObject(paramMapObject);
                         }

                         setPropertyFacets();


                          if(bFbModified)
                             {
                               BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                               if(bDeviceExist == true)
                               {
                                  BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);

                                  if(!bNameChanged)
                                  {
                                       BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                       objMacroItem.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                                }
                                    }
                            }

                        if(bOnlyOut_OutsaveModified)
                         {
                               BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                               if(bDeviceExist == true)
                               {
                                  BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(),null, true);
                                  BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                  BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                  objMacroItem.logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                               }
                            }

                            if(bOnlyDescriptionModified)
                             {
                               BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                               if(bDeviceExist == true)
                               {
                                  BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                                  BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                  objMacroItem.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                               }
                            }

                         if(!bDonotCloseDialog)
                         {
                            if(BUtilityClass.isErrorCodeWarning(bShowWarning))
                                 BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
                             dialog.close();
                          }
                     }
                   }


                   // Apply commits like OK but keeps the dialog open. The modified flags are then
                   // handled once, after whichever branch ran.
                   if(sButtonTitle.compareToIgnoreCase("Apply") == 0)
                   {
                       try
                       {
                    	   BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent)objInvokingComponent).getParent());

                           if(!FBNameTextBox.getText().equals(objInvokingComponent.getName()))
                           {
                               BIMacro objMacroItem = (BIMacro)objInvokingComponent.getParent();
                               objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
                           }
                        }

                      catch(LocalizableRuntimeException e)
                       {
                           BDialog.error(event.getWidget(), "Error", e.getMessage());
                           return;
                       }

                    String name = FBNameTextBox.getText();

                    if(name.equalsIgnoreCase("") || name == null)
                    {
                        BDialog.message(dialog.getOwner(), "Block name cannot be NULL");
                        return;
                    }

                    boolean bNameChanged = false;

                    if(FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) != 0)
                        bNameChanged = true;

                     if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") != 0) && (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") != 0))
                     {
                         if(PropValueTextBox.isEnabled())
                        {
                          try
                          {
                             if(PropValueTextBox.validateRangeForDouble())
                             {
                                   String sNewValue = new Float(PropValueTextBox.getText()).toString();
                                 if(checkForParam(sNewValue, true))
                                 {
                                    setLastSelectedContent();
                                     compareFbStructure();
                                     if(bFbModified)
                                     {
                            try
                            {
                                ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                         }
                            catch(LocalizableRuntimeException e)
                            {
                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                return;
                            }
                             }

                         else if(bOnlyOut_OutsaveModified)
                         {
                            try
                                {
                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                            }
                                catch(LocalizableRuntimeException e)
                                {
                                    BDialog.error(event.getWidget(), "Error", e.getMessage());
                                    return;
                                }
                         }

                         else if(bOnlyDescriptionModified)
                         {
                            try
                            {
                                BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                            }
                            catch(LocalizableRuntimeException e)
                            {
                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                return;
                            }
                         }

                         if(bResourceManagerChecking)
                         {
                           setMemoryCounters();
                         objResourceManager.setParamMapObject(paramMapObject);
                         }

                         setPropertyFacets();
                         }
                      else
                         BDialog.message(dialog.getOwner(),"Not Enough Byte Memory For Current Value.");
                     }
                    }
                   catch(NumberFormatException e)
                   {
                         BDialog.message(dialog.getOwner(),"Invalid Range for " + strPropName[nLastSelectedRowIndex] + ". Valid range is between [" + fPropMin + ", " + fPropMax + "]");
                   }
                 }


                 else
                 {
                     checkForParam(null, true);
                    setLastSelectedContent();
                     compareFbStructure();
                     if(bFbModified)
                     {
                        try
                        {
                            ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                     }
                        catch(LocalizableRuntimeException e)
                        {
                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                            return;
                        }
                         }

                     else if(bOnlyOut_OutsaveModified)
                     {
                        try
                            {
                        BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                            }
                            catch(LocalizableRuntimeException e)
                            {
                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                return;
                            }
                     }

                     else if(bOnlyDescriptionModified)
                     {
                        try
                        {
                            BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                            objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                        }
                        catch(LocalizableRuntimeException e)
                        {
                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                            return;
                        }
                     }

                     if(bResourceManagerChecking)
                      {
                           setMemoryCounters();
                         objResourceManager.setParamMapObject(paramMapObject);
                      }

                     setPropertyFacets();
                }
                 }


                   else if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0) || (sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
                   {
                      setLastSelectedContent();
                      compareFbStructure();
                     if(bFbModified)
                     {
                        try
                        {
                            ((BIMacro)((BComponent)objInvokingComponent).getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                     }
                        catch(LocalizableRuntimeException e)
                        {
                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                            return;
                        }
                         }

                     else if(bOnlyOut_OutsaveModified)
                     {
                        try
                            {
                        BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                                objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                            }
                            catch(LocalizableRuntimeException e)
                            {
                                BDialog.error(event.getWidget(), "Error", e.getMessage());
                                return;
                            }
                     }

                     else if(bOnlyDescriptionModified)
                     {
                        try
                        {
                            BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                            objMacroItem.isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                        }
                        catch(LocalizableRuntimeException e)
                        {
                            BDialog.error(event.getWidget(), "Error", e.getMessage());
                            return;
                        }
                     }

                    if(bResourceManagerChecking)
                      {
                           setMemoryCounters();
                         objResourceManager.setParamMapObject(paramMapObject);
                    }
                    setPropertyFacets();
               }


              if(bFbModified)
             {
                   BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                   if(bDeviceExist == true)
                   {
                      BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);

                      if(!bNameChanged)
                      {
                            BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                            objMacroItem.logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
                    }
                }
            }

             if(bOnlyOut_OutsaveModified)
             {
                   BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                   if(bDeviceExist == true)
                   {
                      BUtilityClass.setControlNvRamModified((BIMacro)objInvokingComponent.getParent(),null, true);
                      BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                      BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                      objMacroItem.logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
                   }
               }

             if(bOnlyDescriptionModified)
             {
                   BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
                   if(bDeviceExist == true)
                   {
                      BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(),null, 1, null);
                      BIMacro objMacroItem = (BIMacro)((BComponent)objInvokingComponent).getParent();
                      objMacroItem.logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
                   }
            }

                 // The new state becomes the baseline, so the next Apply compares against what was
                 // just applied.
                 for(nIndex = 0; nIndex < nUISlotCount; nIndex++)
            {
               oldValue[nIndex] = strPropValue[nIndex];
               oldPropType[nIndex] = strPropType[nIndex];
               oldShowProperty[nIndex] = strPropHidden[nIndex];
               oldDescirption[nIndex] = strPropDescription[nIndex];
            }

            // The snapshot copy is refreshed after the commit.
            objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
            objTempInvokingComponent.copyFrom(objInvokingComponent);
            if(BUtilityClass.isErrorCodeWarning(bShowWarning))
            BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning), BUtilityClass.getErrorString(bShowWarning));
            // The editor is reloaded from the committed arrays for the row being edited, which a
            // refused row change leaves selected.
            nRowIndex = nLastSelectedRowIndex;
            setBottomFrameObjectValues(nRowIndex);
               }
               if(sButtonTitle.compareToIgnoreCase("Cancel") == 0)
                   dialog.close();

                if(sButtonTitle.compareToIgnoreCase("Help") == 0)
            {
               BIMacro objmacroItem = (BIMacro)objInvokingComponent.getParent();

               if(objModelParser == null)
               {
                   objModelParser = BUtilityClass.getModelFactoryReference(objmacroItem.getControllerModel()).getControllerSpecificInfo();
               }
               // The help path comes from the model details for this block type. If it is null,
               // nothing opens.
               String strHelpPath = objModelParser.getFBClassDetails(objmacroItem.getControllerModel(), objInvokingComponent.getType().getTypeName(), "helpFilePath");

               if(strHelpPath != null)
                   WbMain.openHelp(BXL10NextGenFbMenuCommands.FbShell, BOrd.make(strHelpPath));
             }
               }
           }
        }


}
