/*
 * Plain holder pairing a short pin number with a terminal name; a new instance starts at pin 0
 * with a null name until the setters are called.
 */
package com.honeywell.honeywellSLATE.io;

public class DontSensorCalibrateInfo{
  private short pinNo;
  private String terminalName;
  
  public short getPinNo() {
    return pinNo;
  }

  public String getTerminalName() {
    return terminalName;
  }

  public void setPinNo(short pinNo) {
    this.pinNo = pinNo;
  }

  public void setTerminalName(String terminalName) {
    this.terminalName = terminalName;
  }

  private final void initFields()
  {
   pinNo = 0;
   terminalName=null;
  }

  public DontSensorCalibrateInfo()
  {
    initFields();
  }
}
