package ru.fenvavo.cardreaderlib.enums;

/**
 * Типы ключей для загрузки
 */
public enum KeyType {
    /**
     * Only the constant names are defined here. Renaming a constant changes its name() and
     * valueOf() lookups.
     */
    TAK,
    TDK,
    TPK,
    TMAK,
    TMDK,
    TMPK
}
