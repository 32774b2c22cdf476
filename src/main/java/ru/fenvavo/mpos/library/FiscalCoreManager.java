/*
 * Declares read access to fiscal data: departments, the active firm, and receipt and slip sets for
 * fiscal transactions, slips and X and Z reports.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public interface FiscalCoreManager {

    List<Department> getDepartments();

    Firm getActiveFirm();

    ReceiptSet getFiscalTransactionSet();

    SlipSet getSlipSet();

    SlipSet getXReportSet();

    ReceiptSet getZReportSet();
}
