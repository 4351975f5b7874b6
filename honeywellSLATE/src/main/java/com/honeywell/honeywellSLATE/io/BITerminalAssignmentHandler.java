/*
 * Declares what a component must provide to hand out, release and query controller I/O terminal
 * addresses for analog and digital inputs and outputs. A handler is first bound to its context
 * through setModelIOInfoObject and one of the setContainer overloads. Callers then allocate
 * addresses per BIOTypesEnum, check whether addresses are available, or read usage counts.
 * Extending BInterface, it exposes a TYPE loaded through Sys.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sync.Transaction;
import javax.baja.sys.BInterface;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITerminalAssignmentHandler
  extends BInterface
{
  /**
   * Type is looked up from this interface's class through Sys.loadType, the usual way Baja types
   * get their TYPE handle.
   */
  public static final Type TYPE = Sys.loadType(com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler.class);
  
  
  
  /**
   * The four I/O categories as plain int codes 0 to 3, separate from BIOTypesEnum;
   * getAddressDetails and isPinPreAssigned take an int type rather than the enum.
   */
  public static final int ANALOG_INPUT = 0;
  public static final int DIGITAL_INPUT = 1;
  public static final int ANALOG_OUTPUT = 2;
  public static final int DIGITAL_OUTPUT = 3;
  public static final String FLOAT_CLOSE = "_CLOSE";
  public static final String FLOAT_OPEN = "_OPEN";
  public static final String UNASSIGNED = "--Unassigned--";
  
  public abstract IODetails getIODetails(BIOTypesEnum ioType, boolean flag);
  
  public abstract IODetails getIODetailsOnCopyPaste(BIPhysicalPointInterface point, BIOTypesEnum ioType, boolean flag);
  
  public abstract IODetails getIODetailsOnPointConversion(BIPhysicalPointInterface sourcePoint, BIPhysicalPointInterface targetPoint, BIOTypesEnum ioType);
  
  public abstract void setModelIOInfoObject(IIOInfoInterface ioInfo);
  
  /**
   * Overloaded with the ISpyderDevice variant below, so one handler contract serves both a macro
   * and a device container.
   */
  public abstract void setContainer(BIMacro macro);
  
  public abstract void setContainer(ISpyderDevice device);
  
  public abstract void setAddresses(BIOTypesEnum ioType, IOAddressDetails addressDetails);
  
  public abstract void reassignAddresses();
  
  /**
   * Unlike setAddresses, which is handed IOAddressDetails by the caller, this method produces the
   * IOAddressDetails for the given I/O type and returns it.
   */
  public abstract IOAddressDetails getAndSetAddressesForIO(BIOTypesEnum ioType);
  
  public abstract void unassignAddresses(IOAddressDetails addressDetails);
  
  public abstract boolean checkAvailabilityOfAddresses(BIOTypesEnum ioType);
  
  public abstract int getNumberOfHiddenAddress();
  
  public abstract BCompatibleIOList getCompatibleIOListForGivenAddress(IOAddressDetails addressDetails, BStruct[] points);
  
  public abstract byte[] getTerminalAssignmentArray();
  
  public abstract boolean isAnalogOutputAddress(IOAddressDetails addressDetails);
  
  public abstract boolean isAnalogInputAddress(IOAddressDetails addressDetails);
  
  public abstract boolean isDigitalInputAddress(IOAddressDetails addressDetails);
  
  public abstract boolean isDigitalOutputAddress(IOAddressDetails addressDetails);
  
  public abstract boolean isMiscAddress(IOAddressDetails addressDetails);
  
  public abstract boolean isAddressAvailable(IOAddressDetails addressDetails);
  
  /**
   * The four usage getters each return an int count for one I/O category, chosen by a boolean flag
   * whose meaning this interface leaves to implementers.
   */
  public abstract int getAnalogInputUsage(boolean flag);
  
  public abstract int getDigitalInputUsage(boolean flag);
  
  public abstract int getAnalogOutputUsage(boolean flag);
  
  public abstract int getDigitalOutputUsage(boolean flag);
  
  public abstract IOAddressDetails getAddressDetails(int type, int index);
  
  public abstract int getOrderOfIO(IOAddressDetails addressDetails);
  
  public abstract boolean isPinPreAssigned(short pin, int type, String name);
  
  public abstract boolean isFixedAnalogOutputPin(int pin, IOModelInfo modelInfo);
  
  /**
   * Both overloads return an int array; one is keyed by a component with name strings, the other
   * by a terminal with a sync Transaction passed in.
   */
  public abstract int[] findFixedPinAndAssign(BIOComponent component, String name, String typeName);
  
  public abstract int[] findFixedPinAndAssign(BIOTerminal terminal, Transaction transaction);
}
