/*
 * Callbacks a single configuration command uses to tell its runner that it succeeded, hit a
 * recoverable error, or failed.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public interface ConfigurationResponseHandler {
    void onSuccessIteration();
    void onExceptionIteration(ErrorHandler errorHandler);
    void onErrorIteration(ErrorHandler errorHandler);
}
