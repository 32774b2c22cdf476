/*
 * Lists the SoftPay reader's failures, each with a negative numeric string code and an English
 * message, and maps them onto the shared AllReaderError values. Code and message lookups scan
 * values() and pass the match, or UNKNOWN, through convertToAllReaderError, while getByCode
 * returns the constant itself. Like the Roam enum it stores only a free-text other-reader message;
 * its host-error members return null or do nothing.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumSoftPay implements ErrorEnumInterface {

    INITIALIZATION("-1", "Initialization error"),
    NFC_ERROR("-2", "NFC error"),
    LOAD_AID_ERROR("-3", "Load AIDs error"),
    LOAD_AID_ABSENT_ERROR("-4", "Load AIDs is absent error"),
    LOAD_INCORRECT_AID_ERROR("-5", "Load AIDs is incorrect error"),
    CLEAR_AIDS("-6", "Clear AIDs error"),
    LOAD_PUBLIC_KEYS("-7", "Load public keys error"),
    LOAD_PUBLIC_KEYS_ABSENT_ERROR("-8", "Load public keys is absent error"),
    LOAD_INCORRECT_PUBLIC_KEY_ERROR("-9", "Load public keys is incorrect error"),
    CLEAR_PUBLIC_KEYS("-10", "Clear public keys error"),
    GET_DEVICE_INFO("-11", "Get device info error"),
    STOP_READER("-12", "Stop reader error"),
    WRITE_TERMINAL_KEY_ERROR("-13", "Write terminal key error"),
    GET_TLV("-14", "Get TLV error"),
    READ_CARD("-15", "Read card error"),
    READ_CARD_APPLICATION_END_ERROR("-16", "Read card application end error"),
    READ_CARD_CANCEL_ERROR("-17", "Read card cancel error"),
    READ_CARD_DECLINE_ERROR("-18", "Read card decline error"),
    START_TRANSACTION_ERROR("-19", "Start transaction error"),
    COMPLETE_TRANSACTION("-20", "Complete transaction error"),
    UNKNOWN("-999", "Unknown");

    /**
     * Written by setOtherErrorReaderDescription and shared by every user of the same constant,
     * because each enum constant exists once.
     */
    private String otherReaderError;

    private String errorCode;
    private String description;
    private String readerInformation = "SoftPay";

    /**
     * Argument order is code then message, the reverse of ErrorEnumRoam's constructor.
     */
    ErrorEnumSoftPay(String errorCode, String description) {
        this.description = description;
        this.errorCode = errorCode;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCode;
    }


    /**
     * Returns the message of the first constant with a matching code, e.g. "-3" gives "Load AIDs
     * error"; null or unmatched codes return null rather than UNKNOWN's text.
     */
    @Override
    public String getDescriptionByCode(String code) {
        if (code != null) {
            for (ErrorEnumSoftPay error : ErrorEnumSoftPay.values()) {
                if (error.getCode().equals(code)) {
                    return error.description;
                }
            }
        }
        return null;
    }

    /**
     * Keeps scanning after a match, so the last equal message would win; every message here is
     * distinct, so at most one constant matches.
     */
    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ErrorEnumSoftPay result = ErrorEnumSoftPay.UNKNOWN;
        if (description != null) {
            for (ErrorEnumSoftPay et : ErrorEnumSoftPay.values()) {
                if (et.description.equals(description)) {
                    result = et;
                }
            }
        }
        return result.convertToAllReaderError();
    }

    /**
     * Same scan by code; e.g. "-17" selects READ_CARD_CANCEL_ERROR and yields CHIP_ACCESS, while
     * null or "-42" stays UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        ErrorEnumSoftPay result = ErrorEnumSoftPay.UNKNOWN;
        if (code != null) {
            for (ErrorEnumSoftPay et : ErrorEnumSoftPay.values()) {
                if (et.getCode().equals(code)) {
                    result = et;
                }
            }
        }
        return result.convertToAllReaderError();
    }

    /**
     * Returns the enum constant instead of the common value; a null code matches nothing and gives
     * UNKNOWN without throwing, because it is only passed as the argument to equals.
     */
    public static ErrorEnumSoftPay getByCode(String code) {
        for (ErrorEnumSoftPay error : ErrorEnumSoftPay.values()) {
            if (error.getCode().equals(code)) {
                return error;
            }
        }
        return ErrorEnumSoftPay.UNKNOWN;
    }

    @Override
    public String getInformationReader() {
        return readerInformation;
    }

    /**
     * This and the other host getters return null, and the host setters ignore their input.
     */
    @Override
    public String getFinalDescriptionError() {
        return null;
    }

    @Override
    public void setHostReaderErrorDescription(String description) {

    }

    @Override
    public void setOtherErrorReaderDescription(String description) {
        otherReaderError = description;
    }

    @Override
    public String getCodeHostReaderError() {
        return null;
    }

    @Override
    public void setHostError(String code) {

    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherReaderError;
    }

    @Override
    public String getHostReaderErrorDescription() {
        return null;
    }

    public AllReaderError convertToAllReaderError() {
        return convertToAllReaderError(this);
    }

    /**
     * Only AID, terminal key, public key and card-read failures have a common counterpart;
     * initialization, NFC, device info, reader stop, TLV and transaction errors, plus UNKNOWN,
     * fall to AllReaderError.UNKNOWN.
     */
    private static AllReaderError convertToAllReaderError(ErrorEnumSoftPay e) {
        switch (e) {
            case LOAD_AID_ERROR:
            case LOAD_INCORRECT_AID_ERROR:
            case LOAD_AID_ABSENT_ERROR:
            case CLEAR_AIDS:
                return AllReaderError.AIDS_LOADING;
            case WRITE_TERMINAL_KEY_ERROR:
                return AllReaderError.TPK_ACCESS;
            case LOAD_PUBLIC_KEYS:
            case LOAD_INCORRECT_PUBLIC_KEY_ERROR:
            case LOAD_PUBLIC_KEYS_ABSENT_ERROR:
            case CLEAR_PUBLIC_KEYS:
                return AllReaderError.PUBLIC_KEY_LOADING;
            case READ_CARD:
            case READ_CARD_CANCEL_ERROR:
            case READ_CARD_DECLINE_ERROR:
            case READ_CARD_APPLICATION_END_ERROR:
                return AllReaderError.CHIP_ACCESS;
            default:
                return AllReaderError.UNKNOWN;
        }
    }
}
