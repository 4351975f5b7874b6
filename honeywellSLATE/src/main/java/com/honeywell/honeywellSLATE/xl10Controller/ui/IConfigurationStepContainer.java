/*
 * Declares a container of configuration steps that callers can list, load or unload by int index,
 * save, reset, and finally unload, with loading and unloading able to throw
 * StepContainerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

/**
 * Interface for containers of configuration steps
 */
public interface IConfigurationStepContainer
{
  BStep[] getSteps();


  void load(int index)
      throws StepContainerException;

  void save();

  void unload(int index)
      throws StepContainerException;

  void reset();

  void finalUnload()
      throws StepContainerException;

}
