/*
 * Combinations of PIN entry and signature, including neither.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ExternalVerificationType {
    PIN_AND_SIGN,
    SIGN,
    PIN,
    NO_SIGN_NO_PIN
}
