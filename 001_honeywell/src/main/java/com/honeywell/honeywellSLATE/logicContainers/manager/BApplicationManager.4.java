package com.honeywell.honeywellSLATE.logicContainers.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIPointResourceManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.Map;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

/**
 * The BApplicationManager is the entity which tracks the actions being carried out in the appln
 * and provides the interface for the same
 *
 */
public class BApplicationManager extends BObject
  implements BIApplicationManager{

    public static final Type TYPE;

    private SpyderUnits spyderUnits;

    /**
     * This is the entry point for a component starting inside a macro tree; components with a
     * non-macro parent are ignored. Every failure is swallowed and logged at trace level, so a
     * broken start leaves no visible error.
     */
    public void componentStarted(BValue component){
        try{
            BComplex parent=((BComponent)component).getParent();
            if(parent instanceof BIMacro){
                BIMacro macro=(BIMacro)parent;
                BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(macro);
                BApplicationLogic applicationLogic = null;

                if(rootMacroItem instanceof BApplicationLogic){
                    applicationLogic = (BApplicationLogic) rootMacroItem;
                }//end if

                if(applicationLogic != null){
                    // While the root application logic is neither logic-loaded nor loaded, start
                    // events are ignored entirely. Nothing is renamed, no slots are cleaned and no
                    // managers are notified until loading completes.
                    if(!applicationLogic.isLogicLoaded() && !applicationLogic.isLoaded()){
                        return;
                    }//end if
                }//end if

                String classType = component.getType().toString();
                // Everything before the first ':' of the type string is taken as the module name
                // and compared with this manager's own module below. A type string with no ':'
                // makes indexOf return -1 and substring throw, which the outer catch only logs.
                String packageLabel = classType.substring(0 , classType.indexOf( ":"));

                // Status 4 from the macro's started flag leads to renaming the component so it
                // does not clash with a sibling. Components carrying an "upload" slot keep the
                // name they arrived with.
                if(  4 == BUtilityClass.getStartedFlagStatus(macro)){
                    if(((BComponent)component).get("upload") == null){
                        generateUniqueName(component, parent);
                    }//end if
                }//end if
                if(packageLabel.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0 ){
                    if(component instanceof BHoneywellComponent){
                        cleanSlots((BComponent)component);

                        if(component instanceof BTemperatureSetpointCalculator){
                            BINIManager[] niManagers = getNIManagers(macro);
                            for(int i = 0; i < niManagers.length; i++){
                                niManagers[i].fbStarted(component);
                            }//end for
                        }//end if
                        // Status 2 on the parent macro stops the function-block manager from being
                        // told about the start. Slot cleaning and NI notification for setpoint
                        // calculators have already happened by this point.
                        if( 2 ==  BUtilityClass.getStartedFlagStatus(((BIMacro)((BComponent)component).getParent()))){
                            return;
                        }//end if

                        // rootMacroItem is dereferenced here even when it is not an application
                        // logic, so it must be non-null for any macro parent.
                        BUtilityClass.getModelFactoryReference(rootMacroItem.getControllerModel()).getFBManager().fbStarted(rootMacroItem,(BComponent)component);
                    }else{
                        // Dispatch is by type name, compared case-insensitively, and for
                        // Application and Macro also by interface. A component matching neither
                        // branch gets no further handling beyond clearing cut/paste state.
                        if(component.getType().getTypeName().compareToIgnoreCase("Application") == 0&& (component instanceof BISubApplication)){
                            startedForApplication(component);
                        }else if(component.getType().getTypeName().compareToIgnoreCase("Macro") == 0&& (component instanceof BIMacro)){
                            startedForMacro(component);
                        }else if(component.getType().getTypeName().equalsIgnoreCase("InputPoint")){
                              startedForInputPoint(component);

                        }else if(component.getType().getTypeName().equalsIgnoreCase("OutputPoint")){
                            startedForOutputPoint(component);
                        }//end if
                    }//end else
                    // The cut/paste handling objects are cleared here and again in the finally
                    // block. The finally run also covers early returns and exceptions.
                    if(component instanceof BComponent)
                        clearCutPasteHandlingObjects((BComponent)component);
          }//end if
        }//end if
			}catch(Exception e)
			{
				BUtilityClass.LOG.trace("Exception in componentStarted of BAppMgr "+e);
			}finally{
			     if(component instanceof BComponent)
		           clearCutPasteHandlingObjects((BComponent)component);
			}

		}

    //function creates unique name as per requirement if per cut and paste as duplicate
    private final void generateUniqueName(BValue component,BComplex parent){
        // The component's own slot is removed from the candidate list, so its current name does
        // not count as taken. The generator then yields the first name free among the other
        // siblings, with suffix seed 0 and no special symbol.
        String source_componentName = component.asComponent().getName();
        Slot[] slotarray = parent.getSlotsArray();
        Array arr = new Array(slotarray);
        arr.remove(parent.getSlot(source_componentName));
        String extension = "0";
        boolean isAppendWithSpecialSymbol = false;
        BUniqueNameGenerator generator = new BUniqueNameGenerator(arr,source_componentName,Integer.parseInt(extension),isAppendWithSpecialSymbol);
        String modifiedName = (String)generator.generateUniqueNameSet().get(0);
        //after obtaining the unique name with a suffix 0 if the result is not equal to comparing with the source component then a name is need to be set
        if(!modifiedName.equalsIgnoreCase(source_componentName)){
            Property c = parent.getProperty(source_componentName);
            ((BComponent)parent).rename(c, modifiedName);
        }//end if
    }//end generateUniqueName


    /**
     * Get the event that a InputPoint has been started
     *
     *
     */
    private final void startedForInputPoint(BValue input){
      BIMacro macro=null;

      // macro is always null at this point, so the parent is always used.
      if(macro==null)
        macro=(BIMacro)((BComplex)input).getParent();


      BIOPointInterface inputPoint=(BIOPointInterface)input;

      // Each branch is chosen by internal point type. Constants, NVIs and NCIs, and AI/DI points
      // each go to their own handler, and any other type is ignored.
      if(BXL10NextGenPointType.xl10_constant == inputPoint.getInternalTypeOfObject())
      {
          try
          {
                 startedForConstant(input);
          }//end try
          catch(Exception e)
          {
                BUtilityClass.LOG.trace( "Exception in startedForInputPoint -constant - of BAppMgr " + e);
          }//end catch
      }//end if
      else if(BXL10NextGenPointType.xl10_nvi == inputPoint.getInternalTypeOfObject()){
          try{
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                        niManagers[i].niObjectStarted(input);
                  }//end for
                  return;
          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -nvi- of BAppMgr " + e);
          }//end catch
      }//end else if
      else if(BXL10NextGenPointType.xl10_nci == inputPoint.getInternalTypeOfObject())
      {
          try{
              BINIManager[] niManagers = getNIManagers(macro);
              for(int i = 0; i < niManagers.length; i++){
                    niManagers[i].niObjectStarted(input);
              }//end for
              return;
          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -nci- of BAppMgr " + e);
          }//end catch
      }//end else if

      else if(BXL10NextGenPointType.xl10_ai == inputPoint.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == inputPoint.getInternalTypeOfObject())
      {
          try{
              BIIOManager ioManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();

              ioManager.ioStarted(input,null);
              // A non-null result marks a cut/paste within the same controller application. In
              // that case only the IO manager is told, and the NI managers and terminal list are
              // left unchanged.
              String cutineSourceApp = isCutPasteOnSameControllerApplication((BComplex)input);
              if(cutineSourceApp != null)
                return;

              BComponent upload_Component = (BComponent)((BComponent)input).get("IOComp");
              // Points restored by an upload are not announced to the NI managers again
              if(upload_Component == null || upload_Component.get("upload") == null){
                  // The facets are saved before notifying the NI managers and restored afterwards.
                  // ioCreated may overwrite the point's internal facets, and the point must keep
                  // what it had.
                  BFacets tempFacets = inputPoint.getFacets();
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                          niManagers[i].ioCreated((BIOPointInterface)input,null,macro,null);
                  }//end for
                  inputPoint.setInternalFacets(tempFacets);

                  // The terminal is recorded only when the point lives under a Spyder device that
                  // exposes terminal details.
                  BTerminalDetails terminalDetails = getTerminalDetails( macro );
                  if( terminalDetails != null ){
                      terminalDetails.addIOTerminal( (BIOPointInterface) input );
                  }//end if
              }//end if

          }//end try
          catch(Exception e)
          {
              BUtilityClass.LOG.trace( "Exception in startedForInputPoint -IO - of BAppMgr " + e);
          }//end catch
      }//end IO

    }//end startedForInputPoint


    /**
     * This fills missing constant facets with defaults and lets the NI managers derive internal
     * facets from them. It is skipped for cut/paste within the same controller application.
     */
    private final void startedForConstant( BValue component )
	  {
       try{
              String cutineSourceApp = isCutPasteOnSameControllerApplication((BComponent)component);
              if(cutineSourceApp != null)
              {
                 return;
              }//end if
              try
              {
                    BInputPoint constantInputPoint=(BInputPoint)component;
                    BFacets facets=constantInputPoint.getFacets();
                    String valueInFacets = null;
                    String unitNameInFacets = null;
                    BUnit unitsInFacets = null;
                    String minInFacets = null;
                    String maxInFacets = null;
                    String typeInFacets = null;
                    if(facets != null){
                        // One try covers all six reads, so the first missing key aborts the rest.
                        // For example, if "units" is absent, min, max and type also stay null and
                        // all three take their defaults.
                        try{
                                valueInFacets = facets.get( "value").toString();
                                unitNameInFacets = facets.get("UnitName").toString();
                                unitsInFacets = (BUnit)facets.get("units");
                                minInFacets = facets.get("min").toString();
                                maxInFacets = facets.get("max").toString();
                                typeInFacets = facets.get("type").toString();
                        }//end try
                        catch(Exception ex){}
                    }//end if

                    // The defaults are value "0.0", unit name fahrenheit, min -459.67, max
                    // 3.40E+38 and type "f32". Each layer f1..f6 merges one more key over the
                    // previous facets.
                    String unitName = "fahrenheit";
                    BUnit fahrenheit = BUtilityClass.getUnit( unitName );
                    BFacets f1,f2,f3,f4,f5,f6;
                    if(valueInFacets == null){
                        f1 = BFacets.make(facets,BFacets.make("value","0.0"));
                    }else{
                        f1 = BFacets.make(facets,BFacets.make("value",valueInFacets));
                    }//end else
                    if(unitNameInFacets == null){
                        unitNameInFacets = unitName;
                        f2 = BFacets.make(f1,BFacets.make("UnitName",unitNameInFacets));
                    }else{
                        f2 = BFacets.make(f1,BFacets.make("UnitName",unitNameInFacets));
                    }//end else
                    if(unitsInFacets == null)
                            f3 = BFacets.make(f2,BFacets.make("units",fahrenheit));
                    else
                            f3 = BFacets.make(f2,BFacets.make("units",unitsInFacets));
                    if(minInFacets == null){
                        minInFacets = "-459.67";
                        f4 = BFacets.make(f3,BFacets.make("min",BFloat.make(minInFacets)));
                    }//end if
                    else{
                        f4 = BFacets.make(f3,BFacets.make("min",BFloat.make(minInFacets)));
                    }//end else
                    if(maxInFacets == null){
                        maxInFacets = "3.40E+38";
                        f5 = BFacets.make(f4,BFacets.make("max",BFloat.make(maxInFacets)));
                    }//end if
                    else
                        f5 = BFacets.make(f4,BFacets.make("max",BFloat.make(maxInFacets)));
                    if(typeInFacets == null){
                          typeInFacets = "f32";
                          f6 = BFacets.make(f5,BFacets.make("type",typeInFacets));
                    }//end if
                    else
                      f6 = BFacets.make(f5,BFacets.make("type",typeInFacets));

                    //Initially fill the array with a single zero value
                    Array myArray = new Array(BInteger.class);
                    BInteger temp = BInteger.make(0);
                    myArray.add(temp);
                    // The category is looked up from the unit name after defaulting, so it is
                    // never null here. spyderUnits must be set before constants start, or this
                    // throws and is only logged.
                    String category = spyderUnits.getCategoryByUnitName(unitNameInFacets).getName();
                    BIMacro macro=(BIMacro) ((BComplex)component).getParent();
                    BIApplicationManager appMgr=null;
                    BINIManager[] niManagers;
                    BEnumUtil enumUtil = BUtilityClass.getEnumUtilForPoint( (BIOPointInterface) component );
                    BComponent tempInternalFacets = new BComponent();
                    if( enumUtil != null ){
                        tempInternalFacets.add( "enumUtil", enumUtil );
                    }//end if
                    BFacets internalFacets = null;
                    appMgr=macro.getApplicationManager();
                    niManagers = appMgr.getNIManagers(macro);

                    // Every manager overwrites the point's internal facets in turn, so the last
                    // manager's result wins. A null result falls back to the defaulted facets f6.
                    for(int i = 0; i < niManagers.length; i++){
                        internalFacets = niManagers[i].createInternalDataTypeFacets(BXL10NextGenPointType.xl10_constant,category,unitNameInFacets,null,valueInFacets,0,myArray,tempInternalFacets);
                        if(null != internalFacets){
                                constantInputPoint.setInternalFacets(internalFacets);
                        }//end if
                        else{
                                if(null !=  f6)
                                        constantInputPoint.setInternalFacets(f6);
                        }//end else
                    }//end for
              }//end try
              catch(Exception e){
                  BUtilityClass.LOG.trace("Exception in startedForConstant  of BAppMgr "+e);
              }//end catch
          }//end try
          catch(Exception e){
                BUtilityClass.LOG.trace("Exception in startedForConstant -1- of BAppMgr "+e);
          }//end catch

	  }//end startedForConstant


    /**
     * Get the event that a OutputPoint has been started
     *
     *
     */
    private final void startedForOutputPoint( BValue output ){
      BIMacro macro=null;
      // macro is always null at this point, so the parent is always used.
      if(macro==null)
      macro=(BIMacro)((BComplex)output).getParent();

      BIOPointInterface outputPoint=(BIOPointInterface)output;

      if(BXL10NextGenPointType.xl10_nvo == outputPoint.getInternalTypeOfObject())
      {
          try{
                  BINIManager[] niManagers = getNIManagers(macro);
                  for(int i = 0; i < niManagers.length; i++){
                        niManagers[i].niObjectStarted(output);
                  }//end for
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in startedForOutputPoint -nvo-  of BAppMgr " + e);
          }//end catch
      }//end if
      else if(BXL10NextGenPointType.xl10_ao == outputPoint.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == outputPoint.getInternalTypeOfObject())
      {
          try{
              BIIOManager ioManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
              ioManager.ioStarted(output,null);

              // Same-application cut/paste and upload-restored points stop after the IO manager is
              // told. This skips both the NI notification and the terminal update.
              String cutineSourceApp= isCutPasteOnSameControllerApplication((BComplex)output);
              if(cutineSourceApp != null){
                      return;
              }//end if
              BComponent upload_Component=(BComponent)((BComponent)output).get("IOComp");
              // Points restored by an upload are not announced to the NI managers again
              if(upload_Component != null && upload_Component.get("upload") != null){
                      return;
              }//end if
              // The facets are saved around ioCreated, as for input points, so NI managers cannot
              // leave their own facets on the point.
              BFacets tempFacets = outputPoint.getFacets();
              BINIManager[] niManagers = getNIManagers(macro);
              for(int i = 0; i < niManagers.length; i++){
                      niManagers[i].ioCreated((BIOPointInterface)output,null,macro,null);
              }//end for
              outputPoint.setInternalFacets(tempFacets);
              BTerminalDetails terminalDetails = getTerminalDetails( macro );
              if( terminalDetails != null ){
                  terminalDetails.addIOTerminal( (BIOPointInterface) output );
              }//end if
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in startedForOutputPoint -IO-  of BAppMgr " + e);
          }
      }//end IO

      // Memory is recalculated for every output point type except when the macro status is 2,
      // including NVO and unmatched types. This also applies after the IO branch's early returns
      // are not taken.
      BIPointResourceManager pointResourceManager=BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getPointResourceManager();
      if( 2 != BUtilityClass.getStartedFlagStatus(macro))
        pointResourceManager.calculateAndSetMemory( (BComponent) output , null,null,null,null,macro, BLogicModifiedEnum.xl10_AdditionOfBlock,null);

    }//end startedForOutputPoint


		/**
		 * Converts an analog output point into a digital output point.
		 *
		 *
		 */
		private final int handleAOToDOConversion( BIOPointInterface point,BIOPointInterface newInputPoint,Map hm,BIMacro macro,BWidget widget)
		{
			// Copies are taken before the controller change. tempPoint holds the pre-conversion
			// state and finalPoint holds the target state passed to ioModified.
			BIOPointInterface tempPoint=(BIOPointInterface)((BComplex)point).newCopy();
			try{

				BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();

				BIOPointInterface finalPoint = (BIOPointInterface)((BComplex)newInputPoint).newCopy();

				//Actual IO Modification in the controller happens here.
				int errorCode = ioManager.handleAOToDOConversion( point, newInputPoint, widget );

				ioModified(point,tempPoint,finalPoint,hm,macro,widget,errorCode);


				// The compile status changes only when a device exists and the IO manager's code
				// is not an error for this macro.
				if(BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode)){
					BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
				}//end if
			}catch(Exception e){
				BUtilityClass.LOG.trace("Exception in handleAOToDOConversion of BAppMgr "+e);
			}
			// Always returns 0, whatever error code the IO manager reported.
			return 0;
		}

    // The NI managers see the point with its previous facets; the final facets are applied afterwards.
    private final void ioModified(BIOPointInterface point,BIOPointInterface previousPoint,BIOPointInterface finalPoint,Map hm,BIMacro macro,BWidget widget,int errorCode){

        // The previous facets are applied during notification so the managers compare old against
        // new. The final facets are reapplied at the end even if a manager throws nothing.
        point.setInternalFacets(previousPoint.getFacets());
        BFacets finalFacets = finalPoint.getFacets();
        BIOPointInterface previousTempPoint = null;
        BINIManager[] managers=getNIManagers(macro);

        for(int i=0;i<managers.length;i++){
            // Old configuration is fetched only on success or a warning code. Otherwise
            // previousTempPoint stays null, or keeps the value from an earlier manager in the
            // loop.
            if(errorCode == 0 || BUtilityClass.isErrorCodeWarning(errorCode)){
                previousTempPoint=managers[i].getObjectConfiguration( macro,null,previousPoint);
            }//end if
            // hm maps each manager's point bean name to its new point configuration. A missing
            // entry passes null.
            managers[i].ioModified(point,previousTempPoint,(BIOPointInterface)hm.get(managers[i].getPointBeanName()),macro,widget);
        }//end for
        point.setInternalFacets( finalFacets );
    }

    /**
     * Converts a digital output point into another digital output point.
     * The controller is only updated when the IO component differs.
     *
     */
    private final int handleDOToDOConversion( BIOPointInterface point,BIOPointInterface newOutputPoint,Map hm,BIMacro macro,BWidget widget){
        BValue nextParentInput=((BComponent)point).get("IOComp");
        BValue nextParentOutput=((BComponent)newOutputPoint).get("IOComp");
        // The controller is changed only when the two points' IOComp values differ. Without that,
        // errorCode stays 0 and the compile status is left alone. Both points must have an IOComp
        // slot, or equivalent throws.
        boolean retCode=nextParentInput.equivalent(nextParentOutput);
        retCode=!retCode;

        BIOPointInterface tempPoint=(BIOPointInterface)((BComponent)point).newCopy();
        BIOPointInterface finalPoint = (BIOPointInterface)((BComplex)newOutputPoint).newCopy();

        int errorCode = 0;
        if( retCode ){
            BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
            //Actual IO Modification in the controller happens here.
            errorCode = ioManager.handleDOToDOConversion( point, newOutputPoint, widget );
        }//end if


        ioModified(point,tempPoint,finalPoint,hm,macro,widget,errorCode);

        if(BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode) && retCode){
            BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 1 , null );
        }//end if
        return 0;

    }



    /**
     * Call when converting IO to NO
     *
     *
     */
    private final int handleIOToNOConversion( BIOPointInterface point,BIOPointInterface originalPoint,Map hm,BIMacro macro,BWidget widget){
            int errorCode = 0;
            try{
                  // This copy is unused by the rest of the method.
                  BIOPointInterface tempPoint=(BIOPointInterface)((BComplex)point).newCopy();
                  BINIManager[] managers=getNIManagers(macro);
                  for(int i = 0; i < managers.length; i++){
                      BINIManager manager=managers[i];
                      // Only the last manager's error code survives the loop and decides whether
                      // the IO manager is called.
                      errorCode=manager.editNetworkObject(point,(BComponent)hm.get(manager.getPointBeanName()),originalPoint.getInternalTypeOfObject(),false);
                  }//end for
                  if(isNotError(macro,errorCode)){
                      BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
                      //Actual IO Modification in the controller happens here.
                      errorCode = ioManager.handleIOToNOConversion( point, originalPoint, widget );
                  }//end if

                  boolean deviceExists=BUtilityClass.deviceExists(macro);
                  if(isNotError(macro,errorCode)){
                      BUtilityClass.editFBOutputSlot(point,"IOtoNOConversion");
                      if(deviceExists == true){
                          BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
                      }//end if
                  }//end if
                    return errorCode;
            }//end try
            catch(Exception e){
                    BUtilityClass.LOG.trace("Exception in handleIOToNOConversion of BAppMgr "+e);
            }//end catch
            return errorCode;
    }



    /**
     * Calls for replacing the NotOutputPoint with IOPoint
     *
     *
     */
    private final int handleNOToIOConversion( BIOPointInterface point,BIOPointInterface originalPoint,Map hm,BIMacro macro,BWidget widget)
    {
        int errorCode = 0;
        try{
            BINIManager[] managers = getNIManagers(macro);
            BFacets f = originalPoint.getFacets();

            for(int i = 0; i < managers.length; i++){
                BINIManager manager = managers[i];
                // The error codes from editNetworkObject are overwritten by the IO manager's
                // result, so NI edit failures do not stop the conversion.
                errorCode=manager.editNetworkObject(point,(BComponent)hm.get(manager.getPointBeanName()),originalPoint.getInternalTypeOfObject(),true);
            }//end for

            BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
            //Actual IO Modification in the controller happens here.
            errorCode = ioManager.handleNOToIOConversion( point, originalPoint, widget );

             // ioCreated runs after the controller change, and only on success or a warning.
             for( int i = 0; i < managers.length; i++){
                    if( errorCode == 0 || BUtilityClass.isErrorCodeWarning( errorCode )){
                        managers[i].ioCreated((BIOPointInterface)point,(BIOPointInterface)hm.get(managers[i].getPointBeanName()),macro,widget);
                     }//end if
             }//end for
            // The original point's facets are restored after ioCreated, so the NI managers' facet
            // changes do not remain.
            point.setInternalFacets(f);

            if( BUtilityClass.deviceExists(macro) && isNotError(macro,errorCode)){
                BUtilityClass.setApplicationLogicCompileStatus( (BComponent)((BComponent)point).getParent() , null , 3 , null );
            }//end if
            return errorCode;
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.trace( "Exception in handleNOToIOConversion of BAppMgr " + e );
            }//end catch
        return errorCode;
    }//end handleNOToIOConversion


    public static final void restoreResourceManager( BApplicationLogic appLogic ){
            try{
                  BObject resourceManager = (BObject)BUtilityClass.getModelFactoryReference(appLogic.getControllerModel()).getResourceManager();
                  // The resource manager is added under flags 4 only if the slot is absent, so
                  // calling this twice does not duplicate it.
                  if( resourceManager != null && appLogic.get("ResourceManager") == null){
                    appLogic.add("ResourceManager",(BValue)resourceManager,4,null);
                  }//end if
          }//end try
          catch(Exception e){
            BUtilityClass.LOG.error("restoreResourceManager - Error restoring Resource Manager " + e);
          }//end catch

    }//end restoreResourceManager

    /**
     * Returns the terminal details of the Spyder device holding the macro, or null.
     *
     */
    private final BTerminalDetails getTerminalDetails( BIMacro macro ){
        if( macro == null ){
            return null;
        }//end if
        BTerminalDetails details = null;
        // The device is taken as the parent of the root macro item. A root item that is not a
        // component throws ClassCastException, which is not caught here.
        BComponent device = (BComponent)((BComponent)BUtilityClass.getRootMacroItem( macro )).getParent();
        if( device instanceof ISpyderDevice ){
            try{
                details = (BTerminalDetails)device.get( "terminalDetails" );
            }//end try
            catch( NoSuchSlotException e ){
                return null;
            }//end catch
        }//end if
        return details;
    }//end getTerminalDetails

}//end class
