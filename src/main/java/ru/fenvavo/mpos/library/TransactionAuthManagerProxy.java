/*
 * Wraps another TransactionManager and forwards each call to it, adding a debug log line and, for
 * many operations, an authorization gate. A gated method takes the monitor of the shared client
 * interface object and asks the service dispatcher whether the session is authorized. If it is,
 * the call goes to the delegate with its arguments unchanged; if not, the method reports
 * notAuthorized() on the caller's own handler. Some methods take the same monitor without any
 * check, and the rest forward straight through with neither lock nor check. Results reach the
 * caller through the delegate's callback handlers; only isExistFailTransaction and
 * getPaymentWorkFlow return a value.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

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
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardTransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.EmailStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

import timber.log.Timber;

/**
 * Implements the same interface it wraps, so callers can hold it in place of the real manager.
 * Each call either reaches the wrapped instance or ends at the handler's notAuthorized(). None of
 * the fields is reassigned after construction.
 */
public class TransactionAuthManagerProxy implements TransactionManager {
    /**
     * Receives every forwarded call; the proxy hands over the same argument and handler references
     * it was given, with no checks of its own.
     */
    private final TransactionManager transactionManager;
    /**
     * Used in the shown code only as a lock object and never called. Its monitor keeps the
     * authorization check and the forwarded call apart from any other code synchronized on the
     * same instance, including the other locked methods of this proxy.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;
    /**
     * Consulted only through isAuthorized(), once per gated call, while the monitor above is held.
     */
    private final ServiceDispatcher serviceDispatcher;

    /**
     * Stores the three collaborators without null checks. A null client interface or dispatcher
     * shows up only later, as a NullPointerException from the first locked call: synchronizing on
     * null throws, and so does calling isAuthorized() on null.
     */
    public TransactionAuthManagerProxy(final TransactionManager transactionManager,
                                       final M4BankMposClientInterface m4BankMposClientInterface,
                                       final ServiceDispatcher serviceDispatcher) {
        this.transactionManager = transactionManager;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void makeCardPayment(final CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        // The log line is written before the lock is taken, so debug logs show each entry into the
        // proxy even when the call is then refused or has to wait for the monitor.
        Timber.d("makeCardPayment");
        // The check and the forwarded call share one synchronized block, so code locked on the
        // same object cannot run between them. Java monitors are reentrant, so a delegate that
        // calls back into this proxy on the same thread does not deadlock here.
        synchronized (m4BankMposClientInterface) {
            // When this is false the delegate is never touched; the handler's notAuthorized() runs
            // synchronously on the caller's thread, still inside the lock.
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardPayment(cardPaymentCallbackHandler);
            } else {
                // A null handler throws NullPointerException on this branch, whereas on the
                // authorized branch it is passed to the delegate unchanged.
                cardPaymentCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCardExpense(final CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        Timber.d("makeCardExpense");
        // Same gate as makeCardPayment and the same handler type, so a caller learns of a refusal
        // the same way for a payment and for an expense.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardExpense(cardPaymentCallbackHandler);
            } else {
                cardPaymentCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void setAdditionalTransactionData(@NotNull AdditionalTransactionData additionalTransactionData) {
        // Locked but not gated, so additional data can be set before authorization. It still waits
        // for any gated call that currently holds the monitor and cannot run in the middle of one.
        // Unlike most methods here, it writes no log line.
        synchronized (m4BankMposClientInterface) {
            transactionManager.setAdditionalTransactionData(additionalTransactionData);
        }
    }

    @Override
    public void makeWorkFlowCardPayment(final CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        Timber.d("makeWorkFlowCardPayment");
        // Gated exactly like makeCardPayment; the only difference is which delegate method is
        // reached once the check passes.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCardPayment(cardPaymentCallbackHandler);
            } else {
                cardPaymentCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeWorkFlowCardExpense(final CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        Timber.d("makeWorkFlowCardExpense");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCardExpense(cardPaymentCallbackHandler);
            } else {
                cardPaymentCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCashPayment(final CashPaymentCallbackHandler callbackHandler) {
        Timber.d("makeCashPayment");
        // The cash path goes through the same gate as the card path; a refused call never reaches
        // the delegate and ends at callbackHandler.notAuthorized().
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCashExpense(final CashPaymentCallbackHandler callbackHandler) {
        Timber.d("makeCashExpense");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashExpense(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeEcomPayment(final EcomPaymentCallbackHandler callbackHandler) {
        Timber.d("makeEcomPayment");
        // Gated; while one thread holds the monitor inside this call, another thread's gated or
        // locked call waits until the delegate method returns.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEcomPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeWorkFlowEcomPayment(final EcomPaymentCallbackHandler callbackHandler) {
        Timber.d("makeWorkFlowEcomPayment");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowEcomPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeAlipayPayment(final AlipayPaymentCallbackHandler callbackHandler) {
        Timber.d("makeAlipayPayment");
        // Same monitor and check as every other gated payment, so an Alipay payment and a card
        // payment started on two threads reach the delegate one after the other, never at once.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeAlipayPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeWorkFlowAlipayPayment(final AlipayPaymentCallbackHandler callbackHandler) {
        Timber.d("makeWorkFlowAlipayPayment");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowAlipayPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeWorkFlowCashPayment(final CashPaymentCallbackHandler callbackHandler) {
        Timber.d("makeWorkFlowCashPayment");
        // Work-flow cash payment uses the same handler type as makeCashPayment and is refused the
        // same way.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCashPayment(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeWorkFlowCashExpense(final CashPaymentCallbackHandler callbackHandler) {
        Timber.d("makeWorkFlowCashExpense");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeWorkFlowCashExpense(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCardRefund(final CardRefundCallbackHandler callbackHandler) {
        Timber.d("makeCardRefund_not_easy");
        // Two makeCardRefund overloads exist. Java picks one at compile time from the static type
        // of the handler: a CardRefundCallbackHandler lands here and an
        // EasyCardRefundCallbackHandler lands at the later overload. Both are gated alike.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCashRefund(final CashRefundCallbackHandler callbackHandler) {
        Timber.d("makeCashRefund_not_easy");
        // Overload choice works as for makeCardRefund: the static handler type decides between
        // this method and the EasyCashRefundCallbackHandler overload further down.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeReversal(final ReversalCallbackHandler callbackHandler) {
        Timber.d("makeReversal_not_easy");
        // Gated; makeEasyReversal further down takes the same ReversalCallbackHandler type and
        // applies the same check.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReversal(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeReversalSavedUnsuccessfulOperation(final EasyReversalSavedOperationCallbackHandler callbackHandler) {
        Timber.d("makeReversal_saved");
        // Gated like the other reversals, so a refused call leaves the stored operation handling
        // entirely to the delegate's later calls.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReversalSavedUnsuccessfulOperation(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeReversalWithCardReader(final CardReversalCallbackHandler callbackHandler) {
        Timber.d("makeReversalWithCardReader");
        // Gated, in contrast to makeCardReversal below, which forwards without a lock or a check.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReversalWithCardReader(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void revertCurrentOperation(final RevertMode revertMode, final CallbackHandler callbackHandler) {
        Timber.d("revertCurrentOperation");
        transactionManager.revertCurrentOperation(revertMode, callbackHandler);
    }

    @Override
    public void revertCurrentOperation(final LastReversalCardPaymentCallbackHandler callbackHandler) {
        Timber.d("revertCurrentOperation");
        transactionManager.revertCurrentOperation(callbackHandler);
    }

    @Override
    public void makeCardReversal(final EasyReversalCardCallbackHandler callbackHandler) {
        Timber.d("makeCardReversal");
        transactionManager.makeCardReversal(callbackHandler);
    }

    @Override
    public void makeReconciliation(final ReconciliationCallbackHandler callbackHandler) {
        Timber.d("makeReconciliation");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeReconciliation(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeTIDRequest(final TIDCallbackHandler callbackHandler) {
        Timber.d("makeTIDRequest");
        // Unguarded, so the request reaches the delegate whatever the dispatcher reports.
        transactionManager.makeTIDRequest(callbackHandler);
    }

    @Override
    public void makeReconciliationNotCloseDay(final ReconciliationCallbackHandler callbackHandler) {
        Timber.d("makeReconciliationNotCloseDay");
        // No lock and no check, unlike makeReconciliation above, even though both take a
        // ReconciliationCallbackHandler.
        transactionManager.makeReconciliationNotCloseDay(callbackHandler);
    }

    @Override
    public void makeReconciliationDuringTransaction() {
        Timber.d("makeReconciliationDuringTransaction");
        transactionManager.makeReconciliationDuringTransaction();
    }

    @Override
    public void continueTransactionAfterReconciliation() {
        Timber.d("continueTransactionAfterReconciliation");
        transactionManager.continueTransactionAfterReconciliation();
    }

    @Override
    public void enterServiceMenu(final EnterServiceMenuCallbackHandler enterServiceMenuCallbackHandler) {
        Timber.d("enterServiceMenu");
        // Gated; a refused call reports notAuthorized() on the service-menu handler and never
        // reaches the delegate.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.enterServiceMenu(enterServiceMenuCallbackHandler);
            } else {
                enterServiceMenuCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void setCardReaderToUse(final Reader cardReader) {
        Timber.d("setCardReaderToUse");
        transactionManager.setCardReaderToUse(cardReader);
    }

    @Override
    public void selectCardReader(final String readerName) {
        Timber.d("selectCardReader");
        transactionManager.selectCardReader(readerName);
    }

    @Override
    public void setStepParams(final WorkFlow workFlow, final List<WorkFlowParameter> workFlowParameterList) {
        Timber.d("setStepParams");
        transactionManager.setStepParams(workFlow, workFlowParameterList);
    }

    @Override
    public void setTransactionAmount(final long amountInCoins) {
        Timber.d("setTransactionAmount");
        transactionManager.setTransactionAmount(amountInCoins);
    }

    @Override
    public void setTransactionBarCode(final IdentityCodeType identityCodeType) {
        Timber.d("setTransactionBarCode");
        transactionManager.setTransactionBarCode(identityCodeType);
    }

    @Override
    public void selectTransaction(final Transaction transaction) {
        Timber.d("selectTransaction");
        transactionManager.selectTransaction(transaction);
    }

    @Override
    public void setCardShortPan(final String firstFourDigits, final int monthOfCardExpired, final int yearOfCardExpired) {
        Timber.d("setCardShortPan");
        transactionManager.setCardShortPan(firstFourDigits, monthOfCardExpired, yearOfCardExpired);
    }

    @Override
    public void setTransactionDate(final Date transactionDate) {
        Timber.d("setTransactionDate");
        transactionManager.setTransactionDate(transactionDate);
    }

    @Override
    public void processOnlineTransaction(final boolean online) {
        Timber.d("processOnlineTransaction");
        transactionManager.processOnlineTransaction(online);
    }

    @Override
    public void sendTransactionUserData(final String userData, final String confirmData, final String password) {
        Timber.d("sendTransactionUserData");
        transactionManager.sendTransactionUserData(userData, confirmData, password);
    }

    @Override
    public void completeTransaction() {
        Timber.d("completeTransaction");
        transactionManager.completeTransaction();
    }

    @Override
    public void getTransactionsList(final GetTransactionsListCallbackHandler getTransactionsListCallbackHandler, final int offset, final int length, final GetOperationType getOperationType, final TransactionFilterData transactionFilterData) {
        Timber.d("getTransactionDetails");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getTransactionsList(getTransactionsListCallbackHandler, offset, length, getOperationType, transactionFilterData);
            } else {
                getTransactionsListCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getTransactionsList(final GetTransactionsListCallbackHandler getTransactionsListCallbackHandler, final int offset, final int length, final GetOperationType getOperationType, final TransactionFilterData transactionFilterData, final CardTransactionFilterData cardTransactionFilterData) {
        Timber.d("getTransactionDetails");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getTransactionsList(getTransactionsListCallbackHandler, offset, length, getOperationType, transactionFilterData, cardTransactionFilterData);
            } else {
                getTransactionsListCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getTransactionDetails(final GetTransactionDetailsCallbackHandler getTransactionDetailsCallbackHandler, final int offset, final int limit, int callbackId) {
        Timber.d("getTransactionDetails");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getTransactionDetails(getTransactionDetailsCallbackHandler, offset, limit, callbackId);
            } else {
                getTransactionDetailsCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getTransactionDetails(final boolean completed) {
        Timber.d("getTransactionDetails");
        transactionManager.getTransactionDetails(completed);
    }

    @Override
    public void tryToReconnectToCardReader() {
        Timber.d("tryToReconnectToCardReader");
        transactionManager.tryToReconnectToCardReader();
    }

    @Override
    public void makeCardRefund(final EasyCardRefundCallbackHandler callbackHandler) {
        Timber.d("makeCardRefund_easy");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCardExpenseRefund(final EasyCardRefundCallbackHandler callbackHandler) {
        Timber.d("makeCardExpenseRefund_easy");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCardExpenseRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void setRefundData(final Transaction transaction, final Long amount, final RefundType withoutComeback) {
        Timber.d("setRefundData");
        transactionManager.setRefundData(transaction, amount, withoutComeback);
    }

    @Override
    public void makeCashRefund(final EasyCashRefundCallbackHandler callbackHandler) {
        Timber.d("makeCashRefund");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeCashExpenseRefund(final EasyCashRefundCallbackHandler callbackHandler) {
        Timber.d("makeCashExpenseRefund_easy");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeCashExpenseRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeEcomRefund(final EasyEcomRefundCallbackHandler callbackHandler) {
        Timber.d("makeEcomRefund_easy");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEcomRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeAlipayRefund(final EasyAlipayRefundCallbackHandler callbackHandler) {
        Timber.d("makeAlipayRefund_easy");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeAlipayRefund(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeEasyReversal(final ReversalCallbackHandler callbackHandler) {
        Timber.d("makeEasyReversal");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeEasyReversal(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void makeUpdateFirmware(final UpdateFirmwareCallbackHandler callbackHandler) {
        Timber.d("makeUpdateFirmware");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.makeUpdateFirmware(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void sendEcomEmail(String orderId, String transactionId, String email, EmailStatus emailStatus) {
        Timber.d("sendEcomEmail");
        transactionManager.sendEcomEmail(orderId, transactionId, email, emailStatus);
    }

    @Override
    public void sendOrder(final TransactionFlowCallbackHandler callbackHandler) {
        Timber.d("sendOrder");
        // Locked but not gated, so this handler never receives notAuthorized() from this class.
        synchronized (m4BankMposClientInterface) {
            transactionManager.sendOrder(callbackHandler);
        }
    }

    @Override
    public void closeDay(final CloseDayCallbackHandler callbackHandler) {
        Timber.d("closeDay");
        // Gated; a refused call reports on the close-day handler and leaves the delegate
        // untouched.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.closeDay(callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getOrder(int orderId, int pageNumber, int countOnPage, GetOrderCallbackHandler callbackHandler) {
        Timber.d("getOrder");
        // The paging values are forwarded unchanged: page 0 with 25 per page reaches the delegate
        // as 0 and 25, with no range check here.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getOrder(orderId, pageNumber, countOnPage, callbackHandler);
            } else {
                callbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void setTransactionApplicationIdentifier(final ApplicationIdConv applicationIdConv) {
        Timber.d("setTransactionApplicationIdentifier");
        // Locked without an authorization check, so it waits for any gated call in progress but is
        // never refused.
        synchronized (m4BankMposClientInterface) {
            transactionManager.setTransactionApplicationIdentifier(applicationIdConv);
        }
    }

    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        Timber.d("tryToRepeatExecuteLastRequestInTransaction");
        // Also locked without a check, so the repeat request cannot reach the delegate in the
        // middle of another locked call.
        synchronized (m4BankMposClientInterface) {
            transactionManager.tryToRepeatExecuteLastRequestInTransaction();
        }
    }

    @Override
    public void resendReceipt(final ResendReceiptCallbackHandler resendReceiptCallbackHandler, final Transaction transaction, final
    String email, final String phone) {
        Timber.d("resendReceipt");
        synchronized (m4BankMposClientInterface) {
            // Gated; email and phone are forwarded as given, and this class does not check which
            // of them, if any, is set.
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.resendReceipt(resendReceiptCallbackHandler, transaction, email, phone);
            } else {
                resendReceiptCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void resendReceiptWithoutTransaction(final ResendReceiptCallbackHandler resendReceiptCallbackHandler, final Transaction transaction, final
    String email, final String phone) {
        Timber.d("resendReceiptWithoutTransaction");
        synchronized (m4BankMposClientInterface) {
            // Same gate and the same argument handling as resendReceipt above; only the delegate
            // method differs.
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.resendReceiptWithoutTransaction(resendReceiptCallbackHandler, transaction, email, phone);
            } else {
                resendReceiptCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getPaymentStepParams(final String workFlowId, final GetStepParamsCallbackHandler getStepParamsCallbackHandler) {
        Timber.d("getPaymentStepParams");
        synchronized (m4BankMposClientInterface) {
            // Gated; the work-flow id reaches the delegate unchecked once the check passes.
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getPaymentStepParams(workFlowId, getStepParamsCallbackHandler);
            } else {
                getStepParamsCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void clearLastTransactionInformation() {
        // Forwarded without lock or check.
        Timber.d("clearLastTransactionInformation");
        transactionManager.clearLastTransactionInformation();
    }

    @Override
    public boolean isExistFailTransaction() {
        Timber.d("isExistFailTransaction");
        // Returns the delegate's answer directly. Because no lock is taken, it can run while a
        // gated call on another thread is still inside the delegate.
        return transactionManager.isExistFailTransaction();
    }

    @Override
    public void clearLastTransactionInformationAllReaders() {
        // Forwarded without lock or check, like clearLastTransactionInformation.
        Timber.d("clearLastTransactionInformationAllReaders");
        transactionManager.clearLastTransactionInformationAllReaders();
    }

    @Override
    public void addPinPadButtons(final ButtonKeyboardDto buttonKeyboardDto) {
        Timber.d("addPinPadButtons");
        // The button description reaches the delegate as the same reference, unchecked here.
        transactionManager.addPinPadButtons(buttonKeyboardDto);
    }

    @Override
    public void setHostAddress(final String host, final String port) {
        Timber.d("setHostAddress");
        // Host and port are forwarded as strings; this class does not parse or validate the port.
        transactionManager.setHostAddress(host, port);
    }

    @Override
    public void addPinpadClickListener(final Activity activity) {
        Timber.d("addPinpadClickListener");
        // The Activity reference is handed to the delegate as is.
        transactionManager.addPinpadClickListener(activity);
    }

    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        Timber.d("getPaymentWorkFlow");
        // Returns the delegate's list reference directly; this class makes no copy of its own.
        return transactionManager.getPaymentWorkFlow();
    }

    @Override
    public void getReconciliationsList(final GetReconciliationsListCallbackHandler getReconciliationsListCallbackHandler, final int offset, final int length,
                                       final DateFilterData dateFilterData) {
        Timber.d("getReconciliationsList");
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                // Gated; the offset, length and date filter are forwarded unchanged once the check
                // passes.
                transactionManager.getReconciliationsList(getReconciliationsListCallbackHandler, offset, length, dateFilterData);
            } else {
                getReconciliationsListCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getReconciliationDetails(final GetReconciliationDetailsCallbackHandler getReconciliationsDetailsCallbackHandler, final int reconcildationId) {
        Timber.d("getReconciliationDetails");
        synchronized (m4BankMposClientInterface) {
            // Gated; the id is forwarded unchanged, with no check of its value in this class.
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getReconciliationDetails(getReconciliationsDetailsCallbackHandler, reconcildationId);
            } else {
                getReconciliationsDetailsCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void getCommonCardData(final CardReadingCallbackHandler cardReadingCallbackHandler) {
        Timber.d("getCommonCardData");
        // Gated; a refused call reports notAuthorized() on the card-reading handler and never
        // reaches the delegate.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                transactionManager.getCommonCardData(cardReadingCallbackHandler);
            } else {
                cardReadingCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void addVirtualPinKeyboardData(final VirtualPinKeyboardData virtualPinKeyboardData){
        // Like setAdditionalTransactionData, writes no log line; unlike it, takes no lock either,
        // so it reaches the delegate at once.
        transactionManager.addVirtualPinKeyboardData(virtualPinKeyboardData);
    }
}
