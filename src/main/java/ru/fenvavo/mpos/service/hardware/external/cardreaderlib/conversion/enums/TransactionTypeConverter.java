/*
 * Translates operation types between the application's TransactionTypeConv and the library's
 * TransactionType in both directions. Most constants keep the same name, but three pairs are
 * renamed: REFUND and INCOMING_REFUND, PAYMENT and INCOMING, and TID_REQUEST and TID. The two
 * switches mirror each other exactly; for example, PAYMENT goes forward to INCOMING, and INCOMING
 * comes back as PAYMENT.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionTypeConverter implements ConverterDuo<TransactionTypeConv, TransactionType> {
    @Override
    public TransactionType forward(TransactionTypeConv convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case REVERSAL_OF_LAST: return TransactionType.REVERSAL_OF_LAST;
            case CANCEL: return TransactionType.CANCEL;
            case EXPENSE_REFUND: return TransactionType.EXPENSE_REFUND;
            // Plain REFUND becomes INCOMING_REFUND, not EXPENSE_REFUND, and backward reverses
            // exactly this pair.
            case REFUND: return TransactionType.INCOMING_REFUND;
            case EXPENSE: return TransactionType.EXPENSE;
            case PAYMENT: return TransactionType.INCOMING;
            case ENTER_SERVICE_MENU: return TransactionType.ENTER_SERVICE_MENU;
            case RECONCILIATION: return TransactionType.RECONCILIATION;
            case RECONCILIATION_NOT_CLOSE_DAY: return TransactionType.RECONCILIATION_NOT_CLOSE_DAY;
            case TID_REQUEST: return TransactionType.TID;
            // Unmatched values, UNKNOWN included, fall back to UNKNOWN instead of throwing.
            default: return TransactionType.UNKNOWN;
        }
    }

    @Override
    public TransactionTypeConv backward(TransactionType convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case REVERSAL_OF_LAST: return TransactionTypeConv.REVERSAL_OF_LAST;
            case CANCEL: return TransactionTypeConv.CANCEL;
            case EXPENSE_REFUND: return TransactionTypeConv.EXPENSE_REFUND;
            // These cases reverse the renames in forward: INCOMING_REFUND goes back to REFUND, and
            // further down INCOMING goes to PAYMENT and TID goes to TID_REQUEST.
            case INCOMING_REFUND: return TransactionTypeConv.REFUND;
            case EXPENSE: return TransactionTypeConv.EXPENSE;
            case INCOMING: return TransactionTypeConv.PAYMENT;
            case ENTER_SERVICE_MENU: return TransactionTypeConv.ENTER_SERVICE_MENU;
            case RECONCILIATION: return TransactionTypeConv.RECONCILIATION;
            case RECONCILIATION_NOT_CLOSE_DAY: return TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY;
            case TID: return TransactionTypeConv.TID_REQUEST;
            default: return TransactionTypeConv.UNKNOWN;
        }
    }
}
