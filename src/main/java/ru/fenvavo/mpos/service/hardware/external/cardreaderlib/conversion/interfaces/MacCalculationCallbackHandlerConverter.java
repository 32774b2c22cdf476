/*
 * Wraps a MacCalculationCallbackHandlerConv as the library's MacCalculationCallbackHandler. A
 * calculated MAC result is converted and passed on, errors are cast to AllReaderError and mapped,
 * and unsupported-method notices are relayed. A null input gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.data.MacCalculationResultData;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MacCalculationResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;

public class MacCalculationCallbackHandlerConverter
        implements Converter<MacCalculationCallbackHandlerConv, MacCalculationCallbackHandler> {
    @Override
    public MacCalculationCallbackHandler convert(final MacCalculationCallbackHandlerConv in) {
        if (in == null) {
            return null;
        }

        return new MacCalculationCallbackHandler() {
            @Override
            public void onMacCalculated(MacCalculationResultData macCalculationResultData) {
                // MacCalculationResultDataConverter is a one-way Converter, so convert is used
                // here rather than backward.
                in.onMacCalculated(new MacCalculationResultDataConverter().convert(macCalculationResultData));
            }

            @Override
            public void onError(ErrorEnumInterface errorEnumInterface) {
                // The cast requires the library to report an AllReaderError. Any other
                // ErrorEnumInterface implementation throws ClassCastException here, and onError is
                // not reached.
                in.onError(new AllReaderErrorConverter().backward((AllReaderError) errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }
        };
    }
}
