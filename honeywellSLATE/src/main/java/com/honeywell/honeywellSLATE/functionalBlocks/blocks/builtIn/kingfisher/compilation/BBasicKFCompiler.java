/*
 * Compiles a wall-module configuration into the binary tables a Sylk device store carries. It
 * allocates point IDs from three counters (in, out and in-out), fills the parameter, category,
 * home-screen, override, setpoint, send, group and fail-detect stores, and then lays those stores
 * out as four file sections with computed offsets, lengths and CRC checksums. compileKF resets
 * every counter and store through initialize, hands the configuration to a BKFResourceOptimization
 * that is given this object, and then fills the navigation, enum and tool-config tables. The
 * row-adding methods such as parameterAdded, categoryAdded and homeScreenAdded share those
 * counters and stores, so the order of calls decides every index and ID. getSylkDeviceStore
 * serialises the stores as they stand, and compileFailDetectTable later rebuilds section one
 * inside the store it returned.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategoryStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BFailDetectTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BFailDetectTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BFanTypeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionOneStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionThreeStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionTwoStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionZeroStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimitsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideValuesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDGroupTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameterStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileData;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileDescriptor;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BScreenEnumType;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BSensorCalibration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BSysModeTypeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BToolConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BVersionInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPoints;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPointsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWallModuleNavigation;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWallModuleNavigationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.IKFResAdditionCallback;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationEntry;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BFileModificationInfo;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * Holds the whole state of one compilation in instance fields, so an instance serves one
 * compilation at a time: initialize resets that state and cleanup releases it.
 * compileKFForSimulation runs the same table build with null lists and maps, which turns off send
 * rows, PVID collection and the group table.
 */
public class BBasicKFCompiler extends BComponent implements IKFCompiler,IKFResAdditionCallback {

	public static final Type TYPE = Sys.loadType(BBasicKFCompiler.class);

	public Type getType() {
		return TYPE;
	}

	private static File objProxyDebugFile = null;
	private static PrintWriter objProxyDebugFileWriter = null;

	/**
	 * Output tables of a compilation. initialize replaces each one with a new empty instance. Most
	 * add methods append rows named "row" plus a running index and bump the store's length
	 * counter, and the formFileSection methods read those counters to size the file sections.
	 */
	protected BWallModuleNavigationStore objWallModuleNavigationStore;
	protected BParameterStore objParameterStore;
	protected BKFLabelStore objKFLabelStore;
	protected BLimitsStore objLimitsStore;
	protected BCategoryStore objCategoryStore;
	protected BHSOptionsStore objHSOptionsStore;
	protected BOverrideOptionsStore objOverrideOptionsStore;
	protected BKFEnums objKFEnums;
	protected BToolConfig objToolConfig;
	protected BWMSetPointsStore objWMSetPointsStore;
	protected BWMConfig objWMConfig;
	protected BSensorCalibration objSensorCalibration;

	/**
	 * Source of the configuration and of the application ID that compileToolConfig writes. Both
	 * public compile paths set it before compileKF runs.
	 */
	protected BSBusWallModule objSBusWallModule;
	protected BCompilation objMainCompiler;
	protected BKFConfig objKFConfig;
	protected boolean isKfConfigured;
	protected BProxyFileStore objProxyFileStore;
	/**
	 * Hands out a send-group ID for each send type and returns -1 once the group count chosen in
	 * initialize is used up. Its getPollFrequencies list is what compileGroupTable turns into
	 * group rows.
	 */
	protected BGroupIDGenerator objGIDGenerator;
	/**
	 * Caller-supplied map, which may be null. It maps the local in-out PVID of an auto-bound time
	 * component to the fixed remote PVID that component is sent to.
	 */
	protected Map inOutHidden;
	/**
	 * Caller-supplied map, which may be null. It maps the in PVID of an auto-bound time-of-day
	 * parameter to a fixed value.
	 */
	protected Map inHidden;
	/**
	 * Caller-supplied list, which may be null. It collects the PVIDs passed to
	 * addEntryToInKFPVIDMap. Auto-bound time PVIDs go to the hidden maps instead and never reach
	 * this list.
	 */
	protected List inKFPVIDs;
	protected BChecksumGenerator objChecksumGenerator;
	private BPVIDGroupTableStore objPVIDGroupTableStore;
	protected BPVIDSendTableStore objPVIDSendTableStore;
	private BVersionInfo objVersionInfo;
	private BFailDetectTableStore objFailDetectTableStore;
	/**
	 * Serialises a section store in big-endian order so that its bytes can be checksummed.
	 */
	protected ByteArrayConversionUtil objByteArrayConversionUtil = new ByteArrayConversionUtil();
	private BSpyderCompileUtility objSpyderCompileUtility;
	private BProxyFileData objProxyFileData;
	private byte[] bProxyByteArray;
	private byte[] bProxyDescByteArray;
	private byte[] bProxyDataByteArray;
	protected ISpyderDevice device;
	private BKFFileSectionZeroStore objKFFileSectionZeroStore;
	private BKFFileSectionOneStore objKFFileSectionOneStore;
	private BKFFileSectionTwoStore objKFFileSectionTwoStore;
	private BKFFileSectionThreeStore objKFFileSectionThreeStore;
	/**
	 * Destination address written into every group-table row. It is 0 on the simulation path.
	 */
	protected int spyderAddress;

	/**
	 * Counter used to add pvid for <code>PVID</code> objects
	 */
	protected int inPVIDCounter;

	/**
	 * Counter used to add pvid for <code>OutPVID</code> objects
	 */
	protected int outPVIDCounter;

	/**
	 * Counter used to add pvid for <code>In-OutPVID</code> objects
	 */
	protected int inOutPVIDCounter;

	private int inParameterCounter;
	private int inOutParameterCounter;
	private int outParameterCounter;

	/**
	 * index of the next <code>parameter</code> row
	 */
	protected int nParameterIndex;

	/**
	 * index to access label
	 */
	protected int nLabelIndex;

	/**
	 * index to access limit
	 */
	private int nLimitIndex;

	/**
	 * index to access <code>Category</code> object
	 */
	protected int nCategoryIndex;

	/**
	 * index to access <code>HomeScreen</code> object
	 */
	protected int nHSOptionsIndex;

	/**
	 * index to access <code>OverrideOption</code> object
	 */
	private int nOverrideOptionsIndex;

	/**
	 * index to access <code>WMConfig</code> object
	 */
	private int nWMConfigIndex;

	/**
	 * index to access <code>Setpoint</code> object
	 */
	private int nSetpointIndex;

	/**
	 * index to access <code>GroupTable</code> object
	 */
	private int nPVIDGroupIndex;

	/**
	 * index to access <code>SendTable</code> object
	 */
	protected int nPVIDSendIndex;

	/**
	 * index to access <code>FailTable</code> object
	 */
	private int nFailDetectIndex;

	/**
	 * Remote PVIDs, consumed one per addRowToKFSendTable call in call order. An entry of -1 means
	 * that call gets no send row, and a null list turns send rows off entirely.
	 */
	protected List objListOfSpyderOutPVIDs;

	/**
	 * Position of the next unread entry in objListOfSpyderOutPVIDs. initialize resets it to 0.
	 */
	private int nListOfSpyderPVIDsCounter;

	/**
	 * The same lengths that the last formFileSectionOne and formFileSectionTwo wrote with
	 * setLength.
	 */
	protected int m_nFileSectionOneLength;
	protected int m_nFileSectionTwoLength;
	/**
	 * True only on the download path. It gates the group table and the send rows of auto-bound
	 * time parameters.
	 */
	protected boolean compilationForDownload;
	/**
	 * Device store produced by the last compileKF(BSBusWallModule, ...). compileFailDetectTable
	 * replaces its FileSection1 and cannot run until this is set.
	 */
	protected BSylkDeviceStore objSylkDeviceStore;

	static
	{
		objProxyDebugFile = null;
		objProxyDebugFileWriter = null;
	}

	/**
	 * Allocates the next in-out PVID for the bypass time and records it in inKFPVIDs and in the
	 * tool config. It then queues a type 2 send row, which also consumes the next remote-PVID
	 * entry. Any failure, including the group limit being reached, is rethrown with one generic
	 * message.
	 */
	public void byPassSelected(boolean flag)
	{
		try
		{
			int nBypassPVID = inOutPVIDCounter++;
			addEntryToInKFPVIDMap(nBypassPVID);

			objToolConfig.setNciBypassTimePVID(nBypassPVID);

			// add row to KFSendTable
			addRowToKFSendTable(2, nBypassPVID);
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of byPass failed");
		}
	}

	/**
	 * Replaces the label store. initialize creates a fresh one, so a store set before compileKF is
	 * discarded; only a store set after initialize is what formFileSectionOne lays out.
	 */
	public void setLabelStore(BKFLabelStore objKFLabelStore)
	{
		this.objKFLabelStore = objKFLabelStore;

	}

	/**
	 * Same rule as setLabelStore: initialize replaces the limits store, so only a store set after
	 * it reaches section one.
	 */
	public void setLimitStore(BLimitsStore objLimitsStore)
	{
		this.objLimitsStore = objLimitsStore;

	}

	/**
	 * Allocates the fan setpoint PVID and maps FanStatus 0 to 3 onto the tool config's fan
	 * selection. For a local-only setpoint it also adds the default fan state to the setpoint
	 * table. It returns true whenever it does not throw, including when fanSetPointSelected is
	 * false and nothing changes. The outer catch rewraps every exception, including the more
	 * specific ones thrown inside, so callers only see the generic fan message.
	 */
	public boolean fanCommandEnabled(boolean fanSetPointSelected,
			boolean viewableToOthers)
	{

		try
		{

			if (fanSetPointSelected)
			{
				int nFanSetPointPVID;
				// A setpoint shared on the network gets an in-out PVID, a type 2 send row and an
				// entry in inKFPVIDs. A local setpoint gets an out PVID and a type 1 send row.
				// Either branch consumes one remote-PVID entry.
				if (viewableToOthers)
				{
					nFanSetPointPVID = inOutPVIDCounter++;
					addRowToKFSendTable(2, nFanSetPointPVID);
					addEntryToInKFPVIDMap(nFanSetPointPVID);
					objToolConfig.setFanSetpointPVID(nFanSetPointPVID);
				}
				else
				{
					nFanSetPointPVID = outPVIDCounter++;
					objToolConfig.setFanSetpointPVID(nFanSetPointPVID);
					// add row to KFSendTable
					addRowToKFSendTable(1, nFanSetPointPVID);
				}

				// FanStatus is read as a BInteger slot of the fan command config, so a missing or
				// differently typed slot fails at this point.
				int nFanStatus = 0;
				// set FanSelections
				try
				{
					nFanStatus = ((BInteger) objKFConfig
							.getFanCommandConfig().get("FanStatus")).getInt();
				}
				catch (Exception e)
				{

					throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
							"Compilation of fan settings failed while setting value for fan status");
				}

				// FanStatus values outside 0 to 3 leave the tool config's fan selection as it was.
				switch (nFanStatus)
				{
					case 0:
						objToolConfig.setFanSelection(BDynamicEnum
								.make(BFanTypeEnum.Fan_NONE));
						break;
					case 1:
						objToolConfig.setFanSelection(BDynamicEnum
								.make(BFanTypeEnum.Fan_2POS));
						break;
					case 2:
						objToolConfig.setFanSelection(BDynamicEnum
								.make(BFanTypeEnum.Fan_3POS));
						break;
					case 3:
						objToolConfig.setFanSelection(BDynamicEnum
								.make(BFanTypeEnum.Fan_5POS));
						break;
				}

				// Only a local setpoint stores a default here. If the fan command config has no
				// values config, no setpoint row is added at all.
				BWMSetPoints objWMSetPoints = null;
				if (fanSetPointSelected && !viewableToOthers)
				{
					objWMSetPoints = new BWMSetPoints();
					if (objKFConfig.getFanCommandConfig()
							.getFanCommandValuesConfig() != null)
					{
						BFanCommandValuesConfig objFanCommandValuesConfig = objKFConfig
								.getFanCommandConfig().getFanCommandValuesConfig();
						try
						{
							int nDefaultFanState = ((BInteger) objKFConfig
									.getFanCommandConfig().get("DefaultFanState"))
									.getInt();

							// DefaultFanState 1 to 6 picks off, on, auto, low, medium or high from
							// the values config. For example, 3 stores the configured auto value.
							// Any other number still adds the row, which then carries
							// BWMSetPoints' default value.
							switch (nDefaultFanState)
							{

								case 1:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanOff());
									break;
								case 2:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanOn());
									break;
								case 3:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanAuto());
									break;
								case 4:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanLow());
									break;
								case 5:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanMedium());
									break;
								case 6:
									objWMSetPoints.setValue(objFanCommandValuesConfig
											.getFanHigh());
									break;
							}

							// Setpoint rows are appended in call order, so this row's index
							// depends on how many fan, system, occupancy and output-parameter
							// setpoints came before it. The length counter is kept in step so that
							// formFileSectionTwo sizes the table correctly.
							objWMSetPointsStore.add("row"
									+ nSetpointIndex++, objWMSetPoints);
							int lengthCount = objWMSetPointsStore
									.getLengthCounter();
							lengthCount++;
							objWMSetPointsStore.setLengthCounter(lengthCount);
						}
						catch (Exception e)
						{
							throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
									"Compilation of fan settings failed while setting value in Setpoints table");
						}
					}

				}

			}

			return true;

		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of fan settings failed");
		}
	}

	/**
	 * Allocates an in PVID for the system status and records it in inKFPVIDs and in the tool
	 * config. No send row is added, so no remote-PVID entry is consumed.
	 */
	public boolean systemStatusSelected(boolean systemStatusSelected)
	{
		try
		{
			int nSysStatusPVID = inPVIDCounter++;
			addEntryToInKFPVIDMap(nSysStatusPVID);
			objToolConfig.setSystemStatusPVID(nSysStatusPVID);
			return true;
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of system status settings failed");
		}
	}

	/**
	 * Allocates the system mode setpoint PVID the same way fanCommandEnabled does for the fan, and
	 * maps SysCommand 0 to 5 onto the tool config's system mode. The network flag comes from the
	 * argument's EnableNetworkSetpoint, while the default command is read from objKFConfig's own
	 * status-and-command config. The PVID and send row are allocated even when
	 * systemCommandSelected is false; that flag only gates the setpoint row.
	 */
	public boolean systemCommandEnabled(
			BSysStatusAndCommandConfig objSysStatusAndCommandConfig,
			boolean systemCommandSelected)
	{
		try
		{
			boolean systemCommandViewableToOthers = 
				objSysStatusAndCommandConfig.getEnableNetworkSetpoint();

			if (systemCommandViewableToOthers)
			{
				int nSysModeSetPointPVID = inOutPVIDCounter++;
				addRowToKFSendTable(2, nSysModeSetPointPVID);
				addEntryToInKFPVIDMap(nSysModeSetPointPVID);

				objToolConfig.setSysModeSetpointPVID(nSysModeSetPointPVID);
			}
			else
			{
				int nSysModeSetPointPVID = outPVIDCounter++;
				objToolConfig.setSysModeSetpointPVID(nSysModeSetPointPVID);

				// add row to KFSendTable
				addRowToKFSendTable(1, nSysModeSetPointPVID);
			}

			int nSysCommand = 0;


			try
			{
				nSysCommand = ((BInteger) objSysStatusAndCommandConfig
						.get("SysCommand")).getInt();

			}
			catch (Exception e)
			{
				throw new LocalizableRuntimeException(
						TYPE.getModule().getModuleName(),
						"Compilation of system command settings failed  -- while setting system command");
			}

			// SysCommand values outside 0 to 5 leave the system mode unchanged.
			switch (nSysCommand)
			{
				case 0:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_NONE));
					break;
				case 1:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_HEAT_ONLY));
					break;
				case 2:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_COOL_ONLY));
					break;
				case 3:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_HEAT_AND_COOL));
					break;
				case 4:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_AUTO_CHANGE_OVER));
					break;
				case 5:
					objToolConfig.setSystemMode(BDynamicEnum
							.make(BSysModeTypeEnum.Sys_HEATPUMP));
					break;
			}
			// A network-visible command, an unselected one and one without a values config all add
			// no setpoint row.
			if (systemCommandSelected && !systemCommandViewableToOthers)
			{

				BSystemCommandValuesConfig objSystemCommandValuesConfig = null;
				if (objSysStatusAndCommandConfig.getSysCmdValuesConfig() != null)
				{
					objSystemCommandValuesConfig = objSysStatusAndCommandConfig
							.getSysCmdValuesConfig();
					BWMSetPoints objWMSetPoints = new BWMSetPoints();
					try
					{
						int nDefaultSysCommand = ((BInteger) objKFConfig
								.getSysStatusAndCommandConfig().get(
										"DefaultSysCommand")).getInt();

						// DefaultSysCommand 1 to 5 selects off, auto, heat, cool or emergency; for
						// example, 3 stores the configured heat value. Other values still append a
						// row holding the BWMSetPoints default. As with the fan, the outer catch
						// replaces these inner messages with its own.
						switch (nDefaultSysCommand)
						{

							case 1:
								objWMSetPoints
								.setValue(objSystemCommandValuesConfig
										.getSysOff());
								break;
							case 2:
								objWMSetPoints
								.setValue(objSystemCommandValuesConfig
										.getSysAuto());
								break;
							case 3:
								objWMSetPoints
								.setValue(objSystemCommandValuesConfig
										.getSysHeat());
								break;
							case 4:
								objWMSetPoints
								.setValue(objSystemCommandValuesConfig
										.getSysCool());
								break;
							case 5:
								objWMSetPoints
								.setValue(objSystemCommandValuesConfig
										.getSysEmergency());
								break;

						}

						objWMSetPointsStore.add("row"
								+ nSetpointIndex++, objWMSetPoints);
						int lengthCount = objWMSetPointsStore
						.getLengthCounter();
						lengthCount++;
						objWMSetPointsStore.setLengthCounter(lengthCount);
					}
					catch (Exception e)
					{
						throw new LocalizableRuntimeException(
								TYPE.getModule().getModuleName(),
								"Compilation oof system command settings failed  -- while setting default value");
					}
				}
			}

			return true;
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation oof system command settings failed");
		}
	}

	/**
	 * Always allocates an out PVID and a type 1 send row for the occupancy override, whatever the
	 * argument. It then seeds the setpoint table with the configured "null" occupancy value when a
	 * values config exists. An inner failure is thrown with a null message, but the outer catch
	 * replaces it with the generic one.
	 */
	public boolean occupancyCommandEnabled(boolean occupancySelected)
	{
		try
		{
			int nOccupancyOverrideValuePVID = outPVIDCounter++;
			objToolConfig
			.setOccupancyOverridePVID(nOccupancyOverrideValuePVID);

			// add row to KFSendTable
			addRowToKFSendTable(1, nOccupancyOverrideValuePVID);
			BWMSetPoints objWMSetPoints = null;
			BOccupancyValuesConfig objOccupancyValuesConfig = objKFConfig
			.getOccupancyOverrideConfig().getOccupancyValuesConfig();
			if (objOccupancyValuesConfig != null)
			{
				objWMSetPoints = new BWMSetPoints();
				try
				{
					objWMSetPoints.setValue(objOccupancyValuesConfig
							.getNull());
				}
				catch (Exception e)
				{
					throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), null);

				}

				objWMSetPointsStore.add("row"
						+ nSetpointIndex++, objWMSetPoints);
				int lengthCount = objWMSetPointsStore.getLengthCounter();
				lengthCount++;
				objWMSetPointsStore.setLengthCounter(lengthCount);
			}

			return true;
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of occupancy command settings failed");
		}
	}

	/**
	 * Allocates an in PVID for the sensed occupancy and records it in inKFPVIDs and in the tool
	 * config. Only an nIndex of 1 sets the commanded-override value; any other value leaves it
	 * unchanged.
	 */
	public boolean occupancyStatusSelected(int nIndex,
			boolean occupancyStatusSelected)
	{
		try
		{
			int nOccupancySensedValuePVID = inPVIDCounter++;
			addEntryToInKFPVIDMap(nOccupancySensedValuePVID);
			objToolConfig
			.setOccupancyStatusPVID(nOccupancySensedValuePVID);
			if (1 == nIndex)
			{
				objToolConfig.setCommandedOverride(1.0f);
			}

			return true;
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of occupancy status settings failed");
		}
	}

	/**
	 * Runs one full table build. The fields are assigned before initialize because initialize
	 * reads objKFConfig to choose the group limit. initialize must precede process so that
	 * anything added through this object lands in the fresh stores. addHiddenCategoryIfNeeded runs
	 * after processing because it compares the parameter total with the category totals.
	 * Exceptions from the steps propagate unchanged.
	 */
	protected boolean compileKF(BKFConfig kfConfig, List listOfSpyderOutPVIDs, boolean compilationForDownload,
			Map inOutHidden, Map inHidden, List inKFPVIDs, int spyderAddress)
	{
		// Created with this compiler as its IKFResAdditionCallback.
		BKFResourceOptimization objKFResource = new BKFResourceOptimization(this);


		this.inKFPVIDs = inKFPVIDs;
		this.inOutHidden=inOutHidden;
		this.inHidden=inHidden;
		this.spyderAddress=spyderAddress;
	
		this.compilationForDownload = compilationForDownload;

		this.objKFConfig = kfConfig;

		this.objListOfSpyderOutPVIDs = listOfSpyderOutPVIDs;

		initialize();

		objKFResource.process(kfConfig);

		compileWallModuleNavigation();
		compileKFEnums();
		compileToolConfig();

		addHiddenCategoryIfNeeded();
		// check whether compilation for download
		// if yes, then we need to compile group PVIDs table
		if(this.compilationForDownload) {
			// Only the download path builds group rows; the simulation path leaves the group table
			// empty.
			compileGroupTable();
		}

		objKFResource.cleanUp();
		
		return true;
	}

	/**
	 * Download entry point. It compiles the wall module's configuration with download mode on and
	 * then serialises the four file sections into a new device store, which it both keeps for
	 * compileFailDetectTable and returns. The fail-detect table is still empty at this point, so
	 * section one's length does not yet include any fail-detect rows.
	 */
	public BSylkDeviceStore compileKF(BSBusWallModule objSBusWallModule,	List listOfSpyderOutPVIDs,Map inOutHidden, Map inHidden, List inKFPVIDs, int spyderAddress, ISpyderDevice device) {
		
		this.device = device;
		this.objSBusWallModule = objSBusWallModule;
		compileKF(objSBusWallModule.getKFConfiguration(),listOfSpyderOutPVIDs,true,inOutHidden,inHidden,inKFPVIDs,spyderAddress);
		BSylkDeviceStore objSylkDeviceStore = getSylkDeviceStore();
		this.objSylkDeviceStore=objSylkDeviceStore;
		return objSylkDeviceStore;
	}


	/**
	 * Puts every parameter that no category claims into one extra category with label index 255.
	 * For example, 12 parameter rows and two categories of 4 and 5 parameters leave 3, so a third
	 * category holding 3 parameters is appended. Copies made by hiddenParameterAdded count here,
	 * since they advance nParameterIndex. Nothing is added when the difference is zero or
	 * negative.
	 */
	protected void addHiddenCategoryIfNeeded()
	{

		int nParameterCount = nParameterIndex;
		int nTotalParamsOfAllCategories = 0;
		// Reads rows row0 to row(n-1) by name, so category rows must be named contiguously from
		// row0. categoryAdded's counter keeps them that way.
		for (int i = 0; i<objCategoryStore.getChildren(BCategory.class).length;i++)
		{
			nTotalParamsOfAllCategories = nTotalParamsOfAllCategories
			+ (int) ((BCategory) objCategoryStore
					.get("row" + i)).getNoOfParameters();
		}

		int nHiddenParamCount = nParameterCount - nTotalParamsOfAllCategories;
		if (nHiddenParamCount > 0)
		{
			BCategory objHiddenCategory = new BCategory();
			// Label index 255 marks the category as having no label; the same 255 is used for
			// empty home-screen slots and unlabelled hidden parameters.
			objHiddenCategory.setLabelIndex(255.0f);
			objHiddenCategory.setNoOfParameters(nHiddenParamCount);
			objCategoryStore.add("row" + nCategoryIndex++, objHiddenCategory);
			int lengthCount = objCategoryStore.getLengthCounter();
			lengthCount++;
			objCategoryStore.setLengthCounter(lengthCount);
		}

	}

	/**
	 * Fills the nine fixed navigation screens with screen types and left, middle and right key
	 * targets. Keys and types not assigned here, such as the tenant screen's type and left key,
	 * keep the defaults of the screen objects. The length counter is set directly to 9 rather than
	 * counted, because the nine screens are fetched as fixed members of the store.
	 */
	protected boolean compileWallModuleNavigation()
	{
		try
		{
			BWallModuleNavigation objHomeScreen = objWallModuleNavigationStore
			.getTenantScreen();
			BWallModuleNavigation objContractorScreen = objWallModuleNavigationStore
			.getContractorScreen();
			BWallModuleNavigation objSystemModeScreen = objWallModuleNavigationStore
			.getSystemModeScreen();
			BWallModuleNavigation objSetHomeScreen = objWallModuleNavigationStore
			.getSetHomeScreen();
			BWallModuleNavigation objViewMoreScreen = objWallModuleNavigationStore
			.getViewMoreScreen();
			BWallModuleNavigation objViewMoreSettingsScreen = objWallModuleNavigationStore
			.getViewMoreSettingsScreen();
			BWallModuleNavigation objCategoryDisplayScreen = objWallModuleNavigationStore
			.getCategoryDisplayScreen();
			BWallModuleNavigation objParameterDisplayScreen = objWallModuleNavigationStore
			.getParameterDisplayScreen();
			BWallModuleNavigation objOverrideOptionsScreen = objWallModuleNavigationStore
			.getOverrideOptionsScreen();

			// the keys hold indices of target screens in the navigation table
			objContractorScreen
			.setScreenType(BDynamicEnum.make(BScreenEnumType.Contractor));
			objSystemModeScreen.setLeftKey(0.0F);
			objSystemModeScreen.setMiddleKey(0.0F);
			objSystemModeScreen.setScreenType(BDynamicEnum
					.make(BScreenEnumType.Sys_MODE));
			objHomeScreen.setRightKey(2.0F);

			objSetHomeScreen.setLeftKey(1.0F);
			objSetHomeScreen.setMiddleKey(1.0F);
			objSetHomeScreen.setRightKey(4);
			objSetHomeScreen.setScreenType(BDynamicEnum
					.make(BScreenEnumType.Hs_OPTIONS));

			objContractorScreen
			.setLeftKey(4);

			objViewMoreScreen.setLeftKey(0.0F);
			objViewMoreScreen.setMiddleKey(0.0F);
			objViewMoreScreen
			.setRightKey(3);
			objViewMoreScreen.setScreenType(BDynamicEnum
					.make(BScreenEnumType.View_MORE));
			
			objSystemModeScreen.setRightKey(3);
			objViewMoreSettingsScreen.setLeftKey(1.0F);
			objViewMoreSettingsScreen.setMiddleKey(1.0F);
			objViewMoreSettingsScreen.setRightKey(5);
			objViewMoreSettingsScreen.setScreenType(BDynamicEnum.make(BScreenEnumType.Vm_SETTINGS));

			objCategoryDisplayScreen.setLeftKey(1.0F);
			objCategoryDisplayScreen.setMiddleKey(7.0F);
			objCategoryDisplayScreen.setRightKey(6.0F);
			objCategoryDisplayScreen.setScreenType(BDynamicEnum.make(BScreenEnumType.Category));

			objParameterDisplayScreen.setLeftKey(6.0F);
			objParameterDisplayScreen.setMiddleKey(6.0F);
			objParameterDisplayScreen.setRightKey(7.0F);
			objParameterDisplayScreen.setScreenType(BDynamicEnum.make(BScreenEnumType.Parameter));

			objContractorScreen
			.setMiddleKey(5);
			objContractorScreen.setRightKey(6.0F);
			objOverrideOptionsScreen
			.setLeftKey(0.0F);
			objOverrideOptionsScreen
			.setMiddleKey(0.0F);
			objOverrideOptionsScreen
			.setRightKey(8.0F);
			objOverrideOptionsScreen.setScreenType(BDynamicEnum.make(BScreenEnumType.Override));
			objHomeScreen.setMiddleKey(8.0F);
			objWallModuleNavigationStore.setLengthCounter(9);
			return true;
		}
		catch (Exception e)
		{

			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
					"Compilation of wall module navigation table failed");
		}

	}

	/**
	 * Copies the configured fan, occupancy, system command and system status codes into the enum
	 * table. A code of 255 marks a value as not configured and leaves BKFEnums' default in place;
	 * for example, a fan auto value of 255 is skipped, while 7 is written. A missing values config
	 * skips its whole group. Fan low, medium and high land in Fan1, Fan2 and Fan3, and the
	 * emergency command lands in the emergency-heat mode.
	 */
	protected boolean compileKFEnums()
	{
		BFanCommandValuesConfig objFanCommandValuesConfig = null;
		try
		{
			if (objKFConfig.getFanCommandConfig()
					.getFanCommandValuesConfig() != null)
			{
				objFanCommandValuesConfig = objKFConfig.getFanCommandConfig()
						.getFanCommandValuesConfig();
				int nValue = objFanCommandValuesConfig.getFanAuto();

				if (255 != nValue)
				{
					objKFEnums.setFanAuto(nValue);
				}
				nValue = objFanCommandValuesConfig.getFanOff();
				if (255 != nValue)
				{
					objKFEnums.setFanOff(nValue);
				}
				nValue = objFanCommandValuesConfig.getFanOn();

				if (255 != nValue)
				{
					objKFEnums.setFanOn(nValue);
				}
				nValue = objFanCommandValuesConfig.getFanLow();
				if (255 != nValue)
				{
					objKFEnums.setFan1(nValue);
				}
				nValue = objFanCommandValuesConfig.getFanMedium();
				if (255 != nValue)
				{
					objKFEnums.setFan2(nValue);
				}
				nValue = objFanCommandValuesConfig.getFanHigh();
				if (255 != nValue)
				{
					objKFEnums.setFan3(nValue);
				}

			}
			BOccupancyValuesConfig objOccupancyValuesConfig = null;
			if (objKFConfig.getOccupancyOverrideConfig()
					.getOccupancyValuesConfig() != null)
			{
				objOccupancyValuesConfig = objKFConfig
						.getOccupancyOverrideConfig().getOccupancyValuesConfig();
				int nValue = objOccupancyValuesConfig.getBypass();
				if (255 != nValue)
				{
					objKFEnums.setOccBypass(nValue);
				}
				nValue = objOccupancyValuesConfig.getNull();
				if (255 != nValue)
				{
					objKFEnums.setOccNull(nValue);
				}
				nValue = objOccupancyValuesConfig.getOccupied();
				if (255 != nValue)
				{
					objKFEnums.setOccOccupied(nValue);
				}
				nValue = objOccupancyValuesConfig.getStandby();
				if (255 != nValue)
				{
					objKFEnums.setOccStandby(nValue);
				}
				nValue = objOccupancyValuesConfig.getUnoccupied();
				if (255 != nValue)
				{
					objKFEnums.setOccUnoccupied(nValue);
				}

			}

			BSystemCommandValuesConfig objSystemCommandValuesConfig = null;
			if (objKFConfig.getSysStatusAndCommandConfig()
					.getSysCmdValuesConfig() != null)
			{
				objSystemCommandValuesConfig = objKFConfig
						.getSysStatusAndCommandConfig().getSysCmdValuesConfig();
				int nValue = objSystemCommandValuesConfig.getSysCool();
				if (255 != nValue)
				{
					objKFEnums.setSysModeCool(nValue);
				}
				nValue = objSystemCommandValuesConfig.getSysHeat();
				if (255 != nValue)
				{
					objKFEnums.setSysModeHeat(nValue);
				}
				nValue = objSystemCommandValuesConfig.getSysOff();
				if (255 != nValue)
				{
					objKFEnums.setSysModeOff(nValue);
				}
				nValue = objSystemCommandValuesConfig.getSysAuto();
				if (255 != nValue)
				{
					objKFEnums.setSysModeAuto(nValue);
				}
				nValue = objSystemCommandValuesConfig.getSysEmergency();
				if (255 != nValue)
				{
					objKFEnums.setSysModeEmrHeat(nValue);
				}
			}
			BSystemStatusValuesConfig objSystemStatusValuesConfig = null;
			if (objKFConfig.getSysStatusAndCommandConfig()
					.getSysStatusValuesConfig() != null)
			{
				objSystemStatusValuesConfig = objKFConfig
						.getSysStatusAndCommandConfig().getSysStatusValuesConfig();
				int nValue = objSystemStatusValuesConfig.getSysCool();
				if (255 != nValue)
				{
					objKFEnums.setSysStatusCool(nValue);
				}
				nValue = objSystemStatusValuesConfig.getSysHeat();
				if (255 != nValue)
				{
					objKFEnums.setSysStatusHeat(nValue);
				}
				nValue = objSystemStatusValuesConfig.getSysOff();
				if (255 != nValue)
				{
					objKFEnums.setSysStatusOff(nValue);
				}
				nValue = objSystemStatusValuesConfig.getSysReheat();
				if (255 != nValue)
				{
					objKFEnums.setSysStatusReheat(nValue);
				}
			}
			return true;

		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Compilation of KF Enums failed");
		}

	}

	/**
	 * Copies a clock format ordinal of 0 or 1 into the tool config and leaves the default for any
	 * other ordinal. It also sets the application ID from the wall module. Unlike the other
	 * compile steps it has no catch, so a missing configuration section escapes as the raw runtime
	 * exception.
	 */
	protected boolean compileToolConfig()
	{

		int nClockFormat = objKFConfig.getGeneralSettingsConfig()
		.getTimeFormat().getOrdinal();
		if ( nClockFormat==0) {
			objToolConfig.setClockFormat(0.0F);
		}
		else if ( 1 == nClockFormat) {
			objToolConfig.setClockFormat(1.0F);
		}

		// setting application Id
		objToolConfig.setApplicationID(objSBusWallModule.getApplicationId());

		return true;
	}

	/**
	 * Appends one fail-detect row per PVID in ascending order, then rebuilds file section one so
	 * that its offsets, length and checksum include the new rows. The caller's list is sorted in
	 * place. This needs objSylkDeviceStore from the download compileKF. The old section's
	 * descriptor is copied across because the rebuilt store starts without one. nFailDetectIndex
	 * is reset only by initialize, so a second call appends the rows again.
	 */
	public boolean compileFailDetectTable(List listOfSpyderOutPVIDs)
	{
		// sort them
		Collections.sort(listOfSpyderOutPVIDs, new FDPVIDComparator());

		try
		{

			// Rows continue from nFailDetectIndex. Every element must be an Integer; otherwise the
			// cast fails and the whole call is rethrown as a compile failure.
			for (Iterator iterator = listOfSpyderOutPVIDs.iterator(); iterator.hasNext();)
					{

				int nOutPVID = ((Integer) iterator.next()).intValue();
				BFailDetectTable objFailDetectTable = new BFailDetectTable();
				objFailDetectTable.setLocalPVID(nOutPVID);

				objFailDetectTableStore.add("row"
						+ nFailDetectIndex++, objFailDetectTable);
				int lengthCount = objFailDetectTableStore.getLengthCounter();
				lengthCount++;
				objFailDetectTableStore.setLengthCounter(lengthCount);
					}

			// keep the descriptor of the current FileSection1
			BProxyFileDescriptor objCopyOfProxyFileDescriptor = (BProxyFileDescriptor) ((BKFFileSectionOneStore) objSylkDeviceStore
					.get("FileSection1")).get("descriptor");
			// form FileSectionOne
			objKFFileSectionOneStore = new BKFFileSectionOneStore();
			// The rebuild attaches objFailDetectTableStore, which now holds the new rows, and
			// overwrites m_nFileSectionOneLength with the larger length.
			objKFFileSectionOneStore = formFileSectionOne(objKFFileSectionOneStore);
			//set the earlier copy
			objKFFileSectionOneStore.add("descriptor", objCopyOfProxyFileDescriptor.newCopy());

			// Only FileSection1 is replaced; sections two and three keep the values computed in
			// getSylkDeviceStore.
			objSylkDeviceStore
			.set("FileSection1", objKFFileSectionOneStore);
			return true;

		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
		}

	}

	/**
	 * Orders Integer PVIDs ascending by their int values; any other element type throws
	 * ClassCastException.
	 */
	class FDPVIDComparator implements Comparator
	{

		public int compare(Object o1, Object o2)
		{

			return ((Integer) o1).intValue() - ((Integer) o2).intValue();
		}

	}

	/**
	 * Adds one group row per poll frequency reported by the group ID generator, in the generator's
	 * order, each addressed to spyderAddress. The frequency is stored divided by 5 with integer
	 * division, so 30 becomes 6 and 12 becomes 2.
	 */
	protected boolean compileGroupTable()
	{
		try
		{
			int nPVIDGroupFrequency = 0;
			BPVIDGroupTable objPVIDGroupTable = null;
			for(Integer m_nFrequency: (ArrayList<Integer>) objGIDGenerator.getPollFrequencies()) {
				nPVIDGroupFrequency = m_nFrequency.intValue() / 5;
				objPVIDGroupTable = new BPVIDGroupTable();
				objPVIDGroupTable.setFrequency(nPVIDGroupFrequency);
				objPVIDGroupTable.setDestAddress(spyderAddress);

				objPVIDGroupTableStore.add("row"
						+ nPVIDGroupIndex++, objPVIDGroupTable);
				int lengthCount = objPVIDGroupTableStore.getLengthCounter();
				lengthCount++;
				objPVIDGroupTableStore.setLengthCounter(lengthCount);
			}

			return true;
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Group table");
		}
	}

	/**
	 * Appends one parameter row, picks its PVID by parameter type, writes its tenant-visibility
	 * bit into the WM config and returns its row index. Schedule parameters are skipped: they
	 * return the index the next parameter would get, without consuming it. Every exception,
	 * including the group-limit error, is logged at trace level and rethrown as the generic
	 * compile failure.
	 */
	public int parameterAdded(BParamDetailsConfig objParamDetailsConfig,
			boolean isHidden, int nLabelIndex, boolean outHiddenWithLabel,
			int nLabelLimitIndex, int parentIndex, int sequenceIndex)
	{
		try
		{
			// Check if specified parameter is for schedules.
			// If yes, then do nothing, but return the current parameter index
			BFacets objFacets = objParamDetailsConfig.getParamFacets();
			if (objFacets.getb("forSchedule", false))
			{
				return nParameterIndex;
			}

			// The index is consumed before the row exists. If a later step throws, that index is
			// spent but no row is stored under it.
			int nIndex = nParameterIndex++;
			BParameter objParameter = new BParameter();
			// Type 0 is an input. It takes the next in PVID and an inKFPVIDs entry, and adds no
			// send row, so no remote-PVID entry is consumed.
			if (objParamDetailsConfig.getParameterType().getOrdinal() == 0)
			{
				int nPVID = inPVIDCounter++;
				addEntryToInKFPVIDMap(nPVID);

				objParameter.setPVID(nPVID);
			}
			else if (1 == objParamDetailsConfig.getParameterType().getOrdinal())
			{
				// Type 1 is an output. It takes the next out PVID and a type 1 send row, plus a
				// setpoint row when the config carries a defaultText.
				int nPVID = outPVIDCounter++;

				objParameter.setPVID(nPVID);
				// add row to KFSendTable
				addRowToKFSendTable(1, nPVID);

				addRowToWMSetPointsTable(objParamDetailsConfig);

			}
			else if (2 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{
				// Type 2 is in-out. It takes the next in-out PVID, a type 2 send row and an
				// inKFPVIDs entry.
				int nPVID = inOutPVIDCounter++;

				objParameter.setPVID(nPVID);

				// add row to KFSendTable
				addRowToKFSendTable(2, nPVID);

				addEntryToInKFPVIDMap(nPVID);
			}
			else if (3 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{

				// temperature
				objParameter.setPVID(8192.0f);
				// add row to KFSendTable
				addRowToKFSendTable(0, 8192);
				// Types 3, 4 and 5 (temperature, CO2, humidity) use the fixed local PVIDs 8192,
				// 8194 and 8193 with send type 0. They take no counter value but still consume a
				// remote-PVID entry. A defaultSensor value becomes the matching calibration.
				if (objParamDetailsConfig.get("defaultSensor") != null)
				{
					objSensorCalibration
					.setTempCalibration(((BFloat) objParamDetailsConfig
									.get("defaultSensor")).getFloat());
				}

				if (objParamDetailsConfig.get("tempUnit") != null)
				{
					// A tempUnit of 1 selects unit 1.0, and every other value, including 0,
					// selects 0.0. An absent slot leaves the tool config untouched.
					int tmpUnitOrd = ((BInteger) 
							objParamDetailsConfig.get("tempUnit")).getInt();
					if (1 == tmpUnitOrd) {
						objToolConfig.setTemperatureUnit(1.0F);
					}
					else {
						objToolConfig.setTemperatureUnit(0.0F);
					}
				}
			}
			else if (4 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{
				// CO2 Concentration
				objParameter.setPVID(8194.0F);
				// add row to KFSendTable
				addRowToKFSendTable(0, 8194);
				if (objParamDetailsConfig.get("defaultSensor") != null)
				{
					objSensorCalibration
					.setCo2Calibration(((BFloat) objParamDetailsConfig
									.get("defaultSensor")).getFloat());
				}

			}
			else if (5 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{
				// humidity
				objParameter.setPVID(8193.0F);
				// add row to KFSendTable
				addRowToKFSendTable(0, 8193);
				if (objParamDetailsConfig.get("defaultSensor") != null)
				{
					objSensorCalibration
					.setHumidityCalibration(((BFloat) objParamDetailsConfig
									.get("defaultSensor")).getFloat());
				}
			}
			else if (6 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{
				// Sensor

				if (objParamDetailsConfig.get("Sensor") != null
						&& ((BInteger) objParamDetailsConfig.get("Sensor"))
						.getInt() == 0)
				{
					// Sensor values 0, 1 and 2 select the fixed PVIDs 16384, 16385 and 16386 and
					// take their calibration from defaultText rather than defaultSensor. No send
					// row is added. Any other or missing Sensor value leaves the PVID unset.
					objParameter.setPVID(16384.0F);
					if (objParamDetailsConfig.get("defaultText") != null)
					{
						objSensorCalibration
						.setTempCalibration(((BFloat) objParamDetailsConfig
										.get("defaultText")).getFloat());
					}
				}
				else if (objParamDetailsConfig.get("Sensor") != null
						&& 1 == ((BInteger) objParamDetailsConfig.get("Sensor"))
						.getInt())
				{
					objParameter.setPVID(16385.0F);
					if (objParamDetailsConfig.get("defaultText") != null)
					{
						objSensorCalibration
						.setHumidityCalibration(((BFloat) objParamDetailsConfig
										.get("defaultText")).getFloat());
					}
				}
				else if (objParamDetailsConfig.get("Sensor") != null
						&& 2 == ((BInteger) objParamDetailsConfig.get("Sensor"))
						.getInt())
				{
					objParameter.setPVID(16386.0F);
					if (objParamDetailsConfig.get("defaultText") != null)
					{
						objSensorCalibration
						.setCo2Calibration(((BFloat) objParamDetailsConfig
										.get("defaultText")).getFloat());
					}
				}

			}
			else if (7 == objParamDetailsConfig.getParameterType()
					.getOrdinal())
			{
				// time
				int nTimeComponentOrdinal = ((BInteger) objParamDetailsConfig
						.get("timeComponent")).getInt();

				// For type 7 time parameters, autoBind true binds the chosen component to a fixed
				// PVID through the hidden maps; otherwise the parameter is an ordinary user-set
				// in-out point. Both timeComponent and autoBind must be present, or the casts fail
				// and the whole call is rethrown.
				if (((BBoolean) objParamDetailsConfig.get("autoBind"))
						.getBoolean())
				{

					// Component 0 gets an in PVID with the colon shown and is recorded only in
					// inHidden, not in inKFPVIDs. Components 1 to 5 each get an in-out PVID sent
					// to their own fixed remote PVID, and only component 1 also sets the am flag.
					// Other ordinals leave the PVID unset.
					switch (nTimeComponentOrdinal)
					{
						case 0:
							// time
							int nTimePVID = inPVIDCounter++;
							objParameter.setPVID(nTimePVID);
							objParameter.setColon(1.0f);
							if (inHidden != null)
							{
								inHidden.put(new Integer(nTimePVID), new Integer(
										49408));
							}

							break;
						case 1:
							// am
							objParameter.setAm(1.0f);

							addRowsToKFSendTableAndFailDetectTableForTimeParams(
									objParameter, 49155);

							break;
						case 2:
							addRowsToKFSendTableAndFailDetectTableForTimeParams(
									objParameter, 49156);

							break;
						case 3:
							addRowsToKFSendTableAndFailDetectTableForTimeParams(
									objParameter, 49154);

							break;
						case 4:
							addRowsToKFSendTableAndFailDetectTableForTimeParams(
									objParameter, 49153);
							break;
						case 5:
							addRowsToKFSendTableAndFailDetectTableForTimeParams(
									objParameter, 49152);

							break;

					}

				}
				else
				{
					// user config
					int nTimePVID = inOutPVIDCounter++;
					// Like the auto-bound branch, the user-configured branch sets am for component
					// 1. Unlike it, this branch consumes a remote-PVID entry through
					// addRowToKFSendTable and records the PVID in inKFPVIDs.
					objParameter.setPVID(nTimePVID);
					if (1 == ((BInteger) objParamDetailsConfig.get("timeComponent"))
							.getInt())
					{
						objParameter.setAm(1.0F);
					}
					addEntryToInKFPVIDMap(nTimePVID);
					// add row to KFSendTable
					addRowToKFSendTable(2, nTimePVID);
				}

			}
			// A noOfDecimals of 1 or 2 sets the matching flag; 0 or any other value sets neither.
			if (objParamDetailsConfig.get("noOfDecimals") != null)
			{
				if (1 == ((BInteger) objParamDetailsConfig.get("noOfDecimals"))
						.getInt())
				{
					objParameter.setDecimal1(1.0F);
				}
				else if (2 == ((BInteger) objParamDetailsConfig
						.get("noOfDecimals")).getInt())
				{
					objParameter.setDecimal2(1.0F);
				}
			}

			// allowNullChk true sets the invalid-value flag; an absent or false slot leaves it
			// clear.
			if (objParamDetailsConfig.get("allowNullChk") != null)
			{
				if (((BBoolean) objParamDetailsConfig
						.get("allowNullChk")).getBoolean())
				{

					objParameter.setEnableInvalid(1.0F);
				}
			}

			// Each parameter owns one bit in the WM config: row nIndex+1, byte (nIndex/8)+1, bit
			// nIndex%8. For example, parameter 10 is row11, byte 2, bit 2. The bit is 1 only for
			// tenant-viewable parameters, and editable is set only when the parameter is also
			// viewable.
			if (objParamDetailsConfig.getViewableByTenant())
			{

				objWMConfig.add("row" + (nIndex + 1), BFloat
						.make(1.0f), 0, CustomeFacetsUtil.makeFacets(
								BCustomeElementType.ub, ((nIndex / 8) + 1), (nIndex % 8),
								1, null), null);
				int lengthCount = objWMConfig.getLengthCounter();
				lengthCount++;
				objWMConfig.setLengthCounter(lengthCount);
				if (objParamDetailsConfig.getEditableByTenant())
				{
					objParameter.setEditable(1.0F);
				}
			}
			else
			{
				objWMConfig.add("row" + (nIndex + 1), BFloat
						.make(0.0f), 0, CustomeFacetsUtil.makeFacets(
								BCustomeElementType.ub, ((nIndex / 8) + 1), (nIndex % 8),
								1, null), null);
				int lengthCount = objWMConfig.getLengthCounter();
				lengthCount++;
				objWMConfig.setLengthCounter(lengthCount);

			}

			// index to the objKFLabelStore
			if (-255 != nLabelIndex)
			{
				objParameter.setLabelIndex(nLabelIndex);
			}

			// index to the objLimitsStore
			if (-255 != nLabelLimitIndex)
			{
				objParameter.setLimitIndex(nLabelLimitIndex);
			}

			// Bits 0 to 14 of the parameter bitset map one-to-one onto the display and unit flags
			// below; hiddenParameterAdded repeats the same mapping.
			BBitSet objBitSet = objParamDetailsConfig.getParameterBitset();
			objParameter.setTopRoom(getBitValue(objBitSet, 0));
			objParameter.setTopSetpoint(getBitValue(objBitSet, 1));
			objParameter.setOutside(getBitValue(objBitSet, 2));
			objParameter.setHumidity(getBitValue(objBitSet, 3));
			objParameter.setMiddleRoom(getBitValue(objBitSet, 4));
			objParameter.setTemperature(getBitValue(objBitSet, 5));
			objParameter.setMiddleSetpoint(getBitValue(objBitSet, 6));
			objParameter.setOverride(getBitValue(objBitSet, 7));
			objParameter.setTimeRemaining(getBitValue(objBitSet, 8));
			objParameter.setPercentage(getBitValue(objBitSet, 9));
			objParameter.setLitersPerSecond(getBitValue(objBitSet, 10));
			objParameter.setCfm(getBitValue(objBitSet, 11));
			objParameter.setInches(getBitValue(objBitSet, 12));
			objParameter.setCentimeters(getBitValue(objBitSet, 13));
			objParameter.setPpm(getBitValue(objBitSet, 14));

			objParameterStore.add("row" + nIndex, objParameter);
			int lengthCount = objParameterStore.getLengthCounter();
			lengthCount++;
			objParameterStore.setLengthCounter(lengthCount);
			return nIndex;

		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
		}
	}

	/**
	 * Appends a setpoint row holding the parameter's defaultText as a float. Without defaultText
	 * no row is added, so setpoint rows do not line up one-to-one with output parameters.
	 */
	protected void addRowToWMSetPointsTable(
			BParamDetailsConfig objParamDetailsConfig)
	{
		if (objParamDetailsConfig.get("defaultText") != null)
		{
			BWMSetPoints objWMSetPoints = new BWMSetPoints();
			objWMSetPoints.setValue(((BFloat) 
					objParamDetailsConfig.get("defaultText")).getFloat());

			objWMSetPointsStore.add("row"
					+ nSetpointIndex++, objWMSetPoints);
			int lengthCount = objWMSetPointsStore.getLengthCounter();
			lengthCount++;
			objWMSetPointsStore.setLengthCounter(lengthCount);
		}

	}

	/**
	 * Gives an auto-bound time component an in-out PVID and records its fixed remote PVID in
	 * inOutHidden. On the download path it also adds a send row that goes straight to that fixed
	 * PVID. It never reads objListOfSpyderOutPVIDs, so no remote entry is consumed.
	 */
	protected void addRowsToKFSendTableAndFailDetectTableForTimeParams(
			BParameter objParameter, int _pvid)
	{

		int nTimePVID = inOutPVIDCounter++;
		objParameter.setPVID(nTimePVID);

		if (inOutHidden != null)
		{
			inOutHidden.put(new Integer(nTimePVID), new Integer(_pvid));
		}
		if(this.compilationForDownload) {
			// Send type 2 here matches the in-out rows of addRowToKFSendTable, and -1 again means
			// no group is left.
			int nGID = objGIDGenerator.generateGID(2);
			if (nGID == -1)
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
						"Compilation failed as the number of send groups has exceeded the limit");
			}
			BPVIDSendTable objTimePVIDSendTable = new BPVIDSendTable();
			objTimePVIDSendTable.setGroupID(nGID);
			objTimePVIDSendTable.setLocalPVID(nTimePVID);
			objTimePVIDSendTable.setRemotePVID(_pvid);

			objPVIDSendTableStore.add("row"
					+ nPVIDSendIndex++, objTimePVIDSendTable);
			int lengthCount = objPVIDSendTableStore.getLengthCounter();
			lengthCount++;
			objPVIDSendTableStore.setLengthCounter(lengthCount);
		}

	}

	/**
	 * Turns one bit of the set into 1 or 0 for the flag setters.
	 */
	protected int getBitValue(BBitSet objBitSet, int nBitIndex)
	{
		if (BUtilityClass.getBit(objBitSet, nBitIndex))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Appends a category row with the given label index and with a parameter count equal to the
	 * number of BParamDetailsConfig children of the config, then returns its row index. Schedule
	 * categories are skipped and return the next index without consuming it.
	 */
	public int categoryAdded(BCategoryDetailsConfig objCategoryDetailsConfig,
			boolean inHidden, int nLabelIndex, int pararentIndex)
	{

		// Check if specified category is for schedules.
		// If yes, then do nothing, but return the current category index
		BFacets objFacets = objCategoryDetailsConfig.getCategoryFacets();
		if (objFacets.getb("forSchedule", false))
		{
			return nCategoryIndex;
		}

		int nIndex = nCategoryIndex++;
		BCategory objCategory = new BCategory();

		int nParamCount;
		try
		{

			nParamCount = objCategoryDetailsConfig
			.getChildren(BParamDetailsConfig.class).length;

		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
		}
		objCategory.setLabelIndex(nLabelIndex);
		objCategory.setNoOfParameters(nParamCount);
		objCategoryStore.add("row" + nIndex, objCategory);
		int lengthCount = objCategoryStore.getLengthCounter();
		lengthCount++;
		objCategoryStore.setLengthCounter(lengthCount);
		return nIndex;
	}

	/**
	 * Builds one home-screen option row of left, middle and right parameter indices and returns
	 * those three indices. Each entry of arrParamHiddenIndices decides its slot: -1 copies the
	 * parameter named by the slot's paramIndex facet into a new hidden row, -255 means an empty
	 * slot stored as 255, and any other value is used as given. Option type 0 fills all three
	 * slots and type 1 only the middle one; for any other type all three stay 0.
	 */
	public int[] homeScreenAdded(
			BHomeScreenDetailsConfig objHomeScreenDetailsConfig,
			int[] arrParamHiddenIndices, int nLabelIndex)
	{

		int[] arrParamIndices = new int[3];

		String[] arrParamNames = { "param1", "param2", "param3" };
		BParamDetailsConfig[] arrParamDetailsConfig = new BParamDetailsConfig[3];
		arrParamDetailsConfig[0] = (BParamDetailsConfig) objHomeScreenDetailsConfig
		.get("param1");
		arrParamDetailsConfig[1] = (BParamDetailsConfig) objHomeScreenDetailsConfig
		.get("param2");
		arrParamDetailsConfig[2] = (BParamDetailsConfig) objHomeScreenDetailsConfig
		.get("param3");
		boolean inHidden = false;
		BHSOptions objHSOptions = new BHSOptions();
		// The local variable shadows the field: the field is advanced, and the local keeps this
		// row's index.
		int nHSOptionsIndex = this.nHSOptionsIndex++;

		if (objHomeScreenDetailsConfig.getOptionType() == 0)
		{
			for (int i = 0; i < 3; i++)
			{
				// to check the parameter index is hidden
				// if it is hidden, then call hiddenParameterAdded & add it to
				// parameterstore.
				if (-1 == arrParamHiddenIndices[i])
				{
					//get the slot
					Slot slot = objHomeScreenDetailsConfig.getSlot(arrParamNames[i]);
					//get the facets
					BFacets paramfacets = objHomeScreenDetailsConfig.getSlotFacets(slot);
					// paramIndex names the source parameter row to copy. Its facet text must parse
					// as an int, and a parse failure here is not caught.
					int nIndex =Integer.parseInt( paramfacets.getFacets().getFacet("paramIndex").toString());


					// A lone middle slot, with left and right both -255, keeps the copied
					// parameter's label; otherwise the copy's label becomes 255. i is tested
					// first, so i-1 and i+1 stay inside the array.
					if(1 ==i && -255 == arrParamHiddenIndices[i-1] && -255 == arrParamHiddenIndices[i+1] )
					{
						inHidden = true;
					}
					arrParamIndices[i] = hiddenParameterAdded(
							arrParamDetailsConfig[i], -255, nIndex, inHidden);
				}
				else if (-255 == arrParamHiddenIndices[i])
				{
					arrParamIndices[i] = 255;
				}
				else
				{
					try
					{
						arrParamIndices[i] = arrParamHiddenIndices[i];
					}
					catch (Exception e)
					{
						throw new LocalizableRuntimeException(
								TYPE.getModule().getModuleName(),
								"Compilation of Home screens failed");
					}
				}
			}
		}
		else if (1 == objHomeScreenDetailsConfig.getOptionType())
		{

			// Type 1 shows one parameter in the middle. The outer slots are empty, and a hidden
			// copy takes nLabelIndex as its label unless that is -255.
			arrParamIndices[0] = 255;
			arrParamIndices[2] = 255;
			if (-1 == arrParamHiddenIndices[1])
			{
				Slot slot = objHomeScreenDetailsConfig.getSlot(arrParamNames[1]);
				//get the facets
				BFacets paramfacets = objHomeScreenDetailsConfig.getSlotFacets(slot);
				int nIndex =Integer.parseInt( paramfacets.getFacets().getFacet("paramIndex").toString());

				arrParamIndices[1] = hiddenParameterAdded(
						arrParamDetailsConfig[1], nLabelIndex, nIndex, true);
			}
			else
			{
				try
				{
					arrParamIndices[1] = arrParamHiddenIndices[1];
				}
				catch (Exception e)
				{
					BUtilityClass.LOG.trace("Exception - ", e);
					throw new LocalizableRuntimeException("honeywellSLATEtool",
							BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
				}
			}

		}

		// The three indices go into the row as chosen, including 255 for empty slots.
		objHSOptions.setLeftIndex(arrParamIndices[0]);
		objHSOptions.setMiddleIndex(arrParamIndices[1]);
		objHSOptions.setRightIndex(arrParamIndices[2]);

		objHSOptionsStore.add("row" + nHSOptionsIndex, objHSOptions);

		// Marking a row as default sets the current home screen to its index, so a later default
		// overrides an earlier one.
		if (objHomeScreenDetailsConfig.getSetAsDefault())
		{
			objWMConfig.setCurrentHomeScreen(nHSOptionsIndex);
		}

		int lengthCount = objHSOptionsStore.getLengthCounter();
		lengthCount++;
		objHSOptionsStore.setLengthCounter(lengthCount);
		return arrParamIndices;
	}

	/**
	 * Appends one override option row with the given label, an optional limit index (-255 means
	 * none) and the override flag, then returns the row index. It marks the row occupied,
	 * unoccupied or standby from the config component's slot name; a config with any other name
	 * sets none of the three.
	 */
	public int occupancyOverrideAdded(
			BOverrideDetailsConfig objOverrideDetailsConfig,
			boolean nodefaultTimeSelected, int labelIndex,
			boolean infinityOptionSelected, int defaultTimeValue)
	{
		int nIndex = nOverrideOptionsIndex++;
		BOverrideOptions objOverrideOptions = new BOverrideOptions();

		objOverrideOptions.setLabelIndex(labelIndex);
		if (-255 != defaultTimeValue)
		{
			objOverrideOptions.setLimitIndex(defaultTimeValue);
		}
		objOverrideOptions.setOverride(1.0F);


		try
		{
			if ("OccOverrideDetails".equals(objOverrideDetailsConfig.getName()))
			{
				objOverrideOptions.setOccupied(1.0F);
			}
			else if ("UnOccOverrideDetails".equals(objOverrideDetailsConfig
					.getName()))
			{
				objOverrideOptions.setUnoccupied(1.0F);
			}
			else if ("StandbyOverrideDetails".equals(objOverrideDetailsConfig
					.getName()))
			{
				objOverrideOptions.setStandby(1.0F);
			}

		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
		}

		int nValue = -1;
		try
		{
			nValue = objOverrideDetailsConfig.getOverrideType();
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
		}
		// Override type 0 is continuous, with time and colon cleared. Type 1 is timed, with both
		// shown. Type 2 is timed, with the time shown and the colon left at its default. Other
		// values leave the type at its default.
		switch (nValue)
		{
			case 0:
				// continuous
				objOverrideOptions
				.setOverrideType(BDynamicEnum.make(BOverrideValuesEnum.Continuous));
				objOverrideOptions.setTimeRemaining(0.0F);
				objOverrideOptions.setColon(0.0F);
				break;
			case 1:
				// timed override
				objOverrideOptions
				.setOverrideType(BDynamicEnum.make(BOverrideValuesEnum.Timed));
				objOverrideOptions.setTimeRemaining(1.0F);
				objOverrideOptions.setColon(1.0F);
				break;
			case 2:
				// timed override without colon
				objOverrideOptions
				.setOverrideType(BDynamicEnum.make(BOverrideValuesEnum.Timed));
				objOverrideOptions.setTimeRemaining(1.0F);
				break;
		}

		objOverrideOptionsStore.add("row"
				+ nIndex, objOverrideOptions);
		int lengthCount = objOverrideOptionsStore.getLengthCounter();
		lengthCount++;
		objOverrideOptionsStore.setLengthCounter(lengthCount);
		return nIndex;
	}

	/**
	 * Appends a copy of the parameter at row nParamIndex as a new parameter row and returns the
	 * new index; the source row must already exist, or the lookup fails. The copy keeps the
	 * source's PVID and limit, and its bits are refreshed from the given config.
	 */
	private final int hiddenParameterAdded(
			BParamDetailsConfig objParamDetailsConfig, int labelIndex,
			int nParamIndex, boolean inHidden)
	{
		BParameter objParameter = null;
		int nOldParamIndex = nParamIndex;
		// The new index comes from the shared parameter counter, so copies are numbered after
		// every parameter added so far and count toward the hidden category.
		int nIndex = nParameterIndex++;
		objParameter = (BParameter) ((BParameter) objParameterStore
				.get("row" + nOldParamIndex)).newCopy();
		// Label rules apply in order: when not inHidden the label is cleared to 255, and then any
		// labelIndex other than -255 overrides it. For example, inHidden false with -255 gives
		// 255, and inHidden true with 4 gives 4.
		if (!inHidden)
		{
			objParameter.setLabelIndex(255.0F);
		}

		// set labelindex
		if (-255 != labelIndex)
		{
			objParameter.setLabelIndex(labelIndex);
		}
		// sets the bitvalues
		BBitSet objBitSet = objParamDetailsConfig.getParameterBitset();
		objParameter.setTopRoom(getBitValue(objBitSet, 0));
		objParameter.setTopSetpoint(getBitValue(objBitSet, 1));
		objParameter.setOutside(getBitValue(objBitSet, 2));
		objParameter.setHumidity(getBitValue(objBitSet, 3));
		objParameter.setMiddleRoom(getBitValue(objBitSet, 4));
		objParameter.setTemperature(getBitValue(objBitSet, 5));
		objParameter.setMiddleSetpoint(getBitValue(objBitSet, 6));

		objParameter.setOverride(getBitValue(objBitSet, 7));
		objParameter.setTimeRemaining(getBitValue(objBitSet, 8));
		objParameter.setPercentage(getBitValue(objBitSet, 9));
		objParameter.setLitersPerSecond(getBitValue(objBitSet, 10));
		objParameter.setCfm(getBitValue(objBitSet, 11));
		objParameter.setInches(getBitValue(objBitSet, 12));
		objParameter.setCentimeters(getBitValue(objBitSet, 13));
		objParameter.setPpm(getBitValue(objBitSet, 14));

		objParameterStore.add("row" + nIndex, objParameter);
		int lengthCount = objParameterStore.getLengthCounter();
		lengthCount++;
		objParameterStore.setLengthCounter(lengthCount);

		// hidden param is not viewable by tenant: clear its bit
		// in WMConfig
		objWMConfig.add("row" + (nIndex + 1), BFloat.make(0.0f),
				0,
				CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,
						((nIndex / 8) + 1), (nIndex % 8), 1, null), null);
		lengthCount = objWMConfig.getLengthCounter();
		lengthCount++;
		objWMConfig.setLengthCounter(lengthCount);
		return nIndex;

	}

	/**
	 * Adds one send row mapping a local PVID to the next remote PVID in objListOfSpyderOutPVIDs,
	 * with a group ID allocated for sendType. Each call consumes exactly one entry, even when the
	 * entry is -1 and no row is added, so the list must hold one entry per call in call order;
	 * reading past its end throws. For example, with entries 501, -1 and 502, the first and third
	 * calls add rows to 501 and 502 and the second adds nothing.
	 */
	protected void addRowToKFSendTable(int sendType, int _pvid)
	{
		if (objListOfSpyderOutPVIDs!=null && (-1 != ((Integer) objListOfSpyderOutPVIDs
				.get(nListOfSpyderPVIDsCounter++)).intValue()))
		{
			// The position is advanced inside the condition, so the entry just read sits at
			// nListOfSpyderPVIDsCounter - 1. A null list short-circuits the test without advancing
			// the position.
			int nRemotePVID = ((Integer) objListOfSpyderOutPVIDs
					.get(nListOfSpyderPVIDsCounter - 1)).intValue();
			// A GID of -1 means the generator has no group left for this send type, so the build
			// stops instead of writing a row without a group.
			int nGID=objGIDGenerator.generateGID(sendType);

			if (nGID == -1)
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
						"Compilation failed as the number of send groups has exceeded the limit");
			}

			BPVIDSendTable objPVIDSendTable = new BPVIDSendTable();
			objPVIDSendTable.setGroupID(nGID);
			objPVIDSendTable.setLocalPVID(_pvid);
			objPVIDSendTable.setRemotePVID(nRemotePVID);

			objPVIDSendTableStore.add("row"
					+ nPVIDSendIndex++, objPVIDSendTable);
			int lengthCount = objPVIDSendTableStore.getLengthCounter();
			lengthCount++;
			objPVIDSendTableStore.setLengthCounter(lengthCount);
		}
	}

	/**
	 * Records a PVID only when a collection list was supplied; the simulation path passes null.
	 */
	protected void addEntryToInKFPVIDMap(int nPVID)
	{
		if(inKFPVIDs!=null)
		{
			inKFPVIDs.add(new Integer(nPVID));
		}
	}

	/**
	 * Each table's byte offset is the previous offset plus its row count times a fixed row size,
	 * starting after an 18-byte header. The sizes are: parameters 8, labels 8, limits 9,
	 * categories 2, home-screen options 3, override options 3, then two fixed 20-byte steps, group
	 * rows 1, send rows 5 and fail-detect rows 2, plus 22 closing bytes. For example, rows of 10,
	 * 5, 2, 3, 4 and 3, with 2 group, 6 send and 4 fail-detect rows, give offsets 18, 98, 138,
	 * 156, 162, 174, 183, 203, 223, 225 and 255, and a length of 285.
	 */
	protected BKFFileSectionOneStore formFileSectionOne(BKFFileSectionOneStore objKFFileSectionOneStore)
	{
		int nhdrlength = 0;// to compute the length
		int nOffSet = nhdrlength + 18;
		int nTwoPointOneObjectOffSet = nOffSet;
		objKFFileSectionOneStore
		.setTableTwoPointOneOffset(nTwoPointOneObjectOffSet);

		int nTwoPointTwoObjectOffSet = nTwoPointOneObjectOffSet
		+ (objParameterStore.getLengthCounter() * 8);
		objKFFileSectionOneStore
		.setTableTwoPointTwoOffset(nTwoPointTwoObjectOffSet);

		int nTwoPointThreeObjectOffSet = nTwoPointTwoObjectOffSet
		+ (objKFLabelStore.getLengthCounter() * 8);
		objKFFileSectionOneStore
		.setTableTwoPointThreeOffset(nTwoPointThreeObjectOffSet);

		int nTwoPointFourObjectOffSet = nTwoPointThreeObjectOffSet
		+ (objLimitsStore.getLengthCounter() * 9);
		objKFFileSectionOneStore
		.setTableTwoPointFourOffset(nTwoPointFourObjectOffSet);

		int nTableCategoryObjectOffSet = nTwoPointFourObjectOffSet
		+ (objCategoryStore.getLengthCounter() * 2);
		objKFFileSectionOneStore
		.setTableThreeOffset(nTableCategoryObjectOffSet);

		int nTableHSOptionObjectOffSet = nTableCategoryObjectOffSet
		+ (objHSOptionsStore.getLengthCounter() * 3);
		objKFFileSectionOneStore
		.setTableFourOffset(nTableHSOptionObjectOffSet);

		int nTableOverrideOptionOffSet = nTableHSOptionObjectOffSet
		+ (objOverrideOptionsStore.getLengthCounter() * 3);
		objKFFileSectionOneStore
		.setTableFiveOffset(nTableOverrideOptionOffSet);

		// These two steps add a fixed 20 bytes each instead of a size taken from a store.
		int nTableSixOffSet = nTableOverrideOptionOffSet + 20;
		objKFFileSectionOneStore.setTableSixOffset(nTableSixOffSet);

		int nTableTenOffSet = nTableSixOffSet + 20;
		objKFFileSectionOneStore.setTableTenOffset(nTableTenOffSet);

		// Group rows count one byte each and send rows five bytes each. The offset after the send
		// rows is stored as the table-thirteen offset.
		int nTableEleventhOffSet = nTableTenOffSet
		+ objPVIDGroupTableStore.getLengthCounter();
		objKFFileSectionOneStore
		.setTableElevenOffset(nTableEleventhOffSet);

		int nTwelfthOffSet = nTableEleventhOffSet
		+ (objPVIDSendTableStore.getLengthCounter() * 5);
		objKFFileSectionOneStore
		.setTableThirteenOffset(nTwelfthOffSet);

		// attach the tables; unparented ones are copied
		if (objWallModuleNavigationStore.getParent() != null)
		{
			objKFFileSectionOneStore.setWallModuleNavigationTable(objWallModuleNavigationStore);
		}
		else
		{
			objKFFileSectionOneStore.setWallModuleNavigationTable((BVector) objWallModuleNavigationStore.newCopy());
		}
		if (objParameterStore.getParent() != null)
		{
			objKFFileSectionOneStore.setParameterTable(objParameterStore);
		}
		else
		{
			objKFFileSectionOneStore.setParameterTable((BVector) objParameterStore.newCopy());
		}
		if (objKFLabelStore.getParent() != null)
		{
			objKFFileSectionOneStore.setLabelTable(objKFLabelStore);
		}
		else
		{
			objKFFileSectionOneStore.setLabelTable((BVector) objKFLabelStore.newCopy());
		}
		if (objLimitsStore.getParent() != null)
		{
			objKFFileSectionOneStore.setLimitsTable(objLimitsStore);
		}
		else
		{
			objKFFileSectionOneStore.setLimitsTable((BVector) objLimitsStore.newCopy());
		}
		if (objCategoryStore.getParent() != null)
		{
			objKFFileSectionOneStore.setCategoryTable(objCategoryStore);
		}
		else
		{
			objKFFileSectionOneStore.setCategoryTable((BVector) objCategoryStore.newCopy());
		}
		if (objHSOptionsStore.getParent() != null)
		{
			objKFFileSectionOneStore.setHSOptionsTable(objHSOptionsStore);
		}
		else
		{
			objKFFileSectionOneStore.setHSOptionsTable((BVector) objHSOptionsStore.newCopy());
		}
		if (objOverrideOptionsStore.getParent() != null)
		{
			objKFFileSectionOneStore.setOverrideOptionsTable(objOverrideOptionsStore);
		}
		else
		{
			objKFFileSectionOneStore.setOverrideOptionsTable((BVector) objOverrideOptionsStore.newCopy());
		}
		if (objKFEnums.getParent() != null)
		{
			objKFFileSectionOneStore.setKFEnums(objKFEnums);
		}
		else
		{
			objKFFileSectionOneStore.setKFEnums((BVector) objKFEnums.newCopy());
		}
		if (objToolConfig.getParent() != null)
		{
			objKFFileSectionOneStore.setToolConfig(objToolConfig);
		}
		else
		{
			objKFFileSectionOneStore.setToolConfig((BVector) objToolConfig.newCopy());
		}
		if (objPVIDGroupTableStore.getParent() != null)
		{
			objKFFileSectionOneStore.setGroupTable(objPVIDGroupTableStore);
		}
		else
		{
			objKFFileSectionOneStore.setGroupTable((BVector) objPVIDGroupTableStore.newCopy());
		}
		if (objPVIDSendTableStore.getParent() != null)
		{
			objKFFileSectionOneStore.setSendTable(objPVIDSendTableStore);
		}
		else
		{
			objKFFileSectionOneStore.setSendTable((BVector) objPVIDSendTableStore.newCopy());
		}
		if (objFailDetectTableStore.getParent() != null)
		{
			objKFFileSectionOneStore.setFailDetectTable(objFailDetectTableStore);
		}
		else
		{
			objKFFileSectionOneStore.setFailDetectTable((BVector) objFailDetectTableStore.newCopy());
		}

		// to compute the length
		int nTotlaMemRqd = nTwelfthOffSet
		+ (objFailDetectTableStore.getLengthCounter() * 2)
		+ 22;
		// The total length is the last offset plus 2 bytes per fail-detect row plus 22; in the
		// example above, 255 + 8 + 22 = 285. It is also the number of bytes fed to the CRC.
		objKFFileSectionOneStore.setLength(nTotlaMemRqd);

		byte byteKFFileOneArray[], byteKFOneFinalChksumArray[];

		// Serialised after setLength, so the length field already holds its final value when the
		// bytes are taken. The checksum is set afterwards from those bytes.
		byteKFFileOneArray = objByteArrayConversionUtil
		.toByteArrayInBigEndianFormat(objKFFileSectionOneStore);
		// The copy reads nTotlaMemRqd bytes starting at byte 4, so the serialised store must be at
		// least four bytes longer than the computed length, or arraycopy throws.
		byteKFOneFinalChksumArray = new byte[nTotlaMemRqd];
		// checksum covers the bytes after the first four
		System.arraycopy(byteKFFileOneArray,
				4, byteKFOneFinalChksumArray,
				0, nTotlaMemRqd);
		objKFFileSectionOneStore.setChecksum(objChecksumGenerator
				.calculateCRCChecksum(byteKFOneFinalChksumArray,
						byteKFOneFinalChksumArray.length));
		// compileFailDetectTable's rebuild overwrites this with the larger length.
		m_nFileSectionOneLength = nTotlaMemRqd;
		return objKFFileSectionOneStore;
	}

	/**
	 * Sizes the WM config block, places the setpoint table after it, and sets the length and CRC.
	 * It then adds modification info naming the bytes of the file that a home-screen or setpoint
	 * change touches. It reads objKFFileSectionOneStore's byte length, so section one must be
	 * formed first, as getSylkDeviceStore does.
	 */
	protected BKFFileSectionTwoStore formFileSectionTwo(BKFFileSectionTwoStore objKFFileSectionTwoStore)
	{

		int nTableEightObject = 0;

		int nSize;
		// The WM config takes one byte per started group of eight rows, plus one more byte, since
		// parameter bits start at byte 1. For example, 10 rows give 10/8 = 1 with remainder 2, so
		// 1 + 1 + 1 = 3 bytes; 16 rows give 2 + 1 = 3, and 0 rows give 1.
		if ((objWMConfig.getLengthCounter() % 8) > 0)
		{
			nSize = (objWMConfig.getLengthCounter() / 8) + 1 + 1;
		}
		else
		{
			nSize = (objWMConfig.getLengthCounter() / 8) + 1;
		}

		int nTableEightObjectOffset = nTableEightObject + nSize;
		objKFFileSectionTwoStore
		.setTableEightOffset(nTableEightObjectOffset);// set the offset

		if (objWMConfig.getParent() != null)
		{
			objKFFileSectionTwoStore.setWMConfig(objWMConfig);
		}
		else
		{
			objKFFileSectionTwoStore.setWMConfig((BVector) objWMConfig
					.newCopy());
		}

		if (objWMSetPointsStore.getParent() != null)
		{
			objKFFileSectionTwoStore
			.setWMSetPoints(objWMSetPointsStore);
		}
		else
		{
			objKFFileSectionTwoStore
			.setWMSetPoints((BVector) objWMSetPointsStore
					.newCopy());
		}

		// Each setpoint row takes 4 bytes, and 2 more bytes close the section. For example, a
		// 3-byte WM config and 3 setpoints give offset 3, then 3 + 12 = 15, and a length of 17.
		nTableEightObjectOffset = nTableEightObjectOffset+ (objWMSetPointsStore.getLengthCounter() * 4);
		int nTotlaMemRqd = nTableEightObjectOffset + 2; // to calculate the length
		objKFFileSectionTwoStore.setLength(nTotlaMemRqd);
		byte byteKFFileTwoArray[], byteKFTwoFinalChksumArray[];

		byteKFFileTwoArray = objByteArrayConversionUtil.
		toByteArrayInBigEndianFormat(objKFFileSectionTwoStore);
		byteKFTwoFinalChksumArray = new byte[nTotlaMemRqd];
		// checksum covers the bytes after the first four
		System.arraycopy(byteKFFileTwoArray,
				4, byteKFTwoFinalChksumArray,
				0, nTotlaMemRqd);
		objKFFileSectionTwoStore.setChecksum(objChecksumGenerator.
				calculateCRCChecksum(byteKFTwoFinalChksumArray,
						byteKFTwoFinalChksumArray.length));

		// modification info for home screen and set point changes
		int nFileSectionOneLength = 14
		+ objKFFileSectionOneStore.getFileLengthInBytes();

		// Section two's position in the whole file is 14 bytes plus section one's byte length, and
		// every entry below is relative to that position.
		BFileModificationInfo objFileModificationInfo = new BFileModificationInfo();
		// When both flags are set, one entry covers the whole section from its start, with a
		// length of nTotlaMemRqd plus 4 bytes.
		if (objKFConfig.isHomeScreenFlagSet() && objKFConfig.isSetPointFlagSet())
		{
			BFileModificationEntry objFileModificationEntry = new BFileModificationEntry();
			objFileModificationEntry.setOffset(nFileSectionOneLength);
			objFileModificationEntry.setChecksumOffset(nFileSectionOneLength);
			//in bytes for both home screen & set points
			objFileModificationEntry.setLength(nTotlaMemRqd + 4);
			objFileModificationInfo.add(null, objFileModificationEntry);
		}
		else if (objKFConfig.isHomeScreenFlagSet())
		{
			// When only the home-screen flag is set, the entry starts 6 bytes in and spans the
			// nSize WM config bytes. It asks for CRC correction over a section of nTotlaMemRqd
			// bytes.
			BFileModificationEntry objFileModificationEntry = new BFileModificationEntry();
			objFileModificationEntry.setOffset(nFileSectionOneLength + 6);
			objFileModificationEntry.setChecksumOffset(nFileSectionOneLength);
			objFileModificationEntry.setLength(nSize);
			objFileModificationEntry.setIsCrcCorrectionReq(true);
			objFileModificationEntry.setFileLength(nTotlaMemRqd);
			objFileModificationInfo.add(null, objFileModificationEntry);
		}
		else if (objKFConfig.isSetPointFlagSet())
		{
			// When only the setpoint flag is set, the entry starts at the table-eight offset plus
			// 6 and spans 4 bytes per setpoint. For example, a section start of 300, a table-eight
			// offset of 3 and 3 setpoints give offset 309 and length 12. With neither flag set,
			// the info is still attached, with no entries.
			BFileModificationEntry objFileModificationEntry = new BFileModificationEntry();
			objFileModificationEntry.setOffset(nFileSectionOneLength
					+ (int) objKFFileSectionTwoStore.getTableEightOffset() + 6);
			objFileModificationEntry.setChecksumOffset(nFileSectionOneLength);
			//in bytes
			objFileModificationEntry.setLength(objWMSetPointsStore
					.getLengthCounter() * 4);
			objFileModificationEntry.setIsCrcCorrectionReq(true);
			objFileModificationEntry.setFileLength(nTotlaMemRqd);
			objFileModificationInfo.add(null, objFileModificationEntry);
		}

		objKFFileSectionTwoStore.add("modificationInfo", objFileModificationInfo);
		m_nFileSectionTwoLength = nTotlaMemRqd;
		return objKFFileSectionTwoStore;
	}

	/**
	 * Builds the fixed 12-byte sensor-calibration section and its CRC. Only when the offset flag
	 * is set does it add one modification entry covering the whole section. That entry's position
	 * is 14 plus the byte lengths of sections one and two, so both must be formed first.
	 */
	protected BKFFileSectionThreeStore formFileSectionThree(BKFFileSectionThreeStore objKFFileSectionThreeStore)
	{

		int nTotlaMemRqd = 12;
		objKFFileSectionThreeStore.setLength((float) nTotlaMemRqd);

		if (objSensorCalibration.getParent() != null)
		{
			objKFFileSectionThreeStore
			.setSensorCalibration(objSensorCalibration);
		}
		else
		{
			objKFFileSectionThreeStore.setSensorCalibration((BVector) objSensorCalibration.
					newCopy());
		}

		byte byteKFFileThreeArray[], byteKFThreeFinalChksumArray[];
		byteKFFileThreeArray = objByteArrayConversionUtil
		.toByteArrayInBigEndianFormat(objKFFileSectionThreeStore);
		// The CRC always covers exactly 12 bytes from byte 4, whatever the calibration store
		// contains.
		byteKFThreeFinalChksumArray = new byte[nTotlaMemRqd];
		// checksum covers the bytes after the first four
		System.arraycopy(byteKFFileThreeArray,
				4,
				byteKFThreeFinalChksumArray, 0, nTotlaMemRqd);
		objKFFileSectionThreeStore.setChecksum(objChecksumGenerator.
				calculateCRCChecksum(byteKFThreeFinalChksumArray,
						byteKFThreeFinalChksumArray.length));

		if (objKFConfig.isOffsetFlagSet())
		{
			//set modification info
			BFileModificationEntry objFileModificationEntry = new BFileModificationEntry();

			int nFileSectionThreeOffset = 14
			+ objKFFileSectionOneStore.getFileLengthInBytes()
			+ objKFFileSectionTwoStore.getFileLengthInBytes();
			objFileModificationEntry.setOffset(nFileSectionThreeOffset);

			objFileModificationEntry.setLength(objKFFileSectionThreeStore.
					getFileLengthInBytes());
			// length and checksum lie next to each other, so both share the offset
			objFileModificationEntry.setChecksumOffset(nFileSectionThreeOffset);

			BFileModificationInfo objFileModificationInfo = new BFileModificationInfo();
			objFileModificationInfo.add(null, objFileModificationEntry);
			objKFFileSectionThreeStore.add("modificationInfo",
					objFileModificationInfo);
		}
		return objKFFileSectionThreeStore;
	}

	/**
	 * Creates file sections 0 to 3 in order, each with a descriptor addressed to the ordinal of
	 * the configured wall-module address, and adds them as FileSection0 to FileSection3. Section 0
	 * carries only its descriptor, with poll interval 12 and read-only set. Sections 1 to 3 use
	 * poll interval 6 and are neither read-only nor write-only. The order matters because the
	 * modification offsets of sections two and three read the lengths of the sections formed
	 * before them.
	 */
	protected BSylkDeviceStore getSylkDeviceStore()
	{
		BSylkDeviceStore objSylkDeviceStore = new BSylkDeviceStore();

		// set descriptor item to store object
		BProxyFileDescriptor fileDescSectionZero = new BProxyFileDescriptor();    
		fileDescSectionZero.setDestAddr(objKFConfig.getGeneralSettingsConfig()
				.getWallModuleAdress().getOrdinal()); 
		fileDescSectionZero.setPollInterval(12.0F);
		fileDescSectionZero.setFileID(0.0F); // File Section 0
		fileDescSectionZero.setReadOnly(1.0F);
		fileDescSectionZero.setWriteOnly(0.0F);

		objKFFileSectionZeroStore = new BKFFileSectionZeroStore();
		objKFFileSectionZeroStore.add("descriptor", fileDescSectionZero);
		objSylkDeviceStore.add("FileSection0", objKFFileSectionZeroStore);

		// set descriptor item to store object
		BProxyFileDescriptor fileDescBasic = new BProxyFileDescriptor();    
		fileDescBasic.setDestAddr(objKFConfig.getGeneralSettingsConfig()
				.getWallModuleAdress().getOrdinal()); 
		fileDescBasic.setPollInterval(6.0F);
		fileDescBasic.setFileID(1.0F); // File Section 1
		fileDescBasic.setReadOnly(0.0F);
		fileDescBasic.setWriteOnly(0.0F);

		objKFFileSectionOneStore = new BKFFileSectionOneStore();
		objKFFileSectionOneStore = formFileSectionOne(objKFFileSectionOneStore);
		// The descriptor is added after the section is formed, so it is not a child of the store
		// when the length and checksum are computed.
		objKFFileSectionOneStore.add("descriptor", fileDescBasic);
		objSylkDeviceStore.add("FileSection1", objKFFileSectionOneStore);

		// set descriptor item to store object
		BProxyFileDescriptor fileDescFileSectionTwo = new BProxyFileDescriptor();
		fileDescFileSectionTwo.setDestAddr(objKFConfig.getGeneralSettingsConfig()
				.getWallModuleAdress().getOrdinal()); 
		fileDescFileSectionTwo.setPollInterval(6.0F);
		fileDescFileSectionTwo.setFileID(2.0F); // File Section 2
		fileDescFileSectionTwo.setReadOnly(0.0F);
		fileDescFileSectionTwo.setWriteOnly(0.0F);

		objKFFileSectionTwoStore = new BKFFileSectionTwoStore();
		objKFFileSectionTwoStore = formFileSectionTwo(objKFFileSectionTwoStore);
		objKFFileSectionTwoStore.add("descriptor",fileDescFileSectionTwo);
		objSylkDeviceStore.add("FileSection2", objKFFileSectionTwoStore);

		// set descriptor item to store object
		BProxyFileDescriptor fileDescFileSectionThree = new BProxyFileDescriptor();
		fileDescFileSectionThree.setDestAddr(objKFConfig.getGeneralSettingsConfig()
				.getWallModuleAdress().getOrdinal()); 
		fileDescFileSectionThree.setPollInterval(6.0F);
		fileDescFileSectionThree.setFileID(3); // File Section 3
		fileDescFileSectionThree.setReadOnly(0.0F);
		fileDescFileSectionThree.setWriteOnly(0.0F);

		objKFFileSectionThreeStore = new BKFFileSectionThreeStore();
		objKFFileSectionThreeStore = formFileSectionThree(objKFFileSectionThreeStore);        
		objKFFileSectionThreeStore.add("descriptor", fileDescFileSectionThree);
		objSylkDeviceStore.add("FileSection3", objKFFileSectionThreeStore);

		return objSylkDeviceStore;
	}

	/**
	 * Resets allocation state for a new build. In, out and in-out PVIDs restart at their base
	 * values, every table store is replaced with an empty one, and the row indices and the
	 * remote-PVID position return to 0. objKFConfig must already be set, since the group limit
	 * depends on its model.
	 */
	protected boolean initialize()
	{
		inPVIDCounter = 0x1000; // 4096
		outPVIDCounter = 0x3000;// 12288
		inOutPVIDCounter = 0X6000;// 24576
		inParameterCounter = 0;
		outParameterCounter = 0;
		inOutParameterCounter = 0;

		objProxyFileStore = new BProxyFileStore();

		// group id Generator
		int numOfGroups = 50;
		// Model ordinals 1 and 2 give the generator 16 groups, and every other model gets 50.
		int nSpyderModel = getKFConfigFromCompiler().getGeneralSettingsConfig().getModelSelected().getOrdinal();
		switch(nSpyderModel) {
		case 1:
		case 2:
			numOfGroups = 16;
			break;
		default: 
			numOfGroups = 50;
		}
		objGIDGenerator = new BGroupIDGenerator(3, numOfGroups);

		// The stores are replaced rather than emptied, so stores attached to a device store from
		// an earlier build are not changed by this one.
		objWallModuleNavigationStore = new BWallModuleNavigationStore();
		objParameterStore = new BParameterStore();// to add the objects
		objKFLabelStore = new BKFLabelStore();
		objLimitsStore = new BLimitsStore();
		objCategoryStore = new BCategoryStore();
		objHSOptionsStore = new BHSOptionsStore();
		objOverrideOptionsStore = new BOverrideOptionsStore();
		objKFEnums = new BKFEnums();
		objToolConfig = new BToolConfig();
		objWMSetPointsStore = new BWMSetPointsStore();
		objWMConfig = new BWMConfig();
		objSensorCalibration = new BSensorCalibration();
		objPVIDGroupTableStore = new BPVIDGroupTableStore();
		objPVIDSendTableStore = new BPVIDSendTableStore();
		objVersionInfo = new BVersionInfo();
		objFailDetectTableStore = new BFailDetectTableStore();

		nParameterIndex = 0;
		nLabelIndex = 0;
		nLimitIndex = 0;
		nCategoryIndex = 0;
		nHSOptionsIndex = 0;
		nOverrideOptionsIndex = 0;

		nSetpointIndex = 0;
		nPVIDGroupIndex = 0;
		nPVIDSendIndex = 0;
		nFailDetectIndex = 0;

		// Restarts reading of objListOfSpyderOutPVIDs from its first entry.
		nListOfSpyderPVIDsCounter = 0;
		isKfConfigured = true;

		objChecksumGenerator = new BChecksumGenerator();

		return true;
	}
	
	private final BKFConfig getKFConfigFromCompiler() {
		return this.objKFConfig;
	}

	/**
	 * Empties and releases all tables and stores built during compilation.
	 */
	public void cleanup()
	{
		// The device store returned by compileKF is emptied here too, so callers must finish with
		// it first. The navigation, enum, tool-config, WM config, sensor-calibration and version
		// stores are only dropped, not emptied. Afterwards, only the compileKF entry points work
		// again, because they reassign the configuration and call initialize; other methods fail
		// on the null fields.
		if (objFailDetectTableStore != null)
		{
			objFailDetectTableStore.removeAll();
		}
		if (objParameterStore != null)
		{
			objParameterStore.removeAll();
		}
		if (objKFLabelStore != null)
		{
			objKFLabelStore.removeAll();
		}

		if (objLimitsStore != null)
		{
			objLimitsStore.removeAll();
		}

		if (objCategoryStore != null)
		{
			objCategoryStore.removeAll();
		}

		if (objHSOptionsStore != null)
		{
			objHSOptionsStore.removeAll();
		}

		if (objOverrideOptionsStore != null)
		{
			objOverrideOptionsStore.removeAll();
		}

		if (objWMSetPointsStore != null)
		{
			objWMSetPointsStore.removeAll();
		}
		if (objPVIDGroupTableStore != null)
		{
			objPVIDGroupTableStore.removeAll();
		}
		if (objPVIDSendTableStore != null)
		{
			objPVIDSendTableStore.removeAll();
		}
		if (objKFFileSectionZeroStore != null)
		{
			objKFFileSectionZeroStore.removeAll();
		}
		if (objKFFileSectionOneStore != null)
		{
			objKFFileSectionOneStore.removeAll();
		}
		if (objKFFileSectionTwoStore != null)
		{
			objKFFileSectionTwoStore.removeAll();
		}
		if (objKFFileSectionThreeStore != null)
		{
			objKFFileSectionThreeStore.removeAll();
		}
		if (objProxyFileStore != null)
		{
			objProxyFileStore.removeAll();
		}
		if(objSylkDeviceStore!=null) {
			objSylkDeviceStore.removeAll();
		}
		objSylkDeviceStore=null;
		objWallModuleNavigationStore = null;
		objParameterStore = null;
		objKFLabelStore = null;
		objLimitsStore = null;
		objCategoryStore = null;
		objHSOptionsStore = null;
		objOverrideOptionsStore = null;
		objKFEnums = null;
		objToolConfig = null;
		objWMSetPointsStore = null;
		objWMConfig = null;
		objSensorCalibration = null;
		objPVIDGroupTableStore = null;
		objPVIDSendTableStore = null;
		objVersionInfo = null;
		objFailDetectTableStore = null;
		objKFFileSectionZeroStore = null;
		objKFFileSectionOneStore = null;
		objKFFileSectionTwoStore = null;
		objKFFileSectionThreeStore = null;
		objKFConfig = null;
		objProxyFileStore = null;
		objGIDGenerator = null;
		objChecksumGenerator = null;
	}

	// *************GettersAndSetters********************
	// ************* Starts here********************

	public BKFConfig getObjKFConfig()
	{
		return objKFConfig;
	}

	public BWallModuleNavigationStore getObjWallModuleNavigationStore()
	{
		return objWallModuleNavigationStore;
	}

	public void setObjWallModuleNavigationStore(
			BWallModuleNavigationStore objWallModuleNavigationStore)
	{
		this.objWallModuleNavigationStore = objWallModuleNavigationStore;
	}

	public void setObjKFConfig(BKFConfig objKFConfig)
	{
		this.objKFConfig = objKFConfig;
	}

	public BParameterStore getObjParameterStore()
	{
		return objParameterStore;
	}

	public void setObjParameterStore(BParameterStore objParameterStore)
	{
		this.objParameterStore = objParameterStore;
	}

	public BKFLabelStore getObjKFLabelStore()
	{
		return objKFLabelStore;
	}

	public void setObjKFLabelStore(BKFLabelStore objKFLabelStore)
	{
		this.objKFLabelStore = objKFLabelStore;
	}

	public BLimitsStore getObjLimitsStore()
	{
		return objLimitsStore;
	}

	public void setObjLimitsStore(BLimitsStore objLimitsStore)
	{
		this.objLimitsStore = objLimitsStore;
	}

	public BCategoryStore getObjCategoryStore()
	{
		return objCategoryStore;
	}

	public void setObjCategoryStore(BCategoryStore objCategoryStore)
	{
		this.objCategoryStore = objCategoryStore;
	}

	public BHSOptionsStore getObjHSOptionsStore()
	{
		return objHSOptionsStore;
	}

	public void setObjHSOptionsStore(BHSOptionsStore objHSOptionsStore)
	{
		this.objHSOptionsStore = objHSOptionsStore;
	}

	public BOverrideOptionsStore getObjOverrideOptionsStore()
	{
		return objOverrideOptionsStore;
	}

	public void setObjOverrideOptionsStore(BOverrideOptionsStore objOverrideOptionsStore)
	{
		this.objOverrideOptionsStore = objOverrideOptionsStore;
	}

	public BKFEnums getObjKFEnums()
	{
		return objKFEnums;
	}

	public void setObjKFEnums(BKFEnums objKFEnums)
	{
		this.objKFEnums = objKFEnums;
	}

	public BToolConfig getObjToolConfig()
	{
		return objToolConfig;
	}

	public void setObjToolConfig(BToolConfig objToolConfig)
	{
		this.objToolConfig = objToolConfig;
	}

	public BWMSetPointsStore getObjWMSetPointsStore()
	{
		return objWMSetPointsStore;
	}

	public void setObjWMSetPointsStore(BWMSetPointsStore objWMSetPointsStore)
	{
		this.objWMSetPointsStore = objWMSetPointsStore;
	}

	public BWMConfig getObjWMConfig()
	{
		return objWMConfig;
	}

	public void setObjWMConfig(BWMConfig objWMConfig)
	{
		this.objWMConfig = objWMConfig;
	}

	public BSensorCalibration getObjSensorCalibration()
	{
		return objSensorCalibration;
	}

	public void setObjSensorCalibration(BSensorCalibration objSensorCalibration)
	{
		this.objSensorCalibration = objSensorCalibration;
	}

	/**
	 * Returns the next in-out PVID to be allocated, not the last one handed out; the in and out
	 * getters below behave the same way for their ranges.
	 */
	public int getInOutParamPvid()
	{
		return inOutPVIDCounter;
	}

	public int getInParamPvid()
	{
		return inPVIDCounter;
	}

	public int getOutParamPvid()
	{
		return outPVIDCounter;
	}

	/**
	 * Simulation path: the same table build runs with download mode off, every caller-supplied
	 * list and map null, and spyderAddress 0. No send rows, PVID lists, group rows or device store
	 * are produced.
	 */
	public boolean compileKFForSimulation(BComponent component)
	{	
		objSBusWallModule = (BSBusWallModule)component;
		compileKF(objSBusWallModule.getKFConfiguration(),null,false,null,null,null,0);
		return true;
	}

	// *************GettersAndSetters********************
	// ************* Ends here********************

	public BEnumerationStore getObjEnumerationStore()
	{
		// This compiler keeps no enumeration tables, so both enumeration getters return null.
		return null;
	}

	public BEnumerationLabelStore getObjEnumerationLabelStore()
	{
		return null;
	}
}
