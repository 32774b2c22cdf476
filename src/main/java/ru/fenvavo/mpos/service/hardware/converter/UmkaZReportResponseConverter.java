/*
 * Reads an Umka Z-report response into `InformationCheckData`. Every fiscal property from
 * `getAllFiscprops` is routed by tag. The four sum groups, income, income refund, expense and
 * expense refund, have their children flattened into their own `SparseArray`. Every other tag goes
 * into a general array, and the result is built from that general array only.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import android.util.SparseArray;

import java.util.Date;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaZReportResponseConverter implements UmkaResponseConverter {

    /**
     * Функция получает все вложенные FiscalProps из FiscalProp
     * и пихает их в переданный SparseArray.
     * Если FiscalProp содержит только свойство value, то функция не совершает ничего.
     */
    private void copyAllInnerFiscalPropertiesIntoSparseArray(SparseArray<String> sparseArray, Fiscprop fiscprop) {
        if (fiscprop.getFiscprops() != null) {
            for (Fiscprop innerFiscprop : fiscprop.getFiscprops()) {
                // Children of repeated sum-group properties merge into the same array, and a
                // repeated inner tag overwrites the earlier value.
                sparseArray.put(innerFiscprop.getTag(), innerFiscprop.getValue());
            }
        }
    }

    /**
     * `SparseArray.get` returns null for an absent key, so a missing tag leaves that field null.
     */
    private String getTagPropertyFromSparseArray(SparseArray<String> sparseArray, FiscalTag fiscalTag) {
        return sparseArray.get(fiscalTag.getCode());
    }

    @Override
    public InformationCheckData convert(Response source) {
        Data data = source.getDocument().getData();

        SparseArray<String> fiscalTagSparseArray = new SparseArray<>();

        SparseArray<String> incomeSumsSparseArray = new SparseArray<>();
        SparseArray<String> incomeRefundSumsSparseArray = new SparseArray<>();

        SparseArray<String> expenseSumsSparseArray = new SparseArray<>();
        SparseArray<String> expenseRefundSumsSparseArray = new SparseArray<>();

        for (Fiscprop fiscprop : data.getAllFiscprops()) {
            FiscalTag fiscalTag = FiscalTag.getTagByNumber(fiscprop.getTag());
            switch (fiscalTag) {
                case INCOME_SUMS:
                    copyAllInnerFiscalPropertiesIntoSparseArray(incomeSumsSparseArray, fiscprop);
                    break;
                case INCOME_REFUND_SUMS:
                    copyAllInnerFiscalPropertiesIntoSparseArray(incomeRefundSumsSparseArray, fiscprop);
                    break;
                case EXPENSE_SUMS:
                    copyAllInnerFiscalPropertiesIntoSparseArray(expenseSumsSparseArray, fiscprop);
                    break;
                case EXPENSE_REFUND_SUMS:
                    copyAllInnerFiscalPropertiesIntoSparseArray(expenseRefundSumsSparseArray, fiscprop);
                    break;
                default:
                    fiscalTagSparseArray.put(fiscprop.getTag(), fiscprop.getValue());
            }
        }

        return new InformationCheckData.Builder()
                .setDateAndTime(new Date())
                .setDocNumber(getTagPropertyFromSparseArray(fiscalTagSparseArray, FiscalTag.FD))
                .setInn(getTagPropertyFromSparseArray(fiscalTagSparseArray, FiscalTag.MERCHANT_USER_INN))
                .setPd(getTagPropertyFromSparseArray(fiscalTagSparseArray, FiscalTag.FPD))
                .build();
    }
}
