/*
 * Simulates the navigation of a wall module's LCD: left, middle and right key presses move between
 * numbered screens chosen from a navigation table in the configuration object, and each screen is
 * drawn by setting segments in a bit set that refresh hands to the display object. The
 * configuration (setKFConfigObject) and the display (setKFDisplayObject) must be set before
 * powerUpNavigation, which creates the timers and draws the first screen. Each key handler reads
 * m_previousScreen, picks m_currentScreen, writes edited values back through varWrite and then
 * stores the new screen as m_previousScreen. Four inner TimerTask classes share the same fields: a
 * one-shot refresh that redraws the current screen, a half-second blink that toggles whatever
 * SegmentsToBlink names, a splash task used when the configuration has no usable home screen, and
 * a one-minute tick that counts a timed override down. Values are read and written by PVID, whose
 * upper nibble selects the store behind them.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioEnhCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioplusCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategoryStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BDaySchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEventSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BMiddleAlphaNumericAlertLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameterStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BTopAlphaNumericAlertLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPoints;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWallModuleNavigation;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWallModuleNavigationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BIKFDisplay;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.Timer;
import java.util.TimerTask;

import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * Holds all navigation state in plain instance fields that the key handlers and the four timer
 * threads read and write with no synchronized blocks, so a timer task can run while a key handler
 * is part way through building m_bitSet.
 */
public class BKFStateMachine extends BObject implements BIKFStateMachine
{

	
	/**
	 * Returns the Baja type registered for this class through Sys.loadType on the next line.
	 */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BKFStateMachine.class);
		static boolean blinkFirstTime = false;
		static boolean refreshFirstTime = false;
		/**
		 * Bumped by each task constructor; being static, they count tasks created by every
		 * instance of this class, not just this one.
		 */
		static int refreshTaskCount = 0; 
		static int blinkTaskCount = 0; 
		static int overrideTaskCount = 0;
		static boolean overrideRefresh = false;
		/**
		 * First argument of scheduleTask, naming which timer and task to start or cancel.
		 */
		private static final int REFRESH_DISPLAY = 0;
		private static final int BLINK_DISPLAY = 3;
		private static final int SPLASH_SCREEN = 4;
		private static final int OVERRIDE_TIMETICK = 5;
		/**
		 * Second argument of scheduleTask, in seconds: 0 cancels the task and anything else starts
		 * it. scheduleTask multiplies by 1000, so RUN_IMMEDIATE really waits 1000 ms before the
		 * refresh task runs.
		 */
		private static final int CANCEL_TASK = 0;
		private static final int RUN_IMMEDIATE = 1;
		/**
		 * Blink period in milliseconds; the splash task uses HALF_SECOND * 2, so it runs every
		 * 1000 ms.
		 */
		private static int HALF_SECOND = 500;
		/**
		 * Child counts taken from the configuration stores by setKFConfigObject; the category,
		 * home screen and override option counts bound the cycling done by the key handlers.
		 */
		int numberOfNevigationRows;
		int numberOfParameters;
		int numberOfCategories;
		int numberOfHomeScreens;
		int numberOfOverrideOptions;
		int numberOfGroups;
		int numberOfSendTableEntries;
		int numberOfFailDetectPVIDs;
		int numberOfSetpoints;
		/**
		 * Current image of the LCD; every BLcdUtils call's result is stored back here, and refresh
		 * pushes the image to the display object.
		 */
		private BBitSet m_bitSet;
		/**
		 * Screen ordinals as used by the key handler switches and by refreshScreen, where 0 is
		 * drawn by dispTenantHomeScreen, 1 by dispContractorHomeScreen and 3 and 7 by
		 * dispParamScreen. m_previousScreen is the screen a key press leaves and is updated only
		 * at the very end of each handler.
		 */
		private int m_currentScreen;
		private int m_previousScreen;
		private BBasicKFCompiler m_objKFConfig;
		private BIKFDisplay m_objKFDisplay;
		/**
		 * Parameter row last drawn by dispParamInfoScreen; the blink task redraws this row on each
		 * on-phase while SegmentsToBlink is 161.
		 */
		private int BlinkIndex;
		/**
		 * Scratch result of the BUIHelper searches, where 255 is the value that means no parameter
		 * was found.
		 */
		private int temp;
		/**
		 * View flag of the parameter on screen 5, loaded from WM config row pIndex + 1 and written
		 * back as 0.0 or 1.0 when the key moves on.
		 */
		private int viewVal;
		/**
		 * Home screen option previewed on screen 4; the right key steps it and returning to screen
		 * 1 with the left key stores it as the current home screen.
		 */
		private int hScreenNo;
		/**
		 * Minute countdown within one day for overrides counted in days; it is reset to 24 * 60 =
		 * 1440 whenever the override tick is cancelled.
		 */
		private int minutesCount; 
		/**
		 * Phase bit flipped with XOR 1; the blink task and the splash task both flip it, so the
		 * two share one phase.
		 */
		private int blinkTick;
		private int currentCategoryIndex;
		/**
		 * Day schedule row one past the row last shown, because displayDaySchedule increments it
		 * after drawing; readers therefore use currentDayScheduleIndex - 1 for the schedule on
		 * screen.
		 */
		private int currentDayScheduleIndex;
		/**
		 * Event row drawn by displayDayEvents; actualDayScheduleEventIndex keeps a copy of it that
		 * displayEditDayEvents draws in edit mode.
		 */
		private int currentDayScheduleEventIndex;
		private int actualDayScheduleEventIndex;
		/**
		 * The display methods set exactly one of these three flags and the key handlers clear all
		 * three, so at most one is true; they tell the handlers whether the schedule list, an
		 * event, or an event in edit is on screen.
		 */
		private boolean inDaySchedule;
		private boolean inDayScheduleEvent;
		private boolean inDayScheduleEventEdit;
		/**
		 * Chooses what blinks while an event is in edit: true blinks segments 110 and 111, false
		 * the time field; the right key toggles it.
		 */
		private boolean inDayScheduleBlinkImage;
		/**
		 * Parameter rows placed at the three home positions by the selected BHSOptions row; 255
		 * leaves a position empty.
		 */
		private int leftIndex;
		private int rightIndex;
		private int middleIndex;
		/**
		 * Parameter row shown or edited; getScalingFactor and the day schedule checks in the key
		 * handlers both look up the parameter through it.
		 */
		private int pIndex;
		/**
		 * Override option shown on screen 8; oldOccIndex keeps the option that was committed, so
		 * the home screen can still draw its time after occIndex is reset to 0.
		 */
		private int occIndex;
		private int oldOccIndex;
		/**
		 * Set by dispOverrideScreen for options of override type ordinal 0, which selects the
		 * countdown display and the minute tick.
		 */
		private boolean isTimedOverride;
		/**
		 * Set by dispOverrideTime for timed options without a colon; the count is then shown as a
		 * whole number and the tick lowers it only once every 1440 minutes.
		 */
		private boolean isOverrideInDays;
		private boolean isOverrideActive;
		/**
		 * Set when a key press changed a stored value; the left and middle handlers then show the
		 * saving label and clear it, and both home screen draws also clear it.
		 */
		private boolean isConfigurationUpdated;
		private boolean isConfigurationValid;
		/**
		 * Local copies of the fan, system mode, override, current parameter and override time
		 * values. PVIDs with upper nibble 0x3000 are re-read from the setpoint store, while the
		 * 0x6000 ones exist only in these fields.
		 */
		private float fanSetPtPVIDVal;
		private float sysModPVIDVal;
		private float occOverPVIDVal;
		private float paramPVIDVal;
		private float overTimePVIDVal;
		/**
		 * System mode value at start-up; for a 0x6000 system mode PVID a change counts as an
		 * update only when sysModPVIDVal differs from it.
		 */
		private float defaultSystemMode;
		/**
		 * One java.util.Timer per task kind, each with its own thread; created by
		 * powerUpNavigation and cancelled and nulled by cancelAllTimers.
		 */
		Timer refreshCommonTimer;
		Timer blinkCommonTimer;
		Timer splashCommonTimer;
		Timer overrideCommonTimer;
		/**
		 * Current task instance for each timer. A TimerTask can be scheduled only once, so
		 * scheduleTask swaps in a fresh instance whenever it cancels one or a schedule call is
		 * refused.
		 */
		private BlinkScreenTimerTask objBlinkTimerTask;
		private DisplaySplashScreenTimerTask objSplashTimerTask;
		private OverrideTimeTickTimerTask objOverrideTimerTask;
		private RefreshScreenTimerTask objRefreshTimerTask;
		/**
		 * Selects what the blink task toggles: segment 59, 83, 91 or 95 alone, 55 for the pair 55
		 * and 59, 161 the parameter value, 162 the override screen, 164 the day event in edit, and
		 * 163 nothing. Code that sets 163 also cancels the blink task, which leaves a fresh task
		 * ready, and later code starts blinking only when it still finds 163.
		 */
		private int SegmentsToBlink;
		/**
		 * PVID last read or written; dispParamInfoScreen leaves the shown parameter's PVID here,
		 * and the key handlers write paramPVIDVal back through it when leaving that parameter.
		 */
		private int PVID;
		/**
		 * Set when the chosen timed occupied option takes its time from the bypass time PVID; the
		 * local countdown then starts at 0 and is not raised when the tick starts.
		 */
		private boolean isNciBypassTimeSet;
		/**
		 * Turn the fan or system mode value symbols on for locally held 0x6000 values once a key
		 * has changed them; 0x3000 values are always shown.
		 */
		private boolean isFanToBeVisible;
		private boolean isSysCmdToBeVisible;
		
		public void dispDownKeyPress() {
		}

		public void dispUpKeyPress() {
		}

		/**
		 * Stores the configuration, counts the children of each store and seeds the system mode
		 * value. A null configuration is stored but skips all counting, and any exception is
		 * logged while the counts set before it stay set.
		 */
		public void setKFConfigObject(BBasicKFCompiler m_objKFConfig) {
			try {
				this.m_objKFConfig = m_objKFConfig;
				if (this.m_objKFConfig != null) {
					BCategoryStore objCategoryStore = this.m_objKFConfig.getObjCategoryStore();
					numberOfCategories = objCategoryStore.getChildren(BCategory.class).length;
					BHSOptionsStore objHSOptionsStore = this.m_objKFConfig.getObjHSOptionsStore();
					numberOfHomeScreens = objHSOptionsStore.getChildren(BHSOptions.class).length;
					BOverrideOptionsStore objOverrideOptionsStore = this.m_objKFConfig.getObjOverrideOptionsStore();
					numberOfOverrideOptions = objOverrideOptionsStore.getChildren(BOverrideOptions.class).length;
					BParameterStore objParameterStore = this.m_objKFConfig.getObjParameterStore();
					numberOfParameters = objParameterStore.getChildren(BParameter.class).length;
					BWallModuleNavigationStore objWallModuleNavigationStore = this.m_objKFConfig.getObjWallModuleNavigationStore();
					numberOfNevigationRows = objWallModuleNavigationStore.getChildren(BWallModuleNavigation.class).length;
					// System mode ordinal 2 seeds 1.0 and any other ordinal 2.0; powerUpNavigation
					// may overwrite both sysModPVIDVal and defaultSystemMode from the enumeration
					// values for 0x6000 PVIDs.
					if (this.m_objKFConfig.getObjToolConfig().getSystemMode().getOrdinal() == 2) {
						sysModPVIDVal = 1.0f;
					}else{
						sysModPVIDVal = 2.0f;
					}
					defaultSystemMode = sysModPVIDVal;
				}
			} catch (Exception oExcp) {
				// Exceptions here and in the other methods are logged at trace level and
				// swallowed, so a failed step leaves the screen as last drawn.
				BUtilityClass.LOG.trace("BKFStateMachine:setKFConfigObject - unhandled exception");
				BUtilityClass.LOG.trace(oExcp.getMessage(), oExcp);
			}
		}

		/**
		 * Creates fresh timers, each backed by its own thread; scheduleTask dereferences these
		 * fields, so any schedule request before this runs ends in a logged NullPointerException.
		 */
		private final void initializeAllTimers() {
			refreshCommonTimer = new Timer();
			blinkCommonTimer = new Timer();
			splashCommonTimer = new Timer();
			overrideCommonTimer = new Timer();
		}
		
		/**
		 * Starts the simulation: creates the timers, clears the visibility and override flags,
		 * seeds fan and system mode values for locally held PVIDs, and then draws the home screen
		 * or starts the splash task.
		 */
		public void powerUpNavigation() {
			try {
				initializeAllTimers();
				isFanToBeVisible = false;
				isSysCmdToBeVisible = false;
				isOverrideActive = false;
				// A fan PVID with upper nibble 0x6000 has no store in varRead, so its start value
				// comes from the fan selection: ordinal 1 starts at FanOn, 2 at FanOff, 3 at Fan3,
				// and ordinal 0 keeps the constructor's value.
				if (((int) m_objKFConfig.getObjToolConfig().getFanSetpointPVID() & 0xf000) == 0x6000) {
					if (m_objKFConfig.getObjToolConfig().getFanSelection().getEnum().getOrdinal() == 1)
					{
						fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOn();
					} else if (m_objKFConfig.getObjToolConfig().getFanSelection().getEnum().getOrdinal() == 2)
					{
						fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOff();
					} else if (m_objKFConfig.getObjToolConfig().getFanSelection().getEnum().getOrdinal() == 3)
					{
						fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFan3();
					}
				}
				// Same for a 0x6000 system mode PVID: ordinals 1 and 3 start at heat, 2 at cool, 4
				// and 5 at auto, and the result also becomes defaultSystemMode.
				if (((int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID() & 0xf000) == 0x6000) {
					if (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal() == 1)
					{
						sysModPVIDVal = m_objKFConfig.getObjKFEnums().getSysModeHeat();
					} else if (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal() == 2)
					{
						sysModPVIDVal = m_objKFConfig.getObjKFEnums().getSysModeCool();
					} else if (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal() == 3)
					{
						sysModPVIDVal = m_objKFConfig.getObjKFEnums().getSysModeHeat();
					} else if (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal() == 4)
					{
						sysModPVIDVal = m_objKFConfig.getObjKFEnums().getSysModeAuto();
					} else if (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal() == 5)
					{
						sysModPVIDVal = m_objKFConfig.getObjKFEnums().getSysModeAuto();
					}
					defaultSystemMode = sysModPVIDVal;
				}
				// The home screen is drawn only when the entry from getTenantScreen has screen
				// type ordinal 0; any other ordinal marks the configuration as not valid and
				// starts the splash task at once and every second after.
				BWallModuleNavigation m_objWmNav = m_objKFConfig.getObjWallModuleNavigationStore().getTenantScreen();
				if (m_objWmNav.getScreenType().getOrdinal() == 0) {
					m_previousScreen = m_objWmNav.getScreenType().getOrdinal();
					m_currentScreen = m_previousScreen;
					dispTenantHomeScreen();
				} else {
					isConfigurationValid = false;
					scheduleTask(SPLASH_SCREEN, RUN_IMMEDIATE);
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:powerUpNavigation - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * View 1 draws home screen 1 through dispContractorHomeScreen; every other number draws
		 * dispTenantHomeScreen.
		 */
		public void dispSelectedViewOption(int nViewNo) {
			if (nViewNo == 1) {
				dispContractorHomeScreen();
			} else {
				dispTenantHomeScreen();
			}
		}

		/**
		 * Finds the table entry whose screen type ordinal equals m_previousScreen, checking slots
		 * 0 to 8 in order so the first match wins, reads its left key value as a slot index into
		 * the same table, and returns the screen type ordinal stored in that slot. For example,
		 * with m_previousScreen 0 and slot 0's left key 1, the result is slot 1's ordinal. A
		 * RuntimeException, such as a key value outside 0..8, is logged and the result stays 0,
		 * the home screen.
		 */
		private final int getCurrentScreenFromWMTableForLeftKeyPress() {
			int currentScreenIndex = 0;
			int m_currentScreenIndex = 0;
			// The slot order set here is the index space the left, middle and right key values
			// refer to.
			BWallModuleNavigation[] objWMNavTable = new BWallModuleNavigation[9];
			BWallModuleNavigation objWMNav = new BWallModuleNavigation();
			try {
				objWMNavTable[0] = m_objKFConfig.getObjWallModuleNavigationStore().getTenantScreen();
				objWMNavTable[1] = m_objKFConfig.getObjWallModuleNavigationStore().getContractorScreen();
				objWMNavTable[2] = m_objKFConfig.getObjWallModuleNavigationStore().getSystemModeScreen();
				objWMNavTable[3] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreScreen();
				objWMNavTable[4] = m_objKFConfig.getObjWallModuleNavigationStore().getSetHomeScreen();
				objWMNavTable[5] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreSettingsScreen();
				objWMNavTable[6] = m_objKFConfig.getObjWallModuleNavigationStore().getCategoryDisplayScreen();
				objWMNavTable[7] = m_objKFConfig.getObjWallModuleNavigationStore().getParameterDisplayScreen();
				objWMNavTable[8] = m_objKFConfig.getObjWallModuleNavigationStore().getOverrideOptionsScreen();
				if (objWMNavTable[0].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[0];
				} else if (objWMNavTable[1].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[1];
				} else if (objWMNavTable[2].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[2];
				} else if (objWMNavTable[3].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[3];
				} else if (objWMNavTable[4].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[4];
				} else if (objWMNavTable[5].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[5];
				} else if (objWMNavTable[6].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[6];
				} else if (objWMNavTable[7].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[7];
				} else if (objWMNavTable[8].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[8];
				}
				m_currentScreenIndex = (int) objWMNav.getLeftKey();
				currentScreenIndex = objWMNavTable[m_currentScreenIndex].getScreenType().getEnum().getOrdinal();
			} catch (RuntimeException objExcp) {
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
			return currentScreenIndex;
		}

		/**
		 * Handles the left key: picks the next screen from the table, lets day schedule states
		 * redirect it, commits any value edited on the screen being left, and then shows the
		 * saving label or schedules a refresh. An exception skips the final assignment, so
		 * m_previousScreen then keeps its old value.
		 */
		public void dispLeftKeyPress() {
			try {
				// Set when a day schedule screen was drawn directly; the refresh task redraws
				// screens 3 and 7 with dispParamScreen, which would replace that drawing, so the
				// closing saving or refresh step is skipped.
				boolean isDaysEventRefresh = false;
				m_currentScreen = getCurrentScreenFromWMTableForLeftKeyPress();
				// a category holding 254 parameters is a day schedule
				if (m_previousScreen == 7 && BKFCategoryConfigInfo.numberOfParametersInCategory == 0xFE) {
					m_currentScreen = m_previousScreen;
					if (inDaySchedule) {
						m_currentScreen = 6;
					}
				}
				// objParameter is the parameter last shown, found through pIndex; a PVID of 65534
				// is the value the checks below use to pick the day schedule path.
				BParameter objParameter = (BParameter) m_objKFConfig.getObjParameterStore().get(
						"row" + pIndex);
				// On screen 0 or 3 with a day schedule state active, the key is sent to case 3 so
				// it steps the day screens back instead of leaving.
				if ((m_previousScreen == 0 || m_previousScreen == 3) && objParameter.getPVID() == 65534
						&& (inDaySchedule || inDayScheduleEvent || inDayScheduleEventEdit)) {
					m_currentScreen = 3;
				}
				switch (m_currentScreen) {
					case 0: {
						// Cancels the pending refresh; the closing step of this method schedules a
						// new one or the saving label's delayed one.
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						// Leaving the system mode screen: a 0x3000 PVID is written and counts as
						// an update only if varWrite changed the stored value; a 0x6000 PVID is
						// not written and counts as one when the value differs from
						// defaultSystemMode.
						if (m_previousScreen == 2) {
							PVID = (int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID();
							isSysCmdToBeVisible = true;
							if (((PVID & 0xf000) == 0x3000) && varWrite(PVID, sysModPVIDVal)) {
								isConfigurationUpdated = true;
							} else if (((PVID & 0xf000) == 0x6000) && sysModPVIDVal != defaultSystemMode) {
								isConfigurationUpdated = true;
							}
						} else if (m_previousScreen == 3) {
							// Writes the value of the parameter that was on screen 3; PVID still
							// holds that parameter's PVID from its last draw.
							if (varWrite(PVID, paramPVIDVal)) {
								isConfigurationUpdated = true;
							}
						} else if (m_previousScreen == 0) {
							// On the home screen the left key steps the fan value; a fan setpoint
							// PVID of 0xFFFF switches this off.
							if ((int) m_objKFConfig.getObjToolConfig().getFanSetpointPVID() != 0xFFFF) {
								// Ordinal 0 clears the fan symbols; ordinal 1 alternates auto and
								// on; ordinal 2 goes auto, on, off, auto; ordinal 3 goes auto,
								// off, 1, 2, 3, auto. A value outside the cycle restarts at on, or
								// at off for ordinal 3.
								switch (m_objKFConfig.getObjToolConfig().getFanSelection().getEnum().getOrdinal()) {
									case 0:
										clrFanSymbols();
										break;
									case 1:
										isFanToBeVisible = true;
										if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanAuto()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOn();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOn()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanAuto();
										} else {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOn();
										}
										break;
									case 2:
										isFanToBeVisible = true;
										if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanAuto()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOn();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOn()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOff();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOff()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanAuto();
										} else {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOn();
										}
										break;
									case 3:
										isFanToBeVisible = true;
										if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanAuto()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOff();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOff()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFan1();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan1()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFan2();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan2()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFan3();
										} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan3()) {
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanAuto();
										} else {
											isFanToBeVisible = true;
											fanSetPtPVIDVal = m_objKFConfig.getObjKFEnums().getFanOff();
										}
										break;
									default:
										break;
								}
								// Only 0x3000 fan PVIDs are written to the setpoint store, and the
								// result does not set isConfigurationUpdated, so a fan change
								// never shows the saving label.
								PVID = (int) m_objKFConfig.getObjToolConfig().getFanSetpointPVID();
								if ((PVID & 0xf000) == 0x3000) {
									varWrite(PVID, fanSetPtPVIDVal);
								}
							}
						} else if (m_previousScreen == 8) {
							// Leaving the override screen commits the chosen option: blinking
							// stops, the option moves to oldOccIndex for the home screen's time
							// display, and occIndex returns to 0 for the next visit.
							pIndex = 0;
							SegmentsToBlink = 163;
							scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
							oldOccIndex = occIndex;
							occIndex = 0;
							BOverrideOptions objOverOptions = (BOverrideOptions) m_objKFConfig.getObjOverrideOptionsStore().get(
									"row" + oldOccIndex);
							// A timed option with 0 time left cancels the override, unless its
							// time comes from the bypass time PVID. A permanent
							// option (type ordinal 1) is active even at 0.
							if (overTimePVIDVal == 0.0f && objOverOptions.getOverrideType().getOrdinal() != 1 && !isNciBypassTimeSet) {
								isOverrideActive = false;
							} else {
								// Activation writes the option's occupancy value to the override
								// PVID and flags an update; only type ordinal 0 starts the minute
								// tick, and scheduleTask uses the delay argument only to tell
								// start from cancel.
								isOverrideActive = true;
								isConfigurationUpdated = true;
								PVID = (int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID();
								varWrite(PVID, occOverPVIDVal);
								if (objOverOptions.getOverrideType().getOrdinal() == 0) {
									scheduleTask(OVERRIDE_TIMETICK, 60000L);
								}
							}
						}
					}
						break;
					// Returning to screen 1 from the set-home screen stores hScreenNo as the
					// current home screen only when it differs; from screen 5 it stores the view
					// flag of the parameter shown.
					case 1: {
						if (m_previousScreen == 4) {
							if ((int) m_objKFConfig.getObjWMConfig().getCurrentHomeScreen() != hScreenNo) {
								m_objKFConfig.getObjWMConfig().setCurrentHomeScreen(hScreenNo);
								hScreenNo = 0;
								isConfigurationUpdated = true;
							}
						} else if (m_previousScreen == 5) {
							// The view flag of parameter pIndex lives in WM config row pIndex + 1,
							// so parameter 2 uses row3. Any non-zero viewVal is stored as 1.0, and
							// an update is flagged only when the stored integer changes.
							int oldViewVal = ((BFloat) (m_objKFConfig.getObjWMConfig().get("row" + (pIndex + 1)))).getInt();
							int newViewVal;
							if (viewVal == 0) {
								m_objKFConfig.getObjWMConfig().set("row" + (pIndex + 1), BFloat.make(0.0f));
								newViewVal = 0;
							} else {
								m_objKFConfig.getObjWMConfig().set("row" + (pIndex + 1), BFloat.make(1.0f));
								newViewVal = 1;
							}
							if (oldViewVal != newViewVal) {
								isConfigurationUpdated = true;
							}
						}
					}
						break;
					// Day schedule states step back one level: from the schedule list to the day
					// parameter's label screen, from an event to the schedule list, and from event
					// edit to the event.
					case 3:
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						isDaysEventRefresh = true;
						// Draws the label-only screen used for a day schedule parameter and clears
						// every day schedule index and flag; the right key draws the same screen
						// when it lands on such a parameter.
						if (inDaySchedule) {
							m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(157, m_bitSet);
							if (BUIHelper.getNumberOfVisibleParam(m_objKFConfig) > 1) {
								m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
							}
							BKFLable objLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
									"row" + (int) objParameter.getLabelIndex());
							// Label padding: the label replaces the start of an eight-space buffer
							// and the remaining positions become '\0', so a five-character label
							// gets three '\0' characters. A label longer than eight characters
							// lengthens the buffer rather than being cut.
							StringBuffer strTemp = new StringBuffer(objLabel.getLabelName().toString());
							StringBuffer buffer = new StringBuffer("        ");
							buffer.replace(0, strTemp.length(), strTemp.toString());
							int size = objLabel.getLabelName().toString().length();
							if (size < 8)
							{
								for (int i = size; i <= 7; i++)
									buffer.setCharAt(i, '\0');
							}
							m_bitSet = BLcdUtils.dispLabel10(buffer, m_bitSet);
							refresh(m_bitSet);
							inDaySchedule = false;
							inDayScheduleEvent = false;
							inDayScheduleEventEdit = false;
							currentDayScheduleEventIndex = 0;
							currentDayScheduleIndex = 0;
						} else if (inDayScheduleEvent) {
							// The index is one past the schedule shown, so decrementing first
							// makes displayDaySchedule redraw the schedule whose events were on
							// screen.
							currentDayScheduleIndex--;
							displayDaySchedule();
						} else {
							// Only the edit state reaches this branch, and it returns to the plain
							// event view.
							displayDayEvents();
						}
						break;
					// With a single home screen there is nothing to choose, so the press goes to
					// screen 1 instead; otherwise the preview starts at option 0.
					case 4:
						if (numberOfHomeScreens > 1) {
							hScreenNo = 0;
							dispSetHomeScreen();
						} else {
							m_currentScreen = 1;
						}
						break;
					// The day schedule index is reset on every arrival at the category screen;
					// leaving parameter screen 7 also writes the edited value before the category
					// is redrawn.
					case 6: {
						currentDayScheduleIndex = 0;
						if (m_previousScreen == 7) {
							if (varWrite(PVID, paramPVIDVal)) {
								isConfigurationUpdated = true;
							}
							dispCategoryScreen(currentCategoryIndex);
						}
					}
						break;
					// Inside a day schedule category an event returns to the schedule list and
					// event edit returns to the event; the list itself leaves through case 6 as
					// chosen above.
					case 7:
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						isDaysEventRefresh = true;
						if (inDayScheduleEvent) {
							currentDayScheduleIndex--;
							displayDaySchedule();
						} else if (inDayScheduleEventEdit) {
							displayDayEvents();
						}
						break;
					default:
						break;
				}
				// Closing step: after a change, blinking stops, the LCD is blanked, the saving
				// label is drawn and the refresh task redraws the current screen 2 * 1000 ms
				// later. Screen 6 is left out because its screen is already drawn. Without a
				// change the refresh runs after 1000 ms.
				if (isConfigurationUpdated && m_currentScreen != 6 && !isDaysEventRefresh) {
					SegmentsToBlink = 163;
					scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
					turnOFFAll();
					StringBuffer strSaving = new StringBuffer("[SAVING[");
					// BZioEnhCompiler configurations supply the text from top alert row 7 instead
					// of the built-in label.
					if (m_objKFConfig instanceof BZioEnhCompiler) {
						strSaving = new StringBuffer(getTopAlertLabel(7));
					}
					m_bitSet = BLcdUtils.dispLabel10(strSaving, m_bitSet);
					refresh(m_bitSet);
					scheduleTask(REFRESH_DISPLAY, 2);
					isConfigurationUpdated = false;
				}
				else if (!isDaysEventRefresh) {
					scheduleTask(REFRESH_DISPLAY, RUN_IMMEDIATE);
				}
				// Stored last so the next press navigates from the screen chosen here, including
				// any redirection made inside the switch.
				m_previousScreen = m_currentScreen;
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispLeftKeyPress - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Handles the middle key with the same shape as dispLeftKeyPress: table lookup, day
		 * schedule redirections, a per-screen action, and then the saving label or a refresh.
		 */
		public void dispMiddleKeyPress() {
			try {
				boolean isDaysEventRefresh = false;
				m_currentScreen = getCurrentScreenFromWMTableForMiddleKeyPress();
				// A day schedule category keeps the middle key on screen 7, where it enters
				// schedules and events.
				if (m_previousScreen == 7 && BKFCategoryConfigInfo.numberOfParametersInCategory == 0xFE) {
					m_currentScreen = m_previousScreen;
				}
				BParameter objParameter = (BParameter) m_objKFConfig.getObjParameterStore().get(
						"row" + pIndex);
				// On the home screen with a day schedule parameter and an active day state the
				// press stays on screen 0, where case 0 steps the day screens forward.
				if (m_previousScreen == 0 && objParameter.getPVID() == 65534
						&& (inDayScheduleEvent || inDaySchedule || inDayScheduleEventEdit)) {
					m_currentScreen = m_previousScreen;
				}
				switch (m_currentScreen) {
					case 0: {
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						BParameter objParam = (BParameter) m_objKFConfig.getObjParameterStore().get(
								"row" + pIndex);
						// On the home screen a day schedule parameter goes one level deeper: list
						// to the first event of the shown schedule, event to edit, edit back to
						// event, and with no day state it opens the schedule list.
						if (objParam.getPVID() == 65534) {
							isDaysEventRefresh = true;
							if (inDaySchedule) {
								// The schedule on screen is row currentDayScheduleIndex - 1
								// because displayDaySchedule increments after drawing; its start
								// event index becomes the first event shown. The cast throws for a
								// configuration that is not a BZioplusCompiler, and the outer
								// catch logs it.
								currentDayScheduleEventIndex = (int) ((BDaySchedule) (((BZioplusCompiler) m_objKFConfig)
										.getObjDayScheduleStore().get(
												"row" + (currentDayScheduleIndex - 1)))).getStartEventIndex();
								displayDayEvents();
							} else if (inDayScheduleEvent) {
								displayEditDayEvents();
							} else if (inDayScheduleEventEdit) {
								displayDayEvents();
							} else
							{
								// Steps back one row, never below 0, so the list reopens on the
								// schedule shown last.
								if (currentDayScheduleIndex > 0) {
									currentDayScheduleIndex--;
								}
								displayDaySchedule();
							}
						}
					}
						break;
					// Going back from the set-home screen with the middle key resets the preview
					// to option 0 without storing it.
					case 1: {
						if (m_previousScreen == 4) {
							hScreenNo = 0;
						}
					}
						break;
					// From screen 1 this opens the view settings on the first non-hidden
					// parameter, after category statistics are computed for category 0. The inner
					// break leaves the switch and so skips the fallback to screen 1, which applies
					// when no parameter is found (255) or the press came from any other screen.
					case 5: {
						if (m_previousScreen == 1) {
							temp = BUIHelper.findFirstNonHiddenParameter(m_objKFConfig);
							if (temp != 255) {
								pIndex = temp;
								BUIHelper.calculateCategoryStatistics(m_objKFConfig, 0);
								dispParamScreen();
								break;
							}
						}
						m_currentScreen = 1;
					}
						break;
					case 6: {
						if (m_previousScreen == 7) {
							dispCategoryScreen(currentCategoryIndex);
						}
					}
						break;
					// From the category screen a day schedule category opens the schedule list and
					// any other category opens its first non-hidden parameter; on screen 7 itself
					// the day states step deeper as on the home screen.
					case 7:
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						if (m_previousScreen == 6) {
							temp = BUIHelper.findFirstNonHiddenParameterInCategory(m_objKFConfig);
							if (BKFCategoryConfigInfo.numberOfParametersInCategory == 0xFE) {
								isDaysEventRefresh = true;
								displayDaySchedule();
							}
							else if (temp != 255) {
								pIndex = temp;
								dispParamScreen();
							}
						} else if (m_previousScreen == 7) {
							isDaysEventRefresh = true;
							if (inDaySchedule) {
								currentDayScheduleEventIndex = (int) ((BDaySchedule) (((BZioplusCompiler) m_objKFConfig)
										.getObjDayScheduleStore().get(
												"row" + (currentDayScheduleIndex - 1)))).getStartEventIndex();
								displayDayEvents();
							} else if (inDayScheduleEvent) {
								displayEditDayEvents();
							} else if (inDayScheduleEventEdit) {
								displayDayEvents();
							}
						}
						break;
					// The override screen needs a configured override PVID and at least one
					// option, otherwise the press returns home. From home it either opens the
					// options at option 0 or, while an override is active, ends it: the tick
					// stops, the null occupancy value is written and home is redrawn.
					case 8:
						if ((int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID() == 0xFFFF || (numberOfOverrideOptions <= 0)) {
							m_currentScreen = 0;
						} else if (m_previousScreen == 0) {
							if (!isOverrideActive) {
								occIndex = 0;
								dispOverrideScreen();
							} else {
								isOverrideActive = false;
								scheduleTask(OVERRIDE_TIMETICK, CANCEL_TASK);
								PVID = (int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID();
								varWrite(PVID, m_objKFConfig.getObjKFEnums().getOccNull());
								m_currentScreen = 0;
								dispTenantHomeScreen();
							}
						}
						break;
					default:
						break;
				}
				// Same closing step as in dispLeftKeyPress, except that screen 7 is left out as
				// well as 6.
				if (isConfigurationUpdated && m_currentScreen != 6 && m_currentScreen != 7 && !isDaysEventRefresh) {
					SegmentsToBlink = 163;
					scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
					turnOFFAll();
					StringBuffer strSaving = new StringBuffer("[SAVING[");
					if (m_objKFConfig instanceof BZioEnhCompiler) {
						strSaving = new StringBuffer(getTopAlertLabel(7));
					}
					m_bitSet = BLcdUtils.dispLabel10(strSaving, m_bitSet);
					refresh(m_bitSet);
					scheduleTask(REFRESH_DISPLAY, 2);
					isConfigurationUpdated = false;
				} else if (!isDaysEventRefresh) {
					scheduleTask(REFRESH_DISPLAY, RUN_IMMEDIATE);
				}
				// Stored last, as in dispLeftKeyPress.
				m_previousScreen = m_currentScreen;
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispMiddleKeyPress - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Same lookup as getCurrentScreenFromWMTableForLeftKeyPress but follows the matched
		 * entry's middle key value; failures also fall back to screen 0.
		 */
		private final int getCurrentScreenFromWMTableForMiddleKeyPress() {
			int currentScreenIndex = 0;
			int m_currentScreenIndex = 0;
			BWallModuleNavigation[] objWMNavTable = new BWallModuleNavigation[9];
			BWallModuleNavigation objWMNav = new BWallModuleNavigation();
			try {
				objWMNavTable[0] = m_objKFConfig.getObjWallModuleNavigationStore().getTenantScreen();
				objWMNavTable[1] = m_objKFConfig.getObjWallModuleNavigationStore().getContractorScreen();
				objWMNavTable[2] = m_objKFConfig.getObjWallModuleNavigationStore().getSystemModeScreen();
				objWMNavTable[3] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreScreen();
				objWMNavTable[4] = m_objKFConfig.getObjWallModuleNavigationStore().getSetHomeScreen();
				objWMNavTable[5] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreSettingsScreen();
				objWMNavTable[6] = m_objKFConfig.getObjWallModuleNavigationStore().getCategoryDisplayScreen();
				objWMNavTable[7] = m_objKFConfig.getObjWallModuleNavigationStore().getParameterDisplayScreen();
				objWMNavTable[8] = m_objKFConfig.getObjWallModuleNavigationStore().getOverrideOptionsScreen();
				if (objWMNavTable[0].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[0];
				} else if (objWMNavTable[1].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[1];
				} else if (objWMNavTable[2].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[2];
				} else if (objWMNavTable[3].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[3];
				} else if (objWMNavTable[4].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[4];
				} else if (objWMNavTable[5].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[5];
				} else if (objWMNavTable[6].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[6];
				} else if (objWMNavTable[7].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[7];
				} else if (objWMNavTable[8].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[8];
				}
				m_currentScreenIndex = (int) objWMNav.getMiddleKey();
				currentScreenIndex = objWMNavTable[m_currentScreenIndex].getScreenType().getEnum().getOrdinal();
			} catch (RuntimeException objExcp) {
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
			return currentScreenIndex;
		}

		/**
		 * Same lookup as getCurrentScreenFromWMTableForLeftKeyPress but follows the matched
		 * entry's right key value; failures also fall back to screen 0.
		 */
		private final int getCurrentScreenFromWMTableForRightKeyPress() {
			int currentScreenIndex = 0;
			int m_currentScreenIndex = 0;
			BWallModuleNavigation[] objWMNavTable = new BWallModuleNavigation[9];
			BWallModuleNavigation objWMNav = new BWallModuleNavigation();
			try {
				objWMNavTable[0] = m_objKFConfig.getObjWallModuleNavigationStore().getTenantScreen();
				objWMNavTable[1] = m_objKFConfig.getObjWallModuleNavigationStore().getContractorScreen();
				objWMNavTable[2] = m_objKFConfig.getObjWallModuleNavigationStore().getSystemModeScreen();
				objWMNavTable[3] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreScreen();
				objWMNavTable[4] = m_objKFConfig.getObjWallModuleNavigationStore().getSetHomeScreen();
				objWMNavTable[5] = m_objKFConfig.getObjWallModuleNavigationStore().getViewMoreSettingsScreen();
				objWMNavTable[6] = m_objKFConfig.getObjWallModuleNavigationStore().getCategoryDisplayScreen();
				objWMNavTable[7] = m_objKFConfig.getObjWallModuleNavigationStore().getParameterDisplayScreen();
				objWMNavTable[8] = m_objKFConfig.getObjWallModuleNavigationStore().getOverrideOptionsScreen();
				if (objWMNavTable[0].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[0];
				} else if (objWMNavTable[1].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[1];
				} else if (objWMNavTable[2].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[2];
				} else if (objWMNavTable[3].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[3];
				} else if (objWMNavTable[4].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[4];
				} else if (objWMNavTable[5].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[5];
				} else if (objWMNavTable[6].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[6];
				} else if (objWMNavTable[7].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[7];
				} else if (objWMNavTable[8].getScreenType().getOrdinal() == m_previousScreen) {
					objWMNav = objWMNavTable[8];
				}
				m_currentScreenIndex = (int) objWMNav.getRightKey();
				currentScreenIndex = objWMNavTable[m_currentScreenIndex].getScreenType().getEnum().getOrdinal();
			} catch (RuntimeException objExcp) {
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
			return currentScreenIndex;
		}

		/**
		 * Handles the right key, which mostly steps to the next item on the current screen
		 * (parameter, category, home option, override option, schedule or event) and commits the
		 * value of the item left. It has no saving label step and no closing refresh, so
		 * isConfigurationUpdated set here stays set until a left or middle press or a home screen
		 * draw.
		 */
		public void dispRightKeyPress() {
			try {
				m_currentScreen = getCurrentScreenFromWMTableForRightKeyPress();
				if (m_previousScreen == 7 && BKFCategoryConfigInfo.numberOfParametersInCategory == 0xFE) {
					m_currentScreen = m_previousScreen;
				}
				BParameter objParameter = (BParameter) m_objKFConfig.getObjParameterStore().get(
						"row" + pIndex);
				// From the home screen a day schedule parameter always sends the key to case 3,
				// whatever the day state.
				if (m_previousScreen == 0 && objParameter.getPVID() == 65534) {
					m_currentScreen = 3;
				}
				switch (m_currentScreen) {
					// From home the key opens the system mode screen when a system mode PVID is
					// configured; otherwise it jumps to screen 3 on the first visible parameter
					// with all day state cleared, or stays home when none is visible.
					case 2:
						if (m_previousScreen == 0) {
							temp = BUIHelper.findFirstVisibleParameter(m_objKFConfig);
							if ((int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID() != 0xFFFF) {
								dispSysModeScreen();
							} else if (temp != 255) {
								pIndex = temp;
								m_currentScreen = 3;
								BUIHelper.calculateCategoryStatistics(m_objKFConfig, 0);
								inDaySchedule = false;
								inDayScheduleEvent = false;
								inDayScheduleEventEdit = false;
								currentDayScheduleEventIndex = 0;
								currentDayScheduleIndex = 0;
								dispParamScreen();
							} else {
								m_currentScreen = 0;
							}
						} else {
							// Reaching this case from any screen other than home keeps the current
							// screen.
							m_currentScreen = m_previousScreen;
						}
						break;
					case 3:
						// While a day state is active on a day schedule parameter the key steps
						// within that state and leaves the switch early; on any other parameter
						// the day state is cleared and normal cycling follows.
						if (inDayScheduleEvent || inDaySchedule || inDayScheduleEventEdit) {
							if (objParameter.getPVID() == 65534) {
								if (inDayScheduleEvent) {
									// Events of a schedule run from its start to its end event
									// index and wrap: with start 4 and end 6, index 6 steps to 7,
									// which exceeds 6, so it returns to 4.
									currentDayScheduleEventIndex++;
									BDaySchedule objDaySchedule = ((BDaySchedule) (((BZioplusCompiler) m_objKFConfig)
											.getObjDayScheduleStore().get("row" + (currentDayScheduleIndex - 1))));
									if (currentDayScheduleEventIndex > objDaySchedule.getEndEventIndex()) {
										currentDayScheduleEventIndex = (int) objDaySchedule.getStartEventIndex();
									}
									displayDayEvents();
								} else if (inDaySchedule) {
									displayDaySchedule();
								} else if (inDayScheduleEventEdit) {
									// In edit the key swaps what blinks between the occupancy
									// segments and the time field.
									if (inDayScheduleBlinkImage) {
										inDayScheduleBlinkImage = false;
									} else {
										inDayScheduleBlinkImage = true;
									}
									displayEditDayEvents();
								}
								break;
							} else {
								inDaySchedule = false;
								inDayScheduleEvent = false;
								inDayScheduleEventEdit = false;
								currentDayScheduleEventIndex = 0;
								currentDayScheduleIndex = 0;
							}
						}
						// Cycling visible parameters: from screen 2 the system mode is committed
						// and the first visible parameter is shown, from home the first visible
						// parameter is shown, and from screen 3 the next one is shown after
						// writing the value of the one left.
						temp = BUIHelper.findFirstVisibleParameter(m_objKFConfig);
						if (temp != 255) {
							if (m_previousScreen == 2) {
								SegmentsToBlink = 163;
								scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
								isSysCmdToBeVisible = true;
								BUIHelper.calculateCategoryStatistics(m_objKFConfig, 0);
								PVID = (int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID();
								if (((PVID & 0xf000) == 0x3000) && varWrite(PVID, sysModPVIDVal)) {
									isConfigurationUpdated = true;
								} else if (((PVID & 0xf000) == 0x6000) && sysModPVIDVal != defaultSystemMode) {
									isConfigurationUpdated = true;
								}
								pIndex = temp;
							} else if (m_previousScreen == 0) {
								pIndex = temp;
							} else if (m_previousScreen == 3) {
								temp = BUIHelper.findNextVisibleParameter(m_objKFConfig, pIndex);
								// pIndex moves first, but PVID and paramPVIDVal still describe the
								// parameter drawn last, so the write targets the parameter being
								// left. When no next parameter exists (255) nothing moves and
								// nothing is written.
								if (temp != 255) {
									pIndex = temp;
									if (varWrite(PVID, paramPVIDVal)) {
										isConfigurationUpdated = true;
									}
								}
							}
							// Any value blink is stopped and the task replaced before the next
							// parameter is drawn, so dispParamInfoScreen can start a new blink for
							// it.
							SegmentsToBlink = 163;
							scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
							BParameter objParam = (BParameter) m_objKFConfig.getObjParameterStore().get(
									"row" + pIndex);
							// A day schedule parameter shows only its label, with the refresh
							// cancelled so dispParamScreen does not overwrite it; other parameters
							// go through dispParamScreen.
							if (objParam.getPVID() == 65534) {
								scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
								m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
								m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
								m_bitSet = BLcdUtils.setDisplaySegments(157, m_bitSet);
								if (BUIHelper.getNumberOfVisibleParam(m_objKFConfig) > 1) {
									m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
								}
								BKFLable objLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
										"row" + (int) objParam.getLabelIndex());
								StringBuffer strTemp = new StringBuffer(objLabel.getLabelName().toString());
								StringBuffer buffer = new StringBuffer("        ");
								buffer.replace(0, strTemp.length(), strTemp.toString());
								int size = objLabel.getLabelName().toString().length();
								if (size < 8)
								{
									for (int i = size; i <= 7; i++)
										buffer.setCharAt(i, '\0');
								}
								m_bitSet = BLcdUtils.dispLabel10(buffer, m_bitSet);
								refresh(m_bitSet);
							} else {
								dispParamScreen();
							}
						} else if (m_previousScreen == 2) {
							// With no visible parameter the key stays on the system mode screen
							// when it came from there.
							m_currentScreen = 2;
						}
						break;
					case 4: {
						if (numberOfHomeScreens > 1) {
							// Steps hScreenNo through the options and wraps, so with three options
							// it goes 0, 1, 2 and back to 0.
							if (hScreenNo < (numberOfHomeScreens - 1)) {
								hScreenNo++;
							} else {
								hScreenNo = 0;
							}
							dispSetHomeScreen();
						}
					}
						break;
					case 5:
						if (m_previousScreen == 5) {
							// Saves the view flag of the parameter being left (row pIndex + 1)
							// before moving to the next non-hidden parameter; at the last one
							// (255) nothing is saved or moved.
							temp = BUIHelper.findNextNonHiddenParameter(m_objKFConfig, pIndex);
							if (temp != 255) {
								int oldViewVal = ((BFloat) m_objKFConfig.getObjWMConfig().get(
										"row" + (pIndex + 1))).getInt();
								int newViewVal;
								if (viewVal == 0) {
									m_objKFConfig.getObjWMConfig().set("row" + (pIndex + 1), BFloat.make(0.0f));
									newViewVal = 0;
								} else {
									m_objKFConfig.getObjWMConfig().set("row" + (pIndex + 1), BFloat.make(1.0f));
									newViewVal = 1;
								}
								if (oldViewVal != newViewVal) {
									isConfigurationUpdated = true;
								}
								pIndex = temp;
								SegmentsToBlink = 163;
								scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
								dispParamScreen();
							}
						}
						break;
					// Category screen: from screen 1 the first category whose label index is not
					// 255 is shown; from screen 6 with more than one non-hidden category the index
					// advances modulo numberOfCategories. With no non-hidden category at all the
					// press goes to screen 1.
					case 6: {
						currentDayScheduleIndex = 0;
						int lIndex = 255;
						if (BUIHelper.getNumberOfNonHiddenCategories(m_objKFConfig) > 0) {
							if (m_previousScreen == 1) {
								for (int n = 0; n < numberOfCategories; n++) {
									lIndex = (int) ((BCategory) (m_objKFConfig.getObjCategoryStore().get(
											"row" + n))).getLabelIndex();
									if (lIndex != 255) {
										currentCategoryIndex = n;
										break;
									}
								}
							} else if (m_previousScreen == 6
									&& BUIHelper.getNumberOfNonHiddenCategories(m_objKFConfig) > 1) {
								// With 4 categories and index 3 the next candidate is (3 + 1) % 4
								// = 0, and if row 0 is hidden the loop moves on to 1; it gives up
								// after numberOfCategories steps.
								currentCategoryIndex = (currentCategoryIndex + 1) % numberOfCategories;
								int m =  0;
								// skip hidden categories
								while(m < numberOfCategories) {
									lIndex = (int) ((BCategory) (m_objKFConfig.getObjCategoryStore().get(
											"row" + currentCategoryIndex))).getLabelIndex();
									if (lIndex != 255)
										break;
									currentCategoryIndex = (currentCategoryIndex + 1) % numberOfCategories;
									m++;
								}
							}
							dispCategoryScreen(currentCategoryIndex);
						} else {
							m_currentScreen = 1;
						}
					}
						break;
					case 7:
						if (m_previousScreen == 7) {
							// A day schedule category steps events or toggles the edit blink as on
							// screen 3, or redraws the schedule list, which moves to the next
							// schedule because the index already points one past the one shown.
							if (BKFCategoryConfigInfo.numberOfParametersInCategory == 0xFE) {
								if (inDayScheduleEvent) {
									currentDayScheduleEventIndex++;
									BDaySchedule objDaySchedule = ((BDaySchedule) (((BZioplusCompiler) m_objKFConfig)
											.getObjDayScheduleStore().get("row" + (currentDayScheduleIndex - 1))));
									if (currentDayScheduleEventIndex > objDaySchedule.getEndEventIndex()) {
										currentDayScheduleEventIndex = (int) objDaySchedule.getStartEventIndex();
									}
									displayDayEvents();
								} else if (inDayScheduleEventEdit) {
									if (inDayScheduleBlinkImage) {
										inDayScheduleBlinkImage = false;
									} else {
										inDayScheduleBlinkImage = true;
									}
									displayEditDayEvents();
								} else {
									displayDaySchedule();
								}
							} else {
								// Other categories move to the next non-hidden parameter and write
								// the value of the one left, using PVID from its last draw.
								temp = BUIHelper.findNextNonHiddenParameterInCategory(m_objKFConfig, pIndex);
								if (temp != 255) {
									pIndex = temp;
									if (varWrite(PVID, paramPVIDVal)) {
										isConfigurationUpdated = true;
									}
									SegmentsToBlink = 163;
									scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
									dispParamScreen();
								}
							}
						}
						break;
					case 8:
						// With more than one option the key moves to the next option, wrapping to
						// 0, and clears the countdown before dispOverrideScreen sets it again;
						// otherwise the screen is kept.
						if (m_previousScreen == 8 && numberOfOverrideOptions > 1) {
							SegmentsToBlink = 163;
							scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
							if (occIndex < (numberOfOverrideOptions - 1)) {
								occIndex++;
							} else {
								occIndex = 0;
							}
							overTimePVIDVal = 0;
							dispOverrideScreen();
						} else {
							m_currentScreen = m_previousScreen;
						}
						break;
					default:
						break;
				}
				// Stored last, as in the other key handlers.
				m_previousScreen = m_currentScreen;
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispRightKeyPress - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * A null display is logged and ignored, keeping any display set before; refresh needs a
		 * display to have been set.
		 */
		public void setKFDisplayObject(BIKFDisplay objKFDisplay) {
			if (objKFDisplay != null) {
				this.m_objKFDisplay = objKFDisplay;
			} else {
				BUtilityClass.LOG.trace("BKFStateMachine:: objKFDisplay is NULL");
			}
		}

		/**
		 * Draws a preview of home screen option hScreenNo on screen 4 with the same three-position
		 * layout as the real home screen; segment 152 is added only when there are options to step
		 * through.
		 */
		public void dispSetHomeScreen() {
			try {
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
				if (numberOfHomeScreens > 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				}
				BHSOptions objHS = (BHSOptions) m_objKFConfig.getObjHSOptionsStore().get(
						"row" + hScreenNo);
				leftIndex = (int) objHS.getLeftIndex();
				rightIndex = (int) objHS.getRightIndex();
				middleIndex = (int) objHS.getMiddleIndex();
				dispHomeScreen(leftIndex, rightIndex, middleIndex);
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispSetHomeScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws the parameters at the three home positions, skipping any position set to 255, with
		 * alignment 0, 1 and 2 for left, right and middle. It does not call refresh; each caller
		 * pushes the image afterwards.
		 */
		public void dispHomeScreen(int leftIndex, int rightIndex, int middleIndex) {
			try {
				BParameter objParam = null;
				BKFLable objKFLabel = null;
				int labelIndex = 0;
				StringBuffer strTemp = new StringBuffer("        ");
				if (leftIndex != 255)
					dispParamInfoScreen(leftIndex, 0);
				if (rightIndex != 255)
					dispParamInfoScreen(rightIndex, 1);
				if (middleIndex != 255)
					dispParamInfoScreen(middleIndex, 2);
				// When only the middle position is used, the middle parameter's label is also
				// drawn through dispLabel10, with segment 107 for parameters flagged top room.
				if (leftIndex == 255 && rightIndex == 255
						&& middleIndex != 255) {
					objParam = (BParameter) m_objKFConfig.getObjParameterStore().get(
							"row" + middleIndex);
					if ((int) objParam.getLabelIndex() != 255) {
						StringBuffer str = new StringBuffer();
						labelIndex = (int) objParam.getLabelIndex();
						objKFLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
								"row" + labelIndex);
						if (objKFLabel != null) {
							str = new StringBuffer(objKFLabel.getLabelName().toString());
						}
						strTemp.replace(0, str.length(), str.toString());
						int size = objKFLabel.getLabelName().toString().length();
						if (size < 8)
						{
							for (int i = size; i <= 7; i++)
								strTemp.setCharAt(i, '\0');
						}
						m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
						if ((int) objParam.getTopRoom() == 1) {
							m_bitSet = BLcdUtils.setDisplaySegments(107, m_bitSet);
						}
					}
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispHomeScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws category nCategoryIndex on screen 6 and stops any blink. The statistics are
		 * computed first because getNumberOfNonHiddenParametersInCategory takes no category
		 * argument and so reports the category computed here.
		 */
		public void dispCategoryScreen(int nCategoryIndex) {
			try {
				int labelIndex = 0;
				StringBuffer strTemp = new StringBuffer("        ");
				int m_currentIndex = nCategoryIndex;
				SegmentsToBlink = 163;
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				BCategory objCategory = null;
				BUIHelper.calculateCategoryStatistics(m_objKFConfig, m_currentIndex);
				if (BUIHelper.getNumberOfNonHiddenParametersInCategory(m_objKFConfig) > 0) {
					m_bitSet = BLcdUtils.setDisplaySegments(157, m_bitSet);
				}
				if (BUIHelper.getNumberOfNonHiddenCategories(m_objKFConfig) > 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				}
				objCategory = (BCategory) m_objKFConfig.getObjCategoryStore().get(
						"row" + m_currentIndex);
				labelIndex = (int) objCategory.getLabelIndex();
				// a day schedule category keeps the parameter index in its label index
				if (objCategory.getNoOfParameters() == 0xfe) {
					BParameter objParam = (BParameter) m_objKFConfig.getObjParameterStore().get(
							"row" + labelIndex);
					labelIndex = (int) objParam.getLabelIndex();
				}
				BKFLable objLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
						"row" + labelIndex);
				int size = objLabel.getLabelName().toString().length();
				StringBuffer strTemp1 = new StringBuffer(objLabel.getLabelName().toString());
				strTemp.replace(0, strTemp1.length(), strTemp1.toString());
				if (size < 8)
				{
					for (int i = size; i <= 7; i++)
						strTemp.setCharAt(i, '\0');
				}
				m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispCategoryScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws one parameter into m_bitSet without calling refresh: alignment 0, 1 and 2 place
		 * the value at the left, right and middle home positions, and 3 draws the full parameter
		 * screen with label and value. It also steers blinking: an editable parameter on a full
		 * screen starts the value blink once, while any other draw re-reads the value, stops
		 * blinking and schedules a refresh 1000 ms later, which keeps home screens updating.
		 */
		void dispParamInfoScreen(int index, int alignment) {
			try {
				BParameter objParam = null;
				StringBuffer tempStr = null;
				StringBuffer str = new StringBuffer("    ");
				StringBuffer strTemp = new StringBuffer("        ");
				int size = 0;
				int decimalPlaces = 0;
				int userDilution = 0;
				int i = 0;
				float timeRemaining = 0.0f;
				int padding = 0;
				// Recorded so the blink task redraws the same parameter on its on-phase.
				BlinkIndex = index;
				objParam = (BParameter) m_objKFConfig.getObjParameterStore().get("row" + index);
				// Java binds && before ||, so screen 5 always takes this branch whatever the
				// parameter. The value is read only while nothing blinks (163); once the value
				// blinks (161), redraws keep paramPVIDVal as it is rather than re-reading it.
				if (isParameterEditable(index) && (alignment == 3) || (m_currentScreen == 5)) {
					if (SegmentsToBlink == 163) {
						PVID = (int) objParam.getPVID();
						paramPVIDVal = varRead(PVID);
						scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
						SegmentsToBlink = 161;
						scheduleTask(BLINK_DISPLAY, RUN_IMMEDIATE);
					}
				} else {
					PVID = (int) objParam.getPVID();
					paramPVIDVal = varRead(PVID);
					SegmentsToBlink = 163;
					scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
					scheduleTask(REFRESH_DISPLAY, RUN_IMMEDIATE);
				}
				// pIndex follows the drawn parameter, so getScalingFactor on the next line scales
				// this parameter's value.
				pIndex = index;
				userDilution = getScalingFactor(0, alignment);
				// Home screens 0, 1 and 4 draw only the value at the given position; screens 3, 5
				// and 7 draw the label and then a value or a view flag.
				if (!((m_currentScreen == 7) || (m_currentScreen == 5) || (m_currentScreen == 3))) {
					if (m_currentScreen == 1 || m_currentScreen == 0
							|| m_currentScreen == 4) {
						// Enumerated parameters show their enumeration label instead of a number.
						if (objParam.getEnumeration() == 1.0f) {
							tempStr = new StringBuffer(getEnumLabel(index));
						} else {
							tempStr = BFtoa.fToa(paramPVIDVal, 0, strTemp, alignment);
						}
						strTemp.replace(0, tempStr.length(), tempStr.toString());
						size = tempStr.length();
						// Left position: the text is padded with '\0' up to eight characters, as
						// for labels.
						if (alignment == 0) {
							if (size < 8)
							{
								for (i = size; i <= 7; i++)
									strTemp.setCharAt(i, '\0');
							}
							m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet, alignment);
						}
						// Right position: the text is right-aligned in eight characters by filling
						// the front with '['; a three-character value gets 8 - 3 = 5 of them
						// first.
						if (alignment == 1) {
							padding = 8 - size;
							StringBuffer temp = new StringBuffer("        ");
							if (size < 8) {
								for (i = 0; i < padding; i++) {
									temp.setCharAt(i, '[');
								}
							}
							temp.replace(padding, padding + tempStr.length(), tempStr.toString());
							m_bitSet = BLcdUtils.dispLabel10(temp, m_bitSet, alignment);
						}
						// Middle position: the decimal flags and the scale from getScalingFactor
						// choose the decimals, so a two-decimal value of 123.45 (scale 10) is
						// drawn with one decimal.
						if (alignment == 2) {
							if ((int) objParam.getDecimal1() == 1) {
								if (userDilution == 1) {
									decimalPlaces = 1;
								} else if (userDilution == 10) {
									decimalPlaces = 0;
								}
							} else if ((int) objParam.getDecimal2() == 1) {
								if (userDilution == 1) {
									decimalPlaces = 2;
								} else if (userDilution == 10) {
									decimalPlaces = 1;
								} else if (userDilution == 100) {
									decimalPlaces = 0;
								}
							} else {
								decimalPlaces = 0;
							}
							if (objParam.getEnumeration() == 1.0f) {
								str = new StringBuffer(getEnumLabel(index));
							} else {
								str = BFtoa.fToa(paramPVIDVal, decimalPlaces, str, alignment);
							}
							m_bitSet = BLcdUtils.dispLabel7(str, m_bitSet);
						}
					}
				} else {
					// Full screen: the parameter's label is drawn with the usual '\0' padding
					// before the value.
					BKFLable objLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
							"row" + (int) objParam.getLabelIndex());
					StringBuffer strTemp2 = new StringBuffer(objLabel.getLabelName().toString());
					strTemp.replace(0, strTemp2.length(), strTemp2.toString());
					size = objLabel.getLabelName().toString().length();
					if (size < 8)
					{
						for (i = size; i <= 7; i++)
							strTemp.setCharAt(i, '\0');
					}
					m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
					if (!((m_currentScreen == 7) || (m_currentScreen == 3))) {
						// On screen 5 the value field shows the view flag from WM config row
						// pIndex + 1 as yes or no, taken from middle alert rows 1 and 2 for
						// BZioEnhCompiler configurations.
						if (m_currentScreen == 5) {
							viewVal = ((BFloat) m_objKFConfig.getObjWMConfig().get("row" + (pIndex + 1))).getInt();
							if (viewVal != 0) {
								str = new StringBuffer("YES[");
								if (m_objKFConfig instanceof BZioEnhCompiler) {
									str = new StringBuffer(getMiddleAlertLabel(1));
								}
							} else {
								str = new StringBuffer("NO  ");
								if (m_objKFConfig instanceof BZioEnhCompiler) {
									str = new StringBuffer(getMiddleAlertLabel(2));
								}
							}
						}
					} else {
						// Enumeration labels shorter than four characters get spaces while j <= 4,
						// so a two-character label ends five characters long.
						if (objParam.getEnumeration() == 1.0f) {
							str = new StringBuffer(getEnumLabel(index));
							if (str.length() < 4) {
								for (int j = str.length(); j <= 4; j++) {
									str.append(" ");
								}
							}
						} else {
							// Same decimal rule as the middle position; the value is always
							// formatted with alignment 2 here.
							if ((int) objParam.getDecimal1() == 1) {
								if (userDilution == 1) {
									decimalPlaces = 1;
								} else if (userDilution == 10) {
									decimalPlaces = 0;
								}
							} else if ((int) objParam.getDecimal2() == 1) {
								if (userDilution == 1) {
									decimalPlaces = 2;
								} else if (userDilution == 10) {
									decimalPlaces = 1;
								} else if (userDilution == 100) {
									decimalPlaces = 0;
								}
							} else {
								decimalPlaces = 0;
							}
							str = BFtoa.fToa(paramPVIDVal, decimalPlaces, str, 2);
						}
					}
					m_bitSet = BLcdUtils.dispLabel7(str, m_bitSet);
				}
				// Each unit and symbol flag of the parameter turns on its own segment; these are
				// only ever set here, so the callers' clearLCDBuffer is what removes those of a
				// previous parameter.
				if ((int) objParam.getTopRoom() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(107, m_bitSet);
				}
				if ((int) objParam.getTopSetpoint() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(103, m_bitSet);
				}
				if ((int) objParam.getOutside() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(47, m_bitSet);
				}
				if ((int) objParam.getHumidity() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(43, m_bitSet);
				}
				if ((int) objParam.getMiddleRoom() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(31, m_bitSet);
				}
				if ((int) objParam.getTemperature() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(19, m_bitSet);
				}
				if ((int) objParam.getMiddleSetpoint() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(23, m_bitSet);
				}
				if ((int) objParam.getOverride() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(35, m_bitSet);
				}
				if ((int) objParam.getTimeRemaining() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(11, m_bitSet);
				}
				if ((int) objParam.getPercentage() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(119, m_bitSet);
				}
				if ((int) objParam.getLitersPerSecond() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(113, m_bitSet);
				}
				if ((int) objParam.getCfm() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(114, m_bitSet);
				}
				if ((int) objParam.getInches() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(112, m_bitSet);
				}
				if ((int) objParam.getCentimeters() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(116, m_bitSet);
				}
				if ((int) objParam.getPpm() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(115, m_bitSet);
				}
				// Screen 5 shows a yes/no flag, so time and decimal point handling is skipped
				// there.
				if (!(m_currentScreen == 5)) {
					if ((int) objParam.getColon() == 1) {
						m_bitSet = BLcdUtils.setDisplaySegments(120, m_bitSet);
						float temp = 0.0f;
						// value is minutes of the day, shown as hh.mm
						if (paramPVIDVal != 2.139095E09F) {
							// Negative times are clamped to 0, and the clamp is kept in
							// paramPVIDVal.
							if (paramPVIDVal < 0) {
								paramPVIDVal = 0;
							}
							// For 870 minutes, hours = 14 and minutes = 30; in clock format 0 that
							// sets segment 117 and shows 2.30, while 0 minutes shows 12.00 with
							// segment 118. Values of 1440 or more skip the 12-hour conversion.
							int hours = (int) paramPVIDVal / 60;
							int minutes = (int) paramPVIDVal % 60;
							if ((int) m_objKFConfig.getObjToolConfig().getClockFormat() == 0) {
								if (paramPVIDVal < 1440) {
									if (hours == 0) {
										hours = 12;
										m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
									} else if (hours > 0 && hours <= 11)
									{
										m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
									} else
									{
										m_bitSet = BLcdUtils.setDisplaySegments(117, m_bitSet);
										if (hours > 12)
											hours = hours - 12;
									}
								}
							}
							temp = hours + (minutes * 0.01f);
						} else {
							// The value 2.139095E09F that varRead returns for PVIDs it has no
							// store for is passed to fToa unchanged.
							temp = 2.139095E09F;
						}
						str = BFtoa.fToa(temp, 2, str, alignment);
						m_bitSet = BLcdUtils.dispLabel7(str, m_bitSet);
					} else {
						// Without a colon, segments 128 and 136 are cleared and then set from the
						// decimal flags and scale: one decimal at scale 1 sets 128, and two
						// decimals set 136 at scale 1 or 128 at scale 10.
						m_bitSet = BLcdUtils.clrDisplaySegment(136, m_bitSet);
						m_bitSet = BLcdUtils.clrDisplaySegment(128, m_bitSet);
						if (alignment == 2 || alignment == 3) {
							if ((int) objParam.getDecimal1() == 1) {
								if (userDilution == 1) {
									m_bitSet = BLcdUtils.setDisplaySegments(128, m_bitSet);
									m_bitSet = BLcdUtils.clrDisplaySegment(136, m_bitSet);
								}
							}
							if ((int) objParam.getDecimal2() == 1) {
								if (userDilution == 1) {
									m_bitSet = BLcdUtils.setDisplaySegments(136, m_bitSet);
									m_bitSet = BLcdUtils.clrDisplaySegment(128, m_bitSet);
								} else if (userDilution == 10) {
									m_bitSet = BLcdUtils.setDisplaySegments(128, m_bitSet);
									m_bitSet = BLcdUtils.clrDisplaySegment(136, m_bitSet);
								}
							}
						}
					}
					// A value in hours: negatives clamp to 0, and in clock format 0 values under
					// 24 are turned into 12-hour form with segment 118 or 117, so 15 becomes 3
					// with 117 and 0 becomes 12 with 118; 24 or more clears both segments.
					if ((int) objParam.getAm() == 1) {
						if (paramPVIDVal != 2.139095E09F) {
							if (paramPVIDVal < 0.0f)
							{
								paramPVIDVal = 0.0f;
							}
							timeRemaining = paramPVIDVal;
							if ((int) m_objKFConfig.getObjToolConfig().getClockFormat() == 0) {
								if (timeRemaining < 24) {
									if (timeRemaining == 0) {
										timeRemaining = 12;
										m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
										m_bitSet = BLcdUtils.clrDisplaySegment(117, m_bitSet);
									} else if (timeRemaining > 0 && timeRemaining <= 11)
									{
										m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
										m_bitSet = BLcdUtils.clrDisplaySegment(117, m_bitSet);
									} else {
										m_bitSet = BLcdUtils.clrDisplaySegment(118, m_bitSet);
										m_bitSet = BLcdUtils.setDisplaySegments(117, m_bitSet);
										if (timeRemaining > 12)
											timeRemaining = timeRemaining - 12;
									}
								} else {
									m_bitSet = BLcdUtils.clrDisplaySegment(118, m_bitSet);
									m_bitSet = BLcdUtils.clrDisplaySegment(117, m_bitSet);
								}
							}
						} else {
							timeRemaining = 2.139095E09F;
						}
						tempStr = BFtoa.fToa(timeRemaining, 0, str, alignment);
						m_bitSet = BLcdUtils.dispLabel7(tempStr, m_bitSet);
					}
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispParamInfoScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Shows day schedule row currentDayScheduleIndex and then increments the index, so it
		 * always ends one past the row on screen. Setting inDaySchedule is what routes the next
		 * key presses to the list level.
		 */
		private final void displayDaySchedule() {
			try {
				inDaySchedule = true;
				inDayScheduleEvent = false;
				inDayScheduleEventEdit = false;
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(157, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				// With three schedules and index 2 the call shows row 2 and leaves 3; the next
				// call finds 3 equal to the count, wraps, shows row 0 and leaves 1.
				if(currentDayScheduleIndex == BUIHelper.getNumberOfDaySchedule(m_objKFConfig)){
					currentDayScheduleIndex = 0;
				}
				BDaySchedule objDaySchedule = ((BDaySchedule) (((BZioplusCompiler) m_objKFConfig).getObjDayScheduleStore().get(
						"row" + currentDayScheduleIndex)));
				BKFLable objKFLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
						"row" + (int) objDaySchedule.getLabelIndex());
				StringBuffer strTemp1 = new StringBuffer("        ");
				strTemp1.replace(0, objKFLabel.getLabelName().length(), objKFLabel.getLabelName());
				int size = objKFLabel.getLabelName().toString().length();
				if (size < 8)
				{
					for (int i = size; i <= 7; i++)
						strTemp1.setCharAt(i, '\0');
				}
				m_bitSet = BLcdUtils.dispLabel10(strTemp1, m_bitSet);
				currentDayScheduleIndex++;
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispParamScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Shows event row currentDayScheduleEventIndex with its label and copies the index into
		 * actualDayScheduleEventIndex for edit mode.
		 */
		private final void displayDayEvents() {
			try {
				inDaySchedule = false;
				inDayScheduleEvent = true;
				inDayScheduleEventEdit = false;
				inDayScheduleBlinkImage = false;
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK); 
				BParameter objParam = (BParameter) m_objKFConfig.getObjParameterStore().get(
						"row" + pIndex);
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(157, m_bitSet);
				if ((m_currentScreen == 0 || m_currentScreen == 3) && objParam.getEditable() == 0.0f) {
					BLcdUtils.clrDisplaySegment(157, m_bitSet);
				}
				m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				actualDayScheduleEventIndex = currentDayScheduleEventIndex;
				BEventSchedule objEventSchedule = (BEventSchedule) ((BZioplusCompiler) m_objKFConfig).getObjEventScheduleStore().get(
						"row" + currentDayScheduleEventIndex);
				BKFLable objKFLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
						"row" + (int) objEventSchedule.getLabelIndex());
				StringBuffer strTemp = new StringBuffer("        ");
				strTemp.replace(0, objKFLabel.getLabelName().length(), objKFLabel.getLabelName());
				int size = objKFLabel.getLabelName().toString().length();
				if (size < 8)
				{
					for (int i = size; i <= 7; i++)
						strTemp.setCharAt(i, '\0');
				}
				m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(120, m_bitSet);
				StringBuffer strTemp2 = new StringBuffer("    ");
				float timeRemaining = 0;
				// The time field shows a fixed 12 in clock format 0 and 0 otherwise, with two
				// decimals; it is not taken from the event.
				if (m_objKFConfig.getObjToolConfig().getClockFormat() == 0.0f) {
					timeRemaining = 12;
				}
				strTemp2 = BFtoa.fToa(timeRemaining, 2, strTemp2, 2);
				m_bitSet = BLcdUtils.dispLabel7(strTemp2, m_bitSet);
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispParamScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws the event kept in actualDayScheduleEventIndex like displayDayEvents, with segment
		 * 156 in place of 157, and then starts blink mode 164.
		 */
		private final void displayEditDayEvents() {
			try {
				// Cancelling first replaces the blink task, so the start request at the end gets
				// an instance that has not been scheduled yet.
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK); 
				inDaySchedule = false;
				inDayScheduleEvent = false;
				inDayScheduleEventEdit = true;
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				BEventSchedule objEventSchedule = (BEventSchedule) ((BZioplusCompiler) m_objKFConfig).getObjEventScheduleStore().get(
						"row" + actualDayScheduleEventIndex);
				BKFLable objKFLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get(
						"row" + (int) objEventSchedule.getLabelIndex());
				StringBuffer strTemp = new StringBuffer("        ");
				strTemp.replace(0, objKFLabel.getLabelName().length(), objKFLabel.getLabelName());
				int size = objKFLabel.getLabelName().toString().length();
				if (size < 8)
				{
					for (int i = size; i <= 7; i++)
						strTemp.setCharAt(i, '\0');
				}
				m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(118, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(120, m_bitSet);
				StringBuffer strTemp2 = new StringBuffer("    ");
				float timeRemaining = 0;
				if (m_objKFConfig.getObjToolConfig().getClockFormat() == 0.0f) {
					timeRemaining = 12;
				}
				strTemp2 = BFtoa.fToa(timeRemaining, 2, strTemp2, 2);
				m_bitSet = BLcdUtils.dispLabel7(strTemp2, m_bitSet);
				refresh(m_bitSet);
				SegmentsToBlink = 164;
				scheduleTask(BLINK_DISPLAY, RUN_IMMEDIATE); 
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispParamScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws the full parameter screen for pIndex and pushes it.
		 */
		void dispParamScreen() {
			try {
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
				// Segment 152 is set only when there is more than one item to step through:
				// visible parameters on screen 3, non-hidden parameters of the category on screen
				// 7, and non-hidden parameters on screen 5.
				if (m_currentScreen == 3 && BUIHelper.getNumberOfVisibleParam(m_objKFConfig) > 1)
				{
					m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				} else if (m_currentScreen == 7
						&& BUIHelper.getNumberOfNonHiddenParametersInCategory(m_objKFConfig) > 1)
				{
					m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				} else if (m_currentScreen == 5
						&& BUIHelper.getNumberOfNonHiddenParameters(m_objKFConfig) > 1)
				{
					m_bitSet = BLcdUtils.setDisplaySegments(152, m_bitSet);
				}
				dispParamInfoScreen(pIndex, 3);
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispParamScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws home screen 0 from the current home screen option and resets both screen fields to
		 * 0. The override display is drawn before dispHomeScreen, and the symbols for fan, system
		 * mode and occupancy follow it.
		 */
		void dispTenantHomeScreen() {
			try {
				int m_currentIndex = 0;
				isConfigurationUpdated = false;
				SegmentsToBlink = 163;
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
				m_currentIndex = (int) m_objKFConfig.getObjWMConfig().getCurrentHomeScreen();
				// An option of 0xff means no home screen is configured, so the splash task runs
				// instead of a home screen.
				if (m_currentIndex == 0xff) {
					isConfigurationValid = false;
					scheduleTask(SPLASH_SCREEN, RUN_IMMEDIATE);
				} else {
					m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
					m_currentScreen = 0;
					m_previousScreen = 0;
					BHSOptions objHS = (BHSOptions) m_objKFConfig.getObjHSOptionsStore().get(
							"row" + m_currentIndex);
					leftIndex = (int) objHS.getLeftIndex();
					rightIndex = (int) objHS.getRightIndex();
					middleIndex = (int) objHS.getMiddleIndex();
					// A timed override shows the time left of the committed option oldOccIndex
					// with segment 11; a permanent one shows the hold label, from middle alert row
					// 3 for BZioEnhCompiler configurations.
					if (isOverrideActive) {
						if (isTimedOverride) {
							dispOverrideTime(oldOccIndex);
							m_bitSet = BLcdUtils.setDisplaySegments(11, m_bitSet);
						} else {
							StringBuffer strOverride = new StringBuffer("HOLD");
							if (m_objKFConfig instanceof BZioEnhCompiler) {
								strOverride = new StringBuffer(getMiddleAlertLabel(3));
							}
							m_bitSet = BLcdUtils.dispLabel7(strOverride, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(35, m_bitSet);
						}
						// Setting the middle position to 255 keeps dispHomeScreen from drawing
						// over the override field.
						middleIndex = 255;
					}
					dispHomeScreen(leftIndex, rightIndex, middleIndex);
					dispFanInfo();
					PVID = (int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID();
					if ((PVID & 0xf000) == 0x3000) {
						sysModPVIDVal = varRead(PVID);
					}
					dispSysInfo();
					dispOccInfo();
					// Statistics are recomputed before numberOfVisibleParameters is read for
					// segments 154 and 153; 154 also needs a configured system mode PVID.
					BUIHelper.calculateParameterStatistics(m_objKFConfig);
					if ((int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID() != 0xFFFF)
					{
						if ((BKFParameterConfigInfo.numberOfVisibleParameters > 0)) {
							m_bitSet = BLcdUtils.setDisplaySegments(154, m_bitSet);
						}
					}
					if ((BKFParameterConfigInfo.numberOfVisibleParameters > 0)) {
						m_bitSet = BLcdUtils.setDisplaySegments(153, m_bitSet);
					}
					refresh(m_bitSet);
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispTenantHomeScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws home screen 1 from the current home screen option; unlike screen 0 it takes
		 * occupancy straight from the status PVID and shows no override field.
		 */
		void dispContractorHomeScreen() {
			try {
				isConfigurationUpdated = false;
				m_currentScreen = 1;
				m_previousScreen = m_currentScreen;
				SegmentsToBlink = 163;
				scheduleTask(BLINK_DISPLAY, CANCEL_TASK);
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				int m_currentIndex = (int) m_objKFConfig.getObjWMConfig().getCurrentHomeScreen();
				BHSOptions objHS = (BHSOptions) m_objKFConfig.getObjHSOptionsStore().get(
						"row" + m_currentIndex);
				leftIndex = (int) objHS.getLeftIndex();
				rightIndex = (int) objHS.getRightIndex();
				middleIndex = (int) objHS.getMiddleIndex();
				dispHomeScreen(leftIndex, rightIndex, middleIndex);
				dispFanInfo();
				dispSysInfo();
				// Occupied sets 110 and 111, unoccupied 109 and 110 and standby 108, while
				// 2.139095E09F clears them; without a status PVID the override and occupancy
				// segments are cleared.
				if ((int) m_objKFConfig.getObjToolConfig().getOccupancyStatusPVID() != 0xFFFF) {
					PVID = (int) m_objKFConfig.getObjToolConfig().getOccupancyStatusPVID();
					float curOccVal = varRead(PVID);
					if (curOccVal == 2.139095E09F) {
						clrOverrideStatusSymbols();
					} else if (curOccVal == m_objKFConfig.getObjKFEnums().getOccOccupied()) {
						m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
					} else if (curOccVal == m_objKFConfig.getObjKFEnums().getOccUnoccupied()) {
						m_bitSet = BLcdUtils.setDisplaySegments(109, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
					} else if (curOccVal == m_objKFConfig.getObjKFEnums().getOccStandby()) {
						m_bitSet = BLcdUtils.setDisplaySegments(108, m_bitSet);
					}
				} else {
					m_bitSet = BLcdUtils.clrDisplaySegment(158, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(35, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(110, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(111, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(108, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(109, m_bitSet);
				}
				// Segments 3, 159 and 155 appear only when there are several home screens, any
				// non-hidden parameter and any non-hidden category.
				if (numberOfHomeScreens > 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(3, m_bitSet);
				}
				if (BUIHelper.getNumberOfNonHiddenParameters(m_objKFConfig) > 0) {
					m_bitSet = BLcdUtils.setDisplaySegments(159, m_bitSet);
				}
				if (BUIHelper.getNumberOfNonHiddenCategories(m_objKFConfig) > 0) {
					m_bitSet = BLcdUtils.setDisplaySegments(155, m_bitSet);
				}
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispContractorHomeScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws override option occIndex and works out what committing it would write to the
		 * override PVID.
		 */
		void dispOverrideScreen() {
			try {
				BKFLable objLabel = null;
				int labelIndex = 0;
				StringBuffer strOccMode = null;
				StringBuffer strTemp = new StringBuffer("        ");
				// Cleared on every draw and set again below only for a timed occupied option when
				// a bypass time PVID is configured.
				isNciBypassTimeSet = false;
				m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
				m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
				if (numberOfOverrideOptions > 1) {
					BLcdUtils.setDisplaySegments(152, m_bitSet);
				}
				BOverrideOptions objOverOptions = (BOverrideOptions) m_objKFConfig.getObjOverrideOptionsStore().get(
						"row" + occIndex);
				labelIndex = (int) objOverOptions.getLabelIndex();
				objLabel = (BKFLable) m_objKFConfig.getObjKFLabelStore().get("row" + labelIndex);
				if (objLabel != null) {
					strOccMode = new StringBuffer(objLabel.getLabelName().toString());
				}
				strTemp.replace(0, strOccMode.length(), strOccMode.toString());
				int size = objLabel.getLabelName().toString().length();
				if (size < 8)
				{
					for (int i = size; i <= 7; i++)
						strTemp.setCharAt(i, '\0');
				}
				m_bitSet = BLcdUtils.dispLabel10(strTemp, m_bitSet);
				if ((int) objOverOptions.getOverride() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(35, m_bitSet);
				}
				if ((int) objOverOptions.getTimeRemaining() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(11, m_bitSet);
				}
				// The unoccupied, standby and occupied flags are checked in that order, so when
				// several are set the last one decides occOverPVIDVal. An occupied option of type
				// ordinal 0 writes the bypass value rather than occupied.
				if ((int) objOverOptions.getUnoccupied() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(109, m_bitSet);
					m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
					occOverPVIDVal = m_objKFConfig.getObjKFEnums().getOccUnoccupied();
				}
				if ((int) objOverOptions.getStandby() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(108, m_bitSet);
					occOverPVIDVal = m_objKFConfig.getObjKFEnums().getOccStandby();
				}
				if ((int) objOverOptions.getOccupied() == 1) {
					m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
					m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
					if (objOverOptions.getOverrideType().getEnum().getOrdinal() == 0) {
						occOverPVIDVal = m_objKFConfig.getObjKFEnums().getOccBypass();
					} else {
						occOverPVIDVal = m_objKFConfig.getObjKFEnums().getOccOccupied();
					}
				}
				// Timed options set isTimedOverride and draw a countdown; without a bypass time
				// PVID the countdown starts at the low value of the option's limits row, or 0 when
				// that row is missing.
				if (objOverOptions.getOverrideType().getEnum().getOrdinal() == 0) {
					isTimedOverride = true;
					if ((int) m_objKFConfig.getObjToolConfig().getNciBypassTimePVID() != 0xFFFF && (int) objOverOptions.getOccupied() == 1) {
						overTimePVIDVal = 0;
						isNciBypassTimeSet = true;
					} else {
						// Starts the override blink (162) only when nothing blinks; blink mode 162
						// redraws through this method, so each on-phase sets the countdown back to
						// the low limit.
						if (SegmentsToBlink == 163) {
							scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
							SegmentsToBlink = 162;
							scheduleTask(BLINK_DISPLAY, RUN_IMMEDIATE);
						}
						int limitIndex = (int) objOverOptions.getLimitIndex();
						BLimits objLimits = (BLimits) m_objKFConfig.getObjLimitsStore().get(
								"row" + limitIndex);
						int highLimit = 0;
						int lowLimit = 0;
						if (objLimits != null) {
							highLimit = (int) objLimits.getHighLimit();
							lowLimit = (int) objLimits.getLowLimit();
						}
						overTimePVIDVal = lowLimit;
					}
					dispOverrideTime(occIndex);
				} else {
					isTimedOverride = false;
				}
				BOverrideOptions objOverOptions1 = (BOverrideOptions) m_objKFConfig.getObjOverrideOptionsStore().get(
						"row" + occIndex);
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispOverrideScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Draws the system mode screen: the title label, the segments of the modes the configured
		 * system mode ordinal allows, and a blink on the segment of the current value.
		 */
		void dispSysModeScreen() {
			try {
				StringBuffer strTempSysMode = new StringBuffer("SYS[MODE");
				if (m_objKFConfig instanceof BZioEnhCompiler) {
					strTempSysMode = new StringBuffer(getTopAlertLabel(6));
				}
				// The LCD is cleared only when arriving from home; other arrivals draw over the
				// existing image.
				if (m_previousScreen == 0) {
					m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
				}
				m_bitSet = BLcdUtils.dispLabel10(strTempSysMode, m_bitSet);
				if ((int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID() != 0xFFFF) {
					m_bitSet = BLcdUtils.setDisplaySegments(23, m_bitSet);
					m_bitSet = BLcdUtils.setDisplaySegments(0, m_bitSet);
					m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
					m_bitSet = BLcdUtils.setDisplaySegments(79, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(59, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(95, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(83, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(91, m_bitSet);
					m_bitSet = BLcdUtils.clrDisplaySegment(55, m_bitSet);
					// Ordinal 1 allows the segments used for off and heat (83, 59), 2 off and cool
					// (83, 95), 3 off, heat and cool, 4 adds auto (91) and 5 adds emergency heat
					// (55), matching the value-to-segment mapping in dispSysInfo.
					switch (m_objKFConfig.getObjToolConfig().getSystemMode().getEnum().getOrdinal()) {
						case 1:
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
							break;
						case 2:
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(95, m_bitSet);
							break;
						case 3:
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(95, m_bitSet);
							break;
						case 4:
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(95, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(91, m_bitSet);
							break;
						case 5:
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(95, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(91, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(55, m_bitSet);
							break;
						default:
							break;
					}
					// The current value picks SegmentsToBlink; emergency heat blinks 55 together
					// with 59 through blink case 55. A value matching no enumeration value leaves
					// SegmentsToBlink as it was.
					if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeOff()) {
						SegmentsToBlink = 83;
					} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeAuto()) {
						SegmentsToBlink = 91;
					} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeCool()) {
						SegmentsToBlink = 95;
					} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeHeat()) {
						SegmentsToBlink = 59;
					} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeEmrHeat()) {
						SegmentsToBlink = 55;
						m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
					}
					// The refresh is cancelled so a redraw of another screen cannot replace the
					// blinking mode symbols, and the chosen segment is turned on before blinking
					// starts.
					scheduleTask(REFRESH_DISPLAY, CANCEL_TASK);
					m_bitSet = BLcdUtils.setDisplaySegments(SegmentsToBlink, m_bitSet);
					scheduleTask(BLINK_DISPLAY, RUN_IMMEDIATE);
				}
				if ((BKFParameterConfigInfo.numberOfVisibleParameters > 0)) {
					m_bitSet = BLcdUtils.setDisplaySegments(153, m_bitSet);
				}
				refresh(m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispSysModeScreen - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Sets the fan segments when a fan PVID is configured and the fan selection ordinal is not
		 * 0, otherwise clears them.
		 */
		void dispFanInfo() {
			try {
				if ((int) m_objKFConfig.getObjToolConfig().getFanSetpointPVID() != 0xFFFF && m_objKFConfig.getObjToolConfig().getFanSelection().getEnum().getOrdinal() != 0) {
					PVID = (int) m_objKFConfig.getObjToolConfig().getFanSetpointPVID();
					// A 0x3000 value is re-read and always shown; a locally held value is shown
					// only after the left key has changed it.
					if ((PVID & 0xf000) == 0x3000 || isFanToBeVisible) {
						m_bitSet = BLcdUtils.setDisplaySegments(4, m_bitSet);
					}
					if (m_currentScreen == 0) {
						m_bitSet = BLcdUtils.setDisplaySegments(2, m_bitSet);
					}
					if ((PVID & 0xf000) == 0x3000) {
						fanSetPtPVIDVal = varRead(PVID);
					}
					if ((PVID & 0xf000) == 0x3000 || isFanToBeVisible) {
						// Auto sets 9, off 10 and on 8, while speeds 1, 2 and 3 set 5, 5 and 6,
						// and 5 to 7.
						if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanAuto()) {
							m_bitSet = BLcdUtils.setDisplaySegments(9, m_bitSet);
						} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOff()) {
							m_bitSet = BLcdUtils.setDisplaySegments(10, m_bitSet);
						} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFanOn()) {
							m_bitSet = BLcdUtils.setDisplaySegments(8, m_bitSet);
						} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan1()) {
							m_bitSet = BLcdUtils.setDisplaySegments(5, m_bitSet);
						} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan2()) {
							m_bitSet = BLcdUtils.setDisplaySegments(5, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(6, m_bitSet);
						} else if (fanSetPtPVIDVal == m_objKFConfig.getObjKFEnums().getFan3()) {
							m_bitSet = BLcdUtils.setDisplaySegments(5, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(6, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(7, m_bitSet);
						}
					}
				} else {
					clrFanSymbols();
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispFanInfo - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Clears every segment that dispFanInfo can set.
		 */
		void clrFanSymbols() {
			try {
				m_bitSet = BLcdUtils.clrDisplaySegment(4, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(2, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(9, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(8, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(10, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(5, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(6, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(7, m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:clrFanSymbols - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Clears and redraws the system mode and status symbols; the status part sets 67 for cool,
		 * 71 for heat and both for reheat.
		 */
		void dispSysInfo() {
			try {
				float curSysModeStatus = 0.0f;
				clrSysModeSymbols();
				clrSysStatusSymbols();
				if ((int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID() != 0xFFFF) {
					// Segment 144 appears only on screen 0.
					if (m_currentScreen == 0) {
						m_bitSet = BLcdUtils.setDisplaySegments(144, m_bitSet);
					}
					m_bitSet = BLcdUtils.setDisplaySegments(79, m_bitSet);
					PVID = (int) m_objKFConfig.getObjToolConfig().getSysModeSetpointPVID();
					if ((PVID & 0xf000) == 0x3000) {
						sysModPVIDVal = varRead(PVID);
					}
					// The mode value's segment is drawn for 0x3000 PVIDs, or for locally held
					// values once a key has committed them.
					if ((PVID & 0xf000) == 0x3000 || isSysCmdToBeVisible) {
						if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeOff()) {
							m_bitSet = BLcdUtils.setDisplaySegments(83, m_bitSet);
						} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeAuto()) {
							m_bitSet = BLcdUtils.setDisplaySegments(91, m_bitSet);
						} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeCool()) {
							m_bitSet = BLcdUtils.setDisplaySegments(95, m_bitSet);
						} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeHeat()) {
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
						} else if (sysModPVIDVal == m_objKFConfig.getObjKFEnums().getSysModeEmrHeat()) {
							m_bitSet = BLcdUtils.setDisplaySegments(55, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
						}
					}
				}
				if ((int) m_objKFConfig.getObjToolConfig().getSystemStatusPVID() != 0xFFFF)
				{
					m_bitSet = BLcdUtils.setDisplaySegments(79, m_bitSet);
					PVID = (int) m_objKFConfig.getObjToolConfig().getSystemStatusPVID();
					curSysModeStatus = varRead(PVID);
					if (curSysModeStatus == m_objKFConfig.getObjKFEnums().getSysStatusCool()) {
						m_bitSet = BLcdUtils.setDisplaySegments(67, m_bitSet);
					} else if (curSysModeStatus == m_objKFConfig.getObjKFEnums().getSysStatusHeat()) {
						m_bitSet = BLcdUtils.setDisplaySegments(71, m_bitSet);
					} else if (curSysModeStatus == m_objKFConfig.getObjKFEnums().getSysStatusReheat()) {
						m_bitSet = BLcdUtils.setDisplaySegments(67, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(71, m_bitSet);
					}
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispSysInfo - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Clears the mode segments that dispSysInfo and dispSysModeScreen set, plus segments 154
		 * and 144 from the home screens.
		 */
		void clrSysModeSymbols() {
			try {
				m_bitSet = BLcdUtils.clrDisplaySegment(59, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(95, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(83, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(91, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(55, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(79, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(154, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(144, m_bitSet);
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:clrSysModeSymbols - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		void clrSysStatusSymbols() {
			m_bitSet = BLcdUtils.clrDisplaySegment(67, m_bitSet);
			m_bitSet = BLcdUtils.clrDisplaySegment(71, m_bitSet);
		}

		/**
		 * On screen 0 draws the override indicator (158 when an override can be chosen, with 156,
		 * 35 and for timed overrides 11 while one is active), then redraws the occupancy symbols
		 * on every screen.
		 */
		void dispOccInfo() {
			try {
				float curOccVal = 0.0f;
				if (m_currentScreen == 0) {
					if ((int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID() != 0xFFFF && numberOfOverrideOptions > 0
					) {
						if (isOverrideActive) {
							m_bitSet = BLcdUtils.setDisplaySegments(156, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(158, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(35, m_bitSet);
							if (isTimedOverride) {
								m_bitSet = BLcdUtils.setDisplaySegments(11, m_bitSet);
							}
						} else {
							m_bitSet = BLcdUtils.clrDisplaySegment(156, m_bitSet);
							m_bitSet = BLcdUtils.setDisplaySegments(158, m_bitSet);
						}
					} else {
						m_bitSet = BLcdUtils.clrDisplaySegment(158, m_bitSet);
						m_bitSet = BLcdUtils.clrDisplaySegment(156, m_bitSet);
						m_bitSet = BLcdUtils.clrDisplaySegment(35, m_bitSet);
						m_bitSet = BLcdUtils.clrDisplaySegment(11, m_bitSet);
					}
				}
				// The four occupancy segments are cleared first, so a missing status PVID leaves
				// them off.
				m_bitSet = BLcdUtils.clrDisplaySegment(110, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(111, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(108, m_bitSet);
				m_bitSet = BLcdUtils.clrDisplaySegment(109, m_bitSet);
				if ((int) m_objKFConfig.getObjToolConfig().getOccupancyStatusPVID() != 0xFFFF) {
					PVID = (int) m_objKFConfig.getObjToolConfig().getOccupancyStatusPVID();
					curOccVal = varRead(PVID);
					if ((int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID() != 0xFFFF) {
						PVID = (int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID();
						// occOverPVIDVal is replaced by the value read back from the override
						// PVID. With the commanded override setting at 0 the status value is
						// shown; otherwise an active override shows the override value.
						occOverPVIDVal = varRead(PVID);
						if ((int) m_objKFConfig.getObjToolConfig().getCommandedOverride() == 0) {
							displayOverrideStatusSymbols(curOccVal);
						} else {
							if (isOverrideActive) {
								displayOverrideStatusSymbols(occOverPVIDVal);
							} else {
								displayOverrideStatusSymbols(curOccVal);
							}
						}
					} else {
						displayOverrideStatusSymbols(curOccVal);
					}
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispOccInfo - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Occupied and bypass both show 110 and 111, unoccupied 109 and 110 and standby 108;
		 * 2.139095E09F or any other value clears all four.
		 */
		void displayOverrideStatusSymbols(float curOccVal) {
			try {
				if (curOccVal == 2.139095E09F) {
					clrOverrideStatusSymbols();
				} else {
					if (curOccVal == m_objKFConfig.getObjKFEnums().getOccOccupied()
							|| curOccVal == m_objKFConfig.getObjKFEnums().getOccBypass()) {
						m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
					} else if (curOccVal == m_objKFConfig.getObjKFEnums().getOccUnoccupied()) {
						m_bitSet = BLcdUtils.setDisplaySegments(109, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
					} else if (curOccVal == m_objKFConfig.getObjKFEnums().getOccStandby()) {
						m_bitSet = BLcdUtils.setDisplaySegments(108, m_bitSet);
					} else {
						clrOverrideStatusSymbols();
					}
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:displayOverrideStatusSymbols - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		void clrOverrideStatusSymbols() {
			m_bitSet = BLcdUtils.clrDisplaySegment(110, m_bitSet);
			m_bitSet = BLcdUtils.clrDisplaySegment(111, m_bitSet);
			m_bitSet = BLcdUtils.clrDisplaySegment(108, m_bitSet);
			m_bitSet = BLcdUtils.clrDisplaySegment(109, m_bitSet);
		}

		/**
		 * Draws the time left of override option overrideIndex, only for type ordinal 0, and
		 * pushes the image.
		 */
		void dispOverrideTime(int overrideIndex) {
			try {
				StringBuffer strOverrideTime = new StringBuffer("    ");
				BOverrideOptions objOverOptions = (BOverrideOptions) m_objKFConfig.getObjOverrideOptionsStore().get(
						"row" + overrideIndex);
				if (objOverOptions.getOverrideType().getOrdinal() == 0)
				{
					if ((int) objOverOptions.getColon() == 1) {
						m_bitSet = BLcdUtils.setDisplaySegments(120, m_bitSet);
						// minutes shown as hh.mm
						float dispOverTimePVIDVal = (int) overTimePVIDVal / 60 + (int) overTimePVIDVal % 60 / 100.0f;
						// For 135 minutes, 135 / 60 = 2 and 135 % 60 = 15, giving 2 + 15 / 100 =
						// 2.15; above 99.59, that is 99 hours 59 minutes, the field shows dashes.
						if (dispOverTimePVIDVal > 99.59) {
							strOverrideTime = new StringBuffer("----");
						} else {
							strOverrideTime = BFtoa.fToa(dispOverTimePVIDVal, 2, strOverrideTime, 2);
						}
						m_bitSet = BLcdUtils.dispLabel7(strOverrideTime, m_bitSet);
						isOverrideInDays = false;
					} else {
						// Without a colon the count is drawn as a whole number and
						// isOverrideInDays makes the tick lower it once every 1440 minutes.
						strOverrideTime = BFtoa.fToa(overTimePVIDVal, 0, strOverrideTime, 2);
						m_bitSet = BLcdUtils.dispLabel7(strOverrideTime, m_bitSet);
						isOverrideInDays = true;
					}
					refresh(m_bitSet);
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:dispOverrideTime - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Blanks the LCD and pushes the empty image at once; the left and middle handlers call it
		 * before drawing the saving label.
		 */
		void turnOFFAll() {
			m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
			refresh(m_bitSet);
			return;
		}

		/**
		 * Starts or cancels one of the four timer tasks; lDelay is in seconds and 0 (CANCEL_TASK)
		 * means cancel. java.util.Timer refuses a task already scheduled or cancelled with
		 * IllegalStateException, so the refresh, splash and override start paths catch that,
		 * cancel the old instance and schedule a new one, and every cancel path swaps in a new
		 * instance.
		 */
		public void scheduleTask(int nFunctionName, long lDelay) { 
			try {
				// Seconds to milliseconds: RUN_IMMEDIATE becomes 1000 ms and the saving delay of 2
				// becomes 2000 ms.
				lDelay = lDelay * 1000;
				switch (nFunctionName) {
					case REFRESH_DISPLAY:
						if (lDelay != CANCEL_TASK)
						{
							try {
								// A one-shot task that has run, or is still pending, cannot be
								// scheduled again, so this call throws and the catch replaces the
								// task; a pending refresh is thus replaced, so repeated requests
								// restart the delay rather than stacking.
								refreshCommonTimer.schedule(objRefreshTimerTask, lDelay);
							} catch (Exception e) {
								if (objRefreshTimerTask.cancel()) {
									BUtilityClass.LOG.trace("CATCH 1 RefreshTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace("CATCH 1 RefreshTimerTask cancel FAILURE");
								}
								try {
									BUtilityClass.LOG.trace("Start new RefreshScreenTimerTask!!!");
									objRefreshTimerTask = new RefreshScreenTimerTask();
									refreshCommonTimer.schedule(objRefreshTimerTask, lDelay);
								} catch (RuntimeException objExp) {
									objExp.printStackTrace();
									BUtilityClass.LOG.trace("CATCH 2 RefreshTimerTask");
								}
							}
						}
						else {
							// Cancelling a task that already ran returns false and is only logged;
							// the new instance is created either way.
							try {
								if (objRefreshTimerTask.cancel()) {
									BUtilityClass.LOG.trace(" RefreshTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace(" RefreshTimerTask cancel FAILURE");
								}
								objRefreshTimerTask = new RefreshScreenTimerTask();
							} catch (RuntimeException objExcp) {
								BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
							}
						}
						break;
					case SPLASH_SCREEN:
						if (lDelay != CANCEL_TASK)
						{
							try {
								// Runs after lDelay and then every 1000 ms until cancelled.
								splashCommonTimer.schedule(objSplashTimerTask, lDelay, HALF_SECOND * 2); 
							} catch (Exception e) {
								BUtilityClass.LOG.trace("BKFStateMachine : scheduleTask :: SPLASH_SCREEN- timer exception");
								if (objSplashTimerTask.cancel()) {
									BUtilityClass.LOG.trace("CATCH 1 objSplashTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace("CATCH 1 objSplashTimerTask cancel FAILURE");
								}
								try {
									BUtilityClass.LOG.trace("Start new DisplaySplashScreenTimerTask !!!");
									objSplashTimerTask = new DisplaySplashScreenTimerTask();
									splashCommonTimer.schedule(objSplashTimerTask, lDelay, HALF_SECOND * 2); 
								} catch (RuntimeException objExp) {
									BUtilityClass.LOG.trace(e.getMessage(), e);
									BUtilityClass.LOG.trace("CATCH 2 DisplaySplashScreenTimerTask");
								}
							}
						}
						else {
							try {
								if (objSplashTimerTask.cancel()) {
									BUtilityClass.LOG.trace(" objSplashTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace(" objSplashTimerTask cancel FAILURE");
								}
								objSplashTimerTask = new DisplaySplashScreenTimerTask();
							} catch (RuntimeException objExcp) {
								BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
							}
						}
						break;
					case BLINK_DISPLAY:
						if (lDelay != CANCEL_TASK)
						{
							try {
								// The blink task ignores lDelay: it first runs after 500 ms and
								// repeats every 500 ms. If the call is refused, the instance is
								// only cancelled here; a new one comes from the next CANCEL_TASK
								// request.
								blinkCommonTimer.scheduleAtFixedRate(objBlinkTimerTask, HALF_SECOND, HALF_SECOND);
							} catch (Exception e) {
								BUtilityClass.LOG.trace("scheduleTask :: BLINK_DISPLAY- timer exception");
								if (objBlinkTimerTask.cancel()) {
									BUtilityClass.LOG.trace("CATCH BlinkTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace("CATCH BlinkTimerTask cancel FAILURE");
								}
							}
						}
						else {
							try {
								if (objBlinkTimerTask.cancel()) {
									BUtilityClass.LOG.trace(" BlinkTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace(" BlinkTimerTask cancel FAILURE");
								}
								objBlinkTimerTask = new BlinkScreenTimerTask();
							} catch (RuntimeException objExcp) {
								BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
							}
						}
						break;
					case OVERRIDE_TIMETICK:
						if (lDelay != CANCEL_TASK)
						{
							BUtilityClass.LOG.trace("Starting OVERRIDE_TIMETICK:: nDelay=" + lDelay
									+ " currentThread() = " + Thread.currentThread().getName());
							try {
								// The first tick runs at once (delay 0) and lowers the count by
								// one, so the count is raised first to keep the starting value: 30
								// becomes 31 and the immediate tick brings it back to 30.
								// Day-based and bypass-time countdowns are not raised.
								if (!isOverrideInDays && !isNciBypassTimeSet) {
									overTimePVIDVal++;
								}
								// The period is fixed at 60000 ms whatever delay was passed.
								overrideCommonTimer.scheduleAtFixedRate(objOverrideTimerTask, 0, 60000);
							} catch (Exception e) {
								BUtilityClass.LOG.trace("scheduleTask :: OVERRIDE_TIMETICK- timer exception");
								if (objOverrideTimerTask.cancel()) {
									BUtilityClass.LOG.trace("catch objOverrideTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace("catch objOverrideTimerTask cancel FAILURE");
								}
								try {
									BUtilityClass.LOG.trace("Start new OverrideTimeTickTimerTask!!!");
									objOverrideTimerTask = new OverrideTimeTickTimerTask();
									overrideCommonTimer.scheduleAtFixedRate(objOverrideTimerTask, 0, 60000);
								} catch (RuntimeException objExp) {
									objExp.printStackTrace();
									BUtilityClass.LOG.trace("CATCH 2 OverrideTimeTickTimerTask");
								}
							}
						}
						else {
							// Cancelling also restarts the day counter at 1440 minutes for the
							// next override.
							minutesCount = 24 * 60;
							try {
								if (objOverrideTimerTask.cancel()) {
									BUtilityClass.LOG.trace(" objOverrideTimerTask cancel SUCCESS");
								} else {
									BUtilityClass.LOG.trace(" objOverrideTimerTask cancel FAILURE");
								}
								objOverrideTimerTask = new OverrideTimeTickTimerTask();
							} catch (RuntimeException objExcp) {
								BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
							}
						}
						break;
					default:
						break;
				}
			} catch (Exception objExcp) {
				BUtilityClass.LOG.trace("BKFStateMachine:scheduleTask - unhandled exception");
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * One-shot task that redraws the current screen on the refresh timer's thread.
		 */
		class RefreshScreenTimerTask extends TimerTask {
			public RefreshScreenTimerTask() {
				super();
				// Counts created instances in the static counter shared by all machines.
				refreshTaskCount += 1;
			}

			public void run() {
				refreshScreen();
			}

			/**
			 * Screens 0 and 1 are redrawn through their home screen methods and 3 and 7 through
			 * dispParamScreen; any other screen just has its current image pushed again.
			 */
			void refreshScreen() {
				try {
					if (m_currentScreen == 0) {
						dispTenantHomeScreen();
					} else if (m_currentScreen == 1) {
						dispContractorHomeScreen();
					} else if (m_currentScreen == 3 || m_currentScreen == 7) {
						dispParamScreen();
					}
					else {
						refresh(m_bitSet);
					}
				} catch (Exception objExcp) {
					BUtilityClass.LOG.trace("BKFStateMachine:refreshScreen - unhandled exception");
					BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
				}
			}
		}

		/**
		 * Blink task run every 500 ms: it flips blinkTick, draws what SegmentsToBlink names on the
		 * on-phase, clears it on the off-phase and pushes the image.
		 */
		class BlinkScreenTimerTask extends TimerTask {
			public BlinkScreenTimerTask() {
				super();
				blinkTaskCount += 1;
			}

			public void run() {
				blinkScreen();
			}

			void blinkScreen() {
				try {
					blinkTick ^= 1;
					switch (SegmentsToBlink) {
						// Emergency heat blinks its two segments together.
						case 55:
							if (blinkTick > 0) {
								m_bitSet = BLcdUtils.setDisplaySegments(59, m_bitSet);
								m_bitSet = BLcdUtils.setDisplaySegments(55, m_bitSet);
							} else {
								m_bitSet = BLcdUtils.clrDisplaySegment(59, m_bitSet);
								m_bitSet = BLcdUtils.clrDisplaySegment(55, m_bitSet);
							}
							break;
						case 59:
						case 83:
						case 91:
						case 95:
							if (blinkTick > 0) {
								m_bitSet = BLcdUtils.setDisplaySegments(SegmentsToBlink, m_bitSet);
							} else {
								m_bitSet = BLcdUtils.clrDisplaySegment(SegmentsToBlink, m_bitSet);
							}
							break;
						// Value blink: the on-phase redraws parameter BlinkIndex through
						// dispParamInfoScreen, which does not re-read the value while
						// SegmentsToBlink is 161; the off-phase blanks the value field with four
						// spaces and clears segments 120, 128 and 136 that the value drawing may
						// have set.
						case 161:
							if (blinkTick > 0) {
								dispParamInfoScreen(BlinkIndex, 3);
							} else {
								m_bitSet = BLcdUtils.clrDisplaySegment(136, m_bitSet);
								m_bitSet = BLcdUtils.clrDisplaySegment(128, m_bitSet);
								m_bitSet = BLcdUtils.clrDisplaySegment(120, m_bitSet);
								m_bitSet = BLcdUtils.dispLabel7(new StringBuffer("    "), m_bitSet);
							}
							break;
						// Override blink: the on-phase redraws the whole override screen, which
						// pushes the image itself, and the off-phase blanks the time field and
						// segment 120.
						case 162:
							if (blinkTick > 0) {
								dispOverrideScreen();
							} else {
								m_bitSet = BLcdUtils.clrDisplaySegment(120, m_bitSet);
								m_bitSet = BLcdUtils.dispLabel7(new StringBuffer("    "), m_bitSet);
							}
							break;
						// 163 means nothing blinks, but the image is still pushed.
						case 163:
							break;
						// Day event edit: the on-phase redraws only while inDayScheduleEventEdit
						// is set, while the off-phase clears the occupancy segments or the time
						// field in any case.
						case 164:
							if (blinkTick > 0) {
								if (inDayScheduleEventEdit) {
									if (inDayScheduleBlinkImage) {
										m_bitSet = BLcdUtils.setDisplaySegments(110, m_bitSet);
										m_bitSet = BLcdUtils.setDisplaySegments(111, m_bitSet);
									} else {
										float timeRemaining = 0;
										StringBuffer strTemp2 = new StringBuffer("    ");
										if (m_objKFConfig.getObjToolConfig().getClockFormat() == 0.0f) {
											timeRemaining = 12;
										}
										strTemp2 = BFtoa.fToa(timeRemaining, 2, strTemp2, 2);
										m_bitSet = BLcdUtils.dispLabel7(strTemp2, m_bitSet);
									}
								}
							}
							else {
								if (inDayScheduleBlinkImage) {
									m_bitSet = BLcdUtils.clrDisplaySegment(110, m_bitSet);
									m_bitSet = BLcdUtils.clrDisplaySegment(111, m_bitSet);
								} else {
									m_bitSet = BLcdUtils.dispLabel7(new StringBuffer("    "), m_bitSet);
								}
							}
							break;
						default:
							// Any other SegmentsToBlink value returns without pushing the image.
							return;
					}
					refresh(m_bitSet);
				} catch (Exception objExcp) {
					BUtilityClass.LOG.trace("BKFStateMachine:blinkScreen - unhandled exception");
					BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
				}
			}
		}

		/**
		 * Minute tick for timed overrides: it lowers the count, ends the override when the count
		 * reaches 0, and asks for a refresh so the home screen shows the new time.
		 */
		class OverrideTimeTickTimerTask extends TimerTask {
			public OverrideTimeTickTimerTask() {
				super();
				overrideTaskCount += 1;
			}

			public void run() {
				overrideTimeTick();
			}

			void overrideTimeTick() {
				try {
					// In day mode the count drops once every 1440 ticks, when minutesCount runs
					// down to 0 and is reset.
					if (!isOverrideInDays) {
						overTimePVIDVal--;
					} else {
						minutesCount--;
						if (minutesCount == 0) {
							minutesCount = 24 * 60;
							overTimePVIDVal--;
						}
					}
					// The count moves only in whole steps from a whole start value, so the exact
					// test with 0 is met when it started positive. Ending writes the null
					// occupancy value and cancels this task from inside its own run.
					if (overTimePVIDVal == 0) {
						isOverrideActive = false;
						varWrite((int) m_objKFConfig.getObjToolConfig().getOccupancyOverridePVID(), m_objKFConfig.getObjKFEnums().getOccNull());
						scheduleTask(OVERRIDE_TIMETICK, CANCEL_TASK);
					}
					overrideRefresh = true;
					// Refresh after 1000 ms to show the new count.
					scheduleTask(REFRESH_DISPLAY, RUN_IMMEDIATE);
				} catch (Exception objExcp) {
					BUtilityClass.LOG.trace("BKFStateMachine:overrideTimeTick - unhandled exception");
					BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
				}
			}
		}

		/**
		 * Splash task run every second while the configuration has no usable home screen,
		 * alternating between a load prompt and a readings view.
		 */
		class DisplaySplashScreenTimerTask extends TimerTask {
			DisplaySplashScreenTimerTask() {
				super();
			}

			public void run() {
				displaySplashScreen();
			}

			void displaySplashScreen() {
				try {
					StringBuffer tempValue = new StringBuffer("    ");
					StringBuffer strSys = new StringBuffer("    ");
					StringBuffer strTemp1 = new StringBuffer("        ");
					// blinkTick is flipped at the end of each run, so runs alternate; the prompt
					// uses top and middle alert row 0 for BZioEnhCompiler configurations.
					if (blinkTick > 0) {
						m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
						StringBuffer strUpgrade = new StringBuffer("[PLEASE[");
						StringBuffer strLoad = new StringBuffer("LOAD");
						if (m_objKFConfig instanceof BZioEnhCompiler) {
							strUpgrade = new StringBuffer(getTopAlertLabel(0));
							strLoad = new StringBuffer(getMiddleAlertLabel(0));
						}
						m_bitSet = BLcdUtils.dispLabel10(strUpgrade, m_bitSet);
						m_bitSet = BLcdUtils.dispLabel7(strLoad, m_bitSet);
						refresh(m_bitSet);
					} else {
						// Readings view: PVID 0x2000 with one decimal in the middle field, with
						// segments 31 and 19 that dispParamInfoScreen uses for the middle room and
						// temperature flags.
						m_bitSet = BLcdUtils.clearLCDBuffer(m_bitSet);
						paramPVIDVal = varRead(0x2000);
						tempValue = BFtoa.fToa(paramPVIDVal, 1, tempValue, 2);
						m_bitSet = BLcdUtils.dispLabel7(tempValue, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(31, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(19, m_bitSet);
						paramPVIDVal = varRead(0x2001);
						// PVID 0x2001 with no decimals, right-aligned and appended after four
						// spaces in the top field, with segment 43 that dispParamInfoScreen uses
						// for the humidity flag.
						tempValue = BFtoa.fToa(paramPVIDVal, 0, strTemp1, 1);
						strTemp1.replace(0, tempValue.length(), tempValue.toString());
						strSys = strSys.append(strTemp1);
						m_bitSet = BLcdUtils.dispLabel10(strSys, m_bitSet);
						m_bitSet = BLcdUtils.setDisplaySegments(43, m_bitSet);
						refresh(m_bitSet);
					}
					blinkTick ^= 1;
				} catch (Exception objExcp) {
					BUtilityClass.LOG.trace("BKFStateMachine:displaySplashScreen - unhandled exception");
					BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
				}
			}
		}

		/**
		 * Hands the image to the display object; with no display set this throws
		 * NullPointerException, which the calling method's catch logs.
		 */
		void refresh(BBitSet lcdBits) {
			m_objKFDisplay.refresh(lcdBits);
		}

		/**
		 * Screens 0 and 3 need the editable flag and a limits row (limit index not 255); screens 1
		 * and 7 need only the limits row; every other screen returns false.
		 */
		boolean isParameterEditable(int index) {
			boolean retValue = false;
			BParameter objParam = (BParameter) m_objKFConfig.getObjParameterStore().get("row" + index);
			if (m_currentScreen == 0 || m_currentScreen == 3) {
				if (((int) objParam.getEditable()) == 1 && ((int) objParam.getLimitIndex() != 255)) {
					retValue = true;
				}
			} else if ((m_currentScreen == 1 || m_currentScreen == 7)) {
				if ((int) objParam.getLimitIndex() != 255) {
					retValue = true;
				}
			}
			return retValue;
		}

		// the upper nibble of a PVID selects the source: 0x3000 wall module setpoints, 0x4000 sensor calibration
		float varRead(int PVID) {
			// The low 12 bits select the row, so PVID 0x3005 reads setpoint row5 and 0x4002 reads
			// getCo2Calibration. A missing setpoint row or a 0x4000 index above 2 gives 0.0, and
			// any other upper nibble gives 2.139095E09F, which several display methods compare
			// against.
			int nVarIndex = 0xfff & PVID;
			float nVarReadVal = 0.0f;
			BWMSetPoints objWmSetPoints = null;
			switch (PVID & 0xf000) {
				case 0x3000:
					objWmSetPoints = (BWMSetPoints) m_objKFConfig.getObjWMSetPointsStore().get("row" + nVarIndex);
					if(objWmSetPoints != null){
						nVarReadVal = objWmSetPoints.getValue();
					}
					break;
				case 0x4000:
					if(nVarIndex == 0) {
						nVarReadVal = m_objKFConfig.getObjSensorCalibration().getTempCalibration();
					} else if(nVarIndex == 1) {
						nVarReadVal = m_objKFConfig.getObjSensorCalibration().getHumidityCalibration();
					} else if(nVarIndex == 2) {
						nVarReadVal = m_objKFConfig.getObjSensorCalibration().getCo2Calibration();
					}
					break;
				default:
					nVarReadVal = 2.139095E09F;
			}
			return nVarReadVal;
		}

		/**
		 * Writes writeVal to the store chosen as in varRead and returns true only when the stored
		 * value actually changed; an equal value, a missing setpoint row, an index above 2 or any
		 * other upper nibble returns false without writing. The key handlers use the result to
		 * decide whether to show the saving label.
		 */
		boolean varWrite(int PVID , float writeVal) {
			int nVarIndex = (0xFFF & PVID);
			BWMSetPoints objWmSetPoints = null;
			boolean nVarStatus = false;
			switch (PVID &0xF000) {
				case 0x3000:
					objWmSetPoints = (BWMSetPoints) m_objKFConfig.getObjWMSetPointsStore().get("row" + nVarIndex);
					if(objWmSetPoints != null){
						if(objWmSetPoints.getValue() != writeVal){
							objWmSetPoints.setValue(writeVal);
							// The changed setpoint object is set back into its store under the
							// same row name.
							m_objKFConfig.getObjWMSetPointsStore().set("row" + nVarIndex, objWmSetPoints);
							nVarStatus = true ;
						}
					} else {
						nVarStatus = false;
					}
					break;
				case 0x4000:
					if(nVarIndex == 0) {
						if(m_objKFConfig.getObjSensorCalibration().getTempCalibration() != writeVal) {
							m_objKFConfig.getObjSensorCalibration().setTempCalibration(writeVal);
							nVarStatus = true ;
						}
					} else if(nVarIndex == 1) {
						if(m_objKFConfig.getObjSensorCalibration().getHumidityCalibration() != writeVal) {
							m_objKFConfig.getObjSensorCalibration().setHumidityCalibration(writeVal);
							nVarStatus = true ;
						}
					} else if(nVarIndex == 2) {
						if(m_objKFConfig.getObjSensorCalibration().getCo2Calibration() != writeVal) {
							m_objKFConfig.getObjSensorCalibration().setCo2Calibration(writeVal);
							nVarStatus = true ;
						}
					} else {
						nVarStatus = false;
					}
					break;
				default:
					nVarStatus = false;
			}
			return nVarStatus;
		}

		/**
		 * Cancels the timers when the garbage collector finalizes this object.
		 */
		protected void finalize() {
			try {
				cancelAllTimers();
			} catch (RuntimeException objExcp) {
				BUtilityClass.LOG.trace(objExcp.getMessage(), objExcp);
			}
		}

		/**
		 * Cancels each timer, which discards its scheduled tasks, and nulls the field so a second
		 * call does nothing; scheduleTask then fails until powerUpNavigation creates new timers.
		 */
		public void cancelAllTimers() {
			try {
				if (refreshCommonTimer != null) {
					refreshCommonTimer.cancel();
					refreshCommonTimer = null;
				}
				if (blinkCommonTimer != null) {
					blinkCommonTimer.cancel();
					blinkCommonTimer = null;
				}
				if (splashCommonTimer != null) {
					splashCommonTimer.cancel();
					splashCommonTimer = null;
				}
				if (overrideCommonTimer != null) {
					overrideCommonTimer.cancel();
					overrideCommonTimer = null;
				}
			} catch (RuntimeException objExcp) {
				BUtilityClass.LOG.trace(" Timers are not yet created ");
			}
		}

		/**
		 * Returns the divisor that limits the decimals shown for parameter pIndex in middle or
		 * full fields (alignment 2 or 3), and 1 otherwise. One-decimal parameters get 10 below
		 * -99.9 or above 999.9. Two-decimal parameters get 1 above -9.99 up to 99.99, 10 above
		 * 99.99 up to 999.9 or from -99.99 up to below -9.99, and 100 above 999.9 up to 9999 or
		 * from -999.99 up to below -99.99; 250.5 gives 10 and so one decimal. Values outside these
		 * ranges keep 1.
		 */
		int getScalingFactor(int categoryIndex, int alignment) {
			int dilutionFactor = 1;
			BParameter objParam = null;
			if (alignment == 2 || alignment == 3) {
				objParam = (BParameter) m_objKFConfig.getObjParameterStore().get("row" + pIndex);
				if ((int) objParam.getDecimal1() == 1) {
					if (paramPVIDVal < -99.9f) {
						dilutionFactor = 10;
					} else if (paramPVIDVal > 999.9) {
						dilutionFactor = 10;
					}
				} else if ((int) objParam.getDecimal2() == 1) {
					if (paramPVIDVal > 999.9 && paramPVIDVal <= (double) 9999) {
						dilutionFactor = 100;
					} else if (paramPVIDVal > 99.99 && paramPVIDVal <= 999.9) {
						dilutionFactor = 10;
					} else if (paramPVIDVal > -9.99 && paramPVIDVal <= 99.99) {
						dilutionFactor = 1;
					} else if (paramPVIDVal >= -99.99 && paramPVIDVal < -9.99) {
						dilutionFactor = 10;
					} else if (paramPVIDVal >= -999.99 && paramPVIDVal < -99.99) {
						dilutionFactor = 100;
					}
				}
			}
			return dilutionFactor;
		}

		/**
		 * Returns the label of an enumerated parameter: its limit index selects the enumeration
		 * row, whose default label index selects the label. The label is the default one whatever
		 * paramPVIDVal holds; a missing parameter gives an empty string.
		 */
		private final String getEnumLabel(int nPIndex) {
			String m_returnvalue = "";
			int nlimitIndex = 255;
			int nEnumIndex = 255;
			BParameter objParameter = (BParameter) m_objKFConfig.getObjParameterStore().get("row" + nPIndex);
			if (objParameter != null) {
				nlimitIndex = (int) objParameter.getLimitIndex();
				BEnumeration objEnum = (BEnumeration) m_objKFConfig.getObjEnumerationStore().get(
						"row" + nlimitIndex);
				nEnumIndex = (int) objEnum.getDefaultLabelIndex();
				BEnumerationLabel objEnumLabel = (BEnumerationLabel) m_objKFConfig.getObjEnumerationLabelStore().get(
						"row" + nEnumIndex);
				m_returnvalue = objEnumLabel.getLabelName();
			}
			return m_returnvalue;
		}

		/**
		 * Fetches top alert label row nAlert from a BZioEnhCompiler configuration and pads it with
		 * '\0' up to eight characters, so a five-character label gets three. Callers test
		 * instanceof BZioEnhCompiler first, because the cast throws for other configurations.
		 */
		private final String getTopAlertLabel(int nAlert) {
			String m_returnvalue = "";
			BTopAlphaNumericAlertLabel objTopAlphaAlert = null;
			objTopAlphaAlert = (BTopAlphaNumericAlertLabel) ((BZioEnhCompiler) m_objKFConfig).getObjTopAlphaNumericAlertLabelStore().get(
					"row" + nAlert);
			int size = objTopAlphaAlert.getAlertLabel().length();
			m_returnvalue = objTopAlphaAlert.getAlertLabel();
			if (size < 8) {
				for (int i = size; i <= 7; i++)
					m_returnvalue = m_returnvalue + '\0';
			}
			return m_returnvalue;
		}

		/**
		 * Middle alert labels shorter than four characters get spaces while i <= 4, so a
		 * two-character label ends five characters long; labels of four or more are returned as
		 * stored.
		 */
		private final String getMiddleAlertLabel(int nAlert) {
			String m_returnvalue = "";
			BMiddleAlphaNumericAlertLabel objMiddleAlphaAlert = null;
			objMiddleAlphaAlert = (BMiddleAlphaNumericAlertLabel) ((BZioEnhCompiler) m_objKFConfig).getObjMiddleAlphaNumericAlertLabelStore().get(
					"row" + nAlert);
			int size = objMiddleAlphaAlert.getAlertLabel().length();
			m_returnvalue = objMiddleAlphaAlert.getAlertLabel();
			if (size < 4) {
				for (int i = size; i <= 4; i++)
					m_returnvalue = m_returnvalue + ' ';
			}
			return m_returnvalue;
		}

		/**
		 * Resets the day schedule state and flags and creates the first instance of each timer
		 * task. The tasks are inner classes bound to this object, so they read and change its
		 * fields from the timer threads.
		 */
		private final void initializeFields() {
			currentDayScheduleIndex = 0;
			currentDayScheduleEventIndex = 0;
			actualDayScheduleEventIndex = 0;
			inDaySchedule = false;
			inDayScheduleEvent = false;
			inDayScheduleEventEdit = false;
			inDayScheduleBlinkImage = false;
			isConfigurationUpdated = false;
			isConfigurationValid = true;
			objBlinkTimerTask = new BlinkScreenTimerTask();
			objSplashTimerTask = new DisplaySplashScreenTimerTask();
			objOverrideTimerTask = new OverrideTimeTickTimerTask();
			objRefreshTimerTask = new RefreshScreenTimerTask();
			// Starting at 163 means nothing blinks, so the first screen that wants a blink starts
			// the task.
			SegmentsToBlink = 163;
		}

		/**
		 * Builds a machine with no configuration, no display and no timers; setKFConfigObject,
		 * setKFDisplayObject and powerUpNavigation must follow before key presses or timer tasks
		 * can draw anything.
		 */
		public BKFStateMachine() {
			initializeFields();
			leftIndex = 0;
			rightIndex = 0;
			middleIndex = 0;
			pIndex = 0;
			occIndex = 0;
			oldOccIndex = 0;
			blinkTick = 0;
			isConfigurationUpdated = false;
			m_bitSet = BBitSet.EMPTY;
			// The day counter for overrides in days starts at 24 * 60 = 1440 minutes.
			minutesCount = 24 * 60;
			blinkTick = 0;
			PVID = 0x7F7FFFFE;
			isNciBypassTimeSet = false;
			fanSetPtPVIDVal = 2;
		}
	}
