package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.text.commands.Backspace;
import javax.baja.util.Lexicon;

/**
 *
 *<p>
 * A text editor for float values.
 * <p>
 * Input of characters is restricted to those of a float
 * value and clipboard paste is disabled.
 *
 */
public class BFloatTextField
  extends BTextField
{
  public static final Type TYPE = Sys.loadType(BFloatTextField.class);
  public Type getType() { return TYPE; }

  /**
   * When true, a typed letter replaces the whole text with "NaN", and getText turns one- or
   * two-letter inputs made of n and a into "NaN".
   */
  boolean bAllowNaN;
  private float fUL, fLL;
  double dUL, dLL; 
  boolean bLimitCheck, bFLLimitCheck;
  int nPrecision;
  boolean bPrecisionCheck;
  String propertyAttached;
  /**
   * Set to 1 by initFields and not read anywhere in this class.
   */
  int nCallCounter;

  /**
   * While true, getText returns the raw text and does not complete or store it; keyTyped and
   * getAbsText set it around their own reads.
   */
  public boolean bKeyTyped = false;

  boolean isAlphaNumeric;
  boolean isNumeric;

  /**
   * @param defaultText initial text
   * @param columns number of columns
   * @param autoUndo flag passed to the text field
   */
  public BFloatTextField(String defaultText, int columns, boolean autoUndo)
  {
    super(defaultText, columns, autoUndo);
    initFields();
    setPasteEnabled(false);
  }

  /**
   * @param defaultText initial text
   * @param columns number of columns
   */
  public BFloatTextField(String defaultText, int columns)
  {
    super(defaultText, columns);
    initFields();
    setPasteEnabled(false);
  }

  /**
   * @param defaultText initial text
   */
  public BFloatTextField(String defaultText)
  {
    super(defaultText);
    initFields();
    setPasteEnabled(false);
  }

  /**
   * The limit and property arguments are not used.
   */
  public BFloatTextField(float fLL, float fUL, String api)
  {
    this.initFields();
    this.setPasteEnabled(false);
  }

  public BFloatTextField()
  {
    super();
    initFields();
    setPasteEnabled(false);
  }

  /**
   * Paste does nothing, so that the text in this text field
   * stays a valid float number.
   */
  public CommandArtifact doPaste()
    throws Exception
  {
    return null;
  }

  /**
   * Get the text of the text field. Unless a key is being typed,
   * partial input such as "-" or "." is completed to a number
   * and stored back into the field.
   */
  public String getText()
  {
      String res = super.getText();
  
    // Completion stores the result back with setText, so a plain read can change the field text,
    // for example "-" becomes "0" and "12." becomes "12.0".
    if(bKeyTyped == false) {
      
      if (bAllowNaN && ((res.equalsIgnoreCase("n") || 
              res.equalsIgnoreCase("a") || 
                      res.equalsIgnoreCase("na") ||
                              res.equalsIgnoreCase("an") || 
                                   res.equalsIgnoreCase("nn")))) {
          res = "NaN";
      } else if (res.equalsIgnoreCase("-.")) {
          res = "0";
      } else if (res.equalsIgnoreCase("+.")) {
          res = "0";
      } else if (res.equalsIgnoreCase("+")) {
          res = "0";
      } else if (res.equalsIgnoreCase("-")) {
          res = "0";
      } else if (res.trim().equalsIgnoreCase("")) {
          res = "0";
      } else if (res.equalsIgnoreCase(".")) {
          res = "0";
      } else {
          // lastIndexOf with the trimmed suffix check adds a zero only when nothing but blanks
          // follows the last period, so "3.5" stays as it is.
          int periodIdx    = res.lastIndexOf('.');
          if ((periodIdx != -1) &&  (res.substring(periodIdx).trim().equalsIgnoreCase("."))) {
              res = res.trim() + '0';
          }
      }
      setText(res);
    }
    
    return res;
  }

  public void setText(String sText) {
    try {
      
      // With precision 0 the text is cut to an int, so setText("7.9") shows "7" and
      // setText("-2.5") shows "-2"; "", " ", "NaN" and alphanumeric mode are kept apart because
      // they would not parse.
      if (nPrecision == 0) {
    	  if (sText.equals(" ")) {
    		  super.setText(sText);
    	  }
    	  else if (sText.equals("NaN")) {
    		  super.setText(sText);
          }
    	  else if (isAlphaNumeric()) {
    		  super.setText(sText);
    	  }
          else {
        	 if (!sText.equals("")) {
        		  int intVal = (int)Float.parseFloat(sText);
        	      super.setText(String.valueOf(intVal));
        	 } else {
        		  super.setText(sText);
        	 }
          }
      } else {
    	  
         super.setText(sText);
      }
    }catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /**
   * Get the raw text of the text field without any completion.
   */
  public String getAbsText() {
    // The flag stops getText completing or storing the text for this one read.
    bKeyTyped = true;
    String res = super.getText();
    bKeyTyped = false;
    return res;
  }

  /**
   * Check the key which was typed and undo it if it makes the text invalid.
   */
  public void keyTyped(BKeyEvent event){
    // The key is already in the text after super.keyTyped, so each check below looks at the result
    // and undoes the key with a Backspace.
    bKeyTyped = true;
    super.keyTyped(event);

    char keyChar = event.getKeyChar();

    try{
      // If first keystroke is a decimal point then just return
        if(((keyChar == '.') && (getText().length() == 1)))
        {
          bKeyTyped = false;
          return;
        }

        // If only a '-' then just return
        if((keyChar == '-') && (getText().length() == 1))
        {
          bKeyTyped = false;
          return;
        }
        // If only a '+' then just return
        if((keyChar == '+') && (getText().length() == 1))
        {
          bKeyTyped = false;
          return;
        }
        // If the keystroke would cause the string to be "-." then
        // just return
        if((keyChar == '.') && getText().equalsIgnoreCase("-."))
        {
          bKeyTyped = false;
          return;
        }

        
        // If the keystroke would cause the string to be "+." then
        // just return
        if((keyChar == '.') && getText().equalsIgnoreCase("+."))
        {
          bKeyTyped = false;
          return;
        }
    
      //if it is a BSpace, backspace is always valid
      if(keyChar == '\b')
      {
        bKeyTyped = false;
        return;
        
      } 
      // This runs before the alphanumeric and numeric checks, so with NaN allowed no letter is
      // ever checked or removed by them.
      if (bAllowNaN && ((keyChar >= 'a' && keyChar <= 'z') || (keyChar >= 'A' && keyChar <= 'Z'))) {
          BUtilityClass.LOG.trace("NaN");
          bKeyTyped = false;
          setText("NaN");
          return;
      }
      //if not alphanumeric, then check for alphabet keys
      if (!isAlphaNumeric) {
        //alphabet d, D, f, F, and space are invalid
        if ((keyChar == 'd') || (keyChar == 'D') || (keyChar == 'f') || (keyChar == 'F') || keyChar == ' ') {
          bKeyTyped = false;
          (new Backspace(this)).invoke();
          return;
        } else {
            // throws if the text is not a float, which undoes the key below
            String s = String.valueOf( Float.valueOf(getText()));

        }
      }

      //if numeric / float, then check to ensure allowed keys 
      if (isNumeric) {
        //make sure even 'd' or 'f' become invalid when focused
        if ((keyChar >= 'a' && keyChar <= 'z') || (keyChar >= 'A' && keyChar <= 'Z')) {
            bKeyTyped = false;
            (new Backspace(this)).invoke();
        }
      }
      
      //check for precision
      if (bPrecisionCheck) {
    	  //remove decimal point
    	  if (nPrecision == 0 && keyChar == '.') {
    	          bKeyTyped = false;
    	          (new Backspace(this)).invoke();
    	          return;
    	  }
    		  // Example: precision 2 with text "1.234" gives 3 digits after the point, so the last
    		  // key is removed.
    		  String txt = getText();
    		  int decLoc = txt.indexOf('.');
    		  if (decLoc != -1) {
    			  if (nPrecision < txt.length() - decLoc - 1) {
    				 (new Backspace(this)).invoke();
    			  }
    		  }
      }
    }
    catch(Exception e){
      bKeyTyped = false;
      (new Backspace(this)).invoke();
    }
    bKeyTyped = false;
  }

  public void focusLost(BFocusEvent e)
  {
    super.focusLost(e);
  }

  public void setLimitCheck(float fLL, float fUL, String api) {
    this.propertyAttached = api;
    bLimitCheck  = true;
    // A lower limit above the upper one is lowered to it, so the range is never inverted, for
    // example (5, 3) becomes [3, 3].
    if(fLL > fUL)
      fLL = fUL;
    this.fUL = fUL;
    this.fLL = fLL;
  }

  public void setLimitCheck(double dLL, double dUL, String api) {
    propertyAttached = api;
    bLimitCheck  = true;
    if(dLL > dUL)
      dLL = dUL;
    // Both limits are rounded to the component parameter precision before validateRangeForDouble
    // compares against them.
    this.dUL = BUtilityClass.setPrecision(dUL, BHoneywellComponent.PARAM_PRECISION);
    this.dLL = BUtilityClass.setPrecision(dLL, BHoneywellComponent.PARAM_PRECISION);
  }

  public void setPrecisionCheck(int precision) {
    bPrecisionCheck = true;
    nPrecision = precision;
  }

  public void clearLimitCheck() {
    bLimitCheck  = false;
  }

  public int getPrecision() {
	  return nPrecision;
  }
  
  public void setFocusLostLCEnabled(boolean enabled) {
    bFLLimitCheck = enabled;
  }

  /**
   * Reading the text runs getText completion first, so "-" is checked as 0; text that does not
   * parse throws NumberFormatException from parseFloat.
   */
  public boolean validateRange() throws NumberFormatException{
    if(bLimitCheck) {
      String myText = getText().trim();
      float myFloat = Float.parseFloat(myText);
      if(myFloat > fUL)  {
        // Focus goes back to the field before the exception so the user can correct the value.
        this.requestFocus();
        throw new NumberFormatException("\""+  propertyAttached +  "\" is " + myText + " > " +
            String.valueOf(fUL) + ". It must be within specified range [" +
            String.valueOf(fLL)+ ", " + String.valueOf(fUL) + "]." );
      }
      if(myFloat < fLL) {
        this.requestFocus();
        throw new NumberFormatException("\"" + propertyAttached +  "\" is " + myText + " < " +
            String.valueOf(fLL) + ". It must be within specified range [" +
            String.valueOf(fLL)+ ", " + String.valueOf(fUL) + "].");
      }
    }
    else
      BUtilityClass.LOG.trace("******** validateRange::bLimitCheck for " + propertyAttached +  "of type = " + getType() +"is to false*****");
    return true;
  }

  /**
   * Same rule as validateRange, but against the double limits set by the double setLimitCheck.
   */
  public boolean validateRangeForDouble() throws NumberFormatException{
    if(bLimitCheck) {
      String myText = getText().trim();
      double myFloat = Double.parseDouble(myText);
      if(myFloat > dUL)  {
        this.requestFocus();
        throw new NumberFormatException("\""+  propertyAttached +  "\" is " + myText + " > " +
                        String.valueOf(dUL) + ". It must be within specified range [" +
                        String.valueOf(dLL)+ ", " + String.valueOf(dUL) + "]." );
      }
      if(myFloat < dLL) {
        this.requestFocus();
        throw new NumberFormatException("\"" + propertyAttached +  "\" is " + myText + " < " +
                        String.valueOf(dLL) + ". It must be within specified range [" +
                        String.valueOf(dLL)+ ", " + String.valueOf(dUL) + "].");
      }
    }
    else
      BUtilityClass.LOG.trace("******** validateRange::bLimitCheck for " + propertyAttached +  "of type = " + getType() +"is to false*****");
    return true;
  }


  public boolean validateRange(Lexicon lex) throws NumberFormatException{
    if(bLimitCheck) {
      String myText = getText().trim();
      float myFloat = Float.parseFloat(myText);

      String lexChk2 = "It must be within specified range";

      if (lex != null) {
        // the localized property name replaces the stored one
        String lexChk1 = lex.get(propertyAttached);
        if (lexChk1 != null)
          propertyAttached = lexChk1;
        String lexChk3 = lex.get(lexChk2);
        if (lexChk3 != null)
          lexChk2 = lexChk3;
      }
      if(myFloat > fUL)  {
        this.requestFocus();
        throw new NumberFormatException("\"" + propertyAttached +  "\" == " + myText + " > " +
                        String.valueOf(fUL) + '.' + lexChk2 +  " [" +
                        String.valueOf(fLL)+ ", " + String.valueOf(fUL) + "]." );
      }
      if(myFloat < fLL) {
        this.requestFocus();
        throw new NumberFormatException("\"" + propertyAttached +  "\" == " + myText + " < " +
                        String.valueOf(fLL) + '.' + lexChk2 +  " [" +
                        String.valueOf(fLL)+ ", " + String.valueOf(fUL) + "].");
      }
    }
    else
      BUtilityClass.LOG.trace("********validateRange::bLimitCheck for " + propertyAttached +  "of type = " + getType() +"is to false*****");
    return true;
  }

  /**
   * Returns false when limit checking is off, unlike validateRange, which then returns true.
   */
  public boolean isWithinRange() {
    boolean rv = true;
    if(bLimitCheck) {
      String myText = getText().trim();
      float myFloat = Float.parseFloat(myText);
      if(myFloat > fUL)  {
          rv = false;
      }
      if(myFloat < fLL) {
        rv = false;
      }
    }
    else  {
      BUtilityClass.LOG.trace("********isWithinRange::bLimitCheck for " + propertyAttached +  "of type = " + getType() +"is to false*****");
      rv = false;
    }
    return rv;
  }
  public void setAllowNaN(boolean allow) { bAllowNaN = allow;}

  public float getFUL(){
      return fUL;
  }

  public float getFLL(){
      return fLL;
  }
  
  /**
   * Called from every constructor; the default limits are [0, 1] and the default precision is 4.
   */
  private final void initFields()
  {
	  bAllowNaN = false;
	  fUL = 1f;
      fLL = 0f;
      dUL = 1;
      dLL = 0;
      bLimitCheck = false;
      bFLLimitCheck = true;
      nPrecision = 4;
      bPrecisionCheck = false;
      propertyAttached = null;
      nCallCounter = 1;
      bKeyTyped = false;
      isAlphaNumeric = false;
      isNumeric = false;
      
  }
  
  public boolean isAlphaNumeric() {
	return isAlphaNumeric;
  }

  public void setAlphaNumeric(boolean isAlphaNumeric) {
	this.isAlphaNumeric = isAlphaNumeric;
  }
  
  public boolean isNumeric() {
    return isNumeric;
  }

  public void setNumeric(boolean isNumeric) {
    this.isNumeric = isNumeric;
  }
 
  
}
