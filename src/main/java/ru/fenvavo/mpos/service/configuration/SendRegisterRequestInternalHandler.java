/*
 * Callback that receives the single outcome of a registration request.
 */
package ru.fenvavo.mpos.service.configuration;

public interface SendRegisterRequestInternalHandler {
    void onResult(SendRegisterRequestOutputData outputData);
}
