/*
 * Adapts callbacks from the card-transaction process for the flow handler, which shows progress
 * and results. Most callbacks are forwarded unchanged or reported as a TransactionExecutionStatus.
 * The onResult variants and onTransactionDataReceived also build an ExtAppTransactionResponseDto
 * from the shared TransactionDto or the received TransactionData. They store it through
 * ExternalApplicationService against the DynamicDataHolder, tagged with an operation type and a
 * process step. The counter callbacks copy the transaction number and operational day between the
 * holder's counters, the printer counters and the TransactionDto, so what the reversal and result
 * callbacks see depends on whether the increase callback ran before them.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

import timber.log.Timber;

/**
 * Holds no state of its own beyond the five collaborators given to the constructor; every callback
 * works only through them.
 */
public class CardTransactionInternalHandlerImpl implements CardTransactionInternalHandler {


    /**
     * Receives every forwarded callback; any status shown to the user comes from here.
     */
    private final CardTransactionFlowHandler transactionFlowHandler;

    /**
     * Shared mutable holder; its counters are read and written by the counter callbacks, and it is
     * passed along when a response is stored for the external application.
     */
    private final DynamicDataHolder dynamicDataHolder;

    private final SessionExpiringController sessionExpiringController;

    private final ExternalApplicationService externalApplicationService;

    /**
     * Supplies the amount, masked card number, reader data, RRN and holder name for the response
     * objects, and is written by the counter callbacks. Some methods null-check it and others
     * dereference it directly, so a null value only survives the callbacks that check it.
     */
    private final TransactionDto transactionDto;


    public CardTransactionInternalHandlerImpl(CardTransactionFlowHandler transactionFlowHandler,
                                              DynamicDataHolder dynamicDataHolder,
                                              SessionExpiringController sessionExpiringController,
                                              ExternalApplicationService externalApplicationService,
                                              TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }


    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onReceiveCardDataForParsing() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_DATA_PROCESSING);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        transactionFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean online) {
        transactionFlowHandler.onReceiveCardData(onlineCardDataDto, online);
    }

    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }


    /**
     * Stores the registration response as an intermediate PROCESS step, reports WORKING_WITH_HOST,
     * then hands the output to the session prolongation proxy. The amount goes through
     * longValue(), so any fractional part of the amount type is dropped before it becomes text.
     */
    @Override
    public void onResult(RegisterTransactionOutputData transactionOutputData) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                transactionOutputData.getResultCode(), transactionOutputData.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                .setMaskCardNumber(transactionDto.getCardNumber())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName())
                .setRrn(transactionDto.getRrn())
                .setAuthorizationCode("")
                .setCardHolderName(transactionDto.getCardHolderName());
        // The operation type comes from the transaction type of transactionDto; a null type passes
        // a null operation to the service.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto, dynamicDataHolder,
                getExtAppTypeOperation(transactionDto.getTransactionType()), ProcessStep.PROCESS);

        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);

        // Runs last, so the response is already stored and the status already reported when the
        // proxy built over sessionExpiringController receives the result.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(transactionOutputData);
    }

    /**
     * Handles the main transaction output; it reports no status change of its own, unlike the
     * registration variant.
     */
    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                transactionOutputData.getResultCode(), transactionOutputData.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                .setMaskCardNumber(transactionDto.getCardNumber())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName())
                .setRrn(transactionDto.getRrn())
                .setAuthorizationCode("")
                .setCardHolderName(transactionDto.getCardHolderName());
        // Only a cancel is stored as COMPLETE here; every other type stays at PROCESS. For
        // example, type CANCEL maps to ExtAppTypeOperation.CANCEL and so to COMPLETE, while
        // EXPENSE maps to CARD_EXPENSE and gives PROCESS. A null type maps to null, which is not
        // CANCEL, so it gives PROCESS as well.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto, dynamicDataHolder,
                getExtAppTypeOperation(transactionDto.getTransactionType()),
                getExtAppTypeOperation(transactionDto.getTransactionType()) == ExtAppTypeOperation.CANCEL
                        ? ProcessStep.COMPLETE : ProcessStep.PROCESS
        );
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(transactionOutputData);
    }

    /**
     * Stores the confirmation response as PROCESS. The CONFIRMING status was already reported by
     * onSendConfirmRequest, so nothing is reported here.
     */
    @Override
    public void onResult(ConfirmOutputData confirmOutputData) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                confirmOutputData.getResultCode(), confirmOutputData.getResponse().getResultString())
                .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                .setMaskCardNumber(transactionDto.getCardNumber())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName())
                .setRrn(transactionDto.getRrn())
                .setAuthorizationCode("")
                .setCardHolderName(transactionDto.getCardHolderName());
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto, dynamicDataHolder,
                getExtAppTypeOperation(transactionDto.getTransactionType()), ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(confirmOutputData);
    }

    @Override
    public void onSendOrderComplete() {
        transactionFlowHandler.onSendOrderComplete();
    }

    @Override
    public void onTransactionInit() {
        transactionFlowHandler.onTransactionInit();
    }

    @Override
    public void onUserInformationRequested(boolean debugDataRequested, boolean dumpDataRequested) {
        transactionFlowHandler.onUserInformationRequested(debugDataRequested, dumpDataRequested);
    }

    /**
     * Before forwarding the failed transaction data, it fills in the transaction number and
     * operational day from transactionDto. The data keeps its own values when transactionDto or
     * either number is null.
     */
    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        } //todo переработать, подумать, как вернется нужная для чека инфа
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        } //todo переработать, подумать, как вернется нужная для чека инфа
        transactionFlowHandler.onTransactionDataReceivedError(transactionData);
    }

    /**
     * Completes a successful transaction. Unlike the onResult variants, amount, card, RRN,
     * authorization code and holder name come from the received transactionData, while reader type
     * and reader name still come from transactionDto. The result code is the SUCCESS code turned
     * into a string, with the text "OK".
     */
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(
                Integer.toString(ResultCode.SUCCESS.getCode()), "OK")
                .setAmount(Long.toString(transactionData.getTransactionAmount()))
                .setMaskCardNumber(transactionData.getCardNumber())
                .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName())
                .setRrn(transactionData.getRrn())
                .setAuthorizationCode(transactionData.getAuthorizationCode())
                .setCardHolderName(transactionData.getCardHolderName());
        // COMPLETE marks the final stage for the external application, for every transaction type.
        // transactionDto is dereferenced here without the null check used a few lines below.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto, dynamicDataHolder,
                getExtAppTypeOperation(transactionDto.getTransactionType()), ProcessStep.COMPLETE);

        // Records the counter's current transaction number as the last successful one, so it
        // reflects whatever the increase callback last set.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // Numbers from transactionDto overwrite those in transactionData only after the response
        // has been stored, so the stored response is built before this override.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        } //todo переработать, подумать, как вернется нужная для чека инфа
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        } //todo переработать, подумать, как вернется нужная для чека инфа

        Timber.d("Completing onTransactionDataReceived");
        // Forwarded last, so the flow handler receives the data with the counters and numbers
        // already updated.
        transactionFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIGURATION_COMPLETED);
    }


    @Override
    public void onReconnectNeeded() {
        transactionFlowHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequired() {
        transactionFlowHandler.onReconciliationRequired();
    }


    @Override
    public void onSendingStatusRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.SENDING_STATUS);

    }

    /**
     * Moves the status to WAITING_FOR_CONFIRM before the proxy sees the status output, so the
     * status is already set when the proxy gets the result.
     */
    @Override
    public void onResult(StatusOutputData statusOutputData) {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(statusOutputData);
    }

    @Override
    public void onReversalRequired(String operationalDayNumber, String transactionNumber) {
        transactionFlowHandler.onReversalRequired(operationalDayNumber, transactionNumber);
    }

    /**
     * Takes no action, so the flow handler is never told about this step.
     */
    @Override
    public void onSendingReversalLastRequest() {
    }

    @Override
    public void onActivityUpdateUiThread() {
        transactionFlowHandler.onActivityUpdateUiThread();
    }

    @Override
    public void onCreatePinPadButtons() {
        transactionFlowHandler.onCreatePinPadButtons();

    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        transactionFlowHandler.onShowPinPadKeyBoard(messageButtonData);

    }

    @Override
    public void onUpdateElementPin(int i) {
        transactionFlowHandler.onUpdateElementPin(i);

    }

    @Override
    public void onCloseKeyboard() {
        transactionFlowHandler.onCloseKeyboard();

    }


    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);

    }

    @Override
    public void onRepeat(int i) {
        transactionFlowHandler.onRepeat(i);

    }

    @Override
    public void onPleaseInsertCard() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_INSERT_CARD);

    }

    @Override
    public void onPleaseRemoveCard() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_REMOVE_CARD);

    }

    @Override
    public void onCardInserted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_INSERTED);

    }

    @Override
    public void useChip() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.USE_CHIP);

    }

    @Override
    public void onNeedToCompleteMobileInstructionsAndTapAgain() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.COMPLETE_MOBILE_INSTRUCTIONS_AND_TAP);
    }

    /**
     * Whatever the status change, it is always reported as PINPAD_ENTER_PIN_STARTED.
     */
    @Override
    public void onStatusChanged() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PINPAD_ENTER_PIN_STARTED);

    }

    @Override
    public void onRequiredHostAddress() {
        transactionFlowHandler.onRequiredHostAddress();

    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applications) {
        transactionFlowHandler.onRequiredApplicationSelection(applications);

    }

    /**
     * Copies the current numbers into the reversal fields without changing them. For example,
     * counters at day 12 and number 45 give reversal day 12 and reversal number 45. The same copy
     * is made inside transactionDto from its own fields, so the two copies can differ if the dto
     * numbers were not synced from the counters.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {

        // The holder and the dto are checked on their own, so either copy runs even when the other
        // target is missing.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            //todo +1 or not +1, that is the question
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    /**
     * Only the transaction number is incremented; the operational day is copied unchanged. For
     * example, number 45 on day 12 gives 46 in the counters, 46 and day 12 in the printer
     * counters, and 46 and day 12 in transactionDto.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        {

            if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
                dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

                // Printer counters are mirrored from the counters just after the increment; the
                // printer holder itself is not null-checked.
                dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                        dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber()
                );
                dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                        dynamicDataHolder.getCountersDataHolder().getTransactionNumber()
                );
            }

            // This step reads dynamicDataHolder's counters again outside the holder check above.
            // With a non-null dto it therefore needs a non-null holder and counters, and it must
            // stay after the increment to pick up the new number.
            if (transactionDto != null) {
                transactionDto.setTransactionNumber(
                        dynamicDataHolder.getCountersDataHolder()
                                .getTransactionNumber());
                transactionDto.setOperationalDayNumber(
                        dynamicDataHolder.getCountersDataHolder()
                                .getOperationalDayNumber());
            }


        }
    }

    @Override
    public void onUpdateStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.UPDATE_STARTED);
    }

    @Override
    public void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyle) {
        transactionFlowHandler.onRequiredAdditionalVirtualKeyboardSettings(virtualKeyboardStyle);
    }


    /**
     * Maps the card reader's transaction type to the external application's operation type. Null
     * gives null, the five listed types map one to one, and any other constant gives UNKNOWN. For
     * example, EXPENSE_REFUND gives CARD_EXPENSE_REFUND.
     */
    private ExtAppTypeOperation getExtAppTypeOperation(TransactionTypeConv transactionTypeConv) {
        // Guard needed because switching on a null enum throws a NullPointerException.
        if (transactionTypeConv == null) {
            return null;
        }
        switch (transactionTypeConv) {
            case CANCEL:
                return ExtAppTypeOperation.CANCEL;
            case EXPENSE:
                return ExtAppTypeOperation.CARD_EXPENSE;
            case EXPENSE_REFUND:
                return ExtAppTypeOperation.CARD_EXPENSE_REFUND;
            case REFUND:
                return ExtAppTypeOperation.CARD_REFUND;
            case PAYMENT:
                return ExtAppTypeOperation.CARD_PAYMENT;
            default:
                return ExtAppTypeOperation.UNKNOWN;
        }
    }

}
