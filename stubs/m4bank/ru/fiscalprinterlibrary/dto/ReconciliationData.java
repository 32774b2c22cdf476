/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import java.util.List;

/**
 * Operations for one reconciliation report plus whether the day is closed with it.
 */
public class ReconciliationData {
    private final List<ReconciliationOperationData> reconciliationOperationDataList;
    private boolean closeDay;

    public ReconciliationData(List<ReconciliationOperationData> reconciliationOperationDataList, boolean closeDay) {
        this.reconciliationOperationDataList = reconciliationOperationDataList;
        this.closeDay = closeDay;
    }

    public List<ReconciliationOperationData> getReconciliationOperationDataList() {
        return reconciliationOperationDataList;
    }

    public boolean isCloseDay() {
        return closeDay;
    }

    @Override
    public String toString() {
        return "ReconciliationData{" +
                "reconciliationOperationDataList=" + reconciliationOperationDataList +
                ", closeDay=" + closeDay +
                '}';
    }
}
