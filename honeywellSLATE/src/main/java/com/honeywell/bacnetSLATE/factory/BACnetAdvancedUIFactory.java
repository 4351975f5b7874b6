/*
 * Picks the advanced UI step for a BACnet point. One factory instance is created on the first
 * getFactoryInstance call and reused. Outside step mode, getAdvancedUI first returns null for a
 * non-constant point that is invalid for the BACnet NI folder, then builds the UI that matches the
 * class of the bean stored under "Bacnet", or returns null when no branch matches.
 */
package com.honeywell.bacnetSLATE.factory;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.points.ui.BDevObjectAdvancedUI;
import com.honeywell.bacnetSLATE.points.ui.BNIAdvancedUI;
import com.honeywell.bacnetSLATE.points.ui.BNOAdvancedUI;
import com.honeywell.bacnetSLATE.points.ui.BNSetPtAdvancedUI;
import com.honeywell.bacnetSLATE.points.ui.BPhysicalInputAdvancedUI;
import com.honeywell.bacnetSLATE.points.ui.BPhysicalOutputAdvancedUI;
import com.honeywell.honeywellSLATE.factory.IAdvancedUIFactory;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.Map;

import javax.baja.ui.BWidget;

/**
 * BACnetAdvancedUIFactory - Factory class used to select Advanced UI for URN Type.
 */
public class BACnetAdvancedUIFactory implements IAdvancedUIFactory 
{
	/**
	 * Created by getFactoryInstance; the private constructor keeps other code from making more
	 * instances.
	 */
	private static BACnetAdvancedUIFactory INSTANCE = null;
	/**
	 * Singleton
	 * @return AdvancedUIFactory
	 */
	public static BACnetAdvancedUIFactory getFactoryInstance()
	{
		if(null == INSTANCE)
		{
			INSTANCE = new BACnetAdvancedUIFactory();
			return INSTANCE;
		}
		else
			return INSTANCE;
	}

	@Override
	public BIWidgetStep getAdvancedUI(BWidget owner, Map bacnetBeansMap, BIMacro objApplication, boolean bStep, 
			BIOPointInterface objPoint)
	{
		// The "Bacnet" entry of the map picks which advanced UI is built; a missing entry returns
		// null.
		BIOPointInterface point = (BIOPointInterface) bacnetBeansMap.get("Bacnet");
		BIWidgetStep step = null;
		
		// The validity check runs only when bStep is false and the point is not a constant; in
		// step mode objPoint goes to the UI unchecked.
		if(!bStep)
		{
			if(objPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
			{
				boolean bIsPointInvalid = BUtilityClass.isPointInvalidForParticularInterface(objPoint,
																											BBacnetNIFolder.TYPE.getTypeName());
				BUtilityClass.LOG.trace("BACnet " + "isPointInvalid " + bIsPointInvalid);
				if(bIsPointInvalid)
					return null;
			}
		}
		
		// Bean classes are tested in this order; a bean of none of them leaves step null.
		if(point instanceof BNetworkOutputBean)
		{
			step = new BNOAdvancedUI(objApplication, (BNetworkOutputBean) point, bStep, objPoint);
		}
		else if(point instanceof BNetworkInputBean)
		{
			BPointBean objNIBean = (BPointBean)point;
			// An input bean whose object type is 8 gets the device-object UI instead of the
			// network-input UI.
			if(objNIBean.getObjectType() == 8)
				step = new BDevObjectAdvancedUI(objApplication, (BNetworkInputBean)point, bStep, objPoint);
			else
				step = new BNIAdvancedUI(objApplication, (BNetworkInputBean) point, bStep, objPoint);
		}
		else if(point instanceof BNetworkSetPtBean)
		{
			step = new BNSetPtAdvancedUI(objApplication, (BNetworkSetPtBean) point, bStep, objPoint);
		}
		else if(point instanceof BNetworkPhysicalInputBean)
		{
			step = new BPhysicalInputAdvancedUI(objApplication, (BNetworkPhysicalInputBean) point, bStep, objPoint);
		}
		else if(point instanceof BNetworkPhysicalOutputBean)
		{
			step = new BPhysicalOutputAdvancedUI(objApplication, (BNetworkPhysicalOutputBean) point, bStep, objPoint);
		}
		return step;
	}

	private BACnetAdvancedUIFactory()
	{
	}
}
