/*
 * Builds and adapts point beans, the editable copies of a point's BACnet configuration. The
 * three-argument getObjectConfiguration first resolves the point's BACnet backend object and picks
 * a bean class from the point type ordinal. It then fills the bean from the point's facets, unit,
 * category and value, and copies name, id, object type, category and field name from the backend
 * object. The six-argument overload adapts an existing bean to a new point type, unit or value,
 * building a fresh bean and new object ids when the type changes. isInternalUnitOfTypeMSV and
 * getActualBean reuse the first overload to get a bean for a point.
 */
package com.honeywell.bacnetSLATE.networkInterface.manager;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkThrottlingInterval;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.INetworkObjectConfgBeanHandler;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class NetworkObjectConfgBeanHandler implements INetworkObjectConfgBeanHandler {

/**
 * gets configuration according to the type & point given, generates bean
 * bean type corresponding to type and sets the properties depending upon
 * point
 * @param application
 * @param typeOfPoint
 * @param point
 * @returns BPointBean
 */
	public BIOPointInterface getObjectConfiguration(BIMacro application,
			BXL10NextGenPointType typeOfPoint, BIOPointInterface point) {
		// The outer catch logs any error below, including the thrown null check. The method then
		// returns whatever bean was built so far, or null if none was.
		BPointBean pointBean = null;
		INetworkObject backendObject = null;
		try
		{
			if (typeOfPoint == null && point == null) {
				throw new LocalizableRuntimeException("Error while getting configuration from point",
						"Both point type and current point are null");
			}
			if (point != null) {
				backendObject = getBackendObjectForPoint(application, point);
				// The point's own type is used when none is passed, so callers can get the bean of
				// an existing point by passing a null type.
				if (typeOfPoint == null) {
					typeOfPoint = point.getInternalTypeOfObject();
				}
				pointBean = (BPointBean) getPointBeanCorrespondingToPoint(typeOfPoint, backendObject);
				// set properties of the point
				setPointSpecificProperties(point, pointBean);
			} 
			else {
				// no point given, bean is built from the type only
				pointBean = (BPointBean) getPointBeanCorrespondingToPoint(typeOfPoint, backendObject);
				// set properties of the point
				setPointSpecificProperties(point, pointBean);
			}
			if (backendObject != null) {
				// The backend object is leased before its properties are read. The object type is
				// copied into both the current and the proposed type, so no type change is
				// pending.
				BUtilityClass.customLease((BComponent) backendObject, 1);
				IBACnetNwObject bacnetObject = (IBACnetNwObject) backendObject;
				pointBean.setObjectName(bacnetObject.getObjectName());
				pointBean.setObjectId(bacnetObject.getObjectId());
				int existingObjectType =bacnetObject.getObjectType().getOrdinal();
				pointBean.setObjectType(existingObjectType);
				pointBean.setProposedObjectType(existingObjectType);
				pointBean.setObjectCategory(bacnetObject.getObjectCategory());
				if (backendObject instanceof INetworkThrottlingInterval) {
					pointBean.setUpdateInterval(((INetworkThrottlingInterval) backendObject).getNetworkThrottlingInterval());
				}
				try {
					// set field for component for physical point
					String fieldName = null;
					// A point nested directly under the network object uses its own name as field
					// name; otherwise the field is looked up on the backend object. A failed
					// lookup leaves the field name unset but keeps the rest of the bean.
					if (((BComponent) point).getParent() instanceof INetworkObject) {
						fieldName = ((BComponent) point).getName();
					} else {
						fieldName = BPointManager.getFieldForPoint(
								backendObject, point).getName();
					}
					pointBean.setFieldName(fieldName);
				} catch (Exception error) {
					BUtilityClass.LOG.trace("Exception in getObjectConfiguration of NetworkObjectConfigBeanHandler");
				}
				
			}
		}
		catch (Exception error) {
			BUtilityClass.LOG.trace("Exception while getting object configuration: " );
		}
		return pointBean;
	}

	/**
	 * gets backend object for current point
	 * @param application
	 * @param point
	 * @return backend object, null if none is found or it is not a BACnet object
	 */
	private final INetworkObject getBackendObjectForPoint(BIMacro application, BIOPointInterface point)
	{
        INetworkObject backendObject = null;
		// A point whose parent is itself a network object needs no lookup, and that parent is
		// returned even if it is not a BACnet object.
		BComponent pObject = (BComponent) ((BComplex) point).getParent();
        if (pObject instanceof INetworkObject)
        {
           return (INetworkObject) pObject;
        }
		// Otherwise the point's selected interface ords under the NI folder are read, and only the
		// first one is resolved.
		BOrd[] otherSeletedNIOrds = BUtilityClass.getCurrentInterfaceOrds(
				(BComponent) point, IBacnetConstants.NI_FOLDER_STR);
		if (otherSeletedNIOrds == null || otherSeletedNIOrds.length <= 0) {
			// not of type bacnet point
			return backendObject;
		}
	
		// The ord is resolved in the application's component space, or in the point's own space
		// when no application is given, as happens in isInternalUnitOfTypeMSV.
		BComponent base = (application != null) ? (BComponent) application : (BComponent) point;
		backendObject = (INetworkObject) otherSeletedNIOrds[0].resolve(
				base.getComponentSpace()).get();
		if (!(backendObject instanceof IBACnetNwObject)) {
			return null;
		}
		return backendObject;
	}

	/**
	 * set point specific properties into point bean
	 * @param point
	 * @param pointBean
	 */
	private final void setPointSpecificProperties(BIOPointInterface point, BPointBean pointBean)
	{
		try {
			// Without a point only the default unit and category are set; this relies on the
			// internal type that getPointBeanCorrespondingToPoint already put on the bean.
			if (point == null) {
				setDefaultCategUnit(pointBean);
				return;
			}
			final BXL10NextGenPointType internalTypeOfPoint  = point
					.getInternalTypeOfObject();
			BFacets props = point.getFacets();
			 if(props != null)
			 {
				 pointBean.setInternalFacets(props);
			 }
			  // The xl10_di, xl10_do and xl10_ao types keep only their facets and get no unit,
			  // category or value.
			  if (internalTypeOfPoint == BXL10NextGenPointType.xl10_di || internalTypeOfPoint == BXL10NextGenPointType.xl10_do || internalTypeOfPoint == BXL10NextGenPointType.xl10_ao) 
			 {
			 	return;
			 }
			String pointUnitName ;
			// The unit comes from the point, and from the units facet only when the point reports
			// none. If the facets are null here, the outer catch logs the exception and the bean
			// keeps only what was set before.
			pointUnitName = point.getUnitString(); 
			if(pointUnitName == null)
				pointUnitName = ((BUnit) props.get("units")).getUnitName();
			pointBean.setInternalUnitName(pointUnitName);
			final Category cat;
			String facetType = props.get("type").toString();
			String category = null;

			 // A type facet of UB gets the fixed "Unit - less" category plus the point's enum
			 // helper when one is found; every other point gets the category of its unit name.
			 if ((facetType.compareTo("UB") == 0))
				{
					cat = null;
					category = "Unit - less";
				BEnumUtil enumutil = BUtilityClass.getEnumUtilForPoint(point);
					if (enumutil != null) {
					pointBean.setEnumUtil(enumutil);
				}
			} 
			 else 
			 {
				cat = SpyderUnits.getInstance().getCategoryByUnitName(pointUnitName);
				category = cat.getName();
			}
			pointBean.setPointCategoryType(category);
			String initialPointValue = null;
			// When the value facet is absent, the resulting NullPointerException is swallowed and
			// the finally block stores "0".
			try {

				initialPointValue = props.get("value").toString();
			} catch (NullPointerException nError) {

			} finally {
				if (initialPointValue == null)
						  {
					  initialPointValue = "0";
				}
				pointBean.setPointValue(initialPointValue);
			}
		} catch (Exception error) {
			BUtilityClass.LOG.trace("Exception: ", error);
		}
	}

	/**
	 * sets a default temperature unit and category when no point is given
	 * @param pointBean
	 */
	private final void setDefaultCategUnit(BPointBean pointBean)
	{
		if (pointBean == null)
		return;
		// Ordinals 3, 4, 52 and 53 are the ones getPointBeanCorrespondingToPoint maps to physical
		// input and output beans. They default to celsius, every other type defaults to
		// fahrenheit, and all of them share the Temperature category.
		switch (pointBean.getInternalTypeOfObject().getOrdinal()) {
		case 3:
		case 4:
		case 52:
		case 53:
		pointBean.setInternalUnitName("celsius");
		break;
 
		default:
			pointBean.setInternalUnitName("fahrenheit"); 
		}
		pointBean.setPointCategoryType("Temperature");
	}
/**
 * generates bean depending upom point type and phsical object
 * @param pointType
 * @param correspondingObject
 * @return bean for current object
 */
	private final BIOPointInterface getPointBeanCorrespondingToPoint(
			BXL10NextGenPointType pointType, INetworkObject correspondingObject  ) {
		BIOPointInterface newBean = null;

		// Each ordinal picks a bean class: 1 network input, 51 network output, 2 setpoint, 3 and 4
		// physical input, 52 and 53 physical output, and 0 a plain BPointBean.
		switch (pointType.getOrdinal()) {
		case 1:
			newBean = getBeanForNI(correspondingObject);
			break;
		case 51:
			newBean = getBeanForNO(correspondingObject);
			break;
		case 2:
			newBean = getBeanForNS();
		 	break;
		case 4:
			// Physical beans get a fixed object type code, set as both current and proposed type,
			// and an update interval of 1; for example, ordinal 4 gives code 3 and ordinal 3 gives
			// code 0.
			newBean = getBeanForPhyscialInput(correspondingObject);
			((BPointBean) newBean).setObjectType(3);
			((BPointBean) newBean).setProposedObjectType(3);
			((BPointBean) newBean).setUpdateInterval(1);
			break;
		case 53:
			newBean = getBeanForPhysicalOutput(correspondingObject);
			((BPointBean) newBean).setObjectType(4);
			((BPointBean) newBean).setProposedObjectType(4);
			((BPointBean) newBean).setUpdateInterval(1);
			break;
		case 3:
			newBean = getBeanForPhyscialInput(correspondingObject);
			((BPointBean) newBean).setObjectType(0);
			((BPointBean) newBean).setProposedObjectType(0);
			((BPointBean) newBean).setUpdateInterval(1);
			break;
		case 52:
			newBean = getBeanForPhysicalOutput(correspondingObject);
			((BPointBean) newBean).setObjectType(1);
			((BPointBean) newBean).setProposedObjectType(1);
			((BPointBean) newBean).setUpdateInterval(1);
			break;
		case 0:
			newBean = new BPointBean();
			break;
		// Any other ordinal leaves newBean null, so the call after the switch throws; the public
		// getObjectConfiguration catches that and returns null.
		default:
			break;
			
		}
		newBean.setInternalTypeOfObject(pointType);
		return newBean;
	}

	/**
	 * generates bean for phsical output type depending upon phsical output type
	 * @param backendObject
	 * @return
	 */

	private final BPointBean getBeanForPhysicalOutput(INetworkObject backendObject)
	{
		BNetworkPhysicalOutputBean toBeRet = new BNetworkPhysicalOutputBean();
		// With no backend object the bean keeps its own defaults. Otherwise the backend object
		// must implement INetworkPhysicalOutput, and the COV increment is copied only when it also
		// implements ICovIncrement.
		if (backendObject != null)
		{
			INetworkPhysicalOutput backendObReturned = (INetworkPhysicalOutput) backendObject;
			toBeRet.setBGPURefresh(backendObReturned.getBGPURefresh());
			toBeRet.setGpuRefreshTime(backendObReturned.getGpuRefreshTime());
			toBeRet.setBFailDetect(backendObReturned.getBFailDetect());
			if (backendObReturned instanceof ICovIncrement) {
				
				toBeRet.setSenDelta(((ICovIncrement) backendObReturned).getSenDelta());
			}

			toBeRet.setRelinquishValue(backendObReturned.getRelinquishValue());
			toBeRet.setFailDetectTime(backendObReturned.getFailDetectTime());
			toBeRet.setLogicCommandPriority(backendObReturned.getLogicCommandPriority());
		}
		return toBeRet;
	}

	private final BPointBean getBeanForPhyscialInput(INetworkObject backendObject)
	{
		// These defaults apply when there is no backend object: refresh on, a refresh time of 60
		// and a delta of 0.
		boolean bGPURefresh = true;
		int timeInterval = 60;
		float senDelta = 0.0F;

		if (backendObject != null) 
		{
			INetworkPhysicalInput backendObReturned = (INetworkPhysicalInput) backendObject;
			bGPURefresh = backendObReturned.getBGPURefresh();
			timeInterval = backendObReturned.getGpuRefreshTime();
			if (backendObReturned instanceof ICovIncrement) 
			{
				senDelta = ((ICovIncrement) backendObReturned).getSenDelta();
			}
		}
		BNetworkPhysicalInputBean toBeRet = new BNetworkPhysicalInputBean();
		toBeRet.setBGPURefresh(bGPURefresh);
		toBeRet.setGpuRefreshTime(timeInterval);
		toBeRet.setSenDelta(senDelta);
		return toBeRet;
	}

	private final BPointBean getBeanForNS()
	{
		BNetworkSetPtBean toBeRet = new BNetworkSetPtBean();
		// A new setpoint bean starts with the text value "0".
		String val = String.valueOf(0);
		toBeRet.setSValue(val);
		return toBeRet;
	}

	private final BPointBean getBeanForNO(INetworkObject backendObject)
	{
		// Uses the same defaults as the physical input bean, overridden from an INetworkOutput
		// backend object when one exists.
		boolean bGPURefresh = true;
		int timeInterval = 60;
		float senDelta = 0.0F;
		if (backendObject != null)
		{
			INetworkOutput backendObReturned = (INetworkOutput) backendObject;
			bGPURefresh = backendObReturned.getBGPURefresh();
			timeInterval = backendObReturned.getGpuRefreshTime();
			if (backendObReturned instanceof ICovIncrement)
			{
		 		senDelta = ((ICovIncrement) backendObReturned).getSenDelta();
			}
		}
		BNetworkOutputBean toBeRet = new BNetworkOutputBean();
		toBeRet.setBGPURefresh(bGPURefresh);
		toBeRet.setGpuRefreshTime(timeInterval);
		toBeRet.setSenDelta(senDelta);
		return toBeRet;
	}

	private final BPointBean getBeanForNI(INetworkObject backendObject)
	{
		BNetworkInputBean toBeRet = new BNetworkInputBean();
		// The defaults are fail detection on, a period of 60 and an update interval of 15. A
		// backend object overrides only the groups whose interface it implements.
		boolean bFailDetect = true;
		int timePeriod = 60;
		int updateInterval=15;
		if (backendObject != null)
		{
		 
			if (backendObject instanceof IFailDetect)
			{
				bFailDetect = ((IFailDetect) backendObject).getBFailDetect();
				timePeriod = ((IFailDetect) backendObject).getFailDetectTime();
			}
			if (backendObject instanceof INetworkThrottlingInterval)
			{
				updateInterval = ((INetworkThrottlingInterval) backendObject).getNetworkThrottlingInterval();
			}
		}
		toBeRet.setBFailDetect(bFailDetect);
		toBeRet.setFailDetectTime(timePeriod);
		toBeRet.setUpdateInterval(updateInterval);
		return toBeRet;
	}

	/**
	 * sets configuration on bean according to internal values
	 * @param application
	 * @param typeOfPoint
	 * @param systemLibGXUnit
	 * @param pointValue
	 * @param enumutil
	 * @param pointBean
	 * @return bean of current type
	 */
	public BIOPointInterface getObjectConfiguration(BIMacro application,
			BXL10NextGenPointType typeOfPoint, String systemLibGXUnit,
			String pointValue, BEnumUtil enumutil, BIOPointInterface pointBean) {
		// When the type is unchanged, the given bean itself is modified in place and returned; a
		// new bean is built only when the type differs.
		BIOPointInterface newPointBean = pointBean;
		if (typeOfPoint != pointBean.getInternalTypeOfObject())
		{
			// The fresh bean is built from the type alone, so it starts with the default unit and
			// values before the settings below are applied.
			newPointBean = getObjectConfiguration(application, typeOfPoint, null);
			if (pointBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
			{
				// Converting from a constant creates an analog value with a unique name starting
				// with AV_ and a new id; errors from id generation are only logged.
				BBacnetObjectType objectType = BBacnetObjectType.analogValue;
				String objectName = "AV_" + objectType.getTag();
				objectName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication) application,objectType, objectName );
				Array errors = new Array(BInteger.class);
			
				int objectId = BacnetSpyderUtil.generateObjectId((BIApplication)application, objectType, null, errors);
				if(errors.size() != 0)
				{
					BUtilityClass.LOG.trace("Error while creating unique id on conversion from constant");
				}
				 ((BPointBean)newPointBean).setObjectName(objectName);
				 ((BPointBean)newPointBean).setObjectId(objectId);
			}
			else
			{
				((BPointBean)newPointBean).setObjectName(((BPointBean)pointBean).getObjectName());
				// Other conversions keep the old name, and they keep the id unless the object type
				// code changes. For example, a physical input bean going from code 3 to code 0
				// gets a new id generated for the new type.
				int objectId = ((BPointBean)pointBean).getObjectId();
				int previousPointType = ((BPointBean)pointBean).getObjectType();
				int currentPoitnType = ((BPointBean)newPointBean).getObjectType();
				
				if(previousPointType != currentPoitnType)
				{
					 BBacnetObjectType objectType = BBacnetObjectType.make(currentPoitnType);
					 objectId = BacnetSpyderUtil.generateObjectId((BIApplication)application, objectType, null, new Array());
				}
				((BPointBean)newPointBean).setObjectId( objectId);
			}
		}

		
		// A setpoint (ordinal 2) falls through into the constant case, so it gets both the text
		// value and the point value; other types ignore pointValue.
		switch (typeOfPoint.getOrdinal()) {

		case 2:
			((BNetworkSetPtBean) newPointBean).setSValue(pointValue);
		case 0:
			((BPointBean) newPointBean).setPointValue(pointValue);
			break;

		}
		newPointBean.setInternalTypeOfObject(typeOfPoint);
		if (enumutil != null)
		{
			((BPointBean) newPointBean).setEnumUtil(enumutil);
		}
		// The unit is captured before it is overwritten, so the check below can tell whether it
		// changed.
		String previousInternalName = ((BPointBean)newPointBean).getInternalUnitName();
		if (systemLibGXUnit != null)
		{
			// The category follows the new unit and becomes "Unit - less" when no category
			// matches.
			newPointBean.setInternalUnitName(systemLibGXUnit);
			((BPointBean) newPointBean).setPointCategoryType(
					getCategoryForSelectedUnit(systemLibGXUnit));
		}
		try {
			// A null systemLibGXUnit also counts as a change whenever a previous unit exists,
			// because equalsIgnoreCase returns false for null.
			if ((previousInternalName != null)
					&& (!previousInternalName.equalsIgnoreCase(systemLibGXUnit))
					&& (newPointBean.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant)
					) 
			{
				// Only the proposed type changes and the current object type stays. For example,
				// type 19 moved to a non-enum unit keeps 19, gets proposed type 2 and receives a
				// newly generated analog value id.
				int pointTypeInt = ((BPointBean) newPointBean).getObjectType();
				boolean isEnumUnit = ((BPointBean) newPointBean).isUnitOfEnumType(systemLibGXUnit);

				// multi-state value with non-enum unit or binary value with enum unit becomes analog value
				if ((pointTypeInt == 19 && !isEnumUnit)
						|| (pointTypeInt == 5 && isEnumUnit)) {
					((BPointBean) newPointBean).setProposedObjectType(2);
					int objectId = BacnetSpyderUtil.generateObjectId(
							(BIApplication) application,
							BBacnetObjectType.analogValue, null,
							(new Array()));
					((BPointBean) newPointBean).setObjectId(objectId);
				}
			}

		} catch (Exception error) {
			BUtilityClass.LOG.trace("Unexpected excption: ", error);
		}

		return newPointBean;
	}

	/**
	 * get the category from unitname
	 * @param unitName
	 * @returns categaory corresponding to unit name
	 */
	
	private final String getCategoryForSelectedUnit(String unitName)
	{
		Category category;
		category = SpyderUnits.getInstance().getCategoryByUnitName(unitName);
		// Falls back to the same "Unit - less" text that setPointSpecificProperties uses for UB
		// points.
		return (category != null) ? category.getName() : "Unit - less";
	}

	/**
	 *  checks whether the given unit is an enum unit for the bean of the point
	 */

	public boolean isInternalUnitOfTypeMSV(BIOPointInterface point, String systemsLibraryGX) 
	{
		if (point == null) return false;
		// A point that is not yet a bean is first turned into one by getObjectConfiguration with
		// no application, so its backend object is resolved in the point's own component space.
		if (!(point instanceof BPointBean))
		{
			point = getObjectConfiguration(null, null, point);
		}
		return ((BPointBean) point).isUnitOfEnumType(systemsLibraryGX);
	}
/*
 * check for temp object change and return actual bean or corresponding bean 
 */
	public BComponent getActualBean(BIMacro macro, BIOPointInterface point,
			BComponent oldObject ) 
	{
		// oldObject must be a BPointBean, and its modified flag decides whether it can be returned
		// as it is.
		BPointBean oldPointBean = (BPointBean)oldObject;
		boolean tempSetObjectChanged = oldPointBean.getOtherNIModified();
		if(!tempSetObjectChanged )
		{
			return oldObject;
		}
		else
		{
			// The bean is rebuilt from the point's current backend object and type. The old bean's
			// category and unit are then copied back, so the chosen unit survives the rebuild.
			BPointBean correspondingPointBean = (BPointBean) getObjectConfiguration(macro,
					null, point);
			correspondingPointBean.setPointCategoryType(oldPointBean.getPointCategoryType() );
			correspondingPointBean.setInternalUnitName(oldPointBean.getInternalUnitName());
			return correspondingPointBean;
		}
	}
}
