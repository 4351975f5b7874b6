// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.nav;

import java.util.ArrayList;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.BWbView;

/**
 * The workbench's standard popup menu for components: sub menus "views" (the view agents) and
 * "actions" (the visible actions), then "cut", "copy", "paste", "duplicate", "delete" and "rename". Cut and
 * copy make the components the current Mark (the workbench's clipboard); paste copies a copied
 * mark into the component, or moves a cut one there (and clears it).
 */
public class ComponentMenu
{
  /**
   * The popup menu of an object as the workbench makes it: the doMakeMenu of its first menu agent
   * (a BComponentMenuAgent agent on its type), else the standard menu.
   */
  public static BMenu makePopup(BWidget owner, BObject target)
  {
    AgentList agents = target.getAgents(null);
    for (int i = 0; agents != null && i < agents.size(); ++i)
    {
      AgentInfo info = agents.get(i);
      if (info.getAgentType().is(BComponentMenuAgent.class))
        return ((BComponentMenuAgent)info.getInstance()).doMakeMenu(owner, target, null);
    }
    return make(owner, new BObject[] { target });
  }

  /** The standard menu for the given objects (the first is the one the menu is for). */
  public static BMenu make(BWidget owner, BObject[] targets)
  {
    BMenu menu = new BMenu();
    if (targets.length == 0) return menu;
    BObject target = targets[0];
    menu.add("views", new BSubMenuItem("Views", makeViews(owner, target)));
    if (target instanceof BComponent) menu.add("actions", new BSubMenuItem("Actions", makeActions(owner, (BComponent)target)));
    final BComponent[] comps = components(targets);
    if (comps.length == 0) return menu;
    final BComponent first = comps[0];
    menu.add("cut", new BMenuItem(new Command(owner, "Cut")
    {
      public CommandArtifact doInvoke() { cutMark = new Mark(comps); Mark.setCurrent(cutMark); return null; }
    }));
    menu.add("copy", new BMenuItem(new Command(owner, "Copy")
    {
      public CommandArtifact doInvoke() { Mark.setCurrent(new Mark(comps)); return null; }
    }));
    menu.add("paste", new BMenuItem(new Command(owner, "Paste")
    {
      public CommandArtifact doInvoke() { paste(first); return null; }
    }));
    menu.add("duplicate", new BMenuItem(new Command(owner, "Duplicate")
    {
      public CommandArtifact doInvoke()
      {
        for (int i = 0; i < comps.length; ++i)
        {
          BComponent parent = comps[i].getParentComponent();
          if (parent != null) parent.add(comps[i].getName() + "?", comps[i].newCopy());
        }
        return null;
      }
    }));
    menu.add("delete", new BMenuItem(new Command(owner, "Delete")
    {
      public CommandArtifact doInvoke()
      {
        for (int i = 0; i < comps.length; ++i)
        {
          BComponent parent = comps[i].getParentComponent();
          if (parent != null) parent.remove(comps[i]);
        }
        return null;
      }
    }));
    menu.add("rename", new BMenuItem(new Command(owner, "Rename")
    {
      public CommandArtifact doInvoke()
      {
        BComponent parent = first.getParentComponent();
        String name = parent == null ? null : javax.baja.ui.BDialog.prompt(getOwner(), "Rename", first.getName(), 40);
        if (name != null && !name.equals(first.getName())) parent.rename(first.getPropertyInParent(), name);
        return null;
      }
    }));
    return menu;
  }

  /** Pastes the current mark into a component: a copy of a copied mark, or a cut mark moved there. */
  public static void paste(BComponent into)
  {
    Mark mark = Mark.getCurrent();
    if (mark == null) return;
    if (mark != cutMark)
    {
      mark.copyTo(into, null);
      return;
    }
    BObject[] values = mark.getValues();
    for (int i = 0; i < values.length; ++i)
    {
      if (!(values[i] instanceof BComponent)) continue;
      BComponent c = (BComponent)values[i];
      String name = c.getName();
      BComponent parent = c.getParentComponent();
      if (parent != null) parent.remove(c);
      into.add(name == null ? null : name + "?", c);
    }
    Mark.setCurrent(null);
    cutMark = null;
  }

  private static BMenu makeViews(final BWidget owner, BObject target)
  {
    BMenu views = new BMenu("Views");
    AgentList agents = target.getAgents(null);
    final BOrd ord = target instanceof BComponent ? ((BComponent)target).getNavOrd() : null;
    for (int i = 0; agents != null && ord != null && i < agents.size(); ++i)
    {
      final AgentInfo info = agents.get(i);
      if (!info.getAgentType().is(BWbView.class)) continue;
      views.add(info.getAgentType().getTypeName(), new BMenuItem(new Command(owner, info.getDisplayName(null))
      {
        public CommandArtifact doInvoke() throws Exception
        {
          BWbShell shell = BWbShell.getWbShell(owner);
          if (shell != null) shell.openView(info.getAgentType(), ord);
          return null;
        }
      }));
    }
    return views;
  }

  private static BMenu makeActions(BWidget owner, final BComponent target)
  {
    BMenu actions = new BMenu("Actions");
    Action[] list = target.getActionsArray();
    for (int i = 0; i < list.length; ++i)
    {
      final Action action = list[i];
      if (Flags.isHidden(target, action)) continue;
      actions.add(action.getName(), new BMenuItem(new Command(owner, target.getDisplayName(action, null))
      {
        public CommandArtifact doInvoke() { target.invoke(action, action.getParameterDefault()); return null; }
      }));
    }
    return actions;
  }

  private static BComponent[] components(BObject[] targets)
  {
    ArrayList r = new ArrayList();
    for (int i = 0; i < targets.length; ++i) if (targets[i] instanceof BComponent) r.add(targets[i]);
    return (BComponent[])r.toArray(new BComponent[r.size()]);
  }

  /** The mark the last cut made (a current mark that is this one is a cut, not a copy). */
  private static Mark cutMark;
}
