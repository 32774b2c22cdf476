/*
 * Adapts the internal card-reader information callback to the public handler. It repacks the
 * output's result type, description, device list and reader information into a
 * GetCardReaderInformationResult.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationOutputData;

/**
 * Passes a card reader's information (and the devices seen) to the handler.
 */
public class GetCardReaderInformationInternalHandlerImpl implements GetCardReaderInformationInternalHandler {

    private final GetCardReaderInformationHandler handler;

    public GetCardReaderInformationInternalHandlerImpl(GetCardReaderInformationHandler handler) {
        this.handler = handler;
    }

    /**
     * Nothing is checked or changed on the way, so a failed lookup is passed on with whatever the
     * output holds.
     */
    @Override
    public void onResult(GetCardReaderInformationOutputData outputData) {
        handler.handle(new GetCardReaderInformationResult(
                outputData.getResultType(),
                outputData.getDescription(),
                outputData.getDeviceList(),
                outputData.getCardReaderInformation()));
    }
}
