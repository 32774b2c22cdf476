// Stand-in for ru.fenvavo.softpaylibrary.enums.CompleteAction (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum CompleteAction {
    UNKNOWN,
    NO_REQUIRES,
    ADVICE,
    REVERSAL
}
