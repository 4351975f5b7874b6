/*
 * Supplies the collaborators for one controller model through a single factory instance obtained
 * from getInstance. The private constructor builds one set of managers: IO resource, object, IO,
 * NI resource, function-block and point. Their getters return those same objects on every call, so
 * all callers share them and their state. Other getters build a fresh validator, resource manager,
 * compiler, upload object, network handler, folder, restorer or terminal handler on each call.
 * getIOObject and createPoint turn an enum ordinal into a concrete IO or point object, and the key
 * "ModelMicroBACnet5" ties the IO info and description to this model.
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
 * Instances can only come from getInstance, because the constructor is private.
 */
public class ModelMicroBACnetFactory5 implements IModelFactory,IFBNames{
	/**
	 * appManager is built by its field initializer, not in the constructor, and the same object is
	 * returned for the factory's lifetime.
	 */
	public BIApplicationManager getApplicationManager() {
		return appManager;
	}

	/**
	 * A new BBacnetRM is made per call, so no resource-manager state carries over between callers.
	 */
	public BIResourceManager getResourceManager() {
		return new BBacnetRM();
	}

	public IValidator getValidator() {
		return new BBacnetValidator();
	}

	/**
	 * This is the same parser singleton held in objParser, so callers and the IO objects from
	 * getIOObject work against one parser.
	 */
	public IControllerSpecificInfo getControllerSpecificInfo() {
		return BBacnetXL10NextGenParser.getInstance();
	}

	public BIIOManager getIOManager() {
		return ioManager;
	}

	/**
	 * The BBACnetObjectManager built in the constructor is handed out here typed as the NI
	 * manager.
	 */
	public BINIManager getNIManager() {
	
		return objNIManager;
	}

	public BXL10PointDialogUI getPointDialogUI(BIOPointInterface point,BWidget parentWidget) {
		return new BSpyderXL10PointDialogUI(point,parentWidget);
	}

	/**
	 * Maps the ordinal to a physical IO class, each built with the shared parser: 0 gives binary
	 * input, 1 binary output, 2 modulating input, and 3, 4 and 5 all give modulating output. Any
	 * other ordinal matches no case, and null is returned. Example: ordinal 3 yields a
	 * BModulatingOutput, and ordinal 6 yields null.
	 */
	public BIPhysicalPointInterface getIOObject(BIOTypesEnum type) {
		BIPhysicalPointInterface objIO = null;
		switch (type.getOrdinal()) {
			case 0 :
				 objIO=new BBinaryInput(objParser);
				break;
			case 1 :
				 objIO=new BBinaryOutput(objParser);
				break;
			case 2 :
				 objIO=new BModulatingInput(objParser);
				break;
			case 3 :
			case 4 :
			case 5 :
				 objIO=new BModulatingOutput(objParser);
				break;
		}
		return objIO;
	}
	
	/**
	 * The instance is created on the first call, and that same instance is returned on every later
	 * call.
	 */
	public static ModelMicroBACnetFactory5 getInstance()
	{
		 if(objModelMicroBACnetFactory5 == null)
		 	objModelMicroBACnetFactory5 = new ModelMicroBACnetFactory5();
		 return objModelMicroBACnetFactory5;
	}


	public BIIOResourceManager getIOResourceManager() {
		return objIOResourceManager;
	}
	/**
	 * appManager and objParser are set by field initializers before this body runs, so every
	 * shared field is filled once construction ends.
	 */
	private ModelMicroBACnetFactory5()
	{
		objIOResourceManager = new BIOResourceManager();
		objNIManager = new BBACnetObjectManager();
		ioManager = new BIOManager();
		objNIResourceManager = new BBACnetNIResourceManager();
		objFBManager = new BFBManager();
		objFBResourceManager = new BFBResourceManager();
		objPointManager = new BPointManager();
		objPointResourceManager = new BPointResourceManager();
		
	}

	/**
	 * The dialog is given as a fully qualified type name string rather than an instance, so
	 * whoever opens it must resolve the name.
	 */
	public String getSensorCalibrationDialog() {
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
	}

	public String getDiagnosticsDialog() {
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
	}

	/**
	 * A new handler is returned per call, so online-debugging state is not shared through the
	 * factory.
	 */
	public IODNetworkHandler getIODNetworkHandler() {
		return new BODBacnetNetworkHandler();
	}

	public BINIResourceManager getNIResourceManager() {
	
		return objNIResourceManager;
	}

	/**
	 * A new compiler is made per call, unlike the managers, which are shared.
	 */
	public INetworkCompilationInterface getNetworkCompiler() {

		return new BBacnetNetworkCompilerCC1();
	}

	public BINIFolder getNIFolder() {
		return new BBacnetNIFolder();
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
	 * Ordinals 1 to 4 give a BInputPoint and 51 to 53 give a BOutputPoint, both built with true,
	 * and the passed type is then stored on the new point. Any other ordinal, or a null argument,
	 * ends in a NullPointerException that the catch turns into a LocalizableRuntimeException, so
	 * this method never returns null. Example: ordinal 2 gives a BInputPoint tagged with that
	 * type, while ordinal 50 throws.
	 */
	public BIOPointInterface createPoint(BXL10NextGenPointType _internalType) {
		BIOPointInterface objPointInterface = null;
		try
		{
			switch(_internalType.getOrdinal())
			{
				case 1:
				case 2:
				case 3:
				case 4:
				 objPointInterface = new BInputPoint(true);
				    break;
				case 51:
				case 52:
				case 53:
					objPointInterface = new BOutputPoint(true);
					break;
				
			}
		// This runs after every case; an unmatched ordinal reaches it with a null reference.
		objPointInterface.setInternalTypeOfObject(_internalType);
		}catch(Exception e)
	  	{
	  		// The trace is printed first; the rethrown exception carries only e.toString() as its
	  		// second argument, not e as a cause.
	  		e.printStackTrace();
	  		throw new LocalizableRuntimeException("Error while creating point in createPoint()..",e.toString());
	  	}
		return objPointInterface;
	}
	private BINIManager objNIManager;
	private BINIResourceManager objNIResourceManager;
	private BIApplicationManager appManager = new BApplicationManager();
	private BIIOManager ioManager;
	private BIIOResourceManager objIOResourceManager;
	/**
	 * This is the same singleton that getControllerSpecificInfo returns, and it is passed to every
	 * IO object built in getIOObject.
	 */
	private IControllerSpecificInfo objParser = BBacnetXL10NextGenParser.getInstance();
	private BIFBManager objFBManager;
	private BIFBResourceManager objFBResourceManager;
	private BIPointManager objPointManager;
	private BIPointResourceManager objPointResourceManager;
	/**
	 * Holds the one instance handed out by getInstance; it stays null until the first call.
	 */
	private static ModelMicroBACnetFactory5 objModelMicroBACnetFactory5 = null;
	/**
	 * This field is static and lazily filled in getFBInfoInterface, so one FBSpyderBacnetInfo is
	 * shared by every caller of that method.
	 */
	private static FBSpyderBacnetInfo fbInfo = null;
	/**
	 * fbInfo is created on the first call, and the same object is returned afterwards.
	 */
	public IFBInfoInterface getFBInfoInterface() {
		if(fbInfo == null)
			fbInfo = new FBSpyderBacnetInfo();
		
		return fbInfo;
	}

	public IIOInfoInterface getIoInfoObject() {
		// A new IOModelSpecificInfo is built per call around the model info that
		// BacnetSpyderModels returns for the key "ModelMicroBACnet5".
		IIOInfoInterface modelSpecificInfo = new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelMicroBACnet5",-1));
		return modelSpecificInfo;
	}

	public INetworkUpload getNetworkUploadObject() {
		
		return new BBacnetUploadCC1();
	}

	/**
	 * Both parameters are ignored; the text comes from the localized key
	 * ModelMicroBACnet5.Description and is wrapped at width 65.
	 */
	public String getModelDescription(SpyderModels objSpyderModel , String _strModelName)
	{
		return WordWrap.wrap(BUtilityClass.lx.getText("ModelMicroBACnet5.Description"),65);
	}

	/**
	 * A new BACnet restorer is returned per call, typed as the general BOutputPointRestorer.
	 */
	public BOutputPointRestorer getOutputPointRestorer() {
		return new BBacnetOutputPointRestorer();
	}
	
	/**
	 * A new general BTerminalAssignmentHandler is returned per call.
	 */
	public BITerminalAssignmentHandler getTerminalAssignmentHandler()
	{
		return new BTerminalAssignmentHandler();
	}
}
