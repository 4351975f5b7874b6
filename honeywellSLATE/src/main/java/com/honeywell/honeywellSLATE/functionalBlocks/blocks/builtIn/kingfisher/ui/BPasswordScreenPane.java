package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.TopAlertLabelValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPasswordConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;

/**
 * Wizard pane for the password settings. Controls the protection check box, a label of up to 8
 * characters, a numeric password from 0 to 9999 and a preview of the display segments.
 */
public class BPasswordScreenPane extends BKFPaneBase {
  public static final Type TYPE = Sys.loadType(BPasswordScreenPane.class);
  public Type getType() {
    return TYPE;
  }
  //declare the variables
  private BLabel lblPasswordProtection;
  private BLabel lblPasswordTopLine;

  BStringTextField txtFldPassLabel;
  private BIntegerTextField txtFldPassword;
  private BCheckBox cbxEnabled;
  private UIFwController cntl;
  private String sessionId;
  private BPasswordConfig passwordCfg;
  private BDisplaySegments scrDisplaySegments;
  private BBorderPane scrPrevPane;
  private BWidget scrPreviewWidget;
  private BLabel lblPwdInfoMsg;
  private String infoMsg;

  // for getting the action and forwardConfig
  private String STR_PASSWORD_CFG;
  private String STR_BUS_WALL_MDUL;
  private String STR_ACTION_ENABLE_PWD;

  /**
   *
   * @param widget the Panel for all the UI components.
   */
  public void makeStaticReferences(BWidget widget) {
    // The widget names must match the pane layout. A missing name gives null, and the calls below
    // then fail.
    lblPasswordProtection = (BLabel)widget.get("Password_Protection_Label");
    lblPasswordProtection.setFont(BFont.make("bold 12pt sans-serif"));
    // Set top line to Panel
    lblPasswordTopLine = (BLabel)widget.get("Password_Protection_topLine");
    lblPasswordTopLine.setBackground(BBrush.makeSolid(BColor.black));

    txtFldPassLabel = (BStringTextField)widget.get("Password_Label_TxtField");
    // These characters are rejected anywhere in the label. The line after also adds '-' and '/' to
    // the characters a label may not start with.
    char[] chArrInvalidText = new char[]{'!','@','#','$','%','^','&','*','(',')','=','+','|',';',':','"','<','>','?',',','.',']','[','}','{',' ','`','~','\'','\\'};
    txtFldPassLabel.setInvalidStartTextChars(txtFldPassLabel.getInvalidStartTextChars()+"-/");
    txtFldPassLabel.setUnAllowableCharacters(chArrInvalidText);
    txtFldPassLabel.setMaximumLength(8);
    txtFldPassLabel.setStartLetterCheck(false);
    txtFldPassLabel.enableDefaultCheck(false);

    txtFldPassword = (BIntegerTextField)widget.get("Password_Text_TxtField");
    txtFldPassword.setMaximumLength(4);
    // The 0 to 9999 range matches the four-character limit, so addPrefixZeros never has to handle
    // more than four digits.
    txtFldPassword.setLimitCheck(0, 9999, "Password_Text_TxtField");
    txtFldPassword.setbImplicitCheck(true);
    // The field may be empty. Every reader checks for blank text before calling Float.parseFloat.
    txtFldPassword.allowEmptyText(true);

    cbxEnabled = (BCheckBox)widget.get("Password_Chkbx_Enable");

    lblPwdInfoMsg = (BLabel)widget.get("Password_Info_Message");
    lblPwdInfoMsg.setFont(BFont.make("sans-serif", 12.0, 1));
    lblPwdInfoMsg.setForeground(BBrush.makeSolid(BColor.red));
    lblPwdInfoMsg.setHalign(BHalign.left);
    lblPwdInfoMsg.setText(infoMsg);

    scrPrevPane = (BBorderPane) widget.get("PasswordPreviewSegments");
    scrPrevPane.setBorder(BBorder.none);
    scrDisplaySegments = new BDisplaySegments();
    scrPreviewWidget = scrDisplaySegments.init();
    scrPrevPane.setContent(scrPreviewWidget);
    // The preview starts blank. load or the subscribers fill it in later.
    scrDisplaySegments.hideAllSegments();

    BLabel lblLine =  (BLabel)widget.get("Password_Line1");
    lblLine.setBackground(BBrush.makeSolid(BColor.black));

    // It will get the bean from the session
    BSBusWallModule busWallModuleAgent = (BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule");
    passwordCfg  = busWallModuleAgent.getKFConfiguration().getPasswordConfig();

    if(passwordCfg.getEnablePwdProtection()) // When password is previously enable
    {
      cbxEnabled.setSelected(true);
      txtFldPassLabel.setText(passwordCfg.getPwdLabel());
      // The password is stored as a float and cast to int for display. For example, 42.0 is shown
      // as "0042".
      txtFldPassword.setText(addPrefixZeros(String.valueOf((int)passwordCfg.getPassword())));
    }
    // Initialize the subscriber
    initializeSubscriber();
  }

  /**
   * it will initialize the Widget component
   */
  private final void initializeWidget(){
    // The check box is enabled only when a config exists. If passwordCfg is null, the widgets keep
    // their current state.
    if(passwordCfg != null) // When password config is available
    {
      cbxEnabled.setEnabled(true);
      if(passwordCfg.getEnablePwdProtection())// if password enabled
      {
        cbxEnabled.setSelected(true);
        txtFldPassLabel.setText(passwordCfg.getPwdLabel());
        txtFldPassword.setText(addPrefixZeros(String.valueOf((int)passwordCfg.getPassword())));
        // bRemoveData is false here, so the label and password just set are kept.
        paneElemEditable(true,false);

        try
        {////show segments
          scrDisplaySegments.showLabelInAlphaNumSegments(passwordCfg.getPwdLabel());
          scrDisplaySegments.showValueInMiddlePosition(addPrefixZeros(String.valueOf((int)passwordCfg.getPassword())));
        }
        catch(Exception e)
        {
          BUtilityClass.LOG.trace(e.getMessage(), e);
        }
      }
      else
      {// When password not enable
        // This clears the fields before the box is unticked, so a disabled pane never shows stale
        // values.
        paneElemEditable(false,true);
        cbxEnabled.setSelected(false);
        // For blank the password preview screen
        try
        {
          scrDisplaySegments.showLabelInAlphaNumSegments("");
          scrDisplaySegments.showValueInMiddlePosition("");
        }
        catch(Exception e)
        {
          BUtilityClass.LOG.trace(e.getMessage(), e);
        }
      }
    }
  }

  /**
   * it will initialize the Subscriber Objects
   */
  private final void initializeSubscriber(){
    new EnableCbxsubscriber().subscribe(cbxEnabled);
    new LostFocusSubscriber().subscribe(txtFldPassLabel);
    new LostFocusSubscriber().subscribe(txtFldPassword);
  }

  /**
   * it will call the EnablePassword Action
   */

  private final void callPwdEnableAction() {
    callPwdEnableAction(null);
  }

  /**
   * Calls the EnablePassword Action, using the given config or, when null, the pane's fields
   */
  private final void callPwdEnableAction(BPasswordConfig ui) {
    // it will create the request object
    IUIFwRequest actionEnableRequest = cntl.createRequest(sessionId, STR_ACTION_ENABLE_PWD);
    // It will get the bean from the request object
    BPasswordConfig config = (BPasswordConfig) actionEnableRequest.getBean(STR_PASSWORD_CFG);

    if(ui == null) {
      config.setEnablePwdProtection(cbxEnabled.isSelected());

      if(!("".equals(txtFldPassword.getText().trim())))
        config.setPassword(Float.parseFloat(txtFldPassword.getText()));

      if(!("".equals(txtFldPassLabel.getText().trim())))
        config.setPwdLabel(txtFldPassLabel.getText());
    }
    else {
      config.setEnablePwdProtection(ui.getEnablePwdProtection());
      config.setPwdLabel(ui.getPwdLabel());
      config.setPassword(ui.getPassword());
    }
    // It will submit the request to other action
    cntl.submitRequest(actionEnableRequest);
    // get the updated password config from the session
    BSBusWallModule busWallModuleAgent = (BSBusWallModule)actionEnableRequest.getSession().getBean(STR_BUS_WALL_MDUL);
    passwordCfg = busWallModuleAgent.getKFConfiguration().getPasswordConfig();

  }
  /**
   * it is Subscriber class for the Enable check box
   */

  private class EnableCbxsubscriber extends WidgetSubscriber{

    /**
     * Ticking the box resets the password to "0000" and fills in the default label. Either way,
     * the new state is submitted straight away.
     */
    public void actionPerformed(BWidgetEvent ev){
      String txtVal = "";
      String txtPwd = "";
      if (cbxEnabled.isSelected())
      {
        paneElemEditable(true,true);
        txtFldPassword.setText("0000");
        // get the default password label
        BEnum alertLabels = BTopAlertLabelTypes.make(5);
        BEnum tagStr = alertLabels;
        String strPwd = tagStr.getDisplayTag(null);
        txtVal = getLexicon().getModuleProperties().getProperty(alertLabels.getTag());
        txtVal = TopAlertLabelValidator.getValidTopAlertLabel(strPwd, txtVal);
        txtFldPassLabel.setText(txtVal);
        // The preview shows the stored password, not the "0000" just put in the field. When the
        // box is unticked, both preview strings stay "".
        txtPwd = String.valueOf((int)passwordCfg.getPassword());
      }
      else
      {
        paneElemEditable(false,true);
      }

      try
      {
        scrDisplaySegments.showLabelInAlphaNumSegments(txtVal);
        scrDisplaySegments.showValueInMiddlePosition(addPrefixZeros(txtPwd));
      }
      catch(Exception e)
      {
        BUtilityClass.LOG.trace(e.getMessage(), e);
      }

      // Submit the current password settings
      callPwdEnableAction();
    }
  }

  //methods defined here

  /**
   * make the Control elements editable and non-editable.
   * @param bFlag
   * @param bRemoveData
   */
  public void paneElemEditable(boolean bFlag,boolean bRemoveData)
  {
    if(bRemoveData)
    {// it will make as a blank
      txtFldPassLabel.setText("");
      txtFldPassword.setText("");
    }
    //Making Text fields as editable according to passed value
    txtFldPassLabel.setEditable(bFlag);
    txtFldPassword.setEditable(bFlag);
  }

  /**
   * This method will add the zeros before the value of add password value
   * @param str string value is converted into the display format
   * @return
   */
  private final String addPrefixZeros(String str){

    String tempStr = "";

    if(str != null && !"".equals(str.trim()))
    {
      tempStr = str;
      int k = str.length();
      for(int i = k; i < 4; i++)
      {
        tempStr = "0" + tempStr;
      }
    }

    return tempStr;
  }

  /**
   * Called when the pane is loaded.
   */
  public void load() throws StepContainerException {
    //Set this pane as the active one on the kingfisher container
    ((BKFContainer)getContainer()).setActivePane(this);
    // It will get the bean from the session
    BSBusWallModule busWallModuleAgent = (BSBusWallModule)cntl.getSession(sessionId).getBean(STR_BUS_WALL_MDUL);
    passwordCfg  = busWallModuleAgent.getKFConfiguration().getPasswordConfig();

    BSBusWallModule configAgent = (BSBusWallModule) cntl.getSession(sessionId).getBean(STR_BUS_WALL_MDUL);
    BGeneralSettingsConfig config = configAgent.getKFConfiguration().getGeneralSettingsConfig();

    // Only model ordinals 3 to 6 allow a password. For any other model, the pane is disabled and
    // cleared, and the info message is shown.
    if(config.getModelSelected().getOrdinal() == 5
            || config.getModelSelected().getOrdinal() == 6
            || config.getModelSelected().getOrdinal() == 3
            || config.getModelSelected().getOrdinal() == 4) {
      //initialize the widget
      initializeWidget();
      lblPwdInfoMsg.setText("");
    }
    else {
      lblPwdInfoMsg.setText(infoMsg);
      cbxEnabled.setEnabled(false);
      cbxEnabled.setSelected(false);
      paneElemEditable(false, true);
      // For blank the password preview screen
      try
      {
        scrDisplaySegments.showLabelInAlphaNumSegments("");
        scrDisplaySegments.showValueInMiddlePosition("");
      }
      catch(Exception e)
      {
        BUtilityClass.LOG.trace(e.getMessage(), e);
      }
    }
  }

  /**
   * Called when the pane is unloaded.
   */
  public void unload() throws StepContainerException {
    // Leaving the pane is checked only for models 3 to 6 with protection ticked. Throwing
    // StepContainerException keeps the user on this step.
    super.unload();

    BSBusWallModule MdulBean = (BSBusWallModule) cntl.getSession(sessionId).getBean(STR_BUS_WALL_MDUL);
    BGeneralSettingsConfig genConfig = MdulBean.getKFConfiguration().getGeneralSettingsConfig();

    if(genConfig.getModelSelected().getOrdinal() == 5 ||
            genConfig.getModelSelected().getOrdinal() == 6 ||
            genConfig.getModelSelected().getOrdinal() == 3 ||
            genConfig.getModelSelected().getOrdinal() == 4) {
      if(cbxEnabled.isSelected())
      {
        IUIFwRequest request = cntl.createRequest(sessionId, "actionPasswordUnLoad");
        // It will get the bean from the request object
        BPasswordConfig config = (BPasswordConfig) request.getBean(STR_PASSWORD_CFG);

        //// set the config
        config.setEnablePwdProtection(true);
        config.setPwdLabel(txtFldPassLabel.getText());
        if(!("".equals(txtFldPassword.getText().trim()))){
          config.setPassword(Float.parseFloat(txtFldPassword.getText()));
        }
        // set the bean for passordTxt Length validation
        request.addBean("passwordTxt", txtFldPassword.getText());
        IUIFwResponse resp = cntl.submitRequest(request);
        // The forward name chosen by the action picks the error. Any other forward lets the pane
        // unload.
        if(resp.getForwardCfg().getName().equals("pwdNotEmpty"))
          throw new StepContainerException(BUtilityClass.lx.getText("BPasswordScreenPane.Error.Pwd.Lbl.Empty"));
        else if(resp.getForwardCfg().getName().equals("pwdExceedMaxLimit"))
          throw new StepContainerException(BUtilityClass.lx.getText("PasswordScreenPane.Error.Pwd.Max.Limit"));
        else if(resp.getForwardCfg().getName().equals("passwordLabelLength"))
          throw new StepContainerException(BUtilityClass.lx.getText("BPasswordScreenPane.Error.Pwd.Lbl.Max.Length", new String[] {"8"}));
        else if(resp.getForwardCfg().getName().equals("passwordTxtLength"))
          throw new StepContainerException(BUtilityClass.lx.getText("BPasswordScreenPane.Error.Pwd.Max.Length"));
      }
    }
  }

 /**
  * For models 1 and 2, a new BPasswordConfig is submitted so the default settings are stored.
  * Other models submit nothing here.
  */
 public void save() {
   BSBusWallModule MdulBean = (BSBusWallModule) cntl.getSession(sessionId).getBean(STR_BUS_WALL_MDUL);
   BGeneralSettingsConfig genConfig = MdulBean.getKFConfiguration().getGeneralSettingsConfig();
   if(genConfig.getModelSelected().getOrdinal() == 1 ||
       genConfig.getModelSelected().getOrdinal() == 2){
     // Submit default password settings
     BPasswordConfig ui = new BPasswordConfig();
     callPwdEnableAction(ui);
   }
 }

  /**
   * it is Subscriber class for the password label and password text fields
   */
  private class LostFocusSubscriber extends WidgetSubscriber{
    /**
     * Runs on every key release, not only when focus is lost. Each keystroke submits the current
     * fields and refreshes the preview. Parse or preview errors are only traced.
     */
    public void keyReleased(BKeyEvent ev){
      if(cbxEnabled.isSelected())
      {
        try
        {
          IUIFwRequest actionEnableRequest = cntl.createRequest(sessionId, STR_ACTION_ENABLE_PWD);
          // It will get the bean from the request object
          BPasswordConfig config = (BPasswordConfig) actionEnableRequest.getBean(STR_PASSWORD_CFG);

          config.setEnablePwdProtection(cbxEnabled.isSelected());

          if(!("".equals(txtFldPassword.getText().trim())))
            config.setPassword(Float.parseFloat(txtFldPassword.getText()));

          if(!("".equals(txtFldPassLabel.getText().trim())))
            config.setPwdLabel(txtFldPassLabel.getText());

          // It will submit the request to other action
          cntl.submitRequest(actionEnableRequest);

          // show the values in the preview segments
          scrDisplaySegments.showLabelInAlphaNumSegments(txtFldPassLabel.getText());
          scrDisplaySegments.showValueInMiddlePosition(addPrefixZeros(txtFldPassword.getText()));
        }
        catch(Exception e)
        {
          BUtilityClass.LOG.trace(e.getMessage(), e);
        }
      }
    }
  }

  private final void initFields() {
    // Takes the controller and session from static fields of BSBusConfigDialog, so that dialog
    // must be set up before this pane is built.
    cntl = BSBusConfigDialog.c;
    sessionId = BSBusConfigDialog.sessionId;

    infoMsg = BUtilityClass.lx.getText("BPasswordScreenPane.Info.Message");

    STR_PASSWORD_CFG    =    "passwordConfig";
    STR_BUS_WALL_MDUL   =    "sBusWallModule";
    STR_ACTION_ENABLE_PWD = "actionEnablePassword";

  }
  /*
   * Constructor
   */
  public BPasswordScreenPane(){
    initFields();
  }

}
