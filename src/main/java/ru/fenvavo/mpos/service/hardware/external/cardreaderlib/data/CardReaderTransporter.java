/*
 * Carries the library CardReader out of a CardReaderConv and hands it to a CardReaderReceiver,
 * reading the package-private field directly.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderReceiver;

public class CardReaderTransporter {
    private CardReader transportedCardReader;

    public CardReaderTransporter(CardReaderConv cardReaderConv){
        transportedCardReader = cardReaderConv.cardReader;
    }

    public void load(CardReaderReceiver receiver){
        receiver.saveCardReader(transportedCardReader);
    }
}
