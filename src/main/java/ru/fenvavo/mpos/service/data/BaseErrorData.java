package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.enums.ErrorCode;

/**
 * Базовый слой объекта с информацией об ошибке
 */
public class BaseErrorData {

    /**
     * Описание ошибки
     */
    private final String description;

    /**
     * Код ошибки
     */
    private final ErrorCode errorCode;

    /**
     * Both fields are stored as given with no null check, so either getter may return null if the
     * caller passed null.
     */
    public BaseErrorData(String description, ErrorCode errorCode) {
        this.description = description;
        this.errorCode = errorCode;
    }

    /**
     * Описание ошибки
     */
    public String getDescription() {
        return description;
    }

    /**
     * Код ошибки
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
