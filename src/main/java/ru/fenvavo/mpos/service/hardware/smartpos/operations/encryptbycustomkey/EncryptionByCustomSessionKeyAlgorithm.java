/*
 * Algorithms a custom session key encryption request can ask for.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey;

public enum EncryptionByCustomSessionKeyAlgorithm {
    MAC,
    TRIPLE_DES
}
