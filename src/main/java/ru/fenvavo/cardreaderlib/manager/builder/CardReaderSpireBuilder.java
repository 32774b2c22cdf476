package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderSpire;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderSpire. Like the Aisino A90 builder, it needs a TerminalConfig in addition
 * to context and handler.
 */
public class CardReaderSpireBuilder {
    /**
     * Creates Spire card reader instance
     * @param appContext app context
     * @param cardReaderConnectionHandler card reader connection callback handler
     * @param terminalConfig terminal configuration settings
     * @return CardReader Spire instance
     */
    public static CardReader create(
            Context appContext,
            CardReaderConnectionHandler cardReaderConnectionHandler,
            TerminalConfig terminalConfig
    )
    {
       // Arguments are forwarded in the same order the factory declares them; reordering here
       // would not compile only if types differ.
       return CardReaderSpire.newInstance(
               appContext,
               cardReaderConnectionHandler,
               terminalConfig
       );
    }
}
