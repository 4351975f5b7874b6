/*
 * Holds one field read from an XML element: its name comes from the element's tag, a pvid from the
 * PVID attribute and an internal data type from intrnlDT, with defaults when the attributes are
 * absent.
 */
package com.honeywell.bacnetSLATE.xml.networkObjects;

import javax.baja.xml.XElem;

public class Field {
	
	private String name;
	private String internalDataType;
	private int pvid;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInternalDataType() {
		return internalDataType;
	}
	public void setInternalDataType(String internalDataType) {
		this.internalDataType = internalDataType;
	}
	public int getPvid() {
		return pvid;
	}
	public void setPvid(int pvid) {
		this.pvid = pvid;
	}
	void load(XElem fieldElem) {
		 // element name
         setName(fieldElem.name());
        
         // pvid attr (hexadecimal)
         String sPvid = fieldElem.get("PVID", "0");
         // Parsed as base 16, so PVID="1A" gives 26; text that is not hex throws
         // NumberFormatException, which load does not catch.
         setPvid(Integer.parseInt(sPvid, 16));
         
         // internal datatype attr
         setInternalDataType(fieldElem.get("intrnlDT", ""));
	}
}
