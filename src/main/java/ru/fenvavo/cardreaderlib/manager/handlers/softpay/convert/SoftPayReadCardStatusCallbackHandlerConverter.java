/*
 * Relays the in-progress prompts of a card read between the card-reader library's status handler
 * and the SoftPay library's ReadCardStatusHandler. forward and backward each wrap the given
 * handler in a new anonymous object that maps four events one to one by name: tap the card, card
 * tapped, remove the card, and finish the instructions on the mobile device and tap again. None of
 * these events carry data, and the wrappers only pass each signal on.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay.convert;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.softpay.SoftPayReadCardStatusCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler;

public class SoftPayReadCardStatusCallbackHandlerConverter implements ConverterDuo<SoftPayReadCardStatusCallbackHandler, ReadCardStatusHandler> {

    @Override
    public ReadCardStatusHandler forward(SoftPayReadCardStatusCallbackHandler softPayReadCardStatusCallbackHandler) {
        // The wrapper imposes no order on the four prompts; it forwards them in whatever sequence
        // and number the caller delivers them.
        return new ReadCardStatusHandler() {

            @Override
            public void onPleaseTapCard() {
                softPayReadCardStatusCallbackHandler.onPleaseTapCard();
            }

            @Override
            public void onCardTapped() {
                softPayReadCardStatusCallbackHandler.onCardTapped();
            }

            @Override
            public void onPleaseRemoveCard() {
                softPayReadCardStatusCallbackHandler.onPleaseRemoveCard();
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                softPayReadCardStatusCallbackHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
            }
        };
    }

    @Override
    public SoftPayReadCardStatusCallbackHandler backward(ReadCardStatusHandler readCardStatusHandler) {
        return new SoftPayReadCardStatusCallbackHandler() {

            @Override
            public void onPleaseTapCard() {
                readCardStatusHandler.onPleaseTapCard();
            }

            @Override
            public void onCardTapped() {
                readCardStatusHandler.onCardTapped();
            }

            @Override
            public void onPleaseRemoveCard() {
                readCardStatusHandler.onPleaseRemoveCard();
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                readCardStatusHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
            }
        };
    }
}
