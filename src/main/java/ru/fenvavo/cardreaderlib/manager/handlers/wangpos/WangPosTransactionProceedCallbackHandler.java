/*
 * Declares one callback that hands a VerificationOnlineData object from the wangposlib package to
 * its implementer.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.wangpos;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;

public interface WangPosTransactionProceedCallbackHandler {
    void onGetOnlineVerificationData(VerificationOnlineData verificationData);
}
