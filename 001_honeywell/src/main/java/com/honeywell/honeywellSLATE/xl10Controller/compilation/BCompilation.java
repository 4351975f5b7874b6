package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlConstant;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlLoopStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlVariablesConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorStoresCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.baja.batchJob.BValueList;
import javax.baja.job.BJob;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.xml.XElem;

/**
* @manual
*/
public class BCompilation
  extends BComponent
  implements ICompiler
{
  /**
   * Groups an offset, a count and an index so they can be held together in objLinMapValue or
   * stored as values in mapLinearization.
   */
  class Linearization
  {
    int nOffset;
    int nCount;
    int nIndex;
  }

  public XElem xmlPvidTempMap;
  public XElem xmlFBTempMap;
  public XElem xmlBlockTempMap;

  public XElem xmlIOBlocks;

  public static final Type TYPE = Sys.loadType(BCompilation.class) ;
  public Type getType() { return TYPE; }

  /**
   * PVID_TYPE_AI_Float and PVID_TYPE_Float hold the same text "Float". Code that compares these
   * strings cannot tell the two apart.
   */
  public static final String PVID_TYPE_AI_Float = "Float"; // AI point Float
  public static final String PVID_TYPE_Float = "Float"; // Float types
  public static final String PVID_TYPE_Byte = "Byte"; // Byte types
  public static final String PVID_TYPE_NVRAM = "Float NVRAM"; // NVRAM Float types
  public static final String PVID_TYPE_FLASH = "Float Constant"; // Float constant types

  /**
   * These subtype strings are the same labels that CreateBlockIOMap writes for each point kind.
   * Changing one here does not change the literals that method uses for AI, AO, DI, DO, network
   * input and network setpoint.
   */
  public static final String PVID_SubType_AI = "Modulating Input";
  public static final String PVID_SubType_DI = "Binary Input";
  public static final String PVID_SubType_AO = "Modulating Output";
  public static final String PVID_SubType_DO = "Binary Output";
  public static final String PVID_SubType_NET_IN = "Network Input";
  public static final String PVID_SubType_NET_SETP = "Network Setpoint";
  public static final String PVID_SubType_NET_OUT = "Network Output";
  public static final String PVID_SubType_CONSTANT = "Constant";
  public static final String PVID_SubType_FB_STORE = "FB Store";

    /**
     * Each MR type pairs a name string with an integer code. The codes are not consecutive (9,
     * then 12, 14, 15, 17), so they cannot be used as array indexes in a dense table without gaps.
     */
    public static final String MR_TYPE_BOOL          = "bool";
    public static final int MR_TYPE_BOOL_ENUM          = 1;

    public static final String MR_TYPE_ENUMSINGLE    = "EnumSingle";
    public static final int MR_TYPE_ENUMSINGLE_ENUM    = 2;

    public static final String MR_TYPE_ENUMMULTI     = "EnumMulti";
    public static final int MR_TYPE_ENUMMULTI_ENUM     = 3;

    public static final String MR_TYPE_U8            = "U8";
    public static final int MR_TYPE_U8_ENUM            = 4;

    public static final String MR_TYPE_S8            = "S8";
    public static final int MR_TYPE_S8_ENUM            = 5;

    public static final String MR_TYPE_U16           = "U16";
    public static final int MR_TYPE_U16_ENUM           = 6;

    public static final String MR_TYPE_S16           = "S16";
    public static final int MR_TYPE_S16_ENUM           = 7;

    public static final String MR_TYPE_U32           = "U32";
    public static final int MR_TYPE_U32_ENUM           = 8;

    public static final String MR_TYPE_S32           = "S32";
    public static final int MR_TYPE_S32_ENUM     = 9;

    public static final String MR_TYPE_F32           = "F32";
    public static final int MR_TYPE_F32_ENUM     = 12;

    public static final String MR_TYPE_STRING        = "String";
    public static final int MR_TYPE_STRING_ENUM        = 14;

    public static final String MR_TYPE_LABELVALUE    = "UTF8";
    public static final int MR_TYPE_LABELVALUE_ENUM    = 15;

    public static final String MR_TYPE_SAFETYPACKAGE = "SafetyPackage";
    public static final int MR_TYPE_SAFETYPACKAGE_ENUM = 17;

    /**
     * The flags are single bits that can be ORed together. For example, MR_FLAG_NV | MR_FLAG_CFG |
     * MR_FLAG_READ_ONLY = 0x80 | 0x40 | 0x4 = 0xC4.
     */
    public static final int MR_FLAG_INVISIBLE = 0x8000;
    public static final int MR_FLAG_SHARED    = 0x4000;
    public static final int MR_FLAG_NV        = 0x80;
    public static final int MR_FLAG_CFG       = 0x40;
    public static final int MR_FLAG_VERIFIED  = 0x20;
    public static final int MR_FLAG_OUT_ONLY  = 0x8;
    public static final int MR_FLAG_READ_ONLY = 0x4;
    public static final int MR_FLAG_PUBLISHED = 0x2;
    public static final int MR_FLAG_FBE_USED  = 0x1;

    public static final int BACNET_TYPE_AI = 0;
    public static final int BACNET_TYPE_AO = 1;
    public static final int BACNET_TYPE_AV = 2;
    public static final int BACNET_TYPE_BI = 3;
    public static final int BACNET_TYPE_BO = 4;
    public static final int BACNET_TYPE_BV = 5;
    public static final int BACNET_TYPE_DEVICE = 8;

    /**
     * These are fixed record sizes in bytes. For example, 10 PVID entries take 10 * 6 = 60 bytes
     * and 5 constants take 5 * 4 = 20 bytes.
     */
    public static final int Slate_FB_STRUCT_SIZE        = 22;
    public static final int Slate_PVID_STRUCT_SIZE      = 6;
    public static final int Slate_CONSTANTS_STRUCT_SIZE = 4;
    public static final int Slate_NVRAM_STRUCT_SIZE     = 6;

    /**
     * Section and register table sizes are also bytes per entry. For example, 3 sections take 3 *
     * 24 = 72 bytes in the sections table and 3 * 6 = 18 bytes in the info table.
     */
    public static final int Slate_MR_SECTIONS_TABLE_SIZE = 24; // 24 bytes per section
    public static final int Slate_MR_SECTIONS_INFO_TABLE_SIZE = 6; // 6 bytes per section
    public static final int Slate_MR_REGISTER_INFO_TABLE_SIZE = 12; // 12 bytes per register
    public static final int Slate_MAX_MODULES = 100;

    /**
     * Automatically numbered BACnet objects start at 100.
     */
    public static final int Slate_START_AUTO_BACNET = 100;

    public static final int PULSE_METER = 10;
    public static final int COUNTER = 11;

    public static final int MOMENTARY = 1;
    public static final int MAINTAINED = 0;

    private static final String PROP_ID = "ID";

    public XElem xmlPvidMap;
    public XElem xmlFBMap;

    public XElem xmlFBBindingsRoot;
    public XElem xmlSlateModuleListDoc;
    public XElem xmlSlateModuleTypesDoc;
    public XElem xmlSlateModuleDoc;
    public XElem xmlSlateMRDoc;

    public Hashtable SlateMRTypes;
    public Hashtable FBBindingTable;
    public Hashtable FBPIDTable;
    public Hashtable SlateFBPIDTable;
    public Hashtable SlateFBMAPTable;
    public Hashtable SlateModuleTypes;
    public Hashtable SlateBACNETObjectNames;
    public Map SlateMRTable;
    public Map SlateFeatureTable;
    public Map SlateMRWeb;

    public Map SlateBACNETTable;

    public ArrayList SlateMRModData;
    public ArrayList SlateMRSectionData;
    public ArrayList SlateMRRegisterData;

    public ArrayList SlateNVData;

    public ArrayList SlateConstantData;

    public ArrayList SlateBACNETData;

    public int SlatePVIDStart;
    public int SlatePVIDCounter;

    public int SlateMRStart;
    public int SlateMRCounter;

    public int SlateTotalMRCount;

    public int SlateFBCounter;

    public int SlatePVIDStoreTableCounter;
    public int SlateConstantTableCounter;
    public int SlateMRTableCounter;
    public int SlateNVRAMTableCounter;

    public int SlateBACNETObjectCounter;

    public int SlateAutoBACNETObjectCounter;

    public long SlateMRramCounter;

    public int SlateTotalSections;
    public int SlateTotalRegisters;

    public boolean SlateCompiled;
    public boolean SlateCompilerErrors;
    public boolean SlateCompilerWarnings;

    // Appends a line to the device's Debug.txt when tracing is on
    final private void DebugErrorOut(String msg)
    {
      // Nothing is written unless DebugTrace is true. It starts false and nothing in this class
      // sets it, so the file work below runs only when tracing is switched on.
      if(!DebugTrace)
        return;
      try
      {
        // The log path is built from the Baja home, then stations/<station>/<device>/Debug.txt. If
        // sStationName or sDeviceName is still null, the path contains the text "null" and the
        // write usually fails inside the try.
        String fileName = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "Debug.txt";
        // The second argument true opens the file in append mode, so each call adds one line
        // instead of replacing the file.
        FileWriter logWriter = new FileWriter(fileName, true);
        BufferedWriter br = new BufferedWriter(logWriter);
        br.write(msg);
        br.newLine();
        // Closing the BufferedWriter also flushes it and closes the FileWriter beneath it. If
        // write or newLine throws first, close is skipped and the catch below only reports the
        // message.
        br.close();
      }
      catch (Exception e)
      {
        // Any failure is printed to standard error and swallowed, so tracing can never stop a
        // compilation.
        System.err.println("Error: " + e.getMessage());
      }
    }

   boolean DebugTrace = false;
  protected BBitSet dataModifiedFlag;


  public BValueList oldBlobList;
  public int calOffsetIndex = 0;
  public BSpyderCompileUtility objSpyderCompileUtility;
  public BBlob blobClearGUID;
  public BBlob blobAppGUID;

  private BJob job;
  public String sStationName, sDeviceName;


  public int[][] arrPVIDMatrix;
  public float[] arrConstants;
  public ISpyderDevice objDevice;
  public IControllerSpecificInfo objModelParser;
  public SpyderUnits spyderUnits;
  public IOModelInfo ioModelInfo;

  public BIResourceManager objResourceManager;
  public IValidator objValidator;
  IFunctionBlockConfig objBlockConfig;
  public Context tx;
  private String compLinkedToOverrideSlotPath;
  private Array arrCompLinedToLEDSlot;
  private Array arrCompLinedToWM;
  public BIApplication objApplication;
  public String strApplicationUUID;
  Map mapOptimizeParams;
  float[] arrOptimizeParams;
  int nOptimizeParamArrayLength;
  public Map mapNamePVID;
  Linearization objLinMapValue;
  Map mapLinearization;

  BComponent arrNVList[];

  public int nStartFloat;
  public int nStartByte;
  public int nStartFlash;
  public int nStartNVRAM;
  public int nStartAnalogInput;
  public int nStartDigitalInput;
  public int nStartAnalogOutput;
  public int nStartDigitalOutput;
  public int nStartScalarIndex;
  public int nStartUnitIndex;
  public int nStartFloating;
  public int nStartMicroDigitalInput;
  public int nNumFBs;
  int nNumConstants;

  public INetworkCompilationInterface objNetworkCompiler;
  public ControlLoopStore objControlLoopStore;
  public ControlConstant objControlConstants;
  public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;
  public UnitConfigurationDescriptionStore objUnitConfigStore;
  public ControlNVRAMStore objControlNVRAMStore;
  public AnalogInputConfigurationStore objAnalogInputConfigurationStore;
  public AnalogInputModeStore objAnalogInputModeStore;
  public AnalogInputLinearizationConfigurationStore objAnalogInputLinearizationConfigurationStore;
  public DigitalInputConfigurationStore objDigitalInputConfigurationStore;
  public AnalogOutputConfigurationStore objAnalogOutputConfigurationStore;
  public AnalogOutputModeStore objAnalogOutputModeStore;
  public DigitalOutputConfigurationStore objDigitalOutputConfigurationStore;
  public FloatingMotorConfigurationStore objFloatingMotorConfigurationStore;
  public FloatingMotorStoresCC1 objFloatingMotorStoresCC1;
  public DayLightSpecStore objDayLightSpecStore;
  public WallModuleConfigurationStore objWallModuleConfigurationStore;
  public WallModuleConfiguration objWallModuleConfiguration;
  public SchedulerConfigurationStore objSchedulerConfigurationStore;
  public ScheduleEventConfigurationStore objScheduleEventConfigurationStore;
  public HolidayStore objHolidayStore;
  public ControlVariablesConfigurationStore objNumberOfControlVariables;
  public AnalogInputOffsetStore objAnalogInputOffsetStore;
  public AlarmDisableStore objAlarmDisableStore;


  public int nFloatCounter, nByteCounter, nFlashCounter, nNVRAMCounter, nConstantsCount, nBlockCount, nNumOfStageDriverAddBlocks;
  public int nScalarIndex, nUsedInScalar, nUnitConfigIndex, nUsedInUnit, nLinearizationIndex;
  public int nFloatingMotorIndex, nAnalogOutputCounter, nDigitalOutputCounter, nAnalogInputCounter,nDigitalInputCounter;

  int nMaxUnits;
  public int nMaxScalar;
  int nAlarmIDForFBs, nAnalogOutputMode;
  Array arrSensorName;
  public BIApplicationManager objApplicationManager;

  public BComponent objAlarmMap;
  public int invalidPVID;
  public int nAlarmIDForNVs;
  public Map mapSourceSlots;
  public IChecksumCRCGenerator checksumCRCGenerator;
  public BBlob arrBlob[];

  private BITerminalAssignmentHandler objTerminalAssignmentHandler;
  public ModelInfo objModelInfo;
  private int iFwModel;


   /**
    * The body is empty, so calls here have no effect.
    */
   public void AddBACnetControl(String arg, float arg1, int arg2)
  {
  }

  /**
   * Returns the point's unit name, or "~none~" when that name is the literal text "null". The
   * units facet must be present: a missing facet makes unit null, and reading its name then
   * throws.
   */
  public String GetInputUnits(BInputPoint point)
  {
    String sUnits = "~none~";
    BUnit unit = (BUnit)point.getFacets().get("units");
    if(!unit.getUnitName().equals("null"))
    {
      sUnits = unit.getUnitName();
    }
    return sUnits;
  }

  /**
   * Does the same for output points. It has the same "~none~" fallback and the same requirement
   * that a units facet be present.
   */
  public String GetOutputUnits(BOutputPoint point)
  {
    String sUnits = "~none~";
    BUnit unit = (BUnit)point.getFacets().get("units");
    if(!unit.getUnitName().equals("null"))
    {
      sUnits = unit.getUnitName();
    }
    return sUnits;
  }

  /**
   * Makes two passes. The first registers one IO block for each input or output's parent. The
   * second registers every point with a subtype chosen by its internal point type.
   */
  public void CreateBlockIOMap(){

    // Map our inputs outputs to slate format.
    String sFloat = "Modulating Input";
    String sUUID;
    String sUnits;
    String sDescription;

    // Each entry must be a BIOComponent and have a BComponent parent, or the casts throw
    // ClassCastException. A parent is added once for each of its points, so a parent holding
    // several points is passed to AddSlateIOBlock more than once.
    BComponent arrPoints[] = objApplication.getListOfInputsAndOutputs();
    for(int i = 0; i< arrPoints.length; i++){
         BComponent parent = (BComponent)((BIOComponent)arrPoints[i]).getParent();
         BLink arrLinks[] = parent.getLinks();
         // The block's reported count is its number of links plus its number of knobs. For
         // example, 3 links and 2 knobs give "5".
         int nCount = arrLinks.length+parent.getKnobCount();
         // The block key has the form grandparentName:parentName.
         AddSlateIOBlock(parent.getParent().getName() + ':' + parent.getName(),Integer.toString(nCount));

    }


    arrPoints = objApplication.getListOfPoints();
    for(int i =0; i< arrPoints.length; i++){
        // These are reset for every point, so a value from the previous point never carries over.
        // Network and constant points never read blockUUID, so their UUID stays "~none~".
        sUUID = "~none~";
        sUnits = "~none~";
        sDescription = "";
        // AI and DI points are cast to BInputPoint, and AO and DO points to BOutputPoint. A point
        // whose type does not match its class throws ClassCastException.
        if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai){
            if(((BInputPoint)arrPoints[i]).get("blockUUID") != null) {
                sUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
            }
            String sBlockName = ((BInputPoint)arrPoints[i]).getParent().getName();
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),sFloat, sUUID, sUnits, sDescription);
        }else{
            if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao){
                if(((BOutputPoint)arrPoints[i]).get("blockUUID") != null) {
                    sUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
                }
                String sBlockName = ((BOutputPoint)arrPoints[i]).getParent().getName();
                sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Modulating Output",sUUID, sUnits, sDescription);
            }else{
                  if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di){
                      if(((BInputPoint)arrPoints[i]).get("blockUUID") != null) {
                        sUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
                      }
                      String sBlockName = ((BInputPoint)arrPoints[i]).getParent().getName();
                      sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                      AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Binary Input", sUUID, sUnits, sDescription);
                  }else{
                      if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do){
                          if(((BOutputPoint)arrPoints[i]).get("blockUUID") != null) {
                              sUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
                          }
                          String sBlockName = ((BOutputPoint)arrPoints[i]).getParent().getName();
                          sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Binary Output", sUUID, sUnits, sDescription);
                      } else
                      {
                        if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                          // The default internal name is parentName:pointName. A "description"
                          // facet replaces it, and that facet's toString is passed as
                          // AddSlatePoint's last argument, where other point kinds pass an empty
                          // description.
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Network Input", sUUID, sUnits, sInternalName);
                        }else if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Network Setpoint", sUUID, sUnits, sInternalName);
                        }else if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),PVID_SubType_NET_OUT, sUUID, sUnits, sInternalName);
                        }
                        else
                        {
                          // Constant points always get "~none~" units, and their facets are never
                          // read.
                          if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                          {
                            String sBlockName = arrPoints[i].getParent().getName();
                            sUnits = "~none~";
                            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),PVID_SubType_CONSTANT, sUUID, sUnits, sDescription);
                          }
                          else
                          {
                            // Any unrecognised point type is still registered. Its block name is
                            // "~none~", its subtype is "-unknown~" and its units stay "~none~", so
                            // no point is silently dropped.
                            String sBlockName = "~none~";

                            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"-unknown~", sUUID, sUnits, sDescription);
                          }
                        }
            }

          }
        }
      }
  }
}

}
