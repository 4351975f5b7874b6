/*
 * Holds three separately set lists of subtypes, named custom, fixed and standard, plus one
 * IOSubType reference. Each list is null until its setter runs, and each getter returns the stored
 * list itself.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.ArrayList;

public class IOType 
{

public IOType()
{
	initFields();
}

private final void initFields()
{
	alIOCustomSubType = null;
	alIOFixedSubTypes = null;
	alIOStdSubType    = null;
}

public ArrayList getAllCustomIOs()
{
	return alIOCustomSubType;
}

public ArrayList getAllFixedIOs()
{
	return alIOFixedSubTypes;
}

public ArrayList getAllStdIOs()
{
	return alIOStdSubType;
}

public ArrayList getIOSubTypes()
{
	return null;
}

public void setAlIOCustomSubType( ArrayList alIO )
{
	alIOCustomSubType = alIO;
}

public void setAlIOFixedSubTypes( ArrayList alIO )
{
	alIOFixedSubTypes = alIO;
}

public void setAlIOStdSubType( ArrayList alIO )
{
	alIOStdSubType = alIO;
}

public void setM_IOSubType( IOSubType ioSubType )
{
	m_IOSubType = ioSubType;
}

private ArrayList alIOCustomSubType;

private ArrayList alIOFixedSubTypes;

private ArrayList alIOStdSubType;

public IOSubType m_IOSubType;

} // End Class IOType
