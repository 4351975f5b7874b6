/*
 * Binds or rebinds data-sharing links, device by device, on a BACnet network, and reports how each
 * device fared. The constructor picks one of two modes: every link on the network, or only the
 * links in a selection string. processBindings builds a map from each device handle ord to its
 * links. For each device it runs a series of checks, splits the links into push and poll lists,
 * writes them through the device's IBacnetBindable utility and updates link statuses. Every link
 * it handles goes into one collected list, which run uses to refresh the link table. The shared
 * isJobFailed flag, together with the cancel state, decides the final job state in success().
 */
package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobCancelException;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Used to bind or rebind the links created in the table
 * 
 */
public class BBacnetBindJob extends BBacnetDataSharingJob
{
	public static final Type TYPE = Sys.loadType(BBacnetBindJob.class);

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Shared with BBacnetSpyder and used for the localized texts in the job log.
	 */
	public static final Lexicon lx = BBacnetSpyder.lx;
	/**
	 * Set wherever a device check or write fails and read by success(). Inside the device loop it
	 * holds only the current device's failures until the finally block merges the earlier result
	 * back in.
	 */
	boolean isJobFailed;
	/**
	 * Supplies the parent network, link queries, component space and UI refresh. Only the
	 * two-argument constructor sets it, so that constructor must be used before run.
	 */
	private BBacnetNetMgmt netMgmt;
	/**
	 * True unless the constructor receives a non-empty selection string.
	 */
	private boolean bindAll;
	/**
	 * Selection string handed to getBacnetLinkFromSelectedRow. It stays empty in bind-all mode.
	 */
	private String sSelectedLinks;
	private int iProgressPercentage;

	/**
	 * @see javax.baja.job.BSimpleJob#run(javax.baja.sys.Context)
	 */
	@SuppressWarnings("unchecked")
	public void run(Context context)
		throws Exception
	{
		// Collects every link handled during processing so that, in bind-all mode, the table is
		// rebuilt from it after processing.
		ArrayList<BBacnetLink> listOfLinks = new ArrayList<BBacnetLink>();
		// Any Throwable from processBindings is caught here, including the JobCancelException it
		// throws at the end. The flag is set, but success() checks canceling first, so a cancelled
		// job still ends as canceled. The UI refresh below runs either way.
		try
		{
			setProgress(10);
			processBindings(listOfLinks);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			isJobFailed = true;
			BUtilityClass.LOG.trace("BindJob failed");
		}
		// Jumps to 90 whatever the loop reached, because processBindings keeps its own progress
		// below 80.
		setProgress(90);
		Thread.sleep(500);
		// Bind-all rebuilds the table from the collected links. Selected mode refreshes the UI
		// from the network, including obsolete links.
		if(bindAll)
		{
			netMgmt.updateLinkTable(listOfLinks);
		}
		else
		{
			BBacnetNetwork networkFolder = (BBacnetNetwork)netMgmt.getParent();
			netMgmt.updateUIWithObsoleteLinkAlso(networkFolder);
		}
	}

	/**
	 * Core logic of BIND/REBIND
	 */
	@SuppressWarnings("unchecked")
	private final void processBindings(List listOfLinks)
	{
		// Each device's list in the map is changed in place when unbindable links are removed, and
		// the outer catch relies on that.
		Map mapOfDevice_stationLinks = null;
		List listOfSelectedRow = null;
		List listOfBacnetLinks = null;
		BBacnetNetwork objNetwork = null;
		IBacnetBindable bindable;

		/**
		 * lease all folders of the network.
		 */
		objNetwork = (BBacnetNetwork)(netMgmt.getParent());
		// Leases every folder of the network before the device list and links are read.
		LinkUtil.leaseAllFolders((BBacnetNetwork)netMgmt.getParent());

		BBacnetDevice[] staionArray = objNetwork.getDeviceList();

		/**
		 * obtain all bacnetLinks for all devices based on the context.
		 */
		int iProgressPerDevice = 80 / staionArray.length;
		List staticUILinkList = null;

		if(bindAll)
		{
			// Map keyed by device handle ord; each value is that device's list of BBacnetLink.
			mapOfDevice_stationLinks = netMgmt.getBacnetLinksFromAllDevices((BBacnetNetwork)netMgmt
				.getParent());
			List obsoltetLinkList;
			if(staionArray != null)
			{
				for(int iterator = 0; iterator < staionArray.length; iterator++)
				{
					BBacnetDevice objDevice = staionArray[iterator];

					/**
					 * If for bindAll, no bacnetLinks found then run fix the obsolete function for that device.
					 */
					if(!mapOfDevice_stationLinks.containsKey(objDevice.getHandleOrd()))
					{
						bindable = (IBacnetBindable)objDevice.get("BacnetBindingUtil");
						if(bindable != null)
						{
							// Called with a fresh empty list only to test whether any obsolete
							// links exist.
							obsoltetLinkList = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice, new ArrayList());
							if(obsoltetLinkList != null && obsoltetLinkList.size() > 0)
							{
								mapOfDevice_stationLinks.put(objDevice.getHandleOrd(), new ArrayList<BBacnetLink>());
							}
						}
					}
				}
			}
		}
		else
		{
			/**
			 * case: LINKS ARE SELECTED ON UI. Sorting all the links based on devices from UI.
			 */
			if(sSelectedLinks.length() <= 0)
				return;
			// Selected rows are grouped per device. addBoundLinkAlso then adds each device's
			// already-bound links, so a write to the controller carries them as well as the
			// selection.
			listOfSelectedRow = netMgmt.getBacnetLinkFromSelectedRow(sSelectedLinks);
			mapOfDevice_stationLinks = netMgmt.getSortedLinksBasedOnDevice(listOfSelectedRow);
			addBoundLinkAlso(mapOfDevice_stationLinks);

		}
		/**
		 * if no bacnetLinks available in model.
		 */
		if(mapOfDevice_stationLinks == null || mapOfDevice_stationLinks.isEmpty())
		{
			// Returns without setting the failure flag, so an empty model still ends as a
			// successful job.
			BUtilityClass.LOG.trace("mapOfDevice_stationLinks is null or is Empty");
			return;
		}
		else
		{
			Iterator<BOrd> deviceBOrdIdIterator = mapOfDevice_stationLinks.keySet().iterator();
			BBacnetDevice objDevice = null;

			// Shared across devices. successFullWrite is reset before each write decision, and
			// brandCheck is only assigned inside the license check.
			int successFullWrite = 0;
			boolean statusUpdated = true;
			boolean brandCheck = false;
			List pushList = null;
			List pollList = null;
			String objDeviceName = new String();

			while(deviceBOrdIdIterator.hasNext())
			{
				/**
				 * A list of push and poll is cleared for this device
				 */
				pushList = new ArrayList();
				pollList = new ArrayList();
				// Failures are tracked per device here and merged back into the job result below.
				boolean failedBeforeDevice = this.isJobFailed;
				this.isJobFailed = false;
				BOrd deviceKey = deviceBOrdIdIterator.next();

				try
				{
					// Rebuilds the ord from its string and resolves it against the manager's
					// component space to reach the device component.
					BOrd ordDevice = BOrd.make(deviceKey.toString());
					objDevice = (BBacnetDevice)ordDevice.resolve(netMgmt.getComponentSpace()).getComponent();
					/**
					 * There should not be execution of the link locally.
					 */
					if(LinkUtil.isBindableDevice(objDevice))
					{
						/**
						 * check if the object is not null and is of type IBacnetBindable.
						 */
						if((bindable = (IBacnetBindable)objDevice.get("BacnetBindingUtil")) == null)
							continue;

						// Looked up by the device's own handle ord. The outer catch uses deviceKey
						// instead.
						listOfBacnetLinks = (ArrayList)mapOfDevice_stationLinks.get(objDevice.getHandleOrd());
						// A continue on the line above still runs the finally merge but skips the
						// progress step, so such a device adds no progress.
						BUtilityClass.LOG.trace("objDevice =" + objDevice + "   no. of bindableLinks =" +
							listOfBacnetLinks.size());

						/**
						 * checking thread state and responding to it.
						 */
						if(this.isCanceling())
						{
							if(bindAll)
							{
								// When canceling, no checks or writes happen. In bind-all mode the
								// device's links are still collected and passed through
								// resolveObsoleteLinks so the table keeps them. The loop goes on
								// through the remaining devices before the cancel exception is
								// thrown.
								for(int i = 0; i < listOfBacnetLinks.size(); i++)
								{
									staticUILinkList = (ArrayList<BBacnetLink>)listOfBacnetLinks;
									listOfLinks.add((BBacnetLink)staticUILinkList.get(i));
								}
								listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice,
									listOfLinks);
							}
						}
						else
						{
							/**
							 * Now check the state of device(IBacnetBindable Object) to check if device is offline or not.
							 * Also  get the UI name of the device.
							 */
							boolean offlineStatus = bindable.checkDeviceState().getBoolean();
							objDeviceName = LinkUtil.getDeviceName(objDevice);

							if(!offlineStatus)
							{
								// Same pattern as in each skip branch: in bind-all mode the
								// skipped device's links are still collected for the table.
								if(bindAll)
								{
									for(int i = 0; i < listOfBacnetLinks.size(); i++)
									{
										staticUILinkList = (ArrayList<BBacnetLink>)listOfBacnetLinks;
										listOfLinks.add((BBacnetLink)staticUILinkList.get(i));
									}
									listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice,
										listOfLinks);
								}
								log().add(
									new JobLogItem(4, objDeviceName + ' ' +
										this.lx.getText("DataSharing.bindjob.offline")));
								this.isJobFailed = true;
							}
							/**
							 * Now check  that the device is a Spyder device, if not then output status in the ui.
							 */
							else if(bindable.checkIfDeviceIsSpyder() == false)
							{
								// Devices whose utility reports non-Spyder are logged and skipped
								// like offline ones.
								if(bindAll)
								{
									for(int i = 0; i < listOfBacnetLinks.size(); i++)
									{
										staticUILinkList = (ArrayList<BBacnetLink>)listOfBacnetLinks;
										listOfLinks.add((BBacnetLink)staticUILinkList.get(i));
									}
									listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice,
										listOfLinks);
								}
								log().add(
									new JobLogItem(4, objDeviceName + ' ' +
										this.lx.getText("DataSharing.bindjob.nonspyder")));
								this.isJobFailed = true;
							}
							else
							{
								// The model read from the controller feeds the license check. If
								// the device does not implement the cast interfaces, the
								// ClassCastException reaches the outer catch.
								try
								{
									/**
									 * Check for modelName for controller
									 */
									String l_sModel = ((IOnlineNetworkInterfaceHandler)objDevice)
										.readControllerModelFromDevice();
									/**
									 * Check the model; a failure here is ignored.
									 */
									try
									{
										BSpyderDownloadUtility objSplyderFirmwareUtil = new BSpyderDownloadUtility(
											(ISpyderDevice)objDevice);
										objSplyderFirmwareUtil.checkModel();

									}
									catch(Exception e1)
									{

									}
									/**
									 * Check for brandid and feature number
									 */
									((ISpyderLicense)objDevice).doLicenseCheck(BString.make(l_sModel));
									// Reached only when doLicenseCheck returns without throwing.
									brandCheck = true;
								}
								catch(LocalizableRuntimeException le)
								{
									// The message is compared case-insensitively with localized
									// lexicon texts. Any other message leaves brandCheck and the
									// flag unchanged, and a null message throws
									// NullPointerException into the outer catch.
									if(le.getMessage().equalsIgnoreCase(this.lx.getText("BrandIDMismatch")))
									{
										brandCheck = false;
										isJobFailed = true;
										log().add(
											new JobLogItem(4, objDeviceName + ' ' +
												this.lx.getText("DataSharing.bindjob.brandcheck")));
									}
									else if(le.getMessage().equalsIgnoreCase(this.lx.getText("FeatureNotLicensed")))
									{
										brandCheck = false;
										isJobFailed = true;
										log().add(
											new JobLogItem(4, objDeviceName + ' ' +
												this.lx.getText("DataSharing.bindjob.featurecheck")));
									}

								}
								if(brandCheck == false)
								{
									// The reason was already logged in the catch above, so this
									// branch only collects links.
									BUtilityClass.LOG.trace("BrandID mismatched!!!");
									if(bindAll)
									{
										for(int i = 0; i < listOfBacnetLinks.size(); i++)
										{
											staticUILinkList = (ArrayList<BBacnetLink>)listOfBacnetLinks;
											listOfLinks.add((BBacnetLink)staticUILinkList.get(i));
										}
										listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice,
											listOfLinks);
									}
								}

								else if(bindable.isDeviceCommissioned() == 2)
								{
									// A commissioning result of 2 is logged with the not-in-sync
									// text and blocks the write.
									if(bindAll)
									{
										for(int i = 0; i < listOfBacnetLinks.size(); i++)
										{
											staticUILinkList = (ArrayList<BBacnetLink>)listOfBacnetLinks;
											listOfLinks.add((BBacnetLink)staticUILinkList.get(i));
										}
										listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(objDevice,
											listOfLinks);
									}
									log().add(
										new JobLogItem(4, objDeviceName + ' ' +
											this.lx.getText("DataSharing.bindjob.notinsync")));
									this.isJobFailed = true;
								}
								else
								{
									/**
									 * remove links whose peer device has no MAC address, sort the rest into push and poll lists.
									 */
									BBacnetDevice trgDevice = null;
									BBacnetDevice srcDevice;
									String deviceName = null;
									// Bind type 0 checks the target device's MAC and goes to the
									// push list; bind type 1 checks the source device's MAC and
									// goes to the poll list. Links whose status is neither 0 nor 1
									// join neither list but stay for the status pass.
									for(int i = 0; i < listOfBacnetLinks.size(); i++)
									{
										BBacnetLink objBacnetLink = (BBacnetLink)listOfBacnetLinks.get(i);

										if(objBacnetLink.getBindType() == 0)
										{
											trgDevice = (BBacnetDevice)objBacnetLink.getTargetComponent();
											deviceName = LinkUtil.getDeviceName(trgDevice);
											/**
											 * case : MAC address is null.
											 */
											if(trgDevice.getAddress().getMacAddress().isNull() == true)
											{
												// The link is logged, a bound link (status 1) is set
												// back to new (status 0), and a non-bindable peer's
												// link goes to this device's obsolete list.
												log().add(
													new JobLogItem(4,
														this.lx.getText("DataSharing.bindjob.unabletobind") +
															objBacnetLink.getSourceSlotName() + " on source device " +
															objDeviceName + " to target device " + deviceName + ' ' +
															this.lx.getText("DataSharing.bindjob.macaddress")));
												isJobFailed = true;
												if(objBacnetLink.getLinkStatus() == 1)
												{
													objBacnetLink.setLinkStatus(0);
													if(LinkUtil.isBindableDevice(trgDevice) == false)
													{
														BUtilityClass.LOG
															.trace("trgDevice is 3rd party, so adding to obsolete list of objDevice=" +
																objDevice.getName());
														LinkUtil.addLinkToObsoleteLinkList(objBacnetLink, objDevice);
													}
												}

												// Moved straight to the collected list and removed
												// from the device list, so the status loop below
												// skips it.
												listOfLinks.add(objBacnetLink);
												listOfBacnetLinks.remove(i);
												// Steps back after the removal so the shifted
												// element is not skipped. For example, with [A, B]
												// and A removed at index 0, i becomes -1 and the
												// next pass reads B at 0.
												i--;

												continue;
											}
											else
											{
												if((objBacnetLink.getLinkStatus() == 0) ||
													(objBacnetLink.getLinkStatus() == 1))
												{
													pushList.add(objBacnetLink);
												}
											}
										}
										if(objBacnetLink.getBindType() == 1)
										{
											srcDevice = (BBacnetDevice)objBacnetLink.getSourceComponent();
											deviceName = LinkUtil.getDeviceName(srcDevice);
											/**
											 * case : MAC address is null
											 */
											if(srcDevice.getAddress().getMacAddress().isNull() == true)
											{
												// Mirror of the push case, with the source device as
												// the peer. It uses the source-offline text instead
												// of the MAC text.
												log().add(
													new JobLogItem(4,
														this.lx.getText("DataSharing.bindjob.unabletobind") +
															objBacnetLink.getSourceSlotName() + " on source device " +
															deviceName + " to target device " + objDeviceName + ' ' +
															this.lx.getText("DataSharing.bindjob.sourcedeviceoffline")));

												isJobFailed = true;

												if(objBacnetLink.getLinkStatus() == 1)
												{
													objBacnetLink.setLinkStatus(0);

													if(LinkUtil.isBindableDevice(srcDevice) == false)
													{
														BUtilityClass.LOG
															.trace("srcDevice is 3rd party, so adding to obsolete list of objDevice=" +
																objDevice.getName());
														LinkUtil.addLinkToObsoleteLinkList(objBacnetLink, objDevice);
													}
												}
												listOfLinks.add(objBacnetLink);
												listOfBacnetLinks.remove(i);
												i--;
												continue;
											}
											else
											{
												if((objBacnetLink.getLinkStatus() == 0) ||
													(objBacnetLink.getLinkStatus() == 1))
												{
													pollList.add(objBacnetLink);
												}
											}
										}
									}
									BUtilityClass.LOG.trace("BindJob:: pushList.size()=" + pushList.size() +
										"  pollList.size()=" + pollList.size());

									// Reset per device so an earlier device's result code cannot
									// trigger this device's status updates.
									successFullWrite = 0;
									// At most 256 push and 256 poll links per controller; any list
									// above 256 fails the device without a write. For example, 300
									// push with 100 poll gives the push-limit message suggesting
									// poll links. 300 push with exactly 256 poll gives the message
									// citing both limits.
									if(pushList.size() > 256 && pollList.size() > 256)
									{
										this.isJobFailed = true;
										log().add(
											new JobLogItem(0, objDeviceName + ' ' +
												BUtilityClass.lx.getText("DataSharing.PushPollLimitExceeded") +
												" 256 push " + "and 256 poll links are allowed." +
												BUtilityClass.lx.getText("DataSharing.DeleteLinks")));
									}
									else if(pushList.size() > 256)
									{
										this.isJobFailed = true;

										if(pollList.size() < 256)
										{
											log().add(
												new JobLogItem(4, objDeviceName + ' ' +
													BUtilityClass.lx.getText("DataSharing.PushLimitExceeded") +
													" 256 " + BUtilityClass.lx.getText("DataSharing.PushLinksAllowed") +
													BUtilityClass.lx.getText("DataSharing.DeletePushAddPollLinks")));
										}
										else if(pollList.size() == 256)
										{
											log().add(
												new JobLogItem(4, objDeviceName + ' ' +
													BUtilityClass.lx.getText("DataSharing.PushLimitExceeded") +
													" 256 push and 256 " +
													BUtilityClass.lx.getText("DataSharing.PollLinksAllowed") +
													BUtilityClass.lx.getText("DataSharing.DeleteLinks")));
										}
									}
									else if(pollList.size() > 256)
									{
										this.isJobFailed = true;

										if(pushList.size() < 256)
										{
											log().add(
												new JobLogItem(4, objDeviceName + ' ' +
													BUtilityClass.lx.getText("DataSharing.PollLimitExceeded") +
													" 256 " + BUtilityClass.lx.getText("DataSharing.PollLinksAllowed") +
													BUtilityClass.lx.getText("DataSharing.DeletePollAddPushLinks")));
										}
										else if(pushList.size() == 256)
										{
											log().add(
												new JobLogItem(4, objDeviceName + ' ' +
													BUtilityClass.lx.getText("DataSharing.PollLimitExceeded") +
													" 256 push and 256 " +
													BUtilityClass.lx.getText("DataSharing.PollLinksAllowed") + ' ' +
													BUtilityClass.lx.getText("DataSharing.DeleteLinks")));
										}
									}
									else
									{
										// Empty lists are passed as null. With both empty, a write
										// happens only when the obsolete_link_list folder has
										// children, which clears them on the controller. Otherwise
										// the code stays 0 and the device counts as a failed
										// write.
										if(pushList.size() > 0 && pollList.size() > 0)
											successFullWrite = bindable.writeBindingsToController(pushList, pollList);

										else if(pushList.size() > 0 && pollList.size() == 0)
										{
											successFullWrite = bindable.writeBindingsToController(pushList, null);
										}
										else if(pushList.size() == 0 && pollList.size() > 0)
										{
											successFullWrite = bindable.writeBindingsToController(null, pollList);
										}
										else if(pushList.size() == 0 && pollList.size() == 0)
										{
											BObsoleteLinksList obsoletelistfolder = (BObsoleteLinksList)objDevice
												.get("obsolete_link_list");
											if(obsoletelistfolder.getChildComponents().length > 0)
												successFullWrite = bindable.writeBindingsToController(null, null);
										}
									}

									/**
									 * if bindings written successfully to controller, then update the status on UILink table.
									 */
									if(successFullWrite == 1)
									{
										// Only a result code of 1 counts as a successful write,
										// and it turns on alarm enable/disable handling.
										bindable.enableDisableAlarms(objDevice);
									}
									// ANDed over every link, so a single failed status update
									// makes it false.
									statusUpdated = true;
									// Every remaining link is collected whatever the outcome.
									// Statuses change only after a successful write.
									for(int i = 0; i < listOfBacnetLinks.size(); i++)
									{
										BBacnetLink objBacnetLink = (BBacnetLink)listOfBacnetLinks.get(i);
										if(successFullWrite == 1)
										{
											statusUpdated &= updateLinkStatus(objBacnetLink);
										}
										else
										{
											BUtilityClass.LOG
												.trace("Retain old link status as BINDING FAILED for " +
													objDevice);
										}
										listOfLinks.add(objBacnetLink);

									}
									if(successFullWrite == 1)
									{
										// Remove all entries from obsolete list
										bindable.removeObsoleteLinks(objDevice);

										// Some link's object references could not be confirmed in
										// updateLinkStatus, so the device fails even though the
										// write succeeded.
										if(!statusUpdated)
										{
											BUtilityClass.LOG
												.trace("One of the link might be bound if the object reference is not available, so job was  failed");
											this.isJobFailed = true;
											log().add(
												new JobLogItem(4, objDeviceName + ' ' +
													lx.getText("DataSharing.bindjob.LinkStatusChangeFailed")));
										}
										// isJobFailed holds only this device's failures here, so
										// a failure on an earlier device does not stop the
										// success status and message for a later device.
										if(this.isJobFailed == false)
										{
											// Bind-all sets the device status to 1; selected mode
											// calls changeDeviceStatus instead.
											if(bindAll)
												((BBacnetBindingUtil)bindable)
													.setDeviceStatus(1);
											else
												((BBacnetBindingUtil)bindable).changeDeviceStatus();

											log().add(
												new JobLogItem(3, objDeviceName + ' ' +
													lx.getText("DataSharing.bindjob.success")));
										}
									}
									else
									{
										// Failed write: in bind-all mode obsolete links are merged
										// into the collected list. Codes 2 and 9 get specific log
										// texts; any other code gets no log entry for this device.
										if(bindAll)
										{
											listOfLinks = (ArrayList<BBacnetLink>)bindable.resolveObsoleteLinks(
												objDevice, listOfLinks);
										}
										if(2 == successFullWrite)
										{
											if(objDevice != null)
											{
												log().add(
													new JobLogItem(4, objDeviceName + ' ' +
														lx.getText("DataSharing.bindjob.inuse")));
												this.isJobFailed = true;
											}
										}
										if(9 == successFullWrite)
										{
											this.isJobFailed = true;
											log().add(
												new JobLogItem(
													4,
													lx.getText("DataSharing.bindjob.InvalidFdGpuSv.Msg"),
													lx.getText("DataSharing.bindjob.InvalidFdGpuSv.Msg") +
														lx.getText("DataSharing.bindjob.InvalidFdGpuSv.Details")));
										}
									}
								}
							}
						}
					}
				}
				catch(Exception e)
				{
					// Any exception for this device fails it. In bind-all mode its links are added
					// unless already present, so links moved there by the MAC check are not listed
					// twice.
					e.printStackTrace();
					this.isJobFailed = true;
					if(bindAll)
					{
						List deviceLinks = (List)mapOfDevice_stationLinks.get(deviceKey);
						for(int i = 0; i < deviceLinks.size(); i++)
						{
							if(!listOfLinks.contains(deviceLinks.get(i)))
								listOfLinks.add(deviceLinks.get(i));
						}
					}
				}
				finally
				{
					// Merges the earlier devices' failure state into the flag.
					this.isJobFailed |= failedBeforeDevice;
				}
				// Advances only while the result stays below 80. For example, with 3 devices at 26
				// each, progress goes 10 to 36 to 62, and the third step would reach 88 so it
				// stays at 62.
				if(!isCanceling() && 80 > getProgress() + iProgressPerDevice)
					setProgress(getProgress() + iProgressPerDevice);
			}
			// Thrown only after every device has been visited.
			if(isCanceling())
				throw new JobCancelException();
		}

	}

	/**
	 * When a write is successful to the controller, then we need to update the status of the links to BOUND if new else
	 * retain original status.
	 * 
	 * @param objLink
	 * @return
	 */
	private final boolean updateLinkStatus(BBacnetLink objLink)
	{
		// Called only after a successful write. It confirms that both devices and both
		// object-reference slots resolve, then promotes a new link (status 0) to bound (status 1).
		boolean isSuccess = false;
		BBacnetDevice trgDevice = null;
		BBacnetDevice srcDevice = null;
		BBacnetObjReference trgObjReference = null;
		BBacnetObjReference srcObjReference = null;

		try
		{
			trgDevice = (BBacnetDevice)objLink.getTargetComponent();
			// The source device is resolved from the source ord against this job's component
			// space, not the manager's.
			srcDevice = (BBacnetDevice)objLink.getSourceOrd().resolve(
				getComponentSpace()).get();

			// A slot that is not a BBacnetObjReference throws ClassCastException and goes to the
			// catch path.
			srcObjReference = (BBacnetObjReference)srcDevice.get(objLink.getSourceSlotName());
			trgObjReference = (BBacnetObjReference)trgDevice.get(objLink.getTargetSlot()
				.asProperty());

			// If a piece is null without an exception, the result is false with no log entry and
			// no status change.
			if(trgDevice != null && srcDevice != null && trgObjReference != null && srcObjReference != null)
			{
				if(objLink.getLinkStatus() == 0)
				{
					objLink.setLinkStatus(1);
				}
				isSuccess = true;

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			String refNotAvialable = "Referene not available";
			String deviceNotAvailable = "Device not available";

			// Placeholder texts stand in for any piece not resolved before the exception, so the
			// log still names both ends as device.object.
			String srcObjRef = refNotAvialable;
			String trgObjRef = refNotAvialable;
			String srcDeviceRef = deviceNotAvailable;
			String trgDeviceRef = deviceNotAvailable;
			if(trgObjReference != null)
			{
				trgObjRef = trgObjReference.getObjName();
			}
			if(srcObjReference != null)
			{
				srcObjRef = srcObjReference.getObjName();
			}
			if(srcDevice != null)
			{
				srcDeviceRef = srcDevice.getName();
			}
			if(trgDevice != null)
			{
				trgDeviceRef = trgDevice.getName();
			}

			String srcName = srcDeviceRef + '.' + srcObjRef;
			String trgName = trgDeviceRef + '.' + trgObjRef;

			// A bound link whose references fail is set back to new, and the log says so. Any
			// other status is only logged.
			if(objLink.getLinkStatus() == 1)
			{
				BUtilityClass.LOG
					.trace("Change status from Bound to New, as Referene is not available");
				objLink.setLinkStatus(0);
				log().add(
					new JobLogItem(4, srcName + " -> " + trgName + " - " +
						lx.getText("DataSharing.bindjob.objRefNull") +
						lx.getText("DataSharing.bindjob.ChgStatusBoundToNew")));
			}
			else
			{
				log().add(
					new JobLogItem(4, srcName + " -> " + trgName + " - " +
						lx.getText("DataSharing.bindjob.objRefNull")));
			}
			isSuccess = false;
		}
		return isSuccess;

	}

	/**
	 * Adds the already bound links of each selected device to its list in the map.
	 */
	private final void addBoundLinkAlso(Map mapOfDevice_stationLinks)
	{
		// Changes only devices already in the selection map; a device absent from the selection
		// gets no added links.
		if(mapOfDevice_stationLinks == null)
			return;
		Map<BOrd, ArrayList<BBacnetLink>> mapOfDevice_AllstationLinks = netMgmt
			.getBacnetLinksFromAllDevices((BBacnetNetwork)netMgmt.getParent());
		List<BBacnetLink> selectedStationLinkslist = null;
		List<BBacnetLink> allStationLinksList = null;
		Iterator<BOrd> deviceBOrdIdIterator = mapOfDevice_AllstationLinks.keySet().iterator();
		while(deviceBOrdIdIterator.hasNext())
		{
			BOrd deviceOrd = deviceBOrdIdIterator.next();
			if(deviceOrd != null)
			{
				if(mapOfDevice_stationLinks.containsKey(deviceOrd))
				{
					selectedStationLinkslist = (List<BBacnetLink>)mapOfDevice_stationLinks.get(deviceOrd);
					allStationLinksList = (List<BBacnetLink>)mapOfDevice_AllstationLinks.get(deviceOrd);
					for(int i = 0; i < allStationLinksList.size(); i++)
					{
						BBacnetLink objBacnetLink = allStationLinksList.get(i);
						// Adds bound links (status 1) not already selected. contains uses
						// BBacnetLink equality.
						if(1 == objBacnetLink.getLinkStatus() && !selectedStationLinkslist.contains(objBacnetLink))
						{
							selectedStationLinkslist.add(objBacnetLink);
						}
					}
					// Puts the same list back under the same key, so the map's value is the list
					// changed above.
					mapOfDevice_stationLinks.remove(deviceOrd);
					mapOfDevice_stationLinks.put(deviceOrd, selectedStationLinkslist);
				}
			}
		}

	}

	/**
	 * success method is  override to enable feedback to user for job completion.
	 */
	public void success()
	{
		// Cancel takes precedence over failure. Only a job that is neither canceling nor failed
		// reaches the normal success handling.
		if(isCanceling())
		{
			log().failed("Job Canceled");
			complete(BJobState.canceled);
			return;
		}
		if(this.isJobFailed)
		{
			log().failed("Job Failed");
			complete(BJobState.failed);
			return;
		}
		super.success();
	}

	/**
	 * Init of  fields
	 */
	private final void initFields()
	{
		// Defaults to bind-all with an empty selection and no failure.
		isJobFailed = false;
		bindAll = true;
		sSelectedLinks = "";
		iProgressPercentage = 0;
	}

	/**
	 * Leaves netMgmt null.
	 */
	public BBacnetBindJob()
	{
		initFields();
	}

	/**
	 * A null or empty selection keeps bind-all mode. A non-empty one switches to selected mode and
	 * stores the BString's toString() value.
	 */
	public BBacnetBindJob(BBacnetNetMgmt l_netMgmt, BString selectedLinks)
	{
		initFields();
		netMgmt = l_netMgmt;
		if(selectedLinks == null)
			return;
		else if(selectedLinks.getString().length() > 0)
		{
			bindAll = false;
			sSelectedLinks = selectedLinks.toString();
		}
		else
			bindAll = true;
	}

}
