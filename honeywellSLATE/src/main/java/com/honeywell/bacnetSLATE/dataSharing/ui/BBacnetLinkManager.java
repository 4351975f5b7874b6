/*
 * Provides a Workbench view of a BACnet network's link table that lists link entries and starts
 * bind, refresh, clear-bindings and learn jobs through the network's BacnetNetMgmt child.
 * doLoadValue builds the table, the job bar and seven command buttons, and the table is refilled
 * whenever the management component fires its linksUpdated event. Each job-starting command first
 * refuses to run while any of the four job types is running. It then passes a string argument to
 * the management component, loads the returned job into the job bar and disables every button
 * until an event from that job reports it is no longer running.
 */
package com.honeywell.bacnetSLATE.dataSharing.ui;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindJob;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLearnJob;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetRefreshJob;
import com.honeywell.bacnetSLATE.dataSharing.BClearAllBindingsJob;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntry;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntryTable;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.job.BJobBar;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.gx.BInsets;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * BBacnetLinkManager class is used as a view for showing 
 * link-tables and managing binds/clear bindings    			 
 */
public class BBacnetLinkManager extends BWbComponentView
{
	public static final Type TYPE = Sys.loadType(BBacnetLinkManager.class);

	/**
	 * Shared with BBacnetSpyder; its module name is what every command below uses to look up its
	 * label resources.
	 */
	public static final Lexicon lexicon  = BBacnetSpyder.lx;

	public Type getType() {
		return TYPE;
	}

	/**
	 * Expects the value to be a BBacnetNetwork; the view is assembled here rather than in the
	 * constructor because it needs that network's management child.
	 */
	public void doLoadValue(BObject value, Context cx) 
	{	
		// Null when the network has no such child; in that case no events are registered and
		// enableDisableButtons leaves every button disabled.
		netMgmt = (BBacnetNetMgmt)((BBacnetNetwork)value).get("BacnetNetMgmt");
		if(netMgmt !=null)
			registerForComponentEvents(netMgmt);
		boTableModel = new LinkTableModel();
		boTable.setModel(boTableModel);

		boTable.setMultipleSelection(true);

		// Each command only forwards to a protected method of this view and returns no artifact,
		// so nothing is added to undo history.
		Command addCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.Add") {
			public CommandArtifact doInvoke() {
				add();
				return null;
			}
		};
		butAdd = new BButton(addCmd, true, true);

		Command delCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.Delete") {
			public CommandArtifact doInvoke() {
				delete();
				return null;
			}
		};
		butDelete = new BButton(delCmd, true, true);

		Command refCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.Refresh") {
			public CommandArtifact doInvoke() {
				refresh();
				return null;
			}
		};
		butRefresh = new BButton(refCmd, true, true);

		Command bindCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.Bind") {
			public CommandArtifact doInvoke() {
				bind();
				return null;
			}
		};
		butBind = new BButton(bindCmd, true, true);

		Command selBindCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.SelectiveBind") {
			public CommandArtifact doInvoke() {
				selectiveBind();
				return null;
			}
		};
		butSelectiveBind = new BButton(selBindCmd, true, true);

		Command clearAllBindingsCmd = new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.ClearAllBindings") {
			public CommandArtifact doInvoke() {
				clearAllBindings();
				return null;
			}
		};
		butClearAllBindings = new BButton(clearAllBindingsCmd, true, true);

		Command learnAllLinksCmd =  new Command(getWbShell(), lexicon.module, "BacnetLinkManagerView.LearnAllLinks") {
			public CommandArtifact doInvoke() {
				learnAllLinks();
				return null;
			}
		};
		butLearnAllLinks = new BButton(learnAllLinksCmd, true, true);

		BFlowPane fpButtons = new BFlowPane(BHalign.center);
		fpButtons.add("Add", butAdd);
		fpButtons.add("Delete", butDelete);
		fpButtons.add("Refresh", butRefresh);
		fpButtons.add("Bind", butBind);
		fpButtons.add("SelectiveBind", butSelectiveBind);
		fpButtons.add("ClearAllBindings", butClearAllBindings);
		fpButtons.add("LearnAllLinks", butLearnAllLinks);
		BEdgePane edgePaneButtons = new BEdgePane();
		edgePaneButtons.setCenter(fpButtons);

		jobBar = new BJobBar();
		// Attached so the job bar can follow the job loaded into it by setJob or
		// enableDisableButtons.
		attach(jobBar);
		BBorderPane borderPane = new BBorderPane(jobBar, BBorder.solid, BInsets.make(0, 5, 0, 5));
		borderPane.setFill(Theme.widget().getWindowBackground());
		BBorderPane borderPaneJobBar = new BBorderPane(borderPane, BBorder.inset, BInsets.DEFAULT);
		BEdgePane ep = new BEdgePane();
		ep.setTop(borderPaneJobBar);
		ep.setCenter(boTable);
		BBorderPane bp = new BBorderPane(edgePaneButtons);
		ep.setBottom(bp);
		setContent(ep);
		// Called only after the layout exists, so a resulting linksUpdated event has a model and
		// buttons to update.
		if(netMgmt != null)
			netMgmt.getValueForDoLoadValue();
		enableDisableButtons();
	}

	/**
	 * Receives events only from components registered explicitly, because the constructor turns
	 * automatic registration off.
	 */
	public void handleComponentEvent(BComponentEvent e) 
	{
		BComponent source = e.getSourceComponent();
		if(source == netMgmt)
		{
			if(e.getSlot() == BBacnetNetMgmt.linksUpdated)
				updateLinkEntriesInUI((BSpyderLinkEntryTable)e.getValue());
		}
		else if (source instanceof BJob && isCustomJob((BJob)source)) {
			BJob job = (BJob)source;
			// Any event from a watched job that is not in the running state restores the buttons;
			// the enable-all is then narrowed again by enableDisableButtons.
			if (job.getJobState() != BJobState.running) {
				setEnabledAllButtons(true);
				enableDisableButtons();
			}
		}
		super.handleComponentEvent(e);
	}

	/**
	 * Also records the choice in disableAllButtons, which the table controller checks so that
	 * selecting rows cannot re-enable Delete or SelectiveBind while a job runs.
	 */
	private final void setEnabledAllButtons(boolean enableAll)
	{
		disableAllButtons = !enableAll;
		butAdd.setEnabled(enableAll);
		butDelete.setEnabled(enableAll);
		butBind.setEnabled(enableAll);
		butSelectiveBind.setEnabled(enableAll);
		butRefresh.setEnabled(enableAll);
		butClearAllBindings.setEnabled(enableAll);
		butLearnAllLinks.setEnabled(enableAll);
	}

	private final void updateLinkEntriesInUI(BSpyderLinkEntryTable newData)
	{	
		entries = newData.getLinkEntries();
		updateLinks();
		enableDisableButtons();
	}

	/**
	 * Rebuilds every row from entries, keeping only non-proxy links in their original order, which
	 * is the ordering toEntryIndexes relies on.
	 */
	private final synchronized void updateLinks()
	{
		boTableModel.removeAllRows();
		for (int i = 0; i < entries.length; i++)
		{
			BSpyderLinkEntry linkEntry = entries[i];
			if(!linkEntry.isProxy()) {
				boTableModel.addRow(linkEntry);
			}
		}
		// Cleared because old row indexes may now point at different entries.
		boTable.getSelection().deselectAll();
	}

	/**
	 * Looks up the station job service relative to the viewed network and returns the first job of
	 * one of the four link job types that is running, or null.
	 */
	private final BJob getRunningCustomJob() {
		BOrd jsOrd = BOrd.make("slot:/Services/JobService");
		BJobService js = (BJobService)jsOrd.resolve(getCurrentValue()).get();
		BJob[] jobs = js.getJobs();
		for (int i = 0; i < jobs.length; i++) {
			if(isCustomJob(jobs[i]) && BJobState.running  == jobs[i].getJobState()) {
				return jobs[i];
			}
		}
		return null;
	}

	private final boolean isCustomJob(BJob job) 
	{
		if (job instanceof BBacnetBindJob
			|| job instanceof BClearAllBindingsJob
			|| job instanceof BBacnetLearnJob
			|| job instanceof BBacnetRefreshJob)
			return true;
		return false;
	}

	/**
	 * Bind, Refresh and ClearAllBindings need at least one row; Delete and SelectiveBind start
	 * disabled and are turned on by the controller once rows are selected.
	 */
	private final void enableDisableButtons() 
	{
		if(boTableModel.getRowCount() >= 1) {
			butBind.setEnabled(true);
			butRefresh.setEnabled(true);
			butClearAllBindings.setEnabled(true);
		}
		else {
			butBind.setEnabled(false);
			butRefresh.setEnabled(false);
			butClearAllBindings.setEnabled(false);
		}
		
		butAdd.setEnabled(true);
		butDelete.setEnabled(false);
		butSelectiveBind.setEnabled(false);
		butLearnAllLinks.setEnabled(true);

		if (netMgmt == null) {
			setEnabledAllButtons(false);
		}
		else {
			// Catches a job started from another view: its events are watched so that its
			// completion re-enables this view's buttons.
			BJob job = getRunningCustomJob();
			if(job != null) {
				setEnabledAllButtons(false);
				registerForComponentEvents(job);
				jobBar.load(job);
			}
		}
	}

	/**
	 * Returns true after showing an error dialog when a link job is running, so callers just
	 * return.
	 */
	private final boolean checkJobAndShowError() 
	{
		if (getRunningCustomJob() != null) {
			BDialog.error(this, "Error", "A Job is already running in another view, please wait for some time");
			return true;
		}
		return false;
	}

	/**
	 * Opens the add-links dialog with a fixed XML resource path and the management component; it
	 * does no running-job check.
	 */
	protected void add() 
	{
		BAddLinksDialog dlg = new BAddLinksDialog();
		dlg.showAddBindingsDialog(boTable, "local:|module://honeywellSLATEdevice/XL10NextGenXML/AddBind.xml", netMgmt);
	}

	/**
	 * Deletes the selected links directly through removeLink without starting a job, so the
	 * buttons stay enabled.
	 */
	protected void delete() 
	{
		if (checkJobAndShowError())
			return;
		TableSelection tableSelection = boTable.getSelection();
		int[] rows = tableSelection.getRows();
		if(isObsoleteLinksSelected(rows)) {
			BDialog.error(this, "Error", "Obsolete link(s) cannot be deleted!");
			return;
		}
		String linkOrds = getOrdsOfBacnetLink(rows);
		BString slotlistOrds = BString.make(linkOrds);
		netMgmt.removeLink(slotlistOrds);
	}

	/**
	 * Row indexes are translated first because the table omits proxy entries.
	 */
	private final boolean isObsoleteLinksSelected(int[] rows)
	{
		rows = toEntryIndexes(rows);
		for (int i = 0; i < rows.length; i++) {
			// link status 3 marks an obsolete link
			if(3 == entries[rows[i]].getLinkStatus()) 
				return true;
		}
		return false;
	}

	/**
	 * Passes BString.DEFAULT rather than selected ords, unlike selectiveBind.
	 */
	protected void refresh() 
	{		
		if (checkJobAndShowError())
			return;
		BString linkOrds = BString.DEFAULT;
		BOrd job= netMgmt.refreshLinkEntry(linkOrds);
		setJob(job);
		// Buttons stay disabled until handleComponentEvent sees the job leave the running state.
		setEnabledAllButtons(false);
	}

	protected void bind() 
	{
		if (checkJobAndShowError())
			return;
		BString linkOrds  = BString.DEFAULT;
		BOrd job = netMgmt.bindLinkEntry(linkOrds);
		setJob(job);
		setEnabledAllButtons(false);
	}

	/**
	 * Builds the same semicolon-separated ord list as delete and hands it to bindLinkEntry.
	 */
	protected void selectiveBind() 
	{
		if (checkJobAndShowError())
			return;
		TableSelection tableSelection = boTable.getSelection();
		int[] rows = tableSelection.getRows();
		String linkOrds = getOrdsOfBacnetLink(rows);
		BString bLinkOrds  = BString.make(linkOrds);
		BOrd mgmtJob = netMgmt.bindLinkEntry(bLinkOrds);
		setJob(mgmtJob);
		setEnabledAllButtons(false);
	}

	/**
	 * A null result from the device dialog means no selection was returned, and no job is started.
	 */
	protected void clearAllBindings() 
	{
		if (checkJobAndShowError())
			return;
		BSelectDevices selectDevices = new BSelectDevices();
        selectDevices.showSelectDevicesDialog(boTable, netMgmt);
        BString selectedDeviceOrds = selectDevices.getSelectedDeviceOrd();
        if(selectedDeviceOrds == null)
        	return;
        BOrd job = netMgmt.clearAllBindings(selectedDeviceOrds);
		setJob(job);
		setEnabledAllButtons(false);
	}

	/**
	 * Uses the same device dialog as clearAllBindings but passes the selected ords to
	 * learnLinkEntry.
	 */
	protected void learnAllLinks() 
	{
		if (checkJobAndShowError())
			return;
		BSelectDevices selectDevices = new BSelectDevices();
        selectDevices.showSelectDevicesDialog(boTable, netMgmt); 
        BString deviceSlotPaths = selectDevices.getSelectedDeviceOrd();
        if(deviceSlotPaths == null)
        	return;
        BOrd refresh = netMgmt.learnLinkEntry(deviceSlotPaths);
		setJob(refresh);
        setEnabledAllButtons(false);
	}

	/**
	 * Produces one item per selected row, each ending in a semicolon; for example, a normal link
	 * with source ord a and target ord b gives "a,b;".
	 */
	private final String getOrdsOfBacnetLink(int[] rows)
	{
		String slotOrds = "";
		String netMgmtPathString = "";
		rows = toEntryIndexes(rows);
		for (int i = 0; i < rows.length; i++)
		{
			// obsolete links are identified by the handle ord of their device
			if(3 == entries[rows[i]].getLinkStatus()){
				// The parent's slot path plus a slash is computed once, on the first obsolete row,
				// and reused for the rest.
				if(netMgmtPathString.length() <= 0) {
					netMgmtPathString = ((BComponent)netMgmt.getParent()).getSlotPath().toString();
					netMgmtPathString += "/";
				}
				BBacnetDevice dev = null;
				// The match is case-insensitive; Push links use the source device name, and any
				// other value uses the target device name, each resolved under the parent path.
				if(entries[rows[i]].getPollPush().equalsIgnoreCase("Push")) {
					dev =(BBacnetDevice) BOrd.make(netMgmtPathString+entries[rows[i]].getSourceDevice()).resolve(getCurrentValue()).get();
				}
				else {
					dev =(BBacnetDevice) BOrd.make(netMgmtPathString+entries[rows[i]].getTargetDevice()).resolve(getCurrentValue()).get();
				}
				// The second field is left empty, giving "handleOrd,;" for an obsolete link.
				slotOrds += dev.getHandleOrd() + ",;";
			}
			else
				slotOrds += entries[rows[i]].getSourceSlotOrd()+","+entries[rows[i]].getTargetSlotOrd()+";";
		}
		return slotOrds;
	}

	/**
	 * Maps table row indexes to indexes in entries, skipping proxy links as updateLinks does.
	 */
	private final int[] toEntryIndexes(int[] rows)
	{
		int[] indexes = new int[rows.length];
		for (int i = 0; i < rows.length; i++)
		{
			int row = rows[i];
			// With entries [proxy, A, proxy, B], table row 1 skips index 0, counts A at index 1
			// down to zero, skips index 2 and stops at B, giving 3.
			int j = 0;
			for (; j < entries.length; j++)
				if(!entries[j].isProxy() && row-- == 0)
					break;
			indexes[i] = j;
		}
		return indexes;
	}

	/**
	 * Failures while resolving the job are only logged at trace level, and the job bar is then not
	 * loaded.
	 */
	private final void setJob(BOrd mgmtJob)
	{
		try {
			BComponent agent = (BComponent)getCurrentValue();
			// Synced first so the job component created on the station can be resolved through the
			// ord from this side.
			agent.getComponentSpace().sync();
			BJob job = (BJob)mgmtJob.get(agent);
			registerForComponentEvents(job);
			jobBar.load(job);
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Error in setJob:" + e);
		}
	}

	/**
	 * Stops link-table events from the management component once the view is no longer active.
	 */
	public void	deactivated()
	{
		super.deactivated();
		unregisterForComponentEvents(netMgmt);		
	}
	
	/**
	 * Keeps Delete and SelectiveBind in step with the current selection and the disableAllButtons
	 * flag.
	 */
	class BacnetObjectController extends TableController 
	{
		/**
		 * Empty, and super is not called, so a header press does nothing.
		 */
		protected void headerPressed(BMouseEvent event, int col)
		{
		}		

		protected void cellReleased(BMouseEvent event, int row, int col)
		{
			super.cellReleased(event, row, col);

			TableSelection sel = getTable().getSelection();
			int[] rows = sel.getRows();
			
			// Both buttons act on the selection, so they share a single condition.
			boolean bindEnabled = sel.getRows().length > 0 && !disableAllButtons;
			butSelectiveBind.setEnabled(bindEnabled);
			butDelete.setEnabled(bindEnabled);
			if(!bindEnabled)
				return;
			
			ArrayList selectArray = new ArrayList();
			for (int i = 0; i < rows.length; i++)
				selectArray.add(new Integer(rows[i]));

			// Clears the selection and selects the same row indexes again.
			sel.deselectAll();
			sel.select(getSelectArray(selectArray));
		}
		
		private final int[] getSelectArray(ArrayList array)
		{
			int sel[] = new int[array.size()];
			for (int j = 0; j < array.size(); j++)
				sel[j] = ((Integer)array.get(j)).intValue();
			return sel;
		}

		/**
		 * A click on empty table space turns both selection buttons off, without checking whether
		 * any rows remain selected.
		 */
		protected void backgroundReleased(BMouseEvent event)
		{
			super.backgroundReleased(event);
			
			butSelectiveBind.setEnabled(false);
			butDelete.setEnabled(false);
		}

		/**
		 * Recomputes the selection buttons when the table regains focus, since buttons may have
		 * changed while focus was elsewhere.
		 */
		public void focusGained(BFocusEvent event)
		{
			TableSelection sel = getTable().getSelection();
			boolean bindEnabled = sel.getRows().length > 0 && !disableAllButtons;
			butSelectiveBind.setEnabled(bindEnabled);
			butDelete.setEnabled(bindEnabled);

			getTable().repaint();
		}						
	}
	
	private final void initializeFields() 
	{
		disableAllButtons = false;
	}
	
	public BBacnetLinkManager() 
	{
		this.initializeFields();
		boTable = new BTable();
		entries = null;
		BacnetObjectController controller = new BacnetObjectController();
		boTable.setController(controller);
		// With this off, events arrive only from netMgmt and from jobs registered in setJob or
		// enableDisableButtons.
		autoRegisterForComponentEvents = false;
	}

//	--------------------------------------------------------------------------
	// Fields
//	--------------------------------------------------------------------------
	
	/**
	 * BTable for showing Link-Info table
	 */
	private BTable boTable;

	/**
	 * Shows whichever link job was last started here or found running.
	 */
	private BJobBar jobBar;

	private BButton butAdd;

	private BButton butDelete;

	private BButton butRefresh;

	private BButton butBind;

	private BButton butSelectiveBind;

	private BButton butClearAllBindings;

	private BButton butLearnAllLinks;
	
	/**
	 * Its rows are the non-proxy subset of entries, so row indexes differ from entry indexes when
	 * proxies are present.
	 */
	private LinkTableModel boTableModel;
	
	/**
	 * Null when the viewed network lacks a BacnetNetMgmt child.
	 */
	private BBacnetNetMgmt netMgmt;
	
	/**
	 * The full array from the last linksUpdated event, proxies included, and null until the first
	 * one arrives.
	 */
	private BSpyderLinkEntry entries[];
	
	/**
	 * Whether to disable all the buttons
	 */
	private boolean disableAllButtons;		
}
