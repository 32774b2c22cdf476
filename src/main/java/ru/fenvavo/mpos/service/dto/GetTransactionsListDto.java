/*
 * Immutable request bundling the criteria for fetching a transactions list: a card-transaction
 * filter, a transaction type, an operation kind, a general transaction filter and limit/offset
 * paging. All fields are final and assigned only in the constructor, and the class exposes getters
 * but no setters.
 */
package ru.fenvavo.mpos.service.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetTransactionsListDto extends DataTransferObject {
    private final CardTransactionFilterData cardTransactionFilterData;
    private final TransactionTypeConv transactionType;
    private final int limit;
    private final int offset;
    private final TransactionFilterData filterData;
    private final GetOperationType getOperationType;

    /**
     * The parameter order differs from the field order, with getOperationType coming before
     * filterData, so positional calls must follow this signature. No argument is validated, so any
     * reference passed in may be null.
     */
    public GetTransactionsListDto(
            CardTransactionFilterData cardTransactionFilterData,
            TransactionTypeConv transactionType,
            int limit,
            int offset,
            GetOperationType getOperationType,
            TransactionFilterData filterData
    ) {
        this.cardTransactionFilterData = cardTransactionFilterData;
        this.transactionType = transactionType;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
        this.getOperationType = getOperationType;
    }

    public CardTransactionFilterData getCardTransactionFilterData() {
        return cardTransactionFilterData;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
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
     * The getter repeats the prefix because the field itself is named getOperationType.
     */
    public GetOperationType getGetOperationType() {
        return getOperationType;
    }
}
