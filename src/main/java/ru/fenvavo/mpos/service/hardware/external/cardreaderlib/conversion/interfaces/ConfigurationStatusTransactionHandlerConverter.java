/*
 * Adapts a ConfigurationStatusTransactionHandlerConv into the library's
 * ConfigurationStatusTransactionHandler and forwards the success, error, exception and
 * unsupported-method outcomes of a configuration call.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class ConfigurationStatusTransactionHandlerConverter
        implements Converter<ConfigurationStatusTransactionHandlerConv, ConfigurationStatusTransactionHandler> {
    @Override
    public ConfigurationStatusTransactionHandler convert(final ConfigurationStatusTransactionHandlerConv in) {
        // There is no null guard, so in must be non-null because each callback dereferences it.
        return new ConfigurationStatusTransactionHandler() {
            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // The library's error becomes onError on the service side. The error is cast to
                // AllReaderError first, which is a precondition: any other ErrorEnumInterface
                // implementation throws ClassCastException before onError runs.
                in.onError(new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void success() {
                in.success();
            }

            @Override
            public void exception(String message) {
                // The exception message is passed on as the same string.
                in.exception(message);
            }
        };
    }
}
