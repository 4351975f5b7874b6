package com.honeywell.bacnetSLATE.xl10Controller.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.driver.BDriverContainer;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.tridium.bacnet.stack.InMemoryBacnetDevice;

/**
 * A started station as the host runs it, with a BACnet network and one BBacnetSpyder, in a
 * framework home of its own that holds the stand-ins of the build tools (Slate/bin). The
 * controller is the in-memory BACnet device, set up by controller(); where none is set up the
 * device does not answer.
 */
public abstract class SpyderStationFixture
{
  /**
   * Each name must exist as a class-path resource under Slate/bin. installTools fails on the first
   * one that is missing.
   */
  static final String[] TOOLS = { "SlateCompiler", "SlateModuleConfigBuild", "SlateNetworkVisibilityBuild", "SlateTextBuild", "StationPacker" };
  static final int INSTANCE = 1001;
  /**
   * controller() sets up the in-memory device at this address and INSTANCE, so the device only
   * gets answers when both match.
   */
  static final BBacnetAddress ADDRESS = new BBacnetAddress(0, new byte[] { 5 });

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  File home;
  BStation station;
  BBacnetSpyder device;

  @Before
  public void setUp() throws Exception
  {
    home = tmp.newFolder("baja_home");
    new File(home, "lib").mkdirs();                // the configuration service's properties
    new File(home, "stations/station").mkdirs();
    installTools(home);
    // Set before the station is built and started, so it finds its files under this home.
    System.setProperty("baja.home", home.getPath());

    station = new BStation();
    BComponent services = new BComponent();
    station.add("Services", services);
    services.add("JobService", new BJobService());
    BComponent drivers = new BDriverContainer();
    station.add("Drivers", drivers);
    BBacnetNetwork network = new BBacnetNetwork();
    drivers.add("BacnetNetwork", network);
    device = new BBacnetSpyder();
    network.add("BACnetController", device);
    // The object id and address match controller()'s defaults; with other values the device finds
    // no controller.
    device.setObjectId(BBacnetObjectIdentifier.make(InMemoryBacnetDevice.DEVICE, INSTANCE));
    device.setAddress(ADDRESS);
    station.startStation();
  }

  @After
  public void tearDown()
  {
    station.stopStation();
    // In-memory devices are cleared so one test's controller cannot answer in the next.
    InMemoryBacnetDevice.removeAll();
  }

  /** A controller of the device's model (ModelBACnet1: hardware 1, firmware model 1) and brand 1. */
  static InMemoryBacnetDevice controller() { return controller(INSTANCE, ADDRESS); }

  /** A controller as above at another instance and address. */
  static InMemoryBacnetDevice controller(int instance, BBacnetAddress address)
  {
    InMemoryBacnetDevice d = InMemoryBacnetDevice.setUp(instance, address);
    d.setCharacterString(InMemoryBacnetDevice.DEVICE, instance, 121, "Honeywell");  // Vendor_Name
    d.setUnsigned(InMemoryBacnetDevice.DEVICE, instance, 120, 17);                   // Vendor_Identifier
    d.setCharacterString(InMemoryBacnetDevice.DEVICE, instance, 70, "Spyder");      // Model_Name
    d.setEnumerated(InMemoryBacnetDevice.DEVICE, instance, 112, 0);                  // System_Status
    d.setReal(2, 0, 85, 1);              // AV:0 hardware id
    // (1 << 8) | 1 = 257: brand 1 in bits 8-15 and firmware model 1 in bits 0-5.
    d.setReal(2, 1, 85, (1 << 8) | 1);   // AV:1 brand (bits 8-15) and firmware model (bits 0-5)
    d.setReal(2, 2, 85, 0);              // AV:2..4 firmware version
    d.setReal(2, 3, 85, 1);
    d.setReal(2, 4, 85, 0);
    d.setReal(2, 5, 85, 0);              // AV:5 in use
    d.setFile(301, new byte[0]);
    d.setFile(302, new byte[0]);
    // A Program object per file it loads, ready and running.
    for (int program : new int[] { 262, 263, 301, 302, 303 })
    {
      d.setEnumerated(InMemoryBacnetDevice.PROGRAM, program, InMemoryBacnetDevice.PROP_PROGRAM_CHANGE, 0);
      d.setEnumerated(InMemoryBacnetDevice.PROGRAM, program, InMemoryBacnetDevice.PROP_PROGRAM_STATE, 2);
    }
    return d;
  }

  /** Invokes the action and waits for the job it submitted. */
  BJob run(String action, BValue arg) throws Exception
  {
    BValue r = device.invoke(device.getAction(action), arg);
    BJob job;
    // An action that returns an ORD names its job. Otherwise the newest job in the service is
    // taken, which is only its job if nothing else submitted one in between.
    if (r instanceof BOrd) job = (BJob)((BOrd)r).resolve(station).get();
    else
    {
      BJob[] jobs = BJobService.getService().getJobs();
      job = jobs[jobs.length - 1];
    }
    // join returns false after 20 s; the failure names the action.
    assertTrue(action + " still running", job.join(20000));
    return job;
  }

  /** Puts the stand-ins of the build tools in the home's Slate/bin. */
  public static void installTools(File home) throws Exception
  {
    File bin = new File(home, "Slate/bin");
    bin.mkdirs();
    for (String tool : TOOLS)
    {
      InputStream in = SpyderStationFixture.class.getClassLoader().getResourceAsStream("Slate/bin/" + tool);
      assertNotNull("stand-in tool " + tool, in);
      try { Files.copy(in, new File(bin, tool).toPath(), StandardCopyOption.REPLACE_EXISTING); }
      finally { in.close(); }
      // A file written from a stream is not executable, so the bit is set after each copy.
      new File(bin, tool).setExecutable(true);
    }
  }

  File deviceDir() { return new File(home, "stations/station/BACnetController"); }
  File buildFile() { return new File(home, "stations/station/BACnetController.zip"); }

  /**
   * The station shipped with the host example (its device at slot:/Drivers/BacnetNetwork/BACnetController),
   * loaded, not started, from a copy of its framework home in home, so the test leaves the shipped one as it is.
   */
  public static BStation shippedStation(File home) throws Exception
  {
    // Resolved against the working directory: one level up first, then in the directory itself.
    File shipped = new File("../stubs/baja_home");
    if (!shipped.isDirectory()) shipped = new File("stubs/baja_home");
    try (Stream<Path> files = Files.walk(shipped.toPath()))
    {
      for (Path p : (Iterable<Path>)files::iterator)
      {
        // Mirrors each path under home. For example, stubs/baja_home/stations/station/config.bog
        // becomes home/stations/station/config.bog.
        Path q = home.toPath().resolve(shipped.toPath().relativize(p).toString());
        // Files.walk lists a directory before its contents, so parents exist before their files
        // are copied.
        if (Files.isDirectory(p)) Files.createDirectories(q);
        else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Points baja.home at the copy, so the loaded station uses the copied files.
    System.setProperty("baja.home", home.getPath());
    return host.Station.load(new File(home, "stations/station/config.bog"));
  }
}
