/*
 * Declares two cashbox operations. Each one reports its outcome through an
 * EncashmentCallbackHandler rather than through a return value.
 */
package ru.fenvavo.mpos.service.cashbox;

public interface CashboxModule {
    void sendIntroduction(EncashmentCallbackHandler callbackHandler, long totalAmount);

    void sendPayOut(EncashmentCallbackHandler callbackHandler, long changeAmount);
}
