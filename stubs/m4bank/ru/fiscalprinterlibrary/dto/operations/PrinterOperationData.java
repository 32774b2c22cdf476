/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

/**
 * Common base type for all printer operation payloads. It declares no members, so it serves only
 * to group them under one type.
 */
public abstract class PrinterOperationData {
}
