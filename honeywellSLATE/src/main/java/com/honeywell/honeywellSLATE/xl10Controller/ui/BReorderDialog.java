/*
 * Shows a reorder dialog for a logic container. Only the dynamic properties whose values pass
 * isValidComponent are listed, and the user moves them one step at a time with Move Up or Move
 * Down, or restores the starting order with Reset. createDialog must run first: it fills the
 * property arrays and the list, and addSubscribers then wires the buttons. moveUp and moveDown
 * keep the list rows and reorderedList in step index for index. On OK, reorder merges that order
 * back into the full property order and applies it to the component.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;

/**
 *  Dialog used to reorder the components of the logic
 *
 */
public class BReorderDialog
	extends BDialog
{
	public Type getType()				{ return TYPE; }
	public static final Type TYPE		= Sys.loadType(BReorderDialog.class);

	public BReorderDialog() {}

	/**
	 * objApplication must be assigned before createDialog runs, because createDialog reads its
	 * dynamic properties through a BComponent cast.
	 */
	public BReorderDialog(BWidget content, BIMacro objApplication, String title) {
		super(content, title, true);
		this.objApplication=	objApplication;
		createDialog();
	}

	private final void createDialog()
	{
		// completeList holds every dynamic property in its current order, and validComponents
		// holds the listed ones in that order. reorderedList starts as a copy of validComponents
		// and is the working order that the buttons change. icons runs parallel to validComponents
		// so that reset can rebuild the rows.
		Property[] propertyArray	 = ((BComponent)objApplication).getDynamicPropertiesArray();
		componentList					= new BList();
		validComponents				= new Array(Property.class);
		invalidComponents			= new Array(Property.class);
		completeList					= new Array(Property.class);
		reorderedList				= new Array(Property.class);
		icons							 = new Array(BImage.class);
		Property p;
		BValue v;
		for (int i = 0; i < propertyArray.length; i++) {
			p	= propertyArray[i];
			v	= (BValue)((BComponent)objApplication).get(p);
			if (isValidComponent(v))
			{
				validComponents.add(p);
				reorderedList.add(p);
				icons.add(BImage.make(v.getIcon()));
				componentList.addItem(BImage.make(v.getIcon()),p.getName());
			}
			else
			{
				invalidComponents.add(p);
			}
			completeList.add(p);
		}

		//Initialize the dialog contents
		componentList.setMultipleSelection(false);

		// The arrow images are resolved inside the module that defines this dialog type, so they
		// must ship in that module's icons folder.
		BImage imgUp				= BImage.make("module://"+this.getType().getModule().getModuleName()+"/icons/arrowUp.png");
		BImage imgDown				= BImage.make("module://"+this.getType().getModule().getModuleName()+"/icons/arrowDown.png");
		btnMoveUp					= new BButton(imgUp, "Move Up"); 
		btnMoveDown					= new BButton(imgDown, "Move Down");
		btnNameSort					= new BButton("Sort by Name");
		btnTypeSort					= new BButton("Sort by Type");
		btnReset					= new BButton("Reset");
		btnOK						= new BButton("OK");
		btnCancel					= new BButton("Cancel");

		//Layout
		componentList.setBounds(16,14,160,262);
		btnMoveUp.setBounds(189,14,110,22);
		btnMoveDown.setBounds(189,44,110,22);
		btnReset.setBounds(189,74,110,22);

		btnOK.setBounds(96,290,63,22);
		btnCancel.setBounds(162,290,63,22);
		this.content	= new BWidget();
		this.content.add("list", componentList);
		this.content.add("up", btnMoveUp);
		this.content.add("down", btnMoveDown);
		this.content.add("reset", btnReset);
		this.content.add("ok", btnOK);
		this.content.add("cancel", btnCancel);
		this.setContent(this.content);
		addSubscribers();
	}

	private final void addSubscribers()
	{
		//OK
		WidgetSubscriber btnOkSubscriber		= new WidgetSubscriber() {
			// Both checks run before reorder. If either throws LocalizableRuntimeException, no
			// reordering happens and the message is shown in an error dialog.
			public final void actionPerformed(BWidgetEvent event) {
				try
				{
					BUtilityClass.isDownloadOrUploadInProgress((BComponent)objApplication);
					objApplication.isInEngineeringMode(BLogicModifiedEnum.xl10_Reordered,null);
					reorder();
				}
				catch(LocalizableRuntimeException exp)
				{
					error(BReorderDialog.this, "Error", exp.getMessage());
				}
				finally
				{
					// The close call sits in finally, so the dialog closes whether the reorder
					// succeeded or the checks failed.
					close();
				}
			}
		};

		//Cancel
		WidgetSubscriber btnCancelSubscriber	= new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event) {
				close();
			}
		};
		
		//Move Up
		WidgetSubscriber btnMoveUpSubscriber	= new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event) {
				moveUp();
			}
		};

		//Move Down
		WidgetSubscriber btnMoveDownSubscriber	= new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event) {
				moveDown();
			}
		};
		
		WidgetSubscriber btnResetSubscriber		= new WidgetSubscriber() {
			public final void actionPerformed(BWidgetEvent event) {
				reset();
			}
		};

		WidgetSubscriber windowCloseSubscriber	= new WidgetSubscriber() {
			public final void windowClosing(BWindowEvent event) {
				close();
			}
		};
		
		btnOkSubscriber.subscribe(btnOK);
		btnCancelSubscriber.subscribe(btnCancel);
		btnMoveUpSubscriber.subscribe(btnMoveUp);
		btnMoveDownSubscriber.subscribe(btnMoveDown);
		btnResetSubscriber.subscribe(btnReset);
		windowCloseSubscriber.subscribe(this);
	}

	private final void reorder()
	{
		BUtilityClass.LOG.trace("In reorder");
		Array			preSuccessorList	= new Array(Property.class);
		Property[] proArr;
		int posCount = 0;
		// Listed slots are filled in turn from reorderedList, and unlisted properties stay at
		// their own index. For example, with completeList [A valid, B unlisted, C valid] and
		// reorderedList [C, A], the result is [C, B, A].
		for (int i = 0; i < completeList.size(); i++) 
		{
			//Components not shown in the list keep their original position
			BValue objValue = ((BComponent)objApplication).get((Property)completeList.get(i));
			// This check must match the one used in createDialog. Otherwise posCount would drift
			// from the number of entries in reorderedList, giving a wrong or out-of-range order.
			if(isValidComponent(objValue))			
				preSuccessorList.add(i, reorderedList.get(posCount++));
			else
				preSuccessorList.add(i, completeList.get(i));
			
			BUtilityClass.LOG.trace(new StringBuffer("Added ").append(((Property)preSuccessorList.get(i)).getName()).append(" at position ").append(i).toString());
		}
		BUtilityClass.LOG.trace("");
		// The Array was created for Property.class, so trim yields an array sized to its contents
		// that can be cast to Property[]. That array is passed to the component's reorder as the
		// full new order.
		proArr = (Property[])preSuccessorList.trim();
		((BComponent)objApplication).reorder(proArr);
	}

	private final void moveUp()
	{
		// The check i <= 0 covers both no selection (-1) and the top row, which has nothing above
		// it.
		int i = componentList.getSelectedIndex();

		if (i <= 0) {
			return;
		}

		String itemName					= (String)componentList.getItem(i);
		String itemNameAboveSelected	= (String)componentList.getItem(i - 1);
		BImage itemIcon					= (BImage)componentList.getModel().getItemIcon(i);
		BImage itemIconAboveSelected	= (BImage)componentList.getModel().getItemIcon(i-1);
		Property itemProperty				= (Property)reorderedList.get(i);
		Property itemPropertyAboveSelected	= (Property)reorderedList.get(i - 1);
		// The row text, the icon and the reorderedList entry are all swapped together, so row i
		// always matches reorderedList index i. The selection then follows the moved item, so
		// repeated clicks keep moving the same entry.
		componentList.setItem(i, itemIconAboveSelected, itemNameAboveSelected);
		componentList.setItem(i - 1, itemIcon, itemName);
		reorderedList.set(i, itemPropertyAboveSelected);
		reorderedList.set(i - 1, itemProperty);
		componentList.setSelectedIndex(i - 1);
		componentList.getModel().updateList();
	}

	private final void moveDown() {
		int i = componentList.getSelectedIndex();

		// The method returns on no selection (-1) or when the selected row is the last one. For
		// example, with 4 items and i = 3, i + 1 equals the item count.
		if (i < 0 || componentList.getItemCount() == i+1) {
			return;
		}

		String itemName					= (String)componentList.getItem(i);
		String itemNameBelowSelected	= (String)componentList.getItem(i + 1);
		BImage itemIcon					= (BImage)componentList.getModel().getItemIcon(i);
		BImage itemIconBelowSelected	= (BImage)componentList.getModel().getItemIcon(i+1);
		Property itemProperty				= (Property)reorderedList.get(i);
		Property itemPropertyBelowSelected	= (Property)reorderedList.get(i + 1);
		componentList.setItem(i, itemIconBelowSelected, itemNameBelowSelected);
		componentList.setItem(i + 1, itemIcon, itemName);
		reorderedList.set(i, itemPropertyBelowSelected);
		reorderedList.set(i + 1, itemProperty);
		componentList.setSelectedIndex(i + 1);
		componentList.getModel().updateList();
	}

	private final void reset()
	{
		BUtilityClass.LOG.trace("In reset");
		// The rows are rebuilt from validComponents and icons in their starting order. Each
		// reorderedList slot is replaced by removing at i and inserting at i, so the list keeps
		// its size while being restored.
		componentList.removeAllItems();
		for (int i = 0; i < validComponents.size(); i++) 
		{
			 BUtilityClass.LOG.trace(new StringBuffer("Component: ").append(((Property)validComponents.get(i)).getName()).toString());
			 
			componentList.addItem((BImage)icons.get(i), ((Property)validComponents.get(i)).getName());
			reorderedList.remove(i);
			reorderedList.add(i, validComponents.get(i));
		}
		BUtilityClass.LOG.trace(new StringBuffer("reorderedList: ").append(reorderedList).toString());
		BUtilityClass.LOG.trace("");

		componentList.getModel().updateList();
	}
	
	private final boolean isValidComponent(BObject objComp)
	{
		// A value is valid if it is a BHoneywellComponent that is not a schedule, wall module or
		// S-Bus wall module, or if it is an application or macro container. For example, a
		// BSchedule is left out, so it keeps its position during reorder.
		boolean bHoneywellComponent = objComp instanceof BHoneywellComponent;
		boolean bSchedule			= objComp instanceof BSchedule;
		boolean bWallModule		= objComp instanceof BWallModule;
		boolean bSBusWallModule	= objComp instanceof BSBusWallModule;
		boolean bLogicContainers	= (objComp instanceof BApplication ||objComp instanceof BMacro )?true:false;
		
		boolean bValidComponent = ((bHoneywellComponent && !(bSchedule || bWallModule || bSBusWallModule)) || (bLogicContainers))?true:false;
		
		return bValidComponent;
	}
	/**
	 * The logic container whose dynamic properties are reordered. It is set only by the content
	 * constructor, so the no-argument constructor leaves it null.
	 */
	BIMacro  objApplication;
	Array completeList;
	Array validComponents;
	Array invalidComponents;
	Array reorderedList;
	Array icons;

	BList componentList;

	BWidget content;
	BButton btnMoveUp;
	BButton btnMoveDown;
	BButton btnNameSort;
	BButton btnTypeSort;
	BButton btnReset;
	BButton btnOK;
	BButton btnCancel;
}
