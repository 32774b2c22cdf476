package ru.fenvavo.mpos.service.transactions.data.error;

/**
 * Базовый класс данных об ошибке
 */
public class ErrorData {
}
