/*
 * Dispatches the app's transaction calls to execution strategies. One volatile field holds the
 * strategy of the latest started transaction or card read. Every start overwrites it and nothing
 * here resets it, so it stays set after the transaction ends. performTransaction and
 * externalRevertLastOperation first stamp the DTO with session and counter data. Each follow-up
 * step reads the field once, through currentStrategy. Server requests all go as POSTs through the
 * RetrofitNetworkManager singleton, with a typed response class and a receiver that wraps the
 * handler.
 */
package ru.fenvavo.mpos.service.transactions;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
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
import ru.fenvavo.mpos.service.transactions.execution.EnterServiceMenuCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.factory.AbstractTransactionExecutionStrategyFactory;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.alipay.AlipayPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.AdditionalReversalCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.SimpleCardReadingTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.cash.CashTransactionExecutionStrategy;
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
import ru.fenvavo.mpos.service.transactions.network.XReportRequest;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayRequest;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayResponse;
import ru.fenvavo.mpos.service.transactions.network.details.GetReconciliationDetailsRequest;
import ru.fenvavo.mpos.service.transactions.network.details.GetReconciliationDetailsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.GetReconciliationDetailsResponse;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsRequest;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsResponse;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetReconciliationListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetReconciliationsListResponse;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetReconciliationsRequest;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListRequest;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderRequest;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderResponse;
import ru.fenvavo.mpos.service.transactions.network.order.SendOrderCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.order.SendOrderRequest;
import ru.fenvavo.mpos.service.transactions.network.order.SendOrderResponse;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptRequest;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptResponse;

import timber.log.Timber;

/**
 * Keeps the strategy of the transaction in progress: performTransaction picks it by the
 * transaction's type and money channel and starts it, and the later steps the user or the
 * library sends (go online, confirm, revert, complete, repeat the last request, PIN pad and
 * reader settings) go to it. Steps that the current strategy does not have, or that come with no
 * transaction in progress, are logged and dropped. The other operations are single requests to
 * the processing server whose answers go to the given handler.
 */
public class TransactionsModuleImpl implements TransactionsModule {

    /**
     * Used only to build the LocationListenerImpl for each transaction.
     */
    private final Context context;
    /**
     * Source of session, counters and currency. It is also passed on to the strategies and to
     * GetTransactionListRequest.
     */
    private final DynamicDataHolder dynamicDataHolder;

    /**
     * volatile, so a strategy set on one thread is seen by steps called from another. It is null
     * until the first start.
     */
    private volatile TransactionExecutionStrategy currentStrategy;

    public TransactionsModuleImpl(Context context, DynamicDataHolder dynamicDataHolder) {
        this.context = context;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void performTransaction(TransactionDto transactionDto, TransactionInternalHandler handler) {
        // Must run before the factory, so the chosen strategy sees a DTO with login, session and
        // counters already filled.
        fillSessionAndCounters(transactionDto);
        // A fresh TransactionData for each transaction, so nothing carries over from the previous
        // one.
        TransactionData transactionData = new TransactionData();
        // The factory chooses the strategy from the DTO. The location listener writes coordinates
        // into this same DTO.
        TransactionExecutionStrategy strategy = AbstractTransactionExecutionStrategyFactory
                .getFactory(transactionDto, transactionData, dynamicDataHolder, new LocationListenerImpl(context, transactionDto))
                .getTransactionExecutionStrategy();
        // Published before startTransaction, so steps triggered by callbacks during the start
        // already find this strategy.
        currentStrategy = strategy;
        strategy.startTransaction(handler);
    }

    @Override
    public void performReconciliationDuringTransaction(ReconciliationDuringTransactionInternalHandler handler) {
        handler.onStartReconciliation();
    }

    @Override
    public void getCardData(CurrentCardReaderDto currentCardReaderDto, SimpleCardTransactionInternalHandler handler) {
        // Built directly, without the factory, and the DTO is not stamped with session or
        // counters. Only its reader is used.
        SimpleCardReadingTransactionExecutionStrategy strategy =
                new SimpleCardReadingTransactionExecutionStrategy(dynamicDataHolder, currentCardReaderDto.getCardReader());
        currentStrategy = strategy;
        strategy.startTransaction(handler);
    }

    @Override
    public void enterServiceMenu(CardReaderConv cardReader, EnterServiceMenuInternalHandler handler) {
        // Bypasses the current strategy entirely. The wrapper receives both the reader and the
        // app's handler.
        cardReader.enterServiceMenu(new EnterServiceMenuCardReaderCallbackHandler(cardReader, handler));
    }

    /**
     * Goes online once the user has seen the card data: a card payment strategy turns a cancel
     * into a full reversal request, as the reader's online confirmation does; a card transaction
     * also takes the choice to skip the reader's completion.
     */
    @Override
    public void sendOnline(boolean skipCompleteTransaction) {
        // Returns null after logging a warning when nothing is in progress.
        TransactionExecutionStrategy strategy = currentStrategy("sendOnline");
        // The skip flag is set first, so it is in place before the strategy goes online or sends
        // the reversal.
        if (strategy instanceof AbstractCardTransactionExecutionStrategy) {
            strategy.setSkipCompleteTransaction(skipCompleteTransaction);
        }
        // A CANCEL card payment is matched before the general branch. instanceof is false for
        // null, so the null check in the else-if covers the case of no transaction.
        if (strategy instanceof CardPaymentTransactionExecutionStrategy
                && ((CardPaymentTransactionExecutionStrategy) strategy).getTransactionType() == TransactionTypeConv.CANCEL) {
            // The mode here is always FULL, whatever the caller chose elsewhere.
            strategy.sendTransactionReversalRequest(RevertMode.FULL);
        } else if (strategy != null) {
            strategy.sendOnline();
        }
    }

    @Override
    public void setUserInformation(TransactionConfirmationDto transactionConfirmationDto) {
        // Like the other follow-up steps, this returns without effect when nothing is in progress,
        // after currentStrategy has logged.
        TransactionExecutionStrategy strategy = currentStrategy("setUserInformation");
        if (strategy != null) {
            strategy.setUserInformation(transactionConfirmationDto);
        }
    }

    @Override
    public void completeTransaction() {
        TransactionExecutionStrategy strategy = currentStrategy("completeTransaction");
        if (strategy != null) {
            strategy.completeTransaction();
        }
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        TransactionExecutionStrategy strategy = currentStrategy("tryToRepeatExecuteLastRequest");
        if (strategy != null) {
            strategy.tryToRepeatExecuteLastRequest();
        }
    }

    @Override
    public void requestReversal(RevertMode revertMode) {
        TransactionExecutionStrategy strategy = currentStrategy("requestReversal");
        if (strategy != null) {
            // The caller's mode is passed straight through, unlike sendOnline, which fixes FULL
            // for a cancel.
            strategy.sendTransactionReversalRequest(revertMode);
        }
    }

    /**
     * The service has already taken a new transaction number for the revert; the strategy is
     * moved to it, so that the reversal targets the number before it, the operation in progress.
     * A card reader that can revert does it itself; otherwise a reversal request is sent.
     */
    @Override
    public void revertCurrentOperation(RevertMode revertMode) {
        TransactionExecutionStrategy strategy = currentStrategy("revertCurrentOperation");
        // Both counters are read now, after the service has taken the revert's number. setData
        // hands them to the strategy before it reverts.
        Integer operationalDayNumber = dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber();
        Integer transactionNumber = dynamicDataHolder.getCountersDataHolder().getTransactionNumber();
        // The first matching branch wins, so only the additional-reversal card strategy reverts on
        // the reader itself.
        if (strategy instanceof AdditionalReversalCardTransactionExecutionStrategy) {
            AdditionalReversalCardTransactionExecutionStrategy cardStrategy = (AdditionalReversalCardTransactionExecutionStrategy) strategy;
            cardStrategy.setData(operationalDayNumber, transactionNumber);
            // The first argument is false here, while externalRevertLastOperation passes true.
            cardStrategy.revertTransactionOnCardReader(false, revertMode);
        } else if (strategy instanceof CashTransactionExecutionStrategy) {
            ((CashTransactionExecutionStrategy) strategy).setData(operationalDayNumber, transactionNumber);
            strategy.sendTransactionReversalRequest(revertMode);
        } else if (strategy instanceof AlipayPaymentTransactionExecutionStrategy) {
            ((AlipayPaymentTransactionExecutionStrategy) strategy).setData(operationalDayNumber, transactionNumber);
            strategy.sendTransactionReversalRequest(revertMode);
        } else if (strategy != null) {
            // Other strategies get no counter update and revert with the data they were built
            // with.
            strategy.sendTransactionReversalRequest(revertMode);
        }
    }

    /**
     * Reverts the last card operation of a reader (also one made by another application): a
     * reader that reverts by itself is asked to, any other reader reads the card for a cancel
     * that ends in a reversal request.
     */
    @Override
    public void externalRevertLastOperation(TransactionDto transactionDto, CardTransactionInternalHandler handler, RevertMode revertMode) {
        // Stamps session and counters just as performTransaction does, before the strategy is
        // built from the DTO.
        fillSessionAndCounters(transactionDto);
        // the transaction's type and its card channel are recorded as a strategy factory does
        TransactionData transactionData = new TransactionData();
        transactionData.setTransactionType(transactionDto.getTransactionType());
        // The channel is always CARD, since this path always goes through the reader named in the
        // DTO.
        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        // Always a card payment strategy, whatever type the DTO carries. It takes the reader from
        // transactionDto.
        CardPaymentTransactionExecutionStrategy strategy = new CardPaymentTransactionExecutionStrategy(dynamicDataHolder,
                transactionDto.getCardReader(), transactionDto, transactionData,
                new LocationListenerImpl(context, transactionDto));
        // Made current before the revert, so later steps such as sendOnline reach this strategy.
        currentStrategy = strategy;
        // The handler is set on the strategy here because startTransaction, which otherwise
        // receives it, is never called on this path.
        strategy.setHandler(handler);
        strategy.revertTransactionOnCardReader(true, revertMode);
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        // currentCardStrategy returns null for a cash or other non-card strategy, so these
        // settings are dropped for those strategies.
        CardTransactionExecutionStrategy strategy = currentCardStrategy("addPinPadButtons");
        if (strategy != null) {
            strategy.addPinPadButtons(buttonKeyboardDto);
        }
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        CardTransactionExecutionStrategy strategy = currentCardStrategy("addPinpadClickListener");
        if (strategy != null) {
            strategy.addPinpadClickListener(activity);
        }
    }

    @Override
    public void setHostAddress(String hostUrl, String hostPort) {
        // Applies only to the current card transaction; nothing is stored for a later one.
        CardTransactionExecutionStrategy strategy = currentCardStrategy("setHostAddress");
        if (strategy != null) {
            strategy.setHostAddress(hostUrl, hostPort);
        }
    }

    @Override
    public void setApplicationIdentifier(ApplicationIdConv applicationIdentifier) {
        CardTransactionExecutionStrategy strategy = currentCardStrategy("setApplicationIdentifier");
        if (strategy != null) {
            strategy.setApplicationIdentifier(applicationIdentifier);
        }
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData data) {
        CardTransactionExecutionStrategy strategy = currentCardStrategy("addAdditionalData");
        if (strategy != null) {
            strategy.addAdditionalData(data);
        }
    }

    @Override
    public void getTransactionListForRefund(GetTransactionsListForOperationsDto dto,
                                            SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        // The only request here built with dynamicDataHolder; the others take just their DTO.
        RetrofitNetworkManager.getInstance().executePostRequest(new GetTransactionListRequest(dto, dynamicDataHolder),
                GetTransactionListResponse.class, new GetTransactionListRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void getCurrentTransactionsList(GetCurrentTransactionsListDto dto, GetCurrentTransactionsListInternalHandler handler) {
        // Uses its own handler type instead of SessionInternalHandler.
        RetrofitNetworkManager.getInstance().executePostRequest(new GetCurrentTransactionListRequest(dto),
                GetCurrentTransactionListResponse.class, new GetCurrentTransactionListRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void getTransactionDetails(GetTransactionDetailsDto dto, SessionInternalHandler<GetTransactionDetailsOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetTransactionDetailsRequest(dto),
                GetTransactionDetailsResponse.class, new GetTransactionDetailsRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void resendReceipt(ResendReceiptDto dto, SessionInternalHandler<ResendReceiptOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new ResendReceiptRequest(dto),
                ResendReceiptResponse.class, new ResendReceiptRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void closeDay(CloseDayDto dto, SessionInternalHandler<CloseDayOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new CloseDayRequest(dto),
                CloseDayResponse.class, new CloseDayNetworkCallbackReceiver(handler));
    }

    @Override
    public void xReport(XReportDto dto, SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        // Reuses the transaction list response class and receiver, so an X report arrives as
        // GetTransactionListForRefundOutputData.
        RetrofitNetworkManager.getInstance().executePostRequest(new XReportRequest(dto),
                GetTransactionListResponse.class, new GetTransactionListRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void getOrder(GetOrderDto dto, SessionInternalHandler<GetOrderOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetOrderRequest(dto),
                GetOrderResponse.class, new GetOrderNetworkCallbackReceiver(handler));
    }

    @Override
    public void sendOrder(SendOrderDto dto, SessionInternalHandler<SendOrderOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new SendOrderRequest(dto),
                SendOrderResponse.class, new SendOrderCallbackReceiver(handler));
    }

    @Override
    public void getCurrentReconciliationList(GetReconciliationsDto dto,
                                             SessionInternalHandler<GetCurrentReconciliationsListOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetReconciliationsRequest(dto),
                GetReconciliationsListResponse.class, new GetReconciliationListRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void getReconciliationDetails(GetReconciliationDetailsDto dto,
                                         SessionInternalHandler<GetReconciliationDetailsOutputData> handler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetReconciliationDetailsRequest(dto),
                GetReconciliationDetailsResponse.class, new GetReconciliationDetailsRequestNetworkCallbackReceiver(handler));
    }

    /**
     * A transaction goes under the current session and the numbers the service has just taken
     * for it (the operational day, the transaction number and the last successful one), in the
     * merchant's currency unless it names its own.
     */
    private void fillSessionAndCounters(TransactionDto transactionDto) {
        // Overwrites whatever login, session and counters the DTO held. Only the currency keeps a
        // value set by the caller.
        transactionDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        transactionDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getLastSuccessfulTransactionNumber());
        // A null currency takes the merchant's currency. A currency already set is kept, even if
        // it differs from the merchant's.
        if (transactionDto.getTransactionCurrency() == null) {
            transactionDto.setTransactionCurrency(dynamicDataHolder.getCurrencyDataHolder().getCurrency());
        }
    }

    private TransactionExecutionStrategy currentStrategy(String step) {
        // Read once into a local variable, so the null check and the returned value refer to the
        // same strategy even if another thread starts a transaction meanwhile.
        TransactionExecutionStrategy strategy = currentStrategy;
        if (strategy == null) {
            // Only logs a warning; callers must check the result for null themselves.
            Timber.w("%s: no transaction in progress", step);
        }
        return strategy;
    }

    private CardTransactionExecutionStrategy currentCardStrategy(String step) {
        TransactionExecutionStrategy strategy = currentStrategy(step);
        // instanceof is false for null, so with no transaction the method falls through and
        // returns null after the first warning.
        if (strategy instanceof CardTransactionExecutionStrategy) {
            return (CardTransactionExecutionStrategy) strategy;
        }
        if (strategy != null) {
            // This second warning appears only for a non-card strategy; with no strategy, only the
            // warning from currentStrategy is logged.
            Timber.w("%s: the transaction in progress has no card reader", step);
        }
        return null;
    }
}
