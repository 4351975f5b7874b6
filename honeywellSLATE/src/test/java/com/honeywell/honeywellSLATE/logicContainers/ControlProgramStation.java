package com.honeywell.honeywellSLATE.logicContainers;

import java.io.File;

import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.tree.BNavTree;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.tridium.workbench.nav.ComponentMenu;

/**
 * A station in a temporary framework home with one controller on a BACnet network, started the
 * way the host starts a saved station, and seen as the workbench sees it: through a fox session
 * (its component space's ord is local:|fox:|station:). open() loads the device's control program
 * through the device's loadControlProgram action and keeps it subscribed, as an open wire sheet
 * does; workbench() opens a workbench shell, in whose nav tree the tests press components' menus.
 */
public final class ControlProgramStation
{
  public final BStation station = new BStation();
  public final BBacnetSpyder device = new BBacnetSpyder();
  /**
   * Keeps the program subscribed while the test runs; stop() lets go of it only after the station
   * has stopped.
   */
  private final Subscriber view = new Subscriber();
  private BWbShell shell;
  private BNavTree tree;

  public ControlProgramStation(File home)
  {
    // Points the framework home at the test's folder before the station is built or started.
    System.setProperty("baja.home", home.getPath());
    BComponent services = new BComponent();
    station.add("Services", services);
    // open() waits for the job that loadControlProgram submits, so the station needs a job
    // service.
    services.add("JobService", new BJobService());
    BComponent drivers = (BComponent)Sys.getType("driver:DriverContainer").getInstance();
    station.add("Drivers", drivers);
    BComponent network = (BComponent)Sys.getType("bacnet:BacnetNetwork").getInstance();
    drivers.add("BacnetNetwork", network);
    network.add("Controller", device);
    // Registers the station under local:|fox:|station:, so its components resolve the way the
    // workbench sees them.
    new BComponentSpace("station", null, BOrd.make("local:|fox:|station:")).setRootComponent(station);
    station.startStation();
  }

  public BApplicationLogic open() throws Exception
  {
    BJob job = (BJob)device.loadControlProgram().get(station);
    // Waits 20 seconds; a job still running after that fails setup instead of returning a program
    // that is not loaded.
    if (!job.join(20000)) throw new IllegalStateException("load job still running");
    BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
    view.subscribe(logic, 6);
    return logic;
  }

  public BWbShell workbench()
  {
    // Drops answers left queued by earlier dialogs, so they cannot answer this shell's dialogs.
    BDialog.clearAnswers();
    shell = new BWbShell();
    shell.setProfile(new BWbXL10Profile(shell));
    shell.open();
    tree = new BNavTree();
    shell.add("navTree", tree);
    return shell;
  }

  /** Presses the item of the component's popup menu in the workbench (its nav tree). */
  public void press(BComponent c, String item)
  {
    ((BAbstractButton)find(ComponentMenu.makePopup(tree, c), item)).press();
  }

  /** Stops the station, then closes the views (so no unload of the program is scheduled). */
  public void stop()
  {
    if (shell != null) shell.close();
    BDialog.clearAnswers();
    station.stopStation();
    view.unsubscribeAll();
  }

  /** Queues the user's answer to the next dialog; the licence agreement, where it is asked first, is accepted. */
  public static void answer(final BDialog.Answer a)
  {
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        // A dialog without the tmdGroup widget is the one the caller expects. The licence dialog
        // is accepted instead, and this answer is queued again so the caller's answer still
        // reaches the next dialog.
        if (find(d, "tmdGroup") == null) return a.answer(d);
        accept(d);
        BDialog.queueAnswer(this);
        return null;
      }
    });
  }

  /** Queues the user's acceptance of the licence agreement dialog. */
  public static void acceptLicenceAgreement()
  {
    BDialog.queueAnswer(new BDialog.Answer() { public Object answer(BDialog d) { accept(d); return null; } });
  }

  /** Accepts the licence agreement in its dialog: Accept, then OK. */
  private static void accept(BDialog d)
  {
    BWidget accept = find(d, "tmdGroup");
    accept.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, accept, 0, 1, 1, 1, false));
    ((BAbstractButton)accept).press();
    ((BAbstractButton)find(d, "btnOk")).press();
  }

  /**
   * Depth-first search by widget name. It returns the first match, which can be w itself, or null
   * if none. A submenu item is searched through its menu, not its child widgets.
   */
  public static BWidget find(BWidget w, String name)
  {
    if (name.equals(w.getName())) return w;
    if (w instanceof BSubMenuItem) return find(((BSubMenuItem)w).getMenu(), name);
    BWidget[] kids = w.getChildWidgets();
    for (int i = 0; i < kids.length; i++)
    {
      BWidget f = find(kids[i], name);
      if (f != null) return f;
    }
    return null;
  }
}
