package ru.fenvavo.mpos.service.internal.smartpos;

/**
 * Describes behavior for unsupported requests
 */
public interface UnsupportedOperation {

    /**
     * Operation that should be executed for unsupported request
     */
    void unsupportedOperation();
}
