/*
 * Classifies server responses by the result code they carry: one set of codes means success and
 * another means the request is still in progress and should be repeated.
 */
package ru.fenvavo.mpos.service.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class ResponseProcessingStrategyImpl implements ResponseProcessingStrategy {

    /**
     * Codes are compared as strings, so "22" and "022" are distinct and both listed.
     */
    private static final String RESPONSE_CODE_SUCCESS = "00",
            RESPONSE_CODE_IN_PROGRESS_1 = "22",
            RESPONSE_CODE_IN_PROGRESS_2 = "022",
            RESPONSE_CODE_SUCCESS_WITH_INFORMATION = "i";

    @Override
    public boolean isSuccessful(Mappable mappable) {
        // The argument must be a BaseResponse; any other Mappable, including MappedException,
        // makes this cast throw ClassCastException.
        String responseCode = ((BaseResponse) mappable).getResultCode();
        // True for exactly "00" or for any code containing "i" anywhere; "00" gives true, "22"
        // gives false and null gives false.
        return (responseCode != null && (responseCode.equals(RESPONSE_CODE_SUCCESS) || responseCode.contains(RESPONSE_CODE_SUCCESS_WITH_INFORMATION)));
    }

    @Override
    public boolean shouldBeRepeated(Mappable mappable) {
        String responseCode = ((BaseResponse) mappable).getResultCode();
        // True only for "22" or "022"; a null code is never retried.
        return (responseCode != null && (responseCode.equals(RESPONSE_CODE_IN_PROGRESS_1) || responseCode.equals(RESPONSE_CODE_IN_PROGRESS_2)));
    }
}
