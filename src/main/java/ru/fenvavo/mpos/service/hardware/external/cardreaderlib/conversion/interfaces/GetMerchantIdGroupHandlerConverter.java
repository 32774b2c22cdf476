/*
 * Adapts a GetMerchantIdGroupHandlerConv to the library's GetMerchantIdGroupHandler and forwards
 * terminal ID results and errors, converting library types to service types on the way.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.methods.output.GetMerchantIdGroupHandler;
import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TerminalIdResultDataConvConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.GetMerchantIdGroupHandlerConv;

public class GetMerchantIdGroupHandlerConverter
        implements Converter<GetMerchantIdGroupHandlerConv, GetMerchantIdGroupHandler> {
    @Override
    public GetMerchantIdGroupHandler convert(final GetMerchantIdGroupHandlerConv in) {
        // in must be non-null, because there is no null guard before the wrapper captures it.
        return new GetMerchantIdGroupHandler() {
            @Override
            public void error(ErrorEnumInterface errorEnumInterface) {
                // Errors arrive as the general ErrorEnumInterface and are wrapped by
                // ErrorEnumInterfaceConverterDuo.backward, so no cast is needed here.
                in.error(new ErrorEnumInterfaceConverterDuo().backward(errorEnumInterface));
            }

            @Override
            public void unsupportedMethod() {
                in.unsupportedMethod();
            }

            @Override
            public void onCompleteResultTerminalId(TerminalIdResultDataConv terminalIdResultDataConv) {
                // TerminalIdResultDataConv is imported here from the library package, and
                // TerminalIdResultDataConvConverter.backward turns it into the type the service
                // handler takes.
                in.onCompleteResultTerminalId(new TerminalIdResultDataConvConverter().backward(terminalIdResultDataConv));
            }

            @Override
            public void onErrorResultTerminalId() {
                // The failure case carries no data and is forwarded as a plain call.
                in.onErrorResultTerminalId();
            }
        };
    }
}
