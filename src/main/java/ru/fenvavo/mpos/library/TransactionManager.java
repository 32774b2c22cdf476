/*
 * Declares the payment-side API of the library. It covers card, cash, Alipay and ecom payments,
 * refunds and reversals, reconciliation, transaction and order lookups, receipt resending, and the
 * setters that feed transaction inputs before an operation. Most operations take a callback
 * handler whose type matches the operation. Some no-argument methods, such as completeTransaction
 * and continueTransactionAfterReconciliation, take no handler at all. Of the methods declared
 * here, only getPaymentWorkFlow and isExistFailTransaction return a value; all others are void.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyAlipayRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyCashRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyEcomRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalSavedOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * Also inherits every member of CardReaderCommonInterface, so implementations must provide those
 * as well.
 */
public interface TransactionManager extends CardReaderCommonInterface {

    /**
     * Interface fields are implicitly public static final, so callers can use
     * TransactionManager.DEFAULT_LIMIT and DEFAULT_OFFSET without an instance.
     */
    int DEFAULT_LIMIT = 20;
    int DEFAULT_OFFSET = 0;

    void setCardShortPan(String shortPan, int effectiveMonth, int effectiveYear);

    /**
     * Takes limit before offset. getOrder and getReconciliationsList take offset before limit, and
     * since all are ints a swapped call still compiles.
     */
    void getTransactionsList(@NotNull GetTransactionsListCallbackHandler callbackHandler,
                             int limit,
                             int offset,
                             GetOperationType getOperationType,
                             TransactionFilterData filterData);

    /**
     * Overload that adds a card-level filter. Here the operation type is marked non-null and both
     * filters nullable, while the shorter overload leaves them unannotated.
     */
    void getTransactionsList(@NotNull GetTransactionsListCallbackHandler callbackHandler,
                             int limit,
                             int offset,
                             @NotNull GetOperationType getOperationType,
                             @Nullable TransactionFilterData filterData,
                             @Nullable CardTransactionFilterData cardTransactionFilterData);

    void getTransactionDetails(@NotNull GetTransactionDetailsCallbackHandler callbackHandler,
                               int transactionId,
                               int limit,
                               int offset);

    /**
     * Overload with only a flag and no callback handler or transaction id, unlike the
     * four-argument version above.
     */
    void getTransactionDetails(final boolean showReceipt);

    void getCommonCardData(@NotNull CardReadingCallbackHandler callbackHandler);

    void makeUpdateFirmware(@NotNull UpdateFirmwareCallbackHandler callbackHandler);

    void makeAlipayPayment(@NotNull AlipayPaymentCallbackHandler callbackHandler);

    void makeCardExpense(@NotNull CardPaymentCallbackHandler callbackHandler);

    void makeCardExpenseRefund(@NotNull EasyCardRefundCallbackHandler callbackHandler);

    void makeCardPayment(@NotNull CardPaymentCallbackHandler callbackHandler);

    /**
     * Overloaded on the callback type, as are makeCashRefund and revertCurrentOperation. Java
     * picks the overload from the argument's compile-time type, so a bare null argument does not
     * compile.
     */
    void makeCardRefund(@NotNull CardRefundCallbackHandler callbackHandler);

    void makeCardRefund(@NotNull EasyCardRefundCallbackHandler callbackHandler);

    void makeCardReversal(@NotNull EasyReversalCardCallbackHandler callbackHandler);

    void makeCashExpense(@NotNull CashPaymentCallbackHandler callbackHandler);

    void makeCashExpenseRefund(@NotNull EasyCashRefundCallbackHandler callbackHandler);

    void makeCashPayment(@NotNull CashPaymentCallbackHandler callbackHandler);

    void makeCashRefund(@NotNull CashRefundCallbackHandler callbackHandler);

    void makeCashRefund(@NotNull EasyCashRefundCallbackHandler callbackHandler);

    void makeAlipayRefund(@NotNull EasyAlipayRefundCallbackHandler callbackHandler);

    void makeEasyReversal(@NotNull ReversalCallbackHandler callbackHandler);

    void makeEcomPayment(@NotNull EcomPaymentCallbackHandler ecomPaymentCallbackHandler);

    void makeEcomRefund(@NotNull EasyEcomRefundCallbackHandler easyRefundCallbackHandler);

    void makeReversal(@NotNull ReversalCallbackHandler callbackHandler);

    void makeReversalWithCardReader(@NotNull CardReversalCallbackHandler callbackHandler);

    /**
     * The WorkFlow variants take the same callback handler types as their plain counterparts, so
     * the handler type alone does not tell the two apart.
     */
    void makeWorkFlowAlipayPayment(@NotNull final AlipayPaymentCallbackHandler callbackHandler);

    void makeWorkFlowCardExpense(@NotNull final CardPaymentCallbackHandler callbackHandler);

    void makeWorkFlowCardPayment(@NotNull final CardPaymentCallbackHandler callbackHandler);

    void makeWorkFlowCashExpense(@NotNull final CashPaymentCallbackHandler callbackHandler);

    void makeWorkFlowCashPayment(@NotNull final CashPaymentCallbackHandler callbackHandler);

    void makeWorkFlowEcomPayment(@NotNull final EcomPaymentCallbackHandler ecomPaymentCallbackHandler);

    /**
     * Takes a RevertMode and a base CallbackHandler, so any handler subtype is accepted. The other
     * overload takes only a LastReversalCardPaymentCallbackHandler.
     */
    void revertCurrentOperation(@NotNull RevertMode revertMode, @NotNull CallbackHandler callbackHandler);

    void closeDay(@NotNull CloseDayCallbackHandler callbackHandler);

    void enterServiceMenu(@NotNull EnterServiceMenuCallbackHandler callbackHandler);

    void addPinpadClickListener(@NotNull Activity activity);

    void addPinPadButtons(@NotNull ButtonKeyboardDto buttons);

    void makeReconciliationNotCloseDay(@NotNull ReconciliationCallbackHandler callbackHandler);

    void makeReconciliationDuringTransaction();

    void continueTransactionAfterReconciliation();

    void selectTransaction(@NotNull Transaction transaction);

    /**
     * Email and phone number carry no nullability annotation, unlike the transaction.
     * resendReceiptWithoutTransaction has the same parameters, so the two differ only by name.
     */
    void resendReceipt(@NotNull ResendReceiptCallbackHandler callbackHandler,
                       @NotNull Transaction transaction,
                       String email,
                       String phoneNumber);

    void resendReceiptWithoutTransaction(@NotNull ResendReceiptCallbackHandler callbackHandler,
                                         @NotNull Transaction transaction,
                                         String email,
                                         String phoneNumber);

    /**
     * Both host and port are passed as strings, not as a number.
     */
    void setHostAddress(@NotNull String hostAddress, @NotNull String port);

    /**
     * The amount is a long with no unit stated in the signature.
     */
    void setTransactionAmount(long transactionAmount);

    /**
     * The date may be null, unlike the other transaction setters, which are all marked non-null.
     */
    void setTransactionDate(@Nullable Date transactionDate);

    void setTransactionBarCode(@NotNull IdentityCodeType identityCodeType);

    void setTransactionApplicationIdentifier(@NotNull ApplicationIdConv applicationIdentifier);

    void setStepParams(@NotNull WorkFlow paymentWorkFlow,
                       @NotNull List<WorkFlowParameter> workFlowParameterList);

    void addVirtualPinKeyboardData(@NotNull VirtualPinKeyboardData virtualPinKeyboardData);

    void getPaymentStepParams(@NotNull String fnsCheckUrl,
                              @NotNull GetStepParamsCallbackHandler callbackHandler);

    /**
     * Returns the list synchronously instead of through a callback.
     */
    List<WorkFlow> getPaymentWorkFlow();

    void clearLastTransactionInformation();

    void completeTransaction();

    void tryToRepeatExecuteLastRequestInTransaction();

    boolean isExistFailTransaction();

    /**
     * Takes offset before limit, which is the opposite of getTransactionsList. The callback comes
     * last here, while most other methods take it first.
     */
    void getOrder(final int offset,
                  final int limit,
                  final int tid,
                  @NotNull final GetOrderCallbackHandler callbackHandler);

    void sendEcomEmail(String orderId,
                       String payId,
                       String email,
                       EmailStatus emailStatus);

    void sendTransactionUserData(String username, String neededCard, String uniqueId);

    void setAdditionalTransactionData(@NotNull AdditionalTransactionData additionalTransactionData);

    void processOnlineTransaction(boolean isOffline);

    /**
     * Takes offset before limit, as getOrder does. The date filter may be null.
     */
    void getReconciliationsList(@NotNull GetReconciliationsListCallbackHandler callbackHandler,
                                final int offset,
                                final int limit,
                                @Nullable DateFilterData dateFilterData);

    void getReconciliationDetails(@NotNull GetReconciliationDetailsCallbackHandler callbackHandler,
                                  final int reconciliationNumber);

    void sendOrder(TransactionFlowCallbackHandler transactionFlowCallbackHandler);

    void clearLastTransactionInformationAllReaders();

    void tryToReconnectToCardReader();

    void makeReconciliation(@NotNull ReconciliationCallbackHandler callbackHandler);

    /**
     * The amount may be null, while the transaction and refund type are required.
     */
    void setRefundData(@NotNull Transaction transaction,
                       @Nullable Long amount,
                       @NotNull RefundType refundType);

    void makeTIDRequest(@NotNull TIDCallbackHandler callbackHandler);

    void revertCurrentOperation(@NotNull LastReversalCardPaymentCallbackHandler callbackHandler);

    void makeReversalSavedUnsuccessfulOperation(@NotNull EasyReversalSavedOperationCallbackHandler callbackHandler);

}
