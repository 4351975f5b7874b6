/*
 * Compiles stage driver function blocks into rows of a PVID matrix, with one row for the block and
 * one more row for each add-on block needed beyond five stages. compileStageDriverBlock runs once
 * for inputs and once for outputs. The outputs pass fills the row with the function block ID,
 * NVRAM and byte PVIDs, stage knob PVIDs and static input sources, then calls
 * compileStageDriverAddBlock once per add-on. The inputs pass resolves static inputs only and
 * moves nBlockCount forward by the same number of rows the outputs pass uses. Both methods share
 * the float, byte and NVRAM counters and the row index nBlockCount.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;

public class BCompilation extends BComponent implements ICompiler
{
	/**
	 * Row per compiled block. For a stage driver, column 0 is the function block ID, 3 to 7 are
	 * stage knob PVIDs, 8 the stage status PVID, 9 the NVRAM offset PVID, 10 the lead-lag value
	 * and 11 the maximum stage count. Static inputs use the column named by their ID facet.
	 */
	public int[][] arrPVIDMatrix;
	public ISpyderDevice objDevice;
	public IControllerSpecificInfo objModelParser = null;
	IFunctionBlockConfig objBlockConfig;
	public Context tx = null;	
	public BIApplication objApplication;

	
	/**
	 * Base PVIDs of the float, byte and NVRAM areas; a PVID is the base plus the matching counter,
	 * as in nStartByte + nByteCounter.
	 */
	public int nStartFloat;
	public int nStartByte;
	public int nStartNVRAM;
		
	//Containers references 
	public ControlNVRAMStore objControlNVRAMStore;
		
	//Counters
	public int nFloatCounter;
	public int nByteCounter;
	public int nNVRAMCounter;
	
	/**
	 * Index of the next free row in arrPVIDMatrix; each stage driver and each add-on block
	 * advances it by one.
	 */
	public int nBlockCount;
	public int nNumOfStageDriverAddBlocks;  // number of add-on blocks required for stage driver blocks
	public BIApplicationManager objApplicationManager = null;
	/**
	 * Written into a matrix cell first, and left there when the slot gets no PVID.
	 */
	public int invalidPVID;
	/**
	 * Keys are a slot path ord joined to a property name with a dot; a stage knob gets a PVID only
	 * when its key is present.
	 */
	public Map mapSourceSlots = null;
	

	/*
	 * private boolean compileStageDriverBlock(BComponent objBlock, boolean
	 * bForInputs)
	 *This method will always be called twice for a Stage Driver block-
	 *once when we are parsing the inputs of the component and once when we are parsing
	 *ouputs and other properties of the block	
	 */
	private boolean compileStageDriverBlock(BComponent objStageDriverBlock, boolean bForInputs)
	{
		int nInPVID = 0;
		int nStgStatusOut = 0;
		BLink[] tempLinkArray = null;
		tempLinkArray = objStageDriverBlock.getLinks();
		
		int nLinkCount = tempLinkArray.length; // used to point to all the links attached to
												// the component
		BLink[] arrLinks = new BLink[nLinkCount];

		int nID = 0;
		
		// Fetched on first use and kept in the field for later calls.
		if(null == objApplicationManager)
	    {
			objApplicationManager = getApplicationManager();
	    }
		
		try
		{
			if (0 != nLinkCount)
			{
				//Validation of input links starts from here
				nLinkCount = 0;
				
				// Only links whose actual source component resolves are kept; nLinkCount ends as
				// their count and later decides whether static inputs are examined.
				for (int nLink = 0; nLink < tempLinkArray.length; nLink++)
				{
					if (null != objApplicationManager.getActualSourceComponent(tempLinkArray[nLink],
							objStageDriverBlock, tempLinkArray[nLink].getTargetSlotName()))
					{

						arrLinks[nLinkCount++] = tempLinkArray[nLink];
					}
				}											
			}
			
			if(!bForInputs)
			{
				String strFunctionBlockName = objStageDriverBlock.toString();
				strFunctionBlockName = trimSpaces(strFunctionBlockName);			
				
				// The trimmed block name, firmware version, firmware check flag and controller
				// model select the function block ID, which is parsed as an integer; a non-numeric
				// ID throws and the method returns false.
				arrPVIDMatrix[nBlockCount][0] = Integer.parseInt(this.objModelParser.getFBID(
						strFunctionBlockName, ((IOnlineNetworkInterfaceHandler) this.objDevice).getFirmwareVersion(),
						((ISpyderDownload) this.objDevice).getFirmwareCheckEnabled(),
						objApplication.getControllerModel()));
				
				String strConfigClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(),
						strFunctionBlockName, "configParameter");
				// The config class name has the form module.class and is split at the first dot; a
				// name without a dot makes substring throw and the method return false.
				int nDotIndex = strConfigClassName.indexOf(".");
				String strModuleName = strConfigClassName.substring(0, nDotIndex);
				String strClassName = strConfigClassName.substring(nDotIndex + 1, strConfigClassName.length());
				
				try
				{
					// A loading failure is only printed; objBlockConfig then keeps whatever
					// instance it held before, which is null if none was ever loaded.
					Class objConfigClass = Sys.loadClass(strModuleName,strClassName);
					objBlockConfig = (IFunctionBlockConfig)objConfigClass.newInstance();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				Slot pLeadLag = objStageDriverBlock.getSlot("leadLag");
				BFacets objLeadLagFacets = objStageDriverBlock.getSlotFacets(pLeadLag);
				BEnumRange erLeadLag = (BEnumRange) objLeadLagFacets.get("range");
				// getConfig1 gives the lead-lag value, used as an index into the leadLag slot's
				// enum range; getConfig2 gives the maximum stage count.
				int nLeadLag = objBlockConfig.getConfig1((BHoneywellComponent) objStageDriverBlock);				
				int nMaxStages = objBlockConfig.getConfig2((BHoneywellComponent) objStageDriverBlock);
				// Bytes for one bit per stage, rounded up: 10 stages give 10/8 = 1 plus 1 for the
				// remainder, so 2 bytes.
				int nMod = ((nMaxStages % 8) == 0) ? 0 : 1;
				int nNoOfReqBytes = (nMaxStages / 8) + nMod;				
				int nOffset;

				if (erLeadLag.get(nLeadLag).getTag().equalsIgnoreCase("LL_RUNEQ"))
				{
					// For LL_RUNEQ the offset packs the NVRAM counter above the byte counter, e.g.
					// NVRAM 3 and byte 20 give 256*3 + 20 = 788; one NVRAM float per stage is then
					// reserved before the stage bytes.
					nOffset = 256 * nNVRAMCounter + nByteCounter;
					
					for (int nIndex = 0; nIndex < nMaxStages; nIndex++)
					{
						objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.DEFAULT);
					}
					nByteCounter += nNoOfReqBytes;
				}
				else
				{
					// Otherwise the offset is just the index of the first stage byte.
					nOffset = nByteCounter;
					nByteCounter += nNoOfReqBytes;
				}
				
				// The Stage1 PVID and the offset PVID name the same NVRAM entry; the offset is
				// stored there as a float and its PVID goes to column 9.
				AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM","FB Store", objStageDriverBlock.getParent().getName() + ":" + objStageDriverBlock.getName() + ":Stage1", (float) 0.0, "");
				
				int nOffsetPVID = nStartNVRAM + nNVRAMCounter;
				objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.make(nOffset));					
				arrPVIDMatrix[nBlockCount][9] = nOffsetPVID;				
				arrPVIDMatrix[nBlockCount][10] = nLeadLag;
				arrPVIDMatrix[nBlockCount][11] = nMaxStages;				
												
				// Stages 2 to nMaxStages get consecutive NVRAM PVIDs named after the stage number;
				// only the counter advances, no value is stored.
				for (int iStage = 2; iStage <= nMaxStages; iStage++)
				{
					AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM", "FB Store",
							objStageDriverBlock.getParent().getName() + ":" + objStageDriverBlock.getName() + ":Stage" + Integer.toString(iStage), (float) 0.0, "");
					nNVRAMCounter++;
				}// for (int iStage = 2; iStage <= nMaxStages; iStage++)						
				
				Slot[] arrProperties;  //array to store all
				//the properties (User defined as well as Static)
				arrProperties = objStageDriverBlock.getSlotsArray();
				
				int nPropType = 8;
				int nStageCount = 3;

				// Knob columns run from 3 to 7, so at most five PropType 5 properties, in slot
				// order, are handled here; later ones are picked up by the add-on blocks.
				for (int nIndex1 = 0; nIndex1 < arrProperties.length && nStageCount < 8; nIndex1++)
				{
					if (null != arrProperties[nIndex1]) {
						Property blockProperty = arrProperties[nIndex1].asProperty();
						BFacets objSlotFacets = blockProperty.getFacets();
						String strPropType = (String) objSlotFacets.gets("PropType", null);
						nPropType = 8;
						if (null != strPropType) {
							nPropType = Integer.parseInt(strPropType);
						}
						
						// Only properties whose PropType is 5 count as stage knobs. A slot without
						// a PropType facet counts as type 8 and is skipped.
						if ((nPropType != 8)  && (nPropType == 5)) {
							arrPVIDMatrix[nBlockCount][nStageCount] = invalidPVID;

							// A knob gets a fresh byte PVID only if its path is in mapSourceSlots;
							// the PVID is mapped under the block's session-relative ord plus slash
							// and property name and set on the slot, otherwise any PVID already on
							// the slot is cleared.
							boolean hasValidKnobs = mapSourceSlots.containsKey(objStageDriverBlock.getSlotPathOrd()+"."+blockProperty.getName());							
							if(hasValidKnobs)
							{
								arrPVIDMatrix[nBlockCount][nStageCount] = nStartByte + nByteCounter++;
								String strNameToMap = objStageDriverBlock.getNavOrd().relativizeToSession().toString();
								strNameToMap = strNameToMap + "/" + blockProperty.getName();
								addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nStageCount]);
								((BHoneywellComponent) objStageDriverBlock).setPVID(arrPVIDMatrix[nBlockCount][nStageCount], blockProperty, tx);
							}
							else
							{
								//if Slot is already associated with a PVID
								if ( nPropType != 8 ){
									((BHoneywellComponent) objStageDriverBlock).clearPVID(blockProperty, tx);
								}
							}
							// Counted for every PropType 5 property whether or not it got a PVID,
							// so columns follow slot order.
							nStageCount++;
						}						
					}
				}

				// Static inputs (PropType 0) are examined only when at least one resolvable link
				// exists; each gets the source's PVID in its ID column when its links validate,
				// else invalidPVID.
				if (nLinkCount > 0) {
					arrProperties = objStageDriverBlock.getSlotsArray(); //array to
																		// store all the
																		// properties
																		// (User defined
																		// as well as
																		// Static)
					//Search only the links which are Static in nature
					nPropType = 8;

					for (int nIndex1 = 0; nIndex1 < arrProperties.length; nIndex1++)
					{
						if (null != arrProperties[nIndex1])
						{
							Property blockProperty = arrProperties[nIndex1].asProperty();
							BFacets objSlotFacets = blockProperty.getFacets();
							String strPropType = (String) objSlotFacets.gets("PropType", null);
							if (null != strPropType) {
								nPropType = Integer.parseInt(strPropType);
							}
							nID = objSlotFacets.geti("ID", 0);

							BLink[] linksOnSlot = objStageDriverBlock.getLinks(blockProperty);
							boolean hasValidLinks = validateLinks(linksOnSlot, objStageDriverBlock);
							if (nPropType == 0) //If Static
							{
								arrPVIDMatrix[nBlockCount][nID] = invalidPVID;


								if(hasValidLinks)
								{
									arrPVIDMatrix[nBlockCount][nID] = getPVIDFromSource(objStageDriverBlock,blockProperty);
								}								
							}//if (nPropType == 0)
						}
					}
				}				
											
				nMaxStages = arrPVIDMatrix[nBlockCount][11];
				
				int nNumStageDriverAdd = 0;
				int nTemp1, nTemp2;
				//Add block information to slate for stage driver block,this is called when the component itself is processed
				AddSlateFunctionBlock(nBlockCount, objStageDriverBlock.getParent().getName(),
						objStageDriverBlock.getName(), objStageDriverBlock.getType().getTypeName());
				//Below code calculates the no of add-on blocks required
				if (nMaxStages > 5) {
					//Above 5 stages, 8 stages per add-on block
					
					nTemp1 = nMaxStages - 5;
					// Stages beyond five go to add-on blocks of eight, rounded up: 14 stages leave
					// 9, 9/8 = 1 with remainder 1, so 2 add-ons covering stages 6 to 13 and 14 to
					// 21.
					nTemp2 = nTemp1 / 8;
					if ((nTemp1 % 8) == 0) {
						nNumStageDriverAdd = nTemp2;
					} else {
						nNumStageDriverAdd = nTemp2 + 1;
					}

					if (nNumStageDriverAdd > 0) {
						// One float PVID serves as the Stages status: stored in column 8 of this
						// row and passed to every add-on as its column 1 input.
						nStgStatusOut = nStartFloat + nFloatCounter++;
						
						AddSlatePVID(nStgStatusOut, "Float", "FB Store", objStageDriverBlock.getParent().getName() + ":" + objStageDriverBlock.getName() + ":Stages", (float) 0.0, "");
						arrPVIDMatrix[nBlockCount][8] = nStgStatusOut;
					}

					// The row index moves past this block before add-ons are compiled, so each
					// add-on takes the following row.
					nBlockCount++;
					for (int nIndex = 0; nIndex < nNumStageDriverAdd; nIndex++) 
					{
						// Add-on n, counted from 0, starts at stage 8n + 6, giving 6, 14, 22 and
						// so on.
						int nFirstStgNum = (nIndex * 8) + 6;

						// A failed add-on ends the pass with false; rows and counters used up to
						// then stay advanced.
						if (!compileStageDriverAddBlock(objStageDriverBlock, nFirstStgNum, nStgStatusOut)) return false;
					}
					nNumOfStageDriverAddBlocks += nNumStageDriverAdd;
				} else
					nBlockCount++;
			}//if for outputs end here
			else		//Start here if source function block is to be processed
			{
				
				// Inputs pass: the same static input resolution is applied to this block's row,
				// and nothing else but nBlockCount changes.
				if (nLinkCount > 0) {
					Slot[] arrProperties = objStageDriverBlock.getSlotsArray(); //array to store all the properties (User defined as well as Static)
																			
					//Search only the links which are Static in nature
					int nPropType = 8;

					for (int nIndex1 = 0; nIndex1 < arrProperties.length; nIndex1++)
					{
						if (null != arrProperties[nIndex1])
						{
							Property blockProperty = arrProperties[nIndex1].asProperty();
							BFacets objSlotFacets = blockProperty.getFacets();
							String strPropType = (String) objSlotFacets.gets("PropType", null);
							if (null != strPropType) {
								nPropType = Integer.parseInt(strPropType);
							}
							nID = objSlotFacets.geti("ID", 0);

							BLink[] linksOnSlot = objStageDriverBlock.getLinks(blockProperty);
							boolean hasValidLinks = validateLinks(linksOnSlot, objStageDriverBlock);
							if (nPropType == 0) //If Static
							{
								arrPVIDMatrix[nBlockCount][nID] = invalidPVID;


								if(hasValidLinks)
								{
									arrPVIDMatrix[nBlockCount][nID] = getPVIDFromSource(objStageDriverBlock,blockProperty);
								}								
							}//if (nPropType == 0)
						}
					}
				}
												
				// Read from column 11 of this row, which in this file only the outputs pass
				// writes.
				int nMaxStages = arrPVIDMatrix[nBlockCount][11];
				
				int nNumStageDriverAdd = 0;
				int nTemp1, nTemp2;
				//Below code calculates the no of add-on blocks required
				if (nMaxStages > 5) {
					//Above 5 stages, 8 stages per add-on block
					
					nTemp1 = nMaxStages - 5;
					nTemp2 = nTemp1 / 8;
					if ((nTemp1 % 8) == 0) {
						nNumStageDriverAdd = nTemp2;
					} else {
						nNumStageDriverAdd = nTemp2 + 1;
					}
				}
				// Skips the block's row and all its add-on rows, e.g. 14 stages skip 1 + 2 = 3
				// rows, matching the rows the outputs pass uses.
				nBlockCount =  nBlockCount + nNumStageDriverAdd + 1;			
				
			}
			//end here if source is to be processed
			return true;
		}
		catch (Exception e)
		{
			// Any exception, including number parsing, casts or missing slots, is printed and
			// reported as false.
			e.printStackTrace();
			return false;
		}
	}

	
	
	
	
	
	
	
	/*
	 * private boolean compileStageDriverAddBlock(BComponent objStageDriverBlock, int
	 * nFirstStgNum, int nStgStatusIn)
	 * 
	 * Called from method compileStageDriverBlock
	 */
	private boolean compileStageDriverAddBlock(BComponent objStageDriverBlock, int nFirstStgNum, int nStgStatusIn)
	{
		try
		{
			// Add-on rows take the function block ID looked up for the name StageDriverAdd with
			// the parent block's firmware and model settings.
			arrPVIDMatrix[nBlockCount][0] = Integer.parseInt(this.objModelParser.getFBID(
					"StageDriverAdd", ((IOnlineNetworkInterfaceHandler) this.objDevice).getFirmwareVersion(),
					((ISpyderDownload) this.objDevice).getFirmwareCheckEnabled(),
					objApplication.getControllerModel()));

			
			Slot[] arrProperties = objStageDriverBlock.getSlotsArray();							
			int nPropType = 8;

			int nStageCount = 1;
			// PropType 5 properties are counted from 1 in slot order across the whole parent
			// block; counting stops after stage nFirstStgNum + 7, so each add-on covers at most
			// eight stages.
			for (int nIndex1 = 0; nIndex1 < arrProperties.length && nStageCount < (nFirstStgNum + 8); nIndex1++)
			{
				if (null != arrProperties[nIndex1]) {
					BFacets objSlotFacets = arrProperties[nIndex1].getFacets();
					String strPropType = (String) objSlotFacets.gets("PropType", null);
										
					if (strPropType != null) {
						nPropType = Integer.parseInt(strPropType);
					}
					if ((nPropType != 8) && (nPropType == 5)) {
						if(nStageCount >= nFirstStgNum){
							boolean hasValidKnobs = mapSourceSlots.containsKey(objStageDriverBlock.getSlotPathOrd()+"."+ arrProperties[nIndex1].getName());
							// Stage numbers map to columns 2 to 9: with nFirstStgNum 6, stage 6
							// goes to column 2 and stage 13 to column 9.
							int nPropIndex = nStageCount - nFirstStgNum + 2;
							arrPVIDMatrix[nBlockCount][nPropIndex] = invalidPVID;
							
							if(hasValidKnobs)
							{
								// Knob PVIDs come from the same byte counter and name map as the
								// parent's own knobs and are set on the parent block's slot.
								arrPVIDMatrix[nBlockCount][nPropIndex] = nStartByte + nByteCounter++;
								String strNameToMap = objStageDriverBlock.getNavOrd().relativizeToSession().toString();
								strNameToMap = strNameToMap + "/" + arrProperties[nIndex1].getName();
								addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nPropIndex]);
								((BHoneywellComponent) objStageDriverBlock).setPVID(arrPVIDMatrix[nBlockCount][nPropIndex], arrProperties[nIndex1], this.tx);
							}
							////If Slot is already associated with a PVID
							else if(nPropType == 5)
							{
								((BHoneywellComponent) objStageDriverBlock).clearPVID(arrProperties[nIndex1], this.tx);
							}
						}
						
						nStageCount++;						
					}
				}
			}

			// Column 10 holds this add-on's first stage number and column 1 the status PVID from
			// the parent row.
			arrPVIDMatrix[nBlockCount][10] = nFirstStgNum;
			arrPVIDMatrix[nBlockCount][1] = nStgStatusIn;
			
			// Registered under the parent's name with an _ADD suffix, then the row index advances
			// for the next add-on.
			AddSlateFunctionBlock(nBlockCount, objStageDriverBlock.getParent().getName(), objStageDriverBlock.getName() + "_ADD", objStageDriverBlock.getType().getTypeName());
			nBlockCount++;
			return true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Reached only after an exception, which leaves nBlockCount on the row that failed.
		return false;
	}
	
}
