/*
 * Shows a category-and-parameter configuration as an editable navigation tree and carries out the
 * user's edits on it. createTree copies the session module's configuration, removes some
 * categories and parameters from the copy, and mounts the copy as the root of a new component
 * space. That space is registered on the local host and wrapped in a BNavTree and BTreePane. The
 * create, move, edit and remove methods act on the tree's current selection. They clear the
 * check-needed flags before each structural change and set them again afterward. When a parameter
 * moves or is renamed, they rewrite "category.parameter" text held in lowLimit and highLimit
 * slots. createTree must run before any member that reads navTree, and both move buttons must be
 * set before setButtonStatus runs.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTreePane;
import javax.baja.ui.text.TextController;
import javax.baja.ui.text.commands.Backspace;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.nav.tree.NavTreeController;
import javax.baja.workbench.nav.tree.NavTreeNode;
import javax.baja.workbench.nav.tree.NavTreeSubject;

/**
 * BTreeViewPane
 * used to display parameter tree.
 */
public class BTreeViewPane extends BComponent {

	/**
	 * Space created by createTree under the station name; its root component is the same object
	 * held in root.
	 */
	BComponentSpace space;
	/**
	 * Session id and controller are copied from static fields of BSBusConfigDialog in initFields;
	 * together they locate the "sBusWallModule" bean whose configuration this pane reads.
	 */
	String sessionId;
	UIFwController cntl;
	/**
	 * The module's own configuration as fetched in createTree; the tree shows and edits a copy,
	 * not this object.
	 */
	BCategoryParameterConfig bCategoryParamConfig;
	/**
	 * Pane wrapping navTree; stays null until createTree finishes.
	 */
	public BTreePane treePane;
	BNavTree navTree;
	/**
	 * Supplied through the setters; setButtonStatus enables and disables them, so both must be set
	 * before it runs.
	 */
	BButton btMoveUp;
	BButton btMoveDown;
	BTextField tfParam;
	BTextField tfCat;
	BGridPane gpCat;
	BGridPane gpParam;
	BEdgePane mainPane2;
	/**
	 * Object the tree model is built on; starts as an empty component and is replaced in
	 * createTree, then passed by editNode to the reference-rewriting helpers.
	 */
	BComponent root;
	/**
	 * Starts true, is recomputed in createTree, set by createCategory and cleared by removeNode
	 * when the category list empties; while false, getPossibleCategoryName returns "TempCateg1"
	 * without looking at the tree.
	 */
	public boolean categoriesExist;
	/**
	 * Category name joined directly to a parameter name (for example "Zone1" and "Setpoint" give
	 * "Zone1Setpoint"); createTree drops the matching parameter, ignoring case, when no dialog is
	 * given and the station name matches its check.
	 */
	String selectedParamName;

	public void createTree(BSBusConfigDialog bSBusConfigDialog,
			String stationName) {
		// The module comes from the session bean "sBusWallModule", reached through a controller
		// request named "onLoadAction".
		BSBusWallModule module = (BSBusWallModule) cntl.createRequest(sessionId,
				"onLoadAction").getSession().getBean("sBusWallModule");
		BCategoryParameterConfig bConfig = module.getKFConfiguration()
				.getCategoryParameterConfig();
		bCategoryParamConfig = bConfig;
		String[] stationNames = { stationName };
		// Tree objects already registered for this station name are cleared before a new space
		// with the same name is added to the local host.
		BSBusConfigDialog.removeTreeObjFrmStation(stationNames);
		space = new BComponentSpace(stationName, null, BOrd.make(stationName
				+ ":"));
		BLocalHost.INSTANCE.addNavChild(space);

		// Pruning below works on this copy, so the module configuration kept in
		// bCategoryParamConfig keeps every category.
		BCategoryParameterConfig catParamConfig = (BCategoryParameterConfig) bConfig
				.newCopy();
		if (bSBusConfigDialog != null) {
			catParamConfig.setObjDialog(bSBusConfigDialog);
		}
		if (catParamConfig.getChildComponents() != null) {
			categoriesExist = true;
			BCategoryDetailsConfig[] bCategoryDetailsConfig = (BCategoryDetailsConfig[]) catParamConfig
					.getChildren(BCategoryDetailsConfig.class);
			for (int i = 0; i < bCategoryDetailsConfig.length; i++) {

				if (bCategoryDetailsConfig[i] instanceof BCategoryDetailsConfig) {
					BCategoryDetailsConfig catChild = bCategoryDetailsConfig[i];
					// A missing "forSchedule" facet counts as false.
					boolean bForSchedule = catChild.getCategoryFacets().getb(
							"forSchedule", false);
					// When a dialog is given, the schedule category stays but its child slot named
					// by the lexicon text is removed. Without a dialog the whole schedule category
					// is dropped from the copy.
					if (bForSchedule && bSBusConfigDialog != null) {
						BUtilityClass utility = new BUtilityClass();
						String scheduleStr = utility
								.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule");
						catChild.remove(scheduleStr);
					}
					if (bForSchedule && bSBusConfigDialog == null) {
						{
							catParamConfig.setCheckNeeded(false);
							catParamConfig
									.remove(bCategoryDetailsConfig[i]
											.getCategoryName());
						}
					}
					catChild.setCheckNeeded(true);
				}

				// Further pruning runs only without a dialog and only for the station name tested
				// here. Time categories are removed entirely; in other categories, parameters
				// whose type ordinal is 7 or whose joined name matches selectedParamName are
				// removed.
				if (bSBusConfigDialog == null) {
					if (stationName.equals("foo1")) {

						// check for time facets
						boolean bForTime = bCategoryDetailsConfig[i]
								.getCategoryFacets().getb(
										"forTime", false);
						if (bForTime) {
							catParamConfig.setCheckNeeded(false);
							// Slot names are looked up through SlotPath.escape of the category
							// name, so a name with characters that are not legal in slots still
							// finds its slot.
							catParamConfig.remove(SlotPath
									.escape(bCategoryDetailsConfig[i]
											.getCategoryName()));
						}

						else {
							// getChildren returns a snapshot array, so removing slots inside the
							// loop does not shift the indices being walked.
							BParamDetailsConfig[] paramConfigChkBox = (BParamDetailsConfig[]) bCategoryDetailsConfig[i]
									.getChildren(BParamDetailsConfig.class);
							if (paramConfigChkBox != null) {
								for (int jj = 0; jj < paramConfigChkBox.length; jj++) {
									if (paramConfigChkBox[jj]
											.getParameterType().getOrdinal() == 7) {
										bCategoryDetailsConfig[i]
												.setCheckNeeded(false);
										bCategoryDetailsConfig[i]
												.remove(SlotPath
														.escape(paramConfigChkBox[jj]
																.getParameterName()));
										bCategoryDetailsConfig[i]
												.setCheckNeeded(true);
									} else if (selectedParamName != null) {
										// Trimming applies to the joined string only; "Zone1" +
										// "Setpoint " becomes "Zone1Setpoint", which matches a
										// selectedParamName of "zone1setpoint" because the
										// comparison ignores case.
										String temp1 = (bCategoryDetailsConfig[i]
												.getCategoryName() + paramConfigChkBox[jj]
												.getParameterName()).trim();
										if (selectedParamName
												.equalsIgnoreCase(temp1)) {
											bCategoryDetailsConfig[i]
													.setCheckNeeded(false);
											bCategoryDetailsConfig[i]
													.remove(SlotPath
															.escape(paramConfigChkBox[jj]
																	.getParameterName()));
											bCategoryDetailsConfig[i]
													.setCheckNeeded(true);
										}
									}
								}
							}
						}
					}
				}
			}
			catParamConfig.setCheckNeeded(true);

			root = catParamConfig;
		} else {
			BCategoryParameterConfig bCatConfig = new BCategoryParameterConfig();
			if (bSBusConfigDialog != null) {
				bCatConfig.setObjDialog(bSBusConfigDialog);
			}
			root = bCatConfig;
		}

		// The schedule category is moved to the last slot before the model is built, so it is
		// shown last.
		reorderScheduleCategory((BCategoryParameterConfig) root);

		space.setRootComponent(root);
		DefaultNavTreeModel model = new DefaultNavTreeModel(root);

		navTree = new BNavTree(model);
		model.updateTree();
		// The root row is hidden, so categories appear as the top-level rows of the tree.
		model.setRootVisible(false);
		navTree.relayoutSync();
		// The custom controller rewrites every popup menu; see MyTreeController.
		MyTreeController treeController = new MyTreeController();
		this.navTree.setController(treeController);
		BComponent rootNavNode = (BComponent) ((DefaultNavTreeModel) this.navTree
				.getModel()).getRootNavNode();
		// Categories are counted from the copy's dynamic slots. When any exist, the first visible
		// row is selected. Its node is reached as the parent of the first visible row because the
		// root row is hidden.
		if (catParamConfig.getDynamicPropertiesArray().length > 0) {
			categoriesExist = true;
			NavTreeNode rootNavTreeNode = (NavTreeNode) navTree.getModel().getRoot(0).getParent();
			setFocusSelection(rootNavTreeNode, rootNavTreeNode.getChild(0)
					.getText(), navTree);
		} else
			categoriesExist = false;
		treePane = new BTreePane(navTree);
	}

	
	/**
	 * Returns true when a category or parameter has the "forSchedule" or "forTime" facet set.
	 * Types are compared by equality, so any other component, including subclasses, gives false.
	 */
	private final boolean isScheduleOrTimeCategory(BComponent c)
	{
		boolean isScheduleOrTime = false;
		if (c.getType() == BCategoryDetailsConfig.TYPE) {
			final BCategoryDetailsConfig category = (BCategoryDetailsConfig) c;
			isScheduleOrTime = category.getCategoryFacets().getb("forSchedule", false);
			if (!isScheduleOrTime) {
				// check for time facets
				isScheduleOrTime = category.getCategoryFacets().getb("forTime", false);
			}
		} else if (c.getType() == BParamDetailsConfig.TYPE) {
			final BParamDetailsConfig param = (BParamDetailsConfig) c;
			isScheduleOrTime = param.getParamFacets().getb("forSchedule", false);
			if (!isScheduleOrTime) {
				// check for time facets
				isScheduleOrTime = param.getParamFacets().getb("forTime", false);
			}
		}
		return isScheduleOrTime;
	}
	
	/**
	 * Adds a category under the slot name exactly as given, keeps any schedule category last, and
	 * selects the new row. The flags on the new category and the root are cleared during the add
	 * and set again afterward.
	 */
	public void createCategory(BNavTree navTree, String categoryName) {
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		BCategoryParameterConfig bCategoryParameterConfig = (BCategoryParameterConfig) subject;
		BCategoryDetailsConfig bCategoryDetailsConfig = new BCategoryDetailsConfig();

		bCategoryDetailsConfig.setCheckNeeded(false);
		bCategoryDetailsConfig.setCategoryName(categoryName);

		bCategoryParameterConfig.setCheckNeeded(false);
		bCategoryParameterConfig.add(categoryName,
				bCategoryDetailsConfig);

		// Without this second reorder, a category added after a schedule category would be shown
		// below it.
		reorderScheduleCategory((BCategoryParameterConfig)subject);
		bCategoryDetailsConfig.setCheckNeeded(true);
		bCategoryParameterConfig.setCheckNeeded(true);

		if (categoriesExist == true) {

			Object rootAsNode = navTree.getModel().getRoot(0).getParent();
			NavTreeNode rootNavTreeNode = (NavTreeNode) rootAsNode;

			setFocusSelection(rootNavTreeNode, categoryName, navTree);
		} else {
			// The first category added to an empty tree also turns categoriesExist back on.
			categoriesExist = true;
			NavTreeNode rootNavTreeNode = (NavTreeNode) navTree.getModel().getRoot(0).getParent();
			setFocusSelection(rootNavTreeNode, categoryName, navTree);

		}
	}

	/**
	 * The target category is the selected row, or the parent of the selected row when a parameter
	 * is selected. The new parameter is added to that category and the category row is expanded
	 * with the new name selected.
	 */
	public void createParameter(BNavTree navTree, String parameterName) {

		NavTreeNode navTreeNode = (NavTreeNode) navTree.getSelection()
				.getNode();
		BComponent newSubject = (BComponent) navTree.getSelectedObject();

		// The category is looked up in the root by the target's slot name, so the parameter lands
		// in the component the tree is showing.
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();

		if (isCategory() == false) {
			newSubject = (BComponent) navTree.getSelectionParent();
			navTreeNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		}

		// Nothing happens when no target category can be resolved; when parameterName is null,
		// nothing is added.
		if (newSubject != null) {
			if (parameterName != null) {
				BParamDetailsConfig config = new BParamDetailsConfig();
				config.setParameterName(parameterName);
				// The configured parameter, carrying the given name, is added under the given
				// slot name.
				BCategoryDetailsConfig category = (BCategoryDetailsConfig) subject
						.get(newSubject.getName());
				category.setCheckNeeded(false);
				category.add(parameterName, config);
				category.setCheckNeeded(true);

			}
			navTreeNode.setExpanded(true);
			setFocusSelection(navTreeNode, parameterName, navTree);
			// relayoutSync lays the tree out again at once, so the new row is visible when this
			// method returns.
			navTree.relayoutSync();
		}
	}

	/**
	 * Handles three cases. A parameter that is not last swaps with the next parameter. A category
	 * that is not last swaps with the next category unless that one is a schedule category. The
	 * last parameter of a category that has a following category moves, after confirmation, to the
	 * top of that category. Any other position only refreshes the buttons.
	 */
	public void moveDown(BWidget oldWidget) {
		NavTreeNode curentParmNode = null;
		NavTreeNode curentCatNode = null;
		NavTreeNode parentSelection = null;
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		BComponent[] children = subject.getChildComponents();
		BComponent objToMove = (BComponent) navTree.getSelectedObject();
		BComponent parentObj = (BComponent) navTree.getSelectionParent();
		BComponent nextNodeObj = null;
		
		// The selection is a category when the root holds it under its own slot name; otherwise it
		// is a parameter one level deeper.
		if (subject.get(objToMove.getName()) == objToMove) {
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode();
			parentSelection = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		} else {
			curentParmNode = (NavTreeNode) navTree.getSelection().getNode();
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
			parentSelection = (NavTreeNode) navTree.getSelection().getNode()
					.getParent().getParent();
		}
		int countCat = parentSelection.getChildCount();
		int countParm = curentCatNode.getChildCount();
		// A countParm of -1 marks a category selection, so the parameter-swap branch cannot fire.
		// Example: in a category of 3 parameters, index 2 gives countParm - 1 == i, so that
		// parameter falls through to the cross-category branch.
		if (curentParmNode == null) {
			countParm = -1;
		}
		Property[] selection = parentObj.getDynamicPropertiesArray();
		int j = selection.length;
		int catId = 0;
		int i = 0;
		catId = parentSelection.getChildIndex(curentCatNode);
		i = curentCatNode.getChildIndex(curentParmNode);

		if (countParm != -1 && countParm - 1 != i) {
			swapNodes(curentCatNode.getChild(i).getText(), curentCatNode
					.getChild(i + 1).getText(), parentObj);
			setButtonStatus();
		} else if (countParm == -1 && countCat - 1 != catId) {
			
			// children[catId + 1] assumes the root's child components are in the same order as the
			// category rows.
			BComponent curCatChild = children[catId + 1];
			boolean bForSchedule = false;
			if(curCatChild instanceof BCategoryDetailsConfig)
			{
				bForSchedule = ((BCategoryDetailsConfig) curCatChild).getCategoryFacets().getb("forSchedule",false);
				// A category never swaps below a schedule category, which keeps the schedule
				// category last.
				if(bForSchedule)
				{
					return;
				}	
			}
			swapNodes(parentSelection.getChild(catId).getText(),
					parentSelection.getChild(catId + 1).getText(), parentObj);
			setButtonStatus();
		} else if (countCat - 1 != catId) {
			// last parameter of a category moves to the top of the next category
			int categoryArrayIndex = catId;
			String objToMoveName = objToMove.getName();
			if (catId + 1 < children.length) {
				nextNodeObj = children[catId + 1];
				// a schedule or time category does not take moved parameters
				if (nextNodeObj instanceof BCategoryDetailsConfig) {
					boolean bForSchedule = ((BCategoryDetailsConfig) nextNodeObj)
							.getCategoryFacets().getb(
									"forSchedule", false);
					boolean bForTime = ((BCategoryDetailsConfig) nextNodeObj)
							.getCategoryFacets().getb("forTime",
									false);
					if (bForSchedule || bForTime) {
						return;
					}
				}
				String msg = BUtilityClass.lx
						.getText("BTreeViewPane.Parameter.Move.Warning.Msg");
				String title = BUtilityClass.lx
						.getText("BTreeViewPane.Parameter.Move.Warning.Title");
				// Only a dialog result of 1 goes on with the move.
				int confirm = BDialog.open(oldWidget, title, msg,
						3, BDialog.WARNING_ICON);
				if (confirm == 1) {
					BComponent newObj = (BComponent) objToMove.newCopy();
					boolean isFound = false;
					Property[] categoryNewObj = nextNodeObj
							.getPropertiesArray();
					for (int j1 = 0; j1 < nextNodeObj.getPropertiesArray().length; j1++) {
						if (categoryNewObj[j1].getName().compareToIgnoreCase(
								objToMoveName) == 0) {
							isFound = true;
						}
					}

					if (!isFound) {
						BasicContext addContext = new BasicContext();
						// Flags are set on the destination category before the add; one of them
						// records the source category's row text.
						if (nextNodeObj instanceof BCategoryDetailsConfig) {
							((BCategoryDetailsConfig) nextNodeObj)
									.setCheckNeeded(true);
							((BCategoryDetailsConfig) nextNodeObj)
									.setValidationNeeded(true);
							((BCategoryDetailsConfig) nextNodeObj)
									.setSuppressErrorDialog(true);
							((BCategoryDetailsConfig) nextNodeObj)
									.setRemoveChkOnHSNotNeeded(true);
							((BCategoryDetailsConfig) nextNodeObj)
									.setAdjaceentCategoryName(curentCatNode
											.getText());
						}
						((BParamDetailsConfig) newObj)
								.setMoveDown(true);
						// The copy keeps the original slot name. References are rewritten twice,
						// first in the module's configuration (the overload passing null) and then
						// in the tree root. For example, "Zone1.Setpoint" in any lowLimit or
						// highLimit becomes "Zone2.Setpoint".
						nextNodeObj.add(objToMoveName, newObj, addContext);
						modifyAssociatedParameters(
								children[categoryArrayIndex],
								nextNodeObj,
								((BParamDetailsConfig) newObj)
										.getParameterName(),
								((BParamDetailsConfig) newObj)
										.getParameterName());
						modifyAssociatedParameters(subject,children[categoryArrayIndex],
								nextNodeObj,
								((BParamDetailsConfig) newObj)
										.getParameterName(),
								((BParamDetailsConfig) newObj)
										.getParameterName());
						// The moved parameter is placed first in the next category, so one step
						// down puts it directly below the category boundary.
						nextNodeObj
								.reorderToTop(nextNodeObj
										.getProperty(objToMoveName));

						// delete old selected obj
						if (parentObj instanceof BCategoryDetailsConfig) {
							((BCategoryDetailsConfig) parentObj)
									.setCheckNeeded(true);
							((BCategoryDetailsConfig) parentObj)
									.setValidationNeeded(true);
							((BCategoryDetailsConfig) parentObj)
									.setRemoveChkOnHSNotNeeded(true);
							((BCategoryDetailsConfig) parentObj)
									.setParamAssociationCheckNeed(false);
						}
						// The source slot is removed only after the copy has been added and the
						// references rewritten; the source's association check is switched off for
						// this removal.
						parentObj.remove(objToMove.getName(), addContext);
						// The destination row is found by its slot name, expanded, and the moved
						// parameter is selected in it.
						NavTreeNode nextNode = parentSelection.getChild(
								nextNodeObj.getName(), false);
						nextNode.setExpanded(true);
						setFocusSelection(nextNode, objToMoveName, navTree);
						setButtonStatus();
						navTree.relayoutSync();
					} else {
						String msgg = "Parameter '";
						String msg1 = "' already exist in '";
						String msg2 = "' node";
						String msg3 = "";
						// Names are unescaped for display in the message.
						msg3 = msgg + SlotPath.unescape(objToMoveName);
						msg3 = msg3 + msg1
								+ SlotPath.unescape(nextNodeObj.getName())
								+ msg2;

						BDialog.message(oldWidget, msg3);
					}
				}
			}

		} else {
			// last category and last param
			setButtonStatus();
		}
		// Every branch ends with a tree refresh, including the early schedule returns that skip
		// it; those return before reaching this line.
		navTree.getModel().updateTree();
		navTree.relayoutSync();
	}

	/**
	 * Handles the same three cases as moveDown, in the upward direction. A parameter that is not
	 * first swaps with the previous one, and a category that is not first swaps with the previous
	 * category, with no schedule check. The first parameter of a category that is not first moves,
	 * after confirmation, into the previous category. No reorder step follows the add, unlike
	 * moveDown.
	 */
	public void moveUp(BWidget oldWidget) {
		NavTreeNode curentParmNode = null;
		NavTreeNode curentCatNode = null;
		NavTreeNode parentSelection = null;
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		BComponent objToMove = (BComponent) navTree.getSelectedObject();
		BComponent parentObj = (BComponent) navTree.getSelectionParent();
		BCategoryDetailsConfig nextNodeObj = null;
		
		if (subject.get(objToMove.getName()) == objToMove) {
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode();
			parentSelection = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		} else {
			curentParmNode = (NavTreeNode) navTree.getSelection().getNode();
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
			parentSelection = (NavTreeNode) navTree.getSelection().getNode()
					.getParent().getParent();
		}
		Property[] selection = parentObj.getDynamicPropertiesArray();

		int catId = 0;
		int i = 0;
		catId = parentSelection.getChildIndex(curentCatNode);
		// For a category selection, i stays 0, and curentParmNode being null routes control to the
		// category branch.
		if (curentParmNode != null) {
			i = curentCatNode.getChildIndex(curentParmNode);

		}
		if (curentParmNode != null && i != 0) {
			swapNodes(curentCatNode.getChild(i).getText(), curentCatNode
					.getChild(i - 1).getText(), parentObj);
			setButtonStatus();
		} else if (curentParmNode == null && catId != 0) {
			swapNodes(parentSelection.getChild(catId).getText(),
					parentSelection.getChild(catId - 1).getText(), parentObj);
			setButtonStatus();
		} else if (catId != 0) {
			// last param item of prev cat
			int categoryArrayIndex = catId;
			BComponent[] children = subject.getChildComponents();
			String objToMoveName = objToMove.getName();
			BComponent newObj = (BComponent) objToMove.newCopy();
			// The previous category is taken from the root's child components by row index, so
			// their order must match the rows.
			nextNodeObj = (BCategoryDetailsConfig) children[catId - 1];
			
			// a schedule or time category does not take moved parameters
			if (nextNodeObj instanceof BCategoryDetailsConfig) {
				boolean bForSchedule = nextNodeObj
						.getCategoryFacets().getb("forSchedule",
								false);
				boolean bForTime = nextNodeObj
						.getCategoryFacets().getb("forTime",
								false);
				// Schedule and time categories do not accept moved parameters; the method returns
				// with no dialog and no refresh.
				if (bForSchedule || bForTime) {
					return;
				}

			}
			String msg = BUtilityClass.lx
					.getText("BTreeViewPane.Parameter.Move.Warning.Msg");
			String title = BUtilityClass.lx
					.getText("BTreeViewPane.Parameter.Move.Warning.Title");
			int confirm = BDialog.open(oldWidget, title, msg, 3,
					BDialog.WARNING_ICON);
			if (confirm == 1) {
				boolean isFound = false;
				Property[] categoryNewObj = nextNodeObj.getPropertiesArray();
				for (int j1 = 0; j1 < nextNodeObj.getPropertiesArray().length; j1++) {
					if (categoryNewObj[j1].getName().compareToIgnoreCase(
							objToMoveName) == 0) {
						isFound = true;
					}
				}
				if (!isFound) {
					BasicContext addContext = new BasicContext();
					nextNodeObj.setCheckNeeded(true);
					if (nextNodeObj instanceof BCategoryDetailsConfig) {
						nextNodeObj
								.setCheckNeeded(true);
						nextNodeObj
								.setRemoveChkOnHSNotNeeded(true);
						nextNodeObj
								.setAdjaceentCategoryName(curentCatNode
										.getText());
					}
					nextNodeObj
							.setValidationNeeded(true);
					nextNodeObj
							.setSuppressErrorDialog(true);
					// A further copy of the copy is added, under the original slot name.
					nextNodeObj
							.add(objToMoveName, newObj.newCopy(),
									addContext);

					modifyAssociatedParameters(
							children[categoryArrayIndex],
							nextNodeObj,
							((BParamDetailsConfig) newObj)
									.getParameterName(),
							((BParamDetailsConfig) newObj)
									.getParameterName());
					// The reference rewrite matches moveDown: module configuration first, then
					// tree root.
					modifyAssociatedParameters(subject,children[categoryArrayIndex],
							nextNodeObj,
							((BParamDetailsConfig) newObj)
									.getParameterName(),
							((BParamDetailsConfig) newObj)
									.getParameterName());
					if (parentObj instanceof BCategoryDetailsConfig) {
						((BCategoryDetailsConfig) parentObj)
								.setCheckNeeded(true);
						((BCategoryDetailsConfig) parentObj)
								.setValidationNeeded(true);
						((BCategoryDetailsConfig) parentObj)
								.setRemoveChkOnHSNotNeeded(true);
						((BCategoryDetailsConfig) parentObj)
								.setParamAssociationCheckNeed(false);
					}
					parentObj.remove(objToMove.getName(), addContext);
					NavTreeNode nextNode = parentSelection.getChild(
							nextNodeObj.getName(), false);
					nextNode.setExpanded(true);
					setFocusSelection(nextNode, objToMoveName, navTree);
					setButtonStatus();
					navTree.relayoutSync();
				} else {
					String msgg = "Parameter '";
					String msg1 = "' already exist in '";
					String msg2 = "' node";
					String msg3 = "";
					msg3 = msgg + SlotPath.unescape(objToMoveName);
					// Unlike moveDown, this message names the destination by its category name
					// rather than its slot name.
					msg3 = msg3 + msg1 + nextNodeObj.getCategoryName() + msg2;
					BDialog.message(oldWidget, msg3);
				}

			}

		} else {
			setButtonStatus();
		}
		navTree.getModel().updateTree();
		navTree.relayoutSync();
	}

	/**
	 * With bCon null, the module's configuration from the session bean is searched; otherwise bCon
	 * is used as the root. Every parameter of every category is checked, and any lowLimit or
	 * highLimit text exactly equal to oldRef is replaced.
	 */
	private final void modifyAssociatedParameters(BComponent bCon,
			BComponent oldComp, BComponent newComp, String oldParamName,
			String newParamName) {
		BCategoryParameterConfig bFb = null;
		
		if (bCon == null) {
			BSBusWallModule module = (BSBusWallModule) cntl.getSession(sessionId).getBean("sBusWallModule");
			BCategoryParameterConfig bConfig = module.getKFConfiguration().getCategoryParameterConfig();
			bFb = bConfig;

		} else {
			bFb = (BCategoryParameterConfig) bCon;
		}

		BCategoryDetailsConfig categoryDetails = (BCategoryDetailsConfig) newComp;
		BCategoryDetailsConfig categoryDetailsOld = (BCategoryDetailsConfig) oldComp;
		// Example: old category "Zone1" and parameter "Setpoint" give "Zone1.Setpoint". With a new
		// category "Zone2" and the same name, matching limits become "Zone2.Setpoint".
		String oldRef = categoryDetailsOld.getCategoryName() + "."	+ oldParamName;
		BCategoryParameterConfig bCatPramConfig = bFb;
		BCategoryDetailsConfig[] catDetailConfig = (BCategoryDetailsConfig[]) bCatPramConfig.getChildren(BCategoryDetailsConfig.class);

		for (int i = 0; i < catDetailConfig.length; i++) {
			BCategoryDetailsConfig catDetailConfigObj = catDetailConfig[i];
			BParamDetailsConfig[] paramConfigChkBox1 = (BParamDetailsConfig[]) catDetailConfigObj.getChildren(BParamDetailsConfig.class);
			for (int jj1 = 0; jj1 < paramConfigChkBox1.length; jj1++) {
				// Only BString limit values are examined; a limit of any other type is left
				// unchanged. The match is exact and case-sensitive.
				if (paramConfigChkBox1[jj1].get("lowLimit") instanceof BString) {
					String lowLimit = ((BString) paramConfigChkBox1[jj1]
							.get("lowLimit")).getString();
					if (lowLimit.equals(oldRef)) {

						paramConfigChkBox1[jj1].set("lowLimit",	BString.make(categoryDetails.getCategoryName() + "." + newParamName));
					}
				}
				if (paramConfigChkBox1[jj1].get("highLimit") instanceof BString) {
					String highLimit = ((BString) paramConfigChkBox1[jj1]
							.get("highLimit")).getString();
					if (highLimit.equals(oldRef)) {

						paramConfigChkBox1[jj1].set("highLimit",BString.make(categoryDetails.getCategoryName() + "."+ newParamName));
					}
				}
			}
		}
	}

	/**
	 * Renames the category prefix in BString limits across all parameters under bCon. Only the
	 * text before the first dot is compared with oldCatName.
	 */
	private final void modifyAssociatedCateory(BComponent bCon,
			BComponent newComp, String oldCatName, String newCatName) {
		BCategoryParameterConfig bCatPramConfig = (BCategoryParameterConfig) bCon;
		BCategoryDetailsConfig[] catDetailConfig1 = (BCategoryDetailsConfig[]) bCatPramConfig
				.getChildren(BCategoryDetailsConfig.class);
		for (int i = 0; i < catDetailConfig1.length; i++) {
			BCategoryDetailsConfig catDetailConfigObj1 = catDetailConfig1[i];
			BParamDetailsConfig[] paramConfigChkBox1 = (BParamDetailsConfig[]) catDetailConfigObj1
					.getChildren(BParamDetailsConfig.class);

			for (int jj1 = 0; jj1 < paramConfigChkBox1.length; jj1++) {
				if (paramConfigChkBox1[jj1].get("lowLimit") instanceof BString) {
					String lowLimit = ((BString) paramConfigChkBox1[jj1]
							.get("lowLimit")).getString();
					// Example: a limit of "Zone1.a.b" gives the prefix "Zone1"; renaming "Zone1"
					// to "ZoneA" yields "ZoneA.a.b", keeping everything after the first dot.
					String oldCat = lowLimit.substring(0, lowLimit.indexOf("."));
					if (oldCatName.equals(oldCat)) {

						paramConfigChkBox1[jj1].set("lowLimit", BString.make(newCatName	+ "." + lowLimit.substring(lowLimit.indexOf(".") + 1)));
					}
				}
				if (paramConfigChkBox1[jj1].get("highLimit") instanceof BString) {
					String better = ((BString) paramConfigChkBox1[jj1].get("highLimit")).getString();
					String oldCat = better.substring(0, better.indexOf("."));
					if (oldCatName.equals(oldCat)) {
						paramConfigChkBox1[jj1].set("highLimit", BString.make(newCatName + "." + better.substring(better.indexOf(".") + 1)));
					}
				}
			}
		}
	}
	/**
	 * Searches the module configuration from the session rather than a given root.
	 */
	private final void modifyAssociatedParameters(BComponent oldComp,
			BComponent newComp, String oldParamName, String newParamName) {
		modifyAssociatedParameters(null, oldComp, newComp, oldParamName, newParamName);
	}
	/**
	 * Selects each child whose display text equals nodeName, case-sensitively; when nothing
	 * matches, the current selection is left as it is.
	 */
	public static void setFocusSelection(NavTreeNode rootAsNode,
			String nodeName, BNavTree navTree) {
		NavTreeNode[] children = rootAsNode.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (nodeName.equals(children[i].toString())) {
				navTree.getSelection().select(children[i]);
			}
		}
	}

	/**
	 * Move Up is disabled at the first position. Move Down is disabled at the last position, and
	 * also for a category directly above a final schedule category, so no category can be moved
	 * below it.
	 */
	public void setButtonStatus() {
		if (BTreeViewPane.isFirstNode(navTree)) {
			btMoveUp.setEnabled(false);
		} else {

			btMoveUp.setEnabled(true);
		}
		if (BTreeViewPane.isLastNode(navTree)) {
			btMoveDown.setEnabled(false);
		} else {
			if (isCategory()) {
				if (BTreeViewPane.isBeforeLastNode(navTree)) {
					btMoveDown.setEnabled(false);
				} else {
					btMoveDown.setEnabled(true);
				}
			} else {
				btMoveDown.setEnabled(true);
			}
		}
	}

	
	/**
	 * Returns true when nothing is selected. Otherwise it returns true only when a category is
	 * second to last and the last category has "forSchedule". Example: with 4 categories and index
	 * 2 selected, 4 == 2 + 2, so child 3 is checked.
	 */
	public static boolean isBeforeLastNode(BNavTree navTree) {
		boolean boo = false;
		BComponent newSubjectCat = (BComponent) navTree.getSelectedObject();
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		NavTreeNode nextNodeNavNode = (NavTreeNode) navTree.getSelection().getNode();		
		if (nextNodeNavNode == null)
			return true;
		
		NavTreeNode parent = (NavTreeNode) navTree.getSelection().getNode()
				.getParent();
		if (nextNodeNavNode.toString() != null) {
			// The row text is escaped to find its slot, which depends on slot names being the
			// escaped display names.
			if (subject.get(SlotPath.escape(nextNodeNavNode.toString())) == newSubjectCat) {
				if (((NavTreeNode) navTree.getSelection().getNode().getParent())
						.getChildCount() == parent.getChildIndex(nextNodeNavNode) + 2) {
					NavTreeNode nextNodeNavTreeNode;
					nextNodeNavTreeNode = (NavTreeNode) parent.getChild(parent.getChildIndex(nextNodeNavNode) + 1);
					BComponent nextNodeObj = (BComponent) subject.get(SlotPath.escape(nextNodeNavTreeNode.getText()));
					boolean bForSchedule = ((BCategoryDetailsConfig) nextNodeObj).getCategoryFacets().getb("forSchedule",	false);
					if (bForSchedule) {
						boo = true;
					}
				}
			}
		}
		return boo;
	}

	/**
	 * Returns true when nothing is selected, for the first category, or for the first parameter of
	 * the first category.
	 */
	public static boolean isFirstNode(BNavTree navTree) {
		boolean boo = false;
		BComponent newSubjectCat = (BComponent) navTree.getSelectedObject();
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		NavTreeNode nextNodeNavNode = (NavTreeNode) navTree.getSelection().getNode();
		if (nextNodeNavNode == null)
			return true;				
		NavTreeNode parent = (NavTreeNode) navTree.getSelection().getNode().getParent();
		if (nextNodeNavNode.toString() != null
				&& subject.get(SlotPath.escape(nextNodeNavNode.toString())) == newSubjectCat) {
			if (parent.getChildIndex(nextNodeNavNode) == 0) {
				boo = true;
			}
		} else {
			// For a parameter row, both its own index and its category's index must be 0.
			NavTreeNode parentParent = (NavTreeNode) navTree.getSelection().getNode().getParent().getParent();
			if (parentParent != null) {
				if (parentParent.getChildIndex(parent) == 0
						&& parent.getChildIndex(nextNodeNavNode) == 0) {
					boo = true;
				}
			}
		}
		return boo;
	}

	/**
	 * Returns true when nothing is selected, for the last category, or for the last parameter of
	 * the last category.
	 */
	public static boolean isLastNode(BNavTree navTree) {
		boolean boo = false;
		BComponent newSubjectCat = (BComponent) navTree.getSelectedObject();
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		NavTreeNode nextNodeNavNode = (NavTreeNode) navTree.getSelection().getNode();
		if (nextNodeNavNode == null)
			return true;				
		NavTreeNode parent = (NavTreeNode) navTree.getSelection().getNode().getParent();
		if (nextNodeNavNode.toString() != null
				&& subject.get(SlotPath.escape(nextNodeNavNode.toString())) == newSubjectCat) {
			if (((NavTreeNode) navTree.getSelection().getNode().getParent())
					.getChildCount() == parent.getChildIndex(nextNodeNavNode) + 1) {
				boo = true;
			}
		} else {
			NavTreeNode parentParent = (NavTreeNode) navTree.getSelection().getNode().getParent().getParent();
			if (parentParent != null) {
				// The last parameter of a category that is not last counts as not last, because
				// moveDown can carry it into the next category.
				if (parentParent.getChildCount() == parentParent.getChildIndex(parent) + 1
						&& parent.getChildCount() == parent.getChildIndex(nextNodeNavNode) + 1) {
					boo = true;
				}
			}
		}
		return boo;
	}

	/**
	 * True exactly when the tree has a selected object.
	 */
	public static boolean isNodeSelected(BNavTree navTree) {
		boolean boo = false;
		BComponent subject = (BComponent) navTree.getSelectedObject();
		if (subject == null) {
			boo = false;
		} else {
			boo = true;
		}
		return boo;
	}

	/**
	 * Removes the selected category or parameter. With isScheduleMoved false, it asks for
	 * confirmation first; with true, it removes at once. It then picks a neighbouring row to
	 * select after the removal.
	 */
	public void removeNode(BNavTree navTree, boolean isScheduleMoved) {
		boolean boo = false;
		NavTreeNode nextNode = (NavTreeNode) navTree.getSelection().getNode();
		BComponent subject = (BComponent) navTree.getSelectedObject();
		BComponent oldSubject = (BComponent) subject.getParent();
		NavTreeNode parentNavNode = null;
		boo = false;
		NavTreeNode nextNodeTO = null;
		NavTreeNode prevNodeTO = null;
		NavTreeNode grandParentNavNode = null;
		if (isScheduleMoved == false) {
			if (isCategory() == true) {
				BUtilityClass utility = new BUtilityClass();
				String msg = utility.getTextFromLexicon("removeCategory");
				String title = "Remove Category?";
				int confirm = BDialog.confirm(navTree, title, msg,
						3);
				if (confirm == 1) {
					boo = true;
					parentNavNode = (NavTreeNode) navTree.getSelection()
							.getNode().getParent();
					int catIndex = parentNavNode.getChildIndex(nextNode);
					// to set focus
					if (catIndex != parentNavNode.getChildCount() - 1) {
						nextNodeTO = (NavTreeNode) parentNavNode.getChild(catIndex + 1);
					}
					if (nextNodeTO == null && catIndex >= 1) {
						prevNodeTO = (NavTreeNode) parentNavNode.getChild(catIndex - 1);
					}
				}
			} else {
				BUtilityClass utility = new BUtilityClass();
				String msg = utility.getTextFromLexicon("removeParameter");
				String title = "Remove Parameter?";
				int confirm = BDialog.confirm(navTree, title,
						msg, 3);
				if (confirm == 1) {
					boo = true;
					parentNavNode = (NavTreeNode) navTree.getSelection()
							.getNode().getParent();
					grandParentNavNode = (NavTreeNode) navTree.getSelection()
							.getNode().getParent().getParent();
					// to set focus
					int paramIndex = parentNavNode.getChildIndex(nextNode);
					// For a parameter above index 1, focus goes to the previous parameter.
					// Otherwise it goes to the category row, and the search parent becomes the
					// grandparent so that setFocusSelection looks among the category rows.
					if (paramIndex > 1) {
						prevNodeTO = (NavTreeNode) parentNavNode.getChild(paramIndex - 1);
						if (prevNodeTO == null) {
							prevNodeTO = parentNavNode;
							parentNavNode = grandParentNavNode;
						}
					} else {
						prevNodeTO = parentNavNode;
						parentNavNode = grandParentNavNode;
					}

				}
			}
		}
		if (isScheduleMoved == true) {
			boo = true;
			if (isCategory()) {
				parentNavNode = (NavTreeNode) navTree.getSelection()
						.getNode().getParent();
				int catIndex = parentNavNode.getChildIndex(nextNode);
				// to set focus
				if (catIndex >= 1) {
					prevNodeTO = (NavTreeNode) parentNavNode.getChild(catIndex - 1);
					if (prevNodeTO == null) {
						prevNodeTO = (NavTreeNode) parentNavNode.getChild(catIndex + 1);
					}
				}
			} else {
				boo = true;
				parentNavNode = (NavTreeNode) navTree.getSelection()
						.getNode().getParent();
				grandParentNavNode = (NavTreeNode) navTree.getSelection()
						.getNode().getParent().getParent();

				// to set focus
				int paramIndex = parentNavNode.getChildIndex(nextNode);
				if (paramIndex >= 1) {
					prevNodeTO = (NavTreeNode) parentNavNode.getChild(paramIndex - 1);
					if (prevNodeTO == null) {
						prevNodeTO = parentNavNode;
						parentNavNode = grandParentNavNode;
					}
				} else {
					prevNodeTO = parentNavNode;
					parentNavNode = grandParentNavNode;
				}

			}
		}

		// Removal happens only if the parent still holds the slot and a confirmation (or a
		// schedule move) has set boo.
		if (oldSubject.get(subject.getName()) != null) {
			if (boo == true) {
				BasicContext delCont = new BasicContext();
				// node that holds the categories
				NavTreeNode categoryListNode = grandParentNavNode;
				if (isCategory()) {
					categoryListNode = parentNavNode;
					BCategoryParameterConfig cat = (BCategoryParameterConfig) oldSubject;
					if (!isScheduleMoved) {
						cat.setCheckNeeded(true);
						cat.setValidationNeeded(true);
					} else {
						// During a schedule move, check-needed is off for the removal; in both
						// modes it is set true again afterward.
						cat.setCheckNeeded(false);
					}

					cat.remove(subject.getName(), delCont);
					cat.setCheckNeeded(true);
				} else {
					BCategoryDetailsConfig cat = (BCategoryDetailsConfig) oldSubject;
					
					// A parameter removal always turns on the parent category's association check
					// before removing.
					cat.setParamAssociationCheckNeed(true);
					
					if (!isScheduleMoved) {
						cat.setCheckNeeded(true);
					} else {
						cat.setCheckNeeded(false);
					}
					cat.setValidationNeeded(true);
					cat.remove(subject.getName(), delCont);
					cat.setCheckNeeded(true);

				}
				if (categoryListNode.getChildCount() == 0) {
					categoriesExist = false;
				}
				if (nextNodeTO != null) {
					setFocusSelection(parentNavNode, nextNodeTO.getText(), navTree);
				} else if (prevNodeTO != null) {
					setFocusSelection(parentNavNode, prevNodeTO.getText(), navTree);
				}
			}
		}
	}

	/**
	 * Moves the first category with "forSchedule" set to the last slot of config; any later
	 * schedule categories stay where they are.
	 */
	public void reorderScheduleCategory(BCategoryParameterConfig config)
	{
		BCategoryDetailsConfig[] children =(BCategoryDetailsConfig[])null;
		children = (BCategoryDetailsConfig[]) config.getChildren(BCategoryDetailsConfig.class);
		Property scheduleCatProperty = null;
		if(children != null)
		{
			for (int i = 0; i < children.length; i++) {
				BCategoryDetailsConfig catChild = children[i];  
				boolean bForSchedule = catChild.getCategoryFacets().getb("forSchedule",false);
				if(bForSchedule)
				{
					// The category's property is found by its nav name.
					scheduleCatProperty = config.getProperty(catChild.getNavName());
					break;
				}
			}
			//move it to the bottom of the list.
			if(scheduleCatProperty != null)
			{
				config.reorderToBottom(scheduleCatProperty);
			}
		}
	}

	/**
	 * Renames the selected slot to the escaped new name. When a replacement object is given and
	 * the renamed slot exists, it stores a copy of that object there and rewrites references in
	 * root. Example: renaming parameter "Temp" in "Zone1" to "RoomTemp" turns "Zone1.Temp" limits
	 * into "Zone1.RoomTemp".
	 */
	public void editNode(BNavTree navTree, String newNodeName,
			BComponent newSubjectForEdit) {
		NavTreeNode nextNodeNavNode = (NavTreeNode) navTree.getSelection()
				.getNode();
		BComponent subject = (BComponent) navTree.getSelectedObject();
		BComponent oldSubject = (BComponent) navTree.getSelectionParent();
		BComponent oldClonesubject = (BComponent) subject.newCopy();
		// The old name is unescaped so that it matches the plain text used inside limit
		// references.
		String oldName = SlotPath.unescape(subject.getName());

		oldSubject.rename(oldSubject.getProperty(subject.getName()), SlotPath.escape(newNodeName));

		if (newSubjectForEdit != null
				&& oldSubject.getProperty(SlotPath.escape(newNodeName)) != null) {
			if (oldSubject instanceof BCategoryDetailsConfig) {
				BParamDetailsConfig prevParamObj = (BParamDetailsConfig) newSubjectForEdit.newCopy();

				oldSubject.set(SlotPath.escape(newNodeName), prevParamObj);

				((BCategoryDetailsConfig) oldSubject).setCheckNeeded(true);
				modifyAssociatedParameters(root, oldSubject, oldSubject, oldName, newNodeName);
			} else if (oldSubject instanceof BCategoryParameterConfig) {
				BCategoryDetailsConfig prevParamObj = (BCategoryDetailsConfig) newSubjectForEdit.newCopy();
				prevParamObj.setCheckNeeded(true);
				oldSubject.set(SlotPath.escape(newNodeName), prevParamObj);

				((BCategoryParameterConfig) oldSubject).setCheckNeeded(true);
				// For a category rename, only the prefix before the first dot of each limit in
				// root is rewritten.
				modifyAssociatedCateory(root, oldClonesubject, oldName, newNodeName);
			}
			// The new name is selected again under the parent row; the button state is refreshed
			// whether or not a replacement was given.
			nextNodeNavNode = (NavTreeNode) navTree.getSelection().getNode().getParent();
			setFocusSelection(nextNodeNavNode, newNodeName, navTree);
		}

		setButtonStatus();
	}

	/**
	 * True when the selected object is the value of any property of the root, that is, a direct
	 * child of the configuration.
	 */
	public boolean isCategory() {
		BComponent newSubjectCat = (BComponent) navTree.getSelectedObject();
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		Property[] properties = subject.getPropertiesArray();

		for (int i = 0; i < properties.length; i++) {
			if (subject.get(properties[i]) == newSubjectCat) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A length of 0 leaves input unlimited; any other value limits the field's text to that many
	 * characters.
	 */
	public void setTextController(BTextField tClass, int length) {
		TreeTextController tc = new TreeTextController(length);
		tClass.setController(tc);
	}

	/**
	 * Replaces an existing parameter of the named category with a copy of newSubjectForEdit,
	 * keeping its name. No reference rewrite takes place, and nothing changes when the parameter
	 * slot is missing.
	 */
	public void editSensorsAndOffsets(BNavTree navTree, String sensorName,
			String parentCategoryName, BComponent newSubjectForEdit) {
		BComponent subject = (BComponent) ((DefaultNavTreeModel) navTree
				.getModel()).getRootNavNode();
		BComponent parentCatobject = null;
		parentCatobject = subject.get(SlotPath.escape(parentCategoryName))
				.asComponent();

		if (newSubjectForEdit != null && parentCatobject != null
				&& parentCatobject.getProperty(SlotPath.escape(sensorName)) != null) {

			if (parentCatobject instanceof BCategoryDetailsConfig) {
				BParamDetailsConfig prevParamObj = (BParamDetailsConfig) newSubjectForEdit.newCopy();
				parentCatobject.set(SlotPath.escape(sensorName), prevParamObj);
				((BCategoryDetailsConfig) parentCatobject).setCheckNeeded(true);

			}
		}
	}

	/**
	 * Swaps two adjacent items within the same parent object.
	 */
	private final void swapNodes(String swapInObjName, String swapWithObjName, BComponent parentObj) {
		// a temporary slot name is needed; if "temporary" is taken,
		// a free name is generated instead
		String tempName = null;
		// The parent row and both values are captured before any rename, so the copies below use
		// the original objects.
		NavTreeNode parentNavNode = (NavTreeNode) navTree.getSelection().getNode().getParent();
		BComponent swapInObj = (BComponent) parentObj.get(SlotPath.escape(swapInObjName));
		BComponent swapWithObj = (BComponent) parentObj.get(SlotPath.escape(swapWithObjName));
		
		// "temporary" is used when that slot is free; otherwise a free name is generated for the
		// parameter or category level.
		if (parentObj.get("temporary") == null)
			tempName = "temporary";
		else
		{
			if (parentObj instanceof BCategoryDetailsConfig)
				tempName = getPossibleParameterName(navTree);
			else if (parentObj instanceof BCategoryParameterConfig)
				tempName = getPossibleCategoryName(navTree);
		}

		// Trace with [A=a, B=b]: rename A to temp, then B to A, then set temp to a copy of b and A
		// to a copy of a, then rename temp to B. The result is [B=b, A=a]: the two slots trade
		// positions and keep their own values.
		parentObj.rename(parentObj.getProperty(SlotPath.escape(swapInObjName)), tempName);
		parentObj.rename(parentObj.getProperty(SlotPath.escape(swapWithObjName)), SlotPath.escape(swapInObjName));
		parentObj.set (tempName, swapWithObj.newCopy());
		parentObj.set(SlotPath.escape(swapInObjName), swapInObj.newCopy());
		parentObj.rename(parentObj.getProperty(tempName), SlotPath.escape(swapWithObjName));
		// The moved item stays selected, so repeated clicks keep moving the same item.
		setFocusSelection(parentNavNode, swapInObjName, navTree);
	}

	/**
	 * Returns the text of the previous sibling at the same level, or null at the first position;
	 * it never crosses from one category into another.
	 */
	public String getPreviousNode() {
		NavTreeNode prevNodeTO = null;
		NavTreeNode parentToSetfocus = null;
		NavTreeNode curentParmNode = null;
		NavTreeNode curentCatNode = null;
		if (isCategory()) {
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode();
			parentToSetfocus = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		} else {
			curentParmNode = (NavTreeNode) navTree.getSelection().getNode();
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
			parentToSetfocus = (NavTreeNode) navTree.getSelection().getNode()
					.getParent().getParent();
		}
		int catId = 0;
		int i = 0;
		catId = parentToSetfocus.getChildIndex(curentCatNode);
		if (curentParmNode != null)
			i = curentCatNode.getChildIndex(curentParmNode);
		if (curentParmNode != null && i != 0) {
			prevNodeTO = (NavTreeNode) curentCatNode.getChild(i - 1);
			return prevNodeTO.getText();
		} else if (curentParmNode == null && catId != 0) {
			prevNodeTO = (NavTreeNode) parentToSetfocus.getChild(catId - 1);
			return prevNodeTO.getText();
		} else
			return null;
	}

	/**
	 * Returns the text of the next sibling at the same level, or null at the last position; it
	 * uses the same -1 marker for category rows as moveDown.
	 */
	public String getNextNode() {
		NavTreeNode nextNodeTO = null;
		NavTreeNode parentToSetfocus = null;
		NavTreeNode curentParmNode = null;
		NavTreeNode curentCatNode = null;
		if (isCategory()) {
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode();
			parentToSetfocus = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		} else {
			curentParmNode = (NavTreeNode) navTree.getSelection().getNode();
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
			parentToSetfocus = (NavTreeNode) navTree.getSelection().getNode()
					.getParent().getParent();
		}
		int countCat = parentToSetfocus.getChildCount();
		int countParm = curentCatNode.getChildCount();
		int catId = 0;
		int i = 0;
		catId = parentToSetfocus.getChildIndex(curentCatNode);
		if (curentParmNode == null) {
			countParm = -1;
		}
		if (curentParmNode != null)
			i = curentCatNode.getChildIndex(curentParmNode);
		if (countParm != -1 && countParm - 1 != i) {
			nextNodeTO = (NavTreeNode) curentCatNode.getChild(i + 1);
			return nextNodeTO.getText();
		} else if (countParm == -1 && countCat - 1 != catId) {
			nextNodeTO = (NavTreeNode) parentToSetfocus.getChild(catId + 1);
			return nextNodeTO.getText();
		} else
			return null;
	}

	/**
	 * Finds the smallest "temporaryN", counting from 1, that differs, ignoring case, from every
	 * parameter slot name in the target category. Example: with "temporary1" and "temporary2"
	 * present, j rises to 3.
	 */
	public String getPossibleParameterName(BNavTree navTree) {
		boolean isAvailable = true;
		int id = 0;
		int j = 1;
		String paramName = "";
		NavTreeNode curentCatNode = (NavTreeNode) navTree.getSelection().getNode();
		BComponent newSubject = (BComponent) navTree.getSelectedObject();
		if (isCategory() == false) {
			newSubject = (BComponent) navTree.getSelectionParent();
			curentCatNode = (NavTreeNode) navTree.getSelection().getNode()
					.getParent();
		}
		if (newSubject != null) {
			// Uses the category shown in the tree, so categories added since createTree are
			// found here too.
			BCategoryDetailsConfig cat1 = (BCategoryDetailsConfig) newSubject;
			BParamDetailsConfig[] bParameterDetailsConfig = (BParamDetailsConfig[]) cat1.getChildren(BParamDetailsConfig.class);
			if (bParameterDetailsConfig != null) {
				id = bParameterDetailsConfig.length;
				while (isAvailable) {
					// An empty category returns "temporary1" at once; when no category resolves,
					// the result is the empty string.
					if (id == 0) {
						paramName = "temporary" + 1;
						return paramName;
					}
					paramName = "temporary" + j;
					for (int i = 0; i < id; i++) {
						String param = bParameterDetailsConfig[i].getName();
						if (param.toLowerCase().compareTo(paramName.toLowerCase()) == 0) {
							j++;
							isAvailable = true;
							break;
						} else {
							isAvailable = false;
						}
					}
				}
				return paramName;
			}

		}
		return paramName;
	}

	/**
	 * Finds the smallest "TempCategN" that no category's categoryName equals, case-sensitively. It
	 * returns "TempCateg1" without searching when categoriesExist is false or the tree has no
	 * rows.
	 */
	public String getPossibleCategoryName(BNavTree navTree) {
		boolean isAvailable = true;
		int id = 0;
		int j = 1;
		String paramName = "";
		if (!categoriesExist) {
			paramName = "TempCateg" + 1;
			return paramName;
		}
		if(navTree.getModel().getRootCount() == 0)
		{
			paramName = "TempCateg" + 1;
			return paramName;
		}
		// Since the root row is hidden, the configuration is reached through the parent of the
		// first visible row.
		NavTreeNode rootNavTreeNode = (NavTreeNode) navTree.getModel().getRoot(0).getParent();
		BComponent subject = (BComponent) rootNavTreeNode.getSubject();
		BCategoryParameterConfig newCatSubjectParent = (BCategoryParameterConfig) subject;
		if (newCatSubjectParent != null) {
			Property[] protys1 = newCatSubjectParent.getPropertiesArray();

			if (protys1 != null) {
				id = newCatSubjectParent.getPropertiesArray().length;
				while (isAvailable) {
					if (id == 0) {
						paramName = "TempCateg" + 1;
						return paramName;
					}

					paramName = "TempCateg" + j;
					for (int i = 0; i < id; i++) {
						BCategoryDetailsConfig allcategory = (BCategoryDetailsConfig) newCatSubjectParent
								.get(protys1[i]);
						if (allcategory != null) {
							if (allcategory.getCategoryName().equals(paramName)) {
								j++;
								isAvailable = true;
								break;
							} else {
								isAvailable = false;
							}
						}

					}
				}
				return paramName;
			}

		}
		return paramName;
	}

	/**
	 * Builds each popup from the default menu, then trims and rewraps it. Schedule and time rows
	 * get an empty menu. For category rows, Delete and Paste are wrapped; for parameter rows,
	 * Delete and Cut are wrapped.
	 */
	class MyTreeController extends NavTreeController {
		protected BMenu makePopup(NavTreeSubject navTreeSubject) {
			BNavTree navTree = (BNavTree) getModel().getTree();
			BComponent categoryDetails = (BComponent) navTree.getSelectedObject();
			BComponent subject = (BComponent) ((DefaultNavTreeModel) getModel()).getRootNavNode();
			NavTreeNode nextNodeNavNode = (NavTreeNode) getSelection().getNode();
			BMenu menu1 = super.makePopup(navTreeSubject);
			// The item array is taken before any removal, so the loops below still see items that
			// were just removed.
			Property[] dynaProperties = menu1.getPropertiesArray();
			BMenuItem[] menu = menu1.getMenuItems();

			// schedule and time items get an empty menu
			if(isScheduleOrTimeCategory(categoryDetails)) {				
				menu1.removeAll();
				menu = null;
			}
			if(menu != null)
			{
				for (int i = 0; i < menu.length; i++) {
					// Items named "views" or "Actions", or whose text is "new", are dropped from
					// every menu, ignoring case.
					if (menu[i].getName().equalsIgnoreCase("views")
							|| menu[i].getName().equalsIgnoreCase("Actions")
							|| menu[i].getText().equalsIgnoreCase("new")) {
						menu1.remove(menu[i]);
					}
				}
			}
			if (menu != null) {
				for (int i = 0; i < menu.length; i++) {
					if (menu[i].getCommand() != null) {
						// A category row keeps only Paste and Delete among the removable command
						// items. Another item is dropped when its label, with spaces removed,
						// matches a menu property name; for example "Rename Item" matches
						// "renameitem".
						if (subject.get(SlotPath.escape(nextNodeNavNode.toString())) == categoryDetails) {

							if (!menu[i].getCommand().getLabel().equalsIgnoreCase("Paste")
									&& !menu[i].getCommand().getLabel().equalsIgnoreCase("Delete")) {
								for (int j = 0; j < dynaProperties.length; j++) {
									if (removeSpace(menu[i].getCommand().getLabel()).equalsIgnoreCase(dynaProperties[j].getName())) {
										menu1.remove(dynaProperties[j]);
										break;
									}
								}
							}
							if (menu[i].getCommand().getLabel().equalsIgnoreCase("Delete")) {
								menu[i].setCommand((new CategoryDeleteCommand(
										navTree, "Delete", menu[i].getCommand())));
							}
							if (menu[i].getCommand().getLabel().equalsIgnoreCase("Paste")) {
								menu[i].setCommand((new CategoryPasteCommand(
										navTree, "Paste", menu[i].getCommand())));
							}
						} else {
							// A parameter row keeps Delete, Cut and Copy, and drops other matching
							// items in the same way.
							if (!menu[i].getCommand().getLabel().equalsIgnoreCase("Delete")
									&& !menu[i].getCommand().getLabel().equalsIgnoreCase("Cut")
									&& !menu[i].getCommand().getLabel().equalsIgnoreCase("Copy")) {
								for (int j = 0; j < dynaProperties.length; j++) {
									if (removeSpace(menu[i].getCommand().getLabel()).equalsIgnoreCase(dynaProperties[j].getName())) {
										menu1.remove(dynaProperties[j]);
										break;
									}
								}
							}
							if (menu[i].getCommand().getLabel().equalsIgnoreCase("Delete")) {
								menu[i].setCommand((new ParameterDeleteCommand(
										navTree, "Delete", menu[i].getCommand())));
							}
							if (menu[i].getCommand().getLabel().equalsIgnoreCase("Cut")) {
								menu[i].setCommand((new ParameterCutCommand(
										navTree, "Cut", menu[i].getCommand())));
							}
						}
					}
				}
			} else {
				return menu1;
			}
			return menu1;
		}

		/**
		 * Removes every space by recursion; "a b c" becomes "ab c" and then "abc". Null is
		 * returned as it is.
		 */
		public String removeSpace(String text) {
			if (text != null)
				if (-1 != text.indexOf(" ")) {
					String result = "";
					int index = text.indexOf(" ");
					result = text.substring(0, index);
					result = result + text.substring(index + 1, text.length());
					return removeSpace(result);
				} else
					return text;
			else
				return text;
		}
		/**
		 * Asks for confirmation with lexicon text before running the wrapped delete; when the
		 * result is not 1, it returns null without deleting.
		 */
		class CategoryDeleteCommand extends Command {
			Command delCommand;
			BWidget owner;
			String label;

			public CommandArtifact doInvoke() throws Exception {
				String msg = BUtilityClass.lx
						.getText("removeCategory");
				String title = "Remove Category?";
				int confirm = BDialog.confirm(BTreeViewPane.this.navTree, title, msg,	3);
				if (confirm == 1) {
					return delCommand.doInvoke();
				} else {
					return null;
				}
			}

			public CategoryDeleteCommand(BWidget owner1, String labell,
					Command delCommand1) {
				super(owner1, labell);
				owner = owner1;
				label = labell;
				delCommand = delCommand1;
			}
		}
		/**
		 * When the clipboard holds a parameter tagged by ParameterCutCommand, the paste is treated
		 * as a move. Otherwise the wrapped paste runs directly.
		 */
		class CategoryPasteCommand extends Command {
			Command pasteCommand;
			BWidget owner;
			String label;

			public CommandArtifact doInvoke() throws Exception {
				Mark selectedMark = Mark.getCurrent();

				if (selectedMark != null && selectedMark.getValue(0) instanceof BParamDetailsConfig) {
					BParamDetailsConfig selectedMarkContent = (BParamDetailsConfig) selectedMark.getValue(0);
					BFacets propertyOfsettedObj = selectedMarkContent.getParamFacets();
					// The source category is the parent of the marked parameter; its association
					// check is turned on before anything else.
					BCategoryDetailsConfig categoryRightOfSettedObj = (BCategoryDetailsConfig) selectedMarkContent.getParent();
					categoryRightOfSettedObj.setParamAssociationCheckNeed(true);
					BCategoryDetailsConfig selectedNodeParent = (BCategoryDetailsConfig) BTreeViewPane.this.navTree.getSelectedObject();
					if (propertyOfsettedObj.getb("isCutEnabled", false)) {
						BCategoryParameterConfig bcParamConfig = (BCategoryParameterConfig) ((DefaultNavTreeModel) BTreeViewPane.this.navTree.getModel()).getRootNavNode();
						BParamDetailsConfig[] bparamDetailsConfig = (BParamDetailsConfig[]) selectedNodeParent.getChildren(BParamDetailsConfig.class);
						// A target category that already has 253 or more parameters refuses the
						// cut parameter and shows an error.
						if (bparamDetailsConfig != null && bparamDetailsConfig.length >= 253) {
							String msg1 = BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed");
							String title1 = "Error ";
							BDialog.error(null, title1, msg1);
							return null;
						}
						String msg = BUtilityClass.lx.getText("BTreeViewPane.Parameter.Move.Warning.Msg");
						String title = BUtilityClass.lx.getText("BTreeViewPane.Parameter.Move.Warning.Title");
						int confirm = BDialog.open(null, title, msg,3, BDialog.WARNING_ICON);
						// Any result other than 2 rewrites references from the source category to
						// the target, first in the module configuration and then in the tree root,
						// clears the tag, and pastes.
						if (confirm != 2) {
							modifyAssociatedParameters(categoryRightOfSettedObj, selectedNodeParent,
									selectedMarkContent.getParameterName(),
									selectedMarkContent.getParameterName());
							modifyAssociatedParameters(bcParamConfig,categoryRightOfSettedObj, selectedNodeParent,
									selectedMarkContent.getParameterName(),
									selectedMarkContent.getParameterName());
							selectedMarkContent.setParamFacets(BFacets.makeRemove(
											propertyOfsettedObj, "isCutEnabled"));
						} else {
							// A result of 2 clears the clipboard and the tag, refreshes the tree
							// and returns without pasting.
							Mark.setCurrent(null);
							selectedMarkContent.setParamFacets(BFacets.makeRemove(
											propertyOfsettedObj, "isCutEnabled"));
							BTreeViewPane.this.navTree.getModel().updateTree();
							BTreeViewPane.this.navTree.relayoutSync();
							return null;

						}
					}
				}
				return pasteCommand.doInvoke();
			}

			public CategoryPasteCommand(BWidget owner1, String labell,
					Command pasteCommand1) {
				super(owner1, labell);
				owner = owner1;
				label = labell;
				pasteCommand = pasteCommand1;
			}
		}
		/**
		 * After confirmation, turns on the parent category's association check and then runs the
		 * wrapped delete.
		 */
		class ParameterDeleteCommand extends Command {
			Command delCommand;
			BWidget owner;
			String label;

			public CommandArtifact doInvoke() throws Exception {
				String msg = BUtilityClass.lx
						.getText("removeParameter");
				String title = "Remove Parameter?";
				int confirm = BDialog.confirm(BTreeViewPane.this.navTree, title,
						msg, 3);
				if (confirm == 1) {
					BCategoryDetailsConfig selectedNodeParent = (BCategoryDetailsConfig) BTreeViewPane.this.navTree.getSelectionParent();
					selectedNodeParent.setParamAssociationCheckNeed(true);
					return delCommand.doInvoke();
				} else {
					return null;
				}
			}

			public ParameterDeleteCommand(BWidget owner1, String labell,
					Command delCommand1) {
				super(owner1, labell);
				owner = owner1;
				label = labell;
				delCommand = delCommand1;
			}
		}

		/**
		 * Runs the wrapped cut first. It then turns off the parent's association check and merges
		 * "isCutEnabled=b:true" into the marked parameter's facets, which lets a later category
		 * Paste treat the paste as a move.
		 */
		class ParameterCutCommand extends Command {
			Command cutCommand;
			BWidget owner;
			String label;

			public CommandArtifact doInvoke() throws Exception {
				CommandArtifact artifact = cutCommand.doInvoke();
				BCategoryDetailsConfig selectedNodeParent = (BCategoryDetailsConfig) BTreeViewPane.this.navTree.getSelectionParent();
				selectedNodeParent.setParamAssociationCheckNeed(false);
				Mark mark = Mark.getCurrent();
				if (mark.getValue(0) instanceof BParamDetailsConfig) {
					BParamDetailsConfig bdb=(BParamDetailsConfig) mark.getValue(0);
					bdb.setParamFacets(BFacets.make(bdb.getParamFacets(),
							BFacets.make("isCutEnabled=b:true")));
				}
				return artifact;
			}

			public ParameterCutCommand(BWidget owner1, String labell,
					Command cutCommand1) {
				super(owner1, labell);
				owner = owner1;
				label = labell;
				cutCommand = cutCommand1;
			}
		}

		MyTreeController() {
			super();
		}

	}

	public void makeStaticReferences(BWidget wid) {
	}

	public BButton getBtMoveUp() {
		return btMoveUp;
	}

	public void setBtMoveUp(BButton btMoveUp) {
		this.btMoveUp = btMoveUp;
	}

	public BButton getBtMoveDown() {
		return btMoveDown;
	}

	public void setBtMoveDown(BButton btMoveDown) {
		this.btMoveDown = btMoveDown;
	}

	private final void initFields()
	{
		space = null;
		// Both values are read once, at construction, from the dialog's static fields.
		sessionId = BSBusConfigDialog.sessionId;
		cntl = BSBusConfigDialog.c;
		tfParam = null;
		tfCat = null;
		gpCat = null;
		gpParam = null;
		mainPane2 = null;
		// Until createTree runs, root is an empty component and categoriesExist is true.
		root = new BComponent();
		categoriesExist = true;
	}
	
	public BTreeViewPane() {
		initFields();
	}

	/**
	 * Limits a text field to nTextBoxLength characters by undoing keystrokes after they are
	 * handled. Example: with a limit of 8, a key that makes the text 9 long triggers one Backspace
	 * at the caret.
	 */
	class TreeTextController extends TextController {
		boolean bKeyTyped;
		int nTextBoxLength;

		public void keyTyped(BKeyEvent keyTyped) {
			bKeyTyped = true;
			super.keyTyped(keyTyped);
			// Any exception during the length check also triggers a Backspace; bKeyTyped is true
			// only while a keystroke is being handled.
			try {
				if (nTextBoxLength != 0) {
					int nAfterKeySymbolLength = getEditor().getText().length();
					if (nAfterKeySymbolLength > nTextBoxLength) {
						bKeyTyped = false;
						(new Backspace(getEditor())).invoke();
					}
				}
			} catch (Exception ex) {
				bKeyTyped = false;
				(new Backspace(getEditor())).invoke();
			}
			bKeyTyped = false;
		}

		private final void initFields()
		{
			bKeyTyped = false;
			nTextBoxLength = 0;
		}
		public TreeTextController(int length) {
			initFields();
			nTextBoxLength = length;
		}
	}

	public String getSelectedParamName() {
		return selectedParamName;
	}

	
	public void setSelectedParamName(String selectedParamName) {
		this.selectedParamName = selectedParamName;
	}

	/**
	 * Type registration required for this component class; getType returns it.
	 */
	public static final Type TYPE = Sys.loadType(BTreeViewPane.class);

	public Type getType() {
		return TYPE;
	}

}
