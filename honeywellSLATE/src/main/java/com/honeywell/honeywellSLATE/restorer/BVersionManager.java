/*
 * Brings components loaded from saved logic up to the layout the current tool expects, step by
 * step, according to the version each component was saved with. restore reads the module's vendor
 * version and the component's hidden versionNumber slot into vendorVer and compVer and decides
 * restoreFlag; fresh components are stamped with vendorVer instead. The other restore and reset
 * methods each compare compVer with fixed versions and rewrite facets, flags, slots, unit names or
 * IO terminal assignments only for the ranges they cover, so restore has to run first for the same
 * component, since compVer is null until then. Changes that need the logic rebuilt are reported
 * through setFlags, which marks the enclosing library item modified and, when the root logic sits
 * under an ISpyderDevice, sets its compile or NI change status. Much of the point work is handed
 * on to each BINIManager of the owning application.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BSwitch;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BCycler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriver;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStager;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.util.ArrayList;
import java.util.Stack;
import java.util.TreeMap;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.BFormat;
import javax.baja.util.Version;
import javax.baja.xml.XException;

/**
 * This class manages the version numbers of the Different components
 * while restoring.
 * 
 */
public abstract class BVersionManager extends BComponent
{
  /**
   * The module this type is loaded from supplies the vendor version that restore reads, so the
   * current tool version every component is measured against comes from that module.
   */
  public static final Type TYPE = Sys.loadType(BVersionManager.class);

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Public constant to be used in the setFlags method to set the modified
   * property. 
   */
  public static final int MODIFIED_FLAG = 0;  
  
  
  /**
   * Public constant to be used in the setFlags method to set the compileStatus
   * of the logic. 
   */
  public static final int MODIFIED_COMPILE_FLAG = 1;
  
  
  /**
   * Public constant to be used in the setFlags method to set the compileStatus
   * and NI change of the logic. 
   */
  public static final int MODIFIED_COMPILE_SHORTSTACK_FLAG = 2;
  
  
  /**
   * Public constant to be used in the setFlags method to set the compile
   * status of the logic. 
   */
  public static final int COMPILE_FLAG = 3;
  
  /**
   * Lower-case form of the negation prefix; restoreFBs compares it with the lower-cased display
   * name, so both "(not)" and "(NOT)" count as already prefixed.
   */
  private static final String NEGATE_SLOT_DISP_NAME = "(not)";
  
  /**
   * Current tool version in the form part4.part5.0 of the module vendor version, built by restore
   * and written into versionNumber slots by setVersion; null until restore has reached that point.
   */
  protected Version vendorVer;
  /**
   * Version the component being processed was saved with, read from its versionNumber slot, or "0"
   * when the slot is missing; each version gate below compares against it, so restore must set it
   * first.
   */
  protected Version compVer;
  /**
   * True when the component is unversioned or older than vendorVer; set false for fresh components
   * and when the vendor version has too few parts. restore does not clear it at the start, so it
   * holds the last value set on this manager.
   */
  protected boolean restoreFlag; 
  /**
   * Shared unit catalog, used to find unit categories and their min, max, low, high, precision and
   * type by unit name or by display name.
   */
  protected SpyderUnits spyderUnits;

    /**
     * Compares the stored version of a component with the vendor version of
     * the module and sets the restore flag if the component is older.
     */
  protected void restore(BComponent source)
  {
    // Outside a station, only components that VirtualSupport reports as being in a library are
    // processed; any other component returns here with vendorVer, compVer and restoreFlag as an
    // earlier call, or the constructor, left them.
    if (Sys.getStation() == null && !VirtualSupport.isInLibrary(source))
      return;
    
	try
	{
	  // Read on each call from the module that holds this type.
	  Version vendorVersion = TYPE.getModule().getVendorVersion();
	  // The vendor version may have no build part; the build number then defaults to 0.
	  int buildNo = 0;
	  // Only a missing fifth part is tolerated here; a missing fourth part makes get(3) below
	  // throw, which the outer ArrayIndexOutOfBoundsException handler turns into restoreFlag
	  // false.
	  try
	  {
		 buildNo = vendorVersion.get(4);
	  }
	  catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException)
	   {}
	  vendorVer = new Version(vendorVersion.get(3)+"."+buildNo+".0");
	  
	  // Hidden slot added or updated by setVersion; a value there that is not a BString throws
	  // ClassCastException, which the generic handler below only logs.
	  BString compVersion = (BString)source.get("versionNumber");
	  // A missing slot leaves compVer at 0, below any real version, so every later gate of the
	  // form "older than X" applies to unversioned components.
	  compVer = new Version("0"); //Assuming 0 as the start version of the comp
	   
	  // A component without versionNumber is either newly created, in which case it carries a
	  // freshComp slot, or an old save that predates versioning.
	  if(compVersion == null)
	  {
	    // Check to see if the component was fresh or was it deleted...
	    if(source.get("freshComp") != null)
	    {
	      // handleFreshComp stamps the component with vendorVer and clears restoreFlag; returning
	      // skips the case-insensitive name check below.
	      handleFreshComp(source);
	      return;
	    }
	    else if(source.get("freshComp") == null)
	    {
	      //No versionNumber Found
	      BUtilityClass.LOG.trace("Version Number slot not found " +
	      		"and not a fresh component '" + source.getName() +
	      		"', setting RestoreFlag to True");
	      // compVer stays at 0 here, so the rename check below applies to this component.
	      restoreFlag = true;
	    }
	  } 
	  else 
      {  
        // The freshComp marker wins even over an existing versionNumber, so such a component is
        // restamped with vendorVer instead of being compared.
        if(source.get("freshComp") != null)
        {
          handleFreshComp(source);
          return;
        }
		compVer = new Version(compVersion.toString());

		// Example: vendorVer 5.17.0 and a saved 5.9 are compared part by part, 17 beats 9, so the
		// component needs restoring; an equal or newer saved version leaves restoreFlag unchanged.
		if (vendorVer.compareTo(compVer) > 0) 
        {
          BUtilityClass.LOG.trace("Vendor Version: " + vendorVer);
          BUtilityClass.LOG.trace(source.getName() + "'s Version: " + 
          		                                             compVer);
	      BUtilityClass.LOG.trace("Vendor version greater than Component " +
	      		"version, Setting RestoreFlag to True");
	      restoreFlag = true; 
        }
	  }
		boolean status;

		// Renaming applies only when restore is needed and the saved version is below 1.7.2, which
		// includes unversioned components at 0.
		Version minVer = new Version("1.7.2");

		if (restoreFlag && minVer.compareTo(compVer) > 0) {
			// status ends true only for components that are neither the application logic nor a
			// device and whose direct parent is a macro.
			status = !(source instanceof BApplicationLogic);
			status = status && !(source instanceof ISpyderDevice);
			status = status && (source.getParent() instanceof BIMacro);

			// Components inside a macro get a name that is unique ignoring case.
			if (status) {
				BUtilityClass.LOG.trace("Checking for Case-Insensitive "
						+ "Unique Name for the Component: "
						+ source.getName());

				BComponent parent = (BComponent) source.getParent();
				final String targetName = source.getName();						
				// The component's own slot is taken out of the sibling list, so its current name
				// is not counted as a clash with itself.
				Slot[] ochSlotsArray = parent.getSlotsArray();
				Array slotsArray = new Array(ochSlotsArray);
				slotsArray.remove(parent.getSlot(targetName));
				// The generator receives the remaining sibling slots and the current name; the
				// first entry of its generated set is taken as the candidate name.
				BUniqueNameGenerator nameGen = new BUniqueNameGenerator(
						slotsArray, targetName, 0, false);

				String modifiedTargetName = (String) nameGen.generateUniqueNameSet().get(0);

				// A candidate that differs from the current name only by letter case means no
				// clash, so the slot keeps its name; any other candidate replaces it.
				if (!modifiedTargetName.equalsIgnoreCase(targetName)) {

					Property targetNameProperty = parent.getProperty(targetName);

					// Renaming the parent's property changes what source.getName() returns, so the
					// trace below logs the new name.
					parent.rename(targetNameProperty, modifiedTargetName);
					
					BUtilityClass.LOG.trace("Renaming the Component: "
							+ source.getName()
							+ " for to have Case-Insensitive Unique Name");
				}
			}
		}		

	}
	catch (ArrayIndexOutOfBoundsException e)
	{
	  // Reached when get(3) or another array index fails; restore is then off for this component,
	  // while compVer keeps whatever value was set before the failure.
	  restoreFlag = false;
	}
    catch(Exception e)
    {
    	// Any other failure is only logged at trace level, and the fields keep the values set
    	// before it.
    	BUtilityClass.LOG.trace("Exception", e);
    }
	
  }  
  
  /**
   * Compares the version stored in the versionNumber slot of a component
   * with the given version.
   * @param source as BComponent
   * @param version as String
   * @return boolean value true if version number in the slot is greater.
   */
  public static boolean isCompVersionGreater(BComponent source, String version)  
  {
	  // Example: a slot value "1.18.0" with version "1.17.0" gives true; an equal or lower slot
	  // value gives false, and so does a missing slot.
	  BString compVersion = (BString)source.get("versionNumber");
	  if(compVersion == null)
	  {
		  return false;
	  }	 
	  Version comVersion = new Version(compVersion.toString());
	  Version versionToCompare = new Version(version);
	  if(comVersion.compareTo(versionToCompare) <= 0)
	  {
		  return false;
	  }    
	  else
	  {
		  return true;
	  }
  }
  
  /**
   * Removing the marker first means the next load sees a versioned component and compares it
   * normally instead of treating it as fresh again.
   */
  private final void handleFreshComp(BComponent source)
  {
    BUtilityClass.LOG.trace("Adding fresh component '" + source.getName() + 
        "' of type '" + source.getType().getTypeName() + "' to the logic");
    source.remove("freshComp");
    // A null version makes setVersion write vendorVer, so the new component counts as current.
    setVersion(source, null);
    restoreFlag = false;
  }
  
/**
 * This function sets up the version Number for a block. It will set up the
 * version number with the current version if called with  a null version String.
 * Else, it would set the incoming version number string.
 * @param source - The incoming block to be versioned.
 * @param versionString - Version number to be set for the block.
 * 
 */           
  protected void setVersion(BComponent source, BString versionString)
  {
    try
    {
      
      // With a null argument the current vendorVer is written; if restore has not set vendorVer
      // yet, the toString call throws and the handler below only logs it.
      BString versionNumber = versionString; 
      
      if (versionString == null)
      {
        versionNumber = BString.make(vendorVer.toString());
      }
      // The slot is created hidden on first use and overwritten afterwards, so a component carries
      // a single versionNumber slot.
      if(source.get("versionNumber")== null)
      {
        source.add("versionNumber", versionNumber, Flags.HIDDEN);
      }
      else 
      {
        source.set("versionNumber", versionNumber);
      }
            
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
  }
  
  /**
   * This function restores the action slots, the IO and the unit facets of
   * an input point.
   * @param source The point to be restored.
   */
  protected void restoreInputPoints(BComponent source)
  {
    try
    {
      BUtilityClass.LOG.trace("Restoring Input Point: " + source.getName());
      
      // Components saved before 1.10.0 get their auto, emergencyAuto, emergencyOverride, override
      // and set actions unhidden; each action the point lacks is skipped.
      Version restoreVersion2 = new Version("1.10.0");
      if (compVer.compareTo(restoreVersion2) < 0)
      {
        Action autoAction = source.getAction("auto");
        if (autoAction != null)
        {
          BUtilityClass.LOG.trace("Restoring Action Slot auto");
          BUtilityClass.removeFlagFromSlot(source, autoAction, Flags.HIDDEN);
        }
        
        Action emergencyAutoAction = source.getAction("emergencyAuto");
        if (emergencyAutoAction != null)
        {
          BUtilityClass.LOG.trace("Restoring Action Slot emergencyAuto");
          BUtilityClass.removeFlagFromSlot(source, emergencyAutoAction, Flags.HIDDEN);
        }
        
        Action emergencyOverrideAction = source.getAction("emergencyOverride");
        if (emergencyOverrideAction != null)
        {
          BUtilityClass.LOG.trace("Restoring Action Slot emergencyOverride");
          BUtilityClass.removeFlagFromSlot(source, emergencyOverrideAction, Flags.HIDDEN);
        }
        
        Action overrideAction = source.getAction("override");
        if (overrideAction != null)
        {
          BUtilityClass.LOG.trace("Restoring Action Slot override");
          BUtilityClass.removeFlagFromSlot(source, overrideAction, Flags.HIDDEN);
        }
        
        Action setAction = source.getAction("set");
        if (setAction != null)
        {
          BUtilityClass.LOG.trace("Restoring Action Slot set");
          BUtilityClass.removeFlagFromSlot(source, setAction, Flags.HIDDEN);
        }
      }
      
      // The version-specific helpers check compVer themselves; resetIOs also does some work for
      // any version, such as removing pointConversion and converting unsupported IOs when a device
      // exists.
      resetIOs(source);
      resetFacetValueForByte(source);
      resetFacetValueForHourMinuteSecond(source);
      resetFacetTypeForSByte(source);
      // Up to and including 1.16.1, a point whose knobs fail validation marks the logic for
      // compilation.
      if(compVer.compareTo(new Version("1.16.1"))<=0)
      {
        TreeMap invalidKnob = new TreeMap();
        Stack knobStack = new Stack();
        // hasValidKnobs fills invalidKnob with what it finds; only whether the map ends up
        // non-empty is used here.
        BUtilityClass.hasValidKnobs(source,source,null,false,invalidKnob,knobStack);
        if(invalidKnob.size()>0)
        {
          // COMPILE_FLAG as the type only sets the compile status of the root logic, with
          // MODIFIED_COMPILE_FLAG as the status value; the library item is not marked modified.
          setFlags(source,COMPILE_FLAG,source.getName()+
          " has an invalid Knob",MODIFIED_COMPILE_FLAG);
        }
      }
      
      // Up to and including 1.19.16, NVI and NCI points of logic that sits directly under a device
      // have their enum type checked.
      Version cc17Ver= new Version("1.19.16");
      if(compVer.compareTo(cc17Ver) <= 0)
      {
        // Throws ClassCastException for a source that is not a point; the handler below logs it
        // and ends the method.
        BIOPointInterface ioComp= (BIOPointInterface)source;
      BIMacro macroItem = null;
        // A point directly in a macro uses that macro's root; otherwise the point is taken to sit
        // three levels below its macro.
        if (source.getParent() instanceof BIMacro)
        {
          macroItem = BUtilityClass
          .getRootMacroItem((BIMacro) source.getParent());
        }
        else
        {
          macroItem = BUtilityClass.getRootMacroItem((BIMacro)source.getParent().getParent().getParent());
        }
        
        // Only logic whose root macro's parent is an ISpyderDevice is checked; logic without a
        // device is left alone.
        if( ((BComponent)macroItem).getParent() instanceof ISpyderDevice)
        {
          if(ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
          {
            verifyEnumTypeForPoint((BIOPointInterface)source,(BApplicationLogic)macroItem);
          }
        }
     
      }
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
  }

  /* Adds the network facets of NVI, NVO and NCI points in case they are
  missing, for components saved with version 4.1.1 or earlier. */
  
  public void addMissingNwFacets(BComponent source)
  {
    try
    {
      // Runs for saves up to and including 4.1.1; newer saves return at once.
      boolean isValidVersion = compVer.compareTo(new Version("4.1.1"))<= 0;
      if(!isValidVersion)
      {         
        return;
      }
      // A source that is not a point throws here and is logged by the handler below.
      BIOPointInterface ioComponent = (BIOPointInterface)source;
      boolean validPoint = ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
                           || ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo;
      if(!validPoint)
      {
        return;
      }
      // Each BINIManager of the owning application gets the point and decides itself which network
      // facets to add.
      BIMacro macro = BUtilityClass.getParentMacro(source);
      BINIManager[] niManagerArr = macro.getApplicationManager().getNIManagers(macro);
     for(int i=0;i<niManagerArr.length;i++)
     {
       niManagerArr[i].addMissingNwFacets(ioComponent);
      }
      
      
    }
    catch(Exception ex)
    {
      BUtilityClass.LOG.trace("Unexpected exception in addMissingNwFacets of BVersionManager: ", ex);
    }
  }
  
  /**
   * Passes the point to each BINIManager of the application in turn; there is no version gate and
   * no exception handling here, so the caller's handler catches failures.
   */
  protected void verifyEnumTypeForPoint(BIOPointInterface ioComp,BApplicationLogic app)
      
        {
          
          BINIManager[] nimArr = app.getApplicationManager()
          .getNIManagers(app);
         
          for (int i=0;i <nimArr.length;i++)
          {
            nimArr[i].verifyEnumTypeForPoint(ioComp,app);
          }
          
        }
  
  
  /**
   * This function restores an output point.
   * 1. It copies the Output point's facets into its internal facets.
   * 2. It resets the IO and the unit facets of the point.
   * 3. It flags the logic for compilation if the point has an invalid link.
   * @param source The point to be restored.
   */
  protected void restoreOutputPoints(BComponent source)
  {
    try
    {
      BUtilityClass.LOG.trace("Restoring Output Point: " + source.getName());
      
      // Only BOutputPoint instances copy their facets into the internal facets; other output
      // components go straight to the shared resets.
      if (source instanceof BOutputPoint)
      {
        BOutputPoint opComp = (BOutputPoint)source;
        opComp.setInternalFacets(opComp.getFacets());
      }
      resetIOs(source);
      resetFacetValueForByte(source);
      resetFacetValueForHourMinuteSecond(source);
      resetFacetTypeForSByte(source);
      // Up to and including 1.16.1, an invalid link on the point marks the logic for compilation
      // without marking the library item modified.
      if(compVer.compareTo(new Version("1.16.1"))<=0)
      {
        TreeMap containerLink = new TreeMap();
        // hasValidLink fills containerLink with what it finds; only a non-empty map counts.
        BUtilityClass.hasValidLink(source,false,containerLink);
        if(containerLink.size()>0)
        {
          setFlags(source,COMPILE_FLAG,source.getName()+
          " has an invalid LINK",MODIFIED_COMPILE_FLAG);
          
        }
      }
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
    
  }
  
  protected void resetFacetTypeForSByte(BComponent source)
  {
    try
    {
      // The early return fires only for versions above 1.10.0, so saves at exactly 1.10.0 are
      // still processed.
      Version schSByteUnitName = new Version("1.10.0");
      if(compVer.compareTo(schSByteUnitName) > 0)
      {
        return;
      }
      BIMacro macro = null;
      
      if(source instanceof BIOPointInterface)
      {
        BIOPointInterface ioComp = (BIOPointInterface)source;
        // Only NVI, NCI and NVO points are handled; other points pass with no change.
        if (ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
            || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
        {
          String intUnitName = ioComp.getUnitString();
          // The unit match ignores case, so VAL-SBYTE and val-sbyte both qualify.
          if(intUnitName.equalsIgnoreCase("VAL-sbyte"))
          {
            BUtilityClass.LOG.trace("Resetting the Internal Facet " +
              		"'type' information to 's8' for the Point: " + 
                     source.getName() + " having unit " + intUnitName);
            // The type facet s8 is merged over the point's current facets, and the result becomes
            // the internal facets.
            ioComp.setInternalFacets(
            	BFacets.make(ioComp.getFacets(), BFacets.make("type", "s8")));
          }
          // The BINIManager step runs for each NVI, NCI or NVO point in range, whatever its unit.
          macro = (BIMacro)getMacroRef((BComponent)ioComp);
          BINIManager[] nIManagerArr = macro.getApplicationManager().getNIManagers(macro);
          for (int z=0;z<nIManagerArr.length;z++)
          {
            nIManagerArr[z].resetFacetTypeForSByte(source, ioComp, intUnitName);
          }
        }
      }
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
  }
  
  protected void resetFacetValueForHourMinuteSecond(BComponent source)
  {
    try
    {
      // Like the sbyte reset, this runs for saves up to and including 1.10.0.
      Version currentDevVersion = new Version("1.10.0");
      if(compVer.compareTo(currentDevVersion) > 0)
      {
        return;
      }
      BIMacro macro = null;
      
      if(source instanceof BIOPointInterface)
      {
        BIOPointInterface ioComp = (BIOPointInterface)source;
        if (ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
            || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
        {
          String intUnitName = ioComp.getUnitString();
          // Hour, Minute and Second points, matched without regard to case, get low and high reset
          // from the catalog entry of their own unit.
          if(intUnitName.equalsIgnoreCase("Hour")|| intUnitName.equalsIgnoreCase("Minute")|| intUnitName.equalsIgnoreCase("Second"))
          {
            BUtilityClass.LOG.trace("Resetting the Internal Facet " +
                    "low & high value for the Point: " + intUnitName);
              BFacets curFacet = ioComp.getFacets();
          // Each limit is read from the catalog entry of the point's unit and turned into text,
          // which is the form low and high take as facets.
          String lowValue= String.valueOf(spyderUnits.getCategoryByUnitName(intUnitName).getUnitByName(intUnitName).getLow());
          String highValue= String.valueOf(spyderUnits.getCategoryByUnitName(intUnitName).getUnitByName(intUnitName).getHigh());
          if (lowValue == null)
          {
            lowValue="0"; 
          }
          if (highValue == null)
          {
            highValue="65535"; 
          }
              // high is layered on the facets that already hold the new low, so both replacements
              // reach the internal facets.
              BFacets lowFacet = BFacets.make(curFacet,BFacets.make("low",lowValue));
              BFacets highFacet = BFacets.make(lowFacet,BFacets.make("high",highValue));
              ioComp.setInternalFacets(highFacet);
              
              
          }
          // The BINIManager step runs for each NVI, NCI or NVO point in range, not only for the
          // three time units.
          macro = (BIMacro)getMacroRef((BComponent)ioComp);
          BINIManager[] nIManagerArr = macro.getApplicationManager().getNIManagers(macro);
          for (int z=0;z<nIManagerArr.length;z++)
          {
            nIManagerArr[z].resetFacetValueForHourMinuteSecond(ioComp);
          }
        }
      }
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception", e);
    }
  }
  
  /**
   * This is the function that would restore the Functional Blocks saved
   * with earlier versions. 
   * @param source The Functional Block to be restored.
   */
  protected void restoreFBs(BComponent source)
  {
    try
	{
      
      // Before 5.0.0, each block other than the two wall-module types has its dynamic slot facets
      // rewritten below.
      if ( !(source instanceof BSBusWallModule) && !(source instanceof BWallModule) && compVer.compareTo(new Version("5.0.0")) < 0  )
      {
        //Start of code for Hidden and Required facets
        Property[] dynProps = source.getDynamicPropertiesArray();

        // Holds the number copied from a value facet into the slot.
        double unusedValue = 0.0;
        BFacets fbFacets;
        for(int i=0; i< dynProps.length; i++)
        {
          fbFacets = dynProps[i].getFacets();
          if(fbFacets != null)
          {
            // PropType is read as text; 7 together with a value facet means the slot's value is
            // restored from that facet, e.g. value "2.5" gives 2.5 with status ok.
            String propType = fbFacets.gets("PropType", null);
            if (propType != null && propType.equals("7"))
            {
              if (fbFacets.get("value") != null)
              {
                unusedValue = Double.valueOf(fbFacets.get("value").toString());
                ((BStatusNumeric)source.get(dynProps[i].getName())).setValue(unusedValue);
                ((BStatusNumeric)source.get(dynProps[i].getName())).setStatus(BStatus.ok);
              }
              
            }
            // Slots whose names start with Unused or unused are removed after their facets were
            // seen; slots without facets are kept whatever their name.
            if (((dynProps[i].getName().startsWith("Unused")) || (dynProps[i].getName().startsWith("unused"))))
			{
			   source.remove(dynProps[i]);
			}
          }
        }
        //End of code for Hidden and Required facets
        Property[] prop = source.getDynamicPropertiesArray();
        BFacets tempFacets;
        
        //This loop drops the Description and value facets and stores the
        //PropType, ID and precision facets as integers.
        for(int i=0; i< prop.length;i++)
        {
          
          // The slot list was read again above, so removed slots are not touched; each remaining
          // slot's facets lose Description and value and keep the rest.
          tempFacets = prop[i].getFacets();
          if(tempFacets!=null)
          {
            tempFacets = (BFacets.makeRemove(tempFacets, "Description"));
            tempFacets = (BFacets.makeRemove(tempFacets, "value"));
            // PropType, ID and precision are re-stored with numeric types: a text PropType "5"
            // becomes the integer 5, then merged with the other facets.
            String strPropType = tempFacets.gets("PropType", null);
              if(strPropType != null)
			  {
				  tempFacets =(BFacets.makeRemove(tempFacets,"PropType"));
				  // The old key is removed first, so merging the new PropType facet with the rest
				  // never meets a second PropType.
				  tempFacets =(BFacets.make(BFacets.make("PropType",
				        		                      BInteger.make(strPropType)),tempFacets)); 
				  // Each step writes the slot at once and keeps tempFacets for the next step, so
				  // later steps build on the earlier ones.
				  source.setFacets(prop[i], tempFacets);
              } 
			  if(tempFacets.get("ID") != null)
              {
            	   // ID goes through its text form the same way, so a text or a number value ends
            	   // up as an integer.
            	   strPropType = tempFacets.get("ID").toString();
                   tempFacets =(BFacets.makeRemove(tempFacets,"ID"));
                   tempFacets =(BFacets.make(BFacets.make("ID", BInteger.make(strPropType)),
                                            tempFacets)); 
                   source.setFacets(prop[i], tempFacets);
              }
              
              if(tempFacets.get("precision") != null)
              {
                  // precision is expected to be a BDouble here and is truncated to an int, e.g.
                  // 2.0 gives 2; another type throws and the outer handler ends this block's
                  // restore.
                  BDouble pre = (BDouble)tempFacets.get("precision");
                  int precValue = pre.getInt();
                  tempFacets =(BFacets.make(BFacets.makeRemove(tempFacets, "precision"),
                      "precision", BInteger.make(precValue))); 
                  source.setFacets(prop[i], tempFacets);
              }
            }
          }   
        // Adds the missing stage pvid slots of the STAGEDRIVER
           if((source.getType().equals(BStageDriver.TYPE)) && (source.get("maxStgs")!=null))
           {
				// Example: maxStgs 3 makes sure stage1_pvid, stage2_pvid and stage3_pvid exist;
				// missing ones are added hidden with BInteger.MAX and a PropType facet of 8,
				// existing ones are left as they are.
				int maxValue = (int)((BStatusNumeric)source.get("maxStgs")).getValue();
				
				for(int z=1;z<=maxValue;z++)
				{
					BFacets facet = BFacets.make("PropType",8);
					String stageName = "stage"+z+"_pvid";
					if(source.get(stageName)==null)
					{
					  source.add(stageName,BInteger.MAX,Flags.HIDDEN,facet,null);
					}
				}
           }
            
           // Cycler and Stager blocks have the ID facet of anticipatorAuthority replaced by 10,
           // keeping their other facets.
           if((source.getType().equals(BCycler.TYPE)) || (source.getType().equals(BStager.TYPE)))
           {
             
             Slot slot= source.getSlot("anticipatorAuthority");
             if(slot != null)
             {
               BFacets propFacetsOfAntccAuthor = source.getSlotFacets(slot);
               BFacets antcAuthFacets = BFacets.makeRemove(propFacetsOfAntccAuthor,"ID");
               source.setFacets(slot,BFacets.make(BFacets.make("ID", 10),antcAuthFacets));
             }
           }
           
      }

      // Before 1.14.0, PropType decides the flags and the precision of each dynamic slot that has
      // facets.
      if(compVer.compareTo(new Version("1.14.0"))<0)
      {
      BUtilityClass.LOG.trace("Restoring the Functional Block for the Tool version less than 1.14.0: "+source.getName());
      Property[] calculatedProperties = source.getDynamicPropertiesArray();
     
      for(int i=0; i< calculatedProperties.length; i++)
      { 
        Property property = calculatedProperties[i];
        BFacets fbFacets = property.getFacets();
        
        if(fbFacets != null)
        {
          
          // Switch slots named OUTPUT... get PropType 5 first, so the checks below already see the
          // new value.
          if (source.getType().equals(BSwitch.TYPE) && property.getName().startsWith("OUTPUT"))
          {
            BUtilityClass.LOG.trace("Resetting the SWITCH'S OUTPUT slot's PropType to '5'");
            source.setFacets(calculatedProperties[i],BFacets.make(fbFacets, BFacets.make("PropType",5)));
          }
          // Read again because setFacets replaced the slot's facets; the local copy would still
          // show the old PropType.
          fbFacets = calculatedProperties[i].getFacets();
          String slotPropType = fbFacets.gets("PropType",null);
          if(slotPropType != null)
          {
            
              BUtilityClass.LOG.trace("FB Slot: "+ calculatedProperties[i].getName() + 
                  "'s PropType Value: "+slotPropType);
              
              /*If Propetype is 7, the slot has to be set to HIDDEN*/
              if(slotPropType.equals("7"))
              {
                  BUtilityClass.LOG.trace("Setting the HIDDEN Flag to the FB, if the PropType is 7");
                  // setFlags replaces the slot's whole flag mask with HIDDEN, so any other flags
                  // the slot had are dropped.
                  source.setFlags(calculatedProperties[i],Flags.HIDDEN);
              }
              else if(slotPropType.equals("0") || slotPropType.equals("1")
                  || slotPropType.equals("2") || slotPropType.equals("3"))
              {
                // Slots of PropType 0 to 3 are made visible only when they are hidden now; SUMMARY
                // is removed together with HIDDEN.
                int flags = source.getFlags(calculatedProperties[i]);
                if ((flags & Flags.HIDDEN) != 0)
                {
                   BUtilityClass.LOG.trace("Removing the HIDDEN & SUMMARY Flag from the Slot: "+calculatedProperties[i].getName());
                   BUtilityClass.removeFlagFromSlot(source, calculatedProperties[i], Flags.SUMMARY);
                   BUtilityClass.removeFlagFromSlot(source, calculatedProperties[i], Flags.HIDDEN);
                   
                }
              }
              
              
                // precision becomes 0 for PropType 7, 1 for a StageDriver slot of PropType 5, and
                // 6 for anything else.
                if(fbFacets.get("precision") != null)
                {
                    BUtilityClass.LOG.trace("Restoring the FB's Precision");
                    if (slotPropType.equals("7"))
                    {
                        source.setFacets(calculatedProperties[i], 
                            BFacets.make(fbFacets, BFacets.make("precision", BInteger.make(0))));
                    }
                    else if (source.getType().equals(BStageDriver.TYPE) && slotPropType.equals("5"))
                    {
                        source.setFacets(calculatedProperties[i], 
                            BFacets.make(fbFacets,BFacets.make("precision", BInteger.make(1))));
                    }
                    else
                    {
					source.setFacets(calculatedProperties[i],
					BFacets.make(fbFacets, BFacets.make("precision", BInteger.make(6))));				
                    }
                    // Read again so the toHide check works on the facets that hold the new
                    // precision.
                    fbFacets = calculatedProperties[i].getFacets();
                }
                
                
                // Slots marked with the toHide facet get the HIDDEN flag.
                if(fbFacets.get("toHide") != null)
                {
                    // toHide counts only when its text is true in any letter case; setFlags then
                    // leaves HIDDEN as the slot's only flag.
                    if(fbFacets.get("toHide").toString().equalsIgnoreCase("true"))
                    {
                        BUtilityClass.LOG.trace("Setting the HIDDEN Flag to the FB, if the toHide facet value is true");
                        source.setFlags(calculatedProperties[i],Flags.HIDDEN);
                    }
                }
           }
              
          
//        check the slot of Stager block if it is hyst property then set the max facet of that property value as 100          
          
            if(source.getType().getTypeName().equalsIgnoreCase("Stager") && (property.getName().equalsIgnoreCase("hyst")))
             {
                  // Stager hyst gets a max facet of 100.0 whatever its PropType, as long as the
                  // slot has facets.
                  source.setFacets(calculatedProperties[i], 
                      BFacets.make(fbFacets, BFacets.make("max", BDouble.make(100.0))));
             }            
            }
        }
      }
      /*
       * For logic saved with version 1.16.1 or earlier, components with an
       * invalid link or knob flag the logic for compilation.
       */
      else if (compVer.compareTo(new Version("1.16.1"))<=0)
      {
        // The first branch already took saves before 1.14.0, so this runs only from 1.14.0 up to
        // and including 1.16.1; an invalid link and an invalid knob are checked separately and
        // either one marks the logic for compilation.
        BUtilityClass.LOG.trace("Restoring the Functional Block for the Tool version less than/equal to 1.16.1: "+source.getName());
        TreeMap containerLink = new TreeMap();
        BUtilityClass.hasValidLink(source,false,containerLink);
        if(containerLink.size()>0)
        {
          setFlags(source,COMPILE_FLAG,source.getName()+
          " has an invalid LINK",MODIFIED_COMPILE_FLAG);
        }
        TreeMap invalidKnob = new TreeMap();
        Stack knobStack = new Stack();
        BUtilityClass.hasValidKnobs(source,source,null,false,invalidKnob,knobStack);
        if(invalidKnob.size()>0)
        {
          setFlags(source,COMPILE_FLAG,source.getName()+
          " has an invalid Knob",MODIFIED_COMPILE_FLAG);
        }
       
      }
      
      // Adds the object facets of the TemperatureSetpointCalculator block.
      if( source.getType().getTypeName().equalsIgnoreCase("TemperatureSetpointCalculator") && (compVer.compareTo(new Version("4.3.3"))  <0))
      {
        // Before 4.3.3, the struct comes from the first BINIManager that returns one; it is added
        // as ObjectFacets only when the block has none, and the search stops there in both cases.
        BIApplication app =(BIApplication)BUtilityClass.getParentMacro(source);
        BINIManager[] NIobjArr = app.getApplicationManager().getNIManagers(app);
       
        for (int j = 0; j < NIobjArr.length; j++)
        {
          BStruct tempFacets = NIobjArr[j].getFacetsToRestoreForTempSetPtBlock(app);
          
          if (tempFacets != null)
          {
           
            if (source.get("ObjectFacets") == null )
            {
              source.add("ObjectFacets", tempFacets);
            }
            break;
          }
        }
        
      }
      
      // From 4.0.0 up to but not including 4.4.0, Select and And blocks get the extra steps below.
      if(compVer.compareTo(new Version("4.0.0"))>=0 && compVer.compareTo(new Version("4.4.0"))<0)
      {
          if (source.getType().getTypeName().equalsIgnoreCase("Select"))
          {
            Property[] properties = source.getDynamicPropertiesArray();
            
            try
            {
              String id, propType;
              id = "ID";
              propType = "PropType";
              String strSourcePropType, strSourcePropID;
              for (int i = 0; i < properties.length; i++)
              {
                String propertyName = properties[i].getName();  //getting the attribute name
                // ID and PropType of the listed Select slots are re-stored as integers parsed from
                // their text, e.g. ID "3" becomes 3; a value that can't be read or parsed throws,
                // stopping the loop with the stack trace printed.
                if (propertyName.equalsIgnoreCase("x") ||
                  propertyName.equalsIgnoreCase("default") ||
                  propertyName.equalsIgnoreCase("input0")
                  || propertyName.equalsIgnoreCase("input1")
                  || propertyName.equalsIgnoreCase("input2")
                  || propertyName.equalsIgnoreCase("input3")
                  || propertyName.equalsIgnoreCase("input4")
                  || propertyName.equalsIgnoreCase("input5")
                  || propertyName.equalsIgnoreCase("OUTPUT")
                  || propertyName.equalsIgnoreCase("offset")
                  )
                {
                BFacets facetfetching = properties[i].getFacets();
                strSourcePropID = facetfetching.getFacet(id).toString();
                strSourcePropType = facetfetching.getFacet(propType).toString();
                source.setFacets(properties[i], BFacets.make(facetfetching, BFacets.make(id,Integer.parseInt(strSourcePropID))));
                // The second setFacets starts from properties[i].getFacets(), so it keeps the
                // integer ID written just before.
                source.setFacets(properties[i], BFacets.make(properties[i].getFacets(), BFacets.make(propType, Integer.parseInt(strSourcePropType))));
                }
              }
              
            }
            catch(Exception e)
            {
              e.printStackTrace();
            }
                
          }
          else if (source.getType().getTypeName().equalsIgnoreCase("And"))
          {
            Property[] properties = source.getDynamicPropertiesArray();
            
            try
            {
              BIMacro macro = (BIMacro)getMacroRef(source); 
              
              for (int i = 0; i < properties.length; i++)
              {
                double facetMax=0.0;
                String propertyName = properties[i].getName();  //getting the attribute name
                // falseDelay is limited to 32767: a max facet above that is lowered to 32767, and
                // a value above it is clamped and the macro marked with MODIFIED_COMPILE_FLAG;
                // e.g. max 65535 and value 40000 both end at 32767.
                if ( propertyName.equalsIgnoreCase("falseDelay"))
                {
                      BFacets facetfetching = properties[i].getFacets();
                      double max=32767;
                      // An empty max text leaves facetMax at 0, so the max facet is not touched,
                      // while the value is still clamped.
                      String str= facetfetching.getFacet("max").toString();
                      if((str!=null) && (str.length()>0))
                      {
                        facetMax= Double.valueOf(str);
                      }
                      BStatusNumeric statusNumb = ((BStatusNumeric)source.get(properties[i].getName()));
                      double falseDelayValue= statusNumb.getValue();
                      if(facetMax > max)
                      {
                        BFacets changeFacet = properties[i].getFacets();
                        source.setFacets(properties[i],BFacets.make(changeFacet , BFacets.make("max",
                                               BDouble.make(max))));
            
                      } 
                      if(falseDelayValue > max)
                      {
                        statusNumb.setValue(max);
                        macro.setModifiedFlag(MODIFIED_COMPILE_FLAG);
                      }
                }
   
              }
            }
           catch(Exception e)
            {
              e.printStackTrace();
            }
            
          }
      }     
      // Unlike the falseDelay step, trueDelay gets the same 32767 limit for every save before
      // 4.4.0, including unversioned ones.
      if(compVer.compareTo(new Version("4.4.0"))<0)
      {
        if (source.getType().getTypeName().equalsIgnoreCase("And"))
        {
          Property[] properties = source.getDynamicPropertiesArray();
          
          try
          {
            BIMacro macro = (BIMacro)getMacroRef(source);
            macro.getControllerModel();
            
            for (int i = 0; i < properties.length; i++)
            {
                double facetMax=0.0;
                String propertyName = properties[i].getName();  //getting the attribute name
                if ( propertyName.equalsIgnoreCase("trueDelay"))
                {
                  BFacets facetfetching = properties[i].getFacets();
                    double max=32767;
                    String str= facetfetching.getFacet("max").toString();
                    if((str!=null) && (str.length()>0))
                    {
                      facetMax= Double.valueOf(str);
                    }
                      BStatusNumeric statusNumb = ((BStatusNumeric)source.get(properties[i].getName()));
                      double trueDelayValue= statusNumb.getValue();
                      if(facetMax > max)
                      {
                        BFacets changeFacet = properties[i].getFacets();
                        source.setFacets(properties[i],BFacets.make(changeFacet , BFacets.make("max",
                                               BDouble.make(max))));
            
                      } 
                      // Clamping the value is what marks the macro; lowering only the max facet
                      // does not.
                      if(trueDelayValue > max)
                      {
                        statusNumb.setValue(max);
                        macro.setModifiedFlag(MODIFIED_COMPILE_FLAG);
                      }
                }
  
            }
            
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          
          
        }
        
      }
   
    // Clears the user defined 3 flag of the out slots.
    if(compVer.compareTo(new Version("5.0.0")) < 0) 
    {
       if(source!=null)
       {
           // Only out slots that report user-defined flag 3 are changed; the XOR flips just the
           // bits of its mask and keeps every other flag of the slot.
           Slot[] outSlots=BUtilityClass.getOutSlots(source);
           if(outSlots!=null)
           {
             for(int i=0;i<outSlots.length;i++)
             {
            	 if(Flags.isUserDefined3(source,outSlots[i]))
            	 {
                     int slotFlag = source.getFlags(outSlots[i]);
                     source.setFlags(outSlots[i],(slotFlag ^ 0x40000000));
            	 }  
             }
            
           }
       }
    }

    // 5.205 is compared part by part, so 5.17 and 5.204.3 count as older and 5.205.0 does not.
    if(compVer.compareTo(new Version("5.205")) < 0)
    {
       //restore negate Property slots.
    
      try
      {
        // Only And, OneShot, Or, Xor, AnalogLatch, Compare and Switch blocks are checked, and
        // within them only their BStatusNumeric properties.
        if(source!=null && isFBWithNegateProp(source))
        {
           Property[] fbProps=source.getPropertiesArray();
           for(int i=0;i<fbProps.length;i++)
           {
              if(fbProps[i].getType().is(BStatusNumeric.TYPE))
              {
                 BFacets fbFacets = source.getSlotFacets(fbProps[i]);
                 // PropType and negate are read as text and parsed; a missing or non-numeric
                 // PropType throws and the handler below stops the remaining slots.
                 int slotType =Integer.parseInt(fbFacets.get("PropType").toString());
                 BObject negateValue=fbFacets.get("negate");
                 // The name is read before any change, so the checks after the first rename still
                 // see the old name.
                 String negDisplayName = source.getDisplayName(fbProps[i],null);
                 if(negateValue!=null && Integer.parseInt(negateValue.toString())==1)
                 {
                    // A negated slot without the prefix gets "(not)" for PropType 0 or 1 and
                    // "(NOT)" for any other type, e.g. "in1" of PropType 5 becomes "(NOT)in1".
                    if(!negDisplayName.toLowerCase().startsWith(NEGATE_SLOT_DISP_NAME))
                    {
                       String appendStr=(slotType!=0 && slotType!=1)?"(not)".toUpperCase():"(not)";
                       source.setDisplayName(fbProps[i],BFormat.make(appendStr+negDisplayName),null);
                    }
                    // An existing prefix whose case doesn't fit the type is rewritten: PropType 5
                    // takes the upper-case form, PropType 0 and 1 the lower-case form; other types
                    // keep the prefix as found.
                    if(negDisplayName.startsWith("(not)") && slotType==5)
                    {
                      String modDisplayName="(not)".toUpperCase()+negDisplayName.substring("(not)".length());
                      source.setDisplayName(fbProps[i],BFormat.make(modDisplayName),null);
                    }
                    else if(negDisplayName.startsWith(NEGATE_SLOT_DISP_NAME.toUpperCase()) && (slotType==0 || slotType==1))
                    {
                       String modDisplayName=NEGATE_SLOT_DISP_NAME+negDisplayName.substring(NEGATE_SLOT_DISP_NAME.length());
                       source.setDisplayName(fbProps[i],BFormat.make(modDisplayName),null);
                    }
                 }
              }
           }
        }
      }
      catch(Exception ex)
      {
        BUtilityClass.LOG.trace("A problem occured while restoring negated slots: "+ex.getMessage());
      }
      
    } 
  }catch(Exception e)
  {
	  BUtilityClass.LOG.trace("Exception", e);
  }
    
    
  }
  private final boolean isFBWithNegateProp(BComponent source)
  {
    // Blocks are matched by type name, ignoring case, not by Type object.
    if(source.getType().getTypeName().equalsIgnoreCase("And")||
       source.getType().getTypeName().equalsIgnoreCase("OneShot")||
       source.getType().getTypeName().equalsIgnoreCase("Or")||
       source.getType().getTypeName().equalsIgnoreCase("Xor")||    
       source.getType().getTypeName().equalsIgnoreCase("AnalogLatch")||
       source.getType().getTypeName().equalsIgnoreCase("Compare") ||
       source.getType().getTypeName().equalsIgnoreCase("Switch")
       )
      return true;
    
    return false;
  }
  private static final BComponent getMacroRef (BComponent source)
  {
    BComponent macro = null; 
    try
    {
      // Starts at the parent and climbs; when no ancestor is a macro the chain reaches null, the
      // next getParent throws, and null is returned after the trace.
      macro = (BComponent) source.getParent();
      while(!(macro instanceof BIMacro))
      {
        macro= (BComponent)macro.getParent();
      }
    }
    catch (Exception e)
    {
    	BUtilityClass.LOG.trace("Exception", e);
    }
    
    return macro;
  }
  
  /**
   * This function sets up all the shared properties for a point.
   * This function will initialize both network and internal facets portions of
   * the point.
   * @param source The point to be reset.
   */
  private final void resetIOs(BComponent source)
  {
    try
    {
    	BUtilityClass.LOG.trace("BVERSION MANAGER : resetIOs");
      // Components without an IOComp slot are left unchanged.
      BValue ioComp = source.get("IOComp");
      if (ioComp != null)
      {
        BIMacro macro = (BIMacro)getMacroRef(source);
        // Controller-specific info and the IO model for the macro's controller model are looked up
        // once here and passed on to reassignIOPin.
        IControllerSpecificInfo ctrlSpecInfo = BUtilityClass.
  			getModelFactoryReference(macro.getControllerModel()).getControllerSpecificInfo();
        String modelName = macro.getControllerModel();
        IOModelInfo ioModelInfo = SpyderIOModels.getIOModelSpecInfo(macro.
  			     getModelInfo().getModelSpecificIOXmlName());

		/**
		 * the following if block will remove the property -- 'pointConversion'
        */
		if(((BComponent)ioComp).get("pointConversion") != null)
		{
			// The pointConversion slot is removed for every version, not only for older saves.
			BUtilityClass.LOG.trace("Removing the 'pointConversion' slot from the IO: "+source.getName());
			((BComponent)ioComp).remove("pointConversion");
		}


       // Only when the macro has a device does the IO model turn IOs that its model doesn't
       // support into custom IOs.
       if(BUtilityClass.deviceExists(macro)==true)
       {
    		BUtilityClass.LOG.trace("Converting to custom IO if the sensor is not supported by the model");
    		ioModelInfo.convertToCustomIfIONotSupported((BIOComponent)ioComp);
       }
        
        Version iOClassVersion = new Version("1.10.0");
        // Before 1.10.0, the classification is recomputed: Fixed when the IO model reports a fixed
        // IO, otherwise Custom.
        if(compVer.compareTo(iOClassVersion) < 0)
  	   {
    	   BUtilityClass.LOG.trace("Restoring IO Classification");
             if(ioModelInfo.isFixedIO((BIOComponent)ioComp)==true)
  	         ((BIOComponent)ioComp).setIoClassification(BIOClassficationEnum.Fixed);
             else
  	         ((BIOComponent)ioComp).setIoClassification(BIOClassficationEnum.Custom);
       }
       
        if(ioComp instanceof BModulatingInput)
        {
        
          // Old data type names are mapped to the names used from 1.17.0 on, e.g. DeltaK becomes
          // kelvindegrees; an unlisted name maps to itself.
          String dataType =  ((BModulatingInput)ioComp).getDataType();
    	  String dataTypeToSet = null;
    		  
    	  if(compVer.compareTo(new Version("1.17.0"))<0)
    	  {
    		  if (dataType.equals( "DeltakJPerkg"))
    		  {
                dataTypeToSet = "deltakilojoulesperkilogram";
    		  }
    		  else if (dataType.equals("DeltaBTUPerlb"))
    		  {
                dataTypeToSet = "deltabtusperpound";
    		  }
    		   else if (dataType.equals( "FootCandles"))
    		   {
                 dataTypeToSet = "footcandles";
    			}
    			else if (dataType.equals("DeltaK"))
    			{
                 dataTypeToSet = "kelvindegrees";
               }
     		   else if (dataType.equals("DeltaF"))
    			{
                 dataTypeToSet = "fahrenheitdegrees";
    		  }
    		  else if (dataType.equals("DeltaKPerHour"))
    		  {
                 dataTypeToSet = "degreeskelvinperhour";
               }
     		  else if (dataType.equals("DeltaFPerHour"))
     			{
                 dataTypeToSet = "degreesfahrenheitperhour";
    		  }
     		 else if (dataType.equals("GramsPerKilogram"))
 			{
                dataTypeToSet = "gramsperkilogram";
    		 }
     		else if (dataType.equals("LbPerlb"))
 			{
               dataTypeToSet = "poundsperpound";
               
  		       }   		    
    		  else
      		   		dataTypeToSet = dataType;
    	  
    	  }
    	  else if((compVer.compareTo(new Version("1.17.0"))>=0) && (compVer.compareTo(new Version("1.18.0")) < 0))
    	  {
    		  // Saves from the 1.17 line swap degreeskelvinperhour and fahrenheitdegrees; any
    		  // other name there leaves dataTypeToSet null, as do saves from 1.18.0 on, so no unit
    		  // reset follows.
    		  if (dataType.equals("degreeskelvinperhour"))
    		  {
                dataTypeToSet = "fahrenheitdegrees";
               }
    		  else if  (dataType.equals("fahrenheitdegrees"))
    		  {
                dataTypeToSet = "degreeskelvinperhour";
    		  }
    	  }
    	  
    	  
    	  // The catalog unit is found by using the stored data type as a display name; it supplies
    	  // precision, type, min and max for the resets below.
    	  Units modelUnit = spyderUnits.getCategoryByUnitDisplayName(dataType)
    	  .getUnitByDisplayName(dataType);

          // Reset the Internal Facet units to the previous one
  		if((dataTypeToSet!=null) &&(dataType!=null)&& (!(dataTypeToSet.equals(dataType))))
  		{

        // A reset happens only when the mapping produced a different name: the units facet becomes
        // the BUnit for the new name and the logic is marked for compilation.
        String dataTypeUnit=dataTypeToSet;
        BUnit internalUnit = BUtilityClass.getUnit(dataTypeUnit);
  		
  		  BUtilityClass.LOG.trace("Resetting the Unit for the IO: "+source.getName());
  		  
  		  BFacets existingFacet = ((BIOPointInterface)source).getFacets();
  		  BFacets internalUnitFacet = BFacets.make(existingFacet, BFacets.make("units",internalUnit));
  		  ((BIOPointInterface)source).setInternalFacets(internalUnitFacet);
  		  
  		  setFlags(source,MODIFIED_COMPILE_FLAG,"changing the Unit Symbol",
  		      MODIFIED_COMPILE_FLAG);
  		  
  		}
  		
  		
  		//need to set the names and symbols to values back old unit names
        String dataModulatingType =  ((BModulatingInput)ioComp).getDataType();
        // The data type is read again and replaced by the catalog name of the unit whose display
        // name it matches.
        String dataTypeToModulatingSet = spyderUnits.getCategoryByUnitDisplayName(dataModulatingType)
         .getUnitByDisplayName(dataModulatingType).getName();
        ((BModulatingInput)ioComp).setDataType(dataTypeToModulatingSet);


        Version reassignMAirSensor = new Version("1.6.3");
    	// Before 1.6.3, a modulating input whose first terminal is pre-assigned for pin name 1 on
    	// this model is made custom and unassigned.
    	if(compVer.compareTo(reassignMAirSensor) < 0)
    	{
        this.reassignIOPin((short) 1, source, macro, modelName,
            (BIOComponent)ioComp, ctrlSpecInfo, ioModelInfo, BIOTypesEnum.ModulatingInput);
    	}
    	Version modHumidFactVersion = new Version("1.10.0");
    	// Before 1.10.0, some units get the catalog precision and the listed time units the
    	// catalog type; these checks use the data type read before the rename above.
    	if(compVer.compareTo(modHumidFactVersion) < 0)
    	{	  
    	  
    	  if((dataType.equalsIgnoreCase("poundspersquareinch")) || (dataType.equalsIgnoreCase("bar")) || (dataType.equalsIgnoreCase("DeltaC")) ||
            (dataType.equalsIgnoreCase("SNVT_length_micr")) || (dataType.equalsIgnoreCase("SNVT_vol_f"))|| (dataType.equalsIgnoreCase("VALfloat")))
    	  {
    	     BUtilityClass.LOG.trace("Resetting the Internal Facet precision value" +
              " for the Point has unit type: "+dataType);
    	     resetFacetValue((BIOPointInterface)source,"precision",
    	         modelUnit.getPrecision(),false);
    	  }
    	  else if((dataType.equalsIgnoreCase("hour")) || (dataType.equalsIgnoreCase("minute")) || (dataType.equalsIgnoreCase("second"))||
    	          (dataType.equalsIgnoreCase("julianmonth"))||(dataType.equalsIgnoreCase("day")))
    	  {	 
    	    BUtilityClass.LOG.trace("Resetting the Internal Facet type value for" +
              " the Point has unit type: "+dataType);
    	    resetFacetValue((BIOPointInterface)source,"type",modelUnit.getType()); 
    	  }
    	}
        // Before 1.17.0, four network unit types get the catalog type or limits, each marking the
        // logic for compilation.
        if(compVer.compareTo(new Version("1.17.0"))<0)
      {
        if(dataType.equalsIgnoreCase("SNVT_elec_kwh"))
        {
          
          resetFacetValue((BIOPointInterface)source,"type",modelUnit.getType());
          setFlags(source,MODIFIED_COMPILE_FLAG,
              "changing the SNVT_elec_kwh units type to U16",
              MODIFIED_COMPILE_FLAG);
        }
        else if(dataType.equalsIgnoreCase("SNVT_hvac_mode"))
      {
          resetFacetValue((BIOPointInterface)source, "max",modelUnit.getMax(),false);
          resetFacetValue((BIOPointInterface)source,"min",modelUnit.getMin(),false);
          setFlags(source,MODIFIED_COMPILE_FLAG,
              "changing the SNVT_hvac_mode units min & max",
              MODIFIED_COMPILE_FLAG);
      }
        else if(dataType.equalsIgnoreCase("SNVT_occupancy"))
        {
            resetFacetValue((BIOPointInterface)source,"min",modelUnit.getMin(),false);
            setFlags(source,MODIFIED_COMPILE_FLAG,
                "changing the SNVT_occupancy units min",
                MODIFIED_COMPILE_FLAG);
        }
        else if(dataType.equalsIgnoreCase("SNVT_hvac_emerg"))
        {
          resetFacetValue((BIOPointInterface)source,"min",modelUnit.getMin(),false);
          setFlags(source,MODIFIED_COMPILE_FLAG,
              "changing the SNVT_hvac_emery units min",
              MODIFIED_COMPILE_FLAG);
      }
      
    }
        // Before 1.18.0, the listed display names get min, precision or type from the catalog and
        // mark the logic for compilation.
        if(compVer.compareTo(new Version("1.18.0")) < 0)
        {
          BIOPointInterface ioComponent = (BIOPointInterface)source;
          
          if(dataType.equals("kilograms per cubic meter"))
  	      {
  	      
  	        resetFacetValue(ioComponent, "min", modelUnit.getMin(), false);
            
    	    String msg = "modifying the point min facet for the unit '"+dataType+'\'';
  	        setFlags(source, BVersionManager.MODIFIED_COMPILE_FLAG, msg, BVersionManager.MODIFIED_COMPILE_FLAG);
  	      }
  	      else if(dataType.equals("megabtu") || dataType.equals("kilobtu") || dataType.equals("btus per hour") || dataType.equals("microsecond") || dataType.equals("nanosecond"))
  	      {
  	      	 
    	    resetFacetValue(ioComponent, "precision", modelUnit.getPrecision(), false);

            String msg = "modifying the point precision facet for the unit '"+dataType+'\'';
  	        setFlags(source, BVersionManager.MODIFIED_COMPILE_FLAG, msg, BVersionManager.MODIFIED_COMPILE_FLAG);
  	      
  	      }
  	      else if(dataType.equals("btu") || dataType.equals("pounds per hour") || dataType.equals("megohm") || dataType.equals("gallons per minute") || 
  	    		   dataType.equals("SNVT_btu_mega")||dataType.equals("SNVT_btu_kilo") || dataType.equals("SNVT_btu_f") || dataType.equals("megahertz")
  	              ||dataType.equals("kilometer")||dataType.equals("SNVT_length_kilo") || dataType.equals("kilovolt") || dataType.equals("SNVT_volt_kilo"))
  	      {
  	        resetFacetValue(ioComponent, "precision", modelUnit.getPrecision(), false);
          
            String msg = "modifying the point precision facet for the unit '"+dataType+'\'';
  	        setFlags(source, BVersionManager.MODIFIED_COMPILE_FLAG, msg, BVersionManager.MODIFIED_COMPILE_FLAG);
  	      
  	      }
    	  else if(dataType.equals("year")||dataType.equals("julian month")||dataType.equals("day"))
  	      {
  	         resetFacetValue(ioComponent,"type",modelUnit.getType());
  	         resetFacetValue(ioComponent,"precision",modelUnit.getPrecision(),false);
  	         
             String msg = "modifying the point type & precision facet for the unit '"+dataType+'\'';
  	         setFlags(source, BVersionManager.MODIFIED_COMPILE_FLAG, msg, BVersionManager.MODIFIED_COMPILE_FLAG);
  	      
  	      }
    		else if(dataType.equals("SNVT_count_f")||dataType.equals("SNVT_count_inc_f"))
  	      {
    			 resetFacetValue(ioComponent, "min", modelUnit.getMin(), false);
    			 resetFacetValue(ioComponent, "max", modelUnit.getMax(), false);
            
    			 String msg = "modifying the point min & max facet for the unit '"+dataType+'\'';
  	         setFlags(source, BVersionManager.MODIFIED_COMPILE_FLAG, msg, BVersionManager.MODIFIED_COMPILE_FLAG);
  	      
  	      }
        }
  	}
      else if(ioComp instanceof BBinaryInput)
      {
    	   BUtilityClass.LOG.trace("resetIOs: BBinaryInput" + compVer);
    	  Version binaryInputVersion = new Version("1.6.3");
    	   // Before 1.6.3, the binary input's first terminal decides the pin name passed to
    	   // reassignIOPin: 1 for an analog input address, 3 for a digital input address; other
    	   // addresses are left alone.
    	   if(compVer.compareTo(binaryInputVersion)< 0)
    	   {
    	      BITerminalAssignmentHandler tas =  getTerminalAssigmentHandler((BIMacro)source.getParent());
    	      IOAddressDetails addrDet =  BUtilityClass.getIOAddressDetails(new int[]{((BIOComponent)ioComp).getTerminal1()});
    	      if(tas.isAnalogInputAddress(addrDet))
    	      {
    	        reassignIOPin((short) 1, source, macro, modelName, (BIOComponent)ioComp,
    		            ctrlSpecInfo, ioModelInfo, BIOTypesEnum.BinaryInput);
    	      }
    	      else if(tas.isDigitalInputAddress(addrDet))
    	      {
    	    	  reassignIOPin((short) 3, source, macro, modelName, (BIOComponent)ioComp,
    	                  ctrlSpecInfo, ioModelInfo, BIOTypesEnum.BinaryInput);
    	      }
    	   }
    	   Version biVersion = new Version("3.0.0");
    	   // Before 3.0.0, binary inputs get an InputType slot of 0 if they lack one.
    	   if(compVer.compareTo(biVersion)<0)
    	   {
    	  
         if(((BIOComponent)ioComp).get("InputType") == null)
         {
        	  BUtilityClass.LOG.trace("adds the property INPUT_TYPE");
        	
        	
           ((BIOComponent)ioComp).add("InputType",BInteger.make(0));
         }
       }
      }
      else if(ioComp instanceof BModulatingOutput)
      {
        Version outputTypeVersion = new Version("1.16.1");
        // Only modulating outputs saved up to and including 1.16.1 are processed; newer ones
        // return here.
        if(compVer.compareTo(outputTypeVersion) > 0)
          return;
        BModulatingOutput output =(BModulatingOutput) ioComp;
        BInteger intValue = (BInteger)output.get("OutputType");
        // Only outputs whose OutputType equals the Actuator value are changed.
        if(BIOComponent.objMOInfo.getModulatingOutputByType("Actuator").getValue() == intValue.getInt())
        {
          int t1 =  output.getTerminal1();
          int t2 = output.getTerminal2();
          boolean deviceExists = BUtilityClass.deviceExists(macro);
          // A terminal of -1 means unassigned: with a device the actuator becomes Floating,
          // without one nothing changes, and the method ends either way.
          if( t1 == -1 || t2 == -1)
          {
            if(deviceExists == true)
            {
              BUtilityClass.LOG.trace(source.getName() + " is a Actuator and " +
              		"in un-assigned state, so changing the Actuator to " +
              		"Floating, when the device present");
              output.setOutputType(ioModelInfo, "Floating");
              setFlags(source,MODIFIED_COMPILE_FLAG,
                  "un-assigning the custom pins assinged to fixed IO's",
                  MODIFIED_COMPILE_FLAG);
            }  
            return;
          }
          
          BITerminalAssignmentHandler tas =  getTerminalAssigmentHandler((BIMacro)source.getParent());
          boolean isT1FixedAnalogOP = tas.isFixedAnalogOutputPin(t1, ioModelInfo);
          boolean isT2FixedAnalogOP = tas.isFixedAnalogOutputPin(t2, ioModelInfo);
          // Exactly one of the two terminals is a fixed analog output pin.
          if( (isT1FixedAnalogOP == true && isT2FixedAnalogOP == false) || (isT1FixedAnalogOP == false && isT2FixedAnalogOP == true) )
          {
            // Without a device both pins are released, the output becomes Floating with terminals
            // -1, and the method ends.
            if(deviceExists == false)
            {
                int [] terminals = {t1,t2};
                BUtilityClass.LOG.trace(source.getName() + " is a Acutator and " +
                		"so, changing the type to Floating and unassigning the" +
                		" Custom pinsassinged to it, when the device not present");
                output.setOutputType(ioModelInfo, "Floating");
                unassignAddresses((BIMacro)source.getParent(), terminals);
                output.setTerminal1(-1);
                output.setTerminal2(-1);   
                setFlags(source,MODIFIED_COMPILE_FLAG,
                    "changing the MO Actuator type to Floating & un-assigning the pins",
                    MODIFIED_COMPILE_FLAG);
         
              return;
            }
            
            BUtilityClass.LOG.trace("CASE: T1/T2 is fixed and T1/T2 is custom, and device is present");
            BUtilityClass.LOG.trace("UN-ASSIGNING BOTH THE TERMINALS");
            // With a device both pins are released first, so the search below can offer them
            // again.
            int [] terminals = {t1,t2};
            unassignAddresses((BIMacro)source.getParent(), terminals);
            output.setTerminal1(-1) ;
            output.setTerminal2(-1);
            String[] fixedPinsArr = ioModelInfo.getFixedIOPins("ModulatingOutput", "Actuator");
            if(fixedPinsArr != null)
            {
              int tempT1=-1,tempT2=-1;
              boolean isT1Avl = false, isT2Avl = false;
              // Looks for the first two free fixed pins.
              for(int i=0;i<fixedPinsArr.length;i++)
              {
                // Example: fixed pins 4, 5 and 6 with 4 taken give tempT1 5 and, if 6 is free,
                // tempT2 6; if no later pin is free, isT2Avl stays false.
                tempT1=Integer.parseInt(fixedPinsArr[i]);
                isT1Avl =tas.isAddressAvailable(BUtilityClass.getIOAddressDetails(new int[]{tempT1}));
                if(isT1Avl == true)
                {
                  for(int j=i+1;j<fixedPinsArr.length;j++)
                  {
                    tempT2=Integer.parseInt(fixedPinsArr[j]);
                    isT2Avl = tas.isAddressAvailable(BUtilityClass.getIOAddressDetails(new int[]{tempT2}));
                    if(isT2Avl == true)
                    {
                      break;
                    }
                  }
                  break;
                }
              }
              // With both pins found, they are reserved as a floating modulating output and stored
              // on the output, whose type stays Actuator.
              if(isT1Avl == true && isT2Avl == true)
              {
                terminals[0] = tempT1;
                terminals[1] = tempT2;
                BUtilityClass.LOG.trace(source.getName() + " is a Acutator and " +
                		"assigning the free Fixed pin to it");
                setAddresses((BIMacro)source.getParent(),BIOTypesEnum.ModulatingOutputFloating,terminals);
                output.setTerminal1(terminals[0]);
                output.setTerminal2(terminals[1]); 
                setFlags(source,MODIFIED_COMPILE_FLAG,
                    "re-assignign the Acutator pins from Custom to Fixed",
                    MODIFIED_COMPILE_FLAG);
            
              }
              else
              {
                // Otherwise the output becomes Floating and takes whatever pins the handler
                // assigns; a null fixed-pin list leaves both terminals at -1 with no flag set.
                output.setOutputType(ioModelInfo, "Floating");
                BUtilityClass.LOG.trace(source.getName() + " is a Acutator and" +
                		" changing the type to Floating and assining if any free" +
                		" pins available");
                terminals = getAndSetAddresses((BIMacro)source.getParent(), BIOTypesEnum.ModulatingOutputFloating);
                output.setTerminal1(terminals[0]);
                output.setTerminal2(terminals[1]);
                setFlags(source,MODIFIED_COMPILE_FLAG,
                    "changing the Actuator type to Floating and assining " +
                    "if any free pins available",
                    MODIFIED_COMPILE_FLAG);
           
              }
            }
          }
          else if(isT1FixedAnalogOP == false && isT2FixedAnalogOP == false)
          {
            // Neither pin fixed: with a device only the type changes to Floating; without one the
            // pins are released and set to -1. When both pins are fixed the output is left
            // unchanged.
            if(deviceExists == true)
            {
              BUtilityClass.LOG.trace(source.getName() + " is a Actuator and " +
              		"Custom pins assinged to it, so changing the Actuator to " +
              		"Floating, when the device present");
              output.setOutputType(ioModelInfo, "Floating");
              setFlags(source,MODIFIED_COMPILE_FLAG,
                  "changing the MO Actuator type to Floating",
                  MODIFIED_COMPILE_FLAG);
            }
            else
            {
              int [] terminals = {t1,t2};
              BUtilityClass.LOG.trace(source.getName() + " is a Acutator " +
              		"and so, unassigning the Custom pins assinged to it, " +
              		"when the device not present");
              unassignAddresses((BIMacro)source.getParent(), terminals);
              output.setTerminal1(-1) ;
              output.setTerminal2(-1);
              setFlags(source,MODIFIED_COMPILE_FLAG,
                  "un-assigning the custom pins assinged to fixed IO's",
                  MODIFIED_COMPILE_FLAG);
            }  
          }
        }
      }
    }
    }
	 catch(Exception e)
	 {
	  BUtilityClass.LOG.trace("Exception", e);
	 }
  }
  
  private final void reassignIOPin(short pinName, BComponent source, BIMacro macro, String modelName,BIOComponent ioComp, 
        IControllerSpecificInfo ctrlSpecInfo, IOModelInfo ioModelInfo, BIOTypesEnum ioTypes)
    {
      try
      {
          // Only the first terminal is checked; the second entry stays -1 when the address is
          // released.
          int terminals[] = {-1,-1};
          terminals[0]= ioComp.getTerminal1();
          terminals[1]= -1;
       	  BITerminalAssignmentHandler tas =  getTerminalAssigmentHandler(macro);
    	  // pinName is passed to the handler as given, together with the current first terminal
    	  // and the model name.
    	  if(tas.isPinPreAssigned(pinName, terminals[0], modelName)== true)
          {
			 BUtilityClass.LOG.trace("Unassigning the "+source.getName()+" IO's Pin which is assinged to UI0, for the model: "+modelName);
			 // A modulating input becomes custom first; an XException is taken to mean it is
			 // custom already and is ignored.
			 if(ioComp instanceof BModulatingInput)
    		 {
				try
				{
                  ((BModulatingInput)ioComp).convertToCustomIO(ioModelInfo);
				}
				catch(XException ex)
				{
					BUtilityClass.LOG.trace("Already a Custom IO, Custom IO Conversion failed");
				}
                
    		 }
             // The address is released through the handler of the point's parent macro, and the
             // first terminal becomes -1.
             unassignAddresses((BIMacro)source.getParent(), terminals);
             ioComp.setTerminal1(-1);
           }
          else
          {
        	  BUtilityClass.LOG.trace("pin is not preassigned");
          }
      }
      catch(Exception e)
      {
    	  BUtilityClass.LOG.trace("Exception", e);
      }
    }
  
  public void resetFacetValueForByte(BComponent source)
  {
	  try
	  {
		  // Only saves before 2.0.0 are processed.
		  Version oEMPointVersion = new Version("2.0.0");
		  if(compVer.compareTo(oEMPointVersion) >= 0)
		  {
			  return;
		  }
				
		  if(source instanceof BIOPointInterface)
		  {
			  BIOPointInterface ioComp = (BIOPointInterface)source;		  		  
			  String intUnitName = ioComp.getUnitString();
			  
			  String unitStr = null;
			
			  // Old unit names are mapped to catalog names, e.g. "Delta K" becomes "kelvin
			  // degrees"; other names pass through, and a null name leaves unitStr null.
			  if(intUnitName != null)
			  {
				  if(intUnitName.equals("Delta kJ/kg"))
				  {
					  unitStr =  "delta kilojoules per kilogram";
				  }
				  else if(intUnitName.equals("Delta BTU/lb"))
				  {
					  unitStr = "delta btus per pound";
				  }
				  else if(intUnitName.equals("Foot Candles"))
				  {
					  unitStr = "footcandles";
				  }
				  else if(intUnitName.equals("Delta K"))
				  {
					  unitStr = "kelvin degrees";
				  }
				  else if(intUnitName.equals("Delta F"))
				  {
					  unitStr = "fahrenheit degrees";
				  }
				  else if(intUnitName.equals("DeltaK/Hour"))
				  {
					  unitStr = "degrees kelvin per hour";
				  }
				  else if(intUnitName.equals("DeltaF/Hour"))
				  {
					  unitStr = "degrees fahrenheit per hour";
				  }
				  else if(intUnitName.equals("Grams Per Kilogram"))
				  {
					  unitStr = "grams per kilogram";
				  }
				  else if(intUnitName.equals("Percent"))
				  {
					  unitStr = "percent";
				  }
				  else if(intUnitName.equals("SNVT_Occupancy"))
				  {
					  unitStr = "SNVT_occupancy";
				  }				
				  else if(intUnitName.equals("Lb/lb"))
				  {
					  unitStr = "lb/lb";
				  }				
				  else				
				  {
					  unitStr = intUnitName;
				  }
			  } 

			  // Catalog entry for the mapped unit; its limits, precision and type feed the resets
			  // below.
			  Units internalUnit = spyderUnits.getCategoryByUnitName(unitStr).getUnitByName(unitStr);
			  
			  // Constants get new internal facets built as an NCI with type byte 8 and a single
			  // enum entry 0.
			  if((ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant))
			  {
				  int typeByte=8;
				  Array enumConst = new Array(BInteger.class);
				  enumConst.add(BInteger.make(0));

				  String classValue = ioComp.getPointValue();
				  // if classValue is null then set the value of it to zero
				  if (classValue == null) 
				  {
					  // A missing point value defaults to "0.0".
					  classValue = "0.0";
				  }

				  String unitName = null;
				  if(unitStr != null)
				  {
					  unitName = spyderUnits.getCategoryByUnitName(unitStr).getName();
				  }
					  
				  // The owning macro is the direct parent when that is an application or a macro,
				  // otherwise the component three levels up.
				  BIMacro macroItem = null;
				  if(((BComponent)ioComp).getParent() instanceof BIApplication)
				  {
					  macroItem = (BIMacro)((BComponent)ioComp).getParent();
				  }
				  else if(((BComponent)ioComp).getParent() instanceof BMacro)
				  {
					  macroItem = (BIMacro)((BComponent)ioComp).getParent();
				  }
				  else
				  {
					  macroItem = (BIMacro)((BComponent)ioComp).getParent().getParent().getParent();
				  }
			  
				  BINIManager[] nIManagerArr = macroItem.getApplicationManager().getNIManagers(macroItem);
				  BFacets intFacets = null;
				  // Each BINIManager builds facets in turn; clearing with BFacets.NULL first drops
				  // keys the new set lacks, and the last manager's facets are the ones that stay.
				  for(int z = 0;z<nIManagerArr.length;z++)
				  {
					  intFacets = nIManagerArr[z].createInternalDataTypeFacets(BXL10NextGenPointType.xl10_nci, unitName,unitStr,null,
							  classValue,typeByte , enumConst, null);
					  //resetting the facets with null before setting the new ones.
					  ioComp.setInternalFacets(BFacets.NULL);
					  ioComp.setInternalFacets(intFacets);						
					
					  // Byte units also get their value checked against min and max.
					  if (unitStr.equalsIgnoreCase("VAL-sbyte") || unitStr.equalsIgnoreCase("VAL-ubyte"))
					  {
						  resetValueFacet(ioComp);
					  }
					  setFlags(source,MODIFIED_COMPILE_FLAG,"resetting the Facet for the Constant",MODIFIED_COMPILE_FLAG);
				  }
				  // Constants stop here and skip the NV resets below.
				  return;				
			  }
			  else if(ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
					  || ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)				
			  {					
				  // A renamed unit updates UnitName, sets units to the matching BUnit except for
				  // percent and SNVT_occupancy, and marks the logic for compilation and NI change.
				  if(!unitStr.equals(intUnitName))
	  			  {
	  			    BUtilityClass.LOG.trace("Restoring the Old Internal Unit '"+intUnitName+"' to '"+unitStr+'\'');
				    	  
				    BFacets ioNewFacet = BFacets.make(ioComp.getFacets(), BFacets.make("UnitName", unitStr));    
				    setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,"changing the Unit Name",MODIFIED_COMPILE_SHORTSTACK_FLAG);
				    BUnit unitChanged = null;
				    if((!unitStr.equals("percent")) && (!unitStr.equals("SNVT_occupancy")))
				         unitChanged = BUtilityClass.getUnit(unitStr);
				    
				    if(unitChanged!=null)
					  ioNewFacet=BFacets.make(ioNewFacet, BFacets.make("units", unitChanged));
				    ioComp.setInternalFacets(ioNewFacet);
				  }
	  			  else
	  			  {
	  			    // With the name unchanged, lux, btu per pound and day still get their units
	  			    // facet rebuilt from the name.
	  			    if((unitStr.equals("lux")) || (unitStr.equals("btu per pound")) || (unitStr.equals("day")))
	  			    {
	  			      BUtilityClass.LOG.trace("Restoring the Symbol for the Internal Unit: " + unitStr);
	  			      BUnit unitChanged = null;
	  			      unitChanged = BUtilityClass.getUnit(unitStr);
	  			      BFacets ioNewFacet = BFacets.make(ioComp.getFacets(),BFacets.make("units",unitChanged));
	  			      ioComp.setInternalFacets(ioNewFacet);
	  			    }
	  			  }
	  			
				    Version restoreVersion1 = new Version("1.10.0");
				    if(compVer.compareTo(restoreVersion1) < 0)
				    {
				        BUtilityClass.LOG.trace(new StringBuffer("Internal Unit: ").append(unitStr).toString() );
					    BUtilityClass.LOG.trace("Resetting the Internal Facet min & max value for the " +
						    "Point for the version's lessthan 1.10.0");

	  				 // Before 1.10.0, byte units take min and max from the catalog; all other
	  				 // units keep their min and max, stored again as floats.
	  				 if ((unitStr.equalsIgnoreCase("VAL-sbyte")) || (unitStr.equalsIgnoreCase("VAL-ubyte")) )
	  				 {
	  				    resetFacetValue(ioComp, "min", internalUnit.getMin(), false);
     			        resetFacetValue(ioComp, "max", internalUnit.getMax(), false);					
	  				 }
	  				 else
	  				 {
     			        resetFacetValue(ioComp,"min",0.000F, true);					
     			        resetFacetValue(ioComp, "max",0.000F, true);						
     			     }

					  if (unitStr.equalsIgnoreCase("VAL-sbyte") || unitStr.equalsIgnoreCase("VAL-ubyte"))
					  {
						  resetValueFacet(ioComp);
					  }
							
	  				 // Then pressure and some other units get the catalog precision, and time
	  				 // units the catalog type.
	  				 if((unitStr.equalsIgnoreCase("pounds per square inch")) || (unitStr.equalsIgnoreCase("bar")) || (unitStr.equalsIgnoreCase("celsius degrees")) ||
    					(unitStr.equalsIgnoreCase("SNVT_length_micr")) || (unitStr.equalsIgnoreCase("SNVT_vol_f"))|| (unitStr.equalsIgnoreCase("VAL-float")))
	  				 {
	  					 BUtilityClass.LOG.trace("Resetting the Internal Facet precision value for the " +
	  							 "Point has unit type: "+unitStr);
	  					 resetFacetValue(ioComp, "precision",internalUnit.getPrecision(),false);
	  				 }
	  				 else if(unitStr.equalsIgnoreCase("hour") || unitStr.equalsIgnoreCase("minute") || unitStr.equalsIgnoreCase("second") ||
    				    (unitStr.equalsIgnoreCase("julian month"))||(unitStr.equalsIgnoreCase("day")))
	  				 {
						  BUtilityClass.LOG.trace("Resetting the Internal Facet type value for the Point has unit type: "+unitStr);
	  					  resetFacetValue(ioComp,"type",internalUnit.getType());
    	  		      }
    	  		      
    	  		
			    }
				    else if((compVer.compareTo(restoreVersion1)>= 0) && (compVer.compareTo(new Version("1.11.0")) < 0))
			    {

				      // Saves from 1.10.0 up to but not including 1.11.0 reset only the type of
				      // time units.
				      if( (unitStr.equalsIgnoreCase("hour") || unitStr.equalsIgnoreCase("minute") || unitStr.equalsIgnoreCase("second") ||
				          (unitStr.equalsIgnoreCase("julian month"))||(unitStr.equalsIgnoreCase("day"))) )
					 {
	  				   resetFacetValue(ioComp,"type",internalUnit.getType());
	  				 }	  				 
			    }
				    // Before 1.14.0, low and high come from the catalog and resetFacet adjusts
				    // type or max for some time units.
				    if(compVer.compareTo(new Version("1.14.0"))<0)
				    { 
					  resetFacetValue(ioComp,"low",String.valueOf(internalUnit.getLow()));
					  resetFacetValue(ioComp,"high",String.valueOf(internalUnit.getHigh()));
					  resetFacet(unitStr,ioComp);
				    }
					
				    if(compVer.compareTo(new Version("1.17.0"))<0)
				    {
				    	  // Before 1.17.0, kilojoules per kilogram and btu per pound only get a
				    	  // new high, flagged only for saves from 1.14.0 on; the other listed
				    	  // units get the catalog type or limits.
				    	  if(!unitStr.equalsIgnoreCase("kilojoules per kilogram") && !unitStr.equalsIgnoreCase("btu per pound") )
				    	  {
				    	    if(unitStr.equalsIgnoreCase("SNVT_elec_kwh"))
				    	      {
				    	        resetFacetValue(ioComp,"type",internalUnit.getType());
				    	        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
				    	            "changing the SNVT_elec_kwh units type to U16",
				    	            MODIFIED_COMPILE_SHORTSTACK_FLAG);
				    	      }
				    	      else if(unitStr.equalsIgnoreCase("SNVT_hvac_mode"))
				    	      {
				    	        resetFacetValue(ioComp, "max",internalUnit.getMax(),false);
				    	        resetFacetValue(ioComp,"min",internalUnit.getMin(),false);
				    	        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
				    	            "changing the SNVT_hvac_mode units min & max",
				    	            MODIFIED_COMPILE_SHORTSTACK_FLAG);
				    	      }
				    	      else if(unitStr.equalsIgnoreCase("SNVT_occupancy"))
				    	      {
				    	        resetFacetValue(ioComp,"min",internalUnit.getMin(),false);
				    	        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
				    	            "changing the SNVT_occupancy units min",
				    	            MODIFIED_COMPILE_SHORTSTACK_FLAG);
				    	      }
				    	      else if(unitStr.equalsIgnoreCase("SNVT_hvac_emerg"))
				    	      {
				    	        resetFacetValue(ioComp,"min",internalUnit.getMin(),false);
				    	        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
				    	            "changing the SNVT_hvac_emery units min",
				    	            MODIFIED_COMPILE_SHORTSTACK_FLAG);
				    	      }
				    	      else if(ioComp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci && unitStr.equalsIgnoreCase("VAL-ubyte"))
				    	      {
				    	        BFacets existingFacets = ioComp.getFacets();
				    	        // An NCI byte point whose value facet reads stateOff gets 0.0 and
				    	        // the application's NCI values are marked modified; a missing
				    	        // value facet throws and ends the method through the outer
				    	        // handler.
				    	        if(existingFacets!=null && existingFacets.get("value").toString().equals("stateOff"))
				    	        {
				    	          BFacets updatedFacets = BFacets.make(existingFacets, BFacets.make("value",BFloat.make(0.0f)));
				    	          ioComp.setInternalFacets(updatedFacets);
				    	          BUtilityClass.LOG.trace("Setting the Revision Number flag, since" +
				    	              " resetting the value the worng value" +
				    	              " 'stateOff' to '0.0'");
				    	          BUtilityClass.setNciValuesModified((BIApplication)getMacroRef(source), null);
				    	        }  
				    	      }
						    
				    	  } 
				      else
				      {
				        resetFacetValue(ioComp,"high",String.valueOf(internalUnit.getHigh()));
				        if ((compVer.compareTo(new Version("1.14.0")) >= 0) && (compVer.compareTo(new Version("1.17.0")) < 0) )
		    			{
		    			setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
		    			    "changing the high limit of the kilojoules per kilogram & btu per pound",
		    			    MODIFIED_COMPILE_SHORTSTACK_FLAG);
		    			}
				      }
				      
				    }
			    // Before 1.18.0, the listed units get catalog low, high, min, max, type or
			    // precision, each group marking the logic for compilation and NI change.
			    if(compVer.compareTo(new Version("1.18.0")) < 0)
			    {
			      BIOPointInterface ioComponent = ioComp;
			      
			      if(unitStr.equals("kilograms per cubic meter"))
			      {
			        
			        resetFacetValue(ioComponent, "min", internalUnit.getMin(), false);
			        resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 
                    
		    	    String msg = "modifying the point min & high facet for the unit '"+unitStr+'\'';
		    	    setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      }
			      else if(unitStr.equals("megabtu") || unitStr.equals("kilobtu") || unitStr.equals("btus per hour") || unitStr.equals("microsecond") || unitStr.equals("nanosecond"))
			      {
			        resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 
			        resetFacetValue(ioComponent, "precision", internalUnit.getPrecision(), false);

                    String msg = "modifying the point high & precision facet for the unit '"+unitStr+'\'';
			        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      }
			      else if(unitStr.equals("btu") || unitStr.equals("pounds per hour") || unitStr.equals("megohm") || unitStr.equals("gallons per minute") || 
			              unitStr.equals("SNVT_btu_mega")||unitStr.equals("SNVT_btu_kilo") || unitStr.equals("SNVT_btu_f")|| unitStr.equals("megahertz")
			              ||unitStr.equals("kilometer") ||unitStr.equals("SNVT_length_kilo")|| unitStr.equals("kilovolt") || unitStr.equals("SNVT_volt_kilo"))
			      {
			        resetFacetValue(ioComponent, "precision", internalUnit.getPrecision(), false);

                    String msg = "modifying the point precision facet for the unit '"+unitStr+'\'';
			        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      
			      }
			      else if(unitStr.equals("SNVT_enthalpy")||unitStr.equals("delta kilojoules per kilogram")||unitStr.equals("delta btus per pound")||unitStr.equals("millisecond")||unitStr.equals("SNVT_density")||unitStr.equals("SNVT_density_f "))
			      {
			        resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 

                    String msg = "modifying the point high facet for the unit '"+unitStr+'\'';
			        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      }
			      else if(unitStr.equals("year")||unitStr.equals("julian month")||unitStr.equals("day"))
			      {
			         resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 
			         resetFacetValue(ioComponent,"type",internalUnit.getType());
			         resetFacetValue(ioComponent,"precision",internalUnit.getPrecision(),false);

                     String msg = "modifying the point high, type & precision facet for the unit '"+unitStr+'\'';
			         setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      
			      }
			      else if(unitStr.equals("VAL-float")||unitStr.equals("VAL-sint16")||unitStr.equals("VAL-uint16")||unitStr.equals("VAL-sbyte")||unitStr.equals("VAL-ubyte")||unitStr.equals("SNVT_hvac_emerg")||
			          unitStr.equals("SNVT_hvac_mode")||unitStr.equals("SNVT_occupancy")||unitStr.equals("UBIT")||unitStr.equals("2Bits")||unitStr.equals("3Bits")||unitStr.equals("4Bits")||unitStr.equals("5Bits")||
			          unitStr.equals("6Bits")||unitStr.equals("7Bits"))
			      {
			        resetFacetValue(ioComponent, "low", String.valueOf(internalUnit.getLow())); 
			        resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 

                    String msg = "modifying the point low & high facet for the unit '"+unitStr+'\'';
			        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      }
			      else if(unitStr.equals("SNVT_count_f")||unitStr.equals("SNVT_count_inc_f"))
			      {
			        resetFacetValue(ioComponent, "low", String.valueOf(internalUnit.getLow())); 
			        resetFacetValue(ioComponent, "high", String.valueOf(internalUnit.getHigh())); 
			        resetFacetValue(ioComponent, "min", internalUnit.getMin(), false);
			        resetFacetValue(ioComponent, "max", internalUnit.getMax(), false);

                    String msg = "modifying the point low, high, min & max facet for the unit '"+unitStr+'\'';
			        setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG, msg,MODIFIED_COMPILE_SHORTSTACK_FLAG);
			      
			      }
			    }  
				
	    		// Each BINIManager then gets the point, the mapped unit and compVer for its own
	    		// byte handling.
	    		BIMacro macroItem = (BIMacro)getMacroRef((BComponent)ioComp);
	    		BINIManager[] nIManagerArr = macroItem.getApplicationManager().getNIManagers(macroItem);
	    		for(int z = 0;z<nIManagerArr.length;z++)                
				{                                                                  
					nIManagerArr[z].resetFacetValueForByte(source,ioComp,unitStr, compVer);
				} 
	    		
			  }
		  }
	   }
	     catch(Exception e)
		 {
                BUtilityClass.LOG.trace("Exception", e);
		 }
	}



 /**
  * Sets a float facet of the point; with keepExisting the current value of
  * the facet is stored again as a float.
  */
 private final void resetFacetValue(BIOPointInterface point, String quality, float value, boolean keepExisting)
	{
	   // The point's current facets are the base, and only the named key is replaced.
	   BFacets intFacet = point.getFacets() ;
	   
	   float newQuality = 0.000F;
	   // With keepExisting the stored value is parsed and written back as a float, e.g. a max of
	   // 100.0 stays 100.0 but becomes a BFloat; a missing key throws to the caller.
	   if(keepExisting)
	   {
		   String qualityStr = intFacet.get(quality).toString();
		   newQuality = Float.parseFloat(qualityStr);
	   }
	   else
	   {
	   		newQuality = value;
	   }
	   
	   BFacets updatedFacet = BFacets.make(intFacet, BFacets.make(quality, BFloat.make(newQuality)));
	   point.setInternalFacets(updatedFacet);			
	}
  private final void resetFacetValue(BIOPointInterface point, String quality, String qualityValue)
  {
	// Writes the key as text, the form low and high take, merged over the current facets.
	BFacets existingFacet = point.getFacets();
	BFacets updatedFacet = BFacets.make(existingFacet, BFacets.make(quality, qualityValue));
	  
	point.setInternalFacets(updatedFacet);
  }

  private final void resetValueFacet(BIOPointInterface ioPoint)
  {
	  try
	  {
		  // Only points that are neither NVI nor NVO are checked, such as NCIs and constants.
		  if (ioPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvi && ioPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvo)
		  {
			  BFacets intFacet = ioPoint.getFacets();

			  // min and max must be present; a missing one throws and is only logged.
			  double min = Double.parseDouble(intFacet.get("min").toString());
			  double max = Double.parseDouble(intFacet.get("max").toString());

			  double value = 0.0;
			  if (intFacet.get("value") != null)
			  {
				  value = Double.parseDouble(intFacet.get("value").toString());
			  }

			  // Example: min 0, max 255 and value 300 reset the value to 0.0; a missing value
			  // counts as 0.0.
			  if (value > max || value < min)
			  {
				  BUtilityClass.LOG.trace("Value greater/lesser than the max/min, resetting value to zero");				
				  BFacets internalFacet = BFacets.make(intFacet, BFacets.make("value", BDouble.make("0.0")	));
				  ioPoint.setInternalFacets(internalFacet);
			  }			  
		  }
	  }
	  catch(Exception e)
	  {
		  BUtilityClass.LOG.trace("Exception in resetValueFacet of BVersionManager", e);
	  }
  }

  /*
   * Marks the library item as modified and/or sets the compile status of the
   * root logic, depending on intType.
   */
  public static void setFlags(BComponent source, int intType, String isCompileFlag, int compileStatus)
  {
    // isCompileFlag is only the reason text for the trace; compileStatus is passed unchanged as
    // the status value.
    try
    {
      // Type 0 only marks the nearest library item modified.
      if(intType == MODIFIED_FLAG)
      {
        BUtilityClass.LOG.trace("Setting Application Modified flag, since "
            +isCompileFlag);
        BILibItem libItem = getLibItemParent(source);
        BUtilityClass.setLibItemModifiedFlag(libItem);
      }
      else if(intType == MODIFIED_COMPILE_FLAG)
      {
        BUtilityClass.LOG.trace("Setting Application Modified flag, since "
            +isCompileFlag);
        BILibItem libItem = getLibItemParent(source);
        BUtilityClass.setLibItemModifiedFlag(libItem);
        
        // Type 1 also sets compileStatus on the root macro, but only when that root's parent is an
        // ISpyderDevice.
        BComponent component = getMacroRef(source);
        if(component != null && (component instanceof BIMacro))
        {
          BIMacro macro = (BIMacro)component;
          BIMacro modifiedMacro = BUtilityClass.getRootMacroItem(macro);
          BComponent parent = (BComponent)((BComponent)modifiedMacro).getParent();
          if(parent != null && (parent instanceof ISpyderDevice))
          {
          BUtilityClass.LOG.trace("Setting the CompileStatus Flag to NV_MODIFIED, since "
              +isCompileFlag);
          BUtilityClass.setApplicationLogicCompileStatus((BComponent)modifiedMacro, null,compileStatus,null);
          }
        }
      }
      else if(intType == MODIFIED_COMPILE_SHORTSTACK_FLAG)
      {
        BUtilityClass.LOG.trace("Setting Application Modified flag, since "
            +isCompileFlag);
        BILibItem libItem = getLibItemParent(source);
        BUtilityClass.setLibItemModifiedFlag(libItem);
        
        // Type 2 does the same and also passes compileStatus to the NI change flag.
        BComponent component = getMacroRef(source);
        if(component != null && (component instanceof BIMacro))
        {
          BIMacro macro = (BIMacro)component;
          BIMacro modifiedMacro = BUtilityClass.getRootMacroItem(macro);
          BComponent parent = (BComponent)((BComponent)modifiedMacro).getParent();
          if(parent != null && (parent instanceof ISpyderDevice))
          {
            BUtilityClass.LOG.trace("Setting the CompileStatus Flag to NV_MODIFIED, since "
                +isCompileFlag);
            BUtilityClass.setApplicationLogicCompileStatus((BComponent)modifiedMacro, null,compileStatus,null);
            BUtilityClass.LOG.trace("Setting ShortStackFlag to NV_MODIFIED, since "
                +isCompileFlag);
            BUtilityClass.setNIChangeFlag((BComponent)modifiedMacro, null, compileStatus, null);
          }
        }
      }
      else if(intType == COMPILE_FLAG)
      {
        // Type 3 sets only the compile status, without marking the library item; any other type
        // does nothing.
        BComponent component = getMacroRef(source);
        if(component != null && (component instanceof BIMacro))
        {
          BIMacro macro = (BIMacro)component;
          BIMacro modifiedMacro = BUtilityClass.getRootMacroItem(macro);
          BComponent parent = (BComponent)((BComponent)modifiedMacro).getParent();
          if(parent != null && (parent instanceof ISpyderDevice))
          {
           
            BUtilityClass.LOG.trace("Setting the CompileStatus Flag to NV_MODIFIED, since "
                +isCompileFlag);
            BUtilityClass.setApplicationLogicCompileStatus((BComponent)modifiedMacro, null,compileStatus,null);
          }
        }
      }
      

    }
    catch(Exception e)
    {
    	BUtilityClass.LOG.trace("Exception", e);
    }

  }

  
  public static BILibItem getLibItemParent(BComponent source)
  {
	  try
	  {
		  // The search includes source itself and climbs through parents; it returns null when no
		  // ancestor is a library item.
		  BComponent parent = source;

		  while ((parent != null) && !(parent instanceof BILibItem)) {
			  parent = (BComponent) parent.getParent();
		  }

		  return (BILibItem) parent;
	  }
	  catch(Exception e)
	  {
		  BUtilityClass.LOG.trace("Exception", e);
      	  return null;
	  }
  }
  
  /**
   * Resets the internal facets of a point bound to a time network object
   * (nviTimeSet or nvoTime) and creates its structured NVs.
   * @return true if the point belongs to such a network object.
   */
  protected boolean restoreTimeNetworkObjPoint(BComponent source)
  {
    String networkObjName = null;
    BIOPointInterface ioPoint = (BIOPointInterface)source;
    String nwPointName = null;
    	
         // A point not directly inside a network object is linked through its dynamic ord slots;
         // the first one that resolves to a network object is used.
         if(!(source.getParent() instanceof INetworkObject))
         {
             Array array = new Array(BComponent.class);
             Property[] dynamicProptyArr = ((BComponent) ioPoint).getDynamicPropertiesArray();
             for(int i = 0; i <dynamicProptyArr.length; i++)
             {
                 BComponent comp = (BComponent)ioPoint;
                 
                 // Slot names are escaped before the lookup, so names with special characters
                 // still resolve.
                 if(comp.get(SlotPath.escape(dynamicProptyArr[i].getName())) instanceof BOrd) 
                 {
                     BUtilityClass.LOG.trace("Ord name:"+dynamicProptyArr[i].getName());
                     BObject ordComp = ((BOrd)comp.get(SlotPath.escape(dynamicProptyArr[i].getName()))).resolve(comp.getComponentSpace()).get();
                     
                     if(ordComp != null && ordComp instanceof INetworkObject)
                     {
                         array.add((INetworkObject)ordComp);
                         BUtilityClass.LOG.trace("BVersionManager - Adding to NV array "+((BComponent)ordComp).getName());
                     }
                 }
                 
             }
             
             if(array.size() > 0)
             {
                 INetworkObject nwobj = (INetworkObject)array.get(0);
                 if(nwobj != null )
                 {
                     networkObjName = ((BComponent)nwobj).getName();
                     // Only nviTimeSet and nvoTime give a field name, taken from the object's
                     // field for this point.
                     if( networkObjName.equals("nviTimeSet") || networkObjName.equals("nvoTime"))
                         nwPointName = BUtilityClass.getFieldForPoint(nwobj, ioPoint).getName();
                     
                 }
             }
          }
          else 
          {
               // A point inside a network object uses that object's name, and its own name as the
               // field.
               networkObjName = ((BComponent)source.getParent()).getName();
               nwPointName = source.getName();
          }
         
        // Any other network object, or none, returns false without changes.
        if(networkObjName != null && (networkObjName.equals("nviTimeSet") || networkObjName.equals("nvoTime")))
        {
            BIMacro macro = null;
            if(((BComponent)ioPoint).getParent() instanceof BIApplication)
            {
              macro = (BIMacro) ((BComponent)ioPoint).getParent();
            }
            else if(((BComponent)ioPoint).getParent() instanceof BMacro)
            {
              macro= (BIMacro) ((BComponent)ioPoint).getParent();
            }
            else
            {
              macro= (BIMacro) ((BComponent)ioPoint).getParent().getParent().getParent();
            }
            BINIManager[] nIManagerArr = macro.getApplicationManager().getNIManagers(macro);
            Array networkComp = null;
            int numberOfFields =0;
            // numberOfFields comes from the first element of the last BINIManager that returns
            // values.
            for(int z = 0; z < nIManagerArr.length;z++)
            {
              networkComp =nIManagerArr[z].getSNVTValues((BComponent)ioPoint);
              if(networkComp!=null)
              {
                numberOfFields = Integer.parseInt((String)networkComp.get(0));
              }
            
            }
            
            // getNetworkUnit maps e.g. month to VAL-ubyte and year to VAL-sint16; structured NVs
            // are created only with a unit and at least one field.
            String networkName= getNetworkUnit(nwPointName);
            
            if(numberOfFields>0 && networkName!=null)
            {
              for(int z = 0; z < nIManagerArr.length;z++)
              {
                nIManagerArr[z].createStructuredNVs(ioPoint, networkName, nwPointName, numberOfFields);
              }
            }            
            
            // The month field is renamed julian month after the network unit lookup, which needs
            // the plain name.
            if(nwPointName.equalsIgnoreCase("month"))
        	{
          	nwPointName = "julian month";
        	}
            BFacets intFacet = ioPoint.getFacets();
            String sdelta = null;
            if(intFacet.get("sdelta")!=null){
            	sdelta = intFacet.get("sdelta").toString();
            }
            Array enumConst = new Array(BInteger.class);
          enumConst.add(BInteger.make(0));
            String unitName = intFacet.get("UnitName").toString();
            // Facets are rebuilt by the first BINIManager only, keeping the old UnitName; with no
            // managers nothing is rebuilt, yet true is still returned.
            if(0 < nIManagerArr.length)
            {
              BFacets newFacets =nIManagerArr[0].createInternalDataTypeFacets(ioPoint.getInternalTypeOfObject(), null, nwPointName, sdelta, null, 8, enumConst, null);
              BFacets updatedFacets = BFacets.make(newFacets, BFacets.make("UnitName", unitName));
                ioPoint.setInternalFacets(updatedFacets);
          
             setFlags(source,MODIFIED_COMPILE_SHORTSTACK_FLAG,
                "resetting the Network & Internal facets " +
                		"for the NV Field "+nwPointName,
                MODIFIED_COMPILE_SHORTSTACK_FLAG);
            }
            return true;
          }
          
		return false;
  }
  
  protected String getNetworkUnit(String presentationUnit)
  {
     // Matching ignores case; any name other than year, month, day, hour, minute or second gives
     // null.
     if(presentationUnit.equalsIgnoreCase("year"))
    {
      return "VAL-sint16";
    }
    else if(presentationUnit.equalsIgnoreCase("month")||presentationUnit.equalsIgnoreCase("day") ||presentationUnit.equalsIgnoreCase("hour")
            || presentationUnit.equalsIgnoreCase("minute") || presentationUnit.equalsIgnoreCase("second"))
    {
      return "VAL-ubyte";
    }
     return null;
  }
  
  private final void setAddresses(BIMacro macro, BIOTypesEnum ioType, int[] terminals)
  {
      BITerminalAssignmentHandler tas = getTerminalAssigmentHandler(macro);
      // Terminals are passed as text addresses with address type 1.
      String[] addressStr = new String[terminals.length];
      for(int i = 0; i<addressStr.length; i++)
      {
        addressStr[i] = String.valueOf(terminals[i]); 
      }
      IOAddressDetails addressDetail = new IOAddressDetails();
      addressDetail.setAddrType(1);
      addressDetail.setStrAddress(addressStr);
      
      tas.setAddresses(ioType, addressDetail);
  }
  
  private final BITerminalAssignmentHandler getTerminalAssigmentHandler(
      BIMacro macro)
  {
    // The handler comes from the root macro's resource manager and is pointed at that root on each
    // call, so it works on the right container whichever macro asked.
    BIMacro macroItem = BUtilityClass.getRootMacroItem(macro);
    BITerminalAssignmentHandler tas = macroItem.getResourceManagerObject().getTerminalAssignmentHandler();
    tas.setContainer(macroItem);
    return tas;
  }
  
  private final int[] getAndSetAddresses(BIMacro macro,BIOTypesEnum ioType)
  {
    BITerminalAssignmentHandler tas = getTerminalAssigmentHandler(macro);
    // The handler chooses and reserves the addresses; its text addresses are parsed back to
    // terminal numbers.
    IOAddressDetails assignedAddressDetails = tas.getAndSetAddressesForIO(ioType);
    String[] ip = assignedAddressDetails.getStrAddress();
    int terminals[] = new int[ip.length];
    for(int i = 0; i < ip.length;i++)
    {
      terminals[i] = Integer.parseInt(ip[i]);
      
    }
    return terminals;
  }
  private final void unassignAddresses(BIMacro macro, int[] terminals)
  {
    BITerminalAssignmentHandler tas = getTerminalAssigmentHandler(macro);
    // Same address layout as setAddresses, used here to release terminals.
    String[] addressStr = new String[terminals.length];
    for(int i = 0; i<addressStr.length; i++)
    {
      addressStr[i] = String.valueOf(terminals[i]); 
    }
    IOAddressDetails addressDetail = new IOAddressDetails();
    addressDetail.setAddrType(1);
    addressDetail.setStrAddress(addressStr);
    tas.unassignAddresses(addressDetail);
  }
 
  public void resetFacet(String unitStr, BIOPointInterface ioComponent)
  {
     // The catalog must hold an entry for unitStr.
     Units internalUnit = spyderUnits.getCategoryByUnitName(unitStr).getUnitByName(unitStr);
     BFacets existingFacets;
     // year and the sub-second units get a lower-case type and a float max from the catalog;
     // julian month and day only the max; other units are untouched.
     if((unitStr.equals("year")) || (unitStr.equals("millisecond")) || (unitStr.equals("microsecond")) || (unitStr.equals("nanosecond")))
     {
       existingFacets = ioComponent.getFacets();
       BUtilityClass.LOG.trace("Resetting the facet with new type for the Unit: "+unitStr);
       BFacets intFacets = BFacets.make(existingFacets, BFacets.make("type", internalUnit.getType().toLowerCase()));
       /*reset for max value of float*/
       BUtilityClass.LOG.trace("Resetting the facet with new max for the Unit: "+unitStr);
       ioComponent.setInternalFacets(BFacets.make(intFacets, BFacets.make("max", BFloat.make(internalUnit.getMax()))));
     }
     else if((unitStr.equals("julian month")) || (unitStr.equals("day")))
     {
       existingFacets = ioComponent.getFacets();
       BUtilityClass.LOG.trace("Resetting the facet with new max for the Unit: "+unitStr);
       ioComponent.setInternalFacets(BFacets.make(existingFacets, BFacets.make("max", BFloat.make(internalUnit.getMax()))));
     }
  }

  /**
   * This method updates the network object handle names of the ord slots
   * of the point.
   * @param source component which will be updated
   */
  protected void updateNetworkObjectHandleName(BComponent source)
  {
    // Managers come from the registry, not from the owning application.
    ArrayList<BINIManager> nIManagers = BUtilityClass.getNIManagersFromRegistry();
    Property[] props = source.getDynamicPropertiesArray();
       if(props != null)
       {
      for (int i = 0; i < props.length; i++)
      {
        // Each dynamic slot holding an ord is passed to every registered BINIManager.
        if(source.get(props[i]).getType().is(BOrd.TYPE))
        {
          for(BINIManager niManager : nIManagers)
          {
               niManager.updateNetworkObjectHandleName((BIOPointInterface)source,props[i]);
          }
        }
      }
        }
  }

/**
 * This method will update the Logic Category property of the GP.
 * @param source Application Object.
 */
  
protected void updateLogicCategory(BComponent source)
{  	
  // The cast fails for anything that is not an application.
  BIApplication app = (BIApplication)source;
  
if(app instanceof BIApplication)  
{
	// Maps the logic categories of versions before 3.1.0.
	if(compVer.compareTo(new Version("3.1.0"))<0 &&compVer.compareTo(new Version("0.0.0"))>0)
	{
	  // Saves newer than 0.0.0 and before 3.1.0 map their category: 1 becomes 3 with features 0, 2
	  // stays 2 with features 2, anything else becomes 1 with features 0.
	  switch(app.getLogicCategory())
		{
		case 1: 
			app.setLogicCategory(3);
			app.setAppFeatures(0); 
			break;
		case 2: 
			app.setLogicCategory(2);
			app.setAppFeatures(2); 
			break;	
		default:
			app.setLogicCategory(1);
			app.setAppFeatures(0); 
			break;
		}
		// The application is marked with modified flag 1.
		app.setModifiedFlag(1);   
	}
  /* Between 3.1.0 and 4.3.0 the logic category is shifted by one. */
  else if (compVer.compareTo(new Version("4.3.0")) < 0
      && compVer.compareTo(new Version("3.1.0")) > 0)
  {
	  // Saves strictly between 3.1.0 and 4.3.0 get the category plus one, e.g. 2 becomes 3;
	  // exactly 3.1.0 matches neither branch.
	  app.setLogicCategory(app.getLogicCategory()+1);
	  app.setModifiedFlag(1);
  }
  // The device template follows the category for every version, when the root library item is a
  // device.
  BILibItem rootLibItem = BUtilityClass.getRootLibItem(((BILibItem)app));
  if(rootLibItem instanceof ISpyderDevice)
  {
		  ((ISpyderDevice)rootLibItem).setDeviceTemplate(app.getLogicCategory(), app.getAppFeatures());
  }
}  
}
 
  
  public void addIOTerminal(BComponent source)
	{
		try
		{
		    // Before 5.19.0, AI, AO, DI and DO points are added to the device's terminal details;
		    // without a device nothing happens.
		    if(compVer.compareTo(new Version("5.19.0"))< 0)
		    {
		        BIOPointInterface ioComponent = (BIOPointInterface)source;          
		        if(ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai || ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao ||
		                ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di || ioComponent.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
		        {
		            BIMacro macro = BUtilityClass.getParentMacro(source);
		            ISpyderDevice device = macro.getSpyder();
		            if(device != null)
		            {
		                BTerminalDetails tDetails = (BTerminalDetails)((BComponent)device).get("terminalDetails");
		                tDetails.addIOTerminal(ioComponent);
		            }
		        }
		    }
		}
		catch(Exception e)
		{
		    BUtilityClass.LOG.trace("Unexpected exception in addIOTerminal of BVersionManager: ", e);
		}
	}
	/**
	 * There is no version check; the units facet is rebuilt from the UnitName facet, and a point
	 * without UnitName is left unchanged.
	 */
	public void correctNciTSPFacet(BIOPointInterface point)
	{
	  BFacets oldFacets, newFacets;
	  BUnit unitObj;	  
	  
	  oldFacets = point.getFacets();
	  String constUnit = oldFacets.gets("UnitName",null);
		
	  if (constUnit != null)
	  {
		  unitObj= BUtilityClass.getUnit(constUnit);
		  newFacets = BFacets.make(oldFacets, BFacets.make("units",unitObj));
		  point.setInternalFacets(newFacets);
	  }   
	  
	}

    protected void correctUiCalOffset(BComponent source)
	{
		// Runs for 5.0.0 through 5.19.0 inclusive and for 5.100.0 up to but not including 5.113.0,
		// e.g. 5.105.0 qualifies and 5.50.0 does not.
		if ((compVer.compareTo(new Version("5.0.0")) >= 0 && compVer
				.compareTo(new Version("5.19.0")) <= 0)||(compVer.compareTo(new Version("5.100.0")) >= 0 && compVer
						.compareTo(new Version("5.113.0")) < 0))
		{
			BIApplication app = (BIApplication) source;
			BINIManager[] nIManagerArr = app.getApplicationManager()
					.getNIManagers((BIMacro) source);
			for (int i = 0; i < nIManagerArr.length; i++)
			{
				nIManagerArr[i].checkAndResolveUiCalOffset(app);
			}
		}
	}
    public void fixIOClassification(BComponent source)
	{
		// Before 5.118, the classification is recomputed from the IO model: Fixed for a fixed IO
		// type, otherwise Custom.
		if (compVer.compareTo(new Version("5.118")) < 0)
		{
			BIOComponent ioComponent = (BIOComponent) source.get("IOComp");
			if (ioComponent != null)
			{
				BIMacro macro = BUtilityClass.getParentMacro(source);
				IOModelInfo ioModelInfo = SpyderIOModels.getIOModelSpecInfo(macro.getModelInfo()
						.getModelSpecificIOXmlName());
				BIOClassficationEnum existingClassicationType = ioComponent
						.getIoClassification();
				if (ioModelInfo.isFixedIoType(ioComponent) == true)
				{
					ioComponent
							.setIoClassification(BIOClassficationEnum.Fixed);
				}
				else
				{
					ioComponent
							.setIoClassification(BIOClassficationEnum.Custom);
				}
				BIOClassficationEnum newClassicationType = ioComponent
						.getIoClassification();
				// Compared by ordinal; a change removes the component's terminal details entry by
				// name, but only when the macro has a device.
				if (existingClassicationType.getOrdinal() != newClassicationType
						.getOrdinal() && macro.getSpyder() != null)
				{
					// the classification changed, so the previous terminal
					// details are deleted
					macro.getSpyder().getTerminalDetails()
							.deleteIOTerminal(source.getName());

				}

			}
		}
	}

//-------------------------------------------------------------------------
// Constructor
//-------------------------------------------------------------------------

  public BVersionManager()
  {
    // Fields start null or false; vendorVer and compVer stay null until restore runs.
    initialize();
  }

  private final void initialize()
  {
    vendorVer = null;
    compVer = null;
    restoreFlag = false;
    // The catalog instance is the one getInstance returns, shared with the rest of the code that
    // asks for it.
    spyderUnits = SpyderUnits.getInstance();
  }
}
