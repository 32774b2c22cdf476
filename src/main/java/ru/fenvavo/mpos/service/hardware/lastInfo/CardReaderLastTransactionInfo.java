/*
 * Starts a read of the card reader's last transaction by handing the reader and a result handler
 * to a new retrieval strategy; each request() call builds a fresh strategy.
 */
package ru.fenvavo.mpos.service.hardware.lastInfo;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderLastTransactionInfo {
    private CardReaderConv cardReader;
    private CardReaderLastTransactionInfoInternalHandler handler;

    public CardReaderLastTransactionInfo(CardReaderConv cardReader, CardReaderLastTransactionInfoInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
    }

    public void request(){
        (new LastTransactionInfoStrategy.GetLastTransactionInfoStrategy(cardReader)).handle(handler);
    }
}
