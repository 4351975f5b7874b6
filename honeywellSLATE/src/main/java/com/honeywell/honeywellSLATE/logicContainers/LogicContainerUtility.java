package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

public class LogicContainerUtility
{
    
    /**
     * @param property Value of parameter property of type Property
     * @param newName New name
     * @param runtimeProperties Value of parameter runtimeProperties of type BComponent
     * @return an error key if the rename is not allowed, otherwise null
     */    
    public static String checkRename(Property property, String newName,BComponent runtimeProperties)
    {
       // A component that is missing or not yet parented has no container to check against, so
       // every name is accepted.
       if(runtimeProperties==null)
       {
          return null;
       }
        
       if(runtimeProperties.getParent()==null)
       {
           return null;
       }

       // The component must implement BIMacro; any other type fails this cast.
       BIMacro macro=(BIMacro)runtimeProperties;
       // Called for its side effects alone; the return value is ignored.
       BUtilityClass.isDownloadOrUploadInProgress(runtimeProperties);
       macro.isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed,null);

       // StatusNumeric properties are accepted without further checks.
       if(property.getType().getTypeName().equalsIgnoreCase("StatusNumeric"))
       {
           return null;
       }
       
       /**
        * if the same name is set try to rename then return error
        */
       BValue value = runtimeProperties.get(property);
       BIResourceManager resourceManager = macro.getResourceManagerObject();
       
       resourceManager.checkComponentNameForIllegalCharacters(newName,0);
       
       // The property value is taken to be a component whose parent is also a BIMacro.
       BComponent parent = (BComponent)((BComponent)value).getParent();
      
       // A duplicate check is run only when the name really changes, compared ignoring case, so
       // changing only the case of a name is allowed here.
       if(!property.getName().equalsIgnoreCase(newName))
       {
            boolean isDuplicate = ((BIMacro)parent).checkForDuplicateName(parent,newName);
            if(isDuplicate)
            {
                 return DUPLICATE_NAME;                
            }
       }

       // Resource manager lookup runs only in the local component space, not in a proxy space.
       if(!runtimeProperties.getComponentSpace().isProxyComponentSpace())
       {
            if(resourceManager.checkIfTheNameExist(newName))
            {
                 return DUPLICATE_NAME;                
            }
       }
       
       // IO point naming rules apply only inside application logic or an application.
       if(runtimeProperties instanceof BApplicationLogic || runtimeProperties instanceof BApplication)
        {
            return checkIORename(newName, macro, value);    
        }

        return null;
        
    }
    /**
     * Checks the new name of an IO point for maximum length and uniqueness
     * among the IO points of the root macro and the sibling slots.
     * If the point carries the "uniqueNameGenerated" marker, the marker is
     * removed instead and no check is done.
     *  
     * @param newName New name
     * @param macro Macro that contains the point
     * @param value The point being renamed
     * @return an error key if the name is not allowed, otherwise null
     */
    private final static String checkIORename(String newName,BIMacro macro,BValue value)
    {
        // Values that are not input or output points pass this check without changes.
        if(value instanceof BInputPoint || value instanceof BOutputPoint)
        {
            BComponent valueObject=(BComponent)value;
        
            // The marker is consumed by the first rename, so later renames of the same point are
            // checked in full.
            if(valueObject.get("uniqueNameGenerated")==null)
            {
                BXL10NextGenPointType type = ((BIOPointInterface)value).getInternalTypeOfObject();

                // Only the ai, ao, di and do point types are limited to 18 characters and checked
                // for clashes.
                if(BXL10NextGenPointType.xl10_ai == type || BXL10NextGenPointType.xl10_ao == type ||
                        BXL10NextGenPointType.xl10_di == type || BXL10NextGenPointType.xl10_do == type)
                {
                    // 1. Check max length of the IO point.
                     if(newName.length()>18)
                     {
                          return MAX_LENGTH;
                     }
                     else
                     {
                         // 2. check whether this is an unique name or not.
                         BComponent rootMacro=(BComponent)BUtilityClass.getRootMacroItem(macro);
                         BUtilityClass utility=new BUtilityClass();
                         BComponent[] inputOutputs = utility.getIOPoints(rootMacro);
 
                         // 3. get the sibling IO point names.
                        Slot[] siblingSlots = ((BComponent)valueObject.getParent()).getSlotsArray();
                        // Collect the names the new name must not clash with.
                        
                        Array blockedNames=new Array();
                        if(inputOutputs!=null)
                        {
                           for(int index=0;index<inputOutputs.length;index++)
                           {
                               // Only IO points that have an IOComp child are counted, and the
                               // point being renamed is left out by its handle ord.
                               BValue ioComponent=inputOutputs[index].get("IOComp");
                               if(ioComponent!=null)
                               {
                                   String name=inputOutputs[index].getName();
                                   if(!valueObject.getHandleOrd().equals(inputOutputs[index].getHandleOrd()))
                                   blockedNames.add(name);
                               }
                             }
                         }
                         
                         if(siblingSlots!=null)
                         {
                              for(int index=0;index<siblingSlots.length;index++)
                              {
                                  String siblingSlotName = siblingSlots[index].getName();
                                  // Sibling slots are compared ignoring case, so the point's own
                                  // slot is never blocked.
                                  if(!siblingSlotName.equalsIgnoreCase(valueObject.getName()))
                                  blockedNames.add(siblingSlotName);
                              }
                         }
                         // Pass the blocked names as an array.
                         if(blockedNames.size() > 0)
                         {
                              // The generator is given the new name and an 18 character limit; if
                              // it has to change the name, for example by adding a suffix, the
                              // name clashes with a blocked one.
                              BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(blockedNames,newName,18,false);
                              Array generateUniqueNameSet = uniqueNameGenerator.generateUniqueNameSet();
                              // Only the first generated name is used for the comparison.
                              String uniqueName = (String)generateUniqueNameSet.get(0);
                              
                              // If the generated unique name differs from the new name,
                              // the new name is already taken.
                              if(!newName.equalsIgnoreCase(uniqueName))
                              {
                                  return DUPLICATE_NAME;
                              }
                         }
                     }
                }
            }
            else
            {
                ((BComponent)value).remove("uniqueNameGenerated");
            }
        }
        
        return null;
    }
    
   
    /**
     * Error keys returned to callers; null is returned when a rename is allowed.
     */
    private static String DUPLICATE_NAME="nameError1";
    private static String MAX_LENGTH="IOMaxLengthError";
    
   
}
