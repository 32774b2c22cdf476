/*
 * Bundles every input of a transaction-list query into one immutable object: login and session,
 * card and general filters, the money type, the operation type, a phone-time string, and a limit
 * and offset. The constructor takes the values in one fixed order, and the getters hand them back
 * unchanged with no checks or defaults.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class GetTransactionsListForOperationsDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final CardTransactionFilterData cardTransactionFilterData;
    private final String transactionPhoneTime;
    private final TransactionMoneyType transactionMoneyType;
    private final int limit;
    private final int offset;
    private final TransactionFilterData filterData;
    private final GetOperationType getOperationType;

    /**
     * Parameter order differs from field order, since getOperationType comes before filterData
     * here. Those two have different types, so swapping them fails to compile. Limit and offset
     * are both int, and login, session and transactionPhoneTime are all String, so a swap among
     * those compiles and passes the wrong values silently.
     */
    public GetTransactionsListForOperationsDto(String login,
            String session,
            CardTransactionFilterData cardTransactionFilterData,
            String transactionPhoneTime,
            TransactionMoneyType transactionMoneyType,
            int limit,
            int offset,
            GetOperationType getOperationType,
            TransactionFilterData filterData) {
        this.login = login;
        this.session = session;
        this.cardTransactionFilterData = cardTransactionFilterData;
        this.transactionPhoneTime = transactionPhoneTime;
        this.transactionMoneyType = transactionMoneyType;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
        this.getOperationType = getOperationType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public CardTransactionFilterData getCardTransactionFilterData() {
        return cardTransactionFilterData;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public TransactionFilterData getFilterData() {
        return filterData;
    }

    /**
     * The getter name repeats get because the field itself is named getOperationType; renaming
     * this method changes the public name that callers use.
     */
    public GetOperationType getGetOperationType() {
        return getOperationType;
    }
}
