/*
 * Builds a dialog for entering a sensor's low and high limits and for choosing whether
 * out-of-range readings become INVALID or are clamped to the limits. The constructor places every
 * widget at absolute coordinates on a 250 by 300 canvas and wires button and radio clicks to
 * anonymous subscribers. OK runs save, fires OKPressed and closes. Cancel and the window's close
 * box both go through closeWindow, which runs cancel, fires CancelPressed and closes. bResult
 * records which of these paths ended the dialog, and the entry widgets are public so their values
 * can be read from outside.
 */
package com.honeywell.honeywellSLATE.io;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;

public class BSlateSensorLimitsDialog extends BDialog {
  private BButton butOK;
  private BButton butCancel;
  public BTextField txtLowLimit;
  public BTextField txtHighLimit;
  /**
   * Selected by default; the two radio buttons are kept mutually exclusive only by the subscribers
   * added at the end of the constructor.
   */
  public BRadioButton radioInvalid;
  public BRadioButton radioClamp;

  public BSlateSensorLimitsDialog(BWidget parent, BWidget content, String title, boolean modal) {
    super(parent, title, modal);
    // initFields must run first because it creates contentPane, which the overridden setContent
    // writes into.
    initFields();

    BLabel lowLimitLabel = new BLabel("Low Limit");
    // A 30-high label at y=15 and a 20-high field at y=20 are both centred on y=30, so the
    // vertically centred label text lines up with its field; the high-limit pair repeats this 40
    // pixels lower.
    lowLimitLabel.setLayout(BLayout.makeAbs(20.0D, 15.0D, 100.0D, 30.0D));
    lowLimitLabel.setHalign(BHalign.left);
    lowLimitLabel.setValign(BValign.center);

    txtLowLimit = new BTextField("");
    txtLowLimit.setLayout(BLayout.makeAbs(80.0D, 20.0D, 60.0D, 20.0D));
    txtLowLimit.setText("0");

    BLabel highLimitLabel = new BLabel("High Limit");
    highLimitLabel.setLayout(BLayout.makeAbs(20.0D, 55.0D, 100.0D, 30.0D));
    highLimitLabel.setHalign(BHalign.left);
    highLimitLabel.setValign(BValign.center);

    txtHighLimit = new BTextField("");
    txtHighLimit.setLayout(BLayout.makeAbs(80.0D, 60.0D, 60.0D, 20.0D));
    txtHighLimit.setText("0");

    BLabel outsideLimitLabel = new BLabel("For sensor readings outside the limit: ");
    outsideLimitLabel.setLayout(BLayout.makeAbs(20.0D, 95.0D, 200.0D, 30.0D));
    outsideLimitLabel.setHalign(BHalign.left);
    outsideLimitLabel.setValign(BValign.center);

    radioInvalid = new BRadioButton("Provide INVALID as the sensor value", true);
    radioInvalid.setLayout(BLayout.makeAbs(20.0D, 115.0D, 200.0D, 30.0D));
    radioClamp = new BRadioButton("Clamp the sensor value to the limits", false);
    radioClamp.setLayout(BLayout.makeAbs(20.0D, 135.0D, 200.0D, 30.0D));

    butOK = new BButton("OK");
    butOK.setLayout(BLayout.makeAbs(40.0D, 240.0D, 80.0D, 20.0D));
    butCancel = new BButton("Cancel");
    butCancel.setLayout(BLayout.makeAbs(130.0D, 240.0D, 80.0D, 20.0D));

    BCanvasPane cp = new BCanvasPane();
    // The buttons sit at y=240, leaving an empty band below the radio buttons, which end at y=165.
    cp.setViewSize(BSize.make(250.0D, 300.0D));
    cp.add("Label1", lowLimitLabel);
    cp.add("Label2", highLimitLabel);
    cp.add("Label3", outsideLimitLabel);
    cp.add("txtLowLimit", txtLowLimit);
    cp.add("txtHighLimit", txtHighLimit);
    cp.add("radioInvalid", radioInvalid);
    cp.add("radioClamp", radioClamp);
    cp.add("butOK", butOK);
    cp.add("butCancel", butCancel);

    // super.setContent puts the canvas into the dialog, while the override called just below
    // instead places a caller-supplied widget in the center of contentPane.
    super.setContent(cp);

    if (content != null) {
      setContent(content);
    }

    // save sets bResult to true before OKPressed fires, so topic subscribers already see the
    // accepted state; an exception in any step skips the steps after it, including close.
    new WidgetSubscriber() {
      public final void actionPerformed(BWidgetEvent event) {
        try {
          dialog.save();
          dialog.fireOKPressed(event);
          dialog.close();
        } catch (Exception ignore) {
        }
      }

      final BSlateSensorLimitsDialog dialog = BSlateSensorLimitsDialog.this;
    }
    .subscribe(butOK);

    new WidgetSubscriber() {
      public final void actionPerformed(BWidgetEvent event) {
        dialog.closeWindow(event);
      }

      final BSlateSensorLimitsDialog dialog = BSlateSensorLimitsDialog.this;
    }
    .subscribe(butCancel);

    // Clicking either radio button forces the pair into a one-of-two state, since they are not
    // placed in a shared group here.
    new WidgetSubscriber() {
      public final void actionPerformed(BWidgetEvent event) {
        dialog.radioInvalid.setSelected(true);
        dialog.radioClamp.setSelected(false);
      }

      final BSlateSensorLimitsDialog dialog = BSlateSensorLimitsDialog.this;
    }
    .subscribe(radioInvalid);

    new WidgetSubscriber() {
      public final void actionPerformed(BWidgetEvent event) {
        dialog.radioInvalid.setSelected(false);
        dialog.radioClamp.setSelected(true);
      }

      final BSlateSensorLimitsDialog dialog = BSlateSensorLimitsDialog.this;
    }
    .subscribe(radioClamp);
  }

  /**
   * The triggering widget event is passed as the topic's event argument, with no context.
   */
  public void fireOKPressed(BWidgetEvent event)
  {
    fire(OKPressed, event, null);
  }

  public void fireCancelPressed(BWidgetEvent event)
  {
    fire(CancelPressed, event, null);
  }

  public void ShowOption(String headerTxt, String text) {
  }

  public void ShowMessageBox(String headerTxt, String text) {
    BDialog.message(this, headerTxt, text);
  }

  /**
   * Accepts anything Double.parseDouble accepts, such as "12.5" or "-3e2", and returns false on
   * NumberFormatException; the parsed value is discarded.
   */
  public boolean isNumeric(String str) {
    try {
      double d = Double.parseDouble(str);
    } catch (NumberFormatException nfe) {
      return false;
    }
    return true;
  }

  public void save() {
    bResult = true;
  }

  public void cancel() {
    bResult = false;
  }

  public void setContent(BWidget content) {
    contentPane.setCenter(content);
  }

  /**
   * cancel and the CancelPressed event run inside the try, but close is outside it, so the dialog
   * still closes if a subscriber throws.
   */
  public final void closeWindow(BWidgetEvent event) {
    try {
      cancel();
      fireCancelPressed(event);
    }
    catch (Exception e) {
    }
    close();
  }

  /**
   * Closing the window frame is handled exactly like pressing Cancel.
   */
  public void windowClosing(BWindowEvent event) {
    closeWindow(event);
  }

  private BEdgePane contentPane;
  public boolean bResult;

  public static final Topic OKPressed = newTopic(0, null);
  public static final Topic CancelPressed = newTopic(0, null);
  /**
   * Registers the class with the Baja type system; getType returns this same instance.
   */
  public static final Type TYPE = Sys.loadType(BSlateSensorLimitsDialog.class);

  public Type getType()
  {
    return TYPE;
  }

  private final void initFields()
  {
    bResult = false;
    contentPane = new BEdgePane();
  }
}
