/*
 * Accumulates a count and a sum per reconciliation field for one currency and one statistic type.
 * The constructor pre-fills an element for every ReconciliationStatisticField, so getField returns
 * non-null for any enum value. addField adds to the named field unsigned and to Total signed.
 * equals compares the currency and every field's count and sum, but not the statistic type.
 */
package ru.fenvavo.aisinoprinterlib.reconciliation;

import java.util.HashMap;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;

public class ReconciliationStatistic {

    private HashMap<ReconciliationStatisticField, ReconciliationStatisticElement> fieldMap;
    private CurrencyCode currencyCode;
    private ReconciliationStatisticType statisticType;

    public ReconciliationStatistic(ReconciliationStatisticType statisticType, CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
        this.statisticType = statisticType;
        fieldMap = new HashMap<>();
        for (ReconciliationStatisticField statisticField : ReconciliationStatisticField.values()) {
            fieldMap.put(statisticField, new ReconciliationStatisticElement());
        }
    }

    /**
     * Example: Incoming(1, 500) then Reversal(1, 200) leaves Incoming at 1/500, Reversal at 1/200
     * and Total at 2/300. Total gets every count positively but subtracts the sums of
     * IncomingRefund, Reversal and Expense.
     */
    public void addField(ReconciliationStatisticField reconciliationStatisticField, int increasingCount,
                         long increasingSum) {
        // refunds of incoming, reversals and expenses reduce the total
        int sum = 1;
        switch (reconciliationStatisticField) {

            case IncomingRefund:
            case Reversal:
            case Expense:
                sum = -1;
                break;
        }

        fieldMap.get(reconciliationStatisticField).add(increasingCount, 1 * increasingSum);
        // ExpenseRefund, like Incoming, adds its sum to Total.
        fieldMap.get(ReconciliationStatisticField.Total).add(increasingCount, sum * increasingSum);
    }

    public ReconciliationStatisticElement getField(ReconciliationStatisticField reconciliationStatisticField) {
        return fieldMap.get(reconciliationStatisticField);
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public ReconciliationStatisticType getStatisticType() {
        return statisticType;
    }

    @Override
    public boolean equals(Object obj) {
        ReconciliationStatistic that = (ReconciliationStatistic) obj;
        if (currencyCode != that.getCurrencyCode()) {
            return false;
        }

        for (ReconciliationStatisticField field : ReconciliationStatisticField.values()) {
            if (that.getField(field) != null) {
                if (fieldMap.get(field) == null) {
                    return false;
                }
                if (!that.getField(field).equals(fieldMap.get(field))) {
                    return false;
                }
            } else {
                if (fieldMap.get(field) != null) {
                    return false;
                }
            }
        }
        return true;
    }
}
