package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderOrangeRoam750;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for Orange
 */
public class CardReaderOrangeBuilder {

    /**
     * Creates Orange card reader
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return Orange card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // This "Orange" builder creates a CardReaderOrangeRoam750, not a CardReaderRoam750, so the
        // two builders yield different reader classes.
        return CardReaderOrangeRoam750.newInstance(context, cardReaderConnectionHandler);
    }
}
