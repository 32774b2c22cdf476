/*
 * A single callback announcing that a Z report was requested.
 */
package ru.fenvavo.mpos.library.external;

public interface PrinterShiftCallbackHandler {
    void onRequestedReportZ();
}
