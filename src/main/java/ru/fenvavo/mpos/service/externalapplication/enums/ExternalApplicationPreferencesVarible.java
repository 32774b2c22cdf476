/*
 * Names one preference key, EXTERNAL_APPLICATION_RESULT_DATA, whose stored string "result_data" is
 * read through getCodeEnum.
 */
package ru.fenvavo.mpos.service.externalapplication.enums;

public enum ExternalApplicationPreferencesVarible {
    EXTERNAL_APPLICATION_RESULT_DATA("result_data")
    ;

    private String code;

    ExternalApplicationPreferencesVarible(String code) {
        this.code = code;
    }

    public String getCodeEnum() {
        return code;
    }
}
