/*
 * Gathers static helpers for lexicons, license features and units, plus an instance that parses an
 * XML file named by an ord and builds enum values from it; parse failures leave root null.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.file.BIFile;
import javax.baja.license.Feature;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.naming.BOrd;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class BAXUtilKF extends BObject {
	public static final Type TYPE = Sys.loadType( com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework.BAXUtilKF.class );
	public Type getType() { return TYPE; }
	
	/**
	 * Returns the lexicon of the module containing the given class.
	 */
	public static Lexicon getLexicon(Class c) {
		return Sys.getModuleForClass(c).getLexicon();
	}
	
	private static final String WEBS = "WEBs";
	private static final String COMFORTPOINT = "ComfortPoint";
	private static final String HONEYWELL = "Honeywell";
	private static final String VYKON = "Vykon";
	private static final String WEBSOPEN = "WebsOpen";
	public static final String BROWSER = "Browser";
	
	/**
	 * True only when a licensed feature name equals the argument exactly, case included; a license
	 * database error or null feature list gives false.
	 */
	public static boolean checkFeature(String featureToCheck)
	{
		Feature [] features = null;
		try {
			features = Sys.getLicenseManager().getFeatures();
		} catch (LicenseDatabaseException e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
			return false;
		}
		if(features != null){
			for(int i=0;i<features.length;i++){
				if(featureToCheck.equals(features[i].getFeatureName())) return true;
			}
			return false;
		}
		return false;
	}
	
	public static double convertTo(BUnit unitFrom, BUnit unitTo, double value)
	{
		return unitFrom.convertTo(unitTo, value);
	}
	
	public static String getDisplaySymbol(String unit)
	{
		BUnit bUnit = BUnit.getUnit(unit);
		return bUnit.getSymbol();
	}
	
	String sXmlPath; public XElem root;
	
	/**
	 * Does nothing without a path; any resolve or parse failure is ignored and leaves root
	 * unchanged.
	 */
	public void initXML()
	{
		if(sXmlPath == null) return;
		try {
			root = XParser.make(((BIFile)BOrd.make(sXmlPath).get()).getInputStream()).parse();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each child of the enumName element gives a tag (its name) and ordinal (attribute v); default
	 * picks the ordinal returned. For <fan default="2"><off v="0"/><on v="2"/></fan> the result is
	 * "on"; null when no tree parses.
	 */
	public BEnum getEnumFromXml(String enumName)
	{
		if(root == null) { initXML() ; if(root == null) return null; }
		XElem enumElem = root.elem(enumName);
		int size = enumElem.contentSize();
		String [] strRange = new String [size];
		int	[] intRange = new int [size];
		for(int j=0;j<size;j++){
			strRange[j] = enumElem.elem(j).name();
			intRange[j] = enumElem.elem(j).geti("v");
		}
		int defaultVal = Integer.parseInt(enumElem.get("default"));		
		return BEnumRange.make(intRange, strRange).get(defaultVal);
	}

	/**
	 * Parses eagerly; when this fails, getEnumFromXml retries through initXML.
	 */
	public BAXUtilKF(String sXmlPath) { this.sXmlPath = sXmlPath; if(this.sXmlPath == null) return; try { root = XParser.make(((BIFile)BOrd.make(this.sXmlPath).get()).getInputStream()).parse(); } catch (Exception e) { }; }
}
