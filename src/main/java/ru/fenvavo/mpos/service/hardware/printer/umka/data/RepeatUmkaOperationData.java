/*
 * Describes a request to reprint a document identified by its number, built on a ReceiptSet.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

public class RepeatUmkaOperationData extends SetUmkaOperationData<ReceiptSet> {

    private String docNumber;

    public RepeatUmkaOperationData(InternalRepeatData operationData, ReceiptSet baseSet) {
        super(baseSet);
        // Only the document number is kept from the repeat data; the rest of InternalRepeatData is
        // not retained.
        this.docNumber = operationData.getDocNumber();
    }

    public String getDocumentNumber() {
        return docNumber;
    }
}
