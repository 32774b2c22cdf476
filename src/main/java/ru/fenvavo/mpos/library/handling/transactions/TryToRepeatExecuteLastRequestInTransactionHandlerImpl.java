/*
 * Handles the card-reader lookup made before retrying a transaction step. When the lookup
 * succeeds, it asks the ServiceDispatcher to repeat the last request. Otherwise the failure
 * becomes an ErrorHandler built from the result's description and code and is passed to the
 * TransactionFlowCallbackHandler: as retryable for exceptions, and as final for errors.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.error.AllError;

public class TryToRepeatExecuteLastRequestInTransactionHandlerImpl
        implements GetCardReaderForTransactionHandler {

    private final OperationId operationId = OperationIdHolder.getInstance().getOperationIdList().getAnyId();
    private final TransactionFlowCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    /**
     * Leaves every collaborator null. Any of the three handled result types therefore needs an
     * instance made with the three-argument constructor.
     */
    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl() {
        this.callbackHandler = null;
        this.serviceDispatcher = null;
        this.processDataHolder = null;
    }

    public TryToRepeatExecuteLastRequestInTransactionHandlerImpl(final TransactionFlowCallbackHandler
                                                                         callbackHandler,
                                                                 final ServiceDispatcher serviceDispatcher,
                                                                 final ProcessDataHolder processDataHolder) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(GetCardReaderForTransactionResult result) {
        // Result types other than the three checked here are ignored, and nothing reaches the
        // callback.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
        } else if (result.getResultType() == ResultType.WITH_EXCEPTION) {
            // WITH_EXCEPTION is offered to the callback as a retryable server error carrying the
            // result's description and code.
            callbackHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(result.getDescription(), result.getResultCode()));
        } else if (result.getResultType() == ResultType.WITH_ERROR) {
            // WITH_ERROR is reported as a non-retryable unknown error, with null passed for the
            // transaction error data.
            callbackHandler.onError(AllError.getErrorHandlerUnknown(result.getDescription(), result.getResultCode()), null);
        }
    }
}
