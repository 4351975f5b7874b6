package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.xml.XElem;

/**
 * This class holds the whole state of one compilation. It keeps XML maps, lookup tables, data
 * lists and counters as public fields that the compile steps fill in place. Reusing an instance
 * without resetting the counters and tables carries data over.
 */
public class BCompilation extends BComponent implements ICompiler {

   /*
   +------------------------------------------------------------------------+
   | Static and Instance Properties                                         |
   +------------------------------------------------------------------------+
   */

   @Override
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType( BCompilation.class );

   public String       sStationName;
   public String       sDeviceName;
   public BIApplication  objApplication  = null;
   public XElem        xmlPvidTempMap = null;
   public XElem        xmlFBTempMap = null;
   public XElem        xmlBlockTempMap = null;
   public XElem        xmlIOBlocks = null;

   // Spyder PID type Info
   public static final String PVID_TYPE_AI_Float = "Float";
   /**
    * This value equals PVID_TYPE_AI_Float, so the two names cannot be told apart in output.
    */
   public static final String PVID_TYPE_Float = "Float";
   public static final String PVID_TYPE_Byte = "Byte";

   // SLATE PID type INFO
   public static final String PVID_TYPE_NVRAM = "Float NVRAM";
   public static final String PVID_TYPE_FLASH = "Float Constant";

   // PVID Sub types in SLATE
   public static final String PVID_SubType_AI = "Modulating Input";
   public static final String PVID_SubType_DI = "Binary Input";
   public static final String PVID_SubType_AO = "Modulating Output";
   public static final String PVID_SubType_DO = "Binary Output";
   public static final String PVID_SubType_NET_IN= "Network Input";
   public static final String PVID_SubType_NET_SETP= "Network Setpoint";
   public static final String PVID_SubType_NET_OUT= "Network Output";
   public static final String PVID_SubType_CONSTANT= "Constant";
   public static final String PVID_SubType_FB_STORE= "FB Store";
   
   // Reg-Card Types definitions
   public static final String MR_TYPE_BOOL = "bool";
   /**
    * The enum values are not contiguous: 10, 11, 13 and 16 are skipped. Keep each string paired
    * with its number, and never derive the number from position.
    */
   public static final int    MR_TYPE_BOOL_ENUM = 1;
   public static final String MR_TYPE_ENUMSINGLE = "EnumSingle";
   public static final int    MR_TYPE_ENUMSINGLE_ENUM = 2;
   public static final String MR_TYPE_ENUMMULTI = "EnumMulti";
   public static final int    MR_TYPE_ENUMMULTI_ENUM = 3;
   public static final String MR_TYPE_U8 = "U8";
   public static final int    MR_TYPE_U8_ENUM = 4;
   public static final String MR_TYPE_S8 = "S8";
   public static final int    MR_TYPE_S8_ENUM = 5;
   public static final String MR_TYPE_U16 = "U16";
   public static final int    MR_TYPE_U16_ENUM = 6;
   public static final String MR_TYPE_S16 = "S16";
   public static final int    MR_TYPE_S16_ENUM = 7;
   public static final String MR_TYPE_U32 = "U32";
   public static final int    MR_TYPE_U32_ENUM = 8;
   public static final String MR_TYPE_S32 = "S32";
   public static final int    MR_TYPE_S32_ENUM = 9;
   public static final String MR_TYPE_F32 = "F32";
   public static final int    MR_TYPE_F32_ENUM = 12;
   public static final String MR_TYPE_STRING = "String";
   public static final int    MR_TYPE_STRING_ENUM = 14;
   public static final String MR_TYPE_LABELVALUE = "UTF8";
   public static final int    MR_TYPE_LABELVALUE_ENUM = 15;
   public static final String MR_TYPE_SAFETYPACKAGE = "SafetyPackage";
   public static final int    MR_TYPE_SAFETYPACKAGE_ENUM = 17;

   // RegCard Flag definitions
   public static final int MR_FLAG_INVISIBLE = 0x8000 ;
   public static final int MR_FLAG_SHARED = 0x4000 ;
   public static final int MR_FLAG_NV = 0x0080 ;
   public static final int MR_FLAG_CFG = 0x0040 ;
   public static final int MR_FLAG_VERIFIED = 0x0020 ;
   public static final int MR_FLAG_OUT_ONLY = 0x0008 ;
   public static final int MR_FLAG_READ_ONLY = 0x0004 ;
   public static final int MR_FLAG_PUBLISHED = 0x0002 ;
   public static final int MR_FLAG_FBE_USED = 0x0001 ;

   // BACNET (Slate Type Definitions
   public static final int    BACNET_TYPE_AI = 0;
   public static final int    BACNET_TYPE_AO = 1;
   public static final int    BACNET_TYPE_AV = 2;
   public static final int    BACNET_TYPE_BI = 3;
   public static final int    BACNET_TYPE_BO = 4;
   public static final int    BACNET_TYPE_BV = 5;
   public static final int    BACNET_TYPE_DEVICE = 8;
   
   // Variables to store Slate MR XML Docs
   public XElem        xmlPvidMap = null;
   public XElem        xmlFBMap = null;
   public XElem        xmlFBBindingsRoot = null;
   public XElem        xmlSlateModuleListDoc = null;
   public XElem        xmlSlateModuleTypesDoc = null;
   public XElem        xmlSlateModuleDoc = null;
   public XElem        xmlSlateMRDoc = null;
   
   
   // Internal Table to track the following for Slate:
   public Hashtable SlateMRTypes = new Hashtable();  // Track MR Types and Enum for quick lookup
   // Internal Tables to track Slate related objects
   public Hashtable FBBindingTable = new Hashtable();  // FBs to Points
   public Hashtable  FBPIDTable = new Hashtable();   // FBs to PVIDs
   public Hashtable  SlateFBPIDTable = new Hashtable();   // Slate FBs to PVIDs
   public Hashtable  SlateFBMAPTable = new Hashtable();   // Slate FBs to MAPS
   public Hashtable  SlateModuleTypes = new Hashtable(); 
   /**
    * The values are the index, as a String, of the point's entry in SlateBACNETData.
    */
   public Hashtable  SlateBACNETObjectNames = new Hashtable(); // point name to index in SlateBACNETData
   
   
   /**
    * TreeMap keeps the entries sorted by key, so iteration order is alphabetical and does not
    * follow insertion order.
    */
   public Map SlateMRTable = new TreeMap(); // Track All the MR <AV_NAME, BRD_MOD_REG>
   public Map SlateFeatureTable = new TreeMap();  // Track All the Slate Features as <AV_NAME, <MIN, MAX, DEF, UNITS>>
   public Map SlateMRWeb = new TreeMap(); // Track All the MR Registers to the WebCards
   public Map SlateBACNETTable = new TreeMap();
   
   
   // Lists to store Slate Data
   public ArrayList SlateMRModData = new ArrayList(); // Track all of the modules
   public ArrayList SlateMRSectionData = new ArrayList();
   public ArrayList SlateMRRegisterData = new ArrayList(); // Track all of the Register sections
   public ArrayList SlateNVData = new ArrayList(); 
   public ArrayList SlateConstantData = new ArrayList();   
   public ArrayList SlateBACNETData = new ArrayList(); // Track all BACNET Objects
   
   // Inner class to hold Slate MR Data (used by the above ArrayList)
   public class MR_ModuleData {
      /**
       * sModuleName and sModuleType are not set by the constructor and stay null until they are
       * assigned.
       */
      MR_ModuleData(int count, int sections, int index) 
      {
         this.iRegisterCount = count;
         this.iSectionCount = sections;
         this.iIndex = index;
      }
      public  int    iRegisterCount;
      public  int    iSectionCount;
      public  int    iIndex;
      public  String sModuleName;
      public  String sModuleType;
  }

   // Inner class to hold Slate MR Section Data (used by the above ArrayList)
   public class MR_SectionData {
      /**
       * These hold the first and last register numbers of a section.
       */
      MR_SectionData(int StartingReg, int EndingReg, int index) 
      {
         this.iStartingReg = StartingReg;
         this.iEndingReg = EndingReg;
         this.iIndex = index;
      }
      public  int    iStartingReg;
      public  int    iEndingReg;
      public  int    iIndex;
  }   
   
   // Inner class to hold Slate MR Register Data (used by the above ArrayList)
   public class MR_RegisterData {
      MR_RegisterData(int module, int register, long ram_offset, int data_type, int size, int access, int flags, String sRegName, String sCatName)
      {
         this.iModuleNumber=module;
         this.iRegisterNumber=register;
         this.RamOffset=ram_offset; // Slate RAM File Offset
         this.iDataType=data_type; // Slate register card Data Type
         this.iSize=size; // Slate register card data size
         this.iAccess=access;
         this.iFlags=flags; // Slate register card bitfields
         this.sName=sRegName; // register description
         this.sCategory=sCatName;// register Category description
      }
      
      /**
       * This builds an empty register entry with zeros and empty strings, to be filled in field by
       * field.
       */
      MR_RegisterData()
      {
         this.iModuleNumber=0;
         this.iRegisterNumber=0;
         this.RamOffset=0; // Slate RAM File offset
         this.iDataType=0;
         this.iSize=0;
         this.iAccess=0;
         this.iFlags=0; // Slate register card bitfields
         this.sName="";
         this.sCategory="";
      }
      
      public  int    iModuleNumber;
      public  int    iRegisterNumber;
      public  long   RamOffset; // Slate RAM File Offset
      public  int    iDataType; // datatype 
      public  int    iSize; // data size
      public  int    iAccess;
      public  int    iFlags; // bitfields
      public  String sName; // register description
      public  String sCategory;// register Category description
   }   
   
   // Inner class to hold Slate BACNET data (used by the above ArrayList)
   public class BACNETObjectData {
      /**
       * iModReg always starts at 0. sModReg holds the text form.
       */
      BACNETObjectData(int ObjectNumber, String ObjectName, String ObjectDesc, int ObjectType, String ModReg, int ObjectUnits)
      {
         this.iObjectNumber=ObjectNumber;
         this.sObjectName=ObjectName;
         this.sObjectDesc=ObjectDesc;
         this.iObjectType=ObjectType;
         this.sModReg=ModReg;
         this.iModReg=0; 
         this.iObjectUnits=ObjectUnits;
         this.fRelinquishValue=0;
         // Priority 12 is also the default used for outputs in AddSlatePoint.
         this.iPriorityValue=12; // default priority
        
      }
      
      public  int    iObjectNumber;
      public  String sObjectName;
      public  String sObjectDesc;
      public  int    iObjectType;
      public  String sModReg;
      public  int    iModReg;
      public  int    iObjectUnits;
      public  float  fRelinquishValue;
      public  int    iPriorityValue;
   }   
  
   /**
    * PVIDs are numbered from 1, so 0 is never a valid PVID.
    */
   public int SlatePVIDStart = 1;  // Start numbering table at 1
   public int SlatePVIDCounter = 0;
   /**
    * MR registers are numbered from 1000.
    */
   public int SlateMRStart = 1000;  // Start numbering table at 1000
   public int SlateMRCounter = 0;
   public int SlateTotalMRCount = 0;  // Total Number of MRs to deploy
   public int SlateFBCounter = 0;
   public int SlatePVIDStoreTableCounter = 0;
   public int SlateConstantTableCounter = 0;
   public int SlateMRTableCounter = 0;
   public int SlateNVRAMTableCounter = 0;
   public int SlateBACNETObjectCounter = 0;
   public int SlateAutoBACNETObjectCounter = 0;   
   /**
    * The RAM offset starts at 1, so the first register never gets offset 0.
    */
   public long SlateMRramCounter = 1; // Ram counter set to 1
   public int SlateTotalSections = 0; // Track all of our Sections for Mem Struct
   public int SlateTotalRegisters = 0; // Track all of our Registers for Mem Struct
   
   public boolean SlateCompiled = false;
   public boolean SlateCompilerErrors = false;
   public boolean SlateCompilerWarnings = false;
   
   /**
    * These are byte sizes of device table entries. Table sizes are the count times the entry size,
    * e.g. 5 PVIDs × 6 = 30 bytes.
    */
   public static final int    Slate_FB_STRUCT_SIZE = 22;
   public static final int    Slate_PVID_STRUCT_SIZE = 6;
   public static final int    Slate_CONSTANTS_STRUCT_SIZE = 4;   
   public static final int    Slate_NVRAM_STRUCT_SIZE = 6;
   public static final int    Slate_MR_SECTIONS_TABLE_SIZE = 24;
   /**
    * For example, 3 sections take 3 × 6 = 18 bytes.
    */
   public static final int    Slate_MR_SECTIONS_INFO_TABLE_SIZE = 6; // Sizeof(struct MMI_SectionsInfo)
   /**
    * For example, 10 registers take 10 × 12 = 120 bytes.
    */
   public static final int    Slate_MR_REGISTER_INFO_TABLE_SIZE = 12; // Sizeof(struct MMI_RegisterInfo)
   public static final int    Slate_MAX_MODULES = 100;
   /**
    * Automatically numbered AV, AO, BV and BO objects start at 100, which keeps them above any
    * lower, explicitly chosen numbers.
    */
   public static final int    Slate_START_AUTO_BACNET = 100; // Start auto AV,AO,BV,BO starting at 100
   
   boolean DebugTrace = true;
   
   /*
   +------------------------------------------------------------------------+
   | Debug Error out to the device's Debug.txt file                         |
   +------------------------------------------------------------------------+
   */
   private void DebugErrorOut(String sMessage)
   {
      // DebugTrace starts as true, so every message is written unless it is switched off.
      if (DebugTrace == false) return;

      FileWriter fstream;
      try
      {
         // Append to the Debug file.
         String strFilePath = Sys.getNiagaraUserHome() + File.separator + "stations" + File.separator + sStationName + File.separator + "shared" + File.separator + sDeviceName + File.separator + "Debug.txt";
         // The file is opened in append mode and closed on every call. Messages build up across
         // compilations until the file is removed.
         fstream = new FileWriter(strFilePath, true);

         BufferedWriter out = new BufferedWriter(fstream);

         out.write(sMessage);
         out.newLine();
         out.close();
      }
      catch (Exception e)
      { // Catch exception if any
         // Write failures are only printed to stderr, so a debug write never stops compilation.
         System.err.println("Error: " + e.getMessage());
      }
   }
   
   /*
   +------------------------------------------------------------------------+
   | Add a BACnet Control Object (currently does nothing)                   |
   +------------------------------------------------------------------------+
   */
   public void AddBACnetControl(String sBlockName, float fRelinquish, int iPriority)
   {      
   }
   
   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   | Get the UNIT type from the INPUT point                                                                                  |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   public String GetInputUnits(BInputPoint objInputPoint)
   {
      String sUnits = "~none~";

      BFacets objFacet = objInputPoint.getFacets();
      BUnit objUnit = (BUnit)objFacet.get("units");

      // The unit name is compared with the literal text "null". This means no unit is assigned; it
      // is not a Java null. The method expects a "units" facet to be present, because a missing
      // one leaves objUnit null.
      if (!objUnit.getUnitName().equals("null"))
      {
         sUnits = objUnit.getUnitName();
      }

      return sUnits;
   }
   
   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   | Get the UNIT type from the OUTPUT point                                                                                 |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   public String GetOutputUnits(BOutputPoint objOutputPoint)
   {
      String sUnits = "~none~";

      BFacets objFacet = objOutputPoint.getFacets();
      BUnit objUnit = (BUnit)objFacet.get("units");

      // Same rule as GetInputUnits. The literal "null" unit name maps to "~none~".
      if (!objUnit.getUnitName().equals("null"))
      {
         sUnits = objUnit.getUnitName();
      }

      return sUnits;
   }
   
   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   | Loops through the entire APP and adds each IO block and each point of the app to the maps                               |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   public void CreateBlockIOMap()
   {
      // objApplication must be set before this runs. Each returned component is cast to
      // BIOComponent and must have a parent that itself has a parent.
      BComponent[] arrIOPoints = objApplication.getListOfInputsAndOutputs();

      // calculate how many knobs and links the parent block of each IO has

      for (int i = 0; i < arrIOPoints.length; i++)
      {
         BIOComponent io = (BIOComponent)arrIOPoints[i];

         BComponent parent = (BComponent) io.getParent();
         BLink[] iolinks = parent.getLinks();
         int iLinks = parent.getKnobCount() + iolinks.length ;

         // The key is the grandparent name plus the parent name, e.g. "App:Block". The count is
         // knobs plus links, e.g. 2 knobs and 1 link gives "3". A block that owns several IO
         // components gets one entry per component.
         AddSlateIOBlock(parent.getParent().getName() + ":" + parent.getName(), Integer.toString(iLinks));


      }
      
      // Each entry is cast to BIOPointInterface, so every item in the point list must implement
      // it.
      BComponent[] arrPoints = objApplication.getListOfPoints();
      for (int i = 0; i < arrPoints.length; i++)
      {
         BIOPointInterface point = (BIOPointInterface)arrPoints[i];
         String BlockUUID = "~none~";
         String ParentName = "~none~";
         String sUnits = "~none~";
         
         // get AI (Inputs)
         if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
         {
            // Only the physical AI, AO, DI and DO types carry a blockUUID. Network points and
            // constants keep "~none~" because BlockUUID is never set for them.
            if  (((BInputPoint)arrPoints[i]).get("blockUUID")!=null) BlockUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
            ParentName = ((BInputPoint)arrPoints[i]).getParent().getName();            
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);            
            // The name is the parent container name plus the point name. It must match the keys
            // used in SlateBACNETObjectNames for BACnet data to be attached.
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Modulating Input", BlockUUID, sUnits, "");
         }
         // AO (Outputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)
         {
            if  (((BOutputPoint)arrPoints[i]).get("blockUUID")!=null) BlockUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
            ParentName = ((BOutputPoint)arrPoints[i]).getParent().getName();            
            sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Modulating Output", BlockUUID, sUnits, "");
         }
         // DI (Inputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
         {
            if  (((BInputPoint)arrPoints[i]).get("blockUUID")!=null) BlockUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
            ParentName = ((BInputPoint)arrPoints[i]).getParent().getName();            
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Binary Input", BlockUUID, sUnits, "");
         }
         // DO (Outputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
         {
            if  (((BOutputPoint)arrPoints[i]).get("blockUUID")!=null) BlockUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
            ParentName = ((BOutputPoint)arrPoints[i]).getParent().getName();            
            sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Binary Output", BlockUUID, sUnits, "");
         }
         // NVI (Inputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
         {
            // Network points are cast to BInputPoint or BOutputPoint only to read their units, so
            // they must be instances of those classes.
            ParentName = arrPoints[i].getParent().getName();            
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
            String sDescription = ParentName + ":" + arrPoints[i].getName();
            BFacets facet = point.getFacets();
            // A "description" facet replaces the default "Parent:Point" description. Without one,
            // the point's own path is used.
            if ((null != facet) && (null != facet.get("description")))
               sDescription = facet.get("description").toString();
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Network Input", BlockUUID, sUnits, sDescription);
         }
         // NCI (Inputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
         {
            ParentName = arrPoints[i].getParent().getName();            
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
            String sDescription = ParentName + ":" + arrPoints[i].getName();
            BFacets facet = point.getFacets();
            // Same description fallback as for network inputs.
            if ((null != facet) && (null != facet.get("description")))
               sDescription = facet.get("description").toString();
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Network Setpoint", BlockUUID, sUnits, sDescription);
         }
         // NVO (Outputs)
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
         {
            ParentName = arrPoints[i].getParent().getName();            
            sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
            String sDescription = ParentName + ":" + arrPoints[i].getName();
            BFacets facet = point.getFacets();
            // Same description fallback as for network inputs.
            if ((null != facet) && (null != facet.get("description")))
               sDescription = facet.get("description").toString();
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Network Output", BlockUUID, sUnits, sDescription);
         }
         // Constants
         else if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
         {
            ParentName = arrPoints[i].getParent().getName();            
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "Constant", BlockUUID, "~none~", "");
         }
         // Unknown point types
         else
         {
            // ParentName is not looked up here, so unknown point types are always written as
            // "~none~:<pointName>".
            AddSlatePoint(ParentName + ":" + arrPoints[i].getName(), "-unknown~", BlockUUID, "~none~", "");
         }
      } 
   }


   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   |  SlateBlockMap Tags:                                                                                                    |
   +-------------------------------------------------------------------------------------------------------------------------+
   |  <block> = Top level of the block flag                                                                                  |
   |    <blockname> = name of the block, all blocks should be unique since this is from any level                            |
   |    <blockwires> = number of knobs and links of the block                                                                |
   |  </block>  = End of the block flag                                                                                      |
   +-------------------------------------------------------------------------------------------------------------------------+
   |   Example XML Block:                                                                                                    |
   |                                                                                                                         |
   |                            <block>                                                                                      |
   |                              <blockname>Parent:Block</blockname>                                                        |
   |                              <blockwires>3</blockwires>                                                                 |
   |                            </block>                                                                                     |
   |                                                                                                                         |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   |  xmlBlockTempMap Tags                                                                                                   |
   +-------------------------------------------------------------------------------------------------------------------------+
   |  <block> = Top level of the map flag                                                                                    |
   |    <blockname> = name of the block                                                                                      |
   |    <blocktype> = type of the block point (Binary/Modulation)                                                            |
   |    <blockunits> = type of block units, for an AI/AO                                                                     |
   |    <blockUUID> = UUID for the originating block (used in BLinks)                                                        |
   |  </block> = End of the map flag                                                                                         |
   +-------------------------------------------------------------------------------------------------------------------------+
   |   Example XML Element:                                                                                                  |
   |                                                                                                                         |
   |                        // Add AI
   |                        <block>                                                                                          |
   |                          <blockname>Parent:Block:AI</blockname>                                                         |
   |                          <blocktype>Modulating Input</blocktype>                                                        |
   |                          <blockunits>Relative Humidity</blockunits>                                                     |
   |                          <blockUUID>2b2b17eb-8903-4137-8e22-de8dfaca9e54</blockUUID>                                    |
   |                        </block>                                                                                         |
   |                                                                                                                         |
   |                        // Add DO                                                                                       |
   |                        <block>                                                                                          |
   |                          <blockname>Parent:NextBlock:DO</blockname>                                                     |
   |                          <blocktype>Binary Output</blocktype>                                                           |
   |                          <blockunits>~none~</blockunits>                                                                |
   |                          <blockUUID>5c0b328e-5f58-484b-9014-c654b2890e4c</blockUUID>                                    |
   |                        </block>                                                                                         |                                                                                                                         |
   |                                                                                                                         |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   
   // Add an IO block with its wire count to the IO block map
   public void AddSlateIOBlock(String sBlockName, String sWires)
   {
      XElem xBlock = new XElem(); // create the block element
      xBlock.setName("block");
      XElem xBlockName = new XElem(); // create sub element
      xBlockName.setName("blockname");
      xBlockName.addText(sBlockName);
      XElem xBlockWires = new XElem(); // create sub element
      xBlockWires.setName("blockwires");
      xBlockWires.addText(sWires);      
      xBlock.addContent(xBlockName);
      xBlock.addContent(xBlockWires);  
      // xmlIOBlocks must be assigned before this is called. It starts as null.
      xmlIOBlocks.addContent(xBlock);     
   }
   
   // Add Block IO Points to the map (used in conjunction with the above entry)
   public void AddSlatePoint(String sPointName, String sPointType, String sBlockUUID, String sUnits, String sDescription)
   {
      XElem xBlock = new XElem(); // create the block element
      xBlock.setName("block");
      XElem xBlockName = new XElem(); // create sub element
      xBlockName.setName("blockname");
      xBlockName.addText(sPointName);
      XElem xBlockType = new XElem(); // create sub element
      xBlockType.setName("blocktype");
      xBlockType.addText(sPointType);
      XElem xBlockUnits = new XElem(); // create block units element
      xBlockUnits.setName("blockunits");         
      xBlockUnits.addText(sUnits);
      XElem xBlockUUID = new XElem(); // create block UUID tag element
      xBlockUUID.setName("blockUUID");         
      xBlockUUID.addText(sBlockUUID);
      xBlock.addContent(xBlockName);
      xBlock.addContent(xBlockType);  // Add all the IO block points
      xBlock.addContent(xBlockUnits); 
      xBlock.addContent(xBlockUUID);  
      // These literals must match the sub-type strings passed by CreateBlockIOMap. Any other type
      // gets no blockdescription element, even if a description was passed.
      if (sPointType.equals("Network Input") || sPointType.equals("Network Output") || sPointType.equals("Network Setpoint"))
      {
         XElem xBlockDescription = new XElem(); // create block description element
         xBlockDescription.setName("blockdescription");         
         xBlockDescription.addText(sDescription);
         xBlock.addContent(xBlockDescription);  
      }
      // If the object is a BACNET Object, then add its BACnet object type.
      if (SlateBACNETObjectNames.get(sPointName) != null)
      {
         // Look up the BACnet object data of this point
         String sObjectDataIndex = SlateBACNETObjectNames.get(sPointName).toString();
         // SlateBACNETObjectNames stores the list index as a string, so it must stay in step with
         // the order of SlateBACNETData. A stale or non-numeric value will fail here.
         int iObjectDataIndex = Integer.parseInt(sObjectDataIndex);
         int iObjectBACnetType = ((BACNETObjectData) SlateBACNETData.get(iObjectDataIndex)).iObjectType;
         
         XElem xBlockBACnetType = new XElem(); // create block BACnet type element
         xBlockBACnetType.setName("blockBACnetType");         
         xBlockBACnetType.addText(Integer.toString(iObjectBACnetType));
         xBlock.addContent(xBlockBACnetType); 

      }
      // If the object is an Output, then add in a Relinquish and Priority Value flag (defaults unless it is a BACNET Object)
      if (sPointType.equals("Modulating Output") ||              sPointType.equals("Binary Output"))
      {
         float fRelinquishValue = 0;
         // These defaults are the same as the BACNETObjectData constructor: relinquish 0 and
         // priority 12. Points without BACnet data and fresh BACnet objects therefore write the
         // same values.
         int iPriorityValue = 12;
         
         if (SlateBACNETObjectNames.get(sPointName) != null)
         {
            // Take the values from the BACnet object data of this point
            String sObjectDataIndex = SlateBACNETObjectNames.get(sPointName).toString();
            int iObjectDataIndex = Integer.parseInt(sObjectDataIndex);
            fRelinquishValue = ((BACNETObjectData) SlateBACNETData.get(iObjectDataIndex)).fRelinquishValue;
            iPriorityValue = ((BACNETObjectData) SlateBACNETData.get(iObjectDataIndex)).iPriorityValue;            
         }
         XElem xBlockRelinquish = new XElem(); // create block relinquish element
         xBlockRelinquish.setName("blockrelinquish");         
         xBlockRelinquish.addText(Float.toString(fRelinquishValue));
         xBlock.addContent(xBlockRelinquish);
         XElem xBlockPriority = new XElem(); // create block priority element
         xBlockPriority.setName("blockpriority");         
         xBlockPriority.addText(Integer.toString(iPriorityValue));
         xBlock.addContent(xBlockPriority);
      }
      // xmlBlockTempMap must be assigned before this is called. The child order is name, type,
      // units, UUID, then the optional description, BACnet type, relinquish and priority.
      xmlBlockTempMap.addContent(xBlock);// add it everything to the finished product
   }

   /*
   +-------------------------------------------------------------------------------------------------------------------------+
   |  SlatePVIDTemp Tags:                                                                                                    |
   +-------------------------------------------------------------------------------------------------------------------------+
   |  <pvid> = Top level of the pvid flag                                                                                    |
   |    <auto_pvid> = Auto generated Spyder PVID                                                                             |
   |    <slate_pvid> = (*** NOT USED) Used only to rearrange pvids when compiling the map and programmables                  |
   |    <name> = Spyder name 
** Note **  This is no longer the actual Block Points Name.  This is in the creation order of the Fbase program           |
   |    <subtype> = sub type (Binary/Modulation)                                                                             |
   |    <datatype> = value data type                                                                                         |
   |    <datavalue> = value type                                                                                             |
   |  </pvid> = End of the pvid flag                                                                                         |
   +-------------------------------------------------------------------------------------------------------------------------+
   |   Example XML Element:                                                                                                  |
   |                                                                                                                         |
   |                        <pvid>                                                                                           |
   |                          <auto_pvid>1</auto_pvid>                                                                       |
   |                          <slate_pvid>0</slate_pvid>                                                                     |
   |                          <name>8c0ab16a-951e-4c1e-8bfe-19f8553984d0:2</name>                                            |
   |                          <subtype>Modulating Output</subtype>                                                           |
   |                          <datatype>Float</datatype>                                                                     |
   |                          <datavalue>*</datavalue>                                                                       |
   |                        </pvid>                                                                                          |
   |                                                                                                                         |
   |                        <pvid>                                                                                           |
   |                          <auto_pvid>256</auto_pvid>                                                                      |
   |                          <slate_pvid>0</slate_pvid>                                                                     |
   |                          <name>47ed75aa-dda1-4205-a533-dbcfc7a2ea08:1</name>                                            |
   |                          <subtype>Network Input</subtype>                                                                |
   |                          <datatype>Float</datatype>                                                                     |
   |                          <datavalue>*</datavalue>                                                                       |
   |                        </pvid>                                                                                          |
   |                                                                                                                         |
   |                        <pvid>                                                                                           |
   |                          <auto_pvid>257</auto_pvid>                                                                      |
   |                          <slate_pvid>0</slate_pvid>                                                                     |
   |                          <name>47ed75aa-dda1-4205-a533-dbcfc7a2ea08:2</name>                                            |
   |                          <subtype>Network Input</subtype>                                                                |
   |                          <datatype>Float</datatype>                                                                     |
   |                          <datavalue>*</datavalue>                                                                       |
   |                        </pvid>                                                                                          |
   +-------------------------------------------------------------------------------------------------------------------------+
   */

   // XML Map used to store all the PVID that are required for the block allocation, including just in case BACNET
   public void AddSlatePVIDTemp(int iPvid, String sType, String sSubType, String sName, float data, String sModRegister)
   {
      XElem xPVID = new XElem(); // create the block element
      xPVID.setName("pvid");
      XElem xSpyderPVID = new XElem(); // create sub element
      xSpyderPVID.setName("auto_pvid");
      xSpyderPVID.addText(Integer.toString(iPvid));
      XElem xSlatePVID = new XElem(); // created for long term strategy if needed (do not use)
      xSlatePVID.setName("slate_pvid");
      // slate_pvid is always written as 0, so readers of this map cannot use it to order PVIDs.
      xSlatePVID.addText(Integer.toString(0)); // always zero for now
      XElem xName = new XElem(); // create formally the SpyderPVID
      xName.setName("name");
      xName.addText(sName);
      XElem xSubType = new XElem(); // create formally the SpyderType
      xSubType.setName("subtype");
      xSubType.addText(sSubType);
      XElem xType = new XElem(); // create formally the SpyderType
      xType.setName("datatype");
      xType.addText(sType);
      XElem xData = new XElem(); // Used for AV/BV/AO/BO initial values
      xData.setName("datavalue");
      // The value is written with Float.toString, so 0 becomes "0.0" and 72.5 becomes "72.5".
      xData.addText(Float.toString(data));

      // Child order is auto_pvid, slate_pvid, name, subtype, datatype, datavalue.
      xPVID.addContent(xSpyderPVID);
      xPVID.addContent(xSlatePVID);

      xPVID.addContent(xName);
      xPVID.addContent(xSubType);
      xPVID.addContent(xType);
      xPVID.addContent(xData);

      // xmlPvidTempMap must be assigned before this is called. It starts as null.
      xmlPvidTempMap.addContent(xPVID);// add it everything to the finished product xmlPIDMap
   }
   
}
