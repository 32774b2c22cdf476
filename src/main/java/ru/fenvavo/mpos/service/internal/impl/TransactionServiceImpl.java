/*
 * Turns the service's transaction calls into requests on TransactionsModule, each paired with an
 * internal handler built around the caller's handler. Server-bound requests are first filled with
 * login, session and phone time from DynamicDataHolder, and most of their handlers are wrapped by
 * SessionProlongationInternalHandlerProxy together with the session expiring controller. Calls
 * that start a transaction or a revert first advance the shared transaction counter and copy the
 * counters into the printer counters holder. The shared getTransactionList path builds the refund
 * and reversal list requests, and setCardShortPan and setTransactionDate reuse it. The
 * make-payment calls only answer their handler at once.
 */
package ru.fenvavo.mpos.service.internal.impl;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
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
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.CardReadingTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.TransactionService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.AlipayTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CardReadingTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CardTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CashTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.CloseDayInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.EcomTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.EnterServiceMenuInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetOrderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetReconciliationDetailsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetReconciliationListInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionDetailsInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListForReversalInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetTransactionListInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationDuringTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReconciliationInternalNotCloseDayHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ResendReceiptInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ReversalTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendOrderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.internal.impl.handling.TIDInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.UpdateFirmwareInternalHandlerImpl;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.TransactionsModule;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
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
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

/**
 * Keeps only the injected collaborators. The counters and session values it reads and changes live
 * in dynamicDataHolder, which it also hands to most of the internal handlers it creates.
 */
public class TransactionServiceImpl implements TransactionService {

    /**
     * Receives every request this class builds; the methods here only prepare the dto and the
     * internal handler before delegating.
     */
    private final TransactionsModule transactionsModule;
    private final WorkFlowService workFlowService;
    /**
     * Supplies login and session for server requests and the transaction and operational day
     * counters. performTransaction, performReconciliationDuringTransaction and both revert methods
     * advance the transaction counter; getTransactionDetails overwrites the printer counters.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Given either straight to an internal handler's constructor or to
     * SessionProlongationInternalHandlerProxy.wrap next to the handler it serves.
     */
    private final SessionExpiringController sessionExpiringController;
    /**
     * Passed to the internal handlers whose constructors take it; the TID, service menu, order,
     * receipt and reconciliation details handlers are built without it.
     */
    private final ExternalApplicationService externalApplicationService;

    /**
     * Stores the collaborators as given, with no null checks, so a null argument only shows up
     * when a method that uses it runs.
     */
    public TransactionServiceImpl(TransactionsModule transactionsModule, WorkFlowService workFlowService,
                                  DynamicDataHolder dynamicDataHolder, SessionExpiringController sessionExpiringController,
                                  ExternalApplicationService externalApplicationService) {
        this.transactionsModule = transactionsModule;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
    }

    /**
     * Calls the handler at once, on the caller's thread, with a SUCCESSFUL result and null data;
     * nothing is sent to transactionsModule and no counter changes.
     */
    @Override
    public void makeCardPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }
    /**
     * Differs from makeCardPayment only in the last result argument. Every WorkFlow variant in
     * this class passes true and every plain variant passes false.
     */
    @Override
    public void makeWorkFlowCardPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * Gives the same result as makeCardPayment; the money type is not recorded anywhere by this
     * call.
     */
    @Override
    public void makeCashPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    /**
     * Same immediate SUCCESSFUL answer with the last argument false.
     */
    @Override
    public void makeEcomPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    /**
     * WorkFlow form of makeEcomPayment, with the last argument true.
     */
    @Override
    public void makeWorkFlowEcomPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * Same immediate SUCCESSFUL answer with the last argument false.
     */
    @Override
    public void makeAlipayPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
    }

    /**
     * WorkFlow form of makeAlipayPayment, with the last argument true.
     */
    @Override
    public void makeWorkFlowAlipayPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * WorkFlow form of makeCashPayment, with the last argument true.
     */
    @Override
    public void makeWorkFlowCashPayment(PaymentHandler paymentHandler) {
        paymentHandler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, true));
    }

    /**
     * Requests card operations for the dto's transaction type with GetOperationType.SHOW and no
     * general filter. The SetCardShortPanHandler goes in where a GetTransactionsListHandler is
     * expected. When the type's ordinal is 5, getTransactionList casts it back to
     * SetCardShortPanHandler, and on this path that cast succeeds.
     */
    @Override
    public void setCardShortPan(GetTransactionsListDto dto, SetCardShortPanHandler handler) {
        getTransactionList(dto.getTransactionType(), dto.getCardTransactionFilterData(),
                TransactionMoneyType.CARD, dto.getLimit(), dto.getOffset(), GetOperationType.SHOW, null, handler);
    }

    /**
     * Starts a transaction in two phases. First the shared transaction counter is advanced, and
     * the new number, the operational day and the device id are copied into the printer counters.
     * Then an internal handler is chosen by transaction type and given to the module with the dto.
     */
    @Override
    public void performTransaction(TransactionDto transactionDto, TransactionFlowHandler handler) {
        // The counters change before the handler is chosen. An IllegalArgumentException or
        // ClassCastException thrown below therefore still leaves the counter advanced.
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(
                DeviceIdHolder.getInstance().getDeviceId());

        TransactionInternalHandler transactionInternalHandler;
        // Most service types cast the flow handler to a specific subtype, so a handler of the
        // wrong type fails with ClassCastException in that case.
        switch (transactionDto.getTransactionType()) {
            // CANCEL and REVERSAL_OF_LAST share one reversal handler, which takes the flow handler
            // without a cast.
            case CANCEL:
            case REVERSAL_OF_LAST:
                transactionInternalHandler = new ReversalTransactionInternalHandlerImpl(handler,
                        sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
                break;
            case TID_REQUEST:
                // The TID handler gets only the flow handler, with no counters, session controller
                // or external application service.
                transactionInternalHandler = new TIDInternalHandlerImpl((TIDFlowHandler) handler);
                break;
            case RECONCILIATION:
                transactionInternalHandler = new ReconciliationInternalHandlerImpl((ReconciliationFlowHandler) handler,
                        dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
                break;
            case RECONCILIATION_NOT_CLOSE_DAY:
                transactionInternalHandler = new ReconciliationInternalNotCloseDayHandlerImpl((ReconciliationFlowHandler) handler,
                        dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
                break;
            case UPDATE_FIRMWARE:
                transactionInternalHandler = new UpdateFirmwareInternalHandlerImpl((UpdateFirmwareFlowHandler) handler,
                        dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
                break;
            // Every other transaction type is sent on by its money interaction type, which must be
            // set on the dto.
            default:
                transactionInternalHandler = getInteractionTypeSpecificHandler(transactionDto.getTransactionMoneyInteractionType(),
                        handler, transactionDto);
        }
        // The chosen handler receives the module's callbacks for this transaction.
        transactionsModule.performTransaction(transactionDto, transactionInternalHandler);
    }

    /**
     * Maps a money interaction type to an internal handler. Only CARD needs a
     * CardTransactionFlowHandler; cash, ecom and alipay accept any TransactionFlowHandler.
     */
    private TransactionInternalHandler getInteractionTypeSpecificHandler(
            TransactionMoneyInteractionType interactionType, TransactionFlowHandler flowHandler,
            TransactionDto transactionDto) {
        // Checked explicitly because a switch on a null enum would otherwise throw
        // NullPointerException rather than this exception with its message.
        if (interactionType == null) {
            throw new IllegalArgumentException("Null interactionType");
        }
        switch (interactionType) {
            case CARD:
                return new CardTransactionInternalHandlerImpl((CardTransactionFlowHandler) flowHandler,
                        dynamicDataHolder, sessionExpiringController, externalApplicationService, transactionDto);
            case CASH:
                return new CashTransactionInternalHandlerImpl(flowHandler, sessionExpiringController,
                        externalApplicationService, dynamicDataHolder, transactionDto);
            case ECOM:
                return new EcomTransactionInternalHandlerImpl(flowHandler, sessionExpiringController,
                        externalApplicationService, dynamicDataHolder, transactionDto);
            case ALIPAY:
                return new AlipayTransactionInternalHandlerImpl(flowHandler,
                        sessionExpiringController, externalApplicationService, dynamicDataHolder, transactionDto);
            // Reached by any TransactionMoneyInteractionType constant that has no case above.
            default:
                throw new IllegalArgumentException("Unknown interactionType");
        }
    }

    /**
     * Runs a reconciliation inside an ongoing flow. T must be both a Handler of
     * ReconciliationOperationResult and a ReconciliationFlowHandler, so one object takes the flow
     * callbacks and the results.
     */
    @Override
    public <T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler>
    void performReconciliationDuringTransaction(CardReaderConv cardReaderConv,
                                                T reconciliationFlowHandler) {
        // Advances the counter as performTransaction does, but leaves the printer counters'
        // terminal id unchanged.
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        // No dto is supplied by the caller here, so one is assembled from the session and the
        // counter values just advanced.
        TransactionDto transactionDto = new TransactionDto();
        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        // TransactionData copies its two numbers from the dto, so both objects given to the
        // handler carry the same transaction and operational day numbers.
        TransactionData localTransactionData = new TransactionData();
        localTransactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        localTransactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        ReconciliationDuringTransactionInternalHandlerImpl internalHandler = new ReconciliationDuringTransactionInternalHandlerImpl(cardReaderConv,
                reconciliationFlowHandler, dynamicDataHolder, sessionExpiringController,
                        transactionDto, localTransactionData);
        // The module receives only the internal handler; the card reader, dto and transaction data
        // travel inside it.
        transactionsModule.performReconciliationDuringTransaction(internalHandler);
    }

    @Override
    public void enterServiceMenu(CurrentCardReaderDto cardReaderDto, EnterServiceMenuFlowHandler handler) {
        // The card reader is taken from the dto. The internal handler wraps the caller's handler
        // without any session controller.
        EnterServiceMenuInternalHandlerImpl internalHandler = new EnterServiceMenuInternalHandlerImpl(handler);
        transactionsModule.enterServiceMenu(cardReaderDto.getCardReader(), internalHandler);
    }

    /**
     * Passes the flag straight to the module's sendOnline; no counters or session values are
     * touched.
     */
    @Override
    public void processOnlineTransaction(boolean isOnline) {
        transactionsModule.sendOnline(isOnline);
    }

    /**
     * Forwards the confirmation dto unchanged to the module.
     */
    @Override
    public void setUserInformation(TransactionConfirmationDto confirmationDto) {
        transactionsModule.setUserInformation(confirmationDto);
    }

    /**
     * Advances the counter and refreshes the printer counters' numbers, then asks the module to
     * revert in the given mode. No internal handler is created for this call.
     */
    @Override
    public void revertCurrentOperation(RevertCurrentOperationHandler handler, RevertMode revertMode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionsModule.revertCurrentOperation(revertMode);
    }

    /**
     * Reverts with a dto supplied by the caller. The flow handler is always cast to
     * CardTransactionFlowHandler, so any other type throws ClassCastException. The device id is
     * refreshed in the printer counters as in performTransaction.
     */
    @Override
    public void externalRevertCurrentOperation(TransactionDto dto, TransactionFlowHandler flowHandler, RevertMode mode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(
                DeviceIdHolder.getInstance().getDeviceId());
        CardTransactionInternalHandlerImpl internalHandler = new CardTransactionInternalHandlerImpl(
                (CardTransactionFlowHandler) flowHandler,
                dynamicDataHolder, sessionExpiringController, externalApplicationService, dto);
        transactionsModule.externalRevertLastOperation(dto, internalHandler, mode);
    }

    /**
     * Unlike the two revert methods above, this call leaves the counters unchanged.
     */
    @Override
    public void requestReversal(RevertMode revertMode) {
        transactionsModule.requestReversal(revertMode);
    }

    /**
     * Delegates completion to the module with no local bookkeeping.
     */
    @Override
    public void completeTransaction() {
        transactionsModule.completeTransaction();
    }

    /**
     * Shared list path for refund and reversal lists. Login and session are read once, before the
     * request is built. For an ordinal other than 3, 4 or 5, nothing is sent and the handler is
     * never called by this method.
     */
    @Override
    public void getTransactionList(TransactionTypeConv transactionTypeConv,
                                   CardTransactionFilterData cardTransactionFilterData,
                                   TransactionMoneyType transactionMoneyType, int limit, int offset,
                                   GetOperationType operationType,
                                   TransactionFilterData transactionFilterData,
                                   GetTransactionsListHandler handler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        // ordinals 3 and 4 load operations available for refund, 5 the operations for reversal
        switch (transactionTypeConv.ordinal()) {
            case 3:
            case 4:
                // Without a card filter the request carries null card data. With one, the filter
                // is rebuilt from just three values: a masked card number, the expiry date and the
                // owner. How the number is masked depends on the server choice in the HTTP client
                // configuration.
                if (cardTransactionFilterData != null) {
                    CardTransactionFilterData.Builder cardTransactionFilterDataBuilder =
                            new CardTransactionFilterData.Builder();
                    cardTransactionFilterDataBuilder.setCardNumber(CardUtils.maskPan(cardTransactionFilterData.getCardNumber(),
                            RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                            .setExpDate(cardTransactionFilterData.getExpDate())
                            .setOwner(cardTransactionFilterData.getOwner());
                    cardTransactionFilterData = cardTransactionFilterDataBuilder.build();

                }
                // Sends the money type, limit, offset, operation type and general filter as given.
                // The list handler is wrapped with the session controller so session prolongation
                // applies to this request.
                transactionsModule.getTransactionListForRefund(
                        new GetTransactionsListForOperationsDto(
                                login,
                                session,
                                cardTransactionFilterData,
                                TimeDataProvider.getCurrentTransactionTime(),
                                transactionMoneyType,
                                limit,
                                offset,
                                operationType,
                                transactionFilterData),
                        SessionProlongationInternalHandlerProxy.wrap(
                                new GetTransactionListInternalHandlerImpl(handler,
                                        externalApplicationService, dynamicDataHolder),
                                sessionExpiringController));
                break;
            case 5:
                // Without a card filter the reversal handler gets an empty string. With one, it
                // gets the card number exactly as given in the filter, without the masking used in
                // the refund branch.
                String cardName = cardTransactionFilterData != null ? cardTransactionFilterData.getCardNumber() : "";
                // The cast means a caller asking for ordinal 5 must pass a SetCardShortPanHandler,
                // as setCardShortPan does; any other handler type throws ClassCastException.
                GetTransactionListForReversalInternalHandlerImpl reversealInternalHandler =
                        new GetTransactionListForReversalInternalHandlerImpl((SetCardShortPanHandler) handler, cardName);
                // This request carries only login, session, the fixed REVERSAL type text, the
                // phone time, limit and offset. Its handler is not wrapped in the session proxy.
                transactionsModule.getCurrentTransactionsList(
                        new GetCurrentTransactionsListDto(
                                login, session, "REVERSAL",
                                TimeDataProvider.getCurrentTransactionTime(), limit, offset), reversealInternalHandler
                );
                break;
        }
    }

    /**
     * Before the request, the printer counters are overwritten with the numbers and terminal id of
     * the transaction being asked for. Anything later read from those counters then refers to that
     * transaction rather than to the latest one performed.
     */
    @Override
    public void getTransactionDetails(GetTransactionDetailsDto dto, GetTransactionDetailsHandler handler) {
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dto.getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dto.getTransactionNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setMobileTerminalId(dto.getMobileTerminalId());
        // The caller's dto is changed in place: login, session and the current phone time replace
        // whatever the caller put in those fields.
        dto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        dto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        dto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        transactionsModule.getTransactionDetails(dto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetTransactionDetailsInternalHandlerImpl(handler,
                                externalApplicationService, dynamicDataHolder),
                        sessionExpiringController));
    }

    /**
     * Asks the module to run its last request again; this class keeps no copy of that request.
     */
    @Override
    public void tryToRepeatExecuteLastRequest() {
        transactionsModule.tryToRepeatExecuteLastRequest();
    }

    /**
     * Fills login and session into the caller's dto in place. No phone time is set here, unlike
     * getOrder and sendOrder.
     */
    @Override
    public void resendReceipt(ResendReceiptDto resendReceiptDto, ResendReceiptHandler handler) {
        resendReceiptDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        resendReceiptDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionsModule.resendReceipt(resendReceiptDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new ResendReceiptInternalHandlerImpl(handler),
                        sessionExpiringController));
    }

    /**
     * Forwarded unchanged to the module.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardDto keyboardDto) {
        transactionsModule.addPinPadButtons(keyboardDto);
    }

    /**
     * Host and port are passed on as strings, neither parsed nor checked here.
     */
    @Override
    public void setHostAddress(String hostUrl, String hostPort) {
        transactionsModule.setHostAddress(hostUrl, hostPort);
    }

    /**
     * The activity goes straight to the module; this class keeps no reference to it.
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        transactionsModule.addPinpadClickListener(activity);
    }

    /**
     * Sends the counters as they stand, without advancing them, so the close-day request carries
     * the current transaction and operational day numbers.
     */
    @Override
    public void closeDay(CloseDayHandler closeDayHandler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer operationalDayNumber = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        Integer transactionNumber = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        transactionsModule.closeDay(
                new CloseDayDto(
                        login,
                        session,
                        TimeDataProvider.getCurrentTransactionTime(),
                        operationalDayNumber,
                        transactionNumber),
                SessionProlongationInternalHandlerProxy.wrap(
                        new CloseDayInternalHandlerImpl(closeDayHandler,
                                externalApplicationService, dynamicDataHolder),
                        sessionExpiringController
                ));
    }

    /**
     * Fills login, session and phone time into the caller's dto in place before sending.
     */
    @Override
    public void getOrder(GetOrderDto dto, GetOrderHandler handler) {
        dto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        dto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        dto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        transactionsModule.getOrder(
                dto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetOrderInternalHandlerImpl(handler),
                        sessionExpiringController
                ));
    }

    /**
     * Stamps the order with the operational day and transaction number as they are at this moment,
     * without advancing either, plus session values and phone time.
     */
    @Override
    public void sendOrder(SendOrderDto dto, SendOrderHandler handler) {
        dto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        dto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        dto.setOperationDay(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dto.setTransNum(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        dto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        transactionsModule.sendOrder(dto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new SendOrderInternalHandlerImpl(handler),
                        sessionExpiringController));
    }

    /**
     * Builds its request like closeDay, from counters that are not advanced. The list handler here
     * is built without externalApplicationService, unlike the one in getTransactionList.
     */
    @Override
    public void xReport(GetTransactionsListHandler handler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        Integer operationalDayNumber = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        Integer transactionNumber = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        transactionsModule.xReport(
                new XReportDto(
                        login,
                        session,
                        TimeDataProvider.getCurrentTransactionTime(),
                        operationalDayNumber,
                        transactionNumber),
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetTransactionListInternalHandlerImpl(handler,
                                dynamicDataHolder),
                        sessionExpiringController
                ));
    }

    /**
     * Forwarded unchanged to the module, with no checks here.
     */
    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        transactionsModule.setApplicationIdentifier(applicationIdentifier);
    }

    /**
     * Limit, offset and the date filter are passed on exactly as received, together with the
     * session values and the phone time.
     */
    @Override
    public void getReconciliationsList(int limit, int offset, DateFilterData dateFilterData,
                                       GetReconciliationsListHandler handler) {
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        transactionsModule.getCurrentReconciliationList(
                new GetReconciliationsDto(
                        login,
                        session,
                        TimeDataProvider.getCurrentTransactionTime(),
                        limit,
                        offset,
                        dateFilterData
                ),
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetReconciliationListInternalHandlerImpl(handler,
                                externalApplicationService, dynamicDataHolder),
                        sessionExpiringController));
    }

    /**
     * Fills login, session and phone time into the caller's dto in place before the request.
     */
    @Override
    public void getReconciliationsDetails(GetReconciliationDetailsDto reconciliationDetailsDto,
                                          GetReconciliationDetailsHandler handler) {
        reconciliationDetailsDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        reconciliationDetailsDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        reconciliationDetailsDto.setTransactionPhoneTime(TimeDataProvider.getCurrentTransactionTime());
        reconciliationDetailsDto.setReconciliationID(reconciliationDetailsDto.getReconciliationID());
        transactionsModule.getReconciliationDetails(
                reconciliationDetailsDto,
                SessionProlongationInternalHandlerProxy.wrap(
                        new GetReconciliationDetailsInternalHandlerImpl(handler),
                        sessionExpiringController
                ));
    }

    /**
     * The card-reading handler takes the session controller directly rather than through the proxy
     * wrapper, and no counters change.
     */
    @Override
    public void getCardData(CurrentCardReaderDto currentCardReaderDto, CardReadingTransactionFlowHandler handler) {
        CardReadingTransactionInternalHandlerImpl transactionInternalHandler = new CardReadingTransactionInternalHandlerImpl(handler, sessionExpiringController);
        transactionsModule.getCardData(currentCardReaderDto, transactionInternalHandler);
    }

    /**
     * Forwarded unchanged to the module.
     */
    @Override
    public void addAdditionalData(VirtualPinKeyboardData data) {
        transactionsModule.addAdditionalData(data);
    }

    @Override
    public void setTransactionDate(TransactionDateDto dto, SetTransactionDateHandler handler) {
        // Like setCardShortPan: the cash operations of the whole day that was set, for a refund.
        String day = new SimpleDateFormat("dd.MM.yy", Locale.US).format(dto.getTransactionDate());
        // The formatted day becomes a full-day range from 00:00:00 to 23:59:59 of that day, and
        // the request uses limit 20 and offset 0 with no card filter. Locale.US keeps the
        // formatted digits fixed whatever the device locale is.
        getTransactionList(TransactionTypeConv.REFUND, null, TransactionMoneyType.CASH, 20, 0, GetOperationType.SHOW,
                new TransactionFilterData.Builder().setDateMin(day + " 00:00:00").setDateMax(day + " 23:59:59").build(),
                handler);
    }
}
