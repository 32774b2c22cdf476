/*
 * Declares the transaction side of the service: card transactions and reverts, card reading,
 * closing the day, reports, transaction and reconciliation lists and details, payments of several
 * kinds, receipts and orders. Every method returns void, and most take a handler argument, so
 * results come back through callbacks rather than return values. A few take no handler at all:
 * requestReversal, completeTransaction, processOnlineTransaction, tryToRepeatExecuteLastRequest
 * and the pin pad and setter methods.
 */
package ru.fenvavo.mpos.service.internal;

import android.app.Activity;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.GetOrderHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.SendOrderHandler;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.CurrentCardReaderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public interface TransactionService
{
    /**
     * Takes the transaction data together with a TransactionFlowHandler.
     * externalRevertCurrentOperation reuses the same pair and adds a RevertMode.
     */
    void performTransaction(final TransactionDto transactionData, final TransactionFlowHandler transactionFlowHandler);

    /**
     * Uses CardReadingTransactionFlowHandler rather than TransactionFlowHandler, and takes a
     * CurrentCardReaderDto instead of TransactionDto.
     */
    void getCardData(final CurrentCardReaderDto readerDto, final CardReadingTransactionFlowHandler startTransactionHandler);

    /**
     * Takes only a handler and a RevertMode, with no transaction data, unlike
     * externalRevertCurrentOperation.
     */
    void revertCurrentOperation(final RevertCurrentOperationHandler revertCurrentOperationHandler, final RevertMode revertMode);

    void externalRevertCurrentOperation(final TransactionDto transactionData, final TransactionFlowHandler transactionFlowHandler, final RevertMode revertMode);

    /**
     * Takes only a RevertMode, with no handler.
     */
    void requestReversal(final RevertMode revertMode);

    void addPinPadButtons(final ButtonKeyboardDto buttonKeyboardDto);

    void completeTransaction();

    void setApplicationIdentifier(final ApplicationIdConv applicationIdentifier);

    void closeDay(final CloseDayHandler closeDayHandler);

    void setUserInformation(final TransactionConfirmationDto userInfo);

    /**
     * Takes the host as two strings, a full URL and a short one.
     */
    void setHostAddress(final String hostUrl, final String shortHostUrl);

    <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler> void performReconciliationDuringTransaction(final CardReaderConv currentCardReader, final T reconciliationTransactionFlowHandler);

    /**
     * processOfdData is the only boolean parameter in this interface, and the method takes no
     * handler.
     */
    void processOnlineTransaction(boolean processOfdData);

    /**
     * Results go to a GetTransactionsListHandler, the same handler type that getTransactionList
     * uses.
     */
    void xReport(final GetTransactionsListHandler xReportHandler);

    void enterServiceMenu(final CurrentCardReaderDto currentCardReaderDto, final EnterServiceMenuFlowHandler enterServiceMenuHandler);

    void tryToRepeatExecuteLastRequest();

    /**
     * Combines filters for card, money type, operation type and transaction data with a limit and
     * a page number. Each result goes to the handler.
     */
    void getTransactionList(final TransactionTypeConv transactionTypeConv,
                            final CardTransactionFilterData cardTransactionFilterData,
                            final TransactionMoneyType transactionMoneyType,
                            final int transactionsLimit,
                            final int pageNumber,
                            final GetOperationType getOperationType,
                            final TransactionFilterData transactionFilterData,
                            final GetTransactionsListHandler transactionsListHandler);

    void getTransactionDetails(final GetTransactionDetailsDto getTransactionDetailsDto, final GetTransactionDetailsHandler getTransactionDetailsHandler);

    /**
     * Takes a GetTransactionsListDto rather than a dedicated DTO.
     */
    void setCardShortPan(final GetTransactionsListDto getTransactionsListDto,
                         final SetCardShortPanHandler setCardShortPanHandler);

    void setTransactionDate(final TransactionDateDto transactionDateDto, final SetTransactionDateHandler setTransactionDateHandler);

    /**
     * The four make payment methods and their makeWorkFlow counterparts share one signature with
     * only a PaymentHandler. The method called, not an argument, selects the payment kind and
     * flow.
     */
    void makeCardPayment(final PaymentHandler paymentHandler);

    void makeCashPayment(final PaymentHandler paymentHandler);

    void makeAlipayPayment(final PaymentHandler paymentHandler);

    void makeEcomPayment(final PaymentHandler paymentHandler);

    void makeWorkFlowCardPayment(final PaymentHandler paymentHandler);

    void makeWorkFlowCashPayment(final PaymentHandler paymentHandler);

    void makeWorkFlowAlipayPayment(final PaymentHandler paymentHandler);

    void makeWorkFlowEcomPayment(final PaymentHandler paymentHandler);

    /**
     * The only method here that takes an Android Activity.
     */
    void addPinpadClickListener(final Activity currentActivity);

    /**
     * Pages by limit and page number like getTransactionList, but filters only by DateFilterData.
     */
    void getReconciliationsList(final int transactionsLimit,
                                final int pageNumber,
                                final DateFilterData dateFilterData,
                                final GetReconciliationsListHandler getReconciliationsListHandler);

    void getReconciliationsDetails(final GetReconciliationDetailsDto getReconciliationDetailsDto,
                                   final GetReconciliationDetailsHandler getReconciliationDetailsHandler);

    void resendReceipt(final ResendReceiptDto resendReceiptDto,
                       final ResendReceiptHandler resendReceiptHandler);

    void getOrder(final GetOrderDto getOrderDto, final GetOrderHandler getOrderHandler);

    /**
     * The handler is typed SendOrderHandler even though its parameter is named paymentHandler.
     */
    void sendOrder(final SendOrderDto sendOrderDto, final SendOrderHandler paymentHandler);

    void addAdditionalData(final VirtualPinKeyboardData virtualPinKeyboardData);

}
