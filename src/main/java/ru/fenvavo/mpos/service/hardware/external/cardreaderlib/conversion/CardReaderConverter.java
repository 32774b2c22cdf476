/*
 * Converts between the library's CardReader and the service-side CardReaderConv. backward wraps a
 * CardReader directly in a new CardReaderConv. forward hands the CardReaderConv to a
 * CardReaderTransporter, which loads into a fresh CardReaderReceiver, and then returns whatever
 * reader that receiver holds.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderTransporter;

public class CardReaderConverter implements ConverterDuo<CardReaderConv, CardReader> {

    @Override
    public CardReader forward(CardReaderConv value) {
        if (value != null) {
            CardReaderReceiver receiver = new CardReaderReceiver();
            CardReaderTransporter transporter = new CardReaderTransporter(value);
            transporter.load(receiver);

            // If load stores no reader, the receiver's field keeps its default null, and null is
            // returned.
            return receiver.cardReader;
        } else {
            return null;
        }
    }

    @Override
    public CardReaderConv backward(CardReader value) {
        return (value != null) ? new CardReaderConv(value) : null;
    }
}
