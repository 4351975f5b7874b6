/*
 * Declares the contract each logic macro meets. It covers identity (UUID, name, type, vendor), an
 * int modified flag, and access to the resource manager, XML parser, model info and Spyder device.
 * It adds listings of blocks and points, plus hooks for component start and stop and for link
 * changes. Several checks report their result as int codes rather than booleans.
 */
package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMacro extends BIHoneywellComponent{
	
	public static final Type TYPE = Sys.loadType(BIMacro.class);

	public String getUUID();
	public void setUUID(String value);
	public String getLogicName();
	public void setLogicName(String value);
	public int getLogicType();
	public void setLogicType(int value);
	public void setModifiedFlag(int value);
	public int getModifiedFlag();
	public String getVendor();
	public void setVendor(String value);
	public BIResourceManager getResourceManagerObject();
	
	public BObject getXMLParserObject();
	/**
	 * setParser must run before getXMLParserObject is expected to return a parser;
	 * initResourceManager reports success as a boolean.
	 */
	public void setParser(); 
	public boolean initResourceManager();
	public String getControllerModel();
	public void setControllerModel(String strDeviceModel);
	public BComponent[]  getListOfFunctionBlocks();
	public BComponent[]  getListOfBlocksInLogic();
	public BComponent[]  getListOfPoints();
	public void enableValidation(boolean flag);
	public int logicModified(BLogicModifiedEnum modifiedEnum,IDeviceMode mode);
	/**
	 * Callers may pass null for the device mode, as a rename check does; the declared exception is
	 * unchecked.
	 */
	public int isInEngineeringMode(BLogicModifiedEnum modifiedEnum,IDeviceMode deviceMode)throws LocalizableRuntimeException;
	public boolean checkForDuplicateName(BComponent pcomponent, String strName);
	public BComponent[] getSBusWallModules();
	public void componentStarted(BValue component);
	public void componentStopped(BValue component);
	/**
	 * Checks a link before it exists, using the slots, whereas linkAdded receives the created
	 * BLink.
	 */
	public int checkLinkAddedToComponent(BComponent source, Slot sourceSlot, Slot destSlot, BComponent destination);
    public int linkAdded(BLink link, BComponent source, BComponent destination);
    public void linkRemoved(BLink bLink, BComponent source, BComponent destination);
    public BIApplicationManager getApplicationManager();
    /**
     * Flag read back through getSkipStarted, for use around componentStarted.
     */
    public void setSkipStarted(boolean value);
    public boolean getSkipStarted();
    public ModelInfo getModelInfo();
    /**
     * One lookup is by model name and the other is by display name.
     */
    public ModelInfo getModelInfo(String model);
    public ModelInfo getModelInfoByDispName(String model);
    /**
     * May return null; the station save listener checks for this before saving.
     */
    public ISpyderDevice getSpyder();
    /**
     * Takes no argument, so the implementation finds the device itself.
     */
    public void setSpyder();
	
	public BInteger checkLink(BVector linkList);
}
