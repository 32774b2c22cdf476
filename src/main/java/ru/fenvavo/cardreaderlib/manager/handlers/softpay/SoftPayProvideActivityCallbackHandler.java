/*
 * Confirms that an activity was handed over, or passes ErrorData on failure.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayProvideActivityCallbackHandler {
    void onActivityProvided();

    void onError(ErrorData errorData);
}
