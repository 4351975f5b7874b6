/*
 * Shows a modal, fixed-size "Please wait" dialog, centered on screen, that keeps itself open until
 * code closes it on purpose. Any close fires windowClosed, which reopens the dialog while
 * allowClose is false. closeWaitDialog sets allowClose to true before closing, so that reopen is
 * skipped.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWindowEvent;

/**
 * BWaitDialog : Modal dialog showing a "please wait" message.
 * It reopens itself when closed unless allowClose is set.
 */
public class BWaitDialog extends BDialog
{
   private BImage icon;

   public boolean getAllowClose() {return getBoolean(allowClose);}
   public void setAllowClose(boolean v) {setBoolean(allowClose, v, null);}
   /**
    * Defaults to false, so a newly built dialog reopens whenever it is closed.
    */
   public static final Property allowClose =
         newProperty(0, false, null);

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BWaitDialog.class);

   /**
    * Only loads the icon; unlike the owner constructor, it sets no title, content or close rule.
    */
   public BWaitDialog()
   {
      // The path is built from this type's module name, so it points to waitDialogClock.png inside
      // the module that holds this class.
      icon = BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() +
            "/icons/waitDialogClock.png"));
   }

   public BWaitDialog(BWidget owner)
   {
      super(owner, "Honeywell Spyder", true);
      icon = BImage.make(BOrd.make("local:|module://" + TYPE.getModule().getModuleName() +
            "/icons/waitDialogClock.png"));

      BLabel label = new BLabel(icon, "Please wait . . .", BFont.make("16pt"));
      label.setTextIconGap(20);
      setContent(label);

      setAllowClose(false);
      setResizable(false);
      setBoundsCenteredOnScreen();
   }

   public void closeWaitDialog()
   {
      // Does nothing when the dialog is not showing, which leaves allowClose unchanged.
      if(isShowing())
      {
         // This must come before close; otherwise windowClosed would still see false and open the
         // dialog again.
         setAllowClose(true);
         close();
      }
   }

   public void windowClosed(BWindowEvent evt)
   {
      super.windowClosed(evt);
      // Reopens after the base handling has run, so a user who closes the window sees it come
      // back.
      if (!getAllowClose())
         open();
   }
}
