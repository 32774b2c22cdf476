/*
 * Running count and sum for one reconciliation field, both starting at zero. add accumulates
 * whatever deltas it is given, clear zeroes both, and equals compares the count and the sum.
 */
package ru.fenvavo.aisinoprinterlib.reconciliation;

public class ReconciliationStatisticElement {

    private static final int DefaultCount = 0;
    private static final long DefaultSum = 0;
    private int count;
    private long sum;

    public ReconciliationStatisticElement() {
        count = DefaultCount;
        sum = DefaultSum;
    }

    /**
     * The sign comes from the caller; ReconciliationStatistic passes a negated sum to Total for
     * incoming refunds, reversals and expenses.
     */
    public void add(int increasingCount, long increasingSum) {
        this.count += increasingCount;
        this.sum += increasingSum;
    }

    public int getCount() {
        return count;
    }

    public long getSum() {
        return sum;
    }

    public void clear() {
        this.count = 0;
        this.sum = 0;
    }

    @Override
    public boolean equals(Object obj) {
        return count == ((ReconciliationStatisticElement)obj).getCount() &&
                sum == ((ReconciliationStatisticElement)obj).getSum();
    }
}
