/*
 * Shows a read-only dialog body with the network unit name and the network-converted value, plus
 * an OK button. The constructor asks BUtilityClass to convert between the internal and network
 * facets. It rounds the result down to a multiple of the network facet's "res" step. Then it lays
 * out the labels and fields at fixed pixel positions. If the conversion yields null, the
 * constructor returns before adding any child, so the widget stays empty.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

/**
 * Shows the network value to user. 
 */
public class BNetworkValueViewer extends BWidget
{
	public Type getType() {  return TYPE; }
  	public static final Type TYPE = Sys.loadType(BNetworkValueViewer.class);
  	
  	public BNetworkValueViewer(BFacets internalFacet,BFacets networkFacet,BINIManager[] objNIManagers)
  	{
  		BLabel lblNetworkUnit;
  		BLabel lblNetworkValue;
  		BTextField txtNetworkUnit;
  		BTextField txtNetworkValue;
  		
  		String networkValue = BUtilityClass.convertToNetworkUnit(internalFacet,networkFacet,objNIManagers);
  		if(networkValue == null) return;
  		
  		// The converted string must parse as a float; anything else throws NumberFormatException
  		// out of the constructor.
  		float value = Float.parseFloat(networkValue);
  		float res = Float.parseFloat(getValue(networkFacet,"res"));
  		value = value/res;
  		
  		// The int cast truncates toward zero, so the value snaps to a multiple of res. For
  		// example, 23.7 with res 0.5 gives 47.4, then 47, then 23.5; -23.7 gives -23.5.
  		int newValue = (int)value;
  		value = newValue*res;
  		
  		String networkUnit = networkFacet.get("UnitName").toString();
  		
  		lblNetworkUnit = new BLabel("Network Unit",BHalign.left);
  		lblNetworkValue = new BLabel("Network Value",BHalign.left);
  		txtNetworkUnit = new BTextField(networkUnit);
  		txtNetworkValue = new BTextField(String.valueOf(value));
  		
  		txtNetworkUnit.setEditable(false);
  		txtNetworkValue.setEditable(false);
  		
  		add("lblNetworkUnit",lblNetworkUnit);
  		add("txtNetworkUnit",txtNetworkUnit);
  		add("lblNetworkValue",lblNetworkValue);
  		add("txtNetworkValue",txtNetworkValue);
  		// btnOK is a field initializer, which runs before this constructor body, so it is already
  		// built here.
  		add("btnOK",btnOK);
  		
  		lblNetworkUnit.setBounds(10, 10, 85, 20);
  		txtNetworkUnit.setBounds(100, 10, 200, 20);
  		lblNetworkValue.setBounds(10, 35, 85, 20);
  		txtNetworkValue.setBounds(100, 35, 200, 20);
  		btnOK.setBounds(135, 60, 50, 20);
  	}
  	
  	public BButton btnOK = new BButton("OK");
  	
  	private String getValue(BFacets facet ,String key)
  	{
  		// Dropping "units" from the facets used as the format context keeps the unit symbol out of
  		// the formatted text, so BDouble.make can parse it back. The key must hold a string or a
  		// number.
  		facet = BFacets.makeRemove(facet,"units");
  		BObject value = facet.get(key);
  		BDouble doubleValue = null;
  		if(value instanceof BString)
  		{
  			doubleValue = (BDouble.make(value.toString()));
  		}
  		else if(value instanceof BNumber)
  		{
  			doubleValue = (BDouble.make(BDouble.toString(facet.getd(key,0.0),facet)));
  		}
  		
  		return  String.valueOf(doubleValue.getDouble());
  	}

}
