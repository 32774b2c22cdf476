/*
 * Bundles the three collaborators that CardInteractionEventHandler calls: an error consumer, a
 * retry consumer that receives the callback handler to reuse, and the progress handler that shows
 * prompts to the user. Each field is assigned once in the constructor and then read through
 * getters.
 */
package ru.fenvavo.cardreaderlib.readers.aisino;

import java9.util.function.Consumer;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;

/**
 * The type parameter fixes which kind of callback handler the retry strategy receives when a read
 * must be repeated.
 */
public class CardInteractionEventHandlerData<RetryCallbackHandler extends CardStatusCallbackHandler> {
    private Consumer<CommandError> errorStrategy;
    private Consumer<RetryCallbackHandler> retryStrategy;
    private CardReaderProgressHandler cardReaderProgressHandler;

    public CardInteractionEventHandlerData(Consumer<CommandError> errorStrategy,
                                           Consumer<RetryCallbackHandler> retryStrategy,
                                           CardReaderProgressHandler cardReaderProgressHandler
                                           ) {
        this.errorStrategy = errorStrategy;
        this.retryStrategy = retryStrategy;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
    }

    public Consumer<CommandError> getErrorStrategy() {
        return errorStrategy;
    }

    public Consumer<RetryCallbackHandler> getRetryStrategy() {
        return retryStrategy;
    }

    public CardReaderProgressHandler getCardReaderProgressHandler() {
        return cardReaderProgressHandler;
    }

}
