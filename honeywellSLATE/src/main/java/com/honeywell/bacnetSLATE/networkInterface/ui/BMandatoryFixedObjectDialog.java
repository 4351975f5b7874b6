/*
 * Modal dialog that lists the mandatory and fixed objects of an application in a tree table and
 * opens a detail dialog for one selected object. The constructor stores the owner and application
 * and creates the widgets. constructUI then wires the table to an inner ObjectTableModel, which
 * loads objects through the controller model's NI manager and merges the "Mandatory" and "Fixed"
 * maps into root nodes. Row colour comes from each ApplicationObjectNode, and the edit button is
 * enabled only for a single selected row. editObject looks the chosen object up through
 * BBACnetFixedObjectGenerator before building a BSpyderAdvancedDialog, and openDialog sizes,
 * centres and opens the window.
 */
package com.honeywell.bacnetSLATE.networkInterface.ui;

import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.ui.BSpyderAdvancedDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.TableCellRenderer;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.ui.treetable.TreeTableCellRenderer;
import javax.baja.ui.treetable.TreeTableController;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;
import javax.baja.util.Lexicon;
import javax.baja.util.SortUtil;

public class BMandatoryFixedObjectDialog extends BDialog {
   private BWidget owner;
   private BIApplication objApplication;
   private BButton butEditObject;
   private BButton butClose;
   private BEdgePane mainPane;
   private BTreeTable objectTable;
   public static final Type TYPE = Sys.loadType(BMandatoryFixedObjectDialog.class);

   public Type getType() {
      return TYPE;
   }

   public BIcon getIcon() {
      return BIcon.make(BOrd.make("local:|module://honeywellSLATEtool/icons/Bacnet_Object_Configuration_View.png"));
   }

   /**
    * Call this after construction, because the content is set in the constructor. The size comes
    * from the preferred size, and the window cannot be resized.
    */
   public void openDialog() {
      this.setResizable(false);
      this.setScreenSizeToPreferredSize();
      this.setBoundsCenteredOnOwner();
      this.open();
   }

   private final void initializeWidgets() {
      this.butEditObject = new BButton("View Object Details");
      this.butClose = new BButton("Close");
      this.mainPane = new BEdgePane();
      this.objectTable = new BTreeTable();
   }

   /**
    * Lays the buttons out right-aligned with 5-pixel gaps and a 5-pixel border, inside a 600 by 40
    * canvas.
    */
   private final BWidget createButtonHolder(BButton[] buttons) {
      int hgap = 5;
      int i = 5;
      BFlowPane buttonPane = new BFlowPane(BHalign.right, hgap, i);

      for(int j = 0; j < buttons.length; ++j) {
         buttonPane.add(null, buttons[j]);
      }

      BCanvasPane panCanvas = new BCanvasPane();
      panCanvas.setViewSize(BSize.make(600.0D, 40.0D));
      panCanvas.setHalign(BHalign.right);
      panCanvas.add(null, new BBorderPane(buttonPane, BInsets.make((double)hgap)));
      return panCanvas;
   }

   /**
    * Relies on objApplication already being set, because the table model is built from it here.
    */
   private final void constructUI() {
      this.objectTable.setSize(600.0D, 270.0D);
      this.mainPane.setCenter(new BBorderPane(this.objectTable, 5, 5, 5, 5));
      BOrientation splitOrientation = BOrientation.horizontal;
      double divPosition = 40.0D;
      BSplitPane panControlLayout = new BSplitPane(splitOrientation, divPosition);
      panControlLayout.setMoveableDivider(false);
      BLabel helpLabel = new BLabel();
      helpLabel.setText(WordWrap.wrap("*Fixed and Mandatory Objects cannot be exposed on wiresheet", 30));
      helpLabel.setValign(BValign.center);
      helpLabel.setHalign(BHalign.left);
      panControlLayout.setWidget1(new BBorderPane(helpLabel, 0.0D, 5, 0.0D, 5));
      panControlLayout.setWidget2(this.createButtonHolder(new BButton[]{this.butEditObject, this.butClose}));
      this.mainPane.setBottom(panControlLayout);
      // Building the model loads the objects at once. The edit button starts disabled because
      // nothing is selected yet.
      this.objectTable.setModel(new ObjectTableModel(this.objApplication));
      this.butEditObject.setEnabled(false);
      this.objectTable.setController(new TreeTableController() {
         protected final void headerPressed(BMouseEvent mouseevent, int column) {
            super.headerPressed(mouseevent, column);
         }
      });
      // A row whose node returns a brush (grey for fixed or mandatory categories) uses it; every
      // other row keeps the default foreground.
      this.objectTable.setCellRenderer(new TreeTableCellRenderer() {
         public final BBrush getForeground(TableCellRenderer.Cell cell) {
            int row = cell.row;
            TreeTableModel objModel = BMandatoryFixedObjectDialog.this.objectTable.getTreeTableModel();
            ApplicationObjectNode objNode = (ApplicationObjectNode)objModel.rowToNode(row);
            BBrush fontColor = objNode.getForeground();
            return fontColor == null?super.getForeground(cell):fontColor;
         }
      });
      (new WidgetSubscriber() {
         public final void actionPerformed(BWidgetEvent e1) {
            BMandatoryFixedObjectDialog.this.editObject();
         }
      }).subscribe(this.butEditObject);
      (new WidgetSubscriber() {
         public final void actionPerformed(BWidgetEvent e1) {
            BMandatoryFixedObjectDialog.this.close();
         }
      }).subscribe(this.butClose);
      (new WidgetSubscriber() {
         public final void modified(BWidgetEvent e1) {
            // Every change on the table re-checks the selection: the edit button is enabled for
            // exactly one row and disabled for none or several.
            int rowCount = BMandatoryFixedObjectDialog.this.objectTable.getSelection().getRowCount();
            BButton editButton = BMandatoryFixedObjectDialog.this.butEditObject;
            boolean enabled = false;
            if(1 == rowCount) {
               enabled = true;
            }

            editButton.setEnabled(enabled);
         }
      }).subscribe(this.objectTable);
   }

   /**
    * Reads the selected row's category and name from the model, builds a point bean for that
    * object, and passes it under the "Bacnet" key to a new advanced dialog owned by the same
    * owner. Nothing happens when no row is selected.
    */
   private final void editObject() {
      int selectedRow = this.objectTable.getSelection().getRow();
      if(-1 != selectedRow) {
         Map selectedDevicesForAdvanceConf = new HashMap();
         String protocol = "";
         String container = "";
         String objectCategory = this.objectTable.getTreeTableModel().getValueAt(selectedRow, 2).toString();
         // A field row returns "" for column 2, so the row just above is read instead; for a first
         // field, that row is its object.
         if(objectCategory.length() <= 0) {
            --selectedRow;
            objectCategory = this.objectTable.getTreeTableModel().getValueAt(selectedRow, 2).toString();
         }

         String objectName = this.objectTable.getTreeTableModel().getValueAt(selectedRow, 0).toString();
         ModelInfo objModelInfo = this.objApplication.getModelInfo();
         // The generator receives both XML file names from the model info and then selects the
         // object by name and category.
         String mandatoryObjectFileName = objModelInfo.getMandatoryObjectXMLName();
         String fixedObjectFileName = objModelInfo.getFixedObjectXMLName();
         BBACnetFixedObjectGenerator objBACnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(mandatoryObjectFileName, fixedObjectFileName);
         selectedDevicesForAdvanceConf.put("Bacnet", objBACnetFixedObjectGenerator.getPointBean(objectName, objectCategory));
         BSpyderAdvancedDialog objAdvancedDialog = new BSpyderAdvancedDialog(this.owner, this.objApplication, selectedDevicesForAdvanceConf, true, null);
      }
   }

   /**
    * Fields are assigned before initializeWidgets and constructUI, because constructUI builds the
    * table model from objApplication.
    */
   public BMandatoryFixedObjectDialog(BWidget owner, BIApplication objApplication) {
      super(owner, "Mandatory and Fixed Objects", true);
      this.objApplication = objApplication;
      this.owner = owner;
      this.initializeWidgets();
      this.constructUI();
      this.setContent(this.mainPane);
   }

   /**
    * Works like ApplicationObjectModel, but it has six columns with no container column, and roots
    * are named by their map key rather than their display name.
    */
   private class ObjectTableModel extends TreeTableModel {
      BIApplication application;
      ArrayList objectNodes;
      private Lexicon lx;
      private String[] colName;

      public int getRootCount() {
         return this.objectNodes.size();
      }

      public Object getSubject(int n) {
         return ((TreeTableNode)this.objectNodes.get(n)).getSubject();
      }

      public TreeTableNode getRoot(int n) {
         return (TreeTableNode)this.objectNodes.get(n);
      }

      public int getColumnCount() {
         return this.colName.length;
      }

      public String getColumnName(int n) {
         return this.colName[n];
      }

      /**
       * Clears and reloads the roots; a null or empty map adds nothing and only logs a trace.
       */
      private final void populateModel() {
         if(this.application == null) {
            throw new IllegalStateException("Applicaiton reference is null");
         } else {
            this.objectNodes.clear();
            Map objNetworkObjects = this.getListOfMandatoryAndFixedObjects();
            if(objNetworkObjects != null && !objNetworkObjects.isEmpty()) {
               this.addToList(objNetworkObjects);
            } else {
               BUtilityClass.LOG.trace("Map objNetworkObjects is null");
            }

         }
      }

      /**
       * The manager comes from the model factory for the application's controller model and writes
       * into the supplied map. The request array has two slots, and only the first is set, to 2.
       */
      private final Map getListOfMandatoryAndFixedObjects() {
         HashMap objFixedAndMandatoryObjects = new HashMap();
         BINIManager objConfigObjectManager = BUtilityClass.getModelFactoryReference(this.application.getControllerModel()).getNIManager();
         int[] objConfigType = new int[2];
         objConfigType[0] = 2;
         objConfigObjectManager.getNetworkObjects(this.application, objConfigType, objFixedAndMandatoryObjects);
         return objFixedAndMandatoryObjects;
      }

      /**
       * Mandatory entries are taken first, and Fixed entries are added to that same map with
       * putAll, so a key present in both keeps the Fixed object. Null or empty keys are skipped,
       * and row order follows HashMap iteration until the table is sorted.
       */
      private final void addToList(Map objfixedandmandatoryobjects) {
         if(objfixedandmandatoryobjects != null) {
            Map objFixedObjects = null;
            if(objfixedandmandatoryobjects.containsKey("Mandatory")) {
               objFixedObjects = (Map)objfixedandmandatoryobjects.get("Mandatory");
            }

            if(objfixedandmandatoryobjects.containsKey("Fixed")) {
               if(objFixedObjects != null) {
                  objFixedObjects.putAll((Map)objfixedandmandatoryobjects.get("Fixed"));
               } else {
                  objFixedObjects = (Map)objfixedandmandatoryobjects.get("Fixed");
               }
            }

            if(!objFixedObjects.isEmpty()) {
               Iterator itr = objFixedObjects.keySet().iterator();

               while(itr.hasNext()) {
                  String objFixedObjectKey = (String)itr.next();
                  if(objFixedObjectKey != null && objFixedObjectKey.length() > 0) {
                     INetworkObject objFixedNetworkObject = (INetworkObject)objFixedObjects.get(objFixedObjectKey);
                     this.objectNodes.add(new ApplicationObjectNode(this, objFixedObjectKey, objFixedNetworkObject));
                  }
               }

            }
         }
      }

      public void applicationModified() {
         this.populateModel();
         this.updateTreeTable(true);
      }

      public boolean isColumnSortable(int i) {
         return true;
      }

      /**
       * Sorts roots in parallel with their column values through SortUtil; on any RuntimeException
       * the model is reloaded unsorted.
       */
      public synchronized void sortByColumn(int column, boolean ascending) {
         try {
            Object[] columnValues = this.getColumnValues(column);
            Object[] sortedValues = new Object[columnValues.length];
            Object[] nodes = new Object[columnValues.length];
            int nodeCtr = 0;

            Object object;
            for(Iterator it = this.objectNodes.iterator(); it.hasNext(); nodes[nodeCtr++] = object) {
               object = it.next();
            }

            System.arraycopy(nodes, 0, sortedValues, 0, sortedValues.length);
            SortUtil.sort(columnValues, sortedValues, ascending);
            this.objectNodes.clear();

            for(int x = 0; x < sortedValues.length; ++x) {
               this.objectNodes.add((ApplicationObjectNode)sortedValues[x]);
            }

            this.updateTreeTable(true);
         } catch (RuntimeException exception) {
            this.applicationModified();
         }

      }

      /**
       * Here lx is an instance field, copied from BBacnetSpyder before the titles are read.
       */
      private final void initFields() {
         this.application = null;
         this.objectNodes = new ArrayList();
         this.lx = BBacnetSpyder.lx;
         // These titles match ApplicationObjectNode's shifted columns for non-droppable rows:
         // table column 3 reads case 4 (the object id), column 4 reads case 5, and column 5 reads
         // case 6.
         this.colName = new String[]{this.lx.getText("ObjectConfView.coulmn.Name"), this.lx.getText("ObjectConfView.coulmn.Type"), this.lx.getText("ObjectConfView.coulmn.Category"), this.lx.getText("ObjectConfView.coulmn.ObjectInstance"), this.lx.getText("ObjectConfView.coulmn.UpdateRate"), this.lx.getText("ObjectConfView.coulmn.SendHeartbeat")};
      }

      /**
       * initFields must run before populateModel, which fills objectNodes.
       */
      public ObjectTableModel(BIApplication rApplication) {
         this.initFields();
         this.application = rApplication;
         this.populateModel();
      }
   }
}
