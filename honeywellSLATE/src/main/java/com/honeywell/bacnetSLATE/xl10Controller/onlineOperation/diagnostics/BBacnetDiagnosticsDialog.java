/*
 * Drives a diagnostics dialog that reads and writes the outputs of a BBacnetSpyder controller over
 * the network. readOutputNames first collects the modulating and binary output terminals whose
 * first terminal is assigned, filling arrMONames, arrBONames and two shared maps that key each
 * output name to its object id and to a type code, 1 for analog and 4 for binary. Every later read
 * or write looks an output up in those maps by the text of its name label, packs object type, id,
 * property number, data type and optional array index and value into a fresh BComponent, and hands
 * it to getNetworkObject or setNetworkObj. Widget arrays are paired by index, so the name label,
 * edit widget and manual checkbox at the same index describe one output.
 */
package com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics;

import com.honeywell.bacnetSLATE.points.BBacnetBOTerminal;
import com.honeywell.bacnetSLATE.points.BBacnetMOTerminal;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.onlineOperation.diagnostics.BDiagnosticsDialog;
import com.tridium.workbench.shell.WbMain;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;

public class BBacnetDiagnosticsDialog extends BDiagnosticsDialog
{
  //
  //  Object
  //
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Reads property 85 of the named output and returns it as text. Type 1 is read with data type 5
   * and the reply cast to BFloat; type 4 is read with data type 4 and cast to BInteger, so a
   * binary value of 1 comes back as "1.0". Any other type leaves the result at 0 and returns
   * "0.0". A name not registered by readOutputNames gives a null map value, which parseInt rejects
   * with a NumberFormatException.
   */
  public String getValuesFromControllerForDiagnostics(String moName)
    throws Exception
  {
    float nwReturnValue = 0;

    int objId = Integer.parseInt((String)backendNwObjId.get(moName));
    int objType = Integer.parseInt((String)backendType.get(moName));
    BComponent nwObj =  new BComponent();

    nwObj.add("objectType",BInteger.make(objType));
    nwObj.add("objectIdentifier",BInteger.make(objId));
    // Property 85 is requested here, while the manual-state checks and all writes below use
    // property 87.
    nwObj.add("propertyIdentifer",BInteger.make(85));
    //
    //for analog type
    //
    if(1 == objType)
    {
      nwObj.add("dataType",BInteger.make(5));
      nwReturnValue = ( (BFloat)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(nwObj)).getFloat();
    }
    else if(4 == objType)
    {
    //
    //for binary type
    //
      nwObj.add("dataType",BInteger.make(4));
      nwReturnValue = ( (BInteger)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(nwObj)).getInt();
    }
    return Float.toString(nwReturnValue);
  }

  public boolean isControllerInManualMode()
  {
	  return false;
  }

  /**
   * Treats an output as manual when a read of property 87 at array index PROPERT_ID_ARRAY_INDEX
   * returns a non-null value; type 1 is read with data type 5, type 4 with data type 4, and any
   * other type stays false. Any exception from building or sending the request is swallowed and
   * gives false. The two map lookups run before the try, so an unregistered name still throws out
   * of the method.
   */
  public boolean isOutputInManualMode(String moName)
  {
    boolean nwReturnValue = false;

    int objId = Integer.parseInt((String)backendNwObjId.get(moName));
    int objType = Integer.parseInt((String)backendType.get(moName));

    try
    {

      BComponent nwObj =  new BComponent();

      nwObj.add("objectType",BInteger.make(objType));
      nwObj.add("objectIdentifier",BInteger.make(objId));
      nwObj.add("propertyIdentifer",BInteger.make(87));
      nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
      //
      //for analog type
      //
      if(1 == objType)
      {
        nwObj.add("dataType",BInteger.make(5));
        if( (BFloat)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(nwObj) != null)
        {
          nwReturnValue = true;
        }
      }
      else if(4 == objType)
      {
      //
      //for binary type
      //
        nwObj.add("dataType",BInteger.make(4));
        if (((BInteger)((BBacnetSpyder)ObjBXL10NextGen).getNetworkObject(nwObj)) != null)
        {
          nwReturnValue = true;
        }
      }
    }
    catch (Exception ex)
    {
    }

    return nwReturnValue;
  }

  /**
   * Writes every listed output back at property 87, array index PROPERT_ID_ARRAY_INDEX, with data
   * type 12, whether or not its manual checkbox is ticked. Modulating outputs send the number
   * typed in the paired text field; binary outputs send the selected drop-down index as a float,
   * so index 1 is sent as 1.0. Each label's text must be a key put into the maps by
   * readOutputNames.
   */
  public void setControllerInAutoMode()
  {
    //
    //to set modulating outputs
    //
    if(ModOpNameLabelWidget != null)
    {
      for(int i = 0; i < ModOpNameLabelWidget.length; i++)
      {
        String name = ((BLabel)ModOpNameLabelWidget[i]).getText();
        int objId = Integer.parseInt((String)backendNwObjId.get(name));
        int objType = Integer.parseInt((String)backendType.get(name));

        String strMOValue = ((BFloatTextField)ModOpEditTextWidget[i]).getText();

        BComponent nwObj =  new BComponent();

        nwObj.add("objectType",BInteger.make(objType));
        nwObj.add("objectIdentifier",BInteger.make(objId));
        nwObj.add("propertyIdentifer",BInteger.make(87));
        nwObj.add("dataType",BInteger.make(12));
        nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
        nwObj.add("propertyValue",BFloat.make(strMOValue));

        ((BBacnetSpyder)ObjBXL10NextGen).setNetworkObj(nwObj);
      }
    }

    //
    //to set binary outputs
    //
    if(BinaryOpNameLabelWidget != null)
    {
      for(int i = 0; i < BinaryOpNameLabelWidget.length; i++)
      {
        String name = ((BLabel)BinaryOpNameLabelWidget[i]).getText();
        int objId = Integer.parseInt((String)backendNwObjId.get(name));
        int objType = Integer.parseInt((String)backendType.get(name));

        int strBOIndex = ((BListDropDown)BinaryOpEditDropDownWidget[i]).getSelectedIndex();
        String strBOValue = Integer.toString(strBOIndex);

        BComponent nwObj =  new BComponent();

        nwObj.add("objectType",BInteger.make(objType));
        nwObj.add("objectIdentifier",BInteger.make(objId));
        nwObj.add("propertyIdentifer",BInteger.make(87));
        nwObj.add("dataType",BInteger.make(12));
        nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
        nwObj.add("propertyValue",BFloat.make(strBOValue));

        ((BBacnetSpyder)ObjBXL10NextGen).setNetworkObj(nwObj);
      }
    }
  }

  public void setControllerInManualMode()
  {
    //not applicable for Spyder, hence null implementation
    return;
  }

  /**
   * Private, so reached only from the Set button handler; the writing itself is done by
   * setValuesToControllerAfterDiagnostics.
   */
  private final void setOutputObjects()
  {
    //here we do the stuff of setting during write back
    setValuesToControllerAfterDiagnostics();
  }

  /**
   * Writes each output to property 87 at array index PROPERT_ID_ARRAY_INDEX, choosing the data
   * type from its manual checkbox. A ticked modulating output sends its text as a BFloat with data
   * type 5, and a ticked binary output sends its drop-down index as a BDynamicEnum with data type
   * 4; an unticked output of either kind is sent with data type 12 and its value as a BFloat. The
   * loops run over the checkbox arrays but also index the label and edit arrays, so all of them
   * must have the same length.
   */
  public void setValuesToControllerAfterDiagnostics()
  {
    //
    //to set modulating outputs
    //
    if(ModOpCheckBoxManual != null)
    {
      for(int i = 0; i < ModOpCheckBoxManual.length; i++)
      {
        String name = ((BLabel)ModOpNameLabelWidget[i]).getText();
        String strMOValue = null;
        int objId = Integer.parseInt((String)backendNwObjId.get(name));
        int objType = Integer.parseInt((String)backendType.get(name));

        BComponent nwObj =  new BComponent();

        if(((BCheckBox)ModOpCheckBoxManual[i]).isSelected() == true)
        {
          strMOValue = ((BFloatTextField)ModOpEditTextWidget[i]).getText();
          nwObj.add("objectType",BInteger.make(objType));
          nwObj.add("objectIdentifier",BInteger.make(objId));
          nwObj.add("propertyIdentifer",BInteger.make(87));
          nwObj.add("dataType",BInteger.make(5));
          nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
          nwObj.add("propertyValue",BFloat.make(strMOValue));
        }
        else
        {
          strMOValue = ((BFloatTextField)ModOpEditTextWidget[i]).getText();
          nwObj.add("objectType",BInteger.make(objType));
          nwObj.add("objectIdentifier",BInteger.make(objId));
          nwObj.add("propertyIdentifer",BInteger.make(87));
          nwObj.add("dataType",BInteger.make(12));
          nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
          nwObj.add("propertyValue",BFloat.make(strMOValue));
        }

        ((BBacnetSpyder)ObjBXL10NextGen).setNetworkObj(nwObj);
      }
    }

    //
    //to set binary ouputs
    //
    if(BinaryOpCheckBoxManual != null)
    {
      for(int i = 0; i < BinaryOpCheckBoxManual.length; i++)
      {
        String name = ((BLabel)BinaryOpNameLabelWidget[i]).getText();
        String strBOValue = null;
        int objId = Integer.parseInt((String)backendNwObjId.get(name));
        int objType = Integer.parseInt((String)backendType.get(name));

        BComponent nwObj =  new BComponent();

        if(((BCheckBox)BinaryOpCheckBoxManual[i]).isSelected() == true)
        {
          int strBOIndex = ((BListDropDown)BinaryOpEditDropDownWidget[i]).getSelectedIndex();
          nwObj.add("objectType",BInteger.make(objType));
          nwObj.add("objectIdentifier",BInteger.make(objId));
          nwObj.add("propertyIdentifer",BInteger.make(87));
          nwObj.add("dataType",BInteger.make(4));
          nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
          nwObj.add("propertyValue",BDynamicEnum.make(strBOIndex));
        }
        else
        {
          int strBOIndex = ((BListDropDown)BinaryOpEditDropDownWidget[i]).getSelectedIndex();
          strBOValue = Integer.toString(strBOIndex);
          nwObj.add("objectType",BInteger.make(objType));
          nwObj.add("objectIdentifier",BInteger.make(objId));
          nwObj.add("propertyIdentifer",BInteger.make(87));
          nwObj.add("dataType",BInteger.make(12));
          nwObj.add("propertyArrayIndex",BInteger.make(PROPERT_ID_ARRAY_INDEX));
          nwObj.add("propertyValue",BFloat.make(strBOValue));
        }

        ((BBacnetSpyder)ObjBXL10NextGen).setNetworkObj(nwObj);
      }
    }
    return;
  }

  /**
   * Builds the output lists from the controller's terminalDetails component. A terminal counts as
   * present only when getTerminal1 is not -1; for example, three modulating terminals where the
   * second returns -1 give a two-name arrMONames. Each present terminal's name is mapped to its
   * object id and to type 1 or 4, both as decimal strings. The maps are not cleared here, so a
   * repeated call overwrites entries with the same name and keeps the rest. This must run before
   * any lookup by name, since every other method parses these map values.
   */
  public void readOutputNames()
    throws Exception
  {
      String name = null;
      Array modArray = new Array(String.class);
      Array outArray = new Array(String.class);
      int objId;
      int objType;
      //
      //read data from controller
      //
      BTerminalDetails terminalObj = (BTerminalDetails)(((BComponent)ObjBXL10NextGen).get("terminalDetails"));

      //lease till i dont read
      BUtilityClass.customLease(terminalObj , 2);
      // Each entry is cast to both BIOTerminal and BBacnetMOTerminal below, so the modulating
      // outputs must be of that kind.
      BStruct[] ModOpTerminals = terminalObj.getModulatingOutputs();

      for(int i = 0 ; i < ModOpTerminals.length ; i++)
      {
        if(((BIOTerminal)ModOpTerminals[i]).getTerminal1() != -1)
        {
          //adding the mo-outputs to array
          name = ModOpTerminals[i].getName();
          modArray.add(name);
          objId = ((BBacnetMOTerminal)ModOpTerminals[i]).getObjectId();
          //adding the objId
          backendNwObjId.put(name,Integer.toString(objId));
          //adding type for analog
          objType = 1;
          backendType.put(name,Integer.toString(objType));
        }
      }

      // modArray was created for String.class, so trim returns an array sized to the names added,
      // which the String[] cast accepts.
      arrMONames = (String[])modArray.trim();

      // The lease is taken again before the binary outputs are read, just as it was before the
      // modulating ones.
      BUtilityClass.customLease(terminalObj , 2);
      BStruct[] OutputTerminals = terminalObj.getBinaryOutputs();

      for(int i = 0 ; i < OutputTerminals.length ; i++)
      {
        //If 1st  Terminal is there,consider that as that point is there
        if(((BIOTerminal)OutputTerminals[i]).getTerminal1() != -1)
        {
          //adding the bo-outputs to array
          name = OutputTerminals[i].getName();
          outArray.add(name);
          objId = ((BBacnetBOTerminal)OutputTerminals[i]).getObjectId();
          //adding the objId
          backendNwObjId.put(name,Integer.toString(objId));
          //adding type for digital
          objType = 4;
          backendType.put(name,Integer.toString(objType));
        }
      }

      arrBONames = (String[])outArray.trim();

      return;
}

  public boolean isDeviceModeVisible()
  {
    return false;
  }

  public boolean isModeVisibleForOuput()
  {
    return true;
  }

  /**
   * Attaches handlers for the Set button, the two manual checkbox arrays and Help, then calls the
   * superclass version. The checkbox handlers are attached only when their arrays exist, so this
   * must run after those widget arrays are built.
   */
  protected void InstantiateSubscribers()
  {
    //
    //this is for the set button
    //
    new WidgetSubscriber()
    {

      // Validates every ticked modulating output before anything is written: the first value that
      // validateModualtingOutputs rejects shows its message and returns, so no output is written
      // at all. Ticked binary outputs need no check and only mark that something is enabled. When
      // at least one box of either kind is ticked, setOutputObjects writes all outputs, the
      // unticked ones with data type 12; when none is ticked, the SetError text is shown instead.
      public final void actionPerformed(BWidgetEvent event)
      {
        boolean allDisabled = true;

        if(ModOpCheckBoxManual != null)
        {
          for (int i = 0; i < ModOpCheckBoxManual.length; i++)
          {
            if(((BCheckBox)ModOpCheckBoxManual[i]).isSelected() == true)
            {
              //is enable
              allDisabled = false;
              String strValue = ((BFloatTextField)ModOpEditTextWidget[i]).getText();
              String strMOName = ((BLabel)ModOpNameLabelWidget[i]).getText();
              try
              {
                 validateModualtingOutputs((BFloatTextField)ModOpEditTextWidget[i],strMOName);
              }
              catch(Exception ex)
              {
                ex.printStackTrace();
                BDialog.error(ObjNewDialog,ex.getMessage());
                return;
              }
            }
          }
        }
        if(BinaryOpCheckBoxManual != null)
        {
          for (int i = 0; i < BinaryOpCheckBoxManual.length; i++)
          {
            if(((BCheckBox)BinaryOpCheckBoxManual[i]).isSelected() == true)
            //is enable
            allDisabled = false;
          }
        }

        if(allDisabled != true)
        {
          setOutputObjects();
        }
        else
        {
            BDialog.error(ObjNewDialog,lx.getText("BDiagnosticsDialog.SetError"));
        }
      }
    }
    .subscribe(bbSet);

    if(ModOpCheckBoxManual != null)
    {
      //
      //this is for the manual checkboxes, for modulating outputs
      //
      new WidgetSubscriber()
        {

          // Any action on any modulating checkbox re-syncs every text field with its own checkbox,
          // so the whole array is walked rather than only the box that fired.
          public final void actionPerformed(BWidgetEvent bwevent)
          {
            for (int i = 0; i < ModOpCheckBoxManual.length; i++)
            {
              if(((BCheckBox)ModOpCheckBoxManual[i]).isSelected() == true)
              {
                ModOpEditTextWidget[i].setEnabled(true);
              }
              else
              {
                ModOpEditTextWidget[i].setEnabled(false);
              }
            }
          }

        }
        .subscribe(ModOpCheckBoxManual, 0, null);
    }

    if(BinaryOpCheckBoxManual != null)
    {
      //
      //this is for the manual checkboxes, for binary outputs
      //
      new WidgetSubscriber()
        {

          // Same re-sync as for the modulating outputs, applied to the binary drop-downs.
          public final void actionPerformed(BWidgetEvent bwevent)
          {
            for (int i = 0; i < BinaryOpCheckBoxManual.length; i++)
            {
              if(((BCheckBox)BinaryOpCheckBoxManual[i]).isSelected() == true)
              {
                BinaryOpEditDropDownWidget[i].setEnabled(true);
              }
              else
              {
                BinaryOpEditDropDownWidget[i].setEnabled(false);
              }
            }
          }

        }
        .subscribe(BinaryOpCheckBoxManual, 0, null);
    }

    //
    //this is for Help
    //
    new WidgetSubscriber()
    {
        public final void actionPerformed(BWidgetEvent Event)
        {
          // Opens the module's diagnostics help page in the Workbench shell that holds the Help
          // button.
          WbMain.openHelp(BWbShell.getWbShell(bbHelp), BOrd.make("local:|module://docHoneywellSpyder/doc/Diagnostics/DiagnosticsOfBacnetDevice.html"));
        }
    }
    .subscribe(bbHelp);

    super.InstantiateSubscribers();

  }

  /**
   * Reads the manual state of the ticked outputs and asks before writing them back. Each loop
   * stops at its first ticked output that isOutputInManualMode reports as manual, but the binary
   * loop still runs after a modulating hit. response starts at 4, so when no ticked output is
   * manual, setControllerInAutoMode runs without a prompt; after a prompt, any answer other than 4
   * skips the write. Checkbox i is matched to arrMONames[i] or arrBONames[i], which assumes the
   * checkboxes follow the order of those arrays.
   */
  protected void PromptUserForAutoMode(BWidget ObjButtonSource)
  {
    boolean promptValue = false;
    int response = 4; //Yes

    if(ModOpCheckBoxManual != null)
    {
      for(int i = 0; i < ModOpCheckBoxManual.length; i++)
      {
        if(((BCheckBox)ModOpCheckBoxManual[i]).isSelected() == true)
        {
          if(isOutputInManualMode(this.arrMONames[i]) == true)
          {
            promptValue = true;
            break;
          }
        }
      }
    }

    if(BinaryOpCheckBoxManual != null)
    {
      for(int i = 0; i < BinaryOpCheckBoxManual.length; i++)
      {
        if(((BCheckBox)BinaryOpCheckBoxManual[i]).isSelected() == true)
        {
          if(isOutputInManualMode(this.arrBONames[i]) == true)
          {
            promptValue = true;
            break;
          }
        }
      }
    }

    if(promptValue == true)
    {
      response = BDialog.open(ObjButtonSource, lx.getText("Diagnostics"), lx.getText("BacnetPromptAutoMode"), 12, BDialog.QUESTION_ICON, null);
    }

    if(response == 4)//Yes
    {
      // A failing write is reported with the DeviceFaultError text; outputs written before the
      // failure keep their new values.
      try
      {
        setControllerInAutoMode();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        BDialog.error(ObjNewDialog,lx.getText("DeviceFaultError"));
        return;
      }
    }
  }

  public boolean isDefaultOutputEditAllowed()
  {
	  return false;
  }
  //
  //This map contains the objectid of the  terminals against the grayed out name
  //which is same as the ui name
  //
  Map backendNwObjId;
  /**
   * Same keys as backendNwObjId; the values are "1" for modulating outputs and "4" for binary
   * ones, and they decide which data type a read uses.
   */
  Map backendType;

  private final void initMaps()
  {
    backendNwObjId = new HashMap();
    backendType = new HashMap();
  }


  public BBacnetDiagnosticsDialog()
  {
    super();
    // The maps are created here, so they exist empty before readOutputNames fills them.
    initMaps();
  }

  public static final Type TYPE;
  /**
   * Array index sent with every property-87 read and write.
   */
  private static final int PROPERT_ID_ARRAY_INDEX = 8;

  static
  {
    // Loaded once when the class initialises and returned by getType.
    TYPE = Sys.loadType(BBacnetDiagnosticsDialog.class);
  }
}
