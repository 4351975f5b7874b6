package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.NavTreeNode;

public class BCategoriesAndParameterPane extends BKFPaneBase
{
	BCategoryParameterConfig bCategoryParamConfig;
	String sessionId;
	UIFwController cntl;
	BButton btnEdit;
	BButton addParameter;
	BButton btnMoveUp;
	BButton btnRemove;
	BButton btnMoveDown;
	BNavTree navTree;
	BTreeViewPane treeutility;
	BBorderPane catTree;
	public BButton previewRightButton;
	BLabel defaultValue;
	BGeneralSettingsConfig objGenSettingsConfig;
	BDialog zioParamEnumLibDia;
	BButton btnZioEnumLibCancel;
	BDialog zioParamLimitTreeDia;
	BCanvasPane treeCanvas;
	BGridPane gpMain;
	BButton btnParamLimitDilOk;
	BButton btnParamLimitDilCancel;
	BListDropDown zioEnumLibDropDown;
	BTable zioEnumLibTable;
	BIntegerTextField txtFldOrdinal;
	BStringTextField txtFldEnumTextValue;
	BIntegerTextField txtFldDefaultOrdinal;
	BStringTextField txtFldDefaultEnumTextValue;
	BButton btnZioEnumLibAdd;
	BButton btnZioEnumLibModify;
	BButton btnZioEnumLibRemoveItem;
	BButton btnZioEnumLibSelect;
	BButton btnZioEnumLibRemove;
	BButton btnZioEnumLibSave;
	BStringTextField txtFldZioLibEnumName;
	/** Cached class of BParamDetailsConfig[], loaded lazily through class_ */
	static Class class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
	
	private class TableSelectionController extends TableController {
		public void mouseReleased(BMouseEvent e) {	
			int row = zioEnumLibTable.getSelection().getRow();
			// getRow returns -1 when no row is selected. The click then leaves the text fields as
			// they are.
			if(row != -1) {
				DefaultTableModel tempModel = (DefaultTableModel)zioEnumLibTable.getModel(); 				
				// Both model columns are read as String. Column 0 is the ordinal and column 1 the
				// display text, which fill the two edit fields below the table.
				txtFldOrdinal.setText((String)tempModel.getValueAt(row, 0));				
				txtFldEnumTextValue.setText((String)tempModel.getValueAt(row, 1));				
			}		
		}
	}	
	
	/** This function is used to initialize the Param Limit Tree view 
	 * Dialog **/
	private final void initializeParamLimitTreeView()
	{
		
		btnParamLimitDilOk = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.Button.Ok"));
		// OK starts disabled and is expected to be enabled only once a tree item is chosen.
		btnParamLimitDilOk.setEnabled(false);
		btnParamLimitDilOk.setSize(60, 25);
		
		btnParamLimitDilCancel = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.Button.Cancel"));
		btnParamLimitDilCancel.setSize(60, 25);
		
		BCanvasPane canvasOK = new BCanvasPane();
		canvasOK.add("btnParamLimitDilOk", btnParamLimitDilOk);
		canvasOK.setViewSize(BSize.make(60, 25));
		
		BCanvasPane canvasCancel = new BCanvasPane();
		canvasCancel.add("btnParamLimitDilCancel", btnParamLimitDilCancel);
		canvasCancel.setViewSize(BSize.make(60, 25));
		
		BBorderPane bpButton =new BBorderPane();
		// The 90-pixel side padding centers the two 60-pixel buttons under the 300-pixel tree
		// canvas.
		bpButton.setPadding(BInsets.make(0,90,0,90));

		treeCanvas = new BCanvasPane();
		treeCanvas.setViewSize(BSize.make(300,150));
		gpMain = new BGridPane(1);
		BGridPane gpButton = new BGridPane(2);
		gpButton.add("okButton",canvasOK);
		gpButton.add("cancelButton",canvasCancel);
		bpButton.setContent(gpButton);
		gpMain.add("treeCanvas", treeCanvas);
		gpMain.add("bpButton", bpButton);
		// The limit dialog is modal and owned by this pane's shell.
		zioParamLimitTreeDia = new BDialog(this.getShell(), "", true);
		zioParamLimitTreeDia.setContent(gpMain);
		zioParamLimitTreeDia.setBoundsCenteredOnOwner();
		zioParamLimitTreeDia.setTitle(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Limit.Dialog.title"));
		
	}
	
	
	/** This function is used to initialize the elements on
	 * ZIO parameter details ENUM Library Dialog **/
	private final void initializeZioEnumLibDialogElem() {
		
		BBorderPane bpainDilog =new BBorderPane();
		BCanvasPane canvas = new BCanvasPane();
		// Children use absolute layouts inside this 375 by 450 canvas. The fixed coordinates
		// assume the canvas size stays as it is.
		canvas.setViewSize(BSize.make(375,450));	
		bpainDilog.setPadding(BInsets.make(0,0,0,0));
		bpainDilog.setContent(canvas);
		
		
		BLabel lblZioEnumLib = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Dialog.title"),BHalign.left);
		lblZioEnumLib.setLayout(BLayout.makeAbs(20,10,150,50));		
		bpainDilog.getContent().add("zioEnumLibLabel",lblZioEnumLib);
				
		// The enum library dialog is owned by the shared function-block shell, not by this pane's
		// shell.
		zioParamEnumLibDia = new BDialog(BXL10NextGenFbMenuCommands.FbShell, "", true);
		zioParamEnumLibDia.setContent(bpainDilog);
		zioParamEnumLibDia.setTitle(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Dialog.title"));
					
		zioEnumLibDropDown = new BListDropDown();
		zioEnumLibDropDown.setLayout(BLayout.makeAbs(20,50,335,25));
		bpainDilog.getContent().add("zioEnumLibDropDown",zioEnumLibDropDown);
		
		zioEnumLibTable = new BTable();
		DefaultTableModel tplZioEnumLibTable = new DefaultTableModel(new String[]{BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column1"),BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column2")});
		zioEnumLibTable.setModel(tplZioEnumLibTable);
		zioEnumLibTable.setLayout(BLayout.makeAbs(20,80,335,200));		
		zioEnumLibTable.setController(new TableSelectionController());
		zioEnumLibTable.setMultipleSelection(false);	
		
		bpainDilog.getContent().add("zioEnumLibTable",zioEnumLibTable);		
		
		txtFldOrdinal = new BIntegerTextField();
		// Three digits with a 0 to 255 limit check keep each ordinal within one byte.
		// setbImplicitCheck makes the range check run without an explicit call.
		txtFldOrdinal.setMaximumLength(3);
		txtFldOrdinal.setLayout(BLayout.makeAbs(20,285,120,30));		
		txtFldOrdinal.setLimitCheck(0,255,BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.table.column1"));
		txtFldOrdinal.setbImplicitCheck(true);			
		bpainDilog.getContent().add("txtFldOrdinal",txtFldOrdinal);
		
		txtFldEnumTextValue = new BStringTextField();
		// '-' and '/' are appended to the field's existing list of invalid first characters.
		txtFldEnumTextValue.setInvalidStartTextChars(txtFldEnumTextValue.getInvalidStartTextChars()+'-'+'/');
		txtFldEnumTextValue.setLayout(BLayout.makeAbs(145,285,210,30));
		// Enum display text is limited to 4 characters.
		txtFldEnumTextValue.setMaximumLength(4);
		// This blocks punctuation, space and the letters K, M, Q, V, W and X in both cases. The
		// same set is reused for the default display text field.
		char unallowedCharacter[] = {'!','@', '#', '$', '%', '^', '&', '*','(', ')', '=', '+', '|', ';', ':', ' ','"', '<', '>', '?', ',', '.', ']', '/','[','}','{', '`', '~', '\'', '\\','K','k','M','m','Q','q','V','v','W','w','X','x'};
		txtFldEnumTextValue.setUnAllowableCharacters(unallowedCharacter);
		// The default check and the start-letter check are off, so short values and values
		// starting with a digit are accepted.
		txtFldEnumTextValue.enableDefaultCheck(false);
		txtFldEnumTextValue.setStartLetterCheck(false);
		bpainDilog.getContent().add("txtFldEnumTextValue",txtFldEnumTextValue);		
		
		btnZioEnumLibAdd =new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Add"));
		btnZioEnumLibAdd.setLayout(BLayout.makeAbs(20,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibAdd",btnZioEnumLibAdd);
		
		btnZioEnumLibModify = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Modify"));
		btnZioEnumLibModify.setLayout(BLayout.makeAbs(145,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibModify",btnZioEnumLibModify);
		
		btnZioEnumLibRemoveItem = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Remove"));
		btnZioEnumLibRemoveItem.setLayout(BLayout.makeAbs(270,305,85,25));
		bpainDilog.getContent().add("btnZioEnumLibRemoveItem",btnZioEnumLibRemoveItem);
		
		BLabel lblDefaultValue = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultValue"));
		lblDefaultValue.setLayout(BLayout.makeAbs(20,335,100,25));
		lblDefaultValue.setHalign(BHalign.center);
		bpainDilog.getContent().add("lblDefaultValue",lblDefaultValue);
		
		BLabel lblDefaultDisplay = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultDisplay"));
		lblDefaultDisplay.setLayout(BLayout.makeAbs(125,335,140,25));
		lblDefaultDisplay.setHalign(BHalign.center);
		bpainDilog.getContent().add("lblDefaultDisplay",lblDefaultDisplay);
		
		txtFldDefaultOrdinal = new BIntegerTextField();
		txtFldDefaultOrdinal.setMaximumLength(3);
		txtFldDefaultOrdinal.setLimitCheck(0,255,BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.DefaultValue"));
		txtFldDefaultOrdinal.setbImplicitCheck(true);
		txtFldDefaultOrdinal.setLayout(BLayout.makeAbs(20,360,120,30));
		bpainDilog.getContent().add("txtFldDefaultOrdinal",txtFldDefaultOrdinal);
	
		txtFldDefaultEnumTextValue = new BStringTextField();
		txtFldDefaultEnumTextValue.setInvalidStartTextChars(txtFldDefaultEnumTextValue.getInvalidStartTextChars()+'-'+'/');
		txtFldDefaultEnumTextValue.setLayout(BLayout.makeAbs(145,360,210,30));
		txtFldDefaultEnumTextValue.setMaximumLength(4);
		txtFldDefaultEnumTextValue.setUnAllowableCharacters(unallowedCharacter);
		txtFldDefaultEnumTextValue.enableDefaultCheck(false);
		txtFldDefaultEnumTextValue.setStartLetterCheck(false);
		bpainDilog.getContent().add("txtFldDefaultEnumTextValue",txtFldDefaultEnumTextValue);	

		BLabel lblLibEnumName = new BLabel(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Label.Enumname"));
		lblLibEnumName.setLayout(BLayout.makeAbs(20,390,70,25));		
		lblLibEnumName.setHalign(BHalign.left);
		bpainDilog.getContent().add("lblLibEnumName",lblLibEnumName);
		
		txtFldZioLibEnumName = new BStringTextField();
		txtFldZioLibEnumName.setInvalidStartTextChars(txtFldZioLibEnumName.getInvalidStartTextChars()+'-'+'/');
		txtFldZioLibEnumName.setLayout(BLayout.makeAbs(90,390,265,25));
		// Name characters exclude '-' and space in addition to the punctuation set, but allow all
		// letters. The name is capped at 15 characters.
		char unallowedCharsForName[] = {'!','@', '#', '$', '%', '^', '&', '*','(', ')', '=', '+', '|', ';', ':', '-',' ','"', '<', '>', '?', ',', '.', ']', '/','[','}','{',' ', '`', '~', '\'', '\\'};
		txtFldZioLibEnumName.setUnAllowableCharacters(unallowedCharsForName);
		txtFldZioLibEnumName.setMaximumLength(15);		
		bpainDilog.getContent().add("txtFldZioLibEnumName",txtFldZioLibEnumName);
		
		btnZioEnumLibSelect = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Select"));
		btnZioEnumLibSelect.setLayout(BLayout.makeAbs(20,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibSelect",btnZioEnumLibSelect);
		
		btnZioEnumLibSave = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Save"));
		btnZioEnumLibSave.setLayout(BLayout.makeAbs(105,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibSave",btnZioEnumLibSave);
		
		btnZioEnumLibRemove = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Remove"));
		btnZioEnumLibRemove.setLayout(BLayout.makeAbs(190,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibRemove",btnZioEnumLibRemove);
		
		btnZioEnumLibCancel = new BButton(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Euum.Button.Cancel"));
		btnZioEnumLibCancel.setLayout(BLayout.makeAbs(275,415,80,25));
		bpainDilog.getContent().add("btnZioEnumLibCancel",btnZioEnumLibCancel);		
		
		// The dialog is not resizable, because the absolute layout would not adapt to a new size.
		zioParamEnumLibDia.setResizable(false);
	}
	
	
	public void reset() 
	{
	}

	/**
	 * This method is used to initialize the components/widgets on the UI and 
	 * set the default state for them
	 */
	public void initializeWidgets(){	
				
		IUIFwRequest request = cntl.createRequest(sessionId, "onLoadAction");
		
		// Both configs come from the same session bean "sBusWallModule". The onLoadAction request
		// must be created first to reach the session.
		bCategoryParamConfig =( (BSBusWallModule)(BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
		objGenSettingsConfig = ( (BSBusWallModule)(BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
		BSBusConfigDialog shell = (BSBusConfigDialog)(BSBusConfigDialog)this.getShell();
		
		/** Create new navTree for UI */	
		treeutility.createTree(shell, "foo");
		navTree = treeutility.navTree;	
		
		/** Create Preview Screen images of UI*/
		showScreenPreview();
		
		// If the utility built no tree pane, the empty holder is still shown, with a default
		// border in place of the tree.
		if(treeutility.treePane != null){
			catTree.setContent(treeutility.treePane);
			catTree.setBorder(BBorder.none);
		}
		else
		{
			catTree.setVisible(true);					
			catTree.setBorder(BBorder.DEFAULT);
		}
		
		// All edit buttons and the preview button are disabled when no category exists, since
		// every one of them acts on a selected category.
		if(!treeutility.categoriesExist || navTree.getModel().getRootCount() == 0){
			addParameter.setEnabled(false);
			btnEdit.setEnabled(false);
			btnRemove.setEnabled(false);
			btnMoveUp.setEnabled(false);
			btnMoveDown.setEnabled(false);
			previewRightButton.setEnabled(false);		
		}
		else{
			addParameter.setEnabled(true);
			btnEdit.setEnabled(true);
			btnRemove.setEnabled(true);
			btnMoveUp.setEnabled(true);
			btnMoveDown.setEnabled(true);
			// Right preview is enabled only with more than one category, since there is nothing to
			// step to with one.
			if(navTree.getModel().getRootCount() > 1){
				previewRightButton.setEnabled(true);
			}			
		}		
				
		// The parameter drop-down and the tree subscriber are set up after the tree is built, and
		// button states are refreshed last so they reflect the loaded tree.
		initializeParameterDrpDown();
		loadSubscriberForNavTree();
		treeutility.setButtonStatus();	
	}
	
	/** 
	 * This method returns an unused category name.
	 * 
	 * @param tree  NavTree of which we have to find unused category name
	 * @return possibleCatName Unused category name
	 */
	public String getPossibleCategoryName(BNavTree tree)
	{		
		String possibleCatName = "";	
		BCategoryDetailsConfig catObj = null;
		Property[] props = null;
		int catNum = 1;
		boolean nameExist = true;
		
		// Without categories, or with an empty tree, numbering starts at "Categ1" and no lookup is
		// done.
		if(!treeutility.categoriesExist)
		{
			possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
			return possibleCatName;
		}
		
		if(tree.getModel().getRootCount() == 0){
			possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
			return possibleCatName;
		} 		
		 
		// The categories are read from the subject of the parent of the first root node. The tree
		// roots are the categories, and that parent holds one property per category.
		BCategoryParameterConfig subject = (BCategoryParameterConfig)  ((NavTreeNode)tree.getModel().getRoot(0).getParent()).getSubject();
		if(subject != null)
		{
		  props = subject.getPropertiesArray();
          if(props!=null)
          {
		    int propsLen = subject.getPropertiesArray().length;
		
		    // Each pass tries "Categ" followed by catNum. A match raises catNum and starts the
		    // scan again. The loop ends only after a full scan in which the last non-null entry
		    // did not match. For example, with "Categ1" and "Categ2" present the result is
		    // "Categ3".
		    while(nameExist)
		    {
		    	// With no properties the first candidate, "Categ1", is free.
		    	if(propsLen == 0){
		    		possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
		    	    return possibleCatName;
		    	}
		    	possibleCatName= new StringBuffer("Categ").append(catNum).toString(); 
		    
		        for(int index = 0; index < propsLen; index++)
		        {
			       catObj = (BCategoryDetailsConfig)props[index].getDefaultValue();
			       if(catObj!=null){
			           // Category names are compared with case, unlike parameter names below, so
			           // "categ1" does not block "Categ1".
			           if(catObj.getCategoryName().compareTo(possibleCatName) == 0)
			           {
			               nameExist = true;
			               catNum++;
			               break;
			           }
			           else
			        	   nameExist = false;
			       }
		        } //for
		    } //while
         }//if props!=null
        }// if Subject!=null
		
		// The result stays "" if the subject or its properties are null.
		return possibleCatName;
	}
	
	/** 
	 * This method returns an unused parameter name for the selected category.
	 * 
	 * @param tree  navTree of the parameter name is to be found
	 * @return possibleParamName
	 */
	public String getPossibleParameterName(BNavTree tree)
	{		
		String possibleParamName = "";		
		int catParamNum = 1;
		boolean nameExist = true;	
		BParamDetailsConfig[] objParamDetail = null;
		String strCategory = "";
		
		BComponent component = (BComponent)tree.getSelectedObject();
		
		// When a parameter is selected, the name is looked up under its parent category, so both
		// selections give names in the same category.
		if(!treeutility.isCategory())
			{ 
				component = (BComponent)tree.getSelectionParent();
			}
		
		if(component != null)
		{
			// The category is found by the component's name in bCategoryParamConfig. The selected
			// node's name must match a property name there.
			BCategoryDetailsConfig catObj = (BCategoryDetailsConfig)bCategoryParamConfig.get(component.getName());
			// The array class is resolved once through class_ and cached in the static field, so
			// later calls reuse it. The name string uses the JVM array descriptor form, because
			// getChildren needs the class of BParamDetailsConfig[], not of the element type.
			Class clazz = class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig;
			if(clazz == null){
				clazz = class_("[Lcom.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;", false);
				class$com$honeywell$honeywellSLATE$functionalBlocks$blocks$builtIn$kingfisher$configuration$BParamDetailsConfig = clazz;
			}
			objParamDetail = (BParamDetailsConfig[]) (BParamDetailsConfig[]) catObj.getChildren(clazz);
			if(objParamDetail!=null)
		    {
		      int propsLen = objParamDetail.length;
		
		      while(nameExist)
		      {
		    
		    	  // An empty category always yields "param1".
		    	  if(propsLen == 0){
		    		  possibleParamName= new StringBuffer("param").append(catParamNum).toString(); 
		    		  return possibleParamName;
		    	  }
		    	  possibleParamName= new StringBuffer("param").append(catParamNum).toString();
		        
		    	  for(int index = 0; index < propsLen; index++)
		    	  {
		    		 strCategory=objParamDetail[index].getName();
		    		 // Parameter names are compared without regard to case, so "Param1" already
		    		 // takes "param1". For example, with children "param1" and "PARAM2" the loop
		    		 // moves on twice and returns "param3".
		    		 if(strCategory.toLowerCase().compareTo(possibleParamName.toLowerCase()) == 0)
		                 {
				    	 nameExist = true;
				    	 catParamNum++;
				    	 break;
		                 }
				    	 else
				    	 nameExist = false;
			     
		     	    }//for
		         }//while
		   }//if (objParamDetail!=null)	
		}		
		// The result stays "" if nothing is selected or the children array is null.
		return possibleParamName;
	}

}
