/*
 * Adapts the online verification callback between WangPosTransactionProceedCallbackHandler and the
 * wangposlib TransactionProceedCallbackHandler. Each direction wraps the given handler in a new
 * anonymous object whose onGetOnlineVerificationData passes on the same VerificationOnlineData
 * reference. Both sides therefore see one object, and a change a receiver makes to it is visible
 * to whoever holds it.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;
import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosTransactionProceedCallbackHandler;

public class WangPosTransactionProceedCallbackHandlerConverter implements ConverterDuo <WangPosTransactionProceedCallbackHandler, TransactionProceedCallbackHandler> {
    @Override
    public TransactionProceedCallbackHandler forward(WangPosTransactionProceedCallbackHandler wangPosTransactionProceedCallbackHandler) {
        // The handler is not null-checked here, so a null argument surfaces as
        // NullPointerException only when verification data arrives.
        return new TransactionProceedCallbackHandler() {
            @Override
            public void onGetOnlineVerificationData(VerificationOnlineData verificationOnlineData) {
                wangPosTransactionProceedCallbackHandler.onGetOnlineVerificationData(verificationOnlineData);
            }
        };
    }

    @Override
    public WangPosTransactionProceedCallbackHandler backward(TransactionProceedCallbackHandler transactionProceedCallbackHandler) {
        return new WangPosTransactionProceedCallbackHandler() {
            @Override
            public void onGetOnlineVerificationData(VerificationOnlineData verificationOnlineData) {
                transactionProceedCallbackHandler.onGetOnlineVerificationData(verificationOnlineData);
            }
        };
    }
}
