package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.ui.BBacnetSpyderMenu;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadAccessResult;
import com.tridium.bacnet.asn.NReadAccessSpec;
import com.tridium.bacnet.asn.NReadPropertyResult;
import java.util.Map;
import java.util.Vector;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.AsnException;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate

{

	/*
	 * ACTION BM
	 */
	
	public static final Action getNetworkObject = newAction(5, new BComponent(), null);
	public static final Action setNetworkObj = newAction(5, new BComponent(), null);
	
	public static final Lexicon lx;
	private static AsnInputStream asnIn;
	public static String sObjectTypes;
	public static String sObjectIDs;
	public static String sPropIDs;
	public static String sPresentValues;

	private BApplicationLogic objApplicationLogic = null;

	/**
	 * Resolves the given value to an IO point (directly or through an ord)
	 * and updates the NCI field with it.
	 */
	private final void resolveOrdAndUpdateFields(BValue value, BComponent bc, String fieldName, Map map) {
		try {
			if(value != null) {
				BIOPointInterface ioPoint;
				if(value instanceof BOrd) {
					ioPoint = (BIOPointInterface)((BOrd)value).resolve(getComponentSpace()).get();
				}
				else if(value instanceof BIOPointInterface) {
					ioPoint = (BIOPointInterface)value;
				}
				else {
					throw new LocalizableRuntimeException("honeywellSLATEtool", lx.getText("Controller.invalidFieldType"));
				}
				updateNCIField(bc, fieldName, ioPoint, map);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	public int readDeviceBrand(String modelName) throws Exception {
		int brandId =0;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(1));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));
		BFloat bf = (BFloat)getNetworkObject(bc);
		int defaultMcmVal = 0;
		if(bf!=null){
			int mcmModel = (int)bf.getInt();
			bf = null;
			// Bits 8 to 15 of the value read back hold the brand id. For example, 0x1234 gives
			// 0x12. If nothing is read, the stored "brandModel" slot is used instead.
			brandId = ((mcmModel>>8 )&0x00FF); 
		}else{
			BInteger bi = (BInteger)get("brandModel");
			brandId = bi.getInt();
		}
		return  brandId;
	}	
	
	public int readDeviceFwModel(){
		int defaultFwModVal = 0;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(1));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));

		BFloat bf = (BFloat)getNetworkObject(bc);
		if(bf!=null){
			int fwMod = (int)bf.getInt();
			// Only the low six bits hold the firmware model, so 0x1234 gives 0x34, which is 52.
			// When the read returns null the result is 0.
			return  (int)(fwMod & 0x003F);
		}
		return defaultFwModVal;
	}	

	public boolean isRetryDownload() {
		if(this.get("retryDownload") != null)
			return true;
		else
			return false;

	}	
	private BString bsToolVersion;
	public void readToolVersion(String controlerName) throws Exception {
		String s = null;
		ByteArrayConversionUtil byteArrayUtil = null;	
		int attributeRevisionNumber = 0;
		// The offset and capacity of ApplVerNew depend on the controller model and on the firmware
		// model read from the device. The file read and the decode both rely on them.
		short loc = this.getModelInfo(controlerName, this.getFwModelReadFromDevice()).getFileVariables("ApplVerNew").getOffset();
		short byteCount = this.getModelInfo(controlerName, this.getFwModelReadFromDevice()).getFileVariables("ApplVerNew").getCapacity();
		byte []  fileAtomicRead = BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10, 302), byteCount+4, loc, Integer.MAX_VALUE);
		BBacnetApplVerNew applVerXL50 = new BBacnetApplVerNew();
		
		byteArrayUtil = new ByteArrayConversionUtil(); 
		byteArrayUtil.fromByteArrayInBigEndianFormat(fileAtomicRead, applVerXL50);		
		int majorVerNumber = (int)applVerXL50.getMajorVer();
		int minorVerNumber = (int)applVerXL50.getMinorVer();
		// The tool version is built as major.minor.0, for example "3.2.0", and the revision number
		// from the same record is stored separately.
		s = majorVerNumber +"." + minorVerNumber +"." + "0";
		
		attributeRevisionNumber = (int)applVerXL50.getRevisionNumber(); 
		setRevisionNumber(attributeRevisionNumber);
		bsToolVersion = BString.make(s);
	}

	public int getRevisionNumberFromApplVer() throws Exception {
		int attributeRevisionNumber = 0;
		// This does the same ApplVerNew read as readToolVersion, but uses the current model info
		// and changes no state.
		short loc = this.getModelInfo().getFileVariables("ApplVerNew").getOffset();
		short byteCount = this.getModelInfo().getFileVariables("ApplVerNew").getCapacity();
		byte []  fileAtomicRead = BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10, 302), byteCount+4, loc, Integer.MAX_VALUE);
		BBacnetApplVerNew applVerXL50 = new BBacnetApplVerNew();
		
		ByteArrayConversionUtil byteArrayUtil = new ByteArrayConversionUtil(); 
		byteArrayUtil.fromByteArrayInBigEndianFormat(fileAtomicRead, applVerXL50);		

		attributeRevisionNumber = (int)applVerXL50.getRevisionNumber(); 
		return attributeRevisionNumber;
	}

	public void CompileWireSheet(BWidget wireSheet, BObject logicStation) 
	{
		BBacnetSpyderMenu compileScreen = new BBacnetSpyderMenu();
		compileScreen.CompileStub(wireSheet, logicStation);
	}	


	public boolean checkConfigurationBeforeUpload(String controllerModelName) throws Exception{
		return true;
	}

	/** @return Returns the errorLogger. */
	public ISpyderLogger getErrorLogger() {
		return errorLogger;
	}

	/** @param errorLogger The errorLogger to set. */
	public void setErrorLogger(ISpyderLogger errorLogger) {
		this.errorLogger = errorLogger;
	}
	private ISpyderLogger errorLogger;
	public boolean getQuickDownloadFlag() {
		return this.bQuickDownload;
	}
	public void setQuickDownloadFlag(boolean quickDownload) {
		this.bQuickDownload = quickDownload;
	}
	public boolean getFullDownloadFlag() {
		return this.bFullDownload;
	}
	public void setFullDownloadFlag(boolean fullDownload) {
		this.bFullDownload = fullDownload;
	}
	public boolean getQuickUploadFlag() {
		return this.bQuickUpload;        
	}
	public void setQuickUploadFlag(boolean quickUpload) {
		this.bQuickUpload = quickUpload;
	}
	public boolean getUserOptionFullDownloadFlag() {
		return this.bUserOptionFullDownload;        
	}
	public void setUserOptionFullDownloadFlag(boolean useroptinfullDownload) {
		this.bUserOptionFullDownload = useroptinfullDownload;
	}
	public boolean getForceFullDownloadFlag() {
		return this.bForceFullDownload;        
	}
	public void setForceFullDownloadFlag(boolean IsFullDownloadFlagShouldForced) {
		this.bForceFullDownload = IsFullDownloadFlagShouldForced;
	}
	private boolean bQuickDownload;
	private boolean bFullDownload;
	private boolean bQuickUpload;
	private boolean bUserOptionFullDownload;
	private boolean bForceFullDownload;
	

	/**
	 * To override BDevice getIcon() method
	 * @return BIcon
	 */
	public BIcon getIcon() {
		boolean bEngineeringMode = false;
		// The device is subscribed before engineering mode is queried, so the registry knows the
		// device when isDeviceInEnggMode is called.
		SpyderRegistry.subscribeDevice(this);
		bEngineeringMode = SpyderRegistry.isDeviceInEnggMode(this);
		super.getIcon();
		BIcon brandIcon = null;
		// Statuses 1 to 4 map to green, yellow, orange and red icons. Any other status uses the
		// plain icon, and each colour has separate engineering-mode and normal variants.
		switch (this.getDeviceStatus()) {
		case 1:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_green.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_green.png");
			}
			break;

		case 2:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_yellow.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_yellow.png");
			}
			break;

		case 3:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_orange.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_orange.png");
			}
			break;

		case 4:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_red.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_red.png");
			}
			break;

		default:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet.png");	
			}
			break;
		}

		return brandIcon ;
	}

	public boolean checkAndSetDeviceInUse(float fNewValue) {
		boolean bResult = false;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(5));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));
		BFloat bf = (BFloat)getNetworkObject(bc);
		if(bf != null){
			float fInUseNumRead = bf.getFloat();
			BUtilityClass.LOG.trace( "inUseNumRead = "+fInUseNumRead);
			// The test is written as !(0 < x) so that zero, negative values and NaN all count as
			// "not in use". The new value is written only in that case, and true is returned only
			// when a write was issued.
			if(!(0 < fInUseNumRead)){
				if(bc.get("propertyValue") != null){
					bc.remove("propertyValue");
				}
				// write the new in-use value to the device
				BComponent bcWrite = new BComponent();
				bcWrite.add("objectType", BInteger.make(2));
				bcWrite.add("objectIdentifier", BInteger.make(5));
				bcWrite.add("propertyIdentifer", BInteger.make(85));
				bcWrite.add("propertyValue", BFloat.make(fNewValue));
				bcWrite.add("dataType", BInteger.make(5));
				setNetworkObj(bcWrite);
				bResult = true;
			}
		}
		else{
			BUtilityClass.LOG.trace("InUse is Null");
		}
		return bResult;
	}

	public AgentList getAgents(Context cx)
	{
		AgentList al = super.getAgents(cx);
		String sFlowBalancerPath = "flowBalancer:FlowBalancingView";
		// The alarms view is removed when the device is loaded or not in engineering mode. It is
		// kept only for an unloaded device that is in engineering mode.
		if(this.isLoaded() || !SpyderRegistry.isDeviceInEnggMode(this))
		{
			al.remove("honeywellSLATEdevice:BacnetAlarmsView");
		}
		// Each toTop call moves a view above all the earlier ones, so the controller summary view
		// ends up first among these views.
		al.add(sFlowBalancerPath);
		al.toTop(sFlowBalancerPath);
		al.toTop("honeywellSLATEtool:ApplicationDetails");
		al.toTop("honeywellSLATEdevice:BacnetAlarmsView");
		al.toTop("honeywellSLATEtool:WiringDiagram");
		al.toTop("honeywellSLATEtool:ResourceUsage");
		al.toTop("honeywellSLATEdevice:BacnetControllerSummaryView");
		AgentInfo agentInfo[] = al.list();
		// Move the Px graphic views to the top of the agent list
		for(int i=agentInfo.length-1;agentInfo!=null && i>=0;i--)
		{
			if(agentInfo[i].getAgentType().toString().equals("hx:HxPxView")) 		
			{
				al.toTop(agentInfo[i].getDisplayName(null));
			}
		}
		return al;

	}

	@Override
	public void checkRename(Property property, String oldName, Context cx){
		BDeviceUtil objBdeviceUtil;
		BInteger objBInteger;
		objBInteger = null;
		objBdeviceUtil = new BDeviceUtil(this,objApplicationLogic);
		objBdeviceUtil.checkRename(property, oldName, cx);
		
	}
	
	
	public BValue doGetNetworkObject(BComponent bc) throws Exception {
		try {

			BInteger bObjectType = (BInteger) bc.get("objectType");
			BInteger bObjectIdentifiers = (BInteger) bc.get("objectIdentifier");
			BInteger bPropertyIdentifiers = (BInteger) bc.get("propertyIdentifer");
			BInteger bPropertyArrayIndex = (BInteger) bc.get("propertyArrayIndex");
			BInteger bDataType = (BInteger) bc.get("dataType");
			BValue value = null;
			// A request component without "propertyArrayIndex" is read as a whole property, which
			// is passed on as -1. Any failure, including a missing objectType, objectIdentifier,
			// propertyIdentifer or dataType entry, surfaces as a LocalizableRuntimeException.
			if(bPropertyArrayIndex != null) {
				value = getNetworkObj(bObjectType.getInt(), bObjectIdentifiers.getInt(),
						bPropertyIdentifiers.getInt(), bDataType.getInt(), bPropertyArrayIndex.getInt());
			}
			else {
				value = getNetworkObj(bObjectType.getInt(), bObjectIdentifiers.getInt(),
						bPropertyIdentifiers.getInt(), bDataType.getInt(), -1);
			}
			return value;
		} catch (Exception e) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	public BValue  getNetworkObj(int objectType, int objectIdentifier, int propertyIdentifier, int dataType, int propertyArrayIndex ) throws Exception{
		byte[] value = null;
		// An index of -1 means no array index was given, so the whole property is read. Any other
		// value reads that single element.
		if(-1 == propertyArrayIndex) {
			value = readProperty(objectType, objectIdentifier, propertyIdentifier);
		}
		else {
			value = readProperty(objectType, objectIdentifier, propertyIdentifier, propertyArrayIndex);
		}
		asnIn.setBuffer(value);
		Object getvalue = null;
		// The dataType code picks the ASN decoder used on the raw bytes. A code not listed here
		// leaves getvalue null, so the method returns null rather than throwing.
		switch (dataType) {
		case 5:
			getvalue = asnIn.readFloat();
			break;
		case 8:
		case 9:
			getvalue = asnIn.readSigned();
			break;
		case 3:
			getvalue = BDouble.make(asnIn.readDouble());
			break;
		case 1:
			getvalue = BString.make(asnIn.readCharacterString());
			break;
		case 0:
			getvalue = BBoolean.make(asnIn.readBoolean());
			break;
		case 4:
			getvalue = BInteger.make(asnIn.readEnumerated());
			break;
		case 2:
			getvalue= asnIn.readDate();
			break;
		case 10:
			getvalue= asnIn.readTime();
			break;
		case 11:
			getvalue= asnIn.readUnsigned();
			break;
		case 6:
			getvalue = asnIn.readFloat();
			break;
		case 12:
			getvalue = asnIn.readNull();
			break;	
		case 7:
			getvalue = BInteger.make(asnIn.readInteger());
			break;
		}
		return (BValue)getvalue;
	}

	public byte[] readProperty(int objectType, int objectIdentifier, int propertyIdentifier)
			throws Exception {
		int retryCount = 3;
		// The counter is tested before it is decremented, so the loop runs with 3, 2, 1 and 0,
		// giving four read attempts in all. Each failure is only printed, and the last one leads
		// to the generic "Cannot read property" error.
		while(retryCount-- >= 0)
		{
			try {
				BBacnetObjectIdentifier id = BBacnetObjectIdentifier.make(objectType, objectIdentifier);
				return client().readProperty(getAddress(), id, propertyIdentifier);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String message = "Cannot read property";
		throw new LocalizableRuntimeException("honeywellSLATEtool", message);
	}
	
	
	
	public byte[] readProperty(int objectType, int objectIdentifier, int propertyIdentifier, int propertyArrayIndex)
			throws Exception {
		int retryCount = 3;
		// This has the same four-attempt loop as the whole-property read, with the array index
		// passed through to the client.
		while(retryCount-- >= 0)
		{
			try {
				BBacnetObjectIdentifier id = BBacnetObjectIdentifier.make(objectType, objectIdentifier);
				return client().readProperty(getAddress(), id, propertyIdentifier, propertyArrayIndex);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String message = "Cannot read property";
		throw new LocalizableRuntimeException("honeywellSLATEtool", message);
	}

	public BComponent doGetMultipleNetworkObjects(BComponent bc) throws BacnetException{		
		
		//getting object types
		BComponent bcpObjTypes = (BComponent)bc.get(sObjectTypes);
		BComponent bcpObjIDs = (BComponent)bc.get(sObjectIDs);
		BComponent bcpPropIDs = (BComponent)bc.get(sPropIDs);

		// The three arrays are matched by index, so entry i of each one describes the same object.
		// They must be the same length, and the object-ID array sets the size of the result.
		int[]  objectTypes = BUtilityClass.getIntArrayFromComponent(sObjectTypes,bcpObjTypes);
		int[]  objectIDs = BUtilityClass.getIntArrayFromComponent(sObjectIDs,bcpObjIDs);
		int[]  propIDs = BUtilityClass.getIntArrayFromComponent(sPropIDs,bcpPropIDs);

		// The request component and its children are emptied once their values have been copied
		// into the arrays, so the caller's component comes back empty.
		bcpObjTypes.removeAll();
		bcpObjIDs.removeAll();
		bcpPropIDs.removeAll();
		bc.removeAll();

		String[] presentValues = new String[objectIDs.length];

			Vector vROResults = readMultipleProperties(objectTypes, objectIDs, propIDs);

			// Results are taken to come back in request order, so result j is stored as present
			// value j. An entry whose value cannot be decoded as a real is stored as null.
			for (int j = 0; j < vROResults.size(); j++) {
				NReadAccessResult roResult = (NReadAccessResult) vROResults.get(j);
				Vector objectIdentifers = roResult.getListOfResults();

				presentValues[j] = getReadPropertyResult(objectIdentifers);
			}

		return BUtilityClass.addStringsToComponent(sPresentValues,presentValues);
	}

	public Vector readMultipleProperties(int[] objectTypes, int[] objectIDs, int[] propertyIDs)throws BacnetException {
		Vector vResults = new Vector();

		NBacnetPropertyReference propRef = null;
		Vector vRefs = new Vector();
		// A single present-value reference with index -1, meaning the whole property, is shared by
		// every access spec. Each object therefore returns exactly one property.
		propRef = new NBacnetPropertyReference(85,-1);
		vRefs.addElement(propRef);
		BBacnetObjectIdentifier[] objIDs = new BBacnetObjectIdentifier[objectIDs.length] ;
		for(int i=0;i<objectIDs.length;i++){
			objIDs[i] = BBacnetObjectIdentifier.make(objectTypes[i], objectIDs[i]);
		}
		NReadAccessSpec[] accessSpecs = new NReadAccessSpec[objectIDs.length];

		for (int i = 0; i < objectIDs.length; i++) {
			accessSpecs[i] = new NReadAccessSpec(objIDs[i],vRefs);
			vResults.addElement(accessSpecs[i]);
		}
		return client().readPropertyMultiple(this.getAddress(), vResults);
	}

	String getReadPropertyResult(Vector objectIdentifers) {
		String presentValue = null;
		NReadPropertyResult rpResult = null;
		// Only the first property result is decoded, which matches the single reference requested
		// in readMultipleProperties.
		rpResult = (NReadPropertyResult) objectIdentifers.get(0);
		byte[] encodedPropResults = rpResult.getPropertyValue();

		try {
			asnIn.setBuffer(encodedPropResults);
			presentValue = Double.toString(asnIn.readReal());
		} catch (AsnException e6) {
			e6.printStackTrace();
		}
		return presentValue;
	}	


	public boolean isDeviceInUseSet(float dNewValue) {		
		boolean bResult = false;
		float dinUseNumRead = 0;
		// The device read goes through getBacnetNetworkObject. When the device cannot be reached,
		// that method falls back to the value stored under "nviInUse".
		String sVal = getBacnetNetworkObject(2, 5, 85, "nviInUse");
		if(sVal != null){
			dinUseNumRead = Float.parseFloat(sVal);
			BUtilityClass.LOG.trace( "inUseNumRead = "+dinUseNumRead);
			// Only a strictly positive in-use number counts as set. Zero, negative values and a
			// missing value all give false.
			if(0 < dinUseNumRead){
				bResult = true;
			}
			else{
				bResult = false;
			}
		}
		else{
			BUtilityClass.LOG.trace("nviInUse is Null");
			bResult = false;
		}
		return bResult;
	}

	public String getBacnetNetworkObject(int objectType, int objectId, int propId, String propertyName) {
		BUtilityClass.LOG.trace("getNetworkObject is called for: "+propertyName);
		String sVal = null;
		try{
			BComponent bcp = new BComponent();
			bcp.add("objectType", BInteger.make(objectType));
			bcp.add("objectIdentifier", BInteger.make(objectId));
			bcp.add("propertyIdentifer", BInteger.make(propId));
			bcp.add("dataType", BInteger.make(5));
			BValue value = getNetworkObject(bcp);
			sVal = ((BFloat)value).toString();
		}
		catch(Exception e){
			e.printStackTrace();
			BUtilityClass.LOG.trace("Device offline/fault - copying Network Object Value from database");
			sVal = get(propertyName).toString();
		}
		return sVal;
	}

	public void forceRead(BComponent component) {		
	}

	public void forceWrite(BComponent component) {		
	}

	public double getDeviceHeartBeatTime() {
		ModelInfo objModelInfo = this.getModelInfo(this.getControllerModel());
		BBACnetFixedObjectGenerator objBBACnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(objModelInfo.getMandatoryObjectXMLName(), null);
		BNetworkInputBean nib = (BNetworkInputBean)objBBACnetFixedObjectGenerator.getPointBean("AV_InUse", "Mandatory");
		double dHrTime = 0;
		// The heartbeat is five times the fail-detect time of the AV_InUse network input, and is 0
		// when that point is missing or fail detection is off. For example, 60 gives 300.
		if(nib!=null && nib.getBFailDetect())
		{
			dHrTime = nib.getFailDetectTime();  
		}
		// A missing fail-detect setting keeps dHrTime at 0, so the product is also 0.
		return dHrTime*5;
	}	
}
