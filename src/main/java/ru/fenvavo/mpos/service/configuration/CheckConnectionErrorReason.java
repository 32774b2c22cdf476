/*
 * Two failure causes of the connection check; there is no success value here.
 */
package ru.fenvavo.mpos.service.configuration;

/**
 * Why the connection check failed: no network at all, or the server did not answer.
 */
public enum CheckConnectionErrorReason {
    NO_INTERNET,
    SERVER_UNAVAILABLE
}
