/*
 * Parameters of ReadCardCommand, fixed at construction. ReadCardCommand uses the timeout both for
 * card detection and for waiting on the application choice.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ReadCardData;

/**
 * A card read: the request (null when only the card data is read without a payment) and the detection timeout (ms).
 */
public class ReadCardCommandData extends CommandData {
    private ReadCardData readCardData;
    /**
     * When true, ReadCardCommand answers with a GetCardDataResult and turns away MIFARE cards.
     */
    private boolean cardDataOnly;
    private int timeout;

    public ReadCardCommandData(ReadCardData readCardData, boolean cardDataOnly, int timeout) {
        this.readCardData = readCardData;
        this.cardDataOnly = cardDataOnly;
        this.timeout = timeout;
    }

    public ReadCardData getReadCardData() {
        return readCardData;
    }

    public boolean isCardDataOnly() {
        return cardDataOnly;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        // A null request prints "null" instead of throwing; a card-data-only read prints neither
        // type nor amount.
        return cardDataOnly ? "Card data read" : "Card read: " + (readCardData == null ? "null" : readCardData.getTransactionType() + " " + readCardData.getAmount());
    }
}
