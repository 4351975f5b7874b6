/*
 * Runs the preview step of the configuration container: it shows a simulated display with three
 * keys, a tenant/contractor view choice and an error area. `makeStaticReferences` must run first.
 * It finds the named widgets in the given view, builds the display segments and subscribes each
 * key, radio button and the error-details button to a named controller action on the dialog's
 * session. `load` then submits the on-load action, passing the display segments and a tenant view
 * type through the request. The response's forward name decides which message to show. `unload`
 * and `reset` re-enable the container's preview command that `load` disabled.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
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

public class BPreviewPane
  extends BKFPaneBase
{

  /**
   * Groups the two view radio buttons' toggle commands.
   */
  ToggleCommandGroup selectViewGroup;
  /**
   * Both values are read from the dialog's statics once, at construction, and are used for every
   * request this pane sends.
   */
  UIFwController cntl;
  String sessionId;
  /**
   * Reassigned on each `load` from the wall module bean's configuration.
   */
  BPreviewDetailsConfig objPreviewDetailsConfig;

  /**
   * Binds the pane to the configuration dialog's controller and session.
   */
  public BPreviewPane()
  {
    initFields();
  }

  private final void initFields()
  {
    cntl = BSBusConfigDialog.c;
    sessionId = BSBusConfigDialog.sessionId;
  }

  /**
   * Looks up the preview widgets by name, sets up their appearance
   * and subscribes their actions to the controller.
   */
  public void makeStaticReferences(BWidget v)
  {

    BFont boldFont = BFont.make("Arial", 11, 1);
    // Each lookup casts the child found under that name. A missing name leaves null and fails on
    // the first call made on it.
    bpPreviewBorder = (BBorderPane) v.get("Preview_border");
    bpPreviewBorder.setBorder(BBorder.none);

    lblPreviewLabel = (BLabel) v.get("Preview_label");
    lblPreviewLabel.setFont(BFont.make("bold 12pt sans-serif"));
    lblLine1 = (BLabel) v.get("preview_Line1");
    lblLine1.setBackground(BBrush.makeSolid(BColor.black));
    lblLine2 = (BLabel) v.get("preview_Line2");
    lblLine2.setBackground(BBrush.makeSolid(BColor.black));
    lblErrorMsg = (BLabel) v.get("preview_error_label");
    lblErrorMsg.setFont(boldFont);
    // The error label and the buttons below stay hidden until `load` finds a failing forward name.
    lblErrorMsg.setVisible(false);

    btErrDetails = (BButton) v.get("preview_err_details");
    btErrDetails.setVisible(false);

    btErrDetailsSimulation = (BButton) v.get("preview_err_details_simulation");
    btErrDetailsSimulation.setVisible(false);

    btnClose = (BButton) v.get("preview_close");
    btnClose.setVisible(false);

    bpDisplaySegments = (BBorderPane) v.get("display_segments");
    // The segments widget is created here. Its three keys, not widgets from the view, become the
    // subscribed left, middle and right buttons.
    objDisplaySegments = new BDisplaySegments();
    previewWidget = objDisplaySegments.init();
    bpDisplaySegments.setContent(previewWidget);
    bpDisplaySegments.setBorder(BBorder.none);

    btLeftButton = objDisplaySegments.getLeftKey();
    btMiddleButton = objDisplaySegments.getMiddleKey();
    btRightButton = objDisplaySegments.getRightKey();

    radioTenant = (BRadioButton) v.get("Tenant_View");
    // The command names "tenant" and "contractor" are given here; switching views is handled by
    // the subscribers below sending separate controller actions.
    radioTenant.setCommand(new ToggleCommand(radioTenant, "tenant"), false,
                           false);
    radioTenant.setSelected(true);

    radioContractor = (BRadioButton) v.get("contractor_view");
    radioContractor.setSelected(false);
    radioContractor.setCommand(new ToggleCommand(radioContractor, "contractor"),
                               false, false);

    selectViewGroup = new ToggleCommandGroup();
    selectViewGroup.add( (ToggleCommand) radioTenant.getCommand());
    selectViewGroup.add( (ToggleCommand) radioContractor.getCommand());

    objDisplaySegments.populateLeftKeysList();
    objDisplaySegments.populateMiddleKeysList();
    objDisplaySegments.populateRightKeysList();

    // Each key or radio subscriber only creates a request with its action name on the session and
    // submits it. What the action does is decided by the controller.
    new WidgetSubscriber()
    {

      public final void actionPerformed(BWidgetEvent event)
      {
        IUIFwRequest request = cntl.createRequest(sessionId,
            "previewLeftButtonAction");
        cntl.submitRequest(request);
      }

    }.subscribe(btLeftButton);

    new WidgetSubscriber()
    {

      public final void actionPerformed(BWidgetEvent event)
      {
        IUIFwRequest request = cntl.createRequest(sessionId,
            "previewMiddleButtonAction");
        cntl.submitRequest(request);
      }

    }.subscribe(btMiddleButton);

    new WidgetSubscriber()
    {

      public final void actionPerformed(BWidgetEvent event)
      {
        IUIFwRequest request = cntl.createRequest(sessionId,
            "previewRightButtonAction");
        cntl.submitRequest(request);
      }

    }.subscribe(btRightButton);

    new WidgetSubscriber()
    {

      public final void actionPerformed(BWidgetEvent event)
      {
        IUIFwRequest request = cntl.createRequest(
            sessionId, "previewTenantViewAction");
        cntl.submitRequest(request);
      }

    }.subscribe(radioTenant);

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        IUIFwRequest request = cntl.createRequest(
            sessionId, "previewContractorViewAction");
        cntl.submitRequest(request);
      }

    }
    .subscribe(radioContractor);

    new WidgetSubscriber()
    {
      public final void actionPerformed(BWidgetEvent event)
      {
        // The model is read from the session at click time, so the limits shown follow the current
        // general-settings selection. The three numbers are the in, in/out and out parameter
        // limits, in that order.
        BEnumWallModuleModel enumWallModuleModel = (BEnumWallModuleModel)
            ( (BSBusWallModule) cntl.getSession(sessionId).
                                  getBean(
            "sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig().
            getModelSelected();
        BAbstractResourceLimits rLimits =
            ResourceLimitsFactory.getResourceLimit(enumWallModuleModel);
        BDialog.open(BPreviewPane.this, "Parameters Limit :",
                     BUtilityClass.lx.getText("parameterLimit",
                                              new Object[] {
                                              new Integer(rLimits.
            getInParamaterLimit()), new Integer(rLimits.
            getInOutParameterLimit()),
                                              new Integer(rLimits.
            getOutParameterLimit())}),
                     1);
      }

    }
    .subscribe(btErrDetails);

  }

  /**
   * The order matters: the pane becomes the container's active pane and the preview command is
   * disabled before the on-load request is sent. The preview command stays disabled until `unload`
   * or `reset`.
   */
  public void load()
    throws StepContainerException
  {
    super.load();
    ( (BKFContainer) this.getContainer()).setActivePane(this);
    ( (BKFContainer) this.getContainer()).getPreview().setEnabled(false);

    IUIFwRequest request = cntl.createRequest(
        sessionId, "previewOnLoadAction");
    BSBusWallModule sBusWallModule = (BSBusWallModule) request.getSession().
        getBean("sBusWallModule");
    objPreviewDetailsConfig = sBusWallModule.getKFConfiguration()
        .getPreviewDetailsConfig();
    // This bean comes from the request, not from the wall module configuration read just above. It
    // receives the tenant view type and this pane's display segments before the request is
    // submitted.
    BPreviewDetailsConfig simulatorObjPreviewDetailsConfig =
        (BPreviewDetailsConfig)
        request.getBean("previewDetailsConfig");
    simulatorObjPreviewDetailsConfig.set("simulationViewType",
                                         BEnumSimulationViewType.Tenant);
    objPreviewDetailsConfig.getProperty("displaySegments");
    simulatorObjPreviewDetailsConfig.add("displaySegments",
                                         this.objDisplaySegments);

    UIFwResponse res = (UIFwResponse) cntl.submitRequest(request);

    // Resets the radios to tenant to match the view type put on the request above.
    radioTenant.setSelected(true);
    radioContractor.setSelected(false);

    // Display Error Message
    if (res.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
    {
      lblErrorMsg.setText(
          new StringBuffer(" ").append(
              (new BUtilityClass()).getTextFromLexicon("previewParamWarning").
              toString()).toString());
      lblErrorMsg.setVisible(true);
      lblErrorMsg.setHalign(BHalign.make(0));
      lblErrorMsg.setForeground(BBrush.makeSolid(BColor.darkRed));
      btErrDetails.setVisible(true);
      btErrDetails.setEnabled(true);
    }
    else if (res.getForwardCfg().getName().equalsIgnoreCase("memLimitExceeded"))
    {
      String wallModuleOption = "";
      if (( (BSBusWallModule) cntl.getSession(sessionId).
                                getBean(
          "sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig().
          getModelSelected().getTag() == null)
      {
        wallModuleOption = "this";
      }
      // The memory message is a lexicon title and body joined by a newline. The details button is
      // hidden here because its dialog reports parameter limits, not memory.
      String errMsg = BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title") +
          '\n' +
          BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg");

      lblErrorMsg.setText(errMsg);
      lblErrorMsg.setVisible(true);
      lblErrorMsg.setHalign(BHalign.make(0));
      lblErrorMsg.setForeground(BBrush.makeSolid(BColor.darkRed));
      btErrDetails.setVisible(false);

    }
    else if (res.getForwardCfg().getName().equalsIgnoreCase("success"))
    {
      lblErrorMsg.setText("");
      lblErrorMsg.setVisible(false);
      btErrDetails.setVisible(false);
    }

  }

  /**
   * Undoes `load`: the container's preview command is re-enabled, and the unload action is sent on
   * the same session.
   */
  public void unload()
    throws StepContainerException
  {
    super.unload();
    ( (BKFContainer) this.getContainer()).getPreview().setEnabled(true);
    IUIFwRequest request = cntl.createRequest(sessionId, "previewUnLoadAction");
    cntl.submitRequest(request);
  }

  /**
   * Only re-enables the container's preview command; widget contents and radio selection are left
   * unchanged.
   */
  public void reset()
  {
    initializeWidgets();
  }

  private final void initializeWidgets()
  {
    ( (BKFContainer) this.getContainer()).getPreview().setEnabled(true);
  }

  /*
   * This creates the static Type field
   */
  public static final javax.baja.sys.Type TYPE;

  public javax.baja.sys.Type getType() { return TYPE; }

  /**
   * These widget fields are all assigned in `makeStaticReferences` and are null before it runs.
   */
  BWidget previewWidget;
  BDisplaySegments objDisplaySegments;
  BBorderPane bpDisplaySegments;
  BLabel lblPreviewLabel;

  BButton btLeftButton;
  BButton btMiddleButton;
  BButton btRightButton;
  BButton btnClose;
  BLabel lblErrorMsg;
  BButton btErrDetails;
  BButton btErrDetailsSimulation;
  BBorderPane bpPreviewBorder;
  BLabel lblLine1;
  BLabel lblLine2;
  BRadioButton radioTenant;
  BRadioButton radioContractor;

  static
  {
    TYPE = Sys.loadType(BPreviewPane.class);
  }

}
