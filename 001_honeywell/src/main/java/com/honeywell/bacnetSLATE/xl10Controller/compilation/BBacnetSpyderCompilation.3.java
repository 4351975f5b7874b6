package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ISpyderDatatype;
import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;

public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{

	BBacnetSpyder objSLATEdevice;
	BSpyderIICompilation objMainCompiler;
	BComponent[] arrNetworkObjects,arrMandatoryNetworkObjects,arrFixedNetworkObjects;
	private BBACnetFixedObjectGenerator objNVGenerator ;
	public BBacnetNvConfigStore objBacnetNvConfigStore; 
	public int nNvConfigCounter;
	private  Context tx;
	
	private final void fillNvConfigurationForNetworkObjects(IBACnetNwObject objNwSLATEobject)
	{
		IBACnetNwObject objActualNwObject = getActualNetworkObject(objNwSLATEobject);
		
		Property arrProperties[] = objActualNwObject.getFields();
		
		for(int i = 0 ;i < arrProperties.length ; i++ )
		{
			BBacnetNvConfigurationDescriptor descNVConfig = new BBacnetNvConfigurationDescriptor();
			
			boolean bIsOrd = false;
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objActualNwObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
				bIsOrd = true;
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
			
			// Differentiate the point type here
			if(objNwSLATEobject instanceof INetworkInput || objNwSLATEobject instanceof INetworkSetPoint)
			{
				// Mandatory, Fixed and Fixed_Dropable inputs and setpoints take a PVID from the
				// fixed object generator as a hexadecimal string; a value that is not valid hex
				// makes parseInt throw and stops compilation.
				if("Mandatory".equals(objNwSLATEobject.getObjectCategory()) || "Fixed".equals(objNwSLATEobject.getObjectCategory()) || "Fixed_Dropable".equals(objNwSLATEobject.getObjectCategory()))
				{
					String strNwObjectName = objNwSLATEobject.getObjectName();
					if("Mandatory".equals(objNwSLATEobject.getObjectCategory()))
					{
						String strPVID = objNVGenerator.getPVIDForMandatoryObject(strNwObjectName,arrProperties[i].getName());
						descNVConfig.setPvid(Integer.parseInt(strPVID, 16));
					}
					else
					{
						String str =  objNVGenerator.getPVIDForFixedObject(strNwObjectName,arrProperties[i].getName());
						descNVConfig.setPvid(Integer.parseInt(str, 16));
					}
				}
				else
				{
					// Custom inputs look up the PVID by the session-relative ord of the point plus
					// "/out"; a field held directly as a point, or an ord with no entry in the
					// name map, gets the invalid PVID.
					if(bIsOrd)
					{
						String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();
						String strPVID = strPVIDName + "/out";
						if(objMainCompiler.mapNamePVID.containsKey(strPVID))
						{
							descNVConfig.setPvid(((Integer)objMainCompiler.mapNamePVID.get(strPVID)).intValue());
						}
						else
						{
							descNVConfig.setPvid(objMainCompiler.invalidPVID);
						}
						
					}
					else
					{
						descNVConfig.setPvid(objMainCompiler.invalidPVID);
					}
					
					// Later assignments overwrite earlier ones, so a calibration offset or
					// temperature setpoint replaces the PVID found through the name map.
					if(objNwSLATEobject instanceof IUICalOffset)
					{
							String nwName = objNwSLATEobject.getObjectName();
							
							try {
								// The first backend object is taken as the calibration offset
								IUICalOffset objcalaOffset =(IUICalOffset)BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getNIManager().getBackendNetworkObject(objMainCompiler.objApplication,nwName,null)[0];
								descNVConfig.setPvid(objcalaOffset.getPVID());
							} catch (Exception e) {
								BUtilityClass.LOG.trace("Exception - ",e); 
								throw new LocalizableRuntimeException("honeywellSLATEtool","UICaloffset object got some problem");
								
							}
					}

					// For a name outside the six temperature setpoint names, getTempSetpointPVID
					// returns the invalid PVID, which would replace any PVID set just above, so
					// the check must stay true only for those six objects.
					if(this.checkIfObjectIsTempSetpoint(objNwSLATEobject))
					{
						descNVConfig.setPvid(this.getTempSetpointPVID(objNwSLATEobject));
					}
				}
				
			}
			else if(objNwSLATEobject instanceof INetworkOutput)
			{
				// The category of the object can be Mandatory, Fixed, Fixed_Dropable or Custom
				String strNwObjectName = objNwSLATEobject.getObjectName();
				if("Mandatory".equals(objNwSLATEobject.getObjectCategory()))
				{
					String strPVID = objNVGenerator.getPVIDForMandatoryObject(strNwObjectName,arrProperties[i].getName());
					descNVConfig.setPvid(Integer.parseInt(strPVID, 16));
				}
				else if("Fixed".equals(objNwSLATEobject.getObjectCategory()) || "Fixed_Dropable".equals(objNwSLATEobject.getObjectCategory()))
				{
					String str =  objNVGenerator.getPVIDForFixedObject(strNwObjectName,arrProperties[i].getName());
					descNVConfig.setPvid(Integer.parseInt(str, 16));
				}
				else
				{
					// Custom outputs take their PVID from the source linked to the point's "in"
					// slot, and only when validateLinks accepts the point's links.
					BLink arrLinks[] = pointBacnetObject.getLinks();
					
					if(objMainCompiler.validateLinks(arrLinks,pointBacnetObject))
					{				
						int nNvPVID = objMainCompiler.getPVIDFromSource(pointBacnetObject, pointBacnetObject.getSlot("in"));
						
						descNVConfig.setPvid(nNvPVID);
						
						// Object type ordinal 2 and every other type register the same PVID entry;
						// they differ only in the type code 2 or 5 passed with the BACnet object,
						// whose number is the automatic counter plus 100, e.g. counter 3 gives
						// object 103.
						if(2 == objNwSLATEobject.getObjectType().getOrdinal())
						{
			
							int nFailSafePVID = 0;
							
							objMainCompiler.AddSlatePVID(nNvPVID,"Float","Network Output",pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),nFailSafePVID,"");
							objMainCompiler.SlateAddBACNETObject((objMainCompiler.SlateAutoBACNETObjectCounter+100),objNwSLATEobject.getObjectName(),/* get point friendly name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),/*Get Equip Friendly Name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),2,"",0,0,0);
							objMainCompiler.SlateAutoBACNETObjectCounter++;
						}
						else
						{
							
							int nFailSafePVID = 0;
						
							objMainCompiler.AddSlatePVID(nNvPVID,"Float","Network Output",pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),nFailSafePVID,"");
							objMainCompiler.SlateAddBACNETObject((objMainCompiler.SlateAutoBACNETObjectCounter+100),objNwSLATEobject.getObjectName(),/* get point friendly name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),/*Get Equip Friendly Name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),5,"",0,0,0);				
							
							objMainCompiler.SlateAutoBACNETObjectCounter++;
						}
					}
					else
					{
						descNVConfig.setPvid(objMainCompiler.invalidPVID);
					}
				}
			}		
			
			// The network object fills its own settings after the PVID, so it can still change the
			// PVID set above.
			objNwSLATEobject.fillNvConfigStructureForCompilation(descNVConfig);
			
			// When the fdEnabled flag is non-zero, an object not in use gets the next alarm ID
			// from the shared counter and a "_Priority99" alarm map entry; an object in use gets
			// 0xFF. The counter is incremented after it is read, so the first object takes the
			// current value.
			if(0.0f!= descNVConfig.getFdEnabled())
			{
				// Now check for equipment/object is whether in use
				if(!checkIfObjectIsInUse(objNwSLATEobject))
				{
					float nNoActionValue = objMainCompiler.nAlarmIDForNVs++;
					descNVConfig.setAlarmID(nNoActionValue);
					BStatusNumeric objNoActionValue = new BStatusNumeric(descNVConfig.getAlarmID(),BStatus.DEFAULT);
					objMainCompiler.objAlarmMap.add(objNwSLATEobject.getObjectName()+"_Priority99",objNoActionValue);
				}
				else
				{
					descNVConfig.setAlarmID(0xFF);
				}

					
			}
			
			// For objects in use, initToInvalid is cleared whether or not fdEnabled is set.
			if(checkIfObjectIsInUse(objNwSLATEobject))
			{
					descNVConfig.setInitToInvalid(0.0f);
			}
			
			int nDatatype = getInternalDatatype(objNwSLATEobject);
			descNVConfig.setNvType(nDatatype);
			
			// All data exchanged, now add to table
			objBacnetNvConfigStore.set("row"+nNvConfigCounter,descNVConfig);
			
			nNvConfigCounter ++;
		}
	}

	
	/**
	 * The six temperature setpoints use consecutive NVRAM PVIDs: with nStartNVRAM 200, occupied
	 * cool is 200 and unoccupied heat is 205; any other name returns the invalid PVID.
	 */
	private final int getTempSetpointPVID(IBACnetNwObject objectToBeChecked)
	{
		int nReturnVal = objMainCompiler.invalidPVID;
		int nStartPVID = objMainCompiler.nStartNVRAM;
		
		if(objectToBeChecked.getObjectName().equals("AV_occupiedCool"))
		{
			nReturnVal = nStartPVID;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_standbyCool"))
		{
			nReturnVal = nStartPVID + 1;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_unoccupiedCool"))
		{
			nReturnVal = nStartPVID + 2;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_occupiedHeat"))
		{
			nReturnVal = nStartPVID + 3;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_standbyHeat"))
		{
			nReturnVal = nStartPVID + 4;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_unoccupiedHeat"))
		{
			nReturnVal = nStartPVID + 5;
		}
		
		return nReturnVal;
		
	}
	
	/**
	 * Finds the object of the same name in the array for its category; returns null for an unknown
	 * category or an unmatched name, and the callers then fail on getFields.
	 */
	private final IBACnetNwObject getActualNetworkObject(IBACnetNwObject objBacnetObject)
	{
		IBACnetNwObject objTempNwObject = null;
		
		if("Custom".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i< arrNetworkObjects.length; i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrNetworkObjects[i]).getObjectName()))
				{
						objTempNwObject = (IBACnetNwObject)arrNetworkObjects[i];
						break;	
				}	
			}
			return objTempNwObject;
		}
		else if("Mandatory".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i<arrMandatoryNetworkObjects.length;i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrMandatoryNetworkObjects[i]).getObjectName()))
				{
					objTempNwObject = (IBACnetNwObject)arrMandatoryNetworkObjects[i];
					break;
				}
			}
			return objTempNwObject;
		}
		else if("Fixed".equals(objBacnetObject.getObjectCategory()) || "Fixed_Dropable".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i<arrFixedNetworkObjects.length;i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrFixedNetworkObjects[i]).getObjectName()))
				{
					objTempNwObject = (IBACnetNwObject)arrFixedNetworkObjects[i];
					break;
				}
			}
			return objTempNwObject;
		}
		
		return null;
		
	}
	
	private final void fillNvConfigurationForPhysicalInputs(IBACnetNwObject objBacnetObject)
	{
		Property arrProperties[] = objBacnetObject.getFields();
		
		for(int i = 0 ; i < arrProperties.length ; i++)
		{
			BBacnetNvConfigurationDescriptor descNVConfig = new BBacnetNvConfigurationDescriptor();
			
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objBacnetObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for Network object "+ ((BComponent)objBacnetObject).getName());
			}
							
			pointBacnetObject = (BNumericPoint)objIOPoint ;
			
			// An analog input PVID is preferred; the binary input PVID is tried only when that
			// lookup fails, and if both fail the descriptor keeps its default PVID.
			int nAIPvid = this.getPVIDForAI(pointBacnetObject);
			
			if(objMainCompiler.invalidPVID != nAIPvid)
			{
				descNVConfig.setPvid(nAIPvid);
			}
			else
			{
				int nBIPvid = this.getPVIDForBI(pointBacnetObject);
				if(objMainCompiler.invalidPVID != nBIPvid)
				{
					descNVConfig.setPvid(nBIPvid);
				}
			}
			objBacnetObject.fillNvConfigStructureForCompilation(descNVConfig);
			
			if(0.0f!= descNVConfig.getFdEnabled())
			{
			
				// Now check for equipment/object is whether in use
				if(!checkIfObjectIsInUse(objBacnetObject))
				{
					float nNoActionValue = objMainCompiler.nAlarmIDForNVs++;
					descNVConfig.setAlarmID(nNoActionValue);
					BStatusNumeric objNoActionValue = new BStatusNumeric(descNVConfig.getAlarmID(),BStatus.DEFAULT);
					objMainCompiler.objAlarmMap.add(objBacnetObject.getObjectName()+"_Priority99",objNoActionValue);
				}
				else
				{
					descNVConfig.setAlarmID(0xFF);
				}

					
			}
			
			// Object type ordinal 3 forces NV type 3 instead of the internal datatype.
			if(3 == objBacnetObject.getObjectType().getOrdinal())
			{
				descNVConfig.setNvType(3);
			}
			else
			{
				int nDatatype = getInternalDatatype(objBacnetObject);
				descNVConfig.setNvType(nDatatype);
			}

			
			// All data exchanged, now add to table
			objBacnetNvConfigStore.set("row"+nNvConfigCounter,descNVConfig);

			nNvConfigCounter ++;
		
		}	
	}

	private final int getPVIDForAI(BNumericPoint pointBacnetObject)
	{
		if(pointBacnetObject instanceof BIOPointInterface)
		{
			if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)pointBacnetObject).getInternalTypeOfObject())
			{
				String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();

				// An empty name map means PVIDs have not been assigned yet, so the lookup returns
				// early with the invalid PVID.
				if (objMainCompiler.mapNamePVID.size()==0){
					return objMainCompiler.invalidPVID;
				}
				
				if(objMainCompiler.mapNamePVID.containsKey(strPVIDName + "/out"))
				{
					return ((Integer)objMainCompiler.mapNamePVID.get(strPVIDName + "/out")).intValue();
				}	
			}
		}
		return objMainCompiler.invalidPVID;
	}
	
	private final int getPVIDForBI(BNumericPoint pointBacnetObject)
	{

		if(pointBacnetObject instanceof BIOPointInterface)
		{
			if(BXL10NextGenPointType.xl10_di == ((BIOPointInterface)pointBacnetObject).getInternalTypeOfObject())
			{
				String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();

				if (objMainCompiler.mapNamePVID.size()==0){
					return objMainCompiler.invalidPVID;
				}
				
				if(objMainCompiler.mapNamePVID.containsKey(strPVIDName + "/out"))
				{
					return ((Integer)objMainCompiler.mapNamePVID.get(strPVIDName + "/out")).intValue();
				}	
			}
		}
		return objMainCompiler.invalidPVID;
	}
	
	private final void fillNvConfigurationDescriptorForOutputs(INetworkPhysicalOutput objPhysicalOutputObject,BBacnetNvConfigurationDescriptor descNVConfig)
	{
		Property arrProperties[] = objPhysicalOutputObject.getFields();
		
		for(int i = 0 ; i< arrProperties.length ; i++)
		{
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
			
			// Try to get the source now
			BLink arrLinks[] = pointBacnetObject.getLinks();
			
			if(objMainCompiler.validateLinks(arrLinks,pointBacnetObject))
			{				
				// Links are fine, now try to get the source
				BComponent objSourceComponent = objMainCompiler.objApplicationManager.getActualSourceComponent(arrLinks[0],pointBacnetObject,arrLinks[0].getTargetSlotName());
					
				populateNvConfigForPriorityArrarAndRelinquishDefault(objPhysicalOutputObject,pointBacnetObject,objSourceComponent,descNVConfig);
					
			}
			else
			{
					// Unlinked outputs take the next free float PVID, e.g. nStartFloat 100 and
					// counter 4 give 100+4=104. The control variable count is then stored as the
					// new counter value, 5.
					int nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
					objMainCompiler.nFloatCounter++;
					descNVConfig.setPvid(nPVID);
					objMainCompiler.objNumberOfControlVariables.setValue(0,BFloat.make(objMainCompiler.nFloatCounter));
					// Ordinal 1 is analog and ordinal 4 is binary; any other type gets the float
					// PVID but nothing is written back to its IO configuration.
					if(1 == objPhysicalOutputObject.getObjectType().getOrdinal()) // Analog output
					{
						this.setCorrespondingPVID(objPhysicalOutputObject,nPVID);
					}
					else if(4 == objPhysicalOutputObject.getObjectType().getOrdinal()) // Binary output
					{
						this.setCorrespondingPVIDForBinaryOutputs(objPhysicalOutputObject,nPVID);
					}
					populateNvConfigForPriorityArrarAndRelinquishDefault(objPhysicalOutputObject,pointBacnetObject,null,descNVConfig);					
			}
		}
	 }
	private final void setCorrespondingPVID(INetworkPhysicalOutput objPhysicalOutputObject,int nPVID)
	{

		final Property arrProperties[] = objPhysicalOutputObject.getFields();
		BNumericPoint pointBacnetObject = null;
		// Only the first field is used to find the output point; if it is null, pointBacnetObject
		// stays null and the "IOComp" lookup below throws.
		if(null != arrProperties[0])
		{
			final BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[0]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
		
		}
		final BModulatingOutput objModulatingOutput = (BModulatingOutput)pointBacnetObject.get("IOComp");

		// These codes are compared with the ordinal of the IO type reported by the model's IO info
		// object. An IO type that matches none of them still gets its PVID set on the output
		// point.
		final int nDOAddress = 5; // Digital Ouput
		final int nFDAddress = 4; // Floating Motor
		final int nAOAddress = 3; // Analog Output
		final int nIOType = BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getIoInfoObject().getIOType(objModulatingOutput).getOrdinal();
		if(nDOAddress == nIOType)
		{
			// Now this is a case of digital output. So How to proceed? 			
			getCorrespondingDigitalOutput(objPhysicalOutputObject).setNPVID(nPVID);
		}
		else if(nFDAddress == nIOType)
		{
			setCorrespondingFloatingMotorPVID(objModulatingOutput,nPVID);
		}
		
		else if(nAOAddress == nIOType)			// Analog Output
		{
						
			// Now this is a case of analog output. So How to proceed? 			
			getCorrespondingAnalogOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}			
		((BOutputPoint)pointBacnetObject).setPVID(nPVID, tx);
		
	   }

	public void setCorrespondingFloatingMotorPVID(BModulatingOutput floatingOutput,int nPVID) {
		
			// Both terminals are mapped to their IO order through the terminal assignment handler,
			// and that order must equal the open and close outputs stored in a floating motor row
			// for the PVID to be recorded.
			int nTerminal1 = floatingOutput.getTerminal1();
			BITerminalAssignmentHandler oh = objMainCompiler
			.getTerminalAssigmentHandler();
			 int terminal1;
		        IOAddressDetails detailsOfTerminal = BUtilityClass
		                .getIOAddressDetails(new int[] { nTerminal1 });
		       terminal1 = oh
		                .getOrderOfIO(detailsOfTerminal);
		        int nTerminal2 = floatingOutput.getTerminal2();
		        int terminal2;
		        detailsOfTerminal = BUtilityClass.getIOAddressDetails(new int[] { nTerminal2 });
		        terminal2 = oh.getOrderOfIO(detailsOfTerminal); 
		         FloatingMotorConfiguration objFloatingMotorConf = (FloatingMotorConfiguration)getCorrespondingFloating(terminal1,terminal2);
      		objFloatingMotorConf.setNPVID(nPVID);
	}


	private final void setCorrespondingPVIDForBinaryOutputs(INetworkPhysicalOutput objPhysicalOutputObject,int nPVID)
	{
		Property arrProperties[] = objPhysicalOutputObject.getFields();
		
		BNumericPoint pointBacnetObject = null;
		if(null != arrProperties[0])
		{
			// Get value from the property
			BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[0]);
				
			BIOPointInterface objIOPoint  = null;
				
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
				
			pointBacnetObject = (BNumericPoint)objIOPoint;			
		}

		BBinaryOutput objBinaryOutput = (BBinaryOutput)pointBacnetObject.get("IOComp");

		// Get the address of the IO
		 BITerminalAssignmentHandler objTerminalHandler= objMainCompiler.getTerminalAssigmentHandler();
		
		// The binary output is classified by its terminal addresses; an address that is neither
		// digital nor analog updates only the output point.
		if(objTerminalHandler.isDigitalOutputAddress(objBinaryOutput.getAddresses()))
		{
			
			// Now this is a case of digital output. So How to proceed? 			
			getCorrespondingDigitalOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}
		else if(objTerminalHandler.isAnalogOutputAddress(objBinaryOutput.getAddresses()))
		{
			// Now this is a case of analog output. So How to proceed? 			
			getCorrespondingAnalogOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}	
		((BOutputPoint)pointBacnetObject).setPVID(nPVID, tx);

	}

	
	public ISpyderDatatype getCorrespondingFloating(final int terminal1,final int terminal2) {
		// Walks every configuration row except the last two, so a motor stored in either of the
		// final two rows is never matched; with no match the method returns null and the caller's
		// setNPVID throws.
		for(int i=0,size=objMainCompiler.objFloatingMotorConfigurationStore.getData().size()-2;i<size;i++) {
			
			FloatingMotorConfiguration objFloatingMotorConfiguration = (FloatingMotorConfiguration)(objMainCompiler.objFloatingMotorConfigurationStore.getDataItem(i));
			int output1 = (int)objFloatingMotorConfiguration.getOpenOutput();
			int output2 = (int)objFloatingMotorConfiguration.getCloseOutput();
			if(terminal1==output1 && terminal2 ==output2) {
				return objFloatingMotorConfiguration;
			}
		}
		return null;
	}
}
