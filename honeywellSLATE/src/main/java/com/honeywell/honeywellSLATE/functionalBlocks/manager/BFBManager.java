package com.honeywell.honeywellSLATE.functionalBlocks.manager;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BAverage;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMaximum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BMinimum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BDivide;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMultiply;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BRatio;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

 /**
 * Function block manager class extends BComponent. This class contains logic 
 * that needs to be executed if functional block + from/to slot is modified.<BR><br>
 * It implements {@link com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager}
 */                                                                    
 public class BFBManager extends BComponent
 implements BIFBManager
{                                            
@Override
public Type getType() { return TYPE; }

 public static final Type TYPE = Sys.loadType(BFBManager.class);
    						

	/**
	 * Method to check the IgnoreInvalidInput Property
	 */
	private final void fixFunctionalBlockDefinition(BValue bVal, List listErrorMessage)
	{
		if ((bVal instanceof BAdd || bVal instanceof BSubtract || bVal instanceof BMultiply || bVal instanceof BDivide 
				|| bVal instanceof BRatio || bVal instanceof BAverage || bVal instanceof BMaximum || bVal instanceof BMinimum)
				&& ((BHoneywellComponent) bVal).getSlot("IgnoreInvalidInput") != null)   
		{
			 // The root macro decides the controller model; the "IgnoreInvalidInput" option is
			 // reported as unsupported only for application logic on a Spyder 1 model when
			 // isI3Selected holds for the block.
			 BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) ((BComponent) bVal).getParent());
			 String deviceModel = theMacro.getControllerModel();
			 if (theMacro instanceof BApplicationLogic && BHoneywellUtil.isI3Selected((BComponent)bVal)
					 && BUtilityClass.isSpyder1Model(deviceModel) ){	
				 listErrorMessage.add(new BUtilityClass().getTextFromLexicon("IgnoreInvalidInputNotSupported"));	
			}
		}
	}
	
	

	/**
	 * Checks whether the given function block type is supported by the controller model.
	 * Throws if the block is not supported and isEx is set.
	 */
	private final boolean checkSelectedComponentSupport(String typeName, boolean isEx, BIMacro theMacro){
		// Without a macro there is no model to check against, so every block is treated as
		// supported.
		if (theMacro == null)
			return true;
		String deviceModel = theMacro.getControllerModel();
		IControllerSpecificInfo theSpecificInfo = BUtilityClass.getModelFactoryReference(deviceModel).getControllerSpecificInfo();		
		boolean allowFunctionalBlocks = theSpecificInfo.getFbSupported(deviceModel, typeName);
	    // With isEx set, an unsupported block throws the localized "BlockNotSupported" error
	    // instead of returning false.
	    if(isEx && !allowFunctionalBlocks){
	    	throw new LocalizableRuntimeException("honeywellSLATEtool", "BlockNotSupported");	
	    }
	    return allowFunctionalBlocks;
	}
	
	public void fbStarted(BIMacro theMacro,BValue bVal)
	{
		List listErrorMessage = new ArrayList();
		List listWarningMessage = new ArrayList();
		theMacro = BUtilityClass.getRootMacroItem(theMacro);			
		BIResourceManager manager = theMacro.getResourceManagerObject();
		String deviceModel = theMacro.getControllerModel();
   		BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(deviceModel).getFBResourceManager();
      	// Limit and option checks run only for a root macro under a Spyder device and when the
      	// block is not a cut and paste within the same controller application.
      	if(	((BComponent)theMacro).getParent() instanceof ISpyderDevice &&
      			BApplicationManager.isCutPasteOnSameControllerApplication((BComplex)bVal) == null){
      		checkFunctionalBlockLimitsCount(bVal, listWarningMessage);     		
      		fixFunctionalBlockDefinition(bVal, listErrorMessage);
      	}	      	
        // Messages are raised before memory is recalculated, and both steps always run, even when
        // there are no messages.
        manager.createErrorWarningMessageAndRaiseNotification(listErrorMessage, listWarningMessage);        
	  	fbManager.calculateAndSetMemory(null,(BComponent)bVal, theMacro, BLogicModifiedEnum.xl10_AdditionOfBlock, null, null, null, null);
	}

	public void fbStopped(BValue bVal)
	{
		BComponent theObject = (BComponent) bVal;
		BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) theObject.getParent());
		String deviceModel = theMacro.getControllerModel();
    	BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(deviceModel).getFBResourceManager();	       	
       	BIApplicationManager theManager=BUtilityClass.getModelFactoryReference(deviceModel).getApplicationManager();
       	BLink[] theLinks = theObject.getLinks();
        try{
	   	    for(int index=0;index<theLinks.length;index++)
				{
					BOrd theOrd=theLinks[index].getSourceOrd();
					// Each link's source is resolved in this component's space so its memory
					// counters can be released; any failure, such as a source that no longer
					// resolves, silently ends the loop.
					BComponent object = (BComponent)theOrd.resolve(theObject.getComponentSpace()).get();
					theManager.deleteLinkRelatedMemoryCounters(theLinks[index], object, (BHoneywellComponent)bVal);
				}
	     }
	     catch(Exception e){}
		// Memory is recalculated for removal even when link clean-up failed.
		fbManager.calculateAndSetMemory(null,(BComponent)bVal, theMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
	}

	
	/**
	 * <p> Method for validating the number of functional blocks present in a Control Program</p>
	 */
	private final void  checkFunctionalBlockLimitsCount(BValue bValue, List listWarningMessage)
	{   
        // The limit check is disabled; the method returns immediately.
		
		if(true)
			return;
		
		BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) ((BComponent) bValue).getParent());

		BComponent thisApplication = (BComponent) theMacro;	
		
		IControllerSpecificInfo theSpecificInfo = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getControllerSpecificInfo();
		BHoneywellComponent theAlias=null;
		String shortener = bValue.getType().getTypeName();
		String maxlimit = theSpecificInfo.getFBClassDetails(theMacro.getControllerModel(),shortener,"maxLimit");
		if(maxlimit != null && !maxlimit.equalsIgnoreCase("NA"))
		{				
				BInteger integer = BInteger.make(maxlimit);
				int maxBlockLimit = integer.getInt();		
				BUtilityClass util = new BUtilityClass();
				HashMap mapComponent = new HashMap();
				String[] arrayFunctionBlocksName = new String[1];
				arrayFunctionBlocksName[0] = shortener;
				Array[] arrayFunctionBlocks = util.initailiseArrayOfChildComponents(arrayFunctionBlocksName.length);
				BComponent[] arrayFbChild = null;	
				int count = 0;														
				mapComponent = (HashMap)util.getAllChildComponentOfType(thisApplication, arrayFunctionBlocksName, arrayFunctionBlocks, mapComponent);
				
				arrayFbChild =  (BComponent[]) mapComponent.get(arrayFunctionBlocksName[count]);
				int numberOfBlocks = arrayFbChild.length;
				if( numberOfBlocks > maxBlockLimit)
				{											
					String alias = shortener;
					
					if(alias.compareToIgnoreCase("WallModule") == 0 )
						alias = "ConventionalWallModule";
					StringBuffer strMsg = new StringBuffer("You now have moreX than ").append(maxBlockLimit).append(" '").append(alias).append("' function block in the Control Program.");
				    strMsg.append("\nSince only ").append(maxBlockLimit).append(" '").append(alias).append("' function block can be downloaded to the controller, you will have to delete");
				    strMsg.append("\nthe extra ").append(alias).append(" function block(s) from the control program before downloading.");
				    String strMessage = strMsg.toString();
		 			boolean isspecialModel = false;
		 			String  typeName = ((BIApplication)thisApplication).getControllerModel();
		 			if(typeName.equalsIgnoreCase("Model1") || typeName.equalsIgnoreCase("Model2") || typeName.equalsIgnoreCase("Model3"))
		 				isspecialModel = true;
		 			if(shortener.equals("Exponential") && !isspecialModel){
		 				StringBuffer strExp = new StringBuffer("You now have moreX than ").append(maxBlockLimit).append(" '").append(alias).append("' function block in the Control Program.This might degrade the performance of the control logic in the controller");
		 				strMessage = strExp.toString();
		 			}
					listWarningMessage.add(strMessage);												
				}
		}
	}
	
	
    /**
	 * <p>Checks if a link can be added from the given component to the given target slot</p>
	 * @param fromComponent :The functional block 
     * @param fromPropertyHandle : Slot id
     * @param toComponent :The component to which link is to be added
     * @param toPropertyHandle: The slot on to component, to which link is to be added
     * @return : Success or failure status integer code for link addition
	 */
	
	 public int checkLinkAddFrom(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle) {
		 
		 // Two Honeywell components go to the block check; otherwise fromComponent is cast to
		 // BIOPointInterface, so a source that is neither throws ClassCastException instead of
		 // returning 0.
		 if((fromComponent instanceof BIHoneywellComponent) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromFB(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);
			 
		 }else if(BXL10NextGenPointType.xl10_ai == (((BIOPointInterface)fromComponent).getInternalTypeOfObject()) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromAI(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);
			 
		 }else if(BXL10NextGenPointType.xl10_di == (((BIOPointInterface)fromComponent).getInternalTypeOfObject()) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromDI(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);
			 
		 }else if(BXL10NextGenPointType.xl10_nvi == (((BIOPointInterface)fromComponent).getInternalTypeOfObject()) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromNVI(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);
			 
		 }else if(BXL10NextGenPointType.xl10_nci == (((BIOPointInterface)fromComponent).getInternalTypeOfObject()) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromNCI(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);

		}else if(BXL10NextGenPointType.xl10_constant == (((BIOPointInterface)fromComponent).getInternalTypeOfObject()) && (toComponent instanceof BIHoneywellComponent)){
			return checkLinkAddFromConstant(fromComponent, fromPropertyHandle, toComponent, toPropertyHandle);		 			 
		 }			 
		 // 0 is the accepted result; sources whose point type matches no branch, or whose target
		 // is not a Honeywell component, are accepted unchecked.
		 return 0;		 
	 }
	 
	 /**
	 * <p>
	 * Checks whether a knob of a property can be added
	 * </p>
	 * 
	 * @param fromComponent
	 *            : The Knob from component
	 * @param fromPropertyHandle
	 *            : Slot id of from component
	 * @param toComponent
	 *            : The Knob to component
	 * @param toPropertyHandle
	 *            : Slot id of to component
	 * @return : Success or failure status integer code for link addition
	 */
	 public int checkKnobAddTo(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle) {
		 
		 // Every branch returns 0; only sources that are neither wall modules nor alarms reach the
		 // counter check, which runs for its side effect alone.
		 int retValue = 0;
		 if(fromComponent instanceof BWallModule){
			 String fromPropertyHandleDesc = fromPropertyHandle.getName();
			 if(fromPropertyHandleDesc.equalsIgnoreCase("LED"))
				 return 0;
			 else
				 return 0;
			 
		 }else if (fromComponent instanceof BAlarm) {
				return 0;
		 }else{	
			 checkIfCountersToBeIncremented(fromComponent,fromPropertyHandle);
		 }		 
		 return 0;	
	 }
	 
     /**
	 * <p>
	 * This method is used to check if we require to increment LinkCounter in Resource manger for the given
	 * property.
	 * </p>
	 * 
	 * @param fromComponent
	 *            : The Knob from component
	 * @param fromPropertyHandle
	 *            : Slot id of from component
	 * @return : int
	 */
     private final int checkIfCountersToBeIncremented(BComponent fromComponent ,Slot fromPropertyHandle) {
      try{
          	  BIApplicationManager theAppManager;
			  BComponent actualTarget =null;
			  Knob[] knobs = fromComponent.getKnobs(fromPropertyHandle);
			  BIMacro theMacro = (BIMacro) fromComponent.getParent();
			  BIResourceManager resourceManager = theMacro.getResourceManagerObject();
			  
			  String controllerModel = theMacro.getControllerModel();
			 
			  theAppManager=BUtilityClass.getModelFactoryReference(controllerModel).getApplicationManager();
			  
			  boolean addLink = false;
			  
			  // addLink becomes true at the first knob with a resolvable target that is not a
			  // priority override, or at a priority override that reports a valid knob; a null
			  // target leaves it false.
			  if(knobs.length>0){
			  for(int index=0;index<knobs.length;index++){							
			  			actualTarget = theAppManager.getActualTargetComponent(knobs[index], fromComponent);
			  			if(actualTarget == null){
			  									
			  					addLink = false;
			  			}
			  			else if(actualTarget != null){
			  				if(actualTarget instanceof BPriorityOverride){									    									
			  					addLink = ((BPriorityOverride)actualTarget).hasValidKnob(actualTarget, null);	
			  					if(addLink)
			  						break;
			  				}else{
			  					addLink = true;
			  					break;
			  				}
			  			}			  		
			  	}
			  }
			  // When no knob leads to a real target, the resource manager gets the
			  // "LinkCountersToBeIncremented" slot as a marker; the get-then-add is guarded by
			  // DuplicateSlotException in case the slot appears in between.
			  if(!addLink){
				  try {
					// The resource manager is leased with depth 1 and a 100 ms timeout so its
					// existing slots are visible to the get below.
					BUtilityClass.customLease((BComponent)resourceManager, 1,100L);
					if(((BComponent)resourceManager).get("LinkCountersToBeIncremented") == null)
						((BComponent)resourceManager).add("LinkCountersToBeIncremented", new BStatusNumeric());
						
				} catch (DuplicateSlotException e) {
					//dont worry about the exception
				}				  
			  }			 								
         }
 		 catch(Exception e)
        {
 			 BUtilityClass.LOG.trace(new StringBuffer("Exception in Getting Prop Type: ").append(e).toString());
 		}		 		
 		return 0;
   }
 	 
     
  /**
 	 * <p>
 	 * Helper method to check if the link can be added between given slot ids,
 	 * if the fromComponent is functional block component type.
 	 * </p>
 	 * 
 	 * @param fromComponent
 	 *            : The link from component
 	 * @param fromPropertyHandle
 	 *            : Slot id of from component
 	 * @param toComponent
 	 *            : The link to component
 	 * @param toPropertyHandle
 	 *            : Slot id of to component
     * @return : Success or failure status integer code for link addition
 	 */
   private final int checkLinkAddFromFB(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle)
   {
	   // Both ends being Sylk devices is rejected with 18, and the message is left in the shared
	   // static LINK_ERR_STR for the caller to show.
	   if((fromComponent instanceof  BISylkDevice) && (toComponent instanceof BISylkDevice)){
		   BApplicationManager.LINK_ERR_STR="Links between Sylk Devices are not allowed.";
		   return 18;
	   }   	   
	   return validateTargetSlot(toPropertyHandle);	   
   }  
    

	/**
	 * <p> Helper method used when the fromComponent is an Analog Input.
	 * Delegates to validateForAI.</p>
 	 * 
 	 * @param fromComponent
 	 *            : The link from component
 	 * @param fromPropertyHandle
 	 *            : Slot id of from component
 	 * @param toComponent
 	 *            : The link to component
 	 * @param toPropertyHandle
 	 *            : Slot id of to component
     * @return : Success or failure status integer code for link addition 
     */
    private final int checkLinkAddFromAI(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
    	return validateForAI(fromComponent,fromPropertyHandle,toComponent,toPropertyHandle);
    	
    }
    
    
    /**
	 * <p> Helper method used when the fromComponent is a Digital Input.
	 * Validates the target slot.</p>
 	 * 
 	 * @param fromComponent
 	 *            : The link from component
 	 * @param fromPropertyHandle
 	 *            : Slot id of from component
 	 * @param toComponent
 	 *            : The link to component
 	 * @param toPropertyHandle
 	 *            : Slot id of to component
     * @return : Success or failure status integer code for link addition 
     */
    private final int checkLinkAddFromDI(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
    	return validateTargetSlot(toPropertyHandle);    	
    }
    
    
   /**
  	 * <p> Helper method used when the fromComponent is an NVI.
  	 * Returns 17 if the PropType of the target slot is 3.</p>
    * 
  	 * @param fromComponent
  	 *            : The link from component
  	 * @param fromPropertyHandle
  	 *            : Slot id of from component
  	 * @param toComponent
  	 *            : The link to component
  	 * @param toPropertyHandle
  	 *            : Slot id of to component
      * @return : Success or failure status integer code for link addition
      */    
    private final int checkLinkAddFromNVI(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
		// 8 is the value used when the slot carries no PropType facet, so a slot without the facet
		// never matches the PropType 3 rejection below.
		int propType = 8;
		if (toComponent instanceof BSBusWallModule) {
			try{
			 	String strSrcFieldName = toPropertyHandle.getFacets().gets("PropType",null);
			 	// A target slot on an SBus wall module whose PropType is "-1" accepts the link at
			 	// once with 0, before the general PropType check runs.
			 	if((strSrcFieldName != null) && strSrcFieldName.equalsIgnoreCase("-1")){      //Resources
			 		return 0;
			 	}
	       	}catch(Exception e){
	       		e.printStackTrace();
			}
		}   
		try 
		{
			BFacets facets = toPropertyHandle.getFacets();
			if (facets != null) {				
				String propTypeStr = facets.gets("PropType", null);
				if(propTypeStr!= null){
					// A PropType that is not an integer throws NumberFormatException, which is
					// caught below, so the method goes on to checkTargetComponentSlot as if no
					// rule matched.
					propType = Integer.parseInt(propTypeStr);					
				}
				// The "propType != 8" test adds nothing, since a value of 3 already excludes 8;
				// only PropType 3 on the target slot gives 17 here.
				if(propType != 8 && propType == 3){
					return 17;
				}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The result depends only on the source slot's existing knobs; every path of
		// checkTargetComponentSlot returns 0.
		return checkTargetComponentSlot(fromComponent,fromPropertyHandle);   
    }     
     
    
     /**
   	 * <p> Helper method used when the fromComponent is an NCI.
   	 * Follows the same pattern as the NVI check.
       * </p>
   	 * 
   	 * @param fromComponent
   	 *            : The link from component
   	 * @param fromPropertyHandle
   	 *            : Slot id of from component
   	 * @param toComponent
   	 *            : The link to component
   	 * @param toPropertyHandle
   	 *            : Slot id of to component
       * @return : Success or failure status integer code for link addition
       */
     
     private final int checkLinkAddFromNCI(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
        int propType = 8;
       // Unlike the NVI path, the PropType checks run only when the target is a
       // BIHoneywellComponent; any other target goes straight to checkTargetComponentSlot.
       if(toComponent instanceof BIHoneywellComponent){
  		if (toComponent instanceof BSBusWallModule) {
  			try{
  			 	String strSrcFieldName = toPropertyHandle.getFacets().gets("PropType",null);
  			 	if((strSrcFieldName != null) && strSrcFieldName.equalsIgnoreCase("-1")){      //Resources
  			 		return 0;
  			 	}
  	       	}catch(Exception e){
  	       		
  			}
  		}   
  		try 
  		{
  			BFacets facets = toPropertyHandle.getFacets();
  			if (facets != null) {			

  				String propTypeStr = facets.gets("PropType", null);
  				if(propTypeStr!= null)
  					propType = Integer.parseInt(propTypeStr);
  				if(propType != 8 && propType == 3){
  					return 17;
  				}
  			}
  		} 
  		catch (Exception e)
  		{
  			e.printStackTrace();
  		}
       }
  		return checkTargetComponentSlot(fromComponent,fromPropertyHandle);   
      }     

    
    private final int checkTargetComponentSlot(BComponent fromComponent, Slot fromPropertyHandle){
    	boolean linkAddNotEnabled=false;
    	try {
    		// The component is leased with depth 1 before its knobs are read so the knob and slot
    		// data used below are loaded.
    		BUtilityClass.customLease(fromComponent,1);
    		BIApplicationManager theAppManager;
    		BIMacro theMacro = (BIMacro) fromComponent.getParent();
    	    String controllerModel = theMacro.getControllerModel();
    		theAppManager= BUtilityClass.getModelFactoryReference(controllerModel).getApplicationManager();   
    		String strTrgFieldName = "";
        	String strSrcFieldName = "";
       		Knob[] knobs = fromComponent.getKnobs(fromPropertyHandle);
       		BComponent actualTarget =null;
	        if(knobs.length>0)		
			{
				for(int index=0;index<knobs.length;index++)		{							
					actualTarget = theAppManager.getActualTargetComponent(knobs[index], fromComponent);
					if(actualTarget != null){	
						if(actualTarget instanceof BSBusWallModule) {
							strTrgFieldName = theAppManager.getActualTargetSlotName(knobs[index], fromComponent);
							if(strTrgFieldName!=null){
								// The slots of the target wall module are loaded before getSlot,
								// because the slot is looked up by a name taken from the knob.
								actualTarget.loadSlots();
								Slot fieldSlot = (Slot)actualTarget.getSlot(strTrgFieldName);																	
								if(fieldSlot != null){								
								try { 			
									   strSrcFieldName = fieldSlot.getFacets().gets("PropType",null);
									   // Finding a PropType "-1" slot on an SBus wall module ends
									   // the scan early, but the return value is 0 whichever way
									   // the loop ends.
									   if((strSrcFieldName != null) && strSrcFieldName.equalsIgnoreCase("-1")){      //Resources
										   linkAddNotEnabled=true;
									   		break;
									   }	
								    }catch(Exception e){}
								}
							}
					 }						
				  }
					if(linkAddNotEnabled)
						return 0;
				}
	        }
		}catch(Exception e){				
			BUtilityClass.LOG.trace(new StringBuffer("Exception in Getting Field Type: ").append(e).toString());
			e.printStackTrace();
		}	
        return 0;
    }
    
	   /**
     	 * <p>
     	 * Helper method to check if the link can be added between given slot ids,
     	 * if the fromComponent is Constant 
     	 * </p>
     	 * 
     	 * @param fromComponent
     	 *            : The link from component
     	 * @param fromPropertyHandle
     	 *            : Slot id of from component
     	 * @param toComponent
     	 *            : The link to component
     	 * @param toPropertyHandle
     	 *            : Slot id of to component
         * @return : Success or failure status integer code for link addition
     	 */
     private final int checkLinkAddFromConstant(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle)
     {	 
    		 int ret = 0;
    		 int propType = 8;
    		 boolean isOnLineEnabled = false;
    		 

    		 // isOnLineEnabled is set from whether the target already has knobs, but it does not
    		 // change the result.
    		 Knob[] toKnobs = toComponent.getKnobs();
    		 if( toKnobs.length > 0){
    			 isOnLineEnabled = false;
    		 }else
    			 isOnLineEnabled = true;
    	
    		 try {
				BFacets facets = toPropertyHandle.getFacets();
				if (facets != null) {				
					String propTypeStr = facets.gets("PropType", null);
					if(propTypeStr!= null)
						propType = Integer.parseInt(propTypeStr);
					
					//8 when no PropType is given
					if(propType == 8)
						return 0;
					//2,3,1 NVI/NVO/SNVT
					if(propType == 1 || propType == 2 || propType == 3)
						return 0;
						if(propType == -1)
							return 20;
						else
							return 16;							
				}
				// A slot with no facets at all is accepted, and a non-numeric PropType is logged
				// and also accepted.
				return 0;
			} catch (Exception et) {
				et.printStackTrace();
			} 
			return 0;
     }   
  
	   /**
   	 * <p>
   	 * Helper method to check the PropType of the target slot.
   	 * Returns 17 for PropType 3 and 20 for PropType -1.
   	 * </p>
   	 * 
   	 * @param toPropertyHandle
   	 *            : Slot id of "target" component
     * @return : Success or failure status integer code for link addition
   	 */
   private int validateTargetSlot(Slot toPropertyHandle)
   	{
	try {
		BFacets facets = toPropertyHandle.getFacets();
		if(facets == null)
			return 0;
		String propTypeStr = facets.gets("PropType", null);
		if(propTypeStr == null)
			return 0;
		// Only the exact strings "3" and "-1" are matched; missing facets, a missing PropType or
		// any other value accept the link with 0.
		if(propTypeStr.equals("3"))
			return 17;		
		else if(propTypeStr.equals("-1"))       //Resources
			return 20;
		else
			 return 0;
	} catch (Exception e) {
		e.printStackTrace();
	}
	   return 0;        
   }  
   

	/**
	 * <p>Updates the memory calculation after a knob is added</p>
	 * @param fromComponent :The functional block 
     * @param fromPropertyHandle : Slot id
     * @param toComponent :The component to which link is to be added
     * @param toPropertyHandle: The slot on to component, to which link is to be added
     * @return : Success or failure status integer code for link addition
	 */
	 public int knobAddedTo(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle) {
		 
		 int errValue = 0;		
		 if (fromComponent instanceof BAlarm) {
				return errValue;
		 }
		 
		    // Alarm sources return 0 before any memory update; other sources are recalculated only
		    // if they are Honeywell components.
		    BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) fromComponent.getParent());		
		 	    
			BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getFBResourceManager();
			//Mark the Kingfisher configuration as link-modified for SBusWallModule
        	if(fromComponent != null && fromComponent instanceof BSBusWallModule ){
            	 ((BSBusWallModule)fromComponent).getKFConfiguration().setKFLinkModified(true);
            }
		 	if(fromComponent instanceof BIHoneywellComponent 
		 	  ){
	            errValue = fbManager.calculateAndSetMemory(null, fromComponent,theMacro,BLogicModifiedEnum.xl10_AdditionOfLink,null,fromPropertyHandle,toComponent,toPropertyHandle);							
		 }
		return errValue;
	 }

	
	/**
	 * <p>Updates the memory calculation and target slot after a link is removed</p>
	 * @param fromComponent :The functional block 
     * @param fromPropertyHandle : Slot id
     * @param toComponent :The component from which link is removed
     * @param toPropertyHandle: The slot on to component, from which link is removed
     * @return : Success or failure status integer code
	 */
	 public int linkRemovedFrom(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
		 
		 int errValue = 0;
		 BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) fromComponent.getParent());
	        // On link removal only alarm targets trigger a memory recalculation here; other
	        // removals rely on the knob callback.
	        if(toComponent instanceof BAlarm){
			 BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getFBResourceManager();
			 errValue = fbManager.calculateAndSetMemory(null, fromComponent,theMacro,BLogicModifiedEnum.xl10_RemovalOfLink,null,fromPropertyHandle,toComponent,toPropertyHandle);		
	        }
	        //Reset the target slot value unless its PropType is 3 or it is an out_save slot of PropType 1/2
	        	try{
	        	// A missing facet set on the target slot throws here and is only logged, so the
	        	// slot is left unchanged.
	        	if(toComponent.getType().is(BHoneywellComponent.TYPE))
	        	{
	        		boolean isteammate=true;
	        	 BFacets facets = toPropertyHandle.getFacets();
	        	 String propType = facets.gets("PropType",null);
	        	 int patrDbType=8;
	    		if(propType!=null)
	            	 patrDbType=Integer.parseInt(propType);
	        	
	        	// A removed link resets the target slot to 0 with null status, except for PropType
	        	// 3 slots and PropType 1 or 2 slots carrying the user-defined-2 flag, which keep
	        	// their value.
	        	if(patrDbType==3)
	        		isteammate=false;
	        	else if(patrDbType==1 || patrDbType==2)
	        	{
	        		if(Flags.isUserDefined2(toComponent,toPropertyHandle)==true)
	        		{
	        			isteammate=false;
	        		}
	        	}
	        	if(isteammate==true)
	        	{
			 		BStatusNumeric snum = new BStatusNumeric(0,BStatus.nullStatus);					//SET 0
					toComponent.set(toPropertyHandle.getName(), snum);
	        	}
	        	}
	        	}catch(Exception e)
	        	{
	        		BUtilityClass.LOG.trace("Exception", e);
	        	}
	        if(toComponent != null && toComponent instanceof BSBusWallModule ){
	        	 ((BSBusWallModule)toComponent).getKFConfiguration().setKFLinkModified(true);
	        }
        return errValue;
    }
	
	
    /**
	 * <p>Updates the memory calculation and slot flags after a link is added</p>
	 * @param fromComponent :The functional block 
     * @param fromPropertyHandle : Slot id
     * @param toComponent :The component to which link is to be added
     * @param toPropertyHandle: The slot on to component, to which link is to be added
     * @return : Success or failure status integer code for link addition
	 */
	 public int linkAddedFrom(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle) {
		 
		 int errValue = 0;
		 // Links into alarms from non-Honeywell sources count toward memory here, while
		 // wall-module links count below, so a link that is both is counted twice.
		 if(toComponent instanceof BAlarm &&
				 !(fromComponent instanceof BHoneywellComponent)){
			 
			BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) fromComponent.getParent());
			BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getFBResourceManager();
			errValue = fbManager.calculateAndSetMemory(null, fromComponent, theMacro,BLogicModifiedEnum.xl10_AdditionOfLink, null, fromPropertyHandle, toComponent, toPropertyHandle);
		 }

		 if(toComponent != null && toComponent instanceof BSBusWallModule ){
         	 ((BSBusWallModule)toComponent).getKFConfiguration().setKFLinkModified(true);
         }
	 	try {	
			 	BFacets facets = toPropertyHandle.getFacets();
			 	int propType = 8;
			 	if(facets != null){				
						String strTrgFieldName = facets.gets("PropType",null);
						if(strTrgFieldName!=null){
							propType = Integer.parseInt(strTrgFieldName);
							if(propType != 8){								
								if((propType == 1 || propType == 2 ))
								{
									if(Flags.isUserDefined2(toComponent, toPropertyHandle)){ 
										   // PropType 1 or 2 target slots with the user-defined-2
										   // flag are given this fixed flag mask, which replaces
										   // all their existing flags.
										   toComponent.setFlags(toPropertyHandle, 268435464);
									}
								}
							}
						}
				}
			 	}catch(Exception e){ e.printStackTrace();				
			 	}
		 	//Update the memory calculation for links to SBusWallModule
		 	
			 	if(toComponent != null && toComponent instanceof BSBusWallModule ){
			    		BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) fromComponent.getParent());
			    		BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getFBResourceManager();
			    		errValue = fbManager.calculateAndSetMemory(null, fromComponent, theMacro,BLogicModifiedEnum.xl10_AdditionOfLink, null, fromPropertyHandle, toComponent, toPropertyHandle);
			    }
			 	// Every added link runs the out_save check on the source slot, including links
			 	// with no memory change.
			 	setControlNvRamForOutSave(fromComponent, fromPropertyHandle); 
		 return errValue;
	 }

	 /**
	  * <p>
	  * This method returns true,if out_save checkbox is checked for the passed in slot.
	  * </p> 
	  */
	 private final boolean isOutSavePropType(BComponent thisComponent, Slot thisSlot, String propTypeStr)
	 {
		 boolean ret = false;
		 // PropType "4" or "5" counts as out_save only with the user-defined-2 flag; "6" always
		 // counts. A slot without PropType makes this throw, which the caller catches.
		 if( propTypeStr.equalsIgnoreCase("4") || propTypeStr.equalsIgnoreCase("5"))
			{	         	 	    
							if(Flags.isUserDefined2(thisComponent, thisSlot))				
								ret = true;
			}else{
					if(propTypeStr.equalsIgnoreCase("6"))
							ret = true;
			}
	    return ret;
	 }
	 
	 
		private final void setControlNvRamForOutSave(BComponent fromComponent, Slot fromPropertyHandle) 
		{
			try
			{
				
				int TempTotheProptype = 8;
				if(fromComponent instanceof BIHoneywellComponent)
				{								
					BFacets facets = fromPropertyHandle.getFacets();
					String typeStr = facets.gets("PropType",null);
					boolean isOutSave=isOutSavePropType(fromComponent, fromPropertyHandle, typeStr);
					if(isOutSave)
					{
						// The NV RAM flag is set on the direct parent, not the root macro as in
						// the memory updates.
						BUtilityClass.setControlNvRamModified((BIMacro) fromComponent.getParent(),null,true);
					}
				}
			}
			catch (Exception e) {
				BUtilityClass.LOG.trace("Exception occured while adding the link from FB(out_save)",e );
			}
		      
		}
	  	 
		/**
		 * <p>Updates the memory calculation after a knob is removed</p>
		 * @param fromComponent :The functional block 
	     * @param fromPropertyHandle : Slot id
	     * @param toComponent :The component from which the knob is removed
	     * @param toPropertyHandle: The slot on to component, from which the knob is removed
	     * @return : Success or failure status integer code
		 */		
		 public int knobRemovedFrom(BComponent fromComponent ,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle){
			 
			 int ret = 0;
			 // Alarms at either end are skipped entirely, including the out_save check.
			 if (toComponent instanceof BAlarm || fromComponent instanceof BAlarm)
				 return ret;
			 BIMacro theMacro = BUtilityClass.getRootMacroItem((BIMacro) fromComponent.getParent());
			 				    
				BIFBResourceManager fbManager = BUtilityClass.getModelFactoryReference(theMacro.getControllerModel()).getFBResourceManager();
	            ret = fbManager.calculateAndSetMemory(null, fromComponent,theMacro,BLogicModifiedEnum.xl10_RemovalOfLink,null,fromPropertyHandle,toComponent,toPropertyHandle);
	            setControlNvRamForOutSave(fromComponent, fromPropertyHandle);
	            return ret;
		}
   	
   /**
	 * <p>The method will validate the given from and to values along with the Sensor Component</p>
	 * @param fromComponent :The functional block 
	 * @param fromPropertyHandle : Slot id
	 * @param toComponent :The component to which link is to be added
	 * @param toPropertyHandle: The slot on to component, to which link is to be added
	 * @return : Success or failure status integer code for link addition
	 */  
    public int validateForAI(BComponent fromComponent,Slot fromPropertyHandle,BComponent toComponent,Slot toPropertyHandle)
    {
    	int ret= 0;
    	
    	ret = validateTargetSlot(toPropertyHandle);
    	if(ret != 0)
    		return ret;
    	BIMacro theMacro = (BIMacro) fromComponent.getParent();    
    	// The source is expected to hold an "IOComp" child of type BModulatingInput; anything else
    	// there throws ClassCastException to the caller.
    	String sensorType = ((BModulatingInput)fromComponent.get("IOComp")).getSensorName();
    	if(sensorType == null){
    		return ret;
    	}
	    	// The knob and wall-module rules below apply only to pulse meter and counter sensors;
	    	// other sensors keep the result of validateTargetSlot.
	    	if(BUtilityClass.isPulseMeter(sensorType) || BUtilityClass.isCounter(sensorType)){ // pulse meter or counter sensors
	    			Knob[] knobs = fromComponent.getKnobs(fromPropertyHandle);
	    			BComponent actualTarget =null;
	    			boolean  priorityOverrideHasKnobs = false;
	    			// priorityOverrideHasKnobs becomes true as soon as any existing knob of the
	    			// source slot resolves to a target, whatever its type.
	    			if(knobs.length>0)
		    		{
		    			for(int index=0;index<knobs.length;index++)		{							
		    				actualTarget = theMacro.getApplicationManager().getActualTargetComponent(knobs[index], fromComponent);
		    				if(actualTarget == null){
		    					priorityOverrideHasKnobs = false;
		    				}
		    				else if ( actualTarget != null){
		    					priorityOverrideHasKnobs = true; 
		    					break;
		    				}
		    			}		    			
		    		}
	    			int i=0;
	    			// Linking into a wall module's "Override" slot is rejected with 7 if the
	    			// source slot already feeds something; i is always 0, so that test always
	    			// holds.
	    			if(toPropertyHandle.getDefaultDisplayName(null).equalsIgnoreCase("Override") && toComponent instanceof BWallModule){	    				
	    				if(!priorityOverrideHasKnobs)	    				
	    					return 0;
		    			else if(priorityOverrideHasKnobs && i==0){
		    					return 7;
		    			}		    			
		    		}
	    			
	    			BUtilityClass util = new BUtilityClass();
	    			HashMap mapComponent = new HashMap();
	    			String[] arrayFunctionBlocksName = new String[1];
	    			arrayFunctionBlocksName[0] = BWallModule.TYPE.getTypeName();
	    			Array[] arrayFunctionBlocks = util.initailiseArrayOfChildComponents(arrayFunctionBlocksName.length);
	    			BComponent[] arrayFbChild = null;
	    			// The search covers the children of this manager's parent, and only the first
	    			// wall module found is checked.
	    			mapComponent = (HashMap)util.getAllChildComponentOfType((BComponent)getParent(), arrayFunctionBlocksName, arrayFunctionBlocks, mapComponent);														
	    			arrayFbChild = (BComponent[]) mapComponent.get(arrayFunctionBlocksName[0]);
	    			if(arrayFbChild.length > 0){
	    				BComponent wallModuleBlock = arrayFbChild[0];
	    				wallModuleBlock.loadSlots();
	    				Slot slotInWallModule = (Slot)wallModuleBlock.getSlot("Override");
	    				if(slotInWallModule != null){
	    					BLink[] linksToWallModuleOverride = wallModuleBlock.getLinks(slotInWallModule);
	    					if(linksToWallModuleOverride.length > 0)    	
				    		{
	    						for(int index=0;index<linksToWallModuleOverride.length;index++)		{							
	    							actualTarget = theMacro.getApplicationManager().getActualSourceComponent(linksToWallModuleOverride[index], wallModuleBlock, slotInWallModule.getDefaultDisplayName(null));
		    				
	    							if(actualTarget == null)
	    								continue;
		    				
	    							else if ( actualTarget.equals(fromComponent) ){
	    								// 6 means this same source already drives the wall
	    								// module's Override slot through an existing link.
	    								return 6; 		    					
	    							}	    			
	    						}
	    					}	
	    				}
	    			}
	    			
	    			try{
	            	   // Here the marker slot is added to this manager, unlike the counter check,
	            	   // which adds it to the resource manager.
	            	   if(!priorityOverrideHasKnobs && get("LinkCountersToBeIncremented") == null ){	//custom property
			    			((BComponent)this).add("LinkCountersToBeIncremented", new BStatusNumeric());
	            	   }	
		    		}catch(DuplicateSlotException dup){
		    				//slot already exists
		    		}	    			
	    	}	    	
    	return ret;
    	
    }
    
    
  }
