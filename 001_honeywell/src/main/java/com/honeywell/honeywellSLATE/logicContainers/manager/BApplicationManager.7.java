package com.honeywell.honeywellSLATE.logicContainers.manager;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ISpecialBlock;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.util.TreeMap;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

public class BApplicationManager extends BObject implements BIApplicationManager {
	public static String LINK_ERR_STR;
    private final boolean isLinkAllowedToTarget(BComponent targetComponent, Slot targetSlot) {
        Knob knob[] = targetComponent.getKnobs (targetSlot);
        boolean boolIsAllowedLink = true;
        // Knob to validate
        if (knob.length > 0){
            // The result is not reset per knob, so one resolved knob makes the whole answer false
            // for every later knob.
            for (int i=0; i < knob.length; i++){
                BComponent targetCompType = getActualTargetComponent(knob[i], targetComponent);
                String  targetSlotName = null;
                if (targetCompType != null){
                    targetSlotName  = getActualTargetSlotName(knob[i], targetComponent);
                    if (targetSlotName != null) {
                        targetCompType.loadSlots();
                        Slot finalTargetSlot  = targetCompType.getSlot(targetSlotName);
                        if (finalTargetSlot != null) {
                            try {
                                // Every path below sets the result to false, so any knob that
                                // resolves to a slot ends up disallowing the link; only knobs that
                                // fail to resolve, or that throw, leave it true.
                                if(finalTargetSlot.getFacets().gets("PropType", null) != null) {
                                    if(finalTargetSlot.getFacets().gets("PropType", null).toString().equalsIgnoreCase("-1"))
                                        boolIsAllowedLink =  false;
                                    else
                                        boolIsAllowedLink =  false;
                                } else
                                    boolIsAllowedLink =  false;
                            } catch (Exception ex) {
                                BUtilityClass.LOG.trace("Exception in isLinkAllowedToTarget of BAppMgr " + ex);
                            }
                        }
                    }
                }
            }
            return boolIsAllowedLink;
        }
        else
            return boolIsAllowedLink;
    }
    /**
     * Returns true only for slots carrying the user-defined-1 flag whose "PropType" facet is
     * absent or not "-1"; a non-Honeywell component with the flag always counts as an input slot.
     * Any exception makes it return false.
     */
    public boolean checkIfLinkIsFromInputSlot(BComponent sourceComponent, Slot sourceSlot) {
        try {
            if (Flags.isUserDefined1(sourceComponent, sourceSlot)) {
                if (sourceComponent instanceof BHoneywellComponent){
                    String startFlag = sourceSlot.getFacets().gets("PropType", null);
                    if (startFlag != null) {
                        if(startFlag.equalsIgnoreCase("-1"))
                          return false;
                        else
                          return true;
                    }else
                        return true;
                    
                } else
                    return true;        
            } else
                return false;   
        }catch ( Exception ex) {
            return false;
        }
    }

    /**
     * Returns 0 when the link is acceptable or checking is switched off, and a nonzero code
     * otherwise: 18 comes with a message in LINK_ERR_STR, 13 means the target could not be
     * resolved, 11 the source, 12 a second link into a non fan-in slot, 8 a different application,
     * 15 a constant to a non-Honeywell target, and 9 a null argument.
     */
    public int checkLinkRelatedMemoryRequirements(BComponent sourceComponent, Slot sourceSlot, Slot targetSlot, BComponent targetComponent) {
        // The parent of the source must be a macro, and the cast fails before the null checks
        // further down are reached.
        BIMacro dwgDoc = (BIMacro) sourceComponent.getParent();
        dwgDoc = BUtilityClass.getRootMacroItem(dwgDoc);
      BIFBManager fbMgr = null;
        BComplex complexObject= ((BComponent)dwgDoc).getParent();
        if (complexObject != null) {
            // This only runs when the parent has no "Upload" slot; the boolean result of the call
            // is not used.
            if (complexObject.get("Upload") == null)
            {
                BUtilityClass.isDownloadOrUploadInProgress((BComponent) complexObject);
            }
        }
        fbMgr = BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getFBManager();
        // The returned IO manager is discarded here; the one actually used is fetched again in the
        // input point branch.
        BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getIOManager();
        BComponent sourceVessel = (BComponent) sourceComponent.getParent();
        if (sourceVessel instanceof BIMacro) {
            ((BIMacro)sourceVessel).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfLink, null);
        }
        boolean boolResourceManagerChecking = true;
        // The initial true is always replaced; when the resource manager reports checking off,
        // every link is accepted without further tests.
        boolResourceManagerChecking = dwgDoc.getResourceManagerObject().getBResourceManagerChecking();
        if (!boolResourceManagerChecking)
            return 0;
        if (sourceComponent != null && targetComponent != null && sourceSlot != null && targetSlot != null){ 
            if (targetComponent instanceof BIMacro || targetComponent instanceof BPassThru) {
               
               TreeMap sampleNode = BUtilityClass.hasValidKnobs(targetComponent, sourceComponent,targetSlot,false, true);
               int sampleCurID = 0;
                if ((sampleNode != null) && sampleNode.size() > 0){
                    // Only the first entry of the map is inspected; its value must parse as an
                    // int, or a NumberFormatException escapes this method.
                    sampleCurID = Integer.parseInt(sampleNode.values().toArray()[0].toString());
                    String sampleCompNode =(String) sampleNode.firstKey();
                    if (BUtilityClass.CONSTANT_TO_CONNECTOR.intValue() == sampleCurID){
                        LINK_ERR_STR = "CONSTANT Blocks can ONLY be connected to CONSTANT, CONSTANT_ONLY and CONNECTOR SLOTS of A Functional Block..";
                        return 18;
                    } else if (BUtilityClass.CONNECTOR_TO_CONSTANT.intValue() == sampleCurID){
                        LINK_ERR_STR = "CONSTANT_ONLY Slots can ONLY be connected from a CONSTANT Block..";
                        return 18;
                    } else if (BUtilityClass.HAS_MORE_LINKS.intValue() == sampleCurID){
                      if(sampleCompNode != null) {
                          // The key is expected to look like "slotName@ord"; with no '@' present,
                          // indexOf gives -1, so the whole key is used as the ord and substring(0,
                          // -1) throws.
                          int firstIndex = sampleCompNode.indexOf("@");
                          BOrd ord = BOrd.make(sampleCompNode.substring(firstIndex + 1));
                          if(ord != null) {
                            BComponent compType = (BComponent)ord.resolve(sourceComponent).get();
                            String sampleSlotName = sampleCompNode.substring(0, firstIndex);
                            if(compType != null && sampleSlotName != null)
                              LINK_ERR_STR = "Slot '" + sampleSlotName + "' of " + compType.getName() + " is having more than one incoming link";
                            else    
                              LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";
                          } else
                            LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";
                      }else
                        LINK_ERR_STR = "One of the intermediate/target slot is having more than one incoming link";

                        return 18;
                    } else  if (BUtilityClass.INVALID_LINK_TO_IN_OUT.intValue() == sampleCurID) {
                        LINK_ERR_STR = "IN_OUT slot can only be connected from points of NVI or NCI.";
                        return 18;
                    } else if (BUtilityClass.INVALID_KNOB_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "PO block can be connected to MO/BO blocks only.";
                        return 18;
                    } else if (BUtilityClass.INVALID_LINK_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "Constant blocks cannot be connected to PO block.";
                        return 18;
                    } else if (BUtilityClass.MAXIMUM_KNOB_PO.intValue() == sampleCurID) {
                        LINK_ERR_STR = "PO block can have only one valid knob.";
                        return 18;
                    }
                }
            }
            BComponent sourceCompType = null;
            Slot sourceCompSlot = null;
            BIOPointInterface sourceIO = null;
            BComponent targetCompType = null;
            Slot targetCompSlot = null;
            BIOPointInterface targetIO = null;
         // Now we need to check basic logic of whether passing valid connection or not for bLink with source   
            if (sourceComponent instanceof BHoneywellComponent) {
                sourceCompSlot = sourceSlot;
                sourceCompType = sourceComponent;
            } else if (sourceComponent instanceof BInputPoint) {
                sourceIO = (BIOPointInterface)sourceComponent;
                if (BXL10NextGenPointType.xl10_ai == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == sourceIO.getInternalTypeOfObject() || 
                        BXL10NextGenPointType.xl10_nvi == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == sourceIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_constant == sourceIO.getInternalTypeOfObject()){
                    sourceCompSlot = sourceSlot;
                    sourceCompType = sourceComponent;
                }
            }else {
                // For other sources, the real source is found by following the first link into the
                // slot, so only links[0] counts even when several exist.
                BLink links[] = null;
                sourceComponent.loadSlots();
                links = sourceComponent.getLinks(sourceSlot);
                if (links.length > 0) {
                    sourceCompType = getActualSourceComponentType(links[0], sourceComponent, sourceSlot.getDefaultDisplayName(null));
                }
                if (sourceCompType != null && !(sourceCompType instanceof BPassThru)) {
                    sourceCompType.loadSlots();
                    // links[0] is safe here because sourceCompType can only be non-null when at
                    // least one link was found.
                    String finalSourceSlotName = getActualSourceSlotName(links[0], sourceComponent, sourceSlot.getDefaultDisplayName(null));
                    if (finalSourceSlotName != null) {
                        sourceCompSlot = sourceCompType.getSlot(finalSourceSlotName);
                    }
                }
                // A pass-through with no upstream link stands in as its own source.
                if (sourceCompType == null && sourceComponent instanceof BPassThru){
                    sourceCompSlot = sourceSlot;
                    sourceCompType = sourceComponent;
                } 
            }
         // Now we need to check basic logic of whether passing valid connection or not for bLink with target
            if (targetComponent instanceof BHoneywellComponent) {
                targetCompSlot = targetSlot;
                targetCompType = targetComponent;
            } else if (targetComponent instanceof BOutputPoint) {
                targetIO = (BIOPointInterface)targetComponent;
                if (BXL10NextGenPointType.xl10_ao == targetIO.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == targetIO.getInternalTypeOfObject() || 
                        BXL10NextGenPointType.xl10_nvo == targetIO.getInternalTypeOfObject()){
                    targetCompSlot = targetSlot;
                    targetCompType = targetComponent;
                }
                // Output point slots whose names begin with "Pin" are rejected with code 1, even
                // when the point type above was accepted.
                if (targetSlot.getName().startsWith("Pin"))
                    return 1;
            } else {
                targetComponent.loadSlots();
                Knob knobArray[] = targetComponent.getKnobs(targetSlot);
                if (knobArray.length > 0) {
                    targetCompType = getActualTargetComponentType(knobArray[0],targetComponent);
                }
                if (targetCompType == null && targetComponent instanceof BPassThru){
                    targetCompSlot = targetSlot;
                    targetCompType = targetComponent;
                }
                // A chain that ends in a pass-through is accepted right away, skipping all later
                // checks.
                if (targetCompType != null && targetCompType instanceof BPassThru){
                    return 0;    
                }
                if (targetCompType != null) {
                    // knobArray[0] is safe here because targetCompType can only be non-null from a
                    // knob, or from the pass-through case that already returned.
                    String targetCompSlotName = getActualTargetSlotName(knobArray[0], targetComponent);      
                    targetCompType.loadSlots();
                    targetCompSlot = targetCompType.getSlot(targetCompSlotName);
                }
            }
            
            //    Error conditions to check
            if (targetCompType == null || targetCompSlot == null) {
                return 13;
            }            
            if (sourceCompType == null || sourceCompSlot == null) {
                return 11;
            }
           
            int result = 0;            
            
            //Getting Source and Target Component object and Slot object
            sourceCompType.loadSlots();
            targetCompType.loadSlots();
            
            // Both the slot as given and the resolved upstream slot are tested, so a link that
            // starts from an input slot anywhere along the chain is refused.
            if (checkIfLinkIsFromInputSlot(sourceComponent, sourceSlot))
                return 1;
            if (checkIfLinkIsFromInputSlot(sourceCompType, sourceCompSlot))
                return 1;            
            if (!isSourceAndTargetUnderSameApplication(sourceCompType, targetComponent))
                return 8;
            

            // Point sources skip the remaining checks when the application's validator does not
            // need them; the application is the parent of the resource manager.
            if (sourceComponent instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceComponent, (BIMacro)((BComponent)dwgDoc.getResourceManagerObject()).getParent())) {
                return 0;
            }
            if (sourceCompType instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceCompType, (BIMacro)((BComponent)dwgDoc.getResourceManagerObject()).getParent())) {
                return 0;
            }

            //The target slot shall not allow more than one input
            try {
                BComponent comp = null;
                BLink fromLinkArr[] = null;
                // For a single-input slot, any existing link that resolves to a real source gives
                // code 12; an exception here is only logged and checking goes on.
                if (!Flags.isFanIn(targetCompType, targetCompSlot)) {
                    targetCompType.loadSlots();
                    fromLinkArr = targetCompType.getLinks(targetCompSlot);
                    if (fromLinkArr.length > 0) {
                        for (int i = 0; i < fromLinkArr.length; i++){
                            comp = getActualSourceComponent(fromLinkArr[i],targetCompType, targetCompSlot.getDefaultDisplayName(null));
                            if (comp != null) {
                                result = 12;
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception Ex){
                BUtilityClass.LOG.trace("Exception in Accessing Target Component or Slot in doCheckLink of Resource Manager.." + Ex);
            }
            // From here on the resolved source replaces the original one, so the type tests below
            // look at the real block rather than a macro or a pass-through.
            if (sourceCompType != null)
                sourceComponent = sourceCompType;
            // Special blocks decide for themselves; a source special block takes precedence over a
            // target one, and only the PO codes are turned into message code 18.
            if (sourceCompType instanceof ISpecialBlock) {
                int retValue = 0;
                retValue = ((ISpecialBlock) sourceCompType).checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                if (BUtilityClass.MAXIMUM_KNOB_PO.intValue() == retValue) {
                    LINK_ERR_STR = "PO block can have only one valid knob.";
                    return 18;
                }  else if (BUtilityClass.INVALID_KNOB_PO.intValue() == retValue) {
                    LINK_ERR_STR = "PO block can be connected to MO/BO blocks only.";
                    return 18;
                }
                return retValue;
            } else if (targetCompType instanceof ISpecialBlock) {
                int retValue = 0;
                retValue = ((ISpecialBlock) targetCompType).checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                if (BUtilityClass.INVALID_LINK_PO.intValue() == retValue) {
                    LINK_ERR_STR = "Constant blocks cannot be connected to PO block.";
                    return 18;
                }
                return retValue;
            } else if (sourceComponent instanceof BHoneywellComponent) {
                if (targetCompType instanceof BHoneywellComponent) {
                    int linkResult = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    if (linkResult != 0){
                        return linkResult ;
                    }
                }
                return fbMgr.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
            }
            else if (sourceComponent instanceof BInputPoint) {
                sourceIO = (BIOPointInterface)sourceComponent;
                BIIOManager ioMgr1 = BUtilityClass.getModelFactoryReference(dwgDoc.getControllerModel()).getIOManager();
                if (BXL10NextGenPointType.xl10_ai == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    } 
                    if (result != 0){
                        return result ;
                    }
                    return ioMgr1.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                } else if (BXL10NextGenPointType.xl10_di == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    } 
                    if (result != 0){
                        return result ;
                    }
                    result = ioMgr1.checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                    return result;                    
                } else if (BXL10NextGenPointType.xl10_nvi == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            return result ;
                        }
                    } 
                    BINIManager[] niArray=getNIManagers((BIApplication)dwgDoc);
                    // Each network interface manager is asked in turn, and the first nonzero code
                    // wins; with no managers the result stays 0.
                    for(int i=0;i<niArray.length;i++)
                    {
                        result = niArray[i].checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            break ;
                        }
                    }
                    return result;
                } else if (BXL10NextGenPointType.xl10_nci == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            return result ;
                        }
                    } 
                    BINIManager[] niArray=getNIManagers((BIApplication)dwgDoc);
                    for(int i=0;i<niArray.length;i++)
                    {
                        result = niArray[i].checkKnobAddTo(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        if (result != 0){
                            break ;
                        }
                    }
                    return result;
                } else if (BXL10NextGenPointType.xl10_constant == sourceIO.getInternalTypeOfObject()) {
                    if (targetCompType instanceof BHoneywellComponent) {
                        result = fbMgr.checkLinkAddFrom(sourceCompType, sourceCompSlot, targetCompType, targetCompSlot);
                        return result;
                        } else {
                        return 15;
                    }
                } 
            }
            return result;
        }
        return 9;
    }

    public void cleanSlots(BComponent sourceObject) {
        try {
            if (sourceObject instanceof BHoneywellComponent){
                boolean boolIsWallModule = sourceObject instanceof BSBusWallModule;
                Property[] propeties = sourceObject.getPropertiesArray();
                if (propeties != null) {
                    for (int i = 0; i < propeties.length; i++){
                        if (sourceObject.get(propeties[i]) instanceof BStatusNumeric) {
                            BFacets facetsObject=propeties[i].getFacets();
                            if(facetsObject==null)continue;
                            int startSpecialBlockID = -2;
                            String startFlg = facetsObject.gets("PropType", null);
                            if(startFlg!=null)startSpecialBlockID = Integer.parseInt(startFlg);  
                            // The value parsed from the "PropType" string above is always
                            // overwritten here, so a missing facet reads as 8 and matches neither
                            // branch, leaving the slot untouched.
                            startSpecialBlockID=facetsObject.geti("PropType", 8);
                            // Values 0 to 3 and -1 are treated as inputs: their links are walked
                            // and the slot is reset unless it carries the user-defined-2 (forced)
                            // flag.
                            if(startSpecialBlockID==0||startSpecialBlockID==1||startSpecialBlockID==2||startSpecialBlockID==3||startSpecialBlockID==-1){//input
                                BLink arrLks[] = sourceObject.getLinks(propeties[i]);
                                boolean forced = false;
                                forced = Flags.isUserDefined2(sourceObject, propeties[i]);
                                checkLinksAndClear(sourceObject, propeties[i], arrLks, forced);
                            }else if(startSpecialBlockID == 4||startSpecialBlockID == 5||startSpecialBlockID == 6||startSpecialBlockID ==-1){//output
                                BForcedInputValueScreen.clearForcedValue((BHoneywellComponent)sourceObject, propeties[i], true);
                            }
                        }
                    }
                }
            } else if (sourceObject instanceof BOutputPoint) {
                Property propObj = sourceObject.getProperty("in");
                BLink arrLks[] = sourceObject.getLinks(propObj);
                checkLinksAndClear(sourceObject, propObj, arrLks, false);
            } else  if (sourceObject instanceof BPassThru) {
                Property propObj = sourceObject.getProperty("Pass");
                BLink arrLks[] = sourceObject.getLinks(propObj);
                checkLinksAndClear(sourceObject, propObj, arrLks, false);
            }
        }catch (Exception ex) {
            BUtilityClass.LOG.trace("Exception in cleanSlots of BResourceManager." + ex);
        }
    }
    /**
     * A forced slot keeps its value and only has its status set to ok; any other slot is replaced
     * with a null-status value of 0.
     */
    private final void clearSlots(BComponent compType, Slot slotToClear,boolean boolForcedFlag){
        if (!boolForcedFlag) {
            BStatusNumeric statusNumberic = new BStatusNumeric();
            statusNumberic.setStatus(BStatus.nullStatus);
            statusNumberic.setValue(0);//this is for clearing the value when link is deleted.
            compType.set(slotToClear.getName(), statusNumberic);
        }else {
            ((BStatusNumeric)compType.get(slotToClear.getName())).setStatus(BStatus.ok);
        }
    }
    
    /**
     * When a slot has no links it is cleared. Otherwise, links coming from macros are followed
     * recursively to their own source slots, and the slot itself is left unchanged; links from any
     * other source are ignored.
     */
    private final void checkLinksAndClear(BComponent sourceObject, Slot propObj, BLink[] arrLink,boolean boolForcedFlag){
        if (arrLink==null || (arrLink != null && arrLink.length == 0)){
            clearSlots(sourceObject, propObj,boolForcedFlag);
        }else {
            for (int i = 0; i < arrLink.length; i++) {
                BComponent sourceComp = arrLink[i].getSourceComponent();
                if (sourceComp instanceof BMacro){
                    Slot sourceCompSlot = arrLink[i].getSourceSlot();
                    checkLinksAndClear(sourceComp, sourceCompSlot, sourceComp.getLinks(sourceCompSlot), boolForcedFlag);
                }
            }
        }
    }

    public static boolean setApplicationLogicAsPerModel(String strModel, BIApplication appData){
        boolean bool = true;
        BIResourceManager resourceManager = appData.getResourceManagerObject();
        // This assumes the application is also a macro, and fetches the same resource manager
        // object again to get its validator.
        IValidator validator = ((BIMacro)appData).getResourceManagerObject().getValidator();
        if (validator != null)
            validator.handleSpecialBlocks(appData);
        // Resource manager initialization runs once before and once after the network objects are
        // created, so that the created objects are included in the second pass. The method always
        // returns true.
        if (validator != null && BUtilityClass.deviceExists(appData)) {
            resourceManager.setValidator(validator);
            BComponent[] listofBlocks = appData.getListOfBlocksInLogic();
            validator.initializeResourceManager(appData,listofBlocks);
            validator.createFixedNetworkObjects(appData,strModel);
            validator.createMandatoryNetworkObjects(appData);
            validator.initializeResourceManager(appData,listofBlocks);
        }
        return bool;
    }
}
