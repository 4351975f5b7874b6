/*
 * Drives a settings pane of yes/no radio-button pairs that decide whether schedule and
 * controller-time settings are enabled and how tenants may view or edit them, plus a choice among
 * four schedule layouts. The constructor takes the controller and session id from static fields of
 * BSBusConfigDialog; makeStaticReferences then binds the named child widgets, groups each set so
 * one button stays selected, and subscribes the handlers. load re-reads the session's schedule
 * config into the scheduleCfg field and resyncs the buttons through initializeWidgets. Each
 * handler copies every button state into a fresh request bean and submits a save request, after
 * which scheduleCfg is replaced from the response session. Toggling schedule or controller time
 * also adds or removes matching categories in the configuration's category tree, and schedule
 * changes report the prior enabled flag and layout in a separate request.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import java.util.Iterator;
import java.util.Set;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;

/**
 *
 * BScheduleScreenPane is used for displaying bus configuration of Kingfisher
 */

public class BScheduleScreenPane extends BKFPaneBase 
{	
		/**<code>TYPE</code> object */
		public static final Type TYPE = Sys.loadType(BScheduleScreenPane.class);
		
		
		/**<code>getType()</code> Returns type of this class
		 * 
		 */
		public Type getType() 
		{ 
			return TYPE; 
		} 
		
		/** 
		 * Place to intialize all widgets
		 */
		public void makeStaticReferences(BWidget widget) 
		{
			// Child widgets are looked up by name in the loaded layout and used at once, so each
			// name here must exist in that widget.
			schedBorderPane = ((BBorderPane)widget.get("Enable_schedule_command"));
			schedBorderPane.setBorder(BBorder.none);
			
			timeBorderPane = ((BBorderPane)widget.get("Enable_Time_command"));
			timeBorderPane.setBorder(BBorder.none);
			
			lblSchedule=(BLabel)widget.get("Schedule_Label");
			lblSchedule.setFont(BFont.make("bold 12pt sans-serif"));
			
			lblScheduleTopLine=(BLabel)widget.get("Schedule_topLine");
			lblScheduleTopLine.setBackground(BBrush.makeSolid(BColor.black));
			
			lblSchToolTipMsg = (BLabel)widget.get("Schedule_Tooltip_Message");
			lblSchToolTipMsg.setHalign(BHalign.left);
			lblSchToolTipMsg.setText(BUtilityClass.lx.getText("BScheduleScreenPane.ToolTip.Message"));
			
			lblSchInfoMsg = (BLabel)widget.get("Schedule_Info_Message");
			lblSchInfoMsg.setFont(BFont.make("sans-serif",(double)12.0f,1));
			lblSchInfoMsg.setForeground(BBrush.makeSolid(BColor.red));
			lblSchInfoMsg.setHalign(BHalign.left);
			lblSchInfoMsg.setText(infoMsg);
			
			
			// Each radio button gets its own ToggleCommand; the commands are later added to
			// ToggleCommandGroups, which is what keeps only one button of a set selected at a
			// time.
			yRbChangeSched = ((BRadioButton)widget.get("Change_Sch_RadioBtn_Yes"));
			nRbChangeSched = ((BRadioButton)widget.get("Change_Sch_RadioBtn_No"));
			
			yRbChangeSched.setCommand(new ToggleCommand(yRbChangeSched,"yRbChangeSched"),false,false);	
			nRbChangeSched.setCommand(new ToggleCommand(nRbChangeSched,"nRbChangeSched"),false,false);
			
						
			yRbChangeCntrlTime = ((BRadioButton)widget.get("Cntrl_Time_View_Modify_RadioBtn_Yes"));
			nRbChangeCntrlTime = ((BRadioButton)widget.get("Cntrl_Time_View_Modify_RadioBtn_No"));
			
			yRbChangeCntrlTime.setCommand(new ToggleCommand(yRbChangeCntrlTime,"yRbChangeCntrlTime"),false,false);
			nRbChangeCntrlTime.setCommand(new ToggleCommand(nRbChangeCntrlTime,"nRbChangeCntrlTime"),false,false);
			
			yRbTentantView = ((BRadioButton)widget.get("Tenant_View_RadioBtn_Yes"));
			nRbTentantView = ((BRadioButton)widget.get("Tenant_View_RadioBtn_No"));
			
			yRbTentantView.setCommand(new ToggleCommand(yRbTentantView,"yRbTentantView"),false,false);
			nRbTentantView.setCommand(new ToggleCommand(nRbTentantView,"nRbTenatantView"),false,false);
			
			yRbTenantEdit = ((BRadioButton)widget.get("Tenant_Edit_RadioBtn_Yes"));
			nRbTenantEdit = ((BRadioButton)widget.get("Tenant_Edit_RadioBtn_No"));
			
			yRbTenantEdit.setCommand(new ToggleCommand(yRbTenantEdit,"yRbTenantEdits"),false,false);
			nRbTenantEdit.setCommand(new ToggleCommand(nRbTenantEdit,"nRbTenantEdit"),false,false);
			
			yRbTimeTentantView = ((BRadioButton)widget.get("Time_Tenant_View_RadioBtn_Yes"));
			nRbTimeTentantView = ((BRadioButton)widget.get("Time_Tenant_View_RadioBtn_No"));
			
			yRbTimeTentantView.setCommand(new ToggleCommand(yRbTimeTentantView,"yRbTimeTentantView"),false,false);
			nRbTimeTentantView.setCommand(new ToggleCommand(nRbTimeTentantView,"nRbTimeTenatantView"),false,false);
			
			yRbTimeTenantEdit = ((BRadioButton)widget.get("Time_Tenant_Edit_RadioBtn_Yes"));
			nRbTimeTenantEdit = ((BRadioButton)widget.get("Time_Tenant_Edit_RadioBtn_No"));
					
			yRbTimeTenantEdit.setCommand(new ToggleCommand(yRbTimeTenantEdit,"yRbTimeTenantEdits"),false,false);
			nRbTimeTenantEdit.setCommand(new ToggleCommand(nRbTimeTenantEdit,"nRbTimeTenantEdit"),false,false);
			
			// The four layout buttons are mapped to ordinals 0 to 3 in this same order by
			// initializeWidgets and populateRequestBean.
			rB8DaySched = ((BRadioButton)widget.get("Display_Schedule_RadioBtn_EightDay"));
			rB7DaySched = ((BRadioButton)widget.get("Display_Schedule_RadioBtn_SevenDay"));
			rB521Sched = ((BRadioButton)widget.get("Display_Schedule_RadioBtn_FiveTwoOne"));
			rB52Sched = ((BRadioButton)widget.get("Display_Schedule_RadioBtn_FiveTwo"));
			
			rB8DaySched.setCommand(new ToggleCommand(rB8DaySched,"rB8DaySched"),false,false);
			rB7DaySched.setCommand(new ToggleCommand(rB7DaySched,"rB7DaySched"),false,false);
			rB521Sched.setCommand(new ToggleCommand(rB521Sched,"rB521Sched"),false,false);
			rB52Sched.setCommand(new ToggleCommand(rB52Sched,"rB52Sched"),false,false);
						
			// The schedule config is read straight from the session bean here, because the
			// scheduleCfg field is only set later, by load or after a save.
			BScheduleConfig schConfigurator=((BSBusWallModule)cntl.getSession(sessionId).
					getBean("sBusWallModule")).getKFConfiguration().getScheduleConfig();
						
			// Selecting one member of a group clears its partner, so setting only the yes or the
			// no button is enough to show the stored flag.
			changeSchedGrp = new ToggleCommandGroup();
			changeSchedGrp.add((ToggleCommand)yRbChangeSched.getCommand());
			changeSchedGrp.add((ToggleCommand)nRbChangeSched.getCommand());
			if (schConfigurator.getScheduleEditableByZio())
				yRbChangeSched.setSelected(true);
			else
				nRbChangeSched.setSelected(true);	
			
			changeCntrlTimeGrp= new ToggleCommandGroup();
			changeCntrlTimeGrp.add((ToggleCommand)yRbChangeCntrlTime.getCommand());
			changeCntrlTimeGrp.add((ToggleCommand)nRbChangeCntrlTime.getCommand());
			// The pair starts at No; the conditional below then selects the stored answer.
			yRbChangeCntrlTime.setSelected(false);
			nRbChangeCntrlTime.setSelected(true);
			
			if(schConfigurator.getCntlrTimeEditableByZio())
				yRbChangeCntrlTime.setSelected(true);
			else
				nRbChangeCntrlTime.setSelected(true);
			
			tentantViewGrp= new ToggleCommandGroup();
			tentantViewGrp.add((ToggleCommand)yRbTentantView.getCommand());
			tentantViewGrp.add((ToggleCommand)nRbTentantView.getCommand());
			yRbTentantView.setSelected(false);
			nRbTentantView.setSelected(true);
			
			if(schConfigurator.getScheduleViewableByTenant())
				yRbTentantView.setSelected(true);
			else
				nRbTentantView.setSelected(true);
			
			tenantEditGrp= new ToggleCommandGroup();
			tenantEditGrp.add((ToggleCommand)yRbTenantEdit.getCommand());
			tenantEditGrp.add((ToggleCommand)nRbTenantEdit.getCommand());
			yRbTenantEdit.setSelected(false);
			nRbTenantEdit.setSelected(true);
			
			if(schConfigurator.getScheduleEditableByTenant())
				yRbTenantEdit.setSelected(true);
			else
				nRbTenantEdit.setSelected(true);
			
			timeTentantViewGrp= new ToggleCommandGroup();
			timeTentantViewGrp.add((ToggleCommand)yRbTimeTentantView.getCommand());
			timeTentantViewGrp.add((ToggleCommand)nRbTimeTentantView.getCommand());
			if(schConfigurator.getTimeViewableByTenant())
				yRbTimeTentantView.setSelected(true);
			else
				nRbTimeTentantView.setSelected(true);
			
			timeTenantEditGrp= new ToggleCommandGroup();
			timeTenantEditGrp.add((ToggleCommand)yRbTimeTenantEdit.getCommand());
			timeTenantEditGrp.add((ToggleCommand)nRbTimeTenantEdit.getCommand());
			if(schConfigurator.getTimeEditableByTenant())
				yRbTimeTenantEdit.setSelected(true);
			else
				nRbTimeTenantEdit.setSelected(true);
			
			// Layout buttons are only grouped here, not preselected; initializeWidgets picks the
			// stored layout when load runs.
			schedTypeGrp= new ToggleCommandGroup();
			schedTypeGrp.add((ToggleCommand)rB8DaySched.getCommand());
			schedTypeGrp.add((ToggleCommand)rB7DaySched.getCommand());
			schedTypeGrp.add((ToggleCommand)rB521Sched.getCommand());
			schedTypeGrp.add((ToggleCommand)rB52Sched.getCommand());
			
			/* subscribe for widgets */
			initializeWidgetSubscriber();
		}	
		
		/**
		 * Sets the status of the widgets.
		 */
		
		protected void initializeWidgets() 
		{
			// Called from load and after the schedule and controller-time handlers; it only ever
			// selects buttons and relies on the toggle groups to clear the partner, so it must run
			// after makeStaticReferences has built those groups.
			if(scheduleCfg.getScheduleEditableByZio())
				yRbChangeSched.setSelected(true);
			else
				nRbChangeSched.setSelected(true);
			
			if(scheduleCfg.getCntlrTimeEditableByZio())
				yRbChangeCntrlTime.setSelected(true);
			else
				nRbChangeCntrlTime.setSelected(true);
			
			if(scheduleCfg.getScheduleViewableByTenant())
				yRbTentantView.setSelected(true);
			else
				nRbTentantView.setSelected(true);
			
			if(scheduleCfg.getScheduleEditableByTenant())
				yRbTenantEdit.setSelected(true);
			else
				nRbTenantEdit.setSelected(true);
			
			if(scheduleCfg.getTimeViewableByTenant())
				yRbTimeTentantView.setSelected(true);
			else
				nRbTimeTentantView.setSelected(true);
			
			if (scheduleCfg.getTimeEditableByTenant())
				yRbTimeTenantEdit.setSelected(true);
			else
				nRbTimeTenantEdit.setSelected(true);
			
			// Maps the stored layout ordinal to its button: 0 to rB8DaySched, 1 to rB7DaySched, 2
			// to rB521Sched, 3 to rB52Sched; any other ordinal leaves the layout buttons as they
			// were.
			switch (scheduleCfg.getScheduleType().getOrdinal()) 
			{
				case 0:
					rB8DaySched.setSelected(true);
					break;

				case 1:
					rB7DaySched.setSelected(true);
					break;

				case 2:
					rB521Sched.setSelected(true);
					break;

				case 3:
					rB52Sched.setSelected(true);
					break;

				default:
					break;
			}
			
			// With schedule changes allowed the schedule border pane is enabled and the
			// tenant-edit pair is usable only when tenant viewing is Yes; with No the border pane
			// is disabled and the tenant-edit buttons' own enabled state is not touched.
			if (yRbChangeSched.isSelected())
			{
				BKFUIUtilityClass.disableBorderPane(schedBorderPane,false);
				
				if (yRbTentantView.isSelected()) 
				{
					yRbTenantEdit.setEnabled(true);
					nRbTenantEdit.setEnabled(true);
				} 
				else 
				{
					yRbTenantEdit.setEnabled(false);
					nRbTenantEdit.setEnabled(false);
				}
			}
			else
				BKFUIUtilityClass.disableBorderPane(schedBorderPane,true);
			
			// Same rule for controller time: for example Yes, then time-tenant view No, leaves the
			// time-tenant edit pair disabled even though timeBorderPane is enabled.
			if(yRbChangeCntrlTime.isSelected())
			{
				BKFUIUtilityClass.disableBorderPane(timeBorderPane,false);
				
				if(yRbTimeTentantView.isSelected())
				{
					yRbTimeTenantEdit.setEnabled(true);
					nRbTimeTenantEdit.setEnabled(true);
				}
				else
				{
					yRbTimeTenantEdit.setEnabled(false);
					nRbTimeTenantEdit.setEnabled(false);
				}
			}
			else
				BKFUIUtilityClass.disableBorderPane(timeBorderPane, true);
				
		}
		
		/**
		 * Initializes to subscribe for widgets
		 */
		public void initializeWidgetSubscriber() 
		{
			// Each top-level and view button gets its own handler class; subscribe attaches it so
			// its actionPerformed runs when that button fires.
			new ChangeScheduleYesRbSubscriber().subscribe(yRbChangeSched);
			new ChangeScheduleNoRbSubscriber().subscribe(nRbChangeSched);
			new TenantViewYesRbSubscriber().subscribe(yRbTentantView);
			new TenantViewNoRbSubscriber().subscribe(nRbTentantView);
											
			new TimeTenantViewYesRbSubscriber().subscribe(yRbTimeTentantView);
			new TimeTenantViewNoRbSubscriber().subscribe(nRbTimeTentantView);
			
			new ChangeControlerTimeYesRbSubscriber().subscribe(yRbChangeCntrlTime);
			new ChangeControlerTimeNoRbSubscriber().subscribe(nRbChangeCntrlTime);

			// The time-tenant edit buttons save the schedule settings and then send the same
			// button states again through the time-parameter update request.
			new WidgetSubscriber()
			{				
				public final void actionPerformed(BWidgetEvent event)
				{
					callScheduleSaveAction(event);
					callActionUpdateTimeParam();
				}
			}.subscribe(yRbTimeTenantEdit);
			
			new WidgetSubscriber()
			{
				public final void actionPerformed(BWidgetEvent event)
				{
					callScheduleSaveAction(event);
					callActionUpdateTimeParam();
				}
			}.subscribe(nRbTimeTenantEdit);
			
			// The tenant-edit buttons only save; they do not add or remove any categories.
			new WidgetSubscriber()
			{
				public final void actionPerformed(BWidgetEvent event)
				{
					callScheduleSaveAction(event);
				}
			}.subscribe(yRbTenantEdit);			
			
			new WidgetSubscriber()
			{
				public final void actionPerformed(BWidgetEvent event)
				{
					callScheduleSaveAction(event);
				}
			}.subscribe(nRbTenantEdit);
			
					
			// One subscriber instance serves all four layout buttons; the event's widget tells
			// callScheduleSaveAction which one fired.
			ActionSaveScheduleSubscriber actionSaveSchedule=new ActionSaveScheduleSubscriber();
			actionSaveSchedule.subscribe(rB8DaySched);
			actionSaveSchedule.subscribe(rB7DaySched);
			actionSaveSchedule.subscribe(rB521Sched);
			actionSaveSchedule.subscribe(rB52Sched);
			
		}
				
		/**
		 * @param addFlag
		 */
		private final void addOrRemoveSchedule(boolean addFlag)
		{
			// addFlag true submits an addCategory request for a schedule category; false removes
			// any existing schedule category directly from the session's category configuration.
			try
			{
				BUtilityClass buc= new BUtilityClass();
				BKFConfig kfConfigurator=((BSBusWallModule)cntl.getSession(sessionId).
						getBean("sBusWallModule")).getKFConfiguration();
				
				// The category and its single parameter are both keyed by this localized text, so
				// the remove branch finds the category under the same lexicon key.
				String schedule=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule");
				
				IUIFwRequest request = null;
				BParamDetailsConfig scheduleParamCfg=null;
				BCategoryParameterConfig categoryParamCfg=null;
				
				if(addFlag)
				{
					// The addCategory request supplies a categoryDetailsConfig bean that is filled
					// in place before submission; its facets mark the category visible, not
					// editable or deletable, and tied to schedule rather than time.
					request = cntl.createRequest(sessionId,"addCategory");
					BCategoryDetailsConfig categoryDetailsCfg = (BCategoryDetailsConfig) request.getBean("categoryDetailsConfig");
					categoryDetailsCfg.setCategoryName(schedule);
					categoryDetailsCfg.setDescription(buc.getTextFromLexicon("BCategoriesAndParameterPane.schedule.desc"));
					categoryDetailsCfg.setCategoryFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:true|forTime=b:false"));
					
					// New Parameter Config should be Created
					scheduleParamCfg = new BParamDetailsConfig();

					scheduleParamCfg.setParameterName(schedule);
					scheduleParamCfg.setOriginalParamName(schedule);
					scheduleParamCfg.setParameterType(BEnumParameterTypeDrpDown.DynamicValue);
					// The parameter facets differ from the category's only in isVisible being
					// false, so the parameter is hidden while its category shows.
					scheduleParamCfg.setParamFacets(BFacets.make("isVisible=b:false|isEditable=b:false|canDelete=b:false|forSchedule=b:true|forTime=b:false"));
					scheduleParamCfg.add("noOfDecimals", BInteger.make(0));
					
					categoryDetailsCfg.add(schedule, scheduleParamCfg);
					
					cntl.submitRequest(request);
					
				}			
				else
				{
					//Remove the old schedule category if any 
					categoryParamCfg = kfConfigurator.getCategoryParameterConfig();
					// checkNeeded is forced to true around the removal and then restored to its
					// prior value, so later code sees the flag unchanged; removal happens only
					// when a child with the schedule name exists, so removing twice changes
					// nothing the second time.
					final boolean checkNeeded=categoryParamCfg.isCheckNeeded();
					categoryParamCfg.setCheckNeeded(true);
					
					if(categoryParamCfg.get(schedule)!=null)
						categoryParamCfg.remove(schedule);
					categoryParamCfg.setCheckNeeded(checkNeeded);
				}		
				
				}
				catch (Exception e) 
				{
				// Any exception from the lexicon, session or request calls is logged at trace
				// level and dropped, so the calling handler goes on to resync the buttons with no
				// message shown.
				BUtilityClass.LOG.trace(e.getMessage(),e);	
			}
		}

		/**
		 * @param callScheduleSaveSent 
		 * @param schedTyp 
		 * 
		 */		
		
		private final void updateFileFourUsage(boolean callScheduleSaveSent, BEnum schedTyp)
		{
			// Writes the schedule-enabled flag and layout captured before the latest save onto the
			// session's schedule config, then submits that config as the scheduleConfig bean of an
			// actionFileFourCalc request; callers must capture those values before
			// callScheduleSaveAction, since that call replaces scheduleCfg.
			BKFConfig kfConfigurator=((BSBusWallModule)cntl.getSession(sessionId).
					getBean("sBusWallModule")).getKFConfiguration();
			
			IUIFwRequest request = cntl.createRequest(sessionId,
					"actionFileFourCalc");
			kfConfigurator.getScheduleConfig().setPreviousScheduleEnabled(callScheduleSaveSent);
			kfConfigurator.getScheduleConfig().setPreviousDaySchedule(schedTyp);
			request.addBean("scheduleConfig", kfConfigurator.getScheduleConfig());
			cntl.submitRequest(request);
		}
		
		/**
		 * @param addFlag
		 */
		private final void addOrRemoveTime(boolean addFlag)
		{
			try
			{
				BUtilityClass buc= new BUtilityClass();
				BKFConfig kfConfigurator=((BSBusWallModule)cntl.getSession(sessionId).
						getBean("sBusWallModule")).getKFConfiguration();
				
				// These three localized names serve both as category names when adding and as
				// child names when removing, so both branches rely on the same lexicon keys.
				String time=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time");
				String setTime=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetTime");
				String setDate=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetDate");
				
				IUIFwRequest request = null;
				BCategoryParameterConfig categoryParamCfg=null;
				
				if(addFlag)
				{
					// One addCategory request is sent per category, each with its own fresh
					// categoryDetailsConfig bean; the name picks the builder, for example the
					// set-date text leads to createCategoryForSetDate with year, month and day
					// parameters.
					String[] categories= {time,setTime,setDate};
					
					for(int i=0; i < categories.length; i++)
					{
						request = cntl.createRequest(sessionId,"addCategory");
						BCategoryDetailsConfig categoryDetailsCfg = (BCategoryDetailsConfig) request.getBean("categoryDetailsConfig");
						categoryDetailsCfg.setCategoryName(categories[i]);
						
						if(categories[i].equals(time))
						{	
							createCategoryForTime(categoryDetailsCfg,buc);
						}
						else if(categories[i].equals(setTime))
						{
							createCategoryForSetTime(categoryDetailsCfg, buc);
						}
						else if(categories[i].equals(setDate))
						{
							createCategoryForSetDate(categoryDetailsCfg, buc);
						}
										
						// Submission happens inside the loop, so if a later step throws, the catch
						// ends the loop and categories already submitted stay added.
						cntl.submitRequest(request);
					}
			}			
			else
			{
				//Remove the old time categories if any 
				categoryParamCfg = kfConfigurator.getCategoryParameterConfig();
				
				// As in addOrRemoveSchedule, checkNeeded is held true during removals and restored
				// afterwards; names not present are skipped, so removing when no time categories
				// exist changes nothing.
				final boolean checkNeeded=categoryParamCfg.isCheckNeeded();
				categoryParamCfg.setCheckNeeded(true);
				
				String[] categories= {time,setTime,setDate};
				
				for(int i=0; i<categories.length; i++)
				{
					if((categoryParamCfg.get(categories[i]))!=null)
					{
						categoryParamCfg.setCheckNeeded(true);
						categoryParamCfg.remove(categories[i]);
					}
				}
				categoryParamCfg.setCheckNeeded(checkNeeded);	
			}			
			}
			catch (Exception e) 
			{
				BUtilityClass.LOG.trace(e.getMessage(),e);
			}
		}	
		
		/**
		 * @param categoryDetailsCfg
		 * @param  buc
		 */
		private final void createCategoryForSetDate(BCategoryDetailsConfig categoryDetailsCfg,BUtilityClass buc) throws Exception
		{
			// Adds year, month and day parameters with time components 5, 4 and 3;
			// getParameterConfig attaches the step and range for each component.
			categoryDetailsCfg.setCategoryFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true"));
			
			String strYear=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Year");
			
			categoryDetailsCfg.add(strYear,getParameterConfig(strYear,5));
			
			String strMonth=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Month");
			
			categoryDetailsCfg.add(strMonth,getParameterConfig(strMonth,4));
			
			String strDate=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Day");
			
			categoryDetailsCfg.add(strDate,getParameterConfig(strDate,3));
		}
		
		/**
		 * @param name
		 * @param timeComponent
		 * @return BParamDetailsConfig
		 */
		private final BParamDetailsConfig getParameterConfig(String name, int timeComponent) throws Exception
		{
			// Tenant rights follow the time-tenant buttons: viewable when time-tenant view is Yes,
			// editable only when view and edit are both Yes; for example view No with edit Yes
			// still gives editable false.
			BParamDetailsConfig timeParamCfg;
			timeParamCfg = new BParamDetailsConfig();
			timeParamCfg.setParameterType(BEnumParameterTypeDrpDown.Time);
			
			if(yRbTimeTentantView.isSelected())
				timeParamCfg.setViewableByTenant(true);
			else
				timeParamCfg.setViewableByTenant(false);
			
			if(yRbTimeTentantView.isSelected() && yRbTimeTenantEdit.isSelected())
				timeParamCfg.setEditableByTenant(true);
			else
				timeParamCfg.setEditableByTenant(false);
			
			timeParamCfg.setParameterName(name);
			timeParamCfg.setOriginalParamName(name);
			timeParamCfg.setParamFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true"));
			// timeComponent records which part of the date or time the parameter holds, and
			// setParameterProperty uses the same number to add the step and range slots.
			timeParamCfg.add("timeComponent", BInteger.make(timeComponent));
			timeParamCfg.add("autoBind",BBoolean.make(true));
			setParameterProperty(timeParamCfg,timeComponent);
			return timeParamCfg;
		}
		
		
		/**
		 * @param categoryDetailsCfg
		 */
		private final void createCategoryForSetTime(BCategoryDetailsConfig categoryDetailsCfg,BUtilityClass buc) throws Exception
		{
			// Adds hours and minutes parameters with time components 1 and 2.
			categoryDetailsCfg.setCategoryFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true"));
			
			String strhours=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Hours");
			
			categoryDetailsCfg.add(strhours,getParameterConfig(strhours,1));
			
			String strMin=buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Min");
			
			categoryDetailsCfg.add(strMin,getParameterConfig(strMin,2));
		}
		
		/**
		 * @param timeParamCfg
		 * @param  component
		 */
		private final void setParameterProperty(BParamDetailsConfig timeParamCfg, int component)
		{
			// Each known component gets zero decimals, a step of one and a fixed range: 1 gives 0
			// to 23, 2 gives 0 to 59, 3 gives 1 to 31, 4 gives 1 to 12 and 5 gives 2008 to 2099;
			// any other value, such as 0, adds no slots.
			if(component == 1) 
			{
				timeParamCfg.add("noOfDecimals", BInteger.make(0));
				timeParamCfg.add("incDec",BInteger.make(BEnumIncrementDecrementValue.One.getOrdinal()));
				timeParamCfg.add("lowLimit",BFloat.make(0));
				timeParamCfg.add("highLimit",BFloat.make(23));
			}
			
			if(component == 2) 
			{
				timeParamCfg.add("noOfDecimals", BInteger.make(0));
				timeParamCfg.add("incDec",BInteger.make(BEnumIncrementDecrementValue.One.getOrdinal()));
				timeParamCfg.add("lowLimit",BFloat.make(0));
				timeParamCfg.add("highLimit",BFloat.make(59));
			}
			
			if(component == 3) 
			{
				timeParamCfg.add("noOfDecimals", BInteger.make(0));
				timeParamCfg.add("incDec",BInteger.make(BEnumIncrementDecrementValue.One.getOrdinal()));
				timeParamCfg.add("lowLimit",BFloat.make(1));
				timeParamCfg.add("highLimit",BFloat.make(31));
			}
			
			if(component == 4) 
			{
				timeParamCfg.add("noOfDecimals", BInteger.make(0));
				timeParamCfg.add("incDec",BInteger.make(BEnumIncrementDecrementValue.One.getOrdinal()));
				timeParamCfg.add("lowLimit",BFloat.make(1));
				timeParamCfg.add("highLimit",BFloat.make(12));
			}
			
			if(component == 5) 
			{
				timeParamCfg.add("noOfDecimals", BInteger.make(0));
				timeParamCfg.add("incDec",BInteger.make(BEnumIncrementDecrementValue.One.getOrdinal()));
				timeParamCfg.add("lowLimit",BFloat.make(2008));
				timeParamCfg.add("highLimit",BFloat.make(2099));
			}
		}
		
		/**
		 * @param categryDetailsCfg
		 */
		private final void createCategoryForTime(BCategoryDetailsConfig categryDetailsCfg,BUtilityClass buc) throws Exception
		{
			// Builds the Time category's single parameter with the same tenant-right rule as
			// getParameterConfig, but with time component 0 and no step or range slots, since
			// setParameterProperty is not called.
			categryDetailsCfg.setCategoryFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true"));
			
			// New Parameter Config should be Created
			BParamDetailsConfig timeParamCfg = new BParamDetailsConfig();
			timeParamCfg.setParameterType(BEnumParameterTypeDrpDown.Time);
			
			if(yRbTimeTentantView.isSelected())
				timeParamCfg.setViewableByTenant(true);
			else
				timeParamCfg.setViewableByTenant(false);
			
			if(yRbTimeTentantView.isSelected() && yRbTimeTenantEdit.isSelected())
				timeParamCfg.setEditableByTenant(true);
			else
				timeParamCfg.setEditableByTenant(false);
			
			// Parameter name, original name and child key all use the same lexicon text as the
			// category name set by addOrRemoveTime.
			timeParamCfg.setParameterName(buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time"));
			timeParamCfg.setOriginalParamName(buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time"));
			timeParamCfg.setParamFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true"));		
			timeParamCfg.add("timeComponent", BInteger.make(0));
			timeParamCfg.add("autoBind",BBoolean.make(true));
			
			categryDetailsCfg.add(buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time"), timeParamCfg);	
		}
		
		public void load() throws StepContainerException
		{
						
			// getContainer must return a BKFContainer for this cast; the pane then registers
			// itself as that container's active pane.
			BKFContainer containerKf = (BKFContainer) getContainer();
			
			containerKf.setActivePane(this);
			
			BGeneralSettingsConfig genConfig=((BSBusWallModule)cntl.getSession(sessionId).
					getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().getGeneralSettingsConfig();
			
			// Re-enabling the two top-level pairs first means a model change since the last load
			// is picked up; the model check below then disables only the schedule pair.
			paneElemEditable(true);
			
			// Model ordinals 1, 2, 3 and 4 disable the schedule yes/no pair; ordinal 0 or any
			// other value leaves it enabled, so ordinal 2 disables it and ordinal 5 does not.
			if(genConfig.getModelSelected().getOrdinal() == 3 || genConfig.getModelSelected().getOrdinal() == 4 || genConfig.getModelSelected().getOrdinal() == 1
					|| genConfig.getModelSelected().getOrdinal() == 2 )
			{
				yRbChangeSched.setEnabled(false);
				nRbChangeSched.setEnabled(false);
			}
			
			// The cached schedule config is refreshed from the session before initializeWidgets
			// reads it.
			scheduleCfg=((BSBusWallModule)cntl.getSession(sessionId).
					getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().getScheduleConfig();
			
			// Clears the info message text that makeStaticReferences set from the lexicon.
			lblSchInfoMsg.setText("");
			initializeWidgets();
		}
		
		private final void paneElemEditable(boolean editable)
		{
			// Only the schedule and controller-time pairs are touched; the tenant pairs are
			// enabled or disabled by initializeWidgets and the view handlers.
			yRbChangeSched.setEnabled(editable);
			nRbChangeSched.setEnabled(editable);
			yRbChangeCntrlTime.setEnabled(editable);
			nRbChangeCntrlTime.setEnabled(editable);
			
		}
		
		@Override
		public void unload() throws StepContainerException
		{
			// Only defers to the base class; nothing is submitted on unload.
			super.unload();
		}

		/**
		 * @param event
		 */
		private final void callScheduleSaveAction(BWidgetEvent event)
		{
			// A fresh request bean is filled from the current buttons rather than editing the
			// field; the local name hides the scheduleCfg field until the last line.
			IUIFwRequest request = cntl.createRequest(sessionId,STR_ACTION_SCH_SAVE);
			BScheduleConfig scheduleCfg=(BScheduleConfig) request.getBean(STR_SCH_CFG);
			populateRequestBean(scheduleCfg);

			UIFwResponse serviceResp = (UIFwResponse) cntl.submitRequest(request);
	
			// The forward name decides the outcome, compared ignoring case: on success a warning
			// appears only when the firing widget is rB521Sched or rB52Sched; any other forward
			// shows a save-failed warning.
			if (serviceResp.getForwardCfg().getName().equalsIgnoreCase(STR_SUCCESS))
			{
				if(event.getWidget().equivalent(rB521Sched) || event.getWidget().equivalent(rB52Sched))
					BDialog.warning(this, BUtilityClass.lx.getText("BScheduleScreenPane.Window.Title.Warning"), BUtilityClass.lx.getText("BScheduleScreenPane.Warning.Change.ScheduleDay"));
			}
			else
			if (!serviceResp.getForwardCfg().getName().equalsIgnoreCase(STR_SUCCESS))
			{
				BDialog.warning(this,  BUtilityClass.lx.getText("BScheduleScreenPane.Window.Title.Warning"), BUtilityClass.lx.getText("BScheduleScreenPane.Error.Savefailed"));
			}
			// Runs whatever the outcome, so scheduleCfg mirrors the session after every save
			// attempt; handlers that need the old values read them before calling this method.
			this.scheduleCfg=((BSBusWallModule)serviceResp.getSession().getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().getScheduleConfig();
		}
		
		private final String removeLast(String str, char removeChar)
		{			
			// Drops the last occurrence of removeChar, for example "Home1,Home2," with ',' gives
			// "Home1,Home2"; removeChar must occur in str.
			StringBuffer newStr = new StringBuffer();
			newStr.append(str.substring(0,str.lastIndexOf(removeChar)));
			newStr.append(str.substring(( str.lastIndexOf(removeChar)  +1 ),str.length() ));
			return newStr.toString();
		}
		
		private final void populateRequestBean(BScheduleConfig scheduleCfg)
		{
			// Each flag is true when its Yes button is selected; the tenant-edit flags are copied
			// even while their buttons are disabled.
			scheduleCfg.setScheduleEditableByZio(yRbChangeSched.isSelected());
			scheduleCfg.setCntlrTimeEditableByZio(yRbChangeCntrlTime.isSelected());
			scheduleCfg.setScheduleViewableByTenant(yRbTentantView.isSelected());
			scheduleCfg.setScheduleEditableByTenant(yRbTenantEdit.isSelected());
			scheduleCfg.setTimeViewableByTenant(yRbTimeTentantView.isSelected());
			scheduleCfg.setTimeEditableByTenant(yRbTimeTenantEdit.isSelected());
			
			// The layout ordinal comes from whichever layout button is selected; the group keeps
			// at most one selected, and with none selected the bean keeps the type it came with.
			if(rB8DaySched.isSelected())
			{
				scheduleCfg.setScheduleType(BEnumScheduleType.make(0));
			}
			if(rB7DaySched.isSelected())
			{
				scheduleCfg.setScheduleType(BEnumScheduleType.make(1));
			}
			if(rB521Sched.isSelected())
			{
				scheduleCfg.setScheduleType(BEnumScheduleType.make(2));
			}
			if(rB52Sched.isSelected())
			{
				scheduleCfg.setScheduleType(BEnumScheduleType.make(3));
			}
		}
		
		/**
		 * Has no body; each setting reaches the controller through the button handlers as soon as
		 * it changes.
		 */
		public void save() {
			
		}

		/**
		 * Method to save time properties
		 */
		private final void callActionUpdateTimeParam()
		{
			// Sends the current button states in an actionUpdateTimeParameters request; the
			// response is not inspected.
			IUIFwRequest request = cntl.createRequest(sessionId,"actionUpdateTimeParameters");
			BScheduleConfig scheduleCfg=(BScheduleConfig) request.getBean(STR_SCH_CFG);
			populateRequestBean(scheduleCfg);
			cntl.submitRequest(request);
		}
		
		
		class ChangeScheduleYesRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// The enabled flag and a copy of the layout are captured before the save replaces
				// scheduleCfg; then the pane saves, adds the schedule category, reports the old
				// values through updateFileFourUsage and resyncs the buttons.
				boolean callScheduleSaveSent = scheduleCfg.getScheduleEditableByZio();
				BEnum schedTyp =  (BEnum) scheduleCfg.getScheduleType().newCopy();
				callScheduleSaveAction(bwevent);
				addOrRemoveSchedule(true);
				updateFileFourUsage(callScheduleSaveSent, schedTyp);
				initializeWidgets();			
			}		   		
		}
		
		class ChangeScheduleNoRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// Same sequence as the Yes handler, except that the schedule category is removed.
				boolean callScheduleSaveSent = scheduleCfg.getScheduleEditableByZio();
				BEnum schedTyp =  (BEnum) scheduleCfg.getScheduleType().newCopy();
				callScheduleSaveAction(bwevent);
				addOrRemoveSchedule(false);
				updateFileFourUsage(callScheduleSaveSent, schedTyp);
				initializeWidgets();
			}		   		
		}
		
		class TenantViewYesRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// Saves first, then enables the tenant-edit pair now that tenant viewing is Yes.
				callScheduleSaveAction(bwevent);
				yRbTenantEdit.setEnabled(true);
				nRbTenantEdit.setEnabled(true);
			}		   		
		}
		
		class TenantViewNoRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// Saves first, then disables the tenant-edit pair; its stored value is still sent
				// with later saves.
				callScheduleSaveAction(bwevent);
				yRbTenantEdit.setEnabled(false);
				nRbTenantEdit.setEnabled(false);
			}		   		
		}
		
		class TimeTenantViewYesRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// Saves, pushes the time parameters, then enables the time-tenant edit pair.
				callScheduleSaveAction(bwevent);
				callActionUpdateTimeParam();
				yRbTimeTenantEdit.setEnabled(true);
				nRbTimeTenantEdit.setEnabled(true);
			}		   		
		}
		
		class TimeTenantViewNoRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				callScheduleSaveAction(bwevent);
				callActionUpdateTimeParam();
				yRbTimeTenantEdit.setEnabled(false);
				nRbTimeTenantEdit.setEnabled(false);
			}		   		
		}
		
		class ChangeControlerTimeYesRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{		
				// Saves, adds the three time categories and resyncs the buttons from the refreshed
				// config.
				callScheduleSaveAction(bwevent);
				addOrRemoveTime(true);
				initializeWidgets();			
			}		   		
		}
		
		class ChangeControlerTimeNoRbSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{		
				// Before controller time is turned off, the controller is asked whether any home
				// screen uses a time parameter; only the exact, case-sensitive forward name
				// success lets the save and category removal go ahead.
				IUIFwRequest request = cntl.createRequest(sessionId,"checkTimeParameterHSAssociation");				
				IUIFwResponse response = cntl.submitRequest(request);
				
				if(response.getForwardCfg().getName().equals("success"))
				{						
					callScheduleSaveAction(bwevent);
					addOrRemoveTime(false);
					initializeWidgets();
				}
				else if(response.getForwardCfg().getName().equals("homeScreenAssoicated"))
				{
					// On association the names are joined with commas in the set's iteration
					// order, for example Home1 and Home2 give "Home1,Home2," and then
					// "Home1,Home2" after removeLast, shown in an error dialog, and Yes is
					// reselected with nothing saved; a null set or any other forward name does
					// nothing.
					Set<String> hsNameSet = (Set<String>) response.getBean("HomeScreenNames");
					
					if(hsNameSet != null){
						Iterator<String> it = hsNameSet.iterator();
						StringBuffer strBuff = new StringBuffer();
						while(it.hasNext()){
							strBuff.append(it.next());
							strBuff.append(",");
						}
						
						BDialog.error(BScheduleScreenPane.this,
								BUtilityClass.lx.getText("BScheduleScreenPane.Error.Time.Parameter.Remove.Msg.Title"),BUtilityClass.lx.getText("BScheduleScreenPane.Error.Time.Parameter.Remove.Msg",
								new Object[] {removeLast(strBuff.toString(), ',')}));
						yRbChangeCntrlTime.setSelected(true);
					}	
				}
			}		   		
		}
		
		class ActionSaveScheduleSubscriber extends WidgetSubscriber
		{
			public void actionPerformed(BWidgetEvent bwevent)
			{
				// The prior flag and layout are captured before saving so updateFileFourUsage
				// reports the values in force before this change.
				boolean callScheduleSaveSent = scheduleCfg.getScheduleEditableByZio();
				BEnum schedTyp =  (BEnum) scheduleCfg.getScheduleType().newCopy();
				callScheduleSaveAction(bwevent);
				updateFileFourUsage(callScheduleSaveSent, schedTyp);
			}		   		
		}
		
		/** Local variable to hold reference for <code>cntl</code>*/
		private UIFwController cntl;
				
		/** Local variable to hold reference for <code>sessionId</code>*/
		private String sessionId;
		
		/** Local variable to hold reference for <code>scheduleCfg</code>*/
		private BScheduleConfig scheduleCfg;
		
		/**
		 * Radio buttons come in yes/no pairs plus four layout buttons; all are bound in
		 * makeStaticReferences, so every method that uses them needs that call to have run first.
		 */
		private BRadioButton yRbChangeSched ,nRbChangeSched, yRbChangeCntrlTime, nRbChangeCntrlTime;
		private BRadioButton yRbTentantView, nRbTentantView, yRbTenantEdit, nRbTenantEdit;
		private BRadioButton yRbTimeTentantView, nRbTimeTentantView,yRbTimeTenantEdit, nRbTimeTenantEdit;
		private BRadioButton rB8DaySched,rB7DaySched,rB521Sched,rB52Sched;
		private BBorderPane schedBorderPane, timeBorderPane;
		private BLabel lblSchedule;
		private BLabel lblScheduleTopLine;
		
		/**
		 * Each group keeps its set of buttons mutually exclusive once makeStaticReferences has
		 * filled it.
		 */
		private ToggleCommandGroup changeSchedGrp, changeCntrlTimeGrp,tentantViewGrp,tenantEditGrp,timeTentantViewGrp,
		timeTenantEditGrp,schedTypeGrp;
		          
		
		/** Local variable to hold reference for <code>lblSchInfoMsg</code>*/
		private BLabel lblSchInfoMsg;
		
		/** Local variable to hold reference for <code>lblSchToolTipMsg</code>*/
		private BLabel lblSchToolTipMsg;
		
		/** Local variable to hold reference for <code>String</code>*/
		private String infoMsg;
		
		/** <code>STR_SCH_CFG</code> stores String*/
		private String STR_SCH_CFG;
		
		/** <code>STR_ACTION_SCH_SAVE</code> stores String*/
		private String STR_ACTION_SCH_SAVE;
		
		/** <code>STR_BUS_WALL_MDUL</code> stores String*/
		private String STR_BUS_WALL_MDUL;
		
		/** <code>STR_SUCCESS</code> stores String*/
		private String STR_SUCCESS;

		/**
		 *This method initializes
		 *
		 */
		private final void init()
		{
			// The controller and session id are read once from static fields of BSBusConfigDialog
			// when the pane is built, so that dialog must have set them first.
			cntl = BSBusConfigDialog.c;
			sessionId = BSBusConfigDialog.sessionId;
			lblSchInfoMsg = null;
			lblSchToolTipMsg = null;
			BUtilityClass buc= new BUtilityClass();
			// The info text is loaded here and shown by makeStaticReferences; the string constants
			// name the save request, its bean, the session bean and the success forward.
			infoMsg=buc.getTextFromLexicon("BPasswordScreenPane.Info.Message");
			STR_SCH_CFG="scheduleConfigBean";
			STR_ACTION_SCH_SAVE="actionSaveSchedule";
			STR_BUS_WALL_MDUL="sBusWallModule";
			STR_SUCCESS="success";
		}
		
		/**
		 * Constructor method
		 */
   		public BScheduleScreenPane ()
   		{
   			// All field setup runs in init, so the controller, session id and strings are ready
   			// before makeStaticReferences or load is called.
   			init();
   		}
   		
}
