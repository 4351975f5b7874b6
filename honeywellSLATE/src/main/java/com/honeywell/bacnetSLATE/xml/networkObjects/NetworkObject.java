/*
 * Describes one controller network object read from an XML element. Its tag becomes the name, its
 * attributes supply the category, type, ID, fail-detect and GPU settings, and each child of its
 * Fields element becomes a Field in the owned FieldList. Lookups by pvid scan that list linearly,
 * and toString renders the object and its fields as tab-separated lines. Setters allow any value
 * to be replaced after loading.
 */
package com.honeywell.bacnetSLATE.xml.networkObjects;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.baja.xml.XElem;

public class NetworkObject
{

    // *********************************************************************
    // Public Constants
    // *********************************************************************
    public final static String CATEGORY_MANDATORY = "Mandatory";
    /**
     * These category strings are matched exactly, case included, by the list filter that uses
     * equals; an object whose category attribute is missing gets the mandatory category from load.
     */
    public final static String CATEGORY_FIXED = "Fixed";
    public final static String CATEGORY_FIXED_DROPABLE = "Fixed_Dropable";
    // *********************************************************************
    // Private Data Members
    // *********************************************************************
    private String name;
    private String category;
    private String objectType;
    private int objectId;
    private boolean failDetect;
    /**
     * failDetectTime, updateInterval and gpuRefreshTime are stored by load but are not printed by
     * toString.
     */
    private int failDetectTime;
    private int updateInterval;
    private boolean gpu;
    private int gpuRefreshTime;
    /**
     * Starts empty and non-null, so load can append without a check; setFieldList replaces it with
     * the caller's list, which is then shared rather than copied.
     */
    private FieldList fieldList = new FieldList();

    public boolean isGpu() {
        return gpu;
    }

    public void setGpu(boolean gpu) {
        this.gpu = gpu;
    }

    public int getGpuRefreshTime() {
        return gpuRefreshTime;
    }

    public void setGpuRefreshTime(int gpuRefreshTime) {
        this.gpuRefreshTime = gpuRefreshTime;
    }

    // *********************************************************************
    // Public Methods
    // *********************************************************************

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getObjectType()
    {
        return objectType;
    }

    public void setObjectType(String objectType)
    {
        this.objectType = objectType;
    }

    public int getObjectId()
    {
        return objectId;
    }

    public void setObjectId(int objectId)
    {
        this.objectId = objectId;
    }

    public boolean isFailDetect()
    {
        return failDetect;
    }

    public void setFailDetect(boolean failDetect)
    {
        this.failDetect = failDetect;
    }

    public int getFailDetectTime()
    {
        return failDetectTime;
    }

    public void setFailDetectTime(int failDetectTime)
    {
        this.failDetectTime = failDetectTime;
    }

    public int getUpdateInterval()
    {
        return updateInterval;
    }

    public void setUpdateInterval(int updateInterval)
    {
        this.updateInterval = updateInterval;
    }

    public FieldList getFieldList()
    {
        return fieldList;
    }

    public void setFieldList(FieldList fieldList)
    {
        this.fieldList = fieldList;
    }

    /**
     * Return the field with the specified pvid or null if not found
     * @param _pvid - pvid to look for
     * @return Field matching pvid or null
     */
    public Field getFieldWithPvid(int _pvid)
    {
        // Linear scan in list order; when several fields share a pvid, the first one is returned.
        int nCount = fieldList.size();
        for(int i = 0; i < nCount; i++) {
            Field theField = fieldList.get(i);
            if(_pvid == theField.getPvid()) {
                return theField;
            }
        }

        return null;
    }

    /**
     * Does this network object have a field with the specified pvid.
     * @param _pvid - pvid to look for
     * @return true if the field is found with the specified pvid
     */
    public boolean hasFieldWithPvid(int _pvid)
    {
        Field theFieldWithPvid = getFieldWithPvid(_pvid);
        // True exactly when getFieldWithPvid finds a match, so it costs the same linear scan.
        return theFieldWithPvid != null ? true : false;
    }

    /**
    * Default constructor.
    */
    public NetworkObject()
    {
         failDetect = false;
         gpu = false;    
    }

    /**
     * Reads each attribute with a default when it is absent: category Mandatory, objectType AVO,
     * FD and GPU false, and 0 for the integers. Fields are appended to the existing list, so
     * loading the same object twice doubles its fields.
     */
    void load(XElem objElem)
    {
         // element name
         setName(objElem.name());
         //category attr
         setCategory(objElem.get("category", NetworkObject.CATEGORY_MANDATORY));
         //failDetect attr
         setFailDetect(objElem.getb("FD", false));
         //failDetectTime attr
         setFailDetectTime(objElem.geti("FailDetectTime", 0));
         //gpu
         setGpu(objElem.getb("GPU", false));
         // gpu refresh time
         setGpuRefreshTime(objElem.geti("GPURefreshTime", 0));
         //objectId attr
         setObjectId(objElem.geti("objectId", 0));
         //objectType attr
         setObjectType(objElem.get("objectType", "AVO"));
         //updateInterval attr
         setUpdateInterval(objElem.geti("updateInterval", 0));

         // Only the direct children of the Fields element are read, in document order, and each is
         // turned into a Field by Field.load.
         XElem fieldsElem = objElem.elem("Fields");
         XElem[] elementList = fieldsElem.elems();
         for(int j = 0; j < elementList.length; j++) {
              XElem fieldElem = elementList[j];
              Field field = new Field();
              field.load(fieldElem);
              fieldList.add(field);
         }
    }

    /**
     * Overrides Object
     * @return String representation of this class
     */
    public String toString()
    {
         StringWriter writer = new StringWriter();
         PrintWriter pWriter = new PrintWriter(writer);
         // The header line holds the name, category, objectId, objectType, FD and GPU. Each field
         // follows on an indented line with its pvid in decimal, so an attribute PVID="1A" is
         // printed as 26.
         pWriter.println(this.getName() + "\t" + this.getCategory() + "\t" + this.getObjectId() + "\t" + this.getObjectType() + "\t" + this.isFailDetect() + "\t" + this.isGpu());
         int nCount = fieldList.size();
         for(int i = 0; i < nCount; i++) {
              Field theField = fieldList.get(i);
              pWriter.println("\t" + theField.getName() + "\t" + theField.getPvid() + "\t" + theField.getInternalDataType());
         }
         pWriter.flush();
         pWriter.close();
         return writer.toString();
    }
}
