/*
 * Reads and writes sensor calibration data for a BACnet controller. readSensorNamesAndUnits scans
 * the device's modulating inputs, fills the inherited sensor name, unit and terminal-ID arrays,
 * and records each sensor's calibration-offset object instance in uiCalOffsetObjectsId.
 * getValuesFromControllerForCalibration and setValuesToControllerafterCalibration look a terminal
 * up in that map, so they can only reach the offset of a terminal that an earlier
 * readSensorNamesAndUnits call has registered.
 */
package com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration;

import com.honeywell.bacnetSLATE.points.BBacnetMITerminal;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.calibration.BSensorCalibrationDialog;

import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * @category       This class sets default values to the arrays used in the
 *                sensor calibration dialog
 */

public class BBacnetSensorCalibrationDialog extends BSensorCalibrationDialog {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog(806723921)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetSensorCalibrationDialog.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   // sensor object id -> calibration offset object id
   Map uiCalOffsetObjectsId;
   /**
    * @category       Constructor
    */
   public BBacnetSensorCalibrationDialog() {
      uiCalOffsetObjectsId = new HashMap();
   }
   
   
   /**
    * Returns three strings: the sensor's present value in slots 0 and 1 and its calibration offset
    * in slot 2. A slot stays null when its step fails; for example, a non-numeric terminalId
    * leaves all three null, and an unregistered terminal leaves only slot 2 null.
    */
   public String[] getValuesFromControllerForCalibration(String terminalId) {

      String[] values = new String[3];
      String presentValueOfSensor = null;
      String ontimeValueOfSensor = null;
      String calOffset = null;

      try {
         // terminalId is the analog input instance number, the same string that
         // readSensorNamesAndUnits stored in arrTerminalIDs and used as the map key.
         int instanceNumber = Integer.parseInt(terminalId);
         
         // read present value (property 85) of the analog input
         BComponent networkmessage2 = new BComponent();
         networkmessage2.add("objectType", BInteger.make(0));
         networkmessage2.add("objectIdentifier", BInteger.make(instanceNumber));
         networkmessage2.add("propertyIdentifer", BInteger.make(85));
         networkmessage2.add("dataType", BInteger.make(5));
         // The reply is cast straight to BFloat, so this step needs the device to return a float
         // for this request.
         BFloat preValue = (BFloat)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(networkmessage2);
         float preval = preValue.getFloat();
         presentValueOfSensor = Float.toString(preval);
         ontimeValueOfSensor = Float.toString(preval);
            
            int calOffset_int ;
            // A terminal missing from the map makes get return null, and parseInt then throws
            // NumberFormatException, which the catch below handles, leaving the offset unread.
            calOffset_int  = Integer.parseInt((String)uiCalOffsetObjectsId.get(terminalId));
           
            // read present value of the analog value holding the calibration offset
            BComponent networkmessage3 = new BComponent();
            networkmessage3.add("objectType", BInteger.make(2));
            networkmessage3.add("objectIdentifier", BInteger.make(calOffset_int));
            networkmessage3.add("propertyIdentifer", BInteger.make(85));
            networkmessage3.add("dataType", BInteger.make(5));
            BFloat calOffsetValue = (BFloat)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(networkmessage3);
            float offsetval = calOffsetValue.getFloat();
            calOffset = Float.toString(offsetval);
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

      values[0] = presentValueOfSensor;
      values[1] = ontimeValueOfSensor;
      values[2] = calOffset;
      return values;
   }
   
   /**
    * Writes calOffset to the present value of the terminal's calibration-offset object (type 2) on
    * the device, then copies it into the matching local object. An unregistered terminal throws
    * NumberFormatException before anything is sent, so neither copy changes.
    */
   public void setValuesToControllerafterCalibration(String terminalID, float calOffset) {

      try {
         int calOffset_int;
         int i = 0;
         calOffset_int  = Integer.parseInt((String)uiCalOffsetObjectsId.get(terminalID));
         BComponent networkmessage4 = new BComponent();
         networkmessage4.add("objectType", BInteger.make(2));
         networkmessage4.add("objectIdentifier", BInteger.make(calOffset_int));
         networkmessage4.add("propertyIdentifer", BInteger.make(85));
         networkmessage4.add("propertyValue", BFloat.make(calOffset));
         networkmessage4.add("dataType", BInteger.make(5));
         ((BBacnetSpyder)ObjBXL10NextGen).setNetworkObj(networkmessage4);
       
         // keep the local analog value object in sync with the controller
         BBacnetObjectIdentifier idbacnet = BBacnetObjectIdentifier.make(2, calOffset_int);
         // The identifier uses the same type and instance as the write above, so the local lookup
         // finds the object that was just written. When the local config has no such object, only
         // the device holds the new value.
         BBacnetObject objectOffset = ((BBacnetSpyder)ObjBXL10NextGen).getConfig().lookupBacnetObject(idbacnet);
         if(objectOffset != null)
         {
            objectOffset.set("presentValue", BFloat.make(calOffset));
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

   }

 

   /**
    * Rebuilds the three inherited arrays from the device's modulating inputs and adds map entries.
    * The map is never cleared, so entries from earlier calls stay in it.
    */
   public void readSensorNamesAndUnits() throws Exception {

      Array aSensorNames = new Array(String.class);
      Array aSensorUnits= new Array(String.class);
      Array aTerminalIDs = new Array(String.class);
      String strSensorName;
      int iTerminalID;
      
      BTerminalDetails ob = (BTerminalDetails) ((BComponent) ObjBXL10NextGen).get("terminalDetails");
      // Runs before the modulating inputs are read, so the terminal details are leased first.
      BUtilityClass.customLease(ob,2);
      BStruct[] modulatingInputs = ob.getModulatingInputs();
      int lengthAI = 0;
      
      // When there are no modulating inputs, the inherited arrays are not reassigned and keep
      // whatever they held before.
      if (modulatingInputs != null) {

         for (int j = 0; j < modulatingInputs.length; j++) {
            
            // Inputs whose terminal1 is -1 are skipped entirely, so they get no array slot and no
            // map entry.
            if (((BBacnetMITerminal)modulatingInputs[j]).getTerminal1() != -1) {
               strSensorName = ((BBacnetMITerminal)modulatingInputs[j]).getSensorName();
               boolean pulsemeter = BUtilityClass.isPulseMeter(strSensorName);
               boolean counter = BUtilityClass.isCounter(strSensorName);
               // pulse meters and counters are not calibrated
               if(!(pulsemeter || counter)) {
                     // The three arrays are appended together, so index i refers to the same
                     // sensor in names, units and terminal IDs.
                     aSensorNames.add(modulatingInputs[j].getName());
                      aSensorUnits.add(BUtilityClass.getUnit(((BBacnetMITerminal)modulatingInputs[j]).getUnitName()).getSymbol());
                      iTerminalID = ((BBacnetMITerminal)modulatingInputs[j]).getObjectId();
                      int calOffsetInstanceNumber = ((BBacnetMITerminal)modulatingInputs[j]).getCaloffsetObjectId();
                      aTerminalIDs.add(Integer.toString(iTerminalID));
                      // Both the key and the value are stored as decimal strings, which is why the
                      // read and write methods parse the value back with Integer.parseInt.
                      uiCalOffsetObjectsId.put(Integer.toString(iTerminalID), Integer.toString(calOffsetInstanceNumber));
                }
            }
           
         }
         // trim yields arrays sized to the number of calibratable sensors found, which may be
         // zero.
         arrSensorNames = (String[]) aSensorNames.trim();
         arrSensorUnits = (String[]) aSensorUnits.trim();
         arrTerminalIDs = (String[]) aTerminalIDs.trim();

      }
      

   }

   /**
    * Always returns the fixed value 2000.
    */
   public long getRefreshWaitTime() {
      return 2000;
   }

}
