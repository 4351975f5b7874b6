/*
 * Holds one validation outcome returned from a dialog step's save: a message, an optional title, a
 * type code and two flags. A type of -1, set by initFields, means there is nothing to report. The
 * three static codes choose between an OK error, an OK warning and a yes/no warning.
 */
package com.honeywell.honeywellSLATE.points.ui;

/**
 * Details of a validation error to be displayed to the user
 */
public class AdvDlgValidationError {
	
	public static int WARNING_OK = 0;
	public static int WARNING_YES_NO = 1;
	public static int ERROR_OK = 2;
	
	protected String errMessage;
	protected String title;
	protected int errType;
	private boolean isDataModified;
	private boolean saveValuesOnYes;
	
	public String getErrMessage() {
		return errMessage;
	}
	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
	public int getErrType() {
		return errType;
	}
	public void setErrType(int errType) {
		this.errType = errType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean getSaveValuesOnYes() {
		return saveValuesOnYes;
	}
	public void setSaveValuesOnYes(boolean saveValuesOnYes) {
		this.saveValuesOnYes = saveValuesOnYes;
	}
	public boolean isErrorOrWarning(){
		// -1 is the "no error" marker from initFields. Any other value counts as an error or
		// warning, even one outside the three constants.
		if(-1 == errType){
			return false;
		}
		return true;
	}
	public boolean isDataModified() {
		return isDataModified;
	}
	public void setDataModified(boolean isDataModified) {
		this.isDataModified = isDataModified;
	}

	private final void initFields()
	{
		errMessage = "No message";
		title = null;
		errType = -1;
		// This defaults to true, so an error built with either constructor stops the tab switch
		// unless a caller clears the flag.
		isDataModified = true;
		saveValuesOnYes = false;
	}

	public AdvDlgValidationError(){
		initFields();
	}

	public AdvDlgValidationError(String errMessage, int errType)
	{
		// initFields runs first so that the title and both flags get their defaults before the two
		// arguments overwrite the message and the type.
		initFields();
		this.errMessage = errMessage;
		this.errType = errType;
	}
}
