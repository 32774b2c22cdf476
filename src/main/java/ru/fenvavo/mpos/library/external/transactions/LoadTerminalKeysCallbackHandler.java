/*
 * Builds on card reader acquisition callbacks. Each key event carries a TerminalKeyType, the key
 * string and a ResultCode, reported on loading or on receipt.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.result.Result;

public interface LoadTerminalKeysCallbackHandler<T extends Result>
    extends GetCardReaderForTransactionCallbackHandler<T> {

    void onKeyLoad(TerminalKeyType terminalKeyType, String keyForLoad,
        ResultCode loadTerminalKeysResultCode);

    void onKeyReceived(TerminalKeyType terminalKeyType, String key,
        ResultCode loadTerminalKeysResultCode);

    /**
     * Errors carry a message and a ResultCode.
     */
    void onError(String message, ResultCode errorCode);
}
