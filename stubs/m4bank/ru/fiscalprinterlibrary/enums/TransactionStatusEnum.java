/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

public enum TransactionStatusEnum {

    APPROVED(0),
    REFUSED(1);

    private int codeType;

    TransactionStatusEnum(int codeType) {
        this.codeType = codeType;
    }
}
