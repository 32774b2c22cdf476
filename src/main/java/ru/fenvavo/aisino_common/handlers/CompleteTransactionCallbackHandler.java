/*
 * A callback that receives the completion result after the card's final answer, or a CommandError
 * through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;

public interface CompleteTransactionCallbackHandler extends ErrorCallback {
    void onTransactionCompleted(CompleteTransactionCommandResultData resultData);
}
