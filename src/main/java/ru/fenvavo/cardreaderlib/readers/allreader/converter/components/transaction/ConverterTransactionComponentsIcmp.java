/*
 * Fills the ICMP library's TransactionInputData from shared transaction components. Amount and
 * currency are copied as strings, the transaction type is mapped to an IcmpOperationType, and the
 * RRN and merchant id are passed through. Unlike the D200 converter, CANCEL maps to REVERSAL, and
 * REVERSAL_OF_LAST has its own REVERSAL_LAST mapping.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import m4bank.ru.icmplibrary.dto.TransactionInputData;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;

public class ConverterTransactionComponentsIcmp extends ConverterTransactionComponents<TransactionInputData> {

    @Override
    public TransactionInputData createTransactionComponents(TransactionComponents transactionComponents) {
        TransactionInputData transactionData = new TransactionInputData();
        String amount = transactionComponents.getAmount();
        String currencyCode = transactionComponents.getCurrency();
        String refNumber = transactionComponents.getRrn();

        IcmpOperationType operationType;
        // Each listed shared type maps to one ICMP operation; any other type falls back to
        // RECONCILIATION.
        switch (transactionComponents.getTransactionType()) {

            case INCOMING:
                operationType = IcmpOperationType.PAYMENT;
                break;
            case CANCEL:
                operationType = IcmpOperationType.REVERSAL;
                break;
            case REVERSAL_OF_LAST:
                operationType = IcmpOperationType.REVERSAL_LAST;
                break;
            case INCOMING_REFUND:
                operationType = IcmpOperationType.REFUND;
                break;
            case RECONCILIATION:
                operationType = IcmpOperationType.RECONCILIATION;
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                operationType = IcmpOperationType.RECONCILIATION_NOT_CLOSE_DAY;
                break;
            case ENTER_SERVICE_MENU:
                operationType = IcmpOperationType.ENTER_SERVICE_MENU;
                break;
            case TID:
                operationType = IcmpOperationType.REQUEST_TERMINAL_ID_GROUP;
                break;
            default:
                operationType = IcmpOperationType.RECONCILIATION;
                break;
        }

        transactionData.setAmount(amount);
        transactionData.setCurrencyCode(currencyCode);
        transactionData.setIcmpOperationType(operationType);

        // The RRN is sent as the operation number for any operation type, not only refunds, but
        // only when it is non-null and non-empty.
        if (refNumber != null && !"".equals(refNumber)) {
            // If setOperationNumber throws, the stack trace is printed and conversion carries on,
            // so the merchant id is still set and the object is still returned.
            try {
                transactionData.setOperationNumber(refNumber);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        transactionData.setMerchandId(transactionComponents.getMerchantId());
        return transactionData;
    }
}
