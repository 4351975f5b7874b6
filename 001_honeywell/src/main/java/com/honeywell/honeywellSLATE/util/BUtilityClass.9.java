package com.honeywell.honeywellSLATE.util;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.TimerTask;
import javax.baja.control.util.BNumericOverride;
import javax.baja.driver.BDriverContainer;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BUtilityClass extends BComponent  {

	public Array ObjChilds = new Array(BComponent.class);

    public static void addDownloadUploadProperty(BComponent comp, String operation) {

        BComponent bComp = new BComponent();
        // The old "DownloadUpload" child is removed first because adding a second property with
        // the same name would fail.
        if (comp.get("DownloadUpload") != null) {
            comp.remove("DownloadUpload");
        }
        // The cast below requires comp to also implement IDeviceMode, otherwise a
        // ClassCastException is thrown after the property was already added.
        comp.add("DownloadUpload",bComp, 4);
        ((IDeviceMode) comp).setSErrorStatus(operation);
    }

    public static void removeDownloadUploadProperty(BComponent comp) {

        if (comp.get("DownloadUpload") != null) {
            comp.remove("DownloadUpload");
        }
        ((IDeviceMode) comp).setSErrorStatus ("");
    }

    public static void setGenerateNetworkObjFlag(ISpyderDevice comp) {

        // Bit 0 of the NV-modified flag marks that network objects must be generated; other bits
        // are preserved.
        comp.setNvModifiedFlag(makeBitSet(comp.getNvModifiedFlag(), 0, true));
    }

    public static void resetGenerateNetworkObjFlag(ISpyderDevice comp) {

        comp.setNvModifiedFlag(makeBitSet(comp.getNvModifiedFlag(), 0, false));
    }

    public static boolean isGenerateNetworkObjFlagSet(ISpyderDevice comp) {

        return getBit(comp.getNvModifiedFlag(), 0);
    }

    public static void setDeviceNIChangeFlag(ISpyderDevice comp, boolean niChangeFlag) {

        // When the device holds a "ControlProgram", the flag is stored on the application logic;
        // only without one is it stored on the device itself.
        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setNIChangeFlag(null, niChangeFlag);
        } else {
            comp.setNiChangeFlag(niChangeFlag);
        }
    }

    public static void resetRevisionFlag(ISpyderDevice comp) {

        comp.setRevisionFlag(0);
    }

    public static void setDeviceRevisionNumber(ISpyderDevice comp, int revNum) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setRevisionNumber(revNum);
        } else {
            comp.setRevisionNumber(revNum);
        }
    }

    public static void setDeviceRevisionFlag(ISpyderDevice comp, int revFlag) {

        // OR-ing only adds bits: with a stored flag of 0b0101 and revFlag 0b0010 the result is
        // 0b0111, and bits already set stay set.
        revFlag = comp.getRevisionFlag() | revFlag;

        comp.setRevisionFlag(revFlag);
        // The device status is recomputed from the merged flag value, not from the single bit
        // passed in.
        BDeviceUtil.setDeviceStatus(comp, revFlag, true);
    }

    public static void resetDeviceRevisionFlag(ISpyderDevice comp, int revFlag) {

        // XOR toggles instead of clearing: 0b0111 ^ 0b0010 gives 0b0101, but 0b0101 ^ 0b0010 gives
        // 0b0111, so a bit that was not set becomes set. Callers must only pass bits that are
        // currently set.
        revFlag = (comp.getRevisionFlag() ^ revFlag);
        comp.setRevisionFlag(revFlag);
        BDeviceUtil.setDeviceStatus(comp, revFlag, true);
    }

    public static void setDeviceCompileStatusFlag(ISpyderDevice comp,
                                                  int compileFlag) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setCompileStatus(null, compileFlag);
        } else {
            comp.setCompileStatusFlag(compileFlag);
        }
    }

    public static void setDeviceControlNvRamFlag(ISpyderDevice comp,
                                                 boolean controlNvRamFlag) {

        BApplicationLogic bCP = (BApplicationLogic) ((BComponent) comp).get(
                "ControlProgram");
        if (bCP != null) {
            bCP.setControlNvRamFlag(null, controlNvRamFlag);
        } else {
            comp.setControlNvRamFlag(controlNvRamFlag);
        }
    }

    public static void verifyApplication(ISpyderDevice comp) {
        // The model and mode checks run before the download/upload check, so a dummy model or
        // non-engineering mode is reported first. The return value of the second call is ignored.
        verifyModeAndModelOfDevice(comp);
        isDownloadOrUploadInProgress((BComponent) comp);
    }

    public static void verifyModeAndModelOfDevice (ISpyderDevice comp){
    	// A model named "Dummy", in any letter case, means no model has been chosen yet.
    	if (comp.getControllerModel().compareToIgnoreCase("Dummy") == 0){
    		throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "ModelNotSelected");
    	}

 	   if (!((IDeviceMode) comp).isCurrentModeEngineering()) {
 		   throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
 	   }
    }

    /**
     * Tells whether an application logic has no children and no network objects.
     *
     * @param comp BIMacro
     * @return boolean
     */
    public static boolean isApplicationLogicEmpty(BIMacro comp) {
        boolean isEmpty = true;

        // Anything that is not a BApplicationLogic is reported as empty.
        if (comp instanceof BApplicationLogic) {
            if (((BApplicationLogic) comp).getNavChildren().length == 0) {
                BINIFolder[] niFolder = ((BApplicationLogic) comp).getNIFolders();
                for (int i = 0; i < niFolder.length; i++) {
                    // A logic with no nav children still counts as non-empty if any NI folder
                    // lists a network object.
                    if (niFolder[i].getListOfNetworkObjects(null, 1).length > 0) {
                        return false;                        
                    }
                }
            } else {
                isEmpty = false;
            }
        }
        return isEmpty;

    }

    /**
     * getSubscribedCompList
     *
     * @param comp BComponent
     * @param isFBLogic boolean
     * @param notFBAndMacrosAlso boolean
     * @return Array[]
     */
    public static Array[] getSubscribedCompList(BComponent comp,
                                                boolean isFBLogic,
                                                boolean notFBAndMacrosAlso) {
        BComponent component = null;
        if (comp instanceof BComponent) {
            component = (BComponent) comp;
        }
        Array compList = new Array(BComponent.class);
        Array slotList = new Array();
        Array nonHFBCompList = new Array(BComponent.class);
        Array compIntegerValueList = new Array();

        // The result always has four lists in this order: [0] function blocks, [1] their out-slot
        // names, parallel to [0]; [2] points and other non-block components, [3] their slot names,
        // parallel to [2].
        Array[] arg = new Array[] {
            compList, slotList, nonHFBCompList, compIntegerValueList
        };
                                // comp must not be null, otherwise this throws a
                                // NullPointerException.
                                BComponent[] children = component.
                getChildComponents();

        arg = fillSubscribedCompList(arg, children, isFBLogic, notFBAndMacrosAlso);

        return arg;

    }
    public static Array[] fillSubscribedCompList(Array[] arg, BComponent[] children,
                                                 boolean isFBLogic,
                                                 boolean notFBAndMacrosAlso) {
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof BHoneywellComponent) {
                // The contains check keeps a block from being walked twice when it is reached
                // through several links. A block with several out slots is added once per slot, so
                // [0] and [1] stay index-aligned.
                if (!arg[0].contains(children[i])) {
                    Slot[] slotsSubs = getOutSlots(children[i]);
                    if (slotsSubs != null) {
                        for (int k = 0; k < slotsSubs.length; k++) {
                            if (slotsSubs[k] != null) {
                                arg[0].add(children[i]);
                                arg[1].add(slotsSubs[k].getName());
                            }
                        }
                    }
                    if (notFBAndMacrosAlso) {
                        BLink[] links = children[i].getLinks();
                        if (links != null) {
                            BComponent[] comp = getLinkedSourceComponent(links,
                                    (BComponent) children[i]);
                            if (comp != null) {
                                // Recursion into linked sources passes notFBAndMacrosAlso as
                                // false, so only one level of links from a block is followed.
                                arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                            }
                        }
                    }
                }
            } else if (children[i] instanceof BInputPoint && ((BInputPoint) children[i]).getPointType().getOrdinal() != 0) {
                if (!arg[2].contains(children[i])) {
                	Slot slotSubs = children[i].getSlot("out");
                    arg[2].add(children[i]);
                    arg[3].add(slotSubs.getName());
                }
            } else if (children[i] instanceof BOutputPoint) {
                if (!arg[2].contains(children[i])) {
                    int controlBitOrdinal = ((BOutputPoint) children[i]).getPointType().getOrdinal();
                    // Only output points with type ordinal 52 or 53 contribute their "in" slot,
                    // but the link sources of every output point are still walked.
                    if ((controlBitOrdinal == 52) || (controlBitOrdinal == 53)) {
                    	Slot slotSubs = children[i].getSlot("in");
                        arg[2].add(children[i]);
                        arg[3].add(slotSubs.getName());
                   }
                    BLink[] links = children[i].getLinks();

                    if (links != null) {
                        BComponent[] comp = getLinkedSourceComponent(links,
                                (BComponent) children[i]);
                        if (comp != null) {
                            arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                        }
                    }
                }
            }
            else if (children[i] instanceof BIMacro) {
                // For function-block logic, a macro's children are walked directly; otherwise only
                // the components wired to its composite slots are walked.
                if (isFBLogic) {
                    arg = fillSubscribedCompList(arg, children[i].getChildComponents(),
                                                 isFBLogic, notFBAndMacrosAlso);
                } else {
                    BComponent[] assistant = getCompositedComponent(children[i]);
                    if (assistant != null) {
                        arg = fillSubscribedCompList(arg, assistant, isFBLogic, false);
                    }
                }

            } else if (children[i] instanceof BPassThru) {
                BLink[] links = children[i].getLinks();

                if (links != null) {
                    BComponent[] comp = getLinkedSourceComponent(links,
                            (BComponent) children[i]);
                    if (comp != null) {
                        arg = fillSubscribedCompList(arg, comp, isFBLogic, false);
                    }
                }

            }

        }
        return arg;
    }


    public static Array[] getSubscribedCompListWithValidPVIDS(BComponent comp,
			boolean isFBLogic, boolean notFBAndMacrosAlso) {
		BComponent component = null;
		if (comp instanceof BComponent) {
			component = (BComponent) comp;
		}
		Array compList = new Array(BComponent.class);
		Array slotList = new Array();
		Array nonHFBCompList = new Array(BComponent.class);
		Array compIntegerValueList = new Array();

		Array[] arg = new Array[] {
				compList, slotList, nonHFBCompList, compIntegerValueList
		};
		BComponent[] children = component.
				getChildComponents();
		
		arg = fillSubscribedCompListWithValidPVID(arg, children, isFBLogic,
				notFBAndMacrosAlso);
		return arg;
	}
	/**
	 * Like fillSubscribedCompList, but only adds slots and points with a valid PVID.
	 *
	 * @param arg
	 * @param children
	 * @param isFBLogic
	 * @param notFBAndMacrosAlso
	 * @return
	 */
	private final static Array[] fillSubscribedCompListWithValidPVID(Array[] arg, BComponent[] children,
			boolean isFBLogic, boolean notFBAndMacrosAlso) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof BHoneywellComponent) {
				if (!arg[0].contains(children[i])) {
					Slot[] slotsSubs = getOutSlots(children[i]);
					if (slotsSubs != null) {
						for (int k = 0; k < slotsSubs.length; k++) {
							// check for valid pvid for each out slot
							if (slotsSubs[k] != null) {
								// Slots whose PVID equals the BInteger.MAX sentinel are skipped.
								// The nested walks below use fillSubscribedCompList, so they add
								// entries without this PVID check.
								if(doesFBHasValidPVID(children[i], slotsSubs[k])){
								    arg[0].add(children[i]);
								    arg[1].add(slotsSubs[k].getName());
								}
							}
						}
					}
					if (notFBAndMacrosAlso) {
						BLink[] links = children[i].getLinks();
						if (links != null) {
							BComponent[] comp = getLinkedSourceComponent(links,
									(BComponent) children[i]);
							if (comp != null) {
								arg = fillSubscribedCompList(arg, comp,
										isFBLogic, false);
							}
						}
					}
				}
			} else if (children[i] instanceof BInputPoint
					&& ((BInputPoint) children[i]).getPointType().getOrdinal() != 0) {
				if (!arg[2].contains(children[i])) {
					// before proceeding check whether the point has a valid pvid.
					if(doesPointHasValidPVID(children[i])){
					Slot slotSubs = children[i].getSlot("out");
					arg[2].add(children[i]);
					arg[3].add(slotSubs.getName());
					}
				}
			} else if (children[i] instanceof BOutputPoint) {
				if (!arg[2].contains(children[i])) {
					int controlBitOrdinal = ((BOutputPoint) children[i])
							.getPointType().getOrdinal();
					if ((controlBitOrdinal == 52)
							|| (controlBitOrdinal == 53)) {
						// before proceeding check whether the point has a valid pvid.
						if(doesPointHasValidPVID(children[i])){
						// Here the "out" slot is recorded for qualifying output points.
						Slot slotSubs = children[i].getSlot("out");
						arg[2].add(children[i]);
						arg[3].add(slotSubs.getName());
						}
					}
					BLink[] links = children[i].getLinks();

					if (links != null) {
						BComponent[] comp = getLinkedSourceComponent(links,
								(BComponent) children[i]);
						if (comp != null) {
							arg = fillSubscribedCompList(arg, comp, isFBLogic,
									false);
						}
					}
				}
			}
			else if (children[i] instanceof BIMacro) {
				if (isFBLogic) {
					arg = fillSubscribedCompList(arg,
							children[i].getChildComponents(), isFBLogic,
							notFBAndMacrosAlso);
				} else {
					BComponent[] assistant = getCompositedComponent(children[i]);
					if (assistant != null) {
						arg = fillSubscribedCompList(arg, assistant, isFBLogic,
								false);
					}
				}

			} else if (children[i] instanceof BPassThru) {
				BLink[] links = children[i].getLinks();

				if (links != null) {
					BComponent[] comp = getLinkedSourceComponent(links,
							(BComponent) children[i]);
					if (comp != null) {
						arg = fillSubscribedCompList(arg, comp, isFBLogic,
								false);
					}
				}

			}

		}
		return arg;
	}
	private final static boolean doesFBHasValidPVID(BComponent fb, Slot slot){
		boolean result = true;
		// BInteger.MAX is the sentinel for an unassigned PVID; every other value, including
		// negatives, counts as valid.
		int dummyPVID = BInteger.MAX.getInt();
		int pvid = ((BHoneywellComponent) fb).getPVID(slot);
		dummyPVID = BInteger.MAX.getInt();
		if(dummyPVID ==pvid){
			result = false;
		}
		return result;
	}
	
	private final static boolean doesPointHasValidPVID (BComponent point){
		boolean result = true;
		// Components that are neither input nor output points keep this value and are treated as
		// valid.
		int pvid = 0xff;
		int dummyPVID = BInteger.MAX.getInt();
		if (point instanceof BOutputPoint) {
			pvid = ((BOutputPoint) point).getPVID();
			if(dummyPVID == pvid){
				result = false;
			}
		} else if (point instanceof BInputPoint) {
			pvid = ((BInputPoint) point).getPVID();
			if(dummyPVID == pvid){
				result = false;
			}
		}
		return result;
	}
	
    /**
     * getLinkedSourceComponent
     *
     * @param linkList BLink[]
     * @param comp BComponent
     * @return BComponent[]
     */
    public static BComponent[] getLinkedSourceComponent(BLink[] linkList,
            BComponent comp) {

        Array linkedComp = new Array(BComponent.class);

        for (int i = 0; i < linkList.length; i++) {

            // A new application manager is created for each link; links whose source cannot be
            // resolved are dropped.
            BIApplicationManager appManager = new BApplicationManager();
            BComponent bco = appManager.getActualSourceComponent(linkList[i],
                    comp, linkList[i].getTargetSlotName());

            if (bco != null) {
                linkedComp.add(bco);
            }

        }
        // trim() returns an array sized to the collected components, so it is empty rather than
        // null when no link resolves.
        return (BComponent[]) linkedComp.trim();
    }

    /**
     * getCompositedComponent
     *
     * @param comp BComponent
     * @return BComponent[]
     */
    public static BComponent[] getCompositedComponent(BComponent comp) {
        Slot[] compSlot = comp.getSlotsArray();
        Array compositedComp = new Array(BComponent.class);
        for (int i = 0; i < compSlot.length; i++) {
            // Only composite slots are examined. Both knobs (outgoing) and links (incoming) on
            // such a slot contribute components.
            if (Flags.isComposite(comp, compSlot[i])) {
                Slot slot = compSlot[i];

                Knob[] knob = comp.getKnobs(slot);
                BComponent bCompTemp = null;

                BIApplicationManager appManager = new BApplicationManager();

                if (knob != null) {
                    for (int j = 0; j < knob.length && knob != null; j++) {
                        bCompTemp = appManager.getActualTargetComponent(knob[j],
                                comp);
                        // Unlike getLinkedSourceComponent, unresolved components are added as
                        // nulls here, so callers must tolerate null entries.
                        compositedComp.add(bCompTemp);
                    }
                }

                BLink[] link = comp.getLinks(slot);
                if (link != null) {
                    for (int j = 0; j < link.length; j++) {

                        bCompTemp = appManager.getActualSourceComponent(link[j],
                                comp, slot.getName());

                        compositedComp.add(bCompTemp);
                    }

                }
            }
        }
        return (BComponent[]) compositedComp.trim();
    }

    public static void removeMandatoryFixedNetworkObjects(BComponent comp) {
        // The list of mandatory names is removed together with every dynamic network object in the
        // "Fixed" or "Mandatory" category, matched ignoring case.
        if (comp.get("MandatoryNetworkObjNames") != null) {
            comp.remove("MandatoryNetworkObjNames");
        }

        Property[] properties = comp.getDynamicPropertiesArray();
        for (int i = 0; i < properties.length; i++) {
            BValue value = comp.get(properties[i]);
            if (value instanceof INetworkObject) {
                String objectCategory = ((INetworkObject) value).getObjectCategory();
                if (("Fixed".equalsIgnoreCase(objectCategory)) ||
                    ("Mandatory".equalsIgnoreCase(objectCategory))) {
                    comp.remove(properties[i]);
                }
            }
        }

    }

    public static boolean isPaletteComponentSpace(BComponent comp) {
        // The check uses "> 0", so ".palette" at index 0 of the space name does not count.
        if (comp.getComponentSpace().toString().indexOf(".palette") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void clearOverriddenInSlots(BInputPoint pointComp) {
    	// Slots in1, in8 and in9 are reset to 0 with null status.
    	int[] arraySlotNum = {1,8,9};
    	
    	for(int arrayNo=0;arrayNo<arraySlotNum.length;arrayNo++){
    		pointComp.set("in"+arraySlotNum[arrayNo], new BStatusNumeric(0,BStatus.nullStatus));
    	}
    	int pointOrdinal = pointComp.getPointType().getOrdinal();
        // For point types 0 and 2, the fallback is the facet "value", with ok status. A facet that
        // does not parse as a number becomes BHoneywellUtil.FL_INVALID, and any other failure
        // leaves -1.0.
        if(pointOrdinal==2||pointOrdinal ==0){
        	BFacets pointFacets = pointComp.getFacets();
        	double wrongValue=-1.0;
        	try{
        		wrongValue = Double.parseDouble(pointFacets.gets("value", "wrongValue"));
        	}catch (NumberFormatException e) {
        		wrongValue = Double.parseDouble(String.valueOf(BHoneywellUtil.FL_INVALID));
			} catch (Exception e) {
				// ignore.
			}
            BStatusNumeric outSlotval = new BStatusNumeric();
            outSlotval.setValue(wrongValue);
            outSlotval.setStatus(BStatus.ok);
            pointComp.setFallback(outSlotval);
        } else {   
            BStatusNumeric outSlotval = new BStatusNumeric();
            // For all other types, the fallback is positive infinity with null status.
            outSlotval.setValueValue(BDouble.POSITIVE_INFINITY);
            outSlotval.setStatus(BStatus.nullStatus);
            pointComp.setFallback(outSlotval);
        }
    }      

    public static void clearOverriddenValuesAndSlots(BInputPoint pointComp) {
        // Removal must come before clearing, so the forced and limit slots are gone before the
        // inputs are reset.
        removeForceInputSlots(pointComp);
        clearOverriddenInSlots(pointComp);
    }
    
    public static void restoreOverriddenValuesAndSlots(BInputPoint pointComp) {        
    	Property forceSlotProp = pointComp.getProperty("out_ForcedSlot");
		// A stored forced value has priority and is reapplied as an override. Otherwise, if a low
		// limit exists, it becomes the continuous value for mode ordinals 0, 4, 6, 7 and 8.
		// Without either, the continuous value is reset to 0 with null status.
		if(forceSlotProp!=null){
			pointComp.override( new BNumericOverride(pointComp.getDouble(forceSlotProp)));
		} else if (pointComp.get("lowLimit") != null){
			int pointModeOrdinal = pointComp.getActiveMode().getOrdinal();
			if ( 6 == pointModeOrdinal || 7 == pointModeOrdinal || 8 == pointModeOrdinal ) {             
	            if (pointComp.get("lowLimit") != null) {
	            pointComp.setContinuosValue(new BStatusNumeric(pointComp.getLowLimitValue()));
	            }
	        } else if ( ( 4 == pointModeOrdinal || pointModeOrdinal == 0 ) && pointComp.get("lowLimit") != null ) {
	        	pointComp.setContinuosValue(new BStatusNumeric(pointComp.getLowLimitValue()));
			}
		} else {	        	
			pointComp.setContinuosValue(new BStatusNumeric(0,BStatus.nullStatus));
		}
    }
    
    public static void clearOverriddenValues(BInputPoint pointComp) {
    }
    
    public static void removeForceInputSlots(BComponent pointComp){
        // "out_ForcedSlot" is removed only from input points, while the limit, mode and unit slots
        // are removed from any component.
        if (pointComp instanceof BInputPoint) {
        	Property forceSlotProp = pointComp.getProperty("out_ForcedSlot");
        	if(forceSlotProp!=null){
        	    pointComp.remove(forceSlotProp);
        	}
        }
    	
    	if (pointComp.get("lowLimit") != null) {
            pointComp.remove("lowLimit");
        }

        if (pointComp.get("highLimit") != null) {
            pointComp.remove("highLimit");
        }

        if (pointComp.get("mode") != null) {
            pointComp.remove("mode");
        }

        if (pointComp.get("continuousMode") != null) {
            pointComp.remove("continuousMode");
        }
        if (pointComp.get("units") != null) {
            pointComp.remove("units");
        }

        if (pointComp.get("continuousUnits") != null) {
            pointComp.remove("continuousUnits");
        }
    }
    
    public static void backupOverriddenValues(BInputPoint pointComp) {
    }

    /**
     * getTotalUsedFileSize
     *
     * @param deviceNVFirmwareVersion int
     * @param iless BKFResourceCounter
     * @return int
     */
    public static int getTotalUsedFileSize(int deviceNVFirmwareVersion,
                                                  BKFResourceCounter iless) {
        // used sizes of files 1 and 2 plus their fixed overheads
        int anNvAppSize = 30 + (iless.getFile1Used() + 18 + 62 + iless.getFile2Used() + 2);
        anNvAppSize += 8;

        // files 4 and 5 only count for firmware versions other than 1 and 2
        if (deviceNVFirmwareVersion != 1 && deviceNVFirmwareVersion != 2) {
            anNvAppSize += iless.getFile4Used() + 14 + iless.getFile5Used() + 8;
            anNvAppSize += 8;
        }
        return anNvAppSize ;
    }
    /**
     * Walks up the parents of the given complex to its driver container.
     *
     * @param comp
     * @return the BDriverContainer
     */
    public static BDriverContainer getDriver(BComplex comp){
         BComplex compLocal = null;
         if ((comp != null) && (comp instanceof BComplex)) {
         		compLocal =  (BComplex) comp;
         }
         // Returns null when comp is null or no ancestor is a BDriverContainer.
         while (compLocal != null) {
      	         if (compLocal instanceof BDriverContainer) {
      	        	 break;
      	         }
         		compLocal = compLocal.getParent();
         }
         return	 (BDriverContainer) compLocal;
    }
    
    public static boolean isValidHexString(String hexStr){
    	try{
	    	// Only values 0 through ff are accepted, so "FF" and "0ff" pass and "100" does not. A
	    	// leading "-" parses but fails the range check unless the value is zero. Input longer
	    	// than a long throws NumberFormatException and yields false.
	    	long val = Long.parseLong(hexStr, 16);
			return ((val >= 0) && (val <= 255));
    	}
    	catch (NumberFormatException e){
    		return false;
    	}
    }
    
 
    /**
     * This is an inner class, so it can only be created through a BUtilityClass instance.
     */
    class NviInUseTimerTask extends TimerTask {

        IOnlineNetworkInterfaceHandler objDevice;
        float inUseNumber;

        public void run() {
            objDevice.setDeviceInUse(inUseNumber);
        }
        public NviInUseTimerTask(float inUseNumber,
                                 IOnlineNetworkInterfaceHandler objDevice) {
            this.inUseNumber = inUseNumber;
            this.objDevice = objDevice;
        }

    }

	public static final Type TYPE = Sys.loadType(BUtilityClass.class);

	public BUtilityClass() {
	}

}
