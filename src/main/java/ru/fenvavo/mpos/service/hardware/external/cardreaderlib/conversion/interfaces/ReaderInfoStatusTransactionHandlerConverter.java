/*
 * Adapts a ReaderInfoStatusTransactionHandlerConv into the library's
 * ReaderInfoStatusTransactionHandler and forwards the success, error and unsupported-method
 * outcomes of a reader-info request.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;

public class ReaderInfoStatusTransactionHandlerConverter
        implements Converter<ReaderInfoStatusTransactionHandlerConv, ReaderInfoStatusTransactionHandler> {
    @Override
    public ReaderInfoStatusTransactionHandler convert(final ReaderInfoStatusTransactionHandlerConv in) {
        // There is no null check, so in must be non-null because each callback calls it.
        return new ReaderInfoStatusTransactionHandler() {
            @Override
            public void success(ReaderInfo readerInfo) {
                // ReaderInfoConverter.backward converts the parsed library ReaderInfo before the
                // service handler receives it.
                in.success(new ReaderInfoConverter().backward(readerInfo));
            }

            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // Errors stay as the general ErrorEnumInterface and go through the duo's backward
                // wrapper, with no cast.
                in.error(new ErrorEnumInterfaceConverterDuo().backward(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
