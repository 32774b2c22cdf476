/*
 * Turns a transactions-list result into X-report callbacks. A successful non-empty list is
 * filtered by TransactionUtils.filterCardTransaction and passed to onTransactionsListReceived,
 * while an empty successful list or any non-successful result ends the flow through onCompleted.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.utils.TransactionUtils;

public class XReportTransactionsListHandlerImpl extends BaseHandler<XReportCallbackHandler> implements GetTransactionsListHandler {

    public XReportTransactionsListHandlerImpl(XReportCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetTransactionsListResult getTransactionsListResult) {
        // Any result type other than SUCCESSFUL goes to the else branch, which forwards that type,
        // description and result code unchanged to onCompleted.
        if (getTransactionsListResult.getResultType() == ResultType.SUCCESSFUL) {
            // An empty list is still reported as SUCCESSFUL with a fixed message, so no list
            // callback is made in that case.
            if (!getTransactionsListResult.getTransactions().isEmpty()) {
                List<Transaction> transactions = TransactionUtils.filterCardTransaction(getTransactionsListResult.getTransactions());
                callbackHandler.onTransactionsListReceived(transactions);
            } else {
                callbackHandler.onCompleted(new Result<>(ResultType.SUCCESSFUL, "No transactions has been found", getTransactionsListResult.getResultCode()));
            }
        } else {
            callbackHandler.onCompleted(new Result<>(getTransactionsListResult.getResultType(), getTransactionsListResult.getDescription(),
                    getTransactionsListResult.getResultCode()));
        }
    }

}
