/*
 * Card reader acquisition callbacks with the result type fixed to GetSNResult.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.GetSNResult;

public interface GetSerialNumberCallbackHandler
    extends GetCardReaderForTransactionCallbackHandler<GetSNResult> {

}
