/*
 * Runs payment, expense, refund, reversal, reporting and card-reader service operations by filling
 * the shared command queue with an ordered list of commands. It then executes the first command
 * through executeCommand, with a handler that reports to the caller's callback. Multistep flows
 * advance one command at a time: step methods such as setTransactionAmount, setStepParams,
 * selectTransaction, setCardShortPan and completeTransaction store the caller's input in the
 * process data holder and then execute the queue's next command. Most step methods first check
 * that the registered callback handler has the type that step expects, and call onWrongApiCalled
 * when it does not. Many step methods lock on the shared client interface instance while they
 * check the handler and advance the queue. Several of them insert a missing command at the current
 * queue position, so a step can run ahead of its planned place.
 */
package ru.fenvavo.mpos.library;

import android.app.Activity;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.GetTransactionDetailsCommand;
import ru.fenvavo.mpos.library.command.impl.ProcessOnlineTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.SendOrderCommand;
import ru.fenvavo.mpos.library.command.impl.SendTransactionUserDataCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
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
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetOrderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.SetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CardTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CashRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.CloseDayHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyCardReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyRefundHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EasyReversalSavedOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.EnterServiceMenuHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetCardReaderForTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetOrderHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetReconciliationDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetReconciliationsListHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetSavedUnsuccessfulTransactionDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetStepParamsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionDetailsHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.GetTransactionsListHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.PaymentHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReconciliationDuringTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReconciliationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ResendReceiptHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.ReversalHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.RevertCurrentOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SelectTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SendOrderHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetCardShortPanHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionAmountHandlersFactory;
import ru.fenvavo.mpos.library.handling.transactions.SetTransactionDateHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.SimpleCardReadingHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TIDHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.UpdateFirmwareHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.TransactionDataCollector;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.utils.ArrayUtils;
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
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

import timber.log.Timber;

/**
 * Extends the card-reader manager, whose constructor receives every collaborator used here: the
 * client interface instance (also the lock object for step methods), the invoker, the service
 * dispatcher, the command queue and the process data holder. The fields read throughout this class
 * come from that superclass.
 */
public class TransactionManagerImpl extends CardReaderAbstractManager implements TransactionManager {

    public TransactionManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * Appends a card operation's full queue: the flow-specific leading commands passed as varargs
     * come first, then the shared ten-command tail. The tail runs amount, device choice, reader
     * selection, reconciliation during transaction, order, online processing, user data, details,
     * revert and complete. The public step methods find commands by their position in this
     * sequence, so reordering the tail changes which call is expected after which.
     */
    private void addCardPaymentCommonCommandList(CommandExtended... preTransactionCommands) {
        // The reader-selection and details commands get a null handler argument here.
        // makeReversalSavedUnsuccessfulOperation shows the other form, where a dedicated handler
        // is passed in its place.
        CommandExtended[] commandExtends = new CommandExtended[]{
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.reconciliationDuringTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendOrderCommand(serviceDispatcher, processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)};
        // The leading commands are passed to concat ahead of the tail. A plain card payment
        // therefore puts one command before the ten tail commands, and a workflow variant puts
        // two.
        commandQueue.addCommands(ArrayUtils.concat(preTransactionCommands, commandExtends));
    }

    /**
     * Cash counterpart of the card list. After the leading commands it queues only amount, order,
     * online processing, user data, details and complete, leaving out the device, reader,
     * reconciliation-during-transaction and revert commands of the card tail.
     */
    private void addCashPaymentCommonCommandList(CommandExtended... preTransactionCommands) {
        CommandExtended[] commandExtends = new CommandExtended[]{
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendOrderCommand(serviceDispatcher, processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.completeTransactionCommand(serviceDispatcher)};
        commandQueue.addCommands(ArrayUtils.concat(preTransactionCommands, commandExtends));
    }

    /**
     * Starts a card payment. PaymentHandlerImpl wraps the caller's handler only for the first,
     * leading command. Later steps build their own handlers; for example, setTransactionAmount
     * asks SetTransactionAmountHandlersFactory for one.
     */
    @Override
    public void makeCardPayment(CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        commonInit();

        // cardPaymentCommand is passed as the leading command, so it is the one the getNextCommand
        // call below hands to executeCommand.
        addCardPaymentCommonCommandList(Commands.cardPaymentCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cardPaymentCallbackHandler, new PaymentHandlerImpl(cardPaymentCallbackHandler));
    }

    /**
     * Same queue and handler as makeCardPayment. Only the leading command differs:
     * cardExpenseCommand takes the place of cardPaymentCommand.
     */
    @Override
    public void makeCardExpense(CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        commonInit();

        addCardPaymentCommonCommandList(Commands.cardExpenseCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cardPaymentCallbackHandler, new PaymentHandlerImpl(cardPaymentCallbackHandler));
    }

    /**
     * Workflow card payment. setStepParamsCommand is queued second, so once the leading command
     * has run, the caller must call setStepParams before setTransactionAmount. setStepParams
     * executes the step only while the registered handler is a SetStepParamsCallbackHandler.
     */
    @Override
    public void makeWorkFlowCardPayment(CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        commonInit();

        addCardPaymentCommonCommandList(
                Commands.workFlowCardPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cardPaymentCallbackHandler, new PaymentHandlerImpl(cardPaymentCallbackHandler));
    }

    /**
     * Workflow form of makeCardExpense. Step params again sit between the leading command and the
     * card tail, so the call order matches makeWorkFlowCardPayment.
     */
    @Override
    public void makeWorkFlowCardExpense(CardPaymentCallbackHandler cardPaymentCallbackHandler) {
        commonInit();

        addCardPaymentCommonCommandList(
                Commands.workFlowCardExpenseCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cardPaymentCallbackHandler, new PaymentHandlerImpl(cardPaymentCallbackHandler));
    }

    /**
     * Cash payment built on the shorter cash tail. The same PaymentHandlerImpl class used for
     * cards receives a CashPaymentCallbackHandler here.
     */
    @Override
    public void makeCashPayment(CashPaymentCallbackHandler cashPaymentCallbackHandler) {
        commonInit();

        addCashPaymentCommonCommandList(Commands.cashPaymentCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cashPaymentCallbackHandler, new PaymentHandlerImpl(cashPaymentCallbackHandler));
    }

    /**
     * Same as makeCashPayment with cashExpenseCommand leading. The cash tail and handler are
     * unchanged.
     */
    @Override
    public void makeCashExpense(CashPaymentCallbackHandler cashPaymentCallbackHandler) {
        commonInit();

        addCashPaymentCommonCommandList(Commands.cashExpenseCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cashPaymentCallbackHandler, new PaymentHandlerImpl(cashPaymentCallbackHandler));
    }

    /**
     * Workflow cash payment. setStepParamsCommand is queued right after the leading command, so
     * setStepParams must be called before the amount step.
     */
    @Override
    public void makeWorkFlowCashPayment(CashPaymentCallbackHandler cashPaymentCallbackHandler) {
        commonInit();

        addCashPaymentCommonCommandList(
                Commands.workFlowCashPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cashPaymentCallbackHandler, new PaymentHandlerImpl(cashPaymentCallbackHandler));
    }

    /**
     * Workflow form of makeCashExpense, with the same two leading commands and cash tail as
     * makeWorkFlowCashPayment.
     */
    @Override
    public void makeWorkFlowCashExpense(CashPaymentCallbackHandler cashPaymentCallbackHandler) {
        commonInit();

        addCashPaymentCommonCommandList(
                Commands.workFlowCashExpenseCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder));

        executeCommand(commandQueue.getNextCommand(), cashPaymentCallbackHandler, new PaymentHandlerImpl(cashPaymentCallbackHandler));
    }

    /**
     * Card refund whose queue is built inline rather than through addCardRefundCommonCommands.
     */
    @Override
    public void makeCardRefund(CardRefundCallbackHandler cardRefundCallbackHandler) {
        commonInit();
        // The short PAN and transaction selection are queued ahead of amount and reader choice.
        // The caller therefore calls setCardShortPan and selectTransaction before
        // setTransactionAmount. No order, details, reconciliation or revert command is queued, and
        // completeTransaction is the last of the nine commands.
        commandQueue.addCommands(
                Commands.cardRefundCommand(serviceDispatcher, processDataHolder),
                Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher));
        executeCommand(commandQueue.getNextCommand(), cardRefundCallbackHandler, new CardRefundHandlerImpl(cardRefundCallbackHandler));
    }

    /**
     * Cash refund whose queue holds only three commands: the leading command, the transaction date
     * and the transaction selection. setTransactionDate is therefore expected before
     * selectTransaction.
     */
    @Override
    public void makeCashRefund(CashRefundCallbackHandler cashRefundCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.cashRefundCommand(processDataHolder),
                Commands.setTransactionDateCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null)
        );
        Timber.d("TransactionManagerImpl_makeCashRefund");
        executeCommand(commandQueue.getNextCommand(), cashRefundCallbackHandler, new CashRefundHandlerImpl(cashRefundCallbackHandler));
    }

    /**
     * Reversal that needs no amount or reader.
     */
    @Override
    public void makeReversal(ReversalCallbackHandler reversalCallbackHandler) {
        commonInit();
        // After the leading command, the short PAN and selection identify the transaction. Online
        // processing and user data close the queue, and no completeTransaction command is added.
        commandQueue.addCommands(
                Commands.reversalCommand(processDataHolder),
                Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeReversal");
        executeCommand(commandQueue.getNextCommand(), reversalCallbackHandler, new ReversalHandlerImpl(reversalCallbackHandler));
    }

    /**
     * Reversal of a saved unsuccessful operation, reported through
     * EasyReversalSavedOperationHandlerImpl for the leading command.
     */
    @Override
    public void makeReversalSavedUnsuccessfulOperation(EasyReversalSavedOperationCallbackHandler easyReversalSavedOperationCallbackHandler) {
        commonInit();
        // Unlike the other flows, the details and selection commands receive dedicated handlers
        // built here. Both are built around the same EasyReversalSavedOperationCallbackHandler, so
        // those two steps report to it rather than through null handler arguments.
        GetSavedUnsuccessfulTransactionDetailsHandlerImpl getSavedUnsuccessfulTransactionDetailsHandler = new GetSavedUnsuccessfulTransactionDetailsHandlerImpl(easyReversalSavedOperationCallbackHandler, processDataHolder, m4BankMposClientInterface);
        // Built with the same argument list that selectTransaction uses, including this manager.
        SelectTransactionHandlerImpl selectTransactionHandler = new SelectTransactionHandlerImpl(easyReversalSavedOperationCallbackHandler, processDataHolder, this, serviceDispatcher, m4BankMposClientInterface);

        // The details command is queued before the selection command, so the details lookup runs
        // first. Online processing and user data follow, with no completeTransaction command.
        commandQueue.addCommands(Commands.reversalSavedOperationCommand(processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, getSavedUnsuccessfulTransactionDetailsHandler),
                Commands.selectTransactionCommand(processDataHolder, selectTransactionHandler),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeReversalSavedOperation");
        executeCommand(commandQueue.getNextCommand(), easyReversalSavedOperationCallbackHandler, new EasyReversalSavedOperationHandlerImpl(easyReversalSavedOperationCallbackHandler, m4BankMposClientInterface));
    }

    /**
     * Reversal through a connected card reader, reported through CardReversalHandlerImpl.
     */
    @Override
    public void makeReversalWithCardReader(CardReversalCallbackHandler cardReversalCallbackHandler) {
        commonInit();
        // Reverted on the reader once it is connected, as makeCardReversal does.
        processDataHolder.setExternalLastReversal(true);
        // Compared with makeReversal, device and reader selection sit between transaction
        // selection and online processing. No amount command is queued.
        commandQueue.addCommands(
                Commands.cardReversalCommand(processDataHolder),
                Commands.setCardShortPanCommand(serviceDispatcher, processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeReversalWithCardReader");
        executeCommand(commandQueue.getNextCommand(), cardReversalCallbackHandler, new CardReversalHandlerImpl(cardReversalCallbackHandler));
    }

    /**
     * Revert driven by the caller's mode.
     */
    @Override
    public void revertCurrentOperation(RevertMode revertMode, CallbackHandler callbackHandler) {
        commonInit();
        // Before any queue work, the day and transaction numbers are cleared, the type becomes
        // REVERSAL_OF_LAST and external last reversal is switched off. The revert command
        // therefore sees none of the numbers a previous operation left in the holder. The card
        // overload below sets the flag to true instead.
        processDataHolder.setRevertMode(revertMode);
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setExternalLastReversal(false);
        synchronized (m4BankMposClientInterface) {
            // A null argument falls back to the handler registered for the current flow, so the
            // method can be called mid-flow without passing one.
            if (callbackHandler == null) {
                callbackHandler = getCallbackHandler();
            }
            // Only a RevertCurrentOperationCallbackHandler can drive this revert. Any other type
            // gets onWrongApiCalled, and the queue is left as it was.
            if (callbackHandler instanceof RevertCurrentOperationCallbackHandler) {
                RevertCurrentOperationHandlerImpl revertCurrentOperationHandler = new RevertCurrentOperationHandlerImpl((RevertCurrentOperationCallbackHandler) callbackHandler);
                // Clearing first discards the remaining steps of the interrupted flow. The revert
                // command is then the only entry for getNextCommand to return.
                commandQueue.clear();
                commandQueue.addCommands(Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), callbackHandler, revertCurrentOperationHandler);
            } else {
                callbackHandler.onWrongApiCalled();
            }
        }
    }

    /**
     * Card reversal of the last stored operation, with the money interaction type fixed to CARD
     * and external last reversal on.
     */
    @Override
    public void revertCurrentOperation(LastReversalCardPaymentCallbackHandler lastReversalCardPaymentCallbackHandler) {
        commonInit();
        processDataHolder.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        processDataHolder.setExternalLastReversal(true);
        synchronized (m4BankMposClientInterface) {

            // Proceeds only if the handler also implements RevertCurrentOperationCallbackHandler
            // and one of two conditions holds: the stored last transaction exists and accepts
            // reversal, or the dispatcher reports an external-application call. For example, after
            // clearLastTransactionInformation with no external call, the method goes straight to
            // onWrongApiCalled.
            if (lastReversalCardPaymentCallbackHandler instanceof RevertCurrentOperationCallbackHandler && ((LastTransactionHolder.getInstance().getLastTransaction() != null && LastTransactionHolder.getInstance().getLastTransaction().getAcceptReversal()) || serviceDispatcher.isCallExternalApplication())) {
                // The factory is asked for the CARD handler explicitly, matching the type set
                // above. It receives the caller's handler rather than the registered one.
                SetTransactionAmountHandler handler = SetTransactionAmountHandlersFactory.getHandler(TransactionMoneyInteractionType.CARD, serviceDispatcher, processDataHolder, lastReversalCardPaymentCallbackHandler, m4BankMposClientInterface);
                // The queue is cleared so this four-command sequence (amount, device, reader,
                // revert) replaces any unfinished flow.
                commandQueue.clear();
                commandQueue.addCommands(Commands.setTransactionAmountCommand(processDataHolder),
                        Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                        Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
                executeCommand(commandQueue.getNextCommand(), lastReversalCardPaymentCallbackHandler, handler);
            } else {
                lastReversalCardPaymentCallbackHandler.onWrongApiCalled();
            }
        }
    }

    /**
     * Card reversal through the reader, reported through EasyCardReversalHandlerImpl.
     */
    @Override
    public void makeCardReversal(EasyReversalCardCallbackHandler easyReversalCardCallbackHandler) {
        commonInit();
        processDataHolder.setExternalLastReversal(true);
        // The CARD interaction type is stored before queueing. setTransactionAmount later reads it
        // and gets the card handler from SetTransactionAmountHandlersFactory.
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // Order: leading command, selection, amount, device, reader, revert. This flow has no
        // online-processing or user-data command.
        commandQueue.addCommands(
                Commands.easyCardReversalCommand(processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.revertCurrentOperationCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeCardReversal");
        executeCommand(commandQueue.getNextCommand(), easyReversalCardCallbackHandler, new EasyCardReversalHandlerImpl(easyReversalCardCallbackHandler));
    }

    /**
     * Amount step of the payment and reversal queues.
     */
    @Override
    public void setTransactionAmount(long amountInPennies) {
        commonInit();
        // The amount is written before the handler check, so it is stored even when the call is
        // then rejected.
        processDataHolder.setTransactionAmount(amountInPennies);
        synchronized (m4BankMposClientInterface) {
            // Accepted only while the registered handler is a SetTransactionDataCallbackHandler.
            // The factory then picks the amount handler from the interaction type the running flow
            // left in the holder, and the next queued command runs; in the non-workflow payment
            // queues that command is the amount command.
            if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                SetTransactionAmountHandler handler = SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(), serviceDispatcher, processDataHolder, getCallbackHandler(), m4BankMposClientInterface);
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Stores the code. With a SetTransactionDataCallbackHandler registered, it asks the caller for
     * the amount next. No command is executed, and other handler types get no wrong-API report.
     */
    @Override
    public void setTransactionBarCode(IdentityCodeType barCodeNumber) {
        commonInit();
        processDataHolder.setTransactionBarCode(barCodeNumber);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                ((SetTransactionDataCallbackHandler) getCallbackHandler()).onTransactionAmountRequested();
            }
        }
    }

    /**
     * Stores the extra data and then prompts the caller for the next piece of input, without
     * running a command.
     */
    @Override
    public void setAdditionalTransactionData(@NotNull AdditionalTransactionData additionalTransactionData) {
        commonInit();
        processDataHolder.setAdditionalData(additionalTransactionData);
        synchronized (m4BankMposClientInterface) {
            // The AlipayPaymentCallbackHandler check comes first. A handler that is both kinds is
            // asked for a bar code, and the amount prompt comes later from setTransactionBarCode.
            // Other data handlers are asked for the amount directly.
            if (getCallbackHandler() instanceof AlipayPaymentCallbackHandler) {
                ((AlipayPaymentCallbackHandler) getCallbackHandler()).onTransactionBarCodeRequested();
            } else if (getCallbackHandler() instanceof SetTransactionDataCallbackHandler) {
                ((SetTransactionDataCallbackHandler) getCallbackHandler()).onTransactionAmountRequested();
            }
        }
    }

    /**
     * Unlike most step methods, this one neither calls commonInit nor takes the lock before
     * checking the handler.
     */
    @Override
    public void setCardReaderToUse(Reader reader) {
        // Valid only while a reader is being chosen for a transaction; otherwise a wrong API call
        // is reported.
        if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
            // The superclass overload does the work, with a handler built around the registered
            // callback so that its result reaches the same caller.
            super.setCardReaderToUse(reader, new GetCardReaderForTransactionHandlerImpl((GetCardReaderForTransactionCallbackHandler) getCallbackHandler(), serviceDispatcher, processDataHolder, m4BankMposClientInterface));
        } else {
            getCallbackHandler().onWrongApiCalled();
        }
    }

    /**
     * Delegates to the superclass with an amount handler chosen by the stored interaction type,
     * the same way setTransactionAmount chooses one. No handler-type check is made here.
     */
    @Override
    public void selectCardReader(String readerId) {
        super.selectCardReader(readerId, SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(), serviceDispatcher, processDataHolder, getCallbackHandler(), m4BankMposClientInterface));
    }

    /**
     * Queues a single step-params lookup and reports it through GetStepParamsHandlerImpl.
     */
    @Override
    public void getPaymentStepParams(String workFlowStepId, GetStepParamsCallbackHandler getStepParamsCallbackHandler) {
        commonInit();
        // The requested step id is written to the holder before the command that receives that
        // holder is queued.
        processDataHolder.setRequestedWorkflowStep(workFlowStepId);

        // Appended without clearing, so the lookup runs next only if nothing else is ahead of it
        // in the queue.
        commandQueue.addCommands(Commands.getStepParamsCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_getPaymentStepParams");
        executeCommand(commandQueue.getNextCommand(), getStepParamsCallbackHandler, new GetStepParamsHandlerImpl(getStepParamsCallbackHandler));
    }

    /**
     * Nulls both the last transaction and the last reversal data in the singleton holder. The
     * LastReversalCardPaymentCallbackHandler overload of revertCurrentOperation checks that
     * transaction, so afterwards it is refused unless the dispatcher reports an external call.
     */
    @Override
    public void clearLastTransactionInformation() {
        commonInit();
        LastTransactionHolder.getInstance().setLastTransaction(null);
        LastTransactionHolder.getInstance().setLastReversalData(null);
    }

    /**
     * Clears the same two fields as clearLastTransactionInformation, then also calls clear() on
     * the holder.
     */
    @Override
    public void clearLastTransactionInformationAllReaders() {
        commonInit();
        LastTransactionHolder.getInstance().setLastTransaction(null);
        LastTransactionHolder.getInstance().setLastReversalData(null);
        LastTransactionHolder.getInstance().clear();
    }

    /**
     * Valid only during a PIN-pad card flow. The button data goes straight to the dispatcher
     * without touching the queue.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addPinPadButtons(buttonKeyboardDto);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Forwards host and port to the dispatcher, with no handler check and no queue step.
     */
    @Override
    public void setHostAddress(String cryptoApiHostAddress, String cryptoApiPort) {
        commonInit();
        serviceDispatcher.setHostAddress(cryptoApiHostAddress, cryptoApiPort);
    }

    /**
     * Same guard as addPinPadButtons. The activity is handed to the dispatcher to register the
     * listener, and the queue is untouched.
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addPinpadClickListener(activity);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Payment without device, reader, reconciliation or revert commands. After the leading command
     * it follows the same tail as a cash payment.
     */
    @Override
    public void makeAlipayPayment(AlipayPaymentCallbackHandler alipayPaymentCallbackHandler) {
        commonInit();
        // The mobile terminal id is set to -1 before queueing. Both ecom flows and the workflow
        // variant below set the same value.
        processDataHolder.setMobileTerminalId(-1);
        commandQueue.addCommands(Commands.alipayPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendOrderCommand(serviceDispatcher, processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeAlipayPayment");
        executeCommand(commandQueue.getNextCommand(), alipayPaymentCallbackHandler, new PaymentHandlerImpl(alipayPaymentCallbackHandler));
    }

    /**
     * Workflow form of makeAlipayPayment. Step params are queued second, so setStepParams comes
     * before the amount step.
     */
    @Override
    public void makeWorkFlowAlipayPayment(AlipayPaymentCallbackHandler alipayPaymentCallbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        commandQueue.addCommands(
                Commands.workFlowAlipayPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendOrderCommand(serviceDispatcher, processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeAlipayPayment");
        executeCommand(commandQueue.getNextCommand(), alipayPaymentCallbackHandler, new PaymentHandlerImpl(alipayPaymentCallbackHandler));
    }

    /**
     * The shortest payment queue: the leading command, then amount, user data, details and
     * complete. No order or online-processing command is queued.
     */
    @Override
    public void makeEcomPayment(EcomPaymentCallbackHandler ecomPaymentCallbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        // Because user data follows the amount directly, sendEcomEmail is the call that feeds or
        // skips that step.
        commandQueue.addCommands(Commands.ecomPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeEcomPayment");
        executeCommand(commandQueue.getNextCommand(), ecomPaymentCallbackHandler, new PaymentHandlerImpl(ecomPaymentCallbackHandler));
    }

    /**
     * Workflow form of makeEcomPayment, with setStepParamsCommand placed second.
     */
    @Override
    public void makeWorkFlowEcomPayment(EcomPaymentCallbackHandler ecomPaymentCallbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(-1);
        commandQueue.addCommands(
                Commands.workFlowEcomPaymentCommand(serviceDispatcher, processDataHolder),
                Commands.setStepParamsCommand(serviceDispatcher, processDataHolder),
                Commands.setTransactionAmountCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null),
                Commands.completeTransactionCommand(serviceDispatcher));
        Timber.d("TransactionManagerImpl_makeWorkFlowEcomPayment");
        executeCommand(commandQueue.getNextCommand(), ecomPaymentCallbackHandler, new PaymentHandlerImpl(ecomPaymentCallbackHandler));
    }

    /**
     * Refund with three commands: leading command, refund data, user data. setRefundData drives
     * the refund-data step, and no online-processing or complete command is queued.
     */
    @Override
    public void makeAlipayRefund(EasyAlipayRefundCallbackHandler easyAlipayRefundCallbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.easyAlipayRefundCommand(processDataHolder),
                Commands.setTransactionDataForRefundCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeAlipayRefund");
        executeCommand(commandQueue.getNextCommand(), easyAlipayRefundCallbackHandler, new EasyRefundHandlerImpl(easyAlipayRefundCallbackHandler));
    }

    /**
     * Same three-command shape and handler class as makeAlipayRefund; only the leading command
     * differs.
     */
    @Override
    public void makeEcomRefund(EasyEcomRefundCallbackHandler easyEcomRefundCallbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.easyEcomRefundCommand(processDataHolder),
                Commands.setTransactionDataForRefundCommand(processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeEcomRefund");
        executeCommand(commandQueue.getNextCommand(), easyEcomRefundCallbackHandler, new EasyRefundHandlerImpl(easyEcomRefundCallbackHandler));
    }

    /**
     * Like makeReversal but without the short PAN step, so transaction selection follows the
     * leading command directly. Results go through EasyReversalHandlerImpl.
     */
    @Override
    public void makeEasyReversal(ReversalCallbackHandler reversalCallbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.reversalCommand(processDataHolder),
                Commands.selectTransactionCommand(processDataHolder, null),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_makeEasyReversal");
        executeCommand(commandQueue.getNextCommand(), reversalCallbackHandler, new EasyReversalHandlerImpl(reversalCallbackHandler));

    }

    /**
     * Only the leading command and device and reader selection are queued. The handler gets
     * dispatcher, holder and client interface, the same set the reconciliation, TID, service-menu
     * and card-reading flows pass.
     */
    @Override
    public void makeUpdateFirmware(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler) {
        commonInit();
        commandQueue.addCommands(Commands.updateFirmwareCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        Timber.d("TransactionManagerImpl_makeUpdateFirmware");
        executeCommand(commandQueue.getNextCommand(), updateFirmwareCallbackHandler, new UpdateFirmwareHandlerImpl(updateFirmwareCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    /**
     * Answered from the singleton last-transaction holder, with no queue or handler involved.
     */
    @Override
    public boolean isExistFailTransaction() {
        commonInit();
        return LastTransactionHolder.getInstance().isExistFailTransaction();
    }

    /**
     * Workflow step that follows the leading command in every makeWorkFlow* queue.
     */
    @Override
    public void setStepParams(WorkFlow workFlowStepId, List<WorkFlowParameter> workFlowParameters) {
        commonInit();
        // The workflow and its parameters are both stored before the handler check. The next
        // queued command in those queues is setStepParamsCommand.
        processDataHolder.setPaymentWorkFlow(workFlowStepId);
        processDataHolder.setPaymentWorkflowParameters(workFlowParameters);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetStepParamsCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SetStepParamsHandlerImpl((SetStepParamsCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Selection step for the refund and reversal queues. The transaction is stored before the
     * handler check.
     */
    @Override
    public void selectTransaction(Transaction transaction) {
        commonInit();
        processDataHolder.setSelectedTransaction(transaction);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SelectTransactionCallbackHandler) {
                // Uses the same handler construction as makeReversalSavedUnsuccessfulOperation,
                // including this manager as an argument.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SelectTransactionHandlerImpl((SelectTransactionCallbackHandler) getCallbackHandler(), processDataHolder, this, serviceDispatcher, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Short-PAN step that comes before transaction selection in the card refund and reversal
     * queues.
     */
    @Override
    public void setCardShortPan(String shortPan, int limit, int offset) {
        commonInit();
        processDataHolder.setCardShortPan(shortPan);
        // A non-positive limit falls back to 20 and a negative offset to 0. For example, limit 0
        // and offset -3 store 20 and 0, while limit 5 and offset 10 are stored unchanged.
        processDataHolder.setLimit(limit > 0 ? limit : 20);
        processDataHolder.setOffset(offset >= 0 ? offset : 0);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetCardShortPanCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SetCardShortPanHandlerImpl((SetCardShortPanCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Date step that precedes selection in the makeCashRefund queue. The date is stored before the
     * handler check.
     */
    @Override
    public void setTransactionDate(Date transactionDate) {
        commonInit();
        processDataHolder.setTransactionDate(transactionDate);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SetTransactionDateCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SetTransactionDateHandlerImpl((SetTransactionDateCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Lets the caller trigger online processing even when it is not the current queue entry.
     */
    @Override
    public void processOnlineTransaction(boolean skipCompleteTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // The skip flag is stored under the lock before the command is looked up or inserted.
            processDataHolder.setSkipCompleteTransaction(skipCompleteTransaction);
            // When the current command is not a ProcessOnlineTransactionCommand, a fresh one is
            // built, passed to removeCommand, and then inserted at the current position. The
            // following getNextCommand call returns it ahead of the remaining planned steps.
            if (!instanceOfCommand(ProcessOnlineTransactionCommand.class)) {
                CommandExtended command = Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder);
                commandQueue.removeCommand(command);
                commandQueue.addCommandInCurrentPosition(command);
            }
            // No new handler is passed here, unlike the initial flow methods, which each pass one.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
        }
    }

    /**
     * User-data step. sendEcomEmail also calls it, with a null signature.
     */
    @Override
    public void sendTransactionUserData(String signature, String phone, String email) {
        commonInit();
        // All three values are stored before the handler check, so they persist even when the call
        // is rejected.
        processDataHolder.setUserSignature(signature);
        processDataHolder.setUserPhone(phone);
        processDataHolder.setUserEmail(email);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
                // The wait-for-user-data flag is set only on the path that inserts a new user-data
                // command, not when that command is already current.
                if (!instanceOfCommand(SendTransactionUserDataCommand.class)) {
                    processDataHolder.setWaitForUserData(true);
                    CommandExtended command = Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder);
                    commandQueue.removeCommand(command);
                    commandQueue.addCommandInCurrentPosition(command);
                }
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Final step of the payment queues and of the card and easy-card refund queues. No
     * handler-type check is made.
     */
    @Override
    public void completeTransaction() {
        commonInit();
        // Day and transaction numbers are cleared first, as revertCurrentOperation with a
        // RevertMode also does, so the next operation does not inherit them.
        processDataHolder.setOperationalDayNumber(null);
        processDataHolder.setTransactionNumber(null);
        Timber.d("TransactionManagerImpl_completeTransaction");
        synchronized (m4BankMposClientInterface) {
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
        }
    }

    /**
     * Without card filter data, null is passed in its place. That null is then written to the
     * holder and replaces any earlier card filter.
     */
    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler getTransactionsListCallbackHandler, int limit, int offset, GetOperationType getOperationType, TransactionFilterData transactionFilterData) {
        getMainTransactionsList(getTransactionsListCallbackHandler, limit, offset, getOperationType, transactionFilterData, null);
    }

    /**
     * Full overload. Both filters go through the same private method as the shorter form.
     */
    @Override
    public void getTransactionsList(GetTransactionsListCallbackHandler getTransactionsListCallbackHandler, int limit, int offset, GetOperationType getOperationType, TransactionFilterData transactionFilterData, CardTransactionFilterData cardTransactionFilterData) {
        getMainTransactionsList(getTransactionsListCallbackHandler, limit, offset, getOperationType, transactionFilterData, cardTransactionFilterData);
    }

    /**
     * Stores both filters, paging and list type in the holder, then appends one list command and
     * runs it with GetTransactionsListHandlerImpl.
     */
    private void getMainTransactionsList(GetTransactionsListCallbackHandler getTransactionsListCallbackHandler, int limit, int offset, GetOperationType getOperationType, TransactionFilterData transactionFilterData, CardTransactionFilterData cardTransactionFilterData) {
        commonInit();
        processDataHolder.setOperationFilterData(transactionFilterData);
        processDataHolder.setCardOperationFilterData(cardTransactionFilterData);
        // Same paging defaults as setCardShortPan: limit 0 becomes 20, and offset -1 becomes 0.
        processDataHolder.setLimit(limit > 0 ? limit : 20);
        processDataHolder.setOffset(offset >= 0 ? offset : 0);
        processDataHolder.setListOperationType(getOperationType);

        commandQueue.addCommands(Commands.getTransactionsListCommand(serviceDispatcher, processDataHolder));
        Timber.d("TransactionManagerImpl_getTransactionsList");
        executeCommand(commandQueue.getNextCommand(), getTransactionsListCallbackHandler, new GetTransactionsListHandlerImpl(getTransactionsListCallbackHandler));
    }

    /**
     * Stand-alone lookup by explicit day, transaction and terminal numbers. The command is
     * appended rather than inserted.
     */
    @Override
    public void getTransactionDetails(GetTransactionDetailsCallbackHandler getTransactionDetailsCallbackHandler, int operationalDayNumber, int transactionNumber, int mobileTerminalId) {
        commonInit();
        processDataHolder.setOperationalDayNumber(operationalDayNumber);
        processDataHolder.setTransactionNumber(transactionNumber);
        processDataHolder.setMobileTerminalId(mobileTerminalId);
        // Status is not required for this lookup. The in-flow overload below lets the caller
        // choose.
        processDataHolder.setRequiredStatusTransaction(false);

        commandQueue.addCommands(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null));
        Timber.d("TransactionManagerImpl_getTransactionDetails");
        executeCommand(commandQueue.getNextCommand(), getTransactionDetailsCallbackHandler, new GetTransactionDetailsHandlerImpl(getTransactionDetailsCallbackHandler, processDataHolder));
    }

    /**
     * In-flow details step that works with the registered handler.
     */
    @Override
    public void getTransactionDetails(boolean requiredStatusTransaction) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            // The terminal id comes from DeviceIdHolder instead of the caller. The day and
            // transaction numbers already in the holder from the running flow are left unchanged.
            processDataHolder.setMobileTerminalId(DeviceIdHolder.getInstance().getDeviceId());
            processDataHolder.setRequiredStatusTransaction(requiredStatusTransaction);
            // Inserted at the current position when missing. Unlike processOnlineTransaction, no
            // removeCommand call comes first.
            if (!instanceOfCommand(GetTransactionDetailsCommand.class)) {
                commandQueue.addCommandInCurrentPosition(Commands.getTransactionDetailsCommand(serviceDispatcher, processDataHolder, null));
            }
            Timber.d("TransactionManagerImpl_getTransactionDetails");
            // The registered handler is passed to GetTransactionDetailsHandlerImpl as a
            // GetTransactionDetailsCallbackHandler.
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new GetTransactionDetailsHandlerImpl((GetTransactionDetailsCallbackHandler) getCallbackHandler(), processDataHolder));
        }
    }

    /**
     * Resends a receipt, either on its own or during a running flow.
     */
    @Override
    public void resendReceipt(ResendReceiptCallbackHandler resendReceiptCallbackHandler, Transaction selectedTransaction, String userEmail, String userPhone) {
        commonInit();
        processDataHolder.setSelectedTransaction(selectedTransaction);
        processDataHolder.setUserEmail(userEmail);
        processDataHolder.setUserPhone(userPhone);
        // With an empty queue the resend command is appended; otherwise it is inserted at the
        // current position so it runs before the flow's remaining steps. In both branches the
        // result goes to a ResendReceiptHandlerImpl around the given handler.
        if (commandQueue.length() < 1) {
            commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(resendReceiptCallbackHandler));
        } else {
            commandQueue.addCommandInCurrentPosition(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ResendReceiptHandlerImpl(resendReceiptCallbackHandler));
        }
    }

    /**
     * Always appends the resend command. The given handler, not the registered one, goes to
     * executeCommand.
     */
    @Override
    public void resendReceiptWithoutTransaction(ResendReceiptCallbackHandler resendReceiptCallbackHandler, Transaction selectedTransaction, String userEmail, String userPhone) {
        commonInit();
        processDataHolder.setSelectedTransaction(selectedTransaction);
        processDataHolder.setUserEmail(userEmail);
        processDataHolder.setUserPhone(userPhone);
        commandQueue.addCommands(Commands.resendReceiptCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), resendReceiptCallbackHandler, new ResendReceiptHandlerImpl(resendReceiptCallbackHandler));
    }

    /**
     * Bypasses the queue: the wrapped command goes straight to the invoker with a null handler,
     * and the queued steps are not touched.
     */
    @Override
    public void tryToReconnectToCardReader() {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            invoker.execute(Commands.tryToReconnectCommand(serviceDispatcher, processDataHolder).getCommand(), null);
        }
    }

    /**
     * Card refund tail: refund data, device, reader, reconciliation during transaction, online
     * processing, user data and complete, seven commands after the leading ones. No order, details
     * or revert command is included.
     */
    private void addCardRefundCommonCommands(CommandExtended... preTransactionCommands) {
        CommandExtended[] commandExtends = new CommandExtended[]{
                Commands.setTransactionDataForRefundCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                Commands.reconciliationDuringTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
                Commands.completeTransactionCommand(serviceDispatcher)};
        commandQueue.addCommands(ArrayUtils.concat(preTransactionCommands, commandExtends));
    }

    /**
     * Cash refund tail of three commands: refund data, online processing and user data. It has no
     * completeTransaction command.
     */
    private void addCashRefundCommonCommands(CommandExtended... preTransactionCommands) {
        CommandExtended[] commandExtends = new CommandExtended[]{
                Commands.setTransactionDataForRefundCommand(processDataHolder),
                Commands.processOnlineTransactionCommand(serviceDispatcher, processDataHolder),
                Commands.sendTransactionUserDataCommand(serviceDispatcher, processDataHolder),
        };
        commandQueue.addCommands(ArrayUtils.concat(preTransactionCommands, commandExtends));
    }

    /**
     * Card refund that uses the common card refund tail. setRefundData is the step that supplies
     * the transaction and amount.
     */
    @Override
    public void makeCardRefund(EasyCardRefundCallbackHandler easyCardRefundCallbackHandler) {
        commonInit();
        addCardRefundCommonCommands(Commands.easyCardRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), easyCardRefundCallbackHandler, new EasyRefundHandlerImpl(easyCardRefundCallbackHandler));
    }

    /**
     * Same as the card refund above, with easyCardExpenseRefundCommand as the leading command.
     */
    @Override
    public void makeCardExpenseRefund(EasyCardRefundCallbackHandler easyCardRefundCallbackHandler) {
        commonInit();
        addCardRefundCommonCommands(Commands.easyCardExpenseRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), easyCardRefundCallbackHandler, new EasyRefundHandlerImpl(easyCardRefundCallbackHandler));
    }

    /**
     * Cash refund that uses the three-command cash refund tail, reported through
     * EasyRefundHandlerImpl.
     */
    @Override
    public void makeCashRefund(EasyCashRefundCallbackHandler easyCashRefundCallbackHandler) {
        commonInit();
        addCashRefundCommonCommands(Commands.easyCashRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), easyCashRefundCallbackHandler, new EasyRefundHandlerImpl(easyCashRefundCallbackHandler));
    }

    /**
     * Same as the cash refund above, with easyCashExpenseRefundCommand as the leading command.
     */
    @Override
    public void makeCashExpenseRefund(EasyCashRefundCallbackHandler easyCashRefundCallbackHandler) {
        commonInit();
        addCashRefundCommonCommands(Commands.easyCashExpenseRefundCommand(processDataHolder));
        executeCommand(commandQueue.getNextCommand(), easyCashRefundCallbackHandler, new EasyRefundHandlerImpl(easyCashRefundCallbackHandler));
    }

    /**
     * Leading command, then device and reader selection. ReconciliationHandlerImpl gets
     * dispatcher, holder and client interface.
     */
    @Override
    public void makeReconciliation(ReconciliationCallbackHandler reconciliationCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.reconciliationCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), reconciliationCallbackHandler, new ReconciliationHandlerImpl(reconciliationCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    /**
     * Same three-command shape as makeReconciliation, reported through TIDHandlerImpl.
     */
    @Override
    public void makeTIDRequest(TIDCallbackHandler tIDCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.tidRequestCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), tIDCallbackHandler, new TIDHandlerImpl(tIDCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }


    /**
     * Same queue shape and handler class as makeReconciliation; only the leading command differs.
     */
    @Override
    public void makeReconciliationNotCloseDay(ReconciliationCallbackHandler reconciliationCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.reconciliationNotCloseDayCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), reconciliationCallbackHandler, new ReconciliationHandlerImpl(reconciliationCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    /**
     * Sets the reconciliation-required flag, then runs the next command with the registered
     * handler used as a ReconciliationDuringTransactionCallbackHandler. In the card payment
     * queues, reconciliationDuringTransactionCommand follows reader selection.
     */
    @Override
    public void makeReconciliationDuringTransaction() {
        commonInit();
        processDataHolder.setReconciliationRequired(true);
        executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new ReconciliationDuringTransactionFlowHandlerImpl((ReconciliationDuringTransactionCallbackHandler) getCallbackHandler(), m4BankMposClientInterface));
    }

    /**
     * Does not use the queue. TransactionDataCollector builds the transaction data from the
     * holder, and the dispatcher performs the transaction, reporting through
     * CardTransactionFlowHandlerImpl around the registered handler.
     */
    @Override
    public void continueTransactionAfterReconciliation() {
        commonInit();
        serviceDispatcher.performTransaction(new TransactionDataCollector().collectDataForTransaction(processDataHolder), new CardTransactionFlowHandlerImpl((CardTransactionFlowCallbackHandler) getCallbackHandler(), processDataHolder, m4BankMposClientInterface));

    }

    /**
     * Same three-command shape as the reconciliation flows, reported through
     * EnterServiceMenuHandlerImpl.
     */
    @Override
    public void enterServiceMenu(EnterServiceMenuCallbackHandler enterServiceMenuCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.enterServiceMenuCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), enterServiceMenuCallbackHandler, new EnterServiceMenuHandlerImpl(enterServiceMenuCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    /**
     * Refund-data step. Transaction, amount and refund type are all stored before the queue
     * advances.
     */
    @Override
    public void setRefundData(Transaction transactionForRefund, Long transactionAmount, RefundType refundType) {
        commonInit();
        processDataHolder.setSelectedTransaction(transactionForRefund);
        processDataHolder.setTransactionAmount(transactionAmount);
        processDataHolder.setRefundType(refundType);
        synchronized (m4BankMposClientInterface) {
            // No handler-type check is made here. The amount handler comes from the factory by the
            // stored interaction type, and the next command runs; in the refund queues that
            // command is setTransactionDataForRefundCommand.
            SetTransactionAmountHandler handler = SetTransactionAmountHandlersFactory.getHandler(processDataHolder.getTransactionMoneyInteractionType(), serviceDispatcher, processDataHolder, getCallbackHandler(), m4BankMposClientInterface);
            executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
        }
    }

    /**
     * Repeats the last request of the running transaction.
     */
    @Override
    public void tryToRepeatExecuteLastRequestInTransaction() {
        commonInit();
        TryToRepeatExecuteLastRequestInTransactionHandlerImpl handler;
        // With a transaction-flow handler registered, the repeat handler is built around it;
        // otherwise the no-argument form is used.
        if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
            handler = new TryToRepeatExecuteLastRequestInTransactionHandlerImpl((TransactionFlowCallbackHandler) getCallbackHandler(), serviceDispatcher, processDataHolder);
        } else {
            handler = new TryToRepeatExecuteLastRequestInTransactionHandlerImpl();
        }
        // The command goes to executeGhostCommand directly and is not added to the queue here.
        executeGhostCommand(Commands.tryToRepeatLastRequestInTransactionCommand(serviceDispatcher, processDataHolder), handler);
    }

    /**
     * Returned from the dispatcher as is.
     */
    @Override
    public List<WorkFlow> getPaymentWorkFlow() {
        commonInit();
        return serviceDispatcher.getPaymentWorkFlow();
    }

    /**
     * Handles the receipt-email step of the ecom queues.
     */
    @Override
    public void sendEcomEmail(String ecomOrderNumber, String userPhone, String userEmail, EmailStatus emailStatus) {
        commonInit();
        // SEND stores the order number as the ecom QR code and runs the normal user-data step with
        // a null signature. SKIP advances past the user-data command only when it is the current
        // entry. APPEND only stores email and phone. Any other case just logs.
        if (emailStatus == EmailStatus.SEND) {
            processDataHolder.setEcomQrCode(ecomOrderNumber);
            sendTransactionUserData(null, userPhone, userEmail);
        } else if (emailStatus == EmailStatus.SKIP && commandQueue != null && instanceOfCommand(SendTransactionUserDataCommand.class)) {
            commandQueue.skipCommand();
        } else if (emailStatus == EmailStatus.APPEND) {
            processDataHolder.setUserEmail(userEmail);
            processDataHolder.setUserPhone(userPhone);
        }
        Timber.d("TransactionManagerImpl_sendEcomEmail");
    }

    /**
     * Order step that can run out of its planned place.
     */
    @Override
    public void sendOrder(TransactionFlowCallbackHandler transactionFlowCallbackHandler) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof TransactionFlowCallbackHandler) {
                // Like processOnlineTransaction, a missing order command is rebuilt, passed to
                // removeCommand and inserted at the current position.
                if (!instanceOfCommand(SendOrderCommand.class)) {
                    CommandExtended command = Commands.sendOrderCommand(serviceDispatcher, processDataHolder);
                    commandQueue.removeCommand(command);
                    commandQueue.addCommandInCurrentPosition(command);
                }
                // A null argument falls back to the registered handler for SendOrderHandlerImpl.
                // executeCommand itself receives the registered handler in both cases.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), new SendOrderHandlerImpl(transactionFlowCallbackHandler == null ? (TransactionFlowCallbackHandler) getCallbackHandler() : transactionFlowCallbackHandler));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * The three ids go to the holder before a single order command is appended and run with
     * GetOrderHandlerImpl.
     */
    @Override
    public void getOrder(int getOrderOperationalDay, int getOrderTransactionNumber, int mobileTerminalIdGetOrder, GetOrderCallbackHandler getOrderCallbackHandler) {
        commonInit();
        processDataHolder.setMobileTerminalId(mobileTerminalIdGetOrder);
        processDataHolder.setOperationalDayNumber(getOrderOperationalDay);
        processDataHolder.setTransactionNumber(getOrderTransactionNumber);
        commandQueue.addCommands(Commands.getOrderCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), getOrderCallbackHandler, new GetOrderHandlerImpl(getOrderCallbackHandler));
    }

    /**
     * Single-command flow reported through CloseDayHandlerImpl.
     */
    @Override
    public void closeDay(CloseDayCallbackHandler closeDayCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.сloseDayCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), closeDayCallbackHandler, new CloseDayHandlerImpl(closeDayCallbackHandler));
    }

    /**
     * In-flow step that sets the application identifier for the card transaction.
     */
    @Override
    public void setTransactionApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        commonInit();
        Timber.d("TransactionManagerImpl_setTransactionApplicationIdentifier");
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof CardTransactionFlowCallbackHandler) {
                // The identifier is stored only after the handler check passes. Like
                // resendReceipt, the command is appended to an empty queue and otherwise inserted
                // at the current position.
                processDataHolder.setApplicationIdentifier(applicationIdentifier);
                if (commandQueue.length() < 1) {
                    commandQueue.addCommands(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                } else {
                    commandQueue.addCommandInCurrentPosition(Commands.setApplicationIdentifierCommand(serviceDispatcher, processDataHolder));
                }
                // No new handler is supplied; the registered one is passed to executeCommand.
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), null);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * offset comes before limit in this parameter list, the reverse of getTransactionsList.
     */
    @Override
    public void getReconciliationsList(GetReconciliationsListCallbackHandler getReconciliationsListCallbackHandler, int offset, int limit, DateFilterData dateFilterData) {
        commonInit();
        // A null date filter leaves the holder's earlier operation filter in place. Otherwise a
        // new filter with only the date bounds replaces it.
        if (dateFilterData != null) {
            processDataHolder.setOperationFilterData(new TransactionFilterData.Builder().setDateMin(dateFilterData.getDateMin()).setDateMax(dateFilterData.getDateMax()).build());
        }
        // Same paging defaults as the transaction list: limit -1 becomes 20, and offset 7 stays 7.
        processDataHolder.setLimit(limit > 0 ? limit : 20);
        processDataHolder.setOffset(offset >= 0 ? offset : 0);

        commandQueue.addCommands(Commands.getReconciliationsListCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), getReconciliationsListCallbackHandler, new GetReconciliationsListHandlerImpl(getReconciliationsListCallbackHandler));
    }

    /**
     * Stores the id and clears the status requirement, then appends and runs one details command.
     */
    @Override
    public void getReconciliationDetails(GetReconciliationDetailsCallbackHandler getReconciliationDetailsCallbackHandler, int reconciliationId) {
        commonInit();
        processDataHolder.setReconciliationId(reconciliationId);
        processDataHolder.setRequiredStatusTransaction(false);

        commandQueue.addCommands(Commands.getReconciliationDetailsCommand(serviceDispatcher, processDataHolder));
        executeCommand(commandQueue.getNextCommand(), getReconciliationDetailsCallbackHandler, new GetReconciliationDetailsHandlerImpl(getReconciliationDetailsCallbackHandler));
    }

    /**
     * Leading command, then device and reader selection, reported through
     * SimpleCardReadingHandlerImpl.
     */
    @Override
    public void getCommonCardData(CardReadingCallbackHandler cardReadingCallbackHandler) {
        commonInit();
        commandQueue.addCommands(
                Commands.commonCardReadingCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null));
        executeCommand(commandQueue.getNextCommand(), cardReadingCallbackHandler, new SimpleCardReadingHandlerImpl(cardReadingCallbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }


    /**
     * Same guard as addPinPadButtons. The keyboard data goes to the dispatcher's
     * addAdditionalData, and the queue is untouched.
     */
    @Override
    public void addVirtualPinKeyboardData(VirtualPinKeyboardData virtualPinKeyboardData) {
        commonInit();
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof PinPadCardTransactionFlowCallbackHandler) {
                serviceDispatcher.addAdditionalData(virtualPinKeyboardData);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }
}
