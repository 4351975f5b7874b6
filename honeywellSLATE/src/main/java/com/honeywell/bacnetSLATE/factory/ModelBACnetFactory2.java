/*
 * Acts as the factory that gives the rest of the tool its BACnet-specific managers, parser,
 * dialogs and point objects for the model keyed "ModelBACnet2". Only one instance exists. The
 * first call to getInstance builds it through the private constructor, which creates the IO,
 * network interface, function block and point managers one time; their getters then return those
 * same objects on every call. Most other getters build a new helper object on each call. The
 * function block info object is held in a static field and created on first request. Physical IO
 * objects are built around the parser stored in objParser, so they read controller information
 * through the BACnet parser.
 */
package com.honeywell.bacnetSLATE.factory;

import com.honeywell.bacnetSLATE.deviceModes.onlineDebugging.station.BODBacnetNetworkHandler;
import com.honeywell.bacnetSLATE.functionalBlocks.FBSpyderBacnetInfo;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetNIResourceManager;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.restorer.BBacnetOutputPointRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetSpyderCompilation;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BacnetSpyderModels;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.bacnetSLATE.xl10Controller.upload.BBacnetUpload;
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

public class ModelBACnetFactory2 implements IModelFactory, IFBNames {
	
	/**
	 * Holds the single instance and stays null until the first getInstance call; because the
	 * constructor is private, no other code can create another instance.
	 */
	private static ModelBACnetFactory2 modelFactory = null;
	private BIApplicationManager appManager = new BApplicationManager();
	/**
	 * This field is static, so it belongs to the class rather than to the instance;
	 * getFBInfoInterface fills it on first use and returns the same object after that.
	 */
	private static FBSpyderBacnetInfo fbInfo;

	/*
	 * Network Interface Manager specific to the model
	 * 
	 */
	private BINIManager objNIManager;

	/*
	 * Bacnet Parser(Controller General Information)
	 */
	private IControllerSpecificInfo objParser = BBacnetXL10NextGenParser.getInstance();

	/*
	 * 
	 * Input Output Manager
	 * 
	 */
	private BIIOManager ioManager;
	
	/*
	 *  All Model Specific Classes(Includes classes used by both XL10 and Spyder)
	 */
	private BIIOResourceManager objIOResourceManager;

	/**
	 * Like the manager fields above, this stays null until the private constructor assigns it, and
	 * its getter only returns it without creating anything.
	 */
	private BINIResourceManager objNIResourceManager;

	private BIFBManager objFBManager;

	private BIFBResourceManager objFBResourceManager;

	private BIPointManager objPointManager;

	private BIPointResourceManager objPointResourceManager;

	@Override
	public BIApplicationManager getApplicationManager() {
		// Returns the same application manager on every call; it is created by the field
		// initializer when the single instance is built.
		return (appManager);
	}

	@Override
	public BINIManager getNIManager() {
		return this.objNIManager;
	}

	@Override
	public IControllerSpecificInfo getControllerSpecificInfo() {
		// Calls the same getInstance that was used to set objParser, instead of returning the
		// field.
		return BBacnetXL10NextGenParser.getInstance();
	}

	@Override
	public BXL10PointDialogUI getPointDialogUI(BIOPointInterface point, BWidget widget) {
		// Builds a new dialog on each call, bound to the point and widget passed in.
		return (new BSpyderXL10PointDialogUI(point, widget));
	}

	@Override
	public BIResourceManager getResourceManager() {
		// Each call returns a new BBacnetRM and nothing is cached, so state set on one result is
		// not seen through a later call.
		return new BBacnetRM();
	}

	public IValidator getValidator() {
		return new BBacnetValidator();
	}

	public String getSensorCalibrationDialog() {
		// Returns the calibration dialog's type as a name string, not as a dialog instance.
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
	}

	public String getDiagnosticsDialog() {
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
	}

	/**
	 * Maps an IO type ordinal to a new physical point object and passes objParser to each one; for
	 * example, ordinal 4 falls through with cases 3 and 5 and gives a new BModulatingOutput.
	 */
	public BIPhysicalPointInterface getIOObject(BIOTypesEnum inObjectType)
    {
        Object _obj = null;

        // ordinals: 0 binary input, 1 binary output, 2 modulating input, 3-5 modulating output
        switch (inObjectType.getOrdinal())
        {
        case 0:
            _obj = new BBinaryInput(objParser);
            break;

        case 1:
            _obj = new BBinaryOutput(objParser);
            break;

        case 2:
            _obj = new BModulatingInput(objParser);
            break;
        case 3:
        case 4:
        case 5:
            _obj = new BModulatingOutput(objParser);
            break;
        }

        // An ordinal outside 0 to 5 matches no case, leaves _obj null, and so this returns null.
        return (BIPhysicalPointInterface)_obj;
    }

	/*
	 * Gets the singleton instance of this class
	 */
	public static ModelBACnetFactory2 getInstance() {

		// check for the class instance
		if (modelFactory == null) {
			// Runs only while modelFactory is still null, so the first call creates the instance
			// and every later call reuses it together with its managers.
			modelFactory = new ModelBACnetFactory2();
		}

		return (modelFactory);
	}

	@Override
	public BIIOManager getIOManager() {
		return ioManager;
	}

	@Override
	public IIOInfoInterface getIoInfoObject() {
		// Looks up model information under the name "ModelBACnet2" from BacnetSpyderModels and
		// wraps it in a new IOModelSpecificInfo on each call.
		return new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelBACnet2", -1));
	}

	@Override
	public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
		return new BTerminalAssignmentHandler();
	}

	@Override
	public BIIOResourceManager getIOResourceManager() {
		return objIOResourceManager;
	}

	@Override
	public BINIResourceManager getNIResourceManager() {
		return this.objNIResourceManager;
	}

	@Override
	public IODNetworkHandler getIODNetworkHandler() {
		// This getter and the compiler, folder, upload and restorer getters below each return a
		// new BACnet-specific object per call, not a shared one.
		return new BODBacnetNetworkHandler();
	}

	@Override
	public INetworkCompilationInterface getNetworkCompiler() {
		return new BBacnetSpyderCompilation();
	}

	@Override
	public BINIFolder getNIFolder() {
		return new BBacnetNIFolder();
	}

	@Override
	public BIFBManager getFBManager() {
		return objFBManager;
	}

	@Override
	public BIFBResourceManager getFBResourceManager() {
		return objFBResourceManager;
	}

	@Override
	public BIPointManager getPointManager() {
		return objPointManager;
	}

	@Override
	public BIPointResourceManager getPointResourceManager() {
		return objPointResourceManager;
	}

	/**
	 * Picks the point class from the type's ordinal and then records the type on the new point;
	 * for example, ordinal 2 gives a BInputPoint and ordinal 52 gives a BOutputPoint.
	 */
	@Override
	public BIOPointInterface createPoint(BXL10NextGenPointType type) {
		try {
			BIOPointInterface pt = null;
			// ordinals 1-4 are input points, 51-53 output points
			switch(type.getOrdinal()) {
			case 1:
			case 2:
			case 3:
			case 4:
				pt = new BInputPoint(true);
				break;
			case 51:
			case 52:
			case 53:
				pt = new BOutputPoint(true);
				break;
			}
			// For an ordinal outside 1 to 4 and 51 to 53, pt is still null here, so this call
			// throws; the catch below prints the stack trace and rethrows a
			// LocalizableRuntimeException that carries the cause's toString text.
			pt.setInternalTypeOfObject(type);
			return pt;
		} catch (Exception e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException("Error while creating point in createPoint()..", e.toString());
		}
	}


	@Override
	public IFBInfoInterface getFBInfoInterface() {
		// Creates the static info object on the first call only; every later call returns that
		// same object.
		if (fbInfo == null)
			fbInfo = new FBSpyderBacnetInfo();
		return fbInfo;
	}

	@Override
	public INetworkUpload getNetworkUploadObject() {
		return new BBacnetUpload();
	}

	@Override
	public String getModelDescription(SpyderModels model, String loadTrend) {
		// Reads the localized text under the key "ModelBACnet2.Description" and passes 65 as the
		// wrap width.
		return WordWrap.wrap(BUtilityClass.lx.getText("ModelBACnet2.Description"), 65);
	}

	@Override
	public BOutputPointRestorer getOutputPointRestorer() {
		return new BBacnetOutputPointRestorer();
	}
	
	/**
	 * Because this is private, getInstance is the only way to create the instance; each manager is
	 * made once here and handed out by its getter for the rest of the instance's life.
	 */
	private ModelBACnetFactory2() {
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
