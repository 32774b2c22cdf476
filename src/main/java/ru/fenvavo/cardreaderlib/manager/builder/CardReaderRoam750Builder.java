package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderRoam750;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

/**
 * Builder for CardReaderRoam750
 */
public class CardReaderRoam750Builder {

    /**
     * Creates CardReaderRoam750
     * @param context activity context
     * @param cardReaderConnectionHandler connection handler
     * @return CardReaderRoam750 card reader instance
     */
    public static CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        // Creates the reader with NFC; CardReaderRoam750WithoutNfcBuilder is the EMV-only
        // counterpart for the same device family.
        return CardReaderRoam750.newInstance(context, cardReaderConnectionHandler);
    }
}
