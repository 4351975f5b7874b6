/*
 * Builds the alarm table for a BACnet controller from three sources: the error map keyed by alarm
 * ID, an inhibit bit array read from file, and the current error object values. displayAlarmStatus
 * walks 16 words of 16 bits each, so alarm IDs run 0 to 255. For each set bit with a map entry it
 * marks the entry "Alarm" or "Alarm Inhibited" and adds a table row. The wall-module communication
 * alarm is left out of that loop and filled in afterwards from readWMError.
 */
package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAlarmsView;
import com.honeywell.honeywellSLATE.xl10Controller.ui.ErrorDetails;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is a View which displays all the Blocks having open
 * alarm.
 *
 */
@SuppressWarnings(
{ "serial", "unchecked" })
public class BBacnetAlarmsView extends BAlarmsView
{
	
	// Sentinel compared against both values returned by readWMError.
	private static int INVALID = Integer.MAX_VALUE;
	// Created in the constructor and used for the tool version and the fail-detect map;
	// displayAlarmStatus makes its own BacnetAlarmLogic instead.
	private BacnetAlarmLogic objLogic;
	
	protected int[] getToolVersion()
	{
		return objLogic.getToolVersion(objApplication,(BComponent)objDevice);
	}
	
 
	/**
	 * This method Stores the Information in the current configuration about the Fail Detect Blocks
	 * in this Controller, in the Map object.
	 *
	 *
	 */
	protected void generateFDAlarmMap()
	{		
		// Rows can only appear for alarm IDs that this call puts into mapErrorDetails.
		objLogic.createFailDetectAlarmMap((BComponent)objDevice, objApplication, lexicon, mapErrorDetails);
	}
	
	 protected void displayAlarmStatus()
	    {

     		int inhibitArray[] = null;

	        BacnetAlarmLogic objBACAlarmLogic = new BacnetAlarmLogic();
	        // The zero-padded bytes are converted to ints; the loop below reads indexes 0 to 15 of
	        // both inhibitArray and errorObjVal.
	        byte errArray[] = objBACAlarmLogic.readAlarmInhibitArrayFromFile(objApplication, (BComponent)objDevice);
	        inhibitArray = objBACAlarmLogic.convertByteArrayToIntArray(objBACAlarmLogic.appendZerotobyteArray(errArray));
		   
		   int errorObjVal[] = objBACAlarmLogic.getErrorObjectValues(objApplication, (BComponent)objDevice);


	        // Word i holds IDs i*16 to i*16+15. For example, errId 37 is word 2, bit 5, mask
	        // 0x0020.
	        for (int i = 0; i < 16; i++)
	        {
	           
	            int iBit = 0x0001;
	            for (int j = 0; j < 16; j++)
	            {
	                int errId = i * 16 + j;
	                ErrorDetails mErrdesc = (ErrorDetails) mapErrorDetails.get(new Integer(errId));
	                // The bit is still shifted for unmapped IDs, which keeps iBit equal to 1 << j.
	                if(mErrdesc == null)
	                {
	                	iBit <<=1;
	                }
	                else
	                {
			            // Check this error's bit in the Error Object Values
	    				int alarmMask = ( iBit & errorObjVal[i]);				

			            int inhibitMask = (iBit & inhibitArray[i]);
	                    
				        // Only raised bits get a status and a row. An inhibited alarm is still
				        // listed, only with a different status.
				        if (alarmMask != 0)
				        {    					
	                    	if(inhibitMask == 0)  							
								mErrdesc.status = "Alarm";				
							else							
								mErrdesc.status = "Alarm Inhibited";
												
								// Alarm for Device Comm is handled separately
							     if (errId != objAlarmLogic.getAlarmIDForWMComm())
								    populateTableRows(errId);
					}

					iBit <<= 1;
	                }
	                
	            }
	                    
			}
					
		    // Element 0 is a device ID and element 1 an error code; when the device ID is the
		    // sentinel, no communication alarm row is added.
		    int[] arrayWMError = objBACAlarmLogic.readWMError((BComponent)objDevice, objApplication);
		    
		    int errDeviceID = arrayWMError[0];
			int errCode = arrayWMError[1];
			
		    if ( errDeviceID != INVALID )
			{
				int errId = objAlarmLogic.getAlarmIDForWMComm();
				ErrorDetails mErrdesc = (ErrorDetails)mapErrorDetails.get(new Integer(errId));
					
				
				// With no valid code, the description names the device ID after the lexicon text.
				if( errCode == INVALID )
				{
					mErrdesc.errorDescription = new StringBuffer().append(lexicon.getText("BAlarmsView.WMCommUnexpectedDeviceErrdesc")).append(' ').append(errDeviceID).toString();
				}
				else
				{
						// When the device is found, its slot path is split at the last '/'. For
						// example, "/a/b/Dev3" gives name "Dev3" and path "/a/b". The description
						// is set either way.
						BISylkDevice objDev = SylkUtility.getSylkDevice(objApplication, errDeviceID);
						if(objDev != null)
						{
							BComponent deviceComponent = (BComponent)objDev.asHoneywellComponent();
							String sPath= deviceComponent.getSlotPath().toString();
							int pos = sPath.lastIndexOf("/");
							mErrdesc.name= sPath.substring(pos+1,sPath.length());
							mErrdesc.slothOrdPath = sPath.substring(0,pos);
						}
						mErrdesc.errorDescription = lexicon.getText("BAlarmsView.WMCommErrdescIncompatibleDevice", new Object[]{new Integer(errDeviceID)});
						
				}
				
				// This is the single row for the communication alarm that the loop above skipped.
				populateTableRows(errId);
								
			}
	    }
	    
	    private final void clearFields()
	    {
	        
	    	objLogic = null;
	    }

	    public BBacnetAlarmsView()
	    {
			clearFields();   
			objLogic = new BacnetAlarmLogic();
	    }
	
	//  Get a TypeInfo instance for this class.
	////////////////////////////////////////////////////////////////
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BBacnetAlarmsView.class);	
}
