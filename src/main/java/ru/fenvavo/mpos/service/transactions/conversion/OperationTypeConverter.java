/*
 * Maps the reader library's TransactionTypeConv to the OperationType used with the server. Several
 * reader types collapse onto one operation, and anything unmatched becomes UNKNOWN.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * The operation a card transaction asks the server access for (GetOperationAccess): a cancel is
 * a reversal, a reversal of the last operation on another reader is REVERSAL_OTHER_READER;
 * types without their own operation give UNKNOWN.
 */
public class OperationTypeConverter implements Converter<TransactionTypeConv, OperationType> {

    @Override
    public OperationType convert(TransactionTypeConv transactionType) {
        // Null gives UNKNOWN rather than null, so callers always get a value; the switch below
        // would otherwise throw on null.
        if (transactionType == null) {
            return OperationType.UNKNOWN;
        }
        switch (transactionType) {
            case PAYMENT:
                return OperationType.PAYMENT;
            case EXPENSE:
                return OperationType.EXPENSE;
            case REFUND:
                return OperationType.REFUND;
            case EXPENSE_REFUND:
                return OperationType.EXPENSE_REFUND;
            // CANCEL becomes REVERSAL and REVERSAL_OF_LAST becomes REVERSAL_OTHER_READER. The
            // names differ, so keep these two pairs together when editing.
            case CANCEL:
                return OperationType.REVERSAL;
            case REVERSAL_OF_LAST:
                return OperationType.REVERSAL_OTHER_READER;
            // RECONCILIATION and CLOSE_DAY both give CLOSE_DAY, while RECONCILIATION_NOT_CLOSE_DAY
            // keeps its own operation.
            case RECONCILIATION:
                return OperationType.CLOSE_DAY;
            case RECONCILIATION_NOT_CLOSE_DAY:
                return OperationType.RECONCILIATION_NOT_CLOSE_DAY;
            case CLOSE_DAY:
                return OperationType.CLOSE_DAY;
            case GET_OPERATION_DETAILS:
                return OperationType.GET_OPERATION_DETAILS;
            case TID_REQUEST:
                return OperationType.TID;
            case REQUEST_LAST_TRANSACTION_INFORMATION:
                return OperationType.REQUEST_LAST_TRANSACTION_INFORMATION;
            // Reached by every TransactionTypeConv constant not listed above, including UNKNOWN.
            default:
                return OperationType.UNKNOWN;
        }
    }
}
