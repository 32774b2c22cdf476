/*
 * Routes a transaction-details result to the callback. The callback set depends on whether
 * ProcessDataHolder says a status check is required. In that mode, the outcome is
 * onSuccessStatusTransaction or onErrorStatusTransaction. Otherwise it is
 * onTransactionDetailsReceived or onCompleted. When a transaction is present, printer check data
 * and the amount are stored in the holder before any callback runs.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.Date;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Handle result of all methods associated with get transaction details
 */
public class GetTransactionDetailsHandlerImpl extends BaseHandler<GetTransactionDetailsCallbackHandler> implements GetTransactionDetailsHandler {

    /**
     * Shared with the rest of the process. This handler reads the status-check flag from it and
     * writes the check data and amount into it.
     */
    private ProcessDataHolder processDataHolder;

    public GetTransactionDetailsHandlerImpl(GetTransactionDetailsCallbackHandler callbackHandler, final ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(final GetTransactionDetailsResult transactionDetailsResult) {

        // A non-successful result is routed to the error path before the transaction is looked at.
        if (transactionDetailsResult.getResultType() != ResultType.SUCCESSFUL) {
            onErrorTransaction(transactionDetailsResult);
        } else {
            Transaction transaction = transactionDetailsResult.getTransaction();
            if (transaction == null) {
                onEmptyTransaction(transactionDetailsResult);
            } else {
                // Runs before the callback, so a listener reacting to the details can already read
                // the check data and amount from the holder.
                buildInformationCheck(transaction);
                onSuccessTransaction(transactionDetailsResult);
            }
        }
    }

    private void onSuccessTransaction(final GetTransactionDetailsResult result) {
        // In status mode, success is reported through the status callback instead of the details
        // callback.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onSuccessStatusTransaction(result.getTransaction());
        } else {
            callbackHandler.onTransactionDetailsReceived(result.getTransaction());
        }
    }

    private void onErrorTransaction(final GetTransactionDetailsResult result) {
        // In status mode the error carries no details. Otherwise the caller gets the result's own
        // type, description and code.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onErrorStatusTransaction();
        } else {
            callbackHandler.onCompleted(new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }

    private void onEmptyTransaction(final GetTransactionDetailsResult result) {
        // In status mode, a missing transaction counts as an error. Outside it, it completes as
        // SUCCESSFUL with a fixed description and the server code.
        if (processDataHolder.getRequiredStatusTransaction()) {
            callbackHandler.onErrorStatusTransaction();
        } else {
            callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL, "No transaction has been found", result.getResultCode()));
        }
    }

    /**
     * Stores printer check data and the amount of the given transaction in the process data
     */
    public void buildInformationCheck(final Transaction transaction) {

        final PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
        builder.setCheckNumber(null);
        // The date is the moment this handler runs, not the transaction's own time. The document
        // number is the transaction's check number, while check number, inn and pd stay null.
        builder.setDateAndTime(new Date());
        builder.setDocNumber(transaction.getCheckNumber());
        builder.setInn(null);
        builder.setPd(null);
        PrinterInformationCheck printerInformationCheck = builder.build();
        processDataHolder.setPrinterInformationCheck(printerInformationCheck);
        processDataHolder.setTransactionAmount(transaction.getAmount());
    }
}
