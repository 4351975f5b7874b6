/*
 * Parses an XML node into a map of IOProperty entries and an ordered list of IOSensorType entries,
 * then answers lookups over that list. load must run before any query, because both collections
 * are null until then and every lookup method reads one of them. Sensor lookups match names
 * case-insensitively and turn numeric fields into text through Short and Float toString, so
 * callers get strings such as "3" or "4.0". Methods that take an array of names walk the sensor
 * list once per requested name, so their results follow the request order.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.xml.XElem;

public class IOModulatingInputInfo 
{

	public IOModulatingInputInfo()
	{
		initFields();
	}
	
	/**
	 * Leaves both collections null; only load creates them.
	 */
	private final void initFields()
	{
		alSensorType        = null;
		mapIOProperties     = null;
	}
	
	public void load( XElem node )
	{
		// Keys are the child element names, not their "n" attributes; the TreeMap keeps them
		// sorted, and a repeated element name overwrites the earlier entry.
		mapIOProperties = new TreeMap();
		
		XElem[] xelem 			= node.elem("Properties").elems();
		IOProperty m_IOProperty = null;
		for(int index = 0; index < xelem.length; index++)
		{
			m_IOProperty = new IOProperty();

			m_IOProperty.setStrName(xelem[index].get("n"));
			m_IOProperty.setValue(xelem[index].get("v"));
			m_IOProperty.setStrType(xelem[index].get("type"));
			m_IOProperty.setFlag(xelem[index].get("flags"));
			// Absent min or max attributes are stored as -1.
			m_IOProperty.setMin(xelem[index].getf("min", -1F));
			m_IOProperty.setMax(xelem[index].getf("max", -1F));

			mapIOProperties.put(xelem[index].name(), m_IOProperty);
		}
		
		// Sensors keep document order, which fixes the order of the whole-list arrays and decides
		// which entry a first-match lookup finds when names or codes repeat.
		alSensorType 		= new ArrayList();
		xelem    			= node.elem("Sensors").elems();
		IOSensorType tempIO = null;
		for(int index = 0; index < xelem.length; index++)
		{
			tempIO = new IOSensorType();
			
			tempIO.setName(xelem[index].get("n"));
			// SensorType and InputUnitPrecision are read as int and narrowed to short to fit
			// IOSensorType's fields.
			tempIO.setSensorType((short)xelem[index].geti("SensorType"));
			tempIO.setDataCategory(xelem[index].get("DataCategory"));
			tempIO.setDataType(xelem[index].get("DataType"));
			tempIO.setInputLow(xelem[index].getf("InputLow"));
			tempIO.setInputHigh(xelem[index].getf("InputHigh"));
			tempIO.setOutputLow(xelem[index].getf("OutputLow"));
			tempIO.setOutputHigh(xelem[index].getf("OutputHigh"));
			tempIO.setInputUnit(xelem[index].get("InputUnit"));
			tempIO.setInputUnitPrecision((short)xelem[index].geti("InputUnitPrecision"));
			tempIO.setSensorLow(xelem[index].getf("SensorLow"));
			tempIO.setSensorHigh(xelem[index].getf("SensorHigh"));
			tempIO.setTypeName(xelem[index].get("Type"));
			// subtype is optional and is stored as null when the attribute is absent.
			tempIO.setSubType(xelem[index].get("subtype", null ));
			
			alSensorType.add(tempIO);
		}
	}
	
	/**
	 * The key is the property's element name; an unknown key gives null.
	 */
	public IOProperty getIOProperty( String key )
	{
		return (IOProperty)mapIOProperties.get(key);
	}
	
	public Map getIOPropertiesMap()
	{
		return mapIOProperties;
	}
	
	public ArrayList getSensorTypeList()
	{
		return alSensorType;
	}
	
	/**
	 * Scans in load order and returns the name of the first sensor whose short code equals nType,
	 * or null if none does. Example: with sensors A (type 2) and B (type 2), passing 2 returns
	 * "A".
	 */
	public String getSensorNameByType( int nType )
	{
		String strSensor = null;
		
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
			if(iosensor.getSensorType() == nType)
			{
				strSensor = iosensor.getName();
				break;
			}
		}
		
		return strSensor;
	}

	/**
	 * Collects, in request order, the type codes of sensors whose names match the requested names,
	 * ignoring case; sIOType is not read. The result has one slot per requested name and matches
	 * are packed from the front, so unmatched names leave null slots at the end. Example:
	 * requesting ["X","A"] with only A (type 5) loaded gives ["5", null].
	 */
	public String[] getSupportedSensorTypes(String[] sIOSensorTypes, String sIOType)
	{
		String[] sIOSensorNames = new String[sIOSensorTypes.length];
		int nCnt = 0;
		for(int index = 0; index < sIOSensorTypes.length; index++)
		{
			for(int nIndex = 0; nIndex < alSensorType.size(); nIndex++)
			{
				IOSensorType iosensor = (IOSensorType) alSensorType.get(nIndex);
				if(iosensor.getName().equalsIgnoreCase(sIOSensorTypes[index]))
				{
					sIOSensorNames[nCnt++] = (new Short(iosensor.getSensorType())).toString();
				}
			} 
		}
		return sIOSensorNames;
	}
	
	/**
	 * Walks the list in the same order as getSensorNames and the input high and low arrays, so
	 * index i of each refers to the same sensor.
	 */
	public String[] getSensorTypes()
	{
		String[] strSensorTypes = new String[alSensorType.size()];
		
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
			strSensorTypes[index] = (new Short(iosensor.getSensorType())).toString();
		}
		
		return strSensorTypes;
	}
	
	public String[] getSensorNames()
	{
		String[] strSensorTypes = new String[alSensorType.size()];
		
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
			strSensorTypes[index] = iosensor.getName();
		}
		
		return strSensorTypes;
	}

	public String[] getSensorInputHighs()
	{
		String[] strSensorInputHighs = new String[alSensorType.size()];
		
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
			strSensorInputHighs[index] = (new Float(iosensor.getInputHigh())).toString();
		}
		
		return strSensorInputHighs;
	}

	public String[] getSensorInputLows()
	{
		String[] strSensorInputLows = new String[alSensorType.size()];
		
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
			strSensorInputLows[index] = (new Float(iosensor.getInputLow())).toString();
		}
		
		return strSensorInputLows;
	}

	/**
	 * Unlike getSupportedSensorTypes, the result is sized to the matches, so an unmatched name
	 * adds nothing and a name that matches several sensors adds one value per match.
	 */
	public String[] getSensorLows( String[] selectedSensors)
	{
		ArrayList<String> lstSensorLows = new ArrayList<String>();
		
		for( int i = 0; i < selectedSensors.length; i ++)
		{
			for(int index = 0; index < alSensorType.size(); index++)
			{
				IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
				if(selectedSensors[i].equalsIgnoreCase(iosensor.getName()))
					lstSensorLows.add( (new Float(iosensor.getSensorLow())).toString());
			}
		}
		
		String[] strSensorLows = new String[lstSensorLows.size()];
		return lstSensorLows.toArray(strSensorLows);
	}
	
	/**
	 * Same matching and sizing as getSensorLows, returning SensorHigh values.
	 */
	public String[] getSensorHighs( String[] selectedSensors)
	{
		ArrayList<String> lstSensorHighs = new ArrayList<String>();
		
		for( int i = 0; i < selectedSensors.length; i ++)
		{
			for(int index = 0; index < alSensorType.size(); index++)
			{
				IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
				if(selectedSensors[i].equalsIgnoreCase(iosensor.getName()))
					lstSensorHighs.add( (new Float(iosensor.getSensorHigh())).toString());
			}
		}
		String[] strSensorHighs = new String[lstSensorHighs.size()];
		return lstSensorHighs.toArray(strSensorHighs);
	}

	/**
	 * Returns the requested field of the first sensor whose name matches sIOType, ignoring case,
	 * or null when no sensor matches or the property name is unknown.
	 */
	public String getSensorProperty(String sIOType, String sIOProperty)
	{
		for(int index = 0; index < alSensorType.size(); index++)
		{
			IOSensorType iosensor = (IOSensorType)alSensorType.get(index);

			
			if(sIOType.equalsIgnoreCase(iosensor.getName()))
			{
				return getSensorPropertyValue(iosensor, sIOProperty);
			}
		} 	
		return null;
	}
	
	/**
	 * Uses the same slot packing as getSupportedSensorTypes: one slot per requested name, matches
	 * filled from the front, trailing slots left null.
	 */
	public String[] getSensorPropertyArray(String[] selectedOutputs, String sIOProperty)
	{
		String[] sReturnArray = new String[selectedOutputs.length];
		
		int nCount = 0;
		for( int i = 0; i < selectedOutputs.length; i ++)
		{
			for (int index = 0; index < alSensorType.size(); index++)
			{
				IOSensorType iosensor = (IOSensorType)alSensorType.get(index);
				
				if(iosensor.getName().equalsIgnoreCase(selectedOutputs[i]))
					sReturnArray[nCount++] = getSensorPropertyValue(iosensor, sIOProperty);
			}
		}

		return sReturnArray;
	}
	
	/**
	 * Maps a property name, ignoring case, to the matching IOSensorType getter and returns the
	 * value as text; the names are the ones load reads from the XML, and an unrecognised name
	 * yields null. Example: "inputhigh" on a sensor whose inputHigh is 10 gives "10.0".
	 */
	private final String getSensorPropertyValue(IOSensorType RM_IOSensor, String sIOProperty)
	{
		String sReturnValue = null;
		
		if(sIOProperty.equalsIgnoreCase("OutputLow"))
		{
			sReturnValue = (new Float(RM_IOSensor.getOutputLow())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("DataCategory"))
		{
			sReturnValue = RM_IOSensor.getDataCategory();
		}
		else if(sIOProperty.equalsIgnoreCase("SensorType"))
		{
			sReturnValue = (new Short(RM_IOSensor.getSensorType())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("DataType"))
		{
			sReturnValue = RM_IOSensor.getDataType();
		}
		else if(sIOProperty.equalsIgnoreCase("InputLow"))
		{
			sReturnValue = (new Float(RM_IOSensor.getInputLow())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("InputHigh"))
		{
			sReturnValue = (new Float(RM_IOSensor.getInputHigh())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("OutputHigh"))
		{
			sReturnValue = (new Float(RM_IOSensor.getOutputHigh())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("InputUnit"))
		{
			sReturnValue = RM_IOSensor.getInputUnit();
		}
		else if(sIOProperty.equalsIgnoreCase("InputUnitPrecision"))
		{
			sReturnValue = (new Short(RM_IOSensor.getInputUnitPrecision())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("SensorLow"))
		{
			sReturnValue = (new Float(RM_IOSensor.getSensorLow())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("SensorHigh"))
		{
			sReturnValue = (new Float(RM_IOSensor.getSensorHigh())).toString();
		}
		else if(sIOProperty.equalsIgnoreCase("Type"))
		{
			sReturnValue = RM_IOSensor.getTypeName();
		}
		else if(sIOProperty.equalsIgnoreCase("subtype"))
		{
			sReturnValue = RM_IOSensor.getSubType();
		}
		
		return sReturnValue;
	}

	public IOProperty m_IOProperty;
	
	/**
	 * Sensor entries in XML order; null until load.
	 */
	private ArrayList alSensorType;

	/**
	 * Property entries keyed by element name; null until load.
	 */
	private Map mapIOProperties;
}
