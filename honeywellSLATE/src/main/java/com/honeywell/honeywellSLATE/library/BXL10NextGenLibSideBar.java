/*
 * Workbench side bar that shows one application library at a time as a navigation tree, with a
 * drop-down of the libraries found under a chosen parent folder and a toolbar menu of library
 * commands. started resolves the parent path (static sSelectedParentPath first, then the config
 * value), and customStarted builds the tree once, creates a default AppLib library when nothing is
 * known yet, fills the drop-down and rebuilds the tree. Each library's tree root is a BFolder kept
 * in a static map from parent path to a component whose slots are named by the escaped library
 * ords, so every side bar instance sees the same roots. Commands point the shared BAppLibrary at
 * the selected library with setLibPathOrd before acting, then call repopulateTree or fire a nav
 * event whose parent is a BLibFolder, which DefaultNavTreeModel1 turns into a full rebuild.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.util.ResourceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.file.types.bog.BBogSpace;
import com.tridium.workbench.shell.WbMain;

import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.tree.TreeNode;
import javax.baja.util.Array;
import javax.baja.util.BFolder;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.nav.tree.NavTreeController;
import javax.baja.workbench.nav.tree.NavTreeNode;
import javax.baja.workbench.nav.tree.NavTreeSubject;
import javax.baja.workbench.sidebar.BWbSideBar;

/**
 * Implements IAdvancedHandler so that the parent-folder dialog opened by SetParentPath, which
 * receives this side bar, can report the chosen folder back through handleAdvanced.
 */
public class BXL10NextGenLibSideBar
    extends BWbSideBar
    implements IAdvancedHandler
{

    //region Property "libType"

    /**
     * Slot for the <code>libType</code> property.
     * @see BXL10NextGenLibSideBar#getLibType
     * @see BXL10NextGenLibSideBar#setLibType
     */

    public static final Property libType = newProperty(0, 1, null);

    /**
     * Get the <code>libType</code> property.
     * @see BXL10NextGenLibSideBar#libType
     */

    public int getLibType() { return getInt(libType); }

    /**
     * Set the <code>libType</code> property.
     * @see BXL10NextGenLibSideBar#libType
     */

    public void setLibType(int v) { setInt(libType, v, null); }

    //endregion Property "libType"

    //region Type

    /**
     * Get the <code>Type</code> for this object.
     */

    public Type getType() { return TYPE; }
    /**
     * <code>TYPE</code> for this object.
     */

    public static final Type TYPE = Sys.loadType(BXL10NextGenLibSideBar.class);

    //endregion Type

    // Library roots, keyed by the library parent path
    private transient static HashMap rootMap = new HashMap();

    /**
     * Parent folder ord of the libraries last shown; being static it outlives a side bar instance,
     * and started reapplies it to a new instance instead of reading the config value again.
     */
    public static String sSelectedParentPath = null;

    /**
     * Set to true by customStarted whenever it had to create the default AppLib library because
     * none was found at the computed location.
     */
    public static boolean bDefaultLibCreated = false;

    /**
     * Tree controller that prunes the default Workbench popup menus to the library operations,
     * rebinds delete to the library Delete command, lazily hands the library object to folders on
     * expand, and opens double-clicked nodes.
     */
    class Controller extends NavTreeController
    {
        /**
         * Returns the default popup for the subject after removing items that do not apply to
         * library nodes; it also records the subject and its active node in fields that the
         * Delete, DeleteBookmark and SaveNode commands read later.
         */
        protected BMenu makePopup(NavTreeSubject subject)
        {

            BMenu menu = null;
            // Stored before the menu is built because Delete reads the selected nodes from this
            // field and DefaultNavTreeModel1.replaced collapses its active node.
            navtreesubject = subject;
            try
            {

                // If the default popup cannot be built, the caught exception returns the
                // still-null menu, so no popup is shown.
                menu = super.makePopup(navtreesubject);
            }
            catch (Exception e1)
            {
                return menu;
            }

            try
            {
                try
                {
                    // The active node's subject decides which pruning rules apply below; several
                    // rules can apply to one subject, since a container is also tested again as a
                    // library item or folder.
                    BObject cmp = (BObject) navtreesubject.getActiveNode()
                        .getSubject();
                    // Kept so commands invoked from this menu know which node was right-clicked.
                    activeNode = cmp;
                    // Library folder containers get no view, copy, find, reorder or composite
                    // entries.
                    if (cmp instanceof BLibFoldersContainer)
                    {
                        menu.removeMenuItem("views");
                        menu.removeMenuItem("copy");
                        menu.removeMenuItem("find");
                        menu.removeMenuItem("reorder");
                        menu.removeMenuItem("composite");
                    }
                    if (cmp instanceof BILibItem || cmp instanceof BFolder)
                    {
                        // A node whose parent is not itself a library item counts as a root item,
                        // and root items cannot be deleted, renamed, duplicated, cut or composited
                        // from the tree.
                        if (isRootItem((BComponent)cmp))
                        {

                            if (menu.get("delete") != null)
                            {
                                menu.removeMenuItem("delete");
                            }

                            if (menu.get("rename") != null)
                            {
                                menu.removeMenuItem("rename");
                            }

                            if (menu.get("duplicate") != null)
                            {
                                menu.removeMenuItem("duplicate");
                            }

                            if (menu.get("cut") != null)
                            {
                                menu.removeMenuItem("cut");
                            }

                            if (menu.get("composite") != null)
                            {
                                menu.removeMenuItem("composite");
                            }
                        }

                        // Creation and linking entries are removed for every library item and
                        // folder, because new items are created only through the side bar menu.
                        if (menu.get("new") != null)
                        {
                            menu.removeMenuItem("new");
                        }

                        if (menu.get("linkMark") != null)
                        {
                            menu.removeMenuItem("linkMark");
                        }

                        if (menu.get("linkFrom") != null)
                        {
                            menu.removeMenuItem("linkFrom");
                        }

                        if (menu.get("linkTo") != null)
                        {
                            menu.removeMenuItem("linkTo");
                        }

                        // Containers also refuse paste, so components cannot be dropped into them
                        // directly from the clipboard.
                        if (cmp instanceof BLibFoldersContainer)
                        {
                            if (menu.get("paste") != null)
                            {
                                menu.removeMenuItem("paste");
                            }

                            if (menu.get("pasteSpecial") != null)
                            {
                                menu.removeMenuItem("pasteSpecial");
                            }
                        }

                        // Devices keep only the two NV and network-object generation actions; all
                        // other entries of the actions submenu are removed by comparing their
                        // captions case-insensitively.
                        if (cmp instanceof ISpyderDevice)
                        {
                            BMenu m = menu.getSubMenu("actions");
                            BMenuItem[] mItems = m.getMenuItems();
                            // Iterates over the array fetched before the loop, so removing entries
                            // from the submenu does not shift the items still to be visited.
                            for(int i =0; i < mItems.length; i++){ 
                                if(!mItems[i].getText().equalsIgnoreCase("Generate NVs") && !mItems[i].getText().equalsIgnoreCase("Generate Network Objects" ))
                                m.remove(mItems[i]);
                            }

                            // Only the first entry captioned Alarms View is removed; the loop
                            // breaks after it.
                            m = menu.getSubMenu("views");
                            mItems = m.getMenuItems();
                            for (int i = 0; i < mItems.length; i++)
                            {
                                if (mItems[i].getText().equalsIgnoreCase(
                                    "Alarms View"))
                                {
                                    m.remove(mItems[i]);
                                    break;
                                }
                            }

                        }
                        else
                        {
                            // Library items that are not devices lose the whole actions submenu.
                            if (menu.get("actions") != null)
                                menu.removeMenuItem("actions");
                        }

                    }
                    // Bog files that hold library items cannot be renamed, duplicated, cut or
                    // pasted, and their delete entry runs the library Delete command instead of
                    // the default delete.
                    if (cmp instanceof BLibBogFile)
                    {
                        menu.removeMenuItem("rename");
                        menu.removeMenuItem("duplicate");
                        menu.removeMenuItem("cut");
                        menu.removeMenuItem("paste");
                        ((BMenuItem)menu.get("delete")).setCommand(new Delete(getShell()));
                        // The text and hex editors are dropped from the file views so the bog is
                        // not edited as raw content.
                        BMenu subMenu = menu.getSubMenu("fileViews");
                        BMenuItem[] mItems = subMenu.getMenuItems();
                        for (int i = 0; i < mItems.length; i++)
                        { 
                          if (mItems[i].getText().equalsIgnoreCase("Text File Editor") 
                              || mItems[i].getText().equalsIgnoreCase("Hex File Editor"))
                          {
                            subMenu.remove(mItems[i]);
                          }
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any failure while pruning is printed and the menu, pruned as far as it got,
                    // is still used.
                    e.printStackTrace();
                }

                // With a single selected node the menu is complete; the rest only handles multiple
                // selection.
                if (navtreesubject.getNodes().length <= 1)
                    return menu;
                BObject active = (BObject) navtreesubject.getActiveNode()
                    .getSubject();
                TreeNode[] nodes = navtreesubject.getNodes();
                if (nodes != null)
                {
                    // Use the library delete command only when every selected node is a library bog
                    boolean unSupportable = true;
                    // Scans the selection until the first node that is not a library bog; for
                    // example, two bogs and one folder leave unSupportable false.
                    for (int i = 0; i < nodes.length; i++)
                    {
                        if (nodes[i].getSubject() instanceof BLibBogFile)
                            continue;
                        unSupportable = false;
                        break;
                    }
                    // Only when every selected node is a library bog does delete run the library
                    // Delete, which removes all selected bogs through the library.
                    if (unSupportable)
                        ((BMenuItem)menu.get("delete")).setCommand(new Delete(getShell()));
                    return menu;
                }
            }
            catch (Exception e)
            {
                return menu;
            }

            return menu;
        }

        /**
         * Refreshes the expanded node and, when it is a BLibFolder with no child components yet,
         * gives it the side bar's BAppLibrary; folders that already have children are left as they
         * are.
         */
        public void expanded(TreeNode node)
        {
            ((NavTreeNode)node).refresh();
            try
            {
                BLibFolder libFolder;
                if(!(node.getSubject() instanceof BLibFolder))
                  return;
                libFolder = (BLibFolder) node.getSubject();
                if(libFolder.getChildComponents().length > 0)
                  return;
                libFolder.setAppLibObj(appLib);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * After the default double-click handling, opens the node's nav ord in the Workbench
         * shell, following a bookmark to its target ord rather than to the bookmark itself.
         */
        public void nodeDoubleClicked(BMouseEvent event, TreeNode node)
        {
            super.nodeDoubleClicked(event, node);

            BWidgetShell shell = getShell();
            BINavNode n = ((NavTreeNode)node).getNavNode();
            BOrd ord = n.getNavOrd();
            if(n instanceof BBookmark)
            {
                ord = ((BBookmark)n).getBookmarkOrd();
            }
            // Hyperlinking needs a Workbench shell and a non-null ord; otherwise the double-click
            // does nothing more.
            if (shell instanceof BWbShell && ord!=null)
            {
                ((BWbShell)shell).hyperlink(new HyperlinkInfo(ord, event));
            }
        }

        Controller()
        {

        }

        /**
         * True when the parent of the component is not a library item, including when it has no
         * parent at all.
         */
        private final boolean isRootItem(BComponent cmp){
          if(((BComponent)cmp.getParent()) instanceof BILibItem)
            return false;
          return true;
          
        }
    }

    /**
     * init must run first because it creates the lexicon and the BAppLibrary that everything else
     * uses; the module compatibility check and the license display follow.
     */
    public BXL10NextGenLibSideBar()
    {
      init();
      ModuleChecker.checkModuleCompatibility();

      BUtilityClass.showLicenseDetails(null);
    }
    
    /**
     * Builds the widgets on the first call, chooses the library to show and rebuilds the tree; it
     * is rerun by started, by handleAdvanced after a new parent folder is chosen, and once by
     * itself after pruning. Errors are printed, and the drop-down subscription at the end is added
     * on every call.
     */
    public void customStarted() throws Exception{

          try
          {
            BWbShell shell = getWbShell();
            // Shared with BLibBogFile and also used by the Help command, which opens help only
            // once this has been set.
            BLibBogFile.shell = shell;
            BWbProfile prof = shell.getProfile();
            // A web profile keeps the library under the profile's nav root file space, while other
            // profiles keep it under the Baja home folder on the local host.
            boolean isWebProfile = ( prof instanceof BIWebProfile );
            // Tree, controller and drop-down are created once; getLayoutContent needs both the
            // tree and the drop-down, so setContent comes after them.
            if(tree == null)
            {
              tree = new BNavTree(new BFolder());
              tree.setMultipleSelection(true);
              tree.setController(new Controller());
              
              openTrees = new BListDropDown();
              setContent(getLayoutContent());
            }
            // A root map that cannot be read is treated as empty, which sends this call down the
            // default-library path.
            boolean emptyTree = false;
            try{
              emptyTree = getRootMap().isEmpty();
            }catch(Exception e){
              emptyTree = true;
            }
            // Only a first start with no known parent path creates or reuses the default AppLib
            // library; otherwise the libraries already known for the parent path are shown.
            if(emptyTree && sSelectedParentPath == null){
              BOrd navRootOrd = null;
              // Makes the AppLib directory in the profile's file space and points the library at
              // it; for a nav root ord R the library ord becomes R|file:^AppLib.
              if(isWebProfile){
                ((BIFile) BOrd.make(prof.getNavRootOrd() + "|file:^").get()).getFileSpace().makeDir(new FilePath("^AppLib"));
                navRootOrd = prof.getNavRootOrd();
              
                BOrd libraryOrd = BOrd.make(navRootOrd.toString() + "|file:^AppLib");
                appLib.setLibPathOrd(libraryOrd.toString());
              // validateLib on the BAppLibrary decides whether AppLib already holds a library;
              // when it does not, one named AppLib is created there.
              boolean exist = appLib.validateLib(null);
              if(!exist){
                appLib.createNewLibrary("AppLib");
                bDefaultLibCreated = true;
              }
              libDirOrd = libraryOrd;
              }
              else
              {
                // Backslashes are turned into forward slashes so the path can be used inside an
                // ord; C:\baja becomes local:|file:/C:/baja/AppLib.
                String hawkRoot = Sys.getBajaHome().getAbsolutePath();
                hawkRoot = hawkRoot.replace('\\', '/');
               ((BIFile) BOrd.make("local:|file:/" + hawkRoot).get()).getFileSpace().makeDir(new FilePath("/" + hawkRoot +"/AppLib"));
                appLib.setLibPathOrd("local:|file:/" + hawkRoot + "/AppLib");
                boolean exist = appLib.validateLib(null);
                if(!exist){
                    appLib.createNewLibrary("AppLib");
                    bDefaultLibCreated = true;
                  }
                  libDirOrd = (BOrd.make("local:|file:/" + hawkRoot +"/AppLib"));
               }
            }
            else
            {
              // With a root already present, library entries whose unescaped names no longer
              // resolve as ords are removed from it.
              if(getCRoot(appLib.getLibParentPathOrd()) != null)
              {
              // Drop library entries whose ords no longer resolve
              Property proList[] = getCRoot(appLib.getLibParentPathOrd()).getPropertiesArray();
              int count = 0;
              int deletedprop = 0;
              for(count = 0; count < proList.length;count++)
              {
                try
                {
                  // Slot names hold SlotPath-escaped library ords, so they are unescaped before
                  // being resolved.
                  BOrd.make(SlotPath.unescape(proList[count].getName())).get();
                }
                catch(Exception ex)
                {
                  getCRoot(appLib.getLibParentPathOrd()).remove(proList[count]);
                  deletedprop++;
                }
              }
              // When every entry was removed but the library still reports libraries,
              // customStarted starts over; the rerun finds an empty root, so it does not recurse
              // again, and this call returns without adding its own subscription.
              if(count != 0 && deletedprop >= count && appLib.getLibraries(null).length>0)
              {
                customStarted();
                return;
              }
              }
              else
              {
                // A parent path seen for the first time gets a fresh root component to hold its
                // library folders.
                setCRoot(appLib.getLibParentPathOrd(), new BComponent());
              }
              updateOpenList();
              // The drop-down selection, filled by updateOpenList from the library's list, becomes
              // the library to show.
              if(openTrees.getList().getItemCount()>0 && openTrees.getList().getSelectedItem()!=null)
                libDirOrd = BOrd.make((String)openTrees.getList().getSelectedItem());
            }
            // Nothing is shown while no library ord is known; init sets BOrd.NULL, which the
            // identity test catches.
            if(libDirOrd == null || libDirOrd == BOrd.NULL)
                return;
            // Keeps ords in forward-slash form so they match the drop-down entries and the escaped
            // slot names used as map keys.
            libDirOrd = BOrd.make(libDirOrd.toString().replace('\\', '/'));
            updateOpenList();
            // Remembers the parent path in the static field so later instances reuse it.
            sSelectedParentPath = appLib.getLibParentPathOrd();
            _thisObj.repopulateTree();
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
          (new WidgetSubscriber()
          {

              // Selecting another library in the drop-down switches the shown library and rebuilds
              // the tree for it.
              public final void actionPerformed(BWidgetEvent event)
              {
                  _thisObj.libDirOrd = BOrd.make((String)openTrees.getList().getSelectedItem());
                  _thisObj.repopulateTree();
              }
          }).subscribe(openTrees.getList());

    
    }
    
    @Override
    public void started() throws Exception
    {
        // Forces libType to 1, then sets _thisObj, which the commands and the tree model use to
        // reach this side bar.
        super.started();
        setLibType(1);
        _thisObj = this;
        // A parent path kept from an earlier instance wins over the config value.
        if(sSelectedParentPath != null)
          appLib.setLibParentPathOrd(sSelectedParentPath);

        if (sSelectedParentPath == null)
        {
          try
          {
            // Reads the configured library parent path and the tool version recorded in the config
            // for this shell.
            String targetpath = BUtilityClass.getConfigValue("libraryParentPath", (BWbShell) getShell());
            String toolVersion = BUtilityClass.getConfigToolVersion((BWbShell) getShell());
            // When the recorded version is empty or older than the tool's patch version, the
            // configured path is replaced with the Baja home folder, e.g. local:|file:/C:/baja,
            // unless it already equals that path ignoring case.
            if("".equals(toolVersion) || (new Version(toolVersion)).compareTo(new Version(BUtilityClass.getToolPatchVersion())) < 0)
            {
              String hawkRoot = Sys.getBajaHome().getAbsolutePath();
              hawkRoot = hawkRoot.replace('\\', '/');
              hawkRoot = "local:|file:/"+hawkRoot;
              if(!targetpath.equalsIgnoreCase(hawkRoot))
              {
                targetpath = hawkRoot;
              }
            }
            // A path found here is applied to the library and kept in the static field; any
            // exception leaves the static field null, so customStarted takes the default-library
            // path.
            if (targetpath != null)
            {
              appLib.setLibParentPathOrd(targetpath);
              sSelectedParentPath = targetpath;
            }
          }
          catch (Exception e)
          {
            sSelectedParentPath = null;
          }
        }
        customStarted();
    }
    
    /**
     * Refills the drop-down with the libraries of the current parent path and selects the one
     * matching libDirOrd ignoring case, else the first; with libraries A and B and libDirOrd b,
     * index 1 is selected.
     */
    public void updateOpenList(){
      // Clears the selection before removing items so no stale entry stays selected.
      openTrees.getList().setSelectedIndex(-1);
      openTrees.getList().removeAllItems();
      BOrd files[] = null;
      int initialLibIndex = 0;

      // Without a root for the parent path the list stays empty and nothing is selected.
      if(getCRoot(appLib.getLibParentPathOrd()) != null)
      {
        files = appLib.getLibraries(null);
      }

      if(files != null)
      {
        // When no library is chosen yet, the first one found becomes the current library.
        if(libDirOrd == null && files.length > 0)
          libDirOrd = files[0];
          for(int count = 0; count < files.length; count++)
          {
            openTrees.getList().addItem(files[count].toString());
            if(files[count].toString().compareToIgnoreCase(libDirOrd.toString())==0){
              initialLibIndex = count;
            }
          }
          // An empty array leaves the drop-down with no selection.
          if(files.length>0){
            openTrees.getList().setSelectedIndex(initialLibIndex);
          }
      }
        
    }

    /**
     * Applies the parent folder chosen in the advanced dialog and restarts the side bar on it; a
     * false result is returned only when the folder holds no libraries and the confirm dialog
     * returns 8, and every other outcome, including an exception, returns true.
     */
    public boolean handleAdvanced(BAdvancedDialog dialog)
    {
        try
        {
            // A folder without libraries first clears the drop-down, forgets the current library
            // and shows an empty tree, so nothing from the old folder remains on screen.
            if (appLib.getLibraries(dialog.getParentLibPath()).length == 0)
            {
                if (BDialog.confirm(this, lx.getText("Library.emptyFolder")) == 8)
                    return false;
                openTrees.getList().getSelection().deselectAll();
                openTrees.getList().removeAllItems();
                libDirOrd = null;
                model = new DefaultNavTreeModel1(new BFolder());
                model.setRootVisible(false);
                tree.setModel(model);
                model.updateTree();
            }
            // Both the static path and the library's parent path change before customStarted
            // rebuilds everything for the new folder.
            sSelectedParentPath = dialog.getParentLibPath();
            appLib.setLibParentPathOrd(dialog.getParentLibPath());
            customStarted();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the toolbar drop-down menu anew each time it opens, recreating every command and
     * storing it in the side bar fields that enableCmdCtrls and disableCmdCtrls toggle.
     */
    class MenuController implements BAbstractButton.MenuController
    {
        public boolean isMenuDistinct()
        {
            return false;
        }

        /**
         * Device entries come from the network interface managers in the registry; each manager's
         * getLibItemNumber becomes the item type of its New command, so the device menu follows
         * what is registered.
         */
        public BMenu getMenu(BAbstractButton abstractbutton)
        {
            BMenu menu = new BMenu();
            BMenu fileCommands = new BMenu();

            BSubMenuItem fileMenuItem = new BSubMenuItem("New", fileCommands);
            fileMenuItem.setImage(BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/New.png"));

            setParentPath = new SetParentPath(abstractbutton);
            reload = new Reload(abstractbutton);
            newApplication = new NewLibItem(abstractbutton, 0);
            ArrayList niManagers = BUtilityClass.getNIManagersFromRegistry();
            BINIManager managers[] = new BINIManager[niManagers.size()];
            newDevice = new NewLibItem[niManagers.size()];
            for(int i=0; i < niManagers.size(); i++){
              managers[i] = (BINIManager)niManagers.get(i);
            }
            for (int i = 0; i < newDevice.length; i++)
            {
              newDevice[i] = new NewLibItem(abstractbutton, managers[i].getLibItemNumber());
            }
            // Type 2 creates a macro and type 3 a wall module; the same numbers select icons and
            // captions in NewLibItem and getNewLibItemCaption.
            newMacro = new NewLibItem(abstractbutton, 2);
            newSBusWallModule = new NewLibItem(abstractbutton, 3);
            saveLib = new SaveLib(abstractbutton);
            deleteLib = new DeleteLib(abstractbutton);
            exportToJar = new ExportToJar(abstractbutton, false);
            exportStdAppsToJar = new ExportToJar(abstractbutton, true);
            importFromJar = new ImportFromJar(abstractbutton);
            createLib = new CreateLib(abstractbutton);
            help = new Help(abstractbutton);
            // With no library in the drop-down the item, save, delete, import, export and reload
            // commands are disabled; create library, parent folder selection, standard-app export
            // and help stay enabled.
            if (_thisObj.openTrees.getList().getItemCount() == 0)
                disableCmdCtrls();
            else
            {
              enableCmdCtrls();
            }
            fileCommands.add(null, newApplication);
            for(int i=0; i<managers.length; i++)
              fileCommands.add(null, newDevice[i]);
            fileCommands.add(null, newMacro);
            fileCommands.add(null, newSBusWallModule);
            fileCommands.add(null, createLib);
            menu.add("New", fileMenuItem);
            menu.add(null, saveLib);
            menu.add(null, deleteLib);
            menu.add(null, setParentPath);
            menu.add(null, exportToJar);
            
            // The standard-app export entry appears only for a BWbXL10Profile shell.
            BWbProfile profile = getWbShell().getProfile();
            if(profile instanceof BWbXL10Profile)
              bHoneywellUser  = true;
            else
              bHoneywellUser  = false;
            
            if(bHoneywellUser){
              menu.add(null, exportStdAppsToJar);
            }
            menu.add(null, importFromJar);
            menu.add(null, reload);
            menu.add(null, help);
            return menu;
        }

        MenuController()
        {

        }
    }
    /**
     * Removes the selected library from the shown set without deleting it; the first library in
     * the drop-down cannot be closed.
     */
    class Close extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "close_library.png");
        }

        public CommandArtifact doInvoke()
        {
            int index = _thisObj.openTrees.getList().getSelectedIndex();
            if(index == 0)
            {
              BDialog.message(getOwner(), lx.getText("LIB_TITLE"), lx.getText("WAR_CANT_CLOSE_LIB"));
              return null;
            }
            // When the last entry is closed, the selection moves one entry up; with three
            // libraries, closing index 2 selects index 1 of the two that remain.
            if(index > _thisObj.openTrees.getList().getItemCount() - 2)
            {
              if(index > 0)
                index--;
              else
                index = -1;
            }
            // Dropping the escaped slot from the root component is what removes the library from
            // the set that updateOpenList and the tree use.
            getCRoot(appLib.getLibParentPathOrd()).remove(SlotPath.escape(getSelectedLibOrd()));
            _thisObj.updateOpenList();
            _thisObj.openTrees.getList().setSelectedIndex(index);
            if(index!=-1)
              _thisObj.libDirOrd = BOrd.make((String)openTrees.getList().getSelectedItem());
            _thisObj.repopulateTree();
            return null;
        }

        public Close(BWidget owner)
        {
            super(owner, "Close Library");
        }
    }

    /**
     * Offers to save modified items, rebuilds the tree from storage and reopens the view that was
     * active.
     */
    class Reload extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "reload_library.png");
        }

        public CommandArtifact doInvoke()
        {
            try{
              // A result of 0 or 1 reloads at once, 2 asks before discarding changes, and any
              // other value reports a failure.
              int nRetVal = saveModifiedLibItems(getOwner());
              BOrd activeOrd = getWbShell().getActiveOrd();
              
              switch(nRetVal){
                  case 0://transaction success
                  case 1://All library items are saved and no need to save.
                      _thisObj.reloadTree();
                      // The active ord is hyperlinked again after the reload so the open view
                      // shows freshly loaded content; an exception while resolving it is printed.
                      if(activeOrd.get() != null){
                        getWbShell().hyperlink(activeOrd);
                      }
                        
                      break;
                  case 2://Cancel button of dialog.
                      if(BDialog.confirm(getOwner(), "Reload library", "All the changes made to the library would be discarded. Do you wish to proceed?", 12) == 8)
                          return null;
                      _thisObj.reloadTree();
                      if(activeOrd.get() != null){
                        getWbShell().hyperlink(activeOrd);
                      }
                      break;
                  default://failure reported by saveModifiedLibItems().
                      BDialog.message(getOwner(),"Error occurred during the reload process.");
                      break;
              }
            }catch(Exception e){
              e.printStackTrace();
            }
            return null;
        }

        public Reload(BWidget owner)
        {
            super(owner, "Reload Library");
        }
    }  
    
    /**
     * Deletes the current library with everything stored in it after confirmation; a confirm
     * result of 8 cancels.
     */
    class DeleteLib extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "DeleteLibrary.png");
        }

        public CommandArtifact doInvoke()
        {
            try
            {
              if(BDialog.confirm(getOwner(), "Library deletion", "Deleting library will delete all the objects stored in this library.\nAre you sure you want to continue?", 12) == 8)
              return null;
              // The drop-down and tree are only refreshed when the library reports a successful
              // removal.
              if(appLib.removeLibrary(null)){
                updateOpenList();
                try{
                  // The library that updateOpenList now selects becomes current; if no ord can be
                  // made from the selection, libDirOrd is null and the tree is shown empty.
                  _thisObj.libDirOrd = BOrd.make((String)openTrees.getList().getSelectedItem());
                }catch(Exception e)
                {
                    _thisObj.libDirOrd = null;
                }
                _thisObj.repopulateTree();
              }
            }
            catch (Exception e)
            {
                BDialog.error(getOwner(), "Unknown error occured while deleting library. Try again.");
                return null;
            }
            return null;
        }

        public DeleteLib(BWidget owner)
        {
            super(owner, "Delete Library");
        }
    }
    
    /**
     * Saves the modified items the user picks; only the -1 result produces a message.
     */
    class SaveLib extends Command
    {
        public BImage getIcon()
        {
          
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "save_library.png");
        }

        public CommandArtifact doInvoke()
        {
          int nRetVal = saveModifiedLibItems(getOwner());
          switch (nRetVal)
          {
            case -1:
              BDialog.message(getOwner(), "None of the items are modified.");
              break;
            case 2://Cancel button is called.
              break;
            default://All or selective items are saved.
              break;
          }
            return null;
        }

        public SaveLib(BWidget owner)
        {
            super(owner, getCaption(2));
        }
    }  
    

    /**
     * Creates a new library item of the type given at construction: 0 application, 1 LON device, 6
     * BACnet device, 3 wall module and anything else a macro. The prototype is copied into a
     * temporary component space, named by the user and handed to the library.
     */
    private class NewLibItem extends Command
    {

        public BImage getIcon()
        {
            // Icons follow the same type numbers as doInvoke; any unlisted type, including 2, gets
            // the macro icon.
            if (nLibItemType == 0)
                return BImage.make("module://"
                        + TYPE.getModule().getModuleName() + "/icons/"
                        + "application.png");
            else if (nLibItemType == 1)
                return BImage.make("module://"
                        + TYPE.getModule().getModuleName() + "/icons/"
                        + "next_gen_controller_lon.png");
            else if (nLibItemType == 6)
                return BImage.make("module://"
                        + TYPE.getModule().getModuleName() + "/icons/"
                        + "next_gen_controller_bacnet.png");
            else if (nLibItemType == 3)
                return BImage.make("module://"
                        + TYPE.getModule().getModuleName() + "/icons/"
                        + "wall_module_interface.png");
            else
                return BImage.make("module://"
                        + TYPE.getModule().getModuleName() + "/icons/"
                        + "macros.png");

        }

        public CommandArtifact doInvoke()
        {
            BUnrestrictedFolder bcomp = null;
            BStringTextField stringtextfield = null;
            BILibItem cmp = null;
            int i = -2;
            try
            {
              // The library is pointed at the drop-down selection so unique names, the duplicate
              // check and createNewLogic all work on the library being shown.
              appLib.setLibPathOrd(((String)(openTrees.getList().getSelectedItem())));
              String defaultName = "";
              BComponentSpace space = null;
              bcomp = new BUnrestrictedFolder();
              // A throwaway component space with a folder root gives the copied item a space to
              // live in while it is set up.
              space = new BComponentSpace("foo", null, BOrd.make("foo:"));
              space.setRootComponent(bcomp);
              if (nLibItemType == 0)
              {
                  cmp = new BApplication(true);
                  defaultName = appLib.getUniqueItemName("Application",
                          nLibItemType);
                  stringtextfield = new BStringTextField();
                  stringtextfield.setText(defaultName);
                  i = BDialog.open(getOwner(), "Application Name",
                          stringtextfield, 3, BDialog.QUESTION_ICON);
              }
              else if (nLibItemType == 1)
              {
                  // Device classes are loaded by module and class name at run time, so creating
                  // them needs the device modules installed; the name field is limited to the
                  // device's maximum name length.
                  cmp = (BILibItem)(BUtilityClass.loadClass("honeywellLonSpyder",
                          "com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder")).newInstance();
                  defaultName = appLib.getUniqueItemName(lx.getText("device.lon.palette.displayname"), nLibItemType);
                  stringtextfield = new BStringTextField(((ISpyderDevice)cmp).getMaxDeviceNameLength());
                  stringtextfield.setText(defaultName);
                  i = BDialog.open(getOwner(), "Device Name", stringtextfield,
                          3, BDialog.QUESTION_ICON);
              }
              else if (nLibItemType == 6)
              {
                  cmp = (BILibItem) BUtilityClass.loadClass("honeywellSLATEdevice", "com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder").newInstance();
                  defaultName = appLib.getUniqueItemName(lx.getText("device.bacnet.palette.displayname"), nLibItemType);
                  stringtextfield = new BStringTextField(((ISpyderDevice)cmp).getMaxDeviceNameLength());
                  stringtextfield.setText(defaultName);
                  i = BDialog.open(getOwner(), "Device Name", stringtextfield,
                          3, BDialog.QUESTION_ICON);
              }
              else if(nLibItemType == 3)
              {
                // The wall module prototype comes from a bog in the tool module; if that bog was
                // not open before being loaded, the item's modified flag is reset, and if loading
                // fails a new BSBusWallModule is used.
                BBogFile bog = null;
                cmp = null;
                boolean exist = true;
                try{
                  bog = (BBogFile) BOrd.make("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/kingfisher/SBusWallModule.bog").get();
                  if(!bog.isOpen())
                    exist = false;
                  cmp = (BILibItem)bog.getNavChildren()[0];
                  if(!exist)
                    cmp.setModifiedFlag(0);
                }catch(Exception e){
                  e.printStackTrace();
                }
                if(cmp==null){
                  cmp = new BSBusWallModule(true);
                }
                defaultName = appLib.getUniqueItemName("SBusWallModule", nLibItemType);
                stringtextfield = new BStringTextField(30);
                stringtextfield.setText(defaultName);
                i = BDialog.open(getOwner(), "SBusWallModule Name", stringtextfield,
                        3, BDialog.QUESTION_ICON);
              }
              else
              {
                  cmp = new BMacro();
                  defaultName = appLib.getUniqueItemName("Macro",
                          nLibItemType);
                  stringtextfield = new BStringTextField();
                  stringtextfield.setText(defaultName);
                  i = BDialog.open(getOwner(), "Macro Name", stringtextfield, 3, BDialog.QUESTION_ICON);
              }

              // Any dialog result other than 1 abandons the new item.
              if (i != 1)
                  return null;

              String name = stringtextfield.getText();
              try
              {
                  // Names with illegal characters are rejected with the checker's own message
                  // before anything is copied.
                  ResourceUtil.checkComponentNameForIllegalCharactersStat(name, 0);
              }
              catch (IllegalNameException illegalnameexception)
              {
                  illegalnameexception.printStackTrace();
                  BDialog.error(getOwner(), illegalnameexception.getMessage());
                  return null;
              }
              (new Mark((BComponent)cmp, "a1")).copyTo(bcomp, Context.copying);
              // The Mark copy places a copy of the prototype in the temporary folder under the
              // slot a1, and that copy, not the prototype, is configured from here on.
              cmp = (BILibItem) bcomp.get("a1");
              cmp.setLoaded(true);

              // Applications, devices and macros are started after copying; devices are
              // initialized first; the wall module copy is left unstarted.
              if (nLibItemType == 0)
              {
                  ((BComponent)cmp).start();
              }
              else if (nLibItemType == 1 || nLibItemType == 6)
              {

                  ISpyderDevice spyder = (ISpyderDevice)cmp;
                  if( spyder != null)
                  {
                    spyder.initializeDevice();
                    ((BComponent)spyder).start();
                  }
              }

              else if(nLibItemType == 3)
              {
                // the wall module copy is not started here
              }
              else
                  ((BComponent)cmp).start();
              // An empty name or one already used for this item type only shows a message; the
              // copy stays in the temporary folder and nothing is added to the library.
              if (name == null)
              {
                  //nothing to do
              }
              else if (name.trim().equals(""))
              {
                  BDialog.message(getOwner(),
                          lx.get("ERR_APP_NULL"));
              }
              else if (appLib.isItemNameExist(name, nLibItemType))
                  BDialog.message(
                          getOwner(),
                          "Duplicate name. Please try another name.");
              else{

                  // Every new item gets a fresh UUID, item type 2, a zero modified flag and a
                  // fixed vendor string; applications also get fresh UUIDs for each network
                  // interface folder and have their NI modified flags reset.
                  String uuid = BUuid.make().encodeToString();
                  cmp.setItemName(name);
                  cmp.setItemType(2);
                  cmp.setUUID(uuid);
                  cmp.setModifiedFlag(0);
                  
                  if(cmp instanceof BIApplication)
                  {
                    BINIFolder[] niFolders = ((BIApplication)cmp).getNIFolders();
                    for(int k=0; k < niFolders.length; k++)
                    {
                      niFolders[k].setNIuuid(BUuid.make().encodeToString());
                    }
                    ((BIApplication)cmp).resetNIModifiedFlag(null);
                  }

                  cmp.setVendor("Honeywell"); 

                  // Wall module settings are added or overwritten: app_type 2, the current library
                  // path and parent path as ords, cleared modified flags, and the block name set
                  // to the chosen name.
                  if(nLibItemType == 3)
                  {
                    if(((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().get("app_type") == null )
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().add("app_type",
                          BInteger.make(2));
                    else
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().set("app_type",
                          BInteger.make(2));

                    if(((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().get("libraryPath") == null )
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().add("libraryPath",BOrd.make(appLib.getLibPathOrd()));
                    else
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().set("libraryPath", BOrd.make(appLib.getLibPathOrd()));
                    if(((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().get("parentLibPath") == null )
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().add("parentLibPath",BOrd.make(appLib.getLibParentPathOrd()));
                    else
                      ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().set("parentLibPath", BOrd.make(appLib.getLibParentPathOrd()));
                    ((BSBusWallModule)cmp).getKFConfiguration().setOtherConfigurationModified(false);
                    ((BSBusWallModule)cmp).getKFConfiguration().setHomeScreenModified(false);
                    ((BSBusWallModule)cmp).getKFConfiguration().setOffsetModified(false);
                    ((BSBusWallModule)cmp).getKFConfiguration().setSetPointModified(false);
                    ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().setBlockName(name);

                  }

                  // The copy is taken out of the temporary folder before the library stores it
                  // under the chosen name.
                  bcomp.removeAll();
                  appLib.createNewLogic(name, cmp);
                  // A nav event whose parent is a BLibFolder makes DefaultNavTreeModel1 rebuild
                  // the tree so the new item appears.
                  BLibFolder folder = new BLibFolder();
                  folder.add("val", BString.make(getSelectedLibOrd()));
                  BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(folder, name, null));
                  
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            return null;
        }

        /**
         * Item type chosen at construction; init resets it to -1 before the constructor assigns
         * it.
         */
        int nLibItemType;

        private final void init()
        {
            nLibItemType = -1;
        }

        public NewLibItem(BWidget owner, int i)
        {
            super(owner, getNewLibItemCaption(i));
            init();
            nLibItemType = i;
        }
    }

    /**
     * Imports library items from a jar file into the current library and reports which items were
     * skipped.
     */
    class ImportFromJar extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "import_from_jar.png");
        }

        public CommandArtifact doInvoke()
        {
            // A null ord means no file was chosen; a file that fails isJarValid is rejected before
            // any import starts.
            BOrd ord = BAppLibrary.selectFile((BWbShell)getWbShell(), true, "File Chooser");
            //If file/jar is not selected or cancel button is selected.
            if (ord == null)
                return null;
            //If it is not a valid library jar file.
            if (!appLib.isJarValid(ord))
            {
                BDialog.message(getOwner(),
                        "Selected jar file is not of expected format.");
                return null;
            }

            BList sameItemsList = new BList();
            BList sameFileNameList = new BList();
            BList sameFileNameDestList = new BList();

            ArrayList notImportableList = new ArrayList();

            // The import fills the lists of name clashes, similar files with their matching
            // destinations, and bogs needing follow-up; -2 means an import error, -1 a failure,
            // and any other value the number of items handled.
            int nRetVal = appLib.importFromJar(ord, sameItemsList,
                    sameFileNameList, sameFileNameDestList, notImportableList);
            if (nRetVal == -2){
                BDialog.error(getOwner(), "Import Error", lx.get("Library.import.error"));
                return null;
            }

            if (nRetVal != -1)
            {
                // Bogs returned for follow-up are saved, with a wall module's libraryPath set to
                // the current library first; the loop stops at the first entry that is not a bog
                // file.
                for(int i=0; i<notImportableList.size() && notImportableList.get(i) instanceof BBogFile ; i++)
                {
                  BILibItem cmp = (BILibItem)((BBogFile)notImportableList.get(i)).getNavChildren()[0];
                  if(cmp instanceof BSBusWallModule)
                  {
                    ((BSBusWallModule)cmp).getKFConfiguration().getGeneralSettingsConfig().set("libraryPath", BOrd.make(appLib.getLibPathOrd()));
                  }
                  try
                  {
                    ((BBogFile)notImportableList.get(i)).save();
                  }
                  catch (Exception e)
                  {
                    e.printStackTrace();
                  }
                }
                boolean bDialogToBeShown = false;
                BGridPane gridPane = new BGridPane(1);
                gridPane.setColumnAlign(BHalign.left);
                String[] columnData = {"Source Library (Jar File)", "Destination Library"};
                DefaultTableModel dest = new DefaultTableModel(columnData);
                BTable table = new BTable();
                table.setModel(dest);

                // Skipped items are subtracted from the count; with 5 handled, 1 name clash and 1
                // similar file, the message reads 3 of 5 were successfully imported.
                int nImportErrItemCount = sameItemsList.getItemCount() + sameFileNameList.getItemCount();
                nRetVal = nRetVal - nImportErrItemCount;
                String sFailureMsg = nRetVal + " of " + (nRetVal + nImportErrItemCount) + " were successfully imported.";

                gridPane.add(null, new BLabel(sFailureMsg));

                // Name clashes are shown as a plain list; similar files are shown as a table
                // pairing each source entry with the destination entry at the same index.
                if (sameItemsList.getItemCount() > 0)
                {
                    gridPane.add(null, new BLabel(""));
                    BLabel lab =
                            new BLabel(
                                    "Library object(s) could not be imported"
                                            + " because object with the same name"
                                            + "\nalready exists. To import succesfully, rename the"
                                            + " library object and \nimport again.");
                    lab.setHalign(BHalign.left);
                    gridPane.add(null,lab);
                    BCanvasPane pane = new BCanvasPane();
                    pane.add(null,sameItemsList);
                    pane.setViewSize(BSize.make(380, 100));
                    gridPane.add(null, pane);
                    bDialogToBeShown = true;
                }

                if (sameFileNameList.getItemCount() > 0)
                {
                    gridPane.add(null, new BLabel(""));
                    BLabel lab =
                            new BLabel(
                                    "Library object(s) could not be imported because "
                                            + "similar object(s) already "
                                            + " \nexists. To import succesfully, delete the similar "
                                            + "object(s) in the \ndestination library and import again.");
                    lab.setHalign(BHalign.left);
                    gridPane.add(null,lab);
                    BCanvasPane pane = new BCanvasPane();
                    for (int count = 0; count < sameFileNameList.getItemCount(); count++)
                    {
                        String data[] = {(String)sameFileNameList.getItem(count), (String)sameFileNameDestList.getItem(count)};
                        dest.addRow(data);
                    } 
                    pane.add(null,table);
                    pane.setViewSize(BSize.make(380, 100));
                    gridPane.add(null, pane);
                    bDialogToBeShown = true;
                }

                // A warning dialog appears only when something was skipped; otherwise a success
                // message is shown.
                if(bDialogToBeShown)
                    BDialog.open(getOwner(),"WARNING: Import not succesful",gridPane,1);
                else
                    BDialog.message(getOwner(),lx.getText("Library.importSucceeded"));
            }
            else
                BDialog.message(getOwner(),lx.getText("Library.importFailed"));
            
            // The tree is refreshed through a nav event whose parent is a BLibFolder, whatever the
            // import outcome.
            BLibFolder folder = new BLibFolder();
            folder.add("val", BString.make(getSelectedLibOrd()));
            BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(folder, "name", null));
            
            return null;


        }

        public ImportFromJar(BWidget owner)
        {
            super(owner, getCaption(5));

        }
    }

    /**
     * Exports chosen library items to a jar; the standard-app variant excludes wall modules and
     * passes the version chosen in the dialog.
     */
    class ExportToJar extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://"
                    + TYPE.getModule().getModuleName() + "/icons/"
                    + "export_to_jar.png");
        }

        public CommandArtifact doInvoke()
        {
          try
          {
            BObject nodes[] = tree.getSelectedObjects();
            
            BBogFile bbf[] = null;
            BBogFile bbf1[] = null;
            BBogFile tobePutBbf[] = null;
            
            // Candidates are gathered in the order LON devices, BACnet devices, applications,
            // macros and then, for the normal export, wall modules.
            bbf = appLib.getBogs(1);
            Array a = new Array(bbf);
            a.addAll(appLib.getBogs(6));
            bbf1 = appLib.getBogs(0);
            a.addAll(bbf1);
            bbf1 = appLib.getBogs(2);
            a.addAll(bbf1);
            if(!bStdAppCmd)
            {
              bbf1 = appLib.getBogs(3);
              a.addAll(bbf1);
            }
            
            tobePutBbf = (BBogFile[])a.trim();
            BILibItem[] bilibits = new BILibItem[tobePutBbf.length];
            BCheckList list = new BCheckList();
            list.setMultipleSelection(true);
            
            int nItemCount = 0;
            BImage sBusIcon = BImage.make("module://" + TYPE.getModule().getModuleName() +"/icons/"+"wall_module_interface.png");
            BImage sLonIcon = BImage.make("module://" + TYPE.getModule().getModuleName() +"/icons/"+"next_gen_controller_lon.png");
            BImage sBacnetIcon = BImage.make("module://" + TYPE.getModule().getModuleName() +"/icons/"+"next_gen_controller_bacnet.png");
            for (int count = 0; count < tobePutBbf.length; count++)
            {
              try
              {
                // Each bog's item is the nav child named like the bog's display name; a list row
                // is inserted only for applications, macros, wall modules and the two device
                // types, identified by type name.
                bilibits[count] = (BILibItem)tobePutBbf[count].getNavChild(tobePutBbf[count].getNavDisplayName(null));
                String sLabel = bilibits[count].getItemName();
                if( bilibits[count] instanceof BIApplication)
                  list.insertItem(count, BImage.make(BApplicationLogic.icon), sLabel);
                else if( bilibits[count] instanceof BIMacro)
                  list.insertItem(count, BImage.make(BMacro.icon), sLabel);
                else if(bilibits[count] instanceof BSBusWallModule)
                  list.insertItem(count, sBusIcon, sLabel);
                else if(bilibits[count].getType().getTypeName().equals("LonSpyder"))
                  list.insertItem(count,sLonIcon,sLabel);
                else if(bilibits[count].getType().getTypeName().equals("BacnetSpyder"))
                  list.insertItem(count,sBacnetIcon,sLabel);
                // Pre-select the items that are selected in the tree
                for (int i = 0; i < nodes.length && nodes[i] instanceof BLibBogFile; i++)
                {
                    BLibBogFile bbf2 = null;
                    try
                    {
                      // Rows whose UUID matches a bog selected in the tree are preselected; the
                      // scan of the tree selection stops at the first node that is not a library
                      // bog.
                      bbf2 = new BLibBogFile(((BBogFile) nodes[i]).getStore());
                      BILibItem cmp = (BILibItem)bbf2.getNavChild(bbf2.getNavDisplayName(null));
                      if(bilibits[count].getUUID().equalsIgnoreCase(cmp.getUUID()))
                      {
                          list.getSelection().select(count);
                      }
                    }
                    catch (Exception e1)
                    {
                    }
                }
              }
              catch (Exception e)
              {
              }
              // Failures while reading an item are silently skipped, and the count still advances.
              nItemCount++;
            }
            
            // With no rows to offer, the export ends with a message instead of opening the dialog.
            if(list.getItemCount() <= 0)
            {
              BDialog.message(getOwner(),"Select atleast one item to export.");
              return null;
            }
            int nRetVal = -1;
            BExportLibItemDialog exportDialog = new BExportLibItemDialog(getOwner(),list,bStdAppCmd,bilibits);
            exportDialog.invokeUI();
            nRetVal = exportDialog.getRetVal();
            // A result of 2 from the export dialog abandons the export.
            if (nRetVal == 2)
                return null;
            
            // Checked row indices map back into bilibits, since rows were inserted at the same
            // index as their bog.
            int nI[] = exportDialog.getList().getSelectedIndices();
            BILibItem[] selectedItems = new BILibItem[nI.length];
            for(int count=0; count< nI.length; count++)
              try
              {
                selectedItems[count] = bilibits[nI[count]];
              }catch(Exception e){
                e.printStackTrace();
              }
            
            int version = exportDialog.getVersion();
            
            // The target file is created before the export; its path is the directory's file path
            // after the last file: marker plus the tail of the file ord after the parent ord, e.g.
            // /lib.jar.
            BOrd fileOrd =  BOrd.make(exportDialog.getFilePath());
            final String fileSpaceDirOrdStr = fileOrd.getParent().toString();
            BDirectory dir = (BDirectory)fileOrd.getParent().get();
            BFileSpace fileSpace = dir.getFileSpace();
            String fileSpaceStr = dir.getFilePath().toString();
            fileSpaceStr= fileSpaceStr.substring(fileSpaceStr.lastIndexOf("file:")+"file:".length());
            final String filePathStr = fileOrd.toString();
            String filePath = fileSpaceStr+filePathStr.substring(filePathStr.indexOf(fileSpaceDirOrdStr)+fileSpaceDirOrdStr.length());
            fileSpace.makeFile(new FilePath(filePath));
            boolean exportStatus;
            if(bStdAppCmd)
              exportStatus = appLib.exportToJar(selectedItems, fileOrd, true, version);
            else
              exportStatus = appLib.exportToJar(selectedItems, fileOrd);
            
            if(exportStatus)
                BDialog.message(getOwner(),lx.getText("Library.exportSucceeded"));
            else 
                BDialog.message(getOwner(),lx.getText("Library.exportFailed"));
            return null;
          }
          catch (Exception e)
          {
          }
          return null;

        }

        public ExportToJar(BWidget owner, boolean b)
        {
            super(owner, getExportToJarCaption(b));
            bStdAppCmd=b;
        }

        boolean bStdAppCmd;
    }
    
    /**
     * Removes the right-clicked bookmark, which is a library attachment, from the root component
     * of its bog space after confirmation.
     */
    class DeleteBookmark extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://icons/x16/delete.png");
        }

        public CommandArtifact doInvoke()
        {
            if(BDialog.confirm(getOwner(), "Delete Attachment", "Are you sure you want to delete the selected attachment from the library?", 12) == 8)
                return null;

            try
            {
                // The parent folder's bAttRemoval flag is raised while the bookmark is removed and
                // lowered afterwards.
                BBookmark bookmark = (BBookmark)activeNode;
                ((BLibFolder) bookmark.getParent()).bAttRemoval=true;
                ((BBogSpace)bookmark.getComponentSpace())
                        .getRootComponent()
                        .remove(bookmark.getName());
                ((BLibFolder) bookmark.getParent()).bAttRemoval=false;
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        public DeleteBookmark(BWidget owner)
        {
            super(owner, "Delete");
        }
  
    }
    
    /**
     * Removes every selected bog from the current library; it is attached by makePopup, so
     * navtreesubject and activeNode come from the popup that invoked it.
     */
    class Delete extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://icons/x16/delete.png");
        }

        public CommandArtifact doInvoke()
        {
            
            if(BDialog.confirm(getOwner(), "Delete library item(s)", "Are you sure you want to remove the selected items from the library?", 12) == 8)
                return null;
            TreeNode[] nodes;
            try
            {
                // The library is pointed at the drop-down selection before removing, so the bogs
                // are removed from the library being shown.
                appLib.setLibPathOrd(((String)(openTrees.getList().getSelectedItem())));
                nodes = navtreesubject.getNodes();
                for (int i = 0; i < nodes.length; i++)
                    if (nodes[i].getSubject() instanceof BBogFile)
                        appLib.removeApplication(((BBogFile) nodes[i].getSubject()));
            }
            catch (Exception e1)
            {
            	e1.printStackTrace();
            }
            // The tree is rebuilt and a removed event carrying the right-clicked bog's file name
            // is fired under a BLibFolder parent, which rebuilds the tree again.
            model.updateTree();
            _thisObj.repopulateTree();
            BLibFolder folder = new BLibFolder();
            folder.add("val", BString.make(getSelectedLibOrd()));
            BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeRemoved(folder, ((BBogFile)activeNode).getFileName(), null));
            return null;
        }

        public Delete(BWidget owner)
        {
            super(owner, getCaption(3));
        }
  
    }
    
    /**
     * Saves the bog holding the right-clicked node's first nav child, after wrapping its store in
     * a BLibBogFile that is given the Workbench shell.
     */
    class SaveNode extends Command
    {
        public BImage getIcon()
        {
            return BImage.make("module://icons/x16/save.png");
        }

        public CommandArtifact doInvoke()
        {
            try
            {
                BBogFile bogFile = ((BBogSpace)((BComponent)((BComponent)activeNode)
                        .getNavChildren()[0]).getSpace()).getBogFile();
                new BLibBogFile(bogFile.getStore()).setWbShell(getWbShell());
                bogFile.save();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        public SaveNode(BWidget owner)
        {
            super(owner,getCaption(1));
        }

    }
    
    /**
     * Function will return the caption
     **/
    public String getCaption(int nCaptionConst)
    {
        String sCaption = null;
        // Codes 1 to 5 map to the lexicon texts for saving an application, saving the library,
        // deleting, exporting and importing.
        switch (nCaptionConst)
        {
            case 1:
                sCaption = lx.getText("SAVE_APP");
                break;
            case 2:
                sCaption = lx.getText("SAVE_LIB");
                break;
            case 3:
                sCaption = lx.getText("DEL_APP");
                break;
            case 4:
                sCaption = lx.getText("EXPORT_APPS");
                break;
            case 5:
                sCaption = lx.getText("IMPORT_APPS");
                break;
            // Unknown codes give a null caption.
            default:
                sCaption = null;
        }
        return sCaption;
    }
        
    /**
     * Calls itemStarted on the item and then, depth first, on every child component that is a
     * library item; a child that is not a library item is skipped together with everything below
     * it.
     */
    public void callStartedOnComponents(BILibItem cmp) throws Exception{
      cmp.itemStarted();
      if (cmp instanceof BComponent)
      {
        BComponent cmpfol = (BComponent)cmp;
        BComponent cmps[] = cmpfol.getChildComponents();
        for(int i = 0; i < cmps.length;i++){
          if( cmps[i] instanceof BILibItem){
            callStartedOnComponents((BILibItem)cmps[i]);
          }
        }
      }
    }
    
    /**
     * Subject of the last popup; Delete reads its nodes and DefaultNavTreeModel1 collapses its
     * active node.
     */
    protected NavTreeSubject navtreesubject;

    /**
     * Ord of the library shown in the tree; null or BOrd.NULL means none, and PopulateTreeThread
     * uses its escaped string as the slot name in the root component.
     */
    protected BOrd libDirOrd;
    
    /**
     * Drop-down of library ords under the current parent path; its selected string is treated as
     * the current library throughout.
     */
    protected BListDropDown openTrees;

    /**
     * Model currently installed in the tree, replaced on every refreshTree.
     */
    protected DefaultNavTreeModel1 model;

    protected BNavTree tree;
    
    private BComponent cRoot;
    
    /**
     * Set by started; commands and the tree model reach the side bar through it, so they expect
     * started to have run.
     */
    protected BXL10NextGenLibSideBar _thisObj;

    protected Thread th;
    
    /**
     * Subject of the node last right-clicked, set by the popup controller.
     */
    protected BObject activeNode;

    protected NewLibItem newApplication;
    
    /**
     * One New command per registered network interface manager, created with the menu.
     */
    protected NewLibItem[] newDevice;
  
    protected NewLibItem newMacro;
    
    protected NewLibItem newSBusWallModule;
    
    protected Lexicon lx;
    
    protected Close close;
    protected Reload reload;
    
    protected SetParentPath setParentPath;
    protected String sParentPath;
    
    protected SaveNode saveNode;
    
    protected SaveLib saveLib;
    
    protected DeleteLib deleteLib;
    
    protected ExportToJar exportToJar;

    protected ExportToJar exportStdAppsToJar;
    
    protected ImportFromJar importFromJar;

    protected CreateLib createLib;//This is used for creating library
    
    protected Help help;
    
    /**
     * Library object shared by all commands; its current library path is changed by many of them
     * before they act.
     */
    protected BAppLibrary appLib;

	private boolean bHoneywellUser = false;
    
    
    /**
     * Opens the library help page through the shell that customStarted stored on BLibBogFile.
     */
    private class Help extends Command
    {
      public BImage getIcon()
      {
          return BImage.make("module://icons/x16/questionMark.png");
      }
      
      public CommandArtifact doInvoke()
      {
          if(BLibBogFile.shell != null)
              WbMain.openHelp(BLibBogFile.shell, BOrd.make("local:|module://docHoneywellSpyder/doc/Library/AboutLibrary.html"));
          return null;
      }
      
      public Help(BWidget owner)
      {
          super(owner, "Help");
      }
    }
    
    /**
     * Prompts for a new library name until it is unique, creates the library under the parent path
     * and makes it the shown library.
     */
    private class CreateLib extends Command
    {
      public BImage getIcon()
      {
          return BImage.make("module://"
              + TYPE.getModule().getModuleName() + "/icons/"
              + "Brand_Library.png");
      }

      public CommandArtifact doInvoke()
      {
          // getUniqueLibraryName returns its argument when the name is free and a different name
          // otherwise; that different name is offered the next time round.
          String libName = appLib.getUniqueLibraryName("Library");
          //Loop through untill the correct library name is specified
          while(true)
          {
            // A null result means the prompt was cancelled; an empty or blank name shows an error
            // and prompts again.
            libName = BDialog.prompt(getOwner(),"Library Name", libName, 30);

            //If user press cancel button
            if(libName==null)
              return null;

            //If user enters empty string.
            if(libName.trim().equals(""))
            {
              BDialog.message(getOwner(), BUtilityClass.lx.getText("ERR_APP_NULL"));
            }
            else //string is not empty.
            {
              String existingLibName = appLib.getUniqueLibraryName(libName);
              if(existingLibName.equalsIgnoreCase(libName))
              {
                break;
              }
              else
              {
                BDialog.message(getOwner(), BUtilityClass.lx.getText("Library name already exists."));
                libName = existingLibName;
              }
            }
          }

            // The new library's ord joins the parent path and name, without a slash when the
            // path's first ^ is its last character; file:^ with Lib1 gives file:^Lib1, and
            // file:/C:/x gives file:/C:/x/Lib1.
            appLib.createNewLibrary(libName);

            //Set the library path
            String selpath = null;
            String parentPath = appLib.getLibParentPathOrd();
            if(parentPath.indexOf('^')+1 == parentPath.length())
              selpath=appLib.getLibParentPathOrd()+libName;
            else
              selpath=appLib.getLibParentPathOrd()+"/"+libName;
            appLib.setLibPathOrd(selpath);
            libDirOrd = BOrd.make(selpath);
            _thisObj.repopulateTree();
        
        return null;
      }

      public CreateLib(BWidget owner)
      {
          super(owner, "Library");
      }

    }
    
    /**
     * Opens the parent folder dialog, which receives this side bar as its handler together with
     * the current parent path.
     */
    class SetParentPath extends Command
    {
      public BImage getIcon()
      {
          return BImage.make("module://"
              + TYPE.getModule().getModuleName() + "/icons/"
              + "open_library.png");
      }

      public CommandArtifact doInvoke()
      {
          BAdvancedDialog adv = new BAdvancedDialog(_thisObj,appLib.getLibParentPathOrd(),getWbShell());
          adv.invokeUI();
          return null;
      }

      public SetParentPath(BWidget owner)
      {
          super(owner, "Select Parent Folder");
      }

    }
    /**
      * Installs the default commands and creates the navigation panel for
      * the side bar.
      * @return BWidget
      */
    public BWidget getLayoutContent()
    {
        // The library options button sits in a one-column grid to the left of the drop-down, and
        // both sit above the tree pane.
        BGridPane cmdCtrls = new BGridPane(1);
        cmdCtrls.setColumnAlign(BHalign.fill);
        cmdCtrls.setRowAlign(BValign.fill);

        // Init Menu Controller
        Command  library = new Command(this,lx,"LibraryOptions");

        BButton tm = new BButton(library, false, true);
        tm.setButtonStyle(BButtonStyle.toolBar);
        // The menu controller builds the button's menu on demand, so the commands exist only after
        // the menu has been opened once.
        tm.setMenuController(new MenuController());
        cmdCtrls.add(null, tm);

        BEdgePane commandArea = new BEdgePane();
        commandArea.setLeft(cmdCtrls);
        commandArea.setCenter(new BBorderPane(openTrees,0,0,0,5));

        //------ Set up the Nav side bar ------//

        BTreePane pane = new BTreePane(tree);

        BEdgePane center = new BEdgePane();
        center.setTop(new BBorderPane(commandArea, 5, 5, 5, 5));
        center.setCenter(pane);

        return center;
    }

    /**
     * Selected drop-down entry as an ord string, or null when nothing is selected.
     */
    public String getSelectedLibOrd(){
      return (String)_thisObj.openTrees.getList().getSelectedItem();
      
    }
    
    /**
     * Function will return the new library Items's (Controller/Macro) caption
     **/
    public String getNewLibItemCaption(int nLibItemNumber)
    {
        // Same type numbers as NewLibItem: 0 application, 1 LON device, 6 BACnet device, 3 wall
        // module, anything else macro.
        if (nLibItemNumber == 0)
            return "Application";
        else if (nLibItemNumber == 1)
            return lx.getText("device.lon.palette.displayname");
        else if (nLibItemNumber == 6)
            return lx.getText("device.bacnet.palette.displayname");
        else if (nLibItemNumber == 3)
            return "SBusWallModule";
        else
            return "Macro";
    }
    
    /**
     * Function will return the Export Jar caption
     **/
    public String getExportToJarCaption(boolean bForStandardApps)
    {
        String sCaption = "";
        // The standard-app export gets a fixed caption; the normal export uses lexicon code 4.
        if(bForStandardApps)
          sCaption = "Manage Std Apps";
        else
          sCaption = getCaption(4);
        return sCaption;
    }
    
    
    /**
     * Asks the user which modified library items to save and saves them.
     * Returns -1 on error, 0 when items were saved, 1 when nothing is
     * modified and 2 when the dialog was cancelled.
     **/
    public int saveModifiedLibItems(BWidget owner)
    {
      // Shows a check list of work-area bogs whose items are modified and saves the checked ones;
      // the result is 1 when nothing is listed, 2 when the dialog returns 2, -1 when collecting
      // fails, and 0 otherwise, even if no row was checked.
      BGridPane panel = new BGridPane(1);
      BLabel lb = new BLabel("Select item(s) to save");
      BCheckList list = new BCheckList();
      list.setSize(80, 100);
      BBogFile bogArr[] = appLib.getItemBogsFromWorkarea(false);
      // selectedArr is filled from index 0 in list order, so row n of the check list belongs to
      // selectedArr[n].
      BBogFile selectedArr[] = new BBogFile[bogArr.length]; 
      try
      {
        int nCount =0;
        for(int i=0; bogArr != null && i<bogArr.length; i++)
        {
          if(bogArr[i]==null)
            continue;
          // A bog counts only when the bog itself is modified and its item's modified flag is not
          // 0.
          if(bogArr[i].isModified())
          {
          bogArr[i].getNavChildren();
          BILibItem cmp = (BILibItem)(bogArr[i].getBogSpace().getNavChildren())[0];
          if(cmp.getModifiedFlag()==0)
              continue;
          list.addItem(cmp.getItemName());
          selectedArr[nCount++]=bogArr[i];
          }
        }
      }catch(Exception e){
        return -1;
      }
      if(list.getItemCount()==0)
        return 1;
      BCanvasPane canvasPane = new BCanvasPane();
      canvasPane.setViewSize(BSize.make(130, 100));
      canvasPane.add(null, list);
      panel.add(null,lb);
      panel.add(null,canvasPane);
      BCanvasPane c = new BCanvasPane();
      c.setViewSize(BSize.make(250,150));
      c.add(null,panel);
      int nRetVal = BDialog.open(owner,"Save Library Items",c,3);
      BUtilityClass.LOG.trace("nRetVal=="+nRetVal);
      if(nRetVal==2)
        return 2;
      int selectedItemInList[] = list.getSelectedIndices();
      for(int i=0; i<selectedItemInList.length; i++)
      {
        try
        {
          // Each checked bog is saved through a BLibBogFile on the same store, with events
          // switched off only during the save.
          BLibBogFile bogFile = new BLibBogFile(selectedArr[selectedItemInList[i]].getStore());
          bogFile.setNoEvent(true);
          bogFile.save();
          bogFile.setNoEvent(false);
          selectedArr[selectedItemInList[i]] =bogFile;
        }catch(Exception e){
            e.printStackTrace();
        }
      }
      // Firing an added event under a BLibFolder parent rebuilds the tree after saving.
      BLibFolder folder = new BLibFolder();
      folder.add("val", BString.make("dfsdf"));
      BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(folder, "Name1", null));
      return 0;
        
    }
    
    /**
     * Function will return the boolean value whether library is available or not.
     * 
     * @param sTargetPath  This is the path which need to be validate against library
     *                     check.
     * @return boolean value  if library found at given path then returns true. 
     **/
    public boolean validateLib(String sTargetPath)
    {
      boolean bLibPresent = false;
      // Changes the library's current path as a side effect, so callers must point it back at the
      // shown library afterwards; the result is true when the library type there is
      // ApplicationLibrary, ignoring case.
      appLib.setLibPathOrd(sTargetPath);
      String sLibName = appLib.getLibType();
      if(sLibName.compareToIgnoreCase("ApplicationLibrary")==0)
        bLibPresent = true;
      return bLibPresent;
    }
    
    /**
     * Function will return the reference of index.xml file.
     **/
    public BOrd getIndexFileOrd()
    {
      // Builds the ord of index.xml inside the selected library, e.g. L/index.xml for a selected
      // library L.
      String sTargetPath = getSelectedLibOrd();
      return BOrd.make(sTargetPath+"/index.xml");
    }

    /**
     * Refresh the Content Container with the latest tree data
     * @param folder Folder with child folders
     */
    public void refreshTree(BFolder folder)
    {
      try
      {
        // The model root is the folder stored in the root component under the escaped libDirOrd;
        // the root is hidden and every top-level node is expanded.
        if (libDirOrd != null)
        {
          model = new DefaultNavTreeModel1((BINavNode)getCRoot(appLib.getLibParentPathOrd()). get(SlotPath.escape(libDirOrd.toString())));
          model.setRootVisible(false);
          tree.setModel(model);
          // show the expanded nodes
          model.updateTree();
          for (int i = 0; i < model.getRootCount(); i++)
          {
            NavTreeNode node = (NavTreeNode)model.getRoot(i);
            tree.setExpanded(node, true);
          }
        }else{
          // With no library selected, an empty folder root gives an empty tree.
          model = new DefaultNavTreeModel1(new BFolder());
          model.setRootVisible(false);
          tree.setModel(model);
          model.updateTree();
        }
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }
    
    /**
     * Rebuilds the tree without closing open bogs; run is called directly, so the rebuild finishes
     * on the caller's thread before this returns.
     */
    public void repopulateTree(){
        try
        {
          PopulateTreeThread populate = new PopulateTreeThread();
          populate.bReload = false;
          populate.run();
          
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tree after closing the library's open bogs, synchronously like repopulateTree.
     */
    public void reloadTree(){
      try
      {
        PopulateTreeThread populate = new PopulateTreeThread();
        populate.bReload = true;
        BLibFolder bf = new BLibFolder();
        bf.add("val", BString.make(getSelectedLibOrd()));
        populate.run();
        
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
    }
    
    /**
     * <code>PopulateTreeThread</code> rebuilds the tree content of the
     * selected library.
     */
    class PopulateTreeThread implements Runnable
    {
        /**
         * When true, run first closes the open library bogs of the selected library; init sets it
         * true and the callers then set it explicitly.
         */
        public boolean bReload;
        public boolean bRefresh;

        /**
         * Ensures a root component for the parent path, replaces the selected library's folder
         * with a new one holding the Applications and Macros container, then refreshes the
         * drop-down and the tree.
         */
        public void run()
        {
          try
          {
            BFolder parentFolder = null;
            if(getCRoot( appLib.getLibParentPathOrd()) == null)
            {
              setCRoot(appLib.getLibParentPathOrd(),new BComponent());
            }
          // Without a selected library the tree is only cleared.
          if(libDirOrd == null)
          {
            _thisObj.refreshTree(null);
            return;
          }
            
          appLib.setLibPathOrd(libDirOrd.toString());
          // Reload takes the library from the drop-down and closes each library bog under the old
          // folder's Applications and Macros container before that folder is replaced.
          if(bReload || bRefresh)
          {
              // Close the open bogs of the selected library before rebuilding it
              libDirOrd = BOrd.make((String)openTrees.getList().getSelectedItem());
              appLib.setLibPathOrd((String)openTrees.getList().getSelectedItem());
              BFolder cmp = (BFolder)getCRoot( appLib.getLibParentPathOrd()).get(SlotPath.escape(libDirOrd.toString()));
              if(cmp != null)
              {
                BINavNode bc[] = ((BLibFoldersContainer)cmp.get(SlotPath.escape("Applications and Macros"))).getNavChildren();
                for(int count = 0; count < bc.length; count++)
                {
                  if(bc[count] instanceof BLibBogFile)
                  {
                    ((BBogFile)bc[count]).close();
                  }
                }
              }
          }

          BFolder folder = new BFolder();
          try{
                parentFolder= (BFolder)getCRoot(appLib.getLibParentPathOrd()).get(SlotPath.escape(libDirOrd.toString()));

          }catch(Exception e){
            e.printStackTrace();
          }
            // The new folder is added under the escaped library ord, or replaces the one already
            // stored there, so refreshTree finds it under the same key.
            if(parentFolder == null)
            {
              getCRoot( appLib.getLibParentPathOrd()).add(
                  SlotPath.escape(libDirOrd.toString()), folder);
            }
            else
            {
              getCRoot( appLib.getLibParentPathOrd()).set(
                  SlotPath.escape(libDirOrd.toString()), folder);
            }        

          BLibFoldersContainer othercontainer = new BLibFoldersContainer();
          othercontainer.setAppLibObj(appLib);
          othercontainer.setContainerType(1);

          // The container is given the library object and container type 0 before being added
          // under the escaped name Applications and Macros, the same name the reload branch looks
          // up.
          BLibFoldersContainer workAreacontainer = new BLibFoldersContainer();
          workAreacontainer.setAppLibObj(appLib);
          workAreacontainer.setContainerType(0);
          
          BLibFoldersContainer attachmentscontainer = new BLibFoldersContainer();
          attachmentscontainer.setAppLibObj(appLib);
          attachmentscontainer.setContainerType(3);
          
          folder.add(SlotPath.escape("Applications and Macros"),workAreacontainer);
          
        // updateOpenList runs before refreshTree, so the drop-down already shows the library being
        // displayed.
        _thisObj.updateOpenList();
        refreshTree(parentFolder);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        
        private final void init()
        {
          bReload = true;
          bRefresh = false;
        }
        PopulateTreeThread(){
          init();
        }
    }
    
    /**
     * Nav tree model that answers any nav event whose parent is a BLibFolder with a full
     * repopulateTree; other events get the default incremental handling.
     */
    class DefaultNavTreeModel1 extends DefaultNavTreeModel
    {
      /**
       * Returns true if the node is a library folder; nav events under such
       * a folder rebuild the whole tree.
       * @param node parent of the node which raises the events
       */
      public boolean isCustomCall(BINavNode node)
      {
        // Null parents and any exception count as not custom.
        if(node==null)
          return false;
        try{
          if(node instanceof BLibFolder )
          {
            return true;
          }
          return false;
        }catch(Exception e){
          return false;
        }
        
      }
      protected void removed(NavEvent event)
      {
        if(isCustomCall(event.getParent()))
          _thisObj.repopulateTree();
        else
          super.removed(event);
      }
      protected void added(NavEvent event)
      {
        if(isCustomCall(event.getParent()))
          _thisObj.repopulateTree();
        else
          super.added(event);
      }
      /**
       * After a default replace, the active node of the last popup is collapsed; failures are
       * ignored.
       */
      protected void replaced(NavEvent event)
      {
        if(isCustomCall(event.getParent()))
        {
          _thisObj.repopulateTree();
        }
        else
        {
          super.replaced(event);
          try{
            getTree().setExpanded(navtreesubject.getActiveNode(), false);
          }catch(Exception e)
          {
              
          }
        }
      }
        public DefaultNavTreeModel1(BINavNode root)
        {
            super(root);
        }
    }

    /**
     * Static map from parent path string to its root component, keyed by exact, case-sensitive
     * string.
     */
    public HashMap getRootMap(){
      return rootMap;
    }

    
    public BComponent getCRoot(String sParentPath){
      return (BComponent)rootMap.get(sParentPath);
    }
    /**
     * Replaces any root already stored for the same parent path.
     */
    public void setCRoot(String sParentPath, BComponent cmp){
      rootMap.put(sParentPath, cmp);
    }
    /**
     * Enables the commands that need a shown library; they must have been created by
     * MenuController.getMenu first.
     */
    private final void enableCmdCtrls()
    {
        newApplication.setEnabled(true);
        for(int j = 0; j<newDevice.length; j++)
          newDevice[j].setEnabled(true);
        newMacro.setEnabled(true);
        newSBusWallModule.setEnabled(true);
        importFromJar.setEnabled(true);
        exportToJar.setEnabled(true);
        saveLib.setEnabled(true);
        deleteLib.setEnabled(true);
        reload.setEnabled(true);
    }

    /**
     * Disables the same commands that enableCmdCtrls enables, for when the drop-down is empty.
     */
    private final void disableCmdCtrls()
    {
        newApplication.setEnabled(false);
        for(int j = 0; j<newDevice.length; j++)
          newDevice[j].setEnabled(false);
        newMacro.setEnabled(false);
        newSBusWallModule.setEnabled(false);
        importFromJar.setEnabled(false);
        exportToJar.setEnabled(false);
        saveLib.setEnabled(false);
        deleteLib.setEnabled(false);
        reload.setEnabled(false);
    }
    /**
     * Sets up the state that every later step relies on: no library chosen, the module lexicon and
     * a new BAppLibrary.
     */
    private final void init()
    {

      // BOrd.NULL instead of null, so customStarted's check covers both and updateOpenList does
      // not pick the first library on its own.
      libDirOrd = BOrd.NULL;
      cRoot = new BComponent();
      lx = Lexicon.make(getType().getModule().getModuleName());
      appLib = new BAppLibrary();
    }
}
