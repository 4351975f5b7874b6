/*
 * A Niagara component for one category node in a tree of categories and parameters, holding the
 * category's name, description and facet flags. Its checkAdd and checkRemove hooks decide whether
 * a parameter child may be added or removed. They do this with local schedule and time rules, then
 * by filling request beans on a UI framework controller and mapping the response's forward name to
 * a thrown LocalizableRuntimeException. Plain boolean fields, set through public setters before an
 * add or remove, steer the next check. Most of them are reset at the end of the gated branch.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.text.commands.WordWrap;

/**
 * Category node whose parent is cast to BCategoryParameterConfig in both checkAdd and checkRemove,
 * so it is expected to sit under one. Its parameter children are BParamDetailsConfig instances.
 */
public class BCategoryDetailsConfig
///////////////////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////////////////
    extends BComponent

{
    /**
     * The category name is copied into every request bean. checkAdd also compares it, ignoring
     * case, with lexicon texts that identify the fixed Time, Set Time and Set Date categories.
     */
    public String getCategoryName() { return getString(categoryName); }
    public void setCategoryName(String v) { setString(categoryName, v, null); }
    /**@see #getCategoryName
     * @see #setCategoryName
     */
    public static final Property categoryName = newProperty(0, new String(""), null);

    /**
     * Free-text description property; nothing in this class reads it.
     */
    public String getDescription() { return getString(description); }
    public void setDescription(String v) { setString(description, v, null); }
    /**@see #getDescription
     * @see #setDescription
     */
    public static final Property description = newProperty(0, new String(""), null);

    /**
     * The default facets make the category visible, editable and deletable, with forSchedule and
     * forTime false. checkAdd reads only forSchedule and forTime, each with a false default when
     * the key is absent.
     */
    public BFacets getCategoryFacets() { return (BFacets)get(categoryFacets); }
    public void setCategoryFacets(BFacets v) { set(categoryFacets, v, null); }
    /** @see #getCategoryFacets
     * @see #setCategoryFacets
     */
    public static final Property categoryFacets = newProperty(0, BUtilityClass.getFacets("isVisible=b:true|isEditable=b:true|canDelete=b:true|forSchedule=b:false|forTime=b:false"), null);

///////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    /**
     * Type registration through Sys.loadType, which the getType override above returns.
     */
    public static final Type TYPE = Sys.loadType(BCategoryDetailsConfig.class);
    /**
     * One half of the gate for server validation in checkAdd and checkRemove; the parent's flag is
     * the other half. It starts false, so a new category skips the controller until the flag is
     * set. A success response sets it true again.
     */
    boolean isCheckNeeded;
    /**
     * In checkRemove, true makes a refusal show a modal error dialog and then throw with empty
     * text; false puts the text in the exception. In checkAdd, false marks the request's category
     * bean as a context-menu add.
     */
    boolean isValidationNeeded;
    /**
     * Set on the request's category bean when validation is not needed; this class only stores it.
     */
    boolean isContextMenu;
    /**
     * When true, it is forwarded to the request bean. In checkAdd it also skips the resource-limit
     * request entirely. It is reset to false after each gated add or remove that does not throw.
     */
    boolean isRemoveChkOnHSNotNeeded;
    /**
     * Forwarded to the add request only when non-null and non-empty. It is set back to null after
     * each gated add that does not throw.
     */
    String adjaceentCategoryName;
    /**
     * The session id and controller are read from static fields of BSBusConfigDialog in the
     * constructor. An instance keeps the values those fields held at that moment.
     */
    String sessionId;
    UIFwController cntl;
    /**
     * Kept only through its accessors here.
     */
    String originalCategoryName;
    /**
     * Sent with every remove request. It starts true and is restored to true after each gated
     * remove that does not throw.
     */
    private boolean paramAssociationCheckNeed;
	/**
	 * When true, a per-category parameter-count refusal is shown once in an error dialog rather
	 * than as the exception text.
	 */
	private boolean suppressErrorDialog;

    ///////////////////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////////////////
    public BCategoryDetailsConfig()
    {
        isCheckNeeded = false;
        isValidationNeeded = false;
        isContextMenu=false;
        isRemoveChkOnHSNotNeeded=false;
        // This is a plain field copy, so later changes to the dialog's static fields do not reach
        // this instance.
        sessionId = BSBusConfigDialog.sessionId;
        cntl = BSBusConfigDialog.c;
        paramAssociationCheckNeed=true;
    }

///////////////////////////////////////////////////////////////////////////
// Component
///////////////////////////////////////////////////////////////////////////

    /**
     * checkAdd
     *
     */
    public void checkAdd(String name, BValue child, int flags, BFacets facets, Context cx)
    {
/**
        Validations required on Drag and Drop of parameter to Category
*/

        // if copy and paste
        BCategoryParameterConfig parent = (BCategoryParameterConfig)this.getParent();
        // A child that already has a parent is being pasted from elsewhere. This branch runs for
        // any context and any flag state, and it never reaches super.checkAdd.
        if(((BComponent)child).getParent() != null)
        {

            // This compares the slot name of the child's current parent with this category's slot
            // name. A paste back into the same category is refused with the cut/paste failure
            // text.
            if(((BComponent)child).getParent().getName().equalsIgnoreCase(getName()))
            {
                throw new LocalizableRuntimeException(getType().getModule().getModuleName(),new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.CutPasteFailed"));
            }

            // no two parameters names should be same within category
            IUIFwRequest request = cntl.createRequest(sessionId,"actionValidateParamName");
            // Any child arriving with a parent is cast to a parameter here, so a child of another
            // type fails with ClassCastException.
            BParamDetailsConfig paramToBeAdded = (BParamDetailsConfig)child;
            BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
            // The copy, not the pasted child, goes into the request bean, so the child keeps its
            // current parent. Its names come from the unescaped target slot name; for example,
            // "Room$20Temp" becomes "Room Temp".
            BParamDetailsConfig tempParam = (BParamDetailsConfig)paramToBeAdded.newCopy();
            tempParam.setOriginalParamName(SlotPath.unescape(name));
            tempParam.setParameterName(SlotPath.unescape(name));
            // The request bean carries this category's name and the copy under slot "tempParam".
            // Together they let the controller test for a duplicate name within this category.
            categoryDetailsConfig.add("tempParam",tempParam);
            categoryDetailsConfig.setCategoryName(this.getCategoryName());
            UIFwResponse resposne = (UIFwResponse)cntl.submitRequest(request);
            // Only "error", "invalidName" and "nameExists" veto the paste. Any other forward name
            // lets the add go ahead.
            if(resposne.getForwardCfg().getName().equalsIgnoreCase("error"))
            {
                throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Parameter cannot be added");
            }
            else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidName")
                    || resposne.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
            {
                throw new LocalizableRuntimeException(getType().getModule().getModuleName(), new BUtilityClass().getTextFromLexicon("BCategoriesAndParameterPane.NameExistsOnCutPaste"));
            }

        }
        else
        {
            // A null context is not an instance of BasicContext, so it returns here too. Plain
            // adds with no context therefore skip every check below.
            if( !(cx instanceof BasicContext)  )
                return; // If not a basic context Exit

            // Commit, copy and decode contexts skip all rules, so loading or copying a stored tree
            // does not re-run validation.
            if(cx != null && (  cx.equals(Context.commit) || cx.equals(Context.copying)
                    || cx.equals(Context.decoding) ))
            {
                return;    // when  these are the context
            }
            else
            {
                // The schedule and time compatibility rules apply only to parameter children;
                // other child types fall through to the gated block.
                if (child instanceof BParamDetailsConfig)
                {
                    // Category and parameter flags are read with a false default, so facets
                    // missing a key are treated as not for schedule and not for time.
                    boolean isCategorySchedule = this.getCategoryFacets().getb(	"forSchedule", false);
                    boolean isCategoryTime = this.getCategoryFacets().getb(	"forTime", false);
                    BParamDetailsConfig paramToBeAdded = (BParamDetailsConfig)child;
                    boolean isParamTime = paramToBeAdded.getParamFacets().getb(	"forTime", false);
                    boolean isParamSchedule = paramToBeAdded.getParamFacets().getb(	"forSchedule", false);

                    BUtilityClass uc = new BUtilityClass();
                    String messageText = uc.getTextFromLexicon("BCategoriesAndParameterPane.Unallowed.DragAndDropMsg");
                    // if source is not time parameter to target time parameter drag and drop dissalowed i.e schedule->schedule and time->time only
                    if( isCategorySchedule  )
                    {
                        // A schedule category accepts only parameters flagged forSchedule. A
                        // parameter without the flag is refused with the generic drag-and-drop
                        // message.
                        if ( ( isParamSchedule  ))
                        {
                            // do nothing
                        } else {
                            throw new LocalizableRuntimeException(getType().getModule().getModuleName(),messageText);
                        }

                    }

                    // These lexicon texts are the names of the fixed time categories, matched
                    // against categoryName ignoring case.
                    String timeCat = uc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time");
                    String setTimeCat = uc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetTime");
                    String setDateCat = uc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetDate");
                    if( isCategoryTime  )
                    {
                        // A time category accepts only parameters flagged forTime.
                        if (  ( isParamTime )){
                            // do nothing
                        }else
                        {
                            throw new LocalizableRuntimeException(getType().getModule().getModuleName(),messageText);
                        }

                    }
                    
                    if (child instanceof BParamDetailsConfig)
                    {
                    	// Existing parameter children are counted before the new one is added. A
                    	// Time category refuses the add when it holds exactly 1, Set Time at
                    	// exactly 2, and Set Date at exactly 3; for example, a Set Time category
                    	// with two parameters refuses a third.
                    	BParamDetailsConfig [] paramList = (BParamDetailsConfig[]) getChildren(BParamDetailsConfig.class);
                        if(getCategoryName().equalsIgnoreCase(timeCat) 	&& (paramList.length ==1)){
                            	throw new LocalizableRuntimeException(getType().getModule().getModuleName() ,messageText);
                        }
                        if(getCategoryName().equalsIgnoreCase(setTimeCat)	&& (paramList.length ==2)){
                            	throw new LocalizableRuntimeException(getType().getModule().getModuleName() ,messageText);
                        }
                        if(getCategoryName().equalsIgnoreCase(setDateCat)	&& (paramList.length ==3)){
                            	throw new LocalizableRuntimeException(getType().getModule().getModuleName() ,messageText);
                        }
                    }
                    	
                    // Together with the earlier time rule, this keeps forTime parameters out of
                    // any category that lacks forTime. For example, a forTime=true parameter
                    // dropped on a forTime=false category is refused.
                    if( isCategoryTime == false )
                    {
                        if (isParamTime == true)
                        {
                            throw new LocalizableRuntimeException(getType().getModule().getModuleName(),messageText);
                        }
                    }
                }

                // Server validation runs only when both this category and its parent have
                // checkNeeded set. When the gate is closed or the parent is null, nothing below
                // runs, and that includes super.checkAdd.
                if(isCheckNeeded() && parent != null && parent.isCheckNeeded())
                {

                    // Inside the gate, only parameter children may be added; anything else is
                    // refused with fixed text.
                    if(!(child instanceof BParamDetailsConfig))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Only parameters can be dropped into a Category");
                    }

                    BParamDetailsConfig paramToBeAdded = (BParamDetailsConfig)child;
                    // The "addParameter" request's category bean is filled with this category's
                    // name, the option flags and an unescaped copy of the parameter. It is
                    // submitted after the resource-limit request.
                    IUIFwRequest request = cntl.createRequest(sessionId,"addParameter");
                    BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
                    BParamDetailsConfig tempParam = (BParamDetailsConfig)paramToBeAdded.newCopy();
                    tempParam.setOriginalParamName(SlotPath.unescape(name));
                    tempParam.setParameterName(SlotPath.unescape(name));
                    // The move-down flag is carried onto the copy only when it is set on the
                    // dropped parameter.
                    if(paramToBeAdded.isMoveDown())
                    {
                        tempParam.setMoveDown(true);
                    }
                    categoryDetailsConfig.setCategoryName(this.getCategoryName());
                    if(!isValidationNeeded)
                    {
                        categoryDetailsConfig.setContextMenu(true);
                    }
                    if(isRemoveChkOnHSNotNeeded())
                    {
                        categoryDetailsConfig.setRemoveChkOnHSNotNeeded(true);
                    }
                    if(getAdjaceentCategoryName()!=null &&  !getAdjaceentCategoryName().equalsIgnoreCase(""))
                    {
                        categoryDetailsConfig.setAdjaceentCategoryName(getAdjaceentCategoryName());
                    }
                    // Clearing checkNeeded on the request bean keeps that bean's own checkAdd gate
                    // closed when tempParam is added to it.
                    categoryDetailsConfig.setValidationNeeded(false);
                    categoryDetailsConfig.setCheckNeeded(false);
                    categoryDetailsConfig.add("tempParam",tempParam);
                    //Check for resource limits.
                    IUIFwRequest lreq = cntl.createRequest(sessionId,"actionValidateIfParamCanBeAddedOrEdited");
                    lreq.addBean("invokedActionName", "addParameter");
                    BCategoryDetailsConfig categoryConfig = (BCategoryDetailsConfig)lreq.getBean("categoryDetailsConfig");
                    categoryConfig.setCategoryName(this.getCategoryName());
                    categoryConfig.setValidationNeeded(false);
                    categoryConfig.setCheckNeeded(false);
                    // A further copy is added because tempParam is already parented under the
                    // first request's bean.
                    categoryConfig.add("tempParam",tempParam.newCopy());
                    // The wall module model selected in the session's general settings picks the
                    // limit set through ResourceLimitsFactory. The result is final because the
                    // dialog runnables below read it.
                    BSBusWallModule busModule = (BSBusWallModule)cntl.getSession(sessionId).getBean("sBusWallModule");
                    BEnumWallModuleModel enumVal =
                        (BEnumWallModuleModel)busModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
                    final BAbstractResourceLimits limits = ResourceLimitsFactory.getResourceLimit(enumVal);
                    //Resource limits are checked only when the home screen removal check is needed.
		            if(!(isRemoveChkOnHSNotNeeded())) {
	                    // This request is submitted only when the home-screen removal check is
	                    // needed, that is, when isRemoveChkOnHSNotNeeded is false.
	                    UIFwResponse addParamResponse = (UIFwResponse)cntl.submitRequest(lreq);
	                    // Each limit forward name only starts a warning dialog and throws nothing.
	                    // The add therefore still goes on to the "addParameter" request below.
	                    if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("resourceCountExceeds"))
	                    {
	                        java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
						            // The message arguments are, in order, the input, input/output
						            // and output parameter limits of the selected model.
						            BDialog.warning(null, BUtilityClass.lx.getText("parameterExceededTitle"), 
				            			BUtilityClass.lx.getText("parameterExceeded", new Object[] {
											new Integer(limits.getInParamaterLimit()),
											new Integer(limits.getInOutParameterLimit()),
											new Integer(limits.getOutParameterLimit())
										}));
								}
							};
				        	// The warning runs on a new thread, so checkAdd does not wait for the
				        	// dialog to close.
				        	new Thread(runnable).start();
	                    }
	                    else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("memUsageExceeded"))
						{
					    	java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
						    		// The memory-usage warning takes no arguments.
						    		BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Title"), 
						    			BUtilityClass.lx.getText("BKFContainer.MemoryLimit.Exceed.Error.Msg"));
						    	}		
					    	};
				        	new Thread(runnable).start();
	                    }

	                    else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalParamCountExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
							    	// The total-parameter-count warning also has no arguments.
							    	BDialog.warning(null, BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed.title"), 
					            		BUtilityClass.lx.getText("FinishClick.TotalParamCountExceed"));
							    }
							};
					    	new Thread(runnable).start();
	                    }
					    else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalProxyFileSizeExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
							    	// The proxy-file size warning is shown without arguments.
							    	BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Title"), 
					            		BUtilityClass.lx.getText("BKFContainer.ProxyFile.MemoryLimit.Exceed.Error.Msg"));
							    }
							};
					    	new Thread(runnable).start();
	                    }
					    else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalLableCountExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
							    	// The label-count warning is shown without arguments.
							    	BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Title"), 
					            		BUtilityClass.lx.getText("BKFContainer.Label.Limit.Exceed.Error.Msg"));
							    }
							};
					    	new Thread(runnable).start();
	                    }
					    else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalGroupTableCountExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
									// The group-table warning is filled with the model's
									// group-table entry limit.
									BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Title"), 
						            	BUtilityClass.lx.getText("BKFContainer.GroupTable.Limit.Exceed.Error.Msg", new Object[] {
											new Integer(limits.getPVIDGroupTableEntriesLimit())
										}));
								}
							};
					    	new Thread(runnable).start();
						} 
						else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalFailDetectCountExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
									// The fail-detect warning is filled with the model's
									// fail-detect limit.
									BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Title"), 
						            	BUtilityClass.lx.getText("BKFContainer.FailDetect.Limit.Exceed.Error.Msg", new Object[] {
											new Integer(limits.getFailDetectLimit())
										}));
								}
							};
					    	new Thread(runnable).start();
						}
						else if(addParamResponse.getForwardCfg().getName().equalsIgnoreCase("totalSendTableCountExceed"))
							{
								java.lang.Runnable runnable = new java.lang.Runnable() 
							{
								public final void run()
								{
									// The send-table warning is filled with the model's limit on
									// send-table group indices.
									BDialog.warning(null, BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Title"), 
						            	BUtilityClass.lx.getText("BKFContainer.SendTable.Limit.Exceed.Error.Msg", new Object[] {
											new Integer(limits.getPVIDSendTableGroupIndicesLimit())
										}));
								}
							};
					    	new Thread(runnable).start();
						}
					}	
                    // check for resource limits complete.
                    UIFwResponse resposne = (UIFwResponse)cntl.submitRequest(request);
                    // Each refusal forward name below throws, which vetoes the add and leaves this
                    // category's flags as they were. A forward name not listed here falls through
                    // to the flag reset without re-arming checkNeeded.
                    if(resposne.getForwardCfg().getName().equalsIgnoreCase("error"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Parameter cannot be added");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidName"))
                    {
                        // The refusal text includes the copy's parameter name, already unescaped.
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),BUtilityClass.lx.getText("BCategoriesAndParameterPane.InvalidParameterName", new Object[] {tempParam.getParameterName()}));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidDesc"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Parameter Description should not be less than 1 and more than 255 characters");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("nameExists"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),new BUtilityClass().getTextFromLexicon("nameExists"));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("parametetTypeNotSupported"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Multiple Sensors of the Same Type are Not Supported");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("typeMismatch"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"Parameter type does not match the selected wallmodule type");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidForOffset"))
                    {
                        // The parameter name for this message comes from the response's
                        // "offsetParamName" bean.
                        String paramName = (String)resposne.getBean("offsetParamName");
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"The default text value  cannot be updated for "+paramName+" Parameter");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidForSensors"))
                    {
                        // Here the parameter name comes from the "sensorParamName" bean.
                        String paramName = (String)resposne.getBean("sensorParamName");
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"The default sensor offset value cannot be updated for "+paramName+" Parameter");
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("exceedParamEnumLimit"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.ExceedLimit"));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("associateParamNotExists"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Euum.Parameter.Association.Invalid"));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("invalidIncDecValue"))
                    {
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),BUtilityClass.lx.getText("BCategoriesAndParameterPane.IncDec.Error.Msg"));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("maxParamCountPerCategory"))
                    {
                    	// With suppression on, the flag is cleared first. The error dialog is then
                    	// shown and the exception carries empty text, so only the next such
                    	// refusal uses the dialog.
                    	if(isSuppressErrorDialog()){
                    		setSuppressErrorDialog(false);
                    		BDialog.error(null,"Error",BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
                    		throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"");
                    	}
                        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),BUtilityClass.lx.getText("BCategoriesAndParameterPane.Error.Category.Param.Count.Exceed"));
                    }
                    else if(resposne.getForwardCfg().getName().equalsIgnoreCase("success"))
                    {
                        // Success re-arms the gate on both this category and its parent for the
                        // next add or remove.
                        parent.setCheckNeeded(true);
                        setCheckNeeded(true);
                    }
                    // These flags reset only on the paths that do not throw.
                    setValidationNeeded(false);
                    setRemoveChkOnHSNotNeeded(false);
                    setAdjaceentCategoryName(null);
                    // The default component check runs only after the controller accepted the add
                    // or returned an unlisted forward name.
                    super.checkAdd(name, child, flags, facets, cx);
                }
            }
        }
    }

    /**
     * checkRemove
     *
     */
    public void checkRemove(Property prop, Context cx)
    {
        // The default check runs first and may veto the removal before any request is built.
        super.checkRemove(prop, cx);
        // A null context or a non-basic context returns at once, and so does a commit, copy or
        // decode context.
        if( !(cx instanceof BasicContext)  )
            return; // If not  a basic context Exit

        if(cx != null && (  cx.equals(Context.commit) || cx.equals(Context.copying)  || cx.equals(Context.decoding)   ))
        {
            return; 	// when  these are the context
        }

        BCategoryParameterConfig parent = (BCategoryParameterConfig)this.getParent();

        // The same two-level gate as in checkAdd; a removal with the gate closed is not sent to
        // the controller.
        if(isCheckNeeded() && parent != null && parent.isCheckNeeded())
        {
            // The slot being removed is cast to a parameter, so any other child type fails here.
            BParamDetailsConfig paramToBeDeleted = (BParamDetailsConfig)this.get(prop);
            IUIFwRequest request = cntl.createRequest(sessionId,"removeParameter");
            BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
            BParamDetailsConfig geneneralDetailsConfig = new BParamDetailsConfig();
            BParamDetailsConfig tempParam = (BParamDetailsConfig)paramToBeDeleted.newCopy();
            // Both names come from the removed parameter's unescaped slot name.
            tempParam.setOriginalParamName(SlotPath.unescape(paramToBeDeleted.getName()));
            tempParam.setParameterName(SlotPath.unescape(paramToBeDeleted.getName()));
            categoryDetailsConfig.setCategoryName(this.getCategoryName());
            categoryDetailsConfig.setCheckNeeded(false);
            if(isRemoveChkOnHSNotNeeded)
            {
                categoryDetailsConfig.setRemoveChkOnHSNotNeeded(true);
            }
            // The current association flag is forwarded either way, so the controller sees it
            // explicitly as true or false.
            if(paramAssociationCheckNeed) {
            	categoryDetailsConfig.setParamAssociationCheckNeed(true);
            } else {
            	categoryDetailsConfig.setParamAssociationCheckNeed(false);
            }
            // The copy goes into the request bean under slot "temp".
            categoryDetailsConfig.add("temp",tempParam);
            UIFwResponse resposne = (UIFwResponse)cntl.submitRequest(request);
            // "cannotRemove" means home screens still use the parameter; the "HomeScreenNames"
            // bean lists them.
            if(resposne.getForwardCfg().getName().equalsIgnoreCase("cannotRemove"))
            {
                ArrayList homeParamList = (ArrayList)resposne.getBean("HomeScreenNames");
                StringBuffer list = new StringBuffer();
                for(int i=0;i<homeParamList.size();i++)
                {
                    list.append(homeParamList.get(i).toString());
                    // A separator follows an element only when another one comes after it; for
                    // example, [A, B, C] becomes "A, B, C".
                    if(homeParamList.size()>i+1)
                    {
                        list.append(", ");
                    }
                }
                String paramRemove = new BUtilityClass().getTextFromLexicon("paramRemoveInHomeScreen") ;
                String paramRemove1 = new BUtilityClass().getTextFromLexicon("paramRemoveInHomeScreen1") ;
                // With validation needed, the flag is cleared, the message is shown in a modal
                // dialog, and the exception carries empty text. Otherwise the same message goes
                // into the exception.
                if(isValidationNeeded)
                {
                    setValidationNeeded(false);
                    BDialog.error(null,"Parameter Cannot be Removed",paramRemove + '\n' + list + '\n' + paramRemove1);
                    throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"");
                }
                else
                {
                    throw new LocalizableRuntimeException(getType().getModule().getModuleName(),paramRemove + '\n' + list+ '\n'+paramRemove1);
                }
            }
            else if(resposne.getForwardCfg().getName().equalsIgnoreCase("associatedParamExists"))
            {
                String associatedParamName = (String)resposne.getBean("associatedParamName");
				// The message is filled with the parameter being removed and the associated
				// parameter named in the response.
				String msg = BUtilityClass.lx.getText("BCategoryDetailsConfig.Error.Parameter.Remove.Msg",
                	new String[] { 
                		tempParam.getParameterName(), 
                		associatedParamName
                	});

                // The text is passed through WordWrap.wrap with width 60 before it is shown or
                // thrown.
                String errorMsg = WordWrap.wrap(msg, 60);	              	
                if(isValidationNeeded)
                {
                    setValidationNeeded(false);
                    BDialog.error(null,"Parameter Cannot be Removed",errorMsg);
                    throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"");
                }
                else
                {
                    throw new LocalizableRuntimeException(getType().getModule().getModuleName(),errorMsg);
                }
            }
            else if(resposne.getForwardCfg().getName().equalsIgnoreCase("success"))
            {
                // Success re-arms the gate on both this category and its parent.
                parent.setCheckNeeded(true);
                setCheckNeeded(true);
            }
            // After a removal that did not throw, the one-shot flags are cleared and the
            // association check is restored to its default of true.
            setValidationNeeded(false);
            setRemoveChkOnHSNotNeeded(false);
            setParamAssociationCheckNeed(true); //default
        }
    }

    /**
     * getNavDisplayName
     *
     */
    public String getNavDisplayName(Context cx) {
        // A null navigation name gives null. Otherwise the slot-escaped name is unescaped, so
        // "$20" displays as a space.
        if(getNavName()==null)
        {
            return null;
        }
        return SlotPath.unescape(getNavName());
    }

    public boolean isCheckNeeded() {
        return isCheckNeeded;
    }

    /**
     * checkAdd and checkRemove also require the parent's matching flag before they contact the
     * controller.
     */
    public void setCheckNeeded(boolean isCheckNeeded) {
        this.isCheckNeeded = isCheckNeeded;
    }

    public String getOriginalCategoryName() {
        return originalCategoryName;
    }

    public void setOriginalCategoryName(String originalCategoryName) {
        this.originalCategoryName = originalCategoryName;
    }

    public boolean isValidationNeeded() {
        return isValidationNeeded;
    }

    public void setValidationNeeded(boolean isValidationNeeded) {
        this.isValidationNeeded = isValidationNeeded;
    }

    public boolean isContextMenu() {
        return isContextMenu;
    }

    public void setContextMenu(boolean isContextMenu) {
        this.isContextMenu = isContextMenu;
    }

    public boolean isRemoveChkOnHSNotNeeded() {
        return isRemoveChkOnHSNotNeeded;
    }

    public void setRemoveChkOnHSNotNeeded(boolean isRemoveChkOnHSNotNeeded) {
        this.isRemoveChkOnHSNotNeeded = isRemoveChkOnHSNotNeeded;
    }

    public String getAdjaceentCategoryName() {
        return adjaceentCategoryName;
    }

    public void setAdjaceentCategoryName(String adjaceentCategoryName) {
        this.adjaceentCategoryName = adjaceentCategoryName;
    }

    public boolean isParamAssociationCheckNeed() {
		return paramAssociationCheckNeed;
	}

	/**
	 * checkRemove sets this back to true after any gated removal that does not throw.
	 */
	public void setParamAssociationCheckNeed(boolean paramAssociationCheckNeed) {
		this.paramAssociationCheckNeed = paramAssociationCheckNeed;
	}

	public boolean isSuppressErrorDialog() {
		return suppressErrorDialog;
	}

	/**
	 * checkAdd clears this the first time it uses it for a parameter-count refusal.
	 */
	public void setSuppressErrorDialog(boolean suppressErrorDialog) {
		this.suppressErrorDialog = suppressErrorDialog;
	}
}
