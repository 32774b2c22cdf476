/*
 * BaseOutputData subtype whose constructor takes resultCode before description and reorders them
 * for the parent. The response's own code still wins whenever a response is present.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendCardReaderDataOutputData<T extends BaseResponse> extends BaseOutputData<T> {

    public SendCardReaderDataOutputData(ResultType resultType,
                                        String resultCode,
                                        String description,
                                        T response) {
        super(resultType, description, response, resultCode);
    }
}
