/*
 * Holds the CardReader given to saveCardReader. CardReaderConverter reads the package-private
 * field directly once the transporter has loaded.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.CardReader;

public class CardReaderReceiver {

    CardReader cardReader;

    public void saveCardReader(CardReader in) {
        cardReader = in;
    }
}
