/*
 * Scrolling pane for text editors. The no-argument constructor makes both scrollbars snap to whole
 * unit increments and installs a fresh BLimitTextEditor as content. Each other constructor chains
 * to it first and then applies its own content and visible row and column counts on top.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.BTextEditor;

/**
 *
 * A BTextEditorPane which has a BLimitTextEditor as it's content.
 *
 */    
public class BLimitTextEditorPane
  extends BTextEditorPane
{
  public static final Type TYPE = Sys.loadType(BLimitTextEditorPane.class);
  public Type getType() { return TYPE; }

  
  
  public BLimitTextEditorPane(){   
      BUtilityClass.LOG.trace("Cons...51");

      this.getHscrollBar().setSnapToUnitIncrement(true);
      this.getVscrollBar().setSnapToUnitIncrement(true);
      BLimitTextEditor m_myTextEditor= new BLimitTextEditor();
      setContent( m_myTextEditor );      
      
      BUtilityClass.LOG.trace("Cons...52");

  }
  public BLimitTextEditorPane(BTextEditor content)
  {    
      
    // The default setup runs first, so the BLimitTextEditor it installed is replaced on the next
    // line by the given editor.
    this(); //Call default constructor
    this.setContent(content);   
    BUtilityClass.LOG.trace("Cons...4");
  }
  
  public BLimitTextEditorPane(BTextEditor content, int rows, int columns){
    this();
    this.setContent(content);
    this.setVisibleRows(rows);
    this.setVisibleColumns(columns);  
    BUtilityClass.LOG.trace("Cons...3");
    
  }
  
  public BLimitTextEditorPane(int rows, int columns){
    this();
    this.setVisibleRows(rows);
    this.setVisibleColumns(columns);  
    BUtilityClass.LOG.trace("Cons...2");
  }
  

  public BLimitTextEditorPane(String text, int rows, int columns, boolean b)
  {   
      // The text is wrapped in a BStringTextField, which becomes the pane's content in place of
      // the default editor.
      this(new BStringTextField(text), rows, columns);  
      BUtilityClass.LOG.trace("Cons...1");
  }
}
