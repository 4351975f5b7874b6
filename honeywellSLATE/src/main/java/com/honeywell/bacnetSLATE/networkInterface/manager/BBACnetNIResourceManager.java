/*
 * Keeps a macro's resource counters in step when BACnet network objects or IO points are added to
 * or removed from logic, or when an object's configuration changes. calculateAndSetMemory picks a
 * path from the operation. Addition and removal go through
 * validateAndUpdateNetworkInterfaceCounters, which treats network objects and IO points
 * separately, while configuration changes recalculate the object's memory directly. Each path asks
 * the macro's resource manager to compute a memory delta and then to apply it. Warnings from that
 * update are shown as a notification, except for the six temperature setpoint value objects, whose
 * code is returned instead.
 */
package com.honeywell.bacnetSLATE.networkInterface.manager;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;

public class BBACnetNIResourceManager extends BObject implements BINIResourceManager
{

	public static final Type TYPE;
	static 
	{
		TYPE = Sys.loadType( BBACnetNIResourceManager.class );
	}
		public Type getType() 
		{
			return TYPE;
		}

	/**
	 * Returns -1 when macro is null or the operation is none of the three handled. It also returns
	 * -1 after a configuration change, because that branch never assigns errorCode. Addition and
	 * removal return the code from the counter update, where 0 means nothing to report.
	 */
	public int calculateAndSetMemory(BComponent comp, BComponent obj, BIMacro macro, BLogicModifiedEnum operation, BWidget widget, Slot property, BComponent addedComponent, Slot modifiedPropForConfigChanged)
	{   
		int errorCode = -1;		
		if(macro == null)
		{
			return errorCode;			
		}
		if (BLogicModifiedEnum.xl10_AdditionOfBlock == operation)
		{
			errorCode = validateAndUpdateNetworkInterfaceCounters(comp,macro,true);
		}
		else if (BLogicModifiedEnum.xl10_RemovalOfBlock == operation)
		{
			errorCode = validateAndUpdateNetworkInterfaceCounters(comp,macro,false);
		}
		else if (BLogicModifiedEnum.xl10_ConfigChanged == operation)
		{
			updateMemoryOnConfigurationChange(comp,obj,macro,operation);			
		}
		return errorCode;
	} 

	private  final void updateMemoryOnConfigurationChange(BComponent comp, BComponent obj, BIMacro macro, BLogicModifiedEnum operation)
	{
		BIResourceManager manager = macro.getResourceManagerObject();
		// Mode 2 is passed here, where removal uses 1 and addition uses 0; the result goes in the
		// second argument of the update and the first is left null.
		int[] configChangeMemory = manager.calculateMemoryForTheObject(comp, obj, 2,true);
		manager.updateMemoryForTheObject(null,configChangeMemory);
	}

	/**
	 * The flag is true for addition and false for removal. Components that are neither network
	 * objects nor IO points are left alone. Points, and any caught exception, yield 0, so only
	 * network objects can report a nonzero code.
	 */
	private final int validateAndUpdateNetworkInterfaceCounters(BComponent comp,BIMacro macro, boolean operation)
	{   
		try
		{  
			BIResourceManager resourceManagerObject = macro.getResourceManagerObject();
			if(( comp instanceof INetworkObject))
			{
				return updateMemoryForBackendObject(comp,operation,resourceManagerObject);
			}
			else if ((comp instanceof BIOPointInterface))
			{
				updateMemoryForPoint(comp,operation,resourceManagerObject);
			}
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
		return 0;
	}

	private final void updateMemoryForPoint(BComponent comp,boolean operation,BIResourceManager resourceManagerObject)
	{
		String compName = comp.getName();

		boolean isTempSetObject = isTempSetPointObject(compName);
		if(!operation)
		{
			/*By Deleting the object*/
			BIOPointInterface[] deletedPoints = new BIOPointInterface[1];
			deletedPoints[0] = (BIOPointInterface) comp;
			BIOPointInterface[] freedPoints = new BIOPointInterface[1];
			// The point is passed in a one-element array together with an empty one-element array.
			// Each row of the result contributes its first column to the flat counter array, which
			// has room for at most thirteen rows.
			int[][] memoryNeeded = resourceManagerObject.calculateMemoryForThePoints(deletedPoints,freedPoints);
			int[] freeMemory = new int[13]  ;
			for(int i=0;i<memoryNeeded.length;i++)
			{
				freeMemory[i] = freeMemory[i] +memoryNeeded[i][0];
			}
			// Freed amounts go in the first argument of the update and the second is null; the
			// addition branch below uses the opposite slot.
			updateMemoryForTheObject(freeMemory, null, resourceManagerObject,isTempSetObject);
		}
		else
		{
			/*By Adding the object*/
			BIOPointInterface[] addedPoints = new BIOPointInterface[1];
			addedPoints[0] = (BIOPointInterface) comp;
			BIOPointInterface[] freedPoints = new BIOPointInterface[1];
			int[][] memoryNeeded = resourceManagerObject.calculateMemoryForThePoints(addedPoints,freedPoints);
			int[] occupyMemory = new int[13]  ;
			for(int i=0;i<memoryNeeded.length;i++)
			{
				occupyMemory[i] = occupyMemory[i] +memoryNeeded[i][0];
			}
			updateMemoryForTheObject(null, occupyMemory, resourceManagerObject,isTempSetObject);
		}
	}

	private final int updateMemoryForBackendObject(BComponent comp,boolean operation,BIResourceManager resourceManagerObject)
	{   
		int errorCode = 0;

		try
		{
			String compName;
			// The name checked against the setpoint list is the BACnet object name, whereas points
			// use their component name.
			compName = ((IBACnetNwObject)comp).getObjectName();

			boolean isTempSetObject = isTempSetPointObject(compName);
			if(!operation)
			{
				/*By Deleting the object*/	      
				int[]  memoryNeeded = resourceManagerObject.calculateMemoryForTheObject(comp,null,1,true);
				updateMemoryForTheObject(null,memoryNeeded, resourceManagerObject,isTempSetObject);

			}
			else
			{
				/*By Adding the object*/

				int svLimitFailed = 0;
				Array arrLogicComps = new Array(BInteger.class);
				// A result of 0 or less (maximum minus used) means no SV slot is free.
				svLimitFailed = checkForFreeSVCount(arrLogicComps,resourceManagerObject);
				if(svLimitFailed <= 0)
				{
					// no free SV left
					errorCode = 97;
				}
				int[]  memoryNeeded = resourceManagerObject.calculateMemoryForTheObject(comp,null,0,true);
				int intReturnCode =  updateMemoryForTheObject(null, memoryNeeded, resourceManagerObject,isTempSetObject);
				// The memory update still runs when no SV slot is free; code 97 then wins over the
				// update's own code, which is kept otherwise.
				errorCode = (errorCode != 0) ? errorCode : intReturnCode;
			}
		}
		catch (Exception error)
		{
			error.printStackTrace();
			// Any exception, including the cast to BBacnetRM failing in checkForFreeSVCount,
			// becomes code 99.
			errorCode = 99;
		}
		return errorCode;
	}

	private final int checkForFreeSVCount(Array arrLogicComps,BIResourceManager rm)
	{
		// For example, a maximum of 10 with 10 used gives 0, which the caller treats as full.
		return ((BBacnetRM)rm).getNMaxSVCount() - ((BBacnetRM)rm).getNUsedSVCount();


	}
	/**
	 * For objects that are not temperature setpoints this always returns 0, after showing a
	 * left-aligned notification when the resource manager's code counts as a warning.
	 */
	private final int updateMemoryForTheObject(int[] arrIncr, int[] arrDecr, BIResourceManager resourceManagerObject,boolean isTempSetObject)
	{
		int errorNum =  resourceManagerObject.updateMemoryForTheObject(arrIncr,arrDecr);
		new BBACnetObjectManager();
		boolean warning = BUtilityClass.isErrorCodeWarning( errorNum );
		if (warning && !isTempSetObject)
		{
			BLabel content = new BLabel();
			content.setText(BUtilityClass.getErrorString(errorNum));
			content.setHalign(BHalign.left);
			resourceManagerObject.raiseNotification(content,null,1, BUtilityClass.getErrorStringTitle(errorNum) );
		}
		// temp setpoint objects report the error code instead of a notification
		return isTempSetObject ? errorNum : 0;
	}

	/**
	 * Matches six fixed names, ignoring case, so either a BACnet object name or a point's
	 * component name can match; null gives false.
	 */
	private final boolean isTempSetPointObject(String objectName)
	{
		boolean isTempSetPoint = false;
		if(objectName != null)
		{
			if((objectName.equalsIgnoreCase("AV_occupiedCool")) || (objectName.equalsIgnoreCase("AV_occupiedHeat")) || (objectName.equalsIgnoreCase("AV_unoccupiedCool")) || (objectName.equalsIgnoreCase("AV_unoccupiedHeat")) || (objectName.equalsIgnoreCase("AV_standbyCool")) || (objectName.equalsIgnoreCase("AV_standbyHeat")))
			{
				isTempSetPoint = true;
			}
		}

		return isTempSetPoint;


	}

}
