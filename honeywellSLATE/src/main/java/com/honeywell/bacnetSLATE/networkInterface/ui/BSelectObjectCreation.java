/*
 * Modal dialog that asks for a BACnet object kind (analog, binary or multi-state value) and a
 * point kind (input, output or setpoint), then creates a matching network object in the
 * application passed to the constructor. The constructor builds the two radio groups and the OK
 * and Cancel buttons, then opens the dialog. The inner subscriber handles the buttons: OK closes
 * the dialog and calls showDialog. showDialog builds a point bean, lets the user edit it in an
 * advanced dialog and, unless that is cancelled, hands it to save.
 */
package com.honeywell.bacnetSLATE.networkInterface.ui;

import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.util.Array;

public class BSelectObjectCreation
        extends BDialog

{

    public static final Type TYPE = Sys.loadType(BSelectObjectCreation.class);


    /**
     * Each group keeps one of its three radio buttons selected; the constructor starts both groups
     * at index 0.
     */
    ToggleCommandGroup objectSelectionGroup;
    ToggleCommandGroup pointSelectionGroup;
    BButton OK_BTN;
    BButton CANCEL_BOX;
    MyWidgetSubscriber subscriber;



    protected BGridPane dlgGridPane;
    protected BBorderPane objectBorderPane;
    protected BBorderPane pointBorderPane;
    protected BBorderPane compBorderPane;


    /**
     * showDialog reads these by index: 0 analog, 1 binary, 2 multi-state value.
     */
    protected BRadioButton[] rbtnObjectType;

    /**
     * Index 0 input, 1 output and 2 setpoint map in showDialog to the nvi, nvo and nci point
     * types.
     */
    protected BRadioButton[] rbtnPointType;

    protected BButton btnOkButton;

    protected BButton btnCancelButton;

    /**
     * Set by casting the constructor's context, so that context must also be a BIApplication; it
     * is used for naming, id generation and creation.
     */
    BIApplication app;
    BTreeTable objTreeTable;
    BWidget objWidget;
    /**
     * A new manager is made for each dialog in initFields; it supplies the default bean
     * configuration and performs the creation.
     */
    BBACnetObjectManager objBacnetObjectManager;


    public Type getType()
    {
        return TYPE;
    }

    /**
     * Reads both radio groups, builds a BACnet point bean with a unique name and id, opens the
     * advanced dialog on it and saves it unless the user cancels. Example: binary value with
     * setpoint gives point type nci, type id 5 and the unit-less settings below.
     */
    public void showDialog()
    {
        // Receives the BInteger warning codes that generateObjectId adds.
        Array warnings = new Array(BInteger.class);
        BXL10NextGenPointType type = null;
        // BACnet object type ids: 2 = analog value, 5 = binary value, 19 = multi-state value
        int objType = 2;
        // The nine branches cover every pair of object and point selections. The point selection
        // picks the point type, and the object selection picks the type id, which otherwise keeps
        // the analog default.
        if(rbtnObjectType[0].isSelected() && rbtnPointType[0].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvi;
        }
        else
        if(rbtnObjectType[0].isSelected() && rbtnPointType[1].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvo;
        }
        else
        if(rbtnObjectType[0].isSelected() && rbtnPointType[2].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nci;
        }
        else
        if(rbtnObjectType[1].isSelected() && rbtnPointType[0].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvi;
            objType = 5;
        }
        else
        if(rbtnObjectType[1].isSelected() && rbtnPointType[1].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvo;
            objType = 5;
        }
        else
        if(rbtnObjectType[1].isSelected() && rbtnPointType[2].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nci;
            objType = 5;
        }
        else
        if(rbtnObjectType[2].isSelected() && rbtnPointType[0].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvi;
            objType = 19;
        }
        else
        if(rbtnObjectType[2].isSelected() && rbtnPointType[1].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nvo;
            objType = 19;
        }
        else
        if(rbtnObjectType[2].isSelected() && rbtnPointType[2].isSelected())
        {
            type = BXL10NextGenPointType.xl10_nci;
            objType = 19;
        }
        // The object type's tag is passed as the base for the generated name, which is made unique
        // within app.
        String objectName = BacnetSpyderUtil.generateUniqueNameForObject(app, BBacnetObjectType.make(objType), BBacnetObjectType.make(objType).getTag());
        int iNewObjectId = BacnetSpyderUtil.generateObjectId(app, BBacnetObjectType.make(objType), null, warnings);
        Object[] warningsErrorCodes = warnings.trim();
        // Only the first warning code is checked. If it counts as an error it is shown, but the
        // method carries on and still builds and offers the bean.
        if(warnings.size() > 0 && BUtilityClass.isErrorCodeWarning(((BInteger)warningsErrorCodes[0]).getInt()))
        {
            BDialog.error(objWidget, "Error", BUtilityClass.getErrorString(((BInteger)warningsErrorCodes[0]).getInt()));
        }
        BPointBean bacnetBean = (BPointBean)objBacnetObjectManager.getObjectConfiguration(app, type, null);
        // Binary values get a unit-less category and a fixed internal unit, replacing what the
        // default configuration supplied.
        if(objType == 5)
        {
            bacnetBean.setPointCategoryType("Unit - less");
            bacnetBean.setInternalUnitName("VAL-ubyte");
        }
        // The raw type id and the enum ordinal of the same type are both stored on the bean.
        bacnetBean.setProposedObjectType(objType);
        bacnetBean.setObjectType(BBacnetObjectType.make(objType).getOrdinal());
        bacnetBean.setObjectName(objectName);
        bacnetBean.setObjectId(iNewObjectId);
        // The advanced dialog works on this map under the key "Bacnet". The bean for saving is
        // read back from the same key, so whatever the dialog leaves there is what gets created.
        Map pointInterfacesMap = new HashMap();
        pointInterfacesMap.put("Bacnet", bacnetBean);
        BSpyderAdvancedDialog spyderAdvDlg = new BSpyderAdvancedDialog(objWidget, app, pointInterfacesMap, true, null);
        if(!spyderAdvDlg.hasUserCancelled())
            save((BPointBean)pointInterfacesMap.get("Bacnet"));
    }

    /**
     * Creates one network object from the bean; the warnings array passed in is a fresh one that
     * is not read afterwards.
     */
    public void save(BPointBean bean)
    {
        objBacnetObjectManager.createNetworkObject(app, new BIOPointInterface[] {
            bean
        }, null, new Array());
    }



   /**
    * Runs right after the super constructor, so the object manager exists before any button can
    * trigger showDialog.
    */
   private final void initFields()
   {
       subscriber = null;
       app = null;
       objTreeTable = null;
       objWidget = null;
       objBacnetObjectManager = new BBACnetObjectManager();
   }

    /**
     * Puts the object type box on top, the point type box in the centre and the buttons at the
     * bottom, subscribes the handler to both buttons and opens the dialog. The radio buttons must
     * be created in index order because showDialog reads them by index.
     */
    public BSelectObjectCreation(BIMacro context, BTreeTable objTreeTable, BWidget objWidget)
    {
        super(objWidget, "New Object", true);
        initFields();
        app = (BIApplication)context;
        this.objTreeTable = objTreeTable;
        this.objWidget = objWidget;
        objectBorderPane = new BBorderPane();
        pointBorderPane = new BBorderPane();
        rbtnObjectType = new BRadioButton[3];
        rbtnPointType = new BRadioButton[3];
        objectSelectionGroup = new ToggleCommandGroup();
        pointSelectionGroup = new ToggleCommandGroup();
        rbtnObjectType[0] = new BRadioButton(objectSelectionGroup, "Analog Value     ", true);
        rbtnObjectType[1] = new BRadioButton(objectSelectionGroup, "Binary Value     ", false);
        rbtnObjectType[2] = new BRadioButton(objectSelectionGroup, "Multi-State Value", false);
        rbtnPointType[0] = new BRadioButton(pointSelectionGroup, "Input                ", true);
        rbtnPointType[1] = new BRadioButton(pointSelectionGroup, "Output               ", false);
        rbtnPointType[2] = new BRadioButton(pointSelectionGroup, "Setpoint             ", false);
        BWidget objectArray[] = {
            rbtnObjectType[0], rbtnObjectType[1], rbtnObjectType[2]
        };
        BWidget pointArray[] = {
            rbtnPointType[0], rbtnPointType[1], rbtnPointType[2]
        };
        BGridPane objectSelectionPane = new BGridPane(1, objectArray);
        BGridPane pointSelectionPane = new BGridPane(1, pointArray);
        objectSelectionPane.setHalign(BHalign.center);
        pointSelectionPane.setHalign(BHalign.center);
        objectBorderPane = new BBorderPane(objectSelectionPane, "Select Object Type");
        pointBorderPane = new BBorderPane(pointSelectionPane, "Select Point Type");
        OK_BTN = new BButton("OK");
        CANCEL_BOX = new BButton("Cancel");
        BWidget widgetList[] = {
            OK_BTN, CANCEL_BOX
        };
        BFlowPane buttonPane = new BFlowPane(BHalign.right, 15, 15);
        buttonPane.add("Ok", OK_BTN);
        buttonPane.add("Cancel", CANCEL_BOX);
        buttonPane.doLayout(widgetList);
        BEdgePane dlgEdgePane = new BEdgePane();
        dlgEdgePane.setCenter(pointBorderPane);
        dlgEdgePane.setTop(objectBorderPane);
        dlgEdgePane.setBottom(buttonPane);
        BBorderPane dlgBorderPane = new BBorderPane(dlgEdgePane);
        subscriber = new MyWidgetSubscriber();
        subscriber.subscribe(OK_BTN);
        subscriber.subscribe(CANCEL_BOX);
        setContent(dlgBorderPane);
        setBoundsCenteredOnOwner();
        // Opening is the last step, so every widget and subscription is already in place.
        open(220D, 90D, 380D, 285D);
    }

    /**
     * Routes button events by the button's text, compared ignoring case, so the labels "OK" and
     * "Cancel" must stay as they are for either branch to fire.
     */
    class MyWidgetSubscriber extends WidgetSubscriber
    {

        public void actionPerformed(BWidgetEvent ev)
        {
            BWidget source = ev.getWidget();
            if(source instanceof BButton && ((BButton)source).getText().compareToIgnoreCase("OK") == 0)
            {
                // The dialog is closed before showDialog runs, so the advanced dialog does not
                // open over it. The radio buttons are still held in fields and can still be read.
                owner.close();
                owner.showDialog();
            }
            if(source instanceof BButton && ((BButton)source).getText().compareToIgnoreCase("Cancel") == 0)
                owner.close();
        }
        final BSelectObjectCreation owner;

        MyWidgetSubscriber()
        {
            // Captures the enclosing dialog so the handler can close it and call showDialog on it.
            owner = BSelectObjectCreation.this;
        }
    }

}
