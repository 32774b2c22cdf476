/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.data;


/**
 * Тип коррекции: 0 – самостоятельно, 1 – по предписанию
 */
public enum CorrectionType {
    /**
     * Code 0 means a self-initiated correction and code 1 one made by prescription.
     */
    INDEPENDENTLY(0),
    PRESCRIBED(1);

    private int code;

    CorrectionType(int code) {
        this.code = code;
    }
}
