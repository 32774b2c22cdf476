/*
 * Drives the card reader after the host answers an online card authorization. onResult first
 * stores the response through the base class and, for failed payments, records the card, amount,
 * day and number in the LastTransactionHolder singleton. It then forwards the result to
 * CardTransactionInternalHandler and picks a path. For EMV contact or contactless cards the host
 * answer goes back to the reader as verification components. Other cards are completed as swiped,
 * and errors complete the reader with an error flag, disconnect it, and only then report to the
 * handler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class CardOnlineTransactionResponseHandlerImpl extends BaseOnlineTransactionResponseHandlerImpl {

    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    final CardTransactionInternalHandler handler;
    /**
     * Not final and used only by cardTransactionRepeatStrategy, which tolerates null.
     */
    private AbstractCardTransactionExecutionStrategy transactionExecutionStrategy;

    public CardOnlineTransactionResponseHandlerImpl(CardReaderConv cardReader,
                                                    TransactionDto transactionDto,
                                                    TransactionData transactionData,
                                                    CardTransactionInternalHandler handler,
                                                    AbstractCardTransactionExecutionStrategy transactionExecutionStrategy) {
        super(transactionData);
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.handler = handler;
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * Dispatch by result type: SUCCESSFUL goes to successfulStrategy. DECLINED_BY_HOST and
     * ISSUER_UNAVAILABLE take the verification path only for EMV cards, and otherwise reach the
     * final else and errorStrategy. REPEAT_ONLY_CONTACT_TRANSACTION sets the contact-only flag
     * before errorStrategy, so the flag is already in transactionData when the handler sees the
     * error.
     */
    @Override
    public void onResult(TransactionOutputData data) {
        if (data != null && data.getResponse() != null) {
            saveTransactionData(data.getResponse(), data.getResultType());
            saveExternalProcessingData(data.getResponse());
        }

        // A failed payment is stored as the last transaction when the result is neither SUCCESSFUL
        // nor a host decline, for example ISSUER_UNAVAILABLE or WITH_ERROR. Refunds and other
        // types are never stored here.
        if (data.getResultType() != ResultType.DECLINED_BY_HOST && data.getResultType() != ResultType.SUCCESSFUL
                && transactionData.getTransactionType() == TransactionTypeConv.PAYMENT) {
            saveUnsuccessfulTransactionDataInHolder(transactionData);
        }

        // WITH_EXCEPTION results are not forwarded as results, and the handler learns of them only
        // through onError in errorStrategy.
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        }

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(data.getResponse().getPIDataAbstractHostResult(), data);
        } else if (data.getResultType() == ResultType.DECLINED_BY_HOST && checkNeedVerificationResults()) {
            issueProblemStrategy(data.getResponse().getPIDataAbstractHostResult(), HostAnswerResultConv.DECLINE, data);
        } else if (data.getResultType() == ResultType.ISSUER_UNAVAILABLE && checkNeedVerificationResults()) {
            issueProblemStrategy(data.getResponse().getPIDataAbstractHostResult(), HostAnswerResultConv.UNAVAILABLE, data);
        } else if (data.getResultType() == ResultType.REPEAT_ONLY_CONTACT_TRANSACTION) {
            transactionData.setOnlyContactOperation(true);
            errorStrategy(data);
        } else {
            errorStrategy(data);
        }
    }

    /**
     * Counters are updated before the reader call. The handler's error callbacks run only after
     * completeTransaction(true, ...) finishes and the forced disconnect has fired, so the user is
     * told of the failure only once the reader is released.
     */
    private void errorStrategy(TransactionOutputData data) {
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();

        cardReader.completeTransaction(true, () ->
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onTransactionDataReceivedError(transactionData);
                        // With no response the host code and string are passed as empty strings,
                        // so the server error can still be built.
                        String hostResultCode = data.getResponse() != null ? data.getResponse().getHostResultCode() : "";
                        String hostResultString = data.getResponse() != null ? data.getResponse().getHostResultString() : "";
                        handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                hostResultCode, hostResultString), new TransactionErrorData(transactionData, null));
                    }
                }, null));
    }

    /**
     * The error counters are advanced, and the data-received-error notice is sent, before the
     * decline or unavailable answer is handed to the reader. No disconnect happens on this path.
     */
    private void issueProblemStrategy(PIDataAbstractHostResult response, HostAnswerResultConv hostAnswerResult, TransactionOutputData data) {
        if (checkNeedVerificationResults()) {
            handler.onAppendTransactionDayAndNumberForReversal();
            handler.onIncreaseTransactionNumberAndOperDay();
            handler.onTransactionDataReceivedError(transactionData);
            setVerificationResult(response, data, hostAnswerResult);
        } else {
            errorStrategy(data);
        }
    }

    /**
     * The reversal day and number are appended here, but the transaction counters are not
     * increased, unlike the error paths.
     */
    private void successfulStrategy(PIDataAbstractHostResult response, TransactionOutputData data) {
        handler.onAppendTransactionDayAndNumberForReversal();
        if (this.checkNeedVerificationResults()) {
            setVerificationResult(response, data, HostAnswerResultConv.COMPLETE);
        } else {
            // For non-EMV cards the reader is finished directly. The first flag is true when a
            // refund is made or signature verification is required, so for example a signed
            // payment yields true.
            this.completeSwipedTransaction();
            VerificationType verificationType = transactionDto.getVerificationType();

            handler.onUserInformationRequested(transactionDto.getTransactionType() == TransactionTypeConv.REFUND || verificationType.isSign(), false);
        }
    }

    /**
     * Restarts the card transaction through the execution strategy, passing whether only contact
     * mode is allowed. It does nothing when no strategy was supplied.
     */
    private void cardTransactionRepeatStrategy(boolean onlyContact) {
        if (transactionExecutionStrategy != null) {
            transactionExecutionStrategy.startTransaction(onlyContact);
        }
    }

    /**
     * True only for CONTACT_EMV and CONTACTLESS_EMV, which are the methods that return the host
     * answer to the reader.
     */
    private boolean checkNeedVerificationResults() {
        return (transactionDto.getCardMethod() == CardTransTypeConv.CONTACT_EMV
                || transactionDto.getCardMethod() == CardTransTypeConv.CONTACTLESS_EMV);
    }

    /**
     * Stores the host answer codes in transactionDto first, then builds the reader input. TLV and
     * auth code come from the host result when it exists, and from the top-level response
     * otherwise.
     */
    private void setVerificationResult(PIDataAbstractHostResult response,
                                       TransactionOutputData data,
                                       HostAnswerResultConv hostAnswerResult) {
        saveHostAnswer(data);
        VerificationComponentsConv verificationComponents = new VerificationComponentsConv();
        verificationComponents.setTlv(response != null ? response.getTlv() : data.getResponse().getTlv());
        verificationComponents.setAuthCode(response != null ? response.getAuthCode() : data.getResponse().getAuthCode());
        // Copies the skip-complete flag from transactionData, so the reader receives the current
        // transaction's setting.
        verificationComponents.setSkipCompleteTransaction(transactionData.isSkipCompleteTransaction());

        verificationComponents = setHostStatusVerificationComponents(hostAnswerResult, verificationComponents);

        cardReader.setOnlineVerificationResult(verificationComponents);
    }

    @Override
    public void onRepeat(int value) {
        this.handler.onRepeat(value);
    }

    private VerificationComponentsConv setHostStatusVerificationComponents(HostAnswerResultConv hostAnswerResult, VerificationComponentsConv verificationComponents) {
        verificationComponents.setHostAnswerResult(hostAnswerResult);
        return verificationComponents;
    }

    private void saveHostAnswer(TransactionOutputData data) {
        // Clears earlier values first, so fields missing in this answer do not keep data from an
        // earlier one.
        transactionDto.clearDataResultAndDescription();
        transactionDto.setResultCode(data.getResultCode());
        transactionDto.setDescriptionResultCode(data.getDescription());
        transactionDto.setResultCodeHost(data.getResultCodeHost());
        transactionDto.setDescriptionResultCodeHost(data.getDescriptionHost());
    }

    private void completeSwipedTransaction() {
        if (cardReader != null) {
            cardReader.completeSwipedTransaction();
        }
    }

    /**
     * The card number, amount, operational day and transaction number are read from
     * transactionData after saveTransactionData has run in onResult, so they reflect this
     * response.
     */
    private void saveUnsuccessfulTransactionDataInHolder(TransactionData transactionData) {
        SavedLastTransactionData lastTransaction = new SavedLastTransactionData(transactionData.getCardNumber(),
                transactionData.getTransactionAmount(), transactionData.getOperationalDayNumber(),
                transactionData.getTransactionNumber(), true);
        LastTransactionHolder.getInstance().setLastTransaction(lastTransaction);
    }

}
