package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderIcmp;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for icmp
 */
public class CardReaderIcmpBuilder {

    /**
     * Creates icmp card reader
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return icmp card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Pure delegation: the context and handler reach CardReaderIcmp.newInstance unchanged, and
        // the result is exposed only through the CardReader interface.
        return CardReaderIcmp.newInstance(context, cardReaderConnectionHandler);
    }
}
