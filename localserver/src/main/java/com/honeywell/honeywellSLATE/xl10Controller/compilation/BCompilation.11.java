/*
 * Compiles a controller application into the binary blobs a device stores, and resolves the point
 * IDs (PVIDs) and I/O, unit and floating-motor configuration those blobs need. generateBinaries
 * runs the GUID, parameter, config and proxy steps in that order, and each produced blob passes
 * through updateCompiledDataList. That method compares it with the device's previously compiled
 * blob and sets a per-index modified bit. The class shares its state across calls as public
 * mutable fields: start offsets, running counters, name-to-PVID maps and configuration stores.
 * Callers must set objDevice, objApplication and those fields before the helpers run.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlConstant;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlLoopStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlVariablesConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorStoresCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.util.Map;

import javax.baja.batchJob.BValueList;
import javax.baja.job.BJob;
import javax.baja.nre.util.Array;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BCompilation extends BComponent implements ICompiler
{
	public static final Type TYPE = Sys.loadType( BCompilation.class );

	/**
	 * Resolves the PVID feeding a target slot. A wall-module override gets its PVID from the
	 * terminal's I/O order. Every other case looks up the source component's session-relative ord
	 * plus "/out" in mapNamePVID, and falls back to invalidPVID when the map is empty or has no
	 * such key.
	 */
	private int getPVIDFromBI( BComponent objTarget, BComponent objSourceComponent, Slot objProperty)
	{
		BIOComponent objIOComp = (BIOComponent) objSourceComponent.get( "IOComp" );
		if( objTarget.getType().getTypeName().equalsIgnoreCase( "WallModule" ) )
		{
			if( objProperty.getName().equalsIgnoreCase( "override" ) )
			{
				int nTerminalNumber = objIOComp.getTerminal1();
				IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails( new int[] { nTerminalNumber } );
				int nOrder = getTerminalAssigmentHandler().getOrderOfIO( objIOAddressDetails );
				// InputType is parsed as an integer and compared with MOMENTARY, so a non-numeric
				// value throws NumberFormatException here.
				String strInputType = objIOComp.get( "InputType" ).toString();
				boolean momentary = (Integer.parseInt( strInputType ) == MOMENTARY);

				// An analog-input address that is not momentary counts from nStartAnalogInput;
				// everything else is treated as digital.
				if( getTerminalAssigmentHandler().isAnalogInputAddress( objIOAddressDetails ) && !momentary )
					return nStartAnalogInput + nOrder;
				else
				{
					String model = objApplication.getControllerModel();
					// Micro models count digital inputs from nStartMicroDigitalInput minus one.
					// With order 2, a start of 100 gives 101 here, while the non-micro path with
					// nStartDigitalInput 100 gives 102.
					if(BUtilityClass.isMicroModel(model))
						return nStartMicroDigitalInput + nOrder - 1;
					return nStartDigitalInput + nOrder;
				}
			}
			else
			{
				String strFieldName = objSourceComponent.getNavOrd().relativizeToSession().toString();
				if( 0 == mapNamePVID.size())
					return invalidPVID;
				if( mapNamePVID.containsKey( strFieldName + "/out"))
					return  ( (Integer) mapNamePVID.get( strFieldName + "/out")).intValue() ;
			}
		}
		else
		{
			String strFieldName = objSourceComponent.getNavOrd().relativizeToSession().toString();
			if( 0 == mapNamePVID.size())
				return invalidPVID;
			if( mapNamePVID.containsKey( strFieldName + "/out"))
				return  ( (Integer) mapNamePVID.get( strFieldName + "/out")).intValue() ;
		}
		return invalidPVID;
	}

	/**
	 * Turns a modulating output into a floating motor that drives two digital outputs: nOrder1
	 * opens and nOrder2 closes. Its configuration goes into the store at the current
	 * nFloatingMotorIndex, so the order of calls decides each motor's slot.
	 */
	protected  void configureFloatingMotor( BModulatingOutput objModOutput, int nOrder1, int nOrder2 )
	{
		BComponent objAnalogOutput = (BComponent) objModOutput.getParent();

		// Both drive outputs are set up as direct digital outputs with a null first argument,
		// before the motor record that refers to them is built.
		configureDigitalOutput( null, nOrder1, objModOutput, BDigitalOutputBehaviourEnum.DO_Direct );
		configureDigitalOutput( null, nOrder2, objModOutput, BDigitalOutputBehaviourEnum.DO_Direct );
		FloatingMotorConfiguration objFloatingMotorConfig = new FloatingMotorConfiguration(objDevice,objModelInfo ) ;
		int	nPvid =0;
		// The PVID comes from whatever feeds the parent output point's "in" slot. It is written
		// both to the motor record and back onto the point under the current context tx.
		nPvid = getPVIDFromSource( objAnalogOutput, objAnalogOutput.getSlot( "in" ) );
		objFloatingMotorConfig.setNPVID( nPvid );
		((BOutputPoint) objAnalogOutput).setPVID( nPvid, tx );
		// Times are stored in tenths: the integer value of TravelTime is multiplied by 10, so 90
		// becomes 900. PowerupDelay is scaled the same way.
		int nTravelTime = ( (BFloat) objModOutput.get( "TravelTime" ) ).getInt() * 10;
		int nPowerUpDelay = ( (BFloat) objModOutput.get( "PowerupDelay" ) ).getInt() * 10;
		boolean	nReverse = ( (BBoolean) objModOutput.get( "MotorAction" ) ).getBoolean();
		int nPowerUpSync = ( (BInteger) objModOutput.get( "PowerupSyncType" ) ).getInt();
		BEnumRange erPowerUpSync =  BIOComponent.ioCommonInfo.getIOEnumRange("ModOpPowerupSyncType");
		// The raw integer sync types are wrapped as dynamic enums over the shared I/O enum ranges,
		// so the stored values carry their range.
		BEnum enPowerUpSync = BDynamicEnum.make( nPowerUpSync, erPowerUpSync );
		int nAutoSync = ( (BInteger) objModOutput.get( "AutoSyncType" ) ).getInt();
		BEnumRange erAutoSync =  BIOComponent.ioCommonInfo.getIOEnumRange("ModOpAutoSyncType");
		BEnum enAutoSync = BDynamicEnum.make( nAutoSync, erAutoSync );
		int nAutoSyncInterval = ( (BFloat) objModOutput.get( "AutoSyncInterval" ) ).getInt();

		objFloatingMotorConfig.setTravelTime( nTravelTime );
		objFloatingMotorConfig.setPowerUpDelayTime( nPowerUpDelay );
		objFloatingMotorConfig.setCloseOutput( nOrder2 );
		objFloatingMotorConfig.setOpenOutput( nOrder1 );
		// The stored reverse flag is the inverse of the MotorAction boolean.
		objFloatingMotorConfig.setReverseAction( !nReverse );
		objFloatingMotorConfig.setPowerUpSync( BDynamicEnum.make( enPowerUpSync ) );
		objFloatingMotorConfig.setAutoSync( BDynamicEnum.make( enAutoSync ) );
		objFloatingMotorConfig.setAutoSyncInterval( nAutoSyncInterval );
		// Relay models get a drive resolution of 10 and all other models get 1.
		if( BUtilityClass.isSpyderRelayModel( objApplication.getControllerModel() ) )
		{ // device is a relay model
			objFloatingMotorConfig.setDriveResolution( 10.0F );
		}
		else
		{
			objFloatingMotorConfig.setDriveResolution( 1.0F );
		}
		objFloatingMotorConfigurationStore.setFloatingMotorConfiguration( nFloatingMotorIndex, objFloatingMotorConfig );
		nFloatingMotorIndex++;
	}

	// This function will return index of unit table,
	// at which specified unit will be configured
	public int getUnitIdIndex( float dLow, float dHigh, float dLowLimit, float dHighLimit )
	{
		// check if this unit is already configured, if so return unit order
		for( int nIndex = nStartUnitIndex; nIndex < nUnitConfigIndex; nIndex++ )
		{
			UnitConfigurationDescription objUnitConfig = (UnitConfigurationDescription) objUnitConfigStore.getDataItem( nIndex );
			if( objUnitConfig != null )
			{
				if( objUnitConfig.getLow() == dLow && objUnitConfig.getHigh() == dHigh && objUnitConfig.getLowLimit() == dLowLimit && objUnitConfig.getHighLimit() == dHighLimit )
				{
					return nIndex;
				}
			}
		}
		// The table holds at most nMaxUnits entries above nStartUnitIndex. This check runs before
		// any gap is reused, so once the cursor reaches the limit, -1 is returned even if a slot
		// was freed.
		if( nUnitConfigIndex >= ( nStartUnitIndex + nMaxUnits ) )
		{
			return -1;
		}
		else
		{
			UnitConfigurationDescription objUnitConfig = new UnitConfigurationDescription();
			// Each float argument is widened to double, turned into text and parsed back to float
			// before it is stored.
			objUnitConfig.setLow( Float.parseFloat( Double.toString( dLow ) ) );
			objUnitConfig.setHigh( Float.parseFloat( Double.toString( dHigh ) ) );
			objUnitConfig.setLowLimit( Float.parseFloat( Double.toString( dLowLimit ) ) );
			objUnitConfig.setHighLimit( Float.parseFloat( Double.toString( dHighLimit ) ) );

			// A cursor ahead of the in-use count means some handed-out slot is empty, so an empty
			// slot is searched for and reused before the cursor advances.
			if( nUnitConfigIndex > nUsedInUnit )
			{
				int nIndexToBeUsed = -1;
				for( int nIndex = 0; nIndex < nUnitConfigIndex; nIndex++ )
				{
					// The scan reads slot nIndex + 1 and returns that same shifted index, so the
					// slot found is one above the loop variable; the new entry is stored in that
					// slot.
					if( null == objUnitConfigStore.getDataItem( nIndex + 1 ) )
					{
						nIndexToBeUsed = nIndex;
						break;
					}
				}
				if( nIndexToBeUsed != -1 )
				{
					objUnitConfigStore.setUnitConfigurationDesc( nIndexToBeUsed + 1, objUnitConfig );
					nUsedInUnit++;
					return ( nIndexToBeUsed + 1 );
				}
			}
			// Appends at the cursor, returns the old value, then advances it. With
			// nUnitConfigIndex 5 and nUsedInUnit 5, the entry lands at 5, 5 is returned and the
			// cursor becomes 6.
			objUnitConfigStore.setUnitConfigurationDesc( nUnitConfigIndex, objUnitConfig );
			nUsedInUnit++;
			return nUnitConfigIndex++;
		}

	}


	/**
	 * A key that already exists is overwritten, so the last PVID registered for a field name wins.
	 */
	public void addPVIDToMap( String objFieldName, int nPVID )
	{
		mapNamePVID.put( objFieldName, new Integer( nPVID ) );
	}
	/**
	 * Shares one PVID among parameters with equal values. The first call with a value records
	 * nPVID and returns -1, telling the caller to use its own PVID. A later call, say (1.5f, 55)
	 * after (1.5f, 40), returns 40 and leaves the map unchanged.
	 */
	private int getParamValue( Float fParamValue, int nPVID )
	{
		if( 0 == mapOptimizeParams.size() )
		{
			mapOptimizeParams.put( fParamValue, new Integer( nPVID ) );
			return -1;
		}
		if( mapOptimizeParams.containsKey( fParamValue ) )
		{
			int nExistingPVID = ( (Integer) mapOptimizeParams.get( fParamValue ) ).intValue();
			return nExistingPVID;
		}
		else
		{
			mapOptimizeParams.put( fParamValue, new Integer( nPVID ) );
		}
		return -1;
	}

	/**
	 * Deletes space characters one at a time, resuming each search one position past the index
	 * just removed. Any failure is printed and rethrown as a LocalizableRuntimeException tagged
	 * with this type's module name.
	 */
	private String trimSpaces(String strSource)
	{
		try
		{
			int nStartIndex = 0;
			int nSpaceIndex = 0;

			while( nSpaceIndex != -1 )
			{
				StringBuffer sTemp = new StringBuffer( strSource );
				nSpaceIndex = strSource.indexOf( (int)' ', nStartIndex);

				if( nSpaceIndex != -1 )
				strSource = sTemp.deleteCharAt( nSpaceIndex ).toString();

				nStartIndex = nSpaceIndex + 1;
			}
			return strSource;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException( TYPE.getModule().getModuleName(),e.getMessage() );
		}
	}

	/**
	 * The application manager is fetched lazily on first use. The method returns true as soon as
	 * any link resolves to an actual source component for its target slot, and false for an empty
	 * array.
	 */
	public boolean validateLinks( BLink[] arrLinks, BComponent objTarget )
	{
		if( null == objApplicationManager )
			objApplicationManager = getApplicationManager();
		for( int nLink = 0; nLink < arrLinks.length; nLink++ )
		{
			if( null != objApplicationManager.getActualSourceComponent( arrLinks[nLink], objTarget, arrLinks[nLink].getTargetSlotName() ))
				return true;
		}
		return false;
	}

	public BITerminalAssignmentHandler getTerminalAssigmentHandler()
	{
		return objTerminalAssignmentHandler;
	}

	/**
	 * The manager comes from the model factory for the application's controller model, so
	 * objApplication must already be set.
	 */
	public BIApplicationManager getApplicationManager()
	{
		String model = objApplication.getControllerModel();
		return BUtilityClass.getModelFactoryReference( model ).getApplicationManager();
	}

	public void setDeviceObject( ISpyderDevice objDevice )
	{
		this.objDevice = objDevice;
	}

	/**
	 * The modified bits and previous blobs are loaded first, because every update step compares
	 * against them. On any exception the method logs at trace level and returns false without
	 * storing arrBlob or writing back the flags. Otherwise the flags are saved on the device and
	 * the new blob array is stored.
	 */
	public boolean generateBinaries( ISpyderCompile device, boolean forceCompile )
	{
		boolean bReturn = true;
		ISpyderDataManager objSpyderDataManager = ( (ISpyderDevice) device ).getSpyderDataManager();

		dataModifiedFlag = device.getBinaryModified();
		oldBlobList = objSpyderDataManager.getCompiledData();
		try
		{
			generateGUIDBinaries( device, true );
			generateParamBinaries( device, oldBlobList, forceCompile );
			generateConfigBinaries( device, oldBlobList, forceCompile );
			generateProxyBinaries( device );

			device.setBinaryModified( dataModifiedFlag );
		}
		catch( Exception e )
		{
			BUtilityClass.LOG.trace( "Exception - ", e );
			return false;
		}
		objSpyderDataManager.storeCompiledData( arrBlob );
		return bReturn;
	}
	/**
	 * Does nothing here; subclasses can override it to add proxy blobs as the last step of
	 * generateBinaries.
	 */
	protected void generateProxyBinaries( ISpyderCompile device ){}
	/**
	 * The GUID bytes are kept in blobAppGUID on every call, but they enter the compiled list at
	 * index 32 only when bFullCompile is set.
	 */
	protected void generateGUIDBinaries( ISpyderCompile device, boolean bFullCompile )
	{
		String strGUID = objDevice.getAppUUID();
		byte[] arrDataToBeWritten = null;
		arrDataToBeWritten = objNetworkCompiler.getGUIDByteArray( (ISpyderCompile) objDevice, strGUID );
		blobAppGUID = BBlob.make( arrDataToBeWritten );
		if( bFullCompile )
		{
			updateCompiledDataList( BBlob.make( arrDataToBeWritten ), 32 );
		}
	}
	protected void generateConfigBinaries( ISpyderCompile device, BValueList oldByteList, boolean forceCompile )
	{
		objNetworkCompiler.generateConfigBinaries( device, oldByteList, forceCompile );
	}
	protected void generateParamBinaries( ISpyderCompile device, BValueList oldByteList, boolean forceCompile )
	{
		objNetworkCompiler.generateParamBinaries( device, oldByteList, forceCompile );
	}
	/**
	 * Without a previous list, the new blob is stored and its bit is forced on. Otherwise the
	 * comparison decides the bit: a changed blob replaces the old one, and an unchanged index
	 * keeps the old instance. The index must lie within the 37 slots of arrBlob.
	 */
	public void updateCompiledDataList( BBlob newBlob, int index )
	{
		if( null == oldBlobList )
		{
			arrBlob[ index ] = newBlob;
			dataModifiedFlag = BUtilityClass.makeBitSet( dataModifiedFlag, index, true );
			return;
		}

		BBlob oldBlob = (BBlob) (oldBlobList).get( index );
		dataModifiedFlag = BSpyderCompileUtility.compareBytesAndUpdateFlag( oldBlob, newBlob, index, dataModifiedFlag );

		if( BUtilityClass.getBit( dataModifiedFlag, index ) )
			arrBlob[ index ] = newBlob;
		else
			arrBlob[ index ] = oldBlob;
	}
	@Override
	public void setFwModel( int iFwModel )
	{
		this.iFwModel = iFwModel;
	}

	/**
	 * One bit per blob index; a set bit means that blob differs from the device's stored copy.
	 */
	protected BBitSet dataModifiedFlag = null;
	/**
	 * Previously compiled blobs read from the data manager; null means there is no prior
	 * compilation to compare against.
	 */
	public BValueList oldBlobList = null;
	public int calOffsetIndex = 0;
	public BSpyderCompileUtility objSpyderCompileUtility  = null;
	public BBlob  blobClearGUID    = null;
	public BBlob blobAppGUID    = null;
	private BJob job = null;
	public	String sStationName;
	public	String sDeviceName;
	public	int arrPVIDMatrix[][];
	public float[] arrConstants;
	public  ISpyderDevice objDevice ;
	public IControllerSpecificInfo objModelParser = null;
	public  SpyderUnits spyderUnits =  SpyderUnits.getInstance();
	public IOModelInfo ioModelInfo;
	public BIResourceManager objResourceManager;
	public IValidator objValidator;
	IFunctionBlockConfig objBlockConfig ;
	public Context tx = null;

	private String compLinkedToOverrideSlotPath = null;
	private Array arrCompLinedToLEDSlot = null;

	private Array arrCompLinedToWM = null;

	public  BIApplication objApplication;
	public  String strApplicationUUID;

	Map mapOptimizeParams;
	float[] arrOptimizeParams;
	int nOptimizeParamArrayLength;
	/**
	 * Maps a component's session-relative ord plus slot suffix (for example "/out") to its
	 * assigned PVID; getPVIDFromBI reads it.
	 */
	public Map mapNamePVID;
	Linearization objLinMapValue;
	Map mapLinearization;
	BComponent[] arrNVList;

	public int nStartFloat;
	public int nStartByte;
	public int nStartFlash;
	public int nStartNVRAM;
	public int nStartAnalogInput;
	public int nStartDigitalInput;
	public int nStartAnalogOutput;
	public int nStartDigitalOutput;
	public int nStartScalarIndex;
	public int nStartUnitIndex;
	public int nStartFloating;
	public int nStartMicroDigitalInput;

	public  int	nNumFBs;
	int nNumConstants;

	public INetworkCompilationInterface objNetworkCompiler;

	public ControlLoopStore objControlLoopStore;
	public ControlConstant objControlConstants;
	public ScalarDataTypeConfigurationStore  objScalarDataTypeConfigStore ;
	public  UnitConfigurationDescriptionStore objUnitConfigStore ;
	public ControlNVRAMStore objControlNVRAMStore;
	public AnalogInputConfigurationStore objAnalogInputConfigurationStore;
	public AnalogInputModeStore objAnalogInputModeStore;
	public AnalogInputLinearizationConfigurationStore objAnalogInputLinearizationConfigurationStore;
	public DigitalInputConfigurationStore objDigitalInputConfigurationStore;
	public AnalogOutputConfigurationStore objAnalogOutputConfigurationStore;
	public AnalogOutputModeStore objAnalogOutputModeStore;
	public DigitalOutputConfigurationStore objDigitalOutputConfigurationStore;
	public FloatingMotorConfigurationStore objFloatingMotorConfigurationStore;
	public FloatingMotorStoresCC1 objFloatingMotorStoresCC1;
	public DayLightSpecStore objDayLightSpecStore;
	public WallModuleConfigurationStore objWallModuleConfigurationStore;
	public WallModuleConfiguration objWallModuleConfiguration;
	public  SchedulerConfigurationStore objSchedulerConfigurationStore;
	public  ScheduleEventConfigurationStore objScheduleEventConfigurationStore;
	public  HolidayStore objHolidayStore;
	public ControlVariablesConfigurationStore objNumberOfControlVariables;
    public  AnalogInputOffsetStore objAnalogInputOffsetStore;
    public AlarmDisableStore objAlarmDisableStore;


	public  int nFloatCounter;
	public  int nByteCounter;
	public  int nFlashCounter;
	public int nNVRAMCounter;
	public  int nConstantsCount;
	public  int nBlockCount;
	public int nNumOfStageDriverAddBlocks;
	public  int	nScalarIndex;
	public  	int	nUsedInScalar;
    /**
     * Next free unit-table index. Together with nUsedInUnit, it shows whether freed slots exist: a
     * cursor ahead of the in-use count signals gaps.
     */
    public  int	nUnitConfigIndex;
	public  int	nUsedInUnit;
	public  int nLinearizationIndex;
	public  		int	nFloatingMotorIndex;
	public 		int	nAnalogOutputCounter;
	public 		int	nDigitalOutputCounter;
	public 		int	nAnalogInputCounter;
	public 		int	nDigitalInputCounter;

	int	nMaxUnits ;
	public int nMaxScalar;


	int nAlarmIDForFBs ;
	/**
	 * Tracks one linearization curve entry; nCount holds how many curve parameters are valid.
	 */
	class Linearization
	{
		int nOffset;
		int nCount;		// valid count of curve parameters
		int nIndex;
	}

	int nAnalogOutputMode = 0;
	Array arrSensorName;
	public  BIApplicationManager objApplicationManager = null;
    public BComponent objAlarmMap;
    /**
     * Returned by PVID lookups when no mapping is found.
     */
    public int invalidPVID;
    public  int nAlarmIDForNVs;
    public static final int PULSE_METER = 10;
	public static final int COUNTER = 11;

	/**
	 * Compared with the parsed InputType to decide whether a wall-module override input is
	 * momentary.
	 */
	public static final int MOMENTARY			=	1;
	public static final int MAINTAINED			=	0;


	public Map mapSourceSlots = null;

	public IChecksumCRCGenerator checksumCRCGenerator = null ;
	/**
	 * One slot per compiled blob index; updateCompiledDataList fills it and generateBinaries
	 * stores it.
	 */
	public BBlob[] arrBlob = new BBlob[37];
	private static final String PROP_ID = "ID";

	private BITerminalAssignmentHandler objTerminalAssignmentHandler = null;
	public ModelInfo objModelInfo = null;
	private int iFwModel = -1;

	@Override
	public void setJob( BJob job )
	{
		this.job = job;
	}

	/**
	 * Progress is reported only when a job has been set with setJob.
	 */
	private void setJobProgress( int progress )
	{
		if( job != null )
		{
			job.setProgress( progress );
		}
	}

	/**
	 * Any failure, including a null job, is swallowed, so status text is best-effort.
	 */
	private void setJobStatusText( String sStatusText )
	{
		try
		{
			job.set( "StatusText", BString.make( sStatusText ) );
		}
		catch( Exception e ) {}
	}
}
