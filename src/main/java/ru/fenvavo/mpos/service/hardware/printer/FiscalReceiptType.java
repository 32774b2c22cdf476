/*
 * Distinguishes the last formed fiscal receipt from the last successful one.
 */
package ru.fenvavo.mpos.service.hardware.printer;

public enum
FiscalReceiptType {
    LAST_FORMED_FISCAL_RECEIPT,
    LAST_SUCCESSFUL_FISCAL_RECEIPT
}
