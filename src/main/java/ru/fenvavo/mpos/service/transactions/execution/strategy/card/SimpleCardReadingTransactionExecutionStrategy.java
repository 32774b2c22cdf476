/*
 * Reads basic data from a card with no host request: startTransaction asks the card reader for
 * common card data and hands it three callbacks. SimpleCardReadingCallbackHandler receives the
 * reader and the caller's handler. Progress prompts are logged and conditionally forwarded to that
 * handler. A status error disconnects the reader and then reports the converted error. The
 * superclass gets null request strategies and no location listener, which matches the empty
 * sendOnline.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.SimpleCardReadingCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

import timber.log.Timber;

public class SimpleCardReadingTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<SimpleCardTransactionInternalHandler, ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {
    private final CardReaderConv cardReader;

    public SimpleCardReadingTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder,
                                                         final CardReaderConv cardReader) {
        super(dynamicDataHolder, null, null, null);
        this.cardReader = cardReader;
    }

    @Override
    public void sendOnline() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void startTransaction(final SimpleCardTransactionInternalHandler handler) {
        // The handler parameter shadows the inherited handler field. Progress events go to the
        // parameter, but isValidationHandler tests the field, and this method never assigns it.
        cardReader.getCommonCardData(new SimpleCardReadingCallbackHandler(cardReader, handler), new CardReaderProgressHandlerConv() {

            @Override
            public void onPleaseInsertCard() {
                // Each prompt is forwarded only when that check passes, but it is logged either
                // way. For example, with the field null, instanceof yields false, so
                // onPleaseInsertCard is logged but not forwarded.
                if (isValidationHandler()) {
                    handler.onPleaseInsertCard();
                }
                Timber.d("CardReaderProgressHandler insert card");
            }

            @Override
            public void onPleaseRemoveCard() {
                if (isValidationHandler()) {
                    handler.onPleaseRemoveCard();
                }
                Timber.d("CardReaderProgressHandler remove card");
            }

            @Override
            public void onCardInserted() {
                if (isValidationHandler()) {
                    handler.onCardInserted();
                }
                Timber.d("CardReaderProgressHandler card inserted");
            }

            @Override
            public void useChip() {
                if (isValidationHandler()) {
                    handler.useChip();
                }
                Timber.d("CardReaderProgressHandler use chip");
            }

            @Override
            public void onStatusChanged() {
                if (isValidationHandler()) {
                    handler.onStatusChanged();
                }
                Timber.d("onStatusChanged");
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                // Unlike the other prompts, this one is not logged.
                if (isValidationHandler()) {
                    handler.onNeedToCompleteMobileInstructionsAndTapAgain();
                }
            }

        }, new CardDataStatusTransactionHandlerConv() {
            @Override
            public void success(CardDataConv cardData) {
                // Only logs; this callback does not use the card data passed to it.
                Timber.d("CardDataStatusTransactionHandler success");
            }

            @Override
            public void error(ErrorEnumInterfaceConv errorEnumInterface) {
                Timber.d("CardDataStatusTransactionHandler error");
                // The error is reported only after the forced disconnect completes, so the handler
                // hears of it once the reader has been released. The error interface is first
                // mapped to a common enum by its code, then converted through
                // AllError.convertByErrorHandler.
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(AllError.convertByErrorHandler(errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                                null);
                    }
                }, null);
            }

            @Override
            public void unsupportedMethod() {
                // Only logged; no handler is told.
                Timber.d("CardDataStatusTransactionHandler unsupportedMethod");
            }
        });
    }

    /**
     * True only when the inherited handler field holds a CardStatusInternalHandler; a null field
     * gives false.
     */
    private boolean isValidationHandler() {
        return handler instanceof CardStatusInternalHandler;
    }
}
