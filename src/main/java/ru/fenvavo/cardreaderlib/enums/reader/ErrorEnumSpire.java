/*
 * Maps the Spire reader's error codes, held as the strings "0" to "23" plus "99" for UNKNOWN, onto
 * the library-wide AllReaderError set. Each lookup scans values() and starts from UNKNOWN. The
 * AllReaderError lookups then pass their result through the private switch, which pairs each
 * constant with the AllReaderError constant of the same name. Every constant is built with an
 * empty description, so the description-based lookup cannot tell constants apart. Enum constants
 * are single shared instances, so the other-error text set on one constant is seen by every holder
 * of that constant.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumSpire implements ErrorEnumInterface{

    /**
     * The first constructor argument is the description and the second is the code. Every constant
     * here passes an empty description, so only the code and the name distinguish them.
     */
    PAN_EQULSE("","0"),
    GENERAL_FAILURE("","1"),
    APPLICATION_SELECTION_FAILURE("","2"),
    INITIATE_APPLICATION_PROCESSING_FAILURE("","3"),

    READ_APPLICATION_DATA_FAILURE("","4"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE("","5"),
    PROCESS_RESTRICTIONS_FAILURE("","6"),
    TERMINAL_RISK_MANAGEMENT_FAILURE("","7"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE("","8"),

    TERMINAL_ACTION_ANALYSIS_FAILURE("","9"),
    CARD_ACTION_ANALYSIS_FAILURE("","10"),
    COMPLETION_FAILURE("","11"),
    TRANSACTION_TERMINATED("","12"),
    NO_ANSWER_TO_RESET("","13"),

    SWIPED_READ_FAILURE("","14"),
    CARD_REMOVED("","15"),
    USER_CANCELLED("","16"),
    NO_SUPPORTED_APPLICATIONS("","17"),
    CARD_BLOCKED("","18"),

    CHIP_READ_FAILURE("","19"),
    USER_TIME_OUT("","20"),
    DUKPT_KEY_FAILURE("","21"),
    MKSK_KEY_FAILURE("","22"),
    NOT_ALLOWED("","23"),


    /**
     * UNKNOWN is declared last, and that position matters to the scanning lookups: they keep
     * overwriting on each match, so when several constants match, the last one seen wins.
     */
    UNKNOWN("","99");



    private String description;
    private String errorCode;
    /**
     * This text is mutable and belongs to the constant. Because each constant is a process-wide
     * singleton, a value set here persists until it is overwritten and is shared by all callers.
     */
    private String otherReaderError;
    /**
     * Every constant carries this same fixed label, and getInformationReader returns it.
     */
    private String readerInformation = "Spire";

    @Override
    public String getCodeHostReaderError() {
        return null;
    }

    @Override
    public void setHostError(String code) {

    }

    @Override
    public String getFinalDescriptionError() {
        return null;
    }

    @Override
    public String getHostReaderErrorDescription() {
        return null;
    }

    @Override
    public void setHostReaderErrorDescription(String codeHostReaderError) {

    }

    ErrorEnumSpire(String description, String code){
        this.description = description;
        this.errorCode = code;
    }
    /**
     * Matches the constant's name exactly and case-sensitively, not its numeric code. For example,
     * "CARD_BLOCKED" yields CARD_BLOCKED, while "18", "card_blocked" or null yield UNKNOWN.
     */
    public static ErrorEnumInterface getEnumByName(String code){
        ErrorEnumSpire error = UNKNOWN;
        if(code != null){
            for(ErrorEnumSpire errorEnumDatecs: values()){
                if(errorEnumDatecs.name().equals(code)){
                    error = errorEnumDatecs;
                }
            }
        }
        return error;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getCode() {
        return this.errorCode;
    }

    @Override
    public String getDescriptionByCode(String code) {
        // A known code returns its description, which is the empty string for every constant here.
        // An unknown or null code returns null, so a caller can tell a miss from a hit only by
        // checking for null.
        if(code != null){
            for(ErrorEnumSpire errorEnumDatecs: values()){
                if(errorEnumDatecs.getCode().equals(code)){
                    return errorEnumDatecs.description;
                }
            }
        }
        return null;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        // Every description is empty, so "" matches all constants and the overwriting loop ends on
        // the last one, UNKNOWN. Any other text matches none. Either way the result converts to
        // AllReaderError.UNKNOWN.
        ErrorEnumSpire error = UNKNOWN;
        if(description != null){
            for(ErrorEnumSpire errorEnumDatecs: values()){
                if(errorEnumDatecs.description.equals(description)){
                    error = errorEnumDatecs;
                }
            }
        }
        return convertByAllReaderError(error);
    }

    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        // Codes are unique, so at most one constant matches. For example, "18" selects
        // CARD_BLOCKED and converts to AllReaderError.CARD_BLOCKED. The comparison is exact, so
        // "99", "018" and null all stay UNKNOWN.
        ErrorEnumSpire error = UNKNOWN;
        if(code != null){
            for(ErrorEnumSpire errorEnumDatecs: values()){
                if(errorEnumDatecs.errorCode.equals(code)){
                    error = errorEnumDatecs;
                }
            }
        }
        return convertByAllReaderError(error);
    }

    @Override
    public String getInformationReader() {
        return readerInformation;
    }

    @Override
    public void setOtherErrorReaderDescription(String error) {
        this.otherReaderError = error;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherReaderError;
    }

    /**
     * Each case assigns the AllReaderError constant of the same name. UNKNOWN has no case and
     * keeps the preset AllReaderError.UNKNOWN. The callers here start from UNKNOWN and assign only
     * elements of values(), so the switch never receives null, which would throw
     * NullPointerException.
     */
    private AllReaderError convertByAllReaderError(ErrorEnumSpire errorEnumSpire){
        AllReaderError allReaderError = AllReaderError.UNKNOWN;
        switch (errorEnumSpire){
            // A constant added to this enum needs a matching case here; without one it converts to
            // AllReaderError.UNKNOWN.
            case PAN_EQULSE:
                allReaderError = AllReaderError.PAN_EQULSE;
                break;
            case GENERAL_FAILURE:
                allReaderError = AllReaderError.GENERAL_FAILURE;
                break;
            case APPLICATION_SELECTION_FAILURE:
                allReaderError = AllReaderError.APPLICATION_SELECTION_FAILURE;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allReaderError = AllReaderError.INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allReaderError = AllReaderError.READ_APPLICATION_DATA_FAILURE;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allReaderError = AllReaderError.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allReaderError = AllReaderError.PROCESS_RESTRICTIONS_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allReaderError = AllReaderError.TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allReaderError = AllReaderError.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allReaderError = AllReaderError.TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allReaderError = AllReaderError.CARD_ACTION_ANALYSIS_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allReaderError = AllReaderError.COMPLETION_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allReaderError = AllReaderError.TRANSACTION_TERMINATED;
                break;
            case NO_ANSWER_TO_RESET:
                allReaderError = AllReaderError.NO_ANSWER_TO_RESET;
                break;
            case SWIPED_READ_FAILURE:
                allReaderError = AllReaderError.SWIPED_READ_FAILURE;
                break;
            case CARD_REMOVED:
                allReaderError = AllReaderError.CARD_REMOVED;
                break;
            case USER_CANCELLED:
                allReaderError = AllReaderError.USER_CANCELLED;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allReaderError = AllReaderError.NO_SUPPORTED_APPLICATIONS;
                break;
            case CARD_BLOCKED:
                allReaderError = AllReaderError.CARD_BLOCKED;
                break;
            case CHIP_READ_FAILURE:
                allReaderError = AllReaderError.CHIP_READ_FAILURE;
                break;
            case USER_TIME_OUT:
                allReaderError = AllReaderError.USER_TIME_OUT;
                break;
            case DUKPT_KEY_FAILURE:
                allReaderError = AllReaderError.DUKPT_KEY_FAILURE;
                break;
            case MKSK_KEY_FAILURE:
                allReaderError = AllReaderError.MKSK_KEY_FAILURE;
                break;
            case NOT_ALLOWED:
                allReaderError = AllReaderError.NOT_ALLOWED;
                break;
        }
        return allReaderError;
    }
}
