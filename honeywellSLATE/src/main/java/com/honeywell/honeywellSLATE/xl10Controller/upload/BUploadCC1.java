/*
 * Rebuilds floating motor outputs from the uploaded CC1 floating-motor store.
 * ReadFloatingMotorConfigStore walks each record and turns its open and close DO addresses into
 * zero-based indexes, skipping records whose indexes are both zero. It checks the close DO's
 * configuration, builds a BModulatingOutput inside a BOutputPoint, assigns terminal pins and adds
 * the point to objTempApplicationLogicComponent. It also records pvid and terminal mappings in
 * inherited maps. initializeFloatingMotorFileVariables must run first, because it creates the
 * store from objDevice and objModelInfo.
 */
package com.honeywell.honeywellSLATE.xl10Controller.upload;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorStoresCC1;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUploadCC1 extends BSpyderIIUpload {

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUploadCC1.class);
	
	
	public FloatingMotorStoresCC1 objFloatingMotorStoresCC1;
	
	protected void initializeFloatingMotorFileVariables() {
		objFloatingMotorStoresCC1 = new FloatingMotorStoresCC1((ISpyderDevice) objDevice, objModelInfo);
	}

	protected int ReadFloatingMotorConfigStore()
	{
		try
		{
			String strModel = ((ISpyderDevice) this.objDevice).getControllerModel();

			// Record count is the store length divided by the record size. For example, length 48
			// with size 12 gives 4; any partial trailing record is dropped by integer division.
			int iTotalFloatingMotorRecordsUploaded = (int) objFloatingMotorStoresCC1.getLength()/objModelInfo.getFileVariables("FloatingMotor").getSize();


			for(int i=0; i<iTotalFloatingMotorRecordsUploaded; i++)
			{
				FloatingMotorConfigurationCC1 objFloatingMotorCnfg = (FloatingMotorConfigurationCC1)objFloatingMotorStoresCC1.getDataItem(i);
				if(objFloatingMotorCnfg == null)
				{
					BUtilityClass.LOG.trace("Null pointer - objFloatingMotorCnfg");
					return ERR_NULL;
				}

				int iCloseDoIndex = (int)objFloatingMotorCnfg.getCloseOutput();
				
				
				// Stored outputs are absolute addresses. Subtracting the DigitalOutput start
				// location gives a zero-based index; for example, start 20 and close output 23
				// give index 3.
				int startLoc = objModelInfo.getMemoryStructure("DigitalOutput").getStartLoc();
				iCloseDoIndex -= startLoc;
				
				
				if(iCloseDoIndex < 0)
				{
					BUtilityClass.LOG.trace("Invalid Close Do index for floating motor cnfg"+iCloseDoIndex);
					return ERR_INVALID_CNFG;
				}

				int iOpenDoIndex = (int)objFloatingMotorCnfg.getOpenOutput();
				
				
				iOpenDoIndex -= startLoc;
				
				if(iOpenDoIndex < 0)
				{
					BUtilityClass.LOG.trace("Invalid Open Do index for floating motor cnfg"+iOpenDoIndex);
					return ERR_INVALID_CNFG;
				}
				
				// Both indexes zero marks an unused record. Its name entry is set to "" so
				// FloatingOutptuNamesArray stays aligned with record index i.
				if( (iOpenDoIndex==iCloseDoIndex) && iCloseDoIndex==0 && iOpenDoIndex==0)
				{
					 BUtilityClass.LOG.trace("No Floating Motor cnfg at index " + i);
					 FloatingOutptuNamesArray[i] = "";
					 continue;
				}


				// Only the close DO's configuration is looked up; its name becomes the point's
				// slot name.
				DigitalOutputConfiguration objDOCnfg = (DigitalOutputConfiguration)objDigitalOutputConfigurationStore.getDataItem(iCloseDoIndex);
				if(objDOCnfg == null)
				{
					BUtilityClass.LOG.trace("null pointer for close DO cnfg");
					return ERR_INVALID_CNFG;
				}

				String strDOName = objDOCnfg.getDoName();

				FloatingOutptuNamesArray[i] = strDOName;


				int iDOType = objDOCnfg.getDoBehaviour().getEnum().getOrdinal();
				// Any behaviour ordinal other than 0 aborts the whole read, not just this record.
				if(iDOType != 0)
				{
					BUtilityClass.LOG.trace("DO behavior is not cnfg  " );
					return ERR_INVALID_CNFG;
				}

				BModulatingOutput objModulatingOutput = new BModulatingOutput(objModelParser);
				((BIOComponent) objModulatingOutput).add("upload", BString.make("upload"));

				BOutputPoint objTempPoint =  new BOutputPoint(true);
				objTempPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ao);
				objTempPoint.add("IOComp", objModulatingOutput);
						
				objModulatingOutput.setIsDynamicPropertyGenerated(false);
				objModulatingOutput.generateDynamicProperties(objModulatingOutput.getType().getTypeName(),"Floating");

				// Pins start empty with flags decoded from "s1".
				objTempPoint.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
				objTempPoint.add("Pin2", BString.make(""), Flags.decodeFromString("s1"));
				
				objModulatingOutput.started();
				// Travel time is stored in tenths, so a stored 1200 becomes 120.0.
				objModulatingOutput.set("TravelTime", BFloat.make(objFloatingMotorCnfg.getTravelTime() / 10.0f));

				// resolve the open and close DO indexes to terminal pins
				BITerminalAssignmentHandler objTripesAssigmentHandler = getTerminalAssigmentHandler();

				// The terminal array is ordered open first, then close, for both setAddresses and
				// addTerminalIdToProperty.
				int iCACnfgOpeningAddr = getPinNumber(objTripesAssigmentHandler.getAddressDetails(3,iOpenDoIndex));
				
				int iCACnfgClosingAddr = getPinNumber(objTripesAssigmentHandler.getAddressDetails(3,iCloseDoIndex));
				
				int[] arrRelayTerminalIDS = new int[2];
				arrRelayTerminalIDS[0] = iCACnfgOpeningAddr;
				arrRelayTerminalIDS[1] = iCACnfgClosingAddr;
				setAddresses(BIOTypesEnum.ModulatingOutputFloating, arrRelayTerminalIDS);
				objModulatingOutput.addTerminalIdToProperty(strModel, arrRelayTerminalIDS,objTempApplicationLogicComponent);

				// Set the version number
				BUtilityClass.updateVersionNumber(objTempPoint,((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
				
				// add the point
				objTempApplicationLogicComponent.add(strDOName, objTempPoint);
				
				
				// If these terminals map to a fixed IO type, the output is marked Fixed with that
				// type; otherwise it gets the "Floating" type.
				String strFixedTypeForThisIO = ioModelInfo.getFixedTypeIO(arrRelayTerminalIDS, "ModulatingOutput");
				if(strFixedTypeForThisIO!=null){
					// fixed type
					objModulatingOutput.setIoClassification(BIOClassficationEnum.Fixed);
					objModulatingOutput.setOutputType(ioModelInfo,strFixedTypeForThisIO);

				}
				else{
					objModulatingOutput.setOutputType(ioModelInfo,"Floating");
				}
				
				objModulatingOutput.set("AutoSyncType",BInteger.make(objFloatingMotorCnfg.getAutoSync().getEnum().getOrdinal()) ); 
				objModulatingOutput.set("AutoSyncInterval", BFloat.make(objFloatingMotorCnfg.getAutoSyncInterval())); 
				objModulatingOutput.set("PowerupSyncType",BInteger.make(objFloatingMotorCnfg.getPowerUpSync().getEnum().getOrdinal())); 
				
				objModulatingOutput.set("PowerupDelay", BFloat.make(objFloatingMotorCnfg.getPowerUpDelayTime() / 10.0f));
				
				// MotorAction is the inverse of the stored reverse-action flag.
				objModulatingOutput.set("MotorAction", BBoolean.make(!objFloatingMotorCnfg.getReverseAction()));
				

				int iPVID = (int)objFloatingMotorCnfg.getNPVID();

				// Uses the same key format as createMapKey; for example, "Damper" gives
				// "6:Damper:in".
				updateInputMap(mapPVIDtoSlotNames,iPVID,Integer.toString(strDOName.length())+':'+strDOName+":in");		
				mapPvidToIONames.put(String.valueOf(iPVID), strDOName);
				
				// The zero-based DO indexes are stored under the point name plus "Close" or
				// "Open".
				String strKey = strDOName + "Close";
				String strValue = BInteger.make(iCloseDoIndex).toString();
				mapStringToTerminalID.put(strKey, strValue);

				strKey = strDOName + "Open";
				strValue = BInteger.make(iOpenDoIndex).toString();
				mapStringToTerminalID.put(strKey, strValue);

			}
		}
		catch (Exception e) {
			// Any exception returns ERR_UNKNOWN_EXP. Points added for earlier records stay in the
			// logic.
			BUtilityClass.LOG.trace(e.getMessage());
			return ERR_UNKNOWN_EXP;
		}

		return ERR_SUCCESS;
	}
}
