/*
 * Combines the final result, device selection from a list, and a separate completion call for the
 * information step itself.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Reading the information of a card reader that is being registered or added.
 */
public interface GetCardReaderInformationCallbackHandler<T extends Result>
    extends CallbackHandler<T>, SelectDeviceToConnectFromListCallbackHandler {

    void onGettingCardReaderInformationCompleted(Result result);
}
