package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

/**
 * This class is data class to store the IO type details
 * that compatible for the Address. 
 */
public class BCompatibleIOList extends BStruct {

    ///////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////
    
    private void initFields() {
        // Only isMiscAddress is set here; the other boolean and short fields take Java defaults,
        // while the strings and lists stay null until their setters run.
        isMiscAddress= false;
    }
    
    /**
     * Empty Constructor
     */
    public BCompatibleIOList() {
        super();
        // Runs after super() so the fields start from a known state before any caller uses the
        // setters.
        initFields();
    }
    
    
    ///////////////////////////////////////////////////////////////
    // Class Type
    ///////////////////////////////////////////////////////////////
    
  public static final Type TYPE = Sys.loadType(BCompatibleIOList.class);
  
  ///////////////////////////////////////////////////////////////        
  // Fields
  ///////////////////////////////////////////////////////////////

  /**
   * AddressLabel to Show in Hard Mapping View.
   */
  public String getAddressLabel(){ return addressLabel; }
  /**
   * The label is stored exactly as passed; null is accepted and kept.
   */
  public void setAddressLabel(String value){ this.addressLabel = value; }
  String addressLabel;
  
  /**
   * Actual Type of Address
   */
  public BList getActualIOTypeList(){ return actualIOTypeList; }
  /**
   * Stores the list reference itself, so later changes to the passed BList show through this
   * object.
   */
  public void setActualIOTypeList(BList value){ this.actualIOTypeList = value; }
  BList actualIOTypeList;
  
  /**
   * Supported Type of Address
   */
  public BList getSupportedIOTypeList(){ return supportedIOTypeList; }
  /**
   * Stores the list reference itself, with the same sharing as the actual type list.
   */
  public void setSupportedIOTypeList(BList value){ this.supportedIOTypeList = value; }
  BList supportedIOTypeList;
  
  /**
   * Provides the Information whether the Assigned Address 
   * is Pre Assigned or not     
   */
  public boolean isPreAssigned(){ return isPreAssigned; }
  /**
   * Plain flag with no checks; false until set.
   */
  public void setPreAssigned(boolean value){ this.isPreAssigned = value; }
  boolean isPreAssigned;
  
  /**
   * Provides the Information whether the Address need to be show
   * in the Hard Mapping View
   */
  public boolean isHidden(){ return isHidden; }
  /**
   * When true, the address is meant to be left out of the Hard Mapping View.
   */
  public void setHidden(boolean value){ this.isHidden = value; }
  boolean isHidden;
  
  /**
   * Flag reset to false by the constructor.
   */
  public boolean isMiscAddress(){ return isMiscAddress; }
  public void setMiscAddress(boolean value){ this.isMiscAddress = value; }
  boolean isMiscAddress;
  
  /**
   * Provides the Information of AddressLabel alignment. 
   */
  public String getAddressAlignment(){ return addressAlignment; }
  /**
   * Free-form string with no validation; null until set.
   */
  public void setAddressAlignment(String value){ this.addressAlignment = value; }
  String addressAlignment;
  
  /**
   * Provides the Information of Label Position
   */
  public short getAddressPosition(){ return addressPosition; }
  /**
   * Held as a short, so callers must narrow any int position before storing it.
   */
  public void setAddressPosition(short value){ this.addressPosition = value; }
  short addressPosition;
  
}
