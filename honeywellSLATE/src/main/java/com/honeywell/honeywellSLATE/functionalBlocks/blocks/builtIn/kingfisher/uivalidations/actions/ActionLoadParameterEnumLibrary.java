/*
 * Serves the parameter-enum library screens by matching the request's action name, ignoring case,
 * and setting the forward the UI follows. Three branches work on the properties file returned by
 * getFile. The load branch reads it; the remove and save branches read it, change one entry and
 * write the whole set back. All three publish the resulting Properties as the response bean
 * zioEnumLibraryProp, and any exception in them gives the error forward. The add, modify and
 * select branches only forward success, and an action name that matches no branch sets no forward.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;

public class ActionLoadParameterEnumLibrary extends AbstractAction
{
	public void execute() throws Exception
	{
		IUIFwRequest request = getRequest();		
		if(getRequest().getActionName().equalsIgnoreCase("actionLoadParameterEnum"))
		{					
			// Declared outside the try so the finally block can close it whichever step fails; a
			// read or parse failure goes to the error forward before any bean is added.
			InputStream zioEnumLibFileStream = null;
			try
			{	
				
				BIFile libFile = getFile();
				Properties zioEnumLibProperties=new Properties();
				zioEnumLibFileStream=libFile.getInputStream();
				zioEnumLibProperties.load(zioEnumLibFileStream);
				getResponse().addBean("zioEnumLibraryProp", zioEnumLibProperties);
				getResponse().setForward("success");
				
			}catch(Exception ex)
			{
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
				getResponse().setForward("error");
			}finally
			{
				if(zioEnumLibFileStream != null) zioEnumLibFileStream.close();
			}
		}else if(getRequest().getActionName().equalsIgnoreCase("actionAddParamEnum"))
		{
			getResponse().setForward("success");
		}else if(getRequest().getActionName().equalsIgnoreCase("actionModifyParamEnum"))
		{
			getResponse().setForward("success");
		}
		else if(getRequest().getActionName().equalsIgnoreCase("actionRemoveParamEnumLib"))
		{
			InputStream zioEnumLibFileStream = null;
			OutputStream zioEnumLibFileOutputStream=null;
			try
			{
				BIFile libFile = getFile();
				Properties zioEnumLibProperties=new Properties();
				zioEnumLibFileStream=libFile.getInputStream();
				zioEnumLibProperties.load(zioEnumLibFileStream);
				// The file is fully read and its stream closed before an output stream is opened
				// on the same file; setting the reference to null stops the finally block from
				// closing it a second time.
				zioEnumLibFileStream.close();
				zioEnumLibFileStream=null;
				// Drops the entry whose key is the request bean selectedEnum; a key not in the
				// file leaves the entries unchanged, but the file is still rewritten.
				zioEnumLibProperties.remove(request.getBean("selectedEnum"));
				zioEnumLibFileOutputStream=libFile.getOutputStream();
				// store writes every remaining entry after this comment line and a timestamp line.
				zioEnumLibProperties.store(zioEnumLibFileOutputStream, "Enum removed from library");
				zioEnumLibFileOutputStream.close();
				zioEnumLibFileOutputStream=null;
				getResponse().addBean("zioEnumLibraryProp", zioEnumLibProperties);
				getResponse().setForward("success");					
			}catch(Exception ex)
			{
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
				getResponse().setForward("error");
			}finally
			{
				if(zioEnumLibFileStream != null) zioEnumLibFileStream.close();
				if(zioEnumLibFileOutputStream != null) zioEnumLibFileOutputStream.close();
			}
		}
		else if(getRequest().getActionName().equalsIgnoreCase("actionSaveParamEnumLib"))
		{
			InputStream zioEnumLibFileStream = null;
			OutputStream zioEnumLibFileOutputStream=null;
			try
			{
				String selectedEnumName = (String)request.getBean("selectedEnumName");
				String enumRange[][] = (String [][])request.getBean("enumRange");
				String defaultValue = (String)request.getBean("defaultValue");
				String defaultDisplay = (String)request.getBean("defaultDisplay");
				BIFile libFile = getFile();
				Properties zioEnumLibProperties=new Properties();
				zioEnumLibFileStream=libFile.getInputStream();
				zioEnumLibProperties.load(zioEnumLibFileStream);
				zioEnumLibFileStream.close();
				zioEnumLibFileStream=null;
				// An entry under the same name is dropped first, so saving an enum whose name is
				// already in the library overwrites it.
				if(zioEnumLibProperties.getProperty(selectedEnumName)!=null)
				{
					zioEnumLibProperties.remove(selectedEnumName);
				}
				zioEnumLibProperties.put(selectedEnumName, this.getPropertyValue(enumRange, defaultValue, defaultDisplay));
				zioEnumLibFileOutputStream=libFile.getOutputStream();
				zioEnumLibProperties.store(zioEnumLibFileOutputStream, "Enum added to library");
				zioEnumLibFileOutputStream.close();
				zioEnumLibFileOutputStream=null;
				getResponse().addBean("zioEnumLibraryProp", zioEnumLibProperties);
				getResponse().setForward("success");
			}catch(Exception ex)
			{
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
				getResponse().setForward("error");
			}finally
			{
				
				if(zioEnumLibFileStream != null) zioEnumLibFileStream.close();
				if(zioEnumLibFileOutputStream != null) zioEnumLibFileOutputStream.close();
				
			}
		}else if(getRequest().getActionName().equalsIgnoreCase("actionSelectParamEnumLib"))
		{
			
			getResponse().setForward("success");
		}
	}
	/**
	 * Builds the stored value from enumRange: each row's first two cells are trimmed and joined as
	 * value=display, rows are separated by ", ", and |default=display follows only when both
	 * defaults are non-null. Example: rows {" 0","Off"} and {"1 ","On"} with defaults "0" and
	 * "Off" give "0=Off, 1=On|0=Off". An empty array yields just the default part or an empty
	 * string. A row shorter than two cells or a null cell throws, which execute turns into the
	 * error forward.
	 */
	private final String getPropertyValue(String enumRange[][], String defaultValue, String defaultDisplay)
	{
		StringBuffer sb = new StringBuffer("");
		for(int i=0; i<enumRange.length; i++)
		{
			sb.append(enumRange[i][0].trim());
			sb.append("=");
			sb.append(enumRange[i][1].trim());
			if((i+1) != enumRange.length)
				sb.append(", ");
		}
		if(defaultValue != null && defaultDisplay != null)
			sb.append(new StringBuffer("|").append(defaultValue).append('=').append(defaultDisplay).toString());
		return sb.toString();
	}
	
	private final  BIFile getFile() throws IOException
	{
		// Builds a new handle to the same fixed path on each call, so every branch acts on one
		// shared library file.
		return BFileSystem.INSTANCE.makeFile(new FilePath("!lib/ZioEnumLibrary.properties"));
	}
	
}
