/*
 * Stores a wall module's general settings as component properties: block name and type, address,
 * time format, model configuration, module type, model, image path and description. It also keeps
 * in-memory state that is not a property, namely two filter lists and an application-changed flag.
 * Two helpers turn a model index from 0 to 6 into an icon path under this type's module and into a
 * description from the lexicon. setParentLibPath adds a dynamic "parentLibPath" slot once.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumTimeDisplayFormat;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleAddress;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;

/**
 * BGeneralSettingsConfig container component for general settings.
 */
public class BGeneralSettingsConfig extends BComponent
{
	///////////////////////////////////////////////////////////////////////////
	// Property
	///////////////////////////////////////////////////////////////////////////

	///Property : BLOCK NAME get/set
	public static final Property blockName = newProperty(0,new String(""),null);
	/**
	 * Defaults to an empty string.
	 */
	public String getBlockName() {return getString(blockName);}
	public void setBlockName(String v) {setString(blockName,v,null);}
	
	/**
	 * Marked READONLY so it cannot be edited as a user property. The setter can still change it
	 * from code. It defaults to "WallModule".
	 */
	public static final Property blockType = newProperty(Flags.READONLY,new String("WallModule"),null);
	public String getBlockType() {return getString(blockType);}
	public void setBlockType(String v) {setString(blockType,v,null);}

	public static final Property wallModuleAdress = newProperty(0,BEnumWallModuleAddress.one,null);
	public BEnum getWallModuleAdress() {return(BEnum)get(wallModuleAdress);}
	public void setWallModuleAdress(BEnum v) {set(wallModuleAdress,v,null);}
	
	public static final Property timeFormat = newProperty(0, BEnumTimeDisplayFormat.TwelveHour,null);
	public BEnum getTimeFormat() {return(BEnum)get(timeFormat);}
	public void setTimeFormat(BEnum v) {set(timeFormat,v,null);}
	
	public static final Property modelConfig = newProperty(0, new BModelConfig(), null);
	public BModelConfig getModelConfig(){return (BModelConfig)get(modelConfig);}
	public void setModelConfig(BModelConfig v){set(modelConfig, v, null);}
	
	public static final Property selectedWallModuleType = newProperty(0, BEnumWallModuleType.Temp, null);
	public BEnum getSelectedWallModuleType(){return (BEnum)get(selectedWallModuleType);}
	public void setSelectedWallModuleType(BEnum v){set(selectedWallModuleType, v, null);}
	   	
	public static final Property modelSelected = newProperty(0, BEnumWallModuleModel.tr70, null);
	public BEnum getModelSelected(){return (BEnum)get(modelSelected);}
	public void setModelSelected(BEnum v){set(modelSelected, v, null);}
	
	/**
	 * The default path points into a different module's icons, while getModelImagePath builds
	 * paths under this type's own module.
	 */
	public static final Property selectedModelImagePath = newProperty(0,new String("local:|module://lonhoneywellAXWizards/icons/1.png"),null);
	public String getSelectedModelImagePath() {return getString(selectedModelImagePath);}
	public void setSelectedModelImagePath(String v) {setString(selectedModelImagePath,v,null);}
	
	public static final Property selectedModelDescription = newProperty(0,new String(""),null);
	public String getSelectedModelDescription() {return getString(selectedModelDescription);}
	public void setSelectedModelDescription(String v) {setString(selectedModelDescription,v,null);}
	
		///////////////////////////////////////////////////////////////////////////
		// TYPE
		///////////////////////////////////////////////////////////////////////////

		public static final Type TYPE = Sys.loadType(BGeneralSettingsConfig.class);

		/* ------------------------------------------------------------
		 *  BObject
		 * ------------------------------------------------------------ */

		public Type getType() { return TYPE; }		
				
		/**
		 * These plain fields are not slots, so they are not among the component's properties and
		 * start fresh on each new instance.
		 */
		private BWbShell shell;
		private boolean isApplicationChanged;
		
		/**
		 * Adds "parentLibPath" as a dynamic slot holding BOrd.make(str), and only when no such
		 * slot exists yet. Later calls with a different string leave the first value in place.
		 */
		public void setParentLibPath(String str){
			shell=shell;
			if(get("parentLibPath")==null){
				this.add("parentLibPath", BOrd.make(str));
			}
		}

		/**
		 * Stores the caller's list by reference as a raw ArrayList. Changes the caller makes
		 * afterwards are visible through getFilteredList.
		 */
		private ArrayList filteredModelList;	
		public void setFilteredList(ArrayList filteredList) {
			this.filteredModelList = filteredList;			
		}
		
		public ArrayList getFilteredList() {
			return filteredModelList;			
		}
		private ArrayList alFilteredAppList;
		public ArrayList getFilteredAppList() {
			return alFilteredAppList;			
		}
		
		public void setFilteredAppList(ArrayList appFilterList) {
			this.alFilteredAppList = appFilterList;
		}
		
		public boolean isApplicationChanged() {
			return isApplicationChanged;
		}
		public void setApplicationChanged(boolean isApplicationChanged) {
			this.isApplicationChanged = isApplicationChanged;
		}
		
		public String getModelImagePath(int modelIndex){
			String strImageToBeReturned = "";
			switch (modelIndex) {
			case 0: //TR23H
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM3.png";
				break;
			case 1: //TR70
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			case 2: //TR70H
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			case 3: //TR71
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			case 4: //TR71H
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			case 5: //TR75
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			case 6: //TR75H
				strImageToBeReturned = "module://"+BGeneralSettingsConfig.TYPE.getModule().getModuleName()+
					"/icons/WM2.png";
				break;
			}
			return strImageToBeReturned; 
		}
		/**
		 * Each index from 0 to 6 selects its own lexicon key. Any other index returns an empty
		 * string instead of a lexicon lookup.
		 */
		public String getModelDescription(int modelIndex){
			String strImageToBeReturned = "";
			switch (modelIndex) {
			case 0: //TR23H
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr23H_description");
				break;
			case 1: //TR70
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr70_description");
				break;
			case 2: //TR70H
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr70H_description");
				break;
			case 3: //TR71
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr71_description");
				break;
			case 4: //TR71H
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr71H_description");
				break;
			case 5: //TR75
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr75_description");
				break;
			case 6: //TR75H
				strImageToBeReturned = new BUtilityClass().getTextFromLexicon("tr75H_description");
				break;
			}
			return strImageToBeReturned;	 
		}
				
		/**
		 * Called from the constructor so the application-changed flag always starts false.
		 */
		private final void init()
		{
			isApplicationChanged=false;
		}
				
		public BGeneralSettingsConfig()
		{
			super();
			init();
		}		
}
