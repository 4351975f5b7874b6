/*
 * Builds a flat tree-table model of an application's network objects, with one root node per
 * object and one child per field of that object. The constructor stores the application and calls
 * populateModel, which asks a BBACnetObjectManager for a keyed map and keeps only the array stored
 * under "Custom_FixedDropable"; addToList then wraps each entry in an ApplicationObjectNode.
 * applicationModified repeats that load and refreshes the table, while sortByColumn reorders the
 * same objectNodes list in place. Seven column titles come from the lexicon shared with
 * BBacnetSpyder.
 */
package com.honeywell.bacnetSLATE.networkInterface.ui;

import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.util.SortUtil;

public class ApplicationObjectModel extends TreeTableModel
{

    public int getRootCount()
    {
        return objectNodes.size();
    }

    public Object getSubject(int n)
    {
        return ((TreeTableNode)objectNodes.get(n)).getSubject();
    }

    public TreeTableNode getRoot(int n)
    {
        return (TreeTableNode)objectNodes.get(n);
    }

    public int getColumnCount()
    {
        return colName.length;
    }

    public String getColumnName(int n)
    {
        return colName[n];
    }

    /**
     * Rebuilds objectNodes from scratch, so the application must already be set; the constructor
     * assigns it before calling here. Every key in the returned map other than
     * "Custom_FixedDropable" is ignored.
     */
    private final void populateModel()
    {
        if(application == null)
            throw new IllegalStateException("Applicaiton reference is null");
        objectNodes.clear();
        Map objNetworkObjects = getListOfMandatoryAndFixedObjects();
        if(objNetworkObjects != null)
        {
            Array objArray1 = null;
            INetworkObject[] objNetworkObject1 = null;
            // The Array holds INetworkObject elements, so trim() yields an INetworkObject array for
            // the cast below.
            objArray1 = new Array(INetworkObject.class);
            if(objNetworkObjects.containsKey("Custom_FixedDropable"))
            {
                objNetworkObject1 = (INetworkObject[])objNetworkObjects.get("Custom_FixedDropable");
                objArray1.addAll(objNetworkObject1);
            }
            if(!objArray1.isEmpty())
                addToList((INetworkObject[])objArray1.trim());
        } else
        {
            BUtilityClass.LOG.trace("Map objNetworkObjects is null");
        }
    }

    /**
     * The manager writes its results into the map passed in, and the request carries a single
     * config type code, 6.
     */
    private final Map getListOfMandatoryAndFixedObjects()
    {
        Map objFixedAndMandatoryObjects = new HashMap();
        BBACnetObjectManager objConfigObjectManager = new BBACnetObjectManager();
        int objConfigType[] = new int[1];
        objConfigType[0] = 6;
        objConfigObjectManager.getNetworkObjects(application, objConfigType, objFixedAndMandatoryObjects);
        return objFixedAndMandatoryObjects;
    }

    /**
     * Appends one root per object in array order, labelled with getDisplayName(null); a null array
     * adds nothing.
     */
    private final void addToList(INetworkObject anetworkobject[])
    {
        if(anetworkobject == null)
        {
            return;
        } else
        {
            int x = 0;
            for(int size = anetworkobject.length; x < size;)
            {
                INetworkObject objNetworkObject = anetworkobject[x];
                objectNodes.add(new ApplicationObjectNode(this, objNetworkObject.getDisplayName(null), objNetworkObject));
                x++;
            }

            return;
        }
    }

    public void applicationModified()
    {
        populateModel();
        updateTreeTable(true);
    }

    public boolean isColumnSortable(int i)
    {
        return true;
    }

    /**
     * The column values and the nodes go into parallel arrays, SortUtil.sort reorders the nodes
     * along with the values, and the list is rebuilt in that order. Example: names B, A, C sorted
     * ascending give nodes A, B, C. If anything throws, such as there being more nodes than column
     * values, the list is reloaded from the application in its unsorted order.
     */
    public synchronized void sortByColumn(int column, boolean ascending)
    {
        try
        {
            Object columnValues[] = getColumnValues(column);
            Object sortedValues[] = new Object[columnValues.length];
            Object nodes[] = new Object[columnValues.length];
            int nodeCtr = 0;
            Object node;
            // nodes[nodeCtr++] runs after each next(), so nodes ends up holding objectNodes in
            // list order.
            for(Iterator it = objectNodes.iterator(); it.hasNext(); nodes[nodeCtr++] = node)
                node = it.next();

            System.arraycopy(nodes, 0, sortedValues, 0, sortedValues.length);
            SortUtil.sort(columnValues, sortedValues, ascending);
            objectNodes.clear();
            int x = 0;
            for(int size = sortedValues.length; x < size; x++)
                objectNodes.add((ApplicationObjectNode)sortedValues[x]);

            updateTreeTable(true);
        }
        catch(RuntimeException exception)
        {
            applicationModified();
        }
    }

    /**
     * Runs first in the constructor; the static block has already set lx, so the column titles can
     * be read here.
     */
    private final void initFields()
    {
        application = null;
        objectNodes = new ArrayList();
        colName = (new String[] {
            lx.getText("ObjectConfView.coulmn.Name"), lx.getText("ObjectConfView.coulmn.Type"), lx.getText("ObjectConfView.coulmn.Category"), lx.getText("ObjectConfView.coulmn.ObjectContainer"), lx.getText("ObjectConfView.coulmn.ObjectInstance"), lx.getText("ObjectConfView.coulmn.UpdateRate"), 
            lx.getText("ObjectConfView.coulmn.SendHeartbeat")
        });
    }

    public ApplicationObjectModel(BIApplication rApplication)
    {
        initFields();
        application = rApplication;
        populateModel();
    }

    /**
     * objectNodes holds only root nodes; field rows hang off each root as children.
     */
    BIApplication application;
    ArrayList objectNodes;
    private String colName[];
    public static final Lexicon lx;

    static 
    {
        lx = BBacnetSpyder.lx;
    }
}
