/*
 * Turns bar code scan callbacks into BaseOutputData results for a single InternalHandler, so
 * either the scanned text or the failure reason arrives through onResult.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class ScanBarCodeHandlerConvInternalHandler implements ScanBarCodeHandlerConv {

    private final InternalHandler<BaseOutputData<BaseResponse>> handler;

    public ScanBarCodeHandlerConvInternalHandler(InternalHandler<BaseOutputData<BaseResponse>> handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleteBarCode(String barCode) {
        // The scanned bar code goes in the description slot, the same slot onError uses for its
        // reason. Callers must check the result type before treating the value as a code.
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, barCode, null, null));
    }

    @Override
    public void onError(String reason) {
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, reason, null, null));
    }

}
