/*
 * Single callback for operations the reader does not support.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface UnsupportedMethodCallbackConv {
    void unsupportedMethod();
}
