/*
 * Integer entry widget that pairs a text field with spinner buttons. The spinner's increment and
 * decrement actions are linked to this widget's own actions, which run doIncrement and
 * doDecrement. Those step the text value within minimumValue and maximumValue. Optional min and
 * max text fields act as soft bounds: stepping past one of them moves that field along with the
 * value. The text field's visible width is recomputed whenever a bound or a bound field changes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.xl10Controller.ui.BIntegerTextField;

import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BSpinnerButton;
import javax.baja.ui.pane.BGridPane;

public class BHoneywellSpinner extends BGridPane
{
  /**
   * Action slots for the spinner links; invoking them runs doIncrement and doDecrement.
   */
  public static final Action increment = newAction(0,null);
  public static final Action decrement = newAction(0,null); 
  
  public static final Type TYPE;

  private BIntegerTextField textField;
  private BSpinnerButton spinner;

  /**
   * All three bounds start at 0, so until setMaximumValue is called doIncrement never steps a
   * non-negative value up.
   */
  int maximumValue;
  int minimumValue;
  int defaultValue;
  int value;
  private BIntegerTextField minTextField;
  private BIntegerTextField maxTextField;
  
  public void increment() { invoke(increment, null, null); }
  public void decrement() { invoke(decrement, null, null); }
  
  public Type getType() { return TYPE; }

  public int getMaximumValue()
  {
    return maximumValue;
  }
  
  public void setMaximumValue(int maximumValue)
  {
    this.maximumValue = maximumValue;
    adjustTextFieldWidth();
  }

  public int getMinimumValue()
  {
    return minimumValue;
  }
  
  public void setMinimumValue(int minimumValue)
  {
    this.minimumValue = minimumValue;
    adjustTextFieldWidth();
  }

  public BIntegerTextField getMaxTextField()
  {
    return maxTextField;
  }
  
  public void setMaxTextField(BIntegerTextField maxTextField)
  {
    this.maxTextField = maxTextField;
    adjustTextFieldWidth();
  }


  public BIntegerTextField getMinTextField()
  {
    return minTextField;
  }
  
  public void setMinTextField(BIntegerTextField minTextField)
  {
    this.minTextField = minTextField;
    adjustTextFieldWidth();
  }
  
  /**
   * Width is the longer digit count of the bounds, plus one column. Example: min 0 and max 100
   * give 1 and 3 digits, so 4 columns. It needs textField to exist, which is why the constructor
   * creates it first.
   */
  private final void adjustTextFieldWidth()
  {
    int minWidth = String.valueOf(getMinimumValue()).length();
    if (minTextField != null) 
      minWidth = Math.min(minWidth,minTextField.getText().length());
    int maxWidth = String.valueOf(getMaximumValue()).length();
    if (maxTextField != null) 
      maxWidth = Math.max(maxWidth,maxTextField.getText().length());
    textField.setVisibleColumns(Math.max(minWidth,maxWidth)+1);    
  }


  /**
   * An empty field is left unchanged; non-numeric text makes Integer.parseInt throw.
   */
  public void doIncrement()
  {
    String val = textField.getText();
    String maxValTxt = null;
    if (maxTextField != null)
      maxValTxt = maxTextField.getText();
    if ("".equals(val)) return;
    int num = Integer.parseInt(val);
   
    if (maxValTxt != null && !"".equals(maxValTxt))
    {
      // Example: maximumValue 100, max field "50", value 50: 50 is not below 50 but is below 100,
      // so the value becomes 51 and the max field is raised to 51 as well.
      if (num < maximumValue && num < Integer.parseInt(maxValTxt))
      {
        num++;
      }
      else if (num < maximumValue)
      {
        num++;
        maxTextField.setText(String.valueOf(num));
      }
    }
    else
    {
      if (num < maximumValue)
      {
        num++;
      }
    }
    textField.setText(String.valueOf(num));
  }
  
  /**
   * Mirrors doIncrement: the minimum-field check lowers the min field together with the value when
   * the value is already at or below it.
   */
  public void doDecrement()
  {
    String val = textField.getText();
    String minValTxt = null;
    if (minTextField != null)
      minValTxt = minTextField.getText();
    if ("".equals(val)) return;
    int num = Integer.parseInt(val);
    if (minValTxt != null && !"".equals(minValTxt))
    {
      if (num > minimumValue && num > Integer.parseInt(minValTxt))
      {
        num--;
      }
      else if (num > minimumValue)
      {
        num--;
        minTextField.setText(String.valueOf(num));
      }
    }
    else
    {
      if (num > minimumValue)
      {
        num--;
      }
    }    
    textField.setText(String.valueOf(num));
  }
  
  public void setValue(int value)
  {
    textField.setText((new Integer(value)).toString());
  }
  
  /**
   * An empty field reads as 0, not as an error.
   */
  public int getValue()
  {
    String val = textField.getText();
    if ("".equals(val)) return 0;
    return Integer.parseInt(val);
  }
  
  public BIntegerTextField getTextField()
  {
    return textField;
  }
  
  public void clearValue()
  {
    textField.setText("");
  }
  
  static
  {
    TYPE = Sys.loadType(BHoneywellSpinner.class);
  }
  
  public BHoneywellSpinner()
  {
    super(2);
    setColumnGap(0);
    spinner = new BSpinnerButton();
    textField = new BIntegerTextField();
    adjustTextFieldWidth();
    
    add("textField",textField);
    add("spinner",spinner);
    spinner.setBounds(0, 0, 15, 20);
    // These links let the spinner's button presses trigger this widget's increment and decrement
    // actions.
    linkTo("incrementLink",spinner,BSpinnerButton.increment,increment);
    linkTo("decrementLink",spinner,BSpinnerButton.decrement,decrement);
  }
}
