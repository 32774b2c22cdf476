/*
 * Builds the D200 library's TransactionInputData from shared transaction components. It parses the
 * amount as a long, maps the shared transaction type to an OperationType, and attaches the RRN
 * only for refunds.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.util.d200lib.dto.TransactionInputData;
import ru.fenvavo.util.d200lib.enums.OperationType;

public class ConverterTransactionComponentsD200 extends ConverterTransactionComponents<TransactionInputData> {

    @Override
    public TransactionInputData createTransactionComponents(TransactionComponents transactionComponents) {
        // The amount must be a decimal integer string, e.g. "1500" becomes 1500; Long.parseLong
        // throws NumberFormatException on null, empty or non-numeric text.
        long amount = Long.parseLong(transactionComponents.getAmount());
        OperationType operationType;
        // Stays null for every type except INCOMING_REFUND, so only refunds carry a reference
        // number.
        String referenceNumber = null;


        switch (transactionComponents.getTransactionType()) {

            case INCOMING:
                operationType = OperationType.PAYMENT;
                break;
            case CANCEL:
                operationType = OperationType.REVERSE_LAST_PAYMENT;
                break;
            case INCOMING_REFUND:
                operationType = OperationType.REFUND;
                referenceNumber = transactionComponents.getRrn();
                break;
            case RECONCILIATION:
                operationType = OperationType.RECONCILIATION;
                break;
            case ENTER_SERVICE_MENU:
                operationType = OperationType.ENTER_SERVICE_MENU;
                break;
            case TID:
                operationType = OperationType.REQUEST_TERMINAL_ID_GROUP;
                break;
            // Any type not listed above, such as REVERSAL_OF_LAST, falls back to RECONCILIATION.
            default:
                operationType = OperationType.RECONCILIATION;
                break;
        }
        return new TransactionInputData(amount, operationType, referenceNumber);
    }
}
