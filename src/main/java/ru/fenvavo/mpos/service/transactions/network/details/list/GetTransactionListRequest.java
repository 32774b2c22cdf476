/*
 * Builds the GetOperations request that lists operations, from a
 * GetTransactionsListForOperationsDto and the app's DynamicDataHolder. The constructor fills the
 * authorization, time and card filter collectors in every case. It adds a transaction filter and a
 * counters collector only when the DTO's filter carries values for them, then sets the operation
 * type, paging and the user scope. The user scope depends on whether the current access rights
 * allow reversal on another reader, and an explicit user type in the filter overrides it. The two
 * private checks use EmptyUtils to decide whether each optional collector is built.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsUserType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardFilterRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;

@JsonPath("/json/GetOperations")
public class GetTransactionListRequest extends BaseRequest {

    private static final String RETRIEVAL_MSG_TYPE = "Retrieval";

    /**
     * Записи REQUEST_CARD_DATA
     */
    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    /**
     * Тип запроса, по умолчанию "SHOW"
     */
    @Expose
    @SerializedName("Type")
    private String type = "SHOW";


    /**
     * Записи REQUEST_AUTHORIZATION_DATA
     */
    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;


    /**
     * Записи REQUEST_POSITION_AND_TIME_DATA
     */
    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    /**
     * Записи REQUEST_CARD_TRANSACTION_FILTER_DATA
     */
    @Expose
    @IgnoreRoot
    private CardFilterRequestDataCollector cardFilterRequestDataCollector;

    /**
     * Записи REQUEST_TRANSACTION_DATA
     */
    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    /**
     * Записи REQUEST_TRANSACTION_FILTER_DATA
     */
    @Expose
    @IgnoreRoot
    private TransactionFilterRequestDataCollector transactionFilterRequestDataCollector;

    /**
     * Cтруктура REQUEST_COUNTERS_DATA
     * Может быть добавлена для запроса по номеру операции и/или номеру смены (может передаваться с фильтром)
     */
    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    /**
     * Количество запрашиваемых записей
     */
    @Expose
    @SerializedName("Limit")
    private int limit;

    /**
     * Смещение
     */
    @Expose
    @SerializedName("Offset")
    private int offset;

    /**
     * {@link ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsUserType}
     */
    @Expose
    @SerializedName("User")
    private String user;

    /**
     * Логин текущей сессии
     */
    @Expose
    @SerializedName("SN")
    private String sn;
    /**
     * Код типа кард-ридера
     */
    @Expose
    @SerializedName("RTP")
    private String rtp;


    /**
     * Order matters at the end. The permission-based user scope is set first so that a user type
     * from the filter can replace it; reversing the two steps would let the permission always win.
     */
    public GetTransactionListRequest(GetTransactionsListForOperationsDto input, DynamicDataHolder dataHolder) {

        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(input.getLogin(), null, input.getSession(), null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(input.getTransactionPhoneTime(), null, null, TimeDataProvider.getGmtOffset());


        // Each card field is read only when card filter data exists. Without it the collector
        // below is still built, holding three nulls.
        String carsNumber = input.getCardTransactionFilterData() != null ? input.getCardTransactionFilterData().getCardNumber() : null;
        String owner = input.getCardTransactionFilterData() != null ? input.getCardTransactionFilterData().getOwner() : null;
        String expiryDate = input.getCardTransactionFilterData() != null ? input.getCardTransactionFilterData().getExpDate() : null;

        this.cardFilterRequestDataCollector = new CardFilterRequestDataCollector(owner, carsNumber, expiryDate);

        // Only the money type is set here; the other nine slots are null.
        transactionRequestDataCollector = new TransactionRequestDataCollector(null, input.getTransactionMoneyType(), null, null, null, null, null, null, null, null);

        TransactionFilterData filterData = input.getFilterData();
        if (filterData != null) {

            // A null operation type list leaves this null, while an empty list gives a zero-length
            // array.
            String[] operationTypes = null;
            if (filterData.getOperationTypes() != null) {
                operationTypes = new String[filterData.getOperationTypes().size()];
                // The array was sized to the list, so toArray fills and returns that same array.
                operationTypes = filterData.getOperationTypes().toArray(operationTypes);
            }

            // The transaction filter collector is built only when EmptyUtils.isEmpty reports the
            // RRN, amount range, date range, operation types and scanner code as not empty.
            // Otherwise the field stays null.
            if (isCheckParametersForFilterRequestDataCollector(filterData, operationTypes)) {
                transactionFilterRequestDataCollector = new TransactionFilterRequestDataCollector(
                        filterData.getRrn(),
                        filterData.getAmountMin(),
                        filterData.getAmountMax(),
                        filterData.getDateMin(),
                        filterData.getDateMax(),
                        operationTypes,
                        filterData.getScanerCode());
            }

            // Counters are added only when EmptyUtils.isEmpty reports the operation day and
            // transaction number as not empty. They can be sent alongside the transaction filter.
            if (isCheckParametersForRequestCounterDataCollector(filterData)) {
                countersRequestDataCollector = new CountersRequestDataCollector(filterData.getTransNum(), filterData.getOperDay(), null);
            }

        }

        // Replaces the default SHOW with the code of the operation type taken from the DTO.
        this.type = input.getGetOperationType().getCode();
        this.limit = input.getLimit();
        this.offset = input.getOffset();


        // With the right to reverse on another reader, the request asks for all users and leaves
        // SN and RTP null. Otherwise it asks for the current user and identifies it by session
        // login and, when known, the card reader type code.
        if (dataHolder.getAccessToOperationsDataHolder().isOperationAllowed(OperationType.REVERSAL_OTHER_READER)) {
            this.user = GetOperationsUserType.ALL.getCode();
        } else {
            this.user = GetOperationsUserType.CURRENT.getCode();
            this.sn = dataHolder.getSessionDataHolder().getLogin();
            if (dataHolder.getSessionDataHolder().getCardReaderType() != null) {
                this.rtp = dataHolder.getSessionDataHolder().getCardReaderType().getCode();
            }
        }


        // A filter user type other than UNKNOWN overrides the scope chosen above but leaves SN and
        // RTP as they were. For example, with the permission granted and a filter type of CURRENT,
        // User becomes the CURRENT code while SN stays null.
        if (filterData != null && filterData.getUserType() != null && filterData.getUserType() != GetOperationsUserType.UNKNOWN) {
            this.user = filterData.getUserType().getCode();
        }

    }

    private boolean isCheckParametersForFilterRequestDataCollector(TransactionFilterData filterData, String[] operationTypes) {
        return !EmptyUtils.isEmpty(
                filterData.getRrn(),
                filterData.getAmountMin(),
                filterData.getAmountMax(),
                filterData.getDateMin(),
                filterData.getDateMax(),
                operationTypes,
                filterData.getScanerCode()
        );
    }

    private boolean isCheckParametersForRequestCounterDataCollector(TransactionFilterData filterData) {
        return !EmptyUtils.isEmpty(filterData.getOperDay(), filterData.getTransNum());
    }

}
