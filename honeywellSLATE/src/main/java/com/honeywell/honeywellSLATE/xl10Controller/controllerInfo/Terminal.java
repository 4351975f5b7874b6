/*
 * Holds one terminal's descriptive fields, which are set once by the constructor and then read
 * through getters, with getDetail giving access to five of them by numeric code.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;


public class Terminal {


	private short   value;
	private String  name;
	private short   assigned;
	private short   fixed;
	private short   hidden;
	private String  alignment;
	private short   position;

	/**
	 * Returns the field selected by the code 1..5, or -1 for an unknown code.
	 */
	public short    getDetail(short fieldCodeValue){

		// Name and alignment have no code here, and a field whose stored value is -1 returns the
		// same result as an unknown code.
		switch(fieldCodeValue){
		case 0x01:
			return ( getV() );
		case 0x02:
			return ( getAssigned() );
		case 0x03:
			return ( getFixed() );
		case 0x04:
			return ( getHidden() );
		case 0x05:
			return ( getPosition() );
		default:
			return ( -1 );
		}
	}

	public short    getV(){
		return value;
	}
	public String getN(){
		return name;
	}
	public short    getAssigned(){
		return assigned;
	}
	public short    getFixed(){
		return fixed;
	}
	public short    getHidden(){
		return hidden;
	}
	public String getAlignment(){
		return alignment;
	}

	public short    getPosition(){
		return position;
	}

	private final void initFields(){
		value		=	0;
		name		=	null;
		assigned	=	0;
		fixed		=	0;
		hidden		=	0;
		alignment	=	null;
		position	=	0;
	}//initFields()

	/**
	 * initFields resets every field first, but all seven are then overwritten from the arguments,
	 * so the defaults never survive construction.
	 */
	public Terminal(short value, String name, short assigned, short fixed, short hidden, String alignment, short position) {
		this.initFields();

		this.value      =   value;
		this.name       =   name;
		this.assigned   =   assigned;
		this.fixed      =   fixed;
		this.hidden     =   hidden;
		this.alignment  =   alignment;
		this.position   =   position;
	}//Terminal
}//class Terminal
