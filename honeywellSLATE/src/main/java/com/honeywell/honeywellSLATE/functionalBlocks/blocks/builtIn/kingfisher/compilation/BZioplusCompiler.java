/*
 * Compiles a Kingfisher wall-module configuration for a Zio-plus device by running the inherited
 * compiler stages. When the schedule is editable from the wall module, it also adds a schedule
 * parameter, a category, a visibility bit, day-schedule, event-schedule and copy tables, day and
 * event labels, and PVID send entries. The public compileKF stores the module and device, runs the
 * protected compileKF pipeline and returns the Sylk device store. Schedule compilation shares
 * running counters with the inherited label, parameter, category and send tables, so each day
 * record appends one day label and four event labels and claims four consecutive event rows.
 * formFileSectionFour later lays the six section-four tables end to end, sets their offsets and
 * length, and stamps a CRC checksum.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCopy;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCopyStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BDaySchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BDayScheduleStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumSchdLabels;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEventSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEventScheduleStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFourStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceStore;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BZioplusCompiler extends BZioEnhCompiler
{
  /**
   * Baja type handle for this class; getType returns it, and fillEventSendTableEntry takes its
   * module name for the error it throws.
   */
  public static final Type TYPE = Sys.loadType(BZioplusCompiler.class);
  
  public Type getType() 
  { 
    return TYPE; 
  }

  /**
   * Day-schedule, event-schedule and copy tables for section four. initialize replaces them with
   * new empty stores, and cleanup empties them and sets them to null.
   */
  private BDayScheduleStore objDayScheduleStore;
  private BEventScheduleStore objEventScheduleStore;
  private BCopyStore objCopyScheduleStore;
  
  /**
   * Next row number for each of the three stores above: each add uses the current value as the
   * row-name suffix, then the store's length counter is set to the advanced value. initialize does
   * not reset these counters; only the constructor and cleanup zero them.
   */
  private int nDayScheduleIndex;
  private int nEventScheduleIndex;
  private int nCopyIndex;

  /**
   * Schedule settings read from the Kingfisher config in compileToolConfig.
   */
  private BScheduleConfig objScheduleConfig;

  public BZioplusCompiler()
  {
    resetIndexes();
  }

  /**
   * The caller's outInOut map is passed on as inOutHidden, which is the map that receives schedule
   * PVID pairs, and the caller's inOutHidden is passed on as inHidden. The module and device are
   * stored before compiling so the stages can reach them. On success objSylkDeviceStore holds the
   * built store; otherwise it is cleared and null is returned.
   */
  public BSylkDeviceStore compileKF(BSBusWallModule objSBusWallModule,
    List listOfSpyderOutPVIDs,
    Map outInOut,
    Map inOutHidden,
    List inPVIDs,
    int spyderAddress, ISpyderDevice device)
  {
    this.objSBusWallModule = objSBusWallModule;
    this.device = device;
    boolean status = compileKF(objSBusWallModule.getKFConfiguration(),
                               listOfSpyderOutPVIDs, true, outInOut,
                               inOutHidden, inPVIDs, spyderAddress);
    if (status)
    {
       objSylkDeviceStore = getSylkDeviceStore();
       return objSylkDeviceStore;
    }

    objSylkDeviceStore = null;
    return null;
  }

  protected boolean compileToolConfig()
  {
    // The base tool config is compiled first. The schedule config is then cached, and the schedule
    // time step is set to 15.0 only when the schedule is editable by the Zio.
    super.compileToolConfig();
    objScheduleConfig = objKFConfig.getScheduleConfig();
    if(objScheduleConfig.getScheduleEditableByZio())
    {
      objToolConfig.setScheduleTimeStep(15.0f);
    }
    return true;
  }

  protected boolean initialize()
  {
    // The base stores are set up first, then the three schedule stores are replaced with new empty
    // ones so rows from an earlier run are not carried into this one.
    super.initialize();
    objDayScheduleStore  = new BDayScheduleStore();
    objEventScheduleStore  = new BEventScheduleStore();
    objCopyScheduleStore  = new BCopyStore();
    return true;
  }

  /**
   * Stores the arguments in shared fields, then runs the stages in this order: initialize,
   * resource optimization, navigation, enums, tool config, alert labels, hidden category, schedule
   * (only when editable by the Zio) and group table (only for download). The schedule stage runs
   * after the alert labels, so the schedule label already exists for getScheduleLabelIndex and new
   * labels are appended after every existing one. Returns true once all stages finish; failures
   * surface as exceptions, such as the send-group limit error.
   */
  protected boolean compileKF(BKFConfig objKFConfig,
                              List objListOfSpyderOutPVIDs,
                              boolean compilationForDownload,
                              Map inOutHidden,
                              Map inHidden,
                              List inKFPVIDs,
                              int spyderAddress)
  {
    BKFResourceOptimization objKFResourceOptimization =
      new BKFResourceOptimization(this);
    this.inKFPVIDs = inKFPVIDs;
    this.inOutHidden = inOutHidden;
    this.inHidden = inHidden;
    this.spyderAddress = spyderAddress;
    this.compilationForDownload = compilationForDownload;

       // Set the Kingfisher config
    this.objKFConfig = objKFConfig;

        // Set the list of spyder output PVIDs
    this.objListOfSpyderOutPVIDs = objListOfSpyderOutPVIDs;

    // Must run after the fields above are set and before any stage writes to the stores, because
    // it creates those stores.
    initialize();

    // Resource Optimization
    objKFResourceOptimization.process(objKFConfig);

        // Compile Wall module navigation
    compileWallModuleNavigation();

    // Compile enums
    compileKFEnums();

    compileToolConfig();
    compileAlertLabels();

    addHiddenCategoryIfNeeded();

    // Reads the same editable flag that compileToolConfig used to set the schedule time step.
    if(objKFConfig.getScheduleConfig().getScheduleEditableByZio())
    {
      compileScheduleConfig();
    }

    if (compilationForDownload)
    {
      compileGroupTable();
    }

    // The optimizer's cleanUp runs only when no earlier stage threw, since it is not in a finally
    // block.
    objKFResourceOptimization.cleanUp();
    return (true);
  }

  /**
   * Linear search for the first label whose name equals the lexicon text for the schedule. If
   * nothing matches it returns 0, which cannot be told apart from a match at row 0.
   */
  private final int getScheduleLabelIndex()
  {
    int nLabelIndex = 0;
    String labelName = new BUtilityClass().
      getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule");
    BKFLabelStore objLabelStore = objKFLabelStore;

    Object[] labelStoreObjs = objLabelStore.getChildren(BKFLable.class);
    int count = labelStoreObjs.length;
    for (int i = 0; i < count; i++)
    {
      BKFLable label = (BKFLable) labelStoreObjs[i];
      if (label.getLabelName().equals(labelName))
      {
        nLabelIndex = i;
        break;
      }
    }


    return nLabelIndex;
  }

  /**
   * Number of labels already in the label store; compileScheduleConfig uses it as the next free
   * label index.
   */
  private final int getLabelStoreCount()
  {
    int nLabelIndex = 0;
    BKFLabelStore objLabelStore = objKFLabelStore;

    Object[] labelStoreObjs = objLabelStore.getChildren(BKFLable.class);
    nLabelIndex = labelStoreObjs.length;
    return nLabelIndex;
  }

  /**
   * Lays out the six section-four tables back to back. Offsets start at 20 (12 + 8), and each
   * table's row count is multiplied by its record width: 4 for day schedule, 3 for event, 4 for
   * copy, 3 for enumeration, 5 for enumeration label and 2 for timeout. Example: a seven-day
   * schedule with holiday has 8 day rows and 32 event rows, so tables 2.5, 2.6 and 2.7 start at
   * 20, 52 and 148; with no copy rows, table 2.8 also starts at 148.
   */
  protected BKFFileSectionFourStore formFileSectionFour(BKFFileSectionFourStore objKFFileSectionFourStore)
  {
    int nTableOffset = 12 + 8;

    int nDayScheduleTableSize = (objDayScheduleStore.getLengthCounter() * 4);

    int nEventScheduleTableSize = (objEventScheduleStore.getLengthCounter() * 3);

    int nCopyScheduleTableSize = (objCopyScheduleStore.getLengthCounter() * 4);

    int nEnumerationStoreSize = (objEnumerationStore.getLengthCounter() * 3);

    int nEnumerationLabelTableSize = (objEnumerationLabelStore.getLengthCounter() * 5);

    int nTimeOutTableSize = (objHomeScreenTimeOutTableStore.getLengthCounter() * 2);

    // The table count of six matches the six offsets set below.
    objKFFileSectionFourStore.setNumberOfTable(6.0f);
    objKFFileSectionFourStore.setTableTwoPointFiveOffset(nTableOffset);
    nTableOffset = nTableOffset + nDayScheduleTableSize;
    objKFFileSectionFourStore.setTableTwoPointSixOffset(nTableOffset);
    nTableOffset = nTableOffset + nEventScheduleTableSize;
    objKFFileSectionFourStore.setTableTwoPointSevenOffset(nTableOffset);
    nTableOffset = nTableOffset + nCopyScheduleTableSize;
    objKFFileSectionFourStore.setTableTwoPointEightOffset(nTableOffset);
    nTableOffset = nTableOffset + nEnumerationStoreSize;
    objKFFileSectionFourStore.setTableTwoPointNineOffset(nTableOffset);
    nTableOffset = nTableOffset + nEnumerationLabelTableSize;
    objKFFileSectionFourStore.setTableSixteenOffset(nTableOffset);
    nTableOffset = nTableOffset + nTimeOutTableSize;

    int nTotalSectionFourSize = nTableOffset;
    // The offset past the last table is the total section size, including the 20-unit header.
    objKFFileSectionFourStore.setEndOfLastTablePlusOneOffset(nTableOffset);

       // Copy the day schedule store into the section File Four
    if (objDayScheduleStore.getParent() != null)
    {
      objKFFileSectionFourStore.setDayScheduleStore(objDayScheduleStore);
    }
    else
    {
      objKFFileSectionFourStore.setDayScheduleStore((BVector) objDayScheduleStore.newCopy());
    }

       // Copy the event Schedule table into the section File Four
    if (objEventScheduleStore.getParent() != null)
    {
      objKFFileSectionFourStore.setEventScheduleStore(objEventScheduleStore);
    }
    else
    {
      objKFFileSectionFourStore.setEventScheduleStore((BVector) objEventScheduleStore.newCopy());
    }

       // Copy the Copy Table into the Section File Four
    if (objCopyScheduleStore.getParent() != null)
    {
      objKFFileSectionFourStore.setCopyStore(objCopyScheduleStore);
    }
    else
    {
      objKFFileSectionFourStore.setCopyStore((BVector) objCopyScheduleStore.newCopy());
    }

       // Copy the Enumeration  Table into the Section File Four
    if (objEnumerationStore.getParent() != null)
    {
      objKFFileSectionFourStore.setEnumerationStore(objEnumerationStore);
    }
    else
    {
      objKFFileSectionFourStore.setEnumerationStore((BVector) objEnumerationStore.newCopy());
    }

       // Copy the Enumeration Label Table into the Section File Four
    if (objEnumerationLabelStore.getParent() != null)
    {
      objKFFileSectionFourStore.setEnumerationLabelStore(objEnumerationLabelStore);
    }
    else
    {
      objKFFileSectionFourStore.setEnumerationLabelStore((BVector) objEnumerationLabelStore.newCopy());
    }

       // Copy the Home Screen Timeout Table into the Section File Four
    if (objHomeScreenTimeOutTableStore.getParent() != null)
    {
      objKFFileSectionFourStore.setHomeScreenTimeOutTableStore(objHomeScreenTimeOutTableStore);
    }
    else
    {
      objKFFileSectionFourStore.setHomeScreenTimeOutTableStore((BVector) objHomeScreenTimeOutTableStore.newCopy());
    }

    // The first 4 bytes are excluded from both the recorded length and the checksum. With a total
    // of 200, the length is 196 and the CRC covers serialized bytes 4 through 199.
    nTotalSectionFourSize = nTotalSectionFourSize - 4;

    objKFFileSectionFourStore.setLength(nTotalSectionFourSize);

       // Get the byte array
    byte[] byArr = objByteArrayConversionUtil.
      toByteArrayInBigEndianFormat(objKFFileSectionFourStore);

       // Get the exact byte Array for checksum calculation
    byte[] byArrNew = new byte[nTotalSectionFourSize];
    // Requires the serialized array to hold at least the full section size; a shorter array makes
    // arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(byArr, 4, byArrNew, 0, nTotalSectionFourSize);

       // Calculate the checksum
    int checkSum = objChecksumGenerator.calculateCRCChecksum(byArrNew,
      byArrNew.length);
    objKFFileSectionFourStore.setChecksum(checkSum);
    return (objKFFileSectionFourStore);

  }

  //-------------------------------------------------------//
     // Compilation of different tables in Section 4 of KMF File
  //-------------------------------------------------------//

  private final boolean compileScheduleConfig()
  {
    //label Index can be updated if required by setting correct Index of schedule label
    int nScheduleLabelIndex = getScheduleLabelIndex();
    // Labels added by this stage go after every existing label, so the shared label counter is
    // reset to the current store size.
    nLabelIndex = getLabelStoreCount();
    BParameter objParameter;

    // Claims the next parameter row. The same row number is reused as the category's label index
    // and as the position of the visibility bit.
    int nParameterTemporaryIndex = nParameterIndex++;
    objParameter = new BParameter();
    // The schedule parameter uses PVID 0xFFFE and shows the schedule label. It is marked editable
    // only when the tenant can both view and edit the schedule; otherwise setEditable is not
    // called.
    objParameter.setPVID((float)(0xFFFE));
    objParameter.setLabelIndex(nScheduleLabelIndex);
    objParameter.setAm(0.0f);
    objParameter.setColon(1.0f);
    BScheduleConfig scheduleConfig = objKFConfig.getScheduleConfig();
    boolean scheduleViewableByTenant = scheduleConfig.getScheduleViewableByTenant();
    boolean scheduleEditableByTenant = scheduleConfig.getScheduleEditableByTenant();
    if(scheduleViewableByTenant && scheduleEditableByTenant)
    {
      objParameter.setEditable(1.0f);
    }
    objParameter.setLimitIndex(255.0f);
    objParameterStore.add(new StringBuffer("row").append(nParameterTemporaryIndex).
                          toString(), objParameter);
    objParameterStore.setLengthCounter(nParameterIndex);

    // The schedule category takes the next category row, takes its label index from the schedule
    // parameter's row, and declares 254 parameters.
    int nCategoryTemporaryIndex = nCategoryIndex++;

    BCategory objCategory = new BCategory();

    objCategory.setLabelIndex(nParameterTemporaryIndex);
    objCategory.setNoOfParameters(254);

    objCategoryStore.add(new StringBuffer("row").append(nCategoryTemporaryIndex).
                         toString(),
                         objCategory);

    objCategoryStore.setLengthCounter(nCategoryIndex);

    StringBuffer strRowName;
    BFacets objFacets;

    // Adds one visibility bit to the wall-module config: value 1 when the tenant can view the
    // schedule, 0 otherwise, and the two branches differ only in that value. Its facets address
    // byte index/8 + 1, bit index%8, width 1, so parameter row 10 lands in byte 2, bit 2, under
    // the name row11.
    if (scheduleViewableByTenant)
    {
      strRowName = new StringBuffer("row").append(nParameterTemporaryIndex + 1);
      BFloat flValue = BFloat.make(1.0f);

      objFacets = CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,
                                               (nParameterTemporaryIndex) /
                                               8 + 1,
                                               (nParameterTemporaryIndex) % 8,
                                               1, null);

      objWMConfig.add(strRowName.toString(), flValue, 0,
                      objFacets, null);

      // The length counter is bumped by one for each added row rather than set from a row index.
      int nLengthCounter = objWMConfig.getLengthCounter();
      objWMConfig.setLengthCounter(++nLengthCounter);

    }
    else
    {
      strRowName = new StringBuffer("row").append(nParameterTemporaryIndex + 1);
      BFloat flValue = BFloat.make(0.0f);

      objFacets = CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,
                                               (nParameterTemporaryIndex) /
                                               8 + 1, nParameterTemporaryIndex % 8,
                                               1, null);

      objWMConfig.add(strRowName.toString(), flValue, 0,
                      objFacets, null);

      int nLengthCounter = objWMConfig.getLengthCounter();
      objWMConfig.setLengthCounter(++nLengthCounter);

    }

    // nRowIndex numbers event rows from 0 for this stage; each day record claims four rows and
    // returns the next free one.
    int nRowIndex = 0;
    // Ordinals 0 and 1 build seven separate days, while 2 and 3 build one week-day and one weekend
    // record with copies; 0 and 2 also add a holiday. Send entries and PVID mappings are made only
    // for download compilation. Any other ordinal adds nothing beyond the parameter, category and
    // visibility bit.
    switch (scheduleConfig.getScheduleType().getOrdinal())
    {
      case 0:
        // Seven day schedule with holiday
        nRowIndex = fillSevenDaySchedule(nRowIndex);
        nRowIndex = fillHolidaySchedule(nRowIndex);
        if (compilationForDownload)
        {
          fillEventSendTable(0);
        }
        break;
      case 1:
        // Seven day schedule without holiday
        nRowIndex = fillSevenDaySchedule(nRowIndex);
        if (compilationForDownload)
        {
          fillEventSendTable(1);
        }
        break;
      case 2:
        // Weekday/weekend schedule with holiday
        nRowIndex = fillFiveTwoSchedule(nRowIndex);
        nRowIndex = fillHolidaySchedule(nRowIndex);
        if (compilationForDownload)
        {
          fillEventSendTable(2);
        }
        break;
      case 3:
        // Weekday/weekend schedule without holiday
        nRowIndex = fillFiveTwoSchedule(nRowIndex);
        if (compilationForDownload)
        {
          fillEventSendTable(3);
        }
        break;
      default:
        break;
     }

    return true;
  }

  /**
   * Builds the week-day record (day 8) and then the weekend record (day 9), each followed by its
   * copy rows. Starting at row 0, day 8 gets rows 0–3 and day 9 gets rows 4–7.
   */
  private final int fillFiveTwoSchedule(int nRowIndex)
  {
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 8);
    fillCopyTable(8);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 9);
    fillCopyTable(9);
    return nRowIndex;
  }

  private final int fillHolidaySchedule(int nRowIndex)
  {
    // Holiday is day 7 and is built after the other days, so its rows come last, for example rows
    // 28–31 after a seven-day schedule.
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 7);
    return nRowIndex;
  }

  /**
   * Days 1 to 6 are built before day 0, so day 0 takes rows 24–27; the label and event tables
   * follow the same order.
   */
  private final int fillSevenDaySchedule(int nRowIndex)
  {
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 1);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 2);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 3);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 4);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 5);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 6);
    nRowIndex = fillDayScheduleTableRecord(nRowIndex, 0);
    return nRowIndex;
  }

  /**
   * Appends one day-schedule row covering four consecutive event rows, from start to start + 3,
   * and returns start + 4; for example, start 4 records 4 and 7 and returns 8. The day label is
   * added here before fillEventTableRecords adds the four event labels, so the label table
   * alternates one day label with its four event labels. Week-day and weekend records carry the
   * copy flag.
   */
  private final int fillDayScheduleTableRecord(int nRowIndex,
                                               int nDayOfWeek)
  {
    BDaySchedule objDaySchedule = new BDaySchedule();

    //Get the enum label Index
    int labelIndex = getDayLabelIndex(nDayOfWeek);
    objDaySchedule.setLabelIndex(labelIndex);
    objDaySchedule.setStartEventIndex(nRowIndex);
    nRowIndex = nRowIndex + 3;
    objDaySchedule.setEndEventIndex(nRowIndex);

    if (nDayOfWeek == 8 || nDayOfWeek == 9)
    {
      objDaySchedule.setCopyFlag(1.0f);
    }

    objDayScheduleStore.add(new StringBuffer("row").append(nDayScheduleIndex++).
                            toString(),
                            objDaySchedule);

    objDayScheduleStore.setLengthCounter(nDayScheduleIndex);
    fillEventTableRecords(nDayOfWeek);
    nRowIndex++;
    return nRowIndex;
  }

  /**
   * Adds one event row per label from getDayEventLabels, pairing the n-th label with the day's
   * n-th schedule PVID; for day 2 those PVIDs are 40968 to 40971. An unknown day yields no labels
   * and therefore no events, although its day record still claims four rows.
   */
  private final void fillEventTableRecords(int nDayOfWeek)
  {
    BEventSchedule objEventSchedule;
    ArrayList eventLabels = getDayEventLabels(nDayOfWeek);
    int nEventRowIndex = 0;
    for (Iterator iterEventLabels = eventLabels.iterator();
     iterEventLabels.hasNext(); )
    {
      objEventSchedule = new BEventSchedule();
      int nTempEventRowIndex = nEventRowIndex;
      int nLabelIndex = ( (Integer) iterEventLabels.next()).intValue();
      int nEventPVID = getSchedulePVID(nDayOfWeek, nTempEventRowIndex);
      nEventRowIndex++;
      objEventSchedule.setPVID(nEventPVID);
      objEventSchedule.setLabelIndex(nLabelIndex);
      objEventScheduleStore.add(new StringBuffer("row").append(
        nEventScheduleIndex++).toString(),
                                objEventSchedule);

      objEventScheduleStore.setLengthCounter(nEventScheduleIndex);
    }
  }

  /**
   * Types 0 and 2 include the holiday, so days 0–7 are sent (32 entries); types 1 and 3 send days
   * 0–6 (28 entries).
   */
  private final void fillEventSendTable(int nScheduleType)
  {
    int nTotalDays = 7;
    // Schedule types with holiday send one more day
    if (nScheduleType == 0 ||
        nScheduleType == 2)
    {
      nTotalDays = 8;
    }

    for (int nDayIndex = 0; nDayIndex < nTotalDays; nDayIndex++)
    {
      fillDayWiseEventSendTableEntry(nScheduleType, nDayIndex);
    }
  }

  /**
   * A send-table entry is created for all four events of every day, whatever the type. The PVID
   * pair goes into the map only for days the type compiles: every day for types 0 and 1; for types
   * 2 and 3 only days 1 and 6, whose PVID blocks the week-day and weekend records use, plus day 7
   * for type 2.
   */
  private final void fillDayWiseEventSendTableEntry(int nScheduleType,
    int nDayIndex)
  {
    int[] pvidArray = null;
    for (int nEventIndex = 0; nEventIndex < 4; nEventIndex++)
    {
      pvidArray = fillEventSendTableEntry(nDayIndex, nEventIndex);
      int localPVID = pvidArray[0];
      int remotePVID = pvidArray[1];
      pvidArray = null;
      if (nScheduleType == 0 ||
      nScheduleType == 1)
      {
        fillSceduleInoutMap(localPVID, remotePVID);
      }
      if (nScheduleType == 2 ||
        nScheduleType == 3)
      {
        if ( (nDayIndex == 1) || (nDayIndex == 6))
        {
          fillSceduleInoutMap(localPVID, remotePVID);
        }
        if (nScheduleType == 2 &&
            (nDayIndex == 7))
        {
          fillSceduleInoutMap(localPVID, remotePVID);
        }
      }
    }
  }

  /**
   * Skipped when no map was supplied. Under Map.put, a repeated local PVID replaces the earlier
   * remote PVID.
   */
  private final void fillSceduleInoutMap(int localPVID, int remotePVID)
  {
    if (this.inOutHidden != null)
    {
      inOutHidden.put(new Integer(localPVID), new Integer(remotePVID));
    }
  }

  /**
   * Each entry takes a new send-group ID from generateGID(2). A result of -1 means the group limit
   * was reached, and compilation stops with a runtime exception. The local and remote PVID pair is
   * stored in the send table and also returned for the map.
   */
  private final int[] fillEventSendTableEntry(int nDayIndex, int nEventIndex)
  {
    int nGroupIndex = objGIDGenerator.generateGID(2);
    if (nGroupIndex == -1)
    {
      throw new LocalizableRuntimeException(TYPE.getModule().
                                            getModuleName(),
                                            "Compilation failed as the number of send groups has exceeded the limit");
    }

    int[] pvidArray = new int[2];
    BPVIDSendTable objPVIDSendTable = new BPVIDSendTable();
    objPVIDSendTable.setGroupID(nGroupIndex);
    float flLocalPVID = getScheduleLocalPVID(nDayIndex, nEventIndex);
    float flRemotePVID = getScheduleRemotePVID(nDayIndex, nEventIndex);
    objPVIDSendTable.setLocalPVID(flLocalPVID);
    objPVIDSendTable.setRemotePVID(flRemotePVID);
    pvidArray[0] = (int)flLocalPVID;
    pvidArray[1] = (int)flRemotePVID;
    objPVIDSendTableStore.add(new StringBuffer("row").append(
      nPVIDSendIndex++).
                              toString(),
                              objPVIDSendTable);
    // The length counter is incremented on its own and is separate from nPVIDSendIndex, which only
    // names the row.
    int nLengthCounter = objPVIDSendTableStore.getLengthCounter();
    objPVIDSendTableStore.setLengthCounter(++nLengthCounter);
    return pvidArray;
  }

  /**
   * Local PVIDs give each day four consecutive values; for example, day 7, event 3 is 40960 + 28 +
   * 3 = 40991.
   */
  private final int getScheduleLocalPVID(int nDayIndex,
    int nEventIndex)
  {
    int flPVID = 40960 + (nDayIndex) * 4 + nEventIndex;
    return flPVID;
  }

  /**
   * Remote PVIDs step by 256 per day; for example, day 7, event 3 is 57344 + 1792 + 3 = 59139.
   */
  private final int getScheduleRemotePVID(int nDayIndex,
    int nEventIndex)
  {
    int flPVID = 57344 + (nDayIndex) * 256 + nEventIndex;
    return flPVID;
  }

  /**
   * For each of the four events, the week-day source PVID is copied to days 2 to 5 (16 rows) and
   * the weekend source PVID to day 0 (4 rows). Example: week-day event 0, PVID 40964, is copied to
   * 40968, 40972, 40976 and 40980. Any other day adds no rows.
   */
  private final void fillCopyTable(int nDayOfWeek)
  {
    for (int nEventIndex = 0; nEventIndex < 4; nEventIndex++)
    {
      switch (nDayOfWeek)
      {
        case 8:
          // Copy the week day events to days 2 to 5
           fillCopyTableRecord(nEventIndex, getSchedulePVID(8, nEventIndex), 2);
           fillCopyTableRecord(nEventIndex, getSchedulePVID(8, nEventIndex), 3);
           fillCopyTableRecord(nEventIndex, getSchedulePVID(8, nEventIndex), 4);
          fillCopyTableRecord(nEventIndex, getSchedulePVID(8, nEventIndex), 5);
          break;
        case 9:
          // Copy the weekend events to day 0
           fillCopyTableRecord(nEventIndex, getSchedulePVID(9, nEventIndex), 0);
          break;
        default:
          break;
      }
    }
  }

  /**
   * The second argument is used directly as the source PVID; the destination PVID is derived from
   * the paste day and the event index.
   */
  private final void fillCopyTableRecord(int nEventIndex,
                                         int nCopyDayOfWeek,
                                         int nPasteDayOfWeek)
  {
    BCopy objCopy = new BCopy();
    objCopy.setSourcePVID(nCopyDayOfWeek);
    objCopy.setDestinationPVID(getSchedulePVID(nPasteDayOfWeek, nEventIndex));
    objCopyScheduleStore.add(new StringBuffer("row").append(nCopyIndex++).
                             toString(),
                             objCopy);
    objCopyScheduleStore.setLengthCounter(nCopyIndex);
  }

  /**
   * Days 0–7 map to 40960 + day*4 + event. Week day (8) reuses day 1's block, 40964–40967, and
   * weekend (9) reuses day 6's block, 40984–40987, which is why copy rows and the send map refer
   * to those two days.
   */
  private final int getSchedulePVID(int nDayIndex, int nEventIndex)
  {
    int flPVID = 0;
    switch (nDayIndex)
    {
      case 8:
        flPVID = 40960 + 4 + nEventIndex;
        break;
      case 9:
        flPVID = 40960 + 24 + nEventIndex;
        break;
      default:
        flPVID = 40960 + (nDayIndex) * 4 + nEventIndex;
        break;
    }
    return flPVID;
  }

  /**
   * Days 0–9 each add one label built from enum display tag n and the lexicon property keyed by
   * tag n; any other day adds no label and returns 0.
   */
  private final int getDayLabelIndex(int nDay)
  {
    int nIndex = 0;
    // The range is the same for every ordinal; the value 0 is only a way to reach getRange.
    BEnumSchdLabels objEnum = BEnumSchdLabels.make(0);
    BEnumRange enumRange = objEnum.getRange();
    Properties objProperties = getLexicon().getModuleProperties();

    switch (nDay)
    {
      case 0:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(0, null),
                                  objProperties.getProperty(enumRange.getTag(0)));
        break;
      case 1:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(1, null),
                                  objProperties.getProperty(enumRange.getTag(1)));
        break;
      case 2:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(2, null),
                                  objProperties.getProperty(enumRange.getTag(2)));
        break;
      case 3:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(3, null),
                                  objProperties.getProperty(enumRange.getTag(3)));
        break;
      case 4:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(4, null),
                                  objProperties.getProperty(enumRange.getTag(4)));
        break;
      case 5:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(5, null),
                                  objProperties.getProperty(enumRange.getTag(5)));
        break;
      case 6:
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(6, null),
                                  objProperties.getProperty(enumRange.getTag(6)));
        break;
      case 7:
         // Holiday
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(7, null),
                                  objProperties.getProperty(enumRange.getTag(7)));
        break;
      case 8:
         // Week Day
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(8, null),
                                  objProperties.getProperty(enumRange.getTag(8)));
        break;
      case 9:
         // Weekend
        nIndex = getDayLabelIndex(enumRange.getDisplayTag(9, null),
                                  objProperties.getProperty(enumRange.getTag(9)));
        break;
      default:
        break;
     }
    return nIndex;
   }

   /**
    * Appends one label at the next label index, advances both the counter and the store's length
    * counter, and returns the index it used.
    */
   private final int getDayLabelIndex(String strLabelName, String val)
   {
     int nTemporaryLabelIndex = nLabelIndex++;
     BKFLable objLabel = new BKFLable();
     String labelName = TopAlertLabelValidator.getValidTopAlertLabel(strLabelName, val);
     objLabel.setLabelName(labelName);
     objKFLabelStore.add(new StringBuffer("row").append(
       nTemporaryLabelIndex).toString(),
                         objLabel);

     objKFLabelStore.setLengthCounter(nLabelIndex);
     return nTemporaryLabelIndex;
  }

  /**
   * Event label groups use enum tags 10 to 15 for days 1 to 6, 16 for day 0, and 17, 18 and 19 for
   * holiday, week day and weekend; any other day returns an empty list.
   */
  private final ArrayList getDayEventLabels(int nDay)
  {
    ArrayList eventLabelArray = new ArrayList();

    BEnumSchdLabels objEnum = BEnumSchdLabels.make(0);
    BEnumRange enumRange = objEnum.getRange();
    Properties objProperties = getLexicon().getModuleProperties();

    switch (nDay)
    {
      case 0:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(16, null),
                                            objProperties.getProperty(enumRange.
          getTag(16)));
        break;
      case 1:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(10, null),
                                            objProperties.getProperty(enumRange.
          getTag(10)));
        break;
      case 2:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(11, null),
                                            objProperties.getProperty(enumRange.
          getTag(11)));
        break;
      case 3:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(12, null),
                                            objProperties.getProperty(enumRange.
          getTag(12)));
        break;
      case 4:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(13, null),
                                            objProperties.getProperty(enumRange.
          getTag(13)));
        break;
      case 5:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(14, null),
                                            objProperties.getProperty(enumRange.
          getTag(14)));
        break;
      case 6:
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(15, null),
                                            objProperties.getProperty(enumRange.
          getTag(15)));
        break;
      case 7:
         // Holiday
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(17, null),
                                            objProperties.getProperty(enumRange.
          getTag(17)));
        break;
      case 8:
         // Week Day
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(18, null),
                                            objProperties.getProperty(enumRange.
          getTag(18)));
        break;
      case 9:
         // Weekend
        eventLabelArray = getDayEventLabels(eventLabelArray,
                                            enumRange.getDisplayTag(19, null),
                                            objProperties.getProperty(enumRange.
          getTag(19)));
        break;
      default:
        break;
     }
    return eventLabelArray;
  }

  /**
   * Adds four labels whose prefix and lexicon value are suffixed 1 to 4, and appends each label's
   * index to the list in that order. fillEventTableRecords relies on that order to pair events
   * with PVIDs.
   */
  private final ArrayList getDayEventLabels(ArrayList eventLabel,
                                            String labelPrefix, String val)
  {
    BKFLable objLabel = null;
    for (int nCount = 1; nCount <= 4; nCount++)
    {
      objLabel = new BKFLable();
      String transVal = TopAlertLabelValidator.getValidTopAlertLabel(labelPrefix +
        nCount,val +
                                                        nCount);
      objLabel.setLabelName(transVal);
      objKFLabelStore.add(new StringBuffer("row").append(nLabelIndex).toString(),
                          objLabel);
      eventLabel.add(new Integer(nLabelIndex++));

      objKFLabelStore.setLengthCounter(nLabelIndex);
    }
    return eventLabel;
  }

  //-------------------------------------------------------//
     // Fail Detect Table
  //-------------------------------------------------------//
   // Compiles the Fail Detect table
  public boolean compileFailDetectTable(List pvidsWithGroupID)
  {
    boolean bReturn = super.compileFailDetectTable(pvidsWithGroupID);
    if (bReturn)
     return true;
    return false;
  }

  public BDayScheduleStore getObjDayScheduleStore()
  {
    return objDayScheduleStore;
  }

  public void setObjDayScheduleStore(BDayScheduleStore
                                     objDayScheduleStore)
  {
    this.objDayScheduleStore = objDayScheduleStore;
  }

  public BEventScheduleStore getObjEventScheduleStore()
  {
    return objEventScheduleStore;
  }

  public void setObjEventScheduleStore(BEventScheduleStore
                                       objEventScheduleStore)
  {
    this.objEventScheduleStore = objEventScheduleStore;
  }


  /* Clean up */
  public void cleanup()
  {
    // The base cleanup runs first; then the schedule stores and the inherited enumeration stores
    // are emptied and set to null, and the three schedule row counters are zeroed.
    super.cleanup();
    if (objDayScheduleStore != null)
    {
      objDayScheduleStore.removeAll();
    }
    if (objEventScheduleStore != null)
    {
      objEventScheduleStore.removeAll();
    }
    if (objCopyScheduleStore != null)
    {
      objCopyScheduleStore.removeAll();
    }
    if (objEnumerationStore != null)
    {
      objEnumerationStore.removeAll();
    }
    if (objEnumerationLabelStore != null)
    {
      objEnumerationLabelStore.removeAll();
    }

    // Because these fields become null, initialize must recreate the schedule stores before they
    // are used again.
    objDayScheduleStore = null;
    objEventScheduleStore = null;
    objCopyScheduleStore = null;
    objEnumerationStore = null;
    objEnumerationLabelStore = null;

    nDayScheduleIndex = 0;
    nEventScheduleIndex = 0;
    nCopyIndex = 0;
  }

  /**
   * Called only from the constructor; cleanup repeats the same resets inline.
   */
  private final void resetIndexes()
  {
    nDayScheduleIndex = 0;
    nEventScheduleIndex = 0;
    nCopyIndex = 0;
  }
}
