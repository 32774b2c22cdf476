/*
 * Maps operation types between the application's TransactionTypeHostReaderConv and the library's
 * TransactionTypeHostReader in both directions. It covers a smaller set than
 * TransactionTypeConverter, with no case written for EXPENSE, EXPENSE_REFUND or
 * ENTER_SERVICE_MENU. Only TID_REQUEST is renamed, to TID and back. Every other listed constant
 * keeps its name, so REFUND maps to REFUND rather than to INCOMING_REFUND as it does in
 * TransactionTypeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeHostReaderConv;

public class TransactionTypeHostReaderConverter implements ConverterDuo<TransactionTypeHostReaderConv, TransactionTypeHostReader> {
    @Override
    public TransactionTypeHostReader forward(TransactionTypeHostReaderConv transactionTypeHostReaderConv) {
        if (transactionTypeHostReaderConv == null) return null;
        // Null returns null before the switch, which would otherwise throw NullPointerException on
        // a null enum.
        switch (transactionTypeHostReaderConv) {
            case REVERSAL_OF_LAST: return TransactionTypeHostReader.REVERSAL_OF_LAST;
            case CANCEL: return TransactionTypeHostReader.CANCEL;
            case REFUND: return TransactionTypeHostReader.REFUND;
            case PAYMENT: return TransactionTypeHostReader.PAYMENT;
            case RECONCILIATION: return TransactionTypeHostReader.RECONCILIATION;
            case RECONCILIATION_NOT_CLOSE_DAY: return TransactionTypeHostReader.RECONCILIATION_NOT_CLOSE_DAY;
            case TID_REQUEST: return TransactionTypeHostReader.TID;
            // Any constant not listed above, UNKNOWN included, becomes UNKNOWN.
            default: return TransactionTypeHostReader.UNKNOWN;
        }
    }

    @Override
    public TransactionTypeHostReaderConv backward(TransactionTypeHostReader transactionTypeHostReader) {
        if (transactionTypeHostReader == null) return null;
        switch (transactionTypeHostReader) {
            case REVERSAL_OF_LAST: return TransactionTypeHostReaderConv.REVERSAL_OF_LAST;
            case CANCEL: return TransactionTypeHostReaderConv.CANCEL;
            case REFUND: return TransactionTypeHostReaderConv.REFUND;
            case PAYMENT: return TransactionTypeHostReaderConv.PAYMENT;
            case RECONCILIATION: return TransactionTypeHostReaderConv.RECONCILIATION;
            case RECONCILIATION_NOT_CLOSE_DAY: return TransactionTypeHostReaderConv.RECONCILIATION_NOT_CLOSE_DAY;
            // TID maps back to TID_REQUEST, undoing the one rename in forward.
            case TID: return TransactionTypeHostReaderConv.TID_REQUEST;
            default: return TransactionTypeHostReaderConv.UNKNOWN;
        }
    }
}
