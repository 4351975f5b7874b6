/*
 * Builds an editing view for BACnet network objects and wiresheet points, laid out as a vertical
 * split. The upper part is a tree table of network objects and their fields, built from the root
 * application. The lower part is a table of the points in the logical application. doLoadValue
 * binds the logical application, root application, network-object manager, resource manager and
 * device into fields, and the handlers wired in the constructor depend on those fields being set.
 * Button and selection subscribers route to adding, editing, deleting and exposing objects (by
 * button or by drag), and to editing, removing or creating a BACnet object from a point. Most of
 * these handlers first run a download/upload guard and, for additions or removals, an
 * engineering-mode guard.
 */
package com.honeywell.bacnetSLATE.networkInterface.ui;

import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BPointAdder;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BSoftwarePointTable;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BUserInputDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.points.ui.BSpyderXL10PointDialogUI;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.transfer.SimpleDragRenderer;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.ui.treetable.TreeTableCellRenderer;
import javax.baja.ui.treetable.TreeTableController;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * In Export Configuration window of the Bacnet Spyder for XL10 device, this view
 * consists Bacnet Objects and Points available on wiresheet. By default, upper
 * section of splitter pane shows Bacnet Objects and lower section shows points available on
 * wiresheet.
 * 
 *  User can use following capabilities on network objects:
 * <br>
 * a) Add Objects
 * <br>
 * b) Edit Objects properties
 * <br>
 * c) Delete objects
 * <br>
 * d) Exposing an object on wiresheet.
 * <br>
 * e) Show mandatory and Fixed objects
 * <br>
 * <br>
 * User can do following operations on points:
 * <br>
 * a) Edit point
 * <br>
 * b) Remove points from wiresheet
 * <br>
 * c) Create Bacnet object from point
 */
public class BBacnetObjectManagerView extends BSpyderComponentView {

    /** BBacnetObjectManagerView type. */
    public static final Type TYPE = Sys.loadType(BBacnetObjectManagerView.class);

    /** LEXICON for translated text. */
    public static final Lexicon lx = BBacnetSpyder.lx;

    /**
     * When true, deleteObject reloads the whole view through loadValue instead of refreshing the
     * two table models. doLoadValue and initFields reset it to false.
     */
    boolean bReloadView;
    /**
     * Set by getSelectedPoints when a selected reference fails to resolve. The two callers read it
     * after a null result to decide whether to show the invalid-configuration error, and then
     * reset it to false so the next attempt starts clear.
     */
    boolean isObjectCorrupted;

    /** root application object. */
    BIApplication app;

    /** Logical application object. */
    BIApplication appLogic;

    /** stores validator object. */
    IValidator objValidator;

    /** stores mapping of selected objects. */
    Map mapObjectsElementIndex;

    /** device exist flag in station. */
    boolean bDeviceExist;

    /** Network exist flag in station. */
    boolean bNetworkExist;

    /** True, if Resource  Manager checking is enabled. */
    boolean bResourceManagerChecking;

    /** stores resource manager object. */
    BIResourceManager objResourceManager;

    /** network object manager object. */
    BINIManager objBacnetObjectManager;

    /** edge pane at the top. */
    BEdgePane upperTablePane;

    /** edge pane at the bottom. */
    BEdgePane lowerTablePane;

    /** content pane of this view. */
    BSplitPane contentPane;
    
    /**
	 * main pane of the BACnet view.
	 */
    BSplitPane mainPane;

    /** button to add object in Configuration view. */
    BButton butAddObject;

    /** button to edit object in Configuration view. */
    BButton butEditObject;

    /** button to delete object in Configuration view. */
    BButton butDeleteObject;

    /** button to move fields to the wiresheet. */
    BButton butWireSheet;

    /** button to show mandatory and fixed objects. */
    BButton butShowFixedObject;
    
    /** button to create object for invalid point. */
    BButton butCreateObjectForPoint;

    /** button to edit point. */
    BButton butEditPoint;

    /** button to remove point from wiresheet. */
    BButton butDeletePoint;

    /** stores object table object. */
    BTreeTable objectTable;

    /** stores point table object. */
    BSoftwarePointTable pointTable;
    
    /**
	 * main title.
	 */
	private BLabel lblTitle;

	/**
	 * description label for subscribe/unsubscribe mode.
	 */
	private BLabel lblDescription;
	
	/**
	 * stores current mode label.
	 */
	private BLabel lblMode;
	
	/**
	 * current selected Image for Mode
	 */
	private BImage imgMode;

	/**
	 * Device that owns the resource manager, taken in doLoadValue as the resource manager's
	 * grandparent and only when a device exists. While it is null, the handlers skip the
	 * download/upload and engineering-mode guards.
	 */
	private ISpyderDevice objDevice;

    /**
     * @return Returns the TYPE of the BBacnetObjectManagerView
     */
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Creates title label for the table.
     *
     * @param strText String parameter which is the text to show in table title label.
     *
     * @return BWidget object of title label.
     */
    private final BWidget createTitleLabel(String strText)
    {
        // The two leading spaces pad the title text away from the left edge of the dark grey bar
        // with white bold text.
        BLabel lblTitle = new BLabel("  " + strText);
        lblTitle.setBackground(BBrush.makeSolid(BColor.make(0x66, 0x66, 0x66)));
        lblTitle.setForeground(BBrush.makeSolid(BColor.white));
        lblTitle.setFont(BFont.make("bold 14pt Tahoma"));
        lblTitle.setHalign(BHalign.left);
        return lblTitle;
    }

    /**
     * Creates container for buttons. These buttons will be displayed at the bottom of lower table.
     *
     * @param objButtons BButton[] parameter which contains array of buttons
     *
     * @return BWidget object which holds buttons.
     */
    private final BWidget createButtonHolder(BButton[] objButtons)
    {
        // Buttons are laid out right-aligned with a gap of 5 between them, so they sit under the
        // right side of each table.
        BFlowPane objFlowPane = new BFlowPane(BHalign.right, 5, 5);
        for (int iBut = 0; iBut < objButtons.length; iBut++)
        {
            objFlowPane.add(null, objButtons[iBut]);
        }
        BCanvasPane objCanvasPane = new BCanvasPane();
        // The canvas is given a fixed view size of 900 by 40, and the flow pane inside it is
        // wrapped in a border pane with 5-unit insets.
        objCanvasPane.setViewSize(BSize.make(900, 40));
        objCanvasPane.setHalign(BHalign.right);
        objCanvasPane.add(null, new BBorderPane(objFlowPane, BInsets.make(5)));
        return objCanvasPane;
    }

    /**
     * It returns array of selected points.
     * @return BObject[] array of selected points.
     */
    private final BObject[] getSelectedPoints()
    {
        // Reads the selection of the object tree table, not the point table. The selection can mix
        // object rows and field rows.
        int[] selectedRows = objectTable.getSelection().getRows();
        // A null or empty selection yields null, which both callers treat as nothing to place on
        // the wiresheet.
        if (selectedRows == null)
        {
            return null;
        }
        else if (!(selectedRows.length > 0))
        {
            return null;
        }

        // The rows must be in ascending order because the parent check below uses
        // Arrays.binarySearch, which is only defined on sorted arrays.
        Arrays.sort(selectedRows);

        ArrayList objListObjects = new ArrayList();
        int length = selectedRows.length;
        for (int row = 0; row < length; row++)
        {
            ApplicationObjectNode bNode = (ApplicationObjectNode) objectTable.getTreeTableModel().rowToNode(
                    selectedRows[row]);
            if (bNode.isField())
            {
                // A field is skipped when its parent object row is also selected, because that
                // parent's branch already adds all its droppable children. For example, selecting
                // rows 3 (an object) and 4 (one of its fields) adds the object's droppable fields
                // once, not field 4 twice.
                if (Arrays.binarySearch(selectedRows, bNode.getParentRowIndex()) < 0)
                {
                    if (bNode.isDroppableOnWiresheet())
                    {
                        objListObjects.add(bNode.getSubject());
                    }
                }
            }
            else
            {
                // An object row contributes every child node that reports itself droppable on the
                // wiresheet. Children that are not droppable are left out silently.
                ApplicationObjectNode[] objNodeArray = bNode.getAllChilds();
                if (objNodeArray != null)
                {
                    for (int i = 0; i < objNodeArray.length; i++)
                    {
                        if (objNodeArray[i].isDroppableOnWiresheet())
                        {
                            objListObjects.add(objNodeArray[i].getSubject());
                        }
                    }
                }
            }
        }
        if (objListObjects.isEmpty())
        {
            return null;
        }
        // The list is known to be non-empty here, so toArray either fills the one-element seed
        // array or allocates a larger one. The result is used only for the reference check below.
        BObject[] objSelectedBElements = (BObject[]) objListObjects.toArray(new BObject[1]);
        for (int idx = 0; idx < objSelectedBElements.length; idx++)
        {
            // Subjects whose type display name matches "Ord" (ignoring case) are references to
            // points. Each one is resolved against the logical application's component space to
            // check that it still reaches a point.
            if (objSelectedBElements[idx].getTypeDisplayName(null).equalsIgnoreCase("Ord"))
            {
                BOrd propertyOrd = (BOrd) objSelectedBElements[idx].asValue();
                BIOPointInterface ioPointInterface = null;
                try
                {
                    ioPointInterface = (BIOPointInterface) propertyOrd.resolve(((BComponent) appLogic).getComponentSpace()).get();
                }
                catch (Exception exception)
                {
                    // Any exception from resolving or casting marks the selection as corrupted and
                    // stops checking the remaining elements.
                    isObjectCorrupted = true;
                    break;
                }
            }
        }
        // A single failed reference rejects the whole selection. The caller sees null with the
        // corrupted flag set and shows an error instead of adding anything.
        if (isObjectCorrupted)
        {
            return null;
        }
        return (BObject[]) objListObjects.toArray(new BObject[1]);
    }

    /**
     * Sends selected Bacnet Objects and Points to wiresheet.
     */
    private final void moveToWireSheet()
    {
    	// The two guard calls report refusal only by throwing LocalizableRuntimeException. The
    	// exception's message is shown in an error dialog and the action is abandoned. With no
    	// device, both guards are skipped.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
    	
        // Only the lead selected row is checked for exposure. Column 2 supplies the object type
        // text and column 0 the object name for the refusal message.
        TreeTableModel objectModel = objectTable.getTreeTableModel();
        int row = objectTable.getSelection().getRow();
        String strObject = null;
        if (row != -1)
        {
           strObject = objectModel.getValueAt(row, 2).toString();
           boolean bExpose = canBeExposed((BValue) objectModel.rowToNode(row).getSubject());
           if(bExpose == false)
           {
        	   BDialog.message(butDeleteObject, "Cannot Expose " + strObject + " Object: " + objectModel.getValueAt(row, 0).toString() + " on wiresheet.");
        		return;
           }
        }
        // Collects every droppable field under the selection. A null result means either nothing
        // droppable or a broken reference, and the corrupted flag tells the two apart.
        BObject[] objAllSelectedElements = getSelectedPoints();

        if (objAllSelectedElements == null)
        {
            if (isObjectCorrupted)
            {
                BDialog.error(pointTable, "Error",
                        "One or more of the Object(s) selected have invalid configuration. Edit the Object"
                        + " and try again later.");
                isObjectCorrupted = false;
            }
            return;
        }
        // The point adder receives this view, the selected elements, the logical application and
        // the network-object manager, and opens at position 100,100 with size 600 by 400.
        BPointAdder objPointAdder = new BPointAdder(this, objAllSelectedElements, appLogic, objBacnetObjectManager);
        objPointAdder.open(100, 100, 600, 400);
        (((BIMacro)appLogic)).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
        // The point table is refreshed and given the count of elements that were offered to the
        // wiresheet.
        pointTable.refreshTable(objAllSelectedElements.length);
    }

    /**
     * Shows Mandatory and Fixed Objects.
     */
    private final void showMandatoryAndFixedObject()
    {
        // The dialog is built on the logical application. The button that opens it is only enabled
        // by doLoadValue when a device exists.
        BMandatoryFixedObjectDialog objmandatoryFixedObjDialog = new BMandatoryFixedObjectDialog(this, appLogic);
        objmandatoryFixedObjDialog.openDialog();
    }

    /**
     * Checks whether resource manager is available or not.
     *
     * @return boolean value containing true if resource manager is available else false.
     */
    private final boolean isResourceManagerAvailable()
    {
        // Besides returning a result, this fills bDeviceExist, bNetworkExist, objResourceManager
        // and objValidator, which doLoadValue and the handlers read afterwards.
        bDeviceExist = BUtilityClass.deviceExists(appLogic);
        bNetworkExist = BBacnetSpyder.networkExists(appLogic);
        objResourceManager = ((BIMacro) appLogic).getResourceManagerObject();
        if (objResourceManager == null)
        {
            return false;
        }
        // The validator is captured whenever a resource manager exists, even if no device exists
        // and the method then returns false.
        objValidator = objResourceManager.getValidator();
        if (!bDeviceExist)
        {
            return false;
        }
        // Returns true only when a resource manager exists, a device exists and the manager has
        // checking enabled. Any other combination returns false.
        if (objResourceManager.isResourceManagerCheckEnabled())
        {
            return true;
        }
        return false;
    }

    /**
     * This method is used to get Root Application Object.
     *
     * @param bCompOfLogic BComponent.Its Parent is Logical Application or Engineering Mode Container of Logical Application.
     *
     * @return BIApplication object.
     */
    private final BIApplication getRootApplication(BComponent bCompOfLogic)
    {
        return FunctionalBlockUIUtil.getRootApplication(bCompOfLogic);
    }

    /**
     * {@inheritDoc}
     */
    protected void doLoadValue(BObject bObject, Context cx) throws Exception
    {
    	 // Only applications are accepted. Any other value throws IllegalArgumentException before
    	 // the base view is loaded.
    	 if (bObject instanceof BIApplication)
         {
             appLogic = (BIApplication) bObject;
         }
         else
         {
             throw new IllegalArgumentException("bObject is not a bIAPPlicaiton");
         }
         bReloadView = false;
         // appLogic is assigned before the base load runs, and the root application is derived
         // from the same component only afterwards.
         super.doLoadValue(bObject, cx);
         // The object tree is built from this root application, while the point table and most
         // manager calls use the logical application that was loaded.
         app = getRootApplication((BComponent) bObject);

         // The BACnet network-object manager is looked up by its type name through the application
         // manager of the logical application.
         objBacnetObjectManager = (appLogic.getApplicationManager().getTypeSpecificNiManager(appLogic,
                 BBACnetObjectManager.TYPE.getTypeName()));
         bResourceManagerChecking = isResourceManagerAvailable();
         // Without a resource manager, the user is told and loading stops here, so neither table
         // receives a new model and no content pane is set.
         if (objResourceManager == null)
         {
             BDialog.error(null, lx.getText("ResouceManagerNullUserMessage"));
             return;
         }

         objectTable.setModel(new ApplicationObjectModel(app));
         pointTable.createAndSetModel(appLogic, objBacnetObjectManager);
         if (bDeviceExist)
         {
            // The device is the grandparent of the resource manager. deleteObject and editObject
            // walk the same path to reach the BBacnetDevice used for binding checks.
            objDevice = (ISpyderDevice)((BComponent)objResourceManager).getParent().getParent();
            
            butShowFixedObject.setEnabled(true);
         }
         else
         {
            
            butShowFixedObject.setEnabled(false);
         }
         
         // When the root application is not a loaded library item, the view registers for
         // component events on the device (id 0) and its mode component (id 1). The device toolbar
         // then fills in the header labels.
         if(!((BILibItem)app).isLoaded())
         {
        	  registerForComponentEvents((BComponent)objDevice, 0);
              registerForComponentEvents(((IDeviceMode)objDevice).getObjPiranhaMode(), 1);
              objDevice.getCommonViewToolBarObject().updateUIOnDeviceModeChange(lblTitle, lblDescription, lblMode, imgMode);
         }
         else
         {
        	 // For a loaded library item the header is fixed: the engineering icon, an empty
        	 // description and the title "Engineering Mode".
        	 imgMode = BImage.make(BOrd.make("local:|module://honeywellSLATEtool/icons/engineering_view.png"));
        	 lblMode.setImage(imgMode);
        	 lblDescription.setText("");
        	 lblTitle.setText("Engineering Mode");
        	 lblTitle.setFont(BFont.make("bold 12pt"));
         }
         // The outer split is built only on the first load and reused on later reloads, so the
         // header labels and the content pane are attached once.
         if(mainPane == null)
         {
        	 BWidget titleGrid = BUtilityClass.getTitleGrid(new BLabel(BImage.make(BOrd.make("local:|module://honeywellSLATEtool/icons/brand_logo.png"))),
        			 lblMode, lblTitle, lblDescription);
	         mainPane = new BSplitPane();
	         mainPane.setWidget1(titleGrid);
	         mainPane.setWidget2(contentPane);
	         mainPane.setOrientation(BOrientation.vertical);
	         // The title grid sits above the content split with the divider at position 3 and
	         // cannot be moved by the user.
	         mainPane.setDividerPosition(3);
	         mainPane.setMoveableDivider(false);
         }
         this.setContent(mainPane);
    }

    /**
     * This Method will be used to add Bacnet Objects on button Add clicked.
     */
    private final void addObject()
    {
    	// Same guard as the other additions. A running download/upload or a refused
    	// engineering-mode check shows its message and abandons the addition.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
    	
         // The capacity prompt appears only when resource-manager checking is enabled and a device
         // exists. Otherwise creation proceeds straight away.
         if (bResourceManagerChecking == true && bDeviceExist == true)  // resource manager check is enabled.
         {
             String strUserMessage = null;
             String strTranslatedString = null;

             // Compares the used SV count with the maximum SV count from the resource manager. For
             // example, with 40 used of 40, the error prompt opens; a return of 8 abandons the
             // addition, and any other result continues to creation.
             if (((BBacnetRM) objResourceManager).getNUsedSVCount() >= ((BBacnetRM) objResourceManager).getNMaxSVCount())
             {
                 strUserMessage = lx.getText("ObjectConfView.memoryexceeded.error");
                 strTranslatedString = lx.getText("ObjectConfView.memoryexceeded");

                 int iResult = BDialog.open(butAddObject, strUserMessage, strTranslatedString, 12, BDialog.ERROR_ICON);
                 if (8 == iResult)
                 {
                     return;
                 }
             }
         }
         // The creation flow is handed the logical application, the object table and the Add
         // button. The object model is then notified that the application changed.
         BSelectObjectCreation objSelectObjectCreation = new BSelectObjectCreation(appLogic, objectTable, butAddObject);
         ((ApplicationObjectModel) objectTable.getTreeTableModel()).applicationModified();
    }

    /**
     * This Method will be used to delete Bacnet Objects on button Delete clicked.
     */
    private final void deleteObject()
    {   	
    	// Uses the removal reason for the engineering-mode guard. A thrown refusal aborts before
    	// the confirmation dialog appears.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
    	
        TreeTableModel objectModel = objectTable.getTreeTableModel();
        TableSelection selection = objectTable.getSelection();
        
        int selectedRows[] = selection.getRows();
        int row = -1;
        String strObject = null;
        String strTitle ="Delete Confirmation";
        // The user's choice comes back as the first BInteger in this array once the input dialog
        // has been shown.
        Array arr  = new Array(BInteger.class);
        String[] strmessage = new String[5];
        strmessage[0] = "Deleting the object(s)  will delete bacnet bindings and exposed points (If any).";
        strmessage[1] = " ";
        strmessage[2] = "Clicking Retain Point(s) will delete Object and make exposed point(s) as invalid point.";
        strmessage[3] = "Clicking Delete Point(s) will delete Object and exposed point(s).";
        strmessage[4] = "Clicking Cancel will cancel the delete operation.";
        boolean bDeletePoint = true;
        
        BUserInputDialog dialogBox = new BUserInputDialog(butDeleteObject,strTitle,strmessage,arr);
        dialogBox.setBoundsCenteredOnOwner();
      
        // A value of 1 (retain) deletes objects but keeps their exposed points, 0 deletes the
        // points too, and -1 cancels the whole operation. Any other value keeps the default of
        // deleting points.
        int buttonVal=((BInteger)arr.get(0)).getInt();
        
        if(buttonVal ==1)
        	bDeletePoint = false;
        else if(buttonVal==0)
        	bDeletePoint = true;
        else if(buttonVal==-1)
        {
        	return;
        }
        INetworkObject objNwBean =null;
        
		// Each selected row is handled on its own. A refusal or a declined binding prompt skips to
		// the next row with continue, so the other rows are still deleted.
		for (int i = 0; i < selectedRows.length; i++)
		{
            row = selectedRows[i];
            if(row != -1)
            {
               // Column 2 holds the object type text used in the refusal message. strObject is
               // later overwritten with the column-0 name, which is what deleteNetworkObject
               // receives.
               strObject = objectModel.getValueAt(row, 2).toString();
               
               if(canBeRemoved((BValue) objectModel.rowToNode(row).getSubject())== false)
               {
            	   BDialog.message(butDeleteObject, "Cannot Delete " + strObject + " Object: " +objectModel.getValueAt(row, 0).toString());
            	   continue;
               }
               strObject = objectModel.getValueAt(row, 0).toString();
               
               if(canBeRemoved((BValue) objectModel.rowToNode(row).getSubject())== false)
               {
            	   BDialog.message(butEditObject, "Cannot Delete Object: " + objectModel.getValueAt(row, 0).toString()
                   + ". It is used by Temperature Setpoint Calculator.");
                   continue;
               }
               
               // The row subject is treated as a network object. If its grandparent is null, the
               // object is reported as not found and skipped.
               objNwBean = (INetworkObject) objectModel.rowToNode(row).getSubject();
               if (((BComponent) ((BComponent) objNwBean).getParent().getParent()) == null)
               {
                   BDialog.message(butEditObject, "Cannot Find Object: " + objectModel.getValueAt(row, 0).toString());
                   continue;
               }
               boolean bConfirm = false;
               
               // Bindings are checked only when a BACnet network exists. The device is found
               // through the resource manager's grandparent, and -1 is passed for both trailing
               // arguments.
               if (bNetworkExist)
               {
                   BBacnetDevice objBacnetDevice = (BBacnetDevice) ((BComponent) ((BComponent) objResourceManager).getParent()).getParent();
                   bConfirm = objBacnetObjectManager.checkObjectForBindings(objectModel.getValueAt(row, 0).toString(),
                           objectModel.getValueAt(row, 1).toString(), objBacnetDevice, -1, -1);
               }
               if (bConfirm)
               {
                   String title = objectModel.getValueAt(row, 0).toString() + " " + "Involved in Binding";
                   String msg = objectModel.getValueAt(row, 0).toString()
                           + " is involved in Binding. Deleting the same will effect bindings. " + "Do you want to proceed?";
                   int dlgReturn = BDialog.confirm(butDeleteObject, title, msg);

                   // A confirm result of 8 skips this row only. Other rows in the selection
                   // continue through the loop.
                   if (8 == dlgReturn)
                   {
                	   continue;
                   }
               }
				// Before deletion, any alarm-map entry under the device named after the object has
				// its status set to stale.
				BComponent alarmMapFolder = (BComponent)((BComponent) ((BComponent) objResourceManager).getParent().getParent()).get("AlarmMap");
				if(alarmMapFolder != null)
				{
					BStatusNumeric numeric =(BStatusNumeric) alarmMapFolder.get(objectModel.getValueAt(row, 0).toString());
					if(numeric != null)
						numeric.setStatus(BStatus.stale);
				}
				// The deletion uses the root application and the retain/delete choice made in the
				// dialog.
				objBacnetObjectManager.deleteNetworkObject(app, strObject,bDeletePoint);
            }
        }
		((BIMacro)appLogic).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
        // The selection is cleared before refreshing because the selected rows may no longer exist
        // after deletion.
        selection.deselectAll();
        if (bReloadView == true)
        {
            loadValue(getCurrentValue());
            componentNotInUse();
        }
        else
        {
            ((ApplicationObjectModel) objectModel).applicationModified();
            pointTable.refreshTable(0);
        }
    }

    /**
     * This Method will be used to edit Bacnet Objects on button Edit clicked.
     */
    private final void editObject()
    {
    	// Editing only checks for a running download or upload. There is no engineering-mode guard
    	// here.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
        TreeTableModel objectModel = objectTable.getTreeTableModel();
        int row = -1;
        String strObject = null;

        // Only the lead selected row is edited. The Edit button is enabled only for single-row
        // selections anyway.
        row = objectTable.getSelection().getRow();
        // Value of selected row is not -1.
        if (row != -1)
        {
            // Field rows, whose subjects are not network objects, are edited through
            // handleEditOfFieldsFromConfigView, and the method returns after that path.
            if (!(objectTable.getTreeTableModel().rowToNode(row).getSubject() instanceof INetworkObject))
            {
                Object objSub = objectTable.getTreeTableModel().rowToNode(row).getSubject();
                BIOPointInterface ioPoint = null;
                INetworkObject objNwBean = null;
                try
                {
                    // For a reference, the point is resolved in the root application and the first
                    // backend network object is used. For a direct point, its parent is taken as
                    // the network object.
                    if (objSub instanceof BOrd)
                    {
                        ioPoint = (BIOPointInterface) ((BOrd) objSub).resolve(((BComponent) app).getComponentSpace()).get();
                        INetworkObject[] objNwBeanArray = objBacnetObjectManager.getBackendNetworkObject(app, null, ioPoint);
                        if (objNwBeanArray != null && objNwBeanArray.length != 0)
                        {
                            objNwBean = objNwBeanArray[0];
                        }
                    }
                    else if (objSub instanceof BIOPointInterface)
                    {
                        ioPoint = (BIOPointInterface) objSub;
                        objNwBean = (INetworkObject) ((BComponent) objSub).getParent();
                    }
                    if (ioPoint != null)
                    {
                        // The point is leased with argument 1 before the dialog opens, so it is
                        // held while being edited.
                        BUtilityClass.customLease((BComponent) ioPoint, 1);
                    }
                    handleEditOfFieldsFromConfigView(objNwBean, ioPoint);
                }
                catch (Exception e)
                {
                    // Any failure in the field path is only logged at trace level, and the user
                    // gets no dialog.
                    BUtilityClass.LOG.trace("Exception:: ", e);
                }
                return;
            }
            strObject = objectTable.getTreeTableModel().getValueAt(row, 2).toString();
            // Object rows must pass canBeEdited. For example, a mandatory object that refuses
            // editing produces a message naming its type and name, and editing stops.
            if(canBeEdited((BValue) objectModel.rowToNode(row).getSubject())== false)
            {
        	   BDialog.message(butEditObject, "Cannot Edit " + strObject + " Object: " +objectTable.getTreeTableModel().getValueAt(row, 0).toString());
        	   return;
            }
        }
        else
        {
            return;
        }
        boolean bConfirm = false;
        // Same binding prompt as in deleteObject. Here a confirm result of 8 abandons the edit.
        if (bNetworkExist)
        {
            BBacnetDevice objBacnetDevice = (BBacnetDevice) ((BComponent) ((BComponent) objResourceManager).getParent()).getParent();
            bConfirm = objBacnetObjectManager.checkObjectForBindings(objectModel.getValueAt(row, 0).toString(),
                    objectModel.getValueAt(row, 1).toString(), objBacnetDevice, -1, -1);
        }
        if (bConfirm)
        {
            String title = objectModel.getValueAt(row, 0).toString() + " " + "Involved in Binding";
            String msg = objectModel.getValueAt(row, 0).toString()
                    + " is involved in Binding. Editing the same will effect bindings. " + "Do you want to proceed?";
            int dlgReturn = BDialog.confirm(butEditObject, title, msg);

            if (8 == dlgReturn)
            {
                return;
            }
        }
        INetworkObject objNwBean = (INetworkObject) objectModel.rowToNode(row).getSubject();
        if (((BComponent) ((BComponent) objNwBean).getParent().getParent()) == null)
        {
            BDialog.message(butEditObject, "Cannot Find Object: " + objectModel.getValueAt(row, 0).toString());
            return;
        }
        
        // Scans the object's fields and stops at the first one that yields a point. References are
        // resolved in the root application, and other values are cast directly.
        Property[] objFields = objNwBean.getFields();
        BIOPointInterface ioPoint = null;
        Map objNetworkObjects = new HashMap();
        for (int i = 0; i < objFields.length; i++)
        {
            BValue orObj = ((BComponent) objNwBean).get(objFields[i]);
            if (orObj instanceof BOrd)
            {
                ioPoint = (BIOPointInterface) ((BOrd) orObj).resolve(((BComponent) app).getComponentSpace()).get();
            }
            else
            {
                ioPoint = (BIOPointInterface) orObj;
            }
            if (ioPoint != null)
            {
                break;
            }
        }
        // The configuration before the edit is kept so that pointModified can compare units before
        // and after.
        BPointBean objbeforeEdittedPointBean = (BPointBean) objBacnetObjectManager.getObjectConfiguration(app, null, ioPoint);
        // The dialog works on the bean stored under the "Bacnet" key, and after the edit the code
        // reads the edited bean back from the same key.
        objNetworkObjects.put("Bacnet", objbeforeEdittedPointBean);
        if (ioPoint != null)
            BUtilityClass.customLease((BComponent) ioPoint, 1);
        BSpyderAdvancedDialog objPopUp = new BSpyderAdvancedDialog(butEditObject, app, objNetworkObjects, true, ioPoint);
        // isDataModified is read right after the dialog is constructed, and the changes are
        // applied only when it reports true.
        boolean bFlag = objPopUp.isDataModified();
        if (bFlag)
        {
            BPointBean objNwBeanCopy = (BPointBean) objNetworkObjects.get("Bacnet");
            // The edited bean is applied to the network object first. Unit-change handling through
            // pointModified follows.
            objBacnetObjectManager.editNetworkObject(ioPoint, objNwBeanCopy, ioPoint.getInternalTypeOfObject(), false);
            pointModified(appLogic,objBacnetObjectManager, ioPoint, objbeforeEdittedPointBean, objNwBeanCopy, objNwBeanCopy.getInternalTypeOfObject(), false);
            BXL10NextGenPointType internalTypeOfObject = ioPoint.getInternalTypeOfObject();
            String name = ((BComponent)ioPoint).getName();
            // For the four physical IO point types, the terminal entry with the point's name is
            // deleted if present and then re-added from the edited point.
            if(BXL10NextGenPointType.xl10_ai == internalTypeOfObject ||
    				BXL10NextGenPointType.xl10_di == internalTypeOfObject ||
    				BXL10NextGenPointType.xl10_ao == internalTypeOfObject ||
    				BXL10NextGenPointType.xl10_do == internalTypeOfObject)
            {
            	
            	ISpyderDevice spyderBIO = (appLogic.getSpyder()) ;

				if(spyderBIO != null)
				{
					System.out.println("station side..1");
					BTerminalDetails TB = spyderBIO.getTerminalDetails();
					BObject ob = TB.get(name);
					if(ob != null)
						TB.deleteIOTerminal(name);
					TB.addIOTerminal(ioPoint);
				}
            }
        }
    }

    /**
     * This is for edit operation on output and input points fields from configuration view. 
     * @param objNwObject network object of the point
     * @param ioPoint point to edit
     */
    private final void handleEditOfFieldsFromConfigView(INetworkObject objNwObject,BIOPointInterface ioPoint)
    {
        // The same edit sequence as the object path, but the point and its network object are
        // supplied by the caller.
        Map objNetworkObjects = new HashMap();
        
        BPointBean objbeforeEdittedPointBean = (BPointBean) objBacnetObjectManager.getObjectConfiguration(app, null, ioPoint); 
        objNetworkObjects.put("Bacnet", objbeforeEdittedPointBean);
        BSpyderAdvancedDialog objPopUp = new BSpyderAdvancedDialog(butEditObject, app, objNetworkObjects, true, ioPoint);
        boolean bFlag = objPopUp.isDataModified();

        if (bFlag)
        {
            BPointBean objNwBeanCopy = (BPointBean) objNetworkObjects.get("Bacnet");
            objBacnetObjectManager.editNetworkObject(ioPoint, objNwBeanCopy, ioPoint.getInternalTypeOfObject(), false);
            pointModified(appLogic,objBacnetObjectManager, ioPoint, objbeforeEdittedPointBean, objNwBeanCopy, objNwBeanCopy.getInternalTypeOfObject(), false);
        }
        // Both tables are refreshed whether or not the dialog changed anything, and the tree is
        // also rebuilt through updateTreeTable.
        pointTable.refreshTable(0);
        ((ApplicationObjectModel) objectTable.getTreeTableModel()).applicationModified();
        ((ApplicationObjectModel) objectTable.getTreeTableModel()).updateTreeTable(true);
    }

    /**
     * @param logicApp logical application
     * @param objBacnetObjectManager BINIManager object
     * @param ioPointOld Old ioPoint
     * @param ioPointBeanOld old ioPointBean
     * @param ioPointBeanNew New ioPointBean
     * @param typeOfObject Type of object.
     * @param bFromContext context flag passed to the application manager
     */
    private final void pointModified(BIMacro logicApp,BINIManager objBacnetObjectManager, BIOPointInterface ioPointOld, BIOPointInterface ioPointBeanOld,
            BIOPointInterface ioPointBeanNew, BXL10NextGenPointType typeOfObject,boolean bFromContext)
    {
        try
        {
            // IO-type points and points sitting directly under a network object are left alone,
            // and the method returns without notifying anything.
            if (BUtilityClass.isPointIOType(ioPointOld.getInternalTypeOfObject()))
            {
                return;
            }

            if (((BComponent) ioPointOld).getParent() instanceof INetworkObject)
            {
                return;
            }

            String strUnitName = ioPointBeanOld.getUnitString();
            String strNewUnitName = ioPointBeanNew.getUnitString();
            // Only a unit change is propagated. For example, a bean going from one unit string to
            // another triggers the application manager's pointModified with a default bean built
            // from the new bean. If the old unit is null, nothing is sent.
            if(strUnitName != null && !strUnitName.equals(strNewUnitName))
            {
                BPointBean oldPointBean = getDefaultBean((BComponent) ioPointBeanNew);
                logicApp.getApplicationManager().pointModified(logicApp,objBacnetObjectManager, ioPointOld, ioPointBeanOld, (BIOPointInterface) oldPointBean,
                        typeOfObject, oldPointBean.getEnumUtil(), bFromContext);
            }
        }
        catch (Exception ee)
        {
            // Failures during unit propagation are logged at trace level and do not interrupt the
            // edit that has already been applied.
            BUtilityClass.LOG.trace("Exception in pointModified of BBacnetObjectManagerView: ", ee);
        }
    }

    /**
     * @param bInstance BComponent Instance
     * 
     * @return BPointBean bPointBean
     */
    private final BPointBean getDefaultBean(BComponent bInstance)
    {
        // The argument must be a BPointBean, or the cast fails. The fresh bean copies the type,
        // category, internal unit name and point value.
        BPointBean oldPointBean = (BPointBean) bInstance;
        BPointBean bPointBean = new BPointBean();
        bPointBean.setInternalTypeOfObject(oldPointBean.getInternalTypeOfObject());
        bPointBean.setPointCategoryType(oldPointBean.getPointCategoryType());
        bPointBean.setInternalUnitName(oldPointBean.getInternalUnitName());
        // The enum utility is copied with getNewCopy, so the default bean does not share it with
        // the edited bean.
        bPointBean.setEnumUtil(oldPointBean.getEnumUtil().getNewCopy());
        bPointBean.setPointValue(oldPointBean.getPointValue());
        return bPointBean;
    }

    /**
     * This method will create Bacnet Objects from invalid point on that clicking Create Bacnet Object from point Button.
     */
    private final void createNwObjectFromInvalidPoint()
    {
    	// Creating an object counts as a block addition, so the same guards as adding an object
    	// apply.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
    	
        TableSelection selection = pointTable.getSelection();
        int selectedRows[] = selection.getRows();
        int row = -1;
        BIOPointInterface objIOPointInterface = null;
        BIOPointInterface objConfIOPointInterface = null;
        BIOPointInterface objIOPointInterfaceArray[] = null;
		// Every selected point row is processed, although the button is enabled only while the
		// selection logic in the point-table subscriber allows it.
		for (int i = 0; i < selectedRows.length; i++)
		{
            row = selectedRows[i];
            Object subject = pointTable.getModel().getSubject(row);
            // A fresh array per row collects error codes from createNetworkObject. Only its first
            // code is inspected below.
            Array arr  = new Array(BInteger.class);
            if (subject != null && subject instanceof BIOPointInterface) 
            {
                objIOPointInterface = (BIOPointInterface) subject;                
                BUtilityClass.customLease((BComponent) objIOPointInterface, 2);
                // The point is leased with argument 2. A configuration bean is then derived from
                // it and given a generated unique name and object id.
                objConfIOPointInterface = objBacnetObjectManager.getObjectConfiguration(appLogic,
                        null, objIOPointInterface);
                //Update unique name and ID
                setUniqueNameAndIdToBean((BPointBean)objConfIOPointInterface, BBacnetObjectType.tag(((BPointBean) objConfIOPointInterface).getObjectType()), null);
                objIOPointInterfaceArray = new BIOPointInterface[1];
                objIOPointInterfaceArray[0] = objConfIOPointInterface;
                // IO points are mapped onto the new configuration through ioCreated, and their
                // terminal entry is replaced by name. Other points get a new network object
                // created from the bean.
                if(BUtilityClass.isPointIOType(objIOPointInterface.getInternalTypeOfObject())) // the point is a IO point so mapped the param of point
                {
                	objBacnetObjectManager.ioCreated(objIOPointInterface,objConfIOPointInterface, appLogic,null);
                	ISpyderDevice spyderBIO = (appLogic.getSpyder()) ;
    				if(spyderBIO != null)
    				{
    					BTerminalDetails TB = spyderBIO.getTerminalDetails();
    					String name = ((BComponent)objIOPointInterface).getName();
    					BObject ob = TB.get(name);
    					if(ob != null)
    						TB.deleteIOTerminal(name);
						TB.addIOTerminal(objIOPointInterface);
    				}
                }
                else
                {
                	objBacnetObjectManager.createNetworkObject(appLogic, objIOPointInterfaceArray,
    						new BIOPointInterface[]{objIOPointInterface}, arr);
                }
                ((ApplicationObjectModel) objectTable.getTreeTableModel()).applicationModified();
                Object[] invalidArray = arr.trim();
                // If the first collected code is classed as a warning, its error string is shown.
                // Other codes are not reported.
                if(arr.size() > 0 && BUtilityClass.isErrorCodeWarning((((BInteger)invalidArray[0]).getInt())))
                {
                	BDialog.error(pointTable,"Error",BUtilityClass.getErrorString(((BInteger)invalidArray[0]).getInt()));
                }
            }
            
        }
		pointTable.refreshTable(0);
    }
    
    
    /**
     * Generates a unique object name in the root application for the given type tag, then an
     * object id for the bean's type. The instance argument is passed through to the id generator.
     */
    private final void setUniqueNameAndIdToBean(BPointBean objPointBean, String strObjectType, BInteger objInstance)
    {
        Array arr  = new Array(BInteger.class);
    	String objectName = BacnetSpyderUtil.generateUniqueNameForObject(app, null, strObjectType);
		objPointBean.setObjectName(objectName);
        BBacnetObjectType objType = BBacnetObjectType.make(objPointBean.getObjectType());
        int newObjectId = BacnetSpyderUtil.generateObjectId(app, objType, objInstance, arr);
        // A warning from id generation is only logged at trace level and cleared. The generated id
        // is stored on the bean either way.
        if(arr.size() != 0 && BUtilityClass.isErrorCodeWarning(((BInteger)arr.get(0)).getInt())) 
        {
        	BUtilityClass.LOG.trace(BUtilityClass.getErrorString(((BInteger)arr.get(0)).getInt()));
        	arr.clear();
        }
        objPointBean.setObjectId(newObjectId);
    }

     /**
     * This method will be used to edit Points on selected object.
     *
     * @param bwidget BWidget instance
     */
    private final void editPoints(BWidget bwidget)
    {
    	// Editing a point only checks for a running download or upload, like editObject.
    	try{
			if (objDevice != null)
			{
				BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
			}
		}
		catch (LocalizableRuntimeException e)
		{
			BDialog.error(pointTable, "Error", e.getMessage());
			return;
		}
		
        // Uses the lead selected row. Non-point subjects are ignored without any message.
        int row = pointTable.getSelection().getRow();
        Object subjectObject = pointTable.getModel().getSubject(row);
        BIOPointInterface ioPoint = null;
        if (subjectObject != null && subjectObject instanceof BIOPointInterface)
        {
            ioPoint = (BIOPointInterface) subjectObject;
            // Object acquiring reference on the point
            BUtilityClass.customLease((BComponent) ioPoint, 2);
            // The point is leased with argument 2 before the point dialog opens, and the table is
            // refreshed after it is constructed.
            new BSpyderXL10PointDialogUI(ioPoint, bwidget);
            pointTable.refreshTable(0);
        }
    }

    /**
     * This method will be used to Removed points from wiresheet.
     *
     * @param bwidget BWidget instance
     */
    private final void deletePoints(BWidget bwidget)
    {
    	// Removal uses the removal reason for the engineering-mode guard. A refusal aborts before
    	// the confirmation appears.
    	try{
			if(objDevice!=null){
	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
			}
		}catch(LocalizableRuntimeException e){
			BDialog.error(pointTable, "Error",e.getMessage());
			return;
		}
    	
        TableSelection selection = pointTable.getSelection();
        int selectedRows[] = selection.getRows();
        int row = -1;
        Object subjectObject = null;
        BIOPointInterface ioPoint = null;
        // The warning confirmation opens with option value 3, and removal proceeds only when it
        // returns 1.
        if (BDialog.open(bwidget, "Confirmation", "Do you want to remove the point(s)  from wiresheet? ",
                3, BDialog.WARNING_ICON) == 1)
        {
            for (int idx = 0; idx < selectedRows.length; idx++)
            {
                row = selectedRows[idx];
                subjectObject = pointTable.getModel().getSubject(row);

                if (subjectObject != null && subjectObject instanceof BIOPointInterface)
                {
                    ioPoint = (BIOPointInterface) subjectObject;
                    
                    BComponent container = (BComponent) ((BComponent) ioPoint).getParent();
                    // Constant points get a removeFromWireSheet marker slot and are then removed
                    // from their container. Every other point is hidden through the application
                    // manager instead.
                    if(ioPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                    {
                    	((BComponent) ioPoint).add("removeFromWireSheet",new BStatusNumeric());
                    	container.remove((BComponent)ioPoint);
                    }
                    else
                    	app.getApplicationManager().hideNetworkObjectPoint(ioPoint);
                }
            }
            // After the loop, the table is refreshed and the logic is marked modified once for
            // removal.
            pointTable.refreshTable(0);
            
            ((BIMacro) appLogic).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, (IDeviceMode) objDevice);
        }
    }

    /**
     * @param objValue BValue object.
     * @return boolean value whether object can be exposed or not.
     */
    private final boolean canBeExposed(BValue objValue)
    {
    	// Network objects answer for themselves. References and points are mapped to their first
    	// backend network object, which answers instead.
    	BIOPointInterface ioPoint = null;
        if (objValue instanceof IBACnetNwObject)
        {
            return ((IBACnetNwObject) objValue).canObjectBeExposed();
        }
        else if (objValue instanceof BOrd)
        {
            ioPoint = (BIOPointInterface) ((BOrd) objValue).resolve(((BComponent) app).getComponentSpace()).get();
        }
        else if (objValue instanceof BIOPointInterface)
        {
            ioPoint = (BIOPointInterface) objValue;
        }
        
        if(ioPoint != null)
        {
        	
        	INetworkObject [] arr = objBacnetObjectManager.getBackendNetworkObject(app, null,ioPoint);
        	if(arr != null && arr.length != 0 && arr[0]!=null )
        	{
        		return ((IBACnetNwObject)arr[0]).canObjectBeExposed();
        	}
        }
        
        // Any other subject, or a point with no backend network object, is reported as not
        // exposable.
        return false;
    }
    
    /**
     * @param objValue BValue object.
     * @return boolean value whether object can be removed or not.
     */
    private final boolean canBeRemoved(BValue objValue)
    {
        // Only network objects can say yes. Field and point rows always give false here.
        if (objValue instanceof IBACnetNwObject)
        {
            return ((IBACnetNwObject) objValue).canObjectBeRemoved();
        }
        return false;
    }
    
    /**
     * @param objValue BValue object.
     * @return boolean value whether object can be edited or not.
     */
    private final boolean canBeEdited(BValue objValue)
    {
        // Same rule as canBeRemoved: only network objects decide, and every other subject returns
        // false.
        if (objValue instanceof IBACnetNwObject)
        {
            return ((IBACnetNwObject) objValue).canObjectBeEdited();
        }
        return false;
    }
   
    /**
     * Creates toolbar object
     * 
     * @return Object of BToolBar for device
     */
	public BToolBar getViewToolBar()
	{
		// Returns null when no device exists. Otherwise the device's shared toolbar builds the
		// toolbar for this view.
		if(bDeviceExist)
			return objDevice.getCommonViewToolBarObject().getViewToolBar(this,null);
		else
			return null;
	}
   
    /**
     * Called on component events.
     */
    public void handleComponentEvent(BComponentEvent event) {
        // Passes the device and the header labels to the base handler so that mode-change events
        // can update the header.
        super.handleComponentEvent(event, objDevice, lblTitle,
                lblDescription, lblMode, imgMode);
    }

	public void validateComplete() {
		// Re-reads the resource manager from the root application after validation and leases it
		// with argument 2.
		objResourceManager = (app.getResourceManagerObject());
		BUtilityClass.customLease((BComponent)objResourceManager,2);
	}
    
    /**
     * Controller for the object table.
     */
    class ObjectTableController extends TreeTableController
    {
        /**
         * @param event BMouseEvent for Mouse
         * @param col column no.(int)
         */
        protected void headerPressed(BMouseEvent event, int col)
        {
            // Defers entirely to the base controller's header handling.
            super.headerPressed(event, col);
        }
    }
    
    /**
     * Called first by the constructor to create every widget before the layout code runs. mainPane
     * stays null so that doLoadValue builds it on the first load.
     */
    private final void initFields()
    {
        bReloadView = false;
        isObjectCorrupted = false;
        
        /** root application object. */
        app = null;
        /** Logical application object. */
        appLogic = null;
        /** stores validator object. */
        objValidator = null;
        /** stores mapping of selected objects. */
        mapObjectsElementIndex = new HashMap();
        /** device exist flag in station. */
        bDeviceExist = false;
        /** Network exist flag in station. */
        bNetworkExist = false;
        /** True, if Resource  Manager checking is enabled. */
        bResourceManagerChecking = false;
        /** stores resource manager object. */
        objResourceManager = null;
        /** network object manager object. */
        objBacnetObjectManager = null;
        /** edge pane at the top. */
        upperTablePane = new BEdgePane();
        /** edge pane at the bottom. */
        lowerTablePane = new BEdgePane();
        /** content pane of this view. */
        contentPane = new BSplitPane(BOrientation.vertical,50.0);        
        /** Main pane of the view. */
        mainPane = null;
        /** button to add object in Configuration view. */
        butAddObject = new BButton("Add Object");
        /** button to edit object in Configuration view. */
        butEditObject = new BButton("Edit Object");
        /** button to delete object in Configuration view. */
        butDeleteObject = new BButton("Delete Object");
        /** button to move fields to the wiresheet. */
        butWireSheet = new BButton("Show on wiresheet as Points");
        /** button to show mandatory and fixed objects. */
        butShowFixedObject = new BButton("Show Mandatory and Fixed Objects");
        /** button to create object for invalid point. */
        butCreateObjectForPoint = new BButton("Create Bacnet Object from Point");        
        /** button to edit point. */
        butEditPoint = new BButton("Edit Point");
        /** button to remove point from wiresheet. */
        butDeletePoint = new BButton("Remove points from wiresheet");
        /** stores object table object. */
        objectTable = new BTreeTable();
        /** stores point table object. */
        pointTable = new BSoftwarePointTable();        
        /** Title Label */
        lblTitle = new BLabel();
        /** Help text */
        lblDescription = new BLabel();
        /** Mode image label */
        lblMode = new BLabel();
        /** Image to be set */
        imgMode = BImage.make(BOrd.make("local:|module://honeywellSLATEtool/icons/engineering_view.png"));
        
        /** Object of Device under configuration */
        objDevice = null;
    		
    }

    /**
     * This is a basic constructor of BBacnetObjectManagerView class.
     */
    public BBacnetObjectManagerView()
    {
        // initializes properties
    	initFields();
        // Splitter pane containing object table at upper and point table at lower.
        contentPane.setWidget1(upperTablePane);
        // The upper part holds the object tree and the lower part the point table, split at 50.0
        // as set in initFields.
        contentPane.setWidget2(lowerTablePane);
        // title label
        BWidget objLabel = createTitleLabel("Objects");
        upperTablePane.setTop(objLabel);
        upperTablePane.setCenter(objectTable);        
        // The five object buttons go under the object tree, and the three point buttons go under
        // the point table.
        upperTablePane.setBottom(createButtonHolder(new BButton[]
        { butAddObject, butEditObject, butDeleteObject, butWireSheet, butShowFixedObject }));
        contentPane.setWidget1(upperTablePane);
        // title label
        BWidget objPointLabel = createTitleLabel("Points available on wiresheet");
        lowerTablePane.setTop(objPointLabel);
        lowerTablePane.setCenter(pointTable);
        lowerTablePane.setBottom(createButtonHolder(new BButton[]
        { butCreateObjectForPoint, butEditPoint, butDeletePoint }));
        //disabling all point buttons
        butCreateObjectForPoint.setEnabled(false);
        // The point buttons start disabled. The point-table subscriber enables them once a
        // selection exists.
        butEditPoint.setEnabled(false);
        butDeletePoint.setEnabled(false);
        contentPane.setWidget2(lowerTablePane);
        objectTable.setController(new ObjectTableController());
        pointTable.setController(new TableController());
        // Each row may supply its own foreground brush from its node. When the node returns null,
        // the default renderer's colour is used.
        objectTable.setCellRenderer(new TreeTableCellRenderer()
        {
            public final BBrush getForeground(TableCellRenderer.Cell cell)
            {
                int nRow = cell.row;
                BBrush objBrush = ((ApplicationObjectNode) objectTable.getTreeTableModel().rowToNode(nRow))
                        .getForeground();
                if (objBrush == null)
                {
                    return super.getForeground(cell);
                }
                else
                {
                    return objBrush;
                }
            }
        });

        // subscribes to wiresheet button
        new WidgetSubscriber()
        {

            public final void actionPerformed(BWidgetEvent evt)
            {
                moveToWireSheet();
            }
        }.subscribe(butWireSheet);

        // subscribes to mandatory and fixed objects button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
                showMandatoryAndFixedObject();
            }
        }.subscribe(butShowFixedObject);


        new WidgetSubscriber() {
            public final void mouseDragStarted(BMouseEvent ev) {
                // Dragging uses the same selection rules as the wiresheet button. A null result
                // shows the corruption error only when a reference failed to resolve.
                BObject[] objAllSelectedElements = getSelectedPoints();

                if (objAllSelectedElements == null) {
                    if (isObjectCorrupted) {
                        BDialog.error(pointTable, "Error", "One or more of the "
                                + "Object(s) selected have invalid configuration."
                                + " Edit the Object and try again later.");
                        isObjectCorrupted = false;
                    }
                    return;
                }
            	// Unlike moveToWireSheet, the guards run after the selection check, so an empty
            	// selection never triggers them.
            	try{
        			if(objDevice!=null){
        	    		BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
        	    		((BIMacro)appLogic).isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode)objDevice);
        			}
        		}
            	catch(LocalizableRuntimeException e){
        			BDialog.error(pointTable, "Error",e.getMessage());
        			return;
        		}
            	
                
                // The selected elements travel as a Mark wrapped in a transfer envelope, with a
                // simple renderer showing the dragged items.
                final Mark mark = new Mark(objAllSelectedElements);
                objectTable.startDrag(ev, TransferEnvelope.make(mark),
                        new SimpleDragRenderer(mark));                
            }
            public final void modified(BWidgetEvent ev)
            {
        		TableSelection selection = objectTable.getSelection();
				int[] rows = selection.getRows();
				
				if (rows == null)
				{
					return;
				}
				
				Object subject = null;
				boolean bRemove = true;
				boolean bEdit = true;
				boolean bExpose = true;
				// Only rows whose subject is a network object can clear the three flags. Field
				// rows never disable any button.
				for(int i =0; i<rows.length ; i++)
				{
					if(objectTable.getTreeTableModel().rowToNode(rows[i]).getSubject() instanceof INetworkObject)
					{
						subject = (INetworkObject ) objectTable.getTreeTableModel().rowToNode(rows[i]).getSubject();
						if(canBeRemoved((BValue)subject)== false)
						{
								bRemove = false;
						}	
						if(canBeEdited((BValue)subject)== false)// logic to disable edit button
						{
								bEdit = false;
						}
						if(canBeExposed((BValue)subject)== false)
						{
							bExpose = false;
						}
					}
				}
				
				// Delete is enabled for any non-empty selection and Expose likewise. Edit needs
				// exactly one row, so selecting two editable objects still disables it.
				butDeleteObject.setEnabled(bRemove && rows.length>=1);

				butEditObject.setEnabled(bEdit && rows.length==1 );
				
				butWireSheet.setEnabled(bExpose && rows.length>0);
            }
        }.subscribe(objectTable);

        // subscribes to add object button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
                addObject();
            }
        }.subscribe(butAddObject);

        // subscribes to edit object button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
            	// The enabled check guards against the handler firing while the button is
            	// disabled. After editing, the object model is refreshed again.
            	if(!butEditObject.getEnabled())
            	{
            		return;
            	}
                editObject();
                // completely refresh the view
                ((ApplicationObjectModel) objectTable.getTreeTableModel()).applicationModified();
            }
        }.subscribe(butEditObject);

        // subscribes to delete object button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
            	if(!butDeleteObject.getEnabled())
            	{
            		return;
            	}
                deleteObject();
            }
        }.subscribe(butDeleteObject);

      //subscribes to create Object For Invalid point button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
            	if(!butCreateObjectForPoint.getEnabled())
            	{
            		return;
            	}
                createNwObjectFromInvalidPoint();
            }
        }.subscribe(butCreateObjectForPoint);

        //subscribes to edit point button
        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
            	if(!butEditPoint.getEnabled())
            	{
            		return;
            	}
                editPoints(evt.getWidget());
            }
        }.subscribe(butEditPoint);

        new WidgetSubscriber()
        {
            public final void actionPerformed(BWidgetEvent evt)
            {
            	if(!butDeletePoint.getEnabled())
            	{
            		return;
            	}
                deletePoints(evt.getWidget());
            }
        }.subscribe(butDeletePoint);

        // subscribes to point table
        new WidgetSubscriber()
        {
            // Edit, Delete and Create start from a single-row rule, and the loop below then
            // overrides Delete and Create row by row.
            public final void modified(BWidgetEvent event)
            {
                int[] rows = pointTable.getSelection().getRows();
                if (rows == null)
                {
                    return;
                }
                butEditPoint.setEnabled(rows.length == 1);
                butDeletePoint.setEnabled(rows.length == 1);
                butCreateObjectForPoint.setEnabled(rows.length == 1);
                Object subject = null;
                boolean bPointEnabled = false;
                boolean bIsIOPoint = false;
                boolean bPointInvalid = false;
                for (int i = 0; i < rows.length; i++)
                {
                    subject = pointTable.getModel().getSubject(rows[i]);
                    
                    // Until an IO point is seen, Delete is re-enabled for any non-empty selection.
                    // Once one is seen, it stays disabled. For example, rows [plain, IO] end
                    // disabled, and rows [IO, plain] also end disabled.
                    if(!bPointEnabled)
                    {
                        butDeletePoint.setEnabled(rows.length >= 1);
                    }
                    
                    bIsIOPoint = subject != null && BUtilityClass.isPointIOType(((BIOPointInterface) subject).getInternalTypeOfObject());
                    
                    if(bIsIOPoint)
                    {
                    	butDeletePoint.setEnabled(false);
                    	bPointEnabled = true;
                    }
                    // Create is recomputed for each row until a row sets bPointInvalid, after
                    // which its last value stays. It is enabled when the row's point reports
                    // itself invalid for the network-interface folder.
                    if(!bPointInvalid)
                    {
                    	butCreateObjectForPoint.setEnabled(rows.length >= 1 && subject != BXL10NextGenPointType.xl10_constant && ((BIOPointInterface)subject).isPointInvalid(IBacnetConstants.NI_FOLDER_STR));
                    }
                    if (bIsIOPoint)
                    {
                    	// IO points already mapped to network objects disable Create and freeze it
                    	// disabled for the rest of the selection.
                    	boolean bMapped = objBacnetObjectManager.areIOPointsMappedToNetworkObjects((BIOPointInterface) subject);
	                    if(bMapped)
	                    {
	                    	//Disable create object for mapped IO points.
	                    	butCreateObjectForPoint.setEnabled(false);
	                    	bPointInvalid = true;
	                    }
                    }
                    // A point that reports itself valid also freezes Create at the value computed
                    // for that row.
                    if(!((BIOPointInterface) subject).isPointInvalid(IBacnetConstants.NI_FOLDER_STR))
                    {
                        bPointInvalid = true;
                    }
                }
            }

            public final void event(BComponentEvent event)
            {
                super.event(event);
                // Events with id 5 on the pointsAdded slot make the object tree rebuild, so both
                // tables show the points that were just added.
                if (event.getId() == 5
                        && event.getSlot().equals(BSoftwarePointTable.pointsAdded))
                {
                    ((ApplicationObjectModel) objectTable.getTreeTableModel()).applicationModified();
                }
            }
        }.subscribe(pointTable);
    }

	
}
