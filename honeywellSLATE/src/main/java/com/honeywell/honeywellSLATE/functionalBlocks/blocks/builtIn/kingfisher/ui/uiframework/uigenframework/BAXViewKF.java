/*
 * A Workbench component view that keeps a "design_mode" string slot ("yes" or "no") on the loaded
 * component and builds its tool bar from that slot. doLoadValue stores the loaded component in ob
 * and creates the slot when it is missing, taking the first value from the constructor flag. For
 * views built with the design flag, getViewToolBar adds the design and run toggle commands, and
 * while the slot reads "yes" it also adds editing commands, most of which forward to the object
 * given to setContainer, cast to BAXContainerKF. The command constructors read ob, so the tool bar
 * must be built after a value has been loaded. Saving runs the superclass save and then the
 * container's saveAll.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.view.BWbComponentView;

public class BAXViewKF extends BWbComponentView {

	public static final Type TYPE = Sys.loadType(BAXViewKF.class);

	public Type getType() {
		return TYPE;
	}
	///////////////////////////////////////////////////////////////
	// Fields 
	///////////////////////////////////////////////////////////////

	boolean bDesignView;
	BWidget  owner;
	/**
	 * Set only through setContainer and cast to BAXContainerKF wherever it is used, so every
	 * container command and doSaveValue need it set first.
	 */
	BObject container;
	/**
	 * The component passed to doLoadValue; it stays null until a value is loaded.
	 */
	BComponent ob;	
	
	public void setContainer(BObject container)
	{
		this.container = container;
		// Marks the view as having unsaved changes, so a later save reaches doSaveValue and the
		// container's saveAll.
		this.setModified();
		
	}


	/**
	 * Get the tool bar, adding the mode commands and, in design mode, the editing commands.
	 */
	public BToolBar getViewToolBar()
	{
		BToolBar toolBar = super.getViewToolBar();

		// The superclass may give no tool bar, so an empty one is made to hold the commands.
		if (toolBar == null)
			toolBar = new BToolBar();

		if (this.bDesignView)
		{
			toolBar.add(null, new DesignModeCmd(this));
			toolBar.add(null, new RunModeCmd(this));
			// The comparison ignores case, so "YES" also shows the editing commands; "no" or any
			// other value shows only the two mode commands.
			if (((BString)ob.get("design_mode")).getString().compareToIgnoreCase("yes") == 0)
			{
				toolBar.add(null, new CutCmd(this));
				toolBar.add(null, new PasteCmd(this));
				toolBar.add(null, new WriteToXmlCmd(this));
				toolBar.add(null, new RestoreLayoutCmd(this));
				toolBar.add(null, new IncreaseWidthCmd(this));
				toolBar.add(null, new IncreaseHeightCmd(this));
				toolBar.add(null, new DecreaseWidthCmd(this));
				toolBar.add(null, new DecreaseHeightCmd(this));
				toolBar.add(null, new ConvertToBajaCmd(this));
				toolBar.add(null, new ConvertToCustomCmd(this));
			}
		}

		return toolBar;
	}

	///////////////////////////////////////////////////////////////
	// Overrides
	///////////////////////////////////////////////////////////////

	protected BObject doSaveValue(BObject edit, Context cx)
	throws CannotSaveException, Exception
	{
		
		// The superclass save runs first, then the container saves its own state; the edited
		// object is returned unchanged.
		super.doSaveValue(edit, cx);
		((BAXContainerKF)container).saveAll();
		return edit;
	}


	protected void doLoadValue(BObject obj, Context cx)
	throws Exception
	{
		
		ob = (BComponent) obj;
		// The slot is written only when it is absent, so a stored mode wins over the constructor
		// flag: a component already holding "no" stays in run mode even in a design view.
		if (ob.get("design_mode") == null) {
			if (bDesignView) 
			{
				try
				{
					// Any failure from add is ignored; the set call below writes the value whether
					// or not the add succeeded.
					ob.add("design_mode", BString.make("yes"));
				} 
				catch(Exception e) 
				{
				}
				ob.set("design_mode", BString.make("yes"));
			}
			else
			{
				try
				{
					ob.add("design_mode", BString.make("no"));
				} 
				catch(Exception e) 
				{
				}
				ob.set("design_mode", BString.make("no"));
			}
		}
		
	}
	

	///////////////////////////////////////////////////////////////
	// Construction
	///////////////////////////////////////////////////////////////

	private final void initFields() 
	{
		// Gives every field a known value before the constructor applies the caller's flag.
		bDesignView = false;
		owner = null;
		container = null;
	}
	
	public BAXViewKF(boolean bDesignView) 
	{
		initFields();
		this.bDesignView = bDesignView;
	}
	
	public class DesignModeCmd extends Command {
		public DesignModeCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.design_mode");			
			// The enabled state is fixed when the tool bar is built, so this command is disabled
			// while the slot already reads "yes".
			if (((BString)ob.get("design_mode")).getString().compareToIgnoreCase("yes") == 0) this.setEnabled(false);
			else this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
	        // Only the slot changes here; the tool bar's content follows it the next time
	        // getViewToolBar runs.
	        ob.set("design_mode", BString.make("yes"));
			return null;			
		}		

	}
	public class RunModeCmd extends Command {
		public RunModeCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.run_mode");
			// Mirrors DesignModeCmd: disabled while the slot reads "no" (case ignored).
			if (((BString)ob.get("design_mode")).getString().compareToIgnoreCase("no") == 0) this.setEnabled(false);
			else this.setEnabled(true);			
		}
		public CommandArtifact doInvoke() throws Exception {
	        ob.set("design_mode", BString.make("no"));
			return null;
			
		}		

	}
	public class CutCmd extends Command {
		public CutCmd(BWidget owner) {
			super(owner, UiLexicon.bajaui.module, "commands.cut");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			// No action.
			return null;
		}		
	}
	public class PasteCmd extends Command {
		public PasteCmd(BWidget owner) {
			super(owner, UiLexicon.bajaui.module, "commands.paste");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			// No action.
			return null;
		}		
	}
	public class WriteToXmlCmd extends Command {
		public WriteToXmlCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.write_to_xml");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doWriteToXml();
			return null;
		}		
	}
	public class RestoreLayoutCmd extends Command {
		public RestoreLayoutCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.restore_layout");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doRestoreLayout();
			return null;
		}		
	}
	public class IncreaseWidthCmd extends Command {
		public IncreaseWidthCmd(BWidget owner) {
			// No setEnabled call follows, so the enabled state is whatever the Command constructor
			// leaves.
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.inc_width");
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doResize("w", 1.0);
			return null;
		}		
	}
	public class IncreaseHeightCmd extends Command {
		public IncreaseHeightCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.inc_height");
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doResize("h", 1.0);
			return null;
		}		
	}
	public class DecreaseWidthCmd extends Command {
		public DecreaseWidthCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.dec_width");
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doResize("w", -1.0);
			return null;
		}		
	}
	public class DecreaseHeightCmd extends Command {
		public DecreaseHeightCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.dec_height");
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doResize("h", -1.0);
			return null;
		}		
	}
	public class ConvertToBajaCmd extends Command {
		public ConvertToBajaCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.convert_to_baja_xml");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doConvertXml(false);
			return null;
		}		
	}
	public class ConvertToCustomCmd extends Command {
		public ConvertToCustomCmd(BWidget owner) {
			super(owner, BAXUtilKF.getLexicon(BAXViewKF.class).module, "commands.convert_to_custom_xml");
			this.setEnabled(true);
		}
		public CommandArtifact doInvoke() throws Exception {
			((BAXContainerKF)container).doConvertXml(true);
			return null;
		}		
	}
}
