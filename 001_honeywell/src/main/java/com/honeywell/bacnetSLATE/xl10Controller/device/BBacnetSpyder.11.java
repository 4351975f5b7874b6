package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.schedule.BBacnetScheduleExport;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Class BBacnetSpyder models a BACnet Spyder controller device.
 */
public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense,ISpyderUpload,IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate {

       public static final Type TYPE;
       public static final Lexicon lx;

       private BApplicationLogic objApplicationLogic;
       private BComponent objBindings;
       private Map mapDeviceNV;

       /**
        * Method to inform if a BACnet schedule export is present on the device.
        * @return true if at least one schedule export exists
        */
       public boolean validateScheduleObject() {
              // Leases the schedules container so its children are loaded before they are counted.
              BUtilityClass.customLease(getSchedules());
              if(getSchedules().getChildren(BBacnetScheduleExport.class).length > 0) {
                     return true;
              }
              return false;
       }
      
       public boolean checkForFlagsAndBackupBindings()
       {
              return false;
       }

       /**
        * Private class for holding content of temporary binding information
        *
        */
       private class TempBindingInfo {
              String noName;
              int iBindType = -1;

              /**
               * Constructor for class
               */
              public TempBindingInfo(String noName,int iBindType) {
                     this.noName = noName;
                     this.iBindType = iBindType;
              }
       }
       /**
        * Used for making removed links obsolete and for cleaning up reference flags
        * and third party object references.
        */
       public void removed(final Property prop, final BValue value,final Context context) {
              // The superclass handles removal first. Everything after this is best effort, and
              // any exception in it is silently ignored.
              super.removed(prop, value, context);
              try {
                     BValue bval = null;
                     if (value != null && value.getType().getTypeName().equalsIgnoreCase("BacnetLink")) {
                            BBacnetNetMgmt mgmtComp = LinkUtil.getLinkManager(this);
                            BBacnetLink deletedLink = (BBacnetLink)value;
                               // Flags are recomputed with deleteOperation false while the link is
                               // still being removed. Each side then decides from the links and
                               // knobs that remain.
                               setObjRefFlag(deletedLink, false);
                            
                            String srcSlotName = deletedLink.getSourceSlotName();
                            BComponent srcComp = LinkUtil.getLinkRelatedInformation(deletedLink, mgmtComp,this);
                            int linkStatus = deletedLink.getLinkStatus();

                            // A link with status 1 and bind type 1 is queued as obsolete. The
                            // device status is then lowered to 2 unless it is already 3 or 4, so
                            // those two states are never overwritten here. Any other status makes
                            // the device status be re-evaluated instead.
                            if (linkStatus == 1) {
                                   if ((deletedLink.getBindType() == 1)) {
                                          LinkUtil.addLinkToObsoleteLinkList(deletedLink,this);
                                          if( ((getDeviceStatus()) != 4) && ((getDeviceStatus()) != 3) )
                                          {
                                                 setDeviceStatus(2);    
                                          }
                                   }
                            } else {
                                   checkAndSetDeviceStatus();
                            }

                            if(srcComp != null) {
                                   // Expects the related component to carry a "src_device" ord
                                   // that resolves to a BBacnetDevice. A failed cast or resolve is
                                   // swallowed by the empty catch below.
                                   removeThridPartyDeviceObjRef((BBacnetDevice)((BOrd)srcComp.get("src_device")).resolve(this.getComponentSpace()).get(),srcSlotName,false);
                            }
                                   }
                            }
                            catch (Exception e) {
                            }
              }

       /**
        * Used for setting source and target 'reference' flags correctly,
        * i.e. source should have reference flag set if it has more than one
        * link and target should have reference flag set if it has more than one
        * link and/or any knob.
        * 
        */
       private void setObjRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              if (objLink == null) {
                     return;
              }
              try {
                     // Activates the link so that its target and source components resolve. If
                     // activation fails, flag handling still goes ahead.
                     if(!objLink.isActive()) {
                            objLink.activate();
                     }
              } catch (RuntimeException rte) {
              }
              
              setTrgRefFlag(objLink, deleteOperation);
              setSrcRefFlag(objLink, deleteOperation);
       }
      
       /**
        * Used to set target reference flag of a link. (Only target function of
        * <code>setObjRefFlag</code> method used for making it more readable.
        * 
        * @param objLink
        */
       private void setTrgRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              try {
                     BComponent trgC = objLink.getTargetComponent();
                     // Falls back to this device when the link's target does not resolve, so trgC
                     // is never null below.
                     if(trgC==null) trgC = this;
                     Slot s = null;
                     if(trgC!=null) s = trgC.getSlot( objLink.getTargetSlotName() );
                     trgC.loadSlots(); 
                     int propCountWithLinks = 0;
                     boolean knobPresent = false;
                     // Only non-bindable components count the link being handled and look for
                     // knobs. For bindable components the count stays 0, so any link at all sends
                     // flow to the 1024 branch.
                     if (!LinkUtil.isBindableDevice(trgC)) {
                            propCountWithLinks++;
                            if (trgC.getKnobs(s).length > 0) {
                                   knobPresent = true;
                            }
                     }

                     if(s == null) return;
                     // Sets 1026 only when this is not a delete, no other link uses the slot, and
                     // no knob exists, and only for object references whose type is not 2.
                     // Otherwise the flag is reset to 1024.
                     if (!deleteOperation && (propCountWithLinks >= trgC.getLinks(s).length) && !knobPresent) {
                            if (trgC instanceof BBacnetObjReference) {
                                   if(((BBacnetObjReference)trgC).getObjType() != 2) {
                                          trgC.setFlags(trgC.getSlot(objLink.getTargetSlotName()), 1026);
                                   }
                            }
                     } else {
                            trgC.setFlags(trgC.getSlot(objLink.getTargetSlotName()), 1024);
                     }
              } catch (RuntimeException rte) {
                     BUtilityClass.LOG.trace("Error: While setting target reference flag...");
              }

       }
      
       /**
        * Used to set source reference flag of a link. (Only source function of
        * <code>setObjRefFlag</code> method used for making it more readable.
        * 
        * @param objLink
        */
       private void setSrcRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              try {
                     // This is an identity comparison with BOrd.NULL. A source ord that is equal
                     // to it but a different instance is still resolved.
                     if(objLink.getSourceOrd() != BOrd.NULL) {
                            BComponent srcC = (BComponent)objLink.getSourceOrd().resolve(this.getComponentSpace()).get();
                            Slot s = null;
                            if(srcC != null) s = srcC.getSlot(objLink.getSourceSlotName());
                            srcC.loadSlots();
                            int flags = 0;
                            boolean linksPresent = false;

                            // Despite its name, isDevice is true for non-bindable components. Only
                            // those keep their existing slot flags and OR in 2, while other
                            // components get their flags replaced outright with 2 or 0.
                            boolean isDevice = !LinkUtil.isBindableDevice(srcC);
          
                            if (isDevice) {
                                   flags = srcC.getFlags(srcC.getSlot(objLink.getSourceSlotName()));

                                   if(srcC.getLinks(s).length > 0) {
                                          linksPresent = true;
                                   }
                            }

                            if(s != null)
                            {
                                   if ((srcC.getKnobs(s).length == 0) && !deleteOperation && !linksPresent) {
                                          if (isDevice) {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()),(flags | 2 ));
                                          } else {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()), 2);
                                          }
                                   } else {
                                          if (isDevice) {
                                                 // Clears bit 2 only when the slot is transient,
                                                 // which is what Flags.isTransient checks. Other flag
                                                 // bits are written back unchanged.
                                                 if(Flags.isTransient(srcC,srcC.getSlot(objLink.getSourceSlotName()))) {
                                                        flags ^= 2;
                                                 }
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()),flags);
                                          } else {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()), 0);
                                          }
                                   }
                            }
                     }
              } catch (RuntimeException rte) {
                     BUtilityClass.LOG.trace("Error: While resetting source reference flag...");
              }
       }

       /**
        * Method to save the Binding information in temporary component. This information will help in restoring bindings.
        * After restoring binding information the temporary component as well as the information will be deleted.
        */
       public void backupBindings() {
              try {
                     // Backup runs only when no earlier backup is pending. A second call before
                     // restoreBindings keeps the first snapshot and does not overwrite it.
                     if(objBindings == null || mapDeviceNV == null) {
                            BUtilityClass.customLease(this, 1);

                            BBacnetObjReference objObjRefs[] = (BBacnetObjReference[]) getChildren(BBacnetObjReference.class);
                            Knob knob[];
                            int iLink = -1;
                            String slotName;
                            BComponent objBindingComponent;
                            objBindings = new BComponent();
                            mapDeviceNV = new HashMap();
                            String deviceName = this.getName();
                            for(int i=0;i<objObjRefs.length;i++) {
                                   if(objObjRefs[i] != null) {
                                          slotName = objObjRefs[i].getName();
                                          Slot objSlot = (Slot)getSlot(slotName);
                                          if(objObjRefs[i].getObjType() == 1) {
                                                 knob = this.getKnobs(objSlot);
                                                 objBindingComponent = new BComponent();
                                                 Map mapLinkInfo = new HashMap();
                                                 for(int j=0;j<knob.length;j++) {
                                                        BLink objLink = knob[j].getLink();
                                                        // For type 1 references the knob's target is the
                                                        // component that owns the link, so it is treated as
                                                        // the source side when saving and removing.
                                                        BComponent objSrcComp = (BComponent)knob[j].getTargetOrd().resolve(this.getComponentSpace()).get();
                                                        BOrd objSrcOrd = knob[j].getTargetOrd();
                                                        String srcSlotName = knob[j].getTargetSlotName();
                                                        int iBindType = ((BBacnetLink)objLink).getBindType();
                                                        // Entries are grouped by source ord string, one
                                                        // Vector per source component, so several links from
                                                        // the same component to this slot keep every source
                                                        // slot and bind type.
                                                        Vector temp = (Vector)mapLinkInfo.get(objSrcOrd.toString());
                                                        if(temp == null) {
                                                               temp = new Vector();
                                                        }
                                                        temp.add(new TempBindingInfo(srcSlotName,iBindType));

                                                        mapLinkInfo.put(objSrcOrd.toString(),temp);
                                                        // Removes the live link from the component that
                                                        // holds it, so after backup only mapDeviceNV
                                                        // remembers the binding until restoreBindings runs.
                                                        objSrcComp.remove(objLink.getName());
                                                 }
                                                 // The stored child component is always empty. It
                                                 // only marks which slots were backed up, while the
                                                 // link data itself lives in mapDeviceNV.
                                                 objBindings.add(slotName,objBindingComponent);
                                                 mapDeviceNV.put(deviceName+':'+slotName, mapLinkInfo);
                                          } else if(0 == objObjRefs[i].getObjType()) {
                                                 BLink[] links = this.getLinks(objSlot);
                                                 objBindingComponent = new BComponent();
                                                 Map mapLinkInfo = new HashMap();
                                                 for(int j=0;j<links.length;j++) {
                                                        BComponent objSrcComp = links[j].getTargetComponent();
                                                        BOrd objSrcOrd = links[j].getSourceOrd();
                                                        String srcSlotName = links[j].getSourceSlotName();
                                                        int iBindType = ((BBacnetLink)links[j]).getBindType();
                                                        Vector temp = (Vector)mapLinkInfo.get(objSrcOrd.toString());
                                                        if(temp == null) {
                                                               temp = new Vector();
                                                        }
                                                        temp.add(new TempBindingInfo(srcSlotName,iBindType));
                                                        mapLinkInfo.put(objSrcOrd.toString(),temp);
                                                        objSrcComp.remove(links[j].getName());
                                                 }
                                                 objBindings.add(slotName,objBindingComponent);
                                                 mapDeviceNV.put(deviceName+':'+slotName, mapLinkInfo);
                                          }
                                   }
                            }
                     }
              } catch (Exception e) {
                     BUtilityClass.LOG.trace("Problem while backing up binding information. Binding information may not be restored properly after upload");
              }
       }
      
       /**
        * Method to restore the binding information saved by backupBindings
        */
       public void restoreBindings() {
              try {
                     BBacnetObjReference objObjRefs[] = (BBacnetObjReference[]) getChildren(BBacnetObjReference.class);
                     int iLink = -1;
                     String slotName;
                     String deviceName = this.getName();
                     BBacnetBindingUtil objBindingUtil = new BBacnetBindingUtil();
                     for(int i=0;i<objObjRefs.length;i++) {
                           if(objObjRefs[i] != null) {
                               slotName = objObjRefs[i].getName();               
                               if(objObjRefs[i].getObjType() == 0) {
                                 // Keys are built as "deviceName:slotName", matching
                                 // backupBindings. If the device or slot was renamed in between,
                                 // the lookup misses and that slot's bindings are skipped.
                                 Map mapLinkInfo = (Map)mapDeviceNV.get(deviceName+':'+slotName);
                                 if(mapLinkInfo != null && mapLinkInfo.size() > 0) {
                                     Iterator itrLinkInfo = mapLinkInfo.keySet().iterator();
                                     // Reads keys and values through two parallel iterators over
                                     // the same unmodified HashMap. This relies on keySet() and
                                     // values() walking the map in the same order.
                                     Iterator itrValueInfo = mapLinkInfo.values().iterator();
                                     while(itrLinkInfo.hasNext()) {
                                         String key = (String)itrLinkInfo.next();
                                         Vector temp = (Vector)itrValueInfo.next();
                                         for(int j=0;j<temp.size();j++) {
                                             TempBindingInfo objTemp = (TempBindingInfo)temp.get(j);
                                             String srcNoName = objTemp.noName;
                                             int iBindType = objTemp.iBindType;
                                             // Re-resolves the saved source ord for every entry.
                                             // If the component is gone, src is null, the next
                                             // line throws, and the outer catch abandons all
                                             // remaining restores.
                                             BComponent src = (BComponent) BOrd.make(key).resolve(this.getComponentSpace()).get();
                                             Slot srcSlot = (Slot) src.getSlot(srcNoName);
                                             Slot trgSlot = (Slot) this.getSlot(slotName);
                                             // The link is recreated only if checkLink accepts it.
                                             // Invalid pairs, for example a slot no longer present
                                             // after upload, are dropped without logging.
                                             if (checkLink(src, srcSlot, trgSlot, null).isValid()) {
                                                 BLink objTempLink = makeLink(src, srcSlot, trgSlot, null);
                                                 objBindingUtil.addLinkAndActivate(this, (BBacnetLink)objTempLink, iBindType);
                                             }
                                         }
                                     }
                                 }
                              } else if(1 == objObjRefs[i].getObjType()) {
                                 Map mapLinkInfo = (Map)mapDeviceNV.get(deviceName+':'+slotName);
                                 if(mapLinkInfo != null && mapLinkInfo.size() > 0) {
                                     Iterator itrLinkInfo = mapLinkInfo.keySet().iterator();
                                     Iterator itrValueInfo = mapLinkInfo.values().iterator();
                                     while(itrLinkInfo.hasNext()) {
                                         String key = (String)itrLinkInfo.next();
                                         Vector temp = (Vector)itrValueInfo.next();
                                         for(int j=0;j<temp.size();j++) {
                                             TempBindingInfo objTemp = (TempBindingInfo)temp.get(j);
                                             String srcNoName = objTemp.noName;
                                             int iBindType = objTemp.iBindType;
                                             BComponent src = (BComponent) BOrd.make(key).resolve(this.getComponentSpace()).get();
                                             Slot srcSlot = (Slot) src.getSlot(srcNoName);
                                             Slot trgSlot = (Slot) this.getSlot(slotName);
                                             // For object type 1 the link direction is reversed:
                                             // the source component is the link owner and this
                                             // device's slot is the source. This mirrors the
                                             // knob-based backup of type 1 references.
                                             if (src.checkLink(this, trgSlot, srcSlot, null).isValid()) {
                                                 BLink objTempLink = src.makeLink(this,trgSlot,srcSlot,null);
                                                 objBindingUtil.addLinkAndActivate(src, (BBacnetLink)objTempLink, iBindType);
                                             }
                                         }
                                     }
                                 }
                              }
                           }
                     }
              } catch (Exception e) {
                     BUtilityClass.LOG.trace("Problem while retoring binding information. Binding information might have been lost");
              } finally {
                     // Runs even when the try block throws, so the backup state is always cleared
                     // after a restore attempt. It dereferences both fields, so calling restore
                     // when no backup exists throws NullPointerException from the finally block.
                     objBindings.removeAll();
                     objBindings = null;
                     mapDeviceNV.clear();
                     mapDeviceNV = null;
              }
       }

       /**
        * Creates or updates the object references for the network objects of the control program
        * and removes object references that no longer map to a network object.
        */
       public void doGenerateNetworkObjects() {
              BBacnetBindingUtil spyderBindingUtil = getBindingUtil();
              BComponent compOrdinalObjs[] = null;
              BApplicationLogic appLogic = (BApplicationLogic) get("ControlProgram");
              try {
                     BBacnetObjReference objRef[] = (BBacnetObjReference[])getChildren(BBacnetObjReference.class);
                     if(appLogic != null) {
                            // Marks the control program in use for the whole run. The finally
                            // block always releases it, even when an exception is thrown.
                            appLogic.componentInUse();
                     }
                     String strValue = null;
                     // A result of 2 means duplicate instance numbers and 1 means invalid instance
                     // numbers. Each code is thrown as an Exception whose message is the number,
                     // and the catch below turns it into a localized error.
                     int iInvalidInstanceId = LinkUtil.validateObjectInstanceNumbers(this);

                     if(iInvalidInstanceId == 2){
                            strValue = Integer.toString(2);
                            throw new Exception(strValue);
                     } else if(iInvalidInstanceId == 1){
                            strValue = Integer.toString(1);
                            throw new Exception(strValue);
                     }

                     if(appLogic != null) {
                            compOrdinalObjs = appLogic.getListOfNetworkObjects(null, 1);
                     }
                    
                     BSpyderOnlineUtil bSpyderOnlineUtil = new BSpyderOnlineUtil(this);
                     int bindState = -1;
                     Map mapObjRef = bSpyderOnlineUtil.formObjRefToSvIndexMap();
                     if(compOrdinalObjs != null) {
                            BBACnetObjectManager objectManager = null;
                            for( int n = 0; n < compOrdinalObjs.length; n++ ) {
                                   BBacnetObjReference[] objArrayRefs = LinkUtil.isNwObjectFoundAsObjectRef((IBACnetNwObject)compOrdinalObjs[n], this);
                                   if(objArrayRefs != null) {
                                          // Output network objects whose reference count is not 17
                                          // are fully repopulated instead of edited one reference
                                          // at a time.
                                          if( ( ( compOrdinalObjs[n] instanceof BNetworkAnalogOutput ) || ( compOrdinalObjs[n] instanceof BNetworkBinaryOutput ) ) &&
                                                  ((BBacnetObjReference[])objArrayRefs).length != 17) {
                                              if(spyderBindingUtil != null) {
                                                     bSpyderOnlineUtil.populateObjectReferences((IBACnetNwObject)compOrdinalObjs[n], this, spyderBindingUtil, mapObjRef);
                                              }
                                          } else {
                                              for (int middlej = 0; middlej < ((BBacnetObjReference[])objArrayRefs).length; middlej++) {
                                                     boolean bFlag = false;
                                                     BBacnetObjectIdentifier objIdentifier = BBacnetObjectIdentifier.make(((IBACnetNwObject)compOrdinalObjs[n]).getObjectType().getOrdinal(), ((IBACnetNwObject)compOrdinalObjs[n]).getObjectId());
                                                     int iNwObjID = objIdentifier.getId();
                                                    
                                                     // Corrects an object reference whose object ID no
                                                     // longer matches the identifier built from the
                                                     // network object's type ordinal and ID.
                                                     if(((BBacnetObjReference[])objArrayRefs)[middlej].getObjectID() != iNwObjID) {
                                                            objectManager = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference(appLogic.getControllerModel()).getNIManager();
                                                            objectManager.editObjectIDOfObjReferenceOnDevice((IBACnetNwObject)compOrdinalObjs[n], iNwObjID, this);
                                                     }
                                                     bSpyderOnlineUtil.handleEditNwObjDetails(compOrdinalObjs[n], ((BBacnetObjReference[])objArrayRefs)[middlej], mapObjRef);
                                              }
                                          }
                                   } else {
                                          if(spyderBindingUtil != null) {
                                                 bSpyderOnlineUtil.populateObjectReferences((IBACnetNwObject)compOrdinalObjs[n], this, spyderBindingUtil, mapObjRef);
                                          }
                                   }
                            }
                     }

                     if(objRef != null) {
                            for(int i=0;i<objRef.length;i++) {
                                   String objName = objRef[i].getObjName();
                                   // Removes any object reference that no longer maps to a network
                                   // object. This uses spyderBindingUtil without a null check.
                                   if(LinkUtil.isObjectRefMappedToNetworkObject(objName, appLogic) == null) {
                                          spyderBindingUtil.removeObjReference(objRef[i]);
                                   }
                            }
                     }
                     BUtilityClass.resetGenerateNetworkObjFlag(this);
              } catch (Exception exception) {
                     if(Integer.toString(2).equalsIgnoreCase(exception.getMessage())){
                            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), lx.getText("DataSharing.DuplicateInstanceNumber"));
                     } else if(Integer.toString(1).equalsIgnoreCase(exception.getMessage())) {
                            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), lx.getText("DataSharing.InvalidInstanceNmber"));
                     }
              } finally {
                     if(appLogic != null) {
                            appLogic.componentNotInUse();
                     }
              }
       }

       /**
        * Compare Network Object name and platform object reference name on controller and
        * fetches latest object name and updates corresponding link. If certain network object
        * is deleted from controller and not exist then control will do nothing.
        */
       public void doFetchObjectNames() {
              
              try {
                     final BBacnetObjReference[] arrTPrtyObjRef = (BBacnetObjReference[])getChildren(BBacnetObjReference.class);
                     // Uses objApplicationLogic, which is never assigned in this class. If it is
                     // null, the resulting exception is caught and ignored, and nothing is
                     // renamed.
                     BBACnetObjectManager objectManager = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference(this.objApplicationLogic.getControllerModel()).getNIManager();
                     boolean iObjectRefNameChanged = false;
                     if(arrTPrtyObjRef != null) {
                            IBACnetNwObject nwObject = null;
                            for(int i = 0; i < arrTPrtyObjRef.length; i++) {
                                   nwObject = LinkUtil.getNwObjectForObjectReference(arrTPrtyObjRef[i].getObjectID(), this.objApplicationLogic);
                                   if(nwObject != null) {
                                          // Names are compared case-insensitively, so a change in
                                          // letter case alone does not trigger a rename.
                                          if(!nwObject.getObjectName().equalsIgnoreCase(LinkUtil.getNwObjectNameFromObjectRef(arrTPrtyObjRef[i].getName()))) {
                                                 objectManager.editObjectNameOfObjReferenceOnDevice(arrTPrtyObjRef[i].getName(), nwObject, this);
                                                 iObjectRefNameChanged = true;
                                          }
                                   }
                            }
                            // The management UI is refreshed at most once, after all renames, and
                            // only if at least one name changed.
                            if(iObjectRefNameChanged) {
                                   BBacnetNetMgmt mgmtComp = LinkUtil.getLinkManager(this);
                                   mgmtComp.updateUIWithObsoleteLinkAlso((BBacnetNetwork)mgmtComp.getParent());
                            }
                     }
              } catch (RuntimeException rte) {
              }
       }
}
