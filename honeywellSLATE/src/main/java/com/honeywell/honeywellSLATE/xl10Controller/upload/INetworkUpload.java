package com.honeywell.honeywellSLATE.xl10Controller.upload;

/**
 * This interface is for Network Upload
 *
 */
public interface INetworkUpload 
{
	
	/**
	 * Purpose: This interface is for Network Implementations.
	 * 
	 */
	public void InitializeFileVariables();
	
	/**
	 * @return 
	 */
	public int formNetworkObjConfiguration();
	
	/**
	 * @param objUpload
	 */
	public void setUploadObject(BIUpload objUpload);
	
	/**
	 * @return
	 */
	public boolean initializeReferences();
	
	/**
	 * @param nFileIndex the n file index
	 * @return
	 */
	public byte[] readProxyFile(int nFileIndex);
	
	/**
	 * @return
	 */
	public int readFile();
	
	/**
	 * @param objectName the obj name
	 * @return
	 */
	public boolean isObjectExposable(String objectName);
	
	/**
	 * @return
	 */
	public int  readDlsAndScheduleFile();
	
	
	 
	/**
	 * Error codes are mixed in sign: null and unknown exceptions are negative, configuration and
	 * read faults positive, and zero is success.
	 */
	int ERR_NULL 					 		=-1;
	int ERR_INVALID_CNFG			 		=1;
	int ERR_UNKNOWN_EXP 			 		=-2;
	int ERR_INVALID_UNIT_INDEX_NV			=2;
	int ERR_INVALID_SCALAR_INDEX_NV			=3;
	int ERR_READ_FAIL			= 4;
	int ERR_WRONG_FIELD_TYPE = 5;
	int ERR_SUCCESS = 0;
}
