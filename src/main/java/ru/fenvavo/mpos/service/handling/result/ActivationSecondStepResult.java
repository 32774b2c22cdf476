/*
 * Carries the outcome of the second activation step: a type, description and result code, plus the
 * list of currencies returned for it.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

public class ActivationSecondStepResult extends BaseResult {

    private List<Currency> listCurrency;

    public ActivationSecondStepResult(ResultType resultType, String resultCode, String description, List<Currency> listCurrency) {
        // The caller passes resultCode before description, and the parent expects them the other
        // way round, hence the swapped order.
        super(resultType, description, resultCode);
        this.listCurrency = listCurrency;
    }

    public List<Currency> getListCurrency() {
        return listCurrency;
    }
}
