/*
 * Extends the transaction flow with card reader reconnection and reconciliation during a
 * transaction. It adds events for received card data with an online-processed flag, for choosing
 * one card application from a list, and for a required reversal carrying a message and result
 * code.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public interface CardTransactionFlowCallbackHandler<T extends Result>
    extends TransactionFlowCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T>,
    ReconciliationDuringTransactionCallbackHandler {

    void onReceiveCardData(OnlineCardDataDto cardData, boolean onlineProcessed);

    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationsId);

    void onRequiredReversal(String message, ResultCode resultCode);

}
