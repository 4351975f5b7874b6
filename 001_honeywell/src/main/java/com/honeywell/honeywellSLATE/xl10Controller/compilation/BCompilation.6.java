package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHoliday;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHolidayArray;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDay;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleEvent;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpec;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidaySchedule;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BLink;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.util.Array;

public class BCompilation extends BComponent implements ICompiler
{
	public float[] arrConstants;
	public ISpyderDevice objDevice;
	public IControllerSpecificInfo objModelParser;
	public Context tx;
	public BIApplication objApplication;
	public ModelInfo objModelInfo;

	private Array arrCompLinedToLEDSlot;
	public Map mapSourceSlots;
	public BIApplicationManager objApplicationManager;

	IFunctionBlockConfig objBlockConfig;
	public int nFloatCounter , nByteCounter ,  nFlashCounter , nConstantsCount;
	public int  nStartFloat , nStartByte ,  nStartFlash, nStartAnalogOutput;
	public int invalidPVID;	//Field used to identify an invalid PVID linking.

	public WallModuleConfigurationStore objWallModuleConfigurationStore;
	public WallModuleConfiguration objWallModuleConfiguration;
	public SchedulerConfigurationStore objSchedulerConfigurationStore;
	public ScheduleEventConfigurationStore objScheduleEventConfigurationStore;
	public HolidayStore objHolidayStore;

	/**
	 * This function is used to assign PVIDs to different slots in the Wallmodule functional block.
	 * Output slots that are sources of links get new PVIDs, the PVIDs of the other output slots are cleared.
	 * Input slots get the PVIDs of their sources, constants are added to the constants file.
	 * @param component                           : Wallmodule functional block to be compiled.
	 * @param isInput                             : true to compile the input slots and the configuration, false for the output slots.
	 * @return                                    : true if the compilation succeeded, false if an exception occurred.
	 */
	private final boolean compileWallModuleBlock(BComponent component, boolean isInput)
	{
		int PVID = 0;
		int index = 0;
		String[] inputIntegerSlot = { "SpaceTemp", "SetPoint", "Override", "EffectiveOverrideState"};
		String[] outputFloatSlot  = { "WM_SPACE_TEMP", "WM_SETPT" };
		String[] outputByteSlot   = { "WM_OVERRIDE", "LED" };

		try
		{
			BLink[] arrLinks = component.getLinks();
			BLink[] arrInputLinks = new BLink[arrLinks.length];

			if(objApplicationManager == null)
				objApplicationManager = getApplicationManager();
			//Only links with an actual source component are counted as input links.
			int nCount = 0;
			if(arrLinks.length != 0)
			{
				for(int nLinkIndex = 0 ; nLinkIndex < arrLinks.length ; nLinkIndex++)
				{
					if(objApplicationManager.getActualSourceComponent(arrLinks[nLinkIndex], component, arrLinks[nLinkIndex].getTargetSlotName()) != null)
						arrInputLinks[nCount++] = arrLinks[nLinkIndex];
				}
			}
			
			//Output slots: all PVIDs are reset and then assigned to the slots that are link sources.
			if(!isInput)
			{
				// Every PVID in the configuration, inputs and bypass time included, is reset here
				// before outputs are assigned. The input pass therefore has to run after the
				// output pass, or it would lose its values.
				objWallModuleConfiguration.setSpaceTempOut(invalidPVID);
				objWallModuleConfiguration.setSetpointOut(invalidPVID);
				objWallModuleConfiguration.setOverride(invalidPVID);
				objWallModuleConfiguration.setLED(invalidPVID);
				objWallModuleConfiguration.setBypassTime(invalidPVID);

				objWallModuleConfiguration.setSpaceTempIn(invalidPVID);
				objWallModuleConfiguration.setSetpointIn(invalidPVID);
				objWallModuleConfiguration.setOverrideButton(invalidPVID);
				objWallModuleConfiguration.setEffectiveOverrideIn(invalidPVID);

				//Compilation has been done for the Output slots of WM block. Where all the output slots will be assigned PVID.
				for(int nSlotIndex = 0; nSlotIndex < outputFloatSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputFloatSlot[nSlotIndex]);
					// A slot gets a PVID only if its slot path, followed by a dot and the slot
					// name, is a key in mapSourceSlots. That means the slot is the source of some
					// link. Otherwise any old PVID is cleared from the component.
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						// Float PVIDs come from one counter shared by all blocks, so the value
						// depends on the order in which blocks are compiled. For example, with
						// nStartFloat at 100 and two floats already given out, this slot gets 102.
						PVID = nStartFloat + nFloatCounter++;

						if(nSlotIndex == 0)
							objWallModuleConfiguration.setSpaceTempOut(PVID);
						if(1 == nSlotIndex)
							objWallModuleConfiguration.setSetpointOut(PVID);

						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputFloatSlot[nSlotIndex],PVID);
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}

				for(int nSlotIndex = 0; nSlotIndex < outputByteSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputByteSlot[nSlotIndex]);
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						if(nSlotIndex == 0)
						{
							PVID = nStartByte + nByteCounter++;
							objWallModuleConfiguration.setOverride(PVID);
						}

						if(1 == nSlotIndex)
						{
							// The LED output does not always take a byte PVID. It can take an
							// analog output PVID or a float PVID, so the byte counter only
							// advances for the override slot.
							PVID = getLEDPvid( component);
							objWallModuleConfiguration.setLED(PVID);
						}
	
						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputByteSlot[nSlotIndex],PVID);
	
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
	
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}
				return true;
			}
				//Specific input slot is checked for validation.
				//If slot has set with some value then will assign it to component and if links is coming to it then it will also be assigned;
				Slot inputSlot = component.getSlot("bypassTime");

				// A linked bypass time uses its source PVID only when the slot is not flagged
				// userDefined2. When the flag is set, the slot's numeric value is used as a
				// constant instead, even if a link exists.
				if(validateLinks(component.getLinks(inputSlot), component) && !Flags.isUserDefined2(component,inputSlot))
				{
					PVID = getPVIDFromSource(component,inputSlot);
					// When the source PVID is invalid, the bypass time is left at the value set by
					// the output pass.
					if(invalidPVID != PVID)
						objWallModuleConfiguration.setBypassTime(PVID);
				}
				else if(Flags.isUserDefined2(component,inputSlot))
				{
					inputSlot.getFacets();
					Float value = new Float(((BStatusNumeric)component.get(inputSlot.getName())).getValue());
					//If constant is already present in the arrConstants array , then its index will be added in the configuration store 
					
					int newPVID = 0;
					// Constants are shared between users. If an equal value already exists, its
					// index is used; otherwise a new flash PVID is taken and the value is appended
					// to arrConstants.
					int constValueIndex = getParamValue(value, nStartFlash + nFlashCounter);

					//If parameter is not found in the arrConstants array , then needs to be added to it and that index will be added into configuration store

					if(-1 == constValueIndex)
					{
						AddSlatePVID(nStartFlash + nFlashCounter,"Float Constant","Constant","Constant", value,"");

						// The flash counter and the constants count are advanced together, so each
						// new constant gets one flash PVID and one array slot.
						newPVID = nStartFlash + nFlashCounter++;
						arrConstants[nConstantsCount++]=(Float)value;

						constValueIndex =   newPVID;
					}
					objWallModuleConfiguration.setBypassTime(constValueIndex);
				}
				//Specific input slot is checked if it has links coming on them and if links are coming to them then it will also be assigned PVID
			if(nCount > 0)
			{
				for(int nSlotIndex = 0; nSlotIndex < inputIntegerSlot.length; nSlotIndex++)
				{
					inputSlot = component.getSlot(inputIntegerSlot[nSlotIndex]);

					if(validateLinks(component.getLinks(inputSlot), component))
					{
							PVID = getPVIDFromSource(component,inputSlot);
							if(invalidPVID != PVID)
							{
								if(0 == nSlotIndex)
									objWallModuleConfiguration.setSpaceTempIn(PVID);
								if(1 == nSlotIndex)
									objWallModuleConfiguration.setSetpointIn(PVID);
								if(2 == nSlotIndex)
									objWallModuleConfiguration.setOverrideButton(PVID);
								if(3 == nSlotIndex)
									objWallModuleConfiguration.setEffectiveOverrideIn(PVID);
							}
					}
				}	
			}
			//Spaces are removed from the component name before looking up its configuration class.
			String StrEnum = component.toString();
			try
			{
				int index1=0,searchIndex=0;
				while(searchIndex!=-1){
					StringBuffer strBufSearchOut = new StringBuffer(StrEnum);
					searchIndex=StrEnum.indexOf(' ',index1);
					if(searchIndex!=-1)
					{
					strBufSearchOut.deleteCharAt(searchIndex);
					StrEnum = strBufSearchOut.toString();
				}
					index1=searchIndex+1;

			}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			String stringValue = objModelParser.getFBClassDetails(objApplication.getControllerModel(),StrEnum,"configParameter");

			// The class details are split at the first dot: the part before it is passed to
			// Sys.loadClass as the first argument, and the rest is the class name. A value with no
			// dot makes substring throw, and the outer catch then returns false.
			int indexOfLastDot = stringValue.indexOf(".");
			String filePath = stringValue.substring(0, indexOfLastDot);
			String className = stringValue.substring(indexOfLastDot+1,stringValue.length());
			try
			{
				Class ObjBlockClass          = Sys.loadClass(filePath,className);
				objBlockConfig  = (IFunctionBlockConfig )ObjBlockClass.newInstance();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			// If loading the class failed, objBlockConfig keeps its previous value or stays null.
			// A null value makes this line throw, and the outer catch returns false.
			Short sCfg1 = new Short(objBlockConfig.getConfig1((BHoneywellComponent) component));
			Short sCfg2 = new Short(objBlockConfig.getConfig2((BHoneywellComponent) component));

			objWallModuleConfiguration.setWMType(BDynamicEnum.make(sCfg1.intValue()));
			objWallModuleConfiguration.setWMOverrideType(BDynamicEnum.make(sCfg2.intValue()));
			// Only one wall module configuration is stored, always at index 0.
			objWallModuleConfigurationStore.setWallModuleConfiguration(0,objWallModuleConfiguration);	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}



	/**
	 * get the PVID for the LED output. If exactly one of the IO components
	 * linked to the LED slot is on an analog output terminal, the PVID is the
	 * starting AnalogOutput PVID plus the order of that terminal.
	 * Otherwise the next Float PVID is used.
	 *  
	 * @return PVID Value
	 */

	private final int getLEDPvid(BComponent comp)
	{
		int PVID = 0 , i = 0;
		List vectTerminalAddr = new ArrayList();
		if(objApplicationManager == null)
			objApplicationManager = getApplicationManager();
		
		if(arrCompLinedToLEDSlot != null && arrCompLinedToLEDSlot.size() > 0)
		{
			for(i = 0; i < arrCompLinedToLEDSlot.size(); i++)
			{
				// Each entry is expected to be a component with an "IOComp" child that is a
				// BIOComponent. Only its first terminal is checked.
				BIOComponent ioComp = (BIOComponent)((BComponent)(arrCompLinedToLEDSlot.get(i))).get("IOComp");
				IOAddressDetails  IOAddress = BUtilityClass.getIOAddressDetails(new int []{ioComp.getTerminal1()});
				if(getTerminalAssigmentHandler().isAnalogOutputAddress(IOAddress))
					vectTerminalAddr.add(new Integer(ioComp.getTerminal1()));
			}
		}

		// An analog output PVID is used only when exactly one linked IO component sits on an
		// analog output terminal. With none, or with more than one, the next float PVID is used
		// instead.
		if(vectTerminalAddr.size() == 1)
		{
			IOAddressDetails  IOAddress = BUtilityClass.getIOAddressDetails(new int[]{(Integer)vectTerminalAddr.get(0)});
			int nStartOfAnalogOutput = nStartAnalogOutput;
			PVID = nStartOfAnalogOutput + getTerminalAssigmentHandler().getOrderOfIO(IOAddress);
		}
		else
			PVID = nStartFloat + nFloatCounter++;

		return PVID;
	}


	/**
	 * Daylight saving start and end are written at indexes 0 and 1 of the store, holding only the
	 * day and month. Any exception makes the method return false without printing it.
	 */
	public static boolean compileDaylightSavings(DayLightSpecStore objDaylightSpecStore , ISpyderDevice device)
	{
		try
		{
			BDayLightSavings objBDayLight  = device.getDaylightSavings();
			DayLightSpec     StartDayLight = new DayLightSpec();
			DayLightSpec     EndDayLight   = new DayLightSpec();

			StartDayLight.setDay( objBDayLight.getStartDay());
			StartDayLight.setMonth( objBDayLight.getStartMonth());
			EndDayLight.setDay( objBDayLight.getEndDay());
			EndDayLight.setMonth( objBDayLight.getEndMonth());

			objDaylightSpecStore.setDayLightSpec(0,StartDayLight);
			objDaylightSpecStore.setDayLightSpec(1,EndDayLight);
		}
		catch(Exception ex)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * This fills the schedule event and holiday stores from the block. It reads four events from
	 * each ScheduleDay slot, in slot order.
	 */
	public static void compileScheduleBlockForInputs(BSchedule objSchedule , ScheduleEventConfigurationStore eventConfigStore , HolidayStore holidayStore , ISpyderCompile compilation ,ModelInfo objModelInfo)
	{
		Slot[] arrSlots ;
		BScheduleDay objBScheduleDay;
		BScheduleEvent Event;
		BTime bTime;
		BEnum bState;
		int timeVal;
		int tempHour;
		int tempMin;
		int loop = 0;

		arrSlots = objSchedule.getSlotsArray();

		for(int j = 0; j < arrSlots.length; j++)
		{
			if(arrSlots[j] != null)
			{			
				if(arrSlots[j].asProperty().getType().getTypeName().equalsIgnoreCase("ScheduleDay"))
				{
					objBScheduleDay = (BScheduleDay)objSchedule.get(arrSlots[j].getName());

					// Each ScheduleDay takes exactly four event entries in the store, minus those
					// with a null start time.
					for(int i =0; i<4; i++)
					{
						ScheduleEventConfiguration objScheduleEventConfiguration = new  ScheduleEventConfiguration();
						Event=(BScheduleEvent) objBScheduleDay.getEvent(i);
						bTime=(BTime) Event.getStartTime();
						if (bTime == null)
							continue;
						// The time is converted to minutes since midnight, giving a range of 0 to
						// 1439 for valid BTime values.
						timeVal=(bTime.getHour()*60)+bTime.getMinute();
						bState=(BEnum)Event.getState();

						//Unconfigured schedule event state
						if (255 == bState.getOrdinal())
							timeVal = compilation.getTimeForUnconfiguredScheduleEvent();
						// Packs the minute-of-day value into two bytes: the quotient by 256 is the
						// high byte and the remainder is the low byte, not hours and minutes. For
						// example, 18:30 gives 1110 minutes, so high is 4 and low is 86.
						tempHour=timeVal/256;
						tempMin=timeVal%256;
						objScheduleEventConfiguration.setState(BDynamicEnum.make(bState));
						objScheduleEventConfiguration.setTimeHigh(tempHour);
						objScheduleEventConfiguration.setTimeLow(tempMin);
						// The loop counter is shared across all ScheduleDay slots, so events are
						// packed in slot order with four per day. Events with a null start time
						// are skipped and leave no gap in the store.
						eventConfigStore.setScheduleEvenConfig(loop++,objScheduleEventConfiguration);
					}
				}
			}	
		}
		
		short nHolidaySize = objModelInfo.getFileVariables("Holiday").getCapacity();
		BHolidayArray objHolidayArray  = (BHolidayArray)objSchedule.get("ListOfHolidays");
		
		// The number of holidays read is limited by the Holiday file capacity of the model, not by
		// the size of the array on the block.
		for(int index = 0; index < nHolidaySize; index++)
		{
			HolidaySchedule  holidaySchedule = new HolidaySchedule();
			
			BHoliday objHoliday = objHolidayArray.getHoliday(index);
			int nMonth = objHoliday.getMonth().getOrdinal();
			int nDay = objHoliday.getDay().getOrdinal();
			int nDuration = objHoliday.getDuration();
			
			// Holidays are read in order, and the first entry with a zero month, day or duration
			// ends the list. Later entries are not copied, even if they are filled in.
			if(0 == nMonth || 0 == nDay || 0 == nDuration)
				break;
			
			holidaySchedule.setMonth(nMonth);
			holidaySchedule.setDay(nDay);
			holidaySchedule.setDuration(nDuration);
			
			holidayStore.setHolidaySchedule(index, holidaySchedule);
		}
		
	}
	
	private final boolean compileScheduleBlock(BComponent component , boolean isInput)
	{
		String[] inputStringSlot = { "TUNCOS" }; 
		String[] outputByteSlot  = { "CURRENT_STATE", "NEXT_STATE" };
		int PVID = 0;
		int index = 0;

		if(objApplicationManager == null)
			objApplicationManager = getApplicationManager();

		try
		{
			BLink[] arrLinks = component.getLinks();
			BLink[] arrInputLinks = new BLink[arrLinks.length];

			//Only links with an actual source component are counted as input links.
			if(arrLinks.length != 0)
			{
				int nCount = 0;
				for(int nLinkIndex = 0 ; nLinkIndex < arrLinks.length ; nLinkIndex++)
				{
					if(objApplicationManager.getActualSourceComponent(arrLinks[nLinkIndex], component, arrLinks[nLinkIndex].getTargetSlotName()) != null)
						arrInputLinks[nCount++] = arrLinks[nLinkIndex];
				}
			}

			if(!isInput)
			{
				/*
				 * At the output slot no need to map any parameter value from array , hence directly assigned to the Schdulerconfigurationstore.
				 */
				objSchedulerConfigurationStore.setTuncos(invalidPVID);
				objSchedulerConfigurationStore.setCurrState(invalidPVID);
				objSchedulerConfigurationStore.setNextState(invalidPVID);

				// TUNCOS gets a float PVID only when it is a link source. Its PVID is set at that
				// point and it is handled with the outputs.
				for(int nSlotIndex = 0; nSlotIndex < inputStringSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(inputStringSlot[nSlotIndex]);

					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						PVID = nStartFloat + nFloatCounter++;

						if(nSlotIndex == 0)
						{
							objSchedulerConfigurationStore.setTuncos(PVID);

							String sCompName = component.getNavOrd().relativizeToSession().toString();
							addPVIDToMap(sCompName+'/'+inputStringSlot[nSlotIndex],PVID);

							((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
						}
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}

				for(int nSlotIndex = 0; nSlotIndex < outputByteSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputByteSlot[nSlotIndex]);
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{					
						// CURRENT_STATE and NEXT_STATE each take a byte PVID, but only if they are
						// link sources.
						PVID = nStartByte + nByteCounter++;

						if(nSlotIndex == 0)
							objSchedulerConfigurationStore.setCurrState(PVID);
						if(1 == nSlotIndex)
							objSchedulerConfigurationStore.setNextState(PVID);

						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputByteSlot[nSlotIndex],PVID);
	
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);

					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}
				return true;
			}
			else
			{
				// The input pass for the schedule depends only on the block's own events and
				// holidays, not on its links. The component must be a BSchedule and the device
				// must be an ISpyderCompile.
				compileScheduleBlockForInputs((BSchedule)component, objScheduleEventConfigurationStore, objHolidayStore, (ISpyderCompile)objDevice, objModelInfo);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}
}
