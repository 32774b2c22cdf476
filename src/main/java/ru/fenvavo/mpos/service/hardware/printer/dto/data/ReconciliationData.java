/*
 * Groups the operations of one reconciliation with a flag that tells whether the day is closed.
 * The list is stored by reference as passed.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

public class ReconciliationData {

    private final List<ReconciliationOperationData> reconciliationOperationDataList;

    /**
     * Not final, but no setter exists, so it keeps the constructor value.
     */
    private boolean closeDay;

    public ReconciliationData(

            final List<ReconciliationOperationData> reconciliationOperationDataList,

            final boolean closeDay) {
        this.reconciliationOperationDataList = reconciliationOperationDataList;
        this.closeDay = closeDay;
    }

    public List<ReconciliationOperationData> getReconciliationOperationDataList() {
        return reconciliationOperationDataList;
    }

    public boolean isCloseDay() {
        return closeDay;
    }
}
