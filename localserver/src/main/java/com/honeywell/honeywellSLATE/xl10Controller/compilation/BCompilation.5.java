/*
 * Compiles an application's function blocks and physical outputs into controller configuration
 * tables. compileFunctionBlocks makes two passes over the blocks: the first gives outputs, stored
 * values and constants PVID numbers from separate float, byte, NVRAM and flash ranges, and the
 * second points linked inputs at their sources' PVIDs and fills each row's block ID and config
 * columns. The other methods configure binary and modulating outputs, fill the analog output mode
 * and linearization stores, and write the final counts into the control variables store. The
 * counters are shared and are never reset by these methods, so the start offsets, counters, arrays
 * and stores must be prepared first, and compileControlVariablesStore must run after
 * compileFunctionBlocks.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlConstant;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlVariablesConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import java.util.Iterator;
import java.util.Map;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;

public class BCompilation extends BComponent implements ICompiler
{

	//This is for all FBR blocks Inputs & outputs
	public int arrPVIDMatrix[][];
	
	//This is for storing the values of the Constants..
	public float[] arrConstants;
	
	//For all network interface related functions
	public ISpyderDevice objDevice ;
	
	//Model specific information parser
	public IControllerSpecificInfo  objModelParser = null;
	
	//For All Unit related information
	public SpyderUnits spyderUnits = SpyderUnits.getInstance();
	
	//For Block specific Configuration Objects are referenced from this IFunctionBlockConfig  
	IFunctionBlockConfig objBlockConfig;
	
	//Context used when setting and clearing the PVIDs of the FBs
	public Context tx = null;
	
	//Stores BApplication information
	public BIApplication objApplication;
	
	//To Store the Map For the Linearization
	Map mapLinearization;
	/**
	 * Base of the float PVID range: a float output gets nStartFloat + nFloatCounter, and the
	 * counter then advances.
	 */
	public int nStartFloat;
	/**
	 * Base of the byte PVID range, offset by nByteCounter.
	 */
	public int nStartByte;
	/**
	 * Base of the flash range used for constant parameter PVIDs, offset by nFlashCounter.
	 */
	public int nStartFlash;
	/**
	 * Base of the NVRAM range used for stored outputs, offset by nNVRAMCounter, which also indexes
	 * objControlNVRAMStore.
	 */
	public int nStartNVRAM;
	/**
	 * Number of entries copied from arrConstants into objControlConstants at the end of
	 * compileFunctionBlocks; it is not set here and is separate from nConstantsCount.
	 */
	int nNumConstants;

	
	//For the implementation of all Network Compiler interfaces
	public INetworkCompilationInterface objNetworkCompiler;
	
	//For AnalogOutputMode
	int nAnalogOutputMode = 0;
	
		
	/**
	 * Receives the constant values gathered in arrConstants, one slot per index.
	 */
	public ControlConstant objControlConstants;
	
	/**
	 * Holds a default float value for each NVRAM PVID, at the same index as the NVRAM counter.
	 */
	public ControlNVRAMStore objControlNVRAMStore;
	
	/**
	 * Filled in order by compileLinearizationTableData, with nLinearizationIndex as the running
	 * slot.
	 */
	public AnalogInputLinearizationConfigurationStore objAnalogInputLinearizationConfigurationStore;
	
	/**
	 * Every slot up to the model's capacity gets the mode in nAnalogOutputMode.
	 */
	public AnalogOutputModeStore objAnalogOutputModeStore;
	
	/**
	 * Slots 0 to 3 receive the float, NVRAM, byte and constant counts in that order.
	 */
	public ControlVariablesConfigurationStore objNumberOfControlVariables;
	
	public int nFloatCounter;
	
	public int nByteCounter;
	
	public int nFlashCounter;
	
	public int nNVRAMCounter;
	
	public int nConstantsCount;
	
	/**
	 * Row index into arrPVIDMatrix. It is reset at the start of each pass and advances only for
	 * blocks handled generically, so after compileFunctionBlocks it holds the number of generic
	 * rows.
	 */
	public int nBlockCount;
	
	/**
	 * Next free slot in the linearization store; it carries over between calls.
	 */
	public int nLinearizationIndex;
	
	//Inner Class For Hodling the LinearizationProperties.
	class Linearization {
		int nOffset;
		int nCount;
		/**
		 * Position of this sensor's table in the compiled order; compileLinearizationTableData
		 * uses it as an array index.
		 */
		int nIndex;
	}
	
	
	//To Hold the Alarm ID For the FBs
	int nAlarmIDForFBs;


	//This is for internal use of the class 
	public BIApplicationManager objApplicationManager = null;
	/**
	 * Marker stored in matrix entries that have no assigned PVID, and returned by
	 * getPVIDFromSource when a source has none.
	 */
	public int invalidPVID;
	
	
	/**
	 * A key of slot path plus "." plus property name lets a byte or float output of that slot
	 * receive a PVID.
	 */
	public Map mapSourceSlots = null;
	
	/**
	 * Supplies file-variable capacities, such as the number of analog output mode slots.
	 */
	public ModelInfo objModelInfo =  null;

	 /**
	  * Returns false as soon as a Schedule, StageDriver, WallModule or Encode compiler fails, or
	  * on any exception. Matrix rows hold column 0 for the block ID, columns 10 to 12 for config
	  * or alarm ID, and other columns indexed by each property's ID facet. Both passes must skip
	  * the same block types so that row numbers line up.
	  */
	 protected boolean compileFunctionBlocks()
	{
		 BComponent[] arrFunctionBlocks = new BComponent[1];
		 // PropType 8 means the property takes no part in compilation; it is also the default when
		 // the facet is missing.
		 int nPropType = 8;
	 	 int nID = 0;
		 
		 nBlockCount = 0;
		
		if ( null == objApplicationManager )
		{
			// The manager is fetched once and reused by later calls.
			objApplicationManager = getApplicationManager();
		}
		
	try
	{
		arrFunctionBlocks = objApplication.getListOfFunctionBlocks();
		nBlockCount = 0;
		
		//First pass: assign PVIDs to the outputs, stores and constants of the FBs
		for (int i= 0; i < arrFunctionBlocks.length; i++)
		{
			BComponent obj = arrFunctionBlocks[i];
			if ( null != obj )
			{	
				
				//Find the Links between the output and the FunctionBlock.
				BLink[] tempLinkArray = obj.getLinks();
				// After filtering, nLinkCount counts only links whose real source component
				// resolves. In this pass it only decides whether an Alarm block counts as linked.
				int nLinkCount = tempLinkArray.length;
				//Allocate Memory for Links Array
				BLink[] arrLinks  = new BLink[nLinkCount];
				
				if ( 0 != nLinkCount )
				{	
					//Valid Links from the Output 
					nLinkCount = 0;
					for (int j = 0; j < tempLinkArray.length; j++)
					{
						if ( null != objApplicationManager.getActualSourceComponent(tempLinkArray[j], obj, tempLinkArray[j].getTargetSlotName()) )
						{
							arrLinks[nLinkCount++] = tempLinkArray[j];
						}
					}
				}
				
				String strType = obj.getType().getTypeName();
				
				//added for alarm ..
				boolean isLinkedAlarmBlock = strType.equalsIgnoreCase("Alarm") && nLinkCount > 0;
				
				// Special block types go to their own compilers, with false marking the first
				// pass. They get no matrix row, and SBusWallModule blocks are skipped entirely in
				// both passes.
				if ( strType.equalsIgnoreCase("Schedule") ) {
					if (!compileScheduleBlock(obj, false)) return false;
				}
				else if( strType.equalsIgnoreCase("StageDriver")) {
					if (!compileStageDriverBlock(obj, false)) return false;
				}
				else if( strType.equalsIgnoreCase("WallModule") ) {
					if (!compileWallModuleBlock(obj, false)) return false;
				}
				else if( strType.equalsIgnoreCase("Encode") ) {
					if (!compileEncodeBlock(obj, false)) return false;
				}
				else if( strType.equalsIgnoreCase("SBusWallModule") ) {
					continue;
				}
				else if ( strType.equalsIgnoreCase("PriorityOverride") )
				{
					objNetworkCompiler.compilePriorityOverrideBlock(obj, false);
				}
				else
				{
								
					Slot[] arrProperties = obj.getSlotsArray();
					for ( int j = 0; j < arrProperties.length; j++)
					{
						if (arrProperties[j] != null) {
							Property blockProperty = arrProperties[j].asProperty();
							
							BFacets objFacets = blockProperty.getFacets();
							
							String strPropType = objFacets.gets("PropType", null);
							nPropType = 8;
							if ( strPropType != null )
							{
								// For example, a PropType facet of "4" makes the slot a float
								// output; a non-numeric facet throws, and the method returns
								// false.
								nPropType = Integer.parseInt(strPropType);
							}
							
							// The ID facet picks the matrix column for this property; it defaults
							// to 0, the block ID column.
							nID = objFacets.geti("ID", 0);
	
							// initialize the pvid to the invalidPVID..
							
							if ( nPropType != 8)
							{
								
								// Every compiled slot starts as invalid. If no branch below
								// matches, the slot's PVID is cleared on the block and the entry
								// stays invalid.
								arrPVIDMatrix[nBlockCount][nID] = invalidPVID;
								
								boolean hasValidKnob = mapSourceSlots.containsKey(obj.getSlotPathOrd() + "." + blockProperty.getName());
								boolean isUserDefined2 = Flags.isUserDefined2(obj, blockProperty);
								// PropType 6 is save-only; 4 and 5 are float and byte outputs.
								// When a float or byte output is flagged user-defined-2, it is
								// also stored in NVRAM.
								boolean isOutSaveOnly = nPropType == 6;
								boolean isOutFloat = nPropType == 4;
								boolean isOutByte = nPropType == 5;
								
								//The propType for the SaveOnly is 6 - Output Behaviours
								if ( isOutSaveOnly || (isOutFloat && isUserDefined2) || (isOutByte && isUserDefined2) ) 
								{
									// Example: with nStartNVRAM 500 and nNVRAMCounter 2, the slot
									// gets PVID 502, store index 2 receives the default float, and
									// the counter becomes 3.
									AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM", "FB Store", obj.getParent().getName() +":"+obj.getName()+":"+blockProperty.getName(), BFloat.DEFAULT.getFloat(), "");
									
									arrPVIDMatrix[nBlockCount][nID] =   nStartNVRAM + nNVRAMCounter;
									// Load the NVRAMVariable in the ControlNVRAMStore Property. 
									objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.DEFAULT);
									// The map key is the block's session-relative nav ord plus "/"
									// plus the property name; the same key form is used in the
									// byte and float branches.
									String strNameToMap = obj.getNavOrd().relativizeToSession().toString();
									strNameToMap = strNameToMap + "/" + blockProperty.getName();
									addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nID]);
									
									((BHoneywellComponent)obj).setPVID(arrPVIDMatrix[nBlockCount][nID], blockProperty, tx);
								}
								//The propType for a byte output is 5
								else if ( nPropType == 5 && (hasValidKnob || isLinkedAlarmBlock) )
								{							
									// A byte output gets a PVID only when some slot uses it or the
									// block is a linked Alarm; otherwise it falls to the clear
									// branch.
									AddSlatePVID(nStartByte + nByteCounter, "Byte", "FB Store", obj.getParent().getName() +":"+obj.getName()+":"+blockProperty.getName(), 0, "");
									//Assign the PVID 
									arrPVIDMatrix[nBlockCount][nID] = nStartByte + nByteCounter++;
								    String strNameToMap =  obj.getNavOrd().relativizeToSession().toString();
									strNameToMap = strNameToMap + "/" +blockProperty.getName();
									addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nID] );
									
										//Set tha PVID in the Block
									((BHoneywellComponent)obj).setPVID(arrPVIDMatrix[nBlockCount][nID], blockProperty, tx);
								}
								else if ( nPropType == 4 && (hasValidKnob || isLinkedAlarmBlock) )
								{
									// The float output branch mirrors the byte branch, using the
									// float range and counter instead.
									AddSlatePVID(nStartFloat + nFloatCounter, "Float", "FB Store", obj.getParent().getName() +":"+obj.getName()+":"+blockProperty.getName(), 0, "");
									
									//Assign the PVID 
									arrPVIDMatrix[nBlockCount][nID] = nStartFloat + nFloatCounter++;
									String strNameToMap =  obj.getNavOrd().relativizeToSession().toString();
									strNameToMap = strNameToMap+ "/" +blockProperty.getName();
									addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nID] );
									
										//Set tha PVID in the Block
									((BHoneywellComponent)obj).setPVID(arrPVIDMatrix[nBlockCount][nID], blockProperty, tx);
				
								}
								else if ( nPropType == 3 
										|| ((nPropType == 1) && Flags.isUserDefined2(obj, blockProperty)) 
										|| ( nPropType == 2  && (Flags.isUserDefined2(obj, blockProperty)))
									)	//Added ProType 2 as in the Param
								{
									// Constant parameter values
									Float fParamValue = new Float(((BStatusNumeric)obj.get(blockProperty.getName())).getValue());
									
									int nOptimizeArrayIndex;
									
									// A result of -1 takes a new flash slot and stores the value
									// in arrConstants. Any other result is used as the PVID
									// directly, with no flash counter or constants advance.
									if ( -1 == ( nOptimizeArrayIndex = getParamValue(fParamValue, nStartFlash + nFlashCounter) ))
									{
										
										AddSlatePVID(nStartFlash + nFlashCounter, "Float Constant", "Constant", obj.getParent().getName() +":"+obj.getName(), fParamValue, "");
										
										//Assign the PVID 
										arrPVIDMatrix[nBlockCount][nID] = nStartFlash + nFlashCounter++;
										// arrConstants is indexed by nConstantsCount, which must
										// stay below its length or the method returns false.
										arrConstants[nConstantsCount++] = fParamValue;
									}
									else
									{
										//Reassign the Optimized PVID.
										arrPVIDMatrix[nBlockCount][nID] = nOptimizeArrayIndex;
											
									}
									
								}
								
								else {
									
									((BHoneywellComponent)obj).clearPVID(blockProperty, tx);
								}
								
							}
						}
					}
					// Only generic blocks consume a row, matching the increment in the second
					// pass.
					nBlockCount++;
				}
			}
		}
		
		// Resets the row index so the second pass writes back into the same rows the first pass
		// filled.
		nBlockCount = 0;
		//This is to process the Links connected to the FB.
		for (int i= 0; i < arrFunctionBlocks.length; i++)
		{
			BComponent oFunctionBlock = arrFunctionBlocks[i];
			if ( null != oFunctionBlock )
			{
	
				//Find the Links between the output and the FunctionBlock.
				BLink[] tempLinkArray = oFunctionBlock.getLinks();
				int nLinkCount = tempLinkArray.length;
				//Allocate Memory for Links Array
				BLink[] arrLinks  = new BLink[nLinkCount];
				if ( 0 != nLinkCount )
				{	
					//Valid Links from the Output 
					nLinkCount = 0;
					for (int j = 0; j < tempLinkArray.length; j++)
					{
						BComponent oComponent = objApplicationManager.getActualSourceComponent(tempLinkArray[j], oFunctionBlock, tempLinkArray[j].getTargetSlotName());
						if ( null != oComponent )
						{
							arrLinks[nLinkCount++] = tempLinkArray[j];
						}
					}
				}
				
				String strType = oFunctionBlock.getType().getTypeName();
				
				// The same special compilers run again, with true marking the second pass.
				if ( strType.equalsIgnoreCase("Schedule") ) {
					if (!compileScheduleBlock(oFunctionBlock, true)) return false;
				}
				else if( strType.equalsIgnoreCase("StageDriver")) {
					if (!compileStageDriverBlock(oFunctionBlock, true)) return false;
				}
				else if( strType.equalsIgnoreCase("WallModule") ) {
					if (!compileWallModuleBlock(oFunctionBlock, true)) return false;
				}
				else if( strType.equalsIgnoreCase("Encode") ) {
					if (!compileEncodeBlock(oFunctionBlock, true)) return false;
				}
				else if( strType.equalsIgnoreCase("SBusWallModule") ) {
					continue;
				}
				else if ( strType.equalsIgnoreCase("PriorityOverride") )
				{
					objNetworkCompiler.compilePriorityOverrideBlock(oFunctionBlock, true);
				}
				else
				{
					// A block with no resolvable links keeps its input entries from the first
					// pass.
					if ( nLinkCount > 0 )
					{
						Slot[] arrProperties = oFunctionBlock.getSlotsArray();
						for ( int j = 0; j < arrProperties.length; j++)
						{
							if (arrProperties[j] != null) {
								Property blockProperty = arrProperties[j].asProperty();
								
								BFacets objFacets = blockProperty.getFacets();
								String strPropType = objFacets.gets("PropType",null);
								
								// Unlike the first pass, slots without a PropType facet are
								// skipped here rather than defaulted to 8.
								if ( null != strPropType )
								{
									nID = (int )objFacets.geti("ID",0);
									//Get the type of Property
									
									nPropType = Integer.parseInt(strPropType);
									if ( nPropType != 8)
									{ 
										// Inputs are PropType 0, or 1 and 2 when not
										// user-defined-2; the user-defined-2 forms were already
										// given constant PVIDs in the first pass.
										boolean bInputOnly = (nPropType == 0);
										boolean bInputParam = ((nPropType == 1) && 
																	(!Flags.isUserDefined2(oFunctionBlock, blockProperty)));
										boolean bParamInput = ((nPropType == 2) && 
																	(!Flags.isUserDefined2(oFunctionBlock, blockProperty)));
	
										BLink[] linksOnSlot = oFunctionBlock.getLinks(blockProperty);
										boolean bHasLinks = validateLinks(linksOnSlot, oFunctionBlock);
										
										if ( bInputOnly || bInputParam || bParamInput )
										{
											if ( bHasLinks )
											{
												int nInPVID;
												// Take the PVID of the source connected to this input
												if ( invalidPVID != (nInPVID = getPVIDFromSource(oFunctionBlock, blockProperty)) )
												{
													arrPVIDMatrix[nBlockCount][nID] = nInPVID;
												}
											}
											else
											{
												// An input with no valid link is set to invalid,
												// even if it held a value before.
												arrPVIDMatrix[nBlockCount][nID] = invalidPVID;
											}
										}	
									}
								}
							}
						}
					}
					// The block name with every space removed is the key for the model parser's
					// block ID lookup; for example, "Analog Latch" becomes "AnalogLatch".
					String strFunctionBlockName = oFunctionBlock.toString();
					// Strip the spaces from the block name to look up its FBID
					try
					{
						StringBuffer sTemp;
						int nSpaceIndex = 0;
						int nStartIndex = 0;
						while(nSpaceIndex != -1)
						{
							sTemp = new StringBuffer(strFunctionBlockName);
							nSpaceIndex = strFunctionBlockName.indexOf(' ', nStartIndex);
							if(nSpaceIndex != -1)
								strFunctionBlockName = sTemp.deleteCharAt(nSpaceIndex).toString();
							nStartIndex = nSpaceIndex + 1;
						}
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					// objDevice must implement both the online interface handler and download
					// interfaces; otherwise the cast throws, and the method returns false.
					arrPVIDMatrix[nBlockCount][0] = Integer.parseInt(objModelParser.getFBID(strFunctionBlockName, ((IOnlineNetworkInterfaceHandler) objDevice).getFirmwareVersion(), ((ISpyderDownload)objDevice).getFirmwareCheckEnabled(), objApplication.getControllerModel()));
					// Alarm blocks take a running alarm ID in column 10 and load no config class.
					if ( strType.equalsIgnoreCase("Alarm") )
					{
						arrPVIDMatrix[nBlockCount][10] = nAlarmIDForFBs++;
					}
					else
					{
						// Load the block's config class and read its configuration values
						String strConfigClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(),strFunctionBlockName, "configParameter");
						// The config name is split at the first dot into module and class, for
						// example "mod.Cfg" into "mod" and "Cfg". A name with no dot throws, and
						// the method returns false.
						int nDotIndex = strConfigClassName.indexOf(".");
						String strModuleName = strConfigClassName.substring(0, nDotIndex);
						String strClassName = strConfigClassName.substring(nDotIndex + 1, strConfigClassName.length());
						Class objConfigClass = Sys.loadClass(strModuleName, strClassName);
						objBlockConfig = (IFunctionBlockConfig)	objConfigClass.newInstance();
						
						// The loaded config object's three getters fill config columns 10, 11 and
						// 12 for this row.
						arrPVIDMatrix[nBlockCount][10] = objBlockConfig.getConfig1((BHoneywellComponent)oFunctionBlock);
						arrPVIDMatrix[nBlockCount][11] = objBlockConfig.getConfig2((BHoneywellComponent)oFunctionBlock);
						arrPVIDMatrix[nBlockCount][12] = objBlockConfig.getConfig3((BHoneywellComponent)oFunctionBlock);
						
					}
				    // Records the row with the block's parent name, own name and type name.
				    AddSlateFunctionBlock(nBlockCount, oFunctionBlock.getParent().getName(), oFunctionBlock.getName(), oFunctionBlock.getType().getTypeName());

					nBlockCount++;
				}
			}
		}
		
		for ( int i = 0; i < nBlockCount; i++)
		{
		}
		
		// Copies nNumConstants values, not nConstantsCount; if nNumConstants is larger than
		// arrConstants, the method returns false.
		for ( int i = 0; i < nNumConstants; i++)
		{
			objControlConstants.setValue(i, BFloat.make(arrConstants[i]));
		}
	}
	catch(Exception exe)
	{
		// Any failure leaves counters, maps and PVIDs already set on blocks as they are, and
		// returns false.
		exe.printStackTrace();
		return false;
	}
	
	return true;
	}
	 
	/**
	 * Configures every binary output of the application as a direct digital output.
	 * @return true on success, false if an exception occurred.
	 */
	   private boolean compileBinaryOutputs()
	   {
	   	try
	   	{
		   	//Declare a Output Object 
		   	BComponent[] arrBinOutputs = objApplication.getBinaryOutputs();
		   	
		   	if ( 0 == arrBinOutputs.length )
		   	{
		   	    return true;
		   	}
		   	
		   	// Each binary output is configured with its position in the list as its output number.
		   	for ( int i = 0; i < arrBinOutputs.length; i++)
		   	{
		   		// Configure the digital output as direct
		   		configureDigitalOutput((BBinaryOutput)arrBinOutputs[i], i, null, BDigitalOutputBehaviourEnum.DO_Direct);
		   	}
		   	
	   	}
	   	catch(Exception exe)
	   	{
	   	  	exe.printStackTrace();
	     	return false;	
	   	}
	   	
	    return true;
	   }
	   
	   /**
	    * Configures each modulating output with its list position as its number; returns false if
	    * any element is not a BModulatingOutput or configuration throws.
	    */
	   private boolean compileModulatingOutputs()
	   {
	   	//Declare a Output Object 
	   	BComponent[] arrModOutputs;
	   	String strType = null;
	    try
	    {
	    	
	    	arrModOutputs = objApplication.getModulatingOutputs();
	    	
	    	if ( 0 == arrModOutputs.length )
	    		return true;
	    	
	    	for ( int i = 0; i < arrModOutputs.length; i++)
		   	{
		   		// Configure the analog output
		   		configureAnalogOutput((BModulatingOutput)arrModOutputs[i], i, null);
		   	}
		   	
	    	
	    }
	    catch(Exception exe)
	    {
	    	exe.printStackTrace();
	    	return false;
	    }
	   return true;
	   }
	   
	   /**
	    * Writes a fresh AnalogOutputMode entry carrying the same nAnalogOutputMode value (0 unless
	    * changed elsewhere) into every slot the model allows. Returns false on any exception, such
	    * as a missing "AnalogOutputMode" file variable.
	    */
	   private boolean compileAnalogOutputMode()
	   {
	   	int nCapacity;
	    try
	    {
	    	nCapacity = objModelInfo.getFileVariables("AnalogOutputMode").getCapacity();
	    	
	    	for ( int i = 0; i < nCapacity; i++)
	    	{
	    		AnalogOutputMode objAnalogOutputMode = new AnalogOutputMode();
	    		objAnalogOutputMode.setAoMode(BDynamicEnum.make(nAnalogOutputMode));
	    		objAnalogOutputModeStore.setAnalogOutputMode(i, objAnalogOutputMode);
	    	}
	    	
	    }
	    catch(Exception exe)
	    {
	    	exe.printStackTrace();
	    	return false;
	    }
		return true;
	   }
	   
	   
	   /**
	    * Orders the sensors by their nIndex, then appends each sensor's counts-in and counts-out
	    * rows one after another. For example, sensors with 3 and 4 rows take slots 0 to 2 and 3 to
	    * 6 when the index starts at 0.
	    */
	   private boolean compileLinearizationTableData()
	   {
		

	    try
	    {
	      	if ( mapLinearization.size() > 0 )
	    	{
	    		String arrSensor[] = new String[mapLinearization.size()];
	    
	    		Iterator iter = mapLinearization.keySet().iterator();
	    	    
	    		while( iter.hasNext() ) {
	    			String strSensor = (String )iter.next();
	    			Linearization objMapValue = (Linearization)mapLinearization.get(strSensor);
	    			// The nIndex values must run from 0 to size-1 with no repeats; otherwise this
	    			// throws, or a later lookup gets a null sensor.
	    			arrSensor[objMapValue.nIndex] = strSensor;
	    	    }
	    		
	    		for ( int i = 0; i < arrSensor.length; i++)
	    		{
	    			LinearizationData[] arrLinearizationData = spyderUnits.getLinearizationTableData(arrSensor[i]);

	    			
	    			for( int j = 0; j < arrLinearizationData.length; j++)
	    			{
	    				AnalogInputLinearizationConfiguration objAILinConfig = new AnalogInputLinearizationConfiguration();
	    				objAILinConfig.setCountsIn(arrLinearizationData[j].getCountsIn());
	    				objAILinConfig.setCountsOut(arrLinearizationData[j].getCountsOut());
	    				objAnalogInputLinearizationConfigurationStore.setAnalogInputLinearConfig(nLinearizationIndex++, objAILinConfig);
	    			}
	    		}    		    		
	    	}
	    }
	    catch(Exception exe)
	    {
	    	exe.printStackTrace();
	    	return false;
	    }
		
		return true;
		}
		
		/**
		 * Publishes the counts gathered by compileFunctionBlocks as floats, so it must run after
		 * that method to report the final counts.
		 */
		private boolean compileControlVariablesStore()
		{
			try
			{
				
				objNumberOfControlVariables.setValue(0, BFloat.make(nFloatCounter));
				objNumberOfControlVariables.setValue(1, BFloat.make(nNVRAMCounter));
				objNumberOfControlVariables.setValue(2, BFloat.make(nByteCounter));
				objNumberOfControlVariables.setValue(3, BFloat.make(nConstantsCount));
				
			}
			catch(Exception exe)
			{
				exe.printStackTrace();
				return false;
			}
			return true;
		}
		
	
}
