/*
 * Keeps only the card transactions from a list, streaming it through isCardTransaction and
 * collecting the matches into a new list in their original order.
 */
package ru.fenvavo.mpos.service.utils;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class TransactionUtils {

    public static List<Transaction> filterCardTransaction(List<Transaction> transactions) {
        return StreamSupport.stream(transactions)
                .filter(transaction -> isCardTransaction(transaction))
                .collect(Collectors.toList());
    }

    /**
     * Any one condition is enough: either standard card PI data type, or a non-empty card type, or
     * a non-empty masked PAN.
     */
    private static boolean isCardTransaction(Transaction transaction) {
        return transaction.getPiDataType() == PIDataType.CARD_STANDART
                || transaction.getPiDataType() == PIDataType.HOST_CARD_STANDART
                || (transaction.getCardType() != null && !transaction.getCardType().equals(""))
                || (transaction.getMaskedPan() != null && !transaction.getMaskedPan().equals(""));
    }
}
