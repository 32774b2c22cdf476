/*
 * Declares three overloaded conversions from printer-library records to operational-database
 * models, chosen at compile time by argument type; the list overload also takes the id of the
 * receipt the details belong to.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.List;

import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ReceiptDetail;
import ru.fenvavo.mpos.service.model.operdb.ZReport;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;

public interface RecordConverter {
    Receipt convert(ReceiptRecord receiptRecord);

    List<ReceiptDetail> convert(List<ReceiptDetailRecord> receiptDetailRecordList, Long receiptId);

    ZReport convert(ZReportRecord zReportRecord);
}
