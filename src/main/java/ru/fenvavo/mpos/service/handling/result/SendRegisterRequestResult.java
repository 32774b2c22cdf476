/*
 * Registration request result that keeps a status and a request code next to the base result type
 * and details.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterRequestResult extends BaseResult {

    private String status;
    private String requestCode;

    public SendRegisterRequestResult(ResultType resultType, String details, String requestCode, String data) {
        super(resultType, details);
        // status takes the third argument (named requestCode), and requestCode takes the fourth
        // (named data).
        this.status = requestCode;
        this.requestCode = data;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
