/*
 * Keeps a logic macro's controller memory counters and its parameter reference map in step as
 * function blocks and links are added to or removed from it. Link changes go through knobAddedToFB
 * and knobRemovedFromFB. These call handleAlarmBlock when the destination is an alarm and
 * checkForParam to count parameter values. They then charge or release memory categories 0 to 3
 * and the RAM pool on the root macro's resource manager. Block removal splits stage driver and
 * alarm blocks off to their own release routines, and block addition hands the whole sizing to the
 * resource manager. Callers get status codes back: 0 for success, or 25 to 29 when a category runs
 * short after charging.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriver;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.ArrayList;

import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Its only state is the counters held by the root macro's resource manager, including its
 * parameter map component, which every method reaches through the block's parent macro.
 */
public class BFBResourceManager
  extends BComponent
  implements BIFBResourceManager
{
  public static final Type TYPE;
  /**
   * Operation names that handleAlarmBlock compares without regard to case; callers pass the same
   * text as literals.
   */
  private static final String LINK_CREATION = "LinkCreation";
  private static final String LINK_REMOVAL = "LinkRemoval";
  static { TYPE = Sys.loadType(BFBResourceManager.class); }
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Returns 0 for every set of arguments and changes no counters; the link paths call the resource
   * manager's own calculateAndSetMemory instead.
   */
  public int calculateAndSetMemory(BComponent event, 
    BComponent sourceFB, BIMacro targetFB, BLogicModifiedEnum destSlot, BWidget sourceSlot, Slot destFB, BComponent destSlot1, Slot node)
  {
    return 0;
  }
  
  /**
   * Releases the resources a block held before it is deleted and always returns 0, because every
   * exception is swallowed. The type name is checked first: stage driver and alarm blocks each go
   * to their dedicated routine and return early. Only other blocks get the generic count of
   * parameter slots, their loop-static RAM and one used block.
   */
  private final int validateAndUpdateCountersForFBRemoval(BComponent controllerInfo, BValue FBName, BIMacro fbParent, BWidget info)
  {
    try
    {
      BIMacro rootMacro = BUtilityClass.getRootMacroItem(fbParent);
      
      IControllerSpecificInfo cINfo = BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getControllerSpecificInfo();
      
      BIResourceManager resourceManagerObject = BUtilityClass.getRootMacroItem(fbParent).getResourceManagerObject();
      
      String FBTypeName = FBName.getType().getTypeName();
      if (FBTypeName.compareToIgnoreCase("StageDriver") == 0)
      {
        // For stage drivers, NV RAM is marked modified whenever the controller is a Spyder device,
        // even if no user parameters were counted.
        removeStageDriverRelatedMemory(FBName, null);
        
        Object controller = ((BComponent)rootMacro).getParent();
        if ((controller instanceof ISpyderDevice)) {
          BUtilityClass.setControlNvRamModified(rootMacro, null, true);
        }
        return 0;
      }
      if (FBTypeName.compareToIgnoreCase("Alarm") == 0)
      {
        removeAlarmRelatedMemory(FBName, null);
        return 0;
      }
      // Only the generic path needs controller details; the two special cases above fetch them on
      // their own.
      if (cINfo == null) {
        return 0;
      }
      int userParCount = 0;
      int conRamCount = 0;
      BValue actualPropObject = null;
      BComponent comp = (BComponent)FBName;
      Slot[] slotArray = comp.getSlotsArray();
      
      int fbSlotPropType = 8;
      for (int i = 0; i < slotArray.length; i++)
      {
        BFacets slotFacet = slotArray[i].getFacets();
        try
        {
          // Reset on each slot so that a slot with no PropType facet falls back to 8 instead of
          // reusing the previous slot's type.
          fbSlotPropType = 8;
          String fbSlotPropTypeString = slotFacet.gets("PropType", null);
          if (fbSlotPropTypeString != null) {
            // A non-numeric PropType throws here; the inner catch skips only this slot and keeps
            // counting the rest.
            fbSlotPropType = Integer.parseInt(fbSlotPropTypeString);
          }
          // Types 4 and 5 count only when the slot carries the user-defined-2 flag; type 6 counts
          // on every slot.
          if ((fbSlotPropType == 4) && (Flags.isUserDefined2((BComponent)FBName, slotArray[i]))) {
            userParCount++;
          }
          if ((fbSlotPropType == 5) && (Flags.isUserDefined2((BComponent)FBName, slotArray[i]))) {
            userParCount++;
          }
          if (fbSlotPropType == 6) {
            userParCount++;
          }
        }
        catch (Exception fbExc) {}
      }
      BComponent controller = ((BComponent)rootMacro).getParentComponent();
      // NV RAM is marked modified only when at least one user parameter goes away and the macro
      // sits directly under a Spyder device.
      if ((userParCount > 0) && ((controller instanceof ISpyderDevice))) {
        BUtilityClass.setControlNvRamModified(rootMacro, null, true);
      }
      // The controller reports the block's loop-static RAM as text, so a non-numeric value aborts
      // the rest of the removal through the outer catch.
      conRamCount = Integer.parseInt(cINfo.getFBDetails(FBName.getType().getTypeName(), "loopStatic"));
      
      resourceManagerObject.freeActualDeletedMemory(0, 
        0, 0, userParCount, conRamCount);
      
      // The loop-static amount comes off the first two pool counters; the others stay unchanged.
      resourceManagerObject.setRamPoolCount(-conRamCount, -conRamCount, 0, 0, 0, 0);
      
      Object activateDynamicRAM = null;
      // Built-in blocks do not take a block slot, so only non-built-in blocks give one back.
      if (cINfo.getFBDetails(FBName.getType().getTypeName(), "categoryType").compareToIgnoreCase(
        "BUILT_IN") != 0) {
        resourceManagerObject.setUsedBlockCount(-1);
      }
    }
    catch (Exception poolObjectException) {}
    return 0;
  }
  
  /**
   * Releases what a stage driver block held, sized from its maxStgs and leadLag values; the
   * fbToBeDeleted argument is not read.
   */
  private final void removeStageDriverRelatedMemory(BValue FBName, BComponent[] fbToBeDeleted)
  {
    int userPior5Size = 0;
    int userPior5Sqrt = 0;
    int useDynamicROMSize = 0;
    int userPior5Count = 0;
    int conRamCount = 0;
    
    Slot LL_propObj = ((BComponent)FBName).getSlot("leadLag");
    int maxStages = (int)((BStatusNumeric)((BComponent)FBName).get("maxStgs")).getValue();
    if (maxStages > 0)
    {
      // Rounds up to whole groups of eight stages, e.g. maxStgs 10 gives 10/8 = 1 with remainder
      // 2, so 2; zero or negative stages leave it at 0.
      userPior5Sqrt = maxStages / 8;
      if (maxStages % 8 != 0) {
        userPior5Sqrt++;
      }
    }
    // Drivers with more than five stages hold one extra item, which the pool release below counts
    // as 4 units.
    if (maxStages > 5) {
      userPior5Size = 1;
    }
    BFacets staticDetailsFBValue = LL_propObj.getFacets();
    int LL_propertyValue = (int)((BStatusNumeric)((BComponent)FBName).get("leadLag")).getValue();
    
    // leadLag is stored as an ordinal; the slot's range facet turns it into a tag so the
    // run-equalisation mode can be detected by name.
    String LL_propValue = (String)((BEnumRange)staticDetailsFBValue.get("range")).getTag(LL_propertyValue);
    if (LL_propValue.compareToIgnoreCase("LL_RUNEQ") == 0) {
      userPior5Count = maxStages;
    }
    // Truncating division plus one, so 10 stages give 2 blocks and exactly 16 stages give 3, while
    // the rounded group count above gives 2.
    int conROMCount = maxStages / 8 + 1;
    IControllerSpecificInfo cINfo = BUtilityClass.getModelFactoryReference(BUtilityClass.getRootMacroItem((BIMacro)((BComponent)FBName).getParent()).getControllerModel()).getControllerSpecificInfo();
    int staticCount = 1;
    
    // The block's single static item is always freed on top of any per-stage run-equalisation
    // entries; e.g. 10 stages in LL_RUNEQ free 11.
    userPior5Count += staticCount;
    
    conRamCount = Integer.parseInt(cINfo.getFBDetails(FBName.getType().getTypeName(), "loopStatic"));
    BIResourceManager resourceManagerObject = BUtilityClass.getRootMacroItem((BIMacro)((BComponent)FBName).getParent()).getResourceManagerObject();
    resourceManagerObject.freeActualDeletedMemory(userPior5Size, 
      userPior5Sqrt, useDynamicROMSize, userPior5Count, conRamCount);
    
    // Pool release weights the extra item by 4; e.g. 10 stages give -(1*4 + 2 + loopStatic) on the
    // first counter and -loopStatic on the second.
    resourceManagerObject.setRamPoolCount(-(userPior5Size * 4 + userPior5Sqrt + conRamCount), -conRamCount, 0, 0, 0, 0);
    
    resourceManagerObject.setUsedBlockCount(-conROMCount);
  }
  
  /**
   * Releases what an alarm block held: one unit per counted parameter slot, plus its loop-static
   * RAM and, if it is not built-in, one used block. A null block returns at once with nothing
   * changed.
   */
  public void removeAlarmRelatedMemory(BValue FBName, BComponent[] fbToBeDeleted)
  {
    int userPior5Size = 0;
    int userPior5Sqrt = 0;
    int useDynamicROMSize = 0;
    int userPior5Count = 0;
    BIResourceManager resourceManagerObject = null;
    
    IControllerSpecificInfo cINfo = null;
    
    BValue actualPropObject = null;
    int conRamCount = 0;
    
    BComponent alarmBlock = (BComponent)FBName;
    if (alarmBlock != null)
    {
      resourceManagerObject = BUtilityClass.getRootMacroItem((BIMacro)((BComponent)FBName).getParent()).getResourceManagerObject();
      Slot[] slotsArray = alarmBlock.getSlotsArray();
      
      int fbSlotPropType = 8;
      for (int i = 0; i < slotsArray.length; i++)
      {
        BFacets slotFacet = slotsArray[i].getFacets();
        try
        {
          // Compared as text, so a slot with no PropType facet throws here and is skipped by the
          // catch below.
          String fbSlotPropTypeString = slotFacet.gets("PropType", null);
          if ((fbSlotPropTypeString.compareToIgnoreCase("4") == 0) && 
            (Flags.isUserDefined2(alarmBlock, slotsArray[i]))) {
            userPior5Count++;
          }
          if ((fbSlotPropTypeString.compareToIgnoreCase("5") == 0) && 
            (Flags.isUserDefined2(alarmBlock, slotsArray[i]))) {
            userPior5Count++;
          }
          if (fbSlotPropTypeString.compareToIgnoreCase("6") == 0) {
            userPior5Count++;
          }
        }
        catch (Exception slotException) {}
      }
      cINfo = BUtilityClass.getModelFactoryReference(BUtilityClass.getRootMacroItem((BIMacro)((BComponent)FBName).getParent()).getControllerModel()).getControllerSpecificInfo();
      conRamCount = Integer.parseInt(cINfo.getFBDetails(FBName.getType().getTypeName(), "loopStatic"));
      
      // Only the user parameter count and loop-static RAM are nonzero for alarms; the other three
      // amounts are passed as 0.
      resourceManagerObject.freeActualDeletedMemory(userPior5Size, 
        userPior5Sqrt, useDynamicROMSize, userPior5Count, conRamCount);
      
      resourceManagerObject.setRamPoolCount(-(userPior5Size * 4 + userPior5Sqrt + conRamCount), -conRamCount, 0, 0, 0, 0);
    }
    else
    {
      return;
    }
    Object activateDynamicRAM = null;
    if (cINfo == null) {
      return;
    }
    // As in the generic removal path, built-in blocks do not give back a used-block slot.
    if (cINfo.getFBDetails(FBName.getType().getTypeName(), "categoryType").compareToIgnoreCase(
      "BUILT_IN") != 0) {
      resourceManagerObject.setUsedBlockCount(-1);
    }
  }
  
  /**
   * Undoes the charges of a link whose source slot is losing a knob and returns the alarm removal
   * status, which is always 0. Charges are released only when no link from that slot still reaches
   * a real target. A wall module LED link returns early, after any alarm release has already run.
   */
  private final int knobRemovedFromFB(BComponent src, BIMacro srcObj, Slot srcSlot, BComponent dest, Slot destSlot)
  {
    int returnValue = 0;
    if ((dest instanceof BAlarm)) {
      returnValue = handleAlarmBlock(dest, "LinkRemoval");
    }
    BIMacro rootMacro = BUtilityClass.getRootMacroItem(srcObj);
    if (((src instanceof BWallModule)) && 
      (srcSlot.getName().equalsIgnoreCase("LED"))) {
      return handleWallModule();
    }
    int userPior5Size = 0;
    int userPior5Sqrt = 0;
    int useDynamicROMSize = 0;
    int useStaticROMSize = 0;
    
    // Once the source has no knobs at all, its parameter values are dereferenced; the count of
    // values no longer referenced becomes the dynamic ROM to release.
    if (src.getKnobCount() == 0)
    {
      useDynamicROMSize = checkForParam(src, 2);
    }
    try
    {
      BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getApplicationManager();
      
      BFacets staticDetailsFBValue = srcSlot.getFacets();
      
      int fbSlotPropType = 8;
      
      String fbSlotPropTypeString = staticDetailsFBValue.gets("PropType", null);
      if (fbSlotPropTypeString != null) {
        fbSlotPropType = Integer.parseInt(fbSlotPropTypeString);
      }
      Knob[] knobArray = src.getKnobs(srcSlot);
      boolean hasValidKnob = false;
      if (knobArray.length > 0) {
        // The result is decided by the last target looked at unless a break comes first. A plain
        // block target counts at once. A priority override counts only if it still has a valid
        // knob of its own, and an unresolved target resets the flag to false.
        for (int i = 0; i < knobArray.length; i++)
        {
          BComponent actualDestFB = appMgr.getActualTargetComponent(knobArray[i], src);
          if (actualDestFB == null)
          {
            hasValidKnob = false;
          }
          else if (actualDestFB != null) {
            if ((actualDestFB instanceof BPriorityOverride))
            {
              hasValidKnob = ((BPriorityOverride)actualDestFB).hasValidKnob(actualDestFB, null);
              if (hasValidKnob) {
                break;
              }
            }
            else
            {
              hasValidKnob = true;
              break;
            }
          }
        }
      }
      // Category mapping mirrors knobAddedToFB: a flagged type 4 slot goes to category 2, an
      // unflagged type 4 to category 0, and an unflagged type 5 to category 1.
      if (!hasValidKnob)
      {
        if (fbSlotPropType == 4) {
          if (Flags.isUserDefined2(src, srcSlot)) {
            useStaticROMSize++;
          } else {
            userPior5Size++;
          }
        }
        if ((fbSlotPropType == 5) && 
          (!Flags.isUserDefined2(src, srcSlot))) {
          userPior5Sqrt++;
        }
        // For SBus wall module slots of type -1, one category-0 item is released when the slot has
        // no links, or when none of its links resolves to an actual source block.
        if (((src instanceof BSBusWallModule)) && (fbSlotPropType == -1))
        {
          BLink[] toBeDeletedLinks = src.getLinks(srcSlot);
          boolean noOtherLinks = false;
          if (toBeDeletedLinks.length > 0)
          {
            noOtherLinks = true;
            for (int i = 0; i < toBeDeletedLinks.length; i++)
            {
              BComponent actualSourceFB = appMgr.getActualSourceComponent(toBeDeletedLinks[i], src, srcSlot.getDefaultDisplayName(null));
              if (actualSourceFB != null)
              {
                noOtherLinks = false;
                break;
              }
            }
            if (noOtherLinks) {
              userPior5Size++;
            }
          }
          else
          {
            userPior5Size++;
          }
        }
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception in Getting Prop Type: ");
      e.printStackTrace();
    }
    // Releases are applied to the root macro's manager as negative amounts; categories with
    // nothing to release are skipped.
    BIResourceManager resourceManagerObject = rootMacro.getResourceManagerObject();
    if (userPior5Size > 0) {
      resourceManagerObject.setActualMemory(BInteger.make(0), BInteger.make(-userPior5Size));
    }
    if (userPior5Sqrt > 0) {
      resourceManagerObject.setActualMemory(BInteger.make(1), BInteger.make(-userPior5Sqrt));
    }
    if (useDynamicROMSize > 0) {
      resourceManagerObject.setActualMemory(BInteger.make(3), BInteger.make(-useDynamicROMSize));
    }
    if (useStaticROMSize > 0) {
      resourceManagerObject.setActualMemory(BInteger.make(2), BInteger.make(-useStaticROMSize));
    }
    // Each category-0 item weighs 4 pool units and each category-1 item weighs 1; e.g. one of each
    // releases 5.
    int poolObjectUsedCount = userPior5Size * 4 + userPior5Sqrt;
    if (poolObjectUsedCount > 0) {
      resourceManagerObject.setRamPoolCount(-poolObjectUsedCount, 0, 0, 0, 0, 0);
    }
    // The follow-up recalculation goes to the manager of the source's own macro, which may differ
    // from the root manager used above.
    srcObj.getResourceManagerObject().calculateAndSetMemory(src, srcObj, srcSlot, dest, destSlot, BLogicModifiedEnum.xl10_RemovalOfLink);
    
    return returnValue;
  }
  
  /**
   * Charges memory for a new link from src and returns a status: -1 when the source is not a
   * Honeywell component, 0 on success, or the last shortage code set below. Shortage codes are 27,
   * 28, 25 and 29 for categories 0, 1, 3 and 2, and 26 for the RAM pool.
   */
  private final int knobAddedToFB(BComponent src, BIMacro srcMacroObject, Slot srcSlot, BComponent dest, Slot destSlot)
  {
    int returnValue = -1;
    if ((dest instanceof BAlarm)) {
      returnValue = handleAlarmBlock(dest, "LinkCreation");
    }
    // An alarm destination has already been charged above, so a non-Honeywell source returns that
    // alarm status, or -1 if none applied.
    if (!(src instanceof BIHoneywellComponent)) {
      return returnValue;
    }
    BIMacro rootMacro = BUtilityClass.getRootMacroItem(srcMacroObject);
    BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getApplicationManager();
    
    if (((src instanceof BWallModule)) && 
      (srcSlot.getName().equalsIgnoreCase("LED"))) {
      return handleWallModule();
    }
    returnValue = 0;
    int poolObjCount = 0;
    int conROMCount = 0;
    int useDynamicROMSize = 0;
    
    int userPior5Count = 0;
    int noOfFBs = 0;
    
    // Knobs are counted across all slots of the source; exactly one resolved target means this
    // link is its first, so its parameter values are referenced once here.
    Knob[] knobArray = src.getKnobs();
    if (knobArray.length > 0) {
      for (int i = 0; i < knobArray.length; i++)
      {
        BComponent actualDestFB = appMgr.getActualTargetComponent(knobArray[i], src);
        if (actualDestFB != null) {
          noOfFBs++;
        }
      }
    }
    if (noOfFBs == 1) {
      useDynamicROMSize = checkForParam(src, 1);
    }
    try
    {
      BFacets staticDetailsFBValue = srcSlot.getFacets();
      
      int fbSlotPropType = 8;
      
      String fbSlotPropTypeString = staticDetailsFBValue.gets("PropType", null);
      if (fbSlotPropTypeString != null) {
        fbSlotPropType = Integer.parseInt(fbSlotPropTypeString);
      }
      BComponent fbResManObject = (BComponent)srcMacroObject.getResourceManagerObject();
      // Leases the manager before the flag check so that its dynamic slots are up to date when
      // read.
      BUtilityClass.customLease(fbResManObject, 1, 100L);
      
      // Per-slot counters are charged only while this flag slot exists. It is removed at once, so
      // each time the flag is set it funds the charges of one link addition.
      Object linkCountersFlag = fbResManObject.get("LinkCountersToBeIncremented");
      if (linkCountersFlag != null)
      {
        fbResManObject.remove("LinkCountersToBeIncremented");
        if (fbSlotPropType == 4)
        {
          if (Flags.isUserDefined2(src, srcSlot)) {
            userPior5Count++;
          } else {
            poolObjCount++;
          }
        }
        else if ((fbSlotPropType == 5) && 
          (!Flags.isUserDefined2(src, srcSlot))) {
          conROMCount++;
        }
        if (((src instanceof BSBusWallModule)) && (fbSlotPropType == -1))
        {
          BLink[] toBeDeletedLinks = src.getLinks(srcSlot);
          boolean noOtherLinks = false;
          if (toBeDeletedLinks.length > 0)
          {
            noOtherLinks = true;
            for (int i = 0; i < toBeDeletedLinks.length; i++)
            {
              BComponent actualSourceFB = appMgr.getActualSourceComponent(toBeDeletedLinks[i], src, srcSlot.getDefaultDisplayName(null));
              if (actualSourceFB != null)
              {
                noOtherLinks = false;
                break;
              }
            }
            if (noOtherLinks) {
              poolObjCount++;
            }
          }
          else if (toBeDeletedLinks.length == 0)
          {
            poolObjCount++;
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      BUtilityClass.LOG.trace("Exception in Getting Prop Type: " + e);
    }
    try
    {
      BIResourceManager resourceManagerObject = rootMacro.getResourceManagerObject();
      // Each amount is charged first and the free amount read afterwards; a shortage only sets the
      // return code, and the charge is not reversed here.
      if (poolObjCount > 0)
      {
        resourceManagerObject.setActualMemory(BInteger.make(0), BInteger.make(poolObjCount));
        int allowedDynamicROM = resourceManagerObject.getActualFreeMemory(BInteger.make(0));
        if (allowedDynamicROM < poolObjCount) {
          returnValue = 27;
        }
      }
      if (conROMCount > 0)
      {
        resourceManagerObject.setActualMemory(BInteger.make(1), BInteger.make(conROMCount));
        
        int allowedStaticROM = resourceManagerObject.getActualFreeMemory(BInteger.make(1));
        if (allowedStaticROM < conROMCount) {
          returnValue = 28;
        }
      }
      if (useDynamicROMSize > 0)
      {
        resourceManagerObject.setActualMemory(BInteger.make(3), 
          BInteger.make(useDynamicROMSize));
        int allowedStaticROM = resourceManagerObject.getActualFreeMemory(BInteger.make(3));
        if (allowedStaticROM < useDynamicROMSize) {
          returnValue = 25;
        }
      }
      if (userPior5Count > 0)
      {
        resourceManagerObject.setActualMemory(BInteger.make(2), BInteger.make(userPior5Count));
        
        int allowedStaticROM = resourceManagerObject.getActualFreeMemory(BInteger.make(2));
        if (allowedStaticROM < userPior5Count) {
          returnValue = 29;
        }
      }
      // Same weighting as on removal: four pool units per category-0 item plus one per category-1
      // item; e.g. 2 and 1 charge 9.
      int poolObjectUsedCount = poolObjCount * 4 + conROMCount;
      if (poolObjectUsedCount > 0)
      {
        resourceManagerObject.setRamPoolCount(poolObjectUsedCount, 0, 0, 0, 0, 0);
        
        int allowedPoolObjectCount = resourceManagerObject.getFreeRamPoolCount();
        if (allowedPoolObjectCount < poolObjectUsedCount) {
          returnValue = 26;
        }
      }
      // Runs even after a shortage code was set, so the manager's own recalculation always sees
      // the link.
      srcMacroObject.getResourceManagerObject().calculateAndSetMemory(src, srcMacroObject, srcSlot, dest, destSlot, BLogicModifiedEnum.xl10_AdditionOfLink);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return returnValue;
  }
  
  /**
   * Always 0, so LED links on a wall module leave every counter unchanged.
   */
  private final int handleWallModule()
  {
    return 0;
  }
  
  /**
   * Charges or releases the fixed cost of a link into an alarm block: one category-1 item and one
   * pool unit, plus dynamic ROM for its newly referenced parameter values. Creation returns 25, 28
   * or 26 on shortage, with the last failing check winning. Removal and any other operation text
   * always return 0.
   */
  private final int handleAlarmBlock(BComponent dest, String operation)
  {
    int returnValue = 0;
    int userPior5Sqrt = 0;
    int useDynamicROMSize = 0;
    if (operation.equalsIgnoreCase("LinkCreation"))
    {
      useDynamicROMSize = checkForParam(dest, 1);
      
      BIResourceManager resourceManagerObject = BUtilityClass.getRootMacroItem((BIMacro)dest.getParent()).getResourceManagerObject();
      if (useDynamicROMSize > 0)
      {
        resourceManagerObject.setActualMemory(BInteger.make(3), BInteger.make(useDynamicROMSize));
        int allowedStaticROM = resourceManagerObject.getActualFreeMemory(BInteger.make(3));
        if (allowedStaticROM < useDynamicROMSize) {
          returnValue = 25;
        }
      }
      // Every alarm link costs exactly one category-1 item regardless of its parameters.
      userPior5Sqrt = 1;
      resourceManagerObject.setActualMemory(BInteger.make(1), BInteger.make(userPior5Sqrt));
      
      int allowedStaticROM = resourceManagerObject.getActualFreeMemory(BInteger.make(1));
      if (allowedStaticROM < userPior5Sqrt) {
        returnValue = 28;
      }
      int poolObjectUsedCount = userPior5Sqrt;
      resourceManagerObject.setRamPoolCount(poolObjectUsedCount, 0, 0, 0, 0, 0);
      
      int allowedPoolObjectCount = resourceManagerObject.getFreeRamPoolCount();
      if (allowedPoolObjectCount < poolObjectUsedCount) {
        returnValue = 26;
      }
    }
    else if (operation.equalsIgnoreCase("LinkRemoval"))
    {
      // On removal, only parameter values whose reference count dropped to zero, or that had no
      // entry, are counted for the dynamic ROM release.
      useDynamicROMSize = checkForParam(dest, 2);
      
      BIResourceManager resourceManagerObject = BUtilityClass.getRootMacroItem((BIMacro)dest.getParent()).getResourceManagerObject();
      if (useDynamicROMSize > 0) {
        resourceManagerObject.setActualMemory(BInteger.make(3), BInteger.make(-useDynamicROMSize));
      }
      // Releases the same single category-1 item and pool unit that creation charged, without
      // checking the result.
      userPior5Sqrt = -1;
      resourceManagerObject.setActualMemory(BInteger.make(1), BInteger.make(userPior5Sqrt));
      
      int poolObjectUsedCount = userPior5Sqrt;
      resourceManagerObject.setRamPoolCount(poolObjectUsedCount, 0, 0, 0, 0, 0);
    }
    return returnValue;
  }
  
  /**
   * Lets the resource manager size the new block and apply the charge, returning the manager's
   * status unchanged; the two lists are not read.
   */
  private final int validateAndUpdateCountersForFBAddition(BComponent controllerInfo, BComponent FBToBeAdded, BIMacro macroFBParent, BWidget info)
  {
    int addFBstatus = 0;
    ArrayList<BComponent> sourceList = new ArrayList();
    ArrayList<BComponent> destinationList = new ArrayList();
    
    BIMacro rootMacro = null;
    
    rootMacro = BUtilityClass.getRootMacroItem(macroFBParent);
    
    BIResourceManager resourceManager = rootMacro.getResourceManagerObject();
    
    // Element 3 of the returned sizes is treated as user parameter memory: any positive amount
    // marks NV RAM as modified before the charge is applied.
    int[] memoryManagers = resourceManager.calculateMemoryForTheObject(FBToBeAdded);
    if (memoryManagers[3] > 0)
    {
      BUtilityClass.setControlNvRamModified(rootMacro, null, true);
    }
    addFBstatus = resourceManager.updateMemoryForTheObject(null, memoryManagers);
    // Stage drivers always mark NV RAM modified when the macro sits directly under a Spyder
    // device, whatever their computed sizes.
    if ((FBToBeAdded instanceof BStageDriver))
    {
      Object controller = ((BComponent)rootMacro).getParent();
      if ((controller instanceof ISpyderDevice)) {
        BUtilityClass.setControlNvRamModified(rootMacro, null, true);
      }
    }
    return addFBstatus;
  }
  
  /**
   * Updates one reference count in the parameter map of macroFBParent's manager and returns 1 when
   * the value is new or its count is gone, otherwise 0. Mode 1 adds a reference and mode 2 drops
   * one; a null value returns 0 untouched.
   */
  private final int checkParamValue(BIMacro macroFBParent, String paramValue, int incrementOrDecrement)
  {
    int status = 0;
    if (paramValue != null)
    {
      BIResourceManager resourceManagerObject = macroFBParent.getResourceManagerObject();
      BComponent paramMapObject = resourceManagerObject.getParamMapObject();
      // Values are escaped with SlotPath before use, since the map stores them as slot names.
      BStatusNumeric existingParamValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(paramValue));
      if (existingParamValue != null)
      {
        int newValue = new Double(existingParamValue.getValue()).intValue();
        if (1 == incrementOrDecrement)
        {
          existingParamValue.setValue(newValue + 1);
        }
        else if (2 == incrementOrDecrement)
        {
          // A count of 1 on removal deletes the entry, e.g. a value held by two links goes 2 to 1
          // and returns 0, then is removed and returns 1.
          if (1 == newValue)
          {
            paramMapObject.remove(SlotPath.escape(paramValue));
            status++;
          }
          else
          {
            existingParamValue.setValue(newValue - 1);
          }
        }
      }
      else
      {
        // A missing value returns 1 in both modes, but only mode 1 creates an entry with count 1.
        if (1 == incrementOrDecrement)
        {
          BStatusNumeric counterVal = new BStatusNumeric(1.0D);
          paramMapObject.add(SlotPath.escape(paramValue), counterVal);
        }
        status++;
      }
      // Writes the map back only for the two recognised modes, so any other mode changes nothing.
      if ((1 == incrementOrDecrement) || (2 == incrementOrDecrement)) {
        macroFBParent.getResourceManagerObject().setParamMapObject(paramMapObject);
      }
    }
    return status;
  }
  
  /**
   * Counts parameter values for an Encode block, which takes its parameters from five groups of
   * three jacks instead of from PropType slots. The result is the sum of checkParamValue over
   * those groups, so 0 to 5. If a read throws, the groups already handled stay counted and the
   * rest are skipped.
   */
  private final int checkForEncodeParam(BComponent src, int status)
  {
    int newStatus = 0;
    
    int inputFirstJack = 0;
    int inputSecondJack = 0;
    int inputThirdJack = 0;
    int outputFirstJack = 0;
    
    String paramValue = null;
    BIMacro rootMacro = null;
    
    // The direct parent macro's map is used, unlike checkForParam, which climbs to the root macro.
    rootMacro = (BIMacro)src.getParent();
    try
    {
      inputFirstJack = (int)((BStatusNumeric)src.get("in1")).getValue();
      inputSecondJack = (int)((BStatusNumeric)src.get("in2")).getValue();
      inputThirdJack = (int)((BStatusNumeric)src.get("in3")).getValue();
      
      // Each group's three inputs are folded into one number by BEncode; the integer text, such as
      // 5, becomes the map key.
      int paramNumber = (int)BEncode.getParamValue(inputFirstJack, inputSecondJack, inputThirdJack);
      paramValue = String.valueOf(paramNumber);
      if (paramValue != null) {
        newStatus += checkParamValue(rootMacro, paramValue, status);
      }
      inputFirstJack = (int)((BStatusNumeric)src.get("in4")).getValue();
      inputSecondJack = (int)((BStatusNumeric)src.get("in5")).getValue();
      inputThirdJack = (int)((BStatusNumeric)src.get("in6")).getValue();
      paramNumber = (int)BEncode.getParamValue(inputFirstJack, inputSecondJack, inputThirdJack);
      
      paramValue = String.valueOf(paramNumber);
      if (paramValue != null) {
        newStatus += checkParamValue(rootMacro, paramValue, status);
      }
      inputFirstJack = (int)((BStatusNumeric)src.get("in7")).getValue();
      inputSecondJack = (int)((BStatusNumeric)src.get("in8")).getValue();
      inputThirdJack = (int)((BStatusNumeric)src.get("in9")).getValue();
      
      paramNumber = (int)BEncode.getParamValue(inputFirstJack, inputSecondJack, inputThirdJack);
      
      paramValue = String.valueOf(paramNumber);
      if (paramValue != null) {
        newStatus += checkParamValue(rootMacro, paramValue, status);
      }
      // The two output groups are encoded with the same three-value rule as the inputs.
      outputFirstJack = (int)((BStatusNumeric)src.get("out1")).getValue();
      inputSecondJack = (int)((BStatusNumeric)src.get("out2")).getValue();
      inputThirdJack = (int)((BStatusNumeric)src.get("out3")).getValue();
      paramNumber = (int)BEncode.getParamValue(outputFirstJack, inputSecondJack, inputThirdJack);
      
      paramValue = String.valueOf(paramNumber);
      if (paramValue != null) {
        newStatus += checkParamValue(rootMacro, paramValue, status);
      }
      outputFirstJack = (int)((BStatusNumeric)src.get("out4")).getValue();
      inputSecondJack = (int)((BStatusNumeric)src.get("out5")).getValue();
      inputThirdJack = (int)((BStatusNumeric)src.get("out6")).getValue();
      paramNumber = (int)BEncode.getParamValue(outputFirstJack, inputSecondJack, inputThirdJack);
      
      paramValue = String.valueOf(paramNumber);
      if (paramValue != null) {
        newStatus += checkParamValue(rootMacro, paramValue, status);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return newStatus;
  }
  
  /**
   * Counts how many parameter values of src are new (mode 1) or no longer referenced (mode 2),
   * updating the root macro's reference map as it goes. Any other mode only counts values that
   * have no entry. Blocks whose type name is Encode take their own path.
   */
  private final int checkForParam(BComponent src, int status)
  {
    int newStatus = 0;
    
    String paramValue = null;
    BIMacro rootMacro = null;
    if (src.getType().getTypeName().equalsIgnoreCase("Encode")) {
      return checkForEncodeParam(src, status);
    }
    rootMacro = (BIMacro)src.getParent();
    rootMacro = BUtilityClass.getRootMacroItem(rootMacro);
    
    Slot[] slotsArray = src.getSlotsArray();
    
    int paramType = 8;
    for (int i = 0; i < slotsArray.length; i++)
    {
      BFacets slotFacet = slotsArray[i].getFacets();
      try
      {
        String fbSlotPropTypeString = slotFacet.gets("PropType", null);
        
        paramValue = null;
        int outNum = 0;
        // A slot with no PropType facet makes this switch throw, and the catch below skips that
        // slot.
        switch (fbSlotPropTypeString)
        {
        // Types 1 and 2 count only when flagged user-defined-2; type 3 always counts, and every
        // other type contributes nothing.
        case "1": 
          if (Flags.isUserDefined2(src, slotsArray[i])) {
            // The key is the double's text, such as 5.0, so it never matches the integer keys
            // written by the Encode path.
            paramValue = String.valueOf(((BStatusNumeric)src.get(slotsArray[i].getName())).getValue());
          }
          break;
        case "2": 
          if (Flags.isUserDefined2(src, slotsArray[i])) {
            paramValue = String.valueOf(((BStatusNumeric)src.get(slotsArray[i].getName())).getValue());
          }
          break;
        case "3": 
          paramValue = String.valueOf(((BStatusNumeric)src.get(slotsArray[i].getName())).getValue());
        }
        if (paramValue != null)
        {
          BIResourceManager resourceManagerObject = rootMacro.getResourceManagerObject();
          BComponent paramMapObject = resourceManagerObject.getParamMapObject();
          // An empty map is handled like a missing key: a new entry with count 1 in mode 1, and a
          // count of one either way.
          if (paramMapObject.getSlotsArray().length == 0)
          {
            if (1 == status)
            {
              BStatusNumeric counterVal = new BStatusNumeric(1.0D);
              paramMapObject.add(SlotPath.escape(paramValue), counterVal);
            }
            newStatus++;
          }
          else
          {
            BStatusNumeric existingParamValue = (BStatusNumeric)paramMapObject.get(SlotPath.escape(paramValue));
            if (existingParamValue != null)
            {
              int newValue = new Double(existingParamValue.getValue()).intValue();
              if (1 == status)
              {
                existingParamValue.setValue(newValue + 1);
              }
              else if (2 == status)
              {
                // Same rule as checkParamValue: the last reference removes the entry and counts
                // it, while higher counts are only decremented.
                if (1 == newValue)
                {
                  paramMapObject.remove(SlotPath.escape(paramValue));
                  newStatus++;
                }
                else
                {
                  existingParamValue.setValue(newValue - 1);
                }
              }
            }
            else
            {
              if (1 == status)
              {
                BStatusNumeric counterVal = new BStatusNumeric(1.0D);
                paramMapObject.add(SlotPath.escape(paramValue), counterVal);
              }
              newStatus++;
            }
          }
          // The map is written back after every counted slot so that later slots and calls see the
          // updated counts.
          if ((1 == status) || (2 == status)) {
            rootMacro.getResourceManagerObject().setParamMapObject(paramMapObject);
          }
        }
      }
      catch (Exception fbExc) {}
    }
    return newStatus;
  }
  
}
