/*
 * Holds the category configuration components as child slots and vetoes removal of a category that
 * is still in use. checkRemove is the heart of it: it builds a "removeCategory" request through
 * the UI framework controller, submits it, and aborts removal by throwing when the response
 * forward names a conflict. The controller and session id are copied from BSBusConfigDialog's
 * static fields when the component is constructed, so they reflect whatever the dialog held at
 * that moment. The remaining methods look parameters up either from a "category.parameter" string
 * or from separate category and parameter names.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.generic.ui.framework.UIFwResponse;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.text.commands.WordWrap;

public class BCategoryParameterConfig
   extends BComponent
{
	///////////////////////////////////////////////////////////////////////////
	// TYPE
	///////////////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BCategoryParameterConfig.class);

	/* ------------------------------------------------------------
	 *  BObject
	 * ------------------------------------------------------------ */
	boolean isCheckNeeded;
	/**
	 * When true, checkRemove shows the error in a dialog and throws with an empty message. It
	 * resets itself to false on that path, so one flag setting covers one refusal only.
	 */
	boolean isValidationNeeded;
	/**
	 * Filled in init from BSBusConfigDialog's static state and never refreshed afterwards.
	 */
	String sessionId;
	UIFwController cntl;
	BSBusConfigDialog objDialog;
	@Override
	public Type getType() { return TYPE; }

	/**
	 * Refuses removal of a category that is still used by a home screen
	 * or that holds an associated parameter.
	 *
	 * @param property
	 * @param cx
	 */
	public void checkRemove(Property property, Context cx)
	{
		// With the flag off, the method returns without calling super.checkRemove, so no removal
		// is vetoed at all.
		if(isCheckNeeded())
		{
			//function to check whether current category  holds selected param or not
			IUIFwRequest rqst = cntl.createRequest(sessionId,"removeCategory");		
			// The bean from the request is a separate instance from this one. Its check flag is
			// cleared, and a copy of the category goes under "tempCat" to carry the category being
			// removed into the request.
			BCategoryParameterConfig categoryParameterConfig= (BCategoryParameterConfig)rqst.getBean("categoryParameterConfig");
			BCategoryDetailsConfig category =  (BCategoryDetailsConfig)this.get(property) ;
			// This mutates the live child rather than a copy, so the unescaped name stays set even
			// if the removal is then refused.
			category.setCategoryName(SlotPath.unescape(property.getName()));
			categoryParameterConfig.setCheckNeeded(false);
			categoryParameterConfig.add("tempCat",category.newCopy());
			UIFwResponse rspns  = (UIFwResponse)cntl.submitRequest(rqst); 
			// Forward names are compared case-insensitively. "cannotRemove" reports home screens,
			// "associatedParamExists" reports a parameter, and any other name falls through to the
			// default removal check.
			if(rspns.getForwardCfg().getName().equalsIgnoreCase("cannotRemove")){
				ArrayList list = (ArrayList) rspns.getBean("HomeScreenNames");
				StringBuffer names=new StringBuffer();
				// Joins the names with separators, for example ["A","B","C"] becomes "A, B, C". An
				// empty list yields an empty string between the two lexicon messages.
				for (int i = 0; i < list.size(); i++) {
					names.append(list.get(i).toString());
					if(list.size()>(i+1)){
						names.append(", ");
					}		
				}
				String msg= new BUtilityClass().getTextFromLexicon("paramRemoveInHomeScreen");
				String msg1 =  new BUtilityClass().getTextFromLexicon("paramRemoveInHomeScreen1");
				//show the message in a dialog when validation is requested, else carry it in the exception
				if(isValidationNeeded)
				{
					setValidationNeeded(false);
					BDialog.error(null, "Category Cannot be Removed", msg+'\n'+names+'\n'+msg1);
					// Throwing with an empty message still aborts the removal, while the text has
					// already been shown in the dialog.
					throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),"");	
				} 
				else
					throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),msg+'\n'+names+'\n'+msg1);
			}
			else if (rspns.getForwardCfg().getName().equalsIgnoreCase("associatedParamExists")) {
				String paramName = (String)rspns.getBean("associatedParamName");
				String msg1 = BUtilityClass.lx.getText("BCategoryParameterConfig.Error.Parameter.Remove.Msg",new String[]{category.getCategoryName(),paramName});
				// Wraps the localized message at 60 columns before it is shown or thrown.
				msg1 = WordWrap.wrap(msg1, 60);							
				if(isValidationNeeded)
				{
					setValidationNeeded(false);
					BDialog.error(null, "Category Cannot be Removed", msg1);
					throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),"");	
				} 
				else
					throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),msg1);
			}
			//perform default behavior for valid param
			super.checkRemove(property, cx);
		} 
	}
	public boolean isCheckNeeded() {	
		return isCheckNeeded;
	}
	public void setCheckNeeded(boolean isCheckNeeded) {
		this.isCheckNeeded = isCheckNeeded;
	} 
	public BSBusConfigDialog getObjDialog() {
		return objDialog;
	}
	public void setObjDialog(BSBusConfigDialog objDialog) {
		this.objDialog = objDialog;
	}
	public boolean isValidationNeeded() {
		return isValidationNeeded;
	}
	public void setValidationNeeded(boolean isValidationNeeded) {
		this.isValidationNeeded = isValidationNeeded;
	}
	public String getNavDisplayName(Context cx) {		
		return SlotPath.unescape(super.getNavDisplayName(cx));
	}
	
	/**
	 * Splits the string at its first '.'. For example, "Temp.Setpoint" gives category "Temp" and
	 * parameter "Setpoint", and "A.B.C" gives category "A" and parameter "B.C". Both names are
	 * slot-escaped before lookup. Returns null when the input is null, has no dot, or either slot
	 * is missing.
	 */
	public BParamDetailsConfig getAssociatedParam(BString starInpConfig) {
		
		BParamDetailsConfig paramDetailsConfig = null;

		if(starInpConfig != null && starInpConfig.getString().indexOf('.') != -1){
			String categoryNameParaName = starInpConfig.getString();
			String categoryName = categoryNameParaName.substring(0, categoryNameParaName.indexOf('.'));
			if (this.get(SlotPath.escape(categoryName)) != null) {

				BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)this.get(SlotPath.escape(categoryName));
				if(categoryDetailsConfig != null) {
					String paraName = categoryNameParaName.substring(categoryNameParaName.indexOf('.') + 1, categoryNameParaName.length());

					if (categoryDetailsConfig.get(SlotPath.escape(paraName)) != null) {
						paramDetailsConfig = (BParamDetailsConfig)categoryDetailsConfig.get(SlotPath.escape(paraName));
					}
				}
			}
		}
		return paramDetailsConfig;
	}
	/**
	 * Scans the category children in order and returns the first whose category name matches,
	 * ignoring case. Returns null if none matches or there are no children.
	 */
	public BCategoryDetailsConfig getCategoryDetailsConfig(String categoryName) {	
		Object[] children=getChildren(BCategoryDetailsConfig.class);
		for(int i=0;i<children.length;i++){
			BCategoryDetailsConfig catCfgDet=(BCategoryDetailsConfig)children[i];
			if(catCfgDet.getCategoryName().equalsIgnoreCase(categoryName))
				return catCfgDet;
		}
		return null;
	}
	/**
	 * Performs the same case-insensitive first-match search one level deeper. Returns null when
	 * either the category or the parameter is not found.
	 */
	public BParamDetailsConfig getParameterDetailsConfig(String categoryName, String parameterName) {	
		BCategoryDetailsConfig catCfgDet=getCategoryDetailsConfig( categoryName);
		if(catCfgDet!=null ){
			Object[] children=catCfgDet.getChildren(BParamDetailsConfig.class);
			for(int i=0;i<children.length;i++){
				BParamDetailsConfig paramCfgDet=(BParamDetailsConfig)children[i];
				if(paramCfgDet.getParameterName().equalsIgnoreCase(parameterName))
					return paramCfgDet;
			}
		}
		else
			return null;
		return null;
	}
	/**
	 * Removal checking starts on, so every removal is vetoed until a caller clears the flag.
	 * Dialog display starts off.
	 */
	private final void init()
	{
		isCheckNeeded=true;
		isValidationNeeded=false;
		sessionId = BSBusConfigDialog.sessionId;
		cntl = BSBusConfigDialog.c;
	}

	public BCategoryParameterConfig() 
	{		
		super();
		init();
	}
   
}
