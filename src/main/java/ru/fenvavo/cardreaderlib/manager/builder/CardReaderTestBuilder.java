package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderTest;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderTest
 */
public class CardReaderTestBuilder {

    /**
     * Creates CardReaderTest
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return CardReaderTest card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Pure delegation to CardReaderTest.newInstance; the instance is exposed only as
        // CardReader, so callers cannot tell it from a device reader.
        return CardReaderTest.newInstance(context, cardReaderConnectionHandler);
    }
}
