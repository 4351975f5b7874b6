/*
 * Loads each child of an XML node as an IOModulatingOutputType and keeps them in document order.
 * Each type takes its name from the element name, its ordinal from the "v" attribute, and its own
 * property map from the Properties child. Lookups then find a type by list position, subtype or
 * name, and getModulatingOutputEnumRange turns a chosen set of names into a BEnumRange of ordinals
 * and tags. load must run first, since the list is null until then.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.sys.BEnumRange;
import javax.baja.xml.XElem;

public class IOModulatingOutputInfo
{

public IOModulatingOutputInfo()
{
	initFields();
}

private final void initFields()
{
	alModulatingOutputType = null;
}

public ArrayList getMOTypes()
{
	return alModulatingOutputType;
}

/**
 * Only positions 0 to 3 are served; any other index returns null without reading the list.
 * Example: nIndex 2 returns the third loaded type.
 */
public IOModulatingOutputType getModulatingOutputType( short nIndex )
{
	IOModulatingOutputType m_IOMOType = null;
	
	switch(nIndex)
	{
		case 0:	m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(0); break; 
		case 1:	m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(1); break; 
		case 2:	m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(2); break; 
		case 3:	m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(3); break; 
		default:	break; 
	}
	return m_IOMOType;
}

/**
 * Compares subtypes case-insensitively, skipping types whose subtype is null, and the loop stops
 * at the first match.
 */
public IOModulatingOutputType getModulatingOutputType(String sIOType)
{
	 IOModulatingOutputType m_IOMOType = null;
	
	for( int i = 0; i < alModulatingOutputType.size(); i++)
	{
		m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(i);
		
		if(m_IOMOType.getSubType() != null && m_IOMOType.getSubType().equalsIgnoreCase(sIOType))
			break;
	}
	return m_IOMOType;
}
	

/**
 * Compares the element name, ignoring case, and stops at the first match.
 */
public IOModulatingOutputType getModulatingOutputByType( String type )
{
	IOModulatingOutputType m_IOMOType = null;
	
	for( int i = 0; i < alModulatingOutputType.size(); i++)
	{
		m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(i);
	
		if(m_IOMOType.getName().equalsIgnoreCase(type))
			break;
	}
	return m_IOMOType;
}

/**
 * Arrays are sized to the matches found, so unmatched names are left out and each loaded type
 * is added at most once.
 */
public BEnumRange getModulatingOutputEnumRange(String[] strModulatingOutpiutMOType)
{
	IOModulatingOutputType m_IOMOType = null;
	ArrayList alTagNames = new ArrayList();
	ArrayList alTagOrdinals = new ArrayList();
	int nCnt = 0;
	
	// The outer loop over loaded types sets the result order, so tags follow load order rather
	// than request order. Example: requesting ["B","A"] with A (v 1) and B (v 2) loaded gives tags
	// A, B and ordinals 1, 2.
	for( int i = 0; i < alModulatingOutputType.size(); i++)
	{
		m_IOMOType = (IOModulatingOutputType)alModulatingOutputType.get(i);
		
			for(int j = 0; j < strModulatingOutpiutMOType.length; j ++)
			{
				if(strModulatingOutpiutMOType[j].equalsIgnoreCase(m_IOMOType.getName()))
				{
					alTagNames.add(m_IOMOType.getName());
					alTagOrdinals.add(Integer.valueOf(m_IOMOType.getValue()));
					break;
				}
			}
	}
	nCnt = alTagNames.size();
	String[] sExpTagNames = new String[nCnt];
	int[] nExpTagOrdinal = new int[nCnt];
	for(int k = 0; k < nCnt; k++)
	{
		sExpTagNames[k] = (String)alTagNames.get(k);
		nExpTagOrdinal[k] = ((Integer)alTagOrdinals.get(k)).intValue();
	}
	return BEnumRange.make(nExpTagOrdinal, sExpTagNames);
}
	
public void load( XElem node )
{
	alModulatingOutputType = new ArrayList();
	
	XElem[] xelem 	= node.elems(); 	
	Map 	mapProps				=	null;

	for( int i = 0; i < xelem.length; i ++)
	{
		// A fresh map for each element keeps each type's properties separate.
		mapProps		=	new TreeMap();
		m_IOModulatingOutputType = new IOModulatingOutputType();

		m_IOModulatingOutputType.setSubType(xelem[i].get("subtype", null ));
		m_IOModulatingOutputType.setName(xelem[i].name());
		m_IOModulatingOutputType.setValue(xelem[i].geti("v"));

		IOProperty m_IOProperty 	=	null;
		XElem[]    xelemProps 		=	xelem[i].elem("Properties").elems();
		
		for(int j=0; j < xelemProps.length; j++)
		{
			m_IOProperty = new IOProperty();

			m_IOProperty.setStrName(xelemProps[j].get("n"));
			m_IOProperty.setValue(xelemProps[j].get("v"));
			m_IOProperty.setStrType(xelemProps[j].get("type"));
			m_IOProperty.setFlag(xelemProps[j].get("flags"));
			// Absent min or max attributes are stored as -1, the same default the input properties
			// use.
			m_IOProperty.setMin(xelemProps[j].getf("min", -1F));
			m_IOProperty.setMax(xelemProps[j].getf("max", -1F));

			mapProps.put(xelemProps[j].name(), m_IOProperty);
		}
		// Stored under the element name, the same value passed to setName, because
		// IOModulatingOutputType looks its map up by getName().
		m_IOModulatingOutputType.setIOProperty(xelem[i].name(), mapProps);
		
		alModulatingOutputType.add(m_IOModulatingOutputType);
	} 
}

public IOModulatingOutputType m_IOModulatingOutputType;

private ArrayList alModulatingOutputType;


};
