package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;

/**
 * ExternalApplication(ExtApp) - интеграция прикладного XStore приложения с сервисом m4mpos
 */
public interface ExternalApplicationManager {

    /**
     * проверяем есть ли транзакция ExtApp
     * @return
     */
    boolean isCallExternalApplication();

    /**
     * очистить внутренние данные для работы с ExtApp
     */
    void clearInternalData();

    /**
     * передаём данные ExtApp
     * @param jsonData
     * @param typeOperation
     * @param parameters
     * @param hash
     */
    void saveTransactionData(String jsonData, String typeOperation, String parameters, String hash);

    /**
     * получаем сумму ExtApp
     * @return сумма
     */
    Long getAmount();

    /**
     * получаем данные по картоприёмнику для ExtApp
     * @return данные по картоприёмнику ExtAPP
     */
    ExtAppCardReaderContainer getCardReaderData();

    /**
     * получаем список продаваемых товаров ExtApp
     * @return список покупок
     */
    List<GoodsData> getListOfGoodsData();

    /**
     * Получаем номер операции (чека) ExtApp
     * @return номер операции
     */
    TransactionNumber getNumberOfOperation();

    /**
     * Получить тип операции ExtApp
     * @return
     */
    TypeOperationExtended getOperationType();

    /**
     * получаем строку json переданную ExtApp
     * @return JSON
     */
    String getJsonApplicationData();

    /**
     * Получаем email ExtApp
     * @return email
     */
    String  getEmail();

    /**
     * Получаем номер карты ExtApp
     * @return номер карты
     */
    String  getCardNumber();

    /**
     * Получаем внутренний номер ExtApp
     * @return внутренний номер
     */
    Long getRGid();

    /**
     * Limit list for the external application transaction, taken from the dispatcher.
     */
    LimitTransactionList getLimitTransactionList();

    /**
     * Details data for the external application transaction.
     */
    GetDetailsData getGetDetailsData();
}
