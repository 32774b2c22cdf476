package ru.fenvavo.cardreaderlib.enums;

/**
 * <p>Типы считывания карты</p>
 */
public enum CardReadingType {

    /**
     * Получение полного набора данных карты
     */
    FULL,
    /**
     * Быстрое получение набора данных в виде трек 2
     */
    SIMPLE
}
