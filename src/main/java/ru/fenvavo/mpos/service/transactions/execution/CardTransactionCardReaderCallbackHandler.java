/*
 * Receives card reader callbacks during a card transaction and copies the reader's card,
 * verification and host-completion data into the shared transactionDto and transactionData. It
 * then hands control to the execution strategy (parse, send online, reversal, status requests) or
 * to the internal handler (card data, errors, reconciliation, application selection). Both objects
 * are the same instances the caller passed in and are changed in place, so values one callback
 * writes are what later strategy calls and later callbacks read. onCompleteTransaction decides
 * whether the reader must complete or disconnect before the approved or declined outcome is
 * reported.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.network.request.enums.ErrorStatus;
import ru.fenvavo.mpos.service.transactions.conversion.MifareDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.CardTransactionTypeConverter;
import ru.fenvavo.mpos.service.transactions.data.LastReversalData;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.ReversalStep;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.util.OnlineCardDataFiller;
import ru.fenvavo.mpos.service.transactions.util.TransactionVerificationTypeDetermination;

import timber.log.Timber;

public class CardTransactionCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {

    /**
     * A nonzero host result code equal to this one calls handler.onReconciliationRequired() and
     * sends a HOST_ERROR status, with no handler.onError call; every other nonzero code goes
     * through the error-message branches.
     */
    private static final int RECONCILIATION_REQUIRED_RESULT_CODE = 4134;

    /**
     * transactionDto is what the strategy and OnlineCardDataFiller receive. transactionData is the
     * record wrapped into TransactionErrorData and read for the transaction type.
     */
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;
    private final CardTransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy;
    private final CardReaderConv cardReader;
    private final CardTransactionCompletionCallbackHandler cardTransactionCompletionCallbackHandler;

    /**
     * Stores the given references without copying them, so the caller sees every later change.
     * onCompleteTransaction checks cardReader for null; the other methods call it directly.
     */
    public CardTransactionCardReaderCallbackHandler(CardTransactionExecutionStrategy<CardTransactionInternalHandler> transactionExecutionStrategy,
                                                    CardTransactionInternalHandler handler,
                                                    TransactionDto transactionDto,
                                                    CardReaderConv cardReader,
                                                    TransactionData transactionData,
                                                    CardTransactionCompletionCallbackHandler cardTransactionCompletionCallbackHandler) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardTransactionCompletionCallbackHandler = cardTransactionCompletionCallbackHandler;
    }

    @Override
    public void onReceiveCardData(CardDataConv cardData) {
        // The handler is told data arrived before any branch, so Mifare cards trigger it too.
        handler.onReceiveCardDataForParsing();
        // A Mifare read only sends converted Mifare data to the handler and returns. Neither
        // transactionDto nor transactionData is filled, and parseCardReaderData is not called.
        if (cardData.getCardType() == CardTransTypeConv.MIFARE) {
            OnlineCardDataDto onlineCardDataDto = new OnlineCardDataDto();
            onlineCardDataDto.setNeedFinishOperation(true);
            onlineCardDataDto.setCardTransType(new CardTransactionTypeConverter().convert(cardData.getCardType()));
            onlineCardDataDto.setMifareData(new MifareDataConverter().convert(cardData.getMifareData()));
            // The handler's second argument is false here, even though the DTO itself is marked
            // needFinishOperation true.
            handler.onReceiveCardData(onlineCardDataDto, false);
            return;
        }

        transactionDto.setFallback(cardData.getFallback());
        transactionDto.setEncryptedTrack2Data(cardData.getEncryptData());
        transactionDto.setDiscretionaryData(cardData.getDiscretionaryData());
        // The reader reports track length as a string: "37" becomes 37 and null becomes 0. A
        // non-numeric string makes Integer.parseInt throw out of this callback.
        transactionDto.setTrackLength(cardData.getTrackLen() != null ? Integer.parseInt(cardData.getTrackLen()) : 0);
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionDto.setKeySerialNumber(cardData.getKsn());
        transactionDto.setPinKsn(cardData.getPinKsn());
        transactionDto.setCardMethod(cardData.getCardType());
        transactionDto.setMifareData(cardData.getMifareData());
        transactionDto.setClearPan(cardData.getClearCardNumber());

        // The same terminal values are copied into transactionData as well, so it holds them
        // independently of transactionDto.
        transactionData.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionData.setApplicationId(cardData.getApplicationID());
        transactionData.setApplicationLabel(cardData.getApplicationLabel());
        // Only the card format's code is stored, not the format object.
        transactionData.setCardPaymentSystemType(cardData.getCardFormat().getCode());
        transactionData.setCardExpiryDate(cardData.getCardExpireDate());
        transactionData.setCardHolderName(cardData.getCardHolder());
        transactionData.setCardNumber(cardData.getCardNumber());
        transactionData.setTerminalId(cardData.getTerminalID());
        transactionData.setCardMethod(cardData.getCardType());
        transactionData.setMifareData(cardData.getMifareData());
        // Parsing runs last, so the strategy sees the fields set above on transactionDto.
        transactionExecutionStrategy.parseCardReaderData(cardReader, cardData, transactionDto, handler);
    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean needFinishOperation) {
        Timber.d("onRequiredOnlineVerification");
        transactionDto.setPinBlock(cardData.getPinData());
        transactionDto.setSign(cardData.getSignature());
        // The verification type is derived from the pin-entered flag and the signature. It is
        // computed the same way for both objects so they agree.
        transactionDto.setVerificationType(TransactionVerificationTypeDetermination.determinate(cardData.getPinEntered(), cardData.getSignature()));
        transactionData.setVerificationType(TransactionVerificationTypeDetermination.determinate(cardData.getPinEntered(), cardData.getSignature()));
        transactionDto.setTlv(cardData.getTlv());
        transactionDto.setTerminalCapabilities(cardData.getTerminalCapabilities());
        transactionDto.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionDto.setTransactionStatusInformation(cardData.getTransactionStatusInformation());
        transactionDto.setPinKsn(cardData.getPinKsn());
        transactionDto.setEncryptedHashesContainer(cardData.getEncryptedHashesContainer());
        transactionDto.setFallback(cardData.getFallback());

        transactionData.setTerminalVerificationResults(cardData.getTerminalVerificationResults());
        transactionData.setTransactionStatusInformation(cardData.getTransactionStatusInformation());

        // OnlineCardDataFiller builds its result from transactionDto, so every setter above must
        // run first. The reader's needFinishOperation flag is passed through unchanged.
        handler.onReceiveCardData(new OnlineCardDataFiller().convert(transactionDto), needFinishOperation);
    }

    @Override
    public void confirmOnlineVerification() {
        // Only the payment strategy treats CANCEL specially, sending a full reversal instead of an
        // online request. Any other strategy calls sendOnline whatever the transaction type.
        if (transactionExecutionStrategy instanceof CardPaymentTransactionExecutionStrategy) {
            if (transactionData.getTransactionType() == TransactionTypeConv.CANCEL) {
                RevertMode revertMode = RevertMode.FULL;
                transactionExecutionStrategy.sendTransactionReversalRequest(revertMode);
            } else {
                transactionExecutionStrategy.sendOnline();
            }
        } else {
            transactionExecutionStrategy.sendOnline();
        }
    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType,
                                      CompletionTransactionDataConv completionData) {
        // True only for a decline where the reader asks for a reversal, with or without capture.
        // For example, DECLINE with REVERSAL_REQUIRED gives true, while COMPLETE with
        // REVERSAL_REQUIRED gives false.
        boolean needCompleteTransaction = (completeType == CompleteTypeConv.DECLINE
                && (
                completionData.getCompleteAction() == CompleteActionConv.REVERSAL_REQUIRED
                        || completionData.getCompleteAction() == CompleteActionConv.REVERSAL_AND_CAPTURE_REQUIRED)
        );
        boolean isTypeOperationClOrRev = (transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST
                || transactionData.getTransactionType() == TransactionTypeConv.CANCEL);
        // A null cardReader makes both flags false. Neither reader branch can then run, and the
        // outcome is reported straight away in the last branch.
        boolean cardReaderSupportsRevert = cardReader != null && cardReader.isSupportReversal();
        boolean isCardReaderConnected = cardReader != null && cardReader.isConnected();
        // One callback carries the complete type and data to the completion handler. The first
        // branch hands it to the reader's disconnect, the second calls it after
        // completeTransaction, and the third calls it at once.
        ForceDisconnectCallbackConv forceDisconnectCallbackConverter = new CardTransactionCardReaderForceDisconnectCallbackHandler(
                completeType,
                cardTransactionCompletionCallbackHandler,
                completionData);

        // For cancel or reversal-of-last on a connected reader, the reader completes and then
        // disconnects when a reversal is needed or the reader supports reversal.
        if ((needCompleteTransaction || cardReaderSupportsRevert)
                && isTypeOperationClOrRev
                && isCardReaderConnected) {
            cardReader.completeTransaction(
                    false,
                    () -> cardReader.disconnectWithOutCallBacks(forceDisconnectCallbackConverter, null));
        } else if (needCompleteTransaction && !isTypeOperationClOrRev && isCardReaderConnected) {
            Timber.d("onComplete (Reversal with cardReader)");
            // A declined non-cancel, non-reversal operation that needs a reversal lets the reader
            // complete, then reports the outcome without disconnecting.
            cardReader.completeTransaction(
                    false,
                    () -> forceDisconnectCallbackConverter.onCardReaderForceDisconnected());
        } else {
            // Reached for everything else, such as an approved payment or a disconnected reader,
            // and reports without contacting the reader.
            forceDisconnectCallbackConverter.onCardReaderForceDisconnected();
        }
    }

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {

        // Zero means the host leg succeeded; any other code goes to the error branch.
        if (transactionCompletionData.getResultCode() == 0) {

            if (transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) {

                final int operationalDayNumber = transactionDto.getOperationalDayNumber();
                final int transactionNumber = transactionDto.getTransactionNumber();
                final Boolean externalReversalOfLastOperation = transactionData.getExternalReversalOfLastOperation();

                // When the reversal is not marked external (null counts as not external), the
                // current operational day and transaction numbers become the original ones. The
                // host's terminal number is kept only in this case.
                if (externalReversalOfLastOperation == null || !externalReversalOfLastOperation) {
                    transactionDto.setOriginalOperationalDayNumber(operationalDayNumber);
                    transactionDto.setOriginalTransactionNumber(transactionNumber);
                    transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                }

                transactionDto.setStatus(ErrorStatus.OK.getCode());
                // Half-host readers leave LastTransactionHolder untouched.
                if (!cardReader.isHalfHostReader()) {
                    LastTransactionHolder.getInstance().setLastTransaction(
                            new SavedLastTransactionData(transactionDto.getCardNumber(),
                                    transactionDto.getTransactionAmount(),
                                    transactionDto.getOperationalDayNumber(),
                                    transactionDto.getTransactionNumber(),
                                    transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT));
                    // The holder is saved from transactionDto here and marked at reversal step
                    // SECOND before the reversal request goes out.
                    LastTransactionHolder.getInstance().setLastReversalData(new LastReversalData().setReversalStep(ReversalStep.SECOND));
                }
                RevertMode revertMode = RevertMode.FULL;
                // After the host confirms, the reversal itself is requested as a full reversal.
                transactionExecutionStrategy.sendTransactionReversalRequest(revertMode);
            } else {
                // For every other type, the host's reply is copied onto transactionData and
                // transactionDto before the status request.
                transactionData.processingConfirmation();
                // The numeric code is stored as text, so 0 becomes "0".
                transactionData.setHostResultCode(transactionCompletionData.getResultCode() + "");
                transactionData.setAuthorizationCode(transactionCompletionData.getAuthorizationCode());
                transactionData.setRrn(transactionCompletionData.getRrn());
                transactionData.setCardNumber(transactionCompletionData.getMaskedCardNumber());
                transactionData.setCardExpiryDate(transactionCompletionData.getCardExpiryDate());
                transactionData.setTransactionDate(transactionCompletionData.getOperationDateTime());
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
                transactionData.setCardPaymentSystemType(transactionCompletionData.getPaymentSystemName());
                transactionData.setReceiptNumber(transactionCompletionData.getTransactionNumber());
                transactionData.setTerminalReceipt(transactionCompletionData.getReceipt());
                transactionData.setCardHolderName(transactionCompletionData.getCardHolderName());
                transactionDto.setCardMethod(transactionCompletionData.getCardEntryType());
                transactionDto.setCardNumber(transactionCompletionData.getMaskedCardNumber());
                transactionDto.setStatus(ErrorStatus.OK.getCode());
                VerificationType verificationType = TransactionVerificationTypeDetermination.determinate(transactionCompletionData.isPinEntered(), transactionCompletionData.isSign());
                transactionDto.setVerificationType(verificationType);
                transactionData.setVerificationType(verificationType);

                // This branch saves from transactionData, which now holds the host's masked card
                // number. Payments get a fresh LastReversalData and other types get null.
                if (!cardReader.isHalfHostReader()) {
                    LastTransactionHolder.getInstance().setLastTransaction(
                            new SavedLastTransactionData(transactionData.getCardNumber(),
                                    transactionData.getTransactionAmount(),
                                    transactionData.getOperationalDayNumber(),
                                    transactionData.getTransactionNumber(),
                                    transactionData.getTransactionType() == TransactionTypeConv.PAYMENT));
                    LastTransactionHolder.getInstance().setLastReversalData(transactionData.getTransactionType() == TransactionTypeConv.PAYMENT ? new LastReversalData() : null);
                }
                // The status request comes after all fields are set, so it carries the host data.
                transactionExecutionStrategy.sendStatusRequest();
            }
        } else {
            // A terminal number from a failed reply is kept only when present.
            if (transactionCompletionData != null && transactionCompletionData.getTerminalNumber() != null) {
                transactionData.setTerminalId(transactionCompletionData.getTerminalNumber());
            }
            if (transactionCompletionData.getResultCode() == RECONCILIATION_REQUIRED_RESULT_CODE) {
                handler.onReconciliationRequired();
                sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
            } else if (transactionCompletionData.getErrorMessage() != null && (transactionCompletionData.getErrorMessage()).length() > 0) {
                // On a V1B18 device the message and the result code are passed separately.
                // Otherwise they are joined into one text with a null code: code 5 with "Declined"
                // gives "5, Declined".
                if (VirtualDeviceUtils.isV1B18()) {
                    sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
                    handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                } else {
                    sendStatusErrorIsHost(ErrorStatus.HOST_ERROR);
                    handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getResultCode() + ", " + transactionCompletionData.getErrorMessage(), null, transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
                }
            } else {
                // A failure with no message, or an empty one, is reported with READER_ERROR status
                // instead of HOST_ERROR.
                sendStatusErrorIsHost(ErrorStatus.READER_ERROR);
                handler.onError(AllError.getErrorHandlerHostReader(transactionCompletionData.getErrorMessage(), Integer.toString(transactionCompletionData.getResultCode()), transactionCompletionData.getHostResultCode()), new TransactionErrorData(transactionData, null));
            }
        }
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds) {
        // Application choice is left entirely to the internal handler.
        handler.onRequiredApplicationSelection(applicationIds);
    }

    @Override
    public void onRequiredHostAddress() {
        handler.onRequiredHostAddress();
    }

    /**
     * After a successful non-reversal host reply, this returns the host's masked card number
     * rather than the one the reader read.
     */
    public String getPanOnlineCard() {
        return transactionData.getCardNumber();
    }

    public TransactionTypeConv getTransactionType(){
        return transactionData.getTransactionType();
    }

    private void sendStatusError(ErrorStatus errorStatus) {
        // The status is set on transactionDto before the strategy sends it, so the request carries
        // this code.
        transactionDto.setStatus(errorStatus.getCode());
        transactionExecutionStrategy.sendStatusError();
    }

    private void sendStatusErrorIsHost(ErrorStatus errorStatus) {
        // Only host-type card readers send an error status; for others this does nothing.
        if (transactionDto.getCardReaderType().isHost()) {
            sendStatusError(errorStatus);
        }
    }
}
