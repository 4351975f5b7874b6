/*
 * Exposes four station-wide settings (compile while unload, download retries, free heap percentage
 * to keep, warning validation) as a Baja service component and keeps them across restarts in a
 * properties file under the Baja home lib directory. On start, started() calls updateConfigFile,
 * which reads that file if it exists and pushes its values into the static INSTANCE, locating or
 * creating the service under /Services through getInstance. On stop, serviceStopped writes each
 * frozen property's text form back to the same file. The hidden isHeapWithinConfiguredLimit action
 * compares the current free heap percentage with the configured threshold. The static INSTANCE is
 * shared by these paths, so the stop-time save relies on it having been set earlier.
 */
package com.honeywell.honeywellSLATE.services;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BSpyderConfigurationService
  extends BComponent
  implements BIService {
  public static final Property compileWhileUnload = newProperty(0, true, null);
  public boolean getCompileWhileUnload() { return this.getBoolean(compileWhileUnload); }
  public void setCompileWhileUnload(boolean v) { this.setBoolean(compileWhileUnload, v, null);}

  /**
   * Defaults to 3 retries; the facets bound editing to 0 through 5.
   */
  public static final Property downloadRetries = newProperty(0, 3, BFacets.makeInt(0, 5));
  public int getDownloadRetries() { return this.getInt(downloadRetries); }
  public void setDownloadRetries(int v) { this.setInt(downloadRetries, v, null); }

  /**
   * Defaults to 30 percent, with facets limiting the value to 0 through 100 and zero decimal
   * places.
   */
  public static final Property freeHeapToMaintain =
      newProperty(0, 30, BFacets.makeNumeric(BUnit.make("percent", "%", BDimension.DEFAULT), BInteger.make(0), BInteger.make(0), BInteger.make(100)));
  public int getFreeHeapToMaintain() { return this.getInt(freeHeapToMaintain); }
  public void setFreeHeapToMaintain(int v) { this.setInt(freeHeapToMaintain, v, null); }

  public static final Property validateForWarnings = newProperty(0, true, null);
  public boolean getValidateForWarnings() { return this.getBoolean(validateForWarnings); }
  public void setValidateForWarnings(boolean v) { this.setBoolean(validateForWarnings, v, null);}
  /**
   * Hidden from the UI; invoking it runs doIsHeapWithinConfiguredLimit, and the wrapper below
   * casts the returned value to BBoolean.
   */
  public static final Action isHeapWithinConfiguredLimit = newAction(Flags.HIDDEN, null);
  public BBoolean  isHeapWithinConfiguredLimit() { return (BBoolean) this.invoke(isHeapWithinConfiguredLimit, null, null); }

  //region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSpyderConfigurationService.class);
  //endregion Type

  //region Service
  private static BSpyderConfigurationService INSTANCE = null;
  /**
   * Joined to the Baja home lib directory by both the load and the save paths, so both use the
   * same file.
   */
  private static final String CONFIG_SERVICE_FILE_NAME="ConfigService.properties";

  /** Convenience method for getting the service instance, adding it under Services if it is missing. */
  public static BSpyderConfigurationService getInstance(BComponentSpace componentSpace) {
    try {
      // Each call re-resolves the slot and overwrites INSTANCE; any exception, such as a missing
      // slot, falls into the catch, which creates the service.
      INSTANCE=(BSpyderConfigurationService) BOrd.make("slot:/Services/" + BUtilityClass.lx.getText("SpyderConfiguration.slotName")).resolve(componentSpace).get();
    }catch(Exception e) {
      BComponent services = BOrd.make("slot:/Services").resolve(componentSpace).getComponent();
      // Added as TRANSIENT, so the component is not saved with the station; its values survive
      // only through the properties file.
      services.add(BUtilityClass.lx.getText("SpyderConfiguration.slotName"), new BSpyderConfigurationService(),Flags.TRANSIENT);
      services.lease();
      INSTANCE = (BSpyderConfigurationService) services.get(BUtilityClass.lx.getText("SpyderConfiguration.slotName"));
    }

    return INSTANCE;
  }

  /**
   * Checks whether the free heap percentage exceeds the configured limit.
   * @return
   * (javax.baja.sys.BBoolean)  returns true if free memory is more than the configured memory.
   *
   */
  public BBoolean doIsHeapWithinConfiguredLimit(){
    // Measures free memory against the currently allocated heap, not the maximum: 64 MB free of
    // 256 MB total gives 25.0.
    double freeHeap = (Runtime.getRuntime().freeMemory()/(double)Runtime.getRuntime().totalMemory())*100;
    boolean isWithin=false;
    // The percentage is truncated and must strictly exceed the limit: 30.9 with a limit of 30
    // truncates to 30 and yields false.
    if((((long)freeHeap)>getFreeHeapToMaintain()))
      isWithin=true;
    return BBoolean.make(isWithin);
  }

  /**
   * Returns the icon for this service.
   */
  public BIcon getIcon() { return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/configure_block.png"); }

  /**
   * Hides the free heap setting when not running on a JACE platform.
   */
  @Override
   public void serviceStarted() throws Exception
  {
    if (!BDeviceUtil.isJacePlatform()) {
      // Adds HIDDEN to this instance's flags for the slot, keeping the default flags.
      setFlags(freeHeapToMaintain, freeHeapToMaintain.getDefaultFlags() | Flags.HIDDEN);
    }
  }

  /**
   * Loads the saved settings from the properties file, creating an empty file if none exists.
   */
  private static final void updateConfigFile()
  {
    try {
      String configFilePath = Sys.getBajaHome().getAbsolutePath()+"/lib/" + CONFIG_SERVICE_FILE_NAME;

      File configFile = new File(configFilePath);
      Properties properties = new Properties();
      if (!configFile.exists()) {
        // On first run the file is created empty and the defaults stay in place until
        // serviceStopped fills the file.
        configFile.createNewFile();
      } else {
        FileInputStream fis = new FileInputStream(configFile);
        properties.load(fis);
        // Covers the case where started() runs before anything has called getInstance.
        if (INSTANCE == null) {
          INSTANCE = getInstance(Sys.getStation().getComponentSpace());
        }
        // An exception from any of these conversions stops the remaining assignments and is only
        // logged.
        INSTANCE.setCompileWhileUnload(BBoolean.make(properties.getProperty(compileWhileUnload.getName())).getBoolean());
        INSTANCE.setValidateForWarnings(BBoolean.make(properties.getProperty(validateForWarnings.getName())).getBoolean());
        INSTANCE.setFreeHeapToMaintain(BInteger.make(properties.getProperty(freeHeapToMaintain.getName())).getInt());
        INSTANCE.setDownloadRetries(BInteger.make(properties.getProperty(downloadRetries.getName())).getInt());
        fis.close();

      }
    }
    catch (Exception e) {
      BUtilityClass.LOG.error("Error updating Configuration Service values:"
                              + e.getMessage());
    }
  }
  /**
   * Saves the current settings to the properties file when the service stops.
   */
  @Override
   public void serviceStopped() throws Exception
  {
    String configFilePath =  Sys.getBajaHome().getAbsolutePath()+"/lib/" + CONFIG_SERVICE_FILE_NAME;
    File configFile = new File(configFilePath);
    if (!configFile.exists()) {
        configFile.createNewFile();

    }

    Properties properties = new Properties();
    // Each frozen property's name becomes a key and its value's toString the text, which
    // updateConfigFile later parses back with BBoolean.make and BInteger.make.
    Property[] props =  INSTANCE.getFrozenPropertiesArray();

    for(int i=0; i<props.length; i++) {
      properties.setProperty(props[i].getName(), INSTANCE.get(props[i]).toString());
    }
    // Rewrites the whole file on every stop.
    FileOutputStream fos = new FileOutputStream(configFilePath);
    properties.store(fos, null);
    fos.flush();
    fos.close();
  }

  @Override
   public void started() throws Exception
  {
    // The base startup runs first, then the saved values replace the defaults.
    super.started();
     updateConfigFile();
  }
  //endregion

  /**
   * Returns the service types this service is registered as.
   */
  public Type[] getServiceTypes() {
    return new Type[] { getType() };
  }
}
