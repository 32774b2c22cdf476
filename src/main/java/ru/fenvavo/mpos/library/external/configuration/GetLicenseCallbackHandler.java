/*
 * The license arrives as one String through its own callback, separate from onCompleted; repeated
 * requests are reported through onRepeat.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Delivers the license text, or the error through onCompleted.
 */
public interface GetLicenseCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    void onLicenseReceived(String license);
}
