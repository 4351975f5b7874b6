package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.event.BFocusEvent;

/*******************************************************************************/
//Extension of the BIntegerTextField which allows the user to set a default value
//which is to be displayed when the field is disabled.
/*****************************************************************************/

public class BDefaultIntegerField extends BIntegerTextField
{

// Member variables
	int iDefaultValue;
	String propertyAttached;
	String msgLimitWrong;
	String msgLower;
	String msgUpper;
	boolean defValSet;
	boolean bLimitCheckEnabled;
	boolean bMsgWrongSet;
	boolean bShowDialog;
	int iLowerLimit;
	int iUpperLimit;

	/**
	 * Once a default is set, setEnabled(false) shows the default instead of the typed value.
	 */
	public void setDefaultValue(int iDef)
	{
		iDefaultValue = iDef;
		defValSet = true;
	}
	
	public void setShowDialog(boolean b)
	{
		bShowDialog = b;
	}
/*************************************************************************************/
//Overridden setEnabled.
//if value of field is enabled, set text field value to correct value
//(last value if legal or to limit if outside limit
//if value of field is disabled, set text field to default value
/*************************************************************************************/
	public void setEnabled(boolean b)
	{
		// Without a default, the text is left as it is on both enable and disable.
		if (defValSet)
			if (b)
				setCorrectLimitValue();
			else
				setText(String.valueOf(iDefaultValue));
		// The text is changed before the base class is enabled or disabled.
		super.setEnabled(b);
	}
	
/***********************************************************************************/
//Overridden Focus Lost
//calls super.focusLost
//Checks if limits set and field is enabled
//then calls validate range to check if in range
//if not in range, show dialog with correct message
/*********************************************************************************/
	public void focusLost(BFocusEvent event)
	{
		// The base focus handling runs first; range checking only applies to an enabled field with
		// limits.
		super.focusLost(event);
		if (bLimitCheckEnabled && isEnabled())
		{
			try
			{
				validateRange();
			}
			catch(StepContainerException e)
			{	
				// With dialogs turned off, an out-of-range value is still clamped but only logged.
				e.printStackTrace();
				if (bShowDialog)
				{
					BDialog.error(this ,e.getMessage());
				}

			}	
		}
	}

// takes 2 strings, one for when value is below lower limit, other only when value is above 
//upper limit
	public void setLimitWrongMessage(String lower, String upper)
	{
		bMsgWrongSet = true;
		// Cleared so a message from an earlier clamp is not reused; setCorrectLimitValue sets it
		// again.
		msgLimitWrong = null;
		msgLower  = lower;
		msgUpper = upper;
	}

	public void clearLimitWrongMessage()
	{
		bMsgWrongSet = false;
	}
	
	/**
	 * A disabled field shows its default, so it is not range-checked on unload.
	 */
	public void unload() throws StepContainerException
	{
		if (isEnabled())
			validateRange();
	}
	
	public boolean validateRange() throws StepContainerException
	{
		try
		{
			return super.validateRange();
		}
		catch (StepContainerException e)
		{
			e.printStackTrace();
			// The field is clamped before the exception is passed on, so the text is already legal
			// when the caller sees it.
			setCorrectLimitValue();
			// The custom message is used only if clamping picked one; otherwise the base exception
			// is thrown again.
			if (bMsgWrongSet && msgLimitWrong != null)
			{
				throw new StepContainerException(msgLimitWrong);
			}
			else
				throw e;
		}
	}
	
	
	public boolean isFieldEmpty()
	{
		return getText().trim().equalsIgnoreCase("");
	}

/**************************************************************************/
//sets field to correct value depending upon upper and lower limits
/**************************************************************************/
	private final void setCorrectLimitValue()
	{
		if (bLimitCheckEnabled )
		{
			// With limits 0..10, text "15" becomes "10" and msgUpper is chosen; a value on a limit
			// changes nothing.
			if (getValue() < iLowerLimit)
			{
				setText(String.valueOf(iLowerLimit));
				msgLimitWrong = msgLower;
			}
			else
			{  
				if (getValue() > iUpperLimit)
				{
					setText(String.valueOf(iUpperLimit));
					msgLimitWrong = msgUpper;
				}
			}
		}
	}
/**************************************************************************/
//Sets limit check enabled to true
//calls super.setlimit checl to allow super class to set the limits
//and then validates the range and calls set correct limit value if out
//of bounds
/*************************************************************************/
	public void setLimitCheck(int lower, int upper, String propertyAttached)
	{
		// Equal limits are allowed and fix the field to one value.
		if (lower > upper)
			throw new IllegalArgumentException("upper limit cannot be smaller than lower limit");
		super.setLimitCheck(lower ,upper , propertyAttached);
		iLowerLimit = lower;
		iUpperLimit = upper;
		this.propertyAttached = propertyAttached;
		bLimitCheckEnabled = true;
		
		try
		{
			// The current text is checked right away, so a value already outside the new limits is
			// clamped at once.
			super.validateRange();
		}
		catch (StepContainerException e)
		{
			setCorrectLimitValue();
		}
	}

	public void clearLimitCheck()
	{
		// The flag is cleared before the base call so setCorrectLimitValue stops clamping.
		bLimitCheckEnabled = false;
		super.clearLimitCheck();
	}
	
	public int setValue(int i)
	{		
		// The value is clamped after it is written, so the returned value may differ from the
		// argument.
		setText(String.valueOf(i));
		setCorrectLimitValue();
		return getValue();
	}
	public int getValue()
	{
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text, so callers
		// may check isFieldEmpty first.
		return Integer.parseInt(getText().trim());
	}

	private final void init()
	{
		iDefaultValue = 0;
		defValSet = false;
		bLimitCheckEnabled = false;
		bMsgWrongSet = false;
		// Error dialogs are on by default.
		bShowDialog = true;
		
	}
	
	public BDefaultIntegerField(int intialValue,int maxChars,boolean bSigned)
	{
		super(String.valueOf(intialValue),maxChars,bSigned);
		// Runs after the base constructor, so these defaults override anything the base set.
		init();
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDefaultIntegerField.class );
}
