/*
 * Turns card reader configuration callbacks into BaseOutputData results for a single
 * InternalHandler. Each outcome (success, exception, reader error or unsupported call) goes to the
 * handler through onResult, and none of them carries a response body.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class ConfigurationStatusCardReaderInternalHandler implements ConfigurationStatusTransactionHandlerConv {

    private final InternalHandler<BaseOutputData<BaseResponse>> handler;

    public ConfigurationStatusCardReaderInternalHandler(InternalHandler<BaseOutputData<BaseResponse>> handler) {
        this.handler = handler;
    }

    @Override
    public void success() {
        // A success carries no message and no code, only the SUCCESSFUL type.
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
    }

    @Override
    public void exception(String message) {
        // The message is placed in the second slot, the one LoadTerminalKeysRequestOutputData
        // fills with the description.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, message, null, null));
    }

    @Override
    public void onError(AllReaderErrorConv errorCode) {
        // The reader error supplies both parts: its description goes in the second argument and
        // its code in the fourth, the code slot.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR,
                errorCode.getDescription(), null, errorCode.getCode()));
    }

    @Override
    public void unsupportedMethod() {
        // An unsupported call is reported as WITH_EXCEPTION with no message.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, null, null, null));
    }

}
