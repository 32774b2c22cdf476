// Stand-in for ru.fenvavo.softpaylibrary.enums.TerminalKeyType (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.enums;

public enum TerminalKeyType {
    TLK,
    TMAK,
    TMPK,
    TMDK,
    TAK,
    TPK,
    TDK
}
