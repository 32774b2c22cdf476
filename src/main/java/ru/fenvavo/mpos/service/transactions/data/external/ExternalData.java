package ru.fenvavo.mpos.service.transactions.data.external;

/**
 * Класс внешних данных транзакции
 */
public abstract class ExternalData {
}
