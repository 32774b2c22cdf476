/*
 * Maps named error conditions to the string result codes used for them. It has a single constant.
 */
package ru.fenvavo.mpos.service.commons.data;

public enum ErrorCodeDescription {

    REPORT_ALREADY_CLOSED("23001");
    private String code;

    ErrorCodeDescription(String code){
        this.code = code;
    }

    public String getErrorCode() {
        return code;
    }
}
