/*
 * Lists the operation kinds that fiscal states record alongside pending operation data.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

public enum UmkaOperation {
    Introduction,
    Payout,
    XReport,
    ZReport,
    OpenCycle,
    CloseCycle,
    Fiscal,
    Repeat,
    RepeatLast,
    Status,
    Correction
}
