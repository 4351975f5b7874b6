package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.tridium.bacnet.ui.point.BBacnetPointManager;

import javax.baja.driver.point.BIPointFolder;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

/**
 * BacnetSpyderPointManager is the point manager for the point folders of a Spyder device.
 *
 * @see com.tridium.bacnet.ui.point.BBacnetPointManager
 */
public class BBacnetSpyderPointManager
  extends BBacnetPointManager
{
	  ///////////////////////////////////////////////////////////////////////////////////////////
	  //                                                                                       //
	  // Generated Code Section                                                                //
	  //                                                                                       //
	  ///////////////////////////////////////////////////////////////////////////////////////////

	  /**
	   * @return the <code>Type</code> for this instance of BBacnetSpyderPointManager.
	   */
	  @Override
	public Type getType() { return TYPE; }

	  public static final Type TYPE = Sys.loadType(BBacnetSpyderPointManager.class);

	  /**
	   * Both lexicon fields are the same Spyder lexicon.
	   */
	  public static final Lexicon blex = BBacnetSpyder.lx;
	  public static final Lexicon lex = BBacnetSpyder.lx;


	  private BBacnetSpyderPointDeviceExt bacnetSLATEDeviceExt;

  /**
   * Make the controller for the manager.
   *
   * @return the controller to be used by the manager
   */
  @Override
  protected MgrController makeController()
  {
    return new BacnetSpyderPointController(this);
  }


  /**
   * Get the device ext of the current point folder
   *
   * @return the device extension for the point folder
   */
  public BBacnetSpyderPointDeviceExt getBacnetSpyderPointDeviceExt()
  {
    // The device extension is looked up from the current value and cached until another value is
    // loaded.
    if (bacnetSLATEDeviceExt == null)
    {
      // The current value must be a point folder whose device extension is a Spyder extension, or
      // the cast fails.
      bacnetSLATEDeviceExt = (BBacnetSpyderPointDeviceExt)((BIPointFolder)getCurrentValue()).getDeviceExt();
    }

    return bacnetSLATEDeviceExt;
  }

  /**
   * Get the BACnet device config
   *
   * @return the BACnet device
   */
  public BBacnetSpyder getBacnetDevice()
  {
    return (BBacnetSpyder)getBacnetSpyderPointDeviceExt().getDevice();
  }

  public void doLoadValue(BObject value, Context cx)
  {
    bacnetSLATEDeviceExt = null;
    super.doLoadValue(value, cx);
  }

  public BacnetSpyderPointController getBacnetSpyderController()
  {
    // The controller is the one made by makeController, so this cast holds.
    return (BacnetSpyderPointController)getController();
  }

} // BBacnetSpyderPointManager
