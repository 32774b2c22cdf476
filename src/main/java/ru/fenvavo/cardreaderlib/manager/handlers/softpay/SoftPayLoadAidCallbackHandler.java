/*
 * Signals that AIDs finished loading, or passes ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayLoadAidCallbackHandler {
    void onAidsLoaded();

    void onError(ErrorData errorData);
}
