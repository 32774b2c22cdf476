/*
 * Turns the internal reader-lookup output into the public result type. The result type,
 * description, device list and chosen card reader are copied through, and one list argument is
 * always a new empty ArrayList.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionOutputData;

/**
 * Passes the card reader found for a transaction (and the devices seen) to the handler.
 */
public class GetCardReaderForTransactionInternalHandlerImpl implements GetCardReaderForTransactionInternalHandler {

    private final GetCardReaderForTransactionHandler handler;

    public GetCardReaderForTransactionInternalHandlerImpl(GetCardReaderForTransactionHandler handler) {
        this.handler = handler;
    }

    /**
     * A fresh result is built for every call. The third constructor argument is an empty mutable
     * list that is never filled from outputData, while the device list and reader go in exactly as
     * outputData returns them.
     */
    @Override
    public void onResult(GetCardReaderForTransactionOutputData outputData) {
        handler.handle(new GetCardReaderForTransactionResult(
                outputData.getResultType(),
                outputData.getDescription(),
                new ArrayList<>(),
                outputData.getDeviceList(),
                outputData.getCardReader()));
    }
}
