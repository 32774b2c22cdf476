/*
 * Output wrapper that pairs a PrintingCheckResponse with a result type, error code and description
 * through BaseOutputData.
 */
package ru.fenvavo.mpos.service.hardware.network.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;

public class PrintingCheckOutputData extends BaseOutputData<PrintingCheckResponse> {

    public PrintingCheckOutputData(ResultType resultType, String errorCode, String description,
                                   PrintingCheckResponse result) {
        // The super call takes description first and errorCode last, which is not the order of
        // this constructor's parameters.
        super(resultType, description, result, errorCode);
    }
}
