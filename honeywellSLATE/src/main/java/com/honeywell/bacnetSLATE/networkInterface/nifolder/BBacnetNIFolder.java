package com.honeywell.bacnetSLATE.networkInterface.nifolder;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.BUuid;

/**
 *  BBacnetNIFolder is a BComponent and implements BINIfolder. <br>
 *  <br>
 *  This class correspond to NiFolder element available in XL10 controllers. This
 *  holds network objects and forwards the download related flags to the owning
 *  device.
 *  <br>
 *  @see BIApplication
 *  @see BBACnetObjectManager
 */
public class BBacnetNIFolder
		extends BComponent implements BINIFolder {
  /**  Holds unique ID for this network interface folder  */
  public static final Property NIuuid = newProperty(0, "", null);

  /** 
   *  Holds revision information about Nimodified   */
  public static final Property NIModifiedFlag = newProperty(0, 0, null);
  
  /**  This is the Type for the class <br>
  */
  public static final Type TYPE = Sys.loadType(BBacnetNIFolder.class);

  /** TYPE class variable  @return the static TYPE which is instance of Type */
  public Type getType() { return TYPE; }

  /**  Returns the network interface UUID. <br>
    */
  public String getNIuuid() { return getString(NIuuid); }

  /** 
    * Sets the network interface ID.
    */
  public void setNIuuid(String value) {
    // The constructor calls initialize(), which can reach here before the folder has a parent, so
    // the device update must stop when there is no parent.
    setString(NIuuid, value, null);
    if (getParent() == null) {
      return;
    }
    // update the application UUID of the owning device
    BComponent devComp = (BComponent) getParent().getParent();
    if (devComp instanceof ISpyderDevice) {
      ((ISpyderDevice) devComp).setAppUUID(getNIuuid());
    }
  }

  /**  get the NIModifiedFlag variable. <br>
    */
  public int getNIModifiedFlag() {
    return getInt(NIModifiedFlag);
  }

  /**  set the NIModifiedFlag variable with given int parameter.<br>
    * <BR><B>NOTE:</B> The flag is maintained as int.<br>
    * A value of 1 also sets the device's validation status flag.
    */
  public void setNIModifiedFlag(int value) {       
    // The value is always stored locally, even when no device is found.
    setInt(NIModifiedFlag, value, null);
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      // Only the value 1 is forwarded, as validation status 1. Other values never reset the
      // device's validation status.
      if (1 == value) {
          BUtilityClass.setValidationStatusFlag(dev, 1);    	
      }
    }
  }

  /**
   *  Returns the BACnet specific network interface manager of the parent application.
   */
  public BINIManager getManager() {
	    BIApplication app = (BIApplication) getParent();
	    BINIManager niManager = app.getApplicationManager().getTypeSpecificNiManager(app, BBACnetObjectManager.TYPE.getTypeName());
	   
	    return niManager;
	  }
  
	// Index file entry name for the BACnet network interface UUID
	private static final String INDEX_FILE_ENTRY_NAME_FOR_BACNETUUID =
		"bacnetUUID";

////////////////////////////////////////////////////////////////
// Component Callbacks
////////////////////////////////////////////////////////////////

  /**
   * Callback for when this component is initially started
   * on a target station. The started method is always called on a target
   * station; it provides a signal that this BComponent has become part
   * of the active station database.  
   *
   * @throws Exception if there are any problems
   */
  public void started() throws Exception {
    super.started();
    if (getParent() == null) {
      return;
    }
    // if Macro component skip 
    BComplex mac = getParent();
    if (mac != null) {
      if (mac instanceof BIMacro) {
        if (((BIMacro) mac).getSkipStarted()) {
          return;
        }
      }
    }
    // if parent is Application add below properties if not present
    if (getParent() instanceof BApplicationLogic) {
      // ControlNvRam Flag
      if (get("ControlNvRamFlag") == null) {
        add("ControlNvRamFlag", BBoolean.make(false));
      }
      // NiChange Flag
      if (get("NIChangeFlag") == null) {
        add("NIChangeFlag", BBoolean.make(true));
      }
      // Revision Flag
      if (get("RevisionFlag") == null) {
        add("RevisionFlag", BInteger.make(0));
      }
      // Compile status flag
      if (get("CompileStatusFlag") == null) {
        add("CompileStatusFlag", BInteger.make(-1));
      }
      //Clear binding flag
      if (get("ClearBindingFlag") == null) {
        add("ClearBindingFlag", BBoolean.make(true));
      }
    }
  }

////////////////////////////////////////////////////////////////
// Standard Methods
////////////////////////////////////////////////////////////////

  public BBacnetNIFolder() {
  	  this.initialize();
  }
  
  public void initialize() {
  		// check for unique ID. If blank creating one
		if (getNIuuid().compareToIgnoreCase("") == 0) {
			// create BACnet UUID
			setNIuuid(BUuid.make().toString());
		}
  }
  
 
  /** Get components names of Mandatory, Fixed and Custom network objects.
   *  @return array of component names.
   */
  public String[] getAllMandatoryFixedAndCustomNetworkObjNames() {
    Array delteNames = new Array(new String().getClass());
    String[] temp = getListOfMandatoryFixedAndCustomNetworkObjects();
    // A null result, which means no custom objects, becomes an empty array, so callers here never
    // get null.
    if (temp != null) {
      delteNames.addAll(temp);
    }
    return (String[]) delteNames.trim();
  }

  /**
   * Returns Mandatory, Fixed and Custom Network Object names of this nifolder
   * @return String array of the names, null if there are no custom objects
   */
  public String[] getListOfMandatoryFixedAndCustomNetworkObjects() {
    Array delteNames = new Array(new String().getClass());
    BINIManager appNetMgr = getManager();
    Map appMap = new HashMap();
    BIApplication app = (BIApplication) getParent();
    // These are the filter codes of getListOfNetworkObjects: 2 is Mandatory, 0 is Fixed and
    // Fixed_Dropable, and 6 is Custom and Fixed_Dropable.
    int[] types = {2, 0, 6};
    appNetMgr.getNetworkObjects(app, types, appMap);
    INetworkObject[] temp;
    // holds the custom objects' name and category
    Map temp1 = new HashMap();
    for (Iterator i = appMap.keySet().iterator(); i.hasNext();) {
      Object key = i.next();
      Object ob = appMap.get(key);
      // The manager's map holds two kinds of values. A nested Map contributes its keys, which are
      // custom object names. An INetworkObject[] contributes display names.
      if (ob instanceof Map) {
        temp1.putAll((Map) ob);
      } else {
        temp = (INetworkObject[]) ob;
        for (int tem = 0; tem < temp.length; tem++) {
          delteNames.add(temp[tem].getDisplayName(null));
        }
      }
    }
    if (temp1.isEmpty() && delteNames.size() == 0) {
      return null;
    }
    // gather information about custom network objects
    String curObjName;
    // get custom object name mapped for delete
    for (Iterator i = temp1.keySet().iterator();
          i.hasNext();) {
      curObjName = (String) i.next();
      // Null and empty custom names are skipped and are not listed.
      if (curObjName == null) {
        continue;
      } else if (curObjName.length() > 0) {
        delteNames.add(curObjName);
      }
    }
    return (String[]) delteNames.trim();
  }


	public BComponent[] getListOfNetworkObjects() {
		/** Returns array of Network object type in this folder */
		return getListOfNetworkObjects(null);
	}
	
	
	public BComponent[] getListOfNetworkObjects(BComponent legInstance) {
		/** Returns array of Network object type in this folder */
		return getListOfNetworkObjects(legInstance, 7);
	}
	
	/** Returns array of Custom network object type in this folder */
    public BComponent[] getListOfCustomObjectsOnly(BComponent legInstance) {
      return getListOfNetworkObjects(legInstance, 1);
    }	
	
	/** Returns array of Network object type in this folder */
	public BComponent[] getListOfNetworkObjects(BComponent legInstance,
		int filtercondt) {
		// Local Variables
		int countOfNetworkObjects = 0;
		// When the isParent check holds for this folder's parent, the exclusion is dropped and
		// nothing is filtered out by instance.
		if (legInstance != null) {
            if (BUtilityClass.isParent(legInstance, (BComponent) getParent())) {
              legInstance = null;
            }
          }
		Array compare = new Array(BComponent.class);
		BComponent appLog = (BComponent) getParent();
		BComponent allComponent[] = getChildComponents();
		for (int genCp = 0; genCp < allComponent.length; genCp++) {
          // dont add object having the instance
          if (legInstance != null) 
          {
        	  // Exclude all objects that are part of this application
        	  if(BUtilityClass.isParent(legInstance, (BComponent) this))
        	  {
        		  continue;
        	  }
          }// if
          
		  if (allComponent[genCp] instanceof INetworkObject) {
		    String strBACNetObjCategory = ((INetworkObject)
			allComponent[genCp]).getObjectCategory();
		    // Filter codes, compared to categories ignoring case: 7 is all; 0 is Fixed and
		    // Fixed_Dropable; 1 is Custom; 2 is Mandatory; 3 is Fixed, Fixed_Dropable and Custom;
		    // 4 is Mandatory, Fixed and Fixed_Dropable; 5 is Fixed_Dropable; 6 and 8 are Custom
		    // and Fixed_Dropable. Any other code matches nothing here but is still passed on to
		    // child applications.
		    if (((filtercondt == 6) &&
			 ((strBACNetObjCategory.equalsIgnoreCase("Custom")) ||
			  (strBACNetObjCategory.
			   equalsIgnoreCase("Fixed_Dropable"))))
			|| (filtercondt == 7)
			|| ((filtercondt == 0) &&
			(strBACNetObjCategory.
           equalsIgnoreCase("Fixed") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Fixed_Dropable")))
			|| ((filtercondt == 5) &&
			(strBACNetObjCategory.
			 equalsIgnoreCase("Fixed_Dropable")))
			|| ((filtercondt == 1) &&
			(strBACNetObjCategory.
			 equalsIgnoreCase("Custom")))
			|| ((filtercondt == 3) &&
			(strBACNetObjCategory.
			 equalsIgnoreCase("Fixed") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Fixed_Dropable") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Custom")))
			|| ((filtercondt == 2) &&
			 (strBACNetObjCategory.equalsIgnoreCase("Mandatory")))
			|| ((filtercondt == 4) &&
			(strBACNetObjCategory.
			 equalsIgnoreCase("Mandatory") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Fixed") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Fixed_Dropable")))
			|| ((filtercondt == 8) &&
			(strBACNetObjCategory.
			 equalsIgnoreCase("Fixed_Dropable") ||
			 strBACNetObjCategory.
			 equalsIgnoreCase("Custom")))) {
			compare.add(allComponent[genCp]);
			countOfNetworkObjects++;
		    }
		  }
		}
		// End for
		// start for to get the Nwok in Apps
		// get all the Applications & application logic
		BComponent allApplication[] = appLog.getChildComponents();
		for (int apCp = 0; apCp < allApplication.length; apCp++) {
		  if (((allApplication[apCp] instanceof BApplication) || (allApplication[apCp] instanceof BApplicationLogic))) {
		    if (legInstance != null)  {
		       if ((legInstance == allApplication[apCp])) {
		         continue;
		       }
		    }// if
		          
		    BBacnetNIFolder nwoFolder = (BBacnetNIFolder)
		    ( (BIApplication)  allApplication[apCp]).getNIFolder(TYPE.getTypeName());
		    if (nwoFolder != null) {
		      BComponent myComponent[] = nwoFolder.getListOfNetworkObjects(
			legInstance, filtercondt);
		      compare.addAll(myComponent);
		      countOfNetworkObjects += myComponent.length;
		    }
		  }
		  
		  
		} // for apps
		BComponent sizedArray[] = new BComponent[countOfNetworkObjects];
		return (BComponent[]) compare.trim();
	} // End getListOfNetworkObjects
	
  /**
  * Add the object to network folder. say a Fixed objects. Custom objects.
  * @param networkObject component to add
  * @param theSlotName name to add
  */
  public void addObject(INetworkObject networkObject,
			 String theSlotName) {
    BValue existing = get(theSlotName);
    if (existing == null) {
      // An existing slot with this name is kept. The new object is silently not added.
      this.add(theSlotName, (BValue) networkObject);
    }
  }

    /**
     * Retrun the Component With theSlotName from the BINFolder
     * @param theSlotName
     * @return
     */
  public INetworkObject getObject(String theSlotName) {
    return (INetworkObject) get(theSlotName);
  }

  /**
   * Remove the object which with given Slotname frm the folder
   * @param theSlotName
   */
  public void removeObject(String theSlotName) {
    this.remove(theSlotName);
  }

  /**
   * Remove the existing object and set a new object with the same slot name
   * @param component
   * @param theSlotName
   */
  public void setObject(INetworkObject component,
			String theSlotName) {
    // set() replaces the value of an existing slot of this name.
    this.set(theSlotName, (BValue) component);
  }

  /**
   * set new slotname for the component with the given slot name
   * @param theSlotName
   * @param newSlotName
   */
  public void setObjectName(String theSlotName,
			    String newSlotName) {
    // rename() goes through checkRename, so UI cal offset objects cannot be renamed freely.
    this.rename(this.getProperty(theSlotName), newSlotName);
  }
  
	/** 
	* Returns the ControlNV point flag
	* @return <code>boolean</code> ControlNV Point Flag
	*/
	public boolean getControlNvRamFlag() {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
	    return dev.getControlNvRamFlag();
    } else {
      // Without a device, the flag getters return fixed defaults: true for ControlNvRam, NIChange
      // and ClearBinding, 0 for Revision, and -1 for CompileStatus. The setters then do nothing.
      return true;
    }
	}
	
    
	/** 
	* Returns the NiChangeFlag flag
	* @return <code>boolean</code> NiChange Flag
	*/
	public boolean getNIChangeFlag() {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
	    return dev.getNiChangeFlag();
    } else {
      return true;
    }
	}
	
	/** 
	* Returns the Revision Flag
	* @return <code>int</code> Revision Flag
	*/
	public int getRevisionFlag() {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
	    return dev.getRevisionFlag();
    } else {
      return 0;
    }
	}

	/**
	 * Sets the ControlNV Ram Flag
	 * @param value <code>boolean</code>  ControlNV point flag
	 */
	public void setControlNvRamFlag(boolean value) {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      dev.setControlNvRamFlag(value);
    }
	}
      
	/**
	 * Sets the NiChange Flag
	 * @param value
	 */
	public void setNIChangeFlag(boolean value) {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      dev.setNiChangeFlag(value);
    }
	}
	
	/**
	 * Sets the Revision Flag
	 * @param value
	 */
	public void setRevisionFlag(int value) {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      dev.setRevisionFlag(value);
    }
  }

  /**
   * Returns the Compile status Flag
   * @return <code>int</code> compile status flag
   */
  public int getCompileStatusFlag() {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      return dev.getCompileStatusFlag();
    } else {
      return -1;
    }
  }

  /**
   * Sets the Compile status Flag
   * @param value
   */
  public void setCompileStatusFlag(int value) {
    BBacnetSpyder dev = getDevice((BComponent) getParent());
    if (dev != null) {
      dev.setCompileStatusFlag(value);
    }
  }

  /**
   * Gets the ClearBinding Flag
   * @return boolean
   */
  public boolean getClearBindingFlag() {
	  BBacnetSpyder dev = getDevice((BComponent) getParent());
	    if (dev != null) {
		    return dev.getClearBindingFlag();
	    } else {
	      return true;
	    }
  }

  /**
   * Sets the ClearBinding Flag
   * @param value
   */
  public void setClearBindingFlag(boolean value) {
	  BBacnetSpyder dev = getDevice((BComponent) getParent());
	    if (dev != null) {
	      dev.setClearBindingFlag(value);
	    }
  }


  /**
   * Returns the count of Network Objects in this NIfolder
   * @return int as a count
   */
  public int getCountOfAllNetworkObjectsInNIFolder() {
    int nwoCount = 0;
    // lease the parent before reading the child components
    BUtilityClass.customLease((BComponent) getParent(), 1);
    BComponent allComponent[] = getChildComponents();
    for (int i = 0; i < allComponent.length; i++) {
      if (allComponent[i] instanceof INetworkObject) {
        String strBACNetObjCategory = ( (INetworkObject)
                                       allComponent[i]).getObjectCategory();
        // Only the four known categories are counted, ignoring case. Any other INetworkObject is
        // left out. Objects in child applications are not counted here.
        if (strBACNetObjCategory.equalsIgnoreCase("Fixed_Dropable") ||
            strBACNetObjCategory.equalsIgnoreCase("Fixed") ||
            strBACNetObjCategory.equalsIgnoreCase("Custom") ||
            strBACNetObjCategory.equalsIgnoreCase("Mandatory")) {
          nwoCount++;
        }
      }
    }
    return nwoCount;
  }


  /**
  * Returns the Network object with the given name
  * @param nwObjectName Name of network obect
  * @return IBACnetNwObject handler to network object. null if not found
  */
  public BComponent getNetworkObject(String nwObjectName) {
	return BUtilityClass.getNetworkObject(this, nwObjectName);
  }
  
  /**
    * Returns all network objects whose object type ordinal is objectType,
    * or null if the lookup fails.
    * @param objectType The type of network object -like AV,BV etc
    */
  public BComponent[] getListOfBACnetObjects(int objectType) {
    try {
      Array comArray = new Array(BComponent.class);
      // lease the parent component
      BUtilityClass.customLease(getParentComponent(), 1);
      // get all network objects
      BComponent[] allNwObj = getListOfNetworkObjects();
      int count = 0;
      // loop for all network objects
      for (int i = 0; i < allNwObj.length; i++) {
        // check for INetworkObject
        if (allNwObj[i] instanceof INetworkObject) {
          // Each object is cast to IBACnetNwObject after only an INetworkObject check. A
          // ClassCastException, like any RuntimeException, is caught below and makes the result
          // null.
          if (objectType == ((IBACnetNwObject) allNwObj[i]).getObjectType().
              getOrdinal()) {            
            comArray.add(allNwObj[i]);
            count++;
          }
        }
      }

      // return matching component
      BComponent[] retCom = new BComponent[count];
      return (BComponent[]) comArray.trim();
    }catch (RuntimeException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * get the index file entry name for Network interface UI
   * identifier 
   */
  public String getIndexFileEntryNameForNIuuid() {
    return INDEX_FILE_ENTRY_NAME_FOR_BACNETUUID;
  }

  
   public void checkRename( Property property, String newName, Context cx )
  {
    // The base class checks are applied first. The UI cal offset rule below adds a further
    // restriction.
    super.checkRename( property, newName, cx );
    BValue temp =  get(property);
    // a UI cal offset object may only carry its fixed name
    if (temp instanceof IUICalOffset)
    {
    	BComponent comp = null;
    	int id =((IUICalOffset)temp).getCorrespondingAINwObjectID();
    	// The only name allowed is "AV_UICalOffset" followed by the linked AI object ID, ignoring
    	// case. For example, ID 3 allows "AV_UICalOffset3" but rejects "AV_UICalOffset4".
    	StringBuffer toCompare = new StringBuffer("AV_UICalOffset");
    	toCompare.append(id);
    	if (!toCompare.toString().equalsIgnoreCase(newName)){
    		 throw new IllegalNameException("honeywellSLATEtool", "cannot.rename.uicaloffset",comp);
    	}
    }
  }
  
  /**
   * If any occupiedCool, standbyCool, unoccupiedCool,
   * occupiedHeat, standbyHeat or unoccupiedHeat are lying
   * outside dragged object then those are also moved
   *
   */
  public void moveRequiredNetworkObject(BINIFolder targetContainer) {
    // With no target, nothing is moved.
    if (targetContainer == null) {
      return;
    }
    // The six occupied, standby and unoccupied cool and heat setpoints are moved together.
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_occupiedCool");
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_standbyCool");
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_unoccupiedCool");
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_occupiedHeat");
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_standbyHeat");
    BUtilityClass.moveRequiredNetworkObject(this, targetContainer,
                                            "AV_unoccupiedHeat");
  }
   
   /**
    * Not supported for this folder; always returns a blank string.
    * @return <code>String</code>  blank string
    */
   public String getDeviceClass() {
     BUtilityClass.LOG.trace("getDeviceClass() method is called on BBacnetNIFolder. Returing blank string");
     return ""; 
   }

   /**
    * Not supported for this folder; does nothing.
    * @param <code>String</code>  Device Profile name
    */
   public void setDeviceClass(String driverName) {
   }
   
   /**
    * A device is found only when the given container is a BApplicationLogic sitting directly under
    * a BBacnetSpyder. Folders in nested applications therefore get null, so their flag setters do
    * nothing and their getters return defaults.
    */
   private final BBacnetSpyder getDevice(BComponent currentAppContainer) {
     BComponent appContainer = currentAppContainer;
     if (appContainer == null) {
       return null;
     }
     if(!(appContainer instanceof BApplicationLogic)) {
       return null;
     }
     if (appContainer.getParent() instanceof BBacnetSpyder) {
       return (BBacnetSpyder) appContainer.getParent();
     } else {
       return null;
     }
   }
   
   /**
    * The container must be a BBACnetFixedObjectGenerator, or the cast throws ClassCastException.
    */
   public BComponent[] getListOfFixedObjects(BComponent curAppContainer) {
     BIApplication app = (BIApplication) getParent();
     // The temporary component turns the generator's map into an array of child components. Map
     // keys become slot names, so they must be valid, distinct slot names.
     BComponent childsCop = new BComponent();
     BBACnetFixedObjectGenerator fixedObGen = (BBACnetFixedObjectGenerator)curAppContainer; 
     Map fixedObjs = fixedObGen.getListOfFixedObjects(app);
     // Prepare the array of child components 
     for (String slotName: (Set<String>) fixedObjs.keySet()) {
       childsCop.add(slotName, (BComponent)fixedObjs.get(slotName));
     }
     Array comChildren = new Array(BComponent.class);
     comChildren.addAll(childsCop.getChildComponents());
     return (BComponent[]) comChildren.trim();
   }

   /**
    * The container must be a BBACnetFixedObjectGenerator, or the cast throws ClassCastException.
    */
   public BComponent[] getListOfMandatoryObjects(BComponent curAppContainer) {
     BIApplication app = (BIApplication) getParent();
     // The temporary component collects the mandatory objects as children under their map keys.
     BComponent childsCop = new BComponent();
     BBACnetFixedObjectGenerator fixedObGen = (BBACnetFixedObjectGenerator)curAppContainer; 
     Map fixedObjs = fixedObGen.getListOfMandatoryObjects(app);
     // Prepare the array of child components 
     for (String slotName: (Set<String>) fixedObjs.keySet()) {
       childsCop.add(slotName, (BComponent)fixedObjs.get(slotName));
     }
     Array comChildren = new Array(BComponent.class);
     comChildren.addAll(childsCop.getChildComponents());
     return (BComponent[]) comChildren.trim();
   }
   
   /**
    * resets the BObjectmodified of BNetworkSetPoint objects
    */
    public void resetNetworkSetpointModifiedFlag()
    {
    	// The list includes objects in child application folders, so their setpoint flags are
    	// cleared too.
    	BComponent components[] = this.getListOfNetworkObjects();
        for (int  i=0; i< components.length; i++)
    	{
            BComponent comp = components[i];
            if (comp instanceof BNetworkSetPoint)
    	        ((BNetworkSetPoint)comp).setBObjectModified(false);
    	}
    }

   
}
