package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRed;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for Red
 */
public class CardReaderRedBuilder {

    /**
     * Creates Red card reader
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return Red card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Pure delegation: arguments reach CardReaderRed.newInstance unchanged, and the caller
        // sees only the CardReader interface.
        return CardReaderRed.newInstance(context, cardReaderConnectionHandler);
    }
}
