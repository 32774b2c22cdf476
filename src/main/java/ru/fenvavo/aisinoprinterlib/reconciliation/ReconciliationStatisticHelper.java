/*
 * Groups reconciliation operations into one statistic per card type plus one overall statistic.
 * collect maps each operation type to a field and adds the operation's total amount to its card
 * type's statistic when a card type is set. Every operation also goes into the overall statistic,
 * which is stored under TOTAL_STATISTICS_KEY. An empty list yields null rather than an empty map.
 */
package ru.fenvavo.aisinoprinterlib.reconciliation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData;

public class ReconciliationStatisticHelper {

    public static final String TOTAL_STATISTICS_KEY = "Total";

    public Map<String, ReconciliationStatistic> collect(List<ReconciliationOperationData> operationDataList) {
        HashMap<String, ReconciliationStatistic> statisticMap = new HashMap<>();

        if (operationDataList.isEmpty()) {
            return null;
        }

        // The overall statistic takes the currency of the first operation.
        ReconciliationStatistic fullStatistic = new ReconciliationStatistic(ReconciliationStatisticType.Full,
                operationDataList.get(0).getCurrencyCode());

        for (ReconciliationOperationData operationData : operationDataList) {
            // Operations with a null or empty card type count only toward the overall statistic.
            boolean isCardInfoEmpty = operationData.getCardType() == null || operationData.getCardType().isEmpty();

            // Created on the card type's first occurrence, using that operation's currency.
            if (!isCardInfoEmpty && statisticMap.get(operationData.getCardType()) == null) {
                statisticMap.put(operationData.getCardType(), new ReconciliationStatistic(ReconciliationStatisticType.PaymentSystem,
                        operationData.getCurrencyCode()));
            }

            ReconciliationStatisticField reconciliationStatisticField;

            switch (operationData.getOperationType()) {

                case INCOMING_REFUND:
                    reconciliationStatisticField = ReconciliationStatisticField.IncomingRefund;
                    break;
                case EXPENSE_REFUND:
                    reconciliationStatisticField = ReconciliationStatisticField.ExpenseRefund;
                    break;
                case REVERSAL:
                    reconciliationStatisticField = ReconciliationStatisticField.Reversal;
                    break;
                case EXPENSE:
                    reconciliationStatisticField = ReconciliationStatisticField.Expense;
                    break;
                // Every operation type not listed above is counted as Incoming.
                default:
                    reconciliationStatisticField = ReconciliationStatisticField.Incoming;
                    break;
            }

            if (!isCardInfoEmpty) {
                statisticMap.get(operationData.getCardType()).addField(reconciliationStatisticField, 1,
                        operationData.getTotalAmount());
            }

            fullStatistic.addField(reconciliationStatisticField, 1, operationData.getTotalAmount());
        }

        // Example: a 1000 incoming on card type A and a 300 expense with no card type give A a
        // Total of 1/1000 and the overall entry a Total of 2/700.
        statisticMap.put(TOTAL_STATISTICS_KEY, fullStatistic);

        return statisticMap;
    }
}
