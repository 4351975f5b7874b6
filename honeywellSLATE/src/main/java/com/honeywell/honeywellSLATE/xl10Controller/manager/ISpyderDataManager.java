/*
 * Declares how a controller's stored data is kept and rebuilt. Compiled results can be taken in as
 * a value list or a blob array and read back. Binary images can be updated from schedules, from
 * parameters synced from the field device, from control NV RAM values and from analog-input
 * offsets. Three proxy data sets (full, optimized and CRC correction) each have update, get and
 * clear calls. A container of per-input offsets can be read, removed, or updated from a home
 * point. The interface itself imposes no call order.
 */
package com.honeywell.honeywellSLATE.xl10Controller.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import java.util.Map;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;

public interface ISpyderDataManager
{
    /**
     * Reports success as a boolean, while the blob-array overload below returns nothing.
     */
    boolean storeCompiledData(BValueList objOperationResult);

    void storeCompiledData(BBlob[] objBlobArray);

    BValueList getCompiledData();

    boolean isCompiledDataAvailable();

    void removeNSList();

    void updateDLSBinaries();

    void updateScheduleBinaries(BSchedule schedule);

    void updateParamBinariesDuringSyncFromFieldDevice(byte[] applicationParamters, byte[] preProcessParameters,
        byte[] systemParameters);

    void updateControlNvRamBinaries(Map objControlNvRamValuesMap);

    void updateAIOffsetBinaries(int nAIIndex, float fAIOffsetValue);

	void writeSpyderBinariesToFile( BValueList valueList ) throws Exception;
	
	void updateFullProxyDataInfo( Map mpRegistrationInfoMap );

	void updateOptimizedProxyDataInfo( Map mpRegistrationInfoMap );

	BComponent getFullProxyDataInfo();

	BComponent getOptimizedProxyDataInfo();

	void clearFullProxyDataInfo();

	void clearOptimizedProxyDataInfo();

	void updateCrcCorrectionProxyInfo( Map mpCrcCorrectionProxyMap );

	BComponent getCrcCorrectionProxyDataInfo();

    void clearCrcCorrectionProxyDataInfo();

    void clearAllBinaryInfo();

    BComponent getAIOffsetContainer();

    void removeAIOffsetList();
    
    /**
     * Unlike the overload below, this one also takes the network object that the offset entry
     * comes from.
     */
    void updateNSOrAIOffsetList(BIOPointInterface objHomePoint, INetworkObject objFromNSorAINetworkObject, float fAIOffset);

    void updateNSOrAIOffsetList(BIOPointInterface objHomePoint, float fAIOffset);

	void updateProxyFileData( byte[] byProxyFile );
}
