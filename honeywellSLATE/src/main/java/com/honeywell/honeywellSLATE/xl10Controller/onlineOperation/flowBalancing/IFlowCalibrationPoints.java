package com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.flowBalancing;

/**
 * Reads and writes the controller's VAV flow balancing points for BFlowCalibrationDialog. The
 * writers return whether the write succeeded.
 */
public interface IFlowCalibrationPoints
{
  /**
   * BFlowCalibrationDialog.NO_CALIB_DONE or MAX_CALIB_DONE.
   */
  public int readFlowCalibrationFlag();

  /**
   * Takes the flag values listed for readFlowCalibrationFlag; false means the write did not
   * succeed.
   */
  public boolean writeFlowCalibrationFlag(int flag);

  public float readMaxFlowSetpoint();

  public boolean writeMaxFlowSetpoint(float value);

  public float readMinFlowSetpoint();

  public boolean writeMinFlowSetpoint(float value);

  public float readMaxFlow();

  public boolean writeMaxFlow(float value);

  public float readMinFlow();

  public boolean writeMinFlow(float value);

  public float readKFactor();

  public boolean writeKFactor(float value);

  public float readKFactorSetpoint();

  public boolean writeKFactorSetpoint(float value);

  /**
   * Box flow, damper position, duct area, pressure offset and velocity pressure have readers only;
   * this interface offers no way to write them.
   */
  public float readBoxFlow();

  public float readDamperPosition();

  public float readDuctArea();

  public float readPressureOffset();

  public float readVelocityPressureSensor();

  /**
   * The manual override state of the controller.
   */
  public int readControllerMode();

  public boolean writeControllerMode(int mode);

  /**
   * The flow commanded with the manual override.
   */
  public boolean writeControllerFlow(float flow);

  /**
   * Unit names of the flow and pressure points.
   */
  public String getFlowUnit();

  public String getPressureUnit();

  /**
   * Proxies are disabled while a calibration run reads the points and enabled again after it.
   */
  public void enableProxies();

  public void disableProxies();
}
