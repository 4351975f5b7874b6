package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOSensorType;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * <p><code>BTerminalDetails</code> is a class to hold details such as 
 * pin assignment, sensor type, data type and limits of supported 
 * modulating inputs, modulating outputs, binary inputs and binary outputs.
 */
public abstract class BTerminalDetails
extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


  ////////////////////////////////////////////////////////////////
  // Action updatePointDetails
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <i>updatePointDetails</i> action.
   * @see com.honeywell.honeywellSLATE.points.BTerminalDetails#updatePointDetails()
   */
  public static final Action updatePointDetails = newAction(5,null);
  
  /**
   * Method for the <i>updatePointDetails</i> action.
   * @see com.honeywell.honeywellSLATE.points.BTerminalDetails#updatePointDetails
   */
  public void updatePointDetails() { invoke(updatePointDetails,null,null); }
  
  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /** 
   * The Baja Type identifier.
   */
  public static final Type TYPE;

  static
  {
	  TYPE = Sys.loadType(BTerminalDetails.class);
  }

  /**
   * @return This class's Baja Type
   */
  public Type getType() { return TYPE; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final String STR_TERMINAL1 = "terminal1";
  
  public static final String STR_TERMINAL2 = "terminal2";

  /**
   * Gets the modulating inputs supported by the board.
   * @return Struct array containing Modulating Input Terminals.
   *          The number of entries in each category depends on 
   *          the board's feature.
   */
  public BStruct[] getModulatingInputs()
  {
	  // The ioType codes passed here are 1 modulating input, 2 modulating output, 3 binary input,
	  // 4 binary output; subclasses must read them the same way.
	  return getPointsOfType(this, 1);
  }

  /**
   * Gets the Modulating outputs supported by the board.
   * @return Struct array containing Modulating Output Terminals.
   *          The number of entries in each category depends on
   *          the board's feature.
   */
  public BStruct[] getModulatingOutputs()
  {
	  return getPointsOfType(this, 2);
  }

  /**
   * Gets the Binary inputs supported by the board.
   * @return Struct array containing Binary Input Terminals.
   *          The number of entries in each category depends on
   *          the board's feature.
   */
  public BStruct[] getBinaryInputs()
  {
	  return getPointsOfType(this, 3);
  }

  /**
   * Gets the Binary outputs supported by the board.
   * @return Struct array containing Binary Output Terminals.
   *          The number of entries in each category depends on
   *          the board's feature.
   */
  public BStruct[] getBinaryOutputs()
  {
	  return getPointsOfType(this, 4);
  }

  /** @return BStruct array object containing information about the points. */
  protected abstract BStruct[] getPointsOfType(BComponent biosp, int ioType);
  
  /**
   * Gets all the inputs and outputs contained in the BTerminalDetails object.
   * @return the array of BIOTerminal objects
   */
  public BStruct[] getListOfInputsAndOutputs()
  {
	  BUtilityClass.customLease(this, 2);
	  // Only children of type BIOTerminal are returned; other child slots are skipped.
	  return (BStruct[])getChildren(BIOTerminal.class);
  }
  
  /**
   * Adds an input or output to this BTerminalDetails object,
   * unless a terminal with the point's name already exists.
   * @param biopi the IO point to add.
   */
  public void addIOTerminal(BIOPointInterface biopi)
  { 
	  // A null point is ignored; an existing terminal with the same name is left untouched, so
	  // calling this twice for one point adds only one terminal.
	  if (biopi != null)
	  {
		  String newPointName = ((BComponent)biopi).getName();
		  if (get(newPointName) == null)
		  {
			  // Dispatch is by the point's internal type; any type other than xl10_ai, xl10_ao,
			  // xl10_di or xl10_do (constants, network variables) adds no terminal.
			  BXL10NextGenPointType internalTypeOfPoint = biopi.getInternalTypeOfObject();
			  if (internalTypeOfPoint == BXL10NextGenPointType.xl10_ai)
				  addMITerminal(newPointName, biopi);
			  else if (internalTypeOfPoint == BXL10NextGenPointType.xl10_ao)
				  addMOTerminal(newPointName, biopi);
			  else if (internalTypeOfPoint == BXL10NextGenPointType.xl10_di)
				  addBITerminal(newPointName, biopi);
			  else if (internalTypeOfPoint == BXL10NextGenPointType.xl10_do)
				  addBOTerminal(newPointName, biopi);
		  }
	  }
  }
  
  protected abstract void addMITerminal(String name, BIOPointInterface biopi);
  
  protected abstract void addMOTerminal(String name, BIOPointInterface biopi);
  
  protected abstract void addBITerminal(String name, BIOPointInterface biopi);
 
  protected abstract void addBOTerminal(String name, BIOPointInterface biopi);
  
  /**
   * Deletes an input or output contained in the BTerminalDetails object.
   * @param ioTerminalName
   */
  public void deleteIOTerminal(String ioTerminalName)
  {
	  BUtilityClass.customLease(this, 0);
	  if (get(ioTerminalName) != null)
		  remove(ioTerminalName);
  }
  
  /**
   * Collects the input and output points of the logic application
   * of the parent device.
   * @return a map of point name to point BComponent for all
   * input and output points in the logic application, or null
   * if there are none.
   */
  public Map getAllPointsInLogic()
  {
	  Map	hMap = null;
	  // The parent is assumed to be an ISpyderDevice; any other parent fails this cast.
	  final ISpyderDevice	spyder = (ISpyderDevice)getParent();
	  // Without a "ControlProgram" child the result stays null, which callers treat as "no
	  // points".
	  if (((BComponent)spyder).get("ControlProgram") != null)
	  {
		  final BComponent[]	aBIOP = ((BIApplication)((BComponent)spyder).get("ControlProgram"))
		  .getListOfInputsAndOutputs();
		
		  if (aBIOP != null && aBIOP.length > 0)
		  {
			  final int		iLength = aBIOP.length;
			  hMap = new HashMap();
			  for (int iCtr = 0; iCtr < iLength; iCtr++)
			  {
				  // Map keys are the names of the parents of the listed IO components, so a
				  // terminal matches a point by the point's name, not the component's.
				  BComponent pointName = (BComponent)aBIOP[iCtr]
				  .getParent();
				  if (pointName != null)
					  hMap.put(pointName.getName(), pointName);
			  }
		  }	
	  }
	  return hMap;
  }
  
  /**
   * Updates all the terminals of the <code>BTerminalDetails</code>
   * object that exist in the logic application with available information
   * for the IO components onwhich they are dependent.
   */
  public void doUpdatePointDetails()
  {
	  // Terminals are matched by display name against point names, and a terminal with no point,
	  // or whose point has no "IOComp" child, is deleted during this loop.
	  Map pointList = getAllPointsInLogic();
	  if (pointList != null)
	  {
		  // The array is taken once before deletions, so removing a terminal inside the loop does
		  // not shift later entries.
		  BStruct[] aIOTerminal = getListOfInputsAndOutputs();
		  BIOComponent ioComp = null;
		  for (int iCtr = 0; iCtr < aIOTerminal.length; iCtr++)
		  {
			  BComponent pointComp = null;
			  Object objKey = null;
			  objKey = ((BIOTerminal)aIOTerminal[iCtr]).getDisplayName(null);
			  pointComp = (BComponent)pointList.get(objKey);
			  if (pointComp != null)
				  ioComp = (BIOComponent)pointComp.get("IOComp");
			  else
				  ioComp = null;
			  if (ioComp != null)
				  updatePointDetails(ioComp, ((BIOTerminal)aIOTerminal[iCtr]));
			  else
			  {
				  deleteIOTerminal((String)objKey);
				  BUtilityClass.LOG.message("No matching Input/Output point found. Deleting the terminal '"
						                    + objKey + '\'');
			  }
		  }
	  }
	  else if (SpyderRegistry.isDeviceInEnggMode((ISpyderDevice)getParent()))
	  {
		  BUtilityClass.LOG.message("No Input/Output point found. Deleting all available terminals...");
		  removeAll();
	  }
  }
  
  /**
   * Copies the pin assignment and IO classification of the terminal
   * to the IO component.
   */
  public static void updatePointDetails(BIOComponent ioComp, BIOTerminal ioTerminal)
  {
  	if (ioComp != null && ioTerminal != null) {
  		// The terminal's grandparent is checked for ISpyderDevice; when it is one, the controller
  		// model is passed as context on the change events for the pin slots.
  		BComponent terminalDetails = (BComponent)ioTerminal.getParent().getParent();
  		
  		String strControllerModel = null;
  		if (terminalDetails instanceof ISpyderDevice) {
  			strControllerModel = terminalDetails.get("controllerModel").toString();
  		}
  		
  		ioComp.setTerminal1(ioTerminal.getTerminal1());
  		if (strControllerModel != null) {
  			ioComp.changed(ioComp.getProperty("Terminal1"), strControllerModel);
  		}
  		// Only modulating outputs carry a second pin, so the terminal must then implement
  		// IMOTerminal.
  		if (ioComp instanceof BModulatingOutput) {
  			((BModulatingOutput)ioComp).setTerminal2(((IMOTerminal)ioTerminal).getTerminal2());
  			if (strControllerModel != null) {
  				((BModulatingOutput)ioComp).changed(ioComp.getProperty("Terminal2"), strControllerModel);
  			}
  		}
  		// Sensor type, data type, limits and output type are refreshed only when the IO
  		// classification differs, so an unchanged classification keeps them as they are.
  		if (ioComp.getIoClassification() != ioTerminal.getIoClassification()) {
  			ioComp.setIoClassification(ioTerminal.getIoClassification());
  			
  			// Updating Sensor Type
  			if (ioComp instanceof BModulatingInput) {
  				// A modulating input's terminal must implement IMITerminal.
  				String sensorName = ((IMITerminal)ioTerminal).getSensorName();
  				String sensorType = BIOTerminal.ioCommonInfo.getSensorType(sensorName);
  				// The sensor type string must hold an integer here; BInteger.make and the later
  				// Integer.parseInt both parse it.
  				ioComp.set("SensorType", BInteger.make(sensorType));
  				
  				//Setting the sensor name in the terminal detail object
  				((IMITerminal)ioTerminal).setSensorName(BIOTerminal.ioCommonInfo.getModulatingInputInfo()
  						.getSensorNameByType(Integer.parseInt(sensorType)));   			
  				//Update IOComponent DataType
  				try {
  					// The sensor type is compared as a decimal string, e.g. a short 12 matches
  					// "12"; with no match the data type is left unchanged. Errors are logged and
  					// limits are still set.
  					ArrayList supportedSensorList = BIOTerminal.ioCommonInfo.getModulatingInputInfo().getSensorTypeList();
  					for(int i=0; supportedSensorList != null && i < supportedSensorList.size(); i++) {
  						IOSensorType sensor = (IOSensorType)supportedSensorList.get(i);
  						if(new Short(sensor.getSensorType()).toString().equalsIgnoreCase(sensorType)) {
  							((BModulatingInput)ioComp).setDataType(sensor.getDataType());
  						}
  					}
  				} catch(Exception e){
  					BUtilityClass.LOG.error("Error setting SensorType:" + e.getMessage());
  				}
  				((BModulatingInput)ioComp).setSensorLimits();
  			} else if (ioComp instanceof BModulatingOutput) {
  				ioComp.set("OutputType", BInteger.make(((IMOTerminal)ioTerminal).getOutputType()));
  			}
  		}
  	}
  }
  
  /**
   * Changes the terminal name in the <code>BIOTerminal</code> object.
   * @param spyder The spyder controller.
   * @param strNewName The new IO Point name.
   * @param strOldName The old IO point name used in <code>BTerminalDetails</code>.
   */
  public static void renameIOTerminal(ISpyderDevice spyder, String strNewName, String strOldName)
  {
	  // Any null argument makes this a no-op; a missing old terminal is skipped silently.
	  if (spyder != null && strNewName != null && strOldName != null)
	  {
		  // Rename failures, such as a name already in use, are only traced and do not reach the
		  // caller.
		  try
		  {
			  BTerminalDetails terminalDetails = spyder.getTerminalDetails();
			  Property childProperty = terminalDetails.getProperty(strOldName);
			  if (childProperty != null)
				  terminalDetails.rename(childProperty, strNewName);
		  }
		  catch (Exception exception)
		  {
			  BUtilityClass.LOG.trace("Exception while renaming the IO Terminal " + strOldName);
		  }
	  }
  }
  
  /**
   * Sets the given pin slot of the terminal that matches the IO component's name.
   */
  public static void updateIOTerminal(BComponent ioComponent, String strTerminal, int iTerminalValue)
  {
  	// The terminal is looked up by the IO component's name, so it must already share that name; a
  	// missing terminal is skipped, and lookup failures are only traced.
  	if (ioComponent == null)
  		return;
  	try 
  	{
		ISpyderDevice spyder = BUtilityClass.getRootMacroItemFromComp(ioComponent).
			getSpyder();
		BTerminalDetails terminalDetails = spyder.getTerminalDetails();
	    
		BStruct ioTerminal = (BStruct)terminalDetails.get(ioComponent.getName());
		if (ioTerminal!=null)
		  ioTerminal.set(strTerminal, BInteger.make(iTerminalValue));
	} 
  	catch (Exception exception)
	{
		BUtilityClass.LOG.trace(("Could not set pin to IOTerminal '"+ioComponent.getName()+'\''));
	}
  }
}
