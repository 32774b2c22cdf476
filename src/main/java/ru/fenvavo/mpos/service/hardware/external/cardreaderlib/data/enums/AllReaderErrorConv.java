/*
 * Maps reader error conditions to string codes and, for a few of them, to Russian operator
 * messages, and converts between codes, descriptions and constants. Every lookup scans values() in
 * declaration order, so the first matching constant wins. Each constant also carries mutable
 * fields for a host or other reader error, which are filled through setters and read back by
 * getFinalDescriptionError. A constant exists once per process, so a value set anywhere stays
 * visible to every holder of that constant until it is overwritten.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum AllReaderErrorConv {
    PAN_EQULSE("", "0"),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1"),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2"),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4"),
    TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6"),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7"),
    PUBLIC_KEY_LOADING("Ошибка инициализации устройства (ключи RSA)\n", "8"),
    AIDS_LOADING("Ошибка инициализации устройства (ключи AIDS)\n", "9"),
    BATTERY_TOO_LOW("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n", "10"),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11"),

    GENERAL_FAILURE("", "12"),
    APPLICATION_SELECTION_FAILURE("", "13"),
    INITIATE_APPLICATION_PROCESSING_FAILURE("", "14"),
    READ_APPLICATION_DATA_FAILURE("", "15"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16"),
    PROCESS_RESTRICTIONS_FAILURE("", "17"),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19"),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20"),
    CARD_ACTION_ANALYSIS_FAILURE("", "21"),
    COMPLETION_FAILURE("", "22"),
    TRANSACTION_TERMINATED("", "23"),
    NO_ANSWER_TO_RESET("", "24"),
    SWIPED_READ_FAILURE("", "25"),
    CARD_REMOVED("", "26"),
    USER_CANCELLED("", "27"),
    NO_SUPPORTED_APPLICATIONS("", "28"),
    CARD_BLOCKED("", "29"),
    CHIP_READ_FAILURE("", "30"),
    USER_TIME_OUT("", "31"),
    DUKPT_KEY_FAILURE("", "32"),
    MKSK_KEY_FAILURE("", "33"),
    NOT_ALLOWED("", "34"),
    EXP_DATE("","35"),
    MANDATORY_CHIP("","36"),
    ACCEPT_CHIP_CARD("","37"),
    ERROR_PIN_BY_PASS("", "38"), //Ошибка ввода пина при bypass
    FIRMWARE_UPLOAD_ABORTED("", "39"),
    DUPLICATE_AID("", "40"),
    DOWLOAD_ERROR("Ошибка загрузки файла прошивки\n", "41"),
    UNKNOWN("", "99");

    /**
     * The message text for the constant; it is empty for most constants, including UNKNOWN.
     */
    private String description;
    private String errorCodeString;
    private String informationReader = "Общий Enum";
    /**
     * These host-side fields start as null and are filled only by the setters below, and nothing
     * here resets them.
     */
    private String codeHostReaderError;
    private String otherErrorReaderDescription;
    private String descriptionHostReader;

    AllReaderErrorConv(String description, String errorCodeString) {
        this.description = description;
        this.errorCodeString = errorCodeString;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return errorCodeString;
    }

    /**
     * Returns the description of the constant whose code equals the argument, or null when none
     * does; for example "7" gives the chip read message, while "3" or null gives null.
     */
    public String getDescriptionByCode(String code) {
        for (AllReaderErrorConv allReaderError : AllReaderErrorConv.values()) {
            if (allReaderError.getCode().equals(code)) return allReaderError.getDescription();
        }
        return null;
    }

    /**
     * Many constants share an empty description, so passing "" returns PAN_EQULSE, the first in
     * declaration order; null or unmatched text returns UNKNOWN.
     */
    public AllReaderErrorConv getCommonEnumByDescription(String description) {
        for (AllReaderErrorConv allReaderError : AllReaderErrorConv.values()) {
            if (allReaderError.getDescription().equals(description)) return allReaderError;
        }
        return AllReaderErrorConv.UNKNOWN;
    }

    /**
     * The argument holds a code, not a description. Codes are unique, so "41" yields
     * DOWLOAD_ERROR, while gaps such as "3" or "5" fall through to UNKNOWN.
     */
    public AllReaderErrorConv getCommonEnumByCode(String description) {
        if(description == null){
            return AllReaderErrorConv.UNKNOWN;
        }
        for (AllReaderErrorConv allReaderError : AllReaderErrorConv.values()) {
            if (allReaderError.getCode().equals(description)) return allReaderError;
        }
        return AllReaderErrorConv.UNKNOWN;
    }

    public String getInformationReader() {
        return informationReader;
    }

    public String getCodeHostReaderError() {
        return codeHostReaderError;
    }

    public void setHostError(String errorCodeHostReader) {
        this.codeHostReaderError = errorCodeHostReader;
    }

    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription;
    }

    /**
     * Any constant other than UNKNOWN returns its fixed description, even when that is empty and
     * host text has been set. Only UNKNOWN falls back to the host reader description, then the
     * other description, then "".
     */
    public String getFinalDescriptionError() {
        String finalDescription = "";

        if (!name().equals(AllReaderErrorConv.UNKNOWN.name())) {
            finalDescription = getDescription();
        } else if (getHostReaderErrorDescription() != null) {
            finalDescription = getHostReaderErrorDescription();
        } else if (getOtherErrorReaderDescription() != null) {
            finalDescription = getOtherErrorReaderDescription();
        }
        return finalDescription;
    }

    public String getHostReaderErrorDescription() {
        return descriptionHostReader;
    }

    public void setHostReaderErrorDescription(String descriptionHostReaderError) {
        this.descriptionHostReader = descriptionHostReaderError;
    }

    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription = otherErrorReaderDescription;
    }

}
