/*
 * Supplies the BACnet-specific parts used for the model keyed "ModelBACnet3": managers, the
 * controller parser, dialog names, IO and point objects, compiler, upload and restore helpers. The
 * private constructor runs once, when getInstance is first called, and creates the IO, network
 * interface, function block and point managers; later getter calls return these same objects.
 * Other helpers, such as the validator, resource manager and network handler, are new on each
 * call. The function block info object lives in a static field and is built lazily. Physical IO
 * objects all share the parser in objParser, which is set when the instance is created.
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

public class ModelBACnetFactory3 implements IModelFactory, IFBNames {

	/**
	 * Null until the first getInstance call. Since the constructor is private, this holds the only
	 * instance there can be.
	 */
	private static ModelBACnetFactory3 modelFactory = null;
	private BIApplicationManager appManager = new BApplicationManager();
	/**
	 * Static and lazily filled by getFBInfoInterface, so every caller of that method receives the
	 * same info object.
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
	 * Assigned only in the private constructor; until that runs it is null, and its getter returns
	 * whatever it holds.
	 */
	private BINIResourceManager objNIResourceManager;

	private BIFBManager objFBManager;

	private BIFBResourceManager objFBResourceManager;

	private BIPointManager objPointManager;

	private BIPointResourceManager objPointResourceManager;

	@Override
	public BIApplicationManager getApplicationManager() {
		// Created by the field initializer along with the instance, so the same manager is
		// returned every time.
		return (appManager);
	}

	@Override
	public BINIManager getNIManager() {
		return this.objNIManager;
	}

	@Override
	public BIResourceManager getResourceManager() {
		// Returns a new BBacnetRM each call; nothing is stored, so two calls give two separate
		// objects.
		return new BBacnetRM();
	}

	@Override
	public IValidator getValidator() {
		return new BBacnetValidator();
	}

	@Override
	public IControllerSpecificInfo getControllerSpecificInfo() {
		// Asks BBacnetXL10NextGenParser.getInstance again rather than returning objParser,
		// although objParser was set from the same call.
		return BBacnetXL10NextGenParser.getInstance();
	}

	
	@Override
	public String getSensorCalibrationDialog() {
		// The result is a dialog type name string; no dialog object is built here.
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
	}

	@Override
	public String getDiagnosticsDialog() {
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
	}

	/**
	 * Builds a new physical point for the given IO type ordinal and passes objParser to it; for
	 * example, ordinal 1 gives a BBinaryOutput, and ordinals 3, 4 and 5 all give a
	 * BModulatingOutput.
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

        // When the ordinal is not 0 to 5, no case matches, _obj stays null, and the method returns
        // null.
        return (BIPhysicalPointInterface)_obj;
    }

	/*
	 * Gets the singleton instance of this class
	 */
	public static ModelBACnetFactory3 getInstance() {

		// check for the class instance
		if (modelFactory == null) {
			// Creation happens only while modelFactory is null, so after the first call all
			// callers share this object and its managers.
			modelFactory = new ModelBACnetFactory3();
		}

		return (modelFactory);
	}

	@Override
	public BIIOManager getIOManager() {
		return ioManager;
	}

	@Override
	public IIOInfoInterface getIoInfoObject() {
		// Each call fetches the model information stored under "ModelBACnet3" and wraps it in a
		// new IOModelSpecificInfo.
		return new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelBACnet3", -1));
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
	public BXL10PointDialogUI getPointDialogUI(BIOPointInterface point, BWidget widget) {
		// Returns a new dialog for the given point and widget each time.
		return (new BSpyderXL10PointDialogUI(point, widget));
	}

	@Override
	public IODNetworkHandler getIODNetworkHandler() {
		// New handler per call; the compiler, folder, upload and restorer getters below follow the
		// same pattern and share nothing between calls.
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
	 * Chooses the point class by the type's ordinal, with 1 to 4 giving a BInputPoint and 51 to 53
	 * giving a BOutputPoint, then stores the type on the point; for example, ordinal 3 yields a
	 * BInputPoint tagged with that type.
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
			// Any other ordinal leaves pt null, so this line throws; the catch then prints the
			// trace and turns it into a LocalizableRuntimeException carrying the cause's toString
			// text.
			pt.setInternalTypeOfObject(type);
			return pt;
		} catch (Exception e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException("Error while creating point in createPoint()..", e.toString());
		}
	}


	@Override
	public IFBInfoInterface getFBInfoInterface() {
		// Only the first call creates the static info object; later calls return that same object.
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
		// Looks up the localized text at "ModelBACnet3.Description" and wraps it using a width of
		// 65.
		return WordWrap.wrap(BUtilityClass.lx.getText("ModelBACnet3.Description"), 65);
	}

	@Override
	public BOutputPointRestorer getOutputPointRestorer() {
		return new BBacnetOutputPointRestorer();
	}
	
	/**
	 * Private, so getInstance is the only entry point; the managers are created once here, and
	 * their getters return these same objects afterward.
	 */
	private ModelBACnetFactory3() {
		objIOResourceManager = new BIOResourceManager();
		objNIManager = new BBACnetObjectManager();
		objNIResourceManager = new BBACnetNIResourceManager();
		ioManager = new BIOManager();
		objFBManager = new BFBManager();
		objFBResourceManager = new BFBResourceManager();
		objPointManager = new BPointManager();
		objPointResourceManager = new BPointResourceManager();
	}
}
