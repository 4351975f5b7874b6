/*
 * Hosts the tabbed configuration panes for a wall module and wires the dialog's Help, Preview,
 * Save to Library and Cancel buttons. The constructor decides from the edited object whether it is
 * an S-Bus (LCD) model, which shows or hides the preview and memory-details buttons. Unload,
 * finalUnload and save validate the panes, rename the block and push the edited configuration back
 * into the station through UI-framework requests. Those requests use the controller and session id
 * held in static fields of BSBusConfigDialog, and read the session beans "sBusWallModule" and
 * "resourceCounter". The button handlers expect activePane to be set and its shell to be a
 * BSBusConfigDialog.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXContainerKF;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BDynamicTabbedWizardFrame;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.wizardgenframework.BTabbedWizardFrame;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions.ActionOnFinishClick;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BWallModuleConfigurationScreen;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.library.BLibFolder;
import com.honeywell.honeywellSLATE.library.BSaveLibItemDialog;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BStep;
import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;
import com.tridium.workbench.shell.WbMain;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/*
 * The container holding all the configuration panes
 */
public class BKFContainer extends BAXContainerKF
{
	/*
	 * Returns this class's type.
	 */
	public Type getType() { return TYPE; }
	
	public static final Type TYPE = Sys.loadType(com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BKFContainer.class);

	/**
	 * Pane currently shown. The cancel, preview and save handlers use its shell to find the owning
	 * dialog, and save() closes that dialog through it.
	 */
	private BWidget activePane;
	
	/**
	 * Reassigned from the active pane's shell on each preview or save click, and used as the
	 * parent for error and message dialogs.
	 */
	BSBusConfigDialog owner;
	String libPath;
	
	private BButton help;
	private BButton preview;	
	private BButton saveToLibrary;
	private BButton cancel;
	private BWbShell shell;
	/**
	 * Copied from the static BSBusConfigDialog fields in initializeFields and again on each
	 * save-to-library click. getTotalParamCount and getTotalNumberOfCategories read the session
	 * through these two fields.
	 */
	UIFwController cntl;
	
	BPreviewDetailsConfig objPreviewDetailsConfig;
	BBorderPane bpDisplaySegments;
	BDisplaySegments objDisplaySegments;
	BButton btLeftButton;
	BButton btMiddleButton;
	BButton btRightButton;
	BRadioButton radioTenant;
	BRadioButton radioContractor;
	ToggleCommandGroup selectViewGroup;
	
	String sessionId;
	
	BWidget widgetOwner;
	
	/**
	 * The object passed to the constructor. Its type alone decides isLCDModel.
	 */
	BObject device;
	BSBusWallModule objSBusWMToBeSaved;
	boolean isSaveLibItem;
	boolean isLCDModel;
	/**
	 * Set to this in the constructor. The cancel subscriber reaches the active pane through it.
	 */
	BKFContainer container;
	
	/**
	 * Created in initializeFields, and shown or hidden together with the preview button by
	 * updateUIStatus.
	 */
	BButton memMeterDetails;
	
	BWallModuleConfigurationScreen objWallModuleConfig;
	
	BDynamicTabbedWizardFrame objDynTabWizardFrame;

	public boolean isLCDModel()
	{
		// True only when the constructor received a BSBusWallModule.
		return isLCDModel;
	}

	public void setLCDModel(boolean isLCDModel)
	{
		this.isLCDModel = isLCDModel;
	}

	public void unload(int index) throws StepContainerException
	{
		if(!isLCDModel())
		{
			// The widget's type instance is tested before casting, so steps whose widget is not a
			// BKFPaneBase are passed over without error.
			if((steps[index].getWidget().getType().getInstance()) instanceof BKFPaneBase)
				((BKFPaneBase)steps[0].getWidget()).unload();	
		}
		else
		{
			// On the LCD model, the pane at the requested index unloads itself and may throw
			// StepContainerException to stop the wizard.
			if((steps[index].getWidget().getType().getInstance()) instanceof BKFPaneBase)
				((BKFPaneBase)steps[index].getWidget()).unload();
		}
	}
	
	public BWidget[] makeDynamicButtonPane()
	{
		// Fixed layout with a 5-pixel gap: help spans x 5 to 65, preview 70 to 130, and save 135
		// to 235 (100 wide). Cancel sits apart at x 725.
		BWidget[] components = new BWidget[4];
		
		help.setBounds(5, 0, 60, 25);
		preview.setBounds(70, 0, 60, 25);
		saveToLibrary.setBounds(135, 0, 100, 25);
		cancel.setBounds(725, 0, 60, 25);
		
		components[0] = help;
		components[1] = preview;
		components[2] = saveToLibrary;
		components[3] = cancel;
		
		// Attaches the click handlers to the same button objects that are returned.
		initializeWidgetSubscriber();
		return components;
	}
	
	public void setDynamicWidget(BButton help, BButton preview, BButton saveToLibrary)
	{
		// Replaces only three of the buttons; cancel keeps the button built in initializeFields.
		// The handlers are then attached to the new buttons.
		this.help = help;
		this.preview = preview;
		this.saveToLibrary = saveToLibrary;
		
		initializeWidgetSubscriber();
	}
	
	public void initializeContent() {}
	
	public void initializeWidgetSubscriber()
	{
		// Builds one subscriber per button. All four button fields must be non-null here, or
		// subscribe receives null.
		WidgetSubscriber cancelSubscriber = new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				((BSBusConfigDialog)container.getActivePane().getShell()).fireWindowEvent(new BWindowEvent(201,(BSBusConfigDialog)container.getActivePane().getShell()));
			}
		};
		// Cancel posts a window event to the BSBusConfigDialog that owns the active pane and
		// leaves closing to that dialog.
		cancelSubscriber.subscribe(cancel);
	
		WidgetSubscriber previewSubscriber = new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				try
				{
					// Preview first unloads every step so that each pane commits its values. The
					// first pane that throws shows its message and stops the preview.
					owner = (BSBusConfigDialog)activePane.getShell();

					//Get all objects of panes for calling validate
					BStep[] steps = getSteps();

					for(int j=0;j < steps.length;j++)
					{
						BKFPaneBase step =(BKFPaneBase) steps[j].getWidget();
						try
						{
							step.unload();
						}
						catch (StepContainerException ex)
						{
							BUtilityClass.LOG.trace(ex.getMessage(),ex);
							BDialog.error(owner, ex.getMessage());
							return;
						}
					}
				}
				catch(Exception ex)
				{
					// Any other failure is only logged, and the preview dialog below still opens.
					BUtilityClass.LOG.trace(ex.getMessage(),ex);
				}

				// The preview dialog is built around the step registered as "Preview_Pane", on
				// that pane's shell.
				BPreviewPane objPreview = (BPreviewPane)getStep("Preview_Pane").getWidget();
				BWidgetShell wShell = objPreview.getShell();
				BSimulationPreviewDialog previewDlg = new BSimulationPreviewDialog(wShell,objPreview);
				previewDlg.openDialog();
			}
		};
		previewSubscriber.subscribe(preview);
		
		
		WidgetSubscriber saveToLibSubscriber = new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{

				/* Validate all the panes, check if the controller is busy in download/upload process,
				 * copy the wall module into a temporary space and save the copy to the library.
				 */
				owner = (BSBusConfigDialog)activePane.getShell();

				//Get all objects of panes for calling validate
				BStep[] steps = getSteps();

				// Same unload pass as preview: a failing pane aborts the save before anything is
				// copied.
				for(int j=0;j < steps.length;j++)
				{
					BKFPaneBase step =(BKFPaneBase) steps[j].getWidget();
					try
					{
						step.unload();
					}
					catch (StepContainerException ex)
					{
						BUtilityClass.LOG.trace(ex.getMessage(),ex);
						BDialog.error(owner, ex.getMessage());
						return;
					}
				}

				// get the library path from configuration tool
				cntl = BSBusConfigDialog.c;
				// The controller and session are read again from the dialog's static fields, so
				// this save uses the session that is live at click time.
				sessionId = BSBusConfigDialog.sessionId;


				// The source being saved is the session's "sBusWallModule" bean. The target
				// library is the "libraryPath" ord from its general settings.
				BSBusWallModule logicSource = (BSBusWallModule) cntl.createRequest(sessionId,"onLoadAction").getSession().getBean("sBusWallModule");
				String libraryPath = ((BOrd)logicSource.getKFConfiguration().getGeneralSettingsConfig().get("libraryPath")).toString();

				BAppLibrary cntLibObj = new BAppLibrary(libraryPath);
				BILibItem logicCopy = null; //Copy of the logic source that is saved to the library
				int flag = 0;

				// Stays true only when the source is a macro nested inside a larger root item;
				// then the whole root is copied and the macro is located inside the copy.
				boolean ifUnlinkSource = true;

				// This is to check download process in case source is loaded
				BUtilityClass.isDownloadOrUploadInProgress(logicSource);

				BSaveLibItemDialog saveLibItemDialog = null;
				try
				{
					// Subscribed for the whole save and released in the finally block, including
					// the early returns.
					if (logicSource != null)
						BUtilityClass.subscribeComponent(logicSource);
					BComponent rootLibItem = (BComponent)BUtilityClass.getRootLibItem(logicSource);

					//Check for the downloaded source
					if(rootLibItem != null && rootLibItem instanceof ISpyderDevice )
					{
						// A downloaded controller root is leased, and its item name is set from
						// its component name before copying.
						BUtilityClass.customLease(rootLibItem, 4);

						String sourceName = rootLibItem.getName();
						((BILibItem)rootLibItem).setItemName(sourceName);

					}

					String compPath = null;
					String originalCopyPath = null;
					String relativePath = null;
					BILibItem csLogicSource;

					// A non-macro source is copied as it is. For a macro, the copy starts at its
					// root macro item and relativePath records where the macro sits below that
					// root.
					if(!(logicSource instanceof BIMacro ))
					{
						ifUnlinkSource = false;
						csLogicSource = logicSource;
					}
					else
					{
						BIMacro macro = (BIMacro)logicSource;
						csLogicSource = (BILibItem)BUtilityClass.getRootMacroItem(macro);

						compPath = ((BComponent)macro).getSlotPathOrd().toString();
						originalCopyPath = ((BComponent)csLogicSource).getSlotPathOrd().toString();

						// The root's path is a prefix of the macro's path. For example, root
						// "slot:/A" and macro "slot:/A/B/C" give relativePath "/B/C".
						relativePath = compPath.substring(originalCopyPath.length());

						// A macro that is its own root needs no relative lookup.
						if(csLogicSource == logicSource)
							ifUnlinkSource = false;

					}

					BUnrestrictedFolder tempFolder;
					BComponentSpace cs;
					if(ifUnlinkSource)
					{
						// Copying can touch the source's modified flag, so the flag is read here
						// and restored after the copy.
						int sourceModifiedFlag = csLogicSource.getModifiedFlag();

						tempFolder = new BUnrestrictedFolder();

						// The copy goes into a throwaway component space whose root is an
						// unrestricted folder, under the child name "a1".
						cs = new BComponentSpace("foo",null, BOrd.make("foo:"));
						cs.setRootComponent(tempFolder);
						Mark mark = new Mark((BComponent)csLogicSource,"a1");
						mark.copyTo(tempFolder,Context.copying);
						BComponent rootItem = (BComponent)tempFolder.get("a1");

						//Resolve the copy of the logic source inside the copied root item
						String rootPath = rootItem.getSlotPathOrd().toString();
						// Appending relativePath to the copied root's path resolves the macro's
						// counterpart inside the copy, within the temporary space.
						logicCopy = (BILibItem) BOrd.make(rootPath+relativePath).get(cs);

						csLogicSource.setModifiedFlag(sourceModifiedFlag);
					}
					else
					{

						tempFolder = new BUnrestrictedFolder();

						//Put the item in a space
						cs = new BComponentSpace("foo",null, BOrd.make("foo:"));
						cs.setRootComponent(tempFolder);
						Mark mark = new Mark((BComponent)csLogicSource,"a1");
						mark.copyTo(tempFolder,Context.copying);
						logicCopy = (BILibItem)tempFolder.get("a1");
					}

					// copyFromLibItem pulls the live source's data into the copy. The copy's own
					// modified flag is restored while it is marked loaded, and the copy is left
					// unloaded.
					int copyModifiedFlag = logicCopy.getModifiedFlag();

					logicCopy.copyFromLibItem(logicSource);
					logicCopy.setLoaded(true);
					logicCopy.setModifiedFlag(copyModifiedFlag);
					logicCopy.setLoaded(false);


					// Modal save dialog. Its status, name, version, description, attachments,
					// library object and saving type drive everything below.
					saveLibItemDialog = new BSaveLibItemDialog(owner,logicCopy,shell,libraryPath);
					saveLibItemDialog.invokeUI();

					if(activePane instanceof BPreviewPane)
					{

						// Preview is disabled after a save made from the preview pane.
						preview.setEnabled(false);
					}


					// A false status means the user backed out, and the method returns with
					// nothing saved.
					if(saveLibItemDialog.getStatus() == true)
					{
						// The exported item replaces the folder as the root of the temporary
						// space.
						logicCopy = BApplicationManager.handleFolderExport(logicCopy);

						cs.setRootComponent((BComponent)logicCopy);

						String logicName = saveLibItemDialog.getItemName();
						String logicVersion = saveLibItemDialog.getItemVersion();
						String strDescription = saveLibItemDialog.getDescription();
						BAppLibrary libObj = saveLibItemDialog.getAppLibObj();
						logicCopy.setAttachments(saveLibItemDialog.getAttachments());
						// The branches below treat 0 as a unique name; any other value shows the
						// no-unique-name message.
						int result =    libObj.validateLogicName(logicName,logicCopy.getCustomAttr());

						int flagSaveAs = saveLibItemDialog.getSavingType();

						// remember the modified flag of the root item
						int rootModifiedFlag = ((BILibItem) rootLibItem).getModifiedFlag();

						// Runs the finish action on the copy. This can open the memory-usage
						// dialog and leave the copy without a refreshed resource counter.
						generateSlotsForSavedItem((BSBusWallModule) logicCopy);

						// Saving type 1 adds a new library item, 2 saves a new version and 3
						// overwrites the existing application, as the calls in each branch show.
						if(flagSaveAs == 1)
						{
							if(result == 0)
							{
								logicCopy.setItemName(logicName);
								logicCopy.setVersion(logicVersion);
								logicCopy.setItemType(2);
								logicCopy.setDescription(strDescription);

								boolean saveFlag = false;
								// After a successful save, the source is refreshed from the copy
								// and marked unmodified. A source that can no longer be reached is
								// only logged.
								saveFlag = libObj.saveAsNewItem(logicCopy,null);
								if (saveFlag)
								{
									try
									{
										if(flag == 0)
										{
											((BILibItem)logicSource).copyFromLibItem(logicCopy);
											((BILibItem)logicSource).setModifiedFlag(0);
										}
										// set the attachments to null if not required to be saved
										((BILibItem)logicSource).setAttachments(null);
									}
									catch (Exception ex)
									{
										BUtilityClass.LOG.trace("Source controller/logic not found.");
									}
									logicCopy.setModifiedFlag(0);
								}
								else
									BDialog.message(owner,new BUtilityClass().getTextFromLexicon("Library.saveFailed"));


							}
							else
								BDialog.message(owner,new BUtilityClass().getTextFromLexicon("Library.noUniqueName"));
						}
						else if((flagSaveAs == 2) || (flagSaveAs == 3))
						{
							// The UUID is captured before the save. It is used to tell whether the
							// item is open in the shell and to close its bog.
							String stringController = logicCopy.getUUID();

							logicCopy.setItemName(logicName);
							logicCopy.setDescription(strDescription);
							logicCopy.setItemType(2);
							if(logicCopy instanceof BIApplication )
								((BIApplication)logicCopy).setLogicCategory(saveLibItemDialog.getAppCategory());
							boolean saveFlag = false;

							boolean isOpen = false;
							if(flagSaveAs == 3)
								saveFlag = libObj.overwriteApplication(logicCopy,null);
							else
							{
								logicCopy.setVersion(logicVersion);
								saveFlag = libObj.saveAsNewVersion(logicCopy,null);
							}

							if(saveFlag)
							{
								try
								{
									if(flag == 0)
									{
										((BILibItem)logicSource).copyFromLibItem(logicCopy);
										((BILibItem)logicSource).setModifiedFlag(0);
									}
									((BILibItem)logicSource).setAttachments(null);
								}
								catch (Exception ex)
								{
									BUtilityClass.LOG.trace("Source controller/logic not found.");
								}

								logicCopy.setModifiedFlag(0);

								// The item counts as open when the shell's active ord contains the
								// UUID as a substring.
								if((shell.getActiveOrd().toString().indexOf(stringController))!=-1)
								{
									isOpen = true;
								}

								// The stale bog is closed. If it was open, the shell navigates to
								// the first nav child of the bog for the saved copy.
								libObj.getItemBog(stringController).close();
								if(isOpen)
								{
									BOrd hl = null;
									hl = ((BComponent)(BILibItem)libObj.getItemBog(logicCopy.getUUID()).getNavChildren()[0]).getNavOrd();
									shell.hyperlink(hl);
								}
							}
							else
								BDialog.message(owner,new BUtilityClass().getTextFromLexicon("Library.saveFailed"));

						}

						// The temporary folder is emptied, and the root's modified flag is
						// restored when the root differs from the source.
						tempFolder.removeAll();
						if(rootLibItem != logicSource)
							((BILibItem)rootLibItem).setModifiedFlag(rootModifiedFlag);

						logicCopy.setAttachments(null);
					}
					else
						return;

				}
				catch(Exception ex)
				{
					// Any exception in the copy-and-save sequence ends in the generic
					// improper-save message.
					BUtilityClass.LOG.trace("Exception Caught In SaveToLibCommand- " + ex);
					BDialog.message(owner,new BUtilityClass().getTextFromLexicon("Library.improperSave"));
					BUtilityClass.LOG.trace(ex.getMessage(),ex);
				}
				finally
				{
					// Releases the subscription taken before the copy on every exit path.
					BUtilityClass.unsubscribeComponent(logicSource);
				}
				
				//Fire a navigation event for a placeholder library folder
				BLibFolder session1 = new BLibFolder();
				session1.add("val",BString.make("dfsdf"));
				// A nav "added" event is fired at the nav root, carrying a newly built folder.
				BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(session1, "Name1", null));	

				if(saveLibItemDialog == null)
					return;

			}
		};
		saveToLibSubscriber.subscribe(saveToLibrary);
		
		WidgetSubscriber helpSubscriber = new WidgetSubscriber()
		{
			public final void actionPerformed(final BWidgetEvent event)
			{
				// The help file is looked up through the controller-specific info of the parent
				// macro's controller model, so the module's parent must be a BIMacro.
				BIMacro macro = null;
				String file = null;
				BOrd ord;
				BHoneywellComponent objTypeWallModule = (BHoneywellComponent)getDevice();
				IControllerSpecificInfo csMacro = null;
				
				
				 if(csMacro == null )
				 {
					 macro = (BIMacro)objTypeWallModule.getParent();
					 csMacro = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getControllerSpecificInfo();
				 }
				 
				 // A library item that is loaded uses the model key "Dummy". An unloaded item, or
				 // any other module, uses the parent macro's controller model.
				 if(objTypeWallModule instanceof BILibItem)
				 {
						if(((BILibItem)objTypeWallModule).isLoaded())
						{
							
							// The LCD checkbox chooses whether help is taken from the S-Bus wall
							// module type or the plain wall module type.
							if(isLCDDisplaySelected())
							{
								// First,look for wall module 
								file = csMacro.getFBClassDetails("Dummy", BSBusWallModule.TYPE.getTypeName(), "helpFilePath");
							}
							else
							{
								file = csMacro.getFBClassDetails("Dummy", BWallModule.TYPE.getTypeName(), "helpFilePath");
							}
							
						}
						else
						{
							macro = (BIMacro)objTypeWallModule.getParent();

							if(isLCDDisplaySelected())
							{
								// First,look for wall module 
								file = csMacro.getFBClassDetails(macro.getControllerModel(), BSBusWallModule.TYPE.getTypeName(), "helpFilePath");
							}
							else
							{
								file = csMacro.getFBClassDetails(macro.getControllerModel(), BWallModule.TYPE.getTypeName(), "helpFilePath");
							}
							
						}
				 }
				 else
				 {
						macro = (BIMacro)objTypeWallModule.getParent();

						if(isLCDDisplaySelected())
						{
							// First,look for wall module 
							file = csMacro.getFBClassDetails(macro.getControllerModel(), BSBusWallModule.TYPE.getTypeName(), "helpFilePath");
						}
						else
						{
							file = csMacro.getFBClassDetails(macro.getControllerModel(), BWallModule.TYPE.getTypeName(), "helpFilePath");
						}
						
				 }
				
				// A null path shows a message instead of opening help.
				if(file != null)
				{
					ord = BOrd.make(file);
					WbMain.openHelp(BWbShell.getWbShell(event.getWidget()),ord);
				}
				else
					BDialog.message(help,"Help not available, please contact Contoso Technical Support");
			}
		};
		helpSubscriber.subscribe(help);
	}
	
	private final boolean isLCDDisplaySelected()
	{
		// Reads the LCD checkbox on the step registered as "General_Settings_pane". That step must
		// exist and be a BGeneralSettingsPane.
		BGeneralSettingsPane objGeneralSetting = (BGeneralSettingsPane)getStep("General_Settings_pane").getWidget();
		return objGeneralSetting.lcdChkBox.isSelected();
	}

	public BWidget getSaveToLibButton()
	{
		return saveToLibrary;
	}
	
	public BWbShell getShell()
	{
		return shell;
	}
	
	public void setShell(BWbShell aShell)
	{
		shell = aShell;
	}
	
	public BWidget getActivePane()
	{
		return activePane;
	}
	
	public void setActivePane(BWidget widget)
	{
		activePane = widget;
	}
	private void initializeFields()
	{
		// Button labels come from the lexicon. The constructor calls this before updateUIStatus,
		// which dereferences preview and memMeterDetails.
		help = new BButton(BUtilityClass.lx.getText("BKFContainer.Button.Help"));
		preview = new BButton(BUtilityClass.lx.getText("BKFContainer.Button.Preview"));
		saveToLibrary = new BButton(BUtilityClass.lx.getText("BKFContainer.Button.SaveToLibrary"));
		cancel = new BButton(BUtilityClass.lx.getText("BKFContainer.Button.Cancel"));
		
		cntl = BSBusConfigDialog.c; 
		sessionId  = BSBusConfigDialog.sessionId;
		
		memMeterDetails = new BButton(BUtilityClass.lx.getText("BKFContainer.Button.MemoryUsageDetails"));
		
	}
	
	public BKFContainer(boolean isMainContainer, String container,BObject bwidget, Lexicon lexicon,BWbShell wBShell,String lPath,BWidget widget)
	{
		super(isMainContainer, container,bwidget,lexicon);
		
		// The fields must be initialised first, because updateUIStatus below uses the new buttons.
		initializeFields();
		shell = wBShell;
		libPath = lPath;
		widgetOwner = widget;
		device = bwidget;
		this.container = this;
		// An S-Bus wall module turns on LCD mode and shows preview and memory details. Any other
		// object, including null, hides them.
		if( (bwidget != null) && (bwidget instanceof BSBusWallModule))
		{
			setLCDModel(true);
			updateUIStatus(true);
		}
		else
		{
			setLCDModel(false);
			updateUIStatus(false);
		}
	}
	
/**
 * This Api is used for generating slots based on process points added by user. Also updates the resource counter.
 * @param newDevice BSBusWallModule
 */	
	public void generateSlotsForSavedItem(BSBusWallModule newDevice)
	{

		// Runs the base save before the finish action on the given module.
		super.save();

		UIFwController cntl = BSBusConfigDialog.c;
		String sessionId = BSBusConfigDialog.sessionId;
		String result = null;

		BSBusWallModule device =  newDevice;

		// generate slots
		IUIFwRequest request = cntl.createRequest(sessionId, "actionOnFinish");
		// The resource-counter bean from the "actionOnFinish" request is what the finish action
		// updates.
		BKFResourceCounter counterBean = (BKFResourceCounter)request.getSession().getBean("resourceCounter");


		// Generates slots on the module, which is passed as both its source and target arguments.
		result = new ActionOnFinishClick().actionOnFinishClick(device, device, counterBean);

		ZioResourceCounter resCounter = ZioResourceCounter.count(newDevice.getKFConfiguration());
		BAbstractResourceLimits resLimit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)newDevice.getKFConfiguration().getGeneralSettingsConfig().getModelSelected());

		// The configuration is recounted and each of file sizes 1, 2 and 4 and the total is
		// checked against the selected model's limits. If any one exceeds its limit, the
		// memory-usage dialog opens and nothing is written back.
		if(!(resLimit.getFileSize(1,false,false,false) >= resCounter.getFile1Size() && resLimit.getFileSize(2,false,false,false) >= resCounter.getFile2Size() && resLimit.getFileSize(4,false,false,false) >= resCounter.getFile4Size() && resLimit.getTotalFileSize() >= resCounter.getTotalFileSize()))
		{
			BMemoryUsageDialog dlg = new BMemoryUsageDialog(getActivePane().getShell(),null, null, null,true);
			dlg.open();
			return;
		}

		// On "success", the session's counter is copied into the "kfResourceCounter" slot, added
		// if missing and set otherwise, and the configuration is replaced with a copy.
		if (result.equalsIgnoreCase("success"))
		{
			//Add the resource counter bean to the persistent device
			BSBusWallModule modelPersistentModule = device;
			BSBusWallModule modelTransientModule = device;

			BKFResourceCounter resourceCounterTransient = (BKFResourceCounter) cntl.createRequest(sessionId,"onLoadAction").getSession().getBean("resourceCounter");
			if (modelPersistentModule.get("kfResourceCounter") == null)
				modelPersistentModule.add("kfResourceCounter", resourceCounterTransient.newCopy(), 4, null);
			else
				modelPersistentModule.set("kfResourceCounter", resourceCounterTransient.newCopy());

			BKFConfig newConfig = (BKFConfig)modelTransientModule.getKFConfiguration().newCopy();
			modelPersistentModule.setKFConfiguration(newConfig);
		}
	}
	
	/**
	   * Renames the block, marks the logic as modified and
	   * validates the memory limits when the LCD option is selected.
	   */
	public void finalUnload() throws StepContainerException
	{
		// Runs the base unload before any renaming.
		super.finalUnload();

		BHoneywellComponent objTypeWallModule = (BHoneywellComponent)getDevice();

		UIFwController	cntl = BSBusConfigDialog.c;
		String sessionId = BSBusConfigDialog.sessionId;
		BGeneralSettingsPane generalSettingsPane = (BGeneralSettingsPane)getStep("General_Settings_pane").getWidget();

		
		// The new name is the text typed in the general settings pane.
		String name =  generalSettingsPane.blockNameText.getText();
		
		String finalName = null;

		// An unloaded library item inside a macro, or any module that is not a library item, gets
		// a name made unique among its siblings. A loaded library item keeps the typed name.
		if(objTypeWallModule instanceof BILibItem )
		{
			if(!((BILibItem)objTypeWallModule).isLoaded() && (((BSBusWallModule)objTypeWallModule).getParent() instanceof BIMacro))
				finalName = getUniqueName(objTypeWallModule,name);
			else 
				finalName = name;
				
		}
		else
		{			
			finalName = getUniqueName(objTypeWallModule,name);
		}

		
		// The slot is renamed in its parent with the name escaped for slot paths. Any failure is
		// rethrown as StepContainerException so the wizard stays open.
		try
		{
			((BComponent)objTypeWallModule.getParent()).rename(objTypeWallModule.getPropertyInParent(), SlotPath.escape(finalName));
			
		}
		catch(Exception e)
		{
			throw new StepContainerException(e.getMessage());
		}
		
		
		
		  BComponent logicSrc = null;
          IDeviceMode deviceMode = null;
          	
          boolean ifNavTreeCall = false;
          

          if(objTypeWallModule instanceof BILibItem)
          {
        	  // For an unloaded library item, deviceMode is the parent of the root application
        	  // logic and is passed to the engineering-mode calls below. A loaded item is treated
        	  // as a nav-tree call and skips those calls.
        	  if(!(((BILibItem)objTypeWallModule).isLoaded()))
        	  {
         		  logicSrc = (BComponent)(BIApplication)BUtilityClass.getRootMacroItem(((BIMacro)objTypeWallModule.getParent()));
         		  deviceMode = (IDeviceMode)((BApplicationLogic)logicSrc).getParent();
     	     
         	  }
         	  else
         	  {
         		  ifNavTreeCall = true;
         		  logicSrc = (BComponent)(objTypeWallModule.getParent());
         	  }
          }
          else
          {
        	  logicSrc = (BComponent)BUtilityClass.getRootMacroItem((BIMacro)(objTypeWallModule.getParent()));
          }

          
          try
          {
              // Checks for a running download or upload first. The rename is reported only when
              // the final slot name differs from the typed text, for instance when getUniqueName
              // or SlotPath.escape changed it.
              BUtilityClass.isDownloadOrUploadInProgress((BComponent)objTypeWallModule.getParent());
              String wallModuleName = objTypeWallModule.getName();
              if(!(generalSettingsPane.blockNameText.getText().equals(wallModuleName)))
              {
            	  if(!ifNavTreeCall)
            		  ((BIMacro)objTypeWallModule.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_Renamed, null);
              }
          }
          catch(LocalizableRuntimeException lex)
          {
        	throw new StepContainerException(lex.getMessage());
          }
          
          try
          {
              // Marks the logic as modified with the removal-of-block reason. Refusals surface as
              // StepContainerException.
              if(!ifNavTreeCall)
              {
       	          ((BIMacro)objTypeWallModule.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock, deviceMode);
                  ((BIMacro)objTypeWallModule.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, deviceMode);
              }
          }
          catch(LocalizableRuntimeException lex)
          {
              throw new StepContainerException(lex.getMessage());
          }
          
          //If LCD is selected, check for SBus usage exceeding limits
          boolean lcdFound=false;
          // LCD counts as selected when the checkbox is ticked, whether the module is the S-Bus or
          // the plain wall module type.
          if((objTypeWallModule instanceof BSBusWallModule && generalSettingsPane.lcdChkBox.getSelected()) || (objTypeWallModule instanceof BWallModule && generalSettingsPane.lcdChkBox.getSelected() ))
        	  lcdFound=true;
          
          if(lcdFound==true)
          {
        	  //Validate Memory limits
              BSBusWallModule newDevice = (BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule");
  	    	  // Limits are validated on the session's edited module rather than on the station
  	    	  // copy. The error text is the exception's lexicon key, formatted with its arguments
  	    	  // when there are any.
  	    	  ZioResourceCounter zioCounter = ZioResourceCounter.count(newDevice.getKFConfiguration());
  	    	  try
  	    	  {
  	    		  zioCounter.validateLimits(true);
  	    	  }
  	    	  catch(LocalizableRuntimeException exception)
  	    	  {
  	    		  String formattedMsg = "";
  	    		  if(exception.getLexiconArguments() != null && exception.getLexiconArguments().length > 0)  
  	    			  formattedMsg = BUtilityClass.lx.getText(exception.getLexiconKey(),exception.getLexiconArguments()); 
  	    		  else
  	    			  formattedMsg = BUtilityClass.lx.getText(exception.getLexiconKey());
  	    		  throw new StepContainerException(formattedMsg);
  	    	  }
          }
          
		
	}
	
	/**
	 * Gives the total parameter count for KF configuration.
	 * @return int
	 */
	public int getTotalParamCount(BKFResourceCounter resourceCounterTransient)
	{
		//Get the current KF configuration
		
		BKFConfig kfConfiguration = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		BScheduleConfig schedConfig = kfConfiguration.getScheduleConfig();
		
		// For example, 10 visible plus 4 hidden minus 2 excluded gives 12. That drops to 11 when
		// the schedule is editable from the wall module.
		int totalParams = resourceCounterTransient.getNonHiddenParamCount() + resourceCounterTransient.getHiddenParamCount();
		//Subtract the excluded configured from the total param count
		totalParams = totalParams - resourceCounterTransient.getExcludedParamCount();
		
		//Check for schedule for time zio
		if (schedConfig.getScheduleEditableByZio())
		{
			totalParams = totalParams -1;
		}
		return totalParams;
	}
	
	/**
	 * Gives the number of configured categories.
	 * @return int
	 */
	public int getTotalNumberOfCategories()
	{
		int totalCategories = 0;
		
		// Counts only the BCategoryDetailsConfig children of the category parameter configuration,
		// and returns 0 when none come back.
		BKFConfig kfConfiguration = ((BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule")).getKFConfiguration();
		BCategoryParameterConfig categoryConfig = kfConfiguration.getCategoryParameterConfig();
		Class categoryDetailsConfig = BCategoryDetailsConfig.class;
		 BCategoryDetailsConfig[] categories = (BCategoryDetailsConfig[])categoryConfig.getChildren(categoryDetailsConfig);
		if(categories != null)
		 totalCategories  = categories.length;
		return totalCategories;
	}

	public void setWallModuleConfig(BWallModuleConfigurationScreen wallModuleconfig)
	{
		this.objWallModuleConfig = wallModuleconfig;
	}
	
	public BWallModuleConfigurationScreen getWallModuleConfig()
	{
		return this.objWallModuleConfig;
	}
	
	public void save()
	{
		// The base save runs first. The "actionOnFinish" request built next is only submitted on
		// the LCD path.
		super.save();
		
		UIFwController cntl = BSBusConfigDialog.c;
		String sessionId = BSBusConfigDialog.sessionId;
		
		IUIFwRequest request = cntl.createRequest(sessionId, "actionOnFinish");
		
		BHoneywellComponent objTypeWallModule = (BHoneywellComponent)getDevice();
		BGeneralSettingsPane generalSettingsPane = (BGeneralSettingsPane)getStep("General_Settings_pane").getWidget();
		
		// Only a plain wall module with the LCD box cleared counts as non-LCD. An S-Bus module
		// always takes the request path.
		boolean isLCDSelected = true;
		
		if((objTypeWallModule instanceof BWallModule ) && generalSettingsPane.lcdChkBox.getSelected()==false )
		{
			isLCDSelected = false;
		}
		
		BComponent logicSrc = null;
		// The workspace annotation is kept so it can be moved onto a replacement module.
		BWsAnnotation wsAnno = (BWsAnnotation) objTypeWallModule.get("wsAnnotation");
		
		if(objTypeWallModule instanceof BILibItem)
		{
			if(!(((BILibItem)objTypeWallModule).isLoaded()))
			{
				logicSrc = (BComponent)(BIApplication)BUtilityClass.getRootMacroItem(((BIMacro)objTypeWallModule.getParent()));
			}
			else
			{
				logicSrc = (BComponent)(objTypeWallModule.getParent());
			}
		}
		else
		{
			logicSrc = (BComponent)BUtilityClass.getRootMacroItem((BIMacro)(objTypeWallModule.getParent()));
		}
		
		//If LCD is not selected on a wall module, the old configuration dialog completes the save
		if(isLCDSelected == false)
		{
			// Without LCD, the older configuration screen completes the save: this container's
			// dialog is handed to it and its OK button is clicked from code. setWallModuleConfig
			// must have been called before.
			BWallModuleConfigurationScreen wallModuleconfig = getWallModuleConfig();				
			wallModuleconfig.setDialogReference((BDialog)getActivePane().getShell());				
		    BButton okButton = wallModuleconfig.getOkButton();
		    okButton.fireActionPerformed(new BWidgetEvent(2,okButton));
		}
		else
		{
			// The module is sent in the request, and the forward name returned decides which of
			// the three branches below runs.
			request.addBean("sBusWallModuleInReq",objTypeWallModule);
			
			IUIFwResponse response = cntl.submitRequest(request);
	
			String forwardName = response.getForwardCfg().getName();
			
			// Switching to the plain model removes the S-Bus module and lets the old screen's OK
			// handler build the new one. A copy of the invoking object is then added under the
			// same name.
			if (forwardName.equalsIgnoreCase("modelChangedToTR23"))
			{
			
				BWallModule objTypeWM = null;
				String name = objTypeWallModule.getName();
				BComponent controllerDestl = (BComponent)objTypeWallModule.getParent();
				try
				{
					if (forwardName.equalsIgnoreCase("modelChangedToTR23"))
					{
						objTypeWM = (BWallModule)response.getBean("wallModule");
						//Add wsannotation information.
						objTypeWM.add("wsAnnotation", wsAnno);
						controllerDestl.remove(name);
						BUtilityClass.customLease(controllerDestl);
						BWallModuleConfigurationScreen wallModuleconfig = getWallModuleConfig();
						BHoneywellComponent objInvokingWM = wallModuleconfig.getInvokingObject();
						BButton okButton = wallModuleconfig.getOkButton();
						wallModuleconfig.setDialogReference((BDialog)getActivePane().getShell());
					    okButton.fireActionPerformed(new BWidgetEvent(2,okButton));
					    
						controllerDestl.add(name, objInvokingWM.newCopy());
						// If the old screen asks to stay open, the original module is put back in
						// place of the new copy.
						if(!wallModuleconfig.bDonotCloseDialog)
						{
							((BSBusConfigDialog)getActivePane().getShell()).close();
						}
						else
						{
							controllerDestl.remove(name);
							BUtilityClass.customLease(controllerDestl);
							controllerDestl.add(name, objTypeWallModule);
						}
					}
				}
				catch(Exception ex)
				{
					BUtilityClass.LOG.trace(ex.getMessage(),ex);
					// On failure, the original module is restored when its slot is empty and the
					// error is shown. The session is closed whatever happens.
					if(controllerDestl.get(name) == null)
						controllerDestl.add(name, objTypeWallModule);
					BDialog.error(getActivePane(), ex.getMessage());
				}
				finally
				{
					cntl.closeSession(sessionId);
				}
			}
			// Switching to the S-Bus model replaces the old module under the same slot name with a
			// new one. The new module carries the annotation, a copy of the session counter and a
			// copy of the edited configuration.
			if (forwardName.equalsIgnoreCase("modelChangedToTR70"))
			{
				BSBusWallModule objSBusWM = null;
				String name = objTypeWallModule.getName();
				BComponent controllerDestl = (BComponent)objTypeWallModule.getParent();
				
				objSBusWM = (BSBusWallModule)response.getBean("wallModule");
				//Add wsannotation information.
				objSBusWM.add("wsAnnotation", wsAnno);
				
				BKFResourceCounter resourceCounterTransient = (BKFResourceCounter) response.getSession().getBean("resourceCounter");
				BSBusWallModule newdevice = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
				if (objSBusWM.get("kfResourceCounter") == null)
					objSBusWM.add("kfResourceCounter", resourceCounterTransient.newCopy(), 4, null);
				else
					objSBusWM.set("kfResourceCounter", resourceCounterTransient.newCopy());
				BKFConfig newConfig = (BKFConfig)newdevice.getKFConfiguration().newCopy();
				objSBusWM.setKFConfiguration(newConfig);
				controllerDestl.remove(objTypeWallModule.getName());
				controllerDestl.add(name, objSBusWM);
				request.clearBeans();
				
				try
				{
					// Preview cleanup runs before the session closes, and the session is closed
					// even if the cleanup throws.
					BSBusConfigDialog.removeTreeObjFrmStation(new String[] {"foo","foo1"});
					request = cntl.createRequest(sessionId,"previewUnLoadAction");
					cntl.submitRequest(request);
				}
				finally
				{
					cntl.closeSession(sessionId);
				}

				((BSBusConfigDialog)getActivePane().getShell()).close();
			}
			// Same model: the module returned in the request is updated in place with counter and
			// configuration copies, and then the dialog closes.
			if(forwardName.equalsIgnoreCase("success"))
			{
				BSBusWallModule objSBusWM = (BSBusWallModule) response.getBean("sBusWallModuleInReq");
				BKFResourceCounter resourceCounterTransient = (BKFResourceCounter) response.getSession().getBean("resourceCounter");
				if (objSBusWM.get("kfResourceCounter") == null)
					objSBusWM.add("kfResourceCounter", resourceCounterTransient.newCopy(), 4, null);
				else
					objSBusWM.set("kfResourceCounter", resourceCounterTransient.newCopy());
				
				BSBusWallModule newdevice = (BSBusWallModule) response.getSession().getBean("sBusWallModule");
				BKFConfig newConfig = (BKFConfig)newdevice.getKFConfiguration().newCopy();
				objSBusWM.setKFConfiguration(newConfig);
				request.clearBeans();
				
				try
				{
					BSBusConfigDialog.removeTreeObjFrmStation(new String[] {"foo","foo1"});
					request = cntl.createRequest(sessionId,"previewUnLoadAction");
					cntl.submitRequest(request);
				}
				finally
				{
					cntl.closeSession(sessionId);
				}
			
				
					((BSBusConfigDialog)getActivePane().getShell()).close();
			}
		}
	}

	
	/**
	 * Get an unique name of the component object added under the parent folder/macro
	 * Utilize the method of UniqueNameGenerator to get the name generated
	 * @param source
	 * @param originalName  
	 * @return String - unique name
	 */
	public static String getUniqueName(BHoneywellComponent source,String originalName)
	{
		// Collects the names of all slots under the parent, comparing each against the source's
		// current name to leave that slot out.
		Array existingSlots = new Array(String.class);
		//Get the list of items under the parent folder
		Slot[] dirChildSlots = source.getParent().getSlotsArray();
		String originalStringName = source.getName();

		if (dirChildSlots != null)
		{
			for(int i=0; i<dirChildSlots.length;i++)
			{
				String dirChildStringName = dirChildSlots[i].getName();
				if(dirChildStringName != originalStringName)
					existingSlots.add(dirChildStringName);
			}
		}
		
		BUniqueNameGenerator uniqueGen = new BUniqueNameGenerator(existingSlots, originalName, 30, false);

		Array uniqueComponentNames = new Array(String.class);

		uniqueComponentNames = uniqueGen.generateUniqueName(existingSlots, originalName);

 		// The first generated candidate is used. When the generator returns none, the requested
 		// name is kept.
 		if (uniqueComponentNames.size() > 0)
		{
			return (String)uniqueComponentNames.get(0);
		}
		else
			return originalName ;
	}

	public BButton getPreview()
	{
		return preview;
	}

	public void setPreview(BButton preview)
	{
		this.preview = preview;
	}

	public void setMemoryDetails(BButton details)
	{
		this.memMeterDetails = details;
	}
	

	public static void setStepsVisible(boolean value)
	{
		// Starts at index 1, so the first step never changes visibility. With five steps, steps 1
		// to 4 are toggled and the wizard UI is then refreshed.
		for(int j = 1;j <BTabbedWizardFrame.steps.length;j++)
			BDynamicTabbedWizardFrame.setStepVisible(value,j);
		
		BDynamicTabbedWizardFrame.updateWizardUI(value);
	}
	
	public void updateUIStatus(boolean value)
	{
		// Both buttons are relaid out after the visibility change so the button row updates.
		preview.setVisible(value);
		memMeterDetails.setVisible(value);
		
		preview.relayout();
		memMeterDetails.relayout();
	}


	public BDynamicTabbedWizardFrame getObjDynTabWizardFrame()
	{
		return objDynTabWizardFrame;
	}

	public void setObjDynTabWizardFrame(BDynamicTabbedWizardFrame objDynTabWizardFrame)
	{
		this.objDynTabWizardFrame = objDynTabWizardFrame;
	}

}
