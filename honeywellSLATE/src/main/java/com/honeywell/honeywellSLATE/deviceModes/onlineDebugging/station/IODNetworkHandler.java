package com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;

import java.util.ArrayList;

import javax.baja.sys.BComponent;

/**
 * IODNetworkHandler provides all the interface method required to handle the
 * Online Debugging functionality.
 * 
 */
public interface IODNetworkHandler {
  /** Pvid mode debugging. */
  public static final int PVID_MODE_OF_DEBUGGING = 0;

  /** Proxy mode debugging. */
  public static final int PROXY_MODE_OF_DEBUGGING = 1;

  /**
   * attachProxyToInputPoint.
   * 
   * @param objInputPoint
   *          , instance of BComponent.
   * @param objOnlineNetworkInterface
   *          , instance of IOnlineNetworkInterfaceHandler.
   */
  public void attachProxyToInputPoint(BComponent objInputPoint,
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterface);

  /**
   * attachProxyToOutputPoint.
   * 
   * @param objOutputPoint
   *          , instance of BComponent.
   * @param objOnlineNetworkInterface
   *          , instance of IOnlineNetworkInterfaceHandler.
   */
  public void attachProxyToOutputPoint(BComponent objOutputPoint,
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterface);

  /**
   * qualifyOutputPointForOnlineDebugging.
   * 
   * @param objOutputPoint
   *          , instance of BComponent.
   */
  public void qualifyOutputPointForOnlineDebugging(BComponent objOutputPoint);

  /**
   * disqualifyOutputPointForOnlineDebugging.
   * 
   * @param objOutputPoint
   *          , instance of BComponent.
   */
  public void disqualifyOutputPointForOnlineDebugging(BComponent objOutputPoint);

  /**
   * getDebugValues.
   * 
   * @param nModeOfDebugging
   *          , debug mode.
   * @param objOnlineNetworkInterfaceHandler
   * @return ArrayList
   * @throws Exception
   */
  public ArrayList getDebugValues(
      int nModeOfDebugging,
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterfaceHandler)
      throws Exception;

  /**
   * setDebugAddressesInController, sets debug address using objOnlineNetworkInterfaceHandler.
   * 
   * @param arrDebugPoints
   *          , ArrayList of debug points.
   * @throws Exception
   */
  public void setDebugAddressesInController(ArrayList arrDebugPoints,
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterfaceHandler)
      throws Exception;

  /**
   * resetDebugAddressesInController.
   * 
   * @throws Exception
   */
  public void resetDebugAddressesInController(
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterfaceHandler)
      throws Exception;

  /**
   * Checks whether the given address in the controller is valid.
   * 
   * @param objAddress
   */
  public boolean isAddressInControllerValid(Object objAddress,
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterfaceHandler)
      throws Exception;

  /**
   * Maximum number of debug points written per batch; BOnlineDebuggingMode caps nStopIndex with
   * this value.
   */
  public int getDebugPointWriteSize();

  /**
   * Maximum number of debug points read back per request, the read-side counterpart of the write
   * size.
   */
  public int getDebugPointReadSize();

  /**
   * Returns the debugging mode to use for the given component; PVID_MODE_OF_DEBUGGING and
   * PROXY_MODE_OF_DEBUGGING are the two defined values.
   */
  public int getModeOfDebugging(BComponent objComponent);

  /**
   * Used while Performing online debug. The amount of time a debug object's cyclic read request is sent to 
   * controller.
  */  
  public int getDebugObjectReadTime();

  /**
   * attachProxyPoints
   * 
   * @param arrPoints
   *          , BComponent[].
   * @param objOnlineNetworkInterfaceHandler
   *          , instance of IOnlineNetworkInterfaceHandler.
   */
  public void attachProxyPoints(
      IOnlineNetworkInterfaceHandler objOnlineNetworkInterfaceHandler,
      BComponent[] arrPoints);

}// end Class IODNetworkHandler
