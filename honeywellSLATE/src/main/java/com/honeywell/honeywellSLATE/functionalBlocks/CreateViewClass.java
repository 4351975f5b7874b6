/*
 * Runs the block configure action. It finds the block's controller model through the block's
 * outermost macro and asks that controller which view class configures this block type. It then
 * loads, creates and initialises that view by reflection. When the model lookup throws, the Dummy
 * model is asked instead. The command always returns null.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;

import java.lang.reflect.Method;

import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

class CreateViewClass extends Command {
	BComponent target;

	public BImage getIcon() {
		// The icon is read from the module that holds the menu agent type.
		return BImage.make("module://" + BXL10NextGenFbMenuCommands.TYPE.getModule().getModuleName() + "/"
				+ "icons/configure_block.png");
	}

	public CommandArtifact doInvoke() {
		BUtilityClass.isDownloadOrUploadInProgress(target);
		// The block's type name is the key for the view class lookup.
		String className = target.getType().getTypeName();
		
		// walk up to the outermost macro containing the block
		BComponent root = target;
		// For a block nested two macros deep, the loop climbs twice and stops at the macro whose
		// parent is not a macro.
		while(root.getParent() instanceof BIMacro)
			root = (BComponent)root.getParent();
		
		BIMacro bmacroModule = null;
		if(root instanceof BIMacro)
			bmacroModule = (BIMacro)root; 

		// Without a resource manager the user sees an error and no view opens.
		if(bmacroModule != null && bmacroModule.getResourceManagerObject() == null ){
			BDialog.error(null, new BUtilityClass().getTextFromLexicon("ResouceManagerNullUserMessage")); //$NON-NLS-1$
			return null;
		}

		IControllerSpecificInfo controller=null;
		if(bmacroModule!=null){
			// With no enclosing macro, the Dummy model's controller info is used.
			controller = BUtilityClass.getModelFactoryReference(bmacroModule.getControllerModel()).getControllerSpecificInfo();
		}else
			controller =BUtilityClass.getModelFactoryReference("Dummy").getControllerSpecificInfo();
		String viewClassDetails = null;
		try{
			 // Any exception here, including the case where no macro was found, leads to the Dummy
			 // lookup in the catch.
			 viewClassDetails = controller.getFBClassDetails(bmacroModule.getControllerModel(), className, "configView");
			
		}catch(Exception e){
			BUtilityClass.LOG.trace("Exception in invoking configuration screen. View class not found for selected model. Invoking as per Dummy model.");
			if(viewClassDetails == null)
			{
				viewClassDetails = controller.getFBClassDetails("Dummy", className, "configView");
			}
		}
	    
	    // The details hold a module name, a dot and a class name; for moduleX.com.a.View the
	    // module is moduleX and the class is com.a.View.
	    int index = viewClassDetails.indexOf(".");
	    String moduleName = viewClassDetails.substring(0, index);
	    String className1 = viewClassDetails.substring(index + 1, viewClassDetails.length());
		
		try {
			Class c = Sys.loadClass(moduleName, className1);
			BObject object = (BObject) c.newInstance();
			Method methodArray[] = c.getMethods();
			for (int i = 0; i < methodArray.length; i++) {
				// Only the first public method with this name, in any case, is called, with the
				// block and the owning widget; failures are only logged and printed.
				if (methodArray[i].getName().equalsIgnoreCase("initializeClassParameters")) {
					Object object1[] = new Object[2];
					object1[0] = target;
					object1[1] = getOwner();
					methodArray[i].invoke(object, object1);
					break;
				}
			}

		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in invoking view class: " + e);
			e.printStackTrace();
		}
		return null;
	}

	public CreateViewClass(BWidget owner, BObject target) {
		// The label is looked up under the key config in the target's lexicon.
		super(owner, target.getLexicon(), "config");
		this.target = (BComponent) target;
	}
}
