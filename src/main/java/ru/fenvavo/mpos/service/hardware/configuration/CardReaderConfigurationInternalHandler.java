/*
 * Final outcome callbacks a configuration manager uses: plain success, success after a recoverable
 * error, or failure.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public interface CardReaderConfigurationInternalHandler {
    void onSuccess();
    void onSuccessException(ErrorHandler errorHandler);
    void onError(ErrorHandler errorHandler);
}
