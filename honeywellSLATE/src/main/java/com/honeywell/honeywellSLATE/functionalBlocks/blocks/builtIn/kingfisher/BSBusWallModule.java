package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BKFCompilerFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BKFDeCompilerFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.IKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFiveStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFourStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionOneStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionThreeStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionTwoStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionZeroStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleAddress;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BFanDefaultStateEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BSysDefaultCommandEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions.ActionOccupancyOverrideOnLoad;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BAbstractSylkDeviceFB;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkFileZeroStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkVersionInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.LinksInfo;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

/**
 * This class defines the SBus Wall Module FB
 */
public class BSBusWallModule extends BAbstractSylkDeviceFB implements BILibItem
{
    /*
      MANDATORY PROPS
    */
    /**
     Slot for property Loaded.
     Property for LibItem loaded status flag
     @see #getLoaded
     @see #setLoaded
     */
    public static final Property loaded = newProperty(5, false, null);

    /**
     Slot for property UUID.
     Property for LibItem UUID
     @see #getUUID
     @see #setUUID
     */
    public static final Property UUID = newProperty(0, new String(""), null);

    /**
     Slot for property version.
     Property for LibItem version
     @see #getVersion
     @see #setVersion
     */
    public static final Property version = newProperty(0, new String("0"), null);

    /**
     Slot for property ModifiedFlag.
     Property for LibItem ModifiedFlag
     @see #getModifiedFlag
     @see #setModifiedFlag
     */
    public static final Property ModifiedFlag = newProperty(0, 0, null);

    /**
     Slot for property ApplicationId.
     Property for LibItem ApplicationId
     @see #getApplicationId
     @see #setApplicationId
     */
    public static final Property ApplicationId = newProperty(0, 0, null);

    /*
     * @exclude
     */
    public static final Property KFConfiguration = newProperty(Flags.HIDDEN, new BKFConfig(), null);

    /*
    OPTIONAL PROPS
  */
    /**
     Slot for property attachment.
     Attachments to this LibItem
     @see #getAttachment
     @see #setAttachment
     */
    public static final Property attachment = newProperty(5, new BComponent(), null);

    //Property for LibItem Description
    /**
     * Slot for property description.
     * description
     *
     * @see #getDescription
     * @see #setDescription
     */
    public static final Property description = newProperty(0, new String(""), null);

    //Property to store showMemoryMeter status
    public static final Property showMemoryMeter = newProperty(0, false, null);

    /**
     * Type of this component.
     */
    public static final Type TYPE = Sys.loadType(BSBusWallModule.class);

    /**
     * Static, so all instances share it, and nothing in this class resets it. Each facet builder
     * below reads and then increments it, so three slot generations in a row on any blocks get IDs
     * n, n+1 and n+2.
     */
    static int slotIDCounter;

    /**
     * public static fields for the properties
     */
    public static final String DEFAULT_VALUE = "defaultText";
    /**
     * These are property names read with get() from a BParamDetailsConfig in generateKFSlot. The
     * values behind DEFAULT_VALUE and SENSOR_DEFAULT_VALUE are cast to BFloat. The limits are read
     * as BString when they hold one and as BFloat otherwise, and NO_OF_DECIMALS is cast to
     * BInteger.
     */
    public static final String SENSOR_DEFAULT_VALUE = "defaultSensor";
    public static final String LOW_LIMIT = "lowLimit";
    public static final String HIGH_LIMIT = "highLimit";
    public static final String NO_OF_DECIMALS = "noOfDecimals";

    /**
     * These are property names on the fan-command and system-command configs. They hold the
     * BInteger that becomes the "value" facet of the command slot when the network setpoint is
     * disabled.
     */
    public static final String DEFAULT_FAN_STATE = "DefaultFanState";
    public static final String DEFAULT_SYSTEM_COMMAND = "DefaultSysCommand";

    public static final int NUMBER_OF_FAN_ENUM_VALUES = 4;

    /**
     * Written as the major type into compiled descriptors and device info. isCurrentDeviceOfType
     * compares the hardware type against the same number as a literal 3 before it checks the minor
     * codes below.
     */
    public static final int DEVICE_TYPE_MAJOR = 3;
    /**
     * @exclude
     */
    public static final int DEVICE_TYPE_MINOR_TR70 = 0;
    /**
     * @exclude
     */
    public static final int DEVICE_TYPE_MINOR_TR71 = 10;
    /**
     * @exclude
     */
    public static final int DEVICE_TYPE_MINOR_TR75 = 15;

    /**
     * These are ordinals of the selected-model enum. compile and getDeviceInfo map 1 and 2 to the
     * TR70 minor code, and 3 and 4 to TR71. The unnamed ordinals 5 and 6 map to TR75.
     */
    public static final int MODEL_TYPE_TEMPERATURE = 1;
    public static final int MODEL_TYPE_TEMPERATURE_HUMIDITY = 2;
    public static final int MODEL_TYPE_TEMPERATURE_HUMIDITY_CO2 = 3;
    public static final int MODEL_TYPE_TEMPERATURE_CO2 = 4;

    /**
     * Six matches the section indices 0 through 5 that getSylkDeviceStoreFromFiles recognises,
     * while the TR70 count covers only the first four of them.
     */
    public static final int NUM_OF_FILESECTION_TR70 = 4;
    public static final int NUM_OF_FILESECTION_TR71 = 6;
    public static final int NUM_OF_FILESECTION_TR75 = 6;


    /*
    * compiler object used when the FB is compiled
    */

    private IKFCompiler compiler;
    private BApplicationLogic objAppLogic;
    private BSylkDeviceStore sylkDeviceStore;

    /**
     * Only isCurrentDeviceOfType writes this, and only when the hardware table matches. After a
     * failed check it keeps its earlier value, and it starts at 0 through initFields.
     */
    private int currentWallModuleModel;

    ////////////////////////////////////////////////////////////////
    //Methods
    ////////////////////////////////////////////////////////////////
    //Property Accessors
    ////////////////////////////////////////////////////////////////

    /*
     MANDATORY PROPS
    */

    public String getUUID() {
        return getString(UUID);
    }

    public void setUUID(String v) {
        setString(UUID, v, null);
    }

    public String getVersion() {
        return getString(version);
    }

    public void setVersion(String v) {
        setString(version, v, null);
    }

    public int getModifiedFlag() {
        return getInt(ModifiedFlag);
    }

    public void setModifiedFlag(int v) {
        setInt(ModifiedFlag, v, null);
    }

    public int getApplicationId() {
        return getInt(ApplicationId);
    }

    public void setApplicationId(int v) {
        setInt(ApplicationId, v, null);
    }

    //@see property declaration for details
    public BKFConfig getKFConfiguration() {
        return (BKFConfig) get(KFConfiguration);
    }

    //@see property declaration for details
    public void setKFConfiguration(BKFConfig v) {
        set(KFConfiguration, v, null);
    }

    /*
      OPTIONAL PROPS
    */

    //attachments
    public BComponent getAttachment() {
        return (BComponent) get(attachment);
    }

    public void setAttachment(BComponent v) {
        set(attachment, v, null);
    }

    /**
     * Gets the description of this component.
     *
     * @return String
     */
    public String getDescription() {
        return getString(description);
    }

    /**
     * Sets the description of this component.
     *
     * @param v
     */
    public void setDescription(String v) {
        setString(description, v, null);
    }

    /**
     * Gets the showMemoryMeter status of this component.
     *
     * @return boolean
     */
    public boolean getShowMemoryMeter() {
        return getBoolean(showMemoryMeter);
    }

    /**
     * Sets the showMemoryMeter status of this component.
     *
     * @param v
     */
    public void setShowMemoryMeter(boolean v) {
        setBoolean(showMemoryMeter, v, null);
    }


    ////////////////////////////////////////////////////////////////
    // Component Accessors
    ////////////////////////////////////////////////////////////////

    public Type getType() {return TYPE;}

    //method to set Name of KF
    private final void setKFName(String newValue) {
        // Null names and names equal to the current block name are ignored, so repeated calls
        // don't rename anything. Otherwise the configuration's block name is updated first. Then,
        // if the block has a parent, the slot that holds it is renamed to the same string.
        if ((newValue != null) && (!newValue.equals(getKFName()))) {
            getKFConfiguration().getGeneralSettingsConfig().setBlockName(newValue);
            if (this.getParent() != null)
                ((BComponent) this.getParent()).rename(this.getPropertyInParent(), newValue);
        }
    }

    /*
     Component Accessor overrides
    */

    //this function is called to ensure that change in FB Name from property sheet within FB,
    //is also reflected in kfConfiguration
    public void nameChanged(String originalName, Context context) {
        // Copies the component's new slot name into the configuration's block name, so renames
        // made outside setKFName still reach the config. The originalName argument is not used.
        if (getName() != null) {
            getKFConfiguration().getGeneralSettingsConfig().setBlockName(getName());
        }
    }


    //method to get BlockName from KFConfiguration
    public String getKFName() {
        // The item name is the block name stored in the general settings, not the component's slot
        // name. setKFName, nameChanged and started keep the two in step.
        return getKFConfiguration().getGeneralSettingsConfig().getBlockName();
    }

    public BIcon getIcon() {
        // The icon path is built from the module that loaded this type, so it follows whatever
        // module name the type reports at run time.
        return BIcon.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName()).append(
                "/icons/wall_module_interface.png").toString());
    }

    ////////////////////////////////////////////////////////////////
    // FB Lifecycle
    ////////////////////////////////////////////////////////////////

    public void started() {
        //implement FB Name By KF Name
        getKFConfiguration().getGeneralSettingsConfig().setBlockName(getName());

        // Blocks not directly under a BIMacro return here. They skip property creation, the loaded
        // reset and super.started(), and only the block-name sync above runs for them.
        if (!(getParent() instanceof BIMacro)) return;
        // An ID of -1 means no block ID has been assigned yet. createProperties sets one, so on
        // later starts this test fails and the properties are not created again.
        if (-1 == getNBlockID()) createProperties();
        // Sys.getStation() is null when no station is running. The loaded flag is then left as
        // stored instead of being cleared.
        if (Sys.getStation() != null) setLoadedAbs(false);
        super.started();
    }

    /**
     * creates the properties
     * This method can be overridden by derived classes.
     */
    public void createProperties() {
        // A subclass that overrides this must still give the block an ID other than -1, because
        // started uses that ID to decide whether to call this again.
        createSBusWallModuleProperties();
    }


    /**
     * @exclude
     */
    private final void createSBusWallModuleProperties() {
        // Assigns a fixed version and block ID to a freshly created block.
        this.setFBlockVersion((float) 1.0);
        this.setNBlockID(0xfd);
    }

    public BKFResourceCounter getKFResourceCounter() {
        // Returns null until a counter has been attached through setKFResourceCounter or copied in
        // by loadSBusWallModule.
        return (BKFResourceCounter) get("kfResourceCounter");
    }

    public void setKFResourceCounter(BKFResourceCounter resourceCounter) {
        // A null counter is ignored. The first call adds a dynamic slot with flags 4, and later
        // calls replace that slot's value instead of adding another.
        if (resourceCounter == null) return;
        if (get("kfResourceCounter") == null)
            add("kfResourceCounter", resourceCounter, 4, null);
        else
            set("kfResourceCounter", resourceCounter);
    }

    public static void loadSBusWallModule(BSBusWallModule objSource, BSBusWallModule objtofill) {
        // Fills objtofill in this order: a new copy of the configuration, the library fields
        // (including the name sync), a copy of the resource counter when the source has one, and
        // last the numeric slots. If the source has no counter, the target keeps its own.
        objtofill.setKFConfiguration((BKFConfig) objSource.getKFConfiguration().newCopy());
        objtofill.copyFromLibItem(objSource);
        if (objSource.get("kfResourceCounter") != null) {
            if (objtofill.get("kfResourceCounter") == null)
                objtofill.add("kfResourceCounter", (BKFResourceCounter) (objSource.get("kfResourceCounter")).newCopy());
            else
                objtofill.set("kfResourceCounter", (BKFResourceCounter) (objSource.get("kfResourceCounter")).newCopy());
        }
        generateSlotsForLoadedItem(objSource, objtofill);
    }

    public static void generateSlotsForLoadedItem(BSBusWallModule source, BSBusWallModule target) {

        //discard the old numeric slots of the target
        Property[] dp = target.getDynamicPropertiesArray();
        // Only dynamic BStatusNumeric slots are removed. Other dynamic slots, such as
        // kfResourceCounter or freshComp, stay on the target.
        for (int i = 0; i < dp.length; i++) {
            if (!dp[i].getType().equals(BStatusNumeric.TYPE)) continue;
            target.remove(dp[i].getName());
        }

        //copy the numeric slots of the source
        Property[] dpSource = source.getDynamicPropertiesArray();
        BStatusNumeric bStatusNumeric = null;
        BFacets bFacetsTemp;
        // Each numeric slot of the source is copied with its flags and facets. The name is rebuilt
        // by escaping the slot's default display name, so a slot that shows as "Room.setpoint" is
        // added back under that text in escaped form.
        for (int i = 0; i < dpSource.length; i++) {
            if (!dpSource[i].getType().equals(BStatusNumeric.TYPE)) continue;
            bStatusNumeric = (BStatusNumeric) (source.get(dpSource[i].getName())).newCopy();
            bFacetsTemp = source.getSlotFacets(source.getSlot(dpSource[i].getName()));
            int iFlag = source.getFlags(source.getSlot(dpSource[i].getName()));
            target.add(SlotPath.escape(dpSource[i].getDefaultDisplayName(null)), bStatusNumeric, iFlag, bFacetsTemp, null);
        }
    }


    public void cleanUp() {
    }

    ////////////////////////////////////////////////////////////////
    //Application Interface methods
    ////////////////////////////////////////////////////////////////

    //Implemented BILibItem methods

    private static final BILibItem copyFromLibItem(BSBusWallModule src, BSBusWallModule dst) {
        dst.setUUID(src.getUUID());

        // setItemName sends the source's KF name through setKFName, which may rename dst in its
        // parent. The block below then renames dst again to the source's component name, so when
        // src has a name, that name is the one that stays.
        dst.setItemName(src.getItemName());

        dst.setVersion(src.getVersion());
        dst.setItemType(src.getItemType());
        dst.setVendor(src.getVendor());
        dst.setModifiedFlag(src.getModifiedFlag());
        // getAttachments returns null when the lookup fails. setAttachments then installs an empty
        // attachment component, so dst never ends up with a null attachment from this step.
        dst.setAttachments(src.getAttachments());
        dst.setDescription(src.getDescription());
        dst.setApplicationId(src.getApplicationId());

        //takes over the name of the source as KFName
        if (src.getName() != null) {
            // sets the new KFName
            dst.setKFName(src.getName());

            // also sets the KFName of the source from its name
            src.setKFName(src.getName());
        }

        //copy Show Memory Meter Status
        dst.setShowMemoryMeter(src.getShowMemoryMeter());

        // Besides filling dst, the name block above also writes src's component name into src's
        // own configuration. The source object is therefore changed as a side effect of the copy.
        return dst;
    }

    //overridden method in FB
    public BILibItem copyFromLibItem(BILibItem source) {
        // The cast means any source that is not a BSBusWallModule throws ClassCastException before
        // anything is copied.
        return BSBusWallModule.copyFromLibItem((BSBusWallModule) source, this);
    }

    //Implemented BILibItem methods for Library Object

    private static final BILibItem copyFromLibItemInLibrary(BSBusWallModule src, BSBusWallModule dst) {
        // The library variant copies the same metadata but leaves out the item name and the KF
        // name sync. No rename happens and the source is left unchanged.
        dst.setUUID(src.getUUID());
        dst.setVersion(src.getVersion());
        dst.setItemType(src.getItemType());
        dst.setVendor(src.getVendor());
        dst.setModifiedFlag(src.getModifiedFlag());
        dst.setAttachments(src.getAttachments());
        dst.setDescription(src.getDescription());
        dst.setApplicationId(src.getApplicationId());
        dst.setShowMemoryMeter(src.getShowMemoryMeter());
        return dst;
    }

    //overridden method in LibFB
    public BILibItem copyFromLibItemInLibrary(BILibItem source) {
        return BSBusWallModule.copyFromLibItemInLibrary((BSBusWallModule) source, this);
    }


    public BOrd[] getAttachments() {
        Class c = null;
        BOrd[] attachments = null;
        // The BOrd children of the attachment component are looked up by class. Any exception on
        // the way is logged at trace level, and the method then returns null instead of an array.
        try {
            c = Class.forName("javax.baja.naming.BOrd");
            attachments = (BOrd[]) this.getAttachment().getChildren(c);
        } catch (Exception e) {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }
        return attachments;
    }

    public int getCustomAttr() {
        // setCustomAttr and setItemType ignore their arguments, so the custom attribute and item
        // type reported here stay constant for every instance.
        return 3;
    }

    public BComponent[] getItemComponents() {
        return this.getChildComponents();
    }

    public String getItemName() {
        return this.getKFName();
    }

    public int getItemType() {
        return 2;
    }

    public boolean getLoaded() {
        return this.getBoolean(loaded);
    }

    public String getVendor() {
        // Fixed vendor string. setVendor ignores its argument, so copying a vendor from another
        // item has no effect.
        return "Honeywell";
    }

    public void initialize() {
        // Both constructors call this. A block created with an empty UUID gets a fresh random one,
        // and an empty block name becomes "SBusWallModule". Non-empty values are left as they are.
        if (this.getUUID().compareToIgnoreCase("") == 0)
            this.setUUID(BUuid.make().toString());

        if (this.getKFName().compareToIgnoreCase("") == 0)
            this.setKFName("SBusWallModule");
    }

    public boolean isLoaded() {
        // This reports the loaded state of the root library item through BApplicationLogic.
        // getLoaded, by contrast, reads this block's own property.
        return BApplicationLogic.isRootLoaded(this);
    }

    public boolean isLogicLoaded() {
        return true;
    }

    public static boolean isRootLoaded(BILibItem RootItem) {
        // Resolves the root of the library-item tree and returns that root's own loaded property.
        BILibItem item = BUtilityClass.getRootLibItem(RootItem);
        return item.getLoaded();
    }

    public void itemStarted() {
    }

    public void setAttachments(BOrd[] attachments) {
        // A null array installs an empty component, so getAttachment never returns null after this
        // call.
        BComponent objBComponent = new BComponent();
        if (null == attachments) {
            this.setAttachment(objBComponent);
            return;
        }
        for (int i = 0; i < attachments.length; ++i)
            objBComponent.add(SlotPath.escape(((BIFile) (attachments[i]).get()).getFileName()), attachments[i]);
        this.setAttachment(objBComponent);
    }

    public void setCustomAttr(int intCustomAttr) {
    }

    public void setItemComponents(BComponent[] components) {
    }

    public void setItemName(String strItemName) {
        this.setKFName(strItemName);
    }

    public void setItemType(int customerId) {
    }

    public void setLoaded(boolean loaded) {
        // When this block sits under another library item, the flag is stored on that root instead
        // of here, so this block's own property is not updated. setLoadedAbs always writes here
        // directly.
        BILibItem item = BUtilityClass.getRootLibItem(this);
        if (item == this) this.setBoolean(BSBusWallModule.loaded, loaded, null);
        else {
            item.setLoaded(loaded);
        }

    }

    //sets value of transient property loaded
    public void setLoadedAbs(boolean loaded) {
        setBoolean(BSBusWallModule.loaded, loaded, null);
    }

    public void setVendor(String vendor) {
    }

    public boolean updateItemState() {
        // Assigns a new UUID through BApplicationLogic with no context and always reports success.
        BApplicationLogic.setNewUUID(this, null);
        return true;
    }


    ////////////////////////////////////////////////////////////////
    // KF Slot generation
    ////////////////////////////////////////////////////////////////

    /**
     * @exclude
     */
    //This method is called to generate create KF In Slot in the FB slot sheet
    public String generateKFInSlot(BParamDetailsConfig paramDetailsConfig) {

        // The list from generateKFSlot holds the zero-valued BStatusNumeric with null status at
        // index 0 and the facets chosen by parameter type at index 1. The facets therefore depend
        // on the parameter type, not on which generate method was called.
        List slotComponents = generateKFSlot(paramDetailsConfig);

        BStatusNumeric bStatus;
        BFacets fAlarm;

        bStatus = (BStatusNumeric) slotComponents.get(0);
        fAlarm = (BFacets) slotComponents.get(1);

        // The slot name is "category.parameter", with the parameter lower-cased for in slots. For
        // example, category Room with parameter Setpoint gives "Room.setpoint".
        // getFailDetectSlotsArray looks slots up by the upper-cased parameter name, so the case used here
        // matters.
        String strKFName = ((BCategoryDetailsConfig) paramDetailsConfig.getParent()).getCategoryName();
        String strParamName = paramDetailsConfig.getParameterName().toLowerCase();
        this.add(SlotPath.escape(new StringBuffer().append(strKFName).append('.').append(strParamName).toString()),
                bStatus, 268435464, fAlarm, null);
        // The returned name is unescaped while the slot itself was added under the escaped form.
        // Callers that look the slot up by this string must escape it first.
        return (new StringBuffer().append(strKFName).append('.').append(strParamName).toString());
    }

    public String generateKFInSlot(BSysStatusAndCommandConfig sysStatusAndCommandConfig) {
        // The fixed name "system_status" gets range 0..10, precision 2 and PropType 0. Unlike the
        // command slots below, it is added without checking for an existing slot.
        String str = "system_status";
        BStatusNumeric bStatusNumeric = null;
        BFacets facets = BFacets.make(
                BFacets.make(
                        BFacets.make(
                                BFacets.make(
                                        BFacets.make(
                                                BFacets.make(
                                                        BFacets.make("ID",
                                                                Integer.toString(slotIDCounter++)),
                                                        BFacets.make("PropType", Integer.toString(0))),
                                        BFacets.make("value", BDouble.make("0.0"))),
                                        BFacets.make("min", BDouble.make("0"))),
                        BFacets.make("max", BDouble.make("10"))),
                        BFacets.make("precision", BInteger.make(2))),
                BFacets.make("Description", "KF In Slot"));
        bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);

        if (null != bStatusNumeric)
            this.add(SlotPath.escape(str), bStatusNumeric, 268435464, facets, null);
        return str;
    }

    public String generateKFInSlot(BOccupancyOverrideConfig occupancyOverrideConfig) {
        // Uses the same facet layout as system_status under the name "occupancy_status". Building
        // the facets takes its own ID from slotIDCounter.
        String str = "occupancy_status";
        BStatusNumeric bStatusNumeric = null;
        BFacets facets = BFacets.make(
                BFacets.make(
                        BFacets.make(
                                BFacets.make(
                                        BFacets.make(
                                                BFacets.make(
                                                        BFacets.make("ID",
                                                                Integer.toString(slotIDCounter++)),
                                                        BFacets.make("PropType", Integer.toString(0))),
                                        BFacets.make("value", BDouble.make("0.0"))),
                                        BFacets.make("min", BDouble.make("0"))),
                        BFacets.make("max", BDouble.make("10"))),
                        BFacets.make("precision", BInteger.make(2))),
                BFacets.make("Description", "KF In Slot"));
        bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
        if (null != bStatusNumeric)
            this.add
                    (SlotPath.escape(str), bStatusNumeric, 268435464, facets, null);
        return str;
    }

    //This method is called to generate create KF Out Slot in the FB slot sheet
    public String generateKFOutSlot(BParamDetailsConfig paramDetailsConfig) {
        // Out slots upper-case the parameter name, so category Room with parameter Setpoint gives
        // "Room.SETPOINT". This is the form getFailDetectSlotsArray looks up. The flags are 9, not
        // the value used for in and in-out slots.
        List slotComponents = generateKFSlot(paramDetailsConfig);

        BStatusNumeric bStatus;
        BFacets fAlarm;
        bStatus = (BStatusNumeric) slotComponents.get(0);
        fAlarm = (BFacets) slotComponents.get(1);
        String strKFName = ((BCategoryDetailsConfig) paramDetailsConfig.getParent()).getCategoryName();
        String strParamName = paramDetailsConfig.getParameterName().toUpperCase();
        this.add
                (SlotPath.escape(new StringBuffer().append(strKFName).append('.').append(strParamName).toString()),
                        bStatus, 9, fAlarm, null);
        return (new StringBuffer().append(strKFName).append('.').append(strParamName).toString());
    }

    public String generateKFOutSlot(BFanCommandConfig fanCommandConfig) {
        // The out and in-out variants share the name "FAN_SETPOINT". If the slot already exists,
        // only its facets and flags are replaced, so switching between out and in-out reuses one
        // slot and keeps its value. An ID is used up even then.
        String str = "FAN_SETPOINT";
        BFacets facets = null;
        facets = BFacets.make("ID", Integer.toString(slotIDCounter++));
        facets = getFacetForFanCommand(fanCommandConfig, facets);

        BStatusNumeric bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
        if (null != bStatusNumeric) {
            if ((this.get(SlotPath.escape(str))) != null) {
                this.setFacets((Slot) (this.get(SlotPath.escape(str))), facets, null);
                this.setFlags((Slot) (this.get(SlotPath.escape(str))),
                        9, null);
            } else {
                this
                        .add(SlotPath.escape(str), bStatusNumeric, 9, facets, null);
            }
        }
        return str;
    }

    public String generateKFInOutSlot(BFanCommandConfig fanCommandConfig) {
        // Same as the out variant except for the flags value, which matches the other in and
        // in-out slots.
        String str = "FAN_SETPOINT";
        BFacets facets = null;
        facets = BFacets
                .make("ID", Integer.toString(slotIDCounter++));
        facets = getFacetForFanCommand(fanCommandConfig, facets);
        BStatusNumeric bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
        if (null != bStatusNumeric) {
            if ((this.get(SlotPath.escape(str))) != null) {
                this.setFacets((Slot) (this.get(SlotPath.escape(str))), facets, null);
                this.setFlags((Slot) (this.get(SlotPath.escape(str))),
                        268435464, null);
            } else {
                this.add(SlotPath.escape(str), bStatusNumeric, 268435464, facets, null);
            }
        }
        return str;
    }

    public BFacets getFacetForFanCommand(BFanCommandConfig fanCommandConfig, BFacets facets) {
        //if the fan command network setpoint is true
        BFacets facetReturned = null;
        // With the network setpoint enabled, PropType is -1 and no value facet is set. Otherwise
        // PropType is 4 and the value is the configured default fan state.
        if (fanCommandConfig.getEnableNetworkSetpoint()) {
            facetReturned = BFacets.make(facets, BFacets.make("PropType", Integer.toString(-1)));
        } else {
            facetReturned = BFacets.make(BFacets.make(facets, BFacets.make("PropType", Integer.toString(4))),
                    BFacets.make("value", BDouble.make(((BInteger) fanCommandConfig.get(DEFAULT_FAN_STATE)).getInt())));
        }
        //no minimum for the enum slot
        facetReturned = BFacets.make(facetReturned, BFacets.make("min", "NA"));

        //find number of distinct enum values, and create enum for Output Slot based on no. of different values
        BEnumRange fanBEnumRange = BEnumRange.make(BFanDefaultStateEnum.TYPE);

        // A config without a FanStatus property passes 0 to the filter.
        Property pInt = fanCommandConfig.getProperty("FanStatus");
        int iIntVal = 0;
        if (pInt != null)
            iIntVal = ((BInteger) fanCommandConfig.get(pInt)).getInt();

        // The filtered array holds fan-enum ordinals, with zeros for states that are left out. The
        // non-zero count sizes the tag and value arrays before the fill loop.
        int[] fanStatus = fanCommandConfig.getFilteredFanStates(iIntVal);
        int iEnumIndexFan = 0;
        //count the non-zero cells of the array
        iEnumIndexFan = removeZeroValuedCells(fanStatus);
        //enum tags
        String[] resultTag = new String[iEnumIndexFan];

        //enum values
        int[] resultVal = new int[iEnumIndexFan];
        iEnumIndexFan = 0;
        // Worked example: the array {1,0,3,0} gives a count of 2. The loop then takes the tags for
        // ordinals 1 and 3 from BFanDefaultStateEnum and pairs them with getFanOff and getFanAuto.
        // Any non-zero ordinal outside 1..6 still gets a tag but keeps the value 0.
        for (int i = 0; i < fanStatus.length; i++) {
            if (0 == fanStatus[i]) continue;
            resultTag[iEnumIndexFan] = (String) fanBEnumRange.getTag(fanStatus[i]);
            if 	(	fanStatus[	i	] == 	1	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanOff();
            if 	(	fanStatus[	i	] == 	2	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanOn();
            if 	(	fanStatus[	i	] == 	3	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanAuto();
            if 	(	fanStatus[	i	] == 	4	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanLow();
            if 	(	fanStatus[	i	] == 	5	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanMedium();
            if 	(	fanStatus[	i	] == 	6	)	resultVal[	iEnumIndexFan	] = fanCommandConfig.getFanCommandValuesConfig().getFanHigh();
            iEnumIndexFan++;
        }
        facetReturned = BFacets
                .make(facetReturned, BFacets.makeEnum(BEnumRange
                        .make(resultVal, resultTag)));
        //if the network setpoint is true in in-out slot
        if (fanCommandConfig.getEnableNetworkSetpoint()) {
            facetReturned = BFacets
                    .make(facetReturned, BFacets.make("Description",
                            "KF In/Out Slot"));
        } else {
            facetReturned = BFacets
                    .make(facetReturned, BFacets.make("Description",
                            "KF Out Slot"));
        }
        return facetReturned;
    }

    public String generateKFOutSlot(BSysStatusAndCommandConfig sysStatusAndCommandConfig) {
        // "SYSTEM_COMMAND" follows the fan pattern. An existing slot only has its facets and flags
        // replaced, and a new one is added with flags 9.
        String str = "SYSTEM_COMMAND";
        BFacets facets = null;
        facets = BFacets.make("ID", Integer.toString(slotIDCounter++));
        facets = getFacetForSystemCommand(sysStatusAndCommandConfig, facets);

        BStatusNumeric bStatusNumeric = new BStatusNumeric(0.0,
                BStatus.nullStatus);
        if (null != bStatusNumeric) {
            if ((this.get(SlotPath.escape(str))) != null) {
                this.setFacets((Slot) (this.get(SlotPath.escape(str))), facets, null);
                this.setFlags((Slot) (this.get(SlotPath.escape(str))),
                        9, null);
            } else {
                this
                        .add(SlotPath.escape(str), bStatusNumeric, 9, facets, null);
            }
        }
        return str;
    }


    public String generateKFInOutSlot(BSysStatusAndCommandConfig sysStatusAndCommandConfig) {
        // The in-out system-command variant differs from the out variant only in the flags it
        // writes.
        String str = "SYSTEM_COMMAND";
        BFacets facets = null;
        facets = BFacets
                .make("ID", Integer.toString(slotIDCounter++));
        facets = getFacetForSystemCommand(sysStatusAndCommandConfig, facets);
        BStatusNumeric bStatusNumeric = new BStatusNumeric(0.0,
                BStatus.nullStatus);
        if (null != bStatusNumeric) {
            if ((this.get(SlotPath.escape(str))) != null) {
                this.setFacets((Slot) (this.get(SlotPath.escape(str))), facets, null);
                this.setFlags((Slot) (this.get(SlotPath.escape(str))),
                        268435464, null);
            } else {
                this.add(SlotPath.escape(str), bStatusNumeric, 268435464, facets, null);
            }
        }
        return str;
    }

    /**
     * gets the facet for System command slot
     *
     * @param systemCommandConfig
     * @param facets
     * @return the facets of the System command slot
     */
    public BFacets getFacetForSystemCommand(BSysStatusAndCommandConfig systemCommandConfig, BFacets facets) {
        BFacets facetReturned = null;
        // Picks PropType the same way as the fan facets. The default value, read through
        // DEFAULT_SYSTEM_COMMAND, is used only when the network setpoint is off.
        if (systemCommandConfig.getEnableNetworkSetpoint()) {
            facetReturned = BFacets.make(facets, BFacets.make("PropType", Integer.toString(-1)));
        } else {
            facetReturned = BFacets.make(
                    BFacets.make(facets, BFacets.make("PropType", Integer.toString(4))),
                    BFacets.make("value", BDouble.make(((BInteger) systemCommandConfig.get(DEFAULT_SYSTEM_COMMAND)).getInt())));
        }
        //no minimum for the enum slot
        facetReturned = BFacets.make(facetReturned, BFacets.make("min", "NA"));

        //find number of distinct enum values, and create enum for Output Slot based on no. of different values
        BEnumRange sysCommandBEnumRange = BEnumRange
                .make(BSysDefaultCommandEnum.TYPE);
        int[] sysCommandOrdinals = sysCommandBEnumRange.getOrdinals();

        // A config without a SysCommand property passes 0 to the filter.
        Property pInt = systemCommandConfig.getProperty("SysCommand");
        int iIntVal = 0;
        if (pInt != null)
            iIntVal = ((BInteger) systemCommandConfig
                    .get(pInt)).getInt();
        int[] sysCommands = systemCommandConfig
                .getfilteredSysCommands(iIntVal);

        int index = 0;
        index = removeZeroValuedCells(sysCommands);
        //enum tags
        String[] resultTag = new String[index];

        //enum values
        int[] resultVal = new int[index];

        index = 0;
        // Worked example: {1,2,0,4,0} gives three entries. The tags for ordinals 1, 2 and 4 pair
        // with getSysOff, getSysAuto and getSysCool. Each if tests a different ordinal, so at most
        // one sets the value, and other non-zero ordinals keep 0.
        for (int i = 0; i < sysCommands.length; i++) {
            if (0 == sysCommands[i]) continue;
            resultTag[index] = (String) sysCommandBEnumRange.getTag(sysCommands[i]);
            if (sysCommands[i] == 2)
                resultVal[index] = systemCommandConfig
                        .getSysCmdValuesConfig().getSysAuto();
            if (sysCommands[i] == 4)
                resultVal[index] = systemCommandConfig
                        .getSysCmdValuesConfig().getSysCool();
            if (sysCommands[i] == 5)
                resultVal[index] = systemCommandConfig
                        .getSysCmdValuesConfig().getSysEmergency();
            if (sysCommands[i] == 3)
                resultVal[index] = systemCommandConfig
                        .getSysCmdValuesConfig().getSysHeat();
            if (sysCommands[i] == 1)
                resultVal[index] = systemCommandConfig
                        .getSysCmdValuesConfig().getSysOff();
            index++;
        }
        facetReturned = BFacets.make(facetReturned, BFacets
                .makeEnum(BEnumRange.make(resultVal, resultTag)));
        if (systemCommandConfig.getEnableNetworkSetpoint()) {
            facetReturned = BFacets.make(facetReturned, BFacets.make(
                    "Description", "KF In/Out Slot"));
        } else {
            facetReturned = BFacets.make(facetReturned, BFacets.make(
                    "Description", "KF Out Slot"));
        }

        return facetReturned;

    }


    public String generateKFOutSlot(BOccupancyOverrideConfig occupancyOverrideConfig) {
        // Unlike the fan and system-command slots, "OCCUPANCY_OVERRIDE" is added without checking
        // whether a slot with that name already exists.
        String str = "OCCUPANCY_OVERRIDE";
        BFacets facets = null;
        facets = BFacets.make("ID", Integer.toString(slotIDCounter++));
        facets = getFacetForOccupancyOverride(occupancyOverrideConfig, facets);
        BStatusNumeric bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
        if (null != bStatusNumeric)
            this.add(SlotPath.escape(str), bStatusNumeric, 9, facets, null);

        return str;
    }

    public BFacets getFacetForOccupancyOverride(BOccupancyOverrideConfig occupancyOverrideConfig, BFacets facets) {
        //find number of distinct enum values, and create enum for Output Slot based on no. of different values
        facets = BFacets.make(
                BFacets.make(
                        BFacets.make(
                                facets,
                                BFacets.make("PropType",
                                        Integer.toString(4))),
                        BFacets.make("value", BDouble.make("0.0"))),
                BFacets.make("min", "NA"));

        // Each position i of the returned array lines up with tags[i], and the switch below reads
        // the value for that same position.
        boolean[] occOvrValueChecked = ActionOccupancyOverrideOnLoad
                .getOccupancyValueStatus(occupancyOverrideConfig);

        String[] tags = { "Occupied", "Unoccupied", "Bypass", "Standby",
                "OCC_NULL" };
        int index = 0;
        index = removeZeroValuedCells(occOvrValueChecked);
        //enum tags
        String[] resultTag = new String[index];

        //enum values
        int[] resultVal = new int[index];
        index = 0;
        // Worked example: {true,false,true,false,false} gives two entries, "Occupied" paired with
        // getOccupied and "Bypass" paired with getBypass. Unchecked positions are skipped without
        // consuming an index.
        for (int i = 0; i < occOvrValueChecked.length; i++) {
            if (occOvrValueChecked[i]) {
                resultTag[index] = tags[i];
                switch (i) {
                case 0:
                    resultVal[index] = occupancyOverrideConfig
                            .getOccupancyValuesConfig().getOccupied();
                    break;
                case 1:
                    resultVal[index] = occupancyOverrideConfig
                            .getOccupancyValuesConfig().getUnoccupied();
                    break;
                case 2:
                    resultVal[index] = occupancyOverrideConfig
                            .getOccupancyValuesConfig().getBypass();
                    break;
                case 3:
                    resultVal[index] = occupancyOverrideConfig
                            .getOccupancyValuesConfig().getStandby();
                    break;
                case 4:
                    resultVal[index] = occupancyOverrideConfig
                            .getOccupancyValuesConfig().getNull();
                    break;
                default:
                    break;
                }
                index++;
            }

        }

        facets = BFacets.make(
                BFacets.make(facets, BFacets.makeEnum(BEnumRange
                        .make(resultVal, resultTag))),
                BFacets.make("Description", "KF Out Slot"));
        return facets;
    }

    /**
     * In-out slots keep the parameter name's case, so Room with Setpoint gives "Room.Setpoint". In
     * slots lower-case the name and out slots upper-case it.
     */
    public String generateKFInOutSlot(BParamDetailsConfig paramDetailsConfig) {
        List slotComponents = generateKFSlot(paramDetailsConfig);

        BStatusNumeric bStatus;
        BFacets fAlarm;
        bStatus = (BStatusNumeric) slotComponents.get(0);
        fAlarm = (BFacets) slotComponents.get(1);
        String strKFName = ((BCategoryDetailsConfig) paramDetailsConfig.getParent()).getCategoryName();
        String strParamName = paramDetailsConfig.getParameterName();
        this.add(SlotPath.escape(new StringBuffer().append(strKFName).append('.').append(strParamName).toString()),
                bStatus, 268435464, fAlarm, null);
        return (new StringBuffer().append(strKFName).append('.').append(strParamName).toString());
    }

    /**
     * @param occupnacyOvrConfig
     * @return name of the bypass time slot
     */
    public String generateKFInOutSlot(BOccupancyOverrideConfig occupnacyOvrConfig) {
        // "ByPassTime" is added without an existence check. Its facets come from the override type
        // in getFacetForBypassSlot.
        String str = "ByPassTime";
        BFacets facets = null;
        BStatusNumeric bStatusNumeric = null;
        facets = BFacets.make("ID",
                Integer.toString(slotIDCounter++));
        facets = getFacetForBypassSlot(occupnacyOvrConfig, facets);

        bStatusNumeric = new BStatusNumeric(0.0, BStatus.nullStatus);
        if (null != bStatusNumeric)
            this.add(SlotPath.escape(str), bStatusNumeric, 268435464, facets, null);
        return str;

    }

    /**
     * @param occupnacyOvrConfig
     * @param facets
     * @return the facets of the bypass time slot
     */
    public BFacets getFacetForBypassSlot(BOccupancyOverrideConfig occupnacyOvrConfig, BFacets facets) {
        // Every bypass slot starts with PropType -1 and value 0.0. Precision 2 and the description
        // are always appended at the end.
        BFacets bFacet = BFacets.make(BFacets.make(facets, BFacets.make(
                "PropType", Integer.toString(-1))), BFacets.make("value",
                BDouble.make("0.0")));
        // Override type 1 limits the slot to 0..1439 and type 2 to 0..9999. Any other type adds no
        // min or max facet at all.
        if(1==( (BOverrideDetailsConfig)occupnacyOvrConfig.get("OccOverrideDetails")).getOverrideType())
        	bFacet =BFacets.make(
                    BFacets.make(bFacet, BFacets.make("min", BDouble.make("0"))),
                    BFacets.make("max", BDouble.make("1439")));
        if(2 == ((BOverrideDetailsConfig)occupnacyOvrConfig.get("OccOverrideDetails")).getOverrideType())
        	 bFacet =BFacets.make(
                     BFacets.make(bFacet, BFacets.make("min", BDouble.make("0"))),
                     BFacets.make("max", BDouble.make("9999")));

        return BFacets.make(BFacets.make(bFacet, BFacets.make("precision",
                            BInteger.make(2))),
                    BFacets.make("Description", "KF In-Out Slot"));
    }

    private final  List generateKFSlot (BParamDetailsConfig paramDetailsConfig)
    {
        // A null config returns null instead of a two-element list.
        if (null==paramDetailsConfig) return null;
        BFacets Facet = null;
        // Ordinal 0 builds in-slot facets with a fixed 0..10 range. Ordinal 1 builds out-slot
        // facets from the configured values. Ordinals 2 and 7 build in-out facets, and 3, 4 and 5
        // build sensor outputs. Each handled case takes one ID from slotIDCounter. Any other
        // ordinal takes none and leaves the facets null.
        switch (paramDetailsConfig.getParameterType().getOrdinal())
        {
            case 0:
                //generate kfInSlot
                Facet = BFacets.make(
                        BFacets.make(
                                BFacets.make(
                                        BFacets.make(
                                                BFacets.make(
                                                        BFacets.make(
                                                        BFacets.make("ID", Integer.toString(slotIDCounter++)),
                                                        BFacets.make("PropType", Integer.toString(0))),
                                        BFacets.make("value", BDouble.make("0.0"))),
                                        BFacets.make("min", BDouble.make("0"))),
                        BFacets.make("max", BDouble.make("10"))),
                        BFacets.make("precision", BInteger.make(2))),
                BFacets.make("Description", "KF In Slot"));
                break;

                //generate kfOutslot
            case 1:
            	Facet = BFacets.make("ID", Integer.toString(slotIDCounter++));
                Facet = BFacets.make(Facet, BFacets.make("PropType", Integer.toString(4)));
                boolean bEnumInput = false;
                //value, limits and precision only for non-enumerator datatypes
                bEnumInput = paramDetailsConfig.getIsEnumerator();

                if (!bEnumInput) {
                    // The configured default is read as a BFloat. Each limit is copied as a string
                    // when it is a BString and as a float otherwise, so a BFloat low limit of 15.0
                    // becomes min 15.0.
                    Facet = BFacets.make(Facet, BFacets.make("value", BFloat.make((((BFloat) paramDetailsConfig.get(DEFAULT_VALUE)).getFloat()))));
                    //handling of string datatype
                    if (paramDetailsConfig.get(LOW_LIMIT) instanceof BString)
                        Facet = BFacets.make(Facet, BFacets.make("min", BString.make(((BString) paramDetailsConfig.get(LOW_LIMIT)).getString())));
                    else
                        Facet = BFacets.make(Facet, BFacets.make("min", BFloat.make((((BFloat) paramDetailsConfig.get(LOW_LIMIT)).getFloat()))));
                    if (paramDetailsConfig.get(HIGH_LIMIT) instanceof BString)
                        Facet = BFacets.make(Facet, BFacets.make("max", BString.make(((BString) paramDetailsConfig.get(HIGH_LIMIT)).getString())));
                    else
                        Facet = BFacets.make(Facet, BFacets.make("max", BFloat.make((((BFloat) paramDetailsConfig.get(HIGH_LIMIT)).getFloat()))));
                    // Precision comes from noOfDecimals, but only for non-enumerator parameters.
                    // Enumerator out slots get no value, min, max or precision facets.
                    Facet = BFacets.make(Facet, BFacets.make("precision", BInteger.make(((BInteger) paramDetailsConfig.get(NO_OF_DECIMALS)).getInt())));
                }
                Facet = BFacets.make(Facet, BFacets.make("Description", "KF Out Slot"));
                break;

                //generate kfInOutSlot
            case 2:
            case 7:
                Facet = BFacets.make("ID", Integer.toString(slotIDCounter++));
                Facet = BFacets.make(Facet, BFacets.make("PropType", Integer.toString(-1)));

                // In-out slots always start at value 0.0 with precision 2, whatever default or
                // decimal count is configured. Only the limits come from the config.
                Facet = BFacets.make(Facet, BFacets.make("value", BDouble.make("0.0")));

                //handling of string datatype
                if (!paramDetailsConfig.getIsEnumerator())
                {
                    if (paramDetailsConfig.get(LOW_LIMIT) instanceof BString)
                        Facet = BFacets.make(Facet, BFacets.make("min", BString.make(((BString) paramDetailsConfig.get(LOW_LIMIT)).getString())));
                    else
                        Facet = BFacets.make(Facet, BFacets.make("min", BFloat.make((((BFloat) paramDetailsConfig.get(LOW_LIMIT)).getFloat()))));
                    if (paramDetailsConfig.get(HIGH_LIMIT) instanceof BString)
                        Facet = BFacets.make(Facet, BFacets.make("max", BString.make(((BString) paramDetailsConfig.get(HIGH_LIMIT)).getString())));
                    else
                        Facet = BFacets.make(Facet, BFacets.make("max", BFloat.make((((BFloat) paramDetailsConfig.get(HIGH_LIMIT)).getFloat()))));
                }
                Facet = BFacets.make(Facet, BFacets.make("precision", BInteger.make(2)));

                //Setting description
                Facet = BFacets.make(Facet, BFacets.make("Description", "KF In-Out Slot"));

                break;
            case 3:
            case 4:
            case 5:
                Facet = BFacets.make("ID", Integer.toString(slotIDCounter++));
                Facet = BFacets.make(Facet, BFacets.make("PropType", Integer.toString(4)));

                // Sensor outputs use the defaultSensor value and the fixed limits -999..9999, with
                // no configured limits.
                Facet = BFacets.make(Facet, BFacets.make("value", BFloat.make(((BFloat) paramDetailsConfig.get(SENSOR_DEFAULT_VALUE)).getFloat())));

                {
                    Facet = BFacets.make(Facet, BFacets.make("min", BFloat.make("-999")));
                    Facet = BFacets.make(Facet, BFacets.make("max", BFloat.make("9999")));
                }
                Facet = BFacets.make(Facet, BFacets.make("precision", BInteger.make(2)));

                //Setting description
                Facet = BFacets.make(Facet, BFacets.make("Description", "KF Out Slot"));
                break;
            default:
                break;
        }

        //value of the slot
        BStatusNumeric bStatus =  new BStatusNumeric(0.0, BStatus.nullStatus);


        // The element order is fixed because all three generateKF*Slot(BParamDetailsConfig)
        // methods read index 0 as the value and index 1 as the facets.
        List list = new ArrayList();
        list.add(0,bStatus);
        list.add(1,Facet);

        return list;
    }

    /**
     * Despite its name, this only counts the non-zero entries and leaves the array unchanged. For
     * example, {2,0,5} returns 2.
     */
    private final int removeZeroValuedCells(int[] intAry) {
        int index =0;
        for (int i = 0; i < intAry.length; i++) {
            if (0 == intAry[i]) continue;
            index++;
        }
        return index;
    }

    /**
     * Counts the true entries, so {true,false,true} returns 2. The array is not modified.
     */
    private final int removeZeroValuedCells(boolean[] booleanAry) {
        int index =0;
        for (int i = 0; i < booleanAry.length; i++) {
            if ( !booleanAry[i]) continue;
            index++;
        }
        return index;
    }

    ///////////////////////////////////////////////////////////////////
    // Compile/Decompile
    ///////////////////////////////////////////////////////////////////

    /**
     * Compiles the KF into format understandable by Zio Zae Engine
     */
    public BSylkDeviceStore compile(List compileArgs, Map mapInSlot, Map mapOutSlot, List mapResourceIDs, int kfHandleCount, ISpyderDevice objZio) {
        // returning the functional block to compiler and map with HoneywellComponent
         compiler = BKFCompilerFactory.getKFCompilerFactory().getKFCompiler(this);

        BSylkDeviceStore objBSylkDeviceStore;
        // The compiler is fetched anew on every compile and kept in a field.
        // compileFailDetectTable and cleanup then work on that same instance.
        objBSylkDeviceStore = compiler.compileKF(this, compileArgs, mapInSlot, mapOutSlot, mapResourceIDs, kfHandleCount, objZio);

        if (null != objBSylkDeviceStore) {

            BSylkDeviceDescriptor objBSylkDeviceDescriptor =
                    new BSylkDeviceDescriptor();
            // The destination is the ordinal of the configured wall-module address enum, the same
            // value getSylkAddress returns.
            objBSylkDeviceDescriptor.setDestinationAddress(getSylkAddress());
            objBSylkDeviceDescriptor.setDevTypeMajor(DEVICE_TYPE_MAJOR);

            int iModelNo = getKFConfiguration()
                    .getGeneralSettingsConfig().getModelSelected().getOrdinal();

            // Worked example: model ordinal 4 selects the TR71 minor code, 10. Ordinals outside
            // 1..6 match no case, and the descriptor keeps whatever minor it was created with.
            switch (iModelNo) {
                case MODEL_TYPE_TEMPERATURE:
                case MODEL_TYPE_TEMPERATURE_HUMIDITY:
                    objBSylkDeviceDescriptor.setDevTypeMinor(DEVICE_TYPE_MINOR_TR70);
                    break;
                case MODEL_TYPE_TEMPERATURE_HUMIDITY_CO2:
                case MODEL_TYPE_TEMPERATURE_CO2:
                    objBSylkDeviceDescriptor.setDevTypeMinor(DEVICE_TYPE_MINOR_TR71);
                    break;
                case 5:
                case 6:
                    objBSylkDeviceDescriptor.setDevTypeMinor(DEVICE_TYPE_MINOR_TR75);
                    break;
           }

            // A successful compile returns the store with the descriptor added under
            // "DeviceDescriptor". A null result from the compiler falls through to return null
            // with no descriptor.
            objBSylkDeviceStore.add("DeviceDescriptor", objBSylkDeviceDescriptor);
            return objBSylkDeviceStore;
        }


        return null;
    }

    /**
     * used to update the fail detect table, in the case when only configuration transfer is requested
     *
     * @param mapResourceIDs
     * @return result of the compiler
     */
    public boolean compileFailDetectTable(List mapResourceIDs) {
        // If compile has not run, for example when only a configuration transfer is requested, a
        // compiler is created here and kept for later calls.
        if (compiler == null) {
            compiler = BKFCompilerFactory.getKFCompilerFactory().getKFCompiler(this);
        }
        return compiler.compileFailDetectTable(mapResourceIDs);
    }

    /**
     * Decompiles the KF from format understandable by Zio Zae Engine
     *
     * @param hmSbusStores
     * @param objBIApplication
     * @param option
     * @param objBSylkDeviceDescriptor
     */
    public void fullDecompile(BBlob[] hmSbusStores, BIApplication objBIApplication, LinksInfo linksInfo, int option, BSylkDeviceDescriptor objBSylkDeviceDescriptor ) {

        sylkDeviceStore = getSylkDeviceStoreFromFiles(hmSbusStores);

        sylkDeviceStore.add("DeviceDescriptor", objBSylkDeviceDescriptor);
        // getting decompiler for ZioFuncBlock
        BKFDeCompilerFactory objBKFDeCompilerFactory = BKFDeCompilerFactory.getKFDeCompilerFactory();
        objBKFDeCompilerFactory.getKFDeCompiler(this).fullDeCompile(sylkDeviceStore, objBIApplication, linksInfo.getMapInSlot(), linksInfo.getMapOutSlot(),
              linksInfo.getMapInOutSlot(), linksInfo.getMapSendTable(), option);
    }
    
    
    
    public void quickDecompile(BBlob[] hmSbusStores, BIApplication objBIApplication) {
        sylkDeviceStore = getSylkDeviceStoreFromFiles(hmSbusStores);
        // getting decompiler for ZioFuncBlock
        BKFDeCompilerFactory objBKFDeCompilerFactory = BKFDeCompilerFactory.getKFDeCompilerFactory();
        objBKFDeCompilerFactory.getKFDeCompiler(this).quickDeCompile(sylkDeviceStore, objBIApplication, this);
    }

    protected BSylkDeviceStore getSylkDeviceStoreFromFiles(BBlob[] hmSbusStores) {

        BSylkDeviceStore objBSylkDeviceStore = new BSylkDeviceStore();

        byte[] byteArray = null;
        int counterLength = 0;
        ByteArrayConversionUtil objByteArrayConversionUtil = new ByteArrayConversionUtil();
        // The position of each blob in the array decides which section type it is parsed as. A
        // reordered array would be parsed into the wrong sections.
        for(int iCounter= 0; iCounter<hmSbusStores.length; iCounter++)
        {
            byteArray = hmSbusStores[iCounter].copyBytes();

            switch (iCounter)
            {
                case 0:
                {
                    BKFFileSectionZeroStore iOKFFileSectionZeroStore = new BKFFileSectionZeroStore();
                    // Sections 0 to 3 call the endianness and length update with an extra true
                    // argument. Sections 4 and 5 use the two-argument form.
                    iOKFFileSectionZeroStore.changeEndinessAndUpdateTableLength( byteArray, 0 ,true);
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionZeroStore);
                    objBSylkDeviceStore.add("FileSection0", iOKFFileSectionZeroStore);
                }
                break;
                case 1:
                {
                    BKFFileSectionOneStore iOKFFileSectionOneStore = new BKFFileSectionOneStore();
                    iOKFFileSectionOneStore.changeEndinessAndUpdateTableLength( byteArray, 0 ,true);
                    // Rows are added after the length update and before the bytes are read, so the
                    // table has rows ready to receive the parsed values.
                    iOKFFileSectionOneStore.addRows();
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionOneStore);
                    objBSylkDeviceStore.add("FileSection1", iOKFFileSectionOneStore);
                    // The length counter of section 1's parameter table is carried into section
                    // 2's WMConfig before its rows are built. If there is no section 1 or the
                    // array is shorter, the counter stays 0.
                    counterLength = ((BKFStore)iOKFFileSectionOneStore.getParameterTable()).getLengthCounter();
                }
                break;
                case 2:
                {
                    BKFFileSectionTwoStore iOKFFileSectionTwoStore = new BKFFileSectionTwoStore();
                    iOKFFileSectionTwoStore.changeEndinessAndUpdateTableLength( byteArray, 0 ,true);
                    ((BKFStore)iOKFFileSectionTwoStore.getWMConfig()).setLengthCounter(counterLength);
                    iOKFFileSectionTwoStore.addRows();
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionTwoStore);
                    objBSylkDeviceStore.add("FileSection2", iOKFFileSectionTwoStore);
                }
                break;
                case 3:
                {
                    BKFFileSectionThreeStore iOKFFileSectionThreeStore = new BKFFileSectionThreeStore();
                    iOKFFileSectionThreeStore.changeEndinessAndUpdateTableLength( byteArray, 0 ,true);
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionThreeStore);
                    objBSylkDeviceStore.add("FileSection3", iOKFFileSectionThreeStore);
                }
                break;
                case 4:
                {
                    BKFFileSectionFourStore iOKFFileSectionFourStore = new BKFFileSectionFourStore();
                    iOKFFileSectionFourStore.changeEndinessAndUpdateTableLength( byteArray, 0 );
                    iOKFFileSectionFourStore.addRows();
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionFourStore);
                    objBSylkDeviceStore.add("FileSection4", iOKFFileSectionFourStore);
                }
                break;
                case 5:
                {
                    BKFFileSectionFiveStore iOKFFileSectionFiveStore = new BKFFileSectionFiveStore();
                    iOKFFileSectionFiveStore.changeEndinessAndUpdateTableLength( byteArray, 0 );
                    iOKFFileSectionFiveStore.addRows();
                    objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(byteArray, iOKFFileSectionFiveStore);
                    objBSylkDeviceStore.add("FileSection5", iOKFFileSectionFiveStore);
                }
                break;
                // Blobs at index 6 or above are ignored, so extra entries neither fail nor appear
                // in the store.
                default:
                    break;
            }
        }

        return objBSylkDeviceStore;
    }

    ////////////////////////////////////////////////////////////////
    //Common Interface methods for sylk FB
    ////////////////////////////////////////////////////////////////

    public BComponent getConfigurationBean() {
        return getKFConfiguration();
    }

    public BSylkDeviceInfo getDeviceInfo() {
        // Follows the same model-to-minor mapping as compile and adds fixed maximum and normalized
        // power values for each family. Ordinals outside 1..6 leave the minor code and power
        // values at the info object's defaults.
        BSylkDeviceInfo objBSylkDeviceInfo = new BSylkDeviceInfo();
        BEnum objBEnum = getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
        objBSylkDeviceInfo.setModel(objBEnum);
        objBSylkDeviceInfo.setDeviceTypeMajor(DEVICE_TYPE_MAJOR);

        if(objBEnum.getOrdinal()== 1 || objBEnum.getOrdinal() == 2)
        {
            objBSylkDeviceInfo.setDeviceTypeMinor(DEVICE_TYPE_MINOR_TR70);
            objBSylkDeviceInfo.setMaxPowerReq(250);
            objBSylkDeviceInfo.setNormalizedPowerReq(263);
        }
        else if(objBEnum.getOrdinal()== 3 || objBEnum.getOrdinal() == 4)
        {
            objBSylkDeviceInfo.setDeviceTypeMinor(DEVICE_TYPE_MINOR_TR71);
            objBSylkDeviceInfo.setMaxPowerReq(230);
            objBSylkDeviceInfo.setNormalizedPowerReq(242);
        }
        else if(objBEnum.getOrdinal() == 5 || objBEnum.getOrdinal() == 6)
        {
            objBSylkDeviceInfo.setDeviceTypeMinor(DEVICE_TYPE_MINOR_TR75);
            objBSylkDeviceInfo.setMaxPowerReq(230);
            objBSylkDeviceInfo.setNormalizedPowerReq(242);
        }
        return objBSylkDeviceInfo;
    }

    public int getSylkAddress() {
        // The Sylk address is the ordinal of the address enum. setSylkAddress wraps an integer
        // back into that enum, so the two round-trip.
        return getKFConfiguration().getGeneralSettingsConfig().getWallModuleAdress().getOrdinal();
    }

    public void setConfigurationBean( BComponent objConfig ) {
        // The cast means any object other than a BKFConfig throws ClassCastException and leaves
        // the configuration unchanged.
        setKFConfiguration( (BKFConfig)objConfig );
    }



    public void setSylkAddress(int iNewAssignedAddress) {
        getKFConfiguration().getGeneralSettingsConfig()
                .setWallModuleAdress(BEnumWallModuleAddress.make(iNewAssignedAddress));
    }


    /**
     * This runs only when a compiler has been created, through compile or compileFailDetectTable.
     * The empty cleUp method further up is a separate method.
     */
    public void cleanup() {
        // cleaning up the Objects
        if(null!=compiler) compiler.cleanup();
    }


    public BHoneywellComponent asHoneywellComponent() {
        return this;
    }
    public boolean getFullDownloadFlag()
  {
    boolean sylkOldVal_local = false;

    // A full download is reported only when the other-configuration or links flag is set. The
    // schedule, offset, setpoint and home-screen flags alone do not trigger it.
    if ((((getKFConfiguration().isOtherConfigurationModifiedFlagSet())) )
      || (((getKFConfiguration().isKFLinksModifiedFlagSet())) ))
    {
      sylkOldVal_local = true;
    }
    else
    {
      sylkOldVal_local = false;
    }
    return sylkOldVal_local;
  }

  public void resetConfigurationFlags()
  {
    // Clears the configuration's modified flags, so getFullDownloadFlag reports false until a flag
    // is set again.
    getKFConfiguration().resetFlags();
  } //resetConfigurationFlags

  public boolean isCurrentDeviceOfType(BSylkFileZeroStore objBSylkFileZeroStore)
  {
    boolean isCurrParseResultOfRightType_local = false;

    BSylkVersionInfo objectBSylkVersionInfo = (BSylkVersionInfo)objBSylkFileZeroStore.getHardwareInformationTable();
        int iDeviceType = (int) ( objectBSylkVersionInfo.getDeviceType());
        int iDeviceTypeMinor = (int) (objectBSylkVersionInfo.getDeviceTypeMinor());
        // The literal 3 is the same value as DEVICE_TYPE_MAJOR. Any other major type returns false
        // without touching the stored model.
        if (iDeviceType == 3) {
            switch (iDeviceTypeMinor) {
                case DEVICE_TYPE_MINOR_TR70:
                    isCurrParseResultOfRightType_local = true;
                    // Each match records the higher ordinal of the pair that compile maps to that
                    // minor code. For example, minor 10 records model 4, and minor 15 records 6.
                    this.currentWallModuleModel = MODEL_TYPE_TEMPERATURE_HUMIDITY;
                    break;
                case DEVICE_TYPE_MINOR_TR71:
                    isCurrParseResultOfRightType_local = true;
                    this.currentWallModuleModel = MODEL_TYPE_TEMPERATURE_CO2;
                    break;
                case DEVICE_TYPE_MINOR_TR75:
                    isCurrParseResultOfRightType_local = true;
                    this.currentWallModuleModel = 6;
                    break;
            }
        }


    return isCurrParseResultOfRightType_local;
  } //isCurrentDeviceOfType

  public int getCurrentWallModuleModel()
      {
        return  this.currentWallModuleModel;
      }

  public String getSylkName() {
        return getKFName();
    }

    public ArrayList getFailDetectSlotsArray()
    {
        // Walks every category and its parameters, collecting the slots for types 3, 4 and 5,
        // which generateKFSlot builds as sensor outputs. The list follows the order of the dynamic
        // properties.
        ArrayList arrFailDetectSlots = new ArrayList();
        BCategoryParameterConfig acParamConfig = getKFConfiguration().getCategoryParameterConfig();
        Property[] aprops = acParamConfig.getDynamicPropertiesArray();
        Slot objSlot = null;
        Property p = null;
        for (int i = 0; i < aprops.length; i++) {
            p = aprops[i];
            BCategoryDetailsConfig cdConfig = ((BCategoryDetailsConfig)
            acParamConfig.get(p));
            String categoryName = cdConfig.getCategoryName();
            Property[] paramConfig = cdConfig.getDynamicPropertiesArray();
            for (int j = 0; j < paramConfig.length; j++) {
                BParamDetailsConfig paramDetConfig = ((BParamDetailsConfig) cdConfig.get(paramConfig[j]));
                String paramName = paramDetConfig.getParameterName();
                BEnum dataType = paramDetConfig.getParameterType();
                int ordinal = dataType.getOrdinal();
                if(ordinal == 4 || ordinal == 5 || ordinal == 3 )
                {
                    // The name is built with the upper-cased parameter, matching
                    // generateKFOutSlot. Category Room with parameter Temp looks up the escaped
                    // form of "Room.TEMP".
                    objSlot = getSlot(SlotPath.escape(new StringBuffer().append(categoryName).append('.').append(paramName.toUpperCase()).toString()));
                    arrFailDetectSlots.add(objSlot);
                }

            }
        }
        return arrFailDetectSlots;
    }


    public int getSizeInProxyFile()
    {
       // The proxy file size is the total file size that ZioResourceCounter computes from the
       // current configuration.
       return ZioResourceCounter.count(getKFConfiguration()).getTotalFileSize();
    }

    public int getHiddenINParamCount()
   {
     // Worked example: two auto-bound type-7 parameters and an editable schedule of type ordinal 2
     // give 2 + 12 = 14.
     int Result = 0;
  BKFConfig kfConfig = getKFConfiguration();
  BCategoryParameterConfig ParameterConfig = kfConfig.getCategoryParameterConfig();

  Property[] PropertyArray = ParameterConfig.getDynamicPropertiesArray();

  for (int i = 0; i < PropertyArray.length; i++)
  {
    BCategoryDetailsConfig CategoryConfig =
        (BCategoryDetailsConfig) ParameterConfig.get( PropertyArray[i] );
    Property[] CategoryConfigArray = CategoryConfig.getDynamicPropertiesArray();
    for (int j = 0; j < CategoryConfigArray.length; j++)
    {
      BParamDetailsConfig ParameterDetailConfig = (BParamDetailsConfig) CategoryConfig.get( CategoryConfigArray[j] );
      if(7 == ParameterDetailConfig.getParameterType().getOrdinal())
      {
        // Only type-7 parameters whose autoBind property is true are counted. The property is cast
        // to BBoolean.
        if( ((BBoolean)ParameterDetailConfig.get("autoBind")).getBoolean())
        Result++;
      }
    }
  }

  BScheduleConfig scheduleConfig = kfConfig.getScheduleConfig();
  if(scheduleConfig.getScheduleEditableByZio())
  {

  // The schedule adds to the count only when it is editable. The amount depends on the
  // schedule-type ordinal, and ordinals above 3 add nothing.
  switch (scheduleConfig.getScheduleType().getOrdinal())
    {

       case 0:
         Result += 32;
         break;

       case 1:
         Result += 28;
         break;

       case 2:
         Result += 12;
         break;

       case 3:
         Result += 8;
         break;

       default:
         break;
       }
   }
   return Result;
 }
 //flags the configuration as modified and the device as needing compile

    public void setSbusModified(boolean OFlag)
   {
     // All six modified flags get the same value. Passing false clears them, but the parent
     // marking below still runs.
     BKFConfig ImplKFConfig = getKFConfiguration();

     ImplKFConfig.setKFScheduleModified( OFlag);
     ImplKFConfig.setOffsetModified( OFlag);
     ImplKFConfig.setSetPointModified( OFlag);
     ImplKFConfig.setHomeScreenModified( OFlag);
     ImplKFConfig.setOtherConfigurationModified( OFlag);
     ImplKFConfig.setKFLinkModified( OFlag );


     BComponent sylkParent = (BComponent) this.getParent();
     // Only a BIApplication parent is marked modified. If that parent's root library item is an
     // ISpyderDevice, its compile status flag is set to 1.
     if((sylkParent != null) && (sylkParent instanceof BIApplication)){
        BUtilityClass.setLibItemModifiedFlag((BILibItem)sylkParent);
      BILibItem rootLibItem = BUtilityClass.getRootLibItem(((BILibItem)sylkParent));
      if((rootLibItem != null) && (rootLibItem instanceof ISpyderDevice)){
       ((ISpyderDevice)rootLibItem).setCompileStatusFlag(1);
      }
  }
   }

     /**
     * used for initialization of variables
     */
  private final void initFields()
  {
      // Clears the cached compiler, the parsed store and the detected model, so a new instance has
      // no compiler until compile or compileFailDetectTable creates one.
      compiler = null;
      objAppLogic = null;
       sylkDeviceStore = null;
        currentWallModuleModel = 0;
  }

    /**
     * constructor to initialize the object
     */
    public BSBusWallModule() {
        // initialize runs after initFields, so every new block gets a UUID and a default block
        // name as soon as it is constructed.
        super();
        initFields();
        initialize();
    }

    public BSBusWallModule(boolean createFresh) {
        this();
        // The "freshComp" marker child is added only when createFresh is true and no such slot
        // exists yet, so it never appears twice.
        if (createFresh && (get("freshComp") == null)) add("freshComp", new BComponent());
    }
};
