/*
 * Declares the values an implementation supplies for the mandatory XIF content: a header as text
 * lines, many single int values, a self-documentary string, and indexed message-tag and
 * file-section text. Most members take no argument and return an int, while a few take an index,
 * count or slot that selects or sizes the result. The interface holds no state and sets no call
 * order, so any ordering or caching rules belong to each implementation.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

//-------------------------------------------------------------------------------------------------
//	Interface IMandatoryXIF
//-------------------------------------------------------------------------------------------------
public interface IMandatoryXIF
{
	
	public int getMandatoryXIFHeaderLines();
	/**
	 * Takes both a bytes-per-line width and a number of lines from the caller and returns the
	 * header as an array of strings rather than one block of text.
	 */
	public String[] getMandatoryXIFHeader(
			int nBytesInLine,
			int nNumberOfLines );	
	public int getNumberOfDomain();
	public int getNumberOfAddressTableEnteries();
	/**
	 * Like the other is-, does- and allowed-style queries here, this returns an int rather than a
	 * boolean, so implementations express the answer as a number.
	 */
	public int isIncomingApplicationMessagesHandled();
	public int numberOfStaticNV();
	public int numberOfMsgTag();
	/**
	 * One of several queries that take an int argument; the interface does not say how the
	 * argument changes the result, so check the implementation before passing values.
	 */
	public int numberOfNetworkInputBuffers( int nToBeCalculated );
	public int numberOfNetworkOutputBuffers();
	public int numberOfPriorityNetworkOutputBuffers();
	public int numberOfPriorityApplicationOutputBuffers();
	public int numberOfApplicationOutputBuffers();
	public int numberOfApplicationInputBuffers();
	public int networkInputBuffersSize();
	public int networkOutputBuffersSize();
	public int applicationOutputBuffersSize();
	public int applicationInputBuffersSize();
	public int applicationType( int n );
	public int sizeOfNVConfigurationTable();
	public int numberOfReceiveTransactionBuffer();
	public int numberOfNVAliasTableEnteries( int n );
	public int isRelaxedBindingConstraintsAllowed();
	public int isStatisticsRelativeAddressReferencesAllowed();
	public int maximumSizeMemoryBlockThatCanBeWritten();
	public int maximumNumberOfNVSupportedByDevice();
	public int getProtocolProcessorModel();
	public int getProtocolProcessorClockRate();
	public int getSystemFirmwareRevisionNumber();
	public int getReceiveTransactionBlockSizeInBytes();
	public int getTransactionControlBlockSizeInBytes();
	public int getOnChipRamConfiguration( int nIndex );
	public int getOffChipRamConfiguration();
	public int getDomainTableEntrySize();
	public int getAddressTableEntrySize();
	public int getNVConfigurationTableEntrySize();
	public int getNumberOfBytesFromDomainAreaToEEPROM( int nEPROM );
	public int getNVAliasTableEntrySize();
	public int isStandardTransceiverTypeUsed();
	public int getStandardTransceiverTypeID();
	public int getReservedValue();
	public int getTransceiverInterfaceType();
	public int getTransceiverInterfaceRate();
	public int getNumberOfPrioritySlotOnChannel();
	public int getMinimumClockRateForChannel();
	public int getAveragePacketSize();
	public int getProtocolProcessorOscillatorAccuracy();
	public int getProtocolProcessorOscillatorWakeUpTime();
	public int getChannelBitRate();
	public int getSpecialPurposeModeAlternateChannelBitRate();
	public int isSpecialPurposeModeTransceiverControlsThePreamble();
	public int getSpecialPurposeModeWakeUpPinDirection();
	public int doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData();
	public int getGeneralPurposeDataUsedForSpecialPurpose_1();
	public int getGeneralPurposeDataUsedForSpecialPurpose_2( int n );
	public int getGeneralPurposeDataUsedForSpecialPurpose_3();
	public int getGeneralPurposeDataUsedForSpecialPurpose_4();
	public int getGeneralPurposeDataUsedForSpecialPurpose_5();
	public int getGeneralPurposeDataUsedForSpecialPurpose_6();
	public int getGeneralPurposeDataUsedForSpecialPurpose_7();
	public int getReceiveStartDelay();
	public int getReceiveEndDelay();
	public int getInterminateTime();
	public int getMinimumInterpacketTime();
	public int getPreambleLength();
	public int getTurnAroundTime();
	public int getMissedPreambleTime();
	public int getPacketQualificationTime();
	public int doesRawDataOverridesTimingValues();
	public int getRawDataClockRate();
	public int getRawDataBytesForCommunicationParameter_1();
	public int getRawDataBytesForCommunicationParameter_2();
	public int getRawDataBytesForCommunicationParameter_3();
	public int getRawDataBytesForCommunicationParameter_4();
	public int getRawDataBytesForCommunicationParameter_5();
	/**
	 * Takes a length argument and returns a single string, unlike the header and message-tag
	 * methods that return arrays.
	 */
	public String getSelfDocumentaryString( int nLength );

	/**
	 * Message-tag header and data are fetched by two separate calls that take the same index, and
	 * both return arrays of strings.
	 */
	public String[] getMsgTagHeader(int nMsgTagIndex);
	public String[] getMsgTagData(int nMsgTagIndex);	

	
	/**
	 * Returns the file-section count; the file methods that follow all take an int index, and the
	 * interface leaves the valid range of that index to the implementation.
	 */
	public int getNumberOfFileSection();
	public String getFileName(int nFileIndex);
	public int getFileIndex(int nFileIndex);
	public int getFileType(int nFileIndex);
	public int getNumberOfLinesPerFile(int nFileIndex);
	public String[] getFileData(int nFileIndex);

	/**
	 * Returns a String rather than an int, chosen by an int slot argument.
	 */
	public String getBaseClockRateFactor(int nSlot);
	
	
}
