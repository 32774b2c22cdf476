/*
 * The two encryption types a custom session key request can ask for.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

public enum EncryptionByCustomSessionKeyType {
    MAC,
    TRIPLE_DES
}
