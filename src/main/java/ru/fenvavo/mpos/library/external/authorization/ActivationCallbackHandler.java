/*
 * The three request callbacks each ask the client for the data of one step. Repeated requests are
 * reported through onRepeat, and the end of the whole activation through onCompleted.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Merchant activation in three steps: type and destination, the code sent there, and the
 * password that confirms it.
 */
public interface ActivationCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    /**
     * The client is to call sendActivationFirstStepData.
     */
    void onActivationFirstStepDataRequested();

    /**
     * The code has been sent; it stays valid for codeLifetime seconds.
     */
    void onActivationCodeRequested(Integer codeLifetime);

    /**
     * Third step: the client is to send the password that confirms the activation.
     */
    void onActivationConfirmRequested();
}
