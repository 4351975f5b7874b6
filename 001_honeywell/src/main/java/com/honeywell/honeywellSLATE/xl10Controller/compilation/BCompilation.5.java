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
import java.util.Set;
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

public class BCompilation extends BComponent implements ICompiler {
    public int[][] arrPVIDMatrix;
    public float[] arrConstants;
    public ISpyderDevice objDevice;
    public IControllerSpecificInfo objModelParser;
    public SpyderUnits spyderUnits;
    IFunctionBlockConfig objBlockConfig;
    public Context tx;
    public BIApplication objApplication;
    Map mapLinearization;
    public int nStartFloat;
    public int nStartByte;
    public int nStartFlash;
    public int nStartNVRAM;
    int nNumConstants;
    public INetworkCompilationInterface objNetworkCompiler;
    public ControlConstant objControlConstants;
    public ControlNVRAMStore objControlNVRAMStore;
    public AnalogInputLinearizationConfigurationStore objAnalogInputLinearizationConfigurationStore;
    public AnalogOutputModeStore objAnalogOutputModeStore;
    public ControlVariablesConfigurationStore objNumberOfControlVariables;
    public int nFloatCounter;
    public int nByteCounter;
    public int nFlashCounter;
    public int nNVRAMCounter;
    public int nConstantsCount;
    public int nBlockCount;
    public int nLinearizationIndex;
    int nAlarmIDForFBs;
    int nAnalogOutputMode;
    public BIApplicationManager objApplicationManager;
    public int invalidPVID;
    public Map mapSourceSlots;
    public ModelInfo objModelInfo;
    
    class Linearization {
        int nCount;
        int nOffset;
        int nIndex;
    }


    protected boolean compileFunctionBlocks() {
        String propTypeValue = null;
        int propTypeInt = 8;
        BComponent[] allBlocks = new BComponent[1];
        int propID = 0;
        Slot[] allSlots = null;
        Property property = null;
        BFacets allFacets = null;
        boolean isUserDefined = false;
        boolean isLinked = false;

        nBlockCount = 0;
        if(objApplicationManager == null)
            objApplicationManager = getApplicationManager();

        try {
            // First pass: allocate PVIDs for the parameters of all function blocks of the application
            allBlocks = objApplication.getListOfFunctionBlocks();

            nBlockCount = 0;

            for (int nCountOfBlock = 0; nCountOfBlock < allBlocks.length; nCountOfBlock++) {
                if (allBlocks[nCountOfBlock] != null) {

                    BComponent currentBlock = allBlocks[nCountOfBlock];

                    BLink[] links = currentBlock.getLinks();
                    // Sized to the full link count; only the first nLinkIndex entries are filled,
                    // and the count is what the rest of the loop uses.
                    BLink[] linkedSlots = new BLink[links.length];
                    int nLinkIndex = 0;
                    if (links.length != 0) // There is links
                    {
                        // keep only the links whose actual source component can be resolved
                        for (int nLinkCount = 0; nLinkCount < links.length; nLinkCount++) {
                            BComponent objSrc = objApplicationManager.getActualSourceComponent(links[nLinkCount], currentBlock, links[nLinkCount]
                                    .getTargetSlotName());

                            if (objSrc != null) {
                                linkedSlots[nLinkIndex++] = links[nLinkCount];
                            }
                        }
                    }

                    String actualComponentType = currentBlock.getType().getTypeName();

                    boolean loopback = false;
                    // An Alarm block with at least one resolvable link is treated as a loopback,
                    // so its analog and type 5 slots get a runtime PVID even when no link targets
                    // that exact slot.
                    loopback = actualComponentType.equalsIgnoreCase("Alarm") && nLinkIndex > 0 ? true : false;

                    // These block types allocate their own PVIDs and are never counted in
                    // nBlockCount, so they take no row in arrPVIDMatrix. The same dispatch runs
                    // again in the second pass with the flag set to true.
                    if (actualComponentType.equalsIgnoreCase("Schedule")) {
                        compileScheduleBlock(currentBlock, false);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("StageDriver")) {
                        compileStageDriverBlock(currentBlock, false);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("WallModule")) {
                        compileWallModuleBlock(currentBlock, false);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("Encode")) {
                        compileEncodeBlock(currentBlock, false);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("SBusWallModule")) {
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("PriorityOverride")) {
                        objNetworkCompiler.compilePriorityOverrideBlock(currentBlock, false);
                        continue;
                    } else {

                        allSlots = currentBlock.getSlotsArray();

                        for (int i = 0; i < allSlots.length; i++) {

                            if (allSlots[i] != null) // valid slot/property
                            // present
                            {
                                property = ((Slot) allSlots[i]).asProperty();
                                allFacets = property.getFacets();
                                propTypeValue = allFacets.gets("PropType", null);
                                // a slot without a PropType facet keeps the previous type
                                if (propTypeValue != null) {
                                    propTypeInt = Integer.parseInt(propTypeValue);
                                }

                                int nParameterIndex = allFacets.geti("ID", 0);

                                // propTypeInt carries over from the previous slot when the
                                // PropType facet is absent, so a slot without the facet is skipped
                                // or stored by the type of whichever slot came before it. The
                                // value 8 is reset per method call, not per block.
                                if (propTypeInt == 8) // none or undefined
                                    continue;

                                // Cleared before the slot is classified, so a slot that fits no
                                // store branch below ends this pass with the invalid marker in its
                                // row.
                                arrPVIDMatrix[nBlockCount][nParameterIndex] = invalidPVID;

                                isLinked = mapSourceSlots.containsKey(currentBlock.getSlotPathOrd() + "." + property.getName());
                                isUserDefined = Flags.isUserDefined2(currentBlock, property);

                                boolean isAnalog = propTypeInt == 4 ? true : false;

                                // type 6 slots and user defined type 4 and 5 slots are kept in NVRAM
                                if (propTypeInt == 6
                                        || (isAnalog && isUserDefined) || (propTypeInt == 5 && isUserDefined)) {
                                    AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(),
                                            BFloat.DEFAULT.getFloat(), "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartNVRAM + nNVRAMCounter;
                                    objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.DEFAULT);

                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                // Type 5 slots get a byte PVID only when linked or in a loopback
                                // Alarm; unlinked ones fall through to the constant check, which
                                // only takes types 1, 2 and 3, so they end with their PVID
                                // cleared.
                                if (propTypeInt == 5 && (loopback || isLinked)) {
                                    AddSlatePVID(nStartByte + nByteCounter, "Byte", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(), 0.0F, "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartByte + nByteCounter++;
                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                if (isAnalog && (loopback || isLinked)) {
                                    AddSlatePVID(nStartFloat + nFloatCounter, "Float", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(), 0.0F, "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartFloat + nFloatCounter++;
                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                // constant values are stored once in flash and shared between parameters
                                if (propTypeInt == 3
                                        || (propTypeInt == 1 && Flags.isUserDefined2(currentBlock, property))
                                        || (propTypeInt == 2 && Flags.isUserDefined2(currentBlock, property))) {

                                    BStatusNumeric obj = (BStatusNumeric) currentBlock.get(property.getName());

                                    Float objValue = new Float(obj.getValue());
                                    // check if constant value already exists
                                    int nLocation;
                                    // getParamValue is given the next free flash address as the
                                    // search limit; -1 means the value is not yet stored and a new
                                    // constant is added. Two parameters with the same float value
                                    // share one flash PVID, e.g. two setpoints of 72.0 both map to
                                    // the first address that held 72.0.
                                    if (-1 == (nLocation = getParamValue(objValue, nStartFlash + nFlashCounter))) {
                                        AddSlatePVID(nStartFlash + nFlashCounter, "Float Constant", "Constant",
                                                currentBlock.getParent().getName() + ':' + currentBlock.getName(), objValue, "");
                                        arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartFlash + nFlashCounter++;
                                        // nConstantsCount counts stored constants, but only the
                                        // first nNumConstants entries of arrConstants are copied
                                        // into objControlConstants at the end of this method.
                                        arrConstants[nConstantsCount++] = objValue;
                                    } else {
                                        arrPVIDMatrix[nBlockCount][nParameterIndex] = nLocation;
                                    }

                                    continue;
                                } else {
                                    // nothing to store for this slot
                                    ((BHoneywellComponent) currentBlock).clearPVID(property, tx);
                                }

                            }

                        }
                    }
                    // Only blocks handled by the generic slot loop advance the row index; the
                    // second pass must skip exactly the same blocks so that its row numbers line
                    // up with the ones used here.
                    nBlockCount++;
                }

            }// ** end of function block loop

            // Second pass: resolve linked parameters to the PVIDs of their sources
            // and register the function blocks
            nBlockCount = 0;
            for (int nCountOfBlock = 0; nCountOfBlock < allBlocks.length; nCountOfBlock++) {
                if (allBlocks[nCountOfBlock] != null) {
                    BComponent currentBlock = allBlocks[nCountOfBlock];
                    BLink[] links = currentBlock.getLinks();
                    BLink[] linkedSlots = new BLink[links.length];
                    int nLinkIndex = 0;
                    if (links.length != 0) // There is links
                    {
                        // keep only the links whose actual source component can be resolved
                        for (int nLinkCount = 0; nLinkCount < links.length; nLinkCount++) {
                            BComponent objSrc = objApplicationManager.getActualSourceComponent(links[nLinkCount], currentBlock, links[nLinkCount]
                                    .getTargetSlotName());

                            if (objSrc != null)
                                linkedSlots[nLinkIndex++] = links[nLinkCount];
                        }
                    }

                    String actualComponentType = currentBlock.getType().getTypeName();

                    if (actualComponentType.equalsIgnoreCase("Schedule")) {
                        compileScheduleBlock(currentBlock, true);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("StageDriver")) {
                        compileStageDriverBlock(currentBlock, true);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("WallModule")) {
                        compileWallModuleBlock(currentBlock, true);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("Encode")) {
                        compileEncodeBlock(currentBlock, true);
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("SBusWallModule")) {
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("PriorityOverride")) {
                        objNetworkCompiler.compilePriorityOverrideBlock(currentBlock, true);
                        continue;
                    } else {
                        // Blocks with no resolvable link keep the PVIDs from the first pass
                        // unchanged.
                        if (nLinkIndex > 0) {
                            allSlots = currentBlock.getSlotsArray();

                            for (int j = 0; j < allSlots.length; j++) {
                                if (allSlots[j] != null) {

                                    property = ((Slot) allSlots[j]).asProperty();
                                    allFacets = property.getFacets();
                                    propTypeValue = allFacets.gets("PropType", null);

                                    if (propTypeValue != null) {
                                        int nParameterIndex = allFacets.geti("ID", 0);
                                        propTypeInt = Integer.parseInt(propTypeValue);
                                        if (propTypeInt == 8) // none
                                            continue;

                                        // In this pass type 0 counts as analog, while the first
                                        // pass used type 4. Boolean and integer inputs take their
                                        // source PVID only when not user defined, because user
                                        // defined ones were stored as constants in the first pass.
                                        boolean isAnalog = propTypeInt == 0 ? true : false;
                                        boolean isBoolean = propTypeInt == 1 && !Flags.isUserDefined2(currentBlock, property) ? true : false;
                                        boolean isInteger = propTypeInt == 2 && !Flags.isUserDefined2(currentBlock, property) ? true : false;
                                        boolean isLinked1 = true;
                                        isLinked1 = validateLinks(currentBlock.getLinks(property), currentBlock);
                                        if (isAnalog || isBoolean || isInteger) {
                                            if (isLinked1) {
                                                int PVIDTemp;
                                                // A source lookup that yields the invalid marker
                                                // leaves the first pass PVID in place instead of
                                                // overwriting it.
                                                if (invalidPVID != (PVIDTemp = getPVIDFromSource(currentBlock, property)))
                                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = PVIDTemp;
                                            } else {
                                                // A slot whose links do not validate is marked
                                                // invalid even if the first pass gave it a PVID.
                                                arrPVIDMatrix[nBlockCount][nParameterIndex] = invalidPVID;
                                            }

                                        }
                                    }
                                }
                            }

                        }

                        String instanceName = currentBlock.toString();

                        // strip the spaces from the instance name
                        try {
                            int i1 = 0;
                            int tempint = 0;
                            String temp = null;

                            temp = instanceName;
                            // Removes every space, e.g. "Add 2 x" becomes "Add2x". After a
                            // deletion the search restarts one character later than needed, so two
                            // adjacent spaces both need their own pass; the loop keeps going until
                            // indexOf returns -1.
                            while (tempint != -1) {
                                StringBuffer tempbuf = new StringBuffer(temp);
                                tempint = temp.indexOf(' ', i1);

                                if (tempint != -1) {
                                    tempbuf = tempbuf.deleteCharAt(tempint);
                                    temp = tempbuf.toString();
                                }
                                i1 = tempint + 1;
                            }
                            instanceName = temp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Column 0 of each row holds the block type ID from the model parser, so
                        // parameter IDs of 0 from the ID facet share this cell and are overwritten
                        // here.
                        arrPVIDMatrix[nBlockCount][0] = Integer.parseInt(objModelParser.getFBID(instanceName, ((IOnlineNetworkInterfaceHandler) objDevice)
                                .getFirmwareVersion(), ((ISpyderDownload) objDevice).getFirmwareCheckEnabled(), objApplication.getControllerModel()));


                        String fullClassName = null;
                        String packageName = null;
                        String className = null;

                        if (actualComponentType.equalsIgnoreCase("Alarm")) {
                            // Alarm blocks get a running alarm number in column 10 instead of the
                            // three config words in columns 10 to 12.
                            arrPVIDMatrix[nBlockCount][10] = nAlarmIDForFBs++;
                        } else {
                            // the config parameters come from the block's configuration class
                            fullClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(), instanceName, "configParameter");

                            // The class details string is split at its first dot, so the part
                            // before it is the package name and the rest, dots included, is the
                            // class name. If no dot is present, indexOf gives -1 and substring
                            // throws, which fails the whole compilation.
                            int i1 = fullClassName.indexOf(".");

                            packageName = fullClassName.substring(0, i1);
                            className = fullClassName.substring(i1 + 1, fullClassName.length());


                            objBlockConfig = (IFunctionBlockConfig) Sys.loadClass(packageName, className).newInstance();
                            arrPVIDMatrix[nBlockCount][10] = objBlockConfig.getConfig1((BHoneywellComponent) currentBlock);
                            arrPVIDMatrix[nBlockCount][11] = objBlockConfig.getConfig2((BHoneywellComponent) currentBlock);
                            arrPVIDMatrix[nBlockCount][12] = objBlockConfig.getConfig3((BHoneywellComponent) currentBlock);
                        }

                        AddSlateFunctionBlock(nBlockCount, currentBlock.getParent().getName(), currentBlock.getName(), currentBlock.getType()
                                .getTypeName());
                        nBlockCount++;
                    }
                }
            }

            for (int i = 0; i < nBlockCount; i++) {
            }

            for (int i = 0; i < nNumConstants; i++) {
                objControlConstants.setValue(i, BFloat.make(arrConstants[i]));
            }

            // Any exception in either pass returns false, with the counters and stores left partly
            // filled.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private final boolean compileBinaryOutputs() {

        try {

            BComponent boolopt[] = objApplication.getBinaryOutputs();

            // An empty list counts as success.
            if (boolopt.length == 0)
                return true;

            for (int i = 0; i < boolopt.length; i++) {
                // Each binary output is configured the same way, with 1 and direct behaviour,
                // whatever its position in the list.
                configureDigitalOutput((BBinaryOutput) boolopt[i], 1, null, BDigitalOutputBehaviourEnum.DO_Direct);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private final boolean compileModulatingOutputs() {
        BBinaryOutput bo = null;
        try {
            BComponent arrAnalogOptFn[] = objApplication.getModulatingOutputs();

            if (arrAnalogOptFn.length == 0)
                return true;

            for (int i = 0; i < arrAnalogOptFn.length; i++) {
                // The list position is passed as the output index, so reordering the list changes
                // which index each output gets.
                configureAnalogOutput((BModulatingOutput) arrAnalogOptFn[i], i, bo);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private final boolean compileAnalogOutputMode() {
        try {
            short sFileLength = objModelInfo.getFileVariables("AnalogOutputMode").getCapacity();
            // Every entry, up to the capacity of the AnalogOutputMode file variable, is set to the
            // same mode value.
            for (int i = 0; i < sFileLength; i++) {
                AnalogOutputMode objAnalogOutput = new AnalogOutputMode();
                objAnalogOutput.setAoMode(BDynamicEnum.make(nAnalogOutputMode));
                objAnalogOutputModeStore.setAnalogOutputMode(i, objAnalogOutput);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private final boolean compileLinearizationTableData() {

        try {

            if (mapLinearization.size() > 0) {
                // order the point names by their linearization index
                String[] pointSlots = new String[mapLinearization.size()];
                Set pointNames = mapLinearization.keySet();
                Iterator iterator = pointNames.iterator();
                while (iterator.hasNext()) {
                    String nameOfAnalogPoint = (String) iterator.next();
                    Linearization linearization = (Linearization) mapLinearization.get(nameOfAnalogPoint);
                    // nIndex must be unique and lie in 0 to size-1, otherwise an entry is
                    // overwritten, leaving a null, or the array index goes out of range.
                    pointSlots[linearization.nIndex] = nameOfAnalogPoint;
                }

                for (int i = 0; i < pointSlots.length; i++) {
                    LinearizationData[] linearizationData = spyderUnits.getLinearizationTableData(pointSlots[i]);

                    for (int j = 0; j < linearizationData.length; j++) {
                        AnalogInputLinearizationConfiguration aIn = new AnalogInputLinearizationConfiguration();
                        aIn.setCountsIn(linearizationData[j].getCountsIn());
                        aIn.setCountsOut(linearizationData[j].getCountsOut());
                        // The table rows of all points are written one after another, starting at
                        // the current nLinearizationIndex. For example, two points with 3 rows
                        // each fill entries 0 to 5 when the index starts at 0.
                        objAnalogInputLinearizationConfigurationStore.setAnalogInputLinearConfig(nLinearizationIndex++, aIn);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    private final boolean compileControlVariablesStore() {
        try {

            // Writes the final allocation counts, so this must run after the function blocks are
            // compiled. Order: floats, NVRAM, bytes, constants.
            objNumberOfControlVariables.setValue(0, BFloat.make(nFloatCounter));
            objNumberOfControlVariables.setValue(1, BFloat.make(nNVRAMCounter));
            objNumberOfControlVariables.setValue(2, BFloat.make(nByteCounter));
            objNumberOfControlVariables.setValue(3, BFloat.make(nConstantsCount));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
