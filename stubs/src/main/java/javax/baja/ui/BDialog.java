// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;

/**
 * A dialog, and the host's message and confirm boxes.
 *
 * Nothing is shown. A modal dialog that waits for the user takes its answers from a queue that a
 * test or a try fills in (queueAnswer): each answer is the button pressed, named by its text (a
 * String), or for the message boxes by its result code (an Integer), or an Answer that may first
 * fill in the dialog's fields. Answers are taken while the dialog stays open; with none left, the
 * dialog is answered as its close box would: a windowClosing event, then it closes. Each dialog
 * opened is recorded as its widget tree (getShown). A dialog is painted (drawing nothing) when it
 * opens and when repainted, so one that closes itself from paint (a progress dialog) can; queue
 * WAIT_UNTIL_CLOSED to let it.
 */
public class BDialog extends BWidgetShell
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  public static final int YES = 4;
  public static final int NO = 8;
  public static final int OK_CANCEL = OK | CANCEL;
  public static final int YES_NO = YES | NO;

  public static final String TITLE_CONFIRM = "Confirm";

  public static final BImage INFO_ICON = BImage.make("module://icons/x32/info.png");
  public static final BImage QUESTION_ICON = BImage.make("module://icons/x32/question.png");
  public static final BImage WARNING_ICON = BImage.make("module://icons/x32/warning.png");
  public static final BImage ERROR_ICON = BImage.make("module://icons/x32/error.png");

  ////////////////////////////////////////////////////////////////
  // Answers (for tests and tries)
  ////////////////////////////////////////////////////////////////

  /** An answer that acts on the open dialog; it returns the button to press (text or code), or null. */
  public static interface Answer
  {
    Object answer(BDialog dialog);
  }

  /** An answer that waits (up to two minutes) for the program to close the dialog itself, e.g. a progress dialog. */
  public static final Answer WAIT_UNTIL_CLOSED = new Answer()
  {
    public Object answer(BDialog dialog)
    {
      dialog.awaitClose(120000);
      return null;
    }
  };

  /** Queues the answer for the next dialog that waits: a button text, a result code, or an Answer. */
  public static synchronized void queueAnswer(Object answer)
  {
    if (answer == null) throw new NullPointerException("answer");
    answers.add(answer);
  }

  /** Drops the queued answers and the record of dialogs shown. */
  public static synchronized void clearAnswers()
  {
    answers.clear();
    shown.clear();
  }

  /** The answers not yet taken. */
  public static synchronized int getQueuedAnswerCount() { return answers.size(); }

  /** The widget trees (dumpTree) of the dialogs opened so far, oldest first. */
  public static synchronized List<String> getShown() { return new ArrayList<String>(shown); }

  private static synchronized Object nextAnswer() { return answers.isEmpty() ? null : answers.removeFirst(); }

  private static synchronized void recordShown(String tree) { shown.add(tree); }

  private static final LinkedList<Object> answers = new LinkedList<Object>();
  private static final List<String> shown = new ArrayList<String>();

  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  public BDialog() {}

  public BDialog(BWidget owner, String title, boolean modal)
  {
    this.owner = owner;
    this.modal = modal;
    setTitle(title);
  }

  public BDialog(BWidget owner, String title, boolean modal, BWidget content)
  {
    this(owner, title, modal);
    setContent(content);
  }

  ////////////////////////////////////////////////////////////////
  // Dialog
  ////////////////////////////////////////////////////////////////

  public BWidget getOwner() { return owner; }

  public void setModal(boolean modal) { this.modal = modal; }

  public boolean isOpen() { return isOpen; }
  public boolean isShowing() { return isOpen; }

  public void setResizable(boolean resizable) { this.resizable = resizable; }

  /** Placement only: there is no screen. */
  public void setBoundsCenteredOnOwner() {}
  public void setBoundsCenteredOnScreen() {}

  public void open(double x, double y, double width, double height)
  {
    setBounds(x, y, width, height);
    open();
  }

  /** Opens the dialog; a modal one returns once it is closed (see the class comment). */
  public void open()
  {
    if (isOpen) return;
    isOpen = true;
    recordShown(dumpTree());
    fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_OPENED, this));
    paint(new Graphics());
    if (!modal) return;
    for (int n = 0; isOpen; n++)
    {
      Object a = n < 100 ? nextAnswer() : null;
      if (a == null) { closeBox(); break; }
      answer(a);
    }
  }

  public void close()
  {
    synchronized (this)
    {
      if (!isOpen) return;
      isOpen = false;
      notifyAll();
    }
    fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_CLOSED, this));
  }

  private synchronized void awaitClose(long millis)
  {
    long end = System.currentTimeMillis() + millis;
    try
    {
      for (long left = millis; isOpen && left > 0; left = end - System.currentTimeMillis()) wait(left);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  /** The close box: closes unless the handler decides otherwise. */
  public void windowClosing(BWindowEvent event) { close(); }

  private void closeBox()
  {
    fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_CLOSING, this));
    close();
  }

  private void answer(Object a)
  {
    if (a instanceof Answer)
    {
      Object r = ((Answer)a).answer(this);
      if (r != null) answer(r);
      return;
    }
    BAbstractButton b = null;
    if (a instanceof Integer)
    {
      for (BAbstractButton x : buttons())
        if (x.getCommand() instanceof ResultCommand && ((ResultCommand)x.getCommand()).result == ((Integer)a).intValue()) b = x;
    }
    else
    {
      b = findButton(a.toString());
    }
    if (b == null) throw new IllegalStateException("no button " + a + " in dialog:\n" + dumpTree());
    b.press();
  }

  /** The button in this dialog whose text (or name) is the given one, ignoring case; or null. */
  public BAbstractButton findButton(String text)
  {
    for (BAbstractButton x : buttons())
      if (text.equalsIgnoreCase(x.getText()) || text.equals(x.getName())) return x;
    return null;
  }

  private List<BAbstractButton> buttons()
  {
    List<BAbstractButton> l = new ArrayList<BAbstractButton>();
    collect(this, l);
    return l;
  }

  private static void collect(BWidget w, List<BAbstractButton> l)
  {
    if (w instanceof BAbstractButton) l.add((BAbstractButton)w);
    BWidget[] kids = w.getChildWidgets();
    for (int i = 0; i < kids.length; i++) collect(kids[i], l);
  }

  ////////////////////////////////////////////////////////////////
  // Message boxes
  ////////////////////////////////////////////////////////////////

  /**
   * Shows the content (a widget, or text) with the buttons of the mask (OK, CANCEL, YES, NO) and
   * returns the code of the one pressed; the close box answers CANCEL if offered, else NO if
   * offered, else OK.
   */
  public static int open(BWidget owner, String title, Object content, int buttons)
  {
    return open(owner, title, content, buttons, null, null);
  }

  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon)
  {
    return open(owner, title, content, buttons, icon, null);
  }

  public static int open(BWidget owner, String title, Object content, int buttons, BImage icon, String details)
  {
    BDialog d = new BDialog(owner, title, true);
    BWidget body = content instanceof BWidget ? (BWidget)content : new BLabel(text(content));
    BGridPane center = new BGridPane(1);
    center.add("message", body);
    if (details != null) center.add("details", new BLabel(details));
    BFlowPane bar = new BFlowPane();
    int[] codes = { OK, YES, NO, CANCEL };
    String[] names = { "OK", "Yes", "No", "Cancel" };
    for (int i = 0; i < codes.length; i++)
      if ((buttons & codes[i]) != 0) bar.add(names[i].toLowerCase(), new BButton(new ResultCommand(d, names[i], codes[i])));
    BEdgePane pane = new BEdgePane();
    pane.setCenter(center);
    pane.setBottom(bar);
    d.setContent(pane);
    d.result = (buttons & CANCEL) != 0 ? CANCEL : (buttons & NO) != 0 ? NO : OK;
    d.open();
    return d.result;
  }

  public static int message(BWidget owner, Object message) { return open(owner, "Message", message, OK, INFO_ICON); }
  public static int message(BWidget owner, String title, Object message) { return open(owner, title, message, OK, INFO_ICON); }

  public static int info(BWidget owner, Object message) { return open(owner, "Information", message, OK, INFO_ICON); }
  public static int info(BWidget owner, String title, Object message) { return open(owner, title, message, OK, INFO_ICON); }

  public static int warning(BWidget owner, Object message) { return open(owner, "Warning", message, OK, WARNING_ICON); }
  public static int warning(BWidget owner, String title, Object message) { return open(owner, title, message, OK, WARNING_ICON); }

  public static int error(BWidget owner, Object message) { return open(owner, "Error", message, OK, ERROR_ICON); }
  public static int error(BWidget owner, String title, Object message) { return open(owner, title, message, OK, ERROR_ICON); }

  /** With details (text, or an exception) under the message. */
  public static int error(BWidget owner, String title, Object message, Object details)
  {
    return open(owner, title, message, OK, ERROR_ICON, details == null ? null : details.toString());
  }

  /** Asks Yes or No. */
  public static int confirm(BWidget owner, Object message) { return open(owner, TITLE_CONFIRM, message, YES_NO, QUESTION_ICON); }
  public static int confirm(BWidget owner, String title, Object message) { return open(owner, title, message, YES_NO, QUESTION_ICON); }
  public static int confirm(BWidget owner, String title, Object message, int buttons) { return open(owner, title, message, buttons, QUESTION_ICON); }

  /** Asks for a line of text: the text on OK, null otherwise. */
  public static String prompt(BWidget owner, String title, String def, int columns)
  {
    BTextField field = new BTextField(def, columns);
    int r = open(owner, title, field, OK_CANCEL, QUESTION_ICON);
    return r == OK ? field.getText() : null;
  }

  private static String text(Object o)
  {
    if (o instanceof Throwable)
    {
      Throwable t = (Throwable)o;
      return t.getMessage() != null ? t.getMessage() : t.toString();
    }
    return String.valueOf(o);
  }

  /** A message box button: sets the result and closes. */
  private static final class ResultCommand extends Command
  {
    ResultCommand(BDialog dialog, String label, int result)
    {
      super(dialog, label);
      this.dialog = dialog;
      this.result = result;
    }

    public CommandArtifact doInvoke()
    {
      dialog.result = result;
      dialog.close();
      return null;
    }

    final BDialog dialog;
    final int result;
  }

  private BWidget owner;
  private boolean modal;
  private boolean resizable = true;
  private volatile boolean isOpen;
  private int result;

  public static final Type TYPE = Sys.loadType(BDialog.class);
}
