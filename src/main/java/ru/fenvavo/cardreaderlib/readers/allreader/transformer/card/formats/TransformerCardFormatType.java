/*
 * Default card-type mapper that ignores its argument and always reports UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatType {

    public CardTransType transform(Object enumCard) {
        return CardTransType.UNKNOWN;
    }
}
