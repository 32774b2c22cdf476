package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderD200;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderD200
 */
public class CardReaderD200Builder {

    /**
     * Creates instance of CardReaderD200
     * @param context app context
     * @param handler connection handler
     * @return CardReader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler handler) {
        // Pure delegation: the context and handler reach CardReaderD200.newInstance as given, and
        // the caller sees only the CardReader interface.
        return CardReaderD200.newInstance(context, handler);
    }
}
