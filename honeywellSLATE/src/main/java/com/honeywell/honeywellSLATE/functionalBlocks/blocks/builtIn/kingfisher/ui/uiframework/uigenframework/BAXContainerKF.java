/*
 * Builds a set of configuration steps from an XML layout: the constructors get the panes from
 * BLayoutUtilKF, wrap the pane at index i in a BStep with the icon at stepIconStrArr[i], and give
 * each pane a reference to this container. The steps and panes arrays are parallel, so lookups and
 * per-step calls use one index for both. load records the selected step that doResize later
 * targets, and saveAll saves only when every step unloads. Errors from save, reset and saveAll are
 * traced and shown in an error dialog instead of reaching the caller.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BKFPaneBase;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.common.BLayoutUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BStep;
import com.honeywell.honeywellSLATE.xl10Controller.ui.IConfigurationStepContainer;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import java.util.HashMap;
import java.util.Iterator;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

public class BAXContainerKF extends BComponent implements IConfigurationStepContainer, IStaticReferenceCallback {
	public static final Type TYPE = Sys.loadType( com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXContainerKF.class );
	public static Lexicon lx = BAXUtilKF.getLexicon(com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXContainerKF.class);
	
	public Type getType() { return TYPE; }	

	/**
	 * Matches pane names ignoring case and returns the step at the same index, or null when no
	 * pane of a BKFPaneBase type matches; e.g. "home" finds a pane named "Home".
	 */
	public BStep getStep(String paneName)
	{
		for(int i =0;i<steps.length;i++) {		
			if(panes[i].getType().getInstance() instanceof BKFPaneBase) {
				BKFPaneBase pane = (BKFPaneBase)panes[i];
				if(pane.getPaneName().compareToIgnoreCase(paneName)==0) {
						return steps[i];	
					}	
					
			}			
		}
		return null;
	}
	
	/**
	 * Every pane must implement IStaticReferenceCallback, since the cast is applied to all of
	 * them.
	 */
	public void makeStaticReferences(BWidget parent)
	{
		for(int i =0;i<panes.length;i++) {
			((IStaticReferenceCallback)panes[i]).makeStaticReferences(parent);
		}
	}
	
	/**
	 * Indexed by pane position in the constructors, so the layout can supply at most nine panes.
	 */
	public static String stepIconStrArr[] =  {"/icons/General.png", "/icons/Categories.png", "/icons/Home.png", "/icons/Occupancy.png","/icons/Fan.png", "/icons/System.png", "/icons/Schedule.png", "/icons/Password.png", "/icons/Preview.png"};	

	/**
	 * Index of the step last passed to load; doResize acts on that step's pane.
	 */
	int selectedStepId;
	boolean bDesignView; 
	BWidget owner;
	BWidget [] panes;
	public BStep [] steps;
	String xmlPath;
	BComponent device;
	HashMap hashMap;
	HashMap hashCustomMap;

	public final void doWriteToXml()
	{
		new BLayoutUtilKF(bDesignView,xmlPath,lx);
	}
	
	public final void doRestoreLayout()
	{
		BLayoutUtilKF util = new BLayoutUtilKF(bDesignView,xmlPath,lx);
		util.restore();
	}

	/**
	 * Only a pane of a BPaneBaseKF type is resized; any exception, including an out-of-range
	 * selectedStepId, is caught and the call has no effect.
	 */
	public final void doResize(String widthOrHeight, double value)
	{		
		try {
			if(steps[selectedStepId].getWidget().getType().getInstance() instanceof BPaneBaseKF) {
				BPaneBaseKF pane = (BPaneBaseKF)steps[selectedStepId].getWidget();
				pane.doResize(widthOrHeight, value);
			}
		} catch (Exception e) {
			
		}
	}
	
	XElem root;
	/**
	 * For each top-level element of the layout XML, tries every key of hashCustomMap (bCustom
	 * true) or hashMap against that subtree. An exception drops the remaining keys for that
	 * element only; it is traced and the next element follows. The parsed tree stays in root.
	 */
	public final void doConvertXml(boolean bCustom)
	{
		BLayoutUtilKF util = new BLayoutUtilKF(bDesignView,xmlPath,lx);
		root = util.xRoot;
		XElem elems [] = root.elems();
		for(int i=0;i<elems.length;i++) {
			try {
				Iterator itr = null;
				if(bCustom == true) itr = hashCustomMap.keySet().iterator();
				else itr = hashMap.keySet().iterator();
				while(itr.hasNext()){
					String key = itr.next().toString();
					findAndReplaceInXml(elems [i], key, bCustom);
				}	
			} catch (Exception e) {
				BUtilityClass.LOG.trace(e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Compares the type attribute with the key ignoring case, then recurses depth-first into all
	 * children; e.g. with hashMap {"BOld" -> "BNew"}, an element typed "BOLD" becomes "BNew", as
	 * does any matching descendant.
	 */
	private final void findAndReplaceInXml(XElem element, Object val, boolean bCustom)
	{
		if(element.get("type").equalsIgnoreCase(val.toString())){
			Object replacement = null;
			if(bCustom == true) replacement = hashCustomMap.get(val);
			else replacement = hashMap.get(val);
			element.setAttr("type",replacement.toString());
		}
		if(element.elems().length>0){
			XElem childElem [] = element.elems();
			for(int i=0;i<childElem.length;i++) {
				findAndReplaceInXml(childElem[i],val,bCustom);
			}
		}
		else return;
	}

	public BStep [] getSteps() { return steps; }
	
	/**
	 * selectedStepId is set before the pane check, so it changes even when the pane is not a
	 * BKFPaneBase or its load throws.
	 */
	public void load(int stepId) throws StepContainerException {
		selectedStepId = stepId;
		if(steps[selectedStepId].getWidget().getType().getInstance() instanceof BKFPaneBase) {
			BKFPaneBase pane = (BKFPaneBase)steps[selectedStepId].getWidget();
			pane.load();
		}				
		finalLoad();
	}
	public void finalLoad()
	{
		
	}

	public void save()
	{	
		int i = 0;
		try {
			// One failing pane stops the save of all later panes, and finalSave is skipped; the
			// error is traced and shown in an error dialog.
			for(i =0;i<steps.length;i++) {
				if(steps[i].getWidget().getType().getInstance() instanceof BKFPaneBase) {
					BKFPaneBase pane = (BKFPaneBase)steps[i].getWidget();
					pane.save(); 	
				}
			}
			finalSave();
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
			showError(e.getMessage());
		}
		
	}	
	public void finalSave()
	{
		
	}
	/**
	 * Unloads only the one step's pane; finalUnload is not called here.
	 */
	public void unload(int stepId) throws StepContainerException {
		if(steps[stepId].getWidget().getType().getInstance() instanceof BKFPaneBase) {
			BKFPaneBase pane = (BKFPaneBase)steps[stepId].getWidget();
			pane.unload(); 		
		}
		
	}
	public void finalUnload() throws StepContainerException {
		
	}

	/**
	 * The index lives outside the loop so the catch can use the failing step's pane as the dialog
	 * owner; after a failure later panes are not reset and finalReset is skipped.
	 */
	public void reset()	{
		
		int i = 0;
		try {
			for(i =0;i<steps.length;i++) {
				if(steps[i].getWidget().getType().getInstance() instanceof BKFPaneBase) {
					BKFPaneBase pane = (BKFPaneBase)steps[i].getWidget();
					pane.reset();		
				}
			}						
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
			BDialog.open((BKFPaneBase)steps[i].getWidget(), "Reset Error", e.getMessage(),
					BDialog.OK, BDialog.ERROR_ICON);
			return;			
		}
		finalReset();
	}
	public void finalReset(){}
	public BComponent [] getPanes(){ return panes; }
	protected void showError(String str) { BDialog.open(null, "AX Wizard", str, BDialog.OK, BDialog.ERROR_ICON); }
	/**
	 * Turns an unload failure into false after tracing and showing it, so saveAll can stop.
	 */
	private final boolean axUnload(int id) {  			
		try {
			unload(id);
			return true;
		} catch (StepContainerException scEx) {
			BUtilityClass.LOG.trace(scEx.getMessage(), scEx);
			showError(scEx.getMessage());
			return false;
		}  
	}
	/**
	 * Step ids equal their array index as set by the constructors; the first failed unload ends
	 * the call with nothing saved.
	 */
	public void saveAll() {
		for(int i=0;i<steps.length;i++){
			if(axUnload(steps[i].getStepId()) == false){
				return;
			}
			else continue;
		}
		save();
	}
	public BComponent getDevice() { return device; 	}	
	public void setDevice(BComponent device) { this.device = device; }		
	private final void initFields() { selectedStepId = 0; bDesignView = false; owner = null; xmlPath = null; }
	/**
	 * Every pane the layout returns must be a BKFPaneBase, since each is cast to set its
	 * container; steps here are labelled with the pane's component name.
	 */
	public BAXContainerKF(boolean bDesign, String xmlPath, Lexicon lexicon) { initFields(); bDesignView = bDesign; this.xmlPath = xmlPath; BLayoutUtilKF util = new BLayoutUtilKF(bDesign, xmlPath, lexicon);
																			  panes = util.initPanes(); util.doParentAssignment(this);
																			  steps = new BStep[panes.length]; 
																			  for(int i=0;i<steps.length;i++){
																			  	steps[i] = new BStep(i, panes[i].getName(), null, panes[i], BIcon.make("module://"+TYPE.getModule().getModuleName() + stepIconStrArr[i]) );
																			  	((BKFPaneBase)panes[i]).setContainer(this);
																			  } }
																			  
	/**
	 * Like the other constructor, but stores the device, which must be a BComponent, and labels
	 * each step with the lexicon text for the pane name.
	 */
	public BAXContainerKF(boolean bDesign, String xmlPath, BObject device, Lexicon lexicon) { initFields(); bDesignView = bDesign; this.xmlPath = xmlPath; this.device = (BComponent) device ; 
																							 BLayoutUtilKF util = new BLayoutUtilKF(bDesign, xmlPath, lexicon);
																			  				 panes = util.initPanes(); util.doParentAssignment(this);
																			  				 steps = new BStep[panes.length]; 
																			  				 for(int i=0;i<steps.length;i++){
																			  				 	steps[i] = new BStep(i, new BUtilityClass().getTextFromLexicon(((BKFPaneBase)panes[i]).getPaneName()), null, panes[i], BIcon.make("module://"+TYPE.getModule().getModuleName() + stepIconStrArr[i]) );
																			  				 	((BKFPaneBase)panes[i]).setContainer(this);
																							 }}
}
