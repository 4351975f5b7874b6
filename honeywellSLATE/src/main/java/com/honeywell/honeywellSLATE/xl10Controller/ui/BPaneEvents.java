/*
 * A struct that carries one UI event: an integer code, normally one of the constants below, plus
 * either the widget that raised it or a model type name, depending on the constructor used.
 * Receivers branch on getId and read getWidget.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BPaneEvents is used to pass ui events like Modify, save etc
 * 
 */
public class BPaneEvents extends BStruct
{   

  /**
   * Stays 0 with the no-argument constructor, a value that matches none of the codes.
   */
  private int id = 0;
  private BWidget source;

  public BWidget getWidget() { return source; }

  public int getId() { return id; }

  public static final Type TYPE = Sys.loadType(BPaneEvents.class);

  public static final int MODIFIED          = 1;
  public static final int ACTION_PERFORMED  = 2;
  public static final int ACTION_SAVE       = 3;
  public static final int ACTION_LOAD       = 4;
  public static final int ACTION_UNLOAD     = 5;
  public static final int ACTION_RESET      = 6;
  public static final int ACTION_MK_STATIC_REF  = 7;
  public static final int ACTION_MODEL_SEL_CHANGED  = 8;
  

  /**
   * Set only by the String constructor, where getWidget returns null; it has no getter.
   */
  String modelType;

  public Type getType() { return TYPE; }

  public BPaneEvents(int id,BWidget source) 
  {
    this.id = id;
    this.source = source;
  }

  public BPaneEvents(int id,String modelType) 
  {
    this.id = id;
    this.modelType = modelType;
  }

  public BPaneEvents() 
  {
  }
}
