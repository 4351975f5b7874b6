/*
 * Collects the findings of a logic check on a device into per-category maps and publishes them as
 * component properties, so they are stored with the component. Callers run initialize first,
 * record entries into the transient HashMap fields through the log methods, then call
 * updateLoggers to copy every map into its BNameMap property. The get methods work the other way:
 * each rebuilds its field map from the published property, with string values. cleanUpMemory drops
 * the maps and resets most properties, while blocks that can be repaired are kept separately as
 * session-relative ords and resolved back to components on request.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrdList;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BNameMap;

public class BLonSpyderLogger
  extends BComponent
  implements ISpyderLogger
{
  /**
   * Errors keyed by encoded text, each value a BFormat of the readable message; set only by
   * updateLoggers and emptied by cleanUpMemory.
   */
  public static final Property errorsInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getErrorsInLogic() { return (BNameMap)get(errorsInLogic); }
  
  public void setErrorsInLogic(BNameMap v) { set(errorsInLogic, v, null);
  }
  
  public static final Property warningsInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getWarningsInLogic() { return (BNameMap)get(warningsInLogic); }
  
  public void setWarningsInLogic(BNameMap v)
  {
    set(warningsInLogic, v, null);
  }
  
  public static final Property actionsDone = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getActionsDone() { return (BNameMap)get(actionsDone); }
  
  public void setActionsDone(BNameMap v)
  {
    set(actionsDone, v, null);
  }
  
  /**
   * Unlike errors, warnings and actions, this category and the invalid-hardware, link,
   * unused-block and duplicate-name ones are keyed by the message and hold the caller's key as the
   * value, because their log methods swap the arguments.
   */
  public static final Property invalidPointsInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getInvalidPointsInLogic() { return (BNameMap)get(invalidPointsInLogic); }
  
  public void setInvalidPointsInLogic(BNameMap v) {
    set(invalidPointsInLogic, v, null);
  }
  

  public static final Property invalidHWPointsInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getInvalidHWPointsInLogic() { return (BNameMap)get(invalidHWPointsInLogic); }
  
  public void setInvalidHWPointsInLogic(BNameMap v) {
    set(invalidHWPointsInLogic, v, null);
  }
  

  public static final Property duplicateObjNamesInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getDuplicateObjNamesInLogic() { return (BNameMap)get(duplicateObjNamesInLogic); }
  
  public void setDuplicateObjNamesInLogic(BNameMap v) {
    set(duplicateObjNamesInLogic, v, null);
  }
  

  public static final Property invalidLinksKnobsInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getInvalidLinksKnobsInLogic() { return (BNameMap)get(invalidLinksKnobsInLogic); }
  
  public void setInvalidLinksKnobsInLogic(BNameMap v) {
    set(invalidLinksKnobsInLogic, v, null);
  }
  

  public static final Property duplicateObjectNames = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getDuplicateObjectNames() { return (BNameMap)get(duplicateObjectNames); }
  
  public void setDuplicateObjectNames(BNameMap v) {
    set(duplicateObjectNames, v, null);
  }
  

  public static final Property UnusedBlocksInLogic = newProperty(0, BNameMap.DEFAULT, null);
  
  public BNameMap getUnusedBlocksInLogic() { return (BNameMap)get(UnusedBlocksInLogic); }
  
  public void setUnusedBlocksInLogic(BNameMap v) {
    set(UnusedBlocksInLogic, v, null);
  }
  
  /**
   * Ords of repairable blocks, appended by logBlockToFix and turned back into components by
   * getBlocksToFix; cleanUpMemory does not clear it.
   */
  public static final Property fixableBlocks = newProperty(0, BOrdList.DEFAULT, null);
  
  public BOrdList getFixableBlocks() {
    return (BOrdList)get(fixableBlocks);
  }
  
  public void setFixableBlocks(BOrdList props) {
    set(fixableBlocks, props, null);
  }
  
  public static final Property deviceName = newProperty(0, "", null);
  
  public String getDeviceName() { return getString(deviceName); }
  
  public void setDeviceName(String v)
  {
    setString(deviceName, v, null);
  }
  
  public static final Property firmwareModel = newProperty(0, -1, null);
  
  public int getFirmwareModel() { return getInt(firmwareModel); }
  
  public void setFirmwareModel(int v)
  {
    setInt(firmwareModel, v, null);
  }
  
  public static final Property controllerModel = newProperty(0, "dummy", null);
  
  public String getControllerModel() { return getString(controllerModel); }
  
  public void setControllerModel(String v)
  {
    setString(controllerModel, v, null);
  }
  
  public static final Property deviceModel = newProperty(0, "", null);
  
  public String getDeviceModel() { return getString(deviceModel); }
  
  public void setDeviceModel(String v)
  {
    setString(deviceModel, v, null);
  }
  
  /**
   * Working maps written by the log methods before publishing; they are null until initialize runs
   * and again after cleanUpMemory, so a log call in either state throws NullPointerException.
   */
  private HashMap mapErrors;
  
  private HashMap mapWarnings;
  
  private HashMap mapActions;
  
  private HashMap mapInvalidPoints;
  
  private HashMap mapInvalidHWPoints;
  
  private HashMap mapInvalidLinksKnobs;
  
  private HashMap mapUnusedBlocks;
  private HashMap mapDuplicateObjNames;
  public static final Type TYPE;
  
  public BLonSpyderLogger() {}
  
  /**
   * Sets only the name and model; the working maps still need initialize before any logging.
   */
  public BLonSpyderLogger(String sDeviceName, String sDeviceModel) {
    setDeviceName(sDeviceName);
    setDeviceModel(sDeviceModel);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  public void initialize()
  {
    mapErrors = new HashMap();
    mapWarnings = new HashMap();
    mapActions = new HashMap();
    mapInvalidPoints = new HashMap();
    mapInvalidHWPoints = new HashMap();
    mapInvalidLinksKnobs = new HashMap();
    mapUnusedBlocks = new HashMap();
    mapDuplicateObjNames = new HashMap();
  }
  
  /**
   * A second entry with the same encoded key replaces the first, so each key keeps only its latest
   * message.
   */
  public void logError(String encoded, String decoded)
  {
    mapErrors.put(encoded, BFormat.make(decoded));
  }
  
  public void logWarning(String encoded, String decoded) {
    mapWarnings.put(encoded, BFormat.make(decoded));
  }
  
  public void logAction(String encoded, String decoded) {
    mapActions.put(encoded, BFormat.make(decoded));
  }
  
  /**
   * Stored with message as key and key as value, e.g. logInvalidPoint("AI1", "out of range") maps
   * "out of range" to "AI1", so two points with the same message keep only the last point.
   */
  public void logInvalidPoint(String key, String message) {
    mapInvalidPoints.put(message, BFormat.make(key));
  }
  
  public void logInvalidHWPoint(String key, String message) {
    mapInvalidHWPoints.put(message, BFormat.make(key));
  }
  
  public void logInvalidLinkKnob(String key, String message) {
    mapInvalidLinksKnobs.put(message, BFormat.make(key));
  }
  
  public void logUnusedBlock(String key, String message)
  {
    mapUnusedBlocks.put(message, BFormat.make(key));
  }
  
  public void logDuplicateObjNames(String key, String message)
  {
    mapDuplicateObjNames.put(message, BFormat.make(key));
  }
  
  /**
   * Replaces each published property with a snapshot of its working map; entries logged after this
   * call appear only after the next call. Example: logError("E1", "Bad link") then updateLoggers
   * leaves errorsInLogic holding E1 with a BFormat of "Bad link".
   */
  public void updateLoggers() {
    setErrorsInLogic(BNameMap.make(mapErrors));
    setWarningsInLogic(BNameMap.make(mapWarnings));
    setActionsDone(BNameMap.make(mapActions));
    setInvalidPointsInLogic(BNameMap.make(mapInvalidPoints));
    setInvalidHWPointsInLogic(BNameMap.make(mapInvalidHWPoints));
    setInvalidLinksKnobsInLogic(BNameMap.make(mapInvalidLinksKnobs));
    setUnusedBlocksInLogic(BNameMap.make(mapUnusedBlocks));
    setDuplicateObjNamesInLogic(BNameMap.make(mapDuplicateObjNames));
  }
  


  /**
   * Discards the working error map and rebuilds it from the published property, turning each
   * BFormat into its toString text, so the result holds only what updateLoggers last published,
   * not unpublished log calls. Afterwards getErrorsMap returns this same map, now holding strings.
   */
  public Map getErrors()
  {
    mapErrors = new HashMap();
    
    String[] myKeysList = getErrorsInLogic().list();
    for (int i = 0; i < myKeysList.length; i++) {
      String decodedMessage = getErrorsInLogic().get(myKeysList[i]).toString();
      mapErrors.put(myKeysList[i], decodedMessage);
    }
    
    return mapErrors;
  }
  
  /**
   * Same rebuild as getErrors for warnings; each get method below repeats it for its own category
   * and replaces that category's working map.
   */
  public Map getWarnings() {
    mapWarnings = new HashMap();
    


    String[] myKeysList2 = getWarningsInLogic().list();
    for (int i = 0; i < myKeysList2.length; i++) {
      String decodedMessage2 = getWarningsInLogic().get(myKeysList2[i]).toString();
      mapWarnings.put(myKeysList2[i], decodedMessage2);
    }
    
    return mapWarnings;
  }
  
  public Map getActionsTaken() {
    mapActions = new HashMap();
    


    String[] myKeysList3 = getActionsDone().list();
    for (int i = 0; i < myKeysList3.length; i++) {
      String decodedMessage3 = getActionsDone().get(myKeysList3[i]).toString();
      mapActions.put(myKeysList3[i], decodedMessage3);
    }
    
    return mapActions;
  }
  
  public Map getInvalidPoints() {
    mapInvalidPoints = new HashMap();
    
    String[] myKeysList4 = getInvalidPointsInLogic().list();
    for (int i = 0; i < myKeysList4.length; i++) {
      String decodedMessage4 = getInvalidPointsInLogic().get(myKeysList4[i]).toString();
      mapInvalidPoints.put(myKeysList4[i], decodedMessage4);
    }
    
    return mapInvalidPoints;
  }
  
  public Map getInvalidHWPoints() {
    mapInvalidHWPoints = new HashMap();
    
    String[] myKeysList5 = getInvalidHWPointsInLogic().list();
    for (int i = 0; i < myKeysList5.length; i++) {
      String decodedMessage5 = getInvalidHWPointsInLogic().get(myKeysList5[i]).toString();
      mapInvalidHWPoints.put(myKeysList5[i], decodedMessage5);
    }
    
    return mapInvalidHWPoints;
  }
  
  public Map getInvalidLinksKnobs() {
    mapInvalidLinksKnobs = new HashMap();
    
    String[] myKeysList6 = getInvalidLinksKnobsInLogic().list();
    for (int i = 0; i < myKeysList6.length; i++) {
      String decodedMessage6 = getInvalidLinksKnobsInLogic().get(myKeysList6[i]).toString();
      mapInvalidLinksKnobs.put(myKeysList6[i], decodedMessage6);
    }
    
    return mapInvalidLinksKnobs;
  }
  
  public Map getUnusedBlocks() {
    mapUnusedBlocks = new HashMap();
    
    String[] myKeysList7 = getUnusedBlocksInLogic().list();
    for (int i = 0; i < myKeysList7.length; i++) {
      String decodedMessage7 = getUnusedBlocksInLogic().get(myKeysList7[i]).toString();
      mapUnusedBlocks.put(myKeysList7[i], decodedMessage7);
    }
    
    return mapUnusedBlocks;
  }
  
  public Map getDuplicateObjNames() { mapDuplicateObjNames = new HashMap();
    
    String[] myKeysList8 = getDuplicateObjNamesInLogic().list();
    for (int i = 0; i < myKeysList8.length; i++) {
      String decodedMessage8 = getDuplicateObjNamesInLogic().get(myKeysList8[i]).toString();
      mapDuplicateObjNames.put(myKeysList8[i], decodedMessage8);
    }
    
    return mapDuplicateObjNames;
  }
  
  /**
   * Resolves each stored ord against the given space in list order; a target that is not a
   * BHoneywellComponent fails the cast with ClassCastException, and an empty list gives an empty
   * ArrayList.
   */
  public ArrayList<BHoneywellComponent> getBlocksToFix(BComponentSpace spaceToResolve) {
    ArrayList<BHoneywellComponent> blocks_to_fix = new ArrayList();
    BOrdList fixABlock = getFixableBlocks();
    for (int i = 0; i < fixABlock.size(); i++) {
      BUtilityClass.LOG.trace("FB Ord: " + fixABlock.get(i));
      BUtilityClass.LOG.trace("Logger space: " + spaceToResolve);
      BHoneywellComponent toFix = (BHoneywellComponent)fixABlock.get(i).resolve(spaceToResolve).get();
      blocks_to_fix.add(toFix);
    }
    
    return blocks_to_fix;
  }
  
  public int getNumberOfFixableBlocks() {
    return getFixableBlocks().size();
  }
  
  public void logBlockToFix(BHoneywellComponent block_to_fix) {
    // Stores a session-relative ord rather than the component, so the entry can live in a BOrdList
    // property and be resolved again later; the list returned by BOrdList.add is set back as the
    // property value.
    setFixableBlocks(BOrdList.add(getFixableBlocks(), block_to_fix.getNavOrd().relativizeToSession()));
  }
  
  /**
   * Clears only the published actions property; the working action map keeps its entries, so a
   * later updateLoggers publishes them again unless getActionsTaken or initialize has replaced
   * that map first.
   */
  public void clearActionsMap() {
    setActionsDone(BNameMap.DEFAULT);
  }
  
  /**
   * These return the working maps as they stand: BFormat values after log calls, strings after the
   * matching get method, and null before initialize or after cleanUpMemory.
   */
  public Map getErrorsMap() {
    return mapErrors;
  }
  
  public Map getWarningsMap() {
    return mapWarnings;
  }
  
  public Map getActionsMap() {
    return mapActions;
  }
  
  public Map getInvalidPointsMap() {
    return mapInvalidPoints;
  }
  
  public Map getInvalidLinksKnobsMap() {
    return mapInvalidLinksKnobs;
  }
  
  public Map getUnusedBlocksMap() {
    return mapUnusedBlocks;
  }
  
  public Map getDuplicateNamesMap() {
    return mapDuplicateObjNames;
  }
  
  /**
   * Nulls every working map and resets seven of the published properties to empty;
   * invalidHWPointsInLogic and fixableBlocks keep their values. Call initialize again before
   * logging.
   */
  public void cleanUpMemory() {
    mapErrors = null;
    mapWarnings = null;
    mapActions = null;
    mapInvalidPoints = null;
    mapInvalidHWPoints = null;
    mapUnusedBlocks = null;
    mapInvalidLinksKnobs = null;
    mapDuplicateObjNames = null;
    
    setErrorsInLogic(BNameMap.DEFAULT);
    setWarningsInLogic(BNameMap.DEFAULT);
    setActionsDone(BNameMap.DEFAULT);
    setInvalidPointsInLogic(BNameMap.DEFAULT);
    setInvalidLinksKnobsInLogic(BNameMap.DEFAULT);
    setUnusedBlocksInLogic(BNameMap.DEFAULT);
    setDuplicateObjNamesInLogic(BNameMap.DEFAULT);
  }
  
  static
  {
    // Registers the class with the Niagara type system; getType returns this TYPE.
    TYPE = Sys.loadType(BLonSpyderLogger.class);
  }
  
}
