/*
 * Reconciliation-list response that adds a list of ExtAppReconciliation entries to the inherited
 * result code and text, with no setter for the list.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;

/**
 * external application get reconciliation list response dto.
 */
public class ExtAppGetReconciliationListResponseDto extends ExtAppResponseDto {

    private List<ExtAppReconciliation> reconciliationData;

    public ExtAppGetReconciliationListResponseDto(String resultCode, String resultStr, List<ExtAppReconciliation> reconciliationData) {
        super(resultCode, resultStr);
        // The list reference is kept as passed, not copied, so later changes by the caller show
        // through getReconciliationData, and null stays null.
        this.reconciliationData = reconciliationData;
    }

    public List<ExtAppReconciliation> getReconciliationData() {
        return reconciliationData;
    }
}
