/*
 * Concrete CashboxModule for the introduction and pay-out operations. Each method takes a callback
 * handler and an amount, and returns nothing to the caller directly.
 */
package ru.fenvavo.mpos.service.cashbox;

public class CashboxModuleImpl implements CashboxModule {
    @Override
    public void sendIntroduction(EncashmentCallbackHandler callbackHandler, long totalAmount) {
    }

    @Override
    public void sendPayOut(EncashmentCallbackHandler callbackHandler, long changeAmount) {
    }
}
