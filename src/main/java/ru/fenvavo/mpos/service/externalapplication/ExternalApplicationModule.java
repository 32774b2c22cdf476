/*
 * API through which an external application hands a payment request to the service and gets the
 * answer back. A caller passes the request with inputExternalApplicationData and then reads the
 * parsed values through the getters. The result goes back through outputExternalApplicationData
 * and is read as JSON with getJsonResponse. clearInternalData drops the stored input.
 */
package ru.fenvavo.mpos.service.externalapplication;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;

/**
 * API внешнего приложения
 */
public interface ExternalApplicationModule {

    ExtAppCardReaderContainer getCardReaderData();

    /**
     * In ExternalApplicationModuleImpl this is true only when the stored token is non-null and has
     * at least one character.
     */
    boolean isAllowedToken();

    // обнулить входные данные
    void clearInternalData();

    String getToken();

    String getPassword();

    String getLogin();

    /**
     * Takes the operation code, the raw request data, a saver code and an exchange type code. The
     * codes choose how the request is parsed and where the answer is kept.
     */
    void inputExternalApplicationData(String operationCode, String requestData, String saverCode, String exchangeTypeCode);

    /**
     * Получение суммы операции в копейках
     *
     * @return Сумма операции в копейках
     */
    Long getAmount();

    /**
     * Получение списка всех товаров
     *
     * @return список товаров
     */
    List<GoodsData> getListOfGoodsData();

    /**
     * Получение номера операции
     *
     * @return номер операции
     */
    TransactionNumber getNumberOfOperation();

    /**
     * Получение операции
     *
     * @return операция
     */
    TypeOperationExtended getOperationType();

    /**
     * Сохранение возвращаемых параметров
     */
    void outputExternalApplicationData(ExtAppResponseDto extAppResponseDto,
                                       ExtAppTypeOperation typeOperation);

    /**
     * Returns whatever the saver chosen by the last input call holds. Returns null if no input
     * call has been made yet.
     */
    String getJsonResponse();

    String getEMail();

    Long getRGid();

    String getCardNumber();

    LimitTransactionList getLimitTransactionList();

    GetDetailsData getGetDetailsData();
}
