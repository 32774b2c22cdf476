/*
 * Reacts to a card-reader connection failure reported in a GetCardReaderForTransactionResult.
 * handle reads three values from the client's ProcessDataHolder: the transaction type, whether the
 * last reversal is external, and whether the chosen reader is a host type. It then dispatches on
 * the result description to the disconnected path or the unable-to-connect path. Those paths step
 * the command queue back through revertStep, post a TIMEOUT status through RetrofitNetworkManager
 * for host readers, and tell the callback handler whether a reconnect is needed.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.command.impl.RevertCurrentOperationCommand;
import ru.fenvavo.mpos.library.command.impl.SelectCardReaderCommand;
import ru.fenvavo.mpos.library.command.impl.SetDeviceToUseCommand;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TryToReconnectToCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.enums.ErrorStatus;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationStatusDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.host.PaymentStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.card.host.StatusResponse;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationStatusRequest;

public class CardReaderDisconnectingHandlerImpl implements CardReaderDisconnectingHandler {

    /**
     * Supplies the session login and session, the transaction and operational day counters, and
     * the last executed transaction request.
     */
    private DynamicDataHolder dynamicDataHolder;

    public CardReaderDisconnectingHandlerImpl(DynamicDataHolder dynamicDataHolder) {
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * isHost stays null when no reader has been chosen yet, and both paths then skip the status
     * error. Any description other than the two exact, case-sensitive strings does nothing.
     */
    @Override
    public void handle(GetCardReaderForTransactionResult result,
                       M4BankMposClientInterface clientInterface,
                       GetCardReaderForTransactionCallbackHandler callbackHandler) {
        ProcessDataHolder processDataHolder = clientInterface.getProcessDataHolder();

        TransactionTypeConv transactionType = processDataHolder.getTransactionType();
        boolean lastReversalIsExternal = processDataHolder.isExternalLastReversal();
        Boolean isHost = processDataHolder.getCardReaderToUse() == null
                ? null
                : processDataHolder.getCardReaderToUse().getCardReaderType().isHost();

        if ("disconnected".equals(result.getDescription())) {
            onCardReaderDisconnected(isHost,
                    clientInterface,
                    transactionType,
                    callbackHandler,
                    dynamicDataHolder.getTransactionDataHolder().getTransactionLastExecutedRequest());
        } else if ("unable to connect".equals(result.getDescription())) {
            onCardReaderUnableToConnect(isHost,
                    lastReversalIsExternal,
                    clientInterface,
                    transactionType,
                    callbackHandler);
        }
    }

    /**
     * Builds a payment DTO and a reconciliation DTO with the same login, session, TIMEOUT status
     * and counters, but posts only one of them. RECONCILIATION posts the reconciliation request;
     * any other type, including null, posts the payment request. Both use StatusResponse and a
     * receiver built with null.
     */
    @Override
    public void sendDisconnectStatusError(TransactionTypeConv transactionType) {
        TransactionStatusDto dto = new TransactionStatusDto.Builder()
                .login(dynamicDataHolder.getSessionDataHolder().getLogin())
                .session(dynamicDataHolder.getSessionDataHolder().getSession())
                .status(ErrorStatus.TIMEOUT.getCode())
                .transactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber())
                .operationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber()).build();

        ReconciliationStatusDto reconciliationDto = new ReconciliationStatusDto.Builder()
                .login(dynamicDataHolder.getSessionDataHolder().getLogin())
                .session(dynamicDataHolder.getSessionDataHolder().getSession())
                .status(ErrorStatus.TIMEOUT.getCode())
                .transactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber())
                .operationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber()).build();

        if (transactionType == TransactionTypeConv.RECONCILIATION) {
            RetrofitNetworkManager.getInstance().executePostRequest(new ReconciliationStatusRequest(reconciliationDto),
                    StatusResponse.class, new TransactionStatusRequestNetworkCallbackReceiver(null));
        } else {
            RetrofitNetworkManager.getInstance().executePostRequest(new PaymentStatusRequest(dto), StatusResponse.class,
                    new TransactionStatusRequestNetworkCallbackReceiver(null));
        }
    }

    /**
     * The last executed request is checked first. After CONFIRM nothing happens, and after STATUS
     * nothing happens when the reader is a host type. Any other request, or none, goes on to the
     * checks by transaction type. Types other than the five named below, including null, do
     * nothing.
     */
    private void onCardReaderDisconnected(Boolean isHost, M4BankMposClientInterface clientInterface,
                                          TransactionTypeConv transactionType,
                                          GetCardReaderForTransactionCallbackHandler callbackHandler,
                                          TransactionRequest transactionLastExecutedRequest) {
        CommandQueue commandQueue = clientInterface.getCommandQueue();

        if (transactionLastExecutedRequest != null) {
            switch (transactionLastExecutedRequest) {
                case STATUS:
                    if (isHost != null && isHost) {
                        return;
                    }
                    break;
                case CONFIRM:
                    return;
            }
        }

        if (transactionType == TransactionTypeConv.PAYMENT ||
                transactionType == TransactionTypeConv.REFUND ||
                transactionType == TransactionTypeConv.RECONCILIATION) {

            boolean isReconnectNeeded = false;

            // The queue is stepped back only when the failure came right after reader selection
            // (one step) or after a mid-transaction reconciliation (two steps). Only in those
            // cases is a reconnect reported as needed.
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof SelectCardReaderCommand ||
                    commandQueue.getLastExecutedCommand().getCommand() instanceof SetDeviceToUseCommand) {
                clientInterface.revertStep();
                isReconnectNeeded = true;
            } else if (commandQueue.getLastExecutedCommand().getCommand() instanceof ReconciliationDuringTransactionCommand) {
                clientInterface.revertStep();
                clientInterface.revertStep();

                isReconnectNeeded = true;
            }

            // A host reader also gets a TIMEOUT status posted; a null isHost counts as not host.
            if (isHost != null && isHost) {
                sendDisconnectStatusError(transactionType);
            }

            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(isReconnectNeeded, "disconnected");
        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST ||
                transactionType == TransactionTypeConv.CANCEL) {
            // For reversal of last and cancel, only a failure right after
            // RevertCurrentOperationCommand is handled. The step is undone, and the callback must
            // also implement TryToReconnectToCardReaderCallbackHandler, or the cast throws
            // ClassCastException.
            if (commandQueue.getLastExecutedCommand().getCommand() instanceof RevertCurrentOperationCommand) {
                clientInterface.revertStep();
                ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
            }
        }
    }

    /**
     * Unlike the disconnect path, this path does not check the last executed request or command.
     * Payment, refund, reconciliation, cancel and an external reversal of last undo one step and
     * report that a reconnect is needed. A non-external reversal of last asks to reconnect through
     * the cast callback without undoing a step. Any other type, including null, only reports the
     * failure.
     */
    private void onCardReaderUnableToConnect(Boolean isHost, boolean lastReversalIsExternal,
                                             M4BankMposClientInterface clientInterface,
                                             TransactionTypeConv transactionType, GetCardReaderForTransactionCallbackHandler callbackHandler) {
        if (transactionType == TransactionTypeConv.PAYMENT ||
                transactionType == TransactionTypeConv.REFUND ||
                transactionType == TransactionTypeConv.RECONCILIATION ||
                transactionType == TransactionTypeConv.CANCEL ||
                (transactionType == TransactionTypeConv.REVERSAL_OF_LAST && lastReversalIsExternal)) {
            clientInterface.revertStep();

            if (isHost != null && isHost) {
                sendDisconnectStatusError(transactionType);
            }

            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");
        } else if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST) {
            ((TryToReconnectToCardReaderCallbackHandler) callbackHandler).onReconnectNeededToProcess();
        } else {
            callbackHandler.onDisconnectedEventReceivedOrCanNotEstablishConnection(true, "unable to connect");
        }
    }

}
