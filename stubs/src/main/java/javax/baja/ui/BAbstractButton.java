// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import java.util.UUID;
import javax.baja.gx.BImage;
import javax.baja.sys.BFacets;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import com.tridium.util.ContextThread;

/**
 * A button: a label (text, image) with an optional command or a menu it drops. press() is what a click
 * does (in the workbench's session, see press): it drops the menu, or invokes the command, if any, then
 * fires actionPerformed.
 */
public class BAbstractButton extends BLabel
{
  /** Supplies the menu a button drops down. */
  public static interface MenuController
  {
    BMenu getMenu(BAbstractButton button);
  }

  public BAbstractButton() {}
  public BAbstractButton(String text) { super(text); }
  public BAbstractButton(BImage image) { super(image); }
  public BAbstractButton(BImage image, String text) { super(image, text); }

  public Command getCommand() { return command; }

  public void setCommand(Command command) { setCommand(command, true, true); }

  /** Takes the command's icon and label where asked to. */
  public void setCommand(Command command, boolean useIcon, boolean useLabel)
  {
    this.command = command;
    if (command != null && useIcon) setImage(command.getIcon());
    if (command != null && useLabel) setText(command.getLabel());
  }

  public void setBlink(boolean blink) { this.blink = blink; }

  /**
   * The style is only stored here and never drawn by, unlike the framework, where it sets how the
   * button looks.
   */
  public void setButtonStyle(BButtonStyle buttonStyle) { this.buttonStyle = buttonStyle; }

  public void setMenuController(MenuController menuController) { this.menuController = menuController; }

  public boolean isEnabled() { return super.isEnabled() && (command == null || command.isEnabled()); }

  /**
   * A click. What it sets off in the station runs, as the host runs a workbench's calls there, on
   * a thread whose context carries the workbench session's facets (foxRemoteVmUuid: this VM's
   * uuid); the click waits for it and passes on what it throws.
   */
  public void press()
  {
    if (Thread.currentThread() instanceof ContextThread && ((ContextThread)Thread.currentThread()).getContext() == SESSION)
    {
      click();
      return;
    }
    final Throwable[] thrown = new Throwable[1];
    Thread t = new ContextThread(new Runnable()
    {
      public void run()
      {
        try { click(); }
        catch (Throwable e) { thrown[0] = e; }
      }
    }, "Session:" + getName(), SESSION);
    t.start();
    while (t.isAlive())
    {
      try { t.join(); }
      catch (InterruptedException e) {}
    }
    if (thrown[0] instanceof RuntimeException) throw (RuntimeException)thrown[0];
    if (thrown[0] != null) throw (Error)thrown[0];
  }

  /**
   * What a click does: nothing while disabled; a button with a menu controller drops its menu;
   * otherwise it invokes the command and fires actionPerformed.
   */
  protected void click()
  {
    if (!isEnabled()) return;
    if (menuController != null)
    {
      menuController.getMenu(this).open(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, this, 0, 0, 0, 1, false));
      return;
    }
    if (command != null) command.invoke();
    fireActionPerformed(new BWidgetEvent(ACTION_PERFORMED, this));
  }

  /** The workbench's session with the station. */
  private static final Context SESSION = new BasicContext(BFacets.make("foxRemoteVmUuid", UUID.randomUUID().toString()));

  /** The id of the actionPerformed event a click fires. */
  static final int ACTION_PERFORMED = 2;

  private Command command;
  private BButtonStyle buttonStyle = BButtonStyle.normal;
  private MenuController menuController;
  private boolean blink;

  public static final Type TYPE = Sys.loadType(BAbstractButton.class);
}
