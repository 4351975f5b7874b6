package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.common.SlatePaths;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.io.BSlateSensorLimitsDialog;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.StringUtils;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BHelpDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.list.BList;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.util.TextUtil;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

public class BSlateIOReference extends BComponent{

    private static final boolean DebugTrace = true;
    
    private static final String UsedText = " - Used";
    private static final String SelectFeatureDefaultText = "-select feature-";
    private static final String SelectModuleDefaultText = "-select module-";
    private static final String EmptyText = "~empty~";
    private static final String NoTypeText = "~no type~";
    private static final String NoneText = "~none~";
    
    private static final String InvalidText = "INVALID";
    private static final String ClampText = "CLAMP";
    
    private static final String ValFloatText = "VAL-float";
    private static final String FixedText = "fixed";
    private static final String NoneCapitalsText = "NONE";

    public static final int    NO_LIMIT      = 0;
    public static final int    CLAMP_LIMIT   = 1;
    public static final int    INVALID_LIMIT = 2;
    
    private static final int PARAM_1 = 1;
    private static final int PARAM_2 = 2;
    private static final int PARAM_3 = 3;
    private static final int PARAM_4 = 4;
    private static final int PARAM_5 = 5;
    private static final int LIMITS_LOW = 6;
    private static final int LIMITS_HIGH = 7;

    private static final int FID_Cin   = 1;
    private static final int FID_Vin   = 2;
    private static final int FID_Rin   = 3;
    private static final int FID_PWMin = 4;
    private static final int FID_TACHin = 5;
    private static final int FID_VTHin = 6;
    private static final int FID_NTCin = 7;
    private static final int FID_RTDin = 8;
    private static final int FID_BRin  = 9;
    private static final int FID_POTin = 10;
    private static final int FID_TCin  = 11;
    private static final int FID_LINEin = 12;
    private static final int FID_CFGin = 13;
    private static final int FID_Cout  = 14;
    private static final int FID_Vout  = 15;
    private static final int FID_PWMout = 16;
    private static final int FID_RLYout = 17;
    private static final int FID_OCio  = 18;
    private static final int FID_NETin = 19;
    private static final int FID_NETSin = 20;
    private static final int FID_NETout = 21;
    private static final int FID_CONST = 22;
    private static final int FID_MSin  = 23;
    private static final int FID_DCFGin = 24;
    private static final int FID_DRAWin= 25;
    private static final int FID_INTERNAL = 26;
    private static final int FID_TSin = 27; // Terminal Status
    private static final int FID_TOTin = 29; // Totalizer Input
    private static final int FID_TCSensBlkin = 30;
    
    public static final Type TYPE = Sys.loadType(BSlateIOReference.class);
    public Type getType(){ return TYPE; } 

    private BIMacro 			_objMacroLogicObject; 
    private Dictionary 			BlockNames;
    private Dictionary 			BlockUUID;
    private SpyderUnits         spyderUnits;

    private BLabel              ModulesListLabel;
    private BLabel              FeatureSelectLabel;
    private BLabel              FeatureSelectLabel2;
    private BLabel              ResourceLabel;
    
    private BLabel              UnitsCategoryLabel;
    private BLabel              UnitsSelectLabel;
    private BLabel              SensorSelectLabel;
    
    private BLabel              FeatureLabelParam1;
    private BLabel              FeatureUnitsParam1;
    private BLabel              FeatureLabelParam2;
    private BLabel              FeatureUnitsParam2;
    private BLabel              FeatureLabelParam3;
    private BLabel              FeatureLabel2Param3;
    private BLabel              FeatureLabel3Param3;
    private BLabel              FeatureUnitsParam3;
    private BLabel              FeatureUnits2Param3;
    private BLabel              FeatureLabelParam4;
    private BLabel              FeatureLabel2Param4;
    private BLabel              FeatureUnitsParam4;
    private BLabel              FeatureLabelParam5;
    private BLabel              FeatureUnitsParam5;
    private BLabel              FeatureLimitsLowLabel;
    private BLabel              FeatureLimitsHighLabel;
    private BLabel              FeatureLimitsLowUnits;
    private BLabel              FeatureLimitsHighUnits;

    private BLabel              FeatureInputsTitle;
    private BLabel              FeatureOutputsTitle;
    private BLabel              FeatureLimitsTitle;
    
    private BListDropDown       UnitsSelectDropDown;
    private BEnumDropDown       eddModIpDataCat;
    private BEnumDropDown       eddModIpDataType;
    
    private BTextField          FeatureValueParam1;
    private BTextField          FeatureValueParam2;
    private BTextField          FeatureValueParam3;
    private BTextField          FeatureValueParam4;
    private BTextField          FeatureValueParam5;
    private BTextField          FeatureValueLimitsLow;
    private BTextField          FeatureValueLimitsHigh;
    
    private String              SensorLimitLow;
    private String              SensorLimitHigh;
    private String              SensorLimitOption;

    private String              ModuleUUID;

    private String              sFeatureTypeID;
    private String              sFeatureResources;

	private String              Cell_iotype;
	private String              Cell_iosubtype;
	private String              Cell_supplyvoltage;
	private String              Cell_lowin;
	private String              Cell_highin;
	private String              Cell_lowout;
	private String              Cell_highout;
	private String              Cell_lowlimit;
	private String              Cell_highlimit;
	private String              Cell_options;
	private String              Cell_units;
	private String              Cell_engio;
	private String              Cell_relinquish;
	private String              Cell_priority_wiresheet;
	private String              Cell_priority_cloud;
	private String              Cell_priority_data_out;

	private String              Val_drive_default;
	private String              Val_drive_low;
	private String              Val_drive_high;
	private String              Val_lowin_default;
	private String              Val_lowin_low;
	private String              Val_lowin_high;
	private String              Val_highin_default;
	private String              Val_highin_low;
	private String              Val_highin_high;
	private String              Val_lowout_default;
	private String              Val_lowout_low;
	private String              Val_lowout_high;
	private String              Val_lowout_value;
	private String              Val_highout_default;
	private String              Val_highout_low;
	private String              Val_highout_high;
	private String              Val_highout_value;
	private String              Val_lowlimit_default;
	private String              Val_lowlimit_low;
	private String              Val_lowlimit_high;
	private String              Val_lowlimit_value;
	private String              Val_highlimit_default;
	private String              Val_highlimit_low;
	private String              Val_highlimit_high;
	private String              Val_highlimit_value;
	
	private String              FeatureUnitFormatType;
    private String              FeatureUnitOutputType;
	
	private XElem               _xmlSlateUnits;
    private XElem               _xmlModuleBindings;
    private XElem               _xmlSystemData;
    private XElem               _xmlSystemProperties;
    
    private BSlateFeatureType[] FeatureTypes;
    private ArrayList	        ModuleOptionsList; 
    private ArrayList	        ModuleTypesList;
    private ArrayList	        ModuleFeatureList;
    private Hashtable	        FeatureMultiReadOK;
    private Hashtable	        hashModuleOptions;
    private Hashtable	        hashModuleTypes;

    public BStringTextField     BlockNameTextField; 
    public String				sBlockType;
	public String				sblockUUID;
    public String				sblockControlProgramName;
    
    public BListDropDown        FeatureTypesDropdown; 
    public BListDropDown        ModulesListDropDown;
    public BListDropDown        FeatureSelectDropDown;
	public BListDropDown        UnitsCategoryDropDown;   
	public BListDropDown        SensorSelectDropDown;

    public BCheckBox            NoLimit;
    public BCheckBox            ClampLimit;
    public BCheckBox            InvalidLimit;

    public BButton              ClearFeatureButton;
    public BButton              ConflictExistsButton;
    public BButton              FeatureInfoButton;
    public BButton              SensorLimitsButton;

    //----------------------------------------------------------------------------------------------------------------------
    // Private Functions
    //----------------------------------------------------------------------------------------------------------------------
    private final void DebugOut(String outText)
    {
        if (DebugTrace) {        	
        	FileWriter fw = null;
        	try {
        	    fw = new FileWriter("C:\\TEMP\\debug.txt",true);
        	    BufferedWriter writer = new BufferedWriter(fw);
        	    writer.write(outText);
        	    writer.newLine();
        	    writer.close();
        	} catch (Exception e) {
        		System.err.println("Error: " + e.getMessage());
        	} finally {
        	    if (fw != null) {
        	       try {
        	           fw.close();
        	       } catch (IOException ex) {
        	             ex.printStackTrace();
        	      }
        	    } 
        	}    
       }
   }
    
	private final ISpyderDevice getActualDevice()
	{
	   return _objMacroLogicObject.getSpyder();
	}
	
	private final String getActualStationName()
	{
	    return getActualDevice().getStationName().getString();
	}

	private final String getActualDeviceName()
	{
		BComponent name = (BComponent)getActualDevice();
	    return name.getName();
	}
	
	private final String getDevicePath() 
	{
		return Sys.getBajaHome() + File.separator + "stations" + File.separator + getActualStationName() + File.separator + getActualDeviceName() + File.separator;
	}
    
    private final BSlateFeatureType getSelectedFeatureType()
    {
    	if (FeatureTypesDropdown.getList().getItemCount() == 0) {
    		return null;
    	}
    	    	
    	String FT_selectedFeature = (String)FeatureTypesDropdown.getSelectedItem();
    	
    	for (int i = 0; i < FeatureTypes.length; i++)
    		if (FeatureTypes[i].Name.equals(FT_selectedFeature) == true) return FeatureTypes[i];
    	
    	return null;
    }
    
    private final XElem getSystemPropertiesXml(String feature_code)
    {

        if (_xmlSystemProperties == null) {
            try {
                String bootPath = SlatePaths.getDatabasePath();
                String filename = bootPath + "SystemProperties.xml";
                _xmlSystemProperties = XParser.make(new File(filename)).parse();
            } catch (Exception e) {
                e.printStackTrace();
                DebugOut(e.toString());
            }
        }
        
		if (_xmlSystemProperties == null) return null;

        // Find matching features code 
        XElem  featureRoot = _xmlSystemProperties.elem(1);
        
        for (int i=0; i < featureRoot.elems().length; i++)
		{
			XElem feature = featureRoot.elem(i);            
            if (feature.elem("fid").text().string().equals(feature_code) == true) return feature;
		}
         
        return null;
    }
    
    private final XElem getUnitsXml()
    {
    	if (_xmlSlateUnits != null) return _xmlSlateUnits;

        String bootPath = SlatePaths.getDatabasePath();
        String filename = bootPath + "SlateUnits.xml";
        
        try {
           _xmlSlateUnits = XParser.make(new File(filename)).parse();
        } catch (Exception e) {
            e.printStackTrace();
            DebugOut(e.toString());
        }
        
    	return _xmlSlateUnits;
    }

    private final XElem getSystemDataXml()
    {
    	if (_xmlSystemData != null) return _xmlSystemData;
    	
        String bootPath = SlatePaths.getDatabasePath();
        String filename = bootPath + "SystemData.xml";

        try {
            // Keep the second child element of the parsed document
            _xmlSystemData = XParser.make(new File(filename)).parse().elem(1);
        } catch (Exception e) {
            e.printStackTrace();
            DebugOut(e.toString());
        }
        
    	return _xmlSystemData;
    }

    private final XElem getSelectedSystemDataXml()
    {
    	BSlateFeatureType feature = getSelectedFeatureType();
    	XElem xmlSystemData = getSystemDataXml();
    	
    	if ((feature == null) || (xmlSystemData == null)) return null;

        // Find matching features code
        for (int d=0; d < xmlSystemData.elems().length; d++) {
        	XElem fid = xmlSystemData.elem(d);
        	
        	String sModFid = fid.elem("FID").text().string();
        	if (sModFid.equals(feature.Code) == true) return fid;
        }
    	
        return null;    	
    }
    
    private final void reloadBlockInfo()
    {
		BComponent[] points = _objMacroLogicObject.getListOfPoints();
		int len				= points.length;

		BlockNames = new Hashtable();
		BlockUUID  = new Hashtable();
		
        for (int i = 0; i < len; i++)
        {
			BlockNames.put(points[i].getName(),"0");
			
			BIOPointInterface temp = (BIOPointInterface)points[i];			
            if(temp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) {
    			if(((BInputPoint)points[i]).get("blockUUID") != null) {
    				BlockUUID.put(((BInputPoint)points[i]).get("blockUUID").toString(), points[i].getName());
    			}
            }else if(temp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) {
    			if(((BOutputPoint)points[i]).get("blockUUID") != null) {
    				 BlockUUID.put(((BOutputPoint)points[i]).get("blockUUID").toString(), points[i].getName());
    			}
            }else if(temp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) {
    			if(((BInputPoint)points[i]).get("blockUUID") != null) {
    				 BlockUUID.put(((BInputPoint)points[i]).get("blockUUID").toString(), points[i].getName());
    			}
            }else if(temp.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do) {
    			if(((BOutputPoint)points[i]).get("blockUUID") != null) {
    				 BlockUUID.put(((BOutputPoint)points[i]).get("blockUUID").toString(), points[i].getName());
    			}
            }
        }
    }

    private final void SetUIReferences( BWidget wid)
    {
        FeatureTypesDropdown	= (BListDropDown)wid.get("edd_FeatureType");

        ModulesListLabel       = (BLabel)wid.get("lb_Module");
        ModulesListLabel.setVisible(false);
        ModulesListDropDown	= (BListDropDown)wid.get("edd_Module");
        ModulesListDropDown.setVisible(false);

        FeatureSelectLabel     = (BLabel)wid.get("lb_FeatureSelect");
        FeatureSelectLabel.setVisible(false);
        FeatureSelectLabel2    = (BLabel)wid.get("lb_FeatureSelect2");
        FeatureSelectLabel2.setVisible(false);
        FeatureSelectDropDown	= (BListDropDown)wid.get("edd_FeatureSelect");
        FeatureSelectDropDown.setVisible(false);

        ResourceLabel          = (BLabel)wid.get("lb_resource");
		ResourceLabel.setFont(BFont.make("16.0pt Tahoma"));
		ResourceLabel.setText("");

		eddModIpDataCat  = (BEnumDropDown)wid.get("edd_ModIpDataCat");
		if (eddModIpDataCat != null) eddModIpDataCat.setVisible(false);
		eddModIpDataType = (BEnumDropDown)wid.get("edd_ModIpDataType");
		if (eddModIpDataType != null) eddModIpDataType.setVisible(false);

		UnitsCategoryLabel       = (BLabel)wid.get("lb_UnitsCategory");
	    UnitsCategoryDropDown	 = (BListDropDown)wid.get("edd_UnitsCategory");
		UnitsSelectLabel         = (BLabel)wid.get("lb_Units");
	    UnitsSelectDropDown   	 = (BListDropDown)wid.get("edd_Units");
		SensorSelectLabel        = (BLabel)wid.get("lb_Sensor");
		SensorSelectDropDown     = (BListDropDown)wid.get("edd_Sensor");
		

		FeatureLabelParam1       = (BLabel)wid.get("lb_InputLow");
		FeatureUnitsParam1       = (BLabel)wid.get("lb_InputLowUnits");
		FeatureValueParam1       = (BTextField)wid.get("edd_InputLow");
		
		FeatureLabelParam2       = (BLabel)wid.get("lb_InputHigh");
		FeatureUnitsParam2       = (BLabel)wid.get("lb_InputHighUnits");
		FeatureValueParam2       = (BTextField)wid.get("edd_InputHigh");
		
		FeatureLabelParam3       = (BLabel)wid.get("lb_OutputLow");
		FeatureLabel2Param3      = (BLabel)wid.get("lb_OutputLow2");
		FeatureLabel3Param3      = (BLabel)wid.get("lb_OutputLow3");
		FeatureUnitsParam3       = (BLabel)wid.get("lb_OutputLowUnits");
		FeatureUnits2Param3      = (BLabel)wid.get("lb_OutputLowUnits2");
		FeatureValueParam3       = (BTextField)wid.get("edd_OutputLow");

		FeatureLabelParam4       = (BLabel)wid.get("lb_OutputHigh");
		FeatureLabel2Param4      = (BLabel)wid.get("lb_OutputHigh2");
		FeatureUnitsParam4       = (BLabel)wid.get("lb_OutputHighUnits");
		FeatureValueParam4       = (BTextField)wid.get("edd_OutputHigh");
	
		FeatureLabelParam5       = (BLabel)wid.get("lb_SupplyVoltage");
		FeatureUnitsParam5       = (BLabel)wid.get("lb_SupplyVoltageUnits");
		FeatureValueParam5       = (BTextField)wid.get("edd_SupplyVoltage");

		ClearFeatureButton       = (BButton)wid.get("bb_Clear");
		ClearFeatureButton.setEnabled(false);
		
		ConflictExistsButton     = (BButton)wid.get("bb_Conflict");
		ConflictExistsButton.setVisible(false);
		ConflictExistsButton.setForeground(BBrush.makeSolid(BColor.red));
		
		FeatureInfoButton        = (BButton)wid.get("bb_FeatureInfo");
		FeatureInfoButton.setEnabled(false);
		SensorLimitsButton       = (BButton)wid.get("bb_SensorLimits");
		SensorLimitsButton.setEnabled(false);
		
        FeatureLimitsLowLabel    = (BLabel)wid.get("lb_OutputLimitLow");
        FeatureLimitsHighLabel   = (BLabel)wid.get("lb_OutputLimitHigh");
        FeatureLimitsLowUnits    = (BLabel)wid.get("lb_OutputLimitLowUnits");
        FeatureLimitsHighUnits   = (BLabel)wid.get("lb_OutputLimitHighUnits");

		FeatureInputsTitle       = (BLabel)wid.get("lb_InputTitle");
		FeatureOutputsTitle      = (BLabel)wid.get("lb_OutputTitle");
		FeatureLimitsTitle       = (BLabel)wid.get("lb_OutputLimitTitle");

		FeatureValueLimitsLow  = (BTextField)wid.get("edd_OutputLimitLow");
		FeatureValueLimitsHigh = (BTextField)wid.get("edd_OutputLimitHigh");

		NoLimit        = (BCheckBox)wid.get("cb_NoLimit");
		ClampLimit     = (BCheckBox)wid.get("cb_ClampLimit");
		InvalidLimit   = (BCheckBox)wid.get("cb_InvalidLimit");
		
		try {
		   loadModuleFeatures();
		}
		catch (Exception e) {e.printStackTrace(); DebugOut(e.getMessage());}
		loadMultiReadFeatures();
    }
    
    private final void SetDisplay()
    {
    	FeatureSelectLabel2.setText("");
		FeatureSelectLabel2.setHalign(BHalign.right);
    }
    
    private final void LoadFeatureTypes(BSlateFeature sample)
    {
    	FeatureTypesDropdown.getList().removeAllItems();
		FeatureTypesDropdown.getList().addItem(SelectFeatureDefaultText);

		// Only Add Feature Types that matches the same Input/Output, Analog/Binary, Physical/Virtual as the Block Type
		for (int i = 0; i < FeatureTypes.length; i++) {
			BSlateFeatureType feature = FeatureTypes[i];
			
			if (sample.isInput() == true) {
				if ((feature.isPhysical == sample.isPhysical()) &&
					 feature.isInput    == true &&
					 feature.isBinary   == sample.isBinary())
			       FeatureTypesDropdown.getList().addItem(feature.Name);
			} 
			else {	
				if ((feature.isPhysical == sample.isPhysical()) &&
					 feature.isOutput   == true &&
					 feature.isBinary   == sample.isBinary())
			        FeatureTypesDropdown.getList().addItem(feature.Name);
		    }
		}
		
		if (FeatureTypesDropdown.getList().getItemCount() > 0) {
    	    FeatureTypesDropdown.getList().setSelectedIndex(0);
		}

		SetDisplay();
    	DisplayFeatureParameters();
    	
    	// Hide Panels not applicable until a Feature Type is selected
		ModulesListLabel.setVisible(false);
		ModulesListDropDown.setVisible(false);
		FeatureSelectLabel.setVisible(false);
		FeatureSelectLabel2.setVisible(false);
		FeatureSelectDropDown.setVisible(false);
		ClearFeatureButton.setEnabled(false);
		FeatureInfoButton.setEnabled(false);
    }
    
    /**
     * Returns " - Used" if any resource in FeatureResources, a space-separated list, overlaps a
     * resource bound by another block on the same module. Otherwise it returns an empty string.
     * Bindings of this block's own UUID are ignored.
     */
    private final String CheckResourceUseage(String ModID, String FeatureResources)
    {
    	String retStr = "";
    	XElem xmlModuleBindingsRoot = getModuleBindingsXml();
    	
    	if (xmlModuleBindingsRoot == null) return retStr;
    	
    	DebugOut("Module = " + ModID + ", Module Resource = " + FeatureResources);
    	
    	for (int m = 0; m < xmlModuleBindingsRoot.elems().length; m++) 
    	{
    		String sBlockid      = xmlModuleBindingsRoot.elem(m).elem("blockid").text().string();
    		String test_ModuleID = xmlModuleBindingsRoot.elem(m).elem("modulename").text().string();
    		// Module names are stored as "m1: Name", so only the text before the colon is
    		// compared.
    		String[] tmpModName = TextUtil.split(test_ModuleID,':');
    		
    		test_ModuleID = tmpModName[0];
    		
    		// Only used resources of other block UUIDs
    		if ((sBlockid.equals(sblockUUID) == true) || (ModID.equals(test_ModuleID) == false)) continue;
    		
    		// Get Module ID and the Feature's resources used by the Feature
    		String test_ModuleResources = xmlModuleBindingsRoot.elem(m).elem("resourceid").text().string();

    		DebugOut("Block Name = " + sBlockid + ", Resource = " + test_ModuleResources);
    		
    		// Get resources of Block
    		if ((xmlModuleBindingsRoot.elem(m).elem("resources") == null) ||
                (xmlModuleBindingsRoot.elem(m).elem("resources").text() == null)) continue;
            
    		String test_ModuleResourcesToo = xmlModuleBindingsRoot.elem(m).elem("resources").text().string();
    		DebugOut("Block Name = " + sBlockid + ", Resources = " + test_ModuleResourcesToo);
    		
    		// Get Resources to check
    		String[] rSeparated = TextUtil.split(FeatureResources,' ');
    		int      rLength    = rSeparated.length;
    		
    		// Get Resources of Block
    		String[] rSeparated2 = TextUtil.split(test_ModuleResourcesToo,' ');
    		int      rLength2    = rSeparated2.length;
			
			for (int r = 0; r < rLength; r++) {
				for (int r2 = 0; r2 < rLength2; r2++) {
					int strtLen;
					
	    			DebugOut("Resources Check = " + rSeparated[r] + " " + rSeparated2[r2]);

    				// Check equality
	    			if ((rSeparated[r].equals(rSeparated2[r2]) == true)) {
	    				DebugOut("Match = " + rSeparated[r] + " " + rSeparated2[r2] + " " + UsedText);
	    				return UsedText;
	    			}

	    			// Strip off ending of check resource with 'a' or 'b' and compare
	    			if (rSeparated[r].endsWith("a") || rSeparated[r].endsWith("b")) {
	    				strtLen = rSeparated[r].length() - 1;
	    				if (strtLen < 0) strtLen = 0;
	    				String rsrc1 = rSeparated[r].substring(0,strtLen);
	    				
	    			    DebugOut("Resources Check = " + rsrc1 + " " + rSeparated2[r2]);
	    				
	    				if (rsrc1.equals(rSeparated2[r2]) == true) {
		    				DebugOut("Match = " + rsrc1 + " " + rSeparated2[r2] + " " + UsedText);		    				
		    				return UsedText;
		    			}
	    			}
	    			
	    			// Strip off ending of bound resource with 'a' or 'b' and compare
	    			if (rSeparated2[r2].endsWith("a") || rSeparated2[r2].endsWith("b")) {
	    				strtLen = rSeparated2[r2].length() - 1;
	    				if (strtLen < 0) strtLen = 0;
	    				String rsrc1 = rSeparated2[r2].substring(0,strtLen);
	    				
	    			    DebugOut("Resources Check = " + rSeparated[r] + " " + rsrc1);
	    				
	    				if (rSeparated[r].equals(rsrc1) == true) {
		    				DebugOut("Match = " + rSeparated[r] + " " + rsrc1 + " " + UsedText);
		    				return UsedText;
		    			}
	    			}
				}
			}
    	}
    	
    	return retStr;
    }
    
    /**
     * Loads the register cells of the feature selected in the dropdown into the Cell_* fields, and
     * sets the units and the resource label. Every field is reset first, so a feature that is not
     * found leaves the defaults: units "256" and ModuleUUID "~none~".
     */
    private final void LoadSelectedFeatureDetails()
    {
        // Clear All Feature Input and Output Values ...
		Cell_iotype             = "0";
		Cell_iosubtype          = "0";
		Cell_supplyvoltage      = "0";
		Cell_lowin              = "0";
		Cell_highin             = "0";
		Cell_lowout             = "0";
		Cell_highout            = "0";
		Cell_lowlimit           = "0";
		Cell_highlimit          = "0";
		Cell_options            = "0";
		Cell_units              = "256";
		Cell_engio              = "0";
		Cell_relinquish         = "0";
		Cell_priority_wiresheet = "0";
		Cell_priority_cloud     = "0";
		Cell_priority_data_out  = "0";

		ModuleUUID  = NoneText;
		
		String selectedFID = (String)FeatureSelectDropDown.getSelectedItem();
		
		if(selectedFID.equals(SelectFeatureDefaultText)) return;
				
		// The " - Used" suffix is only shown in the dropdown and is removed before the lookup.
		if (selectedFID.endsWith(UsedText)) {
			selectedFID = TextUtil.replace(selectedFID,UsedText,"");
		}
		
		String m_Selected = FeatureSelectLabel2.getText();
		
		sFeatureTypeID = NoTypeText;
		// Check if Remapped Module is selected
		boolean remapped = false;
		String rNum = "0";
		
		for (int m = 0; m < ModuleFeatureList.size(); m++) 
        {
		    String m_Check = "m" + ((ModuleFeatureInfo)ModuleFeatureList.get(m)).sModuleNumber;
            // ModuleUUID is overwritten on every pass of the loop. When no feature matches, it
            // ends up holding the UUID of the last module in the list.
            ModuleUUID     = ((ModuleFeatureInfo)ModuleFeatureList.get(m)).sModuleUUID; 
        	
        	XElem data = ((ModuleFeatureInfo)ModuleFeatureList.get(m)).xmlModuleFeaturesRoot.elem("data");
        	
            // Base module 'm1' selected: its features come from module 0
        	if ((m_Selected.equals("m1") == true) && (m_Check.equals("m0") == true)) 
        	{
        		if (selectedFID.startsWith("r") == true) {
        			StringTokenizer tokT = new StringTokenizer(selectedFID,":");
        			String resString = tokT.nextToken();
        			String feature   = tokT.nextToken();
        			
        			while (tokT.hasMoreTokens()) feature = feature + ':' + tokT.nextToken();
        			
        			if (resString.startsWith("r") == true && resString.length() > 1 && feature != null) {      				
        				String resNum    = resString.substring(1);
        				int    rNumber   = Integer.parseInt(resNum);
        				
        				// Undoes the +50 remapping applied in LoadFeatures so the description
        				// matches the module 0 feature. Example: "r52:Binary Output" is looked up
        				// as "r2:Binary Output", and the label shows "m1r52".
        				if (rNumber >= 50 && rNumber <= 99) {
        					remapped   = true;
        					rNum       = Integer.toString(rNumber);
        					rNumber   -= 50;
        					resNum     = Integer.toString(rNumber);
        					selectedFID= "r" + resNum + ':' + feature;
        				}
        			}
        		}

        		for (int f = 0; f < data.elems().length; f++) 
        		{
        			XElem feat = data.elem(f);
        			
        			if (feat.name().equals("feature") == false) continue;
        			
        			String feature = feat.elem("description").text().string();
        			
        			if (feature.equals(selectedFID) == true) {
        				
        				// Set Input Units Selection ...
        				XElem inputUnits = feat.elem("data");
        				
        				if (inputUnits != null) {
        				    inputUnits = inputUnits.elem("units");

            			    if (inputUnits.elem("bacnetcode") != null && inputUnits.elem("bacnetcode").text() != null) {
            			    	String InputBacnetCode = inputUnits.elem("bacnetcode").text().string();
            					String sUnitsName = FindUnitsNameFromCode(InputBacnetCode);

            					SetUnits(sUnitsName);
            			    }
        				}
        				
        				String itemID = feat.elem("id").text().string();
        				
        				if (remapped) ResourceLabel.setText("m1r" + rNum);
        				else          ResourceLabel.setText("m1" + itemID);
        				
        				// Get Resources used by Feature
        				sFeatureResources = feat.elem("resources").text().string();
        				
        				if (feat.elem("type") != null) sFeatureTypeID = feat.elem("type").text().string();
        				
        				Cell_iotype = "0";
        				if (feat.elem("r_io_type") != null)	Cell_iotype = feat.elem("r_io_type").text().string();

        				Cell_iosubtype = "0";
        				if (feat.elem("r_io_subtype") != null) Cell_iosubtype = feat.elem("r_io_subtype").text().string();

        				Cell_supplyvoltage = "0";
        				// When both r_supply_voltage and r_drive are present, r_drive wins.
        				if (feat.elem("r_supply_voltage") != null) Cell_supplyvoltage = feat.elem("r_supply_voltage").text().string();
        				if (feat.elem("r_drive") != null) Cell_supplyvoltage = feat.elem("r_drive").text().string();

        				Cell_lowin = "0";
        				if (feat.elem("r_low_in") != null) Cell_lowin = feat.elem("r_low_in").text().string();

        				Cell_highin = "0";
        				if (feat.elem("r_high_in") != null) Cell_highin = feat.elem("r_high_in").text().string();

        				Cell_lowout = "0";
        				if (feat.elem("r_low_out") != null) Cell_lowout = feat.elem("r_low_out").text().string();

        				Cell_highout = "0";
        				if (feat.elem("r_high_out") != null) Cell_highout = feat.elem("r_high_out").text().string();

        				Cell_lowlimit = "0";
        				if (feat.elem("r_low_limit") != null) Cell_lowlimit = feat.elem("r_low_limit").text().string();

        				Cell_highlimit = "0";
        				if (feat.elem("r_high_limit") != null) Cell_highlimit = feat.elem("r_high_limit").text().string();

        				Cell_options = "0";
        				if (feat.elem("r_options") != null) Cell_options = feat.elem("r_options").text().string();

        				// A matched feature that has no r_units gets "0", not the reset default of
        				// "256".
        				Cell_units = "0";
        				if (feat.elem("r_units") != null) Cell_units = feat.elem("r_units").text().string();

        				Cell_engio = "0";
        				if (feat.elem("r_eng_in") != null) {
        					Cell_engio = feat.elem("r_eng_in").text().string();
        					if (Cell_engio.equals("0") == true) {
        						Cell_engio = "0";
        					}
        				}

        				// Cell_engio takes the first non-"0" value in order: r_eng_in, then
        				// r_eng_out.
        				if (Cell_engio.equals("0") == true &&
        					feat.elem("r_eng_out") != null) {
        					Cell_engio = feat.elem("r_eng_out").text().string();
        					if (Cell_engio.equals("0") == true) {
        						Cell_engio = "0";
        					}
        				}

        				Cell_relinquish = "0";
        				if (feat.elem("r_relinq_def") != null) Cell_relinquish = feat.elem("r_relinq_def").text().string();

        				Cell_priority_wiresheet = "0";
        				if (feat.elem("r_ws_priority") != null) Cell_priority_wiresheet = feat.elem("r_ws_priority").text().string();

        				Cell_priority_cloud = "0";
        				if (feat.elem("r_c_priority") != null) Cell_priority_cloud = feat.elem("r_c_priority").text().string();

        				Cell_priority_data_out = "0";
        				if (feat.elem("r_ws_data_out") != null) Cell_priority_data_out = feat.elem("r_ws_data_out").text().string();

        				return;
        			}
        		}
            }
        	else
            // Match up Feature Description with Feature with the Feature Selected
        	if (m_Check.equals(m_Selected)) {
        		for (int f = 0; f < data.elems().length; f++) 
        		{
        			XElem feat = data.elem(f);
        			
        			if (feat.name().equals("feature") == false) continue;
        			
        			String feature = feat.elem("description").text().string();
        			
        			if (feature.equals(selectedFID) == true) {
        				
        				// Set Input Units Selection ...
        				XElem inputUnits = feat.elem("data");

            			if (inputUnits != null) {
            				inputUnits = inputUnits.elem("units");
            				
        			        if (inputUnits.elem("bacnetcode") != null && inputUnits.elem("bacnetcode").text() != null) {
        			        	String InputBacnetCode = inputUnits.elem("bacnetcode").text().string();
        					    String sUnitsName = FindUnitsNameFromCode(InputBacnetCode);
                                    
        			            SetUnits(sUnitsName);
        			        }
            			}
        				
        				String itemID = feat.elem("id").text().string();
        				ResourceLabel.setText(m_Selected + itemID);

        				// Get Resources used by Feature
        				sFeatureResources = feat.elem("resources").text().string();
        				
        				if (feat.elem("type") != null) sFeatureTypeID = feat.elem("type").text().string();

        				Cell_iotype = "0";
        				if (feat.elem("r_io_type") != null)	Cell_iotype = feat.elem("r_io_type").text().string();

        				Cell_iosubtype = "0";
        				if (feat.elem("r_io_subtype") != null) Cell_iosubtype = feat.elem("r_io_subtype").text().string();

        				Cell_supplyvoltage = "0";
        				if (feat.elem("r_supply_voltage") != null) Cell_supplyvoltage = feat.elem("r_supply_voltage").text().string();
        				if (feat.elem("r_drive") != null) Cell_supplyvoltage = feat.elem("r_drive").text().string();

        				Cell_lowin = "0";
        				if (feat.elem("r_low_in") != null) Cell_lowin = feat.elem("r_low_in").text().string();

        				Cell_highin = "0";
        				if (feat.elem("r_high_in") != null) Cell_highin = feat.elem("r_high_in").text().string();

        				Cell_lowout = "0";
        				if (feat.elem("r_low_out") != null) Cell_lowout = feat.elem("r_low_out").text().string();

        				Cell_highout = "0";
        				if (feat.elem("r_high_out") != null) Cell_highout = feat.elem("r_high_out").text().string();

        				Cell_lowlimit = "0";
        				if (feat.elem("r_low_limit") != null) Cell_lowlimit = feat.elem("r_low_limit").text().string();

        				Cell_highlimit = "0";
        				if (feat.elem("r_high_limit") != null) Cell_highlimit = feat.elem("r_high_limit").text().string();

        				Cell_options = "0";
        				if (feat.elem("r_options") != null) Cell_options = feat.elem("r_options").text().string();

        				Cell_units = "0";
        				if (feat.elem("r_units") != null) Cell_units = feat.elem("r_units").text().string();

        				Cell_engio = "0";
        				if (feat.elem("r_eng_in") != null) {
        					Cell_engio = feat.elem("r_eng_in").text().string();
        					if (Cell_engio.equals("0") == true) {
        						Cell_engio = "0";
        					}
        				}

        				// On this path r_ws_data_out is tried before r_eng_out, which differs from
        				// the m1/m0 path above.
        				if (Cell_engio.equals("0") == true &&
        					feat.elem("r_ws_data_out") != null) {
        					Cell_engio = feat.elem("r_ws_data_out").text().string();
        					if (Cell_engio.equals("0") == true) {
        						Cell_engio = "0";
        					}
        				}

        				if (Cell_engio.equals("0") == true &&
        					feat.elem("r_eng_out") != null) {
        					Cell_engio = feat.elem("r_eng_out").text().string();
        					if (Cell_engio.equals("0") == true) {
        						Cell_engio = "0";
        					}
        				}

        				Cell_relinquish = "0";
        				if (feat.elem("r_relinq_def") != null) Cell_relinquish = feat.elem("r_relinq_def").text().string();

        				Cell_priority_wiresheet = "0";
        				if (feat.elem("r_ws_priority") != null) Cell_priority_wiresheet = feat.elem("r_ws_priority").text().string();

        				Cell_priority_cloud = "0";
        				if (feat.elem("r_c_priority") != null) Cell_priority_cloud = feat.elem("r_c_priority").text().string();

        				Cell_priority_data_out = "0";
        				if (feat.elem("r_ws_data_out") != null) Cell_priority_data_out = feat.elem("r_ws_data_out").text().string();

        				return;
        			}
        		}
            }
		}
    }
    
    /**
     * Rebuilds the module type table from SlateModuleList.xml, then the list of modules plugged
     * into the device from its modules.xml. Each module features file is parsed once per type and
     * shared by every module of that type. Missing files throw to the caller.
     */
    private final void loadModuleFeatures() throws Exception
    {
    	String bootPath = SlatePaths.getDatabasePath();
    	
    	// Clear Data
      	ModuleOptionsList.clear();
      	ModuleTypesList.clear();
      	ModuleFeatureList.clear(); 
   	    hashModuleOptions.clear();
   	    hashModuleTypes.clear();
   	    
        XElem temp = XParser.make(new File(bootPath + "SlateModuleList.xml")).parse();
		XElem moduleListRoot = temp.elem("data");

		// Build List of Module-Type-Information
		int mCnt = 0;
		for (int i = 0; i < moduleListRoot.elems().length; i++)
		{
            XElem info       = moduleListRoot.elem(i);
			String ModIdent  = info.elem("identifier").text().string();

			// A repeated identifier keeps its first entry.
			if (hashModuleTypes.get(ModIdent) != null) continue;
			
			ModuleTypeInfo mti = new ModuleTypeInfo();
			
			mti.sModuleIdent        = ModIdent;
			mti.sModuleFileName     = info.elem("file").text().string();
			mti.xmlModuleFeaturesRoot = null;
			
		    ModuleTypesList.add(mti);
			// The stored value is the index into ModuleTypesList, kept as a string.
			hashModuleTypes.put(mti.sModuleIdent, Integer.toString(mCnt));
			mCnt++;
		}

		// Check what modules the Spyder Controller has plugged in to read in the features ... 
		XElem modules = XParser.make(new File(getDevicePath() +  "modules.xml" )).parse();
    	
		for (int m = 0; m < modules.elems().length; m++)
		{
			XElem mod       = modules.elem(m);
			String modName  = mod.elem("name").text().string();
			String modIdent = mod.elem("type").text().string();
			String modOpt   = mod.elem("option").text().string();
			String modNum   = mod.elem("number").text().string();
			String modUUID  = mod.elem("uuid").text().string();

			ModuleFeatureInfo mfi = new ModuleFeatureInfo();

			mfi.sModuleName         = modName;
			mfi.sModuleIdent        = modIdent;
			mfi.sModuleNumber       = modNum;
			mfi.sModuleFileName     = "";
			mfi.xmlModuleFeaturesRoot = null;
		    mfi.sModuleUUID         = modUUID; 
		    mfi.sModuleOption       = modOpt;
		    mfi.sModuleOptionEnable = "0";
		    
			// Modules whose type is not in the module list are left out entirely.
			if (hashModuleTypes.get(mfi.sModuleIdent) == null) continue;

			int tp = Integer.parseInt((String)hashModuleTypes.get(mfi.sModuleIdent));
			mfi.sModuleFileName     = ((ModuleTypeInfo)ModuleTypesList.get(tp)).sModuleFileName;
			mfi.xmlModuleFeaturesRoot = ((ModuleTypeInfo)ModuleTypesList.get(tp)).xmlModuleFeaturesRoot;

		    if (mfi.xmlModuleFeaturesRoot == null) {
			    String filename = Sys.getBajaHome() + File.separator + "Slate" + File.separator + "database" + File.separator + ((ModuleTypeInfo)ModuleTypesList.get(tp)).sModuleFileName;
			 
		   	    temp = XParser.make(new File(filename)).parse();
		   	    ((ModuleTypeInfo)ModuleTypesList.get(tp)).xmlModuleFeaturesRoot = temp;
		   	    mfi.xmlModuleFeaturesRoot                         = ((ModuleTypeInfo)ModuleTypesList.get(tp)).xmlModuleFeaturesRoot;

		   	    // Populate hash table of this module's options
			    temp = mfi.xmlModuleFeaturesRoot.elem("data");
			    
			    XElem temps = temp.elem(0);
			    
			    // Options are read only when the first child of "data" is an "options" element.
			    if (temps.name().equals("options") == true) {
			    	temp = temps;
			    	
					for (int i=0; i < temp.elems().length; i++) {
						ModuleOptionInfo moi = new ModuleOptionInfo();
						
						moi.sModuleIdent        = mfi.sModuleIdent;
						moi.sModuleOptionAbbr   = temp.elem(i).elem("abbreviation").text().string();
						moi.sModuleOptionEnable = temp.elem(i).elem("enable").text().string();
	
						if (hashModuleOptions.get(moi.sModuleIdent + '$' + moi.sModuleOptionAbbr) == null) {
							ModuleOptionsList.add(moi);
						    hashModuleOptions.put(moi.sModuleIdent + '$' + moi.sModuleOptionAbbr,moi.sModuleOptionEnable);
						}
					}
			    }
		    }
		    
		   	// Set Feature Enable Value from parsed option list
			if (hashModuleOptions.get(mfi.sModuleIdent = modIdent + '$' + mfi.sModuleOption) != null) {
	    	    mfi.sModuleOptionEnable = (String)hashModuleOptions.get(mfi.sModuleIdent = modIdent + '$' + mfi.sModuleOption);
		    }
			
		    ModuleFeatureList.add(mfi);
		}
    }
    
	/**
	 * Builds the set of FIDs whose IsMultiReadOK is exactly "True". The first entry for an FID
	 * wins, and the comparison is case-sensitive.
	 */
	private final void loadMultiReadFeatures()
	{
    	final String TRUE_OK = "True";

    	FeatureMultiReadOK.clear();
    	
    	XElem temp = null;
    	
		temp = getSystemDataXml();
		if (temp == null) return;
				
    	for (int i = 0; i < temp.elems().length; i++) {
    		XElem mrok = temp.elem(i);
    		
    		String fid   = mrok.elem("FID").text().string();
    		String isOk  = mrok.elem("IsMultiReadOK").text().string();
    		
    		if (FeatureMultiReadOK.get(fid) == null && isOk.equals(TRUE_OK) == true) {
    			FeatureMultiReadOK.put(fid, isOk);
    		}
    	}		
	}
    
	/**
	 * Fills the sensor dropdown from the SubTypes of the selected feature. Two layouts are read:
	 * child "SubType" elements with the name as the third child, or a flat list of four elements
	 * per entry with the name at offset 2. "500 ohm RTD" is always left out.
	 */
	private final void LoadSubTypeListbox(String feature_code, BListDropDown unitsListBox) 
	{
		XElem classroot, subTypes, data;

		unitsListBox.getList().removeAllItems();
		
		classroot = getSelectedSystemDataXml();		
		if (classroot == null) return;

		subTypes = classroot.elem("SubTypes");

		int subtypelen = subTypes.elems().length;

		if (subtypelen < 1) return;

		// Get Product Category and Numeric Value
		if (subTypes.elem(0).name().equals("SubType")) {
			for (int i = 0; i < subtypelen; i++)
			{
				data = subTypes.elem(i).elem(2);
				String name = (String)data.text().string();
	
				if (name.equals("500 ohm RTD") == true) continue;
				
				unitsListBox.getList().addItem(name);
			}
			
			// If every entry was filtered out, this selects index 0 of an empty list.
			unitsListBox.getList().setSelectedIndex(0);
			
			return;
		}

		for (int i = 0; i < subtypelen; i+=4)
		{
			data = subTypes.elem(i+2);
			String name = (String)data.text().string();

			if (name.equals("500 ohm RTD") == true) continue;
			
			unitsListBox.getList().addItem(name);
		}
		
		unitsListBox.getList().setSelectedIndex(0);
	}
    
    /**
     * Returns the code for the named subtype, taken from offset 1 of its entry. When names repeat,
     * the last match wins. It returns "0" when nothing matches.
     */
    private final String GetSubTypeValue(String feature_code, String subType) 
    {
    	XElem data;
    	XElem subTypeOpt;
    
    	// Get System Data
    	XElem  sysDataClassRoot = getSelectedSystemDataXml();
    	String subVal = "0";
    	
    	if (sysDataClassRoot == null) return subVal;

    	data = sysDataClassRoot.elem("SubTypes");

    	int dataLen = data.elems().length;

    	if (dataLen < 1) return subVal;

    	// Get Product Category and Numeric Value
    	if (data.elem(0).name().equals("SubType")) {
    		for (int i = 0; i < dataLen; i++)
    		{
    			subTypeOpt = data.elem(i);
    			String name = (String)subTypeOpt.elem(2).text().string();
    			if (subType.equals(name) == true)
    			{
    				subVal = subTypeOpt.elem(1).text().string();
    			}
    		}
    		return subVal;
    	}

    	for (int i = 0; i < dataLen; i+=4)
    	{
    		String name = (String)data.elem(i+2).text().string();
    		if (subType.equals(name) == true)
    		{
    			subVal = data.elem(i+1).text().string();
    		}
    	}
    	
    	return subVal;  	
    }
	
	private final void LoadUnitsLists()
	{
		if (eddModIpDataCat != null) 
		{
			Set categoriesSet = spyderUnits.getCategoriesList();
	        String nameArray[] = new String[categoriesSet.size()];
	        int currentPos  = 0;
	        
	        for (Iterator iter = categoriesSet.iterator(); iter.hasNext();) {
		            String name = (String)iter.next();
		            nameArray[currentPos++] = SlotPath.escape(name);
	        }
	        
	        BEnumRange range = BEnumRange.make(nameArray);
	        eddModIpDataCat.setEnumRange(range);  	        
		}
	}

	/**
	 * Maps a base-module resource label back onto module 0 before it is stored as a resource id.
	 * Example: "m1r52" becomes "m0r2", "m1r450" becomes "m0r450", "m1t1t2" becomes "m0t1t2".
	 * Numbers outside 51..99, 400..599 and 1000..1999 come back unchanged, and a non-numeric
	 * suffix after "m1r" throws NumberFormatException.
	 */
	private final static String ConvertToModuleZero(String feature)
	{
	   if (feature.equals("m1t1t2") == true) return "m0t1t2";
	   else if (feature.startsWith("m1r") == true) {
		   // Map remapped base module resources back onto module 0
		   if (feature.length() > 3) {
			   String resNum    = feature.substring(3);
			   int    rNumber   = Integer.parseInt(resNum);

			   // The lower bound here is 51, not 50, so "m1r50" is returned unchanged and never
			   // maps to "m0r0".
			   if (rNumber >= 51 && rNumber <= 99) {
				   rNumber -= 50;
				   return "m0r" + Integer.toString(rNumber);
			   }
			   if (rNumber >= 400 && rNumber <= 599) return "m0r" + Integer.toString(rNumber);
			   if (rNumber >= 1000 && rNumber <= 1999) return "m0r" + Integer.toString(rNumber);
		   }
	   }

	   return feature;
	}
	
	private final void SetUnitsDisplay(boolean visible)
	{
		UnitsCategoryLabel.setVisible(visible); 
		if (eddModIpDataCat != null) eddModIpDataCat.setVisible(visible); 
		UnitsSelectLabel.setVisible(visible);
		if (eddModIpDataType != null) eddModIpDataType.setVisible(visible); 
	}
	
	private final void SetSensorDisplay(boolean visible)
	{
		SensorSelectLabel.setVisible(visible);
	    SensorSelectDropDown.setVisible(visible);
	}
	
	private final void SetSensorLimitsDisplay(boolean visible)
	{
		SensorLimitsButton.setVisible(visible);
		SensorLimitsButton.setEnabled(visible);
 	}
	
    /**
     * The limit and default float arguments are ignored by this method.
     */
    private final void SetParamDisplay(int param, boolean labelVis, String labelText, boolean unitVis, String unitsText, boolean txtVis, boolean txtEnable, String txtText, float lowLim, float highLim, float defaultVal)
    {
    	switch (param) {
    	case PARAM_1:
            FeatureLabelParam1.setVisible(labelVis);
            FeatureLabelParam1.setText(labelText);
            FeatureUnitsParam1.setVisible(unitVis);
            FeatureUnitsParam1.setText(unitsText);
            FeatureValueParam1.setVisible(txtVis);
            FeatureValueParam1.setEnabled(txtEnable);
            FeatureValueParam1.setText(txtText);
            break;
    	case PARAM_2:
            FeatureLabelParam2.setVisible(labelVis);
            FeatureLabelParam2.setText(labelText);
            FeatureUnitsParam2.setVisible(unitVis);
            FeatureUnitsParam2.setText(unitsText);
            FeatureValueParam2.setVisible(txtVis);
            FeatureValueParam2.setEnabled(txtEnable);
            FeatureValueParam2.setText(txtText);
            break;
		case PARAM_3:
            FeatureLabelParam3.setVisible(labelVis);
            FeatureLabelParam3.setText(labelText);
            FeatureUnitsParam3.setVisible(unitVis);
            FeatureUnitsParam3.setText(unitsText);
            FeatureValueParam3.setVisible(txtVis);
            FeatureValueParam3.setEnabled(txtEnable);
            FeatureValueParam3.setText(txtText);
            break;
		case PARAM_4:
            FeatureLabelParam4.setVisible(labelVis);
            FeatureLabelParam4.setText(labelText);
            FeatureUnitsParam4.setVisible(unitVis);
            FeatureUnitsParam4.setText(unitsText);
            FeatureValueParam4.setVisible(txtVis);
            FeatureValueParam4.setEnabled(txtEnable);
            FeatureValueParam4.setText(txtText);
            break;
    	case PARAM_5:
            FeatureLabelParam5.setVisible(labelVis);
            FeatureLabelParam5.setText(labelText);
            FeatureUnitsParam5.setVisible(unitVis);
            FeatureUnitsParam5.setText(unitsText);
            FeatureValueParam5.setVisible(txtVis);
            FeatureValueParam5.setEnabled(txtEnable);
            FeatureValueParam5.setText(txtText);
            break;
    	case LIMITS_LOW:
    		FeatureLimitsTitle.setVisible(labelVis);
            FeatureLimitsLowLabel.setVisible(labelVis);
            FeatureLimitsLowLabel.setText(labelText);
            FeatureLimitsLowUnits.setVisible(unitVis);
            FeatureLimitsLowUnits.setText(unitsText);
            FeatureValueLimitsLow.setVisible(txtVis);
            FeatureValueLimitsLow.setEnabled(txtEnable);
            FeatureValueLimitsLow.setText(txtText);
            break;
    	case LIMITS_HIGH:
            FeatureLimitsHighLabel.setVisible(labelVis);
            FeatureLimitsHighLabel.setText(labelText);
            FeatureLimitsHighUnits.setVisible(unitVis);
            FeatureLimitsHighUnits.setText(unitsText);
            FeatureValueLimitsHigh.setVisible(txtVis);
            FeatureValueLimitsHigh.setEnabled(txtEnable);
            FeatureValueLimitsHigh.setText(txtText);
        	
        	// Show or hide the limit checkboxes
        	NoLimit.setVisible(labelVis);
        	ClampLimit.setVisible(labelVis);
        	InvalidLimit.setVisible(labelVis);
            break;
        default: break;    	 
    	}
    }
    
    /**
     * Resets the default, low and high strings, then overrides them from the RegisterDefaults
     * element of the selected feature. The drive default starts at "3", while every other value
     * starts at "0".
     */
    private final void LoadFeatureDefaultData(String feature_code)
    {
		Val_drive_default   = "3";
		Val_drive_low       = "0";
		Val_drive_high      = "0";

		Val_lowin_default   = "0";
		Val_lowin_low       = "0";
		Val_lowin_high      = "0";

		Val_highin_default  = "0";
		Val_highin_low      = "0";
		Val_highin_high     = "0";

		Val_lowout_default  = "0";
		Val_lowout_low      = "0";
		Val_lowout_high     = "0";

		Val_highout_default = "0";
		Val_highout_low     = "0";
		Val_highout_high    = "0";

		Val_lowlimit_default  = "0";
		Val_lowlimit_low      = "0";
		Val_lowlimit_high     = "0";

		Val_highlimit_default = "0";
		Val_highlimit_low     = "0";
		Val_highlimit_high    = "0";
		
    	// Get System Data
    	XElem sysDataClassRoot = getSelectedSystemDataXml();
    	
    	if (sysDataClassRoot == null) return; 

       	XElem data = sysDataClassRoot.elem("RegisterDefaults");
    	
   		if (data == null) return; 

   		XElem subTypeOpt = data.elem("r_lowin");
		// The sub-elements default, low and high are assumed to exist; a missing one throws
		// NullPointerException.
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_lowin_default  = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	    Val_lowin_low      = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	    Val_lowin_high     = subTypeOpt.elem("high").text().string();

		subTypeOpt = data.elem("r_highin");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_highin_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	    Val_highin_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	    Val_highin_high    = subTypeOpt.elem("high").text().string();
		
		subTypeOpt = data.elem("r_lowout");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_lowout_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	    Val_lowout_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	    Val_lowout_high    = subTypeOpt.elem("high").text().string();

		subTypeOpt = data.elem("r_highout");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_highout_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	Val_highout_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	Val_highout_high    = subTypeOpt.elem("high").text().string();

		subTypeOpt = data.elem("r_drive");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_drive_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	Val_drive_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	Val_drive_high    = subTypeOpt.elem("high").text().string();

		subTypeOpt = data.elem("r_lowlim");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_lowlimit_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	    Val_lowlimit_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	    Val_lowlimit_high    = subTypeOpt.elem("high").text().string();

		subTypeOpt = data.elem("r_highlim");
		if (subTypeOpt != null && subTypeOpt.elem("default").text() != null) 	Val_highlimit_default = subTypeOpt.elem("default").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("low").text() != null) 	Val_highlimit_low     = subTypeOpt.elem("low").text().string();
		if (subTypeOpt != null && subTypeOpt.elem("high").text() != null) 	Val_highlimit_high    = subTypeOpt.elem("high").text().string();		
    }
   
    /**
     * Selects the category of the named unit, fills the unit list from that category, and selects
     * the unit. If the unit has no category, the previous unit list stays in place.
     */
    private final void SetUnits(String unitsCode)
    {
        Category category = spyderUnits.getCategoryByUnitName(unitsCode);
	   
	   	 if (category != null)
	   	 {   	    	
	   		String categoryTag = category.getName();

	   		eddModIpDataCat.setSelectedDisplayTag(categoryTag);

	   		Set unitsSet = category.getUnitsByName(false).keySet();
		    String nameArray[] = new String[unitsSet.size()];
		    int currentPos  = 0;
		    
		    for (Iterator iter = unitsSet.iterator(); iter.hasNext();) {
		        String name = (String)iter.next();
		        nameArray[currentPos++] = SlotPath.escape(name);
		    }
		    
		    BEnumRange range = BEnumRange.make(nameArray);
		    eddModIpDataType.setEnumRange(range); 
	   	 }
	   
         eddModIpDataType.setSelectedDisplayTag(unitsCode);
        
         // Set Units Text Boxes and accompanying labels to display for the 'product selected'
         DisplayUnits();
    }
    
    /**
     * The literal "fixed" counts as numeric and skips the range check.
     */
    private static final boolean isNumeric(String str)  
    {
		if (str.equals(FixedText) == true) return true; 
			
    	try {  
    		Double.parseDouble(str);  
    	}
    	catch(NumberFormatException nfe) {  
    		return false;  
    	}
    	
    	return true;  
   }
    
   /**
    * The range check shows a dialog and returns false on the first failure. A bound that is empty
    * or "~" is not checked on that side.
    */
   private final boolean ValidateParameter(String parameter, String pValue, String sLow, String sHigh)
   {
	   double min, max, val;
	   	   
	   // Check if Parameter Value is valid, Numeric or Fixed string
	   if (isNumeric(pValue) == false) {	   		
		    BDialog.message(FeatureInfoButton, "Configuration Error","Parameter: " + parameter + " is not a valid numeric value.");	
			return false;
	   }

	   // Now check if it is within the set range
	   if (pValue.equals(FixedText) == true) return true;
	   
	   val = Double.parseDouble(pValue);

	   // Check if Minimum
	   if (sLow.length() > 0 && sLow.equals("~") == false) {
		   min = Double.parseDouble(sLow);
		   
		   if (val < min) {	   		
			    BDialog.message(FeatureInfoButton, "Configuration Error","Parameter: " + parameter + " is not in range " + sLow + " to " + sHigh);	
				return false;
		   }		   
	   }

	   // Check if Maximum
	   if (sHigh.length() > 0 && sHigh.equals("~") == false) {
		   max = Double.parseDouble(sHigh);
		   
		   if (val > max) {	   		
			    BDialog.message(FeatureInfoButton, "Configuration Error","Parameter: " + parameter + " is not in range " + sLow + " to " + sHigh);	
				return false;
		   }		   
	   }
	   
	   return true;
   }
   
   /**
    * The bindings document is cached until LoadFeature clears it. A missing file gives an empty
    * "doc", and a parse failure gives null, which callers must check.
    */
   private final XElem getModuleBindingsXml() 
   {
	   if (_xmlModuleBindings != null) return _xmlModuleBindings;
	   
       String filename = getDevicePath() + "modulebindings.xml";
       
       // Create new one if not existent ...
       if (new File(filename).exists() == false) {
    	   _xmlModuleBindings = new XElem();
    	   _xmlModuleBindings.setName("doc");
    	   return _xmlModuleBindings;
       }
       
       try { // Read as XML Doc
    	   _xmlModuleBindings = XParser.make(new File(filename)).parse();
   	   }
       catch(Exception d) {
       	DebugOut(d.toString());
    	_xmlModuleBindings = null;
       }

       return _xmlModuleBindings;
   }
   
   /**
    * Restores the UI from this block's saved binding. The order matters: each step repopulates the
    * list that the next step selects from. The binding is removed from the in-memory document, so
    * an AddModuleBindingsXml call is needed to put it back.
    */
   private final void RefreshBindingInfo()
   {
	   XElem blockTypeItem, item;
	   XElem binding = null;
	    BlockNameTextField.getText();
        boolean found = false;
       
        XElem moduleBindingsXmlRoot = getModuleBindingsXml();
        if (moduleBindingsXmlRoot == null) return;

       // Get appropriate data out...
       for (int i = 0; i < moduleBindingsXmlRoot.elems().length; i++) 
       {
           item = moduleBindingsXmlRoot.elem(i);

           if (item.elem("blockUUID") == null) continue;
           
           String blockUUID = "";
           
           if (item.elem("blockUUID").text() != null) 
        	   blockUUID = item.elem("blockUUID").text().string();
          
           if (blockUUID.equals(sblockUUID)) {
			   binding = item;
			   moduleBindingsXmlRoot.removeContent(item);
			   found = true;		   
			   break;
		   }
       }
       
       if (found == false) return;
       
		blockTypeItem = binding.elem("blocktype");
		if (blockTypeItem == null) return;
		// A binding saved for a different block type is discarded and not restored.
		if (sBlockType.equals(blockTypeItem.text().string()) == false) return;

	    // Get Feature Type that was saved and display it ...
	    item = binding.elem("featuretype");
	    if (item == null) return;
	    FeatureTypesDropdown.setSelectedItem(item.text().string());
		DisplayFeatureParameters();
	    
	    // Get Required Module that was saved and select it in the list (or change the module list to Remapped if required)
	    LoadModules();	  
	    item = binding.elem("modulename");
	    if (item == null) return;
	    ModulesListDropDown.setSelectedItem(item.text().string());

	    // Get Required Feature that was saved and select it in the list 
	    LoadFeatures();
	    item = binding.elem("featurename");
	    if (item == null) return;
	    // The saved name has no " - Used" suffix, so both forms are tried.
	    if (CheckForItem(FeatureSelectDropDown,item.text().string()) == true)
	    {
	    	FeatureSelectDropDown.setSelectedItem(item.text().string());
	    }
	    else
	    {
	    	if (CheckForItem(FeatureSelectDropDown,item.text().string() + UsedText) == true)
	    	{
	    		FeatureSelectDropDown.setSelectedItem(item.text().string() + UsedText);
	    	}
	    }
	    FeatureSelected();

	    // Get Units Name or set to default if appropriate
	    if (eddModIpDataCat != null && eddModIpDataType != null)
	    {
		    item = binding.elem("unitsname");
		    if (item != null && item.text().string().equals("~none~") == false)
		    {
		        SetUnits(item.text().string());
		    }
		    else
		    {
		    	SetUnits(ValFloatText);
		    }
	    }
	    
	    // Get Sensor that was saved and display it if it is present ...
	    if (SensorSelectDropDown.getVisible() == true) {
		    item = binding.elem("sensortype");
		    if (item != null) {
		      SensorSelectDropDown.setSelectedItem(item.text().string());
		    }
		    SetSensor();
	    }
	   
	    // Get Parameter 1
	    item = binding.elem("param1");
	    if (item != null) FeatureValueParam1.setText(item.text().string());

	    // Get Parameter 2
	    item = binding.elem("param2");
	    if (item != null) FeatureValueParam2.setText(item.text().string());

	    // Get Parameter 3 ...
	    item = binding.elem("param3");
	    if (item != null) {
	    	Val_lowout_value = item.text().string();
	       FeatureValueParam3.setText(Val_lowout_value);
	    }

	    // Get Parameter 4 ...
	    item = binding.elem("param4");
	    if (item != null) {
	    	Val_highout_value = item.text().string();
	    	FeatureValueParam4.setText(Val_highout_value);
	    }

	    // Get Parameter 5 
	    item = binding.elem("param5");
	    if (item != null) {
	      FeatureValueParam5.setText(item.text().string());
	    }

	    // Get SensorLimitLow
 	    SensorLimitLow = "0";
	    item = binding.elem("SensorLimitLow");
	    if (item != null) {
	       SensorLimitLow = item.text().string();
	    }

	    // Get SensorLimitHigh
 	    SensorLimitHigh = "0";
	    item = binding.elem("SensorLimitHigh");
	    if (item != null) {
	       SensorLimitHigh = item.text().string();
	    }

	    // Get SensorLimitOption
	    SensorLimitOption = NoneCapitalsText;
	    // Two "0" limits mean that no limit was set, whatever option was stored.
	    if (SensorLimitLow.equals("0") == true && SensorLimitHigh.equals("0") == true) {
	    	SensorLimitOption = NoneCapitalsText;
	    }
	    else
	    {
		    item = binding.elem("SensorLimitOption");
		    if (item != null) {
		       SensorLimitOption = item.text().string();
		    }
	    }
	    
	    if (SensorLimitOption.equalsIgnoreCase(InvalidText) == true)
	    {
	       SetLimit(INVALID_LIMIT);
	    }
	    else if (SensorLimitOption.equalsIgnoreCase(ClampText) == true)
	    {
	       SetLimit(CLAMP_LIMIT);
	    }		    
	    else
	    {
	       SetLimit(NO_LIMIT);		    	
	    }
	    
	    if (SensorLimitOption.equals(NoneCapitalsText) == false)
	    {
	    	FeatureValueLimitsLow.setText(SensorLimitLow);
	    	FeatureValueLimitsHigh.setText(SensorLimitHigh);
	     }
   }

   private final  boolean CheckForItem(BListDropDown list, String item)
   {
	   BList items = list.getList();

	   for (int i = 0; i < items.getItemCount(); i++)
	   {
		   if (item.equals(items.getItem(i).toString()) == true) 
		   {
		      return true; 
		   }
	   }
	   
	   return false;
   }

   /**
    * Code "256" and any unknown code both map to "VAL-float". The units entries are read from the
    * second child of the document root.
    */
   private final String FindUnitsNameFromCode(String bacnetcode)
   {
	   // ANALOG INPUT - NO UNITS
	   if (bacnetcode.equals("256") == true) return ValFloatText;
	   
	   // Get Units from SlateUnits.xml	   	
	   XElem slateUnitsXmlRoot = getUnitsXml();
	   if (slateUnitsXmlRoot == null) return ValFloatText;
	   
	   slateUnitsXmlRoot = slateUnitsXmlRoot.elem(1);

	   XElem data;
	   for (int i = 0; i < slateUnitsXmlRoot.elems().length; i++) 
       {
           data = slateUnitsXmlRoot.elem(i);
		   String bcode = data.elem("U_BACnetCode").text().string();

		   if (bacnetcode.equals(bcode) == true) return data.elem("U_Name").text().string();
       }

	   return ValFloatText;
   }

   private final String FindUnitsAbbr(String FT_SelectedUnits)
   {
	   if (FT_SelectedUnits.equals("select units category")) return "";
	   
	   // Get Units from SlateUnits.xml
	   XElem slateUnitsXmlRoot = getUnitsXml();
	   if (slateUnitsXmlRoot == null) return "";
	   
	   slateUnitsXmlRoot = slateUnitsXmlRoot.elem(1);

	   XElem data;
	   for (int i = 0; i < slateUnitsXmlRoot.elems().length; i++) 
       {
           data = slateUnitsXmlRoot.elem(i);
		   String uName = data.elem("U_Name").text().string();

		   if (FT_SelectedUnits.equals(uName) == true) {
			   data = data.elem("U_ShortName");
			   return data.text().string();
		   }
       }

	   return "";
   }
   
   /**
    * Replaces every binding of this block's UUID with one new block element. A resource label
    * shorter than 4 characters, such as a bare "m1", removes the binding without adding a new one.
    */
   private final void AddModuleBindingsXml(String blockName, String rsrc)
  {
       XElem modBindXml = getModuleBindingsXml();	   
       XElem item1;
       String blockuuid;
       
       for (int i = 0; i < modBindXml.elems().length; i++) 
       {
           item1 = modBindXml.elem(i);

           blockuuid = "";

           if (item1.elem("blockUUID").text() != null) 
        	   blockuuid = item1.elem("blockUUID").text().string();
           
           if (blockuuid.equals(sblockUUID)) {
			   modBindXml.removeContent(item1);		   
		   }
       }

  	   // Don't add any blocks that have no resources
	   if (rsrc.length() < 4) return;

       XElem outputDoc = new XElem();
 	   outputDoc.setName("block");

       XElem sItem = new XElem();
       sItem.setName("blockid");
       sItem.addText(blockName);
       
 	   XElem sblockCtrlName = new XElem();
 	   sblockCtrlName.setName("blockcontrolid");
 	   sblockCtrlName.addText(sblockControlProgramName);
       
       XElem blockUUID = new XElem();
 	   blockUUID.setName("blockUUID");
 	   blockUUID.addText(sblockUUID);

 	   XElem blockType = new XElem();
 	   blockType.setName("blocktype");
 	   blockType.addText(sBlockType);

 	   XElem rItem = new XElem();
       rItem.setName("resourceid");
       rItem.addText(ConvertToModuleZero(rsrc));
       
       // Fall back to the module zero resource id when the feature lists no resources
       if (sFeatureResources.length() == 0) 
    	   sFeatureResources = ConvertToModuleZero(rsrc);

       XElem rsrcsItem = new XElem();
       rsrcsItem.setName("resources");
       rsrcsItem.addText(sFeatureResources);

       XElem freItem = new XElem();
       freItem.setName("featuretype");
       
       if(FeatureTypesDropdown.getList().getItemCount() > 0) 
    	   freItem.addText((String)FeatureTypesDropdown.getSelectedItem());
       else
    	   freItem.addText(EmptyText);
       
       XElem fretItem = new XElem();
       fretItem.setName("featuretypeid");
       fretItem.addText(sFeatureTypeID);
       
       XElem mItem = new XElem();
       mItem.setName("modulename");

       if (ModulesListDropDown.getList().getItemCount() > 0) 
     	   mItem.addText((String)ModulesListDropDown.getSelectedItem());
       else
     	   mItem.addText(EmptyText);

       XElem muuidItem = new XElem();
       muuidItem.setName("moduleUUID");
       muuidItem.addText(ModuleUUID);
       
       XElem fItem = new XElem();
       fItem.setName("featurename");

       if (FeatureSelectDropDown.getList().getItemCount() > 0) 
        	   fItem.addText(trimUsage((String)FeatureSelectDropDown.getSelectedItem()));
       else
        	   fItem.addText(EmptyText);

       XElem uncItem = new XElem();
       uncItem.setName("unitscode");
       uncItem.addText("0");
       
       XElem unItem = new XElem();
       unItem.setName("unitscat");
       
       if (eddModIpDataCat == null)
    	   unItem.addText(NoneText);
       else if (eddModIpDataCat.getVisible() == true && eddModIpDataCat.getList().getItemCount() >= 1)
    	   unItem.addText((String)eddModIpDataCat.getSelectedItem());
       else
    	   unItem.addText(NoneText);
       
       XElem unuItem = new XElem();
       unuItem.setName("unitsname");
       
       if (eddModIpDataType == null)
    	   unuItem.addText(NoneText);
       else if (eddModIpDataType.getVisible() == true && eddModIpDataType.getList().getItemCount() >= 1)
    	   unuItem.addText((String)eddModIpDataType.getSelectedItem());
       else
    	   unuItem.addText(NoneText);
       
       XElem uniItem = new XElem();
       uniItem.setName("sensortype");
       if (SensorSelectDropDown.getVisible() == true && SensorSelectDropDown.getList().getItemCount() > 0)
    	   uniItem.addText((String)SensorSelectDropDown.getSelectedItem());
       else
    	   uniItem.addText("none");
       
       XElem p1Item = new XElem(); 
       p1Item.setName("param1");
       p1Item.addText(FeatureValueParam1.getText());

       XElem p2Item = new XElem();
       p2Item.setName("param2");
       p2Item.addText(FeatureValueParam2.getText());

       XElem p3Item = new XElem();
       p3Item.setName("param3");
       // For CFK outputs the stored sensor values are saved, not the text fields.
       if (FeatureUnitOutputType.equals("CFK") == true)
	       p3Item.addText(Val_lowout_value);
       else
           p3Item.addText(FeatureValueParam3.getText());

       XElem p4Item = new XElem();
       p4Item.setName("param4");
       if (FeatureUnitOutputType.equals("CFK") == true)
	       p4Item.addText(Val_highout_value);
       else
           p4Item.addText(FeatureValueParam4.getText());

	   XElem p5Item = new XElem();
       p5Item.setName("param5");
       p5Item.addText(FeatureValueParam5.getText());

	   XElem solItem = new XElem();
       solItem.setName("SensorLimitLow");
       solItem.addText(FeatureValueLimitsLow.getText()); 	   
	   
	   XElem soiItem = new XElem();
       soiItem.setName("SensorLimitHigh");
       soiItem.addText(FeatureValueLimitsHigh.getText()); 	   
       
	   XElem so1Item = new XElem();
       so1Item.setName("SensorLimitOption");
       so1Item.addText(SensorLimitOption);
	   	   
	   XElem reg_iotype = new XElem();
       reg_iotype.setName("reg_iotype");
	   reg_iotype.addText(Cell_iotype);

	   XElem reg_iosubtype = new XElem();
	   reg_iosubtype.setName("reg_iosubtype");
	   reg_iosubtype.addText(Cell_iosubtype);

	   XElem reg_iosubtypename = new XElem();
	   reg_iosubtypename.setName("reg_iosubtypename");
	   String subTypeName = NoneText;
	   String subTypeCode = "0";

	   if (SensorSelectDropDown.getList().getItemCount() > 0 && 
		   SensorSelectDropDown.getVisible() == true) {
	       subTypeName = (String)SensorSelectDropDown.getSelectedItem();
	       reg_iosubtypename.addText(subTypeName);
	       subTypeCode = GetSubTypeValue(sFeatureTypeID,subTypeName);
	   }
	   else {
           reg_iosubtypename.addText(NoneText);
	   }

       XElem reg_iosubtypecode = new XElem();
	   reg_iosubtypecode.setName("reg_iosubtypecode");
	   reg_iosubtypecode.addText(subTypeCode);
	   
	   XElem reg_supplyvoltage = new XElem();
	   reg_supplyvoltage.setName("reg_supplyvoltage");
	   reg_supplyvoltage.addText(Cell_supplyvoltage);

	   XElem reg_lowin = new XElem();
	   reg_lowin.setName("reg_lowin");
	   reg_lowin.addText(Cell_lowin);

	   XElem reg_highin = new XElem();
	   reg_highin.setName("reg_highin");
	   reg_highin.addText(Cell_highin);

	   XElem reg_lowout = new XElem();
	   reg_lowout.setName("reg_lowout");
	   reg_lowout.addText(Cell_lowout);

	   XElem reg_highout = new XElem();
	   reg_highout.setName("reg_highout");
	   reg_highout.addText(Cell_highout);

	   XElem reg_lowlimit = new XElem();
	   reg_lowlimit.setName("reg_lowlimit");
	   reg_lowlimit.addText(Cell_lowlimit);

	   XElem reg_highlimit = new XElem();
	   reg_highlimit.setName("reg_highlimit");
	   reg_highlimit.addText(Cell_highlimit);

	   XElem reg_options = new XElem();
	   reg_options.setName("reg_options");
	   reg_options.addText(Cell_options);

	   XElem reg_units = new XElem();
	   reg_units.setName("reg_units");
	   reg_units.addText(Cell_units);

	   XElem reg_engio = new XElem();
	   reg_engio.setName("reg_engio");
	   reg_engio.addText(Cell_engio);

	   XElem reg_relinquish = new XElem();
	   reg_relinquish.setName("reg_relinquish");
	   reg_relinquish.addText(Cell_relinquish);

	   XElem reg_priority_wiresheet = new XElem();
	   reg_priority_wiresheet.setName("reg_priority_wiresheet");
	   reg_priority_wiresheet.addText(Cell_priority_wiresheet);

	   XElem reg_priority_cloud = new XElem();
	   reg_priority_cloud.setName("reg_priority_cloud");
	   reg_priority_cloud.addText(Cell_priority_cloud);

	   XElem reg_priority_data_out = new XElem();
	   reg_priority_data_out.setName("reg_priority_data_out");
	   reg_priority_data_out.addText(Cell_priority_data_out);
	
	   // Add Current Tool Version used to be compatible to
	   XElem toolver = new XElem();
	   toolver.setName("toolversion");
	   toolver.addText(NiagaraVersionHelper.getToolVersion());
       
	   outputDoc.addContent(sItem);
	   outputDoc.addContent(sblockCtrlName);
	   outputDoc.addContent(blockUUID);
	   outputDoc.addContent(blockType);
	   outputDoc.addContent(rItem);
	   outputDoc.addContent(rsrcsItem);
	   outputDoc.addContent(freItem);
	   outputDoc.addContent(fretItem);
	   outputDoc.addContent(mItem);
	   outputDoc.addContent(muuidItem);
	   outputDoc.addContent(fItem);
	   outputDoc.addContent(uncItem);
	   outputDoc.addContent(unItem);
	   outputDoc.addContent(unuItem);
	   outputDoc.addContent(uniItem);
	   outputDoc.addContent(p1Item);
	   outputDoc.addContent(p2Item);
	   outputDoc.addContent(p3Item);
	   outputDoc.addContent(p4Item);
	   outputDoc.addContent(p5Item);
	   outputDoc.addContent(solItem);
	   outputDoc.addContent(soiItem);
	   outputDoc.addContent(so1Item);
	   outputDoc.addContent(reg_iotype);
	   outputDoc.addContent(reg_iosubtype);
	   outputDoc.addContent(reg_iosubtypename);
	   outputDoc.addContent(reg_iosubtypecode);
	   outputDoc.addContent(reg_supplyvoltage);
	   outputDoc.addContent(reg_lowin);
	   outputDoc.addContent(reg_highin);
	   outputDoc.addContent(reg_lowout);
	   outputDoc.addContent(reg_highout);
	   outputDoc.addContent(reg_lowlimit);
	   outputDoc.addContent(reg_highlimit);
	   outputDoc.addContent(reg_options);
	   outputDoc.addContent(reg_units);
	   outputDoc.addContent(reg_engio);
	   outputDoc.addContent(reg_relinquish);
	   outputDoc.addContent(reg_priority_wiresheet);
	   outputDoc.addContent(reg_priority_cloud);
	   outputDoc.addContent(reg_priority_data_out);
	   outputDoc.addContent(toolver);
	   
	   // Add only if at least one resource is connected ...
       modBindXml.addContent(outputDoc);
  }
   
   /**
    * Removes a trailing " - Used". Example: "r2:Out - Used" becomes "r2:Out".
    */
   private final static String trimUsage(String modFeature)
   {
	   if (modFeature.endsWith(UsedText) == false) return modFeature;
	   
	   return modFeature.substring(0,modFeature.length() - UsedText.length());
   }
   
   private final void UpdateWireSheetBlocks()
   {
		ISpyderDevice spyder = getActualDevice();
		spyder.getTerminalDetails().doUpdatePointDetails();		   
   }
   
   //----------------------------------------------------------------------------------------------------------------------
   // Global Functions
   //----------------------------------------------------------------------------------------------------------------------
   public static String ConvertFromModuleZero(String feature) 
   {
	   if (feature.equals("m0t1t2") == true) return "m1t1t2";
	   else if (feature.startsWith("m0r") == true) {
		   // Build Remapped Module Offering based on Base Module Limits
		   if (feature.length() > 3) {
			   String resNum    = feature.substring(3);
        	   int    rNumber   = Integer.parseInt(resNum);
        	   // The +50 offset must match the -50 in ConvertToModuleZero and
        	   // LoadSelectedFeatureDetails, or stored bindings will not round-trip.
        	   if (rNumber >= 1 && rNumber <= 49) rNumber += 50; 
    			   
        	   return "m1r" + Integer.toString(rNumber);
		   }
	   }
	   
	   return feature;
   }

	public void LoadModules() 
 	{
		String FeatureName   = (String)FeatureTypesDropdown.getSelectedItem();

		if (FeatureName.equals(SelectFeatureDefaultText)) return;
		
		ModulesListLabel.setVisible(true);		
		ModulesListDropDown.setVisible(true);
		
		ClearFeatureButton.setEnabled(true);
		FeatureInfoButton.setEnabled(true);

		ModulesListDropDown.getList().removeAllItems();
		ModulesListDropDown.getList().addItem(SelectModuleDefaultText);

		BSlateFeatureType selectedFeatureType = getSelectedFeatureType();
		if (selectedFeatureType == null) return;
		
		int size = ModuleFeatureList.size();
		
		// Get Base Module to use for base interface
		String baseMod = "m1: Base Module";

		for (int m = 0; m < size; m++) 
		{
			String mNum = ((ModuleFeatureInfo)ModuleFeatureList.get(m)).sModuleNumber;
			if (mNum.equals("1") == true) {

				mNum = "m"+((ModuleFeatureInfo)ModuleFeatureList.get(m)).sModuleNumber;
				String mName = ((ModuleFeatureInfo)ModuleFeatureList.get(m)).sModuleName;
				
				baseMod       = mNum + ": " + mName;
				break;
			}
		}

		boolean baseAdded = false;

		// Build List of Compatible Modules for the type of Feature selected
		for (int m = 0; m < size; m++) 
		{
			int modIt = m;
			String sModuleOptionEnable = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleOptionEnable;
			
			XElem data = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).xmlModuleFeaturesRoot.elem("data");

			for (int f = 0; f < data.elems().length; f++) 
			{
				XElem feat  = data.elem(f);
				
				if (feat.name().equals("feature") == false) continue;
				
				String ftype        = feat.elem("type").text().string();
				String fEnable      = feat.elem("enable").text().string();
				boolean showFeature = false;
				
				// An enable mask of "0" on either the module option or the feature means the
				// feature is always shown. Otherwise the two values are ANDed as integer bit
				// masks. Example: option 6 & feature 2 = 2, so it is shown; option 4 & feature 2 =
				// 0, so it is hidden.
				if (sModuleOptionEnable.equals("0") == true || fEnable.equals("0") == true) showFeature = true;
				else if ((Integer.parseInt(sModuleOptionEnable) & Integer.parseInt(fEnable)) > 0) showFeature = true;

				if ((showFeature == true) &&
					(ftype.equals(selectedFeatureType.Code) == true || 
					(selectedFeatureType.Code.equals("FID_RLYout") == true && ftype.equals("FID_RLYBVout") == true))) 
				{					
					String sModifiedFid   = "m"+((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleNumber;
					String sModuleName    = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleName;
					String sModuleComboID = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleNumber;
					
					// Module 0 and module 1 share a single "m1" entry in the list. Whichever of
					// them is seen first adds it, and the other is skipped.
					if (sModuleComboID.equals("0") == true && baseAdded == false) {
						ModulesListDropDown.getList().addItem(baseMod);					
						baseAdded = true;
						// This break leaves the feature loop after the first match, so each module
						// appears in the list at most once.
						break;
					}
					
					// Module 0 and module 1 share a single base module entry
					if (sModuleComboID.equals("0") == true && baseAdded == true) break;
					
					if (sModuleComboID.equals("1") == true && baseAdded == false) {
					   ModulesListDropDown.getList().addItem(sModifiedFid + ": " + sModuleName);
					   baseAdded = true;
					   break;
					}

					if (sModuleComboID.equals("1") == true && baseAdded == true) break;
					
					ModulesListDropDown.getList().addItem(sModifiedFid + ": " + sModuleName);
				    break;
				}
			}
		}
		
		ModulesListDropDown.getList().setSelectedIndex(0);
		SetDisplay();
		FeatureSelectLabel.setVisible(false);
		FeatureSelectLabel2.setVisible(false);
		FeatureSelectDropDown.setVisible(false);
	}
	
    /**
     * Fills the feature dropdown for the selected module and marks features whose resources clash
     * with another block. It runs after LoadModules, and the module id before the colon becomes
     * the FeatureSelectLabel2 text used by later lookups.
     */
    public void LoadFeatures() 
    {
		final String RLYbvout = "FID_RLYBVout";
		final String RLYout   = "FID_RLYout";

		String rLabel;
		int resourceNumber;
		String resourceString, subStr, resNumStr;
		DecimalFormat formatter = new DecimalFormat("0000");
		
		Map remappedResources = new TreeMap();
		Iterator rRIt;
		
		sFeatureResources = NoneText;
		
		remappedResources.clear(); 
		
		String MultiFeature = (String)ModulesListDropDown.getSelectedItem();

		if (MultiFeature == null || MultiFeature.equals(SelectModuleDefaultText)) return;

		FeatureSelectLabel.setVisible(true);
		FeatureSelectDropDown.setVisible(true);

		FeatureSelectDropDown.getList().removeAllItems();
        FeatureSelectDropDown.getList().addItem(SelectFeatureDefaultText);

        if(ModulesListDropDown.getList().getItemCount() == 0) return;
		
		BSlateFeatureType selectedFeatureType = getSelectedFeatureType();
		
		StringTokenizer tok = new StringTokenizer(MultiFeature,":");
		MultiFeature        = tok.nextToken();
		int size = ModuleFeatureList.size();
		
		// Get feature options for module 
		for (int m = 0; m < size; m++) 
		{
			int modIt = m;
			String sModifiedFid      = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleOptionEnable;	
			String mName             = "m"+((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).sModuleNumber;
			
			// Display 'Module Zero' Features in place of #1 made by UI
			if (MultiFeature.equals("m1") == true && mName.equals("m0") == true) 
			{
	    	    XElem data = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).xmlModuleFeaturesRoot.elem("data");
			    for (int f = 0; f < data.elems().length; f++) 
			    {   
			    	XElem feat = data.elem(f);
		    	
			    	if (feat.name().equals("feature") == false) continue;

		    		String ftype        = feat.elem("type").text().string();
			    	String fEnable      = feat.elem("enable").text().string();
			    	boolean showFeature = false;
			    	
			    	if (sModifiedFid.equals("0") == true || fEnable.equals("0") == true) showFeature = true;
			    	else if ((Integer.parseInt(sModifiedFid) & Integer.parseInt(fEnable)) > 0) showFeature = true;

					if ((showFeature == true) &&
					    (ftype.equals(selectedFeatureType.Code) == true || 
					    (selectedFeatureType.Code.equals(RLYout) == true && ftype.equals(RLYbvout) == true))) 
			    	{				    			
					    String resources = feat.elem("resources").text().string();
				    	String featureName = feat.elem("description").text().string();
				    		
				    	// Check Resources if resources are used
						String rLimit = "";							
						rLabel = mName;
						
						// Don't do checks for Multiple Read Type Features
						if ((sBlockType.equals("Modulating Input") == true || 
							 sBlockType.equals("Binary Input")     == true) &&     
							 FeatureMultiReadOK.get(sFeatureTypeID) != null) {
							rLimit = "";
						}
						else {
					      rLimit = CheckResourceUseage(rLabel,resources);
						}
					    
				    	// Adjust resources for remapped modules ie: 'r02b:m1 Binary Output' ---> 'r52b:m1 Binary Output'
						if (featureName.startsWith("r") == true) {
							tok = new StringTokenizer(featureName,":");
							resourceString = tok.nextToken();
							subStr         = tok.nextToken();
							while (tok.hasMoreTokens() == true) {
							    subStr = subStr + ':' + tok.nextToken(); 
							}
					    		
							// Adjust String to correct Module and number
					    	if (resourceString.startsWith("r") == true && resourceString.length() > 1 && subStr != null) {      				
								resNumStr      = resourceString.substring(1);
								resourceNumber = Integer.parseInt(resNumStr);
								// Base-module resources 1..49 are listed as 51..99. Example:
								// "r02b:..." is parsed as 2 and listed as "r52:...". The part of
								// the token after the digits is lost, because parseInt only
								// succeeds on a pure number and anything else throws.
								if (resourceNumber >= 1 && resourceNumber <= 49) resourceNumber += 50; 
					    		// The key is zero-padded to four digits so the TreeMap sorts
					    		// numerically. Example: "r0052" sorts before "r0400", whereas
					    		// plain "r52" would sort after "r400".
					    		remappedResources.put("r" + formatter.format(resourceNumber), "r" + Integer.toString(resourceNumber) + ':' + subStr + rLimit);
					    		// Remapped entries skip the direct add and are appended later in
					    		// sorted order, keeping any " - Used" suffix.
					    		continue;
					    	}
						}
					    		
						FeatureSelectDropDown.getList().addItem(featureName + rLimit);
			    	}
			    }		
			}
			else 
		    // Only display features of the current selected module
				if (mName.equals(MultiFeature) == true) {
	    	    XElem data = ((ModuleFeatureInfo)ModuleFeatureList.get(modIt)).xmlModuleFeaturesRoot.elem("data");
			    
			    for (int f = 0; f < data.elems().length; f++) 
			    {   
			    	XElem feat = data.elem(f);
		    	
			    	if (feat.name().equals("feature") == false) continue;

		    		String ftype        = feat.elem("type").text().string();
			    	String fEnable      = feat.elem("enable").text().string();
			    	boolean showFeature = false;
			    	
			    	if (sModifiedFid.equals("0") == true || fEnable.equals("0") == true) showFeature = true;
			    	else if ((Integer.parseInt(sModifiedFid) & Integer.parseInt(fEnable)) > 0) showFeature = true;
					
					if ((showFeature == true) &&
					    (ftype.equals(selectedFeatureType.Code) == true || 
					   (selectedFeatureType.Code.equals(RLYout) == true && ftype.equals(RLYbvout) == true))) 
				    {				    			
					   String resources = feat.elem("resources").text().string();
				       String featureName = feat.elem("description").text().string();
				    		
				       // Check Resources if resources are used
					   String rLimit = "";

				       rLabel = mName;
						
					   // Don't do checks for Multiple Read Type Features
					   if ((sBlockType.equals("Modulating Input") == true || 
						    sBlockType.equals("Binary Input")     == true) &&    
                               (FeatureMultiReadOK.get(sFeatureTypeID) != null)) {
                    			rLimit = "";
                    		}
                    	else {
				    	  rLimit = CheckResourceUseage(rLabel,resources);
					    }
					    
					    // Collect remapped resources to be listed sorted by resource number
						if (featureName.startsWith("r") == true) {
							tok = new StringTokenizer(featureName,":");
							resourceString = tok.nextToken();
							subStr         = tok.nextToken();
							while (tok.hasMoreTokens() == true) {
							    subStr = subStr + ':' + tok.nextToken(); 
							}
							
					        // Adjust String to correct Module and number
					    	if (resourceString.startsWith("r") == true && resourceString.length() > 1 && subStr != null) {      				
								resNumStr      = resourceString.substring(1);
								resourceNumber = Integer.parseInt(resNumStr);

						    	remappedResources.put("r" + formatter.format(resourceNumber), "r" + Integer.toString(resourceNumber) + ':' + subStr + rLimit);
					    		continue;
					    	}
						}
					    		
						FeatureSelectDropDown.getList().addItem(featureName + rLimit);
				    }
			    }
		    }
		}
		    		    
	    // Insert sorted 'Remapped Resources' at Remapped Start
	    if (remappedResources.size() > 0) {
	    	// Remapped resources go after all the plain features, in ascending resource number.
	    	rRIt = remappedResources.values().iterator();
	    	
	    	while(rRIt.hasNext()) {
	    	    FeatureSelectDropDown.getList().addItem((String)rRIt.next());
	    	}
	    }
		    		    
	    FeatureSelectDropDown.getList().setSelectedIndex(0);
	    FeatureSelectLabel2.setText(MultiFeature);
	}
	
	public void FeatureSelected() 
 	{
		String FeatureName   = (String)FeatureSelectDropDown.getSelectedItem();

		if (FeatureName == null || FeatureName.equals(SelectFeatureDefaultText)) {
			ResourceLabel.setText("");	
			return;
		}
		
		if(FeatureSelectDropDown.getList().getItemCount() == 0) {
			ResourceLabel.setText("");	
			return;
		}
		
		if (FeatureName.endsWith(UsedText)) {
			ConflictExistsButton.setVisible(true);
		}
		else {
			ConflictExistsButton.setVisible(false);
		}

		String resLabel = FeatureSelectLabel2.getText();
		ResourceLabel.setText(resLabel);
		
		LoadSelectedFeatureDetails();
	}
	
	/**
	 * Hides and resets every parameter widget, then shows the ones that the SystemProperties
	 * attributes of the selected feature call for. With no selection, everything stays hidden.
	 */
	public void DisplayFeatureParameters() 
 	{
    	XElem slateFeatures;
		
		LoadUnitsLists();
		
    	// Clear display of Units and parameter strings and array and initialize to text box settings to Read/Write/Hover	
		SetUnitsDisplay(false);
		SetSensorDisplay(false);
		SetSensorLimitsDisplay(false);

		UnitsCategoryLabel.setVisible(false);
		UnitsCategoryDropDown.setVisible(false);
		UnitsSelectLabel.setVisible(false);
		UnitsSelectDropDown.setVisible(false);
		SensorSelectLabel.setVisible(false);
		SensorSelectDropDown.setVisible(false);
		
		FeatureInputsTitle.setVisible(false);
		FeatureOutputsTitle.setVisible(false);
		FeatureLimitsTitle.setVisible(false);

		FeatureLabel2Param3.setVisible(false);
		FeatureLabel3Param3.setVisible(false);
		FeatureLabel2Param4.setVisible(false);
		FeatureUnits2Param3.setVisible(false);

		SetParamDisplay(PARAM_1,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(PARAM_2,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(PARAM_3,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(PARAM_4,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(PARAM_5,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(LIMITS_LOW,false, "", false, "", false, false, "0", 0, 0, 0);
		SetParamDisplay(LIMITS_HIGH,false, "", false, "", false, false, "0", 0, 0, 0);

        NoLimit.setSelected(true);
        ClampLimit.setSelected(false);
        InvalidLimit.setSelected(false);
               
		BSlateFeatureType selectedFeatureType = getSelectedFeatureType();
		if (selectedFeatureType == null) return;
		
		LoadFeatureDefaultData(selectedFeatureType.Code);
		
		switch(selectedFeatureType.iCode) 
     	{
     	case FID_Cin:
     	case FID_Vin:
     	case FID_Rin:
     	case FID_PWMin:
     	case FID_TACHin:
     	case FID_BRin:
     	case FID_TOTin:
     	case FID_POTin:
     	case FID_CFGin:
     	case FID_OCio:
     	case FID_MSin:
     	case FID_DCFGin:
     	case FID_DRAWin:
     		
     			SetUnitsDisplay(true);
			    SetSensorDisplay(false);
        		SetSensorLimitsDisplay(true);
     			break;
     	
     	case FID_RTDin:
     	case FID_TCin:
     	case FID_TCSensBlkin:
     	case FID_NTCin:
     	   SetUnitsDisplay(true);
		   SetSensorDisplay(true);

		   LoadSubTypeListbox(selectedFeatureType.Code, SensorSelectDropDown);
		   
		   SetSensorLimitsDisplay(true);     	   
		   
		   SetSensor();
     		break;
     	}
		
		XElem slateSysProps = getSystemPropertiesXml(selectedFeatureType.Code);
		if ( slateSysProps == null ) return;
		slateFeatures = slateSysProps.elem("attributes") ;

		// Store Temporarily the Feature Output Type for checking to change Params 3 and 4 when Sensor Changed
		FeatureUnitOutputType = "";
		if (slateFeatures.elem("outputLabels1").text() != null) {
			FeatureUnitOutputType = slateFeatures.elem("outputLabels1").text().string();
		}
		
		// showInputs and showOutputs are assumed to exist; a missing element throws
		// NullPointerException.
		String userEntry = slateFeatures.elem("showInputs").text().string();
		if (userEntry.equals("LowHigh")) {
			FeatureInputsTitle.setVisible(true);
			FeatureInputsTitle.setText("Input");
			FeatureInputsTitle.setHalign(BHalign.center);

			SetParamDisplay(PARAM_1,true, "Low", true, selectedFeatureType.InputUnits, true, true, Val_lowin_default, 0, 0, 0);
			SetParamDisplay(PARAM_2,true, "High", true, selectedFeatureType.InputUnits, true, true, Val_highin_default, 0, 0, 0);
		}
		else if (userEntry.equals("Disabled")) {
			FeatureInputsTitle.setVisible(true);
			FeatureInputsTitle.setText("Input");
			FeatureInputsTitle.setHalign(BHalign.center);

			SetParamDisplay(PARAM_1,true, "Low", true, selectedFeatureType.InputUnits, true, false, Val_lowin_default, 0, 0, 0);
			SetParamDisplay(PARAM_2,true, "High", true, selectedFeatureType.InputUnits, true, false, Val_highin_default, 0, 0, 0);
		}
		else if (userEntry.equals("Tach")) {
			FeatureInputsTitle.setVisible(true);
			FeatureInputsTitle.setText("Pulses per Rev");
			FeatureInputsTitle.setHalign(BHalign.center);

			SetParamDisplay(PARAM_1,false, "", false, "", true, true, Val_lowin_default, 0, 0, 0);
			SetParamDisplay(PARAM_2,false, "", false, "", false, false, Val_highin_default, 0, 0, 0);
		}
		else if (userEntry.equals("Totalizer")) {
			FeatureInputsTitle.setVisible(true);
			FeatureInputsTitle.setText("Units per Pulse");
			FeatureInputsTitle.setHalign(BHalign.center);

			SetParamDisplay(PARAM_1,false, "", false, "", true, true, Val_lowin_default, 0, 0, 0);
			SetParamDisplay(PARAM_2,false, "", false, "", false, false, Val_highin_default, 0, 0, 0);
		}
		else if (userEntry.equals("Threshold")) {
			FeatureInputsTitle.setVisible(true);
			FeatureInputsTitle.setText("Threshold");
			FeatureInputsTitle.setHalign(BHalign.center);

			SetParamDisplay(PARAM_1,false, "", true, selectedFeatureType.InputUnits, true, true, Val_lowin_default, 0, 0, 0);
			SetParamDisplay(PARAM_2,false, "", false, "", false, false, Val_highin_default, 0, 0, 0);
		}

		userEntry = slateFeatures.elem("showOutputs").text().string();
		if (userEntry.equals("LowHigh")) {
			FeatureOutputsTitle.setVisible(true);
			FeatureOutputsTitle.setText("Output");

			Val_lowout_value = Val_lowout_default;
			SetParamDisplay(PARAM_3,true, "Low", true, "", true, true, Val_lowout_default, 0, 0, 0);

			Val_highout_value = Val_highout_default;
			SetParamDisplay(PARAM_4,true, "High", true, "", true, true, Val_highout_default, 0, 0, 0);
		}
		else if (userEntry.equals("Disabled")) {
			FeatureOutputsTitle.setVisible(true);
			FeatureOutputsTitle.setText("Output");

			SetParamDisplay(PARAM_3,true, "Low", true, selectedFeatureType.InputUnits, true, false, Val_lowout_default, 0, 0, 0);
			SetParamDisplay(PARAM_4,true, "High", true, selectedFeatureType.InputUnits, true, false, Val_highout_default, 0, 0, 0);
		}
		else if (userEntry.equals("Options")) {
			FeatureOutputsTitle.setVisible(true);
			FeatureOutputsTitle.setText("Options");

			String outputLabelStr1 = slateFeatures.elem("outputLabels1").text().string();
			String outputLabelStr2 = slateFeatures.elem("outputLabels2").text().string();

			SetParamDisplay(PARAM_3,false, "", true, StringUtils.stripQuotes(outputLabelStr1), true, true, Val_lowout_default, 0, 0, 0);
			SetParamDisplay(PARAM_4,false, "", false, "", false, false, Val_highout_default, 0, 0, 0);

			FeatureUnits2Param3.setVisible(true);
			FeatureUnits2Param3.setText(StringUtils.stripQuotes(outputLabelStr2));
		}
		else if (userEntry.equals("Percent")) {
			FeatureOutputsTitle.setVisible(true);
			FeatureOutputsTitle.setText("Output");

			String outputLabelStr1 = slateFeatures.elem("outputLabels1").text().string();

			SetParamDisplay(PARAM_3,true, "at 0%", true, StringUtils.stripQuotes(outputLabelStr1), true, true, Val_lowout_default, 0, 0, 0);
			SetParamDisplay(PARAM_4,true, "at 100%", true, StringUtils.stripQuotes(outputLabelStr1), true, true, Val_highout_default, 0, 0, 0);
		}
		else if (userEntry.equals("Frequency")) {
			String outputLabelStr1 = slateFeatures.elem("outputLabels1").text().string();
			SetParamDisplay(PARAM_3,true, "Frequency", true, StringUtils.stripQuotes(outputLabelStr1), true, true, Val_lowout_default, 0, 0, 0);
		}

		userEntry = slateFeatures.elem("showLimits").text().string();
		if (userEntry.equals("LowHigh")) {
			FeatureLimitsTitle.setVisible(true);
			FeatureLimitsTitle.setText("Output Limit");

			Val_lowlimit_value = Val_lowlimit_default;
			SetParamDisplay(LIMITS_LOW,true, "Low", true, "", true, false, Val_lowlimit_default, 0, 0, 0);

			Val_highlimit_value = Val_highlimit_default;
			SetParamDisplay(LIMITS_HIGH,true, "High", true, "", true, false, Val_highlimit_default, 0, 0, 0);
		}

		userEntry = "";
		if (slateFeatures.elem("showDrive").text() != null) userEntry = slateFeatures.elem("showDrive").text().string();
		if (userEntry.equals("Y")) {
			String outputLabelStr1 = "";
			if (slateFeatures.elem("driveLabel").text() != null) outputLabelStr1 = slateFeatures.elem("driveLabel").text().string();

			SetParamDisplay(PARAM_5,true, "Drive", true, StringUtils.stripQuotes(outputLabelStr1), true, true, Val_drive_default, 0, 0, 0);
		}

		FeatureUnitFormatType = "N";
		if (slateFeatures.elem("units").text() != null) {
			FeatureUnitFormatType = slateFeatures.elem("units").text().string();
		}

		// Display or Hide Unit Selection Decoration for the Product Selected
		if (FeatureUnitFormatType.equals("Normal") == true) {
			eddModIpDataCat.setEnabled(true);
			eddModIpDataType.setEnabled(true);

			SetUnits(ValFloatText);
			DisplayUnits();
		}
		else if (FeatureUnitFormatType.equals("Temperature") == true) {
			eddModIpDataCat.setEnabled(false);
			eddModIpDataType.setEnabled(true);

			SetUnits("celsius");
			DisplayUnits();
		}
		else if (FeatureUnitFormatType.equals("RevDefault") == true) {
			eddModIpDataCat.setEnabled(false);
			eddModIpDataType.setEnabled(false);

			SetUnits("revolutions per minute");
			DisplayUnits();
		}
		else if (FeatureUnitFormatType.equals("FromRegister") == true) {
			eddModIpDataCat.setEnabled(false);
			eddModIpDataType.setEnabled(false);

			SetUnits(ValFloatText);
			DisplayUnits();
		}
	}
   
    public void DisplayUnits() 
 	{
 		String outVal = "";

 		if (eddModIpDataType != null && (eddModIpDataType.getVisible() == true || eddModIpDataType.getList().getItemCount() > 0))
 		    outVal = FindUnitsAbbr((String)eddModIpDataType.getSelectedItem());
 		
 		// Allow for input to have units when two input fields present
        if ((FeatureUnits2Param3.getVisible() == false) &&
 		    (FeatureLabelParam3.getText().equals("at 0%") == false && FeatureLabelParam3.getText().equals("Frequency") == false)) {
 		    FeatureUnitsParam3.setText(outVal);
 		}		
 		
 		if (FeatureLabelParam4.getText().equals("at 100%") == false)
 		    FeatureUnitsParam4.setText(outVal);

 		// Put units in Limits Fields
 		FeatureLimitsLowUnits.setText(outVal);
 		FeatureLimitsHighUnits.setText(outVal);
 		
 		String sensorTyp = "None";
 		
 		if (SensorSelectDropDown.getVisible() == true) sensorTyp = (String)SensorSelectDropDown.getSelectedItem();
 	    
 		if (FeatureUnitOutputType.equals("CFK") && sensorTyp.equals("None") != true)
 		{
 		    FeatureValueParam3.setText(Val_lowout_value);
 		    FeatureValueParam4.setText(Val_highout_value);
 		}
 	}

   /**
    * Copies the LowIn, HighIn, LowOut and HighOut of the chosen sensor into the defaults and
    * fields. The low and high bounds are pinned to that value, so the range check accepts only
    * that value. The limit bounds become "~", which means unchecked.
    */
   public void SetSensor() 
 	{
   		XElem sensorRoot, sensorRoot2;

   		String sensType = (String)SensorSelectDropDown.getSelectedItem();
   		
   		sensorRoot = getSelectedSystemDataXml();
		if (sensorRoot == null) return;

		sensorRoot = sensorRoot.elem("SubTypes");		
   		
		for (int i = 0; i < sensorRoot.elems().length; i++)
   		{
   			sensorRoot2 = sensorRoot.elem(i);
   			
   			if (sensorRoot2.elem("Name").text().string().equals(sensType) == true) {
				if (sensorRoot2.elem("LowIn").text() != null) {
					Val_lowin_default = sensorRoot2.elem("LowIn").text().string();
		       		Val_lowin_low = Val_lowin_default;
		       		Val_lowin_high = Val_lowin_default;
		       		
		       		Val_lowlimit_default  = "0";
		       		Val_lowlimit_low     = "~";
		       		Val_lowlimit_high    = "~";
		       		
					FeatureValueParam1.setText(Val_lowin_default);
    			}
    			
				if (sensorRoot2.elem("HighIn").text() != null) {
					Val_highin_default = sensorRoot2.elem("HighIn").text().string();
	       			Val_highin_low = Val_highin_default;
	       			Val_highin_high = Val_highin_default;
	       			
		       		Val_highlimit_default = "0";		       		
		       		Val_highlimit_low     = "~";
		       		Val_highlimit_high    = "~";
		       		
					FeatureValueParam2.setText(Val_highin_default);
				}
				
				if (sensorRoot2.elem("LowOut").text() != null) {
					Val_lowout_default = sensorRoot2.elem("LowOut").text().string();
		       		Val_lowout_low = Val_lowout_default;
		       		Val_lowout_high = Val_lowout_default;
		       		Val_lowout_value = Val_lowout_default;
		       		
		       		Val_lowlimit_default = "0";		       	
		       		Val_lowlimit_low     = "~";
		       		Val_lowlimit_high    = "~";
		       		
					FeatureValueParam3.setText(Val_lowout_default);
				}

				if (sensorRoot2.elem("HighOut").text() != null) {
					Val_highout_default = sensorRoot2.elem("HighOut").text().string();
		       		Val_highout_low = Val_highout_default;
		       		Val_highout_high = Val_highout_default;
		       		Val_highout_value = Val_highout_default;
		       		
		       		Val_highlimit_default = "0";		       		
		       		Val_highlimit_low     = "~";
		       		Val_highlimit_high    = "~";
		       		
					FeatureValueParam4.setText(Val_highout_default);
   				}
   			}
   		}
 	}
    
    /**
     * Any value other than INVALID_LIMIT or CLAMP_LIMIT is treated as no limit, which zeroes and
     * disables the limit fields.
     */
    public void SetLimit(int option) 
 	{
    	// if INVALID
    	if (option == INVALID_LIMIT) {
    	    NoLimit.setSelected(false);
    	    ClampLimit.setSelected(false);
    	    InvalidLimit.setSelected(true);
    		SensorLimitOption = InvalidText;
    		FeatureValueLimitsLow.setEnabled(true);
    		FeatureValueLimitsHigh.setEnabled(true);
    	} else if (option == CLAMP_LIMIT) {
    	    NoLimit.setSelected(false);
    	    ClampLimit.setSelected(true);
    	    InvalidLimit.setSelected(false);
    		SensorLimitOption = ClampText;
    		FeatureValueLimitsLow.setEnabled(true);
    		FeatureValueLimitsHigh.setEnabled(true);
    	} else {
    	    NoLimit.setSelected(true);
    	    ClampLimit.setSelected(false);
    	    InvalidLimit.setSelected(false);
    		SensorLimitOption = "NONE";
    		Val_lowlimit_value = "0";
    		Val_highlimit_value = "0";

        	FeatureValueLimitsLow.setText(Val_lowlimit_value);
        	FeatureValueLimitsHigh.setText(Val_highlimit_value);
    		
    		FeatureValueLimitsLow.setEnabled(false);
    		FeatureValueLimitsHigh.setEnabled(false);
    	}
    }

	public void ClearFeatureButtonClick() 
 	{
    	FeatureTypesDropdown.setSelectedItem(SelectFeatureDefaultText);
		DisplayFeatureParameters();
    	    
		// Hide Panels not applicable until a Feature Type is selected
		ModulesListLabel.setVisible(false);
		ModulesListDropDown.setVisible(false);
		FeatureSelectLabel.setVisible(false);
		FeatureSelectLabel2.setVisible(false);
		FeatureSelectDropDown.setVisible(false);
		ClearFeatureButton.setEnabled(false);
		FeatureInfoButton.setEnabled(false);
		ConflictExistsButton.setVisible(false);
		ResourceLabel.setText("");	
		
		SetLimit(NO_LIMIT);
 	}
	
	public void ConflictExistsButtonClick()
	{
		String msg = "";
		String resLabel   = ResourceLabel.getText();
		String test_Module = FeatureSelectLabel2.getText();
		
		XElem xmlModuleBindingsRoot = getModuleBindingsXml();
		
		for (int i = 0; i < xmlModuleBindingsRoot.elems().length; i++) 
		{
			String blockid   = xmlModuleBindingsRoot.elem(i).elem("blockid").text().string();
			String check_mod = xmlModuleBindingsRoot.elem(i).elem("modulename").text().string();
			
			// Get Module ID from string format 'm1: M2CM'
			String[] tok1 = TextUtil.split(check_mod,':');
			check_mod     = tok1[0];

			if (blockid.equals(sblockUUID) == true) continue;
			if (test_Module.equals(check_mod) == false) continue;
			if (xmlModuleBindingsRoot.elem(i).elem("resources") == null) continue;
			if (xmlModuleBindingsRoot.elem(i).elem("resources").text() == null) continue;

			String rsrcs = xmlModuleBindingsRoot.elem(i).elem("resources").text().string();
			
			String[] rSeparated  = TextUtil.split(sFeatureResources, ' ');
			String[] rSeparated2 = TextUtil.split(rsrcs,' ');
			
			for (int r = 0; r < rSeparated.length; r++) {
				for (int r2 = 0; r2 < rSeparated2.length; r2++) {
				    // Check equality
	    			if ((rSeparated[r].equals(rSeparated2[r2]) == true)) {
	    			    msg = msg + " - " + blockid;
	    			}

	    			// Strip off ending of check resource with 'a' or 'b' and compare
	    			if (rSeparated[r].endsWith("a") || rSeparated[r].endsWith("b")) {
	    				String rsrc1;
	    				
	    				int strtLen = rSeparated[r].length() - 1;
	    				if (strtLen < 0) strtLen = 0;
	    				rsrc1 = rSeparated[r].substring(0,strtLen);
	    				
	    				if (rsrc1.equals(rSeparated2[r2]) == true) {
	    	    			msg = msg + " - " + blockid;
	    		    	}
	    			}
	    			
	    			// Strip off ending of bound resource with 'a' or 'b' and compare
	    			if (rSeparated2[r2].endsWith("a") || rSeparated2[r2].endsWith("b")) {
	    				int strtLen = rSeparated2[r2].length() - 1;
	    				if (strtLen < 0) strtLen = 0;
	    				String rsrc1 = rSeparated2[r2].substring(0,strtLen);
	    				
	    				if (rSeparated[r].equals(rsrc1) == true) {
	    	    			msg = msg + " - " + blockid;
	    		    	}
	    			}
				}
			}
		} 		
		 		  
		BDialog.message(ConflictExistsButton, "Conflict Exists", "The following I/O Blocks are using the " + resLabel + " resource. " + msg);
	}

	public void FeatureInfoButtonClick()
	 {
		LoadUnitsLists();
		
		String helpStr = "";
		
		XElem sysDataClassRoot = getSelectedSystemDataXml();
		if (sysDataClassRoot != null) {
			String sysDataTxt = sysDataClassRoot.elem("HelpInfo").text().string();
	    	
			if (sysDataTxt != null) helpStr = sysDataTxt;
		}

		if (helpStr.length() > 0) {
	    	BHelpDialog helpBox  = new BHelpDialog(FeatureInfoButton, null, "Feature Help", true, WordWrap.wrap(helpStr,50));
	    	helpBox.setResizable(false);
	    	helpBox.setSize(500,350);
	    	helpBox.setBoundsCenteredOnOwner();
	    	helpBox.open();			
		}
		else {
	    	BHelpDialog helpBox  = new BHelpDialog(FeatureInfoButton, null, "Feature Help", true, "No feature Help Information Available");
	    	helpBox.setResizable(false);
	    	helpBox.setSize(500,350);
	    	helpBox.setBoundsCenteredOnOwner();
	    	helpBox.open();			
		}
	}
	
    public boolean  CheckBindingCompleted() 
 	{
 		// *** First Check if Binding is Completed ***
 		if (ModulesListDropDown.getVisible() == true && ((String)(ModulesListDropDown.getSelectedItem())).equals("-select module-")) {
 		   BDialog.message(FeatureInfoButton, "Configuration Error","Configuration is Incomplete. Select Module or press 'Clear Feature' Button");
 		   return false;
 		}
 		
 		if (FeatureSelectDropDown.getVisible() == true && ((String)(FeatureSelectDropDown.getSelectedItem())).equals("-select feature-")) {
 		   BDialog.message(FeatureInfoButton, "Configuration Error","Configuration is Incomplete. Select Feature or press 'Clear Feature' Button");
 		   return false;
 		}

 		// Labels of 1 to 3 characters, such as "m1", mean a module was chosen without a feature.
 		if (ResourceLabel.getText().length() != 0 && ResourceLabel.getText().length() <= 3) {
 		   BDialog.message(FeatureInfoButton, "Configuration Error","Configuration is Incomplete. Complete all configuration selections or press 'Clear Feature' Button");
 		   return false;
 		}
 		
 		// *** Got here - Binding is completed ***
 			
 		// *** 2nd Check Sensor Type has been Selected if applicable ***
 		
 		if (SensorSelectDropDown.getVisible() == true && 
 		   ((String)(SensorSelectDropDown.getSelectedItem())).equals("None")) {
 		   BDialog.message(FeatureInfoButton, "Configuration Error","Configuration is Incomplete. Select Sensor Type");
 		   return false;
 		}

 		// *** 3rd Check Parameter Values (min and max limited)
 		
 		if (FeatureValueParam1.getVisible() == true && FeatureValueParam1.getEnabled() == true) {
 			if (ValidateParameter(FeatureInputsTitle.getText() + ' ' + FeatureLabelParam1.getText(), FeatureValueParam1.getText().trim(), Val_lowin_low, Val_lowin_high) == false) return false;
 		}
 		
 		if (FeatureValueParam2.getVisible() == true && FeatureValueParam2.getEnabled() == true) {
 			if (ValidateParameter(FeatureInputsTitle.getText() + ' ' + FeatureLabelParam2.getText(), FeatureValueParam2.getText().trim(), Val_highin_low, Val_highin_high) == false) return false;
 		}
 		
 		if (FeatureValueParam3.getVisible() == true && FeatureValueParam3.getEnabled() == true) {
 			if (ValidateParameter(FeatureOutputsTitle.getText() + ' ' + FeatureLabelParam3.getText(), FeatureValueParam3.getText().trim(), Val_lowout_low, Val_lowout_high) == false) return false;
 		}

 		if (FeatureValueParam4.getVisible() == true && FeatureValueParam4.getEnabled() == true) {
 			if (ValidateParameter(FeatureOutputsTitle.getText() + ' ' + FeatureLabelParam4.getText(), FeatureValueParam4.getText().trim(), Val_highout_low, Val_highout_high) == false) return false;
 		}

 		if (FeatureValueParam5.getVisible() == true && FeatureValueParam5.getEnabled() == true) {
 			if (ValidateParameter("Drive", FeatureValueParam5.getText().trim(), Val_drive_low, Val_drive_high) == false) return false;
 		}

 		if (FeatureValueLimitsLow.getVisible() == true && NoLimit.getSelected() == false) {
 			if (ValidateParameter(FeatureLimitsTitle.getText() + ' ' + FeatureLimitsLowLabel.getText(), FeatureValueLimitsLow.getText().trim(), Val_lowlimit_low, Val_lowlimit_high) == false) return false;
 		}

 		if (FeatureValueLimitsHigh.getVisible() == true && NoLimit.getSelected() == false) {
 			if (ValidateParameter(FeatureLimitsTitle.getText() + ' ' + FeatureLimitsHighLabel.getText(), FeatureValueLimitsHigh.getText().trim(), Val_highlimit_low, Val_highlimit_high) == false) return false;
 		}
 		
 		// *** Got here - Parameter Values Validated - All OK ***
 		
 		return true;
 	}
    
	public void AddModuleBindingsXML() 
 	{
		  // Add Module Bindings to Table
          AddModuleBindingsXml(BlockNameTextField.getText(),ResourceLabel.getText());
	}
	
	/**
	 * Writes the cached bindings document to disk and refreshes the wiresheet points. Errors are
	 * logged only.
	 */
	public void SaveModuleBindingsXML() 
 	{
	   XWriter fout = null;
		   
	   XElem moduleBindingsXmlRoot = getModuleBindingsXml();
	   if (moduleBindingsXmlRoot == null) return;
	   
	   try 
	   {
           fout = new XWriter(new File(getDevicePath() + "modulebindings.xml"));
           moduleBindingsXmlRoot.write(fout);
           fout.close();
           UpdateWireSheetBlocks();
	   } 
	   catch(Exception z)
	   {
	          DebugOut(z.toString());
	   }
	   finally 
	   {
	       if (fout != null) 
	       {
	    	   fout.close();
	       }
	   }
	}

	public void SensorLimitButtonClick()
	{		
		BSlateSensorLimitsDialog sensorLimitsBox  = new BSlateSensorLimitsDialog(SensorLimitsButton, null, "Sensor Limits", true);
		sensorLimitsBox.setResizable(false);
		sensorLimitsBox.setSize(250,300);
		sensorLimitsBox.setBoundsCenteredOnOwner();
		sensorLimitsBox.txtLowLimit.setText(SensorLimitLow);
		sensorLimitsBox.txtHighLimit.setText(SensorLimitHigh);
		
		if (SensorLimitOption.equals(InvalidText)) {
			sensorLimitsBox.radioInvalid.setSelected(true);
			sensorLimitsBox.radioClamp.setSelected(false);
		}
		else {
			sensorLimitsBox.radioInvalid.setSelected(false);
			sensorLimitsBox.radioClamp.setSelected(true);
		}
		
		sensorLimitsBox.open();			

		if (sensorLimitsBox.bResult) {
		    SensorLimitLow  = sensorLimitsBox.txtLowLimit.getText();
		    SensorLimitHigh = sensorLimitsBox.txtHighLimit.getText();
		    FeatureValueLimitsLow.setText(SensorLimitLow);
		    FeatureValueLimitsHigh.setText(SensorLimitHigh);
		    if (sensorLimitsBox.radioInvalid.getSelected() == true) {
		    	SensorLimitOption = InvalidText;
		    }
		    else
		    {
		    	SensorLimitOption = ClampText;
		    }
		}
	}
	
	//----------------------------------------------------------------------------------------------------------------------
	// Public Functions
	//----------------------------------------------------------------------------------------------------------------------
	public void LoadFeature(BIMacro logicDefinition, BWidget aSlateUIWid, BSlateFeature FBfeature )
	{
		_xmlModuleBindings = null;
		_objMacroLogicObject = logicDefinition;
		reloadBlockInfo(); 
		SetUIReferences(aSlateUIWid);
		LoadFeatureTypes(FBfeature);
		RefreshBindingInfo();
	}
    
	private final void initFields()
	{
		spyderUnits = SpyderUnits.getInstance();

		SensorLimitLow    = "0";
		SensorLimitHigh   = "0";
		SensorLimitOption = InvalidText;
		
		ModuleUUID  = "";

		sFeatureTypeID = "";
		sFeatureResources = NoneText;
		
		Cell_iotype             = "0";
		Cell_iosubtype          = "0";
		Cell_supplyvoltage      = "0";
		Cell_lowin              = "0";
		Cell_highin             = "0";
		Cell_lowout             = "0";
		Cell_highout            = "0";
		Cell_lowlimit           = "0";
		Cell_highlimit          = "0";
		Cell_options            = "0";
		Cell_units              = "256";
		Cell_engio              = "0";
		Cell_relinquish         = "0";
		Cell_priority_wiresheet = "0";
		Cell_priority_cloud     = "0";
		Cell_priority_data_out  = "0";

		Val_drive_default   = "0";
		Val_drive_low       = "0";
		Val_drive_high      = "0";
		Val_lowin_default   = "0";
		Val_lowin_low       = "0";
		Val_lowin_high      = "0";
		Val_highin_default  = "0";
		Val_highin_low      = "0";
		Val_highin_high     = "0";
		Val_lowout_default  = "0";
		Val_lowout_low      = "0";
		Val_lowout_high     = "0";
		Val_lowout_value    = "0";
		Val_highout_default = "0";
		Val_highout_low     = "0";
		Val_highout_high    = "0";
		Val_highout_value   = "0";
		Val_lowlimit_default  = "0";
		Val_lowlimit_low      = "0";
		Val_lowlimit_high     = "0";
		Val_lowlimit_value    = "0";
		Val_highlimit_default = "0";
		Val_highlimit_low     = "0";
		Val_highlimit_high    = "0";
		Val_highlimit_value   = "0";
	
		FeatureUnitFormatType = "N";
		FeatureUnitOutputType = "";
		
		_xmlSlateUnits = null;
		_xmlModuleBindings = null;
		_xmlSystemData = null;
		_xmlSystemProperties = null;

		// ***************************************************************************************************************
		// Initialization of Feature Types Data
		// ***************************************************************************************************************
		FeatureTypes = new BSlateFeatureType[] {
				new BSlateFeatureType("Current input", "FID_Cin",   1, true,  true,  false,   false,       true, false, "mA"),
				new BSlateFeatureType("Voltage input", "FID_Vin",   2, true,  true,  false,   false,       true, false, "volts"),
				new BSlateFeatureType("Resistive input", "FID_Rin", 3, true,  true,  false,   false,       true,  true, "ohms"),
				new BSlateFeatureType("PWM input", "FID_PWMin",     4, true,  true,  false,   false,       true, false, "%DC"),
				new BSlateFeatureType("Tachometer input", "FID_TACHin", 5, true,  true,  false,   false,   true, false, ""),
				new BSlateFeatureType("Totalizer input", "FID_TOTin", 29, true, true, false, false, true, false, ""),
				new BSlateFeatureType("Voltage threshold input", "FID_VTHin", 6, true,  true,  false,  true,       false, false, "volts"),
				new BSlateFeatureType("NTC sensor input", "FID_NTCin", 7, true,   true,  false,  false,       true,  true, "ohms"),
				new BSlateFeatureType("RTD sensor input", "FID_RTDin", 8, true,   true,  false,  false,       true,  true, "ohms"),
				new BSlateFeatureType("Bridge input", "FID_BRin",   9,    true,  true,  false,   false,       true,  true, "volts"),
				new BSlateFeatureType("Powered potentiometer input", "FID_POTin", 10, true, true,false, false,  true,  true, "volts"),
				new BSlateFeatureType("Thermocouple input", "FID_TCin", 11,  true, true,   false, false,       true,  false, "mV"),
				new BSlateFeatureType("Thermocouple Sense Block input", "FID_TCSensBlkin", 30,   true, true,  false, false,       true,  false, "mV"),
				new BSlateFeatureType("Line voltage input", "FID_LINEin",12, true,  true,  false,  true,      false, false, ""),
				new BSlateFeatureType("Configuration register input", "FID_CFGin",13, true, true,  false, false,      false, false, ""),

				new BSlateFeatureType("Current output", "FID_Cout",  14, true,  false, true,    false,       false, false, ""),
				new BSlateFeatureType("Voltage output", "FID_Vout",  15, true,  false, true,    false,       false, false, ""),
				new BSlateFeatureType("PWM output", "FID_PWMout",    16, true,  false, true,    false,       false, true,  "Hz"),
				new BSlateFeatureType("Relay output", "FID_RLYout",  17, true,  false, true,    true,        false, false, ""),
				new BSlateFeatureType("Operating control register", "FID_OCio", 18, true, true,   true, false,   false, false, ""),

				new BSlateFeatureType("Network input", "FID_NETin",  19, false, true,  false,    false,       false, false, ""),
				new BSlateFeatureType("Non-volatile network input", "FID_NETSin", 20, false, true, false,    false,       false, false, ""),
				new BSlateFeatureType("Network output", "FID_NETout",21, false, false, true,    false,       false, false, ""),
				new BSlateFeatureType("Constant input", "FID_CONST", 22, false, true,  false,    false,       false, false, ""),

				new BSlateFeatureType("Module status register input", "FID_MSin", 23, true, true, false,    false,   false, false, ""),
				new BSlateFeatureType("Driver config register input", "FID_DCFGin", 24, true, true, false,    false,   false, false, ""),
				new BSlateFeatureType("Driver raw input", "FID_DRAWin",      25, true, true, false,    false,   false, false, ""),
				new BSlateFeatureType("Internal use only", "FID_INTERNAL",      26, false, false, false,    false,   false, false, ""),
				new BSlateFeatureType("Terminal status input", "FID_TSin", 27, true, true,   false, true,        false, false, "")
		};

		// ***************************************************************************************************************
		// Initialization of Module Data
		// ***************************************************************************************************************
      	ModuleOptionsList = new ArrayList(); 
      	ModuleTypesList = new ArrayList();
      	ModuleFeatureList = new ArrayList(); 
      	
      	FeatureMultiReadOK = new Hashtable();
      	hashModuleOptions  = new Hashtable();
      	hashModuleTypes    = new Hashtable();
	}

	/**
	 * The widget references stay null until LoadFeature runs.
	 */
	public BSlateIOReference()
	{
		initFields();
	}
}
