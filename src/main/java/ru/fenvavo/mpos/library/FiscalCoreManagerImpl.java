/*
 * Implements the fiscal data interface without state: each method returns the matching value from
 * the static FiscalDataHolder, so every instance sees the same data.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalCoreManagerImpl implements FiscalCoreManager {

    @Override
    public List<Department> getDepartments() {
        return FiscalDataHolder.getDepartments();
    }

    @Override
    public ReceiptSet getFiscalTransactionSet() {
        return FiscalDataHolder.getFiscalTransactionSet();
    }

    @Override
    public SlipSet getSlipSet() {
        // getSlipSet reads FiscalDataHolder.getSlipReportSet, the only method here whose holder
        // method has a different name.
        return FiscalDataHolder.getSlipReportSet();
    }

    @Override
    public ReceiptSet getZReportSet() {
        return FiscalDataHolder.getZReportSet();
    }

    @Override
    public SlipSet getXReportSet() {
        return FiscalDataHolder.getXReportSet();
    }

    @Override
    public Firm getActiveFirm() {
        return FiscalDataHolder.getActiveFirm();
    }
}
