/*
 * Wraps a WaitReaderHandlerConv as the library's WaitReaderHandler through a method reference, so
 * each call to the handler's single method invokes onOperationContinue on the given object.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class WaitReaderHandlerConverter implements Converter<WaitReaderHandlerConv, WaitReaderHandler> {
    @Override
    public WaitReaderHandler convert(WaitReaderHandlerConv conv) {
        return conv::onOperationContinue;
    }
}
