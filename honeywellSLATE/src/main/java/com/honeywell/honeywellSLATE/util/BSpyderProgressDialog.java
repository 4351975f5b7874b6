package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.tridium.workbench.shell.WbMain;

import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BProgressBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbShell;

/**
 * Class for a Status indicator for long running jobs to show the progress of the job
 */
public class BSpyderProgressDialog extends BDialog {

  /**
   * Registers this class with the Baja type system; getType must return this same instance.
   */
  public static final Type TYPE = Sys.loadType(BSpyderProgressDialog.class);

  public Type getType() {
    return TYPE;
  }

  ////////////////////////////////////////////////////////////
  // Inner classes
  ////////////////////////////////////////////////////////////

  /**
   * Subscriber for Close button
   * 
   */
  private class CloseSusbcriber extends WidgetSubscriber {

    public void actionPerformed(BWidgetEvent event) {
      close();
    }

  }

  /**
   * Subscriber for Cancel button
   * 
   */
  private class CancelSusbcriber extends WidgetSubscriber {

    public void actionPerformed(BWidgetEvent event) {
      cancel();
    }

  }

  /**
   * Subscriber for Help button
   * 
   */
  private class HelpSusbcriber extends WidgetSubscriber {

    public void actionPerformed(BWidgetEvent event) {
      // The ord passed to the constructor is overwritten here on every click, so the null branch
      // below can never run.
      helpFileOrd = "local:|module://docHoneywellSpyder/doc/Miscellaneous/JobProgressIndicators.html";
      if (helpFileOrd == null) {
        BDialog.info(event.getWidget(), "Sorry, no help available yet, please contact Honeywell Support");
      } else {
        WbMain.openHelp(BIOMenu.IoWbShell, BOrd.make(helpFileOrd));
      }
    }

  }

  /**
   * Worker thread that updates the dialog with progress and closes the dialog automatically when worker thread is completed
   * 
   */
  public static abstract class Worker extends Thread {

    /**
     * Assigned by the dialog's constructor, so a worker must be handed to a dialog before start()
     * is called or run() will fail on a null dialog.
     */
    private BSpyderProgressDialog dialog;
    /**
     * Volatile because the worker thread sets it and the UI thread reads it in paint().
     */
    protected volatile boolean done;

    /**
     * Get the dialog this worker updates
     * 
     * @return BSpyderProgressDialog
     */
    public BSpyderProgressDialog getDialog() {
      return dialog;
    }

    /**
     * Implement the run method for the worker thread
     * 
     * @throws Exception
     */
    public abstract void doRun() throws Exception;

    /**
     * Implementation for the Cancel button, if enabled
     */
    public abstract void doCancel() throws Exception;

    /**
     * Always marks the worker done and repaints, even after a failure, so the dialog's paint()
     * closes it.
     */
    public final void run() {
      try {
        doRun();
      } catch (Throwable e) {
        e.printStackTrace();
        BDialog.error(dialog, "Worker failed", e);
      }
      // Set after doRun returns; the repaint then lets paint() close the dialog.
      done = true;
      dialog.repaint();
    }

    /**
     * Errors from doCancel are only printed; done is still set so the dialog closes.
     */
    public final void cancel() {
      try {
        doCancel();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      done = true;
      dialog.repaint();
    }

    /**
     * Only sets the flag; the dialog closes on its next paint.
     */
    public void forceClose() {
      done = true;
    }

    /**
     * Update the progress with an int input and a message
     * 
     * @param progress
     * @param msg
     */
    public void updateProgress(int progress,String msg) {
      updateProgress(msg);
      // Message first, then value, so the repaint from the value update shows both.
      updateProgress(progress);     
    }

    public void updateProgress(String msg) {
      // Called from the worker thread, not the UI thread.
      dialog.message.setText(msg);
      dialog.message.relayout();
    }    
    /**
     * Update the progress with an int input
     * 
     * @param progress
     */
    public void updateProgress(int progress) {
      // Values are expected in 0..100, the range set in the dialog constructor.
      dialog.progress.setValue(progress);
      dialog.repaint();
    }

    // Accessor for the worker's dialog
    static BSpyderProgressDialog access$0(Worker worker) {
      // Gives package code access to the private dialog field.
      return worker.dialog;
    }

    public Worker() {
      // Names the thread so it can be recognised in thread dumps.
      super("SpyderProgressDialog.Worker");
    }
  }

  ////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////

  /**
   * Constructor
   * 
   * @param parent
   * @param title
   * @param worker
   * @param helpFileOrd
   * @param cancelRequired
   */
  public BSpyderProgressDialog(BWidget parent, String title, Worker worker, String helpFileOrd,
      boolean cancelRequired) {
    // True makes the dialog modal.
    super(parent, title, true);
    // Resets all fields first, and the assignments below overwrite the defaults.
    init();

    this.helpFileOrd = helpFileOrd;
    isCancelRequired = cancelRequired;

    // message and progresses
    message = new BLabel("");
    progress = new BProgressBar();
    // An empty pattern hides the percentage text on the bar.
    progress.setTextPattern("");

    btnClose = new BButton("Close");
    btnHelp = new BButton("Help");

    // worker
    this.worker = worker;
    // Links the worker back to this dialog; the worker's updates and run() rely on it.
    worker.dialog = this;

    // layout
    final BGridPane container = new BGridPane(1);
    message.setHalign(BHalign.left);

    progress.setMin(0);
    progress.setMax(100);

    container.add("message", message);
    container.add("progress", progress);

    BFlowPane buttonPane = new BFlowPane();

    // The Cancel button exists only when requested; attachSubscrber follows the same flag, so
    // btnCancel stays null otherwise.
    if (cancelRequired) {
      btnCancel = new BButton("Cancel");
      buttonPane.add("btnCancel", btnCancel);
    }
    buttonPane.add("btnClose", btnClose);
    buttonPane.add("btnHelp", btnHelp);

    container.add("btnPane", buttonPane);
    container.setColumnAlign(BHalign.center);

    setContent(container);

    setResizable(true);
    setScreenSizeToPreferredSize();

    // Must run after the buttons are created, because it subscribes to them.
    attachSubscrber();

    // The help shell is shared and only set the first time a dialog is built.
    if (BIOMenu.IoWbShell == null) {
      BIOMenu.IoWbShell = (BWbShell) parent.getShell();
    }

  }

  public BSpyderProgressDialog() {
    super();
    init();
  }

  ////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////

  public void close() {
    // Marks the worker done so a later paint does not try to close again.
    worker.done = true;
    super.close();
  }

  /**
   * Closing is driven from paint: worker threads set done and request a repaint, so the close
   * happens on the UI thread.
   */
  public void paint(Graphics g) {
    if (worker.done) {
      close();
    }

    super.paint(g);
  }

  /**
   * Sets the bounds of the dialog
   * 
   * @param x
   * @param y
   * @param w
   * @param h
   */
  public void setBounds(int x, int y, int w, int h) {
    // Only stores the values; they are applied when startProgress opens the dialog.
    this.x = x;
    this.y = y;
    width = w;
    height = h;
  }

  /**
   * Starts progressing the dialog by starting the worker thread and opening the dialog with the bounds set earlier
   */
  public void startProgress() {
    // The worker starts before open(), and open() blocks because the dialog is modal.
    worker.start();
    open(x, y, width, height);
  }

  public void windowClosing(BWindowEvent event) {
    close();
  }

  /**
   * Get the Label message widget
   * 
   * @return BLabel
   */
  public BLabel getMessage() {
    return message;
  }

  /**
   * Get the Progress bar widget
   * 
   * @return BProgressBar
   */
  public BProgressBar getProgressBar() {
    return progress;
  }

  /**
   * Cancels the worker only if it has not finished, then always closes.
   */
  public void cancel() {
    if (!worker.done) {
      worker.cancel();
    }
    close();
  }

  /**
   * Add the widget subscribers to the widget for the implemented methods
   */
  private final void attachSubscrber() {
    if (isCancelRequired) {
      new CancelSusbcriber().subscribe(btnCancel);
    }
    new CloseSusbcriber().subscribe(btnClose);
    new HelpSusbcriber().subscribe(btnHelp);
  }

  /**
   * Defaults are a 500x130 dialog at (500, 300).
   */
  private final void init() {
    x = 500;
    y = 300;
    width = 500;
    height = 130;

    worker = null;

    message = null;
    progress = null;
    btnCancel = null;
    btnClose = null;
    btnHelp = null;

    helpFileOrd = null;
    isCancelRequired = false;
  }

  ////////////////////////////////////////////////////////////
  // Bounds
  ////////////////////////////////////////////////////////////

  private int x;
  private int y;
  private int width;
  private int height;

  ////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////

  private Worker worker;
  private BLabel message;
  private BProgressBar progress;
  private BButton btnCancel;
  private BButton btnClose;
  private BButton btnHelp;
  private String helpFileOrd;
  private boolean isCancelRequired;
}
