package com.honeywell.honeywellSLATE.common;

import java.io.File;

import javax.baja.sys.Sys;
import javax.baja.xml.XElem;
import javax.baja.xml.XWriter;

/**
 * This is a helper class to get the Honeywell Slate tool version
 */

public class NiagaraVersionHelper
{
	/*
	 * Name: getToolName
	 * Description: gets the name of the Slate tool
	 */
	protected static String getToolName() { return Sys.getRegistry().getDef("slateInfo.name"); }
	
	/*
	 * Name: getToolVersion
	 * Description: gets the version number for the Slate tool
	 */
	public static String getToolVersion() {
		try {
			// Reads the version from the registry's module definitions. Unlike the other getters
			// here, any failure falls back to a marker string instead of being thrown.
			return Sys.getRegistry().getDef("slateInfo.version"); 
		}
		catch (Exception e) {
			return "~unknown~"; 
		}
	}
	
	/*
	 * Name: getToolBuildDate
	 * Description: get the build date for this slate build
	 */
	protected static String getToolBuildDate() { return Sys.getRegistry().getDef("slateInfo.releaseDate"); }
	
	/*
	 * Name: getToolBuildNumber
	 * Description: get the build number for this slate build
	 */
	protected static String getToolBuildNumber() { return Sys.getRegistry().getDef("slateInfo.build"); }
	
	
	/***********************************************************************
	 * Method: WriteVersionXML() 
	 * Description: Writes the version information and build date to an xml file
	 *********************************************************************** */	
	public static void WriteVersionXML()
	{
		try
		{
			// Builds <baja home>/Slate/Version.xml.
			String szFileName = new StringBuffer().append(Sys.getBajaHome()).append(File.separator)
												.append("Slate").append(File.separator)
												.append("Version.xml").toString();
		
			// create the main xml element
			XElem mainEle = new XElem();
			mainEle.setName("doc");
			
			// version number
			XElem xeVerNum = new XElem();
			xeVerNum.setName("versionnumber");
			xeVerNum.addText(getToolVersion());
			
			// version name
			XElem xeVerName = new XElem();
			xeVerName.setName("versionname");
			xeVerName.addText(getToolName());
			
			// version date
			XElem xeVerDate = new XElem();
			xeVerDate.setName("versiondate");
			xeVerDate.addText(getToolBuildDate());
			
			// build number
			XElem xeBuildNum = new XElem();
			xeBuildNum.setName("buildnumber");
			xeBuildNum.addText(getToolBuildNumber());
			
			
			// add to the main element
			mainEle.addContent(xeVerNum);
			// Child order fixes the element order in the written file: version number, name, date,
			// build number.
			mainEle.addContent(xeVerName);
			mainEle.addContent(xeVerDate);
			mainEle.addContent(xeBuildNum);
			
			XWriter xwWriter = new XWriter(new File(szFileName));
			mainEle.write(xwWriter);
			// Closes the writer only when writing succeeds. If write throws, the catch below skips
			// the close.
			xwWriter.close();
		}
		catch (Exception e)
		{
			// Any failure, including a missing registry entry, is only printed, and no file is
			// written.
			e.printStackTrace();
		}
	}

}
