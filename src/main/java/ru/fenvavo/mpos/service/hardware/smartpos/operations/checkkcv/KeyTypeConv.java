/*
 * Key types that a KCV check can name, both for the checked key and for its master key.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv;

public enum KeyTypeConv {
    TAK,
    TDK,
    TPK,
    TMAK,
    TMDK,
    TMPK
}
