/*
 * Callback contract that combines transaction flow, card reader lookup and reader reconnection
 * callbacks, and delivers a TerminalIdResultConvData when the operation completes.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.result.Result;

public interface TIDCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        TryToReconnectToCardReaderCallbackHandler<T>{

    void onCompliteWithTID(TerminalIdResultConvData terminalIdResultConvData);

}
