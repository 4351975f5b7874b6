/*
 * Builds a 500 by 500 form that shows a facets object's units, type, resolution and precision in
 * text fields, plus either an enum range list or minimum and maximum fields. The constructor picks
 * the layout from the type text and from whether a range facet is present. getValue turns the res,
 * min and max facets into double text. The range list is held in a field so that the subscriber
 * set up for it can clear its selection; the field stays null in the min and max layout.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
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
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;

public class BFacetsViewer extends BWidget
{
	public static final Type TYPE = Sys.loadType(BFacetsViewer.class);

	public Type getType()
	{
		return TYPE;
	}

	public BFacetsViewer(BFacets pFacets)
	{
		BLabel lblUnits = new BLabel("Units", BHalign.left);
		BLabel lblType = new BLabel("Type", BHalign.left);
		BLabel lblRes = new BLabel("Resolution", BHalign.left);
		BLabel lblPrecision = new BLabel("Precision", BHalign.left);
		
		
        // If the units key is absent or get fails, the exception is swallowed and sUnits stays
        // null, which the field then shows as the text "null".
        String sUnits = null;
        try
        {
                sUnits = pFacets.get("units").toString();
        }
        catch(Exception e)
        {
        	
        }
		
		BTextField txtUnits = null;
		if(sUnits == null)
		{
			txtUnits = new BTextField("null", 100, false);
		}
        else
        {
            txtUnits = new BTextField(sUnits, 100, false);
        }
		// "units" is removed before the other keys are read; a missing type or precision shows the
		// text "null".
		BFacets tmp = BFacets.makeRemove(pFacets, "units");
		
		BTextField txtType = new BTextField(String.valueOf(tmp.get("type")), 100, false);
		BTextField txtRes = new BTextField(getValue(tmp, "res"), 100, false);
		BTextField txtPrecision = new BTextField(String.valueOf(tmp.get("precision")), 100, false);
		BButton btnOK = new BButton("OK");
		
		setSize(500, 500);
		
		add("lblUnits", lblUnits);
		add("lblType", lblType);
		add("lblRes", lblRes);
		add("lblPrecision", lblPrecision);
		add("txtUnits", txtUnits);
		add("txtType", txtType);
		add("txtRes", txtRes);
		add("txtPrecision", txtPrecision);
		add("btnOK", btnOK);
		
		// The type text comes from String.valueOf, so a missing type reads "null" and falls
		// through to the min and max layout; the range layout needs type e8 or UB, in any letter
		// case, together with a range facet.
		if((txtType.getText().equalsIgnoreCase("e8") || txtType.getText().equalsIgnoreCase("UB")) && tmp.get("range") != null)
		{
			BLabel lblRange = new BLabel ("Range", BHalign.left);
			// The range facet must be a BEnumRange here. Each ordinal adds one row in the order
			// getOrdinals returns them; for example, ordinal 2 adds "2 -> " followed by the
			// range's entry for 2.
			BEnumRange  range =  (BEnumRange) tmp.get("range"); 
			StringBuffer strbuffer = new StringBuffer("");   
			
			lstRange = new BList();	
			int[] values = range.getOrdinals();
			for(int l=0; l<values.length; l++)
			{
				lstRange.addItem(values[l]+" -> "+range.get(values[l]));
			}
		    		
			add("lblRange", lblRange);
			add("lstRange", lstRange);
			
			lstRange.setMultipleSelection(false);

			// Rows are 25 units apart, with labels at x 10 and 75 wide and fields at x 80 and 290
			// wide; the range list takes the top 75 units, so the other rows start at 93.
			lblRange.setBounds(10, 10, 75, 20);
			lblUnits.setBounds(10, 93, 75, 20);
			lblType.setBounds(10, 118, 75, 20);
			lblRes.setBounds(10, 143, 75, 20);
			lblPrecision.setBounds(10, 168, 75, 20);
			lstRange.setBounds(80, 10, 290, 75);
			txtUnits.setBounds(80, 93, 290, 20);
			txtType.setBounds(80, 118, 290, 20);
			txtRes.setBounds(80, 143, 290, 20);
			txtPrecision.setBounds(80, 168, 290, 20);
			btnOK.setBounds(175, 200, 50, 20);
			
			// the range list is display-only, so any selection is cleared
			new WidgetSubscriber()
	        {
	            public final void actionPerformed(BWidgetEvent event)
	            {
	            	try
	            	{
	            		lstRange.setSelectedIndex(-1);
	            	}
	            	catch(Exception ex)
	            	{
	            		
	            	}
	            };
	        }.subscribe(lstRange);
		}
		else
		{
			// Without a range, the min and max rows take the top two places and the other rows
			// move up to 60 through 135, with the button at 175.
			BLabel lblMin = new BLabel("Minimum", BHalign.left);
			BLabel lblMax = new BLabel("Maximum", BHalign.left);
			
			BTextField txtMin = new BTextField(getValue(tmp,"min"), 100, false);
			BTextField txtMax = new BTextField(getValue(tmp,"max"), 100, false);
			
			add("lblMin", lblMin);
			add("lblMax", lblMax);
			add("txtMin", txtMin);
			add("txtMax", txtMax);
			
			lblMin.setBounds(10, 10, 75, 20);
			lblMax.setBounds(10, 35, 75, 20);
			lblUnits.setBounds(10, 60, 75, 20);
			lblType.setBounds(10, 85, 75, 20);
			lblRes.setBounds(10, 110, 75, 20);
			lblPrecision.setBounds(10, 135, 75, 20);
			txtMin.setBounds(80, 10, 290, 20);
			txtMax.setBounds(80, 35, 290, 20);
			txtUnits.setBounds(80, 60, 290, 20);
			txtType.setBounds(80, 85, 290, 20);
			txtRes.setBounds(80, 110, 290, 20);
			txtPrecision.setBounds(80, 135, 290, 20);
			btnOK.setBounds(175, 175, 50, 20);
		}
	}
	/**
	 * Normalises a facet to a double string. A BString must parse as a double; a missing key or
	 * any other type leaves dval null and shows the text "null".
	 */
	private final String getValue(BFacets pFacets, String pKey)
	{
		BObject val = pFacets.get(pKey);
		
		BDouble dval = null;
		if(val instanceof BString)
		{
			dval = BDouble.make(val.toString());
		}
		else if(val instanceof BNumber)
		{
			// A number is read as a double with default 0.0, turned into text with the same facets
			// and parsed again, so the result is the value as those facets format it.
			dval = BDouble.make(BDouble.toString(pFacets.getd(pKey, 0.0), pFacets));
		}
		
		// The text comes from String.valueOf(double), so a parsed 5 shows as "5.0".
		return dval == null ? "null" : String.valueOf(dval.getDouble());
	}

	private BList lstRange;
}
