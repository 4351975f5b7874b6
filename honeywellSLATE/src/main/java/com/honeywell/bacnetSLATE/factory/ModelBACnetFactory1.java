/*
 * Supplies the model-specific objects for one BACnet controller model. A single instance comes
 * from getInstance, and its private constructor builds the IO, network-interface, function-block
 * and point managers once, so their getters return the same objects on every call. Other getters,
 * such as those for the resource manager, validator, compiler, upload and NI folder, build a new
 * object per call. getIOObject and createPoint turn an enum ordinal into a new physical IO object
 * or a new input or output point.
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

public class ModelBACnetFactory1 implements IModelFactory, IFBNames
{
	/**
	 * Set on the first getInstance call; later calls return this same object.
	 */
	private static ModelBACnetFactory1 modelFactory = null;
	/**
	 * Static and built on the first getFBInfoInterface call, then shared.
	 */
	private static FBSpyderBacnetInfo fbInfo = null;
	
	private BINIManager objNIManager = null;
	private BINIResourceManager objNIResourceManager = null;
	/**
	 * Built with the instance, so getApplicationManager returns the same manager on every call.
	 */
	private BIApplicationManager appManager = new BApplicationManager();
	private BIIOManager ioManager = null;
	private BIIOResourceManager objIOResourceManager = null;
	/**
	 * Passed to every physical IO object that getIOObject builds.
	 */
	private IControllerSpecificInfo objParser = BBacnetXL10NextGenParser.getInstance();
	private BIFBManager objFBManager = null;
	private BIFBResourceManager objFBResourceManager = null;
	private BIPointManager objPointManager = null;
	private BIPointResourceManager objPointResourceManager = null;

	public BIApplicationManager getApplicationManager()
	{
		return appManager;
	}

	@Override
	public BIResourceManager getResourceManager() 
	{
		// A new resource manager is built on each call, so each caller gets its own object.
		return new BBacnetRM();
	}

	@Override
	public IValidator getValidator() 
	{
		return new BBacnetValidator();
	}

	@Override
	public IControllerSpecificInfo getControllerSpecificInfo()
	{
		// Fetched from getInstance on each call instead of returning the objParser field.
		return BBacnetXL10NextGenParser.getInstance();
	}

	@Override
	public BIIOManager getIOManager()
	{
		return ioManager;
	}

	@Override
	public BINIManager getNIManager()
	{
		return objNIManager;
	}

	@Override
	public BINIResourceManager getNIResourceManager()
	{
		return objNIResourceManager;
	}

	@Override
	public BXL10PointDialogUI getPointDialogUI(BIOPointInterface objPoint, BWidget widget) 
	{
		// Each call builds a new dialog bound to the given point and widget.
		return new BSpyderXL10PointDialogUI(objPoint, widget);
	}

	@Override
	public BIPhysicalPointInterface getIOObject(BIOTypesEnum bioTypesEnum) 
	{
		// Ordinals 0, 1 and 2 map to binary input, binary output and modulating input; 3, 4 and 5
		// all build a modulating output; any other ordinal returns null.
		int ordinal = bioTypesEnum.getOrdinal();
		BIPhysicalPointInterface objPoint = null;
		bioTypesEnum.getTag();
		
		switch(ordinal)
		{
			case 0:
				objPoint = new BBinaryInput(this.objParser);
				break;
			case 1:
				objPoint = new BBinaryOutput(this.objParser);
				break;
			case 2:
				objPoint = new BModulatingInput(this.objParser);
				break;
			case 3:
			case 4:
			case 5:
				objPoint = new BModulatingOutput(this.objParser);
				break;
		}
		return objPoint;
	}
	
	public static ModelBACnetFactory1 getInstance()
	{
		if(null == modelFactory)
		{
			modelFactory = new ModelBACnetFactory1();
			return modelFactory;
		}
		else
			return modelFactory;
	}

	@Override
	public IIOInfoInterface getIoInfoObject()
	{
		// Model info is looked up under the fixed name "ModelBACnet1" with -1 as the second
		// argument, and a new IOModelSpecificInfo wraps it on each call.
		return new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelBACnet1", -1));
	}

	@Override
	public BITerminalAssignmentHandler getTerminalAssignmentHandler() 
	{
		return new BTerminalAssignmentHandler();
	}

	@Override
	public BIIOResourceManager getIOResourceManager() 
	{
		return objIOResourceManager;
	}

	@Override
	public String getSensorCalibrationDialog()
	{
		// The dialog is given as a string naming its class, not as an instance.
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
	}
	
	@Override
	public String getDiagnosticsDialog()
	{
		return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
	}

	@Override
	public IODNetworkHandler getIODNetworkHandler()
	{
		return new BODBacnetNetworkHandler();
	}

	@Override
	public INetworkCompilationInterface getNetworkCompiler() 
	{
		return new BBacnetSpyderCompilation();
	}

	@Override
	public BINIFolder getNIFolder() 
	{
		return new BBacnetNIFolder();
	}

	@Override
	public BIFBManager getFBManager() 
	{
		return objFBManager;
	}

	@Override
	public BIFBResourceManager getFBResourceManager() 
	{
		return objFBResourceManager;
	}

	@Override
	public BIPointManager getPointManager() 
	{
		return objPointManager;
	}

	@Override
	public BIPointResourceManager getPointResourceManager()
	{
		return objPointResourceManager;
	}

	@Override
	public BIOPointInterface createPoint(BXL10NextGenPointType xl10NextGenPointType)
	{
		BIOPointInterface objPointInterface = null;
		try
		{
			int ordinal = xl10NextGenPointType.getOrdinal();
			// Ordinals 1 to 4 build an input point and 51 to 53 an output point, both constructed
			// with true.
			switch(ordinal)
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
			// For any other ordinal objPointInterface is still null here, so this call throws
			// NullPointerException, which the catch below turns into a
			// LocalizableRuntimeException.
			objPointInterface.setInternalTypeOfObject(xl10NextGenPointType);
		}
		catch (Exception e)
		{
			// The stack trace is printed first; the caller then gets the wrapped exception
			// carrying the cause's text.
			e.printStackTrace();
			throw new LocalizableRuntimeException("Error while creating point in createPoint()..", e.toString());
		}
		return objPointInterface;	
	}

	@Override
	public IFBInfoInterface getFBInfoInterface()
	{
		// FBSpyderBacnetInfo is built only when a caller first asks for it.
		if(null == fbInfo)
		{
			fbInfo = new FBSpyderBacnetInfo();
		}
		return fbInfo;
	}

	@Override
	public INetworkUpload getNetworkUploadObject()
	{
		return new BBacnetUpload();
	}

	@Override
	public String getModelDescription(SpyderModels xl10Models, String driverEnumModeName)
	{
		// Both arguments are unused; the text comes from the localized key and is wrapped to a
		// width of 65.
		String description = BUtilityClass.lx.getText("ModelBACnet1.Description");
		return WordWrap.wrap(description, 65);
	}

	@Override
	public BOutputPointRestorer getOutputPointRestorer()
	{
		return new BBacnetOutputPointRestorer();
	}

	private ModelBACnetFactory1()
	{
		// These eight managers are built once per instance; because getInstance creates only one
		// instance, every caller shares them.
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
