/*
 * Confirms a card refund, adding a card reader to the refund strategy it extends. The confirmation
 * data comes from the inherited refund logic. This class supplies a response handler that is given
 * the card reader. It also chooses the request type from the refund type recorded on the
 * transaction DTO.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.card.OriginalRefundConfirmRequest;

public class CardRefundConfirmRequestExecutionStrategy<T extends CardTransactionInternalHandler>
        extends RefundConfirmRequestExecutionStrategy<T> {

    /**
     * Card reader passed to the response handler; unlike the one in the card payment strategy,
     * this field is not final.
     */
    protected CardReaderConv cardReader;

    public CardRefundConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                     final TransactionData transactionData,
                                                     final CardReaderConv cardReader) {
        super(transactionDto, transactionData);
        this.cardReader = cardReader;
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final T handler) {
        return new ConfirmResponseInCardTransactionHandlerImpl(handler, cardReader, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto confirmData) {
        // Only RefundType.Original gives an OriginalRefundConfirmRequest; any other refund type,
        // or null, gives a plain RefundConfirmRequest. The == comparison works for enum constants
        // and does not throw on null.
        if (transactionDto.getRefundType() == RefundType.Original) {
            return new OriginalRefundConfirmRequest(confirmData);
        } else {
            return new RefundConfirmRequest(confirmData);
        }
    }
}
