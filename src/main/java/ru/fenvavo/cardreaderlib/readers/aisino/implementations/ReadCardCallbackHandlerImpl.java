/*
 * Base for read-card callback handlers. It sends the fallback, chip-preferred, mobile-tap and
 * error callbacks through a CardInteractionEventHandler that it creates. The prompts, the retry
 * step and the error step come from the supplied CardInteractionEventHandlerData. Any callbacks of
 * ReadCardCallbackHandler not implemented here are left to subclasses.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.implementations;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.readers.aisino.CardInteractionEventHandler;
import ru.fenvavo.cardreaderlib.readers.aisino.CardInteractionEventHandlerData;

public abstract class ReadCardCallbackHandlerImpl implements ReadCardCallbackHandler {

    private final CardInteractionEventHandler cardInteractionEventHandler;

    public ReadCardCallbackHandlerImpl(CardInteractionEventHandlerData cardInteractionEventHandlerData) {
        // Handing over this makes a retry reuse this exact handler instance, so callbacks from the
        // repeated read arrive at the same object. The event handler constructor only keeps the
        // reference and invokes nothing on it.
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
