/*
 * Declares two cash-box operations, an introduction and a payout, each taking its data and a
 * Result-typed EncashmentCallbackHandler.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

public interface CashboxManager {

    void sendIntroduction(EncashmentCallbackHandler<Result> callbackHandler, ExternalIntroductionData data);

    void sendPayOut(EncashmentCallbackHandler<Result> callbackHandler, ExternalPayoutData data);
}
