package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderWangPos;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderWangPos
 */
public class CardReaderWangPosBuilder {

    /**
     * Creates new CardReaderWangPos
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return CardReaderWangPos card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Pure delegation: arguments reach CardReaderWangPos.newInstance unchanged, typed only as
        // CardReader.
        return CardReaderWangPos.newInstance(context, cardReaderConnectionHandler);
    }
}
