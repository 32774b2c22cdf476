/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper.enums;

public enum PrinterOperationType {
    PAYMENT, REFUND, REVERSAL
}
