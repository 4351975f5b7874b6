/*
 * Answers function block and IO block metadata queries for controller models. The constructor
 * parses FunctionalBlocks.xml from this module's XL10NextGenXML folder into fb_xRoot, and
 * setFB_XMLFile can replace that tree. Only checkComponentSupport reads the parsed tree. The other
 * queries go to FB or IO info objects from BUtilityClass.getModelFactoryReference, with the four
 * IO block names routed separately. objFBInfoInterface is overwritten by each delegating call, so
 * calls share that field.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import com.honeywell.honeywellSLATE.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

public class BXL10NextGenParser
    extends BComponent
      implements IControllerSpecificInfo
{

  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BXL10NextGenParser.class);

  /**
   * Stream opened on the current XML file; it is replaced, not closed, when a new file is loaded.
   */
  protected InputStream fb_ins;

  /**
   * Holds the bare file name after construction, but the full module ord after setFB_XMLFile.
   */
  protected String fb_xml;

  protected XElem fb_xRoot;

  /**
   * Block names that getFbSupported and getFBClassDetails compare ignoring case and treat as IO
   * blocks.
   */
  static final String BINARYINPUT = "BinaryInput";
  static final String BINARYOUTPUT = "BinaryOutput";
  static final String MODULATINGINPUT = "ModulatingInput";
  static final String MODULATINGOUTPUT = "ModulatingOutput";
  
    
  private IFBInfoInterface objFBInfoInterface = null;  
  
  /**
   * The module path built from l is recorded in fb_xml, then opened and parsed. On
   * any failure the error is logged and fields keep what was already set.
   */
  public void setFB_XMLFile(String l)
  {
  	try
  	{
  		fb_xml =
      new StringBuffer("local:|module://").append(
          TYPE.getModule().getModuleName()).append(
          "/XL10NextGenXML/").append(l).toString();
   		fb_ins = ((BIFile) BOrd.make(fb_xml).get()).getInputStream();
  		fb_xRoot = XParser.make(fb_ins).parse();
  	}
  	catch(Exception e)
  	{
  		BUtilityClass.LOG.trace("Exception",e);
  	}
  }
  
  /**
   * This method will return the XML file name
   * 
   * @return String
   */
  public String getFb_xml()
  {
    return fb_xml;
  }
  
  public boolean getFbSupported(String modelName,String l)
  {
  	// IO names return true without a model lookup; any other name asks that model's FB info
  	// object, and any exception gives false.
  	try
  	{    
	    // IO blocks are always supported
	    if (l.equalsIgnoreCase(MODULATINGINPUT) 
	    		|| l.equalsIgnoreCase(MODULATINGOUTPUT)
	    		|| l.equalsIgnoreCase(BINARYINPUT) || l.equalsIgnoreCase(BINARYOUTPUT))
	    {
	    		return true;
	    }
	    
	     objFBInfoInterface = BUtilityClass.getModelFactoryReference(modelName).getFBInfoInterface();
	    
	    if(objFBInfoInterface.isFBSupported(l) == false)
	    {
	    	return false;
	    }
 		}
  	catch(Exception e)
  	{
  		BUtilityClass.LOG.trace("Exception",e);
    	return false;
  	}
  		return true;
  }
  
  public int getFBPropertiesCount(String fbName,String xmlType)
  {
  	// Always returns 0; the arguments are not read.
  	int count = 0;
    return count;
  }
  
  public String getFBDetails(String fbName, String entityName)
  {
    String tmp = null;
  	try
  	{
		// The factory is always looked up by "Dummy", whatever block is asked for.
		String modelName = "Dummy"; 
		objFBInfoInterface = BUtilityClass.getModelFactoryReference(modelName).getFBInfoInterface();
    	
    	// Keys are matched case-sensitively; an unmatched entityName leaves tmp null.
    	if(entityName.equals("loopStatic"))
    	{
    		tmp = objFBInfoInterface.getLoopStaticForFB(fbName);
    	}
    	
    	else if(entityName.equals("maxLimit"))
    	{
    		tmp = objFBInfoInterface.getMaxLimitForFB(fbName);
    	}
    	
    	else if(entityName.equals("categoryType"))
    	{
    		tmp = objFBInfoInterface.getCategoryTypeForFB(fbName);
    	}
    	
    	else if(entityName.equals("description"))
    	{
    		tmp = objFBInfoInterface.getDescriptionForFB(fbName);
    	}
    	
    	else if(entityName.equals("Icon"))
    	{
    		tmp = objFBInfoInterface.getIconForFB(fbName);
    	}
  	}
  	catch(Exception e)
  	{
  		BUtilityClass.LOG.trace("Exception",e);
	    tmp = null;
  	}
    return tmp;
  }

  public String getPropDescription(String fbName, String propName, int mdsCode)
  {
    return null;
  }

  public int getEnumCount(String fbName)
  {
    return 0;
  }

  public String getEnumDetail(String fbName, int count, String entityName)
  {
    return null;
  }

  public String getFBClassDetails(String modelName,String ord, String compName)
  {
  	String vi = null;
  	try
  	{
      	// IO branch: simulation, configView and helpFilePath return at once and viewXmlPath goes
      	// through vi. Any other key, such as "version", gives null for IO blocks.
      	if (ord.equalsIgnoreCase(MODULATINGINPUT) 
	    		|| ord.equalsIgnoreCase(MODULATINGOUTPUT)
	    		|| ord.equalsIgnoreCase(BINARYINPUT) || ord.equalsIgnoreCase(BINARYOUTPUT))
	    {
   		  		IIOInfoInterface objIOInfoInterface = BUtilityClass.getModelFactoryReference(modelName).getIoInfoObject();
	    		
	    		if( compName.equals("simulation"))
	    		{
	    		  return objIOInfoInterface.getSimulationForFB(ord); 
	    		}
	    		else if(compName.equals("configView"))
				{
  		  		return objIOInfoInterface.getConfigViewForFB(ord);  		  	
				}
				else if(compName.equals("helpFilePath"))
				{
  		  			return objIOInfoInterface.getHelpFilePathForFB(ord);	  	
				}								
 		  		else if(compName.equals("viewXmlPath"))
	      		{
  		  			vi = objIOInfoInterface.getViewXmlPathForFB(ord);
	  	  		}  	
	    }
	     else
	    {
   		  	// FB branch serves nine keys; an unknown compName returns null.
   		  	objFBInfoInterface = BUtilityClass.getModelFactoryReference(modelName).getFBInfoInterface();
	   	  	  	  
			  if(compName.equals("version"))
			  {
  		 		 vi = objFBInfoInterface.getVersionForFB(ord); 		  
			  }
			
			  else if(compName.equals("simulation"))
	   	    {
	  	     vi = objFBInfoInterface.getSimulationForFB(ord); 
			  }
			  else if(compName.equals("configView"))
			  {
  		 	  vi = objFBInfoInterface.getConfigViewForFB(ord);  	  	
			  }
			   else if(compName.equals("configParameter"))
			  {
  				vi = objFBInfoInterface.getConfigParameterForFB(ord);
		      }
			
				else if(compName.equals("helpFilePath"))
				{
  				 vi = objFBInfoInterface.getHelpFilePathForFB(ord);
		      }
  	  	
	  		 else if(compName.equals("viewXmlPath"))
	      	{
	  		 vi = objFBInfoInterface.getViewXmlPathForFB(ord);
	  	  	}  	
				else if(compName.equals("scheduleHelpFilePath"))
				{
  				  vi = objFBInfoInterface.getScheduleHelpFilePathForFB(ord);  	  	
				}
				
				else if(compName.equals("holidayHelpFilePath"))
				{
  					vi = objFBInfoInterface.getHolidayHelpFilePathForFB(ord);
	  			}
					else if(compName.equals("maxLimit"))
					{
  					vi = objFBInfoInterface.getMaxLimitForFB(ord);
	  	  		}
		    
	    }
 	}
 	catch(XException e)
 	{	
 		BUtilityClass.LOG.trace("Exception",e);
    	vi = null;
 	}
    return vi; 
    
  }

  public String[] getShortStackDetails(String l)
  {
    return null;
  }

  public boolean checkComponentSupport(String modelName, String l)
  {
  	try
  	{
	  // Finds the child named l under FunctionBlocks. A null fb_xRoot throws here and is logged,
	  // giving false.
	  XElem clone =
	      (XElem) fb_xRoot.elem("FunctionBlocks").elem(l);
			if(clone == null)
			{
				return false;
			}
	  
	  // The element's moduleName attribute must equal modelName ignoring case; for example,
	  // moduleName "ABC" matches "abc".
	  if(!modelName.equalsIgnoreCase(clone.get("moduleName")))
	  	return false;
  	}
  	catch(Exception e)
  	{
  		BUtilityClass.LOG.trace("Exception",e);
  		return false;
  	}
    return true;
  }

  public String getFBNameFromIndex(int index)
  {
    return null;
  }
  
  public String getFBNameFromIndex(String modelName,int index)
  {
     // The factory is fixed to "Dummy"; modelName is passed on to select the block.
     objFBInfoInterface = BUtilityClass.getModelFactoryReference("Dummy").getFBInfoInterface();
  	 return objFBInfoInterface.getFBNameFromIndex(modelName,index);
  }
  
  public String getFBID(String modelName,String l, boolean isAnt,String objName) 
  {
  	// Here objName picks the factory, while modelName is passed on to the FB info object.
  	objFBInfoInterface = BUtilityClass.getModelFactoryReference(objName).getFBInfoInterface();
    	return objFBInfoInterface.getFBID(modelName,l,isAnt);
  }
  
  public String getUploadClass(String ord,String tclass)
  {
  	objFBInfoInterface = BUtilityClass.getModelFactoryReference("Dummy").getFBInfoInterface();
  	return objFBInfoInterface.getUploadClass(ord,tclass);
  }
  
  public String getPropFacets(String modelName,String ord, String entityName, String item)
  {
      return null;
  }
  
  public Type getDeviceClassType()
  {
    return null;
  }
  
  /**
   * Resets fb_xml to the bare file name; the constructor builds the full ord locally, so getFb_xml
   * returns just the name until setFB_XMLFile runs.
   */
  private final void initFields()
  {
    fb_ins = null;
    fb_xRoot = null;
    fb_xml = "FunctionalBlocks.xml";
  }
  /**
   * Protected so the singleton subclass can call it. If loading fails, the error is logged and
   * fb_xRoot stays null.
   */
  protected BXL10NextGenParser() {
    super();
    initFields();
    try
    {
	    String xmlFileName = "local:|module://" + TYPE.getModule().getModuleName() + "/XL10NextGenXML/" + fb_xml;
	    fb_ins= ((BIFile)BOrd.make(xmlFileName).get()).getInputStream();
	    fb_xRoot = XParser.make(fb_ins).parse();
    }
    catch(Exception e)
    {
    	BUtilityClass.LOG.trace("Exception",e);
    }
  }
}
