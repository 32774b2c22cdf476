package ru.fenvavo.cardreaderlib.enums;

/**
 * Тип завершения транзакции
 */
public enum CompleteType {
    /**
     * Завершить транзакцию как успешную
     */
    COMPLETE,
    /**
     * Завершить транзакцию как неуспешную
     */
    DECLINE,
    /**
     * Завершить транзакцию в зависимости от типа: Purchase - COMPLETE, Refund -DECLINE
     */
    ADVICE_REQUIRED
}
