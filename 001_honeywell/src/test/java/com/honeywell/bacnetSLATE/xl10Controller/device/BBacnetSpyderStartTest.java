package com.honeywell.bacnetSLATE.xl10Controller.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The station shipped with the host example starts from its file, and the device's start-up adds
 * its parts: the network's BacnetNetMgmt, the configuration service, the binding util, the
 * obsolete link list and the terminal assignment handler.
 */
public class BBacnetSpyderStartTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void stationStartsAndDeviceAddsItsParts() throws Exception
  {
    BStation station = SpyderStationFixture.shippedStation(tmp.newFolder("baja_home"));
    BComponent network = (BComponent)BOrd.make("slot:/Drivers/BacnetNetwork").resolve(station).get();
    BComponent services = (BComponent)station.get("Services");
    BBacnetSpyder device = network.getChildren(BBacnetSpyder.class)[0];
    // BacnetNetMgmt and the configuration service are transient: only start-up puts them there.
    // The parts the file holds are taken out, so start-up has to add them again.
    assertNull(network.get("BacnetNetMgmt"));
    assertNull(services.get("ConfigurationService"));
    device.remove("BacnetBindingUtil");
    device.remove("obsolete_link_list");
    device.remove("TerminalAssignmentHandler");

    station.startStation();
    try
    {
      assertTrue(device.isRunning());
      assertNotNull(network.get("BacnetNetMgmt"));
      assertEquals(6, network.getFlags(network.getSlot("BacnetNetMgmt")));
      assertNotNull(services.get("ConfigurationService"));
      assertNotNull(device.get("BacnetBindingUtil"));
      assertNotNull(device.get("obsolete_link_list"));
      assertNotNull(device.get("TerminalAssignmentHandler"));
      assertEquals("ModelBACnet1", device.getControllerModel());
    }
    finally
    {
      station.stopStation();
    }
  }
}
