/*
 * Provides a widget base class whose load, unload, save and reset calls walk down the nested
 * widgets of the same class, children first, and then announce themselves on axPaneAction as a
 * BPaneEventsKF carrying a code and this widget. A message stored by raiseException before that
 * check becomes a thrown exception, so a failing widget aborts the call chain of its ancestors.
 * The class also holds an optional undo manager and icon, and takes graph paper and hatching
 * settings through fw.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.gx.GraphPaper;
import com.tridium.gx.GxEnv;
import com.tridium.gx.Hatching;

import javax.baja.gx.BColor;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.UndoManager;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.xml.XElem;

public class BAXComponentBaseKF extends BTransferWidget implements UndoManager.Scope {
	/**
	 * Topic fired by each lifecycle call; subscribers get a BPaneEventsKF naming the source
	 * widget.
	 */
	public static final Topic axPaneAction	= newTopic(0, null);
	public void fireAxPaneAction(BPaneEventsKF event) { fire(axPaneAction, event, null); }
	public static final Type TYPE = Sys.loadType( com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXComponentBaseKF.class );

	public Type getType() { return TYPE; }
	
	/**
	 * Filled in by fw; the graph paper and hatching objects are created on first use and kept when
	 * painting is turned off.
	 */
	private boolean paintGraphPaper;
	private boolean paintHatching;
	private GraphPaper graphPaper;
	private Hatching hatching;
	private UndoManager undoManager;
	
	public UndoManager getInstalledUndoManager() { return undoManager; }
	public void setInstalledUndoManager(UndoManager undoManager) { this.undoManager = undoManager;}
	XElem xRoot;
	/**
	 * Stays pending until the next load, unload, save or reset checks it after firing its event.
	 */
	String exceptionMessage;
	boolean bRaiseException;
	String errorMessage;
	boolean bRaiseError;
	public void load() throws StepContainerException
	{
		// Propagate the call to child components of the same kind first
		BWidget [] widgets = getChildWidgets();
		// Children finish first, so an exception from any child stops this widget before it fires
		// its own event.
		for(int i=0;i<widgets.length;++i) {
			if(widgets[i] instanceof BAXComponentBaseKF){
				BAXComponentBaseKF widget = (BAXComponentBaseKF)widgets[i];
				widget.load();
			}
		}
		fireAxPaneAction(new BPaneEventsKF(4, this));
		// The flag is cleared before throwing, so a message is thrown once; if a child threw
		// first, this widget's flag stays set for its next lifecycle call.
		if(bRaiseException){ bRaiseException = false ; throw new StepContainerException(exceptionMessage); }
	}
	public void unload() throws StepContainerException 
	{		
		// Propagate the call to child components of the same kind first
		BWidget [] widgets = getChildWidgets();
		for(int i=0;i<widgets.length;++i) {
			if(widgets[i] instanceof BAXComponentBaseKF){
				BAXComponentBaseKF widget = (BAXComponentBaseKF)widgets[i];
				widget.unload();
			}
		}
		fireAxPaneAction(new BPaneEventsKF(5, this));
		
		if(bRaiseException){ bRaiseException = false ; throw new StepContainerException(exceptionMessage); }
	}
	public void save() throws Exception
	{
		// Propagate the call to child components of the same kind first
		BWidget [] widgets = getChildWidgets();
		for(int i=0;i<widgets.length;++i) {
			if(widgets[i] instanceof BAXComponentBaseKF){
				BAXComponentBaseKF widget = (BAXComponentBaseKF)widgets[i];
				widget.save();
			}
		}
		fireAxPaneAction(new BPaneEventsKF(3, this));
		// Unlike load and unload, save and reset throw a plain Exception.
		if(bRaiseException){ bRaiseException = false ; throw new Exception(exceptionMessage); }
	}
	public void reset() throws Exception 
	{ 
		// Propagate the call to child components of the same kind first
		BWidget [] widgets = getChildWidgets();
		for(int i=0;i<widgets.length;++i) {
			if(widgets[i] instanceof BAXComponentBaseKF){
				BAXComponentBaseKF widget = (BAXComponentBaseKF)widgets[i];
				widget.reset();
			}
		}
		fireAxPaneAction(new BPaneEventsKF(6, this));
		if(bRaiseException){ bRaiseException = false ; throw new Exception(exceptionMessage); }
	}
	public void raiseError(String message) { bRaiseError = true ; errorMessage = message; }
	/**
	 * Only records the message; nothing is thrown until a lifecycle call checks it.
	 */
	public void raiseException(String message) { bRaiseException = true ; exceptionMessage = message; }
	public TransferEnvelope getTransferData() throws Exception{ return null; }
	public CommandArtifact insertTransferData(TransferContext cx) throws Exception{ return null; }
	public CommandArtifact removeTransferData(TransferContext cx) throws Exception{ return null; }
	public void setBorderSelected(){}
	public void setBorderDesign(){}
	/**
	 * When id is 304, a holds {Boolean paint, Integer size, BColor} for graph paper and b holds
	 * {Boolean paint, BColor} for hatching; every call is then passed to the superclass.
	 */
	public Object fw(int id, Object a, Object b, Object c, Object d)
	  {
	    if (id == 304) {
	      Object[]  oa = (Object[])a;
	      paintGraphPaper = (Boolean)oa[0];
	      if (paintGraphPaper) {
	    	if (graphPaper == null) graphPaper = GxEnv.get().makeGraphPaper();
	        graphPaper.setSize((Integer)oa[1]);
	        graphPaper.setColor((BColor)oa[2]);
	      }
	      oa = (Object[])b;
	      paintHatching = (Boolean)oa[0];
	      if (paintHatching) {
	    	if (hatching == null) hatching = GxEnv.get().makeHatching();
	        hatching.setColor((BColor)oa[1]);
	      }
	    }
	    return super.fw(id,a,b,c,d);
	  }
	public int dragOver(TransferContext cx) { return 0; }
	public CommandArtifact drop(TransferContext cx) throws Exception{ return null; }
	private BIcon icon;
	public BIcon getAxIcon() { return icon; }
	public void setAxIcon(BIcon icon) { this.icon = icon; }

	/**
	 * Resets the undo manager, XML root, error and exception state and icon; graph paper and
	 * hatching keep their Java defaults.
	 */
	private final void initFields() { undoManager = null; xRoot = null; exceptionMessage = null; bRaiseException = false; errorMessage = null; bRaiseError = false; icon = null; }
	public BAXComponentBaseKF() { initFields(); }
}
