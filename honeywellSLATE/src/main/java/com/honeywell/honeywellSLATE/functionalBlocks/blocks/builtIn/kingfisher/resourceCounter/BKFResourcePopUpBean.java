/*
 * Holds three arrays for a resource pop-up (labels, integer values and percentages) behind plain
 * getters and setters, and registers with the framework through TYPE so that getType can report
 * it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BKFResourcePopUpBean extends BObject {

  String[] labels;

  int[] values;
  
  double[]percentage;
  
  public Type getType() {
    return TYPE;
  }
  
  
  public double[] getPercentage() {
	return percentage;
}


/**
 * Each setter stores the array reference it is given, so later changes to the caller's array show
 * through the matching getter.
 */
public void setPercentage(double[] percentage) {
	this.percentage = percentage;
}


public String[] getLabels() {
    return labels;
  }

  public void setLabels(String[] labels) {
    this.labels = labels;
  }

  public int[] getValues() {
    return values;
  }

  public void setValues(int[] values) {
    this.values = values;
  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public static final javax.baja.sys.Type TYPE = Sys.loadType(BKFResourcePopUpBean.class); 

  public BKFResourcePopUpBean()
  {
  }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
