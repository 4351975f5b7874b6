package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TimerTask;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.file.BFileSystem;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

public class BUtilityClass extends BComponent{
	public static final Lexicon lx;

    //Builds the enum util of a unit-less universal binary point from its facets
    public static BEnumUtil getEnumUtilForPoint(BIOPointInterface ioPointInterface){
    	BEnumUtil enumDefineForUniversalPoint = null;
    	String getUnitString = ioPointInterface.getUnitString();
    	// Returns null unless the point has a unit, the unit falls in the "Unit - less" category
    	// and the "type" facet is "UB". Any failure while reading facets, such as a missing facet,
    	// also yields null.
    	try{    		
    		if(getUnitString == null)
    			return null;
    		if(getCategoryForSelectedUnit(getUnitString).compareTo("Unit - less") != 0)
    			return null;
    		BFacets pointFacets = ioPointInterface.getFacets();
        	if(pointFacets.get("type").toString().compareTo("UB") != 0)
        		return null;
        	String selectedEnum = null;
        	enumDefineForUniversalPoint = new BEnumUtil();
        	BEnumRange enumRange = (BEnumRange)pointFacets.get("range");
        	String enumUnitName = pointFacets.get("UnitName").toString();
        	enumDefineForUniversalPoint.addEnum(enumUnitName,enumRange);
        	selectedEnum = enumUnitName;
        	enumDefineForUniversalPoint.setCurrentSelection(selectedEnum);        	
    	}catch(Exception e){
    		LOG.trace(" Exception occured while getting enum util so enum util might not be present");
    		return null;
    	}
        	return enumDefineForUniversalPoint;
    }
    
    public static String getCategoryForSelectedUnit(String selectedUnit){
    	Category unitByUnitName = SpyderUnits.getInstance().getCategoryByUnitName(selectedUnit);
    	// Units unknown to SpyderUnits fall into the "Unit - less" category, so such a unit still
    	// passes the category test in getEnumUtilForPoint.
    	if(unitByUnitName == null)
    		return "Unit - less";
        return unitByUnitName.getName();
    }
    
    //Gets the terminal assignment handler from the given application
    public static BITerminalAssignmentHandler getTerminalAssignmentHandler(BIApplication application){
       	BITerminalAssignmentHandler terminalAssignmentHandler = application.getResourceManagerObject().getTerminalAssignmentHandler();
    	
    	return terminalAssignmentHandler;
    }
    
    //Extracts the debuggable analog and digital output points from the given BApplicationLogic
    public static BComponent[] extractDebuggableOutputPointsFromApplicationLogic(BApplicationLogic applicationLogic){
    	BComponent[] listOfOutputPoints = applicationLogic.getListOfOutputPoints();
    	
    	return extractDebuggableOutputPointsFromComponentsArray(listOfOutputPoints);
     }
    
    public static BComponent[] extractDebuggableOutputPointsFromComponentsArray(BComponent[] outputPoints){
    	ArrayList<BComponent> componentsArray = new ArrayList<>();
    	for(int i = 0;i < outputPoints.length;i++)
    	{
    		BOutputPoint layinputPoints = (BOutputPoint)outputPoints[i];
    		if(BXL10NextGenPointType.xl10_ao == layinputPoints.getPointType() || BXL10NextGenPointType.xl10_do == layinputPoints.getPointType()){
    			componentsArray.add(layinputPoints);
    		}	    			
    	}
        return componentsArray.toArray(new BComponent[0]);
    }
    
    /**
     * Walks up the parent chain until an application or macro is found; an application also counts
     * as a macro here. A component with neither above it reaches a null parent and fails.
     */
    public static BIMacro getParentMacro(BComponent component){
    	    	// Find the parent item      
        BComponent parentItem = (BComponent) component.getParent();
        
        BIMacro macro = null;
        if((parentItem instanceof BIApplication) || (parentItem instanceof BIMacro))
        	macro = (BIMacro) parentItem;
        else
        	macro = getParentMacro(parentItem);
        return macro;
    }
    
      
    public static boolean isMaintained(String m){
    	// A null mode counts as maintained, so it is the default; the other mode checks return
    	// false for null.
    	if(m==null || m.equalsIgnoreCase("Maintained"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isMomentary(String m){
    	if(m!=null && m.equalsIgnoreCase("Momentary"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isPulseMeter(String m){
    	if(m!=null && m.equalsIgnoreCase("Pulse_Meter"))
    		return true;
    	
    	return false;
    }
    
    public static boolean isCounter(String m){
    	if(m!=null && m.equalsIgnoreCase("Counter"))
    		return true;
    	
    	return false;
    }
    
    /**
     * Matching ignores case; a null network type throws.
     */
    public static boolean isMicroModel(String networkType){
   	 if(!networkType.equalsIgnoreCase("MicroModel1") 
   			 && !networkType.equalsIgnoreCase("MicroModel2") 
   			 && !networkType.equalsIgnoreCase("MicroModel3") 
   			 && !networkType.equalsIgnoreCase("MicroModel4") 
   			 && !networkType.equalsIgnoreCase("MicroModel5")
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet1") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet2") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet3") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet4") 
   			 && !networkType.equalsIgnoreCase("ModelMicroBACnet5"))
   		 return false;
   	 
   	 return true;
    }
    
    public static boolean isSpyder1Model(String networkType){
   	 if(!networkType.equalsIgnoreCase("Model1") 
   			 && !networkType.equalsIgnoreCase("Model2") 
   			 && !networkType.equalsIgnoreCase("Model3"))   			     			
   		 return false;
   	 
   	 return true;
    }

    public static boolean isSpyderRelayModel(String networkType){
   	 if(!networkType.equalsIgnoreCase("Model7") 
   			 && !networkType.equalsIgnoreCase("ModelBACnet4"))
   		 return false;
   	 
   	 return true;
    }

    public static boolean makePointInvalidForNetwork(BComponent point, String networkName){
        Property[] dynamicPropertiesArray = point.getDynamicPropertiesArray();
        boolean bool = false;
        // A dynamic ord that no longer resolves is always removed. A resolvable one pointing at a
        // network object is removed when networkName is null or is a prefix of the slot name. The
        // return value is true whenever any network-object ord was found, even if nothing was
        // removed for the given name.
        for(int i = 0;dynamicPropertiesArray != null && i < dynamicPropertiesArray.length;i++){
        	BValue object = (BValue)point.get(dynamicPropertiesArray[i].getName());
        	if(object instanceof BOrd){
        		BOrd objectOrd = (BOrd)object; 
        		try{
        			// The array was taken before the loop, so removing slots during iteration does
        			// not shift the indices still to visit.
        			BComponent resolvedObject = ((BComponent)objectOrd.resolve(point.getComponentSpace()).get());
        			if(resolvedObject instanceof INetworkObject){
        				if(networkName == null){
        					point.remove(dynamicPropertiesArray[i]);
        				}
        				else if(dynamicPropertiesArray[i].getName().startsWith(networkName)){
                    	    point.remove(dynamicPropertiesArray[i]);                    	                    	                        	    	
                    	}
        				
        				bool = true;
        			}
        		}catch(UnresolvedException unresolveException){
        			point.remove(dynamicPropertiesArray[i]);
        			bool = true;
        		}
        	}
        }
        
        return bool;
    }

    /**
     * Removes network-object ords whose target name matches case-insensitively, plus every
     * unresolvable ord. Always returns true.
     */
    public static boolean removedObjectOrdFromPoint(BComponent point, String ordToRemove){
        Property[] dynamicPropertiesArray = point.getDynamicPropertiesArray();
        for(int i = 0;i < dynamicPropertiesArray.length;i++){
        	BValue object = (BValue)point.get(dynamicPropertiesArray[i].getName());
        	if(object instanceof BOrd){
        		BOrd objectOrd = (BOrd)object;    	         		
            	try{
            	    BComponent resolvedObject = ((BComponent)objectOrd.resolve(point.getComponentSpace()).get());                        	    
            	    if(resolvedObject instanceof INetworkObject && 
            	    	resolvedObject.getName().equalsIgnoreCase(ordToRemove)){                    	    
            	   	    point.remove(dynamicPropertiesArray[i]);                        	    
            	    }
            	}catch(UnresolvedException unresolveException){
            		point.remove(dynamicPropertiesArray[i]);                        	    
            	}
        	}
        }
         
        return true;
    }
    
    public static BFacets getNetworkFacetFromPoint(BControlPoint controlPoint, String facetName){
    	BFacets returnVal = null;
    	returnVal = (BFacets)controlPoint.get(facetName);   	
    	return returnVal;
    }
    
    public static boolean isPointInvalidForParticularInterface(BIOPointInterface ioP, String interfaceType){
    	BOrd[] interfaceSlots = null;
    	BValue namedSlot = null;    	
    	try{
    	    interfaceSlots = getCurrentInterfaceOrds((BComponent)ioP, interfaceType);
    		// Only the ord resolved last decides validity; earlier ords just must resolve without
    		// throwing. No ords at all leaves the slot null, which counts as invalid, and any
    		// resolution failure also counts as invalid.
    		for(int i = 0;i < interfaceSlots.length;i++){
    			namedSlot = (BValue)interfaceSlots[i].resolve(((BComponent)ioP).getComponentSpace()).get();
    		}
    	}catch(Exception ex){
    		return true;
    	}
    	if(!(namedSlot instanceof INetworkObject))
    		return true;
    	else
    		return false;
    }
    
    
    /*
     * Check if any network interface folder is modified
     */
    public static boolean isNIFolderModified(BIApplication application){
    	boolean isModified = false;
    	
    	BINIFolder[] niFolders = application.getNIFolders();
    	for(int j=0; niFolders !=null && j< niFolders.length; j++){
    		if(niFolders[j].getNIModifiedFlag() == 1){
    			return true;
    		}    		
    	}
   	
    	//Check in sub devices (if any)
    	BComponent applicationComponent = (BComponent)application;    	
    	BIApplication[] subDevices = (BIApplication[])applicationComponent.getChildren(class_("[Lcom.honeywell.honeywellSLATE.logicContainers.BIApplication;", false));    	
    	for(int i = 0; i< subDevices.length; i++){
    		if(isNIFolderModified(subDevices[i]))
    			return true;
    	}
    
    	return isModified;
    }
    
	public static boolean isPointInvalid(BIOPointInterface ioObject, String networkInterfaceTypeFromPersistenceDialog){	    
	    BComponent point = (BComponent)ioObject;		
		boolean pointInvalidFlag = false;
	    BComponent ioParent = (BComponent)point.getParent();
	    
		// Ordinals 1, 2 and 51 are validated against network interfaces only, while 3, 4, 52 and
		// 53 also need network mapping plus an IOComp and an assigned Pin1 terminal. Ordinal 0 and
		// any other ordinal are never invalid.
		switch(ioObject.getInternalTypeOfObject().getOrdinal()){
		    case 0 : 
		    	pointInvalidFlag = false;
		    	break;	    
        	case 1 :
        	case 2 :			        	
        	case 51:	
        		// A point that lives directly under a network object is always treated as valid.
        		if(point.getParent() instanceof INetworkObject)
        			return false;
        	    // With an interface type given only that one interface is checked; otherwise every
        	    // interface folder of the parent application is checked and the first failure
        	    // marks the point invalid.
        	    if(networkInterfaceTypeFromPersistenceDialog != null)
        	    	pointInvalidFlag = isPointInvalidForParticularInterface(ioObject, networkInterfaceTypeFromPersistenceDialog);
        	    else if((ioParent instanceof BIApplication)){
        			BIApplication application = (BIApplication)ioParent;
        	        BINIFolder[] allNetworkInterface = application.getNIFolders();
        	        for(int t= 0; t< allNetworkInterface.length; t++){
        	        	if(allNetworkInterface[t] != null && isPointInvalidForParticularInterface(ioObject, allNetworkInterface[t].getType().getTypeName())){
		        	        pointInvalidFlag = true;
		        	        break;
	        	        }
	        	     }
                 }
        	        	    
        	    break;
        	case 3 :
        	case 4 :
        	case 52:
            case 53: 
        		if((ioParent instanceof BIApplication)){
        			BIApplication application = (BIApplication)ioParent;
        			BINIManager[] niManagers = application.getApplicationManager().getNIManagers(application);
        			// One manager reporting the point unmapped is enough to make it invalid.
        			for(int i =0; i< niManagers.length; i++){
        				if(!niManagers[i].areIOPointsMappedToNetworkObjects(ioObject)){
        					//Point is not mapped to a network object, thus invalid
        					pointInvalidFlag = true;
        					break;
        				}
        			}
        		}
        		//Also check if its not assigned a terminal
     				if(point.get("IOComp") == null){
     					pointInvalidFlag = true;
     					break;
     				}        		
		
				// A missing Pin1 slot and the literal "Unassigned" both count as no terminal.
				if(point.get("Pin1") == null || point.get("Pin1").toString().equalsIgnoreCase("Unassigned")){
					pointInvalidFlag = true;
					break;
				}														
        }      
        
   	
	    return pointInvalidFlag;		
	}	
    
    /**
     * Shows an error if the device of the given macro is in simulation or online debugging mode.
     * @param aEvent
     * @param macro
     * @param displayMessage
     * @return true if the device is in simulation or online debugging mode
     */
    public static boolean isDeviceNotInEngineeringMode(BWidgetEvent aEvent, BIMacro macro, boolean displayMessage){
    	//Check if the device is in Engineering mode
    	BILibItem libItem = getRootLibItem((BILibItem)macro);
    	BComponent device = null;
    	
    	if(libItem instanceof ISpyderDevice){
			device = (BComponent)libItem;
		}
    	
    	// Engineering mode is signalled by this call not throwing. A device that is not in
    	// engineering mode but is in a mode other than simulation or online debugging still
    	// returns false.
    	try{
    		macro.isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock, null);    		
    	}catch(LocalizableRuntimeException le){    		
    		if(device != null && device instanceof IDeviceMode){
    			BPiranhaModeEnum currentMode = ((IDeviceMode)device).getEffectiveMode();		
    			if(currentMode == BPiranhaModeEnum.SimulationMode){
    				if(displayMessage)
    					BDialog.error(aEvent.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+" Simulation", le.getMessage());
    				return true;
    			}else if(currentMode == BPiranhaModeEnum.OnlineDebuggingMode){    				
    				if(displayMessage)
    					BDialog.error(aEvent.getWidget().getParentWidget(), lx.get("NotInEnggTitle")+" Debugging", le.getMessage());
    				return true;
    			}
    		}
    	}
    	return false;
    }

      
    /**
     * Searches every interface folder of the parent application, and child applications through
     * their folder of the same interface type, returning the first network object whose name
     * matches ignoring case.
     */
    public static BComponent getNetworkObject(BINIFolder currentNetworkFolder, String objectName){
    	if(objectName == null)
    		return null;
    	if(currentNetworkFolder == null)
    		return null;
    	BComponent parent = (BComponent)((BComponent)currentNetworkFolder).getParent();
    	if(parent!=null && parent instanceof BIApplication){ 
			BComponent[] components = parent.getChildComponents();
			BComponent comp = null;
			for(int counter =0; counter< components.length; counter++){
				if(components[counter] instanceof BINIFolder){
					comp = getNetworkObjectFromNiFolder((BINIFolder)components[counter], objectName);
			        if(comp != null){ 	            	  
		                return comp;
		            }
				}else if(components[counter] instanceof BIApplication){
					BIApplication mainApplication = (BIApplication)components[counter];
					BINIFolder niFolder = mainApplication.getNIFolder(currentNetworkFolder.getType().getTypeName());
					comp = getNetworkObject(niFolder, objectName);
					if(comp != null){	    					
		                return comp;
	                }					  				  
				}
			}
    	}
        return null;
    }
    
    private final static BComponent getNetworkObjectFromNiFolder(BINIFolder currentNetworkFolder, String objectName){
    	BComponent[] components = ((BComponent)currentNetworkFolder).getChildComponents();
        
        for(int counter =0; counter< components.length; counter++){
        	if(components[counter] instanceof INetworkObject && objectName.compareToIgnoreCase(components[counter].getName())==0)
                return components[counter];
        }
           
        return null;
    }
    
    public static String getUnitString(BFacets facets){
    	String unitString = null;
    	if(facets != null){
	    	try{	    		
	    		unitString = facets.get("UnitName").toString();	    		
	    	}catch(Exception ex){
	    		return null; 
	    	}
    	}
    	return unitString;
    }
    
    public static boolean isUIConfiguredAsBinary(String dutyCycle, BIApplication application){
    	boolean returnVal = false;
    	String terminalOnDeviceOfTypeUI = new String("");
    	// Works only when "uiCalOffset" is preceded by text; the 11 characters of that marker are
    	// skipped, so "x.uiCalOffset3" gives "UI 3". With no marker, the search string stays
    	// empty.
    	if(dutyCycle.indexOf("uiCalOffset") > 0){
    		terminalOnDeviceOfTypeUI = new StringBuffer().append("UI ").append(dutyCycle.substring(dutyCycle.indexOf("uiCalOffset")+11)).toString();
    	}

    	BComponent[] listOfInputsAndOutputs = application.getListOfInputsAndOutputs();
		for(int counter =0; counter < listOfInputsAndOutputs.length; counter++){
			BIOComponent comp = (BIOComponent)listOfInputsAndOutputs[counter];
			if(comp instanceof BBinaryInput){
				BComponent ioP = (BComponent)comp.getParent();
				// Every binary input's parent must have a Pin1 slot, or the comparison throws.
				BString slotName = (BString)ioP.get("Pin1");
				if((slotName.toString()).equals(terminalOnDeviceOfTypeUI)){
					returnVal = true;
					break;
				}
			}
		} 
    	return returnVal;
    }

    /**
     * Climbs only through library items. A device returns its "ControlProgram" slot, and any other
     * ancestor ends the search with null.
     */
    public static BApplicationLogic getApplicationLogic(BComponent component){
    	BComponent obj = component;
    	BApplicationLogic appLogic = null;
    	while(true){
    		if(obj instanceof BApplicationLogic){
    			appLogic = (BApplicationLogic)obj;
    	    	return appLogic;    			
    		}

    		if(obj instanceof BDevice){
    			appLogic = (BApplicationLogic)obj.get("ControlProgram");
    	    	return appLogic;
    		}
    		
    		obj = (BComponent)obj.getParent();
    		if(obj == null)
    			break;
    		else if(!(obj instanceof BILibItem)){
    			break;
    		}
    	}
    	return appLogic;
    }
    
    public static Class loadClass(String moduleName, String className) throws ClassNotFoundException{
    	Class newClass = null;
        // With a module the class comes from that module through Sys; without one it goes through
        // Class.forName. A null class name returns null.
        if(moduleName != null && className != null)
            newClass = Sys.loadClass(moduleName, className);
        else
        if(className != null)
        {
            newClass = Class.forName(className);
        }
        return newClass;
    }
    
    /***
     * Returns true if the given property is one of the internal flag slots
     * that should not be processed
     */
    public static boolean skipProcessForFlags(Property property){
    	// A null property is never skipped. "Upload" is skipped only when its type is a component.
    	if(property == null){
    		return false;
    	}
		String slotName = property.getName();
		
		if(slotName.equals("SkipStartedProcessing") ||
			slotName.equals("SkipStoppedProcessing") ||				
			slotName.equals("cutPasteOnSameDevice") ||
			slotName.equals("tempUnprocessedApps") ||
			slotName.equals("tempUnprocessedNCIPoints") ||
			slotName.equals("tempUnprocessedTSPPoints") ||
			slotName.equals("freshComp")||
			(slotName.equals("Upload") && property.getType().is(BComponent.TYPE)) ||
			slotName.equals("isEmpty"))
			return true;
		else
			return false;
	}
    
    public static boolean getBooleanFromNumeric(int i){
    	// Only positive values map to true.
    	if(i<=0)
    		return false;
    	else
    		return true;
    }
    
    public static Log LOG;

	
	/**
	 * Sets the device in use periodically while in Online Mode, based on the
	 * device heart beat time.
	 * @param xl10DeviceHandler
	 * @return the timer task, or null if the heart beat time is zero
	 */
	public TimerTask checkAndSetDeviceInUsePeriodically(IOnlineNetworkInterfaceHandler xl10DeviceHandler) {
        TimerTask deviceInUseTimer = null;        

        boolean flag = false;
        double xl10HeartBeatTime = xl10DeviceHandler.getDeviceHeartBeatTime();
        
        //Set the boolean to true if no need to set periodic updates
        if(xl10HeartBeatTime > 5){
	       	xl10HeartBeatTime = xl10HeartBeatTime - 5;
        }else if(xl10HeartBeatTime == 0)
        	flag = true;
                   
        // Delay and repeat period are equal, in milliseconds; the cast to long drops any fraction.
        double delayValue = xl10HeartBeatTime * 1000;
        double updateGap = delayValue;
        
        if(!flag)
        	deviceInUseTimer = setDeviceInUse(PIRANHA_IN_USE_NUMBER,xl10DeviceHandler, (long)delayValue, (long)updateGap);
        return deviceInUseTimer;
    }
    
    public static float PIRANHA_IN_USE_NUMBER; 
    
    public static DecimalFormat         getFormatter(int digits)
    {
      StringBuffer buf = new StringBuffer(16);
      buf.append("#0");
      // Zero or negative digits give an integer pattern; 2 gives "#0.00", so 3.14159 is shown as
      // "3.14".
      if (digits > 0)
      {
         buf.append('.');
         for (int i = 0; i < digits; ++i)
            buf.append('0');
      }
      return new DecimalFormat(buf.toString());
    }
    
    /**
     * Shows the license agreement dialog for the given component
     * @param comp
     */
    public static void showLicenseDetails(BComponent comp) {

    	BEULADialog eula = BEULADialog.getInstance();
    	eula.createView(comp);
        eula.checkLicenseAgreed();	                                    	
    }
    
	public static void updateVersionNumber(BComponent component, BString versionNumber)
	{            
		try{
			//Adding Application Version Number
			if(component.get("versionNumber") == null)
				component.add("versionNumber", versionNumber, 4);
			else
				component.set("versionNumber", versionNumber);
			
	    }catch (Exception e) {
		}
	}
	
	public Array[] initailiseArrayOfChildComponents(int arraySize){
		Array[] array = new Array[arraySize];
	    for(int i = 0; i < arraySize; i++){
	   	  array[i] = new Array(class_("[Ljavax.baja.sys.BComponent;", false));	                    	   	  
	    }
	    
	    return array;    
	}
	
    	/**
     * This method waits till the given job completes execution
     *
     * @param job
     * @param worker
     */
    public static void waitUntilJobCompletion(BJob job, BSpyderProgressDialog.Worker worker) {
        // Adds the status slot that the loop reads on every pass; the job must not already have a
        // "StatusText" slot.
        job.add("StatusText",BString.make("Operation is in progress"));

        while (true)
        {            
            int progress = job.getProgress();

            if(worker!=null){            

                worker.updateProgress(progress);
                worker.updateProgress(job.get("StatusText").toString());}

            // Exit requires both progress at 100 and a non-running state, so a job that reports
            // 100 while still running keeps the loop polling every 100 ms. Only a successful job
            // is removed from its parent; failed or canceled jobs stay for inspection. The loop
            // has no timeout, so a job that never reaches 100 blocks the caller forever.
            if (progress == 100 && !BJobState.running.equals(job.getJobState())){
                // Condition for successful completion
                if (BJobState.success.equals(job.getJobState()))
                {
                    BComponent jobcomp = (BComponent) job.getParent();
                    jobcomp.remove(job);
                }
                break;
            }
            // An interrupt is swallowed and polling continues, so interrupting the thread does not
            // end the wait.
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
    
    public static void waitUntilJobCompletion(BJob job) {
    	waitUntilJobCompletion(job, null);    	    	        
    }
    
    public static String getDefaultLibraryPath(){
    	String parentPath = null;
    	    
    	BOrd baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
    	parentPath = baseOrd + "/AppLib";
        	    
    	return parentPath;
    }
    
    public static String getParentLibPath(BWbShell wb) 
   {
	   String folderPathOrd = null;
	   BOrd baseOrd;
       BWbProfile profile = null;
       
       try {
   	  	   profile = wb.getProfile();
        } catch(Exception e) {
        	e.printStackTrace();
        }
       
   		// Web profiles resolve under the nav root file space. Otherwise the "libraryParentPath"
   		// configuration is used, falling back to the parent of the Baja home directory when it is
   		// unset or fails. Backslashes become slashes in every case.
   		if ( profile instanceof BIWebProfile ) 
   		{
   			baseOrd = profile.getNavRootOrd();
   			folderPathOrd = baseOrd.toString()+"|file:^";
   		}
   		else 
   		{
   				String configValue;
   				try {
   					configValue = getConfigValue("libraryParentPath", wb);
					if(configValue != null)
						folderPathOrd = configValue;
					else{
						baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
   						folderPathOrd = baseOrd.toString();
					}
		   			
   				} catch (Exception e) {
   					baseOrd = BFileSystem.INSTANCE.localFileToOrd(Sys.getBajaHome().getParentFile());
					folderPathOrd = baseOrd.toString();
				} 
   		}
   		return folderPathOrd.replace('\\', '/');
   }
   
   
   
   public static String replaceChar(String fullStr, char chFrom, char chTo)
   {
           String newStr = "";
           char[] cArray = fullStr.toCharArray();
          for (int i = 0; i < cArray.length; i++)
           {
                  if (chFrom != cArray[i])      
                         newStr += String.valueOf(cArray[i]);
                   else
                         newStr += String.valueOf(chTo);
           }
           return newStr;
   }
   
   //Sets the given pvid as a facet of the point
   public static void setPVIDToPoint(BIOPointInterface ioPInt, int defaultPvid, Context context){
	   BFacets facets = ioPInt.getFacets();
	   BFacets newFacets = null; 
	   // Any existing facets are kept and "pvid" is added or replaced.
	   if(facets == null)
		   newFacets =	BFacets.make("pvid", BInteger.make(defaultPvid));
	   else
		   newFacets =	BFacets.make(facets,"pvid", BInteger.make(defaultPvid));
	   
	   ioPInt.setInternalFacets(newFacets, context);
   }
   
   /**
    * Points without facets or without a "pvid" facet report BInteger.MAX as their pvid.
    */
   public static int getPVIDFromPoint(BIOPointInterface ioPInt){
	   BFacets facets = ioPInt.getFacets();
	   if(facets == null)
		   return BInteger.MAX.getInt();
	   if(facets.get("pvid") != null)
		   return ((BInteger)facets.get("pvid")).getInt();
	   else
		   return BInteger.MAX.getInt(); 	   
   }
   
   //Returns the slot path of the input point linked to the Override slot of a wall module, if its ordinal is 3 or 4
   public static String isOverrideSlotLinkedToIO(BComponent srcComp,String slotName, BComponent destComp){
	   String returnVal = null;
	   // The destination is matched on its type name, so any type named like the wall module type
	   // also matches.
	   if(destComp.getType().getTypeName().equals(BWallModule.TYPE.getTypeName()))
		   if("Override".equalsIgnoreCase(slotName))
			   if(srcComp instanceof BInputPoint){
				   BInputPoint inputPoint = (BInputPoint)srcComp;
				   int ordinalNo = inputPoint.getInternalTypeOfObject().getOrdinal();
				   if(ordinalNo == 3
						   || ordinalNo == 4)
					   returnVal = srcComp.getSlotPathOrd().toString();   			   			  
			   }      	   
	   return returnVal;
   } 
   
}
