/*
 * Checks whether a saved unsuccessful transaction may be reversed and, if so, continues the
 * process. A successful result with a transaction that is not marked non-reversible is stored in
 * ProcessDataHolder, and the client executes its next step. An exception result is reported as a
 * server error. Everything else reports that the transaction is not reversible.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetSavedUnsuccessfulTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

/**
 * Handles the details of a saved unsuccessful transaction and continues
 * the process only if the transaction may be reversed
 */
public class GetSavedUnsuccessfulTransactionDetailsHandlerImpl extends BaseHandler<GetSavedUnsuccessfulTransactionDetailsCallbackHandler> implements GetTransactionDetailsHandler {

    private ProcessDataHolder processDataHolder;
    private M4BankMposClientInterface m4BankMposClientInterface;

    public GetSavedUnsuccessfulTransactionDetailsHandlerImpl(GetSavedUnsuccessfulTransactionDetailsCallbackHandler callbackHandler, final ProcessDataHolder processDataHolder,
                                                final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;

    }

    @Override
    public void handle(final GetTransactionDetailsResult transactionDetailsResult) {

        // The auto-reversible flag is a nullable Boolean, and null counts as reversible. For
        // example, SUCCESSFUL with the flag false, or SUCCESSFUL with no transaction, falls
        // through to onTransactionIsNotReversible.
        if (transactionDetailsResult.getResultType() == ResultType.SUCCESSFUL
                && transactionDetailsResult.getTransaction() != null
                && (transactionDetailsResult.getTransaction().getAutoReversible() == null || transactionDetailsResult.getTransaction().getAutoReversible()))
        {
            //all fine. continue to work
            processDataHolder.setSelectedTransaction(transactionDetailsResult.getTransaction());
            // The transaction is stored before executeNext so that the next step can read it from
            // the holder.
            m4BankMposClientInterface.executeNext();
        } else if (transactionDetailsResult.getResultType() == ResultType.WITH_EXCEPTION){
            // Only WITH_EXCEPTION reaches this branch. Other non-successful types go to the
            // not-reversible callback. The second argument is passed as null.
            callbackHandler.onError(createServerErrorHandler(transactionDetailsResult.getResultCode(), transactionDetailsResult.getDescription()), null);
        } else {
            // Also reached by successful results, when the transaction is missing or its flag is
            // false.
            callbackHandler.onTransactionIsNotReversible();
        }
    }

    private ErrorHandler createServerErrorHandler(final String resultCode, final String description) {
        // The server's string code is converted with ResultCode.fromStringCode and, together with
        // the description, set on the SERVER_ERROR constant itself, which is returned as the
        // ErrorHandler.
        AllError allError = AllError.SERVER_ERROR;
        allError.setResultCode(ResultCode.fromStringCode(resultCode));
        allError.setServerDescription(description);
        return allError;
    }
}
