package com.honeywell.honeywellSLATE.util;
import com.honeywell.honeywellSLATE.factory.FactoryManager;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;

public class BUtilityClass extends BComponent {
	public static Log LOG;

	/**
	 * Returns isValid, which the shown code only ever sets to true. The outcome is reported
	 * through a_Err instead: it is cleared and given one code, 25 when the parameter map rejects
	 * the value, 51 when the value is above max and 50 when it is below min. A later code replaces
	 * an earlier one. a_this must be a BIOPointInterface whose parent is a BIMacro.
	 */
	public static boolean isValidValue(BComponent a_this,String a_strValue , Array a_Err )
	{
		BIMacro			  ParentOfPoint	    = (BIMacro)a_this.getParent();
		BIResourceManager pr   = ParentOfPoint.getResourceManagerObject();
		BIApplicationManager appMgr =
			BUtilityClass.getModelFactoryReference(ParentOfPoint.getControllerModel()).getApplicationManager();
		//Start looping on all the targets
		Knob []  allKnobs = a_this.getKnobs();
		boolean isValid=true;
		Knob key = null;
		int temp=0;
		BComponent pParentComp = null;
		// temp counts the knobs whose actual target is a BHoneywellComponent, and key keeps the
		// last such knob. pParentComp keeps the target from the final iteration, which may be null
		// or not a BHoneywellComponent.
		for(int index =0; index < allKnobs.length ; index++)
		{
			pParentComp = appMgr.getActualTargetComponent(allKnobs[index], a_this);
			if(pParentComp instanceof BHoneywellComponent)
			{
				Knob[] individualKnobs = pParentComp.getKnobs();
				// Only the first knob of the target with a resolvable target is checked. The break
				// ends the scan after that check.
				for(int s =0 ;s< individualKnobs.length;s++){
					BComponent target = appMgr.getActualTargetComponent(individualKnobs[s],pParentComp);
					if(target== null)
						continue;
					else
					{
						boolean status =true;
						// Constants pass their current point value so the parameter map can update
						// the existing entry. Other point types pass null.
						if(((BIOPointInterface)a_this).getInternalTypeOfObject()== BXL10NextGenPointType.xl10_constant)
							status =pr.validateAndUpdateParamMap(	((BIOPointInterface)a_this).getPointValue(),a_strValue,true);
						else	
							status =pr.validateAndUpdateParamMap(	null,a_strValue,true);
						
						if(status == false)
						{	
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(25));
						}
					}
					break;
				}
				key= allKnobs[index];
				temp++;
			}
		}
		
		
		if(((BIOPointInterface)a_this).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
		{
			// The min/max range check runs only for a constant point with exactly one honeywell
			// target.
			if(temp ==1 && pParentComp!= null)
			{
				try
				{
					String targetSlotName=appMgr.getActualTargetSlotName(key,a_this);
					float val = 0.0f,min=0.0f,max=0.0f;
					Slot targetSlot=pParentComp.getSlot(targetSlotName);
					BFacets propFacets=targetSlot.getFacets();
					String min1=propFacets.get("min").toString();
					// A min facet starting with "N" skips the range check. "PTR" means the limit
					// is read from the component rather than the facet. Otherwise the facet text
					// must parse as a float.
					if(min1.startsWith("N")){
						isValid =true;
					}
					else if(min1.startsWith("N")==false){
						String max1=propFacets.get("max").toString();
						if(min1.startsWith("PTR")){
							min = getMinValueOfProperty((BHoneywellComponent)pParentComp,targetSlotName).floatValue();	
						}else
							min = Float.parseFloat(min1);
						if(max1.startsWith("PTR")){
							max = getMaxValueOfProperty((BHoneywellComponent)pParentComp,targetSlotName).floatValue();
						}else
							max =Float.parseFloat(max1);

						val = Float.parseFloat(a_strValue);
						
						if(val > max)
						{
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(51));
						}
						else if(val < min)
						{
							if(a_Err.isEmpty() != true)
								a_Err.clear();
							
							a_Err.add(BInteger.make(50));
						}
					}
				}
				catch(NumberFormatException e)
				{
					isValid=true;
				}
			}
		}
		
		return isValid;
	}
	
	/**
	 * Returns a copy of f in which facetName is stored as a BFloat, converted from a string or a
	 * number. Returns null on any exception, for example when the string does not parse.
	 */
	public static BFacets resetFacetToFloat(BFacets f, String facetName) {
		BFacets facets = null;
		try {
			BObject obj = f.get(facetName);
			BFloat precisionValue = null;
			if (obj instanceof BString) {
				precisionValue = BFloat.make(obj.toString());
			} else if (obj instanceof BNumber) {
				precisionValue = BFloat.make(f.getf(facetName, 0));
			}
			
			facets = BFacets.make(f, BFacets.make(facetName, precisionValue));
		} catch(Exception e) {
			return null;
		}
		return facets;
	}
	
	public static IModelFactory getModelFactoryReference(String xl10ModelNo)
	{
		return FactoryManager.getInstance().getModelFactory(xl10ModelNo);
	}
	
	/**
	 * Returns BBitSet.EMPTY and only traces the failure when a_str cannot be decoded. LOG must be
	 * set beforehand or the trace throws.
	 */
	public static BBitSet decodeFromString(String a_str)
	{
		BBitSet s = BBitSet.EMPTY;
		try
		{	
			s = (BBitSet)s.decodeFromString(a_str);
		}
		catch(IOException e)
		{
			LOG.trace("Exception thrown while converting from String to BitSet", e);
		}
		return s;
	}
	
	/**
	 * Returns null when the encoded text cannot be parsed.
	 */
	public static BFacets getFacets(String encodedFacets) {
		BFacets facets = null;

		try
		{
			facets = BFacets.make(encodedFacets);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return facets;
	}

	/**
	 * Generates the wall module details bitset from the Temp, Humidity
	 * and CO2 facets of the property for the given app instance.
	 * 
	 * @param a_nAppInstance
	 * @param a_pProperty
	 * @return
	 */
	public static BBitSet genWMDetailsBitset(int a_nAppInstance, Property[] a_pProperty){
		
		BBitSet bBitSet = BBitSet.EMPTY;
		
		if(a_nAppInstance == 0)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[0].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[0].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[0].getFacets().getb("CO2", false));
			
		}
		else if(1 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[1].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[1].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[1].getFacets().getb("CO2", false));
			
		}
		else if(2 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[2].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[2].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[2].getFacets().getb("CO2", false));
		}
		return bBitSet;
	}
	
	/**
	 * Generates the wall module details bitset from the Temp, Humidity
	 * and CO2 facets of the property for the given app instance;
	 * bits 3 and 4 are set to the given flag.
	 * 
	 * @param a_nAppInstance
	 * @param a_pProperty
	 * @param a_bValid
	 * @return bBitSet
	 */
	public static BBitSet genWMDetailsBitset(int a_nAppInstance, Property[] a_pProperty, boolean a_bValid){
		
		BBitSet bBitSet = BBitSet.EMPTY;
		
		if(a_nAppInstance == 0)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[0].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[0].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[0].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(1 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[1].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[1].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[1].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(2 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[2].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[2].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[2].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(3 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[3].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[3].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[3].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		else if(4 == a_nAppInstance)
		{
			bBitSet = makeBitSet(bBitSet, 0, a_pProperty[4].getFacets().getb("Temp", false));
			bBitSet = makeBitSet(bBitSet, 1, a_pProperty[4].getFacets().getb("Humidity", false));
			bBitSet = makeBitSet(bBitSet, 2, a_pProperty[4].getFacets().getb("CO2", false));
			bBitSet = makeBitSet(bBitSet, 3, a_bValid);
			bBitSet = makeBitSet(bBitSet, 4, a_bValid);
		}
		return bBitSet;
	}
	
	/**
	 * Copies length bytes starting at offset and decodes them as above. Throws
	 * ArrayIndexOutOfBoundsException if offset+length runs past the end of b.
	 */
	public static final int unsignedByteArrayToInt(byte[] b, int offset, int length) {
		byte[] bTemp = new byte[length] ;
		for(int i =0; i < length; i++)
		{
			bTemp[i]=b[offset+i] ;
		}
		return	unsignedByteArrayToInt(bTemp) ;
	}
	
	
	/**
	 * Packs 2 or 4 bytes as an unsigned big-endian value, e.g. {0x01,0x02} gives 258. Any other
	 * length returns -1. A 4-byte input whose first byte is 0x80 or more overflows into a negative
	 * int, which cannot be told apart from that -1.
	 */
	public static final int unsignedByteArrayToInt(byte[] b) {
		int nTemp = 0 ;

		if( b.length == 2 ) {
			nTemp = nTemp | ((b[0] & 0xff)) ;
			nTemp = (nTemp << 8) | (b[1] & 0xff) ;
		} else if( b.length == 4 ) {
			nTemp = nTemp | ((b[0] & 0xff)) ;
			nTemp = (nTemp << 8) | (b[1] & 0xff) ;
			nTemp = (nTemp << 8) | (b[2] & 0xff) ;
			nTemp = (nTemp << 8) | (b[3] & 0xff) ;
		} else {
			nTemp = -1 ;
		}
		return nTemp ;
	}
	
	/**
	 * Reverses b[offset..offset+length-1] in place and returns the same array, not a copy. For
	 * example {1,2,3,4} with offset 0 and length 4 becomes {4,3,2,1}. A length of 0 or 1 leaves b
	 * unchanged.
	 */
	public static byte[] swapByteArray(byte[] b, int offset, int length) {

		int j=0;
		int i=offset;

		for(i=offset,j=(offset+length-1) ; i<j; j--,i++) {
			byte tempByte = b[j];
			b[j] =b[i];
			b[i] = tempByte;
		}
		return b;
	}
	/**Checks whether the string contains a decimal point
	 * @param a_number Number to be checked 
	 * @return boolean true or false whether the number is decimal or not
	 */
	public static boolean isDecimalValue(String a_number)
	{
		int decimalPosition=-1;;
		decimalPosition=a_number.indexOf(".");
		if(-1!=decimalPosition)
		{ // value is decimal
			return true;
		}
		return false;
	}

	/** remove the charecter from string
	 * @param a_SourceString string on which removing has to be performed.
	 * @param a_CharToRemove the charecter to be removed 
	 * @return result string after removing the all charecters from source string.
	 */
	public static String removeCharFromString(String a_SourceString,String a_CharToRemove)
	{
		String ResultString=null;
		String tmp="";
		ResultString=a_SourceString;
		if(ResultString!=null)
		{
			int tmpIndex=-1;

			while(-1!=ResultString.indexOf(a_CharToRemove))
			{
				tmp="";
				tmpIndex=ResultString.indexOf(a_CharToRemove);
				tmp=ResultString.substring(0,tmpIndex);						
				ResultString=tmp+ResultString.substring(tmpIndex+1,ResultString.length());
			}

		}
		return ResultString;
	}


	/**
	 * Get LibItem UUID for the applicationContant 
	 * @param _applicationId applicationID for standard application whose libItemUUID is 
	 * required
	 * @return UUID= UUID string for the corresponding applicationConstant 
	 */
	public static String getKFLibItemUUID(int _applicationId)
	{
		String UUID=null;
		BILibItem[] pLibItems=null;
		try 
		{
			pLibItems= BAppLibrary.getLibItemFromStdLibrary("local:|module://StandardApps/StandardApps.libbog");
			if(pLibItems==null)
			{
				return UUID;
			}
			for(int i=0; i<pLibItems.length;i++)
			{
				if(pLibItems[i] instanceof BSBusWallModule)
				{
					if(_applicationId == ((BSBusWallModule)pLibItems[i]).getApplicationId())
					{
						UUID=((BSBusWallModule)pLibItems[i]).getUUID();
						return UUID;
					}
				}
			}
		}
		catch (Exception e) 
		{
			return UUID;
		}
		return UUID;
	}

	/**
	 * Returns null, after logging, when the configured class is missing or does not implement
	 * ICompiler.
	 */
	public static ICompiler getCompiler(ModelInfo a_info) throws LocalizableRuntimeException
	{
		Object pObj =instantiateUtilityClass(a_info.getCompileClassName());
		if(pObj instanceof ICompiler)
			return (ICompiler)pObj;
		else
		{
			LOG.error("ICompiler interface not implemented"); 
			return null;
		}
	}
	
	public static IDeviceFileWriter getDeviceFileWriter(ModelInfo a_info) throws LocalizableRuntimeException
	{
		Object pObj =instantiateUtilityClass(a_info.getDeviceFileWriterClassName());
		if(pObj instanceof IDeviceFileWriter)
			return (IDeviceFileWriter)pObj;
		else
		{
			LOG.error("IDeviceFileWriter interface not implemented"); 
			return null;
		}
	}

	public static BIUpload getUploader(ModelInfo a_info)	throws LocalizableRuntimeException
	{
		Object pObj =instantiateUtilityClass(a_info.getUploadClassName());
		if(pObj instanceof BIUpload)
			return (BIUpload)pObj;
		else
		{
			LOG.error("BIUpload interface not implemented"); 
			return null;
		}
	}

	/**
	 * Instantiates a class given as "module.className".
	 * @param _classWithPackageName
	 * @return the new instance, or null if it could not be created
	 */
	private final static Object instantiateUtilityClass(String _classWithPackageName) 
	{
		Object pObj = null;
		try {
			// The text before the first dot is the module name and the rest is the class name. An
			// input without a dot throws StringIndexOutOfBoundsException, which is not caught
			// here.
			int index = _classWithPackageName.indexOf(".");
			String a_module = _classWithPackageName.substring(0,index);
			String a_class = _classWithPackageName.substring(index+1,_classWithPackageName.length());
			pObj=Sys.loadClass(a_module,a_class).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return pObj;
	}
	
	/**
	 * Returns an array of the same length in which every value is distinct and in 0..255 whenever
	 * at most 256 slots compete. The first occurrence of an in-range value keeps it. Later
	 * duplicates and out-of-range values take the lowest unused number, counting up from 0.
	 * Example: {5,5,300} becomes {5,0,1}.
	 */
	public static int[] getUniqueValueArray(int[] _originalValues) {

		// we use this array to store the unique values
		int[] finalValues = new int[_originalValues.length];
		// Marker for values outside 0..255
		int addressBeyondRange = 0x100 ;
		int counter = 0;
		Set<Integer> set = new HashSet<Integer>();

		// Store all unique address first in final values and unique set.
		for (int i = 0; i < _originalValues.length; i++) {
			if ((_originalValues[i] >= 0) && (_originalValues[i] < 0x100)) {
				// The counter is shared with the second pass and never reset, so numbers already
				// handed out here are never rescanned there.
				if (set.add(new Integer(_originalValues[i])) == false) {
					while (set.add(new Integer(counter++)) != true) { }
					finalValues[i] = counter - 1;
				} else {
					finalValues[i] = _originalValues[i];
				}
			} else {
				finalValues[i] = addressBeyondRange;
			}
		}

		// Change values in final values where range greater than 255
		for (int i = 0; i < finalValues.length; i++) {
			// The marker is 256, just past the valid range, so it can only have come from the
			// first pass. With more than 256 entries, the counter can hand out 256 or more,
			// including 256 itself.
			if (finalValues[i] == addressBeyondRange) {
				while (set.add(new Integer(counter++)) != true) { }
				finalValues[i] = counter - 1;
			}
		}
		return finalValues;
	}

	public static void resetSBusConfigFlags(BApplicationLogic APpLogic)
	{
		BComponent []  WMs=APpLogic.getSBusWallModules();
		for(int i=0;i< WMs.length;i++)
		{
			((BSBusWallModule)WMs[i]).getKFConfiguration().resetFlags();
		}
	}
	
	/**
	 * Runs only when the view carries an AutoRectify entry. Blocks are fixed before the terminals
	 * are reassigned on the root device.
	 */
	public static void autoFixErrors(BWidget _view, BIApplication _app,ISpyderLogger _Logger) {
		if(_view.get("AutoRectify") != null) {
			IValidator pValidator = _app.getResourceManagerObject().getValidator(); 
	    	pValidator.fixFunctionalBlockDefinition(_Logger.getBlocksToFix(((BComponent)pValidator).getComponentSpace()), true);
	    	ISpyderDevice dev =((ISpyderDevice) BUtilityClass.getRootLibItem((BILibItem) _app));
	    	pValidator.reassignTerminals(dev, (dev).getControllerModel());
		}
	}
	
	public static void updateSBusWMSettingsForLib(BSBusWallModule wallModule,
			String libItemName, BAppLibrary lib) {
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("app_type", BInteger.make(2));
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("libraryPath", BOrd.make(lib.getLibPathOrd()));
		wallModule.getKFConfiguration().getGeneralSettingsConfig().set("parentLibPath", BOrd.make(lib.getLibParentPathOrd()));
		wallModule.getKFConfiguration().setOtherConfigurationModified(false);
		wallModule.getKFConfiguration().setHomeScreenModified(false);
		wallModule.getKFConfiguration().setOffsetModified(false);
		wallModule.getKFConfiguration().setSetPointModified(false);
		// The wall module block id is fixed at 253 when it is set up for a library.
		wallModule.setNBlockID(253);
    	wallModule.getKFConfiguration().getGeneralSettingsConfig().setBlockName(libItemName);
    }
	
	/**
	 * Returns false only when target is a wall module, inoutSlot has PropType -1, and at least one
	 * of its links resolves to an actual source. Any other case returns true.
	 */
	public static boolean isInoutSlotNotLinked(BComponent target, Slot inoutSlot, BIResourceManager bResourceManager)
	{
		boolean retVal = true; // return true for all non-KF Linkables and for inout slot.
		Slot slot = null; // Variable for hold in out slot.
		if(!(target instanceof BSBusWallModule)){		
			return retVal;
		}
		int nSlotPropertyType = -2; // Default slot property type.
		
		String strPropType = inoutSlot.getFacets().gets("PropType", null);
		if(null != strPropType)
			nSlotPropertyType = Integer.parseInt(strPropType);
		if(-1 == nSlotPropertyType)
		{
			slot = inoutSlot;
		}
		if(null != slot)
		{
			BLink[] links = target.getLinks(slot);
			if(null != links && links.length > 0)
			{
				BIMacro pAppLogic =  (BIMacro)((BComponent) bResourceManager).getParent();
				BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(pAppLogic.getControllerModel()).getApplicationManager();
				for(int nLinksCount = 0 ; nLinksCount < links.length ; nLinksCount++)
				{
					if(null == appMgr.getActualSourceComponent(links[nLinksCount], target, slot.getName())) {
						retVal = true;
					}
					else{ // Atleast One Link is valid.
						retVal = false;
						break;
					}
				}
			}
		}
		
		return retVal;
	}
	
	/**
	 * True when any knob on inoutSlot reaches an actual target slot whose PropType is -1. source
	 * must be a BInputPoint, or the cast throws.
	 */
	public static boolean isTargetSlotInout(BComponent source,Slot inoutSlot,BIResourceManager bResourceManager)
	{
		BInputPoint targetBlock = (BInputPoint)source;
		boolean retVal = false;
		Knob[] knobs = targetBlock.getKnobs(inoutSlot);
		if(null != knobs && knobs.length > 0)
		{
			BIMacro pAppLogic =  (BIMacro)((BComponent) bResourceManager).getParent();
			BIApplicationManager appMgr = BUtilityClass.getModelFactoryReference(pAppLogic.getControllerModel()).getApplicationManager();
			for(int nKnobCount = 0 ; nKnobCount< knobs.length ; nKnobCount++)
			{
				BComponent pTarget =  appMgr.getActualTargetComponent(knobs[nKnobCount], targetBlock);
				if(null != pTarget)
				{
					String strPropType = pTarget.getSlot(appMgr.getActualTargetSlotName(knobs[nKnobCount], targetBlock)).getFacets().gets("PropType", null);
					int nSlotPropertyType = -2; // Default slot property type.
					if(null != strPropType)
						nSlotPropertyType = Integer.parseInt(strPropType);
					if(-1 == nSlotPropertyType)
					{
						retVal = true;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Copies the source slot precision, defaulting to 0, down the link chain to the target. Target
	 * slots with PropType -1 keep their own precision.
	 */
	public static void updatePrecisionFacetsForPT(BComponent Source,Slot SourceSlot, BComponent pTarget, Slot targetSlot)
	{
		int nPrecision = Source.getSlotFacets(SourceSlot).geti("precision", 0);
		
		int nSlotPropertyType = -2; // Default slot property type.
		String strPropType = targetSlot.getFacets().gets("PropType", null);
		if(null != strPropType)
		{
			nSlotPropertyType = Integer.parseInt(strPropType);
		}
		// inout slots keep their precision
		if(-1 == nSlotPropertyType)
			return;
		
		updatePrecisionFacetsForPT(pTarget, targetSlot, nPrecision);
	}
	
	/**
	 * Precision spreads through pass-thru blocks, applications and macros. The result is true when
	 * the chain ends in a pass-thru, which is then updated. A container's own facets are updated
	 * whenever any of its targets reports true.
	 */
	public static boolean updatePrecisionFacetsForPT(BComponent SourceComponent,Slot SourceSlot,int nPrecision)
	{
		BFacets facets = SourceSlot.getFacets();
		facets = BFacets.make(facets,BFacets.make("precision",nPrecision));
		customLease(SourceComponent,0,10L);
		
		if ((SourceComponent instanceof BPassThru) || (SourceComponent instanceof BApplication) || (SourceComponent instanceof BMacro)) {
			Knob[] knobs = SourceComponent.getKnobs(SourceSlot);
			if (null != knobs && knobs.length > 0) {
				for(int nKnobCount = 0 ; nKnobCount < knobs.length ; nKnobCount++){
					BComponent pTarget = (BComponent) knobs[nKnobCount].getTargetOrd().get(SourceComponent.getComponentSpace());
					Slot pTargetSlot = pTarget.getSlot(knobs[nKnobCount].getTargetSlotName());
					if(true == updatePrecisionFacetsForPT(pTarget, pTargetSlot, nPrecision))
					{
						SourceComponent.setFacets(SourceSlot,facets);
						if(nKnobCount == (knobs.length - 1))
						{
							return true;
						}
					}
					else
					{
						if((SourceComponent instanceof BPassThru)	&& (nKnobCount == (knobs.length - 1)))
						{
							SourceComponent.setFacets(SourceSlot,facets);
							return true;
						}
					}
				}
			}
			else
			{
				if(SourceComponent instanceof BPassThru){
					SourceComponent.setFacets(SourceSlot,facets);
					return true;
				}
			}
		}
		return false;
	}
	
	private final static boolean isActualTargetPT(BComponent Source,Slot SourceSlot)
	{
		customLease(Source,5);
		Knob[] knobs = Source.getKnobs(SourceSlot);
		for(int nKnobCount = 0 ; nKnobCount < knobs.length ; nKnobCount++){
			BComponent pTarget = (BComponent) knobs[nKnobCount].getTargetOrd().get(Source.getComponentSpace());
			Slot pTargetSlot = pTarget.getSlot(knobs[nKnobCount].getTargetSlotName());
			
			if (pTarget instanceof BApplication || pTarget instanceof BMacro)
				return isActualTargetPT(pTarget,pTargetSlot);
			else {
				if (pTarget instanceof BPassThru)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes links from the named slot when its type is a target type. When its type is a source
	 * type, it instead removes every link into each slot that slot feeds. Arrays.binarySearch
	 * requires both type-name arrays to be sorted. A null argument, or an unknown type, does
	 * nothing.
	 */
	public static void deleteLinksForNetworkObject(BINIManager _niManager, String _niObjectName, String _niTypeName, BComponent _HoneywellCompnent)
	{
		if ((_HoneywellCompnent == null)|| (_niObjectName == null) || (_niTypeName == null))
		{
			return;
		}
		BComponent pHoneywellComponent=_HoneywellCompnent;
		BILibItem pLibItem=null;
		Slot deviceSpecificSlot=null;

		String[]  niSourceTypeNames=_niManager.getNIObjectTypeForSourceInBinding();
		String[]  niTargetTypeNames=_niManager.getNIObjectTypeForTargetInBinding();

		if(-1!=Arrays.binarySearch(niTargetTypeNames,_niTypeName))
		{
			// The slots are loaded first so that getSlot can find slots not yet loaded.
			pHoneywellComponent.loadSlots();
			deviceSpecificSlot=pHoneywellComponent.getSlot(_niObjectName);
			if(deviceSpecificSlot!=null)
			{
				BLink[] pLinks=pHoneywellComponent.getLinks(deviceSpecificSlot);
				for (int i =0;i<pLinks.length ;i++ )
				{
					pHoneywellComponent.remove(pLinks[i]);
				}
			}
		}
		//If this device specific slot is value/source slot
		else if(-1!=Arrays.binarySearch(niSourceTypeNames,_niTypeName))
		{
			pHoneywellComponent.loadSlots(); 
			deviceSpecificSlot=pHoneywellComponent.getSlot(_niObjectName);

			if(deviceSpecificSlot!=null)
			{
				Knob[] pKnobs=pHoneywellComponent.getKnobs(deviceSpecificSlot);
				for(int i =0;i<pKnobs.length;i++)
				{
					Knob pKnob=pKnobs[i];
					BComponent pTargetComponent=(BComponent)pKnob.getTargetOrd().resolve(pHoneywellComponent.getComponentSpace()).get();
					String   pTargetSlotName=pKnob.getTargetSlotName();
					if(pTargetComponent!=null)
					{
						pTargetComponent.loadSlots();
						Slot pDeviceTargetSlot = pTargetComponent.getSlot(pTargetSlotName);
						if(pDeviceTargetSlot!=null)
						{
							BLink[] pLinks=pTargetComponent.getLinks(pDeviceTargetSlot);
							for (int j =0;j<pLinks.length ;j++ )
							{

								pTargetComponent.remove(pLinks[j]);
							}
						}

					}
				}
			}
		}
	}
}
