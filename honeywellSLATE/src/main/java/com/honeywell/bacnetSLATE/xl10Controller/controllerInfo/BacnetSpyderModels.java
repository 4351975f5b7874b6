package com.honeywell.bacnetSLATE.xl10Controller.controllerInfo;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;

import java.util.LinkedHashMap;
import java.util.Map;

/**Class used for loading BACnet SPyder models.*/
public class BacnetSpyderModels extends SpyderModels
{
  //~ Instance fields --------------------------------------------------------------------------

  private static SpyderModels instance = null;
  /**
   * The map is static and shared, so the model file is loaded at most once for all instances.
   */
  private static Map spyderModels = null;

  //~ Methods ----------------------------------------------------------------------------------

  //****************************************************************************
  // Method
  //****************************************************************************
  /**
   * Returns singleton class instance
   * @return SpyderModels
   */
  public static SpyderModels getInstance()
  {
    // The lazy check is not synchronized, so concurrent first calls could build more than one
    // instance.
    if (instance == null)
    {
      instance = new BacnetSpyderModels();
    }

    return instance;
  }

  //****************************************************************************
  // Accessor method
  //****************************************************************************
  /**
   * Returns the map of BACnet Spyder model descriptors
   * @return Models
   */
  public Map getModels()
  {
    // Returns null until getInstance has run the constructor.
    return spyderModels;
  }

  //****************************************************************************
  // Constructor
  //****************************************************************************
  /**
   * Constructs a singleton class instance
   */
  private BacnetSpyderModels()
  {
    if (spyderModels == null)
    {
      // LinkedHashMap keeps the models in the order they are read from the XML file.
      spyderModels = new LinkedHashMap();
      initializeModels("local:|module://honeywellSLATEdevice/XL10NextGenXML/BacnetSpyder.xml",
                       spyderModels);
    }
  }
}
