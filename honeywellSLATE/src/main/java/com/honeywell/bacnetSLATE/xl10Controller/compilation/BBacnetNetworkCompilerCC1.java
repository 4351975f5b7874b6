/*
 * Builds the floating motor part of a compile and attaches point IDs to its entries. preCompile
 * must run first because it sets objMainCompiler, and every other method reads it: for the
 * terminal assignment handler, the floating motor store, the first digital output index and the
 * model's file layout. setCorrespondingFloatingMotorPVID turns a modulating output's two terminals
 * into IO orders and passes them to getCorrespondingFloating, which finds the store entry with the
 * same open and close outputs. generateFMStore writes the CRC and the data length into the store,
 * serializes it big-endian and adds the bytes to slot 19 of the compiled data list.
 */
package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationCC1;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ISpyderDatatype;

import javax.baja.sys.BBlob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

public class BBacnetNetworkCompilerCC1 extends BBacnetSpyderCompilation {
  
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType( BBacnetNetworkCompilerCC1.class );

  /**
   * Applies the resolved PVID to the associated floating motor configuration
   */
  public void setCorrespondingFloatingMotorPVID(BModulatingOutput objModulatingOuput, int nPVID) {
	// Terminal 1 is looked up as the open output and terminal 2 as the close output, in the same
	// argument order that getCorrespondingFloating expects.
	BITerminalAssignmentHandler objTerminalAssignmentHandler = objMainCompiler.getTerminalAssigmentHandler();
	IOAddressDetails objIOAddressDetails1 = BUtilityClass.getIOAddressDetails(new int[]{objModulatingOuput.getTerminal1()});
	IOAddressDetails objIOAddressDetails2 = BUtilityClass.getIOAddressDetails(new int[]{objModulatingOuput.getTerminal2()});
    FloatingMotorConfigurationCC1 objFloatingMotorConfigurationCC1 =	 (FloatingMotorConfigurationCC1)
	getCorrespondingFloating(objTerminalAssignmentHandler.getOrderOfIO(objIOAddressDetails1),objTerminalAssignmentHandler.getOrderOfIO(objIOAddressDetails2));
	// The lookup returns null when no store entry matches both orders, so this call needs a
	// floating motor configured on the output's terminals.
	objFloatingMotorConfigurationCC1.setNPVID(nPVID);
  }

  /**
   * Returns the corresponding floating motor object defined in the floating motor config store
   */
  public ISpyderDatatype getCorrespondingFloating(int openorder,int closeorder){
    // The last two items returned by getData are not searched.
    int length = objMainCompiler.objFloatingMotorStoresCC1.getData().size() - 2;
    ISpyderDatatype objFloatingMotorStoresCC1 = null;
    int quantity = 0;
    int totalPoints = 0;
    for(int i = 0;i<length ;i++){
      quantity = (int)(((FloatingMotorConfigurationCC1)objMainCompiler.objFloatingMotorStoresCC1.getDataItem(i)).getOpenOutput()) ;
      totalPoints = (int)(((FloatingMotorConfigurationCC1)objMainCompiler.objFloatingMotorStoresCC1.getDataItem(i)).getCloseOutput()) ;
      // Stored outputs are absolute, so each order is shifted by nStartDigitalOutput. For example,
      // with a start of 5, orders 2 and 3 match an entry whose open output is 7 and close output
      // is 8. The first matching entry wins.
      if(objMainCompiler.nStartDigitalOutput+openorder == quantity && objMainCompiler.nStartDigitalOutput+closeorder == totalPoints){
        objFloatingMotorStoresCC1 = ((FloatingMotorConfigurationCC1)objMainCompiler.objFloatingMotorStoresCC1.getDataItem(i));
        break;
      }
    }
    return objFloatingMotorStoresCC1;
  }

/**
 * Generates the Floating motor store
 */
  public void generateFMStore(){
    try{
      FunctionalBlockUIUtil.LOG.message("Transferring Floating motor store...");
      final FileVariable objfileVariable = objMainCompiler.objModelInfo.getFileVariables("FloatingMotor");
      final short nFileSize = objfileVariable.getSize();
      final short nOffset = objfileVariable.getOffset();
      byte arrFloatingMotorData[] = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorStoresCC1);
      // Only the first nFloatingMotorIndex records count. With 3 motors and a file size of 10 the
      // payload is 30 bytes.
      int nDataSize = objMainCompiler.nFloatingMotorIndex * nFileSize;
      if(nDataSize == 0){
        // With no motors there is nothing to checksum, so the store is marked with the invalid CRC
        // value.
        objMainCompiler.objFloatingMotorStoresCC1.setCrc(CRC_INVALID_VALUE);
      }else{
        arrDataForCRCCalculation = new byte[nDataSize];
        // The first 4 serialized bytes are skipped, so the CRC covers only the motor records and
        // not the header.
        System.arraycopy(arrFloatingMotorData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
        char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
        objMainCompiler.objFloatingMotorStoresCC1.setCrc(crc);
      }
      objMainCompiler.objFloatingMotorStoresCC1.setLength(nDataSize);
      int arrDataToBeWrittenLength = objMainCompiler.nFloatingMotorIndex*nFileSize + 4;
      arrDataToBeWritten = new byte[arrDataToBeWrittenLength];
      byte objDataItem[] = new byte[arrDataToBeWrittenLength];
      // The store is serialized again so that the bytes carry the CRC and length just set. Copying
      // length plus 4 bytes keeps the header and, in the example above, 30 payload bytes, and
      // drops any records past the motor count.
      System.arraycopy(objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorStoresCC1), 0, arrDataToBeWritten, 0, arrDataToBeWritten.length);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),19);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    }catch(Exception e){
        BUtilityClass.LOG.trace(e.getMessage(), e); //$NON-NLS-1$
        // The exception is traced with its stack, then rethrown as a LocalizableRuntimeException
        // that names the floating motor compile step.
        throw new LocalizableRuntimeException("honeywellSLATEtool",
            "Failed During FLOATING_MOTOR_CONFIG compile");
    }
  }

  /**
   * Called during start of compilation process to initialize class level variables
   */
  public boolean preCompile(BCompilation compiler) {
    try {
      // A compiler that is not a BCompilationCC1 throws here. The exception is caught, and
      // preCompile returns false.
      objMainCompiler = (BCompilationCC1) compiler;
      initialize();
      // Registers this compiler as a hidden child named NetworkCompiler on the main compiler.
      objMainCompiler.add( "NetworkCompiler", this,Flags.HIDDEN ); // $NON-NLS-1$
      return true;
    }catch (Exception e) {
      BUtilityClass.LOG.trace("Exception in precompile: ",e);
    }
    return false;
  }
}
