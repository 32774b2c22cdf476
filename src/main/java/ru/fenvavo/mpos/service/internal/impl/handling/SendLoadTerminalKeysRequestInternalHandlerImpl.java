/*
 * Turns a load-terminal-keys output into a SendLoadTerminalRequestKeysResult for the handler kept
 * by BaseInternalHandler. On success, the key type, value and check value in the response's
 * terminal key data are wrapped in a TerminalKey and attached to the result. Any other result type
 * produces a result without a key.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;

/**
 * Class implementation <class>SendLoadTerminalKeysRequestInternalHandler</class>
 *
 */
public class SendLoadTerminalKeysRequestInternalHandlerImpl extends BaseInternalHandler<SendLoadTerminalKeysRequestHandler>
    implements SessionInternalHandler<LoadTerminalKeysRequestOutputData> {

    public SendLoadTerminalKeysRequestInternalHandlerImpl(SendLoadTerminalKeysRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(LoadTerminalKeysRequestOutputData data) {
        // The response is read only on SUCCESSFUL, so a failed output does not need to carry any
        // key data.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            TerminalKey key = new TerminalKey(
                    data.getResponse().getTerminalKeyData().getTerminalKeyType(),
                    data.getResponse().getTerminalKeyData().getTerminalKeyValue(),
                    data.getResponse().getTerminalKeyData().getTerminalKeyCheckValue());

            handler.handle(new SendLoadTerminalRequestKeysResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    key
            ));
        } else {
            // For any result type other than SUCCESSFUL the handler gets a null key, so callers
            // must check the result type before using the key.
            handler.handle(new SendLoadTerminalRequestKeysResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    null
            ));
        }
    }
}
