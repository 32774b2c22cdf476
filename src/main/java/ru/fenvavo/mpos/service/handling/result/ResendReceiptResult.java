/*
 * Result holding a type, description and result code; its error data and data stay null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ResendReceiptResult extends BaseResult {

    public ResendReceiptResult(ResultType resultType, String description, String resultCode) {
        super(resultType, description, resultCode);
    }
}
