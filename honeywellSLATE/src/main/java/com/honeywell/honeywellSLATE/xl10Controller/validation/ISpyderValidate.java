/*
 * Declares validators that start a run from parameters, keep one of three status codes, and cancel
 * a run by its ord.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import javax.baja.naming.BOrd;

public interface ISpyderValidate
{
	public static final int VALIDATION_SUCCESS = 0;
	public static final int VALIDATION_PENDING = 1;
	public static final int VALIDATION_FAILED = 2;

	public void setValidateStatus(int status);
	public int getValidateStatus();

	public BOrd validate(BSpyderValidationParameters objParams);
	/**
	 * Takes the ord that validate returned.
	 */
	public void cancelValidate(BOrd validateOrd);
}
