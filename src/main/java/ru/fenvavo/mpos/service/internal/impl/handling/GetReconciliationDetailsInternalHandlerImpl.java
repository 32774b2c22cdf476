/*
 * Turns the details response for one reconciliation into a ReconciliationOperation and hands it,
 * with the result type, description and result code, to the handler. Only a SUCCESSFUL result is
 * converted; other results report a null operation.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.ReconciliationElementToReconciliationOperationConverter;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;

public class GetReconciliationDetailsInternalHandlerImpl extends BaseInternalHandler<GetReconciliationDetailsHandler>
        implements SessionInternalHandler<GetReconciliationDetailsOutputData> {

    /**
     * One converter instance is reused by every call of this handler.
     */
    private final ReconciliationElementToReconciliationOperationConverter converter =
            new ReconciliationElementToReconciliationOperationConverter();

    public GetReconciliationDetailsInternalHandlerImpl(final GetReconciliationDetailsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final GetReconciliationDetailsOutputData getReconciliationDetailsOutputData) {
        // The success branch reads the response without a null check, so a SUCCESSFUL output must
        // carry a response with its reconciliation element.
        if (getReconciliationDetailsOutputData.getResultType() == ResultType.SUCCESSFUL) {
            ReconciliationOperation resultReconciliationOperation =
                    converter.convert(getReconciliationDetailsOutputData.getResponse().getReconciliationElement());

            handler.handle(new GetReconciliationDetailsResult(getReconciliationDetailsOutputData.getResultType(),
                    getReconciliationDetailsOutputData.getDescription(),
                    getReconciliationDetailsOutputData.getResultCode(),
                    resultReconciliationOperation));
        } else {
            // A failure passes the same three status fields, with a null operation in place of the
            // converted one.
            handler.handle(new GetReconciliationDetailsResult(getReconciliationDetailsOutputData.getResultType(),
                    getReconciliationDetailsOutputData.getDescription(),
                    getReconciliationDetailsOutputData.getResultCode(),
                    null));
        }
    }
}
