package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750WithoutNfc;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderRoam750 (emv only)
 */
public class CardReaderRoam750WithoutNfcBuilder {

    /**
     * Creates CardReaderRoam750 card reader instance (emv only)
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return CardReaderRoam750 (emv only) card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Produces the EMV-only variant; use CardReaderRoam750Builder when contactless reading is
        // wanted.
        return CardReaderRoam750WithoutNfc.newInstance(context, cardReaderConnectionHandler);
    }
}
