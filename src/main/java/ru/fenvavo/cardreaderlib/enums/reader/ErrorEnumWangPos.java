/*
 * Maps the WangPos reader's negative result codes, stored as strings such as "-5", onto the
 * coarser AllReaderError categories used across the library. getByCode turns a raw int into a
 * constant, and that constant's public convertToAllReaderError() then applies the private switch.
 * getCommonEnumByCode does both steps starting from a string. In the switch, several device codes
 * collapse into one category, and constants without a case fall to AllReaderError.UNKNOWN. The
 * other-error text is mutable state on a singleton constant, so everyone holding that constant
 * shares it.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum ErrorEnumWangPos implements ErrorEnumInterface {

    UNKNOWN("-99","Unknown error"),// Неизвестная ошибка
    /**
     * Codes run from -1 to -35 with -8, -31 and -32 absent; those values, like any other unlisted
     * value, resolve to UNKNOWN. Every constant except UNKNOWN carries the same description,
     * "Unknown".
     */
    RESPONSE_CODE_ERROR("-1","Unknown"),
    AID_BLOCK("-2","Unknown"),
    NO_EMV_AID("-3","Unknown"),
    CANCEL_PIN_INPUT("-4","Unknown"),
    TIMEOUT("-5","Unknown"),
    CARD_DATA_ERROR("-6","Unknown"),
    TRANSACTION_NOT_ACCEPTED("-7","Unknown"),
    KEY_EXPIRED("-9","Unknown"),
    PINPAD_NOT_AVAILABLE("-10","Unknown"),
    PINPAD_BY_PASS("-11","Unknown"),
    CAPK_CHECKSUM_ERROR("-12","Unknown"),
    EMV_TAG_NOT_FOUND("-13","Unknown"),
    EMV_TAG_NO_VALUE("-14","Unknown"),
    MEMORY_ERROR("-15","Unknown"),
    NO_TRANSACTION_LOG("-16","Unknown"),
    NO_RECORD("-17","Unknown"),
    LOG_ERROR("-18","Unknown"),
    CARD_RESET_FAIL("-19","Unknown"),
    CARD_COMMAND_FAIL("-20","Unknown"),
    CARD_LOCKED("-21","Unknown"),
    CARD_NO_RECORD("-22","Unknown"),
    GEN_AC_ERROR("-23","Unknown"),
    NEED_USE_CONTACT("-24","Unknown"),
    AID_EXPIRED("-25","Unknown"),
    BLACK_LIST("-26","Unknown"),
    GPO_ERROR("-27","Unknown"),
    NEED_USE_MAGNETIC("-28","Unknown"),
    AMOUNT_LIMITATION("-29","Unknown"),
    FDDA_FAIL("-30","Unknown"),
    PIN_OVER_LIMIT("-33","Unknown"),
    TRANSACTION_NOT_ALLOWED("-34","Unknown"),
    CARD_EXPIRED("-35","Unknown");


    private String errorCode;
    private String description;
    private String otherErrorReaderDescription;

    ErrorEnumWangPos(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    /**
     * The int is turned into text with String.valueOf before comparing. For example, -5 becomes
     * "-5" and returns TIMEOUT, while -8 or 0 return UNKNOWN. Unlike the scans below, this one
     * stops at the first match.
     */
    public static ErrorEnumWangPos getByCode(int code) {
        String codeStr = String.valueOf(code);

        for (ErrorEnumWangPos errorEnumWanPos : ErrorEnumWangPos.values()) {
            if (errorEnumWanPos.getCode().equals(codeStr)) {
                return errorEnumWanPos;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getDescriptionByCode(String code) {
        // Returns "Unknown error" for "-99", "Unknown" for any other listed code, and null for
        // null or an unlisted code.
        if(code != null){
            for(ErrorEnumWangPos wangPos: values()){
                if(wangPos.getCode().equals(code)){
                    return wangPos.description;
                }
            }
        }
        return null;
    }

    @Override
    public AllReaderError getCommonEnumByDescription(String description) {
        ErrorEnumWangPos wangPos = UNKNOWN;
        boolean matched = false;
        if(description != null){
            for(ErrorEnumWangPos wangPos1: values()){
                // All constants except UNKNOWN share the description "Unknown". A description
                // matched by more than one constant is ambiguous and therefore resolves to UNKNOWN.
                if(wangPos1.description.equals(description)){
                    // Trace for "Unknown": RESPONSE_CODE_ERROR is picked first, the match at
                    // AID_BLOCK flips the result to UNKNOWN, and every later match keeps it there.
                    // The text "Unknown error" matches only UNKNOWN.
                    wangPos = matched ? UNKNOWN : wangPos1;
                    matched = true;
                }
            }
        }
        return convertToAllReaderError(wangPos);
    }

    @Override
    public AllReaderError getCommonEnumByCode(String code) {
        // The comparison is exact string equality, so "-05" and "5" do not match. "-24" selects
        // NEED_USE_CONTACT, which converts to CHIP_ACCESS.
        ErrorEnumWangPos wangPos = UNKNOWN;
        if(code != null){
            for(ErrorEnumWangPos wangPos1: values()){
                if(wangPos1.getCode().equals(code)){
                    wangPos = wangPos1;
                }
            }
        }
        return convertToAllReaderError(wangPos);
    }


    @Override
    public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
        this.otherErrorReaderDescription  = otherErrorReaderDescription ;
    }

    @Override
    public String getOtherErrorReaderDescription() {
        return otherErrorReaderDescription ;
    }

    /**
     * Lets a caller convert the constant returned by getByCode without passing that constant in
     * again.
     */
    public AllReaderError convertToAllReaderError(){
        return convertToAllReaderError(this);
    }

    private AllReaderError convertToAllReaderError(ErrorEnumWangPos errorEnumWanPos){
        // Several device codes collapse into one category: for example, AID_BLOCK, NO_EMV_AID and
        // AID_EXPIRED all become AIDS_LOADING. The argument always comes from this enum, never
        // null.
        switch (errorEnumWanPos){
            case TIMEOUT:
                return AllReaderError.TIME_OUT;
            case AID_EXPIRED:
            case NO_EMV_AID:
            case AID_BLOCK:
                return AllReaderError.AIDS_LOADING;
            case KEY_EXPIRED:
            case CAPK_CHECKSUM_ERROR:
                return AllReaderError.PUBLIC_KEY_LOADING;
            case CANCEL_PIN_INPUT:
                return AllReaderError.EMV_PIN_CANCEL;
            case PINPAD_BY_PASS:
                return AllReaderError.ERROR_PIN_BY_PASS;
            case EMV_TAG_NO_VALUE:
            case CARD_COMMAND_FAIL:
            case CARD_DATA_ERROR:
            case NEED_USE_MAGNETIC:
            case NEED_USE_CONTACT:
            case EMV_TAG_NOT_FOUND:
            case RESPONSE_CODE_ERROR:
                return AllReaderError.CHIP_ACCESS;
            case CARD_RESET_FAIL:
                return AllReaderError.NO_ANSWER_TO_RESET;
            case TRANSACTION_NOT_ACCEPTED:
                return AllReaderError.NOT_ACCEPTED;
            case BLACK_LIST:
            case CARD_LOCKED:
                return AllReaderError.CARD_BLOCKED;
            case TRANSACTION_NOT_ALLOWED:
                return AllReaderError.NOT_ALLOWED;
            case CARD_EXPIRED:
                return AllReaderError.EXP_DATE;
            // The default covers UNKNOWN itself and every constant without a case, such as
            // MEMORY_ERROR, GPO_ERROR, FDDA_FAIL or PIN_OVER_LIMIT.
            default:
                return AllReaderError.UNKNOWN;
        }
    }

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

    @Override
    public String getInformationReader() {
        // Every constant returns this same fixed label.
        return "WangPos";
    }

}
