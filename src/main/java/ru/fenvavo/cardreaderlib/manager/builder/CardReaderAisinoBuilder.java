package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisino;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderAisino
 */
public class CardReaderAisinoBuilder {

    /**
     * Create instance of CardReaderAisino
     * @param context app context
     * @param handler connection handler
     * @return CardReader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler handler) {
        // Pure delegation: whatever CardReaderAisino.newInstance returns is handed back as the
        // CardReader interface, with no extra wiring of the handler here.
        return CardReaderAisino.newInstance(context, handler);
    }
}
