package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkModelInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.xml.XElem;

/**
 * This class contains model related information.
 * 
 */
public class ModelInfo
{
	
	private boolean isDefault;
	private String name;
	private String displayName;
	private float version;
	private short hwId;
	private short fwModel;
	private String compileClassName;
	private String onlinClassName;
	private String memoryMgrClassName;
	private String validatorClassName;
	private String xIFGeneratorClassName;
	private String mandatoryXIFValuesClassName;
	private String resourceMgrClassName;
	private String mandatoryNvXMLName;
	private String mandatoryObjectXMLName;
	private String fixedNvXMLName;
	private String fixedObjectXMLName;
	private String fixedIoXMLName;
	private String modelSpecificIOXmlName;
	private String commonIOXmlName;
	private String mandatoryLnml;
	private String flowCalibrationPointReadWriteClass;
	private String deviceFileWriterClassName;
	private String uploadClassName;
	private ShortStack shortStack;
	private Map memoryStructure;
	private Map fileVariables;
	private Wiring wiring;
	private Map startValues;
	private FixedSize fixedSize;
	private SylkModelInfo sylkModelInfo;
	
	/**
	 * Returns the text of the named child element, or null when the child is absent, so optional
	 * class and file names stay null rather than failing the load.
	 */
	private final String getString(XElem xParent, String childElem)
	{
                XElem child = xParent.elem(childElem);
                if ( child != null )
                {
                    return child.string();
                }
                return null;
	}
	
	/**
	 * This method is used to load the model information.
	 */
	public void load(XElem element)
	{
		// Reads one model element. Scalar attributes and named children are optional here, but the
		// MemoryStructures, FileVariables, Wiring and StartValues children must exist, since their
		// elems() or load() is called without a null check.
		setDefault(element.getb("default", false));
		setDisplayName(element.get("displayName"));
		// The element's own tag name is the model name, which callers use as the outer key when
		// grouping models.
		setName(element.name());
		setVersion(element.getf("version"));
		// The int attribute is narrowed to short, so values outside -32768..32767 wrap; for
		// example 40000 becomes -25536.
		setHwId((short) element.geti("hw_id"));
		// model_id is narrowed to short the same way and later serves as the per-hardware map key
		// in SpyderModels.
		setFwModel((short) element.geti("model_id"));
		setCompileClassName(getString(element, "CompileClassName"));
		setOnlinClassName(getString(element,"OnlineClassName"));
		setMemoryMgrClassName(getString(element, "MemoryMgrClassName"));
		setValidatorClassName(getString(element, "ValidatorClassName"));
		setXIFGeneratorClassName(getString(element, "XIFGeneratorClassName"));
		setMandatoryXIFValuesClassName(getString(element,"MandatoryXIFValuesClassName"));
		setResourceMgrClassName(getString(element, "ResourceMgrClassName"));
		setMandatoryNvXMLName(getString(element, "MandatoryNvXMLName"));
		setMandatoryObjectXMLName(getString(element, "MandatoryObjectXMLName"));
		setFixedNvXMLName(getString(element, "FixedNvXMLName"));
		setFixedObjectXMLName(getString(element, "FixedObjectXMLName"));
		setFixedIoXMLName(getString(element, "FixedIoXMLName"));
		setModelSpecificIOXmlName(getString(element, "ModelSpecificIOXmlName"));
		setCommonIOXmlName(getString(element, "CommonIOXmlName"));
		setMandatoryLnml(getString(element, "MandatoryLnml"));
		setFlowCalibrationPointReadWriteClass(getString(element, "FlowCalibrationPointReadWriteClass"));
		setDeviceFileWriterClassName(getString(element, "DeviceFileWriterClassName"));
		setUploadClassName(getString(element, "UploadClassName"));
		XElem shortStackElem = element.elem("ShortStack");
		if (shortStackElem != null)
		{
			ShortStack tmpShortStack = new ShortStack();
			tmpShortStack.load(shortStackElem);
			setShortStack(tmpShortStack);
		}
		// The maps are created only when there is at least one child, so with an empty list the
		// field stays null and the matching get and set methods throw NullPointerException.
		XElem memoryStructureElem[] = element.elem("MemoryStructures").elems();
		if (memoryStructureElem.length > 0)
		{
			// A LinkedHashMap keeps the document order; a duplicate child name replaces the
			// earlier entry but keeps its original position.
			memoryStructure = new LinkedHashMap();

			for (int i=0; i<memoryStructureElem.length; i++)
			{
				MemoryStructures memoryStructures = new MemoryStructures(memoryStructureElem[i].geti("startLoc"), memoryStructureElem[i].geti("range"));
				memoryStructure.put(memoryStructureElem[i].name(), memoryStructures);
			}
		}
		XElem fileVariableElem[] = element.elem("FileVariables").elems();
		if (fileVariableElem.length > 0)
		{
			fileVariables = new LinkedHashMap();

			for (int i=0; i<fileVariableElem.length; i++)
			{
				// All four attributes are narrowed from int to short, so values above 32767 wrap
				// to negative numbers.
				short size = (short) fileVariableElem[i].geti("size");
				short capacity = (short) fileVariableElem[i].geti("capacity");
				short crc = (short) fileVariableElem[i].geti("crc");
				short offset = (short) fileVariableElem[i].geti("offset");

				FileVariable fileVariable = new FileVariable(size, capacity, crc, offset);
				fileVariables.put(fileVariableElem[i].name(), fileVariable);
			}
		}
		// Wiring is always built, even though its element is passed to load() without a null
		// check.
		Wiring tmpWiring = new Wiring();
		tmpWiring.load(element.elem("Wiring"));
		setWiring(tmpWiring);
		XElem startValuesElem[] = element.elem("StartValues").elems();
		if (startValuesElem.length > 0)
		{
			startValues = new LinkedHashMap();

			for (int i=0; i<startValuesElem.length; i++)
			{
				// The range attribute defaults to 0 when absent, while v has no default.
				StartValues tmpStartValues = new StartValues((short) startValuesElem[i].geti("v"), (short) startValuesElem[i].geti("r", 0));
				startValues.put(startValuesElem[i].name(), tmpStartValues);

			}
		}
		XElem fixedSizeElem = element.elem("FixedSize");
		if (null != fixedSizeElem)
		{
			// The first two children supply the two FixedSize values in order; fewer than two
			// children throws ArrayIndexOutOfBoundsException.
			XElem data[] = fixedSizeElem.elems();
			FixedSize fixedSize = new FixedSize((short)data[0].geti("v"),(short)data[1].geti("v"));
			setFixedSize(fixedSize);
		}
		
		XElem sylkDevicesElem = element.elem("SylkDevices");
		if (null != sylkDevicesElem)
		{
			sylkModelInfo = new SylkModelInfo();
			sylkModelInfo.load(sylkDevicesElem);
		}
		
	}
	
	/**
	 * This method is used to get default details.
	 */
	public boolean isDefault()
	{
		return isDefault;
	}
	
	/**
	 * This method is used to set default details.
	 */
	public void setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
	}
	
	/**
	 * This method is used to get name.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * This method is used to set name.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * This method is used to get display name.
	 */
	public String getDisplayName()
	{
		return displayName;
	}
	
	/**
	 * This method is used to set display name.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	/**
	 * This method is used to get version.
	 */
	public float getVersion()
	{
		return version;
	}
	
	/**
	 * This method is used to set version.
	 */
	public void setVersion(float version)
	{
		this.version = version;
	}
	
	/**
	 * This method is used to get hwID.
	 */
	public short getHwId()
	{
		return hwId;
	}
	
	/**
	 * This method is used to set hwID.
	 */
	public void setHwId(short hwId)
	{
		this.hwId = hwId;
	}
	
	/**
	 * This method is used to get compile class name.
	 */
	public String getCompileClassName()
	{
		return compileClassName;
	}
	
	/**
	 * This method is used to set compile class name.
	 */
	public void setCompileClassName(String compileClassName)
	{
		this.compileClassName = compileClassName;
	}
	
	/**
	 * This method is used to get memory manager class name.
	 */
	public String getMemoryMgrClassName()
	{
		return memoryMgrClassName;
	}
	
	/**
	 * This method is used to set memory manager class name.
	 */
	public void setMemoryMgrClassName(String memoryMgrClassName)
	{
		this.memoryMgrClassName = memoryMgrClassName;
	}
	
	/**
	 * This method is used to get validator class name.
	 */
	public String getValidatorClassName()
	{
		return validatorClassName;
	}
	
	/**
	 * This method is used to set validator class name.
	 */
	public void setValidatorClassName(String validatorClassName)
	{
		this.validatorClassName = validatorClassName;
	}
	
	/**
	 * This method is used to get XIF generator class name.
	 */
	public String getXIFGeneratorClassName()
	{
		return xIFGeneratorClassName;
	}
	
	/**
	 * This method is used to set XIF generator class name.
	 */
	public void setXIFGeneratorClassName(String generatorClassName)
	{
		xIFGeneratorClassName = generatorClassName;
	}
	
	/**
	 * This method is used to get mandatory XIF values class name.
	 */
	public String getMandatoryXIFValuesClassName()
	{
		return mandatoryXIFValuesClassName;
	}
	
	/**
	 * This method is used to set mandatory XIF values class name.
	 */
	public void setMandatoryXIFValuesClassName(String mandatoryXIFValuesClassName)
	{
		this.mandatoryXIFValuesClassName = mandatoryXIFValuesClassName;
	}
	
	/**
	 * This method is used to get resource manager class name.
	 */
	public String getResourceMgrClassName()
	{
		return resourceMgrClassName;
	}
	
	/**
	 * This method is used to set resource manager class name.
	 */
	public void setResourceMgrClassName(String resourceMgrClassName)
	{
		this.resourceMgrClassName = resourceMgrClassName;
	}
	
	/**
	 * This method is used to get mandatory NV XML name.
	 */
	public String getMandatoryNvXMLName()
	{
		return mandatoryNvXMLName;
	}
	
	/**
	 * This method is used to set mandatory NV XML name.
	 */
	public void setMandatoryNvXMLName(String mandatoryNvXMLName)
	{
		this.mandatoryNvXMLName = mandatoryNvXMLName;
	}
	
	/**
	 * This method is used to get fixed NV XML name.
	 */
	public String getFixedNvXMLName()
	{
		return fixedNvXMLName;
	}
	
	/**
	 * This method is used to set fixed NV XML name.
	 */
	public void setFixedNvXMLName(String fixedNvXMLName)
	{
		this.fixedNvXMLName = fixedNvXMLName;
	}
	
	/**
	 * This method is used to get fixed IO XML name.
	 */
	public String getFixedIoXMLName()
	{
		return fixedIoXMLName;
	}
	
	/**
	 * This method is used to set fixed IO XML name.
	 */
	public void setFixedIoXMLName(String fixedIoXMLName)
	{
		this.fixedIoXMLName = fixedIoXMLName;
	}
	
	/**
	 * This method is used to get model specific IO XML name.
	 */
	public String getModelSpecificIOXmlName()
	{
		return modelSpecificIOXmlName;
	}
	
	/**
	 * This method is used to set model specific IO XML name.
	 */
	public void setModelSpecificIOXmlName(String modelSpecificIOXmlName)
	{
		this.modelSpecificIOXmlName = modelSpecificIOXmlName;
	}
	
	/**
	 * This method is used to get common IO XML name.
	 */
	public String getCommonIOXmlName()
	{
		return commonIOXmlName;
	}
	
	/**
	 * This method is used to set common IO XML name.
	 */
	public void setCommonIOXmlName(String commonIOXmlName)
	{
		this.commonIOXmlName = commonIOXmlName;
	}
	
	/**
	 * This method is used to get mandatory Lnml.
	 */
	public String getMandatoryLnml()
	{
		return mandatoryLnml;
	}
	
	/**
	 * This method is used to set mandatory Lnml.
	 */
	public void setMandatoryLnml(String mandatoryLnml)
	{
		this.mandatoryLnml = mandatoryLnml;
	}
	
	/**
	 * This method is used to get flow Calibration PointReadWrite class.
	 */
	public String getFlowCalibrationPointReadWriteClass()
	{
		return flowCalibrationPointReadWriteClass;
	}
	
	/**
	 * This method is used to set flow Calibration PointReadWrite class.
	 */
	public void setFlowCalibrationPointReadWriteClass(String flowCalibrationPointReadWriteClass)
	{
		this.flowCalibrationPointReadWriteClass = flowCalibrationPointReadWriteClass;
	}
	
	/**
	 * This method is used to get DeviceFileWriter class.
	 */
	public String getDeviceFileWriterClassName()
	{
		return deviceFileWriterClassName;
	}
	
	/**
	 * This method is used to set DeviceFileWriter class.
	 */
	public void setDeviceFileWriterClassName(String deviceFileWriterClassName)
	{
		this.deviceFileWriterClassName = deviceFileWriterClassName;
	}
	
	/**
	 * This method is used to get upload class.
	 */
	public String getUploadClassName()
	{
		return uploadClassName;
	}
	
	/**
	 * This method is used to set upload class.
	 */
	public void setUploadClassName(String uploadClassName)
	{
		this.uploadClassName = uploadClassName;
	}
	
	/**
	 * This method is used to get short stack details.
	 */
	public ShortStack getShortStack()
	{
		return shortStack;
	}
	
	/**
	 * This method is used to set short stack details.
	 */
	public void setShortStack(ShortStack shortStack)
	{
		this.shortStack = shortStack;
	}
	
	/**
	 * This method is used to get memory structures.
	 */
	public MemoryStructures getMemoryStructure(String key)
	{
		// Throws NullPointerException if the model had no memory structure entries; returns null
		// for an unknown key.
		return (MemoryStructures) memoryStructure.get(key);
	}
	
	/**
	 * This method is used to set memory structures.
	 */
	public void setMemoryStructure(String key, MemoryStructures memoryStructure)
	{
		// Needs a map created by load(); on a model with no memory structures this throws
		// NullPointerException.
		this.memoryStructure.put(key, memoryStructure);
	}
	
	/**
	 * This method is used to get file variables.
	 */
	public FileVariable getFileVariables(String key) 
	{
		// Throws NullPointerException if the model had no file variables; returns null for an
		// unknown key.
		return (FileVariable) fileVariables.get(key);
	}
	
	/**
	 * This method is used to set file variables.
	 */
	public void setFileVariables(String key, FileVariable fileVariables)
	{
		this.fileVariables.put(key, fileVariables);
	}
	
	/**
	 * This method is used to get wiring.
	 */
	public Wiring getWiring()
	{
		return wiring;
	}
	
	/**
	 * This method is used to set wiring.
	 */
	public void setWiring(Wiring wiring)
	{
		this.wiring = wiring;
	}
	
	/**
	 * This method is used to get start values.
	 */
	public int getStartValues(String key)
	{
		// An unknown key yields 0, which callers cannot tell apart from a stored 0. With no
		// StartValues loaded the map is null and this throws NullPointerException.
		StartValues tmpStartvalues = (StartValues) startValues.get(key);
		if (tmpStartvalues != null)
		{
			return tmpStartvalues.getValue();
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * This method is used to get start value range.
	 */
	public int getStartValueRange(String key)
	{
		// An unknown key yields 0, the same as an absent r attribute.
		StartValues tmpStartvalues = (StartValues) startValues.get(key);
		if (tmpStartvalues != null)
		{
			return tmpStartvalues.getRange();
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * This method is used to set start values.
	 */
	public void setStartValues(String key, StartValues startvalues)
	{
		// Throws NullPointerException when load() found no start values and left the map null.
		this.startValues.put(key, startvalues);
	}
	
	/**
	 * This method is used to get fixed size details.
	 */
	public FixedSize getFixedSize()
	{
		return fixedSize;
	}
	
	/**
	 * This method is used to set fixed size details.
	 */
	public void setFixedSize(FixedSize fixedSize)
	{
		this.fixedSize = fixedSize;
	}
	
	/**
	 * This method is used to get OnlineClass name.
	 */
	public String getOnlinClassName()
	{
		return onlinClassName;
	}
	
	/**
	 * This method is used to set OnlineClass name.
	 */
	public void setOnlinClassName(String onlinClassName)
	{
		this.onlinClassName = onlinClassName;
	}

	/**
	 * This method is used to get mandatory object XML name.
	 */
	public String getMandatoryObjectXMLName()
	{
		return mandatoryObjectXMLName;
	}
	
	/**
	 * This method is used to set mandatory object XML name.
	 */
	public void setMandatoryObjectXMLName(String mandatoryObjectXMLName)
	{
		this.mandatoryObjectXMLName = mandatoryObjectXMLName;
	}
	
	/**
	 * This method is used to get fixed object XML name.
	 */
	public String getFixedObjectXMLName()
	{
		return fixedObjectXMLName;
	}
	
	/**
	 * This method is used to set fixed object XML name.
	 */
	public void setFixedObjectXMLName(String fixedObjectXMLName)
	{
		this.fixedObjectXMLName = fixedObjectXMLName;
	}

	/**
	 * This method is used to get IO details; returns -1 on failure.
	 */
	public short getIODetails(short PinNo,short detailIndex)
	{
		// Returns -1 when wiring or the pin lookup throws, and also when the PhysicalPoint index
		// is outside 0..5, so -1 cannot be used as a real detail value.
		short detailvalue = -1;
		try
		{
			detailvalue = getWiring().getIOType(PinNo).getIODetails(detailIndex);
		}
		catch(Exception e)
		{
			FunctionalBlockUIUtil.LOG.trace("Exception in getIODetails for PIN: " + PinNo);
			BUtilityClass.LOG.trace("Exception", e);
		}
		return detailvalue;	
	}

    public short getFwModel() 
    {
        return fwModel;
    }

    public void setFwModel(short fwModel) 
    {
        this.fwModel = fwModel;
    }
    
    public SylkModelInfo getSylkModelInfo()
    {
    	return sylkModelInfo;
    }
    
    public void setSylkModelInfo(SylkModelInfo sylkModelInfo)
    {
    	this.sylkModelInfo = sylkModelInfo;
    }
    
	/**
	 * Resets every field to its empty state; numbers become 0 and references null until load()
	 * runs.
	 */
	private final void initFields()
	{
		isDefault = false;
		name = null;
		displayName = null;
		version = 0.0f;
		hwId = 0;
        fwModel = 0;
		compileClassName = null;
		onlinClassName = null;
		memoryMgrClassName = null;
		validatorClassName = null;
		xIFGeneratorClassName = null;
		mandatoryXIFValuesClassName = null;
		resourceMgrClassName = null;
		mandatoryNvXMLName = null;
		mandatoryObjectXMLName = null;
		fixedNvXMLName = null;
		fixedObjectXMLName = null;
		fixedIoXMLName = null;
		modelSpecificIOXmlName = null;
		commonIOXmlName = null;
		mandatoryLnml = null;
		flowCalibrationPointReadWriteClass = null;
		deviceFileWriterClassName = null;
		uploadClassName = null;
		shortStack = null;
		memoryStructure = null;
		fileVariables = null;
		wiring = null;
		startValues = null;
		fixedSize = null;
		sylkModelInfo = null;
	}

	public ModelInfo()
	{
		super();
		initFields();
	}
    
}
