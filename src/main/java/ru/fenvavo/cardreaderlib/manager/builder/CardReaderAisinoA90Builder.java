package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderAisinoA90;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderAisinoA90
 */
public class CardReaderAisinoA90Builder {
    /**
     * Creates new instance of CardReaderAisinoA90
     * @param context app context
     * @param handler connection handler
     * @param terminalConfig terminal configuration
     * @return CardReader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler handler, TerminalConfig terminalConfig) {
        // Each call delegates to the factory method, so any instance reuse or setup is decided
        // there; this builder only passes the terminal configuration through unchanged.
        return CardReaderAisinoA90.newInstance(context, handler, terminalConfig);
    }
}
