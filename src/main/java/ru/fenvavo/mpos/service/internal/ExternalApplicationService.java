/*
 * Contract that holds data exchanged with an external calling application. Server responses are
 * saved with the operation type and process step. Transaction details are saved as strings.
 * Getters expose credentials, card number, e-mail, amount, goods, details, card reader data and
 * the response JSON. clearInternalData and the isCallExternalApplication flag complete the set.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetDetailsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;

public interface ExternalApplicationService {

    /**
     * This overload also takes the DynamicDataHolder; the next one is identical except that it
     * lacks the holder.
     */
    void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, DynamicDataHolder dynamicDataHolder,
                                                     ExtAppTypeOperation extAppTypeOperation, ProcessStep processStep);

    void saveServerInformationForExternalApplication(ExtAppResponseDto responseDto, ExtAppTypeOperation extAppTypeOperation,
                                                     ProcessStep processStep);

    /**
     * All four values arrive as strings, while getRGid returns a Long and getLimitTransactionList
     * returns a LimitTransactionList.
     */
    void saveTransactionData(String numberOfOperation, String rGid, String cardNumber, String limitTransactionList);

    List<GoodsData> getListOfGoodsData();

    String getPassword();

    String getLogin();

    String getToken();

    String getCardNumber();

    String getEMail();

    TransactionNumber getNumberOfOperation();

    Long getRGid();

    TypeOperationExtended getOperationType();

    Long getAmount();

    GetDetailsData getGetDetailsData();

    ExtAppCardReaderContainer getCardReaderData();

    /**
     * Returns the response as a JSON string instead of the ExtAppResponseDto passed in when
     * saving.
     */
    String getJsonResponse();

    void clearInternalData();

    boolean isCallExternalApplication();

    LimitTransactionList getLimitTransactionList();

}
