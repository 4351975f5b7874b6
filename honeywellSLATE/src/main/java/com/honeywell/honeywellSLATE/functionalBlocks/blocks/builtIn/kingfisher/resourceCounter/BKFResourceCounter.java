package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimitsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlertLabelTypes;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BTR70ResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.IKFResUpdationCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * BKFResourceCounter maintains count of different resources used in Kingfisher.
 */
public class BKFResourceCounter extends BComponent implements IKFResUpdationCallback {

	/**
	 * Per-feature memory tallies. Each starts at 0 and is changed in this class only by adding or
	 * subtracting sizes built from the m_*_RAM constants and literal sizes in the callback methods
	 * below. A value is therefore the running sum of past deltas, not something recomputed from
	 * the configuration, and a missed or doubled callback leaves it off for good.
	 */
	public static final Property hSCounter = newProperty(0, 0, null);
	public static final Property paramCounter = newProperty(0, 0, null);
	public static final Property categoryCounter = newProperty(0, 0, null);
	public static final Property occOverCounter = newProperty(0, 0, null);
	/**
	 * Number of group interval entries. incrementCounts adds one each time the out, inOut (plus
	 * active schedule events) or sensor count reaches 1, 7, 13 and so on, and the schedule methods
	 * resize it with ceil(count / 6). Every change is also charged to file1Used, at
	 * m_GROUP_INTERVAL_RAM or at one unit per group in the schedule code.
	 */
	public static final Property groupIntervalCounter = newProperty(0, 0, null);
	public static final Property fanCounter = newProperty(0, 0, null);
	public static final Property systemCounter = newProperty(0, 0, null);
	public static final Property occupancyUsageCounter = newProperty(0, 0, null);
	/**
	 * Parameter counts by kind, kept by incrementCounts and decrementCounts and by the occupancy,
	 * system, fan and bypass features. getNonHiddenParamCount sums the in, out, inOut, offset and
	 * sensor counts, and that sum feeds every file2 calculation.
	 */
	public static final Property inParamCount = newProperty(0, 0, null);
	public static final Property inOutParamCount = newProperty(0, 0, null);
	public static final Property outParamCount = newProperty(0, 0, null);
	public static final Property sensorParamCount = newProperty(0, 0, null);
	public static final Property offsetParamCount = newProperty(0, 0, null);
	public static final Property otherSendTableCount = newProperty(0, 0, null);
	public static final Property otherFDCount = newProperty(0, 0, null);

	/**
	 * Used size per file. file1Used mostly moves by deltas, file2Used is also reassigned whole by
	 * the system, fan and default home screen methods, and file4Used and file5Used are assigned
	 * whole by scheduleCommandUpdated and alertLabelsUpdated. Each one pairs with a getFileNLimit
	 * method for the percentage getters.
	 */
	public static final Property file1Used = newProperty(0, 0, null);
	public static final Property file2Used = newProperty(0, 0, null);
	public static final Property file3Used = newProperty(0, 0, null);
	public static final Property file4Used = newProperty(0, 0, null);
	public static final Property file5Used = newProperty(0, 0, null);
	/**
	 * Entry counts of the label and limit stores as this class sees them. Each is raised by one
	 * wherever a label or limit is newly stored or reported as newly stored, and lowered by one
	 * next to each removelabelFromLabelStore or removelimitFromLimitStore call.
	 */
	public static final Property labelCount = newProperty(0, 0, null);
	public static final Property limitCount = newProperty(0, 0, null);
	/**
	 * Home screen parameters that cost m_PARAM_MIN_RAM without being actual parameters. This count
	 * is changed only through calculateHiddenParamWMConfig, which keeps it at 0 or above and adds
	 * it to the visible count when sizing file2.
	 */
	public static final Property hiddenParamCount = newProperty(0, 0,null);
	/**
	 * Capacity table that the getFileNLimit methods read. A new component starts with a
	 * BTR70ResourceLimits instance, and setResourceLimits swaps in another
	 * BAbstractResourceLimits.
	 */
	public static final Property resourceLimits = newProperty(0, (BAbstractResourceLimits)new BTR70ResourceLimits(), null);

	/**
	 * Parameters that the occupancy status, occupancy command, system and fan features add to the
	 * in, out and inOut counts. getExcludedParamCount subtracts them again, so they add nothing to
	 * the ceil(count / 8) part of file2.
	 */
	public static final Property excludeInParamCount = newProperty(0, 0, null);
	public static final Property excludeOutParamCount = newProperty(0, 0, null);
	public static final Property excludeInOutParamCount = newProperty(0, 0, null);
	
	/**
	 * Schedule type currently charged. scheduleCommandUpdated stores the configured type while the
	 * schedule is editable and resets it to a dynamic enum of ordinal 255 otherwise.
	 * incrementCounts and decrementCounts test for 0xff (255) to decide whether schedule events
	 * join the inOut group interval count.
	 */
	public static final Property scheduleEnumType = newProperty(0,BDynamicEnum.make(255), null);
	public int getHSCounter() {return getInt(hSCounter);}
	public void setHSCounter(int v) {setInt(hSCounter, v, null);}

	public int getParamCounter() {return getInt(paramCounter);}
	public void setParamCounter(int v) {setInt(paramCounter, v, null);}

	public int getCategoryCounter() {return getInt(categoryCounter);}
	public void setCategoryCounter(int v) {setInt(categoryCounter, v, null);}

	public int getOccOverCounter() {return getInt(occOverCounter);}
	public void setOccOverCounter(int v) {setInt(occOverCounter, v, null);}

	public int getGroupIntervalCounter() {return getInt(groupIntervalCounter);}
	public void setGroupIntervalCounter(int v) {setInt(groupIntervalCounter, v, null);}

	public int getFanCounter() {return getInt(fanCounter);}
	public void setFanCounter(int v) {setInt(fanCounter, v, null);}

	public int getSystemCounter() {return getInt(systemCounter);}
	public void setSystemCounter(int v) {setInt(systemCounter, v, null);}

	public int getOccupancyUsageCounter() {return getInt(occupancyUsageCounter);}
	public void setOccupancyUsageCounter(int v) {setInt(occupancyUsageCounter, v, null);}

	public int getInParamCount() {return getInt(inParamCount);}
	public void setInParamCount(int v) {setInt(inParamCount, v, null);}

	public int getInOutParamCount() {return getInt(inOutParamCount);}
	public void setInOutParamCount(int v) {setInt(inOutParamCount, v, null);}

	public int getOutParamCount() {return getInt(outParamCount);}
	public void setOutParamCount(int v) {setInt(outParamCount, v, null);}

	public int getSensorParamCount() {return getInt(sensorParamCount);}
	public void setSensorParamCount(int v) {setInt(sensorParamCount, v, null);}

	public int getOffsetParamCount() {return getInt(offsetParamCount);}
	public void setOffsetParamCount(int v) {setInt(offsetParamCount, v, null);}

	public int getOtherSendTableCount() {return getInt(otherSendTableCount);}
	public void setOtherSendTableCount(int v) {setInt(otherSendTableCount, v, null);}

	public int getOtherFDCount() {return getInt(otherFDCount);}
	public void setOtherFDCount(int v) {setInt(otherFDCount, v, null);}

	public int getFile1Used() {return getInt(file1Used);}
	public void setFile1Used(int v) {setInt(file1Used, v, null);}

	public int getFile2Used() {return getInt(file2Used);}
	public void setFile2Used(int v) {setInt(file2Used, v, null);}

	public int getFile3Used() {return getInt(file3Used);}
	public void setFile3Used(int v) {setInt(file3Used, v, null);}

	public int getFile4Used() {return getInt(file4Used);}
	public void setFile4Used(int v) {setInt(file4Used, v, null);}

	public int getFile5Used() {return getInt(file5Used);}
	public void setFile5Used(int v) {setInt(file5Used, v, null);}

	public int getLabelCount() {return getInt(labelCount);}
	public void setLabelCount(int v) {setInt(labelCount, v, null);}

	public int getLimitCount() {return getInt(limitCount);}
	public void setLimitCount(int v) {setInt(limitCount, v, null);}

	public int getHiddenParamCount() {return getInt(hiddenParamCount);}
	public void setHiddenParamCount(int v) {setInt(hiddenParamCount, v, null);}

	public BAbstractResourceLimits getResourceLimits() {return (BAbstractResourceLimits) get(resourceLimits);}
	public void setResourceLimits(BAbstractResourceLimits v) {set(resourceLimits, v, null);}
	
	public int getExcludeInParamCount() {return getInt(excludeInParamCount);}
	public void setExcludeInParamCount(int v) {setInt(excludeInParamCount, v, null);}

	public int getExcludeOutParamCount() {return getInt(excludeOutParamCount);}
	public void setExcludeOutParamCount(int v) {setInt(excludeOutParamCount, v, null);}

	public int getExcludeInOutParamCount() {return getInt(excludeInOutParamCount);}
	public void setExcludeInOutParamCount(int v) {setInt(excludeInOutParamCount, v, null);}
	
	public BEnum getScheduleEnumType() {return(BEnum) get(scheduleEnumType);}
	public void setScheduleEnumType(BEnum v) {set(scheduleEnumType, v, null);}

	boolean sysCommandEnabled;
	/**
	 * Holds the last argument passed to occupancyCommandEnabled; initFields sets all three flags
	 * to false.
	 */
	boolean occCommandEnabled;
	boolean fanCommandEnabled;
	/**
	 * Cleared at the start of each updateMemoryForHS pass. It ensures that m_PARAM_MIN_RAM for an
	 * old parameter version that stays hidden is charged at most once, however many home screens
	 * show it.
	 */
	private boolean flagMemForHiddenUpdated;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BKFResourceCounter.class);
  public Type getType() { return TYPE; }

  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public static final int m_HS_RAM =3;
  /**
   * Size charged per entry of each table; the callbacks sum these into one delta for a feature
   * counter and file1Used. For example, a home screen costs m_HS_RAM (3), plus m_PARAM_MIN_RAM (8)
   * per hidden parameter, plus m_LABEL_RAM (8) for a newly stored label.
   */
  public static final int m_GROUP_INTERVAL_RAM =1;
  public static final int m_SEND_TABLE_RAM = 5;
  public static final int m_FAIL_DETECT_RAM = 2;
  public static final int m_LABEL_RAM = 8;
  public static final int m_LIMIT_RAM = 9;
  public static final int m_SETPT_RAM = 4;
  
  /**
   * Base size of one parameter, category or occupancy override record, before any label or limit
   * it brings along.
   */
  public static final int m_PARAM_MIN_RAM = 8;
  public static final int m_CATEGORY_MIN_RAM = 2;
  public static final int m_OCCOVER_MIN_RAM = 3;
  
  public static final int m_DEFAULT_HS_RAM = 1;
  
  public static final int m_SENSOR_MIN_RAM = 8;
  /**
   * Per-row sizes for the enumeration label store and the enumeration store, used by
   * getEnumMemoryUsage and by the enumerator paths that adjust file4Used.
   */
  public static final int m_ENUMLABEL_MIN_RAM = 5;
  public static final int m_ENUM_MIN_RAM = 3;
  public static final int m_DAY_SCHEDULE_MIN_RAM = 4;
  public static final int m_DAY_EVENT_MIN_RAM = 3;
  public static final int m_COPY_SCHD_MIN_RAM = 4;
  public static final int m_TOP_ALERT_LBL_MIN_RAM = 8;
  public static final int m_MID_ALERT_LBL_MIN_RAM = 4;
  public static final int m_WALL_MODULE_NAVIGATION_RAM = 2;
  
	/**
	 * InPvid Counter Start, initialized to 0x1000
	 */
	public int inPVIDCounter = 0x1000;

    /**
	 * OutPvid Counter Start, initialized to 0x3000
	 */
        
	public int outPVIDCounter = 0x3000;
	
	/**
	 * InOutPvid Counter Start, initialized to 0x6000
	 */
	public int inOutPVIDCounter = 0x6000;

    /**
     * Resets the flags and puts the PVID counters back at their starts. 4096, 12288 and 24576 are
     * the same values as the field initialisers 0x1000, 0x3000 and 0x6000, so a change in one
     * place has to be made in the other.
     */
    private final void initFields(){
        flagMemForHiddenUpdated = false;
        sysCommandEnabled = false;
        occCommandEnabled = false;
        fanCommandEnabled = false;
        inPVIDCounter = 4096;
        outPVIDCounter = 12288;
        inOutPVIDCounter = 24576;
    }

	public BKFResourceCounter() 
	{ 
		initFields();
	}

	/**
	 * Capacity of file 1 as reported by resourceLimits. The file number 1 to 5 is the only
	 * argument that differs between these five getters.
	 */
	public int getFile1Limit()
	{
		return getResourceLimits().getFileSize(1, true, true, true);
	}
	public int getFile2Limit()
	{
		return getResourceLimits().getFileSize(2, true, true, true);
	}
	public int getFile3Limit()
	{
		return getResourceLimits().getFileSize(3, true, true, true);
	}
	public int getFile4Limit()
	{
		return getResourceLimits().getFileSize(4, true, true, true);
	}
	public int getFile5Limit()
	{
		return getResourceLimits().getFileSize(5, true, true, true);
	}
  
	/**
	 * Share of file 1 in percent, using float division: 300 used of 1200 gives 25.0. A limit of 0
	 * yields Infinity or NaN rather than an exception.
	 */
	public float getPercentageFile1Used()
	{
		return (((float)getFile1Used()/(float)getFile1Limit())*100);
	}
	public float getPercentageFile2Used()
	{
		return (((float)getFile2Used()/(float)getFile2Limit())*100);
	}
	public float getPercentageFile3Used()
	{
		return (((float)getFile3Used()/(float)getFile3Limit())*100);
	}
	public float getPercentageFile4Used()
	{
		return (((float)getFile4Used()/(float)getFile4Limit())*100);
	}
	public float getPercentageFile5Used()
	{
		return (((float)getFile5Used()/(float)getFile5Limit())*100);
	}
	
	
	/**
	 * Counts in, out and inOut parameters only; the offset and sensor counts, which
	 * getNonHiddenParamCount includes, are left out here.
	 */
	public int getTotalParamCount()
	{
		return getInParamCount() + getOutParamCount() + getInOutParamCount();
	}
	
	/**
	 * Every out parameter counts as a setpoint parameter.
	 */
	public int getSetPtParamCount()
	{
		return getOutParamCount();
	} 
	
	public void setLabelStore(BKFLabelStore store)
	{
	}

	public void setLimitStore(BLimitsStore store)
	{
	}

	/**
	 * Returns the current PVID counter without changing it. incrementCounts and decrementCounts
	 * move each counter by one per parameter of the matching type, so after two inOut additions
	 * from a fresh start this returns 0x6002.
	 */
	public int getInOutParamPvid()
	{
		return (inOutPVIDCounter);
	}
	public int getInParamPvid()
	{
		return (inPVIDCounter);
	}
	public int getOutParamPvid()
	{
		return (outPVIDCounter);
	}

	//implemented methods of IKFResUpdationCallback
	public boolean scheduleCommandUpdated(BKFConfig mConfig,BScheduleConfig scheduleConfig,BKFResourceOptimization optimization)
	{
		// Re-costs the schedule when it is switched on, switched off or changed. The editable
		// branch subtracts the previous schedule's labels, send, group and fail detect entries and
		// adds those of the current type. The other branch only subtracts, and only when a
		// schedule was previously charged. Both branches end by recording the current type as the
		// previous one, which the next call relies on to know what to subtract.
		try
		{
			// enumForEvent becomes the schedule's whole share of file4. CountForEvent is the file1
			// change for send, group and fail detect entries. labelCountDelta is the change in
			// label entries, charged at m_LABEL_RAM each at the end.
			int enumForEvent=0,CountForEvent=0,labelCountDelta=0;
			BKFLabelStore labelStore = optimization.getLabelStore();
			if(scheduleConfig.getScheduleEditableByZio())
			{
				// Storing the type first matters, because incrementCounts and decrementCounts read
				// it when deciding whether a new inOut parameter opens a group interval.
				BEnum currentScheduleType = scheduleConfig.getScheduleType();
				setScheduleEnumType(currentScheduleType);
				// Schedule share of file4 per type: ordinal 0 gives 32 + 96 = 128, ordinal 1 gives
				// 28 + 84 = 112, ordinal 2 gives 12 + 120 + 80 = 212, and any other ordinal gives
				// 8 + 108 + 80 = 196.
				if(currentScheduleType.getOrdinal() ==  0){
					enumForEvent = enumForEvent + 8 * 4;
					enumForEvent += 96;
				}else if(currentScheduleType.getOrdinal() ==  1){
					enumForEvent = enumForEvent + 7 * 4;
					enumForEvent += 84;
				}else if(currentScheduleType.getOrdinal() ==  2){
					enumForEvent = enumForEvent + 3 * 4;
					enumForEvent += 120;
					enumForEvent += 80;
				}else
				{
					enumForEvent = enumForEvent + 2 * 4;
					enumForEvent += 108;
					enumForEvent += 80;
				}
				// These three helpers read previousScheduleEnabled and previousDaySchedule to
				// subtract the old schedule's cost. They must run before the two lines below
				// overwrite those values with the current state.
				labelCountDelta = labelCountDelta + updateLabelStore(mConfig,labelStore,optimization);
				CountForEvent = CountForEvent + addOrRemoveSendAndGroupTableEntries(mConfig);
				CountForEvent = CountForEvent + addOrRemoveFailDetectTabelEntries(mConfig);
				mConfig.getScheduleConfig().setPreviousScheduleEnabled(true);
				mConfig.getScheduleConfig().setPreviousDaySchedule(mConfig.getScheduleConfig().getScheduleType());
				
			}else
			{
				// Nothing is subtracted when no schedule was charged before, so a second
				// switch-off in a row changes no counter except the stored type.
				if(scheduleConfig.getPreviousScheduleEnabled())
				{
					// The label delta starts as minus the full label count of the previous day
					// schedule, whose rows are removed. Shared labels
					// stay in the store, so they are added back to the delta.
					labelCountDelta = labelCountDelta - getLabelCountByType(scheduleConfig.getPreviousDaySchedule());
					scheduleConfig.setPreviousScheduleEnabled(false);
					List labelsToBeRemoved  = optimization.getScheduleLabelsFromProperty(scheduleConfig.getPreviousDaySchedule().getOrdinal());
					List sharedLabels = optimization.isLabelSharedInCategoryParamAndHS(mConfig, labelsToBeRemoved);
					if(sharedLabels.size()>0)
					{
						//As the labels are not removed it should be countered in delta 
						labelCountDelta = labelCountDelta + sharedLabels.size();
						labelsToBeRemoved.removeAll(sharedLabels);
					}
					// Only labels that no category parameter or home screen still uses are
					// removed, and reorderRows follows the removal, the same order
					// updateLabelStore uses.
					labelStore.removeRows(labelStore.getLengthCounter(), labelsToBeRemoved);
					labelStore.reorderRows();
					// Takes back the old schedule's send table rows at m_SEND_TABLE_RAM each; for
					// ordinal 0 that removes 32 * 5 = 160.
					int countForRemovedSchedule = getEventCountForSendTable(scheduleConfig.getPreviousDaySchedule());
					int tempCount = CountForEvent - ( countForRemovedSchedule * m_SEND_TABLE_RAM);
					// Group intervals were sized for inOut parameters plus schedule events, so
					// they are dropped and resized for inOut parameters alone. With 4 inOut
					// parameters and 32 events, ceil(36 / 6) = 6 groups go and ceil(4 / 6) = 1
					// comes back, a net change of -5 to both the counter and the file1 delta.
					int deltaForGroupCount = (int) Math.ceil((getInOutParamCount() + countForRemovedSchedule)/6.0);
					// The removal is skipped while the counter is 0, but the re-add below still
					// runs.
					if(deltaForGroupCount > 0 &&  getGroupIntervalCounter() > 0)
					{
						tempCount = tempCount - (deltaForGroupCount);
						setGroupIntervalCounter(getGroupIntervalCounter() - deltaForGroupCount);
					}
					if(getInOutParamCount() > 0)
					{
						deltaForGroupCount = (int) Math.ceil(getInOutParamCount()/6.0);
						if(deltaForGroupCount > 0)
						{
							tempCount = tempCount + deltaForGroupCount;
							setGroupIntervalCounter(getGroupIntervalCounter() + deltaForGroupCount);
						}
					}
					// Fail detect rows go at m_FAIL_DETECT_RAM each. Continuing the example, 32 *
					// 2 = 64 more is removed, so CountForEvent ends at -160 - 5 - 64 = -229.
					CountForEvent = tempCount - getEventCountForFailDetect(scheduleConfig.getPreviousDaySchedule()) * m_FAIL_DETECT_RAM;
				}
				// Ordinal 255 makes incrementCounts and decrementCounts ignore schedule events
				// from now on.
				setScheduleEnumType(BDynamicEnum.make(255));//default enum type
				mConfig.getScheduleConfig().setPreviousScheduleEnabled(false);
				mConfig.getScheduleConfig().setPreviousDaySchedule(mConfig.getScheduleConfig().getScheduleType());
			}

			// With no shared labels, switching off an ordinal 0 schedule gives labelCountDelta =
			// -40. file1Used then drops by 40 * 8 = 320, plus the 229 traced above.
			setLabelCount(getLabelCount() + labelCountDelta);
			setFile1Used(getFile1Used()+(labelCountDelta * m_LABEL_RAM) + CountForEvent);
			// file4Used is assigned, not adjusted. The new value is the schedule share (0 when
			// switched off) plus the enumeration stores' size from getEnumMemoryUsage, so it
			// depends only on these two terms.
			setFile4Used(enumForEvent+getEnumMemoryUsage(optimization));
			return true;
		}catch(Exception exception)
		{
			// Failures are logged at trace level and reported as false. Counters that were already
			// set before the failure keep their new values.
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
			return false;
		}
	}
	/**
	 * Fail detect delta for a schedule switch: minus twice the old event count if a schedule was
	 * charged, plus twice the new one. Going from ordinal 0 to ordinal 2 gives -64 + 24 = -40.
	 */
	private final int addOrRemoveFailDetectTabelEntries(BKFConfig mConfig) {
		BScheduleConfig scheduleConfig = mConfig.getScheduleConfig(); 
		BEnum currentScheduleType = scheduleConfig.getScheduleType();
		int countForFailDetect = 0;
		if(scheduleConfig.getPreviousScheduleEnabled())
		{
			//subtract
			countForFailDetect = countForFailDetect - getEventCountForFailDetect(scheduleConfig.getPreviousDaySchedule())*2;
			
		}
		//add for new
		countForFailDetect = countForFailDetect + getEventCountForFailDetect(currentScheduleType)*2;
		return countForFailDetect;
	}
	
	/**
	 * Fail detect events per schedule type: ordinal 0 gives 32, 1 gives 28, 2 gives 12, and any
	 * other ordinal gives 8. A null type gives 0.
	 */
	public int getEventCountForFailDetect(BEnum scheduleType)
	{
		int eventCountCorrespondingToTableType = 0;
		if(scheduleType != null)
		{
			if(scheduleType.getOrdinal() ==  0){
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (8 * 4);
			}else if(scheduleType.getOrdinal() == 1){
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (7 * 4);
			}else if(scheduleType.getOrdinal() == 2){
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (3 * 4);
			}else
			{
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (2 * 4);
			}
		}
		return eventCountCorrespondingToTableType;
	}
	/**
	 * Send table and group interval delta for a schedule switch, applied to groupIntervalCounter
	 * as it goes. Example: a fresh switch-on with ordinal 0, 4 inOut parameters and 1 group adds
	 * 32 * 5 = 160. The 1 group sized for inOut alone is then removed (159, counter 0), and
	 * ceil(36 / 6) = 6 groups are added, returning 165 with the counter at 6.
	 */
	private final int addOrRemoveSendAndGroupTableEntries(BKFConfig mConfig) {
		BScheduleConfig scheduleConfig = mConfig.getScheduleConfig(); 
		BEnum currentScheduleType = scheduleConfig.getScheduleType();
		int countForCurrentEvent = 0;
		int countForGroupIntervalChange = 0;
		int inOutParamCount = getInOutParamCount();
		// Reverses an earlier switch-on: groups sized for inOut plus the old events are removed
		// and groups for inOut alone restored, the same steps scheduleCommandUpdated takes when
		// switching off.
		if(scheduleConfig.getPreviousScheduleEnabled())
		{
			//subtract
			int previousEventCount = getEventCountForSendTable(scheduleConfig.getPreviousDaySchedule());
			countForCurrentEvent = countForCurrentEvent - previousEventCount*m_SEND_TABLE_RAM;
			int deltaForGroupCount = (int) Math.ceil((inOutParamCount + previousEventCount)/6.0);
			if(deltaForGroupCount > 0 &&  getGroupIntervalCounter() > 0)
			{
				countForCurrentEvent = countForCurrentEvent - deltaForGroupCount;
				setGroupIntervalCounter(getGroupIntervalCounter() - deltaForGroupCount);
			}
			countForGroupIntervalChange = (int) Math.ceil(inOutParamCount/6.0);
			if(countForGroupIntervalChange > 0)
			{
				countForCurrentEvent = countForCurrentEvent + countForGroupIntervalChange;
				setGroupIntervalCounter(getGroupIntervalCounter() + countForGroupIntervalChange);
			}
		}
		// The new type's groups replace the inOut-only groups; the guard on a zero counter skips
		// only the removal, not the addition.
		int newEventCount = getEventCountForSendTable(currentScheduleType);
		//add for new
		countForCurrentEvent = countForCurrentEvent + newEventCount*m_SEND_TABLE_RAM;
		countForGroupIntervalChange = (int) Math.ceil((inOutParamCount)/6.0);
		if(countForGroupIntervalChange > 0 &&  getGroupIntervalCounter() > 0)
		{
			countForCurrentEvent = countForCurrentEvent - countForGroupIntervalChange;
			setGroupIntervalCounter(getGroupIntervalCounter() - countForGroupIntervalChange);
		}
		countForGroupIntervalChange = (int) Math.ceil((inOutParamCount + newEventCount)/6.0);
		if(countForGroupIntervalChange > 0)
		{
			countForCurrentEvent = countForCurrentEvent + countForGroupIntervalChange;
			setGroupIntervalCounter(getGroupIntervalCounter() + countForGroupIntervalChange);
		}

		return countForCurrentEvent;
	}
	/**
	 * Send table events per type: ordinals 0 and 2 give 32, ordinals 1 and 3 give 28, and any
	 * other ordinal or null gives 0, so ordinal 255 adds nothing. This mapping is not the same as
	 * getEventCountForFailDetect, where ordinal 2 gives 12.
	 */
	public int getEventCountForSendTable(BEnum scheduleType)
	{
		int eventCountCorrespondingToTableType = 0;
		if(scheduleType != null)
		{
			if(scheduleType.getOrdinal() ==  0 || scheduleType.getOrdinal() == 2){
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (8 * 4);
			}else if(scheduleType.getOrdinal() == 1 || scheduleType.getOrdinal() == 3){
				eventCountCorrespondingToTableType = eventCountCorrespondingToTableType + (7 * 4);
			}
		}
		return eventCountCorrespondingToTableType;
	}

	/**
	 * Label delta for a schedule switch, editing the label store as it goes. Old schedule labels
	 * that no category parameter or home screen shares are removed and the store reordered, and
	 * then the new type's unshared labels are added. An old ordinal 1 with none shared and a new
	 * ordinal 0 with 3 shared gives -35 + 40 - 3 = 2.
	 */
	private final int updateLabelStore(BKFConfig mConfig,BKFLabelStore labelStore,BKFResourceOptimization optimization) {
		int countDelta = 0;
		Object object = null;
		BScheduleConfig scheduleConfig = mConfig.getScheduleConfig();
		BEnum currentScheduleType = scheduleConfig.getScheduleType();
		if(scheduleConfig.getPreviousScheduleEnabled())
		{
			countDelta = countDelta - getLabelCountByType(scheduleConfig.getPreviousDaySchedule());
			List labelsToBeRemoved  = optimization.getScheduleLabelsFromProperty(scheduleConfig.getPreviousDaySchedule().getOrdinal());
			List sharedLabels = optimization.isLabelSharedInCategoryParamAndHS(mConfig, labelsToBeRemoved);
			if(sharedLabels.size()>0)
			{
				//As the labels are not removed it should be countered in delta 
				countDelta = countDelta + sharedLabels.size();
				labelsToBeRemoved.removeAll(sharedLabels);
			}
			labelStore.removeRows(labelStore.getLengthCounter(), labelsToBeRemoved);
			labelStore.reorderRows();
		}
		// Labels already present through sharing are taken out of both the count and the list, so
		// they are neither counted again nor passed to addRows.
		countDelta = countDelta + getLabelCountByType(currentScheduleType);
		List labelList  = optimization.getScheduleLabelsFromProperty(currentScheduleType.getOrdinal());
		List sharedLabels = optimization.isLabelSharedInCategoryParamAndHS(mConfig, labelList);
		if(sharedLabels.size()>0)
		{
			countDelta = countDelta - sharedLabels.size();
			labelList.removeAll(sharedLabels);
		}
		labelStore.addRows(labelList);
		return countDelta;
	}
	
	/**
	 * Label entries per schedule type: ordinal 0 gives 32 + 8 = 40, 1 gives 28 + 7 = 35, 2 gives
	 * 12 + 3 = 15, any other ordinal gives 8 + 2 = 10, and null gives 0.
	 */
	private final int getLabelCountByType(BEnum scheduleType)
	{
		int labelCount = 0;
		if(scheduleType != null)
		{
			if(scheduleType.getOrdinal() ==  0){
				labelCount = labelCount + (8 * 4);
				labelCount+=8;
			}else if(scheduleType.getOrdinal() == 1){
				labelCount = labelCount + (7 * 4);
				labelCount+=7;
			}else if(scheduleType.getOrdinal() == 2){
				labelCount = labelCount + (3 * 4);
				labelCount+=3;
			}else
			{
				labelCount = labelCount + (2 * 4);
				labelCount+=2;
			}
		}
		return labelCount;
	}

	/**
	 * Enumeration memory from the store sizes: m_ENUM_MIN_RAM per enumeration row plus
	 * m_ENUMLABEL_MIN_RAM per label row. Four enumerations over 20 labels give 12 + 100 = 112; a
	 * null store adds nothing.
	 */
	public int getEnumMemoryUsage(BKFResourceOptimization optimization) {
		int enumMemory = 0;
		if(optimization.getEnumStore() != null)
		{
			enumMemory += m_ENUM_MIN_RAM * optimization.getEnumStore().getLengthCounter();
		}
		if(optimization.getEnumLabelStore() != null)
		{
			enumMemory += m_ENUMLABEL_MIN_RAM * optimization.getEnumLabelStore().getLengthCounter();
		}
		return enumMemory;
	}

	/**
	 * Charges a newly added parameter. Its size starts at m_PARAM_MIN_RAM, gains m_LABEL_RAM and
	 * m_LIMIT_RAM for a label or limit the caller reports as newly stored, and gains the type size
	 * from incrementCounts; the total goes to paramCounter and file1Used. A type 1 parameter with
	 * a new label and a new limit costs 8 + 8 + 9 + 5 = 30, plus one group interval when it is the
	 * 1st, 7th, ... out parameter.
	 */
	public int parameterAdded(BParamDetailsConfig parameterConfig,boolean isLabelPresent,int labelIndexInLabelStore,boolean isLimitPresent,int limitIndexInLimitsStore,int paramOccupancyLabelType,int labelsIndexInStore)
	{
		try
		{
			int ittempSize = m_PARAM_MIN_RAM;
			// A missing forSchedule facet counts as false.
			boolean isForSchedule = parameterConfig.getParamFacets().getb("forSchedule", false);
			if(isLabelPresent)
			{
				ittempSize +=m_LABEL_RAM;
				setLabelCount(getLabelCount()+1);
			}
			int actualParamType = BKFResourceOptimization.getActualType(parameterConfig);
			// Limits are charged only for parameter types other than 0, 3, 4 and 5, and never for
			// enumerators or schedule parameters.
			if(actualParamType != 0 && 4 != actualParamType && 3 != actualParamType && 5 != actualParamType && !parameterConfig.getIsEnumerator() && !isForSchedule)
			{
				if(isLimitPresent)
				{
					ittempSize +=m_LIMIT_RAM;
					setLimitCount(getLimitCount() + 1);
				}
				// When no new limit was stored but labelsIndexInStore is 5, the limit's size is
				// taken out of occOverCounter and charged to this parameter instead. file1Used
				// rises by it while the override tally falls.
				if(!isLimitPresent && 5 == labelsIndexInStore)
				{
					setOccOverCounter(getOccOverCounter() - m_LIMIT_RAM );
					ittempSize +=m_LIMIT_RAM;
				}
			}
			// A label already held for an occupancy override (type 2) moves from occOverCounter to
			// paramCounter directly. It stays out of ittempSize, so file1Used does not change for
			// it.
			if(!isLabelPresent && 2 == paramOccupancyLabelType)
			{
				setOccOverCounter(getOccOverCounter() -m_LABEL_RAM);
				setParamCounter(getParamCounter() + m_LABEL_RAM);
			}
			// Visible count before incrementCounts, kept so the old file2 share can be taken back
			// out below.
			int nonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			int iTempSizeDueToType = incrementCounts(actualParamType);
			ittempSize = ittempSize + iTempSizeDueToType;
			setParamCounter(getParamCounter() + ittempSize);
			setFile1Used(getFile1Used() + ittempSize);
			// Enumerators add to file4: m_ENUM_MIN_RAM, plus 5 per labelsIndexInStore when
			// isLimitPresent. With labelsIndexInStore 4 that is 3 + 20 = 23.
			if(parameterConfig.getIsEnumerator())
			{
				int fileFourSize = 0;
				if(isLimitPresent)
				{
					fileFourSize +=5*labelsIndexInStore;
				}
				fileFourSize +=m_ENUM_MIN_RAM;
				setFile4Used(getFile4Used() + fileFourSize);
			}
			//Updating file2Used based on new configuration
			int previousNonHiddenCount = nonHiddenCount;
			// This part of file2 holds ceil(visible / 8), so the old share is swapped for the new
			// one: going from 16 to 17 visible parameters removes 2 and adds 3. The removal is
			// skipped while file2Used is 0.
			int previousFile2Memory = (int)Math.ceil(previousNonHiddenCount/8.0);
			if(getFile2Used() > 0){
				setFile2Used(getFile2Used() - previousFile2Memory);
			}
			int currentNonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			int currentFile2Memory =   (int)Math.ceil(currentNonHiddenCount/8.0);
			setFile2Used(getFile2Used() + currentFile2Memory);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return -255;
	}

	/**
	 * Releases a deleted parameter's memory. Its label and limit are freed only when no other
	 * category parameter, schedule or override still needs them. A label or limit still needed
	 * only by an occupancy override or single parameter home screen has its size moved to that
	 * tally instead. Enumerators also give back their file4 share. A type 0 parameter with an
	 * unshared label frees 8 + 8 + 2 = 18.
	 */
	public boolean parameterDeleted(BKFConfig mConfig,BParamDetailsConfig parameterConfig,String categoryName,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = m_PARAM_MIN_RAM;
			String parameterName = parameterConfig.getParameterName().toString();
			boolean isForSchedule = parameterConfig.getParamFacets().getb("forSchedule", false);
			boolean isLabelUsed = false;
			boolean isLimitUsed = false;
			BLimits existingLimits=null;
			if(!parameterConfig.getIsEnumerator() && !isForSchedule)
			{
				// Limits are looked up only for non-enumerator, non-schedule parameters; otherwise
				// existingLimits stays null.
				existingLimits = optimization.getLimitOfParam(parameterConfig,mConfig.getCategoryParameterConfig());
			}
			// Index 0 reports label sharing and index 1 limit sharing with other category
			// parameters; -255 means not shared.
			int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, categoryName, parameterName, existingLimits);
			if(-255 != sharedLabelLimitUsageDetails[0])
			{
				isLabelUsed= true;
			}
			//Now check for sharing of the label in Schedule selection
			if(!isLabelUsed && optimization.isLabelSharedInSchedule(mConfig, parameterName)){
				isLabelUsed=true;
			}
			int actualParamType = BKFResourceOptimization.getActualType(parameterConfig);
			if(actualParamType != 0 && !parameterConfig.getIsEnumerator() && !isForSchedule)
			{
				if(-255 != sharedLabelLimitUsageDetails[1])
				{
					isLimitUsed = true;
				}
				if(!isLimitUsed)
				{
					boolean isSharedWithOccOverrid = optimization.isLimitSharedWithOccOver(mConfig, existingLimits, null);
					if(null != existingLimits)
					{
						// A limit still used by an occupancy override stays in the store; its size
						// leaves this parameter's tally and is added to occOverCounter.
						if(isSharedWithOccOverrid){
							//move the limits to hidden as the limits was not removed from occ over,
							ittempSize += m_LIMIT_RAM;
							setOccOverCounter(getOccOverCounter() + m_LIMIT_RAM);
						}else{
							ittempSize += m_LIMIT_RAM;
							optimization.removelimitFromLimitStore(existingLimits);
							setLimitCount(getLimitCount()-1);
						}					
					}
				}
			}
			if(!isLabelUsed)
			{
				// For a label no parameter uses any more, an occupancy override or a single
				// parameter home screen takes over its size, which only moves between tallies.
				// Only when neither holds it is the label removed from the store and charged as
				// freed.
				if(optimization.isLabelSharedWithOccOver(mConfig, parameterName,null))
				{
					setParamCounter(getParamCounter() - m_LABEL_RAM);
					setOccOverCounter(getOccOverCounter() + m_LABEL_RAM);
				}else if(optimization.isLableSharedWithSingleParamHS(mConfig, parameterName,null))
				{
					setParamCounter(getParamCounter() - m_LABEL_RAM);
					setHSCounter(getHSCounter() + m_LABEL_RAM);
				}else
				{
					ittempSize += m_LABEL_RAM;
					optimization.removelabelFromLabelStore(parameterName);
					setLabelCount(getLabelCount()-1);
				}
			}
			if(parameterConfig.getIsEnumerator())
			{
				boolean isLabelOnlyShared = false;
				boolean isPVOnlyShared = false;
				// Enumerations are found through enumMap under the key category.parameter; a
				// missing key leaves the index at -1. Share status index 0 sets isPVOnlyShared and
				// index 1 sets isLabelOnlyShared. removeEnumFromEnumStore returns the file4 size
				// it frees.
				HashMap enumMap = optimization.getEnumMap(); 
				String enumMapKey = new StringBuffer().append(categoryName).append('.').append(parameterConfig.getParameterName()).toString();			
				int enumIndex = -1;
				if(enumMap.containsKey(enumMapKey))
				{
					enumIndex = ((Integer)enumMap.get(enumMapKey)).intValue(); 
				}
				
				int [] lableLimitShareStatus = optimization.isEnumSharedWithParameters(enumIndex);
				if(lableLimitShareStatus[0] != -255)
				{
					isPVOnlyShared = true;
				}
				if(lableLimitShareStatus[1] != -255)
				{
					isLabelOnlyShared = true;
				}
				int enumFileFourContribution = optimization.removeEnumFromEnumStore(enumIndex,isLabelOnlyShared, !isPVOnlyShared);
				setFile4Used(getFile4Used()  - enumFileFourContribution);
			}
			// Snapshot of the visible count before decrementCounts, for the file2 swap below.
			int nonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			int iTempSizeDueToType = decrementCounts(actualParamType);
			ittempSize = ittempSize + iTempSizeDueToType;
			// The parameter tally and file1Used are only reduced while paramCounter is above 0.
			if(getParamCounter() > 0)
			{
				setParamCounter(getParamCounter() - ittempSize);
				setFile1Used(getFile1Used() - ittempSize);
			}
			//Updating file2Used based on new configuration
			int previousNonHiddenCount = nonHiddenCount;
			int previousFile2Memory = (int)Math.ceil(previousNonHiddenCount/8.0);
			if(getFile2Used() > 0){
				setFile2Used(getFile2Used() - previousFile2Memory);
			}
			int currentNonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			int currentFile2Memory =   (int)Math.ceil(currentNonHiddenCount/8.0);
			setFile2Used(getFile2Used() + currentFile2Memory);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
			return false;
		}
		return true;
	}
	/**
	 * Re-costs a parameter after an edit. A changed name or limit adds the new label or limit when
	 * it is not yet stored, moves sizes between tallies when an override or home screen held it,
	 * and frees the old label or limit when nothing else uses it. Type changes swap type sizes,
	 * enumerator changes adjust the enum stores and file4, and home screen effects come from
	 * updateMemoryForHS. ittempSize collects the net parameter delta.
	 */
	public boolean parameterUpdated(BKFConfig mConfig,BParamDetailsConfig newParameterConfig, BParamDetailsConfig oldParameterConfig,String categoryName,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = 0;
			String oldParameterName = oldParameterConfig.getParameterName().toString();
			String newParameterName = newParameterConfig.getParameterName().toString();
			boolean isLabelChanged = false;
			// Names are compared with compareTo, so any textual difference, including case, counts
			// as a label change.
			if(oldParameterName.compareTo(newParameterName) != 0)
			{
				isLabelChanged = true;
			}
			BLimits existingLimits=null;
			BLimits newlimits=null;
			boolean isLimitsChanged = false;
			if(!oldParameterConfig.getIsEnumerator()){
				existingLimits = optimization.getLimitOfParam(oldParameterConfig,mConfig.getCategoryParameterConfig());
			}
			if(!newParameterConfig.getIsEnumerator()){
				newlimits  = optimization.getLimitOfParam(newParameterConfig,mConfig.getCategoryParameterConfig());
			}
			// Limits count as changed when one side is null and the other is not, or when equals
			// reports a difference; both null means unchanged.
			if(null ==  newlimits)
			{
				if(null !=  existingLimits)
				{
					isLimitsChanged =true;
				}
			}else if(!newlimits.equals(existingLimits))
			{
				isLimitsChanged = true;
			}
			if(isLabelChanged || isLimitsChanged)
			{
				boolean isLabelExisting = false;
				boolean isLimitExisting = false;
				if(isLabelChanged)
				{
					// isLabelExisting ends true only when the new name was already in the label
					// store before this edit.
					isLabelExisting = true;
					if(-255 == optimization.getLabelIndex(newParameterName))
					{
						//does not exist in label store
						isLabelExisting = false;
						optimization.addlabelToLabelStore(newParameterName);
						ittempSize +=m_LABEL_RAM;
						setLabelCount(getLabelCount() + 1);
					}
				}
				if(!newParameterConfig.getIsEnumerator() && isLimitsChanged )
				{
					isLimitExisting = true;
					if(null != newlimits){
						if(-255 ==  optimization.getLimitIndex(newlimits))
						{
							isLimitExisting = false;
							optimization.addlimitToLimitStore(newlimits);
							ittempSize +=m_LIMIT_RAM;
							setLimitCount(getLimitCount() + 1);
						}
					}else
					{
						isLimitExisting = false;
					}
				}
				// A fresh int[2] holds zeros, not -255. When neither lookup below runs, the later
				// tests therefore treat the label and limit as shared and move nothing.
				int[] sharedLabelLimitUsageDetails = new int[2];
				if(isLabelExisting)
				{
					if(!newParameterConfig.getIsEnumerator() && isLimitExisting)
					{
						sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, categoryName, newParameterName,newlimits);
					}else
					{
						sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, categoryName, newParameterName,null);
					}
					if(-255 == sharedLabelLimitUsageDetails[0] && optimization.isLabelSharedInSchedule(mConfig, newParameterName))
					{
						// Use in a schedule is recorded as 3, so the label counts as shared.
						sharedLabelLimitUsageDetails[0] = 3;
					}
				}else if(!newParameterConfig.getIsEnumerator() && isLimitExisting)
				{
					sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, null, null,newlimits);
				}
				
				// For a new name that was already stored but is used by no category parameter: if
				// an occupancy override or single parameter home screen holds it, its size moves
				// from that tally to paramCounter without touching file1Used.
				if(isLabelExisting && isLabelChanged && -255 == sharedLabelLimitUsageDetails[0])
				{
					if(optimization.isLabelSharedWithOccOver(mConfig, newParameterName,null))
					{
						setOccOverCounter(getOccOverCounter() - m_LABEL_RAM);
						setParamCounter(getParamCounter() +m_LABEL_RAM);
					}else if(optimization.isLableSharedWithSingleParamHS(mConfig, newParameterName,null))
					{
						setParamCounter(getParamCounter() + m_LABEL_RAM);
						setHSCounter(getHSCounter() - m_LABEL_RAM);
					}
				}
				
				// Likewise, an existing limit held by an occupancy override moves out of
				// occOverCounter. It joins ittempSize, so file1Used rises together with
				// paramCounter.
				if(!newParameterConfig.getIsEnumerator() && isLimitExisting && isLimitsChanged && -255 == sharedLabelLimitUsageDetails[1] && null != newlimits
						&& optimization.isLimitSharedWithOccOver(mConfig, newlimits, null))
				{
					setOccOverCounter(getOccOverCounter() - m_LIMIT_RAM);
					ittempSize +=m_LIMIT_RAM;
				}
				
				// The old limit is only checked for sharing when the old version had one.
				boolean isLimitUsed = true; 
				if(null == existingLimits ){
					isLimitUsed = false;
				}
				if(isLimitUsed)
				{
					sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, categoryName, oldParameterName,existingLimits);
				}else
				{
					sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, categoryName, oldParameterName,null);
				}
				if(-255 == sharedLabelLimitUsageDetails[0] && optimization.isLabelSharedInSchedule(mConfig, oldParameterName))
				{
					sharedLabelLimitUsageDetails[0] = 3;
				}
				// The old label is released through the same chain as in parameterDeleted:
				// occupancy override first, then single parameter home screen, and otherwise
				// removal with m_LABEL_RAM taken off.
				if(isLabelChanged && -255 == sharedLabelLimitUsageDetails[0])
				{
					//Now delete the label from the label store if not used
					if(optimization.isLabelSharedWithOccOver(mConfig, oldParameterName,null))
					{
						setOccOverCounter(getOccOverCounter() + m_LABEL_RAM);
						setParamCounter(getParamCounter() - m_LABEL_RAM);
					}else if(optimization.isLableSharedWithSingleParamHS(mConfig, oldParameterName,null))
					{
						setParamCounter(getParamCounter() - m_LABEL_RAM);
						setHSCounter(getHSCounter() + m_LABEL_RAM);
					}else
					{
						optimization.removelabelFromLabelStore(oldParameterName);
						ittempSize-=m_LABEL_RAM;
						setLabelCount(getLabelCount()-1);
					}
				}
				
				// Both branches take m_LIMIT_RAM off this parameter, but only the second removes
				// the limit from the store; in the first, the size moves to occOverCounter.
				if(isLimitUsed && isLimitsChanged && -255 == sharedLabelLimitUsageDetails[1] && null != existingLimits)
				{
					if(optimization.isLimitSharedWithOccOver(mConfig, existingLimits, null))
					{
						setOccOverCounter(getOccOverCounter() + m_LIMIT_RAM);
						ittempSize-=m_LIMIT_RAM;
					}else
					{
						optimization.removelimitFromLimitStore(existingLimits);
						ittempSize-=m_LIMIT_RAM;
						setLimitCount(getLimitCount()-1);
					}
				}
			}
			
			//Updating File1 for Parameter
			int nonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			//Check for type change.
			
			if(newParameterConfig.getParameterType().getOrdinal() != oldParameterConfig.getParameterType().getOrdinal())
			{
				// A type change swaps type sizes and counts: going from type 0 to type 1 gives -2
				// + 5 = +3, plus any group interval and file2 changes those calls make themselves.
				int prevSize = BKFResourceOptimization.getActualType(oldParameterConfig);
				int newSize = BKFResourceOptimization.getActualType(newParameterConfig);
				prevSize = decrementCounts(prevSize);
				newSize = incrementCounts(newSize);
				ittempSize = ittempSize - prevSize + newSize;
			}
			
			// Enumerator to plain parameter: the old enumeration is released as in
			// parameterDeleted.
			if(oldParameterConfig.getIsEnumerator() && !newParameterConfig.getIsEnumerator())
			{
				//Now make the deletion of Enum Label and PV from tables.
				boolean isLabelOnlyShared = false;
				boolean isPVOnlyShared = false;
				HashMap enumMap = optimization.getEnumMap(); 
				String enumMapKey = new StringBuffer().append(categoryName).append('.').append(oldParameterConfig.getParameterName()).toString();			
				int enumIndex = -1;
				if(enumMap.containsKey(enumMapKey))
				{
					enumIndex = ((Integer)enumMap.get(enumMapKey)).intValue(); 
				}
				
				int [] lableLimitShareStatus = optimization.isEnumSharedWithParameters(enumIndex);
				if(lableLimitShareStatus[0] != -255)
				{
					isPVOnlyShared = true;
				}
				if(lableLimitShareStatus[1] != -255)
				{
					isLabelOnlyShared = true;
				}
				int enumFileFourContribution = optimization.removeEnumFromEnumStore(enumIndex,isLabelOnlyShared, !isPVOnlyShared);
				setFile4Used(getFile4Used()  - enumFileFourContribution);
			}
			// Plain parameter to enumerator: getEnumIndex looks for an enumeration with the same
			// labels. Without one, the labels are appended at the end of the label store and a new
			// enumeration row covers them. With one, its row is reused when a row with the same
			// start, end and default index exists, and otherwise copied to a new row. returnValue
			// counts label rows written, plus one when setDefaultIndexInEnumeration returns true.
			if(!oldParameterConfig.getIsEnumerator() && newParameterConfig.getIsEnumerator())
			{
				int isNewEnum = 0;
				BEnumerationStore enumStore = optimization.getEnumStore();			
				BEnumerationLabelStore enumLabelStore = optimization.getEnumLabelStore();
				HashMap enumMap = optimization.getEnumMap(); 
				HashMap enumShareCountMap = optimization.getEnumShareCountMap();
				
				int index = -1;
				int returnValue = 0;
				BEnumRange enumRange = newParameterConfig.getEnumRange();
				BEnum defaultEnum = newParameterConfig.getDefaultEnum();
				BEnumerationLabel[] enumLabels = optimization.getEnumerationLabel(enumRange,true);
				BEnumeration existingEnum = null;
				
				if((existingEnum = optimization.getEnumIndex(enumLabels)) != null)
							isNewEnum = 1;
				
				if(isNewEnum == 0) // Unique Set
				{
					int[] ordinals  = enumRange.getOrdinals();
					optimization.sortOrdinals(ordinals);
					int lengthCounter = enumLabelStore.getLengthCounter();
					
					// Label rows are named row<n> from the current length counter, so the new
					// enumeration spans lengthCounter to lengthCounter + ordinals.length - 1. With
					// 10 rows stored and 4 ordinals, it covers rows 10 to 13.
					for(int index1 = 0; index1 < ordinals.length; index1++)
					{
						BEnumerationLabel enumLabel = new BEnumerationLabel();
						String label = SlotPath.unescape(enumRange.getTag(ordinals[index1]));
						enumLabel.setValue(ordinals[index1]);
						enumLabel.setLabelName(label);
						returnValue++;
						enumLabelStore.add(new StringBuffer("row").append(lengthCounter+index1).toString(), enumLabel);
					}
					enumLabelStore.setLengthCounter(lengthCounter+ordinals.length);
					
					existingEnum = new BEnumeration();
					existingEnum.setStartEnumIndex(lengthCounter);
					existingEnum.setEndEnumIndex(lengthCounter+ordinals.length-1);
					if(optimization.setDefaultIndexInEnumeration(existingEnum, defaultEnum))
							returnValue++;
					
					lengthCounter = enumStore.getLengthCounter();
					enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
					enumStore.setLengthCounter(lengthCounter+1);
					index = lengthCounter;
				}else
				{
					if(!optimization.setDefaultIndexInEnumeration(existingEnum, defaultEnum))
					{
						int lengthCounter = enumStore.getLengthCounter();
						BEnumeration enumRowData = null;
						boolean isExist = false;
						// Linear search for an enumeration row with the same start, end and
						// default label index. The first match is reused; otherwise the
						// enumeration is appended as a new row.
						for(int index1 = 0; index1 < lengthCounter; index1++)
						{
							enumRowData = (BEnumeration)enumStore.get(new StringBuffer("row").append(index1).toString());
							if(enumRowData.getStartEnumIndex() == existingEnum.getStartEnumIndex())
							{
								if(enumRowData.getEndEnumIndex() == existingEnum.getEndEnumIndex())
								{
									if(enumRowData.getDefaultLabelIndex() == existingEnum.getDefaultLabelIndex())
									{
										isExist  = true;
										index = index1;
										break;
									}
								}
							}
						}
						if(!isExist)
						{
							enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
							enumStore.setLengthCounter(lengthCounter+1);
							index = lengthCounter;
						}
					}else
					{
						returnValue++;
						int lengthCounter = enumStore.getLengthCounter();
						enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
						enumStore.setLengthCounter(lengthCounter+1);
						index = lengthCounter;
					}
				}
				// enumShareCountMap counts how many parameters use each enumeration index; this
				// parameter adds one.
				int currentEnumUsage = 0;
					if(enumShareCountMap.containsKey(new Integer(index)))
					{
						currentEnumUsage = ((Integer)enumShareCountMap.get(new Integer(index))).intValue();
					}
					enumShareCountMap.put(new Integer(index),new Integer(++currentEnumUsage));
					
					
					//enum label consumption of 5 bytes each
					int fileFourContribution = returnValue* m_ENUMLABEL_MIN_RAM;
					// file4 grows by m_ENUMLABEL_MIN_RAM per counted row plus m_ENUM_MIN_RAM. Four
					// new labels and a default index count 5, giving 5 * 5 + 3 = 28.
					fileFourContribution+=m_ENUM_MIN_RAM;
					setFile4Used(getFile4Used() + fileFourContribution);
					
					// enumMap then points category.parameter at the enumeration index, which
					// deletion and later updates use to find it.
					enumMap.put(new StringBuffer().append(categoryName).append('.').append(newParameterConfig.getParameterName()).toString(), new Integer(index));
			}
			
			// Enumerator to enumerator: the old key is removed from enumMap first, the new
			// enumeration is found or built and registered as above, and only then is the old
			// index released according to its share status.
			if(oldParameterConfig.getIsEnumerator() && newParameterConfig.getIsEnumerator())
			{
				//Now make the deletion of Enum Label and PV from tables.
				int index = -1;
				int isNewEnum = 0;

				BEnumerationStore enumStore 			= optimization.getEnumStore();			
				BEnumerationLabelStore enumLabelStore 	= optimization.getEnumLabelStore();
				HashMap enumMap 						= optimization.getEnumMap(); 
				HashMap enumShareCountMap 				= optimization.getEnumShareCountMap();
				BEnumeration existingEnum 				= null;
				int returnValue							= 0;
				
				//*************remove old enum *****************//
				
				int oldIndex = -1;
				String oldEnumMapKey = new StringBuffer().append(categoryName).append('.').append(oldParameterConfig.getParameterName()).toString();			
				if(enumMap.containsKey(oldEnumMapKey))
				{
					oldIndex = ((Integer)enumMap.get(oldEnumMapKey)).intValue(); 
					enumMap.remove(oldEnumMapKey);
				}
				
				//*************add new enum *********************//
				BEnumRange enumRange = newParameterConfig.getEnumRange();
				BEnum defaultEnum  = newParameterConfig.getDefaultEnum();
				BEnumerationLabel[] enumLabels = optimization.getEnumerationLabel(enumRange,true);
				
				if((existingEnum = optimization.getEnumIndex(enumLabels)) != null)
							isNewEnum = 1;
				
				if(isNewEnum == 0)
				{
					int[] ordinals  = enumRange.getOrdinals();
					optimization.sortOrdinals(ordinals);
					int lengthCounter = enumLabelStore.getLengthCounter();
					BEnumerationLabel enumLabel = null;
					String label = null;
					
					for(int index1 = 0; index1 < ordinals.length; index1++)
					{
						enumLabel = new BEnumerationLabel();
						label     = SlotPath.unescape(enumRange.getTag(ordinals[index1]));
						enumLabel.setValue(ordinals[index1]);
						enumLabel.setLabelName(label);
						returnValue++;
						enumLabelStore.add(new StringBuffer("row").append(lengthCounter+index1).toString(), enumLabel);
					}
					enumLabelStore.setLengthCounter(lengthCounter+ordinals.length);
					
					existingEnum = new BEnumeration();
					existingEnum.setStartEnumIndex(lengthCounter);
					existingEnum.setEndEnumIndex(lengthCounter+ordinals.length-1);
					if(optimization.setDefaultIndexInEnumeration(existingEnum, defaultEnum))
							returnValue++;
					
					lengthCounter = enumStore.getLengthCounter();
					enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
					enumStore.setLengthCounter(lengthCounter+1);
					index = lengthCounter;
				}else
				{
					if(!optimization.setDefaultIndexInEnumeration(existingEnum, defaultEnum))
					{
						int lengthCounter = enumStore.getLengthCounter();
							BEnumeration enumRowData = null;
							boolean isExist = false;
							for(int index1 = 0; index1 < lengthCounter; index1++)
							{
								enumRowData = (BEnumeration)enumStore.get(new StringBuffer("row").append(index1).toString());
								if(enumRowData.getStartEnumIndex() == existingEnum.getStartEnumIndex())
								{
									if(enumRowData.getEndEnumIndex() == existingEnum.getEndEnumIndex())
									{
										if(enumRowData.getDefaultLabelIndex() == existingEnum.getDefaultLabelIndex())
										{
											isExist  = true;
											index = index1;
											break;
										}
									}
								}
							}
							if(!isExist)
							{
								enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
								enumStore.setLengthCounter(lengthCounter+1);
								index = lengthCounter;
							}
					}else
					{
						returnValue++;
						int lengthCounter = enumStore.getLengthCounter();
						enumStore.add(new StringBuffer("row").append(lengthCounter).toString(), existingEnum);
						enumStore.setLengthCounter(lengthCounter+1);
						index = lengthCounter;
					}
				}
				int currentEnumUsage = 0;
				if(enumShareCountMap.containsKey(new Integer(index)))
				{
					currentEnumUsage = ((Integer)enumShareCountMap.get(new Integer(index))).intValue();
				}
				enumShareCountMap.put(new Integer(index),new Integer(++currentEnumUsage));
				enumMap.put(new StringBuffer().append(categoryName).append('.').append(newParameterConfig.getParameterName()).toString(), new Integer(index));
				
				//*************remove old enum *****************//
				boolean isLabelOnlyShared = false;
				boolean isPVOnlyShared = false;
				int [] lableLimitShareStatus = optimization.isEnumSharedWithParameters(oldIndex);
				if(lableLimitShareStatus[0] != -255)
				{
					isPVOnlyShared = true;
				}
				if(lableLimitShareStatus[1] != -255)
				{
					isLabelOnlyShared = true;
				}
				int enumFileFourContribution = optimization.removeEnumFromEnumStore(oldIndex,isLabelOnlyShared, !isPVOnlyShared);
				setFile4Used(getFile4Used()  - enumFileFourContribution);
			}
			
			
			
			// paramCounter gets only the parameter's own delta. file1Used also gets the home
			// screen delta, which updateMemoryForHS has already added to hSCounter.
			setParamCounter(getParamCounter() + ittempSize);
			
			//for file1 calculation
			int iTempFileSize = ittempSize + updateMemoryForHS(mConfig,newParameterConfig,oldParameterConfig,categoryName);
			setFile1Used(getFile1Used() + iTempFileSize);
			
			//Updating file2Used based on new configuration
			int previousNonHiddenCount = nonHiddenCount;
			int previousFile2Memory = (int)Math.ceil(previousNonHiddenCount/8.0);
			if(getFile2Used() > 0){
				setFile2Used(getFile2Used() - previousFile2Memory);
			}
			int currentNonHiddenCount = getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount();
			int currentFile2Memory =   (int)Math.ceil(currentNonHiddenCount/8.0);
			setFile2Used(getFile2Used() + currentFile2Memory);
		}catch(Exception exception)
		{
			// Failures are only logged. The method still returns true, and steps already done stay
			// applied.
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}
	
	/**
	 * This method counts the memory change if any from the update of Home screen. If no update is there then memory is zero
	 * @param mConfig
	 * @param newParameterConfig
	 * @param oldParameterConfig
	 * @param categoryName
	 * @return
	 */
	private final int updateMemoryForHS(BKFConfig mConfig, BParamDetailsConfig newParameterConfig, BParamDetailsConfig oldParameterConfig, String categoryName) {
		// Sums the home screen delta across every home screen and charges it to hSCounter; the
		// caller also adds the returned value to file1Used.
		int retVal=0;
		flagMemForHiddenUpdated = false;
		//handle the hidden here
		BHomeScreenConfig hsConfig = mConfig.getHomeScreenConfig();
		Property[] hsProperties = hsConfig.getDynamicPropertiesArray();
		for(int i= 0; i < hsProperties.length; i++){
			// Home screens are read by the names HS0, HS1, ... up to the number of dynamic
			// properties, so they need to be named that way without gaps.
			BHomeScreenDetailsConfig hsDetailsConfig = (BHomeScreenDetailsConfig)hsConfig.get(new StringBuffer("HS").append(i).toString());
			// Single parameter screens (option type 1) are always checked; multi parameter screens
			// are checked only when the parameter's bitset changed.
			if(1 == hsDetailsConfig.getOptionType())
			{
				retVal = updateMemIfParamUsedInSPHS(newParameterConfig, oldParameterConfig, categoryName, retVal, hsDetailsConfig);
			}else{
			    //Multiparameter HS
				boolean isBitsetSame = newParameterConfig.getParameterBitset().equivalent(oldParameterConfig.getParameterBitset());
				if(!isBitsetSame){
					retVal = updateMemIfParamUsedInMPHS(newParameterConfig, oldParameterConfig, categoryName, retVal, hsDetailsConfig);
				}
			}
		}
		setHSCounter(getHSCounter() + retVal);
		
		return retVal;
	}

	/**
	 * This method return memory update count if the Home Screen is MP and old param is hidden.
	 * @param newParameterConfig
	 * @param oldParameterConfig
	 * @param categoryName
	 * @param Type
	 * @param hsDetailsConfig
	 * @return
	 */
	private final int updateMemIfParamUsedInMPHS(BParamDetailsConfig newParameterConfig, BParamDetailsConfig oldParameterConfig,String categoryName, int Type,BHomeScreenDetailsConfig hsDetailsConfig) {
		
		// Looks for the edited parameter among param1 to param3, matching by name and by the
		// categoryName facet of the slot. If the screen still uses the old bitset, the old version
		// stays as a hidden parameter and m_PARAM_MIN_RAM is added once per pass. If the screen
		// already uses the new bitset, that size is given back.
		String HS_PARAMS[] = {"param1","param2","param3"};
		for(int j=0; j < HS_PARAMS.length;j++){
			if(hsDetailsConfig.get("" + HS_PARAMS[j]) != null){
				BParamDetailsConfig hsParam = (BParamDetailsConfig)hsDetailsConfig.get("" + HS_PARAMS[j]); 									
				BFacets hsPramfacet = hsDetailsConfig.getSlotFacets(hsDetailsConfig.getSlot("" + HS_PARAMS[j]));
				if(hsPramfacet != null){
					// The category comes from the slot's facets; a slot without facets is skipped.
					String categoryName1 = hsPramfacet.getFacets().getFacet("categoryName").toString();
					if(oldParameterConfig.getParameterName().compareTo(hsParam.getParameterName()) ==0 && (categoryName.compareTo(categoryName1) ==0)){
						//Above checking helps in checking whether changed param is same as HS param
						//Now check whether oldparamBS ==HSPramBS or  NewparamBS == HSparamBS
						if(oldParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
							//Update memory only if the param is still hidden
							if(!flagMemForHiddenUpdated){
								Type+=m_PARAM_MIN_RAM;
							}
							flagMemForHiddenUpdated = true;
						}else if(newParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
							Type-=m_PARAM_MIN_RAM;
						}
					}
				}
			}
		}
		return Type;
	}

	/**
	 * This method return memory update count if the Home Screen is SP and old param is hidden.
	 * @param newParameterConfig
	 * @param oldParameterConfig
	 * @param categoryName
	 * @param memory
	 * @param hsDetailsConfig
	 * @return
	 */
	private final int updateMemIfParamUsedInSPHS(BParamDetailsConfig newParameterConfig, BParamDetailsConfig oldParameterConfig,String categoryName, int memory,BHomeScreenDetailsConfig hsDetailsConfig) {
		//If it is SP then no need to check whether param is hidden or not rather check label
		//1. Old Param is same as label in HS for SP
		BParamDetailsConfig hsParam = (BParamDetailsConfig)hsDetailsConfig.get("" + "param2");
		// On single parameter screens only param2 is checked, and only when the screen has a
		// labelName equal to the old or the new parameter name.
		BFacets hsPramfacet = hsDetailsConfig.getSlotFacets(hsDetailsConfig.getSlot("" + "param2"));
		if(hsPramfacet != null){
			String categoryName1 = hsPramfacet.getFacets().getFacet("categoryName").toString();
			if(oldParameterConfig.getParameterName().compareTo(hsParam.getParameterName()) ==0 && (categoryName.compareTo(categoryName1) ==0)
					&& hsDetailsConfig.get("labelName") != null){
				String labelOfHS = hsDetailsConfig.get("labelName").toString();
				// With the old name as label: if the screen kept the old bitset and the new one
				// differs, the old version becomes hidden and m_PARAM_MIN_RAM is added once per
				// pass; if the screen already has the new bitset, that size is given back. With
				// the new name as label and the new bitset, the size is given back as well.
				if(labelOfHS.compareTo(oldParameterConfig.getParameterName()) ==0){
					//Old Parameter is same as the label in SP HS 
					//Now check whether oldparamBS ==HSPramBS or  NewparamBS == HSparamBS
					if(oldParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
						//Update memory only if the param is still hidden, that is if the NewparamBS ==/==! HSparamBS
						if(!newParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
							//As the old param is only hidden calculating memory for it
							if(!flagMemForHiddenUpdated){
								memory+=m_PARAM_MIN_RAM;
							}
							flagMemForHiddenUpdated = true;
						}
					}else if(newParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
						memory-=m_PARAM_MIN_RAM;
					}
				}else if(labelOfHS.compareTo(newParameterConfig.getParameterName())==0
						&& newParameterConfig.getParameterBitset().equivalent(hsParam.getParameterBitset())){
					//New Param is same as the label of SP HS
					memory-=m_PARAM_MIN_RAM;
				}
			}
		}
		return memory;
	}

	/**
	 * Charges a new category: m_CATEGORY_MIN_RAM plus m_LABEL_RAM when its label was newly stored,
	 * so 2 + 8 = 10. A label already held elsewhere is moved, not charged: labelsIndexInStore 2
	 * takes it from occOverCounter and 1 from paramCounter, leaving file1Used unchanged.
	 */
	public int categoryAdded(BCategoryDetailsConfig categoryDetailsConfig,boolean isLabelPresent,int labelIndexInLabelStore,int labelsIndexInStore)
	{
		try
		{
			int ittempSize = m_CATEGORY_MIN_RAM;
			if(isLabelPresent)
			{
				ittempSize +=m_LABEL_RAM;
				setLabelCount(getLabelCount() + 1);
			}
			if(!isLabelPresent)
			{
				if(2 == labelsIndexInStore)
				{
					setOccOverCounter(getOccOverCounter() - m_LABEL_RAM);
					setCategoryCounter(getCategoryCounter() + m_LABEL_RAM);
				}else if(1 == labelsIndexInStore)
				{
					setParamCounter(getParamCounter() - m_LABEL_RAM);
					setCategoryCounter(getCategoryCounter() + m_LABEL_RAM);
				}
			}
			setCategoryCounter(getCategoryCounter() + ittempSize);
			setFile1Used(getFile1Used() + ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return -255;
	}
	
	/**
	 * Frees a category. Every parameter of each category entry with the same name is first marked
	 * for delete and released through parameterDeleted. The category's label is then moved to
	 * paramCounter if another category has a parameter of that name, or else to an occupancy
	 * override or single parameter home screen that uses it. It is removed only when nothing,
	 * schedules included, still uses it; an unshared category frees 2 + 8 = 10 on top of its
	 * parameters.
	 */
	public boolean categoryDeleted(BKFConfig mConfig,BCategoryDetailsConfig categoryDetailsConfig,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = m_CATEGORY_MIN_RAM;
			BCategoryParameterConfig categoryConfig = mConfig.getCategoryParameterConfig();
			String categorynameToBeSearched = categoryDetailsConfig.getCategoryName();
			Property[] propertiesToBeDeleted = categoryConfig.getDynamicPropertiesArray();
			int length = propertiesToBeDeleted.length;
			BParamDetailsConfig paramDetails = null;
			for (int i = 0; i < length; i++) {
				BCategoryDetailsConfig existingCategoryDetailsConfig= (BCategoryDetailsConfig)categoryConfig.get(propertiesToBeDeleted[i].getName());
				if(existingCategoryDetailsConfig.getCategoryName().equals(categorynameToBeSearched))
				{
					Property[] paramProperties = existingCategoryDetailsConfig.getDynamicPropertiesArray();
					for (Property property : paramProperties) {
						paramDetails = (BParamDetailsConfig)existingCategoryDetailsConfig.get(property.getName());
						paramDetails.setMarkedForDelete(true);
						parameterDeleted(mConfig,paramDetails,categoryDetailsConfig.getCategoryName().toString(),optimization);
					}
				}
			}
			//now take care about the category label and about the assignment of category as parameter
			boolean isAssignedAsParameter = false;
			boolean isLabelUsed = false;
			// This second pass looks only at other categories; the first parameter whose name
			// equals the deleted category's name ends the search.
			for (int i = 0; i < length; i++) {
				BCategoryDetailsConfig existingCategoryDetailsConfig= (BCategoryDetailsConfig)categoryConfig.get(propertiesToBeDeleted[i].getName());
				if(!existingCategoryDetailsConfig.getCategoryName().equals(categorynameToBeSearched))
				{
					//Now need to check whether there is a parameter exist with name same as the category which is getting deleted
					Property[] paramProperties = existingCategoryDetailsConfig.getDynamicPropertiesArray();
					for (Property property : paramProperties) {
						paramDetails = (BParamDetailsConfig)existingCategoryDetailsConfig.get(property.getName());
						if(paramDetails.getParameterName().equals(categorynameToBeSearched))
						{
							//Means same label is assigned as parameter
							isAssignedAsParameter = true;
							break;
						}
					}
					if(isAssignedAsParameter)
					{
						break;
					}
				}
			}
			if(isAssignedAsParameter){
				//subtract and move it to Param Counter as it is already used as param name
				isLabelUsed = true;
				setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
				setParamCounter(getParamCounter() + m_LABEL_RAM);
			}else {
				isLabelUsed = optimization.isLabelSharedWithOccOver(mConfig, categorynameToBeSearched,null);
				if(isLabelUsed){
					setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
					setOccOverCounter(getOccOverCounter() + m_LABEL_RAM);
				}else if(optimization.isLableSharedWithSingleParamHS(mConfig, categorynameToBeSearched,null))
				{
					setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
					setHSCounter(getHSCounter() + m_LABEL_RAM);
				}
			}
			if(!isLabelUsed)
			{
				isLabelUsed = optimization.isLabelSharedInSchedule(mConfig, categorynameToBeSearched);
			}
			if(!isLabelUsed)
			{
				ittempSize+=m_LABEL_RAM;
				optimization.removelabelFromLabelStore(categorynameToBeSearched);
				setLabelCount(getLabelCount()-1);
			}
			setCategoryCounter(getCategoryCounter() -ittempSize );
			setFile1Used(getFile1Used() -ittempSize );
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}
	
	/**
	 * Re-costs a renamed category; an unchanged name returns at once. The new name is added to the
	 * label store when missing. When it was already stored but no category, parameter or schedule
	 * uses it, its size is taken from an occupancy override or single parameter home screen that
	 * holds it; if neither does, the method returns false with no counter changed. The old name is
	 * then released through the same chain in reverse.
	 */
	public boolean categoryUpdated(BKFConfig mConfig,BCategoryDetailsConfig categoryDetailsConfig, BCategoryDetailsConfig categoryDetailsConfig1,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = 0;
			String oldcategoryName = categoryDetailsConfig1.getCategoryName().toString();
			String categoryName = categoryDetailsConfig.getCategoryName().toString();
			
			if(oldcategoryName.equals(categoryName))
			{
				return true;
			}
			
			//Do the calculation for adding label for the new Category Name
			boolean isLabelExisting = false;
			if(-255 != optimization.getLabelIndex(categoryName))
			{
				isLabelExisting = true;
			}
			if(!isLabelExisting)
			{
				//does not exist in label store
				optimization.addlabelToLabelStore(categoryName);
				ittempSize +=m_LABEL_RAM;
				setLabelCount(getLabelCount() + 1);
			}
			
			// A fresh int[2] holds zeros, so a newly stored label skips both branches below, since
			// it was charged in full above.
			int[] sharedLabelLimitUsageDetails = new int[2];
			//Check whether the newlabel is there in category
			if(isLabelExisting){
				// Result index 0 is -255 when no category or parameter uses the name, and 1 when a
				// parameter does; in the latter case its size moves from paramCounter to
				// categoryCounter.
				sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, null, categoryName,null, true);
				if(-255 == sharedLabelLimitUsageDetails[0] && optimization.isLabelSharedInSchedule(mConfig, categoryName))
				{
					sharedLabelLimitUsageDetails[0] = 3;
				}
			}
			if(-255 == sharedLabelLimitUsageDetails[0])
			{
				boolean isSharedWithOccOverr = optimization.isLabelSharedWithOccOver(mConfig, categoryName,null);
				if(isSharedWithOccOverr)
				{
					setOccOverCounter(getOccOverCounter() - m_LABEL_RAM);
					setCategoryCounter(getCategoryCounter() + m_LABEL_RAM);
				}else
				{
					boolean isSharedWithHS = optimization.isLableSharedWithSingleParamHS(mConfig, categoryName,null);
					if(isSharedWithHS){
						setCategoryCounter(getCategoryCounter() + m_LABEL_RAM);
						setHSCounter(getHSCounter() - m_LABEL_RAM);
					}
					else{
						return false;
					}
				}
			}else if(1 == sharedLabelLimitUsageDetails[0])
			{
				setParamCounter(getParamCounter() - m_LABEL_RAM);
				setCategoryCounter(getCategoryCounter() + m_LABEL_RAM);
			}
			
			//Parameter file removal check
			boolean isOldLabelSharedInParaemters = true;
			// For the old name: an unused name goes to an override or home screen that holds it,
			// or is removed and charged as freed. A name still used by a parameter moves its size
			// back to paramCounter.
			sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, null, oldcategoryName,null, true);
			if(-255 == sharedLabelLimitUsageDetails[0] && optimization.isLabelSharedInSchedule(mConfig, oldcategoryName))
			{
				sharedLabelLimitUsageDetails[0] = 3;
			}
			if(-255 == sharedLabelLimitUsageDetails[0])
			{
				boolean isSharedWithOccOverr = optimization.isLabelSharedWithOccOver(mConfig, oldcategoryName,null);
				if(isSharedWithOccOverr)
				{
					setOccOverCounter(getOccOverCounter() + m_LABEL_RAM);
					setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
				}else
				{
					boolean isSharedWithHS = optimization.isLableSharedWithSingleParamHS(mConfig, oldcategoryName,null);
					if(isSharedWithHS){
						setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
						setHSCounter(getHSCounter() + m_LABEL_RAM);
					}else
					{
						optimization.removelabelFromLabelStore(oldcategoryName);
						ittempSize-=m_LABEL_RAM;
						setLabelCount(getLabelCount()-1);
					}
				}
			}else if(1 == sharedLabelLimitUsageDetails[0])
			{
				setParamCounter(getParamCounter() + m_LABEL_RAM);
				setCategoryCounter(getCategoryCounter() - m_LABEL_RAM);
			}
			setCategoryCounter(getCategoryCounter() + ittempSize);
			setFile1Used(getFile1Used() + ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}

	/**
	 * Charges a new home screen: m_HS_RAM, plus m_PARAM_MIN_RAM for each present param slot whose
	 * entry in paramsIndexInParamStoreResources is -1, each also counted as hidden through
	 * calculateHiddenParamWMConfig. m_LABEL_RAM is added when labelIndexInLabelStore is not -255.
	 * Two such slots and a new label give 3 + 16 + 8 = 27. The index array is read at positions 0
	 * to 2 for each present slot.
	 */
	public int[] homeScreenAdded(BHomeScreenDetailsConfig hsDetailsConfig,int[] paramsIndexInParamStoreResources, int labelIndexInLabelStore)
	{
		try
		{
			int ittempSize = m_HS_RAM;
			BParamDetailsConfig[] paramsInHomeScreen = new BParamDetailsConfig[3];
			paramsInHomeScreen[0] = (BParamDetailsConfig)hsDetailsConfig.get("param1");
			paramsInHomeScreen[1] = (BParamDetailsConfig)hsDetailsConfig.get("param2");
			paramsInHomeScreen[2] = (BParamDetailsConfig)hsDetailsConfig.get("param3");
			for (int j = 0; j < paramsInHomeScreen.length; j++) {
				if(null != paramsInHomeScreen[j])
				{
					if(-1== paramsIndexInParamStoreResources[j])
					{
						ittempSize+=m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(true);
					}
				}
			}
			if(-255 != labelIndexInLabelStore)
			{
				ittempSize+=m_LABEL_RAM;
				setLabelCount(getLabelCount()+1);
			}
			setHSCounter(getHSCounter() + ittempSize);
			setFile1Used(getFile1Used() + ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return null;
	}
	
	/**
	 * Frees a home screen. Multi parameter screens (option 0) check all three slots and single
	 * parameter screens (option 1) only param2. A slot that is not an actual parameter and is not
	 * shared with another home screen frees m_PARAM_MIN_RAM and one hidden count.
	 */
	public boolean homeScreenDeleted(BKFConfig mConfig,BHomeScreenDetailsConfig homeDetailsConfig,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = m_HS_RAM;
			BParamDetailsConfig[] paramsInHomeScreen = new BParamDetailsConfig[3];
			int hsOption = homeDetailsConfig.getOptionType();
			if(hsOption == 0)
			{
				paramsInHomeScreen[0] = (BParamDetailsConfig)homeDetailsConfig.get("param1");
				paramsInHomeScreen[1] = (BParamDetailsConfig)homeDetailsConfig.get("param2");
				paramsInHomeScreen[2] = (BParamDetailsConfig)homeDetailsConfig.get("param3");
			}else if(1 == hsOption)
			{
				paramsInHomeScreen[1] = (BParamDetailsConfig)homeDetailsConfig.get("param2");
			}
			String[] parameterConfigKeyRese = {"param1","param2","param3"}; 
			for (int j =0;j< paramsInHomeScreen.length;j++) {
				if(null != paramsInHomeScreen[j])
				{
					if(!optimization.isActualParameter(mConfig,homeDetailsConfig,parameterConfigKeyRese[j]) && !BKFResourceOptimization.isParamSharedInOtherHS(mConfig,paramsInHomeScreen[j],homeDetailsConfig))
					{
						ittempSize+=m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(false);
					}
				}
			}
			//Now delete if the label is there in the Single parameter HS and no other HS except the one which is getting deleted is using by a different HS
			if(1 == homeDetailsConfig.getOptionType() && (null != paramsInHomeScreen[1] && !paramsInHomeScreen[1].getParameterName().equals(homeDetailsConfig.get("labelName").toString())))
			{
				String labelName = homeDetailsConfig.get("labelName").toString();
				int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig,    null , labelName, null);
				if(-255 == sharedLabelLimitUsageDetails[0] && !optimization.isLabelSharedWithOccOver(mConfig, labelName,null) && !optimization.isLableSharedWithSingleParamHS(mConfig, labelName,homeDetailsConfig) && !optimization.isLabelSharedInSchedule(mConfig, labelName))
				{
					ittempSize+=m_LABEL_RAM;
					optimization.removelabelFromLabelStore(labelName);
					setLabelCount(getLabelCount()-1);
				}
			}
			setHSCounter(getHSCounter() - ittempSize);
			setFile1Used(getFile1Used() - ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}
	
	/**
	 * Computes the delta with the helper for a changed or unchanged option type. hSCounter is not
	 * allowed below 0, but file1Used always receives the full delta.
	 */
	public boolean homeScreenUpdated(BKFConfig mConfig,BHomeScreenDetailsConfig newHomeScreenDetailsConfig, BHomeScreenDetailsConfig oldHomeScreenDetailsConfig,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = 0;
			int newOptionType = newHomeScreenDetailsConfig.getOptionType();
			int oldOptionType = oldHomeScreenDetailsConfig.getOptionType();
			boolean sameType = newOptionType == oldOptionType;
			if(!sameType){
			   ittempSize += setHSIfOptionTypeChanged(mConfig,newHomeScreenDetailsConfig,oldHomeScreenDetailsConfig,optimization,ittempSize,newOptionType);
			}else{
				//If option type of both Home Screen are same.
				 ittempSize += setHSIfOptionTypeNotChanged(mConfig,newHomeScreenDetailsConfig,oldHomeScreenDetailsConfig,optimization,ittempSize,newOptionType);
			}
			int hsCounter = getHSCounter() + ittempSize;
			if(hsCounter < 0) 
				hsCounter = 0;
			setHSCounter(hsCounter);
			setFile1Used(getFile1Used() + ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}

	/**
	 * Handles a home screen that kept its option type. Single parameter screens swap the label
	 * when it changed and re-cost param2 when the screen bitset changed. Multi parameter screens
	 * release old hidden slots and then hand the screen's new bits to the slots, charging
	 * m_PARAM_MIN_RAM for each slot that ends up as a hidden parameter no other screen already
	 * holds.
	 */
	private final int setHSIfOptionTypeNotChanged(BKFConfig mConfig,
			BHomeScreenDetailsConfig newHomeScreenDetailsConfig,
			BHomeScreenDetailsConfig oldHomeScreenDetailsConfig,
			BKFResourceOptimization optimization, int ittempSize, int newOptionType) {
		
		if (1 == newOptionType) {
			// A changed label is added when missing, and the old one is removed when no category
			// parameter, override, other single parameter screen or schedule uses it.
			boolean lableChanged = !newHomeScreenDetailsConfig.get("labelName").toString().equals(oldHomeScreenDetailsConfig.get("labelName").toString());
			if(lableChanged){
				String newLable = newHomeScreenDetailsConfig.get("labelName").toString();
				int labelIndex = optimization.getLabelIndex(newLable);
				if(-255 == labelIndex){
					optimization.addlabelToLabelStore(newLable);
					ittempSize += m_LABEL_RAM;
					setLabelCount(getLabelCount() + 1);
				}
				String oldLable = oldHomeScreenDetailsConfig.get("labelName").toString();
				int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig,null, oldLable, null);
				if(-255 == sharedLabelLimitUsageDetails[0] && !optimization.isLabelSharedWithOccOver(mConfig, oldLable,null) && !optimization.isLableSharedWithSingleParamHS(mConfig, oldLable, oldHomeScreenDetailsConfig) && !optimization.isLabelSharedInSchedule(mConfig, oldLable)){
					optimization.removelabelFromLabelStore(oldLable);
					ittempSize -= m_LABEL_RAM;
					setLabelCount(getLabelCount() - 1);
				}
			}
			// Nothing is re-costed unless compareBitSets reports a difference between the screen's
			// new and old bitsets.
			BBitSet newBitSet = (BBitSet) newHomeScreenDetailsConfig.get("bitSet");
			BBitSet oldBitSet = (BBitSet) oldHomeScreenDetailsConfig.get("bitSet");
			if(BKFResourceOptimization.compareBitSets(newBitSet, oldBitSet) != 0){
				BParamDetailsConfig paramDetail = (BParamDetailsConfig) newHomeScreenDetailsConfig.get("param2");
				// When the old screen's param2 is an actual parameter, the new bitset makes a
				// hidden copy, costing one m_PARAM_MIN_RAM and one hidden count. Otherwise, a
				// param2 already on the new bitset is given back, and the branches below decide
				// from sharing with other screens whether the re-bitset param2 costs another
				// hidden slot.
				boolean isUsedInOtherSPHS = optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2");
				if(isUsedInOtherSPHS){
					ittempSize +=m_PARAM_MIN_RAM;
					calculateHiddenParamWMConfig(true);
				}else{
					boolean isHidden = paramDetail.getParameterBitset().equivalent(newBitSet);
					if(isHidden){
						ittempSize -= m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(false);
					}
					boolean isParamExistingInOtherHSAsHidden = BKFResourceOptimization.isParamSharedInOtherHS(mConfig, paramDetail, oldHomeScreenDetailsConfig);
					if(isParamExistingInOtherHSAsHidden){
						//As the paramShared in other hidden so updating its BS with new HLS BS
						paramDetail.setParameterBitset(newBitSet);
						boolean isUsedInOtherSPHS2 = optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,"param2");
						if(!isUsedInOtherSPHS2){
							boolean isParamExistingInOtherHSAsHidden2 = BKFResourceOptimization.isParamSharedInOtherHS(mConfig, paramDetail, oldHomeScreenDetailsConfig);
							if(!isParamExistingInOtherHSAsHidden2){
								//New Hidden Param not shared  so counting for its memory
								ittempSize +=m_PARAM_MIN_RAM;
							}
							calculateHiddenParamWMConfig(true);
						}	
					}else{
						//As the param not shared in other then update its BS with new HLS BS
						paramDetail.setParameterBitset(newBitSet);
						boolean isUsedInOtherSPHS2 = optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,"param2");
						if(!isUsedInOtherSPHS2){
							boolean isParamExistingInOtherHSAsHidden2 = BKFResourceOptimization.isParamSharedInOtherHS(mConfig, paramDetail, oldHomeScreenDetailsConfig);
							if(isParamExistingInOtherHSAsHidden2){
								ittempSize -=m_PARAM_MIN_RAM;
							}
							calculateHiddenParamWMConfig(false);
						}else{
							ittempSize -=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(false);
						}
					}
				}
				// param2 always ends with the screen's new bitset.
				paramDetail.setParameterBitset(newBitSet);
			}
		}else // ---------------------------------------------- for Multi parameter Home screen------------------------------------------------------------------------
		if(0 == newOptionType){
			// Multi parameter screen: slots are read from both versions so the changed ones can be
			// found.
			String[] homeParamNames={"param1","param2","param3"};
			BParamDetailsConfig[] HomeScreenParameters = new BParamDetailsConfig[3];
			for(int i=0;i < 3;i++){
				HomeScreenParameters[i] = (BParamDetailsConfig) newHomeScreenDetailsConfig.get(homeParamNames[i]);
			}
			BParamDetailsConfig[] HomeScreenParametersOld = new BParamDetailsConfig[3];
			for(int i=0;i < 3;i++){
				HomeScreenParametersOld[i] = (BParamDetailsConfig) oldHomeScreenDetailsConfig.get(homeParamNames[i]);
			}		
			boolean[] isChanged = new boolean[3];
			for(int i=0;i < 3;i++){
				if(HomeScreenParameters[i] != null){
					if(!HomeScreenParameters[i].equivalent(HomeScreenParametersOld[i])){
						isChanged[i] = true;
						// A failure while releasing one slot is logged, and the loop goes on to
						// the next slot.
						try{
							// The old slot's hidden cost is released only when it was not an
							// actual parameter and no other screen shares it.
							if(oldHomeScreenDetailsConfig.get(homeParamNames[i]) != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,homeParamNames[i])
									&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParametersOld[i], oldHomeScreenDetailsConfig)){
								//Only case in which previous memory must be reduced
								ittempSize -=m_PARAM_MIN_RAM;
								calculateHiddenParamWMConfig(false);
							}
						}catch(Exception ex){
							BUtilityClass.LOG.trace(ex.getMessage(), ex);
						}
					}
				}else if(HomeScreenParametersOld[i] != null){
					isChanged[i] = true;
					if(oldHomeScreenDetailsConfig.get(homeParamNames[i]) != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,homeParamNames[i])
							&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParametersOld[i], oldHomeScreenDetailsConfig)){
						ittempSize -=m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(false);
					}
				}
			}
			
			BBitSet newBM = (BBitSet)newHomeScreenDetailsConfig.get("bitSet");
			BBitSet oldBM = (BBitSet)oldHomeScreenDetailsConfig.get("bitSet");
			boolean isParamChanged = false;
			for(int j=0; j < isChanged.length ;j++){
				if(isChanged[j]){
					isParamChanged = true;
					break;
				}
			}
			// With an unchanged screen bitset and unchanged slots, only the releases above apply.
			if(BKFResourceOptimization.compareBitSets(oldBM,newBM) == 0 && !isParamChanged){
				return ittempSize;
			}
			
			ArrayList paramBitSets = new ArrayList();
			for(int i=0;i < HomeScreenParameters.length;i++){
				if(HomeScreenParameters[i]!=null)
				paramBitSets.add(HomeScreenParameters[i].getParameterBitset());
			}

			// commonBitSet is built by getSuperBitSet from the slot bitsets. When it matches the
			// screen bitset, no slot needs new bits and nothing more is charged.
			BBitSet commonBitSet = BKFResourceOptimization.getSuperBitSet(paramBitSets);
			boolean bitsTrueAdded = false;
			if(BKFResourceOptimization.compareBitSets(commonBitSet, newBM) != 0)
			{
				//It means the parameter has changed on either of the position
				int[] falseBitIndices = BKFResourceOptimization.getBitPositionsChangedToTrue(commonBitSet,newBM);
				for(int i=0; i < 3; i++)
				{
					if(HomeScreenParameters[i] != null)
					{
						BBitSet paramBitSet = HomeScreenParameters[i].getParameterBitset();
						// For a slot whose bitset compares as -1 against the screen bitset, a copy
						// with those bits cleared is tried against other screens. paramIndex -1
						// means no other screen holds it, and 255 is forced for an actual
						// parameter so that this path is skipped.
						if(-1 == BKFResourceOptimization.compareBitSets(paramBitSet, newBM))
						{
							int[] trueBitIndices = BKFResourceOptimization.getBitPositionsChangedToFalse(paramBitSet,newBM);
							for(int x =0;x < trueBitIndices.length;x++)
							{
							}
							BParamDetailsConfig copyParamCnfig = (BParamDetailsConfig)HomeScreenParameters[i].newCopy();
							BBitSet newTempHiddenBS = copyParamCnfig.getParameterBitset();
							for(int x =0;x < trueBitIndices.length;x++)
							{
								newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,trueBitIndices[x],false);
							}
							copyParamCnfig.setParameterBitset(newTempHiddenBS);
							
							int paramIndex = BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig,copyParamCnfig,newHomeScreenDetailsConfig);
							
							BBitSet oldbS = HomeScreenParameters[i].getParameterBitset();
							// The slot gets the candidate bitset only for the isActualParameter
							// check and then gets its old one back, so the following checks still
							// see the old value.
							HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
								//Actual Param index should not be considered in this case.
								paramIndex = 255;
							}
							HomeScreenParameters[i].setParameterBitset(oldbS);
							
							if(-1 == paramIndex)
							{
								// Only the first slot to reach here takes the new bits from
								// falseBitIndices; bitsTrueAdded stops later slots from taking
								// them again.
								if(!bitsTrueAdded){
									for(int x=0; x <  falseBitIndices.length; x++ ){
										newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,falseBitIndices[x],true);
									}
									bitsTrueAdded = true;
								}
								copyParamCnfig.setParameterBitset(newTempHiddenBS);
								int paramIndexIfPresentInOtherHS = BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig, copyParamCnfig, newHomeScreenDetailsConfig);
								boolean isActualParam = optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i]);
								if(-1 == paramIndexIfPresentInOtherHS){
									if(isActualParam){
										HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
										if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], newHomeScreenDetailsConfig)){
											ittempSize +=m_PARAM_MIN_RAM;
											calculateHiddenParamWMConfig(true);
										}
									}else{
										HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
										if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
											ittempSize -=m_PARAM_MIN_RAM;
											calculateHiddenParamWMConfig(false);
										}else{
											HomeScreenParameters[i].setParameterBitset(oldbS);
											if(BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
												ittempSize +=m_PARAM_MIN_RAM;
												calculateHiddenParamWMConfig(true);
											}
											HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
										}
									}
								}
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							}else{
								if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
									HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
									continue;
								}
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
									bitsTrueAdded = true;
									HomeScreenParameters[i].setParameterBitset(oldbS);
									if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
										ittempSize -=m_PARAM_MIN_RAM;
										calculateHiddenParamWMConfig(false);
									}
									HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								}else{
									HomeScreenParameters[i].setParameterBitset(oldbS);
									if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
										ittempSize -=m_PARAM_MIN_RAM;
										HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
										calculateHiddenParamWMConfig(false);
									}
								}
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							}
						}
					}
				}
				// No slot has taken the new bits yet. With no bit positions to hand out there is
				// nothing to charge; otherwise the first suitable slot takes them.
				if(!bitsTrueAdded){
					if(falseBitIndices != null && falseBitIndices.length == 0)
					{
						//no need to do any change
						return ittempSize;
					}
					BBitSet newTempHiddenBS = BBitSet.DEFAULT;
					// fallbackIndex starts at 1 (param2) and becomes the last slot examined whose
					// old version exists and is not an actual parameter.
					int fallbackIndex = 1;
					//Only the first parameter which can take the new hidden bits is considered
					for(int i=0; i < 3; i++)
					{
						if(!bitsTrueAdded && HomeScreenParameters[i] != null)
						{
							BParamDetailsConfig copyParamCnfig = (BParamDetailsConfig)HomeScreenParameters[i].newCopy();
							newTempHiddenBS =  copyParamCnfig.getParameterBitset();
							for(int x =0;x < falseBitIndices.length;x++)
							{
								newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,falseBitIndices[x],true);
							}
							if(oldHomeScreenDetailsConfig.get(homeParamNames[i]) != null){
								if(optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,homeParamNames[i])){
									continue;
								}
								fallbackIndex = i;
							}
							copyParamCnfig.setParameterBitset(newTempHiddenBS);				
							BBitSet oldbS = HomeScreenParameters[i].getParameterBitset();
							HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
								bitsTrueAdded = true;
								HomeScreenParameters[i].setParameterBitset(oldbS);
								if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
									ittempSize -=m_PARAM_MIN_RAM;
									calculateHiddenParamWMConfig(false);
								}
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								break;
							}
							bitsTrueAdded = true;
							HomeScreenParameters[i].setParameterBitset(oldbS);
							if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[i])){
								ittempSize +=m_PARAM_MIN_RAM;
								calculateHiddenParamWMConfig(true);
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								break;
							}
							if(BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], newHomeScreenDetailsConfig)){
									ittempSize +=m_PARAM_MIN_RAM;
									calculateHiddenParamWMConfig(true);
									break;
								}
								continue;
							}
							bitsTrueAdded = true;
							HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							if(BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], newHomeScreenDetailsConfig)){
								ittempSize -=m_PARAM_MIN_RAM;
								calculateHiddenParamWMConfig(false);
								break;
							}
						}
					}
					//When no Param is matching the falseBitIndices
					if(!bitsTrueAdded)
					{
						// Fallback: the chosen slot takes the last candidate bitset built in the
						// loop, and it is charged as a new hidden parameter unless another screen
						// already holds it.
						if(newHomeScreenDetailsConfig.get(homeParamNames[fallbackIndex]) != null){
							if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[fallbackIndex])){
								HomeScreenParameters[fallbackIndex].setParameterBitset(newTempHiddenBS);
								if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[fallbackIndex], newHomeScreenDetailsConfig)){
									ittempSize +=m_PARAM_MIN_RAM;
									calculateHiddenParamWMConfig(true);
								}
							}else if(BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[fallbackIndex], oldHomeScreenDetailsConfig)){
								HomeScreenParameters[fallbackIndex]  = (BParamDetailsConfig)HomeScreenParameters[1].newCopy();
								if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[fallbackIndex], newHomeScreenDetailsConfig)){
									ittempSize +=m_PARAM_MIN_RAM;
									calculateHiddenParamWMConfig(true);
								}
							}
						}else if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[fallbackIndex], oldHomeScreenDetailsConfig)){
							ittempSize +=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}
						HomeScreenParameters[fallbackIndex].setParameterBitset(newTempHiddenBS);
					}
				}
			}
		}
		return ittempSize;
	}

	/**
	 * Handles a home screen that changed option type. From multi to single parameter, the hidden
	 * param1 and param3 costs are released, param2 is re-costed from its bitset and label, and a
	 * changed label is swapped in the label store. From single to multi parameter, a hidden param2
	 * is turned back into an actual parameter, and the screen's bits are handed to the slots as in
	 * the unchanged-type case.
	 */
	private final int setHSIfOptionTypeChanged(BKFConfig mConfig,
			BHomeScreenDetailsConfig newHomeScreenDetailsConfig,
			BHomeScreenDetailsConfig oldHomeScreenDetailsConfig,
			BKFResourceOptimization optimization, int ittempSize, int newOptionType) {
		
		if(1 == newOptionType){
			//means old One was MP now it is SP
			if(oldHomeScreenDetailsConfig.get("param1") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param1")
					&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, (BParamDetailsConfig)oldHomeScreenDetailsConfig.get("param1"), oldHomeScreenDetailsConfig)){
				ittempSize-=m_PARAM_MIN_RAM;
				calculateHiddenParamWMConfig(false);
			}
			if(oldHomeScreenDetailsConfig.get("param3") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param3")
					&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, (BParamDetailsConfig)oldHomeScreenDetailsConfig.get("param3"), oldHomeScreenDetailsConfig)){
				ittempSize-=m_PARAM_MIN_RAM;
				calculateHiddenParamWMConfig(false);
			}
			
			// Now checking Param 2 
			BParamDetailsConfig newParamConfig = (BParamDetailsConfig)newHomeScreenDetailsConfig.get("param2");
			BParamDetailsConfig oldParamConfig = (BParamDetailsConfig)oldHomeScreenDetailsConfig.get("param2");
			String oldLabelDetails = null;
			String newLabelDetails = null;
			if (oldHomeScreenDetailsConfig.get("labelName") != null) {
				oldLabelDetails = oldHomeScreenDetailsConfig.get("labelName").toString();
			}
			if (newHomeScreenDetailsConfig.get("labelName") != null) {
				newLabelDetails = newHomeScreenDetailsConfig.get("labelName").toString();
			}
			boolean equalNewOldParData = false;
			// equalNewOldParData becomes true when the new label is absent but the old one
			// present, or when the two strings differ.
			if (null == newLabelDetails) {
				if (null != oldLabelDetails) {
					equalNewOldParData = true;
				}
			} else {
				equalNewOldParData = !newLabelDetails.equals(oldLabelDetails);
			}
			// When param2 itself is unchanged and its bitset already equals the screen bitset and
			// its name equals the new label, it is re-costed only when the labels differ.
			// Otherwise the old hidden cost goes and the new bitset is charged as a hidden param2.
			if(null != newParamConfig && newParamConfig.equivalent(oldParamConfig)){
				BBitSet bitset = BBitSet.DEFAULT;
				if((BBitSet) newHomeScreenDetailsConfig.get("bitSet") != null)
					{
						bitset = (BBitSet) newHomeScreenDetailsConfig.get("bitSet");
					}
				if(bitset.equals(oldParamConfig.getParameterBitset()) && oldParamConfig.getParameterName().compareTo(newLabelDetails) ==0){
					if (equalNewOldParData) {
						if(oldHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2")
								&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, oldParamConfig, oldHomeScreenDetailsConfig)){
							ittempSize-=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(false);
						}
						if(newHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,"param2")){
							BKFResourceOptimization.isParamSharedInOtherHS(mConfig, newParamConfig, newHomeScreenDetailsConfig);
							ittempSize+=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}
					}
				}else{
					if(oldHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2")
							&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, oldParamConfig, oldHomeScreenDetailsConfig)){
						ittempSize-=m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(false);
					}
					newParamConfig.setParameterBitset(bitset);
					if(newHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,"param2")){
						BKFResourceOptimization.isParamSharedInOtherHS(mConfig, newParamConfig, newHomeScreenDetailsConfig);
						ittempSize+=m_PARAM_MIN_RAM;
						calculateHiddenParamWMConfig(true);
					}
				}
			}else{
				// When param2 was replaced, the old one's hidden cost is released if unshared. The
				// new one is charged when it needs the screen bitset and no other screen holds
				// that version, or when it already has the bitset and its name matches the label.
				if(oldHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2")
						&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, oldParamConfig, oldHomeScreenDetailsConfig)){
					ittempSize-=m_PARAM_MIN_RAM;
					calculateHiddenParamWMConfig(false);
				}
				if(newParamConfig != null){
					BBitSet bitset = BBitSet.DEFAULT;
					if(newHomeScreenDetailsConfig.get("bitSet") != null)
						{
							bitset = (BBitSet) newHomeScreenDetailsConfig.get("bitSet");
						}
					if(!newParamConfig.getParameterBitset().equals(bitset)){
						newParamConfig.setParameterBitset(bitset);
						if(!BKFResourceOptimization.isParamSharedInOtherHS(mConfig, newParamConfig, newHomeScreenDetailsConfig)){
							ittempSize+=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}
					}else
					{
						String labelTesting = null;
						if(newHomeScreenDetailsConfig.get("labelName")!=null)
							labelTesting = newHomeScreenDetailsConfig.get("labelName").toString();
						if(newParamConfig.getParameterName().equals(labelTesting) && !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, newParamConfig, newHomeScreenDetailsConfig)){
							ittempSize+=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}
					}
				}
			}
			// When the labels differ, the old label is removed if no category parameter, override,
			// other single parameter screen or schedule uses it, and the new one is added when
			// missing.
			if(equalNewOldParData){
				int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig,    null , oldLabelDetails, null);
				if(null != oldLabelDetails && -255 == sharedLabelLimitUsageDetails[0]
						&& !optimization.isLabelSharedWithOccOver(mConfig, oldLabelDetails,null)
						&& !optimization.isLableSharedWithSingleParamHS(mConfig, oldLabelDetails,oldHomeScreenDetailsConfig)
						&& !optimization.isLabelSharedInSchedule(mConfig, oldLabelDetails))
				{
					ittempSize-=m_LABEL_RAM;
					optimization.removelabelFromLabelStore(oldLabelDetails);
					setLabelCount(getLabelCount()-1);
				}
				//now add the new Label name
				if(null != newLabelDetails && -255 == optimization.getLabelIndex(newLabelDetails))
				{
					ittempSize+=m_LABEL_RAM;
					optimization.addlabelToLabelStore(newLabelDetails);
					setLabelCount(getLabelCount()+1);
				}
			}
			
		}else if(0 == newOptionType){
			//means old One was SP now it is MP
			BParamDetailsConfig[] HomeScreenParameters = new BParamDetailsConfig[3];
			String[] homeParamNames={"param1","param2","param3"};
			ArrayList paramBitSets = new ArrayList();
			
			// A hidden param2 on the old single parameter screen becomes an actual parameter
			// through setActualParameterToHS, so its hidden cost is released.
			if(oldHomeScreenDetailsConfig.get("param2") != null && !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2")){
				BKFResourceOptimization.setActualParameterToHS(mConfig, newHomeScreenDetailsConfig, "param2");
				ittempSize-=m_PARAM_MIN_RAM;
				calculateHiddenParamWMConfig(false);
			}
			
			for(int i=0;i < HomeScreenParameters.length;i++){
				HomeScreenParameters[i] = (BParamDetailsConfig) newHomeScreenDetailsConfig.get(homeParamNames[i]);
				if(null != HomeScreenParameters[i])
				paramBitSets.add(HomeScreenParameters[i].getParameterBitset());
			}
			
			BBitSet commonBitSet = BKFResourceOptimization.getSuperBitSet(paramBitSets);
			BBitSet newBM = (BBitSet)newHomeScreenDetailsConfig.get("bitSet");
			// Same bit hand-out as the multi parameter case: compare the slots with the screen
			// bitset, clear extra bits on a copy, and charge m_PARAM_MIN_RAM for each resulting
			// version that no other screen holds.
			if(BKFResourceOptimization.compareBitSets(commonBitSet, newBM) != 0)
			{										
				//It means the parameter has changed on either of the position
				int[] falseBitIndices = BKFResourceOptimization.getBitPositionsChangedToTrue(commonBitSet,newBM);
				boolean bitsTrueAdded = false;
				for(int i=0; i < HomeScreenParameters.length; i++)
				{
					if(HomeScreenParameters[i] != null)
					{
						BBitSet paramBitSet = HomeScreenParameters[i].getParameterBitset();
						int compareResult = BKFResourceOptimization.compareBitSets(paramBitSet, newBM);
						if(-1 == compareResult)
						{		
							int[] trueBitIndices = BKFResourceOptimization.getBitPositionsChangedToFalse(paramBitSet,newBM);
							BParamDetailsConfig copyParamCnfig = (BParamDetailsConfig)HomeScreenParameters[i].newCopy();
							BBitSet newTempHiddenBS = copyParamCnfig.getParameterBitset();
							for(int x =0;x < trueBitIndices.length;x++)
							{
								newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,trueBitIndices[x],false);
							}
							copyParamCnfig.setParameterBitset(newTempHiddenBS);
							
							int paramIndex = BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig,copyParamCnfig,newHomeScreenDetailsConfig);
							// After the first slot has taken the new bits, later slots without a
							// match in other screens are charged on their own cleared bitset.
							if(bitsTrueAdded && -1 == paramIndex)
							{
								ittempSize +=m_PARAM_MIN_RAM;
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								calculateHiddenParamWMConfig(true);
							}
							if(!bitsTrueAdded && -1 == paramIndex)
							{
								bitsTrueAdded = true;
								for(int x=0; x <  falseBitIndices.length; x++ ){
									newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,falseBitIndices[x],true);
								}
								copyParamCnfig.setParameterBitset(newTempHiddenBS);
								if(-1 == BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig, copyParamCnfig, newHomeScreenDetailsConfig)){
									ittempSize +=m_PARAM_MIN_RAM;
									calculateHiddenParamWMConfig(true);
								}
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							}
							// For param2, the old screen's hidden cost is taken off when the old
							// param2 was not an actual parameter and no other screen shares it.
							if(1 == i && oldHomeScreenDetailsConfig.get("param2") != null
									&& !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,"param2")
									&& !BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[i], oldHomeScreenDetailsConfig)){
								ittempSize -=m_PARAM_MIN_RAM;
								calculateHiddenParamWMConfig(false);
							}
							continue;
						}
						// For a slot comparing as 1: if the copy with the new bits is already held
						// by another screen, the slot takes the bits at no cost.
						if(1 == compareResult)
						{
							BParamDetailsConfig copyParamCnfig = (BParamDetailsConfig)HomeScreenParameters[i].newCopy();
							BBitSet newTempHiddenBS = copyParamCnfig.getParameterBitset();
							for(int x =0;x < falseBitIndices.length;x++)
							{
								newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,falseBitIndices[x],true);
							}
							copyParamCnfig.setParameterBitset(newTempHiddenBS);
							if(-1 != BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig, copyParamCnfig, newHomeScreenDetailsConfig)){
								bitsTrueAdded = true;
								HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
							}
						}
					}
				}
				
				// When no slot has taken the bits, each slot that was not actual on the old screen
				// tries them on a copy and takes them when no other screen holds that version. The
				// fallback slot, initially param2, is charged when sharing or actual-parameter
				// status calls for it.
				if(!bitsTrueAdded){
					BBitSet newTempHiddenBS = BBitSet.DEFAULT;
					int fallbackIndex = 1;
					for(int i=0; i < 3; i++)
					{
						if(HomeScreenParameters[i] != null)
						{
							BParamDetailsConfig copyParamCnfig = (BParamDetailsConfig)HomeScreenParameters[i].newCopy();
							newTempHiddenBS =  copyParamCnfig.getParameterBitset();
							if(oldHomeScreenDetailsConfig.get(homeParamNames[i]) == null || !optimization.isActualParameter(mConfig,oldHomeScreenDetailsConfig,homeParamNames[i])){
								for(int x =0;x < falseBitIndices.length;x++)
								{
									newTempHiddenBS = BUtilityClass.makeBitSet(newTempHiddenBS,falseBitIndices[x],true);
								}
								copyParamCnfig.setParameterBitset(newTempHiddenBS);
								if(-1 == BKFResourceOptimization.getParamIndexIfPresentInOtherHS(mConfig, copyParamCnfig, newHomeScreenDetailsConfig)){
									bitsTrueAdded = true;
									HomeScreenParameters[i].setParameterBitset(newTempHiddenBS);
								}else{
									fallbackIndex = i;
								}
							}
						}
					}
					if(!bitsTrueAdded)
					{
						if(BKFResourceOptimization.isParamSharedInOtherHS(mConfig, HomeScreenParameters[fallbackIndex], oldHomeScreenDetailsConfig)){
							ittempSize +=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}else if(optimization.isActualParameter(mConfig,newHomeScreenDetailsConfig,homeParamNames[fallbackIndex])){
							ittempSize +=m_PARAM_MIN_RAM;
							calculateHiddenParamWMConfig(true);
						}
						HomeScreenParameters[fallbackIndex].setParameterBitset(newTempHiddenBS);
					}
				}
			}
			
		}
		return ittempSize;		
	}
	
	/**
	 * Charges a new occupancy override: m_OCCOVER_MIN_RAM, plus m_LABEL_RAM for a newly stored
	 * label, plus m_LIMIT_RAM for a newly stored limit when the override type is not 0 and it is
	 * not a network bypass. A type 1 override with both new costs 3 + 8 + 9 = 20.
	 */
	public int occupancyOverrideAdded(BOverrideDetailsConfig overrideConfig,boolean isLabelPresent,int labelIndexInLabelStore,boolean isLimitPresent,int limitIndexInLimitsStore)
	{
		int ittempSize = m_OCCOVER_MIN_RAM;
		if(isLabelPresent)
		{
			ittempSize +=m_LABEL_RAM;
			setLabelCount(getLabelCount() + 1);
		}
		if(overrideConfig.getOverrideType() != 0){
			boolean isNetworkBypass = false;
			// A missing isNetworkBypass slot counts as false.
			if(null != overrideConfig.get("isNetworkBypass"))
			{
				isNetworkBypass = ((BBoolean)overrideConfig.get("isNetworkBypass")).getBoolean();
			}
			if(!isNetworkBypass)
			{
				if(isLimitPresent)
				{
					ittempSize +=m_LIMIT_RAM;
					setLimitCount(getLimitCount() + 1);
				}
			}
			
		}
		
		setOccOverCounter(getOccOverCounter() + ittempSize);
		setFile1Used(getFile1Used() + ittempSize);
		return -255;
	}
	
	
	/**
	 * Frees an occupancy override. A network bypass first gives back its bypass cost through
	 * byPassSelected(false). The label is HOLD, HOURS or DAYS for types 0, 1 and 2, and non-bypass
	 * types 1 and 2 rebuild their limit from the configured hours and minutes or day range; other
	 * types have neither. Label and limit are freed when no category parameter or other override
	 * uses them, for example 3 + 8 + 9 = 20 for an unshared type 2 override.
	 */
	public boolean occupancyOverrideDeleted(BKFConfig mConfig,BOverrideDetailsConfig overrideConfig,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = m_OCCOVER_MIN_RAM;
			int overrideType = overrideConfig.getOverrideType();
			boolean isNetworkBypass= false;
			if(null != overrideConfig.get("isNetworkBypass"))
			{
				isNetworkBypass = ((BBoolean)overrideConfig.get("isNetworkBypass")).getBoolean();
			}
			if(isNetworkBypass)
			{
				byPassSelected(false);
			}
			String labelToBeServed = null;
			BLimits existingLimit= null;
			if(overrideType == 0)
			{
				labelToBeServed = "HOLD";
			}else if(1 == overrideType)
			{
				labelToBeServed = "HOURS";
				if(!isNetworkBypass)
				{
					int[] hhmm= BKFResourceOptimization.getHrMinLimits(overrideConfig);
					existingLimit = optimization.createLimits(hhmm[0],hhmm[1],3);
				}
			}
			else if(2 == overrideType)
			{
				labelToBeServed = "DAYS";
				if(!isNetworkBypass)
				{
					existingLimit = optimization.createLimits(((BInteger)overrideConfig.get("minTimeDays")).getInt(),((BInteger)overrideConfig.get("maxTimeDays")).getInt(),2);
				}
			}
			boolean isLabelUsed = false;
			boolean isLimitUsed = false;				
			int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, null, labelToBeServed, existingLimit);
			if(-255 != sharedLabelLimitUsageDetails[0])
			{
				isLabelUsed = true;
			}
			// For limits, a value other than -255 in slot 1 sets isLimitUsed to true, as in the
			// label test above. A flag that is still false is then taken from override
			// sharing.
			if(-255 != sharedLabelLimitUsageDetails[1])
			{
				isLimitUsed = true;
			}
			if(!isLabelUsed || !isLimitUsed){
				isLabelUsed = isLabelUsed || optimization.isLabelSharedWithOccOver(mConfig, labelToBeServed,overrideConfig);
				isLimitUsed = isLimitUsed || optimization.isLimitSharedWithOccOver(mConfig, existingLimit,overrideConfig);
			}
			// A null label, which comes from a type outside 0 to 2, removes nothing.
			if(!isLabelUsed && null != labelToBeServed)
			{
				ittempSize += m_LABEL_RAM;
				optimization.removelabelFromLabelStore(labelToBeServed);
				setLabelCount(getLabelCount()-1);
			}
			if(!isLimitUsed && null != existingLimit)
			{
				ittempSize +=m_LIMIT_RAM;
				optimization.removelimitFromLimitStore(existingLimit);
				setLimitCount(getLimitCount()-1);
			}
			setOccOverCounter(getOccOverCounter() -ittempSize);
			setFile1Used(getFile1Used() -ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	}


	/**
	 * Re-costs an edited occupancy override. A change in bypass is charged first through
	 * byPassSelected. Label and limit for both versions are derived by type, as in
	 * occupancyOverrideDeleted. A changed label or limit is added to its store when missing, and
	 * the old one is removed when neither a category parameter nor another override still uses it.
	 * The net change goes to occOverCounter and file1Used.
	 */
	public boolean occupancyOverrideUpdated(BKFConfig mConfig,BOverrideDetailsConfig newoverrideConfig, BOverrideDetailsConfig oldoverrideConfig,BKFResourceOptimization optimization)
	{
		try
		{
			int ittempSize = 0;
			String newOccOverLabelString = null; 
			String oldOccOverLabelString = null;
			BLimits newOccOverLimit = null; 
			BLimits oldOccOverLimit = null; 
			int newOverriteType = newoverrideConfig.getOverrideType();
			boolean oldNetworkBypass = false;
			if(null != oldoverrideConfig.get("isNetworkBypass"))
			{
				oldNetworkBypass = ((BBoolean)oldoverrideConfig.get("isNetworkBypass")).getBoolean();
			}
			boolean newNetworkBypass = false;
			if(null != newoverrideConfig.get("isNetworkBypass"))
			{
				newNetworkBypass = ((BBoolean)newoverrideConfig.get("isNetworkBypass")).getBoolean();
			}
			if(oldNetworkBypass != newNetworkBypass)
			{
				byPassSelected(newNetworkBypass);
			}
			if(newOverriteType == 0)
			{
				newOccOverLabelString = "HOLD";
			}else if(1 == newOverriteType)
			{
				newOccOverLabelString = "HOURS";
				if(!newNetworkBypass){
					int[] hhmm= BKFResourceOptimization.getHrMinLimits(newoverrideConfig);
					newOccOverLimit = optimization.createLimits(hhmm[0],hhmm[1],3);
				}
			}
			else if(2 == newOverriteType)
			{
				newOccOverLabelString = "DAYS";
				if(!newNetworkBypass)
				{
					newOccOverLimit = optimization.createLimits(((BInteger)newoverrideConfig.get("minTimeDays")).getInt(),((BInteger)newoverrideConfig.get("maxTimeDays")).getInt(),2);
				}
			}
			
			int oldOverriteType = oldoverrideConfig.getOverrideType();
			if(oldOverriteType == 0)
			{
				oldOccOverLabelString = "HOLD";
			}else if(1 == oldOverriteType)
			{
				oldOccOverLabelString = "HOURS";
				if(!oldNetworkBypass)
				{
					int[] hhmm= BKFResourceOptimization.getHrMinLimits(oldoverrideConfig);
					oldOccOverLimit = optimization.createLimits(hhmm[0],hhmm[1],3);
				}
			}
			else if(2 == oldOverriteType)
			{
				oldOccOverLabelString = "DAYS";
				if(!oldNetworkBypass)
				{
					oldOccOverLimit = optimization.createLimits(((BInteger)oldoverrideConfig.get("minTimeDays")).getInt(),((BInteger)oldoverrideConfig.get("maxTimeDays")).getInt(),2);
				}
			}
			boolean isLabelChanged = false;
			if(oldOccOverLabelString.compareTo(newOccOverLabelString) != 0)
			{
				isLabelChanged = true;
			}
			boolean isLimitChanged = false;
			if(null == newOccOverLimit){
				if(null != oldOccOverLimit)
				{
					isLimitChanged = true;
				}
			}else
			{
				// Limits count as changed when exactly one side is null or when equals reports a
				// difference.
				isLimitChanged = !newOccOverLimit.equals(oldOccOverLimit);
			}
			if(isLabelChanged || isLimitChanged)
			{
				if(isLabelChanged)
				{
					int indexLabelShared= optimization.getLabelIndex(newOccOverLabelString);
					if(-255 == indexLabelShared)
					{
						//does not exist in label store
						optimization.addlabelToLabelStore(newOccOverLabelString);
						ittempSize +=m_LABEL_RAM;
						setLabelCount(getLabelCount() + 1);
					}
				}
				if(isLimitChanged)
				{
					int limitIndex = optimization.getLimitIndex(newOccOverLimit);
					if(null != newOccOverLimit && -255 ==  limitIndex)
					{
						optimization.addlimitToLimitStore(newOccOverLimit);
						ittempSize +=m_LIMIT_RAM;
						setLimitCount(getLimitCount() + 1);
					}
				}
				int[] sharedLabelLimitUsageDetails = optimization.isLabelLimitSharedWithCategoryParameter(mConfig, null, oldOccOverLabelString, oldOccOverLimit);
				//Label store clear
				if(isLabelChanged && -255 == sharedLabelLimitUsageDetails[0]
						&& !optimization.isLabelSharedWithOccOver(mConfig, oldOccOverLabelString,oldoverrideConfig))
				{
					optimization.removelabelFromLabelStore(oldOccOverLabelString);
					ittempSize -=m_LABEL_RAM;
					setLabelCount(getLabelCount()-1);
				}
				
				//Limit store clear
				if(isLimitChanged && -255 == sharedLabelLimitUsageDetails[1] && null != oldOccOverLimit
						&& !optimization.isLimitSharedWithOccOver(mConfig, oldOccOverLimit,oldoverrideConfig))
				{
					optimization.removelimitFromLimitStore(oldOccOverLimit);
					ittempSize -=m_LIMIT_RAM;
					setLimitCount(getLimitCount()-1);
				}
			}
			setOccOverCounter(getOccOverCounter() + ittempSize);
			setFile1Used(getFile1Used() + ittempSize);
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
		return true;
	
	}
	
	
	/**
	 * A network bypass costs 2 + 5 = 7 on occOverCounter and file1Used, plus one inOut parameter.
	 * The reverse subtracts 7 unconditionally but keeps the inOut count at 0 or above.
	 */
	public void byPassSelected(boolean isBypassed)
	{
		if(isBypassed)
		{
			setOccOverCounter(getOccOverCounter() + 2 + 5);
			setFile1Used(getFile1Used() + 2 + 5);
			setInOutParamCount(getInOutParamCount()+1);
		}else
		{
			setOccOverCounter(getOccOverCounter() - 2 - 5);
			setFile1Used(getFile1Used() - 2 - 5);
			if(getInOutParamCount() > 0)
				setInOutParamCount(getInOutParamCount() -1);
		}
	}

	public boolean checkForWarningOrError()
	{
		return false;
	}
	/**
	 * An occupancy input priority other than 2 adds one excluded in parameter costing 2, and
	 * priority 2 removes one. The method keeps no record of earlier calls, so each non-2 call adds
	 * again.
	 */
	public boolean  occupancyStatusSelected(int occInputPrio,boolean isExclude)
	{
		if(2 != occInputPrio)
		{
			setOccOverCounter(getOccOverCounter() + 2);
			setFile1Used(getFile1Used() + 2);
			setInParamCount(getInParamCount()+1);
			setExcludeInParamCount(getExcludeInParamCount()+1);
		}else
		{
			setOccOverCounter(getOccOverCounter() - 2);
			setFile1Used(getFile1Used() - 2 );
			if(getInParamCount() > 0)
				setInParamCount(getInParamCount() -1);
			if(getExcludeInParamCount() > 0)
				setExcludeInParamCount(getExcludeInParamCount()-1);
		}
		return true;
	}
	
	/**
	 * Enabling adds one excluded out parameter: 9 on occOverCounter, split as 5 in file1Used and 4
	 * in file2Used. Disabling reverses that only while occOverCounter is not 0 and returns false
	 * otherwise.
	 */
	public boolean occupancyCommandEnabled(boolean isOccCommandEnabled)
	{
		occCommandEnabled = isOccCommandEnabled;	
		if(isOccCommandEnabled)
		{
			
			setOccOverCounter(getOccOverCounter() + 5 + 4);
			setFile1Used(getFile1Used() + 5);
			setFile2Used(getFile2Used() + 4);
			setOutParamCount(getOutParamCount()+1);
			setExcludeOutParamCount(getExcludeOutParamCount()+1);
			return true;
		}else if(getOccOverCounter() != 0)
		{
			setOccOverCounter(getOccOverCounter() - 5 - 4);
			setFile1Used(getFile1Used() - 5);
			setFile2Used(getFile2Used() - 4);
			if(getOutParamCount() > 0)
				setOutParamCount(getOutParamCount() -1);
			if(getExcludeOutParamCount() > 0)
				setExcludeOutParamCount(getExcludeOutParamCount()-1);
			return true;
		}
		return false;
	}

	/**
	 * Enabling system status adds one excluded in parameter costing 2; disabling reverses it while
	 * systemCounter is not 0. Every path returns true.
	 */
	public boolean systemStatusSelected(boolean isSystemStatusEnabled)
	{
		if(isSystemStatusEnabled){			
			setSystemCounter(getSystemCounter() + 2);
			setFile1Used(getFile1Used() + 2);
			setInParamCount(getInParamCount()+1);
			setExcludeInParamCount(getExcludeInParamCount()+1);
			
			return true;
		}else if(getSystemCounter() != 0)
		{
			setSystemCounter(getSystemCounter() - 2);
			setFile1Used(getFile1Used() - 2 );
			if(getInParamCount() > 0)
				setInParamCount(getInParamCount() -1);
			if(getExcludeInParamCount() > 0)
				setExcludeInParamCount(getExcludeInParamCount()-1);
			return true;
		}
		return true;
	}
	
	
	/**
	 * System command costs depend on whether the setpoint is exposed on the network. It is charged
	 * either as an inOut parameter (2 + 5 in file1) or as an out parameter (5 in file1 plus 4 in
	 * file2, 9 on systemCounter). Enabling first removes the other form when systemCounter is
	 * above 0 and then adds the chosen one; disabling removes the form matching the current
	 * setting. The result is true when something was charged or removed.
	 */
	public boolean systemCommandEnabled(BSysStatusAndCommandConfig resourceUsages,boolean isCommandEnabled)
	{
		boolean status = false;
		
		if(isCommandEnabled) {
			if(resourceUsages.getEnableNetworkSetpoint()){
				if(getSystemCounter() > 0 ){											
					setSystemCounter(getSystemCounter() - 5 - 4);
					setFile1Used(getFile1Used() - 5);
					if(getOutParamCount() > 0)
						setOutParamCount(getOutParamCount() -1);
					if(getExcludeOutParamCount() > 0)
						setExcludeOutParamCount(getExcludeOutParamCount()-1);
					// file2 is recomputed whole: 1 when hSCounter is above 0, plus ceil((visible -
					// excluded + hidden) / 8), plus 4 per out parameter. With a home screen, 20
					// visible, 3 excluded, 1 hidden and 2 out parameters, that is 1 + 3 + 8 = 12.
					int memFile2 = 0;
					if(getHSCounter() > 0)	memFile2= 1;
					memFile2 = memFile2 + (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
					if(getOutParamCount() > 0)
						memFile2 += (getOutParamCount()*4);
					setFile2Used(memFile2);
				}
				setSystemCounter(getSystemCounter() + 2 + 5);
				setFile1Used(getFile1Used() + 2 + 5);
			
				setInOutParamCount(getInOutParamCount()+1);
				setExcludeInOutParamCount(getExcludeInOutParamCount()+1);
				if(getSystemCounter() > 0)
				status = true;
			}else
			{
				// Already enabled with the setpoint not exposed: the inOut form is removed before
				// the out form is added.
				if(getSystemCounter() > 0 && !resourceUsages.getEnableNetworkSetpoint())
				{
					//if already enabled and set point is not exposed
					setSystemCounter(getSystemCounter() - 2 - 5);
					setFile1Used(getFile1Used() - 2 - 5);
					if(getInOutParamCount() > 0)
						setInOutParamCount(getInOutParamCount() -1);
					if(getExcludeInOutParamCount() > 0)
						setExcludeInOutParamCount(getExcludeInOutParamCount()-1);
				}
				setSystemCounter(getSystemCounter() + 5 + 4);
				setFile1Used(getFile1Used() + 5);
				setOutParamCount(getOutParamCount()+1);
				setExcludeOutParamCount(getExcludeOutParamCount()+1);
				if(getSystemCounter() > 0)
					status = true;
				//Memory requirement for file2
				int memFile2 = 0;
				if(getHSCounter() > 0)	memFile2= 1;
				memFile2 = memFile2 + (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
				if(getOutParamCount() > 0)
					memFile2 += (getOutParamCount()*4);
				setFile2Used(memFile2);
			}
		}else if(getSystemCounter() != 0 )
		{
			if(resourceUsages.getEnableNetworkSetpoint()){
				setSystemCounter(getSystemCounter() - 2 - 5);
				setFile1Used(getFile1Used() - 2 - 5);
				if(getInOutParamCount() > 0)
					setInOutParamCount(getInOutParamCount() -1);
				if(getExcludeInOutParamCount() > 0)
					setExcludeInOutParamCount(getExcludeInOutParamCount()-1);
			}else
			{
				setSystemCounter(getSystemCounter() - 5 - 4);
				setFile1Used(getFile1Used() - 5);
				setFile2Used(getFile2Used() - 4);
				if(getOutParamCount() > 0)
					setOutParamCount(getOutParamCount() -1);
				if(getExcludeOutParamCount() > 0)
					setExcludeOutParamCount(getExcludeOutParamCount()-1);
			}
			status = true;
		}
		return status;
		
	}

	
	/**
	 * Same scheme as systemCommandEnabled, with fanCounter, and with the isNetworkSetpoint
	 * argument choosing the inOut form (2 + 5) or the out form (5 + 4). file2Used is again
	 * recomputed whole after the out form changes while enabling.
	 */
	public boolean fanCommandEnabled(boolean isStatusEnabled,boolean isNetworkSetpoint)
	{
		boolean status = false;
		
		if(isStatusEnabled) {
			if(isNetworkSetpoint){
				if(getFanCounter() > 0 ){											
					setFanCounter(getFanCounter() - 5 - 4);
					setFile1Used(getFile1Used() - 5);
					setFile2Used(getFile2Used() - 4);
					if(getOutParamCount() > 0)
						setOutParamCount(getOutParamCount() -1);
					if(getExcludeOutParamCount() > 0)
						setExcludeOutParamCount(getExcludeOutParamCount()-1);
					int memFile2 = 0;
					if(getHSCounter() > 0)	memFile2= 1;
					memFile2 = memFile2 + (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
					if(getOutParamCount() > 0)
						memFile2 += (getOutParamCount()*4);
					setFile2Used(memFile2);
				}
				setFanCounter(getFanCounter() + 2 + 5);
				setFile1Used(getFile1Used() + 2 + 5);
				setInOutParamCount(getInOutParamCount()+1);
				setExcludeInOutParamCount(getExcludeInOutParamCount()+1);
				if(getFanCounter() > 0)
				status = true;
			}else
			{
				if(getFanCounter() > 0 && !isNetworkSetpoint)
				{//Fan already enabled and set point is not exposed
					setFanCounter(getFanCounter() - 2 - 5);
					setFile1Used(getFile1Used() - 2 - 5);
					if(getInOutParamCount() > 0)
						setInOutParamCount(getInOutParamCount() -1);
					if(getExcludeInOutParamCount() > 0)
						setExcludeInOutParamCount(getExcludeInOutParamCount()-1);
				}
				setFanCounter(getFanCounter() + 5 + 4);
				setFile1Used(getFile1Used() + 5);
				setOutParamCount(getOutParamCount()+1);
				setExcludeOutParamCount(getExcludeOutParamCount()+1);
				if(getFanCounter() > 0)
					status = true;
				int memFile2 = 0;
				if(getHSCounter() > 0)	memFile2= 1;
				memFile2 = memFile2 + (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
				if(getOutParamCount() > 0)
					memFile2 += (getOutParamCount()*4);
				setFile2Used(memFile2);
			}
		}else if(getFanCounter() != 0 )
		{
			if(isNetworkSetpoint){
				setFanCounter(getFanCounter() - 2 - 5);
				setFile1Used(getFile1Used() - 2 - 5);
				if(getInOutParamCount() > 0)
					setInOutParamCount(getInOutParamCount() -1);
				if(getExcludeInOutParamCount() > 0)
					setExcludeInOutParamCount(getExcludeInOutParamCount()-1);
			}else
			{
				setFanCounter(getFanCounter() - 5 - 4);
				setFile1Used(getFile1Used() - 5);
				setFile2Used(getFile2Used() - 4);
				if(getOutParamCount() > 0)
					setOutParamCount(getOutParamCount() -1);
				if(getExcludeOutParamCount() > 0)
					setExcludeOutParamCount(getExcludeOutParamCount()-1);

			}
			status = true;
		}
		return status;
		
	}

    
    /**
     * Counts one parameter of the given type and returns its type size: 0 gives 2 (in), 1 gives 5
     * (out, plus 4 on file2), 2 gives 7 (inOut), 3 to 5 give 5 (sensor), 6 to 8 give 0 (offset),
     * and others give 0. Group intervals go straight to file1Used, not into the returned size.
     */
    public int incrementCounts (int paramType) {
		int iIncreased = 0;
		switch (paramType) {
			case 0 :
				inPVIDCounter++;
				iIncreased = 2;
				setInParamCount(getInParamCount() + 1);
				break;
			case 1 :
                outPVIDCounter++;
				iIncreased = 5;
				int outPCount = getOutParamCount(); 
                outPCount++;
				setFile2Used(getFile2Used() + 4);
				setOutParamCount(outPCount);
                // A new group opens at the 1st, 7th, 13th, ... parameter, one per six: an
                // outPCount of 7 gives 7 % 6 = 1 and adds a group.
                if(1 == outPCount % 6){
                	setGroupIntervalCounter(getGroupIntervalCounter() + 1);
                	setFile1Used(getFile1Used() + m_GROUP_INTERVAL_RAM);
                }
				break;
			
			case 2 :                
                inOutPVIDCounter++;
                int inOutPCount = getInOutParamCount();
				iIncreased = 7;
                inOutPCount++;
				setInOutParamCount(inOutPCount);
                // With a schedule charged, its send table events share the inOut groups: 5 inOut
                // parameters and an ordinal 0 schedule give 5 + 32 = 37, and 37 % 6 = 1 opens a
                // group.
                if(getScheduleEnumType().getOrdinal() != 0xff){
                		inOutPCount+=getEventCountForSendTable(getScheduleEnumType());
                }
                if(1 == inOutPCount % 6){
                	setGroupIntervalCounter(getGroupIntervalCounter() + 1);
                	setFile1Used(getFile1Used() + m_GROUP_INTERVAL_RAM);
                }
				break;
			
			case 3 :
			case 4 :
			case 5 :
                int sensorPCount = getSensorParamCount();
                sensorPCount++;
				iIncreased = 5;
				if(1 == sensorPCount % 6) {
					setGroupIntervalCounter(getGroupIntervalCounter() + 1);
	            	setFile1Used(getFile1Used() + m_GROUP_INTERVAL_RAM);
				}
				setSensorParamCount(sensorPCount);
				break;
			
			case 6 :
			case 7 :
			case 8 :
				setOffsetParamCount(getOffsetParamCount() + 1);
				break;
			default :
				break;
		}
		return iIncreased;
	}	
	
	/**
	 * Mirror of incrementCounts, returning the same type sizes. A group closes when the count
	 * after removal is a multiple of six, so an out count going from 7 to 6, or from 1 to 0,
	 * removes one group.
	 */
	public int decrementCounts (int paramType) {
 		int iDecreased = 0;
		switch (paramType) {
			case 0 :
				inPVIDCounter--;
				iDecreased = 2;
				setInParamCount(getInParamCount() - 1);
				break;
			case 1 :
                outPVIDCounter--;
				iDecreased = 5;
				int outPCount = getOutParamCount();
                outPCount--;

                // The 4 file2 units of an out parameter are only taken back while file2Used is
                // above 0.
                if(getFile2Used() > 0)
                 setFile2Used(getFile2Used() - 4);

                if(0 == outPCount % 6){
                	setGroupIntervalCounter(getGroupIntervalCounter() - 1);
                	setFile1Used(getFile1Used() - m_GROUP_INTERVAL_RAM);
                }
                setOutParamCount(outPCount);
				break;
			
			case 2 :
        		inOutPVIDCounter--;
                int inOutPCount = getInOutParamCount();
				iDecreased = 7;
                inOutPCount--;
				setInOutParamCount(inOutPCount);

                // As in incrementCounts, schedule events are added to the reduced inOut count
                // before the multiple-of-six test.
                if(getScheduleEnumType().getOrdinal() != 0xff){
                	inOutPCount+=getEventCountForSendTable(getScheduleEnumType());
                }
                if(0 == inOutPCount % 6){
                	setGroupIntervalCounter(getGroupIntervalCounter() - 1);
                	setFile1Used(getFile1Used() - m_GROUP_INTERVAL_RAM);
				    }
		    	break;
		    
			case 3 :
			case 4 :
			case 5 :
                int sensorPCount = getSensorParamCount();
				iDecreased = 5;
                sensorPCount--;
				if(0 == sensorPCount % 6 && getGroupIntervalCounter() >= 0) {
					setGroupIntervalCounter(getGroupIntervalCounter() - 1);
	            	setFile1Used(getFile1Used() - m_GROUP_INTERVAL_RAM);
				}
				setSensorParamCount(sensorPCount);
				break;
			
			case 6 :
			case 7 :
			case 8 :
				setOffsetParamCount(getOffsetParamCount() - 1);
				break;
			default :
				break;
		}
		return iDecreased;
	}

	/**
	 * file5 is assigned whole. For model ordinals 3 to 6 it is m_TOP_ALERT_LBL_MIN_RAM times the
	 * ordinals in the top alert label range, plus m_MID_ALERT_LBL_MIN_RAM times those in the
	 * middle alert label range; any other model gives 0.
	 */
	public boolean alertLabelsUpdated(BKFConfig mConfig)
	{
		try
		{
			BGeneralSettingsConfig generalSettingsConfig = mConfig.getGeneralSettingsConfig();
			int alertLabelMemory = 0;
			int modelOrdinal = generalSettingsConfig.getModelSelected().getOrdinal();
			if(modelOrdinal == 3 || modelOrdinal == 4 || modelOrdinal == 5 || modelOrdinal == 6)
			{
				alertLabelMemory = alertLabelMemory + m_TOP_ALERT_LBL_MIN_RAM * BTopAlertLabelTypes.make(0).getRange().getOrdinals().length
						+ m_MID_ALERT_LBL_MIN_RAM * BMiddleAlertLabelTypes.make(3).getRange().getOrdinals().length;
			}
			setFile5Used(alertLabelMemory);
			return true;
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
			return false;
		}
	}

	/**
	 * Visible parameter count; the file2 formulas subtract getExcludedParamCount from it and add
	 * getHiddenParamCount.
	 */
	public int getNonHiddenParamCount()
	{
		return getInParamCount() + getOutParamCount() + getInOutParamCount() + getOffsetParamCount() + getSensorParamCount();
	}

	/**
	 * Recomputes file2Used whole with the same formula as the system and fan methods, except that
	 * the leading 1 depends on any home screen existing rather than on hSCounter.
	 */
	public boolean updateHomeScreenDefaultSet(BKFConfig mConfig)
	{
		try
		{
			Property[] hsProperties = mConfig.getHomeScreenConfig().getDynamicPropertiesArray();
			int memFile2 = 0;
			if(hsProperties.length > 0)	memFile2++;
			memFile2 = memFile2 + (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
			if(getOutParamCount() > 0)
				memFile2 += (getOutParamCount()*4);
			setFile2Used(memFile2);
			return true;
		}catch(Exception exception)
		{
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
			return false;
		}
	}

	/**
	 * Adds or removes one hidden parameter and swaps its file2 share. With 15 counted parameters,
	 * adding one gives ceil(15 / 8) = 2 and ceil(16 / 8) = 2, so nothing changes, while going from
	 * 16 to 17 adds 1. The old share is only subtracted while file2Used is above 0, and the count
	 * never goes below 0.
	 */
	public void calculateHiddenParamWMConfig(boolean isAdded)
	{
		int previousFile2Memory = (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
		if(getFile2Used() > 0){
			setFile2Used(getFile2Used() - previousFile2Memory);
		}
		if(isAdded)
		{
			setHiddenParamCount(getHiddenParamCount() + 1);
		}else if(getHiddenParamCount() > 0)
		{
			setHiddenParamCount(getHiddenParamCount() - 1);
		}
		int currentFile2Memory = (int)Math.ceil((getNonHiddenParamCount() - getExcludedParamCount() + getHiddenParamCount())/8.0);
		setFile2Used(getFile2Used() + currentFile2Memory);
	}

	/**
	 * Parameters added by the occupancy status, occupancy command, system and fan features; every
	 * file2 formula subtracts this sum.
	 */
	public int getExcludedParamCount()
	{
		return getExcludeInParamCount() + getExcludeOutParamCount() + getExcludeInOutParamCount();
	}
}
