/*
 * Loads the common I/O description from a fixed module XML file into one lazily created shared
 * instance. It also offers static helpers that parse a fixed I/O file and a model spec file.
 * getInstance creates the instance and runs load once, and later calls return the same object.
 * Each static helper replaces a static field with a new object on every call, so the latest result
 * is the one shared by all callers.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class SpyderIOModels
{
	private SpyderIOModels()
	{
		initFields();
	}

    private final void initFields()
	{
		ioCommonInfo = null;
	}
	
	/**
	 * Parse or lookup failures are logged at trace level, and the newly created IOFixedIOInfo is
	 * still returned, possibly not loaded.
	 */
	public static IOFixedIOInfo getFixedIOInfo(String strFileName)
	{
		XElem xElem;
		
		try 
		{

			m_IOFixedIOInfo = new IOFixedIOInfo();
			BIFile fFile = (BIFile)BOrd.make(strFileName).get();
			xElem = XParser.make(fFile.getInputStream()).parse();
	        XElem lonXEle = xElem.elem("lonXL10NextGenFixedIo");
	        m_IOFixedIOInfo.load(lonXEle);
	        
		} catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Error Parsing Fixed IO Xml"+e.getMessage());
		}
		return m_IOFixedIOInfo;
	}
	
	public static SpyderIOModels getInstance()
	{
		if(INSTANCE == null)
		{
			SpyderIOModels models = new SpyderIOModels();
			models.load();
			INSTANCE = models;
		}
		return INSTANCE;
	}
	
	public IOCommonInfo getIOCommonInfo()
	{
		return ioCommonInfo;
	}
	
	public void setIOCommonInfo(IOCommonInfo ioCommonInfo)
	{
		this.ioCommonInfo = ioCommonInfo;
	}
	
	public static IOModelInfo getIOModelSpecInfo(String strFileName)
	{
		 m_IOModelInfo = new IOModelInfo();
		 m_IOModelInfo.load(strFileName);
		return m_IOModelInfo;
	}
	
	
	public void load()
	{
		String	strCommonXMLFileName	=	"local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/io/IO_Common.xml";
		
		// Skips loading when common info is already present, so a value given through
		// setIOCommonInfo is kept.
		if(ioCommonInfo == null) 
		{
			ioCommonInfo = new IOCommonInfo();

			try {
				BIFile fFile = (BIFile) BOrd.make(strCommonXMLFileName).get();
				XElem xElem = XParser.make(fFile.getInputStream()).parse();
				ioCommonInfo.load(xElem);
				this.setIOCommonInfo(ioCommonInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static IOModelInfo m_IOModelInfo = new IOModelInfo();
	
	private static IOFixedIOInfo m_IOFixedIOInfo = null;
	
	private static SpyderIOModels INSTANCE = null;
	
	private IOCommonInfo ioCommonInfo;
}
