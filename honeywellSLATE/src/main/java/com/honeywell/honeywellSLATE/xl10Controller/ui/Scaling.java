/*
 * Declares two distinct int constants, MULTIPLE and EXPONENTIAL, shared by implementing classes.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

public interface Scaling
{
  public final static int MULTIPLE = 1;
  public final static int EXPONENTIAL = 2;
}
