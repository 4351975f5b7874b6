package com.honeywell.honeywellSLATE.util;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import javax.baja.driver.BDevice;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.units.BUnit;
import javax.baja.units.BUnitConversion;
import javax.baja.util.Array;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * $type BUtilityClass has some utility functions those are frequently used
 */
public class BUtilityClass extends BComponent {

    public static int MINIMUM;
    public static int MAXIMUM;
    static Class class$javax$baja$sys$BComponent;
    static Class class$javax$baja$sys$Slot;
    public static final String INPUT;
    public static final String OUTPUT;

    public static BWidget createErrorsWidget() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("This list of errors is also present at ")
                .append(Sys.getBajaHome().getAbsolutePath()).append("\\Validations\\Error.txt\n");
        sbuf.append("This list of warnings is also present at ")
                .append(Sys.getBajaHome().getAbsolutePath()).append("\\Validations\\Warning.txt");

        int errCount = 0;
        int wrnCount = 0;
        BLabel totalNumOfErrors = new BLabel();
        BLabel location = new BLabel(sbuf.toString());
        location.setHalign(BHalign.left);
        totalNumOfErrors.setHalign(BHalign.left);
        BList errorList = new BList();
        errorList.setBounds(0, 0, 400, 300);

        try {

            String path = Sys.getBajaHome().getAbsolutePath().concat("//Validations");
            java.io.File errorDirectory = new java.io.File(path);
            java.io.File lookupTableFile = new java.io.File(errorDirectory, "Error.txt");
            // The files are created when absent so that the readers below do not fail on a first
            // run.
            if (!lookupTableFile.isFile())
                lookupTableFile.createNewFile();
            java.io.FileReader lookupTableFileReader = null;
            lookupTableFileReader = new java.io.FileReader(lookupTableFile);
            java.io.BufferedReader br = new java.io.BufferedReader(lookupTableFileReader);
            String h1 = "********************Errors********************";
            String rd = "";
            errorList.addItem(h1);
            // The first line of each file is skipped and never shown or counted.
            br.readLine();
            while ((rd = br.readLine()) != null) {
                if (rd.compareTo("") != 0) {
                    errorList.addItem(rd);
                    // Only non-empty lines starting with '-' are counted as errors. Other lines
                    // are shown but not counted.
                    if (rd.charAt(0) == '-')
                        errCount++;

                }
            }
            errorList.addItem("");
            h1 = "********************Warnings********************";
            errorList.addItem(h1);
            java.io.File lookupTableFile1 = new java.io.File(errorDirectory, "Warning.txt");
            if (!lookupTableFile1.isFile())
                lookupTableFile1.createNewFile();
            java.io.FileReader lookupTableFileReader1 = null;
            lookupTableFileReader1 = new java.io.FileReader(lookupTableFile1);
            java.io.BufferedReader br1 = new java.io.BufferedReader(lookupTableFileReader1);
            // The first line is skipped here too, and '-' lines are counted as warnings.
            br1.readLine();
            while ((rd = br1.readLine()) != null) {
                if (rd.compareTo("") != 0) {
                    errorList.addItem(rd);
                    if (rd.charAt(0) == '-')
                        wrnCount++;

                }
            }
            totalNumOfErrors.setText(new StringBuffer().append(errCount).append(" Error(s), ")
                    .append(wrnCount).append(" Warning(s)").toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        BCanvasPane center = new BCanvasPane();
        center.setViewSize(BSize.make(550, 300));
        center.add("pane", errorList);
        BScrollPane sp = new BScrollPane(center);
        sp.setHpolicy(BScrollBarPolicy.asNeeded);
        sp.setVpolicy(BScrollBarPolicy.asNeeded);
        sp.setViewportBackground(BBrush.makeSolid(BColor.lightGrey));
        sp.relayout();

        sp.repaint();
        BEdgePane pane = new BEdgePane();

        pane.setTop(sp);
        pane.setCenter(totalNumOfErrors);
        pane.setBottom(location);
        return pane;
    }

    /**
     * This walks up while the parent is a library item. If the item's parent is not one, the item
     * itself is returned, so the result is never null for a non-null item.
     */
    public static BILibItem getRootLibItem(BILibItem item) {
        BComponent ref = (BComponent) item;
        while (ref.getParent() instanceof BILibItem) {
            ref = (BComponent) ref.getParent();
        }

        return (BILibItem) ref;
    }

    /**
     * This climbs to the topmost macro in an unbroken chain of macro parents. It returns the item
     * itself when its parent is not a macro.
     */
    public static BIMacro getRootMacroItem(BIMacro item) {
        BComponent ref = (BComponent) item;
        while (ref.getParent() instanceof BIMacro) {
            ref = (BComponent) ref.getParent();
        }
        return (BIMacro) ref;
    }

    /**
     * True only when the root macro sits directly under a BDevice. Any exception, such as a cast
     * failure, is reported as false.
     */
    public static boolean deviceExists(BIMacro item) {
        boolean deviceExists = false;
        try {
            BComponent ref = (BComponent) getRootMacroItem(item);
            BComplex parent = ref.getParent();
            if ((parent != null) && (parent instanceof BDevice)) {
                deviceExists = true;
            }

        } catch (Exception ex) {
            deviceExists = false;
        }

        return deviceExists;
    }

    /**
     * utility method to get input Socket of particular point
     * @param macroComp - macroComponent where input Socket of particular point type required
     * @param pointType - type of required point
     * @param ctxt - context passed on when clearing the PVID of an invalid point
     */
    public static BComponent[] getInputs(BComponent macroComp, BXL10NextGenPointType pointType, Context ctxt) {
        // The array class is looked up once and cached in a static field shared by the
        // array-building methods.
        if (class$javax$baja$sys$BComponent == null) {
            class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false);
        }
        Array componentArray = new Array(class$javax$baja$sys$BComponent);
        BUtilityClass bUC = new BUtilityClass();
        String[] inptx = new String[1];
        inptx[0] = INPUT;
        Map inputs = new HashMap();
        inputs = bUC.getAllChildComponentOfType(macroComp, inptx, bUC.initailiseArrayOfChildComponents(inptx.length), inputs);
        BComponent[] inArr = (BComponent[]) inputs.get(INPUT);

        // Only points of the requested type that have an "IOComp" child contribute. Invalid points
        // have their PVID cleared as a side effect instead of being returned.
        for (int i = 0; i < inArr.length; i++) {
            BInputPoint ipt = (BInputPoint) inArr[i];
            if (ipt.getPointType() == pointType) {
                if (ipt.get("IOComp") != null) {
                    if (!((BIOPointInterface) ipt).isPointInvalid()) {
                        componentArray.add((BComponent) ipt.get("IOComp"));
                    } else {//invalid point: clear its PVID
                        ipt.clearPVID(ctxt);
                    }
                }
            }
        }

        return (BComponent[]) componentArray.trim();
    }

    public static BComponent[] getOutputs(BComponent macroComp, BXL10NextGenPointType pointType) {

        if (class$javax$baja$sys$BComponent == null) {
            class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false);
        }
        Array componentArray = new Array(class$javax$baja$sys$BComponent);
        BUtilityClass bUC = new BUtilityClass();
        String[] inptx = new String[1];
        inptx[0] = OUTPUT;
        Map inputs = new HashMap();
        inputs = bUC.getAllChildComponentOfType(macroComp, inptx, bUC.initailiseArrayOfChildComponents(inptx.length), inputs);
        BComponent[] outArr = (BComponent[]) inputs.get(OUTPUT);

        // Unlike getInputs, invalid output points are skipped without clearing their PVID.
        for (int i = 0; i < outArr.length; i++) {

            BOutputPoint opt = (BOutputPoint) outArr[i];
            if (opt.getPointType() == pointType) {
                if (opt.get("IOComp") != null) {

                    if (!((BIOPointInterface) opt).isPointInvalid()) {
                        componentArray.add((BComponent) opt.get("IOComp"));
                    }
                }
            }
        }
        return (BComponent[]) componentArray.trim();

    }

    /**
     * Method to get All inpuit & output points(AI_1, DI_1 & AO_1, DO_1 points only)
     *
     * @param macro
     * @return BComponent[]
     */
    public BComponent[] getIOPoints(BComponent macro) {
        BComponent[] ioPoints = new BComponent[0];
        if (class$javax$baja$sys$BComponent == null) {
            class$javax$baja$sys$BComponent = class_("[Ljavax.baja.sys.BComponent;", false);
        }
        Array inPointsArray = new Array(class$javax$baja$sys$BComponent);
        String[] combonants = new String[2];
        Map childComponent;
        BComponent[] inPoints;
        BComponent[] outPoints;
        combonants[0] = INPUT;
        combonants[1] = OUTPUT;
        childComponent = new HashMap();
        Map all = getAllChildComponentOfType(macro, combonants, initailiseArrayOfChildComponents(combonants.length), childComponent);
        inPoints = (BComponent[]) all.get(INPUT);
        outPoints = (BComponent[]) all.get(OUTPUT);
        // Only xl10 ai/di inputs and ao/do outputs are kept. Inputs come first in the result,
        // followed by outputs.
        if (inPoints != null && inPoints.length > 0) {
            for (int i = 0; i < inPoints.length; i++) {
                //Identify AI_1 or DI_1 points
                if ((BXL10NextGenPointType.xl10_ai == ((BInputPoint) inPoints[i]).getPointType()) || (BXL10NextGenPointType.xl10_di == ((BInputPoint) inPoints[i]).getPointType())) {
                    inPointsArray.add(inPoints[i]);
                }
            }
        }
        if (outPoints != null && outPoints.length > 0) {
            for (int i = 0; i < outPoints.length; i++) {
                //Identify AO_1 or DO_1 points
                if ((BXL10NextGenPointType.xl10_ao == ((BOutputPoint) outPoints[i]).getPointType()) || (BXL10NextGenPointType.xl10_do == ((BOutputPoint) outPoints[i]).getPointType())) {
                    inPointsArray.add(outPoints[i]);
                }
            }

        }
        ioPoints = (BComponent[]) inPointsArray.trim();

        return ioPoints;
    }

    /**
     * Method to get the display value for the respective native value
     * @param slotName slot name
     * @param nativeValue value of the slot in native unit
     * @param enumOfUnit enum constant value
     * @return displayValue value in the displayable unit
     */
    public static double getDisplayValue (String slotName, double nativeValue, int enumOfUnit) {
        // The name is resolved with BUnit.getUnit, and the display unit is chosen by the
        // unit-conversion setting given as an int.
        if (slotName == null) {
            throw new NullPointerException ("Native unit cannnot be null");
        } else {
            double displayValueOfUnit = 0;
            int systemSetUnit = enumOfUnit;
            BUnit nativeUnit = BUnit.getUnit (slotName);
            BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
            BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
            displayValueOfUnit = convertTo (nativeUnit, displayUnit, nativeValue);
            return displayValueOfUnit;
        }
    }

    /**
     * Method to get the native value for the respective displayable value
     * @param slotName slot name
     * @param displayValue value of the slot in displayable unit
     * @param enumOfUnit enum constant value
     * @return value in the native unit
     */
    public static double getNativeValue (String slotName, double displayValue, int enumOfUnit) {
        if (slotName == null) {
            throw new NullPointerException ("Native unit cannnot be null");
        } else {
            double displayValueOfUnit = 0;
            int systemSetUnit = enumOfUnit;
            BUnit nativeUnit = BUnit.getUnit (slotName);
            BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
            BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
            // This is the reverse of getDisplayValue: it converts from the display unit back to
            // the native unit.
            displayValueOfUnit = convertTo (displayUnit, nativeUnit, displayValue);
            return displayValueOfUnit;
        }
    }

    /**
     * Method to get the display unit symbol
     * @param slotName slot name
     * @param enumOfUnit enum constant value
     * @return unitSymbol unit symbol will be returned
     */
    public static String getDisplaySymbol (String slotName, int enumOfUnit) {
        String unitSymbol = null;
        int systemSetUnit = enumOfUnit;
        BUnit nativeUnit = BUnit.getUnit (slotName);
        BUnitConversion conversion = BUnitConversion.make (systemSetUnit);
        BUnit displayUnit = conversion.getDesiredUnit (nativeUnit);
        unitSymbol = displayUnit.getSymbol ();
        return unitSymbol;
    }

    /**
     * Method to do the conversion from one unit to other
     * @param fromUnit native unit where value needs to be get converted
     * @param toUnit display unit where the value needs to be converted
     * @param value value of the unit to be converted
     * @return convertedValue value will be returned for the converted unit
     */
    public static double convertTo (BUnit fromUnit, BUnit toUnit, double value) {
        double convertedValue = fromUnit.convertTo (toUnit, value);
        return convertedValue;

    }

    /**
     * Method to get the Title Bar. A BEdgePane is created and the
     * graphical components to get the Title Bar are added and are returned
     * from this function.
     * @param logo Logo to be shown.
     * @param mode Mode/Version to be shown.
     * @param title Content Tab's title to be shown.
     * @param desc Content Tab's description to be shown.
     * @return the title pane.
     */
    public static BEdgePane getTitleGrid (BLabel logo, BLabel mode, BLabel title, BLabel desc) {

        BEdgePane topPane = new BEdgePane ();
        BBorderPane borderPane = new BBorderPane ();
        borderPane.setBorder (BBorder.none);
        borderPane.setMargin (BInsets.make (0, 0, 0, 0));
        borderPane.setPadding (BInsets.make (0, 0, 0, 10));
        // The divider sits at 70 and can't be moved, so the title text keeps its share and the
        // logo takes the rest.
        BSplitPane splitPane = new BSplitPane (BOrientation.horizontal, 70);
        splitPane.setDividerWidth (0);
        splitPane.setMoveableDivider (false);
        BFlowPane flowPane = new BFlowPane ();
        flowPane.setAlign (BHalign.left);
        flowPane.add ("mode", mode);
        flowPane.add ("titleText", title);
        flowPane.add ("descText", desc);
        BGridPane logoGrid = new BGridPane (1);
        logoGrid.setHalign (BHalign.right);
        logo.setHalign (BHalign.center);
        logoGrid.add ("logoPane", logo);
        splitPane.setWidget1 (flowPane);
        splitPane.setWidget2 (logoGrid);
        topPane.setTop (new BBorderPane (splitPane, BInsets.make (0, 5, 0, 0)));
        return topPane;
    }

    /**
     * This method return boolean value for any component is it many for one or not
     * @param inSocket
     * @return boolean value for any component is it many for one or not
     */
    public static boolean isManyToOneNVI (BComponent inSocket) {
        boolean gatewayTrue = false;

        BIMacro prootMacro = BUtilityClass.getRootMacroItem ((BIMacro)inSocket.getParent ());
        BINIManager[] spyderNIMManager = prootMacro.getApplicationManager ().getNIManagers ((BIMacro)inSocket.getParent ());
        // Every manager that supports network units is asked, and the answer of the last one wins.
        // With none, the result is false.
        for (int ij = 0; ij < spyderNIMManager.length; ij++) {
            if (spyderNIMManager[ij].isNetworkUnitSupported ()) {
                gatewayTrue = spyderNIMManager[ij].isManyToOneNVI (inSocket);
            }
        }
        return gatewayTrue;
    }

    /**
     * Method to get PTR(t)'s limit on slots or TestValue value of BHoneywellComponent.
     * @param comp - BHoneywell Component whose slot's MaxLimit needs to be fetched.
     * @param slotName - slot name
     * @return max of slot
     */
    public static Double getMaxValueOfProperty (BHoneywellComponent comp, String slotName) {
        BFacets props = comp.getSlotFacets (comp.getSlot (slotName));
        // null means no limit: either there is no max facet, or it is "NA" in any letter case.
        if (props.get ("max") == null) {
            return null;
        }
        String maxLimit = props.get ("max").toString ();
        if (maxLimit.compareToIgnoreCase ("NA") == 0) {
            return null;
        }
        Double max;
        // A limit that starts with "PTR" refers to another slot and is resolved through
        // getCurrentValueOfPTR. Any other text must parse as a double.
        if (maxLimit.startsWith ("PTR")) {
            max = new Double (getCurrentValueOfPTR (comp, maxLimit, MAXIMUM));
        } else {
            max = new Double (Double.parseDouble (maxLimit));
        }

        return max;
    }

    /**
     * Method to get PTR(t)'s limit on slots or TestValue value of BHoneywellComponent.
     * @param comp - BHoneywell Component whose slot's MinLimit needs to be fetched.
     * @param slotName - slot name
     * @return min of slot
     */
    public static Double getMinValueOfProperty (BHoneywellComponent comp, String slotName) {
        BFacets props = comp.getSlotFacets (comp.getSlot (slotName));
        // Same rules as the max lookup: a missing facet or "NA" gives null.
        if (props.get ("min") == null) {
            return null;
        }
        String minLimit = props.get ("min").toString ();
        if (minLimit.compareToIgnoreCase ("NA") == 0) {
            return null;
        }

        Double min;
        // A "PTR" limit is resolved from the referenced slot. Any other text must parse as a
        // double.
        if (minLimit.startsWith ("PTR")) {
            min = new Double (getCurrentValueOfPTR (comp, minLimit, MINIMUM));
        } else {
            min = new Double (Double.parseDouble (minLimit));
        }

        return min;
    }

    /**
     * Method to calculate actual limit at PTR(t), when no min/max defined in PTR.
     * @param component BHoneywellComponent
     * @param ss PTR slot name for e.g "PTR Offset Min"
     * @param minORmax MINIMUM/MAXIMUM
     * @return calculated min/max value
     */
    private static final double getCurrentValueOfPTR (BHoneywellComponent component, String ss, int minORmax) {
        boolean flag = false;
        // This drops the four-character "PTR " prefix, so "PTR Offset Min" looks up the slot
        // "Offset Min".
        ss = ss.substring (4);
        // When the referenced slot is not marked userDefined2, its facet limit is returned.
        // Otherwise its current value is returned.
        if (!Flags.isUserDefined2 (component, component.getSlot (ss))) {
            flag = true;
        }
        Slot[] slots = component.getSlotsArray ();
        double valueOfSlot = 0d;
        for (int j = 0; j < slots.length; j++) {
            String propName = slots[j].getName ();
            // Only slots that carry both min and max facets are considered. Every such slot is
            // read as a BStatusNumeric before its name is compared.
            if (((slots[j].getFacets () != null) && ((slots[j].getFacets ().get ("min") != null) && (slots[j].getFacets ().get ("max") != null)))) {
                String minLimit = slots[j].getFacets ().get ("min").toString ();
                String maxLimit = slots[j].getFacets ().get ("max").toString ();
                valueOfSlot = ((BStatusNumeric)component.get (slots[j].getName ())).getValue ();
                if (propName.equalsIgnoreCase (ss)) {
                    if (flag && (minORmax == MINIMUM)) {
                        return Double.parseDouble (minLimit);
                    } else if (flag && (minORmax == MAXIMUM)) {
                        return Double.parseDouble (maxLimit);
                    } else {
                        return valueOfSlot;
                    }
                }
            }
        }
        // 0 is returned when no slot with both facets matches the name.
        return 0d;
    }

    /**
     * This method sets the precision value
     * @param value
     * @param precision
     * @return formated value
     */
    public static double setPrecision (double value, int precision) {
        // Values outside float range are skipped as well as NaN and infinities: 1e40 is a finite
        // double, but it becomes infinite when cast to float, so it is returned unchanged.
        if (!Double.isInfinite (value) && !Double.isNaN (value) && !Float.isInfinite ((float)value) && !Float.isNaN ((float)value))//NaN and infinite values are returned unchanged
        {
            // At least one integer digit and one fraction digit are always kept, and at most
            // precision fraction digits. For example, 3.14159 with precision 2 formats to "3.14",
            // and 0.5 formats to "0.5", not ".5".
            int minIntegerDigits = 1;
            int minFractionDigits = 1;
            DecimalFormat twoFractionDigits = new DecimalFormat ("####.00");
            twoFractionDigits.setMaximumFractionDigits (precision);
            twoFractionDigits.setMinimumFractionDigits (minFractionDigits);
            twoFractionDigits.setMinimumIntegerDigits (minIntegerDigits);
            return Double.parseDouble (twoFractionDigits.format (value));
        }

        return value;
    }

    /**
     * This method round value upto particular no of decimal places specified in precision.
     * @param value
     * @param precision
     * @param roundDir             BigDecimal rounding mode:-
     *                             //public static final int ROUND_UP = 0;
     *                             //public static final int ROUND_DOWN = 1;
     *                             //public static final int ROUND_CEILING = 2;
     *                             //public static final int ROUND_FLOOR = 3;
     *                             //public static final int ROUND_HALF_UP = 4;
     *                             //public static final int ROUND_HALF_DOWN = 5;
     *                             //public static final int ROUND_HALF_EVEN = 6;
     *                             //public static final int ROUND_UNNECESSARY = 7;
     * @return formated value
     */
    public static double setPrecisionAndRoundOff (double value, int precision, int roundDir) {
        // The same range check as setPrecision applies here, so anything that is not a finite
        // float passes through without rounding.
        if (!Double.isInfinite (value) && !Double.isNaN (value) && !Float.isInfinite ((float)value) && !Float.isNaN ((float)value)) {
            //For negative values ROUND_UP becomes ROUND_DOWN and ROUND_DOWN becomes ROUND_UP.
            if ((value < 0) && (roundDir == BigDecimal.ROUND_UP)) {
                roundDir = BigDecimal.ROUND_DOWN;
            } else if ((value < 0) && (roundDir == BigDecimal.ROUND_DOWN)) {
                roundDir = BigDecimal.ROUND_UP;
            }
            // new BigDecimal(double) keeps the exact binary value of the double. Dividing by 1 at
            // scale precision is what applies the rounding mode.
            BigDecimal totalAmtBD = new BigDecimal (value);
            totalAmtBD = totalAmtBD.divide (new BigDecimal (1), precision, roundDir);
            return totalAmtBD.doubleValue ();
        }
        return value;
    }

    public static int getPrecision (double value) {
        String doubleVal = Double.toString (value);
        int x = doubleVal.indexOf (".");
        String resultString = doubleVal;
        int precisionVal = 0;
        int len = doubleVal.length ();

        try {
            // Double.toString always has a '.' for finite values, so this branch is only a guard.
            if (-1 == x) {
                return 0;
            } else {
                resultString = resultString.substring (x + 1);
                // Each pass moves one character right and counts it, until the rest of the
                // fraction parses to zero or the end is reached. For 1.25 the rest goes "25" then
                // "5", giving 2. For 1.0 the fraction "0" is already zero, giving 0.
                while ((0 != Double.parseDouble (resultString)) && ((x + 1) < len)) {
                    resultString = doubleVal;
                    resultString = resultString.substring (x + 1);
                    x += 1;
                    precisionVal += 1;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace ();
        }

        return precisionVal;
    }

    /**
     * Method to remove flag from the slot.
     * @param comp - BComponent on which slot's flag to be removed
     * @param slot - slot of a component
     * @param flag - flag number
     */
    public static void removeFlagFromSlot (BComponent comp, Slot slot, int flag) {
        // The flag's encoded form is located in the slot's flag string, and exactly one character
        // at that position is removed. So the flag is expected to encode to a single character.
        String searchStr = Flags.encodeToString (flag);
        String flagStr = Flags.encodeToString (comp.getFlags (slot));
        int indexof = flagStr.indexOf (searchStr);
        // Nothing changes when the slot does not carry the flag.
        if (indexof == -1) {
            return;
        }
        String newFlags = "";
        // This removes the character in the middle of the string. The else branch handles the flag
        // being the last character.
        if (flagStr.length () > (indexof + 1)) {
            newFlags = flagStr.substring (0, indexof) + flagStr.substring (indexof + 1);
        } else {
            newFlags = flagStr.substring (0, indexof);
        }

        comp.setFlags (slot, Flags.decodeFromString (newFlags));
    }

    public static Slot[] getOutSlots (BComponent comp) {
        if (class$javax$baja$sys$Slot == null) {
            class$javax$baja$sys$Slot = class_("[Ljavax.baja.sys.Slot;", false);
        }
        Array slotArray = new Array(class$javax$baja$sys$Slot);
        if (comp != null) {
            // Input points expose only their "out" slot.
            if (comp instanceof BInputPoint) {
                slotArray.add (comp.getSlot ("out"));
            } else {
                Slot[] slots = comp.getSlotsArray ();
                if (slots != null) {
                    for (int k = 0; k < slots.length; k++) {
                        int pt = -2;
                        if (slots[k].getFacets () != null) {
                            // A slot whose facets lack PropType keeps the -2 sentinel, so it is
                            // never selected. Only PropType 4, 5, 6 or -1 counts as an out slot,
                            // and a non-numeric PropType throws.
                            String ptStr = slots[k].getFacets ().gets ("PropType", null);
                            if (ptStr != null) {
                                pt = Integer.parseInt (ptStr);
                            }

                            if ((pt == 4) || (pt == 5) || (pt == 6) || (pt == -1)) {
                                slotArray.add (slots[k]);
                            }
                        }
                    }
                }
            }
        }

        return (Slot[]) slotArray.trim();
    }

    public static int getStartedFlagStatusOnParent (BIMacro macro) {

        // 1 means the parent carries SkipStartedProcessing, and 2 means it does not or there is no
        // parent.
        if (((((BComponent)macro).getParent () != null) && (((BComponent)((BComponent)macro).getParent ()).get ("SkipStartedProcessing") != null))) {

            return 1;
        }
        return 2;
    }

    /**
     * This method return flag value depends upon Satrted and stoipped flag are set or nit of macro and parent container
     * @param macro
     * @return  1 means only started flag will be executed for start outputs
     * 2 means only start block stuff will be executed i.e initialization and input
     * 3 means both will be not be executed for Start outputs
     * 4 means both will be executed for Start outputs
     */
    public static int getStartedFlagStatus (BIMacro macro) {

        int parentFlag = 0;
        int macroFlag = 0;

        // The root macro is checked first and takes precedence. When the macro has no macro
        // parent, it is its own root, so its own flag gives 1.
        if (((BComponent)getRootMacroItem (macro)).get ("SkipStartedProcessing") != null) {

            parentFlag = 1;
        }
        if (((BComponent)macro).get ("SkipStartedProcessing") != null) {
            macroFlag = 1;
        }

        // Because a set root flag returns here, the combined case below cannot be reached.
        if (parentFlag != 0) {
            return 1;
        }
        if ((macroFlag != 0) && (parentFlag == 0)) {
            return 2;
        }
        if ((macroFlag != 0) && (parentFlag != 0)) {
            return 3;
        }
        if ((macroFlag == 0) && (parentFlag == 0)) {
            return 4;
        }
        return -1;
    }

    /**
     * This method return flag value depends upon Satrted and stoipped flag are set or nit of macro and parent container
     * @param macro
     * @return  1 means only started flag will be executed for OnStop Inputs
     * 2 means only skip the block compute i.e output will not get not be copied from macro to container
     * 3 means both will not be copied from macro to container
     * 4 means both will be copied from macro to container
     */
    public static int getStoppedFlagStatus (BIMacro macro) {

        int parentFlag = 0;
        int macroFlag = 0;
        // Same precedence as getStartedFlagStatus: a set root flag returns 1 before the macro's
        // own flag is considered.
        if (((BComponent)getRootMacroItem (macro)).get ("SkipStoppedProcessing") != null) {

            parentFlag = 1;
        }
        if (((BComponent)macro).get ("SkipStoppedProcessing") != null) {
            macroFlag = 1;
        }

        if (parentFlag != 0) {
            return 1;
        }
        if ((macroFlag != 0) && (parentFlag == 0)) {
            return 2;
        }
        if ((macroFlag != 0) && (parentFlag != 0)) {
            return 3;
        }
        if ((macroFlag == 0) && (parentFlag == 0)) {
            return 4;
        }
        return -1;
    }

    /**
     * Sets the validation status on the root library item of the given macro component
     * @param macro
     * @param flag
     */
    public static void setValidationStatusFlag (BIMacro macro, int flag) {

        if (macro == null) {
            return;
        }

        // The macro must also be a library item, because the cast is unchecked. Only roots
        // implementing ISpyderValidate receive the status.
        BILibItem rootMacroItem = getRootLibItem ((BILibItem)macro);
        if ((rootMacroItem != null) && (rootMacroItem instanceof ISpyderValidate)) {
            ((ISpyderValidate)rootMacroItem).setValidateStatus (flag);
        }

    }

    /**
     * Sets the validation status on the given item
     * @param libItem
     * @param flag
     */
    public static void setValidationStatusFlag (ISpyderValidate libItem, int flag) {

        if (libItem == null) {
            return;
        }

        libItem.setValidateStatus (flag);

    }

    public static BIFile getConfigFilePath (final BWbShell objBWbShell) {
        try {
            BWbProfile profile = objBWbShell.getProfile ();
            // Under a web profile the file is resolved relative to the nav root. Otherwise it
            // lives in the local baja home.
            if (profile instanceof BIWebProfile) {
                BOrd navRootOrd = profile.getNavRootOrd ();
                BIFile iFile = (BIFile)BOrd.make (navRootOrd.toString () + "|file:^spyder.config").get ();
                return iFile;
            } else {
                String bajaHome = Sys.getBajaHome ().toString ();
                bajaHome = bajaHome.replace ('\\', '/');
                BIFile bIFile = (BIFile)BOrd.make ("local:|file:/" + bajaHome).get ();
                // This makes sure spyder.config exists before it is resolved, so a first run gets
                // an empty file instead of a failure.
                bIFile.getFileSpace ().makeFile (new FilePath ("/" + bajaHome + "/spyder.config"));
                BIFile iFile = (BIFile)BOrd.make ("local:|file:/" + bajaHome + "/spyder.config").get ();
                return iFile;
            }
        } catch (Exception th) {
            th.printStackTrace ();
            return null;
        }
    }

    /**
     * Returns the config tool version from spyder.config file
     *
     * @param objBWbShell
     * @return
     * @throws Exception
     */
    public static String getConfigToolVersion (final BWbShell objBWbShell) throws Exception {
        final BIFile fileConfig = getConfigFilePath (objBWbShell);
        if (fileConfig == null) {
            // Parsing needs a resolved file. Without one the caller gets "NotFound".
            throw new Exception ("NotFound");
        } else {
            final XParser parser = XParser.make (fileConfig.getInputStream ());
            final XElem docElement = parser.parse ();
            if (docElement == null) {
                throw new Exception ("FileNotInXMLFormat");
            } else {
                XElem xElemConfigTool = docElement.elem ("toolVersion");
                if (xElemConfigTool == null) {
                    return "";
                } else {
                    return xElemConfigTool.get ("v");
                }
            }
        }
    }

    /**
     * Returns value tag from spyder.config file for the specified key
     *
     * @param key
     * @param objBWbShell
     * @return
     * @throws Exception
     */
    public static String getConfigValue (String key, final BWbShell objBWbShell) throws Exception {
        try{
        final BIFile fileConfig = getConfigFilePath (objBWbShell);
        if (fileConfig == null) {
            throw new Exception ("NotFound");
        } else {

            XElem docElement = null;
            try {
                docElement = XParser.make (fileConfig.getInputStream ()).parse ();
            } catch (Exception e) {
                throw new Exception ("FileNotInXMLFormat");
            }

            if (docElement == null) {
                throw new Exception ("FileNotInXMLFormat");
            } else {
                final XElem xElemTool = docElement.elem (key);
                if (xElemTool == null) {
                    // A missing key yields null, while getConfigToolVersion yields "" for its
                    // missing element.
                    return null;
                } else {
                    String value = xElemTool.get ("v");

                    BWbProfile profile = objBWbShell.getProfile ();
                    if (profile instanceof BIWebProfile) {

                        // The prefix is swapped for the station's nav root under a web profile.
                        // The 11 cut characters are the length of "local:|fox:", so the prefix is
                        // expected at the start of the value.
                        if ((value.indexOf ("local:|fox:")) != -1) {
                            final String navRootOrd = profile.getNavRootOrd ().toString ();
                            final String subStr = value.substring (11);
                            value = navRootOrd + subStr;
                        }
                    }

                    return value;
                }
            }
        }}catch (Exception e) {
            throw new Exception ("UnknownError");
        }
    }
}
