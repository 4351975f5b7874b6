/*
 * Opens the wall module configuration wizard for a station component and runs the UI framework
 * session behind it. initializeClassParameters drives the whole flow: it resolves a library path,
 * opens a framework session, loads a working copy of an S-Bus wall module into a session bean,
 * builds the tabbed wizard frame and its side pane, and opens a dialog that holds the frame. The
 * controller, session id and details button are static, so windowClosing, the details button
 * handler and the wizard all reach the same session. On closing, the user can save through the
 * wizard's finish button or discard the session.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BKFContainer;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BMemoryUsageDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXUtilKF;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BDynamicTabbedWizardFrame;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BTabbedWizardFrame;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BWizardFrame;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BStep;
import com.honeywell.honeywellSLATE.xl10Controller.ui.IConfigurationStepContainer;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

public class BSBusConfigDialog extends BDialog  implements IConfigurationStepContainer {

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	/**
	 * Get the <code>Type</code> of this BObject.
	 */
	public Type getType() { return TYPE; }
	/**
	 * Type registered with the Niagara type system for this class; getType returns it.
	 */
	public static final Type TYPE = Sys.loadType(BSBusConfigDialog.class);
	
	public static BStep[] steps;	
	/**
	 * Controller shared by every instance; initializeControllerInUIFrmwrk sets it, and
	 * loadStationObject, windowClosing and the details handler need it set first.
	 */
	public static UIFwController c;
	/**
	 * Id of the session opened on c; every request and bean lookup in this class passes it, and
	 * windowClosing closes it.
	 */
	public static String sessionId;
	/**
	 * Shared by kfContainer, the side pane and the details subscriber, which also takes the memory
	 * dialog's shell from it.
	 */
	static BButton detailsButton;
    public static final String TITLE_SBUS_WM ="  S-Bus Wall Module Configuration Wizard";
    public static final String TITLE_CONVEN_WM ="  Conventional Wall Module";
    Object parent;
    BWbShell shell;
    String sDefaultLibPath;
    BDynamicTabbedWizardFrame wf;
    boolean visibleStep;
    boolean visibleButton;
    BWidget widget;
    BWidget sidePaneWidget;
   BKFContainer kfContainer;
    public BComponent target;
    public BWidget owner;
    public String defaultLibPath;
    private boolean showMemExceedDlg;
    BEdgePane pane;
    /**
     * Replaces the shared details button on every call, so each opening gets a new button.
     */
    void intializeMembers(Object parent, BWbShell shell,
        String defaultLibPath,BComponent target)
    {
      this.parent=parent;
      this.shell =shell;
      this.defaultLibPath = defaultLibPath;
      this.target = target;
      detailsButton = new BButton("Memory Usage Details");

    }

    /**
     * Dialog that initializeClassParameters actually opens; it is built on first use, and
     * initFields sets it back to null.
     */
    private BSBusConfigDialog dialog ;
	
	
	public void initializeClassParameters(BComponent target, BWidget owner) {
		this.target = target;
		this.owner = owner;
		
		String parentLibPath = null;
		
		// The shell comes from the menu commands class, not from the owner widget.
		this.shell = BXL10NextGenFbMenuCommands.FbShell;
    	BWbProfile profile = this.shell.getProfile();
    	// For a web profile the library sits under the nav root, so a root ord R gives
    	// "R|file:^AppLib"; other profiles use the utility's default path.
    	if(profile instanceof BIWebProfile) {
    		BOrd ord = profile.getNavRootOrd();
    		parentLibPath = ord.toString()+"|file:^AppLib"; 
    	}else
    	    parentLibPath = BUtilityClass.getDefaultLibraryPath();
    	
		
		
		/**
		 * Load the wall module into the session bean(s) of the UI framework. 
		 * @see BSBusConfigDialog#loadStationObject()
		 */
		parentLibPath = parentLibPath.replace('\\', '/');
		// The session must be open before loadStationObject, which reads c and sessionId.
		initializeControllerInUIFrmwrk();
		// Only S-Bus wall modules are copied into a session bean; other targets open the wizard
		// without that load.
		if(this.target instanceof BSBusWallModule)
		{			
		  loadStationObject();
		}
		   
	            kfContainer=new BKFContainer(false, "local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/kingfisher/ui/uiframework/WizardDesign1.xml", target,
	    				BAXUtilKF.getLexicon(getClass()), shell,
	                   parentLibPath,owner);
	          
		// The first call builds a dialog whose constructor runs intializeMembers; later calls run
		// intializeMembers on this instance. Either path makes a new details button before it goes
		// to kfContainer below.
		if (dialog == null)
        {
        	dialog = new BSBusConfigDialog(owner, shell, parentLibPath, target);
        }
        else
        {
        	intializeMembers(owner, shell, parentLibPath, target);
        }

		kfContainer.setMemoryDetails(detailsButton) ;

		String frBrandingName = "";
		// Branding text and dialog title both follow the target's type: S-Bus wizard or
		// conventional module.
		if(target instanceof BSBusWallModule) {
			frBrandingName = "S-Bus Wall Module Configuration Wizard";
			dialog.setTitle(TITLE_SBUS_WM);
		} else {
			frBrandingName = "Conventional Wall Module";
			dialog.setTitle(TITLE_CONVEN_WM);
		}
        // The frame and the container point to each other: the container builds the button pane
        // and is then given the frame, while the side pane carries the details button.
        wf=new BDynamicTabbedWizardFrame(frBrandingName,kfContainer);
        wf.setDynamicButtonPane(kfContainer.makeDynamicButtonPane());
        wf.setDynamicSidePane(makeDynamicSidePane());
        kfContainer.setObjDynTabWizardFrame(wf);
        	//Set dialog's content to wizard frame
    		dialog.setContent(wf);
    		
    		dialog.setResizable(false);
            // The finally block runs even if open throws. It removes the named nav children from
            // the local host and drops the frame and container, after which setStepSelected does
            // nothing.
            try {
    			dialog.open(125, 60, 800,670);
    		} catch (Exception e) {
    			BUtilityClass.LOG.trace(e.getMessage(), e);
    		}finally
    		{
    			removeTreeObjFrmStation(new String[] {"foo", "foo1"});
    			this.wf =null;
    			this.kfContainer = null;
    		}
    	
	}


	/**
	 * Start & open a session on the UI framework of the kf wizard.
	 */
	public void initializeControllerInUIFrmwrk()
	{
		c = UIFwController.getInstance();

		// The validation configuration is loaded before a session is opened; if either step
		// throws, the error is only traced and sessionId keeps its earlier value.
		try {
			c
					.loadConfiguration(BOrd
							.make("module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/kingfisher/uivalidations/cfg.xml"));
			sessionId = c.openSession();
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}
	
	/**
	 * This method loads the target wall module into the UI framework session bean.
	 */
	public void loadStationObject()
	{
		// Fills the request bean with a working copy instead of editing the target: the
		// configuration is copied with newCopy and the library item data with copyFromLibItem. The
		// casts require target to be a BSBusWallModule.
		IUIFwRequest request = c.createRequest(sessionId,
			"loadSbusWallModuleAction");
		BSBusWallModule bSBusWallModule = (BSBusWallModule)request.getBean("sBusWallModuleInReq");
		bSBusWallModule.setKFConfiguration((BKFConfig)((BSBusWallModule)target).getKFConfiguration().newCopy());
		bSBusWallModule.copyFromLibItem((BILibItem)target);
		// A target with no resource counter leaves the bean without one.
		if(((BSBusWallModule) target).getKFResourceCounter() != null)
		{
			// A copy of the existing resource counter is added to the bean.
			bSBusWallModule.add("kfResourceCounter",
					(BKFResourceCounter)((BSBusWallModule) target).getKFResourceCounter().newCopy());
		}
		// The copy's general settings take the shell's parent library path and the target's name.
		bSBusWallModule.getKFConfiguration().getGeneralSettingsConfig().setParentLibPath(BUtilityClass.getParentLibPath(shell));
		bSBusWallModule.getKFConfiguration().getGeneralSettingsConfig().setBlockName(target.getName());

		// Submitting hands the prepared bean to the loadSbusWallModuleAction handler.
		UIFwResponse response = (UIFwResponse) c.submitRequest(request);
		
	}
    
  
   
	protected final String getTextFromLexicon(String keyVal)
	{
		return getLexicon().getText(keyVal);
	}
	
   public BStep[] getSteps()
   {
   
       return steps;
   }
 	public void setStepSelected()
	{
		if(wf !=null)
		{
			
			// Link labels count from zero and steps from one, so a first visible step of 3 selects
			// linkLabel[2]; the repaint makes the highlight show.
			BTabbedWizardFrame.linkLabel[wf.getFirstVisibleStep() - 1].setSelected(true);
			BTabbedWizardFrame.linkLabel[wf.getFirstVisibleStep() - 1].setBackground(wf.selectColor);
			wf.leftMiddlePane.repaint();
		}
	}
   public void load(int step) throws StepContainerException {
   }
   
   public void finalUnload() throws StepContainerException{
   }

   public void reset() {
   }

   public void unload(int step) throws StepContainerException {
   }
   
    
	/**
	 * Called when the user closes the dialog window. If the configuration has
	 * changed, the user is asked whether to save it before closing.
	 */
  	public void windowClosing(BWindowEvent event) {
  		int configChangeSaveDlgOption = 0;
  		boolean promptUser = false;
  		// Reads the session bean "sBusWallModule", not the request bean name used in
  		// loadStationObject; only its configuration's changed flag decides whether the user is
  		// asked.
  		BSBusWallModule target = (BSBusWallModule)c.getSession(sessionId).getBean("sBusWallModule");
  		if((target.getKFConfiguration().isConfigChanged())) promptUser = true;
  		if(promptUser)
  		{
  			String title = BUtilityClass.lx.getText("BSBusConfigDialog.window.closing.dialog.title");
  			String message = BUtilityClass.lx.getText("BSBusConfigDialog.window.closing.dialog.message");
  			configChangeSaveDlgOption = BDialog.open(this, title, message, BDialog.YES | BDialog.NO | BDialog.CANCEL, BDialog.WARNING_ICON);
  		} 
  		
  		// Yes fires the wizard's finish button as if it were clicked, and this method does not
  		// close the dialog itself. When no prompt was shown, the option stays 0 and the branch
  		// below is taken.
  		if(configChangeSaveDlgOption == BDialog.YES)
  		{
  			BWizardFrame.butFinish.fireActionPerformed(new BWidgetEvent(2, this));
  		}
  		else if ((promptUser && (configChangeSaveDlgOption == BDialog.NO )) || !promptUser) {
  			try {
  				removeTreeObjFrmStation(new String[] {"foo", "foo1"});
  				IUIFwRequest req = c.createRequest(sessionId, "previewUnLoadAction");
				c.submitRequest(req);
			} catch (Exception e) {
				BUtilityClass.LOG.trace("Exception in windowClosing()", e);
			}finally {
  				c.closeSession(sessionId);
  				System.gc();
  				this.close();
			}
  		} 
  		else return;
  	}
  	

	 public  void save() {
	     }
	 
	 /**
	  * Builds a 140 by 170 grid holding the shared details button, aligned left and bottom, and
	  * subscribes a click handler to that button.
	  */
	 public BWidget makeDynamicSidePane(){
		 	BGridPane st_pane=new BGridPane();
		 
		    st_pane.add("detailsButton",detailsButton);
		    st_pane.setColumnAlign(BHalign.left);
		    st_pane.setRowAlign(BValign.bottom);
		    st_pane.setColumnGap(10);
		    st_pane.setSize(140.0,170.0);
			st_pane.relayout();
		    
	        new WidgetSubscriber()
	        {
		        	public final void actionPerformed(BWidgetEvent event)
		        	{ 
		        		super.actionPerformed(event);
		        		
		        		// The configuration is read from the session on every click, so it
		        		// reflects edits made in the wizard so far.
		        		BKFConfig kfConfiguration = ((BSBusWallModule) c.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		        		// Dump the resource count only at the most verbose log severity
		        		if(BUtilityClass.LOG.getSeverity() == 0) {
		        			ZioResourceCounter.count(kfConfiguration).dump();
		        		}
		        		// The memory dialog is parented on the details button's shell and opened
		        		// at a fixed position and size.
		        		BMemoryUsageDialog memDetailsDialog= new BMemoryUsageDialog(detailsButton.getShell(), null, null, null, false);
		    			memDetailsDialog.open(215, 35, 810, 645);
		        	}
	        }.subscribe(detailsButton);
	        
		 return st_pane;
	 }
	 

 	/**
 	 * Removes each named nav child from the local host; a null array, or a name with no child, is
 	 * skipped.
 	 */
 	public static void removeTreeObjFrmStation( String[] paths)	{
 		if( paths != null)	{
 			for(int i=0; i< paths.length; i++)	{ 
 				if( BLocalHost.INSTANCE.getNavChild(paths[i])!= null)	{
 					BINavNode uiNode = BLocalHost.INSTANCE.getNavChild(paths[i]);
 					BLocalHost.INSTANCE.removeNavChild(uiNode);
 				}
 			}
 		}
 	}	
 	
	/**
	 * Defaults run from both constructors: the memory exceed flag starts true and no dialog exists
	 * yet.
	 */
	private void initFields() {
		showMemExceedDlg = true;
		dialog = null;
	}
	
	/**
	 * No-argument constructor for the type system; it sets only the field defaults.
	 */
	public BSBusConfigDialog() {
		super();
		initFields();
	}

	/**
	 * Builds a modal dialog with an empty title, which initializeClassParameters sets afterwards,
	 * then stores its collaborators and a new details button.
	 */
	public BSBusConfigDialog(Object parent, BWbShell shell,
	        String defaultLibPath, BComponent target) {
		super(shell, "", true);
		initFields();
		intializeMembers(owner, shell, defaultLibPath, target);
	}
}
