package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkThrottlingInterval;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVMapConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.manager.SpyderDataManager;
import java.util.ArrayList;
import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.util.Array;

/**
 * Builds the BACnet NV configuration table and the SV map table for a device from its network
 * objects. Both tables are rows named "row" plus a counter. The SV map code reads NV config rows
 * by the SV map counter, so the two counters must advance in step.
 */
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

	public BBacnetNvConfigStore objBacnetNvConfigStore;
	public BSvMapStore objSvMapStore;
	BBacnetSpyder objSLATEdevice;
	BSpyderIICompilation objMainCompiler;
	ArrayList alBacnetNetworkObjects;
	public int nNvConfigCounter;
	public int nSvMapCounter;
	private int m_nByteCount;
	private int m_nBitCount;
	private int currentPosition;

////////////////////////////////////////////////////////////////
// Component
////////////////////////////////////////////////////////////////

	private final AnalogOutputConfiguration getCorrespondingAnalogOutput(INetworkPhysicalOutput objPhyOutput)
	{
		String strObjectName = getActualObjectName(objPhyOutput);
		// The last two rows of the analog output store are left out of the search. A name that
		// appears only there is never matched, and the method returns null.
		int nTable1Count = objMainCompiler.objAnalogOutputConfigurationStore.getData().size() - 2;
		for(int nIndex = 0; nIndex < nTable1Count ; nIndex++)
		{
			if(strObjectName.equals(((AnalogOutputConfiguration)( 
			(AnalogOutputConfiguration)objMainCompiler.objAnalogOutputConfigurationStore.getDataItem(nIndex))).getAoName().getString()))
			{
				return (AnalogOutputConfiguration)objMainCompiler.objAnalogOutputConfigurationStore.getDataItem(nIndex);
			}
		}
		return null;
	}

	private final String getActualObjectName(INetworkPhysicalOutput objPhyOutput)
	{
		Property[] objPoints = objPhyOutput.getFields();
		Property objProp = objPoints[0];
		BIOPointInterface objPoint = null;
		BNumericPoint objBPoint = null;
		if(objProp != null)
		{
			BValue bsv = ((BComponent)objPhyOutput).get(objProp);
			if (bsv.getType().is(BOrd.TYPE))
			{
				objPoint = (BIOPointInterface) ((BOrd) bsv).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if (bsv instanceof BIOPointInterface)
			{
				objPoint = (BIOPointInterface) bsv;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool" , "Invalid field type for network object " );
			}

			objBPoint = (BNumericPoint)objPoint;

		}
		return objBPoint.getName();
	}

	/**
	 * Populate the NV configuration for every priority of the physical output and for its
	 * relinquish default.
	 */
	private final void populateNvConfigForPriorityArrarAndRelinquishDefault(INetworkPhysicalOutput objNwPhysicalOutput, BNumericPoint objAnalogOutConf, BComponent objAOAI,
			BBacnetNvConfigurationDescriptor objNvConfigDescriptor)
	{
		boolean bConnectedInPriorityOverride = false;
		int nPVID = objMainCompiler.invalidPVID;		
		// Priorities 1 to 16 each write one NV config row. The relinquish default below writes a
		// seventeenth. This matches the 17 SV map entries built per output in
		// compileSVMapForOutputs.
		for (int nIndex = 0; nIndex < 16 ; nIndex++)
		{
			/*Iterating through all the priority of the AOI object and 
			checking whether any of the priority has a PO connected into it.
			In case found then we token a flag as true and connect this NV
			to the out side world.
			In case not found then iterate through all the priorities and
			assign constant value to them. 
			 */
			if (objAOAI != null && BPriorityOverride.TYPE.equals(objAOAI.getType()))
			{
				// Every priority of a priority override block writes its own row. The PVID that is
				// kept comes from the block's PriorityOut, not from any one priority.
				populateNvConfigForPhysicalOutputConnectedByPriorityOverrideBlock(objNwPhysicalOutput, objAOAI, nIndex);
				nPVID = getPVIDFromPO(objAOAI);
				bConnectedInPriorityOverride = true;
				objNvConfigDescriptor.setPvid(nPVID);
				// Ordinal 1 sets the PVID for analog outputs and ordinal 4 for binary outputs.
				// Other object types get no corresponding PVID.
				if(1 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
				{
					setCorrespondingPVID(objNwPhysicalOutput, nPVID);
				}
				else if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
				{
					setCorrespondingPVIDForBinaryOutputs(objNwPhysicalOutput, nPVID);
				}
			}
			else
			{
				populateNvConfigForPhysicalOutputNotConnectedByPriorityOverrideBlock(objNwPhysicalOutput, objAnalogOutConf, objAOAI, nIndex);

			}
		}
		
		//Enter in case no priority is connected by a priority override block
		if (bConnectedInPriorityOverride == false)
		{
			
			//We will now pick up the float NV variable
			nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
			// A float control variable is taken only when no priority override is connected. Slot
			// 0 of the control variable count records how many floats are used so far.
			objMainCompiler.nFloatCounter++;
			objNvConfigDescriptor.setPvid(nPVID);
			objMainCompiler.objNumberOfControlVariables.setValue(0,BFloat.make(objMainCompiler.nFloatCounter));
			if(1 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
			{
				setCorrespondingPVID(objNwPhysicalOutput, nPVID);
			}
			else if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
			{
				setCorrespondingPVIDForBinaryOutputs(objNwPhysicalOutput, nPVID);
			}
			
		}

		BBacnetNvConfigurationDescriptor objNvConfigNVRAMDescriptor = new BBacnetNvConfigurationDescriptor();

		//Set the fields
		//Set the properties for the NVRAM Nvconfig
		nPVID = objMainCompiler.nStartNVRAM + objMainCompiler.nNVRAMCounter;
		BFloat bflRelinquishDefaultAOAIAO = BFloat.make(objNwPhysicalOutput.getRelinquishValue());
		SpyderDataManager.updateOffsetIndexToComponent((BComponent)objNwPhysicalOutput, objMainCompiler.nNVRAMCounter);
		objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,bflRelinquishDefaultAOAIAO);
		objMainCompiler.nNVRAMCounter++;
		// Slot 1 of the control variable count tracks the NVRAM variables used, just as slot 0
		// tracks floats.
		objMainCompiler.objNumberOfControlVariables.setValue(1,BFloat.make(objMainCompiler.nNVRAMCounter));
		objNvConfigNVRAMDescriptor.setSenDelta(0.0F);
		objNvConfigNVRAMDescriptor.setPvid(nPVID);
		objNvConfigNVRAMDescriptor.setTimeOut(0.0F);
		objNvConfigNVRAMDescriptor.setUpdateInterval(objNwPhysicalOutput.getNetworkThrottlingInterval());
		objNvConfigNVRAMDescriptor.setFdEnabled(0.0F);
		objNvConfigNVRAMDescriptor.setAlarmID(255f);
		objNvConfigNVRAMDescriptor.setGpuEnabled(0.0F);
		objNvConfigNVRAMDescriptor.setInitToInvalid(0.0F);
		objNvConfigNVRAMDescriptor.setIsHostOutput(0.0F);
		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			// Binary outputs (ordinal 4) use NV type 3. All other types use 0, which matches
			// getInternalDatatype.
			objNvConfigNVRAMDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigNVRAMDescriptor.setNvType(0.0F);
		}
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigNVRAMDescriptor);
		this.nNvConfigCounter++;
		


	}

	/**
	 * Get Digital Output from the Digital Output Configuration Table.
	 */
	private final DigitalOutputConfiguration getCorrespondingDigitalOutput(INetworkPhysicalOutput objPhyOutput)
	{
		String strObjectName = getActualObjectName(objPhyOutput);
		int nTable1Count = objMainCompiler.objDigitalOutputConfigurationStore.getData().size() - 2;
		for(int nIndex = 0; nIndex < nTable1Count ; nIndex++)
		{
			if(strObjectName.equals(((DigitalOutputConfiguration)( 
			(DigitalOutputConfiguration)objMainCompiler.objDigitalOutputConfigurationStore.getDataItem(nIndex))).getDoName()))
			{
				return (DigitalOutputConfiguration)objMainCompiler.objDigitalOutputConfigurationStore.getDataItem(nIndex);
			}
		}
		return null;
	}

	/**
	 * Get the PVID of the resolved output of Priority override block.
	 */

	private final int getPVIDFromPO(BComponent objPO)
	{
		// The lookup key is the block's session-relative ord plus "/PriorityOut".
		String strPONVName = objPO.getNavOrd().relativizeToSession().toString();
		
		// If the map is empty the result is invalidPVID. If the map has entries but not this key,
		// the result is 0, a different value.
		if(objMainCompiler.mapNamePVID.size() == 0)
		{
			return objMainCompiler.invalidPVID;
		}
		else
		{			
			String strPOKeyForPVID = new StringBuffer().append(strPONVName).append("/PriorityOut").toString();
			if(objMainCompiler.mapNamePVID.containsKey(strPOKeyForPVID))
			{
				return (Integer)objMainCompiler.mapNamePVID.get(strPOKeyForPVID);
			}
			else return 0;
		}
	}

	/////////////////TO SET CONFIG TABLE WHEN OUTPUTS ARE NOT CONNECTED BY PRIORITY OVERRIDE BLOCK
	private final void populateNvConfigForPhysicalOutputNotConnectedByPriorityOverrideBlock(INetworkPhysicalOutput objNwPhysicalOutput, BNumericPoint objAnalogOutConf, BComponent objAOAI, int nIndex)
	{

		BBacnetNvConfigurationDescriptor objNvConfigDescriptor = new BBacnetNvConfigurationDescriptor();
		//This will check for the mapping between the priority filled and the priority for which we are iterating
		//because if they are not matching then those NV's get an invalid PVID
		//Adding one as nIndex is starting from 0 and priority is starting from 1
		if (nIndex + 1 == objNwPhysicalOutput.getLogicCommandPriority() )
		{
			if(objAOAI == null)
			{
				//This signifies that the physical output is not mapped to a logic input
				objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
				objNvConfigDescriptor.setIsHostOutput(0.0F);
				if( objNwPhysicalOutput instanceof IFailDetect)
				{
					if(((IFailDetect)objNwPhysicalOutput).getBFailDetect())
					{
						objNvConfigDescriptor.setFdEnabled(1f);
						// Each NV with fail detect uses the next alarm ID, so the order of the
						// calls decides which alarm ID each priority receives.
						objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
						BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
						// Priorities below 10 are zero-padded so the names keep a fixed width.
						// Priority 3 becomes "_Priority03" and priority 12 becomes "_Priority12".
						if(nIndex + 1 < 10)
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
						}
						else
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
						}
						objNvConfigDescriptor.setGpuEnabled(0.0F);
					}
					objNvConfigDescriptor.setTimeOut(((IFailDetect)objNwPhysicalOutput).getFailDetectTime());
				}
				
			}
			else
			{
				//This signifies that the physical output is mapped to a logic input, so the NV takes
				//its PVID from the source of the point's input
				objNvConfigDescriptor.setIsHostOutput(1f);
				// The PVID comes from whatever feeds the point's "in" slot.
				objNvConfigDescriptor.setPvid(objMainCompiler.getPVIDFromSource(objAnalogOutConf, objAnalogOutConf.getSlot("in")));
				objNvConfigDescriptor.setFdEnabled(0.0F);
				objNvConfigDescriptor.setAlarmID(255f);
				if( objNwPhysicalOutput instanceof IGpuRefresh)
				{
					if(((IGpuRefresh)objNwPhysicalOutput).getBGPURefresh())
					{
						objNvConfigDescriptor.setGpuEnabled(1f);
					}
					// The refresh time is divided by 5 to give the timeout, so a refresh of 60
					// becomes a timeout of 12.
					objNvConfigDescriptor.setTimeOut(((IGpuRefresh)objNwPhysicalOutput).getGpuRefreshTime()/5);
				}
			}
			objNvConfigDescriptor.setInitToInvalid(0.0F);
			
		}
		else 
		{
			//This signifies that the priority array need not be filled for this NV
			if( objNwPhysicalOutput instanceof IFailDetect)
			{
				if(((IFailDetect)objNwPhysicalOutput).getBFailDetect())
				{
					objNvConfigDescriptor.setFdEnabled(1f);
					objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
					BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
					if(nIndex + 1 < 10)
					{
						objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
					}
					else
					{
						objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
					}
					objNvConfigDescriptor.setGpuEnabled(0.0F);
				}
			}
			
			// Priorities that are not filled still get the fail detect time as their timeout, even
			// when fail detect is off.
			objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getFailDetectTime());
			objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
			objNvConfigDescriptor.setInitToInvalid(0.0F);
			objNvConfigDescriptor.setIsHostOutput(0.0F);
		}
		
		if(objNwPhysicalOutput instanceof ICovIncrement)
		{
			objNvConfigDescriptor.setSenDelta(((ICovIncrement)objNwPhysicalOutput).getSenDelta());
		}

		if(objNwPhysicalOutput instanceof INetworkThrottlingInterval)
		{
			objNvConfigDescriptor.setUpdateInterval(((INetworkThrottlingInterval)objNwPhysicalOutput).getNetworkThrottlingInterval());
		}

		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			objNvConfigDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigDescriptor.setNvType(0.0F);
		}
		// A row is written for every priority, filled or not, so that the row count stays at 16
		// per output.
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigDescriptor);
		nNvConfigCounter++;
	
	}

	/////////////////TO SET CONFIG TABLE WHEN OUTPUTS ARE CONNECTED BY PRIORITY OVERRIDE BLOCK
	private final void populateNvConfigForPhysicalOutputConnectedByPriorityOverrideBlock(INetworkPhysicalOutput objNwPhysicalOutput, BComponent objPO, int nIndex)
	{
		
		// A PropType of 8, the default when the facet is missing, skips the whole configuration.
		// Only NvType is set in that case, but the row is still written so the counts stay
		// aligned.
		int nPropType = 8;
		String strSlotName = new StringBuffer().append("priority").append(nIndex + 1).toString();
		Property objProp = objPO.getSlot(strSlotName).asProperty();
		boolean bBinaryResolveStatus = false;
		boolean bBooleanResolveStatus = false;
		boolean bNumericResolveStatus = false;

		nPropType = objProp.getFacets().geti("PropType", 8);
		BBacnetNvConfigurationDescriptor objNvConfigDescriptor = new BBacnetNvConfigurationDescriptor();
		if(nPropType != 8)
		{
			                if(nPropType == 0)
			                {
			                    bNumericResolveStatus = true;
			                }
			                /*If manual override is not in effect then only we will consider the data from the priority field*/
			                if(nPropType == 1 && !Flags.isUserDefined2(objPO, objProp))
			                {
			                    bBooleanResolveStatus = true;
			                }
			                /*If manual override is not in effect then only we will consider the data from the priority field*/
			                if(nPropType == 2 && !Flags.isUserDefined2(objPO, objProp))
			                {
			                    bBinaryResolveStatus = true;
			                }

			//Check for proper links
			
			
			BLink linkObjs[] = objPO.getLinks(objProp);
			boolean isConnectedByInNetworkBlock = false;
			// The link check runs even when no resolve flag is set. Its result is used only inside
			// the branch below.
			isConnectedByInNetworkBlock = objMainCompiler.validateLinks(linkObjs, objPO);
			if(bBooleanResolveStatus || bBinaryResolveStatus || bNumericResolveStatus)
			{
				if(isConnectedByInNetworkBlock)
				{
					objNvConfigDescriptor.setPvid(objMainCompiler.getPVIDFromSource(objPO, objProp));
					objNvConfigDescriptor.setFdEnabled(0.0F);
		
					if( objNwPhysicalOutput instanceof IGpuRefresh)
					{
						if(((IGpuRefresh)objNwPhysicalOutput).getBGPURefresh())
						{
							objNvConfigDescriptor.setGpuEnabled(1.0F);
						}
						// The timeout is the GPU refresh time divided by 5 here as well.
						objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getGpuRefreshTime()/5);
					}
					else
					{
						objNvConfigDescriptor.setGpuEnabled(0.0F);
						objNvConfigDescriptor.setTimeOut(0.0F);
					}
					objNvConfigDescriptor.setAlarmID(255f);
					objNvConfigDescriptor.setIsHostOutput(1f);
				}
				else
				{
					objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
		
					if( objNwPhysicalOutput instanceof IFailDetect && ((IFailDetect)objNwPhysicalOutput).getBFailDetect())
					{
						objNvConfigDescriptor.setFdEnabled(1f);
						objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
						BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
						if(nIndex + 1 < 10)
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
						}
						else
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
						}
						objNvConfigDescriptor.setGpuEnabled(0.0F);

					}
					else
					{
						objNvConfigDescriptor.setFdEnabled(0.0F);
						objNvConfigDescriptor.setAlarmID(255f);
						objNvConfigDescriptor.setGpuEnabled(0.0F);
					}
		
					objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getFailDetectTime());
					objNvConfigDescriptor.setIsHostOutput(0.0F);
				}

				if(objNwPhysicalOutput instanceof ICovIncrement)
				{
					objNvConfigDescriptor.setSenDelta(((ICovIncrement)objNwPhysicalOutput).getSenDelta());
				}

				if(objNwPhysicalOutput instanceof INetworkThrottlingInterval)
				{
					objNvConfigDescriptor.setUpdateInterval(((INetworkThrottlingInterval)objNwPhysicalOutput).getNetworkThrottlingInterval());
				}
				
				objNvConfigDescriptor.setInitToInvalid(0.0F);


			}
		}

		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			objNvConfigDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigDescriptor.setNvType(0.0F);
		}

		// This row is written whether or not the priority resolved, keeping one row per priority.
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigDescriptor);
		nNvConfigCounter++;

	}

	/**
	 * Returns the internal data type for the network object: 0 for analog objects,
	 * 3 for binary and multistate objects.
	 */
	private final int getInternalDatatype(IBACnetNwObject objNWObject)
	{
		// Analog ordinals (0 to 2) map to 0. Binary ordinals (3 to 5) and multistate ordinals (13,
		// 14, 19) map to 3. Any other ordinal also falls back to 0.
		if(0 == (int)objNWObject.getObjectType().getOrdinal() || 1 == (int)objNWObject.getObjectType().getOrdinal() || 2 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 0;
		}
		else if(3 == (int)objNWObject.getObjectType().getOrdinal() || 4 == (int)objNWObject.getObjectType().getOrdinal() || 5 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 3;
		}
		else if(13 == (int)objNWObject.getObjectType().getOrdinal() || 14 == (int)objNWObject.getObjectType().getOrdinal() || 19 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 3;
		}
		return 0;
	}
        
	private final void compileSVMap()
	{
		// Each list entry is an Array of network components, trimmed to its used length before it
		// is mapped.
		for(int nCounter = 0; nCounter < this.alBacnetNetworkObjects.size(); nCounter++)
		{
			populateSVMap((BComponent[]) ((Array)alBacnetNetworkObjects.get(nCounter)).trim());
		}
	}

	private final void populateSVMap(BComponent[] compBACnetobjects )
	{
		BSVMapConfiguration objSVMapTable = null;
		IBACnetNwObject objNWObject = null;
		// m_nByteCount is a running byte offset across all objects. Each row's position is the
		// offset before its own bytes are added.
		for(int nCount = 0 ; nCount < compBACnetobjects.length ; nCount++)
		{
			objSVMapTable = new BSVMapConfiguration();
			objNWObject = (IBACnetNwObject)compBACnetobjects[nCount];
			int nSize = 0;
			int nDatatype = -1;
			int typeflag = 0;
			BSpyderOnlineUtil socUtil = new BSpyderOnlineUtil(objSLATEdevice);
			switch(objNWObject.getObjectType().getOrdinal())
			{
				case 0:
				case 1:
				case 2:
				{
					//Fixed data type for analog objects
					nDatatype = 7;
					currentPosition = m_nByteCount;
					objSVMapTable.setPosition(currentPosition);
					nSize = 4;
					m_nByteCount = m_nByteCount + nSize;
					objSVMapTable.setSize(nSize);
					typeflag = nDatatype;
					// This reads the NV config row with the same index as the SV map row being
					// built.
					BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
					float fDisableNV = objNvConfigDescriptor.getFdEnabled();
					if (fDisableNV != 0 && checkIfObjectIsInUse(objNWObject) == false)
					{
						m_nByteCount = m_nByteCount + 1;
						//Now add the typeflag for the status here along with the datatype data
						typeflag = typeflag | 0x80;
					}
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					if(1 == (int)objNWObject.getObjectType().getOrdinal())
					{
						// Only analog outputs (ordinal 1) get the 17 priority entries, with 4
						// bytes each.
						compileSVMapForOutputs((IBACnetNwObject)compBACnetobjects[nCount], typeflag,4);
					}

					break;
				}
				case 3:
				case 4:
				case 5:
				{
					//Fixed data type for binary objects
					nDatatype = 1;
					currentPosition = m_nByteCount;
					// Binary values take 1 byte and always carry the status flag, so the type flag
					// is 1 | 0x80 = 129.
					m_nByteCount = m_nByteCount + 1;
					objSVMapTable.setPosition(currentPosition);
					objSVMapTable.setSize(1f);
					typeflag = nDatatype;
					//Now add the typeflag for the status here along with the datatype data
					typeflag = typeflag | 0x80;
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					if(4 == objNWObject.getObjectType().getOrdinal())
						compileSVMapForOutputs((IBACnetNwObject)compBACnetobjects[nCount], typeflag,1);
					break;
				}
				case 8:
				{
					// Ordinal 8 produces no SV map row and does not advance the counter.
					break;
				}
				case 13: //Multistate Input/Value
				case 14:
				case 19:
				{
					//Fixed data type for multistate objects
					nDatatype = 2;
					// This type flag is overwritten below by 2 | 0x80 = 130.
					objSVMapTable.setTypeFlag(2.0F);
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + 1;
					objSVMapTable.setPosition(currentPosition);
					objSVMapTable.setSize(1f);
					// Multistate objects advance the offset by 2 bytes while the size is recorded
					// as 1. Starting at 20, the row sits at 20 and the next starts at 22.
					m_nByteCount = m_nByteCount + 1;
					typeflag = nDatatype;
					//Now add the typeflag for the status here along with the datatype data
					typeflag = typeflag | 0x80;
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					break;
				}
				default:
				{
					// Any ordinal not listed above stops the compilation.
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid BACnet object type received");
				}

			}
		}
	}

	private final void compileSVMapForOutputs(IBACnetNwObject objIBacnet, int nDataType, int nSize)
	{
		BSVMapConfiguration objBSVMapConfiguration = null;
			
			// 17 entries are made: priorities 1 to 16 plus the relinquish default. Only the first
			// 16 take an override bit, numbered across all outputs by m_nBitCount.
			for(int nPriorityCounter = 0 ; nPriorityCounter < 17; nPriorityCounter++)
			{
				objBSVMapConfiguration = new BSVMapConfiguration();
				if(4 == (int)objIBacnet.getObjectType().getOrdinal())
				{
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + 1;
					objBSVMapConfiguration.setPosition(currentPosition);
					objBSVMapConfiguration.setSize(nSize);
					if(nPriorityCounter < 16)
					{
						objBSVMapConfiguration.setOverrideBit(m_nBitCount++);
					}
					// Bit 0x40 marks a priority entry. A binary output gives 129 | 0x40 = 193.
					objBSVMapConfiguration.setTypeFlag(nDataType | 0x40);
				}
				else
				{
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + nSize;
					// nDataType is changed in place, so a cleared status bit carries over to the
					// later priorities. For example, 135 with fail detect off becomes 7, and later
					// rows then take the branch below.
					if(nDataType > 128)
					{
						BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
						float fDisableNV = objNvConfigDescriptor.getFdEnabled();
						// A status byte is added only when fail detect is on for the NV config row
						// at this index.
						if(0f != fDisableNV)
						{
							m_nByteCount = m_nByteCount + 1;
						}
						else if(0f == fDisableNV)
						{
							//This will make sure that if there is no need to put the NV Status into the SV Map then the NV Status will not be used
							nDataType = nDataType & 0x7f;
						}
					}
					else if(nDataType < 128)
					{
						BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
						float fDisableNV = objNvConfigDescriptor.getFdEnabled();
						if(0f != fDisableNV)
						{
							nDataType = nDataType | 0x80;
						}
					}
				
					objBSVMapConfiguration.setPosition(currentPosition);
					objBSVMapConfiguration.setSize(nSize);
					if(nPriorityCounter < 16)
					{
						objBSVMapConfiguration.setOverrideBit(m_nBitCount++);
					}
					
					objBSVMapConfiguration.setTypeFlag(nDataType | 0x40);
				}

				objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objBSVMapConfiguration);
				
				BSpyderOnlineUtil socUtil = new BSpyderOnlineUtil(objSLATEdevice);
				// The priority is passed as 1 to 17, and 17 stands for the relinquish entry.
				socUtil.handleSVIndexEdit(objIBacnet, objSLATEdevice, nSvMapCounter, true, nPriorityCounter + 1);
				this.nSvMapCounter++;
			}

		}
}
