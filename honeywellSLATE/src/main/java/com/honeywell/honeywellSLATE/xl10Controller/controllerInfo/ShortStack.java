package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import javax.baja.xml.XElem;

public class ShortStack {

	private String className;
	private float version;
	private int controllerObject;
	private String deviceName;
	private String programID;
	
	public void load(XElem element)
	{
		// Each child element is required; a missing one throws NullPointerException, and the
		// fields set before it keep their new values.
		setClassName(element.elem("ClassName").get("v"));
		setVersion(element.elem("Version").getf("v"));
		// ControllerObject is read as an int, unlike the short fields in ModelInfo.
		setControllerObject(element.elem("ControllerObject").geti("v"));
		setDeviceName(element.elem("DeviceName").get("v"));
		setProgramID(element.elem("ProgramID").get("v"));
	}
	
	/**
	 * This method is used to get class name.
	 */
	public String getClassName()
	{
		return className;
	}
	
	/**
	 * This method is used to set class name.
	 */
	public void setClassName(String className)
	{
		this.className = className;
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
	 * This method is used to get controller object.
	 */
	public int getControllerObject()
	{
		return controllerObject;
	}
	
	/**
	 * This method is used to set controller object.
	 */
	public void setControllerObject(int controllerObject)
	{
		this.controllerObject = controllerObject;
	}
	
	/**
	 * This method is used to get device name.
	 */
	public String getDeviceName()
	{
		return deviceName;
	}
	
	/**
	 * This method is used to set device name.
	 */
	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}
	
	/**
	 * This method is used to get program ID.
	 */
	public String getProgramID()
	{
		return programID;
	}
	
	/**
	 * This method is used to set program ID.
	 */
	public void setProgramID(String programID)
	{
		this.programID = programID;
	}
	
	private final void initFields()
	{
		className = null;
		version = 0.0f;
		controllerObject = 0;
		deviceName = null;
		programID = null;
	}
	
	public ShortStack()
	{
		super();
		initFields();
	}
}
