/*
 * A checked exception with a caller-supplied message; the private no-argument constructor sets a
 * default message.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

public class StepContainerException extends Exception {

    private StepContainerException(){
        super("Step Container exception thrown");
    }

    public StepContainerException(String msg){
        super(msg);
    }
}
