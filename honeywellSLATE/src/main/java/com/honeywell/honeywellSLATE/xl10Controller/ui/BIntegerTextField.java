/*
 * A text field that keeps only integer text. Each keystroke is applied and then rolled back to the
 * last accepted text if isValidInteger rejects the result, while setText throws on invalid text.
 * Paste is disabled, and keystrokes with Alt, Control or AltGraph held are swallowed. Limits set
 * by setLimitCheck are enforced in full only by validateRange, which throws StepContainerException
 * naming the attached property; setbImplicitCheck(true) adds a looser check while typing. getText
 * normalizes partial input and writes the result back.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;

public class BIntegerTextField extends BTextField 
{
   public static final Type TYPE = Sys.loadType(BIntegerTextField.class);
   /**
    * The last text that passed isValidInteger; keyTyped restores it when a keystroke produces
    * invalid text.
    */
   private String  text;
   private int  iUL;  //upperlimit
   private int  iLL;  //lowerlimit
   private boolean bLimitCheck;    //user specifies limits, do it or not
   private boolean bImplicitCheck;  //also check limits while typing
   private String propertyAttached;
   private int maxLength;
   private boolean allowEmptyText;

   public Type getType() { return TYPE; }


    public void setPasteEnabled(boolean pasteEnabled)
    {
        // The argument is ignored, so paste is always disabled.
        super.setPasteEnabled(false);
    }
    
    public String getText() {
        String text = super.getText();
        // A lone "+" becomes "0" and a lone "-" becomes "-0". Blank text becomes "0" unless
        // allowEmptyText is set. The normalized text is written back, so reading the field can
        // change what it shows.
        if(text.equalsIgnoreCase("+")) {
            text = "0";
        } else if(text.equalsIgnoreCase("-")) {
            text = "-0";
        } else {
            if(allowEmptyText == false) {
                if(text.trim().equalsIgnoreCase("")) {
                    text = "0";
                }
            }
        }
        super.setText(text);
        return text;
    }
    
    public void allowEmptyText(boolean allowEmpty) {
        this.allowEmptyText = allowEmpty;
    }

    public void setText(String newText)
   {
      if(isValidInteger(newText))
      {
         super.setText(newText);
         text = newText;
      }
      else
      {
         throw new NumberFormatException("'"+newText+"' is not a valid number.");
      }
   }
   public void setMaximumLength(int maxLength) {
       this.maxLength = maxLength;
   }

   public void keyTyped(BKeyEvent event)
   {
      if((event.isAltDown()) || (event.isControlDown()) || (event.isAltGraphDown()))
         event.consume();
      else
      {
         super.keyTyped(event);
         // The key is applied first and then checked. For example, typing "a" after "12" gives
         // "12a", which is rejected, so the field is reset to "12".
         if(isValidInteger(super.getText()))
            text = super.getText();
         else
            super.setText(text);
      }
   }

   public void keyPressed(BKeyEvent event)
   {
      if((event.isAltDown()) || (event.isControlDown()) || (event.isAltGraphDown()))
         event.consume();
      else
         super.keyPressed(event);
   }

   private final boolean isValidInteger(String value)
   {
    // '-' is allowed except when live limit checking is on and the lower limit is not negative.
    // With limits 0..100 and implicit checking on, any '-' is rejected.
    String allowedChars = "1234567890";
    if(bImplicitCheck && bLimitCheck)
    {
     if(iLL < 0)
      allowedChars = allowedChars + '-';
    }
    else
     allowedChars = allowedChars + '-';
    char chars[] = value.toCharArray();
    for(int i = 0; i < chars.length; i++)
     if(allowedChars.indexOf(chars[i]) < 0)
      return false;
    // A maxLength of 0 means no length limit; a leading '-' counts toward the length.
    if(maxLength > 0) {
        if(chars.length > maxLength) {
            return false;
        }
    }

    try {
        // Empty text and a lone "-" pass, so partial input can be typed; with live checking, only a
        // value that more digits cannot bring into range fails, so "5" passes for limits 10..99
        // while typing toward "50" (validateRange checks the lower limit).
        if(chars.length > 0 && !value.equals("-")) {
            int parsed = Integer.parseInt(value);
            if(bImplicitCheck && bLimitCheck) {
                // With limits -20..50, "60" fails on the upper limit, "-30" fails on the lower
                // limit, and "-5" passes.
                if(parsed >= 0 ? parsed > iUL : parsed < iLL) {
                    return false;
                }
            }
            return true;
        }
        else
            return true;
    }
    catch(NumberFormatException e)
    {
     // Text made only of digits and '-' can still fail to parse, for example "1-2" or a number
     // beyond the int range.
     return false;
    }

   }

   public void setbImplicitCheck(boolean bimplicitcheck)
   {
    bImplicitCheck = bimplicitcheck;
   }

   public void setLimitCheck(int lower, int upper, String property)
   {
     // An empty field is seeded with the lower limit when empty text is allowed (otherwise
     // getText turns it into "0"); at this point the old limits are still in effect.
     if(getText().trim().compareToIgnoreCase("") == 0)
       setText(String.valueOf(lower));
      propertyAttached = property;
      bLimitCheck = true;
      // If lower exceeds upper, the range collapses to the single value upper; setLimitCheck(10,
      // 5, p) gives [5, 5].
      if(lower > upper)
       lower = upper;
      iUL = upper;
      iLL = lower;
   }
   
   public void clearLimitCheck()
   {
    bLimitCheck = false;
   }
   /**
    * Returns true or throws; without limits it only logs. Blank text gets the "is empty" message
    * only when allowEmptyText is on, because getText otherwise returns "0". Text beyond the int
    * range gets the same message.
    */
   public boolean validateRange()   throws StepContainerException   
   {
      if(bLimitCheck)
      {
         float fValue;
         String value = getText();
         value = value.trim();
         try
         {
            fValue = Integer.parseInt(value);
         }
         catch(NumberFormatException e)
         {
            // Before each throw, focus moves to this field, so the field holding the rejected
            // value is the one that gets focus.
            requestFocus();
            throw new StepContainerException("\""+ propertyAttached +"\" is empty. It must be within specified range ["+
                                              String.valueOf(iLL)+", " + String.valueOf(iUL)+"].");
         }
         if(fValue > iUL)
         {
            requestFocus();
            throw new StepContainerException("\""+ propertyAttached +"\" is "+ value +" > " + String.valueOf(iUL)+". It must be within specified range ["+
                                              String.valueOf(iLL)+", " + String.valueOf(iUL)+"].");
         }
         if(fValue < iLL)
         {
            requestFocus();
            throw new StepContainerException("\""+ propertyAttached  +"\" is "+ value +" < " + String.valueOf(iLL)+". It must be within specified range ["+
                                              String.valueOf(iLL)+", " + String.valueOf(iUL)+"].");
         }
      }
       else
      {
       BUtilityClass.LOG.trace("********validateRange::bLimitCheck for "+propertyAttached+"of type = "+getType()+"is to false*****");
      }
      return true;
   }
   /**
    * <code>BIntegerTextField</code> constructor comment.
    * @param text java.lang.String
    * @param columns int
    * @param html boolean
    */
   public BIntegerTextField(String text, int columns, boolean html) 
   {
      super(text, columns, html);
      init();
    setPasteEnabled(false);
   }
   /**
    * <code>BIntegerTextField</code> constructor comment.
    * @param text java.lang.String
    * @param columns int
    */
   public BIntegerTextField(String text, int columns) 
   {
      super(text, columns);
      init();
    setPasteEnabled(false);
   }
   /**
    * <code>BIntegerTextField</code> constructor comment.
    * @param text java.lang.String
    */
   public BIntegerTextField(String text) 
   {
      super(text);
      init();
    setPasteEnabled(false);
   }
   /**
    * <code>BIntegerTextField</code> constructor comment; the arguments are ignored.
    * @param width
    * @param height
    * @param text
    */
   public BIntegerTextField(float width, float height, String text) 
   {
    // The implicit no-argument superclass constructor runs, so the field starts with that
    // constructor's default text.
    init();
    setPasteEnabled(false);
   }
   /**
    * <code>BIntegerTextField</code> constructor comment.
    */
   public BIntegerTextField() 
   {
    init();
    setPasteEnabled(false);
   }
   private final void init()
   {
    // This runs while allowEmptyText is still false, so a blank initial text is stored and shown
    // as "0".
    text = getText();
    iUL = 1;
    iLL = 0;
    bLimitCheck = false;
    bImplicitCheck = false;
    propertyAttached = null;
    maxLength = 0;

        allowEmptyText = false;
   }
   }
