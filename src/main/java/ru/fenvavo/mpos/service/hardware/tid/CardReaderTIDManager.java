package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Manages requests of terminal identifier from card reader.
 */
public class CardReaderTIDManager {

    /**
     * Both references are kept for the manager's lifetime, so each request uses the same reader
     * and handler.
     */
    private CardReaderConv cardReader;
    private CardReaderTIDInternalHandler handler;

    /**
     * @param cardReader reference to official CardReader object
     */
    public CardReaderTIDManager(CardReaderConv cardReader,
                                CardReaderTIDInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
    }

    /**
     * Use current card reader to get TID.<br>
     * Called callbacks while operation relevant to event occurred.
     */
    public void request() {
        // A new strategy is built for every request, so no reader callback state is shared between
        // calls.
        new TIDStrategy.GetTIDStrategy(cardReader).handle(handler);
    }

}
