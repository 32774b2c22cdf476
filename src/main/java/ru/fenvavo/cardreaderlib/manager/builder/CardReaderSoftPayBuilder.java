/*
 * Static factory that passes the context and connection handler unchanged to
 * CardReaderSoftPay.newInstance and returns it typed as CardReader.
 */
package ru.fenvavo.cardreaderlib.manager.builder;

import android.content.Context;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.CardReaderSoftPay;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;

public class CardReaderSoftPayBuilder {
    public static CardReader create(Context context, CardReaderConnectionHandler handler) {
        return CardReaderSoftPay.newInstance(context, handler);
    }
}
