/*
 * Holds one error-table row as five public strings; the shared columnHeaders value matches that
 * field count.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

public class ErrorDetails {
    // number of columns
    public static int columnHeaders = 5;

    public String name;
    public String slothOrdPath;
    public String errorType;
    public String errorDescription;
    public String status;
}
