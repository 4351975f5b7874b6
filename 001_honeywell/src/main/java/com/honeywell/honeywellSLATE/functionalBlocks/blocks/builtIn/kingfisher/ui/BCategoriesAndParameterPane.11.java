package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;
import java.util.Properties;
import java.util.Set;
import javax.baja.gx.BColor;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;

/**
 * CategoriesAndParameterPane class for displaying and editing various parameters of Kingfisher response
 *
 */
public class BCategoriesAndParameterPane extends BKFPaneBase {
    String sessionId;
    
    UIFwController cntl;
    BButton catSaveOnEdit;
    BListDropDown noOfDecimalsDrpDown;
    BDisplaySegments paramDisplaySegments;
    BListDropDown incrementDecrementDrpDown;
    BFloatTextField defaultValueTxtForWM;
    BFloatTextField lowLimitTxt1;
    BFloatTextField highLimitTxt1;
    BCheckBox allowNullValChkDynValue;
    BButton paramDetailSaveOnEdit;
    BFloatTextField lowLimitTxt;
    BFloatTextField highLimitTxt;
    BCheckBox allowNullValueChkDyn;
    BCheckBox cbxParamEnumerator;
    BTextEditorPane txtFldParamEnumerator;
    BButton btnDefineEnumRange;
    BCheckBox cbxParamEnumerator_1;
    BTextEditorPane txtFldParamEnumerator_1;
    BButton btnDefineEnumRange_1;
    BCheckBox cbxParamEnumerator_2;
    BTextEditorPane txtFldParamEnumerator_2;
    BButton btnDefineEnumRange_2;
    BDialog zioParamEnumLibDia;
    BButton btnHighLimitBrowse;
    BButton btnLowLimitBrowse;
    BButton btnLowLimitBrowse1;
    BButton btnHighLimitBrowse1;
    BListDropDown zioEnumLibDropDown;
    BTable zioEnumLibTable;
    Properties enumProp;
    BIntegerTextField txtFldOrdinal;
    BStringTextField txtFldEnumTextValue;
    BIntegerTextField txtFldDefaultOrdinal;
    BStringTextField txtFldDefaultEnumTextValue;
    BTextEditorPane tempParamEnumTextEditor;
    BStringTextField txtFldZioLibEnumName;
    
         /**
     * Class for handling the key pressed on category
     *  
     *
     */    
    private class CategorySubscriber extends WidgetSubscriber {    
		/**
		 * Any key press counts as an edit and enables saving the category, even keys that change
		 * no text.
		 */
		public void keyPressed(BKeyEvent event) {			
			catSaveOnEdit.setEnabled(true);			
		}
	}
	
    /**
     * Class for handling the events triggered when a row is selected in the Table
     *  
     *
     */	
	private class TableSelectionController extends TableController {
	    public void mouseReleased(final BMouseEvent e) {   
	    	    int rowSelected = zioEnumLibTable.getSelection().getRow();
                // getRow() returns -1 when nothing is selected, for example after a click below
                // the last row.
                if (rowSelected != -1) {
                	DefaultTableModel tableModel = (DefaultTableModel) zioEnumLibTable.getModel();
                    // Column 0 holds the ordinal and column 1 the enum text, as the rows are added
                    // by the enum library dialog.
                    txtFldOrdinal.setText((String) tableModel.getValueAt(rowSelected, 0));
                    txtFldEnumTextValue.setText((String) tableModel.getValueAt(rowSelected, 1));
                   
	    		}
	    }
	}
	
	
	
        /**
     * Class for handling ZIO Parameter Enum Library Dialog
     *  
     *
     */	    
    private class ZioEnumLibrarySubscriber extends WidgetSubscriber 
    {        
        public void actionPerformed(BWidgetEvent event) 
        {        	
        	// Opening the library dialog counts as an edit, so save is enabled even if the dialog
        	// is later cancelled.
        	paramDetailSaveOnEdit.setEnabled(true);
        	BList list = zioEnumLibDropDown.getList();
        	IUIFwRequest request = cntl.createRequest(sessionId, "actionLoadParameterEnum");
    		IUIFwResponse response = cntl.submitRequest(request);
    		// Fields, stored properties, the drop-down and the table are cleared before the
    		// response is checked, so a failed load still leaves the dialog empty.
    		txtFldOrdinal.setText("");
    		txtFldEnumTextValue.setText("");
    		if(enumProp != null) {
    			enumProp.clear();
    		}
    		list.removeAllItems();
    		// The default prompt is added first, so index 0 selected below is always the prompt
    		// and never a library entry.
    		list.addItem(BUtilityClass.lx.getText("BCategoriesAndParameterPane.Enum.Library.Default.Select"));    
    		//reset table
    		DefaultTableModel tableModel = (DefaultTableModel) zioEnumLibTable.getModel(); 
            tableModel.removeAllRows();
            
    		if(response.getForwardCfg().getName().equals("success")) {
    			enumProp = (Properties) response.getBean("zioEnumLibraryProp");
    			if(enumProp != null) {    				
    				// Properties is hash based, so library names are listed in no fixed order.
    				Set<Object> keys = enumProp.keySet(); 
            		for(Object key: keys)
            		{
            			list.addItem(key);
            		}
        		}
    			// The button that opened the dialog decides which of the three enumerator editors
    			// is parsed here and is later written back from the dialog.
    			if(event.getWidget().equivalent(btnDefineEnumRange)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator;
    			}
    			else if(event.getWidget().equivalent(btnDefineEnumRange_1)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator_1;
    			}
    			else if(event.getWidget().equivalent(btnDefineEnumRange_2)) {
    				tempParamEnumTextEditor = txtFldParamEnumerator_2;
    			}
    			//setting default selected index to 0
    			zioEnumLibDropDown.setSelectedIndex(0);
     			txtFldZioLibEnumName.setText("");
     			txtFldDefaultOrdinal.setText("");
     			txtFldDefaultEnumTextValue.setText("");     			
    			// tempParamEnumTextEditor keeps its previous value when the source widget matches
    			// none of the three buttons, and it is null if no button has matched yet.
    			if(tempParamEnumTextEditor.getText() != null && !("".equals(tempParamEnumTextEditor.getText().trim()))) {  
    				
    				// The editor text is expected as
    				// "ordinal=text,ordinal=text|defaultOrdinal=defaultText"; e.g.
    				// "0=Off,1=On|1=On" gives rows (0, Off) and (1, On) and default 1 = On.
    				String paramEnumStr = tempParamEnumTextEditor.getText();
    				String defaultEnumstr = paramEnumStr.substring(paramEnumStr.lastIndexOf("|") + 1);
    				// With no "|" in the text, lastIndexOf returns -1, so this substring throws;
    				// the part after the last "|" is always the default pair.
    				paramEnumStr = paramEnumStr.substring(0,paramEnumStr.lastIndexOf("|"));
    				String[] textValues = null;
    				if(paramEnumStr != null) {
    					textValues = BKFUIUtilityClass.split(paramEnumStr, ",");    					    					
    					for(int i=0;i<textValues.length;i++) {
    						 // Each entry must hold an "=", or strParts[1] is out of bounds; only
    						 // the ordinal is trimmed here, and the text keeps its spaces.
    						 String[] strParts = BKFUIUtilityClass.split(textValues[i], "=");    						
    						 tableModel.addRow(new String[]{strParts[0].trim(), strParts[1]});
    					}
    					// The first row is selected and copied into the edit fields so those
    					// fields always show a row when the table has one.
    					if(tableModel.getRowCount() > 0) {
    						//selecting first row
    						TableSelection selection = zioEnumLibTable.getSelection();
    	                    selection.deselectAll();
    	                    selection.select(0);
    	                    zioEnumLibTable.setSelection(selection);    	                    
	    					txtFldOrdinal.setText((String) tableModel.getValueAt(0, 0));
	    					txtFldEnumTextValue.setText((String) tableModel.getValueAt(0, 1));
    					}
    					
    					if(defaultEnumstr != null) {
    						// Unlike the table rows, both default parts are trimmed.
    						String[] defaultValues = BKFUIUtilityClass.split(defaultEnumstr, "=");
    						//setting default ordinal and text value
    						txtFldDefaultOrdinal.setText(defaultValues[0].trim());
    						txtFldDefaultEnumTextValue.setText(defaultValues[1].trim());
    					}
    					txtFldZioLibEnumName.setText("");
    				}
    				
    				
    			}    			
    			
    			// The dialog opens only on a "success" forward; on "error" an error box is shown,
    			// and any other forward name shows nothing.
    			zioParamEnumLibDia.open(300, 200, 375, 475);
    		}    		
    		else if(response.getForwardCfg().getName().equals("error")){
    			BDialog.error(null, "Error", BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Enum.Library.Failed"));
    		}	        	
        }
    }   
    
    /**
     * Class for handling Enum checkboxes
     *
     */	
	private class EnumeratorCbxSubscriber extends WidgetSubscriber {
		public void actionPerformed(BWidgetEvent event) {			
        	// Any checkbox toggle enables saving, whether or not the final state differs from the
        	// stored one.
        	paramDetailSaveOnEdit.setEnabled(true);
			if (event.getWidget().equivalent(cbxParamEnumerator)) {
				if (cbxParamEnumerator.isSelected()) {
					btnDefineEnumRange.setEnabled(true);					
					noOfDecimalsDrpDown.setEnabled(false);
					// Enumerated values take no decimal places, so the decimal count is disabled
					// and the labels are greyed with the same colour used on every branch.
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange.setEnabled(false);
					// Unchecking clears the stored enumeration text, so unchecking and checking
					// again needs the range to be defined anew.
					txtFldParamEnumerator.setText("");					
					noOfDecimalsDrpDown.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			} else if (event.getWidget().equivalent(cbxParamEnumerator_1)) {
				if (cbxParamEnumerator_1.isSelected()) {
					btnDefineEnumRange_1.setEnabled(true);
					noOfDecimalsDrpDown.setEnabled(false);
					defaultValueTxtForWM.setEnabled(false);
					incrementDecrementDrpDown.setEnabled(false);
					lowLimitTxt1.setEnabled(false);
					highLimitTxt1.setEnabled(false);
					// The allow-null option is cleared before it is hidden, so an enumerated
					// parameter never keeps a hidden null setting.
					allowNullValueChkDyn.setSelected(false);
					allowNullValueChkDyn.setVisible(false);
					btnLowLimitBrowse1.setEnabled(false);
					btnHighLimitBrowse1.setEnabled(false);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange_1.setEnabled(false);
					txtFldParamEnumerator_1.setText("");
					noOfDecimalsDrpDown.setEnabled(true);
					defaultValueTxtForWM.setEnabled(true);
					incrementDecrementDrpDown.setEnabled(true);
					// Only visibility comes back on uncheck; the allow-null box stays cleared and
					// must be set again by hand.
					allowNullValueChkDyn.setVisible(true);
					lowLimitTxt1.setEnabled(true);
					highLimitTxt1.setEnabled(true);
					btnLowLimitBrowse1.setEnabled(true);
					btnHighLimitBrowse1.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			} else if (event.getWidget().equivalent(cbxParamEnumerator_2)) {
				if (cbxParamEnumerator_2.isSelected()) {
					btnDefineEnumRange_2.setEnabled(true);
					lowLimitTxt.setEnabled(false);
					highLimitTxt.setEnabled(false);
					noOfDecimalsDrpDown.setEnabled(false);
					// Same rule as the second enumerator: clear allow-null, then hide it.
					allowNullValChkDynValue.setSelected(false);
					allowNullValChkDynValue.setVisible(false);
					incrementDecrementDrpDown.setEnabled(false);
					btnLowLimitBrowse.setEnabled(false);
					btnHighLimitBrowse.setEnabled(false);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), false, BColor.oliveDrab);
				} else {
					btnDefineEnumRange_2.setEnabled(false);
					txtFldParamEnumerator_2.setText("");
					lowLimitTxt.setEnabled(true);
					highLimitTxt.setEnabled(true);
					noOfDecimalsDrpDown.setEnabled(true);
					allowNullValChkDynValue.setVisible(true);
					incrementDecrementDrpDown.setEnabled(true);
					btnLowLimitBrowse.setEnabled(true);
					btnHighLimitBrowse.setEnabled(true);
					changeParamLabelsStatus(paramDisplaySegments.getLabelSegment(), true, BColor.oliveDrab);
				}
			}
		}
	}

}
