/*
 * Describes a request to repeat the last fiscal document: the ReceiptSet to build on and the
 * FiscalReceiptType of the receipt to repeat.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

public class RepeatLastFiscalUmkaOperationData extends SetUmkaOperationData<ReceiptSet> {

    private FiscalReceiptType receiptType;

    public RepeatLastFiscalUmkaOperationData(ReceiptSet baseSet, FiscalReceiptType receiptType) {
        super(baseSet);
        this.receiptType = receiptType;
    }

    public FiscalReceiptType getReceiptType() {
        return receiptType;
    }

}
