/*
 * Routes reader status callbacks from a card-read callback handler into the consumers held in a
 * CardInteractionEventHandlerData. Errors go straight to the error strategy. Fallback,
 * chip-preferred and mobile-tap events first show a prompt through the progress handler. They then
 * pass the stored callback handler to the retry strategy, so the prompt always comes before the
 * retry starts.
 */
package ru.fenvavo.cardreaderlib.readers.aisino;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Turns reader callbacks into progress prompts, then hands the reader's callback handler to the
 * retry strategy so the read can be repeated with it.
 */
public class CardInteractionEventHandler {

    private CardInteractionEventHandlerData cardInteractionEventHandlerData;
    /**
     * The handler given at construction is passed back to the retry strategy, so a repeated read
     * reports to the same callbacks.
     */
    private final CardStatusCallbackHandler callbackHandler;

    public CardInteractionEventHandler(CardInteractionEventHandlerData cardInteractionEventHandlerData,
                                       CardStatusCallbackHandler callbackHandler) {
        this.cardInteractionEventHandlerData = cardInteractionEventHandlerData;
        this.callbackHandler = callbackHandler;
    }

    public void onError(CommandError commandError) {
        this.cardInteractionEventHandlerData.getErrorStrategy().accept(commandError);
    }

    public void onFallback(boolean isMagneticUsed, ReadCardStatus readCardStatus) {
        // Only the remove-card and insert-card statuses show a prompt. Any other status skips the
        // switch and still triggers the retry below. A null status throws NullPointerException at
        // the switch, before any retry.
        switch (readCardStatus) {
            case PleaseRemoveCard:
                this.cardInteractionEventHandlerData.getCardReaderProgressHandler().onPleaseRemoveCard();
                break;
            case PleaseInsertCard:
                this.cardInteractionEventHandlerData.getCardReaderProgressHandler().onPleaseInsertCard();
                break;
        }
        this.cardInteractionEventHandlerData.getRetryStrategy().accept(callbackHandler);

    }

    public void onMagneticWithChipPreferable() {
        this.cardInteractionEventHandlerData.getCardReaderProgressHandler().useChip();
        this.cardInteractionEventHandlerData.getRetryStrategy().accept(callbackHandler);
    }

    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        this.cardInteractionEventHandlerData.getCardReaderProgressHandler().onNeedToCompleteMobileInstructionsAndTapAgain();
        this.cardInteractionEventHandlerData.getRetryStrategy().accept(callbackHandler);
    }
}
