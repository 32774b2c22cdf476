/*
 * Mutable holder for the card reader currently in use; the reference is null until setCardReader
 * is called.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CurrentCardReaderDto extends DataTransferObject {
    /**
     * volatile makes a reference set by one thread visible to later reads on other threads.
     */
    private volatile CardReaderConv cardReader;

    public CurrentCardReaderDto() {
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderConv cardReader) {
        this.cardReader = cardReader;
    }
}
