/*
 * Base for card-data callback handlers. It forwards the fallback, chip-preferred, mobile-tap and
 * error callbacks to a CardInteractionEventHandler that it builds itself. Prompts, retries and
 * error handling all come from the data object given to the constructor. Being abstract, it leaves
 * whatever other interface callbacks remain to subclasses.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.implementations;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.cardreaderlib.readers.aisino.CardInteractionEventHandler;
import ru.fenvavo.cardreaderlib.readers.aisino.CardInteractionEventHandlerData;

public abstract class GetCardDataCallbackHandlerImpl implements GetCardDataCallbackHandler {

    private final CardInteractionEventHandler cardInteractionEventHandler;

    public GetCardDataCallbackHandlerImpl(CardInteractionEventHandlerData cardInteractionEventHandlerData) {
        // Passing this means the retry strategy receives this same handler, so a repeated read
        // keeps reporting here. During construction the event handler only stores the reference
        // and calls nothing on it.
        this.cardInteractionEventHandler = new CardInteractionEventHandler(cardInteractionEventHandlerData, this);
    }

    @Override
    public void onFallback(boolean isMagneticUsed, ReadCardStatus readCardStatus) {
        this.cardInteractionEventHandler.onFallback(isMagneticUsed, readCardStatus);
    }

    @Override
    public void onMagneticWithChipPreferable() {
        this.cardInteractionEventHandler.onMagneticWithChipPreferable();
    }

    @Override
    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        this.cardInteractionEventHandler.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
    }

    @Override
    public void onError(CommandError commandError) {
        this.cardInteractionEventHandler.onError(commandError);
    }
}
