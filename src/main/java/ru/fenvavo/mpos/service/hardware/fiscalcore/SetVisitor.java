/*
 * Builds one printer-library configuration per set type: receipt sets map to transaction or
 * Z-report configurations, and slip sets map to slip or X-report configurations.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.TransactionConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;

public interface SetVisitor {
    TransactionConfiguration createTransactionConfiguration(ReceiptSet receiptSet);
    ZReportConfiguration createZReportConfiguration(ReceiptSet receiptSet);
    SlipConfiguration createSlipConfiguration(SlipSet slipSet);
    XReportConfiguration createXReportConfiguration(SlipSet slipSet);
}
