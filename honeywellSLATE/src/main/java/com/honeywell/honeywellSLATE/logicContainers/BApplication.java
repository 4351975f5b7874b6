/*
 * Models an application container that nests inside a root macro and keeps its controller's
 * bookkeeping in step with edits made to its children. The component's lifecycle and edit
 * callbacks handle the work: they set library-modified, compile and network-interface change flags
 * through BUtilityClass, pass block, point and link changes to an application manager, and notify
 * a resource manager. At startup, each application leaves its slot path in temporary vectors on
 * the root macro, and descendantsStarted later drains them to reconcile network-interface folders,
 * NCI points and TSP points. The library-item methods map item name, type, child components and
 * file attachments onto the logic name, logic type and child slots. getAgents reshapes which views
 * are offered for the component.
 */
package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.restorer.BApplicationRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.BPxView;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import javax.baja.util.BUuid;
import javax.baja.util.BWsTextBlock;
import javax.baja.util.Lexicon;

/**
 * Most edit callbacks below return at once when the component has no parent or the context is a
 * virtual load context. As a result, loading a station or working on a detached copy does not set
 * modified or compile flags.
 */
public class BApplication extends BMacro implements BISubApplication {

  //////////////////////////////////////////////////////
  // properties
  //////////////////////////////////////////////////////

  public static final Property controllerModel = newProperty(0, "Dummy", null);

  /**
   * Read-only integer exposed through getAppFeatures and setAppFeatures; it defaults to 0.
   */
  public static final Property appFeatures = newProperty(Flags.READONLY, 0, null);

  /**
   * Plain string property read and written unchanged by getDeviceClass and setDeviceClass; nothing
   * here parses it.
   */
  public static final Property DeviceClass = newProperty(0, new String("52:00"), null);

  /**
   * Read-only in the property sheet but written in code; started replaces a value of 0 with 1.
   */
  public static final Property logicCategory = newProperty(Flags.READONLY, 0, null);

  /**
   * Writing a different value through setModOpAnalogType also changes the application's compile
   * status.
   */
  public static final Property ModOpAnalogType = newProperty(0, 0, null);

  /**
   * Revision counter stored as given; nothing in this class increments it.
   */
  public static final Property revisionNumber = newProperty(0, 0, null);

  //////////////////////////////////////////////////////
  // actions
  //////////////////////////////////////////////////////

  public static final Action isLogicRunning = newAction(Flags.HIDDEN, null);

  public static final Type TYPE = Sys.loadType(BApplication.class);

  /**
   * The icon path is built from the module that loaded this type, so it follows the module's
   * actual name.
   */
  private static final BIcon icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/application.png");

  /**
   * Application manager resolved lazily from getApplicationManager. started, added, checkRemove
   * and removed each fill it when it is still null, so code reached before any of them finds null
   * here.
   */
  BIApplicationManager objApplicationManager = null;

  /**
   * Lexicon used for localized messages such as the bookmark rejection in checkAdd.
   */
  private Lexicon lx = BAXUtil.getLexicon(BApplication.class);

  /**
   * Every instance, including ones the framework creates while decoding, runs the module
   * compatibility check.
   */
  public BApplication() {
    ModuleChecker.checkModuleCompatibility();
  }

  /**
   * The marker child is added only when it is absent, so calling this constructor on a component
   * that already has it adds nothing more.
   */
  public BApplication(boolean fresh) {
    ModuleChecker.checkModuleCompatibility();
    // Marks a freshly created application
    if (fresh && get("freshComp") == null) {
      add("freshComp", new BComponent());
    }
  }

  public String getDeviceClass() {
    return getString(DeviceClass);
  }
  public void setDeviceClass(String v) {
    setString(DeviceClass, v, null);
  }

  public int getLogicCategory() {
    return getInt(logicCategory);
  }
  public void setLogicCategory(int v) {
    setInt(logicCategory, v, null);
  }

  public int getModOpAnalogType() {
    return getInt(ModOpAnalogType);
  }
  /**
   * The old and new values are compared before setInt. Writing the same value again leaves the
   * compile status untouched, while any change passes status code 1.
   */
  public void setModOpAnalogType(int v) {
    // A changed value marks the application logic dirty
    if (getInt(ModOpAnalogType) != v)
      BUtilityClass.setApplicationLogicCompileStatus(this, null, 1, null);
    setInt(ModOpAnalogType, v, null);
  }

  public int getRevisionNumber() {
    return getInt(revisionNumber);
  }
  public void setRevisionNumber(int v) {
    setInt(revisionNumber, v, null);
  }

  /**
   * Invokes the hidden action rather than calling doIsLogicRunning directly, so the call goes
   * through the framework's action dispatch.
   */
  public BBoolean isLogicRunning() {
    return (BBoolean)invoke(isLogicRunning, null, null);
  }

  public Type getType() {
    return TYPE;
  }

  //--------------------------------------------------------------------------
  // Property Accessors
  //--------------------------------------------------------------------------

  public String getControllerModel() {
    // Under a device the root macro's model wins, so a value stored with setControllerModel has no
    // effect until the application is detached from a device.
    if (BUtilityClass.deviceExists(this)) {
      return BUtilityClass.getRootMacroItem(this).getControllerModel();
    }
    return getString(controllerModel);
  }

  public void setControllerModel(String v) {
    setString(controllerModel, v, null);
  }

  /**
   * Custom attributes are not kept: the getter always returns 0 and the setter discards its
   * argument.
   */
  public int getCustomAttr() {
    return 0;
  }
  public void setCustomAttr(int customAttr) {
  }

  public void itemStarted() {
    super.itemStarted();
  }

  /**
   * Fills gaps only: an existing UUID or logic name is kept. started calls this just before
   * handing the component to the application manager, so both fields are set by then unless the
   * start was skipped.
   */
  public void initialize() {
    // An empty UUID is replaced by a freshly generated random one.
    if (getUUID().compareToIgnoreCase("") == 0) {
      setUUID(BUuid.make().toString());
    }
    // An empty logic name falls back to the component's own slot name.
    if (getLogicName().compareToIgnoreCase("") == 0) {
      setLogicName(this.getName());
    }
  }

  public void cleanup() {
  }

  /**
   * Each given component is copied with newCopy, and the copy is added under the original's name,
   * so the source components stay where they are. Each name must not already be a slot of this
   * application.
   */
  public void setItemComponents(BComponent[] bComponents) {
    BComponent bCompDummy[] = new BComponent[bComponents.length];
    for (int i = 0; i < bComponents.length; i++) {
      bCompDummy[i] = (BComponent)bComponents[i].newCopy();
      add(bComponents[i].getName(), bCompDummy[i]);
    }
  }

  /**
   * Returns the children as they stand now; setItemComponents adds to them and does not replace
   * them.
   */
  public BComponent[] getItemComponents() {
    return getChildComponents();
  }

  //Implementation of BILibItem interface

  public String getItemName() {
    // The library item name and type are the logic name and logic type; no separate field exists.
    return getLogicName();
  }
  public void setItemName(String logicNameTemp) {
    setLogicName(logicNameTemp);
  }
  public int getItemType() {
    return getLogicType();
  }
  public void setItemType(int logicTypeTemp) {
    setLogicType(logicTypeTemp);
  }

  /**
   * The copy is done by a static helper in BApplicationLogic, with this application as the target.
   */
  public BILibItem copyFromLibItem(BILibItem iLibItem) {
    return BApplicationLogic.copyFromLibItemS(iLibItem, this);
  }

  /**
   * Returns the BOrd children of the attachment component. Any exception prints a stack trace and
   * returns null, so callers must handle a null result as well as an empty array.
   */
  public BOrd[] getAttachments() {
    Class declaringClass = null;
    try {
      declaringClass = Class.forName("javax.baja.naming.BOrd");
      return (BOrd[]) getAttachment().getChildren(declaringClass);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A null argument replaces the attachments with an empty component. Otherwise each ord is
   * resolved to its file, and the file's name becomes the slot name in a new component that then
   * replaces the old one wholesale.
   */
  public void setAttachments(BOrd[] attachments) {
    BComponent bCompDummy = new BComponent();
    int k = 0;
    if (attachments == null) {
      setAttachment(new BComponent());
      return;
    }
    for (k = 0; k < attachments.length; k++) {
      // SlotPath.escape turns the file name into a legal slot name, for example "my file.pdf"
      // becomes "my$20file.pdf". Two attachments whose escaped names match cannot both be added.
      String sFileName = (SlotPath.escape(((BIFile)attachments[k].get()).getFileName()));
      bCompDummy.add(sFileName, attachments[k]);
    }
    setAttachment(bCompDummy);
  }

  public boolean initResourceManager() {
    return super.initResourceManager();
  }

  /**
   * Gives the application a new UUID through BApplicationLogic and always reports success.
   */
  public boolean updateItemState() {
    BApplicationLogic.setNewUUID(this, null);
    return true;
  }

  /**
   * Runs the one-time reconciliation that needs every nested application to have started. Each
   * application first records itself on the root macro. The application that meets the processing
   * condition then drains every recorded entry. Exceptions are logged at trace level, and
   * super.descendantsStarted still runs at the end.
   */
  public void descendantsStarted() {
    try {
      // The root macro holds the shared temporary vectors for the whole tree, so nested
      // applications all write to the same place.
      BIMacro bIMacroTemp2 = BUtilityClass.getRootMacroItem(this);
      BComponent bCompTemp = ((BComponent)bIMacroTemp2);
      // The first application to start creates the vector on the root, added with flag bits 6;
      // later applications reuse it.
      BVector bvAppTemp = (BVector)bCompTemp.get("tempUnprocessedApps");
      if (bvAppTemp == null) {
        bvAppTemp = new BVector();
        bCompTemp.add("tempUnprocessedApps", bvAppTemp, 6);
      }
      if (bvAppTemp != null) {
        // A name ending in a question mark makes the framework choose a unique slot name, so every
        // application gets its own entry instead of overwriting the previous one.
        bvAppTemp.add("tempUnprocessedApps?", getSlotPathOrd());
      }
      // Only processed when not started through a paste into another application,
      // or when this application is the root itself
      if (!(1 == BUtilityClass.getStartedFlagStatus(this) ||
            1 == BUtilityClass.getStartedFlagStatusOnParent(this)) ||
          (1 == BUtilityClass.getStartedFlagStatus(this) &&
            bIMacroTemp2.equals(this))) {
        // Example: an application started normally, with neither status equal to 1, processes
        // here. An application pasted into another one, with the parent's status equal to 1, does
        // not, unless it is itself the root macro with its own status equal to 1.
        try {
          doProcessElements(BInteger.make(0));
          BComponent bCompSystem = null;
          //Reconcile the Networks added and remove: begin
          if (!(bIMacroTemp2 instanceof BApplicationLogic)) {
            // When the root is not an application logic, the supported network interfaces are
            // every NI folder type in the registry, keyed by type name. Otherwise the root's own
            // NetworkInterfaceNames list is used.
            ArrayList networkInterfaceFolderTypes = BUtilityClass.getNIFoldersFromRegistry();
            bCompSystem = new BComponent();
            for (BINIFolder iNFolder : (ArrayList<BINIFolder>)networkInterfaceFolderTypes) {
              String temp = iNFolder.getType().getTypeName();
              bCompSystem.add(temp, BString.make(temp));
            }
          } else bCompSystem = ((BApplicationLogic)bIMacroTemp2).getNetworkInterfaceNames();
          BVector bvAppsTemp = ((BVector)bCompTemp.get("tempUnprocessedApps"));
          if (bvAppsTemp != null) {
            Property[] ppsTemp = bvAppsTemp.getPropertiesArray();
            for (int i = 0; ppsTemp != null && i < ppsTemp.length; i++) {
              // Each recorded ord is resolved against the root's component space to reach the
              // application it names.
              BApplication bAppTemp = (BApplication)((BOrd)bvAppsTemp.get(ppsTemp[i])).get(bCompTemp.getComponentSpace());
              BComponent bCompTemp2 = bAppTemp.getNetworkInterfaceNames();
              BString[] sAppNetNamesTemp = (BString[])bCompTemp2.getChildren(BString.class);
              for (int j = 0; sAppNetNamesTemp != null && j < sAppNetNamesTemp.length; j++) {
                String sTemp = sAppNetNamesTemp[j].getString();
                // A name listed by the application but absent from the supported set is removed
                // from both the name list and the application's folder slots. A missing slot is
                // silently accepted, since removal is the goal.
                if (bCompSystem.get(sTemp) == null) {
                  try {
                    bCompTemp2.remove(sTemp);
                  } catch (NoSuchSlotException e) {
                  } catch (Exception e) {
                    BUtilityClass.LOG.trace("Exception removing the Non_Supported NIFolder entry from the Applicaiton :" + this.getName());
                  }
                  try {
                    bAppTemp.remove(sTemp);
                  } catch (NoSuchSlotException e) {
                  } catch (Exception e) {
                    BUtilityClass.LOG.trace("Exception removing the Non_Supported NIFolder from the Applicaiton :" + this.getName());
                  }
                }
              }
              // After the folder check, every network object sitting directly under the
              // application is removed, whatever its name.
              INetworkObject[] niCompTemp = (INetworkObject[])bAppTemp.getChildren(INetworkObject.class);
              for (int j = 0; j < niCompTemp.length; j++) {
                bAppTemp.remove(((BComponent)niCompTemp[j]).getName());
              }
              // Processed entries are removed one by one, and the vector itself is removed from
              // the root afterwards, so a later start builds a fresh one.
              bvAppsTemp.remove(ppsTemp[i]);
            }
            bCompTemp.remove(bvAppsTemp);
          }
          //Reconcile the Networks added and remove :end
          // reconcile the unprocessed nci points in an application
          BVector bvNCINvoPoints = (BVector)bCompTemp.get("tempUnprocessedNCIPoints");
          // A non-empty vector must carry a baseType string. Only registry NI managers whose type
          // name equals it receive the points. The vector is removed from the root even when it
          // held nothing.
          if (bvNCINvoPoints != null) {
            if (bvNCINvoPoints.getSlotsArray().length > 0) {
              String managerTypeName = ((BString)bvNCINvoPoints.get("baseType")).getString();
              ArrayList nMarrayList = BUtilityClass.getNIManagersFromRegistry();
              for (int i = 0; nMarrayList != null && i < nMarrayList.size(); i++) {
                BINIManager iNIManager = (BINIManager)nMarrayList.get(i);
                if (iNIManager.getType().getTypeName().equals(managerTypeName)) {
                  iNIManager.handleUnprocessedNciPoints(((BIApplication)bIMacroTemp2), bvNCINvoPoints);
                }
              }
            }
            bCompTemp.remove(bvNCINvoPoints);
          }
          // TSP points are reconciled last, after network folders and NCI points, using the same
          // baseType lookup.
          processUnprocessedTSPPoints(bIMacroTemp2);
        } finally {
          // This removes the application's own temporary vector. When this application is not the
          // root, that is a different slot from the root's vector drained above.
          if ((BVector)get("tempUnprocessedApps") != null)
            remove("tempUnprocessedApps");
        }
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace("Exception in BApplication decendantsStarted()", e);
    }
    //Now, remove the dummy vector from this app.
    if ((BVector)get("tempUnprocessedApps") != null)
      remove("tempUnprocessedApps");
    // The superclass hook runs after all reconciliation, whether or not processing happened or
    // failed.
    super.descendantsStarted();
  }

  /**
   * Drains the root's tempUnprocessedTSPPoints vector. If it has slots, the NI managers whose type
   * name equals its baseType string handle the points. The vector is then removed from the root in
   * every case where it existed.
   */
  private final void processUnprocessedTSPPoints(BIMacro bIMacroTemp) {
    BVector bvTSPTemp = (BVector)((BComponent)bIMacroTemp).get("tempUnprocessedTSPPoints");
    // reconcile the tempUnprocessedTSPPoints in an application
    if (bvTSPTemp != null) {
      if (bvTSPTemp.getSlotsArray().length > 0) {
        // A vector with slots but no baseType entry fails here, and the exception reaches the
        // caller's catch in descendantsStarted.
        String managerTypeName = ((BString)bvTSPTemp.get("baseType")).getString();
        ArrayList mNInstances = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; mNInstances != null && i < mNInstances.size(); i++) {
          BINIManager manager = (BINIManager)mNInstances.get(i);
          if (manager.getType().getTypeName().equals(managerTypeName)) {
            manager.handleUnprocessedTSPPoints(((BIApplication)bIMacroTemp), bvTSPTemp);
          }
        }
      }
      ((BComponent)bIMacroTemp).remove(bvTSPTemp);
    }
  }

  /**
   * Startup order matters. The Spyder link is set and saved state is restored first, then defaults
   * and markers are applied, the manager is resolved and NI folders are ensured before
   * super.started. Only then does the skip check decide whether initialize and componentStarted
   * run. The cutPasteOnSameDevice marker is cleared in every case.
   */
  public void started() {
    try {
      setSpyder();
      try {
        // A restore failure is logged and does not stop the rest of the start sequence.
        BApplicationRestorer bApRes = new BApplicationRestorer();
        bApRes.restore(this);
        bApRes = null;
      } catch (Exception e) {
        BUtilityClass.LOG.trace("Exception", e);
      }

      // A category of 0 is treated as unset and becomes 1.
      if (getLogicCategory() == 0) setLogicCategory(1);

      // Marker child added once with flag bits 6; nothing in this class removes it.
      if (get("SkipStartedProcessing") == null)
        add("SkipStartedProcessing", new BComponent(), 6);
      if (objApplicationManager == null) {
        objApplicationManager = getApplicationManager();
      }
      // A loaded application with no device gets one child folder for every registry NI type,
      // named by type name. Newly added folders also get backend objects from BApplicationManager.
      // Each type name is recorded in NetworkInterfaceNames, whether it was new or not.
      if (isLoaded() && !BUtilityClass.deviceExists(this)) {
        ArrayList networkInterfaceFolderTypes = BUtilityClass.getNIFoldersFromRegistry();
        for (int i = 0; i < networkInterfaceFolderTypes.size(); i++) {
          BINIFolder iNFolder = (BINIFolder)networkInterfaceFolderTypes.get(i);
          String temp = iNFolder.getType().getTypeName();
          if (get(temp) == null) {
            add(temp, (BValue)iNFolder, 4);
            BINIManager iNIManager = iNFolder.getManager();
            BUtilityClass.LOG.trace("Adding the backend object for the newly added NIFolder: '" + iNFolder.getType() + "'");
            BApplicationManager.createBackEndObjectsForNewNIFolder(this, iNIManager);
          }
          updateNetworkInterfaceNames(temp);
        }
      } else {
        // Otherwise only the single NI folder supplied by the controller model's factory is
        // ensured and recorded.
        BINIFolder iNFolder = BUtilityClass.getModelFactoryReference(getControllerModel()).getNIFolder();
        String temp = iNFolder.getType().getTypeName();
        if (get(temp) == null) {
          add(temp, (BValue)iNFolder, 4);
        }
        updateNetworkInterfaceNames(temp);
      }
      // The superclass start runs inside the try; an exception before it skips it and is only
      // printed.
      super.started();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (((BComponent)this).get("cutPasteOnSameDevice") != null) {
        ((BComponent)this).remove("cutPasteOnSameDevice");
      }
    }
    // Decides whether to defer this application's own start handling. The parent macro's skip flag
    // counts always. The application's own flag is added only when neither the component nor its
    // parent has started flag status 1.
    BComplex bParent = getParent();
    if (bParent != null && bParent instanceof BIMacro) {
      boolean skipFlag = ((BIMacro)bParent).getSkipStarted();
      // Combines the parent's skip flag with this application's own flag
      if (1 != BUtilityClass.getStartedFlagStatus(this) &&
          1 != BUtilityClass.getStartedFlagStatusOnParent(this)) {
        skipFlag |= getSkipStarted();
        BUtilityClass.LOG.trace("Folder started: " + skipFlag);
      }
      // Example: a skipped parent with a non-empty application returns here, so initialize,
      // componentStarted and the logic-modified notice do not run. An empty application carries on
      // even when skipped.
      if (skipFlag & !isEmptyApplicaton())
        return;
    }
    // initialize runs before componentStarted, so the manager always sees a UUID and logic name.
    initialize();
    objApplicationManager.componentStarted(this);

    // Starting counts as adding a block for the logic-modified bookkeeping.
    logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
  }

  public void updateNetworkInterfaceNames(String temp) {
    BUtilityClass.updateNetworkInterfaceNames(this, temp);
  }

  /**
   * A null type selects the default NI name from BUtilityClass. Returns the child slot of that
   * name, or null when absent. A slot of that name holding some other type fails the cast.
   */
  public BINIFolder getNIFolder(String type) {
    if (type == null)
      type = BUtilityClass.getNIName(this);
    if (get(type) != null)
      return (BINIFolder)get(type);
    return null;
  }

  /**
   * One entry per BString in NetworkInterfaceNames, in list order. A listed name with no matching
   * child gives a null entry, and a missing list gives an empty array.
   */
  public BINIFolder[] getNIFolders() {
    BComponent bTemp = getNetworkInterfaceNames();
    BString[] temp = (BString[])bTemp.getChildren(BString.class);
    BINIFolder[] iNFolderTemp = new BINIFolder[temp.length];
    for (int i = 0; i < temp.length; i++) {
      iNFolderTemp[i] = (BINIFolder) get(temp[i].getString());
    }
    return iNFolderTemp;
  }

  /**
   * Adds an integer marker after the superclass stop; descendantsStopped removes it again. If the
   * parent is still running, the parent is told a block was removed, which does not happen when
   * the whole tree is stopping.
   */
  public void stopped() {
    try {
      super.stopped();
      if (get("SkipStoppedProcessing") == null) add("SkipStoppedProcessing", BInteger.make(1));
    } catch (Exception e) {
      e.printStackTrace();
    }

    BComponent cParent = ((BComponent)this.getParent());
    if (cParent.isRunning())
      ((BIMacro)getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, null);
  }

  /**
   * Clears the marker set by stopped, so the next stop adds it afresh.
   */
  public void descendantsStopped() {
    if (get("SkipStoppedProcessing") != null) {
      remove("SkipStoppedProcessing");
    }
  }

  /**
   * The resource manager is found by a static helper in BApplicationLogic; callers here treat a
   * null result as "nothing to notify".
   */
  public BIResourceManager getResourceManagerObject() {
    return BApplicationLogic.getResourceManagerObjectS(this);
  }

  /**
   * The parser object is the controller-specific info from the model factory, looked up each time
   * from the current controller model. The setter below ignores its argument.
   */
  public BObject getXMLParserObject() {
    return (BObject)(BUtilityClass.getModelFactoryReference(getControllerModel()).getControllerSpecificInfo());
  }

  public void setXMLParserObject(IControllerSpecificInfo xmlParserObject) {
  }

  /**
   * Checks whether the component has a slot with the given name, ignoring case.
   * @return true if found duplicate
   */
  public boolean checkForDuplicateName(BComponent bComp, String sLogicNameTemp) {
    // All slots are compared, frozen and dynamic alike. A name such as "RevisionNumber" therefore
    // counts as a duplicate of the revisionNumber property, and any exception is logged and
    // reported as no duplicate.
    Slot[] sAllSlots = null;
    try {
      sAllSlots = bComp.getSlotsArray();
      for (int i = 0; i < sAllSlots.length; i++) {
        if (sLogicNameTemp.equalsIgnoreCase(sAllSlots[i].getName())) {
          return true;
        }
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace("Exception", e);
    }
    return false;
  }

  /**
   * A null folder name applies the flag to every folder listed in NetworkInterfaceNames. A name
   * targets only that folder. The getters below instead treat null as the single default folder.
   */
  public void setNIModifiedFlag(String nIFolderName, int newFlagValue) {
    if (nIFolderName == null) {
      BINIFolder niFolders[] = getNIFolders();
      for (int i = 0; i < niFolders.length; i++) {
        niFolders[i].setNIModifiedFlag(newFlagValue);
      }
      return;
    }
    // The named folder must exist; getNIFolder returns null for a missing name and the call then
    // fails.
    getNIFolder(nIFolderName).setNIModifiedFlag(newFlagValue);
  }

  /**
   * Resetting means writing 0, with the same null-means-every-folder rule.
   */
  public void resetNIModifiedFlag(String nIFolderName) {
    setNIModifiedFlag(nIFolderName, 0);
  }

  /**
   * Null selects the default NI folder, which must exist for the call to succeed.
   */
  public int getNIModifiedFlag(String nIFolderName) {
    if (nIFolderName == null) {
      nIFolderName = BUtilityClass.getNIName(this);
    }
    return getNIFolder(nIFolderName).getNIModifiedFlag();
  }

  /**
   * Same rule as setNIModifiedFlag: null writes the UUID to every listed folder, so they then
   * share one value.
   */
  public void setNIuuid(String nIFolderName, String newnIuuid) {
    if (nIFolderName == null) {
      BINIFolder niFolders[] = getNIFolders();
      for (int i = 0; i < niFolders.length; i++) {
        niFolders[i].setNIuuid(newnIuuid);
      }
      return;
    }
    getNIFolder(nIFolderName).setNIuuid(newnIuuid);
  }

  /**
   * Null reads from the default folder only, even if setNIuuid wrote to several folders.
   */
  public String getNIuuid(String nIFolderName) {
    if (nIFolderName == null) {
      nIFolderName = BUtilityClass.getNIName(this);
    }
    return getNIFolder(nIFolderName).getNIuuid();
  }

  /**
   * When the list slot is missing, a new detached empty component is returned. Changes made to it
   * are not stored; setNetworkInterfaceNames must be called to keep them.
   */
  public BComponent getNetworkInterfaceNames() {
    if (get("NetworkInterfaceNames") == null)
      return new BComponent();
    return (BComponent) get("NetworkInterfaceNames");
  }

  /**
   * Adds the slot the first time and replaces the whole component after that.
   */
  public void setNetworkInterfaceNames(BComponent networkInterfaceNames) {
    if (get("NetworkInterfaceNames") == null)
      add("NetworkInterfaceNames", networkInterfaceNames);
    else
      set("NetworkInterfaceNames", networkInterfaceNames);
  }

  public int getAppFeatures() {
    return getInt(appFeatures);
  }

  public void setAppFeatures(int v) {
    setInt(appFeatures, v, null);
  }

  /**
   * Handler for the hidden action; reports the component's running state as a BBoolean.
   */
  public BBoolean doIsLogicRunning() {
    return BBoolean.make(isRunning());
  }

  /**
   * The answer depends only on whether the parent implements BIApplication. An application can
   * therefore be placed under another application or root logic but under no other container.
   */
  public boolean isParentLegal(BComponent parent) {
    super.isParentLegal(parent);
    if (parent instanceof BIApplication) {
      return true;
    }
    return false;
  }

  /**
   * Vets an addition before it happens, and a thrown exception rejects it. Any macro being added
   * is marked to skip its own start handling before any early return, so it is processed after
   * this application has fully started. Full checks run only for a BasicContext outside commit,
   * copy and decode.
   */
  public void checkAdd(String name, BValue value, int flags, BFacets facets,
      Context cx) {

    if (value instanceof BIMacro) {
      BIMacro macro = (BIMacro)value;
      /*
       * Let this child macro be processed after the application has
       * been started completely
       */
      macro.setSkipStarted(true);
    }
    // A detached application and a virtual load context skip all further validation, including the
    // superclass check.
    if (this.getParent() == null) {
      return;
    }
    if ((null != cx) && VirtualSupport.isLoadContext(cx)) {
      return;
    }
    super.checkAdd(name, value, flags, facets, cx);
    // Only additions made with a BasicContext go on to the model checks; a null context returns
    // here.
    if (!(cx instanceof BasicContext))
      return;
    if ((cx == null) || cx.equals(Context.commit) || cx.equals(Context.copying) || cx.equals(Context.decoding)) {
      return;
    }

    BUtilityClass.isDownloadOrUploadInProgress(this);

    //Adding a bookmark is not allowed
    if (value instanceof BBookmark) {
      // Bookmarks are rejected with a localized message from this module's lexicon.
      throw new LocalizableRuntimeException(getType().getModule().getModuleName(), lx.getText("Application.BookMarkError"));
    }
    //Links and StatusNumeric in Application level check
    if (value.getType().getTypeName().equalsIgnoreCase("Link") || (value.getType().getTypeName().equalsIgnoreCase("StatusNumeric"))) {
      return;
    }
    if (name.compareToIgnoreCase("wsAnnotation") == 0)
      return;

    // The controller model's application manager makes the final decision and may reject the
    // addition.
    BUtilityClass.getModelFactoryReference(getControllerModel()).getApplicationManager()
        .checkComponentAddition(this, name, value, flags, facets, cx);

    if (value instanceof BIApplication) {
      Slot[] slotsArray = ((BComponent) value).getDynamicPropertiesArray();
    }
  }

  /**
   * Reacts after a child has been added. It raises a resource-manager notification level, sets
   * library-modified and, under a device, compile and NI change flags. Block types go to the
   * application manager; links update memory counters and StatusNumeric slots are reset. Nested
   * macros are imported, and children are started when the root is loaded. Every exception is
   * logged rather than thrown, so a completed addition is never undone here.
   */
  public void added(Property property, Context context) {
    if ((null == getParent())) {
      return;
    }
    if ((null != context) && VirtualSupport.isLoadContext(context)) {
      return;
    }

    // Properties whose flags BUtilityClass marks for skipping get no processing at all.
    if (BUtilityClass.skipProcessForFlags(property))
      return;
    try {
      boolean isDeviceExists = BUtilityClass.deviceExists(this);
      // Without a resource manager or its model parser, nothing further is recorded for the
      // addition.
      BIResourceManager resMgr = getResourceManagerObject();
      if (resMgr == null) {
        return;
      }
      if (resMgr.getModelParserObject() == null) {
        return;
      }
      BValue propertyTemp = get(property);

      if (propertyTemp instanceof BWsTextBlock)
        return;

      // Points and blocks raise notification level 1, and nested applications and macros level 2.
      // The first matching branch wins.
      if (propertyTemp instanceof BInputPoint
          || propertyTemp instanceof BOutputPoint || propertyTemp instanceof BHoneywellComponent) {
        resMgr.setNotificationFlag(1);
      } else if (propertyTemp instanceof BApplication
          || propertyTemp instanceof BMacro) {
        resMgr.setNotificationFlag(2);
      }

      // The modified flag is read before setLibItemModifiedFlag below can change it, and the
      // captured value is later passed to handleFolderImport.
      boolean bIsFlagSet = false;
      if (this.getModifiedFlag() == -1) bIsFlagSet = true;
      // Annotations, views, network objects, resource managers, NI folders and the name list do
      // not mark the library item modified.
      if (property.getName().compareTo("wsAnnotation") != 0) {
        if (!(propertyTemp instanceof BPxView)
            && !(propertyTemp instanceof INetworkObject)
            && !(propertyTemp instanceof BIResourceManager)
            && !(propertyTemp instanceof BINIFolder)
            && !(property.getName().equalsIgnoreCase("NetworkInterfaceNames"))) {
          BUtilityClass.setLibItemModifiedFlag(this);
        }
      }

      String propertyType = property.getType().getTypeName();
      // Under a device, most additions set compile and NI change status -1. NV and NCI objects,
      // the resource manager, NI folders and the name list are exempt.
      if (isDeviceExists) {
        if (!(propertyType.equalsIgnoreCase("XL10NextGenNvi")
            || propertyType.equalsIgnoreCase("XL10NextGenNvo")
            || propertyType.equalsIgnoreCase("XL10NextGenNci")
            || propertyType.equalsIgnoreCase("ResourceManager")
            || property.getName().equalsIgnoreCase("NetworkInterfaceNames")
            || propertyTemp instanceof BINIFolder)) {
          BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
          BUtilityClass.setNIChangeFlag(this, property, -1, null);
        }

        //Added for network output point
        if ((propertyTemp instanceof BIOPointInterface) &&
            (((BIOPointInterface) propertyTemp).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao ||
             ((BIOPointInterface) propertyTemp).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)) {
          // Output points of the ao or do kind also set status 2, on top of any -1 set just above.
          BUtilityClass.setApplicationLogicCompileStatus(this, null, 2, null);
          BUtilityClass.setNIChangeFlag(this, null, 2, null);
        }
      }

      BIResourceManager objResMgr = getResourceManagerObject();
      if (objApplicationManager == null) {
        objApplicationManager = getApplicationManager();
      }
      // Macros, applications, NV and NCI objects, points, pass-through blocks and functional
      // blocks go to the application manager below. Only links and StatusNumeric slots are handled
      // here.
      if (!propertyType.equalsIgnoreCase("Macro")
          && !propertyType.equalsIgnoreCase("XL10NextGenNvi")
          && !propertyType.equalsIgnoreCase("XL10NextGenNvo")
          && !propertyType.equalsIgnoreCase("XL10NextGenNci")
          && !propertyType.equalsIgnoreCase("Application")
          && !(propertyTemp instanceof BIOPointInterface)
          && !propertyType.equalsIgnoreCase("PassThru")
          && !property.getType().is(BHoneywellComponent.TYPE)) {
        if (propertyType.equalsIgnoreCase("Link")) {
          if (objResMgr != null) {
            try {
              BLink objLink = (BLink)get(property);
              // The link's source is resolved from its ord; if it cannot be resolved, the catch
              // below still records the change but skips the memory counters.
              BComponent srcComp = (BComponent)(objLink.getSourceOrd().resolve(getComponentSpace()).get());
              // Counters are updated through the model of the root above the parent, and a warning
              // code is shown as a left-aligned notification.
              int errRetVal = BUtilityClass.getModelFactoryReference(BUtilityClass.getRootMacroItem((BIMacro)getParent()).getControllerModel())
                  .getApplicationManager().incrementLinkRelatedMemoryCounters(objLink, srcComp, this);

              if (BUtilityClass.isErrorCodeWarning(errRetVal)) {
                BLabel objLable = new BLabel();
                objLable.setText(BUtilityClass.getErrorString(errRetVal));
                objLable.setHalign(BHalign.left);
                objResMgr.raiseNotification(objLable, null, 1, BUtilityClass.getErrorStringTitle(errRetVal));
              }
              BUtilityClass.setLibItemModifiedFlag(this);
              if (isDeviceExists) {
                BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
                BUtilityClass.setNIChangeFlag(this, property, -1, null);
                // The device is taken to be the grandparent of the resource manager.
                IDeviceMode device = (IDeviceMode)((BComponent)objResMgr).getParent().getParent();
                logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, device);
              }
            } catch (UnresolvedException unresExcep) {
              BUtilityClass.setLibItemModifiedFlag(this);
              if (isDeviceExists) {
                BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
                BUtilityClass.setNIChangeFlag(this, property, -1, null);
                IDeviceMode device = (IDeviceMode)((BComponent)objResMgr).getParent().getParent();
                logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, device);
              }
            }
          }
        } else if (propertyType.compareToIgnoreCase("StatusNumeric") == 0) {
          //set the default value to status null with value zero
          set(property, new BStatusNumeric(0, BStatus.nullStatus));
        }
      } else {
        // The manager checks block and point additions itself.
        objApplicationManager.checkAddedComponent(this, property, context);
      }

      // An imported macro keeps no resource manager of its own, so the application's manager is
      // the one used for it.
      if (get(property) instanceof BIMacro) {
        BApplicationManager.handleFolderImport(this, (BIMacro)get(property), bIsFlagSet);
        // A nested macro must not keep its own resource manager
        if (((BComponent)get(property)).get("ResourceManager") != null)
          ((BComponent)get(property)).remove("ResourceManager");
      }
      if (isLoaded()) {
        try {
          BValue bVTemp = get(property);
          // When the root is loaded, a newly added component is started at once, except an
          // application logic. Library items are marked loaded.
          if (bVTemp instanceof BComponent && !(bVTemp instanceof BApplicationLogic)) ((BComponent)bVTemp).start();
          if (bVTemp instanceof BILibItem) {
            ((BILibItem)bVTemp).setLoaded(true);
          }
        } catch (Exception e) {
          BUtilityClass.LOG.trace(e.getMessage(), e);
        }
      }
    } catch (Exception e) {
      // Failures are only logged, because the addition has already happened; rejection belongs in
      // checkAdd.
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }
  }

  /**
   * Cleans up before a child is removed, but only for a BasicContext outside commit, copy and
   * decode. It checks engineering mode, strips links tied to a StatusNumeric slot, releases link
   * memory counters of removed blocks and points, and deregisters the points of a removed nested
   * application. Errors in these cleanups are swallowed so the removal can go ahead.
   */
  public void checkRemove(Property property, Context context) {
    if (null == getParent()) {
      return;
    }
    if (null != context && VirtualSupport.isLoadContext(context)) {
      return;
    }
    if (context instanceof BasicContext) {

      if ((context != null) && !context.equals(Context.commit) && !context.equals(Context.copying) && !context.equals(Context.decoding)) {
        BUtilityClass.isDownloadOrUploadInProgress(this);
        // The engineering-mode check is told whether a link or a block is going away.
        if (get(property) instanceof BLink)
          isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink, null);
        else
          isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, null);

        // A StatusNumeric slot is a connection point of the application. Links into it are removed
        // first, then links that leave it toward other components.
        if (property.getType().getTypeName().equalsIgnoreCase("StatusNumeric")) {
          Slot cMacroPropertySlot = getSlot(property.getName());
          try {
            BLink[] link = getLinks(cMacroPropertySlot);
            for (int k = 0; k < link.length; k++) {
              remove(link[k]);
            }
          } catch (Exception linkException) {
          }
          try {
            //remove the links of the targets that have this application as source
            Knob[] knob = getKnobs(getSlot(property.getName()));
            for (int l = 0; l < knob.length; l++) {
              BComponent tgtBHC = (BComponent)(knob[l].getTargetOrd().resolve(getComponentSpace()).get());
              if (tgtBHC != null) {
                String tgtSlotName = knob[l].getTargetSlotName();
                // Slots are loaded before lookup so the target slot is found even if the target's
                // slots have not been loaded yet.
                tgtBHC.loadSlots();
                Slot tgtSlot = tgtBHC.getSlot(tgtSlotName);
                BLink[] lks = tgtBHC.getLinks(tgtSlot);
                for (int lkCount = 0; lkCount < lks.length; lkCount++) {
                  BComponent src = (BComponent)lks[lkCount].getSourceOrd().resolve(tgtBHC.getComponentSpace()).get();
                  if (src != null && src.equals(this))
                    tgtBHC.remove(lks[lkCount]);
                }
              }
            }
          } catch (Exception knobException) {
          }
        }
        if (objApplicationManager == null) {
          objApplicationManager = getApplicationManager();
        }
        try {
          // Each link into a functional block or point being removed releases its memory counters,
          // with the link's resolved source passed along.
          if (property.getType().is(BHoneywellComponent.TYPE)) {

            BComponent compBHC = null;
            compBHC = (BComponent)get(property);
            try {
              BLink[] objLinkArray = compBHC.getLinks();
              for (int i = 0; i < objLinkArray.length; i++) {
                BComponent objBHC = (BComponent)((objLinkArray[i].getSourceOrd()).resolve(compBHC.getComponentSpace()).get());
                objApplicationManager.deleteLinkRelatedMemoryCounters(objLinkArray[i], objBHC, (BHoneywellComponent)get(property));
              }
            } catch (Exception e) {
            }

          } else if (property.getType().getTypeName().equalsIgnoreCase("InputPoint") || property.getType().getTypeName().equalsIgnoreCase("OutputPoint")) {
            BComponent compOPoint = (BComponent)get(property);
            try {
              BLink[] objLinkArray = compOPoint.getLinks();
              for (int i = 0; i < objLinkArray.length; i++) {
                BComponent objBHC = (BComponent)((objLinkArray[i].getSourceOrd()).resolve(compOPoint.getComponentSpace()).get());
                objApplicationManager.deleteLinkRelatedMemoryCounters(objLinkArray[i], objBHC, (BComponent)get(property));
              }
            } catch (Exception e) {
            }
          } else if (property.getType().getTypeName().equalsIgnoreCase("Application")) {
            BComponent child = (BComponent)get(property);
            // Points are deregistered only when the helper returns null, meaning the removal is
            // not a cut and paste on the same controller.
            if (child != null && BApplicationManager.isCutPasteOnSameControllerApplication(child) == null) {
              try {
                BUtilityClass objUtilBL = new BUtilityClass();
                Map hashTemp = new HashMap();
                String strLocationArray[] = { BUtilityClass.INPUT, BUtilityClass.OUTPUT };
                // Every input and output point in the child application is collected and passed to
                // checkComponentRemoval. The child is then reshaped to match the root's model.
                Map childComponentMap = objUtilBL.getAllChildComponentOfType(child, strLocationArray,
                    objUtilBL.initailiseArrayOfChildComponents(strLocationArray.length), hashTemp);
                BComponent chil[] = (BComponent[]) childComponentMap.get(BUtilityClass.INPUT);
                if (chil != null) {
                  for (int it = 0; it < chil.length; it++) {
                    BComponent inputComp = chil[it];
                    BUtilityClass.LOG.trace("Input Point Object Removed: " + inputComp.getName());
                    BComponent par = (BComponent)inputComp.getParent();
                    objApplicationManager.checkComponentRemoval((BIMacro)child, par.getProperty(inputComp.getName()), null);
                  }
                }

                BComponent chilOut[] = (BComponent[]) childComponentMap.get(BUtilityClass.OUTPUT);
                if (chilOut != null) {
                  for (int it = 0; it < chilOut.length; it++) {
                    BComponent output = chilOut[it];
                    BUtilityClass.LOG.trace("Output Point Object Removed: " + output.getName());
                    BComponent parOut = (BComponent)output.getParent();
                    objApplicationManager.checkComponentRemoval((BIMacro)child, parOut.getProperty(output.getName()), null);
                  }
                }
                BApplicationManager.makeAppAsPerModel((BIApplication)child, (BIApplication)BUtilityClass.getRootMacroItem(this));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Reacts after a child has been removed; the removed value arrives as value. It sets
   * library-modified and, under a device, compile and NI change flags. It lets the manager clean
   * up after removed applications, releases link memory counters and resets a link's target slot,
   * and reports other removals to the manager and resource manager.
   */
  public void removed(Property property, BValue value, Context context) {
    if (null == getParent()) {
      return;
    }
    if (null != context && VirtualSupport.isLoadContext(context)) {
      return;
    }
    // Flag-marked properties are skipped before the manager is even resolved.
    if (BUtilityClass.skipProcessForFlags(property))
      return;
    if (objApplicationManager == null)
      objApplicationManager = getApplicationManager();
    BValue objRemovedValue = get(property);
    if (objRemovedValue instanceof BWsTextBlock)
      return;
    if (property.getName().compareTo("wsAnnotation") != 0) {
      if (!(objRemovedValue instanceof BPxView)
          && !(objRemovedValue instanceof INetworkObject)
          && !(objRemovedValue instanceof BIResourceManager)
          && !(property.getName().equalsIgnoreCase("NetworkInterfaceNames"))
          && !(objRemovedValue instanceof BINIFolder)) {
        BUtilityClass.setLibItemModifiedFlag(this);
      }
    }

    BIResourceManager resMgr = getResourceManagerObject();
    // Under a device the compile and NI change flags follow the same exemptions as in added.
    if (BUtilityClass.deviceExists(this)) {
      String propertyType = property.getType().getTypeName();

      if (!(propertyType.equalsIgnoreCase("XL10NextGenNvi")
          || propertyType.equalsIgnoreCase("XL10NextGenNvo")
          || propertyType.equalsIgnoreCase("XL10NextGenNci")
          || propertyType.equalsIgnoreCase("ResourceManager")
          || property.getName().equalsIgnoreCase("NetworkInterfaceNames")
          || objRemovedValue instanceof BINIFolder)) {
        BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
        BUtilityClass.setNIChangeFlag(this, property, -1, null);
      }

      //Added for network output point
      if ((property.getType().getTypeName().equalsIgnoreCase("OutputPoint"))) {
        // Removing an output point also sets status 2, and removing an application lets the
        // manager clean up its connections.
        BUtilityClass.setApplicationLogicCompileStatus(this, null, 2, null);
        BUtilityClass.setNIChangeFlag(this, null, 2, null);
      } else if (propertyType.equalsIgnoreCase("Application")) {
        //Connections for the application removed, clean up.
        objApplicationManager.appRemoved((BIMacro)value, this);
      }
    }

    // Only links carry counters and a target slot to reset; all other values take the branch
    // further down.
    if (value.getType().getTypeName().equalsIgnoreCase("Link")) {
      if (resMgr != null) {
        try {
          BLink objLink = (BLink)value;
          BComponent srcComp = (BComponent)((objLink.getSourceOrd()).resolve(getComponentSpace()).get());
          // Memory counters are released against the link's resolved source; an unresolvable
          // source still marks the change, as in added.
          objApplicationManager.deleteLinkRelatedMemoryCounters(objLink, srcComp, this);
          BUtilityClass.setLibItemModifiedFlag(this);
          if (BUtilityClass.deviceExists(this)) {
            BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
            BUtilityClass.setNIChangeFlag(this, property, -1, null);
            IDeviceMode device = (IDeviceMode)((BComponent)resMgr).getParent().getParent();
            logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, device);
          }
        } catch (UnresolvedException unResExcep) {
          BUtilityClass.setLibItemModifiedFlag(this);
          if (BUtilityClass.deviceExists(this)) {
            BUtilityClass.setApplicationLogicCompileStatus(this, property, -1, null);
            BUtilityClass.setNIChangeFlag(this, property, -1, null);
            IDeviceMode device = (IDeviceMode)((BComponent)resMgr).getParent().getParent();
            logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, device);
          }
          BUtilityClass.LOG.trace("Unresolved Exception in Removed of Macro.");
        }
      }

      //Reset the target slot of the removed link to its default value
      Slot foundSlot = getSlot(((BLink)value).getTargetSlotName());
      // Only a target slot that still exists on this application is reset, and it must be a
      // property.
      if (foundSlot != null) {
        set((Property)foundSlot, new BStatusNumeric(0, BStatus.nullStatus));
      }
    } else {
      BComponent [] comp = this.getChildComponents();
      // Points are always reported to the manager. Other components are reported only when a
      // resource manager exists, which is also asked to recheck child order.
      if (value instanceof BInputPoint || value instanceof BOutputPoint)
        objApplicationManager.checkComponentRemoved(property, value, comp);
      else if (resMgr != null) {
        objApplicationManager.checkComponentRemoved(property, value, comp);
        resMgr.checkComponentReordered(this);
      }
    }
  }

  /**
   * Validates a link into this application by packing source and target ords and both slot names
   * into a vector for checkLink. Code 0 is valid and code 18 gives the manager's fixed link error.
   * Any other code is looked up as a message; a code with no message is accepted.
   */
  protected LinkCheck doCheckLink(BComponent source, Slot srcSlot, Slot tgtSlot, Context cx) {
    int checkLinkVal = 0;
    BVector linkVal = new BVector();
    linkVal.add("source", source.getSlotPathOrd());
    linkVal.add("target", this.getSlotPathOrd());
    linkVal.add("srcSlotName", BString.make(srcSlot.getName()));
    linkVal.add("tgtSlotName", BString.make(tgtSlot.getName()));
    checkLinkVal = checkLink(linkVal).getInt();

    if (0 == checkLinkVal) {
      return LinkCheck.makeValid();
    } else if (18 == checkLinkVal) {
      return LinkCheck.makeInvalid(BApplicationManager.LINK_ERR_STR);
    } else {
      String errMsg = BUtilityClass.getLinkRelatedErrorMessage(checkLinkVal);
      if (errMsg != null) {
        return LinkCheck.makeInvalid(errMsg);
      } else {
        return LinkCheck.makeValid();
      }
    }
  }

  /**
   * The superclass check runs first, then LogicContainerUtility returns a lexicon key for an
   * illegal name or null. A key becomes an IllegalNameException with the localized text.
   */
  public void checkRename(Property prop, String name, Context cx) {
    super.checkRename(prop, name, cx);

    String strErrorKey = LogicContainerUtility.checkRename(prop, name, this);
    if (strErrorKey != null) {
      throw new IllegalNameException("honeywellSLATEtool", BUtilityClass.lx.get(strErrorKey), null, null);
    }
  }

  /**
   * Follows a rename through, in order. Annotations and views are ignored. Functional blocks are
   * told their old name before the skip-flag check, and the library item is marked modified. The
   * logic is reported modified under a device. IO terminals are renamed for input and output
   * points, and compile flags are set for everything except functional blocks.
   */
  public void renamed(Property prop, String oldName, Context cx) {
    if (prop.getName().compareTo("wsAnnotation") == 0)
      return;
    BValue bValue = get(prop);
    if (bValue instanceof BPxView) {
      return;
    }

    if (bValue instanceof BHoneywellComponent) {
      ((BHoneywellComponent) bValue).nameChanged(oldName, cx);
    }
    if (BUtilityClass.skipProcessForFlags(prop)) return;
    BUtilityClass.setLibItemModifiedFlag(this);
    // The parent looked at is that of the root macro, not of this application, so nested
    // applications also find the device.
    BComplex bParent = ((BComponent)BUtilityClass.getRootMacroItem(this)).getParent();
    if (bParent instanceof IDeviceMode) {
      IDeviceMode iDeviceModeTemp = (IDeviceMode)bParent;
      logicModified(BLogicModifiedEnum.xl10_Renamed, iDeviceModeTemp);
    }
    if (cx != null) {
      // Terminal renaming only happens for a BasicContext rename of an input or output point of
      // the ai, di, ao or do kind, and only when the root sits in an ISpyderDevice.
      if ((cx instanceof BasicContext) && ((prop.getType().getTypeName().equalsIgnoreCase(BInputPoint.TYPE.getTypeName())) || (prop.getType().getTypeName().equalsIgnoreCase(BOutputPoint.TYPE.getTypeName())))) {
        BIOPointInterface pointTemp = ((BIOPointInterface)get(prop.getName()));
        if ((BXL10NextGenPointType.xl10_ai == pointTemp.getInternalTypeOfObject()) || (BXL10NextGenPointType.xl10_di == pointTemp.getInternalTypeOfObject())
            || (BXL10NextGenPointType.xl10_ao == pointTemp.getInternalTypeOfObject())
            || (BXL10NextGenPointType.xl10_do == pointTemp.getInternalTypeOfObject())) {
          if (bParent instanceof ISpyderDevice) {
            ISpyderDevice dev = (ISpyderDevice)bParent;
            BTerminalDetails.renameIOTerminal(dev, prop.getName(), oldName);
          }
        }
      }
    }
    // A functional block rename does not touch compile or NI flags; the block handled its own
    // rename above.
    if (prop.getType().is(BHoneywellComponent.TYPE)) { return; }
    if (bParent instanceof IDeviceMode) {
      BUtilityClass.setApplicationLogicCompileStatus(this, prop, 1, null);
      BUtilityClass.setNIChangeFlag(this, prop, 1, null);
    }
  }

  /**
   * Reordering is never vetoed; the parent check changes nothing.
   */
  public void checkReorder(Property[] propertys, Context context) {
    if (null == getParent()) {
      return;
    }
  }

  /**
   * The resource manager rechecks child order before the load-context test, so that runs during
   * loading too. Only the flags and the device's NV RAM flag below are skipped while loading.
   */
  public void reordered(Context context) {

    BIResourceManager resMgr = getResourceManagerObject();

    if (resMgr != null)
      resMgr.checkComponentReordered(this);
    try {
      //This is to avoid reorder LOGs.
      if ((null != context) && VirtualSupport.isLoadContext(context)) {
        return;
      }
    } catch (Exception excep) {
      FunctionalBlockUIUtil.LOG.error("error in reordered of BApplication");
      return;
    }

    // A user reorder marks the library item modified and, under a device, sets compile and NI
    // change status 3 and raises the device's NV RAM flag.
    BUtilityClass.setLibItemModifiedFlag(this);
    if (BUtilityClass.deviceExists(this)) {
      BUtilityClass.setApplicationLogicCompileStatus(this, null, 3, null);
      BUtilityClass.setNIChangeFlag(this, null, 3, null);
      ISpyderDevice objISD = getSpyder();
      BUtilityClass.setDeviceControlNvRamFlag(objISD, true);
    }
  }

  /**
   * Collects the IOComp children of the application's points in a fixed order: ai inputs, di
   * inputs, do outputs, then ao outputs. Points without an IOComp child are skipped. Example:
   * inputs di1 and ai1 with outputs ao1 and do1 give ai1, di1, do1 and ao1's IOComps in that
   * order.
   */
  public BComponent[] getListOfInputsAndOutputs() {
    Array ainTemp = new Array(BComponent.class);
    Array binTemp = new Array(BComponent.class);
    Array array = new Array(BComponent.class);
    HashMap hashTemp = new HashMap();
    String[] strLocationArray = {BUtilityClass.INPUT, BUtilityClass.OUTPUT };
    BUtilityClass objUtilBL = new BUtilityClass();
    // The helper returns arrays of input and output points keyed by INPUT and OUTPUT. Both arrays
    // are expected to be non-null here.
    Map mTemp = objUtilBL.getAllChildComponentOfType(this, strLocationArray, objUtilBL.initailiseArrayOfChildComponents(strLocationArray.length), hashTemp);
    BComponent[] inputArray = (BComponent[])mTemp.get(BUtilityClass.INPUT);/*Get the Node(IoComp) connected with the ai or di points*/
    for (int i = 0; i < inputArray.length; i++) {
      BInputPoint bip = (BInputPoint)inputArray[i];
      if (bip.getPointType() == BXL10NextGenPointType.xl10_ai) {
        if (bip.get("IOComp") != null)
          ainTemp.add((BComponent)bip.get("IOComp"));
      }
      else if (bip.getPointType() == BXL10NextGenPointType.xl10_di) {
        if (bip.get("IOComp") != null)
          binTemp.add((BComponent)bip.get("IOComp"));
      }
    }
    array.addAll((BComponent[])ainTemp.trim());
    array.addAll((BComponent[])binTemp.trim());
    ainTemp.clear();
    binTemp.clear();
    // The two temporary arrays are reused, cleared after the input pass. ainTemp now collects do
    // points and binTemp collects ao points, which is why do comes before ao.
    BComponent[] outputArray = (BComponent[])mTemp.get(BUtilityClass.OUTPUT);/*Get the Node(IoComp) connected with the ao or do points*/
    for (int i = 0; i < outputArray.length; i++) {
      BOutputPoint bop = (BOutputPoint)outputArray[i];
      if (bop.getPointType() == BXL10NextGenPointType.xl10_do) {
        if (bop.get("IOComp") != null)
          ainTemp.add((BComponent)bop.get("IOComp"));
      }
      else if (bop.getPointType() == BXL10NextGenPointType.xl10_ao) {
        if (bop.get("IOComp") != null)
          binTemp.add((BComponent)bop.get("IOComp"));
      }
    }
    array.addAll((BComponent[])ainTemp.trim());
    array.addAll((BComponent[])binTemp.trim());
    ainTemp.clear();
    binTemp.clear();
    return (BComponent[])array.trim();
  }

  /**
   * With no component and no NI name, the default NI folder lists its network objects; a missing
   * folder yields null.
   */
  public BComponent[] getListOfNetworkObjects() {
    return getListOfNetworkObjects(null);
  }
  public BComponent[] getListOfNetworkObjects(BComponent bCompTemp) {
    BINIFolder bINIFTemp = getNIFolder(null);
    if (bINIFTemp != null)
      return bINIFTemp.getListOfNetworkObjects(bCompTemp);
    return null;
  }
  public BComponent[] getListOfNetworkObjects(BComponent bCompTemp, int sortingOptions) {
    return getListOfNetworkObjects(bCompTemp, sortingOptions, null);
  }
  /**
   * The chosen NI folder does the sorting. A null name means the default folder, and a missing
   * folder yields null rather than an empty array.
   */
  public BComponent[] getListOfNetworkObjects(BComponent bCompTemp, int sortingOptions, String nIName) {
    BINIFolder bINIFTemp = getNIFolder(nIName);
    if (bINIFTemp != null)
      return bINIFTemp.getListOfNetworkObjects(bCompTemp, sortingOptions);
    return null;
  }

  /**
   * The context is passed straight to BUtilityClass.getInputs together with the point kind.
   */
  public BComponent[] getModulatingInputs(Context c) {
    // To get only the ai points from the application
    return BUtilityClass.getInputs(this, BXL10NextGenPointType.xl10_ai, c);
  }

  public BComponent[] getModulatingOutputs() {
    // To get only the ao points from the application
    return BUtilityClass.getOutputs(this, BXL10NextGenPointType.xl10_ao);
  }

  public BComponent[] getBinaryInputs(Context c) {
    // To get only the di points from the application
    return BUtilityClass.getInputs(this, BXL10NextGenPointType.xl10_di, c);
  }

  public BComponent[] getBinaryOutputs() {
    // To get only the do points from the application
    return BUtilityClass.getOutputs(this, BXL10NextGenPointType.xl10_do);
  }

  /**
   * Delegates to BUtilityClass with the BIOPointInterface type, so every component of that type is
   * returned, whatever its point kind.
   */
  public BComponent[] getListOfPoints() {
    return BUtilityClass.getAllChildComponentOfInstance(this, BIOPointInterface.TYPE);
  }

  /**
   * Shapes the list of views. A running station gets the superclass list unchanged. In a Spyder
   * device that is not loaded, not in the palette and not in engineering mode, no views are
   * offered and null is returned. Otherwise the loop removes, or moves to the top, the agents
   * named below, and every hx:HxPxView is finally moved to the top.
   */
  public AgentList getAgents(Context ctx) {
    AgentList agl = super.getAgents(ctx);
    if (Sys.getStation() != null) {
      return agl;
    }
    BILibItem lib = BUtilityClass.getRootLibItem(this);
    if ((null != lib)) {
      if (lib instanceof ISpyderDevice)
      {
        ISpyderDevice spyder = ((ISpyderDevice)lib);
        if (!(this.isLoaded()) && (!BUtilityClass.isPaletteComponentSpace(this)) && (!SpyderRegistry.isDeviceInEnggMode(spyder)))
          return null;
      }
    }
    for (int i = 0; i < agl.size(); i++) {
      if (lib instanceof ISpyderDevice) {
        // After a removal at index i the loop steps back one place and starts a new pass, so the
        // agent that shifts into position i is examined in full.
        if (agl.get(i).getAgentType().getTypeName().equals("BacnetObjectManagerView")) {
          agl.remove(i); i--; continue;
        }
        if (agl.get(i).getAgentType().getTypeName().equals("LonNvManagerView") && lib.getType().getTypeName().equals("BacnetSpyder")) {
          agl.remove(i); i--; continue;
        }
      }
      // In a device-mode root the split wire sheet is promoted and the plain wire sheet removed;
      // elsewhere the opposite happens. After toTop, the later checks in this pass look at
      // whichever agent has shifted into index i.
      if (lib instanceof IDeviceMode) {
        if (agl.get(i).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView")) {
          agl.toTop(i);
        } else if (agl.get(i).getAgentType().getTypeName().equals("WireSheet")) {
          agl.remove(i); i--; continue;
        }
      } else {
        if (agl.get(i).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView")) {
          agl.remove(i); i--; continue;
        } else if (agl.get(i).getAgentType().getTypeName().equals("WireSheet")) {
          agl.toTop(i);
        }
      }
      if (agl.get(i).getAgentType().getTypeName().equals("LonPointManager")) {
        agl.remove(i); i--; continue;
      }
      // Hide the property sheets inside the application
      if (agl.get(i).getAgentType().getTypeName().equals("PropertySheet")) {
        // Property and category sheets are always hidden, and the slot sheet is hidden unless
        // BApplicationLogic's debug flag is set.
        agl.remove(i); i--; continue;
      } else if (agl.get(i).getAgentType().getTypeName().equals("CategorySheet")) {
        agl.remove(i); i--; continue;
      } else if (agl.get(i).getAgentType().getTypeName().equals("SlotSheet") && BApplicationLogic.bDebugFlag != true) {
        agl.remove(i); i--; continue;
      }
      // Resource usage is dropped only for a loaded application whose root library item is not in
      // device mode.
      if (agl.get(i).getAgentType().getTypeName().equals("ResourceUsage") && this.isLoaded()) {
        lib = BUtilityClass.getRootLibItem(this);
        if (!(lib instanceof IDeviceMode)) {
          agl.remove(i); i--; continue;
        }
      }
      if (agl.get(i).getAgentType().getTypeName().equals("PointManager")) {
        agl.remove(i); i--; continue;
      }
    }
    AgentInfo[] list = agl.list();
    // Walking the snapshot from the end and moving each Px view to the top keeps the Px views in
    // their original relative order. Example: A, Px1, B, Px2 becomes Px1, Px2, A, B.
    for (int j = list.length - 1; (list != null) && (j >= 0); j--) {
      if (list[j].getAgentType().toString().equals("hx:HxPxView")) {
        agl.toTop(list[j].getDisplayName(null));
      }
    }
    return agl;
  }

  /**
   * Loaded means the root of this application is loaded, as judged by BApplicationLogic; this
   * application keeps no flag of its own.
   */
  public boolean isLoaded() {
    return BApplicationLogic.isRootLoaded(this);
  }

  public BIcon getIcon() {
    return icon;
  }
}
