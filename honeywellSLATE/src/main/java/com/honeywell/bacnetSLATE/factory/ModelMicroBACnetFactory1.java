/*
 * Serves the micro BACnet model 1 controller by handing out the managers, validator, compiler,
 * uploader, IO and point objects, dialog type names and description text that callers request
 * through IModelFactory. getInstance builds one factory lazily. The private constructor creates
 * the IO, network, function block and point managers once, so their getters return those same
 * objects every time, whereas the compiler, uploader, validator, resource manager, handler and
 * restorer getters create a new object per call. Most methods behave as in ModelBACnetFactory4,
 * but this factory compiles and uploads with the CC1 classes and reads model data and description
 * under ModelMicroBACnet1 keys.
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
 * This class is a factory class which creates the required object for
 * particular model (MicroBACNET1) of BACNetSpyder controller
 */
public class ModelMicroBACnetFactory1 implements IModelFactory, IFBNames
{
    /**
     * Singleton instance of ModelMicroBACnetFactory1.
     */
    private static ModelMicroBACnetFactory1 objModelMicroBACnetFactory1 = null;
    
    /**
     * Static, so one FBSpyderBacnetInfo is kept per class; it stays null until getFBInfoInterface
     * first runs.
     */
    private static FBSpyderBacnetInfo fbInfo = null;

    /**
     * Built by the field initializer before the constructor body and never replaced, so every
     * caller of getApplicationManager shares this object.
     */
    private BIApplicationManager appManager = new BApplicationManager();
    
    /**
     * The manager fields are null until the private constructor assigns them, and nothing else
     * writes them afterwards.
     */
    private BINIManager objNIManager;
    private BINIResourceManager objNIResourceManager;
    private BIIOManager ioManager;
    private BIIOResourceManager objIOResourceManager;
    /**
     * Every physical IO object built in getIOObject receives this parser reference in its
     * constructor.
     */
    private IControllerSpecificInfo objParser = BBacnetXL10NextGenParser.getInstance();
    private BIFBManager objFBManager;
    private BIFBResourceManager objFBResourceManager;
    private BIPointManager objPointManager;
    private BIPointResourceManager objPointResourceManager; 
   
    public BIApplicationManager getApplicationManager()
    {
        return appManager;
    }

    /**
     * Get the resource manager class for the controller. Resource manager should
     * implement Resource Manager Interface
     *
     * @return The resource manager class
     */
    public BIResourceManager getResourceManager()
    {
        // A new BBacnetRM is returned on each call, not a cached instance.
        return new BBacnetRM();
    }

    /**
     * Get the validator class for the controller. Validator should also implement
     * validator interface
     *
     * @return Validator class
     */
    public IValidator getValidator()
    {
        return new BBacnetValidator();
    }
    
    /**
     * Calls the parser class's getInstance each time rather than returning objParser.
     */
    public IControllerSpecificInfo getControllerSpecificInfo()
    {
        return BBacnetXL10NextGenParser.getInstance();
    }
    
    public BIIOManager getIOManager()
    {
        return ioManager;
    }

    public BINIManager getNIManager()
    {
        return objNIManager;
    }

    public BINIResourceManager getNIResourceManager()
    {
        return objNIResourceManager;
    }
    
    /**
     * A new dialog is created on each call for the given point and parent widget.
     */
    public BXL10PointDialogUI getPointDialogUI(BIOPointInterface point, BWidget parent)
    {
        return new BSpyderXL10PointDialogUI(point,parent);
    }
    
    /**
     * Chooses the physical point class from the IO type's ordinal; ordinal 0 yields a BBinaryInput
     * and ordinal 1 yields a BBinaryOutput, while any ordinal without a case leaves ioObject null,
     * so null is returned.
     */
    public BIPhysicalPointInterface getIOObject(BIOTypesEnum type)
    {
        Object ioObject = null;
        // Ordinals 3 to 5 all map to a modulating output
        switch(type.getOrdinal())
        {
            case 0:
                ioObject = new BBinaryInput(objParser);
                break;
            case 1:
                ioObject = new BBinaryOutput(objParser);
                break;
            case 2:
                ioObject = new BModulatingInput(objParser);
                break;
            case 3:
            case 4:
            case 5:
                ioObject = new BModulatingOutput(objParser);
                break;
        }
        return (BIPhysicalPointInterface)ioObject;
    }
    
    /**
     * The first call constructs the factory and stores it in the static field; every later call
     * returns that stored object, and the private constructor leaves no other way to obtain one.
     */
    public static ModelMicroBACnetFactory1 getInstance()
    {
        if(objModelMicroBACnetFactory1 == null)
        {
            objModelMicroBACnetFactory1 = new ModelMicroBACnetFactory1();
        }
        return objModelMicroBACnetFactory1;
    }
    
    public IIOInfoInterface getIoInfoObject()
    {
        // Model information is looked up under the key ModelMicroBACnet1 with a second argument of
        // -1, and the result is wrapped in a new IOModelSpecificInfo on each call.
        return new IOModelSpecificInfo(BacnetSpyderModels.getInstance().getModelInfo("ModelMicroBACnet1",-1));
    }
    
    public BITerminalAssignmentHandler getTerminalAssignmentHandler()
    {
    	return new BTerminalAssignmentHandler();
    }
    
    public BIIOResourceManager getIOResourceManager()
    {
        return objIOResourceManager;
    }

    /**
     * Returns a qualified type name string prefixed with a module name rather than a dialog
     * object; the diagnostics getter below uses the same form.
     */
    public String getSensorCalibrationDialog()
    {
    	return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog";
    }

    public String getDiagnosticsDialog()
    {
    	return "honeywellSLATEdevice.com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog";
    }

    public IODNetworkHandler getIODNetworkHandler()
    {
    	return new BODBacnetNetworkHandler();
    }
    
    /**
     * This model uses BBacnetNetworkCompilerCC1, where ModelBACnetFactory4 uses
     * BBacnetSpyderCompilation; a new compiler is created on each call.
     */
    public INetworkCompilationInterface getNetworkCompiler()
    {
        return new BBacnetNetworkCompilerCC1();
    }
    
    public BINIFolder getNIFolder()
    {
        return new BBacnetNIFolder();
    }
    
    public BIFBManager getFBManager()
    {
        return objFBManager;
    }
    
    public BIFBResourceManager getFBResourceManager()
    {
        return objFBResourceManager;
    }    
    
    public BIPointManager getPointManager()
    {
        return objPointManager;
    }
    
    public BIPointResourceManager getPointResourceManager()
    {
        return objPointResourceManager;
    }    
    
    /**
     * Ordinals 1 to 4 produce a BInputPoint and 51 to 53 produce a BOutputPoint, each built with
     * true before the type is recorded on it.
     */
    public BIOPointInterface createPoint(BXL10NextGenPointType typeOfObject)
    {
        BIOPointInterface objPoint = null;
        try
        {
            switch (typeOfObject.getOrdinal())
            {
	            // input point types
	            case 1:
	            case 2:
	            case 3:
	            case 4:
	                objPoint = new BInputPoint(true);
	                break;
	            // output point types
	            case 51:
	            case 52:
	            case 53:
	                objPoint = new BOutputPoint(true);
	                break;
            }        
            // Reached for every ordinal; if no case matched, objPoint is null here and this throws
            // a NullPointerException, so for example ordinal 60 ends in the exception below rather
            // than a null return.
            objPoint.setInternalTypeOfObject(typeOfObject);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	// Whatever failed in the try block is printed and rethrown carrying its text, so
        	// callers handle a single LocalizableRuntimeException type.
        	throw new LocalizableRuntimeException("Error while creating point in createPoint()..",e.toString());
        }
        return objPoint;
    }

    /**
     * Lazily creates the class-wide FBSpyderBacnetInfo on first use and returns it thereafter.
     */
    public IFBInfoInterface getFBInfoInterface()
    {
    	if(fbInfo == null)
    	{
            fbInfo = new FBSpyderBacnetInfo();
    	}
    	return fbInfo;
    }

    public INetworkUpload getNetworkUploadObject()
    {
        // Uses BBacnetUploadCC1, the upload counterpart of this model's CC1 compiler, and builds a
        // new one on each call.
        return new BBacnetUploadCC1();
    }
    
    public String getModelDescription(SpyderModels modelNo, String version)
    {
        // The text comes only from the lexicon key ModelMicroBACnet1.Description, wrapped at 65
        // characters per line; modelNo and version are not read.
        return WordWrap.wrap(BUtilityClass.lx.getText("ModelMicroBACnet1.Description"), 65);
    }
 
    public BOutputPointRestorer getOutputPointRestorer()
    {
    	// Each call returns a new restorer.
    	return new BBacnetOutputPointRestorer();
    }    
    
    /**
     * Constructor of the class ModelMicroBACnetFactory1.
     */
    private ModelMicroBACnetFactory1()
    {
        // Each manager is instantiated once here, so every later caller of a manager getter works
        // on these same objects.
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
