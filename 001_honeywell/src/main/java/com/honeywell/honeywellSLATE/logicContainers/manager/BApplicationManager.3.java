package com.honeywell.honeywellSLATE.logicContainers.manager;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import java.util.Map;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;

public class BApplicationManager extends BObject implements BIApplicationManager
{

	/**
	 * This is dereferenced without a null check when looking up unit categories, so it must be set
	 * before any IO-to-constant or IO-to-NI conversion runs.
	 */
	private SpyderUnits spyderUnits;
	/**
	 * This holds the cached Class for BInteger arrays, resolved lazily on first use by the two
	 * methods that build a property list.
	 */
	static Class class$javax$baja$sys$BInteger;

	/**
	 * This method handles the conversion between DI and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleConversionFromBI(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack)
	{
	int result=0;
	// The device check is made once, before any conversion, and decides whether the compile status
	// is set after a constant conversion.
	boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
	// Dispatch is on the output point's type ordinal. Unlisted ordinals return 0 with no change.
	switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
	{
	
	case 4:
		result = handleDIToDIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
	case 0:
		result =handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		if(isNotError(currentMacro,result))
		{
			// The slot edit and compile status run only when the constant conversion returned a
			// non-error code.
			BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"NcNvToConstantEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
			}
		}
		break;
		
	case 1:
	case 2:
		result =handleIOToNINSConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		break;
		
	case 3:
		// the result of this conversion is not returned
		handleDIToAIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
		default:
		break;
	}
	return result;
	}
	
	/**
	 * This method handles the conversion between AI and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleConversionFromMI(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack)
	{
	int result=0;
	boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
	// This follows the same dispatch as handleConversionFromBI, but ordinal 4 and ordinal 3 route
	// to the AI handlers.
	switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
	{
	case 4:
		result =handleAIToDIConversion(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);
		break;
		
	case 3:
		// the result of this conversion is not returned
		handleAIToAIConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
		break;

	case 0:
		result =handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		if(isNotError(currentMacro,result))
		{
			BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"NcNvToConstantEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
			}
		}
		break;
		
	case 1:
	case 2:
		result =handleIOToNINSConversion(inputPoint, outputPoint, hm_namePoint, callBack);
		break;
		
		default:
		break;
	}
	return result;
	}
	
	/**
	 * This method handles the conversion between AI and AI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleAIToAIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		// An equal IOComp means only non-IO details changed. The IO manager is then skipped,
		// result stays 0, and ioModified still runs.
		boolean isFacetsModified = true;
		//check if IOComponent is modified or not
		if (((BComponent) inputPoint).get("IOComp").equivalent(
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		// The clone of the input point is taken before any conversion mutates it, so ioModified
		// gets the before state.
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();				
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		int result = 0;
		//call ioManager's handleAIToAIConversion if IOComponent is modified 
		if(isFacetsModified) {
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			result = ioManager.handleAIToAIConversion(inputPoint, outputPoint, callBack);			
		}
		// The output clone is taken after the IO manager call, so ioModified gets the after state.
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		// The slot edit and the compile status apply only when IOComp changed and the code is not
		// an error.
		if (isFacetsModified && isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method handles the conversion between DI and DI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleDIToDIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		boolean isFacetsModified = true;
		//check if IOComponent is modified or not
		if (((BComponent) inputPoint).get("IOComp").equivalent(
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		int result = 0;
		// Here the output clone is taken before the IO manager call, unlike the AI-to-AI path.
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		//call ioManager's handleDIToDIConversion if IOComponent is modified 
		if(isFacetsModified) {
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			result = ioManager.handleDIToDIConversion(inputPoint, outputPoint, callBack);			
		}
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		if (isFacetsModified && isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method handles the conversion between AI and DI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleAIToDIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		int result = 0;
			// This branch has no IOComp check, so the IO manager is always called and the slots
			// are marked "NcNvEdit".
			BIOPointInterface existumPointClone = (BIOPointInterface)((javax.baja.sys.BComponent)inputPoint).newCopy();
			BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
			boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
			BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
			result = ioManager.handleAIToDIConversion(inputPoint, outputPoint, callBack);
			ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
			if (isNotError(currentMacro,result)) {
				BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"NcNvEdit",null,true);
				if (isDevicePresent)
				{
					BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
							1,null);
				}
			}
		return result;
	}
	
	/**
	 * This method handles the conversion between DI and AI points
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param currentMacro
	 * @param callBack
	 * @return
	 */
	private final int handleDIToAIConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		int result = 0;
		// This makes the same before/after clones as the other IO-to-IO paths. The FB slot is
		// marked "IOEdit" on success.
		BIOPointInterface existumPointClone = (BIOPointInterface)javax.baja.sys.BComplex.class.cast(inputPoint).newCopy();
		BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		BIOPointInterface newPointClone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		result = ioManager.handleDIToAIConversion(inputPoint, outputPoint, callBack);			
		ioModified(inputPoint, existumPointClone, newPointClone , hm_namePoint,currentMacro, callBack,result);
		if (isNotError(currentMacro,result)) {
			BUtilityClass.editFBInputSlot((BIOPointInterface) inputPoint,"IOEdit",null,true);
			if (isDevicePresent)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
						1,null);
			}
		}
		return result;
	}
	
	/**
	 * This method is used to convert IO to Network Output or Network Input Points.
	 * This is achieved by first converting IO to constant Point and then editing
	 * the network data points.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return int
	 */
	private final int handleIOToNINSConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		// This is a typed Array of BInteger holding a single entry 0, passed as the property list
		// to createFacetsFromInfoForPoint.
		Array	propertyList	= new Array((class$javax$baja$sys$BInteger != null? class$javax$baja$sys$BInteger : (class$javax$baja$sys$BInteger = class_("[Ljavax.baja.sys.BInteger;", false))));
		propertyList.add(BInteger.make(0));
		boolean result = true;
		int resultint = 0;
        String valueToEditInProjectDB = null;
        if (null != outputPoint.getFacets().get("value")) {
            valueToEditInProjectDB = outputPoint.getFacets().get("value").toString();
        }
		String unit = outputPoint.getUnitString();

		// This assumes getCategoryByUnitName finds a category for the unit. Only a null category
		// name falls back to "Unit - less".
		String categoryName = spyderUnits.getCategoryByUnitName(unit).getName();
		if (categoryName==null)
			categoryName="Unit - less"; 
		
		BIMacro currentMacro = (BIMacro)((BComponent)inputPoint).getParent();
		BINIManager[] managers = getNIManagers(currentMacro);		
		// A null result means the NI managers produced no common facets (or there were none), so
		// the conversion stops with code 2 before the output point is touched.
		BFacets newIOFacets = createAndCheckFacetsForNIManagers(inputPoint, hm_namePoint,categoryName, unit, null, valueToEditInProjectDB, 8,propertyList, managers);
		
		if(newIOFacets == null) {
			return 2;
		}
			((BInputPoint)outputPoint).setInternalFacets(BFacets.NULL);
			// again assigning the new facets to output facets.
			outputPoint.setInternalFacets(newIOFacets);
			// This runs after the output facets are replaced, so the constant conversion reads the
			// facets just computed. Its return code is not used here.
			handleIOToConstantConversion(inputPoint, outputPoint, hm_namePoint, callBack);
			
			 // Read the value from the output point facets.
			String valueToEditInLogic=null ;
            if (null != outputPoint.getFacets().get("value")) {
                valueToEditInLogic = outputPoint.getFacets().get("value").toString();
            }
			BIResourceManager iResourceManager = currentMacro.getResourceManagerObject();
			// A rejected parameter update sets result code 25. That code decides whether the
			// network edits below run at all.
			if(!(iResourceManager.validateAndUpdateParamMap(null, valueToEditInLogic,true)))	{	
				resultint =  25 ;				
			}

			// edit the network data point.
			
			for(int i=0;i<managers.length;i++) {
				if(resultint==0 || BUtilityClass.isErrorCodeWarning(resultint))	{
					// The input is marked as a constant before each edit, so every manager sees a
					// constant-to-network edit.
					inputPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
					resultint = managers[i].editNetworkObject(inputPoint, (BComponent)hm_namePoint.get(managers[i].getPointBeanName()), 
							outputPoint.getInternalTypeOfObject(), false);				
				}
				else
					result=false;
			}

			// Edit the slots of FB if result of all the operations is always true.

			if(result)	{
				BUtilityClass.editFBInputSlot((BIOPointInterface)inputPoint,"ConstantToNcNvEdit",null,true);

				if (BUtilityClass.deviceExists(currentMacro))
				{
					BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,
					3,null);
				}
			}
		return resultint;
	}
	
	/**
	 * This method is used to convert the input IO point to 
	 * constant point by calling IO manager.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return int
	 */
	private final int handleIOToConstantConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		Array	propertyList	= new Array((class$javax$baja$sys$BInteger != null? class$javax$baja$sys$BInteger : (class$javax$baja$sys$BInteger = class_("[Ljavax.baja.sys.BInteger;", false))));
		propertyList.add(BInteger.make(0));
        String valueToEditInProjectDB = null;
        if (null != outputPoint.getFacets().get("value")) {
                valueToEditInProjectDB = outputPoint.getFacets().get("value").toString(); // setting new value for a new type of point.				
        }

		String unit = outputPoint.getUnitString();
		String categoryName = spyderUnits.getCategoryByUnitName(unit).getName();
		if (categoryName==null)
			categoryName="Unit - less"; 
		
		BINIManager[] managers = getNIManagers(currentMacro);
		// The clone is taken before the IO manager converts the point, so ioRemoved below is told
		// about the point as it was before the conversion.
		BIOPointInterface existumPointClone = (BIOPointInterface)((BComplex)inputPoint).newCopy();
		// The facets are computed from the pre-conversion point but applied only after the
		// conversion and the manager notifications. Null is applied here when the managers
		// disagree.
		BFacets ncnvobjfacets = createAndCheckFacetsForNIManagers(inputPoint, hm_namePoint,categoryName, unit, null, valueToEditInProjectDB, 8, propertyList, managers);
		int resultint = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager().handleIOToConstantConversion(inputPoint, outputPoint, callBack);
		for(int i = 0; i < managers.length; i++) {
				managers[i].ioRemoved(existumPointClone, currentMacro, callBack); 
		}
		((BIOPointInterface)inputPoint).setInternalFacets(ncnvobjfacets);
		return resultint;
	}
	
	/**
	 * Checks through BUtilityClass whether the error code is not an error.
	 * @param currentMacro
	 * @param errorCode
	 * @return
	 */
	private final boolean isNotError(BIMacro currentMacro, int errorCode)
	{
		// Whether a code is an error is decided by BUtilityClass, which also takes the macro into
		// account.
		return BUtilityClass.isNotError(currentMacro, errorCode);
	}
		
	/**
	 * Creates the facets, using the values passed in arguments, for input pointInterface & calls the  
	 * method in the NI managers to check if the network points can be created or not
	 * @param inputPoint
	 * @param hmPointNameBean
	 * @param categoryName
	 * @param unit
	 * @param informationType 
	 * @param value 
	 * @param supervisory 
	 * @param propertyList
	 * @param managers
	 * @return the common facets, or null if the managers disagree or there are none
	 */
	private final BFacets createAndCheckFacetsForNIManagers(BIOPointInterface inputPoint, Map hmPointNameBean, String categoryName, String unit, String informationType, String value, int supervisory, Array propertyList, BINIManager[] managers)
	{
		// One facets entry is built per NI manager from that manager's point bean in
		// hmPointNameBean. A missing bean gives a null poi, and reading its type then throws.
		BFacets[] facets = new BFacets[managers.length];
    	BIOPointInterface poi = null;
    	BXL10NextGenPointType point_type = null;
    	int equalFacetIndex = 0;    	
		for(int i=0;i<managers.length;i++)	{
			poi = (BIOPointInterface)hmPointNameBean.get(managers[i].getPointBeanName());
			point_type = poi.getInternalTypeOfObject();
			facets[i] = managers[i].createFacetsFromInfoForPoint(point_type, poi, categoryName, unit, null, value, supervisory, propertyList, false);
		}
		// Facets from every manager must be equal to facets[0]; one mismatch sets equalFacetIndex
		// to 2 and the method returns null. For example, with three managers where only the third
		// differs, the loop still marks the mismatch and the caller gets null.
		for(int i=1;i<facets.length;i++)
			if(!(facets[0].equals(facets[i])))
				equalFacetIndex=2;
		
		BFacets newIOFacets = null;
		// With no managers the array is empty, so the result is null. Callers that check for null
		// treat that the same as a mismatch.
		if(facets.length!=0 && equalFacetIndex!=2)
			newIOFacets = facets[0];
		return newIOFacets;
	}
			
	/**
	 * This method handles the conversion from network data point to Input/Output point types.
	 * This is achieved by first editing the network objects to constant points and then
	 * converting the constant point to the IO point.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int handleNIToIOConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		int result = 0;
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		BINIManager[] managers = null;
        BIOPointInterface poi = null;
		try
		{
			managers = getNIManagers(currentMacro);
			for(int i=0;i<managers.length ; i++) {
				
				// Each manager gets its constant configuration and edits its network object. Only
				// the last manager's result survives the loop.
				poi = managers[i].getObjectConfiguration(currentMacro, BXL10NextGenPointType.xl10_constant, inputPoint);
				result = managers[i].editNetworkObject(inputPoint, (BComponent)poi, BXL10NextGenPointType.xl10_constant, false);
			}

			// Set the point type as constant before entering handleConstantToIOConversion().
			inputPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
			if (isNotError(currentMacro,result)) {
				handleConstantToIOConversion(inputPoint, outputPoint, hm_namePoint, callBack);
			}
			return result;
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace (exp.getMessage(), exp);
		}
		return result;
	
	}

	/**
	 * This method is used to convert the Constant point to IO point by calling
	 * the IO manager and notifying the NI managers of the created IO.
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int handleConstantToIOConversion(BIOPointInterface inputPoint, BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack){
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();
		// The output facets are read before the IO manager runs and are put back onto the input
		// point after the managers have been notified.
		BFacets infacet=(BFacets)outputPoint.getFacets();
		int resultInt=BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager().handleConstantToIOConversion(inputPoint, outputPoint, callBack);
		BINIManager[] managers = getNIManagers(currentMacro);
		boolean result = true;
		
		// Every manager receives ioCreated whatever the result code. The result flag depends only
		// on resultInt being 0 or a warning.
		for(int i=0;i<managers.length;i++)	{
				managers[i].ioCreated(inputPoint, (BIOPointInterface)hm_namePoint.get(managers[i].getPointBeanName()), currentMacro, callBack);
				if(result && (resultInt == 0 || BUtilityClass.isErrorCodeWarning(resultInt))) 
					result=true;
				else
					result=false;
		}
		inputPoint.setInternalFacets(infacet);
		
		if(result) {
			BUtilityClass.editFBInputSlot((BIOPointInterface)inputPoint,"ConstantToNcNvEdit",null,true);

			if (BUtilityClass.deviceExists((BIMacro)((BComplex)inputPoint).getParent()))
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,3,null);
			}
		}
		return resultInt;
	}

	private final void updateOutSlotFacet(BIOPointInterface inputPoint,BIOPointInterface outputPoint)
	{
		// This does nothing unless both points are given and the input is a BOutputPoint.
		if (inputPoint == null || outputPoint == null)
			return;
		if (!(inputPoint instanceof BOutputPoint))
			return;
		int type;
		type = outputPoint.getInternalTypeOfObject().getOrdinal();
		Slot slot=((BComponent)inputPoint).getSlot("out");
		// For ordinal 51 the out slot flags are replaced outright with 271. For any other type,
		// only the hidden flag is cleared, and only if it is set, so XOR cannot set it by mistake.
		if(51==type)
		{
			((BComponent)inputPoint).setFlags(slot,271);
		}
		else
		{
			if (Flags.isHidden((BComponent)inputPoint, slot))
			{
				int flags=((BComponent)inputPoint).getFlags(slot);
				// clear the hidden flag
				flags=flags ^ 4;
				((BComponent)inputPoint).setFlags(slot, flags);
			}
		}
	}
	
	/**
	 * This method handles the conversion between output points and other points according to the class of the input point & output point
	 * @param inputPoint
	 * @param outputPoint
	 * @param hm_namePoint
	 * @param callBack
	 * @return
	 */
	private final int editObjectForOutputPoint(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint, BWidget callBack) {
		BIMacro currentMacro = (BIMacro)((BComplex)inputPoint).getParent();  
		boolean bIsConversionNOTOBIO = false;
		// first check for different point types, and then for a changed IO component
		if (inputPoint.getInternalTypeOfObject().getOrdinal() != outputPoint
				.getInternalTypeOfObject().getOrdinal()) {
			bIsConversionNOTOBIO = true;
		}
		else {
			if (BUtilityClass.isPointIOType(inputPoint.getInternalTypeOfObject())) {
				if (((BComponent) inputPoint).get("IOComp").equivalent(
						((BComponent) outputPoint).get("IOComp"))) {
					bIsConversionNOTOBIO = false;
				}
				else {
					bIsConversionNOTOBIO = true;
				}
			}

		}
		
		int resultInt = 0;
		try
		{
			// Exceptions from any branch are traced and swallowed. resultInt keeps whatever value
			// it had, so it is 0 if the handler threw.
			switch (inputPoint.getInternalTypeOfObject().getOrdinal()) 
			{
			case 52:
				resultInt = handleConversionFromMO(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);					
				break;
			case 53:
				resultInt = handleConversionFromDO(inputPoint,outputPoint, hm_namePoint,currentMacro,callBack);					
				break;
			case 51:
				resultInt = handleNOToIOConversion(inputPoint, outputPoint, hm_namePoint, currentMacro, callBack);
				break;
			default:
				break; 
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace (exp.getMessage(), exp);
		}
		// The parent of the input point must be a BILibItem here. The flag is set only for a
		// conversion that did not end in error.
		if(bIsConversionNOTOBIO && isNotError(currentMacro,resultInt)) {
			BUtilityClass.setLibItemModifiedFlag((BILibItem)((BComponent)inputPoint).getParent());
		}
		return resultInt;
	}

	private final int handleConversionFromMO(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		int result = 0;
		switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
		{
		case 52:
			result = handleAOToAOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);	
			break;
		case 53:
			result = handleAOToDOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		case 51:
			result = handleIOToNOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		default:
			break; 
		}
		return result;
	}

	private final int handleAOToAOConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		int result = 0;
		boolean isFacetsModified = true;
		if (((BComponent) inputPoint).get("IOComp").equivalent(				
				((BComponent) outputPoint).get("IOComp"))) {
			isFacetsModified = false;
		}
		// Failures inside the conversion are traced only. The compile status is still decided from
		// result.
		try {
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		BIOPointInterface poi_Clone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
			if(isFacetsModified) {
				 BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
				 result = ioManager.handleAOToAOConversion(inputPoint, outputPoint, callBack);
			}
			ioModified(inputPoint, existumPointClone, poi_Clone , hm_namePoint,currentMacro, callBack,result);
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace ("Exception in handleAOToAOConversion of BAppMgr "+exp);
		}
		
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		if (isFacetsModified && isDevicePresent && isNotError(currentMacro,result)) {
			BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,1,null);
		}
		// The caller always receives 0 here, whatever result holds.
		return 0;
	}

	private final int handleConversionFromDO(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		int result = 0;
		switch (outputPoint.getInternalTypeOfObject().getOrdinal()) 
		{
		case 52:
			result = handleDOToAOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);					
			break;
		case 53:
			result = handleDOToDOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		case 51:
			result = handleIOToNOConversion(inputPoint, outputPoint, hm_namePoint,currentMacro, callBack);
			break;
		default:												 
			break;
		}
		return result;
	}

	private final int handleDOToAOConversion(BIOPointInterface inputPoint,
			BIOPointInterface outputPoint, Map hm_namePoint,
			BIMacro currentMacro, BWidget callBack) {
		 BIIOManager ioManager =BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();
		int result = 0;
		BIOPointInterface existumPointClone = (BIOPointInterface) ((BComponent)inputPoint).newCopy();
		BIOPointInterface poi_Clone = (BIOPointInterface)((BComplex)outputPoint).newCopy();
		// An exception leaves result at its last value, and the compile status check below still
		// runs.
		try {
			result = ioManager.handleDOToAOConversion(inputPoint, outputPoint, callBack);
			ioModified(inputPoint, existumPointClone, poi_Clone , hm_namePoint,currentMacro, callBack,result);
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace ("Exception in handleDOToAOConversion of BAppMgr "+exp);
		}
		boolean isDevicePresent = 	BUtilityClass.deviceExists(currentMacro);
		if (isDevicePresent && isNotError(currentMacro,result)) {
			 // Compile status 3 is set here, while the AO-to-AO path uses 1.
			 BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)inputPoint).getParent(),null,3,null);
		}
		return result;
	}

}
