/*
 * Abstract base for components that expose controller points as network objects. Each field is a
 * named slot holding either a point component or an ord to one, and the category, id and name live
 * in properties. mapObjectToPoint builds those slots from point beans during compilation, either
 * creating new points or linking points from an earlier compilation, and attaches facets built
 * from getValue, which subclasses override. setObjectSpecificProperties and updateProperties copy
 * bean settings back onto the object. fillNvConfigStructureForCompilation turns the optional
 * interfaces this object implements into a configuration descriptor, and getFields and
 * getFieldValue read the mapped slots back.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public abstract class BNetworkObject extends BComponent implements IBACnetNwObject  {

	/**
	 * Set to true by setObjectSpecificProperties once bean settings have been copied onto this
	 * object.
	 */
	public static final Property bObjectModified = newProperty(0, false, null);

	public boolean getBObjectModified() 
	{
		return getBoolean(bObjectModified);
	}

	public void setBObjectModified(boolean v) 
	{
		setBoolean(bObjectModified, v, null);
	}

	/**
	 * canObjectBeRemoved and canObjectBeExposed compare this against Mandatory, Fixed and
	 * Fixed_Dropable; the default Custom allows both removal and exposure.
	 */
	public static final Property objectCategory = newProperty(0, new String("Custom"), null);

	public String getObjectCategory() 
	{
		return getString(objectCategory);
	}

	public void setObjectCategory(String v) 
	{
		setString(objectCategory, v, null);
	}

	public static final Property objectId = newProperty(0, 100, null);

	public int getObjectId() 
	{
		return getInt(objectId);
	}

	public void setObjectId(int v) 
	{
		setInt(objectId, v, null);
	}

	public static final Property objectName = newProperty(0, new String("NetworkObject"), null);

	public String getObjectName() 
	{
		return getString(objectName);
	}

	public void setObjectName(String v) 
	{ 
		setString(objectName, v, null);
	}

	public static final Type TYPE = Sys.loadType(BNetworkObject.class);

	public Type getType() {
		return TYPE;
	}

	public BNetworkObject() {}
	
	/**
	 * Resolves a field slot by name. An ord is resolved in this component's space, so slots added
	 * for reused points in mapObjectToPoint behave like direct children; any other value, or a
	 * missing slot, gives null.
	 */
	public BIOPointInterface getField(String fieldName)
	{
		BValue fieldValue = get( fieldName );
		if ( fieldValue instanceof BOrd )
		{
			return (BIOPointInterface) ((BOrd) fieldValue).get(this.getComponentSpace());
		}
		else if ( fieldValue instanceof BIOPointInterface )
		{
			return (BIOPointInterface) fieldValue;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Reads the numeric output of an input or output point. When its status is null, the point's
	 * facet named value is decoded instead, so a facet value of 21.5 yields 21.5 rather than the
	 * stored number.
	 */
	public double getFieldValue(String nwFieldName)
	{
		BIOPointInterface pointRef = getField( nwFieldName );
		BStatusNumeric status = null;
		
		if( pointRef instanceof BInputPoint )
		{
			status = ((BInputPoint)pointRef).getOut();
		}
		else if( pointRef instanceof BOutputPoint )
		{
			status = ((BOutputPoint)pointRef).getOut();
		}
		
		double fieldValue = 0;
		
		if ( status.getStatus() == BStatus.nullStatus )
		{
			String defaultValue = pointRef.getFacets().get("value").toString();
			fieldValue = BDouble.decode( defaultValue );
		}
		else
			fieldValue = status.getValue();
		
		return fieldValue;
	}
	
	/**
	 * Counts matching slots first to size the array, then fills it in a second pass with the same
	 * tests, so both loops must stay in step. A slot matches when its type string equals
	 * honeywellSLATEtool: plus pointType, ignoring case, or is baja:Ord. Ord slots are kept for
	 * any pointType because reused points are stored as ords.
	 */
	public Property[] getFields(String pointType) {
	    Property[] hProps = getPropertiesArray();

	    int fieldCount = 0;
	    for (int i = 0; i < hProps.length; i++) {
	        BValue val = get(hProps[i]);
	        String compType;
	        if ((compType = val.getType().toString()).compareToIgnoreCase("honeywellSLATEtool:" + pointType) == 0)
	            fieldCount++;
	        if(compType.compareToIgnoreCase("baja:Ord") == 0){
	            fieldCount++;
	        }
	    }

	    Property[] nwFields = new Property[fieldCount];
	    int index = 0;
	    for (int i = 0; i < hProps.length; i++) {
	        BValue val = get(hProps[i]);
	        String compType;
	        if ((compType = val.getType().toString()).compareToIgnoreCase("honeywellSLATEtool:" + pointType) == 0) {
	            nwFields[index] = hProps[i];
	            index++;
	        }
	        if (compType.compareToIgnoreCase("baja:Ord") == 0) {
	            nwFields[index] = hProps[i];
	            index++;
	        }
	    }
	    return nwFields;
	}

	/**
	 * Builds one field slot per bean in bacnetPoints, where each bean must be a BPointBean.
	 * existingPoints, when given, is indexed in parallel, and a non-null entry means that point is
	 * reused. Returns the escaped object name of the last bean processed, falling back to this
	 * object's name when the bean has none, and to NetworkObject when bacnetPoints is empty.
	 */
	public String mapObjectToPoint(BIMacro macro, BIOPointInterface[] bacnetPoints,BIOPointInterface[] existingPoints, Array replacedPointSlotPath)
	{
		BPointBean bacnetPoint;
		BIOPointInterface newBacnetPoint;
		
		BFacets internalFacets = null;
		BXL10NextGenPointType type; 
		
		String nwFieldName = null;
		String objName = null;
        
		try
        {
			for (int i = 0; i < bacnetPoints.length; i++) {
				
				bacnetPoint = (BPointBean) bacnetPoints[i];

	            nwFieldName = bacnetPoint.getFieldName();
	            type = bacnetPoint.getInternalTypeOfObject();    
	            String unitName = bacnetPoint.getInternalUnitName();                
	            objName = ((BPointBean)bacnetPoints[i]).getObjectName();
	            if (objName == null || objName.length() == 0 )
	            	objName = getObjectName();
	            
	            String defValue = null;
	            
				
				// Reuse path: the slot stores the existing point's handle ord rather than the
				// point itself, so the component stays where it is and getField resolves it later.
				if ( (existingPoints != null && existingPoints[i] != null ) )
				{
					//It means a compilation is going on, and we want to replace the point from the earlier compilation
					BIOPointInterface existingPoint = existingPoints[i];
					newBacnetPoint = existingPoint;
					
					BOrd containerExtent = ((BComponent) existingPoint).getHandleOrd();

					this.add(SlotPath.escape(nwFieldName), containerExtent);
					
					defValue = getValue( bacnetPoint );
					
					//Go for creating facets only if the point is a Honeywell Defined point Type else move ahead
					if (!BUtilityClass.isPointIOType(type)) {
					    internalFacets = BacnetSpyderUtil.createInternalDataTypeFacets(type,bacnetPoints[i],unitName, defValue);
					}
				}
				else
				{
					// New-point path: the point comes from the factory for the macro's controller
					// model, and it is added as a child slot only after its facets are computed.
					newBacnetPoint = BUtilityClass.getModelFactoryReference( macro.getControllerModel() ).createPoint(type);
					
					defValue = getValue( bacnetPoint );
					
					internalFacets = BacnetSpyderUtil.createInternalDataTypeFacets(type,bacnetPoints[i],unitName, defValue);
					
					this.add(SlotPath.escape(nwFieldName), (BValue)newBacnetPoint);
				}
				
				// internalFacets is declared outside the loop; for non-IO types both branches set
				// it for the current bean. A null result appends BInteger 2 to
				// replacedPointSlotPath and leaves the point's facets unset.
				if (!BUtilityClass.isPointIOType(type)) {
				    if (internalFacets == null) {
				        replacedPointSlotPath.add(BInteger.make(2));
				    } else {

				        newBacnetPoint.setInternalFacets(internalFacets);
				        BFacets networkFacets = BacnetSpyderUtil.createNetworkFacets(type,bacnetPoints[i],unitName, defValue, internalFacets);
				        newBacnetPoint.setNetworkFacets("BacnetNwFacets", networkFacets);
				    }
				}
            }
        }
        catch (Exception e)
        {
        	// Any failure, including a bean that is not a BPointBean, is printed and rethrown as a
        	// LocalizableRuntimeException. Slots already added for earlier beans stay in place.
        	e.printStackTrace();
        	throw new LocalizableRuntimeException("Error while mapping points to the object.", e.toString());
        }
        if (objName == null)
        {
        	objName = "NetworkObject";
        }
        
        return SlotPath.escape(objName);
	}
	
	/**
	 * This base version supplies no value for facet creation; the subclasses return their bean's
	 * senDelta as text, so 0.5 gives "0.5".
	 */
	protected String getValue( BIOPointInterface point )
	{
		return null;
	}
	
	/**
	 * Divisor for the GPU refresh time in fillNvConfigStructureForCompilation; integer division,
	 * so 62 becomes 12.
	 */
	private static final int GPU_MULTIPLE = 5;

	/**
	 * Copies bean settings onto this object and marks it modified. The point must be a BPointBean
	 * with a non-null internal type, otherwise an exception is thrown. A null or empty category
	 * keeps the current one, and only objects implementing INetworkThrottlingInterval copy the
	 * update interval.
	 */
	public void setObjectSpecificProperties(BIOPointInterface point)
	{
		String objCategory;
		if (point.getInternalTypeOfObject() == null) {
        	throw new LocalizableRuntimeException("Point type is null", "There should be some point type for a point");
        }
		
		BPointBean nwPt = (BPointBean) point;
		
		setBObjectModified(true);
		setObjectId( nwPt.getObjectId() );
		
		objCategory = nwPt.getObjectCategory();
		if (objCategory != null && objCategory.length() != 0)
			setObjectCategory(nwPt.getObjectCategory());
		
		if( this instanceof INetworkThrottlingInterval )
		{
		    ((INetworkThrottlingInterval)this).setNetworkThrottlingInterval( nwPt.getUpdateInterval() );
		}
	}
	
	/**
	 * Facets are built from nwPoint but stored on pointBean, and nwPoint's settings are copied
	 * onto this object in between. Both facet sets use the same defValue from getValue.
	 */
	public void updateProperties( BIOPointInterface pointBean, BIOPointInterface nwPoint )
	{
		BFacets internalFacets;
		BFacets networkFacets;
		
		String defValue = getValue(nwPoint);
		
		internalFacets = 
			BacnetSpyderUtil.createInternalDataTypeFacets( 
					nwPoint.getInternalTypeOfObject(), 
					nwPoint, ((BPointBean) nwPoint).getInternalUnitName(), 
					defValue
		);
		setObjectSpecificProperties( nwPoint );
		
		pointBean.setInternalFacets(internalFacets);
		networkFacets = BacnetSpyderUtil.createNetworkFacets(
			nwPoint.getInternalTypeOfObject(),
			nwPoint, 
			((BPointBean)nwPoint).getInternalUnitName(), 
			defValue,  
			internalFacets
		);

		pointBean.setNetworkFacets("BacnetNwFacets", networkFacets);
		
	}
	
	public boolean IsNetworkThrottlingSupported()
	{
		return true;
	}
	public boolean canObjectBeEdited()
	{
		return true;
	}
	
	/**
	 * Removal is blocked for the Mandatory, Fixed and Fixed_Dropable categories. For the six named
	 * setpoint objects the block search result is returned directly, so the IUICalOffset test is
	 * never reached for them.
	 */
	public boolean canObjectBeRemoved()
	{
	    String objectCategory = getObjectCategory();
	    if (( "Mandatory".compareTo(objectCategory) == 0 ) || ( "Fixed".compareTo(objectCategory) == 0) || ( "Fixed_Dropable".compareTo(objectCategory) == 0))
	        return false;
	    
        // The following setpoint objects cannot be removed while a TemperatureSetpointCalculator block exists.
        
        String objectName = this.getObjectName();

        ArrayList<String> namelist = new ArrayList<String>(10);
        namelist.add("AV_occupiedCool");
        namelist.add("AV_unoccupiedCool");
        namelist.add("AV_standbyCool");
        namelist.add("AV_standbyHeat");
        namelist.add("AV_occupiedHeat");
        namelist.add("AV_unoccupiedHeat");

        if (namelist.contains(objectName)) {
            return canObjectForTempSetPtBeRemoved();
        }
	    if ( this instanceof IUICalOffset )
	        return false;
		return true;
	}
	
	/**
	 * Searches by type name through the function blocks of the root macro above this object's
	 * parent macro; a single TemperatureSetpointCalculator anywhere blocks removal.
	 */
	private final  boolean canObjectForTempSetPtBeRemoved() {

            // get the compilable root macro
            BComponent[] aFuncBlock = BUtilityClass.getRootMacroItem(BUtilityClass.getParentMacro(this)).getListOfFunctionBlocks();

            for (int i = 0; i < aFuncBlock.length; i++) {
                if (aFuncBlock[i].getType().getTypeName().compareTo("TemperatureSetpointCalculator") == 0)
                    return false;
            }
            return true;
	}

	/**
	 * Unlike removal, exposure is allowed for Fixed_Dropable objects.
	 */
	public boolean canObjectBeExposed()
	{
		String objCategory = getObjectCategory();
		
		if (( "Mandatory".compareTo(objCategory) == 0 ) || ( "Fixed".compareTo(objCategory) == 0))
			return false;

		return true;
	}

    /**
     * Strips the last segment of the parent's slot path ord, so slot:/a/b gives slot:/a. When
     * there is no slash, lastIndexOf returns -1, substring throws, and the whole string is
     * returned.
     */
    public String getContainerString() {
        String fullSlotPaths = ((BComponent) getParent()).getSlotPathOrd().toString();
        String containerString = null;
        try {
            containerString = fullSlotPaths.substring(0, fullSlotPaths.lastIndexOf("/"));
        } catch (Exception e) {
            containerString = fullSlotPaths;
        }
        return containerString;     
    }
    
    /**
     * Method to fill Nv Configuration structure required during compilation
     */
    public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor nvConfig) {
        //Sending Delta
        if (this instanceof ICovIncrement) {
            // Each setting comes from the matching interface when this object implements it,
            // otherwise from a fixed fallback: 0 for senDelta and 15 for the update interval.
            nvConfig.setSenDelta(((ICovIncrement)this).getSenDelta());
        } else {
            nvConfig.setSenDelta(0.0f);
        }

        //Throttling Interval
        if (this instanceof INetworkThrottlingInterval) {
            nvConfig.setUpdateInterval(((INetworkThrottlingInterval)this).getNetworkThrottlingInterval());
        } else {
            nvConfig.setUpdateInterval(15.0f);
        }
        
        //Fail detection
        if ((this instanceof IFailDetect) && ((IFailDetect) this).getBFailDetect()) {
            nvConfig.setFdEnabled(1.0f);
        } else {
            nvConfig.setFdEnabled(0.0f);
            // The alarm ID always ends up as 255, because both GPU branches below set it again
            // whatever the fail-detect result.
            nvConfig.setAlarmID(255f);
        }
        
        //GPU Refresh
        if ((this instanceof IGpuRefresh) && ((IGpuRefresh) this).getBGPURefresh()) {
            nvConfig.setGpuEnabled(1.0f);
            nvConfig.setAlarmID(255f);
        } else {
            nvConfig.setGpuEnabled(0.0f);
            nvConfig.setAlarmID(255f);
        }

        // When both interfaces apply, the timeout is written twice and the fail-detect time wins.
        // A GPU time of 60 with no IFailDetect gives 12, and with neither interface the
        // descriptor's timeout is left unchanged.
        if (this instanceof IGpuRefresh)
            nvConfig.setTimeOut(((IGpuRefresh)this).getGpuRefreshTime()/GPU_MULTIPLE);
        if (this instanceof IFailDetect)
            nvConfig.setTimeOut(((IFailDetect)this).getFailDetectTime());
        
    }
    
    /**
     * No struct name is stored at this level, and getStructName returns null here.
     */
    public void setStructName(String structName) {
    }
    public String getStructName() {
        return null;
    }

}
