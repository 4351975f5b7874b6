/*
 * Compiles a logic application into the tables a controller download needs: a matrix of PVIDs with
 * one row per function block, a list of float constants placed in flash, and analog-input unit,
 * scalar data type and linearization tables. compileEncodeBlock handles one encode block in two
 * passes. The output pass gives the block's outputs NVRAM, byte or float PVIDs. The input pass
 * resolves linked inputs, folds parameter triplets into shared constants and stores three
 * configuration words. Each successful pass fills row nBlockCount and then advances it. The
 * counter and index fields are shared allocation cursors that calls only move forward, so the
 * start fields, stores and arrays must be set up before the first call.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import java.util.Iterator;
import java.util.Map;
import javax.baja.nre.util.Array;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompilation extends BComponent implements ICompiler {

    public static final Type TYPE = Sys.loadType(BCompilation.class);

    //Class members
    public int[][] arrPVIDMatrix;
    /**
     * Float values of the flash constants, in the order they were added; nConstantsCount is the
     * next free slot, and compileEncodeBlock advances it together with nFlashCounter, so entry k
     * pairs with PVID nStartFlash + k.
     */
    public float[] arrConstants;
    /**
     * Cast to IOnlineNetworkInterfaceHandler and ISpyderDownload to get the firmware version and
     * firmware-check flag used for block ID lookup.
     */
    public ISpyderDevice objDevice ;
    /**
     * Supplies the numeric block ID and the configuration class name for a block name and
     * controller model.
     */
    public IControllerSpecificInfo objModelParser = null;

    /**
     * Source of unit definitions (resolution and base type) and of the per-sensor linearization
     * tables.
     */
    public SpyderUnits spyderUnits = SpyderUnits.getInstance();

    /**
     * Configuration object loaded during the input pass; as a field it keeps its previous value
     * when loading a new class throws.
     */
    IFunctionBlockConfig objBlockConfig;

    /**
     * Context passed to every setPVID and clearPVID call on a block.
     */
    public Context tx = null;

    /**
     * Gives the controller model used for both block ID and configuration class lookups.
     */
    public BIApplication objApplication;
    /**
     * Set by getLinearizationIndex to the entry whose offset it returned.
     */
    Linearization objLinMapValue;

    /**
     * Keys are matched exactly with containsKey, so two spellings of one sensor type get separate
     * entries.
     */
    Map mapLinearization; // Map of sensor type to its linearization data (offset, count, index)

    /**
     * Base PVID of each allocation range; the matching counter below is the offset of the next
     * free PVID within that range.
     */
    public int nStartFloat;
    public int nStartByte;
    public int nStartFlash;
    public int nStartNVRAM;
    public int nStartScalarIndex;
    public int nStartUnitIndex;
    public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;
    public ControlNVRAMStore objControlNVRAMStore;

    /**
     * Allocation cursors: each one moves forward by one for every PVID or constant taken from its
     * range.
     */
    public int nFloatCounter;
    public int nByteCounter;
    public int nFlashCounter;
    public int nNVRAMCounter;
    public int nConstantsCount;
    /**
     * Row of arrPVIDMatrix being filled; it only advances when a block compiles without an
     * exception.
     */
    public int nBlockCount;
    /**
     * nScalarIndex is the store position for the next new scalar entry; nUsedInScalar counts
     * entries written, and a gap search only runs when nScalarIndex is ahead of it.
     */
    public int nScalarIndex;
    public int nUsedInScalar;

    /**
     * The limit checks allow this index to reach nStartUnitIndex + nMaxUnits and throw only once
     * it goes past that value.
     */
    public int nUnitConfigIndex; //Index to the units table
    int nMaxUnits; // Maximum number of units
    public int nMaxScalar;//Maximum number of Scalar data types

    /**
     * Linearization entry: start offset in the combined table, number of points, and the map size
     * at the time it was added.
     */
    class Linearization {
        int nOffset;
        int nCount;
        int nIndex;
    } // internal class

    /**
     * Sensor names, loaded on first use by either unit method.
     */
    Array arrSensorName;
    /**
     * Fetched on the first compileEncodeBlock call and reused afterwards.
     */
    public BIApplicationManager objApplicationManager = null;

    /**
     * Written into a matrix cell when an output gets no PVID or an input has no valid link.
     */
    public int invalidPVID;

    /**
     * Keys have the form slotPathOrd + "." + propertyName; an output counts as having knobs only
     * if its key is present.
     */
    public Map mapSourceSlots = null;

    // Control block compilation
    private boolean compileEncodeBlock(BComponent objEncodeBlock, boolean bForInputs) {
        // Any exception in either pass is printed and returns false without advancing nBlockCount.
        // Row layout: column 0 is the block ID, columns 3 to 7 are the five parameter constants,
        // columns 8 and 9 are OUTPUT and FIRE, columns 10 to 12 are the configuration words, and
        // inputs go to the column given by their ID facet.
        try {
            //Get the function block name
            String strFunctionBlockName = objEncodeBlock.toString();
            strFunctionBlockName = trimSpaces(strFunctionBlockName);
            int nID = 0;
            String arrOutputs[] = new String[] {"OUTPUT", "FIRE"};
            String[] arrInputs = new String[] { "inEnum", "Disable" };
            // Five triplets; each triplet is combined into one float constant, filling columns 3
            // to 7 in this order.
            String arrParams[][] = new String[][] { {"in1", "in2", "in3"}, {"in4", "in5", "in6"},
                                                  {"in7", "in8", "in9"}, {"out1", "out2", "out3"},
                                                  {"out4", "out5", "out6"}
            };
            BLink[] tempLinkArray = objEncodeBlock.getLinks();             
            int nLinkCount = tempLinkArray.length;
            BLink[] arrLinks = new BLink[nLinkCount];
    
            // Needed before filtering links, which asks the manager for each link's actual source
            // component.
            if (null == objApplicationManager)
                objApplicationManager = getApplicationManager();
    
            // Only links whose actual source resolves to a non-null component are kept. nLinkCount
            // becomes the number kept, and the input pass skips inputs when it is zero. A block
            // with no links skips the loop and keeps a count of zero.
            if (0 != nLinkCount) {
                nLinkCount = 0;
                for (int nLink = 0; nLink < tempLinkArray.length; nLink++) {
                    if (null != objApplicationManager.getActualSourceComponent(tempLinkArray[nLink], objEncodeBlock, tempLinkArray[nLink].getTargetSlotName()))
                        arrLinks[nLinkCount++] = tempLinkArray[nLink];
                }
            }
    
            // Output pass: block ID and output PVIDs.
            if (!bForInputs) {
                //get pvid for function block
                arrPVIDMatrix[nBlockCount][0] =  Integer.parseInt(objModelParser.getFBID(strFunctionBlockName,
                        ((IOnlineNetworkInterfaceHandler) objDevice).getFirmwareVersion(),
                        ((ISpyderDownload) objDevice).getFirmwareCheckEnabled(), objApplication.getControllerModel()));
    
                // nPropCount starts at column 8, so OUTPUT lands in 8 and FIRE in 9. A PropType of
                // 8, which is also the default when no facet is read, leaves the matrix cell and
                // the block's PVID untouched.
                int nPropCount = 8;
                int nPropType = 8;
                for (int nIndex = 0; nIndex < arrOutputs.length; nIndex++) {
                    Property blockProperty = objEncodeBlock.getSlot(arrOutputs[nIndex]).asProperty();
                    BFacets objFacets = blockProperty.getFacets();
                    String strPropType = objFacets.gets("PropType", null);
                    if (strPropType != null)
                        nPropType = Integer.parseInt(strPropType);
    
                    // Type 6 always takes NVRAM, and types 4 and 5 take NVRAM when the
                    // UserDefined2 flag is set. Otherwise type 5 or 4 with a mapSourceSlots entry
                    // takes a byte or float PVID, and any other case clears the block's PVID.
                    // Example: PropType 5, no flag, key present gives PVID nStartByte +
                    // nByteCounter.
                    if (nPropType != 8) {
                        arrPVIDMatrix[nBlockCount][nPropCount] = invalidPVID;
                        boolean hasValidKnobs = mapSourceSlots.containsKey(objEncodeBlock.getSlotPathOrd() + "." + blockProperty.getName());
                        boolean isUserDefined2 = Flags.isUserDefined2(objEncodeBlock, blockProperty);
                        boolean isOutSaveOnly = (nPropType == 6);
                        boolean isOutFloat = (nPropType == 4);
                        boolean isOutByte = (nPropType == 5);
                        if (isOutSaveOnly || (isOutFloat && isUserDefined2) || (isOutByte && isUserDefined2)) {
                            // Registers the PVID, records it in the matrix and puts a default
                            // value into the NVRAM store at the counter position, which then
                            // advances so the next NVRAM output gets the next slot.
                            AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM", "FB Store", objEncodeBlock.getParent().getName() + ":" + objEncodeBlock.getName(), 0, "");
                            arrPVIDMatrix[nBlockCount][nPropCount] = nStartNVRAM + nNVRAMCounter;
                            objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.DEFAULT);
                            // The map key is the session-relative navigation ord plus "/" plus the
                            // property name.
                            String strNameToMap = objEncodeBlock.getNavOrd().relativizeToSession().toString();
                            strNameToMap = strNameToMap + "/" + blockProperty.getName();
                            addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nPropCount]);
                            ((BHoneywellComponent) objEncodeBlock).setPVID(arrPVIDMatrix[nBlockCount][nPropCount], blockProperty, tx);
                        } else if (nPropType == 5 && hasValidKnobs) {
                            // Same steps as the NVRAM case but taken from the byte range, with no
                            // store value.
                            AddSlatePVID(nStartByte + nByteCounter, "Byte", "FB Store", objEncodeBlock.getParent().getName() + ":" + objEncodeBlock.getName(), 0, "");
                            arrPVIDMatrix[nBlockCount][nPropCount] = nStartByte + nByteCounter++;
                            String strNameToMap = objEncodeBlock.getNavOrd().relativizeToSession().toString();
                            strNameToMap = strNameToMap + "/" + blockProperty.getName();
                            addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nPropCount]);
                            ((BHoneywellComponent) objEncodeBlock).setPVID(arrPVIDMatrix[nBlockCount][nPropCount], blockProperty, tx);
                        } else if (nPropType == 4 && hasValidKnobs) {
                            // Same steps again, taken from the float range.
                            AddSlatePVID(nStartFloat + nFloatCounter, "Float", "FB Store", objEncodeBlock.getParent().getName() + ":" + objEncodeBlock.getName(), 0, "");
                            arrPVIDMatrix[nBlockCount][nPropCount] = nStartFloat + nFloatCounter++;
                            String strNameToMap = objEncodeBlock.getNavOrd().relativizeToSession().toString();
                            strNameToMap = strNameToMap + "/" + blockProperty.getName();
                            addPVIDToMap(strNameToMap, arrPVIDMatrix[nBlockCount][nPropCount]);
                            ((BHoneywellComponent) objEncodeBlock).setPVID(arrPVIDMatrix[nBlockCount][nPropCount], blockProperty, tx);
                        } else
                            ((BHoneywellComponent) objEncodeBlock).clearPVID(blockProperty, tx);
                    }
                    nPropCount++;
                }
            } else {
                // Input pass: linked inputs, parameter constants and configuration words.
                if (nLinkCount > 0) {
                    for (int nIndex = 0; nIndex < arrInputs.length; nIndex++) {
                        Slot objSlot = objEncodeBlock.getSlot(arrInputs[nIndex]);
                        BFacets objFacets = objSlot.getFacets();
                        // The ID facet picks the matrix column for this input; a missing facet
                        // yields 0.
                        nID = objFacets.geti("ID", 0);
                        BLink[] linksOnSlot = objEncodeBlock.getLinks(objSlot);
                        boolean hasValidLinks = validateLinks(linksOnSlot, objEncodeBlock);
                        // Preset to invalid so an input with no valid link still gets a defined
                        // cell.
                        arrPVIDMatrix[nBlockCount][nID] = invalidPVID;
                        if (hasValidLinks) {
                            //Get the source pvid and assign that value to the target inputs
                            arrPVIDMatrix[nBlockCount][nID] = getPVIDFromSource(objEncodeBlock, objSlot);
                        }
                    } //End of for loop
                } //end of if

                int[] nVal = new int[3];
                // nPropCount starts at column 3 and steps once per triplet, ending after column 7.
                for (int nIndex = 0, nPropCount = 3; nIndex < arrParams.length; nIndex++) {
                    for (int nIndex1 = 0; nIndex1 < arrParams[nIndex].length; nIndex1++) {
                        Slot templateRecordSlot = objEncodeBlock.getSlot(arrParams[nIndex][nIndex1]);
                        BFacets objFacets1 = objEncodeBlock.getSlotFacets(templateRecordSlot); //Get the Facets
                        BStatusNumeric objStatus = (BStatusNumeric) objEncodeBlock.get(arrParams[nIndex][nIndex1]);
                        // Each status value is truncated to int before the three are combined.
                        nVal[nIndex1] = (int) objStatus.getValue();
                    }
    
                    Float fParamValue = new Float(BEncode.getParamValue(nVal[0], nVal[1], nVal[2]));
                    int nOptimizeArrayIndex;
                    // A result of -1 means no existing constant was returned, so a new flash
                    // constant is allocated. Any other result is used directly as the PVID, so
                    // equal parameter values can share one constant.
                    nOptimizeArrayIndex = getParamValue(fParamValue, nStartFlash + nFlashCounter);
                    if (-1 == nOptimizeArrayIndex) {
                        // Registers the constant, takes the next flash PVID and appends the value
                        // to arrConstants.
                        AddSlatePVID(nStartFlash + nFlashCounter, "Float Constant", "Constant", objEncodeBlock.getParent().getName() + ":" + objEncodeBlock.getName(), fParamValue, "");
                        arrPVIDMatrix[nBlockCount][nPropCount] = nStartFlash + nFlashCounter++;
                        arrConstants[nConstantsCount++] = fParamValue;
                    } else
                        arrPVIDMatrix[nBlockCount][nPropCount] = nOptimizeArrayIndex;
                    nPropCount++;
                }
    
                // The name is read again and stripped here for the class lookup. Example: "Encode
                // Block" becomes "EncodeBlock".
                strFunctionBlockName = objEncodeBlock.toString();
                //Remove the spaces from the function block name
                try {
                    int nStartIndex = 0;
                    int nSpaceIndex = 0;
                    while (nSpaceIndex != -1) {
                        StringBuffer sTemp = new StringBuffer(strFunctionBlockName);
                        // 32 is the space character; the search resumes just after the position
                        // that was deleted.
                        nSpaceIndex = strFunctionBlockName.indexOf(32, nStartIndex);
                        if (nSpaceIndex != -1)
                            strFunctionBlockName = (sTemp.deleteCharAt(nSpaceIndex)).toString();
                        nStartIndex = nSpaceIndex + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
                // The result is expected as "module.Class" and is split at the first dot. With no
                // dot, substring throws and the outer catch returns false.
                String strConfigClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(), strFunctionBlockName, "configParameter");
                int nDotIndex = strConfigClassName.indexOf(".");
                String strModuleName = strConfigClassName.substring(0, nDotIndex);
                String strClassName = strConfigClassName.substring(nDotIndex + 1, strConfigClassName.length());
                try {
                    // Loads the configuration class by reflection and creates a new instance of
                    // it.
                    Class objConfigClass = Sys.loadClass(strModuleName, strClassName);
                    objBlockConfig = (IFunctionBlockConfig) objConfigClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                Short shConfig1 = new Short(objBlockConfig.getConfig1((BHoneywellComponent) objEncodeBlock));
                Short shConfig2 = new Short(objBlockConfig.getConfig2((BHoneywellComponent) objEncodeBlock));
                Short shConfig3 = new Short(objBlockConfig.getConfig3((BHoneywellComponent) objEncodeBlock));
            
                // The three configuration words are stored in columns 10 to 12 after widening from
                // short.
                arrPVIDMatrix[nBlockCount][10] = shConfig1.intValue();
                arrPVIDMatrix[nBlockCount][11] = shConfig2.intValue();
                arrPVIDMatrix[nBlockCount][12] = shConfig3.intValue();
                // Registers the block with its parent name, its own name and its type name.
                AddSlateFunctionBlock(nBlockCount, objEncodeBlock.getParent().getName(), objEncodeBlock.getName(), objEncodeBlock.getType().getTypeName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    
        // Reached only when neither pass threw, so a failed block leaves its row to be overwritten
        // by the next block.
        nBlockCount++;
        return true;
    }
    
    //For analog input unit table
    public int fillAIRawUnits(BModulatingInput objModInput,  String strSensorType, String strUnit, boolean bForCompilation) {
        // Returns 0 for counters and pulse meters, which get no unit entry.
        int nUnitID = 0;
        float[] arrUnitData = null;
        if (null == arrSensorName)
            arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
    
        // Throws once the unit index has gone past the end of its range.
        if (nUnitConfigIndex > nStartUnitIndex + nMaxUnits)
            throw new LocalizableRuntimeException(
    		            TYPE.getModule().getModuleName(), "UnitsLimitReached");
    
        // Custom sensors take their limits from the input's own settings; the four limits then go
        // to getUnitIdIndex.
        if ((strSensorType.equalsIgnoreCase("CustomResistive")) || (strSensorType.equalsIgnoreCase("CustomVoltage"))) {
            arrUnitData = getLimitsForCustomSensors(objModInput, strSensorType, strUnit);
            nUnitID = getUnitIdIndex(arrUnitData[0], arrUnitData[1], arrUnitData[2], arrUnitData[3]);
        } else if (BUtilityClass.isCounter(strSensorType) || BUtilityClass.isPulseMeter(strSensorType)) {
            //No unit entry for counters and pulse meters
        } else //if modulating sensor is of standard type (e.g Kntc10, Kntc20, etc)
        {
            // Standard sensor types use their predefined limits.
            arrUnitData = getLimitsForStandardSensors(objModInput, strSensorType, strUnit);
            nUnitID = getUnitIdIndex(arrUnitData[0], arrUnitData[1], arrUnitData[2], arrUnitData[3]);
        }
    
        return nUnitID;
    }
    
    private int fillAIType(BModulatingInput objModInput, String strSensor, String strUnit, boolean bForCompilation) {
        // Order is output low, output high, sensor low, sensor high, matching the getUnitIdIndex
        // arguments.
        float[] arrUnitTableEntries = new float[4];
        int nUnitID = 0;
    
        if (nUnitConfigIndex > nStartUnitIndex + nMaxUnits)
            throw new LocalizableRuntimeException(
    		            TYPE.getModule().getModuleName(), "UnitsLimitReached");
    
        if (null == arrSensorName)
            arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
    
        try {
            if ((strSensor.equalsIgnoreCase("CustomResistive")) || strSensor.equalsIgnoreCase("CustomVoltage")) {
                arrUnitTableEntries[0] = ((BFloat) objModInput.get("OutputLow")).getFloat();
                arrUnitTableEntries[1] = ((BFloat) objModInput.get("OutputHigh")).getFloat();
            } else {
                arrUnitTableEntries[0] = ((BFloat) objModInput.get("OutputLow")).getFloat();
                arrUnitTableEntries[1] = ((BFloat) objModInput.get("OutputHigh")).getFloat();
            }
    
            arrUnitTableEntries[2] = ((BFloat) objModInput.get("SensorLow")).getFloat();
            arrUnitTableEntries[3] = ((BFloat) objModInput.get("SensorHigh")).getFloat();
    
            //Swap the sensor limits so that the low limit is not above the high limit
            if (arrUnitTableEntries[3] < arrUnitTableEntries[2]) {
                // Swaps without a temporary. Example: low 10, high 2 gives high 12, then low 12 -
                // 10 = 2, then high 12 - 2 = 10.
                arrUnitTableEntries[3] += arrUnitTableEntries[2];
                arrUnitTableEntries[2] = arrUnitTableEntries[3] - arrUnitTableEntries[2];
                arrUnitTableEntries[3] -= arrUnitTableEntries[2];
            }
    
            nUnitID = getUnitIdIndex(arrUnitTableEntries[0], arrUnitTableEntries[1], arrUnitTableEntries[2], arrUnitTableEntries[3]);
    
            // Unlike the unit check, this throws as soon as the index reaches the end of the
            // range. Being inside the try, the exception is printed and then rethrown unchanged.
            if (nScalarIndex >= nStartScalarIndex + nMaxScalar)
                throw new LocalizableRuntimeException(
                        TYPE.getModule().getModuleName(), "ScalarDataTypeLimitReached");
    
            ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();
    
            // The scaling comes from the unit's resolution, and its type string is mapped to a
            // code: F32 0, U16 1, S16 2, unsigned byte 3, signed byte 4, UBIT prefix 5, anything
            // else 255.
            Units units = spyderUnits.getCategoryByUnitName(strUnit).getUnitByName(strUnit);
            String strScaling = String.valueOf(units.getRes());
            String strBaseType = units.getType();
            int nBaseType = 255;
            if (strBaseType.equalsIgnoreCase("F32"))
                nBaseType = 0;
            if (strBaseType.equalsIgnoreCase("U16") || strBaseType.equalsIgnoreCase("UInt16"))
                nBaseType = 1;
            if (strBaseType.equalsIgnoreCase("SInt16") || strBaseType.equalsIgnoreCase("S16"))
                nBaseType = 2;
            if (strBaseType.equalsIgnoreCase("SB") || strBaseType.equalsIgnoreCase("SByte") || strBaseType.equalsIgnoreCase("S8"))
                nBaseType = 4;
            if (strBaseType.equalsIgnoreCase("UB") || strBaseType.equalsIgnoreCase("UByte") || strBaseType.equalsIgnoreCase("U8") ||strBaseType.equalsIgnoreCase("E8"))
                nBaseType = 3;
            if(strBaseType.startsWith("UBIT") || strBaseType.startsWith("ubit"))
            	nBaseType=5;
    
            objScalarDataTypeConfig.setScaling(Float.parseFloat(strScaling));
            // The base type code is stored as a float, so comparisons below are float equality.
            objScalarDataTypeConfig.setBasetype(Float.parseFloat(Integer.toString(nBaseType)));
            objScalarDataTypeConfig.setUnits(nUnitID);
    
            //Check if the scalar object if empty and filled AI's scalar matches
            for (int nIndex1 = nStartScalarIndex; nIndex1 < nScalarIndex; nIndex1++) {
                // An existing entry with the same base type, scaling and unit ID is returned as
                // is, so equal inputs share one scalar entry and no index is consumed.
                ScalarDataTypeConfiguration objTemp = (ScalarDataTypeConfiguration) objScalarDataTypeConfigStore.getDataItem(nIndex1);
                if (objTemp != null) {
                    if ( (objTemp.getBasetype() == objScalarDataTypeConfig.getBasetype()) &&
                            (objTemp.getScaling() == objScalarDataTypeConfig.getScaling()) &&
                            (objTemp.getUnits() == objScalarDataTypeConfig.getUnits())) {
                        return nIndex1;
                    }
                }
            }
    
            // When positions have been handed out beyond the entries written, store items 1 to
            // nScalarIndex are searched for the first null. Example: nScalarIndex 4, nUsedInScalar
            // 2, item 1 set and item 2 null gives nIndex 1, so 2 is returned.
            if (nScalarIndex > nUsedInScalar) {
                int nIndexToBeUsed = -1;
                for (int nIndex = 0; nIndex < nScalarIndex; nIndex++) {
                    if (null == objScalarDataTypeConfigStore.getDataItem(nIndex + 1)) {
                        nIndexToBeUsed = nIndex;
                        break;
                    }
                }
    
                if (nIndexToBeUsed != -1) {
                    objScalarDataTypeConfigStore.addData(objScalarDataTypeConfig);
                    nUsedInScalar++;
                    return nIndexToBeUsed + 1;
                }
            }
    
            // New entries go at nScalarIndex, and the return statement then advances it. An
            // exception is passed on to the caller without using up an index.
            objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex, objScalarDataTypeConfig);
            nUsedInScalar++;
    
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    
        // Returns the position just written, then advances nScalarIndex for the next new entry.
        return nScalarIndex++;
    }
    
    /**
     * Returns the start offset of the sensor's points in the combined linearization table, adding
     * an entry on first use; returns -1 if anything throws, such as a sensor type with no table.
     */
    private int getLinearizationIndex(String strSensorType) {
        try {
            int nLinIndex = 0;
    
            // A known sensor type returns the offset it got the first time, so repeated calls
            // allocate nothing.
            if (mapLinearization.size() > 0 && mapLinearization.containsKey(strSensorType)) {
                objLinMapValue = (Linearization) mapLinearization.get(strSensorType);
                return objLinMapValue.nOffset;
            }
    
            Iterator iter = mapLinearization.values().iterator();
            Linearization objDummy;
            // Seed used when the map is empty: offset 0 and count 0 put the first table at offset
            // 0.
            Linearization objLastLinMapValue = new Linearization();
            objLastLinMapValue.nCount = 0;
            objLastLinMapValue.nIndex = nLinIndex;
            objLastLinMapValue.nOffset = 0;
    
            int nPrevOffset = -1;
            int nCurrOffset = 0;
            // This keeps the entry with the highest offset seen so far. The
            // new block is placed directly after that entry. When the map is empty, the new block
            // starts at offset 0.
            while (iter.hasNext()) {
                objDummy = (Linearization)iter.next();
                // Counts every entry, so the new entry's nIndex equals the map size before it was
                // added.
                nLinIndex++;
    
                nCurrOffset = objDummy.nOffset;
                if (nCurrOffset > nPrevOffset) {
                    objLastLinMapValue = objDummy;
                    nPrevOffset = nCurrOffset;
                }
            }
    
            objLinMapValue = new Linearization();
            // Example: Kntc20 at offset 0 with 20 points and Pt1000 at offset 20 with 30 points
            // put the next table at 20 + 30 = 50.
            objLinMapValue.nOffset = objLastLinMapValue.nOffset + objLastLinMapValue.nCount;
        
            objLinMapValue.nCount = spyderUnits.getLinearizationTableData(strSensorType).length;
            objLinMapValue.nIndex = nLinIndex;
            // Stored so later calls for this sensor type return the same offset.
            mapLinearization.put(strSensorType, objLinMapValue);
            return objLinMapValue.nOffset;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    private boolean hasLinearizationData(String strSensor) {
        // Case-insensitive; only these four sensor types report linearization data.
        if ((strSensor.equalsIgnoreCase("Kntc20")) || strSensor.equalsIgnoreCase("Pt1000") ||
    		strSensor.equalsIgnoreCase("CustomResistive") || 
            strSensor.equalsIgnoreCase("Kntc20_TR20_Series"))
            return true;
        else
            return false;
    }
  
}
