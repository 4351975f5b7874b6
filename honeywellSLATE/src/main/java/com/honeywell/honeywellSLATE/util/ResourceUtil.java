/*
 * Keeps the memory and resource accounting for a controller model by driving one shared resource
 * manager, objRM, that the constructor stores. Five memory pools are chosen by the integer codes 0
 * float RAM, 1 byte RAM, 2 NV RAM, 3 flash and 4 loop static, and the getters, setters and reset
 * methods all use that same code mapping. The per-block estimators (FBMemoryRequired,
 * StageDriverAdded, AlarmAdded) return seven-entry arrays, and calculateMemoryForFB spreads each
 * one into the thirteen-entry layout that calculateMemoryForTheObject sums. Apart from the static
 * helpers, the methods dereference objRM, and only raiseNotification checks it for null.
 */
package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriver;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Lexicon;

public class ResourceUtil
    {
        /**
         * Resource manager that every instance method reads or updates; the constructor sets it,
         * and the pool structures it returns hold the used, maximum and start counters that the
         * methods below change.
         */
        BIResourceManager objRM; 
        //For checking the illegal characters in slate
         public static void checkComponentNameForIllegalCharactersStat(String str,int maxLenOfStatName) throws IllegalNameException
         {

        	 // The lexicon is used only for its module name, which each IllegalNameException
        	 // carries; the checks run in order: length, then first character, then every
        	 // character against the rejected set.
        	 Lexicon lexicon = BAXUtil.getLexicon(BIResourceManager.class);
        	 String fName = SlotPath.unescape(str);
        	 // An empty name passes every check, because the length test needs a positive limit
        	 // and the first-character test needs at least one character.
        	 int fNameLen = fName.length();
             // Despite its name, this array lists the characters that are rejected; a match
             // anywhere in the name throws at once, so only the first offending character is
             // reported.
             char chLegalChar[] = {'!','@','#','$','%','^','&','*','(',')','-','=','+','|',';',':','"','<','>','?',',','.','/',']','[','}','{',' ','`','~',0x27,'\\'};
             int r,c;
             // Check Name Length
             if(maxLenOfStatName > 0 && fNameLen > maxLenOfStatName)
             {
                 throw new IllegalNameException(lexicon.module.getModuleName(),"IllegalNameException : \""+SlotPath.unescape(fName)+"\""+" > "+maxLenOfStatName+"Characters.",null);
             }
             
             
             // Names may not begin with a digit or an underscore, so "2ndStage" and "_tmp" throw,
             // while "Stage2" gets through to the character scan.
             if(fNameLen >= 1 && (fName.charAt(0)== '1' || fName.charAt(0)== '2' || fName.charAt(0)== '3'
                 || fName.charAt(0)== '4' || fName.charAt(0)== '5' || fName.charAt(0)== '6'
                 || fName.charAt(0)== '7' || fName.charAt(0)== '8' || fName.charAt(0)== '9'
                 || fName.charAt(0)== '0'|| fName.charAt(0)== '_'))
         {
             throw new IllegalNameException(lexicon.module.getModuleName(),"IllegalNameException : \""+(SlotPath.unescape(fName))+"\""+" cannot start with Digit"+" or Underscore.",null);
         }
        	 
             // For each character of the name, the whole rejected set is scanned; cost grows with
             // name length times the set size.
             for(c =0;c<fNameLen;c++)
             {
               for(r =0;r<chLegalChar.length;r++)
               {
               if(fName.charAt(c) == chLegalChar[r])
                     { 
                	   // Space gets its own wording because printing the character itself would
                	   // leave a blank in the message.
                	   if(fName.charAt(c) == ' ')
                       {
                        throw new IllegalNameException(lexicon.module.getModuleName(),"IllegalNameException : Illegal Character: Space "+" in \""+(SlotPath.unescape(fName))+"\".",null);  
                       }
                       else
                       {
                           throw new IllegalNameException(lexicon.module.getModuleName(),"IllegalNameException : Illegal Character: "+chLegalChar[r]+" in \""+(SlotPath.unescape(fName))+"\".",null);
                       }
                     } 
               }

             }
             
         }
    
         /**
          * Joins all error texts, then all warning texts, into one left-aligned label and raises a
          * single notification: type 2 with an error title if any error exists, else type 1 with a
          * warning title. Both lists hold Strings and are cleared afterwards, so the caller's
          * lists are emptied. For example, errors ["A"] and warnings ["B"] give the text "A\n \nB"
          * raised as type 2.
          */
         public void createErrorWarningMessageAndRaiseNotification(List listOfErrorMsg,List listOfWarningMsg)
         {
             // With nothing to report, nothing is raised and the lists are left as they are.
             if(listOfErrorMsg.isEmpty() && listOfWarningMsg.isEmpty()) 
                 return;
             
             String errorMsg1 = null;
             
             for(Iterator itr=listOfErrorMsg.iterator(); itr.hasNext();)
             { 
                 String fileName = (String)itr.next();
                 // The first entry starts the text; each later one is appended after a blank-line
                 // separator.
                 if(errorMsg1 == null)
                 {
                     errorMsg1 = fileName;
                 }
                 else
                     errorMsg1 = errorMsg1+"\n \n"+fileName;
             }
             
             for(Iterator itr=listOfWarningMsg.iterator(); itr.hasNext();)
             { 
                 String fileName = (String)itr.next();
                 if(errorMsg1 == null)
                 {
                     errorMsg1 = fileName;
                 }
                 else
                     errorMsg1 = errorMsg1+"\n \n"+fileName;
             }    
          
             BLabel label = new BLabel();
             label.setText(errorMsg1);
             label.setHalign(BHalign.left);

             // The error check comes first, so any error makes the whole notice an error even when
             // warnings are also present.
             if(listOfErrorMsg.size() >= 1)
             {
                 raiseNotification((BWidget)label,null,2,"Error in configuration");
             }
             else
             {
                 if(listOfWarningMsg.size() >= 1)
                 {
                     raiseNotification((BWidget)label,null,1,"Warnings in configuration");
                 }
             }
             // Clearing after raising means the same messages are not reported twice on the next
             // call.
             listOfWarningMsg.clear(); 
             listOfErrorMsg.clear();
         }
         
         
      
         //To Reset the memory counters 
         public void resetResourceCounters(ModelInfo objMI)
         {
               // Each call passes the pool code, start location and range taken from the model's
               // memory structure of the same name, so the manager's counters match the selected
               // controller model; this goes through the manager's own resetMemoryCounters, not
               // the one in this class.
               objRM.resetMemoryCounters(BInteger.make(0),BInteger.make(objMI.getMemoryStructure("ControlFloat").getStartLoc()),BInteger.make(objMI.getMemoryStructure("ControlFloat").getRange()));
               objRM.resetMemoryCounters(BInteger.make(1),BInteger.make(objMI.getMemoryStructure("ControlByte").getStartLoc()),BInteger.make(objMI.getMemoryStructure("ControlByte").getRange()));
               objRM.resetMemoryCounters(BInteger.make(2),BInteger.make(objMI.getMemoryStructure("ControlNvRam").getStartLoc()),BInteger.make(objMI.getMemoryStructure("ControlNvRam").getRange()));
               objRM.resetMemoryCounters(BInteger.make(3),BInteger.make(objMI.getMemoryStructure("ControlFlash").getStartLoc()),BInteger.make(objMI.getMemoryStructure("ControlFlash").getRange()));
               objRM.resetMemoryCounters(BInteger.make(4),BInteger.make(objMI.getMemoryStructure("LoopStatic").getStartLoc()),BInteger.make(objMI.getMemoryStructure("LoopStatic").getRange()));
               // The loop-static range and the RAM pool range become the manager's pool count
               // limits.
               objRM.resetRamPoolLimit(BInteger.make(objMI.getMemoryStructure("LoopStatic").getRange()),BInteger.make(objMI.getMemoryStructure("RamPool").getRange()));
         }
         
         
         /**
          * Delivery is gated by an integer "NotifyUser" slot on the manager. If the slot is
          * missing, it is created with 0 and nothing is shown; 0 or any value other than 1 shows
          * nothing; 1 raises the notification and then resets the slot to 0. Because of that
          * reset, each time something sets the flag to 1, only one notification goes out.
          */
         public void raiseNotification(BWidget details,BWidget raisedBehalfOf,int notificationType,String title)
          {
              if(objRM == null) return;
              BComponent objComp = (BComponent) objRM;
              if(objComp.get("NotifyUser") == null)
              {
                  objComp.add("NotifyUser",BInteger.make(0));
                  return;
              }
              int fNotify = ((BInteger)objComp.get("NotifyUser")).getInt();
              if(fNotify == 0) return;
              if(fNotify == 1)
              {
                  BHoneywellNotification objNot = new BHoneywellNotification();
                  objNot.setDetails(details);
                  objNot.setNotificationType(notificationType);
                  if(title != null)
                      objNot.setTitle(title);
                  // Without an explicit source widget, the notification is raised on behalf of the
                  // resource manager component.
                  if(raisedBehalfOf == null)
                      objNot.raise((BComponent)objRM);
                  else
                      objNot.raise(raisedBehalfOf);
                  ((BComponent)objRM).set("NotifyUser",BInteger.make(0));
              }
              return;
          }
    
      public void validateAndUpdateUnitStore(BIPhysicalPointInterface point,boolean fBypassOptimization,BWidget SelChecks)
      {
          objRM.getValidator();
              
              BComponent com[] = new BComponent[1];
              com[0] = (BComponent)point;      
     }
    /**
     * Walks up from the manager's parent until it finds a BIMacro ancestor. The loop has no stop
     * at the root, so the manager must sit somewhere below a macro.
     */
    public BComponent getMacroRef()
    {
        BComponent o = (BComponent)((BComponent) objRM).getParent();
        while(true)
        {
            if(o instanceof BIMacro)
            break;
            o = (BComponent)o.getParent();
        }
        return o;
    }
    /**
     * Same upward walk as getMacroRef, stopping at the first BIApplication ancestor; the same rule
     * holds that such an ancestor must exist above the manager.
     */
    public BComponent getApplicationLogicRef()
    {
        BComponent o = (BComponent)((BComponent) objRM).getParent();
        while(true)
        {
            if(o instanceof BIApplication)
            break;
            o = (BComponent)o.getParent();
        }
        return o;
    }
    
    /**
     * Renumbers the ExecutionOrder slot of the children, starting at 1 and following navigation
     * order. Only children whose type name is Macro or Application (ignoring case), or whose type
     * is a BHoneywellComponent, take part. Children whose ExecutionOrder slot is hidden keep their
     * value and use no number. For example, visible A, hidden B and visible C get 1, unchanged and
     * 2.
     */
    public static void checkComponentReorderedStat(BComponent com)
    {
        BINavNode[] objCL = com.getNavChildren();
        int fOrderCount = 1;
        for(int c=0;c<objCL.length;c++)
        {
           String fName = objCL[c].getType().getTypeName();
           if(fName.compareToIgnoreCase("Macro") != 0 && fName.compareToIgnoreCase("Application") != 0 && objCL[c].getType().is(BHoneywellComponent.TYPE) == false)
           continue;
           // The child is fetched by its nav name and used as a component, so this expects each
           // matching nav child to be a component child with an ExecutionOrder slot.
           BComponent objTempCom = (BComponent)com.get(objCL[c].getNavName());
               if(Flags.isHidden(objTempCom, objTempCom.getSlot("ExecutionOrder")) == false)
               {
                 objTempCom.set("ExecutionOrder",BInteger.make(fOrderCount));
                 fOrderCount++;
               }
          }
     }
    
         
    //To get memory statistics
      public int getActualFreeMemory(BInteger nMemType)
      {
          // Free space is the pool's maximum variable count minus its used count; an unknown code
          // returns 0. For example, a float pool with a maximum of 100 and 30 used gives 70.
          int nFreeMem, nMemoryType;
          nMemoryType = nMemType.getInt();
          nFreeMem = 0;

          if (nMemoryType==0)
              nFreeMem = (objRM.getMemFloatRAM().getNMaxNumVars() - objRM.getMemFloatRAM().getNActualUsedMemory());
          if (nMemoryType==1)
              nFreeMem = (objRM.getMemByteRAM().getNMaxNumVars() - objRM.getMemByteRAM().getNActualUsedMemory());
          if (nMemoryType==3)
              nFreeMem = (objRM.getMemFlash().getNMaxNumVars() - objRM.getMemFlash().getNActualUsedMemory());
          if (nMemoryType==2)
              nFreeMem = (objRM.getMemNvRAM().getNMaxNumVars() - objRM.getMemNvRAM().getNActualUsedMemory());
          if (nMemoryType==4)
              nFreeMem = (objRM.getMemLoopStatic().getNMaxNumVars() - objRM.getMemLoopStatic().getNActualUsedMemory());
          
          return nFreeMem;
      }
    
      public int getActualUsedMemory(BInteger nMemType)
      {
          // Returns the used counter of the pool picked by the same codes as getActualFreeMemory;
          // an unknown code returns 0.
          int nUsedMemory, nMemoryType;
          nMemoryType = nMemType.getInt();
          nUsedMemory = 0;

          if (nMemoryType==0)
              nUsedMemory = objRM.getMemFloatRAM().getNActualUsedMemory();
              
          if (nMemoryType==1)
              nUsedMemory = objRM.getMemByteRAM().getNActualUsedMemory();
              
          if (nMemoryType==3)
              nUsedMemory = objRM.getMemFlash().getNActualUsedMemory();
              
          if (nMemoryType==2)
              nUsedMemory=objRM.getMemNvRAM().getNActualUsedMemory();
          
          if (nMemoryType==4)
              nUsedMemory=objRM.getMemLoopStatic().getNActualUsedMemory();
              
          return nUsedMemory;
      }
    
      /**
       * Adds a signed change to the used counter of one pool, so a negative amount releases
       * memory. Afterwards all five used counters are clamped at zero, not just the one changed.
       * For example, 10 used with a change of -15 gives -5, which is stored as 0. An unknown code
       * changes nothing, but the clamping still runs.
       */
      public void setActualMemory(BInteger nMemType,BInteger vAmount)
      {
          BInteger nUsedMem=null;
          int nChngAmount, nMemoryType;
          nUsedMem = vAmount;
          // Going through Integer here only boxes and unboxes the same int value.
          nChngAmount = ((Integer)nUsedMem.getInt()).intValue();
          nMemoryType = ((Integer)nMemType.getInt()).intValue();
          if (nMemoryType==0)
              objRM.getMemFloatRAM().setNActualUsedMemory(objRM.getMemFloatRAM().getNActualUsedMemory() + nChngAmount);
          if (nMemoryType==1)
              objRM.getMemByteRAM().setNActualUsedMemory(objRM.getMemByteRAM().getNActualUsedMemory() + nChngAmount);
          if (nMemoryType==2)
              objRM.getMemNvRAM().setNActualUsedMemory(objRM.getMemNvRAM().getNActualUsedMemory() + nChngAmount);
          if (nMemoryType==3)
              objRM.getMemFlash().setNActualUsedMemory(objRM.getMemFlash().getNActualUsedMemory() + nChngAmount);   
          if (nMemoryType==4)
              objRM.getMemLoopStatic().setNActualUsedMemory(objRM.getMemLoopStatic().getNActualUsedMemory() + nChngAmount);   
          
          if(objRM.getMemFlash().getNActualUsedMemory() < 0)
              objRM.getMemFlash().setNActualUsedMemory(0);                    
          
          if(objRM.getMemNvRAM().getNActualUsedMemory() < 0)
              objRM.getMemNvRAM().setNActualUsedMemory(0);  
         
          if(objRM.getMemByteRAM().getNActualUsedMemory() < 0)
              objRM.getMemByteRAM().setNActualUsedMemory(0);
             
          if(objRM.getMemFloatRAM().getNActualUsedMemory() < 0)
              objRM.getMemFloatRAM().setNActualUsedMemory(0);
          
          if(objRM.getMemLoopStatic().getNActualUsedMemory() < 0)
              objRM.getMemLoopStatic().setNActualUsedMemory(0);
              
      }       
      
      /**
       * Subtracts the given amounts from all five used counters in one call and then clamps any
       * negative result to zero. The parameter order (float, byte, flash, NV RAM, loop static) is
       * not the pool code order, so callers must match arguments by name.
       */
      public void freeActualDeletedMemory(int nFloatMem,int nByteMem,int nFlashMem,int nNVRamMem,int nLoopStaticMem){
    	  int nByteMemory1,nFloatMem1,nFlashMem1,nNvRamMem1,nMemMem1;
           
          nByteMemory1 = nByteMem;
          nFloatMem1 = nFloatMem;
          nFlashMem1 = nFlashMem;
          nNvRamMem1 = nNVRamMem;
          nMemMem1 = nLoopStaticMem;
          
          objRM.getMemFloatRAM().setNActualUsedMemory(objRM.getMemFloatRAM().getNActualUsedMemory() - nFloatMem1);        
          objRM.getMemByteRAM().setNActualUsedMemory(objRM.getMemByteRAM().getNActualUsedMemory() - nByteMemory1);
          objRM.getMemFlash().setNActualUsedMemory(objRM.getMemFlash().getNActualUsedMemory() - nFlashMem1);  
          objRM.getMemNvRAM().setNActualUsedMemory(objRM.getMemNvRAM().getNActualUsedMemory() - nNvRamMem1);
          objRM.getMemLoopStatic().setNActualUsedMemory(objRM.getMemLoopStatic().getNActualUsedMemory() - nMemMem1);  
         
          if(objRM.getMemFlash().getNActualUsedMemory() < 0)
              objRM.getMemFlash().setNActualUsedMemory(0);                    
          
          if(objRM.getMemNvRAM().getNActualUsedMemory() < 0)
              objRM.getMemNvRAM().setNActualUsedMemory(0);  
         
          if(objRM.getMemByteRAM().getNActualUsedMemory() < 0)
              objRM.getMemByteRAM().setNActualUsedMemory(0);
             
          if(objRM.getMemFloatRAM().getNActualUsedMemory() < 0)
              objRM.getMemFloatRAM().setNActualUsedMemory(0);
          
          if(objRM.getMemLoopStatic().getNActualUsedMemory() < 0)
              objRM.getMemLoopStatic().setNActualUsedMemory(0);
      }
      
     
      /**
       * Sets the start PVID and the maximum variable count of one pool and leaves its used counter
       * untouched; an unknown code does nothing.
       */
      public void resetMemoryCounters(BInteger vMemType,BInteger vStartPVID,BInteger vMaxNumVars)
      {
          int nMemoryType,nMaxNumVars,nStartPVID;
          nMemoryType = vMemType.getInt();
          nStartPVID = vStartPVID.getInt();
          nMaxNumVars = vMaxNumVars.getInt();
          
          if (nMemoryType==0) 
          {
              objRM.getMemFloatRAM().setNStartPVID(nStartPVID);
              objRM.getMemFloatRAM().setNMaxNumVars(nMaxNumVars);
          }
          
          if (nMemoryType==1) 
          {
              objRM.getMemByteRAM().setNStartPVID(nStartPVID);
              objRM.getMemByteRAM().setNMaxNumVars(nMaxNumVars);
          }  
          
          if (nMemoryType==2) 
          {
              objRM.getMemNvRAM().setNStartPVID(nStartPVID);
              objRM.getMemNvRAM().setNMaxNumVars(nMaxNumVars);
          }
          
          if (nMemoryType==3) 
          {
              objRM.getMemFlash().setNStartPVID(nStartPVID);
              objRM.getMemFlash().setNMaxNumVars(nMaxNumVars);
          }
          
          if (nMemoryType==4) 
          {
              objRM.getMemLoopStatic().setNStartPVID(nStartPVID);
              objRM.getMemLoopStatic().setNMaxNumVars(nMaxNumVars);
          }
          
      }
      
      /**
       * Stores the limits for RAM pool and loop-static counts on the manager; note that the
       * arguments come loop static first, while the manager setter calls store RAM pool first.
       */
      public void resetRamPoolLimit(BInteger Loopstaticrange,BInteger Rampoolrange)
      {
      int Rampoolcount=0;
      int Loopstaticcount=0;
      Loopstaticcount = Loopstaticrange.getInt();
      Rampoolcount = Rampoolrange.getInt();
      objRM.setNMaxRamPoolCount(Rampoolcount);
      objRM.setNMaxLoopStaticCount(Loopstaticcount);
      }
      
      
      /**
       * Replaces the whole structure object of one pool on the manager, which swaps its used,
       * maximum and start counters together; an unknown code returns without change.
       */
      public void updateMemoryStructures(BInteger vMemType,BMemoryStructure valMemStruct)
      {
          
          try
          {             
              int nMemoryType=vMemType.getInt();
              
              switch (nMemoryType)
              {
                  case 0:
                   objRM.setMemFloatRAM(valMemStruct);
                   break;
                  
                  case 1:   
                   objRM.setMemByteRAM(valMemStruct);
                   break;
                  
                  case 2:  
                   objRM.setMemNvRAM(valMemStruct);
                   break;
                  
                  case 3:
                   objRM.setMemFlash(valMemStruct);
                   break;
                 
                  case 4:
                      objRM.setMemLoopStatic(valMemStruct);
                    break;  
                   
                  default:return;
                      
              }
              
          }  
          
          catch(Exception e)
          {
              e.printStackTrace();
          }  
      }
      
      /**
       * Counts memory for I/O points as a 5x2 table, where column 0 holds the original points and
       * column 1 the default points at the same index. Row 0 is a weighted total, row 1 counts
       * byte-sized entries, row 2 counts F32, U16 and S16 NVIs, row 3 counts NCIs, and row 4 stays
       * 0. For example, one linked F32 NVI and one linked UB NVI give rows 0 to 2 in column 0 as
       * 5, 1 and 1.
       */
      public int[][] calculateMemoryForThePoints(BIOPointInterface[] poriginalonPoints,BIOPointInterface[] pdefaultPoints)
      {
          // The application manager comes from the controller model of the nearest BIApplication
          // ancestor, which is cast to BIMacro, so that ancestor must also be a macro.
          BIApplicationManager nAppManager = BUtilityClass.getModelFactoryReference(((BIMacro) getApplicationLogicRef()).getControllerModel()).getApplicationManager();
          int nntotal[][] = new int[5][2];
          int nMem1[] = new int[5];   //Initialization 
          int nMem2[] = new int[5];   //Initialization
          for(int r=0;r<5;r++)
          {
              for(int c=0;c<2;c++)
                nntotal[r][c] = 0;                
          }
          
          // If both arrays are null, or both are present with different lengths, the table stays
          // all zero.
          if(poriginalonPoints == null && pdefaultPoints == null)
          {
              return nntotal;
          }
          
          if(poriginalonPoints != null && pdefaultPoints != null)
          {
              if(poriginalonPoints.length != pdefaultPoints.length)
              {
              return nntotal;
              }
          }
          
          // Only the originals drive the loop, so defaults passed without originals are never
          // counted.
          if(poriginalonPoints != null)
          {                        
          
              int nLiftCount = poriginalonPoints.length;
              
              for(int k=0;k < nLiftCount;k++)
              {   
                  String nFBTypeName = null;
                  boolean fTargetFound = false;
                  Slot nTargetSlot = null;
                  
                  Knob[] nKnobs = ((BComponent)poriginalonPoints[k]).getKnobs();
                  
                  // The first knob whose actual target component can be resolved decides the block
                  // type name and the target slot used below.
                  for(int nCntr = 0;nCntr < nKnobs.length;nCntr++)
                  {
                      BComponent nTargetComponent = nAppManager.getActualTargetComponent(nKnobs[nCntr],(BComponent)poriginalonPoints[k]);
                      if(nTargetComponent == null)
                        continue;
                      else
                      {
                        nFBTypeName = nTargetComponent.getType().getTypeName();
                        String nTargetSlotName = nAppManager.getActualTargetSlotName(nKnobs[nCntr],(BComponent)poriginalonPoints[k]);
                        nTargetComponent.loadSlots();
                        nTargetSlot = nTargetComponent.getSlot(nTargetSlotName);
                        fTargetFound = true;
                        break;
                      }
                  }
                  
                  //Points without a linked target are not counted
                  if(!fTargetFound)
                      continue;
                  
                  // An NCI adds one count to row 3 and nothing to the weighted total.
                  if (poriginalonPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
                  {
                      nMem1[3]++;
                  }
                  else if(poriginalonPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) //Check For The NVI 
                  {
                      String nNVPointType = poriginalonPoints[k].getFacets().get("type").toString(); 
                      
                      // Wide NV types add 4 to the weighted total and 1 to row 2; byte-sized types
                      // add 1 to the total and 1 to row 1; any other type name adds nothing.
                      if((nNVPointType.equalsIgnoreCase("F32")) || (nNVPointType.equalsIgnoreCase("U16")) || (nNVPointType.equalsIgnoreCase("S16")))
                      {
                          nMem1[2]++;
                          nMem1[0] += 4;
                      }
                      else if((nNVPointType.equalsIgnoreCase("UB")) || (nNVPointType.equalsIgnoreCase("U8")) || (nNVPointType.equalsIgnoreCase("S8"))
                              || (nNVPointType.equalsIgnoreCase("UBIT1")) || (nNVPointType.equalsIgnoreCase("UBIT2")) || (nNVPointType.equalsIgnoreCase("UBIT3"))
                              || (nNVPointType.equalsIgnoreCase("UBIT4")) || (nNVPointType.equalsIgnoreCase("UBIT5")) || (nNVPointType.equalsIgnoreCase("UBIT6"))
                              || (nNVPointType.equalsIgnoreCase("UBIT7")))
                      {
                           //This Condition Exclude the F and U Types
                          nMem1[1]++;
                          nMem1[0]++;
                      }
                  }
                  else if (poriginalonPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                  {
                      // A digital input wired to a WallModule slot whose default display name is
                      // Override costs nothing; every other digital input costs one byte.
                      if((nFBTypeName.equalsIgnoreCase("WallModule")))
                      {
                          if(nTargetSlot != null)
                          {
                                
                                if(nTargetSlot.getDefaultDisplayName(null).equalsIgnoreCase("Override"))
                                {
                                    nMem1[1] = nMem1[1];   
                                    nMem1[0] = nMem1[0];
                                }
                                else
                                {
                                    nMem1[1]++;
                                    nMem1[0]++;
                                }
                          }
                          
                          else
                          {
                                nMem1[1]++;
                                nMem1[0]++;
                          }
                          
                      }
                      else
                      {
                          nMem1[1]++;
                          nMem1[0]++;   
                      }
                                                                                                            
                  }
                                   
                                 
                  // The default point at the same index is counted with the same rules, but a
                  // digital default reuses the original point's target block and slot.
                  if(pdefaultPoints != null && pdefaultPoints[k] != null)
                      {                                        
                          if(pdefaultPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) //Check For The NVI 
                          {
                              String nNVPointType = pdefaultPoints[k].getFacets().get("type").toString(); 
                              
                              if((nNVPointType.equalsIgnoreCase("F32")) || (nNVPointType.equalsIgnoreCase("U16")) || (nNVPointType.equalsIgnoreCase("S16")))
                              {
                                  nMem2[2]++;
                                  nMem2[0] += 4;
                              }
                              else if((nNVPointType.equalsIgnoreCase("UB")) || (nNVPointType.equalsIgnoreCase("U8")) || (nNVPointType.equalsIgnoreCase("S8"))
                                      || (nNVPointType.equalsIgnoreCase("UBIT1")) || (nNVPointType.equalsIgnoreCase("UBIT2")) || (nNVPointType.equalsIgnoreCase("UBIT3"))
                                      || (nNVPointType.equalsIgnoreCase("UBIT4")) || (nNVPointType.equalsIgnoreCase("UBIT5")) || (nNVPointType.equalsIgnoreCase("UBIT6"))
                                      || (nNVPointType.equalsIgnoreCase("UBIT7")))
                              {
                                   //This Condition Exclude the F and U Types
                                  nMem2[1]++;
                                  nMem2[0]++;
                              }
                              
                          }
                          else if (pdefaultPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
                          {
                              nMem2[3]++;
                          }
                          else if(pdefaultPoints[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                          {
                             if((nFBTypeName.equalsIgnoreCase("WallModule")))
                              {
                                 if(nTargetSlot != null)
                                 {
                                       
                                       if(nTargetSlot.getDefaultDisplayName(null).equalsIgnoreCase("Override"))
                                       {
                                           nMem2[1] = nMem2[1];   
                                           nMem2[0] = nMem2[0];
                                       }
                                       else
                                       {
                                           nMem2[1]++;
                                           nMem2[0]++;
                                       }
                                 }
                                 
                                 else
                                 {
                                       nMem2[1]++;
                                       nMem2[0]++;
                                 }
                                 
                             }
                                  
                             else
                             {
                                  nMem2[1]++;
                                  nMem2[0]++;
                             }
                              
                          }
                      }
                          
                    }

              }//end for       
          
                  
              // Copies the two running counters into the table columns.
              for(int r = 0;r<5;r++)
              {
                  nntotal[r][0] = nMem1[r];
                  nntotal[r][1] = nMem2[r];
              }         
              
              return nntotal;    
      }
      
      /**
       * Sums the thirteen-entry arrays the manager computes for each component, entry by entry. A
       * null array returns all zeros, and any per-component result whose length is not 13 is
       * skipped, so it adds nothing. For example, the results [1,0,...] and [2,5,...] sum to
       * [3,5,...].
       */
      public int[] calculateMemoryForTheObject(BComponent[] objectComponent)
      {
          int[] nMem = new int[13];
          
          for(int i=0;i< 13;i++)
          {
              nMem[i] = 0;
          }
          
          if( objectComponent == null)
              return nMem;
          else
          {
          
              int componentLength = objectComponent.length;
              
              int [] intArray = null;
              
              for(int j=0;j<componentLength;j++)
              {
                  
                  intArray = objRM.calculateMemoryForTheObject(objectComponent[j]);
                  
                  if(13 == intArray.length) //Make Sure the length of Array is correct
                  {
                        for(int k = 0;k < 13;k++)
                        {
                             nMem[k] = nMem[k] + intArray[k];
                        }  
                                    
                  } 
                 
              }
          }
          return nMem;
              
      }

      /**
       * Packs old and new counter arrays into a new component with child components "OldCounters"
       * and "NewCounters", whose slots are named oldCounter0, newCounter0 and so on. An absent
       * array leaves out its child, and with both arrays null the result has no children.
       */
      public BComponent updateMemoryForTheObject(int[] intOldArray,int[] intNewArray)
      {
          BComponent objComp1 = new BComponent();
          BComponent nCompNewArray = null;
          BComponent nCompOldArray = null;   
          
          if( intOldArray == null && intNewArray != null)
          {
          
              nCompNewArray = new BComponent();
              for(int i=0;i< intNewArray.length;i++)
              {  
                  nCompNewArray.add("newCounter"+i,BInteger.make(intNewArray[i]));                  
              } 
          }
          else if( intNewArray == null && intOldArray != null) 
          {
              nCompOldArray = new BComponent();
              for(int i=0;i< intOldArray.length;i++)
              {
                 nCompOldArray.add("oldCounter"+i,BInteger.make(intOldArray[i]));
              }    
          }
          
          else if( intOldArray != null && intNewArray != null) 
          {
              nCompNewArray = new BComponent();
              nCompOldArray = new BComponent();
              
              for(int i=0;i< intNewArray.length;i++)
              {  
                  nCompNewArray.add("newCounter"+i,BInteger.make(intNewArray[i]));
                                    
              } 
              
              // When both arrays are given, the old values are read for as many entries as the new
              // array has, so the old array must be at least that long.
              for(int i=0;i< intNewArray.length;i++)
              {
                 nCompOldArray.add("oldCounter"+i,BInteger.make(intOldArray[i]));
              }    
        
          }
          
          if(nCompNewArray != null)
              objComp1.add("NewCounters",nCompNewArray);
          
          if(nCompOldArray != null)
              objComp1.add("OldCounters",nCompOldArray);
          
          return objComp1;
      }
      
      
      /**
       * Empties the manager's parameter map and refills it with one numeric status slot per map
       * entry, named by the escaped key text. Each value's text must parse as an int; a value that
       * does not parse throws after the clearing, leaving only the entries added before it.
       */
      public void recreateParamMapObject(Map pmapData){
    
    	  BComponent objParamMap = objRM.getParamMapObject();
          objParamMap.removeAll();
          Object keyValue ;
          Iterator iter = pmapData.keySet().iterator();
          String keyTemp = new String();
          int nNewValue = 0;
          
           while(iter.hasNext())
            {
                keyValue = iter.next();
                keyTemp = keyValue.toString();
                nNewValue = Integer.parseInt(pmapData.get(keyValue).toString());
                objParamMap.add(SlotPath.escape(keyTemp),new BStatusNumeric(nNewValue));
             }
            
           // The refilled object is handed back to the manager so that it holds it as its
           // parameter map.
           objRM.setParamMapObject(objParamMap);
          
      }
      
      /**
       * Estimates a function block's memory as seven entries: weighted total, float count, byte
       * count, NV RAM count, flash (always 0 here), loop-static bytes, and a flag for non-built-in
       * blocks. Returns null when no model info is given. For example, 2 floats, 3 bytes and 12
       * loop-static bytes give a total of 8 + 3 + 12 = 23.
       */
      public int[] FBMemoryRequired(BComponent currentComp, IControllerSpecificInfo MI)
      {                    
          int[] nMem;
           
       
          String currectComponentType;
          if(MI == null)return null;
          //local Variable declaration  
          nMem= new int[7];    
          int nControl_Byte = 0;             
          int nControl_Float = 0;
          int nLoopStaticMem = 0; 
          int nNvRamValue = 0;
          int nControl_Flash = 0;
          int nFBCount = 0;
          int nIndicateFBCount = 0;
          int nCount[];
                  
        
          currectComponentType=currentComp.getType().getTypeName();
                    
          // Get No of Nv ram Property
          nNvRamValue=getNoofNVRamProperties(currentComp);

        //Get the no of NV ram inputs and outputs            
        nCount = objRM.getNoOfFloatByteMemoryForLinks(currentComp);           
        // The manager's link count array is read in the order float, byte, NV RAM, and its values
        // are added to the counts above.
        nControl_Float = nControl_Float + nCount[0];
        nControl_Byte = nControl_Byte + nCount[1];
        nNvRamValue= nNvRamValue + nCount[2];
                        
        //Get the FB Memory Loopstatic in bytes                
        nLoopStaticMem = Integer.parseInt(MI.getFBDetails(currectComponentType,"loopStatic"));
          
        //multiplied by 4, as each of these entries takes 4 bytes
        nMem[0] = nControl_Float*4 + nLoopStaticMem + nControl_Byte;
        nMem[1] = nControl_Float;
        nMem[2] = nControl_Byte;  
        nMem[3] = nNvRamValue;
        nMem[4] = nControl_Flash;
        nMem[5] = nLoopStaticMem;
        nMem[6] = 0;
        // The last entry is 1 only for blocks whose category is not BUILT_IN, except for the two
        // wall module types and PriorityOverride, which stay 0.
        if(MI.getFBDetails(currectComponentType, "categoryType").compareToIgnoreCase("BUILT_IN") != 0)
        {
            if (currentComp instanceof BSBusWallModule){}
            else if (currentComp instanceof BWallModule){}
            else if (currectComponentType.equalsIgnoreCase("PriorityOverride")){}
            else{
                nMem[6] = 1;
            }
        }
        
        
          
        return nMem;
              
      }
      
      /**
       * Estimates a stage driver's memory from its maxStgs and leadLag values, in the same
       * seven-entry shape but with the byte count in entry 1 and the float count in entry 2.
       * Returns null when no model info is given.
       */
      public int[] StageDriverAdded(BComponent currentComp, IControllerSpecificInfo MI)
      {
          int[] nMem;
          if(MI == null)return null;
          int nRetVal = 0; 
          int nIndicateFBCount = 0;
          int nTempCount = 0;
          
          int nControl_Byte = 0;             
          int nControl_Float = 0;
          int nLoopStaticMem = 0; 
          
          int nNvRamValue = 0;
          int nControl_Flash = 0;
          int value=0;
          
          nMem= new int[7];    
          
          BHoneywellComponent objHC = (BHoneywellComponent)currentComp;
          Slot strMaxStages = objHC.getSlot("maxStgs"); 
          Slot strLeadLag = objHC.getSlot("leadLag");
          
          
          // Without both slots, every count is zero except the last entry, which is 1; NV RAM
          // still becomes 1 after the increment below.
          if( (strMaxStages == null) || (strLeadLag == null) )
          {              
              nControl_Byte = 0;
              nControl_Float = 0;
              nNvRamValue = 0;
              nIndicateFBCount = 1+nNvRamValue;
          }
          else
          {                      
              value = (int)((BStatusNumeric)objHC.get("maxStgs")).getValue();              
              
              // One byte covers each group of up to eight stages, rounded up, so 14 stages need 2
              // bytes and 16 need 2; zero or negative values need none.
              if(value > 0)
              {
                  if((value %8 == 0))
                      nControl_Byte  = (value/8);
                  else
                      nControl_Byte  = (value/8) + 1;
              }
              else
              {
                  nControl_Byte  = 0;                  
              }          
              
              // More than five stages adds one float.
              if (value > 5)
                  nControl_Float  =  nControl_Float + 1;
              
              int selectedValue=0;
              
              selectedValue = (int)((BStatusNumeric)objHC.get("leadLag")).getValue();  
              
              BFacets property = strLeadLag.getFacets();
              
              // The selected lead/lag ordinal is turned into its tag through the slot's enum range
              // facet; only LL_RUNEQ reserves one NV RAM entry per stage.
              String tag=((BEnumRange)property.get("range")).getTag(selectedValue);              
              
              if (tag.compareToIgnoreCase("LL_RUNEQ")==0)            
                  nNvRamValue = value;
              
                if (value > 5)
                {
                        
                        // Stages beyond five set the last entry to the number of groups of eight
                        // plus one, plus one more for a partial group. For example, 14 stages
                        // leave 9, so 9/8 = 1 plus 2 = 3, while 13 stages leave 8, so 1 plus 1 =
                        // 2.
                        int nMaxStage = value - 5;
                        
                       int nTempNV = nMaxStage/8;
                       if (nMaxStage %8 == 0)
                       {
                             nTempNV = nTempNV + 1;                 
                       }
                       else
                       {
                            nTempNV = nTempNV + 2;
                       }   
                       
                       nIndicateFBCount = nTempNV;
                                         
                }
                else
                {
                       nIndicateFBCount = 1;
                }                      

        }            
          
        // Every stage driver takes one more NV RAM entry than computed above, including when the
        // slots are missing.
        nNvRamValue=nNvRamValue+1;
        //Get the FB Memory Loopstatic in bytes                
        nLoopStaticMem = Integer.parseInt(MI.getFBDetails("StageDriver","loopStatic"));
        
        // The weighting matches FBMemoryRequired: here each float counts 4 and each byte
        // counts 1. For example, 1 float, 2 bytes and 20 loop-static bytes give 4 + 2 + 20 = 26.
        nMem[0] = (4*nControl_Float) + nControl_Byte + nLoopStaticMem;
        // Byte and float counts sit here in the reverse order from FBMemoryRequired's entries 1
        // and 2.
        nMem[1] = nControl_Byte;
        nMem[2] = nControl_Float;  
        nMem[3] = nNvRamValue;
        nMem[4] = nControl_Flash;
        nMem[5] = nLoopStaticMem;
        nMem[6] = nIndicateFBCount;
        return nMem;
              
      }
      
      /**
       * An alarm block has no float, byte or flash cost, so its total equals its loop-static bytes
       * from model info. The last entry is always 1. Returns null when no model info is given.
       */
      public int[] AlarmAdded(BComponent currentComp, IControllerSpecificInfo MI)
      {
          int[] nMem;
           if(MI == null)return null;
          int nControl_Byte = 0;             
          int nControl_Float = 0;
          int nLoopStaticMem = 0;            
          int nNvRamValue = 0;
          int nControl_Flash = 0;
          int nIndicateFBCount = 0;
          nMem = new int[7];                               
          
          nIndicateFBCount = 1;
          
          // Get No of Nv ram Property
          nNvRamValue=getNoofNVRamProperties(currentComp);     
          
          //Get the FB Memory Loopstatic in bytes
          nLoopStaticMem = Integer.parseInt(MI.getFBDetails("Alarm","loopStatic"));
                        
          nMem[0] = nControl_Float*4 + nControl_Byte + nLoopStaticMem;
          nMem[1] = nControl_Byte;
          nMem[2] = nControl_Float;  
          nMem[3] = nNvRamValue;
          nMem[4] = nControl_Flash;
          nMem[5] = nLoopStaticMem;
          nMem[6] = nIndicateFBCount;
          return nMem;
          
      }
      
      
        /**
         * Counts slots that take NV RAM, based on each slot's PropType facet. Type 6 always
         * counts, while types 4 and 5 count only when the slot has the userDefined2 flag. A
         * missing facet is treated as 8 and is not counted. A slot whose facet fails to parse, or
         * that throws in any other way, is skipped without affecting the rest.
         */
        public int getNoofNVRamProperties(BComponent componenet){
        //Get the no of NV ram properties
          int nCount = 0;
          Slot objSlotList[]=componenet.getSlotsArray();
          
          for (int i=0;i<objSlotList.length;i++)
          {
              int propType;
              try
              {
                  String nPropType = objSlotList[i].getFacets().gets("PropType",null);
                  
                  if(nPropType != null)
                      propType = Integer.parseInt(nPropType);
                  else
                      propType=8; //Default value 8
                  
                   if(propType == 4 || propType == 5 || propType == 6)
                   {
                       if(propType == 4 && Flags.isUserDefined2(componenet,objSlotList[i]))
                              nCount++;
                      
                      if(propType == 5 && Flags.isUserDefined2(componenet,objSlotList[i]))
                              nCount++;
                      
                      if(propType==6)
                      {
                         nCount++;
                      }                      
                   }         
             }
             catch(Exception ex){}
          }
          return  nCount; 
      }
      
    /**
     * Picks the estimator by block class (stage driver, alarm or any other block) using the
     * manager's model info, and maps its seven entries into the thirteen-entry layout. Entries 0
     * to 5 are copied directly, entry 6 goes to slot 12, and slots 6 to 11 stay 0.
     */
    public int[] calculateMemoryForFB(BComponent objectComponent)
      {       
          IControllerSpecificInfo MI = objRM.getModelParserObject();
          
          int[] nMem = new int[13];
          int[] tmpMem =  null;
          
          //Stage driver and alarm blocks have their own memory calculation
          if(objectComponent instanceof BStageDriver)
              tmpMem = StageDriverAdded(objectComponent,MI);
          else if(objectComponent instanceof BAlarm)
              tmpMem = AlarmAdded(objectComponent,MI);
          else
              tmpMem = FBMemoryRequired(objectComponent,MI);

          
          // The estimators return null when there is no model info, and in that case the result is
          // all zeros.
          if(tmpMem != null)
          {
              for(int k = 0;k < 6;k++)
                nMem[k] = nMem[k] + tmpMem[k];
              
              nMem[12] = nMem[12] + tmpMem[6];
          }
          return nMem;    
      }

      /**
       * Clears the manager reference; the constructor calls it before storing the new manager.
       */
      private final void resetResourceManager() 
      { 
          this.objRM = null; 
      }
      /**
       * Binds this helper to one resource manager; nearly every instance method then reads or
       * updates pools through it, so a null argument leaves them unusable.
       */
      public ResourceUtil(BIResourceManager objResmanager)
      {
          resetResourceManager();
          this.objRM = objResmanager;
      }   
}
