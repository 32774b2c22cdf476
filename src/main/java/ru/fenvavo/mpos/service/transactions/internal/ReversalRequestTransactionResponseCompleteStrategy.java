/*
 * Finishes an online transaction whose response was successful, choosing a path from the revert
 * mode and the card reader attached to the transaction DTO. Request and auto-request modes finish
 * at once through the handler, as do cases without a reversal-capable reader. A host reader, or a
 * non-host reader on a non-chip method, has its reader transaction completed and a disconnect
 * forced before the handler is notified. Chip transactions on a non-host reader instead pass the
 * host's TLV and auth code back to the reader. Some paths also mark the last stored transaction as
 * SUCCESS in the shared LastTransactionHolder.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ReversalRequestTransactionResponseCompleteStrategy implements OnlineTransactionResponseCompleteStrategy {

    /**
     * Checked first, so REQUEST and AUTO_REQUEST bypass every card reader check.
     */
    private final RevertMode mode;

    public ReversalRequestTransactionResponseCompleteStrategy(RevertMode mode) {
        this.mode = mode;
    }

    @Override
    public void completeTransaction(TransactionOutputData outputData, PIDataAbstractHostResult PIDataAbstractHostResult,
                                    TransactionData transactionData, TransactionDto transactionDto, TransactionInternalHandler handler) {
        // For example, in AUTO_REQUEST mode even a host reader is left untouched and the handler
        // is notified directly.
        if (mode == RevertMode.REQUEST || mode == RevertMode.AUTO_REQUEST) {
            withoutCardReaderRequestOrAutoReversal(transactionData, handler);
        } else if (transactionDto.getCardReader() == null || (!transactionDto.getCardReader().isHostReader() &&
                !transactionDto.getCardReader().isSupportReversal())) {
            // Reached when there is no reader, or when the reader is neither a host reader nor
            // supports reversal.
            withoutCardreaderDefault(transactionData, handler);
        } else if (transactionDto.getCardReader().isHostReader()) {
            withHostCardReaderStrategy(transactionDto, transactionData, handler);
        } else if (transactionDto.getCardMethod() == CardTransTypeConv.CONTACT_EMV ||
                transactionDto.getCardMethod() == CardTransTypeConv.CONTACTLESS_EMV) {
            // Only a non-host reader that supports reversal gets here, and only for contact or
            // contactless EMV.
            withNonHostAndChipCardReaderStrategy(outputData, PIDataAbstractHostResult, transactionData, transactionDto);
        } else {
            withNonHostCardDefaultStrategy(transactionDto, transactionData, handler);
        }
    }

    /**
     * Unlike the default no-reader path, this one leaves the stored last transaction's status
     * untouched.
     */
    private void withoutCardReaderRequestOrAutoReversal(TransactionData transactionData, TransactionInternalHandler handler) {
        handler.onTransactionDataReceived(transactionData);
        handler.onTransactionCompleted();
    }

    private void withoutCardreaderDefault(TransactionData transactionData, TransactionInternalHandler handler) {
        // Relies on a last transaction already being stored, since its status is changed and the
        // result written back.
        LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder
                .getInstance().getLastTransaction().setStatus(Status.SUCCESS));
        handler.onTransactionDataReceived(transactionData);
        handler.onTransactionCompleted();
    }

    private void withHostCardReaderStrategy(TransactionDto transactionDto, TransactionData transactionData,
                                            TransactionInternalHandler handler) {
        LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder
                .getInstance().getLastTransaction().setStatus(Status.SUCCESS));
        // Passes false to completeTransaction; the disconnect starts only from the completion
        // callback, and the handler is notified only after the disconnect finishes.
        transactionDto.getCardReader().completeTransaction(false,
                () -> transactionDto.getCardReader().disconnectWithOutCallBacks(
                        new ForceDisconnectCallbackWithAutoTimeout() {
                            @Override
                            public void onCardReaderForceDisconnected() {
                                handler.onTransactionDataReceived(transactionData);
                                handler.onTransactionCompleted();
                            }
                        }, null));
    }

    /**
     * No handler callback is made here, and the result goes to the reader through
     * setOnlineVerificationResult.
     */
    private void withNonHostAndChipCardReaderStrategy(TransactionOutputData outputData, PIDataAbstractHostResult PIDataAbstractHostResult,
                                                      TransactionData transactionData, TransactionDto transactionDto) {
        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
        // The values come from the host result object when it is present, otherwise from the
        // response itself.
        verificationComponents.setTlv(PIDataAbstractHostResult != null ?
                PIDataAbstractHostResult.getTlv() : outputData.getResponse().getTlv());
        verificationComponents.setAuthCode(PIDataAbstractHostResult != null ?
                PIDataAbstractHostResult.getAuthCode() : outputData.getResponse().getAuthCode());
        // The skip flag from the transaction data is passed on, and the host answer is always
        // reported as COMPLETE.
        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());
        verificationComponents.setHostAnswerResult(HostAnswerResultConv.COMPLETE);
        transactionDto.getCardReader().setOnlineVerificationResult(verificationComponents);
    }

    /**
     * Same sequence as the host-reader path, but without marking the last transaction as SUCCESS.
     */
    private void withNonHostCardDefaultStrategy(TransactionDto transactionDto, TransactionData transactionData, TransactionInternalHandler handler) {
        transactionDto
                .getCardReader()
                .completeTransaction
                        (
                                false,
                                () -> transactionDto
                                        .getCardReader()
                                        .disconnectWithOutCallBacks
                                                (
                                                        new ForceDisconnectCallbackWithAutoTimeout() {
                                                            @Override
                                                            public void onCardReaderForceDisconnected() {
                                                                handler.onTransactionDataReceived(transactionData);
                                                                handler.onTransactionCompleted();
                                                            }
                                                        },
                                                        null
                                                )
                        );
    }

}
