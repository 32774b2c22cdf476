/*
 * Extends the common result with the register server's status and request code. The server's
 * result code goes to the parent, where getResultCode maps it.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Answer of the register server to a merchant's register request: its status and request code.
 */
public class SendRegisterRequestExternalResult extends Result {

    private final String status;
    private final String requestCode;

    public SendRegisterRequestExternalResult(ResultType resultType, String description, String status,
                                             String requestCode, String resultCode) {
        // resultCode is passed up as the raw code string and is not stored in this class.
        super(resultType, description, resultCode);
        this.status = status;
        this.requestCode = requestCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
