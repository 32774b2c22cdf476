/*
 * Reports a finished payment or an error, and lets the on-screen PIN pad ask for keyboard settings
 * through a Synchronization.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public interface TransactionCallbackHandler extends ErrorCallback {
    void onPaymentSuccess(PaymentCommandResultData resultData);

    /**
     * The on-screen PIN pad waits on the synchronization for its keyboard settings
     * (a90lib keyboard.AdditionalData); with no listener it goes on with its defaults.
     */
    default void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
        // Unlocks at once with null. An override must call unlockAndReturnValue itself, or a
        // waiting loop() never returns.
        synchronization.unlockAndReturnValue(null);
    }
}
