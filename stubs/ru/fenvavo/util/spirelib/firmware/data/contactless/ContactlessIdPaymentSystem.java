// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem (Spire reader SDK).
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public enum ContactlessIdPaymentSystem {
    UNKNOWN,
    VISA,
    MASTERCARD,
    MAESTRO,
    AMEX
}
