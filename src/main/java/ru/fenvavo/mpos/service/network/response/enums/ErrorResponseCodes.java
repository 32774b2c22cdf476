package ru.fenvavo.mpos.service.network.response.enums;

/**
 * Server result codes that the client treats apart from a plain error.
 */
public enum ErrorResponseCodes {
    /**
     * Login needs the card reader's password too (login by reader).
     */
    NEED_READER_PASSWORD("45");

    private final String code;

    ErrorResponseCodes(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
