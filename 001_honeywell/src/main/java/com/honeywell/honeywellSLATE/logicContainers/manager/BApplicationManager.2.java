package com.honeywell.honeywellSLATE.logicContainers.manager;

import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;
import java.util.Map;

import javax.baja.agent.BPxView;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BUnrestrictedFolder;

/**
 * middle layer between applications and their child points.
 */
public class BApplicationManager extends BObject implements BIApplicationManager {

    public static final Type TYPE;

    public Type getType() {
        return TYPE;
    }


    /**
     * Converts an application to <code>BApplication</code> instance
     *
     * @param a <code>BIApplication</code> instance
     * @return the <code>BIApplication</code> instance converted to
     *         <code>BApplication</code>, otherwise null
     */
    private static final BIApplication convertMainToProgram(BIApplication a) {
        // Returns a BApplication built from any other BIApplication, or null when any step fails;
        // the argument is never changed because all work is done on copies.
        try {
            Mark mark = null;
            BIApplication srcApp = null;
            BApplication destApp = null;
            // A BApplication is returned as is, with no copy made.
            if (a instanceof BApplication)
                return a;
            // Creating new component space
            BComponentSpace cSpace = new BComponentSpace("foo", null, BOrd.make("foo1:"));
            destApp = new BApplication(true);
            BUnrestrictedFolder unRestFolder = new BUnrestrictedFolder(); // Using UnRestricted Folder to
                                                                          // pack program elements
            cSpace.setRootComponent(unRestFolder);

            // The source is copied into the folder under its own item name and fetched back from
            // there, so the later removal of its properties strips only the copy.
            mark = new Mark((BObject) a, ((BILibItem) a).getItemName());
            mark.copyTo(unRestFolder, null);
            srcApp = (BIApplication) unRestFolder.get(((BILibItem) a).getItemName());
            // The empty application is copied in the same way and looked up again, because the
            // copy, not the object built above, is the one with a parent in the space.
            mark = new Mark(destApp, "newApp");
            mark.copyTo(unRestFolder, null);
            destApp = (BApplication) unRestFolder.get("newApp");
            // Copying common attributes
            ((BILibItem) destApp).copyFromLibItem((BILibItem) srcApp);
            destApp.setControllerModel(srcApp.getControllerModel());
            // Setting the RevNumber of App
            destApp.setRevisionNumber(srcApp.getRevisionNumber());
            // Dynamic properties move one at a time from the copy to the new application. Each
            // value is removed from its old parent before it is added, since a value can have only
            // one parent.
            Property[] plist = ((BComplex) srcApp).getDynamicPropertiesArray();
            BObject[] objs = new BObject[plist.length]; // Hold temporary reference of the objects
            BValue val = null;
            int flags = 0;
            for (int i = 0; i < plist.length; i++) {
                // A property that fails to move is logged and skipped, so the result may lack some
                // of the source's dynamic properties.
                try {
                    val = ((BComponent) srcApp).get(plist[i]);
                    ((BComponent) srcApp).remove(plist[i]);
                    destApp.add(plist[i].getName(), val);
                    flags = ((BComponent) srcApp).getFlags(plist[i]);
                    destApp.setFlags(destApp.getSlot(plist[i].getName()), flags);
                } catch (Exception e) {
                    BUtilityClass.LOG.trace("Exception in convertMainToProgram of BAppMgr " + e);
                }
            }
            // Emptying the folder and clearing the root leaves the temporary space empty. The
            // returned application is then detached from it.
            unRestFolder.removeAll();
            cSpace.setRootComponent(null);
            return destApp;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in convertMainToProgram -1- of BAppMgr " + e);
        }
        return null;
    }


    /**
     * Called from BApplication CheckAdd. Used to handle Cut Copy Paste for the
     * Same controller Application from within the same hierarchy.
     *
     * @param app <code>BIApplication</code>
     * @param op  <code>BValue</code>
     * @param cx  <code>Context</code>
     * @return true or false
     */
    public static boolean handleCheckAdd(BIApplication app, BValue op, Context cx) {
        // Only a BasicContext can take part. Any other context, including null, falls through to
        // false.
        if (cx instanceof BasicContext) {
            // Commit, copying and decoding contexts are system-driven adds, not user pastes, so
            // they are neither marked nor accepted.
            if (cx.equals(Context.commit) || cx.equals(Context.copying) || cx.equals(Context.decoding)) {
                return false;
            }
            // A context without the niagaraAutoStart facet is treated as a paste. The pasted
            // component is tagged when its old parent and this application share the same root
            // macro, so the import step can tell a move inside one controller application from a
            // copy.
            if (cx.getFacet("niagaraAutoStart") == null) {// Cut paste
                if (op instanceof BComponent) {
                    BComponent copy_op = (BComponent) op;
                    if (copy_op.getParent() != null) {
                        BComponent copyRoot = (BComponent) BUtilityClass.getRootMacroItem((BIMacro) copy_op.getParent());
                        if (copyRoot != null && (BComponent) BUtilityClass.getRootMacroItem(app) == copyRoot) {
                            copy_op.add("cutPasteOnSameDevice", BString.make(copy_op.getName()));
                        }
                    }
                }
            } else {
                // Only a BasicContext that carries the niagaraAutoStart facet returns true.
                return true;
            }
        }
        return false;
    }


    /**
     * It removes the handling object from the source application. This method is
     * used to handle cut and paste operation of Objects within the same controller
     * Application.
     *
     * @param op <code> BComponent</code> copied object
     * @return true on success, false if the removal failed
     */
    public static boolean clearCutPasteHandlingObjects(BComponent op) {
        // Removing the marker is a no-op when it is absent. Any failure is reported as false
        // rather than thrown.
        try {
            if (op.get("cutPasteOnSameDevice") != null) {
                op.remove("cutPasteOnSameDevice");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks whether the copied object in cut paste from the same controller
     * applications. It returns the original source name
     *
     * @param c <code>BComplex</code> copied object
     * @return null or source name
     */
    public static String isCutPasteOnSameControllerApplication(BComplex c) {
        // Returns the source name stored by handleCheckAdd, or null when the object was not tagged
        // as a same-device cut and paste.
        BValue bv = null;
        if ((bv = (BValue) c.get("cutPasteOnSameDevice")) == null) {
            return null;
        }
        return bv.toString();
    }


    /**
     * Compare src and dest facet objects.
     *
     * @param src  a <code>BFacets</code> instance
     * @param dest a <code>BFacets</code> instance
     * @return true if both hold equivalent values for the same keys else false
     */
    public static boolean equalsIgnoreOrder(BFacets src, BFacets dest) {
        // Any exception, such as a numeric string that does not parse, makes the facets unequal.
        BObject srcObj = null, destObj = null;
        try {
            String[] srcPropertyNames = src.list();
            String[] destPropertyNames = dest.list();

            // With equal key counts and every source key checked in dest, the key sets match as
            // long as keys are unique.
            if (srcPropertyNames.length != destPropertyNames.length) {
                return false;
            }

            for (int i = 0; i < srcPropertyNames.length; i++) {
                srcObj = (BObject) src.get(srcPropertyNames[i]);
                destObj = (BObject) dest.get(srcPropertyNames[i]);
                double srcVal = 0d, destVal = 0d;
                // if one of it is BNumber
                if (srcObj instanceof BNumber || destObj instanceof BNumber) {
                    // get value of the src Facet Obj
                    if (srcObj instanceof BNumber) {
                        srcVal = ((BNumber) (srcObj)).getDouble();
                    } else if (srcObj instanceof BString) {
                        srcVal = Double.parseDouble(((BString) srcObj).encodeToString());
                    } else {
                        return false;
                    }
                    // get value of the dest Facet Obj
                    if (destObj instanceof BNumber) {
                        destVal = ((BNumber) (destObj)).getDouble();
                    } else if (destObj instanceof BString) {
                        destVal = Double.parseDouble(((BString) destObj).encodeToString());
                    } else {
                        return false;
                    }
                    if (!BDouble.equals(srcVal, destVal)) {
                        return false;
                    }
                } else {
                    // A key missing on just one side means unequal. When the value is missing on
                    // both sides, the key is skipped.
                    if ((srcObj == null || destObj == null) && srcObj != destObj) {
                        return false;
                    } else {
                        if (srcObj == null || destObj == null)
                            continue;
                    }

                    // equivalent currently seems ok as we mainly deal with constant facet types..
                    if (!srcObj.equivalent(destObj)) {
                        return false;
                    }
                }

            }

            return true;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in equalsIgnoreOrder of BAppMgr " + e);
        }
        return false;


    }


    /**
     *
     * @param parentComponent -- source component
     * @param property        -- property to check
     * @param comparatorObj   -- what would act as the parent
     * @return true if the property is not an ord or its target is valid, else false
     */
    public static boolean isOrdValid(BComponent parentComponent, Property property, BComponent comparatorObj) {

        // Slots that are not ords are accepted without resolving anything.
        if (!parentComponent.get(property).getType().is(BOrd.TYPE))
            return true; // since it is not a BOrd.. hence will return true

        BOrd value = (BOrd) parentComponent.get(property);

        BComponent parent = null;
        try {
            // A resolve failure, a null target or a cast failure all land in the catch and give
            // false.
            parent = (BComponent) value.get(parentComponent.getComponentSpace());

            // check parent-child relationship
            if (!BUtilityClass.isParent(comparatorObj, parent)) {
                return false;
            }

            // check sibling
            BOrd[] siblings = (BOrd[]) parent.getChildren((Class.forName("javax.baja.naming.BOrd")));
            BOrd handleOrd = parentComponent.getHandleOrd();
            for (int i = 0; i < siblings.length; i++) {
                if (siblings[i].equals(handleOrd)) {
                    return true; // found
                }
            }
            return false;

        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Mod Op AnalogType changes done in backend from the editor in controller.
     *
     * @param mainApp    					BIApplication containing the fixed physical IO points data from the
     *     controller
     * @param importedApp 				BIApplication to be imported in the library Editor Manager
     * @param isReplaceDownload  Does replace download of the Application in controller or not
     */
    public static void handleModOpAnalogType(BIApplication mainApp, BIApplication importedApp,
                                             boolean isReplaceDownload) {
        // On a replace download the controller takes the imported value. Otherwise the imported
        // item takes the controller's value and is flagged modified, but only when the two differ.
        if (isReplaceDownload)
            mainApp.setModOpAnalogType(importedApp.getModOpAnalogType());
        else if (((BIApplication) importedApp).getModOpAnalogType() != ((BIApplication) mainApp)
                .getModOpAnalogType()) {
            importedApp.setModOpAnalogType(mainApp.getModOpAnalogType());
            BUtilityClass.setLibItemModifiedFlag((BILibItem) importedApp);
        }
    }


    /**
     * This method is to handle Import of Folder Commands. The importedApp
     * application is updated according to the mainApp application modified by the
     * operator
     *
     * @param mainApp     BIMacro to be get imported
     * @param importedApp BIMacro to be added in lib tree
     * @param isReplace   true if it is Replace operation
     */
    public static void handleFolderImport(BIMacro mainApp, BIMacro importedApp, boolean isReplace) {
        BIMacro newApp = null;
        int flag = 0;
        BBoolean isEmpty = null;
        boolean isAppEmpty = false;
        // The isEmpty marker is read once and then removed from mainApp, so a later import does
        // not see a stale value.
        if (((BComponent) mainApp).get("isEmpty") != null) {
            isEmpty = ((BBoolean) ((BComponent) mainApp).get("isEmpty"));
            isAppEmpty = isEmpty.getBoolean();
            ((BComponent) mainApp).remove("isEmpty");
        }
        // have to handle two cases
        String errString = isCutPasteOnSameControllerApplication((BComplex) importedApp);
        // A cut and paste inside the same controller application needs no import handling.
        if (errString != null) {
            return;
        }
        try {
            ((BILibItem) importedApp).setLoadedAbs(false);

            BIMacro virMacro = null;
            // Zones, SPTs and macro points stop here. setLoadedAbs(false) above has still been
            // applied to them.
            if (importedApp instanceof BIMacro && !(importedApp instanceof BIApplication)) {// if it is Zone, SPT or
                // Macro Points and not Application
                return;
            } else if (importedApp instanceof BApplicationLogic
                    && !BUtilityClass.getRootLibItem((BILibItem) importedApp).isLogicLoaded()) {
                String vGUID = ((BApplicationLogic) importedApp).getVirtualGUID();
                virMacro = VirtualSupport.getApplicationLogicFromBog(vGUID);
            }


            /*
             * If the root element on which the folder is copy-paste operation is an
             * Application then set the controller type of the sub application in case
             * target controller is of different model type.
             */
            BComponent app = (BComponent) mainApp;
            // The controller model of the target root is pushed to every child application, so
            // logic pasted from another model matches the target.
            BComponent rootApp = (BComponent) BUtilityClass.getRootMacroItem(mainApp);
            String controllerModel = ((BIMacro) rootApp).getControllerModel();
            setControllerModelToAllChildApps(importedApp, controllerModel);
            if (rootApp.getParent() instanceof BILibItem) {
                ((BILibItem) rootApp.getParent()).setModifiedFlag(1);
            }

            newApp = importedApp;
            if (!((BILibItem) mainApp).isLoaded()) {
                ((BILibItem) newApp).setLoaded(false);
            } else {
                ((BILibItem) newApp).setLoaded(true);
            }


            // Px handling can change the modified flag. It is put back afterwards, or reset to 0
            // on a replace.
            int oldMainAppFlag = mainApp.getModifiedFlag();
            // An unloaded target gets its px files copied next to the station. A loaded one has
            // its px information written to the library at its own path.
            if (!((BILibItem) app).isLoaded()) {
                loadPxInfo(app, (BILibItem) newApp);
            } else {
                // loaded application: store its px information in the library
                String libPath = BAppLibrary.getLibPathFromAbsPath(app.getAbsoluteOrd().toString());
                BAppLibrary tempLib = new BAppLibrary(libPath);
                tempLib.savePxInformation((BILibItem) app, null);
            }
            if (isReplace) {
                mainApp.setModifiedFlag(0);
            } else {
                mainApp.setModifiedFlag(oldMainAppFlag);
            }
            BIMacro rootMainApp = BUtilityClass.getRootMacroItem(mainApp);
            if (importedApp instanceof BISubApplication) {
                // Every NI manager of mainApp processes the import against the root application,
                // along with the emptiness read above.
                BINIManager[] niManager = ((BIApplication) mainApp).getApplicationManager().getNIManagers(mainApp);
                for (int i = 0; i < niManager.length; i++) {
                    niManager[i].handleImportFolder((BIApplication) rootMainApp, (BIApplication) newApp,
                            isAppEmpty);
                }
            }

            if (((BILibItem) mainApp).isLoaded() && true) {
                BValue value = null;
                value = (BValue) importedApp;
                // The flag is kept across start and setLoaded and then restored, so loading the
                // item does not count as a user edit.
                flag = ((BILibItem) value).getModifiedFlag();
                try {
                    // Set to loaded
                    if (value instanceof BComponent && !(value instanceof BApplicationLogic)) {
                        ((BComponent) value).start();
                    }

                    if (value instanceof BILibItem) {
                        ((BILibItem) value).setLoaded(true);
                    }
                } catch (Exception e) {
                    BUtilityClass.LOG.trace(
                            "Exception starting the added component '" + ((BComponent) value).getName() + "' in library",
                            e);
                }

                ((BILibItem) value).setModifiedFlag(flag);
            }

            // Dropping the ResourceManager and the attachments must not mark the item modified, so
            // the flag is restored afterwards.
            flag = newApp.getModifiedFlag();

            if (((BComponent) newApp).get("ResourceManager") != null) {
                ((BComponent) newApp).remove("ResourceManager");
            }

            ((BILibItem) newApp).setAttachments(null);
            ((BILibItem) newApp).setModifiedFlag(flag);

            if (importedApp instanceof BISubApplication) {// for sub Application


                if (isAppEmpty == true) {
                    setFeaturesOfIncomingLogic(mainApp, newApp);
                }



                // Adding the temporary unprocessed point holders to the main application.

                if (((BComponent) rootMainApp).get("tempUnprocessedNCIPoints") == null) {
                    ((BComponent) rootMainApp).add("tempUnprocessedNCIPoints", new BVector(), 0x4);
                }
                if (((BComponent) rootMainApp).get("tempUnprocessedTSPPoints") == null) {
                    ((BComponent) rootMainApp).add("tempUnprocessedTSPPoints", new BVector(), 0x4);
                }
                handleModOpAnalogType((BIApplication) mainApp, (BIApplication) newApp, isReplace);


            } else if (importedApp instanceof BIApplication) {
                String name = ((BComponent) newApp).getName();
                if (virMacro != null) /// means it was virtual application and is imported
                    newApp = virMacro;
                // A fresh BApplication takes the library fields, the version property and all
                // dynamic properties of the import. It is then copied into the target under the
                // imported name.
                BApplication app1 = new BApplication();
                String prop = "versionNumber";/* BApp version */
                BString appVerStr = (BString) ((BComponent) importedApp).get(prop);
                if (appVerStr != null) {
                    app1.add(prop, appVerStr);
                }

                if (newApp instanceof BApplicationLogic) {
                    new BAppLogicRestorer().restoreNIFlags((BApplicationLogic) newApp);
                }
                app1.copyFromLibItem((BILibItem) newApp);
                app1.setLoaded(false);

                if (isAppEmpty == true) {

                    setFeaturesOfIncomingLogic(mainApp, newApp);
                }

                {/*
                     * The below block of code is to add the Dynamic Properties of BApplicationLogic
                     * object to the new Empty BApplication from BApplicationLogic that being
                     * generated. This is a specific requirement for BApplicationLogic creation using
                     * Copy/Paste operation.
                     */
                    app.remove((BComponent) importedApp);
                    Property[] plist = ((BComplex) newApp).getDynamicPropertiesArray();

                    BValue v = null;
                    int flgs = 0;
                    for (int i = 0; i < plist.length; i++) {
                        try {
                            v = ((BComponent) newApp).get(plist[i]);
                            ((BComponent) newApp).remove(plist[i]);
                            app1.add(plist[i].getName(), v);
                            flgs = ((BComponent) newApp).getFlags(plist[i]);
                            app1.setFlags(app1.getSlot(plist[i].getName()), flgs);
                        } catch (Exception e) {
                            BUtilityClass.LOG.trace(
                                    "Exception copying the dynamic properties to the newly created BApplication from BApplicationLogic, during"
                                            + "BApplicationLogic copy paste",
                                    e);
                        }
                    }

                }

                // The rebuilt application starts unmodified. On a replace, the target is set to -1
                // instead.
                app1.setModifiedFlag(0);
                if (isReplace) {
                    ((BILibItem) app).setModifiedFlag(-1);
                }
                if (app1.get("SkipStartedProcessing") == null) {
                    // The marker component, added with flags 0x6, is only added if it is absent,
                    // so repeated imports do not add it twice.
                    app1.add("SkipStartedProcessing", new BComponent(), 0x6);
                }

                BINIFolder[] networkFolder = ((BIApplication) app1).getNIFolders();
                // A null folder array is allowed and skips the loop.
                for (int i = 0; networkFolder != null && i < networkFolder.length; i++) {
                    BUtilityClass.removeMandatoryFixedNetworkObjects((BComponent) networkFolder[i]);
                }
                Mark m = new Mark(app1, name);
                m.copyTo(app, null);
            }
            // On a replace, the target takes the imported UUID. Each NI folder takes the NI uuid
            // of the imported folder with the same type, and the first match wins.
            if (isReplace) {
                mainApp.setUUID(newApp.getUUID());
                if (mainApp instanceof BIApplication && newApp instanceof BIApplication) {
                    BINIFolder[] mainFolder = ((BIApplication) mainApp).getNIFolders();
                    for (int i = 0; i < mainFolder.length; i++) {
                        BINIFolder[] importedFolder = ((BIApplication) newApp).getNIFolders();
                        for (int j = 0; j < importedFolder.length; j++) {
                            // Type identifies the folder uniquely
                            if (mainFolder[i].getType().equals(importedFolder[j].getType())) {
                                mainFolder[i].setNIuuid(importedFolder[j].getNIuuid());
                                break;
                            }
                        }
                    }
                }
            }
            BUtilityClass.setApplicationLogicCompileStatus((BComponent) mainApp, null, 3, null);
            // Reset the bvector . This is required for further calls.
            BComponent unpNci = (BComponent) ((BComponent) rootMainApp).get("tempUnprocessedNCIPoints");
            if (unpNci != null) {
                ((BComponent) rootMainApp).remove(unpNci);
            }
            BComponent unpTsp = (BComponent) ((BComponent) rootMainApp).get("tempUnprocessedTSPPoints");
            if (unpTsp != null) {
                ((BComponent) rootMainApp).remove(unpTsp);
                unpTsp = null;
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed, so the caller cannot tell a partial import from
            // a full one.
            BUtilityClass.LOG.trace("Exception in handleFolderImport of BAppMgr", e);
        }
    }



    private static final void setFeaturesOfIncomingLogic(BIMacro mainApp, BIMacro importedApp) {
        ((BILibItem) mainApp).copyFromLibItem((BILibItem) importedApp);
        // The category and features are copied only when the category is non-zero. A zero category
        // leaves the target's values unchanged.
        int logicCat = ((BIApplication) importedApp).getLogicCategory();
        int features = ((BIApplication) importedApp).getAppFeatures();


        if (logicCat != 0) {
            ((BIApplication) mainApp).setLogicCategory(logicCat);
            ((BIApplication) mainApp).setAppFeatures(features);
        }

        ((BIApplication) mainApp)
                .setRevisionNumber(((BIApplication) BUtilityClass.getRootMacroItem(importedApp)).getRevisionNumber());
        // get the top root lib
        BILibItem topItem = BUtilityClass.getRootLibItem((BILibItem) mainApp);

        // A Spyder device root gets its template updated to the new category and features.
        if (topItem instanceof ISpyderDevice) {
            ((ISpyderDevice) topItem).setDeviceTemplate(logicCat, features);
        }
    }



    /**
     * It copies the PX templates and endorses them with the logic. This method is
     * called to handle cut paste of pxs for the library item and all of its child
     * library items.
     *
     * @param app      BComponent Application for which Px File is being searched for.
     * @param importedApp -- Library Item for which px info is to be resolved
     **/
    public static void loadPxInfo(BComponent app, BILibItem importedApp) {
        {
            // The root item is handled first, then every nested BILibItem below it.
            BComponent rootComp = (BComponent) importedApp;
            loadPxInfoAbs(app, importedApp);

            BComponent[] comps = BUtilityClass.getAllChildComponentOfInstance(rootComp, BILibItem.TYPE);
            for (int i = 0; i < comps.length; i++) {
                loadPxInfoAbs(app, (BILibItem) comps[i]);
            }
        }
    }


    /**
     * Called by loadPxInfo (). Method which is called to handle cut paste of pxs
     * within the loader. It copies the PX templates and endorses them with the
     * logic
     *
     * @param app      BComponent Application for which Px File is being searched for.
     * @param importedApp -- Library Item for which px info is to be resolved
     **/
    private static final void loadPxInfoAbs(BComponent app, BILibItem importedApp) {
        if (importedApp instanceof BComponent) {
            BComponent comp = (BComponent) importedApp;
            try {
                BPxView[] pxViewList = (BPxView[]) comp
                        .getChildren((Class.forName("javax.baja.agent.BPxView")));
                for (int i = 0; pxViewList != null && i < pxViewList.length; i++) {
                    BOrd fileOrd = pxViewList[i].getPxFile();
                    String controllerDBPath = app.getAbsoluteOrd().toString();
                    // Keeps the ord up to and including the first ":|". For example,
                    // "ip:h|fox:|station:|slot:/A" gives "ip:h|fox:|". With no ":|" at all, only
                    // the first character is kept.
                    String foxAbsPath = controllerDBPath.substring(0, controllerDBPath.indexOf(":|") + 2);
                    BIFile sourceFile = null, targetParentFile = null;
                    try {
                        sourceFile = (BIFile) fileOrd.get();
                        // if px file is null or ord is from file:^, it is no need to do any thing.
                        if (sourceFile == null || sourceFile.getAbsoluteOrd().toString().indexOf("file:^") != -1) {
                            continue;
                        }
                    } catch (Exception e) {
                        BUtilityClass.LOG.trace("Exception in loadPxInfoAbs of BAppMgr " + e);
                        continue;
                    }
                    try {
                        // The station file space is tried through fox first. If that fails, the
                        // plain form is used.
                        targetParentFile = (BIFile) BOrd.make(foxAbsPath + "fox:|file:^").get();
                    } catch (Exception e) {
                        targetParentFile = (BIFile) BOrd.make(foxAbsPath + "file:^").get();
                    }
                    FilePath pxDirPath = new FilePath("^px/" + importedApp.getItemName() + "/"
                            + sourceFile.getFileName());
                    BIFile destfile = targetParentFile.getFileSpace().makeFile(pxDirPath);
                    destfile.write(sourceFile.read());
                    BOrd ord = BOrd.make("file:^px/" + importedApp.getItemName() + "/" + sourceFile.getFileName());
                    // The view is repointed at the copied file, so it no longer depends on the
                    // source location.
                    pxViewList[i].setPxFile(ord);
                }
            } catch (Exception e) {
                BUtilityClass.LOG.trace("Exception in loadPxInfoAbs -1- of BAppMgr " + e);
            }
        }
    }




    /**
     * Launches appropriate editor for the point depending on the point in and out
     * link information.
     *
     * @param inPoint   the input point
     * @param outPoint  the output point
     * @param nodeMap   map containing objects to be created
     * @param parent    widget used as the parent for the editors
     */
    public int editObject(BIOPointInterface inPoint, BIOPointInterface outPoint, Map nodeMap, BWidget parent) {
        int retVal = 0;
        // Points that are neither input nor output still get their terminal entry refreshed, and
        // the method returns 0.
        if (inPoint instanceof BInputPoint) {
            retVal = editObjectForInputPoint(inPoint, outPoint, nodeMap, parent);
        } else if (inPoint instanceof BOutputPoint) {
            retVal = editObjectForOutputPoint(inPoint ,outPoint, nodeMap, parent);
        }
        BTerminalDetails terminalDetails = getTerminalDetails((BIMacro) ((BComplex)inPoint).getParent());
        if(terminalDetails != null){
        	terminalDetails.deleteIOTerminal(((BComponent)inPoint).getName());
        	// The entry is deleted before it is added, so the terminal list keeps a single entry
        	// for the point after an edit.
        	terminalDetails.addIOTerminal(inPoint);
        }
        return retVal;
    }


    /**
     * Method to handle Edit for an input point. Depending on the internal type of
     * the input point the matching conversion handler is invoked. The library item
     * is marked as modified when the point type or its IO component changed and no
     * error was reported.
     *
     * @param inputPoint    In Point 				Input point object.
     * @param outPoint      Out Point 			Out point to which the input point is connected.
     * @param createdPoints Map created points 	Map containing the points to be created
     * @param parent        Parent Widget 		Widget used as the parent for the editors launched
     * @return int the result code of the MI or BI conversion, otherwise 0
     */
    private final int editObjectForInputPoint(BIOPointInterface inputPoint, BIOPointInterface outPoint, Map createdPoints, BWidget parent) {
        int retVal = 0;
        boolean isNetWorkPropertiesChange = false;

        // The network properties count as changed when the internal type differs, or when IO
        // points of the same type have different IOComp values.
        if (inputPoint.getInternalTypeOfObject().getOrdinal() != outPoint.getInternalTypeOfObject().getOrdinal()) {
            isNetWorkPropertiesChange = true;
        } else if (BUtilityClass.isPointIOType(inputPoint.getInternalTypeOfObject())) {
            isNetWorkPropertiesChange = !((BComponent) inputPoint).get("IOComp")
                    .equivalent(((BComponent) outPoint).get("IOComp"));
        }
        BIMacro macro = (BIMacro) ((BComplex) inputPoint).getParent(); // getting it from the original macro ...
        try {
            // Ordinals 0, 1 and 2 return 0. Only the MI (3) and BI (4) handlers set the result.
            switch (inputPoint.getInternalTypeOfObject().getOrdinal()) {
                case 0: {
                    handleConstantToIOConversion(inputPoint, outPoint, createdPoints, parent);
                }
                break;
                case 1:
                case 2: {
                    handleNIToIOConversion(inputPoint, outPoint, createdPoints, parent);
                }
                break;
                case 3: {
                    retVal = handleConversionFromMI(inputPoint, outPoint, createdPoints, macro, parent);
                }
                break;
                case 4: {
                    retVal = handleConversionFromBI(inputPoint, outPoint, createdPoints, macro, parent);
                }
                break;

                default:
                    break;

            }

        } catch (Exception e) {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
        // The library item is flagged modified only for a real change that did not end in an
        // error.
        if (isNetWorkPropertiesChange && isNotError(macro, retVal)) {
            BILibItem rootItem = (BILibItem) ((BComponent) inputPoint).getParent();
            BUtilityClass.setLibItemModifiedFlag(rootItem);
        }
        return retVal;
    }
}
