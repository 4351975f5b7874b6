/*
 * Loads two XML definition files, one for mandatory objects and one for fixed objects, answers
 * queries about their entries, and turns those entries into point beans that a BACnet object
 * manager makes into network objects. Each file is found through an ord string set by a
 * constructor, parsed on first use and cached as a root element shared by most methods. Each
 * top-level child of a root is one object: its attributes (objectType, category, objectId,
 * updateInterval, FD, GPU, FailDetectTime) and its "Fields" child decide which bean is built and
 * how. The create methods pass the parent application, the shared error Array and a lazily built
 * manager to createNetworkObject. The parent comes from the resource-manager constructor or from
 * the first getListOf...Objects call.
 */
package com.honeywell.bacnetSLATE.xl10Controller;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkOutputBean;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

/**
 * A Baja component only so it has a registered TYPE; its state is set by the two constructors, not
 * by slots.
 */
public class BBACnetFixedObjectGenerator
		extends BComponent {

	/**
	 * Slot for the type.
	 */
	public static final Type TYPE = Sys.loadType(BBACnetFixedObjectGenerator.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.baja.sys.BObject#getType()
	 */
	public Type getType() {
		return TYPE;
	}

	public static final String FIXED_Object = "FixedObject";

	public static final String MANDATORY_Object = "MandatoryObject";

	/**
	 * Same text as the "Fixed" category string that the fixed-object methods pass and that
	 * getPointBean tests to pick the fixed file.
	 */
	public static final String		POINT_CATAGEROY_TYPE	= "Fixed";

	/**
	 * Each root stays null until its file is parsed without error; every accessor below parses on
	 * demand while it is null, so a failed load is retried on the next call.
	 */
	private XElem					xRootMandatoryObjectXml, xRootFixedObjectXml;

	/**
	 * Holds the stream of whichever file was opened most recently; each load overwrites it.
	 */
	private InputStream				ins;

	/**
	 * Ord string resolved with BOrd.make(...).get() and cast to BIFile whenever the mandatory root
	 * has to be loaded.
	 */
	private String					strMandatoryObjectXMLPath;

	/**
	 * Ord string for the fixed-object file, resolved the same way as the mandatory path.
	 */
	String							strFixedObjectXMLPath;

	/**
	 * Owning application passed to every createNetworkObject call; the getListOf...Objects methods
	 * set it only while it is still null, so an earlier value wins.
	 */
	BIApplication					objParentApp;

	/** The error Array. **/
	public Array					arrError;

	/**
	 * Created on the first create call and reused by all later ones.
	 */
	BBACnetObjectManager			bacnetManager;

	/**
	 * Singleton set by init; maps an intrnlDT unit name to the point category name placed on each
	 * bean.
	 */
	SpyderUnits spyderUnits;

	/**
	 * Counts every top-level object in the fixed file, whatever its category; returns 0 if the
	 * file cannot be resolved or parsed.
	 */
	public int getNumberOfFixedObjects() {
		XElem[] xroot = null;
		int totalFixed = 0;

		try {
			// Parse once and keep the root, so later queries do not reopen the file.
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			xroot = xRootFixedObjectXml.elems();
			totalFixed = xroot.length;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return totalFixed;
	}

	/**
	 * Counts every top-level object in the mandatory file; returns 0 when loading fails.
	 */
	public int getNumberOfMandatoryObjects() {
		XElem[] xroot = null;
		int totalMandatory = 0;

		try {
			if (xRootMandatoryObjectXml == null) {

				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
			xroot = xRootMandatoryObjectXml.elems();
			totalMandatory = xroot.length;

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return totalMandatory;

	}

	/**
	 * Looks the name up with elem() on the root's direct children, unlike the name loops further
	 * down, which compare with equalsIgnoreCase; false when absent or when loading fails.
	 */
	public boolean isFixedObject(String Name_Searched) {

		XElem xroot = null;

		try {

			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}

			boolean bAdded = false;
			xroot = xRootFixedObjectXml.elem(Name_Searched);
			if (xroot != null) {
				bAdded = true;
			}

			return bAdded;
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);

		}
		return false;

	}

	/**
	 * Searches every field of every fixed object for a PVID attribute equal to the id in hex. For
	 * example, 4096 becomes "1000" (lowercase, no prefix, no leading zeros), and the
	 * case-insensitive compare then matches "1000" but not "0x1000". A negative id becomes its
	 * 32-bit two's-complement form, such as "ffffffff".
	 */
	public boolean isFixedObject(int pvId) {

		String pvidString = Integer.toHexString(pvId);

		try {

			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			XElem[] xroot = xRootFixedObjectXml.elems();
			for (int i = 0; i < xroot.length; i++) {
				// Assumes each object has a Fields child; if not, the exception lands in the catch
				// below and the method returns false.
				XElem[] fields = xroot[i].elem("Fields").elems();
				
				for (int j = 0; j < fields.length; j++) {
					if((fields[j].get("PVID").compareToIgnoreCase(pvidString)) == 0){
						BUtilityClass.LOG.trace("Matching PVID found , so fixed PVID");
						return true;
					}
				}
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);

		}
		return false;

	}

	/**
	 * Same hex PVID search as isFixedObject(int), but returns the name of the first matching field
	 * element in document order, or null.
	 */
	public String getFixedObjectFieldNamefromPVID(int pvId) {

		String pvidString = Integer.toHexString(pvId);

		try {

			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			XElem[] xroot = xRootFixedObjectXml.elems();
			for (int i = 0; i < xroot.length; i++) {
				XElem[] fields = xroot[i].elem("Fields").elems();
				
				for (int j = 0; j < fields.length; j++) {
					if((fields[j].get("PVID").compareToIgnoreCase(pvidString)) == 0){
						BUtilityClass.LOG.trace("Matching PVID found , so fixed PVID");
						return fields[j].name();
					}
				}
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);

		}
		return null;

	}

	/**
	 * Same hex PVID search as isFixedObject(int), run over the mandatory file.
	 */
	public boolean isMandatoryObject(int pvid) {

		String pvidString = Integer.toHexString(pvid);

		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
			XElem[] xroot = xRootMandatoryObjectXml.elems();
			for (int i = 0; i < xroot.length; i++) {
				XElem[] fields = xroot[i].elem("Fields").elems();
				
				for (int j = 0; j < fields.length; j++) {
					if((fields[j].get("PVID").compareToIgnoreCase(pvidString)) == 0){
						return true;
					}
				}
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);

		}
		return false;

	}

	/**
	 * Direct-child lookup by name in the mandatory root, with the same rules as
	 * isFixedObject(String).
	 */
	public boolean isMandatoryObject(String name) {
		XElem xroot = null;
		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}

			boolean bAdded = false;
			xroot = xRootMandatoryObjectXml.elem(name);
			if (xroot != null) {
				bAdded = true;
			}

			return bAdded;
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Mandatory Object XML File: " + ex);

		}
		return false;

	}

	/**
	 * Creates one network object for each mandatory entry whose objectType is AVI, AVO or AVS,
	 * ignoring case, through the two-argument create overloads (flag true); the created objects
	 * are not returned, and entries of other types are skipped.
	 */
	public void generateMandatoryObjects(BComponent component) {

		String objectType_Value = null;
		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing xRootMandatoryObjectXml File: " + ex);

		}

		XElem[] xroot = null;

		// After a failed load the root is still null, so the whole build is skipped instead of
		// dereferencing it.
		if (xRootMandatoryObjectXml != null) {
			try {
				xroot = xRootMandatoryObjectXml.elems();
				for (int i = 0; i < xroot.length; i++) {
					XElem nextElem = xroot[i];
					objectType_Value = nextElem.get("objectType");

					if (objectType_Value.compareToIgnoreCase("AVI") == 0) {
						createAVI(nextElem, "Mandatory");
					}
					else
						if (objectType_Value.compareToIgnoreCase("AVO") == 0) {
							createAVO(nextElem, "Mandatory");
						}
						else
							if (objectType_Value.compareToIgnoreCase("AVS") == 0) {
								createAVS(nextElem, "Mandatory");
							}
				}
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in creating mandatory fixed objects " + e);
			}
		}
	}

	/**
	 * Only entries with category "Fixed_Dropable" are built here: deviceObj gives a device object
	 * tagged "Fixed_Dropable", while AVI and AVO are created through the flag-true overloads
	 * tagged "Fixed".
	 */
	public void generateFixedObject(BComponent component) {
		String category = null;

		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);

		}

		XElem[] xroot = null;

		if (xRootFixedObjectXml != null) {
			try {
				xroot = xRootFixedObjectXml.elems();
				for (int i = 0; i < xroot.length; i++) {
					XElem nextElem = xroot[i];
					category = nextElem.get("category");
					String objectType_Value = null;
					if (category.equalsIgnoreCase("Fixed_Dropable")) {
						objectType_Value = nextElem.get("objectType");
						if (objectType_Value.compareToIgnoreCase("deviceObj") == 0) {
							createDeviceObject(nextElem, "Fixed_Dropable");
						}
						
						// A plain if rather than else-if; objectType can equal only one of these
						// strings, so at most one create runs per entry.
						if (objectType_Value.compareToIgnoreCase("AVI") == 0) {
							createAVI(nextElem, "Fixed");
						}
						else
							if (objectType_Value.compareToIgnoreCase("AVO") == 0) {
								createAVO(nextElem, "Fixed");
							}
					}
				}
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in creating fixed objects: " + e);
			}
		}
	}

	/**
	 * Names of the top-level fixed objects in document order; null if loading fails.
	 */
	public String[] getFixedObjectList() {
		String list[] = null;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			XElem[] childElements = xRootFixedObjectXml.elems();
			list = new String[childElements.length];
			for (int i = 0; i < childElements.length; i++) {
				list[i] = childElements[i].name();
			}
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + e);
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns the fixed object element with this name, or null when it is absent or the file
	 * cannot be loaded.
	 */
	public XElem getFixedXElem(String objectName) {
		XElem xroot = null;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			xroot = xRootFixedObjectXml.elem(objectName);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + e);
			e.printStackTrace();
		}
		return xroot;
	}

	/**
	 * Returns the mandatory object element with this name, or null when it is absent or loading
	 * fails.
	 */
	public XElem getMandatoryXElem(String objectName) {
		XElem xroot = null;
		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
			xroot = xRootMandatoryObjectXml.elem(objectName);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in parsing Mandatory Object XML File: " + e);
			e.printStackTrace();
		}
		return xroot;
	}

	/**
	 * Finds the first object whose name matches, ignoring case, then its first child named Fields,
	 * and returns that child's element names in order. The result is null when the object or
	 * Fields is missing, and an empty array when Fields has no children.
	 */
	public String[] getFixedObjectFieldsNameList(String objectName) {
		XElem[] children = null;
		
		String[] fieldsList = null;
		boolean objectFound = false;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			XElem[] childElements = xRootFixedObjectXml.elems();

			for (int i = 0; i < childElements.length; i++) {
				if (childElements[i].name().equalsIgnoreCase(objectName)) {
					objectFound = true;
					children = childElements[i].elems();
					break;
				}
			}

			if (objectFound) {
				for (int i = 0; i < children.length; i++) {
					if (children[i].name().equalsIgnoreCase("Fields")) {
						XElem[] fields = children[i].elems();
						fieldsList = new String[fields.length];
						for (int j = 0; j < fields.length; j++) {
							fieldsList[j] = fields[j].name();
						}
						break;
					}
				}
			}

		}
		catch (XException e) {
			BUtilityClass.LOG.trace("Exception in getFbSupported: " + e);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in reading Fixed Object XML file " + e);
			e.printStackTrace();
		}
		return fieldsList;
	}
	
	
	/**
	 * The inner catch drops any load error quietly. The root then stays null, so elems() throws,
	 * the outer Exception handler logs it, and null is returned. The same null comes back when no
	 * name matches.
	 */
	public String getFixedObjectType(String objectName) {

		String typeValue = null;
		try {
			if (xRootFixedObjectXml == null)
				try {
					ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
					xRootFixedObjectXml = XParser.make(ins).parse();
				}
				catch (Exception ex) {
				}

			XElem[] childElements = xRootFixedObjectXml.elems();

			for (int i = 0; i < childElements.length; i++) {
				if (childElements[i].name().equalsIgnoreCase(objectName))
					return (childElements[i].get("objectType"));
			}

		}

		catch (XException e) {
			BUtilityClass.LOG.trace("Exception in getFbSupported: " + e);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in reading Fixed Object XML file " + e);
			e.printStackTrace();
		}

		return typeValue;

	}
	
	/**
	 * Same lookup as getFixedObjectType, returning the category attribute of the first object
	 * whose name matches, ignoring case.
	 */
	public String getFixedObjectCategory(String objectName) {

		String typeValue = null;
		try {
			if (xRootFixedObjectXml == null)
				try {
					ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
					xRootFixedObjectXml = XParser.make(ins).parse();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

			XElem[] childElements = xRootFixedObjectXml.elems();

			for (int i = 0; i < childElements.length; i++) {
				if (childElements[i].name().equalsIgnoreCase(objectName))
					return (childElements[i].get("category"));
			}

		}

		catch (XException e) {
			BUtilityClass.LOG.trace("Exception in getFbSupported: " + e);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in reading Fixed Object XML file " + e);
			e.printStackTrace();
		}

		return typeValue;

	}

	/**
	 * Names of all mandatory objects in document order.
	 */
	public String[] getMandatoryObjectList() {
		String[] list = null;
		try {

			if (xRootMandatoryObjectXml == null)
				try {
					ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
					xRootMandatoryObjectXml = XParser.make(ins).parse();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

			XElem[] childElements = xRootMandatoryObjectXml.elems();
			list = new String[childElements.length];

			for (int i = 0; i < childElements.length; i++) {
				list[i] = (childElements[i].name());
			}

		}

		catch (XException e) {
			BUtilityClass.LOG.trace("Exception in getFbSupported: " + e);
		}
		return list;

	}


	/**
	 * One slot per mandatory entry, in document order: AVO gives 0 and AVI gives 1. Any other
	 * objectType, such as AVS, leaves the slot at the int default 0.
	 */
	public int[] getMandatoryObjectTypeList() {
		int[] objectTypes = null;
		try {

			if (xRootMandatoryObjectXml == null)
				try {
					ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
					xRootMandatoryObjectXml = XParser.make(ins).parse();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

			XElem[] childElements = xRootMandatoryObjectXml.elems();
			objectTypes = new int[childElements.length];

			for (int i = 0; i < childElements.length; i++) {
				if (childElements[i].get("objectType").equalsIgnoreCase("AVO")) {

					objectTypes[i] = 0;

				}
				else
					if (childElements[i].get("objectType").equalsIgnoreCase("AVI")) {
						objectTypes[i] = 1;
					}

			}

		}

		catch (XException e) {
			BUtilityClass.LOG.trace("Exception in getFbSupported: " + e);
		}
		return objectTypes;

	}

	
	/**
	 * Returns the first fixed object, in document order, whose Fields include this field name,
	 * ignoring case, or null if none does. Each object costs another call to
	 * getFixedObjectFieldsNameList, which rescans the top-level list, so work grows with objects
	 * times (objects plus fields).
	 */
	public String getFixedObjectName(String strFieldName) {

		String[] fixedObjectList = getFixedObjectList();
		if (fixedObjectList == null || fixedObjectList.length <= 0) {

			FunctionalBlockUIUtil.LOG.error("no fixed objects names found");
			return null;
		}
		String[] fixedObjectFields;
		for (int i = 0; i < fixedObjectList.length; i++) {
			fixedObjectFields = getFixedObjectFieldsNameList(fixedObjectList[i]);

			// An object without fields is logged and skipped, so one malformed entry does not stop
			// the search.
			if (fixedObjectFields == null || fixedObjectFields.length <= 0) {
				FunctionalBlockUIUtil.LOG.error("No fields present for the Object" + fixedObjectList[i]);
				continue;
			}
			for (int j = 0; j < fixedObjectFields.length; j++) {
				if (fixedObjectFields[j].equalsIgnoreCase(strFieldName)) {

					return fixedObjectList[i];

				}
			}
		}
		return null;
	}

	/**
	 * Returns the PVID attribute exactly as written in the XML, not parsed. If the object, its
	 * Fields or the field is missing, the chained lookup fails inside the try and null is
	 * returned.
	 */
	public String getPVIDForFixedObject(String objectName, String fieldName) {
		String pvId = null;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
			pvId = xRootFixedObjectXml.elem(objectName).elem("Fields").elem(fieldName).get("PVID");

		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + e);
		}
		return pvId;

	}

	/**
	 * Same chained PVID lookup as getPVIDForFixedObject, against the mandatory file.
	 */
	public String getPVIDForMandatoryObject(String objectName, String fieldName) {
		String pvId = null;
		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
			pvId = xRootMandatoryObjectXml.elem(objectName).elem("Fields").elem(fieldName).get("PVID");

		}
		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + e);
		}
		return pvId;

	}

	/**
	 * Builds one BPointBean per field under Fields. All of them share the element's objectId,
	 * name, category, object type code 8 and internal type xl10_nvi; they differ only in field
	 * name and intrnlDT unit. The whole array goes to the four-argument createNetworkObject as one
	 * object, and an error is logged when null comes back.
	 */
	public INetworkObject createDeviceObject(XElem elem, String objectCategoery_Value) {

		XElem[] xroot = elem.elem("Fields").elems();
		BPointBean[] deviceObjectBeans = new BPointBean[xroot.length];
		BPointBean tempraryBean = null;

		for (int i = 0; i < xroot.length; i++) {
			String intrnlDT = null;

			tempraryBean = new BPointBean();
			tempraryBean.setObjectId(elem.geti("objectId"));
			tempraryBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
			tempraryBean.setObjectType(8);
			tempraryBean.setProposedObjectType(8);
			tempraryBean.setObjectName(elem.name());
			tempraryBean.setObjectCategory(objectCategoery_Value);
			tempraryBean.setFieldName(xroot[i].name());
			intrnlDT = xroot[i].get("intrnlDT");
			tempraryBean.setInternalUnitName(intrnlDT);
			deviceObjectBeans[i] = tempraryBean;
		}

		// Lazily create the shared manager on the first create call.
		if (bacnetManager == null) {
			bacnetManager = new BBACnetObjectManager();
		}
		INetworkObject deviceObject = null;
		deviceObject = bacnetManager.createNetworkObject(objParentApp, deviceObjectBeans, null,
				arrError);

		if (deviceObject == null) {
			BUtilityClass.LOG.error("Error creating Device Object");
		}
		return deviceObject;
	}

	/**
	 * Wraps the AVI bean in a one-element array and passes the caller's flag through as the last
	 * argument. The two-argument overload passes true and the getListOf...Objects methods pass
	 * false.
	 */
	public INetworkObject createAVI(XElem elem, String objectCategoery_Value, boolean create) {

		BNetworkInputBean avIBean = null;

		avIBean = getBeanForAVI(elem, objectCategoery_Value);

		BNetworkInputBean[] AVIBeans = new BNetworkInputBean[1];
		AVIBeans[0] = avIBean;
		if (bacnetManager == null) {
			bacnetManager = new BBACnetObjectManager();
		}
		INetworkObject aviObject = null;
		aviObject = bacnetManager.createNetworkObject(objParentApp, AVIBeans, null, arrError, create);

		if (aviObject == null) {
			BUtilityClass.LOG.error("Error creating Analog Value Input");
		}
		return aviObject;
	}

	/**
	 * Fills an input bean with object type code 0 and internal type xl10_nvi. Its unit is the
	 * intrnlDT of Fields/PresentValue, and updateInterval goes through Integer.parseInt, so a
	 * non-numeric value throws NumberFormatException out of this method.
	 */
	public BNetworkInputBean getBeanForAVI(XElem elem, String objectCategoery_Value) {

		String intrnlDT = null;
		BNetworkInputBean avIBean = null;
		intrnlDT = elem.elem("Fields").elem("PresentValue").get("intrnlDT");

		avIBean = new BNetworkInputBean();
		avIBean.setObjectName(elem.name());
		avIBean.setObjectId(elem.geti("objectId"));
		avIBean.setObjectType(0);
		avIBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
		avIBean.setInternalUnitName(intrnlDT);
		avIBean.setObjectCategory(objectCategoery_Value);
		avIBean.setUpdateInterval(Integer.parseInt(elem.get("updateInterval")));

		String Fail_Detect_Value = elem.get("FD");

		// Fail detect is switched off only when FD reads "false", ignoring case; any other value
		// leaves the bean's own default.
		if (Fail_Detect_Value.equalsIgnoreCase("false")) {
			avIBean.setBFailDetect(false);
		}

		// FailDetectTime is read only for the mandatory object named AV_InUse; every other AVI
		// keeps the bean default.
		if (objectCategoery_Value.equalsIgnoreCase("Mandatory") && elem.name().equalsIgnoreCase("AV_InUse")) {

			avIBean.setFailDetectTime(elem.geti("FailDetectTime"));
		}

		// The point category comes from the PresentValue unit, so the unit name must be one
		// SpyderUnits knows.
		avIBean.setPointCategoryType(spyderUnits.getCategoryByUnitName(intrnlDT).getName());

		return avIBean;
	}

	/**
	 * Same wrapping as createAVI but for a set-point bean, held in a BPointBean array.
	 */
	public INetworkObject createAVS(XElem elem, String objectCategoery_Value, boolean create) {

		BNetworkSetPtBean avSBean = null;

		avSBean = getBeanForAVS(elem, objectCategoery_Value);
		BPointBean[] AVIBeans = new BPointBean[1];
		AVIBeans[0] = avSBean;
		if (bacnetManager == null) {
			bacnetManager = new BBACnetObjectManager();
		}
		INetworkObject avSObject = null;
		avSObject = bacnetManager.createNetworkObject(objParentApp, AVIBeans, null, arrError, create);

		if (avSObject == null) {
			BUtilityClass.LOG.error("Error creating Analog Value Input");
		}
		return avSObject;

	}

	/**
	 * Set-point bean with object type code 2 and internal type xl10_nci; unlike the AVI and AVO
	 * beans it reads neither FD nor GPU.
	 */
	public BNetworkSetPtBean getBeanForAVS(XElem elem, String objectCategoery_Value) {

		String intrnlDT = null;
		BNetworkSetPtBean avSBean = null;
		intrnlDT = elem.elem("Fields").elem("PresentValue").get("intrnlDT");

		avSBean = new BNetworkSetPtBean();
		avSBean.setObjectName(elem.name());
		avSBean.setObjectId(elem.geti("objectId"));
		avSBean.setObjectType(2);
		avSBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
		avSBean.setObjectCategory(objectCategoery_Value);

		avSBean.setPointCategoryType(spyderUnits.getCategoryByUnitName(intrnlDT).getName());

		avSBean.setInternalUnitName(intrnlDT);
		avSBean.setUpdateInterval(Integer.parseInt(elem.get("updateInterval")));
		return avSBean;
	}
	

	/**
	 * Same wrapping as createAVI for an output bean; when creation fails, the log line includes
	 * the shared error Array.
	 */
	public INetworkObject createAVO(XElem elem, String objectCategoery_Value, boolean unsuppressEvent) {

		BNetworkOutputBean avOBean = null;

		avOBean = getBeanForAVO(elem, objectCategoery_Value);
		BNetworkOutputBean[] AVIBeans = new BNetworkOutputBean[1];
		AVIBeans[0] = avOBean;
		INetworkObject avOObject = null;
		if (bacnetManager == null) {
			bacnetManager = new BBACnetObjectManager();
		}
		avOObject = bacnetManager.createNetworkObject(objParentApp, AVIBeans, null, arrError,
				unsuppressEvent);

		if (avOObject == null) {
			BUtilityClass.LOG.error("Error creating Analog Value Output with error " + arrError);
		}
		return avOObject;
	}
	
	
	/**
	 * Output bean with object type code 1 and internal type xl10_nvo, with the same PresentValue
	 * unit and updateInterval rules as the AVI bean.
	 */
	public BNetworkOutputBean getBeanForAVO(XElem elem, String objectCategoery_Value) {

		String intrnlDT = null;
		BNetworkOutputBean avOBean = null;

		intrnlDT = elem.elem("Fields").elem("PresentValue").get("intrnlDT");

		avOBean = new BNetworkOutputBean();
		avOBean.setObjectId(elem.geti("objectId"));
		avOBean.setObjectName(elem.name());
		avOBean.setObjectType(1);
		avOBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
		avOBean.setObjectCategory(objectCategoery_Value);

		avOBean.setPointCategoryType(spyderUnits.getCategoryByUnitName(intrnlDT).getName());

		avOBean.setInternalUnitName(intrnlDT);
		
		String GPU_Value = elem.get("GPU");

		// GPU refresh is switched off only when the GPU attribute reads "false", ignoring case.
		if (GPU_Value.equalsIgnoreCase("false")) {
			avOBean.setBGPURefresh(false);
		}
		avOBean.setUpdateInterval(Integer.parseInt(elem.get("updateInterval")));
		return avOBean;
	}

	/**
	 * Counts mandatory entries whose FailDetectTime attribute comes back non-null. Any exception
	 * is logged, and the count reached so far is returned.
	 */
	public int getNumberOfFailDetectObjectsSupported() {

		int count = 0;
		XElem[] xroot = null;

		try {

			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}

			if (xRootMandatoryObjectXml != null) {
				xroot = xRootMandatoryObjectXml.elems();
			}

			for (int i = 0; i < xroot.length; i++) {

				if (xroot[i].get("FailDetectTime") != null)
					count++;
			}

		}

		catch (Exception e) {
			BUtilityClass.LOG.trace("Exception in getNumberOfFailDetectObjectsSupported: " + e);

		}
		return count;
	}

	/**
	 * Convenience overload that always passes true as the create flag.
	 */
	public INetworkObject createAVI(XElem elem, String objectCategoery_Value) {

		return createAVI(elem, objectCategoery_Value, true);
	}

	/**
	 * Convenience overload that always passes true as the create flag.
	 */
	public INetworkObject createAVS(XElem elem, String objectCategoery_Value) {
		return createAVS(elem, objectCategoery_Value, true);
	}

	/**
	 * Convenience overload that always passes true as the create flag.
	 */
	public INetworkObject createAVO(XElem elem, String objectCategoery_Value) {

		return createAVO(elem, objectCategoery_Value, true);
	}
	
	
	/**
	 * Creates a network object for each fixed entry whose category is "Fixed" and whose type is
	 * AVI or AVO, and maps entry name to object. The LinkedHashMap keeps document order; a
	 * repeated name replaces the value but keeps its first position. A value can be null when
	 * creation failed, and the whole map is null when the file cannot be loaded.
	 */
	public Map getListOfFixedObjects(BIApplication parentApp) {
		XElem[] xroot = null;
		Map listOfFixedObject = null;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);
		}

		String category = null;
		if (xRootFixedObjectXml != null) {
			try {
				xroot = xRootFixedObjectXml.elems();
				// These objects are created with the flag false, unlike the overloads used by
				// generateFixedObject.
				final boolean unsuppressEvent = false;
				   listOfFixedObject = new LinkedHashMap<>();

				if (this.objParentApp == null) {
					this.objParentApp = parentApp;
				}

				for (int i = 0; i < xroot.length; i++) {
					XElem nextObjectElem = xroot[i];
					category = nextObjectElem.get("category");
					String objectType_Value = null;
					INetworkObject nwObject = null;

					// Entries tagged "Fixed_Dropable" are left out here; generateFixedObject
					// handles those.
					if (category.equalsIgnoreCase("Fixed")) {
						objectType_Value = nextObjectElem.get("objectType");

						if (objectType_Value.equalsIgnoreCase("AVI")) {
							nwObject = createAVI(nextObjectElem, "Fixed", unsuppressEvent);
							listOfFixedObject.put(nextObjectElem.name(), nwObject);
							continue;
						}
						else
							if (objectType_Value.equalsIgnoreCase("AVO")) {
								nwObject = createAVO(nextObjectElem, "Fixed", unsuppressEvent);
								listOfFixedObject.put(nextObjectElem.name(), nwObject);

								continue;
							}
						
					}
				}
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in creating fixed objects: " + e);
			}
		}
		return listOfFixedObject;
	}
	
	
	/**
	 * Counts entries with category "Fixed" of any objectType, so it can exceed the size of the map
	 * from getListOfFixedObjects when such an entry is neither AVI nor AVO.
	 */
	public int getFixedObjectsCount(BIApplication parentApp) {
		XElem[] xroot = null;
		int fixedObjectsCount = 0;
		try {
			if (xRootFixedObjectXml == null) {
				ins = ((BIFile) BOrd.make(strFixedObjectXMLPath).get()).getInputStream();
				xRootFixedObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing Fixed Object XML File: " + ex);
		}

		String category = null;
		if (xRootFixedObjectXml != null) {
			try {
				xroot = xRootFixedObjectXml.elems();
				
				for (int i = 0; i < xroot.length; i++) {
					XElem nextObjectElem = xroot[i];
					category = nextObjectElem.get("category");

					if (category.equalsIgnoreCase("Fixed")) {
						fixedObjectsCount++;
					}
				}
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in creating fixed objects: " + e);
			}
		}
		return fixedObjectsCount;
	}

	
	/**
	 * Same total as getNumberOfMandatoryObjects: every mandatory entry, including types that
	 * getListOfMandatoryObjects does not create.
	 */
	public int getMandatoryObjectsCount(BIApplication parentApp) {

		XElem[] xroot = null;
		int MandatoryObjectCount = 0;
		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in parsing xRootMandatoryObjectXml File: " + ex);
		}

		if (xRootMandatoryObjectXml != null) {
			try {
				xroot = xRootMandatoryObjectXml.elems();
					MandatoryObjectCount = xroot.length;
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in counting mandatory objects " + e);
			}
		}
		return MandatoryObjectCount;
	}
	

	
	/**
	 * Creates network objects for mandatory AVI, AVO and AVS entries with the flag false and maps
	 * entry name to object in document order; null when the file cannot be loaded.
	 */
	public Map getListOfMandatoryObjects(BIApplication parentApp) {
		XElem[] xroot = null;
		Map listOfMandatoryObject = null;

		try {
			if (xRootMandatoryObjectXml == null) {
				ins = ((BIFile) BOrd.make(strMandatoryObjectXMLPath).get()).getInputStream();
				xRootMandatoryObjectXml = XParser.make(ins).parse();
			}
		}
		catch (Exception ex) {

			BUtilityClass.LOG.trace("Exception in parsing xRootMandatoryObjectXml File: " + ex);
		}

		INetworkObject nwObject = null;
		String objectType_Value = null;
		if (xRootMandatoryObjectXml != null) {
			try {
				xroot = xRootMandatoryObjectXml.elems();
				final boolean unsuppressEvent = false;
				
					listOfMandatoryObject = new LinkedHashMap<>();

				if (this.objParentApp == null) {
					this.objParentApp = parentApp;
				}

				for (int i = 0; i < xroot.length; i++) {
					// Cleared on each pass so that a skipped type cannot carry over the previous
					// entry's object.
					nwObject = null;
					XElem nextElem = xroot[i];
					objectType_Value = nextElem.get("objectType");

					if (objectType_Value.equalsIgnoreCase("AVI")) {
						nwObject = createAVI(nextElem, "Mandatory", unsuppressEvent);
						listOfMandatoryObject.put(nextElem.name(), nwObject);
					}
					else
						if (objectType_Value.equalsIgnoreCase("AVO")) {
							nwObject = createAVO(nextElem, "Mandatory", unsuppressEvent);
							listOfMandatoryObject.put(nextElem.name(), nwObject);
						}
						else
							if (objectType_Value.equalsIgnoreCase("AVS")) {
								nwObject = createAVS(nextElem, "Mandatory", unsuppressEvent);
								listOfMandatoryObject.put(nextElem.name(), nwObject);
							}
				}
			}
			catch (XException e) {
				BUtilityClass.LOG.trace("Exception in creating mandatory fixed objects " + e);
			}
		}
		return listOfMandatoryObject;
	}
	
	/**
	 * Builds a bean for the named object without creating a network object. A category of "Fixed",
	 * ignoring case, selects the fixed file; any other value, such as "Mandatory" or
	 * "Fixed_Dropable", selects the mandatory file. Null comes back for null arguments, an unknown
	 * name, or a type other than AVI, AVO and AVS.
	 */
	public BPointBean getPointBean(String objectName, String objCategory) {


		BPointBean pointBean = null;

		if(objectName == null || objCategory == null){
			return pointBean;
		}

		try{
			XElem xroot = null;
			String fileName = "Fixed".equalsIgnoreCase(objCategory) ?
					strFixedObjectXMLPath : strMandatoryObjectXMLPath ;


			// The XML file is re-read here on each call rather than using the cached roots
			try{
				ins = ((BIFile) BOrd.make(fileName).get()).getInputStream();
				xroot = XParser.make(ins).parse();
			}catch (Exception e) {
			}

			XElem[] xroots = xroot.elems();
			for (int i = 0; i < xroots.length; i++) {
				XElem object = xroots[i];

				if(object.name().equalsIgnoreCase(objectName)){
					String objType = object.get("objectType");

					if(objType.equalsIgnoreCase("AVI")){
						pointBean = getBeanForAVI(object, objCategory);
					}else if(objType.equalsIgnoreCase("AVO")){
						pointBean = getBeanForAVO(object, objCategory);
					}else  if(objType.equalsIgnoreCase("AVS")){
						pointBean = getBeanForAVS(object, objCategory);
					}

					// Stops at the first case-insensitive name match, so a later duplicate is
					// never used.
					break;
				}
			}
		}catch (XException xe) {
			BUtilityClass.LOG.trace("Exception in getPointBean: " + xe);
		}
		
		return pointBean;
	}

	/**
	 * Resets every cached root, path and the parent to null, gives a fresh empty error Array and
	 * takes the units singleton. Both constructors call it before assigning their arguments, so
	 * those assignments are not overwritten.
	 */
	private final void init() {
		xRootMandatoryObjectXml = null;
		xRootFixedObjectXml = null;
		ins = null;
		strMandatoryObjectXMLPath = null;
		strFixedObjectXMLPath = null;
		objParentApp = null;
		arrError = new Array();
		
		spyderUnits = SpyderUnits.getInstance();
		
	}

	/**
	 * Leaves objParentApp null until a getListOf...Objects call supplies one.
	 */
	public BBACnetFixedObjectGenerator(String strMandObjectXMLPath, String strFixObjectXMLPAth) {
		super();
		init();
		strMandatoryObjectXMLPath = strMandObjectXMLPath;
		strFixedObjectXMLPath = strFixObjectXMLPAth;
	}

	/**
	 * resMgr must be a BComponent whose parent is a BIApplication; otherwise the casts throw
	 * ClassCastException. That parent becomes the owning application for every object this
	 * generator creates.
	 */
	public BBACnetFixedObjectGenerator(String nxtGenMandDevid, BIResourceManager resMgr, String nxtGenFixedFileName) {
		super();
		init();
		strMandatoryObjectXMLPath = nxtGenMandDevid;
		objParentApp = (BIApplication) ((BComponent) resMgr).getParent();
		strFixedObjectXMLPath = nxtGenFixedFileName;
	}

}
