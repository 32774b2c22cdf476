/*
 * Listener contract for reporting that a requested operation is not supported.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

public interface UnsupportedOperation {

    void unsupportedOperation();

}
