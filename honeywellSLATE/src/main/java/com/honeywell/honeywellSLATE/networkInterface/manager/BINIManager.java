/*
 * Declares, as a Baja interface type, the contract a network-interface manager must meet; it holds
 * no state or logic, so all behavior comes from implementers. Its methods fall into families:
 * creating, editing, renaming and deleting network objects for an application; building and
 * adjusting facets for points; reacting to started, stopped, added and removed components; vetting
 * and applying knob and link changes with int results; binding queries against a device; and
 * restore, import and export handling. BINIFolder.getManager returns this type.
 */
package com.honeywell.honeywellSLATE.networkInterface.manager;

import com.honeywell.honeywellSLATE.factory.IAdvancedUIFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.List;
import java.util.Map;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BInterface;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;
import javax.baja.util.Version;

public  interface  BINIManager   extends BInterface 
{
  /**
   * Sys.loadType gives the Type for this interface when the class loads; code that checks or looks
   * up components by this interface uses this constant.
   */
  public  static final  Type  TYPE   = Sys.loadType(BINIManager.class);
  
  /**
   * niObjectStarted and niObjectStopped take only the BValue concerned, with no application or
   * folder argument.
   */
  public abstract  void  niObjectStarted(BValue value);
  
  public abstract  void  niObjectStopped(BValue value);
  
  /**
   * Returns void, so callers learn of the generated fixed network objects only through later
   * queries, not from this call.
   */
  public abstract  void  generateFixedNetworkObjects(BIResourceManager resourceManager);
  
  /**
   * Takes two point arrays and an Array of items besides the application and returns the created
   * INetworkObject; the two arrays share one type, so their order decides how the implementer
   * reads them.
   */
  public abstract  INetworkObject  createNetworkObject(BIApplication app, BIOPointInterface[] firstPoints, BIOPointInterface[] secondPoints, Array items);
  
  /**
   * Returns an int rather than the edited object, so callers depend on the implementer's result
   * codes.
   */
  public abstract  int  editNetworkObject(BIOPointInterface point, BComponent component, BXL10NextGenPointType pointType, boolean flag);
  
  public abstract  boolean  exposePointOnWiresheet(BOrd ord, String firstName, String secondName, BIApplication app);
  
  /**
   * The two overloads differ only by a second trailing boolean; both return a boolean outcome for
   * the named object in the given application.
   */
  public abstract  boolean  deleteNetworkObject(BIApplication app, String name, boolean flag);
  
  public abstract  boolean  deleteNetworkObject(BIApplication app, String name, boolean firstFlag, boolean secondFlag);
  
  /**
   * The longer overload inserts two strings and a BEnumUtil between the point type and the point;
   * both return a BIOPointInterface.
   */
  public abstract  BIOPointInterface  getObjectConfiguration(BIMacro macro, BXL10NextGenPointType pointType, BIOPointInterface point);
  
  public abstract  BIOPointInterface  getObjectConfiguration(BIMacro macro, BXL10NextGenPointType pointType, String firstText, String secondText, BEnumUtil enumUtil, BIOPointInterface point);
  
  public abstract  INetworkObject[]  getBackendNetworkObject(BIApplication app, String name, BIOPointInterface point);
  
  /**
   * Takes nine inputs: point type, point, four strings, an int, an Array and a flag.
   * createInternalDataTypeFacets shares the point type, four strings, int and Array, but drops the
   * point and flag and takes a BComponent last.
   */
  public abstract  BFacets  createFacetsFromInfoForPoint(BXL10NextGenPointType pointType, BIOPointInterface point, String text1, String text2, String text3, String text4, int number, Array items, boolean flag);
  
  /**
   * checkComponentRemoved receives the removed value, while checkComponentRemoval receives a
   * property and an array of components; the names differ by one word, so choose by the arguments
   * at hand.
   */
  public abstract  void  checkComponentRemoved(BIMacro macro, BValue value);
  
  public abstract  void  checkComponentRemoval(BIMacro macro, Property property, BComponent[] components);
  
  public abstract  void  checkAddedComponent(BComponent component, Property property, Context context);
  
  /**
   * ioRemoved takes one point, ioCreated two and ioModified three, each followed by the macro and
   * a widget, so the point count separates the three calls.
   */
  public abstract  void  ioCreated(BIOPointInterface firstPoint, BIOPointInterface secondPoint, BIMacro macro, BWidget widget);
  
  public abstract  void  ioRemoved(BIOPointInterface point, BIMacro macro, BWidget widget);
  
  public abstract  void  ioModified(BIOPointInterface firstPoint, BIOPointInterface secondPoint, BIOPointInterface thirdPoint, BIMacro macro, BWidget widget);
  
  public abstract  boolean  isConstantOnNetworkSupported();
  
  public abstract  boolean  isConversionPossible();
  
  /**
   * Several is-named queries return a String instead of a boolean: this one, isEnumRangeValid,
   * isAttachedToTimeObject and isAttachedToTempSetPointBlock, while isAttachedToUICalOffset
   * returns a BInteger; callers must test the returned object, not a truth value.
   */
  public abstract  String  isAllControlsDisabled(BIOPointInterface point);
  
  public abstract  boolean  isPointConversionDisabled(BIOPointInterface point);
  
  public abstract  boolean  isCategoryDisabled(BIOPointInterface point);
  
  public abstract  boolean  isInternalUnitDisabled(BIOPointInterface point);
  
  public abstract  String  getStatusMessage(BIOPointInterface point);
  
  public abstract  boolean  isNetworkUnitSupported();
  
  /**
   * The four check methods sit beside knobAddedTo, knobRemovedFrom, linkAddedTo and
   * linkRemovedFrom, and all eight return int. Argument order is not uniform: checkKnobAddTo and
   * the four methods without the check prefix take component, slot, component, slot, while
   * checkKnobRemovedFrom, checkLinkAddedTo and checkLinkRemoveFrom take component, slot, slot,
   * component.
   */
  public abstract  int  checkKnobAddTo(BComponent firstComponent, Slot firstSlot, BComponent secondComponent, Slot secondSlot);
  
  public abstract  int  checkKnobRemovedFrom(BComponent firstComponent, Slot firstSlot, Slot secondSlot, BComponent secondComponent);
  
  public abstract  int  checkLinkAddedTo(BComponent firstComponent, Slot firstSlot, Slot secondSlot, BComponent secondComponent);
  
  public abstract  int  checkLinkRemoveFrom(BComponent firstComponent, Slot firstSlot, Slot secondSlot, BComponent secondComponent);
  
  /**
   * Same component, slot, component, slot order as checkKnobAddTo; when passing arguments from one
   * of the other check methods, the second slot and second component must be swapped.
   */
  public abstract  int  knobAddedTo(BComponent firstComponent, Slot firstSlot, BComponent secondComponent, Slot secondSlot);
  
  public abstract  int  knobRemovedFrom(BComponent firstComponent, Slot firstSlot, BComponent secondComponent, Slot secondSlot);
  
  public abstract  int  linkAddedTo(BComponent firstComponent, Slot firstSlot, BComponent secondComponent, Slot secondSlot);
  
  public abstract  int  linkRemovedFrom(BComponent firstComponent, Slot firstSlot, BComponent secondComponent, Slot secondSlot);
  
  public abstract  boolean  checkIfValidationIsRequired(BComponent component, BIMacro macro);
  
  /**
   * Return arrays of type names for the target and source sides of a binding; the next two methods
   * give the name and type for a single network object.
   */
  public abstract  String[]  getNIObjectTypeForTargetInBinding();
  
  public abstract  String[]  getNIObjectTypeForSourceInBinding();
  
  public abstract  String  getNwObjectNameForBinding(INetworkObject networkObject);
  
  public abstract  String  getNwObjectTypeForBinding(INetworkObject networkObject);
  
  /**
   * Both name a network object by two strings within a device; checkObjectForBindings adds two int
   * arguments and answers a boolean, while deleteDeviceLinksForNetworkObject adds a flag and
   * returns nothing.
   */
  public abstract  boolean  checkObjectForBindings(String firstText, String secondText, BDevice device, int firstNumber, int secondNumber);
  
  public abstract  void  deleteDeviceLinksForNetworkObject(String firstText, String secondText, BDevice device, boolean flag);
  
  public abstract  boolean  handleSpecialBlocks(BIMacro macro);
  
  public abstract  String  getPointBeanName();
  
  public abstract  void  updatePointFacetValueToDeviceNS(BIOPointInterface point, String text, BComponent component, boolean flag);
  
  public abstract  void  fbStarted(BValue value);
  
  /**
   * restoreNI and restoreNIFlags take the same component and Version pair; resetFacetValueForByte
   * also receives a Version, so each can branch on it.
   */
  public abstract  void  restoreNI(BComponent component, Version version);
  
  public abstract  void  restoreNIFlags(BComponent component, Version version);
  
  public abstract  boolean  isForceWriteAllowed(BComponent component);
  
  public abstract  void  hideNetworkObjectPoint(BIOPointInterface point, BIMacro macro);
  
  public abstract  void  checkComponentAddition(String text, BValue value);
  
  public abstract  boolean  isAdvancedDialogSupported(BXL10NextGenPointType pointType);
  
  public abstract  void  handlePriorityArray(BComponent component, int number, BLogicModifiedEnum modifiedEnum, boolean flag);
  
  public abstract  boolean  isManyToOneNVI(BComponent component);
  
  /**
   * Returns a raw List, so its element type is set only by the implementation and callers must
   * cast each element.
   */
  public abstract  List  checkAndValidateSameUnvtStructure(BIApplication app, boolean flag);
  
  public abstract  int  getCountOfFailDetectNVs(ISpyderDevice device);
  
  public abstract  BFacets  createInternalDataTypeFacets(BXL10NextGenPointType pointType, String text1, String text2, String text3, String text4, int number, Array items, BComponent component);
  
  public abstract  String  convertToNetworkUnit(BFacets firstFacets, BFacets secondFacets);
  
  public abstract  void  createStructuredNVs(BIOPointInterface point, String firstText, String secondText, int number);
  
  /**
   * Returns a Baja Array rather than a typed Java array, so callers read its elements by cast as
   * with the other Array parameters here.
   */
  public abstract  Array  getSNVTValues(BComponent component);
  
  public abstract  INetworkObject  getInputTimeObject(BComponent[] components);
  
  public abstract  INetworkObject  getOutputTimeObject(BComponent[] components);
  
  public abstract  double[]  getValuesForTempSetPointCalcObject(BComponent[] components);
  
  public abstract  BComponent  getFieldsToDisable(BIMacro macro, BIOPointInterface firstPoint, BIOPointInterface secondPoint);
  
  /**
   * Returns a float array for a value field's range; the Map argument is raw, so its key and value
   * types are agreed only with the implementer.
   */
  public abstract  float[]  getValueFieldRange(Map map, BIOPointInterface point, String firstText, String secondText);
  
  public abstract  String  isEnumRangeValid(BIOPointInterface point, BEnumRange range, String text);
  
  public abstract  void  deleteNetworkObjectField(Property property, INetworkObject networkObject, boolean flag);
  
  public abstract  void  handleFixedAndMandatoryObjectsForFolderExport(BIApplication app);
  
  public abstract  void  handleImportFolder(BIApplication firstApp, BIApplication secondApp, boolean flag);
  
  public abstract  BInteger  isAttachedToUICalOffset(BValue value);
  
  public abstract  void  handleUnprocessedNciPoints(BIApplication app, BVector vector);
  
  public abstract  IAdvancedUIFactory  getAdvancedUIFactory();
  
  public abstract  String  getTabTitleForAdvScreen();
  
  public abstract  String  isAttachedToTimeObject(BInputPoint inputPoint);
  
  public abstract  String  isAttachedToTempSetPointBlock(BInputPoint inputPoint);
  
  public abstract  boolean  handleMappingOfTempSetPointObjects(BIOPointInterface point, BIMacro macro);
  
  public abstract  boolean  removeTempNVFromApp(BIOPointInterface point);
  
  public abstract  String  getNIFolderTypeName();
  
  public abstract  void  updateNetworkObjectHandleName(BIOPointInterface point, Property property);
  
  public abstract  BFacets  getNetworkFacets(BIOPointInterface point);
  
  public abstract  void  setNetworkFacets(BIOPointInterface point, BFacets facets);
  
  public abstract  void  addMissingNwFacets(BIOPointInterface point);
  
  public abstract  void  verifyEnumTypeForPoint(BIOPointInterface point, BApplicationLogic appLogic);
  
  public abstract  void  resetFacetTypeForSByte(BComponent component, BIOPointInterface point, String text);
  
  public abstract  void  resetFacetValueForHourMinuteSecond(BIOPointInterface point);
  
  public abstract  void  resetFacetValueForByte(BComponent component, BIOPointInterface point, String text, Version version);
  
  public abstract  boolean  isValueValidForUICalOffset(BIApplication app, BIOPointInterface point, float value);
  
  /**
   * The two overloads differ by an int placed between the application and the name.
   */
  public abstract  boolean  isFixedOrMandatoryNetworkObject(BIApplication app, String name);
  
  public abstract  boolean  isFixedOrMandatoryNetworkObject(BIApplication app, int number, String name);
  
  public abstract  int  getLibItemNumber();
  
  public abstract  BStruct  getFacetsToRestoreForTempSetPtBlock(BIApplication app);
  
  public abstract  void  handleUnprocessedTSPPoints(BIApplication app, BVector vector);
  
  public abstract  void  updateNwSetPtFacets(BIApplication app, BTSPCalcFacetsConfigContainer facetsConfig);
  
  public abstract  void  makeAppAsPerModel(BComponent component, BIOPointInterface point, BIApplication app);
  
  public abstract  boolean  areIOPointsMappedToNetworkObjects(BIOPointInterface point);
  
  public abstract  boolean  getNetworkObjects(BIApplication app, int[] numbers, Map map);
  
  public abstract  void  resetNetworkSetpointModifiedFlag(BApplicationLogic appLogic);
  
  public abstract  int  getNetworkObjectMaxNameLength();
  
  /**
   * Takes the old and new names together with the component, so the implementer gets both names in
   * one call instead of reading the old one back.
   */
  public abstract  void  renameNetworkObject(BComponent component, String oldName, String newName);
  
  public abstract  void  checkAndResolveUiCalOffset(BIApplication app);
  
  /**
   * attachNewUiCalOffset and hasBackendUiCalOffset take only an input point, while
   * checkAndResolveUiCalOffset and isValueValidForUICalOffset work from an application.
   */
  public abstract  void  attachNewUiCalOffset(BInputPoint inputPoint);
  
  public abstract  boolean  hasBackendUiCalOffset(BInputPoint inputPoint);
}
