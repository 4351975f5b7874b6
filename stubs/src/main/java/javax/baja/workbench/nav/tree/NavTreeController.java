// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.nav.tree;

import com.tridium.workbench.nav.ComponentMenu;
import java.util.ArrayList;
import javax.baja.sys.BObject;
import javax.baja.ui.BMenu;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.tree.TreeController;
import javax.baja.ui.tree.TreeNode;

/**
 * The controller of a nav tree: a popup-trigger release over a node selects it if it was not
 * selected and pops up makePopup's menu for the selected nodes (see getPopup).
 */
public class NavTreeController extends TreeController
{
  public NavTreeController() {}

  public void mouseReleased(BMouseEvent event)
  {
    if (!event.isPopupTrigger()) return;
    TreeNode node = getTree().nodeAt(event.getY());
    if (node == null) return;
    if (!getSelection().isSelected(node)) getSelection().select(node);
    popup = makePopup(new NavTreeSubject(getSelection().getNodes(), node));
  }

  /**
   * The popup menu for the subject (none for a read-only tree): for one node, the menu its menu
   * agent makes (see ComponentMenu.makePopup); for several, the standard menu acting on all.
   */
  protected BMenu makePopup(NavTreeSubject subject)
  {
    if (getTree() instanceof BNavTree && ((BNavTree)getTree()).isReadonly()) return new BMenu();
    TreeNode[] nodes = subject.getNodes();
    Object active = subject.getActiveNode().getSubject();
    if (nodes.length <= 1 && active instanceof BObject) return ComponentMenu.makePopup(getTree(), (BObject)active);
    ArrayList targets = new ArrayList();
    if (active instanceof BObject) targets.add(active);
    for (int i = 0; i < nodes.length; ++i)
      if (nodes[i] != subject.getActiveNode() && nodes[i].getSubject() instanceof BObject) targets.add(nodes[i].getSubject());
    return ComponentMenu.make(getTree(), (BObject[])targets.toArray(new BObject[targets.size()]));
  }

  /** The menu last popped up, or null. */
  public BMenu getPopup() { return popup; }

  private BMenu popup;
}
