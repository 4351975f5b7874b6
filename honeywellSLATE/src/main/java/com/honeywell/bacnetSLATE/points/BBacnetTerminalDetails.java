/*
 * Builds BACnet-specific terminal records for I/O points and finds them again by kind. Each add
 * method reads the point's "IOComp" child and copies its classification and terminal numbers into
 * a new terminal struct. It then resolves the point's backend network objects through
 * getBackendNetworkObject. Only when the first of those objects is a BACnet network object does
 * the method store its object id and add the terminal under the point name. getPointsOfType
 * returns a container's children of one terminal class, chosen by a numeric code from 1 to 4.
 */
package com.honeywell.bacnetSLATE.points;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

public class BBacnetTerminalDetails  extends BTerminalDetails  {
    /*-
    class BBacnetTerminalDetails
    {
      properties
      {
      }
    }
    -*/
    
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////
    
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BBacnetTerminalDetails.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
    protected void addBOTerminal(String ptName, BIOPointInterface pt)
    {
        // The terminal is created before any check, but it is added only when an IOComp exists and
        // a BACnet backend object is found; otherwise it is dropped and nothing is added.
        BBacnetBOTerminal boTerminal = new BBacnetBOTerminal();
        // The point must also be a BComponent for this cast, and its I/O settings live in the
        // child slot named "IOComp".
        BIOComponent ioComp = (BIOComponent)((BComponent)pt).get("IOComp");
        if (ioComp != null) {
            boTerminal.setIoClassification(ioComp.getIoClassification());
            boTerminal.setTerminal1(ioComp.getTerminal1());
            // Only element 0 of the returned array is consulted, and its object id becomes the
            // terminal's object id.
            INetworkObject bacnetObjs[] = getBackendNetworkObject(pt);
            if (bacnetObjs != null && (bacnetObjs[0] instanceof IBACnetNwObject)) {
                boTerminal.setObjectId(((IBACnetNwObject)bacnetObjs[0]).getObjectId());
                // The point name becomes the slot name of the terminal in this struct.
                add(ptName, boTerminal);
                BUtilityClass.LOG.trace("Added BacnetBOTerminal \'" + ptName + '\'');            
            }
        }
    }
    
    protected void addBITerminal(String ptName, BIOPointInterface pt)
    {
        BBacnetBITerminal biTerminal = new BBacnetBITerminal();
        BIOComponent ioComp = (BIOComponent)((BComponent)pt).get("IOComp");
        if (ioComp != null) {
            biTerminal.setIoClassification(ioComp.getIoClassification());
            // InputType is read as text and parsed to an int; text that is not an integer throws
            // NumberFormatException, which this method does not catch.
            biTerminal.setInputType(Integer.parseInt(((BComponent)ioComp).get("InputType").toString()));
            biTerminal.setTerminal1(ioComp.getTerminal1());
            INetworkObject bacnetObjs[] = getBackendNetworkObject(pt);
            if (bacnetObjs != null && (bacnetObjs[0] instanceof IBACnetNwObject)) {
                biTerminal.setObjectId(((IBACnetNwObject)bacnetObjs[0]).getObjectId());
                add(ptName, biTerminal);
                BUtilityClass.LOG.trace("Added BacnetBITerminal \'" + ptName + '\'');            
            }
        }
    }
    
    protected void addMOTerminal(String ptName, BIOPointInterface pt)
    {
        BBacnetMOTerminal moTerminal = new BBacnetMOTerminal();
        BIOComponent ioComp = (BIOComponent)((BComponent)pt).get("IOComp");
        if (ioComp != null) {
            moTerminal.setIoClassification(ioComp.getIoClassification());
            moTerminal.setOutputType(Integer.parseInt(((BComponent)ioComp).get("OutputType").toString()));
            moTerminal.setTerminal1(ioComp.getTerminal1());
            // Modulating outputs carry a second terminal, so IOComp is cast to BModulatingOutput
            // to read it.
            moTerminal.setTerminal2(((BModulatingOutput)ioComp).getTerminal2());
            INetworkObject bacnetObjs[] = getBackendNetworkObject(pt);
            if (bacnetObjs != null && (bacnetObjs[0] instanceof IBACnetNwObject)) {
                moTerminal.setObjectId(((IBACnetNwObject)bacnetObjs[0]).getObjectId());
                add(ptName, moTerminal);
                BUtilityClass.LOG.trace("Added BacnetMOTerminal \'" + ptName + '\'');            
            }
        }
    }
    
    protected void addMITerminal(String ptName, BIOPointInterface pt)
    {
        BBacnetMITerminal miTerminal = new BBacnetMITerminal();
        BIOComponent ioComp = (BIOComponent)((BComponent)pt).get("IOComp");
        if (ioComp != null) {
            miTerminal.setIoClassification(ioComp.getIoClassification());
            miTerminal.setTerminal1(ioComp.getTerminal1());
            miTerminal.setSensorName(((BModulatingInput)ioComp).getSensorName());
            // The unit name comes from the "units" facet of the point, so the point must be a
            // BNumericPoint with a BUnit under that facet.
            miTerminal.setUnitName(((BUnit)((BNumericPoint)pt).getFacets().get("units")).getUnitName());
            INetworkObject bacnetObjs[] = getBackendNetworkObject(pt);
            if (bacnetObjs != null && (bacnetObjs[0] instanceof IBACnetNwObject)) {
                int javaObjId = ((IBACnetNwObject)bacnetObjs[0]).getObjectId();
                miTerminal.setObjectId(javaObjId);
                // The calibration-offset object is looked up by name in the same NI folder as the
                // BACnet object, with the name built from a prefix and the object id; for object
                // id 5 the lookup name is "AV_UICalOffset5".
                INetworkObject bacnetAoObj = ((BINIFolder)((BComponent)bacnetObjs[0]).getParent()).getObject("AV_UICalOffset" + javaObjId);
                // If no such object exists, the calibration-offset id is not set and the terminal
                // is still added.
                if (bacnetAoObj != null) {
                    miTerminal.setCaloffsetObjectId(((IBACnetNwObject)bacnetAoObj).getObjectId());
                }
                add(ptName, miTerminal);
                BUtilityClass.LOG.trace("Added BacnetMITerminal \'" + ptName + '\'');            
            }
        }
    }
    
    /**
     * Returns null for a null point. Otherwise the point's parent must be a BIApplication, whose
     * controller model selects the model factory; that factory's NI manager resolves the backend
     * objects for the application and point.
     */
    private final INetworkObject[] getBackendNetworkObject(BIOPointInterface pt) {
        INetworkObject bacnetObjs[]=null;
        if( pt!=null){
                        
            BIApplication app = (BIApplication)((BComponent)pt).getParent();
                        
            bacnetObjs = BUtilityClass.getModelFactoryReference(app.getControllerModel()).getNIManager()
                    .getBackendNetworkObject( app, null, pt);
        }
        return bacnetObjs;
    }
    
    protected BStruct[] getPointsOfType(BComponent container, int ptType) {
        // A null container or a code of -1 yields null, and any code outside 1 to 4 also yields
        // null because no case matches.
        if (container == null || -1 == ptType) return null;

        BStruct terminalChildren[] = null;
        /**
         *      MI: 1
         *      MO: 2
         *      BI: 3
         *      BO: 4
         */
        
        
        switch(ptType) {
            case 1:
                // Each case returns only the children of one terminal class; for example, ptType 2
                // returns the container's BBacnetMOTerminal children.
                terminalChildren = (BStruct[]) container.getChildren(BBacnetMITerminal.class);
                break;
            case 2:
                terminalChildren = (BStruct[]) container.getChildren(BBacnetMOTerminal.class);
                break;
            case 3:
                terminalChildren = (BStruct[]) container.getChildren(BBacnetBITerminal.class);
                break;
            case 4:
                terminalChildren = (BStruct[]) container.getChildren(BBacnetBOTerminal.class);
                break;
        }
        
        return terminalChildren;
    }
}
