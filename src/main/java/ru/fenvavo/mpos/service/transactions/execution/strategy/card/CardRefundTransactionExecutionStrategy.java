/*
 * Card refund strategy. It pairs a card refund online strategy with a refund confirm strategy and
 * tags itself REFUND. Unlike payment, it always asks for a final request and always requires a
 * signature. Its final request posts refund data and completes the approved transaction when the
 * network callback fires.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.response.StubNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.RequestDataBuilders;
import ru.fenvavo.mpos.service.transactions.execution.confirm.CardRefundConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardRefundRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.network.card.RefundFinalRequest;

public class CardRefundTransactionExecutionStrategy extends AdditionalReversalCardTransactionExecutionStrategy {

    public CardRefundTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                  CardReaderConv cardReaderConv,
                                                  TransactionDto transactionDto,
                                                  TransactionData transactionData,
                                                  LocationListenerImpl locationListener) {
        // The refund confirm strategy is generic with an inferred type argument and receives the
        // same DTO, data and reader.
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener,
                new CardRefundRequestExecutionStrategy(cardReaderConv, transactionDto, transactionData),
                new CardRefundConfirmRequestExecutionStrategy<>(transactionDto, transactionData, cardReaderConv));
        // Marks this strategy as a refund.
        transactionType = TransactionTypeConv.REFUND;
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionDataConv) {
        // Host and half-host readers are both treated as host when building the final request
        // data.
        boolean isHostCardReader = cardReader.isHalfHostReader() || cardReader.isHostReader();
        FinalRequestDto finalRequestDto = RequestDataBuilders.createFinalRequestData(transactionDto,
                transactionData, isHostCardReader, completionTransactionDataConv);
        // Approval is completed in the stub receiver's callback, after the refund final request
        // returns.
        sendRequest(new RefundFinalRequest(finalRequestDto),
                new StubNetworkRequestCallbackReceiver(() -> CardRefundTransactionExecutionStrategy.this.completeApprovedTransaction()));
    }

    @Override
    protected boolean isAlwaysSign() {
        return true;
    }

    @Override
    protected boolean needFinalRequest() {
        return true;
    }
}
