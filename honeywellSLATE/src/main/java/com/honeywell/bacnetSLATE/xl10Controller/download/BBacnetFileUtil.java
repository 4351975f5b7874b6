package com.honeywell.bacnetSLATE.xl10Controller.download;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnOutputStream;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.io.FileData;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BBacnetFileUtil extends BObject
{
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetFileUtil.class);
	  
	
	
  /**
   * Bytes held back from the device's max APDU so that the protocol header fits alongside the file
   * data.
   */
  private static final int ACK_HEADER_SIZE = 30;

	
 
  
  /**
   * Write the specified fileData to a BACnet device.
   * 
   * @param device
   *          BACnet device to write to
   * @param objectId
   *          BACnet File object objectIdentifier
   * @param fileStartPosition
   *          Start position of the file to write to
   * @param fileData
   *          Binary file data to write
   * @throws BacnetException
   *           on BACnet write error
   * @throws UnsupportedOperationException
   *           if device does not support the Atomic File service
   */
  public static void writeFileData(BBacnetDevice device,
		  							BBacnetObjectIdentifier objectId,
                                    int fileStartPosition,
                                    byte[] fileData)
    throws BacnetException
  {
    if (!device.isServiceSupported("atomicWriteFile"))
    {
      throw new UnsupportedOperationException("Atomic File service not supported");
    }

    int writeLength = fileData.length;

    // Account for the ack header size while determining file data max
    int maxApdu = device.getMaxAPDULengthAccepted() - ACK_HEADER_SIZE;

    // Sends everything in one request when it fits in one APDU or the device accepts segmented
    // messages.
    if ((writeLength < maxApdu) || device.getSegmentationSupported().isSegmentedReceive())
    {
    	try{
    		 int numRetries = 5;
    		 boolean writeSucess = false;
     	 	    // The post-decrement runs the body for 5, 4 … 0, so this is six attempts with a 1
     	 	    // s pause after each failure.
     	 	    while(0 <= numRetries--) {
     	 	    	try {
     	 	    		((BBacnetNetwork)device.getNetwork()).getBacnetComm().atomicWriteFileStream(
     		  			         device.getAddress(), objectId, fileStartPosition, fileData);
     	 	    		writeSucess = true;
     	 	    		
     	 	    		break;
     	 	    	} catch(Exception e) {
     	 	    		e.printStackTrace();
     	 	    		try {
     	 	    			Thread.sleep(1000);
     	 	    		} catch (InterruptedException e1) {
     	 	    			e1.printStackTrace();
     	 	    		}
     	 	    	}
     	 	    } 
     	 	    
     	 	    if(!writeSucess){
     	 	    	if(null != device.get("DownloadUpload"))
     	 	    		BSpyderDownloadUtility.addRetryDownloadProp(device);
     	 	    	
     	 	    	// Any exception in this block, including this one, is swallowed by the empty
     	 	    	// catch below, and the chunked path then runs.
     	 	    	throw new LocalizableRuntimeException("honeywellSLATEtool","Bacnet File read failed");
     	 	    }
     	 	    return;
         }catch (Exception e){
        }
    }

    // Fall back to writing the file data in chunks
      int len = maxApdu;
      int start = 0;
      do
      {
        // Copy the current file data
        if (start + len > writeLength)
        {
          // Don't go past end
          len = writeLength - start;
        }
        byte[] partialByteData = new byte[len];
        System.arraycopy(fileData, start, partialByteData, 0, len);

        // Write the current file data
        int numRetries = 5;
	 	 boolean writeSucess = false;
	 	    while(0 <= numRetries--) {
	 	    	try {
	 	    		((BBacnetNetwork)device.getNetwork()).getBacnetComm().atomicWriteFileStream(
	  			            device.getAddress(), objectId, start + fileStartPosition, partialByteData);
	 	    		writeSucess = true;
	 	    		
	 	    		break;
	 	    	} catch(Exception e) {
	 	    		e.printStackTrace();
	 	    		try {
	 	    			Thread.sleep(1000);
	 	    		} catch (InterruptedException e1) {
	 	    			 e1.printStackTrace();
	 	    		}
	 	    	}
	 	    } 
	 	    
	 	    if(!writeSucess){
	 	    	if(null != device.get("DownloadUpload"))
	 	    		BSpyderDownloadUtility.addRetryDownloadProp(device);
	 	    	
	 	    	// One chunk that fails after all retries aborts the write; earlier chunks stay
	 	    	// written.
	 	    	throw new LocalizableRuntimeException("honeywellSLATEtool","Bacnet File read failed");
	 	    }

        start += len;
      }
      while (start < writeLength);
  }
  
  /**
   * Read file data from a BACnet device.
   * 
   * @param device
   *          BACnet device to read from
   * @param objectId
   *          BACnet File object objectIdentifier
   * @param fileSize
   *          Size of file to read
   * @param fileStartPosition
   *          Start position of the file to read from
   * @param requestedOctetCount
   *          Number of file octets to read
   * @return Binary file data as an array of bytes
   * @throws BacnetException
   *           on BACnet read error
   * @throws UnsupportedOperationException
   *           if device does not support the Atomic File service
   */
  public static byte[] readFileData(BBacnetDevice device,
		  								BBacnetObjectIdentifier objectId, 
		  								int fileSize,
		  								int fileStartPosition,
		  								int requestedOctetCount)
    throws BacnetException
  {
    if (!device.isServiceSupported("atomicReadFile"))
    {
      throw new UnsupportedOperationException("serviceNotSupported.atomicReadFile");
    }

    // The result is sized to fileSize even when fewer octets are requested, so the trailing bytes
    // stay zero.
    byte[] data = new byte[fileSize];

    int fileOctetCount = fileSize;
    if (fileOctetCount < requestedOctetCount)
    {
      // Cannot read past end
      requestedOctetCount = fileSize;
    }

    boolean dataOk = false;

    FileData ack = null;

    // Account for the ack header size while determining file data max
    int maxReturnableFileSize = device.getMaxAPDULengthAccepted() - ACK_HEADER_SIZE;

    // A single read is used only when the whole file fits in one APDU or the device can send
    // segmented replies.
    if ((fileOctetCount < maxReturnableFileSize) || device.getSegmentationSupported().isSegmentedTransmit())
    {
      ack = readFileDataForGivenSize(device, objectId, fileStartPosition, requestedOctetCount, ack);
      // The single-read path returns the device's array directly, which may be shorter than
      // fileSize.
      data = ack.getFileData();
      dataOk = true;
    }

    if(!dataOk)
    {
      boolean endOfFile = false;

      // Read the full data
      int start = fileStartPosition;
      int len = maxReturnableFileSize;
      int lastByte = start + requestedOctetCount;
      int dataStart = 0;
      do
      {
        ack = readFileDataForGivenSize(device, objectId, start, len, ack);
        byte[] b = ack.getFileData();
        // Copying is clipped at the end of data, so an over-long reply cannot overflow the buffer.
        if( dataStart + b.length < data.length)
          System.arraycopy(b, 0, data, dataStart, b.length);
        else
          System.arraycopy(b, 0, data, dataStart, data.length - dataStart);
        // Both offsets advance by the requested len, not by the bytes actually returned.
        dataStart += len;
        start += len;
        endOfFile = ack.isEndOfFile();
      }
      while (!endOfFile && start < lastByte && dataStart < data.length);
    }

    return data;
  }

	/**
	 * Reads a block of file data, retrying on failure.
	 */
	private static FileData readFileDataForGivenSize(BBacnetDevice device, BBacnetObjectIdentifier objectId, int start,
			int len, FileData ack) {
		 int numRetries = 5;
  	  boolean readSucess = false;
  	    // Six attempts in total with a 1 s pause between them; after the last one a
  	    // LocalizableRuntimeException is thrown.
  	    while(0 <= numRetries--) {
      	  		try {
      	  			ack = ((BBacnetNetwork)device.getNetwork()).getBacnetComm().atomicReadFileStream(
      	  					device.getAddress(), objectId, start, len);
      	  			readSucess = true;
      	  			
      	  			break;
      	  		} catch(Exception e) {
      	  			e.printStackTrace();
      	  			try {
      	  				Thread.sleep(1000);
      	  			} catch (InterruptedException e1) {
      	  				e1.printStackTrace();
      	  			}
      	  		}
       } 
  	    
  	    if(!readSucess){
  	    	throw new LocalizableRuntimeException("honeywellSLATEtool","Bacnet File read failed");
  	    }
		return ack;
	}
	
	public static synchronized boolean haltTheProgramObject(int nFileID, 
									BBacnetDevice objDevice)
	{		
		// No halt is attempted unless the program change property first reads 0.
		boolean prgObjStateReady = checkForProgramObjectReadyState(nFileID, objDevice);
		
		int nRetryCount = 3;	
		
		for(int i = 0; i < nRetryCount && prgObjStateReady; i++)
		{
			// asnOut, asnIn, state and event are shared statics, so halt and rerun calls are
			// synchronized on the class and run one at a time.
			asnOut.reset();
			// The value 5 written to program change (property 90) requests a halt; success is
			// program state (property 92) reading 0.
			asnOut.writeEnumerated(5);
			byte[] byteData = asnOut.toByteArray();
		
			// object type 16 = program object
			BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(16, nFileID);	
		    try
		    {
		    	// property 90 = program change, 92 = program state
		    	client(objDevice).writeProperty(objDevice.getAddress(), objID, 90, -1, byteData);		    	
		    	BBacnetFileUtil.event = BBacnetFileUtil.FILE_INIT_RESP_PLUS;
		    	BBacnetObjectIdentifier bacnetObjectIdentifier = BBacnetObjectIdentifier.make(16, nFileID);
		    	byte[] arrBytes = client(objDevice).readProperty(objDevice.getAddress(), bacnetObjectIdentifier, 92);	    	
		    	asnIn.setBuffer(arrBytes);
				int haltedState = asnIn.readEnumerated();    		

				if(haltedState == 0)
				{
					state = DS_START_FILE_READ_WRITE;
					return true;
				}
				
				// A nonzero program state means not halted; the loop tries again, up to 3 times.
				state = DS_EXIT;
		    }
		    catch(Exception ex)
		    {
		    	((ISpyderDownload)objDevice).checkAndAddRetryDownloadProp(ex);
		    	
		    	event = BBacnetFileUtil.FILE_INIT_RESP_MINUS;
		    	BUtilityClass.LOG.trace(" Exception in HaltProgramObject method");		   
		    	state = DS_EXIT;
		    	
	    		try 
				{
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) {}
		    }		    
		}
		// Reached when the ready check fails or all three halt attempts fail.
		return false;
	}
	
	private static boolean checkForProgramObjectReadyState(int nFileID, BBacnetDevice objDevice)
	{
		int nRetryCount = 5;	
		
		for(int i = 0; i < nRetryCount; i++)
		{
			try
			{
				asnIn.reset();				
				
				BBacnetObjectIdentifier bacnetObjectIdentifier = BBacnetObjectIdentifier.make(16, nFileID);
				byte[] arrBytes = client(objDevice).readProperty(objDevice.getAddress(), bacnetObjectIdentifier, 90);
				asnIn.setBuffer(arrBytes);
				int haltedState = asnIn.readEnumerated();  
				
				// Retry until the program change property reads 0
				if(haltedState != 0)
				{
					// A nonzero value uses up one of the five attempts, with no delay between
					// reads.
					continue;
				}
				
				state = DS_START_FILE_READ_WRITE; 
				event = FILE_INIT_RESP_PLUS;
				
				return true;
				
			}
			catch(Exception ex)
			{
				BUtilityClass.LOG.trace(" Exception in checkForProgramObjectReadyState method");
			}
		}
		
		event = FILE_INIT_RESP_MINUS;
		state = DS_EXIT;
		return false;
	}
	
	public static synchronized boolean reRunProgramObject(int nFileID, 
			BBacnetDevice objDevice)
	{
		boolean prgObjStateReady = checkForProgramObjectReadyState(nFileID, objDevice);
		
		int nRetryCount = 3;
		
		for(int i = 0; i < nRetryCount && prgObjStateReady; i++)
		{
			asnOut.reset();
			// The value 1 written to program change requests a run; success is program state
			// reading 2.
			asnOut.writeEnumerated(1);
			byte[] byteData = asnOut.toByteArray();
			
			BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(16, nFileID);	
			
			try
			{
				client(objDevice).writeProperty(objDevice.getAddress(), objID, 90, -1, byteData);
				BBacnetFileUtil.event = BBacnetFileUtil.FILE_INIT_RESP_PLUS;
				BBacnetObjectIdentifier bacnetObjectIdentifier = BBacnetObjectIdentifier.make(16, nFileID);
				byte[] arrBytes = client(objDevice).readProperty(objDevice.getAddress(), bacnetObjectIdentifier, 92);
				asnIn.setBuffer(arrBytes);
				int haltedState = asnIn.readEnumerated(); 		
				
				if(haltedState == 2)
				{				
					state = DS_EXIT;
					return true;
				}
				
				state = DS_EXIT;
				
			}
			catch(Exception ex)
			{
				((ISpyderDownload)objDevice).checkAndAddRetryDownloadProp(ex);
				
				event = FILE_INIT_RESP_MINUS;
				BUtilityClass.LOG.trace(" Exception in reRunProgramObject method");		   
				state = DS_EXIT;
				
				try 
				{
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) {}
			}
		}
		return false;
	}
	
	private static BBacnetComm client(BBacnetDevice objDevice){
	    return ((BBacnetNetwork)objDevice.getNetwork()).getBacnetComm();
	}
 
	public static AsnOutputStream asnOut = new AsnOutputStream();
	public static AsnInputStream asnIn = new AsnInputStream();
	public static final int DS_START_FILE_READ_WRITE = 2;
	public static final int DS_EXIT = 5;
	public static final int FILE_INIT_RESP_PLUS = 7;
	public static final int FILE_INIT_RESP_MINUS = 8;
	/**
	 * These are static and shared by every device and writer in the process.
	 */
	public static int state = 0;
	public static int event = 0;
	
	/**
	 * @return the state
	 */
	final public static int getState()
	{
		return state;
	}
	
	/**
	 * @param state the state to set
	 */
	final public static void setState(int state)
	{
		BBacnetFileUtil.state = state;
	}
	
	/**
	 * @return the event
	 */
	final public static int getEvent()
	{
		return event;
	}
	
	/**
	 * @param event the event to set
	 */
	final public static void setEvent(int event)
	{
		BBacnetFileUtil.event = event;
	}

	boolean nRetValOfFileWrite;
}
