/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Says whether a discount amount is absolute or a percentage.
 */
public enum DiscountType {

    Currency,
    Percent
}
