/*
 * Holds the inputs of a correction operation: the correction data, a session id and the ReceiptSet
 * it builds on, plus the inherited cashier and status state.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;

public class CorrectionUmkaOperationData extends SetUmkaOperationData<ReceiptSet> {

    /**
     * The field is stored as the general InternalData type, so callers that need
     * correction-specific fields must cast the value back.
     */
    private InternalData operationData;
    private String sessionId;

    public CorrectionUmkaOperationData(InternalCorrectionData operationData, String sessionId, ReceiptSet baseSet) {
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
