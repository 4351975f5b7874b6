/*
 * Supplies the fallback controller model that FactoryManager returns for the name "Dummy", and
 * exposes a single process-wide instance through getInstance. The managers and resource managers
 * for IO, function blocks, points and applications are built once with that instance and handed
 * back on every call. Validators, resource managers, terminal handlers, restorers and IO info
 * objects are created fresh on each call. The network-interface pieces, compiler, upload object,
 * dialogs and model description are null. Every IO component it creates shares the parser held in
 * objParser.
 */
package com.honeywell.honeywellSLATE.factory;

import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.functionalBlocks.FBSpyder1Info;
import com.honeywell.honeywellSLATE.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellSLATE.functionalBlocks.IFBNames;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BFBResourceManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBResourceManager;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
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
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.BDefaultXL10NextGenParser;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.DefaultSpyderModel;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BLibResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.INetworkUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BLibValidator;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BWidget;

public class DefaultModelFactory implements IModelFactory, IFBNames {

	/**
	 * Holds the single instance and stays null until the first getInstance call.
	 */
	private static DefaultModelFactory defaultModelFactory = null;

	/**
	 * Returns the shared parser, the same object passed to each IO component built in getIOObject.
	 */
	public IControllerSpecificInfo getControllerSpecificInfo() {
		return objParser;
	}

	/**
	 * Each caller gets its own new BLibValidator.
	 */
	public IValidator getValidator() {
		return new BLibValidator();
	}

	public BIApplicationManager getApplicationManager() {
		return appManager;
	}

	public BIResourceManager getResourceManager() {
		return new BLibResourceManager();
	}

	/**
	 * Creates the instance on first use and returns that same object on every later call. The
	 * constructor is private, so this is the only way to obtain one.
	 */
	public static DefaultModelFactory getInstance() {
		if (defaultModelFactory == null)
			defaultModelFactory = new DefaultModelFactory();

		return defaultModelFactory;
	}

	public BINIManager getNIManager() {
		return objNIManager;
	}

	public BXL10PointDialogUI getPointDialogUI(BIOPointInterface biopi,
			BWidget editWidget) {
		return new BSpyderXL10PointDialogUI(biopi, editWidget);
	}

	public BIIOManager getIOManager() {
		return ioManager;
	}

	/**
	 * Maps the enum ordinal to a new IO component built with objParser: 0 gives a binary input, 1
	 * a binary output, 2 a modulating input, and 3 to 5 a modulating output. Any other ordinal
	 * matches no case and the method returns null.
	 */
	public BIPhysicalPointInterface getIOObject(BIOTypesEnum pointType) {
		BIOComponent ioComponent = null;
		pointType.getTag();

		// Ordinals 3 to 5 are the modulating output variants
		switch (pointType.getOrdinal()) {
		case 0:
			ioComponent = new BBinaryInput(objParser);
			break;
		case 2:
			ioComponent = new BModulatingInput(objParser);
			break;
		case 1:
			ioComponent = new BBinaryOutput(objParser);
			break;
		case 3:
		case 4:
		case 5:
			ioComponent = new BModulatingOutput(objParser);
			break;
		}
		return ioComponent;
	}

	/**
	 * Wraps the model info that DefaultSpyderModel keeps under "Dummy", the same name
	 * FactoryManager uses to pick this factory. A new wrapper is built on each call.
	 */
	public IIOInfoInterface getIoInfoObject() {
		return new IOModelSpecificInfo(DefaultSpyderModel.getInstance()
				.getModelInfo("Dummy", -1));
	}

	public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
		return new BTerminalAssignmentHandler();
	}

	public BIIOResourceManager getIOResourceManager() {
		return objIOResourceManager;
	}

	public BINIResourceManager getNIResourceManager() {
		return objNIResourceManager;
	}

	public IODNetworkHandler getIODNetworkHandler() {
		return objIODNetworkHandler;
	}

	/**
	 * This model has no dialogs, NI folder, upload object or model description, so these getters
	 * return null and callers must handle that.
	 */
	public String getSensorCalibrationDialog() {
		return null;
	}

	public String getDiagnosticsDialog() {
		return null;
	}

	public INetworkCompilationInterface getNetworkCompiler() {
		return objNetworkCompiler;
	}

	/**
	 * Field initializers for appManager and objParser run before this body, so both are set by the
	 * time the managers below are created. The four network-related references stay null, and
	 * their getters return null. The IO, function-block and point managers are created here once
	 * and are shared by every caller.
	 */
	private DefaultModelFactory() {
		objNIResourceManager = null;
		objNIManager = null;
		objIODNetworkHandler = null;
		objNetworkCompiler = null;
		objIOResourceManager = new BIOResourceManager();
		ioManager = new BIOManager();
		objFBManager = new BFBManager();
		objFBResourceManager = new BFBResourceManager();
		objPointManager = new BPointManager();
		objPointResourceManager = new BPointResourceManager();
	}

	public BINIFolder getNIFolder() {
		return null;
	}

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
	 * Ordinals 1 to 4 give an input point and 51 to 53 give an output point, each built with the
	 * flag true. The point is then tagged with the requested type, so it records which kind it
	 * represents.
	 */
	public BIOPointInterface createPoint(BXL10NextGenPointType pointType) {
		BIOPointInterface point = null;
		try {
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
			point.setInternalTypeOfObject(pointType);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException(
					"Error while creating point in createPoint()..", e
							.toString());
		}
		return point;
	}

	/**
	 * Builds the FBSpyder1Info on the first request and returns that same object on later calls.
	 */
	public IFBInfoInterface getFBInfoInterface() {
		if (fbInfo == null)
			fbInfo = new FBSpyder1Info();
		return fbInfo;
	}

	public INetworkUpload getNetworkUploadObject() {
		return null;
	}

	public String getModelDescription(SpyderModels modelName,
			String controllerType) {
		return null;
	}

	public BOutputPointRestorer getOutputPointRestorer() {
		return new BOutputPointRestorer();
	}

	/**
	 * Static, so the cached value belongs to the class rather than to the instance.
	 * getFBInfoInterface fills it lazily.
	 */
	private static FBSpyder1Info fbInfo;
	private BIApplicationManager appManager = new BApplicationManager();
	private BINIResourceManager objNIResourceManager;
	private BIIOManager ioManager;
	private BIIOResourceManager objIOResourceManager;
	private BINIManager objNIManager;
	private IODNetworkHandler objIODNetworkHandler;
	private INetworkCompilationInterface objNetworkCompiler;
	/**
	 * Obtained once from the parser's own getInstance and reused by getControllerSpecificInfo and
	 * every IO component.
	 */
	private IControllerSpecificInfo objParser = BDefaultXL10NextGenParser
			.getInstance();
	private BIFBManager objFBManager;
	private BIFBResourceManager objFBResourceManager;
	private BIPointManager objPointManager;
	private BIPointResourceManager objPointResourceManager;

}
