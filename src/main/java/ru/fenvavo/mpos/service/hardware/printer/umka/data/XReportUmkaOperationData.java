/*
 * Operation data for an X report, built on a SlipSet rather than a ReceiptSet.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class XReportUmkaOperationData extends SetUmkaOperationData<SlipSet> {

    public XReportUmkaOperationData(SlipSet baseSet) {
        super(baseSet);
    }

}
