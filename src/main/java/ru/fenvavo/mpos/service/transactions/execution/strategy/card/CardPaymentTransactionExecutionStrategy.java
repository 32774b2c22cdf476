/*
 * Card payment strategy, also the parent of the cancel strategy. A final request is needed only
 * while the DTO type is still PAYMENT; once appendTransactionData switches it to CANCEL, none is
 * sent. sendFinalRequest posts the final data and completes the approved transaction from the
 * network callback. A decline may first report a failed registration and then always completes as
 * declined.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderProcessStateConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.response.StubNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.RequestDataBuilders;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardPaymentConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardPaymentRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentFinalRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterFailedRequest;

public class CardPaymentTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardPaymentTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                   CardReaderConv cardReaderConv,
                                                   TransactionDto transactionDto,
                                                   TransactionData transactionData,
                                                   LocationListenerImpl locationListener
                                                   ) {
        // Builds the payment online strategy with parameters derived from the DTO's PI data type,
        // plus the payment confirm strategy.
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener,
                new CardPaymentRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData,
                getParametersFromDataHolder(dynamicDataHolder, transactionDto.getPiDataType())),
                new CardPaymentConfirmRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData));
        transactionType = TransactionTypeConv.PAYMENT;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    protected boolean needFinalRequest() {
        return transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT;
    }

    @Override
    protected boolean wasTransactionReversedWithCardReader() {
        if (transactionDto.getTransactionType() != TransactionTypeConv.CANCEL) return false;
        return couldTransactionBeReversedWithCardReader();
    }

    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionDataConv) {
        // Host and half-host readers both count as host here, unlike selectionReversalStrategy,
        // which needs a full host reader to revert on the device.
        boolean isHostCardReader = cardReader.isHalfHostReader() || cardReader.isHostReader();
        FinalRequestDto finalRequestDto = RequestDataBuilders.createFinalRequestData(transactionDto,
                transactionData, isHostCardReader, completionTransactionDataConv);
        // completeApprovedTransaction runs from the stub receiver's callback, so approval finishes
        // after the network call reports back, not on this line.
        sendRequest(new PaymentFinalRequest(finalRequestDto),
                new StubNetworkRequestCallbackReceiver(() -> CardPaymentTransactionExecutionStrategy.this.completeApprovedTransaction()));
    }

    @Override
    public void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionDataConv) {
        // The register-failed report is not awaited; declined completion runs right after it is
        // posted.
        sendOrNotPaymentRegisterFailed(completionTransactionDataConv);
        completeDeclinedTransaction(completionTransactionDataConv);
    }

    private void sendOrNotPaymentRegisterFailed(CompletionTransactionDataConv completionTransactionDataConv) {
        // Only a payment reports a failed registration; a payment already switched to CANCEL skips
        // it.
        if (transactionDto.getTransactionType() != TransactionTypeConv.PAYMENT) return;
        CardReaderProcessStateConv cardReaderProcessStateConv = completionTransactionDataConv.getCardReaderProcessState();
        // The report is sent only if the reader state exists, the first GENERATE AC finished and
        // the transaction was completed offline; otherwise nothing is sent.
        if (cardReaderProcessStateConv != null && cardReaderProcessStateConv.isFirstGenerateAcCompleted() &&
                cardReaderProcessStateConv.isOfflineTransactionCompletion()) {
            CardPaymentRegisterDto cardPaymentRegisterDto = RequestDataBuilders.createPaymentRegisterFailedData(transactionDto,
                    cardReaderProcessStateConv.getVerificationType().getPin(), completionTransactionDataConv);
            // The empty callback means nothing depends on the report's outcome.
            sendRequest(new PaymentRegisterFailedRequest(cardPaymentRegisterDto), new StubNetworkRequestCallbackReceiver(() -> {}));
        }
    }
}
