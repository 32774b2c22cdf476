/*
 * Single callback for the connection test, without the repeat notice.
 */
package ru.fenvavo.mpos.service.configuration;

/**
 * Receives the server's answer to the connection test.
 */
public interface CheckConnectionInternalHandler {

    void onResult(CheckConnectionOutputData outputData);
}
