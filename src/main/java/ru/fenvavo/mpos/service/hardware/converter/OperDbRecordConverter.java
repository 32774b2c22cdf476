/*
 * Copies printer-library receipt, receipt-detail and Z-report records into the
 * operational-database model objects, field by field through positional constructors. Every object
 * produced gets null as its first constructor argument instead of a value from the record. Details
 * are tied to their receipt only through the receiptId the caller passes, so the receipt's id has
 * to be known before its details are converted.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ReceiptDetail;
import ru.fenvavo.mpos.service.model.operdb.ZReport;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;

public class OperDbRecordConverter implements RecordConverter {

    @Override
    public Receipt convert(ReceiptRecord receiptRecord) {
        // Arguments are matched by position, so swapping two getters of the same type compiles and
        // silently stores values in the wrong fields; keep this order in step with the Receipt
        // constructor.
        return new Receipt(
                null,
                receiptRecord.getOperation(),
                receiptRecord.getzNumber(),
                receiptRecord.getFiscalNumber(),
                receiptRecord.getOperatorName(),
                receiptRecord.getTime(),
                receiptRecord.getCurrencyName(),
                receiptRecord.getNumber(),
                receiptRecord.getFirmName(),
                receiptRecord.getFirmFiscalNumber(),
                receiptRecord.getAmount(),
                receiptRecord.getTaxAmount(),
                receiptRecord.getBarCode(),
                receiptRecord.getAddress(),
                receiptRecord.getPhoneNumber(),
                receiptRecord.getKkmNumber(),
                receiptRecord.getKkmRegNumber(),
                receiptRecord.getSamNumber(),
                receiptRecord.getTaxType(),
                receiptRecord.getWebServiceLink(),
                receiptRecord.getHeader1(),
                receiptRecord.getHeader2(),
                receiptRecord.getHeader3(),
                receiptRecord.getFooter1(),
                receiptRecord.getFooter2(),
                receiptRecord.getFooter3()
        );
    }

    @Override
    public List<ReceiptDetail> convert(List<ReceiptDetailRecord> receiptDetailRecordList, Long receiptId) {
        // An empty input list gives an empty result, and a null list fails with
        // NullPointerException at the loop; output keeps input order, one detail per record.
        List<ReceiptDetail> receiptDetailsList = new ArrayList<>();

        for (ReceiptDetailRecord receiptDetailRecord : receiptDetailRecordList) {
            // The same receiptId goes into every detail, e.g. three records converted with
            // receiptId 7 give three details all pointing at receipt 7.
            ReceiptDetail receiptDetail = new ReceiptDetail(
                    null,
                    receiptId,
                    receiptDetailRecord.getDepartName(),
                    receiptDetailRecord.getName(),
                    receiptDetailRecord.getQuantity(),
                    receiptDetailRecord.getPrice(),
                    receiptDetailRecord.getTaxAmount(),
                    receiptDetailRecord.getTaxPercent()
            );
            receiptDetailsList.add(receiptDetail);
        }

        return receiptDetailsList;
    }

    @Override
    public ZReport convert(ZReportRecord zReportRecord) {
        // As with Receipt, the argument order must follow the ZReport constructor exactly, since
        // same-typed values would swap without a compile error.
        return new ZReport(
                null,
                zReportRecord.getzNumber(),
                zReportRecord.getzTotal(),
                zReportRecord.getFirmFiscalNumber(),
                zReportRecord.getAddress(),
                zReportRecord.getFirmName(),
                zReportRecord.getPhoneNumber(),
                zReportRecord.getOpenDateAndTime(),
                zReportRecord.getCloseDateAndTime(),
                zReportRecord.getTaxAmount(),
                zReportRecord.getOperationsQty(),
                zReportRecord.getCurrencyCode(),
                zReportRecord.getHeader1(),
                zReportRecord.getHeader2(),
                zReportRecord.getHeader3(),
                zReportRecord.getFooter1(),
                zReportRecord.getFooter2(),
                zReportRecord.getFooter3()
        );
    }
}
