/*
 * Models a physical I/O point that sits under a point component, whose own parent is a macro. On
 * start it registers that parent in the device's terminal list, and on request it adds dynamic
 * slots described by the shared IO common info. When a terminal number is written, it updates the
 * terminal details and puts the bound resource label into the parent's "Pin1" slot. That label is
 * looked up in a modulebindings.xml file under the station folder, matched on the parent's
 * "blockUUID" slot, which is created the first time it is needed. The class also limits the
 * workbench views offered and reports its terminal address.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.io.ui.BSlateIOReference;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.baja.agent.AgentList;
import javax.baja.control.BNumericPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.BUuid;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class BIOComponent extends BComponent implements Cloneable,BIPhysicalPointInterface
{

	/**
	 * Guards generateDynamicProperties so the dynamic slots are added at most once; it is set
	 * before the slots are added, so a later call does nothing even if the first one threw
	 * partway.
	 */
	public static final Property IsDynamicPropertyGenerated = newProperty(268435460, false, null);

	/**
	 * Starts at -1 until addTerminalIdToProperty or setAddressToProperty writes a terminal number;
	 * getAddresses reports it as the first address.
	 */
	public static final Property Terminal1 = newProperty(Flags.USER_DEFINED_1, -1, null);

	public static final Property IoClassification = newProperty(Flags.USER_DEFINED_1, BIOClassficationEnum.Custom, null);

	public boolean getIsDynamicPropertyGenerated() {
		return getBoolean(IsDynamicPropertyGenerated);
	}

	public void setIsDynamicPropertyGenerated(boolean v) {
		setBoolean(IsDynamicPropertyGenerated, v, null);
	}

	public int getTerminal1() {
		return getInt(Terminal1);
	}

	public void setTerminal1(int v) {
		setInt(Terminal1, v, null);
	}

	public BIOClassficationEnum getIoClassification() {
		return (BIOClassficationEnum) get(IoClassification);
	}

	public void setIoClassification(BIOClassficationEnum v) {
		set(IoClassification, v, null);
	}

	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE;

	/**
	 * Opens, appends one line to and closes the fixed debug file on every call; any failure is
	 * printed to stderr and not rethrown.
	 */
	public void DebugOut(String message)
	{
		try
		{
			// Set up the writer
			FileWriter fw = new FileWriter("C:\\debug.txt", true);
			BufferedWriter bw = new BufferedWriter(fw);

			bw.write(message);
			bw.newLine();
			bw.close();
		}
		catch (Exception e)
		{
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Skips registration while an "upload" slot is present; otherwise the parent point is added to
	 * the device's terminalDetails unless an entry under the parent's display name already exists,
	 * so a restart adds no duplicate. Any exception, for example a null macro or device lookup, is
	 * swallowed.
	 */
	@Override
	public void started()
	{
		try
		{

			super.started();
			if (this.get("upload") == null)
			{
				BComponent parent=(BComponent)this.getParent();
				// Code to add IO terminals into IOTerminal list
				String ParentName = parent.getDisplayName(null);
				BIMacro objMacro = BUtilityClass.getParentMacro(parent);
				ISpyderDevice spyder = objMacro.getSpyder();
				if(spyder!=null)
				{
					BTerminalDetails objTemp = (BTerminalDetails) ((BComponent) spyder).get("terminalDetails");
					if ((BIOTerminal) objTemp.get(ParentName) == null)
					{
						objTemp.addIOTerminal((BIOPointInterface) parent);
					}
				}
			}

		}
		catch (Exception ex)
		{
		}

	}

	/**
	 * The Baja start sequence calls this after started() has already checked "upload", so the
	 * marker suppresses registration only for the start in which it exists.
	 */
	public void descendantsStarted() throws Exception {
		super.descendantsStarted();
		if (this.get("upload") != null) {
			this.remove("upload");
		}
	}

	/**
	 * The lease is taken before the flag is read; exceptions from adding slots are swallowed, and
	 * the flag stays true even then.
	 */
	public void generateDynamicProperties(String type, String subtype)
	{
		try
		{
			BUtilityClass.customLease(this,2);
			if (!getIsDynamicPropertyGenerated())
			{
				setIsDynamicPropertyGenerated(true);

				addDynamicProperties(type, subtype);

			}

		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Reads four parallel arrays from the shared IO info, indexed by PropNames, so the other three
	 * need at least as many entries. For example, name "offset", value "0.5", type "float" adds a
	 * BFloat slot 0.5 with the decoded flags. An unknown type throws and stops the loop, leaving
	 * earlier slots in place.
	 */
	private final void addDynamicProperties(String UnitType, String SubType) throws Exception
	{
		String[] PropNames = ioCommonInfo.getDynamicFields(UnitType, SubType, "name");
		String[] Values = ioCommonInfo.getDynamicFields(UnitType, SubType, "value");
		String[] Types = ioCommonInfo.getDynamicFields(UnitType, SubType, "type");
		String[] PropFlags = ioCommonInfo.getDynamicFields(UnitType, SubType, "flags");
		for (int i = 0; i < PropNames.length; i++)
		{
			if (Types[i].equalsIgnoreCase("float"))
			{
				add(PropNames[i], BFloat.make(Values[i]), Flags.decodeFromString(PropFlags[i]));
			}
			else if (Types[i].equalsIgnoreCase("String"))
			{
				this.add(PropNames[i], BString.make(Values[i]), Flags.decodeFromString(PropFlags[i]));
			}
			else if (Types[i].equalsIgnoreCase("int"))
			{
				this.add(PropNames[i], BInteger.make(Values[i]), Flags.decodeFromString(PropFlags[i]));
			}
			else if (Types[i].equalsIgnoreCase("boolean"))
			{
				this.add(PropNames[i], BBoolean.make(Values[i]), Flags.decodeFromString(PropFlags[i]));
			}
			else if (Types[i].equalsIgnoreCase("BStatusNumeric"))
			{
				this.add(PropNames[i], new BStatusNumeric(Double.parseDouble(Values[i]), BStatus.nullStatus), Flags.decodeFromString(PropFlags[i]));
			}
			else if (Types[i].equalsIgnoreCase("BUnit"))
			{
				// "BUnit" entries add no slot: a ModulatingInput passes the value on as its data
				// type, and every other type ignores the entry.
				if (getType().getTypeName().equalsIgnoreCase("ModulatingInput"))
				{
					((BModulatingInput) this).setDataType(Values[i]);
				}
			}
			else if (Types[i].equalsIgnoreCase("BEnumDIInputType"))
			{
				// The configured value is ignored; the slot always starts at 0.
				this.add(PropNames[i], BInteger.make(0),
						Flags.decodeFromString(PropFlags[i]));
			}
			else
			{
				throw new Exception("Unsupported Type Specified " + " for " + PropNames[i]);
			}
		}

		// Other types require a BNumericPoint parent, whose facets are replaced by a copy with
		// "precision" removed and then merged with numeric facets of precision 4.
		if (!getType().getTypeName().equalsIgnoreCase("ModulatingInput"))
		{
			BFacets f = BFacets.make(BFacets.makeRemove(
					(BFacets) ((BNumericPoint) getParent()).getFacets()
					.newCopy(), "precision"), BFacets.makeNumeric(4));
			((BNumericPoint) getParent()).setFacets(f);
		}

	}
	
	/**
	 * Sets the terminal properties from the given addresses and updates the TerminalDetails
	 * **/
	public void addTerminalIdToProperty(String controllerModel,int[] address)
	{
		this.addTerminalIdToProperty(controllerModel,address,null);
	}
	
	/**
	 * Writes address[i] into slot "Terminal(i+1)" only when that slot exists, so {5, 7} sets
	 * Terminal1 to 5 and skips 7 unless a Terminal2 slot is present. Each write is followed by
	 * changed(...) with the given application logic.
	 */
	public void addTerminalIdToProperty(String controllerModel,int[] address,BApplicationLogic applicationLogic)
	{
		for(int loopCntr=0;loopCntr<address.length;loopCntr++) 
		{
			if (this.get("Terminal"+(loopCntr+1)) != null)
			{
				this.set("Terminal"+(loopCntr+1), BInteger.make(address[loopCntr]));
				BUtilityClass.customLease(this,2);
				changed(getProperty("Terminal"+(loopCntr+1)), controllerModel,applicationLogic);
			}

		}

	}	

	/**
	 * Acts only when the parent has a "Pin1" slot and the property is Terminal1. The macro is the
	 * supplied application logic, or else the parent's parent, and its device model info is read
	 * for controllerModel.
	 */
	public void changed(Property property, String controllerModel, BApplicationLogic applicationLogic)
	{
		BComplex objCopy = this.getParent();
		if (objCopy != null && objCopy.get("Pin1") != null)
		{
			BIMacro objFB = null;
			if(applicationLogic ==null)
			{
				objFB = (BIMacro)objCopy.getParent();
			}
			else
			{
				objFB=applicationLogic;
			}
			if(property == Terminal1)
			{
				BTerminalDetails.updateIOTerminal((BComponent)getParent(),"terminal1",getTerminal1());
				BUtilityClass.customLease(this,2);
				objFB.getSpyder().getModelInfo(controllerModel).getWiring().getPinLabel(controllerModel,getTerminal1());
				
				// give the block a UUID if it has none yet
				try {
					// A missing slot makes get return null, so toString throws and the catch adds
					// a fresh random UUID string.
					objCopy.get("blockUUID").toString();
				} catch(Exception e){
					((BComponent)objCopy).add("blockUUID", BString.make(BUuid.make().toString()), null);
				}

				// show the bound resource of the block in the wire sheet
				objCopy.set("Pin1",BString.make(GetSlateResource()));
			}
		}
	}
	
	public void changed(Property property, String controllerModel)
	{
		this.changed(property,controllerModel,null);
	}	

	/**
	 * Each address string must parse as an integer, or NumberFormatException propagates before any
	 * slot is written. resourceName is indexed in step with the addresses, so it needs an entry
	 * for every address whose Terminal slot exists.
	 */
	public void setAddressToProperty(String[] resourceName,IOAddressDetails eachBlockAddressDetails)
	{
		String[] terminalIdAsStr=eachBlockAddressDetails.getStrAddress();
		int[] terminalIdAsInt=new int[terminalIdAsStr.length];
		for(int loopCntr=0;loopCntr<terminalIdAsStr.length;loopCntr++)
		{	
			terminalIdAsInt[loopCntr]=Integer.parseInt(terminalIdAsStr[loopCntr]);
		}
		for(int loopCntr=0;loopCntr<terminalIdAsInt.length;loopCntr++) 
		{
			if (this.get("Terminal"+(loopCntr+1)) != null)
			{
				this.set("Terminal"+(loopCntr+1), BInteger.make(terminalIdAsInt[loopCntr]));
				BUtilityClass.customLease(this,2);
				this.setLabelInWireSheet(this.getProperty("Terminal"+(loopCntr+1)),resourceName[loopCntr]);
			}

		}

	}
	
	/**
	 * Does what changed(...) does for Terminal1 without touching terminal details; the Pin1 text
	 * comes from GetSlateResource, not from resourceName.
	 */
	public void setLabelInWireSheet(Property property, String resourceName)
	{
		BComplex objCopy = this.getParent();
		if (objCopy != null && objCopy.get("Pin1") != null)
		{
			if(property == Terminal1)
			{
				BUtilityClass.customLease(this,2);
				
				// give the block a UUID if it has none yet
				try {
					objCopy.get("blockUUID").toString();
				} catch(Exception e){
					((BComponent)objCopy).add("blockUUID", BString.make(BUuid.make().toString()), null);
				}

				// show the bound resource of the block in the wire sheet
				objCopy.set("Pin1",BString.make(GetSlateResource()));
			}
		}
	}	

	/**
	 * Baja calls this on every slot change. Changes made while decoding are ignored, so loading a
	 * saved component does not rewrite terminal details or Pin1. This overload uses the
	 * grandparent macro's own model info and controller model.
	 */
	public void changed(Property property, Context context)
	{
		if (context != null && context.toString().equals("Context.decoding"))
		{
			return;
		}

		BComplex objCopy = this.getParent();
		if (objCopy != null && objCopy.get("Pin1") != null)
		{
			BIMacro objFB = (BIMacro)objCopy.getParent();
			if(objFB != null)
			{
				if(property == Terminal1)
				{
					BTerminalDetails.updateIOTerminal((BComponent)getParent(),"terminal1",getTerminal1());
					objFB.getModelInfo().getWiring().getPinLabel(objFB.getControllerModel(),getTerminal1());
					
					// give the block a UUID if it has none yet
					try {
						objCopy.get("blockUUID").toString();
					} catch(Exception e){
						((BComponent)objCopy).add("blockUUID", BString.make(BUuid.make().toString()), null);
					}

					// show the bound resource of the block in the wire sheet
					objCopy.set("Pin1",BString.make(GetSlateResource()));
				}
			}
		}
	}
	
	/**
	 * Returns "Unassigned" when there is no parent or macro, the parent has no blockUUID, the
	 * bindings file is missing or cannot be parsed, or no entry matches. The file path is <Baja
	 * home>/stations/<station name>/<device slot name>/modulebindings.xml.
	 */
	public String GetSlateResource()
	{
		String strPinName; 
		strPinName = "Unassigned";
		
		BComplex objCopy = this.getParent();
		if (objCopy != null )
		{
			BIMacro objFB = (BIMacro)objCopy.getParent();
			if(objFB != null)
			{
			
				ISpyderDevice objDevice = objFB.getSpyder();
				
				String folderName = objDevice.getStationName().getString();
				String deviceName = ((BComponent)objDevice).getName();
				((BComponent)getParent()).getName();
				String blockUuid = "";
				try {
					blockUuid = objCopy.get("blockUUID").toString();
				} catch(Exception e){
					return strPinName;
				}
				
				String fileLocation = Sys.getBajaHome()+File.separator+"stations"+File.separator+folderName+File.separator+deviceName+File.separator+"modulebindings.xml";
				File fileObject = new File(fileLocation);
				
				XElem XML=null;
				try {
					XML = XParser.make(fileObject).parse();
				} catch (Exception e) {
					return strPinName;
				}
				
				boolean blockFound = false;
		
				// Each child of the root must have blockUUID and resourceid children; the first
				// whose blockUUID text equals the block's UUID wins, and its resourceid is
				// converted by ConvertFromModuleZero.
				for(int counter=0;counter<XML.elems().length;++counter)
				{
					String uuid = XML.elem(counter).elem("blockUUID").text().string();
					if(uuid.equals(blockUuid)){
						String strPin = XML.elem(counter).elem("resourceid").text().string();
						strPinName = BSlateIOReference.ConvertFromModuleZero(strPin);
						blockFound = true;
						break;
					}
				}
		
				if(!blockFound)
					strPinName = "Unassigned";
			}
		}
		return strPinName;
	}

	public Object clone()throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * This method performs the object cloning
	 * 
	 */
	public BIOComponent makeCopy(){
		BIOComponent objCopy = null;
		try
		{
			objCopy=(BIOComponent) clone();
		}
		catch(CloneNotSupportedException exception)
		{

		}
		return objCopy;
	}
	
	/**
	 * objCopy's parent must be a BIMacro. The name is accepted only if the resource manager
	 * reports it unused and checkRename does not throw; objCopy then gets a "uniqueNameGenerated"
	 * slot set to TRUE and true is returned. Otherwise an error dialog is shown, with the
	 * "addNameError" text for history folders and "nameError" for others, and false is returned.
	 */
	public boolean restrictDisplayName(BComponent objCopy, String newName, BWidget dialogObject,boolean isHistoryFolder)
	{
		
		BComponent parent = (BComponent)objCopy.getParent();
		BIResourceManager objResourceManagerInterface = ((BIMacro)parent).getResourceManagerObject();
		boolean bFlag = false;
		try{
			boolean isNameExist=objResourceManagerInterface.checkIfTheNameExist(newName);
			if(isNameExist==false){
				parent.checkRename(objCopy.getPropertyInParent(), newName, null);
				objCopy.add("uniqueNameGenerated",BBoolean.TRUE);
				bFlag = true;
			}else{
				if(isHistoryFolder){
					BDialog.error(dialogObject,BUtilityClass.lx.get("nameErrorTitle"),"Physical Point "+BUtilityClass.lx.get("addNameError"));
				}else{
						BDialog.error(dialogObject,BUtilityClass.lx.get("nameErrorTitle"),"Physical Point "+BUtilityClass.lx.get("nameError"));				
				}
			}}catch(LocalizableRuntimeException e){
				if(isHistoryFolder){
					BDialog.error(dialogObject,BUtilityClass.lx.get("nameErrorTitle"),"Physical Point "+BUtilityClass.lx.get("addNameError"));
				}else{
					BDialog.error(dialogObject,BUtilityClass.lx.get("nameErrorTitle"),"Physical Point "+BUtilityClass.lx.get("nameError"));				
				}
			}
			
			return bFlag;
	}
	
	public BIcon getIcon()
	{
		return icon;
	}

	/**
	 * Always removes the wire, property, link and category sheets; the slot sheet stays only while
	 * BApplicationLogic.bDebugFlag is true.
	 */
	public AgentList getAgents(Context cx)
	{
		AgentList agentList = super.getAgents(cx);
		// walk backwards so that removing an agent does not skip the next one
		for(int index=agentList.size()-1; index >= 0;index--)
		{
			if(agentList.get(index).getAgentType().getTypeName().equalsIgnoreCase("WireSheet"))
			{
				agentList.remove(index);
			}	
			else if(agentList.get(index).getAgentType().getTypeName().equalsIgnoreCase("PropertySheet"))
			{
				agentList.remove(index);
			}
			else if(agentList.get(index).getAgentType().getTypeName().equalsIgnoreCase("SlotSheet"))
			{
				if(!BApplicationLogic.bDebugFlag)
					agentList.remove(index);
			}	
			else if(agentList.get(index).getAgentType().getTypeName().equalsIgnoreCase("LinkSheet"))
			{
				agentList.remove(index);
			}	
			else if(agentList.get(index).getAgentType().getTypeName().equalsIgnoreCase("CategorySheet"))
			{
				agentList.remove(index);
			}	
		}
		
		return agentList;
	}
	
	/**
	 * For ordinals 3 to 5 the tag becomes "ModulatingOutput". A null subType is taken from the
	 * original tag after its first 16 characters, the length of "ModulatingOutput". Only
	 * classification ordinal 0 then applies fixed properties, with an output type worked out only
	 * for modulating outputs. All exceptions are swallowed.
	 */
	public void updateProperties(BIOTypesEnum propertiesEnum,String subType, BIOClassficationEnum ioClassification ) 
	{
		try
		{
			String tag = propertiesEnum.getTag();
			switch(propertiesEnum.getOrdinal())
			{
			case 3:
			case 4:
			case 5:
				if(subType == null)
					subType = tag.substring(16);
				
				tag = "ModulatingOutput"; 
			}
			generateDynamicProperties(tag,subType);
			if(ioClassification.getOrdinal() == 0)
			{
				IOModelInfo inst = SpyderIOModels.getIOModelSpecInfo(((BIMacro)this.getParent().getParent()).getModelInfo().getModelSpecificIOXmlName()); 
				try
				{
					String aoType = null;
					if("ModulatingOutput".compareTo(tag) == 0)
					{
						aoType = ((BModulatingOutput)this).getOutputType(inst);
					}
					ioCommonInfo.SetFixedProperties(this, subType, aoType);
				}
				catch(Exception e)
				{
					
				}
			}
        }
        catch(Exception e)
        {
        	
        }
	}
	
	/**
	 * Reports every object as matching; the argument is not examined.
	 */
	public boolean compareIOObjects(BIPhysicalPointInterface newObj)
	{
		return true;
	}
	
	/**
	 * Returns address type 1 with two strings: Terminal1 and "-1", so Terminal1 = 12 gives {"12",
	 * "-1"}.
	 */
	public IOAddressDetails getAddresses()
	{
		int[] address = new int[2];
		address[0] = ((BInteger)this.get("Terminal1")).getInt();
		address[1] = -1;
		
		//convert the address to string format
		String[] testAddress = new String[address.length];
		for(int counter = 0; counter < testAddress.length; ++counter)
		{
			testAddress[counter] = String.valueOf(address[counter]);
		}
		
		IOAddressDetails terminalAddress = new IOAddressDetails();
		terminalAddress.setAddrType(1);
		terminalAddress.setStrAddress(testAddress);
		
		return terminalAddress;
	}
	
	/**
	 * With the no-argument constructor the icon fields stay null, so getIcon returns null.
	 */
	private final void initialize() {
		iconName = null;
		iconPath = null;
		icon = null;
	}
	
	public BIOComponent()
	{
		initialize();
	}
	
	public BIOComponent(IControllerSpecificInfo controllerSpecificInfo) {
		initialize();
		
		objXL10NextGenIconParser = controllerSpecificInfo;
		iconName = objXL10NextGenIconParser.getFBDetails(getType().getTypeName(),"Icon");
		iconPath = "module://" + TYPE.getModule().getModuleName() + "/icons/"+iconName;
		icon = BIcon.make(iconPath);
	}
	
	IControllerSpecificInfo objXL10NextGenIconParser;
	String iconName;
	String iconPath;
	BIcon icon;
	static 
	{
	   TYPE = Sys.loadType(BIOComponent.class);
	};
	
	/**
	 * Loaded once at class initialization from the SpyderIOModels singleton and shared by every
	 * instance; addDynamicProperties and updateProperties read slot definitions and fixed
	 * properties through it.
	 */
	public static IOCommonInfo ioCommonInfo = SpyderIOModels.getInstance().getIOCommonInfo();
	public static IOModulatingOutputInfo objMOInfo = ioCommonInfo.getModulatingOutputInfo();	
	public static IOModulatingInputInfo objMIInfo = ioCommonInfo.getModulatingInputInfo();

}
