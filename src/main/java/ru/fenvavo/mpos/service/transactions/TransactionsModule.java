/*
 * Declares the transaction API of the service. Starting a transaction or a card read sets the
 * transaction in progress. The follow-up steps (going online, user confirmation, completion,
 * repeat, revert and PIN pad or reader settings) act on that transaction, so they only take effect
 * after a start. The remaining methods are independent server requests whose answers arrive
 * through the handler passed in.
 */
package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetOrderOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendOrderOutputData;

/**
 * Runs transactions (one at a time: the current transaction's strategy receives the later steps
 * of the flow) and sends the transaction-related requests to the processing server: lists,
 * details, receipts, orders, close of day and reconciliations.
 */
public interface TransactionsModule {

    /**
     * Fills the DTO's session, counters and default currency in place before a strategy is chosen.
     * The new transaction replaces any earlier one in progress.
     */
    void performTransaction(TransactionDto transactionDto, TransactionInternalHandler handler);

    /**
     * Only signals the handler to start the reconciliation; no strategy or request is involved.
     */
    void performReconciliationDuringTransaction(ReconciliationDuringTransactionInternalHandler handler);

    /**
     * Reads a card without a payment. The card read also becomes the transaction in progress, so
     * later steps go to it.
     */
    void getCardData(CurrentCardReaderDto currentCardReaderDto, SimpleCardTransactionInternalHandler handler);

    /**
     * Talks to the given reader directly and leaves the transaction in progress untouched.
     */
    void enterServiceMenu(CardReaderConv cardReader, EnterServiceMenuInternalHandler handler);

    /**
     * For a card payment whose type is CANCEL, this sends a full reversal instead of going online.
     */
    void sendOnline(boolean skipCompleteTransaction);

    void setUserInformation(TransactionConfirmationDto transactionConfirmationDto);

    void completeTransaction();

    /**
     * Repeats whatever request the current strategy sent last. With no transaction in progress,
     * the call is logged and dropped.
     */
    void tryToRepeatExecuteLastRequest();

    void requestReversal(RevertMode revertMode);

    /**
     * Reverts the operation in progress with the counters the service holds at the time of the
     * call.
     */
    void revertCurrentOperation(RevertMode revertMode);

    /**
     * Needs no transaction in progress: it builds a card payment strategy from the DTO and makes
     * it the current one.
     */
    void externalRevertLastOperation(TransactionDto transactionDto, CardTransactionInternalHandler handler, RevertMode revertMode);

    /**
     * This and the PIN pad and reader settings below apply only when the transaction in progress
     * is a card transaction. Otherwise they are logged and dropped.
     */
    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    void addPinpadClickListener(Activity activity);

    void setHostAddress(String hostUrl, String hostPort);

    void setApplicationIdentifier(ApplicationIdConv applicationIdentifier);

    void addAdditionalData(VirtualPinKeyboardData data);

    void getTransactionListForRefund(GetTransactionsListForOperationsDto dto,
                                     SessionInternalHandler<GetTransactionListForRefundOutputData> handler);

    void getCurrentTransactionsList(GetCurrentTransactionsListDto dto, GetCurrentTransactionsListInternalHandler handler);

    void getTransactionDetails(GetTransactionDetailsDto dto, SessionInternalHandler<GetTransactionDetailsOutputData> handler);

    void resendReceipt(ResendReceiptDto dto, SessionInternalHandler<ResendReceiptOutputData> handler);

    void closeDay(CloseDayDto dto, SessionInternalHandler<CloseDayOutputData> handler);

    /**
     * Answers with the same output type and the same response parsing as
     * getTransactionListForRefund.
     */
    void xReport(XReportDto dto, SessionInternalHandler<GetTransactionListForRefundOutputData> handler);

    void getOrder(GetOrderDto dto, SessionInternalHandler<GetOrderOutputData> handler);

    void sendOrder(SendOrderDto dto, SessionInternalHandler<SendOrderOutputData> handler);

    void getCurrentReconciliationList(GetReconciliationsDto dto,
                                      SessionInternalHandler<GetCurrentReconciliationsListOutputData> handler);

    void getReconciliationDetails(GetReconciliationDetailsDto dto,
                                  SessionInternalHandler<GetReconciliationDetailsOutputData> handler);
}
