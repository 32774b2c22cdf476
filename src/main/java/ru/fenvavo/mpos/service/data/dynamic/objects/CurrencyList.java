/*
 * Holds the parsed currencies as a list; the constructor keeps the list it is given, uncopied, and
 * the getter returns that same list.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

/**
 * The currencies of a login answer ("Currency": one object or an array).
 */
public class CurrencyList {

    private final List<Currency> currencyList;

    public CurrencyList(List<Currency> currencyList) {
        this.currencyList = currencyList;
    }

    public List<Currency> getCurrencyList() {
        return currencyList;
    }
}
