/*
 * Processes the card parser's answer during a card transaction. On success it copies the card
 * number, expiry, payment system and holder name into the transaction DTO, the card data and the
 * transaction data. It then works out the verification method and PIN bypass and checks the
 * terminal action codes. Finally it either hands the assembled settings back to the card reader,
 * or disconnects the reader and reports a validation error. On failure it completes the reader
 * transaction, disconnects and reports a server error, while retry notifications go straight to
 * the handler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementUtil;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators.ValidationUtils;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators.ValidationUtilsDataCollector;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators.ValidatorTacs;

public class ParserResponseHandlerImpl implements ParserResponseHandler {

    private final CardReaderConv cardReader;
    private final CardDataConv cardData;
    private final TransactionDto transactionDto;
    final TransactionData transactionData;
    final CardTransactionInternalHandler handler;

    public ParserResponseHandlerImpl(CardReaderConv cardReader,
                                     CardDataConv cardData, TransactionDto transactionDto,
                                     TransactionData transactionData, CardTransactionInternalHandler handler) {
        this.cardReader = cardReader;
        this.cardData = cardData;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.handler = handler;
    }

    @Override
    public void onResult(ParserOutputData outputData) {
        // Everything in this branch reads outputData.getResponse() without a null check, so a
        // successful result is expected to carry a response.
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            transactionDto.setCardNumber(outputData.getResponse().getPan());
            cardData.setCardNumber(outputData.getResponse().getPan());
            // Only payments record the PAN as the original card number, and other transaction
            // types leave that value unchanged.
            if (transactionData.getTransactionType() == TransactionTypeConv.PAYMENT) {
                transactionDto.setOriginalCardNumber(outputData.getResponse().getPan());
            }
            transactionDto.setCardExpiryDate(outputData.getResponse().getExpDate());
            cardData.setCardExpireDate(outputData.getResponse().getExpDate());
            transactionDto.setCardPaymentSystemType(outputData.getResponse().getCardType());
            // The DTO keeps the raw card type string, while the card data gets the enum looked up
            // from that code.
            cardData.setCardFormat(CardFormatTypeConv.getByCode(outputData.getResponse().getCardType()));
            transactionDto.setCardHolderName(outputData.getResponse().getCardHolderName());
            cardData.setCardHolder(outputData.getResponse().getCardHolderName());

            transactionData.setCardNumber(outputData.getResponse().getPan());
            transactionData.setCardExpiryDate(outputData.getResponse().getExpDate());
            // The transaction data gets the card type only if it is non-null, non-empty and
            // contains no "UNKNOWN" substring; for example, "UNKNOWN_CARD" leaves any earlier type
            // in place, whereas the DTO above always stores the raw value.
            if (outputData.getResponse().getCardType() != null && !outputData.getResponse().getCardType().isEmpty()
                    && !outputData.getResponse().getCardType().contains("UNKNOWN")) {
                transactionData.setCardPaymentSystemType(outputData.getResponse().getCardType());
            }
            transactionData.setCardHolderName(outputData.getResponse().getCardHolderName());


            // Combines the system CVM requirement, the card's PIN-required flag and whether the
            // reader has a PIN pad into a verification method and a PIN bypass rule.
            CVMManagementResult cvmManagementResult = new CVMManagementUtil().manage(outputData.getResponse().getSystemCVMRequirement(),
                    outputData.getResponse().getPinRequired(), cardReader.isPinPad());
            ValidatorTacs validatorTacs = new ValidatorTacs();
            ParserComponentsConv parserComponents = new ParserComponentsConv();
            SettingsSectionConv settingsSection = new SettingsSectionConv();
            // Online PIN is required only when the chosen method is PIN, and bypass is allowed
            // only when the result is exactly ALLOWED.
            settingsSection.setRequiredOnlinePin(cvmManagementResult.getVerificationMethod() == VerificationMethod.PIN);
            settingsSection.setPinByPassIsAllowed(cvmManagementResult.getPinByPass() == PinByPass.ALLOWED);

            // The TAC set is attached only when the validator accepts the default, denial and
            // online values, otherwise the settings carry no TACs; the TacsComponentsConv
            // constructor takes them in denial, online, default order.
            if (validatorTacs.isTaksValid(outputData.getResponse().getTacDefault(),
                    outputData.getResponse().getTacDenial(),
                    outputData.getResponse().getTacOnline())) {
                settingsSection.setTacsComponents(new TacsComponentsConv(outputData.getResponse().getTacDenial(),
                        outputData.getResponse().getTacOnline(),
                        outputData.getResponse().getTacDefault()));
            }
            // The limit, t9f1d and terminal capabilities are explicitly set to null.
            settingsSection.setLimit(null);
            settingsSection.setT9f1d(null);
            settingsSection.setTerminalCapabilities(null);

            parserComponents.setCardData(cardData);
            parserComponents.setSettingsSection(settingsSection);

            // Validation runs on data gathered from the DTO and the parser output; a non-null
            // result is the error to report, and null means the data passed.
            ValidationUtils validationUtils = new ValidationUtils(new ValidationUtilsDataCollector().collect(transactionDto, outputData));
            if (validationUtils.isValid() != null) {
                // On a validation failure the reader is disconnected without its usual callbacks,
                // and the error is reported only once the forced disconnect completes; isValid()
                // is evaluated again inside that callback.
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(validationUtils.isValid(), new TransactionErrorData(transactionData, null));
                    }
                }, null);
            } else cardReader.setCardDataProcessResultWithAdditionalSettings(parserComponents);
        } else {
            // A failed parse first completes the reader transaction with true, then disconnects,
            // and only after that reports the description and result code as a server error.
            cardReader.completeTransaction(true, () ->
                    cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                        @Override
                        public void onCardReaderForceDisconnected() {
                            handler.onError(AllError.getErrorHandlerServer(outputData.getDescription(), outputData.getResultCode()),
                                    new TransactionErrorData(transactionData, null));
                        }
                    }, null));
        }
    }

    /**
     * Retry progress is passed straight through to the handler.
     */
    @Override
    public void onRepeat(int currentNumberOfRepeats) {
        handler.onRepeat(currentNumberOfRepeats);
    }

}
