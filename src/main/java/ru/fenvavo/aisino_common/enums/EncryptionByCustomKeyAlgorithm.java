/*
 * Selects one of two algorithms; the controller in this document answers every custom-key
 * encryption with UNSUPPORTED_OPERATION.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * How data is encrypted under a session key given in clear: a retail MAC or triple DES (ECB).
 */
public enum EncryptionByCustomKeyAlgorithm {
    MAC,
    TRIPLE_DES
}
