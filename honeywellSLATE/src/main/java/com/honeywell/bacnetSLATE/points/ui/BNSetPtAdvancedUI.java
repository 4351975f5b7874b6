/*
 * Builds the advanced dialog step for a network setpoint bean. The constructor lays out inherited
 * widgets in a one-column grid, load copies the bean into them, and save parses them back into a
 * copy of the bean. The held bean is swapped for that copy only once validation passes or the user
 * accepts its warning, and getBean and updateBeanMap then hand on the edited values.
 * isObjConfigView picks between the object setup layout (generic values, category units) and the
 * proposed object type choice.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.points.ui.BIWidgetStep;

import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;

public class BNSetPtAdvancedUI extends BAdvancedUI implements BIWidgetStep
{
    
    private BNetworkSetPtBean ptBean;
    protected BGridPane dlgGridPane;
 
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNSetPtAdvancedUI.class);

    public BWidget getContent() {
        return dlgGridPane;
    }

    /**
     * The given bean must be a BNetworkSetPtBean or the cast throws; the widgets are then refilled
     * from it.
     */
    public void resetValues(BIOPointInterface oldMap) {
        ptBean = (BNetworkSetPtBean)oldMap;
        load();
    }

    public void load()
    {
        loadGenericValues(ptBean, isObjConfigView);
    }

    public AdvDlgValidationError save()
    {
        AdvDlgValidationError advDlgError = null;
        try
        {
            // Edits go into a copy so the held bean stays unchanged if parsing fails or validation
            // rejects the change; non-numeric instance or interval text throws and ends up in the
            // catch block.
            BNetworkSetPtBean newMap = (BNetworkSetPtBean)ptBean.newCopy();
            
            newMap.setObjectName(txtObjName.getText());
            newMap.setObjectId(Integer.parseInt(txtObjInstance.getText())); 
            newMap.setUpdateInterval(Integer.parseInt(txtUpdateInterval.getText())); 
            
            if (isObjConfigView) 
            {
                saveGenericValues(newMap);
            }

            // Each selected button writes its own code: AV gives 2, MSV 19, BV 5. Buttons not
            // built in this view are null and skipped.
            if (rbProposedTypeAV != null && rbProposedTypeAV.isSelected()) {
                newMap.setProposedObjectType(2);
            }
            
            if (rbProposedTypeMSV != null && rbProposedTypeMSV.isSelected()) {
                newMap.setProposedObjectType(19);
            }
            
            if (rbProposedTypeBV != null && rbProposedTypeBV.isSelected()) {
                newMap.setProposedObjectType(5);
            }

            // In the object setup view an equivalent bean only counts as unmodified when its enum
            // data also matches; otherwise it falls through to validation.
            if (ptBean.equivalent(newMap) && (isObjConfigView && ptBean.getEnumUtil().equivalent(newMap.getEnumUtil()) )) 
            {
                advDlgError = new AdvDlgValidationError();
                advDlgError.setDataModified(false);
                return advDlgError;
            }
            
            else if ( ptBean.equivalent(newMap) && !isObjConfigView )
            {
                advDlgError = new AdvDlgValidationError();
                advDlgError.setDataModified(false);
                return advDlgError;
            }

            advDlgError = validatePtBean(ptBean,newMap);
            
            // The copy becomes the held bean when validation finds nothing or the user's answer
            // allows saving.
            if (advDlgError == null || (advDlgError != null && advDlgError.getSaveValuesOnYes()))
            {
                ptBean = newMap;    
            }
            
        }
        catch(Exception e)
        {
            e.printStackTrace();        
            advDlgError = new AdvDlgValidationError(e.getMessage(), AdvDlgValidationError.ERROR_OK);
        }
        
        return advDlgError;
    }

    public BIOPointInterface getBean() {
        return ptBean;
    }
    
    public String getTitle()  {
        return getScreenTitle(ptBean, isObjConfigView);
    }   
    
    public void updateBeanMap(Map map)
    {
        map.remove("Bacnet");
        map.put("Bacnet", ptBean);
    }
    
    public String getHelpFile()
    {
        
        return isObjConfigView ? "local:|module://docHoneywellSpyder/doc/NVs/ObjectSetpoint.html":
        	"local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
    }
    
    public int getScreenWidth()
    {
        // Object type 5 gets width 120 in either view; other types get 123 only in the object
        // setup view, else 120.
        if(((BPointBean)ptBean).getObjectType() == 5)
        {
            
            return 120;
        }
        else
        	if(isObjConfigView)
            return 123;
        
        
        return 120;
    }

    public BNSetPtAdvancedUI(BIMacro objMacro, BIOPointInterface ptBeanMap, boolean isObjConfigView, BIOPointInterface parentBeanMap)
    {
       
        this.objMacro = objMacro;
       
        ptBean = (BNetworkSetPtBean)ptBeanMap;
        
        this.isObjConfigView = isObjConfigView;
        
        dlgGridPane = new BGridPane(1);
        dlgGridPane.setRowGap(15);
        
        addUpdateInterval();
        
        if(!isObjConfigView)
        {
            // The argument is 1 for enum-unit beans and 2 for all others.
            if(ptBean.isUnitOfEnumType())
                includeProposedObjectType(1);
            else
                includeProposedObjectType(2);
        }  
        
        if(isObjConfigView)
        {
           includeCategoryUnits(objMacro, ptBean);
        }
        
        dlgGridPane.add("w1",upperPane);
       
        
        // load must follow widget creation because it writes into the fields built above;
        // disableFields runs last so it acts on the filled widgets.
        load();
        disableFields(ptBeanMap, parentBeanMap);
        
    }
    
}
