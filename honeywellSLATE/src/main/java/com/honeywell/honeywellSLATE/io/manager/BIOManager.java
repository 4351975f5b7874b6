/*
 * Converts IO points inside a controller's logic macros between input, output, constant and
 * no-operation forms, and keeps terminal addresses and memory accounting in step as IO points are
 * created, stopped, removed or linked. Most point conversions delegate to copyIOPropertiesForInput
 * or copyIOPropertiesForOutput. These move the new point's "IOComp" child onto the old point, ask
 * the terminal assignment handler for addresses, and update the model factory's IO resource
 * manager. State is shared through the component tree: each point's "IOComp" and "Pin" slots, the
 * macro's resource manager, and a terminal assignment handler whose container must be set before
 * each use. When the controller has no device, address assignment is skipped and "-1" placeholder
 * addresses are written by startIOCreationForNoDevice.
 */
package com.honeywell.honeywellSLATE.io.manager;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BIModulatingInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.BTerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IODetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.IOModelSpecificInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.HashMap;

import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import javax.baja.util.BUuid;

/**
 * This class manages the IO.
 */
public class BIOManager extends BObject implements BIIOManager
{
 /**
  * Baja type descriptor for this class; getType returns it so the framework can identify instances
  * of this manager.
  */
 public static final Type TYPE;
 
  /**
   * This method returns the type of the Class.
 */ 
  public Type getType() { return TYPE; }
  
  static 
  {
  	// Registers the class with the Baja type system once, when the class is loaded, so TYPE is
  	// ready before getType is first called.
  	TYPE = Sys.loadType(BIOManager.class);
  }

  /**
   * This method handles the conversion between a constant and an IO.
 */ 
  public int handleConstantToIOConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {  
    // copyIOPropertiesForInput returns 0 on every path, so this method returns 0 unless the cast
    // or the clearing step throws first, in which case it still returns 0.
    int iStatus = 0;
    try
    {  
      // The copy casts both points to BInputPoint, so this path only does real work for input
      // points; failures inside the copy are caught and logged there.
      iStatus = copyIOPropertiesForInput(oldPoint,newPoint,widget);
      
      //Clean all the forced values on conversion of IO to Constant.
      
      BComponent oldComp = (BComponent)oldPoint;
      BUtilityClass.LOG.trace("Clearing all the Forced values for the IO");
      // Runs after the copy, so the forced values are cleared on the old component, which by now
      // carries the new IO object.
      BForcedInputValueScreen.cleanAllForcedValues(new BComponent[] {oldComp});
    }
    catch(Exception e)
    {
      // Exceptions are only traced; the caller gets the status reached before the failure.
      BUtilityClass.LOG.trace("Exception",e);
    }
    return iStatus;
  }
  
  /**
   * Recomputes resource-manager memory when one component replaces another: both components are
   * measured by the same macro's resource manager and the pair of footprints is handed to it for
   * the update, whose result becomes the status.
   */
  public static int updateMemoryForObject(BComponent oldComp, BComponent newComp,BWidget widget)
  {
    int iStatus = 0;
    try
    {  
     BComponent comp = oldComp;
     // The walk starts at oldComp itself, so a macro passed in uses its own resource manager; if
     // no macro ancestor exists, the walk hits a null parent and the exception is caught, leaving
     // the status at 0.
     while(!(comp instanceof BIMacro)) 
      {  
          comp = (BComponent)comp.getParent();
      }
      BIResourceManager resourceManger = ((BIMacro)comp).getResourceManagerObject();
      int[] oldMemory = resourceManger.calculateMemoryForTheObject(oldComp);  
      int[] newMemory = resourceManger.calculateMemoryForTheObject(newComp);
      
      // Both footprints are computed before the update call, so the old component must still be
      // measurable at this point.
      iStatus = resourceManger.updateMemoryForTheObject(oldMemory, newMemory); 
      
    }
    catch(Exception e)
    {
      BUtilityClass.LOG.trace("Exception",e);
    }
    return iStatus;
  }
  
  /**
   * This method handles the conversion between an Analog input and a Digital input.
 */ 
  public int handleAIToDIConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
     int iStatus = 0;
     // Analog-to-digital input conversion needs no extra work beyond the shared input copy.
     iStatus = copyIOPropertiesForInput(oldPoint,newPoint,widget);
     return iStatus;
  }
  
  /**
   * This method handles the conversion between a Digital input and an Analog input.
 */ 
  public int handleDIToAIConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
     int iStatus = 0;
     // Same shared input copy as the other input conversions; the IO type difference is handled
     // inside the copy through the new IO object's type.
     iStatus = copyIOPropertiesForInput(oldPoint,newPoint,widget);
     return iStatus;
  }

  /**
   * This method handles the conversion between a Digital input and a Digital input.
 */ 
  public int handleDIToDIConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
     int iStatus = 0;
     // Digital-to-digital conversion still goes through the full copy, so addresses may be reset
     // if the terminal assignment handler requests it.
     iStatus = copyIOPropertiesForInput(oldPoint,newPoint,widget);
     return iStatus;
  }
  
  /**
   * This method handles the conversion between an Analog input and an Analog input.
 */ 
  public int handleAIToAIConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
    int iStatus = 0;
    // Delegates through handleDIToAIConversion, which in turn calls copyIOPropertiesForInput, so
    // all input conversions share one path.
    iStatus = handleDIToAIConversion(oldPoint,newPoint,widget);
    return iStatus;
  }
  
  /**
   * This method handles the conversion between an IO and a constant.
 */ 
  public int handleIOToConstantConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
    // The status is never reassigned, so this conversion always reports 0.
    int iStatus = 0;
    BComponent oldComp = (BComponent) oldPoint;
    BComponent parent = oldComp;
    // Climbs from the point itself to the nearest macro, which supplies the controller model and
    // resource manager for the rest of the method.
    while(!(parent instanceof BIMacro))
    {
        parent = (BComponent) parent.getParent();
    }    
    BIIOResourceManager ioResourceManager = BUtilityClass.getModelFactoryReference(((BIMacro)parent).getControllerModel()).getIOResourceManager();
    // Accounts the point conversion with no new IO object and no type enum, before any slots are
    // removed, so the resource manager still sees the old point intact.
    ioResourceManager.calculateAndSetMemory(oldPoint, null, (BIMacro)parent, null,
                                               BLogicModifiedEnum.xl10_PointConversion, widget, null, null, null); 
    BComplex oldPointProp = (BComplex)oldPoint;
    // The physical IO object lives in the "IOComp" slot; when it is absent there is no terminal or
    // IO memory to release.
    BValue value = oldPointProp.get("IOComp");
    boolean isIOAddressUnassigned = false;
      
    if (null != value)
    {
      // Only analog input points get a second accounting step that removes the IO block's memory,
      // using a type enum built from the IO object before it is removed.
      if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
       {
          BIOTypesEnum modifiedTypeEnum = constructIOTypeEnum(oldPoint);
          ioResourceManager.calculateAndSetMemory(null,(BIPhysicalPointInterface)(((BComplex)oldPoint).get("IOComp")), (BIMacro)parent, modifiedTypeEnum,
                                               BLogicModifiedEnum.xl10_RemovalOfBlock, widget, null, null, null);
       }
       
        // Only the first terminal is read here; the second entry stays -1, so a single terminal is
        // released.
        int[] addresses = {-1,-1};
         
        addresses[0] = ((BIOComponent)value).getTerminal1();
        // -1 marks an unassigned terminal; only a real terminal is released, and only then is
        // reassignment requested at the end.
        if (-1 != addresses[0])
        {
           isIOAddressUnassigned = true;
           unassignAddresses((BIMacro)parent, addresses);
         
        }   
         
       // The IO object and every ord on the point are removed, leaving a plain point that is then
       // retyped as a constant.
       oldComp.remove("IOComp");
       BUtilityClass.removeAllOrds((BValue)oldPoint);
     }
     
     // The "Pin1" label slot belongs to the IO address display and is dropped together with the IO
     // object.
     if (((BComplex)oldPoint).get("Pin1") != null)
     {
       oldComp.remove("Pin1");
     }
     
     
     // The type change happens before reassignment, so the handler works on a tree where this
     // point is already a constant.
     oldPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
     if (isIOAddressUnassigned)
     {
         // Reassignment runs on the root macro rather than the immediate parent, so terminals
         // across the whole application are redistributed.
         BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(BUtilityClass.getRootMacroItem((BIMacro)((BComplex)oldPoint).getParent()));
         tahandler.reassignAddresses();
     }   
     return iStatus;
    }

  /**
   * The handler comes from the macro's resource manager and is shared, so setContainer must be
   * called on every fetch; callers get a handler pointed at the macro they pass, either the
   * immediate parent or the root.
   */
  private final BITerminalAssignmentHandler getTerminalAssignmentHandler(final BIMacro macro)
  {
    final BITerminalAssignmentHandler tahandler = macro.getResourceManagerObject().getTerminalAssignmentHandler();
    tahandler.setContainer(macro);
    return tahandler;
  }

  /**
   * This method copies the IO properties when it is an input.
 */ 
   public int copyIOPropertiesForInput(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
    {
      try
      {
          // Both casts assume input points; an output point throws here and the whole copy falls
          // to the catch at the end, returning 0 with nothing changed.
          BInputPoint oldPointComp = (BInputPoint)oldPoint;
          BInputPoint newPointComp = (BInputPoint)newPoint;
          
          BValue oldObj = oldPointComp.get("IOComp");
          BValue newObj = newPointComp.get("IOComp");
          
          // All later lookups (model factory, terminal handler, device check, terminal details,
          // memory) use the root macro, not the point's immediate parent.
          BIMacro parentObj=BUtilityClass.getRootMacroItem((BIMacro)oldPointComp.getParent());
          
          IIOInfoInterface ioInfoObject = BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIoInfoObject();
          // A copy of the old point is taken before any slot is changed and is later passed as the
          // "old" side of the memory update, so accounting sees the state before conversion.
          BIOPointInterface oldPointReference = (BIOPointInterface)((BInputPoint)oldPoint).newCopy();
          
          BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parentObj);

           //Get the modified IOTypes enum from the new object.
           
           BIOTypesEnum newIOType = getIOTypesEnum((BIPhysicalPointInterface)newObj,ioInfoObject);

          oldPoint.getInternalTypeOfObject();

           //define a flag to check if old point has valid address.
           int isAddressAssigned =0;
           //Take over the object type and facets of the new point.
           oldPointComp.setInternalTypeOfObject(newPointComp.getInternalTypeOfObject());
           // Facets are first set to BFacets.NULL and then to the new point's facets in two
           // separate steps.
           oldPointComp.setInternalFacets(BFacets.NULL);
           oldPointComp.setInternalFacets(newPointComp.getFacets());
           
           //Drop the network data type facets of the old point.
           if (oldPointComp.get("NetworkDTFacets") != null)
           {
             oldPointComp.remove("NetworkDTFacets");
           }
           
           // remove the IO object from the new point.
           newPointComp.remove("IOComp");
          
          //Remove IO from parent
           if (oldObj !=null)
           {
              //check old IO terminal is non -1
               BIOComponent comp = (BIOComponent)oldObj;
               IOAddressDetails aDetails = comp.getAddresses();
               String[] terminalString = aDetails.getStrAddress();
               
                if (terminalString != null )
                {
                   try
                   {
                      // Only the first address string is checked; an empty array throws here, is
                      // printed, and leaves the flag at 0 so no reassignment is triggered later.
                      if ("-1".compareTo(terminalString[0]) !=0) 
                      {
                        isAddressAssigned =1;
                      }
                   }
                   catch (Exception e)
                   {
                       e.printStackTrace();
                   }
                }
                // The old IO object must leave the "IOComp" slot before the new one is added under
                // the same name, since Baja rejects a duplicate slot name.
                oldPointComp.remove("IOComp");
            }
       
         //Move the new IO object onto the old point.
          oldPointComp.add("IOComp", newObj);
          // The IO object is read back from the old point, so later steps work on the instance now
          // parented there.
          BValue newIObject = (BComponent) oldPointComp.get("IOComp");
          // Without a device no terminals exist, so the point gets placeholder addresses and the
          // method returns before terminal details and memory are updated.
          if (!BUtilityClass.deviceExists(parentObj))
          {
            //call startIOCreation method as device doesn't exists.
            startIOCreationForNoDevice(oldPointComp,widget);
            return 0;
          }
           
          // The terminal list of the controller is updated with the converted point before the
          // handler computes its addresses.
          BTerminalDetails tDetails = parentObj.getSpyder().getTerminalDetails();
          tDetails.addIOTerminal(oldPointComp);
           
          // The handler compares the old IO object, the new one and the new type to decide whether
          // the addresses must be reset; oldObj may be null when the old point had no IO.
          IODetails ioDetails = tahandler.getIODetailsOnPointConversion((BIPhysicalPointInterface)oldObj,(BIPhysicalPointInterface)newIObject,newIOType);
           
          // set the address
          if (ioDetails.isResetAddress() == true)
          {
             IOAddressDetails addressObj;
             // Classification and addresses come from the handler's result; the new IO object is
             // re-read from the slot before the classification is applied.
             BIOClassficationEnum ioClassification = ioDetails.getObjIOClassfication();
             newIObject = oldPointComp.get("IOComp");
             ((BIPhysicalPointInterface)newIObject).setIoClassification(ioClassification);
             addressObj = ioDetails.getAddresses();
             
             if ("-1".compareTo(addressObj.getStrAddress()[0]) ==0)
            {
                if (oldObj !=null)
                {
                    Type oldObjtype =  oldObj.getType();
                    Type newObjtype =  newIObject.getType();
                   
                    newObjtype.getTypeName().equals(oldObjtype.getTypeName());
                }
                
            }
            
            // The chosen address is recorded in the handler under the new IO type before the
            // point's pin slots and labels are rebuilt.
            tahandler.setAddresses(newIOType,addressObj);
            
            // Input pins are rebuilt with isFixed false, so only "Pin1" is recreated and any
            // higher pin slots are removed.
            setAddressTagInWireSheet(oldPointComp, addressObj,ioClassification,false );
            
            // The IO info object turns the address details into display labels, which the IO
            // object stores together with the raw address.
            String[] UIAddressLabel = ioInfoObject.getAddressLabel(addressObj);
            
            ((BIPhysicalPointInterface)newIObject).setAddressToProperty(UIAddressLabel,addressObj);
            // The terminal entry is deleted by point name and added again so the terminal list
            // reflects the newly assigned address.
            tDetails.deleteIOTerminal(((BComponent)oldPoint).getName());
            tDetails.addIOTerminal(oldPoint);
             
            if (oldObj !=null)  
            {
                Type oldIOtype = oldObj.getType();
                Type newIOtype = newIObject.getType();
                
                // Reassignment is requested only when the IO object's Baja type changed and the
                // old IO held a real terminal; for example, an old terminal "3" with a changed
                // type triggers it, while "-1" never does.
                if ( !oldIOtype.equals(newIOtype))
                {
                     if ( isAddressAssigned == 1) 
                     {
                         tahandler.reassignAddresses();
                     }
                  
                }
            }
         
         }
          // The memory update runs whether or not the address was reset, using the pre-conversion
          // snapshot as the old side and the root macro cast to BIApplication.
          BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIOResourceManager().calculateAndSetMemory(oldPointReference, (BIPhysicalPointInterface)newIObject, 
                                                                                                                               (BIApplication)parentObj, newIOType, 
                                                                                                                               BLogicModifiedEnum.xl10_PointConversion, widget,null,null,null); 
       }
       catch (Exception e)
       {
          BUtilityClass.LOG.trace("Exception",e);
       }  
      // Every path returns 0, including the no-device path and the exception path.
      return 0;
    }

   // Shows a notification that no IO addresses are available.
  private final void showDialogForNonAvailabilityOfAddresses(BComponent pointInterface, BWidget widget, boolean isDoubleClick)
  {
    // The point's immediate parent must be a macro; its resource manager shows the notification.
    BIResourceManager resMgr = ((BIMacro)pointInterface.getParent()).getResourceManagerObject();
    if(isDoubleClick)
    {
     // The flag slot is added on first use and overwritten afterwards, since adding an existing
     // slot name would throw.
     if(((BComponent)resMgr).get("NotifyUser") == null)
      ((BComponent)resMgr).add("NotifyUser", BInteger.make(1));
     else  
     ((BComponent)resMgr).set("NotifyUser", BInteger.make(1));
    }
    BLabel message = new BLabel();
    message.setText(BUtilityClass.lx.getText("IOPinNonAvailability"));
    message.setHalign(BHalign.left);
    // The notification carries a left-aligned label whose text comes from the lexicon key
    // "IOPinNonAvailability".
    resMgr.raiseNotification(message, widget, 0);
  }
  
  private static final void unassignAddresses(final BIMacro macro, final int[] addresses)
  {
    // Fetches the handler and points it at the given macro before releasing the terminals.
    final BITerminalAssignmentHandler tahandler = macro.getResourceManagerObject().getTerminalAssignmentHandler();
    tahandler.setContainer(macro);
    // Integer terminals become strings for the address object; for example {5, -1} becomes {"5",
    // "-1"}.
    final String[] terminalString = new String[addresses.length];
    for(int i=0;i<terminalString.length;i++)
     terminalString[i] = String.valueOf(addresses[i]);

    final IOAddressDetails addressDetails = new IOAddressDetails();
    // The address object is built with address type 1 and the converted strings, then passed to
    // the handler for release.
    addressDetails.setAddrType(1);
    addressDetails.setStrAddress(terminalString);
    tahandler.unassignAddresses(addressDetails);
  }
  
  /**
   * This method copies the IO properties when it is an output.
 */ 
  public int copyIOPropertiesForOutput(BIOPointInterface oldPoint,BIOPointInterface newPoint, BWidget widget)
    {
      // Output counterpart of copyIOPropertiesForInput: it releases the old IO's memory up front
      // instead of using a snapshot, and rebuilds pins according to the IO classification.
      FunctionalBlockUIUtil.LOG.trace("Inside method copyIOProperties(BOutputPoint oldPoint, BOutputPoint newPoint)");
      
      try
      {
          
          BOutputPoint oldPointComp = (BOutputPoint)oldPoint;
          BOutputPoint newPointComp = (BOutputPoint)newPoint;
          
          BValue newObj = newPointComp.get("IOComp");
          
          // Unlike the input copy, the immediate parent is used for the factory, device check,
          // terminal details and memory calls.
          BIMacro parent = (BIMacro)oldPointComp.getParent();
          IIOInfoInterface ioInfoObject = BUtilityClass.getModelFactoryReference(parent.getControllerModel()).getIoInfoObject();
          BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parent);
          // getTerminalAssignmentHandler already set the container to the parent; this second call
          // replaces it with the root macro, which is the container actually used.
          tahandler.setContainer(BUtilityClass.getRootMacroItem(parent));
          
          // The new IO type is computed from the new IO object while it still belongs to the new
          // point.
          BIOTypesEnum newIOType = getIOTypesEnum((BIPhysicalPointInterface)newObj,ioInfoObject);
          
           //Take over the object type and facets of the new point.
           
           oldPointComp.setInternalTypeOfObject(newPointComp.getInternalTypeOfObject());
           oldPointComp.setInternalFacets(BFacets.NULL);
           oldPointComp.setInternalFacets(newPointComp.getFacets());
           
           //Drop the network data type facets of the old point.
           if (oldPointComp.get("NetworkDTFacets") != null)
           {
              oldPointComp.remove("NetworkDTFacets");
           }
           
           //Remove IO from parent
          
          
          BValue oldObj = oldPointComp.get("IOComp");
          // Set when the old IO held a real first terminal; decides at the end whether a type
          // change triggers reassignment.
          boolean retVal = false;
          BIOComponent ioPoint;
          
          if (oldObj !=null)
          {
            //check old IO terminal is non -1
            
                ioPoint = (BIOComponent)oldObj;
                IOAddressDetails aDetails = ioPoint.getAddresses();
                
                String[] terminalString = aDetails.getStrAddress();
                
                if (terminalString != null )
                {
                   try
                   {
                      // Only the first address string is checked; an empty array throws, is
                      // printed, and leaves the flag false.
                      if ("-1".compareTo(terminalString[0]) !=0)
                      {
                         retVal = true;
                      }
                   }
                  catch (Exception e)
                  {
                     e.printStackTrace();
                  }
                }
            
            
                // The old IO's memory is removed using its own derived type before the object
                // leaves the point.
                BIOTypesEnum oldIOType = getIOTypesEnum((BIPhysicalPointInterface)oldObj,ioInfoObject);
                BUtilityClass.getModelFactoryReference(parent.getControllerModel()).getIOResourceManager().calculateAndSetMemory(null, (BIPhysicalPointInterface)oldObj,(BIMacro) oldPointComp.getParent(),
                                                                                   oldIOType, BLogicModifiedEnum.xl10_RemovalOfBlock, widget,null,null,null);
               // The old IO object is removed so the new one can be added under the same "IOComp"
               // slot name.
               oldPointComp.remove("IOComp");         
           }
        
          //Remove the IO object from the new point.
       
          newPointComp.remove("IOComp");
        
         //Move the new IO object onto the old point.
          oldPointComp.add("IOComp", newObj);

          // Reads the IO object back from the old point so later calls use the instance parented
          // there.
          BValue newIOObj = oldPointComp.get("IOComp");
           
          // Without a device the point receives placeholder addresses and the method returns
          // before terminal and memory updates, although the old IO's memory was already released
          // above.
          if(!BUtilityClass.deviceExists(parent))
          {
            //call startIOCreation method as device doesn't exists.
            startIOCreationForNoDevice(oldPointComp,widget);
            return 0;
          }
           
           // The converted point joins the controller's terminal list before the handler is asked
           // for addresses.
           BTerminalDetails tDetails = parent.getSpyder().getTerminalDetails();
           tDetails.addIOTerminal(oldPointComp);
          
            //Get the address having the terminal number & channel number.
           IODetails ioDetails = tahandler.getIODetailsOnPointConversion((BIPhysicalPointInterface)oldObj,(BIPhysicalPointInterface)newIOObj,newIOType);
           
           // set the address
           if (ioDetails.isResetAddress() == true)
           {
             IOAddressDetails addressObj;
             // The classification from the handler is applied to the new IO object before the pin
             // slots are rebuilt.
             BIOClassficationEnum ioClassification = ioDetails.getObjIOClassfication();
             ((BIPhysicalPointInterface)newIOObj).setIoClassification(ioClassification);
             addressObj = ioDetails.getAddresses();
             
             if ("-1".compareTo(addressObj.getStrAddress()[0]) ==0)
             {
                if (oldObj !=null)
                {
                    Type oldObjtype = oldObj.getType();
                    Type newObjtype = newIOObj.getType();
                   
                    newObjtype.getTypeName().equals(oldObjtype.getTypeName());
                }
              }
             
             //Floating outputs use a second pin.
             boolean bFixedIO = false;
             // A floating modulating output uses a second terminal, so the flag keeps its second
             // pin slot when the classification is Custom.
             if (BIOTypesEnum.ModulatingOutputFloating.equals(ioDetails.getObjTypesEnum()))
             {
                bFixedIO = true;
             }
             
            // The handler stores the address under the new type before the pins and labels are
            // updated.
            tahandler.setAddresses(newIOType,addressObj);
            // Custom outputs keep a second pin only when floating; Fixed outputs always recreate
            // all pins; any other classification leaves the pin slots untouched.
            if (ioClassification.equals(BIOClassficationEnum.Custom))
              setAddressTagInWireSheet(oldPointComp, addressObj, ioClassification,bFixedIO ); 
            else if (ioClassification.equals(BIOClassficationEnum.Fixed))
              setAddressTagInWireSheet(oldPointComp, addressObj, ioClassification,true ); 
            // Display labels are derived from the address and stored on the IO object together
            // with the address.
            String[] UIAddressLabel = ioInfoObject.getAddressLabel(addressObj);
            for (int i=0;i<UIAddressLabel.length;i++)
            {
            }
            ((BIPhysicalPointInterface)newIOObj).setAddressToProperty(UIAddressLabel,addressObj);
            // Deleting and re-adding the terminal entry by name refreshes the terminal list with
            // the new address.
            tDetails.deleteIOTerminal(((BComponent)oldPoint).getName());
            tDetails.addIOTerminal(oldPoint);
            
            if (oldObj!=null )
            {
              // Reassignment runs only when the Baja type of the IO object changed and the old IO
              // held a real terminal.
              if (!oldObj.getType().equals(newIOObj.getType()))
              {
                 if (retVal) 
                 {  tahandler.reassignAddresses();}
              }
            }
            
         
           }
           // The new IO's memory is added after the swap, whether or not the address was reset.
           BUtilityClass.getModelFactoryReference(parent.getControllerModel()).getIOResourceManager().calculateAndSetMemory(null, (BIPhysicalPointInterface)newIOObj,(BIMacro) oldPointComp.getParent(),
                                                               newIOType, BLogicModifiedEnum.xl10_AdditionOfBlock, widget,null,null,null);
       }
       catch (Exception e)
       {
           BUtilityClass.LOG.trace("Exception",e);
       }      
       // Every path returns 0.
       return 0;
    }
    
    /**
     *This method handles the conversion between an No Operation and an IO point.
      */
      public int handleNOToIOConversion(BIOPointInterface oldPoint,BIOPointInterface newPoint, BWidget widget)
      {
        int iStatus = 0;
         // Kept outside the try so the macro reference found here is the one used by the calls
         // below.
         BIMacro pointsMacroRef = null;
        try
        {
              BComponent oldComp = (BComponent)oldPoint;
              //Get the IOComponent Macro Reference
              
              pointsMacroRef = (BIMacro)getMacroRef(oldComp);
              // The model factory for the macro's controller model supplies both the IO resource
              // manager and the IO manager instance used below.
              IModelFactory factoryObject=BUtilityClass.getModelFactoryReference(pointsMacroRef.getControllerModel());
              
            //The no-operation point is passed with a null IO types enum.
              
              factoryObject.getIOResourceManager().calculateAndSetMemory(oldPoint, (BIPhysicalPointInterface)((BComplex)newPoint).get("IOComp"), pointsMacroRef, null,
                                                             BLogicModifiedEnum.xl10_PointConversion, widget,null,null,null);
              // The dynamic property array is taken once, so removing ord-valued properties inside
              // the loop does not disturb the indexes being visited.
              Property ar[] = oldComp.getDynamicPropertiesArray();
              int count=0;
              while (count<ar.length)
              {
                String propertyName = ar[count].getName();
                BValue dynaProp = oldComp.get(propertyName);
                // Only dynamic properties whose value is a BOrd are removed; other dynamic slots
                // stay on the point.
                if(dynaProp != null && dynaProp instanceof BOrd)
                {
                   oldComp.remove(ar[count]);
                }
                count++;
              }
              
              //Actual copy paste of IO components from NO opt to IO point.
              BIOManager copyIOObject = (BIOManager)factoryObject.getIOManager();
              // Uses the output copy path, which casts both points to BOutputPoint, after the
              // conversion memory has already been accounted above.
              iStatus = copyIOObject.copyIOPropertiesForOutput(oldPoint,newPoint, widget);
              
          }
     catch(Exception e)
     {
       e.printStackTrace();
     }
     // Holds the copy's status, which is 0, or 0 if an exception occurred before the copy.
     return iStatus;
    }

   /**
         * This method handles the conversion between an IO point and a No Operation.
     */
    public int handleIOToNOConversion(BIOPointInterface oldPoint,BIOPointInterface newPoint, BWidget widget)
    {
      BIMacro pointsMacroRef = null;
      BComponent  parent = null;
      boolean isIOAddressUnassigned = false;
      
      // Built first because it reads the "IOComp" slot; the point must still hold its IO object
      // here, since a missing one makes this call throw.
      BIOTypesEnum modifiedTypeEnum = constructIOTypeEnum(oldPoint);

         BComponent oldComp = (BComponent)oldPoint;
         //Get the IOComponent Macro Reference
         
         parent = getMacroRef(oldComp);
         pointsMacroRef = (BIMacro)parent;
         IModelFactory factoryObject=BUtilityClass.getModelFactoryReference(pointsMacroRef.getControllerModel());
         BIIOResourceManager resourceManger =  factoryObject.getIOResourceManager();
         // The status of this method is the result of this memory removal for the IO block.
         int iStatus = resourceManger.calculateAndSetMemory(null, (BIOComponent)oldComp.get("IOComp"), pointsMacroRef, modifiedTypeEnum,
                                                                BLogicModifiedEnum.xl10_RemovalOfBlock, widget,null,null,null);
                                                               
         BValue value = oldComp.get("IOComp");
         if (null != value)
         {
            int[] addresses = {-1,-1};
            // Terminal 1 is always read; terminal 2 is read only for modulating outputs, so other
            // IO types release at most one terminal.
            addresses[0] = ((BIOComponent)value).getTerminal1();
            if (value instanceof BModulatingOutput)
            {
              addresses[1] = ((BModulatingOutput)value).getTerminal2();
            }
           
            // Release happens only when the first terminal is assigned; for example {3, 4}
            // releases both, while {-1, 4} releases nothing.
            if (-1 != addresses[0])
            {
               isIOAddressUnassigned = true;
               unassignAddresses(pointsMacroRef, addresses);
            }   
            oldComp.remove("IOComp");
        }
      
        // Pin slots are removed only when present, so a point without them is left as is.
        if (oldComp.get("Pin1") != null)
        {
          oldComp.remove("Pin1");
        }
        if (oldComp.get("Pin2") != null)
        {
          oldComp.remove("Pin2");
        }
       ((BIOPointInterface)oldComp).setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
       
       if (isIOAddressUnassigned)
       {
         // Reassignment is run on the root macro only when terminals were actually released.
         BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(BUtilityClass.getRootMacroItem((BIMacro)oldComp.getParent()));
         tahandler.reassignAddresses();
       }
    
    return iStatus;
  }
   
    private final static BIOTypesEnum constructIOTypeEnum(final BIOPointInterface oldPoint)
    {
      // Requires an "IOComp" child that is a BIOComponent; a missing one makes the next line
      // throw.
      final BIOComponent value = (BIOComponent)((BComplex)oldPoint).get("IOComp");
      String ioTypeName = value.getType().getTypeName();
      String outputTypeStr = null;
      final BIOTypesEnum modifiedTypeEnum;
      // For modulating outputs the default output type from the model-specific IO model info is
      // appended to the type name; for example a "Floating" output type on a ModulatingOutput
      // yields the tag ModulatingOutputFloating.
      if ( value instanceof BModulatingOutput)
      {
        // The model-specific IO model info is looked up through the point's nearest ancestor
        // macro.
        IOModelInfo iomodelinfo = SpyderIOModels.getIOModelSpecInfo(((BIMacro)getMacroRef((BComponent)oldPoint)).getModelInfo().getModelSpecificIOXmlName());
        outputTypeStr = ((BModulatingOutput)value).getDefaultOutputType(iomodelinfo);
        ioTypeName +=  outputTypeStr;
      }
      // Other IO objects map straight from their Baja type name, such as BinaryInput.
      modifiedTypeEnum = BIOTypesEnum.make(ioTypeName);
      return   modifiedTypeEnum;
    }
  
  /**
   * This method handles the conversion between an Analog output and a Digital output.
 */ 
  public int handleAOToDOConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
    int iStatus = 0;
    
    // Analog-to-digital output conversion uses the shared output copy unchanged.
    iStatus = copyIOPropertiesForOutput(oldPoint, newPoint, widget);
    return iStatus;
  }
  
  /**
   * This method handles the conversion between a Digital output and a Digital output.
 */ 
  public int handleDOToDOConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
     int iStatus = 0;
      // Even a same-type output conversion runs the full copy, so addresses may be reset if the
      // handler requests it.
      iStatus = copyIOPropertiesForOutput(oldPoint, newPoint, widget);
      
    return iStatus;
  }
  
  /**
   * This method handles the conversion between a Digital output and an Analog output.
 */ 
  public int handleDOToAOConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
     int iStatus = 0;
     // Digital-to-analog output conversion uses the shared output copy; the new IO type drives
     // addressing and memory inside it.
     iStatus = copyIOPropertiesForOutput(oldPoint, newPoint, widget);
     return iStatus;
  }
  
  /**
   * This method handles the conversion between an Analog output and an Analog output.
 */ 
    public int handleAOToAOConversion(BIOPointInterface oldPoint, BIOPointInterface newPoint, BWidget widget)
  {
    int iStatus = 0;
    // Same shared output copy as the other output conversions.
    iStatus = copyIOPropertiesForOutput(oldPoint, newPoint, widget);
    
    return iStatus;
  }

    private final static BComponent getMacroRef(BComponent point)
  {
        // The search starts at the point's parent, so the point itself is never returned even if
        // it is a macro; without a macro ancestor the walk reaches null and throws.
        BComponent comp = (BComponent) point.getParent();
        while(!(comp instanceof BIMacro))
        {
            comp = (BComponent) comp.getParent();
        }    
    return comp;
  }
  
    /**
     * Returns true when the point's IO object is missing, when an analog output's type cannot be
     * determined, or when any dynamic field listed for the IO kind is absent as a slot; other
     * point types with an IO object count as intact.
     */
    public static boolean isIOPointCorrupted(ModelInfo moduleInfo, BIOPointInterface point)
    {
        BIOComponent ioObject = (BIOComponent) ((BComponent) point).get("IOComp");
        
        if (ioObject == null)
        {
            return true;
        }
        
        String [] dynamicFields = null;
        
        // The point's internal type selects which IO kind's dynamic field list is checked.
        final BXL10NextGenPointType oldPointTypesEnum = point.getInternalTypeOfObject();
        
        if (oldPointTypesEnum.equals(BXL10NextGenPointType.xl10_di))
        {
            dynamicFields = BIOComponent.ioCommonInfo.getDynamicFields("BinaryInput", null, "name");
        }
        else if (oldPointTypesEnum.equals(BXL10NextGenPointType.xl10_do))
        {
            dynamicFields = BIOComponent.ioCommonInfo.getDynamicFields("BinaryOutput", null, "name");
        }
        else if (oldPointTypesEnum.equals(BXL10NextGenPointType.xl10_ai))
        {
            dynamicFields = BIOComponent.ioCommonInfo.getDynamicFields("ModulatingInput", null, "name");
        }
        else if (oldPointTypesEnum.equals(BXL10NextGenPointType.xl10_ao))
        {
            String outputType = null;
            
            try 
            {
              // Analog outputs need their output type from the model-specific IO info, since their
              // dynamic field list depends on it.
              IOModelInfo iomodelinfo = SpyderIOModels.getIOModelSpecInfo(moduleInfo.getModelSpecificIOXmlName());
              
              outputType  =  ((BModulatingOutput)ioObject).getOutputType(iomodelinfo);
              
              if(outputType == null)
              {
                  // A null output type is reported as corruption, and so is any exception during
                  // the lookup.
                  return true;
              }
              
              dynamicFields = BIOComponent.ioCommonInfo.getDynamicFields("ModulatingOutput", outputType, "name");
            }
            catch (Exception x)
            {
                x.printStackTrace();
                return true;
            }
        }
        
        if (dynamicFields != null)
        {
            for (int index = 0; index < dynamicFields.length; index ++)
            {
                // "DataType" is skipped case-insensitively; any other listed field without a slot
                // on the IO object marks the point as corrupted and is traced by name.
                if (!dynamicFields[index].equalsIgnoreCase("DataType") && ioObject.get(dynamicFields[index]) == null)
                {
                    BUtilityClass.LOG.trace(dynamicFields[index]+" Slot is Missing in "+ ((BComponent) point).getName());
                    return true;
                }
            }
        }
        
        // Reached when no field is missing, or when the point type has no field list.
        return false;
    }
  
  /**
   * This method starts the IO creation.
 */ 
  public void ioStarted(BValue io, BWidget widget) 
  { 
    // Delegates to startIOCreation, which handles new IO, copied IO and uploaded IO alike.
    startIOCreation(io,widget);
    
  }
  
  private final void startIOCreation(final BValue value,final  BWidget widget)
  {
    // The value's immediate parent must be a macro; it supplies the controller model for every
    // lookup below.
    final BIMacro parentObj = (BIMacro)((BComplex)value).getParent();
    IIOInfoInterface ioInfoObject = BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIoInfoObject();
    try
    {
        // Without a device no addresses can be assigned, so the placeholder path is used and this
        // method returns.
        if(!BUtilityClass.deviceExists(parentObj))
        {  
          //call startIOCreation method as device doesn't exists.
          startIOCreationForNoDevice(value,widget);
          return;
        }
      
        BUtilityClass.LOG.trace("startIOCreation - Device exists");
        final BIOPointInterface ioPoint =  (BIOPointInterface) value;
        
        final BComponent point = (BComponent) value;
        final BComponent point1 = (BComponent) point.getParent();

        Property property = point.getPropertyInParent();
          
        // Renaming applies only when the point sits directly in a macro and the macro's started
        // flag status is anything but 2.
        if (point1 instanceof BIMacro)
        {
          if(2 != BUtilityClass.getStartedFlagStatus((BIMacro)point1))
            generateUniqueNameForIO(point,property, point1);
        }
          
        /**
         * To display the message related to IO capability.
         */
        final BLabel message = new BLabel();
        
        final BIIOResourceManager ioResourceManager =  BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIOResourceManager();
        //No IO object yet: create one with the next available address.
        if(point.get("IOComp")==null)
        {
          BUtilityClass.LOG.trace("IOComp == null");
          //IO Types Enum to get the correct enumeration.
          final BIOTypesEnum newObjEnum = getDefaultIoTypesEnum(ioPoint.getInternalTypeOfObject());
          final BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parentObj);
                    
          // The handler returns the type enum, addresses, classification and subtype to use; the
          // returned type can differ from the default requested.
          IODetails ioDetails = tahandler.getIODetails(newObjEnum,true); 
          final BIOTypesEnum newObjTypesEnum = ioDetails.getObjTypesEnum();
          IOAddressDetails addressObj = ioDetails.getAddresses();
          String[] addrString = addressObj.getStrAddress();
         
          final BIOClassficationEnum ioClassification= ioDetails.getObjIOClassfication();
          String subType = null;
          try
          {
            // A failure reading the subtype is printed and creation continues with a null subtype.
            subType = ioDetails.getSubType();
          }
          catch(Exception x)
          {
            x.printStackTrace();
          }
       
          // The factory builds the IO object for the type the handler returned, not the default
          // one.
          final BIPhysicalPointInterface newObj = BUtilityClass.getModelFactoryReference(((BIMacro)((BComplex)value).getParent()).getControllerModel()).getIOObject(newObjTypesEnum);
          //Set the new object thus created to the IOComp slot
          point.add("IOComp", (BValue)newObj);  
          //Set blockUUID.
          point.add("blockUUID", BString.make(BUuid.make().toString()), null);
         
          newObj.updateProperties(newObjTypesEnum, subType, ioClassification);
          // Classification ordinals 0 and 1 use the lexicon text for "Pin"; any other ordinal
          // keeps the literal "Pin" prefix.
          int ordinal = ioClassification.getOrdinal();
          String propertyLabel = "Pin";
          if(1 == ordinal || ordinal == 0)
          {
            propertyLabel = new BUtilityClass().getTextFromLexicon("Pin");  
          }
         
          // "Pin1" is always added; each later address adds one more pin only when not "-1", so
          // {"7", "8"} gives Pin1 and Pin2 and {"7", "-1"} gives Pin1 alone.
          point.add(propertyLabel +""+"1", BString.make(""), Flags.decodeFromString("s1"));
          
          for(int i = 1; i < addrString.length; i++)
          {
            if("-1".compareTo(addrString[i]) != 0)
            {
              point.add(propertyLabel +""+(i+1),BString.make(""), Flags.decodeFromString("s1"));
            }
          }
          //update the ResourceManager
            
          if(2 != BUtilityClass.getStartedFlagStatus(parentObj))
          {
           
            // Memory is accounted only when the started flag status is not 2, matching the rename
            // condition above.
            ioResourceManager.calculateAndSetMemory(null, newObj,(BIApplication) parentObj, newObjTypesEnum,
                                                               BLogicModifiedEnum.xl10_AdditionOfBlock, widget,null,null,null);
          }
                    
          String[] UIAddressLabel = ioInfoObject.getAddressLabel(addressObj);
         
          "-1".compareTo(addrString[0]);
          // The handler records the address, and the IO object stores both the display labels and
          // the raw address.
          tahandler.setAddresses(newObjTypesEnum,addressObj);
          newObj.setAddressToProperty(UIAddressLabel,addressObj);
          return;
        }
        
        // The IO object already exists.
        final BIPhysicalPointInterface newObj = (BIPhysicalPointInterface) point.get("IOComp");
        final BIOTypesEnum newObjModifiedTypesEnum = getIOTypesEnum(newObj,ioInfoObject);
      
       // Check for the upload case.
        if (((BIOComponent)newObj).get("upload") != null)
        {
          ioResourceManager.calculateAndSetMemory(null, newObj,(BIApplication) parentObj, newObjModifiedTypesEnum,
                                                                 BLogicModifiedEnum.xl10_AdditionOfBlock, widget,null,null,null);
        }
        else
        {
          BUtilityClass.LOG.trace("..upload is null...");
          // A non-null result means a cut-paste within the same controller application, where the
          // point keeps its name, address and memory untouched.
          if(BApplicationManager.isCutPasteOnSameControllerApplication(point) == null)
          {
            BUtilityClass.LOG.trace("NOT cut paste on the same device");
              
            // When the model cannot host the IO object as fixed IO, it is converted to custom and
            // the user is told through the resource manager's notification.
            if(((IOModelSpecificInfo)ioInfoObject).convertToCustomIfIONotSupported(newObj))
            {
              message.setText(BUtilityClass.lx.getText("FixedIONotSupported"));
              message.setHalign(BHalign.left);
              ((BIMacro)((BComplex)value).getParent()).getResourceManagerObject().raiseNotification(message, widget, 0);          
            }
             
            IOAddressDetails addrObj;
            final BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parentObj);
            //Check whether the copied address is still valid; otherwise take the next available one.
            final Array tempArr = ((BTerminalAssignmentHandler)tahandler).isIOAddressValid(newObj, ioPoint, newObjModifiedTypesEnum);
             
            if(((BBoolean)tempArr.get(0)).getBoolean())
            {
              addrObj = (IOAddressDetails)tempArr.get(1);
              tahandler.setAddresses(newObjModifiedTypesEnum, addrObj);
            }
            else
            {
              // An invalid copied address is replaced with one from the handler's copy-paste
              // lookup; unlike the valid branch, setAddresses is not called here.
              final IODetails returnedIODetails = tahandler.getIODetailsOnCopyPaste(newObj, newObjModifiedTypesEnum, true);
              addrObj = returnedIODetails.getAddresses();
              "-1".compareTo(addrObj.getStrAddress()[0]);
            }
            // calculate & set memory assigned to the Application.
              
            ioResourceManager.calculateAndSetMemory(null, newObj,(BIApplication)parentObj, newObjModifiedTypesEnum,
                                                                       BLogicModifiedEnum.xl10_AdditionOfBlock, widget, null,null,null);
           
            //Register the dedicated address property in the slot of the newObj.
            newObj.setAddressToProperty(ioInfoObject.getAddressLabel(addrObj),addrObj);
          }//End of Copy paste between
          else
          {
            //this is the case of cut-paste on the same device.
            BUtilityClass.LOG.trace("Cut paste on the same device");
          }
        }
    }//end of try
    catch(Exception e)
    {
       // Exceptions are printed, so a failure can leave the point with an IO object but without
       // labels or memory accounting.
       e.printStackTrace();
    }
  }//End of Method
  
 private final void startIOCreationForNoDevice(BValue value, BWidget widget)
 {
    try
    {
          // The value is treated as a component whose parent holds the slot to rename.
          BComponent point =  (BComponent) value;
               BComponent point1 =  (BComponent) point.getParent();
               Property property = point.getPropertyInParent();
             
               // Renaming runs before the cut-paste check, so it happens even for a
               // same-controller cut-paste.
               generateUniqueNameForIO(point,property, point1); 

    BIMacro parentObj = (BIMacro)((BComplex)value).getParent();
    IIOInfoInterface ioInfoObject = BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIoInfoObject();
           
    String propertyLabel = "Pin";
    
    // A same-controller cut-paste skips IO creation and address reset entirely.
    if(BApplicationManager.isCutPasteOnSameControllerApplication(point) == null)
    {       
       //Create the new Point having the IO properties.
      BIOPointInterface ioPoint =  (BIOPointInterface) value;
         
    
      //No IO object yet: create one without an address.
      if(point.get("IOComp")==null)
      {
        // A new IO object is created without a device, with Custom classification and no subtype.
        BUtilityClass.LOG.trace("IOComp == null");
         //IO Types Enum to get the correct enumeration.
           BIOTypesEnum newObjEnum = getDefaultIoTypesEnum(ioPoint.getInternalTypeOfObject());
  
           BIPhysicalPointInterface newObj = BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIOObject(newObjEnum);
           //Set the new object thus created to the IOComp slot
           point.add("IOComp", (BValue)newObj);
  
           //Set the properties of the new object
           newObj.updateProperties(newObjEnum, null,BIOClassficationEnum.Custom);
  
            //Assigning default addresses during copy paste without device
           String[] addresses = new String[]{"-1","-1"};
           // Both addresses are "-1" with address type 1, so only "Pin1" is created and the loop
           // adds nothing.
           IOAddressDetails addressObj = new IOAddressDetails();
           addressObj.setAddrType(1);
           addressObj.setStrAddress(addresses);

           point.add(propertyLabel+"1",BString.make(""), Flags.decodeFromString("s1"));
           for(int i = 1; i < addresses.length; i++)
           {
             if("-1".compareTo(addresses[i]) !=0)
             {
               point.add(propertyLabel+""+(i+1),BString.make(""), Flags.decodeFromString("s1"));
             }
           }
            
           // Labels derived from the placeholder address are stored on the IO object with it.
           String[] UIAddressLabel = ioInfoObject.getAddressLabel(addressObj);    
           newObj.setAddressToProperty(UIAddressLabel,addressObj);
           return;
      }//End of IOComp == null

      // An existing IO object is kept, but its address is reset to the "-1" placeholders.
      BIOComponent newObj1 = (BIOComponent)point.get("IOComp");
      String[] addresses = new String[]{"-1","-1"};
      IOAddressDetails addressObj = new IOAddressDetails();
      addressObj.setAddrType(1);
      addressObj.setStrAddress(addresses);
      
      boolean isFixed = false;
      
      // Floating modulating outputs keep a second pin slot; every other type is left with "Pin1"
      // only.
      if(BIOTypesEnum.ModulatingOutputFloating == ioInfoObject.getIOType(newObj1))
      {
        isFixed = true;
      }
      // No classification is passed, since setAddressTagInWireSheet only uses the isFixed flag.
      setAddressTagInWireSheet(point, addressObj,null,isFixed);
      String[] UIAddressLabel = new String[2];
      // A label array of two null entries is stored with the placeholder address.
      newObj1.setAddressToProperty(UIAddressLabel,addressObj);
    }
       
  }//End of try
  catch(Exception x)
  {
    x.printStackTrace();
  }
    
 }
 
 
    /**
     * Builds a new detached point carrying a fresh IO object; objPointType must be ai, di, ao or
     * do, since any other type leaves the point reference null and the next call throws.
     */
    public BIOPointInterface createIOObject(final BIMacro macro, BXL10NextGenPointType objPointType)
    {
      final BIOTypesEnum newObjEnum = getDefaultIoTypesEnum(objPointType);
      BIPhysicalPointInterface newObj = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOObject(newObjEnum);
    
      BIOPointInterface addedCompReference = null;
      
      // Input types get an input point and output types an output point, each holding the
      // factory-built IO object in "IOComp".
      if(objPointType.equals(BXL10NextGenPointType.xl10_ai) || objPointType.equals(BXL10NextGenPointType.xl10_di) )
      {
        addedCompReference = new BInputPoint(true);
           ((BInputPoint) addedCompReference).add("IOComp", (BIOComponent)newObj);
      }
      else if(objPointType.equals(BXL10NextGenPointType.xl10_ao) || objPointType.equals(BXL10NextGenPointType.xl10_do) )
      {
        addedCompReference = new BOutputPoint(true);
           ((BOutputPoint) addedCompReference).add("IOComp", (BIOComponent)newObj);
      }
      
      addedCompReference.setInternalTypeOfObject(objPointType);
      try
      {
        // The IO object is given Custom classification both through updateProperties and directly;
        // a failure is printed and the point is still returned.
        newObj.updateProperties(newObjEnum,null,BIOClassficationEnum.Custom);
      
        ((BIOComponent)newObj).setIoClassification(BIOClassficationEnum.Custom);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      
      return addedCompReference;
    }
    
  /**
   * Both branches build the enum with make; the null check only decides whether the default output
   * type is appended, so a BinaryInput with no output type yields the tag BinaryInput.
   */
  private final BIOTypesEnum getIOTypesEnum(final BIPhysicalPointInterface ioObject, final IIOInfoInterface ioInfoObject)
  {
     BIOTypesEnum ioTypesEnum;
     String outputTypeString = null;
     String baseType = ioObject.getType().getTypeName();
     
     outputTypeString = ioInfoObject.getDefaultOutputType(ioObject);
     if(outputTypeString != null)
     {
       baseType += outputTypeString;
       ioTypesEnum = BIOTypesEnum.make(baseType);  
     }
     else 
     {
        ioTypesEnum = BIOTypesEnum.make(baseType);  
     }
     
     return ioTypesEnum;
  }
  
  /**
   * Maps the four IO point types to their default IO type, with analog outputs defaulting to
   * ModulatingOutputAnalog; any other point type returns null.
   */
  private final BIOTypesEnum getDefaultIoTypesEnum(final BXL10NextGenPointType objPointType)
    {
        BIOTypesEnum ioTypesEnum = null;
        
        if(BXL10NextGenPointType.xl10_ai.equals(objPointType))
        {
          ioTypesEnum = BIOTypesEnum.ModulatingInput;
        }
        else if(BXL10NextGenPointType.xl10_ao.equals(objPointType))
        {
          ioTypesEnum = BIOTypesEnum.ModulatingOutputAnalog;
        }
        else if(BXL10NextGenPointType.xl10_di.equals(objPointType))
        {
          ioTypesEnum = BIOTypesEnum.BinaryInput;
        }
        else if(BXL10NextGenPointType.xl10_do.equals(objPointType))
        {
          ioTypesEnum = BIOTypesEnum.BinaryOutput;
        }
        return ioTypesEnum;
    }
  
  /**
   * This method stops the IO.
 */ 
  public void ioStopped(BValue io) 
  { 
    BIMacro parentObj=null;
    
    BIOComponent newObj;
    IIOInfoInterface ioInfoObject;
    
    // The local starts as null, so the parent is always taken from io's parent, which must be a
    // macro.
    if(parentObj == null)
    parentObj = (BIMacro)((BComplex)io).getParent();
      
    ioInfoObject = BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIoInfoObject();
      
    // A same-controller cut-paste keeps addresses and memory; only other stops release them.
    if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)io) == null)
    {
      newObj = (BIOComponent)((BComponent)io).get("IOComp");
      //Unassign the addresses
      ((BTerminalAssignmentHandler)getTerminalAssignmentHandler(parentObj)).unassignAddresses(newObj);
      //update the ResourceManager
      
      BIIOResourceManager ioResourceManger =  BUtilityClass.getModelFactoryReference(parentObj.getControllerModel()).getIOResourceManager();
      // The type enum is derived from the IO object before the memory removal, which is called
      // without a widget.
      BIOTypesEnum modifiedTypeEnum = getIOTypesEnum(newObj,ioInfoObject);
      ioResourceManger.calculateAndSetMemory(null, (BIPhysicalPointInterface)((BComplex)io).get("IOComp"), parentObj,
                                    modifiedTypeEnum, BLogicModifiedEnum.xl10_RemovalOfBlock, null,null,null,null);
  }//End {if cutAndPaste}
  else
  {
      BUtilityClass.LOG.trace("STOPPED - cut paste on same device");
  }  
  }

  /**
   * This method removes the IO from the macro.
 */ 
  public boolean ioRemoved(BValue value,BIMacro parentObj)
  {
    boolean ioRemoved = false;
    
    BComponent point =  (BComponent) value;
    
    // Only points holding an IO object trigger reassignment of the remaining terminals in the
    // given macro; the return value reports whether that happened.
    if(point.get("IOComp") != null)
    {   
      BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parentObj);
      tahandler.reassignAddresses();
      ioRemoved = true;
    }
    
    return ioRemoved;
  }

  /**
   * This method gets the supported IO names for a particular model.
 */ 
  private final  String[] getSupportedIONames(final String ioType,final  int iModelMode, final BIMacro macro)
  {
    // Callers pass mode 0 for the base list of names and mode 1 for the list that
    // getConfigurableIONames checks against maximum counts.
    return BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIoInfoObject().getSupportedIONames(ioType , iModelMode);
  }
  
  public boolean isSupportedIO(final String modelSpecificName, final String ioName,final  BIMacro macro)
  {
    // Forwards to the IO info object of the macro's controller model.
    return BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIoInfoObject().isSupportedIO(modelSpecificName,ioName);
  }
  
  /**
   * This method gets the names of the Modulating input sensors.
 */   
  public String[] getModulatingInputSensorNames(final BIMacro macro, final BIPhysicalPointInterface ioObject, final BXL10NextGenPointType pointType)
  {
    // Modulating input sensor names come from the same configurable-name filtering used for output
    // types.
    return getConfigurableIONames(macro, ioObject,pointType);
  }
  
  /**
   * This method gets the modulating output types.
 */ 
  public BEnumRange getModulatingOutputTypes(final BIMacro macro, final BIPhysicalPointInterface ioObject, final BXL10NextGenPointType pointType)
  {
    // Without a device the full mode-0 list is used; with a device it is replaced by the filtered
    // list.
    String[] supportedIONames = getSupportedIONames(ioObject.getType().getTypeName(), 0, macro);
    
    if(BUtilityClass.deviceExists(macro))
    {
      supportedIONames = getConfigurableIONames(macro, ioObject, pointType);
    }
    // The chosen names are turned into an enum range by the shared modulating output info.
    return BIOComponent.objMOInfo.getModulatingOutputEnumRange(supportedIONames);
  }
  
  private final  String[] getConfigurableIONames(final BIMacro macro, final BIPhysicalPointInterface ioObject, final BXL10NextGenPointType pointType)
  {
    IIOInfoInterface ioInfoObject = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIoInfoObject();
    
    // The Array is typed to String so trim at the end yields a String array.
    final  Array mIOListArray = new Array(String.class);
    final String ioType = ioObject.getType().getTypeName();
    String []array =getSupportedIONames(ioType,0,macro); 
    
    for (int count = 0;count < array.length;count++)
    {
      mIOListArray.add(array[count]);
    }
     
     // Names are filtered only when a device exists; otherwise every mode-0 name is returned.
     if(BUtilityClass.deviceExists(macro))
      {
        String[] supportedFixedIO = getSupportedIONames(ioType, 1, macro);
        
        if(supportedFixedIO != null)
        {
          int maxCount=0,matchCount = 0;
          BComponent[] fixedIO = null;
          
          // With a device, pointType must be ai or ao, since otherwise the existing-IO array stays
          // null and the count loop throws.
          if(pointType.equals(BXL10NextGenPointType.xl10_ai))
          {
            fixedIO = ((BIApplication)macro).getModulatingInputs(null);
          }
          else if(pointType.equals(BXL10NextGenPointType.xl10_ao))
          {
            fixedIO = ((BIApplication)macro).getModulatingOutputs();
          }
          
          for(int i = 0; i < supportedFixedIO.length;i++)
          {
             // Names with a maximum count of 0 or less are never removed.
             maxCount =  ioInfoObject.getMaxIOCount(ioType,supportedFixedIO[i]);
             matchCount = 0;
             if(maxCount > 0)
             {
                for(int j=0;j<fixedIO.length;j++)
                {
                  String ioName = null;
                  if(pointType.equals(BXL10NextGenPointType.xl10_ai))
                  {
                    ioName  = ((BIModulatingInput)fixedIO[j]).getSensorName();
                  }
                  else if(pointType.equals(BXL10NextGenPointType.xl10_ao))
                  {
                    ioName  = ioInfoObject.getOutputType((BIPhysicalPointInterface)fixedIO[j]);
                  }
     
                  // An existing IO object counts toward the limit when its sensor name or output
                  // type matches case-insensitively and compareIOObjects accepts it.
                  if(ioName.equalsIgnoreCase(supportedFixedIO[i]) && (ioObject.compareIOObjects((BIPhysicalPointInterface)fixedIO[j])))
                      matchCount++;
                    }
                    // The name is removed once matches reach the maximum; for example a maximum of
                    // 2 with 2 matches removes it, with 1 match it stays; "Pulse_Meter" and
                    // "Counter" are never removed.
                    if(maxCount - matchCount <= 0)
                    {
                       if (!supportedFixedIO[i].equalsIgnoreCase("Pulse_Meter") && !supportedFixedIO[i].equalsIgnoreCase("Counter"))
                        mIOListArray.remove(supportedFixedIO[i]);
                    }
                   }
              }
            }
          }

    // trim produces a String array sized to the remaining names.
    return(String [])mIOListArray.trim();
  }
  
  /**
   * This method generates a unique name
 */ 
  private final void generateUniqueNameForIO(final BComponent point,final Property property, BComponent point1)
  {
      String newName=null;
      String insertCategory = null;
      
      
      // The same-controller cut-paste category, when present, is the base name; otherwise the
      // point's current slot name is.
      insertCategory = BApplicationManager.isCutPasteOnSameControllerApplication(point);
      if (insertCategory != null)
      {
        newName = insertCategory;
      }
      else
      {
        newName = property.getName();
      }

     // Names of other IO points across the whole root macro are collected, so the new name stays
     // unique application-wide.
     BComponent rootMacro = (BComponent)BUtilityClass.getRootMacroItem((BIMacro)point.getParent());
     BComponent [] ioPoints = new BUtilityClass().getIOPoints(rootMacro);
     
     BComponent parent = (BComponent) point.getParent();
     Slot[] slots = parent.getSlotsArray();
     
     
      Array nameArray = new Array();
      if (ioPoints != null)
      {
      
        for (int count=0;count < ioPoints.length;count++)
        {
           BValue out = ioPoints[count].get("IOComp");
           if (out == null)
             continue;
             
           String tempPointName = ioPoints[count].getName();
           // The point is recognised by handle ord, so its own current name is not counted as
           // taken.
           if (!point.getHandleOrd().equals(ioPoints[count].getHandleOrd()))
             nameArray.add(tempPointName); 
        }
      }
  
      // Every sibling slot name in the parent is also reserved, except the point's own name
      // compared case-insensitively.
      if(slots != null)
      {
         for(int count = 0;count < slots.length; count++)
         {
           String name = slots[count].getName();
           if(name.equalsIgnoreCase(point.getName()))
             continue;
           nameArray.add(name);
         }
      }  
      if (nameArray.size() > 0)
      {
        // The generator gets the taken names, the base name, 18 and false as passed, and the first
        // generated name is used.
        BUniqueNameGenerator nameGeneratorVar = new BUniqueNameGenerator(nameArray,newName,
                                                                          18,false);
        Array newUniqueNameArray = nameGeneratorVar.generateUniqueNameSet();
         
        String sNewName =(String)newUniqueNameArray.get(0);
        BUtilityClass.LOG.trace("generated sNewName =" + sNewName);
        if (!property.getName().equalsIgnoreCase(sNewName))
        {
            // The "uniqueNameGenerated" marker exists only while rename runs and is removed right
            // after.
            point.add("uniqueNameGenerated", BBoolean.TRUE);
            
            point1.rename(property,sNewName);
            if ( point.get("uniqueNameGenerated") !=null)
            {
              point.remove("uniqueNameGenerated");
            }
        }
       }
       else 
       if (newName!=null && !property.getName().equalsIgnoreCase(newName))
       {
            point.add("uniqueNameGenerated", BBoolean.TRUE);
            
           point1.rename(property,newName);
           
           if ( point.get("uniqueNameGenerated") !=null)
           {
              point.remove("uniqueNameGenerated");
           }   
       }
       
   }
   
   
  /**
   * This method sets the address tag in the Wiresheet.
 */
  private final void setAddressTagInWireSheet(final BComponent point,final IOAddressDetails addressObj,
                                              final BIOClassficationEnum ioclassfication, final boolean isFixed)
  {
    try
    {
    
        String[] addresses = addressObj.getStrAddress();
        // Pin names always use the lexicon text for "Pin", whatever the classification.
        String pin = new BUtilityClass().getTextFromLexicon("Pin");
      
        // "Pin1" is removed and re-added so it always holds a fresh empty string with flags
        // decoded from "s1".
        if (point.get(pin+""+"1") !=null)
         point.remove(pin+""+"1");
         
       point.add(pin+""+"1", BString.make(""), Flags.decodeFromString("s1"));
       
       // Each further address either recreates its pin (isFixed) or removes it; for example {"4",
       // "5"} with isFixed false leaves Pin1 only.
       for(int i = 1; i < addresses.length ; i++)
        {
           if (isFixed)
             {
             if (point.get(pin+""+(i+1)) !=null)
               point.remove(pin+""+(i+1));
             point.add(pin+""+(i+1),BString.make(""), Flags.decodeFromString("s1"));
             }
           else
           {
             if (point.get(pin+""+(i+1)) !=null)
              point.remove(pin+""+(i+1));    
           }
        }
    }
    catch(Exception e)
    {
      // A failure is printed, which can leave the pin slots partly rebuilt.
      e.printStackTrace();
    }
  }
  
  public void checkComponentRemoved(final Property property, final BValue parent, final  BComponent[] childArray)
  {  
        final BComponent container = (BComponent) parent;

        // Removals during a same-controller cut-paste leave the terminals untouched.
        String insertCategory = BApplicationManager.isCutPasteOnSameControllerApplication(container);
        if (insertCategory == null)
        {
           // childArray must hold at least one element; the first child's parent must be a macro
           // whose root gets its terminals reassigned, and only when a device exists.
           final BIMacro parentObj=BUtilityClass.getRootMacroItem((BIMacro)((BComplex)childArray[0]).getParent());
           if(BUtilityClass.deviceExists(parentObj))
           {
            final BITerminalAssignmentHandler tahandler = getTerminalAssignmentHandler(parentObj);
            tahandler.reassignAddresses();
           }
        }
  }

  public int knobAddedTo(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
  {
      // Link addition memory is accounted through the factory's IO resource manager, with the
      // source's IO object, the source's parent macro and the link's slots and target.
      IModelFactory factoryObject = BUtilityClass.getModelFactoryReference(((BIMacro)source.getParent()).getControllerModel());
      
      BIIOResourceManager ioResourceManager =  factoryObject.getIOResourceManager();
      return ioResourceManager.calculateAndSetMemory(null, (BIPhysicalPointInterface)source.get("IOComp"), (BIMacro)source.getParent(), 
                                                     null, BLogicModifiedEnum.xl10_AdditionOfLink, null,sourceSlot,target, targetSlot);
  }

  public int knobRemovedFrom(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
  {
      BIMacro parent = (BIMacro)source.getParent();
      // Link removal uses a new BIOResourceManager instance rather than the one from the model
      // factory, and the parent must be a BIApplication.
      BIIOResourceManager ioResourceManager =  new BIOResourceManager();
      
      return ioResourceManager.calculateAndSetMemory(null, (BIPhysicalPointInterface)source.get("IOComp"), (BIApplication)parent,null,
                                                        BLogicModifiedEnum.xl10_RemovalOfLink, null,sourceSlot,target, targetSlot);
  }

  public int linkAddedTo(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
  {
    // Adding a plain link changes no IO accounting.
    return 0;
  }

  public int linkRemovedFrom(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
  {
    return 0;
  }

    public int checkKnobAddTo(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
    {
      int retVal = 0;
      
      // Only analog and digital input sources are checked; any other source returns 0.
      if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)source).getInternalTypeOfObject())
      {
        retVal = checkKnobAddToAI(source,sourceSlot,target,targetSlot);
      }
      else if(BXL10NextGenPointType.xl10_di == ((BIOPointInterface)source).getInternalTypeOfObject())
      {
        retVal = checkKnobAddToDI(source,sourceSlot,target,targetSlot);
      }
      return retVal;
    }
    
    private final int checkKnobAddToAI(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
    {
      // Analog inputs accept every link.
      return 0;
    }
    
    private final int checkKnobAddToDI(BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot)
    {

        int retVal = 0;
        // Checks run on the root macro of the source's parent, which supplies the resource manager
        // and the model factory's application manager.
        BIMacro pointsMacroRef= BUtilityClass.getRootMacroItem((BIMacro)source.getParent());
        BIResourceManager resourceManger =  pointsMacroRef.getResourceManagerObject();
        IModelFactory factoryObject=BUtilityClass.getModelFactoryReference(pointsMacroRef.getControllerModel());
        BIApplicationManager appManger = factoryObject.getApplicationManager();
        BComponent targetComponent = null;
        
       boolean isOccupancyOverridable = true;
       // Targets outside the type tested here skip the wall module checks and return 0.
       if( target instanceof BHoneywellComponent)
       {
          // Linking to the Override input of a wall module.
          if (targetSlot.getDefaultDisplayName(null).equalsIgnoreCase("Override") && target instanceof BWallModule)
             isOccupancyOverridable = false;
         BUtilityClass blockUtil = new BUtilityClass();
         HashMap mapMacro =new HashMap();
         String[] str=new String[]{BWallModule.TYPE.getTypeName()};
         Array[] compFilterArray1= blockUtil.initailiseArrayOfChildComponents(str.length);
         // All wall module components in the root macro are collected; only the first one found is
         // checked.
         mapMacro = (HashMap)(blockUtil).getAllChildComponentOfType((BComponent)pointsMacroRef, str,compFilterArray1, mapMacro);
         BComponent compArray[] = (BComponent[])mapMacro.get(str[0]);
          // Reject when this point already drives the wall module's Override input.
          if (compArray.length > 0)
          {
             // The wall module's slots are loaded so its "Override" slot and links can be looked
             // up.
             compArray[0].loadSlots();
             Slot ovverideSlot = compArray[0].getSlot("Override");
             if (ovverideSlot!=null)
             {
                BLink[] links =  compArray[0].getLinks(ovverideSlot);
                if (links.length > 0)
                {
                  for (int count =0;count <links.length;count++)
                  {
                     // Each link into "Override" is traced back to its actual source; if that
                     // source is this point, the link is rejected with 6.
                     targetComponent = appManger.getActualSourceComponent(links[count], compArray[0], ovverideSlot.getDefaultDisplayName(null));
                     if ((targetComponent !=null) && (targetComponent.equals(source)))
                     {
                       retVal = 6;
                       return retVal;
                     }
                  }
                
                 } 
              }   
            }       
      }
       // When the new link targets a wall module's Override input, the resource manager is leased
       // and given a "LinkCountersToBeIncremented" slot if it has none yet.
       if ((! isOccupancyOverridable))
        {
           try
          {
            BUtilityClass.customLease((BComponent)resourceManger, 1, 100L);
            if (((BComponent)resourceManger).get("LinkCountersToBeIncremented") == null)
             ((BComponent)resourceManger).add("LinkCountersToBeIncremented", new BStatusNumeric());
          }
          catch(DuplicateSlotException du)
          {
            // A concurrent add of the same slot is printed and otherwise ignored.
            du.printStackTrace();
          }
          return retVal;
        }
      // Reaching the end means no conflicting Override link was found, so 0 is returned.
      return retVal;
    }

}
