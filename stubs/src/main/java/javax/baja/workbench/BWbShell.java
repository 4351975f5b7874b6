// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BFrame;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.workbench.sidebar.BWbSideBar;
import javax.baja.workbench.view.BWbComponentView;

/**
 * The workbench shell: its content is a tabbed pane holding the active view; it holds the active
 * ord and its profile, and shows the profile's side bars (its later children) when opened and the
 * active view's tool bar (its child "viewToolBar"). It runs (its widgets are started) while open.
 */
public class BWbShell extends BFrame
{
  public BWbShell()
  {
    setContent(new BTabbedPane());
    profile = new BWbProfile(this);
  }

  /** The workbench shell a widget is in: its own shell, or for a dialog the shell of its owner. */
  public static BWbShell getWbShell(BWidget widget)
  {
    for (BWidget w = widget; w != null; )
    {
      BWidgetShell s = w.getShell();
      if (s instanceof BWbShell) return (BWbShell)s;
      if (!(s instanceof BDialog)) return null;
      w = ((BDialog)s).getOwner();
    }
    return null;
  }

  public BWbProfile getProfile() { return profile; }

  public void setProfile(BWbProfile profile) { this.profile = profile; }

  /** Opens the shell: it starts, and the profile's default side bars it allows are added. */
  public void open()
  {
    super.open();
    if (!isRunning()) start();
    BWbSideBar[] bars = profile.getDefaultSideBars();
    for (int i = 0; bars != null && i < bars.length; ++i)
    {
      if (bars[i] == null || !profile.hasSideBar(new TypeInfo(bars[i].getType()))) continue;
      add(bars[i].getType().getTypeName() + "?", bars[i]);
    }
  }

  /** Closes the shell: it stops. */
  public void close()
  {
    super.close();
    if (isRunning()) stop();
  }

  /** The side bars shown. */
  public BWbSideBar[] getSideBars() { return getChildren(BWbSideBar.class); }

  /** The view shown, or null. */
  public BWbView getActiveView() { return activeView; }

  /** The ord of the view shown, or null. */
  public BOrd getActiveOrd() { return activeOrd; }

  /**
   * Goes to an ord: its target is resolved and shown in its first view agent (a component view if
   * it has none). A target that cannot be resolved or loaded leaves the shell as it was.
   */
  public void hyperlink(BOrd ord)
  {
    try
    {
      BObject target = ord.get();
      open(makeView(target), ord, target);
    }
    catch (Exception e)
    {
      System.err.println("hyperlink " + ord + " failed: " + e);
    }
  }

  public void hyperlink(HyperlinkInfo info) { hyperlink(info.getOrd()); }

  /** Shows a view of the given type on the target of an ord, and returns it. */
  public BWbView openView(Type viewType, BOrd ord) throws Exception
  {
    BObject target = ord.get();
    return open((BWbView)viewType.getInstance(), ord, target);
  }

  /**
   * Shows a view on a value (its ord is the value's nav ord if it is a component) and the tool bar
   * the view gives, and returns the view.
   */
  public BWbView open(BWbView view, BOrd ord, BObject value) throws Exception
  {
    if (ord == null && value instanceof BComponent) ord = ((BComponent)value).getNavOrd();
    BTabbedPane tabs = (BTabbedPane)getContent();
    if (activeView != null)
    {
      activeView.deactivated();
      tabs.removePane(activeView);
    }
    tabs.addPane(String.valueOf(ord), view);
    tabs.selectPane(view);
    activeView = view;
    activeOrd = ord;
    view.loadValue(value, null);
    view.activated();
    if (get("viewToolBar") != null) remove("viewToolBar");
    BToolBar bar = view.getViewToolBar();
    if (bar != null) add("viewToolBar", bar);
    return view;
  }

  /** Saves the view shown if it is modified (the shell's Save command). */
  public void save() throws Exception
  {
    if (activeView != null && activeView.isModified()) activeView.saveValue();
  }

  private static BWbView makeView(BObject target)
  {
    AgentList agents = target.getAgents(null);
    for (int i = 0; agents != null && i < agents.size(); ++i)
    {
      AgentInfo info = agents.get(i);
      if (info.getAgentType().is(BWbView.class)) return (BWbView)info.getInstance();
    }
    return new BWbComponentView();
  }

  private BWbProfile profile;
  private BOrd activeOrd;
  private BWbView activeView;

  public static final Type TYPE = Sys.loadType(BWbShell.class);
  public Type getType() { return TYPE; }
}
