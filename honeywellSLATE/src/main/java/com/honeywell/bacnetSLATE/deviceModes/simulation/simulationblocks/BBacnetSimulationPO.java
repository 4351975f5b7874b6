/*
 * Simulates a BACnet priority output: execute scans the block's sixteen priority slots in order
 * and writes the first valid one to PriorityOut. When every slot is invalid, it follows the links
 * leaving PriorityOut to a connected point, resolves that point's hidden handles in the root
 * application, and writes the relinquish value of the first BACnet network physical output it
 * reaches. The root application and its application manager are resolved on the first such pass
 * and then kept in fields.
 */
package com.honeywell.bacnetSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks.BISimulation;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simulation block for bacnet priority output object.
 */
public class BBacnetSimulationPO
	extends BComponent
	implements BISimulation
{
	////////////////////////////////////////////////
	// Class
	////////////////////////////////////////////////

	/**
	 * @return the Type for this object
	 */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetSimulationPO.class);
	private static final float DEFAULT_VALUE = 0.0F;

	/**
	 * True only when every slot was read as invalid, because the loop stops at the first valid
	 * slot and priority16 is the last one read.
	 */
	private boolean bAllValuesInvalid;
	BIApplicationManager objApplicationManager;
	BIMacro objApplication;
	/**
	 * Starts at DEFAULT_VALUE, which a relinquish pass writes if no network output has yet been
	 * found.
	 */
	float relinquishValue;

	public BBacnetSimulationPO()
	{
		objApplicationManager = null;
		objApplication = null;
		relinquishValue = DEFAULT_VALUE;
	}
		
	////////////////////////////////////////////////
	// BISimulation methods
	////////////////////////////////////////////////

	/**
	 * Execute the simulation block.
	 * @param context the block.
	 * @param simulationStruct the simulation structure.
	 */
	public void execute(BComponent context, BSimulationStruct simulationStruct)
	{
		int bFinalPriorityFound = 0;
		BIOPointInterface point = null;

		BStatusNumeric statusVal = new BStatusNumeric();

		String[] arrKnobProperties = {"priority1", "priority2", "priority3", "priority4", "priority5", "priority6", 
				"priority7", "priority8", "priority9", "priority10", "priority11", "priority12", "priority13", "priority14", 
				"priority15", "priority16"};

		// Cleared to 0.0 with null status first, so if no slot is valid and no relinquish value is
		// written, PriorityOut keeps this value.
		context.set("PriorityOut", new BStatusNumeric(DEFAULT_VALUE, BStatus.nullStatus));

		// Slots are read from priority1 to priority16 and the loop stops at the first valid one;
		// with priority1 to priority7 invalid and priority8 at 55.0, PriorityOut becomes 55.0 and
		// priority9 onward are not read.
		for(int i = 0; i < 16 && bFinalPriorityFound == 0; i++)
		{
			bAllValuesInvalid = false;
			String strKnobProperty = arrKnobProperties[i];
			Slot slot = context.getSlot(strKnobProperty);
			double dVal = BHoneywellUtil.getDValInvalid(context, slot);
			statusVal.setValue(dVal);

			if(BHoneywellUtil.isInvalid(statusVal.getValue()))
			{
				if(strKnobProperty == "priority16")
				{
					bAllValuesInvalid = true;	
				}
			}
			else
			{
				context.set("PriorityOut", statusVal);
				bFinalPriorityFound = 1;
			}
		}	

		// If all the priority slots are invalid, use the relinquish value of the linked network output.
		if(bAllValuesInvalid)
		{
			// The knobs of PriorityOut are the links leaving it; with none, the relinquish lookup
			// is skipped.
			Slot slot = context.getSlot("PriorityOut");
			Knob[] arrKnobs = context.getKnobs(slot);

			if(arrKnobs.length > 0)
			{
				// Resolving the root application if it is not yet cached.
				if(objApplication == null)
				{
					BIMacro rootParent = (BIMacro)context.getParent();
					objApplication = BUtilityClass.getRootMacroItem(rootParent);
				}

				// Getting reference of modelFactory and Application manager if it is null.
				if(objApplicationManager == null)
				{
					BIMacro rootParent = (BIMacro)context.getParent();
                    BIMacro objRootMacro = BUtilityClass.getRootMacroItem(rootParent);
                    // The application manager comes from the model factory picked by the root
                    // macro's controller model.
                    IModelFactory modelFactory = BUtilityClass.getModelFactoryReference(objRootMacro.getControllerModel());
					objApplicationManager = modelFactory.getApplicationManager();
				}
				
				for(int j = 0; j < arrKnobs.length; j++)
				{
					// Each link is mapped to the component at its far end; a null result skips
					// that link.
					BComponent targetPriority = objApplicationManager.getActualTargetComponent(arrKnobs[j], context);

					if(targetPriority != null)
					{
						String name = targetPriority.getName();

						// A target with this block's own name is not used; PriorityOut gets a
						// plain 0.0 float and the next link is tried.
						if(!name.equalsIgnoreCase(this.getName()))
						{
							// The first differently named target must be a BIOPointInterface, and
							// the break below ends the link loop whether or not it has hidden
							// handles.
							point = (BIOPointInterface) targetPriority;
							BOrd[] ords = point.getHandleOfHiddenObject();
							if(ords != null && ords.length != 0)
							{
								for(int k = 0; k < ords.length; k++)
								{
									try
									{	
										BOrd ord = ords[k];
										// Handles resolve in the root application's component
										// space; one that throws UnresolvedException is skipped.
										BObject linkedComp = (BObject)ord.resolve(((BComponent)objApplication).getComponentSpace()).get();

										if(linkedComp instanceof IBACnetNwObject && linkedComp instanceof INetworkPhysicalOutput)
										{
											// The first network physical output found supplies the
											// relinquish value; the value stays cached in the
											// field for later passes.
											relinquishValue = ((INetworkPhysicalOutput)linkedComp).getRelinquishValue();
											break;
										}
									}
									catch(UnresolvedException e)
									{
										continue;
									}
								}

								// If no handle led to a network physical output, this writes the
								// relinquish value from an earlier pass, or 0.0.
								statusVal.setValue(relinquishValue);
								context.set("PriorityOut", statusVal);
							}
							break;
						}
						else
						{
							context.set("PriorityOut", BFloat.make(DEFAULT_VALUE));
						}
					}
				}
			}
		}
	}
}
