/*
 * Static factory that passes the context and connection handler straight to
 * CardReaderRoam350.newInstance and returns the result typed as the CardReader interface.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam350;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderRoam350Builder {
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return CardReaderRoam350.newInstance(context, cardReaderConnectionHandler);
    }
}
