package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.manager.SpyderDataManager;
import java.util.ArrayList;
import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

/**
 * Compiles the BACnet network objects of a Spyder device into the main compilation. It adds BACnet
 * objects, allocates byte, float and NVRAM PVIDs, and fills the NVRAM store through the shared
 * counters of objMainCompiler.
 */
public class BBacnetSpyderCompilation
    extends BComponent
    implements INetworkCompilationInterface {

  //Reference to the Main compilation script
  BSpyderIICompilation objMainCompiler;
  //Spyder device object.
  BBacnetSpyder objSLATEdevice;

  //List to hold the BACnet network objects
  ArrayList alBacnetNetworkObjects;

  /**
   * compileNvConfigurationDescriptor() - Compiles the NV Configuration descriptor and does
   * the following:
   *
   *   a.  Read the point held by fromProperty, either through an ord or directly.
   *   b.  For object types 0, 1, 3 and 4 add the matching BACnet object.
   *   c.  For a network input referenced by ord and linked in logic
   *         i)    Evaluate the element type and increase the byte or float counter.
   *         ii)   Add the PVID and the BACnet object, and set the PVID on the point.
   *   d.  For a network setpoint
   *         i)    Take an NVRAM PVID (or the PVID of the UI cal offset object).
   *         ii)   Add the PVID and the BACnet object.
   *         iii)  Save the facets value in the NVRAM store and set the PVID on the point.
   * @param fromProperty Property - property from which we have to get reference
   *                  or BIOPoint.
   * @param toObject IBACnetNwObject - object to which we have to add
   * @throws LocalizableRuntimeException if invalid field type given
   */
  private final void compileNvConfigurationDescriptor(Property fromProperty,
                                                      IBACnetNwObject toObject) {
    BFacets tmpFacets = BFacets.DEFAULT;
    BIOPointInterface biopi;
    BOrd toOrd;
    // Stays at the invalid PVID unless a linked network input's element type matches one of the
    // switch cases. If no case matches, the invalid value is what gets mapped and set on the
    // point.
    int pvID = objMainCompiler.invalidPVID;

    if (fromProperty != null) {
      //Get object referred by field's value
      BValue value = ( (BComponent) toObject).get(fromProperty);
      // isBOrd is kept because later steps give a PVID only to points reached through an ord. A
      // point held directly in the field has its PVID cleared instead.
      boolean isBOrd = value.getType().is(BOrd.TYPE);
      //Check its' of ord type, we have to resolve that
      if (isBOrd) {
        // The ord is resolved against the device's component space, so it must be valid in that
        // space.
        biopi = (BIOPointInterface) ( (BOrd) value).resolve(objSLATEdevice.
            getComponentSpace()).get();
      }

      //Check its' of BIOPoint type, we can utilise directly
      else if (value instanceof BIOPointInterface) {
        biopi = (BIOPointInterface) value;
      }

      else
      {
        // Only an ord or a point is accepted in the field. Anything else aborts compilation of
        // this object.
        throw new LocalizableRuntimeException("honeywellSLATEtool",
                                              "Invalid field type for network object ");
      }

      // Start of Logic for BACNet Object Generation.
      BNumericPoint numPnt = (BNumericPoint) biopi;
      if (biopi != null) {
        // The facets supply both the element type and the initial value written to NVRAM.
        BFacets obaFacet = (BFacets) biopi.getFacets();

        if (toObject.getObjectType().getOrdinal() == 0) {
          // BACnet instance numbers are the running counter plus 100. Counter 0 gives instance
          // 100. Every add is followed by an increment, so instances stay distinct within one
          // compilation.
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               0, //Object type
                                               "",
                                               0,
                                               (float) 0.0,
                                               0);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }

        else if (toObject.getObjectType().getOrdinal() == 1) {
           // Only physical outputs (types 1 and 4) carry a relinquish default and a command
           // priority. The other types pass 0.
           float relDefault=((INetworkPhysicalOutput) toObject).getRelinquishValue();
           int relPriority=((INetworkPhysicalOutput)toObject).getLogicCommandPriority();
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               1, //Object type
                                               "",
                                               0,
                                               (float)relDefault,
                                               (int)relPriority);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        else if (toObject.getObjectType().getOrdinal() == 3) {
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               3, //Object type
                                               "",
                                               0,
                                               (float) 0.0,
                                               0);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        else if (toObject.getObjectType().getOrdinal() == 4) {
          float relDefault=((INetworkPhysicalOutput) toObject).getRelinquishValue();
          int relPriority=((INetworkPhysicalOutput) toObject).getLogicCommandPriority();
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               4, //Object type
                                               "",
                                               0,
                                               relDefault,
                                               relPriority);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        //
        // Object types 1 and 4 are complete at this point.
        //
        if (! (1 == toObject.getObjectType().getOrdinal()||4==toObject.getObjectType().getOrdinal())) {
          if ( toObject instanceof INetworkInput) {

            //Write Code for I/P type
            //Check its of Pointer type
            if (isBOrd) {
              // A point counts as linked when its "out" slot appears in the source slot map, keyed
              // as slot path ord + '.' + "out".
              Slot outslot = ( (BComponent) numPnt).getSlot("out");
              boolean isLinked = objMainCompiler.mapSourceSlots.
                  containsKey( ( (BComponent) numPnt).getSlotPathOrd() + '.' +
                              outslot.getName());
              // The facet "type" string is matched case-insensitively against the
              // BCustomeElementType range to pick byte or float storage.
              String elementType = ((BString) obaFacet.getFacet("type")).getString();
              BCustomeElementType val = (BCustomeElementType)
                  BCustomeElementType.na.getRange().get(elementType.toLowerCase());
              // An unlinked input gets no PVID and has any earlier PVID cleared, so recompiling an
              // unlinked point leaves it without a PVID.
              if (isLinked) {

                switch (val.getOrdinal()) {
                  // Element types held in a byte
                  case 0:
                  case 1:
                  case 2:
                  case 6:
                  case 7:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                    // Post-increment hands out consecutive byte PVIDs. With nStartByte 200 and
                    // nByteCounter 3, pvID is 203 and the counter becomes 4.
                    pvID = objMainCompiler.nStartByte + objMainCompiler.nByteCounter++;

                    objMainCompiler.AddSlatePVID(pvID, "Byte", "Network Input",
                        numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");

                    // Byte-sized inputs are always registered as object type 5, whatever the
                    // object's own type.
                    objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                              SlateAutoBACNETObjectCounter +  100)), //Instance Start from 100
                                                           toObject.getObjectName(), //Name of Object
                                                           numPnt.getParent().getName() +
                                                           ':' + numPnt.getName() , //Association
                                                           numPnt.getParent().getName() + ':' +
                                                           numPnt.getName() , //Description
                                                           5, //Object type
                                                           "" ,
                                                           0,
                                                           (float) 0.0, 0);

                    objMainCompiler.SlateAutoBACNETObjectCounter++;
                    break;

                  // Element types held in a float
                  case 3:
                  case 4:
                  case 5:
                  case 8:
                    // Float PVIDs come from a separate range with their own counter, so byte and
                    // float allocations never shift each other.
                    pvID = objMainCompiler.nStartFloat +
                        objMainCompiler.nFloatCounter++;

                    // Only an object of type 2 keeps its own type. Every other float-sized input
                    // is registered as object type 5.
                    if (2 == toObject.getObjectType().getOrdinal()) {
                      objMainCompiler.AddSlatePVID(pvID, "Float", "Network Input",
                          numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");
                      objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                                SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                             toObject.getObjectName(), //Name of Object
                                                             numPnt.getParent().getName() +
                                                             ':' + numPnt.getName(), //Association
                                                             numPnt.getParent().getName() + ':' +
                                                             numPnt.getName(), //Description
                                                             2, //Object type
                                                             "",
                                                             0,
                                                             (float) 0.0, 0);

                    }
                    else {
                      objMainCompiler.AddSlatePVID(pvID, "Float", "Network Input",
                          numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");
                      objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                                SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                             toObject.getObjectName(), //Name of Object
                                                             numPnt.getParent().getName() +
                                                             ':' + numPnt.getName(), //Association
                                                             numPnt.getParent().getName() + ':' +
                                                             numPnt.getName(), //Description
                                                             5, //Object type
                                                             "",
                                                             0,
                                                             (float) 0.0, 0);
                    }

                    objMainCompiler.SlateAutoBACNETObjectCounter++;
                    break;
                }

                // PVID map keys are the session-relative nav ord of the point with "/out"
                // appended.
                objMainCompiler.addPVIDToMap(numPnt.getNavOrd().relativizeToSession().toString() +
                                             "/out", pvID);

                ( (BInputPoint) biopi).setPVID(pvID, objMainCompiler.tx);
              }
              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
          }
          else if (!(toObject instanceof INetworkOutput) && toObject instanceof INetworkSetPoint) {

            //
            //  This is a temp UI setpoint
            if ( (checkIfObjectIsTempSetpoint(toObject))) {
              // The NVRAM PVID is taken from the counter before it is incremented. The same
              // counter value then serves as the offset index and the NVRAM store slot, so all
              // three line up. With nStartNVRAM 500 and nNVRAMCounter 2, the PVID is 502 and the
              // value goes to store index 2.
              int nvramID = objMainCompiler.nStartNVRAM + objMainCompiler.
                  nNVRAMCounter;
              // The setpoint's initial value comes from the "value" facet as text.
              String valueStr = (obaFacet.get("value")).toString();

              float val = 0f;
              // A value flagged invalid is stored as the device's invalid marker. Any other text
              // is parsed as a float, so non-numeric text that is not flagged invalid throws
              // NumberFormatException.
              if (BHoneywellUtil.isInvalid(valueStr)) {
                val = BHoneywellUtil.DEVICE_INVALID;
              }
              else {
                val = Float.parseFloat(valueStr);
              }

              BFloat float_val = BFloat.make(val);
              objMainCompiler.AddSlatePVID(nvramID, "Float NVRAM", "Network Input",
                                           numPnt.getParent().getName()+':'+numPnt.getName(),
                                           val, "");

              // Setpoints of type 2 keep that type. All others are registered as object type 5.
              if (2 == toObject.getObjectType().getOrdinal()) {
                objMainCompiler.SlateAddBACNETObject(
                                                     ( (objMainCompiler.
                                                        SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                     toObject.getObjectName(), //Name of Object
                                                     numPnt.getParent().getName() +
                                                     ':' + numPnt.getName(), //Association
                                                     numPnt.getParent().getName() + ':' +
                                                     numPnt.getName(), //Description
                                                     2, //Object type
                                                     "",
                                                     0,
                                                     (float) 0.0, 0);

              }
              else {
                objMainCompiler.SlateAddBACNETObject(
                                                     ( (objMainCompiler.
                                                        SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                     toObject.getObjectName(), //Name of Object
                                                     numPnt.getParent().getName() +
                                                     ':' + numPnt.getName(), //Association
                                                     numPnt.getParent().getName() + ':' +
                                                     numPnt.getName(), //Description
                                                     5, //Object type
                                                     "",
                                                     0,
                                                     (float) 0.0, 0);

              }
              objMainCompiler.SlateAutoBACNETObjectCounter++;

              // Must run before nNVRAMCounter++ so the component's offset index matches the store
              // slot written next.
              SpyderDataManager.updateOffsetIndexToComponent((BComponent) biopi, objMainCompiler.nNVRAMCounter);

              objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,
                                                            float_val);
              // Advancing here reserves the slot. Moving it earlier would shift the offset index
              // and store slot away from nvramID.
              objMainCompiler.nNVRAMCounter++;

              // Only an ord-referenced setpoint is mapped and given the PVID. A directly held
              // point has its PVID cleared, although its NVRAM slot was already consumed above.
              if (isBOrd) {
                //Get the net ord
                toOrd = ( (BComponent) biopi).getNavOrd();

                //Resolve it to slot ord by evaluating relative ord to ORD path
                toOrd = toOrd.relativizeToSession();

                //Concatenate it with out since we are setting it to out
                this.objMainCompiler.addPVIDToMap(toOrd.toString() + "/out", nvramID);
                ( (BInputPoint) biopi).setPVID(nvramID, objMainCompiler.tx);

              }

              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
            else {
              // Non-temperature setpoints are allocated only when their "out" slot is linked in
              // logic. Otherwise their PVID is cleared and no NVRAM slot is used.
              Slot outslot = ( (BComponent) numPnt).getSlot("out");
              if (objMainCompiler.mapSourceSlots.
                  containsKey( ( (BComponent) numPnt).getSlotPathOrd() + '.' +
                              outslot.getName())) {

                int nvramID = 0;

                // A UI cal offset takes its PVID from the first backend network object with the
                // same name instead of from the NVRAM range. It still consumes an NVRAM store slot
                // and advances nNVRAMCounter below.
                if (toObject instanceof IUICalOffset) {

                  try {
                    // The UI cal offset object carries its own PVID
                    nvramID = ((IUICalOffset) BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel())
                        .getNIManager()
                        .getBackendNetworkObject(this.objMainCompiler.objApplication, toObject.getObjectName(), null)[0]).getPVID();
                  }
                  catch (Exception e) {
                    // Any failure while looking up the backend object is logged at trace level and
                    // surfaces only as the generic localized error below.
                    BUtilityClass.LOG.trace("Exception ", e);
                    throw new LocalizableRuntimeException("honeywellSLATEtool", "UICaloffset object got some problem");
                  }
                }else{
                  // Other setpoints take the next PVID in the NVRAM range, the same way as
                  // temperature setpoints.
                  nvramID = objMainCompiler.nStartNVRAM + objMainCompiler.
                      nNVRAMCounter;
                }
                // Same value handling as for temperature setpoints: an invalid flag maps to the
                // device invalid marker, and anything else must parse as a float.
                String valueStr = (obaFacet.get("value")).toString();

                float val = 0f;

                if (BHoneywellUtil.isInvalid(valueStr)) {
                  val = BHoneywellUtil.DEVICE_INVALID;
                }
                else {
                  val = Float.parseFloat(valueStr);
                }

                BFloat float_val = BFloat.make(val);
                objMainCompiler.AddSlatePVID(nvramID, "Float NVRAM", "Network Input",
                                             numPnt.getParent().getName()+':'+numPnt.getName(),
                                             val, "");

                // Type 2 keeps its own object type. Everything else becomes type 5.
                if (2 == toObject.getObjectType().getOrdinal()) {
                  objMainCompiler.SlateAddBACNETObject(
                                                       ( (objMainCompiler.
                                                          SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                       toObject.getObjectName(), //Name of Object
                                                       numPnt.getParent().getName() +
                                                       ':' + numPnt.getName(), //Association
                                                       numPnt.getParent().getName() + ':' +
                                                       numPnt.getName(), //Description
                                                       2, //Object type
                                                       "",
                                                       0,
                                                       (float) 0.0, 0);

                }
                else {
                  objMainCompiler.SlateAddBACNETObject(
                                                       ( (objMainCompiler.
                                                          SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                       toObject.getObjectName(), //Name of Object
                                                       numPnt.getParent().getName() +
                                                       ':' + numPnt.getName(), //Association
                                                       numPnt.getParent().getName() + ':' +
                                                       numPnt.getName(), //Description
                                                       5, //Object type
                                                       "",
                                                       0,
                                                       (float) 0.0, 0);

                }
                objMainCompiler.SlateAutoBACNETObjectCounter++;

                // Uses the counter, not nvramID. For a UI cal offset the two differ, so the store
                // index is independent of the PVID.
                SpyderDataManager.updateOffsetIndexToComponent((BComponent) biopi, objMainCompiler.nNVRAMCounter);

                objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,
                    float_val);
                objMainCompiler.nNVRAMCounter++;

                // Unlike the temperature branch, this path maps and sets the PVID without checking
                // isBOrd.
                this.objMainCompiler.addPVIDToMap(numPnt.getNavOrd().relativizeToSession().toString() +
                                                  "/out", nvramID);
                ( (BInputPoint) biopi).setPVID(nvramID, objMainCompiler.tx);
              }
              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
          }
        }
      }
    }
  }


  /**
   * fillNvConfigurationStore() - Fill the NV configuration for the stored
   *                              network objects.
   *
   *                    For each object in alBacnetNetworkObjects
   *                      If its object type is 2, 5 or 19
   *                          Call fillNvConfigurationForNetworkObjects()
   */
  private final void fillNvConfigurationStore() {

    // Each entry in alBacnetNetworkObjects is an Array of network object components, and trim()
    // turns it into a plain BComponent[].
    Array nwInputs;
    BComponent[] nwInputObjs;

    // Objects are processed list by list in insertion order. PVIDs, NVRAM slots and instance
    // numbers are handed out in that order, so reordering the list changes every assigned number.
    for (int nDevObject = 0; nDevObject < alBacnetNetworkObjects.size();
         nDevObject++) {
      nwInputs = (Array) alBacnetNetworkObjects.get(nDevObject);
      // Elements are cast to IBACnetNwObject, so every component in the arrays must implement it.
      nwInputObjs = (BComponent[]) nwInputs.trim();

      for (int nCounter = 0; nCounter < nwInputObjs.length; nCounter++) {
        // Types 0, 1, 3 and 4 need no NVRAM configuration here.
        if (((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal() == 0
            || (3== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal())
            || 1== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
             || 4== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
            ) {
          //Skip the object as not any NVRAM config needed;
        }
        else if (2== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
                ||  5== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
                 || 19== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
            ) {

          fillNvConfigurationForNetworkObjects( (IBACnetNwObject) nwInputObjs[
              nCounter]);
        }
      }
    }
  }
}
