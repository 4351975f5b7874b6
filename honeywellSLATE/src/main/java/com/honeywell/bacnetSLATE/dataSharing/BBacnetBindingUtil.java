package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPollMapConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPushMapConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.sys.schema.ComponentSlotMap;

import java.util.List;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Helper class to support bacnet binding related activities.
 * </p>
 * It is used to perform binding related housekeeping activities. Examples are,
 * <li> Add/remove task to the Obsolete links list, 
 * <li> Performs the actual link removal from the Obsolete Link List
 * <li> Converts the bacnet links to push/poll map configurations and writes them to the controller.
 */


public class BBacnetBindingUtil extends BComponent implements IBacnetBindable
{
	public static final Action addObsoleteLinkToList = newAction(Flags.HIDDEN, new BComponent(), null);
	public static final Action removeObsoleteLinks = newAction(Flags.HIDDEN, new BBacnetDevice(), null);
	public static final Action addObjReference = newAction(Flags.HIDDEN, new BComponent(), null);
	public static final Action removeObjReference = newAction(Flags.HIDDEN, new BBacnetObjReference(), null);
  /*
   * POLL_ENTRY_SIZE and PUSH_ENTRY_SIZE is the roughly sum of all vector entries sizes in POll and push map configuration.
   */
    public static int POLL_ENTRY_SIZE = 32  ;
    public static int BINDINGS_HDR_SIZE = 20;
    public static int PUSH_ENTRY_SIZE = 32;
  
	//Storing the file data in a vector of structures, so that we can always add 
	//fields in the future, for any new features without disturbing the older data.
	//But this is supported only if the we insert the data in a bove the older entries.
	//So if we want to support many new features, then it is always advisable to keep 
	//one row (after the order of the previous entries), to keep the flexibility in 
	//maintaining the 
	
	public static final int UPDATE_ON_COV = 0x00000100;/*update the current value and/or status flags automatically if COV value is 
													received. Normally this is used if the priority array is bound, so we will receive 
													COV of all the priority array values */
	public static final int UPDATE_ON_RP_ACK = 0x00000200; /* update the current value and/or status flags automatically if 
															  ReadPropertyACK value is received. This is usually done if the object is 
															  not of analog/binary/multi state*/
	/*Write flags */
	public static final int WRITE_ON_COV = 0x00000100; 		 
	public static final int WRITE_ON_SV_RX = 0x00000200;
	
	
	public static final int NETMAC = 1024;  // Destination mac address is mac address.
	//usefull for binding remote devices other than configured in one network, we need to configure mac address over the
	//end device.
	
	//returned by getBindType when the device has reached the maximum push/poll count.
	public static final int MAX_PUSH_POLL_REACHED = 99;
	/**
	 * For 3rd party devices, this is Both or None of the slot can we bind push or poll...  
	 */
	public static final int BOTH_3RD_PARTY_DEVICE = -1;
	
	static final int MAX_PUSH_COUNT  = 256;
	static final int MAX_POLL_COUNT = 256;
	public static final int SUB_RANGE_FOR_SV_MAP_OFFSET_BIND = 0x7000;	//Add the variable reference to this.  
	public static String row = "row";	

	public void addObsoleteLinkToList(BComponent component)
	{
		invoke(addObsoleteLinkToList, component, null);
	}

	public void removeObsoleteLinks(BBacnetDevice device)
	{
		invoke(removeObsoleteLinks, device, null);
	}

	public void addObjReference(BComponent component)
	{
		invoke(addObjReference, component, null);
	}

	public void removeObjReference(BBacnetObjReference reference)
	{
		invoke(removeObjReference, reference, null);
	}

	public BBacnetDevice doGetBacnetBindingUtilParent()
	   {
		   return (BBacnetDevice)this.getParent(); 
	   }
	 
	public void initialse(BBacnetDevice obj)
	{
		objDevice = obj;
		
		this.objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
	}
	 
	public boolean checkIfDeviceIsSpyder() { 
		  boolean flagDeviceIsSpyder = true;
		 
		  if (objSpyderOnlineUtil == null)
				objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
			
		  flagDeviceIsSpyder = objSpyderOnlineUtil.checkIfDeviceIsSpyder();
		  
		    return flagDeviceIsSpyder;
		 }
	
	public int isDeviceCommissioned()
	{
		int  stat = 3;
		
		try
		{
			 // 3 is returned when the device cannot report its commissioned state or the cast
			 // fails.
			 stat = (((ISpyderDevice)objDevice).isCommissioned().getInt());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return stat;
	}
 
	/**
	 * Read the Bindings Header file and populate into a local variable
	 * @return
	 */
	public BBacnetBindingsHeaderFile readBacnetBindingsHeaderFile()
	 {
		 BBacnetBindingsHeaderFile filedevice =  new BBacnetBindingsHeaderFile () ;
		 byte[] buffer;
		 BBacnetObjectIdentifier identifier;
		 try 
		 {
				identifier = BBacnetObjectIdentifier.make(10,263);
				// Reads the fixed-size header from the start of the file. On a BACnet failure the
				// returned header keeps its default values, so row counts read from it are
				// whatever the default holds.
				buffer =  BBacnetFileUtil.readFileData(objDevice,identifier,BINDINGS_HDR_SIZE, 0, Integer.MAX_VALUE);
				objConversionUtil.fromByteArrayInLittleEndianFormat(buffer, filedevice);
			}
			catch (BacnetException e) 
			{
				e.printStackTrace();
			}
		 
		 return filedevice;
	}
	
	/**
	 * READ the binding poll table from the controller and returns the contents in a Bvector..
	 * @return
	 */
	public BVector readPollTableFromController()
	{
		 BVector r_read_pro = null;
		 BBacnetObjectIdentifier identifier;
		 byte[] buffer;
		 int r_read_props = 0 ,r_write_offset = 0;
		 boolean sucState = false;//status
		 
		 BUtilityClass.LOG.trace(" >>>>>> readPollTableFromController : checkAndSetDeviceInUse objDevice="+objDevice.getName());
	 	  String errMessage="Device In Use";
		 try
		 {
			  // The in-use flag is taken only when free; the finally block resets it only if this
			  // call set it, so a busy device is never released by someone else's read.
			  sucState = ((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
		 	 	if(sucState)
		 	 	{
					  //Read the Bindings Header File and using it get the addresses..
					  BBacnetBindingsHeaderFile bnf = this.readBacnetBindingsHeaderFile(); 
	  
					 
					  r_write_offset = BINDINGS_HDR_SIZE ;	//read_offset
					 //from the file read the size 
					  //Allocate space for the size and transfer to a Poll map location..
					  r_read_props = (int) bnf.getNumReadProps();
					  identifier = BBacnetObjectIdentifier.make(10,263);
				      if(r_read_props > 0)
				      {
						  // Byte count is rows times the fixed entry size, e.g. 5 rows read 160
						  // bytes starting right after the 20-byte header.
						  buffer= BBacnetFileUtil.readFileData(objDevice, identifier,r_read_props*POLL_ENTRY_SIZE,r_write_offset, Integer.MAX_VALUE);
						  r_read_pro =  new BVector();
						  
						  for(int i=0 ; i< r_read_props; i++)
						  {
							  // Rows are pre-created as zeroed entries so the little-endian
							  // decoder can fill them in order by name row0, row1, ...
							  if(r_read_pro.getProperty(row + i) == null)
							  {
								  r_read_pro.add( row + i,  new BPollMapConfiguration(0,0,0,0,0,0,0) );
							  }
						  }
						  objConversionUtil.fromByteArrayInLittleEndianFormat(buffer, r_read_pro);
				  }
		 	 	}
		 	 	else
		 	 	{
		 	 		throw new LocalizableRuntimeException("honeywellSLATEtool", errMessage);
		 	 	} 
		 } 
		catch (LocalizableRuntimeException l)
		{
			// Only the "Device In Use" failure is rethrown; other localizable failures are
			// swallowed and the method returns whatever was read so far, possibly null.
			if(l.getMessage().compareToIgnoreCase(errMessage)==0)
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool", errMessage);	  
			}			
		}
		catch (Exception e) 
		 {
			e.printStackTrace();
			 r_read_pro = null;
		 }
		finally
		{
			//Reset the inUse state only if it was set here.
			if(sucState==true)
			{	  
				((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();		 
			}
			else
			{
				BUtilityClass.LOG.trace("Dont reset DeviceInUse object " +objDevice);
			}
		}
		
		 return r_read_pro;
		 
	}		
 
	/**
	 * READ the push table from the controller and returns the contents in a Bvector..
	 * @return
	 */
	
	public BVector readPushTableFromController()
	{
		 BVector r_read_push = null;
		 BBacnetObjectIdentifier identifier;
		 byte[] buffer;
		 int  r_write_props = 0, r_read_props = 0;
		 boolean sucState = false;
		  
		 BUtilityClass.LOG.trace(" >>> readPushTableFromController : checkAndSetDeviceInUse objDevice="+objDevice.getName());
		 String errMessage="Device In Use";
		 
		 try
		 {
			 sucState = ((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
			 if(sucState)
			 {
				 //Read the Bindings Hearder File and using it get the addresses..
				  BBacnetBindingsHeaderFile bnf =  this.readBacnetBindingsHeaderFile(); 
				  
				  //from the file read the size 
				  r_write_props = (int) bnf.getNumWriteProps();
				
				  //push table follows the header and the poll table
				  r_read_props =  (int) bnf.getNumReadProps() ;
				  // Push table starts after the header and the whole poll table, e.g. 3 poll rows
				  // gives 20 + 3*32 = 116 bytes. This must match the offset written in
				  // writeBindingsToController or reads land on poll data.
				  int w_write_offset =  BINDINGS_HDR_SIZE + (r_read_props * POLL_ENTRY_SIZE); //For POLL map and for Header File
				  identifier = BBacnetObjectIdentifier.make(10,263);
				  if(r_write_props > 0)
				  {
					  buffer= BBacnetFileUtil.readFileData(objDevice, identifier,r_write_props*PUSH_ENTRY_SIZE,w_write_offset, Integer.MAX_VALUE);
					  r_read_push =  new BVector();
					  
					  for(int i=0 ; i< r_write_props; i++)
					  {
						  if (r_read_push.getProperty(row + i) == null)
						  {
							  r_read_push.add(row + i,  new BPushMapConfiguration(0,0,0,0,0,0,0));
						  }
					  }
					  objConversionUtil.fromByteArrayInLittleEndianFormat(buffer, r_read_push);
					  
				  }
			 }	
			 else
			 {
				 throw new LocalizableRuntimeException("honeywellSLATEtool", errMessage);
			 }
		 }
		 catch (LocalizableRuntimeException l)
		 {
			 if(l.getMessage().compareToIgnoreCase(errMessage)==0)
			 {				 
				 throw new LocalizableRuntimeException("honeywellSLATEtool", errMessage);	  
			 }			 
		 }
		 catch (Exception e) 
		 {
			 e.printStackTrace();
			 r_read_push = null;
		 }
		 finally
		 {
			 //Reset the inUse state only if it was set here.
			 if(sucState==true)
			 {
				 BUtilityClass.LOG.trace(" readPushTableFromController : resetDeviceInUse for "+objDevice);
				 ((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
				 
			 }
			else
			 {
				 BUtilityClass.LOG.trace("Dont reset DeviceInUse object " +objDevice);
			 }
		}  
		 return r_read_push;
	}
 
	/**
	 * Writes the binding tables to controller.
	 * @return 1 on success, 2 if the device is in use, 9 if a link is not valid, 0 on other errors
	 */ 
	public int writeBindingsToController(List p_pushlist, List p_polllist)
	{
		boolean sucState = false;
		int  poll_size = 0,pushsize=0; 
		
		BUtilityClass.LOG.trace(" >>> writeBindingsToController : checkAndSetDeviceInUse objDevice="+objDevice.getName());
		//1. Unpack the Push and the poll..
		//2. Get the binding info and set that in a map structure..
		//3. Convert and write into the controller...
		  
		try 
		{
			sucState =((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
		
			if(sucState)
			{ 
				BVector r_read_push = null;
				BVector r_read_pro = null;
				
				r_read_push =  new BVector();	//we will add the push configs over this 
				r_read_pro = new BVector();		//same as above for poll...
				
				if(p_pushlist !=null)
				{
					for(int i = 0; i < p_pushlist.size(); i++)
					{
						BPushMapConfiguration push = convertBacnetLinkToPushConfig( (BBacnetLink)p_pushlist.get(i));

						// After a removal the loop index is reused, so row names stay contiguous
						// from row0 only while every kept link lands on a fresh index.
						if ( (push != null) && r_read_push.getProperty(row + i) == null)
							r_read_push.add(row + i, push );

						if(push ==null)	//Object refs are not configured..!!
						{
							// Links that fail conversion are dropped from the caller's list so
							// pushsize counts only rows actually added. The index is stepped back
							// because removal shifts the next element into slot i.
							p_pushlist.remove(i);      
							i--;
						}
					} 
					pushsize=p_pushlist.size();
				}
				if(p_polllist != null)
				{
					// As in the push loop, null poll configs are removed, so poll_size counts
					// only links that added a row.
					for(int i =0;  i < p_polllist.size(); i++)
					{
						BPollMapConfiguration poll = convertBacnetLinkToPollConfig( (BBacnetLink) p_polllist.get(i));
						if( (poll != null) && r_read_pro.getProperty(row + i) == null)
							r_read_pro.add(row + i,  poll );

						if(poll == null)
						{
							p_polllist.remove(i);
							i--;
						}
					}
					poll_size = p_polllist.size();
				}
			 
				BVector file_write =  new BVector(); 
				BBacnetBindingsHeaderFile filedevice = new BBacnetBindingsHeaderFile();
				
				filedevice.setNumReadProps(poll_size);
				// With no poll rows the read offset is stored as 0 rather than pointing at the
				// header end.
				if(poll_size ==0)
				{
					filedevice.setOffsetReadProps(poll_size);
			           
				}
				else
					filedevice.setOffsetReadProps(BINDINGS_HDR_SIZE);			
				filedevice.setNumWriteProps(pushsize); 
				// Write offset sits after the header and all poll rows, e.g. 4 poll rows gives 20
				// + 4*32 = 148. Poll rows must be written before push rows in the file vector for
				// this offset to hold.
				int offsetWrite = BINDINGS_HDR_SIZE + (poll_size * POLL_ENTRY_SIZE);
				filedevice.setOffsetWriteProps(offsetWrite);
				
				// Entry order in this vector sets the byte order in the file: header, then poll
				// table, then push table.
				if (file_write.getProperty("binding_hr_store") == null)			
					file_write.add("binding_hr_store", filedevice);			
				if (file_write.getProperty(BINDING_POLL_STORE) == null)				 
					file_write.add(BINDING_POLL_STORE, r_read_pro);
				if (file_write.getProperty(BINDING_PUSH_STORE) == null)
					file_write.add(BINDING_PUSH_STORE, r_read_push);					
			 
				//Stop the program object, write the bindings file and run the program object again
				BBacnetFileWriter writer = new BBacnetFileWriter(objDevice);
				boolean written=false;
							

				// Writer state is static and shared, so it is reset before every bindings write.
				BBacnetFileWriter.state = BBacnetFileWriter.DS_IDLE;
				BBacnetFileWriter.event = BBacnetFileWriter.INIT;
								
				// The program object is halted before the file write and re-run only if both halt
				// and write succeeded; any failure ends as a LocalizableRuntimeException mapped to
				// return code 0.
				boolean programHalted = BBacnetFileUtil.haltTheProgramObject(263,objDevice);
				if(programHalted)
				{
					written = writer.writeBindingsFile(file_write);		
					
				}
				else
				{
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
				}
				if (written && programHalted)
				{
					boolean rerun = BBacnetFileUtil.reRunProgramObject(263,objDevice);
					if (!rerun)
						throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
				}
				else
				{
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
				}
				 
			}
			else
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Device In Use");
		} 
		catch (LocalizableRuntimeException e) 
		{
			e.printStackTrace();
			// Status codes are chosen by comparing exception message text, so these strings must
			// stay identical to the ones thrown above and in the convert methods.
			if (e.getMessage() != null && e.getMessage().equals("Device In Use")) 
			{
				return 2;
			}
			else if ( e.getMessage().equals("Invalid FD or GPU or SV index or NWObjtype ")) 
			{
				return 9;
			}
			 
			return 0;
		} 
		finally 
		{
			//Reset the inUse state only if it was set here.
			if(sucState==true)
			{	  
				((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
			}
			else
			{
				BUtilityClass.LOG.trace("Dont reset DeviceInUse object " +objDevice);
			}
		}
	 
		return 1;
	}
	
   
	
	/**
	 * Converts the "Push Binding Link" to PUSH Configuration item so that it can be written down to controller.
	 * @param push
	 * @return
	 */
	public BPushMapConfiguration convertBacnetLinkToPushConfig(BBacnetLink push)
	{		
		BPushMapConfiguration spymapconfig;
		 
		try
		{ 
			spymapconfig = new BPushMapConfiguration(0,0,0,0,0,0,0);			
			BBacnetDevice localDevice = null, remoteDevice= null;
			BBacnetObjReference localObjRef, remoteObjRef;
			
			localDevice = (BBacnetDevice)push.getTargetComponent();	//TARGET is Local as for push
			remoteDevice = (BBacnetDevice) push.getSourceOrd().resolve(  getComponentSpace()).get();
			 
			localObjRef = (BBacnetObjReference)localDevice.get((push.getTargetSlot().asProperty()));
			int objectID = localObjRef.getObjectID();
			int propID = localObjRef.getPropID();
			int priorityIndex = localObjRef.getPriorityIndex();

			remoteObjRef = (BBacnetObjReference)remoteDevice.get((push.getSourceSlot().asProperty()));
			if (-1 == remoteObjRef.getGpuInterval() || -1 == remoteObjRef.getVariableRef()
					|| -1 == remoteObjRef.getNwObjType())
				throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid FD or GPU or SV index or NWObjtype ");
			 
			// A positive GPU interval adds write-on-receive; -1 in any of the three fields is
			// rejected above, so 0 is the only non-positive value that reaches here.
			if (remoteObjRef.getGpuInterval() > 0)
				spymapconfig.setWriteflags(NETMAC | WRITE_ON_SV_RX | WRITE_ON_COV | remoteObjRef.getNwObjType());
			else
				spymapconfig.setWriteflags(NETMAC | WRITE_ON_COV | remoteObjRef.getNwObjType());
				
			// Variable references are stored offset into the 0x7000 sub-range, e.g. reference 5 is
			// written as 0x7005. getBindingsFromTable reads the value back with the offset still
			// included.
			spymapconfig.setVarref(SUB_RANGE_FOR_SV_MAP_OFFSET_BIND + remoteObjRef.getVariableRef());
			// Interval is converted by a factor of 1000, e.g. 30 becomes 30000.
			spymapconfig.setRefreshInterval(remoteObjRef.getGpuInterval() * 1000);
			 
			int remote_net_number = remoteDevice.getAddress().getNetworkNumber();
			int local_net_number = localDevice.getAddress().getNetworkNumber();
			int mac_len = localDevice.getAddress().getMacAddress().length();
			  
			// A device on the same network as the other end is stored with network number 0.
			if (remote_net_number == local_net_number)
			{
				local_net_number = 0;		
			}
			if(spymapconfig.get("netNum")!=null)
				spymapconfig.set("netNum",  BInteger.make(local_net_number));		 
			if(spymapconfig.get("maclen")!=null)
				spymapconfig.set("maclen",  BInteger.make(mac_len));
			 
			byte[] arr = localDevice.getAddress().getMacAddress().getBytes();
			
			if (arr!=null) 
			{
				for(int i=0;i<arr.length;i++)
				{
					if (spymapconfig.get("macAddr"+i)!=null)
						spymapconfig.set("macAddr"+i,  BInteger.make(arr[i]));
				}
		
			}
	 
			if(spymapconfig.get("objID")!=null)
				spymapconfig.set("objID",  BInteger.make(objectID));		
			 
			if (spymapconfig.get("propID")!=null)
				spymapconfig.set("propID",  BInteger.make(propID));
	
			if (spymapconfig.get("index")!=null)
				spymapconfig.set("index",  BInteger.make(priorityIndex));
			
		}
		catch(LocalizableRuntimeException e)
		{
			throw e;
		} 
		catch (Exception e) 
		{
			 
			spymapconfig = null;
		}
		return spymapconfig;
	}
	
	 /**
	  * Converts "Poll BBacnetLink" to "POLLCONFIGURATION" to be written down to the controller..
	  * @param polls
	  * @return
	  */
	 public BPollMapConfiguration  convertBacnetLinkToPollConfig(BBacnetLink polls)
	 {
		  BPollMapConfiguration spymapconfig;
		  BBacnetDevice localDevice = null;
		  BBacnetDevice remoteDevice = null;
		  BBacnetObjReference localObjRef, remoteObjRef;  
		  
		  try
		  {
		  	spymapconfig = new BPollMapConfiguration(0,0,0,0,0,0,0);
			// For poll links the target is the remote end and the source is local, the reverse of
			// push.
			remoteDevice = (BBacnetDevice) polls.getTargetComponent();
			localDevice = (BBacnetDevice) polls.getSourceOrd().resolve(  getComponentSpace()).get();
			  
			 //Get the Source object reference from the source
			 localObjRef = (BBacnetObjReference)localDevice.get((polls.getSourceSlot().asProperty()));
			 int objectID = localObjRef.getObjectID();
			 int propID = localObjRef.getPropID();
			 int priorityIndex = localObjRef.getPriorityIndex();

			 remoteObjRef = (BBacnetObjReference)remoteDevice.get((polls.getTargetSlot().asProperty()));	
			 if (-1 == remoteObjRef.getFdInterval() || -1 == remoteObjRef.getVariableRef()
					 || -1 == remoteObjRef.getNwObjType())
			 {
				 throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid FD or GPU or SV index or NWObjtype ");
			 }
			 
			 if (remoteObjRef.getFdInterval() > 0)
				 spymapconfig.setReadflags(NETMAC | UPDATE_ON_RP_ACK | UPDATE_ON_COV);
			 else
				 spymapconfig.setReadflags(NETMAC | UPDATE_ON_COV);
			 
			 spymapconfig.setVarref(SUB_RANGE_FOR_SV_MAP_OFFSET_BIND + remoteObjRef.getVariableRef());
			 spymapconfig.setRefreshInterval(remoteObjRef.getFdInterval() * 1000);
	 
			 // These variable names are swapped relative to the push method. The stored network
			 // number is the source device's, and it is zero when both ends share a network.
			 int remote_net_number = localDevice.getAddress().getNetworkNumber();
			 int local_net_number = remoteDevice.getAddress().getNetworkNumber();
			 int mac_len = localDevice.getAddress().getMacAddress().length();
			 
			 if (remote_net_number == local_net_number)
			 {
				 remote_net_number = 0;		
			 }
			 if(spymapconfig.get("netNum")!=null)
			 	spymapconfig.set("netNum",  BInteger.make(remote_net_number));
			 if(spymapconfig.get("maclen")!=null)
			 	spymapconfig.set("maclen",  BInteger.make(mac_len));
			  
			 byte[] arr = localDevice.getAddress().getMacAddress().getBytes();
	 
			 if (arr!=null) 
			 {
				 for(int i=0;i<arr.length;i++)
				 {
					 if (spymapconfig.get("macAddr"+i)!=null)
						 spymapconfig.set("macAddr"+i,  BInteger.make(arr[i]));
				 }
			 }
				
			 if (spymapconfig.get("objID")!=null)
				 spymapconfig.set("objID",  BInteger.make(objectID));		
			 
			 if (spymapconfig.get("propID")!=null)
			 	spymapconfig.set("propID",  BInteger.make(propID));
			     
			 if (spymapconfig.get("index")!=null)
			 	spymapconfig.set("index",  BInteger.make(priorityIndex));
		} 
		catch (LocalizableRuntimeException e)
		{
			throw e;
		} 
		catch (Exception e)
		{
			spymapconfig = null;
		}
		
		return spymapconfig;
 
	 }

	/**
	 * get the instance nuber of the corresponding target device of the link
	 */
	public static int getInstanceNumber(BComponent device)
	{
		int instance = -1;
		try
		{
			if(device instanceof BBacnetDevice)
			{
				instance =((BBacnetDevice)device).getConfig().getObjectId().getInstanceNumber();
			}
			else
			{
				throw new LocalizableException("Link Src/trg is not the BBacnetDevice","Invalid Argument");
			}
			
			BUtilityClass.LOG.trace("getInstanceNumber = "+ instance);
	
		}
		catch(Exception e)
		{
			instance = -1;
		}
		return instance;
	}
	 
	
	/***
	 * @param info - The poll/push info got from the controller's binding file
	 * @param srcDevice - the device to be matched against the binding info
	 * @param trgDevice - the device whose network number is treated as local
	 * @return srcDevice if it matches the binding info, otherwise null
	 */
	public static BBacnetDevice getDeviceFromBindingInfo(BindingInfo info, BBacnetDevice srcDevice,
											BBacnetDevice trgDevice) 
	{
		 try
		 {
			 BBacnetDevice device = null;
			 /*
			  * Compare the Info with the mac address mentioned in the Device, and if the network number
			  * and mac length also match, we have found the device....
			  */
			 if(info == null || srcDevice == null || trgDevice == null)
				 return null;		 
			
			 boolean status = false;
			 int [] arr = info.macAddr; 	//mac address of the remote device represented by the Device
			 byte arr1[] = srcDevice.getAddress().getMacAddress().getBytes();
			 
			 if(arr1 == null ||arr == null)
				 return null;
			 if(arr.length != arr1.length)
				 return null;
			 
			 // Each stored int is compared with the signed byte value, matching how the convert
			 // methods store mac bytes.
			 for(int i=0;i<arr.length && i<arr1.length; i++)
			 {		 
				 if(arr[i] == BInteger.make(arr1[i]).getInt())
				 {
					 status = true;
				 }
				 else
				 {
					 status = false;
					 break;
				 }
			 }
			 
			 int remoteDevNet = srcDevice.getAddress().getNetworkNumber();
			 
			 //Same network is stored as network number 0
			 int local_net_number = trgDevice.getAddress().getNetworkNumber();
			 if(remoteDevNet == local_net_number) remoteDevNet = 0;
			 
			 // A match needs the same network number (0 for a shared network), the same mac
			 // length, and every mac byte equal.
			 if( info.networkNo == remoteDevNet && info.macLen == srcDevice.getAddress().getMacAddress().length() && status)
			 {
				 device = srcDevice;
			 }			 
			 return device;
		 }
		 catch(RuntimeException e)
		 {
			return null;
		 }
	}
	
	
	
	/**
	 * Resolves the Information in the obsolete list and adds the corresponding link
	 * to the list of links to be removed. 
	 * @param device
	 * @param listToResolve
	 */
	public List resolveObsoleteLinks(BBacnetDevice device, List listToResolve)
	{
		try
		{
			
			BObsoleteLinksList obsoleteList = (BObsoleteLinksList) device.get("obsolete_link_list");
			BComponent [] links = obsoleteList.getChildComponents();
			
			for(int i=0; i< links.length; i++)
			{
				BObsoleteLink obsoleteLink = (BObsoleteLink)links[i];
				listToResolve.add(obsoleteLink.getBacnetLink());
			}		
			return listToResolve;
		}
		catch(Exception re)
		{
			return null;
		}
	}
	
	
	/**
	 * 
	 * @param table - vector of bindings from the table
	 * @return
	 */
	public BindingInfo[] getBindingsFromTable(BVector table)
	{
		  int index =0;
		  BComponent[] bindingInfo = table.getChildComponents(); 
		  BindingInfo[] binding = new BindingInfo[bindingInfo.length];
		  
		  for(index =0; index < bindingInfo.length; index++)
		  {
				// Rows are fetched by name row0..rowN-1, so the table must use contiguous names
				// matching its child count.
				bindingInfo[index] =(BComponent) table.get(row + index);
				binding[index]= new BindingInfo();
				
				Property  pd = bindingInfo[index].getProperty("netNum");	//Self implementation of the component will be called..
				binding[index].networkNo = bindingInfo[index].getInt(pd);
				
				pd = bindingInfo[index].getProperty("maclen");
				binding[index].macLen = bindingInfo[index].getInt(pd);
				
				// The mac array is sized from the stored maclen; a negative value would throw
				// here.
				binding[index].macAddr = new int[binding[index].macLen];
					
				for(int mac = 0; mac < binding[index].macLen; mac++)
				{
					pd = bindingInfo[index].getProperty("macAddr" + mac);
					binding[index].macAddr[mac] = bindingInfo[index].getInt(pd);
				}
				
				pd = bindingInfo[index].getProperty("objID");
				binding[index].objectID = bindingInfo[index].getInt(pd);
				
				pd = bindingInfo[index].getProperty("propID");
				binding[index].propID = bindingInfo[index].getInt(pd);
									
				pd = bindingInfo[index].getProperty("index");
				binding[index].priorityIndex = bindingInfo[index].getInt(pd);
			
				if (bindingInfo[index] instanceof BPushMapConfiguration)
				{
					BPushMapConfiguration temp = (BPushMapConfiguration)bindingInfo[index];
					//Logic here -> Take the SV index as it is, dont take the offset value..
					binding[index].svIndex = temp.getVarref(); 
				}
				else if (bindingInfo[index] instanceof BPollMapConfiguration)
				{
					BPollMapConfiguration temp = (BPollMapConfiguration)bindingInfo[index];
					binding[index].svIndex = temp.getVarref(); 
				}			 
		 } 
		 return binding;
	}	
	
	/**
	 * The obsolete Links information is stored in a list. 
     * 
     * This list contains enough information like device instance number, source and target
     * object references to identify the corresponding link uniquely from the set of list of 
     * links in the tool.  
     * 
     * The original link also needs to be stored, because, it will used when adding the link to
     * the Obsolete Link list, in order to differentiate between the 'push and the poll link'.
     * 
     * @param sourceComp
     */
	public void doAddObsoleteLinkToList(BComponent sourceComp) {
			
		try
		{
			if(sourceComp == null)
				 return;
		
			BObsoleteLink obsoleteLink = new BObsoleteLink();
			BValue trg = sourceComp.get("trg_device");
			BValue src = sourceComp.get("src_device");
			BValue link = sourceComp.get("bacnet_link");
			BValue srcObjRef = sourceComp.get("src_object_ref");
			BValue trgObjRef = sourceComp.get("trg_object_ref");		
			BValue sourceDevice = null;
			BOrd targetOrd = null;
			
			// Bind type 0 is push, where the target device holds the obsolete list. Any other type
			// swaps the two ends.
			if( ((BBacnetLink)link).getBindType() == 0 )
			{
				targetOrd = (BOrd)trg;
				sourceDevice = src;
			}
			else if(((BBacnetLink)link).getBindType() == 1)		
			{
				targetOrd = (BOrd)src;
				sourceDevice = trg;
			}
			else
			{
				targetOrd = (BOrd)src;
				sourceDevice = trg;
			}
			//sourceDevice holds the obsolete link list, targetOrd becomes the new source of the link
			
			if (sourceDevice == null || srcObjRef == null || trgObjRef == null || link == null)
			{
				return;
			}
			
			BBacnetDevice targetComponent = (BBacnetDevice)((BOrd)sourceDevice).resolve( getComponentSpace()).get();
			int instanceNo = getInstanceNumber(targetComponent);
			obsoleteLink.setDeviceID(instanceNo);
		
			((BBacnetLink) link).setLinkStatus(3);
			((BBacnetLink) link).setSourceOrd(targetOrd);
			obsoleteLink.setBacnetLink((BBacnetLink)link.newCopy());
			obsoleteLink.setSrcObjRef((BBacnetObjReference) srcObjRef.newCopy());
			obsoleteLink.setTrgObjRef((BBacnetObjReference) trgObjRef.newCopy());
			
			//Add the Link to the list..			
			BObsoleteLinksList list = (BObsoleteLinksList)targetComponent.get("obsolete_link_list");
			// Names use child count + 1, stepping past any name already taken after a removal.
			int count = list.getChildComponents().length;
			count = count +1;
			while (list.get("obsoletelink" + count) != null)
				count++;
			list.add("obsoletelink" + count, obsoleteLink);
			
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Removes all the links listed  in the obsoletelinklist 
	 * @param device
	 */
	
	public void doRemoveObsoleteLinks(BBacnetDevice device) 
	{
		try
		{
			 if(device != null)
			 {
				 BObsoleteLinksList list = (BObsoleteLinksList)device.get("obsolete_link_list");
				 if(list != null)
				 {
					 BComponent comp[] = list.getChildComponents();
					 if(comp != null)
					 {
						 // Names are taken from a snapshot array first, so removing entries does
						 // not disturb the loop.
						 for(int index = 0; index < comp.length ;index++)
						 {
	
							 list.remove(comp[index].getName());
						 }
					 }
				 }
			 }					 
		}
		catch(RuntimeException re)
		{
			BUtilityClass.LOG.trace("Exception in doRemoveObsoleteLinks()" , re);

		}
	}
	
	
	/**
	 * Remove obsolete links only if they match one of the given links
	 * @param device
	 * @param listToResolve
	 */
	public void removeObsoleteLinksOnlyIfLinksAreAdded(BBacnetDevice device,List listToResolve) 
	{
		try
		{
			 if(device != null)
			 {
				 BObsoleteLinksList list = (BObsoleteLinksList)device.get("obsolete_link_list");
				 if(list != null)
				 {
					 BComponent comp[] = list.getChildComponents();
					 if(comp != null)
					 {
						 for(int index = 0; index < comp.length ;index++)
						 {
							 for(int index1 =0;index1<listToResolve.size();index1++)			
							 {
								 if(((BBacnetLink)listToResolve.get(index1)).areLinksEqual((BObsoleteLink)comp[index]))
								 {
									 // Nothing breaks out after a removal, so a second equal link
									 // in the list tries to remove the same name again; any
									 // exception stops the whole pass.
									 list.remove(comp[index].getName());
								 }
							 }
						 }
					 }
				 }
			 }					 
		}
		catch(RuntimeException re)
		{
			BUtilityClass.LOG.trace("Exception in removeObsoleteLinksOnlyIfLinksAreAdded" , re);

		}
	}
	
	
	/**
	 * removes the obj reference from the device..
	 * @param actionTarget - the object ref to be removed
	 */
	public void doRemoveObjReference (BBacnetObjReference actionTarget) {
		
		Slot slotToBeRemoved = null;
		BComponent targetComp = null;
		BBacnetNetMgmt network = null;
		BLink[] link = null;
		Knob[] knobs =null;
		
		try
		{		
			if(actionTarget == null)
				return;
			
			targetComp = (BBacnetDevice)actionTarget.getParent();
			
			if(targetComp == null)
				return;
			
			network = LinkUtil.getLinkManager( (BBacnetDevice)targetComp );
			slotToBeRemoved = targetComp.getSlot(actionTarget.getName());
			
			//Lease this component for removing the links..			
			BUtilityClass.customLease(this, 0);
			
			//Remove all the links associated with the object reference..
			link = targetComp.getLinks(slotToBeRemoved);
			knobs = targetComp.getKnobs(slotToBeRemoved);
						
			if(link != null)
			{
				for(int index = 0; index < link.length;index++)
				{
					if(link[index] instanceof BBacnetLink)
					{
						// Only BACnet links are removed; other link types on this slot are left.
						targetComp.remove(link[index]);
					}
				}
			}
							
			if(knobs != null )
			{				
				for(int index=0; index< knobs.length; index++)
				{
					if (network != null)
					{
						BBacnetLink linkForKnob = LinkUtil.getLinkForKnob(knobs[index], network);	
						// Knob targets are resolved through the network's component space to find
						// the link held on the other device.
						BComponent knobTarget = (BBacnetDevice)knobs[index].getTargetOrd().resolve(network.getComponentSpace()).get();
						if(linkForKnob != null && knobTarget != null)
						{
							knobTarget.remove(linkForKnob);
						}
						
					}
				}
			}
			
			if (actionTarget != null)
			{
				targetComp.remove(actionTarget.getName());
			}
			
		}
		catch(RuntimeException re)
		{
			re.printStackTrace();

		}
}

	/**
	 * Returns the bind type for a link from the source to the target component:
	 * push (0) if the source can still take a push, poll (1) if the target can still take a poll,
	 * MAX_PUSH_POLL_REACHED if the bindable devices are full, BOTH_3RD_PARTY_DEVICE if neither is bindable.
	 */
	public int getBindType(BComponent srcComp, BComponent trgComp)
	{
		// Push is preferred. Poll is tried only when the source is full or not bindable. -1 means
		// nothing was chosen.
		int bindType = -1;
		boolean srcBindable = false;
		boolean trgBindable = false;
		
		if(LinkUtil.isBindableDevice(srcComp))
		{
			srcBindable = true;
			// The limit is strict: with 256 existing pushes no more push is allowed.
			if(MAX_PUSH_COUNT > getPushCount(srcComp))
			{
				bindType = 0;
			}
			else if(LinkUtil.isBindableDevice(trgComp))
			{
				trgBindable = true;
				if(MAX_POLL_COUNT > getPollCount(trgComp))
					bindType = 1;
			}
		}
		else if(LinkUtil.isBindableDevice(trgComp))
		{
			trgBindable = true;
			if(MAX_POLL_COUNT > getPollCount(trgComp))
				bindType = 1;
		}
		
		if(!srcBindable && !trgBindable)
		{
			bindType = BOTH_3RD_PARTY_DEVICE;
		}
		else if(bindType == -1)
		{
			bindType = MAX_PUSH_POLL_REACHED;
		}
		return bindType;
	}
	
	/**
	 * Counts the push links on the knobs of the component.
	 */
	private final int getPushCount(BComponent comp)
	{
		int count = 0;
		comp.loadSlots();
		Knob[] kb = comp.getKnobs();
		for(int index = 0; index < kb.length; index++)
		{
			BLink link = kb[index].getLink();
			if(link == null)
			{
				BBacnetNetMgmt bacnetNet = null;
				// Knobs with no attached link are looked up through the network manager, because
				// push links live on the other device.
				BBacnetNetwork network = LinkUtil.getNetworkForDevice((BBacnetDevice)comp);
				if(network != null)
				{
					bacnetNet = (BBacnetNetMgmt)network.get("BacnetNetMgmt");
				}
				link = LinkUtil.getLinkForKnob(kb[index], bacnetNet);
				if(link == null)
					continue;
			}
			if(link instanceof BBacnetLink && ((BBacnetLink)link).getBindType() == 0)
				count++;
		}
		return count;
	}
	
	/**
	 * Counts the poll links on the component.
	 */
	private final int getPollCount(BComponent comp)
	{
		int count = 0;
		comp.loadSlots();
		BLink[] links = comp.getLinks();
		for(int index = 0; index < links.length; index++)
		{
			if(links[index] instanceof BBacnetLink && 1 == ((BBacnetLink)links[index]).getBindType())
				count++;
		}
		return count;
	}
	  
	/**
	 * Adds the source and target object references to their devices if not present.
	 * @param actionTarget BComponent
	 * 
	 */
	public void doAddObjReference (BComponent actionTarget)
	{
		
		BOrd trgDevice = (BOrd)actionTarget.get("src_device");
		BOrd trgDeviceDest = (BOrd)actionTarget.get("trg_device");
		BBacnetObjReference trgObjRef = (BBacnetObjReference)actionTarget.get("src_object_ref");
		BBacnetObjReference trgObjRefDest = (BBacnetObjReference)actionTarget.get("trg_object_ref");

		checkAndAddReference(trgDevice, trgObjRef);
		checkAndAddReference(trgDeviceDest,trgObjRefDest);
	}
	
	/**
	 * Check if the object reference is added in the device, and if not add it..
	 * 
	 * @param srcOrd
	 * @param objRef
	 */
	private final void checkAndAddReference(BOrd srcOrd, BBacnetObjReference objRef)
	{
	  BComponent dest = null;
	  String refName = null;
	  
 	  if(srcOrd != null)
 		 dest = (BComponent) srcOrd.resolve( getComponentSpace()).get();
 	  
 	  if(dest != null && objRef != null)
 	  {
 		  refName = objRef.getObjName();
 		  // An existing slot of the same name is kept; the copy is added and flagged only when
 		  // absent.
 		  if(dest.get(refName) == null)
 		  {
 			dest.add(refName,objRef.newCopy());
 			setResetFlag(dest,objRef);
 		  }
 	  } 	  
	}
 /**
  * 	Reset the flags as per the object type
  * @param obj
  * @param objRef
  */

	private final void setResetFlag(BComponent obj, BBacnetObjReference objRef)
	{
		if(obj == null || objRef == null)
			 return;
		String refName = objRef.getObjName();
		int objType =		objRef.getObjType();
		// Slot flags depend on object type; types other than 0 and 1 keep default flags.
		if (objType == 0)
			{
				obj.setFlags(obj.getSlot(refName), 1026); 
			}
			else if (objType == 1) 
			{
			    
				obj.setFlags(obj.getSlot(refName), 2); 
			}

	}

	
	/**
	 * Adding a link between the source and the target...
	 * @param device - device at which the source data point is present
	 * @param link - bacnet link from the source to the target.
	 * @param bindType - the binding direction ( push/poll/none, which reflects the knobs...)
	 */
	public void addLinkAndActivate(BComponent device, BLink link, int bindType)
	{
		BBacnetLink newlink = null;
		if (link instanceof BBacnetLink )
		{
			newlink = (BBacnetLink)link;
		}
		else
		{
			newlink = new BBacnetLink(link);
			newlink.setLinkStatus(0);
		}
		newlink.setBindType(bindType);
		
		//Generate a unique slot name for the link.
		String slotName = ((ComponentSlotMap)device.fw(1)).generateUniqueSlotName("Link");	
		device.add(slotName,newlink);
		newlink.activate();
		
		// Adding a link to a bindable device sets device status to 2.
		if(LinkUtil.isBindableDevice(device))
		{
			this.setDeviceStatus(2);
		}		
		
	}
	
	 /**
	  * Remove the selected link from the device it is present
	  * @param link - link to be removed
	  */
	public boolean removeLink(BBacnetLink link)
	{
		if(link == null)
			return false;
		
		 BComponent targ_comp_handle= (BComponent)link.getTargetComponent();		
 
	    //   there is no link to this  device
		if(targ_comp_handle== null)
			 return false;
		
		targ_comp_handle.remove(link);
		return true;
	}
	
	
	/**
	 * Clears the bindings in spyder for a spyder device..
	 * @return BInteger status
	 */
	public BInteger clearBindings() {
		
		if  (objSpyderOnlineUtil == null)
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		
		BInteger istatus = null;
		
		istatus = objSpyderOnlineUtil.clearBindings();
		
	   return istatus;
	}
	
	
	
	public BInteger learnLinks()
	{
		if  (objSpyderOnlineUtil == null)
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		
		BInteger istatus = null;
		
		istatus = objSpyderOnlineUtil.learnLinks();
		
	   return istatus;
	}

	/**
	 * Set the Device Status with the value given..
	 * @param value
	 */
	public void setDeviceStatus(int value)
	{
		
		if(objSpyderOnlineUtil == null)
		{
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		}
		objSpyderOnlineUtil.setDeviceStatus(value);
	}
	
	/**
	 * Set the device status to commision only if it has the STATUS_CHANGE_OF_BINDINGS
	 * Or to STATUS_COMMISSIONING
	 *
	 */
	public void changeDeviceStatus()
	{
		if(objSpyderOnlineUtil == null)
		{
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		}
		objSpyderOnlineUtil.changeDeviceStatus();
	}
	
	/**
	 * Get the device status of the device
	 * @return
	 */
	public int getDeviceStatus()
	{
		if(objSpyderOnlineUtil == null)
		{
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		}
		return objSpyderOnlineUtil.getDeviceStatus();
	}
	
	public BBoolean checkDeviceState() {
	
		if(objSpyderOnlineUtil == null)
		{
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		}
		return objSpyderOnlineUtil.checkDeviceState();
	}

	
	public BBoolean isDeviceOnline()
	{
		if(objSpyderOnlineUtil == null)
		{
			objSpyderOnlineUtil = new BSpyderOnlineUtil(objDevice);
		}
		return objSpyderOnlineUtil.isDeviceOnline();
		 
	}

	
	/**
	 * Updates the link status of all the pollmap and pushmap objects.
	 * @param actionTarget
	 */
	public void updateLinkStatus(BBacnetDevice actionTarget)
	{
		BBacnetBindingUtil bacnetClass = LinkUtil.getBacnetBindingUtil(actionTarget);
		actionTarget.loadSlots();
		BLink[] links = actionTarget.getLinks();
		Knob[] kb =	actionTarget.getKnobs();
	 	BLink link = null;
 
		//Reset the link status of the poll links on this device
		for(int index = 0; index < links.length;index++)
		{
			link = links[index];
			if(link instanceof BBacnetLink  )
			{
				if( 1 == (((BBacnetLink)link).getBindType()))
				{
					// Only links with status 1 are reset to 0; other statuses such as 3 are left.
					if( ((BBacnetLink)link).getLinkStatus() == 1)
						((BBacnetLink)link).setLinkStatus(0);
				}
			 
			}
		}		
		
		// Traverse thru all the knobs, and reset the link status of the push links
		 for(int index = 0;  index < kb.length; index++)
		 { 			
			link = kb[index].getLink();
				 
			if(link == null)
			{
				BBacnetNetMgmt bacnetNet = null; 
				BBacnetNetwork network = LinkUtil.getNetworkForDevice(actionTarget);
	
				if(network != null)
				{
					bacnetNet = (BBacnetNetMgmt)network.get("BacnetNetMgmt");						
				}       
				link = LinkUtil.getLinkForKnob(kb[index], bacnetNet);
				if(link == null)
					 continue;
			}						
	 
			if(link instanceof BBacnetLink)
			{
				BBacnetLink sublink= (BBacnetLink)link;
				 
				if (0 == sublink.getBindType())
				{
					if( ((BBacnetLink)link).getLinkStatus() == 1)
						((BBacnetLink)link).setLinkStatus(0);
				}								 
			}							
		 }
		try {
			// Obsolete links are cleared after the statuses are reset; a failure is logged and
			// does not undo the resets.
			bacnetClass.removeObsoleteLinks(actionTarget);
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception coming in the Action:removeObsoleteLinks...");
		}	
	}
	
	/*
	* Enable Disable trend,EventEnrollment and notifcation class
	*/
	public void enableDisableAlarms(BBacnetDevice bacnetDevice) {
		BSpyderOnlineUtil 	spyderOnlineUtil = 	new BSpyderOnlineUtil(bacnetDevice);
		spyderOnlineUtil.enableDisableAlarms();
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetBindingUtil.class);

	private final void initFields() {
		
		objDevice = null;
		objSpyderOnlineUtil = null;
		objConversionUtil = null;
	}
	
	
	public BBacnetBindingUtil() 
	{
		initFields();
		objConversionUtil = new ByteArrayConversionUtil();  
	}
	
	
	
BBacnetDevice objDevice;
	
	BSpyderOnlineUtil objSpyderOnlineUtil;
	
	ByteArrayConversionUtil objConversionUtil;
	
	/**
	 * Name of the entry in the bindings file vector holding the push table
	 */
	private static final String BINDING_PUSH_STORE = "binding_push_store";
	
	/**
	 * Name of the entry in the bindings file vector holding the poll table
	 */
	private static final String BINDING_POLL_STORE = "binding_poll_store";
		

	  
}
