/*
 * Holds one modulating output type: its name, an optional subtype, an integer ordinal that is -1
 * until set, and a map from type name to that type's property map. Both property getters look up
 * the map stored under getName(), so setName and setIOProperty must use the same name. The stored
 * map must also be a TreeMap, because the getters cast it to one.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.Map;
import java.util.TreeMap;

public class IOModulatingOutputType 
{

public IOModulatingOutputType()
{
	initFields();
}

private final void initFields()
{
	mapIOProperties = new TreeMap();
	MOTypeName      = null;
	subType			= null;
	value			= -1;
}

public IOProperty getIOProperty( String sPropertyName)
{
	return (IOProperty)((TreeMap)mapIOProperties.get(getName())).get(sPropertyName);
}

public Map getIOProperty()
{
	return (TreeMap)mapIOProperties.get(getName());
}

public void setIOProperty( String sName, Map map )
{
	mapIOProperties.put(sName, map);
}

public String getName()
{
	return MOTypeName;
}

public String getSubType()
{
	return subType;
}

public void setName( String name)
{
	MOTypeName = name;
}

public void setSubType( String sSubType)
{
	subType = sSubType;
}

public void setValue(int nValue)
{
	value = nValue;
}

public int getValue()
{
	return value;
}

private Map mapIOProperties;

private String MOTypeName;

public IOProperty m_IOProperty;

private String subType;

private int value;

};
