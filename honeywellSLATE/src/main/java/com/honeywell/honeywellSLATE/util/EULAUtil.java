package com.honeywell.honeywellSLATE.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.baja.sys.LocalizableRuntimeException;

/**
 * Class for maintaining EULA acceptance.  This is configured in the
 * file <b>slateDir/Spyder_EULA/PRODUCTCODE_EULA.properties</b>, where the <i>PRODUCTCODE</i>
 * is the alphanumeric ID for the certain product.
 */
public class EULAUtil {

  /**
   * Given a directory name and product code, this method will return the properties file
   * that defines the status of the EULA
   * @param slateDir the base directory
   * @param productCode the unique product identifier
   * @return Propertyfile
   */
  private static final File createPropertiesFile(final String slateDir, final String productCode) {
    // Uses mkdir, not mkdirs, so slateDir itself must already exist.
    final File eulaDir = new File(slateDir, "Spyder_EULA");
    if (!eulaDir.exists()) {
      eulaDir.mkdir();
    }

    // The caller passes the code uppercased, so the name matches the one read in getEULAStatus.
    String filePath = productCode + "_EULA.properties";

    File eulaPropertyFile = new File(eulaDir, filePath);

    try {
      if (!eulaPropertyFile.exists()) {
        eulaPropertyFile.createNewFile();
      }
    } catch (SecurityException se) {
      // Only a SecurityException is raised to the caller; an IOException is logged and the file is
      // still returned.
      throw new LocalizableRuntimeException("honeywellSLATEtool",
          BUtilityClass.lx.getText("EULA.AccessError"));
    } catch (IOException e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }

    return eulaPropertyFile;
  }

  /**
   * Check the stored EULA status
   * @param slateDir
   * @param productCode
   * @return Boolean
   */
  public static boolean getEULAStatus(String slateDir, String productCode) {
    final File eulaDir = new File(slateDir, "Spyder_EULA");
    // Both the file name and the key are uppercased, so the product code is matched regardless of
    // case.
    String filePath = productCode.toUpperCase() + "_EULA.properties";
    File eulaPropertyFile = new File(eulaDir, filePath);

    if (eulaPropertyFile.exists()) {
      Properties props = new Properties();
      try {
        FileInputStream fis = new FileInputStream(eulaPropertyFile);
        props.load(fis);
        fis.close();
      } catch (IOException e) {
      }
      String status = props.getProperty(productCode.toUpperCase());
      if (status != null)
        return new Boolean(status);
    }

    return false;

  }

  /**
   * Set the EULA status
   * @param slateDir - base directory
   * @param productCode - product Code
   * @param msg - status value
   */
  public static void setEULAStatus(String slateDir, String productCode, String msg) {
    File eulaPropertyFile = createPropertiesFile(slateDir, productCode.toUpperCase());
    try {
      // Overwrites the whole file, so only this product's key is kept.
      FileOutputStream fos = new FileOutputStream(eulaPropertyFile);
      Properties props = new Properties();
      props.setProperty(productCode.toUpperCase(), msg);
      props.store(fos, "End User License Agreement");
      fos.close();
    } catch (FileNotFoundException fnfe) {
      BUtilityClass.LOG.trace(fnfe.getMessage(), fnfe);
    } catch (IOException e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }
  }

}
