/*
 * Read-only set of list parameters: a limit, an offset, amount bounds and date bounds. The amount
 * and date bounds are strings.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class LimitTransactionList {

    /**
     * Boxed Integers, so a missing limit or offset is null rather than 0.
     */
    private final Integer limit;
    private final Integer offset;
    private String amountMin;
    private String amountMax;
    private String dateMin;
    private String dateMax;

    /**
     * Stores each argument as given, with no range or ordering check between the min and max
     * values.
     */
    public LimitTransactionList(Integer limit, Integer offset, String amountMin, String amountMax, String dateMin, String dateMax) {
        this.limit = limit;
        this.offset = offset;
        this.amountMin = amountMin;
        this.amountMax = amountMax;
        this.dateMin = dateMin;
        this.dateMax = dateMax;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }
}
