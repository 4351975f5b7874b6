package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import java.util.ArrayList;
import java.util.Iterator;

import javax.baja.xml.XElem;

public class SylkModelInfo {

    private ArrayList sylkDeviceList = new ArrayList();
    
    private int maxDevicesSupported;
       
    /**
     * Each child element becomes one SylkDeviceModel. Calling this again appends to the list
     * instead of replacing it, so duplicates can build up.
     */
    public void load(XElem XElem){
        
        setMaxDevicesSupported(XElem.geti("maxDevicesSupported"));
        XElem[] childElements = XElem.elems();
        for(int index = 0; index < childElements.length; index++){
            XElem childElemet = childElements[index];
            SylkDeviceModel batteryModel = new SylkDeviceModel();
            batteryModel.load(childElemet);
            sylkDeviceList.add(batteryModel);
        }
    }
    /**
     * isCompatible() method checks if the SylkModelInfo object passed as parameter is compatible with this one:
     * it is compatible if it is null, or if it supports no more devices than this one and all of its
     * device models are contained in this one.
     * @param sylkModel object which will be matched against this SylkModelInfo object
     * @return Returns boolean true if objects are compatible else returns false.
     */
    public boolean isCompatible(SylkModelInfo sylkModel){
        // A null model counts as compatible.
        if(sylkModel == null)
            return true;
        
        // More supported devices than this object allows makes it incompatible at once.
        if(sylkModel.getMaxDevicesSupported() > this.getMaxDevicesSupported()){
            return false;
        }
        Iterator iterator = sylkModel.getSylkDeviceIterator();
        boolean isCompatible = true;
        while(iterator.hasNext()){
            SylkDeviceModel sylkDevice = (SylkDeviceModel)iterator.next();
            // Matching uses SylkDeviceModel.equals, so only the major and minor types count. The
            // first model not found stops the loop.
            if(!containsSylkDevice(sylkDevice)){
                isCompatible = false;
                break;
            }
        }
        return isCompatible;
    }
    
    public boolean containsSylkDevice(SylkDeviceModel sylk){
        return sylkDeviceList.contains(sylk);
    }
    public int getSylkDeviceNumber(){
        return sylkDeviceList.size();
    }
    public Iterator getSylkDeviceIterator(){
        return sylkDeviceList.iterator();
    }
    public int getMaxDevicesSupported() {
        return maxDevicesSupported;
    }
    public void setMaxDevicesSupported(int maxDevicesSupported) {
        this.maxDevicesSupported = maxDevicesSupported;
    }
    /**
     * getSupportedSylkModelsAsString() method return String object with value as a combination of all the SylkDeviceModels SylkDeviceName values.
     * @return Returns String value
     */
    public String getSupportedSylkModelsAsString(){
        Iterator iterator = getSylkDeviceIterator();
        String sylkSupportedModels = "";
        while(iterator.hasNext()){
            SylkDeviceModel sylkDevice = (SylkDeviceModel)iterator.next();
            sylkSupportedModels += (' ' + sylkDevice.getSylkDeviceName());
        }
        return sylkSupportedModels;
    }
    /**
     * addSylkDeviceModel() add the SylkDeviceModel object passed as perameter to the sylkDeviceList ArrayList object
     * @param sylkDeviceModel Object to be added in ArrayList
     */
    public void addSylkDeviceModel(SylkDeviceModel sylkDeviceModel){
        sylkDeviceList.add(sylkDeviceModel);
    }
}
