/*
 * Edits the configurable properties of one function block through a table of its slots and an
 * editor panel for the selected row. initializeClassParameters must run first: it snapshots the
 * block, reads free memory from the resource manager, fills parallel per-row arrays, and
 * generateScreen lays out the widgets and opens a second instance as the window.
 * MyWidgetSubscriber commits the row being left through setLastSelectedContent and loads the next
 * one through setBottomFrameObjectValues. OK and Apply classify changes with compareFbStructure,
 * push memory counters and the parameter map, then write values, flags and facets back through
 * setPropertyFacets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.util.UiLexicon;

/**
 * All editor state lives on the instance that initializeClassParameters is called on; the instance
 * built in generateScreen only serves as the window, and the inner subscriber and table controller
 * reach the state of their enclosing instance.
 */
public class BXL10NextGenEncodeConfigurationScreen extends BXL10Dialog
{
    
  /**
   * Registers the class with the Baja type system; getType returns it so the framework sees this
   * exact dialog type.
   */
  public static final Type TYPE=Sys.loadType(BXL10NextGenEncodeConfigurationScreen.class);
    public Type getType()
    {
        return BXL10NextGenEncodeConfigurationScreen.TYPE;
    }
    
    public static final BFont appFont=BFont.make("11pt Tahoma");
    public static final BFont appBoldFont=BFont.make("bold 11pt Tahoma");
    static final BBrush appRGB=BColor.make(200,200,200).toBrush();
    
    /**
     * Supplies the localized title and text of the name-collision error shown by
     * setPropertyFacets.
     */
    public static final UiLexicon lexicon=new UiLexicon(BXL10NextGenEncodeConfigurationScreen.class);
    /**
     * Keeps the parameter map in step with an edited value of a CONSTANT_ONLY row. The edited
     * slot's name picks a group of three slots (in1-in3, in4-in6, in7-in9, out1-out3 or
     * out4-out6); their current values on the temporary copy are truncated to ints, and
     * BEncode.getParamValue turns the old triple and the triple with the edited member replaced
     * into two floats whose text forms are the map keys. A name outside these groups leaves all
     * six ints at zero.
     */
    public boolean checkForParam(String newVal,boolean changed) {
    	boolean success=true;
    	// This returns true at once when isResourceManagerAvailable found no knob with a target
    	// component, or when no new value is given. In those cases the parameter map is never touched.
    	if(!bCheckForParamExist || newVal == null)
    		return true;
    	int oldin1=0;
		int oldin2=0;
		int oldin3=0;
		int newin1=0;
		int newin2=0;
		int newin3=0;
    	ObjTableModel.getValueAt(nLastSelectedRowIndex, 2).toString();
    	// The row read here is nLastSelectedRowIndex, the row being left, so callers must call
    	// this before moving that index to the new row.
    	String sPropName = ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString();
    	
    	
		// Example: editing in2 to "5.0" while in1 is 1 and in3 is 0 gives the old triple (1,
		// current in2, 0) and the new triple (1, 5, 0); Float.valueOf(...).intValue() drops any
		// fraction, so "5.7" also gives 5.
		if (ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in1")|| ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in2") || ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in3")) 
			{
			// Values come from objTempInvokingComponent rather than the block, so values already
			// counted for a sibling earlier in this session are used; all three slots of the group
			// must be BStatusNumeric properties or the cast throws.
			int auxiliaryIn1 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in1")).getValue();
			int auxiliaryIn2 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in2")).getValue();
			int auxiliaryIn3 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in3")).getValue();
			
			oldin1 = auxiliaryIn1;
			newin1=oldin1;
			oldin2=auxiliaryIn2;
			newin2=oldin2;
			oldin3=auxiliaryIn3;
			newin3=oldin3;
			
			if (sPropName.equalsIgnoreCase("in1")) {
				newin1 = Float.valueOf(newVal).intValue();
			} else if (sPropName.equalsIgnoreCase("in2")) {
				newin2 = Float.valueOf(newVal).intValue();
			} else if (sPropName.equalsIgnoreCase("in3")) {
				newin3 = Float.valueOf(newVal).intValue();
			}
		}else if (ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in4")|| ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in5") || ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in6")) 
			{
			// Same pattern for the in4-in6 group: positions one, two and three of the triple are
			// in4, in5 and in6.
			int auxiliaryIn1 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in4")).getValue();
			int auxiliaryIn2 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in5")).getValue();
			int auxiliaryIn3 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in6")).getValue();
			
			oldin1 = auxiliaryIn1;
			newin1=oldin1;
			oldin2=auxiliaryIn2;
			newin2=oldin2;
			oldin3=auxiliaryIn3;
			newin3=oldin3;
			
			if (sPropName.equalsIgnoreCase("in4")) {
				newin1 = Float.valueOf(newVal).intValue();
			} else if (sPropName.equalsIgnoreCase("in5")) {
				newin2 = Float.valueOf(newVal).intValue();
			} else if (sPropName.equalsIgnoreCase("in6")) {
				newin3 = Float.valueOf(newVal).intValue();
			}
		}else if (ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in7")|| ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in8") || ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("in9")) 
		{
		// Same pattern for the in7-in9 group, with in7, in8 and in9 in positions one to three.
		int auxiliaryIn1 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in7")).getValue();
		int auxiliaryIn2 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in8")).getValue();
		int auxiliaryIn3 = (int) ((BStatusNumeric)objTempInvokingComponent.get("in9")).getValue();
		
		oldin1 = auxiliaryIn1;
		newin1=oldin1;
		oldin2=auxiliaryIn2;
		newin2=oldin2;
		oldin3=auxiliaryIn3;
		newin3=oldin3;
		
		if (sPropName.equalsIgnoreCase("in7")) {
			newin1 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("in8")) {
			newin2 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("in9")) {
			newin3 = Float.valueOf(newVal).intValue();
		}
		}else if (ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out1")|| ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out2") || ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out3")) 
		{
		// Output slots out1-out3 form a group in the same way as the inputs.
		int auxiliaryIn1 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out1")).getValue();
		int auxiliaryIn2 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out2")).getValue();
		int auxiliaryIn3 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out3")).getValue();
		
		oldin1 = auxiliaryIn1;
		newin1=oldin1;
		oldin2=auxiliaryIn2;
		newin2=oldin2;
		oldin3=auxiliaryIn3;
		newin3=oldin3;
		
		if (sPropName.equalsIgnoreCase("out1")) {
			newin1 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("out2")) {
			newin2 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("out3")) {
			newin3 = Float.valueOf(newVal).intValue();
		}
		}else if (ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out4")|| ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out5") || ObjTableModel.getValueAt(nLastSelectedRowIndex, 0).toString().equalsIgnoreCase("out6")) 
		{
		// Last group, out4-out6, handled the same way.
		int auxiliaryIn1 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out4")).getValue();
		int auxiliaryIn2 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out5")).getValue();
		int auxiliaryIn3 = (int) ((BStatusNumeric)objTempInvokingComponent.get("out6")).getValue();
		
		oldin1 = auxiliaryIn1;
		newin1=oldin1;
		oldin2=auxiliaryIn2;
		newin2=oldin2;
		oldin3=auxiliaryIn3;
		newin3=oldin3;
		
		if (sPropName.equalsIgnoreCase("out4")) {
			newin1 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("out5")) {
			newin2 = Float.valueOf(newVal).intValue();
		} else if (sPropName.equalsIgnoreCase("out6")) {
			newin3 = Float.valueOf(newVal).intValue();
		}
		}
		// Both triples go through the same encoding, so a change that leaves the encoded value
		// unchanged produces equal keys and is filtered out by the text comparison below.
		float actualValue =BEncode.getParamValue(oldin1, oldin2, oldin3);
		float newCalValue =BEncode.getParamValue(newin1, newin2, newin3); 
		
		String sOldValue = String.valueOf(actualValue);
		String sNewValue =  String.valueOf(newCalValue);
		// The old key is rebuilt through BFloat.make(...).toString(); if that parse throws,
		// sOldValue becomes null and the map update below is skipped, while the new key stays in
		// String.valueOf form.
		if(sOldValue.equals(" ") || sOldValue.equals(""))
    		sOldValue = null;
    	try
		{
			if(sOldValue != null)
				sOldValue = BFloat.make(sOldValue).toString();
	}
    	catch(NumberFormatException e)
    	{
    		sOldValue = null;
    	}
    	BUtilityClass.LOG.trace("sOldValue: "+ sOldValue);
    	BUtilityClass.LOG.trace("sNewValue: "+ sNewValue);
    	
		
		// Only rows whose type column reads CONSTANT_ONLY take part in the parameter map; any
		// other type leaves the map and counters untouched.
		if(ObjTableModel.getValueAt(nLastSelectedRowIndex, 1).toString().compareToIgnoreCase("CONSTANT_ONLY") == 0 ) {
        	try
    		{
        		Slot[] nonFacetSlots = paramMapObject.getSlotsArray();
        		// The temporary copy keeps the value counted for this slot.
        		if(changed)
        			objTempInvokingComponent.set(sPropName, new BStatusNumeric(Float.valueOf(newVal).doubleValue()));
        		
        		// The map changes only on a real change: the changed flag set, both keys present,
        		// the texts differing ignoring case, and at least one slot already in the map.
        		if(changed && sOldValue != null && sNewValue != null && sOldValue.compareToIgnoreCase(sNewValue)!= 0 && nonFacetSlots.length != 0)
        		{	
        			BStatusNumeric oldValueObject =(BStatusNumeric) paramMapObject.get(SlotPath.escape(sOldValue));
        			BStatusNumeric newValueObject =(BStatusNumeric) paramMapObject.get(SlotPath.escape(sNewValue));
        			// Map entries are BStatusNumeric usage counts keyed by the escaped value text.
        			// When the new value already has an entry, its count rises by one and the old
        			// entry is then released.
        			if(newValueObject != null)
            		{	
            			newValueObject.setValue(((new Double(newValueObject.getValue())).intValue() + 1));
            			if(oldValueObject != null) 
            			{
                			int oldNoOfFloatParamUseage = (new Double(oldValueObject.getValue())).intValue();
                			
                			// Releasing an entry whose count is 1 removes it and returns one flash
                			// count (free +1, used -1); a larger count just drops by one.
                			if(1 == oldNoOfFloatParamUseage)
                			{
                				paramMapObject.remove(SlotPath.escape(sOldValue));
                				nFreeFlashCount++;
                				nUsedFlashCount--;
                			}
                			else
                			{
                				oldValueObject.setValue(oldNoOfFloatParamUseage -1);
                			}
                			
                			

                			// Warning code 25 is stored while free flash is negative and cleared
                			// to 0 otherwise; OK and Apply pass the stored code to BUtilityClass
                			// to decide whether to show it.
                			if(nFreeFlashCount < 0)
                			{
                				bShowWarning = 25;
                			}
                			else if(nFreeFlashCount >= 0)
                			{
                				bShowWarning = 0;
                			}
            			}
            		}
            		else if (newValueObject == null && oldValueObject !=null) {
            			// A value not yet in the map gets a new entry with count 1 and takes one
            			// flash count before the old entry is released. Example: free flash 0 and
            			// old count 1 gives 0-1 = -1, then +1 on removal = 0, so code 0; with old
            			// count 2 free flash ends at -1 and code 25 is set.
            			BStatusNumeric masterParamMapObject = new BStatusNumeric(1.0);
            			paramMapObject.add(SlotPath.escape(sNewValue), masterParamMapObject);
            			
            			nFreeFlashCount = nFreeFlashCount - 1;
        				nUsedFlashCount = nUsedFlashCount + 1;
        				
            			int oldNoOfFloatParamUseage = (new Double(oldValueObject.getValue())).intValue();
            			if(1 == oldNoOfFloatParamUseage)
            			{
            				paramMapObject.remove(SlotPath.escape(sOldValue));
            				nFreeFlashCount = nFreeFlashCount + 1;
            				nUsedFlashCount = nUsedFlashCount - 1;
            			}
            			else
            			{
            				oldValueObject.setValue(oldNoOfFloatParamUseage -1);
            			}
            			if(nFreeFlashCount < 0)
            			{
            				bShowWarning = 25;
            			}
            			else if(nFreeFlashCount >= 0)
            			{
            				bShowWarning = 0;
            			}
                			
            		}
    		}
    	}catch(Exception e)
    	{
    		
    	}
				
    }
		return success;
	}
	
    /**
     * Caches the resource manager, controller info and parameter map from the block's parent,
     * which must be a BIMacro, and returns whether memory checking applies. bCheckForParamExist
     * becomes true when any knob of the block has an actual target component and false when the
     * block has no knobs; otherwise it keeps its previous value. The result follows
     * isResourceManagerCheckEnabled only when a device exists.
     */
    private final boolean isResourceManagerAvailable()
    {
    boolean retVal = false;
    BIMacro objMacro = (BIMacro) objInvokingComponent.getParent();
    objResourceManager = objMacro.getResourceManagerObject();
    objModelParser =  BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getControllerSpecificInfo();
    
    paramMapObject = objResourceManager.getParamMapObject();
    BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
    Knob[] listOfKnobs = objInvokingComponent.getKnobs();
	 if(listOfKnobs.length == 0)
     {
 		bCheckForParamExist = false;
     }
     if(listOfKnobs.length > 0)
     {
	 	for(int i = 0; i< listOfKnobs.length; i++)
		{
	 		if(null != applicationManager.getActualTargetComponent(listOfKnobs[i], objInvokingComponent))
	 		{
	 			bCheckForParamExist = true;
	 			break;
	 		}
		}
     }        
    //Device Exist or not
	bDeviceExist = BUtilityClass.deviceExists(objMacro);    
    
    // Without a device the method stops here, so objDevice stays null and the result is false;
    // every branch guarded by bResourceManagerChecking is then skipped.
    if(!bDeviceExist)
    	return retVal;

    objDevice = (IDeviceMode) ((BComponent) ((BComponent) objResourceManager).getParent()).getParent();
    
    if(objResourceManager.isResourceManagerCheckEnabled())
    	retVal = true;
    
    return retVal;
    }
    
    /**
     * Reads the free counts into the float, byte, flash and NvRam fields using the same index
     * numbers that setMemoryCounters writes back with, plus the free RAM pool, and zeroes the used
     * counters. From then on the used counters hold only the changes made in the dialog since this
     * read.
     */
    private final void getMemoryFreeUsedCounters()
    {
	nFreeFloatCount = objResourceManager.getActualFreeMemory(BInteger.make(0));
	nFreeByteCount = objResourceManager.getActualFreeMemory(BInteger.make(1));
	nFreeFlashCount = objResourceManager.getActualFreeMemory(BInteger.make(3));
	nFreeNvRamCount = objResourceManager.getActualFreeMemory(BInteger.make(2));
	nFreeRamPoolCount = objResourceManager.getFreeRamPoolCount();
    
    nUsedByteCount = 0;
    nUsedFlashCount = 0;
    nUsedFloatCount = 0;
    nUsedNvRamCount = 0;
    nUsedRamPoolCount = 0;
    }
    
    public void windowClosing(BWindowEvent e)
    {
        this.close();
    }
    
    /**
     * Entry point, to be called on an instance built with the no-argument constructor, since only
     * that one creates the widgets generateScreen lays out. It snapshots the block, queries the
     * resource manager, builds one table row per slot whose PropType facet is not 8 and opens the
     * window. The first slot pass only sizes the arrays and picks the column count; the second
     * fills them in slot order.
     */
    public void initializeClassParameters(BComponent component, BWidget widget)
    {
        objInvokingComponent = ((BHoneywellComponent)component);
        // The temporary copy starts as a snapshot of the block taken when the dialog opens and
        // tracks the values counted in the parameter map. Apply refreshes it after saving.
        objTempInvokingComponent = (BHoneywellComponent) objInvokingComponent.newCopy();
        objTempInvokingComponent.copyFrom(objInvokingComponent);

        // Free counters are read only when checking is enabled; otherwise they stay at the zeros
        // set by resetFields.
        bResourceManagerChecking = isResourceManagerAvailable();

        if(bResourceManagerChecking)
        	getMemoryFreeUsedCounters();
        
        nUISlotCount = 0;
        Slot[] slotList = component.getSlotsArray();
        
        // A slot with no PropType facet counts as 8 through the default and is left out. The count
        // is taken before the negate test, so a slot whose negate lookup throws into the empty
        // catch is still counted.
        for(int k=0; k<slotList.length; k++)
        {
            try
            {
                BFacets objSlotFacet = slotList[k].getFacets();
                if(objSlotFacet.geti("PropType", 8) != 8)
                {
                nUISlotCount++;//This count is aiding in populating the property tabel.
                }
                // The table gains a Negate column when any slot, counted or not, has a negate
                // facet of "0" or "1"; the nColoumnCount == 5 guard lets this happen at most once.
                if((objSlotFacet.get("negate").toString().equalsIgnoreCase("0") || objSlotFacet.get("negate").toString().equalsIgnoreCase("1")) && (nColoumnCount == 5))
                	nColoumnCount++;
                	
            }
            catch(Exception ex)
            {
            }
        }
        // nUIRowCount is the next free row index in the second pass and ends as the row count
        // handed to generateScreen.
        int nUIRowCount = 0;
        sPropMin = new String[nUISlotCount];
        sPropMax = new String[nUISlotCount];
        // All per-row arrays share one index: row r describes the r-th counted slot in slot order,
        // the same order the table rows are added in.
        nPropTypeIndex = new int[nUISlotCount];
        if(6 == nColoumnCount)
        {
        	sNegateValue = new String[nUISlotCount];
        }
        strPropValue = new String[nUISlotCount];
        strPropName = new String[nUISlotCount];
        strPropType = new String[nUISlotCount];
        bPropLinkExist = new boolean[nUISlotCount];
        strPropDescription = new String[nUISlotCount];
        strPropHidden = new String[nUISlotCount];
        
        oldValue = new String[nUISlotCount];
        oldPropType = new String[nUISlotCount];
        oldShowProperty = new String[nUISlotCount];
        oldDescirption = new String[nUISlotCount];
      
        
        //HashMap Created During Parsing
        HashMap slotDescHashmap = objInvokingComponent.getFBSlotDescrips();
        // Descriptions come from the block's per-slot map keyed by slot name; a missing map or
        // entry gives the placeholder text "Description".
        String strDescription = null;
        
        for(int l=0; l<slotList.length; l++)
        {
            try
            {
                BFacets objSlotFacet = slotList[l].getFacets();
                int nPropIndex = objSlotFacet.geti("PropType", 8);
                if(nPropIndex != 8)
                {
                    nPropTypeIndex[nUIRowCount] = nPropIndex;
                    strPropName[nUIRowCount] = slotList[l].getName();
                    // A slot with any knob is marked as linked; setLastSelectedContent uses this
                    // to decide whether switching between OUT and OUT_SAVE also moves float, byte
                    // and RAM pool counts.
                    Knob[] listKnobs = objInvokingComponent.getKnobs(slotList[l]);
                    if(listKnobs.length == 0)
                    {
                        bPropLinkExist[nUIRowCount] = false;
                    }
                    else
                    {
                        bPropLinkExist[nUIRowCount] = true;
                    }
                    
                    // The min facet picks the value form: "NV" marks a row with no editable value,
                    // "NA" marks an enum row whose value is shown as a tag, and anything else is a
                    // numeric or PTR_ limit pair.
                    String sPropMinValue = objSlotFacet.get("min").toString();
                    if(sPropMinValue.compareToIgnoreCase("NV") == 0)
                    {
                    	sPropMin[nUIRowCount] = "NV";
                    	sPropMax[nUIRowCount] = "NV";
                    	strPropValue[nUIRowCount] = "NV";
                    }
                    else if(sPropMinValue.compareToIgnoreCase("NA") == 0)
                    {
                    	sPropMin[nUIRowCount] = "NA";
                    	sPropMax[nUIRowCount] = "NA";
                    	if(!objSlotFacet.get("range").toString().equalsIgnoreCase("NA"))
                    	{
                    		// For enum rows the stored number is truncated to an int and turned
                    		// into its tag, e.g. a value of 2.0 shows the tag at ordinal 2. When
                    		// the range facet is "NA" the value entry stays null.
                    		int index = (int)((BStatusNumeric)component.get(slotList[l].getName())).getValue();
                    		BEnumRange objEnumRange = (BEnumRange)(objSlotFacet.get("range"));
                    		strPropValue[nUIRowCount] = objEnumRange.getTag(index);
                    	}
                    }
                    else
                    {
                    	sPropMin[nUIRowCount] = sPropMinValue;
                    	sPropMax[nUIRowCount] = objSlotFacet.get("max").toString();
                        // Numeric values keep the BDouble text; the table and editor cut it at the
                        // first '.' for display.
                        BDouble objDoubleValue = (BDouble)(((BStatusNumeric)component.get(slotList[l].getName())).getValueValue());
                        strPropValue[nUIRowCount] = objDoubleValue.toString();
                    }
                    BLink[] listLinks = null;
                    listLinks = component.getLinks(slotList[l]);
                    // Show Property is YES for summary slots or slots with links and NO otherwise;
                    // output and set-point rows are overwritten to "NA" below, which disables the
                    // checkbox in the editor.
                    if(Flags.isSummary(component, slotList[l]))
                    {
                    	strPropHidden[nUIRowCount] = "YES";
                    }
                    else
                    {
                    	if(listLinks.length == 0)
                    		strPropHidden[nUIRowCount] = "NO";
                    	else
                    		strPropHidden[nUIRowCount] = "YES";
                    }
                    
                    // PropType maps to a type label: 0 CONNECTOR_ONLY; 1 and 2 CONSTANT or
                    // CONNECTOR by the userDefined2 flag; 3 CONSTANT_ONLY; 4 and 5 OUT_SAVE or OUT
                    // by the same flag; 6 OUT_SAVE; 7 setPoint. Connector-only and output rows get
                    // a blank value.
                    if(nPropIndex == 0)
                    {
                    	strPropType[nUIRowCount] = "CONNECTOR_ONLY";
                		strPropValue[nUIRowCount] = " ";
                    }
                    else if(nPropIndex == 1 ||
                    		nPropIndex == 2)
                    {
	                    if(Flags.isUserDefined2(component, slotList[l]))
	                    {
	                    	strPropType[nUIRowCount] = "CONSTANT";
	                    }
	                    else
	                    {
	                    	strPropType[nUIRowCount] = "CONNECTOR";
	                    }
                    }
                    else if(nPropIndex == 3)
                    	strPropType[nUIRowCount] = "CONSTANT_ONLY";
                    else if(nPropIndex == 4 ||
                    		nPropIndex == 5 )
                    {
                    	strPropValue[nUIRowCount] = " ";
                    	if(Flags.isUserDefined2(component, slotList[l]))
	                    {
	                    	strPropType[nUIRowCount] = "OUT_SAVE";
	                    }
	                    else
	                    {
	                    	strPropType[nUIRowCount] = "OUT";
	                    }
                    	strPropHidden[nUIRowCount] = "NA";
                    }
                    else if(nPropIndex == 6)
                    {
                    	strPropType[nUIRowCount] = "OUT_SAVE";
                    	strPropValue[nUIRowCount] = " ";
                    	strPropHidden[nUIRowCount] = "NA";
                    }
                    else if(nPropIndex == 7)
                    {
                    	strPropType[nUIRowCount] = "setPoint";
                    	strPropHidden[nUIRowCount] = "NA";
                    }
                    

                    
                    if(slotDescHashmap != null)
                    {
                    	strDescription = (String) slotDescHashmap.get(slotList[l].getName());
                    	
                    }
                    if(strDescription == null)
                    	strPropDescription[nUIRowCount] = "Description";
                    else
                    	strPropDescription[nUIRowCount] = strDescription;
                    
                    // Facet "1" reads as "true" and "0" as "false"; these "true", "false" and "NA"
                    // texts are what setBottomFrameObjectValues and setPropertyFacets read back.
                    if(nColoumnCount == 6)
                    {
                    String sNegatePropValue = null;
                    // If the negate facet is missing, the row is marked "NA" and keeps its index.
                    try
                    {
                    	sNegatePropValue = objSlotFacet.get("negate").toString();
                    }
                    catch(Exception ex)
                    {
                    	sNegateValue[nUIRowCount] = "NA";
                    	sNegatePropValue = "NA";
                    }
                    
                    if(sNegatePropValue.compareToIgnoreCase("0") == 0)
                    {
                    	sNegateValue[nUIRowCount] = "false";
                    }
                    else if(sNegatePropValue.compareToIgnoreCase("1") == 0)
                    {
                    	sNegateValue[nUIRowCount] = "true";
                    }
                    }
                    
                // These copies are the baseline compareFbStructure compares against; Apply
                // refreshes them after writing.
                oldValue[nUIRowCount] = strPropValue[nUIRowCount];
                oldPropType[nUIRowCount] = strPropType[nUIRowCount];
                oldShowProperty[nUIRowCount] = strPropHidden[nUIRowCount];
                oldDescirption[nUIRowCount] = strPropDescription[nUIRowCount];
                
                nUIRowCount++;
                    
                }
            }
            catch(Exception ex)
            {
            }
        }
    
        // Column order is Name, Type, Value, optional Negate, Show Property, Description;
        // setLastSelectedContent writes columns 3 to 5 by the same positions, so a change here
        // must be mirrored there.
        String[] headings = new String[nColoumnCount];
        headings[0] = new String("Name");
        headings[1] = new String("Type");
        headings[2] = new String("Value");
        if(5 == nColoumnCount)
        {
        	headings[3] = new String("Show Property");
            headings[4] = new String("Description");
        }
        else
        {
        	headings[3] = new String("Negate");
            headings[4] = new String("Show Property");
            headings[5] = new String("Description");
        }
        
        ObjTableModel = new DefaultTableModel(headings);
        // generateScreen needs the arrays and model complete and at least one row, since it loads
        // row 0 into the editor.
        generateScreen(nUIRowCount, widget);
    }
    
    /**
     * Adds one table row per array entry, lays out the block summary, the table and the row
     * editor, subscribes the handlers and opens a new instance of this class as the window holding
     * these widgets. The new instance's constructor resets only its own fields, so the widgets and
     * state used by the handlers stay on this instance.
     */
    private final void generateScreen(int nRowCount, BWidget source)
    {
        for(int index=0; index < nRowCount; ++index)
        {
            try
            {
            Object[] items = new Object[nColoumnCount];
            items[0] = strPropName[index];
            items[1] = strPropType[index];
            
            // Connector and output rows show a blank value whatever the array holds, since their
            // value is not edited here.
            if(strPropType[index].equalsIgnoreCase("CONNECTOR") || 
            		strPropType[index].equalsIgnoreCase("CONNECTOR_ONLY") ||
            		strPropType[index].equalsIgnoreCase("OUT") ||
            		strPropType[index].equalsIgnoreCase("OUT_SAVE"))
            {
            	items[2] = " ";
            }
            else
            {
            	// Numeric values are shown as whole numbers by cutting the text at the first '.',
            	// so "12.0" shows as "12". Text without a '.', such as an enum tag, is shown as it is.
            	if(strPropValue[index].indexOf(".") > -1)
            		items[2] = strPropValue[index].substring(0, strPropValue[index].indexOf("."));
            	else
            		items[2] = strPropValue[index];
            }
            // With five columns Show Property and Description sit at 3 and 4; with six, Negate
            // takes 3 and they shift to 4 and 5. A hidden value of "NA" displays empty and a
            // negate of "NA" displays blank.
            if(5 == nColoumnCount)
            {
	            if(strPropHidden[index].equalsIgnoreCase("NA"))
	            	items[3] = "";
	            else
	            	items[3] = strPropHidden[index];
	            items[4] = strPropDescription[index];
            }
            else if(6 == nColoumnCount)
            {
	            if(sNegateValue[index].compareToIgnoreCase("NA") == 0)
	            {
	            	items[3] = " ";
	            }
	            else
	            {
	            	items[3] = sNegateValue[index];
	            }
	            if(strPropHidden[index].equalsIgnoreCase("NA"))
	            	items[4] = "";
	            else
	            	items[4] = strPropHidden[index];
	            items[5] = strPropDescription[index];
            }

            ObjTableModel.addRow(items);
            }
            catch(Exception ex)
            {
            }
        }
    
    FBNameTextBox.setText(objInvokingComponent.getName());
    String sPropType = new String(objInvokingComponent.getType().toString());
    // The type text is cut after the first ':', e.g. "mod:Encode" shows as "Encode"; without a ':'
    // indexOf gives -1 and the whole text is kept.
    String sType = sPropType.substring((sPropType.indexOf(":")+1),sPropType.length());
    FBTypeTextBox.setText(sType);
    
    BWidget[] leftHalfFrameWidgets = {FB_NAME_LBL, FBNameTextBox, FB_TYPE_LBL, FBTypeTextBox};
    BWidget[] leftHalfFrameDescWidgets = {FB_DESC_LBL,FBDescriptionTextBox};
    BGridPane leftHalfFrameGridPane = new BGridPane(4, leftHalfFrameWidgets);
    leftHalfFrameGridPane.setHalign(BHalign.left);
    leftHalfFrameGridPane.setValign(BValign.top);
    leftHalfFrameGridPane.setColumnGap(10);
    
    BGridPane leftHalfFrameDescGridPane = new BGridPane(2, leftHalfFrameDescWidgets);
    leftHalfFrameDescGridPane.setHalign(BHalign.left);
    leftHalfFrameDescGridPane.setValign(BValign.top);
    leftHalfFrameDescGridPane.setColumnGap(10);
    
    BWidget[] leftHalfWidgets = {leftHalfFrameGridPane, leftHalfFrameDescGridPane};
    
    BGridPane leftHalfGridPane = new BGridPane(1,leftHalfWidgets);
    leftHalfGridPane.setHalign(BHalign.left);
    leftHalfGridPane.setValign(BValign.top);
    leftHalfGridPane.setRowGap(10);
    
    BBorderPane leftHalfBorderPane = new BBorderPane(leftHalfGridPane, "Block Description");
    
    objPropertyTable.setModel(ObjTableModel);
    objPropertyTable.setMultipleSelection(false);
    BBorderPane leftHalfTableBorderPane = new BBorderPane(objPropertyTable, "Block Configuration");
    BEdgePane topRightPane = new BEdgePane();
    topRightPane.setCenter(leftHalfTableBorderPane);

    BSplitPane upperHalfSplitPane = new BSplitPane(leftHalfBorderPane, topRightPane);
    upperHalfSplitPane.setOrientation(BOrientation.vertical);
    upperHalfSplitPane.setDividerPosition(37);
    upperHalfSplitPane.setMoveableDivider(false);
    
    // Row 0 is loaded into the editor up front, matching nLastSelectedRowIndex = 0 from
    // resetFields, so the first row change commits row 0.
    PropNameTextBox.setText(strPropName[0]);
    PropNameTextBox.setEnabled(false);
    
    PropDescriptionTextBox.setText(strPropDescription[0]);
    
    BWidget[] propDescWidgets = {PROP_NAME_LBL, PropNameTextBox, PROP_CMB_TYPE_LBL, PROP_CMBBox};
    BWidget[] propDescWidgets1 = {PROP_TXT_VALUE_LBL, PropValueTextBox};
    BWidget[] propDescWidgets2 = {PROP_ENUM_VALUE_LBL, ENUM_CMBBox};
    BWidget[] propDescWidgets3 = {PROP_NGT_LBL, Neg_CHKBox};
    BWidget[] propDescWidgets4 = {SHOW_HIDE_PROP, PROP_CHK_BOX};
    BWidget[] propDescWidgets5 = {PROP_DESC_LBL, PropDescriptionTextBox};
    
    BWidget[] properDescButtonsGridPaneWidgets = {OK_BTN, APPLY_BTN, CANCEL_BTN};
    
    BGridPane propNameTypeGridPane = new BGridPane(4, propDescWidgets);
    propNameTypeGridPane.setColumnGap(8);
    BGridPane proValGridPane = new BGridPane(2,propDescWidgets1);
    proValGridPane.setColumnGap(8);
    BGridPane proValGridPane1 = new BGridPane(2,propDescWidgets2);
    proValGridPane1.setColumnGap(8);
    
    BGridPane proNagateFlag = new BGridPane(2,propDescWidgets3);
    proValGridPane.setColumnGap(8);
    
    BGridPane proHideFlag = new BGridPane(2,propDescWidgets4);
    proHideFlag.setColumnGap(12);
    
    BGridPane proDescGridPane = new BGridPane(2,propDescWidgets5);
    proDescGridPane.setColumnGap(8);
  
    // actionPerformed matches buttons by their text, so the labels set in the constructor must
    // keep the words OK, Apply, Cancel and Help.
    BFlowPane pp_okButtonsGridPane = new BFlowPane(BHalign.right, 15, 15);
    pp_okButtonsGridPane.add("Ok", OK_BTN);
    pp_okButtonsGridPane.add("Apply", APPLY_BTN);
    pp_okButtonsGridPane.add("Cancel", CANCEL_BTN);
    pp_okButtonsGridPane.doLayout(properDescButtonsGridPaneWidgets);
    
    BWidget[] helpButtonsGridPaneWidgets = {HELP_BTN};
    BFlowPane pp_helpButtonsGridPane = new BFlowPane(BHalign.left, 15, 15);
    pp_helpButtonsGridPane.add("Help", HELP_BTN);
    pp_helpButtonsGridPane.doLayout(helpButtonsGridPaneWidgets);
    
    BSplitPane buttonSplitPane = new BSplitPane(pp_helpButtonsGridPane, pp_okButtonsGridPane);
    buttonSplitPane.setMoveableDivider(false);
    
    BWidget[] propertyGridPaneWidgets = {propNameTypeGridPane, proValGridPane, proValGridPane1, proNagateFlag,proHideFlag, proDescGridPane};
    
    // The enum editor starts hidden and the negate editor is hidden unless the table has six
    // columns; setBottomFrameObjectValues then shows the value widget the selected row needs.
    PROP_ENUM_VALUE_LBL.setVisible(false);
    ENUM_CMBBox.setVisible(false);
    if(5 == nColoumnCount)
    {
	    PROP_NGT_LBL.setVisible(false);
	    Neg_CHKBox.setVisible(false);
    }
    setBottomFrameObjectValues(0);
    BGridPane rightHalfTableGridPane = new BGridPane(1,propertyGridPaneWidgets);
    rightHalfTableGridPane.setHalign(BHalign.left);
    rightHalfTableGridPane.setValign(BValign.top);
    rightHalfTableGridPane.setColumnGap(10);
    rightHalfTableGridPane.setRowGap(5);
    
    BBorderPane rightHalfBorderPane = new BBorderPane(rightHalfTableGridPane, "Configuration Editor");
    BSplitPane bottomHalfSplitPane = new BSplitPane(upperHalfSplitPane, rightHalfBorderPane);
    bottomHalfSplitPane.setOrientation(BOrientation.vertical);
    bottomHalfSplitPane.setDividerPosition(60);
    bottomHalfSplitPane.setMoveableDivider(false);
    
    BEdgePane contentPane = new BEdgePane();
    contentPane.setCenter(bottomHalfSplitPane);
    contentPane.setBottom(buttonSplitPane);
    
    // The block's toString with its first space removed is the key for the synopsis lookup; with
    // no space, deleteCharAt(-1) throws and the unchanged text is used.
    String sClassName = objInvokingComponent.toString();
    StringBuffer nameStrBuff = new StringBuffer(sClassName);
    int nBracketPos = sClassName.indexOf(" ");
    try
    {
    	sClassName = nameStrBuff.deleteCharAt(nBracketPos).toString();
    }
    catch (Exception exp) {
    	//Do nothing
	}
    
	String sFBDisplayName = objInvokingComponent.getDisplayName(null);
	String sSynopsis = objModelParser.getFBDetails(sClassName, "description");
	if(sSynopsis != null)
    	FBDescriptionTextBox.setText(sSynopsis);
    else
    	FBDescriptionTextBox.setText(" ");
    // Only the type drop-down, the four buttons and the table are subscribed, so the enum
    // drop-down and the checkboxes raise no events here; their state is read when the row is
    // committed.
    subscriber = new MyWidgetSubscriber();
    subscriber.subscribe(PROP_CMBBox);
    subscriber.subscribe(HELP_BTN);
    subscriber.subscribe(OK_BTN);
    subscriber.subscribe(APPLY_BTN);
    subscriber.subscribe(CANCEL_BTN);
    subscriber.subscribe(objPropertyTable);
    BBorderPane dialogContentPane = new BBorderPane(contentPane);
    
    // Help is enabled only when BXL10NextGenFbMenuCommands.FbShell is a BNiagaraWbFrame; that
    // shell is what the Help handler passes to WbMain.openHelp.
    if(BXL10NextGenFbMenuCommands.FbShell instanceof BNiagaraWbFrame)
    	HELP_BTN.setEnabled(true);
    else
    	HELP_BTN.setEnabled(false);
 
    
    // The window is a separate instance built around the content pane; the handlers use dialog
    // only to close it and as the owner of message boxes. It opens at fixed bounds and cannot be
    // resized.
    dialog = new BXL10NextGenEncodeConfigurationScreen(this.objInvokingComponent, source, sFBDisplayName, true, dialogContentPane);
    dialog.setResizable(false);
    dialog.open(250,130,500,465);
    
    }
    
    /**
     * Resolves a PTR_ limit to the current value of another row: the text after the first four
     * characters is matched ignoring case against row names and that row's value text is parsed.
     * Example: "PTR_in2" with row in2 holding "40.0" gives 40.0f. No matching row gives 0; a blank
     * or non-numeric value throws NumberFormatException. The value used reflects edits committed
     * so far in the dialog.
     */
    private final float getCurrentValueOfPTR(String propName)
    {
    	float fPropVal = 0.0f;
    	String sPTR_PropName = propName.substring(4);
    	for(int i=0; i<strPropName.length; i++)
    	{
    		if(strPropName[i].equalsIgnoreCase(sPTR_PropName))
    		{
    			fPropVal = Float.parseFloat(strPropValue[i]);
    			break;
    		}
    	}
    	return fPropVal;
    }
    
    /**
     * Loads row nCurrentRowIndex into the editor: resets the value widgets, sets the show-property
     * and negate boxes, sets numeric limits or fills the enum list, fills the type list for the
     * row's PropType and enables only what that type may edit. It also recomputes bShowWarning
     * from the free counters for connector and output selections. setLastSelectedContent reads
     * back the selected type text, so list order and the setSelectedIndex calls must agree.
     */
    private final void setBottomFrameObjectValues(int nCurrentRowIndex)
    {
        PROP_CMBBox.setEnabled(true);
        // The macro is taken as the resource manager's parent here, so objResourceManager must
        // already be set by isResourceManagerAvailable.
        BIMacro objMacro = (BIMacro) ((BComponent)objResourceManager).getParent();
        BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
        
        if(PropList.getItemCount() > 0)
        	PropList.removeAllItems();
        if(!PropValueTextBox.getEnabled())
        	PropValueTextBox.setEnabled(true);
        PROP_TXT_VALUE_LBL.setVisible(true);
        PropValueTextBox.setVisible(true);
        PROP_ENUM_VALUE_LBL.setVisible(false);
        ENUM_CMBBox.setVisible(false);
        PropValueTextBox.setText(" ");
        PropNameTextBox.setText(strPropName[nCurrentRowIndex]);
        PropDescriptionTextBox.setText(strPropDescription[nCurrentRowIndex]);
        
        // Rows loaded with "NA" (outputs and set points) cannot change Show Property, so the box
        // is cleared and disabled.
        if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("NA"))
        {
        	PROP_CHK_BOX.setSelected(false);
            PROP_CHK_BOX.setEnabled(false);
        }
        else
        {
        	if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
        		PROP_CHK_BOX.setSelected(true);
        	else
        		PROP_CHK_BOX.setSelected(false);
            PROP_CHK_BOX.setEnabled(true);
        }
        
        if(6 == nColoumnCount)
        {
	    	Neg_CHKBox.setEnabled(true);
	        String sNegatePropValue = sNegateValue[nCurrentRowIndex];
	        if(sNegatePropValue.equalsIgnoreCase("false"))
	        	Neg_CHKBox.setSelected(false);
	        else if(sNegatePropValue.equalsIgnoreCase("true"))
	        	Neg_CHKBox.setSelected(true);
	        else
	        {
	        	Neg_CHKBox.setSelected(false);
	        	Neg_CHKBox.setEnabled(false);
	        }
        }
    
        
        // Numeric limits apply only to rows whose min is neither NA nor NV, and a PTR_ limit uses
        // the other row's current value. Example: min "0" and max "PTR_in3" with in3 at "20.0"
        // gives limits 0 and 20 with a precision check of 0; fPropMin and fPropMax also feed the
        // invalid-range message.
        if(sPropMin[nCurrentRowIndex].compareToIgnoreCase("NA") != 0 && sPropMin[nCurrentRowIndex].compareToIgnoreCase("NV") != 0)
        {
        	String sMinPropertyValue = sPropMin[nCurrentRowIndex];
    		if(sMinPropertyValue.startsWith("PTR_"))
    			fPropMin = getCurrentValueOfPTR(sMinPropertyValue);
    		else
    			fPropMin = Float.parseFloat(sPropMin[nCurrentRowIndex]);
    		
    		String sMaxPropertyValue = sPropMax[nCurrentRowIndex];
    		if(sMaxPropertyValue.startsWith("PTR_"))
    			fPropMax = getCurrentValueOfPTR(sMaxPropertyValue);
    		else
    			fPropMax = Float.parseFloat(sPropMax[nCurrentRowIndex]);
    		
        	PropValueTextBox.setLimitCheck(fPropMin, fPropMax, strPropName[nCurrentRowIndex]);
        	PropValueTextBox.setPrecisionCheck(0);
        }
        // Enum rows swap the text box for the drop-down, refilled from the range facet in ordinal
        // order; a range of "NA" leaves it empty.
        if(sPropMin[nCurrentRowIndex].compareToIgnoreCase("NA") == 0)
		 {
			PROP_TXT_VALUE_LBL.setVisible(false);
			PropValueTextBox.setVisible(false);
			PROP_ENUM_VALUE_LBL.setVisible(true);
			ENUM_CMBBox.setVisible(true);
			if(EnumList.getItemCount() > 0)
				EnumList.removeAllItems();
			
			BFacets facets = objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]).getFacets();
			if(!facets.get("range").toString().equalsIgnoreCase("NA"))
			{
				BEnumRange objEnumRange = (BEnumRange)(facets.get("range"));
				int ordnals[] = objEnumRange.getOrdinals();
				for(int i=0; i<ordnals.length; i++)
				{
					EnumList.addItem(objEnumRange.getTag(ordnals[i]));
				}
			}
		}
        
        // PropType 0: a linked slot must stay shown, so the box is checked and locked, while an
        // unlinked one follows its stored Show Property. The single CONNECTOR_ONLY entry is
        // selected and both type and value are locked.
        if(nPropTypeIndex[nCurrentRowIndex] == 0)
        {
        	Slot objSlot = objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]);
        	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
        	if((listLink != null) && (listLink.length > 0))
        	{
        		PROP_CHK_BOX.setEnabled(false);
        		PROP_CHK_BOX.setSelected(true);
        	}
        	
        	if((listLink != null) && (listLink.length == 0))
        	{
        		PROP_CHK_BOX.setEnabled(true);
        		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
            	{
            		PROP_CHK_BOX.setSelected(true);
            	}
        		else
        		{
        			PROP_CHK_BOX.setSelected(false);
        		}
        	}	
        	
            PropList.addItem("CONNECTOR_ONLY");
            PROP_CMBBox.setSelectedIndex(0);
            PROP_CMBBox.setEnabled(false);
            if(PropValueTextBox.isVisible())
            	PropValueTextBox.setEnabled(false);
            else
            if(ENUM_CMBBox.isVisible())
            	ENUM_CMBBox.setEnabled(false);
        }
        else if(nPropTypeIndex[nCurrentRowIndex] == 1)
        {
        	Slot objSlot = objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]);
        	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
        	if((listLink != null) && (listLink.length > 0))
        	{
        		PROP_CHK_BOX.setEnabled(false);
        		PROP_CHK_BOX.setSelected(true);
        	}
        	// PropType 1 lists CONNECTOR at index 0 and CONSTANT at index 1; the setSelectedIndex
        	// calls below rely on that order.
        	PropList.addItem("CONNECTOR");
            PropList.addItem("CONSTANT");
            if(strPropType[nCurrentRowIndex].equalsIgnoreCase("CONNECTOR"))
            {
            	if((listLink != null) && (listLink.length == 0))
            	{
            		PROP_CHK_BOX.setEnabled(true);
            		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
                	{
                		PROP_CHK_BOX.setSelected(true);
                	}
            		else
            		{
            			PROP_CHK_BOX.setSelected(false);
            		}
            	}
                PROP_CMBBox.setSelectedIndex(0);
                if(PropValueTextBox.isVisible())
                	PropValueTextBox.setEnabled(false);
                else
                if(ENUM_CMBBox.isVisible())
                	ENUM_CMBBox.setEnabled(false);
                // Showing a connector row re-evaluates the flash warning from the current free
                // flash count: below zero sets code 25, otherwise it is cleared.
                if(bResourceManagerChecking)
                {
	                if(nFreeFlashCount < 0)
	                {
	                	bShowWarning = 25;
	    			}
	    			else if(nFreeFlashCount >= 0)
	    			{
	    				bShowWarning = 0;
	    			}
                }
            }
            else if(strPropType[nCurrentRowIndex].equalsIgnoreCase("CONSTANT"))
            {
    			if((listLink != null) && (listLink.length == 0))
            	{
            		PROP_CHK_BOX.setEnabled(true);
            		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
                	{
                		PROP_CHK_BOX.setSelected(true);
                	}
            		else
            		{
            			PROP_CHK_BOX.setSelected(false);
            		}
            	}	
            	PROP_CMBBox.setSelectedIndex(1);
            	if(PropValueTextBox.isVisible())
            	{
            		
            		// When the slot's source has multiple knobs the value is locked and the slot
            		// forced shown; the stored value is still displayed.
            		if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]), objInvokingComponent))
            		{
            			PropValueTextBox.setEnabled(false);
            			PROP_CHK_BOX.setEnabled(false);
            			PROP_CHK_BOX.setSelected(true);
            		}
            		else
            			PropValueTextBox.setEnabled(true);
            		if(strPropValue[nCurrentRowIndex].indexOf(".") > -1)
            			PropValueTextBox.setText(strPropValue[nCurrentRowIndex].substring(0, strPropValue[nCurrentRowIndex].indexOf(".")));
            		else
            			PropValueTextBox.setText(strPropValue[nCurrentRowIndex]);
            	}
            	else
        		if(ENUM_CMBBox.isVisible())
        		{
        			ENUM_CMBBox.setEnabled(true);
        			ENUM_CMBBox.setSelectedItem(strPropValue[nCurrentRowIndex]);
        		}
            }	
        }
        else if(nPropTypeIndex[nCurrentRowIndex] == 2)
        {
        	Slot objSlot = objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]);
        	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
        	if((listLink != null) && (listLink.length > 0))
        	{
        		PROP_CHK_BOX.setEnabled(false);
        		PROP_CHK_BOX.setSelected(true);
        	}
        	// PropType 2 works like 1 with the list order reversed: CONSTANT at index 0, CONNECTOR
        	// at index 1.
        	PropList.addItem("CONSTANT");
            PropList.addItem("CONNECTOR");
            if(strPropType[nCurrentRowIndex].equalsIgnoreCase("CONSTANT"))
            {
    			if((listLink != null) && (listLink.length == 0))
            	{
            		PROP_CHK_BOX.setEnabled(true);
            		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
                	{
                		PROP_CHK_BOX.setSelected(true);
                	}
            		else
            		{
            			PROP_CHK_BOX.setSelected(false);
            		}
            	}	
            	PROP_CMBBox.setSelectedIndex(0);
            	if(PropValueTextBox.isVisible())
            	{
            		if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]), objInvokingComponent))
            		{
            			PropValueTextBox.setEnabled(false);
            			PROP_CHK_BOX.setEnabled(false);
            			PROP_CHK_BOX.setSelected(true);
            		}
            		else
            			PropValueTextBox.setEnabled(true);
            		if(strPropValue[nCurrentRowIndex].indexOf(".") > -1)
            			PropValueTextBox.setText(strPropValue[nCurrentRowIndex].substring(0, strPropValue[nCurrentRowIndex].indexOf(".")));
            		else
            			PropValueTextBox.setText(strPropValue[nCurrentRowIndex]);
            	}
            	else
        		if(ENUM_CMBBox.isVisible())
        		{
        			ENUM_CMBBox.setEnabled(true);
        			ENUM_CMBBox.setSelectedItem(strPropValue[nCurrentRowIndex]);
        		}
            }
            else if(strPropType[nCurrentRowIndex].equalsIgnoreCase("CONNECTOR"))
            {
            	if((listLink != null) && (listLink.length == 0))
            	{
            		PROP_CHK_BOX.setEnabled(true);
            		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
                	{
                		PROP_CHK_BOX.setSelected(true);
                	}
            		else
            		{
            			PROP_CHK_BOX.setSelected(false);
            		}
            	}
                PROP_CMBBox.setSelectedIndex(1);
                if(PropValueTextBox.isVisible())
                	PropValueTextBox.setEnabled(false);
                else
                if(ENUM_CMBBox.isVisible())
                	ENUM_CMBBox.setEnabled(false);
                if(bResourceManagerChecking)
                {
	                if(nFreeFlashCount < 0)
	                {
	                	bShowWarning = 25;
	    			}
	    			else if(nFreeFlashCount >= 0)
	    			{
	    				bShowWarning = 0;
	    			}
                }
            }
        }
		else if(nPropTypeIndex[nCurrentRowIndex] == 3)
        {
        	Slot objSlot = objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]);
        	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
        	if((listLink != null) && (listLink.length > 0))
        	{
        		PROP_CHK_BOX.setEnabled(false);
        		PROP_CHK_BOX.setSelected(true);
        	}
        	
        	if((listLink != null) && (listLink.length == 0))
        	{
        		PROP_CHK_BOX.setEnabled(true);
        		if(strPropHidden[nCurrentRowIndex].equalsIgnoreCase("YES"))
            	{
            		PROP_CHK_BOX.setSelected(true);
            	}
        		else
        		{
        			PROP_CHK_BOX.setSelected(false);
        		}
        	}
        	
        	
            // PropType 3 offers only CONSTANT_ONLY; its value stays editable unless the source has
            // multiple knobs.
            PropList.addItem("CONSTANT_ONLY");
            PROP_CMBBox.setSelectedIndex(0);
            PROP_CMBBox.setEnabled(false);
        	if(PropValueTextBox.isVisible())
            {
        		if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nCurrentRowIndex]), objInvokingComponent))
        		{
        			PropValueTextBox.setEnabled(false);
        			PROP_CHK_BOX.setEnabled(false);
        			PROP_CHK_BOX.setSelected(true);
        		}
        		else
        			PropValueTextBox.setEnabled(true);
        		if(strPropValue[nCurrentRowIndex].indexOf(".") > -1)
        			PropValueTextBox.setText(strPropValue[nCurrentRowIndex].substring(0, strPropValue[nCurrentRowIndex].indexOf(".")));
        		else
        			PropValueTextBox.setText(strPropValue[nCurrentRowIndex]);
            }
            else
            if(ENUM_CMBBox.isVisible())
    		{
    			ENUM_CMBBox.setEnabled(true);
    			ENUM_CMBBox.setSelectedItem(strPropValue[nCurrentRowIndex]);
    		}
        }
        else if(nPropTypeIndex[nCurrentRowIndex] == 4 ||
        			nPropTypeIndex[nCurrentRowIndex] == 5)
        {
        	// Output rows (PropType 4 and 5) are always shown and have no editable value; only the
        	// OUT or OUT_SAVE choice can change.
        	PROP_CHK_BOX.setEnabled(false);
        	PROP_CHK_BOX.setSelected(true);
        	PropList.addItem("OUT");
        	PropList.addItem("OUT_SAVE");
            if(PropValueTextBox.isVisible())
            	PropValueTextBox.setEnabled(false);
            else
            if(ENUM_CMBBox.isVisible())
            ENUM_CMBBox.setEnabled(false);
            
            if(strPropType[nCurrentRowIndex].equalsIgnoreCase("OUT"))
            {
            	PROP_CMBBox.setSelectedIndex(0);
            	if(bResourceManagerChecking)
                {
                	// For OUT, code 29 is set when free NvRam is zero or below, otherwise cleared.
                	if(nFreeNvRamCount <= 0)
	                {
	    				bShowWarning = 29;
	    			}
	    			else if(nFreeNvRamCount >= 0)
	    			{
	    				bShowWarning = 0;
	    			}

                }	
            }
            else
            {
            	PROP_CMBBox.setSelectedIndex(1);
            	// For OUT_SAVE, PropType 4 checks free float (code 27) and then a free RAM pool
            	// below 4 (code 26); PropType 5 checks free byte (code 28) and then a negative RAM
            	// pool (code 26). Example: free float 3 and free pool 2 on a PropType 4 row gives
            	// code 26.
            	if(nPropTypeIndex[nCurrentRowIndex] == 4)
                {
                	if(bResourceManagerChecking)
	                {
                    if(nFreeFloatCount < 0)
                    {
        				bShowWarning = 27;
        			}
            		else if(nFreeRamPoolCount < 4)
        			{
        				bShowWarning = 26;
        			}
        			else
        				bShowWarning = 0;
                	}
                }
        		if(nPropTypeIndex[nCurrentRowIndex] == 5)
        		{
        			if(bResourceManagerChecking)
                    {
                    if(nFreeByteCount < 0)
                    {
        				bShowWarning = 28;
        			}
                    else if(nFreeRamPoolCount < 0)
            		{
        				bShowWarning = 26;
        			}
            		else
        				bShowWarning = 0;
                    }
        		}
            }
        }   
        else if(nPropTypeIndex[nCurrentRowIndex] == 6)
        {
        	PROP_CHK_BOX.setEnabled(false);
        	PROP_CHK_BOX.setSelected(true);
        	if(PropValueTextBox.isVisible())
            	PropValueTextBox.setEnabled(false);
            else
            	if(ENUM_CMBBox.isVisible())
            ENUM_CMBBox.setEnabled(false);
        	// PropType 6 offers only OUT_SAVE_ONLY and locks the type, value and show-property
        	// controls.
        	PropList.addItem("OUT_SAVE_ONLY");
            PROP_CMBBox.setSelectedIndex(0);
            PROP_CMBBox.setEnabled(false);
        }  
        else if(nPropTypeIndex[nCurrentRowIndex] == 7)
        {
        	PROP_CHK_BOX.setEnabled(false);
        	PROP_CHK_BOX.setSelected(false);
        	// PropType 7 lists its own type label, locks the type and leaves the value editable.
        	PropList.addItem(strPropType[nCurrentRowIndex]);
        	PROP_CMBBox.setSelectedIndex(0);
            PROP_CMBBox.setEnabled(false);
        	if(PropValueTextBox.isVisible())
            {
        		PropValueTextBox.setEnabled(true);
        		if(strPropValue[nCurrentRowIndex].indexOf(".") > -1)
        			PropValueTextBox.setText(strPropValue[nCurrentRowIndex].substring(0, strPropValue[nCurrentRowIndex].indexOf(".")));
        		else
        			PropValueTextBox.setText(strPropValue[nCurrentRowIndex]);
            }
            else
            if(ENUM_CMBBox.isVisible())
    		{
    			ENUM_CMBBox.setEnabled(true);
    			ENUM_CMBBox.setSelectedItem(strPropValue[nCurrentRowIndex]);
    		}
        }      
        if(strPropType[nCurrentRowIndex].equalsIgnoreCase("setPoint"))
		{
        	if(sPropMin[nCurrentRowIndex].compareToIgnoreCase("NA") != 0)
        		PropValueTextBox.setPrecisionCheck(0);
		}
        // Re-selects nLastSelectedRowIndex in the table; callers move that index to the new row
        // first, so the highlighted row matches the editor.
        objPropertyTable.getSelection().select(nLastSelectedRowIndex, true);
        }
        
    /**
     * Copies the editor's state back into the arrays and table model for nLastSelectedRowIndex,
     * branching on the selected type text. It must run before nLastSelectedRowIndex moves, and
     * before compareFbStructure on OK and Apply. The OUT and OUT_SAVE branches compare against the
     * row's type before overwriting it, so picking the same type again changes no counters.
     */
    private final void setLastSelectedContent()
        {
        	if(6 == nColoumnCount)
        	{
        		// A disabled negate box (a row whose negate is "NA") leaves the stored negate
        		// value untouched.
        		if((Neg_CHKBox.isEnabled() == true))
        		{
        			if(Neg_CHKBox.isSelected())
        			{
        				sNegateValue[nLastSelectedRowIndex] = "true";
        				ObjTableModel.set(nLastSelectedRowIndex, 3, "true");
        			}
        			else
        			{
        				sNegateValue[nLastSelectedRowIndex] = "false";
        				ObjTableModel.set(nLastSelectedRowIndex, 3, "false");
        			}
        		}
        	}
        	if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONNECTOR_ONLY"))
        	{
        		strPropValue[nLastSelectedRowIndex] = "";
        		ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
        	}
        	
            else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONNECTOR"))
            {
            	// CONNECTOR stores "0.0" for numeric rows and shows a blank cell; enum rows keep
            	// their stored tag and only the table cell is blanked.
            	strPropType[nLastSelectedRowIndex] = "CONNECTOR";
            	ObjTableModel.set(nLastSelectedRowIndex, 1, "CONNECTOR");
            	ObjTableModel.set(nLastSelectedRowIndex, 2, "");
            	if(PropValueTextBox.isVisible())
            	{
            		strPropValue[nLastSelectedRowIndex] = "0.0";
            		ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
            	}
            	else
            	{
            		if(ENUM_CMBBox.isVisible())
                	{
                		ObjTableModel.set(nLastSelectedRowIndex, 2, " ");
                	}
            	}
            }
            else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONSTANT"))
            {
            	strPropType[nLastSelectedRowIndex] = "CONSTANT";
            	ObjTableModel.set(nLastSelectedRowIndex, 1, "CONSTANT");
            	if(PropValueTextBox.isVisible())
            	{
            		strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
            		ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
            	}
            	else
            	if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
        		{
        			strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
        			ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
        		}
            	
            }    
        	else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("OUT"))
        	{
        		// Switching OUT_SAVE to OUT returns one NvRam count. If the slot is linked,
        		// PropType 4 also takes one float and 4 RAM pool, and PropType 5 one byte and 1
        		// RAM pool. Example: a linked PropType 4 row with free float 10 and pool 20 ends
        		// with 9 and 16, and free NvRam one higher.
        		if(bResourceManagerChecking)
        		{
	        		if((strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0))
	        		{
	        			nFreeNvRamCount++;
	        			nUsedNvRamCount--;
	        		}
        		}
        		if(bPropLinkExist[nLastSelectedRowIndex])
        		{
        		if(bResourceManagerChecking)
            	{
        			if((strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT_SAVE") == 0))
            		{
        				if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
                		{
                			nFreeFloatCount--;
                			nUsedFloatCount++;
                			nFreeRamPoolCount = nFreeRamPoolCount - 4;
                			nUsedRamPoolCount = nUsedRamPoolCount + 4;
                		}
        				else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
                		{
                			nFreeByteCount--;
                			nUsedByteCount++;
                			nFreeRamPoolCount--;
                			nUsedRamPoolCount++;
                		}
            		}
        		}
        		}
        		strPropType[nLastSelectedRowIndex] = "OUT";
            	ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT");
        	}
        	else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("OUT_SAVE"))
        	{
        		// OUT_SAVE mirrors the OUT branch: coming from OUT it takes one NvRam count and,
        		// for a linked slot, gives back the float or byte and RAM pool counts.
        		if(bResourceManagerChecking)
        		{
	        		if((strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0))
	            	{
	        			nFreeNvRamCount--;
	        			nUsedNvRamCount++;
	        		}
        		}
        		if(bPropLinkExist[nLastSelectedRowIndex])
        		{
        		if(bResourceManagerChecking)
        		{
        			if((strPropType[nLastSelectedRowIndex].compareToIgnoreCase("OUT") == 0))
            		{
        				if(nPropTypeIndex[nLastSelectedRowIndex] == 4)
                		{
                			nFreeFloatCount++;
                			nUsedFloatCount--;
                			nFreeRamPoolCount = nFreeRamPoolCount + 4;
                			nUsedRamPoolCount = nUsedRamPoolCount - 4;
                		}
        				else if(nPropTypeIndex[nLastSelectedRowIndex] == 5)
                		{
                			nFreeByteCount++;
                			nUsedByteCount--;
                			nFreeRamPoolCount++;
                			nUsedRamPoolCount--;
                		}
            		}
        		}
        		}
        		strPropType[nLastSelectedRowIndex] = "OUT_SAVE";
            	ObjTableModel.set(nLastSelectedRowIndex, 1, "OUT_SAVE");
        	}
        	else if(PROP_CMBBox.getSelectedItem().toString().equalsIgnoreCase("CONSTANT_ONLY"))
        	{
        		// CONSTANT_ONLY stores the typed text or the enum tag; a disabled enum drop-down
        		// leaves the value alone.
        		if(PropValueTextBox.isVisible())
        		{
        			strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
        			ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
        		}
        		else 
            		if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
                	{
                		strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
                		ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
                	}
            			
        	}

        	else if(PropValueTextBox.isVisible())
            {
        	// Remaining types, such as setPoint and OUT_SAVE_ONLY, take the value from whichever
        	// value widget is visible.
        	strPropValue[nLastSelectedRowIndex] = PropValueTextBox.getText();
        	ObjTableModel.set(nLastSelectedRowIndex, 2, PropValueTextBox.getText());
            }
        	else 
        		if(ENUM_CMBBox.isVisible() && ENUM_CMBBox.isEnabled())
            	{
            		strPropValue[nLastSelectedRowIndex] = ENUM_CMBBox.getSelectedItem().toString();
            		ObjTableModel.set(nLastSelectedRowIndex, 2, ENUM_CMBBox.getSelectedItem());
            	}
        
        // Rows loaded as "NA" become YES or NO here from the checkbox state; compareFbStructure
        // ignores Show Property on rows whose baseline is "NA".
        if(5 == nColoumnCount)
        {
	        if(PROP_CHK_BOX.isSelected())
	        {
	        	ObjTableModel.set(nLastSelectedRowIndex, 3, "YES");
	        	strPropHidden[nLastSelectedRowIndex] = "YES";
	            
	        }
	        else
	        {
	        ObjTableModel.set(nLastSelectedRowIndex, 3, "NO");
	        strPropHidden[nLastSelectedRowIndex] = "NO";
	        }
	        
	        ObjTableModel.set(nLastSelectedRowIndex, 4, PropDescriptionTextBox.getText());
	        strPropDescription[nLastSelectedRowIndex] = PropDescriptionTextBox.getText();
        }
        else if(6 == nColoumnCount)
        {
        	if(PROP_CHK_BOX.isSelected())
	        {
	        	ObjTableModel.set(nLastSelectedRowIndex, 4, "YES");
	        	strPropHidden[nLastSelectedRowIndex] = "YES";
	            
	        }
	        else
	        {
	        ObjTableModel.set(nLastSelectedRowIndex, 4, "NO");
	        strPropHidden[nLastSelectedRowIndex] = "NO";
	        }
	        
	        ObjTableModel.set(nLastSelectedRowIndex, 5, PropDescriptionTextBox.getText());
	        strPropDescription[nLastSelectedRowIndex] = PropDescriptionTextBox.getText();
        }
    }
    
    /**
     * Sends the used changes for float, byte, flash and NvRam, and the RAM pool change, to the
     * resource manager under the same indices getMemoryFreeUsedCounters reads, then rereads the
     * free counts. The reread zeroes the used counters, so a later Apply sends only changes made
     * after this one.
     */
    private final void setMemoryCounters()
    {
	objResourceManager.setActualMemory(BInteger.make(0), BInteger.make(nUsedFloatCount));
	objResourceManager.setActualMemory(BInteger.make(1), BInteger.make(nUsedByteCount));
	objResourceManager.setActualMemory(BInteger.make(3), BInteger.make(nUsedFlashCount));
	objResourceManager.setActualMemory(BInteger.make(2), BInteger.make(nUsedNvRamCount));
	objResourceManager.setRamPoolCount(nUsedRamPoolCount, 0, 0, 0, 0, 0);
	getMemoryFreeUsedCounters();
    }
    
     
    /**
     * Writes the edited rows to the live block: values, slot flags, negate facets and enum
     * ordinals, then the rename. Each row runs in its own try, so a failing row, such as a blank
     * value handed to Double.valueOf, is logged and the others still run. A new name already used
     * in the macro or known to the resource manager writes nothing, shows an error and sets
     * bDonotCloseDialog so OK keeps the window open.
     */
    private final void setPropertyFacets()
    {
        bDonotCloseDialog = false;
        boolean bNameExist = false;
        
        // The collision check runs only when the name differs ignoring case, while the rename at
        // the end runs when it differs exactly; a change only in letter case is renamed without
        // the check.
        if (!(FBNameTextBox.getText().equalsIgnoreCase(objInvokingComponent.getName()))) {
        	if(((BIMacro) objInvokingComponent.getParent()).checkForDuplicateName((BComponent) objInvokingComponent.getParent(), FBNameTextBox.getText()))
        			bNameExist = true;
        	 if(objResourceManager.checkIfTheNameExist(FBNameTextBox.getText()) == true)
        	 {
        		 bNameExist = true;
        	 }
        }
        double dPropValue = 0.0;
        
        BIMacro objMacro = (BIMacro) ((BComponent)objResourceManager).getParent();
        BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
        
        if(!bNameExist)
        {
	        for(int i=0; i < nUISlotCount; ++i)
	        {
	            try
	            {
	                Slot objSlot = objInvokingComponent.getSlot(strPropName[i]);
	                if(objSlot != null)
	                {
	                // Flag words are fixed numbers chosen by the row type and its Show Property
	                // value.
	                if(strPropType[i].equalsIgnoreCase("CONNECTOR_ONLY"))
	                {
	                	if(strPropHidden[i].equalsIgnoreCase("YES"))
	                	{
	                		objInvokingComponent.setFlags(objSlot, 268435464);
	                	}
	    			 	else
	                	{
	    			 		objInvokingComponent.setFlags(objSlot, 268435456);
	                	}
	                }
	                else if(strPropType[i].equalsIgnoreCase("CONNECTOR"))
	                {
	                	// A CONNECTOR slot still carrying userDefined2 was a constant when loaded:
	                	// for each of its links, the slot named by the link's display name is
	                	// removed, and the value is reset to 0 with null status.
	                	if(Flags.isUserDefined2(objInvokingComponent, objSlot))
	                	{
	                		BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    	for(int j = 0; j < listLink.length; j++)
	                		{
	                        	Slot objToSlot = objInvokingComponent.getSlot(listLink[j].getDisplayName(null)); 
	                        	objInvokingComponent.remove(objToSlot.asProperty());
	                		}
	                		
	                		BStatusNumeric objStatusNumeric = new BStatusNumeric(0.0,BStatus.nullStatus);
	        	        	objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
	                	}
	        	        
	        	        if(strPropHidden[i].equalsIgnoreCase("YES"))
	                	{
	                		objInvokingComponent.setFlags(objSlot, 268435464);
	                	}	
	        	        else
	                	{
	        	        	objInvokingComponent.setFlags(objSlot, 268435456);
	                	}
	                }
	                else if(strPropType[i].equalsIgnoreCase("CONSTANT"))
	                {
	                	// CONSTANT writes the value first; a slot without userDefined2 was a
	                	// connector, so the slots named by its links are removed and the value
	                	// written again. Then each constant input point feeding the slot gets its
	                	// "value" facet set to the row's text, keeping the point in step with the
	                	// block.
	                	String sPropValue = strPropValue[i];
	                    if (sPropValue != null && sPropValue.length() != 0) 
	                    {	 
	                       dPropValue = Double.valueOf(sPropValue);
	                       BStatusNumeric objStatusNumeric = new BStatusNumeric(dPropValue,BStatus.ok);
	                       objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
	                    }
	                    
	                    if(!Flags.isUserDefined2(objInvokingComponent, objSlot))
				        {
	                		BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    	for(int j = 0; j < listLink.length; j++)
	                		{
	                        	Slot objToSlot = objInvokingComponent.getSlot(listLink[j].getDisplayName(null)); 
	                        	objInvokingComponent.remove(objToSlot.asProperty());
	                		}
	                		String sFlatPropValue = strPropValue[i];
	    	                if (sFlatPropValue != null && sFlatPropValue.length() != 0) 
	    	                {	 
	    	                   dPropValue = Double.valueOf(sFlatPropValue);
	    	                   BStatusNumeric objStatusNumeric = new BStatusNumeric(dPropValue,BStatus.ok);
	    	                   objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
	    	                }
				        }
	        	        
	        	        BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    for(int j = 0; j < listLink.length; j++)
	            		{
	                    	BComponent component = applicationManager.getActualSourceComponent(listLink[j], objInvokingComponent, strPropName[i]);
	                    	if(component != null)
	                    	{
	        	            	if(component instanceof BInputPoint)
	        	            	{
	        	            		if(((BInputPoint)component).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
	        	            		{
	        	            			BFacets constantPointFacet = ((BInputPoint)component).getFacets();
	        		    		   		((BInputPoint)component).setInternalFacets(BFacets.make(constantPointFacet, BFacets.make("value", strPropValue[i])));
	        		    		   		
	        	            		}
	        	            	}
	                    	}
	            		}
	                    if(strPropHidden[i].equalsIgnoreCase("YES"))
	    				{
	    			 	    objInvokingComponent.setFlags(objSlot, 805306376);
	    				}
	    			 	else
	    				{
	    			 		objInvokingComponent.setFlags(objSlot, 805306368);
	    				}
	    
	                }
	                else if(strPropType[i].equalsIgnoreCase("CONSTANT_ONLY"))
	                {
	                	// CONSTANT_ONLY updates feeding constant input points the same way and
	                	// writes the value, but never removes link slots.
	                	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    for(int j = 0; j < listLink.length; j++)
	            		{
	                    	BComponent component = applicationManager.getActualSourceComponent(listLink[j], objInvokingComponent, strPropName[i]);
	                    	if(component != null)
	                    	{
	        	            	if(component instanceof BInputPoint)
	        	            	{
	        	            		if(((BInputPoint)component).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
	        	            		{
	        	            			BFacets constantPointFacet = ((BInputPoint)component).getFacets();
	        		    		   		((BInputPoint)component).setInternalFacets(BFacets.make(constantPointFacet, BFacets.make("value", strPropValue[i])));
	        		    		   		
	        	            		}
	        	            		}
	                    	}
	            		}
	            		  
	            		String sPropValue = strPropValue[i];
	            		if (sPropValue != null && sPropValue.length() != 0) 
	            		{	 
	            			dPropValue = Double.valueOf(sPropValue);
	            			BStatusNumeric objStatusNumeric = new BStatusNumeric(dPropValue,BStatus.ok);
	            			objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
	            		}
	        	        if(strPropHidden[i].equalsIgnoreCase("YES"))
	    				{
	    			 	objInvokingComponent.setFlags(objSlot, 805306376);
	    				}
	    			 	else
	    				{
	    			 		objInvokingComponent.setFlags(objSlot, 805306368);
	    				}
	                }
	                else if(strPropType[i].equalsIgnoreCase("OUT"))
	                {
	                	// Output flag words are picked by which of userDefined3 and userDefined4
	                	// the slot already has, giving four cases for OUT and four for OUT_SAVE.
	                	if(Flags.isUserDefined3(objInvokingComponent, objSlot) && Flags.isUserDefined4(objInvokingComponent, objSlot))
	                	{
	                		objInvokingComponent.setFlags(objSlot, -1073741815);
	                	}
	                	else if(Flags.isUserDefined3(objInvokingComponent, objSlot))
	                	{
	        	        	objInvokingComponent.setFlags(objSlot, 1073741833);
	                	}
	                	else if(Flags.isUserDefined4(objInvokingComponent, objSlot))
	                	{
	                		objInvokingComponent.setFlags(objSlot, -2147483639);
	                	}
	                	else
	                	{
	    	        	objInvokingComponent.setFlags(objSlot, 9);
	                	}
	                }
	                else if(strPropType[i].equalsIgnoreCase("OUT_SAVE"))
	                {
	                	if(Flags.isUserDefined3(objInvokingComponent, objSlot) && Flags.isUserDefined4(objInvokingComponent, objSlot))
	                	{
	                		objInvokingComponent.setFlags(objSlot, -536870903);
	                	}
	                	else if(Flags.isUserDefined3(objInvokingComponent, objSlot))
	                	{
	        	        	objInvokingComponent.setFlags(objSlot, 1610612745);
	                	}
	                	else if(Flags.isUserDefined4(objInvokingComponent, objSlot))
	                	{
	                		objInvokingComponent.setFlags(objSlot, -1610612727);
	                	}
	                	else
	                	{
	    	        	objInvokingComponent.setFlags(objSlot, 536870921);
	                	}
	                }
	                else if(strPropType[i].equalsIgnoreCase("setPoint"))
	                {
	                	// Set points write a numeric value only when the row has numeric limits;
	                	// enum set points are written by the ordinal step below.
	                	if(sPropMin[i].compareToIgnoreCase("NA") != 0 && sPropMin[i].compareToIgnoreCase("NV") != 0)
	                	{
		                	String propVal = strPropValue[i];
		        	        if (propVal != null && propVal.length() != 0) 
		        	        {	 
		        	           dPropValue = Double.valueOf(propVal);
		        	           BStatusNumeric objStatusNumeric = new BStatusNumeric(dPropValue,BStatus.ok);
		        	           objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
		        	        }
	                	}
	                }
	        	        
	        	        // With six columns the negate choice is merged into the slot facets as "1"
	        	        // or "0"; a row with "NA" has its facets written back unchanged.
	        	        BFacets facets = objSlot.getFacets();
	        	        if(6 == nColoumnCount)
	        	        {
		        	        if(sNegateValue[i].equalsIgnoreCase("true"))
		        	        {
		        	        	facets = BFacets.make(facets, BFacets.make("negate", "1"));
		        	        }
		        	        else if(sNegateValue[i].equalsIgnoreCase("false"))
		        	        {
		        	        	facets = BFacets.make(facets, BFacets.make("negate", "0"));
		        	        }
		    	        	objInvokingComponent.setFacets(objSlot, facets);
	        	        }
	        	        	
	        	        // Enum rows (PropType below 4 or equal to 7, min NA) store the position of
	        	        // the matching tag in getOrdinals(), matched ignoring case. Example:
	        	        // ordinals {0, 1, 2} and a value equal to the second tag writes 1.0. A
	        	        // range facet of "NA" writes nothing.
	        	        if((nPropTypeIndex[i] < 4 || nPropTypeIndex[i] == 7) && (sPropMin[i].compareToIgnoreCase("NA") == 0 || sPropMin[i].compareToIgnoreCase("NV") == 0))
	        	        {
	        	        	if(sPropMin[i].compareToIgnoreCase("NA") == 0)
	        	        	{
	        	        		if(!(facets.get("range").toString().equalsIgnoreCase("NA")))
	        	        		{
	        	        		BEnumRange objEnumRange = (BEnumRange)(facets.get("range"));
	                    		int ordnals[] = objEnumRange.getOrdinals();
	                    		for(int k=0; k<ordnals.length; k++)
	                    		{
	                    			if(objEnumRange.getTag(ordnals[k]).compareToIgnoreCase(strPropValue[i]) == 0)
	                    			{
	                    				dPropValue = BDouble.make(k).getDouble();
			    	                    BStatusNumeric objStatusNumeric = new BStatusNumeric(dPropValue,BStatus.ok);
			    	                    objInvokingComponent.set(objSlot.asProperty(), objStatusNumeric);
			    	                    break;
	                    			}
	                    		}
	        	        		}
	        	        	}
	        	        }
	    	        
	                }
	            }
	            catch(Exception ex)
	            {
	            	BUtilityClass.LOG.trace("Exception in setPropertyFacets: "+ ex);
	            }
	        }
	    // The rename runs after all rows are written and only when no collision was found; the new
	    // name is escaped as a slot path.
	    if(!FBNameTextBox.getText().equals(objInvokingComponent.getName())){
	    	BComponent parent = ((BComponent)objInvokingComponent.getParent());
	    	parent.rename(parent.getProperty(objInvokingComponent.getName()), SlotPath.escape(FBNameTextBox.getText()));
	    }
        }
        else
        {
        	if(bNameExist)
        	{
        		bDonotCloseDialog = true;
            BDialog.error(dialog.getOwner(), lexicon.get("nameErrorTitle"),"Function block "+lexicon.get("nameError"));
        	}
        }
    }
    
    /**
     * Sets three change flags by comparing the row arrays with the baseline copies: descriptions
     * for bOnlyDescriptionModified, type changes on rows loaded as OUT or OUT_SAVE for
     * bOnlyOut_OutsaveModified, and value, other type or Show Property changes for bFbModified.
     * Each loop stops at its first hit. The flags are only set here and only cleared by
     * resetFields, so more than one can be true; the engineering-mode check tests them in the
     * order block, output, description.
     */
    private final void compareFbStructure()
    {
	    for(int i=0; i<nUISlotCount; i++)
	    {
	    	if(!oldDescirption[i].equalsIgnoreCase(strPropDescription[i]))
			{
	    		bOnlyDescriptionModified = true;
	    		break;
			}
	    }
	    for(int i=0; i<nUISlotCount; i++)
	    {
	    	if(oldPropType[i].equalsIgnoreCase("OUT") || oldPropType[i].equalsIgnoreCase("OUT_SAVE"))
    		{
		    	if(!oldPropType[i].equalsIgnoreCase(strPropType[i]))
		        {
		    	bOnlyOut_OutsaveModified = true;
		    	break;
		        }
    		}
	    }
	    for(int i=0; i<nUISlotCount; i++)
	    {
	    	// Connector rows have no value of their own, so their value text is not compared;
	    	// output type changes belong to the output flag above, and baseline "NA" Show Property
	    	// entries are skipped.
	    	if(!oldPropType[i].equalsIgnoreCase("CONNECTOR_ONLY") && !oldPropType[i].equalsIgnoreCase("CONNECTOR"))
    		{
		    	if(!oldValue[i].equalsIgnoreCase(strPropValue[i]))
		        {
		    	bFbModified = true;
		    	break;
		        }
    		}
	    	if(!oldPropType[i].equalsIgnoreCase("OUT") && !oldPropType[i].equalsIgnoreCase("OUT_SAVE"))
    		{
		    	if(!oldPropType[i].equalsIgnoreCase(strPropType[i]))
		        {
		    	bFbModified = true;
		    	break;
		        }
    		}
	    	
	    	if(!oldShowProperty[i].equalsIgnoreCase("NA"))
			{
		    	if(!oldShowProperty[i].equalsIgnoreCase(strPropHidden[i]))
		        {
		    	bFbModified = true;
		    	break;
		        }
			}
	    }
    }
    
    /**
     * Table controller whose headerPressed does nothing, so a click on a column header triggers no
     * base-class handling.
     */
    class NvTableController extends TableController
    {   
	    protected void headerPressed(BMouseEvent event, int columnNr)
	    {
	    }
    }
    
  /**
   * Routes widget events: the type drop-down through modified, table row changes through
   * keyReleased and mouseReleased, and buttons through actionPerformed. nRowIndex holds the row
   * most recently picked in the table, while nLastSelectedRowIndex of the enclosing class is the
   * row loaded in the editor.
   */
  class MyWidgetSubscriber extends WidgetSubscriber
    {
        MyWidgetSubscriber()
        {
            resetState();
        }
        
        /**
         * Reacts to a new choice in the type drop-down without storing it; the choice reaches the
         * arrays only when setLastSelectedContent runs. CONNECTOR blanks and locks the value and
         * applies the link rules to Show Property; CONSTANT restores the row's stored value and
         * re-enables editing unless the slot's source has multiple knobs.
         */
        public void modified(BWidgetEvent event)
        {
            BWidget widgt = event.getWidget();
            BIMacro objMacro = (BIMacro) ((BComponent)objResourceManager).getParent();
            BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getApplicationManager();
            // PROP_CMBBox is the only subscribed drop-down, so it is the one read here.
            if (widgt instanceof BListDropDown)
            {
                    String sSelectedValue = PROP_CMBBox.getSelectedItem().toString();
                    if(sSelectedValue.equalsIgnoreCase("CONNECTOR"))
                    {
                    	if(nRowIndex != -1)
                    	{
	                    	Slot objSlot = objInvokingComponent.getSlot(strPropName[nRowIndex]);
	                    	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    	if((listLink != null) && (listLink.length > 0))
	                    	{
	                    		PropValueTextBox.setText(" ");
	                    		PropValueTextBox.setEnabled(false);
	                    		PROP_CHK_BOX.setSelected(true);
	                    		PROP_CHK_BOX.setEnabled(false);
	                    	}
	                    	else
	                    	if(listLink.length == 0)
	                    	{
	                    		PROP_CHK_BOX.setSelected(true);
	                    		if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
	                        	{
	                        		PROP_CHK_BOX.setSelected(true);
	                        	}
	                    		else
	                    		{
	                    			PROP_CHK_BOX.setSelected(false);
	                    		}
	                    	}
                    	}
                    	if(PropValueTextBox.isVisible())
                    	{
                    		PropValueTextBox.setText(" ");
                    		PropValueTextBox.setEnabled(false);
                    	}
                    	else
                    	if(ENUM_CMBBox.isVisible())
                    	ENUM_CMBBox.setEnabled(false);
                    }
                    else
                    	if(sSelectedValue.equalsIgnoreCase("CONSTANT"))
                        {
                    		if(nRowIndex != -1)
                    		{
	                    	Slot objSlot = objInvokingComponent.getSlot(strPropName[nRowIndex]);
	                    	BLink[] listLink = objInvokingComponent.getLinks(objSlot);
	                    	if((listLink != null) && (listLink.length == 0))
	                    	{
	                    		if(PropValueTextBox.isVisible())
	                        	{
	                    			PropValueTextBox.setText(" ");
	                    			PropValueTextBox.setEnabled(true);
	                    			// The restored text is read from nLastSelectedRowIndex, the
	                    			// row loaded in the editor, while the link checks use
	                    			// nRowIndex.
	                    			PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
	                        	}
	                    		PROP_CHK_BOX.setEnabled(true);
	                            
	                            if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
	                        	{
	                        		PROP_CHK_BOX.setSelected(true);
	                        	}
	                			else
	                			{
	                				PROP_CHK_BOX.setSelected(false);
	                			}
	                    	}
	                    	if((listLink != null) && (listLink.length > 0))
	                    	{
	                    		PROP_CHK_BOX.setEnabled(false);
	                    		if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
	                        	{
	                        		PROP_CHK_BOX.setSelected(true);
	                        	}
	                			else
	                			{
	                				PROP_CHK_BOX.setSelected(false);
	                			}
	                    		if(PropValueTextBox.isVisible())
	                        	{
	                    			PropValueTextBox.setText(" ");
	                        		PropValueTextBox.setEnabled(true);
	                        		PropValueTextBox.setText(strPropValue[nLastSelectedRowIndex]);
	                        	}
	                    	}
	                    	// A linked source that is not a constant input point re-enables the
	                    	// value box and restores Show Property; constant input points keep the
	                    	// state set above.
	                    	for(int i=0; i<listLink.length; i++)
	                    	{
	                    		BComponent component = applicationManager.getActualSourceComponent(listLink[i], objInvokingComponent, strPropName[nRowIndex]);
	                    		if(component != null)
			            		{
				            		if(component instanceof BInputPoint)
					            	{
					            		if(((BInputPoint)component).getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
					            		{
					            			PropValueTextBox.setEnabled(true);
					            			if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
					            			{
					            				PROP_CHK_BOX.setSelected(true);
					            			}
					            			else
					            			{
					            				PROP_CHK_BOX.setSelected(false);
					            			}
					            		}
					            	}
				            		else
				            		{
				            			PropValueTextBox.setEnabled(true);
				            			if(strPropHidden[nRowIndex].equalsIgnoreCase("YES"))
				            			{
				            				PROP_CHK_BOX.setSelected(true);
				            			}
				            			else
				            			{
				            				PROP_CHK_BOX.setSelected(false);
				            			}
				            		}
			            		}
	                    	}
	                    	
	                    	// A source with multiple knobs overrides the above: the stored value
	                    	// is shown but locked and the slot is forced shown.
	                    	if(applicationManager.isSourceHavingMultipleKnobs(objInvokingComponent.getSlot(strPropName[nRowIndex]), objInvokingComponent))
	                		{
	                    		if(PropValueTextBox.isVisible())
	                            {
	                				PropValueTextBox.setEnabled(false);
		                			PropValueTextBox.setText(strPropValue[nRowIndex]);
	                            }
	                			PROP_CHK_BOX.setEnabled(false);
	                			PROP_CHK_BOX.setSelected(true);
	                		}
                            
	                    	if(ENUM_CMBBox.isVisible())
	                		{
	                			ENUM_CMBBox.setEnabled(true);
	                			ENUM_CMBBox.setSelectedItem(strPropValue[nLastSelectedRowIndex]);
	                			// If the stored tag is not among the drop-down entries, the first
	                			// entry is selected instead.
	                			if(ENUM_CMBBox.getSelectedItem() == null)
	                				ENUM_CMBBox.setSelectedIndex(0);
	                		}
                    		}
                    	
                    }
            }
        }

        /**
         * Handles moving the table selection with the keyboard. When the row changes, the row
         * being left is committed first: enum and NV rows directly; rows with an enabled value box
         * only after validateRange passes and checkForParam accepts the value as float text, e.g.
         * "12" becomes "12.0"; rows with a locked value directly. Until a commit goes through,
         * nLastSelectedRowIndex stays on the old row.
         */
        public void keyReleased(BKeyEvent event)
        {
        	BWidget widgt = event.getWidget();
        	 if (widgt instanceof BTable)
             {
        		 BTable table = ((BTable) widgt);
        		 TableSelection selection = table.getSelection();
                 int row = selection.getRow();
                 if(row != -1)
                 {
                	 nRowIndex = row;
	                 if(row != nLastSelectedRowIndex)
	                 {
	                	 // An enabled value box means the row being left has a typed value that
	                	 // must be checked before it is stored.
	                	 if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0) || PropValueTextBox.isEnabled())
	                	 {
	                		 if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0  || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
	                		 {
	                			 setLastSelectedContent();
	                			 nLastSelectedRowIndex = row;
		                         setBottomFrameObjectValues(row);
	                		 }
	                		 else
	                		 {
	                			 
	                			try
	                			{
	                				boolean valid = PropValueTextBox.validateRange();
	                				if(valid)
	                				{
	                					String min = new Float(PropValueTextBox.getText()).toString();
	                						boolean bSuccess = checkForParam(min,true);
	                                    if(bSuccess)
	                                    {	
	                        				setLastSelectedContent();
	                        				nLastSelectedRowIndex = row;
	                                        setBottomFrameObjectValues(row);
	                                    }
	                				}
	                			}
	                			catch (NumberFormatException ex)
	                			{
	                				// Invalid text puts the table selection back on the row being
	                				// left and reports its limits.
	                				selection.select(nLastSelectedRowIndex, true);
	                				BDialog.message(dialog.getOwner(),"Invalid Range for " + strPropName[nLastSelectedRowIndex]+ ". Valid range is between [" + fPropMin + ", " + fPropMax + ']');
	                			}
	                		}
	                	 }
	                	 else
	                	 {

	                			// A null value is harmless here because checkForParam returns at
	                			// once when no value is given.
	                			checkForParam(null,true);
		                        setLastSelectedContent();
		                        nLastSelectedRowIndex = row;
		                        setBottomFrameObjectValues(row);
	                	 }
	                 }
                 }
             }
        }
        
        /**
         * Same row-change rules as keyReleased for a mouse click; here a rejected checkForParam
         * also puts the selection back on the old row and reports a lack of flash memory.
         */
        public void mouseReleased(BMouseEvent event)
        {
        	BWidget widgt = event.getWidget();
           if (widgt instanceof BTable)
           {
        	   BTable table = ((BTable) widgt);
        	   TableSelection selection = table.getSelection();
                int row = selection.getRow();
                if(row != -1)
                {
               	 nRowIndex = row;
                   if(row != nLastSelectedRowIndex)
                   {
                	   if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0)|| PropValueTextBox.isEnabled())
                	   {
                		   if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0  || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
                		   {
                			   setLastSelectedContent();
                			   nLastSelectedRowIndex = row;
  	                         setBottomFrameObjectValues(row);
                		   }
                		   else
                		   {
			                	try
			                	{
			                		boolean valid = PropValueTextBox.validateRange();
			        				if(valid)
			        				{
			                			String min = new Float(PropValueTextBox.getText()).toString();
			                			boolean bSuccess = checkForParam(min,true);
			                      		if(bSuccess)
			                			{	
			                      			setLastSelectedContent();
				                        	nLastSelectedRowIndex = row;
				                            setBottomFrameObjectValues(row);
			                      		}
			                      		else
										{
											selection.select(nLastSelectedRowIndex, true);
											BDialog.message(dialog.getOwner(),"Not Enough Flash Memory For Current Value.");
										}
					                }
			        			}
			        			catch (NumberFormatException ex)
			        			{
			        				selection.select(nLastSelectedRowIndex, true);
			        				BDialog.message(dialog.getOwner(),"Invalid Range for " + strPropName[nLastSelectedRowIndex]+ ". Valid range is between [" + fPropMin + ", " + fPropMax + ']');
			        			}
                		   }
                	   }
                	   else
                	   {
	                			checkForParam(null,true);
	                        	setLastSelectedContent();
	                        	nLastSelectedRowIndex = row;
	                        	setBottomFrameObjectValues(row);
                		   }
                	   }
                   }
               }
           }
        
        /**
         * Dispatches on button text compared ignoring case, so the OK button's "OK" matches "Ok".
         * OK and Apply share a sequence: stop during a download or upload or, for a rename, when
         * the macro's engineering-mode check throws; reject an empty name; commit the editor row;
         * classify changes; check the most significant change against engineering mode; then push
         * counters and the parameter map, write the block and report the change. OK then closes;
         * Apply stays open and resets the baseline.
         */
        public void actionPerformed(BWidgetEvent event)
        {
            BWidget widgt = event.getWidget();

            if (widgt instanceof BButton)
            {
                if ((((BButton)widgt).getText()).compareToIgnoreCase("Ok") == 0)
                    {
                	try
                    {
    					// A LocalizableRuntimeException from either check is shown and the handler
    					// returns before committing or writing anything.
    					BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent) objInvokingComponent).getParent());
    					if (!(FBNameTextBox.getText().equals(objInvokingComponent.getName()))) {
    						((BIMacro) objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
    					}
    				}
    				catch(LocalizableRuntimeException exp)
    				{
    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
    					return;
    				}
                    
                	String sEnteredBlockName = FBNameTextBox.getText();
    		        if(sEnteredBlockName.equalsIgnoreCase("") || sEnteredBlockName == null)
    				{
    			    	BDialog.message(dialog.getOwner(),"Block name cannot be NULL");
    			    	return;
    				}
                	
                	// A rename, judged ignoring case, suppresses the removal-of-block
                	// logicModified notice below; the other notices still run.
                	boolean bNoRenameFolder = true;
                	if (FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) != 0) {
                		bNoRenameFolder = false;
                	}

		           
		            // The editor row is committed into the arrays before compareFbStructure, so
		            // the comparison sees the latest edit.
		            setLastSelectedContent();
	                
	                compareFbStructure();
	                
	                // Only the most significant change class is checked against engineering mode.
	                // A refusal returns before the block is written, though the arrays already
	                // hold the committed row.
	                if(bFbModified)
	                {
	                	try
	                	{
	    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
	    				}
	    				catch(LocalizableRuntimeException exp)
	    				{
	    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
	    					return;
	    				}
	                }
	                else if(bOnlyOut_OutsaveModified)
	                {
	                	try
	                	{
	    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
	    				}
	    				catch(LocalizableRuntimeException exp)
	    				{
	    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
	    					return;
	    				}
	                }
	                else if(bOnlyDescriptionModified)
	                {
	                	try
	                	{
	    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
	    				}
	    				catch(LocalizableRuntimeException exp)
	    				{
	    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
	    					return;
	    				}
	                }
		               // The same three paths as a row change decide whether the current row's
		               // value must pass validateRange and checkForParam before anything is
		               // written.
		               if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0) || PropValueTextBox.isEnabled())
		                {
		            	   	if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0))
			                {
				            	 // Counters and the parameter map go to the resource manager
				            	 // before the block is written.
				            	 if(bResourceManagerChecking)
					                {
				 					setMemoryCounters();
				 					objResourceManager.setParamMapObject(paramMapObject);
					                }
				            	 setPropertyFacets();
				            	 
				            	 // A block change marks the library item modified and, with a
				            	 // device, sets the compile status and reports removal of block
				            	 // unless a rename was made.
				            	 if(bFbModified)
						            {
				               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
				               			 if(bDeviceExist)
				 				    {
				            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
				            				 if(bNoRenameFolder){
				            					 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
				            				 }
				 				    }
						            }
				            	 // An output type change also marks control NvRam as modified
				            	 // before reporting a configuration change.
				            	 if(bOnlyOut_OutsaveModified)
						            {
				               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
						            	if(bDeviceExist)
				 				    {
						            		BUtilityClass.setControlNvRamModified(((BIMacro)objInvokingComponent.getParent()), null, true);
				            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
				            				 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
				 				    }
						            }
				            	 if(bOnlyDescriptionModified)
						            {
				               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
						            	if(bDeviceExist)
				 				    {
				            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
				            				 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
				 				    }
						            }
				            	 // The stored warning code is shown only if BUtilityClass classes
				            	 // it as a warning; the window closes unless setPropertyFacets
				            	 // found a name collision.
				            	 if(!bDonotCloseDialog)
				            	 {
								        if(BUtilityClass.isErrorCodeWarning(bShowWarning))
										{
				                			BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning),
				                					BUtilityClass.getErrorString(bShowWarning));
										 }
				            		 dialog.close();
				            	 }
			                }
			            	else
			            	{
			            		// Invalid text raises NumberFormatException and shows the limits;
			            		// a rejected checkForParam shows the flash memory message; in both
			            		// cases the window stays open and the block is not written.
			            		try
			            		{
			            			boolean valid = PropValueTextBox.validateRange();
			    	                if(valid)
			    	                {
			    	                	String min = new Float(PropValueTextBox.getText()).toString();
			    						boolean bSuccess = checkForParam(min,true);
			    	                	if(bSuccess)
			    	                	{
			    	                		if(bResourceManagerChecking)
			    		                    {
			    	                			setMemoryCounters();
			    	                			objResourceManager.setParamMapObject(paramMapObject);
			    		                    }
			    	                		setPropertyFacets();
			    	                		
			    	                		if(bFbModified)
			    	                		{
			    	                			BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
			    	                			if(bDeviceExist)
			    	                			{
			    	                				BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			    	                				if(bNoRenameFolder){
			    	                					((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
			    	                				}
			    	                			}
			    	                		}
			    	                		if(bOnlyOut_OutsaveModified)
			    	                		{
			    	                			BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
			    	                			if(bDeviceExist)
			    	                			{
			    	                				BUtilityClass.setControlNvRamModified(((BIMacro)objInvokingComponent.getParent()), null, true);
			    	                				BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			    	                				((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
			    	                			}
			    	                		}
			    	                		if(bOnlyDescriptionModified)
			    	                		{
			    	                			BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
			    	                			if(bDeviceExist)
			    	                			{
			    	                				BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			    	                				((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
			    	                			}
			    	                		}
			    	                		if(!bDonotCloseDialog)
			    	                		{
			    	                			if(BUtilityClass.isErrorCodeWarning(bShowWarning))
			    	                			{
			    	                				BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning),
			    	                						BUtilityClass.getErrorString(bShowWarning));
			    	                			}
			    	                			dialog.close();
			    	                		}
			    	                	}
			    	                	else
				        				{
				        					BDialog.message(dialog.getOwner(),"Not Enough Flash Memory For Current Value.");
				        				}
			    	                }
			            		}
			            		catch (NumberFormatException ex)
								{
									BDialog.message(dialog.getOwner(),"Invalid Range for " + strPropName[nLastSelectedRowIndex]+ ". Valid range is between [" + fPropMin + ", " + fPropMax + ']');
								}
			            	}
		                }
		                else
		                {
		                	// Rows whose value box is locked skip validation, and
		                	// checkForParam(null, true) returns at once.
		                	checkForParam(null,true);
		                	if(bResourceManagerChecking)
			                {
		                		setMemoryCounters();
		                		objResourceManager.setParamMapObject(paramMapObject);
			                }
			            	 setPropertyFacets();
			            	 
			            	 if(bFbModified)
					            {
			               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
			               			 if(bDeviceExist)
			 				    {
			            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			            				 if(bNoRenameFolder){
			            					 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
			            				 }
			 				    }
					            }
			            	 if(bOnlyOut_OutsaveModified)
					            {
			               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
					            	if(bDeviceExist)
			 				    {
					            		BUtilityClass.setControlNvRamModified(((BIMacro)objInvokingComponent.getParent()), null, true);
			            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			            				 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
			 				    }
					            }
			            	 if(bOnlyDescriptionModified)
					            {
			               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
					            	if(bDeviceExist)
			 				    {
			            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
			            				 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
			 				    }
					            }
			            	 if(!bDonotCloseDialog)
			            	 {
							        if(BUtilityClass.isErrorCodeWarning(bShowWarning))
									{
			                			BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning),
			                					BUtilityClass.getErrorString(bShowWarning));
									 }
			            		 dialog.close();
			            	 }
		                }
		                
                    }
                // Apply runs the OK sequence without closing. The change notices run once after
                // the write step, then the baseline arrays and the temporary copy are refreshed
                // from the block so the next comparison and parameter count start from the applied
                // state.
                if ((((BButton)widgt).getText()).compareToIgnoreCase("Apply") == 0)
                    {
                	try
                    {
    					BUtilityClass.isDownloadOrUploadInProgress((BComponent)((BComponent) objInvokingComponent).getParent());
    					if (!(FBNameTextBox.getText().equals(objInvokingComponent.getName()))) {
    						((BIMacro) objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
    					}
    				}
    				catch(LocalizableRuntimeException exp)
    				{
    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
    					return;
    				}
                    
                	String sEnteredBlockName = FBNameTextBox.getText();
    		        if(sEnteredBlockName.equalsIgnoreCase("") || sEnteredBlockName == null)
    				{
    			    	BDialog.message(dialog.getOwner(),"Block name cannot be NULL");
    			    	return;
    				}
                	
                	boolean bNoRenameFolder = true;
                	if (FBNameTextBox.getText().compareToIgnoreCase(objInvokingComponent.getName()) != 0) {
                		bNoRenameFolder = false;
                	}

			            setLastSelectedContent();
		                
		                compareFbStructure();
		                
		                if(bFbModified)
		                {
		                	try
		                	{
		    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
		    				}
		    				catch(LocalizableRuntimeException exp)
		    				{
		    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
		    					return;
		    				}
		                }
		                else if(bOnlyOut_OutsaveModified)
		                {
		                	try
		                	{
		    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
		    				}
		    				catch(LocalizableRuntimeException exp)
		    				{
		    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
		    					return;
		    				}
		                }
		                else if(bOnlyDescriptionModified)
		                {
		                	try
		                	{
		    					((BIMacro)objInvokingComponent.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
		    				}
		    				catch(LocalizableRuntimeException exp)
		    				{
		    					BDialog.error(event.getWidget(), "Error", exp.getMessage());
		    					return;
		    				}
		                }
		                if((sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0) || PropValueTextBox.isEnabled())
		                {
		            	   	if(sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NA") == 0 || sPropMin[nLastSelectedRowIndex].compareToIgnoreCase("NV") == 0)
			                {
				            	 if(bResourceManagerChecking)
					                {
				 					setMemoryCounters();
				 					objResourceManager.setParamMapObject(paramMapObject);
					                }
				            	 setPropertyFacets();
			                }
			            	else
			            	{
			            		try
			            		{
			            			boolean valid = PropValueTextBox.validateRange();
			    	                if(valid)
			    	                {
			    	                	String min = new Float(PropValueTextBox.getText()).toString();
			    						boolean bSuccess = checkForParam(min,true);
			    	                	if(bSuccess)
			    	                	{	
			    	                		if(bResourceManagerChecking)
			    		                    {
			    	                			setMemoryCounters();
			    	                			objResourceManager.setParamMapObject(paramMapObject);
			    		                    }
			    	                		setPropertyFacets();
			    	                	}
			    	                	else
				        				{
				        					BDialog.message(dialog.getOwner(),"Not Enough Flash Memory For Current Value.");
				        				}
			    	                }	
			            		}
			            		catch (NumberFormatException ex)
								{
									BDialog.message(dialog.getOwner(),"Invalid Range for " + strPropName[nLastSelectedRowIndex]+ ". Valid range is between [" + fPropMin + ", " + fPropMax + ']');
								}
			                	
			            	}
		                }
		                else
		                {
		                	checkForParam(null,true);
		                	if(bResourceManagerChecking)
			                {
		                		setMemoryCounters();
		                		objResourceManager.setParamMapObject(paramMapObject);
			                }
		                	setPropertyFacets();
		                }
		            	 
		            	 // The change flags still hold whatever compareFbStructure set, so these
		            	 // notices follow the same block, output and description rules as OK.
		            	 if(bFbModified)
				            {
		               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
		               			 if(bDeviceExist)
		 				    {
		            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
		            				 if(bNoRenameFolder){
		            					 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, objDevice);
		            				 }
		 				    }
				            }
		            	 if(bOnlyOut_OutsaveModified)
				            {
		            		 	BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
		            		 	if(bDeviceExist)
		 				    {
		            		 		BUtilityClass.setControlNvRamModified(((BIMacro)objInvokingComponent.getParent()), null, true);
		            		 		BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
		            		 		((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_ConfigChanged, objDevice);
		 				    }
				            }
		            	 if(bOnlyDescriptionModified)
				            {
		               			 BUtilityClass.setLibItemModifiedFlag((BILibItem)objInvokingComponent.getParent());
				            	if(bDeviceExist)
		 				    {
		            				 BUtilityClass.setApplicationLogicCompileStatus((BComponent)objInvokingComponent.getParent(), null, 1, null);
		            				 ((BIMacro) objInvokingComponent.getParent()).logicModified(BLogicModifiedEnum.xl10_DescriptionChanged, objDevice);
		 				    }
				            }
		                
		                // After this refresh, a second Apply with no new edits finds no
		                // differences in the arrays; the change flags themselves are not cleared.
		                for(int i=0; i<nUISlotCount; i++)
			            {
			            	oldValue[i] = strPropValue[i];
			            	oldPropType[i] = strPropType[i];
			            	oldShowProperty[i] = strPropHidden[i];
			            	oldDescirption[i] = strPropDescription[i];
			            }
		            	
		            	 objTempInvokingComponent = (BHoneywellComponent)objInvokingComponent.newCopy();
			             objTempInvokingComponent.copyFrom(objInvokingComponent);
			             
					        // The warning code is shown before the editor reloads the current row,
					        // which may recompute it for connector and output rows.
					        if(BUtilityClass.isErrorCodeWarning(bShowWarning))
							{
			                	BDialog.warning(dialog.getOwner(), BUtilityClass.getErrorStringTitle(bShowWarning),
			                			BUtilityClass.getErrorString(bShowWarning));
							 }
					        // The panel and the table selection are both reloaded from
					        // nLastSelectedRowIndex.
					        setBottomFrameObjectValues(nLastSelectedRowIndex);
                    }
                // Cancel closes without calling setPropertyFacets, so edits not yet applied are
                // not written; writes from an earlier Apply remain.
                if ((((BButton)widgt).getText()).compareToIgnoreCase("Cancel") == 0)
                {
                    dialog.close();
                }
                // The controller info is fetched here if not yet set; the help path is looked up
                // by controller model and type name, and nothing opens when none is found.
                if ((((BButton)widgt).getText()).compareToIgnoreCase("Help") == 0)
                {
                	BIMacro objMacro = (BIMacro) objInvokingComponent.getParent();
               		if(objModelParser == null)
               			objModelParser = BUtilityClass.getModelFactoryReference(objMacro.getControllerModel()).getControllerSpecificInfo();
               		String sHelpFilePath = objModelParser.getFBClassDetails(objMacro.getControllerModel(),objInvokingComponent.getType().getTypeName(), "helpFilePath");
               		if(sHelpFilePath != null)
                	WbMain.openHelp(BXL10NextGenFbMenuCommands.FbShell, BOrd.make(sHelpFilePath));
                }
            }
        }
        
        /**
         * Starts nRowIndex at row 0, the row generateScreen loads first.
         */
        private final void resetState()
        {
            nRowIndex = 0;
        }

        int nRowIndex;
    }
    
  /**
   * Builds the window instance: BXL10Dialog receives the block, source widget, title, flag and
   * content pane, then resetFields clears this instance's own fields; editor state stays on the
   * instance that created it.
   */
  public BXL10NextGenEncodeConfigurationScreen(BIXL10VirtualChild component, BWidget source, String title, boolean a, BWidget content)
  {
	super(component, source, title, a, content);
	resetFields();
  }
    
  /**
   * Builds the editor instance and all its widgets; initializeClassParameters must be called on
   * this instance afterwards.
   */
  public BXL10NextGenEncodeConfigurationScreen()
  {
	  resetFields();
	  
	  objPropertyTable = new BTable();
	  objPropertyTable.sizeColumnsToFit();
	  objPropertyTable.setController(new NvTableController());
	  
	  FB_NAME_LBL = new BLabel("Block Name: ");
	  // The block name is limited to 30 characters in the editor.
	  FBNameTextBox = new BStringTextField();
	  FBNameTextBox.setMaximumLength(30);
	  
	  FB_TYPE_LBL = new BLabel("Block Type: ");
	  FBTypeTextBox = new BStringTextField();
	  FBTypeTextBox.setEnabled(false);
	  FBTypeTextBox.setMaximumLength(20);
	  FBTypeTextBox.setVisibleColumns(20);
	  
	  PROP_NAME_LBL = new BLabel("Property Name: ");
	  PropNameTextBox = new BStringTextField(); 
	  
	  FB_DESC_LBL = new BLabel("Description: ");
	  FBDescriptionTextBox = new BStringTextField();
	  FBDescriptionTextBox.setEditable(false);
	  FBDescriptionTextBox.setVisibleColumns(52);
	  
	  PROP_DESC_LBL = new BLabel("Property Description: ");
	  PropDescriptionTextBox = new BStringTextField();
	  PropDescriptionTextBox.setStartLetterCheck(false);
	  PropDescriptionTextBox.setMaximumLength(45);
	  PropDescriptionTextBox.setVisibleColumns(45);
	  PropDescriptionTextBox.enableDefaultCheck(false);
	  
	  PropValueTextBox = new BFloatTextField();
	  
	  Neg_CHKBox = new BCheckBox();
	  
	  HELP_BTN = new BButton("Help");
	  HELP_BTN.setPreferredSize(50,10);
	  OK_BTN = new BButton("OK");
	  OK_BTN.setPreferredSize(50,10);
	  APPLY_BTN = new BButton("Apply");
	  APPLY_BTN.setPreferredSize(50,10);
	  CANCEL_BTN = new BButton("Cancel");
	  CANCEL_BTN.setPreferredSize(50,10);
	  
	  // PropList and EnumList are replaced by the lists backing the two drop-downs, so adding or
	  // removing items on them changes the drop-down entries.
	  PropList = new BList();
      PROP_CMBBox = new BListDropDown();
      PropList = PROP_CMBBox.getList();
      
      EnumList = new BList();
      ENUM_CMBBox = new BListDropDown();
      EnumList = ENUM_CMBBox.getList();
      
      PROP_CMB_TYPE_LBL = new BLabel("Property Type: ");  
	  PROP_TXT_VALUE_LBL = new BLabel("Property Value: ");
	  PROP_ENUM_VALUE_LBL = new BLabel("Property Value: ");
	  PROP_NGT_LBL = new BLabel("Property Negate: ");
	  
	  SHOW_HIDE_PROP = new BLabel("Show Property: ");
	  PROP_CHK_BOX = new BCheckBox();
  }
  
  /**
   * Sets every field to its start state: null widgets, arrays and references, zero counters, five
   * table columns, no change flags and a device assumed present. The no-argument constructor
   * creates the widgets after calling it; the window constructor does not.
   */
  private final void resetFields()
  {
	  oldValue = null;
	  oldPropType = null;
	  oldShowProperty = null;
	  oldDescirption = null;
	  
	  bFbModified = false;
	  bOnlyDescriptionModified = false;
	  bOnlyOut_OutsaveModified = false;
	  bShowWarning = 0;
	  bDeviceExist = true;
	  objDevice = null;
	  bDonotCloseDialog = false;
	  bCheckForParamExist = false;
	  PROP_CHK_BOX = null;
	  
	  bResourceManagerChecking = false;
	  objResourceManager = null;
	  objModelParser = null;
	  paramMapObject = null;
      nUISlotCount = 0;
      nLastSelectedRowIndex = 0;
              
      nFreeByteCount = 0;
      nFreeFlashCount = 0;
      nFreeFloatCount = 0;
      nFreeNvRamCount = 0;
      nFreeRamPoolCount = 0;
      
      nColoumnCount = 5;
              
      nUsedByteCount = 0;
      nUsedFlashCount = 0;
      nUsedFloatCount = 0;
      nUsedNvRamCount = 0;
      nUsedRamPoolCount = 0;
              
      objPropertyTable = null;
      subscriber = null;
      ObjTableModel = null;
      objInvokingComponent = null;
      objTempInvokingComponent = null;
    
      PropList = null;
      PROP_CMBBox = null;

      EnumList = null;
      ENUM_CMBBox = null;
          
      Neg_CHKBox = null;
          
      FBNameTextBox = null;
      FBTypeTextBox = null;
      PropNameTextBox = null;

      FBDescriptionTextBox = null;
      PropDescriptionTextBox = null;
      PropValueTextBox = null;
      dialog = null;
  }
  
  /**
   * Baseline copies of value, type, Show Property and description per row, taken at load and after
   * each Apply.
   */
  String[] oldValue, oldPropType, oldShowProperty, oldDescirption;
  /**
   * Change classes found by compareFbStructure; they select the engineering-mode check and the
   * change notices on OK and Apply.
   */
  boolean bFbModified, bOnlyDescriptionModified, bOnlyOut_OutsaveModified;
  /**
   * Last warning code from the memory checks, 0 when cleared; OK and Apply pass it to
   * BUtilityClass for the title and text.
   */
  int bShowWarning;
  /**
   * Change notices that set the compile status or report logic changes run only when a device
   * exists; objDevice is the resource manager's grandparent, set only in that case.
   */
  boolean bDeviceExist; IDeviceMode objDevice;
  /**
   * Set by setPropertyFacets on a name collision so OK does not close the window.
   */
  boolean bDonotCloseDialog;
  /**
   * Whether checkForParam updates the parameter map, as decided by isResourceManagerAvailable.
   */
  boolean bCheckForParamExist;
  BLabel SHOW_HIDE_PROP; BCheckBox PROP_CHK_BOX;
  
  /**
   * True when a device exists and the resource manager has checking enabled; guards all counter
   * bookkeeping and most warning updates.
   */
  boolean bResourceManagerChecking;
  BIResourceManager objResourceManager;
  IControllerSpecificInfo objModelParser;
  /**
   * Component whose slots are escaped value texts holding usage counts; sent back to the resource
   * manager on OK and Apply.
   */
  BComponent paramMapObject;
  /**
   * Limits of the numeric row in the editor, also shown in invalid-range messages.
   */
  float fPropMin;
  float fPropMax;
  int nUISlotCount;
  /**
   * Row loaded in the editor, committed on the next row change or on OK and Apply.
   */
  int nLastSelectedRowIndex;
  /**
   * Free counts read from the resource manager and adjusted in place as edits take or return
   * memory.
   */
  int nFreeByteCount;
  int nFreeFlashCount;
  int nFreeFloatCount;
  int nFreeNvRamCount;
  int nFreeRamPoolCount;
  /**
   * 5 or 6; 6 adds a Negate column at position 3 and allocates sNegateValue.
   */
  int nColoumnCount;
  
  
  /**
   * Changes in use since the last read, moving opposite to the free counts; sent by
   * setMemoryCounters.
   */
  int nUsedByteCount;
  int nUsedFlashCount;
  int nUsedFloatCount;
  int nUsedNvRamCount;
  int nUsedRamPoolCount;

  /**
   * Parallel per-row arrays sized nUISlotCount; sPropMin and sPropMax hold a number, "NA", "NV" or
   * a PTR_ reference.
   */
  String[] sPropMin;
  String[] sPropMax;
  String[] strPropName;
  String[] strPropValue;
  /**
   * Allocated only in six-column mode.
   */
  String[] sNegateValue;
  String[] strPropType;
  /**
   * PropType facet value of each row; the editor and writer branch on 0 through 7.
   */
  int[] nPropTypeIndex;
  String[] strPropDescription; 
  String[] strPropHidden;
  boolean[] bPropLinkExist;
 
  BTable objPropertyTable;
  MyWidgetSubscriber subscriber;
  DefaultTableModel ObjTableModel;
  BHoneywellComponent objInvokingComponent;
  /**
   * Working copy of the block taken at load and after Apply; checkForParam reads group values from
   * it and stores counted constant values in it.
   */
  BHoneywellComponent objTempInvokingComponent;
  
  /**
   * Backing list of PROP_CMBBox; holds the type choices for the row in the editor.
   */
  BList PropList;
  BListDropDown PROP_CMBBox;
  
  /**
   * Backing list of ENUM_CMBBox; holds the range tags of the enum row in the editor.
   */
  BList EnumList;
  BListDropDown ENUM_CMBBox;
      
  BButton OK_BTN;
  BButton APPLY_BTN;
  BButton CANCEL_BTN;
  BButton HELP_BTN;
      
  BCheckBox Neg_CHKBox;
      
  BStringTextField FBNameTextBox;
  BStringTextField FBTypeTextBox;
  BStringTextField PropNameTextBox;
      
  BStringTextField FBDescriptionTextBox;
  BStringTextField PropDescriptionTextBox;
  BFloatTextField PropValueTextBox;
  
  BLabel FB_NAME_LBL;
  BLabel FB_TYPE_LBL;
  BLabel PROP_NAME_LBL;
  BLabel FB_DESC_LBL;
  BLabel PROP_DESC_LBL;
  BLabel PROP_CMB_TYPE_LBL;
  BLabel PROP_TXT_VALUE_LBL;
  BLabel PROP_ENUM_VALUE_LBL;
  BLabel PROP_NGT_LBL;
  
  /**
   * Window instance opened by generateScreen; owner of message boxes and closed by OK and Cancel.
   */
  private BXL10NextGenEncodeConfigurationScreen dialog;
}
