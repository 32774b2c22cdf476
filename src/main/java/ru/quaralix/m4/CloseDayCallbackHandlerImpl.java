/*
 * Collects the transactions reported during day closing and sends their count and summed amount to
 * the helper, or sends an error when the close-day result is not successful. prepareResult is
 * called both when the transaction list arrives and when a successful CloseDayResult arrives, and
 * it reads the shared transactionList field. clearTransactions resets that field between runs.
 */
package ru.quaralix.m4;

import java.util.List;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayResponseInfo;

class CloseDayCallbackHandlerImpl implements CloseDayCallbackHandler<Result> {

    /**
     * Null until a list arrives; prepareResult treats null as no transactions.
     */
    List<Transaction> transactionList = null;

    private final M4PaymobHelper helper;

    CloseDayCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    @Override
    public void notAuthorized() {
        GhLogger.log("m4","CloseDayCallbackHandlerImpl notAuthorized");
        // Not-authorized and wrong-API callbacks are reported as close-day errors with fixed
        // texts.
        helper.sendM4CloseDayError("Not authorized");
    }

    @Override
    public void onCompleted(Result o) {
        GhLogger.log("m4","CloseDayCallbackHandlerImpl onCompleted Result");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4","CloseDayCallbackHandlerImpl onWrongApiCalled");
        helper.sendM4CloseDayError("Wrong method has been called");
    }

    @Override
    public void onRepeat(int i) {
        GhLogger.log("m4", String.format("CloseDayCallbackHandlerImpl onRepeat %d", i));
    }

    @Override
    public void onTransactionsListReceived(List<Transaction> list, List<CloseDayResponseInfo> list1) {
        GhLogger.log("m4", "CloseDayCallbackHandlerImpl onTransactionsListReceived " + ((list!= null) ? String.format("%d", list.size()) : "0"));
        // Stored as received, null included; the second list of response info is not kept.
        transactionList = list;

        prepareResult();
    }

    @Override
    public void onCompleted(CloseDayResult o) {
        GhLogger.log("m4", "CloseDayCallbackHandlerImpl onCompleted " + o.getResultType() + " " + o.getDescription());

        // Any result type other than SUCCESSFUL is reported as an error, with the library's
        // description appended.
        if(!o.getResultType().equals(ResultType.SUCCESSFUL)){
            helper.sendM4CloseDayError("Ошибка закрытия дня. " + o.getDescription());
        }
        else {
            prepareResult();
        }
    }

    // Sums the amounts of the received transactions and reports count and total
    private void prepareResult() {
        // Example: amounts 100 and 250 give total 350 and count 2; a null or empty list gives 0
        // and 0. The units are those returned by getAmount.
        long total = 0;
        long totalCount = 0;

        if(transactionList != null) {
            for (int i=0; i<transactionList.size(); i++) {
                total += transactionList.get(i).getAmount();
            }

            totalCount = transactionList.size();
        }

        helper.sendM4CloseDayFinish(totalCount, total);
    }

    /**
     * Drops the held list so a later close-day run does not report transactions from an earlier
     * one.
     */
    public void clearTransactions() {
        transactionList = null;
    }
}
