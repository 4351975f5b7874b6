package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.factory.FactoryManager;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.restorer.BMacroRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BImportApplicationJob;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.BXL10NextGenParser;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.DefaultSpyderModel;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BLibResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.util.HashMap;
import java.util.Map;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.driver.point.BPointFolder;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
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
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;
import javax.baja.util.BWsTextBlock;
import javax.baja.util.Lexicon;

/**
 * Base class for macro container. All the functionalities of macro is handled
 * here and this represents the XL10 application and logic container macro.
 */
public class BMacro extends BPointFolder implements BIMacro,BILibItem,BIXL10VirtualChild
{
    /*-
    class BMacro
    {
      property ModifiedFlag : int
      property loaded : boolean
      property controllerModel : string
      action checkLink(l : BVector)
      property ExecutionOrder : int
      property UUID : string
      property LogicName : string
      property version : string
      property LogicType : int
      property Vendor : string
      property attachment : BComponent
      property description : string
      action setParser()
      action processElements(val : BInteger)
    }
    -*/

    /* <editor-fold defaultstate="collapsed" desc="Static declarations"> */
    public static final Property ModifiedFlag	            = newProperty(0, 0x00,null);
    public static final Property loaded	                          = newProperty(5, false,null);
    public static final Property controllerModel	    = newProperty(0, "Dummy",null);
    public static final Action checkLink	            = newAction(0, new BVector(),null); 
    public static final Property ExecutionOrder	            = newProperty(268435465, 0x00,null);
    public static final Property UUID	                    = newProperty(0, new String(""),null);
    public static final Property LogicName	            = newProperty(0, new String(""),null);
    public static final Property version	            = newProperty(0, new String("1"),null);
    public static final Property LogicType	            = newProperty(0, 0x01,null);
    public static final Property Vendor	                    = newProperty(0, new String("Honeywell"),null);
    public static final Property attachment	            = newProperty(5, new BComponent(),null);
    public static final Property description	            = newProperty(0, new String(""),null);
    public static final Action setParser	            = newAction(0,null);
    public static final Action processElements = newAction(0, BInteger.make(0),null);
    public static final Type TYPE                           = Sys.loadType(BMacro.class);
    public static final BIcon icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/macros.png");

    /* </editor-fold> */
    /* <editor-fold defaultstate="collapsed" desc="Java Code Block"> */
    protected Class objMemoryManager;
    IControllerSpecificInfo XL10NextGenParserObject;
    private Lexicon lx = BAXUtil.getLexicon(BApplicationLogic.class);
    /**
     * Application manager associated with any macro object
     */
    BIApplicationManager objApplicationManager;
    private ISpyderDevice spyderDev;

    public BMacro()
    {
        ModuleChecker.checkModuleCompatibility();
    }

    public BInteger checkLink(BVector l)  { return (BInteger)invoke(checkLink, l, null); }

    public int getExecutionOrder() { return getInt(ExecutionOrder); }

    public void setExecutionOrder(int v) { setInt(ExecutionOrder, v, null); }

    public String getUUID() { return getString(UUID); }

    public void setUUID(String v) { setString(UUID, v, null); }

    public String getLogicName() { return getString(LogicName); }

    public void setLogicName(String v) { setString(LogicName, v, null); }

    public String getVersion() { return getString(version); }

    public void setVersion(String v) { setString(version, v, null); }

    public int getLogicType() { return getInt(LogicType); }

    public void setLogicType(int v) { setInt(LogicType, v, null); }

    public String getVendor() { return getString(Vendor); }

    public void setVendor(String v) { setString(Vendor, v, null); }

    public BComponent getAttachment() { return (BComponent)get(attachment); }

    public void setAttachment(BComponent v) { set(attachment, v, null); }

    public String getDescription() { return getString(description); }

    public void setDescription(String v) { setString(description, v, null); }

    public void setParser()  { invoke(setParser, null, null); }

    public void processElements(BInteger m)  { invoke(processElements, m, null); }
    public Type getType() { return TYPE; }
    /* </editor-fold> */

    /* <editor-fold defaultstate="collapsed" desc="Java properties"> */

    public String getControllerModel()
    {
        ISpyderDevice spyderObj = getSpyder();
        if(spyderObj != null)
        {
            return spyderObj.getControllerModel(); //this is a device scenario
        }
        return getString(controllerModel); 
    }

    public void setControllerModel(String val)
    {
        ISpyderDevice spyderObj = getSpyder();
        if(spyderObj != null)
        {
            spyderObj.setControllerModel(val);
        }
        setString(controllerModel, val, null);
    }

    public int getModifiedFlag() 
    { 
        return getInt(ModifiedFlag); 
    }

    /**
     * Sets the modified flag on this container and, for any value other than 0,
     * passes it on to the root library item as well.
     * A value of 2 does not overwrite a flag that is already 1.
     * @param v 
     */
    public void setModifiedFlag(int v)
    {
        // A 2 never replaces a stored 1; any other value, 0 included, is always written. For
        // example, stored 1 plus a 2 keeps 1, while stored 0 plus a 2 gives 2.
        if (v != 2 || getModifiedFlag() != 1)
            setInt(ModifiedFlag, v, null);
        // A 0 stays local and never clears the root item's flag; any other value also goes up to
        // the root library item.
        if (v != 0)
        {
            BILibItem rootLibItem = BUtilityClass.getRootLibItem(this);
            // The root check stops the call from recursing into this same container when it is its
            // own root.
            if (rootLibItem != this) rootLibItem.setModifiedFlag(v);
        }
    }

    public boolean getLoaded() { return getBoolean(loaded); }

    public void setLoaded(boolean v) 
    { 
        // Only the root library item keeps the loaded state; a nested container hands the value up
        // to the root instead of storing it.
        BILibItem rootLibItem = BUtilityClass.getRootLibItem(this);
        if (rootLibItem == this) 
            setBoolean(loaded, v, null);
        else 
            rootLibItem.setLoaded(v);
    }

    /**
     * Writes the local property directly, bypassing the hand-off to the root library item.
     */
    public void setLoadedAbs(boolean v) { setBoolean(loaded, v, null); }

    /**
     * This is invoked when the container it self is stopped. When ever the object is deleted
     * from pallette or disabled from the pallete, stopped on the macro is invoked.
     */
    public void stopped()
    {
        try
        {
            super.stopped();
            // This marker is added once and removed again in descendantsStopped, so it only lives
            // between the two stop callbacks.
            if(get("SkipStoppedProcessing") == null)
            {
                add("SkipStoppedProcessing", BInteger.make(1));
            }
        }catch(Exception e)
        {
            
        }
        //Need to handle the cut remove paste case if the parent is running.
        if(((BComponent)getParent()).isRunning())
        {
            ((BIMacro)getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,null);
        }
    }

    public void descendantsStopped()
    {
        if(get("SkipStoppedProcessing") != null)
        {
            remove("SkipStoppedProcessing");
            
        }
    }

    /**
     * This descendantsStarted triggers whenever descendants for this application/macro is started.
     */
    public void descendantsStarted() 
    {
        try
        {
            // if cut paste in same application, skip further processing.
            if(BApplicationManager.isCutPasteOnSameControllerApplication(this) 
            != null)
            {
                return;
            }
            //no need to process for Cut paste operation. Its already handled

            if( BUtilityClass.getStartedFlagStatus(this) == 1
                ||
                // If parent is in cut paste this is also invoked. cud be
                // a root application
                BUtilityClass.getStartedFlagStatusOnParent(this) == 1
              )
            {
                return;
            }

            // The pending notification flag is read and cleared before the device check, so it is
            // reset even when no device exists.
            BIResourceManager objResourceManager =getResourceManagerObject();
            int notificationFlag = objResourceManager.getNotificationFlag();
            objResourceManager.setNotificationFlag(0);
            

            //Nothing more to do when no device exists for this logic
            if(!BUtilityClass.deviceExists(this))
            {
                return;
            }

            // An empty container needs no processing. BApplication is always excluded, so only
            // nested containers run the import job here.
            if(!isEmptyApplicaton())
            {
                
                try
                {
                    if(!(this instanceof BApplication))
                    {
                        
                        // Both branches run the same job; doProcessElements makes its own decision
                        // on the loaded state.
                        if(!isLoaded())
                        {
                            
                            doProcessElements(BInteger.make(notificationFlag));
                        }
                        else
                        {
                            
                            doProcessElements(BInteger.make(notificationFlag));
                        }
                    }

                }
                catch(Exception e)
                {
                    e.printStackTrace(); 
                }
            }
        }
        finally
        {
            // Runs on every exit path, so a skip decision made for one start never carries over to
            // the next.
            if(get("SkipStartedProcessing") != null)
            {
                remove("SkipStartedProcessing");
            }

            setSkipStarted(false);
        //no need to process for cut operation handling.
        BApplicationManager.clearCutPasteHandlingObjects(this);
        
    }
    }
    protected boolean isEmptyApplicaton()
    {
        boolean isEmpty = false;
        BUtilityClass UtilClassObj = new BUtilityClass();
        HashMap hMap = new HashMap();
        int limit = 3;
        // Only inputs, outputs and Honeywell blocks count as content; links and other children do
        // not make a container non-empty.
        String[] aList = {BUtilityClass.INPUT,BUtilityClass.OUTPUT,BUtilityClass.HoneywellComponent};
        Map allComp = UtilClassObj.getAllChildComponentOfType(this, aList,
        UtilClassObj.initailiseArrayOfChildComponents(limit), hMap);
        
        BComponent[] Inputs = (BComponent[])allComp.get(BUtilityClass.INPUT);
        BComponent[] Outputs = (BComponent[])allComp.get(BUtilityClass.OUTPUT);
        BComponent[] HoneywellBlocks = (BComponent[])allComp.get(BUtilityClass.HoneywellComponent);


        // An application with no blocks or points still counts as non-empty when any NI folder in
        // it, or in any nested application, holds a network object.
        if((HoneywellBlocks.length <= 0) && (Inputs.length <= 0) && (Outputs.length<= 0))
        {
            if(!(this instanceof BIApplication))
            {    isEmpty = true; }
            else
            {
                //Check for the Network object..
                isEmpty = !areNetworkObjectsPresent((BIApplication)this);
            }
        }
        return isEmpty;
    }
     //Checks whether the application or any application inside it has network objects in its NI folder.
    private final boolean areNetworkObjectsPresent(BIApplication p)
    {
        // Recurses only through child applications, and only direct children of each NI folder are
        // checked for network objects.
        BComponent[] allChildComp=((BComponent)p).getChildComponents();
        for(int i=0;i<allChildComp.length;i++)
        {
            if(allChildComp[i] instanceof BINIFolder)
            {
                BINIFolder niFolder=(BINIFolder)allChildComp[i];
                BComponent[] apps=((BComponent)niFolder).getChildComponents();
                for(int j=0;j<apps.length;j++)
                {
                    if(apps[j] instanceof INetworkObject)
                    {
                        //Signify this app has network objects
                        return true;
                    }
                }
            }
            else if(allChildComp[i] instanceof BIApplication)
            {
                if(areNetworkObjectsPresent((BIApplication)allChildComp[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    //Set when this container is added to a macro; started() then skips processing for a non empty container.
    private boolean skipStarted=false;

    public boolean getSkipStarted()
    {
        return this.skipStarted;
    }
    public void setSkipStarted(boolean skipStarted)
    {
        this.skipStarted=skipStarted;
    }

    /**
     * It gets Executed whenever the processElements Action Triggers.
     * Runs the import application job for this logic.
     * @param val
     * @throws java.lang.Exception
     */
    public void doProcessElements(BInteger val) throws Exception
    {
        BImportApplicationJob job = new BImportApplicationJob(this);
        // A logic that is not loaded runs the job with no facets; a loaded one runs it with
        // Validate set to false.
        if(!isLoaded())
        {
            BUtilityClass.LOG.trace("Job invoked in station");
            job.run(null);
        }
        else
        {
            BUtilityClass.LOG.trace("Method invoked in workbench");
            job.run(BFacets.make("Validate", false));
        }
    }

    /**
     * actions to initialize the memory for this application
     */
    public void started()
    {
        try
        {
            // The application manager is looked up lazily by controller model; every handler below
            // repeats this null check before using it.
            if(objApplicationManager == null)
            {
            objApplicationManager = getApplicationManager();
            }
            super.started();
            // Takes the spyder device from a BIMacro parent before any lookup needs it.
            setSpyder();

            //SetSkip Properties based on the drop parent. This SkipStartedProcessing will be handled
            //in parent-check only to store the decision...we read that in parent-started...to take the decision
            if(get("SkipStartedProcessing") == null)
            {
                // Added with flags 6 so the parent's started handling can read the skip decision;
                // descendantsStarted removes it.
                add("SkipStartedProcessing", new BComponent(),6);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace(); 
        }
        try
        {
            // The restorer runs on every start, including starts that return early below; its
            // failures are only traced.
            BMacroRestorer objMRestorer = new BMacroRestorer();
            objMRestorer.restore(this);
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("Exception",e);
        }

        BComplex parent = getParent();
        if(parent !=null && parent instanceof BIMacro)
        {
          boolean isMacroSkipStarted = ((BIMacro)parent).getSkipStarted();
          if(BUtilityClass.getStartedFlagStatus(this) != 1
             &&
             // If parent is in cut paste this is also invoked. cud be
             // a root application
             BUtilityClass.getStartedFlagStatusOnParent(this) != 1
            )
          {
              // Only outside a cut and paste does this container's own skip flag, set in checkAdd,
              // add to the parent's.
              isMacroSkipStarted |= this.getSkipStarted();
              BUtilityClass.LOG.trace("Folder started: "+isMacroSkipStarted);
          }

          // A skipped start returns early only for a non-empty container. Note that & is
          // non-short-circuit, so isEmptyApplicaton always runs.
          if(isMacroSkipStarted & !isEmptyApplicaton())
          {
              return;
          }
        }

        //Ensure UUID and logic name are set.
        initialize();
        try
        {
            if(isLoaded())
            {
                BIResourceManager objResourceManager = getResourceManagerObject();
                // The first start of a loaded logic creates the resource manager; later starts
                // reuse the existing one.
                if(objResourceManager == null)
                {
                    XL10NextGenParserObject = BUtilityClass.getModelFactoryReference(getControllerModel()).getControllerSpecificInfo();
                    initResourceManager();
                }
                else
                {
                    //Only the container hosting the resource manager updates the parser object.
                    if(((BComponent)objResourceManager).getParent() == (this))
                    {
                        XL10NextGenParserObject = BUtilityClass.getModelFactoryReference(getControllerModel()).getControllerSpecificInfo();

                        IValidator validator
                                = objResourceManager.getValidator();
                        BComponent[] blocks
                                = getListOfBlocksInLogic();
                        if(validator!=null)
                        {
                            validator.initializeResourceManager(this,blocks);
                        }
                    }

                    ((BComponent)objResourceManager).start();
                }
            }

            objApplicationManager.componentStarted(this);

            // Mark this as modified as a ll potential modifications happen the downstream objects
            // irrespective of it happening on importing offline or online
            logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
            // TODO: Handle exception or failure
        }
        catch(Exception e) 
        {
            e.printStackTrace(); 
        }
        finally
        {
            // The same-device cut-paste marker lasts only for one start, even when the start
            // fails.
            if(((BComponent)this).get("cutPasteOnSameDevice") != null)
            {
                ((BComponent)this).remove("cutPasteOnSameDevice");
            }
        }
    }
    public int getCustomAttr() { return 2; }
    public void setCustomAttr(int cattr) { }
    public void itemStarted() {}
    /**
     *
     * @param validateResources if this is true, all the memory counters will be checked for validation. 
     *These codes will be done for the download scenario.
     */
     public void enableValidation(boolean validateResources)
    {
        BIResourceManager resourceManager = getResourceManagerObject();
        resourceManager.setBResourceManagerChecking(validateResources);
    }

    //TODO: Handle the return value for failure cases
     public boolean initResourceManager()
     {
         try
         {
             BIResourceManager resourceManager = getResourceManagerObject();

             //create and add the resource manager toy the folder only if it is not added already
             if(resourceManager == null && !(getParent() instanceof BIMacro))
             {
                 try
                 {
                     XL10NextGenParserObject = BUtilityClass.getModelFactoryReference(getControllerModel()).getControllerSpecificInfo();
                     BObject newResourceManager = null;
                     // A loaded logic uses the library resource manager; otherwise the controller
                     // model factory supplies one.
                     if(isLoaded())
                     {
                         newResourceManager = new BLibResourceManager();
                     }
                     else
                     {
                         newResourceManager = (BObject)BUtilityClass.getModelFactoryReference(getControllerModel()).getResourceManager();
                     }

                     if(newResourceManager != null)
                     {
                         // Added under the fixed name "ResourceManager"; added() strips a child's
                         // copy of this slot so a nested container never carries its own.
                         add("ResourceManager", (BValue)newResourceManager, Flags.HIDDEN, null);
                         resourceManager = getResourceManagerObject();
                         ((BComponent)resourceManager).start();
                     }
                 }
                 catch(Exception e) 
                 { 
                     BUtilityClass.LOG.trace("Exception in Macro Started Method. Unable to instantiate MemoryManager.",e); 
                 }
             }

             IValidator validator = resourceManager.getValidator();
             // The validator is created by starting the resource manager, so the manager is
             // started and then asked again.
             if(validator == null)
             {
                 ((BComponent)resourceManager).start();
                 validator = resourceManager.getValidator();
             }
             // Unit validators are started explicitly before the resource counters are initialised
             // over the blocks.
             BComponent comps[]
                     = ((BComponent)validator.getUnitsValidator()).getChildComponents();
             for (int i = 0; i < comps.length; i++)
             {
                 comps[i].start();
             }
             BComponent[] blocks = getListOfBlocksInLogic();
             if(validator!=null)
             {
                 validator.initializeResourceManager(this,blocks);
             }
             return true;
         }
         catch(Exception e) 
         { 
            e.printStackTrace(); 
            return false;
          }
     }

     /**
      * Create UUID for the application, if it does not already exists.
      */
     public void initialize()
     {
         // The UUID is generated only when it is empty, so copies keep an existing UUID;
         // updateItemState is what assigns new ones.
         if(getUUID().compareToIgnoreCase("") == 0)
         {
             setUUID(BUuid.make().toString());
         }
         if(getLogicName().compareToIgnoreCase("") == 0)
         {
           // The slot name is used as the logic name only when no logic name has been set.
           setLogicName(getName());
         }
     }

     /**
      * Returns the boolean to say if the particular application is loaded from library or not.
      * @return
      */
     public boolean isLoaded()
     {
         return BApplicationLogic.isRootLoaded(this);
     }

         /**
          * To return whether this particular Logic is loaded or not.
          * @return
          */
         public boolean isLogicLoaded()
         {
             BILibItem rootObject = BUtilityClass.getRootLibItem(this);
             // Only a device or an application logic can answer for the whole logic; any other
             // root counts as loaded.
             if((rootObject instanceof ISpyderDevice) || (rootObject instanceof BApplicationLogic))
             {
                 return rootObject.isLogicLoaded();
             }
             return true;
         }

     public void cleanUp()
     {
     }

         /**
          * This API just adds the incoming object components as its child. These are adddon objects from
          * library.
          * @param input
          */
         public void setItemComponents(BComponent[] input)
         {
             BComponent[] newObj = new BComponent[input.length];
             for(int i=0; i< input.length; i++)
             {
                 // Each incoming component is copied and added under its own name, so a name
                 // already used here makes add fail part way through.
                 newObj[i] = (BComponent)input[i].newCopy();
                 add(input[i].getName(), newObj[i]);
             }
         }

         /**
          * Get all the child components.
          * @return
          */
         public BComponent[] getItemComponents()
         {
             return getChildComponents();
         }

         /**
          * return name of the application
          * @return
          */
         public String getItemName()
         {
             return getLogicName();
         }

         /**
          * Set the name of the application by logic name
          * @param input
          */
         public void setItemName(String input)
         {
             setLogicName(input);
         }

         /**
          * Get the type of the application
          * @return
          */
         public int getItemType()
         {
             return getLogicType();
         }

         /**
          * Set the type of the application
          * @param input
          */
         public void setItemType(int input)
         {
             setLogicType(input);
         }

         /**
          * Make a copy of the current container different from attachment, child components and UUID
          * @param input
          * @return
          */
         public BILibItem copyFromLibItem(BILibItem input)
         {
             return BApplicationLogic.copyFromLibItemS(input, this);
         }

         /**
          * To get all the attachments
          * @return
          */
         public BOrd[] getAttachments()
         {
             try
             {
                // Any failure here is printed and gives null instead of an array.
                return (BOrd[])getAttachment().getChildren((Class.forName("javax.baja.naming.BOrd")));
             }
             catch(Exception e)
             {
                e.printStackTrace();
                return null;
             }
         }

         /**
          * To set all the attachments. Each ord is added under the escaped name of the file it refers to.
          * @param input
          */
         public void setAttachments(BOrd[] input)
         {
             BComponent attach = new BComponent();
             // A null array resets the attachment to an empty component; each ord must resolve to
             // a BIFile, or the cast throws.
             if(input == null)
             {
                 setAttachment(new BComponent());
                 return;
             }

             for(int i=0;i < input.length; i++)
             {
                 attach.add(SlotPath.escape(((BIFile)input[i].get()).getFileName()), input[i]);
             }
             setAttachment(attach);
         }

         /**
          * Update all the new UUID
          * @return
          */
         public boolean updateItemState()
         {
             BApplicationLogic.setNewUUID(this, null);
             return true;
         }

         /**
          * Get the resource manager object for this logic.
          * @return
          */
         public BIResourceManager getResourceManagerObject()
         {
             return BApplicationLogic.getResourceManagerObjectS(this);
         }

         public void setParserObject(BXL10NextGenParser objParser)
         {
             XL10NextGenParserObject = objParser;
         }

     /**
      * Called by baja to validate allowing an add operation.
      */
     public void checkAdd(String slotname, BValue value, int flags, BFacets facets, Context cxt)
     {
         //reset the started flag.
         if(value instanceof BIMacro)
         {
            ((BIMacro)value).setSkipStarted(true);
         }

         //add the property if its not a realtime scenario
         if(getParent() == null)
         {
             return;
         }
         
         if(cxt != null && VirtualSupport.isLoadContext(cxt))
         {
             return;
         }

         super.checkAdd(slotname, value, flags, facets, cxt);

         // Only a BasicContext gets the checks below; any other context, null included, returns
         // right after the base checks.
         if(!(cxt instanceof BasicContext))
             return;
         
         // Commit, copying and decoding contexts are exempt, so paste, copy and decode are not
         // blocked by the edit checks.
         if((cxt != null && !cxt.equals(Context.commit) && !cxt.equals(Context.copying)) 
             && !cxt.equals(Context.decoding))
         {            
            
             //ScenerioIdentification : Is it realtime, check it
            BUtilityClass.isDownloadOrUploadInProgress(this);

            isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,null);

            // A loaded library container with unsaved changes (flag 1) cannot be dropped in.
            if((value instanceof BIMacro) && ((BILibItem)value).getLoaded() && (((BIMacro)value).getModifiedFlag() == 1))
            {
                throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),BUtilityClass.lx.getText("AppIsInModifiedState"));
            }
            else if(value instanceof BSBusWallModule)
            {
                BSBusWallModule sbusObject = (BSBusWallModule)value;
                BBitSet KnowModuleBitSet = sbusObject.getKFConfiguration().getModifiedFlag();
                // A loaded wall module is refused if its flag is 1 or any of the first four bits
                // of its configuration bit set is set.
                if(((BILibItem)value).getLoaded() && ((((BILibItem)value).getModifiedFlag() == 1) || BUtilityClass.getBit(KnowModuleBitSet,0) || BUtilityClass.getBit(KnowModuleBitSet,1) || BUtilityClass.getBit(KnowModuleBitSet,2) || BUtilityClass.getBit(KnowModuleBitSet,3)))
                {
                    throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),BUtilityClass.lx.getText("SBusWMIsInModifiedState"));
                }
            }

            if(!(cxt instanceof BasicContext))
                return;
            if((cxt != null && !cxt.equals(Context.commit) && !cxt.equals(Context.copying)) 
                    && !cxt.equals(Context.decoding))
            {
                 if(value instanceof BLink)
                 {
                      BLink objLink = (BLink)value;
                      try
                      {
                          // A link that fails the composite check is rejected, with the check's
                          // message turned into a localized error.
                          BUtilityClass.isCompositeAllowed(this,objLink,
                                  flags);
                      }
                      catch(Exception e)
                      {
                          throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),
                          e.getMessage());
                      }
                 }

                 // The top application folder stops here, so links, bookmarks and points added to
                 // it skip the type checks below.
                 if(this instanceof BIApplication)
                 {
                     // No further checks on the top folder.
                     return;
                 }

                 //Allow the creation of Link all the time because
                 //we cannot differentiate between the creation of a new link
                 //and a actual value change. even when we get the value, we can
                 //definitely say that the value will be only the link-OrdProperty-Name
                 //OR NULL and not a numaric value. If it happens then this CCP can be
                 //undone..but changing the link will reflect in DB no-matter what code we write.
                 if("Link".equalsIgnoreCase(value.getType().getTypeName())
                     || "StatusNumeric".equalsIgnoreCase(value.getType().getTypeName()))
                 {
                     return;
                 }

                 if(slotname.compareToIgnoreCase("wsAnnotation") ==0)
                 {
                     return;
                 }
                if(value instanceof BBookmark)
                {
                   throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),
                                lx.getText("Application.BookMarkError")
                                 );
                }
                else if((value instanceof BOutputPoint)
                        || value instanceof BApplicationLogic
                        || value instanceof BApplication     // Page add not allowed.
                        )
                {
                    throw new LocalizableRuntimeException(BIOMenu.lx.module.getModuleName(),
                        "OnlyFBSupported"
                                           );
                }
                else if( (!(value instanceof BInputPoint))
                         ||
                         (((BInputPoint)value).getInternalTypeOfObject()
                          == BXL10NextGenPointType.xl10_constant)
                       )
                {
                    BUtilityClass.getModelFactoryReference
                            ( getControllerModel()
                             ).getApplicationManager().checkComponentAddition(this,slotname, value, flags, facets, cxt);
                }
                else
                {
                    throw new LocalizableRuntimeException(BIOMenu.lx.module.getModuleName(),
                    "OnlyFBSupported"
                                       );
                }

             }//end of outer if
          }

     }

     protected LinkCheck doCheckLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cxt)
     {
       BVector v = new BVector();
       v.add("source", source.getSlotPathOrd());
       v.add("target", this.getSlotPathOrd());
       v.add("srcSlotName", BString.make(sourceSlot.getName()));
       v.add("tgtSlotName", BString.make(targetSlot.getName())); 
       // The action returns a numeric code: 0 means valid and 18 means an illegal link.
       BInteger errCode = checkLink(v);
       int err = errCode.getInt();

       if(err == 0)
       {
           return LinkCheck.makeValid();
       }
       else if(18 == err) // illegal link
       {
           return LinkCheck.makeInvalid(BApplicationManager.LINK_ERR_STR);
       }       
       else
       {
            String msg = BUtilityClass.getLinkRelatedErrorMessage(err);
            // An unknown code with no message is let through as a valid link.
            if(msg != null)
            {
                return LinkCheck.makeInvalid(msg);
            }
            
            else
            {
                return LinkCheck.makeValid();
            }
       }
     }

     /**
      * Arranges the views offered for this logic. In workbench, nothing is offered
      * for a device logic while the device is not in engineering mode.
      */
     public AgentList getAgents(Context cxt)
     {
         AgentList agents = super.getAgents(cxt);
         // Inside a station every agent is returned untouched; the filtering below applies only
         // outside a station.
         if(Sys.getStation() != null)
         {
             return agents;
         }
         BILibItem rootLibItem = BUtilityClass.getRootLibItem(this);
         if(rootLibItem != null && rootLibItem instanceof ISpyderDevice)
         {
             ISpyderDevice device = (ISpyderDevice)rootLibItem;
             // A device logic that is neither loaded nor in palette space returns null, so no
             // views are offered while the device is not in engineering mode.
             if(!isLoaded() && !BUtilityClass.isPaletteComponentSpace(this)
                     && !SpyderRegistry.isDeviceInEnggMode(device))
             {
                 return null;
             }
         }
         // The list is changed while it is indexed: after a remove, the index is stepped back and
         // the pass ends, so the next agent, now at the same index, is checked from the start.
         for(int i = 0; i < agents.size(); i++)
         {
             if(agents.get(i).getAgentType().getTypeName().equals("LonPointManager"))
             {
                 agents.remove(i--);
                 continue;
             }
             if(rootLibItem instanceof ISpyderDevice)
             {
                 if(agents.get(i).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView"))
                 {
                     // Inside a device only the split wire sheet view is promoted, and the plain
                     // wire sheet is dropped.
                     agents.toTop(i);
                 }
                 else if(agents.get(i).getAgentType().getTypeName().equals("WireSheet"))
                 {
                     agents.remove(i--);
                     continue;
                 }
             }
             else if(agents.get(i).getAgentType().getTypeName().equals("PiranhaSplitWireSheetView"))
             {
                 agents.remove(i--);
                 continue;
             }
             else if(agents.get(i).getAgentType().getTypeName().equals("WireSheet"))
             {
                 agents.toTop(i);
             }
             if(agents.get(i).getAgentType().getTypeName().equals("PropertySheet"))
             {
                 agents.remove(i--);
                 continue;
             }
             else if(agents.get(i).getAgentType().getTypeName().equals("CategorySheet"))
             {
                 agents.remove(i--);
                 continue;
             }
             // The slot sheet is offered only while the debug flag of the application logic is
             // set.
             if(!BApplicationLogic.bDebugFlag && agents.get(i).getAgentType().getTypeName().equals("SlotSheet"))
             {
                 agents.remove(i--);
                 continue;
             }
             // A loaded logic outside a device keeps no resource usage view.
             if(agents.get(i).getAgentType().getTypeName().equals("ResourceUsage") && isLoaded())
             {
                 rootLibItem = BUtilityClass.getRootLibItem(this);
                 if(!(rootLibItem instanceof ISpyderDevice))
                 {
                     agents.remove(i--);
                     continue;
                 }
             }
             if(agents.get(i).getAgentType().getTypeName().equals("PointManager"))
             {
                 agents.remove(i--);
                 continue;
             }
         }
         // Px views go to the top
         AgentInfo[] infos = agents.list();
         // Walks a snapshot of the agent list backwards so each Px view moved to the top is not
         // visited twice; because each one moved goes above the rest, after the loop the Px views
         // sit first, in the same relative order they had in the snapshot.
         for(int i = infos.length - 1; infos != null && i >= 0; i--)
         {
             // Matched on the full type spec string, unlike the loop above, which compares bare
             // type names.
             if(infos[i].getAgentType().toString().equals("hx:HxPxView"))
             {
                 agents.toTop(infos[i].getDisplayName(null));
             }
         }
         return agents;
     }

     /**
      * This is invoked to re-validate and revalidate the components
      * added to a folder. Needs to be careful about the handling
      * in case of application folder for all the objects.
      */
     public void added(Property prop, Context cxt)
     {
        //add the property if its not a realtime scenario
         if(getParent() == null)
         {
             return;
         }

        BValue value = this.get(prop);
     
        // An unparented container or a virtual load adds the slot without any processing.
        if(cxt != null && VirtualSupport.isLoadContext(cxt))
        {
            return;
        }

        try
        {
            BIResourceManager objResMgr = getResourceManagerObject();
            // Nothing is counted until a resource manager with a model parser exists, so earlier
            // adds, including the one creating the manager, skip the base handling as well.
            if(objResMgr == null)
            {
               return;
            }
           if(objResMgr.getModelParserObject() == null)
           {
               return;
           }

            super.added(prop, cxt);

            if(value instanceof BWsTextBlock)
            {
               return;
            }
            else if((value instanceof BInputPoint) || (value instanceof BHoneywellComponent))
            {
               // The notification flag records what was added: 1 for points and blocks, 2 for
               // containers. descendantsStarted reads it and resets it.
               objResMgr.setNotificationFlag(1);
            }
            else if(value instanceof BIMacro)
            {
                objResMgr.setNotificationFlag(2);
            }

            boolean isNewLibItem = false;
            // A modified flag of -1 marks a new library item; the container import below needs to
            // know that.
            if(getModifiedFlag() == -1)
            {
                isNewLibItem = true;
            }

            if(prop.getName().compareTo("wsAnnotation") == 0)
            {
                return;
            }
            else if(BUtilityClass.skipProcessForFlags(prop))
            {
                return;
            }

            objResMgr = getResourceManagerObject();

            prop.getType().getSuperType().getTypeName();

            BComponent valComponent=null;
            if(get(prop) instanceof BComponent)
            {
                valComponent=(BComponent)(this.get(prop));
                if(valComponent.get("ResourceManager")!=null)
                {   
                    // A dropped container loses its own resource manager because nested containers
                    // share this one.
                    valComponent.remove("ResourceManager");
                }
            }

            //Object Creation can come in 2 forms.
            if(objApplicationManager == null)
            {
                objApplicationManager = getApplicationManager();
            }
            // Containers, Honeywell blocks, pass-throughs and IO points go through the component
            // check and mark the device logic as needing a compile.
            if(prop.getType().getTypeName().equalsIgnoreCase("Macro")
                || prop.getType().is(BHoneywellComponent.TYPE)
                || prop.getType().getTypeName().equalsIgnoreCase("PassThru") 
               || (this.get(prop) instanceof BIOPointInterface)
              )
            {
              objApplicationManager.
                      checkAddedComponent(this,prop, cxt);
            BUtilityClass.setLibItemModifiedFlag(this);
            if(BUtilityClass.deviceExists(this))
                {
                    BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                    BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                }
            }
            else if(prop.getType().getTypeName().compareToIgnoreCase("Link") == 0)
            {
                if(objResMgr != null)
                {
                    try
                    {
                        BLink link = (BLink)get(prop);
                        // The link source must resolve; if it does not, the link is still marked
                        // as a change, but its memory counters are not incremented.
                        BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
                        //Check for the error on link and set the status accordingly.
                        int err_code = FactoryManager.getInstance()
                  .getModelFactory(
                  BUtilityClass.getRootMacroItem(
                    (BIMacro)getParent()).getControllerModel()).getApplicationManager().incrementLinkRelatedMemoryCounters(link, source, this);
                        // Warnings from the counter update are shown as a notification, but the
                        // link is still kept.
                        if(BUtilityClass.isErrorCodeWarning(err_code))
                        {
                            BLabel label = new BLabel();
                            label.setText(BUtilityClass.getErrorString(err_code));
                            label.setHalign(BHalign.left);
                            objResMgr.raiseNotification(label, null,1 ,BUtilityClass.getErrorStringTitle(err_code));
                        }

                        BUtilityClass.setLibItemModifiedFlag(this);
                      if(BUtilityClass.deviceExists(this))
                        {
                            BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                            BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                          IDeviceMode device = (IDeviceMode) ((BComponent)objResMgr).getParent().getParent();
                          logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, device);
                        }
                    }
                    catch(UnresolvedException ue)
                    {
                        BUtilityClass.setLibItemModifiedFlag(this);
                        if(BUtilityClass.deviceExists(this))
                        {
                          BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                          BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                          IDeviceMode device = (IDeviceMode) ((BComponent)objResMgr).getParent().getParent();
                          logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, device);
                      }
                    }
                }
            }
            else if(prop.getType().getTypeName().compareToIgnoreCase("StatusNumeric") == 0)
            {
                set(prop, new BStatusNumeric(0.0, BStatus.nullStatus));
            }

            if(get(prop) instanceof BIMacro)
            {
                BApplicationManager.handleFolderImport(this, (BIMacro)get(prop), isNewLibItem);
            }

            // In a loaded logic the added child is started and marked loaded so it matches its
            // container.
            if(isLoaded())
            {
                try
                {
                BValue added = get(prop);
                if(added instanceof BComponent)
                {
                    ((BComponent)added).start();
                }
                if(added instanceof BILibItem)
                {
                    ((BILibItem)added).setLoaded(true);
                }
            }
                catch(Exception e)
                {
                    BUtilityClass.LOG.trace(e.getMessage(),e);
                }
            }
        }

        catch(Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(),e);
        }
    }

     public void checkReorder(Property[] props, Context cxt)
     {
         //add the property if its not a realtime scenario
         if(getParent() == null)
         {
             return;
         }
     }

     public void reordered(Context cxt)
     {
        // A reorder always marks the library item modified and rechecks the order, even during a
        // virtual load.
        BUtilityClass.setLibItemModifiedFlag(this);
        BIResourceManager resourceManager = getResourceManagerObject();
        if(resourceManager != null)
        {
            resourceManager.checkComponentReordered(this);
        }
         try
         {
        //add the property if its not a realtime scenario
           if(cxt != null && VirtualSupport.isLoadContext(cxt))
           {
               return;
           }
         }
         catch(Exception E)
         {
            FunctionalBlockUIUtil.LOG.error("error in reordered of BMacro");
            return;
         }
        if(BUtilityClass.deviceExists(this))
            {
                // Unlike an add or remove, a reorder passes 1 instead of -1 to the compile and NI
                // status updates.
                BUtilityClass.setApplicationLogicCompileStatus(this, null, 1, null);
                BUtilityClass.setNIChangeFlag(this,null, 1, null);
            }
         
     }

     public void checkRemove(Property prop, Context cxt)
     {
         //add the property if its not a realtime scenario
         if(getParent() == null)
         {
             return;
         }

         if(cxt != null && VirtualSupport.isLoadContext(cxt))
         {
             return;
         }

         // As in checkAdd, only BasicContext edits outside commit, copying and decoding are
         // checked.
         if(!(cxt instanceof BasicContext))
         return;
         
         if((cxt != null && !cxt.equals(Context.commit) && !cxt.equals(Context.copying)) 
             && !cxt.equals(Context.decoding))
         {
             BUtilityClass.isDownloadOrUploadInProgress(this);
             if(get(prop) instanceof BLink)
             {
                 isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink, null);
             }
             else
             {
                 isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, null);
             }

             // Removing a status numeric also removes links into it here and links out of it held
             // by their targets; failures are ignored so the removal still goes ahead.
             if(prop.getType().getTypeName().equalsIgnoreCase("StatusNumeric"))
             {
                 // remove the links into this slot
                 Slot slot = getSlot(prop.getName());
                 try
                 {
                     BLink[] links = getLinks(slot);
                     for(int i = 0; i < links.length; i++)
                     {
                         remove(links[i]);
                     }
                 }
                 catch(Exception e)
                 {
                 }
                 // remove the links from this slot held by the target components
                 try
                 {
                     Knob[] knobs = getKnobs(getSlot(prop.getName()));
                     for(int i = 0; i < knobs.length; i++)
                     {
                         BComponent target = (BComponent)knobs[i].getTargetOrd().resolve(getComponentSpace()).get();
                         if(target != null)
                         {
                             String targetSlotName = knobs[i].getTargetSlotName();
                             // The target's slots are loaded first so that its links can be looked
                             // up by slot name.
                             target.loadSlots();
                             BLink[] links = target.getLinks(target.getSlot(targetSlotName));
                             for(int j = 0; j < links.length; j++)
                             {
                                 BComponent source = (BComponent)links[j].getSourceOrd()
                                         .resolve(target.getComponentSpace()).get();
                                 if(source != null && source.equals(this))
                                 {
                                     target.remove(links[j]);
                                 }
                             }
                         }
                     }
                 }
                 catch(Exception e)
                 {
                 }
             }
             try
             {
                 if(objApplicationManager == null)
                 {
                     objApplicationManager = getApplicationManager();
                 }
                 // The memory counters of each link into a removed block are released before the
                 // block leaves; the block itself is passed as the target.
                 if(prop.getType().is(BHoneywellComponent.TYPE))
                 {
                     // release the memory counters of the links into the removed block
                     BComponent block = (BComponent)get(prop);
                     BLink[] links = block.getLinks();
                     for(int i = 0; i < links.length; i++)
                     {
                         BComponent source = (BComponent)links[i].getSourceOrd()
                                 .resolve(block.getComponentSpace()).get();
                         objApplicationManager.deleteLinkRelatedMemoryCounters(links[i], source,
                                 (BHoneywellComponent)get(prop));
                     }
                     return;
                 }
             }
             catch(Exception e)
             {
             }
         }      
     }

     public void removed(Property prop, BValue oldVal, Context cxt)
     {
         //add the property if its not a realtime scenario
         if(getParent() == null)
         {
             return;
         }

         if(cxt != null && VirtualSupport.isLoadContext(cxt))
         {
             return;
         }

         // The top application folder does no counter or status bookkeeping on removal.
         if(this instanceof BIApplication)
         {
             return;
         }
         
         if(prop.getName().compareTo("wsAnnotation") == 0)
         {
             return;
         }
         else if(BUtilityClass.skipProcessForFlags(prop))
         {
             return;
         }
         if((get(prop) instanceof BWsTextBlock))
         {
             return;
         }
         BIResourceManager resourceManager = getResourceManagerObject();
         if(objApplicationManager == null)
         {
             objApplicationManager = getApplicationManager();
         }
         
         // The link is already gone, so oldVal is used; an unresolved source skips the counter
         // release but still marks the change.
         if("Link".equalsIgnoreCase(oldVal.getType().getTypeName()))
         {
             if(resourceManager != null)
             {
                 try
                 {
                   BLink l =((BLink)oldVal);
                   //get the source of link
                   BComponent source = (BComponent)l.getSourceOrd().resolve(getComponentSpace()).get();
                   objApplicationManager.deleteLinkRelatedMemoryCounters(l, source, this);
                   BUtilityClass.setLibItemModifiedFlag(this);
                   if(BUtilityClass.deviceExists(this))
                    {
                        BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                        BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                        IDeviceMode device = (IDeviceMode) ((BComponent)resourceManager).getParent().getParent();
                        logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, device);
                    }
                 }
                 catch(UnresolvedException ue)
                 {
                       BUtilityClass.setLibItemModifiedFlag(this);
                       if(BUtilityClass.deviceExists(this))
                        {
                          BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                          BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                          IDeviceMode device = (IDeviceMode) ((BComponent)resourceManager).getParent().getParent();
                          logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, device);
                        }
                 }
             }
             // The slot the removed link wrote to is reset to 0.0 with null status.
             Slot targetSlot =getSlot(((BLink)oldVal).getTargetSlotName());
             if(targetSlot != null)
             {
                set((Property)targetSlot,new BStatusNumeric(0.0, BStatus.nullStatus));
             }
         }
         else //value is not a link
         {
             BComponent[] comps = this.getChildComponents();
             // Points are checked by the root container's model factory, even when no resource
             // manager is present here.
             if((oldVal instanceof BInputPoint) || (oldVal instanceof BOutputPoint))
             {
                 FactoryManager.getInstance()
                  .getModelFactory(BUtilityClass.getRootMacroItem(this).getControllerModel()).getApplicationManager().checkComponentRemoved(prop, oldVal, comps);
             }
             else if(resourceManager != null)
             {
               //pass the property to get the fb name to be removed
               objApplicationManager.checkComponentRemoved(prop, oldVal, comps);
               resourceManager.checkComponentReordered(this);
             }

             //Setting the ModifedFlag on Application
             BUtilityClass.setLibItemModifiedFlag(this);
             if(BUtilityClass.deviceExists(this))
                {
                    BUtilityClass.setApplicationLogicCompileStatus(this, prop, -1, null);
                    BUtilityClass.setNIChangeFlag(this,prop, -1, null);
                }
         }
     }

     /**
      * Check rename handling is implmeneted here. When ever the rename happens
      * for the element from the page or from the palette, this routine gets invoked.
      * @param prop
      * @param newname
      * @param cxt
      */
     public void checkRename(Property prop, String newname, Context cxt)
    {
       // The base rename check runs first; then a non-null lexicon key from the container rule
       // rejects the new name.
       super.checkRename(prop, newname, cxt);

        //validate the new name
        String key = LogicContainerUtility.checkRename(prop, newname, this);
        if(key != null)
        {
            throw new IllegalNameException("honeywellSLATEtool",BUtilityClass.lx.get(key),null,null);
        }
     }
     public void renamed(Property prop, String oldname, Context cxt)
    {
        if(prop.getName().compareTo("wsAnnotation") == 0)
        {
             return;
        }
        
        BValue propValue = this.get(prop);
        if(propValue instanceof BHoneywellComponent)
        {
            ((BHoneywellComponent)propValue).nameChanged(oldname,cxt);
        }
        if(BUtilityClass.skipProcessForFlags(prop))
         {
             return;
         }

        // To trigger warning icon for propertysheet action buttons
        BComponent comp=(BComponent)BUtilityClass.getRootMacroItem(this);
        BComplex parent=comp.getParent();
        if(parent instanceof IDeviceMode)
        {
            IDeviceMode device = (IDeviceMode) parent;
            logicModified(BLogicModifiedEnum.xl10_Renamed, device);
        }

        BUtilityClass.setLibItemModifiedFlag(this);
        // Renaming a block does not change the compile or NI status; other renamed slots mark both
        // with 1.
        if(prop.getType().is(BHoneywellComponent.TYPE))
        {
            return;
        }
        if(parent instanceof IDeviceMode)
        {
            BUtilityClass.setApplicationLogicCompileStatus(this, prop, 1, null);
            BUtilityClass.setNIChangeFlag(this,prop, 1, null);
        }

     }

     /**
      * Return all the meta information of the logic from this particular container
      */
     public BObject getXMLParserObject()
     {
         return (BObject)BUtilityClass.getModelFactoryReference(getControllerModel()).getControllerSpecificInfo();
     }

     public void doSetParser()
     {

     }

     /**
      * To return the list of function blocks under the parent component of this container.
      * @return
      */
     public BComponent[] getListOfFunctionBlocks()
     {
         BComponent parent = getParentComponent();
         BComponent[] blkInst = null;

         if(parent != null)
         {
             BUtilityClass utility = new BUtilityClass();
             HashMap memberMap = new HashMap();
             int limit = 1;
             String[] allSearchKey = {BUtilityClass.HoneywellComponent};
             Map allComp = utility.getAllChildComponentOfType(parent, allSearchKey,
             utility.initailiseArrayOfChildComponents(limit), memberMap);
             blkInst = (BComponent[])allComp.get(BUtilityClass.HoneywellComponent);
         }
         return blkInst;
     }

     /**
      * To return the list of blocks under the parent component of this container.
      * @return
      */
     public BComponent[] getListOfBlocksInLogic()
     {
         BComponent parent = getParentComponent();
         BComponent[] blkInst = null;
         if(parent != null)
         {
             BUtilityClass utility = new BUtilityClass();
             blkInst = utility.getAllChildComponents(parent);
         }
         return blkInst;
     }

      /**
       * To return the list of point object which already exists inside this particular logic.
       * @return
       */
     public BComponent[] getListOfPoints()
     {
         return BUtilityClass.getAllChildComponentOfInstance(this, BIOPointInterface.TYPE);
     }

     public BIcon getIcon() { return icon; }

    /**
    * Whenever any changes made to logic, this method would prompt the user to reset the controller
    *
    * @param logicModifiedEnum kind of modification
    * @param deviceMode   device containing this logic
    * @return result
    */
    @Override
    public int logicModified(BLogicModifiedEnum logicModifiedEnum, IDeviceMode deviceMode)
    {
        // Library logic is never reported to a device; outside a device root this returns 0.
        if (isLoaded())
            return 0;
        else
        {
            if (deviceMode == null)
            {
                BILibItem parentComponent = BUtilityClass.getRootLibItem(this);
                // return if not instance of iDeviceMode
                if (!(parentComponent instanceof IDeviceMode))
                    return 0;
                //  get the device
                deviceMode = (IDeviceMode)BUtilityClass.getRootLibItem(this);
            }
            return BDeviceModeActions.logicModified(logicModifiedEnum, deviceMode);
        }
    }

    /**
    * Checks with the device containing this logic whether the modification is permitted
    *
    * @param logicModifiedEnum kind of modification
    * @param deviceMode   device containing this logic
    * @return result
    */
    @Override
    public int isInEngineeringMode(BLogicModifiedEnum logicModifiedEnum, IDeviceMode deviceMode) throws LocalizableRuntimeException
    {
        // Loaded logic, or logic with no device root, is always allowed; otherwise the device
        // decides and may throw.
        if (isLoaded())
            return 0;
        else
        {
            if (deviceMode == null)
            {
                BILibItem parentComponent = BUtilityClass.getRootLibItem(this);
                // return if not instance of iDeviceMode
                if (!(parentComponent instanceof IDeviceMode))
                    return 0;
                //  get the device
                deviceMode = (IDeviceMode)BUtilityClass.getRootLibItem(this);
            }
            return BDeviceModeActions.isInEngineeringMode(logicModifiedEnum, deviceMode);
        }
    }

    public boolean checkForDuplicateName(BComponent logicBlock, String newName)
    {
        try
        {
            Slot[] allSlots = logicBlock.getSlotsArray();
            for(int i = 0; i < allSlots.length; i++)
            {
                // Compared without regard to case, so names differing only in case count as
                // duplicates.
                if(newName.equalsIgnoreCase(allSlots[i].getName()))
                {
                    return true;
                }
            }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("Exception",e);
        }
        return false;
    }

    public BIXL10VirtualParent getVirtualParent()
    {
        return VirtualSupport.getVirtualParent(this);
    }

    public BComponent getVirtualParentComponent()
    {
        BIXL10VirtualParent parent = getVirtualParent();
        if (parent != null && parent instanceof BComponent)
            return (BComponent)parent;
        else
            return null;
    }

    /**
     * Lease virtual parent
     * @param leasePeriod - period in milli second
     */
    public void leaseVirtualParent(int leasePeriod)
    {
        BComponent vparent = getVirtualParentComponent();
        // Leases the virtual parent only when one exists; the period is in milliseconds.
        if (vparent != null)
            BUtilityClass.customLease(vparent, 0, leasePeriod);
    }

    /**
     * Lease virtual parent
     */
    public void leaseVirtualParent()
    {
        // lease period is 1 min
        leaseVirtualParent(60000);
    }

    /**
     * Subscribe virtual parent object to ensure the virtual parent scanning object
     * is alive
     */
    public void subscribeVirtualParent()
    {
        if (getVirtualParent() != null)
            getVirtualParent().componentInUse();
    }

    public void unsubscribeVirtualParent()
    {
        // need to unsubscribe the folder inside application, because the controller scanning stops
        // when all folders under a application are stopped. So whenever folder is forcefully stopped from uploading,
        // unsubscribe is needed
        if (getVirtualParent() != null)
            getVirtualParent().componentNotInUse();
    }

    /**
     * To return the list of SBus Wall Modules child components for migration scenario
     *
     * @return
     */
    public BComponent[] getSBusWallModules()
    {
        BComponent parent = getParentComponent();
        BComponent[] blkInst = null;

        if (parent != null)
        {
            BUtilityClass utility = new BUtilityClass();
            HashMap memberMap = new HashMap();
            int limit = 1;
            String[] allSearchKey = {"SBusWallModule"};
            Map allComp = utility.getAllChildComponentOfType(parent, allSearchKey,
                    utility.initailiseArrayOfChildComponents(limit), memberMap);
            blkInst = (BComponent[])allComp.get("SBusWallModule");
        }
        return blkInst;
    }
    
    public void componentStarted(BValue comp)
    {
        try
        {
            if(objApplicationManager == null)
            {
               objApplicationManager = getApplicationManager();
            }

            objApplicationManager.componentStarted(comp);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void componentStopped(BValue comp)
    {
        try
        {
            if(objApplicationManager == null)
            {
               objApplicationManager = getApplicationManager();
            }
            
            objApplicationManager.componentStopped(comp);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
   
    public int linkAdded(BLink link, BComponent srcCmp, BComponent tgtCmp)
    {
        int error = 0;
        try
        {
            if(objApplicationManager == null)
            {
               objApplicationManager = getApplicationManager();
            }

            error = objApplicationManager.linkAdded(link,srcCmp,tgtCmp);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return error;
    }
  public void linkRemoved(BLink link, BComponent srcComp, BComponent trgtComp)
  {
      try
      {
          if (objApplicationManager == null)
          {
              objApplicationManager = getApplicationManager();
          }
          objApplicationManager.linkRemoved(link, srcComp, trgtComp);
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }

  }
       /**
     * check against the source component and source slot against reed rate information of 
     * target minblock for link addition
     *@param source - source component
     *@param srcSlot - source slot
     *@param trgtSlot - target slot
     *@param target - target mib block which may not be the parent in downloaded blocks
     */
    public int checkLinkAddedToComponent
  (BComponent source, Slot srcSlot, Slot trgtSlot,BComponent target)
  {
      int retVal = 0;
      if(objApplicationManager == null)
      {
         objApplicationManager = getApplicationManager();
      }
      retVal = objApplicationManager.
              checkLinkAddedToComponent(source,srcSlot,trgtSlot,target);
      return retVal;
  }

  /**
   * Method provide member opbject for BIApplicationManager
   * 
   */

public BIApplicationManager getApplicationManager()
{
		return BUtilityClass.getModelFactoryReference(getControllerModel()).getApplicationManager();
}

    /**
     * To get the model specific information..
     * Get the Spyder model information for the current controller in which the
     * current object belong to.
     */
    public ModelInfo getModelInfo()
    {
        return getModelInfo(getControllerModel());
    }

    /**
     * To get the model specific information..
     * Get the Spyder model information for the given controller Model.
     */
    public ModelInfo getModelInfo(String controllerModel)
    {
        if(getSpyder() != null)
        {
            // Calls getSpyder to fill the cached device; without a device the default model is
            // used with "Dummy" and -1.
            return spyderDev.getModelInfo(controllerModel);
        }
        return DefaultSpyderModel.getInstance().getModelInfo("Dummy",-1);
    }

    /**
     * To get the model specific information..
     * Get the Spyder model information based on the display name of the controller
     */
    public ModelInfo getModelInfoByDispName(String controllerModelDispName)
    {
        if(getSpyder() != null)
        {
            return spyderDev.getModelInfoByDispName(controllerModelDispName);
        }
        return DefaultSpyderModel.getInstance().getModelInfoByDispName(controllerModelDispName);
    }

    /**
     * For scanning and uploading for PX page like controllers
     * a instance of spyder is required from top package device
     */
    public ISpyderDevice getSpyder()
    {
        // The first device found at the root is cached and kept for the life of this object, even
        // if the container moves.
        if(spyderDev != null)
        {
            return spyderDev;
        }
        else
        {
            BILibItem lib = BUtilityClass.getRootLibItem(this);
            if(lib != null && lib instanceof ISpyderDevice)
            { 
                spyderDev = (ISpyderDevice)lib;
                return spyderDev;
            }
        }
        return null;
    }

    public boolean isParentLegal(BComponent p)
    {
        // The base result is ignored; only a BIMacro parent is legal, so stopped() can cast its
        // parent.
        super.isParentLegal(p);
        if(p instanceof BIMacro)
        {
            return true;
        }
        return false;
    }

    /**
     * It will be called to ensure the spyder is present during start or componentincopy
     */
    public void setSpyder()
    {
        BComplex parent = getParent();
        if(parent != null && parent instanceof BIMacro)
        {
           spyderDev = ((BIMacro)parent).getSpyder();
        }
    }

    public BInteger doCheckLink(BVector p)
    {
        // Runs through checkLink from doCheckLink(Slot...); it returns the link error code
        // described there.
        return getApplicationManager().checkLink(p,this);
    }
    
}
