// Stand-in for ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum OutcomeContactlessCvm {
    NO_CVM,
    OBTAIN_SIGNATURE,
    ONLINE_PIN
}
