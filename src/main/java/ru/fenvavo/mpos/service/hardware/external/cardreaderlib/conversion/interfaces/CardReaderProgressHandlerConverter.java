/*
 * Wraps a CardReaderProgressHandlerConv as the library's CardReaderProgressHandler and relays
 * card-insertion and progress prompts one to one; a null input gives a null handler instead of a
 * wrapper.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;

public class CardReaderProgressHandlerConverter
        implements Converter<CardReaderProgressHandlerConv, CardReaderProgressHandler> {
    @Override
    public CardReaderProgressHandler convert(final CardReaderProgressHandlerConv in) {
        // Returning null keeps a missing listener null for the library, instead of handing over a
        // wrapper whose every call would throw NullPointerException.
        if (in == null) {
            return null;
        }

        return new CardReaderProgressHandler() {
            @Override
            public void onPleaseInsertCard() {
                in.onPleaseInsertCard();
            }

            @Override
            public void onPleaseRemoveCard() {
                in.onPleaseRemoveCard();
            }

            @Override
            public void onCardInserted() {
                in.onCardInserted();
            }

            @Override
            public void useChip() {
                in.useChip();
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                in.onNeedToCompleteMobileInstructionsAndTapAgain();
            }

            @Override
            public void onPinpadPinEnterStarted() {
                // The start of PIN entry on the pinpad reaches the service side as
                // onStatusChanged, not as a PIN-specific event.
                in.onStatusChanged();
            }
        };
    }
}
