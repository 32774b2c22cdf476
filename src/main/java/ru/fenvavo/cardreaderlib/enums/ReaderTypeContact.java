package ru.fenvavo.cardreaderlib.enums;

/**
 * Тип подключения считывателя, контакт, бесконтакт и проч.
 */
public enum ReaderTypeContact {
    /**
     * UNKNOWN comes first, so it has ordinal 0.
     */
    UNKNOWN,
    /**
     * Контактное
     */
    CONTACT,
    /**
     * Бесконтактное
     */
    CONTACT_LESS
}
