package com.honeywell.honeywellSLATE.util;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTempSetPtCalcFacetsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;

/**
 * This class contains utility methods.
 * 
 */
public class BUtilityClass extends BComponent
{
    public static Log                      LOG;

    // error codes for Link validation methods
    public final static Integer            INVALID_LINK_PO;
    public final static Integer            INVALID_KNOB_PO;
    public final static Integer            MAXIMUM_KNOB_PO;
    public static int                      iValidTargetCount;
    public final static Integer            INVALID_LINK_TO_IN_OUT;
    public static final Integer            CONSTANT_TO_CONNECTOR;
    public static final Integer            CONSTANT_VALUE_NOT_SYNC;
    public static final Integer            CONNECTOR_TO_CONSTANT;
    public static final Integer            HAS_MORE_LINKS;

    public static final NumberFormat NUMBER_FORMAT;

    public static float parseFloat(final String arg) throws ParseException
    {
        return parse(arg).floatValue();
    }

    public static double parseDouble(final String arg) throws ParseException
    {
        return parse(arg).doubleValue();
    }

    public static int parseInt(final String arg) throws ParseException
    {
        return parse(arg).intValue();
    }

    public static byte parseByte(final String arg) throws ParseException
    {
        return parse(arg).byteValue();
    }

    public static long parseLong(final String arg) throws ParseException
    {
        return parse(arg).longValue();
    }

    public static short parseShort(final String arg) throws ParseException
    {
        return parse(arg).shortValue();
    }

    private static final Number parse(final String arg) throws ParseException
    {
        return NUMBER_FORMAT.parse(arg);
    }

    /**
     * Records a link-validation error for one target slot in treeMap, keyed "slotName@handleOrd";
     * a slot with no problem gets no entry. Each check overwrites the previous one, so the last
     * check that fires decides the stored code.
     */
    private static final void checkValidLinkKnob(BComponent source, BComponent actualTarget, Slot targetSlot, TreeMap treeMap, boolean bLinkFromReverseLink)
    {

        try
        {
            BComponent target = actualTarget;

            BFacets bSlotFacets = null;
            // 8 when the slot has no "PropType" facet
            int propType = 8;

            String slotName = targetSlot.getName() + '@' + target.getHandleOrd().toString();

            // A slot that already has more than one link is reported as HAS_MORE_LINKS and no
            // other rule is checked for it.
            if (target.getLinks(targetSlot).length > 1)
            {
                treeMap.put(slotName, HAS_MORE_LINKS);
                return;
            }

            // prevents to link a constant point to a slot of another point
            if(source instanceof BIOPointInterface)
            {
                BIOPointInterface sourcePoint = (BIOPointInterface)source;

                if(sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                {
                    if(target instanceof BHoneywellComponent)
                    {
                        String targetSlotType = null;
                        bSlotFacets = targetSlot.getFacets();
                        targetSlotType = bSlotFacets.gets("PropType", null);

                        // Every branch resets propType to 8 before reading the facet, so a slot
                        // without "PropType" matches no case and gets no error. A non-numeric
                        // PropType throws NumberFormatException, which the outer catch only
                        // traces, so the slot is left unmarked.
                        propType = 8;
                        if(targetSlotType != null)
                        {
                            propType = Integer.parseInt(targetSlotType);
                        }

                        switch(propType)
                        {
                            case 0:
                            case -1:
                                treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                                break;
                            case 1:
                            case 2:
                                // Links that come from a reverse link skip the user-defined-flag
                                // and value checks for PropType 1 and 2.
                                if(!bLinkFromReverseLink)
                                {
                                    if(!Flags.isUserDefined2(target, targetSlot))
                                    {
                                        // flag is not set.. means changes made
                                        treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                                    }
                                    else if(Flags.isUserDefined2(target, targetSlot))
                                    {
                                        // The slot is assumed to hold a BStatusNumeric. Any other
                                        // value type raises ClassCastException, which is only
                                        // traced.
                                        BStatusNumeric targetValue = (BStatusNumeric)target.get(targetSlot.getName());
                                        // check for value changes
                                        if(Double.parseDouble(sourcePoint.getPointValue()) != targetValue.getValue())
                                        {
                                            treeMap.put(slotName, CONSTANT_VALUE_NOT_SYNC);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if(!bLinkFromReverseLink)
                                {
                                    BStatusNumeric targetValue = (BStatusNumeric)target.get(targetSlot.getName());
                                    // check for value changes
                                    if(Double.parseDouble(sourcePoint.getPointValue()) != targetValue.getValue())
                                    {
                                        treeMap.put(slotName, CONSTANT_VALUE_NOT_SYNC);
                                    }
                                }
                                break;
                        }
                    }
                    else if(target instanceof BOutputPoint)
                    {
                        treeMap.put(slotName, CONSTANT_TO_CONNECTOR);
                    }
                }
                else
                if(sourcePoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
                {
                    if(target instanceof BHoneywellComponent)
                    {
                        String targetSlotType = null;
                        bSlotFacets = targetSlot.getFacets();
                        targetSlotType = bSlotFacets.gets("PropType", null);

                        propType = 8;
                        if(targetSlotType != null)
                        {
                            propType = Integer.parseInt(targetSlotType);
                        }

                        switch(propType)
                        {
                            case 3:
                                // check connector to constant link
                                treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                                break;
                            case 1:
                            case 2:
                                if(!bLinkFromReverseLink && Flags.isUserDefined2(target, targetSlot))
                                {
                                    // check for user defined flag
                                    treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                                }
                                break;
                            // Only analog and digital input points are refused on a PropType -1
                            // slot. Other non-constant points pass.
                            case -1:
                                // check for analog or digital input point
                                if(sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai
                                    || sourcePoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                                {
                                    treeMap.put(slotName, INVALID_LINK_TO_IN_OUT);
                                }
                                break;

                        }
                    } // else source not constant
                }
            }

            else
            // executes if source is a functional block
            if(source instanceof BHoneywellComponent)
            {
                if(target instanceof BHoneywellComponent)
                {
                    String targetSlotType = null;
                    bSlotFacets = targetSlot.getFacets();
                    targetSlotType = bSlotFacets.gets("PropType", null);

                    propType = 8;
                    if(targetSlotType != null)
                    {
                        propType = Integer.parseInt(targetSlotType);
                    }

                    switch(propType)
                    {
                        case 3:
                            treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                            break;
                        case 1:
                        case 2:
                            if(!bLinkFromReverseLink && Flags.isUserDefined2(target, targetSlot))
                            {
                                treeMap.put(slotName, CONNECTOR_TO_CONSTANT);
                            }
                            break;
                        case -1:
                            // check for wall module and in/out point
                            if(target instanceof BSBusWallModule && propType == -1)
                            {
                                treeMap.put(slotName, INVALID_LINK_TO_IN_OUT);
                            }
                            break;
                    }
                }
                // check the targets linked from a priority override
                if(source instanceof BPriorityOverride)
                {
                    if(actualTarget != null)
                    {

                        // iValidTargetCount is a static counter that is never reset here. Each
                        // override target raises it, so every target after the first is flagged
                        // MAXIMUM_KNOB_PO until a caller resets the field.
                        iValidTargetCount++;
                        if(iValidTargetCount > 1)
                        {
                            treeMap.put(slotName, MAXIMUM_KNOB_PO);
                        }

                        if(actualTarget instanceof BIOPointInterface)
                        {
                            BIOPointInterface targetPoint = (BIOPointInterface)actualTarget;
                            // A priority override may only drive analog or digital output points.
                            // Any other point type, or any non-point target, gets INVALID_KNOB_PO.
                            if(!((BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)targetPoint).getInternalTypeOfObject()) || (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)targetPoint).getInternalTypeOfObject())))
                            {
                                treeMap.put(slotName, INVALID_KNOB_PO);
                            }
                        }
                        else
                        {
                            treeMap.put(slotName, INVALID_KNOB_PO);
                        }
                    }
                }
                // check for constant input point connected to PO
                if(source != null)
                {
                    if(target instanceof BPriorityOverride)
                    {
                        if(source instanceof BInputPoint)
                        {
                            if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)source).getInternalTypeOfObject())
                            {
                                treeMap.put(slotName, INVALID_LINK_PO);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception excep)
        {
            // Every failure in validation is swallowed at trace level, so a bad slot simply ends
            // up with no error entry.
            LOG.trace("Exception", excep);
        }
    }

    /**
     * Marks the virtual parent as in use. A device forwards the call to its "ControlProgram"
     * child, a virtual child forwards it to its parent, and null or other types do nothing. The
     * device check comes first, so a type that is both a device and a virtual parent takes the
     * device path.
     */
    public static void subscribeComponent(BComponent subscriber)
    {
        if(subscriber != null)
        {
            if(subscriber instanceof ISpyderDevice)
            {
                BIXL10VirtualParent xl10Virtual = (BIXL10VirtualParent)subscriber.get("ControlProgram");

                if(xl10Virtual != null)
                {
                    xl10Virtual.componentInUse();
                }
            }
            else if(subscriber instanceof BIXL10VirtualChild)
            {
                ((BIXL10VirtualChild)subscriber).subscribeVirtualParent();
            }
            else if(subscriber instanceof BIXL10VirtualParent)
            {
                ((BIXL10VirtualParent)subscriber).componentInUse();
            }
        }
    }

    /**
     * This mirrors subscribeComponent and should be called once for each subscribe so the in-use
     * state stays balanced.
     */
    public static void unsubscribeComponent(BComponent subscriber)
    {
        if(subscriber != null)
        {
            if(subscriber instanceof ISpyderDevice)
            {
                BIXL10VirtualParent xl10Virtual = (BIXL10VirtualParent)subscriber.get("ControlProgram");

                if(xl10Virtual != null)
                {
                    xl10Virtual.componentNotInUse();
                }
            }
            else if(subscriber instanceof BIXL10VirtualChild)
            {
                ((BIXL10VirtualChild)subscriber).unsubscribeVirtualParent();
            }
            else if(subscriber instanceof BIXL10VirtualParent)
            {
                ((BIXL10VirtualParent)subscriber).componentNotInUse();
            }
        }
    }

    /**
     * Validates the Unvt structure of the application through its NI managers.
     * @param app
     * @return the list returned by the last NI manager
     */
    public static List checkAndValidateSameUnvtStructure(BIApplication app, boolean forceSync)
    {
        List proxyList = new ArrayList();
        // Only the result of the last manager is kept, because each loop pass replaces proxyList.
        // With no managers, an empty list is returned.
        BINIManager[] niManagers = getRootMacroItem(app).getApplicationManager().getNIManagers(app);
        for(int i = 0; i < niManagers.length; i++)
        {
            proxyList = niManagers[i].checkAndValidateSameUnvtStructure(app, forceSync);
        }
        return proxyList;
    }

    /**
     * To get the error messages for Link Validation Cases.
     * 
     * @param iErrCode
     * @return
     */
    public static String getLinkRelatedErrorMessage(int iErrCode)
    {
        // The codes handled here do not match the Integer constants declared above. An unknown
        // code returns null, so callers must check for null before showing the text.
        String sMsg;
        switch(iErrCode)
        {
            case 1:
                sMsg = "Link From Selected Slot Not Allowed";
                break;

            case 6:
                sMsg = "Already Connected To A Override Property Of Wall Module..";
                break;

            case 7:
                sMsg = "Cannot Connect To A Override Property Of Wall Module..";
                break;

            case 8:
                sMsg = "Source and Target Component are in Different Container..";
                break;

            case 9:
                sMsg = "Either Source or Target Component is NULL..";
                break;

            case 11:
                sMsg = "Either Actual Source Component or Source Slot is NULL..";
                break;
            case 12:
                sMsg = "Target Property Is Already Linked..";
                break;

            case 13:
                sMsg = "Either Actual Target Component or Target Slot is NULL..";
                break;

            case 14:
                sMsg = "Actual Target Slot Is Configured As CONSTANT..";
                break;

            case 15:
                sMsg = "Actual Source Component Is CONSTANT..";
                break;
            case 16:
                sMsg = "CONSTANT Blocks can ONLY be connected to CONSTANT, CONSTANT_ONLY and CONNECTOR SLOTS of A Functional Block..";
                break;

            case 17:
                sMsg = "CONSTANT_ONLY Slots can ONLY be connected from a CONSTANT Block..";
                break;

            case 20:
                sMsg = "IN_OUT Slots can ONLY be connected from points of NVI or NCI..";
                break;

            case 21:
                sMsg = "Source connected to some other component. Hence cannot give input to IN_OUT Property of Wall Module..";
                break;

            case 22:
                sMsg = "Source connected to IN_OUT Property of Wall Module. Hence cannot give input to any other component..";
                break;

            default:
                sMsg = null;
                break;
        }
        return sMsg;
    }

    /**
     * This method will return a Map of the network objects of the given BIApplication's NI folder, keyed by name
     * @param app
     * @return
     */
    public static Map getNetworkVariableMap(BIApplication app)
    {
        Map NVMap = new HashMap();
        // A later object with a duplicate name replaces the earlier one in the map.
        BComponent[] networkVariablesComp = app.getNIFolder(null).getListOfNetworkObjects();
        for(int k = 0; k < networkVariablesComp.length; k++)
        {
            NVMap.put(((BComponent)networkVariablesComp[k]).getName(), networkVariablesComp[k]);
        }
        return NVMap;
    }

    /**
     * Each logical index uses every fourth bit, so index 2 maps to bit 8. getBit must use the same
     * stride.
     */
    public static BBitSet makeBitSet(BBitSet refSet, int index, boolean value)
    {
        return BBitSet.make(refSet, index * 4, value);

    }

    public static boolean getBit(BBitSet refSet, int index)
    {
        return refSet.getBit(index * 4);
    }
    
    public String getTextFromLexicon(String key)
    {
    	return this.getLexicon().getText(key);
    }
    
    /**
    * This method will identify the prerequisite for Temp Setpoint
    * generation. Identify if the point is attached to a Temp Setpoint
    * Block and if yes, then modify the
    * <tempUnprocessedTSPPoints> BVector on the macro.
    * @param point
    * @param macro
    * @param baseType
    * @return
    */
    public static boolean createMapOfUnProcessedTempSetPointObjects(
           BIOPointInterface point, 
           BIMacro macro, 
           String baseType)
    {
       boolean isAttachedToTSP = false;
       try
       {
          // A non-input point throws ClassCastException. That exception is caught below and the
          // method returns false.
          BInputPoint ipPoint = (BInputPoint)point;
          String tspBlockName = ipPoint.isAttachedToTempSetPointBlock();
          if(tspBlockName == null)
          {
              return isAttachedToTSP;
          }
          
          // The vector is created on first use with flags 4. The first baseType stored wins, and
          // for each TSP block only the first point's ord is kept.
          BVector applicationProp = (BVector)((BComponent)macro).get("tempUnprocessedTSPPoints");
          if(applicationProp == null)
          {
              applicationProp = new BVector();
              ((BComponent)macro).add("tempUnprocessedTSPPoints", applicationProp, 4);
          }
          
          if(applicationProp.get("baseType") == null)
          {
              applicationProp.add("baseType", BString.make(baseType));
          }
          
          if(applicationProp.get(tspBlockName) == null)
          {
              applicationProp.add(tspBlockName, ipPoint.getHandleOrd());
          }
          isAttachedToTSP = true;
       }
       catch(Exception e)
       {
          isAttachedToTSP = false;
          LOG.trace("Exception while creating map of unprocessed points: ", e);
       }
       return isAttachedToTSP; 
    }
    
    /**
    * This method will add or overwrite the facets in the temp setpoint 
    * struct object of every temp setpoint block under the root macro
    * @param macro
    * @param blockSlot
    * @param facets
    */
    public static void addOrSetFacetsToAllTSPBlocks(BIMacro macro, String blockSlot, BFacets facets)
    {
        BComponent root = (BComponent)BUtilityClass.getRootMacroItem(macro);
        BComponent[] tspBlocks = getAllChildComponentOfInstance(
        root, 
        BTemperatureSetpointCalculator.TYPE);
        for(int k = 0; k < tspBlocks.length; k++)
        {
            addOrSetFacetsToTSPBlock(tspBlocks[k], blockSlot, facets);
        }
    }
    
    public static void addOrSetFacetsToTSPBlock(BComponent tspBlock, String blockSlot, BFacets facets)
    {
        try
        {
            // The existing container is copied before it is changed and then set back, so the
            // change goes through set() instead of changing the stored value in place.
            if(tspBlock.get("ObjectFacets") == null)
            {
                BTSPCalcFacetsConfigContainer container = new BTSPCalcFacetsConfigContainer();
                createFacetsStructForTSP(container, blockSlot, facets);
                tspBlock.add("ObjectFacets", container);
            }
            else
            {
                BTSPCalcFacetsConfigContainer container = (BTSPCalcFacetsConfigContainer)tspBlock.get("ObjectFacets").newCopy();
                createFacetsStructForTSP(container, blockSlot, facets);
                tspBlock.set("ObjectFacets", container);
            }
        }
        catch(Exception e)
        {
            LOG.trace("Exception while adding-setting facets to tsp block: " ,e);
        }
    }
    
    public static void createFacetsStructForTSP(BTSPCalcFacetsConfigContainer configContainer, String slotName, BFacets modifiedFacets)
    {
        try
        {
            // If "value" or "UnitName" is missing, get returns null and toString throws. The
            // exception is caught and the container is left unchanged.
            String propValue = modifiedFacets.get("value").toString();
            String propUnit = modifiedFacets.get("UnitName").toString();
            
            BTempSetPtCalcFacetsConfig tspFacetCfg = null;
            // A slotName that is not one of the six setpoint names leaves the container untouched.
            if("occupiedCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getOccupiedCool();
            }
            else if("occupiedHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getOccupiedHeat();
            }
            else if("unoccupiedCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getUnoccupiedCool();
            }
            else if("unoccupiedHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getUnoccupiedHeat();
            }
            else if("standbyCool".equals(slotName))
            {
                tspFacetCfg = configContainer.getStandbyCool();
            }
            else if("standbyHeat".equals(slotName))
            {
                tspFacetCfg = configContainer.getStandbyHeat();
            }
            if(tspFacetCfg != null)
            {
                tspFacetCfg.setPropUnit(propUnit);
                tspFacetCfg.setPropValue(propValue);
            }
        }
        catch(Exception e)
        {
            LOG.trace("Exception occured while creating struct facets for TSP block");
        }
    }

    public static void updateNwSetPtFacetsToPoint(BIOPointInterface point, BTempSetPtCalcFacetsConfig tspFacetCfg)
    {
        String propValue = tspFacetCfg.getPropValue();
        String propUnit = tspFacetCfg.getPropUnit();
        
        // Builds a value, UnitName and units facet from the stored config and merges it over the
        // point's current facets, so these keys replace any older ones.
        BFacets newFacets = 
            BFacets.make(
            BFacets.make(
            BFacets.make("value", propValue), 
                         BFacets.make("UnitName", propUnit)), BFacets.make
                    ("units", BUtilityClass.getUnit(propUnit)));
        
        point.setInternalFacets(BFacets.make(point.getFacets(), newFacets));
    }
    
    public static void moveRequiredNetworkObject(BINIFolder sysNIFolder, BINIFolder rtFolder, String networkObjName)
    {
       try
       {
          if(rtFolder == null)
          {
             return;
          }
          
          INetworkObject networkObj = (INetworkObject)sysNIFolder.getNetworkObject(networkObjName);

          if(networkObj == null)
          {
             return;
          }
          
          // Walks the object's connected ord fields. Points that still live under the system
          // folder are swapped for unexposed copies, so the moved object no longer points into
          // that folder.
          Property[] connectedProps = BUtilityClass.getFields((INetworkObject)networkObj, 1);
          
          BComponent sysFolder = (BComponent)((BComponent)sysNIFolder).getParent();
          
          for(int k = 0; k < connectedProps.length; k++)
          {
             BOrd connectedOrd = (BOrd)((BComponent)networkObj).get(connectedProps[k]);
             
             BIOPointInterface pt = (BIOPointInterface)connectedOrd.resolve(sysFolder.getComponentSpace()).get();
             
             Property correspondingField = BPointManager.getFieldForPoint((INetworkObject)networkObj, pt);
             
             BComponent sysFolderApp = (BComponent)pt;
             
             if(sysFolder.equals((BComponent)sysFolderApp.getParent()) 
             || isParent(sysFolder, (BComponent)sysFolderApp.getParent()))
             {
                pt = (BIOPointInterface)sysFolderApp.newCopy();
                
                BPointManager.convertToUnexposedPoint(pt, (BIMacro)((BComponent)rtFolder).getParent(), rtFolder.getType().getTypeName());
                
                // Set the unexposed copy on the network object's field
                ((BComponent)networkObj).set(correspondingField.getName(), (BComponent)pt);
             }
          }
          
          ((BINIFolder)((BComponent)networkObj).getParent()).removeObject(networkObjName);
          
          rtFolder.addObject((INetworkObject)networkObj, networkObjName);
       }
       catch(Exception e)
       {
          LOG.trace("Error while moving TempSetpoints network object: ", e);
       }
    }

    public static BOrd[] getCurrentInterfaceOrds(BComponent inputComp, String name)
    {
       Property[] props = inputComp.getDynamicPropertiesArray();
       
       // Collects the values of dynamic BOrd properties whose names start with the given prefix.
       // An empty prefix matches every one of them.
       Array ords = new Array(BOrd[].class);
       
       for(int k = 0; k < props.length; k++)
       {
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(props[k].getName().startsWith(name))
             {
                ords.add(inputComp.get(props[k]));
             }
          }
       }
       
       Object toTrim = ords.trim();
       BOrd[] savedOrds = (BOrd[])toTrim;
       
       return savedOrds;
    }
    public static boolean removeOtherInterfacesCompsIfRequired(BIMacro rootMacro, 
                                                               BIOPointInterface point,
                                                               String ordName,
                                                               String componentName)
    {
       // Returns false without changing anything when there is no root macro or no device.
       if(rootMacro == null)
       {
          return false;
       }
       
       BComponent inputComp = (BComponent)point;
       if(!BUtilityClass.deviceExists(rootMacro))
       {
          return false;
       }
       boolean bCompsReomved = false;
       Property[] props = inputComp.getDynamicPropertiesArray();
       for(int k = 0; k < props.length; k++)
       {
          // Removes BOrd properties that do not carry ordName as a prefix, and BFacets properties
          // other than componentName and "facets" (case-insensitive). The property array is taken
          // before any removal.
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(! props[k].getName().startsWith(ordName))
             {
                inputComp.remove(props[k]);
                
                bCompsReomved = true;
             }
          }
          else if(props[k].getType().getTypeName().equals(BFacets.TYPE.getTypeName()))
          {
             if(!props[k].getName().equals(componentName))
             {
                if(props[k].getName().compareToIgnoreCase("facets") != 0)
                {
                   inputComp.remove(props[k]);
                   
                   bCompsReomved = true;
                }
             }
          }
       }
       return bCompsReomved;
    }

    public static boolean removeCurrentInterfaceOrds(BComponent inputComp, String name)
    {
       boolean isRemoved = false;
       Property[] props = inputComp.getDynamicPropertiesArray();
       for(int k = 0; k < props.length; k++)
       {
          if(inputComp.get(props[k]).getType() == BOrd.TYPE)
          {
             if(props[k].getName().startsWith(name))
             {
                inputComp.remove(props[k]);
                isRemoved = true;
             }
          }
       }
       return isRemoved;
    }

    /**
     * This method will return true if not error else it will false.
     * 
     * @param macro
     * @param errorCode
     * @return
     */
    public static boolean isNotError(BIMacro macro, int errorCode)
    {
       boolean isNotError = false;
       // Zero and warning codes count as no error. The macro argument is not used.
       if(errorCode == 0 || BUtilityClass.isErrorCodeWarning(errorCode))
              {
                 isNotError = true;
              }
  return isNotError;
    }
    /**
     * This method will return true if the point type is one of the IO types
     * else false will return.
     * @param  stype
     * @return true or false
     */
   public static boolean isPointIOType(BXL10NextGenPointType stype)
   {
       boolean isIOType = false;
       // Only the ordinals 3, 4, 52 and 53 count as IO types.
       switch(stype.getOrdinal())
       {
           case 3:
           case 4:
           case 52:
           case 53:
               isIOType = true;
               break;
           }
       return isIOType;
   }
   /**
    * to remove all ords of given component.
    */
   public static void removeAllOrds(BValue comp )
   {
       try
       {
           BComponent component = (BComponent)comp;
           Property[] props = component.getDynamicPropertiesArray();
           for(int k = 0; k < props.length; k++)
           {
               // Every dynamic BOrd property is removed. A non-component argument fails the cast,
               // and the error is only printed.
               if(component.get(props[k]).getType() == BOrd.TYPE)
               {
                   ((BComponent)comp).remove(props[k]);
               }
           }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
   }

}
