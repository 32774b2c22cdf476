/*
 * Adapts an mpos-side StatusTransactionHandlerConv into the card reader library's
 * StatusTransactionHandler, so that library callbacks reach the mpos handler. Each callback
 * forwards straight to the wrapped object. Only error translates its argument before forwarding.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

public class StatusTransactionHandlerConverter
        implements Converter<StatusTransactionHandlerConv, StatusTransactionHandler> {
    @Override
    public StatusTransactionHandler convert(StatusTransactionHandlerConv in) {

        return new StatusTransactionHandler() {
            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The cast requires an AllReaderError. Any other ErrorEnumInterface implementation
                // throws ClassCastException here, before the mpos handler is called.
                in.error(new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }
        };
    }
}
