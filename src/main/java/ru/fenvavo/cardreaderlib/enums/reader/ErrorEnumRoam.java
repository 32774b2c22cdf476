/*
 * Lists the Roam reader's error outcomes, each pairing a user-facing Russian message with a
 * numeric string code, and translates them into the shared AllReaderError values. Lookups by code
 * or by message scan values() in declaration order and finish in convertToAllReaderEnum, falling
 * back to UNKNOWN when nothing matches. Each constant also carries a mutable free-text slot for
 * another reader's error message, while the host-error members of the interface keep nothing here.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumRoam implements ErrorEnumInterface {

    PAN_EQULSE("", "0"),
    ERROR_EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"),
    ERROR_EMV_PIN_CANCEL_SECOND("Ошибка : Операция отменена оператором\n", "2"),
    ERROR_NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "3"),
    ERROR_RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"),
    ERROR_RETURNED_BY_TIMEOUT_SECOND("Ошибка : Транзакция отменена по timeout \n", "5"),
    ERROR_TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6"),
    ERROR_CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    ERROR_PUBLIC_KEY_LOADING("Ошибка инициализации устройства (ключи RSA)\n", "8"),
    ERROR_AIDS_LOADING("Ошибка инициализации устройства (ключи AIDS)\n", "9"),
    ERROR_BATTERY_TOO_LOW("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n", "10"),
    ERROR_SWIPED_READ_FAILURE("", "11"),
    /**
     * Shares code "11" with ERROR_SWIPED_READ_FAILURE, so the result of a code lookup depends on
     * whether that scan stops at the first match or runs to the last.
     */
    ERROR_TIME_OUT("Превышено время ожидания соединения с терминалом.\n" + "", "11"),
    ERROR_PIN_BY_PASS("", "12"),
    DUPLICATE_AID("", "13"),
    DECLINE_TRANSACTION("", "14"),
    DECLINE_TRANSACTION_AND_REVERSAL("", "15"),
    UNKNOWN("", "99");

    /**
     * Fixed label that getInformationReader returns for every constant.
     */
    private String informationReader = "Roam";
    /**
     * Set through setOtherErrorReaderDescription; since each enum constant is a single JVM-wide
     * instance, a stored value is seen by every holder of that constant until it is overwritten.
     */
    private String otherReaderError;
    private String description;

    private String code;

    ErrorEnumRoam(String description, String code) {
        this.description = description;
        this.code = code;
    }

    /**
     * Static form of getDescription; a null argument throws NullPointerException.
     */
    public static String getDescription(ErrorEnumRoam code) {
        return code.description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Scans every constant without stopping, so the last match wins: code "11" yields
     * ERROR_TIME_OUT's timeout message. A null or unknown code returns null.
     */
    @Override
    public String getDescriptionByCode(String code) {
        String descriptionString = null;
        for (ErrorEnumRoam e : ErrorEnumRoam.values()) {
            if (e.code.equals(code)) {
                descriptionString = e.description;
            }
        }
        return descriptionString;
    }

    /**
     * Takes the first constant whose message equals the argument; ERROR_EMV_PIN_CANCEL and its
     * SECOND twin share a message, but both convert to EMV_PIN_CANCEL. Null or no match gives
     * UNKNOWN's conversion.
     */
    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ErrorEnumRoam result = ErrorEnumRoam.UNKNOWN;
        if (description != null) {
            for (ErrorEnumRoam e : ErrorEnumRoam.values()) {
                if (e.description.equals(description)) {
                    result = e;
                    break;
                }
            }
        }
        return result.convertToAllReaderEnum();
    }

    /**
     * Stops at the first match, so "11" resolves to ERROR_SWIPED_READ_FAILURE and then
     * SWIPED_READ_FAILURE, unlike getDescriptionByCode. Null or unknown codes give
     * AllReaderError.UNKNOWN.
     */
    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        ErrorEnumRoam result = ErrorEnumRoam.UNKNOWN;
        if (code != null) {
            for (ErrorEnumRoam e : ErrorEnumRoam.values()) {
                if (e.code.equals(code)) {
                    result = e;
                    break;
                }
            }
        }
        return result.convertToAllReaderEnum();
    }

    @Override
    public String getInformationReader() {
        return informationReader;
    }

    /**
     * This and the other host getters return null, and the host setters discard their argument.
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
    public String getHostReaderErrorDescription() {
        return null;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherReaderError;
    }

    /**
     * Collapses paired variants onto one common value; DECLINE_TRANSACTION,
     * DECLINE_TRANSACTION_AND_REVERSAL and UNKNOWN have no case and stay AllReaderError.UNKNOWN.
     */
    public AllReaderError convertToAllReaderEnum() {
        AllReaderError commonEnum = AllReaderError.UNKNOWN;

        switch (this) {
            case PAN_EQULSE:
                commonEnum = AllReaderError.PAN_EQULSE;
                break;
            case ERROR_EMV_PIN_CANCEL:
            case ERROR_EMV_PIN_CANCEL_SECOND:
                commonEnum = AllReaderError.EMV_PIN_CANCEL;
                break;
            case ERROR_NOT_ACCEPTED:
                commonEnum = AllReaderError.NOT_ACCEPTED;
                break;
            case ERROR_RETURNED_BY_TIMEOUT:
            case ERROR_RETURNED_BY_TIMEOUT_SECOND:
                commonEnum = AllReaderError.RETURNED_BY_TIMEOUT;
                break;
            case ERROR_TPK_ACCESS:
                commonEnum = AllReaderError.TPK_ACCESS;
                break;
            case ERROR_CHIP_ACCESS:
                commonEnum = AllReaderError.CHIP_ACCESS;
                break;
            case ERROR_PUBLIC_KEY_LOADING:
                commonEnum = AllReaderError.PUBLIC_KEY_LOADING;
                break;
            case ERROR_AIDS_LOADING:
                commonEnum = AllReaderError.AIDS_LOADING;
                break;
            case ERROR_BATTERY_TOO_LOW:
                commonEnum = AllReaderError.BATTERY_TOO_LOW;
                break;
            case ERROR_TIME_OUT:
                commonEnum = AllReaderError.TIME_OUT;
                break;
            case ERROR_SWIPED_READ_FAILURE:
                commonEnum = AllReaderError.SWIPED_READ_FAILURE;
                break;
            case ERROR_PIN_BY_PASS:
                commonEnum = AllReaderError.ERROR_PIN_BY_PASS;
                break;
            case DUPLICATE_AID:
                commonEnum = AllReaderError.DUPLICATE_AID;
                break;
        }
        return commonEnum;
    }
}
