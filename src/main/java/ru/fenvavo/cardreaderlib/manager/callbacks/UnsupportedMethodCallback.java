package ru.fenvavo.cardreaderlib.manager.callbacks;

/**
 * Callback handler for unsupported methods
 */
public interface UnsupportedMethodCallback {
    /**
     * Callback for unsupported method
     */
    void unsupportedMethod();
}
