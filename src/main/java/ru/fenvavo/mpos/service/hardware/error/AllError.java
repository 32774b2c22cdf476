/*
 * Maps card-reader, server, host and authorization failures onto enum constants, each carrying a
 * message, a string code and a fixed group, and lets callers attach extra details to them. The
 * static factories and convertByErrorHandler pick a constant, write the caller's descriptions and
 * codes into its fields, and return it as an ErrorHandler. getFinalDescription and getResultCode
 * then read those fields back. Every constant is one shared instance, so whatever one call writes
 * stays visible to every later holder of that constant until another call overwrites it. The group
 * that getFinalDescription switches on is the one passed to the constructor, while setErrorGroup
 * only adds to a separate set.
 */
package ru.fenvavo.mpos.service.hardware.error;

import java.util.HashSet;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public enum AllError implements ErrorHandler {
    /**
     * Codes are not unique across constants: "22" belongs to OLD_VERSION and
     * ALIPAY_REVERSAL_LAST_OPERATION, "39" to COMPLETION_FAILURE and FIRMWARE_UPLOAD_ABORTED, and
     * "99999999" to HOST_ERROR and NETWORK_CONNECTION_ERROR. A lookup by code therefore returns
     * whichever of a pair is declared first.
     */
    PAN_EQULSE("", "0", ErrorGroup.READER),
    EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n", "1", ErrorGroup.READER),
    NOT_ACCEPTED("Ошибка  + (Not Accepted)\n", "2", ErrorGroup.READER),
    RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n", "4", ErrorGroup.READER),
    TPK_ACCESS("Ошибка загрузки данных на устройство.\n", "6", ErrorGroup.READER),
    CHIP_ACCESS("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n", "7", ErrorGroup.READER),
    PUBLIC_KEY_LOADING("Ошибка инициализации устройства (ключи RSA)\n", "8", ErrorGroup.READER),
    AIDS_LOADING("Ошибка инициализации устройства (ключи AIDS)\n", "9", ErrorGroup.READER),
    BATTERY_TOO_LOW("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n", "10", ErrorGroup.READER),
    TIME_OUT("Превышено время ожидания соединения с терминалом.\n", "11", ErrorGroup.READER),
    GENERAL_FAILURE("", "12", ErrorGroup.READER),
    APPLICATION_SELECTION_FAILURE("", "13", ErrorGroup.READER),
    INITIATE_APPLICATION_PROCESSING_FAILURE("", "14", ErrorGroup.READER),
    READ_APPLICATION_DATA_FAILURE("", "15", ErrorGroup.READER),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("", "16", ErrorGroup.READER),
    PROCESS_RESTRICTIONS_FAILURE("", "17", ErrorGroup.READER),
    TERMINAL_RISK_MANAGEMENT_FAILURE("", "18", ErrorGroup.READER),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("", "19", ErrorGroup.READER),
    TERMINAL_ACTION_ANALYSIS_FAILURE("", "20", ErrorGroup.READER),
    CARD_ACTION_ANALYSIS_FAILURE("", "21", ErrorGroup.READER),
    OLD_VERSION("Версия ПО в ПИН-паде не поддерживает данную функцию","22", ErrorGroup.READER),
    COMPLETION_FAILURE("", "39", ErrorGroup.READER),
    TRANSACTION_TERMINATED("", "23", ErrorGroup.READER),
    NO_ANSWER_TO_RESET("", "24", ErrorGroup.READER),
    SWIPED_READ_FAILURE("", "25", ErrorGroup.READER),
    CARD_REMOVED("", "26", ErrorGroup.READER),
    USER_CANCELLED("", "27", ErrorGroup.READER),
    NO_SUPPORTED_APPLICATIONS("", "28", ErrorGroup.READER),
    CARD_BLOCKED("", "29", ErrorGroup.READER),
    CHIP_READ_FAILURE("", "30", ErrorGroup.READER),
    USER_TIME_OUT("", "31", ErrorGroup.READER),
    DUKPT_KEY_FAILURE("", "32", ErrorGroup.READER),
    MKSK_KEY_FAILURE("", "33", ErrorGroup.READER),
    NOT_ALLOWED("","34",ErrorGroup.READER),
    EXP_DATE("","35",ErrorGroup.READER),
    MANDATORY_CHIP("","36",ErrorGroup.READER),
    ACCEPT_CHIP_CARD("","37",ErrorGroup.READER),
    ERROR_PIN_BY_PASS("","38",ErrorGroup.READER),
    FIRMWARE_UPLOAD_ABORTED("","39",ErrorGroup.READER),
    DUPLICATE_AID("","40",ErrorGroup.READER),
    DOWLOAD_ERROR("Ошибка загрузки файла прошивки\n", "41", ErrorGroup.READER),
    /**
     * UNKNOWN is the fallback of getCommonEnumByCode and convertByErrorHandler, and
     * getErrorHandlerUnknown and convertByErrorHandler both write into it.
     */
    UNKNOWN("", "999999", ErrorGroup.UNKNOWN),

    /**
     * convertByErrorHandler never returns any constant from here down.
     */
    DECLINE_REVERSAL("","100",ErrorGroup.READER),
    DECLINE_CAPTURE("","101",ErrorGroup.READER),
    DECLINE_REVERSAL_CAPTURE("","102",ErrorGroup.READER),
    DECLINE_NO_REQUIRES("","103",ErrorGroup.READER),
    ALIPAY_REVERSAL_LAST_OPERATION("", "22", ErrorGroup.SERVER),
    /**
     * This is the constant that both getErrorHandlerServer forms fill in and return.
     */
    SERVER_ERROR("", "9999999", ErrorGroup.SERVER),//Ошибка на стороне сервера
    HOST_ERROR("", "99999999", ErrorGroup.HOST),
    /**
     * This is the constant that both getErrorHandlerHostReader forms fill in and return.
     */
    HOST_READER_ERROR("", "999999999", ErrorGroup.HOST_READER),
    ENTRANCE_BY_READER_ERROR("", "403", ErrorGroup.AUTHORIZATION),
    /**
     * Its group is SERVER, so getFinalDescription returns its server description, which nothing in
     * this enum sets for it.
     */
    NETWORK_CONNECTION_ERROR("", "99999999", ErrorGroup.SERVER);

    /**
     * This is the constructor message, replaceable through setDescription, and it is the last
     * fallback of handleReaderError.
     */
    private String description;
    private String errorCodeString;
    /**
     * It is fixed at construction and no method here reassigns it, so it alone decides the branch
     * taken in getFinalDescription.
     */
    private ErrorGroup errorGroup;
    private String hostResultCode;
    private String hostDescription;
    /**
     * It grows with each setErrorGroup call and is never cleared; as a set it holds each group at
     * most once, however often that group is added.
     */
    private HashSet<ErrorGroup> errorGroupArrayList;
    /**
     * When non-null, it takes precedence over description for every constant whose group is
     * neither SERVER nor HOST_READER.
     */
    private String otherReaderError;
    private String codeHostReaderError;
    private String serverDescription;
    private String descriptionHostReader;
    private String serverCode;
    /**
     * While this is null, getResultCode derives a value from the current code string instead.
     */
    private ResultCode resultCode;

   /**
    * Only the three arguments are stored; the group set starts empty and every other field starts
    * null.
    */
   AllError(String description, String errorCodeString, ErrorGroup group) {
        this.description = description;
        this.errorCodeString = errorCodeString;
        this.errorGroup = group;
        errorGroupArrayList = new HashSet<>();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCodeString;
    }

    @Override
    public String getHostResultCode() {
        return hostResultCode;
    }

    @Override
    public void setHostResultCode(String hostResultCode) {
        this.hostResultCode = hostResultCode;
    }

    @Override
    public String getHostDescription() {
        return hostDescription;
    }

    @Override
    public void setHostDescription(String hostDescription) {
        this.hostDescription = hostDescription;
    }

    @Override
    public HashSet<ErrorGroup> getErrorGroupArrayList() {
        return errorGroupArrayList;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherReaderError;
    }

    @Override
    public void setOtherErrorDescription(String otherReaderError) {
        this.otherReaderError = otherReaderError;
    }

    /**
     * Adds the group to errorGroupArrayList; errorGroup, which getFinalDescription reads, keeps
     * its constructor value.
     */
    @Override
    public void setErrorGroup(ErrorGroup group) {
        errorGroupArrayList.add(group);
    }

    /**
     * Changing the code also changes what getCommonEnumByCode matches for this constant, and what
     * getResultCode derives when no result code is stored.
     */
    @Override
    public void setErrorCodeString(String code) {
        this.errorCodeString = code;
    }

    @Override
    public ErrorGroup getErrorGroup() {
        return errorGroup;
    }

    @Override
    public String getCodeHostReaderError() {
        return codeHostReaderError;
    }

    @Override
    public void setHostError(String codeHostReaderError) {
        this.codeHostReaderError = codeHostReaderError;
    }

    @Override
    public void setServerDescription(String serverDescription) {
        this.serverDescription = serverDescription;
    }

    @Override
    public String getServerDescription() {
        return serverDescription;
    }

    @Override
    public void setDescriptionHostReader(String descriptionHostReader) {
        this.descriptionHostReader = descriptionHostReader;
    }

    @Override
    public String getHostReaderDescription() {
        return descriptionHostReader;
    }

    @Override
    public String getServerCode() {
        return serverCode;
    }

    @Override
    public void setServerCode(String code) {
        this.serverCode = code;
    }

    @Override
    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ignores the receiver's own state. It scans all constants in declaration order and returns
     * the first whose current code equals the argument; for example, "10" gives BATTERY_TOO_LOW. A
     * null code or a code with no match gives UNKNOWN.
     */
    @Override
    public ErrorHandler getCommonEnumByCode(String code) {
        ErrorHandler result = UNKNOWN;
        if (code==null) return result;
        for (AllError error : values()) {
            if (error.errorCodeString.equals(code))
                return error;
        }
        return result;
    }

    /**
     * Example: BATTERY_TOO_LOW with no result code stored yields ResultCode.fromStringCode("10"),
     * and once a factory stores a result code, that stored value wins.
     */
    @Override
    public ResultCode getResultCode() {
        if (resultCode==null){
            return ResultCode.fromStringCode(getCode());
        }
        return resultCode;
    }

    /**
     * HOST_READER constants answer with their host-reader description and SERVER constants with
     * their server description, either of which is null if never set. READER, HOST, AUTHORIZATION
     * and UNKNOWN fall through to handleReaderError.
     */
    @Override
    public String getFinalDescription() {
        switch (getErrorGroup()) {
            case HOST_READER:
                return getHostReaderDescription();
            case SERVER:
                return getServerDescription();
            default:
                return handleReaderError();
        }
    }

    /**
     * Writes the same text into both the server description and the other-reader description of
     * the shared UNKNOWN. UNKNOWN's fixed group is UNKNOWN, so getFinalDescription returns that
     * text through handleReaderError. The result code is stored here, so a later change to
     * UNKNOWN's code string by convertByErrorHandler no longer alters getResultCode.
     */
    public static ErrorHandler getErrorHandlerUnknown(String description, String code) {
        ErrorHandler error = UNKNOWN;
        error.setServerDescription(description);
        error.setOtherErrorDescription(description);
        error.setServerCode(code);
        error.setResultCode(ResultCode.fromStringCode(code));
        error.setErrorGroup(ErrorGroup.UNKNOWN);
        return error;
    }

    public static ErrorHandler getErrorHandlerServer(String description, String code) {
        // Mutates and returns the shared SERVER_ERROR constant; an earlier call's values are
        // replaced, host fields left by the four-argument form included, and the group set keeps
        // accumulating SERVER.
        ErrorHandler error = SERVER_ERROR;
        error.setServerDescription(description);
        error.setServerCode(code);
        // From now on, getResultCode returns this stored value instead of deriving one from
        // SERVER_ERROR's own code "9999999".
        error.setResultCode(ResultCode.fromStringCode(code));
        error.setHostResultCode(null);
        error.setHostDescription(null);
        error.setErrorGroup(ErrorGroup.SERVER);
        return error;
    }

    public static ErrorHandler getErrorHandlerServer(String serverDescription, String serverCode,
                                                     String hostResultCode, String hostDescription) {
        // Unlike the two-argument form, does not add SERVER to the group set.
        ErrorHandler errorHandler = SERVER_ERROR;
        errorHandler.setServerDescription(serverDescription);
        errorHandler.setServerCode(serverCode);
        // The server code, not SERVER_ERROR's own code string, is what the stored result code
        // comes from.
        errorHandler.setResultCode(ResultCode.fromStringCode(serverCode));
        errorHandler.setHostResultCode(hostResultCode);
        errorHandler.setHostDescription(hostDescription);
        return  errorHandler;
    }

    public static ErrorHandler getErrorHandlerHostReader(String descriptionHostReader, String codeHostReaderError) {
        // Mutates the shared HOST_READER_ERROR; a host result code left by the three-argument form
        // is cleared.
        ErrorHandler error = HOST_READER_ERROR;
        error.setDescriptionHostReader(descriptionHostReader);
        error.setErrorGroup(ErrorGroup.HOST_READER);
        error.setHostError(codeHostReaderError);
        error.setHostResultCode(null);
        return error;
    }

    /**
     * Works like the two-argument form but stores the host result code instead of clearing it.
     * Adding the group first has no effect on the outcome, because the setters touch independent
     * fields.
     */
    public static ErrorHandler getErrorHandlerHostReader(String descriptionHostReader,String codeHostReaderError, String hostResultCode) {
        ErrorHandler error = HOST_READER_ERROR;
        error.setErrorGroup(ErrorGroup.HOST_READER);
        error.setDescriptionHostReader(descriptionHostReader);
        error.setHostError(codeHostReaderError);
        error.setHostResultCode(hostResultCode);
        return error;
    }

    /**
     * Maps a reader-library error to the AllError constant of the same name. Only the UNKNOWN
     * branch copies details from the argument onto the shared UNKNOWN: the host-reader code and
     * description, the other-reader description and the code string. A null argument passes the
     * first check, and then the switch throws NullPointerException.
     */
    public static ErrorHandler convertByErrorHandler(AllReaderErrorConv errorConv) {
        AllError allError;
        if (errorConv==AllReaderErrorConv.UNKNOWN){
            allError = UNKNOWN;
            allError.setHostError(errorConv.getCodeHostReaderError());
            allError.setDescriptionHostReader(errorConv.getHostReaderErrorDescription());
            allError.setOtherErrorDescription(errorConv.getOtherErrorReaderDescription());
            // Overwrites UNKNOWN's code string. Afterwards getCommonEnumByCode no longer matches
            // "999999" to UNKNOWN by code, though it still returns UNKNOWN as its fallback, and
            // getResultCode derives from the new code unless a result code is stored.
            allError.setErrorCodeString(errorConv.getCode());
            return allError;
        }
        // Each mapped constant is returned untouched, keeping whatever details earlier calls left
        // on it.
        switch (errorConv) {
            case PAN_EQULSE:
                allError = PAN_EQULSE;
                break;
            case EMV_PIN_CANCEL:
                allError = EMV_PIN_CANCEL;
                break;
            case NOT_ACCEPTED:
                allError = NOT_ACCEPTED;
                break;
            case RETURNED_BY_TIMEOUT:
                allError = RETURNED_BY_TIMEOUT;
                break;
            case TPK_ACCESS:
                allError = TPK_ACCESS;
                break;
            case CHIP_ACCESS:
                allError = CHIP_ACCESS;
                break;
            case PUBLIC_KEY_LOADING:
                allError = PUBLIC_KEY_LOADING;
                break;
            case AIDS_LOADING:
                allError = AIDS_LOADING;
                break;
            case BATTERY_TOO_LOW:
                allError = BATTERY_TOO_LOW;
                break;
            case TIME_OUT:
                allError = TIME_OUT;
                break;
            case GENERAL_FAILURE:
                allError = GENERAL_FAILURE;
                break;
            case APPLICATION_SELECTION_FAILURE:
                allError = APPLICATION_SELECTION_FAILURE;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allError = INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allError = READ_APPLICATION_DATA_FAILURE;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allError = OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allError = PROCESS_RESTRICTIONS_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allError = TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allError = CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allError = TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allError = CARD_ACTION_ANALYSIS_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allError = COMPLETION_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allError = TRANSACTION_TERMINATED;
                break;
            case NO_ANSWER_TO_RESET:
                allError = NO_ANSWER_TO_RESET;
                break;
            case SWIPED_READ_FAILURE:
                allError = SWIPED_READ_FAILURE;
                break;
            case CARD_REMOVED:
                allError = CARD_REMOVED;
                break;
            case USER_CANCELLED:
                allError = USER_CANCELLED;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allError = NO_SUPPORTED_APPLICATIONS;
                break;
            case CARD_BLOCKED:
                allError = CARD_BLOCKED;
                break;
            case CHIP_READ_FAILURE:
                allError = CHIP_READ_FAILURE;
                break;
            case USER_TIME_OUT:
                allError = USER_TIME_OUT;
                break;
            case DUKPT_KEY_FAILURE:
                allError = DUKPT_KEY_FAILURE;
                break;
            case MKSK_KEY_FAILURE:
                allError = MKSK_KEY_FAILURE;
                break;
            case NOT_ALLOWED:
                allError = NOT_ALLOWED;
                break;
            case EXP_DATE:
                allError = EXP_DATE;
                break;
            case MANDATORY_CHIP:
                allError = MANDATORY_CHIP;
                break;
            case ACCEPT_CHIP_CARD:
                allError = ACCEPT_CHIP_CARD;
                break;
            case ERROR_PIN_BY_PASS:
                allError = ERROR_PIN_BY_PASS;
                break;
            case FIRMWARE_UPLOAD_ABORTED:
                allError = FIRMWARE_UPLOAD_ABORTED;
                break;
            case DUPLICATE_AID:
                allError = DUPLICATE_AID;
                break;
            case DOWLOAD_ERROR:
                allError = DOWLOAD_ERROR;
                break;
            // Any other reader value yields UNKNOWN without the detail copying done in the branch
            // above.
            default:
                allError = UNKNOWN;
                break;
        }
        return allError;
    }



    /**
     * Prefers the other-reader description, set through setOtherErrorDescription by
     * convertByErrorHandler or getErrorHandlerUnknown, over the constructor message. For example,
     * CHIP_ACCESS with nothing set returns its card-read message.
     */
    private String handleReaderError() {
        if (getOtherErrorReaderDescription()!=null)
            return getOtherErrorReaderDescription();
        return getDescription();
    }
}
