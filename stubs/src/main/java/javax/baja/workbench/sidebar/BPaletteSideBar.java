// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.sidebar;

import com.tridium.file.types.bog.BBogFile;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.nav.NavListener;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.nav.tree.NavTreeController;

/**
 * The palette side bar of the workbench: open(module) loads the module's palette file
 * (module://module/module.palette) as a component space, named after the file, and shows the nav
 * children of its root in a tree. Dragging a selected palette item (a mouse drag after the press
 * that selects it) carries a mark of it, which a drop on a component copies there (see
 * BNavTree.drop). While it runs it listens to nav events, as the workbench's trees do.
 */
public class BPaletteSideBar extends BWbSideBar implements NavListener
{
  public BPaletteSideBar() {}

  /** Opens the palette of a module: its file's space, and a tree listing the root's nav children. */
  public BComponentSpace open(String module)
  {
    BBogFile file = (BBogFile)BOrd.make("module://" + module + "/module.palette").get();
    BComponentSpace space = file.getBogSpace();
    DefaultNavTreeModel model = new DefaultNavTreeModel(space.getRootComponent());
    model.setRootVisible(false);
    BNavTree tree = new BNavTree(model);
    tree.setController(new NavTreeController()
    {
      public void mouseDragged(BMouseEvent event)
      {
        BObject[] items = ((BNavTree)getTree()).getSelectedObjects();
        if (items.length > 0) getTree().startDrag(event, TransferEnvelope.make(new Mark(items)), null);
      }
    });
    setContent(tree);
    tree.getShownNodes();
    return space;
  }

  /** The tree of the open palette, or null. */
  public BNavTree getTree() { return getContent() instanceof BNavTree ? (BNavTree)getContent() : null; }

  public void started() throws Exception { BNavRoot.INSTANCE.addNavListener(this); }

  public void stopped() throws Exception { BNavRoot.INSTANCE.removeNavListener(this); }

  /** A nav event: the tree reads its nodes again. */
  public void navEvent(NavEvent event)
  {
    if (getTree() != null) getTree().getModel().updateTree();
  }

  public static final Type TYPE = Sys.loadType(BPaletteSideBar.class);
  public Type getType() { return TYPE; }
}
