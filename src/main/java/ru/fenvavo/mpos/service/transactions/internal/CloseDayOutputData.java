/*
 * Output record for a close-day request, carrying its result type, code, description and
 * CloseDayResponse through to BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayResponse;

public class CloseDayOutputData extends BaseOutputData<CloseDayResponse> {

    public CloseDayOutputData(ResultType resultType, String resultCode, String description, CloseDayResponse response) {
        super(resultType, description, response, resultCode);
    }
}
