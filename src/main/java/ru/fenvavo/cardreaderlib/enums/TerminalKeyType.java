package ru.fenvavo.cardreaderlib.enums;

/**
 * Типы Terminal и Master Session ключей
 */
public enum TerminalKeyType {
    /**
     * Only names are defined. Some names also appear in KeyType, but they are separate enums.
     */
    TLK,
    TMAK,
    TMPK,
    TMDK,
    TAK,
    TPK,
    TDK
}
