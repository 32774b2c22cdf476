/*
 * Holds the inputs of a fiscal receipt operation: the fiscal data, a session id and the ReceiptSet
 * it builds on, plus the inherited cashier and status state.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

public class FiscalUmkaOperationData extends SetUmkaOperationData<ReceiptSet> {

    /**
     * The field is stored as InternalData, so getOperationData loses the InternalFiscalData type
     * given to the constructor.
     */
    private InternalData operationData;
    private String sessionId;

    public FiscalUmkaOperationData(InternalFiscalData operationData, String sessionId, ReceiptSet baseSet) {
        super(baseSet);
        this.operationData = operationData;
        this.sessionId = sessionId;
    }

    public InternalData getOperationData() {
        return operationData;
    }

    public String getSessionId() {
        return sessionId;
    }

}
