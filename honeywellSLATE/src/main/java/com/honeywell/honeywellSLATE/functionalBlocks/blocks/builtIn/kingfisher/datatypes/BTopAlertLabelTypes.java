/*
 * Defines a frozen Baja enum of ten alert labels with ordinals 0 through 9. Each label is offered
 * both as an int constant and as a singleton instance, and lookups go through the range of the
 * Please instance, either by ordinal or by tag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTopAlertLabelTypes 
		extends BFrozenEnum
{


	/**
	 * Each int constant equals the ordinal passed to the instance of the same name below, so the
	 * two lists must be kept in step whenever a label is added or reordered.
	 */
	public static final int PLEASE = 0;
	public static final int TEST_MODE = 1;
	public static final int DOWNLOAD = 2;
	public static final int UPLOAD = 3;
	public static final int LOCKED = 4;
	public static final int PASSWORD = 5;
	public static final int SYS_MODE = 6;
	public static final int SAVING = 7;
	public static final int UNAVAIL = 8;
	public static final int ADDRESS = 9;

	public static final BTopAlertLabelTypes Please = new BTopAlertLabelTypes(0);
	public static final BTopAlertLabelTypes TestMode = new BTopAlertLabelTypes(1);
	public static final BTopAlertLabelTypes Download = new BTopAlertLabelTypes(2);
	public static final BTopAlertLabelTypes Upload = new BTopAlertLabelTypes(3);
	public static final BTopAlertLabelTypes Locked = new BTopAlertLabelTypes(4);
	public static final BTopAlertLabelTypes Password = new BTopAlertLabelTypes(5);
	public static final BTopAlertLabelTypes SysMode = new BTopAlertLabelTypes(6);
	public static final BTopAlertLabelTypes Saving = new BTopAlertLabelTypes(7);
	public static final BTopAlertLabelTypes Unavail = new BTopAlertLabelTypes(8);
	public static final BTopAlertLabelTypes Address = new BTopAlertLabelTypes(9);


	public final Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTopAlertLabelTypes.class);

	public static final BTopAlertLabelTypes make(int ordinal) 
		{ return (BTopAlertLabelTypes)Please.getRange().get(ordinal, false); }

	public static final BTopAlertLabelTypes make(String tag)
		{ return (BTopAlertLabelTypes)Please.getRange().get(tag); }

	/**
	 * The constructor is private, so the ten constants above are the only instances that exist.
	 */
	private BTopAlertLabelTypes(int ordinal) { super(ordinal); }


}
