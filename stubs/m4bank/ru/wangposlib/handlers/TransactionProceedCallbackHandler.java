// Stand-in for m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler (WangPos smart-POS card SDK).
package m4bank.ru.wangposlib.handlers;

import m4bank.ru.wangposlib.dto.VerificationOnlineData;

public interface TransactionProceedCallbackHandler {
    void onGetOnlineVerificationData(VerificationOnlineData verificationOnlineData);
}
