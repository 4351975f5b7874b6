/*
 * Represents one row of the object tree table: a root node wraps an INetworkObject, and a child
 * node wraps one field Property of that same object. The root constructor builds all children
 * eagerly from getFields, so the child count is fixed when the node is made. getValueAt, getIcon
 * and getForeground all branch on isDroppableOnWiresheet, which reads the object's category. Field
 * rows are told apart by having a parent node and a non-null point.
 */
package com.honeywell.bacnetSLATE.networkInterface.ui;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;

public class ApplicationObjectNode extends TreeTableNode
{

    public int getChildCount()
    {
        return childCount;
    }

    /**
     * Returns null for a negative index or for a node without fields; an index past the last child
     * is not checked here.
     */
    public TreeTableNode getChild(int idx)
    {
        if(idx < 0 || childNodes == null)
            return null;
        else
            return childNodes[idx];
    }

    public ApplicationObjectNode[] getAllChilds()
    {
        return childNodes;
    }

    /**
     * For a field row this returns the current value of that property on the object, which must
     * then be a BComponent; for an object row it returns the object itself.
     */
    public Object getSubject()
    {
        if(isField())
            return ((BComponent)object).get(point);
        else
            return object;
    }

    public boolean isField()
    {
        boolean hasPoint = false;
        if(point != null)
            hasPoint = true;
        return hasPoint;
    }

    public int getParentRowIndex()
    {
        if(getParent() == null)
            return -1;
        else
            return getModel().nodeToRow(getParent());
    }

    /**
     * Droppable objects show their own icon, or the field value's icon on a field row. Other
     * objects get a fixed image, with IGpuRefresh checked before IFailDetect. Any exception falls
     * back to the default icon.
     */
    public BImage getIcon()
    {
        BIcon icon = BIcon.DEFAULT;
        try
        {
            if(isDroppableOnWiresheet())
            {
                if(isField())
                    icon = ((BComplex)object.getField(point.getName())).getIcon();
                else
                    icon = object.getIcon();
            } else
            {
                if(object instanceof IGpuRefresh)
                    return BImage.make("module://honeywellSLATEtool/icons/nv_outputs_publish.png");
                if(object instanceof IFailDetect)
                    return BImage.make("module://honeywellSLATEtool/icons/nv_input_output.png");
            }
        }
        catch(Exception e) { }
        return BImage.make(icon);
    }

    /**
     * A null brush lets the renderer keep its default colour; non-droppable rows are drawn grey.
     */
    public BBrush getForeground()
    {
        if(isDroppableOnWiresheet())
            return null;
        else
            return BBrush.makeSolid(BColor.grey);
    }

    /**
     * A null category counts as droppable. Otherwise "FIXED" or "Mandatory", in any letter case,
     * make the object non-droppable, and every other category is droppable.
     */
    public boolean isDroppableOnWiresheet()
    {
        boolean droppable = true;
        String category = null;
        category = object.getObjectCategory();
        if(category != null)
        {
            droppable = false;
            if("FIXED".equalsIgnoreCase(category) || "Mandatory".equalsIgnoreCase(category))
                droppable = false;
            else
                droppable = true;
        }
        return droppable;
    }

    public BComponent getPointAt(BOrd ord)
    {
        return FunctionalBlockUIUtil.getPointWithHandle(((BComponent)object).getComponentSpace(), ord);
    }

    /**
     * Field rows fill only column 0: the property name when its value is a BOrd, the value's
     * display name when it is a BComplex, and "UNKNOWN" otherwise. Their other columns are empty.
     */
    public Object getValueAt(int column)
    {
        if(getParent() != null)
        {
            String value = "UNKNOWN";
            switch(column)
            {
            case 0:
                BValue _value = null;
                if(isField())
                    _value = ((BComponent)object).get(point);
                if(_value instanceof BOrd)
                    value = point.getName();
                else
                if(_value instanceof BComplex)
                    value = ((BComplex)_value).getDisplayName(null);
                break;

            default:
                return "";
            }
            return value;
        }
        // Non-droppable objects show no container column, so the later columns shift by one
        if(column >= 3 && !isDroppableOnWiresheet())
            column++;
        // Example: in the six-column dialog table, a FIXED row asked for column 3 lands on case 4
        // and shows the object id. A droppable row asked for column 3 in the seven-column model
        // shows its container string.
        switch(column)
        {
        case 0:
            return sObjectName;

        case 1:
            // The type and instance columns cast to IBACnetNwObject, so every root object must
            // implement it.
            return BBacnetObjectType.getShortTag(((IBACnetNwObject)object).getObjectType().getOrdinal());

        case 2:
            return object.getObjectCategory();

        case 3:
            return object.getContainerString();

        case 4:
            return new Integer(((IBACnetNwObject)object).getObjectId());

        case 5:
            // Columns 5 and 6 show a time only for objects with the matching interface, and "NA"
            // otherwise.
            if(object instanceof IFailDetect)
                return Integer.toString(((IFailDetect)object).getFailDetectTime());
            else
                return "NA";

        case 6:
            if(object instanceof IGpuRefresh)
                return Integer.toString(((IGpuRefresh)object).getGpuRefreshTime());
            else
                return "NA";
        }
        return "";
    }

    private final void initFields()
    {
        object = null;
        point = null;
        childCount = 0;
        childNodes = null;
    }

    /**
     * Root constructor; a null object throws IllegalArgumentException. Each field from getFields
     * becomes one child in the same order, and a null field array leaves zero children.
     */
    ApplicationObjectNode(TreeTableModel model, String objName, INetworkObject networkobject)
    {
        super(model);
        Property allPoints[] = null;
        initFields();
        if(networkobject == null)
        {
            throw new IllegalArgumentException((new StringBuffer()).append("NetworkObject cannot be null object:").append(networkobject).toString());
        } else
        {
            object = networkobject;
            sObjectName = objName;
            allPoints = networkobject.getFields();
            if(allPoints != null)
            {
                childCount = allPoints.length;
                childNodes = new ApplicationObjectNode[childCount];
            }
            if(allPoints != null)
            {
                int i = 0;
                while(i < allPoints.length) 
                {
                    childNodes[i] = new ApplicationObjectNode(this, networkobject, allPoints[i]);
                    i++;
                }
            }
            return;
        }
    }

    /**
     * Field constructor: shares the parent's object and records which property this row shows.
     */
    ApplicationObjectNode(TreeTableNode parent, INetworkObject networkobject, Property pt)
    {
        super(parent);
        initFields();
        object = networkobject;
        point = pt;
    }

    INetworkObject object;
    Property point;
    int childCount;
    ApplicationObjectNode childNodes[];
    String sObjectName;
}
