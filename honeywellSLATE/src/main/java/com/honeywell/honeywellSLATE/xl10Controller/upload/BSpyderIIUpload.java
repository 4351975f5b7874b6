package com.honeywell.honeywellSLATE.xl10Controller.upload;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BKFDeCompilation;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BISylkDevice;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BProxyFileDeviceData;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkFileZeroStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkVersionInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.LinksInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.SylkUtility;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableGroupConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableGroupConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableSendConfigurationDescriptor;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.PublicVariableSendConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.driver.BDevice;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BSpyderIIUpload
	extends BPiranhaUpload
{

	public BSpyderIIUpload()
	{
		initFields();
	}

	public Type getType()
	{
		return TYPE;
	}

	protected void InitializeFileVariables()
	{
		super.InitializeFileVariables();
		// Both PVID stores are rebuilt from the current device and model info.
		// createPVIDSendTableMap reads its entries from them.
		pvidSendConfigStore = new PublicVariableSendConfigurationStore((ISpyderDevice)objDevice, objModelInfo);
		pvidGroupConfigStore = new PublicVariableGroupConfigurationStore((ISpyderDevice)objDevice, objModelInfo);
	}

	public void setNetworkUpload(INetworkUpload networkUpload)
	{
		objNetworkUpload = networkUpload;
		// Gives the network upload a back reference to this object.
		objNetworkUpload.setUploadObject(this);
	}

	public boolean InitializeReferences()
	{
		boolean initialized = super.InitializeReferences();
		mapInOutParams = new HashMap();
		invalidPVID = (char)0xffff;
		return initialized;
	}

	int ReadDataFromController()
	{
		// The proxy parse in the condition runs even when readFile failed, because it is evaluated
		// first. The result is success only when both succeed.
		int readResult = objNetworkUpload.readFile();
		if(readProxyDataAndPopulateStores() && readResult == ERR_SUCCESS)
			return ERR_SUCCESS;
		else
			return -1;
	}

	/**
	 * Returns true for a model that supports at most one Sylk device (single-device proxy layout)
	 * and false for the multi-device layout.
	 */
	private final boolean getSpyderDeviceType()
	{
		if(objModelInfo.getSylkModelInfo().getMaxDevicesSupported() <= 1)
			return true;
		else
			return false;
	}

	public boolean readProxyDataAndPopulateStores()
	{
		int offset = 0;
		ByteArrayConversionUtil conversionUtil = new ByteArrayConversionUtil();
		// Requests PROXY_FILE_STORAGE_SIZE - 1 bytes, which is 5119 with the default. The
		// untouched copy is what later goes to truncateAndUpdateBinary on a full upload, or to the
		// data manager on a quick upload.
		byte proxyData[] = objNetworkUpload.readProxyFile(PROXY_FILE_STORAGE_SIZE - 1);
		byte proxyDataCopy[] = new byte[proxyData.length];
		System.arraycopy(proxyData, 0, proxyDataCopy, 0, proxyData.length);
		if(proxyData.length < 4)
			return false;
		int header = BUtilityClass.unsignedByteArrayToInt(proxyData, 0, 2);
		int dataLength = BUtilityClass.unsignedByteArrayToInt(proxyData, 2, 2);
		// an erased header with no data means the proxy file is empty
		if(header == 65535 && dataLength == 0)
		{
			// The empty layout maps offset 0 to 46 bytes and offset 46 to 124 bytes. Together they
			// cover the 170 bytes that precede the first file in the multi-device layout.
			mapProxyOffsetInfo = getEmptyProxyOffsetInfo();
			return true;
		}
		BSylkDeviceDescriptor deviceDescriptors[];
		boolean singleDevice = getSpyderDeviceType();
		if(!singleDevice)
		{
			// In the multi-device layout, the first length counts the device table that follows
			// the 4-byte header.
			if(dataLength > proxyData.length - 4)
				return false;
			// Records are counted by FILE_DEVICE_DATA_LENGTH but walked 3 bytes apart, with bytes
			// 1 and 2 of each record giving the major and minor type. The check keeps that walk
			// inside deviceData.
			int deviceCount = dataLength / BProxyFileDeviceData.FILE_DEVICE_DATA_LENGTH;
			if(deviceCount * 3 > dataLength)
				return false;
			byte deviceData[] = new byte[dataLength];
			System.arraycopy(proxyData, 4, deviceData, 0, dataLength);
			deviceDescriptors = new BSylkDeviceDescriptor[deviceCount];
			int deviceOffset = 0;
			for(int d = 0; d < deviceCount; d++)
			{
				deviceDescriptors[d] = new BSylkDeviceDescriptor();
				deviceDescriptors[d].setDevTypeMajor(deviceData[deviceOffset + 1]);
				deviceDescriptors[d].setDevTypeMinor(deviceData[deviceOffset + 2]);
				deviceOffset += 3;
			}

			if(proxyData.length < 50)
				return false;
			// The descriptor table length is then read from bytes 48-49. With offset 46, the table
			// itself starts at byte 50.
			dataLength = BUtilityClass.unsignedByteArrayToInt(proxyData, 48, 2);
			offset = 46;
		} else
		{
			deviceDescriptors = new BSylkDeviceDescriptor[1];
			deviceDescriptors[0] = new BSylkDeviceDescriptor();
			// In the single-device layout, the descriptor table follows the header directly, and
			// the one device is typed as major 3, minor 0.
			deviceDescriptors[0].setDevTypeMajor(3);
			deviceDescriptors[0].setDevTypeMinor(0.0F);
		}
		if(dataLength < 0 || dataLength > proxyData.length - offset - 4)
			return false;
		// The descriptor count is the length divided by 3, with any remainder dropped. For
		// example, a length of 10 yields 3 descriptors.
		int descriptorCount = dataLength / 3;
		BVector descriptorVector = new BVector();
		byte descriptorData[] = new byte[dataLength];
		System.arraycopy(proxyData, offset + 4, descriptorData, 0, dataLength);
		for(int d = 0; d < descriptorCount; d++)
			descriptorVector.add((new StringBuffer("descriptor")).append(d).toString(), new BProxyFileDescriptor());

		// Decodes the table big-endian into the empty descriptor slots, in the order they were
		// added.
		conversionUtil.fromByteArrayInBigEndianFormat(descriptorData, descriptorVector);
		BBlob fileBlobs[];
		Property properties[];
		int filePos;
		// File data starts right after the descriptor table for one device, or at fixed byte 170
		// for multiple devices.
		if(singleDevice)
			filePos = dataLength + 4;
		else
			filePos = 170;
		properties = descriptorVector.getDynamicPropertiesArray();
		fileBlobs = new BBlob[properties.length];
		ArrayList fileZeroIndexes = new ArrayList();
		ArrayList deviceAddresses = new ArrayList();
		Array fileZeroOffsets = new Array(Integer.class);
		for(int f = 0; f < properties.length; f++)
		{
			BProxyFileDescriptor fileDescriptor = (BProxyFileDescriptor)descriptorVector.get(properties[f]);
			// Each file is framed as a 2-byte checksum, then a 2-byte length (byte-swapped before
			// conversion), then the data, and the blob keeps the whole frame. For example, a
			// length of 10 at filePos 170 gives a 14-byte blob and moves filePos to 184.
			if(filePos < 0 || filePos > proxyData.length - CHECKSUM_BYTES - LENGTH_BYTES)
				return false;
			byte lengthBytes[] = new byte[LENGTH_BYTES];
			for(int b = 0; b < LENGTH_BYTES; b++)
				lengthBytes[b] = proxyData[filePos + CHECKSUM_BYTES + b];

			int fileLength = BUtilityClass.unsignedByteArrayToInt(BUtilityClass.swapByteArray(lengthBytes, 0, LENGTH_BYTES));
			if(fileLength < 0 || fileLength > proxyData.length - filePos - CHECKSUM_BYTES - LENGTH_BYTES)
				return false;
			byte fileData[] = new byte[CHECKSUM_BYTES + LENGTH_BYTES + fileLength];
			System.arraycopy(proxyData, filePos, fileData, 0, CHECKSUM_BYTES + LENGTH_BYTES + fileLength);
			int fileStart = filePos;
			filePos += CHECKSUM_BYTES + LENGTH_BYTES + fileLength;
			fileBlobs[f] = BBlob.make(fileData);
			// File ID 0 opens a new device's file set. Its frame offset, descriptor index and
			// destination address are kept in three lists in matching order.
			if((int)fileDescriptor.getFileID() == 0)
			{
				fileZeroOffsets.add(new Integer(fileStart));
				fileZeroIndexes.add(new Integer(f));
				deviceAddresses.add(new Integer((int)fileDescriptor.getDestAddr()));
			}
		}

		if(!objDevice.getQuickUploadFlag())
		{
			// On a full upload, device types come from deviceDescriptors by position, so there may
			// be no more file zeros than descriptors.
			if(fileZeroIndexes.size() > deviceDescriptors.length)
				return false;
			TypeInfo deviceTypes[] = Sys.getRegistry().getTypes(BISylkDevice.TYPE.getTypeInfo());
			BISylkDevice sylkDevices[] = new BISylkDevice[fileZeroIndexes.size()];
			Map sendTableMaps[] = new Map[fileZeroIndexes.size()];
			for(int d = 0; d < fileZeroIndexes.size(); d++)
			{
				BBlob fileZeroBlob = fileBlobs[((Integer)fileZeroIndexes.get(d)).intValue()];
				BSylkFileZeroStore fileZeroStore = new BSylkFileZeroStore();
				byte fileZeroData[] = fileZeroBlob.copyBytes();
				// File zero is byte-order adjusted and decoded, and its hardware table is stamped
				// with the descriptor's type. The first registered BISylkDevice type whose
				// instance accepts the store is then chosen.
				fileZeroStore.changeEndinessAndUpdateTableLength(fileZeroData, 0, true);
				conversionUtil.fromByteArrayInBigEndianFormat(fileZeroData, fileZeroStore);
				BSylkVersionInfo versionInfo = (BSylkVersionInfo)fileZeroStore.getHardwareInformationTable();
				versionInfo.setDeviceType(deviceDescriptors[d].getDevTypeMajor());
				versionInfo.setDeviceTypeMinor(deviceDescriptors[d].getDevTypeMinor());
				for(int t = 0; t < deviceTypes.length; t++)
				{
					BISylkDevice candidate = (BISylkDevice)deviceTypes[t].getInstance();
					if(candidate.isCurrentDeviceOfType(fileZeroStore))
					{
						sylkDevices[d] = candidate;
						break;
					}
				}

				// The send table map is built from the PVID stores for this device's destination
				// address.
				sendTableMaps[d] = createPVIDSendTableMap(((Integer)deviceAddresses.get(d)).intValue());
			}

			for(int d = 0; d < fileZeroIndexes.size(); d++)
			{
				int firstFile = ((Integer)fileZeroIndexes.get(d)).intValue();
				int lastFile = descriptorCount - 1;
				// A device owns the files from its file zero up to the next file zero, or up to
				// the last descriptor. With file zeros at 0 and 3 and 5 descriptors, device 0 gets
				// files 0-2 and device 1 gets files 3-4.
				if(d < fileZeroIndexes.size() - 1)
					lastFile = ((Integer)fileZeroIndexes.get(d + 1)).intValue() - 1;
				BBlob deviceBlobs[] = new BBlob[lastFile - firstFile + 1];
				for(int b = 0; b < deviceBlobs.length; b++)
					deviceBlobs[b] = fileBlobs[firstFile + b];

				LinksInfo linksInfo = new LinksInfo();
				// Every device is given the same in/out and slot map instances, which FormLinks
				// later passes to createLinks. Only the send table differs per device.
				linksInfo.setMapInOutSlot(mapInOutParams);
				linksInfo.setMapInSlot(mapPVIDtoSlotNames);
				linksInfo.setMapOutSlot(mapSlottoPVID);
				linksInfo.setMapSendTable(sendTableMaps[d]);
				int deviceAddress = ((Integer)deviceAddresses.get(d)).intValue();
				sylkDevices[d].fullDecompile(deviceBlobs, objTempApplicationLogicComponent, linksInfo, deviceAddress, deviceDescriptors[d]);
			}

			truncateAndUpdateBinary(proxyDataCopy, 31, false);
			mapProxyOffsetInfo = getFullProxyOffsetInfo(fileZeroOffsets, proxyData, filePos, singleDevice);
			return true;
		}
		// On a quick upload, devices already in the current logic are looked up by Sylk address.
		// Each one takes as many blobs as its device info reports files, starting at its file
		// zero.
		BISylkDevice existingDevices[] = SylkUtility.getAllSylkDevices(objCurrentApplicationLogic);
		HashMap devicesByAddress = new HashMap();
		for(int d = 0; d < existingDevices.length; d++)
		{
			int sylkAddress = existingDevices[d].getSylkAddress();
			devicesByAddress.put(new Integer(sylkAddress), existingDevices[d]);
		}

		for(int d = 0; d < fileZeroIndexes.size(); d++)
		{

			int firstFile = ((Integer)fileZeroIndexes.get(d)).intValue();
			int deviceAddress = ((Integer)deviceAddresses.get(d)).intValue();
			BISylkDevice sylkDevice = (BISylkDevice)devicesByAddress.get(new Integer(deviceAddress));
			int fileCount = sylkDevice.getDeviceInfo().getNumberofFilesCount();
			if(fileCount < 0 || fileCount > fileBlobs.length - firstFile)
				return false;
			BBlob deviceBlobs[] = new BBlob[fileCount];
			for(int b = 0; b < fileCount; b++)
				deviceBlobs[b] = fileBlobs[firstFile + b];

			sylkDevice.quickDecompile(deviceBlobs, (BApplicationLogic)(BComponent)objCurrentApplicationLogic);
		}

		((ISpyderDevice)objDevice).getSpyderDataManager().updateProxyFileData(proxyDataCopy);
		return true;
	}

	private final Map getFullProxyOffsetInfo(Array fileZeroOffsets, byte proxyData[], int endOffset, boolean singleDevice)
	{
		// Insertion order is kept, so regions stay in the order they were added. Each value is the
		// length of the region starting at its key.
		Map map = new LinkedHashMap();
		int start = 0;
		if(singleDevice)
			map.put(new Integer(0x186a0), new Integer(0x186a0));
		for(int index = 0; index < fileZeroOffsets.size(); index++)
		{
			int fileStart = ((Integer)fileZeroOffsets.get(index)).intValue();
			// For each file zero, two entries are added: the gap from the last region end to the
			// frame, then its 2-byte length field at fileStart + 2. The next region starts 14
			// bytes into the frame. For example, one file zero at 200 gives (0,200), (202,2) and
			// start 214.
			map.put(new Integer(start), new Integer(fileStart - start));
			map.put(new Integer(fileStart + 2), new Integer(2));
			start = fileStart + 14;
		}

		// The closing region up to endOffset is added only once a file zero was recorded, since
		// the single-device entry alone leaves size 1.
		if(map.size() > 1)
			map.put(new Integer(start), new Integer(endOffset - start));
		return map;
	}

	private final Map getEmptyProxyOffsetInfo()
	{
		Map map = new LinkedHashMap();
		map.put(new Integer(0), new Integer(46));
		map.put(new Integer(46), new Integer(124));
		return map;
	}

	protected String getNVName(int index)
	{
		// Indexes nvNames directly, so the caller must keep index in range.
		return nvNames[index];
	}

	protected Map createPVIDSendTableMap(int destAddr)
	{
		Map map = new HashMap();
		HashSet groupIds = new HashSet();
		// Collects the indexes, among the first numGroupTableEntries groups, whose destination
		// address matches destAddr.
		for(int j = 0; j < numGroupTableEntries; j++)
		{
			PublicVariableGroupConfigurationDescriptor groupDescriptor = (PublicVariableGroupConfigurationDescriptor)pvidGroupConfigStore.getDataItem(j);
			if(destAddr == (int)groupDescriptor.getDestAddr())
				groupIds.add(new Integer(j));
		}

		for(int k = 0; k < numSendTableEntries; k++)
		{
			PublicVariableSendConfigurationDescriptor sendDescriptor = (PublicVariableSendConfigurationDescriptor)pvidSendConfigStore.getDataItem(k);
			// Send entries in those groups map destination PVID to local PVID. A repeated
			// destination PVID keeps the last entry.
			if(groupIds.contains(new Integer((int)sendDescriptor.getGroupID())))
				map.put(new Integer((int)sendDescriptor.getDestPVID()), new Integer((int)sendDescriptor.getLocalPVID()));
		}

		return map;
	}

	protected int FormLinks()
	{
		// Device links are created before the inherited links. Failure is reported only when both
		// steps fail.
		int linkResult = createLinks(mapInOutParams, mapPVIDtoSlotNames);
		int superResult = super.FormLinks();
		if(linkResult != ERR_SUCCESS && superResult != ERR_SUCCESS)
			return -1;
		else
			return ERR_SUCCESS;
	}

	public int uploadFromController(BIApplication application)
	{
		objTempApplicationLogic = (BApplicationLogic)application;
		BUtilityClass.LOG.trace("UploadFromController in SPyderII upload");
		int result = super.uploadFromController(application);
		if(kfDeCompiler != null)
		{
			BKFConfig kfConfig = kfDeCompiler.getObjKFConfig();
			if(kfConfig != null)
				kfConfig.resetFlags();
		}
		// Only full uploads pass the proxy offset map to the data manager. Quick uploads stored
		// the raw proxy bytes there instead.
		if(!objDevice.getQuickUploadFlag())
			((ISpyderDevice)objDevice).getSpyderDataManager().updateFullProxyDataInfo(mapProxyOffsetInfo);
		return result;
	}

	public void uploadDlsAndSchedule(BDevice device)
	{
		super.uploadDlsAndSchedule(device);
	}

	private final void initFields()
	{
		// Stays null until readProxyDataAndPopulateStores builds it.
		mapProxyOffsetInfo = null;
	}

	public static final Type TYPE;
	public static int PROXY_FILE_STORAGE_SIZE = 5120;
	/**
	 * CHECKSUM_BYTES and LENGTH_BYTES together size the 4-byte frame header that precedes each
	 * file in the proxy data.
	 */
	public static int CHECKSUM_BYTES = 2;
	public static int LENGTH_BYTES = 2;
	private static final int DEVICE_TYPE_MAJOR = 3;
	private static final int DEVICE_TYPE_MINOR_TR70 = 0;
	public PublicVariableSendConfigurationStore pvidSendConfigStore;
	public PublicVariableGroupConfigurationStore pvidGroupConfigStore;
	protected Map mapInOutParams;
	protected String nvNames[];
	public int numGroupTableEntries;
	public int numSendTableEntries;
	BKFDeCompilation kfDeCompiler;
	private Map mapProxyOffsetInfo;

	static 
	{
		TYPE = Sys.loadType(BSpyderIIUpload.class);
	}
}
