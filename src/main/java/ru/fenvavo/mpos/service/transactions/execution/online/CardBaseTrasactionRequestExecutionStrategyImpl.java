package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;

/**
 * Интерфейс для классов обработчиков транзакций относящихся к типу Card,
 * которые зависят от внешнего хэндлера.
 */
public interface CardBaseTrasactionRequestExecutionStrategyImpl {

    /**
     * Метод для задания стратегии выполнения запроса транзакции.
     *
     * @param executionStrategy - выполняемая стратегия.
     */
    void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy executionStrategy);
}
