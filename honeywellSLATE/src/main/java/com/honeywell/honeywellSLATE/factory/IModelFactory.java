package com.honeywell.honeywellSLATE.factory;

import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBResourceManager;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.io.manager.BIIOResourceManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIPointManager;
import com.honeywell.honeywellSLATE.points.BIPointResourceManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BXL10PointDialogUI;
import com.honeywell.honeywellSLATE.restorer.BOutputPointRestorer;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.INetworkUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * @hidden
 */
public interface IModelFactory
{
 /**
  * Registers this interface with the Baja type system when the class is first loaded. Each model
  * exposes its managers, resources and UI through it.
  */
 public static final Type TYPE = Sys.loadType(IModelFactory.class);
 /**
   * 
   * @return IValidator Validator object
   */
 /** @hidden */
public abstract IValidator getValidator();
 /**
   * 
   * @return BIResourceManager Resource Manager Object
   */
 /** @hidden */
public abstract BIResourceManager getResourceManager();
 /**
   * 
   * @return IControllerSpecificInfo Controller Specific Info object
   */
 /** @hidden */
public abstract IControllerSpecificInfo getControllerSpecificInfo();
 /**
   * 
   * @return BIFBManager FB Manager object
   */
 /** @hidden */
public abstract BIFBManager getFBManager();
 /**
   * 
   * @return BIFBResourceManager FB Resource Manager object
   */
 /** @hidden */
public abstract BIFBResourceManager getFBResourceManager();
 /**
   * 
   * @return BIApplicationManager Application Manager object
   */
 /** @hidden */
public abstract BIApplicationManager getApplicationManager();
 /**
   * 
   * @return BIIOManager IO Manager object
   */
 /** @hidden */
public abstract BIIOManager getIOManager();
 /**
   * 
   * @return BINIManager NI Manager object
   */
 /** @hidden */
public abstract BINIManager getNIManager();
 /**
   * 
   * @param point - BIOPointInterface Point for which UI is needed
   * @param widget - BWidget
   * @return BXL10PointDialogUI The dialog UI for the point
   */
 /** @hidden */
public abstract BXL10PointDialogUI getPointDialogUI(BIOPointInterface  point, BWidget  widget);
 /**
   * 
   * @return BIIOResourceManager IO Resource Manager object
   */
 /** @hidden */
public abstract BIIOResourceManager getIOResourceManager();
 /**
   * 
   * @return BINIResourceManager NI Resource Manager object
   */
 /** @hidden */
public abstract BINIResourceManager getNIResourceManager();
 /**
   * 
   * @return BITerminalAssignmentHandler Terminal Assignment Handler object
   */
 /** @hidden */
public abstract BITerminalAssignmentHandler getTerminalAssignmentHandler();
 /** @hidden */
public abstract IIOInfoInterface getIoInfoObject();
 /**
   * 
   * @return String Sensor calibration dialog
   */
 /** @hidden */
public abstract String getSensorCalibrationDialog();
 /**
   * 
   * @return String Diagnostics dialog
   */
 /** @hidden */
public abstract String getDiagnosticsDialog();
 /** @hidden */
public abstract IODNetworkHandler getIODNetworkHandler();
 /** @hidden */
public abstract BINIFolder getNIFolder();
 /**
   * 
   * @return INetworkCompilationInterface Network Compiler object
   */
 /** @hidden */
public abstract INetworkCompilationInterface getNetworkCompiler();
 /**
   * 
   * @return BIPointManager Point Manager object
   */
 /** @hidden */
public abstract BIPointManager getPointManager();
 /**
   * 
   * @return BIPointResourceManager Point Resource Manager object
   */
 /** @hidden */
public abstract BIPointResourceManager getPointResourceManager();
 /** @hidden */
public abstract BIPhysicalPointInterface getIOObject(BIOTypesEnum  arg_0);
 /** @hidden */
public abstract BIOPointInterface createPoint(BXL10NextGenPointType  arg_0);
 /**
   * 
   * @return IFBInfoInterface F.Block Info interface
   */
 /** @hidden */
public abstract IFBInfoInterface getFBInfoInterface();
 /**
   * 
   * @return INetworkUpload Network Upload object
   */
 /** @hidden */
public abstract INetworkUpload getNetworkUploadObject();
 /** @hidden */
public abstract String getModelDescription(SpyderModels  modelName, String  controllerType);
 /**
   * 
   * @return BOutputPointRestorer Output Point Restorer Object
   */
 /** @hidden */
public abstract BOutputPointRestorer getOutputPointRestorer();
}
