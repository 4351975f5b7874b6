/*
 * Supplies the model-specific collaborators for the MicroBACnet2 controller model through one
 * lazily created shared instance. The private constructor builds the IO, network-interface,
 * functional-block and point managers and their resource managers. The getters then return those
 * same objects for as long as the instance lives. Other getters build a new validator, resource
 * manager, compiler, uploader, folder, handler or restorer on each call, so callers that need one
 * shared object must keep their own reference. Physical IO objects and points are chosen by the
 * ordinal of the type passed in, and every physical IO object receives the one parser held by the
 * instance.
 */
package com.honeywell.bacnetSLATE.factory;

import com.honeywell.bacnetSLATE.deviceModes.onlineDebugging.station.BODBacnetNetworkHandler;
import com.honeywell.bacnetSLATE.functionalBlocks.FBSpyderBacnetInfo;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetNIResourceManager;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.restorer.BBacnetOutputPointRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetNetworkCompilerCC1;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BacnetSpyderModels;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.bacnetSLATE.xl10Controller.upload.BBacnetUploadCC1;
import com.honeywell.bacnetSLATE.xl10Controller.validation.BBacnetValidator;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellSLATE.functionalBlocks.IFBNames;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BFBResourceManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBResourceManager;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.BTerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.io.IOModelSpecificInfo;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.io.manager.BIIOResourceManager;
import com.honeywell.honeywellSLATE.io.manager.BIOManager;
import com.honeywell.honeywellSLATE.io.manager.BIOResourceManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIPointManager;
import com.honeywell.honeywellSLATE.points.BIPointResourceManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BPointResourceManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderXL10PointDialogUI;
import com.honeywell.honeywellSLATE.points.ui.BXL10PointDialogUI;
import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.INetworkUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BWidget;
import javax.baja.ui.text.commands.WordWrap;

/**
 * The factory for Model MicroBACnet2.
 */
public class ModelMicroBACnetFactory2 implements
        IModelFactory,
        IFBNames {
    /**
     * Holds the single instance made on the first getInstance call; it stays null until that call.
     */
    private static ModelMicroBACnetFactory2 objModelMicroBACnetFactory2 = null;
    // Singleton object for the FunctionalBlock information
    private static FBSpyderBacnetInfo fbInfo = null;

    /**
     * Created once per instance when the field is initialized and returned unchanged by
     * getApplicationManager, so all callers share it.
     */
    private BIApplicationManager appManager = new BApplicationManager();
    /**
     * Fetched once when the instance is built and passed to every physical IO object made by
     * getIOObject, whereas getControllerSpecificInfo asks the parser class for its instance again
     * on each call.
     */
    private IControllerSpecificInfo objParser = BBacnetXL10NextGenParser.getInstance();
    /**
     * This and the seven manager fields below stay null until the private constructor assigns
     * them; their getters hand back those same objects on every call.
     */
    private BIIOManager ioManager;
    private BIPointManager objPointManager;
    private BIPointResourceManager objPointResourceManager;
    private BIIOResourceManager objIOResourceManager;
    private BINIManager objNIManager;
    private BINIResourceManager objNIResourceManager;
    private BIFBManager objFBManager;
    private BIFBResourceManager objFBResourceManager;

    @Override
    public BIApplicationManager getApplicationManager() {
        return appManager;
    }

    /**
     * Unlike the manager getters, this builds a new BBacnetRM on every call, so two callers never
     * receive the same object.
     */
    public BIResourceManager getResourceManager() {
        return new BBacnetRM();
    }

    @Override
    public IValidator getValidator() {
        // A new validator per call; no validator state carries over between calls.
        return new BBacnetValidator();
    }

    @Override
    public IControllerSpecificInfo getControllerSpecificInfo() {
        return BBacnetXL10NextGenParser.getInstance();
    }

    @Override
    public BIIOManager getIOManager() {
        return ioManager;
    }

    @Override
    public BINIManager getNIManager() {
        return objNIManager;
    }

    @Override
    public BINIResourceManager getNIResourceManager() {
        return objNIResourceManager;
    }

    @Override
    public BXL10PointDialogUI getPointDialogUI(BIOPointInterface targetPoint, BWidget newPoint) {
        return new BSpyderXL10PointDialogUI(targetPoint, newPoint);
    }

    /**
     * Ordinal 0 gives a binary input, 1 a binary output and 2 a modulating input, while 3, 4 and 5
     * all give a modulating output. Any other ordinal leaves obj null, and null is returned
     * without an error, so callers must check the result.
     */
    public BIPhysicalPointInterface getIOObject(BIOTypesEnum type) {
        BIPhysicalPointInterface obj = null;
        switch (type.getOrdinal()) {
            case 0:
                obj = new BBinaryInput(objParser);
                break;
            case 1:
                obj = new BBinaryOutput(objParser);
                break;
            case 2:
                obj = new BModulatingInput(objParser);
                break;
            case 3:
                obj = new BModulatingOutput(objParser);
                break;
            case 4:
                obj = new BModulatingOutput(objParser);
                break;
            case 5:
                obj = new BModulatingOutput(objParser);
                break;
        }

        return obj;
    }

    /**
     * The first call creates the instance, and later calls return that same object; the private
     * constructor makes this the only way to obtain one.
     */
    public static ModelMicroBACnetFactory2 getInstance() {
        if (objModelMicroBACnetFactory2 == null) {
            objModelMicroBACnetFactory2 = new ModelMicroBACnetFactory2();
        }
        return objModelMicroBACnetFactory2;
    }

    @Override
    public IIOInfoInterface getIoInfoObject() {
        // Looks up model data under the key ModelMicroBACnet2 with -1 as the second argument and
        // wraps it in a new IOModelSpecificInfo on each call.
        return new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelMicroBACnet2", -1));
    }

    @Override
    public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
        return new BTerminalAssignmentHandler();
    }

    @Override
    public BIIOResourceManager getIOResourceManager() {
        return objIOResourceManager;
    }

    /**
     * @return type spec of the BACnet sensor calibration dialog
     */
    @Override
    public String getSensorCalibrationDialog() {
        // The dialog class is named only inside this string, so the compiler does not see the
        // reference, and renaming or moving that class means updating this text by hand.
        return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
    }

    /**
     * @return type spec of the BACnet diagnostics dialog
     */
    @Override
    public String getDiagnosticsDialog() {
        // As with the calibration dialog, this class reference lives only in the string and is not
        // checked when compiling.
        return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
    }

    @Override
    public IODNetworkHandler getIODNetworkHandler() {
        return new BODBacnetNetworkHandler();
    }

    @Override
    public INetworkCompilationInterface getNetworkCompiler() {
        return new BBacnetNetworkCompilerCC1();
    }

    @Override
    public BINIFolder getNIFolder() {
        return new BBacnetNIFolder();
    }

    /**
     * The functional-block manager and the three getters below return objects built once in the
     * constructor, never new ones.
     */
    public BIFBManager getFBManager() {
        return objFBManager;
    }

    public BIFBResourceManager getFBResourceManager() {
        return objFBResourceManager;
    }

    public BIPointManager getPointManager() {
        return objPointManager;
    }

    public BIPointResourceManager getPointResourceManager() {
        return objPointResourceManager;
    }

    /**
     * Creates object based on argument type
     *
     * @param pointType - indicates the controller specific point type
     * @return BIOPointInterface - input or output point object
     */
    @Override
    public BIOPointInterface createPoint(BXL10NextGenPointType pointType) {
        BIOPointInterface point = null;
        try {
            // Ordinals 1 to 4 give an input point and 51 to 53 an output point, both constructed
            // with true; every other ordinal leaves point null.
            switch (pointType.getOrdinal()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    point = new BInputPoint(true);
                    break;
                case 51:
                case 52:
                case 53:
                    point = new BOutputPoint(true);
                    break;
            }
            // Stamps the requested type on the new point. For an ordinal outside both groups,
            // point is still null here, so this call throws a NullPointerException that the catch
            // below converts.
            point.setInternalTypeOfObject(pointType);
        } catch (Exception e) {
            e.printStackTrace();
            throw new LocalizableRuntimeException("Error while creating point in createPoint()..", e.toString());
        }
        return point;
    }

    @Override
    public IFBInfoInterface getFBInfoInterface() {
        // The field is static, so the first call from any instance creates the FBSpyderBacnetInfo,
        // and every later call shares it.
        if (fbInfo == null) {
            fbInfo = new FBSpyderBacnetInfo();
        }
        return fbInfo;
    }

    @Override
    public INetworkUpload getNetworkUploadObject() {
     // A new uploader per call.
     return new BBacnetUploadCC1();
    }

    @Override
    public String getModelDescription(SpyderModels cncModel, String jciOnlineModel) {
        // Ignores both arguments: it fetches the localized text stored under
        // ModelMicroBACnet2.Description and passes it to WordWrap.wrap with 65 as the width
        // argument.
        return WordWrap.wrap(BUtilityClass.lx.getText("ModelMicroBACnet2.Description"), 65);
    }

    @Override
    public BOutputPointRestorer getOutputPointRestorer() {
        // A new restorer per call, of the BACnet-specific subclass.
        return new BBacnetOutputPointRestorer();
    }
    
    /**
     * Private, so instances come only from getInstance. It uses the BACnet-specific object manager
     * and network-interface resource manager for the network-interface slots and the general IO,
     * functional-block and point classes for the rest.
     */
    private ModelMicroBACnetFactory2() {
        objIOResourceManager = new BIOResourceManager();
        objNIManager = new BBACnetObjectManager();
        ioManager = new BIOManager();
        objNIResourceManager = new BBACnetNIResourceManager();
        objFBManager = new BFBManager();
        objFBResourceManager = new BFBResourceManager();
        objPointManager = new BPointManager();
        objPointResourceManager = new BPointResourceManager();
    }
}
