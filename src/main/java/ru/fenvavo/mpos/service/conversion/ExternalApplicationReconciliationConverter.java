/*
 * Copies reconciliation elements into ExtAppReconciliation objects, one per element and in the
 * same order. Most fields come straight from the element. Host response code, terminal ID and
 * terminal receipt come from its nested PIDataReconciliation, through helpers that yield null when
 * that nested object is absent.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class ExternalApplicationReconciliationConverter implements Converter<List<ReconciliationElement>, List<ExtAppReconciliation>> {

    @Override
    public List<ExtAppReconciliation> convert(List<ReconciliationElement> list) {
        // A null input list yields a new empty list, not null, so callers can always iterate the
        // result.
        if (list == null) {
            return new ArrayList<ExtAppReconciliation>();
        }

        List<ExtAppReconciliation> resultList = new ArrayList<>();
        // Elements themselves must be non-null, since each one is dereferenced without a check.
        for (ReconciliationElement element : list) {
            resultList.add(new ExtAppReconciliation(
                    element.getOperationDay(),
                    element.getTransactionNumber(),
                    element.getServerDateTime(),
                    element.getGmt(),
                    element.getStatus(),
                    element.getStatusDescription(),
                    element.getDeviceID(),
                    getHostResponseCode(element),
                    getTerminalID(element),
                    getTerminalReceipt(element)));
        }

        return resultList;
    }

    private String getHostResponseCode(ReconciliationElement element) {
        return isNullable(element) ? null : element.getPIDataReconciliation().getHostResponseCode();
    }

    private Integer getTerminalID(ReconciliationElement element) {
        return isNullable(element) ? null : element.getPIDataReconciliation().getTerminalID();
    }

    private String getTerminalReceipt(ReconciliationElement element) {
        return isNullable(element) ? null : element.getPIDataReconciliation().getTerminalReceipt();
    }

    /**
     * Shared guard for the three helpers: true means the nested PI data is missing, and that field
     * is left null.
     */
    private boolean isNullable(ReconciliationElement element) {
        return element.getPIDataReconciliation() == null;
    }
}
