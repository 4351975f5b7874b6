package com.honeywell.honeywellSLATE.io.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Flags;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.BWbView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * A binary output added to the control program gets a terminal of the controller model; bound in
 * its dialog to a feature of the controller's base module (the module database of the shipped
 * framework home, the device's modules.xml), the binding is saved for the block and the point's
 * pin shows the bound resource. The wiring diagram then moves it to another output terminal.
 */
public class BSlateIOReferenceTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void binaryOutputBoundToARelayOfTheBaseModule() throws Exception
  {
    File device = start(null);

    BApplicationLogic logic = st.open();
    BComponent bo = (BComponent)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIOManager()
      .createIOObject(logic, BXL10NextGenPointType.xl10_do);
    // The pin label the wire sheet shows, as points from the palette or an upload carry it.
    bo.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
    logic.add("BO1", (BValue)bo, 0, null, new BasicContext());
    // Added to the program, it takes the model's first free digital output terminal (DO1).
    BComponent io = (BComponent)bo.get("IOComp");
    assertEquals(BInteger.make(20), io.get("Terminal1"));
    assertEquals(BInteger.make(20), terminal().get("terminal1"));
    BWbShell shell = st.workbench();

    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BModulatingPointDialogTest.pick(d, "edd_FeatureType", "Relay output");
        BModulatingPointDialogTest.pick(d, "edd_Module", "m1: Base Module");
        BModulatingPointDialogTest.pick(d, "edd_FeatureSelect", "Relay 1");
        return "bb_BinaryOpOk";
      }
    });
    st.press(bo, "config");

    assertEquals(BString.make("m1r1"), bo.get("Pin1"));
    assertEquals(BInteger.make(20), io.get("Terminal1"));
    String bindings = new String(Files.readAllBytes(new File(device, "modulebindings.xml").toPath()), "UTF-8");
    assertTrue(bindings, bindings.contains("<blockUUID>" + bo.get("blockUUID") + "</blockUUID>"));
    assertTrue(bindings, bindings.contains("<resourceid>m1r1</resourceid>"));

    // The wiring diagram (the device's Views menu), with the tool bar the shell shows for it: BO1
    // chosen in the drop-down of DO2 (Widget43) and saved is on DO2, the pin still shows the bound
    // resource, and the tool bar's job status says no job is running.
    st.press(st.device, "WiringDiagram");
    BWbView view = shell.getActiveView();
    BModulatingPointDialogTest.pick(view, "Widget43", "BO1");
    ((BAbstractButton)ControlProgramStation.find(view, "Widget56")).press();
    for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof BSpyderProgressDialog.Worker) t.join(20000);
    assertEquals(BInteger.make(21), terminal().get("terminal1"));
    assertEquals(BInteger.make(21), io.get("Terminal1"));
    assertEquals(BString.make("m1r1"), bo.get("Pin1"));
    assertEquals("Button TaskProgressIcon text=\"Controller - No jobs running\"\n",
      ControlProgramStation.find(shell, "TaskProgressIcon").dumpTree());
  }

  @Test
  public void sensorLimitsFromTheirDialogSavedWithTheBinding() throws Exception
  {
    File device = start("<doc><data><feature><type>FID_Vin</type><enable>0</enable>"
      + "<resources>r2</resources><description>Voltage 1</description><id>r2</id></feature></data></doc>");
    BApplicationLogic logic = st.open();
    BComponent ai = (BComponent)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIOManager()
      .createIOObject(logic, BXL10NextGenPointType.xl10_ai);
    logic.add("AI1", (BValue)ai, 0, null, new BasicContext());
    st.workbench();

    // Bound to the module's voltage input, with limits 5 and 95 entered in the Sensor limits dialog.
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BModulatingPointDialogTest.pick(d, "edd_FeatureType", "Voltage input");
        BModulatingPointDialogTest.pick(d, "edd_Module", "m1: Base Module");
        BModulatingPointDialogTest.pick(d, "edd_FeatureSelect", "Voltage 1");
        BModulatingPointDialogTest.pick(d, "edd_ModIpDataCat", "Unit - less");
        BDialog.queueAnswer(new BDialog.Answer()
        {
          public Object answer(BDialog limits)
          {
            ((BTextField)ControlProgramStation.find(limits, "txtLowLimit")).setText("5");
            ((BTextField)ControlProgramStation.find(limits, "txtHighLimit")).setText("95");
            return "OK";
          }
        });
        ((BAbstractButton)ControlProgramStation.find(d, "bb_SensorLimits")).press();
        return "bb_ModulatingIpOk";
      }
    });
    st.press(ai, "config");

    String bindings = new String(Files.readAllBytes(new File(device, "modulebindings.xml").toPath()), "UTF-8");
    assertTrue(bindings, bindings.contains("<resourceid>m1r2</resourceid>"));
    assertTrue(bindings, bindings.contains("<SensorLimitLow>5</SensorLimitLow>"));
    assertTrue(bindings, bindings.contains("<SensorLimitHigh>95</SensorLimitHigh>"));
  }

  /**
   * Starts the station on a home with the shipped module database (its base module replaced when
   * baseModule is given) and a device with one base module; returns the device's folder.
   */
  private File start(String baseModule) throws Exception
  {
    File home = tmp.newFolder("baja_home");
    File db = new File(home, "Slate/database");
    db.mkdirs();
    for (File f : new File("../stubs/baja_home/Slate/database").listFiles())
      Files.copy(f.toPath(), new File(db, f.getName()).toPath());
    if (baseModule != null)
      Files.write(new File(db, "BaseModule.xml").toPath(), baseModule.getBytes("UTF-8"));
    st = new ControlProgramStation(home);
    File device = new File(home, "stations/" + st.device.getStationName().getString() + "/" + st.device.getName());
    device.mkdirs();
    Files.write(new File(device, "modules.xml").toPath(), ("<doc><module><name>Base Module</name><type>BASE</type>"
      + "<option>0</option><number>1</number><uuid>m1uuid</uuid></module></doc>").getBytes("UTF-8"));
    return device;
  }

  /** The device's terminal entry of BO1. */
  private BComplex terminal() { return (BComplex)((BComponent)st.device.get("terminalDetails")).get("BO1"); }
}
