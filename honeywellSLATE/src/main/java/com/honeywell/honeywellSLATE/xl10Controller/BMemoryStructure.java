/*
 * Holds a controller's variable budget as four integer properties (a starting id, a maximum count,
 * and the counts in actual and potential use) and answers whether a number of new points still
 * fits.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMemoryStructure
  extends BComponent
{
  public static final Property nStartPVID = newProperty(0, 0, null);
  
  public int getNStartPVID() { return getInt(nStartPVID); }
  
  public void setNStartPVID(int v) {
    setInt(nStartPVID, v, null);
  }
  
  public static final Property nMaxNumVars = newProperty(0, 0, null);
  
  public int getNMaxNumVars() { return getInt(nMaxNumVars); }
  
  public void setNMaxNumVars(int v) {
    setInt(nMaxNumVars, v, null);
  }
  
  public static final Property nActualUsedMemory = newProperty(0, 0, null);
  
  public int getNActualUsedMemory() { return getInt(nActualUsedMemory); }
  
  public void setNActualUsedMemory(int v) {
    setInt(nActualUsedMemory, v, null);
  }
  
  public static final Property nPotentialUsedMemory = newProperty(0, 0, null);
  
  public int getNPotentialUsedMemory() { return getInt(nPotentialUsedMemory); }
  
  public void setNPotentialUsedMemory(int v) {
    setInt(nPotentialUsedMemory, v, null);
  }
  



  public static final Type TYPE;
  



  public BMemoryStructure() {}
  



  public Type getType()
  {
    return TYPE;
  }
  

  /**
   * True when the points fit in what remains after actual use; with a maximum of 100 and 90 used,
   * 10 points pass and 11 fail.
   */
  public boolean checkActualMemory(int my_numOfPoints_)
  {
    boolean checkStatus = false;
    if (my_numOfPoints_ <= getNMaxNumVars() - getNActualUsedMemory()) {
      checkStatus = true;
    }
    return checkStatus;
  }
  
  /**
   * Same test against potential use, which is stored separately from actual use, so a request can
   * pass one check and fail the other.
   */
  public boolean checkPotentialMemory(int my_numOfPoints_) {
    boolean checkStatus = false;
    if (my_numOfPoints_ <= getNMaxNumVars() - getNPotentialUsedMemory()) {
      checkStatus = true;
    }
    return checkStatus;
  }
  
  static
  {
    TYPE = Sys.loadType(BMemoryStructure.class);
  }
  
}
