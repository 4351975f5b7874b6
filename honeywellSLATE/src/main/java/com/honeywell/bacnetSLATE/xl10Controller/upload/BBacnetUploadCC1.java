/*
 * Reads a BACnet controller's floating motor store during upload. The model's FloatingMotor file
 * variable gives the file region, which is fetched from the device and decoded big-endian into the
 * CC1 upload logic's floating motor store; the same bytes then go to that logic's
 * truncateAndUpdateBinary.
 */
package com.honeywell.bacnetSLATE.xl10Controller.upload;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BUploadCC1;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetUploadCC1 extends BBacnetUpload {
	public static final Type TYPE = Sys.loadType(BBacnetUploadCC1.class);

	public Type getType() {
		return TYPE;
	}

	protected void readAndFormFloatingMotorStore(
			BBacnetObjectIdentifier objectID) 
	{
		try
		{
			
			// objUpload must be a BUploadCC1, or this cast fails into the catch block.
			BUploadCC1 objControllerLogic = (BUploadCC1)objUpload;
			BUtilityClass.LOG.trace("readAndFormFloatingMotorStore:: Reading Floating motor store...");
			FileVariable aByteFloatMtrInfoObj=((BUpload)objControllerLogic).getModelInfo().getFileVariables
				("FloatingMotor");
			short fileCapacity=aByteFloatMtrInfoObj.getCapacity();
			short fileSize=aByteFloatMtrInfoObj.getSize();
			short offset = aByteFloatMtrInfoObj.getOffset();
			// The requested file size is capacity times element size plus 4, so a capacity of 10
			// with size 3 asks for 34 bytes starting at offset.
			byte[] fileDatasBytes= BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objectID, fileCapacity*fileSize+4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(fileDatasBytes, objControllerLogic.objFloatingMotorStoresCC1);
			objControllerLogic.truncateAndUpdateBinary(fileDatasBytes, 19,true);
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any failure, including the cast or the file read, is printed and rethrown as a
			// localizable runtime exception that keeps the original message.
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
}
