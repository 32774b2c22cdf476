/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** Kind of a fiscal operation: the receipt's calculation sign. */
public enum TransactionType {
    INCOMING, INCOMING_REFUND, INCOMING_REVERSAL, EXPENSE, EXPENSE_REFUND
}
