// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.Graphics;
import javax.baja.gx.Point;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BMouseWheelEvent;
import javax.baja.ui.event.BWidgetEvent;

/**
 * A widget: a component whose widget-valued properties are its children, in order. It holds its
 * enabled and visible state, bounds and layout, and draws nothing. Events fired on it reach its own
 * handler methods, then (as topics) its subscribers.
 */
public class BWidget extends BComponent
{
  /** Fired when the widget is actioned (a button pressed, an entry chosen, ...). */
  public static final Topic actionPerformed = newTopic(0, null);
  /** Fired when the user changed the widget's value. */
  public static final Topic modified = newTopic(0, null);
  public static final Topic mouseEvent = newTopic(0, null);
  public static final Topic keyEvent = newTopic(0, null);
  public static final Topic focusEvent = newTopic(0, null);

  public BWidget() {}

  ////////////////////////////////////////////////////////////////
  // Tree
  ////////////////////////////////////////////////////////////////

  public BWidget getParentWidget()
  {
    BComplex p = getParent();
    return p instanceof BWidget ? (BWidget)p : null;
  }

  public BWidget[] getChildWidgets() { return getChildren(BWidget.class); }

  /**
   * The shell (dialog, frame, workbench) this widget sits in, or null: the outermost one, as a
   * frame set as a dialog's content is shown in that dialog's window.
   */
  public BWidgetShell getShell()
  {
    BWidgetShell shell = null;
    for (BWidget w = this; w != null; w = w.getParentWidget())
      if (w instanceof BWidgetShell) shell = (BWidgetShell)w;
    return shell;
  }

  /**
   * Puts the widget in the named child property: sets it if the property is frozen (null gives a
   * null widget), otherwise replaces the dynamic one (null removes it).
   */
  protected void putChildWidget(String name, BWidget w)
  {
    Property p = getProperty(name);
    if (p != null && p.isFrozen()) { set(p, w == null ? new BNullWidget() : w); return; }
    if (p != null && get(p) == w) return;
    if (p != null) remove(p);
    if (w != null) add(name, w);
  }

  /** The widget in the named child property, or null. */
  protected BWidget getChildWidget(String name)
  {
    Object v = get(name);
    return v instanceof BWidget ? (BWidget)v : null;
  }

  /** Removes every child widget. */
  public void removeAll()
  {
    BWidget[] kids = getChildWidgets();
    for (int i = 0; i < kids.length; i++)
      if (!kids[i].getPropertyInParent().isFrozen()) remove(kids[i]);
  }

  ////////////////////////////////////////////////////////////////
  // State
  ////////////////////////////////////////////////////////////////

  public boolean isEnabled() { return enabled; }
  public boolean getEnabled() { return isEnabled(); }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public boolean isVisible() { return visible; }
  public boolean getVisible() { return isVisible(); }
  public void setVisible(boolean visible) { this.visible = visible; }

  public void setFocusTraversable(boolean focusTraversable) { this.focusTraversable = focusTraversable; }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }

  public void setBounds(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void setSize(double width, double height)
  {
    this.width = width;
    this.height = height;
  }

  public void setLocation(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  /** Whether the point (in this widget's own coordinates) is inside it. */
  public boolean contains(double x, double y) { return x >= 0 && y >= 0 && x < width && y < height; }

  /** The topmost visible child under the point, or null. */
  public BWidget childAt(Point pt)
  {
    BWidget[] kids = getChildWidgets();
    for (int i = kids.length - 1; i >= 0; i--)
      if (kids[i].isVisible() && kids[i].contains(pt.x - kids[i].getX(), pt.y - kids[i].getY())) return kids[i];
    return null;
  }

  /** Moves the point into the child's coordinates (changing and returning it). */
  public Point translateToChild(BWidget child, Point pt)
  {
    pt.x -= child.getX();
    pt.y -= child.getY();
    return pt;
  }

  public double getPreferredWidth() { return preferredWidth; }
  public double getPreferredHeight() { return preferredHeight; }

  public void setPreferredSize(double width, double height)
  {
    this.preferredWidth = width;
    this.preferredHeight = height;
  }

  public BLayout getLayout() { return layout; }
  public void setLayout(BLayout layout) { this.layout = layout; }

  /**
   * Only sets a flag in this stub: focus does not move and no focus event fires, unlike the
   * framework, which moves keyboard focus to the widget.
   */
  public void requestFocus() { focusRequested = true; }

  ////////////////////////////////////////////////////////////////
  // Layout and paint (no renderer: these only keep the settings)
  ////////////////////////////////////////////////////////////////

  public void relayout() {}

  /** Paints at once (drawing nothing) when the widget is in an open dialog or frame. */
  public void repaint()
  {
    BWidgetShell s = getShell();
    if (s instanceof BDialog && ((BDialog)s).isOpen() || s instanceof BFrame && ((BFrame)s).isOpen()) paint(new Graphics());
  }

  public void doLayout(BWidget[] kids) {}
  public void computePreferredSize() {}
  public void paint(Graphics g) {}
  public void paintChild(Graphics g, BWidget child) {}

  /** Sets the cursor and returns the one before. */
  public MouseCursor setMouseCursor(MouseCursor mouseCursor)
  {
    MouseCursor old = this.mouseCursor;
    this.mouseCursor = mouseCursor;
    return old;
  }

  ////////////////////////////////////////////////////////////////
  // Events
  ////////////////////////////////////////////////////////////////

  public void fireActionPerformed(BWidgetEvent event) { fire(actionPerformed, event); }

  public void fireModified(BWidgetEvent event) { fire(modified, event); }

  /** Passes a mouse event to this widget's handler of its id, then to subscribers. */
  public void fireMouseEvent(BMouseEvent event)
  {
    switch (event.getId())
    {
      case BMouseEvent.MOUSE_PRESSED: mousePressed(event); break;
      case BMouseEvent.MOUSE_RELEASED: mouseReleased(event); break;
      case BMouseEvent.MOUSE_MOVED: mouseMoved(event); break;
      case BMouseEvent.MOUSE_ENTERED: mouseEntered(event); break;
      case BMouseEvent.MOUSE_EXITED: mouseExited(event); break;
      case BMouseEvent.MOUSE_DRAGGED: mouseDragged(event); break;
      case BMouseEvent.MOUSE_PULSED: mousePulsed(event); break;
      case BMouseEvent.MOUSE_WHEEL: if (event instanceof BMouseWheelEvent) mouseWheel((BMouseWheelEvent)event); break;
      default: break;
    }
    fire(mouseEvent, event);
  }

  /** Passes a key event to this widget's handler of its id, then to subscribers. */
  public void fireKeyEvent(BKeyEvent event)
  {
    switch (event.getId())
    {
      case BKeyEvent.KEY_TYPED: keyTyped(event); break;
      case BKeyEvent.KEY_PRESSED: keyPressed(event); break;
      case BKeyEvent.KEY_RELEASED: keyReleased(event); break;
      default: break;
    }
    fire(keyEvent, event);
  }

  /** Passes a focus event to this widget's handler of its id, then to subscribers. */
  public void fireFocusEvent(BFocusEvent event)
  {
    if (event.getId() == BFocusEvent.FOCUS_GAINED) focusGained(event);
    else if (event.getId() == BFocusEvent.FOCUS_LOST) focusLost(event);
    fire(focusEvent, event);
  }

  public void mousePressed(BMouseEvent event) {}
  public void mouseReleased(BMouseEvent event) {}
  public void mouseMoved(BMouseEvent event) {}
  public void mouseEntered(BMouseEvent event) {}
  public void mouseExited(BMouseEvent event) {}
  public void mouseDragged(BMouseEvent event) {}
  public void mousePulsed(BMouseEvent event) {}
  public void mouseWheel(BMouseWheelEvent event) {}
  public void keyTyped(BKeyEvent event) {}
  public void keyPressed(BKeyEvent event) {}
  public void keyReleased(BKeyEvent event) {}
  public void focusGained(BFocusEvent event) {}
  public void focusLost(BFocusEvent event) {}

  ////////////////////////////////////////////////////////////////
  // Printing the tree
  ////////////////////////////////////////////////////////////////

  /**
   * This widget and its children as text, one line each, indented by depth:
   * type, name, text, value, and "disabled"/"hidden" where so.
   */
  public String dumpTree()
  {
    StringBuffer s = new StringBuffer();
    dumpTree(s, 0);
    return s.toString();
  }

  private void dumpTree(StringBuffer s, int depth)
  {
    for (int i = 0; i < depth; i++) s.append("  ");
    s.append(getType().getTypeName());
    if (getName() != null) s.append(" ").append(getName());
    String text = getDumpText();
    if (text != null) s.append(" text=\"").append(text).append('"');
    String value = getDumpValue();
    if (value != null) s.append(" value=\"").append(value).append('"');
    if (!isEnabled()) s.append(" disabled");
    if (!isVisible()) s.append(" hidden");
    s.append('\n');
    BWidget[] kids = getChildWidgets();
    for (int i = 0; i < kids.length; i++) kids[i].dumpTree(s, depth + 1);
  }

  /** The text this widget shows, for dumpTree (null for none). */
  protected String getDumpText() { return null; }

  /** The value this widget holds, for dumpTree (null for none). */
  protected String getDumpValue() { return null; }

  private boolean enabled = true;
  private boolean visible = true;
  private double x, y, width, height;
  private double preferredWidth, preferredHeight;
  private boolean focusTraversable = true;
  private MouseCursor mouseCursor;
  private BLayout layout = BLayout.NULL;
  boolean focusRequested;

  public static final Type TYPE = Sys.loadType(BWidget.class);
}
