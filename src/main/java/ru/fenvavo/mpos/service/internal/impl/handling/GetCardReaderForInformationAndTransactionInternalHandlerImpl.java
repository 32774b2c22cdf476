/*
 * Turns the card reader information-and-transaction output into a
 * GetCardReaderForTransactionResult and hands it to the wrapped handler, logging the device list
 * on the way.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForInformationAndTransactionInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationAndTransactionOutputData;

import timber.log.Timber;

public class GetCardReaderForInformationAndTransactionInternalHandlerImpl
        implements GetCardReaderForInformationAndTransactionInternalHandler {

    private final GetCardReaderForTransactionHandler handler;

    public GetCardReaderForInformationAndTransactionInternalHandlerImpl(GetCardReaderForTransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetCardReaderInformationAndTransactionOutputData getCardReaderInformationAndTransactionOutputData) {


        // Debug log: the class's simple name with the device list appended directly after it, with
        // no separator.
        Timber.d("///"+GetCardReaderForInformationAndTransactionInternalHandlerImpl.class.getSimpleName()+getCardReaderInformationAndTransactionOutputData.getDeviceList());
        // Result type, description, device list, card reader and its information are copied as
        // they are; the third argument is always a fresh empty ArrayList.
        handler.handle(new GetCardReaderForTransactionResult(
                getCardReaderInformationAndTransactionOutputData.getResultType(),
                getCardReaderInformationAndTransactionOutputData.getDescription(),
                new ArrayList<>(),
                getCardReaderInformationAndTransactionOutputData.getDeviceList(),

                getCardReaderInformationAndTransactionOutputData.getCardReader(),
                getCardReaderInformationAndTransactionOutputData.getCardReaderInformation()));
    }

}
