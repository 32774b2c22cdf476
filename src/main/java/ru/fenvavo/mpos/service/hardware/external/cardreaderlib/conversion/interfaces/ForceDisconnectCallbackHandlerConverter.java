/*
 * Relays the library's ForceDisconnectCallback events, a forced reader disconnect and a timeout,
 * to a ForceDisconnectCallbackConv without converting anything.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

public class ForceDisconnectCallbackHandlerConverter
        implements Converter<ForceDisconnectCallbackConv, ForceDisconnectCallback> {
    @Override
    public ForceDisconnectCallback convert(final ForceDisconnectCallbackConv in) {
        // There is no null check, so in must be non-null, since both callbacks call it directly.
        return new ForceDisconnectCallback() {
            @Override
            public void onCardReaderForceDisconnected() {
                in.onCardReaderForceDisconnected();
            }

            @Override
            public void onTimeout() {
                in.onTimeout();
            }
        };
    }
}
