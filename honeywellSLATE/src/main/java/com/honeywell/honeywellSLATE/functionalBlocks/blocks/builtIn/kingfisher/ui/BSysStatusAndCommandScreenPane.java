/*
 * Runs one configuration screen for the system command and system status settings of the wall
 * module held in a UI framework session. Each checkbox, radio button, dropdown and button handler
 * copies its state into a named request and submits it. It then reads the stored configuration
 * back from the response session and redraws three things: the enabled controls, the value text
 * fields, and a simulated display preview. Call makeStaticReferences on the widget tree first,
 * then load (which calls initializeWidgets); unload runs validateSystemValues. State shared across
 * handlers is the controller and session id, the server-computed filteredSysCommands array, the
 * fan-key cycling index and the static advanced-settings flag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.TopAlertLabelValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BWallModuleConfigurationScreen;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.shape.BLine;

/**
 * Before any handler or refresh method can run, construction (initFields) must be followed by
 * makeStaticReferences. Most widget fields are replaced there by widgets looked up by name, and
 * the value text fields stay null until then.
 */
public class BSysStatusAndCommandScreenPane extends BKFPaneBase
{
    /**
     * The session id and controller are taken from static fields on BSBusConfigDialog in
     * makeStaticReferences. Every request this pane builds and every stored bean it reads goes
     * through this one session.
     */
    String sessionId;
    UIFwController cntl;
    BWallModuleConfigurationScreen objwallModuleconf;

    BCheckBox cbEnableSysCommand, cbEnableNetworkSetPoint;
    BCheckBox cbShowSysStatus;
    ToggleCommandGroup saveItemGroup;
    BRadioButton  rbHeatOnly, rbCoolOnly, rbNoAutoChangeOver, rbAutoChangeOver, rbEmergency;
    BButton bShowSysAdvancedSettings;
    BEnumDropDown lddDefaultSysCmd;
    BBorderPane enSysCmdBorderPane;

    BLabel lblSysCommandAndStatus, lblSelectValidSysState, lblDefaultSystemCommand;
    BLabel lblStatusOff, lblStatusHeat, lblStatusCool, lblStatusReheat;
    BLabel lblCmdOff, lblCmdAuto, lblCmdHeat, lblCmdCool, lblCmdEmergency;
    BIntegerTextField txtStatusOff, txtStatusHeat, txtStatusCool, txtStatusReheat;
    BIntegerTextField txtCmdOff, txtCmdAuto,txtCmdHeat, txtCmdCool, txtCmdEmergency;
    BBorderPane sysCmdValuesBorderPane;
    BBorderPane sysStatusValuesBorderPane;


    BLabel lSysPreview;

    BLine bLine_status;
    BLabel bLine_status2;

    BButton bLeft;
    BButton bMiddle;
    BButton bRight;

    BDisplaySegments objDisplaySegments;
    BWidget initWidget;
    BBorderPane bpDisplaySegment;

    /**
     * Index into filteredSysCommands used only by the right-key handler to step through the
     * allowed commands. Each system command radio handler sets it back to 0, so cycling restarts
     * from the first allowed command.
     */
    private int currentSysStateSelected;

    /**
     * Static, so the flag is shared by every instance of this pane. initializeWidgets resets it
     * from the stored configuration, and the advanced-settings handler flips it.
     */
    public static boolean showAdvSettings = false;

    /**
     * Type handle the widget framework uses for this class; getType returns it.
     */
    public static final Type TYPE = Sys.loadType(BSysStatusAndCommandScreenPane.class);
    @Override
    public Type getType() { return TYPE; }

    /**
     * Wires the pane to its session and widget tree. Widget lookup must come before subscription,
     * because every subscriber attaches to a widget object assigned in getAllWidgetReference.
     */
    public void makeStaticReferences(BWidget w)
   {
        cntl = BSBusConfigDialog.c;
        sessionId = BSBusConfigDialog.sessionId;

        getAllWidgetReference(w);
        initializeWidgetSubscriber();

   }


    /**
     * Replaces the placeholder widgets from initFields with the named children of w, and sets the
     * initial visual state. Any name that is absent yields null from get, and the later calls on
     * that field would throw.
     */
    public void getAllWidgetReference(BWidget w)
    {
        bpDisplaySegment = (BBorderPane)w.get("SystemDisplaySegments");
        bpDisplaySegment.setBorder(BBorder.none);
        // Builds the simulated display and places its root widget inside the named border pane.
        // The left, middle and right keys fetched below belong to this display object, not to w.
        objDisplaySegments = new BDisplaySegments();
        initWidget = objDisplaySegments.init();
        bpDisplaySegment.setContent(initWidget);

        lblSelectValidSysState =  (BLabel)w.get("Select_the_valid_system_commands");

        lblSysCommandAndStatus =  (BLabel)w.get("sys_status_and_command");
        lblSysCommandAndStatus.setFont(BFont.make("bold 12pt sans-serif"));
        lblSysCommandAndStatus.setHalign(BHalign.left);

        lblDefaultSystemCommand = (BLabel)w.get("Default_System_Command");

        // objDisplaySegments was created just above, so this hides mode segments 1 to 6 before any
        // stored configuration is applied.
        resetAllSysSegments();

        enSysCmdBorderPane = (BBorderPane)w.get("enable_system_command");
        enSysCmdBorderPane.setVisible(true);

        cbEnableSysCommand = (BCheckBox)w.get("enable_system_command_chk");
        cbEnableSysCommand.setText("Enable System Command");

        cbEnableNetworkSetPoint = (BCheckBox)w.get("Sys_Network_Setpoint_Cbx");

        sysCmdValuesBorderPane = (BBorderPane)w.get("System_Command_Values");
        // Both advanced value panes start hidden; initializeWidgets shows them again when the
        // stored configuration has advanced settings switched on.
        sysCmdValuesBorderPane.setVisible(false);

        sysStatusValuesBorderPane = (BBorderPane)w.get("System_Status_Values");
        sysStatusValuesBorderPane.setVisible(false);

        cbShowSysStatus = (BCheckBox)w.get("Show_System_Status");

        rbHeatOnly = (BRadioButton)w.get("Sys_Cmd_1");
        // Each radio button gets its own toggle command. The tag string is only the command's
        // name; the handler chosen for a button is fixed by which subscriber is attached to it,
        // not by the tag.
        rbHeatOnly.setCommand(new ToggleCommand(rbHeatOnly,"HeatOnly"),false,false);

        rbCoolOnly = (BRadioButton)w.get("Sys_Cmd_2");
        rbCoolOnly.setCommand(new ToggleCommand(rbCoolOnly,"CoolOnly"),false,false);

        rbNoAutoChangeOver = (BRadioButton)w.get("Sys_Cmd_3");
        rbNoAutoChangeOver.setCommand(new ToggleCommand(rbNoAutoChangeOver,"NoAutoChangeOver"),false,false);

        rbAutoChangeOver = (BRadioButton)w.get("Sys_Cmd_4");
        rbAutoChangeOver.setCommand(new ToggleCommand(rbAutoChangeOver,"AutoChangeOver"),false,false);

        rbEmergency = (BRadioButton)w.get("Sys_Cmd_5");
        rbEmergency.setCommand(new ToggleCommand(rbEmergency,"Emergenecy"),false,false);

        // The group comes from initFields, so it must be built before this method runs. The five
        // commands are added in the order heat only, cool only, no auto changeover, auto
        // changeover, emergency.
        saveItemGroup.add((ToggleCommand)rbHeatOnly.getCommand());
        saveItemGroup.add((ToggleCommand)rbCoolOnly.getCommand());
        saveItemGroup.add((ToggleCommand)rbNoAutoChangeOver.getCommand());
        saveItemGroup.add((ToggleCommand)rbAutoChangeOver.getCommand());
        saveItemGroup.add((ToggleCommand)rbEmergency.getCommand());

        bShowSysAdvancedSettings = (BButton ) w.get("Hide_Advanced_Settings");

        // All three display keys are shown but disabled. Only the right key has a subscriber, and
        // it is enabled later only when system command is on.
        bLeft = objDisplaySegments.getLeftKey();
        bMiddle = objDisplaySegments.getMiddleKey();
        bRight = objDisplaySegments.getRightKey();

        bLeft.setVisible(true);
        bLeft.setEnabled(false);

        bMiddle.setVisible(true);
        bMiddle.setEnabled(false);

        bRight.setVisible(true);
        bRight.setEnabled(false);

        bShowSysAdvancedSettings = (BButton ) w.get("Hide_Advanced_Settings");

        lddDefaultSysCmd = (BEnumDropDown)w.get("System_Drop_Down");
        // Seeds the dropdown with the single entry at ordinal position 2 of the enum range, using
        // its lexicon text. The server-driven refill in the handlers and initializeWidgets
        // replaces this entry.
        BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));

        int[] sysEnums = f.getOrdinals();//gives me ordinal associated with that value
        String strLex = f.getDisplayTag(sysEnums[2],null);
        BUtilityClass bu = new BUtilityClass();
        lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), sysEnums[2]);
        lddDefaultSysCmd.getList().setSelectedIndex(0);

        lblStatusOff=  (BLabel)w.get("Off1");
        lblStatusHeat = (BLabel)w.get("Heat1");
        lblStatusCool = (BLabel)w.get("Cool1");
        lblStatusReheat= (BLabel)w.get("Reheat1");

        lblCmdOff = (BLabel)w.get("OffCmd");
        lblCmdAuto= (BLabel)w.get("AutoCmd");
        lblCmdHeat= (BLabel)w.get("HeatCmd");
        lblCmdCool= (BLabel)w.get("CoolCmd");
        lblCmdEmergency = (BLabel)w.get("EmergencyCmd");

        txtStatusOff = (BIntegerTextField)w.get("off1_txt");
        txtStatusHeat = (BIntegerTextField)w.get("heat1_text");
        txtStatusCool = (BIntegerTextField)w.get("cool1_text");
        txtStatusReheat = (BIntegerTextField)w.get("reheat1_txt");

        txtCmdOff = (BIntegerTextField)w.get("OffCmd_txt");
        txtCmdAuto = (BIntegerTextField)w.get("AutoCmd_text");
        txtCmdHeat= (BIntegerTextField)w.get("HeatCmd_text");
        txtCmdCool= (BIntegerTextField)w.get("CoolCmd_txt");
        txtCmdEmergency = (BIntegerTextField)w.get("EmergencyCmd_txt");

        lSysPreview  = (BLabel)w.get("Sys_Preview_Label");

        // The second status line widget is a label painted solid black rather than a line shape.
        bLine_status = (BLine)w.get("bLine_status");
        bLine_status2 =(BLabel)w.get("bLine_status2");
        bLine_status2.setBackground(BBrush.makeSolid(BColor.black));
    }


    /**
     * Handles the Enable System Command checkbox. It updates the preview locally first, then
     * submits both checkbox states. After that it trusts the server's stored flag, not the
     * checkbox, to enable or disable the command controls. The dropdown, text fields and values
     * are refilled only for the success, memory-limit and proxy-size outcomes.
     */
    private final void callActionSysCmdEnable ()
    {
       try
       {
           // Heat only is preselected on every toggle of the checkbox, whether it is being checked
           // or cleared.
           rbHeatOnly.setSelected(true);
           displaySystemLabel();
           // The general settings are read from the session before the request is submitted. The
           // model check below therefore sees the configuration as it was before this action.
           BGeneralSettingsConfig gConfig = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();

           // This first block changes only the local preview and the right key; the server has not
           // yet seen the new checkbox state.
           if (cbEnableSysCommand.isSelected() )
           {
               bRight.setEnabled(true);
               objDisplaySegments.showSystemModeSegment(6,true);

               try {
                    String tlabel = "SYS[MODE";

                   // For models with ordinal 1 or 2, the fixed default label is shown. Any other
                   // model uses the top alert label for type 6, passed through the validator
                   // together with the lexicon text for its tag.
                   if ((gConfig.getModelSelected().getOrdinal() != 1) && (gConfig.getModelSelected().getOrdinal() != 2)) {
                       BEnum topAlrtEnums = BTopAlertLabelTypes.make(6);
                       tlabel = TopAlertLabelValidator.getValidTopAlertLabel(topAlrtEnums.getDisplayTag(null), getLexicon().getModuleProperties().getProperty(
                               topAlrtEnums.getTag()));
                   }
                   objDisplaySegments.showLabelInAlphaNumSegments(tlabel);
               } catch (Exception e) {
                   // A failure while drawing the label is only traced, so the server request below
                   // is still sent.
                   BUtilityClass.LOG.trace(e.getMessage());
               }
           }
           else
           {
               bRight.setEnabled(false);
               resetAllSysSegments();
               try {
                   objDisplaySegments.showLabelInAlphaNumSegments("");
               } catch (Exception e) {
                   BUtilityClass.LOG.trace(e.getMessage());
               }
           }

           // The request carries both checkbox states, because the server receives them together.
           // The network setpoint handler sends the same pair.
           IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdEnableChkBoxAction");
           BSysStatusAndCommandConfig sysfConfig = (BSysStatusAndCommandConfig)req.getBean("sysStatusAndCommandConfig");
           sysfConfig.setEnableSystemCommand(cbEnableSysCommand.isSelected());
           sysfConfig.setEnableNetworkSetpoint(cbEnableNetworkSetPoint.isSelected());
           UIFwResponse response =(UIFwResponse) cntl.submitRequest(req);
           //update the value to screen once received from server
           BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
           BSysStatusAndCommandConfig sysStatusAndCommandConfig = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
           BSystemCommandValuesConfig sysCommandValues = sysStatusAndCommandConfig.getSysCmdValuesConfig();

           // Enables and disables from the stored flag in the response session. If the server kept
           // the old value, the screen follows the server, not the checkbox.
           if(sysStatusAndCommandConfig.getEnableSystemCommand())
           {
               enSysCmdBorderPane.getContent().setEnabled(true);
               displayDisabledSysCommandSegment(sysStatusAndCommandConfig, true);
               displayDefaultSysCommandSegment(sysStatusAndCommandConfig, true);
               objDisplaySegments.showSystemModeSegment(6,true);
           }
           else
           {
               enSysCmdBorderPane.getContent().setEnabled(false);
               displayDisabledSysCommandSegment(sysStatusAndCommandConfig, false);
               displayDefaultSysCommandSegment(sysStatusAndCommandConfig, false);
           }

           // memUsageExceeded and totalProxyFileSizeExceed are treated like success: the screen is
           // refreshed and, at most, a warning is shown. Any other forward name leaves the
           // dropdown and value fields untouched.
           if(response.getForwardCfg().getName().equalsIgnoreCase("success") ||
             response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") ||
                   response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) {

               // Warnings appear only while system command is stored as enabled, so turning the
               // feature off never raises a limit warning.
               if(response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") && sysStatusAndCommandConfig.getEnableSystemCommand())
               {
                   BDialog.warning(this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
                           BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
               }
               else if(response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed") && sysStatusAndCommandConfig.getEnableSystemCommand()) {
                   BDialog.warning(this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
                           BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
               }
               // This runs before the network setpoint check below because it unconditionally
               // enables the dropdown whenever system command is on. The check may then disable it
               // again.
               updateEnableSysCommandSettings(sysStatusAndCommandConfig);
               BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
               int[] filteredCommands = sysStatusAndCommandConfig.filteredSysCommands;
               lddDefaultSysCmd.removeAllItems();
               // The dropdown is rebuilt from the server's filtered commands up to the first entry
               // that is zero or negative. For example, {1, 3, 0, 0, 0} gives two items carrying
               // values 1 and 3, in that order.
               for (int i = 0; i < filteredCommands.length; i++)
               {
                   if(filteredCommands[i] > 0)
                   {
                       String strLex = f.getDisplayTag(filteredCommands[i],null);
                       BUtilityClass bu = new BUtilityClass();
                       lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                   }
                   else
                   {
                       break;
                   }
               }
               // The first item is selected even if a different default command is stored; only
               // initializeWidgets restores the stored default's position.
               lddDefaultSysCmd.getList().setSelectedIndex(0);

               // Editability must be set before values are written, because setSysCmdValues
               // decides per field between the stored value and blank text by reading getEditable.
               setTextFieldsForCurrentSysCommand(sysStatusAndCommandConfig.filteredSysCommands);
               setSysCmdValues(sysCommandValues);

               // The dropdown is locked only when the network setpoint checkbox is visible,
               // enabled and checked at once. Otherwise it is enabled when system command is
               // checked and left as is when it is not.
               if ((cbEnableNetworkSetPoint.isVisible() == true) && ((cbEnableNetworkSetPoint.isEnabled() == true))
                       && (cbEnableNetworkSetPoint.isSelected() == true))
               {
                   lddDefaultSysCmd.setEnabled(false);
               }
               else
               {
                   if(cbEnableSysCommand.isSelected())
                       lddDefaultSysCmd.setEnabled(true);
               }


           }
       }
       catch (Exception e)
       {
           // All failures, including a parse or cast error, are only traced; the screen keeps
           // whatever state it had reached.
           BUtilityClass.LOG.trace(e.getMessage(), e);
       }
    }

 /**
  * Attaches one subscriber to each control. The handlers follow a common pattern: build a request,
  * fill its beans from the widgets, submit it, read the stored configuration from the response
  * session, and redraw. Each handler works on whatever the session holds at the time it fires.
  */
 public void initializeWidgetSubscriber()
 {
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {
             callActionSysCmdEnable();

         }
     }.subscribe(cbEnableSysCommand);


     //This listener is for enable system command network set point
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {
             // Handles the network setpoint checkbox. The dropdown is locked or unlocked locally
             // before the request, and unlocking happens only when system command is checked.
             // Unlike most handlers, this one has no catch of its own.
             if ((cbEnableNetworkSetPoint.isSelected() == true))
             {
                 lddDefaultSysCmd.setEnabled(false);
             }
             else
             {
                 if (cbEnableSysCommand.isSelected() == true)
                 {
                     lddDefaultSysCmd.setEnabled(true);
                 }

             }
             // Sends both checkbox states, just as the enable handler does, so the server always
             // receives the pair.
             IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdNetworkStPointEnableChkBoxAction");
             BSysStatusAndCommandConfig sysCommandConfig = (BSysStatusAndCommandConfig) req
                     .getBean("sysStatusAndCommandConfig");
             sysCommandConfig.setEnableSystemCommand(cbEnableSysCommand.isSelected());
             sysCommandConfig.setEnableNetworkSetpoint(cbEnableNetworkSetPoint.isSelected());
             UIFwResponse response = (UIFwResponse)cntl.submitRequest(req);
             //update the value to screen once received from server
             BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
             BSysStatusAndCommandConfig sysStatusAndCommandConfig = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
             // Apart from the possible limit warnings, this handler changes nothing on screen
             // after the response.
             if(response.getForwardCfg().getName().equalsIgnoreCase("success") ||
                     response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") ||
                     response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) {
                 if(response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") && sysStatusAndCommandConfig.getEnableSystemCommand())
                 {
                     BDialog.warning(BSysStatusAndCommandScreenPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
                             BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
                 }
                 else if(response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed") && sysStatusAndCommandConfig.getEnableSystemCommand()) {
                     BDialog.warning(BSysStatusAndCommandScreenPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
                             BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
                 }
             }
         }
     }.subscribe(cbEnableNetworkSetPoint);

     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {
             try
             {

                 // Handles the Show System Status checkbox. It first redraws the status segments
                 // from the checkbox, then stores the flag on the server. It then refreshes the
                 // four status fields from the returned configuration on any outcome, and warns
                 // only for the two limit outcomes while status is shown.
                 setSysStatusSegments();

                 IUIFwRequest req = cntl.createRequest(sessionId, "sysStatusEnableCheckBoxAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig)req.getBean("sysStatusAndCommandConfig");
                 // A missing request bean just skips setting the flag; the request is still
                 // submitted.
                 if (sysStatusAndCommandConfig != null)
                 {
                     sysStatusAndCommandConfig.setShowSystemStatus(cbShowSysStatus.isSelected());
                 }

                 UIFwResponse response = (UIFwResponse)cntl.submitRequest(req);

                 BSBusWallModule moduleScreen = ((BSBusWallModule) response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCmdConfig = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemStatusValuesConfig sysStatusConfig = sysStatusAndCmdConfig.getSysStatusValuesConfig();
                 // Editability comes from the checkbox state, not the array contents, so the
                 // fields follow the box even if the server rejected the change.
                 setTextFieldsForSysStatus(sysStatusAndCmdConfig.filteredSysCommands);
                 setSysStatusValues(sysStatusConfig);

                 if(response.getForwardCfg().getName().equalsIgnoreCase("success") ||
                       response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") ||
                       response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed")) {

                     if(response.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded") && sysStatusAndCmdConfig.getShowSystemStatus())
                     {
                         BDialog.warning(BSysStatusAndCommandScreenPane.this, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"),
                                 BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
                     }
                     else if(response.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed") && sysStatusAndCmdConfig.getShowSystemStatus()) {
                         BDialog.warning(BSysStatusAndCommandScreenPane.this, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"),
                                 BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
                     }
                 }

             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(cbShowSysStatus);

     // default system command selection
     new WidgetSubscriber()
     {
         // Handles a selection in the default command dropdown. The chosen item's ordinal goes to
         // the server as the DefaultSysCommand value, and on success the preview is redrawn with
         // the stored default highlighted.
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {
                 IUIFwRequest req = cntl.createRequest(sessionId, "defaultSysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysStatusAndCommandConfig != null)
                 {
                     // DefaultSysCommand is added as a named property on the request bean.
                     // displayDefaultSysCommandSegment and initializeWidgets read it back by the
                     // same name.
                     sysStatusAndCommandConfig.add("DefaultSysCommand",BInteger.make(lddDefaultSysCmd.getSelectedOrdinalFromList()));
                 }
                 UIFwResponse response =(UIFwResponse) cntl.submitRequest(req);
                 //update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 // For any outcome other than success, the preview is left as it was.
                 if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysStatusAndCommandConfig1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     displayDefaultSysCommandSegment(sysStatusAndCommandConfig1, true);
                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(lddDefaultSysCmd.getList());
     // heat only
     new WidgetSubscriber()
     {
         // Handles the heat only radio button by sending command value 1. On success it redraws
         // the preview with segment 2 lit and refills the dropdown from the new filtered commands.
         // It then refreshes which command value fields are editable, along with their values.
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {
                 // Restarts the right-key cycle so the next press starts from the first allowed
                 // command.
                 currentSysStateSelected = 0;
                 IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysStatusAndCommandConfig != null)
                 {
                     sysStatusAndCommandConfig.add("SysCommand", BInteger.make(1));
                 }
                 // The editable command fields are copied into this request bean. Text that is
                 // empty or not a number makes Integer.parseInt throw, and the catch below then
                 // skips the submit entirely.
                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 // The current values of the editable fields are copied into the request before it
                 // is submitted. Locked fields are left as they are in the request bean.
                 updateSysCmdValues(sysCommandValues);

                 UIFwResponse response = (UIFwResponse) cntl.submitRequest(req);
                 // update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule) response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemCommandValuesConfig sysValuesConfig = sysStatusAndCommandConfig1.getSysCmdValuesConfig();


                 if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysStatusAndCommandConfig1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     // The mode segment is first taken out of its disabled state, then shown lit.
                     objDisplaySegments.showSystemModeDisabledSegment(2, false);
                     objDisplaySegments.showSystemModeSegment(2, true);

                     BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
                     int[] filteredCommands = sysStatusAndCommandConfig1.filteredSysCommands;
                     lddDefaultSysCmd.removeAllItems();
                     for (int i = 0; i < filteredCommands.length; i++) {
                         if(filteredCommands[i] > 0)
                         {
                             String strLex = f.getDisplayTag(filteredCommands[i],null);
                             BUtilityClass bu = new BUtilityClass();
                             lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                         }
                         else
                         {
                             break;
                         }
                     }
                     // As in the enable handler, the first item is selected after each refill
                     // rather than the stored default.
                     lddDefaultSysCmd.getList().setSelectedIndex(0);


                     // Editability is recalculated from the new filtered commands before values
                     // are written, so the fields blanked for locked commands match the new
                     // selection.
                     setTextFieldsForCurrentSysCommand(sysStatusAndCommandConfig1.filteredSysCommands);

                     setSysCmdValues(sysValuesConfig);
                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(rbHeatOnly);

//Cool only
     new WidgetSubscriber()
     {
         // Handles the cool only radio button: the same steps as heat only, with command value 2
         // and segment 5 lit.
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {


                 currentSysStateSelected = 0;

                 IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysStatusAndCommandConfig != null)
                 {
                     sysStatusAndCommandConfig.add("SysCommand", BInteger.make(2));
                 }
                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 updateSysCmdValues(sysCommandValues);

                 UIFwResponse response = (UIFwResponse) cntl.submitRequest(req);
                 // update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule) response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemCommandValuesConfig sysValuesConfig = sysStatusAndCommandConfig1.getSysCmdValuesConfig();


                 if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysStatusAndCommandConfig1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     objDisplaySegments.showSystemModeDisabledSegment(5, false);
                     objDisplaySegments.showSystemModeSegment(5, true);

                     BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
                     int[] filteredCommands = sysStatusAndCommandConfig1.filteredSysCommands;
                     lddDefaultSysCmd.removeAllItems();
                     for (int i = 0; i < filteredCommands.length; i++) {
                         if(filteredCommands[i] > 0)
                         {
                             String strLex = f.getDisplayTag(filteredCommands[i],null);
                             BUtilityClass bu = new BUtilityClass();
                             lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                         }
                         else
                         {
                             break;
                         }

                     }
                     lddDefaultSysCmd.getList().setSelectedIndex(0);

                     setTextFieldsForCurrentSysCommand(sysStatusAndCommandConfig1.filteredSysCommands);

                     setSysCmdValues(sysValuesConfig);
                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(rbCoolOnly);
         
     
     // Handles the no auto changeover radio button: the same steps as heat only, with command
     // value 3 and segment 2 lit.
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {


                 currentSysStateSelected = 0;
                 IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysStatusAndCommandConfig != null)
                 {
                     sysStatusAndCommandConfig.add("SysCommand", BInteger.make(3));
                 }
                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 updateSysCmdValues(sysCommandValues);

                 UIFwResponse response = (UIFwResponse) cntl.submitRequest(req);
                 // update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule) response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemCommandValuesConfig sysValuesConfig = sysStatusAndCommandConfig1.getSysCmdValuesConfig();


                 if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysStatusAndCommandConfig1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     objDisplaySegments.showSystemModeDisabledSegment(2, false);
                     objDisplaySegments.showSystemModeSegment(2, true);

                     BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
                     int[] filteredCommands = sysStatusAndCommandConfig1.filteredSysCommands;
                     lddDefaultSysCmd.removeAllItems();
                     for (int i = 0; i < filteredCommands.length; i++) {
                         if(filteredCommands[i] > 0)
                         {

                             String strLex = f.getDisplayTag(filteredCommands[i],null);
                             BUtilityClass bu = new BUtilityClass();
                             lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                         }
                         else
                         {
                             break;
                         }
                     }
                     lddDefaultSysCmd.getList().setSelectedIndex(0);

                     setTextFieldsForCurrentSysCommand(sysStatusAndCommandConfig1.filteredSysCommands);
                     setSysCmdValues(sysValuesConfig);
                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(rbNoAutoChangeOver);

     // Handles the auto changeover radio button: the same steps as heat only, with command value 4
     // and segment 4 lit.
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {

                 currentSysStateSelected = 0;
                 IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysStatusAndCommandConfig != null)
                 {
                     sysStatusAndCommandConfig.add("SysCommand", BInteger.make(4));
                 }
                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 updateSysCmdValues(sysCommandValues);

                 UIFwResponse response = (UIFwResponse) cntl.submitRequest(req);
                 // update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule) response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysStatusAndCommandConfig1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemCommandValuesConfig sysValuesConfig = sysStatusAndCommandConfig1.getSysCmdValuesConfig();


                 if (response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysStatusAndCommandConfig1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     objDisplaySegments.showSystemModeDisabledSegment(4, false);
                     objDisplaySegments.showSystemModeSegment(4, true);

                     BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
                     int[] filteredCommands = sysStatusAndCommandConfig1.filteredSysCommands;
                     lddDefaultSysCmd.removeAllItems();
                     for (int i = 0; i < filteredCommands.length; i++) {
                         if(filteredCommands[i] > 0)
                         {
                             String strLex = f.getDisplayTag(filteredCommands[i],null);
                             BUtilityClass bu = new BUtilityClass();
                             lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                         }
                         else
                         {
                             break;
                         }

                     }
                     lddDefaultSysCmd.getList().setSelectedIndex(0);

                     setTextFieldsForCurrentSysCommand(sysStatusAndCommandConfig1.filteredSysCommands);

                     setSysCmdValues(sysValuesConfig);

                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(rbAutoChangeOver);

     // Handles the emergency radio button: the same steps as heat only, with command value 5 and
     // segment 4 lit.
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {

             try
             {
                 currentSysStateSelected = 0;
                 IUIFwRequest req = cntl.createRequest(sessionId, "sysCmdSelectionAction");
                 BSysStatusAndCommandConfig sysCommandCfg = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");
                 if (sysCommandCfg != null)
                 {
                     sysCommandCfg.add("SysCommand", BInteger.make(5));
                 }
                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 updateSysCmdValues(sysCommandValues);

                 UIFwResponse response =(UIFwResponse) cntl.submitRequest(req);
                 //update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysCommandCfg1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
                 BSystemCommandValuesConfig sysValuesConfig = sysCommandCfg1.getSysCmdValuesConfig();


                 if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysCommandCfg1, true);
                     objDisplaySegments.showSystemModeSegment(6,true);
                     objDisplaySegments.showSystemModeDisabledSegment(4,false);
                     objDisplaySegments.showSystemModeSegment(4,true);

                     BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
                     int[] filteredCommands = sysCommandCfg1.filteredSysCommands;
                     lddDefaultSysCmd.removeAllItems();
                     for (int i = 0; i < filteredCommands.length; i++)
                     {
                         if(filteredCommands[i] > 0)
                         {
                             String strLex = f.getDisplayTag(filteredCommands[i],null);
                             BUtilityClass bu = new BUtilityClass();
                             lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);
                         }
                         else
                         {
                             break;
                         }

                     }
                     lddDefaultSysCmd.getList().setSelectedIndex(0);
                     setTextFieldsForCurrentSysCommand(sysCommandCfg1.filteredSysCommands);
                     setSysCmdValues(sysValuesConfig);
                 }
             } catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(rbEmergency);

// Hide_Advanced_Settings
     new WidgetSubscriber()
     {

         // Handles the show/hide advanced settings button. When the panes are open, the values are
         // validated before closing. The new open/closed state is the inverse of the stored flag.
         // The request carries fresh copies of the stored values with the editable screen fields
         // laid over them, and the panes and fields are redrawn from the response on success.
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {
             try
             {
                 // Only closing is validated. When validation fails, the method returns before any
                 // request is built, so the panes stay open with the user's values.
                 if(showAdvSettings)
                 {
                     try
                     {
                         validateSystemValues();
                     }
                     catch(StepContainerException e)
                     {
                         BUtilityClass.LOG.trace(e.getMessage(), e);
                         return;
                     }
                 }

                 IUIFwRequest req = cntl.createRequest(sessionId, "sysShowAdavancedSettingsAction");
                 BSysStatusAndCommandConfig sysCommandCfg = (BSysStatusAndCommandConfig) req.getBean("sysStatusAndCommandConfig");

                 BSystemCommandValuesConfig sysCommandValues = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
                 BSystemStatusValuesConfig sysStatusValues = (BSystemStatusValuesConfig) req.getBean("systemStatusValuesConfig");

                 // The wall module is read from the request's session before submission. The
                 // toggle below therefore flips the value stored before this click.
                 BSBusWallModule wmodule = ((BSBusWallModule)req.getSession().getBean("sBusWallModule"));


                 BSysStatusAndCommandConfig sysStatusAndCommandConfig = wmodule.getKFConfiguration().getSysStatusAndCommandConfig();

                 if (sysCommandCfg != null)
                 {
                     // The flag is derived from the stored configuration rather than from the
                     // current static value. A mismatch between them is corrected here.
                     if(!sysStatusAndCommandConfig.getShowSysAdvancedSettings())
                     {
                         showAdvSettings = true;
                     }
                     else
                     {
                         showAdvSettings = false;
                     }
                     sysCommandCfg.setShowSysAdvancedSettings(showAdvSettings);

                     // Locked fields are not read from the screen, so they keep their stored values.
                     sysCommandValues = (BSystemCommandValuesConfig) sysStatusAndCommandConfig.getSysCmdValuesConfig().newCopy();
                     sysStatusValues = (BSystemStatusValuesConfig) sysStatusAndCommandConfig.getSysStatusValuesConfig().newCopy();
                     // The copies replace the beans the request originally held. Locked values
                     // come from the stored configuration, and editable ones come from the screen.
                     req.addBean("systemCommandValuesConfig", sysCommandValues);
                     req.addBean("systemStatusValuesConfig", sysStatusValues);
                     updateSysCmdValues(sysCommandValues);
                     updateSysStatusValues(sysStatusValues);

                 }

                 UIFwResponse response =(UIFwResponse) cntl.submitRequest(req);
                 //update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysCommandCfg1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();

                 BSystemCommandValuesConfig sysValuesConfig = sysCommandCfg1.getSysCmdValuesConfig();
                 BSystemStatusValuesConfig sysStatusConfig = sysCommandCfg1.getSysStatusValuesConfig();

                 // For any outcome other than success, the button text and pane visibility do not
                 // change, although the static flag was already flipped above.
                 if(response.getForwardCfg().getName().equalsIgnoreCase("success")) {

                     if(sysCommandCfg1.getShowSysAdvancedSettings())
                     {
                         bShowSysAdvancedSettings.setText("Hide Advanced Settings");

                         sysCmdValuesBorderPane.setVisible(true);
                         sysStatusValuesBorderPane.setVisible(true);
                     }
                     else
                     {
                         bShowSysAdvancedSettings.setText("Show Advanced Settings");

                         sysCmdValuesBorderPane.setVisible(false);
                         sysStatusValuesBorderPane.setVisible(false);
                     }
                     setTextFieldsForCurrentSysCommand(sysCommandCfg1.filteredSysCommands);
                     setSysCmdValues(sysValuesConfig);
                     setTextFieldsForSysStatus(sysCommandCfg1.filteredSysCommands);
                     setSysStatusValues(sysStatusConfig);

                 }
             }
             catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(bShowSysAdvancedSettings);


     // Handles the display's right key, which steps the preview through the allowed system
     // commands. The request carries no data; it only fetches the current filtered commands.
     new WidgetSubscriber()
     {
         @Override
         public final void actionPerformed(BWidgetEvent event)
         {
             try
             {

                 IUIFwRequest req = cntl.createRequest(sessionId, "fanKeySelectionAction");

                 UIFwResponse response = (UIFwResponse) cntl.submitRequest(req);
                 //update the value to screen once received from server
                 BSBusWallModule moduleScreen = ((BSBusWallModule)response.getSession().getBean("sBusWallModule"));
                 BSysStatusAndCommandConfig sysCommandCfg1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();

                 if(response.getForwardCfg().getName().equalsIgnoreCase("success"))
                 {
                     int[] filteredCommands = sysCommandCfg1.filteredSysCommands;
                     // Example with {1, 3, 0, 0, 0} and index 1: the index moves to 2, skips the
                     // zeros at 2, 3 and 4, then wraps to 0. That selects command 1, which maps to
                     // segment 3.
                     currentSysStateSelected++;
                     if(currentSysStateSelected >= filteredCommands.length)
                         currentSysStateSelected = 0;

                     // The skip loop ends only when the array holds at least one nonzero entry.
                     while(filteredCommands[currentSysStateSelected] == 0)//skip unset (zero) entries
                     {
                         if((currentSysStateSelected + 1) < filteredCommands.length)
                         {
                             currentSysStateSelected++;
                         }
                         else
                         {
                             currentSysStateSelected = 0;//wrap around to the first entry
                         }
                     }

                     int sysCommand = filteredCommands[currentSysStateSelected];
                     // getSysSegmetIndex translates the command value into the segment index; a
                     // value outside 1 to 5 yields 0.
                     int id = getSysSegmetIndex(sysCommand);

                     resetAllSysSegments();
                     displayDisabledSysCommandSegment(sysCommandCfg1, true);
                     objDisplaySegments.showSystemModeSegment(6, true);
                     objDisplaySegments.showSystemModeSegment(id, true);
                     // Segment 1 is always paired with segment 2, here and in
                     // displayDefaultSysCommandSegment.
                     if(id == 1)
                     {
                         objDisplaySegments.showSystemModeDisabledSegment(2, false);
                         objDisplaySegments.showSystemModeSegment(2, true);
                     }
                 }
             }
             catch (Exception e)
             {
                 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
         }
     }.subscribe(bRight);
 }//initializeWidgetsubscriber

/**
 * Segment 0 is shown when either system command or system status is checked, and hidden only when
 * both are cleared.
 */
private final void displaySystemLabel()
{
    if(!cbShowSysStatus.isSelected() && !cbEnableSysCommand.isSelected())
    {
        objDisplaySegments.showSystemModeSegment(0,false);
    }
    else
    {
        objDisplaySegments.showSystemModeSegment(0,true);
    }
}

/**
 * Refreshes segment 0 through displaySystemLabel, then switches the disabled state of status
 * segments 1 and 2 together, following the Show System Status checkbox.
 */
private final void setSysStatusSegments()
{
   displaySystemLabel();

    if(cbShowSysStatus.isSelected())
    {
        objDisplaySegments.showSystemStatusDisabledSegment(1,true);
        objDisplaySegments.showSystemStatusDisabledSegment(2,true);
    }
    else
    {
        objDisplaySegments.showSystemStatusDisabledSegment(1,false);
        objDisplaySegments.showSystemStatusDisabledSegment(2,false);
    }
}


/**
 * Lights the segment of the stored default command, if any. If the DefaultSysCommand property has
 * never been added to the configuration, nothing is drawn. For example, a default of 5 maps to
 * segment 1, so segments 1 and 2 are both enabled and lit.
 */
private final void displayDefaultSysCommandSegment(BSysStatusAndCommandConfig sysStatusAndCommandConfig, boolean isVisible)
{
    int id = 0;
    if(sysStatusAndCommandConfig != null)
    {
        Property prop = sysStatusAndCommandConfig.getProperty("DefaultSysCommand");
        if (prop != null)
        {
            int value = sysStatusAndCommandConfig.getInt(prop);
            id = getSysSegmetIndex(value);
            objDisplaySegments.showSystemModeDisabledSegment(id, false);
            objDisplaySegments.showSystemModeSegment(id, isVisible);
            if (id == 1) {
                objDisplaySegments.showSystemModeDisabledSegment(2, false);
                objDisplaySegments.showSystemModeSegment(2, isVisible);
            }
        }
    }
}

/**
 * Puts the segment of every allowed command into the disabled style, or takes it out of that
 * style, according to isVisible. Zero entries, and any value outside 1 to 5, map to 0 and are
 * skipped.
 */
private final void displayDisabledSysCommandSegment(BSysStatusAndCommandConfig sysCfg, boolean isVisible)
{
   int id = 0;
   if(sysCfg != null)
   {
       int[] filteredCommands = sysCfg.filteredSysCommands;

       for(int i=0;i<filteredCommands.length;i++)
       {
          id = getSysSegmetIndex(filteredCommands[i]);
          if(id != 0) {
              objDisplaySegments.showSystemModeDisabledSegment(id, isVisible);
          }
       }
   }
}


/**
 * Fixed mapping from a command value to a display segment index: 1 to 3, 2 to 4, 3 to 2, 4 to 5, 5
 * to 1. Any other value, including 0, gives 0.
 */
private final int getSysSegmetIndex(int value)
{
    int id = 0;

    switch(value)
    {
        case 1:
            id= 3;
            break;
        case 2:
            id= 4;
            break;
        case 3:
            id= 2;
            break;
        case 4:
            id= 5;
            break;
        case 5:
            id= 1;
            break;
    }

    return id;
}


/**
 * Only editable fields are copied. setSysCmdValues writes blank text into locked fields, so those
 * are left as they are in the bean.
 */
BSystemCommandValuesConfig updateSysCmdValues(BSystemCommandValuesConfig sysValues)
{
    // A null bean is returned unchanged. An editable field holding non-numeric or empty text
    // throws NumberFormatException out of this method, to the calling handler.
    if(sysValues != null)
    {
        if(txtCmdOff.getEditable())
            sysValues.setSysOff(Integer.parseInt(txtCmdOff.getText()));
        if(txtCmdAuto.getEditable())
            sysValues.setSysAuto(Integer.parseInt(txtCmdAuto.getText()));
        if(txtCmdHeat.getEditable())
            sysValues.setSysHeat(Integer.parseInt(txtCmdHeat.getText()));
        if(txtCmdCool.getEditable())
            sysValues.setSysCool(Integer.parseInt(txtCmdCool.getText()));
        if(txtCmdEmergency.getEditable())
            sysValues.setSysEmergency(Integer.parseInt(txtCmdEmergency.getText()));
    }
    return sysValues;
}

/**
 * Counterpart of updateSysCmdValues for the four status fields. Only editable fields are parsed,
 * so blanked locked fields never reach Integer.parseInt.
 */
BSystemStatusValuesConfig updateSysStatusValues(BSystemStatusValuesConfig sysValues)
{
    if(sysValues != null)
    {
        if(txtStatusOff.getEditable())
            sysValues.setSysOff(Integer.parseInt(txtStatusOff.getText()));
        if(txtStatusHeat.getEditable())
            sysValues.setSysHeat(Integer.parseInt(txtStatusHeat.getText()));
        if(txtStatusCool.getEditable())
            sysValues.setSysCool(Integer.parseInt(txtStatusCool.getText()));
        if(txtStatusReheat.getEditable())
            sysValues.setSysReheat(Integer.parseInt(txtStatusReheat.getText()));

    }
    return sysValues;
}

/**
 * Shows stored command values only in editable fields and blanks the rest. Callers must set
 * editability first, and updateSysCmdValues relies on this blanking to skip locked fields. A null
 * bean leaves every field unchanged.
 */
void setSysCmdValues(BSystemCommandValuesConfig sysValues)
{
    if(sysValues != null)
    {
        if(txtCmdOff.getEditable())
            txtCmdOff.setText(String.valueOf(sysValues.getSysOff()));
        else
            txtCmdOff.setText("");

        if(txtCmdAuto.getEditable())
            txtCmdAuto.setText(String.valueOf(sysValues.getSysAuto()));
        else
            txtCmdAuto.setText("");

        if(txtCmdHeat.getEditable())
            txtCmdHeat.setText(String.valueOf(sysValues.getSysHeat()));
        else
            txtCmdHeat.setText("");

        if(txtCmdCool.getEditable())
            txtCmdCool.setText(String.valueOf(sysValues.getSysCool()));
        else
            txtCmdCool.setText("");

        if(txtCmdEmergency.getEditable())
            txtCmdEmergency.setText(String.valueOf(sysValues.getSysEmergency()));
        else
            txtCmdEmergency.setText("");
    }
}

/**
 * Status counterpart of setSysCmdValues. Editability here comes from setTextFieldsForSysStatus,
 * which follows the Show System Status checkbox.
 */
void setSysStatusValues(BSystemStatusValuesConfig sysCfg)
{
    if(sysCfg != null)
    {
        if (txtStatusOff.getEditable())
            txtStatusOff.setText(String.valueOf(sysCfg.getSysOff()));
        else
            txtStatusOff.setText("");

        if (txtStatusHeat.getEditable())
            txtStatusHeat.setText(String.valueOf(sysCfg.getSysHeat()));
        else
            txtStatusHeat.setText("");

        if (txtStatusCool.getEditable())
            txtStatusCool.setText(String.valueOf(sysCfg.getSysCool()));
        else
            txtStatusCool.setText("");

        if (txtStatusReheat.getEditable())
            txtStatusReheat.setText(String.valueOf(sysCfg.getSysReheat()));
        else
            txtStatusReheat.setText("");
    }
}


/**
 * Hides mode segments 1 to 6 but leaves segment 0, which displaySystemLabel controls. The null
 * guard lets it run before the display object exists.
 */
private final void resetAllSysSegments()
{
    if(objDisplaySegments != null)
    {
        objDisplaySegments.showSystemModeSegment(1, false);
        objDisplaySegments.showSystemModeSegment(2, false);
        objDisplaySegments.showSystemModeSegment(3, false);
        objDisplaySegments.showSystemModeSegment(4, false);
        objDisplaySegments.showSystemModeSegment(5, false);

        objDisplaySegments.showSystemModeSegment(6, false);



    }
}

/**
 * The array is only null-checked. All four status labels and fields are enabled and made editable
 * exactly when Show System Status is checked, whatever the array holds.
 */
private final void setTextFieldsForSysStatus(int[] filteredCommands)
{
    if (filteredCommands != null)
    {
        lblStatusOff.setEnabled(cbShowSysStatus.isSelected());
        lblStatusHeat.setEnabled(cbShowSysStatus.isSelected());
        lblStatusCool.setEnabled(cbShowSysStatus.isSelected());
        lblStatusReheat.setEnabled(cbShowSysStatus.isSelected());

        txtStatusOff.setEnabled(cbShowSysStatus.isSelected());
        txtStatusHeat.setEnabled(cbShowSysStatus.isSelected());
        txtStatusCool.setEnabled(cbShowSysStatus.isSelected());
        txtStatusReheat.setEnabled(cbShowSysStatus.isSelected());

        txtStatusOff.setEditable(cbShowSysStatus.isSelected());
        txtStatusHeat.setEditable(cbShowSysStatus.isSelected());
        txtStatusCool.setEditable(cbShowSysStatus.isSelected());
        txtStatusReheat.setEditable(cbShowSysStatus.isSelected());
    }
}

/**
 * Locks all five command fields and their labels, then unlocks one for each allowed command value.
 * The mapping is 1 to Off, 2 to Auto, 3 to Heat, 4 to Cool, 5 to Emergency.
 */
private final void setTextFieldsForCurrentSysCommand(int[] filteredCommands)
{
    txtCmdOff.setEditable(false);
    txtCmdAuto.setEditable(false);
    txtCmdHeat.setEditable(false);
    txtCmdCool.setEditable(false);
    txtCmdEmergency.setEditable(false);

    txtCmdOff.setEnabled(false);
    txtCmdAuto.setEnabled(false);
    txtCmdHeat.setEnabled(false);
    txtCmdCool.setEnabled(false);
    txtCmdEmergency.setEnabled(false);

    lblCmdOff.setEnabled(false);
    lblCmdAuto.setEnabled(false);
    lblCmdHeat.setEnabled(false);
    lblCmdCool.setEnabled(false);
    lblCmdEmergency.setEnabled(false);

    // Nothing is unlocked while system command is unchecked. For example, {1, 3, 0, 0, 0} unlocks
    // Off and Heat, and the zeros match no case.
    if ((filteredCommands != null) && (cbEnableSysCommand.isSelected()))
    {
        for (int i = 0; i < filteredCommands.length; i++)
        {
            switch(filteredCommands[i])
            {
                case 1:
                    txtCmdOff.setEditable(true);
                    txtCmdOff.setEnabled(true);
                    lblCmdOff.setEnabled(true);
                    break;
                case 2:
                    txtCmdAuto.setEditable(true);
                    txtCmdAuto.setEnabled(true);
                    lblCmdAuto.setEnabled(true);
                    break;
                case 3:
                    txtCmdHeat.setEditable(true);
                    txtCmdHeat.setEnabled(true);
                    lblCmdHeat.setEnabled(true);
                    break;
                case 4:
                    txtCmdCool.setEditable(true);
                    txtCmdCool.setEnabled(true);
                    lblCmdCool.setEnabled(true);
                    break;
                case 5:
                    txtCmdEmergency.setEditable(true);
                    txtCmdEmergency.setEnabled(true);
                    lblCmdEmergency.setEnabled(true);
                    break;
            }



        }
    }
}

/**
 * Re-reads the stored configuration only when the container reports an LCD model; otherwise the
 * screen is left as it is.
 */
public void reset()
{
    if (((BKFContainer) getContainer()).isLCDModel())
    {
        initializeWidgets();
    }
}


/**
 * Rebuilds the whole screen from the stored configuration in the session. It restores the
 * checkboxes and network setpoint visibility, recomputes the filtered commands, and fills and
 * selects the dropdown and radio button. It then sets field editability and values, the preview
 * and the advanced panes. It sends no request to the server.
 */
public void initializeWidgets()
{

    // The request is created only to reach its session bean and is never submitted.
    BSBusWallModule moduleScreen = ((BSBusWallModule)cntl.createRequest(sessionId, "onLoadAction").getSession().getBean("sBusWallModule"));
    BSysStatusAndCommandConfig sysCommandCfg1 = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();
    BSystemCommandValuesConfig sysValuesConfig = sysCommandCfg1.getSysCmdValuesConfig();
    BSystemStatusValuesConfig sysStatusConfig = sysCommandCfg1.getSysStatusValuesConfig();


    BGeneralSettingsConfig gConfig = moduleScreen.getKFConfiguration().getGeneralSettingsConfig();


    cbEnableSysCommand.setSelected(sysCommandCfg1.getEnableSystemCommand());
    if (sysCommandCfg1.getEnableSystemCommand())
    {
        try
        {
            String tlabel = "SYS[MODE";

            if ((gConfig.getModelSelected().getOrdinal() != 1) && (gConfig.getModelSelected().getOrdinal() != 2))
            {
                BEnum topAlrtEnums = BTopAlertLabelTypes.make(6);
                tlabel = TopAlertLabelValidator.getValidTopAlertLabel(topAlrtEnums.getDisplayTag(null), getLexicon().getModuleProperties()
                        .getProperty(topAlrtEnums.getTag()));
            }

            objDisplaySegments.showLabelInAlphaNumSegments(tlabel);
        } catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage());
        }

    }
    cbEnableNetworkSetPoint.setSelected(sysCommandCfg1.getEnableNetworkSetpoint());

    // The network setpoint checkbox is hidden for model ordinals 1 and 2, the same models that get
    // the fixed default preview label.
    int sensingMode = gConfig.getModelSelected().getOrdinal();
    if ((sensingMode != 1) && ((sensingMode != 2))) {
        cbEnableNetworkSetPoint.setVisible(true);
    }
    else {
        cbEnableNetworkSetPoint.setVisible(false);
    }

    cbShowSysStatus.setSelected(sysCommandCfg1.getShowSystemStatus());
    // This also enables the dependent controls, which the network setpoint check further down may
    // disable again.
    updateEnableSysCommandSettings(sysCommandCfg1);
    int value = 0, defaultSysCmd = 0;
    int currentSelect = 0;

    if (sysCommandCfg1.getEnableSystemCommand())
    {
        bRight.setEnabled(true);
        Property tp = sysCommandCfg1.getProperty("SysCommand");
        if (tp != null)
        {
            value = sysCommandCfg1.getInt(tp);
            // The filtered command list is recomputed from the stored SysCommand value and written
            // back onto the configuration. The field setup below and the handlers all read that
            // array.
            int[] filteredCommands = sysCommandCfg1.getfilteredSysCommands(value);
            sysCommandCfg1.filteredSysCommands = filteredCommands;
        }

        Property dtp = sysCommandCfg1.getProperty("DefaultSysCommand");
        if (dtp != null)
        {
            defaultSysCmd = sysCommandCfg1.getInt(dtp);
        }


        BEnumRange f = BEnumRange.make(Sys.loadType(BSysDefaultCommandEnum.class));
        int[] filteredCommands = sysCommandCfg1.filteredSysCommands;
        lddDefaultSysCmd.removeAllItems();
        // The loop stops at the first non-positive entry, and currentSelect records the position
        // of the stored default. For example, with {1, 3, 0, 0, 0} and default 3, two items are
        // added and index 1 is selected. If the default is not among them, index 0 is kept.
        for (int i = 0; ((i < filteredCommands.length) && (filteredCommands[i] > 0)); i++) {
            String strLex = f.getDisplayTag(filteredCommands[i],null);
            BUtilityClass bu = new BUtilityClass();
            lddDefaultSysCmd.addItem(bu.getTextFromLexicon(strLex), filteredCommands[i]);

            if(defaultSysCmd == filteredCommands[i])//getting ordinal(the internal value of properties) values
                currentSelect = i;
        }
        lddDefaultSysCmd.getList().setSelectedIndex(currentSelect);



        enSysCmdBorderPane.getContent().setEnabled(true);
        displayDisabledSysCommandSegment(sysCommandCfg1, true);
        displayDefaultSysCommandSegment(sysCommandCfg1, true);
        objDisplaySegments.showSystemModeSegment(6, true);

        // A missing or out-of-range stored command selects heat only.
        switch (value)
        {
            case 1:
                rbHeatOnly.setSelected(true);
                rbHeatOnly.setEnabled(true);
                break;
            case 2:
                rbCoolOnly.setSelected(true);
                rbCoolOnly.setEnabled(true);
                break;
            case 3:
                rbNoAutoChangeOver.setSelected(true);
                rbNoAutoChangeOver.setEnabled(true);
                break;
            case 4:
                rbAutoChangeOver.setSelected(true);
                rbAutoChangeOver.setEnabled(true);
                break;
            case 5:
                rbEmergency.setSelected(true);
                rbEmergency.setEnabled(true);
                break;
            default:
                rbHeatOnly.setSelected(true);
                rbHeatOnly.setEnabled(true);
                break;
        }

    } else
    {
        bRight.setEnabled(false);
        enSysCmdBorderPane.getContent().setEnabled(false);
        resetAllSysSegments();
        // defaultSysCmd is only read inside the enabled branch, so here it is still 0 and the
        // first list entry is selected.
        lddDefaultSysCmd.getList().setSelectedIndex(defaultSysCmd);
    }

    if ((cbEnableNetworkSetPoint.isVisible() == true) && ((cbEnableNetworkSetPoint.isEnabled() == true))
            && (cbEnableNetworkSetPoint.isSelected() == true))
    {
        lddDefaultSysCmd.setEnabled(false);
    }
    else
    {
        if(cbEnableSysCommand.isSelected())
            lddDefaultSysCmd.setEnabled(true);
    }

    // Editability first, then values, because both value setters check getEditable.
    setTextFieldsForCurrentSysCommand(sysCommandCfg1.filteredSysCommands);
    setTextFieldsForSysStatus(sysCommandCfg1.filteredSysCommands);
    setSysCmdValues(sysValuesConfig);
    setSysStatusValues(sysStatusConfig);

    setSysStatusSegments();

    // The static flag is brought in line with the stored value so the advanced settings button
    // toggles from the right state.
    if(sysCommandCfg1.getShowSysAdvancedSettings())
    {
        showAdvSettings = true;
        bShowSysAdvancedSettings.setText("Hide Advanced Settings");

        sysCmdValuesBorderPane.setVisible(true);
        sysStatusValuesBorderPane.setVisible(true);
    }
    else
    {
        showAdvSettings = false;
        bShowSysAdvancedSettings.setText("Show Advanced Settings");

        sysCmdValuesBorderPane.setVisible(false);
        sysStatusValuesBorderPane.setVisible(false);
    }
}

/**
 * Runs the base unload before validation. A StepContainerException from validateSystemValues
 * passes to the caller of unload.
 */
@Override
public void unload() throws StepContainerException
{
    super.unload();
    validateSystemValues();
}

/**
 * Collects the value fields into the request and submits them. An "error" outcome raises an error
 * dialog and a StepContainerException; the only callers shown are the advanced-settings handler,
 * which catches it, and unload, which passes it on. Editable fields are decoded from their text,
 * and locked fields are first set to NOT_CONFIGURED. Each locked field is then overwritten from
 * the matching position of the array returned by getUniqueValueArray, on both the request bean and
 * the stored configuration.
 */
void validateSystemValues() throws StepContainerException
{
    // With both checkboxes cleared, no request is built and validation always passes.
    if((cbEnableSysCommand.isSelected()) || (cbShowSysStatus.isSelected()))
    {
        IUIFwRequest req = cntl.createRequest(sessionId, "sysStoreAdvSettingsAction");
        BSBusWallModule moduleScreen = ((BSBusWallModule)req.getSession().getBean("sBusWallModule"));
        BSysStatusAndCommandConfig sysStatusAndCommandConfig = moduleScreen.getKFConfiguration().getSysStatusAndCommandConfig();

        if(cbEnableSysCommand.isSelected())
        {
            BSystemCommandValuesConfig sysValuesConfig = sysStatusAndCommandConfig.getSysCmdValuesConfig();
            // Editable values are written into the request's own bean. sysValuesConfig is the
            // stored configuration in the session, and it is changed only for locked fields below.
            BSystemCommandValuesConfig sysValuesnew = (BSystemCommandValuesConfig) req.getBean("systemCommandValuesConfig");
            if(sysValuesnew != null)
            {
                if (txtCmdOff.getEditable())
                {
                    sysValuesnew.setSysOff(BInteger.decode(txtCmdOff.getText()));
                } else
                {
                    // Locked fields are marked NOT_CONFIGURED before the array is built, so their
                    // slots carry that marker into getUniqueValueArray.
                    sysValuesnew.setSysOff(BUtilityClass.NOT_CONFIGURED);
                }

                if (txtCmdAuto.getEditable())
                {
                    sysValuesnew.setSysAuto(BInteger.decode(txtCmdAuto.getText()));
                } else
                {
                    sysValuesnew.setSysAuto(BUtilityClass.NOT_CONFIGURED);
                }

                if (txtCmdHeat.getEditable())
                {
                    sysValuesnew.setSysHeat(BInteger.decode(txtCmdHeat.getText()));
                } else
                {
                    sysValuesnew.setSysHeat(BUtilityClass.NOT_CONFIGURED);
                }

                if (txtCmdCool.getEditable())
                {
                    sysValuesnew.setSysCool(BInteger.decode(txtCmdCool.getText()));
                } else
                {
                    sysValuesnew.setSysCool(BUtilityClass.NOT_CONFIGURED);
                }

                if (txtCmdEmergency.getEditable())
                {
                    sysValuesnew.setSysEmergency(BInteger.decode(txtCmdEmergency.getText()));
                } else
                {
                    sysValuesnew.setSysEmergency(BUtilityClass.NOT_CONFIGURED);
                }


    //Check duplicate configured values either to show error dialogue box or not
                int[] newsysCmdValues = new int[5];

                newsysCmdValues[0] = sysValuesnew.getSysOff();
                newsysCmdValues[1] = sysValuesnew.getSysAuto();
                newsysCmdValues[2] = sysValuesnew.getSysHeat();
                newsysCmdValues[3] = sysValuesnew.getSysCool();
                newsysCmdValues[4] = sysValuesnew.getSysEmergency();

                // The result is read by the same positions as the input: 0 Off, 1 Auto, 2 Heat, 3
                // Cool, 4 Emergency. Editable fields ignore the result and keep their typed
                // values.
                int[] retSysCmdVal = BUtilityClass.getUniqueValueArray(newsysCmdValues);

                // For locked fields only, the value at the matching position is written both to
                // the stored configuration and to the request bean.
                if (!txtCmdOff.getEditable()) {
                            sysValuesConfig.setSysOff(retSysCmdVal[0]);
                            sysValuesnew.setSysOff(retSysCmdVal[0]);
                        }

                if (!txtCmdAuto.getEditable()) {
                    sysValuesConfig.setSysAuto(retSysCmdVal[1]);
                    sysValuesnew.setSysAuto(retSysCmdVal[1]);
                }

                if (!txtCmdHeat.getEditable()) {
                    sysValuesConfig.setSysHeat(retSysCmdVal[2]);
                    sysValuesnew.setSysHeat(retSysCmdVal[2]);
                }

                if (!txtCmdCool.getEditable()) {
                    sysValuesConfig.setSysCool(retSysCmdVal[3]);
                    sysValuesnew.setSysCool(retSysCmdVal[3]);
                }

                if (!txtCmdEmergency.getEditable()) {
                    sysValuesConfig.setSysEmergency(retSysCmdVal[4]);
                    sysValuesnew.setSysEmergency(retSysCmdVal[4]);
                }
            }
        }

        // Same scheme for the four status values, in the order Off, Heat, Cool, Reheat. Unlike the
        // command block, this block has no null check on the request bean.
        if(cbShowSysStatus.isSelected())
        {
            BSystemStatusValuesConfig sysCfg = sysStatusAndCommandConfig.getSysStatusValuesConfig();
            BSystemStatusValuesConfig sysValuesnew = (BSystemStatusValuesConfig)req.getBean("systemStatusValuesConfig");

            if (!txtStatusOff.getEditable()) {
                sysValuesnew.setSysOff(BUtilityClass.NOT_CONFIGURED);
            } else {
                sysValuesnew.setSysOff(BInteger.decode(txtStatusOff.getText()));
            }

            if (!txtStatusHeat.getEditable()) {
                sysValuesnew.setSysHeat(BUtilityClass.NOT_CONFIGURED);
            } else {
                sysValuesnew.setSysHeat(BInteger.decode(txtStatusHeat.getText()));
            }

            if (!txtStatusCool.getEditable()) {
                sysValuesnew.setSysCool(BUtilityClass.NOT_CONFIGURED);
            } else {
                sysValuesnew.setSysCool(BInteger.decode(txtStatusCool.getText()));
            }

            if (!txtStatusReheat.getEditable()) {
                sysValuesnew.setSysReheat(BUtilityClass.NOT_CONFIGURED);
            } else {
                sysValuesnew.setSysReheat(BInteger.decode(txtStatusReheat.getText()));
            }

            int[] newsysStatusValues = new int[4];

            newsysStatusValues[0] = sysValuesnew.getSysOff();
            newsysStatusValues[1] = sysValuesnew.getSysHeat();
            newsysStatusValues[2] = sysValuesnew.getSysCool();
            newsysStatusValues[3] = sysValuesnew.getSysReheat();

            int[] retSysCmdVal = BUtilityClass.getUniqueValueArray(newsysStatusValues);

            if (!txtStatusOff.getEditable()) {
                sysCfg.setSysOff(retSysCmdVal[0]);
                sysValuesnew.setSysOff(retSysCmdVal[0]);
            }

            if (!txtStatusHeat.getEditable()) {
                sysCfg.setSysHeat(retSysCmdVal[1]);
                sysValuesnew.setSysHeat(retSysCmdVal[1]);
            }

            if (!txtStatusCool.getEditable()) {
                sysCfg.setSysCool(retSysCmdVal[2]);
                sysValuesnew.setSysCool(retSysCmdVal[2]);
            }

            if (!txtStatusReheat.getEditable()) {
                sysCfg.setSysReheat(retSysCmdVal[3]);
                sysValuesnew.setSysReheat(retSysCmdVal[3]);
            }
        }

        // The request is submitted whatever branches ran above. Only an "error" forward name is
        // treated as a failure; any other outcome returns normally.
        UIFwResponse response =(UIFwResponse) cntl.submitRequest(req);
        if(response.getForwardCfg().getName().equalsIgnoreCase("error"))
        {
            BDialog.error(this,"Invalid System Command/Status Value!",new BUtilityClass().getTextFromLexicon("BSysStatusAndCommandScreenPane.SysValuesNotUnique"));
            throw new StepContainerException(null);
        }
    }

}

/**
 * Mirrors the stored enable flag onto the checkbox and sets one enabled state on the network
 * setpoint checkbox, dropdown, two labels and all five radio buttons.
 */
private final void updateEnableSysCommandSettings(BSysStatusAndCommandConfig sysCommandCfg)
{
    boolean isEnableSysCmdSelected = sysCommandCfg.getEnableSystemCommand();
    cbEnableSysCommand.setSelected(isEnableSysCmdSelected);
    cbEnableNetworkSetPoint.setEnabled(isEnableSysCmdSelected);
    lddDefaultSysCmd.setEnabled(isEnableSysCmdSelected);
    lblSelectValidSysState.setEnabled(isEnableSysCmdSelected);
    lblDefaultSystemCommand.setEnabled(isEnableSysCmdSelected);
    rbHeatOnly.setEnabled(isEnableSysCmdSelected);
    rbCoolOnly.setEnabled(isEnableSysCmdSelected);
    rbNoAutoChangeOver.setEnabled(isEnableSysCmdSelected);
    rbAutoChangeOver.setEnabled(isEnableSysCmdSelected);
    rbEmergency.setEnabled(isEnableSysCmdSelected);
}

/**
 * Runs the base load, registers this pane as the container's active pane, then fills every widget
 * from the stored configuration.
 */
@Override
public void load() throws StepContainerException
{
    super.load();
    ((BKFContainer) getContainer()).setActivePane(this);
    initializeWidgets();
}

/**
 * Creates placeholders so the fields are non-null before the widget tree is attached; most are
 * replaced in getAllWidgetReference. saveItemGroup and objwallModuleconf are created only here.
 */
private final void initFields()
{
    objwallModuleconf = new BWallModuleConfigurationScreen();
    cbShowSysStatus = new BCheckBox();


    saveItemGroup = new ToggleCommandGroup();
    rbHeatOnly = new BRadioButton();
    rbCoolOnly = new BRadioButton();
    rbNoAutoChangeOver= new BRadioButton();
    rbAutoChangeOver = new BRadioButton();
    rbEmergency = new BRadioButton();
    bShowSysAdvancedSettings = new BButton();

    lddDefaultSysCmd = new BEnumDropDown();
    enSysCmdBorderPane = new BBorderPane();

    lblStatusOff = new BLabel();
    lblStatusHeat = new BLabel();
    lblStatusCool = new BLabel();
    lblStatusReheat = new BLabel();

    lblCmdOff = new BLabel();
    lblCmdAuto= new BLabel();
    lblCmdHeat= new BLabel();
    lblCmdCool= new BLabel();
    lblCmdEmergency = new BLabel();

    // The value text fields, preview label, status line widgets and display object stay null until
    // getAllWidgetReference assigns them, so the refresh methods must not run before it.
    txtStatusOff = null;
    txtStatusHeat = null;
    txtStatusCool = null;
    txtStatusReheat = null;

    txtCmdOff = null;
    txtCmdAuto = null;
    txtCmdHeat= null;
    txtCmdCool= null;
    txtCmdEmergency = null;
    sysCmdValuesBorderPane = new BBorderPane();
    sysStatusValuesBorderPane = new BBorderPane();

    lSysPreview  = null;

    bLine_status = null;
    bLine_status2 =  null;


    bLeft = new BButton();
    bMiddle = new BButton();
    bRight = new BButton();

    objDisplaySegments = null;
    initWidget = null;
    bpDisplaySegment = null;

    currentSysStateSelected = 0;
}

/**
 * Only sets up placeholders; makeStaticReferences must still be called with the widget tree before
 * the pane can be used.
 */
public BSysStatusAndCommandScreenPane()
{
    initFields();
}

}
