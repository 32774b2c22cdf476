/*
 * Base response for external-application operations, holding a result code and result text that
 * the setters can change later. Each subclass in these files passes both through its two-string
 * constructor, and the no-argument constructor builds an error default.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * external application response dto
 */
public class ExtAppResponseDto extends DataTransferObject {
    private String resultCode;
    private String resultStr;

    public ExtAppResponseDto(String resultCode, String resultStr) {
        this.resultCode = resultCode;
        this.resultStr = resultStr;
    }

    /**
     * default dto for errors
     */
    public ExtAppResponseDto() {
        // A DTO built this way starts with DEFAULT_ERROR_CODE and an empty, non-null result
        // string.
        this.resultCode = DEFAULT_ERROR_CODE;
        this.resultStr = "";
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    /**
     * Public result code given to DTOs from the no-argument constructor, so callers can compare a
     * result against it.
     */
    public static final String DEFAULT_ERROR_CODE = "30";
}
