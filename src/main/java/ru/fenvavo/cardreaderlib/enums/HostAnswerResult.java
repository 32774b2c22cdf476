/*
 * Classifies a host answer into one of four outcomes, with an unreachable server kept apart from
 * an unknown result.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum HostAnswerResult {
    /**
     * Отклонено.
     */
    DECLINE,

    /**
     * Завершено.
     */
    COMPLETE,

    /**
     * Неизвестно.
     */
    UNKNOWN,

    /**
     * Сервер недоступен.
     */
    UNAVAILABLE
}
