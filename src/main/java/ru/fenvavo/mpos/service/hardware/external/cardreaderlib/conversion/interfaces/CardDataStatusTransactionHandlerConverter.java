/*
 * Adapts a service-side CardDataStatusTransactionHandlerConv into the library's
 * CardDataStatusTransactionHandler, so library callbacks reach service code with library types
 * converted to service types first.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;

public class CardDataStatusTransactionHandlerConverter
        implements Converter<CardDataStatusTransactionHandlerConv, CardDataStatusTransactionHandler> {
    @Override
    public CardDataStatusTransactionHandler convert(
            final CardDataStatusTransactionHandlerConv in) {
        // There is no null check, and the returned handler keeps a reference to in and calls it on
        // every callback, so in must be non-null.
        return new CardDataStatusTransactionHandler() {
            @Override
            public void success(CardData cardData) {
                // A new CardDataConverter is built on each call, and backward turns the library
                // CardData into the service-side type.
                in.success(new CardDataConverter().backward(cardData));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // ErrorEnumInterfaceConverterDuo.backward returns a delegating view over the
                // library error, not a copy of its values.
                in.error(new ErrorEnumInterfaceConverterDuo().backward(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
