/*
 * Operation data for a Z report, adding nothing beyond the ReceiptSet it builds on.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

public class ZReportUmkaOperationData extends SetUmkaOperationData<ReceiptSet> {

    public ZReportUmkaOperationData(ReceiptSet baseSet) {
        super(baseSet);
    }

}
