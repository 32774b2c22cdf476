/*
 * Adds only the success callback that carries data; the other status callbacks come from
 * BaseStatusTransactionHandler, so implementers must handle a null cardData.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

/**
 * Status callbacks of a card reading; success carries the card data read (null when the reader
 * passes the data through other callbacks).
 */
public interface CardDataStatusTransactionHandler extends BaseStatusTransactionHandler {

    void success(CardData cardData);
}
