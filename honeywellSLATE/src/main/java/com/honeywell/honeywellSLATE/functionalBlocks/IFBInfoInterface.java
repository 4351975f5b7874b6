/*
 * Declares function-block queries keyed mostly by one string identifier: a boolean support check,
 * thirteen string getters, a name lookup by category and integer index, an identifier lookup from
 * two names and a click flag, and an upload-class lookup by type and board version. None has a
 * default body, so adding a method forces every implementer to change.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

public interface IFBInfoInterface
{
	public boolean isFBSupported(String indexedFBID);

	public String getLoopStaticForFB(String indexedFBID);

	public String getMaxLimitForFB(String indexedFBID);
	
	public String getCategoryTypeForFB(String indexedFBID);
	
	public String getDescriptionForFB(String indexedFBID);
	
	public String getIconForFB(String indexedFBID);
	
	public String getSimulationForFB(String indexedFBID);
	
	public String getConfigViewForFB(String indexedFBID);
	
	public String getConfigParameterForFB(String indexedFBID);
	
	public String getHelpFilePathForFB(String indexedFBID);

   public String getViewXmlPathForFB(String indexedFBID);

   public String getScheduleHelpFilePathForFB(String indexedFBID);

   public String getHolidayHelpFilePathForFB(String indexedFBID);


	public String getVersionForFB(String indexedFBID);
	
	public String getFBNameFromIndex(String FBCategory,int index);

	public String getFBID(String macroTypeName, String indexFBName, boolean isClick);

	public String getUploadClass(String fbType, String boardVersion);

}
